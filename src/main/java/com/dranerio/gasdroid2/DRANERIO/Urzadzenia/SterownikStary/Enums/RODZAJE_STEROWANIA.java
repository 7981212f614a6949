/*
 * Two constants: OD_MINUSA has ordinal 0 and OD_PLUSA ordinal 1.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum RODZAJE_STEROWANIA {
    OD_MINUSA,
    OD_PLUSA
}
