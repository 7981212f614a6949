/*
 * Robolectric tests of whole user tasks in GasDroid2Activity, started by Start.uruchom against
 * `sterownik`. Each action helper works a menu item, a home-screen button found by tag, a view or
 * a dialog button, then idles the main Looper so posted UI work runs before the assertions. czekaj
 * also idles the Looper on each round, so updates posted from the link threads reach the views
 * while it waits. Each test checks what the user sees, the default shared preferences, the
 * Bluetooth adapter's state, and what `sterownik` received or changed. Rotation is done with
 * obroc(true), which recreates the activity and replaces the reference `a`, so views must be
 * looked up again afterwards.
 */
package com.dranerio.gasdroid2;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STANY_PRACY;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran;
import com.dranerio.gasdroid2.stubs.LaczaZastepcze;
import com.dranerio.gasdroid2.stubs.ShadowUrzadzeniaBluetooth;
import com.dranerio.gasdroid2.stubs.Start;
import com.dranerio.gasdroid2.stubs.SterownikZastepczy;
import com.ftdi.j2xx.D2xxManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/** The user's jobs from the start against the stand-in: connect, disconnect, switch, home, parameters, settings, exit, rotation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrzadzeniaBluetooth.class)
public class ObslugaProgramuTest {

    /**
     * A new instance for each test, together with its own controller object and fresh field
     * values.
     */
    final SterownikZastepczy sterownik = new SterownikZastepczy();
    /**
     * The app's default preferences; tests write the stored interface before start and read the
     * saved choice afterwards.
     */
    final SharedPreferences ustawienia = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * The default adapter; its shadow sets the bonded devices and enabled state, and tests check
     * whether exit turns it off.
     */
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    ActivityController<GasDroid2Activity> c;
    /**
     * Always the current activity; it must be taken again from `c` after each recreate.
     */
    GasDroid2Activity a;

    @After
    public void zamknij() throws Exception {
        Ekran.zamknij();
    }

    /** Starts with the default interface stored (0 Bluetooth with the stand-in as default device, 1 OptoTECH, 2 TECHConnect; -1 none). */
    void start(int interfejs) throws Exception {
        // Only an interface of 0 or more is stored, along with the Bluetooth name and MAC from
        // Start; -1 leaves the preferences untouched, so connecting asks for the interface.
        if (interfejs >= 0) ustawienia.edit().putInt("domyslny_interfejs", interfejs)
                .putString("ostatni_bluetooth_nazwa", Start.NAZWA_BT).putString("ostatni_bluetooth_mac", Start.MAC_BT).commit();
        c = Start.uruchom(sterownik);
        obroc(false);
    }

    /** Rotation recreates the activity; false only takes the started one. */
    void obroc(boolean obrot) {
        // After recreate, the old activity is destroyed; `a` is reassigned and the Looper idled so
        // the new activity's views are laid out.
        if (obrot) c.recreate();
        a = c.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void polacz() throws Exception {
        menu(R.id.polacz_drmenu);
        // The device text is compared exactly, including its trailing space.
        czekaj(() -> tekst(R.id.textViewUrzadzenie).equals("TECH ONE, 2.4.17 "));
    }

    void menu(int id) {
        ((NavigationView) a.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void klik(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void ekran(String tag) {
        // Home-screen buttons are found by their tag inside R.id.layout, e.g. "PARAMETRY_BIEZACE".
        a.findViewById(R.id.layout).findViewWithTag(tag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String tekst(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    int zasob(android.graphics.drawable.Drawable d) {
        // The resource id the drawable was created from, so icons and backgrounds can be compared
        // with R.drawable ids.
        return shadowOf(d).getCreatedFromResId();
    }

    int ikona() {
        return zasob(((ImageButton) a.findViewById(R.id.imageButton_switch_pb_lpg)).getDrawable());
    }

    /** Waits for a dialog shown after the given one. */
    AlertDialog dialog(Dialog poprzedni) throws Exception {
        // Passing null accepts any showing dialog. Otherwise the wait continues until a newer
        // dialog than the one given is showing, such as the next step of a flow or a copy restored
        // after rotation.
        czekaj(() -> ShadowDialog.getLatestDialog() != poprzedni && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks a row of the dialog's list (-1: none) and presses a button. */
    void wybierz(AlertDialog d, int wiersz, int przycisk) {
        // Clicks the row by position with no view, then the button; -1 presses only the button.
        if (wiersz >= 0) d.getListView().performItemClick(null, wiersz, wiersz);
        d.getButton(przycisk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void czekaj(Callable<Boolean> warunek) throws Exception {
        long koniec = System.currentTimeMillis() + 15000;
        // Unlike the helper in the link tests, an exception from the condition is not caught and
        // fails the test at once.
        while (!warunek.call()) {
            assertTrue("timed out", System.currentTimeMillis() < koniec);
            // Runs queued main-thread work on every round; without it, UI changes posted from
            // other threads would not show while waiting.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void polaczBezDomyslnegoInterfejsuIUrzadzenia() throws Exception {
        start(-1);
        menu(R.id.polacz_drmenu);
        // With no default interface stored, connecting opens the interface list: Bluetooth at
        // position 0, OptoTECH at 1, TECHConnect at 2.
        AlertDialog interfejsy = dialog(null);
        assertEquals("TECHConnect", interfejsy.getListView().getAdapter().getItem(2));
        wybierz(interfejsy, 0, BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.oczekiwanie_na_urz_bluetooth), tekst(R.id.textViewStatusPolaczenia));
        assertEquals("Bluetooth", tekst(R.id.textViewInterfejs));
        AlertDialog sparowane = dialog(interfejsy);
        // Rows of the paired-device list show the name followed by the MAC in parentheses.
        assertEquals("TECH-BT (00:11:22:33:44:55)", sparowane.getListView().getAdapter().getItem(0));
        wybierz(sparowane, 0, BUTTON_POSITIVE);
        wybierz(dialog(sparowane), -1, BUTTON_POSITIVE); // ustawic jako domyslne? tak
        czekaj(() -> tekst(R.id.textViewUrzadzenie).equals("TECH ONE, 2.4.17 "));
        assertEquals("", tekst(R.id.textViewStatusPolaczenia));
        Thread.sleep(400); // the waiting dots would have moved on by now
        shadowOf(Looper.getMainLooper()).idle();
        // Once connected, the status text and the waiting dots are empty.
        assertEquals("", tekst(R.id.textViewKropkiAnimacji));
        // Confirming the default question stores interface 0 and the chosen device's MAC and name.
        assertEquals(0, ustawienia.getInt("domyslny_interfejs", -1));
        assertEquals(Start.MAC_BT, ustawienia.getString("ostatni_bluetooth_mac", ""));
        assertEquals(Start.NAZWA_BT, ustawienia.getString("ostatni_bluetooth_nazwa", ""));

        menu(R.id.polacz_drmenu);
        // Connecting while already connected shows a toast and does not start a new connection.
        assertEquals(a.getString(R.string.polaczenie_aktywne), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bluetoothBezSparowanegoUrzadzenia() throws Exception {
        start(-1);
        // No bonded devices, so the device dialog shows its info layout and hides the positive
        // button.
        shadowOf(adapter).setBondedDevices(Collections.emptySet());
        menu(R.id.polacz_drmenu);
        AlertDialog interfejsy = dialog(null);
        wybierz(interfejsy, 0, BUTTON_POSITIVE);
        AlertDialog sparowane = dialog(interfejsy);
        assertEquals(View.VISIBLE, sparowane.findViewById(R.id.layoutInfoBrakSparowanych).getVisibility());
        assertEquals(View.GONE, sparowane.getButton(BUTTON_POSITIVE).getVisibility());
        wybierz(sparowane, -1, BUTTON_NEUTRAL);
        // Closing the dialog with the neutral button ends the attempt: status "brak połączenia"
        // and an empty interface name.
        assertEquals(a.getString(R.string.brak_polaczenia), tekst(R.id.textViewStatusPolaczenia));
        assertEquals("", tekst(R.id.textViewInterfejs));
    }

    @Test
    public void optoTechBezKabla() throws Exception {
        start(-1);
        D2xxManager.unplug();
        menu(R.id.polacz_drmenu);
        AlertDialog interfejsy = dialog(null);
        wybierz(interfejsy, 1, BUTTON_POSITIVE);
        // The first OptoTECH attempt fails with the no-connection toast and stores no default
        // interface.
        assertEquals(a.getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, ustawienia.getInt("domyslny_interfejs", -1));
        // The link is closed when the block ends, after the successful second attempt.
        try (AutoCloseable kabel = LaczaZastepcze.optoTech(sterownik, "FT000002")) {
            menu(R.id.polacz_drmenu);
            wybierz(dialog(interfejsy), 1, BUTTON_POSITIVE);
            czekaj(() -> tekst(R.id.textViewUrzadzenie).equals("TECH ONE, 2.4.17 "));
            // The interface is stored as the default only after the connection succeeds.
            assertEquals(1, ustawienia.getInt("domyslny_interfejs", -1));
        }
    }

    @Test
    public void rozlacz() throws Exception {
        start(1);
        polacz();
        // The switch icon shows gas once the live parameters arrive; after disconnect it is
        // expected to go grey.
        czekaj(() -> ikona() == R.drawable.switch_lpg);
        menu(R.id.rozlacz_drmenu);
        assertEquals(a.getString(R.string.brak_polaczenia), tekst(R.id.textViewStatusPolaczenia));
        assertEquals("", tekst(R.id.textViewUrzadzenie));
        assertEquals(R.drawable.switch_center_gray, ikona());
        assertFalse(GasDroid2Activity.dranerio.komunikacja.CZY_POLACZONY());
    }

    @Test
    public void rozlaczGdySterownikZmieniaPaliwo() throws Exception {
        start(1);
        polacz();
        czekaj(() -> ikona() == R.drawable.switch_lpg);
        sterownik.stanPracy = 0; // the controller goes to petrol just as the user disconnects
        // Waits, without the czekaj deadline, until the program itself reports BENZYNA, so the
        // disconnect meets the change of fuel.
        while (GasDroid2Activity.dranerio.urzadzenia.sterownikMaster.parametryBiezace.STAN_PRACY() != STANY_PRACY.BENZYNA)
            Thread.sleep(20);
        menu(R.id.rozlacz_drmenu);
        assertFalse(GasDroid2Activity.dranerio.komunikacja.CZY_POLACZONY());
    }

    @Test
    public void przelacznikBenzynaGaz() throws Exception {
        start(0);
        polacz();
        // The click is made only after the settings are downloaded and the icon shows gas.
        czekaj(() -> GasDroid2Activity.dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE() && ikona() == R.drawable.switch_lpg);
        klik(R.id.imageButton_switch_pb_lpg);
        czekaj(() -> ikona() == R.drawable.switch_pb);
        // The click made `sterownik` change its stanPracy to 0, and the icon shows petrol.
        assertEquals(0, sterownik.stanPracy);
    }

    @Test
    public void menuGlowneIPrzyciskBledow() throws Exception {
        // All of licznikiBledow are zeroed before connecting, so the error button's colour depends
        // only on bledyBiezace.
        Arrays.fill(sterownik.licznikiBledow, (byte) 0);
        start(1);
        polacz();
        sterownik.bledyBiezace = 1;
        czekaj(() -> zasob(a.findViewById(R.id.imageButtonBledy).getBackground()) == R.drawable.przycisk_menu_czerwony);
        ekran("PARAMETRY_BIEZACE");
        a.getSupportFragmentManager().popBackStackImmediate();
        // Going to another screen and back keeps the red error button.
        assertEquals(R.drawable.przycisk_menu_czerwony, zasob(a.findViewById(R.id.imageButtonBledy).getBackground()));
        // bledy ustapily: ekran bledow je odczytuje, przycisk wraca do zwyklego
        sterownik.bledyBiezace = 0;
        ekran("BLEDY");
        // Read through the activity's glowneMenuFragment field while the error screen covers the
        // home screen.
        czekaj(() -> zasob(a.glowneMenuFragment.imageButtonBledy.getBackground()) == R.drawable.przycisk_menu);
        a.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(R.drawable.przycisk_menu, zasob(a.findViewById(R.id.imageButtonBledy).getBackground()));
    }

    @Test
    public void parametryBiezace() throws Exception {
        start(1);
        polacz();
        ekran("PARAMETRY_BIEZACE");
        ViewGroup wiersze = a.findViewById(R.id.layoutParametryBiezace);
        List<String> wartosci = new ArrayList<>();
        czekaj(() -> {
            wartosci.clear();
            for (int i = 0; i < wiersze.getChildCount(); i++)
                wartosci.add(((TextView) ((ViewGroup) wiersze.getChildAt(i)).getChildAt(1)).getText().toString());
            // Values are read from child 1 of each row; the wait ends once row 1 shows the
            // controller's 850 rpm.
            return wartosci.get(1).equals("850 obr/min");
        });
        // The twelve rows in screen order, with Polish number formatting (decimal comma).
        assertEquals(Arrays.asList("Gaz", "850 obr/min", "22 %", "0,38 bar", "1,15 bar", "65 °C", "32 °C", "0,45 V",
                "2,40 V", "14,10 V", "3,20 ms", "3,20 ms"), wartosci);
        sterownik.obroty = 2500;
        // A new engine speed in `sterownik` must reach the open screen without reopening it.
        czekaj(() -> ((TextView) ((ViewGroup) wiersze.getChildAt(1)).getChildAt(1)).getText().toString().equals("2500 obr/min"));
    }

    boolean nieWygaszaj() {
        // True when the window keeps the screen on.
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void ustawieniaProgramu() throws Exception {
        start(-1);
        ekran("USTAWIENIA_PROGRAMU");
        // The keep-screen-on option is on by default; one click clears the flag and a second click
        // sets it again.
        assertTrue(nieWygaszaj());
        klik(R.id.checkBoxNieWygaszajEkranu);
        assertFalse(nieWygaszaj());
        klik(R.id.checkBoxNieWygaszajEkranu);
        // The option must still be applied after pause and resume.
        c.pause().resume();
        assertTrue(nieWygaszaj());

        // Choosing "en" changes the default Locale only after the activity is recreated.
        a.findViewById(R.id.layout).findViewWithTag("en").performClick();
        klik(R.id.buttonDomyslnyBluetooth);
        obroc(true); // the language applies at the next start; the device dialog stays open
        assertEquals("en", Locale.getDefault().getLanguage());
        // The Bluetooth device dialog, still open after the recreate, is answered with its first
        // row.
        wybierz(dialog(null), 0, BUTTON_POSITIVE);
        assertEquals("TECH-BT (00:11:22:33:44:55)", tekst(R.id.textViewDomyslnyBluetooth));
        assertEquals(Start.MAC_BT, ustawienia.getString("ostatni_bluetooth_mac", ""));
        a.getSupportFragmentManager().popBackStackImmediate();
        // After returning to the home screen, its labels and the menu items are in English.
        assertEquals("Program settings", etykieta("USTAWIENIA_PROGRAMU"));
        assertEquals("Connect", pozycjaMenu(R.id.polacz_drmenu));
        assertEquals("Disconnect", pozycjaMenu(R.id.rozlacz_drmenu));

        ekran("USTAWIENIA_PROGRAMU");
        a.findViewById(R.id.layout).findViewWithTag("pl").performClick();
        // Switching back to "pl" and recreating restores the Polish labels.
        obroc(true);
        a.getSupportFragmentManager().popBackStackImmediate();
        assertEquals("Ustawienia programu", etykieta("USTAWIENIA_PROGRAMU"));
        assertEquals("Połącz", pozycjaMenu(R.id.polacz_drmenu));
    }

    /** The label under a home-screen button. */
    String etykieta(String tag) {
        return ((TextView) ((ViewGroup) a.findViewById(R.id.layout).findViewWithTag(tag).getParent()).getChildAt(1)).getText().toString();
    }

    String pozycjaMenu(int id) {
        return ((NavigationView) a.findViewById(R.id.navigation_view)).getMenu().findItem(id).getTitle().toString();
    }

    @Test
    public void ustawieniaKomunikacjiTechConnect() throws Exception {
        // Interface 2, so polacz connects over TECHConnect.
        start(2);
        polacz();
        ekran("USTAWIENIA_KOMUNIKACJI");
        klik(R.id.buttonNowySSID);
        // A fixed pause after the new SSID button, before the configuration button is pressed.
        Thread.sleep(500);
        klik(R.id.button5); // konfiguracja
        // The TECHConnect access point's SSID is expected to become "TECHConnect".
        czekaj(() -> GasDroid2Activity.dranerio.komunikacja.techConnect.getSSIDpunnktuDostepowego().equals("TECHConnect"));
        obroc(true);
        klik(R.id.button5);
        ListView lista = a.findViewById(R.id.listViewUstawieniaKomunikacji_techconnect);
        // Row 5 is built straight from the adapter, so it is checked even if not laid out; the
        // wait ends once its value is not empty.
        czekaj(() -> !((TextView) lista.getAdapter().getView(5, null, lista).findViewById(R.id.textViewWartoscPozycji)).getText().toString().isEmpty());
    }

    @Test
    public void ustawieniaKomunikacjiTechConnectBezLacza() throws Exception {
        start(1);
        ekran("USTAWIENIA_KOMUNIKACJI");
        // Four TECHConnect buttons pressed with no connection, each expected to give a toast.
        for (int id : new int[]{R.id.buttonAPOKKK, R.id.button5, R.id.button6, R.id.buttonNowySSID}) klik(id);
        polacz(); // OptoTECH: still no TECHConnect link
        klik(R.id.button5);
        // 5 toasts in all: one for each of the four buttons pressed without a link, plus one from
        // the button pressed over OptoTECH.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals(a.getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oProgramieWkrotceIWyjscieWylaczaBluetooth() throws Exception {
        start(0);
        // The adapter is off before connecting; connecting over Bluetooth turns it on.
        shadowOf(adapter).setEnabled(false);
        polacz();
        assertTrue(adapter.isEnabled());

        menu(R.id.informacje_o_programie_drmenu);
        wybierz(dialog(null), -1, BUTTON_POSITIVE);
        // These three menu items only show the "wkrotce" toast.
        for (int id : new int[]{R.id.techtronic_drmenu, R.id.emul_cis_paliwa_drmenu, R.id.info_o_sterowniku_drmenu}) {
            menu(id);
            assertEquals(a.getString(R.string.wkrotce), ShadowToast.getTextOfLatestToast());
        }
        menu(R.id.wyjscie_drmenu);
        // Confirming exit finishes the activity, turns Bluetooth off and disconnects.
        wybierz(dialog(null), -1, BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        assertFalse(adapter.isEnabled());
        assertFalse(GasDroid2Activity.dranerio.komunikacja.CZY_POLACZONY());
        c.pause().stop().destroy();
        // Once the activity is destroyed, the next service stopped on the application must be
        // Dranerio.
        assertEquals(Dranerio.class.getName(), shadowOf(a.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void wyjscieWylaczaNieuzywanyBluetooth() throws Exception {
        start(-1);
        ekran("USTAWIENIA_PROGRAMU");
        klik(R.id.checkBoxWylaczBtJesliGasdroidWlaczyl); // always, not only if GasDroid turned it on
        menu(R.id.wyjscie_drmenu);
        wybierz(dialog(null), -1, BUTTON_POSITIVE);
        // With that option on, exit turns the adapter off even though nothing connected over
        // Bluetooth.
        assertFalse(adapter.isEnabled());
    }

    @Test
    public void obrotZachowujePasekIDialog() throws Exception {
        start(-1);
        menu(R.id.polacz_drmenu);
        AlertDialog interfejsy = dialog(null);
        wybierz(interfejsy, 0, BUTTON_POSITIVE);
        AlertDialog sparowane = dialog(interfejsy);
        obroc(true);
        // After rotation, the status and interface texts of the attempt still in progress are
        // shown again.
        assertEquals(a.getString(R.string.oczekiwanie_na_urz_bluetooth), tekst(R.id.textViewStatusPolaczenia));
        assertEquals("Bluetooth", tekst(R.id.textViewInterfejs));
        AlertDialog ponownie = dialog(sparowane);
        wybierz(ponownie, 0, BUTTON_POSITIVE);
        // The negative button answers the default-device question, and the connection still goes
        // ahead.
        wybierz(dialog(ponownie), -1, BUTTON_NEGATIVE);
        czekaj(() -> tekst(R.id.textViewUrzadzenie).equals("TECH ONE, 2.4.17 "));
        obroc(true);
        // The connected device's text survives a rotation.
        assertEquals("TECH ONE, 2.4.17 ", tekst(R.id.textViewUrzadzenie));
    }

    @Test
    public void obrotZOknemStartuKalibracji() throws Exception {
        start(1);
        polacz();
        ekran("KALIBRACJA");
        // Waits until calibration can be started.
        czekaj(() -> a.findViewById(R.id.button_kalibracja_start_stop).isEnabled());
        klik(R.id.button_kalibracja_start_stop);
        AlertDialog okno = dialog(null);
        obroc(true); // the system restores the open dialog
        wybierz(dialog(okno), -1, BUTTON_POSITIVE);
        // Confirming the restored dialog starts calibration; the wait ends when
        // sterownik.krokKalibracji is 0xA0.
        czekaj(() -> sterownik.krokKalibracji == 0xA0);
        sterownik.stacyjka = false; // the abort's message is restored too
        AlertDialog komunikat = dialog(okno);
        obroc(true);
        // The message restored after rotation must still say that calibration was stopped.
        assertEquals("Kalibracja została przerwana.", ((TextView) dialog(komunikat).findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void obrotZOknemUstawienObd() throws Exception {
        // Set before connecting, so the OBD screen has a module to show.
        sterownik.modulObd = true;
        start(1);
        polacz();
        ekran("OBD");
        // Ekran.tekst returns null until the "Protokół OBD" row exists.
        czekaj(() -> Ekran.tekst(a.findViewById(R.id.viewPager_obd), "Protokół OBD") != null);
        Ekran.wWierszu(a.findViewById(R.id.viewPager_obd), "Protokół OBD", R.id.imageButtonEdycja).performClick();
        AlertDialog okno = dialog(null);
        obroc(true); // the system cannot rebuild it without its row: it is closed, the screen stays
        // After the recreate, no other dialog newer than okno is showing.
        assertFalse(ShadowDialog.getLatestDialog() != okno && ShadowDialog.getLatestDialog().isShowing());
        czekaj(() -> tekst(R.id.textView_protOBD).equals("ISO 15765-4 CAN (11 bit, 500 kbaud)")); // from the next OBD frame
    }
}
