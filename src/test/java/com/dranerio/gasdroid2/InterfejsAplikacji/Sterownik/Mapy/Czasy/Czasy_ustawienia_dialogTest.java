/*
 * Checks the times-map settings dialog with a service that has not been connected: its
 * clear-petrol-map button is disabled, and clicking the petrol-map checkbox stores false under
 * "mapa_benzyny".
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Czasy;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Czasy_ustawienia_dialogTest {

    @Test
    public void bezPolaczeniaKasowanieWylaczoneAUkrycieMapyZapisane() {
        // The dialog reads the shared static service, so a newly started one is set there before
        // the dialog is created.
        GasDroid2Activity.dranerio = Robolectric.buildService(Dranerio.class).create().startCommand(0, 0).get();
        Activity activity = Robolectric.setupActivity(Activity.class);
        Czasy_ustawienia_dialog dialog = new Czasy_ustawienia_dialog();
        dialog.show(activity.getFragmentManager(), "CZASY_EDYCJA");
        activity.getFragmentManager().executePendingTransactions();
        Dialog okno = dialog.getDialog();

        assertFalse(okno.findViewById(R.id.buttonKasujMapeCzasowBenzyny).isEnabled());
        ((CheckBox) okno.findViewById(R.id.checkBoxMapaBenzyna)).performClick();
        // The default of true makes this fail if nothing was written, so passing shows the click
        // stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("mapa_benzyny", true));
    }
}
