/*
 * Surface view for the reducer temperature correction chart, built like the gas one: an OpenGL ES
 * 2.0 view with its own KorektaOdTempReduktora_GLRenderer that draws only when a frame is
 * requested. Data and touches reach the renderer before each request, so the frame that follows
 * shows them.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempReduktora;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import java.util.ArrayList;

/**
 * Widok GL korekty od temperatury reduktora; rysuje tylko na żądanie.
 */
public class KorektaOdTempReduktora_obszar_OpenGL extends GLSurfaceView implements SurfaceHolder.Callback {
    KorektaOdTempReduktora_GLRenderer korektaOdTempReduktora_glRenderer;

    public KorektaOdTempReduktora_obszar_OpenGL(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        korektaOdTempReduktora_glRenderer = new KorektaOdTempReduktora_GLRenderer(context);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(korektaOdTempReduktora_glRenderer);
        // Must follow setRenderer; in this mode onDrawFrame runs only after requestRender, so each
        // change of points or touch has to go through one of the two methods below.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void requestRender(ArrayList<int[]> punkty, int zaznaczony) {
        korektaOdTempReduktora_glRenderer.setData(punkty, zaznaczony);
        super.requestRender();
    }

    /**
     * Zwraca stan dotyku renderera (nie kopię), opisany przy KorektaOdTempReduktora_GLRenderer.punktDotyku.
     */
    public int[] requestTouchRender(KorektaOdTempReduktora_GLRenderer.ParametryDotyku parametryDotyku) {
        int[] punktDotyku = korektaOdTempReduktora_glRenderer.dotyk(parametryDotyku);
        super.requestRender();
        return punktDotyku;
    }
}
