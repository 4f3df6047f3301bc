package de.taldavo.esopledges.components.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager

import com.google.android.play.core.review.ReviewManagerFactory

import de.taldavo.esopledges.R
import de.taldavo.esopledges.api.models.ApiPledges
import de.taldavo.esopledges.api.models.MultiPledge
import de.taldavo.esopledges.api.models.Pledge
import app.melrirex.dialogs.SetBonusFilter
import app.billing.BaseFragment
import app.dashboard.DashboardActionClickListener
import app.dashboard.DashboardClickListener
import app.dashboard.DashboardScrollListener
import app.dashboard.DashboardViewModel
import app.dashboard.DecrementClickListener
import app.dashboard.EntitlementObserver
import app.dashboard.NextPageClickListener
import app.dashboard.OpenNavigationClickListener
import app.dashboard.PledgeListAdapter
import app.dashboard.PledgesResultObserver
import app.dashboard.PrefillDataRunnable
import app.dashboard.RateAppClickListener
import app.dashboard.ResetPageClickListener
import app.dashboard.SearchTextWatcher
import app.ui.FragmentDashboardBinding
import de.taldavo.esopledges.core.main.MainActivity
import de.taldavo.esopledges.shared.utils.autoCleared
import de.taldavo.esopledges.shared.utils.isAttached
import de.taldavo.esopledges.shared.utils.focusAndShowKeyboard
import de.taldavo.esopledges.shared.utils.getDefaultSystemLanguage
import de.taldavo.esopledges.shared.utils.hide
import de.taldavo.esopledges.shared.utils.hideKeyboard
import de.taldavo.esopledges.shared.utils.log
import de.taldavo.esopledges.shared.utils.show

import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import de.taldavo.esopledges.shared.utils.putPref
import de.taldavo.esopledges.shared.utils.getPref

/**
 * Dashboard with a horizontal list of daily pledges
 *
 */
@SuppressLint("UseRequireInsteadOfGet")
class DashboardFragment : BaseFragment() {

    /**
     * viewmodel instance, shared with the activity
     */
    val viewModel: DashboardViewModel by sharedViewModel()

    /**
     * auto reset viewbinding that will be cleared on fragment view destroy
     */
    var binding: FragmentDashboardBinding by autoCleared()

    /** handler running on the main looper */
    @JvmField
    var handler = Handler(Looper.getMainLooper())

    @JvmField
    var recyclerView: RecyclerView? = null
    @JvmField
    var adapter: PledgeListAdapter? = null

    @JvmField
    val pledgeTitles: ArrayList<String> = ArrayList()

    /** determines the maximum number of days that can be scrolled through */
    val dayCount = 31

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentDashboardBinding.inflate(inflater, container, false)

        binding.apply {

            // start of in-app-rating prompt request with app title click
            appTitle.setOnClickListener(RateAppClickListener(this@DashboardFragment))

            // "hamburger menu" click
            menuButton.setOnClickListener(OpenNavigationClickListener(this@DashboardFragment))

            searchField.apply {
                addTextChangedListener(SearchTextWatcher(this@DashboardFragment))
            }
            helmetIcon.setOnClickListener(DashboardClickListener(this@DashboardFragment))
            monsterSetsTitleViewDashboard.setOnClickListener(
                DashboardActionClickListener(this@DashboardFragment)
            )
        }

        //layout manager
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = PledgeListAdapter()

        recyclerView = binding.pledgeRecycler
        recyclerView?.apply {
            this.layoutManager = layoutManager
            this.adapter = this@DashboardFragment.adapter
        }

        val helper = PagerSnapHelper()
        // Snaps the horizontal list so that exactly one day is shown per page.
        helper.attachToRecyclerView(recyclerView)

        recyclerView?.addOnScrollListener(DashboardScrollListener(this))

