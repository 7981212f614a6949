/*
 * Device kinds; of these, Urzadzenia routes only CENTRALKA frames and drops the rest.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia;

public enum RODZAJ_URZADZENIA {
    STEROWNIK_MASTER,
    STEROWNIK_SLAVE,
    CENTRALKA,
    TECHTRONIC,
    SCANNER_TECH_OBD,
    EMULATOR_CISNIENIA_PALIWA,
    NIEZNANE_URZADZENIE
}
