/*
 * Four constants, where CENTRALKA_n has ordinal n minus 1, from 0 to 3.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum TYPY_CENTRALEK {
    CENTRALKA_1,
    CENTRALKA_2,
    CENTRALKA_3,
    CENTRALKA_4,
}
