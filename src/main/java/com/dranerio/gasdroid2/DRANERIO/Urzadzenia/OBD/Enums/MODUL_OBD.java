/*
 * Three bare OBD module constants, with no fields, methods or explicit values.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums;

public enum  MODUL_OBD {

    SCANNER_TECH_OBD,
    OBD_STEROWNIK,
    NIEWYBRANY
}
