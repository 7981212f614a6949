/*
 * Listener with three callbacks: a STATUS_TECHCONNECT change, an InetAddress, and one without
 * arguments.
 */
package com.dranerio.gasdroid2.DRANERIO.Transmisja;

import java.net.InetAddress;

public interface TechConnectGUIEvents {
    void EventZmianaStatusuTechConnect(STATUS_TECHCONNECT status);

    void EventOtrzymanieBroadcastuZTechConnecta(InetAddress ipTechConnect);

    void odswiezenieKonfiguracjiTechConnect();
}
