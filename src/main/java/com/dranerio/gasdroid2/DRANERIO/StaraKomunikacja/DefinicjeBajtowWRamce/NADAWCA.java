package com.dranerio.gasdroid2.DRANERIO.StaraKomunikacja.DefinicjeBajtowWRamce;

/** Enum definiujący adres urządzenia które nadaje ramkę ACK lub system GasDroid
 *PC - urządzenie odbierające/nadające dane z/do GasDroid system,
 *STEROWNIK_MASTER - oryginalny sterownik zasilany z inslacji (binarnie 0x00000010),
 *STEROWNIK_SLAVE - zamiennik sterownika indukcyjnego (binarnie 0x00000100),
 *OBD - wtyczka OBD II (binarnie 0x00001000),
 *EMULATOR_CIS_LISTWY - generator lub emulator ciśnienia podawany na listwę (binarnie 0x01000101).
 NIEZNANY nadawca służy do wykrywania przekłamań w ramce.
*/

public enum NADAWCA {
    /**
     * Each constant carries the one byte written into a frame for that sender; getValue returns it
     * unchanged, and the display name is stored but never read here.
     */
    PC ("PC", (byte) 0x00),
    STEROWNIK_MASTER ("Sterownik master", (byte) 0x02),
    STEROWNIK_SLAVE ("Sterownik slave", (byte) 0x04),
    OBD ("OBD",(byte) 0x08),
    DIESEL("Diesel",(byte) 0x44),
    EMULATOR_CIS_LISTWY ("Emulator ciśnienia listwy",(byte) 0x45),
    /**
     * Any byte that matches none of the values above can be treated as this sender, which makes
     * corrupted frames detectable.
     */
    NIEZNANY_NADAWCA ("Nieznany nadawca",(byte) 0x4E) ;

    private final String nazwaUrzadzenia;
    private final byte value;

    NADAWCA(String nazwaUrzadzenia, byte value) {
        this.nazwaUrzadzenia = nazwaUrzadzenia;
        this.value = value;
    }

    public byte getValue(){
        return value;
    }
}
