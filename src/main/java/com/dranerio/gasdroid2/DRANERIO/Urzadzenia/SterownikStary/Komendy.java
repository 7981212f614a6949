/*
 * Builds command frames for the controller and hands each one to the shared Komunikacja object.
 * Every method passes two header bytes and an optional payload to funkcjeWspolne.przygotujRamke;
 * the first byte is 0x02 in most read requests, 0x04 in writes of tables and settings, 0x08 in
 * one-shot actions, 0x00 in the info and error requests and 0x06 for current parameters. The three
 * current-parameter methods pass their frame to ustawRamkeParametrowBiezacych, while all other
 * sending methods go through wyslijRamke. Multi-byte numbers in payloads are written low byte
 * first.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.Komunikacja;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_PALIWA;

public class Komendy {
    /**
     * When true, sterownikNieGadajZeMna sends nothing; this class reads the flag but never changes
     * it.
     */
    public boolean sterownikShutUp = false;
    Komunikacja komunikacja;
    FunkcjeWspolne funkcjeWspolne;

    public Komendy(Komunikacja com, FunkcjeWspolne fun) {
        komunikacja = com;
        funkcjeWspolne = fun;
    }

    //========================= PARAMETRY BIEZACE ===========================
    public void pobierajParametryBiezace() {
        // Same frame as the false branch of the boolean overload, second byte 0x0A.
        komunikacja.ustawRamkeParametrowBiezacych(funkcjeWspolne.przygotujRamke((byte) (0x06), (byte) (0x0A), null));
    }

    public void pobierajParametryBiezace(boolean benzyna) {
        // true selects 0x2A, false falls back to the 0x0A frame of the no-argument version.
        if (benzyna == true) {
            komunikacja.ustawRamkeParametrowBiezacych(funkcjeWspolne.przygotujRamke((byte) (0x06), (byte) (0x2A), null));
        } else {
            komunikacja.ustawRamkeParametrowBiezacych(funkcjeWspolne.przygotujRamke((byte) (0x06), (byte) (0x0A), null));
        }
    }

    // ustalanie poziomu gazu
    public void pobierajParametryBiezace_ustPoziomuGazu() {
        // Same 0x06 group as the other current-parameter frames, but with 0x4A as the second byte.
        komunikacja.ustawRamkeParametrowBiezacych(funkcjeWspolne.przygotujRamke((byte) (0x06), (byte) (0x4A), null));
    }

    //================================= KOMENDY ==============================
    public void infoOSterowniku() {
        byte[] dane = new byte[1];
        // The single payload byte is whatever funkcjeWspolne.SESJA() returns at the moment of the
        // call.
        dane[0] = funkcjeWspolne.SESJA();
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x00), (byte) (0x00), dane));
    }

    public byte[] infoOSoftware() {
        // Nothing is sent here; the caller gets a one-byte payload holding 0.
        byte[] dane = new byte[1];
        dane[0] = 0x00;
        return dane;
    }



    public void pobierzWszystkieNastawy(){
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x02), (byte) (0x80), null));
    }

    public void pobierzKorektyOdCisGazu(){
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x02), (byte) (0x90), null));
    }

    public void zapiszpobierzKorektyOdCisGazu(byte[] dane) {
        // The caller's bytes go out unchanged as the payload, under the same 0x90 code that
        // pobierzKorektyOdCisGazu reads with 0x02.
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x04), (byte) (0x90), dane));
    }

    public void pobierzKorektyOdTempReduktora() {
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x02), (byte) (0x91), null));
    }

    public void zapiszKorektyOdTempReduktora(byte[] dane) {
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x04), (byte) (0x91), dane));
    }

    public void pobierzKorektyOdTempGazu(){
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x02), (byte) (0x92), null));
    }

    public void kasujKorekteOdTempGazu(){
    }

    public void kasujKorekteOdTempReduktora(){
    }

    public void zapiszKorektyOdTempGazu(byte[] dane){
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x04), (byte) (0x92), dane));
    }

    public void pobierzZakresNastaw(int nastawaPoczatkowa, int nastawaKoncowa){
        // Each setting number takes two bytes, a zero then the number cast to a byte, so values
        // above 255 lose their high bits; settings 10 to 20 give payload {0, 10, 0, 20}.
        byte[] dane = new byte[4];
        dane[0] = 0;
        dane[1] = (byte) (nastawaPoczatkowa);
        dane[2] = 0;
        dane[3] = (byte) (nastawaKoncowa);
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x02), (byte) (0x8f), dane));
    }

    public void ustawCaleNastawy(byte[] nastawy) {
    }

    public void pobierzDanePojazdu() {
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x02), (byte) (0x70), null));
    }

    public void pobierzHistorieZmian(){
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x02), (byte) (0x50), null));
    }

    public void pobierzBledy(){
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x00), (byte) (0x02), null));
    }

    public void ustawNowaWartoscNastawy(int numerNastawy, byte wartoscNastawy){
        // Same header layout as ustawNoweWartosciNastawGrupowo with a count of 1: number, 0, count
        // 1, 0, then the one value.
        byte[] dane = new byte[5];
        dane[0] = (byte)(numerNastawy);
        dane[1] = 0;
        dane[2] = 1;
        dane[3] = 0;
        dane[4] = wartoscNastawy;
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x04), (byte) (0x8f), dane));
    }

    public void ustawNoweWartosciNastawGrupowo(int numerPierwszejNastawy, byte[] dane){
        // Four-byte header of first setting number, 0, value count, 0, followed by the values;
        // starting at 5 with three values gives {5, 0, 3, 0, a, b, c}. A count above 255 is cut to
        // its low 8 bits.
        byte[] info = new byte[4];
        info[0] = (byte)numerPierwszejNastawy;
        info[1] = 0;
        info[2] = (byte)dane.length;
        info[3] = 0;
        dane = funkcjeWspolne.polaczTabliceBajtow(info, dane);
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x04), (byte) (0x8f), dane));
    }



    public void ustawKorekteOdObrotow(byte[] korekta, int odstep) {
        // Header holds the start offset and the byte count, each as two bytes low first; offset
        // 300 with 25 bytes gives {0x2C, 0x01, 0x19, 0x00}. Korekty passes a grid index as odstep
        // and only the changed slice as korekta.
        byte[] dane = new byte[4];
        dane[0] = (byte)(odstep & 0xFF);
        dane[1] = (byte)(odstep >> 8);
        dane[2] = (byte)(korekta.length & 0xFF);
        dane[3] = (byte)(korekta.length >> 8);
        dane = funkcjeWspolne.polaczTabliceBajtow(dane, korekta);
        Log.i("WARTOSCI",funkcjeWspolne.byteToHEX(dane));
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x04), (byte) (0xAF), dane));
    }

    public void kasujKorektyOdObrotow() {
        byte[] dane = new byte[1];
        // The payload for this 0x08/0x10 action is the fixed value 100.
        dane[0] = (byte)100;
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x10), dane));
    }


    //===================================================================================================================

    public void pobierzInformacjeONastawach(int numerKodNastawy){
        // The code byte is numerKodNastawy plus 0x60, cut to 8 bits, so setting 3 is requested
        // with 0x63.
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte)0x02, (byte)((byte)numerKodNastawy+0x60), null));
    }

    public void pobierzMapeBenzyny(){
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte)0x02,(byte)0xC0, null));
    }

    public void pobierzMapeGazu(){
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte)0x02, (byte)0xD0,null));
    }

    public void pobierzKorektyOdObrotow(){
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte)0x02, (byte)0xA0,null));
    }

    public void przelaczenieBenzynaGaz(){
        byte[] dane = new byte[1];
        dane[0] = 0;
        Log.i("Przel b-g", "Przelaczanie paliwa");
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x01), dane));
    }

    public void szybkiPrzelaczanie(RODZAJE_PALIWA rodzaje_paliwa){
        byte[] dane = new byte[1];
        // PB sends 0 and both LPG and CNG send 1; any other constant leaves the zero the new array
        // starts with.
        switch(rodzaje_paliwa){
            case PB: dane[0] = 0x00;
                break;
            case LPG: dane[0] = 0x01;
                break;
            case CNG: dane[0] = 0x01;
                break;
            default:
        }
        Log.i("Przel b-g", "Szybkie przelaczanie");
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x18), dane));
    }

    public void ustawieniaFabryczne(){
        byte[] dane = new byte[1];
        dane[0] = 0;
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x03), dane));
    }

    public void kasujBledy(){
        byte[] dane = new byte[1];
        dane[0] = 0;
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x09), dane));
    }

    public void skokDoBootloadera(byte dodatkoweBajty){
        byte[] dane = new byte[1];
        // The caller's byte is passed through as the only payload byte; powrotDoProgramu works the
        // same way with code 0x0C.
        dane[0] = dodatkoweBajty;
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x05), dane));
    }

    public void kasujMapeCzasowWtryskowBenzyny(){
        byte[] dane = new byte[1];
        dane[0] = 0;
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x06), dane));
    }

    public void kasujMapeCzasowWtryskowGazu(){
        byte[] dane = new byte[1];
        dane[0] = 0;
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x07), dane));
    }

    public void powrotDoProgramu(byte dodatkoweBajy){
        byte[] dane = new byte[1];
        dane[0] = dodatkoweBajy;
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x0c), dane));
    }

    // strona z 1-bajtowym adresem na poczatku
    public void zapiszStrone224(byte[] dane, int numerAdresu) {
        // Both page writes use 0x04/0xFF and differ only in address width; here the address is one
        // byte (low 8 bits of numerAdresu) placed before the page data.
        byte[] ramka = new byte[dane.length + 1];
        ramka[0] = (byte)(numerAdresu & 0xFF);
        for (int i = 1; i < ramka.length; i++) {
            ramka[i] = dane[i - 1];
        }
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x04), (byte) (0xFF), ramka));
    }

    // strona z 2-bajtowym adresem (mlodszy bajt pierwszy)
    public void zapiszStrone480(byte[] dane, int numerAdresu) {
        // Address takes two bytes, low byte first, so 0x01E0 becomes 0xE0, 0x01 ahead of the data.
        byte[] ramka = new byte[dane.length + 2];
        ramka[0] = (byte)(numerAdresu & 0xFF);
        ramka[1] = (byte)(numerAdresu >> 8);
        for (int i = 2; i < ramka.length; i++) {
            ramka[i] = dane[i - 2];
        }
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x04), (byte) (0xFF), ramka));
    }

    public void zmianaAktywnychWtrGaz(int w1, int w2, int w3, int w4, int w5, int w6, int w7, int w8){
        // Each argument equal to 1 sets its bit (w1 is bit 0, w8 is bit 7) and any other value
        // clears it; w1=1 and w3=1 with the rest 0 give 0b00000101. Because the byte starts at
        // zero, the clearing branches leave it unchanged.
        byte[] bajt = new byte[1];
        if(w1 == 1) {
            bajt[0] = (byte)(bajt[0] | 0b00000001);
        } else{
            bajt[0] = (byte)(bajt[0] & 0b11111110);
        }
        if(w2 == 1) {
            bajt[0] = (byte)(bajt[0] | 0b00000010);
        } else{
            bajt[0] = (byte)(bajt[0] & 0b11111101);
        }
        if(w3 == 1) {
            bajt[0] = (byte)(bajt[0] | 0b00000100);
        } else{
            bajt[0] = (byte)(bajt[0] & 0b11111011);
        }
        if(w4 == 1) {
            bajt[0] = (byte)(bajt[0] | 0b00001000);
        } else{
            bajt[0] = (byte)(bajt[0] & 0b11110111);
        }
        if(w5 == 1) {
            bajt[0] = (byte)(bajt[0] | 0b00010000);
        } else{
            bajt[0] = (byte)(bajt[0] & 0b11101111);
        }
        if(w6 == 1) {
            bajt[0] = (byte)(bajt[0] | 0b00100000);
        } else{
            bajt[0] = (byte)(bajt[0] & 0b11011111);
        }
        if(w7 == 1) {
            bajt[0] = (byte)(bajt[0] | 0b01000000);
        } else{
            bajt[0] = (byte)(bajt[0] & 0b10111111);
        }
        if(w8 == 1) {
            bajt[0] = (byte)(bajt[0] | 0b10000000);
        } else{
            bajt[0] = (byte)(bajt[0] & 0b01111111);
        }
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x02), bajt));
    }

    public void wlaczenieWtrysku(int wtrysk, byte aktualneWtryski) {


        byte[] bajt = new byte[1];

        // Sets bit wtrysk on top of the current mask and sends the whole mask with the same
        // 0x08/0x02 code as zmianaAktywnychWtrGaz; wtrysk 2 with 0b0001 sends 0b0101.
        bajt[0] = (byte)(1 << wtrysk | aktualneWtryski);

        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x02), bajt));
    }

    public void wylaczenieWtrysku(int wtrysk, byte aktualneWtryski) {
        byte[] bajt = new byte[1];
        // Clears bit wtrysk in the current mask; wtrysk 0 with 0b0101 sends 0b0100.
        bajt[0] = (byte)(~(1 << wtrysk) & aktualneWtryski);
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x02), bajt));
    }

    public void sterownikNieGadajZeMna() {
        byte[] bajt = new byte[1];
        bajt[0] = 0;

        // With the flag set, the 0xF0 request is skipped; sterownikGadajZeMna sends its 0xF1
        // counterpart without checking the flag.
        if(sterownikShutUp == false) {
            komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x02), (byte) (0xf0), bajt));
        }
    }

    public void sterownikGadajZeMna() {
        byte[] bajt = new byte[1];
        bajt[0] = 0;

        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x02), (byte) (0xf1), bajt));
    }

    //KALIBRACJA
    public void rozpocznijKalibracje(){
        byte[] bajt = new byte[1];
        // Start and end of calibration share code 0x08/0x0B and differ only in payload, 0xA0 here
        // and 0x00 in zakonczKalibracje.
        bajt[0] = (byte)0xA0;
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x0B), bajt));
    }

    public void ustawMnoznik2D(int wartosc) {
        byte[] bajt = new byte[1];
        // Only the low 8 bits of wartosc are sent; suwakSkladMieszanki casts its argument the same
        // way.
        bajt[0] = (byte)wartosc;
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x0f), bajt));
    }

    public void suwakSkladMieszanki(int wspolczynnik) {
        byte[] bajt = new byte[1];
        bajt[0] = (byte)wspolczynnik;
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x0D), bajt));
    }



    public void zakonczKalibracje(){
        byte[] bajt = new byte[1];
        bajt[0] = (byte)0x00;
        komunikacja.wyslijRamke((funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x0B), bajt)));
    }

    public void testBuzera() {
        byte[] bajt = new byte[1];
        // Fixed payload 2 under code 0x08/0x11.
        bajt[0] = (byte)0x02;
        komunikacja.wyslijRamke(funkcjeWspolne.przygotujRamke((byte) (0x08), (byte) (0x11), bajt));
    }


} //KONIEC KLASY Komendy
