/*
 * Twelve constants: BRAK has ordinal 0, ETAP_n has ordinal n, and ZAKONCZONA is 11.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum ETAPY_KALIBRACJI {
    BRAK,
    ETAP_1,
    ETAP_2,
    ETAP_3,
    ETAP_4,
    ETAP_5,
    ETAP_6,
    ETAP_7,
    ETAP_8,
    ETAP_9,
    ETAP_10,
    ZAKONCZONA
}
