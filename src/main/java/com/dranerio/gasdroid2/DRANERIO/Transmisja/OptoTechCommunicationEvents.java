/*
 * Listener OptoTech notifies of readiness, disconnection and polled bytes; it calls three of these
 * four methods.
 */
package com.dranerio.gasdroid2.DRANERIO.Transmisja;

public interface OptoTechCommunicationEvents {
    void OptoTechGotowyDoTransmisji();

    void OptotechRozlaczenieInterfejsu();

    void odebranieDanychOptoTech(byte[] bajty);

    void potwierdzenieInicjalizacjiPolaczeniaOptoTech();


}