        // Runs at most once per shared view model, and only while attached to an activity.
        if (viewModel.hasShownInAppRatingRequest == null && activity != null) {

            //increase number of launches each time the app is opened
            val numberOfLaunches = activity!!.getPref("NUMBER_OF_APP_LAUNCHES", 0L)
            activity!!.putPref("NUMBER_OF_APP_LAUNCHES", numberOfLaunches + 1L)

            val currentActivity = activity!!
            val totalLaunches = currentActivity.getPref("NUMBER_OF_APP_LAUNCHES", 0L)
            val launchesOnLastRequest =
                currentActivity.getPref("APP_LAUNCHES_AT_FIRST_REVIEW_PROMPT", 0L)

            // review prompt number of launches config:
            val hasDoneReviewOnce = currentActivity.getPref("REVIEW_PROMPT_DONE_ONCE", false) == true
            val launchesAtFirstReviewPrompt = if (hasDoneReviewOnce) {
                25
            } else {
                15
            }

            // The first prompt is due after 15 launches. After that, it is due 25 launches past
            // the count stored at the last successful request. For example, if the last request
            // was at 15, the next is due at 40.
            val isDue =
                (totalLaunches >= (launchesAtFirstReviewPrompt + launchesOnLastRequest))
            log(
                "In-App-rating is due?" +
                        "\nTotal launches = $totalLaunches" +
                        "\nlaunches on last request = $launchesOnLastRequest" +
                        "\nIsDue = $isDue"
            )

            if (isDue) {
                val requestManager = ReviewManagerFactory.create(currentActivity)
                val request = requestManager.requestReviewFlow()

                // The launch count and the done-once flag are stored only when the review flow
                // request succeeds, so a failed request is retried on a later launch.
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        requestManager.launchReviewFlow(currentActivity, task.result)
                        currentActivity.putPref("APP_LAUNCHES_AT_FIRST_REVIEW_PROMPT", totalLaunches)
                        currentActivity.putPref("REVIEW_PROMPT_DONE_ONCE", true)
                    }
                }
            }

            // Marks this view model as having run the check, so recreating the view during the
            // same session neither counts a launch nor prompts again.
            viewModel.hasShownInAppRatingRequest = false
        }
        return binding.root
    }

    /**
     * clean up handler tasks and scroll when view is destroyed
     */
    override fun onDestroyView() {
        super.onDestroyView()

        //stop scrolling in case on is performed while view is destroyed
        recyclerView?.stopScroll()

        //remove all tasks in job queue
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {

        super.onPause()

        // Returns when the fragment is detached, so the view model is not accessed.
        if (context == null)
            return

        //shut down handler
        handler.removeCallbacksAndMessages(null)

        //close the app if the view model requests it
        if (viewModel.shouldCloseApp) {
            activity?.finish()
        }
    }

    /**
     * observe pledges
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Shared holders that the prefill runnable reads and writes across threads, starting from
        // an empty text and a null result.
        val pledgesItem = Ref.ObjectRef<Any?>()
        val jsonString = Ref.ObjectRef<String>()
        jsonString.element = ""

        //start background data thread
        try {
            // Data prefill runs on a separate thread, so the view can be created without waiting
            // for it. Any exception thrown when starting it is ignored.
            Thread(PrefillDataRunnable(this, jsonString, pledgesItem)).start()
        } catch (e: Exception) {
        }

        //observe entitlements
        (activity as? MainActivity)?.apply {
            viewModel.isUserAllowed.observe(viewLifecycleOwner, EntitlementObserver(this@DashboardFragment))
        }

        //observe pledges
        viewModel.repository.apply {
            getPledges().observe(viewLifecycleOwner, PledgesResultObserver(this@DashboardFragment))
        }

        //start welcome flow if the welcome dialogue was never shown
        if (context == null) return
        if (activity != null && activity!!.isFinishing) return
        if (!context!!.getSharedPreferences(
                "APP_PREFS", Context.MODE_PRIVATE
            ).contains("HAS_EVER_SHOWN_WELCOME_DIALOGUE")
        ) findNavController().navigate(ActionOnlyNavDirections(R.id.action_dashboardFragment_to_welcomeFragment))

    }

    /**
     * create multi pledges from pledges lists, one multi pledge for each day.
     * pledges will cycle for the following days.
     *
     * @param pledges The [Pledge]s to process.
     * @return Return a [List] of [MultiPledge]s.
     */
    fun buildPledgeLists(pledges: ApiPledges): List<MultiPledge> {

        val ragathPledges: MutableList<Pledge> = ArrayList()
        val gliPledges: MutableList<Pledge> = ArrayList()
        val ugaPledges: MutableList<Pledge> = ArrayList()

        // first try to get the best available translation for the current system locale
        val systemLanguageCode: String = getDefaultSystemLanguage()
        // Logs the language code that is used to choose the pledge translation.
        log(systemLanguageCode)

        // source list to filter out pledges from:
        val pledgeSource: MutableList<Pledge> = ArrayList()

        // system default language, fallback to english if not available:
        val languageSpecificPledges =
            pledges.languages?.find { it.language == systemLanguageCode }?.pledges
                ?: pledges.languages?.find { it.language == "en" }?.pledges
                ?: emptyList()

        // No pledges were found in the system language or in English, so there is nothing to
        // build.
        if(languageSpecificPledges.isNotEmpty()) {
            pledgeSource.addAll(languageSpecificPledges)
        } else {
            return emptyList()
        }

        // sort them depending on their source
        pledgeSource.forEach {
            if (it.questGiver.equals("ragath", ignoreCase = true)) {
                ragathPledges.add(it)
            } else if (it.questGiver.equals("glirion", ignoreCase = true)) {
                gliPledges.add(it)
            } else if (it.questGiver.equals("urgarlag", ignoreCase = true) &&
                it.console == true
            ) {
                ugaPledges.add(it)
            }
        }

        // sort to get recognizable ordering by id
        if (ragathPledges.size > 1) ragathPledges.sortWith(RagathIdComparator())
        if (gliPledges.size > 1) gliPledges.sortWith(GlirionIdComparator())
        if (ugaPledges.size > 1) ugaPledges.sortWith(UrgarlagIdComparator())

        //don't set anything if pledges were not fetched
        if (ragathPledges.isEmpty() || gliPledges.isEmpty() || ugaPledges.isEmpty()) return emptyList()

        val dailyPledges: MutableList<MultiPledge> = ArrayList()

        // Anchored at noon so that subtracting a day lands safely on the previous calendar day.
        val refCalendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val yesterdayNoon = Calendar.getInstance().apply {
            timeInMillis = refCalendar.timeInMillis - TimeUnit.DAYS.toMillis(1)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val rotationRefTime = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, Calendar.OCTOBER)
            set(Calendar.YEAR, 2020)
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Dates before the rotation reference are clamped to it, so the offset is never negative
        // and the modulo below always yields a valid index.
        if (yesterdayNoon.timeInMillis < rotationRefTime.timeInMillis) {
            yesterdayNoon.timeInMillis = rotationRefTime.timeInMillis
        }
        // Whole days between yesterday noon and the reference noon; both times are set to noon, so
        // the difference is rounded to whole days, as a daylight saving change moves it by an hour.
        val rotationDelta: Long =
            Math.round((yesterdayNoon.timeInMillis - rotationRefTime.timeInMillis) / TimeUnit.DAYS.toMillis(1).toDouble())
        var rotationOffset = rotationDelta

        // The cycle starts at noon today. Yesterday's start is one day earlier, and each iteration
        // adds 24 hours.
        val cycleCalendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 12)
        }
        val dayStart = Calendar.getInstance().apply {
            // Warning: this might be off on days where DST switch occurs:
            timeInMillis = cycleCalendar.timeInMillis - TimeUnit.DAYS.toMillis(1)
        }
        val oneDay = TimeUnit.DAYS.toMillis(1)

        // Builds dayCount entries, starting with yesterday (i = 0) and today (i = 1). Each
        // following day advances every rotation by one.
        for (i in 0 until dayCount) {

            //set multi pledge with pledges for the current day
            val ragathPledge =
                ragathPledges[((ragathPledges.indexOf(ragathPledges.find {
                    it.id == 111L
                }) + rotationOffset) % ragathPledges.size).toInt()]
            val gliPledge =
                gliPledges[((gliPledges.indexOf(gliPledges.find {
                    it.id == 211L
                }) + rotationOffset) % gliPledges.size).toInt()]
            val ugaPledge =
                ugaPledges[((ugaPledges.indexOf(ugaPledges.find {
                    it.id == 312L
                }) + rotationOffset) % ugaPledges.size).toInt()]

            val startDate = Date(dayStart.timeInMillis)
            val endDate = Date(dayStart.timeInMillis + oneDay)
            val formatter =
                DateFormat.getDateInstance(DateFormat.SHORT)

            // The key is the formatted start date in the locale's short format. The label puts
            // asterisks around the date that represents today.
            val key = formatter.format(startDate)
            val label = when (i) {
                0 -> "${formatter.format(startDate)} - *${formatter.format(endDate)}*" // yesterday
                1 -> "*${key}* - ${formatter.format(endDate)}" // today
                else -> "${formatter.format(startDate)} - ${formatter.format(endDate)}" // following days
            }
            dailyPledges
                .add(MultiPledge(key, label, listOf(ragathPledge, gliPledge, ugaPledge)))

            //set today button text to today date
            if (i == 1) {
                binding.run {
                    buttonToday.apply {
                        text = key
                        setOnClickListener(ResetPageClickListener(this@DashboardFragment, this@run))
                    }.show()
                }
            }

            //increment dates and offset
            rotationOffset += 1
            dayStart.timeInMillis += oneDay
        }

        //show navigation buttons when there are more than two days
        if (dailyPledges.size > 2) updateNavButtons()
        return dailyPledges
    }

    /**
     * collect all pledges of the given multi pledges plus the extra pledges (id >= 1000)
     * and store them sorted by monster set and by title in the view model
     */
    fun createSortedLists(list: List<MultiPledge>) {
        log("createSortedLists: itemCount = ${list.size}")

        // Each pledge appears only once, even though pledges repeat across the rotated days. The
        // check uses equality as defined by Pledge.
        val allPledges = ArrayList<Pledge>()
        list.forEach { multiPledge ->
            for (pledge in multiPledge.pledgeList) {
                if (!allPledges.contains(pledge)) {
                    allPledges.add(pledge)
                }
            }
        }

        // The database read runs off the main thread. Both sorted lists in the view model are
        // replaced on this IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            val systemLanguageCode: String = getDefaultSystemLanguage()
            log(systemLanguageCode)

            val apiPledges = viewModel.repository.database.pledgeDao().getPledges()

            // system default language, fallback to english if not available:
            val languageSpecificPledges =
                apiPledges.languages?.find { it.language == systemLanguageCode }?.pledges
                    ?: apiPledges.languages?.find { it.language == "en" }?.pledges
                    ?: emptyList()

            // Pledges with an id of 1000 or more are not part of the daily rotation. They are
            // added so the sorted lists cover them too. A null id counts as 0 and is excluded.
            allPledges.addAll(languageSpecificPledges.filter { (it.id ?: 0L) >= 1000L })

            viewModel.pledgesBySet.clear()
            viewModel.pledgesBySet.addAll(allPledges.sortedWith(MelriRexComparator()))
            viewModel.pledgesByDungeon.clear()
            viewModel.pledgesByDungeon.addAll(allPledges.sortedWith(TitleComparator()))

            log("sortedBySetListSize = ${viewModel.pledgesBySet.size}")
            log("sortedByDungeonListSize = ${viewModel.pledgesByDungeon.size}")
        }
    }

    /**
     * Setting click listeners for the navigation buttons
     *
     */
    fun updateNavButtons() {

        binding.run {
            // Returns without setting up the buttons when isAttached gives null.
            this@DashboardFragment.isAttached ?: return
        }

        binding.run {
            buttonPrev.apply {
                text = "<"
                setOnClickListener(DecrementClickListener(this@DashboardFragment, this, this@run))
                show()
            }

            buttonNext.apply {
                text = ">"
                setOnClickListener(NextPageClickListener(this@DashboardFragment, this, this@run))
                show()
            }
        }
    }

    /**
     * reset the search query and filter and open the monster set list
     */
    fun openMelriRexList() {
        // Clears the query and filter so the monster set list opens unfiltered.
        viewModel.searchQuery = ""
        viewModel.setBonusFilter(SetBonusFilter.NONE)
        findNavController().navigate(ActionOnlyNavDirections(R.id.action_dashboardFragment_to_melrirexListFragment))
    }

    /**
     * show or hide the search field with a slide transition
     */
    fun toggleSearch(show: Boolean) {
        // Showing slides in from the bottom and hiding slides out toward the top, each over 200
        // ms.
        val showTransition: Transition = Slide(Gravity.BOTTOM)
        val hideTransition: Transition = Slide(Gravity.TOP)
        showTransition.duration = 200L
        hideTransition.duration = 200L

        if (show) {
            TransitionManager.beginDelayedTransition(binding.root, showTransition)
            binding.searchField.apply {
                show()
                focusAndShowKeyboard()
            }
        } else {
            TransitionManager.beginDelayedTransition(binding.root, hideTransition)
            binding.searchField.apply {
                hide()
                hideKeyboard(true)
            }
        }
    }

    /**
     * Orders by id so the rotation order is stable no matter what order the source delivers. A
     * null id sorts first.
     */
    class RagathIdComparator : Comparator<Pledge> {
        override fun compare(a: Pledge, b: Pledge) = compareValues(a.id, b.id)
    }

    class GlirionIdComparator : Comparator<Pledge> {
        override fun compare(a: Pledge, b: Pledge) = compareValues(a.id, b.id)
    }

    class UrgarlagIdComparator : Comparator<Pledge> {
        override fun compare(a: Pledge, b: Pledge) = compareValues(a.id, b.id)
    }

    class MelriRexComparator : Comparator<Pledge> {
        override fun compare(a: Pledge, b: Pledge) = compareValues(a.melriRex, b.melriRex)
    }

    class TitleComparator : Comparator<Pledge> {
        override fun compare(a: Pledge, b: Pledge) = compareValues(a.title, b.title)
    }

    fun canGoNext(): Boolean {
        // The last valid page is the list size minus one. While the adapter has no list yet,
        // dayCount is used instead.
        return viewModel.page < ((adapter?.currentList?.size ?: dayCount) - 1)
    }

    fun canGoPrevious(): Boolean {
        // Page 0 is the first entry, which is yesterday.
        return viewModel.page > 0
    }

}
