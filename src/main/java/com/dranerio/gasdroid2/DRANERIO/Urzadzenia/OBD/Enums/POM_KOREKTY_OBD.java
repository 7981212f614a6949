/*
 * Five bare constants; the numbers in four names exist only as names, not as values.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums;

public enum POM_KOREKTY_OBD {

    WYLACZONE,
    OBROTY_300,
    OBROTY_600,
    OBROTY_900,
    OBROTY_1200
}
