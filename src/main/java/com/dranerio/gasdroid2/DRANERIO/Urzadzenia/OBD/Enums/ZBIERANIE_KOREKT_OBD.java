/*
 * Two bare constants, LTFT_STFT and LTFT, with no fields or methods.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums;

public enum ZBIERANIE_KOREKT_OBD {

    LTFT_STFT,
    LTFT

}
