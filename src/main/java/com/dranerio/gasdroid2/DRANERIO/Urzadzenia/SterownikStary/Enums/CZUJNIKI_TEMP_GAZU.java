/*
 * Five constants, ordinals 0 to 4, sharing names with CZUJNIKI_TEMP_REDUKTORA but a separate type.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum CZUJNIKI_TEMP_GAZU {
    CZ_1K5,
    CZ_2K,
    CZ_2K2,
    CZ_4K7,
    CZ_10K,
}
