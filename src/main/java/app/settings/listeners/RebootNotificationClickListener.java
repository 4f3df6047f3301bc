/*
 * Saves the reboot-notification checkbox state on each click under the after-reboot preference
 * key; the observer attaches it once a purchase is seen.
 */
package app.settings.listeners;

import android.content.Context;
import android.view.View;

import de.taldavo.esopledges.databinding.FragmentSettingsBinding;
import de.taldavo.esopledges.components.settings.SettingsFragment;
import de.taldavo.esopledges.shared.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class RebootNotificationClickListener implements View.OnClickListener {
    public final Context context;
    public final FragmentSettingsBinding binding;

    public RebootNotificationClickListener(Context context, FragmentSettingsBinding binding) {
        this.context = context;
        this.binding = binding;
    }

    @Override
    public final void onClick(View it) {
        Context context = this.context;
        FragmentSettingsBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        // Reading isChecked inside onClick yields the new state, because a CheckBox toggles itself
        // before its click listener runs; for example, clicking an unchecked box stores true.
        AppUtils.putPref(context, "PREFS_SHOW_NOTIFICATION_AFTER_REBOOT", binding.rebootNotificationCheckBox.isChecked());
    }

}
