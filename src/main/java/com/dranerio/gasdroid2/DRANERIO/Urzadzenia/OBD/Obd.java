/*
 * Owns the OBD state objects for one device and dispatches each incoming frame to one of them by
 * its command header. The constructor builds the shared Komendy first because settings, current
 * parameters and PIDs all send through it, and it builds pidInfo before Pidy, which takes it. The
 * current-parameters frame also acts as a polling tick. Each time it arrives, any of settings,
 * module information, the PID list and the ECU-supported PID list not yet received is requested
 * again.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD;

import android.content.Context;
import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.Komunikacja;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.RODZAJ_DANYCH_OBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.PozycjeBajtowWRamce;

import java.util.Arrays;

public class Obd {

    private FunkcjeWspolne funkcjeWspolne = new FunkcjeWspolne();
    private boolean czyPobraneInfoOBD = false;
    private Context context;
    private Komunikacja komunikacja;
    public Komendy komendy;
    public ParametryBiezaceOBD parametryBiezaceOBD;
    public NastawyOBD nastawy;
    public InfromacjeOModule infromacjeOModule;
    public PidInfo pidInfo;
    public Pidy pidy;
    boolean scanner;
    public PozycjeBajtowWRamce POZYCJE_BAJTOW = new PozycjeBajtowWRamce();

    public Obd(Komunikacja komunikacja, boolean scanner, Context context) {
        this.context = context;
        this.scanner = scanner;
        this.komunikacja = komunikacja;

        infromacjeOModule = new InfromacjeOModule();

        komendy = new Komendy(komunikacja);
        nastawy = new NastawyOBD(komendy);
        parametryBiezaceOBD = new ParametryBiezaceOBD(komendy, this);
        pidInfo = new PidInfo(context);
        pidy = new Pidy(pidInfo, komendy, scanner);
    }

    /**
     * Classifies a frame by the two header bytes at the positions PozycjeBajtowWRamce gives, and
     * passes the bytes from index 6 onward as payload. Any exception is caught and dropped, so a
     * bad frame is skipped silently. This covers an index past the end of a short frame and errors
     * thrown by a handler or listener.
     */
    public void rozpoznajRodzajDanych(byte[] ramka) {

        try {
            byte naglowekH = (byte) (ramka[POZYCJE_BAJTOW.NAGLOWEK_ROZKAZ_H()] & 0xFF);
            byte naglowekL = (byte) (ramka[POZYCJE_BAJTOW.NAGLOWEK_ROZKAZ_L()] & 0xFF);

            RODZAJ_DANYCH_OBD rodzaj_danychOBD = funkcjeWspolne.getRodzajDanychOBD(naglowekH, naglowekL);
            byte[] dane = Arrays.copyOfRange(ramka, 6, ramka.length);

            switch (rodzaj_danychOBD) {
                case DODAWANIE_PIDOW_DO_LISTY_OBD:
                    Log.i("DODANE PIDY", "POTWIERDZENIE");
                    pidy.potwierdzenieAktualizacjiPidu();
                    break;
                case INFORMACJE_O_MODULE_OBD:
                    Log.i("OBD", "INFO O MODULE");
                    infromacjeOModule.wstawInformacjOModule(dane);
                    break;
                case LISTA_PIDOW_OBD:
                    pidy.wstawListePidow(dane);
                    break;
                case NASTAWY_OBD:
                    Log.i("OBD", "NASTAWY");
                    nastawy.wstawNastawy(dane);

                    break;
                case PARAMETRY_BIEZACE_OBD:
                    parametryBiezaceOBD.wstawDane(dane);
                    // These checks run after the payload is decoded, so every current-parameters
                    // frame repeats the requests until each flag reports its data received.
                    if (!nastawy.CZY_NASTAWY_POBRANE())
                        komendy.odczytNastaw_OBD_Modul();

                    if (!infromacjeOModule.CZY_INFORMACJE_POBRANE())
                        komendy.odczytInformacjiOModule_ODB_Modul();

                    if (!pidy.CZY_WSTAWIONA_LISTA_PIDOW())
                        komendy.odczytListyPidow_OBD_Modul();

                    if (!pidy.CZY_WSTAWIONA_LISTA_PIDOW_WSPIERANYC_ECU())
                        komendy.odczytPidowWspieranychECU_OBD_Modul();


                    break;
                case PIDY_WSPIERANYCH_ECU_OBD:
                    pidy.wstawListePidowWspieranychECU(dane);
                    break;
                // Unlike the other cases, this passes on the whole frame, header included, rather
                // than the payload.
                case ZAPIS_NASTAW_OBD:
                    potwierdzanieZapisuNastaw(ramka);
                    break;
            }

        } catch (Exception e) {

        }


    }

    private void potwierdzanieZapisuNastaw(byte[] ramka) {
        Log.i("OBD", "ZAPIS NASTAW");
        nastawy.potwierdzenieUstawienieWartosciNastawy(ramka);


    }


    /**
     * Clears only settings and module information, so the next current-parameters frame requests
     * them again. The PID lists are left as they are.
     */
    public void kasujPobraneDane() {
        nastawy.kasujNastawy();
        infromacjeOModule.kasujInformacjeOModule();

    }
}
