/*
 * Holds the two raw information blocks a central unit reports, one from its bootloader and one
 * from its program, and decodes fixed byte offsets in them into numbers, version text and a unit
 * kind. wstawDane_infoBootloader and wstawDane_infoSoftware store the blocks and set the flags
 * read by the CZY_POBRANE methods. centralkaAnalogowa instead fills both blocks with zeros and
 * marks the unit analog. kasujInfoOCentralce clears the flags and notifies the registered
 * listener. Every getter indexes the stored array directly, so reading a block before it is stored
 * throws a NullPointerException.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Enums.CENTRALKA_RODZAJ;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Enums.PROGRAM_STATUS;

public class InfoOCentralce {
	
	Centralka centralka;
	
	FunkcjeWspolne fw = new FunkcjeWspolne();
	
	byte [] infoProgram;
	byte [] infoBootloader;
	
	/**
	 * Set only when a block is stored; centralkaAnalogowa allocates both arrays but leaves these
	 * flags false.
	 */
	boolean wstawioneInfoBootloader = false; 
	boolean wstawioneInfoSoftware = false;
	
	/**
	 * Checked first by RODZAJ_CENTRALKI, so while it is true the bootloader bytes are ignored;
	 * storing either block clears it.
	 */
	boolean centralkaAnalagowa = false;
	
	InfoOCentralceInterface infoOCentralceInterface;
	
	public InfoOCentralce(Centralka cnc) {
		centralka = cnc;
	}
	
	public interface InfoOCentralceInterface {
		public void przyjscieInfoOCentralce();
	}
	
	public void setInfoOCentralkceInterface(InfoOCentralceInterface infoOCentralceInterface) {
		this.infoOCentralceInterface = infoOCentralceInterface ;
	}
	
	/**
	 * Resets only the flags, so getters still return the previously stored bytes. If no listener
	 * was set the call throws, the catch prints it, and the reset still completes.
	 */
	public void kasujInfoOCentralce() {
		centralkaAnalagowa = false;
		wstawioneInfoSoftware = false;
		wstawioneInfoBootloader = false;
		
		try {
			infoOCentralceInterface.przyjscieInfoOCentralce();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	

	//bootloader
	public void wstawDane_infoBootloader(byte [] dane) {
		infoBootloader = dane;
		wstawioneInfoBootloader = true;
				
		centralkaAnalagowa = false;
		// The flag is set before this call, so the firmware object already sees the bootloader
		// block as present.
		centralka.firmware.wstawioneInfoOFirmware();
		
	}
	
	//program
	public void wstawDane_infoSoftware(byte [] dane) {
		infoProgram = dane;
		wstawioneInfoSoftware = true;
		
		centralkaAnalagowa = false;
		
	}
	
	public CENTRALKA_RODZAJ RODZAJ_CENTRALKI() {
		// Example: bytes 10, 11 and 12 equal to 3, 1, 3 give CYFROWA_KWADRAT, and 3, 5, 3 give
		// CYFROWA_RGB; any other combination gives NIEROZPOZNANA.
		if (centralkaAnalagowa) return CENTRALKA_RODZAJ.ANALOGOWA_KWADRAT;
		else {
			
			//informacje z bootloadera 
			if (BOOTLOADER_URZADZENIE_TYP()==3) {//cyfrowa
				if ((BOOTLOADER_URZADZENIE_PROCESOR()==1)&&(BOOTLOADER_LAMINAT_TYP()==3)) {
					return CENTRALKA_RODZAJ.CYFROWA_KWADRAT;
				} else 
				if ((BOOTLOADER_URZADZENIE_PROCESOR()==5)&&(BOOTLOADER_LAMINAT_TYP()==3)) {
					return CENTRALKA_RODZAJ.CYFROWA_RGB;
				} else return CENTRALKA_RODZAJ.NIEROZPOZNANA;
			} else return CENTRALKA_RODZAJ.NIEROZPOZNANA;
		}
	}
	
	public void centralkaAnalogowa() {
		// The lengths cover the highest offsets the getters read, 64 and 52, so every getter
		// returns 0 instead of throwing. No listener is notified here.
		infoBootloader = new byte [65];
		infoProgram = new byte [32+20+1];

		for (int i = 0 ; i < 65 ; i++) infoBootloader[i] = 0;
		for (int i = 0 ; i < (32+20+1) ; i++) infoProgram[i] = 0;
				
		centralkaAnalagowa = true;
	}
	
	public boolean CZY_POBRANE_INFO_SOFTWARE() {
		return wstawioneInfoSoftware;
	}
	
	public boolean CZY_POBRANE_INFO_BOOTLOADER() {
		return wstawioneInfoBootloader;
	}
	
	
	public int BOOTLOADER_URZADZENIE_TYP() {
		return fw.toInt(infoBootloader[10]);
	}
	
	public int BOOTLOADER_URZADZENIE_PROCESOR() {
		return fw.toInt(infoBootloader[11]);
	}	
	
	public int BOOTLOADER_LAMINAT_TYP() {
		return fw.toInt(infoBootloader[12]);
	}	
	
	public int BOOTLOADER_LAMINAT_WERSJA() {
		return fw.toInt(infoBootloader[13]);
	}	
	
	public int BOOTLOADER_LAMINAT_SCHEMAT() {
		return fw.toInt(infoBootloader[14]);
	}	
	
	public int BOOTLOADER_LAMINAT_POPRAWKA() {
		return fw.toInt(infoBootloader[15]);
	}	
	
	public int BOOTLOADER_LAMINAT_MONTAZ() {
		return fw.toInt(infoBootloader[16]);
	}	
	
	public int BOOTLOADER_PRODUKCJA_FIRMA() {
		return fw.toInt(infoBootloader[17]);
	}
	
	public int BOOTLOADER_PRODUKCJA_ROK() {
		return fw.toInt(infoBootloader[18]);
	}
	
	public int BOOTLOADER_PRODUKCJA_MIESIAC() {
		return fw.toInt(infoBootloader[19]);
	}
	
	public int BOOTLOADER_PRODUKCJA_DZIEN() {
		return fw.toInt(infoBootloader[20]);
	}		
	
	public int [] NUMER_SERYJNY() {
		int wynik [] = new int [32];
		// Reads the 31 bytes at offsets 21 to 51 into the first 31 slots; slot 31 keeps its
		// initial 0.
		for (int i = 0 ; i < 31 ; i++) {
			wynik[i] = fw.toInt(infoBootloader [i+21]);
		}
		return wynik;
	}
	
	public String NUMER_SERYJNY_STRING() {
		int wynik[] = NUMER_SERYJNY(); 
		StringBuilder sb = new StringBuilder();
	    for (int i=0; i < wynik.length; i++){
	    	// Each value becomes one char, so the string always has 32 characters, the last coming
	    	// from the slot left at 0.
	    	sb.append((char) wynik [i]);
	    }
	    return sb.toString();
	}
	
	public int BOOTLOADER_ROK() {
		return fw.toInt(infoBootloader[53]);
	}	
	
	public int BOOTLOADER_MIESIAC() {
		return fw.toInt(infoBootloader[54]);
	}	
	
	public int BOOTLOADER_DZIEN() {
		return fw.toInt(infoBootloader[55]);
	}
	
	public int BOOTLOADER_MAJOR() {
		return fw.toInt(infoBootloader[56]);
	}	
	
	public int BOOTLOADER_MINOR() {
		return fw.toInt(infoBootloader[57]);
	}	
	
	public int BOOTLOADER_RELEASE() {
		return fw.toInt(infoBootloader[58]);
	}
	
	public int BOOTLOADER_WIELKOSC_STRONY() {
		// Bytes 59 and 60 are combined into one value by the shared helper, which decides the byte
		// order.
		return fw.toInt(infoBootloader[59], infoBootloader[60]);
	} 
	
	public int BOOTLOADER_ILOSC_STRON() {
		return fw.toInt(infoBootloader[61], infoBootloader[62]);
	}
	
	public int BOOTLOADER_PROGRAM_TYP() {
		return fw.toInt(infoBootloader[63]);
	}
	
	
	public PROGRAM_STATUS BOOTLOADER_PROGRAM_STATUS() {
		// Codes 0 to 3 map to the four known states; any other byte value gives NIEROZPOZNANY.
		switch (fw.toInt(infoBootloader[64])) {
		case 0:
			return PROGRAM_STATUS.PROGRAM_STATUS_POPRAWNY;
		case 1:
			return PROGRAM_STATUS.PROGRAM_STATUS_BRAK_PROGRAMU;
		case 2:
			return PROGRAM_STATUS.PROGRAM_STATUS_BLAD_SUMY;
		case 3:
			return PROGRAM_STATUS.PROGRAM_STATUS_BLAD_INFORMACJI;
		default:
			return PROGRAM_STATUS.NIEROZPOZNANY;
		}
	}
	
	public int PROGRAM_URZADZENIE_TYP() {
		return fw.toInt(infoProgram[10]);
	}	
	
	public int PROGRAM_URZADZENIE_PROCESOR() {
		return fw.toInt(infoProgram[11]);
	}	
	
	public int PROGRAM_LAMINAT_TYP() {
		return fw.toInt(infoProgram[12]);
	}	
	
	public int PROGRAM_LAMINAT_WERSJA() {
		return fw.toInt(infoProgram[13]);
	}	
	
	public int PROGRAM_TYP() {
		return fw.toInt(infoProgram[14]);
	}	
	
	public int PROGRAM_ROK() {
		return fw.toInt(infoProgram[15]);
	}
	
	public int PROGRAM_MIESIAC() {
		return fw.toInt(infoProgram[16]);
	}
	
	public int PROGRAM_DZIEN() {
		return fw.toInt(infoProgram[17]);
	}
	
	public int PROGRAM_MAJOR() {
		return fw.toInt(infoProgram[18]);
	}
	
	public int PROGRAM_MINOR() {
		return fw.toInt(infoProgram[19]);
	}
	
	public int PROGRAM_RELEASE() {
		return fw.toInt(infoProgram[20]);
	}
	
	public String WERSJA_FIRMWARE() {
		// One particular year, month and day in the program block marks a special build whose name
		// replaces the number. Otherwise the result is major.minor.release, so 1, 4 and 12 give
		// 1.4.12.
		if ((PROGRAM_ROK()==18)&&(PROGRAM_MIESIAC()==5)&&(PROGRAM_DZIEN()==8)) {
			return "RGB Switch Demo";
		}else
		return PROGRAM_MAJOR()+"."+PROGRAM_MINOR()+"."+PROGRAM_RELEASE();
	}
	
	public String DATA_KOMPILACJI() {
		StringBuilder sb = new StringBuilder();
		// The special build gets no date. Otherwise the two-digit year gets a 20 prefix, and month
		// and day are zero-padded, so month 3 prints as 03, all inside parentheses.
		if ((PROGRAM_ROK()==18)&&(PROGRAM_MIESIAC()==5)&&(PROGRAM_DZIEN()==8)) {
			return "";
		}else
		sb.append("(20").append(PROGRAM_ROK()).append("-")
		.append(String.format("%02d",PROGRAM_MIESIAC())).append("-")
		.append(String.format("%02d",PROGRAM_DZIEN())).append(")");
		return sb.toString();
	}

	public int [] PROGRAM_INFORMACJE() {
		int wynik [] = new int [32];
		// Same layout as NUMER_SERYJNY, read from the program block at offsets 21 to 51.
		for (int i = 0 ; i < 31 ; i++) {
			wynik[i] = fw.toInt(infoProgram [i+21]);
		}
		return wynik;
	}
	
	public String PROGRAM_INFORMACJE_STRING() {
		int wynik[] = PROGRAM_INFORMACJE(); 
		StringBuilder sb = new StringBuilder();
	    for (int i=0; i < wynik.length; i++){
	    	sb.append((char) wynik [i]);
	    }
	    return sb.toString();
	}
	
}
