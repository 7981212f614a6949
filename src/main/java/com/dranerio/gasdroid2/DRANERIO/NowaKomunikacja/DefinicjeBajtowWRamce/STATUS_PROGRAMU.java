/*
 * Four program status codes, 0 to 3, with 0 named POPRAWNY; only NOWA_KOMUNIKACJA defines any,
 * while STARA_KOMUNIKACJA is empty.
 */
package com.dranerio.gasdroid2.DRANERIO.NowaKomunikacja.DefinicjeBajtowWRamce;

public class STATUS_PROGRAMU {
    public class STARA_KOMUNIKACJA
    { }

    public class NOWA_KOMUNIKACJA
    {
        public final static int POPRAWNY               = 0;
        public final static int BRAK_PROGRAMU          = 1;
        public final static int BLAD_SUMY              = 2;
        public final static int BLAD_PROGRAMU          = 3;
    }
}
