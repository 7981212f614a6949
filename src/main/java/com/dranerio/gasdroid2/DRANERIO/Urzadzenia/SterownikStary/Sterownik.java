/*
 * Parses frames from the older controller type and passes each one to the object that stores its
 * data, and it also runs the chain of requests made after a connection opens. The constructor
 * builds a single Komendy over the shared Komunikacja and passes it to the maps, corrections,
 * settings and calibration objects. rozpoznajRodzajDanych reads two header bytes and calls one
 * handler per frame kind. A controller-info frame with page byte 0 starts the full download of the
 * controller's data. While live frames keep arriving, every tenth long one re-requests anything
 * still missing. Shared state includes a capped history of live-parameter snapshots, a flag set
 * once the errors frame arrives, and two counters.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import android.content.Context;
import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.Komunikacja;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.STATUS_POLACZENIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Obd;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJ_DANYCH;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Owns every per-controller data object and receives every frame from the link, so handlers run
 * one after another in the order frames are passed in.
 */
public class Sterownik {

    FunkcjeWspolne funkcjeWspolne = new FunkcjeWspolne();
    public SterownikGUIEvents sterownikGUIEvents;
    public DanePojazdu danePojazdu = new DanePojazdu();
    Komunikacja komunikacja;
    public Komendy komendy;
    public Kalibracja kalibracja;
    public Mapy mapy;
    public Bledy bledy;
    public InfoOSterowniku infoOSterowniku;
    public Korekty korekty;
    public Nastawy nastawy;
    /**
     * Gives the indexes of the command header bytes that rozpoznajRodzajDanych reads to classify a
     * frame.
     */
    public PozycjeBajtowWRamce POZYCJE_BAJTOW = new PozycjeBajtowWRamce();
    ArrayList<byte[]> informacjeONastawach = new ArrayList<>();
    /**
     * History of parsed live-parameter snapshots, one per frame longer than 20 bytes, trimmed from
     * the front so it never holds more than 2000 entries.
     */
    public ArrayList<ParametryBiezace> magazynParametryBiezace = new ArrayList<>();
    public ArrayList<ParametryBiezace> magazynParametryBiezaceTemp = new ArrayList<>();
    public ParametryBiezace parametryBiezace;
    public Firmware firmware;
    private Obd obd;
    /**
     * Set to true when an errors frame is handled and back to false by kasujPobraneDane; read
     * through CZY_POBRANE_DANE_STEROWNIKA.
     */
    private boolean czyPobraneDaneZeSterownika = false;
    /**
     * Counts live frames longer than 30 bytes; when it reaches 10, missing data is re-requested
     * and the count goes back to 0.
     */
    int licznikPonawianiaZapytania = 0;
    Context context;
    /**
     * Counts exceptions thrown while handling live frames; the connection is reset on the eleventh
     * and the count starts over.
     */
    int bledyBiezacych = 0;
    PobranieDanychSterownikaInterface pobranieDanychSterownikaInterface;

    /**
     * Construction order matters: komendy must exist before the objects that take it,
     * infoOSterowniku and korekty before nastawy, and mapy and obd before parametryBiezace.
     */
    public Sterownik(Komunikacja komunikacja,Context context) {
        this.context = context;
        this.komunikacja = komunikacja;
        komendy = new Komendy(komunikacja, funkcjeWspolne);


        kalibracja = new Kalibracja(komendy, this);
        mapy = new Mapy(komendy);
        bledy = new Bledy(this);
        obd = new Obd(komunikacja,false, context);

        infoOSterowniku = new InfoOSterowniku(context, this);
        korekty = new Korekty(komendy);
        nastawy = new Nastawy(komendy, infoOSterowniku, korekty);
        parametryBiezace = new ParametryBiezace(this, mapy, obd);
        firmware = new Firmware(context, this);

    }
    /**
     * Swaps the OBD device both here and inside parametryBiezace, so later clears and
     * live-parameter parsing use the same device.
     */
    public void setOBD(Obd urzadzenieOBD){
        obd = urzadzenieOBD;
        parametryBiezace.obd = urzadzenieOBD;
    }

