/*
 * Four program type codes, 0x00 to 0x03, defined only in NOWA_KOMUNIKACJA; STARA_KOMUNIKACJA stays
 * empty, as in the other definition files.
 */
package com.dranerio.gasdroid2.DRANERIO.NowaKomunikacja.DefinicjeBajtowWRamce;

public class TYP_PROGRAMU {
	
	public class STARA_KOMUNIKACJA
	{}
	
	public class NOWA_KOMUNIKACJA
	{
		public static final int BOOTLOADER           = 0x00;
		public static final int GLOWNY               = 0x01;
		public static final int TESTOWY              = 0x02;
		public static final int OSCYLOSKOP           = 0x03;
	}
}
