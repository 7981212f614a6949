/*
 * Helpers for frames of the older protocol: decoding a NADAWCA from one byte, choosing a
 * RODZAJ_DANYCH from a command pair, building a frame header, and printing bytes as hex. Only
 * przygotujRamke uses state, drawing one random byte per call from the instance's Random. Its
 * header offsets come from POZYCJA_BAJTU_W_RAMCE_STARA_KOM, which fixes a six-byte header.
 */
package com.dranerio.gasdroid2.DRANERIO.StaraKomunikacja;

import com.dranerio.gasdroid2.DRANERIO.StaraKomunikacja.DefinicjeBajtowWRamce.NADAWCA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJ_DANYCH;

import java.util.Formatter;
import java.util.Random;

public class FunkcjeWspolneStaraKomunikacja {

    Random losowa = new Random();


    public FunkcjeWspolneStaraKomunikacja() {

    }

    /**
     * Apart from the two whole-byte codes, the high nibble alone decides, so 0x23 gives
     * STEROWNIK_MASTER and 0x8F gives OBD; high nibbles 1, 3, 5 to 7 and 9 to F give
     * NIEZNANY_NADAWCA.
     */
    public NADAWCA getNadawca(byte bajt) {
        // The byte is masked before the shift, so bytes 0x80 to 0xFF give their high nibble.
        byte bajt2 = (byte) ((bajt & 0xFF) >> 4);
        // 0x44 and 0x45 are whole-byte codes, checked before the high-nibble codes.
        if (bajt == 0x44) return NADAWCA.DIESEL;
        if (bajt == 0x45) return NADAWCA.EMULATOR_CIS_LISTWY;
        if (bajt2 == 0x00) return NADAWCA.PC;
        if (bajt2 == 0x02) return NADAWCA.STEROWNIK_MASTER;
        if (bajt2 == 0x04) return NADAWCA.STEROWNIK_SLAVE;
        if (bajt2 == 0x08) return NADAWCA.OBD;
        return NADAWCA.NIEZNANY_NADAWCA;
    }

    /**
     * Matches exact command and sub-command pairs; 0x26 matches with any sub-command, and a 0x22
     * or 0x20 pair not listed falls through to NIEZNANY_RODZAJ.
     */
    public RODZAJ_DANYCH getRodzajDanych(byte rozkaz, byte podrozkaz) {
        RODZAJ_DANYCH rodzajDanych = RODZAJ_DANYCH.DIESEL;

        if (rozkaz == 0x20 && podrozkaz == 0x00) return RODZAJ_DANYCH.INFO_O_STEROWNIKU;
        if (rozkaz == 0x20 && podrozkaz == 0x01) return RODZAJ_DANYCH.INFO_O_STEROWNIKU;
        if (rozkaz == 0x22 && podrozkaz == 0x01) return RODZAJ_DANYCH.INFO_O_STEROWNIKU;
        // The cast is needed: a byte holding 0x80 is -128, and compared with the int 128 it would
        // never match.
        if (rozkaz == 0x22 && podrozkaz == (byte) 0x80) return RODZAJ_DANYCH.MASTER_WSZYSTKIE_NASTAWY;
        if (rozkaz == 0x22 && podrozkaz == 0x70) return RODZAJ_DANYCH.MASTER_DANE_POJAZDU;
        if (rozkaz == 0x26) return RODZAJ_DANYCH.MASTER_BIEZACE;

        return RODZAJ_DANYCH.NIEZNANY_RODZAJ;
    }


    public byte[] przygotujRamke(byte rozkazWysoki, byte rozkazNiski, byte[] daneWRamce) {
        byte losowa1;

        // Six header bytes plus the data; null data counts as none, so 4 data bytes give 10 and
        // null gives 6.
        int dlugosc = (daneWRamce != null ? daneWRamce.length : 0) + 6;

        byte[] informacjaZwrotna = new byte[dlugosc];

        // nextInt(0xff) yields 0 to 254, narrowed to a byte.
        losowa1 = (byte) losowa.nextInt(0xff);
        informacjaZwrotna[POZYCJA_BAJTU_W_RAMCE_STARA_KOM.NAGLOWEK_STARTOWY.getValue()] = (byte) 0x55;

        // T1 puts the random byte's low six bits in its top six, leaving the low two zero, and T2
        // is the length from bit 8 up, so for lengths up to 1023 their sum is a bitwise OR.
        // Example: random 0x41 and length 300 (0x12C) give T1 0x04, T2 1, byte 1 0x05 and byte 3
        // 0x2C. A length of 1024 or more makes T2 at least 4, which adds into the random bits.
        byte T1 = (byte) (losowa1 << 2);
        byte T2 = (byte) (dlugosc >> 8);

        informacjaZwrotna[POZYCJA_BAJTU_W_RAMCE_STARA_KOM.NAGLOWEK_LOS_ILOSC_H.getValue()] = (byte) (T1 + T2);
        informacjaZwrotna[POZYCJA_BAJTU_W_RAMCE_STARA_KOM.NAGLOWEK_ILOSC_L.getValue()] = (byte) dlugosc;
        informacjaZwrotna[POZYCJA_BAJTU_W_RAMCE_STARA_KOM.NAGLOWEK_ROZKAZ_H.getValue()] = rozkazWysoki;
        informacjaZwrotna[POZYCJA_BAJTU_W_RAMCE_STARA_KOM.NAGLOWEK_ROZKAZ_L.getValue()] = rozkazNiski;

        return informacjaZwrotna;
    }


    /**
     * Writes each byte as two lowercase hex digits and a space, treating negatives as unsigned, so
     * {0x55, -1} gives '55 ff '; an empty array gives an empty string and a null one throws
     * NullPointerException.
     */
    public String bytetoString(byte[] dane) {
        Formatter formatter = new Formatter();
        for (byte b : dane) formatter.format("%02x ", b);
        return formatter.toString();
    }

}
