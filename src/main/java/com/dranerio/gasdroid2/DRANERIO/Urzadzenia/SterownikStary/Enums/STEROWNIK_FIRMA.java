/*
 * Enum with a single constant at ordinal 0, so values() holds one element.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum STEROWNIK_FIRMA {
    ATIKER
}