    public void setSterownikGUIEvents(SterownikGUIEvents sge) {
        sterownikGUIEvents = sge;
    }

    public void setpobranieDanychSterownikaInterface(PobranieDanychSterownikaInterface pobranieDanychSterownikaInterface) {
        this.pobranieDanychSterownikaInterface = pobranieDanychSterownikaInterface;
    }

    public boolean CZY_POBRANE_DANE_STEROWNIKA() {
        return czyPobraneDaneZeSterownika;
    }

    /**
     * Resets the retry counter and clears stored data before sending any request, so that replies
     * to the new session are not mixed with old values. The rest of the download is driven by the
     * reply to the info request, which informacjeOSterowniku handles.
     */
    public void inicjalizacjaPrzyPierwszymPolaczeniu() {
        licznikPonawianiaZapytania = 0;
        kasujPobraneDane();
        komendy.pobierajParametryBiezace();
        komunikacja.biezaceStop();
        komendy.sterownikGadajZeMna();
        komendy.sterownikGadajZeMna();
        komendy.infoOSterowniku();

    }

    public void wyslijKomende(byte[] ramka) {
        komunikacja.wyslijRamke(ramka);
    }

    /**
     * The frame must be long enough to hold both header positions; the kind decoded from those two
     * bytes picks exactly one branch.
     */
    public void rozpoznajRodzajDanych(byte[] daneZeSterownika) {
        RODZAJ_DANYCH rodzajDanych;
        byte naglowekH = daneZeSterownika[POZYCJE_BAJTOW.NAGLOWEK_ROZKAZ_H()];
        byte naglowekL = daneZeSterownika[POZYCJE_BAJTOW.NAGLOWEK_ROZKAZ_L()];
        rodzajDanych = funkcjeWspolne.getRodzajDanych(naglowekH, naglowekL);
        switch (rodzajDanych) {
            case MASTER_ZAKRES_NASTAW:
                sterownikMasterZakresNastaw(daneZeSterownika);
                break;
            case MASTER_WSZYSTKIE_NASTAWY:
                sterownikMasterNastawy(daneZeSterownika);
                break;
            case MASTER_DANE_POJAZDU:
                // Vehicle-data, map and info page 1 frames each mark the connection as connected
                // on the default interface.
                komunikacja.statusPolaczenia(STATUS_POLACZENIA.POLACZONY, komunikacja.DOMYSLNY_INTERFEJS());
                sterownikMasterDanePojazdu(daneZeSterownika);
                break;
            case MASTER_BIEZACE:
                // Any live frame clears the Komendy sterownikShutUp flag, whatever its length.
                komendy.sterownikShutUp = false;
                sterownikaMasterParametryBiezace(daneZeSterownika);

                // co 10 ramek bieżących ponawiane są zapytania o brakujące dane
                if (daneZeSterownika.length > 30) {
                    if (++licznikPonawianiaZapytania == 10) {

                        if (!infoOSterowniku.CZY_DANE_ZOSTALY_WSTAWIONE())
                            komendy.infoOSterowniku();
                        if (!nastawy.CZY_INFORMACJE_O_NASTAWACH_1_POBRANE())
                            komendy.pobierzInformacjeONastawach(0);
                        if (!nastawy.CZY_INFORMACJE_O_NASTAWACH_2_POBRANE())
                            komendy.pobierzInformacjeONastawach(1);
                        if (!nastawy.CZY_INFORMACJE_O_NASTAWACH_3_POBRANE())
                            komendy.pobierzInformacjeONastawach(2);
                        if (!nastawy.CZY_NASTAWY_POBRANE())
                            komendy.pobierzWszystkieNastawy();
                        if (!mapy.CZY_WSTAWIONA_MAPA_BENZYNY())
                            komendy.pobierzMapeBenzyny();
                        if (!mapy.CZY_WSTAWIONA_MAPA_GAZU())
                            komendy.pobierzMapeGazu();
                    }
                }
                // The counter goes back to 0 right after the tenth long frame, so a new cycle of
                // ten begins; it can only equal 10 during that one frame.
                if (licznikPonawianiaZapytania == 10) licznikPonawianiaZapytania = 0;
                break;
            case MASTER_MAPA_BENZYNY:
                sterownikMasterMapaBenzyny(daneZeSterownika);
                komunikacja.statusPolaczenia(STATUS_POLACZENIA.POLACZONY, komunikacja.DOMYSLNY_INTERFEJS());
                break;
            case MASTER_MAPA_GAZU:
                sterownikMasterMapaGazu(daneZeSterownika);
                komunikacja.statusPolaczenia(STATUS_POLACZENIA.POLACZONY, komunikacja.DOMYSLNY_INTERFEJS());
                break;
            case MASTER_POTWIERDZENIE_ZAPISU_NASTAWY:
                sterownikMasterPotwierdzenieZapisuNastawy(daneZeSterownika);
                break;
            case MASTER_INFORMACJE_O_NASTAWACH:
                sterownikMasterInformacjeONastawach(daneZeSterownika);
                break;
            case INFO_O_STEROWNIKU:
                // Info frames shorter than 14 bytes are dropped; this length check also guarantees
                // that byte 6, read in informacjeOSterowniku, exists.
                if (daneZeSterownika.length > 13)
                    informacjeOSterowniku(daneZeSterownika);
                break;
            case MASTER_KOREKTA_OD_CIS_GAZU:
                sterownikMasterKorektaOdCisGazu(daneZeSterownika);
                break;
            case MASTER_KOREKTA_OD_OBROTOW:
                sterownikMasterKorektaOdObrotow(daneZeSterownika);
                break;
            case MASTER_KOREKTA_OD_TEMP_GAZU:
                sterownikMasterKorektaOdTempGazu(daneZeSterownika);
                break;
            case MASTER_KOREKTA_OD_TEMP_REDUKTORA:
                sterownikMasterKorektaOdTempReduktora(daneZeSterownika);
                break;
            case MASTER_ZAPIS_KOREKTY_OD_TEMP_GAZU:
                sterownikMasterPotwierdzenieZapisuKorektTempGazu();
                break;
            case MASTER_ZAPIS_KOREKTY_OD_TEMP_REDUKTORA:
                sterownikMasterPotwierdzenieZapisuKorektTempReduktora();
                break;
            case MASTER_POTWIERDZENIE_ZAPISU_STRONY:
                sterownikMasterPotwierdzenieZapisuStrony(daneZeSterownika);
                break;
            case MASTER_HISTORIA_ZMIAN:
                sterownikMasterHistoriaZmian(daneZeSterownika);
                break;
            case MASTER_BLEDY:
                // The flag is set before the errors are parsed. Any exception from the listener
                // callback is swallowed, including the NullPointerException raised when no
                // listener was registered.
                czyPobraneDaneZeSterownika = true;
                sterownikMasterBledy(daneZeSterownika);
                try {
                    pobranieDanychSterownikaInterface.pobranieDanychSterownika();
                } catch (Exception e) {

                }
                break;
            case NIEZNANY_RODZAJ:
                // Frames of unknown kind are only logged as hex and change no state.
                Log.i("INNA RAMKA", funkcjeWspolne.byteToHEX(daneZeSterownika));
                break;
        }
    }

