/*
 * Enum mapping header field names to frame byte offsets, read through getValue. The NAGLOWEK group
 * covers 0 to 6 and PARAMETRY_BIEZACE 5 to 9, so offsets 5 and 6 each have two names and cannot
 * map back to one constant.
 */
package com.dranerio.gasdroid2.DRANERIO.StaraKomunikacja;

public enum POZYCJA_BAJTU_W_RAMCE_STARA_KOM {

    NAGLOWEK_STARTOWY(0),
    NAGLOWEK_LOS_ILOSC_H(1),
    NAGLOWEK_SUMA(2),
    NAGLOWEK_ILOSC_L(3),
    NAGLOWEK_ROZKAZ_H(4),
    NAGLOWEK_ROZKAZ_L(5),
    NAGLOWEK_DANE( 6),

    PARAMETRY_BIEZACE_TYP(5),
    PARAMETRY_BIEZACE_SESJA(6),
    PARAMETRY_BIEZACE_ROZMIAR_INFORMACJI(7),
    PARAMETRY_BIEZACE_FLAGI_A(8),
    PARAMETRY_BIEZACE_FLAGI_B(9)
    ;

    private final int pozycja;

    private POZYCJA_BAJTU_W_RAMCE_STARA_KOM(int pozycja) {
        this.pozycja = pozycja;
    }

    public int getValue() {
        return pozycja;
    }
}
