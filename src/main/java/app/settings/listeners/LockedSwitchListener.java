/*
 * Keeps the notification switch off while the supporter features are locked: any toggle is undone,
 * the fragment's alarm is rescheduled with true, and the lock toast is shown.
 */
package app.settings.listeners;

import android.content.Context;
import android.widget.CompoundButton;

import de.taldavo.esopledges.databinding.FragmentSettingsBinding;
import de.taldavo.esopledges.R;
import de.taldavo.esopledges.components.settings.SettingsFragment;
import de.taldavo.esopledges.shared.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LockedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentSettingsBinding binding;

    public final SettingsFragment fragment;

    public final Context context;


    public LockedSwitchListener(FragmentSettingsBinding binding, SettingsFragment fragment, Context context) {
        this.binding = binding;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FragmentSettingsBinding binding = this.binding;
        SettingsFragment fragment = this.fragment;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        // Undoing the toggle re-enters this listener once with isChecked false; the nested
        // setChecked(false) changes nothing, so no further callback follows.
        binding.notificationSwitch.setChecked(false);
        // Called with true regardless of isChecked; in NotificationSwitchListener the same value
        // is what switching off passes.
        fragment.scheduleAlarm(true);
        String string = fragment.getString(R.string.supporter_lock_toast);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.supporter_lock_toast)");
        // The toast uses the context captured by the observer, not the button's own context.
        AppUtils.toast(context, string);

    }

}
