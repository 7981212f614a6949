/*
 * Draws the 2D map: petrol and gas injection time maps as small squares placed by time and load, a
 * tick grid, the current working point and the labels. setData stores the live readings and, on
 * the first call or when new maps arrive, takes both maps from the current parameters; onDrawFrame
 * rebuilds all vertex arrays from that state each frame. x and y map ms and % to -1..1, prostokat
 * packs rectangles as triangle pairs, and rysuj draws one array in one colour with the program
 * linked in onSurfaceCreated.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Mapa2D;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Mapy_wskaznik_zebrania_map;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Mapa 2D: pola map czasów wtrysku benzyny (czerwone) i gazu (niebieskie) jako punkty czas
 * wtrysku / obciążenie wiersza mapy, z bieżącym punktem pracy. Oś czasu 0..20 ms biegnie od -0.88
 * do 0.93, oś obciążenia 0..100 % od -0.935 do 0.935, jak podziałki w Mapa2D_napisy_OpenGL.
 * Pokazywane mapy wybierają ustawienia mapa_benzyny i mapa_gazu.
 */
public class Mapa2D_GLRenderer implements GLSurfaceView.Renderer {
    Context context;
    Mapa2D_napisy_OpenGL napisy;
    SharedPreferences ustawieniaProgramu;
    int program;
    float czasWtrysku;
    int obciazenie;
    ParametryBiezace parametryBiezace;
    int[][] mapaBenzyny, mapaGazu;
    float[] kolorSiatki = {0f, 0f, 0f, 0.3f};
    float[] kolorBenzyny = {1f, 0f, 0f, 0.7f};
    float[] kolorGazu = {0f, 0f, 1f, 0.7f};
    float[] kolorPunktuPracy = {0f, 0.6f, 0f, 1f};

    private final String vertexShaderCode =
            "attribute vec4 vPosition;" +
                    "void main() {" +
                    "  gl_Position = vPosition;" +
                    "}";

    private final String fragmentShaderCode =
            "precision mediump float;" +
                    "uniform vec4 vColor;" +
                    "void main() {" +
                    "  gl_FragColor = vColor;" +
                    "}";

    public Mapa2D_GLRenderer(Context context) {
        this.context = context;
    }

    /**
     * 0 ms gives -0.88 and 20 ms gives -0.88 + 20 * 0.0905 = 0.93; longer times are held at 20 ms,
     * so they sit on the right edge.
     */
    static float x(float czas) {
        return -0.88f + Math.min(czas, 20f) * 0.0905f;
    }

    /**
     * 0 % gives -0.935 and 100 % gives 0.935; unlike x, values outside 0..100 are not clamped.
     */
    static float y(float obciazenie) {
        return -0.935f + obciazenie * 0.0187f;
    }

    /**
     * Mapy są brane z parametrów bieżących przy pierwszych danych i po przyjściu nowych map.
     */
    public void setData(float czasWtrysku, int obciazenie, ParametryBiezace parametryBiezace, boolean przyjscieMap) {
        this.czasWtrysku = czasWtrysku;
        this.obciazenie = obciazenie;
        this.parametryBiezace = parametryBiezace;
        // A null mapaGazu means no maps were taken yet, so the first call loads them even without
        // przyjscieMap.
        if (przyjscieMap || mapaGazu == null) {
            mapaBenzyny = parametryBiezace.MAPY.MAPA_CZASOW_WTR_NA_BENZYNIE();
            mapaGazu = parametryBiezace.MAPY.MAPA_CZASOW_WTR_NA_GAZIE();
        }
    }

    // wpisuje prostokąt numer n (dwa trójkąty, x i y wierzchołków) do tablicy t
    static float[] prostokat(float[] t, int n, float x1, float y1, float x2, float y2) {
        // Triangles (x1,y1)(x2,y1)(x1,y2) and (x2,y1)(x2,y2)(x1,y2); t must hold at least 12 * (n
        // + 1) floats.
        float[] p = {x1, y1, x2, y1, x1, y2, x2, y1, x2, y2, x1, y2};
        System.arraycopy(p, 0, t, n * 12, 12);
        return t;
    }

