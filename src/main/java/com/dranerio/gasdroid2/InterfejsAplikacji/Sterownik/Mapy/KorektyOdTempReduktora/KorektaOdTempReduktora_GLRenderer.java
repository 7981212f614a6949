package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempReduktora;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Rysuje siatkę i punkty korekty od temperatury reduktora ({temperatura -30..100, korekta -64..64}) i
 * przelicza dotyk na wartości oraz trafiony punkt. Margines obszaru wykresu jest z każdej strony
 * 0.1 w przestrzeni -1..1, jak w siatce i wykresie.
 */
public class KorektaOdTempReduktora_GLRenderer implements GLSurfaceView.Renderer {
    Context context;
    KorektaOdTempReduktora_siatkaWykresu siatka;
    KorektaOdTempReduktora_wykres wykres;
    ArrayList<int[]> punkty = new ArrayList<>();
    int zaznaczony = -1;
    float margines = 0.1f;
    /**
     * Stan dotyku oddawany fragmentowi: [2] temperatura i [3] korekta pod palcem, [5] 1 gdy
     * przesuwany jest punkt trafiony przy dotknięciu, [8] indeks trafionego punktu (-1 żaden),
     * [9] indeks ostatniego punktu. Fragment może go zmieniać, wykres czyta [2], [3], [8], [9].
     */
    int[] punktDotyku = new int[10];

    public static class ParametryDotyku {
        float startX, startY, koniecX, koniecY;
        int szerokosc, wysokosc, suwanie;

        public void STARTX(float x) { startX = x; }
        public void STARTY(float y) { startY = y; }
        public void KONIECX(float x) { koniecX = x; }
        public void KONIECY(float y) { koniecY = y; }
        public void SZEROKOSC(int szerokosc) { this.szerokosc = szerokosc; }
        public void WYSOKOSC(int wysokosc) { this.wysokosc = wysokosc; }
        // 0 dotknięcie, 1 przesuwanie, 2 puszczenie
        public void SUWANIE(int suwanie) { this.suwanie = suwanie; }
        public int SUWANIE() { return suwanie; }
    }

    public KorektaOdTempReduktora_GLRenderer(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<int[]> punkty, int zaznaczony) {
        this.punkty = punkty;
        this.zaznaczony = zaznaczony;
    }

    /**
     * Przy dotknięciu (SUWANIE 0) trafiony jest punkt najbliższy palca, o ile leży bliżej niż 0.1
     * w przestrzeni -1..1 (suma odległości w poziomie i pionie).
     */
    public int[] dotyk(ParametryDotyku pd) {
        // Horizontal scale per degree: (1.8 + 0.05) / 130 ≈ 0.01423. For example, 0 degrees maps
        // to -0.9 + 30 * 0.01423 ≈ -0.473, and 100 to about 0.95.
        float wspX = (2f - 2f * margines + 0.05f) / 130f;
        // Vertical scale: 0.78125 * 1.8 / 100 = 0.0140625 per unit, so ±64 reaches exactly ±0.9.
        float wspY = 0.78125f * (2f - 2f * margines) / 100f;
        // Pixels to -1..1, with y flipped because screen y grows downward.
        float x = 2f * pd.koniecX / pd.szerokosc - 1f;
        float y = 1f - 2f * pd.koniecY / pd.wysokosc;
        punktDotyku[2] = Math.round((x + 1f - margines) / wspX) - 30;
        punktDotyku[3] = Math.round(y / wspY);
        // Set on every call, and -1 for an empty list.
        punktDotyku[9] = punkty.size() - 1;
        // Only a touch down picks a point. Moves and releases keep the earlier [8] and [5], so a
        // drag keeps its point.
        if (pd.suwanie == 0) {
            punktDotyku[8] = -1;
            // Hit radius of 0.1 (horizontal plus vertical distance). With the strict comparison,
            // the first of equally close points wins.
            float najblizej = 0.1f;
            for (int i = 0; i < punkty.size(); i++) {
                float odleglosc = Math.abs(-1f + margines + (punkty.get(i)[0] + 30) * wspX - x) + Math.abs(punkty.get(i)[1] * wspY - y);
                if (odleglosc < najblizej) {
                    najblizej = odleglosc;
                    punktDotyku[8] = i;
                }
            }
            punktDotyku[5] = punktDotyku[8] > -1 ? 1 : 0;
        }
        return punktDotyku;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        // Created again on each new surface, because onSurfaceCreated is repeated after the GL
        // context is lost.
        siatka = new KorektaOdTempReduktora_siatkaWykresu(context);
        wykres = new KorektaOdTempReduktora_wykres(context);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The grid goes first so the points cover it.
        siatka.draw(margines, margines);
        wykres.draw(margines, margines, punkty, punktDotyku, zaznaczony);
    }
}