    /**
     * Settings-range frames reach this handler and are dropped without parsing.
     */
    private void sterownikMasterZakresNastaw(byte[] daneZeSterownika) {
        // ramka zakresu nastaw jest ignorowana
    }

    private void sterownikMasterNastawy(byte[] daneZeSterownika) {
        Log.i("Ramka ze sterownika", "RAMKA NASTAW");
        nastawy.wstawDane(daneZeSterownika);
    }

    public void kasujNiewyslanieRamki() {
        komunikacja.kasujKolejkeRamek();
    }

    private void sterownikMasterPotwierdzenieZapisuStrony(byte[] daneZeSterownika) {
        firmware.powtwierdzenieZapisuStrony(daneZeSterownika);
    }

    /**
     * The frame is parsed twice: once into the shared parametryBiezace shown to the GUI, and once
     * into a new snapshot kept in the history.
     */
    private void sterownikaMasterParametryBiezace(byte[] daneZeSterownika) {

        try {

            parametryBiezace.wstawDane(daneZeSterownika);
            ParametryBiezace param = new ParametryBiezace(mapy);
            param.wstawDaneMagazyn(daneZeSterownika);
            // Snapshots from frames of 20 bytes or fewer are parsed but not stored.
            if (daneZeSterownika.length > 20)
                magazynParametryBiezace.add(param);
            // Removing from the front after each add keeps the history at most 2000 entries,
            // dropping the oldest first.
            if (magazynParametryBiezace.size() > 2000) magazynParametryBiezace.remove(0);
            // If no GUI listener is set, the resulting exception is counted below like a parse
            // error.
            sterownikGUIEvents.naPrzyjscieParametrowBiezacych(parametryBiezace);

        } catch (Exception e) {
            // Because the check is ++counter > 10, the first ten failures are only logged, and the
            // eleventh zeroes the counter and resets the connection. Successes do not reset the
            // counter.
            int LICZNIK_BLEDOW_PRZY_POBRANIU_PARAMETROW_BIEZACYCH = 10;
            if (++bledyBiezacych > LICZNIK_BLEDOW_PRZY_POBRANIU_PARAMETROW_BIEZACYCH) {
                bledyBiezacych = 0;
                komunikacja.resetPolaczenia();
            }
            e.printStackTrace();

        }
    }

