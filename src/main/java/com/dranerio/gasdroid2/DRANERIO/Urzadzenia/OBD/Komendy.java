package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.Komunikacja;

/**
 * Builds command frames and sends them. Methods ending in _Modul address byte 0x0C and those
 * ending in _Sterownik address 0x0A; the second byte selects the command.
 */
public class Komendy {

    FunkcjeWspolne funkcjeWspolne = new FunkcjeWspolne();

    Komunikacja komunikacja;

    public Komendy(Komunikacja komunikacja) {
        this.komunikacja = komunikacja;
    }

    /**
     * Komenda pobierająca USTAWIENIA OBD MODUŁU
     */
    public void odczytNastaw_OBD_Modul() {
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) 0x0C, (byte) 0x8B, null));
    }

    /**
     * Komenda pobierająca informacje na temat OBD MODUŁU
     */
    public void odczytInformacjiOModule_ODB_Modul() {
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) 0x0C, (byte) 0xF1, null));

    }

    /**
     * Komenda pobierająca Liste Parametrów OBD ze STEROWNIKA
     */
    public void odczytListyPidow_OBD_Sterownik() {
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) 0x0A, (byte) 0x85, null));

    }

    /**
     * Komenda wysyłająca Listę Parametrów OBD do STEROWNIKA
     */
    public void dodaniePidowDoListy_OBD_Sterownik(byte[] pidy) {

        // The payload is a count byte followed by the PIDs. For example {0x0C, 0x0D} becomes {2,
        // 0x0C, 0x0D}. The count is cast to byte, so 256 PIDs would be sent with count 0. A null
        // array throws before anything is sent.
        byte[] ramkaDanych = new byte[(pidy.length + 1)];
        ramkaDanych[0] = (byte) pidy.length;
        for (int j = 1; j < ramkaDanych.length; j++) {
            ramkaDanych[j] = pidy[j - 1];
        }

        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) 0x0A, (byte) 0x86, ramkaDanych));
    }

    /**
     * Komenda pobierająca Liste Parametrów OBD z MODUŁU OBD
     */
    public void odczytListyPidow_OBD_Modul() {
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) 0x0C, (byte) 0x85, null));
    }

    /**
     * Komenda wysyłająca Liste Parametrów OBD do MODULU OBD
     */
    public void dodaniePidowDoListy_OBD_Modul(byte[] pidy) {

        // Same layout as the controller variant: count byte, then the PIDs in their original
        // order.
        byte[] ramkaDanych = new byte[(pidy.length + 1)];
        ramkaDanych[0] = (byte) pidy.length;
        for (int j = 1; j < ramkaDanych.length; j++) {
            ramkaDanych[j] = pidy[j - 1];
        }

        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) 0x0C, (byte) 0x86, ramkaDanych));
    }

    /**
     * Komenda pobierająca Pidy Wspierane przez ECU ze STEROWNIKA
     */
    public void odczytPidowWspieranychECU_OBD_Sterownik() {
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) 0x0A, (byte) 0x87, null));

    }

    /**
     * Komenda pobierająca Pidy Wspierane przez ECU z MODULU
     */
    public void odczytPidowWspieranychECU_OBD_Modul() {
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) 0x0C, (byte) 0x87, null));
    }

    /**
     * Komenda pobierająca Kody Błędów Zarejestrowanych przez OBD MODUŁ
     */
    public void odczytBledowZarejestrowanych_OBD_Modul() {
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) 0x0C, (byte) 0x07, null));
    }

    /**
     * Komenda pobierająca Kody Błędów Zarejestrowanych przez OBD STEROWNIKA
     */
    public void odczytBledowZarejestrowanych_OBD_Sterownik() {
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) 0x0A, (byte) 0x07, null));
    }

    /**
     * Komenda pobierająca Kody Błędów Biezących przez OBD MODUŁ
     */
    public void odczytBledowBiezacych_OBD_Modul() {
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) 0x0C, (byte) 0x03, null));
    }

    /**
     * Komenda pobierająca Kody Błędów Biezących przez OBD STEROWNIKA
     */
    public void odczytBledowBiezacych_OBD_Sterownik() {
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) 0x0A, (byte) 0x03, null));
    }


    public void ustawNowaWartoscNastawy(int pozycjaNastawy, byte wartoscNastawy) {

        // Five-byte payload: the setting position cut to its low 8 bits, then 0, 1, 0, then the
        // value. For example, position 3 with value 5 gives {3, 0, 1, 0, 5}.
        byte[] nowaWartosc = new byte[]{(byte) pozycjaNastawy, 0, 1, 0, wartoscNastawy};

        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) 0x0C, (byte) 0x8C, nowaWartosc));

    }

}
