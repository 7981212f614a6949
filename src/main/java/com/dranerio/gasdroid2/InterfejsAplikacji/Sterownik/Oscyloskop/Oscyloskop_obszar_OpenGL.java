/*
 * Hosts the oscilloscope's OpenGL ES 2.0 surface and forwards plot data to a single
 * Oscyloskop_GLRenderer created in the constructor. Each wstawWspolrzedne… method passes a pair of
 * x and y arrays to one numbered putVertices slot on that renderer. Each usunWspolrzedne… method
 * clears the same slot through the matching delVertices call. Because the surface renders only
 * when dirty, a caller who inserts or removes data must also request a redraw to see the change.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

public class Oscyloskop_obszar_OpenGL extends GLSurfaceView implements
            SurfaceHolder.Callback {
    /**
     * Assigned once in the constructor and read by every forwarding method; it is package-private,
     * so other classes in this package can also replace it or set it to null.
     */
    Oscyloskop_GLRenderer oscyloskop_glRenderer;
    
    public Oscyloskop_obszar_OpenGL(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The client version and the config chooser must be set before setRenderer, because
        // GLSurfaceView rejects these calls once the GL thread has been started.
        setEGLContextClientVersion(2); //version 2.0
        oscyloskop_glRenderer = new Oscyloskop_GLRenderer(context);//Utworzenie obiektu renderera
        // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil; the alpha channel is what the renderer's alpha blending writes into.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(oscyloskop_glRenderer); //ustawienie renderera
        // Must follow setRenderer. With RENDERMODE_WHEN_DIRTY a frame is drawn only on
        // requestRender or a surface change, so new coordinates stay unseen until one of those
        // happens.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Slot order for all inserts: Obroty 1, Obciazenie 2, CisKolektora 3, CisGazu 4, TempReduktora
     * 5, TempGazu 6, Lambda 7, PoziomGazu 8, NapiecieAkumulatora 9, CzasWtrBenzyny 10, CzasWtrGazu
     * 11.
     */
    public void wstawWspolrzedneObroty(float[] x, float[] y) {
        // Copying the field into a local means the null check and the call use the same reference,
        // even if the field is changed between them.
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.putVertices(x, y);
        }
    }

    public void wstawWspolrzedneObciazenie(float[] x, float[] y) {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.putVertices2(x, y);
        }
    }

    public void wstawWspolrzedneCisKolektora(float[] x, float[] y) {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.putVertices3(x, y);
        }
    }

    public void wstawWspolrzedneCisGazu(float[] x, float[] y) {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.putVertices4(x, y);
        }
    }

    public void wstawWspolrzedneTempReduktora(float[] x, float[] y) {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.putVertices5(x, y);
        }
    }

    public void wstawWspolrzedneTempGazu(float[] x, float[] y) {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.putVertices6(x, y);
        }
    }

    public void wstawWspolrzedneLambda(float[] x, float[] y) {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.putVertices7(x, y);
        }
    }

    public void wstawWspolrzednePoziomGazu(float[] x, float[] y) {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.putVertices8(x, y);
        }
    }

    public void wstawWsporzedneNapiecieAkumulatora(float[] x, float[] y) {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.putVertices9(x, y);
        }
    }

    public void wstawWspolrzedneCzasWtrBenzyny(float[] x, float[] y) {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.putVertices10(x, y);
        }
    }

    public void wstawWspolrzedneCzasWtrGazu(float[] x, float[] y) {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.putVertices11(x, y);
        }
    }

    /**
     * Removal methods use the same slot numbering as the insert methods, so Obroty clears slot 1
     * and CzasWtrGazu clears slot 11.
     */
    public void usunWspolrzedneObroty() {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.delVertices();
        }
    }

    public void usunWspolrzedneObciazenie() {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.delVertices2();
        }
    }

    public void usunWspolrzedneCisKolektora() {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.delVertices3();
        }
    }

    public void usunWspolrzedneCisGazu() {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.delVertices4();
        }
    }

    public void usunWspolrzedneTempReduktora() {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.delVertices5();
        }
    }

    public void usunWspolrzedneTempGazu() {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.delVertices6();
        }
    }

    public void usunWspolrzedneLambda() {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.delVertices7();
        }
    }

    public void usunWspolrzednePoziomGazu() {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.delVertices8();
        }
    }

    public void usunWspolrzedneNapiecieAkumulatora() {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.delVertices9();
        }
    }

    public void usunWspolrzedneCzasWtrBenzyny() {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.delVertices10();
        }
    }

    public void usunWspolrzedneCzasWtrGazu() {
        Oscyloskop_GLRenderer renderer = this.oscyloskop_glRenderer;
        if (renderer != null) {
            renderer.delVertices11();
        }
    }
}
