/*
 * The screen feeds this renderer through setData (current cell, live parameters and the correction
 * table) and widocznoscDanych (which value layers to show). It turns finger drags into a cell
 * selection through zaznaczonePunkty. onDrawFrame runs on the GL thread and layers the grid,
 * selection, cursor and labels, then whichever of corrections, petrol injection times and detailed
 * time differences are switched on. Margins depend on whether the view is wider than tall, and
 * they are recomputed on every surface change and every selection call. The drawing helpers exist
 * only after onSurfaceCreated.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektaOdObrotow;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Mapy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.OpenGL_Prostokat;

import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Tabela korekty od obrotów: 20 kolumn (obroty) na 25 wierszy (obciążenie, wiersz 0 na dole).
 * Nad tabelą i po jej lewej stronie zostaje miejsce na napisy: w poziomie 0.13 u góry i 0.07 z
 * lewej, w pionie 0.08 i 0.1 (w przestrzeni -1..1), jak w KorektaOdObrotow_napisy_OpenGL.
 */
public class KorektaOdObrotow_GLRenderer implements GLSurfaceView.Renderer {
    Context context;
    KorektaOdObrotow_siatkaWykresu siatka;
    KorektaOdObrotow_napisy_OpenGL napisy;
    OpenGL_Prostokat prostokat;
    /**
     * Zaznaczone pola {kolumna, wiersz} w kolejności kolumna*25+wiersz, tak jak czyta je
     * Korekty.ZWIEKSZ_ZAZNACZONE; każda zmiana zaznaczenia podstawia nową listę.
     */
    public ArrayList<int[]> zaznaczonePola = new ArrayList<>();
    /**
     * Holds {first column, last column, bottom row, top row} of the current selection, or null
     * until the first drag; it is compared so that drags ending in the same cells are skipped.
     */
    int[] zakresZaznaczenia;
    /**
     * -1 means there is no current cell yet, so no cursor is drawn until setData.
     */
    int kolumna = -1, wiersz;
    ParametryBiezace parametryBiezace;
    int[][] korekta;
    boolean czas, roznica, pokazKorekte = true;
    /**
     * Top and left margins in clip-space units, set by ustawMarginesy from the orientation.
     */
    float gora, lewy;
    float[] kolorKursora = {1f, 1f, 0f, 0.5f};
    float[] kolorZaznaczenia = {0.2f, 0.6f, 1f, 0.4f};
    /**
     * RGBA colours for corrections above, below and equal to zero; kolorZero also colours the
     * injection times.
     */
    float[] kolorDodatni = {1f, 0.5f, 0.5f, 1f};
    float[] kolorUjemny = {0.5f, 0.8f, 1f, 1f};
    float[] kolorZero = {0.85f, 0.85f, 0.85f, 1f};

    /**
     * Przeciągnięcie palca w pikselach widoku: od startu do końca, w widoku szerokosc x wysokosc.
     */
    public static class ParametryZaznaczeniaPunktow {
        /**
         * y grows downwards from the top of the view, as in touch events.
         */
        float startX, startY, koniecX, koniecY;
        int szerokosc, wysokosc;

        public void STARTX(float x) { startX = x; }
        public void STARTY(float y) { startY = y; }
        public void KONIECX(float x) { koniecX = x; }
        public void KONIECY(float y) { koniecY = y; }
        public void SZEROKOSC(int szerokosc) { this.szerokosc = szerokosc; }
        public void WYSOKOSC(int wysokosc) { this.wysokosc = wysokosc; }
    }

    public KorektaOdObrotow_GLRenderer(Context context) {
        this.context = context;
    }

    /**
     * kolumna i wiersz to bieżące pole mapy (od 0, wiersz od dołu), korekta tabela [20][25].
     */
    public void setData(int kolumna, int wiersz, ParametryBiezace parametryBiezace, int[][] korekta) {
        this.kolumna = kolumna;
        this.wiersz = wiersz;
        this.parametryBiezace = parametryBiezace;
        this.korekta = korekta;
    }

    public void widocznoscDanych(boolean czas, boolean roznica, boolean korekta) {
        this.czas = czas;
        this.roznica = roznica;
        this.pokazKorekte = korekta;
    }

    private void ustawMarginesy(int width, int height) {
        gora = width > height ? 0.13f : 0.08f;
        lewy = width > height ? 0.07f : 0.1f;
    }

