/*
 * Two-constant enum; STANDARD has ordinal 0 and TECH ordinal 1.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum ALGORYTMY_STERUJACE {
    STANDARD,
    TECH
}
