/*
 * Byte offsets into a frame, given twice with identical values under STARA_KOMUNIKACJA and
 * NOWA_KOMUNIKACJA. FunkcjeWspolneStaraKomunikacja takes its offsets from the
 * POZYCJA_BAJTU_W_RAMCE_STARA_KOM enum instead, where the command bytes sit at 4 and 5 rather than
 * at ROZKAZ's 1.
 */
package com.dranerio.gasdroid2.DRANERIO.NowaKomunikacja.DefinicjeBajtowWRamce;

public class POZYCJA_BAJTU_W_RAMCE
{
	public class STARA_KOMUNIKACJA
	{
		public static final int START                 =0;
		public static final int ROZKAZ             =1;
		public static final int NADAWCA        =2;
		public static final int ODBIORCA      =3;
		/**
		 * Offset 5 has no name in either class, so the byte after DLUGOSC is not addressed through
		 * these constants.
		 */
		public static final int DLUGOSC        =4;
		public static final int STATUS           =6;
		public static final int SESJA            =7;
		public static final int LOSOWY          =8;
		public static final int SUMA              =9;
		public static final int DANE            =10;
	}

	public class NOWA_KOMUNIKACJA
	{
		public static final int START                     = 0;
		public static final int ROZKAZ                    = 1;
		public static final int NADAWCA                   = 2;
		public static final int ODBIORCA                  = 3;
		public static final int DLUGOSC                   = 4;

		public static final int STATUS                    = 6;
		public static final int SESJA                     = 7;
		public static final int LOSOWY                    = 8;
		public static final int SUMA                      = 9;
		/**
		 * DANE at 10 is one past SUMA, the highest named field offset, so data read through it
		 * starts after all named fields.
		 */
		public static final int DANE                      =10;
	}

}
