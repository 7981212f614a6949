/*
 * Two plain enum constants, CEWKA_WALEK first, with no attached data.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum ZRODLA_OBROTOW {
    CEWKA_WALEK,
    WTRYSKIWACZE
}
