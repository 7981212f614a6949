/*
 * Declares three plain enum constants that carry no data or behaviour beyond their names.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum TYPY_WTRYSKOW_BENZYNY {
    SEKWENCJA,
    POLSEKWENCJA,
    FULLGRUPA,
 }
