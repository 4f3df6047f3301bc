/*
 * Handles a broadcast that carries a notification id. It cancels that notification, then
 * broadcasts a request to close open system dialogs such as the notification shade. A broadcast
 * without the id does nothing.
 */
package de.taldavo.esopledges.components.broadcast

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import de.taldavo.esopledges.shared.utils.log

class NotificationCancelReceiver:BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        log("NOTIFICATION_CANCEL_RECEIVER")

        // -1 stands for a missing extras bundle and is the value checked below.
        val notificationIdToCancel = intent.extras?.getInt("CANCEL_NOTIFICATION_ID_KEY") ?: -1
        log("CANCEL ID = $notificationIdToCancel")

        if (notificationIdToCancel != -1){
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationIdToCancel) // Notification abbrechen

            // System Dialog schließen
            val it = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            context.sendBroadcast(it)
        }
    }
}
