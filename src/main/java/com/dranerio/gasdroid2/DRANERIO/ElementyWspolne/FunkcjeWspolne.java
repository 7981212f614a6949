/*
 * Builds, encodes, checksums and classifies the byte frames of two device protocols, and adds
 * numeric helpers. Old-protocol frames get a 6-byte header from przygotujRamke, a chained XOR over
 * the bytes after the header, and a checksum; the checksum is computed last, so it covers the
 * encoded bytes. New-protocol frames get a 10-byte header from przygotujRamkeNowaKomunikacja, and
 * their data goes through kodujDane, which dekodujDane reverses. getNadawca, getRodzajDanych and
 * getRodzajDanychOBD map header bytes of received frames onto enum kinds. One Random feeds the
 * session byte, the old frame's type byte and the new frame's kod1. The numeric helpers cover
 * least-squares fits through gauss, a running average, rounding and unsigned byte conversion.
 */
package com.dranerio.gasdroid2.DRANERIO.ElementyWspolne;

import android.graphics.Color;
import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.StaraKomunikacja.DefinicjeBajtowWRamce.NADAWCA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.RODZAJ_DANYCH_OBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.RODZAJ_URZADZENIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJ_DANYCH;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.Random;

/**
 * Instances carry state: the Random, the session byte and the key table. Frames built through one
 * instance share that session and table, while polaczTabliceBajtow and the nested average class
 * need no instance.
 */
public class FunkcjeWspolne {


    // klucz XOR starej komunikacji, indeksowany bajtem ramka[1] (wartości zastępcze)
    int[] kluczRs = new int[256];


    Random losowa = new Random();
    /**
     * Zero means no session has been chosen yet; both generators only produce 1..254, so zero
     * stays free for that meaning.
     */
    private byte sesja = 0;


    /**
     * Returns red, green, blue, alpha in that order, each scaled to 0..1; for example 0x80FF0000
     * gives {1, 0, 0, about 0.502}.
     */
    public float[] intColorToFloatArray(int color) {
        return new float[]{
                Color.red(color) / 255.0f,
                Color.green(color) / 255.0f,
                Color.blue(color) / 255.0f,
                Color.alpha(color) / 255.0f};
    }

    /**
     * Picks the session lazily on the first call, then returns the same value until NOWA_SESJA
     * replaces it. nextInt(0xfe) gives 0..253, so the +1 yields 1..254.
     */
    public byte SESJA() {
        if (sesja == 00) {
            sesja = (byte) (losowa.nextInt(0xfe) + 1);
        }
        return sesja;
    }

    /**
     * Always draws a fresh value in 1..254 and stores it; it can equal the previous session by
     * chance.
     */
    public byte NOWA_SESJA() {
        return sesja = (byte) (losowa.nextInt(0xfe) + 1);
    }

    /**
     * For a byte argument %02x prints the unsigned value, so (byte)0xF1 gives "f1 ". Every byte is
     * followed by a space, including the last, and an empty array gives "".
     */
    public String byteToHEX(byte[] bytesarray) {
        Formatter formatter = new Formatter();
        for (byte b : bytesarray) {
            formatter.format("%02x ", b);
        }

        return formatter.toString();
    }

    /**
     * %02x sets only a minimum width, so values above 0xFF print more digits and negative ints
     * print as 8-digit unsigned hex.
     */
    public String intToHEX(int[] intarray) {
        Formatter formatter = new Formatter();
        for (int i : intarray) {
            formatter.format("%02x ", i);
        }

        return formatter.toString();
    }

