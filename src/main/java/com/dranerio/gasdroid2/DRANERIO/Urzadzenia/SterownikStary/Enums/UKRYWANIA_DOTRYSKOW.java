/*
 * A two-valued enum, NIE before TAK, with no fields or methods.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum UKRYWANIA_DOTRYSKOW {
    NIE,
    TAK
}
