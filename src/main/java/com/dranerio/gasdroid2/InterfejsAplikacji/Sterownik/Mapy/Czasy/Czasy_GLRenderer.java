package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Czasy;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Wykres czasów wtrysku gazu względem benzyny z map czasów wtrysku; marginesy 0.12 w poziomie i
 * 0.065 w pionie, jak w napisach wykresu. Dopóki nie ma map, rysowane są same napisy.
 */
public class Czasy_GLRenderer implements GLSurfaceView.Renderer {
    Context context;
    Czasy_wykres wykres;
    int[][] mapaBenzyny, mapaGazu;

    public Czasy_GLRenderer(Context context) {
        this.context = context;
    }

    /**
     * Mapy są brane z parametrów bieżących przy pierwszych danych i po przyjściu nowych map.
     */
    public void setData(float czasWtrysku, int obciazenie, ParametryBiezace parametryBiezace, boolean przyjscieMap) {
        // mapaGazu is null only before the first data. After that the held arrays stay until
        // przyjscieMap, so a changed map shows only then.
        if (przyjscieMap || mapaGazu == null) {
            mapaBenzyny = parametryBiezace.MAPY.MAPA_CZASOW_WTR_NA_BENZYNIE();
            mapaGazu = parametryBiezace.MAPY.MAPA_CZASOW_WTR_NA_GAZIE();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // The chart is made on the GL thread for the new context, and it is replaced each time the
        // surface is recreated.
        wykres = new Czasy_wykres(context);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        wykres.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The last argument is true while there is no gas map, so that only the labels are drawn.
        wykres.draw(mapaBenzyny, mapaGazu, 0.12f, 0.065f, false, mapaGazu == null);
    }
}