    /**
     * Kwadrat dla każdego pola mapy [20][25] z czasem (w dziesiątych ms) większym od zera, na
     * wysokości środka obciążenia wiersza (wiersz j to 4j..4j+4 %).
     */
    static float[] punkty(int[][] mapa) {
        // The first pass only counts non-zero fields, so the array gets exactly 12 floats per
        // square.
        int ile = 0;
        for (int i = 0; i < 20; i++)
            for (int j = 0; j < 25; j++)
                if (mapa[i][j] > 0) ile++;
        float[] t = new float[ile * 12];
        ile = 0;
        for (int i = 0; i < 20; i++)
            for (int j = 0; j < 25; j++)
                if (mapa[i][j] > 0) {
                    // Only j sets the height, so all twenty fields of one row share it. Example: a
                    // value of 35 in row 3 gives x(3.5) = -0.56325 and y(14) = -0.6732.
                    float x = x(mapa[i][j] / 10f), y = y(4f * j + 2f);
                    prostokat(t, ile++, x - 0.01f, y - 0.01f, x + 0.01f, y + 0.01f);
                }
        return t;
    }

    private void rysuj(float[] wierzcholki, float[] kolor) {
        if (wierzcholki.length == 0) return;
        // Direct buffer in native byte order, because glVertexAttribPointer reads client memory
        // outside the Java heap.
        FloatBuffer bufor = ByteBuffer.allocateDirect(wierzcholki.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        bufor.put(wierzcholki).position(0);
        GLES20.glUseProgram(program);
        int pozycja = GLES20.glGetAttribLocation(program, "vPosition");
        GLES20.glEnableVertexAttribArray(pozycja);
        GLES20.glVertexAttribPointer(pozycja, 2, GLES20.GL_FLOAT, false, 0, bufor);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "vColor"), 1, kolor, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, wierzcholki.length / 2);
        GLES20.glDisableVertexAttribArray(pozycja);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        napisy = new Mapa2D_napisy_OpenGL(context, 36);
        ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, Mapy_wskaznik_zebrania_map.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode));
        GLES20.glAttachShader(program, Mapy_wskaznik_zebrania_map.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode));
        GLES20.glLinkProgram(program);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        napisy.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // podziałki co 2 ms i co 10 %
        float[] siatka = new float[22 * 12];
        for (int k = 0; k <= 10; k++) {
            // k = 0..10 gives vertical lines at 0, 2, .. 20 ms and horizontal lines at 0, 10, ..
            // 100 %, each 0.004 thick; the 22 rectangles fill the array exactly.
            prostokat(siatka, k, x(2 * k) - 0.002f, y(0), x(2 * k) + 0.002f, y(100));
            prostokat(siatka, 11 + k, x(0), y(10 * k) - 0.002f, x(20), y(10 * k) + 0.002f);
        }
        rysuj(siatka, kolorSiatki);
        // The settings default to true, so both maps show until switched off; gas is drawn after
        // petrol and covers it where squares overlap.
        if (mapaGazu != null) {
            if (ustawieniaProgramu.getBoolean("mapa_benzyny", true)) rysuj(punkty(mapaBenzyny), kolorBenzyny);
            if (ustawieniaProgramu.getBoolean("mapa_gazu", true)) rysuj(punkty(mapaGazu), kolorGazu);
        }
        // A 0.03 square, opaque and drawn after the maps so it stays on top; its time goes through
        // x and is clamped at 20 ms.
        if (parametryBiezace != null)
            rysuj(prostokat(new float[12], 0, x(czasWtrysku) - 0.015f, y(obciazenie) - 0.015f, x(czasWtrysku) + 0.015f, y(obciazenie) + 0.015f), kolorPunktuPracy);
        napisy.draw(false, parametryBiezace, czasWtrysku, obciazenie);
    }
}
