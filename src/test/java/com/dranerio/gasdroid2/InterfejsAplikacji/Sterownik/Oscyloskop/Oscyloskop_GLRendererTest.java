package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The GL area is built straight from the application context with no attributes, so no activity is
 * needed.
 */
@RunWith(RobolectricTestRunner.class)
public class Oscyloskop_GLRendererTest {

    @Test
    public void wspolrzednePrzebieguTrafiajaDoJegoWykresuWRendererze() {
        Oscyloskop_obszar_OpenGL obszar = new Oscyloskop_obszar_OpenGL(RuntimeEnvironment.getApplication(), null);
        // Two points given as x,y,z each.
        float[] xyz = {-1f, 0.2f, 0f, -0.995f, 0.3f, 0f};
        obszar.wstawWspolrzedneCzasWtrGazu(xyz, new float[]{0f, 0f, 1f, 1f});
        // The same array reaches the gas-time graph, and the petrol graph is left unset.
        assertSame(xyz, obszar.oscyloskop_glRenderer.czasWtrGazu.vertices);
        assertNull(obszar.oscyloskop_glRenderer.czasWtrBenzyny.vertices);
        obszar.usunWspolrzedneCzasWtrGazu();
        assertNull(obszar.oscyloskop_glRenderer.czasWtrGazu.vertices);
    }
}
