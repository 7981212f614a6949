/*
 * Two-valued enum: NIE has ordinal 0, TAK ordinal 1; the trailing comma adds nothing.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum EMUTECH_PBLEVEL02_TN {
    NIE,
    TAK,
}
