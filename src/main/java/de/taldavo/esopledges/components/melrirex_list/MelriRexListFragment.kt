/*
 * Shows pledges in a RecyclerView, grouped by set or by dungeon according to the sortBySet flag of
 * the shared DashboardViewModel, with search, grouping toggles and a one-piece set bonus filter.
 * onCreateView inflates the binding, and onViewCreated builds the bonus strings, wires listeners
 * that are handed this fragment, creates the adapter and fills it. The list comes from
 * viewModel.pledges when a bonus filter is active and that list is non-empty, and otherwise from
 * the full grouped list. The view model keeps the filter, the grouping and the button text saved
 * in onPause, so a recreated view shows the same state. The companion exposes the fragment's
 * pledges, view model and adapter as static methods for Java callers.
 */
package de.taldavo.esopledges.components.melrirex_list

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.taldavo.esopledges.R
import de.taldavo.esopledges.api.models.Pledge
import app.dashboard.DashboardViewModel
import app.billing.BaseFragment
import app.melrirex.dialogs.SortByDungeonClickListener
import app.melrirex.dialogs.SortBySetClickListener
import app.melrirex.dialogs.MelriRexAdapter
import app.melrirex.dialogs.MelriRexDialog
import app.melrirex.dialogs.MelriRexScrollListener
import app.melrirex.dialogs.NavigateToSettingsLambda
import app.melrirex.dialogs.OpenFilterDialogListener
import app.melrirex.dialogs.SearchFocusChangeListener
import app.melrirex.dialogs.ClearFilterClickListener
import app.melrirex.dialogs.SearchTextWatcher
import app.melrirex.dialogs.SetBonusFilter
import app.melrirex.dialogs.BonusFilterCallback
import app.melrirex.dialogs.ShowPledgeDialogLambda
import de.taldavo.esopledges.core.main.MainActivity
import de.taldavo.esopledges.databinding.FragmentMelrirexListBinding
import de.taldavo.esopledges.shared.utils.autoCleared

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import java.util.ArrayList
import de.taldavo.esopledges.shared.utils.log

