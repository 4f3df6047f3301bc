/*
 * Stores the time chosen in a TimePickerDialog as the fragment's notification hour and minute,
 * saves both to preferences and refreshes the shown time text. The fragment fields are set first,
 * so they change even when no context is available and nothing is saved. The alarm is rescheduled
 * only while PREFS_NOTI_ACTIVE is true.
 */
package app.settings.listeners

import android.app.TimePickerDialog
import android.widget.TimePicker
import de.taldavo.esopledges.components.settings.SettingsFragment
import de.taldavo.esopledges.shared.utils.putPref
import de.taldavo.esopledges.shared.utils.getPref

class TimeSetListener (private val settingsFragment: SettingsFragment) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet (view: TimePicker, hourOfDay: Int, minute: Int) {
        settingsFragment.notiHours = hourOfDay
        settingsFragment.notiMinutes = minute
        val c = settingsFragment.context
        if (c != null) {
            c.putPref("PREFS_NOTI_HOURS", hourOfDay)
            c.putPref("PREFS_NOTI_MINS", minute)
            settingsFragment.updateTimeText(hourOfDay, minute)
            if (c.getPref("PREFS_NOTI_ACTIVE", false)) {
                settingsFragment.scheduleAlarm(false)
            }
        }
    }
}
