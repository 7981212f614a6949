/*
 * Checks touch handling on the gas-temperature correction chart. A touch on empty space hits no
 * point, and a touch on the middle of three points selects it. Dragging with SUWANIE set to 1 then
 * gives that point the temperature and correction under the finger.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempGazu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KorektaOdTempGazu_GLRendererTest {

    @Test
    public void dotykTrafiaPunktAPrzesuniecieDajeNowaTemperatureIKorekte() {
        KorektaOdTempGazu_obszar_OpenGL obszar = new KorektaOdTempGazu_obszar_OpenGL(RuntimeEnvironment.getApplication(), null);
        obszar.requestRender(new ArrayList<>(Arrays.asList(new int[]{-30, 0}, new int[]{20, 32}, new int[]{100, 0})), -1);
        KorektaOdTempGazu_GLRenderer.ParametryDotyku dotyk = new KorektaOdTempGazu_GLRenderer.ParametryDotyku();
        dotyk.SZEROKOSC(1300);
        dotyk.WYSOKOSC(1000);
        // puste miejsce wykresu (40 °C, -32)
        dotyk.KONIECX(712.5f);
        dotyk.KONIECY(725f);
        dotyk.SUWANIE(0);
        // Index 8 of the result holds the touched point's position in the list given to
        // requestRender, or -1 when nothing is hit.
        assertEquals(-1, obszar.requestTouchRender(dotyk)[8]);
        // punkt {20, 32}: x = -0.9 + 50 * 1.85 / 130, y = 32 * 0.78125 * 1.8 / 100
        dotyk.KONIECX(527.5f);
        dotyk.KONIECY(275f);
        int[] punkt = obszar.requestTouchRender(dotyk);
        // 1 is the position of {20, 32} in the three-point list.
        assertEquals(1, punkt[8]);
        assertEquals(2, punkt[9]);
        dotyk.KONIECX(712.5f);
        dotyk.KONIECY(725f);
        dotyk.SUWANIE(1);
        punkt = obszar.requestTouchRender(dotyk);
        assertEquals(1, punkt[5]);
        assertEquals(1, punkt[8]);
        // The drag ends at the empty spot tried first, so the moved point takes its 40 °C and -32,
        // read from indices 2 and 3.
        assertEquals(40, punkt[2]);
        assertEquals(-32, punkt[3]);
    }
}
