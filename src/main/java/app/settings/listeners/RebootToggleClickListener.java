/*
 * Persists the reboot-notification checkbox's checked state under the after-reboot key whenever
 * the view it is attached to is clicked, using the binding captured at construction.
 */
package app.settings.listeners;

import android.content.Context;
import android.view.View;

import de.taldavo.esopledges.databinding.FragmentSettingsBinding;
import de.taldavo.esopledges.components.settings.SettingsFragment;
import de.taldavo.esopledges.shared.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class RebootToggleClickListener implements View.OnClickListener {

    public final Context context;
    public final FragmentSettingsBinding binding;

    public RebootToggleClickListener(Context context, FragmentSettingsBinding binding) {
        this.context = context;
        this.binding = binding;
    }

    @Override
    public final void onClick(View it) {
        Context context = this.context;
        FragmentSettingsBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        // The checkbox is read through the binding rather than the clicked view, so the stored
        // value follows the checkbox even if this listener sits on another view.
        AppUtils.putPref(context, "PREFS_SHOW_NOTIFICATION_AFTER_REBOOT", binding.rebootNotificationCheckBox.isChecked());
    }

}
