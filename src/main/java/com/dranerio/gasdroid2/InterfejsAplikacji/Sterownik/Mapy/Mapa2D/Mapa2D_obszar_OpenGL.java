/*
 * Hosts the 2D map on an OpenGL ES 2.0 surface that redraws only on request; requestRender hands
 * the newest values to Mapa2D_GLRenderer before queuing a frame, so that frame draws with them.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Mapa2D;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;

public class Mapa2D_obszar_OpenGL extends GLSurfaceView implements SurfaceHolder.Callback {
    Context context;
    Mapa2D_GLRenderer mapa2D_glRenderer;



    public Mapa2D_obszar_OpenGL(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Request an OpenGL ES 2.0 compatible context.
        setEGLContextClientVersion(2);
        mapa2D_glRenderer = new Mapa2D_GLRenderer(context);
        // Must come before setRenderer; asks for 8-bit RGBA, a 16-bit depth buffer and no stencil.
        setEGLConfigChooser(8,8,8,8,16,0);
        setRenderer(mapa2D_glRenderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void requestRender(float cykljednotki,int procentowyObrotueWlau,ParametryBiezace parametryBiezace,boolean orent) {
        mapa2D_glRenderer.setData(cykljednotki,procentowyObrotueWlau,parametryBiezace,orent);
        super.requestRender();

    }
}
