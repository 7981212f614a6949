package com.dranerio.gasdroid2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dranerio.gasdroid2.stubs.ShadowUrzadzeniaBluetooth;
import com.dranerio.gasdroid2.stubs.Start;
import com.dranerio.gasdroid2.stubs.SterownikZastepczy;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The program as the launcher starts it: toolbar, drawer, home screen, service bound; each drawer screen opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrzadzeniaBluetooth.class)
public class GasDroid2ActivityTest {

    @After
    public void zamknij() throws Exception {
        // Shuts down whatever Start brought up, so the next test does not find the service or its
        // link still running.
        Start.zamknij();
    }

    @Test
    public void startsAndOpensEachDrawerScreen() throws Exception {
        GasDroid2Activity activity = Start.uruchom(new SterownikZastepczy()).get();
        // Drains the main looper so posted work, such as fragment transactions and the service
        // binding, has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(GasDroid2Activity.dranerio.komunikacja);
        assertTrue(activity.findViewById(R.id.toolBar) instanceof Toolbar);
        assertTrue(activity.findViewById(R.id.drawer) instanceof DrawerLayout);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GLOWNE_MENU").isVisible());

        NavigationView menu = activity.findViewById(R.id.navigation_view);
        // This array and tagi are paired by index: item i must show the fragment tagged tagi[i].
        // The last pair goes back to the home screen, so both arrays must stay the same length and
        // order.
        int[] pozycje = {R.id.param_biezace_drmenu, R.id.oscyloskop_drmenu, R.id.ust_sterownika_drmenu,
                R.id.kalibracja_drmenu, R.id.mapa_drmenu, R.id.bledy_drmenu, R.id.centralka_drmenu,
                R.id.firmaware_drmenu, R.id.mapa_warsztatow_drmenu, R.id.ust_programu_drmenu, R.id.menu_glowne_drmenu};
        String[] tagi = {"PARAMETRY_BIEZACE", "OSCYLOSKOP", "USTAWIENIA_STEROWNIKA", "KALIBRACJA", "MAPA", "BLEDY",
                "CENTRALKA", "FIRMWARE", "MAPA_WARSZTATOW", "USTAWIENIA_PROGRAMU", "GLOWNE_MENU"};
        for (int i = 0; i < pozycje.length; i++) {
            // Flags 0 run the item's normal selection handling, as a tap in the drawer would.
            menu.getMenu().performIdentifierAction(pozycje[i], 0);
            shadowOf(Looper.getMainLooper()).idle();
            // The tag is the failure message, so a failing screen is named. A missing fragment
            // ends the test with an exception instead.
            assertTrue(tagi[i], activity.getSupportFragmentManager().findFragmentByTag(tagi[i]).isVisible());
        }
    }
}
