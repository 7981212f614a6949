/*
 * Listener with five callbacks: two receive byte arrays and three take no arguments.
 */
package com.dranerio.gasdroid2.DRANERIO.Transmisja;

public interface TechConnectCommunicationEvents {
    void odebranieDanych(byte[] bajty);

    void PrzyjscieFragmentuDanychTechConnect(byte[] bajty);

    void rozlaczenieInterfejsu();

    void potwierdzenieInicjalizacjiPolaczeniaTechConnect();

    void TechConnectGotowyDoTransmisji();
}
