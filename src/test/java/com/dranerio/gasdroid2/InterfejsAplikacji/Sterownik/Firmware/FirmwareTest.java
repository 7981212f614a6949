/*
 * Runs firmware uploads to SterownikZastepczy through the firmware screen. After connecting, the
 * screen lists the fitting raw image. wgraj waits for the live-parameter polls, presses upload,
 * confirms and returns the dialog fragment tagged "aktualizacja". One test lets the upload finish
 * and checks the success toast, the progress counts, that frame 08 05 precedes the first 04 FF,
 * that the received program equals the image past its first 32 bytes, and that the version text
 * updates. The other holds back acknowledgements, cancels with Back and the positive button, and
 * checks the pending page is dropped and the controller is sent back to its program.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Firmware;

import static com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The controller's firmware upload from the start, with the stand-in's images f_1240_2418_240315 (fits) and f_1250_2518_240315. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrzadzeniaBluetooth.class)
public class FirmwareTest {

    /**
     * Each test gets a new SterownikZastepczy; its odebrane log, program buffer, pomijane list and
     * stronyFirmware counter are what the asserts read.
     */
    private final SterownikZastepczy sterownik = new SterownikZastepczy();

    @After
    public void zamknij() throws Exception {
        Ekran.zamknij();
    }

    /**
     * Starts the upload of the newest fitting file with "Tak", once the live parameters are in (the
     * jump to the bootloader carries their session; the second poll goes out after the first reply);
     * returns the progress dialog.
     */
    private Firmware_aktualizacja_dialog wgraj(GasDroid2Activity activity) throws Exception {
        czekaj(() -> Collections.frequency(sterownik.odebrane, "06 0A") > 1);
        activity.findViewById(R.id.buttonWgrajFirmware).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // This dialog lives in the android.app fragment manager, so it is looked up through
        // getFragmentManager rather than the support manager used for screens.
        return (Firmware_aktualizacja_dialog) activity.getFragmentManager().findFragmentByTag("aktualizacja");
    }

    @Test
    public void wgranieNowejWersji() throws Exception {
        GasDroid2Activity activity = polacz(sterownik);
        // the sending pace (100 ms a frame) would make the 224 pages take 22 s
        GasDroid2Activity.dranerio.komunikacja.wysylanieInterval = 1;
        otworz(activity, "FIRMWARE");
        TextView wersja = activity.findViewById(R.id.textViewWersjaFirmware);
        // The version before the upload; of the two images only the fitting one is offered, so the
        // list holds a single item.
        assertEquals("2.4.17 (2023-05-10)", wersja.getText().toString());
        ListView lista = activity.findViewById(R.id.listViewDostepneAktualizacje);
        assertEquals(1, lista.getCount());
        assertEquals("2.4.18 (2024-03-15) [MASTER]", lista.getItemAtPosition(0));

        ProgressBar postep = wgraj(activity).getDialog().findViewById(R.id.progressBarPostep);
        czekaj(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.aktualizacja_firmware_pomyslna), ShadowToast.getTextOfLatestToast());
        // every acknowledged page but the last, which ends the upload
        assertEquals(224, postep.getMax());
        assertEquals(222, postep.getProgress());
        // indexOf gives -1 for a frame never logged, hence the check that 08 05 is present before
        // comparing it with the first 04 FF.
        int skok = sterownik.odebrane.indexOf("08 05");
        assertTrue(skok >= 0 && skok < sterownik.odebrane.indexOf("04 FF"));
        byte[] plik = activity.getResources().openRawResource(R.raw.f_1240_2418_240315).readAllBytes();
        // The first 32 bytes of the raw file are not part of what the controller receives, so the
        // comparison starts at offset 32.
        assertArrayEquals(Arrays.copyOfRange(plik, 32, plik.length), sterownik.program);

        // The new version is polled for rather than asserted at once.
        czekaj(() -> wersja.getText().toString().equals("2.4.18 (2024-03-15)"));
    }

    @Test
    public void wsteczITakPrzerywajaWgrywanie() throws Exception {
        GasDroid2Activity activity = polacz(sterownik);
        // Keeps the master controller object to read its firmware and info state after the cancel.
        Sterownik program = GasDroid2Activity.dranerio.urzadzenia.sterownikMaster;
        otworz(activity, "FIRMWARE");
        sterownik.pomijane.addAll(Collections.nCopies(3, "04 FF")); // the first page waits for its acknowledgement
        Firmware_aktualizacja_dialog dialog = wgraj(activity);
        // Cancels only once at least one page has reached SterownikZastepczy.
        czekaj(() -> sterownik.stronyFirmware > 0);

        // A Back key-up on the progress dialog must open a confirmation with
        // aktualizacja_firmware_komunikat instead of closing; its positive button stops the upload
        // at once, which is checked without waiting.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog pytanie = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.aktualizacja_firmware_komunikat), shadowOf(pytanie).getMessage());
        pytanie.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(program.firmware.CZY_TRWA_AKTUALIZACJA_FIRMWARE());
        assertEquals(activity.getString(R.string.aktualizacja_firmware_przerwana), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // the pending page is dropped, the controller told to return to its program and read again
        czekaj(() -> sterownik.odebrane.contains("08 0C") && program.infoOSterowniku.CZY_DANE_ZOSTALY_WSTAWIONE()
                && program.infoOSterowniku.PROGRAM_CZY_BOOTLOADER() == 0);
        // Fewer than 224 pages arrived, so the upload did stop early, and no 04 FF is logged after
        // the 08 0C frame.
        assertTrue(sterownik.stronyFirmware < 224);
        assertTrue(sterownik.odebrane.lastIndexOf("04 FF") < sterownik.odebrane.indexOf("08 0C"));
    }
}
