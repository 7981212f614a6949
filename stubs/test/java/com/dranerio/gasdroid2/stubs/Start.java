package com.dranerio.gasdroid2.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.GasDroid2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Android host: starts the program as the launcher does, under Robolectric, with the
 * stand-in controller reachable over Bluetooth, OptoTECH and TECHConnect and the workshop list on a
 * stand-in server, and saves a picture of the screen. Run with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUrzadzeniaBluetooth.class, qualifiers = "+w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static final String NAZWA_BT = "TECH-BT", MAC_BT = "00:11:22:33:44:55";
    private static final List<AutoCloseable> LACZA = new ArrayList<>();
    /** The stand-in server of the workshop list, from the last start. */
    public static SerwerWarsztatow warsztaty;

    /** The host's part: the controller on the three links, the workshop server, the Dranerio service to bind, the MAIN activity. */
    public static ActivityController<GasDroid2Activity> uruchom(SterownikZastepczy sterownik) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LACZA.add(LaczaZastepcze.bluetooth(sterownik, NAZWA_BT, MAC_BT));
        LACZA.add(LaczaZastepcze.optoTech(sterownik, "FT000001"));
        LACZA.add(LaczaZastepcze.techConnect(sterownik));
        LACZA.add(warsztaty = new SerwerWarsztatow());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("adres_warsztatow", warsztaty.adres()).commit();
        ServiceController<Dranerio> serwis = Robolectric.buildService(Dranerio.class).create();
        serwis.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Dranerio.class), serwis.get().onBind(null));
        return Robolectric.buildActivity(GasDroid2Activity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    }

    /** Closes the links of the last start, so that the next one (or another test) can open its own. */
    public static void zamknij() throws Exception {
        for (AutoCloseable lacze : LACZA) lacze.close();
        LACZA.clear();
    }

    /** Draws the window as it stands into a PNG under target/ and returns its path. */
    public static String obraz(GasDroid2Activity activity, String nazwa) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View okno = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(okno.getWidth(), okno.getHeight(), Bitmap.Config.ARGB_8888);
        okno.draw(new Canvas(bitmap));
        File plik = new File("target", nazwa + ".png");
        try (OutputStream out = new FileOutputStream(plik)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return plik.getAbsolutePath();
    }

    @Test
    public void start() throws Exception {
        System.out.println("Ekran: " + obraz(uruchom(new SterownikZastepczy()).get(), "start"));
    }
}
