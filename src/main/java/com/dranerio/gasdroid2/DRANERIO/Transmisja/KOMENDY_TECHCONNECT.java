/*
 * Text commands for the interface, each ending in a carriage return except NOWY_SSID, which ends
 * with a comma; getValue returns the raw string.
 */
package com.dranerio.gasdroid2.DRANERIO.Transmisja;

public enum KOMENDY_TECHCONNECT {

TRANSMISJA_START ("APOKKK\r"),
KONFIGURACJA_TECHCONNECT("TCCONF\r"),
TRYB_TYLKO_AP("APONLY\r"),
TRYB_AP_STAT("APSTAT\r"),
USTAW_NOWY_AP("NEWAPN\r"),
LISTA_WIDOCZNYCH_AP("APLIST\r"),
PODTZRYMANIE_POLACZENIA("CONNUP\r"),
NOWY_SSID ("NESSID,");

    private final String komenda;

    KOMENDY_TECHCONNECT(String komenda) {
        this.komenda = komenda;
    }

    public String getValue(){
        return komenda;
    }
}
