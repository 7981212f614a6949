/*
 * Two constants in declaration order: AUTO has ordinal 0, WYBIERZ_RECZNIE ordinal 1.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum ECU_UST {
    AUTO,
    WYBIERZ_RECZNIE
}
