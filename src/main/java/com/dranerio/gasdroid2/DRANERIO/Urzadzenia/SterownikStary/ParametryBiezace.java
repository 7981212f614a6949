package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Obd;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STANY_PRACY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.TYPY_WTRYSKOW_BENZYNY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ZDARZENIA;

import java.util.ArrayList;
import java.util.Arrays;

public class ParametryBiezace {
    byte[] parametryBiezace;
    private ParametryBiezaceEvent parametryBiezaceEvent;
    private FunkcjeWspolne fw = new FunkcjeWspolne();
    public Mapy MAPY;
    private Sterownik sterownik = null;
    private int czasOscyloskopu = 0; //ustawienie czasu na 0 przed rozpoczeciem odczytu parametrow
    private int rozmiarInformacji = 0;
    private int rozmiarPrzetwornikow = 0;
    private int rozmiarWtryskiwaczy = 0;
    private int rozmiarDanychOBD = 0;
    private int rozmiarDanychTabeli = 0;
    private int rozmiarDanychKalibracji = 0;
    private int indexWRamceRozmiarPrzetwornikow = 0;
    private int indexRozmiarWtryskiwaczy = 0;
    private int indexRozmianDanychTabeli = 0;
    private int indexRozmiarDanychKalibracji = 0;
    private ArrayList<Zdarzenie> lista_zdarzen;
    private boolean czypierwszyOdczytStacyjki = false;
    private boolean stacyjkaPoprzedniaWartosc;
    private boolean czyPierwszePojawienieObrotow = false;
    private boolean czyPierwszyZanikObrotow = false;
    TYPY_WTRYSKOW_BENZYNY wykrytyTypWtryskuBenzyny = null;
    private Komendy komendy;
    private ZdarzenieInterface zdarzenieInterface;
    public Obd obd;


    /**
     * Uproszczony konstruktor parametrow biezacych (bez sterownika i OBD).
     */
    public ParametryBiezace(Mapy mapy) {
        MAPY = mapy;
        lista_zdarzen = new ArrayList<>();
    }

    public ParametryBiezace(Sterownik sterownik, Mapy mapy, Obd obd) {
        MAPY = mapy;
        this.sterownik = sterownik;
        this.obd = obd;
        lista_zdarzen = new ArrayList<>();
    }

    /**
     * Parses one frame of current parameters. Byte 7 holds the size of the information block, and
     * each later block starts with its own size byte, so every index is the previous block's size
     * byte plus its size plus 1. For example, with rozmiarInformacji = 11 the converter size byte
     * is at 7 + 11 + 1 = 19, and with 24 converter bytes the injector size byte is at 19 + 24 + 1
     * = 44. The oscilloscope counter is raised even for short frames, so it counts every received
     * frame.
     */
    public void wstawDane(byte[] parametry) {
        parametryBiezace = parametry;
        czasOscyloskopu++;
        // A 7-byte frame has no byte 7 to read. It stops here without notifying
        // parametryBiezaceEvent, and the offsets from the previous frame stay in place.
        if (parametryBiezace.length == 7) return;
        rozmiarInformacji = parametryBiezace[7];
        indexWRamceRozmiarPrzetwornikow = 7 + rozmiarInformacji + 1;
        rozmiarPrzetwornikow = parametryBiezace[indexWRamceRozmiarPrzetwornikow];
        indexRozmiarWtryskiwaczy = indexWRamceRozmiarPrzetwornikow + rozmiarPrzetwornikow + 1;
        rozmiarWtryskiwaczy = parametryBiezace[indexRozmiarWtryskiwaczy];

        // sprawdzenie czy obroty sie pojawily
        if (!czyPierwszePojawienieObrotow && OBROTY() > 0) {
            Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.POJAWIENIE_SIE_OBROTOW, CZAS_OSCYLOSKOPU(), 0, 0, true);
            lista_zdarzen.add(zdarzenie);
            czyPierwszePojawienieObrotow = true;
            czyPierwszyZanikObrotow = false;
        }

