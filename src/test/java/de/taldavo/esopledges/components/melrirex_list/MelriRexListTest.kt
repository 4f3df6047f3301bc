/*
 * Drives the monster set list from a cold start under Robolectric. Each test builds MainActivity
 * with the backend answering every request with HTTP 500, waits until the dashboard holds as many
 * pledges as `listed`, and then taps the helmet icon to reach MelriRexListFragment. Every
 * assertion reads the adapter's current list or a bound view holder, so each tap is followed by
 * settle before anything is checked. Expected values come from `listed`, which is parsed from the
 * same raw resource the app bundles.
 */
package de.taldavo.esopledges.components.melrirex_list

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.platform.app.InstrumentationRegistry
import app.melrirex.dialogs.MelriRexViewHolder
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.google.gson.Gson
import de.taldavo.esopledges.R
import de.taldavo.esopledges.api.models.ApiPledges
import de.taldavo.esopledges.components.dashboard.DashboardFragment
import de.taldavo.esopledges.core.main.MainActivity
import de.taldavo.esopledges.shared.utils.putPref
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
import java.time.Duration

/** The monster set list's jobs, each from the app's start: dashboard, then the helmet. */
@RunWith(RobolectricTestRunner::class)
class MelriRexListTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer
    /**
     * Set by openList; navHost, and so helmet, reach the nav host through it, so openList must run
     * first in each test.
     */
    private lateinit var activity: MainActivity

    /** The bundled English pledges the dashboard rotates (Urgarlag's console ones) and the extra ones. */
    private val listed = Gson().fromJson(app.resources.openRawResource(R.raw.prefilldata).reader(), ApiPledges::class.java)
        .languages!!.first { it.language == "en" }.pledges.filter { it.questGiver != "Urgarlag" || it.console == true }

    /**
     * Runs before each test. It starts a new server on a free loopback port and hands its url to
     * the app through the backend.url property. It clears the billing test data and APP_PREFS so
     * that no purchase or stored choice carries over from an earlier test.
     */
    @Before
    fun startBackend() {
        backend = BackendServer()
        System.setProperty("backend.url", backend.url())
        backend.setFailing(true)
        BillingClient.clearTestData()
        app.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).edit().clear().commit()
        // a user's taps put the window in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun listsEveryPledgeBySetOrByDungeonAndKeepsTheChosenOrder() {
        var list = openList()
        // Guards that the extra pledges, with ids from 1000 up, are present, so the id-set
        // comparison below covers them too.
        assertTrue(listed.any { it.id!! >= 1000 })
        assertEquals(listed.map { it.id }.toSet(), shown(list).map { it.id }.toSet())
        // The whole sequence is compared, so the set sort must put pledges without a set name
        // first and order the rest by natural String order.
        assertEquals(listed.map { it.melriRex }.sortedWith(nullsFirst()), shown(list).map { it.melriRex })
        assertTrue(list.binding.sortBySetButton.isChecked)

        list.binding.sortByDungeonButton.performClick()
        settle()
        val byTitle = listed.map { it.title }.sorted()
        assertEquals(byTitle, shown(list).map { it.title })
        // Row 0 is the alphabetically first dungeon, and its label carries the "Dungeon: " prefix.
        assertEquals("Dungeon: ${byTitle[0]}", holder(list, 0).binding.dungeonName.text.toString())
        assertTrue(holder(list, 0).binding.dungeonName.isShown)

        // back to the dashboard and in again: still by dungeon
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        // The list is fetched again from helmet() so the checks read the fragment now on screen
        // rather than the earlier reference.
        list = helmet()
        assertTrue(list.binding.sortByDungeonButton.isChecked)
        assertEquals(byTitle, shown(list).map { it.title })

        list.binding.sortBySetButton.performClick()
        settle()
        assertEquals(listed.map { it.melriRex }.sortedWith(nullsFirst()), shown(list).map { it.melriRex })
    }

    @Test
    fun searchScrollsToTheFoundDungeonOrSetAndHighlightsIt() {
        val list = openList()
        val field = list.binding.melriRexListSearchField
        val rows = list.recyclerView!!.layoutManager as LinearLayoutManager
        field.requestFocus()
        // typed and cleared within the delay: nothing is searched
        field.setText("gloamreach")
        field.setText("")
        // settle(10) advances the looper one second in 100 ms steps, enough for the search delay
        // to pass with an empty field.
        settle(10)
        assertEquals(0, rows.findFirstVisibleItemPosition())
        // A found row is painted white below, so white in any visible row here would mean a search
        // ran.
        assertTrue((0..rows.findLastVisibleItemPosition()).none {
            (holder(list, it).binding.melriRexCard.background as? ColorDrawable)?.color == Color.WHITE })
        // A lowercase dungeon name finds its dungeon, and a set name finds the dungeon listed for
        // it. Each hit must be scrolled into view and painted white, and the field must be emptied
        // afterwards.
        for ((query, title) in listOf("gloamreach" to "Gloamreach", "Dunebreaker" to "Lanternfall Ruins")) {
            field.setText(query)
            settle(10)
            val index = shown(list).indexOfFirst { it.title == title }
            val layout = list.recyclerView!!.layoutManager as LinearLayoutManager
            assertTrue(index in layout.findFirstVisibleItemPosition()..layout.findLastVisibleItemPosition())
            assertEquals(Color.WHITE, (holder(list, index).binding.melriRexCard.background as ColorDrawable).color)
            assertEquals("", field.text.toString())
            // The next query is typed with the field focused, as the first one was.
            field.requestFocus()
        }
        // a search that finds nothing leaves no search pending
        field.setText("zzz")
        settle(10)
        assertFalse(list.viewModel.searchPending)
        // Text typed but not yet searched is emptied by the clear button at once, with no settle
        // in between.
        field.setText("dune")
        list.binding.clearFilterButton.performClick()
        assertEquals("", field.text.toString())
    }

    @Test
    fun theBonusFilterShowsOnlyPledgesWithTheChosenBonus() {
        val list = openList()
        // The dialog must offer exactly these fifteen bonuses, in this order.
        val bonuses = listOf("Max Stamina", "Max Magicka", "Max Health", "Stamina Recovery", "Magicka Recovery",
            "Health Recovery", "Weapon Damage", "Spell Damage", "Weapon Critical", "Spell Critical", "Armor",
            "Physical Penetration", "Spell Penetration", "Healing Done", "Healing Taken")
        // Opens the bonus dialog and picks the given bonus, or none when null. It then confirms
        // with the dialog's own filterButton and returns the titles now listed.
        fun filterBy(bonus: String?): List<String> {
            list.binding.filterButton.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            val radios = dialog.findViewById<RadioGroup>(R.id.bonusRadioGroup)
            val texts = (0 until radios.childCount).map { (radios.getChildAt(it) as RadioButton).text.toString() }
            assertEquals(bonuses, texts)
            if (bonus != null) radios.getChildAt(texts.indexOf(bonus)).performClick()
            dialog.findViewById<View>(R.id.filterButton).performClick()
            settle()
            assertFalse(dialog.isShowing)
            return shown(list).map { it.title }
        }

        // Titles are compared in list order, so they follow the default sort by set.
        assertEquals(listOf("Saltmarrow Caves", "Gallowfen Ruins"), filterBy("Armor"))
        assertEquals("Bonus: Armor", list.binding.filterButton.text.toString())
        list.binding.clearFilterButton.performClick()
        settle()
        assertEquals(listed.size, shown(list).size)
        assertEquals("Filter by bonus", list.binding.filterButton.text.toString())

        assertEquals(listOf("Ashfall Citadel", "Brackenhold", "Redcap Tunnels"), filterBy("Max Health"))
        // Confirming with no bonus chosen shows every pledge again and restores the plain label,
        // as the clear button does.
        assertEquals(listed.size, filterBy(null).size)
        assertEquals("Filter by bonus", list.binding.filterButton.text.toString())
    }

    @Test
    fun aNonSupporterHasTheFirstRowsOpenAndThePreviewDialogOnTheOthers() {
        val list = openList()
        // Billing test data was cleared, so no purchase exists and the title uses the preview
        // wording.
        assertEquals(app.getString(R.string.monster_set_list_title_preview), list.binding.listTitle.text.toString())
        list.binding.sortByDungeonButton.performClick()
        settle()

        // an open row: giver, dungeon, set and bonuses, closed by a tap
        val first = shown(list)[0]
        // Tapping an open row shows a detail dialog with giver, dungeon, set and bonuses, which a
        // tap on its container closes.
        holder(list, 0).itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf(first.questGiver, first.title, first.melriRex, first.melriRexBoni),
            listOf(R.id.questGiver, R.id.dungeon, R.id.setTitle, R.id.setInfo).map { dialog.findViewById<TextView>(it).text.toString() })
        dialog.findViewById<View>(R.id.clickContainer).performClick()
        assertFalse(dialog.isShowing)

        // rows 0 to 4 are open, the others locked
        list.recyclerView!!.scrollToPosition(5)
        settle()
        assertEquals(app.getColor(R.color.creme), holder(list, 4).binding.dungeonName.currentTextColor)
        assertEquals(app.getColor(R.color.lightGray), holder(list, 5).binding.dungeonName.currentTextColor)
        holder(list, 5).itemView.performClick()
        val preview = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.supporter_lock_dialog_msg),
            preview.findViewById<TextView>(R.id.previewOnlyMessage).text.toString())
        // The lock dialog's button closes the dialog and navigates to the settings destination.
        preview.findViewById<View>(R.id.goToSettingsButton).performClick()
        settle()
        assertFalse(preview.isShowing)
        assertEquals(R.id.settingsFragment, navHost().navController.currentDestination!!.id)
    }

    /**
     * Marks the welcome dialogue as shown and builds the activity. It then polls for up to ten
     * seconds, sleeping 20 ms between main-looper runs, until pledgesBySet reaches the size of
     * `listed`. If time runs out it continues anyway, and the later assertions fail.
     */
    private fun openList(): MelriRexListFragment {
        app.putPref("HAS_EVER_SHOWN_WELCOME_DIALOGUE", true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dashboard = navHost().childFragmentManager.primaryNavigationFragment as DashboardFragment
        val end = System.currentTimeMillis() + 10000
        while (dashboard.viewModel.pledgesBySet.size < listed.size && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return helmet()
    }

    /**
     * Taps the helmet icon and returns the fragment the nav host now shows; the cast throws if
     * navigation did not land on the list.
     */
    private fun helmet(): MelriRexListFragment {
        activity.findViewById<View>(R.id.helmetIcon).performClick()
        settle()
        return navHost().childFragmentManager.primaryNavigationFragment as MelriRexListFragment
    }

    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The list the adapter last applied after a diff, which is why callers settle before reading
     * it.
     */
    private fun shown(list: MelriRexListFragment) = list.adapter!!.currentList

    /**
     * Only rows that are laid out have a holder. For any other position the lookup gives null and
     * the cast throws.
     */
    private fun holder(list: MelriRexListFragment, position: Int) =
        list.recyclerView!!.findViewHolderForAdapterPosition(position) as MelriRexViewHolder

    /** Runs the main looper for two seconds; the real pauses let the adapter's list diffs arrive. */
    private fun settle(steps: Int = 20) = repeat(steps) {
        // Each step sleeps 10 ms of real time and then advances looper time by 100 ms. The default
        // 20 steps give 2 s of looper time, and settle(10) gives 1 s.
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
