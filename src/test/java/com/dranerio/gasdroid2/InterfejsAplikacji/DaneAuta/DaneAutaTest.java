/*
 * Checks the car-data screen against SterownikZastepczy after connecting through Ekran.polacz. The
 * first tab's rows show their values and hide the +/- buttons. The blink thread started by
 * buttonMrugaj ends once the drawer switches to the errors screen. After popping back, the
 * recreated tabs still fill the installation list and the owner tab. The test runs with the
 * Bluetooth shadow on a 1200dp-high screen, and Ekran.zamknij disconnects and closes the links
 * after it.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.DaneAuta;

import static com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran;
import com.dranerio.gasdroid2.R;
import com.dranerio.gasdroid2.stubs.ShadowUrzadzeniaBluetooth;
import com.dranerio.gasdroid2.stubs.SterownikZastepczy;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Car data (dane auta): its three tabs, also after coming back from another screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrzadzeniaBluetooth.class, qualifiers = "+h1200dp")
public class DaneAutaTest {

    @After
    public void zamknij() throws Exception {
        Ekran.zamknij();
    }

    @Test
    public void trzyZakladki() throws Exception {
        GasDroid2Activity activity = polacz(new SterownikZastepczy());
        otworz(activity, "DANE_AUTA");
        View ekran = activity.findViewById(R.id.viewPagerDaneAuta);
        assertEquals("Volvo V40", ((TextView) wWierszu(ekran, "Marka i model pojazdu", R.id.textViewWartoscPozycji)).getText());
        assertEquals(View.GONE, wWierszu(ekran, "Marka i model pojazdu", R.id.imageButtonPlus).getVisibility()); // rows with no +/-

        activity.findViewById(R.id.buttonMrugaj).performClick();
        // Takes the blink thread's reference while the car-data fragment is still under its tag,
        // so that thread's end can be checked after the screen has been replaced.
        Thread mruganie = ((DaneAuta_glowny_frag) activity.getSupportFragmentManager().findFragmentByTag("DANE_AUTA")).mrugajThread;

        // to the errors through the drawer and back: the tabs' views are made again
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.bledy_drmenu, 0);
        // Runs the pending fragment transaction so the errors screen has actually replaced car
        // data before the blink thread is awaited for at most 2 s.
        idle();
        mruganie.join(2000);
        assertFalse(mruganie.isAlive()); // the blinking stopped with the screen's view
        // Popping the errors screen creates the car-data tabs again, so the pager and tab layout
        // are looked up afresh instead of reusing the earlier ekran view.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();
        View widok = activity.findViewById(R.id.viewPagerDaneAuta);
        TabLayout zakladki = activity.findViewById(R.id.tabLayoutDaneAuta);
        zakladki.getTabAt(1).select();
        idle();
        // Selecting tab 1 and idling lets the pager build that page; 7 is the item count the list
        // has with SterownikZastepczy's data.
        assertEquals(7, ((ListView) activity.findViewById(R.id.listViewMenuInfoOInstalacji)).getCount());
        assertNotNull(tekst(widok, "KME, Silver"));

        zakladki.getTabAt(2).select();
        idle();
        wWierszu(widok, "Jan Kowalski", R.id.imageButtonEdycja).performClick(); // its row buttons do nothing
        assertNotNull(tekst(widok, "jan.kowalski@poczta.example"));
    }
}
