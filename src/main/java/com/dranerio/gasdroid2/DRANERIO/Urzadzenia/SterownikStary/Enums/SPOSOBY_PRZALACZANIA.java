/*
 * Three constants in declaration order: KOLEJNO 0, P_13_24 1, JEDNOCZESNIE 2.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum SPOSOBY_PRZALACZANIA {
    KOLEJNO,
    P_13_24,
    JEDNOCZESNIE
}