    /**
     * Clears the history, live parameters, OBD data, settings and controller info, and resets the
     * download flag. Maps and corrections are not cleared here.
     */
    public void kasujPobraneDane() {
        magazynParametryBiezace.clear();
        parametryBiezace.kasujParametryBiezace();
        obd.kasujPobraneDane();
        nastawy.kasujNastawy();
        infoOSterowniku.kasujInformacjeOSterowniku();
        czyPobraneDaneZeSterownika = false;
    }

    private void sterownikMasterDanePojazdu(byte[] daneZeSterownika) {
        Log.i("Ramka ze sterownika", "DANE POJAZDU");
        danePojazdu.wstawDane(daneZeSterownika);
    }

    /**
     * Decodes the whole frame, header bytes included, as UTF-8 text only for logging. If decoding
     * throws, an empty string is logged.
     */
    private void sterownikMasterHistoriaZmian(byte[] daneZeSterownika) {
        String dane = "";
        try {
            dane = new String(daneZeSterownika, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        Log.i("Historia zmian", dane);
    }

    private void sterownikMasterPotwierdzenieZapisuKorektTempGazu() {
        Log.i("Ramka ze sterownika", "POTWIERDZENIE ZAPISU KOREKT TEMP GAZU");
    }

    private void sterownikMasterPotwierdzenieZapisuKorektTempReduktora() {
        Log.i("Ramka ze sterownika", "POTWIERDZENIE ZAPISU KOREKT TEMP REDUKTORA");
    }

    private void sterownikMasterPotwierdzenieZapisuNastawy(byte[] daneZeSterownika) {
        Log.i("Ramka ze sterownika", "POTWIERDZENIE ZAPISU NASTAWY");
        nastawy.potwierdzenieUstawienieWartosciNastawy(daneZeSterownika);
    }

    private void sterownikMasterBledy(byte[] daneZeSterownika) {
        Log.i("Ramka ze sterownika", "BLEDY");
        bledy.wstawBledy(daneZeSterownika);
    }

    /**
     * Map parsing needs the column and row counts from controller info, so the info must be stored
     * before map frames arrive. Maps are requested only after info page 0 has been parsed.
     */
    public void sterownikMasterMapaBenzyny(byte[] daneZeSterownika) {
        Log.i("Ramka ze sterownika", "MAPA BENZYNY");
        mapy.wstawCalaMapeBenzyny(
                daneZeSterownika,
                infoOSterowniku.ROZMIAR_KOLUMN_OBROTY_MAPY_3D(),
                infoOSterowniku.ROZMIAR_RZEDOW_OBCIAZENIE_MAPY_3D());
    }

    /**
     * Same rule as the petrol map: the matrix dimensions come from the info already stored.
     */
    public void sterownikMasterMapaGazu(byte[] daneZeSterownika) {
        Log.i("Ramka ze sterownika", "MAPA GAZU");
        mapy.wstawCalaMapeGazu(
                daneZeSterownika,
                infoOSterowniku.ROZMIAR_KOLUMN_OBROTY_MAPY_3D(),
                infoOSterowniku.ROZMIAR_RZEDOW_OBCIAZENIE_MAPY_3D());


    }

    private void sterownikMasterInformacjeONastawach(byte[] daneZeSterownika) {
        Log.i("Ramka ze sterownika", "INFORMACJE O NASTAWACH");
        nastawy.wstawInformacjeONastawach(daneZeSterownika);
    }

    /**
     * Byte 6 is the info page number. Page 1 stores the data and marks the link connected. Page 0
     * stores the data and may start the full download. Any other value stores nothing and is only
     * logged.
     */
    private void informacjeOSterowniku(byte[] daneZeSterownika) {
        if (daneZeSterownika[6] == 0x01) {
            infoOSterowniku.wstawDane(daneZeSterownika);
            komunikacja.statusPolaczenia(STATUS_POLACZENIA.POLACZONY, komunikacja.DOMYSLNY_INTERFEJS());


            Log.i("komendy", "RAMKA INFO 1");

        } else if (daneZeSterownika[6] == 0x00) {
            infoOSterowniku.wstawDane(daneZeSterownika);


            // The download is skipped when the board version reported by the info is 3 or when the
            // info marks the controller as info-only, so in those cases only the info data is
            // kept.
            if (
                infoOSterowniku.WERSJA_PLYTKI_FIRMA()!=3
                        &&
                    !infoOSterowniku.TYLKO_INFO_O_STEROWNIKU()
                    ) {
                // Turns on live-parameter streaming and then queues one request for each data
                // group. The maps requested here rely on the info just stored for their size, and
                // the errors reply later sets the download flag.
                komunikacja.biezaceStart();
                komendy.pobierzDanePojazdu();
                komendy.pobierzInformacjeONastawach(0);
                komendy.pobierzInformacjeONastawach(1);
                komendy.pobierzInformacjeONastawach(2);

                komendy.pobierzWszystkieNastawy();
                komendy.pobierzMapeBenzyny();
                komendy.pobierzMapeGazu();
                komendy.pobierzBledy();
                komendy.pobierzKorektyOdObrotow();
                komendy.pobierzKorektyOdCisGazu();
                komendy.pobierzKorektyOdTempReduktora();
                komendy.pobierzKorektyOdTempGazu();

            }
        }
        Log.i("Ramka ze sterownika", "INFORMACJE O STEROWNIKU");
    }

    /**
     * Each correction frame is handed to the matching table inside korekty, which does the
     * parsing.
     */
    private void sterownikMasterKorektaOdObrotow(byte[] daneZeSterownika) {
        Log.i("Ramka ze sterownika", "KOREKTA OD OBROTÓW");
        korekty.korektyOdObrotow.wstawDane(daneZeSterownika);
    }

    private void sterownikMasterKorektaOdTempReduktora(byte[] daneZeSterownika) {
        Log.i("Ramka ze sterownika", "KOREKTA OD TEMP REDUKTORA");
        korekty.korektyOdTempRedutkora.wstawDane(daneZeSterownika);
    }

    private void sterownikMasterKorektaOdCisGazu(byte[] daneZeSterownika) {
        Log.i("Ramka ze sterownika", "KOREKTA OD CIŚNIENIA GAZU");
        korekty.korektyOdCisGazu.wstawDane(daneZeSterownika);
    }

    private void sterownikMasterKorektaOdTempGazu(byte[] daneZeSterownika) {
        Log.i("Ramka ze sterownika", "KOREKTA OD TEMP GAZU");
        korekty.korektyOdTempGazu.wstawDane(daneZeSterownika);
    }

    /**
     * Callback run after an errors frame has been parsed and the download flag set; set it with
     * setpobranieDanychSterownikaInterface.
     */
    public interface PobranieDanychSterownikaInterface {
        void pobranieDanychSterownika();
    }

}
