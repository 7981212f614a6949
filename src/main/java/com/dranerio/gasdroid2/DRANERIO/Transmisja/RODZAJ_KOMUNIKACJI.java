/*
 * Same two constants as the Urzadzenia package enum, but a separate, non-interchangeable type.
 */
package com.dranerio.gasdroid2.DRANERIO.Transmisja;

public enum RODZAJ_KOMUNIKACJI {
    STARA_KOMUNIKACJA,
    NOWA_KOMUNIKACJA
}
