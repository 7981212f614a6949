package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.BLEDY_KALIBRACJI;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ETAPY_KALIBRACJI;

/**
 * Calibration of the gas multiplier, run by the app while the controller reports step 160. Every
 * live-parameter frame moves the procedure on by one sample:
 * ETAP_1 engine on petrol (all gas injectors off), settling;
 * ETAP_2 reference: mean petrol injection time on petrol;
 * ETAP_3 switching to gas, all injectors at once or one by one, then gas pressure check;
 * ETAP_4..ETAP_9 the petrol time the ECU gives on gas is compared with the reference and the 2D
 * multiplier is scaled by their ratio;
 * ETAP_10 the end: calibration off, the multiplier written to MNOZNIK_TECH_KALIBRACJI.
 * Each stage lasts CZAS_ETAPU frames, the means are taken over its second half.
 */
public class Kalibracja {
    public KalibracjaEvents kalibracjaEvents;
    private Komendy komendy;
    private Sterownik sterownik;
    private ParametryBiezace parametryBiezace;

    /**
     * Samples are summed only in frames 51 to 100 of a stage, so each mean covers 50 frames and
     * the first half lets the engine settle.
     */
    private static final int CZAS_ETAPU = 100; // ramek (ok. 10 s)
    private static final int OBROTY_MIN = 500;
    private static final int OBROTY_MAX = 1500;

    private ETAPY_KALIBRACJI etap = ETAPY_KALIBRACJI.BRAK;
    private int licznik, probki;
    private float suma, czasBenzyny;
    private int mnoznik, ostatniMnoznik, pozycjaSuwaka;
    private boolean wszystkieWtryskiwacze = false;
    // 0 - brak, 1 - za niskie obroty, 2 - za wysokie obroty, 3 - za niska temp. reduktora (jak w UI)
    private int komunikat = 0;
    /**
     * Index 0 is unused so the indices match the przypadek and komunikat codes 1 to 3. The flags
     * are reset only by kalibracjaStart.
     */
    private boolean[] kontynuacja = new boolean[4];

    public Kalibracja(Komendy komendy, Sterownik sterownik) {
        this.komendy = komendy;
        this.sterownik = sterownik;
    }

    public void setKalibracjaEvents(KalibracjaEvents kalibracjaEvents) {
        this.kalibracjaEvents = kalibracjaEvents;
    }

    public void setParametryBiezace(ParametryBiezace parametryBiezace) {
        this.parametryBiezace = parametryBiezace;
    }

    public void wszystkieWtryskiwacze(boolean wszystkie) {
        wszystkieWtryskiwacze = wszystkie;
    }

    /**
     * Called after the start command has been sent; the procedure runs once the controller
     * reports step 160.
     */
    public synchronized void kalibracjaStart() {
        etap = ETAPY_KALIBRACJI.ETAP_1;
        licznik = 0;
        suma = 0;
        probki = 0;
        komunikat = 0;
        kontynuacja = new boolean[4];
    }

