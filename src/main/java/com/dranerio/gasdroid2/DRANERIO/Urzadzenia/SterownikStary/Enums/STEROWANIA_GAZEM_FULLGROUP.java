/*
 * Three constants in declaration order: KOLEJNO 0, CO_2 1, CO_4 2.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum STEROWANIA_GAZEM_FULLGROUP {
    KOLEJNO,
    CO_2,
    CO_4
}
