/*
 * Restores the daily notification alarm after a device reboot or app update, reading its settings
 * from shared preferences. It does so only when notifications are enabled. The target time is
 * either two seconds from now or the stored hour and minute today, moved to tomorrow if that time
 * has already passed. The alarm fires AlarmReceiver through a PendingIntent with request code 1
 * and FLAG_UPDATE_CURRENT, so it replaces an existing alarm built from the same code and intent.
 */
package de.taldavo.esopledges.components.broadcast

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import de.taldavo.esopledges.shared.utils.formatDuration
import de.taldavo.esopledges.shared.utils.getPref
import de.taldavo.esopledges.shared.utils.log

import java.util.Calendar

class RebootReceiver: BroadcastReceiver(){

    override fun onReceive(context: Context, intent: Intent) {
        log("REBOOT / APP UPDATE DETECTED")

        // WIEDEREINRICHTEN DES ALARM NACH REBOOT ODER APP UPDATE
        if (context.getPref("PREFS_NOTI_ACTIVE", false)){
            log("REBOOT_RECEIVER_SET_ALARM")

            // Die Parameter aus den Shared Preferences holen
            val hour = context.getPref("PREFS_NOTI_HOURS", 9)
            val minutes = context.getPref("PREFS_NOTI_MINS", 0)
            val showNotiForTodayAfterReboot =
                context.getPref("PREFS_SHOW_NOTIFICATION_AFTER_REBOOT", true)

            // Calendar Objekt zum bearbeiten der Zeit
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minutes)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            log("showNotificationAfterReboot = $showNotiForTodayAfterReboot")

            // Variable für aktuelle Zeit
            val now = System.currentTimeMillis()

            // When true, the stored hour and minute are discarded and the alarm fires 2000 ms from
            // now, so today's notification shows right after boot.
            if (showNotiForTodayAfterReboot){
                val extraTime:Long = 2000
                calendar.timeInMillis = now + extraTime // Notification in zwei Sekunden anzeigen
            } else { // showNotificationForTodayAfterReboot = false
                // Example: a stored time of 09:00 and a boot at 14:30 give a time that has already
                // passed, so one day is added and the alarm is set for 09:00 tomorrow.
                if (System.currentTimeMillis() > calendar.timeInMillis){
                    // Alarm + 24h
                    calendar.timeInMillis += AlarmManager.INTERVAL_DAY // one day extra
                }
            }
            log("REBOOT_RECEIVER_ALARM_IN: " +
                    "${context.formatDuration((calendar.timeInMillis - System.currentTimeMillis()), true)}")

            // Alarm einrichten
            val alarmIntent = Intent(context, AlarmReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // setExactAndAllowWhileIdle exists from API 23 and lets the alarm fire during Doze;
            // older versions use setExact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            }
        }
    }
}
