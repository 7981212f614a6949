/*
 * Draws the 20 x 25 injection time table: a grid, labels, a cursor on the field in use and up to
 * three text layers per cell. setData picks the map (0 petrol, any other number gas) and the live
 * parameters, and widocznoscDanych turns the layers on or off. onSurfaceChanged sets the margins
 * that grid, cursor and text all share.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.TabelaCzasow;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Mapy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektaOdObrotow.KorektaOdObrotow_siatkaWykresu;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.OpenGL_Prostokat;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Tabela czasów wtrysku 20 x 25 z mapy benzyny (numer mapy 0) albo gazu, z kursorem bieżącego
 * pola; marginesy na napisy jak w MapaCzasow_napisy_OpenGL.
 */
public class MapaCzasow_GLRenderer implements GLSurfaceView.Renderer {
    Context context;
    KorektaOdObrotow_siatkaWykresu siatka;
    MapaCzasow_napisy_OpenGL napisy;
    OpenGL_Prostokat prostokat;
    int numerMapy;
    ParametryBiezace parametryBiezace;
    /**
     * Only the plain values show until widocznoscDanych changes it.
     */
    boolean pokazujWartosci = true, pokazujOdchylenia, pokazujDwtn;
    float gora, lewy;
    float[] kolorKursora = {1f, 1f, 0f, 0.5f};
    float[] kolorDodatni = {1f, 0.5f, 0.5f, 1f};
    float[] kolorUjemny = {0.5f, 0.8f, 1f, 1f};
    float[] kolorZero = {0.85f, 0.85f, 0.85f, 1f};

    public MapaCzasow_GLRenderer(Context context) {
        this.context = context;
    }

    public void setData(int numer_mapy, int dlkx, ParametryBiezace parametryBiezace) {
        this.numerMapy = numer_mapy;
        this.parametryBiezace = parametryBiezace;
    }

    public void widocznoscDanych(boolean pokazuj_wartosci, boolean pokazuj_odchylenia, boolean pokazuj_dwtn) {
        pokazujWartosci = pokazuj_wartosci;
        pokazujOdchylenia = pokazuj_odchylenia;
        pokazujDwtn = pokazuj_dwtn;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.3f, 0.3f, 0.3f, 1f);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        siatka = new KorektaOdObrotow_siatkaWykresu(context);
        napisy = new MapaCzasow_napisy_OpenGL(context, 36);
        prostokat = new OpenGL_Prostokat();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // Landscape gets a top margin of 0.13 and a left margin of 0.07, portrait 0.08 and 0.1;
        // they are set here, before any frame, and every later draw call reads them.
        gora = width > height ? 0.13f : 0.08f;
        lewy = width > height ? 0.07f : 0.1f;
        napisy.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        siatka.draw(gora, lewy);
        napisy.draw();
        // Grid and labels still show before the first data; the cursor and values need the
        // parameters.
        if (parametryBiezace == null) return;
        Mapy mapy = parametryBiezace.MAPY;
        // The cursor column is the revolutions index plus one, and the row counts down from 25, so
        // load index 0 lands on row 25 and 24 on row 1.
        prostokat.drawKursor(parametryBiezace.X_MAPY_OBROTY() + 1, 25 - parametryBiezace.Y_MAPY_OBCIAZENIE(), gora, lewy, kolorKursora);
        // Map 0 takes petrol times and positions, any other number gas; times, differences and
        // large-cell averages are drawn in this order, each later layer over the earlier.
        if (pokazujWartosci) napisy.piszCzasyWtryskow(numerMapy == 0 ? mapy.MAPA_CZASOW_WTR_NA_BENZYNIE() : mapy.MAPA_CZASOW_WTR_NA_GAZIE(),
                numerMapy == 0 ? mapy.POZYCJE_POL_W_TABELI_BENZYNY() : mapy.POZYCJE_POL_W_TABELI_GAZU(), gora, lewy, kolorZero);
        if (pokazujOdchylenia) napisy.piszRozniceszczegolowe(mapy.SZCZEGOLOWA_ROZNICA_CZASOW(), mapy.POZYCJE_ROZNIC_SZCZEGOLOWYCH(), gora, lewy, kolorDodatni, kolorUjemny, kolorZero);
        if (pokazujDwtn) napisy.piszRozniceCzasowDuzeKratki(mapy.POZ_I_SREDNIE_ROZNIC_WTR_DUZE_KRATKI(), gora, lewy, kolorDodatni, kolorUjemny, kolorZero);
    }
}
