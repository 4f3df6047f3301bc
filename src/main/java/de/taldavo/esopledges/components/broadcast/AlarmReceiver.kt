package de.taldavo.esopledges.components.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.pledge.PledgeNotificationTask

/**
 * Receives the daily alarm and the test broadcast (extra "noti_test") and builds the pledge
 * notification on a worker thread, because the task reads the database.
 */
class AlarmReceiver : BroadcastReceiver() {

    // A test run posts an auto-cancelling notification and schedules no next alarm.
    var isTest = false

    override fun onReceive(context: Context, intent: Intent) {
        // The task receives this receiver, so the flag is set before the thread starts.
        isTest = intent.getBooleanExtra("noti_test", false)
        Thread(PledgeNotificationTask(context, this)).start()
    }
}
