/*
 * Reads the stored pledges, builds a 31-day rotation that pairs one pledge from each of three
 * quest givers per day, posts today's trio as a low-priority notification with share and dismiss
 * actions, and schedules the next daily alarm. All the work happens inside run(): the database is
 * opened, queried and closed first, then the rotation is computed, then the notification and alarm
 * are handled. The receiver supplies only its isTest flag, which switches between a dismissible
 * test notification and an ongoing daily one, and which also decides whether the alarm is
 * re-armed.
 */
package app.pledge

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import de.taldavo.esopledges.shared.utils.formatDuration
import de.taldavo.esopledges.shared.utils.getPref
import de.taldavo.esopledges.shared.utils.log
import de.taldavo.esopledges.R
import de.taldavo.esopledges.api.models.MultiPledge
import de.taldavo.esopledges.api.models.Pledge
import de.taldavo.esopledges.components.broadcast.AlarmReceiver
import de.taldavo.esopledges.components.broadcast.NotificationCancelReceiver
import de.taldavo.esopledges.core.main.MainActivity
import de.taldavo.esopledges.database.AppDatabase
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import de.taldavo.esopledges.shared.utils.getDefaultSystemLanguage

/**
 * Builds the pledge notification and schedules the next alarm.
 */
class PledgeNotificationTask(
    val context: Context,
    val receiver: AlarmReceiver
) : Runnable {
    /**
     * The database is opened, read and closed inside this call, before any notification or alarm
     * work starts.
     */
    override fun run() {
        val database = Room.databaseBuilder(context, AppDatabase::class.java, "app_db").build()
        val pledges = database.pledgeDao().getPledges()

        val ragath = ArrayList<Pledge>()
        val glirion = ArrayList<Pledge>()
        val urgarlag = ArrayList<Pledge>()

        val lang = getDefaultSystemLanguage()
        log(lang)
        var pledgeList = mutableListOf<Pledge>().apply {
            // Pledges come from the entry matching the system language, then from the "en" entry,
            // then an empty list; an empty list leads to no notification, but the alarm is still
            // scheduled.
            addAll(pledges.languages.orEmpty().firstOrNull { it.language == lang }?.pledges
                ?: pledges.languages.orEmpty().firstOrNull { it.language == "en" }?.pledges.orEmpty()
            )
        }

        val multis = if (pledgeList.isNotEmpty()) {
            // set up indiv Pledges
            pledgeList.forEach {
                // Pledges whose questGiver matches none of the three names, compared
                // case-insensitively, are dropped.
                when {
                    it.questGiver.equals("ragath", true) -> ragath.add(it)
                    it.questGiver.equals("glirion", true) -> glirion.add(it)
                    it.questGiver.equals("urgarlag", true) -> urgarlag.add(it)
                }
            }

            // Sorting by id keeps list positions stable, and the day rotation below depends on
            // those positions.
            if (ragath.size > 1) ragath.sortWith(compareBy { it.id })

            if (glirion.size > 1) glirion.sortWith(compareBy { it.id })

            if (urgarlag.size > 1) urgarlag.sortWith(compareBy { it.id })

            // Each day's entry takes one pledge from every giver, so a single empty list means no
            // entries at all.
            if (ragath.isEmpty() || glirion.isEmpty() || urgarlag.isEmpty()) {
                emptyList<MultiPledge>()
            } else {
                val newMultis = ArrayList<MultiPledge>()

                // today 12:00
                val todayOpenCal = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 12)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                // yesterday 12:00
                val yesterdayClosedCal = Calendar.getInstance().apply {
                    timeInMillis = todayOpenCal.timeInMillis - AlarmManager.INTERVAL_DAY
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }


                // Noon on 1 October 2020 is day zero of the rotation.
                val anchorCal = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.MONTH, Calendar.OCTOBER)
                    set(Calendar.YEAR, 2020)
                    set(Calendar.HOUR_OF_DAY, 12)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                // never count days before the anchor date
                if (yesterdayClosedCal.timeInMillis < anchorCal.timeInMillis) {
                    yesterdayClosedCal.timeInMillis = anchorCal.timeInMillis
                }

                // Rounding absorbs the hour lost or gained when a daylight-saving change falls
                // between the two dates, so 47 hours still counts as 2 days. For example,
                // yesterday at noon on 3 October 2020 gives 2.
                val daySinceAnchor = Math.round((yesterdayClosedCal.timeInMillis - anchorCal.timeInMillis) / AlarmManager.INTERVAL_DAY.toDouble())

                // start one day before today
                val todayCal = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 12)
                }

                // The loop starts at yesterday, with the hour set to 12 and the current minutes
                // kept, so entry 0 is yesterday and entry 1 is today.
                val calForCal = Calendar.getInstance().apply {
                    timeInMillis = todayCal.timeInMillis - AlarmManager.INTERVAL_DAY
                }


                var diff = daySinceAnchor
                for (i in 0..30) {
                    // The start index is the position of id 111 in the sorted list, plus the days
                    // elapsed, wrapped by the list size. For example, with 6 pledges, id 111 at
                    // position 2 and diff 5, the index is (2+5)%6 = 1. Glirion uses id 211 and
                    // urgarlag uses id 312 in the same way.
                    val ragathIndex = ((ragath.indexOf(ragath.firstOrNull { it.id == 111L }) + diff) % ragath.size).toInt()
                    val ragathPiece = ragath[ragathIndex]

                    val glirionIndex = ((glirion.indexOf(glirion.firstOrNull { it.id == 211L }) + diff) % glirion.size).toInt()
                    val glirionPiece = glirion[glirionIndex]

                    val urgarlagIndex = ((urgarlag.indexOf(urgarlag.firstOrNull { it.id == 312L }) + diff) % urgarlag.size).toInt()
                    val urgarlagPiece = urgarlag[urgarlagIndex]

                    val thisDay = Date(calForCal.timeInMillis)
                    val nextDay = Date(calForCal.timeInMillis + AlarmManager.INTERVAL_DAY)

                    val formatter = DateFormat.getDateInstance(DateFormat.SHORT)
                    val main = formatter.format(thisDay)
                    // Asterisks mark today's date, which is the end date of entry 0 and the start
                    // date of entry 1.
                    val sub = when (i) {
                        0 -> formatter.format(thisDay) + " - *" + formatter.format(nextDay) + "*"
                        1 -> "*$main*" + " - " + formatter.format(nextDay)
                        else -> formatter.format(thisDay) + " - " + formatter.format(nextDay)
                    }

                    val multi = MultiPledge(
                        mainDate = main,
                        dateString = sub,
                        pledgeList = listOf(ragathPiece, glirionPiece, urgarlagPiece)
                    )

                    if (i == 0) log("\nday 0 (diff = $diff):\n$multi")

                    newMultis.add(multi)

                    // diff moves forward together with calForCal, so entry i uses daySinceAnchor +
                    // i.
                    diff++

                    calForCal.timeInMillis += AlarmManager.INTERVAL_DAY
                }

                newMultis
            }
        } else {
            emptyList<MultiPledge>()
        }

        database.close()

        val notiCal = Calendar.getInstance()
        notiCal.set(Calendar.HOUR_OF_DAY, 12)
        notiCal.set(Calendar.MINUTE, 0)
        notiCal.set(Calendar.SECOND, 0)
        notiCal.set(Calendar.MILLISECOND, 0)

        run {
            // Index 1 is today's entry. When multis is empty, this is null, so no notification is
            // posted, but the alarm is still set.
            val todayPledges = multis.getOrNull(1)
            val pledgeList = todayPledges?.pledgeList
            // ensure 3 pledges (incl DLC)
            if (pledgeList.isNullOrEmpty()) {
                // do nothing
            } else if (pledgeList.size < 3) {
                // run is inline, so this return leaves the whole run() method and skips the alarm
                // scheduling below as well.
                return
            } else {
                // The leading newline puts a blank line between the title and the list in the
                // share text. The third title, from the urgarlag list, gets the DLC label.
                val notiRaw = buildString {
                    append('\n')
                    append(pledgeList[0].title)
                    append('\n')
                    append(pledgeList[1].title)
                    append('\n')
                    append(pledgeList[2].title)
                    append(" (DLC)")
                }

                // strip <em> tags from the titles
                val notiMsg = notiRaw.replace("<em>", "").replace("</em>", "")
                log("NOTI TXT = \n$notiMsg")


                val title = context.getString(R.string.share_sub_sub_title_notification) + ":"

                // The result looks like "[AppName]\nTitle:\n\nA\nB\nC (DLC)".
                val shareBody = StringBuilder()
                    .append('[')
                    .append(context.getString(R.string.app_name))
                    .append(']')
                    .append('\n')
                    .append(title)
                    .append('\n')
                    .append(notiMsg).toString()

                val sharingIntent = Intent()
                sharingIntent.action = Intent.ACTION_SEND
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                sharingIntent.type = "text/plain"
                // The request codes 9, 10, 11 and 1 keep this task's PendingIntents apart from
                // each other.
                val shareIntent = PendingIntent.getActivity(context, 10, Intent.createChooser(sharingIntent, null), PendingIntent.FLAG_UPDATE_CURRENT)

                val cancelIntent = Intent(context, NotificationCancelReceiver::class.java)
                // The id 2 matches notifId for daily notifications, so this action targets the
                // ongoing daily notification.
                cancelIntent.putExtra("CANCEL_NOTIFICATION_ID_KEY", 2)
                val cancelPending = PendingIntent.getBroadcast(context, 11, cancelIntent, 0)

                val notiIntent = Intent(context, MainActivity::class.java)
                notiIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                val pendingNotiIntent = PendingIntent.getActivity(context, 9, notiIntent, 0)

                val builder = NotificationCompat.Builder(
                    context, "eso_pledges_notification_channel"
                ).apply {
                    setSmallIcon(R.drawable.ic_stat_key)
                    setContentTitle(title)
                    val bigTxt = NotificationCompat.BigTextStyle()
                    bigTxt.bigText(notiMsg)
                    this.setStyle(bigTxt)
                    setPriority(NotificationCompat.PRIORITY_LOW)
                    addAction(0, context.getString(R.string.share), shareIntent)
                    // A test notification disappears when tapped and can be swiped away. The daily
                    // one is ongoing and can only be removed through the cancel action added
                    // below.
                    setAutoCancel(receiver.isTest)
                    setOngoing(!receiver.isTest)
                    setContentIntent(pendingNotiIntent)
                    if (!receiver.isTest)
                        addAction(0, context.getString(R.string.cancel_notification), cancelPending)
                }

                // On API 26 and higher, a notification posted to a channel that does not exist is
                // not shown, so the channel is registered here before notify.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //Construct the name and description of the channel and register the channel with the NotificationManager
                    val name = "eso_pledges_notification_channel"
                    val description = "eso_pledges_notification_channel - no description"
                    val importance = NotificationManager.IMPORTANCE_LOW
                    val notificationChannel = NotificationChannel("eso_pledges_notification_channel", name, importance)
                    notificationChannel.description = description
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(notificationChannel)
                }

                // test notifications and daily notifications use separate ids
                val notifId = if (receiver.isTest) 3 else 2

                val notificationManager = NotificationManagerCompat.from(context)
                notificationManager.notify(notifId, builder.build())
            }

            // schedule the next alarm
            log("ALARM_RECEIVER_IS_TEST==" + receiver.isTest)

            // The alarm is re-armed only when a non-empty ACTIVE_SKU preference is stored and this
            // is not a test run.
            val mIsSubbed = !(context.getPref("ACTIVE_SKU", "") as String).isNullOrEmpty()

            if (!receiver.isTest && mIsSubbed) {
                log("ALARM_RECEIVER_SET_ALARM")

                // When no preference is stored, the notification time defaults to 09:00.
                val notiHours = context.getPref("PREFS_NOTI_HOURS", 9)
                val notiMins = context.getPref("PREFS_NOTI_MINS", 0)

                val alarmIntent = Intent(context, AlarmReceiver::class.java)

                val wantedTimeOfDay = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, notiHours)
                    set(Calendar.MINUTE, notiMins)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                // So if wanted time is not today but tomorrow
                if (System.currentTimeMillis() > wantedTimeOfDay.timeInMillis) {
                    // For example, at 10:30 with a wanted time of 09:00, the alarm moves to
                    // tomorrow at 09:00. Because the comparison is strict, a time exactly equal to
                    // now stays today.
                    wantedTimeOfDay.timeInMillis = wantedTimeOfDay.timeInMillis + AlarmManager.INTERVAL_DAY
                }

                log("ALARM_RECEIVER_ALARM_IN: ${context.formatDuration(wantedTimeOfDay.timeInMillis - System.currentTimeMillis(), true)}")

                // The same request code and FLAG_UPDATE_CURRENT reuse one PendingIntent, so
                // AlarmManager replaces any earlier pending alarm instead of adding another.
                val pendingIntent = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // On API 23 and higher, setExactAndAllowWhileIdle lets the alarm fire even while
                // the device is in Doze.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                // wake up device
                    manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, wantedTimeOfDay.timeInMillis, pendingIntent)
                else
                    manager.setExact(AlarmManager.RTC_WAKEUP, wantedTimeOfDay.timeInMillis, pendingIntent)
            }
        }
    }
}
