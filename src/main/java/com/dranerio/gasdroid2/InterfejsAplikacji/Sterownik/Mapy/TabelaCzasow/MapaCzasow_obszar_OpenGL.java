/*
 * A GLSurfaceView that sets up an OpenGL ES 2.0 context with 8-bit RGBA and a 16-bit depth buffer,
 * and hands drawing to a MapaCzasow_GLRenderer. It redraws only on request.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.TabelaCzasow;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;

public class MapaCzasow_obszar_OpenGL extends GLSurfaceView implements SurfaceHolder.Callback {
    Context context;
    MapaCzasow_GLRenderer mapaCzasow_glRenderer;
    public MapaCzasow_obszar_OpenGL(Context context,AttributeSet attrs) {
        super(context,attrs);
        // Create an OpenGL ES 2.0 context
        this.setEGLContextClientVersion(2);
        mapaCzasow_glRenderer = new MapaCzasow_GLRenderer(context);
        // GLSurfaceView accepts the config chooser and client version only before setRenderer.
        setEGLConfigChooser(8 , 8, 8, 8, 16, 0);
        //-------------------------
        this.setRenderer(mapaCzasow_glRenderer);

        // setRenderMode is valid only after setRenderer; frames are drawn only when requested.
        this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        //-------------------------

    }

    //------------------------------------------
    public void requestRender(int numer_mapy, int dlkx, ParametryBiezace parametryBiezace) {
        // The data is handed over before the redraw request, so the next frame uses it.
        mapaCzasow_glRenderer.setData(numer_mapy,dlkx, parametryBiezace);
        super.requestRender();
    }

    public void ustawWidoczneDane(boolean pokazuj_wartosci,boolean pokazuj_odchylenia,boolean pokazuj_dwtn) {
        mapaCzasow_glRenderer.widocznoscDanych(pokazuj_wartosci,pokazuj_odchylenia ,pokazuj_dwtn);
    }



}// koniec class
