/*
 * Integer codes for NOWA_KOMUNIKACJA, all below 0x10 and each used once; STARA_KOMUNIKACJA is
 * empty.
 */
package com.dranerio.gasdroid2.DRANERIO.NowaKomunikacja.DefinicjeBajtowWRamce;

public class NADAWCA_ODBIORCA {
    
    public class STARA_KOMUNIKACJA
    {}

    public class NOWA_KOMUNIKACJA
    {

		public static final int ID_ROZGL    = 0x00;
		public static final int ID_PC       = 0x01;
		public static final int ID_MASTER   = 0x02;
		public static final int ID_SLAVE    = 0x03;
		public static final int ID_CENT     = 0x04;
        public static final int ID_OBD      = 0x05;
        public static final int ID_EMU_POZ  = 0x06;
        public static final int ID_EMU_PMP  = 0x07;
        public static final int ID_TECHTRONIC = 0x08;
        /**
         * No name takes 0x09, so the sequence jumps from ID_TECHTRONIC at 0x08 to 0x0A; a received
         * 0x09 matches none of these constants.
         */
        public static final int ID_REJESTRATOR = 0x0A;
        public static final int ID_TESTER       = 0x0B;

	}
}
