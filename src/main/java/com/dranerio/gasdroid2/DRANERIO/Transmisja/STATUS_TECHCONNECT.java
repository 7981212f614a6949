/*
 * Four states, the type EventZmianaStatusuTechConnect passes to its listener.
 */
package com.dranerio.gasdroid2.DRANERIO.Transmisja;

public enum STATUS_TECHCONNECT {
    POLACZONY_BEZPOSREDNIO,                              //0
    POLACZONY_PRZEZ_ROUTER,
    ROZLACZONY_BRAK_ZASIEGU,
    ROZLACZONY_W_ZASIEGU,
}
