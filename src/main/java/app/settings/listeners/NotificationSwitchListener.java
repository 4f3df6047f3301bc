/*
 * Applies a user toggle of the notification switch once purchased: it reschedules the fragment's
 * alarm and stores the new state under the active-notification key.
 */
package app.settings.listeners;

import android.content.Context;
import android.widget.CompoundButton;

import de.taldavo.esopledges.components.settings.SettingsFragment;
import de.taldavo.esopledges.shared.utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public final Context context;

    public NotificationSwitchListener(SettingsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsFragment fragment = this.fragment;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        // The argument is the inverse of the new state: switching on passes false, switching off
        // passes true.
        fragment.scheduleAlarm(!isChecked);
        // This is the same key that the locked path resets to false.
        AppUtils.putPref(context, "PREFS_NOTI_ACTIVE", isChecked);
    }

}
