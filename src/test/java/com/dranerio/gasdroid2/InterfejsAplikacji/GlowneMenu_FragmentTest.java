/*
 * Drives the main menu with a real Dranerio service: uruchom builds and starts it, registers its
 * binder with the shadow application, then sets up GasDroid2Activity. The tests open each screen
 * by its tagged button, check the fragment under that tag is visible and pop back to GLOWNE_MENU.
 * They check that map tab 3 shows KOREKTA_OBROTY without MAPA2D and that it leaves together with
 * the maps. They also feed a raw frame into the master controller's live parameters and look for
 * each formatted value exactly once, and check that program settings write their choices to the
 * default shared preferences.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GlowneMenu_FragmentTest {

    Dranerio dranerio;
    GasDroid2Activity activity;
    FragmentManager fm;

    @Before
    public void uruchom() {
        // The service is built first so its onBind binder can be registered for the Dranerio
        // component before the activity is set up and binds to it.
        dranerio = Robolectric.buildService(Dranerio.class).create().startCommand(0, 0).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), Dranerio.class), dranerio.onBind(new Intent()));
        activity = Robolectric.buildActivity(GasDroid2Activity.class).setup().get();
        fm = activity.getSupportFragmentManager();
    }

    /**
     * Both helpers idle the main looper after acting, so the fragment transaction has run before
     * the test asserts on the manager.
     */
    private void otworz(String tag) {
        activity.findViewById(R.id.layout).findViewWithTag(tag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void wroc() {
        fm.popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void kazdyPrzyciskOtwieraSwojEkran() {
        // Each tag is both the home-screen button's view tag and the tag its fragment is added
        // under; a tag with no matching button makes findViewWithTag return null and the click
        // throw.
        for (String tag : new String[]{"PARAMETRY_BIEZACE", "OSCYLOSKOP", "USTAWIENIA_STEROWNIKA", "KALIBRACJA", "MAPA", "BLEDY",
                "CENTRALKA", "FIRMWARE", "DANE_AUTA", "OBD", "USTAWIENIA_KOMUNIKACJI", "MAPA_WARSZTATOW", "USTAWIENIA_PROGRAMU"}) {
            otworz(tag);
            assertTrue(tag, fm.findFragmentByTag(tag).isVisible());
            wroc();
            assertTrue(fm.findFragmentByTag("GLOWNE_MENU").isVisible());
        }
    }

    @Test
    public void korektaWybranaWMapachJestPodSwoimTagiemIZnikaZMapami() {
        otworz("MAPA");
        ((TabLayout) activity.findViewById(R.id.tabLayoutMapy)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 3 must put KOREKTA_OBROTY on screen with no MAPA2D fragment left in the manager.
        assertTrue(fm.findFragmentByTag("KOREKTA_OBROTY").isVisible());
        assertNull(fm.findFragmentByTag("MAPA2D"));
        wroc();
        // Popping the maps screen must remove the correction fragment as well, not leave it behind
        // in the manager.
        assertNull(fm.findFragmentByTag("KOREKTA_OBROTY"));
    }

    @Test
    public void parametryBiezacePokazujaRamkeZJednostkami() {
        otworz("PARAMETRY_BIEZACE");
        // Information block of 11 bytes, 24 converter bytes, no injector block.
        byte[] ramka = new byte[45];
        ramka[7] = 11;
        ramka[8] = 3;        // GAZ
        ramka[12] = 85;      // 850 obr/min
        ramka[19] = 24;
        ramka[30] = (byte) 148; // reducer 20 °C
        // The frame goes straight into the master controller's parameters, bypassing the link; the
        // idle then runs whatever the screen has posted to the main looper.
        dranerio.urzadzenia.sterownikMaster.parametryBiezace.wstawDane(ramka);
        shadowOf(Looper.getMainLooper()).idle();

        View ekran = fm.findFragmentByTag("PARAMETRY_BIEZACE").getView();
        for (String tekst : new String[]{"850 obr/min", "20 °C", "Gaz"}) {
            ArrayList<View> znalezione = new ArrayList<>();
            ekran.findViewsWithText(znalezione, tekst, View.FIND_VIEWS_WITH_TEXT);
            // findViewsWithText matches case-insensitive containment, so views whose text only
            // contains the value are dropped and exactly one exact match must remain.
            znalezione.removeIf(v -> !((TextView) v).getText().toString().equals(tekst));
            assertEquals(tekst, 1, znalezione.size());
        }
    }

    @Test
    public void ustawieniaProgramuZapisujaToCzytaAktywnosc() {
        otworz("USTAWIENIA_PROGRAMU");
        activity.findViewById(R.id.layout).findViewWithTag("en").performClick();
        // One click on the auto-off checkbox must store false under auto_wylaczanie_bluetooth and
        // disable the checkbox that depends on it.
        activity.findViewById(R.id.checkBoxAutoWylaczanieBluetooth).performClick();

        SharedPreferences ustawienia = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("en", ustawienia.getString("jezyk_aplikacji", "auto"));
        assertFalse(ustawienia.getBoolean("auto_wylaczanie_bluetooth", true));
        assertFalse(activity.findViewById(R.id.checkBoxWylaczBtJesliGasdroidWlaczyl).isEnabled());
    }
}
