/*
 * Four constants, ordinals 0 to 3: WOLNA, SZYBKA, then their AUTO_STOP variants.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum TRYBY_ADAPTACJI {
    WOLNA,
    SZYBKA,
    WOLNA_AUTO_STOP,
    SZYBKA_AUTO_STOP
}
