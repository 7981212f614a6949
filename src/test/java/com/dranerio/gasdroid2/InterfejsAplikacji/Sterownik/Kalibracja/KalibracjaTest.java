package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Kalibracja;

import static com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran;
import com.dranerio.gasdroid2.R;
import com.dranerio.gasdroid2.stubs.ShadowUrzadzeniaBluetooth;
import com.dranerio.gasdroid2.stubs.SterownikZastepczy;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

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
        View ekran = activity.findViewById(R.id.layout);
        start(ekran, false);
        return ekran;
    }

    /** Starts a calibration from its dialog, all injectors at once when ticked there. */
    private void start(View ekran, boolean wszystkieWtryskiwacze) throws Exception {
        View start = ekran.findViewById(R.id.button_kalibracja_start_stop);
        // A new calibration may start only when the button is enabled and the previous calibration
        // is back at step 0. Otherwise the click would act on the running one.
        czekaj(() -> start.isEnabled() && GasDroid2Activity.dranerio.urzadzenia.sterownikMaster.parametryBiezace.KROK_KALIBRACJI() == 0);
        start.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        CheckBox wszystkie = dialog.findViewById(R.id.checkBox_wsz_wtr_jednoczesnie);
        // The box is shown unticked every time, even after a calibration of all injectors.
        // kazdaKalibracjaJakPokazujeJejOkno relies on this.
        assertFalse(wszystkie.isChecked());
        wszystkie.setChecked(wszystkieWtryskiwacze);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        czekaj(() -> sterownik.krokKalibracji == 0xA0);
    }

    /** The message of the dialog shown last, once the calibration has ended. */
    private String komunikat() throws Exception {
        czekaj(() -> sterownik.krokKalibracji == 0 && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void kalibracjaZapisujeWyznaczonyMnoznik() throws Exception {
        // 137 stands for 1.37, inside the controller's 0.50..2.00 range.
        sterownik.prawdziwyMnoznik = 137;
        View ekran = kalibruj();
        assertNotNull(tekst(ekran, "30 °C"));
        assertNotNull(tekst(ekran, "1,15 bar"));
        czekaj(() -> sterownik.mnoznik2D == 137); // found in the 4th stage, checked in the 5th to 9th
        assertEquals("Kalibracja zakończona pomyślnie.", komunikat());
        // Only a successful calibration stores the found multiplier in setting 0x2E.
        czekaj(() -> sterownik.nastawy[0x2E] == (byte) 137);
    }

    @Test
    public void mnoznikPozaZakresemPrzerywaKalibracje() throws Exception {
        sterownik.prawdziwyMnoznik = 220; // the controller allows 0.50..2.00
        sterownik.nastawy[0x2E] = 110;
        View ekran = kalibruj();
        assertEquals("Wyznaczony mnożnik przekracza wartość maksymalną. Sprawdź dobór wtryskiwaczy i ciśnienie gazu.", komunikat());
        assertEquals(110, sterownik.nastawy[0x2E]);
        assertEquals(100, sterownik.mnoznik2D);
        czekaj(() -> sterownik.aktywneWtryski == 0xFF); // sent after the end of calibration
        // settings arriving now (as after the next start's setting write) show the correction from the multiplier in force
        czekaj(() -> GasDroid2Activity.dranerio.urzadzenia.sterownikMaster.parametryBiezace.KROK_KALIBRACJI() == 0);
        ((Kalibracja_glowny_frag) ((GasDroid2Activity) ekran.getContext()).getSupportFragmentManager().findFragmentByTag("KALIBRACJA")).przyjscieNastaw();
        idle();
        // With the stored 110 still in force, the settings give no correction.
        assertEquals("0,0", ((TextView) ekran.findViewById(R.id.textView_korekta_kalibracji)).getText().toString());
    }

    @Test
    public void stacyjkaWylaczonaPrzerywaKalibracjeJakPrzycisk() throws Exception {
        sterownik.prawdziwyMnoznik = 137;
        View ekran = kalibruj();
        czekaj(() -> sterownik.mnoznik2D == 137); // the 5th stage
        // Switching the ignition off halfway must end the calibration with the same message and
        // screen state as the abort button.
        sterownik.stacyjka = false;
        assertEquals("Kalibracja została przerwana.", komunikat());
        // the correction slider can be used, as after the abort button
        assertTrue(ekran.findViewById(R.id.imageButton_minus_korekta_kalibracji).isEnabled());
        assertTrue(ekran.findViewById(R.id.imageButton_plus_korekta_kalibracji).isEnabled());
    }

    @Test
    public void kazdaKalibracjaJakPokazujeJejOkno() throws Exception {
        sterownik.prawdziwyMnoznik = 220; // each calibration ends after its 4th stage
        View ekran = kalibruj();
        komunikat();
        // The second calibration runs all injectors at once.
        start(ekran, true);
        komunikat();
        // Clearing here means only the third calibration's "08 02" frames are counted below.
        sterownik.odebrane.clear();
        start(ekran, false); // the dialog shows the box unticked again
        komunikat();
        // all off, the four injectors switched to gas one at a time, all on at the end
        czekaj(() -> Collections.frequency(sterownik.odebrane, "08 02") == 6);
    }

    /** Whether a dialog with the given message is showing. */
    private static boolean pokazany(String tresc) {
        // getShownDialogs also keeps dialogs that were dismissed, so isShowing is checked as well.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(android.R.id.message);
            if (d.isShowing() && t != null && t.getText().toString().equals(tresc)) return true;
        }
        return false;
    }

    @Test
    public void odpowiedzianeOstrzezenieNieWracaPoPowrocieNaEkran() throws Exception {
        sterownik.obroty = 400; // below the 500 rpm that calibration needs
        View ekran = kalibruj();
        GasDroid2Activity activity = (GasDroid2Activity) ekran.getContext();
        String zaNiskie = activity.getString(R.string.kalibracja_komunikat_obroty_za_niskie);
        czekaj(() -> pokazany(zaNiskie));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Kontynuuj
        idle();
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.bledy_drmenu, 0);
        idle();
        // Back from the error screen to the calibration screen. The warning already answered with
        // "Kontynuuj" must not be shown again.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();
        assertFalse(pokazany(zaNiskie));
    }
}
