/*
 * Four constants, ordinals 0 to 3: BENZYNA, OCZEKIWANIE, PRZELACZANIE, then GAZ.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum STANY_PRACY {
    BENZYNA,
    OCZEKIWANIE,
    PRZELACZANIE,
    GAZ,
}
