package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Czasy;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;

/**
 * GLSurfaceView that hosts Czasy_GLRenderer. It redraws only when requestRender is called.
 */
public class Czasy_obszar_OpenGL extends GLSurfaceView implements SurfaceHolder.Callback {
    Context context;
    Czasy_GLRenderer czasy_glRenderer;

    public Czasy_obszar_OpenGL(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Create an OpenGL ES 2.0 context.
        setEGLContextClientVersion(2);

        czasy_glRenderer = new Czasy_GLRenderer(context);
        // Requests RGBA8888 with a 16-bit depth buffer and no stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // Set the Renderer for drawing on the GLSurfaceView
        setRenderer(czasy_glRenderer);
        // Render the view only when there is a change in the drawing data
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
    /**
     * Passes the data to the renderer before requesting a frame, so the next onDrawFrame sees the
     * new values.
     */
    public void requestRender(float wartosc, int indeks, ParametryBiezace biezace, boolean size ) {
        czasy_glRenderer.setData(wartosc,indeks,biezace,size);
        super.requestRender();
    }

    }
