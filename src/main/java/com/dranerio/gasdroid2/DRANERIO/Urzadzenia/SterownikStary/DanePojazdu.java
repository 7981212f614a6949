/*
 * Decodes a frame from the old communication scheme with the shared helper and turns the decoded
 * bytes into a UTF-8 string.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;

import java.io.UnsupportedEncodingException;

public class DanePojazdu {
    FunkcjeWspolne funkcjeWspolne = new FunkcjeWspolne();

    public void wstawDane(byte[] ramka) {
        try {
            // This String constructor declares the checked UnsupportedEncodingException, so the
            // call must sit inside the try.
            new String(funkcjeWspolne.rozkodujRamkeDanych_staraKomunikacja(ramka), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
    }
}
