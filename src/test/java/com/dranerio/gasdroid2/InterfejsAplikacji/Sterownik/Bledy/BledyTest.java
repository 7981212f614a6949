package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Bledy;

import static com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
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

/** Errors (błędy) and the work-state register, from the start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrzadzeniaBluetooth.class)
public class BledyTest {

    /**
     * One controller for the whole test, so its error counts and received frames can be set before
     * connecting and read afterwards.
     */
    private final SterownikZastepczy sterownik = new SterownikZastepczy();

    @After
    public void zamknij() throws Exception {
        Ekran.zamknij();
    }

    /**
     * idle() first, so the confirmation dialog has been shown before its button is clicked.
     */
    private static void potwierdz() {
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void bledyBiezaceIZarejestrowaneZLicznikami() throws Exception {
        sterownik.bledyBiezace = 1; // za niskie napiecie akumulatora; licznik [20]: 6
        GasDroid2Activity activity = polacz(sterownik);
        otworz(activity, "BLEDY");
        View ekran = activity.findViewById(R.id.viewPagerBledy);
        czekaj(() -> tekst(ekran, "Za niskie napięcie akumulatora") != null);
        TextView zarejestrowany = wWierszu(ekran, "Przełączenie na benzynę po spadku obrotów poniżej minimum", R.id.textView_licznik_bledu);
        assertEquals("3", zarejestrowany.getText().toString());
        // the screen asks for the errors every 3 s: clear right after a reply has been handled (two
        // more frames have gone out since), so that no reply with the old errors is on its way
        int zapytania = Collections.frequency(sterownik.odebrane, "00 02");
        czekaj(() -> Collections.frequency(sterownik.odebrane, "00 02") > zapytania
                && sterownik.odebrane.size() > sterownik.odebrane.lastIndexOf("00 02") + 2);

        ekran.findViewById(R.id.buttonKasujBledy).performClick();
        potwierdz();
        idle(); // cleared at once, before the next poll: the lists' "no data" rows
        assertNull(tekst(ekran, "Za niskie napięcie akumulatora"));
        // The cleared lists show their "no data" rows before any new reply arrives.
        assertNotNull(tekst(ekran, "No Data"));
        // Waits for the clearing frame and for the next reply, which must bring no errors.
        czekaj(() -> sterownik.odebrane.contains("08 09") && tekst(ekran, "Brak błędów") != null);
        assertNull(tekst(ekran, "Za niskie napięcie akumulatora"));
        assertNull(tekst(ekran, "Przełączenie na benzynę po spadku obrotów poniżej minimum"));
        // The unit's own errors were cleared, not only the screen's lists.
        assertEquals(0, sterownik.bledyBiezace);

        // errors that come in as the user leaves: their update, posted before, finds no screen
        Thread odbior = new Thread(() -> GasDroid2Activity.dranerio.urzadzenia.sterownikMaster.bledy.wstawBledy(new byte[64]));
        odbior.start();
        odbior.join();
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();
    }

    @Test
    public void rejestrStanuPracy() throws Exception {
        sterownik.zdarzenie = 253; // switched to petrol with the button
        sterownik.parametrZdarzenia = 1;
        GasDroid2Activity activity = polacz(sterownik);
        otworz(activity, "BLEDY");
        ((TabLayout) activity.findViewById(R.id.tabLayoutBledy)).getTabAt(1).select();
        View ekran = activity.findViewById(R.id.viewPagerBledy);
        czekaj(() -> tekst(ekran, "Przełączenie na benzynę: przycisk") != null);
        // the first frame: engine speed appears (1), the controller's event (2), ignition on (3)
        assertEquals("2", ((TextView) wWierszu(ekran, "Przełączenie na benzynę: przycisk", R.id.textView_liczba_porzadkowa)).getText().toString());

        // Cleared before the register is cleared, so the next poll does not bring the event back.
        sterownik.zdarzenie = 0;
        ekran.findViewById(R.id.button_kasuj_rejestr_stanu_pracy).performClick();
        potwierdz();
        idle();
        assertNull(tekst(ekran, "Pojawienie się obrotów"));
        assertNull(tekst(ekran, "Przełączenie na benzynę: przycisk"));
        // With the register empty, the clear button is disabled.
        assertEquals(false, ekran.findViewById(R.id.button_kasuj_rejestr_stanu_pracy).isEnabled());
    }
}
