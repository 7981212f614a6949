/*
 * Two constants: BEZ_GENERATORA has ordinal 0, Z_GENERATOREM ordinal 1.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum TYPY_BUZERA {
    BEZ_GENERATORA,
    Z_GENERATOREM,
}
