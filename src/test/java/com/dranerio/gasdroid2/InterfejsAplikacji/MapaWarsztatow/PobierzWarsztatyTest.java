package com.dranerio.gasdroid2.InterfejsAplikacji.MapaWarsztatow;

import static org.junit.Assert.assertEquals;

import com.dranerio.gasdroid2.GasDroid2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "cs-rCZ")
public class PobierzWarsztatyTest {

    @Test
    public void wCzechachWarsztatyZPlikuRaw() {
        PobierzWarsztaty pobierzWarsztaty = new PobierzWarsztaty(Robolectric.buildActivity(GasDroid2Activity.class).get());
        pobierzWarsztaty.doInBackground();
        assertEquals(6, pobierzWarsztaty.exampleList.size());
        HashMap<String, String> brno = pobierzWarsztaty.exampleList.get(1);
        assertEquals("LPG Servis Brno", brno.get("nazwa"));
        assertEquals("49.1938", brno.get("lat"));
        assertEquals("www.lpgservis-brno.example", brno.get("www"));
    }
}
