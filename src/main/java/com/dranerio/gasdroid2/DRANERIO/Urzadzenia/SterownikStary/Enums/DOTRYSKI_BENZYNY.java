/*
 * Two-valued enum in declaration order: NIE has ordinal 0, TAK ordinal 1.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum DOTRYSKI_BENZYNY {
    NIE,
    TAK
}
