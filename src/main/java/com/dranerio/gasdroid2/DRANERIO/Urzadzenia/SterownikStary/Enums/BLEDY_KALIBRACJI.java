/*
 * Enum of nine constants with ordinals 0 to 8 in declaration order; the trailing comma after the
 * last one adds no constant.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum BLEDY_KALIBRACJI {
    BLAD_MIN_CIS_GAZU,
    BLAD_CZASOW_WTR_BEN,
    BRAK_OBROTOW,
    BRAK_STACYJKI,
    BLEDY_PODLACZENIA,
    BLEDY_BIEZACE_STEROWNIKA,
    BLAD_NASTAW,
    BLAD_MNOZNIK_MIN_WARTOSC,
    BLAD_MNOSZNIK_MAX_WARTOS,
}