    /**
     * One frame of live parameters with step 160.
     */
    public synchronized void kalibracjaAktywna() {
        // koniec() sets BRAK, so frames that arrive after a failure or an interruption are ignored
        // as well.
        if (etap == ETAPY_KALIBRACJI.BRAK || etap == ETAPY_KALIBRACJI.ZAKONCZONA) return;
        BLEDY_KALIBRACJI blad = sprawdzWarunki();
        if (blad != null) {
            niepowodzenie(blad);
            return;
        }
        int obroty = parametryBiezace.OBROTY();
        int przypadek = 0;
        // Only one condition is handled at a time: low speed first, then high speed, then reducer
        // temperature.
        if (obroty < OBROTY_MIN && !kontynuacja[1]) przypadek = 1;
        else if (obroty > OBROTY_MAX && !kontynuacja[2]) przypadek = 2;
        else if (parametryBiezace.TEMPERATURA_REDUKTORA() < sterownik.nastawy.TEMP_REDUKTORA.AKTUALNA_WARTOSC_PRZELICZONA()
                && !kontynuacja[3]) przypadek = 3;
        // This also runs when a different condition takes over. The old message is closed and the
        // new one is raised in the same frame.
        if (komunikat != 0 && komunikat != przypadek) {
            // UI zamyka komunikat i wywoluje ...ZamknietyAutomatycznie()
            if (komunikat == 3) kalibracjaEvents.tempRedutkoraJuzPoprawna();
            else kalibracjaEvents.obrotyJuzPoprawne();
            komunikat = 0;
        }
        if (przypadek != 0) {
            // etap jest wstrzymany i po powrocie warunkow zaczyna sie od nowa
            licznik = 0;
            suma = 0;
            probki = 0;
            // The message is raised once and not repeated every frame while it stays open.
            if (komunikat == 0) {
                if (przypadek == 1) kalibracjaEvents.kalibracjaKomunikatObrotyZaNiskie();
                else if (przypadek == 2) kalibracjaEvents.kalibracjaKomunikatObrotyZaWysokie();
                else kalibracjaEvents.kalibracjaKomunikatTempReduktoraZaNiska();
                komunikat = przypadek;
            }
            return;
        }

        // Runs again if ETAP_1 restarts after a pause, so the starting multiplier is read again.
        if (etap == ETAPY_KALIBRACJI.ETAP_1 && licznik == 0) {
            mnoznik = parametryBiezace.MNOZNIK_2D_NIEPRZELICZONY();
            komendy.zmianaAktywnychWtrGaz(0, 0, 0, 0, 0, 0, 0, 0);
        } else if (etap == ETAPY_KALIBRACJI.ETAP_3) {
            if (wszystkieWtryskiwacze) {
                if (licznik == 0) komendy.zmianaAktywnychWtrGaz(1, 1, 1, 1, 1, 1, 1, 1);
            } else {
                // kolejne wtryskiwacze przelaczane na gaz w pierwszej polowie etapu
                int cylindry = (int) sterownik.nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_PRZELICZONA();
                // With 4 cylinders odstep is 12, and injectors 0 to 3 switch at frames 0, 12, 24
                // and 36. With 6 cylinders it is 8, and frame 48 is skipped because 48 / 8 = 6.
                // All switching ends before sampling starts at frame 51.
                int odstep = CZAS_ETAPU / 2 / cylindry;
                if (licznik % odstep == 0 && licznik / odstep < cylindry)
                    komendy.wlaczenieWtrysku(licznik / odstep, parametryBiezace.ZALACZONE_WTR_GAZOWE());
            }
        }
        licznik++;
        if (licznik > CZAS_ETAPU / 2) {
            suma += parametryBiezace.SREDNI_CZAS_WTRYSKU();
            probki++;
        }
        if (licznik >= CZAS_ETAPU) {
            // probki is always 50 here, so this never divides by zero.
            float srednia = suma / probki;
            licznik = 0;
            suma = 0;
            probki = 0;
            if (etap == ETAPY_KALIBRACJI.ETAP_2) {
                // czasBenzyny is the divisor in every later stage.
                if (srednia == 0) {
                    niepowodzenie(BLEDY_KALIBRACJI.BLAD_CZASOW_WTR_BEN);
                    return;
                }
                czasBenzyny = srednia;
            } else if (etap == ETAPY_KALIBRACJI.ETAP_3) {
                if (parametryBiezace.CISNIENIE_GAZU() < sterownik.nastawy.MIN_CIS_GAZU.AKTUALNA_WARTOSC_PRZELICZONA()) {
                    niepowodzenie(BLEDY_KALIBRACJI.BLAD_MIN_CIS_GAZU);
                    return;
                }
            } else if (etap != ETAPY_KALIBRACJI.ETAP_1) {
                // na gazie ECU wydluza czas benzyny przy zbyt ubogiej mieszance, skraca przy bogatej
                int nowy = Math.round(mnoznik * srednia / czasBenzyny);
                // Both limits are read as unsigned bytes, 0 to 255.
                if (nowy < (sterownik.nastawy.MNOZNIK_TECH_KALIBRACJI.WARTOSC_MINIMALNA() & 0xFF)) {
                    niepowodzenie(BLEDY_KALIBRACJI.BLAD_MNOZNIK_MIN_WARTOSC);
                    return;
                }
                if (nowy > (sterownik.nastawy.MNOZNIK_TECH_KALIBRACJI.WARTOSC_MAKSYMALNA() & 0xFF)) {
                    niepowodzenie(BLEDY_KALIBRACJI.BLAD_MNOSZNIK_MAX_WARTOS);
                    return;
                }
                mnoznik = nowy;
                // Sent at once so the next stage measures with the new value.
                komendy.ustawMnoznik2D(mnoznik);
            }
            // Relies on ETAP_1 to ETAP_10 being declared consecutively in ETAPY_KALIBRACJI.
            etap = ETAPY_KALIBRACJI.values()[etap.ordinal() + 1];
            if (etap == ETAPY_KALIBRACJI.ETAP_10) {
                // koniec() sets BRAK, so ZAKONCZONA has to be set after it.
                koniec();
                zapiszMnoznik();
                etap = ETAPY_KALIBRACJI.ZAKONCZONA;
                kalibracjaEvents.postepKalibracji(ETAPY_KALIBRACJI.ETAP_10.ordinal() - 1, CZAS_ETAPU, CZAS_ETAPU);
                return;
            }
        }
        kalibracjaEvents.postepKalibracji(etap.ordinal() - 1, licznik, CZAS_ETAPU);
    }

