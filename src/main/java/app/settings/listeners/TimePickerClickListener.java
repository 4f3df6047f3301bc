/*
 * Shows the fragment's time picker dialog when the notification time is clicked; the observer
 * attaches it only after a purchase and uses the lock toast listener otherwise.
 */
package app.settings.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import de.taldavo.esopledges.components.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class TimePickerClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public TimePickerClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        final SettingsFragment this_ = this.fragment;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        TimePickerDialog timePickerDialog = this_.getTimePickerDialog();
        // A null dialog from the getter leaves the click without effect.
        if (timePickerDialog != null) {
            timePickerDialog.show();
        }
    }

}
