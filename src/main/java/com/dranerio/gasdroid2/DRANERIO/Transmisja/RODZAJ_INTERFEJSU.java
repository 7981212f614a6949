/*
 * Three interface kinds in a plain enum, with BLUETOOTH at ordinal 0.
 */
package com.dranerio.gasdroid2.DRANERIO.Transmisja;

public enum RODZAJ_INTERFEJSU {
    BLUETOOTH,
    OPTOTECH,
    TECHCONNECT
}
