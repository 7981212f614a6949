/*
 * Three constants in declaration order: NIE at ordinal 0, AUTO 1, MANUAL 2.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum MINIMALNY_CZAS_WTR_GAZ {
    NIE,
    AUTO,
    MANUAL,
}