    /**
     * A frame passes when all its bytes, the checksum byte included, add up to 0 modulo 256.
     */
    public boolean sprawdzSumeKontrolna(byte[] ramka) {
        byte suma = 0;
        for (int i = 0; i < ramka.length; i++) {
            suma = (byte) (suma + (Integer.valueOf(ramka[i])));
        }
        // ~s + 1 is the two's-complement negation, so this is zero only when the sum is zero; for
        // {0x55, 0xAB} the sum is 0x100, which wraps to 0, so the check passes.
        suma = (byte) ((byte) ~suma + 1);
        if (suma == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the byte that brings the frame's sum to 0 modulo 256; a sum of 0x37 gives 0xC9.
     * Callers must leave the checksum slot at zero while this runs, or that slot's old value is
     * counted too.
     */
    public byte zwrocSumeKontrolna(byte[] ramka) {
        byte suma = 0;
        for (int i = 0; i < ramka.length; i++) {
            suma = (byte) (suma + (ramka[i]));
        }
        suma = (byte) ((byte) ~suma + 1);
        return suma;
    }

    /**
     * Decodes in place and returns the same array; bytes 0..5 are left alone. Index 1 must exist,
     * and a frame of 6 bytes or fewer comes back unchanged.
     */
    public byte[] rozkodujRamkeDanych_staraKomunikacja(byte[] ramka) {
        int dlDanych = ramka.length;
        byte XOR = (byte) kluczRs[toInt(ramka[1])];
        for (int i = 6; i < dlDanych; i++) {
            // The chain value is the byte after the XOR but before the index mask, so the next
            // byte is unchained with that intermediate value.
            ramka[i] = (byte) (XOR ^ ramka[i]);
            XOR = ramka[i];
            // The XOR with the position index is applied only here and not in
            // zakodujRamkeDanych_staraKomunikacja. Because the cast keeps 8 bits, index 256 and
            // above repeats the mask pattern.
            ramka[i] = (byte) (ramka[i] ^ i);

        }
        return ramka;
    }

    /**
     * Encodes in place: each byte from index 6 on is XORed with the previous plaintext byte, and
     * the first one with the table entry picked by ramka[1].
     */
    public byte[] zakodujRamkeDanych_staraKomunikacja(byte[] ramka) {
        int dlDanych = ramka.length;
        byte XOR = (byte) kluczRs[toInt(ramka[1])];
        for (int i = 6; i < dlDanych; i++) {
            byte temp = ramka[i];
            ramka[i] = (byte) (XOR ^ temp);
            // The chain keeps the original plaintext byte, not the encoded one.
            XOR = temp;
        }
        return ramka;
    }

    /**
     * Returns a new array holding all inputs in argument order; with no arguments it returns an
     * empty array.
     */
    public static byte[] polaczTabliceBajtow(byte[]... arrays) {
        int dlugosc = 0;
        for (byte[] array : arrays) {
            dlugosc += array.length;
        }
        byte[] wynik = new byte[dlugosc];

        int pozycja = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, wynik, pozycja, array.length);
            pozycja += array.length;
        }

        return wynik;
    }

    public NADAWCA getNadawca(byte nadawca) {
        // The shift is arithmetic on a signed byte, so for 0x80..0xFF adres is -8..-1. For 0x8C,
        // adres is -8, and -8 & 0x0F is 8, which gives OBD.
        byte adres = (byte) ((nadawca >> 4));
        NADAWCA wynik;
        // 0x44 and 0x45 are tested before the high-nibble rules, so they win over the 0x40..0x4F
        // slave range.
        if (nadawca == 0x44) {
            wynik = NADAWCA.DIESEL;
        } else if (nadawca == 0x45) {
            wynik = NADAWCA.EMULATOR_CIS_LISTWY;
        } else if (adres == 0) {
            wynik = NADAWCA.PC;
        } else if (adres == 2) {
            wynik = NADAWCA.STEROWNIK_MASTER;
        } else if (adres == 4) {
            wynik = NADAWCA.STEROWNIK_SLAVE;
        } else if ((adres & 0x0F) == 8) {
            wynik = NADAWCA.OBD;
        } else {
            wynik = NADAWCA.NIEZNANY_NADAWCA;
        }


        return wynik;
    }


    /**
     * Only 0x04 is recognised; every other id maps to the unknown kind.
     */
    public RODZAJ_URZADZENIA rodzaj_urzadzenia(byte id) {
        RODZAJ_URZADZENIA wynik;
        if (id == 0x04) {
            wynik = RODZAJ_URZADZENIA.CENTRALKA;
        } else {
            wynik = RODZAJ_URZADZENIA.NIEZNANE_URZADZENIE;
        }
        return wynik;
    }


