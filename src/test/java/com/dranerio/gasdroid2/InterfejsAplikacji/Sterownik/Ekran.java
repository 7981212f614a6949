package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.R;
import com.dranerio.gasdroid2.stubs.Start;
import com.dranerio.gasdroid2.stubs.SterownikZastepczy;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** A user's steps on the screens: connecting from the drawer, opening a screen, finding a view by its text. */
public class Ekran {

    /**
     * Runs the tasks queued on the main looper so far. Dialogs, fragment changes and posted UI
     * updates in these tests happen only once this is called.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run until the condition holds (15 s at most). */
    public static void czekaj(Callable<Boolean> warunek) throws Exception {
        long koniec = System.currentTimeMillis() + 15000;
        while (!warunek.call()) {
            // The limit is checked before each idle, so a condition that never holds fails with
            // "timed out" about 15 s after the call.
            assertTrue("timed out", System.currentTimeMillis() < koniec);
            idle();
            // The link threads answer off the main thread, so this pause gives them time to reply
            // before the next poll.
            Thread.sleep(20);
        }
        // Runs whatever the last state change posted, so the caller sees a settled screen.
        idle();
    }

    /** Starts the program, connects over OptoTECH as the drawer's "Połącz" does and waits for the settings. */
    public static GasDroid2Activity polacz(SterownikZastepczy sterownik) throws Exception {
        GasDroid2Activity activity = Start.uruchom(sterownik).get();
        idle();
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.polacz_drmenu, 0);
        idle();
        AlertDialog wybor = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the connection list is OptoTECH, as the method comment says. The positive
        // button confirms the pick.
        wybor.getListView().performItemClick(null, 1, 1);
        wybor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The settings must be downloaded before any screen is used, because the screens read
        // them.
        czekaj(() -> GasDroid2Activity.dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE());
        return activity;
    }

    /**
     * Disconnects as the drawer's "Rozłącz" does (else the program's link threads outlive the test
     * and may take the next test's cable), then closes the stand-in's links.
     */
    public static void zamknij() throws Exception {
        GasDroid2Activity.dranerio.komunikacja.rozlacz();
        Start.zamknij();
    }

    /** Opens a screen with its home-screen button (tag). */
    public static void otworz(GasDroid2Activity activity, String tag) {
        activity.findViewById(R.id.layout).findViewWithTag(tag).performClick();
        idle();
    }

    /** The shown TextView whose whole text is the given one, or null. */
    public static TextView tekst(View ekran, String tekst) {
        ArrayList<View> znalezione = new ArrayList<>();
        ekran.findViewsWithText(znalezione, tekst, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText with FIND_VIEWS_WITH_TEXT also matches on part of the text and ignores
        // case, so the exact comparison is needed. Hidden views are skipped.
        for (View v : znalezione) if (v.isShown() && ((TextView) v).getText().toString().equals(tekst)) return (TextView) v;
        return null;
    }

    /** A view of the list row named by its text, e.g. its value or a button. */
    public static <T extends View> T wWierszu(View ekran, String nazwa, int id) {
        // The label must be shown, or tekst returns null. The row is taken as the label's nearest
        // ancestor that contains a view with the id.
        ViewGroup wiersz = (ViewGroup) tekst(ekran, nazwa).getParent();
        while (wiersz.findViewById(id) == null) wiersz = (ViewGroup) wiersz.getParent();
        return wiersz.findViewById(id);
    }
}
