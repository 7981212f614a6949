/*
 * Hosts the correction map in an OpenGL ES 2.0 surface and forwards data, selection and visibility
 * calls to KorektaOdObrotow_GLRenderer. Frames are drawn only on request, so each data change goes
 * through requestRender, which hands the data to the renderer before scheduling a frame.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektaOdObrotow;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;

import java.util.ArrayList;

public class KorektaOdObrotow_obszar_OpenGL extends GLSurfaceView implements SurfaceHolder.Callback
{

    KorektaOdObrotow_GLRenderer korektaOdObrotow_glRenderer;
    Context context;


    public KorektaOdObrotow_obszar_OpenGL(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Create an OpenGL ES 2.0 context
        setEGLContextClientVersion(2);

        korektaOdObrotow_glRenderer = new KorektaOdObrotow_GLRenderer(context);

        // 8 bits each for RGBA, a 16-bit depth buffer and no stencil; GLSurfaceView needs this,
        // like the client version, before setRenderer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // Set the Renderer for drawing on the GLSurfaceView
        setRenderer(korektaOdObrotow_glRenderer);

        // Render the view only when there is a change in the drawing data
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void requestRender(int ostatniaaktywnakolumna, int ostatniaaktywnywiersz, ParametryBiezace parametryBiezace, int[][] korekta)
    {
        //настройка условий отрисовки
        korektaOdObrotow_glRenderer.setData(ostatniaaktywnakolumna, ostatniaaktywnywiersz, parametryBiezace, korekta);
        // setData runs on the calling thread, and the frame itself is drawn later on the
        // GLSurfaceView render thread.
        super.requestRender();
    }

    public boolean zaznaczPola(KorektaOdObrotow_GLRenderer.ParametryZaznaczeniaPunktow pz)
    {
        return korektaOdObrotow_glRenderer.zaznaczonePunkty(pz);
    }

    public ArrayList<int[]> ZAZNACZONE_POLA()
    {
        // Returns the renderer's own list object rather than a copy, so both sides see the same
        // contents.
        return korektaOdObrotow_glRenderer.zaznaczonePola;
    }

    public void ustawWidoczneDane(boolean czas, boolean roznica, boolean korekta)
    {
        korektaOdObrotow_glRenderer.widocznoscDanych(czas, roznica, korekta);
    }

}