    /**
     * Most kinds accept two first bytes that differ only in bit 0x20, such as 0x22 and 0x02. The
     * low nibble of bajt1 sorts the request: 0 for info and errors, 2 for reads, 4 for write
     * confirmations, 6 for current values.
     */
    public RODZAJ_DANYCH getRodzajDanych(byte bajt1, byte bajt2) {
        RODZAJ_DANYCH wynik;
        if ((bajt1 == (byte) 0x20) && (bajt2 == 00)) {
            wynik = RODZAJ_DANYCH.INFO_O_STEROWNIKU;
        } else if ((bajt1 == (byte) 0) && (bajt2 == 00)) {
            wynik = RODZAJ_DANYCH.INFO_O_STEROWNIKU;
        } else if ((bajt1 == (byte) 0x20) && (bajt2 == 01)) {
            wynik = RODZAJ_DANYCH.INFO_O_STEROWNIKU;
        } else if ((bajt1 == (byte) 0) && (bajt2 == 01)) {
            wynik = RODZAJ_DANYCH.INFO_O_STEROWNIKU;
        } else if (bajt1 == 0x22 && (bajt2 >> 4 << 4) == 0x60) {
            wynik = RODZAJ_DANYCH.MASTER_INFORMACJE_O_NASTAWACH;
        } else if (bajt1 == 0x02 && (bajt2 >> 4 << 4) == 0x60) {
            wynik = RODZAJ_DANYCH.MASTER_INFORMACJE_O_NASTAWACH;
        } else if (bajt1 == 0x22 && bajt2 == (byte) 0x80) {
            wynik = RODZAJ_DANYCH.MASTER_WSZYSTKIE_NASTAWY;
        } else if (bajt1 == 0x02 && bajt2 == (byte) 0x80) {
            wynik = RODZAJ_DANYCH.MASTER_WSZYSTKIE_NASTAWY;
        } else if (bajt1 == 0x22 && bajt2 == (byte) 0x8f) {
            wynik = RODZAJ_DANYCH.MASTER_ZAKRES_NASTAW;
        } else if (bajt1 == 0x02 && bajt2 == (byte) 0x8f) {
            wynik = RODZAJ_DANYCH.MASTER_ZAKRES_NASTAW;
        } else if (bajt1 == 0x22 && bajt2 == (byte) 0xc0) {
            wynik = RODZAJ_DANYCH.MASTER_MAPA_BENZYNY;
        } else if (bajt1 == 0x02 && bajt2 == (byte) 0xc0) {
            wynik = RODZAJ_DANYCH.MASTER_MAPA_BENZYNY;
        } else if (bajt1 == 0x22 && bajt2 == (byte) 0xd0) {
            wynik = RODZAJ_DANYCH.MASTER_MAPA_GAZU;
        } else if (bajt1 == 0x02 && bajt2 == (byte) 0xd0) {
            wynik = RODZAJ_DANYCH.MASTER_MAPA_GAZU;
        } else if (bajt1 == 0x24 && bajt2 == (byte) 0x8f) {
            wynik = RODZAJ_DANYCH.MASTER_POTWIERDZENIE_ZAPISU_NASTAWY;
        } else if (bajt1 == 0x04 && bajt2 == (byte) 0x8f) {
            wynik = RODZAJ_DANYCH.MASTER_POTWIERDZENIE_ZAPISU_NASTAWY;
        } else if (bajt1 == 0x22 && bajt2 == 0x70) {
            wynik = RODZAJ_DANYCH.MASTER_DANE_POJAZDU;
        } else if (bajt1 == 0x02 && bajt2 == 0x70) {
            wynik = RODZAJ_DANYCH.MASTER_DANE_POJAZDU;
        } else if (bajt1 == 0x22 && bajt2 == 0x50) {
            wynik = RODZAJ_DANYCH.MASTER_HISTORIA_ZMIAN;
        } else if (bajt1 == 0x02 && bajt2 == 0x50) {
            wynik = RODZAJ_DANYCH.MASTER_HISTORIA_ZMIAN;
        } else if ((bajt1 == (byte) 0x20) && (bajt2 == 02)) {
            wynik = RODZAJ_DANYCH.MASTER_BLEDY;
        } else if ((bajt1 == 00) && (bajt2 == 02)) {
            wynik = RODZAJ_DANYCH.MASTER_BLEDY;
        } else if (bajt1 == 0x24 && bajt2 == (byte) 0xff) {
            wynik = RODZAJ_DANYCH.MASTER_POTWIERDZENIE_ZAPISU_STRONY;
        } else if (bajt1 == 0x04 && bajt2 == (byte) 0xff) {
            wynik = RODZAJ_DANYCH.MASTER_POTWIERDZENIE_ZAPISU_STRONY;
        } else if (bajt1 == 0x22 && bajt2 == (byte) 0xa0) {
            wynik = RODZAJ_DANYCH.MASTER_KOREKTA_OD_OBROTOW;
        } else if (bajt1 == 0x02 && bajt2 == (byte) 0xa0) {
            wynik = RODZAJ_DANYCH.MASTER_KOREKTA_OD_OBROTOW;
        } else if (bajt1 == 0x24 && bajt2 == (byte) 0xaf) {
            wynik = RODZAJ_DANYCH.MASTER_ZAPIS_KOREKTY_OD_OBROTOW;
        } else if (bajt1 == 0x04 && bajt2 == (byte) 0xaf) {
            wynik = RODZAJ_DANYCH.MASTER_ZAPIS_KOREKTY_OD_OBROTOW;
        } else if (bajt1 == 0x22 && bajt2 == (byte) 0x90) {
            wynik = RODZAJ_DANYCH.MASTER_KOREKTA_OD_CIS_GAZU;
        } else if (bajt1 == 0x02 && bajt2 == (byte) 0x90) {
            wynik = RODZAJ_DANYCH.MASTER_KOREKTA_OD_CIS_GAZU;
        } else if (bajt1 == 0x24 && bajt2 == (byte) 0x90) {
            wynik = RODZAJ_DANYCH.MASTER_ZAPIS_KOREKTY_OD_CIS_GAZU;
        } else if (bajt1 == 0x04 && bajt2 == (byte) 0x90) {
            wynik = RODZAJ_DANYCH.MASTER_ZAPIS_KOREKTY_OD_CIS_GAZU;
        } else if (bajt1 == 0x22 && bajt2 == (byte) 0x91) {
            wynik = RODZAJ_DANYCH.MASTER_KOREKTA_OD_TEMP_REDUKTORA;
        } else if (bajt1 == 0x02 && bajt2 == (byte) 0x91) {
            wynik = RODZAJ_DANYCH.MASTER_KOREKTA_OD_TEMP_REDUKTORA;
        } else if (bajt1 == 0x24 && bajt2 == (byte) 0x91) {
            wynik = RODZAJ_DANYCH.MASTER_ZAPIS_KOREKTY_OD_TEMP_REDUKTORA;
        } else if (bajt1 == 0x04 && bajt2 == (byte) 0x91) {
            wynik = RODZAJ_DANYCH.MASTER_ZAPIS_KOREKTY_OD_TEMP_REDUKTORA;
        } else if (bajt1 == 0x22 && bajt2 == (byte) 0x92) {
            wynik = RODZAJ_DANYCH.MASTER_KOREKTA_OD_TEMP_GAZU;
        } else if (bajt1 == 0x02 && bajt2 == (byte) 0x92) {
            wynik = RODZAJ_DANYCH.MASTER_KOREKTA_OD_TEMP_GAZU;
        } else if (bajt1 == 0x24 && bajt2 == (byte) 0x92) {
            wynik = RODZAJ_DANYCH.MASTER_ZAPIS_KOREKTY_OD_TEMP_GAZU;
        } else if (bajt1 == 0x04 && bajt2 == (byte) 0x92) {
            wynik = RODZAJ_DANYCH.MASTER_ZAPIS_KOREKTY_OD_TEMP_GAZU;
        } else if (bajt1 == 0x26) {
            wynik = RODZAJ_DANYCH.MASTER_BIEZACE;
        } else if (bajt1 == 0x06) {
            wynik = RODZAJ_DANYCH.MASTER_BIEZACE;
        } else {
            wynik = RODZAJ_DANYCH.NIEZNANY_RODZAJ;
        }
        return wynik;
    }

