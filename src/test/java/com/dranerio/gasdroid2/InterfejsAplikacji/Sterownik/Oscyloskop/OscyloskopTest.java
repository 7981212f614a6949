package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import static com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Ekran.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.drawerlayout.widget.DrawerLayout;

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

import java.time.Duration;

/** The oscilloscope from the start: signals and density chosen in its side drawer, live values drawn. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrzadzeniaBluetooth.class)
public class OscyloskopTest {

    /**
     * A new instance is made for every test, so the preset petrol time applies only here.
     */
    private final SterownikZastepczy sterownik = new SterownikZastepczy();

    @After
    public void zamknij() throws Exception {
        Ekran.zamknij();
    }

    @Test
    public void przebiegiIZageszczenieZSzufladyAWartosciZeSterownika() throws Exception {
        // 4000 is the value the frame check below reads as 4 ms of petrol injection time.
        sterownik.czasBenzyny = 4000;
        GasDroid2Activity activity = polacz(sterownik);
        otworz(activity, "OSCYLOSKOP");
        Oscyloskop_glowny_frag oscyloskop = (Oscyloskop_glowny_frag) activity.getSupportFragmentManager().findFragmentByTag("OSCYLOSKOP");
        Oscyloskop_GLRenderer renderer = oscyloskop.oscyloskop_obszar_openGL.oscyloskop_glRenderer;
        SharedPreferences ustawienia = PreferenceManager.getDefaultSharedPreferences(activity);

        activity.toolbar_custom.findViewById(R.id.imageButtonEdycjaToolbar).performClick();
        // the drawer slides in over the screen's frames, which Robolectric doesn't draw: step them
        DrawerLayout szuflada = activity.findViewById(R.id.drawerLayout_oscyloskop);
        // At most 50 steps of 20 ms, one second in all. computeScroll moves the drawer's scroller
        // on, because no frame is drawn that would do it.
        for (int i = 0; i < 50 && !szuflada.isDrawerOpen(Gravity.RIGHT); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            szuflada.computeScroll();
        }
        assertTrue(szuflada.isDrawerOpen(Gravity.RIGHT));

        // the user drags the density bar to its start
        SeekBar zageszczenie = activity.findViewById(R.id.seekBarZageszczenieWykresu);
        // All three events share one timestamp. An x of 0 puts the touch at the bar's left end,
        // and mid-height keeps it on the bar, so the progress goes to 0.
        long t = SystemClock.uptimeMillis();
        for (int akcja : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            zageszczenie.dispatchTouchEvent(MotionEvent.obtain(t, t, akcja, 0, zageszczenie.getHeight() / 2f, 0));
        assertEquals(0, zageszczenie.getProgress());
        // The 150 is returned only if the key is missing, so reading 0 shows that the drag was
        // stored.
        assertEquals(0, ustawienia.getInt("zageszczenie_wykresu", 150));
        // Turns engine speed off and petrol time on. Both are stored at once, as the next two
        // asserts show.
        activity.findViewById(R.id.switch_obroty).performClick();
        activity.findViewById(R.id.switch_czas_wtr_benzyny).performClick();
        assertFalse(ustawienia.getBoolean("wykres_obroty", true));
        assertTrue(ustawienia.getBoolean("wykres_czas_benzyny", false));

        // a frame drawn with both: points 1/50 apart, no engine speed; 4 ms of petrol time at 4 * 2/100 of the
        // lowest of the nine bands (each 2/9 less a 2 % margin); a frame computed as the switches changed may come first
        czekaj(() -> {
            // Vertices are x,y,z triples, so punkty[3] - punkty[0] is the x step and the
            // second-to-last entry is the last y. Expected last y: -1 + 0.08 * 2/9 * 0.98 ≈
            // -0.98258.
            float[] punkty = renderer.czasWtrBenzyny.vertices;
            return renderer.obroty.vertices == null && punkty != null && Math.abs(punkty[3] - punkty[0] - 0.02f) < 1e-4f
                    && Math.abs(punkty[punkty.length - 2] - (-1f + 0.08f * 2 / 9 * 0.98f)) < 1e-5f;
        });
    }
}
