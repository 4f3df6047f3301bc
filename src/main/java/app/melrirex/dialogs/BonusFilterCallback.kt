package app.melrirex.dialogs

import de.taldavo.esopledges.R
import de.taldavo.esopledges.api.models.Pledge
import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment
import de.taldavo.esopledges.databinding.FragmentMelrirexListBinding
import java.util.Locale
import de.taldavo.esopledges.shared.utils.log as logMessage

/**
 * Filter callback built once with its match keywords; invoking it with a SetBonusFilter narrows
 * the fragment's pledge list and relabels the secondary button.
 */
class BonusFilterCallback(fragment: MelriRexListFragment, binding: FragmentMelrirexListBinding, keyword3: String, keyword3Alt: String, keyword4: String, keyword1: String, keyword2: String, keyword5: String, keyword6: String,
                      keyword7: String, keyword8: String, keyword9: String, keyword10: String, keyword11: String, keyword11Alt: String, keyword13: String, keyword14: String, keyword15: String) :
    (SetBonusFilter) -> Unit {


    private val fragment = fragment
    private val binding = binding
    private val keyword1 = keyword1
    private val keyword2 = keyword2
    private val keyword3 = keyword3
    private val keyword3Alt = keyword3Alt
    private val keyword4 = keyword4
    private val keyword5 = keyword5
    private val keyword6 = keyword6
    private val keyword7 = keyword7
    private val keyword8 = keyword8
    private val keyword9 = keyword9
    private val keyword10 = keyword10
    private val keyword11 = keyword11
    private val keyword11Alt = keyword11Alt
    private val keyword13 = keyword13
    private val keyword14 = keyword14
    private val keyword15 = keyword15


    /**
     * The view model's pledge list is cleared before filtering, so any exception after this point
     * leaves the list empty rather than restored.
     */
    override fun invoke(bonus: SetBonusFilter) {
        try {
            MelriRexListFragment.getViewModelOf(fragment).setBonusFilter(bonus)
            MelriRexListFragment.getViewModelOf(fragment).pledges.clear()
            val viewModel = MelriRexListFragment.getViewModelOf(fragment)
            // Matches only the text before the first "(2"; a pledge without bonus text matches no
            // bonus.
            val languageParser: (pledge: Pledge) -> Boolean = { pledge ->
                val bonusText = (pledge.melriRexBoni ?: "").substringBefore("(2").lowercase(Locale.getDefault())
                val prefix = "${fragment.getString(R.string.set_list_filter_button_title_prefix)} "
                // filter options are told apart by position; the first one keeps every pledge
                when (bonus.ordinal) {
                    1 -> {
                        // The button label is set again for every pledge tested; an empty source
                        // list leaves the label unchanged.
                        binding.secondaryButton.setText(prefix + keyword1)
                        bonusText.contains(keyword1.toLowerCase(Locale.getDefault()))
                    }
                    2 -> {
                        binding.secondaryButton.setText(prefix + keyword2)
                        bonusText.contains(keyword2.toLowerCase(Locale.getDefault()))
                    }
                    3 -> {
                        binding.secondaryButton.setText(prefix + keyword3)
                        bonusText.contains(keyword3.toLowerCase(Locale.getDefault())) ||
                                bonusText.contains(keyword3Alt.toLowerCase(Locale.getDefault()))

                    }
                    4 -> {
                        binding.secondaryButton.setText(prefix + keyword4)
                        // Accepts keyword3Alt as well as keyword4, so pledges matching keyword3Alt
                        // appear under both filter 3 and filter 4.
                        bonusText.contains(keyword4.toLowerCase(Locale.getDefault())) ||
                                bonusText.contains(keyword3Alt.toLowerCase(Locale.getDefault()))

                    }
                    5 -> {
                        binding.secondaryButton.setText(prefix + keyword5)
                        bonusText.contains(keyword5.toLowerCase(Locale.getDefault()))
                    }
                    6 -> {
                        binding.secondaryButton.setText(prefix + keyword6)
                        bonusText.contains(keyword6.toLowerCase(Locale.getDefault()))
                    }
                    7 -> {
                        binding.secondaryButton.setText(prefix + keyword7)
                        bonusText.contains(keyword7.toLowerCase(Locale.getDefault()))
                    }
                    8 -> {
                        binding.secondaryButton.setText(prefix + keyword8)
                        bonusText.contains(keyword8.toLowerCase(Locale.getDefault()))
                    }
                    9 -> {
                        binding.secondaryButton.setText(prefix + keyword9)
                        bonusText.contains(keyword9.toLowerCase(Locale.getDefault()))
                    }
                    10 -> {
                        binding.secondaryButton.setText(prefix + keyword10)
                        bonusText.contains(keyword10.toLowerCase(Locale.getDefault()))
                    }
                    11 -> {
                        binding.secondaryButton.setText(prefix + keyword11)
                        // Excludes texts that also contain keyword11Alt, so filters 11 and 12
                        // never return the same pledge.
                        bonusText.contains(keyword11.toLowerCase(Locale.getDefault())) &&
                                !bonusText.contains(keyword11Alt.toLowerCase(Locale.getDefault()))

                    }
                    // Labels the button with keyword11Alt; keyword12 does not exist, so this
                    // option reuses the alternate of 11.
                    12 -> {
                        binding.secondaryButton.setText(prefix + keyword11Alt)
                        bonusText.contains(keyword11Alt.toLowerCase(Locale.getDefault()))
                    }
                    13 -> {
                        binding.secondaryButton.setText(prefix + keyword13)
                        bonusText.contains(keyword13.toLowerCase(Locale.getDefault()))
                    }
                    14 -> {
                        binding.secondaryButton.setText(prefix + keyword14)
                        bonusText.contains(keyword14.toLowerCase(Locale.getDefault()))
                    }
                    15 -> {
                        binding.secondaryButton.setText(prefix + keyword15)
                        bonusText.contains(keyword15.toLowerCase(Locale.getDefault()))
                    }
                    else -> true
                }
            }
            // Filters the fragment's current list, so applying a second filter narrows the result
            // of the first rather than the full set.
            viewModel.setPledges(ArrayList(MelriRexListFragment.getPledges(fragment).filter(languageParser)))
            // The two branches differ only in dungeon grouping and the log tag; both switch the
            // adapter into notification mode.
            if (viewModel.sortBySet) {
                MelriRexListFragment.getAdapter(fragment)?.setGroupBySet(true)
                MelriRexListFragment.getAdapter(fragment)?.setNotificationMode(true)
                // The adapter and the fragment receive the same list object from the view model,
                // so later changes to it reach both.
                MelriRexListFragment.getAdapter(fragment)?.submitList(viewModel.pledges)
                MelriRexListFragment.setPledges(fragment, viewModel.pledges)
                // Logs the size read back from the fragment after setPledges, i.e. the filtered
                // count.
                logMessage("sortByBonus > Set [${MelriRexListFragment.getPledges(fragment).size}]")
            } else {
                MelriRexListFragment.getAdapter(fragment)?.setGroupBySet(false)
                MelriRexListFragment.getAdapter(fragment)?.setNotificationMode(true)
                MelriRexListFragment.getAdapter(fragment)?.submitList(viewModel.pledges)
                MelriRexListFragment.setPledges(fragment, viewModel.pledges)
                logMessage("sortByBonus > Dungeon [${MelriRexListFragment.getPledges(fragment).size}]")
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