    /**
     * The two first-byte variants differ in bit 0x80 (0x0C/0x8C) or bit 0x20 (0x0A/0x2A). Current
     * parameters match only the pair 0x8C, 0x81.
     */
    public RODZAJ_DANYCH_OBD getRodzajDanychOBD(byte bajt1, byte bajt2) {
        RODZAJ_DANYCH_OBD wynik;
        if (bajt1 == (byte) 0x8C && bajt2 == (byte) 0xf1) {
            wynik = RODZAJ_DANYCH_OBD.INFORMACJE_O_MODULE_OBD;
        } else if (bajt1 == (byte) 0x0C && bajt2 == (byte) 0xf1) {
            wynik = RODZAJ_DANYCH_OBD.INFORMACJE_O_MODULE_OBD;
        } else if (bajt1 == (byte) 0x8C && bajt2 == (byte) 0x81) {
            wynik = RODZAJ_DANYCH_OBD.PARAMETRY_BIEZACE_OBD;
        } else if (bajt1 == (byte) 0x0C && bajt2 == (byte) 0x85) {
            wynik = RODZAJ_DANYCH_OBD.LISTA_PIDOW_OBD;
        } else if (bajt1 == (byte) 0x8C && bajt2 == (byte) 0x85) {
            wynik = RODZAJ_DANYCH_OBD.LISTA_PIDOW_OBD;
        } else if (bajt1 == (byte) 0x0A && bajt2 == (byte) 0x85) {
            wynik = RODZAJ_DANYCH_OBD.LISTA_PIDOW_OBD_STEROWNIK;
        } else if (bajt1 == (byte) 0x2A && bajt2 == (byte) 0x85) {
            wynik = RODZAJ_DANYCH_OBD.LISTA_PIDOW_OBD_STEROWNIK;
        } else if (bajt1 == (byte) 0x0C && bajt2 == (byte) 0x86) {
            wynik = RODZAJ_DANYCH_OBD.DODAWANIE_PIDOW_DO_LISTY_OBD;
        } else if (bajt1 == (byte) 0x8C && bajt2 == (byte) 0x86) {
            wynik = RODZAJ_DANYCH_OBD.DODAWANIE_PIDOW_DO_LISTY_OBD;
        } else if (bajt1 == (byte) 0x0A && bajt2 == (byte) 0x86) {
            wynik = RODZAJ_DANYCH_OBD.DODAWANIE_PIDOW_DO_LISTY_OBD_STEROWNIK;
        } else if (bajt1 == (byte) 0x2A && bajt2 == (byte) 0x86) {
            wynik = RODZAJ_DANYCH_OBD.DODAWANIE_PIDOW_DO_LISTY_OBD_STEROWNIK;
        } else if (bajt1 == (byte) 0x0C && bajt2 == (byte) 0x87) {
            wynik = RODZAJ_DANYCH_OBD.PIDY_WSPIERANYCH_ECU_OBD;
        } else if (bajt1 == (byte) 0x8C && bajt2 == (byte) 0x87) {
            wynik = RODZAJ_DANYCH_OBD.PIDY_WSPIERANYCH_ECU_OBD;
        } else if (bajt1 == (byte) 0x0A && bajt2 == (byte) 0x87) {
            wynik = RODZAJ_DANYCH_OBD.PIDY_WSPIERANE_ECU_OBD_STEROWNIK;
        } else if (bajt1 == (byte) 0x2A && bajt2 == (byte) 0x87) {
            wynik = RODZAJ_DANYCH_OBD.PIDY_WSPIERANE_ECU_OBD_STEROWNIK;
        } else if (bajt1 == (byte) 0x0C && bajt2 == (byte) 0x8b) {
            wynik = RODZAJ_DANYCH_OBD.NASTAWY_OBD;
        } else if (bajt1 == (byte) 0x8C && bajt2 == (byte) 0x8b) {
            wynik = RODZAJ_DANYCH_OBD.NASTAWY_OBD;
        } else if (bajt1 == (byte) 0x0C && bajt2 == (byte) 0x8c) {
            wynik = RODZAJ_DANYCH_OBD.ZAPIS_NASTAW_OBD;
        } else if (bajt1 == (byte) 0x8C && bajt2 == (byte) 0x8c) {
            wynik = RODZAJ_DANYCH_OBD.ZAPIS_NASTAW_OBD;
        } else {
            wynik = RODZAJ_DANYCH_OBD.NIEZNANY_RODZAJ_OBD;
        }
        return wynik;
    }


