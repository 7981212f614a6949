/*
 * Keeps correction tables received from the controller and turns edits into write commands sent
 * through Komendy. Each inner class's wstawDane decodes a received frame with
 * rozkodujRamkeDanych_staraKomunikacja and keeps the bytes from offset 6 on. The RPM correction is
 * held as a 20 by 25 grid of signed values (stored byte minus 100); an edit changes the selected
 * cells and sends only the byte run from the first to the last selected cell. The two temperature
 * corrections are rebuilt as 256-byte tables from up to eight points, and resetting writes 256
 * bytes of 100. All inner classes share the outer fw helper and komenda.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;

import java.util.ArrayList;
import java.util.Arrays;

public  class Korekty {
    FunkcjeWspolne fw = new FunkcjeWspolne();
    public KorektyOdObrotow korektyOdObrotow = new KorektyOdObrotow();
    public KorektyOdTempRedutkora korektyOdTempRedutkora = new KorektyOdTempRedutkora();
    public KorektyOdCisGazu korektyOdCisGazu = new KorektyOdCisGazu();
    public KorektyOdTempGazu korektyOdTempGazu = new KorektyOdTempGazu();
    /**
     * Every write from the inner classes goes through this object, so it must be set before any
     * edit or reset.
     */
    private Komendy komenda;

    public Korekty(Komendy k) {
        komenda = k;
    }

    //KLASA KORKET OD OBROTOW
    public class KorektyOdObrotow {
        private byte[] korektaOdObrotow;
        /**
         * Cell (row, column) corresponds to byte index row*25+column; the grid stays all zeros
         * until wstawDane fills it.
         */
        int[][] korekty = new int[20][25];

        public void wstawDane(byte[] dane) {
        dane = fw.rozkodujRamkeDanych_staraKomunikacja(dane);
        // Everything after the first 6 decoded bytes is kept, and doTabeliInt then reads 500 of
        // them, so the decoded frame must hold at least 506 bytes.
        korektaOdObrotow = Arrays.copyOfRange(dane, 6, dane.length);
        Log.i("KOREKTA OD OBROTOW",fw.byteToHEX(korektaOdObrotow));
        doTabeliInt(korektaOdObrotow);
    }
        /**
         * Each byte goes through fw.toInt and is offset by -100, so a stored 100 reads as 0.
         */
        private void doTabeliInt(byte[] dane) {
            for(int i = 0; i < 20; i++)
                for(int ii = 0; ii < 25; ii++)
                    korekty[i][ii] = fw.toInt(dane[i*25+ii])-100;
            Log.i("TABELA INT","INT[][]");
    }
        /**
         * Reverses doTabeliInt by adding 100 and masking to 8 bits, always producing 500 bytes and
         * replacing korektaOdObrotow with them.
         */
        private byte[] doTablicyByte(int[][] tab_korekt) {
            korektaOdObrotow = new byte[500];
            for(int i = 0; i < 20; i++) {
                for (int ii = 0; ii < 25; ii++)
                    korektaOdObrotow[i * 25 + ii] = (byte)((tab_korekt[i][ii] + 100) & 0xFF);
            }
            return korektaOdObrotow;
        }
        public int[][] KOREKTY_TABELA_INT() {
            // The live grid is returned, so a caller's changes alter the state later edits are
            // built from.
            return korekty;
        }

        public void KASUJ_KOREKTE() {
            komenda.kasujKorektyOdObrotow();
        }

        public void ZWIEKSZ_ZAZNACZONE(ArrayList<int[]> punkty) {
            int liczbaPunktow = punkty.size();
            // Points are {row, column} pairs expected in ascending grid order; the first and last
            // set the range sent. Points (2,3) and (2,5) give indices 53 and 56, a 3-byte slice
            // that also carries the unselected cell (2,4) with its current value, sent with offset
            // 53.
            int pozycjaPierwsza = punkty.get(0)[0]*25+punkty.get(0)[1];
            int pozycjaOstatnia = punkty.get(liczbaPunktow-1)[0]*25+punkty.get(liczbaPunktow-1)[1] + 1;
            byte[] nowaKorekta = new byte[Math.abs(pozycjaOstatnia-pozycjaPierwsza)];

            for(int i = 0; i < punkty.size(); i++) {
                // Increments stop at 50, so the stored byte never rises above 150 through this
                // method.
                if(korekty[punkty.get(i)[0]][punkty.get(i)[1]] < 50)
                    korekty[punkty.get(i)[0]][punkty.get(i)[1]]++;
            }

            byte[] korektaFull = doTablicyByte(korekty);
            int index2 = 0;
            for(int i = pozycjaPierwsza; i < pozycjaOstatnia; i++) {
                nowaKorekta[index2] = korektaFull[i];
                index2++;
            }
            komenda.ustawKorekteOdObrotow(nowaKorekta, pozycjaPierwsza);
        }

        public void ZMNIEJSZ_ZAZNACZONE(ArrayList<int[]> punkty) {
            int liczbaPunktow = punkty.size();
            int pozycjaPierwsza = punkty.get(0)[0]*25+punkty.get(0)[1];
            int pozycjaOstatnia = punkty.get(liczbaPunktow-1)[0]*25+punkty.get(liczbaPunktow-1)[1] + 1;
            byte[] nowaKorekta = new byte[Math.abs(pozycjaOstatnia-pozycjaPierwsza)];

            for(int i = 0; i < punkty.size(); i++) {
                // Decrements stop at -50, so the stored byte never falls below 50 through this
                // method.
                if(korekty[punkty.get(i)[0]][punkty.get(i)[1]] > -50)
                    korekty[punkty.get(i)[0]][punkty.get(i)[1]]--;
            }

            byte[] korektaFull = doTablicyByte(korekty);
            int index2 = 0;
            for(int i = pozycjaPierwsza; i < pozycjaOstatnia; i++) {
                nowaKorekta[index2] = korektaFull[i];
                index2++;
            }
            komenda.ustawKorekteOdObrotow(nowaKorekta, pozycjaPierwsza);
        }
    }

    //KLASA KOREKTY OD TEMP. REDUKTORA
    public class KorektyOdTempRedutkora {
        byte[] korektyOdTempReduktora;

        public void wstawDane(byte[] dane) {
            dane = fw.rozkodujRamkeDanych_staraKomunikacja(dane);
            korektyOdTempReduktora = Arrays.copyOfRange(dane, 6, dane.length);
            Log.i("KOREKTA TEMP RED", fw.byteToHEX(korektyOdTempReduktora));
        }

        /**
         * dane holds up to 8 pairs of (index, multiplier). A pair whose index is 0 is skipped. The
         * table is filled from index 0 with the first multiplier, then rises linearly between the
         * points, and from the last point, or from 228 if that comes first, it holds the last
         * multiplier.
         */
        public void ZAPISZ_KOREKTE(byte[] dane) {
            byte[] korekta = new byte[256];
            int mnoznik;
            Log.i("PUNKTY KOREKTY", fw.byteToHEX(dane));

            // The whole table starts at the first pair's multiplier, even when that pair's index
            // is 0 and it is left out of the points.
            for(int i = 0; i < 256; i++)
                korekta[i] = dane[1];

            ArrayList<byte[]> punkty = new ArrayList<>();

            // dane must hold at least 16 bytes, pairs read as (dane[2k], dane[2k+1]).
            for(int i = 1; i <= 8; i++) {
                if(dane[i*2-2] != 0) {
                    byte[] punkt = {dane[i*2-2], dane[i*2-1]};
                    punkty.add(punkt);
                }
            }
            // interpolacja liniowa mnoznika miedzy kolejnymi punktami
            int odstep;
            // Points (20,100) and (40,120) give odstep 20 and step 1.0, filling entries 20 to 39
            // with 100 to 119; the end point itself is written by the next segment or the tail
            // loop. A pair whose index does not exceed the previous one is not interpolated.
            for(int i = 0; i < punkty.size()-1; i++) {
                odstep = fw.toInt(punkty.get(i+1)[0])-fw.toInt(punkty.get(i)[0]);
                if(odstep > 0) {
                    mnoznik = fw.toInt(punkty.get(i+1)[1])-fw.toInt(punkty.get(i)[1]);
                    Log.i("Roznica mnoznika",String.valueOf(mnoznik));
                    float exp = (float)mnoznik/odstep;
                    byte[] korekta2 = new byte[odstep];
                    for(int ii = 0; ii < odstep; ii++) {
                        korekta2[ii] = (byte)(fw.toInt(punkty.get(i)[1])+(exp*ii));
                        // The float result is cast toward zero, so base 100 with step 0.5 at ii=3
                        // gives 101.
                        korekta[fw.toInt(punkty.get(i)[0])+ii] = (byte)(fw.toInt(punkty.get(i)[1])+(exp*ii));
                    }
                    Log.i("ODSTĘP", String.valueOf(odstep));
                }
            }
            // Last index 240 starts the tail at 228, while last index 200 starts it at 200; at
            // least one point is needed here.
            for(int i = Math.min(228, fw.toInt(punkty.get(punkty.size()-1)[0])); i < 256; i++)
                korekta[i] = punkty.get(punkty.size()-1)[1];

            komenda.zapiszKorektyOdTempReduktora(korekta);
            Log.i("KOREKTA", fw.byteToHEX(korekta));
        }

        public void KASUJ_KOREKTE() {
            // Every entry is 100, the same value kasujKorektyOdObrotow sends as its payload.
            byte[] punkty = new byte[256];
            for(int i = 0; i < 256; i++)
                punkty[i] = 100;
            komenda.zapiszKorektyOdTempReduktora(punkty);
        }
    }

    //KLATA KOREKTY OD CIS GAZU
    public class KorektyOdCisGazu {
        byte[] korektyOdCisGazu;

        public void wstawDane(byte[] dane) {
            dane = fw.rozkodujRamkeDanych_staraKomunikacja(dane);
            korektyOdCisGazu = Arrays.copyOfRange(dane, 6, dane.length);
        }
    }

    //KLATA KOREKTY OD TEMP GAZU
    public class KorektyOdTempGazu {
        byte[] korektyOdTempGazu;

        public void wstawDane(byte[] dane) {
            dane = fw.rozkodujRamkeDanych_staraKomunikacja(dane);
            korektyOdTempGazu = Arrays.copyOfRange(dane, 6, dane.length);
        }

        /**
         * Same point-to-table algorithm as the reducer correction, with the result sent through
         * zapiszKorektyOdTempGazu.
         */
        public void ZAPISZ_KOREKTE(byte[] dane) {
            byte[] korekta = new byte[256];
            int mnoznik;
            Log.i("PUNKTY KOREKTY", fw.byteToHEX(dane));

            for(int i = 0; i < 256; i++)
                korekta[i] = dane[1];

            ArrayList<byte[]> punkty = new ArrayList<>();

            for(int i = 1; i <= 8; i++) {
                if(dane[i*2-2] != 0) {
                    byte[] punkt = {dane[i*2-2], dane[i*2-1]};
                    punkty.add(punkt);
                }
            }
            // interpolacja liniowa mnoznika miedzy kolejnymi punktami
            int odstep;
            for(int i = 0; i < punkty.size()-1; i++) {
                odstep = fw.toInt(punkty.get(i+1)[0])-fw.toInt(punkty.get(i)[0]);
                if(odstep > 0) {
                    mnoznik = fw.toInt(punkty.get(i+1)[1])-fw.toInt(punkty.get(i)[1]);
                    Log.i("Roznica mnoznika",String.valueOf(mnoznik));
                    float exp = (float)mnoznik/odstep;
                    byte[] korekta2 = new byte[odstep];
                    for(int ii = 0; ii < odstep; ii++) {
                        korekta2[ii] = (byte)(fw.toInt(punkty.get(i)[1])+(exp*ii));
                        korekta[fw.toInt(punkty.get(i)[0])+ii] = (byte)(fw.toInt(punkty.get(i)[1])+(exp*ii));
                    }
                    Log.i("ODSTĘP", String.valueOf(odstep));
                }
            }
            // Tail begins at the smaller of 228 and the last point's index, as in the reducer
            // version.
            for(int i = Math.min(228, fw.toInt(punkty.get(punkty.size()-1)[0])); i < 256; i++)
                korekta[i] = punkty.get(punkty.size()-1)[1];

            komenda.zapiszKorektyOdTempGazu(korekta);
            Log.i("KOREKTA", fw.byteToHEX(korekta));
        }

        public void KASUJ_KOREKTE() {
            // Resets by writing all 256 entries as 100.
            byte[] punkty = new byte[256];
            for(int i = 0; i < 256; i++)
                punkty[i] = 100;
            komenda.zapiszKorektyOdTempGazu(punkty);
        }
    }

}
