/*
 * Shows the fragment's time picker dialog on click, reading it from the fragment each time so the
 * current instance is used.
 */
package app.settings.listeners;

import android.app.TimePickerDialog;
import android.view.View;

import de.taldavo.esopledges.components.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class TimePickerButtonListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public TimePickerButtonListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        final SettingsFragment this_ = this.fragment;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        TimePickerDialog timePickerDialog = this_.getTimePickerDialog();
        // A null dialog makes the click a no-op instead of throwing.
        if (timePickerDialog != null) {
            timePickerDialog.show();
        }
    }

}
