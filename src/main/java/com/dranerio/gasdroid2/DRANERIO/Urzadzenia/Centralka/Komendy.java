/*
 * Builds command frames for a central unit and sends each one at once. Every sending method gives
 * the shared frame builder the device byte 0x04, a command byte and a payload, then passes the
 * frame to wyslijRamkeCentralka. Replies are not read here. beepCentralki only returns an empty
 * array and sends nothing.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.Komunikacja;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;

public class Komendy {

	Sterownik sterownik;
	
	Komunikacja komunikacja;
	
	FunkcjeWspolne fw = new FunkcjeWspolne();
	
	public Komendy(Komunikacja komunikacja, Sterownik sterownik) {
		this.sterownik = sterownik;
		this.komunikacja = komunikacja;
	}
	
	
	public byte[] beepCentralki() {
	
		byte[] ramka;
		ramka = new byte [] {};		
		return ramka;
	}
	
	
	/**
	 * Funkcja ustawiajaca wybrany stan wybranego kanalu
	 * @param rozkaz
	 * @param kanal
	 * @param stan
	 * @param pwm
	 * @param potrojnyEcoGas
	 */
	public void ustawStanCentalki(int rozkaz, int kanal, int stan, int pwm, boolean potrojnyEcoGas) {
		// stan w najmlodszych bitach, kanal od bitu 2, najstarszy bit - potrojnyEcoGas
		byte tmp = (byte) ((byte) stan + (byte) (kanal << 2));
		// The values are added, not ORed, so stan must stay within 0 to 3 and kanal within 0 to
		// 31, or they spill into the next field. Example: kanal 3 and stan 1 give 12 + 1 = 13, and
		// with the flag set this becomes 141, stored as the byte 0x8D.
		if (potrojnyEcoGas) tmp += (byte) (1 << 7);
		
		// pwm keeps only its low 8 bits, so 300 is sent as 44.
		byte [] wysylana = new byte [] {
			(byte) rozkaz,
			(byte) (tmp),
			(byte) (pwm&0xff)	
			  
		};
		byte[] ramka = fw.przygotujRamkeNowaKomunikacja((byte) 0x04, (byte)0x81, wysylana);
		komunikacja.wyslijRamkeCentralka(ramka);
	}
	
	public void ustawStanCentralki_kwadrat(int rozkaz, int tryb, int stan, boolean potrojnyEcoGas) {
		// Byte 0 adds 16 for the flag, 1 for tryb 1 and 4 for tryb 2, so the flag with tryb 2
		// gives 20. Byte 1 is always 17 and byte 2 stays 0.
		byte [] wysylana = new byte[6];
		if (potrojnyEcoGas) wysylana[0] = 16;
		
		if (tryb==1) wysylana[0] += 1;
		if (tryb==2) wysylana[0] += 4;
		
		wysylana[1] = 17;
				
		// For tryb 1 or more, rozkaz 1 to 5 picks the pattern in bytes 3 to 5. Any other rozkaz,
		// or a tryb below 1, leaves these bytes at 0.
		if (tryb>=1) 
		{	
			if (rozkaz==1) {
				wysylana[3] = 1;
				wysylana[4] = 0;
				wysylana[5] = 0;
			}
			if (rozkaz==2) {
				wysylana[3] = 16;
				wysylana[4] = 0;
				wysylana[5] = 0;
			}
			if (rozkaz==3) {
				wysylana[3] = 16;
				wysylana[4] = 1;
				wysylana[5] = 0;
			}
			if (rozkaz==4) {
				wysylana[3] = 16;
				wysylana[4] = 17;
				wysylana[5] = 0;
			}
			if (rozkaz==5) {
				wysylana[3] = 16;
				wysylana[4] = 17;
				wysylana[5] = 1;
			}
		} else if (tryb==0)
		{
			wysylana[3] = 0;
			wysylana[4] = 0;
			wysylana[5] = 0;
		}
		byte[] ramka = fw.przygotujRamkeNowaKomunikacja((byte) 0x04, (byte)0x7F, wysylana);
		komunikacja.wyslijRamkeCentralka(ramka);
	}
	
	/**
	 * Funkcja ustawiajaca wybraną grupę
	 * @param rozkaz
	 * @param grupa
	 * @param dane
	 */
	public void ustawWartoscNastawyGrupowo(byte rozkaz, int grupa, byte [] dane) {
		
		// The payload is the group number as 16 bits, low byte first, followed by dane unchanged.
		// grupa 0x0123 becomes 0x23, 0x01, and bits above 16 are dropped. A null dane throws
		// before anything is sent.
		byte [] wysylana = new byte [dane.length+2];
		wysylana[0] = (byte)(grupa);
		wysylana[1] = (byte)(grupa >> 8);
		
		for (int i = 2 ; i < wysylana.length ; i++) wysylana[i] = dane [i-2];
		byte[] ramka = fw.przygotujRamkeNowaKomunikacja((byte) 0x04, rozkaz, wysylana);
		komunikacja.wyslijRamkeCentralka(ramka);	
	}
	
	/**
	 * Komenda pobierajaca nastawy
	 */
	public void pobierzNastawy() {
		// Sends no payload. pobierzNastawy_1 to _4 send the same 0x08 command with two zero bytes,
		// an empty array, an empty array, and 0xB4 followed by 0.
		byte [] wysylana = null;
		byte[] ramka = fw.przygotujRamkeNowaKomunikacja((byte) 0x04, (byte)0x08, wysylana);
		komunikacja.wyslijRamkeCentralka(ramka);
	}
	
	/**
	 * Komenda przechodzaca do BOOTLOADERA
	 */
	public void przejdzWBootloader() {
		byte [] wysylana = null;
		byte[] ramka = fw.przygotujRamkeNowaKomunikacja((byte) 0x04, (byte)0x01, wysylana);
		komunikacja.wyslijRamkeCentralka(ramka);
	}
	
	/**
	 * Komenda przechodzaca do PROGRAMU
	 */
	public void przejdzWProgram() {
		byte [] wysylana = null;
		byte[] ramka = fw.przygotujRamkeNowaKomunikacja((byte) 0x04, (byte)0x00, wysylana);
		komunikacja.wyslijRamkeCentralka(ramka);
	}
	
	/**
	 * Komenda programujaca (wysylana bez danych)
	 */
	public void flash() {
		// Both flash overloads use command 0x02; this one sends no payload and the other sends the
		// caller's bytes as given.
		byte [] wysylana = null;
		byte[] ramka = fw.przygotujRamkeNowaKomunikacja((byte) 0x04, (byte)0x02, wysylana);
		komunikacja.wyslijRamkeCentralka(ramka);
	}

	/**
	 * Komenda programujaca (wysylana z danymi)
	 * @param dane
	 */
	public void flash(byte [] dane) {
		byte[] ramka = fw.przygotujRamkeNowaKomunikacja((byte) 0x04, (byte)0x02, dane);
		komunikacja.wyslijRamkeCentralka(ramka);
	}
	
	public void pobierzNastawy_1() {
		byte[] ramka = fw.przygotujRamkeNowaKomunikacja((byte) 0x04, (byte) 0x08, new byte [] {0x00, 0x00} );
		komunikacja.wyslijRamkeCentralka(ramka);
	}
	
	public void pobierzNastawy_2() {
		byte[] ramka = fw.przygotujRamkeNowaKomunikacja((byte) 0x04, (byte) 0x08, new byte [] {} );
		komunikacja.wyslijRamkeCentralka(ramka);
	}
	
	public void pobierzNastawy_3() {
		byte[] ramka = fw.przygotujRamkeNowaKomunikacja((byte) 0x04, (byte) 0x08, new byte [] {} );
		komunikacja.wyslijRamkeCentralka(ramka);
	}
	
	public void pobierzNastawy_4() {
		byte[] ramka = fw.przygotujRamkeNowaKomunikacja((byte) 0x04, (byte) 0x08, new byte [] {(byte)0xB4, 0x00} );
		komunikacja.wyslijRamkeCentralka(ramka);
	}
	
	
	public void informacjeSoftware() {
		byte [] wysylana = null;
		// Command 0x06 asks for the program block and 0x05 below asks for the bootloader block.
		byte[] ramka = fw.przygotujRamkeNowaKomunikacja((byte) 0x04, (byte)0x06, wysylana);
		komunikacja.wyslijRamkeCentralka(ramka);
	}
	
	public void informacjeBootloader() {
		byte [] wysylana = null;
		byte[] ramka = fw.przygotujRamkeNowaKomunikacja((byte) 0x04, (byte)0x05, wysylana);
		komunikacja.wyslijRamkeCentralka(ramka);
	}
	
}
