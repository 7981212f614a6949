/*
 * Integer codes 0 to 7, held as compile-time constants in the inner class NOWA_KOMUNIKACJA so they
 * work as switch labels; 0 is named ZAREZERWOWANY, and STARA_KOMUNIKACJA has no members.
 */
package com.dranerio.gasdroid2.DRANERIO.NowaKomunikacja.DefinicjeBajtowWRamce;

public class FIRMA {
	
	public class STARA_KOMUNIKACJA { }
	
	
	public class NOWA_KOMUNIKACJA
	{
		public static final int ZAREZERWOWANY   = 0;
		public static final int DRANERIO   	   	= 1;
		public static final int DRANERIO_RU200  	= 2; 
		public static final int ATIKER      	= 3;
		public static final int APOLLO      	= 4;
		public static final int DRANERIO_EKO		= 5;
		public static final int HMS			  	= 6;
		public static final int SAVER 		 	= 7;
	}
}
