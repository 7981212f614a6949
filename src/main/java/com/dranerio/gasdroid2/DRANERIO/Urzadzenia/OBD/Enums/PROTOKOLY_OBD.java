/*
 * Eleven OBD protocol constants, among them ISO 15765 CAN, ISO 14230, ISO 9141 and SAE J1850
 * variants; the enum has no fields or methods.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums;

public enum PROTOKOLY_OBD {
    WYLACZONY,
    AUTOMATYCZNY,
    ISO_15765_CAN_11_500,
    ISO_15765_CAN_29_500,
    ISO_15765_CAN_11_250,
    ISO_15765_CAN_29_250,
    ISO_14230_FAST,
    ISO_14230_SLOW,
    ISO_9141,
    SAE_J1850_PWM,
    SAE_J1850_VPW
}
