/*
 * Receives frames and link events from Komunikacja and routes them to the device objects that
 * parse them. The constructor builds every device on the shared Komunikacja, gives the controller
 * its Obd and sets OBD_Switch to the Scanner TECH OBD. Only after that does it register itself as
 * the listener. Incoming frames are dispatched by protocol: old frames by their sender byte, new
 * frames by their device-type byte after decoding. A flag makes the controller's first-connection
 * setup run once per connection, and rozlaczenie clears that flag together with the downloaded
 * data.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia;

import android.content.Context;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.DranerioEvents;
import com.dranerio.gasdroid2.DRANERIO.StaraKomunikacja.DefinicjeBajtowWRamce.NADAWCA;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.Komunikacja;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Centralka;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.EmulatorCisnieniaPaliwa.EmulatorCisnieniaPaliwa;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.OBD_Switch;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Obd;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.ScannerTechOBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Techtronic.TechTronic;

public class Urzadzenia implements DranerioEvents {

    private boolean czyBylaInicjalizacjaPrzyPierwszymPolaczeniu;

    private Komunikacja komunikacja;

    Obd obd;
    private ScannerTechOBD scannerTechOBD;

    public Sterownik sterownikMaster;
    public Sterownik sterownikSlave;

    public TechTronic techTronic;
    public Centralka centralka;
    public EmulatorCisnieniaPaliwa emulatorCisnieniaPaliwa;


    private FunkcjeWspolne funkcjeWspolne;
    public OBD_Switch obd_switch;
    Context context;

    public Urzadzenia(Komunikacja komunikacja, Context context) {
        this.czyBylaInicjalizacjaPrzyPierwszymPolaczeniu = false;
        this.context = context;
        this.komunikacja = komunikacja;
        funkcjeWspolne = new FunkcjeWspolne();

        obd = new Obd(komunikacja, false, context);

        sterownikMaster = new com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik(komunikacja, context);
        sterownikMaster.setOBD(obd);

        scannerTechOBD = new ScannerTechOBD(komunikacja, context);
        centralka = new Centralka(komunikacja, sterownikMaster, context);
        emulatorCisnieniaPaliwa = new EmulatorCisnieniaPaliwa();
        techTronic = new TechTronic();
        obd_switch = new OBD_Switch(scannerTechOBD, obd);
        obd_switch.SET_SCANNER_TECH_OBD();

        // Registered last, so the callbacks below find every device already built.
        komunikacja.setDranerioEventsListener(this);

    }

    //_______________________________________________________________________________________________ event z komunikacji danych z poszczególnych interfejsów
    @Override
    public void przychodzacaRamka(byte[] ramka_dranerio, RODZAJ_KOMUNIKACJI rodzaj_komunikacji) {
        rozpoznajUrzadzenie(ramka_dranerio, rodzaj_komunikacji);
    }

    @Override
    public void sterownikShutUP(boolean shutup) {
        // Only stores the flag on the controller's command object; nothing is sent from here.
        sterownikMaster.komendy.sterownikShutUp = shutup;
    }

    @Override
    public void interfejsGotowyDoTransmisji() {
        // Example: ready, then ready again, and the setup runs once; after rozlaczenie the next
        // ready event runs it again.
        if (czyBylaInicjalizacjaPrzyPierwszymPolaczeniu == false) {
            sterownikMaster.inicjalizacjaPrzyPierwszymPolaczeniu();
            czyBylaInicjalizacjaPrzyPierwszymPolaczeniu = true;
        }

    }

    @Override
    public void rozlaczenie() {
        czyBylaInicjalizacjaPrzyPierwszymPolaczeniu = false;
        // Downloaded data is cleared on the controller, on the scanner's Obd and on the centralka.
        sterownikMaster.kasujPobraneDane();
        scannerTechOBD.obd.kasujPobraneDane();
        centralka.kasujPobraneDane();
    }


    //_______________________________________________________________________________________________ metody
    private void rozpoznajUrzadzenie(byte[] ramka_dranerio, RODZAJ_KOMUNIKACJI rodzaj_komunikacji) {
        switch (rodzaj_komunikacji) {
            case STARA_KOMUNIKACJA:
                // Old frames carry the sender at index 4, so they must be at least 5 bytes long;
                // senders other than the two cases below are ignored.
                byte bajtNadawcy = ramka_dranerio[4];
                NADAWCA nadawca = funkcjeWspolne.getNadawca(bajtNadawcy);

                switch (nadawca) {
                    case STEROWNIK_MASTER:
                        sterownikMaster.rozpoznajRodzajDanych(ramka_dranerio);
                        break;
                    // A frame from the OBD sender comes from the Scanner TECH OBD module, the source
                    // OBD_Switch is set to.
                    case OBD:
                        // The controller check runs before each OBD frame is handed to the
                        // scanner.
                        sterownikMaster.CZY_POBRANE_DANE_STEROWNIKA();
                        scannerTechOBD.rozpoznajRodzajDanych(ramka_dranerio);
                        break;
                }
                break;
            case NOWA_KOMUNIKACJA:
                // An empty frame is dropped before decoding; the decoded data must hold at least 3
                // bytes, because the type byte sits at index 2.
                if (ramka_dranerio.length == 0) return;
                byte[] dane = funkcjeWspolne.dekodujDane(ramka_dranerio);
                byte rodzaj_urzadzenia = dane[2];
                RODZAJ_URZADZENIA rodzaj_urzadzenia1 = funkcjeWspolne.rodzaj_urzadzenia(rodzaj_urzadzenia);
                // Only CENTRALKA frames are handled; frames for any other device type are dropped.
                switch (rodzaj_urzadzenia1) {
                    case CENTRALKA:
                        centralka.rozpoznajRodzajDanych(dane);
                        break;
                }

                break;
        }
    }
}
