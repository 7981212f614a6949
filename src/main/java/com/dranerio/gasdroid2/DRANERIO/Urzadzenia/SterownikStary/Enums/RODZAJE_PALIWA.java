/*
 * Three constants in declaration order: PB at ordinal 0, LPG 1, CNG 2.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum RODZAJE_PALIWA {
    PB,
    LPG,
    CNG,
}
