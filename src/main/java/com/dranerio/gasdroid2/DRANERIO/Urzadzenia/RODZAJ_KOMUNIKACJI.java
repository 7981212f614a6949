/*
 * Selects how Urzadzenia parses a frame: sender byte read directly, or decoded first.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia;

public enum RODZAJ_KOMUNIKACJI {
    STARA_KOMUNIKACJA,
    NOWA_KOMUNIKACJA
}
