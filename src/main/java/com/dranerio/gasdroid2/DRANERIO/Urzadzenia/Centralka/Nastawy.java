/*
 * Keeps a local copy of a device's settings and sends each change through
 * Komendy.ustawWartoscNastawyGrupowo. There are two layouts: a 68-byte block of 22 RGB triples
 * followed by a brightness byte and a volume byte, and a two-byte block of brightness then volume.
 * In the RGB layout each of those two bytes packs a flag into bit 7, the light sensor and
 * demo-on-start, so setters keep the old flag and getters mask it off. wstawNastawy fills the
 * fields from received frames, chosen by length and by byte 10, and notifies a NastawyEvents
 * listener after a full block.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka;

import android.graphics.Color;
import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;

import java.util.Arrays;

public class Nastawy {
    /**
     * Bytes 0 to 65 hold 22 colours as R,G,B triples, byte 66 the brightness with the sensor flag
     * and byte 67 the volume with the demo flag.
     */
    private byte[] nastawy = new byte[68];
    private byte[] nastawy_kwadrat = new byte[2];
    /**
     * Colours as packed ints built by Color.rgb, one per diode.
     */
    private int[] tablicaKolorow = new int[22];
    /**
     * Filled from three frame kinds starting at indexes 0, 55 and 115.
     */
    private int[] tablicaMelodyjki = new int[180];
    byte jasnosc_rgb_czujnik = 0;
    byte glosnosc_i_demo=0;
    byte glosnosc_kwadrat=0;
    byte jasnosc = 0;
    byte jasnosc_kwadrat = 0;
    /**
     * Cached copy of bit 7 of jasnosc_rgb_czujnik, refreshed only when CZUJNIK_SWIATLA() is
     * called.
     */
    boolean czujnik_swiatla = false;
    Komendy komendy;
    FunkcjeWspolne fw;

    boolean czyPobranoNastawy;

    /**
     * If no listener has been set, the call in wstawNastawy throws, and the exception is caught
     * and logged.
     */
    private NastawyEvents nastawyEvents;
    public void setNastawyEvents(NastawyEvents nastawyEvents) {
        this.nastawyEvents = nastawyEvents;
    }



    public Nastawy(Komendy komendy){
        this.komendy = komendy;
        fw = new FunkcjeWspolne();
    }



    public void kasujNastawy(){

        // Fresh arrays replace the old ones, so an array a caller got earlier from KOLORY_DIOD
        // keeps its old values.
        this.nastawy = new byte[68];
        this.nastawy_kwadrat = new byte[2];
        this.tablicaKolorow = new int[22];
        this.jasnosc_rgb_czujnik = 0;
        this.glosnosc_i_demo=0;
        this.glosnosc_kwadrat=0;
        this.jasnosc = 0;
        this.jasnosc_kwadrat = 0;
        this.czyPobranoNastawy = false;
    }


    /**
     * W parametrze funkcja przyjmuje tablicę zawierającą 22 kolory RGB
     * Po czym przekształca ją na wartości składowe
     */
    public void ustawKolorDiod(int[] tablica){
        // The argument needs at least 22 entries. Example: colour 0x102030 at i = 1 writes 0x10,
        // 0x20 and 0x30 to bytes 3, 4 and 5.
        for (int i=0;i<22;i++){
            nastawy[i*3+0] = (byte)Color.red(tablica[i]);
            nastawy[i*3+1] = (byte)Color.green(tablica[i]);
            nastawy[i*3+2] = (byte)Color.blue(tablica[i]);
        }
        // Bytes 66 and 67 are refreshed from the fields so the whole 68-byte block carries the
        // current brightness and volume with the colours.
        nastawy[66] = jasnosc_rgb_czujnik;
        nastawy[67] = glosnosc_i_demo;
        // Keeps the caller's array itself, so later edits to it show through KOLORY_DIOD.
        this.tablicaKolorow = tablica;
        komendy.ustawWartoscNastawyGrupowo((byte) 8, 0x00, nastawy);
    }


    public void ustawNastawyCyfrowaKwadrat(){
        nastawy_kwadrat[0] = jasnosc_kwadrat;
        nastawy_kwadrat[1] = glosnosc_kwadrat;
        komendy.ustawWartoscNastawyGrupowo((byte) 8, 0x00, nastawy_kwadrat);
    }

    /**
     * Funkcja przyjmuje odebraną ramkę i wstawia z niej nastawy (kolory, jasność, głośność, melodyjkę)
     */
    public void wstawNastawy(byte[] bytes) {
        // A 14-byte frame is the square unit's: brightness, then volume.
        if (bytes.length==14){
            // Takes bytes 12 and 13 as the payload.
            nastawy_kwadrat = Arrays.copyOfRange(bytes, 12, bytes.length);
            this.jasnosc_kwadrat = nastawy_kwadrat[0];
            this.glosnosc_kwadrat = nastawy_kwadrat[1];
            this.czyPobranoNastawy = true;
        }
        else
        if (bytes.length>14) {
            // Both full-block cases need at least 12 + 68 = 80 bytes; a shorter frame with byte 10
            // equal to 0x01 or 0x00 matches no branch and is ignored.
            if (bytes[10] == (byte) 0x01 && bytes.length >= 12 + 68) {
                byte[] nastawy = Arrays.copyOfRange(bytes, 12, bytes.length);
                for (int i = 0; i < 22; i++) {
                    int r = fw.toInt(nastawy[i * 3 + 0]);
                    int g = fw.toInt(nastawy[i * 3 + 1]);
                    int b = fw.toInt(nastawy[i * 3 + 2]);
                    this.tablicaKolorow[i] = Color.rgb(r, g, b);
                }

                this.jasnosc_rgb_czujnik = nastawy[66];
                this.glosnosc_i_demo = nastawy[67];

                this.czyPobranoNastawy = true;
                // The listener fires only for the two full-block cases, not for the 14-byte frame
                // or the 0x3C, 0x78 and 0xB4 parts.
                try {
                    this.nastawyEvents.przyjscieNastaw();
                } catch (Exception e) {
                    android.util.Log.e("CENTRALKA", e.toString());
                }
            }
            else
            if (bytes[10] == (byte) 0x00 && bytes.length >= 12 + 68) {
                byte[] nastawy = Arrays.copyOfRange(bytes, 12, bytes.length);

                for (int i = 0; i < 22; i++) {
                    int r = fw.toInt(nastawy[i * 3 + 0]);
                    int g = fw.toInt(nastawy[i * 3 + 1]);
                    int b = fw.toInt(nastawy[i * 3 + 2]);
                    this.tablicaKolorow[i] = Color.rgb(r, g, b);
                }
                Log.i("NASTAWY", "KOLORY i jasnosc");
                this.jasnosc_rgb_czujnik = nastawy[66];
                this.glosnosc_i_demo = nastawy[67];

                this.czyPobranoNastawy = true;
                try {
                    this.nastawyEvents.przyjscieNastaw();
                } catch (Exception e) {
                    android.util.Log.e("CENTRALKA", e.toString());
                }
            } else if (bytes[10] == (byte) 0x3C) {
                byte[] nastawy = Arrays.copyOfRange(bytes, 12, bytes.length);


                // Payload bytes 0 to 8 become colours 19 to 21. The guard stops early on short
                // payloads: with 7 bytes, only colours 19 and 20 are set.
                for (int i = 0; i < 3 && i * 3 + 2 < nastawy.length; i++) {
                    int r = fw.toInt(nastawy[i * 3 + 0]);
                    int g = fw.toInt(nastawy[i * 3 + 1]);
                    int b = fw.toInt(nastawy[i * 3 + 2]);
                    this.tablicaKolorow[i + 19] = Color.rgb(r, g, b);
                }

                // Payload byte i goes to melody index i - 5, so melody filling starts at payload
                // byte 5.
                for (int i = 5; i < nastawy.length && i - 5 < tablicaMelodyjki.length; i++) {
                    tablicaMelodyjki[i - 5] = fw.toInt(nastawy[i]);
                }
                Log.i("NASTAWY", "KOLORY 2, JASNOSC I TROCHE MELODYJKI");
            } else if (bytes[10] == (byte) 0x78) {
                byte[] nastawy = Arrays.copyOfRange(bytes, 12, bytes.length);
                // Payload byte 0 lands at melody index 55; the loop stops at the end of the
                // payload or at index 179.
                for (int i = 0; i < nastawy.length && i + 55 < tablicaMelodyjki.length; i++) {
                    tablicaMelodyjki[i + 55] = fw.toInt(nastawy[i]);
                }
                Log.i("NASTAWY", "RESZTA MELODYJKI");
            } else if (bytes[10] == (byte) 0xB4) {
                byte[] nastawy = Arrays.copyOfRange(bytes, 12, bytes.length);
                // Continues from melody index 115 up to 179.
                for (int i = 0; i < nastawy.length && i + 55 + 60 < tablicaMelodyjki.length; i++) {
                    tablicaMelodyjki[i + 55 + 60] = fw.toInt(nastawy[i]);
                }
                Log.i("NASTAWY", "RESZTA MELODYJKI 2222");
            }
        }
    }

    /**
     * Funkcja zwraca tablicę z kolorami
     */
    public int[] KOLORY_DIOD(){
        return this.tablicaKolorow;
    }

    /**
     * Funkcja zwraca czysta jasność - bez czujnika światła
     */
    public byte JASNOSC_RGB(){
        // Widening sign-extends, but clearing bit 7 and casting back keeps only the low seven
        // bits. Example: 0x85 (sensor on, brightness 5) gives 5.
        byte temp = jasnosc_rgb_czujnik;
        int value = temp;
        value &=~(1 << 7);
        return (byte) ((byte) value & 0xFF);
    }

    /**
     * Funkcja ustawia jasność i nadpisuje stan bitu 128 na 1 lub 0 w zależności od stanu czujnika światła
     */
    public void JASNOSC_RGB(int  v){

        // An argument of 0 is sent as 1; other values keep their low eight bits, e.g. 300 becomes
        // 44, before bit 7 is overwritten.
        byte wartosc =(byte) (v==0?1:v & 0xFF);

        CZUJNIK_SWIATLA();
        jasnosc_rgb_czujnik=wartosc;

        // Bit 7 follows the sensor flag, refreshed from the previous byte, so the sensor state is
        // kept when brightness is set.
        if (czujnik_swiatla)
            jasnosc_rgb_czujnik|=1<<7;
        else
            jasnosc_rgb_czujnik &=~(1<<7);

        // Writes brightness and the current volume byte as a pair at 0x42, which is 66, the
        // brightness index in the 68-byte layout.
        byte[] temp = {(byte) (jasnosc_rgb_czujnik &0xFF),glosnosc_i_demo};
        komendy.ustawWartoscNastawyGrupowo((byte) 8, 0x42, temp);

    }


    /**
     * Funkcja zwraca wartość logiczną dla pomiaru czujnika światła, ustawiona przy pomocy bitu 128
     */
    public boolean CZUJNIK_SWIATLA(){
        // The result is also stored in czujnik_swiatla, which JASNOSC_RGB(int) relies on.
        if (fw.getBit(jasnosc_rgb_czujnik, 7)==1)
            czujnik_swiatla=true;
        else
            czujnik_swiatla=false;

        return czujnik_swiatla;
    }


    /**
     * Funkcja ustawia włączenie lub wyłączenie czujnika światła. Bit 128 zmienia się na 1 lub 0
     */
    public void CZUJNIK_SWIATLA(boolean on){
        // Only bit 7 changes. Example: brightness 5 with on gives 0x85.
        this.czujnik_swiatla=on;

        if (on)
            this.jasnosc_rgb_czujnik|=1<<7;
        else
            this.jasnosc_rgb_czujnik&=~(1<<7);


        Log.i("CZUJNIK SWIATLA", String.valueOf((byte) (jasnosc_rgb_czujnik & 0xFF)));

        byte[] temp = {(byte) (jasnosc_rgb_czujnik &0xFF),glosnosc_i_demo};
        komendy.ustawWartoscNastawyGrupowo((byte) 8, 0x42, temp);

    }


    /**
     * Funkcja zwraca poziom głośności
     */
    public byte GLOSNOSC(){
        // Same masking as JASNOSC_RGB. Example: 0x8A (demo on, volume 10) gives 10.
        int value= glosnosc_i_demo;
        value &=~(1 << 7);

        return (byte) ((byte) value & 0xFF);
    }


    /**
     * Funkcja pobiera 'value' i ustawia głośność
     */
    public void GLOSNOSC(int value){

        // The demo flag is read before the byte is replaced, so it survives a volume change.
        boolean demo = DEMO_NA_START();

        // A value above 127 would set bit 7 here; the next lines replace it with the saved demo
        // flag.
        this.glosnosc_i_demo=(byte) (value & 0xFF);
        if (demo)
            glosnosc_i_demo|=1<<7;
        else
            glosnosc_i_demo&=~(1<<7);


        byte[] temp = {jasnosc_rgb_czujnik,(byte) (this.glosnosc_i_demo & 0xFF)};
        komendy.ustawWartoscNastawyGrupowo((byte) 8, 0x42, temp);

    }


    /**
     * Funkcja na podstawie najstarszego bitu (128) zwraca wartość boolowską
     */
    public boolean DEMO_NA_START(){
        // Masking to 0 to 255 first makes the shift yield 0 or 1, not a sign-extended -1.
        int g = glosnosc_i_demo & 0xFF;
        if ((g>>7)==1)
            return true;
        else
            return false;
    }


    /**
     *Funkcja ustawia włączenie demo na start. Bit 128 zmienia się na 1 lub 0
     */
    public void DEMO_NA_START(boolean on){

        if (on)
            this.glosnosc_i_demo|=1<<7;
        else
            this.glosnosc_i_demo&=~(1<<7);

        byte[] temp = {jasnosc_rgb_czujnik,(byte) (this.glosnosc_i_demo & 0xFF)};
        komendy.ustawWartoscNastawyGrupowo((byte) 8, 0x42, temp);
    }


    /**
     * Funkcja zwraca poziom głosności
     */
    public byte GLOSNOSC_KWADRAT(){
        return this.glosnosc_kwadrat;
    }


    /**
     * Funkcja pobiera 'value' i ustawia poziom głośności
     */
    public void GLOSNOSC_KWADRAT(int value){
        // The square layout stores the full byte with no flag bits and sends it alone at 0x01, the
        // volume index in nastawy_kwadrat.
        this.glosnosc_kwadrat = (byte) (value & 0xFF);

        byte[] temp = {glosnosc_kwadrat};
        komendy.ustawWartoscNastawyGrupowo((byte) 8, 0x01, temp);
    }

    /**
     * Funkcja zwraca poziom jasności
     */
    public byte JASNOSC_KWADRAT(){
        return this.jasnosc_kwadrat;
    }

    /**
     * Funkcja pobiera 'value' i ustawia poziom jasności
     */
    public void JASNOSC_KWADRAT(int value){
        // Sent at 0x00, the brightness index in nastawy_kwadrat.
        this.jasnosc_kwadrat = (byte) (value & 0xFF);

        byte[] temp = {jasnosc_kwadrat};
        komendy.ustawWartoscNastawyGrupowo((byte) 8, 0x00, temp);
    }


    /**
     * Funkcja zwraca informacje o tym czy pobrane są nastawy
     */
    public boolean CZY_POBRANO_NASTAWY(){
        // True after a 14-byte or full-block frame is parsed; false before that and after
        // kasujNastawy.
        return czyPobranoNastawy;
    }
}
