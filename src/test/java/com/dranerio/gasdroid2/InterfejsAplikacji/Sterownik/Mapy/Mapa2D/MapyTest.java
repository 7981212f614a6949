package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Mapa2D;

import static com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Mapy;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Czasy.Czasy_wykres;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Slupki.Slupki_wykres;
import com.dranerio.gasdroid2.R;
import com.dranerio.gasdroid2.stubs.ShadowUrzadzeniaBluetooth;
import com.dranerio.gasdroid2.stubs.SterownikZastepczy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The maps from the start: the 2D map filled from the controller while the engine runs, its mixture, idle and clear controls. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrzadzeniaBluetooth.class)
public class MapyTest {

    private final SterownikZastepczy sterownik = new SterownikZastepczy();

    /**
     * Runs after each test, failed ones included, so the screen is closed either way.
     */
    @After
    public void zamknij() throws Exception {
        Ekran.zamknij();
    }

    /**
     * Counts the non-zero cells, a zero time being an empty field; after clearing, a count of 1
     * means only the engine's own cell was filled again.
     */
    private static int pola(int[][] mapa) {
        int ile = 0;
        for (int[] wiersz : mapa) for (int czas : wiersz) if (czas != 0) ile++;
        return ile;
    }

    @Test
    public void mapa2DSkladMieszankiWolneObrotyIKasowanieMapy() throws Exception {
        GasDroid2Activity activity = polacz(sterownik);
        otworz(activity, "MAPA");
        Mapa2D_GLRenderer mapa = ((Mapa2D_frag) activity.getSupportFragmentManager().findFragmentByTag("MAPA2D")).wykres2D.mapa2D_glRenderer;
        // the whole maps, and the engine's cell (850 rpm, 22 %: row 3, field 5) from the live parameters: 3.2 ms on gas
        czekaj(() -> mapa.mapaGazu != null && mapa.mapaGazu[3][5] == 32 && mapa.mapaGazu[10][10] == 48 && mapa.mapaBenzyny[10][10] == 40);

        View plus = activity.findViewById(R.id.imageButtonPlus_skladMieszanki);
        assertTrue(plus.isEnabled());
        plus.performClick();
        activity.findViewById(R.id.imageButtonPlus_wolneObroty).performClick();
        // 129 is cast to byte because the array stores it as -127; an int 129 would never equal a
        // byte element.
        czekaj(() -> sterownik.nastawy[0x40] == 101 && sterownik.nastawy[0x2F] == (byte) 129);

        activity.findViewById(R.id.buttonKasujMapeCzasowGazu).performClick();
        // Lets the confirmation dialog appear before it is fetched as the latest one.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the gas map is empty but for the cell the running engine fills again
        czekaj(() -> pola(mapa.mapaGazu) == 1 && mapa.mapaGazu[3][5] == 32);
        assertEquals(40, mapa.mapaBenzyny[10][10]);
        assertEquals(0, sterownik.mapaGazu[10 * 25 + 10]);
    }

    @Test
    public void czasyISlupkiRysujaMapyZeSterownika() throws Exception {
        GasDroid2Activity activity = polacz(sterownik);
        otworz(activity, "MAPA");
        Mapa2D_GLRenderer mapa = ((Mapa2D_frag) activity.getSupportFragmentManager().findFragmentByTag("MAPA2D")).wykres2D.mapa2D_glRenderer;
        // Waits until the maps have been read before drawing from the parsed maps held in
        // parametryBiezace.
        czekaj(() -> mapa.mapaGazu != null && mapa.mapaGazu[10][10] == 48);
        // the stand-in's times (2.0 to 7.5 ms) fill the collection indicator's buckets 2 to 7 only
        Mapy mapy = GasDroid2Activity.dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY;
        // The times chart takes petrol then gas, the bars chart gas then petrol. The test asserts
        // nothing, so it passes as long as neither draw throws.
        new Czasy_wykres(activity).draw(mapy.MAPA_CZASOW_WTR_NA_BENZYNIE(), mapy.MAPA_CZASOW_WTR_NA_GAZIE(), 0.12f, 0.065f, false, false);
        new Slupki_wykres(activity).draw(mapy.MAPA_CZASOW_WTR_NA_GAZIE(), mapy.MAPA_CZASOW_WTR_NA_BENZYNIE(), 0.12f, 0.065f, false, false);
    }
}
