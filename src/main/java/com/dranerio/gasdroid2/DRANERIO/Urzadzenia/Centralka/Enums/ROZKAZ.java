/*
 * Declares ten command constants that have no fields or methods of their own.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Enums;

public enum ROZKAZ {
    RESET,
    BOOTLOADER,
    FLASH,
    BAUDRATE,
    USTAWIENIA_FABRYCZNE,
    HWIFNO,
    SWINFO,
    KONFIGURACJA,
    STAN_DIOD_I_PRZYCISKU,
    NIEROZPOZNANY_ROZKAZ
}
