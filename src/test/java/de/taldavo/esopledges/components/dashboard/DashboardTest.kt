/*
 * Starts MainActivity as the app does and checks the dashboard: the 31 listed days and their
 * pledge rotation, the prev, next and today buttons, a card's set info, sharing, the store link
 * and review request, and the welcome screen on first start. Each test starts a BackendServer,
 * passes its URL through "backend.url", and clears the billing test data and preferences. The
 * default locale and time zone are captured at construction and restored after each test, since
 * some tests change them. start launches as a returning user and polls until the days are listed,
 * then settle runs two seconds of looper time.
 */
package de.taldavo.esopledges.components.dashboard

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.PledgeViewHolder
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.google.gson.Gson
import de.taldavo.esopledges.R
import de.taldavo.esopledges.api.models.ApiPledges
import de.taldavo.esopledges.api.models.Pledge
import de.taldavo.esopledges.core.main.MainActivity
import de.taldavo.esopledges.shared.utils.getPref
import de.taldavo.esopledges.shared.utils.putPref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.DateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.Executors

/** The dashboard's jobs, each from the app's start (App + MainActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Saved here and restored in stopBackend, because tests change the default locale.
     */
    private val locale = Locale.getDefault()
    private val zone = TimeZone.getDefault()
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer()
        System.setProperty("backend.url", backend.url())
        BillingClient.clearTestData()
        app.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @After
    fun stopBackend() {
        backend.stop()
        Locale.setDefault(locale)
        TimeZone.setDefault(zone)
    }

    @Test
    fun opensOnTheDaysFromYesterdayInTheDeviceLanguageFromTheBundledDataThenTheBackend() {
        // first start, backend down: the bundled data; French is not in it, so English
        backend.setFailing(true)
        // French has no item in the bundled data, so the English item is shown.
        Locale.setDefault(Locale.FRENCH)
        var dashboard = start()
        val days = dashboard.adapter!!.currentList
        // The bundled raw resource, parsed the same way, must equal what the database holds after
        // the first start.
        val bundled = Gson().fromJson(app.resources.openRawResource(R.raw.prefilldata).reader(), ApiPledges::class.java)
        assertEquals(bundled, offMain { dashboard.viewModel.repository.database.pledgeDao().pledges })
        val english = bundled.languages!!.first { it.language == "en" }.pledges
        val yesterday = LocalDate.now().minusDays(1)
        // Days from the rotation's first day, fixed in the code, to yesterday, the first listed
        // day.
        val offset = ChronoUnit.DAYS.between(LocalDate.of(2020, 10, 1), yesterday)
        // Each giver's pledges, sorted by id, repeat in a cycle; Urgarlag's list keeps only
        // console entries. A day's pledge starts at the anchor id's index, then adds the offset
        // and the day's position, modulo the count. With 4 pledges, the anchor at index 2, an
        // offset of 9 and day 1: (2 + 9 + 1) % 4 = 0, the first pledge.
        fun rotation(giver: String, anchor: Long, day: Int): String {
            val own = english.filter { it.questGiver == giver && (giver != "Urgarlag" || it.console == true) }.sortedBy { it.id }
            return own[((own.indexOfFirst { it.id == anchor } + offset + day) % own.size).toInt()].title
        }
        assertEquals(31, days.size)
        days.forEachIndexed { day, it ->
            assertEquals(listOf(rotation("Ragath", 111, day), rotation("Glirion", 211, day), rotation("Urgarlag", 312, day)),
                it.pledgeList.map { p -> p.title })
        }
        // Position 0 is yesterday, so the today button shows the next day's date.
        assertEquals(date(yesterday), days[0].mainDate)
        assertEquals(date(yesterday.plusDays(1)), dashboard.binding.buttonToday.text)
        // Position 1 is today.
        val today = holder(dashboard, 1).binding
        assertEquals(listOf(rotation("Ragath", 111, 1), rotation("Glirion", 211, 1), rotation("Urgarlag", 312, 1)),
            listOf(today.majTitle, today.glirionTitle, today.urgarlagTitle).map { it.text.toString() })

        // on summer time now, but on standard time on the rotation's first day: the same rotation
        val now = LocalDate.now(ZoneOffset.UTC)
        // A zone one hour behind UTC whose summer time began three days ago and ends in three
        // days, starting from year 2021. Today falls in summer time, while the rotation's first
        // day falls in standard time.
        TimeZone.setDefault(SimpleTimeZone(-3600000, "UTC", now.minusDays(3).monthValue - 1, now.minusDays(3).dayOfMonth, 0, 0,
            now.plusDays(3).monthValue - 1, now.plusDays(3).dayOfMonth, 0, 0).apply { setStartYear(2021) })
        // The zone change can move the local date. Expected days shift by the difference between
        // the old and new yesterday, and the rotation must follow only that shift.
        val moved = ChronoUnit.DAYS.between(yesterday, LocalDate.now().minusDays(1)).toInt()
        assertEquals(listOf(rotation("Ragath", 111, 1 + moved), rotation("Glirion", 211, 1 + moved), rotation("Urgarlag", 312, 1 + moved)),
            start().adapter!!.currentList[1].pledgeList.map { it.title })

        // next start, backend up, German device: the backend's pledges replace the bundled ones
        backend.setFailing(false)
        Locale.setDefault(Locale.GERMAN)
        // Ready only once the first pledge has the backend's German title, meaning the backend
        // record replaced the bundled one.
        dashboard = start { it.adapter?.currentList?.firstOrNull()?.pledgeList?.first()?.title == "Gruft von Brennik" }
        // The served record has id 7, so the database now holds it.
        assertEquals(7L, offMain { dashboard.viewModel.repository.database.pledgeDao().pledges.id })
        assertEquals(listOf("Gruft von Brennik", "Krypta von Ossimer", "Fellspitz-Senke"),
            dashboard.adapter!!.currentList[30].pledgeList.map { it.title })
    }

    /**
     * Starts on page 1, today. Prev reaches page 0 and hides itself, next twice reaches 2, today
     * returns to 1, and 29 nexts reach 30, the last page, where next is hidden.
     */
    @Test
    fun prevNextAndTodayMoveBetweenDaysAndHideAtTheEnds() {
        backend.setFailing(true)
        val dashboard = start()
        val binding = dashboard.binding
        assertEquals(1, dashboard.viewModel.page)
        binding.buttonPrev.performClick()
        settle()
        assertEquals(0, dashboard.viewModel.page)
        assertEquals(View.GONE, binding.buttonPrev.visibility)
        assertEquals(dashboard.adapter!!.currentList[0].dateString, holder(dashboard, 0).binding.date.text.toString())
        binding.buttonNext.performClick()
        settle()
        binding.buttonNext.performClick()
        settle()
        assertEquals(2, dashboard.viewModel.page)
        assertEquals(View.VISIBLE, binding.buttonPrev.visibility)
        binding.buttonToday.performClick()
        settle()
        assertEquals(1, dashboard.viewModel.page)
        repeat(29) {
            binding.buttonNext.performClick()
            settle()
        }
        assertEquals(30, dashboard.viewModel.page)
        assertEquals(View.GONE, binding.buttonNext.visibility)
        assertEquals(View.VISIBLE, binding.buttonPrev.visibility)
    }

    @Test
    fun aCardsSetInfoOpensAndCloses() {
        backend.setFailing(true)
        val dashboard = start()
        // a day on which all three pledges have a monster set
        val day = dashboard.adapter!!.currentList.indexOfFirst { it.pledgeList.all { p -> p.melriRex != null } }
        // The list shows the chosen day so its view holder exists.
        dashboard.recyclerView!!.scrollToPosition(day)
        settle()
        val b = holder(dashboard, day).binding
        // For each giver's card, a click on the card shows the sets and hard-mode views and hides
        // the info button. A click on the hard-mode view hides them again and brings the info
        // button back.
        for ((card, info, views) in listOf(
            Triple(b.majCard, b.majInfoButton, listOf(b.majSets, b.majHardMode)),
            Triple(b.glirionCard, b.glirionInfoButton, listOf(b.glirionSets, b.glirionHardMode)),
            Triple(b.urgarlagCard, b.urgarlagInfoButton, listOf(b.urgarlagSets, b.urgarlagHardMode)))) {
            assertTrue(views.all { it.visibility == View.GONE })
            card.performClick()
            assertTrue(views.all { it.visibility == View.VISIBLE })
            assertEquals(View.GONE, info.visibility)
            views[1].performClick()
            assertTrue(views.all { it.visibility == View.GONE })
            assertEquals(View.VISIBLE, info.visibility)
        }
        // The sets text of Maj's card names an item count, here two.
        assertTrue(b.majSets.text.contains("(2 items)"))
    }

    @Test
    fun aPledgeWithoutMonsterSetHasNoSetInfo() {
        backend.setFailing(true)
        val dashboard = start()
        // The first day whose Ragath pledge, at index 0, has no monster set; its card hides the
        // set title and info button, and a click does not open the sets.
        val day = dashboard.adapter!!.currentList.indexOfFirst { it.pledgeList[0].melriRex == null }
        dashboard.recyclerView!!.scrollToPosition(day)
        settle()
        val b = holder(dashboard, day).binding
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.majSetTitle.visibility, b.majInfoButton.visibility))
        b.majCard.performClick()
        assertEquals(View.GONE, b.majSets.visibility)
    }

    @Test
    fun shareSendsTheDaysTextToTheChooser() {
        backend.setFailing(true)
        val dashboard = start()
        val today = dashboard.adapter!!.currentList[1]
        holder(dashboard, 1).binding.share.performClick()
        // The share button starts a chooser that wraps a plain-text send intent.
        val chooser = shadowOf(dashboard.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        val (ragath, glirion, urgarlag) = today.pledgeList
        // The text is a heading, then the day's mainDate, then each giver's name followed by its
        // pledge title, separated by blank lines.
        assertEquals("[Pledges]\nThe daily pledges at a glance\n\nPledges for ${today.mainDate}:\n\n" +
            "Ragath:\n${ragath.title}\n\nGlirion:\n${glirion.title}\n\nUrgarlag:\n${urgarlag.title}\n\n",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theTitleOpensTheStorePageAndTheReviewIsAskedWhenDue() {
        // Seeded at 13. The first start makes it 14 with no review request; the second makes it 15
        // and brings one.
        app.putPref("NUMBER_OF_APP_LAUNCHES", 13L)
        var dashboard = start()
        assertEquals(14L, app.getPref("NUMBER_OF_APP_LAUNCHES", 0L))
        assertTrue(reviewRequests().isEmpty())
        dashboard = start()
        assertEquals(15L, app.getPref("NUMBER_OF_APP_LAUNCHES", 0L))
        assertEquals(1, reviewRequests().size)

        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=de.taldavo.esopledges"))
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=de.taldavo.esopledges"))
        // With activity checks on, a start needs a matching handler. Only the web intent resolves
        // at first, so the web page opens; once a store handles the market intent, the market page
        // opens.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(web, handler("browser"))
        dashboard.binding.appTitle.performClick()
        assertEquals(web.data, shadowOf(app).nextStartedActivity.data)
        shadowOf(app.packageManager).addResolveInfoForIntent(market, handler("store"))
        dashboard.binding.appTitle.performClick()
        assertEquals(market.data, shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun theFirstStartShowsTheWelcomeScreenUntilItIsDismissed() {
        backend.setFailing(true)
        // The preferences were cleared, so the first start shows the welcome screen.
        var activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(500)
        val welcome = current(activity) as WelcomeFragment
        welcome.binding.welcomeDismissButton.performClick()
        idle(500)
        assertTrue(current(activity) is DashboardFragment)
        // Dismissing stores the flag, so the next launch goes straight to the dashboard.
        assertEquals(true, app.getPref("HAS_EVER_SHOWN_WELCOME_DIALOGUE", false))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(500)
        assertTrue(current(activity) is DashboardFragment)
    }

    /** A start as a returning user; waits until the days are listed (or [ready] holds). */
    private fun start(ready: (DashboardFragment) -> Boolean = { it.adapter?.currentList?.size == 31 }): DashboardFragment {
        // Marks the welcome as seen, launches, and polls up to 10 s in 20 ms steps until ready
        // holds.
        app.putPref("HAS_EVER_SHOWN_WELCOME_DIALOGUE", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dashboard = current(activity) as DashboardFragment
        val end = System.currentTimeMillis() + 10000
        while (!ready(dashboard) && System.currentTimeMillis() < end) idle(20)
        settle()
        assertTrue(ready(dashboard))
        return dashboard
    }

    /**
     * The screen on show, taken as the NavHostFragment's primary navigation fragment.
     */
    private fun current(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun holder(dashboard: DashboardFragment, position: Int) =
        dashboard.recyclerView!!.findViewHolderForAdapterPosition(position) as PledgeViewHolder

    private fun idle(millis: Long) {
        // Real sleep lets background threads finish. idle then runs every task already posted to
        // the main looper without moving its clock.
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets smooth scrolls and posted work run to their end. */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Review requests are counted as the app's bound service connections.
     */
    private fun reviewRequests() = shadowOf(app).boundServiceConnections

    /**
     * A resolvable handler whose package and activity name are both the given name.
     */
    private fun handler(name: String) = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply { packageName = name; this.name = name }
    }

    /**
     * The day's start in the system zone, formatted as a short date in the default locale, the
     * form the day labels are expected to match.
     */
    private fun date(day: LocalDate): String =
        DateFormat.getDateInstance(DateFormat.SHORT).format(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()))

    /**
     * Runs call on a separate thread and waits for its result, keeping DAO reads off the main
     * thread.
     */
    private fun <T> offMain(call: () -> T): T = Executors.newSingleThreadExecutor().submit(call).get()
}