    private BLEDY_KALIBRACJI sprawdzWarunki() {
        if (!sterownik.nastawy.CZY_NASTAWY_POBRANE()) return BLEDY_KALIBRACJI.BLAD_NASTAW;
        if (!parametryBiezace.STACYJKA()) return BLEDY_KALIBRACJI.BRAK_STACYJKI;
        if (parametryBiezace.OBROTY() == 0) return BLEDY_KALIBRACJI.BRAK_OBROTOW;
        if (parametryBiezace.BLEDY_BIEZACE()) return BLEDY_KALIBRACJI.BLEDY_BIEZACE_STEROWNIKA;
        return null;
    }

    private void niepowodzenie(BLEDY_KALIBRACJI blad) {
        // ostatniMnoznik comes from the controller setting, not from the partly calibrated value.
        koniec();
        // the correction slider starts from the multiplier in force
        ostatniMnoznik = sterownik.nastawy.MNOZNIK_TECH_KALIBRACJI.AKTUALNA_WARTOSC_NIEPRZELICZONA();
        pozycjaSuwaka = 0;
        if (blad == BLEDY_KALIBRACJI.BRAK_OBROTOW) kalibracjaEvents.kalibracjaNiepowodzenieBrakObrotow();
        else if (blad == BLEDY_KALIBRACJI.BLAD_MNOZNIK_MIN_WARTOSC) kalibracjaEvents.kalibracjaNiepowodzenieMnoznikMin();
        else if (blad == BLEDY_KALIBRACJI.BLAD_MNOSZNIK_MAX_WARTOS) kalibracjaEvents.kalibracjaNiepowodzenieMnoznikMax();
        else kalibracjaEvents.kalibracjaPrzerwana();
        kalibracjaEvents.logKalibracji(blad.toString());
    }

    // wyjscie sterownika z kalibracji i powrot wszystkich wtryskiwaczy gazowych
    private void koniec() {
        etap = ETAPY_KALIBRACJI.BRAK;
        komendy.zakonczKalibracje();
        komendy.zmianaAktywnychWtrGaz(1, 1, 1, 1, 1, 1, 1, 1);
    }

    private void zapiszMnoznik() {
        ostatniMnoznik = mnoznik;
        pozycjaSuwaka = 0;
        sterownik.nastawy.MNOZNIK_TECH_KALIBRACJI.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(mnoznik);
    }

    /**
     * From the button (step 160) or a warning dialog. Past step 3 (ETAP_4) the multiplier found
     * so far is kept, so the correction slider can start from it.
     */
    public synchronized void przerwanieKalibracji() {
        // ZAKONCZONA is excluded because zapiszMnoznik has already run for it. BRAK and the stages
        // before ETAP_4 save nothing.
        boolean zapisz = etap.ordinal() >= ETAPY_KALIBRACJI.ETAP_4.ordinal() && etap != ETAPY_KALIBRACJI.ZAKONCZONA;
        koniec();
        if (zapisz) zapiszMnoznik();
        kalibracjaEvents.kalibracjaPrzerwana();
    }

    // "Kontynuuj" w komunikacie: warunek nie jest juz sprawdzany do konca tej kalibracji
    public void kontynuujKalibracjeZaNiskieObroty() {
        // Stays set until the next kalibracjaStart.
        kontynuacja[1] = true;
        komunikat = 0;
    }

    public void kontynuujKalibracjeZaWysokieObroty() {
        kontynuacja[2] = true;
        komunikat = 0;
    }

    public void kontynuujKalibracjeZaNiskaTempReduktora() {
        kontynuacja[3] = true;
        komunikat = 0;
    }

    // komunikat zamkniety przez UI, bo warunek znow jest spelniony: etap biegnie dalej
    public void komunikatZaNiskieObrotyZamknietyAutomatycznie() {
        komunikat = 0;
    }

    public void komunikatZaWysokieObrotyZamknietyAutomatycznie() {
        komunikat = 0;
    }

    public void komunikatZaNiskaTempReduktoraZamknietyAutomatycznie() {
        komunikat = 0;
    }

    /**
     * Fine tuning after calibration, one raw step (0.01) of MNOZNIK_TECH_KALIBRACJI at a time, at
     * most 50 steps either way of the calibrated value (slider 0..100, 50 = no correction).
     */
    public void dostrajanieMnoznikTECH_plus() {
        // pozycjaSuwaka counts steps away from the calibrated value, from -50 to 50. It is reset
        // to 0 whenever ostatniMnoznik is set.
        if (pozycjaSuwaka < 50) {
            pozycjaSuwaka++;
            sterownik.nastawy.MNOZNIK_TECH_KALIBRACJI.ZWIEKSZ_O_JEDEN_KROK();
        }
    }

    public void dostrajanieMnoznikTECH_minus() {
        if (pozycjaSuwaka > -50) {
            pozycjaSuwaka--;
            sterownik.nastawy.MNOZNIK_TECH_KALIBRACJI.ZMNIEJSZ_O_JEDEN_KROK();
        }
    }

    public int OSTATNI_MNOZNIK_TECH_KALIBRACJI() {
        return ostatniMnoznik;
    }

    public int POZYCJA_SUWAKA() {
        return pozycjaSuwaka;
    }
}