    /**
     * The header is laid out as 0x55, a type byte, the checksum, the low length byte, the address
     * and the command, followed by the data. A null or empty dane yields just the 6-byte header.
     */
    public byte[] przygotujRamke(byte adresat, byte komenda, byte[] dane) {
        int dlDane;
        if (dane != null) {
            dlDane = dane.length;
        } else {
            dlDane = 0;
        }
        byte[] ramka = new byte[6];
        // nextInt(0xff) gives 0..254, and the shift by 2 clears the two low bits so they can carry
        // length bits 8 and 9.
        byte temp = (byte) ((byte) losowa.nextInt(0xff) << 2);
        ramka[0] = (byte) 0x55; //adr
        // Lengths up to 1023 fit exactly: 300 data bytes put 1 in the low bits here and 0x2C in
        // ramka[3]. The random upper bits also choose the kluczRs entry used for encoding.
        ramka[1] = (byte) (temp + (byte) (dlDane >> 8)); //typ
        ramka[3] = (byte) dlDane;  //dl
        ramka[4] = adresat;
        ramka[5] = komenda;
        if (dlDane > 0) {
            // The data are copied into a new array, so the encoding below never touches the
            // caller's dane.
            ramka = polaczTabliceBajtow(ramka, dane);
        }
        if (ramka[4] == 0x04 && ramka[5] != (byte) 0xff) { //wszystkie rozkazy do sterownika oprocz strony 0xff
            // Encoding happens before the checksum so the checksum covers the bytes actually sent.
            // ramka[2] is still zero at this point, because the encoder starts at index 6.
            ramka = zakodujRamkeDanych_staraKomunikacja(ramka);
        }
        ramka[2] = zwrocSumeKontrolna(ramka);
        return ramka;
    }

