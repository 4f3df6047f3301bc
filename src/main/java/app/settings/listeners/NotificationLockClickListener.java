/*
 * Handles clicks on the reboot-notification checkbox while locked. The CheckBox has already
 * toggled itself before onClick, so the handler forces it back off, stores the after-reboot flag
 * as false and shows the lock toast.
 */
package app.settings.listeners;

import android.content.Context;
import android.view.View;

import de.taldavo.esopledges.databinding.FragmentSettingsBinding;
import de.taldavo.esopledges.R;
import de.taldavo.esopledges.components.settings.SettingsFragment;
import de.taldavo.esopledges.shared.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class NotificationLockClickListener implements View.OnClickListener {

    public final FragmentSettingsBinding binding;
    public final Context context;
    public final SettingsFragment fragment;


    public NotificationLockClickListener(FragmentSettingsBinding binding, Context context, final SettingsFragment fragment) {
        this.binding = binding;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {

        FragmentSettingsBinding binding = this.binding;
        Context context = this.context;
        final SettingsFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Unchecking first keeps the visible state matching the preference written next; both end
        // false whatever the click did.
        binding.rebootNotificationCheckBox.setChecked(false);
        // The observer only unchecks the box without writing this key, so a click here is what
        // writes false to it.
        AppUtils.putPref(context, "PREFS_SHOW_NOTIFICATION_AFTER_REBOOT", false);
        String string = fragment.getString(R.string.supporter_lock_toast);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.supporter_lock_toast)");
        AppUtils.toast(context, string);
    }

}
