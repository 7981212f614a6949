/*
 * Robolectric tests of the controller settings screen. ekran connects to `sterownik`, opens
 * "USTAWIENIA_STEROWNIKA", selects a tab by index and returns its ViewPager. Each test finds a row
 * by its label through wWierszu, presses its plus, minus or edit button, or picks a spinner item
 * in the edit dialog. It then waits until both the text shown in the row and the matching byte of
 * sterownik.nastawy have changed. Bytes are set in sterownik.nastawy before connecting so the
 * program reads them as the controller's values. The qualifier gives a screen 1200dp high.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika;

import static com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran;
import com.dranerio.gasdroid2.R;
import com.dranerio.gasdroid2.stubs.ShadowUrzadzeniaBluetooth;
import com.dranerio.gasdroid2.stubs.SterownikZastepczy;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Controller settings (ustawienia sterownika), each tab run from the start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrzadzeniaBluetooth.class, qualifiers = "+h1200dp")
public class UstSterownikaTest {

    /**
     * A new one for each test; bytes written here before ekran() is called become the values the
     * program downloads.
     */
    private final SterownikZastepczy sterownik = new SterownikZastepczy();
    private GasDroid2Activity activity;

    /**
     * Ekran.zamknij runs after every test, whether it passed or failed.
     */
    @After
    public void zamknij() throws Exception {
        Ekran.zamknij();
    }

    /**
     * Connects, opens the settings screen and selects tab zakladka (0 to 4). The ViewPager is
     * returned so rows are looked up only inside it.
     */
    private View ekran(int zakladka) throws Exception {
        activity = polacz(sterownik);
        otworz(activity, "USTAWIENIA_STEROWNIKA");
        ((TabLayout) activity.findViewById(R.id.tabLayoutDaneAuta)).getTabAt(zakladka).select();
        idle();
        return activity.findViewById(R.id.viewPagerUstawieniaSterownika);
    }

    /**
     * The text shown as the row's value, found by the row's label, e.g. "4" for "Liczba
     * cylindrów".
     */
    private String wartosc(View ekran, String nazwa) {
        return ((TextView) wWierszu(ekran, nazwa, R.id.textViewWartoscPozycji)).getText().toString();
    }

    @Test
    public void ustawieniaSamochodu() throws Exception {
        // Set before connecting so the downloaded value is already at its top limit.
        sterownik.nastawy[0x02] = 4; // cylindrow na cewke: at its maximum
        View ekran = ekran(0);
        assertEquals("4", wartosc(ekran, "Liczba cylindrów"));
        assertEquals("Wolnossący", wartosc(ekran, "Typ silnika"));

        // One plus step: 4 cylinders become 5, both on screen and in byte 0x01.
        wWierszu(ekran, "Liczba cylindrów", R.id.imageButtonPlus).performClick();
        czekaj(() -> "5".equals(wartosc(ekran, "Liczba cylindrów")));
        assertEquals(5, sterownik.nastawy[0x01]);

        // a step past the maximum the controller gives is refused: nothing is sent (checked after the next write)
        wWierszu(ekran, "Cylindrów na cewkę", R.id.imageButtonPlus).performClick();
        // Checked right away: the shown value stays at 4.
        assertEquals("4", wartosc(ekran, "Cylindrów na cewkę"));

        wWierszu(ekran, "Typ silnika", R.id.imageButtonEdycja).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner typ = dialog.findViewById(R.id.spinner_typSilnika);
        // The engine-type spinner offers four entries; position 1 is shown as "Doładowany" and
        // written as 1 in byte 0x00.
        assertEquals(4, typ.getCount());
        typ.setSelection(1);
        czekaj(() -> "Doładowany".equals(wartosc(ekran, "Typ silnika")));
        assertEquals(1, sterownik.nastawy[0x00]);
        // Byte 0x02 still holds 4 after the engine-type write arrived, so the refused plus press
        // wrote nothing.
        assertEquals(4, sterownik.nastawy[0x02]);
    }

    /**
     * Presses the row's edit button and returns the newest dialog, which is the one that button
     * opened.
     */
    private Dialog edycja(View ekran, String nazwa) {
        wWierszu(ekran, nazwa, R.id.imageButtonEdycja).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void konfiguracjaInstalacjiGazowejITestBuzera() throws Exception {
        sterownik.wyrob = 12; // TECH 324 OBD: the buzzer test is hidden on TECH ONE / DUO
        View ekran = ekran(1);
        assertEquals("Dragon Silver (czarny/zielony)", wartosc(ekran, "Typ wtryskiwacza"));
        assertEquals("4,7 kOhm", wartosc(ekran, "Czujnik temperatury reduktora"));

        // Spinner position 1 is shown as "Tak" and written as 1 in byte 0x1F; the buzzer test
        // button is on the same dialog.
        Dialog dialog = edycja(ekran, "Dźwięk przełączania");
        ((Spinner) dialog.findViewById(R.id.spinner_dzwiekprzelaczania)).setSelection(1);
        czekaj(() -> "Tak".equals(wartosc(ekran, "Dźwięk przełączania")));
        assertEquals(1, sterownik.nastawy[0x1F]);
        dialog.findViewById(R.id.button_test_buzera).performClick();
        czekaj(() -> sterownik.odebrane.contains("08 11"));
    }

    @Test
    public void poziomGazu() throws Exception {
        View ekran = ekran(1);
        Dialog dialog = edycja(ekran, "Czujnik poziomu gazu");
        TextView poziom = dialog.findViewById(R.id.textView_wartosc_poziom_gazu);
        // The live gas level reading must appear in the dialog before its thresholds are edited.
        czekaj(() -> "2,40 V".equals(poziom.getText().toString()));
        assertEquals("1,00 V", ((TextView) dialog.findViewById(R.id.textView_wartosc_poziom_1)).getText().toString());
        dialog.findViewById(R.id.imageButton_plus_poziom_1).performClick();
        czekaj(() -> "1,02 V".equals(((TextView) dialog.findViewById(R.id.textView_wartosc_poziom_1)).getText().toString()));
        // One plus step moves level 1 from 1,00 V to 1,02 V and writes 51, i.e. 0.02 V per count
        // (50 gives 1,00 V).
        assertEquals(51, sterownik.nastawy[0x10]);
    }

    @Test
    public void rodzajPaliwaIBajtOpcjiPrzelaczania() throws Exception {
        sterownik.nastawy[0x52] = 1; // options byte: fast switch-off on, hall sensor off
        View ekran = ekran(1);
        Dialog dialog = edycja(ekran, "Czujnik poziomu gazu");
        Spinner hall = dialog.findViewById(R.id.spinner_hall_z_elektrozaworu);
        // Bit 1 of byte 0x52 is clear, so the hall spinner starts at position 0.
        assertEquals(0, hall.getSelectedItemPosition()); // Nie
        hall.setSelection(1);
        // Choosing position 1 sets bit 1 and keeps bit 0: 1 | 2 = 3.
        czekaj(() -> sterownik.nastawy[0x52] == 3);
        dialog.dismiss();

        ((Spinner) edycja(ekran, "Rodzaj paliwa").findViewById(R.id.spinner_rodzajpaliwa)).setSelection(1);
        czekaj(() -> sterownik.nastawy[0x08] == 1);
        // Byte 0xE0 must stay 0 after the fuel type write.
        assertEquals(0, sterownik.nastawy[0xE0]);

        ((TabLayout) activity.findViewById(R.id.tabLayoutDaneAuta)).getTabAt(3).select();
        // Switching to tab 3 keeps the same ViewPager, so `ekran` still finds that tab's rows.
        idle();
        ((Spinner) edycja(ekran, "Szybkie wyłączanie").findViewById(R.id.spinner_szybkie_wylaczenie)).setSelection(0);
        // Position 0 clears only bit 0: 3 & ~1 = 2.
        czekaj(() -> sterownik.nastawy[0x52] == 2); // the hall bit set above stays
    }

    @Test
    public void przelaczanieNaGaz() throws Exception {
        View ekran = ekran(2);
        assertEquals("30 °C", wartosc(ekran, "Temperatura reduktora"));
        wWierszu(ekran, "Temperatura reduktora", R.id.imageButtonPlus).performClick();
        czekaj(() -> "31 °C".equals(wartosc(ekran, "Temperatura reduktora")));
        // The degrees are sent with an offset of 128: 31 °C is written as 159.
        assertEquals(128 + 31, sterownik.nastawy[0x18] & 0xFF);
        // a value set in degrees is sent with the same shift
        GasDroid2Activity.dranerio.urzadzenia.sterownikMaster.nastawy.TEMP_REDUKTORA.USTAW_NOWA_WARTOSC(20);
        // A write through TEMP_REDUKTORA with 20 °C is expected to appear as 148.
        czekaj(() -> (sterownik.nastawy[0x18] & 0xFF) == 128 + 20);

        ((Spinner) edycja(ekran, "Sposób przełączania").findViewById(R.id.spinner_sposob_przelaczania)).setSelection(2);
        czekaj(() -> "Jednocześnie".equals(wartosc(ekran, "Sposób przełączania")));
        // Spinner position 2, shown as "Jednocześnie", is written as 2 in byte 0x53.
        assertEquals(2, sterownik.nastawy[0x53]);
    }

    @Test
    public void przelaczanieNaBenzyne() throws Exception {
        View ekran = ekran(3);
        assertEquals("-20 °C", wartosc(ekran, "Min. temperatura gazu"));
        wWierszu(ekran, "Min. temperatura gazu", R.id.imageButtonMinus).performClick();
        czekaj(() -> "-21 °C".equals(wartosc(ekran, "Min. temperatura gazu")));
        // The same offset applies to negative degrees: -21 °C is written as 128 - 21 = 107.
        assertEquals(128 - 21, sterownik.nastawy[0x20]);

        ((Spinner) edycja(ekran, "Szybkie wyłączanie").findViewById(R.id.spinner_szybkie_wylaczenie)).setSelection(1);
        czekaj(() -> "Tak".equals(wartosc(ekran, "Szybkie wyłączanie")));
        // Only bit 0 of byte 0x52 is checked, so the other option bits are not part of this test.
        assertEquals(1, sterownik.nastawy[0x52] & 1);
    }

    @Test
    public void ustawieniaFabryczne() throws Exception {
        // A value that differs from the factory default, so the restore shows a change.
        sterownik.nastawy[0x01] = 6;
        View ekran = ekran(4);
        ekran.findViewById(R.id.button_przywroc_ust_fabr).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The program's own setting is checked first; that proves the settings were read again
        // after the restore.
        czekaj(() -> GasDroid2Activity.dranerio.urzadzenia.sterownikMaster.nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_NIEPRZELICZONA() == 4);
        assertEquals(4, sterownik.nastawy[0x01]);
        ((TabLayout) activity.findViewById(R.id.tabLayoutDaneAuta)).getTabAt(0).select();
        idle();
        // Back on tab 0, the row shows the restored value, not the 6 the controller had before.
        assertEquals("4", wartosc(ekran, "Liczba cylindrów"));
    }
}
