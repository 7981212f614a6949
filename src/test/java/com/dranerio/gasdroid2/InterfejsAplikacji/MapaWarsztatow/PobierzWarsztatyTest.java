/*
 * Opens the workshop map from a Start-launched activity, with ShadowMapView recording markers and
 * the my-location flag, and checks how MapaWarsztatow in the Dranerio service fetches and caches
 * workshops. The server rows in Start.warsztaty are compared field by field with the cached maps
 * keyed by SerwerWarsztatow.POLA, and with each marker's title, snippet and position. A workshop
 * with empty coordinates gets no marker, a closed server gives an error toast and no cache, and
 * under cs-rCZ the list comes from a raw resource. The download runs off the main thread, so each
 * test polls through czekaj before asserting.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.MapaWarsztatow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dranerio.gasdroid2.DRANERIO.MapaWarsztatow.MapaWarsztatow;
import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.R;
import com.dranerio.gasdroid2.stubs.SerwerWarsztatow;
import com.dranerio.gasdroid2.stubs.ShadowMapView;
import com.dranerio.gasdroid2.stubs.ShadowUrzadzeniaBluetooth;
import com.dranerio.gasdroid2.stubs.Start;
import com.dranerio.gasdroid2.stubs.SterownikZastepczy;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The workshop map opened from the main menu: the list from the server (or, in Czechia, the raw file), cached in Dranerio. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowUrzadzeniaBluetooth.class, ShadowMapView.class})
public class PobierzWarsztatyTest {

    GasDroid2Activity activity;

    @After
    public void zamknij() throws Exception {
        Start.zamknij();
    }

    /** Opens the workshop map from the main menu; the stand-in hands the screen its map. */
    private ShadowMapView otworzMape() {
        // The click goes through the main menu's button; idling runs the fragment transaction so
        // mapView exists before its shadow is extracted.
        activity.findViewById(R.id.imageButtonMapaWarsztatow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Shadow.extract(activity.findViewById(R.id.mapView));
    }

    /** Lets the download and the main thread run until the condition holds (at most 5 s). */
    private static void czekaj(BooleanSupplier warunek) throws Exception {
        // 500 rounds of 10 ms give the 5 s bound; unlike Ekran.czekaj, running out does not fail,
        // so the asserts that follow report what was missing.
        for (int i = 0; i < 500 && !warunek.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pobieraZSerweraZapamietujeIWstawiaZnaczniki() throws Exception {
        activity = Start.uruchom(new SterownikZastepczy()).get();
        // Start grants the location; here the user has not yet: the map asks, the user allows it
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowMapView mapa = otworzMape();
        // The map must ask for fine location only; the shadow just records the request, so the
        // test grants it and calls onRequestPermissionsResult itself with that request code.
        ShadowActivity.PermissionsRequest pytanie = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, pytanie.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(pytanie.requestCode, pytanie.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(mapa.mojaLokalizacja);

        List<String[]> warsztaty = Start.warsztaty.warsztaty;
        // Waits for one marker per server workshop and for the latest dialog to be closed.
        czekaj(() -> mapa.znaczniki.size() == warsztaty.size() && !ShadowDialog.getLatestDialog().isShowing());
        MapaWarsztatow mapaWarsztatow = GasDroid2Activity.dranerio.mapaWarsztatow;
        assertTrue(mapaWarsztatow.CZY_POBRANO_MAPE_WARSZTATOW());
        assertEquals(warsztaty.size(), mapaWarsztatow.LISTA_WARSZTATOW().size());
        for (int i = 0; i < warsztaty.size(); i++) {
            String[] w = warsztaty.get(i);
            // Field p of a server row is stored under POLA[p], so the cached map's keys follow the
            // server's column order.
            for (int p = 0; p < w.length; p++)
                assertEquals(w[p], mapaWarsztatow.LISTA_WARSZTATOW().get(i).get(SerwerWarsztatow.POLA[p]));
            MarkerOptions znacznik = mapa.znaczniki.get(i);
            assertEquals(w[0], znacznik.getTitle());
            // The snippet is newline, field 3, newline, fields 1 and 2 joined by a space, newline,
            // field 4; fields 5 and 6 parse as latitude and longitude and must match exactly.
            assertEquals("\n" + w[3] + "\n" + w[1] + " " + w[2] + "\n" + w[4], znacznik.getSnippet());
            assertEquals(Double.parseDouble(w[5]), znacznik.getPosition().latitude, 0);
            assertEquals(Double.parseDouble(w[6]), znacznik.getPosition().longitude, 0);
        }
    }

    @Test
    public void warsztatBezWspolrzednychPominietyReszteWstawia() throws Exception {
        activity = Start.uruchom(new SterownikZastepczy()).get();
        // The row inserted at index 1 has empty latitude and longitude, so the list has one row
        // more than the markers.
        Start.warsztaty.warsztaty.add(1, new String[]{"Gaz-Serwis Zieliński", "60-101", "Poznań", "ul. Głogowska 7", "+48 61 865 40 12", "", ""});
        ShadowMapView mapa = otworzMape();
        czekaj(() -> mapa.znaczniki.size() == 3 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, mapa.znaczniki.size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the row at list index 1 skipped, marker 2 holds the row now at list index 3,
        // showing later rows are still placed.
        assertEquals("Gaz-Tech Wiśniewski", mapa.znaczniki.get(2).getTitle());
    }

    @Test
    public void bezSerweraBladPobierania() throws Exception {
        activity = Start.uruchom(new SterownikZastepczy()).get();
        // Closing the server before the map opens makes the download fail.
        Start.warsztaty.close();
        otworzMape();
        czekaj(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.blad_pobierania_warsztatow), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the failure nothing is cached, so the downloaded flag stays false.
        assertFalse(GasDroid2Activity.dranerio.mapaWarsztatow.CZY_POBRANO_MAPE_WARSZTATOW());
    }

    @Test
    @Config(qualifiers = "cs-rCZ")
    public void wCzechachWarsztatyZPlikuRaw() throws Exception {
        activity = Start.uruchom(new SterownikZastepczy()).get();
        otworzMape();
        MapaWarsztatow mapaWarsztatow = GasDroid2Activity.dranerio.mapaWarsztatow;
        // No markers are counted here; the wait is on MapaWarsztatow's downloaded flag and the
        // closed dialog.
        czekaj(() -> mapaWarsztatow.CZY_POBRANO_MAPE_WARSZTATOW() && !ShadowDialog.getLatestDialog().isShowing());
        List<HashMap<String, String>> lista = mapaWarsztatow.LISTA_WARSZTATOW();
        // The raw resource read under cs-rCZ yields 6 rows; the second is checked by its name,
        // latitude and web fields.
        assertEquals(6, lista.size());
        HashMap<String, String> brno = lista.get(1);
        assertEquals("LPG Servis Brno", brno.get("nazwa"));
        assertEquals("49.1938", brno.get("lat"));
        assertEquals("www.lpgservis-brno.example", brno.get("www"));
    }
}