    /**
     * The 10-byte header holds 0x55, the command, 0x01, the address, the total length as two
     * little-endian bytes, two zero bytes, kod1 and the checksum. The length counts the header
     * too: 3 data bytes give 13, which is [4]=0x0D and [5]=0.
     */
    public byte[] przygotujRamkeNowaKomunikacja(byte adresat, byte komenda, byte[] dane) {
        int dl_wiadomosc;
        if (dane != null) {
            dl_wiadomosc = dane.length + 10;
        } else {
            dl_wiadomosc = 10;
        }
        byte[] ramka = new byte[10];
        // The value is 0..254. It goes out in ramka[8] and seeds the data encoding, which is how
        // dekodujDane recovers it.
        int rnd = losowa.nextInt(0xff);
        ramka[0] = 0x55; //adr
        ramka[1] = komenda;
        ramka[2] = 0x01;
        ramka[3] = adresat;
        ramka[4] = (byte) (dl_wiadomosc); //dl
        ramka[5] = (byte) (dl_wiadomosc >> 8);
        ramka[6] = 0;
        ramka[7] = 0;
        ramka[8] = (byte) rnd; //kod1

        if (dane != null && dl_wiadomosc > 0) {
            if (komenda != 0x02) {
                // kodujDane writes the encoded bytes back into the caller's dane array, so the
                // caller's copy is overwritten.
                ramka = polaczTabliceBajtow(ramka, kodujDane(dane, rnd));
            } else {
                ramka = polaczTabliceBajtow(ramka, kodujDane(dane, rnd));
            }
        }
        // Index 9 is still zero when the sum is taken, so the whole frame, data included, adds up
        // to 0 modulo 256.
        ramka[9] = zwrocSumeKontrolna(ramka); //ctc
        return ramka;
    }


    /**
     * Encodes in place and returns the same array. The first mask is derived from kod1, and every
     * later mask from the previous encoded byte.
     */
    public byte[] kodujDane(byte[] dane, int kod1) {
        int dl_Wiadomosc = dane.length;
        int[] daneZakodowane = new int[dane.length];
        for (int i = 0; i < daneZakodowane.length; i++) {
            daneZakodowane[i] = toInt(dane[i]);
        }
        int xor = kod1;
        for (int i = 0; i < dl_Wiadomosc; i++) {
            // & binds more loosely than +, so the mask is (107 + xor*179 + i) & 0xFF. For kod1 = 0
            // and i = 0 it is 0x6B.
            daneZakodowane[i] = daneZakodowane[i] ^ (107 + xor * 179 + i & 0xFF);

            // Rotates right by one bit inside 8 bits: a zero input byte with kod1 0 becomes 0x6B
            // and then 0xB5, and 0xB5 seeds the next mask.
            daneZakodowane[i] = (daneZakodowane[i] << 7 | daneZakodowane[i] >> 1) & 0xFF; //ror1
            xor = daneZakodowane[i];
        }

        for (int i = 0; i < dl_Wiadomosc; i++) {
            dane[i] = (byte) daneZakodowane[i];
        }
        return dane;
    }

