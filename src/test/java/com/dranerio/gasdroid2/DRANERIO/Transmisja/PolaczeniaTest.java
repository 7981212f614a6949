/*
 * Robolectric tests that start the Dranerio service and connect its komunikacja to `sterownik`
 * over three links from LaczaZastepcze: Bluetooth, OptoTech and TechConnect. uruchomSerwis builds
 * and starts the service, takes it through its binder, and registers listeners that keep only the
 * latest ParametryBiezace and STATUS_POLACZENIA. The tests poll these fields, and the state of
 * `sterownik`, with czekaj, which retries a condition for up to 15 s. Each test adds its link to
 * lacza, so that rozlacz can close the link after the program has disconnected. The TechConnect
 * tests count the program's link threads started after a snapshot, to check that reconnecting
 * leaves one thread of each kind.
 */
package com.dranerio.gasdroid2.DRANERIO.Transmisja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;

import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Bledy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.BLEDY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STANY_PRACY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STEROWNIKI_TECH;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.PozycjeBajtowWRamce;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.SterownikGUIEvents;
import com.dranerio.gasdroid2.stubs.LaczaZastepcze;
import com.dranerio.gasdroid2.stubs.ShadowUrzadzeniaBluetooth;
import com.dranerio.gasdroid2.stubs.SterownikZastepczy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/** The three links joined to the stand-in controller through the program's own Komunikacja. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrzadzeniaBluetooth.class)
public class PolaczeniaTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts with its own sterownik
     * and an empty lacza.
     */
    private final SterownikZastepczy sterownik = new SterownikZastepczy();
    /**
     * Holds the links a test opened; rozlacz closes them in the order they were added.
     */
    private final List<AutoCloseable> lacza = new ArrayList<>();
    private Application app;
    private Dranerio dranerio;
    private Sterownik master;
    /**
     * Volatile, so that a value set by a listener on another thread is seen by the polling loop in
     * czekaj.
     */
    private volatile ParametryBiezace biezace;
    /**
     * Set only by zmianaStatusuPolaczenia; polaczISprawdz expects it to be BRAK_POLACZENIA after
     * rozlacz.
     */
    private volatile STATUS_POLACZENIA status;

    @Before
    public void uruchomSerwis() {
        app = RuntimeEnvironment.getApplication();
        ServiceController<Dranerio> serwis = Robolectric.buildService(Dranerio.class).create();
        // Dranerio.onCreate starts itself; its start command builds the modules, then the activity binds
        serwis.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        // Calls onBind directly and unwraps the LocalBinder, the same way the activity gets the
        // running service.
        dranerio = ((Dranerio.LocalBinder) serwis.get().onBind(null)).getService();
        master = dranerio.urzadzenia.sterownikMaster;
        // Replaces the master's GUI listener so the test can read each new set of live parameters;
        // the error callback is left empty.
        master.setSterownikGUIEvents(new SterownikGUIEvents() {
            public void naPrzyjscieParametrowBiezacych(ParametryBiezace p) { biezace = p; }
            public void naPrzyjscieBledow(ArrayList<BLEDY> b, ArrayList<Bledy.BladZarejestrowanyZLicznikiem> z) { }
        });
        // Only the status is recorded; the other interface callbacks do nothing.
        dranerio.komunikacja.setKomunikacjaInterface(new Komunikacja.KomunikacjaInterface() {
            public void zmianaStatusuPolaczenia(STATUS_POLACZENIA s, RODZAJ_INTERFEJSU i) { status = s; }
            public void listaSparowanychUrzadzenBluetooth(ArrayList<BluetoothDevice> l) { }
            public void zmianaOstatniegoIntefejsu(RODZAJ_INTERFEJSU i) { }
            public void pytanieCzyUstawicDomyslnyBluetooth(String n, String m) { }
        });
    }

    @After
    public void rozlacz() throws Exception {
        // The program disconnects before the links are closed; a link closed first would leave the
        // program talking to a closed endpoint.
        dranerio.komunikacja.rozlacz();
        for (AutoCloseable l : lacza) l.close();
    }

    @Test
    public void bluetooth() throws Exception {
        // Bluetooth connect permission and the stored last device are set before connecting; the
        // name and MAC match those given to LaczaZastepcze.bluetooth.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ostatni_bluetooth_nazwa", "TECH BT")
                .putString("ostatni_bluetooth_mac", "00:11:22:33:44:55").commit();
        lacza.add(LaczaZastepcze.bluetooth(sterownik, "TECH BT", "00:11:22:33:44:55"));
        polaczISprawdz(dranerio.komunikacja::polaczBlueTech);
    }

    @Test
    public void optoTech() throws Exception {
        lacza.add(LaczaZastepcze.optoTech(sterownik, "FT0001"));
        polaczISprawdz(dranerio.komunikacja::polaczOptoTech);
    }

    @Test
    public void techConnect() throws Exception {
        lacza.add(LaczaZastepcze.techConnect(sterownik));
        // Threads alive before the connection; watki ignores them, so threads from the runner or
        // earlier tests are not counted.
        Set<Thread> wczesniej = Thread.getAllStackTraces().keySet();
        polaczISprawdz(dranerio.komunikacja::polaczTechConnect);

        // "Połącz" again after "Rozłącz": the module, left by the program, is found again
        biezace = null;
        // biezace was cleared just before this call, so the wait below only passes on parameters
        // from this second connection.
        dranerio.komunikacja.polaczTechConnect();
        czekaj(() -> biezace != null && status == STATUS_POLACZENIA.POLACZONY);
        // the Wi-Fi and multicast locks are held while linked
        assertEquals(2, shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getActiveLockCount());
        // and the first connection's link threads are gone
        czekaj(() -> watki(wczesniej, "Komunikacja$WatekWysylania") == 1 && watki(wczesniej, "Komunikacja$WatekOdbierania") == 1
                && watki(wczesniej, "TechConnect$Watek_TCP") == 1);
    }

    @Test
    public void techConnectPolaczonyDwaRazy() throws Exception {
        lacza.add(LaczaZastepcze.techConnect(sterownik));
        Set<Thread> wczesniej = Thread.getAllStackTraces().keySet();
        // Two connect calls with no wait between them; afterwards the test still expects one
        // sending, one receiving and one TCP thread.
        dranerio.komunikacja.polaczTechConnect();
        dranerio.komunikacja.polaczTechConnect(); // "Połącz" again before the module has answered
        czekaj(() -> master.nastawy.CZY_NASTAWY_POBRANE());
        czekaj(() -> watki(wczesniej, "Komunikacja$WatekWysylania") == 1 && watki(wczesniej, "Komunikacja$WatekOdbierania") == 1
                && watki(wczesniej, "TechConnect$Watek_TCP") == 1);
    }

    /** The live threads of a class of the program's, other than those given. */
    private static long watki(Set<Thread> pomijane, String klasa) {
        // Counts the live threads whose class name ends with the given text and that are not in
        // pomijane. For example, an inner class named ...Komunikacja$WatekWysylania matches
        // "Komunikacja$WatekWysylania".
        return Thread.getAllStackTraces().keySet().stream().filter(t -> !pomijane.contains(t) && t.getClass().getName().endsWith(klasa)).count();
    }

    @Test
    public void techConnectWolnyModul() throws Exception {
        // The module is kept in a variable so its czasOdpowiedzi can be set before it is
        // registered and used.
        LaczaZastepcze.ModulTechConnect modul = LaczaZastepcze.techConnect(sterownik);
        modul.czasOdpowiedzi = 300; // each command answered only after the next could be asked
        lacza.add(modul);
        dranerio.komunikacja.polaczTechConnect();
        // Passes only if the settings download completes while every answer is delayed.
        czekaj(() -> master.nastawy.CZY_NASTAWY_POBRANE());
    }

    @Test
    public void nieodebranaRamkaJestWysylanaPonownie() throws Exception {
        // "02 80" goes into pomijane; the final assertion expects exactly two copies in odebrane,
        // one for the first send and one for the resend.
        sterownik.pomijane.add("02 80");
        lacza.add(LaczaZastepcze.optoTech(sterownik, "FT0001"));
        dranerio.komunikacja.polaczOptoTech();
        czekaj(() -> master.nastawy.CZY_NASTAWY_POBRANE());
        assertEquals(2, Collections.frequency(sterownik.odebrane, "02 80"));
    }

    @Test
    public void ciszaSterownikaPoPrzerwieWWysylaniu() throws Exception {
        lacza.add(LaczaZastepcze.optoTech(sterownik, "FT0001"));
        dranerio.komunikacja.polaczOptoTech();
        czekaj(() -> master.nastawy.CZY_NASTAWY_POBRANE());
        // Stops the live-parameter requests; the loop that follows samples odebrane every 500 ms
        // until two readings match.
        dranerio.komunikacja.biezaceStop();
        // the downloads end, then nothing is sent for longer than the send interval
        for (int ile = -1; ile != sterownik.odebrane.size(); Thread.sleep(500)) ile = sterownik.odebrane.size();
        // Asked only once the program has stopped sending, then both sides are checked:
        // sterownik.milczy and the program's sterownikShutUp flag.
        master.komendy.sterownikNieGadajZeMna();
        czekaj(() -> sterownik.milczy);
        czekaj(() -> master.komendy.sterownikShutUp);
    }

    /** Connects as the drawer's "połącz" does, then checks the download, live data, a setting write, disconnect. */
    private void polaczISprawdz(Runnable polacz) throws Exception {
        // Runs the given connect method, then raises the connect event on the master's live
        // parameters the same way the drawer does.
        polacz.run();
        master.parametryBiezace.zdarzenieLaczenieZeSterownikiem();
        // Checks four things at once: controller info inserted, settings downloaded, live
        // parameters present, and engine speed equal to sterownik.obroty. Exceptions from these
        // getters count as "not yet" through sprawdz.
        czekaj(() -> master.infoOSterowniku.CZY_DANE_ZOSTALY_WSTAWIONE() && master.nastawy.CZY_NASTAWY_POBRANE()
                && biezace != null && biezace.OBROTY() == sterownik.obroty);
        assertEquals(STEROWNIKI_TECH.TECH_ONE, master.infoOSterowniku.STEROWNIK());
        assertEquals(4, master.nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_NIEPRZELICZONA());
        assertEquals(STANY_PRACY.GAZ, biezace.STAN_PRACY());
        assertEquals(sterownik.tempReduktora, biezace.TEMPERATURA_REDUKTORA());
        assertEquals(14.1f, biezace.NAPIECIE_AKUMULATORA(), 0.01f);
        assertEquals(4, biezace.ILOSC_WTRYSKOW());

        // A settings write; its frame position comes from PozycjeBajtowWRamce, and the wait below
        // reads that index of sterownik.nastawy.
        master.nastawy.OPOZ_PRZELACZENIA.USTAW_NOWA_WARTOSC(25);
        int pozycja = new PozycjeBajtowWRamce().NASTAWA_OPOZNIENIE_PRZELACZENIA;
        czekaj(() -> sterownik.nastawy[pozycja] == 25);

        // Disconnects inside the helper, so each link test also checks CZY_POLACZONY and the
        // reported status afterwards.
        dranerio.komunikacja.rozlacz();
        assertFalse(dranerio.komunikacja.CZY_POLACZONY());
        assertEquals(STATUS_POLACZENIA.BRAK_POLACZENIA, status);
    }

    private static void czekaj(Callable<Boolean> warunek) throws Exception {
        // The deadline is 15000 ms from the first call. The condition is rechecked every 20 ms,
        // and the test fails with "timed out" on the first false check after the deadline.
        long koniec = System.currentTimeMillis() + 15000;
        while (!sprawdz(warunek)) {
            assertTrue("timed out", System.currentTimeMillis() < koniec);
            Thread.sleep(20);
        }
    }

    private static boolean sprawdz(Callable<Boolean> warunek) {
        // Any exception from the condition is taken as false and retried, not passed to the test.
        try {
            return warunek.call();
        } catch (Exception e) { // live parameters not in yet
            return false;
        }
    }
}
