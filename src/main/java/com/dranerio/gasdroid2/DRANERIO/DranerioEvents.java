/*
 * Callback interface of four methods: one passes a byte array with a RODZAJ_KOMUNIKACJI value, one
 * a boolean, and two take no arguments.
 */
package com.dranerio.gasdroid2.DRANERIO;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.RODZAJ_KOMUNIKACJI;

public interface DranerioEvents {
    void przychodzacaRamka(byte[] ramka, RODZAJ_KOMUNIKACJI rodzajKomunikacji);
    void sterownikShutUP(boolean cosRobi);
    void interfejsGotowyDoTransmisji();
    void rozlaczenie();
}