        // This runs after the appearance check, so RPM that is 0 on the first frame logs a loss
        // event once and leaves the appearance flag clear.
        if (!czyPierwszyZanikObrotow) {
            if (OBROTY() == 0) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.ZANIK_OBROTOW, CZAS_OSCYLOSKOPU(), 0, 0, true);
                lista_zdarzen.add(zdarzenie);
                czyPierwszePojawienieObrotow = false;
                czyPierwszyZanikObrotow = true;
            }
        }

        // The OBD, table and calibration blocks are read only when the frame extends past the
        // injector block. Shorter frames skip events, calibration, maps and error flags, but the
        // listener is still notified below.
        if (parametryBiezace.length > indexRozmiarWtryskiwaczy + rozmiarWtryskiwaczy + 1) {
            //odczyt danych OBD
            int indexOBD = indexRozmiarWtryskiwaczy + rozmiarWtryskiwaczy + 1;
            rozmiarDanychOBD = parametryBiezace[indexOBD];
            if (rozmiarDanychOBD > 0) {
                // The copied slice starts after the OBD size byte and has rozmiarDanychOBD
                // bytes, so it holds exactly the data bytes of the block.
                byte[] danePoOBD = Arrays.copyOfRange(parametryBiezace, indexOBD + 1, indexOBD + rozmiarDanychOBD + 1);
                obd.rozpoznajRodzajDanych(danePoOBD);
            }

            //odczyt danych do tabeli
            indexRozmianDanychTabeli = indexOBD + rozmiarDanychOBD + 1;
            rozmiarDanychTabeli = parametryBiezace[indexRozmianDanychTabeli];
            //odczyt danych dotyczacych kalibracji
            indexRozmiarDanychKalibracji = indexRozmianDanychTabeli + rozmiarDanychTabeli + 1;
            // This and the block below need the three-argument constructor. sterownik is
            // dereferenced here and for the error flags, and obd is dereferenced above.
            rozmiarDanychKalibracji = parametryBiezace[indexRozmiarDanychKalibracji];
            if (rozmiarDanychKalibracji > 0) {
                // Any exception from calibration handling is swallowed, so a missing sterownik or
                // kalibracja does not stop the rest of the frame from being processed.
                try {
                    // Detection runs on every frame that carries calibration data. Once a type is
                    // stored, it is kept until kasujParametryBiezace clears it.
                    wykryjTypWtryskuBenzyny();
                    // Step 160 means calibration is active. The calibration object gets this
                    // instance before it is told, so it can read the current frame.
                    if (this.KROK_KALIBRACJI() == 0xA0) //0x00A0 = 160
                    {
                        sterownik.kalibracja.setParametryBiezace(this);
                        sterownik.kalibracja.kalibracjaAktywna();

                    }
                    sterownik.kalibracja.kalibracjaEvents.daneKalibracji();
                } catch (Exception e) {
                }
            }

            //obsluga danych do wyswietlania mapy
            if (rozmiarDanychTabeli == 27) // jezeli wystepuja dane do tabeli
                wstawMapy(); //wstaw pojedynczy fragment mapy

            // Code 0 means the frame carries no controller event.
            if (fw.toInt(this.KOD_ZDARZENIA()) != 0) {
                wstawZdarzenieDoListy();
            }

            // The first frame after a reset always logs the current ignition state, even though
            // nothing has changed yet. The loss event logged here carries parameter 1, while a
            // later loss carries 0. After that, an event is logged only when the ignition bit
            // flips.
            if (czypierwszyOdczytStacyjki == false) {
                czypierwszyOdczytStacyjki = true;
                stacyjkaPoprzedniaWartosc = STACYJKA();
                if (STACYJKA()) {
                    Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.POJAWIENIE_SIE_SYGNALU_STACYJKI, CZAS_OSCYLOSKOPU(), 0, 0, true);
                    lista_zdarzen.add(zdarzenie);
                } else {
                    Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.ZANIK_SYGNALU_STACYJKI, CZAS_OSCYLOSKOPU(), 0, 1, true);
                    lista_zdarzen.add(zdarzenie);
                }
                // The listener may be unset. The resulting exception is swallowed, so the event
                // stays in the list without being delivered.
                try {
                    zdarzenieInterface.wstawioneZdarzenie(lista_zdarzen);
                } catch (Exception e) {
                }
            } else {
                if (stacyjkaPoprzedniaWartosc != STACYJKA()) {

                    stacyjkaPoprzedniaWartosc = STACYJKA();
                    if (STACYJKA()) {
                        Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.POJAWIENIE_SIE_SYGNALU_STACYJKI, CZAS_OSCYLOSKOPU(), 0, 0, true);
                        lista_zdarzen.add(zdarzenie);
                    } else {
                        Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.ZANIK_SYGNALU_STACYJKI, CZAS_OSCYLOSKOPU(), 0, 0, true);
                        lista_zdarzen.add(zdarzenie);
                    }
                    try {
                        zdarzenieInterface.wstawioneZdarzenie(lista_zdarzen);
                    } catch (Exception e) {
                    }
                }
            }

            sterownik.bledy.bledyBiezace(this.BLEDY_BIEZACE());
            sterownik.bledy.bledyZarejestrowane(this.BLEDY_ZAREJESTROWANE());

        }
        try {
            // Called for every frame longer than 7 bytes, whether or not the optional blocks were
            // present. Listener exceptions are ignored.
            parametryBiezaceEvent.przyjscieParametrowBiezacych(this);
        } catch (Exception e) {

        }
    }

    /**
     * Metoda wstawia parametry biezace bez licznika oscyloskopu, OBD, map i rejestru zdarzen.
     */
    public void wstawDaneMagazyn(byte[] data) {
        parametryBiezace = data;
        if (parametryBiezace.length == 7) return;
        rozmiarInformacji = parametryBiezace[7];
        indexWRamceRozmiarPrzetwornikow = 7 + rozmiarInformacji + 1;
        rozmiarPrzetwornikow = parametryBiezace[indexWRamceRozmiarPrzetwornikow];
        indexRozmiarWtryskiwaczy = indexWRamceRozmiarPrzetwornikow + rozmiarPrzetwornikow + 1;
        rozmiarWtryskiwaczy = parametryBiezace[indexRozmiarWtryskiwaczy];
        if (parametryBiezace.length > indexRozmiarWtryskiwaczy + rozmiarWtryskiwaczy + 1) {
            //odczyt danych OBD
            int indexOBD = indexRozmiarWtryskiwaczy + rozmiarWtryskiwaczy + 1;
            rozmiarDanychOBD = parametryBiezace[indexOBD];
            //odczyt danych do tabeli
            indexRozmianDanychTabeli = indexOBD + rozmiarDanychOBD + 1;
            rozmiarDanychTabeli = parametryBiezace[indexRozmianDanychTabeli];
            //odczyt danych dotyczacych kalibracji
            indexRozmiarDanychKalibracji = indexRozmianDanychTabeli + rozmiarDanychTabeli + 1;
            rozmiarDanychKalibracji = parametryBiezace[indexRozmiarDanychKalibracji];
            if (rozmiarDanychKalibracji > 0) {
                try {
                    if (this.KROK_KALIBRACJI() == 0xA0) //0x00A0 = 160
                    {
                        sterownik.kalibracja.setParametryBiezace(this);
                        sterownik.kalibracja.kalibracjaAktywna();

                    }

                } catch (Exception e) {
                }
            }
            if (fw.toInt(this.KOD_ZDARZENIA()) != 0) {
            }
        }
    }

    public void setParametryBiezaceEvent(ParametryBiezaceEvent parametryBiezaceEvent) {
        this.parametryBiezaceEvent = parametryBiezaceEvent;
    }

    /**
     * Metoda wstawia dane dotyczace zdarzenia laczenia sie ze sterownikiem.
     */
    public void zdarzenieLaczenieZeSterownikiem() {
        // Time -1 makes Zdarzenie show "-" instead of a frame time.
        Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.LACZENIE_ZE_STEROWNIKIEM, -1, 0, 0, true);
        lista_zdarzen.add(zdarzenie);
        try {
            zdarzenieInterface.wstawioneZdarzenie(lista_zdarzen);
        } catch (Exception e) {
        }
    }

    public void zdarzenieRozlaczanie() {
        Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.ROZLACZONO_ZE_STERWONIKIEM, -1, 0, 0, true);
        lista_zdarzen.add(zdarzenie);
        try {
            zdarzenieInterface.wstawioneZdarzenie(lista_zdarzen);
        } catch (Exception e) {
        }
    }

    /**
     * Leaves an empty array behind. Until the next frame arrives, getters that index it throw
     * ArrayIndexOutOfBoundsException, except LEDY_POZIOM_GAZU and KROK_KALIBRACJI. Clearing the
     * first-ignition flag makes the next frame log the ignition state again. The event list and
     * the frame counter are kept.
     */
    public void kasujParametryBiezace() {
        wykrytyTypWtryskuBenzyny = null;
        parametryBiezace = new byte[0];
        czypierwszyOdczytStacyjki = false;
        MAPY.kasujMapy();
    }

    public void kasujRejestrStanuPracy() {
        // The listener is notified with the now empty list so a display can clear itself.
        lista_zdarzen.clear();
        try {
            zdarzenieInterface.wstawioneZdarzenie(lista_zdarzen);
        } catch (Exception e) {

        }
    }

    /**
     * Metoda zwracajaca czas oscyloskopu - liczbe odebranych ramek parametrow biezacych
     */
    public int CZAS_OSCYLOSKOPU() {
        return czasOscyloskopu;
    }

    public void zerujCzasOscyloskopu() {
        czasOscyloskopu = 0;
    }

    //    wykrywanie typu wtryskow benzyny przy obrotach ponizej 1200
    private void wykryjTypWtryskuBenzyny() {
        // Counts the cleared bits among the lowest liczba_cylindrow bits of the sequence byte. For
        // example, with 4 cylinders and sequence 0b1110 one bit is 0, giving SEKWENCJA. With
        // 0b1100 two bits are 0, giving POLSEKWENCJA, and with 0b0000 all four are 0, giving
        // FULLGRUPA.
        int zerowanie = 0;
        byte sekwencja = SEKWENCJA_WTR_BENZYNOWYCH();
        int liczba_cylindrow = (int) sterownik.nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_PRZELICZONA();

        for (int s = 0; s < liczba_cylindrow; s++) {
            int x = 1 << s;
            if ((x & sekwencja) == 0) zerowanie++;
        }

        if (wykrytyTypWtryskuBenzyny == null) //rozpoznawaj typ wtrysku tylko jezeli jeszcze nie przypisano go do zmiennej
        {
            // Detection happens only below 1200 RPM. Above that, nothing is stored and the check
            // is tried again on later frames.
            if (OBROTY() < 1200) {

                // The order of the checks matters. With 2 cylinders, liczba_cylindrow / 2 is 1, so
                // a single zero bit is already classified as SEKWENCJA. Any zero count that
                // matches no branch leaves the type undetected.
                if (zerowanie == 1)
                    wykrytyTypWtryskuBenzyny = TYPY_WTRYSKOW_BENZYNY.SEKWENCJA;
                else if (zerowanie == liczba_cylindrow / 2 || zerowanie == 2)
                    wykrytyTypWtryskuBenzyny = TYPY_WTRYSKOW_BENZYNY.POLSEKWENCJA;
                else if (zerowanie == liczba_cylindrow)
                    wykrytyTypWtryskuBenzyny = TYPY_WTRYSKOW_BENZYNY.FULLGRUPA;
                else wykrytyTypWtryskuBenzyny = null;
            } else {
                wykrytyTypWtryskuBenzyny = null;
            }

        }
    }

    /**
     * Metoda zwraca wartos typu wtrysku benzyny wykryty przez oprogram
     */
    public TYPY_WTRYSKOW_BENZYNY WYKRYTY_TYP_WTRYSKU_BENZYNY() {
        return wykrytyTypWtryskuBenzyny;
    }

    /**
     * Metoda zwracajaca wartosc licznika sesji.
     */
    public int SESJA() {
        return fw.toInt(parametryBiezace[6]);
    }

    /**
     * Metoda zwracajaca bajt opisujacy flagi i tryb pracy sterownika.
     *
     * @return bajt flag oraz trybu pracy sterownika
     */
    public byte FLAGI_A() {

        return parametryBiezace[8];
    }

    /**
     * Metoda zwracajaca bajt opisujacy flagi i tryb pracy sterownika.
     *
     * @return bajt flag oraz trybu pracy sterownika
     */
    public byte FLAGI_B() {

        return parametryBiezace[9];
    }

    /**
     * Metoda sprawdza czy aktywny jest bit trwalych bledow.
     *
     * @return true jezeli wystepuje trwaly blad
     */
    public boolean BLEDY_BIEZACE() {
        // Bit 0x20 of flag byte A is the current-errors flag. The & 0xFF removes the sign
        // extension of the byte before masking.
        if (((FLAGI_A() & 0xFF) & (0x20)) != 0) return true;
        return false;
    }

    /**
     * Metoda sprawdza czy aktywny jest bit zarejestrowanych bledow.
     *
     * @return true jezeli wystepuje bit zarejestrowanych bledow sterownika
     */

    public boolean BLEDY_ZAREJESTROWANE() {
        // Bit 0x40 of flag byte A is the registered-errors flag.
        if (((FLAGI_A() & 0xFF) & (0x40)) != 0) return true;
        return false;
    }

    /**
     * Metoda sprawdza stan sygnalu stacyjki, wartosc zwracana z bitu 0
     *
     * @return true jezeli na wejsciu sterownika podany jest dodatni sygnal
     */

    public boolean STACYJKA() {
        if (((FLAGI_B() & 0xFF) & (1)) != 0) return true;
        return false;
    }

    /**
     * Metoda zwraca StanPracy z bitow 0 i 1, co ma przedstawic jaki jest aktualny tryb pracy silnika.
     */
    public STANY_PRACY STAN_PRACY() {

        byte temp;
        // The two low bits of byte 8 cover all four values 0 to 3, so the null return below is
        // never reached.
        temp = (byte) (parametryBiezace[8] & 0b11);
        if (temp == 0) //0b00
            return STANY_PRACY.BENZYNA;
        else if (temp == 1) //0b01
            return STANY_PRACY.OCZEKIWANIE;
        else if (temp == 2) //0b10
            return STANY_PRACY.PRZELACZANIE;
        else if (temp == 3) //0b11
            return STANY_PRACY.GAZ;

        return null;
    }

    /**
     * Metoda zwraca zawartosc bitu, ktory informuje o tym czy wykonywane jest tankowanie.
     *
     * @return Metoda zwraca wartosc boolean.
     */
    public boolean REJESTR_TANKOWANIA() {
        byte temp;
        // Only bit 1 of byte 9 is tested. The result is true exactly when that bit is set.
        temp = (byte) (parametryBiezace[9] & 0b10);
        if (temp == 0) //0b00
            return false;
        else if (temp == 0b10) //0b10
            return true;

        return false;
    }

    /**
     * Metoda zwraca wartosc kodu zdarzenia, ktore pojawilo sie w ramce danych
     */
    public byte KOD_ZDARZENIA() {
        return parametryBiezace[10];
    }

    /**
     * Metoda zwraca wartosc parametru zdarzenia, ktore pojawilo sie w ramce danych
     */
    public byte PARAMETR_ZDARZENIA() {
        return parametryBiezace[11];
    }

    /**
     * Metoda zwraca aktualna wartosc obrotow podana w bajtach 12 i 13 ramki parametrow biezacych.
     */
    public int OBROTY() {
        // The frame carries RPM divided by 10. For example, a two-byte value of 85 gives 850 RPM.
        return fw.toInt(parametryBiezace[12], parametryBiezace[13]) * 10;
    }

    /**
     * Metoda zwraca aktualna wartosc obciazenia podana w nastepnym bajcie po obrotach
     */
    public int OBCIAZENIE() {
        return fw.toInt(parametryBiezace[14]);
    }

    /**
     * Metoda zwraca aktualna wartosc jednej ze wspolrzednych mapy - obroty
     */
    public int X_MAPY_OBROTY() {
        return fw.toInt(parametryBiezace[15]);
    }

    /**
     * Metoda zwraca aktualna wartosc jednej ze wspolrzednych mapy - obciazenie
     */
    public int Y_MAPY_OBCIAZENIE() {
        return fw.toInt(parametryBiezace[16]);
    }

    /**
     * Metoda zwraca aktualna wartosc czasu wtrysku benzyny
     */
    public float CZAS_WTR_BENZYNY() {
        // The raw byte is multiplied without fw.toInt, so it is read as a signed Java byte.
        return parametryBiezace[17] * 0.1f;
    }

    /**
     * Metoda zwraca aktualny stan emulatorow
     */
    public byte STAN_EMULATOROW() {
        // Returns the last byte of the information block, just before the converter size byte,
        // and only when the information block is 11 bytes long. Otherwise it returns 0.
        if (rozmiarInformacji == 11)
            return parametryBiezace[indexWRamceRozmiarPrzetwornikow - 1];
        else
            return 0;
    }

    /**
     * Metoda zwraca wartosc cisnienia kolektora
     *
     * @return wybrana wartosc aktualnego cisnienia
     */
    public float CISNIENIE_KOLEKTORA() {
        // Offsets +1 and onward are relative to the converter size byte, so +1 is the first data
        // byte of the converter block.
        return fw.toInt(parametryBiezace[indexWRamceRozmiarPrzetwornikow + 1], parametryBiezace[indexWRamceRozmiarPrzetwornikow + 2]) * 0.01f;
    }

    /**
     * Metoda zwraca wartosc cisnienia gazu podawanego przez reduktor
     *
     * @return wybrana wartosc aktualnego cisnienia
     */
    public float CISNIENIE_GAZU() {
        return fw.toInt(parametryBiezace[indexWRamceRozmiarPrzetwornikow + 3], parametryBiezace[indexWRamceRozmiarPrzetwornikow + 4]) * 0.01f;
    }

    /**
     * Metoda zwraca aktualna wartosc wspolczynnika lambda
     *
     * @return wartosc wspolczynnika lambda
     */
    public float LAMBDA_1() {
        float result = 0;
        // Scaled at 0.005 per unit. For example, a raw value of 200 gives lambda 1.0.
        result = fw.toInt(parametryBiezace[indexWRamceRozmiarPrzetwornikow + 5], parametryBiezace[indexWRamceRozmiarPrzetwornikow + 6]) * 0.005f;
        return result;
    }

    /**
     * Metoda zwraca aktualna wartosc wspolczynnika lambda z drugiej sondy
     *
     * @return wartosc wspolczynnika lambda
     */
    public float LAMBDA_2() {
        float result = 0;
        result = fw.toInt(parametryBiezace[indexWRamceRozmiarPrzetwornikow + 7], parametryBiezace[indexWRamceRozmiarPrzetwornikow + 8]) * 0.005f;
        return result;
    }

    /**
     * Metoda zwraca aktualna wartosc poziomu gazu
     */
    public float POZIOM_GAZU() {
        // Scaled at 0.02 per unit. For example, a raw value of 250 gives 5.0.
        return fw.toInt(parametryBiezace[indexWRamceRozmiarPrzetwornikow + 9]) * 0.02f;
    }

    /**
     * Metoda zwraca stan danej diody sygnalizacyjnej poziomu gazu.
     *
     * @param id_led numer bitu odpowiadajacego diodzie
     */
    public boolean LEDY_POZIOM_GAZU(int id_led) {
        // Guards only the empty array left by kasujParametryBiezace. The bit index is not
        // range-checked, and for id_led 0 to 7 it shifts the sign-extended byte.
        if (parametryBiezace.length == 0) return false;
        return ((parametryBiezace[indexWRamceRozmiarPrzetwornikow + 10] >> id_led) & 1) == 1;
    }

    /**
     * Metoda zwraca temperature reduktora podana w stopniach celcjusza
     */
    public int TEMPERATURA_REDUKTORA() {
        // Carries an offset of 128. For example, a raw value of 148 gives 20 degrees and a raw
        // value of 100 gives -28.
        return fw.toInt(parametryBiezace[indexWRamceRozmiarPrzetwornikow + 11], parametryBiezace[indexWRamceRozmiarPrzetwornikow + 12]) - 128;
    }

    /**
     * Metoda zwraca temperature gazu podana w stopniach celcjusza
     */
    public int TEMPERATURA_GAZU() {
        return fw.toInt(parametryBiezace[indexWRamceRozmiarPrzetwornikow + 13], parametryBiezace[indexWRamceRozmiarPrzetwornikow + 14]) - 128;
    }

    /**
     * Metoda zwraca aktualna wartosc napiecie akumulatora
     */
    public float NAPIECIE_AKUMULATORA() {
        return fw.toInt(parametryBiezace[indexWRamceRozmiarPrzetwornikow + 15], parametryBiezace[indexWRamceRozmiarPrzetwornikow + 16]) * 0.005f;
    }

    /**
     * Dodatkowy przetwornik A/D, dostepny gdy rozmiar danych przetwornikow wynosi 24 bajty.
     */
    public float ADC8() {
        // These extra converter values exist only in the 24-byte converter block, so any other
        // size returns 0 rather than reading past the block.
        if (rozmiarPrzetwornikow == 24) //jezeli wysylane sa parametry o rozmiarze 24 bajtow
            return fw.toInt(parametryBiezace[indexWRamceRozmiarPrzetwornikow + 17], parametryBiezace[indexWRamceRozmiarPrzetwornikow + 18]) * 0.005f;
        return 0;
    }

    /**
     * Dodatkowy przetwornik A/D (wartosc pomniejszona o 128), dostepny gdy rozmiar danych przetwornikow wynosi 24 bajty.
     */
    public int ADC9() {
        if (rozmiarPrzetwornikow == 24) //jezeli wysylane sa parametry o rozmiarze 24 bajtow
            return fw.toInt(parametryBiezace[indexWRamceRozmiarPrzetwornikow + 19], parametryBiezace[indexWRamceRozmiarPrzetwornikow + 20]) - 128;
        return 0;
    }

    /**
     * Dodatkowy przetwornik A/D (wartosc pomniejszona o 128), dostepny gdy rozmiar danych przetwornikow wynosi 24 bajty.
     */
    public int ADC10() {
        if (rozmiarPrzetwornikow == 24) //jezeli wysylane sa parametry o rozmiarze 24 bajtow
            return fw.toInt(parametryBiezace[indexWRamceRozmiarPrzetwornikow + 21], parametryBiezace[indexWRamceRozmiarPrzetwornikow + 22]) - 128;
        return 0;
    }

    /**
     * Dodatkowy przetwornik A/D, dostepny gdy rozmiar danych przetwornikow wynosi 24 bajty.
     */
    public float ADC11() {
        if (rozmiarPrzetwornikow == 24) //jezeli wysylane sa parametry o rozmiarze 24 bajtów
            return fw.toInt(parametryBiezace[indexWRamceRozmiarPrzetwornikow + 23], parametryBiezace[indexWRamceRozmiarPrzetwornikow + 24]) * 0.005f;
        return 0;
    }

    /**
     * Metoda zwraca rozmiar pola danych dotyczacych czasow wtryskiwaczy.
     * Rozmiar zwracany w bajtach.
     */
    public int ROZMIAR_WTRYSKIWACZY() {
        return rozmiarWtryskiwaczy;
    }

    /**
     * Metoda zwraca ilosc wtryskow w cyklu wtryskowym.
     */
    public int ILOSC_WTRYSKOW() {
        // Each injector takes 4 bytes, 2 for petrol time and 2 for gas time. For example, 16 bytes
        // gives 4 injectors.
        return (ROZMIAR_WTRYSKIWACZY() / 4);
    }

    /**
     * Metoda zwracajaca czas wtrysku benzyny podany w milisekundach dla wtryskiwacza nr 1
     */
    public float CZAS_WTRYSKU_BENZYNY_1() {
        // Petrol time is scaled at 0.004 ms per unit and gas time at 0.1 per unit. For example, a
        // raw value of 1000 gives 4.0 ms of petrol time.
        return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 1], parametryBiezace[indexRozmiarWtryskiwaczy + 2]) * 0.004f;
    }

    /**
     * Metoda zwracajaca czas wtrysku gazu podany w milisekundach dla wtryskiwacza nr 1
     */
    public float CZAS_WTRYSKU_GAZU_1() {
        return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 3], parametryBiezace[indexRozmiarWtryskiwaczy + 4]) * 0.1f;
    }

    /**
     * Metoda zwracajaca czas wtrysku benzyny podany w milisekundach dla wtryskiwacza nr 2
     */
    public float CZAS_WTRYSKU_BENZYNY_2() {
        return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 5], parametryBiezace[indexRozmiarWtryskiwaczy + 6]) * 0.004f;
    }

    /**
     * Metoda zwracajaca czas wtrysku gazu podany w milisekundach dla wtryskiwacza nr 2
     */
    public float CZAS_WTRYSKU_GAZU_2() {
        return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 7], parametryBiezace[indexRozmiarWtryskiwaczy + 8]) * 0.1f;
    }

    /**
     * Metoda zwracajaca czas wtrysku benzyny podany w milisekundach dla wtryskiwacza nr 3
     */
    public float CZAS_WTRYSKU_BENZYNY_3() {
        return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 9], parametryBiezace[indexRozmiarWtryskiwaczy + 10]) * 0.004f;
    }

    /**
     * Metoda zwracajaca czas wtrysku gazu podany w milisekundach dla wtryskiwacza nr 3
     */
    public float CZAS_WTRYSKU_GAZU_3() {
        return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 11], parametryBiezace[indexRozmiarWtryskiwaczy + 12]) * 0.1f;
    }

    /**
     * Metoda zwracajaca czas wtrysku benzyny podany w milisekundach dla wtryskiwacza nr 4
     */
    public float CZAS_WTRYSKU_BENZYNY_4() {
        return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 13], parametryBiezace[indexRozmiarWtryskiwaczy + 14]) * 0.004f;
    }

    /**
     * Metoda zwracajaca czas wtrysku gazu podany w milisekundach dla wtryskiwacza nr 4
     */
    public float CZAS_WTRYSKU_GAZU_4() {
        return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 15], parametryBiezace[indexRozmiarWtryskiwaczy + 16]) * 0.1f;
    }

    /**
     * Metoda zwracajaca czas wtrysku benzyny podany w milisekundach dla wtryskiwacza nr 5
     */
    public float CZAS_WTRYSKU_BENZYNY_5() {
        // Injectors 5 and 6 are read only when the block is longer than 16 bytes, and injectors 7
        // and 8 only when it is longer than 24 bytes. Otherwise these getters return 0.
        if (rozmiarWtryskiwaczy > 16) //sprawdzenie czy aktualny rozmiar danych uwzglednia pobranie czasu wtrysku z danego cylindra
            return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 17], parametryBiezace[indexRozmiarWtryskiwaczy + 18]) * 0.004f;
        return 0;
    }

    /**
     * Metoda zwracajaca czas wtrysku gazu podany w milisekundach dla wtryskiwacza nr 5
     */
    public float CZAS_WTRYSKU_GAZU_5() {
        if (rozmiarWtryskiwaczy > 16) //sprawdzenie czy aktualny rozmiar danych uwzglednia pobranie czasu wtrysku z danego cylindra
            return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 19], parametryBiezace[indexRozmiarWtryskiwaczy + 20]) * 0.1f;
        return 0;
    }

    /**
     * Metoda zwracajaca czas wtrysku benzyny podany w milisekundach dla wtryskiwacza nr 6
     */
    public float CZAS_WTRYSKU_BENZYNY_6() {
        if (rozmiarWtryskiwaczy > 16) //sprawdzenie czy aktualny rozmiar danych uwzglednia pobranie czasu wtrysku z danego cylindra
            return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 21], parametryBiezace[indexRozmiarWtryskiwaczy + 22]) * 0.004f;
        return 0;
    }

    /**
     * Metoda zwracajaca czas wtrysku gazu podany w milisekundach dla wtryskiwacza nr 6
     */
    public float CZAS_WTRYSKU_GAZU_6() {
        if (rozmiarWtryskiwaczy > 16) //sprawdzenie czy aktualny rozmiar danych uwzglednia pobranie czasu wtrysku z danego cylindra
            return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 23], parametryBiezace[indexRozmiarWtryskiwaczy + 24]) * 0.1f;
        return 0;
    }

    /**
     * Metoda zwracajaca czas wtrysku benzyny podany w milisekundach dla wtryskiwacza nr 7
     */
    public float CZAS_WTRYSKU_BENZYNY_7() {
        if (rozmiarWtryskiwaczy > 24) //sprawdzenie czy aktualny rozmiar danych uwzglednia pobranie czasu wtrysku z danego cylindra
            return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 25], parametryBiezace[indexRozmiarWtryskiwaczy + 26]) * 0.004f;
        return 0;
    }

    /**
     * Metoda zwracajaca czas wtrysku gazu podany w milisekundach dla wtryskiwacza nr 7
     */
    public float CZAS_WTRYSKU_GAZU_7() {
        if (rozmiarWtryskiwaczy > 24) //sprawdzenie czy aktualny rozmiar danych uwzglednia pobranie czasu wtrysku z danego cylindra
            return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 27], parametryBiezace[indexRozmiarWtryskiwaczy + 28]) * 0.1f;
        return 0;
    }

    /**
     * Metoda zwracajaca czas wtrysku benzyny podany w milisekundach dla wtryskiwacza nr 8
     */
    public float CZAS_WTRYSKU_BENZYNY_8() {
        if (rozmiarWtryskiwaczy > 24) //sprawdzenie czy aktualny rozmiar danych uwzglednia pobranie czasu wtrysku z danego cylindra
            return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 29], parametryBiezace[indexRozmiarWtryskiwaczy + 30]) * 0.004f;
        return 0;
    }

    /**
     * Metoda zwracajaca czas wtrysku gazu podany w milisekundach dla wtryskiwacza nr 8
     */
    public float CZAS_WTRYSKU_GAZU_8() {
        if (rozmiarWtryskiwaczy > 24) //sprawdzenie czy aktualny rozmiar danych uwzglednia pobranie czasu wtrysku z danego cylindra
            return fw.toInt(parametryBiezace[indexRozmiarWtryskiwaczy + 31], parametryBiezace[indexRozmiarWtryskiwaczy + 32]) * 0.1f;
        return 0;
    }

    /**
     * Metoda zwraca rozmiar danych OBD, ktore pojawily sie w ramce parametrow biezacych
     */
    public int ROZMIAR_DANYCH_OBD() {
        return rozmiarDanychOBD;
    }

    /**
     * Metoda zwraca krok kalibracji (160 - kalibracja aktywna).
     * Przy braku danych zwraca 0.
     */
    public int KROK_KALIBRACJI() {
        int result = 0;
        try {
            // Returns 0 when the calibration offset points past the frame, for example after a
            // reset or before any frame with calibration data.
            result = fw.toInt(parametryBiezace[this.indexRozmiarDanychKalibracji + 1]);
        } catch (Exception e) {
            return result = 0;
        }
        return result;
    }

    /**
     * Metoda zwraca wartosc sredniego czasu wtrysku
     *
     * @return czas wtrysku wyrazony w milisekundach
     */
    public float SREDNI_CZAS_WTRYSKU() {
        // Scaled at 0.0005 ms per unit. For example, a raw value of 6000 gives 3.0 ms.
        return fw.toInt(parametryBiezace[this.indexRozmiarDanychKalibracji + 2], parametryBiezace[this.indexRozmiarDanychKalibracji + 3]) * .0005f;
    }

    /**
     * Metoda zwracajaca informacje o zalaczonych wtryskiwaczach gazowych.
     */
    public byte ZALACZONE_WTR_GAZOWE() {
        return parametryBiezace[this.indexRozmiarDanychKalibracji + 4];
    }

    /**
     * Metoda zwracajaca bajt przedstawiajacy sekwencje wtryskow benzynowych.
     * Zwraca 0, gdy brak danych kalibracji.
     */
    public byte SEKWENCJA_WTR_BENZYNOWYCH() {
        // Returns 0 when no calibration block is present. For wykryjTypWtryskuBenzyny that means
        // every bit counts as cleared.
        if (rozmiarDanychKalibracji > 0)
            return parametryBiezace[indexRozmiarDanychKalibracji + 5];
        return 0;
    }


    /**
     * Metoda zwracajaca wartosc mnoznika w procentach dla 2D
     */
    public float MNOZNIK_2D() {

        return fw.toInt(parametryBiezace[indexRozmiarDanychKalibracji + 6]) * 0.01f;
    }

    /**
     * Metoda zwracajaca wartosc mnoznika 2D, ktory nie zostal przeliczony i mozna go edytowac w programowaniu
     *
     * @return mnoznik 2D
     */
    public int MNOZNIK_2D_NIEPRZELICZONY() {
        return fw.toInt(parametryBiezace[indexRozmiarDanychKalibracji + 6]);
    }

    /**
     * Metoda zwracajaca wartosc mnoznika w procentach dla 3D
     */
    public float MNOZNIK_3D() {

        return fw.toInt(parametryBiezace[indexRozmiarDanychKalibracji + 7]) * 0.01f;
    }

    /**
     * Metoda zwracajaca wartosc korekcji mapy ze wzgledu na cisnienie
     */
    public float KOREKTA_OD_CISNIENIA() {

        // These three raw bytes are signed, so values above 127 give negative results.
        return parametryBiezace[indexRozmiarDanychKalibracji + 8] * 0.01f;
    }

    /**
     * Metoda zwracajaca wartosc korekcji mapy ze wzgledu na temperature
     */
    public float KOREKTA_OD_TEMPERATURY() {

        return parametryBiezace[indexRozmiarDanychKalibracji + 9] * 0.01f;
    }

    /**
     * Metoda zwracajaca wartosc czasu otwarcia wtryskiwaczy gazowych.
     * Wartosc zwracana w milisekundach.
     */
    public float CZAS_OTW_WTR_GAZ() {
        return parametryBiezace[indexRozmiarDanychKalibracji + 10] * 0.1f;
    }

    /**
     * Metoda zwracajaca wartosc czasu podawania pelnego pradu podawanego na elektrozawory
     * Wartosc zwracana w milisekundach.
     */
    public float CZAS_DO_OGR_PRADU() {
        return parametryBiezace[indexRozmiarDanychKalibracji + 11] * 0.1f;
    }

    /**
     * Metoda zwracajaca bajt informacji o stanie kalibracji
     */
    public byte INFO_KALIBRACJI() {
        return parametryBiezace[indexRozmiarDanychKalibracji + 12];
    }

    /**
     * Metoda zwracajaca liste zdarzen dotyczacych pracy sterownika
     */
    public ArrayList<Zdarzenie> LISTA_ZDARZEN() {
        return lista_zdarzen;
    }

    private void wstawMapy() {
        // The layout at the table size byte is: +1 map type, +2 fragment number, +3 to +27 the 25
        // cell values.
        int index = indexRozmianDanychTabeli + 3; //pominiecie wartosci rozmiaru danych oraz pobrania typu danych i numeru fragmentu mapy
        byte typ_mapy = parametryBiezace[indexRozmianDanychTabeli + 1];
        byte nr = parametryBiezace[indexRozmianDanychTabeli + 2];
        int[] dane = new int[25];
        for (int i = 0; i < 25; i++) {
            dane[i] = fw.toInt(parametryBiezace[index + i]);

        }

        // Type 0x02 is the petrol map and type 0x03 is the gas map. Any other type is ignored.
        switch (typ_mapy) {
            case 0x02:
                MAPY.wstawFragmentMapyBenzynowej(dane, nr);
                break;
            case 0x03:
                MAPY.wstawFragmentMapyGazowej(dane, nr);
                break;
        }

    }

    private void wstawZdarzenieDoListy() {
        int kod_zdarzenia = fw.toInt(this.KOD_ZDARZENIA());
        int parametr_zdarzenia = fw.toInt(this.PARAMETR_ZDARZENIA());
        // Only these codes are logged. Codes 131 to 157 and 250 to 252, 254 and 255 pass this
        // filter, but dodajZdarzenieDoListy adds no entry for them.
        if (kod_zdarzenia == 1 || kod_zdarzenia == 10 ||
                kod_zdarzenia == 20 || kod_zdarzenia == 21 ||
                kod_zdarzenia == 30 || kod_zdarzenia == 131 ||
                kod_zdarzenia == 141 || kod_zdarzenia == 143 ||
                kod_zdarzenia == 151 || kod_zdarzenia == 153 ||
                kod_zdarzenia == 155 || kod_zdarzenia == 157 ||
                kod_zdarzenia == 250 || kod_zdarzenia == 251 ||
                kod_zdarzenia == 252 || kod_zdarzenia == 253 ||
                kod_zdarzenia == 254 || kod_zdarzenia == 255
                ) {
            if (lista_zdarzen.size() == 0) {
                dodajZdarzenieDoListy(kod_zdarzenia, parametr_zdarzenia);
                Log.i("ZDARZENIE", String.valueOf(kod_zdarzenia) + ", " + String.valueOf(parametr_zdarzenia));
            } else {

                // A code is logged only when it differs from the code of the last list entry.
                // Because the controller repeats the same event code over many frames, this stops
                // one event from being logged many times. Ignition and RPM entries carry code 0,
                // so an entry of that kind in between lets the same code be logged again.
                if (lista_zdarzen.get(lista_zdarzen.size() - 1).KOD_ZDARZENIA() != kod_zdarzenia) {
                    dodajZdarzenieDoListy(kod_zdarzenia, parametr_zdarzenia);
                    Log.i("ZDARZENIE", String.valueOf(kod_zdarzenia) + ", " + String.valueOf(parametr_zdarzenia));
                }

            }
        }
    }

    void dodajZdarzenieDoListy(int kod_zdarzenia, int parametr_zdarzenia) {
        if (kod_zdarzenia == 1) {
            // For codes 1, 10 and 20 the parameter is a bit mask. Each set bit adds its own entry,
            // so one frame can add several entries.
            int temp = (int) (parametr_zdarzenia & 0xff);
            if ((temp & 0b00000001) != 0) // tryb oczekiwania na sygnal stacyjki
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD1_OCZEKIWANIE_NA_STACYJKE, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, false);
                lista_zdarzen.add(zdarzenie);
            }
            if ((temp & 0b00000010) != 0) // tryb oczekiwania na skasowanie bledu cisnienia
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD1_OCZEKIWANIE_NA_SKAOSWANIE_BLEDU_CISNIENIA, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, false);
                lista_zdarzen.add(zdarzenie);

            }
            if ((temp & 0b00000100) != 0) // tryb oczekiwania na obroty
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD1_OCZEKIWANIE_NA_OBROTY, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, false);
                lista_zdarzen.add(zdarzenie);
            }
            if ((temp & 0b00001000) != 0) // tryb oczekiwania na napiecie zasilania czujnikow ptc
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD1_OCZEKIWANIE_NA_NAPIECIE_ZAS_CZUJ_PTS, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, false);
                lista_zdarzen.add(zdarzenie);
            }
            if ((temp & 0b00010000) != 0) // tryb oczekiwania na skasowanie bledow
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD1_OCZEKIWANIE_NA_SKASOWANIE_BLEDOW, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, false);
                lista_zdarzen.add(zdarzenie);
            }
        } else if (kod_zdarzenia == 10) {
            int temp = (int) (parametr_zdarzenia & 0xff);
            if ((temp & 0b00000001) != 0) // opoznienie przelaczania na gaz
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD10_OPOZNIENIE_PRZELACZANIA_NA_GAZ, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, false);
                lista_zdarzen.add(zdarzenie);
            }
            if ((temp & 0b00000010) != 0) // za niska temperatura reduktora
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD10_ZA_NISKA_TEMP_REDUKTORA, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if ((temp & 0b00000100) != 0) // za niska temperatura reduktora
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD10_ZA_NISKA_TEMP_REDUKTORA, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if ((temp & 0b00001000) != 0) // za niska temperatura reduktora
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD10_ZA_NISKA_TEMP_REDUKTORA, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if ((temp & 0b00010000) != 0) // za niska temperatura reduktora
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD10_ZA_NISKA_TEMP_REDUKTORA, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if ((temp & 0b00100000) != 0) // obnizania cisnienia gazu
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD10_OBNIZANIE_CIS_GAZU, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
        } else if (kod_zdarzenia == 20) {
            int temp = (int) (parametr_zdarzenia & 0xff);
            if ((temp & 0b00000001) != 0) //za niska temperatura gazu
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD20_ZA_NISKA_TEMP_GAZU, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, false);
                lista_zdarzen.add(zdarzenie);
            }
            if ((temp & 0b00000010) != 0) //za niskie cisnienie gazu
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD20_ZA_NISKIE_CIS_GAZU, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, false);
                lista_zdarzen.add(zdarzenie);
            }
            if ((temp & 0b00000100) != 0) //czekanie na wzrost temperatury reduktora
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD20_OCZEKIWANIE_NA_WZROST_TEMP_REDUKTORA, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, false);
                lista_zdarzen.add(zdarzenie);
            }
            if ((temp & 0b00001000) != 0) //za niska temperatura reduktora
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD20_ZA_NISKA_TEMP_REDUKTORA, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, false);
                lista_zdarzen.add(zdarzenie);
            }
            if ((temp & 0b00010000) != 0) //obroty przelaczania...
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD20_OBROTY_PRZELACZANIA, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, false);
                lista_zdarzen.add(zdarzenie);
            }
            if ((temp & 0b00100000) != 0) //maksymalne obroty na gazie
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD20_MAKSYMALNE_OBROTY_NA_GAZIE, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, false);
                lista_zdarzen.add(zdarzenie);
            }
            if ((temp & 0b01000000) != 0) //maksymalne obciazenie na gazie
            {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD20_MAKSYMALNE_OBCIAZENIE_NA_GAZIE, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, false);
                lista_zdarzen.add(zdarzenie);
            }
        } else if (kod_zdarzenia == 21) {
            Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD21_ZALACZANIE_EMULATOROW, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
            lista_zdarzen.add(zdarzenie);
        } else if (kod_zdarzenia == 30) {
            Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD30_WYLACZANIE_EMULATOROW, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
            lista_zdarzen.add(zdarzenie);
        } else if (kod_zdarzenia == 253) {
            // For code 253 the parameter is a single reason number from 1 to 27. Any other value
            // adds no entry, but the listener is still notified.
            if (parametr_zdarzenia == 1) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_PRZYCISKIEM, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 2) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_MIN_OBROTY_NA_GAZIE, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 3) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_MAX_OBROTY_NA_GAZIE, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 4) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_MIN_CIS_GAZU, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 5) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_MIN_TEMP_GAZU, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 6) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_BRAK_NAP_ZAS_ELEKTROZAWORY, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 7) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_BRAK_NAP_ZAS_WTRYSKIWACZE, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 8) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_BRAK_WTRYSKIWACZA_GAZOWEGO, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 9) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_ZWARCIE_WTRYSKIWACZA_GAZOWEGO, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 10) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_MAX_OBCIAZENIE_NA_GAZIE, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 11) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_ZAPIS_DANYCH, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 12) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_NASTAWY_FABRYCZNE, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 13) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_ZMIANA_ALGORYTMU_STEROWANIA, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 14) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_ZANIK_OBROTOW, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 15) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_BRAK_NAP_CENTRALKI_CZUJ_CIS_POZ_GAZU, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 16) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_ZANIK_NAP_STACYJKI, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 17) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_MIN_TEMP_REDUKTORA, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 18) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_BLAD_CZUJNIKA_CIS_KOLEKTORA, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 19) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_BLAD_CZUJNIKA_CIS_GAZU, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 20) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_BLAD_CZUJNIKA_TEMP_REDUKTORA, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 21) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_BLAD_CZUJNIKA_TEMP_GAZU, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 22) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_ZANIK_IMP_WTR_BENZ_PRZED_WYL_STAC, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 23) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_MAX_CIS_GAZU_CUT_OFF, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 24) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_MIN_CIS_GAZU_PO_MIKSIE, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 25) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_MIN_TEMP_GAZU_PO_MIKSIE, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 26) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_MIN_CIS_STER_MASTER, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
            if (parametr_zdarzenia == 27) {
                Zdarzenie zdarzenie = new Zdarzenie(ZDARZENIA.KOD253_OST_PRZEL_NA_BANZYNE_BLAD_STEROWNIKA_SLAVE, this.CZAS_OSCYLOSKOPU(), kod_zdarzenia, parametr_zdarzenia, true);
                lista_zdarzen.add(zdarzenie);
            }
        }

        // Unlike the other notification points, this one checks for null first and prints any
        // listener exception.
        if (zdarzenieInterface != null)
            try {
                zdarzenieInterface.wstawioneZdarzenie(lista_zdarzen);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void setZdarzenieIntervace(ZdarzenieInterface zdarzenieInterface) {
        this.zdarzenieInterface = zdarzenieInterface;
    }

    public boolean ZALACZONY_WTR_GAZOWY(int nr) {
        return true;
    }

    /**
     * Receives the live event list rather than a copy. Later frames keep adding to the same
     * object.
     */
    public interface ZdarzenieInterface {
        void wstawioneZdarzenie(ArrayList<Zdarzenie> lista_zdarzen);
    }

    /**
     * One entry in the controller's event log. The time is a frame count, or -1 when no frame time
     * applies.
     */
    public class Zdarzenie {
        ZDARZENIA zdarzenie;
        private int liczbaPorzadkowa;
        private int czasWystapienia;
        private int kodZdarzenia;
        private int parametrZdarzenia;
        private boolean wyswietlanie;

        public Zdarzenie(ZDARZENIA zdarzenie, int czas_wystapienia, int kod_zdarzenia, int parametr_zdarzenia, boolean wyswietlanie) {
            this.zdarzenie = zdarzenie;
            this.czasWystapienia = czas_wystapienia;
            this.kodZdarzenia = kod_zdarzenia;
            this.parametrZdarzenia = parametr_zdarzenia;
            this.wyswietlanie = wyswietlanie;
        }

        public ZDARZENIA ZDARZENIE() {
            return zdarzenie;
        }

        public String CZAS_WYSTAPIENIA() {
            // The time is a frame count divided by 10. For example, 25 frames gives "2.5 s", and a
            // negative time gives "-". The decimal separator follows the default locale.
            if (czasWystapienia >= 0)
                return String.format("%.1f s", (float) czasWystapienia / 10.0f);
            else return "-";
        }

        public int KOD_ZDARZENIA() {
            return kodZdarzenia;
        }

        public int PARAMETR_ZDARZENIA() {
            return parametrZdarzenia;
        }

        /**
         * Tells the display whether to show this entry. Events built from code 1 or 20 and from
         * the first bit of code 10 are created with false.
         */
        public boolean CZY_WYSWIETLAC() {
            return wyswietlanie;
        }
    }
}
