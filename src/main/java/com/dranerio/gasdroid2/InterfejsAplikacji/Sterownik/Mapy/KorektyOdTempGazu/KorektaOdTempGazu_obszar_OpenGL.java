/*
 * Surface view for the gas temperature correction chart: it builds its own
 * KorektaOdTempGazu_GLRenderer on an OpenGL ES 2.0 context and draws only on request.
 * requestRender first passes points and selection to the renderer, and requestTouchRender first
 * lets it turn the touch into values. Both then ask for one frame.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempGazu;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import java.util.ArrayList;

/**
 * Widok GL korekty od temperatury gazu; rysuje tylko na żądanie.
 */
public class KorektaOdTempGazu_obszar_OpenGL extends GLSurfaceView implements SurfaceHolder.Callback {
    KorektaOdTempGazu_GLRenderer korektaOdTempGazu_glRenderer;

    public KorektaOdTempGazu_obszar_OpenGL(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        korektaOdTempGazu_glRenderer = new KorektaOdTempGazu_GLRenderer(context);
        // RGBA 8 bits each, 16-bit depth, no stencil; GLSurfaceView accepts this and the client
        // version only before setRenderer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(korektaOdTempGazu_glRenderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void requestRender(ArrayList<int[]> punkty, int zaznaczony) {
        korektaOdTempGazu_glRenderer.setData(punkty, zaznaczony);
        super.requestRender();
    }

    /**
     * Zwraca stan dotyku renderera (nie kopię), opisany przy KorektaOdTempGazu_GLRenderer.punktDotyku.
     */
    public int[] requestTouchRender(KorektaOdTempGazu_GLRenderer.ParametryDotyku parametryDotyku) {
        int[] punktDotyku = korektaOdTempGazu_glRenderer.dotyk(parametryDotyku);
        super.requestRender();
        return punktDotyku;
    }
}
