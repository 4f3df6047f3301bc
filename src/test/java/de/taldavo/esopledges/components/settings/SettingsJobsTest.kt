/*
 * Exercises the settings screen and what it drives: the notification time picker, the
 * supporter-only notification switch and reboot checkbox, the daily alarm and the notification it
 * posts, the test notification, and the store links and legal screen. Each test opens settings
 * through the menu button, with prefs cleared except the welcome flag and the backend failing
 * every request. Expected notification texts are computed from the pledges stored in the app's
 * Room database, which await polls until they exist. Locale and default time zone are restored
 * after each test because one test changes both.
 */
package de.taldavo.esopledges.components.settings

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import de.taldavo.esopledges.R
import de.taldavo.esopledges.api.models.ApiPledges
import de.taldavo.esopledges.core.main.MainActivity
import de.taldavo.esopledges.database.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

/** Settings, its notifications and the legal screen, each from the app's start (dashboard → menu → settings). */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The APP_PREFS file the app reads. Tests preset the notification time here before opening
     * settings and read the stored flags back.
     */
    private val prefs = app.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE)
    /**
     * Getters, so each use wraps the current system service in its shadow afresh.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private lateinit var backend: BackendServer
    private lateinit var activity: MainActivity
    /**
     * Captured when the test instance is created, before any test changes them, and put back in
     * stop().
     */
    private val locale = Locale.getDefault()
    private val zone = TimeZone.getDefault()

    @Before
    fun start() {
        BillingClient.clearTestData()
        // The backend stand-in refuses, so the app keeps its bundled pledges.
        backend = BackendServer().apply { setFailing(true) }
        System.setProperty("backend.url", backend.url())
        prefs.edit().clear().putBoolean("HAS_EVER_SHOWN_WELCOME_DIALOGUE", true).commit()
    }

    @After
    fun stop() {
        backend.stop()
        Locale.setDefault(locale)
        TimeZone.setDefault(zone)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls what() for up to ten seconds. Before each try it runs the main looper, and between
     * tries it sleeps 20 ms so background threads can progress. It returns the first non-null
     * result or fails with "timed out".
     */
    private fun <T> await(what: () -> T?): T {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun openSettings(supporter: Boolean = false): SettingsFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Marking the user allowed before settings open is what the supporter tests rely on to
        // switch notifications on.
        if (supporter) activity.viewModel.isUserAllowed.value = true
        activity.findViewById<View>(R.id.menuButton).performClick()
        idle()
        return current() as SettingsFragment
    }

    private fun current() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    /**
     * Gives today at hour:minute with zero seconds, moved one day on if that moment has passed. At
     * 08:00, nextAt(6, 45) gives tomorrow 06:45; at 05:00 it gives today 06:45. Alarm trigger
     * times are compared to this value exactly.
     */
    private fun nextAt(hour: Int, minute: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        if (timeInMillis < System.currentTimeMillis()) timeInMillis += AlarmManager.INTERVAL_DAY
    }.timeInMillis

    /** Today's pledges of the bundled data: the rotations move one a day from 111, 211 and 312 on 2020-10-01. */
    private fun todaysText(language: String = "en"): String {
        // Opens its own connection to app_db, reads the stored pledges and closes it again. await
        // retries until that read is non-null.
        val pledges = await {
            Room.databaseBuilder(app, AppDatabase::class.java, "app_db").allowMainThreadQueries().build().run { pledgeDao().pledges.also { close() } }
        }.languages!!.first { it.language == language }.pledges
        fun title(id: Long) = pledges.first { it.id == id }.title
        val giver = { name: String -> pledges.count { it.questGiver == name } }
        val days = ChronoUnit.DAYS.between(LocalDate.of(2020, 10, 1), LocalDate.now())
        // Each giver's id is their base plus the day count modulo how many pledges that giver has.
        // For example, with days = 10 and 6 Ragath pledges the id is 111 + 4 = 115. The third
        // giver's term is 311 + (1 + days), so day 0 gives 312. The text starts with a newline and
        // has one title per line.
        return "\n" + title(111 + days % giver("Ragath")) + "\n" + title(211 + days % giver("Glirion")) + "\n" +
            title(311 + (1 + days) % giver("Urgarlag")) + " (DLC)"
    }

    /**
     * The pledges appear in the big-text extra, so that is where the body is read from.
     */
    private fun text(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString()
    private fun actions(n: Notification) = n.actions.orEmpty().map { it.title.toString() }
    /**
     * The first action's PendingIntent carries an intent whose EXTRA_INTENT holds the shared text;
     * the shadow's saved intent exposes it.
     */
    private fun shared(n: Notification) = shadowOf(n.actions[0].actionIntent).savedIntent
        .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!

    @Test
    fun theTimeShowsInTheDevicesFormAndThePickerStoresANewOne() {
        ShadowSettings.set24HourTimeFormat(false)
        prefs.edit().putInt("PREFS_NOTI_HOURS", 19).putInt("PREFS_NOTI_MINS", 5).commit()
        val settings = openSettings(supporter = true)
        val time = settings.requireView().findViewById<TextView>(R.id.notificationTime)
        // With 24-hour format off, 19:05 shows as "07:05 pm", zero-padded with a lowercase marker.
        assertEquals("07:05 pm", time.text.toString())

        // Switched to 24-hour before the tap, so the label rewritten after the picker reads
        // "06:30".
        ShadowSettings.set24HourTimeFormat(true)
        time.performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(6, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("06:30", time.text.toString())
        assertEquals(6, prefs.getInt("PREFS_NOTI_HOURS", -1))
        assertEquals(30, prefs.getInt("PREFS_NOTI_MINS", -1))
    }

    @Test
    fun withoutThePurchaseNoNotificationCanBeSwitchedOn() {
        val view = openSettings().requireView()
        val switch = view.findViewById<CompoundButton>(R.id.notificationSwitch)
        val reboot = view.findViewById<CheckBox>(R.id.rebootNotificationCheckBox)
        // Without a purchase both taps are refused: the controls stay unchecked and a toast
        // explains the lock.
        switch.performClick()
        reboot.performClick()
        idle()
        assertFalse(switch.isChecked)
        assertFalse(reboot.isChecked)
        assertEquals(app.getString(R.string.supporter_lock_toast), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getBoolean("PREFS_NOTI_ACTIVE", false))
        // The default here is true and prefs were cleared, so this passes only if the app has
        // actually stored false for the reboot flag.
        assertFalse(prefs.getBoolean("PREFS_SHOW_NOTIFICATION_AFTER_REBOOT", true))
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun theTestNotificationShowsTodaysPledgesAndSchedulesNothing() {
        val settings = openSettings()
        val expected = todaysText()
        settings.requireView().findViewById<TextView>(R.id.notiTestTextView).performClick()
        // The test notification is posted under id 3.
        val n = await { notifications.getNotification(3) }
        Thread.sleep(300)
        assertEquals(expected, text(n))
        assertEquals(listOf(app.getString(R.string.share)), actions(n))
        assertTrue(n.flags and Notification.FLAG_AUTO_CANCEL != 0)
        assertTrue(alarms.scheduledAlarms.isEmpty())

        // in another language the next one shares its own text
        Locale.setDefault(Locale.GERMAN)
        val german = todaysText("de")
        settings.requireView().findViewById<TextView>(R.id.notiTestTextView).performClick()
        // Waits until a new notification object replaces the earlier one under id 3.
        val next = await { notifications.getNotification(3).takeIf { it !== n } }
        assertEquals(german, text(next))
        assertTrue(shared(next).endsWith(german))

        // on summer time now, but on standard time on the rotation's first day: still today's pledges
        Locale.setDefault(Locale.ENGLISH)
        // Builds a zone with a raw offset of −1 h whose summer time, with SimpleTimeZone's default
        // one hour, runs from three days before to three days after today, so now is UTC+0. Months
        // are shifted down by one because Calendar counts them from 0. setStartYear(2021) keeps
        // the rule out of 2020, so the rotation's first day is on standard time. The expected
        // pledges must still be today's.
        val today = LocalDate.now(ZoneOffset.UTC)
        val (from, to) = today.minusDays(3) to today.plusDays(3)
        TimeZone.setDefault(SimpleTimeZone(-3600000, "UTC", from.monthValue - 1, from.dayOfMonth, 0, 0,
            to.monthValue - 1, to.dayOfMonth, 0, 0).apply { setStartYear(2021) })
        assertTrue(TimeZone.getDefault().inDaylightTime(java.util.Date()))
        settings.requireView().findViewById<TextView>(R.id.notiTestTextView).performClick()
        assertEquals(todaysText(), text(await { notifications.getNotification(3).takeIf { it !== next } }))
    }

    @Test
    fun aSupportersAlarmPostsTheDailyNotificationAndSchedulesTheNextOne() {
        prefs.edit().putInt("PREFS_NOTI_HOURS", 6).putInt("PREFS_NOTI_MINS", 45).commit()
        val settings = openSettings(supporter = true)
        // As a purchase leaves it (the app's start clears it while the billing stand-in has none).
        prefs.edit().putString("ACTIVE_SKU", "supporter").commit()
        val expected = todaysText()
        // Switching on schedules the first alarm at the next 06:45.
        settings.requireView().findViewById<CompoundButton>(R.id.notificationSwitch).performClick()
        assertTrue(prefs.getBoolean("PREFS_NOTI_ACTIVE", false))
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(nextAt(6, 45), alarm.triggerAtTime)

        // Firing the alarm posts notification id 2 and schedules another alarm, which await waits
        // for.
        alarms.fireAlarm(alarm)
        val next = await { alarms.peekNextScheduledAlarm() }
        assertEquals(nextAt(6, 45), next.triggerAtTime)
        val n = notifications.getNotification(2)
        assertEquals(expected, text(n))
        assertEquals(listOf(app.getString(R.string.share), app.getString(R.string.cancel_notification)), actions(n))
        // The second action cancels the notification.
        n.actions[1].actionIntent.send()
        idle()
        assertNull(notifications.getNotification(2))

        // with no stored pledges nothing is posted, but the next alarm is still set
        Room.databaseBuilder(app, AppDatabase::class.java, "app_db").allowMainThreadQueries().build()
            .run { pledgeDao().savePledges(ApiPledges(8, null)); close() }
        alarms.fireAlarm(next)
        // Filtering out the alarm just fired keeps waiting until a new one is scheduled.
        assertEquals(nextAt(6, 45), await { alarms.peekNextScheduledAlarm()?.takeIf { it !== next } }.triggerAtTime)
        assertNull(notifications.getNotification(2))
    }

    @Test
    fun aRebootSetsTheAlarmAgainWhileNotificationsAreOn() {
        prefs.edit().putInt("PREFS_NOTI_HOURS", 7).putInt("PREFS_NOTI_MINS", 15).commit()
        val view = openSettings(supporter = true).requireView()
        var before = 0L
        // nextScheduledAlarm removes the alarm it returns, so the loop empties the queue before
        // the boot. The last call takes whatever alarm the boot receiver set and returns its
        // trigger time, or null if none.
        val reboot = {
            while (alarms.nextScheduledAlarm != null) Unit
            before = System.currentTimeMillis()
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            idle()
            alarms.nextScheduledAlarm?.triggerAtTime
        }
        view.findViewById<CompoundButton>(R.id.notificationSwitch).performClick()
        // With the reboot checkbox unticked, the alarm set after the boot lies 2000 to 2500 ms
        // after it rather than at the daily time.
        assertTrue(reboot()!! - before in 2000L..2500L)

        view.findViewById<CheckBox>(R.id.rebootNotificationCheckBox).performClick()
        // With the checkbox ticked, the boot restores the daily 07:15 alarm.
        assertEquals(nextAt(7, 15), reboot())

        view.findViewById<CompoundButton>(R.id.notificationSwitch).performClick()
        // Once notifications are switched off, a boot schedules nothing.
        assertNull(reboot())
    }

    @Test
    fun appInfoShowsTheLegalTextsAndTheStoreLinksOpenTheStore() {
        val view = openSettings().requireView()
        view.findViewById<View>(R.id.appRateContainer).performClick()
        assertEquals(Uri.parse("market://details?id=de.taldavo.esopledges"), shadowOf(app).nextStartedActivity.data)

        // No app takes market links, only the browser takes the web page.
        val web = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")
        // Only the browser resolves the web page, and checkActivities(true) makes starting an
        // unresolved intent throw. The click therefore has to end on the web URL, not a market
        // link.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, web),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        shadowOf(app).checkActivities(true)
        view.findViewById<View>(R.id.otherAppsContainer).performClick()
        assertEquals(web, shadowOf(app).nextStartedActivity.data)

        view.findViewById<View>(R.id.appInfoContainer).performClick()
        idle()
        val legal = (current() as LegalFragment).requireView()
        // The disclaimer view shows a version line and blank lines ahead of the disclaimer string.
        assertEquals("Ver. 1.0\n\n\n\n" + app.getString(R.string.disclaimer), legal.findViewById<TextView>(R.id.disclaimer).text.toString())
        assertEquals(app.getString(R.string.data_privacy), legal.findViewById<TextView>(R.id.dataPrivacy).text.toString())
        assertEquals(app.getString(R.string.imprint), legal.findViewById<TextView>(R.id.imprint).text.toString())
    }
}
