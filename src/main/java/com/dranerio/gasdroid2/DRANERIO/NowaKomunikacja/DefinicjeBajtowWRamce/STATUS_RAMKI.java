/*
 * Frame status codes 0 to 5 declared straight on the class, unlike its sibling files that split
 * codes into STARA_KOMUNIKACJA and NOWA_KOMUNIKACJA; 0 is POPRAWNY.
 */
package com.dranerio.gasdroid2.DRANERIO.NowaKomunikacja.DefinicjeBajtowWRamce;

public class STATUS_RAMKI {

    public static final int POPRAWNY               = 0;
    public static final int NIEWSPIERANY           = 1;
    public static final int NIEAKTYWNY             = 2;
    public static final int BLAD_DANYCH            = 3;
    public static final int BRAK_KOMUNIKACJI       = 4;
    public static final int BRAK_SIECI             = 5;
}
