/*
 * Narrows a pledge list to the pledges whose set-bonus text contains a chosen stat keyword, then
 * pushes the result to the list screen. The class is a function object. It is built once with a
 * fragment, its view binding and one keyword per stat. Each invoke passes the filter to the
 * fragment's view model and tests the fragment's current pledges against the keyword. The
 * surviving pledges go to the view model, the adapter and back to the fragment. The filter button
 * label is rewritten from inside that test.
 */
package app.melrirex.dialogs

import de.taldavo.esopledges.R
import de.taldavo.esopledges.api.models.Pledge
import de.taldavo.esopledges.components.melrirex_list.MelriRexListFragment
import de.taldavo.esopledges.databinding.FragmentMelrirexListBinding
import java.util.Locale
import de.taldavo.esopledges.shared.utils.log

/**
 * Filter callback built once with its match keywords; invoking it with a SetBonusFilter narrows
 * the fragment's pledge list and relabels the filter button.
 */
class BonusFilterCallback(fragment: MelriRexListFragment, binding: FragmentMelrirexListBinding, weaponDamage: String, weaponAndSpellDamage: String, spellDamage: String, weaponCrit: String, spellCrit: String, maxStamina: String, maxMagicka: String,
                          maxHealth: String, staminaRecovery: String, magickaRecovery: String, healthRecovery: String, armor: String, physicalPen: String, spellPen: String, healingDone: String, healingTaken: String) :
    (SetBonusFilter) -> Unit {


    /**
     * Both source and target of the pledge list: getPledges reads from it and setPledges writes
     * the narrowed list back.
     */
    private val fragment = fragment
    private val binding = binding
    /**
     * Each keyword does two jobs: lowercased, it is the substring searched for, and unchanged, it
     * is appended to the button prefix as the label.
     */
    private val weaponCrit = weaponCrit
    private val spellCrit = spellCrit
    private val weaponDamage = weaponDamage
    private val weaponAndSpellDamage = weaponAndSpellDamage
    private val spellDamage = spellDamage
    private val maxStamina = maxStamina
    private val maxMagicka = maxMagicka
    private val maxHealth = maxHealth
    private val staminaRecovery = staminaRecovery
    private val magickaRecovery = magickaRecovery
    private val healthRecovery = healthRecovery
    private val armor = armor
    private val physicalPen = physicalPen
    private val spellPen = spellPen
    private val healingDone = healingDone
    private val healingTaken = healingTaken


    /**
     * Steps run in order: store the filter, clear the view model's list, filter, then refresh the
     * adapter. No result is returned.
     */
    override fun invoke(bonus: SetBonusFilter) {
        // Any exception thrown by these steps ends the call silently, and the steps already done
        // stay in effect.
        try {
            MelriRexListFragment.getViewModelOf(fragment).setBonusFilter(bonus)
            MelriRexListFragment.getViewModelOf(fragment).pledges.clear()
            // Looks up the same accessor a third time. Later steps use this local for the sort
            // flag and the new list.
            val viewModel = MelriRexListFragment.getViewModelOf(fragment)
            // Matches only the text before the first "(2"; a pledge without bonus text matches no
            // bonus.
            val matchesBonus: (pledge: Pledge) -> Boolean = { pledge ->
                val bonusText = (pledge.melriRexBoni ?: "").substringBefore("(2").lowercase(Locale.getDefault())
                val prefix = "${fragment.getString(R.string.set_list_filter_button_title_prefix)} "
                // NONE keeps every pledge
                when (bonus) {
                    // The label is set again for every pledge tested. With an empty source list it
                    // is never set, and the else branch never sets it at all.
                    SetBonusFilter.WEAPON_CRIT -> {
                        binding.filterButton.setText(prefix + weaponCrit)
                        // Case is ignored because both sides are lowercased with the default
                        // locale. For example, text "Foo Bar (2 items) Baz" becomes "foo bar ", so
                        // the keyword "BAR" matches and "Baz" does not.
                        bonusText.contains(weaponCrit.toLowerCase(Locale.getDefault()))
                    }
                    SetBonusFilter.SPELL_CRIT -> {
                        binding.filterButton.setText(prefix + spellCrit)
                        bonusText.contains(spellCrit.toLowerCase(Locale.getDefault()))
                    }
                    SetBonusFilter.WEAPON_DMG -> {
                        binding.filterButton.setText(prefix + weaponDamage)
                        // Also accepts weaponAndSpellDamage, mirroring the SPELL_DMG branch.
                        bonusText.contains(weaponDamage.toLowerCase(Locale.getDefault())) ||
                                bonusText.contains(weaponAndSpellDamage.toLowerCase(Locale.getDefault()))

                    }
                    SetBonusFilter.SPELL_DMG -> {
                        binding.filterButton.setText(prefix + spellDamage)
                        // Accepts weaponAndSpellDamage as well as spellDamage, so pledges matching it
                        // appear under both WEAPON_DMG and SPELL_DMG.
                        bonusText.contains(spellDamage.toLowerCase(Locale.getDefault())) ||
                                bonusText.contains(weaponAndSpellDamage.toLowerCase(Locale.getDefault()))

                    }
                    SetBonusFilter.MAX_STAMINA -> {
                        binding.filterButton.setText(prefix + maxStamina)
                        bonusText.contains(maxStamina.toLowerCase(Locale.getDefault()))
                    }
                    SetBonusFilter.MAX_MAGICKA -> {
                        binding.filterButton.setText(prefix + maxMagicka)
                        bonusText.contains(maxMagicka.toLowerCase(Locale.getDefault()))
                    }
                    SetBonusFilter.MAX_HEALTH -> {
                        binding.filterButton.setText(prefix + maxHealth)
                        bonusText.contains(maxHealth.toLowerCase(Locale.getDefault()))
                    }
                    SetBonusFilter.STAMINA_RECOVERY -> {
                        binding.filterButton.setText(prefix + staminaRecovery)
                        bonusText.contains(staminaRecovery.toLowerCase(Locale.getDefault()))
                    }
                    SetBonusFilter.MAGICKA_RECOVERY -> {
                        binding.filterButton.setText(prefix + magickaRecovery)
                        bonusText.contains(magickaRecovery.toLowerCase(Locale.getDefault()))
                    }
                    SetBonusFilter.HEALTH_RECOVERY -> {
                        binding.filterButton.setText(prefix + healthRecovery)
                        bonusText.contains(healthRecovery.toLowerCase(Locale.getDefault()))
                    }
                    SetBonusFilter.ARMOR -> {
                        binding.filterButton.setText(prefix + armor)
                        // Excludes texts that also contain physicalPen, so ARMOR and PHYSICAL_PEN
                        // never return the same pledge.
                        bonusText.contains(armor.toLowerCase(Locale.getDefault())) &&
                                !bonusText.contains(physicalPen.toLowerCase(Locale.getDefault()))

                    }
                    // Has no armor exclusion, so a text containing both keywords shows up here and
                    // not under ARMOR.
                    SetBonusFilter.PHYSICAL_PEN -> {
                        binding.filterButton.setText(prefix + physicalPen)
                        bonusText.contains(physicalPen.toLowerCase(Locale.getDefault()))
                    }
                    SetBonusFilter.SPELL_PEN -> {
                        binding.filterButton.setText(prefix + spellPen)
                        bonusText.contains(spellPen.toLowerCase(Locale.getDefault()))
                    }
                    SetBonusFilter.HEALING_DONE -> {
                        binding.filterButton.setText(prefix + healingDone)
                        bonusText.contains(healingDone.toLowerCase(Locale.getDefault()))
                    }
                    SetBonusFilter.HEALING_TAKEN -> {
                        binding.filterButton.setText(prefix + healingTaken)
                        bonusText.contains(healingTaken.toLowerCase(Locale.getDefault()))
                    }
                    else -> true
                }
            }
            // Filters the fragment's list, not viewModel.pledges, which was just cleared. The
            // result is wrapped in a new ArrayList before it is handed over.
            viewModel.setPledges(ArrayList(MelriRexListFragment.getPledges(fragment).filter(matchesBonus)))
            // The two branches differ only in the group-by-set flag passed to the adapter and in
            // the log tag.
            if (viewModel.sortBySet) {
                // The adapter is nullable. When it is absent, these three calls are skipped, but
                // the view model and the fragment are still updated.
                MelriRexListFragment.getAdapter(fragment)?.setGroupBySet(true)
                MelriRexListFragment.getAdapter(fragment)?.setNotificationMode(true)
                MelriRexListFragment.getAdapter(fragment)?.submitList(viewModel.pledges)
                // Writes the narrowed list back into the fragment, so the getPledges call in the
                // next log line reports the filtered count. A later invoke filters from this
                // narrowed list.
                MelriRexListFragment.setPledges(fragment, viewModel.pledges)
                log("sortByBonus > Set [${MelriRexListFragment.getPledges(fragment).size}]")
            } else {
                MelriRexListFragment.getAdapter(fragment)?.setGroupBySet(false)
                MelriRexListFragment.getAdapter(fragment)?.setNotificationMode(true)
                MelriRexListFragment.getAdapter(fragment)?.submitList(viewModel.pledges)
                MelriRexListFragment.setPledges(fragment, viewModel.pledges)
                log("sortByBonus > Dungeon [${MelriRexListFragment.getPledges(fragment).size}]")
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
