/*
 * Nine enum constants with no fields or methods; anything keyed on ordinal() depends on this
 * declaration order.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum ZRODLA_MAF {
    WEJ_LAMBDA_1,
    WEJ_LAMBDA_2,
    WEJ_LAMBDA_1_MAF_MAL,
    WEJ_LAMBDA_2_MAF_MAL,
    OBD_STEROWNIK,
    SCANNER_TECH_OBD,
    TECHTRONIC_LAMBDA_1,
    TECHTRONIC_LAMBDA_2,
    TECHTRONIC_PTS
}
