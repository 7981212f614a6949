/*
 * Four constants, ordinals 0 to 3, with WYLACZONE first at ordinal 0.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum OPCJE_PRZYSPIESZANIA {
    WYLACZONE,
    ZIMNY_VAG,
    OD_CIS_KOLEKTORA,
    PRZYROST_GAZU
}