@SuppressLint("UseRequireInsteadOfGet")
class MelriRexListFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so its state outlives this
     * fragment's view and is shared with other fragments of that activity.
     */
    val viewModel: DashboardViewModel by sharedViewModel()

    /**
     * Stays null until onViewCreated runs; resetFilter calls it through ?., so before that it
     * changes only the view model and the filter button.
     */
    @JvmField var adapter: MelriRexAdapter? = null

    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var dialog: MelriRexDialog? = null

    /**
     * Assigned in onCreateView; resetFilter and onPause read it, so both rely on a view having
     * been created.
     */
    var binding: FragmentMelrirexListBinding by autoCleared()

    /// this is the pledges as displayed on the view
    @JvmField var pledges: ArrayList<Pledge> = ArrayList()

    @JvmField val handler = Handler()

    /**
     * Refilled on every onViewCreated, so a recreated view does not append duplicates.
     */
    @JvmField val bonusTitles: ArrayList<String> = ArrayList()

    /* ----------------------------------------------------------------------------------- */

    /**
     * reset the filter and display the original list of pledges
     * */
    fun resetFilter() {
        // Clearing viewModel.pledges together with resetting the filter means a later
        // onViewCreated takes the unfiltered branch.
        viewModel.bonusFilter = SetBonusFilter.NONE
        viewModel.pledges.clear()

        binding.filterButton.text = getString(R.string.set_list_filter_button_title)

        // When sortBySet is true the list is grouped by set; otherwise it is grouped by dungeon.
        // The sort buttons in onViewCreated use the same mapping.
        if (viewModel.sortBySet) {
            pledges = viewModel.getPledgesBySet()
            // The adapter gets its own copy, so a later change to the `pledges` list does not
            // alter the list the adapter was given.
            val tmpList = ArrayList<Pledge>()
            tmpList.addAll(pledges)
            adapter?.setGroupBySet(true)
            adapter?.submitList(tmpList)

            log("sortBySet() [" + tmpList.size + "]")
        } else {
            pledges = viewModel.getPledgesByDungeon()
            val tmpList = ArrayList<Pledge>()
            tmpList.addAll(pledges)
            adapter?.setGroupBySet(false)
            adapter?.submitList(tmpList)

            log("sortByDungeon() [" + tmpList.size + "]")
        }
    }

    /* ----------------------------------------------------------------------------------- */

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentMelrirexListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /* ----------------------------------------------------------------------------------- */

    override fun onPause() {
        super.onPause()

        // The button text is kept as filterButtonText and restored in onViewCreated. When no filter is
        // active it is just the default title.
        viewModel.filterButtonText = binding.filterButton.text.toString()
        // If no dialog is set, ?. skips the dismiss.
        dialog?.dismiss()
    }

    /* ----------------------------------------------------------------------------------- */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only 15 of these locals are used, to build bonusTitles in a display order that differs
        // from the resource numbering.
        val spellDamage = getString(R.string.one_piece_bonus_0)
        val weaponDamage = getString(R.string.one_piece_bonus_1)
        val maxStamina = getString(R.string.one_piece_bonus_2)
        val maxMagicka = getString(R.string.one_piece_bonus_3)
        val maxHealth = getString(R.string.one_piece_bonus_4)
        val weaponCrit = getString(R.string.one_piece_bonus_5)
        val spellCrit = getString(R.string.one_piece_bonus_6)
        val staminaRecovery = getString(R.string.one_piece_bonus_7)
        val magickaRecovery = getString(R.string.one_piece_bonus_8)
        val healthRecovery = getString(R.string.one_piece_bonus_9)
        val armor = getString(R.string.one_piece_bonus_10)
        val physicalPen = getString(R.string.one_piece_bonus_11)
        val spellPen = getString(R.string.one_piece_bonus_12)
        val healingDone = getString(R.string.one_piece_bonus_13)
        val healingTaken = getString(R.string.one_piece_bonus_14)
        getString(R.string.one_piece_bonus_15)
        /* ----------------------------------------------------- */

        bonusTitles.clear()
        // Resulting order: the three max stats, the three recoveries, weapon and spell damage,
        // weapon and spell crit, armor, physical and spell penetration, then healing done and
        // taken. Bonus 15 is left out.
        bonusTitles.add(maxStamina)
        bonusTitles.add(maxMagicka)
        bonusTitles.add(maxHealth)
        bonusTitles.add(staminaRecovery)
        bonusTitles.add(magickaRecovery)
        bonusTitles.add(healthRecovery)
        bonusTitles.add(weaponDamage)
        bonusTitles.add(spellDamage)
        bonusTitles.add(weaponCrit)
        bonusTitles.add(spellCrit)
        bonusTitles.add(armor)
        bonusTitles.add(physicalPen)
        bonusTitles.add(spellPen)
        bonusTitles.add(healingDone)
        bonusTitles.add(healingTaken)

        /* ----------------------------------------------------- */

        val setBonus = arrayOf(
            getString(R.string.one_piece_bonus_0),
            getString(R.string.one_piece_bonus_1),
            getString(R.string.one_piece_bonus_2),
            getString(R.string.one_piece_bonus_3),
            getString(R.string.one_piece_bonus_4),
            getString(R.string.one_piece_bonus_5),
            getString(R.string.one_piece_bonus_6),
            getString(R.string.one_piece_bonus_7),
            getString(R.string.one_piece_bonus_8),
            getString(R.string.one_piece_bonus_9),
            getString(R.string.one_piece_bonus_10),
            getString(R.string.one_piece_bonus_11),
            getString(R.string.one_piece_bonus_12),
            getString(R.string.one_piece_bonus_13),
            getString(R.string.one_piece_bonus_14),
            getString(R.string.one_piece_bonus_15)
        )

        /* ----------------------------------------------------- */

        binding.let { bind ->

            val activityViewModel = (activity as MainActivity).viewModel
            // If isUserAllowed has no value yet, the user is treated as not a member.
            val isMember = activityViewModel.isUserAllowed.value ?: false

            if (!isMember) {
                // Non-members see the preview title, shown in the creme color.
                bind.listTitle.text = getString(R.string.monster_set_list_title_preview)
                // without a context the listeners below are not set up
                bind.listTitle.setTextColor(ContextCompat.getColor(this.context ?: return@let, R.color.creme))
            }

            // This listener, the sort listeners and the filter listeners all receive this
            // fragment, and the companion accessors expose its pledges, view model and adapter.
            bind.melriRexListSearchField.addTextChangedListener(SearchTextWatcher(this))

            bind.melriRexListSearchField.onFocusChangeListener = SearchFocusChangeListener(this)

            // Exactly one sort button is checked, and it mirrors sortBySet.
            bind.sortBySetButton.isChecked = viewModel.sortBySet
            // Setting both buttons from the same flag keeps them opposite each other.
            bind.sortByDungeonButton.isChecked = !viewModel.sortBySet

            bind.sortBySetButton.setOnClickListener(SortBySetClickListener(this))

            bind.sortByDungeonButton.setOnClickListener(SortByDungeonClickListener(this))

            // BonusFilterCallback takes all 16 bonus strings in a fixed, non-sequential order: 1, 15,
            // 0, 5, 6, 2, 3, 4, then 7 to 14. Its parameters match by position, so the indices
            // must not be sorted.
            val filter = BonusFilterCallback(
                this,
                bind,
                setBonus[1],
                setBonus[15],

                setBonus[0],
                setBonus[5],
                setBonus[6],
                setBonus[2],

                setBonus[3],
                setBonus[4],
                setBonus[7],
                setBonus[8],
                setBonus[9],
                setBonus[10],
                setBonus[11],
                setBonus[12],
                setBonus[13],
                setBonus[14]
            )

            // The filter dialog listener gets the callback built above together with the binding.
            bind.filterButton.setOnClickListener(OpenFilterDialogListener(this, filter, bind))

            // The clear button listener receives the fragment as well; resetFilter is the public
            // method that restores the unfiltered list.
            bind.clearFilterButton.setOnClickListener(ClearFilterClickListener(this, bind))

        }

        /* ----------------------------------------------------- */

        val showPledgeDialogLambda = ShowPledgeDialogLambda(this)

        // Membership is read again outside the let block, so the adapter is still created when
        // that block returns early for lack of a context.
        val activityViewModel = (activity as MainActivity).viewModel
        val isMember = activityViewModel.isUserAllowed.value ?: false

        // context!! throws if the fragment has no context at this point.
        val linearLayoutManager = WrapContentLinearLayoutManager(
            context!!,
            RecyclerView.VERTICAL,
            false
        )

        adapter = MelriRexAdapter(
            showPledgeDialogLambda,
            isMember,
            NavigateToSettingsLambda(this)
        )

        // The same listener chain is attached on every onViewCreated, because each recreated view
        // has a new RecyclerView.
        recyclerView = binding.melriRexRecycler
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = adapter
        // The scroll listener is handed the fragment as well.
        recyclerView?.addOnScrollListener(MelriRexScrollListener(this))

        // For example, with sortBySet false, a bonus filter set and 12 pledges in
        // viewModel.pledges, the adapter shows those 12 grouped by dungeon under the saved button
        // text. With the filter set but an empty list, the else branch shows the full list and
        // resets the title.
        if ((viewModel.bonusFilter != SetBonusFilter.NONE) && !viewModel.pledges.isNullOrEmpty()) {

            val filterButtonText = viewModel.filterButtonText

            binding.filterButton.text =
                if (filterButtonText.isNullOrEmpty()) {
                    // An empty or missing saved text falls back to the default title.
                    getString(R.string.set_list_filter_button_title)
                } else {
                    filterButtonText
                }

            if (viewModel.sortBySet) {
                adapter?.setGroupBySet(true)
                // notificationMode is set only when a filtered list is restored, not in the
                // unfiltered branch.
                adapter?.notificationMode = true

                val list: List<Pledge> = viewModel.pledges
                adapter?.submitList(list)

                // Here `pledges`, viewModel.pledges and the list given to the adapter are one
                // instance, unlike in resetFilter, which copies the list.
                pledges = viewModel.pledges
                log("sortByBonus > Set [" + pledges.size + "]")

            } else {
                adapter?.setGroupBySet(false)
                adapter?.notificationMode = true

                val list: List<Pledge> = viewModel.pledges
                adapter?.submitList(list)

                pledges = viewModel.pledges
                log("sortByBonus > Dungeon [" + pledges.size + "]")
            }

        } else {
            binding.filterButton.text = getString(R.string.set_list_filter_button_title)

            if (viewModel.sortBySet) {
                adapter?.setGroupBySet(true)

                val list: List<Pledge> = viewModel.getPledgesBySet()
                adapter?.submitList(list)

                // getPledgesBySet is called a second time here, so the adapter's list and
                // `pledges` may be different instances.
                pledges = viewModel.getPledgesBySet()
                log("sortBySet() [" + pledges.size + "]")
            } else {
                adapter?.setGroupBySet(false)

                val list: List<Pledge> = viewModel.getPledgesByDungeon()
                adapter?.submitList(list)

                pledges = viewModel.getPledgesByDungeon()
                log("sortByDungeon() [" + pledges.size + "]")
            }
        }
    }

    /* ----------------------------------------------------------------------------------- */

    /// swallows the IndexOutOfBoundsException a RecyclerView may throw while laying out
    class WrapContentLinearLayoutManager(
        context: Context,
        @RecyclerView.Orientation orientation: Int,
        reverseLayout: Boolean
    ) : LinearLayoutManager(context, orientation, reverseLayout) {

        /**
         * Only IndexOutOfBoundsException is caught, and it ends the layout pass early; any other
         * exception propagates.
         */
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                log("meet a IOOBE in RecyclerView")
            }
        }
    }

    companion object {

        /**
         * All four accessors read or write the fragment's fields directly, with no extra logic.
         */
        @JvmStatic
        fun getPledges(fragment: MelriRexListFragment): ArrayList<Pledge> {
            return fragment.pledges
        }

        @JvmStatic
        fun getViewModelOf(fragment: MelriRexListFragment): DashboardViewModel {
            return fragment.viewModel
        }

        /**
         * This replaces only the fragment's reference; the adapter keeps whatever list it was last
         * given.
         */
        @JvmStatic
        fun setPledges(fragment: MelriRexListFragment, pledges: ArrayList<Pledge>) {
            fragment.pledges = pledges
        }

        @JvmStatic
        fun getAdapter(fragment: MelriRexListFragment): MelriRexAdapter? {
            return fragment.adapter
        }
    }

}
