package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempGazu;

import static com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

import java.util.Arrays;

/** The gas-temperature correction from the start: its settings from the toolbar, a point added on the chart and saved; both temperature corrections cleared from their settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrzadzeniaBluetooth.class)
public class KorektaOdTempGazuTest {

    private final SterownikZastepczy sterownik = new SterownikZastepczy();

    @After
    public void zamknij() throws Exception {
        Ekran.zamknij();
    }

    /** "Dodaj", then a touch in the middle of the chart. */
    private static void dodajPunktWSrodku(GasDroid2Activity activity) {
        // "Dodaj" only arms the chart. The touch that follows adds the point.
        activity.findViewById(R.id.button_dodajPunktKoreky_tempGaz).performClick();
        View wykres = activity.findViewById(R.id.linear_gl_obszar);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same moment and place make a tap, not a drag.
        for (int akcja : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            wykres.dispatchTouchEvent(MotionEvent.obtain(t, t, akcja, wykres.getWidth() / 2f, wykres.getHeight() / 2f, 0));
    }

    @Test
    public void ustawieniaZPaskaIPunktKorektyZapisany() throws Exception {
        GasDroid2Activity activity = polacz(sterownik);
        otworz(activity, "MAPA");
        ((TabLayout) activity.findViewById(R.id.tabLayoutMapy)).getTabAt(4).select();
        idle();
        KorektaOdTempGazu_frag korekta = (KorektaOdTempGazu_frag) activity.getSupportFragmentManager().findFragmentByTag("KOREKTA_TEMP_GAZU");

        // On the gas-temperature tab, the toolbar's edit button opens this tab's settings.
        View edycja = activity.toolbar_custom.findViewById(R.id.imageButtonEdycjaToolbar);
        assertEquals(View.VISIBLE, edycja.getVisibility());
        edycja.performClick();
        idle();
        DialogFragment ustawienia = (DialogFragment) activity.getFragmentManager().findFragmentByTag("KOREKTA_TEMP_GAZU_EDYCJA");
        assertTrue(ustawienia instanceof KorektaOdTempGazu_ustawienia_dialog && ustawienia.getDialog().isShowing());
        ustawienia.dismiss();
        idle();

        dodajPunktWSrodku(activity);
        // the middle of the chart is 33 °C with no correction; slots 0 and 7 keep the ends -30 and 100 °C (all +128)
        assertArrayEquals(new int[]{33, 0}, korekta.punktyKorekt.get(1));
        // Each of the 8 slots is two bytes, temperature + 128 and correction + 128, with 0, 0 for
        // an empty slot. Here 33 °C is 161, −30 °C is 98 and 100 °C is 228.
        byte[] zapisane = {98, (byte) 128, (byte) 161, (byte) 128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 228, (byte) 128};
        czekaj(() -> Arrays.equals(zapisane, Arrays.copyOfRange(sterownik.nastawy, 0xA0, 0xB0)));
    }

    @Test
    public void punktyBezKoncowychWypelniajaCalaTabeleKorekty() throws Exception {
        // points the controller holds from elsewhere: 0 °C at +10 and 50 °C at -10, none at -30 or 100 °C
        sterownik.nastawy[0xA0] = (byte) 128;
        sterownik.nastawy[0xA1] = (byte) 138;
        sterownik.nastawy[0xAE] = (byte) 178;
        sterownik.nastawy[0xAF] = (byte) 118;
        GasDroid2Activity activity = polacz(sterownik);
        otworz(activity, "MAPA");
        ((TabLayout) activity.findViewById(R.id.tabLayoutMapy)).getTabAt(4).select();
        idle();
        // korekty[2] is indexed by temperature + 128: 100 is −28 °C, 178 is 50 °C and 200 is 72
        // °C.
        dodajPunktWSrodku(activity);
        // below the first point its multiplier, from the last point on the last one's
        czekaj(() -> sterownik.korekty[2][100] == (byte) 138 && sterownik.korekty[2][178] == (byte) 118 && sterownik.korekty[2][200] == (byte) 118);
    }

    @Test
    public void kasowanieKorektZUstawien() throws Exception {
        GasDroid2Activity activity = polacz(sterownik);
        otworz(activity, "MAPA");
        // gas (tab 4, points at 0xA0) and reducer (tab 5, at 0x90): each settings dialog's "Kasuj korektę", then "Tak"
        for (int zakladka : new int[]{4, 5}) {
            ((TabLayout) activity.findViewById(R.id.tabLayoutMapy)).getTabAt(zakladka).select();
            idle();
            activity.toolbar_custom.findViewById(R.id.imageButtonEdycjaToolbar).performClick();
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.buttonKasujKorekte).performClick();
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // only the ends -30 and 100 °C are left, with no correction (all +128)
        byte[] skasowane = {98, (byte) 128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 228, (byte) 128};
        // Both blocks must come out the same, so clearing one correction must not skip the other.
        czekaj(() -> Arrays.equals(skasowane, Arrays.copyOfRange(sterownik.nastawy, 0xA0, 0xB0))
                && Arrays.equals(skasowane, Arrays.copyOfRange(sterownik.nastawy, 0x90, 0xA0)));
    }
}
