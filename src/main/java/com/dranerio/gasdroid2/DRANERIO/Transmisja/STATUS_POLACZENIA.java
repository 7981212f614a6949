/*
 * Five connection states, from BRAK_POLACZENIA to POLACZONY, with no fields or methods.
 */
package com.dranerio.gasdroid2.DRANERIO.Transmisja;

public enum STATUS_POLACZENIA {
    BRAK_POLACZENIA,                                                //0
    OCZEKIWANIE_NA_INTERFEJS,
    LACZENIE_Z_URZADZENIEM,
    POLACZONY_Z_INTERFEJSEM_BRAK_POLACZENIA_Z_URZADZENIEM,
    POLACZONY,
}
