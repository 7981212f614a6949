/*
 * Callbacks through which the Bluetooth link reports readiness, received bytes and connection
 * status.
 */
package com.dranerio.gasdroid2.DRANERIO.Transmisja;

public interface BlueTechCommunicationEvents {
    public void BlueTechGotowyDoTransmisji();
    public void odebranieDanychBlueTech(byte[] dane);
    public void statusPolaczeniaBluetech(STATUS_POLACZENIA status);
}
