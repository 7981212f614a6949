package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Kalibracja;

import static com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran;
import com.dranerio.gasdroid2.R;
import com.dranerio.gasdroid2.stubs.ShadowUrzadzeniaBluetooth;
import com.dranerio.gasdroid2.stubs.SterownikZastepczy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Calibration of the gas multiplier from the start: the stand-in's engine answers the multiplier the program sets. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrzadzeniaBluetooth.class)
public class KalibracjaTest {

    private final SterownikZastepczy sterownik = new SterownikZastepczy();

    @After
    public void zamknij() throws Exception {
        Ekran.zamknij();
    }

    /** Opens the screen and starts the calibration from its dialog; returns the screen. */
    private View kalibruj() throws Exception {
        GasDroid2Activity activity = polacz(sterownik);
        // each of the ten stages takes 100 frames: the program sends them as fast as the stand-in answers
        GasDroid2Activity.dranerio.komunikacja.wysylanieInterval = 0;
        otworz(activity, "KALIBRACJA");
        View ekran = activity.findViewById(R.id.layout), start = ekran.findViewById(R.id.button_kalibracja_start_stop);
        czekaj(start::isEnabled);
        start.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        czekaj(() -> sterownik.krokKalibracji == 0xA0);
        return ekran;
    }

    /** The message of the dialog shown last, once the calibration has ended. */
    private String komunikat() throws Exception {
        czekaj(() -> sterownik.krokKalibracji == 0 && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void kalibracjaZapisujeWyznaczonyMnoznik() throws Exception {
        sterownik.prawdziwyMnoznik = 137;
        View ekran = kalibruj();
        assertNotNull(tekst(ekran, "30 °C"));
        assertNotNull(tekst(ekran, "1,15 bar"));
        czekaj(() -> sterownik.mnoznik2D == 137); // found in the 4th stage, checked in the 5th to 9th
        assertEquals("Kalibracja zakończona pomyślnie.", komunikat());
        czekaj(() -> sterownik.nastawy[0x2E] == (byte) 137);
    }

    @Test
    public void mnoznikPozaZakresemPrzerywaKalibracje() throws Exception {
        sterownik.prawdziwyMnoznik = 220; // the controller allows 0.50..2.00
        kalibruj();
        assertEquals("Wyznaczony mnożnik przekracza wartość maksymalną. Sprawdź dobór wtryskiwaczy i ciśnienie gazu.", komunikat());
        assertEquals(100, sterownik.nastawy[0x2E]);
        assertEquals(100, sterownik.mnoznik2D);
        czekaj(() -> sterownik.aktywneWtryski == 0xFF); // sent after the end of calibration
    }
}
