/*
 * Drives the app from a fresh MainActivity through the supporter purchase and checks which
 * features stay locked or become open. Before each test, start clears the billing test data,
 * starts a BackendServer, publishes its URL as the "backend.url" system property, and resets the
 * preferences with the welcome flag already set, so every launch lands on the dashboard. launch
 * builds the activity, runs an optional hook before setup, and waits until 31 days are listed.
 * openSettings, monsterList and buy then navigate by clicking views and idling the main looper.
 * Results are read from the preferences, the activity's view model and the fragments' bindings.
 */
package app.billing

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.PledgeViewHolder
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import de.taldavo.esopledges.R
import de.taldavo.esopledges.components.dashboard.DashboardFragment
import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment
import de.taldavo.esopledges.components.settings.SettingsFragment
import de.taldavo.esopledges.core.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The purchase path, each job from the app's start, against the billing and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The app's preference file, opened directly so tests can seed keys before a launch and read
     * what the app wrote.
     */
    private val prefs = app.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE)
    /**
     * Product JSON for BillingClient.addTestProduct; its "price" string is what the settings buy
     * button must show ("1,99 €").
     */
    private val product = """{"productId":"eso_pledges_supporter_one","type":"inapp","title":"Supporter","price":"1,99 €","price_amount_micros":1990000}"""
    /**
     * A purchase of the same product under the given token, in purchased state and not yet
     * acknowledged, so a test can see acknowledgement happen after the purchase.
     */
    private fun purchase(token: String) =
        """{"productId":"eso_pledges_supporter_one","purchaseToken":"$token","purchaseState":1,"acknowledged":false}"""
    private lateinit var backend: BackendServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Drops products and purchases that an earlier test added, so each test starts with only
        // what it adds itself.
        BillingClient.clearTestData()
        backend = BackendServer()
        // Set before any launch so the activity started later works against this test's server.
        System.setProperty("backend.url", backend.url())
        // commit writes synchronously, so the cleared state and the welcome flag are in place
        // before the activity reads them; the flag skips the welcome screen.
        prefs.edit().clear().putBoolean("HAS_EVER_SHOWN_WELCOME_DIALOGUE", true).commit()
    }

    @After
    fun stop() = backend.stop()

    /**
     * idleFor advances the paused main looper's clock by millis and runs the tasks that fall due;
     * with 0 it only runs what is already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Polls for up to 10 s of wall time. Each round sleeps 20 ms so background work can progress,
     * then idles the looper so results posted to the main thread are delivered. The final
     * assertTrue fails the test if the condition never held.
     */
    private fun await(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!what() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(what())
    }

    /**
     * The hook runs after the activity object exists but before setup creates and resumes it, so
     * observers attached there see values from the very first one.
     */
    private fun launch(before: (MainActivity) -> Unit = {}): DashboardFragment {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = controller.get()
        before(activity)
        controller.setup()
        await { (current() as? DashboardFragment)?.adapter?.currentList?.size == 31 }
        return current() as DashboardFragment
    }

    /**
     * The screen on show is the NavHostFragment's primary navigation fragment, not a fragment
     * found by id.
     */
    private fun current() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    private fun openSettings(): SettingsFragment {
        activity.findViewById<View>(R.id.menuButton).performClick()
        idle()
        return current() as SettingsFragment
    }

    private fun monsterList(): MelriRexListFragment {
        activity.findViewById<View>(R.id.helmetIcon).performClick()
        // Twenty rounds of 10 ms real sleep plus 100 ms of looper time, giving the navigation and
        // the list's loading time to finish.
        repeat(20) { Thread.sleep(10); idle(100) }
        return current() as MelriRexListFragment
    }

    private fun buy(settings: SettingsFragment) {
        settings.binding.buyButtonWithPrice.performClick()
        // Ends on either outcome: a non-empty ACTIVE_SKU for an accepted purchase, or any toast.
        // Without the toast case, a refused purchase would only end at the timeout.
        await { !prefs.getString("ACTIVE_SKU", "").isNullOrEmpty() || ShadowToast.shownToastCount() > 0 }
    }

    /**
     * With no product and no purchase, loading ends with ACTIVE_SKU stored as an empty string and
     * the user not allowed. Search and the full monster list stay locked, and the buy button,
     * though visible, stores nothing when clicked.
     */
    @Test
    fun withoutProductOrPurchaseTheAppStartsUnpaid() {
        val dashboard = launch()
        await { activity.viewModel.loading.value == false }
        assertEquals("", prefs.getString("ACTIVE_SKU", null))
        assertEquals(false, activity.viewModel.isUserAllowed.value)
        dashboard.binding.searchButton.performClick()
        idle()
        assertEquals(View.GONE, dashboard.binding.searchField.visibility)
        assertEquals(app.getString(R.string.supporter_lock_toast), ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.monster_set_list_title_preview), monsterList().binding.listTitle.text.toString())
        activity.onBackPressed()
        idle()

        val settings = openSettings()
        assertEquals(View.VISIBLE, settings.binding.buyButtonWithPrice.visibility)
        settings.binding.buyButtonWithPrice.performClick()
        idle(500)
        assertEquals("", prefs.getString("ACTIVE_SKU", null))
    }

    @Test
    fun buyingAVerifiedPurchaseUnlocksTheSupporterFeatures() {
        BillingClient.addTestProduct(product)
        // the pledges stay the bundled ones, with a rotation of days
        backend.setFailing(true)
        // The backend is down only while the dashboard loads, so the pledges stay the bundled
        // ones. It is up again before buying, so the token can be verified.
        launch()
        backend.setFailing(false)
        val settings = openSettings()
        assertEquals("1,99 €", settings.binding.buyButtonWithPrice.text.toString())
        BillingClient.addTestPurchase(purchase("token-1"))
        // Only registered tokens are accepted by the backend, so this purchase verifies.
        backend.registerPurchase("token-1")
        buy(settings)
        assertTrue(activity.billingClient!!.queryPurchases(BillingClient.SkuType.INAPP).purchasesList!![0].isAcknowledged)
        assertEquals("eso_pledges_supporter_one", prefs.getString("ACTIVE_SKU", null))
        await { settings.binding.buyButtonWithPrice.visibility == View.GONE }
        assertEquals(app.getString(R.string.already_bought_text), settings.binding.buyText.text.toString())

        // Down again so the dashboard's data cannot change under the search checks that follow.
        backend.setFailing(true)
        activity.onBackPressed()
        idle()
        val dashboard = current() as DashboardFragment
        dashboard.binding.searchButton.performClick()
        idle(1000)
        assertEquals(View.VISIBLE, dashboard.binding.searchField.visibility)
        // a dungeon of a later day: the list scrolls to that day and highlights its card
        val day = 5
        // Index 1 of a day's pledge list is Glirion's, which is why the highlighted card checked
        // below is glirionCard.
        val title = dashboard.adapter!!.currentList[day].pledgeList[1].title
        // typed and cleared within the delay: nothing is searched
        activity.findViewById<EditText>(R.id.searchField).setText(title)
        activity.findViewById<EditText>(R.id.searchField).setText("")
        // Ten 100 ms steps after the text was cleared: no search ran, so the page is still 1,
        // today.
        repeat(10) { idle(100) }
        assertEquals(1, dashboard.viewModel.page)
        activity.findViewById<EditText>(R.id.searchField).setText(title)
        // 600 ms of looper time lets the search delay pass. The loop below then allows up to a
        // second more for the scroll to reach day 5.
        idle(600)
        for (step in 1..10) if (dashboard.viewModel.page != day) idle(100)
        assertEquals(day, dashboard.viewModel.page)
        val card = (dashboard.recyclerView!!.findViewHolderForAdapterPosition(day) as PledgeViewHolder).binding.glirionCard
        assertEquals(ContextCompat.getColor(app, R.color.white), (card.background as ColorDrawable).color)

        // today's dungeon while another day is shown: the list goes back to today and highlights it
        dashboard.binding.searchButton.performClick()
        idle(1000)
        // Shows day 5 first, so finding today's title must move the list back to position 1.
        dashboard.recyclerView!!.scrollToPosition(day)
        idle(100)
        val today = dashboard.adapter!!.currentList[1].pledgeList[1].title
        activity.findViewById<EditText>(R.id.searchField).setText(today)
        idle(600)
        for (step in 1..10) if (dashboard.viewModel.page != 1) idle(100)
        assertEquals(1, dashboard.viewModel.page)
        val todays = (dashboard.recyclerView!!.findViewHolderForAdapterPosition(1) as PledgeViewHolder).binding.glirionCard
        assertEquals(ContextCompat.getColor(app, R.color.white), (todays.background as ColorDrawable).color)

        // the full monster set list: a row past the preview's opens its set dialog
        val list = monsterList()
        // Position 5 lies past the preview's rows, so opening its dialog needs the unlocked list.
        list.recyclerView!!.scrollToPosition(5)
        repeat(20) { Thread.sleep(10); idle(100) }
        list.recyclerView!!.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        // The dialog shows the clicked row's title in its dungeon view.
        assertEquals(list.adapter!!.currentList[5].title, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dungeon).text.toString())
    }

    /**
     * token-2 is never registered, so verification refuses it. The notification flags are seeded
     * true to show that the refusal turns them off.
     */
    @Test
    fun aPurchaseTheBackendRefusesStaysLockedAndSwitchesTheNotificationOff() {
        prefs.edit().putBoolean("PREFS_NOTI_ACTIVE", true).putBoolean("PREFS_SHOW_NOTIFICATION_AFTER_REBOOT", true).commit()
        BillingClient.addTestProduct(product)
        launch()
        val settings = openSettings()
        BillingClient.addTestPurchase(purchase("token-2"))
        buy(settings)
        // The default true means this only passes once the app has actually written
        // WAS_ENTITLED_ONCE as false.
        await { prefs.getBoolean("WAS_ENTITLED_ONCE", true) == false }
        assertEquals(false, activity.viewModel.isUserAllowed.value)
        assertEquals(View.VISIBLE, settings.binding.buyButtonWithPrice.visibility)
        assertFalse(prefs.getBoolean("PREFS_NOTI_ACTIVE", true))
        assertFalse(prefs.getBoolean("PREFS_SHOW_NOTIFICATION_AFTER_REBOOT", true))
    }

    /**
     * A purchase exists, the user was entitled before, and verification fails. The outcome depends
     * on connectivity, checked in two rounds.
     */
    @Test
    fun aFailedVerificationKeepsTheLastAnswerOfflineAndLocksOnline() {
        BillingClient.addTestPurchase(purchase("token-3"))
        backend.setFailing(true)
        prefs.edit().putBoolean("WAS_ENTITLED_ONCE", true).commit()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The default active network, captured before the first round sets it to null.
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // Round one: no network (null), so the last answer, true, is kept. Round two: online, so
        // the failed verification locks the user (false).
        for ((network, expected) in listOf(null to true, online to false)) {
            connectivity.setActiveNetworkInfo(network)
            val answers = mutableListOf<Boolean?>()
            launch { it.viewModel.isUserAllowed.observeForever { answer -> answers.add(answer) } }
            // the initial value, then in progress (the last answer), then the failed verification
            await { answers.size >= 3 }
            assertEquals(expected, answers.last())
        }
    }
}
