/*
 * Four constants, ordinals 0 to 3, in declaration order from WOLNOSSACY to SILNIK_WANKLA.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum TYPY_SILNIKOW {
    WOLNOSSACY,
    DOLADOWANY,
    VALVETRONIC,
    SILNIK_WANKLA
}
