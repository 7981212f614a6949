/*
 * Enum of three constants; WYLACZONA has ordinal 0, then MAPY and OBD.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum ADAPTACJE {
    WYLACZONA,
    MAPY,
    OBD
}
