/*
 * Draws the oscilloscope: a grid and eleven traces, each holding its own vertex array and colour.
 * The traces are built with the renderer, so callers can set or clear them through putVerticesN
 * and delVerticesN at any time. The grid needs a GL context and is made in onSurfaceCreated. Every
 * frame draws the grid first and then all eleven traces in a fixed order.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Rysuje siatkę oscyloskopu i jego 11 przebiegów. Przebiegi powstają od razu, więc putVertices i
 * delVertices działają też przed utworzeniem powierzchni; siatka powstaje w wątku GL.
 */
public class Oscyloskop_GLRenderer implements GLSurfaceView.Renderer {
    Context context;
    /**
     * Null until onSurfaceCreated; GLSurfaceView calls that before any onDrawFrame, so draw finds
     * it set.
     */
    Oscyloskop_siatkaWykresu siatka;
    Oscyloskop_wykresObroty obroty = new Oscyloskop_wykresObroty();
    Oscyloskop_wykresObciazenie obciazenie = new Oscyloskop_wykresObciazenie();
    Oscyloskop_wykresCisKolektora cisKolektora = new Oscyloskop_wykresCisKolektora();
    Oscyloskop_wykresCisGazu cisGazu = new Oscyloskop_wykresCisGazu();
    Oscyloskop_wykresTempReduktora tempReduktora = new Oscyloskop_wykresTempReduktora();
    Oscyloskop_wykresTempGazu tempGazu = new Oscyloskop_wykresTempGazu();
    Oscyloskop_wykresLambda lambda = new Oscyloskop_wykresLambda();
    Oscyloskop_wykresPozGazu poziomGazu = new Oscyloskop_wykresPozGazu();
    Oscyloskop_wykresNapAkumulaotra napiecieAkumulatora = new Oscyloskop_wykresNapAkumulaotra();
    /**
     * Petrol and gas injection times are the only two traces sharing one class, each with its own
     * instance and data.
     */
    Oscyloskop_wykresOscyloskopu czasWtrBenzyny = new Oscyloskop_wykresOscyloskopu();
    Oscyloskop_wykresOscyloskopu czasWtrGazu = new Oscyloskop_wykresOscyloskopu();

    public Oscyloskop_GLRenderer(Context context) {
        this.context = context;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        // A new grid on each surface creation, so it is built again after the GL context is lost.
        siatka = new Oscyloskop_siatkaWykresu(context);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The grid comes first so every trace lies over it; among the traces, later ones cover
        // earlier ones where they cross.
        siatka.draw();
        obroty.draw();
        obciazenie.draw();
        cisKolektora.draw();
        cisGazu.draw();
        tempReduktora.draw();
        tempGazu.draw();
        lambda.draw();
        poziomGazu.draw();
        napiecieAkumulatora.draw();
        czasWtrBenzyny.draw();
        czasWtrGazu.draw();
    }

    // xyz: punkty przebiegu (x, y, z) w przestrzeni -1..1, rgba: jego kolor
    public void putVertices(float[] xyz, float[] rgba) { obroty.vertices = xyz; obroty.ustawKolor(rgba); }
    /**
     * putVertices2 to putVertices11 address the traces in onDrawFrame order, from obciazenie to
     * czasWtrGazu. The array is stored by reference, so later writes by the caller into it reach
     * the next frame.
     */
    public void putVertices2(float[] xyz, float[] rgba) { obciazenie.vertices = xyz; obciazenie.ustawKolor(rgba); }
    public void putVertices3(float[] xyz, float[] rgba) { cisKolektora.vertices = xyz; cisKolektora.ustawKolor(rgba); }
    public void putVertices4(float[] xyz, float[] rgba) { cisGazu.vertices = xyz; cisGazu.ustawKolor(rgba); }
    public void putVertices5(float[] xyz, float[] rgba) { tempReduktora.vertices = xyz; tempReduktora.ustawKolor(rgba); }
    public void putVertices6(float[] xyz, float[] rgba) { tempGazu.vertices = xyz; tempGazu.ustawKolor(rgba); }
    public void putVertices7(float[] xyz, float[] rgba) { lambda.vertices = xyz; lambda.ustawKolor(rgba); }
    public void putVertices8(float[] xyz, float[] rgba) { poziomGazu.vertices = xyz; poziomGazu.ustawKolor(rgba); }
    public void putVertices9(float[] xyz, float[] rgba) { napiecieAkumulatora.vertices = xyz; napiecieAkumulatora.ustawKolor(rgba); }
    /**
     * czasWtrBenzyny and czasWtrGazu are drawn last, on top of all other traces.
     */
    public void putVertices10(float[] xyz, float[] rgba) { czasWtrBenzyny.vertices = xyz; czasWtrBenzyny.ustawKolor(rgba); }
    public void putVertices11(float[] xyz, float[] rgba) { czasWtrGazu.vertices = xyz; czasWtrGazu.ustawKolor(rgba); }

    /**
     * Only the array is dropped; the colour set by ustawKolor stays until the next putVerticesN.
     */
    public void delVertices() { obroty.vertices = null; }
    public void delVertices2() { obciazenie.vertices = null; }
    public void delVertices3() { cisKolektora.vertices = null; }
    public void delVertices4() { cisGazu.vertices = null; }
    public void delVertices5() { tempReduktora.vertices = null; }
    public void delVertices6() { tempGazu.vertices = null; }
    public void delVertices7() { lambda.vertices = null; }
    public void delVertices8() { poziomGazu.vertices = null; }
    public void delVertices9() { napiecieAkumulatora.vertices = null; }
    public void delVertices10() { czasWtrBenzyny.vertices = null; }
    public void delVertices11() { czasWtrGazu.vertices = null; }
}
