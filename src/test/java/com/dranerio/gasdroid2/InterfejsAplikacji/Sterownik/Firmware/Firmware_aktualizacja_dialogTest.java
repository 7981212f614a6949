/*
 * Checks that pressing Back while a firmware update is in progress asks whether to stop it, rather
 * than closing the dialog. It also checks that the negative answer clears that question and leaves
 * the update running. A controller from a freshly started service is put into the update state,
 * then the update dialog is shown for it in a bare activity.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Firmware;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Firmware_aktualizacja_dialogTest {

    @Test
    public void wsteczPodczasAktualizacjiPytaCzyPrzerwac() {
        Sterownik sterownik = Robolectric.buildService(Dranerio.class).create().startCommand(0, 0).get().urzadzenia.sterownikMaster;
        try {
            sterownik.firmware.wgrajFirmware("f_1240_2418_240315"); // marked running, then this bare service, with no controller info, has no bootloader version to read
        } catch (NullPointerException ignored) {}
        Activity activity = Robolectric.setupActivity(Activity.class);
        Firmware_aktualizacja_dialog dialog = new Firmware_aktualizacja_dialog(activity, sterownik);
        dialog.show(activity.getFragmentManager(), "aktualizacja");
        // Runs the show transaction now, so getDialog() returns the shown dialog before the key
        // event is sent to it.
        activity.getFragmentManager().executePendingTransactions();

        // One key-up Back event is all the check sends; the question flag must already be raised
        // by it.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.CZY_PYTANIE_PRZERWANIE_AKTUALIZACJI());

        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted to the main thread by the button, so the flags are read after its
        // handler has finished.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.CZY_PYTANIE_PRZERWANIE_AKTUALIZACJI());
        assertTrue(sterownik.firmware.CZY_TRWA_AKTUALIZACJA_FIRMWARE());
    }
}
