/*
 * Bonus categories for filtering sets; NONE means no filter and is the bonus dialog's starting
 * choice.
 */
package app.melrirex.dialogs;

public enum SetBonusFilter {
    NONE,
    WEAPON_CRIT,
    SPELL_CRIT,
    WEAPON_DMG,
    SPELL_DMG,
    MAX_STAMINA,
    MAX_MAGICKA,
    MAX_HEALTH,
    STAMINA_RECOVERY,
    MAGICKA_RECOVERY,
    HEALTH_RECOVERY,
    ARMOR,
    PHYSICAL_PEN,
    SPELL_PEN,
    HEALING_DONE,
    HEALING_TAKEN
}