    /**
     * Zaznacza prostokąt pól między polem startu a polem końca przeciągnięcia (dotyk poza tabelą
     * trafia w najbliższe pole). Zwraca true, gdy zaznaczenie się zmieniło.
     */
    public boolean zaznaczonePunkty(ParametryZaznaczeniaPunktow pz) {
        // Margins come from the size of the view that was touched, so hit-testing follows that
        // view's orientation.
        ustawMarginesy(pz.szerokosc, pz.wysokosc);
        int x1 = kolumnaPola(pz.startX, pz.szerokosc), x2 = kolumnaPola(pz.koniecX, pz.szerokosc);
        int y1 = wierszPola(pz.startY, pz.wysokosc), y2 = wierszPola(pz.koniecY, pz.wysokosc);
        // Ordered so the drag direction does not matter: dragging from column 5 row 3 to column 2
        // row 7 gives {2, 5, 3, 7}, which selects 4 × 5 = 20 cells.
        int[] zakres = {Math.min(x1, x2), Math.max(x1, x2), Math.min(y1, y2), Math.max(y1, y2)};
        if (Arrays.equals(zakres, zakresZaznaczenia)) return false;
        zakresZaznaczenia = zakres;
        ArrayList<int[]> pola = new ArrayList<>();
        for (int x = zakres[0]; x <= zakres[1]; x++)
            for (int y = zakres[2]; y <= zakres[3]; y++)
                pola.add(new int[]{x, y});
        zaznaczonePola = pola;
        return true;
    }

    private int kolumnaPola(float px, int szerokosc) {
        // Pixel x is scaled to 0..2, the left margin is removed and the rest is split into 20
        // columns; e.g. width 1000 in landscape with x 500 gives (1.0 - 0.07) * 20 / 1.93 = 9.6,
        // which is column 9.
        return Math.max(0, Math.min(19, (int) ((2f * px / szerokosc - lewy) * 20f / (2f - lewy))));
    }

    private int wierszPola(float py, int wysokosc) {
        // The top of the view gives 2 and the bottom gives 0, so rows count from the bottom; e.g.
        // height 500 in landscape with y 100 gives (2 - 0.4) * 25 / 1.87 = 21.4, which is row 21.
        return Math.max(0, Math.min(24, (int) ((2f - 2f * py / wysokosc) * 25f / (2f - gora))));
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Blending lets the translucent cursor and selection colours show the grid beneath.
        GLES20.glClearColor(0.3f, 0.3f, 0.3f, 1f);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // The drawing helpers are created here because they need the GL context, which exists only
        // from this point.
        siatka = new KorektaOdObrotow_siatkaWykresu(context);
        napisy = new KorektaOdObrotow_napisy_OpenGL(context, 36);
        prostokat = new OpenGL_Prostokat();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        ustawMarginesy(width, height);
        napisy.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Drawing order sets the overlap: grid first, then selection, cursor and labels, with the
        // optional values on top.
        siatka.draw(gora, lewy);
        prostokat.drawPola(gora, lewy, zaznaczonePola, kolorZaznaczenia);
        // The cursor call gets a 1-based column and a row counted from the top: wiersz 0 becomes
        // 25, and wiersz 24 becomes 1.
        if (kolumna >= 0) prostokat.drawKursor(kolumna + 1, 25 - wiersz, gora, lewy, kolorKursora);
        napisy.draw();
        if (pokazKorekte && korekta != null) napisy.piszKorekty(korekta, gora, lewy, kolorDodatni, kolorUjemny, kolorZero);
        // Before the first setData there are no current parameters, so only the grid, labels and
        // corrections are drawn.
        if (parametryBiezace == null) return;
        Mapy mapy = parametryBiezace.MAPY;
        if (czas) napisy.piszCzasyWtryskow(mapy.MAPA_CZASOW_WTR_NA_BENZYNIE(), mapy.POZYCJE_POL_W_TABELI_BENZYNY(), gora, lewy, kolorZero);
        if (roznica) napisy.piszRozniceszczegolowe(mapy.SZCZEGOLOWA_ROZNICA_CZASOW(), mapy.POZYCJE_ROZNIC_SZCZEGOLOWYCH(), gora, lewy, kolorDodatni, kolorUjemny, kolorZero);
    }
}
