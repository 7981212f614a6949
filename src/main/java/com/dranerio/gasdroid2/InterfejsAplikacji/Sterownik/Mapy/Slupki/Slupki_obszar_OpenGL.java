/*
 * Hosts the bar-map OpenGL ES 2 view: the constructor wires a Slupki_GLRenderer, and requestRender
 * hands it the latest parameters before asking for one new frame.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Slupki;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;

public class Slupki_obszar_OpenGL extends GLSurfaceView implements SurfaceHolder.Callback {
    Slupki_GLRenderer mapa2D_glRenderer;
    Context context;
    public Slupki_obszar_OpenGL(Context context, AttributeSet attrs) {
        super(context,attrs);
        // GLSurfaceView needs the client version and config chooser set before setRenderer and the
        // render mode after it, so this order must stay.
        setEGLContextClientVersion(2);
        mapa2D_glRenderer=new Slupki_GLRenderer(context);


        // Requests 8-bit RGBA with a 16-bit depth buffer and no stencil.
        setEGLConfigChooser(8,8,8,8,16,0);

        setRenderer(mapa2D_glRenderer);
        // renderowanie tylko na żądanie (RENDERMODE_WHEN_DIRTY)
        setRenderMode(0);
    }

    public void requestRender(float przesuniecieMapyZlewaKontorli,int czyKolumnyOknie,ParametryBiezace dane,boolean czasy) {
        // The data is passed first so that the frame queued next can draw it.
        mapa2D_glRenderer.setData(przesuniecieMapyZlewaKontorli,czyKolumnyOknie,dane,czasy);
        super.requestRender();
    }

}
