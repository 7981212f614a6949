package com.dranerio.gasdroid2.InterfejsAplikacji.Centralka;

import static com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Centralka;
import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran;
import com.dranerio.gasdroid2.R;
import com.dranerio.gasdroid2.stubs.ShadowUrzadzeniaBluetooth;
import com.dranerio.gasdroid2.stubs.SterownikZastepczy;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

/** The centralka (dashboard switch) screen from the start, against the stand-in unit behind the controller. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrzadzeniaBluetooth.class)
public class CentralkaTest {

    private final SterownikZastepczy sterownik = new SterownikZastepczy();
    private GasDroid2Activity activity;

    @After
    public void zamknij() throws Exception {
        Ekran.zamknij();
    }

    /** Opens the centralka screen from the home screen and waits until the unit's layout (id) is shown. */
    private Centralka_glowny_frag centralka(int uklad) throws Exception {
        otworz(activity, "CENTRALKA");
        czekaj(() -> activity.findViewById(uklad).isShown());
        return (Centralka_glowny_frag) activity.getSupportFragmentManager().findFragmentByTag("CENTRALKA");
    }

    /** The view of the RGB tab (0-5) after selecting it. */
    private View zakladka(Centralka_glowny_frag ekran, int numer, Class<?> klasa) throws Exception {
        TabLayout zakladki = activity.findViewById(R.id.tabLayout_centralka_rgb);
        czekaj(() -> zakladki.getTabCount() > numer); // the tabs are set up just after the unit's layout is shown
        zakladki.getTabAt(numer).select();
        idle();
        for (Fragment f : ekran.getChildFragmentManager().getFragments()) if (klasa.isInstance(f)) return f.getView();
        return null;
    }

    private int ile(String kod) {
        return Collections.frequency(sterownik.odebrane, kod);
    }

    private int kolor(int dioda) {
        byte[] n = sterownik.centralka.nastawyRgb;
        return (n[3 * dioda] & 0xFF) << 16 | (n[3 * dioda + 1] & 0xFF) << 8 | n[3 * dioda + 2] & 0xFF;
    }

    @Test
    public void rgbUstawieniaZapisaneIOdczytanePonownie() throws Exception {
        sterownik.pomijane.add("00 02"); // the controller's data (its errors) arrive after the screen has opened,
        activity = polacz(sterownik);
        Centralka_glowny_frag ekran = centralka(R.id.tabLayout_centralka_rgb);
        // and no second connection thread is started: its progress dialog would stay over the screen
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());

        int niebieski = activity.getResources().getColor(R.color.centralka_rgb_niebieski);
        zakladka(ekran, 0, Centralka_cyfrowa_rgb_rezerwa_frag.class).findViewById(R.id.imageButton_niebieski_jasny).performClick();
        czekaj(() -> kolor(0) == (niebieski & 0xFFFFFF));
        assertEquals(0, kolor(1)); // one reserve LED: the others dark, as the unit had them
        zakladka(ekran, 3, Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.class).findViewById(R.id.switchCzujnikSwiatla).performClick();
        czekaj(() -> sterownik.centralka.nastawyRgb[66] == (byte) (0x80 | 8));

        int podtrzymanie = ile("N 81"); // the LEDs are kept lit while the screen is open, and no longer after it
        czekaj(() -> ile("N 81") > podtrzymanie + 1);
        activity.onBackPressed();
        czekaj(() -> sterownik.odebrane.contains("02 F1"));
        Thread.sleep(300);
        int poWyjsciu = ile("N 81");
        Thread.sleep(1200);
        assertEquals(poWyjsciu, ile("N 81"));

        // connected again, the program reads the unit's settings anew
        NavigationView menu = activity.findViewById(R.id.navigation_view);
        menu.getMenu().performIdentifierAction(R.id.rozlacz_drmenu, 0);
        menu.getMenu().performIdentifierAction(R.id.polacz_drmenu, 0);
        czekaj(() -> GasDroid2Activity.dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE());
        ekran = centralka(R.id.tabLayout_centralka_rgb);
        View rezerwa = zakladka(ekran, 0, Centralka_cyfrowa_rgb_rezerwa_frag.class);
        assertEquals(niebieski, ((ColorDrawable) rezerwa.findViewById(R.id.frame_dioda_1).getBackground()).getColor());
        assertTrue(((Switch) zakladka(ekran, 3, Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.class).findViewById(R.id.switchCzujnikSwiatla)).isChecked());
    }

    @Test
    public void rgbZaawansowaneKolorRezerwyICzujnikSwiatla() throws Exception {
        activity = polacz(sterownik);
        View zaawansowane = zakladka(centralka(R.id.tabLayout_centralka_rgb), 4, Centralka_cyfrowa_rgb_zaawansowane_frag.class);
        zaawansowane.findViewById(R.id.checkBox_r).performClick();
        ((SeekBar) zaawansowane.findViewById(R.id.seekBar_jasnosc)).setProgress(360); // full saturation and value,
        ((SeekBar) zaawansowane.findViewById(R.id.seekBar_value)).setProgress(360);
        SeekBar barwa = zaawansowane.findViewById(R.id.seekBar_kolor);
        barwa.setProgress(300); // hue 300: magenta
        shadowOf(barwa).getOnSeekBarChangeListener().onStopTrackingTouch(barwa);
        czekaj(() -> kolor(0) == 0xFF00FF && kolor(1) == 0xFF00FF && kolor(2) == 0xFF00FF && kolor(3) == 0xFF00FF);
        assertEquals(0x00FF00, kolor(4)); // level 1 not ticked: as the unit had it

        zaawansowane.findViewById(R.id.toggleButton_czujnikSwiatla).performClick();
        czekaj(() -> sterownik.centralka.nastawyRgb[66] == (byte) (0x80 | 8));

        // connected again, the program reads the unit's settings anew
        activity.onBackPressed();
        NavigationView menu = activity.findViewById(R.id.navigation_view);
        menu.getMenu().performIdentifierAction(R.id.rozlacz_drmenu, 0);
        menu.getMenu().performIdentifierAction(R.id.polacz_drmenu, 0);
        czekaj(() -> GasDroid2Activity.dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE());
        zaawansowane = zakladka(centralka(R.id.tabLayout_centralka_rgb), 4, Centralka_cyfrowa_rgb_zaawansowane_frag.class);
        assertTrue(((ToggleButton) zaawansowane.findViewById(R.id.toggleButton_czujnikSwiatla)).isChecked());
    }

    @Test
    public void rgbPrzyciskBenzynaZostajePoPowrocieNaZakladke() throws Exception {
        activity = polacz(sterownik);
        Centralka_glowny_frag ekran = centralka(R.id.tabLayout_centralka_rgb);
        View przycisk = zakladka(ekran, 2, Centralka_cyfrowa_rgb_benzyna_gaz_frag.class);
        byte[] benzyna = {5, 1, 0}; // level 5, the petrol LED (gas would be 5, 4, 0)
        przycisk.findViewById(R.id.radioButton_kolor_benzyna).performClick();
        czekaj(() -> Arrays.equals(benzyna, sterownik.centralka.diody));

        zakladka(ekran, 1, Centralka_cyfrowa_rgb_pasek_frag.class);
        czekaj(() -> !Arrays.equals(benzyna, sterownik.centralka.diody));
        zakladka(ekran, 2, Centralka_cyfrowa_rgb_benzyna_gaz_frag.class);
        czekaj(() -> Arrays.equals(benzyna, sterownik.centralka.diody)); // the unit shows the petrol choice again
    }

    @Test
    public void kwadrat() throws Exception {
        sterownik.centralka.kwadrat = true;
        activity = polacz(sterownik);
        View ekran = centralka(R.id.layout_centralka_kwadrat).getView();
        ekran.findViewById(R.id.radioButton_poziom4).performClick(); // on gas, the whole bar lit
        czekaj(() -> Arrays.equals(new byte[]{1, 17, 0, 16, 17, 1}, sterownik.centralka.diodyKwadrat));
        assertEquals(activity.getResources().getColor(R.color.zielonyLedCentralki),
                ((ColorDrawable) ekran.findViewById(R.id.frame_dioda_5).getBackground()).getColor());
        // the sliders show the unit's brightness and volume
        czekaj(() -> ((SeekBar) ekran.findViewById(R.id.seekBar_jasnosc)).getProgress() == 5
                && ((SeekBar) ekran.findViewById(R.id.seekBar_glosnosc)).getProgress() == 3);

        for (int id : new int[]{R.id.seekBar_jasnosc, R.id.seekBar_glosnosc}) {
            SeekBar suwak = ekran.findViewById(id);
            suwak.setProgress(id == R.id.seekBar_jasnosc ? 9 : 2);
            shadowOf(suwak).getOnSeekBarChangeListener().onStopTrackingTouch(suwak);
        }
        czekaj(() -> sterownik.centralka.nastawyKwadrat[0] == 9 && sterownik.centralka.nastawyKwadrat[1] == 2);

        ekran.findViewById(R.id.button_testBuzzera).performClick();
        ekran.findViewById(R.id.frame_przycisk).performClick();
        czekaj(() -> sterownik.odebrane.contains("08 11") && sterownik.stanPracy == 0);
    }

    /** Connects, opens the centralka's firmware tab, checks the unit's info on it. */
    private View zakladkaFirmware() throws Exception {
        activity = polacz(sterownik);
        View firmware = zakladka(centralka(R.id.tabLayout_centralka_rgb), 5, Centralka_cyfrowa_firmware_frag.class);
        assertEquals("0.1.8 (2023-05-17)", ((TextView) firmware.findViewById(R.id.textViewCentralkaWersjaFirmware)).getText().toString());
        assertTrue(((TextView) firmware.findViewById(R.id.textViewCentralkaNumerSeryjny)).getText().toString().startsWith("CS-0000001"));
        return firmware;
    }

    /** Picks the file of the given version in the tab's list and confirms its upload. */
    private void wgraj(View firmware, String wersja) {
        ListView lista = firmware.findViewById(R.id.listViewCentralkaDostepneAktualizacje);
        int i = 0;
        while (!lista.getItemAtPosition(i).toString().startsWith(wersja + " (")) i++;
        lista.performItemClick(null, i, i);
        firmware.findViewById(R.id.buttonCentralkaWgrajFirmware).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void firmwareWgraneStronaPoStronie() throws Exception {
        View firmware = zakladkaFirmware();
        long poczatek = System.currentTimeMillis();
        wgraj(firmware, "0.1.9");
        byte[] plik;
        try (InputStream in = activity.getResources().openRawResource(R.raw.fc_rgb_0_1_9)) {
            plik = in.readAllBytes();
        }
        // the pages hold the file from byte 59 to its MD5, the last one padded
        byte[] program = Arrays.copyOf(Arrays.copyOfRange(plik, 59, plik.length - 16), 12 * 512);
        czekaj(() -> Arrays.equals(program, sterownik.centralka.program));
        // back in its program, the unit is detected again
        czekaj(() -> !sterownik.centralka.bootloader && sterownik.odebrane.lastIndexOf("N 05") > sterownik.odebrane.lastIndexOf("N 02"));
        assertEquals(13, ile("N 02"));
        // an upload done within the watchdog's 3 s is no failure: no error shown, the settings read anew not wiped
        Centralka centralka = GasDroid2Activity.dranerio.urzadzenia.centralka;
        czekaj(() -> centralka.nastawy.CZY_POBRANO_NASTAWY());
        Thread.sleep(Math.max(0, poczatek + 4000 - System.currentTimeMillis()));
        idle();
        assertTrue(centralka.nastawy.CZY_POBRANO_NASTAWY());
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertFalse(d.isShowing() && d instanceof AlertDialog && "Bład aktualizacji".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())));
    }

    /** Waits for the upload's error message. */
    private void bladAktualizacji() throws Exception {
        czekaj(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && "Bład aktualizacji".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
    }

    @Test
    public void firmwareZeZlaSumaMD5Odrzucony() throws Exception {
        wgraj(zakladkaFirmware(), "0.1.7");
        bladAktualizacji();
        assertEquals(0, ile("N 02"));
        assertArrayEquals(new byte[48 * 128], sterownik.centralka.program);
    }

    @Test
    public void firmwareBezStronBootloaderaNieWysylany() throws Exception {
        sterownik.centralka.iloscStron = 0;
        wgraj(zakladkaFirmware(), "0.1.9");
        bladAktualizacji();
        assertEquals(0, ile("N 02")); // not even the start of programming
    }
}
