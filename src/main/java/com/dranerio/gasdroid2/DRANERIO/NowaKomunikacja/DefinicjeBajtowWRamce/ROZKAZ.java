/*
 * Command codes in NOWA_KOMUNIKACJA fall into two groups, 0x00 to 0x08 and 0x80 to 0x83, each
 * value used once; TEST (0x83) is listed before KALIBRACJA_POMPY (0x82).
 */
package com.dranerio.gasdroid2.DRANERIO.NowaKomunikacja.DefinicjeBajtowWRamce;

public class ROZKAZ {
	public class STARA_KOMUNIKACJA
	{}

	public class NOWA_KOMUNIKACJA
	{
		public final static int RESET    		  = 0x00;

		public final static int BOOT    = 0x01;

		public final static int FLASH          = 0x02;

		public final static int BAUD        = 0x03;

		public final static int FABR        = 0x04;

		public final static int HWINFO          = 0x05;

		public final static int SWINFO     = 0x06;
		
		public final static int STATUS     = 0x07;
		
		public final static int KONFIG     = 0x08;

		/**
		 * From here on the top bit is set, so (byte) 0x80 is -128: compare a received byte with
		 * the constant cast to byte, or mask the byte with 0xFF first.
		 */
		public final static int KALIBRACJA_CISNIENIA = 0x80;
		
		public final static int EMULACJA   = 0x81;
		
		public final static int TEST = 0x83;

		public final static int KALIBRACJA_POMPY = 0x82;
	}
}