    /**
     * Returns a new array holding the untouched header and the decoded data; the input is not
     * modified. The input needs at least 10 bytes, or the copies throw.
     */
    public byte[] dekodujDane(byte[] wiadomosc) {
        // The byte is sign-extended, but since only the low 8 bits of xor*179 reach the mask, a
        // negative kod1 gives the same masks as its unsigned value.
        int kod1 = wiadomosc[8];
        byte[] naglowek = Arrays.copyOfRange(wiadomosc, 0, 10);
        byte[] dane = Arrays.copyOfRange(wiadomosc, 10, wiadomosc.length);
        int dl_wiad = dane.length;
        int[] dane_int = new int[dl_wiad];
        for (int i = 0; i < dl_wiad; i++) {
            dane_int[i] = toInt(dane[i]);
        }
        int temp;
        int xor = kod1;
        for (int i = 0; i < dl_wiad; i++) {
            temp = dane_int[i];
            // Rotating left by one undoes kodujDane's right rotation, and XORing the same mask
            // again undoes its XOR, so the original bytes come back.
            dane_int[i] = ((dane_int[i] << 1) | dane_int[i] >> 7) & 0xff;     //rol1
            dane_int[i] = (dane_int[i] ^ (107 + xor * 179 + i & 0xff));
            // The chain takes the received encoded byte, matching the encoder, which chained on
            // its output.
            xor = temp;
        }

        byte[] dane_out = new byte[dl_wiad];
        for (int i = 0; i < dl_wiad; i++) {
            dane_out[i] = (byte) dane_int[i];
        }
        if (dl_wiad > 0) {
            return polaczTabliceBajtow(naglowek, dane_out);
        } else {
            return naglowek;
        }
    }

    /**
     * Pivot threshold for gauss: a diagonal entry smaller than this in absolute value counts as
     * zero.
     */
    float eps = (float) 1e-12;

    /**
     * Each new value moves the average by alpha times its distance from the old one; the first
     * value is returned unchanged. With alpha 0.5 the inputs 10, 20, 20 give 10, 15, 17.5.
     */
    public static class WykladniczaSredniaWazona {
        private Double oldValue;
        private double alpha;
        public WykladniczaSredniaWazona(double alpha) {
            this.alpha = alpha;
        }

        public double average(double value) {
            if (oldValue == null) {
                oldValue = value;
                return value;
            }
            double newValue = oldValue + alpha * (value - oldValue);
            oldValue = newValue;
            return newValue;
        }
    }

    /**
     * Solves an n×(n+1) augmented system by elimination without row swaps, overwriting Macierz. It
     * returns false when a pivot falls below eps, and wynik may then be partly filled.
     */
    public boolean gauss(int n, double[][] Macierz, double[] wynik) {
        double m;
        for (int i = 0; i < n - 1; i++) {
            for (int j = i + 1; j < n; j++) {
                if (Math.abs(Macierz[i][i]) < eps) {
                    return false;
                }
                // The entries below the pivot are never zeroed, because back substitution reads
                // only columns to the right of the diagonal. For [[2,1,5],[4,3,11]], m = -2 turns
                // row 1 into [.,1,1].
                m = -Macierz[j][i] / Macierz[i][i];
                for (int k = i + 1; k <= n; k++) {
                    Macierz[j][k] += m * Macierz[i][k];
                }
            }
        }

        for (int i = n - 1; i >= 0; i--) {
            double s = Macierz[i][n];
            for (int j = n - 1; j >= i + 1; j--) {
                s -= Macierz[i][j] * wynik[j];
            }
            if (Math.abs(Macierz[i][i]) < eps) {
                return false;
            }
            // In the 2x2 example, wynik[1] = 1/1 = 1, then wynik[0] = (5 - 1*1)/2 = 2.
            wynik[i] = s / Macierz[i][i];
        }

        return true;
    }

    // dopasowanie wielomianu 3. stopnia metodą najmniejszych kwadratów
    public double[] obliczgauss(ArrayList<float[]> arrayList) {
        // Power sums s0..s6 and the products t0..t3 fill the normal equations. They are kept in
        // float, so large x values lose precision.
        float s0 = 0;
        float s1 = 0;
        float s2 = 0;
        float s3 = 0;
        float s4 = 0;
        float s5 = 0;
        float s6 = 0;
        float t0 = 0;
        float t1 = 0;
        float t2 = 0;
        float t3 = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            // Index 1 of each point is x, divided by 10, and index 0 is y, so the coefficients
            // refer to x/10. wynik[k] is the coefficient of that power k.
            double x = arrayList.get(i)[1] / 10.0;
            s0 = (float) (s0 + Math.pow(x, 0));
            s1 = (float) (s1 + Math.pow(x, 1));
            s2 = (float) (s2 + Math.pow(x, 2));
            s3 = (float) (s3 + Math.pow(x, 3));
            s4 = (float) (s4 + Math.pow(x, 4));
            s5 = (float) (s5 + Math.pow(x, 5));
            s6 = (float) (s6 + Math.pow(x, 6));
            double y = arrayList.get(i)[0];
            t0 = (float) (t0 + Math.pow(x, 0) * y);
            t1 = (float) (t1 + Math.pow(x, 1) * y);
            t2 = (float) (t2 + Math.pow(x, 2) * y);
            t3 = (float) (t3 + Math.pow(x, 3) * y);

        }
        double[][] Macierz2 = new double[4][5];
        double[] wynik = new double[4];

