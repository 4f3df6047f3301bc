/*
 * Turns a clicked radio button's text into a SetBonusFilter and stores it on the owning
 * BonusFilterDialog. The dialog builds one instance per radio button, passing that button's text
 * and the fifteen localized bonus names it read in onCreate; onClick compares the text with each
 * name in turn. Only selectedFilter changes here; the apply button reports the choice later.
 */
package app.melrirex.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BonusRadioClickListener implements View.OnClickListener {
    /**
     * The fifteen name fields hold the localized strings, the same for every listener of one
     * dialog; onClick pairs each with one SetBonusFilter constant.
     */
    public final String $armor;
    public final String $healingDone;
    public final String $healingTaken;
    public final String $healthRecovery;
    public final String $magickaRecovery;
    public final String $maxHealth;
    public final String $maxMagicka;
    public final String $maxStamina;
    public final String $physicalPen;
    public final String $spellCrit;
    public final String $spellDamage;
    public final String $spellPen;
    public final String $staminaRecovery;
    /**
     * Text of the radio button this listener belongs to, the value being classified.
     */
    public final String $text;
    public final String $weaponCrit;
    public final String $weaponDamage;
    /**
     * Dialog whose selectedFilter a click overwrites.
     */
    public final BonusFilterDialog filterDialog;

    /**
     * Stores the captured values without checks; a null only surfaces when onClick runs.
     */
    public BonusRadioClickListener(BonusFilterDialog bonusFilterDialog, String text, String spellDamage, String weaponDamage, String maxStamina, String maxMagicka, String maxHealth, String weaponCrit, String spellCrit, String staminaRecovery, String magickaRecovery, String healthRecovery, String armor, String physicalPen, String spellPen, String healingDone, String healingTaken) {
        this.filterDialog = bonusFilterDialog;
        this.$text = text;
        this.$spellDamage = spellDamage;
        this.$weaponDamage = weaponDamage;
        this.$maxStamina = maxStamina;
        this.$maxMagicka = maxMagicka;
        this.$maxHealth = maxHealth;
        this.$weaponCrit = weaponCrit;
        this.$spellCrit = spellCrit;
        this.$staminaRecovery = staminaRecovery;
        this.$magickaRecovery = magickaRecovery;
        this.$healthRecovery = healthRecovery;
        this.$armor = armor;
        this.$physicalPen = physicalPen;
        this.$spellPen = spellPen;
        this.$healingDone = healingDone;
        this.$healingTaken = healingTaken;
    }

    @Override
    public final void onClick(View view) {
        // Values are copied into locals and then checked; any null makes the Intrinsics check
        // throw before a filter is chosen.
        BonusFilterDialog bonusFilterDialog = this.filterDialog;
        String text = this.$text;
        String spellDamage = this.$spellDamage;
        String weaponDamage = this.$weaponDamage;
        String maxStamina = this.$maxStamina;
        String maxMagicka = this.$maxMagicka;
        String maxHealth = this.$maxHealth;
        String weaponCrit = this.$weaponCrit;
        String spellCrit = this.$spellCrit;
        String staminaRecovery = this.$staminaRecovery;
        String magickaRecovery = this.$magickaRecovery;
        String healthRecovery = this.$healthRecovery;
        String armor = this.$armor;
        String physicalPen = this.$physicalPen;
        String spellPen = this.$spellPen;
        String healingDone = this.$healingDone;
        String healingTaken = this.$healingTaken;
        Intrinsics.checkNotNullParameter(bonusFilterDialog, "this$0");
        Intrinsics.checkNotNullParameter(text, "$text");
        Intrinsics.checkNotNullParameter(spellDamage, "$spellDamage");
        Intrinsics.checkNotNullParameter(weaponDamage, "$weaponDamage");
        Intrinsics.checkNotNullParameter(maxStamina, "$maxStamina");
        Intrinsics.checkNotNullParameter(maxMagicka, "$maxMagicka");
        Intrinsics.checkNotNullParameter(maxHealth, "$maxHealth");
        Intrinsics.checkNotNullParameter(weaponCrit, "$weaponCrit");
        Intrinsics.checkNotNullParameter(spellCrit, "$spellCrit");
        Intrinsics.checkNotNullParameter(staminaRecovery, "$staminaRecovery");
        Intrinsics.checkNotNullParameter(magickaRecovery, "$magickaRecovery");
        Intrinsics.checkNotNullParameter(healthRecovery, "$healthRecovery");
        Intrinsics.checkNotNullParameter(armor, "$armor");
        Intrinsics.checkNotNullParameter(physicalPen, "$physicalPen");
        Intrinsics.checkNotNullParameter(spellPen, "$spellPen");
        Intrinsics.checkNotNullParameter(healingDone, "$healingDone");
        // The chain below tests the names in order, from spell damage through weapon damage, max
        // stamina and onward; the first exact, case-sensitive match wins, so if two names had the
        // same text the earlier filter would be chosen. Example: a text equal to the
        // one_piece_bonus_1 string fails the spellDamage test, matches weaponDamage and yields
        // WEAPON_DMG.
        Intrinsics.checkNotNullParameter(healingTaken, "$healingTaken");
        // Map the clicked bonus text to its filter; unknown texts select no filter.
        bonusFilterDialog.selectedFilter = Intrinsics.areEqual(text, spellDamage) ? SetBonusFilter.SPELL_DMG : Intrinsics.areEqual(text, weaponDamage) ? SetBonusFilter.WEAPON_DMG : Intrinsics.areEqual(text, maxStamina) ? SetBonusFilter.MAX_STAMINA : Intrinsics.areEqual(text, maxMagicka) ? SetBonusFilter.MAX_MAGICKA : Intrinsics.areEqual(text, maxHealth) ? SetBonusFilter.MAX_HEALTH : Intrinsics.areEqual(text, weaponCrit) ? SetBonusFilter.WEAPON_CRIT : Intrinsics.areEqual(text, spellCrit) ? SetBonusFilter.SPELL_CRIT : Intrinsics.areEqual(text, staminaRecovery) ? SetBonusFilter.STAMINA_RECOVERY : Intrinsics.areEqual(text, magickaRecovery) ? SetBonusFilter.MAGICKA_RECOVERY : Intrinsics.areEqual(text, healthRecovery) ? SetBonusFilter.HEALTH_RECOVERY : Intrinsics.areEqual(text, armor) ? SetBonusFilter.ARMOR : Intrinsics.areEqual(text, physicalPen) ? SetBonusFilter.PHYSICAL_PEN : Intrinsics.areEqual(text, spellPen) ? SetBonusFilter.SPELL_PEN : Intrinsics.areEqual(text, healingDone) ? SetBonusFilter.HEALING_DONE : Intrinsics.areEqual(text, healingTaken) ? SetBonusFilter.HEALING_TAKEN : SetBonusFilter.NONE;
    }
}
