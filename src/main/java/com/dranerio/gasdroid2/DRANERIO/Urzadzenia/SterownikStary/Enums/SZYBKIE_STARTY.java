/*
 * Three constants in declaration order: WYLACZONY 0, OD_STACYJKI 1, OD_OBROTOW 2.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum SZYBKIE_STARTY {
    WYLACZONY,
    OD_STACYJKI,
    OD_OBROTOW
}