        Macierz2[0][0] = s0;
        Macierz2[0][1] = s1;
        Macierz2[0][2] = s2;
        Macierz2[0][3] = s3;
        Macierz2[0][4] = t0;
        Macierz2[1][0] = s1;
        Macierz2[1][1] = s2;
        Macierz2[1][2] = s3;
        Macierz2[1][3] = s4;
        Macierz2[1][4] = t1;
        Macierz2[2][0] = s2;
        Macierz2[2][1] = s3;
        Macierz2[2][2] = s4;
        Macierz2[2][3] = s5;
        Macierz2[2][4] = t2;
        Macierz2[3][0] = s3;
        Macierz2[3][1] = s4;
        Macierz2[3][2] = s5;
        Macierz2[3][3] = s6;
        Macierz2[3][4] = t3;

        // With fewer than 4 distinct x values the system is singular. An empty list leaves every
        // sum at zero, the first pivot fails, and wynik comes back all zeros.
        if (!gauss(4, Macierz2, wynik)) {
            Log.i("Error", "Dzielnik zero");
        }
        return wynik;
    }

    // dopasowanie prostej metodą najmniejszych kwadratów
    public double[] obliczgauss2(ArrayList<float[]> arrayList) {
        // Here y is divided by 10 as well, so wynik[0] is the intercept and wynik[1] the slope in
        // units scaled by 10.
        float s0 = 0;
        float s1 = 0;
        float s2 = 0;
        float t0 = 0;
        float t1 = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            double x = arrayList.get(i)[1] / 10.0;
            s0 = (float) (s0 + Math.pow(x, 0));
            s1 = (float) (s1 + Math.pow(x, 1));
            s2 = (float) (s2 + Math.pow(x, 2));
            double y = arrayList.get(i)[0] / 10.0;
            t0 = (float) (t0 + Math.pow(x, 0) * y);
            t1 = (float) (t1 + Math.pow(x, 1) * y);

        }
        // Points {10,10} and {30,20} give x = 1, 2 and y = 1, 3. The sums s0=2, s1=3, s2=5, t0=4,
        // t1=7 solve to intercept -1 and slope 2.
        double[][] Macierz2 = new double[2][3];
        double[] wynik = new double[2];

        Macierz2[0][0] = s0;
        Macierz2[0][1] = s1;
        Macierz2[0][2] = t0;
        Macierz2[1][0] = s1;
        Macierz2[1][1] = s2;
        Macierz2[1][2] = t1;
        if (!gauss(2, Macierz2, wynik)) {
            Log.i("Error", "Dzielnik zero");
        }
        return wynik;
    }

    /**
     * The float is widened to double before rounding, so its exact binary value is what gets
     * rounded: 2.675f is stored as 2.67499995..., and rounding to 2 places gives 2.67. A negative
     * dokladnosc rounds to tens, hundreds and so on.
     */
    public float obetnij_i_zaokraglij_float(float number, int dokladnosc) {
        BigDecimal bigDecimal = BigDecimal.valueOf(number);
        bigDecimal = bigDecimal.setScale(dokladnosc, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();

    }

    public byte getBit(byte byt, int podbyt) {//zwraca bit ktory znajduje sie od prawej od 0 do 7
        // For positions 0..7 the sign extension does not matter. For positions 8..31 the result is
        // the sign bit, so it is 1 for negative bytes.
        return (byte) ((byt >> podbyt) & 0x1);
    }

    /**
     * Reads the byte as unsigned, giving 0..255; (byte)0xF1 becomes 241.
     */
    public int toInt(byte adr) {
        return adr & 0xFF;
    }

    /**
     * Joins two bytes little-endian: LSB 0x34 and MSB 0x12 give 0x1234, which is 4660.
     */
    public int toInt(byte LSB, byte MSB) {
        return (LSB & 0xFF) + ((MSB & 0xFF) << 8);
    }


}
