package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.OBD;

import static com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** OBD with a Scanner TECH OBD module on the stand-in's bus: settings, PID list, the other tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrzadzeniaBluetooth.class, qualifiers = "+h1200dp")
public class OBDTest {

    private final SterownikZastepczy sterownik = new SterownikZastepczy();
    /**
     * Set by ekran(); the tests read views from it only after that call.
     */
    private GasDroid2Activity activity;

    @After
    public void zamknij() throws Exception {
        Ekran.zamknij();
    }

    private View ekran() throws Exception {
        sterownik.modulObd = true;
        activity = polacz(sterownik);
        otworz(activity, "OBD");
        // Polls until the settings have arrived, before any test reads them from the screen.
        czekaj(() -> GasDroid2Activity.dranerio.urzadzenia.obd_switch.nastawyOBD().CZY_NASTAWY_POBRANE());
        return activity.findViewById(R.id.viewPager_obd);
    }

    @Test
    public void ustawieniaObd() throws Exception {
        View ekran = ekran();
        TextView protokol = activity.findViewById(R.id.textView_protOBD);
        assertEquals("ISO 15765-4 CAN (11 bit, 500 kbaud)", protokol.getText().toString());
        assertEquals("POŁĄCZONY", ((TextView) activity.findViewById(R.id.textView_stanPracy)).getText().toString());
        czekaj(() -> tekst(ekran, "LTFT + STFT") != null); // as read from the controller

        ((Spinner) edycja(ekran, "Protokół OBD").findViewById(R.id.spinner_protokol_obd)).setSelection(3);
        czekaj(() -> "ISO 15765-4 CAN (29 bit, 500 kbaud)".equals(protokol.getText().toString()));
        // Spinner position 3 is stored as 3 at 0xC0. Position and stored value are the same
        // number, as the tests below also show for 1, 9 and 10.
        assertEquals(3, sterownik.nastawy[0xC0]);
        assertNotNull(tekst(ekran, "ISO 15765-4 CAN (29 bit, 500 kbaud)"));
        // Closes this editor before the next row's editor is opened and fetched as the latest
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();

        Spinner korekty = edycja(ekran, "Zbieranie korekt OBD").findViewById(R.id.spinner_zbieranie_korekt_obd);
        korekty.setSelection(1);
        // Position 1 stores 1 at 0xC2 and is shown as "LTFT", replacing the "LTFT + STFT" read at
        // the start.
        czekaj(() -> sterownik.nastawy[0xC2] == 1);
        assertEquals("LTFT", korekty.getSelectedItem());
        czekaj(() -> tekst(ekran, "LTFT") != null); // the list shows the setting as now set
    }

    @Test
    public void ustawienieBezEdytoraPokazujeWkrotce() throws Exception {
        // The Adaptacja row has no editor, so its edit button shows only a toast.
        wWierszu(ekran(), "Adaptacja", R.id.imageButtonEdycja).performClick();
        idle();
        assertEquals("Funkcja dostępna wkrótce", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void protokolAutomatycznyOdczytanyJakZapisany() throws Exception {
        sterownik.nastawy[0xC0] = 1; // as the dialog writes "Automatyczny"
        Spinner protokol = edycja(ekran(), "Protokół OBD").findViewById(R.id.spinner_protokol_obd);
        // The stored 1 maps back to the "Automatyczny" item, so reading uses the same mapping the
        // dialog writes with.
        assertEquals("Automatyczny", protokol.getSelectedItem());
    }

    @Test
    public void protokolSaeOdczytanyIZmieniany() throws Exception {
        sterownik.nastawy[0xC0] = 9; // SAE J1850 PWM
        Spinner protokol = edycja(ekran(), "Protokół OBD").findViewById(R.id.spinner_protokol_obd);
        assertEquals(9, protokol.getSelectedItemPosition());
        protokol.setSelection(10);
        // Position 10 writes 10, the entry after the SAE J1850 PWM one read at 9.
        czekaj(() -> sterownik.nastawy[0xC0] == 10);
    }

    /**
     * Clicks the edit button in the row named nazwa, idles so the dialog is built, and returns the
     * dialog shown last; it assumes that click opened one.
     */
    private static Dialog edycja(View ekran, String nazwa) {
        wWierszu(ekran, nazwa, R.id.imageButtonEdycja).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listaPidowIPozostaleZakladki() throws Exception {
        View ekran = ekran();
        TabLayout zakladki = activity.findViewById(R.id.tabLayout_obd);
        // the module's PID list is asked for with the live parameters, after its settings
        czekaj(() -> GasDroid2Activity.dranerio.urzadzenia.obd_switch.LISTA_PIDOW().get(0x05).WYBRANY());
        zakladki.getTabAt(1).select();
        idle();
        assertEquals(View.INVISIBLE, wWierszu(ekran, "0x0C", R.id.switch_Wybor).getVisibility()); // reserved by the module
        Switch temperatura = wWierszu(ekran, "0x05", R.id.switch_Wybor), obciazenie = wWierszu(ekran, "0x04", R.id.switch_Wybor);
        assertTrue(temperatura.isChecked());
        obciazenie.performClick();
        czekaj(() -> sterownik.pidyWybrane.equals(Arrays.asList(0x05, 0x04)));
        temperatura.performClick();
        czekaj(() -> sterownik.pidyWybrane.equals(Arrays.asList(0x04)));
        czekaj(() -> !GasDroid2Activity.dranerio.urzadzenia.obd_switch.LISTA_PIDOW().get(0x05).WYBRANY());
        assertTrue(GasDroid2Activity.dranerio.urzadzenia.obd_switch.LISTA_PIDOW().get(0x04).WYBRANY());
        assertTrue(obciazenie.isChecked());
        assertFalse(temperatura.isChecked());

        // Tab 0 holds the settings and tab 1 the PID list checked above, so only tabs 2 to 4 are
        // checked here.
        for (int i = 2; i < 5; i++) { // Scanner TECH OBD, OBD errors, auto clearing: "coming soon", as the code has them
            zakladki.getTabAt(i).select();
            idle();
            assertNotNull(tekst(ekran, "Funkcja dostępna wkrótce"));
        }
    }
}
