package app.melrirex.dialogs;

import android.view.View;

/**
 * Radio button listener that maps its own label to a SetBonusFilter by comparing it with the
 * fifteen localized bonus texts.
 */
public final class BonusRadioClickListener implements View.OnClickListener {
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
    public final String $text;
    public final String $weaponCrit;
    public final String $weaponDamage;
    public final BonusFilterDialog filterDialog;

    /**
     * The bonus texts are resolved once by the dialog and shared by every button, so all buttons
     * compare against the same strings.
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
        // Each captured value is checked non-null before use; a null here throws at click time,
        // not at construction.
        i.s.c.h_2.e(bonusFilterDialog, "this$0");
        i.s.c.h_2.e(text, "$text");
        i.s.c.h_2.e(spellDamage, "$spellDamage");
        i.s.c.h_2.e(weaponDamage, "$weaponDamage");
        i.s.c.h_2.e(maxStamina, "$maxStamina");
        i.s.c.h_2.e(maxMagicka, "$maxMagicka");
        i.s.c.h_2.e(maxHealth, "$maxHealth");
        i.s.c.h_2.e(weaponCrit, "$weaponCrit");
        i.s.c.h_2.e(spellCrit, "$spellCrit");
        i.s.c.h_2.e(staminaRecovery, "$staminaRecovery");
        i.s.c.h_2.e(magickaRecovery, "$magickaRecovery");
        i.s.c.h_2.e(healthRecovery, "$healthRecovery");
        i.s.c.h_2.e(armor, "$armor");
        i.s.c.h_2.e(physicalPen, "$physicalPen");
        i.s.c.h_2.e(spellPen, "$spellPen");
        i.s.c.h_2.e(healingDone, "$healingDone");
        i.s.c.h_2.e(healingTaken, "$healingTaken");
        // Map the clicked bonus text to its filter; unknown texts select no filter.
        bonusFilterDialog.selectedFilter = i.s.c.h_2.a(text, spellDamage) ? SetBonusFilter.SPELL_DMG : i.s.c.h_2.a(text, weaponDamage) ? SetBonusFilter.WEAPON_DMG : i.s.c.h_2.a(text, maxStamina) ? SetBonusFilter.MAX_STAMINA : i.s.c.h_2.a(text, maxMagicka) ? SetBonusFilter.MAX_MAGICKA : i.s.c.h_2.a(text, maxHealth) ? SetBonusFilter.MAX_HEALTH : i.s.c.h_2.a(text, weaponCrit) ? SetBonusFilter.WEAPON_CRIT : i.s.c.h_2.a(text, spellCrit) ? SetBonusFilter.SPELL_CRIT : i.s.c.h_2.a(text, staminaRecovery) ? SetBonusFilter.STAMINA_RECOVERY : i.s.c.h_2.a(text, magickaRecovery) ? SetBonusFilter.MAGICKA_RECOVERY : i.s.c.h_2.a(text, healthRecovery) ? SetBonusFilter.HEALTH_RECOVERY : i.s.c.h_2.a(text, armor) ? SetBonusFilter.ARMOR : i.s.c.h_2.a(text, physicalPen) ? SetBonusFilter.PHYSICAL_PEN : i.s.c.h_2.a(text, spellPen) ? SetBonusFilter.SPELL_PEN : i.s.c.h_2.a(text, healingDone) ? SetBonusFilter.HEALING_DONE : i.s.c.h_2.a(text, healingTaken) ? SetBonusFilter.HEALING_TAKEN : SetBonusFilter.NONE;
    }
}
