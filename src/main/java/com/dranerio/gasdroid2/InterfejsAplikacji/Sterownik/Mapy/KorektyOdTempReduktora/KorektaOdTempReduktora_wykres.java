/*
 * Draws a correction curve with OpenGL ES 2.0. draw drops points marked (-128, -128), scales the
 * rest from integer chart units into clip space, and draws the segments joining consecutive points
 * as thick red GL_LINES. It then hands the same filtered list to drawPola, which draws a small
 * rectangle centred on each point with one GL draw per point. drawPola picks a highlight colour
 * for the point whose index it records in slot 8 of the caller's decyzjeRysowania array. The
 * constructor links the line program that draw uses, so it must run first, and every call needs a
 * current GL context.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempReduktora;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.dranerio.gasdroid2.GasDroid2Activity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public class KorektaOdTempReduktora_wykres {

    private FloatBuffer vertexBuffer, _rectangleVFB;
    private float color[];

    // kolory
    private float kolorPunktu[] = new float[] {0.5f, 0.5f, 0.7f, 0.8f};
    /**
     * Opaque-ish orange used for the selected point; kolorPunktu above is used for all other
     * points.
     */
    private float kolorPunktuDotkniety[] = new float[] {1.0f, 0.63f, 0.0f, 0.8f};
    /**
     * The colour drawPola chooses for the current point and passes to vColor.
     */
    float[] kolor;

    GasDroid2Activity gasDroid2Activity;

    Context context;
    private int shaderProgram;
    private int _rectangleProgram;
    private int _rectangleAPositionLocation;
    private int mColorHandle;
    // glShader
    private final String vertexShaderCode =
            "attribute vec4 vPosition;" +
                    "void main() {" +
                    "  gl_Position = vPosition;" +
                    "}";
    private final String fragmentShaderCode =
            "precision mediump float;"
                    + "uniform vec4 vColor;" +
                    "void main() {" +
                    "  gl_FragColor = vColor;" +
                    "}";

    /**
     * Has the same pass-through layout as the line shaders but names its attribute aPosition.
     * drawPola compiles this pair again for every point it draws.
     */
    private final String _rectangleVertexShaderCode =
            "attribute vec4 aPosition;              \n" +
                    "void main() {                          \n" +
                    " gl_Position = aPosition;              \n" +
                    "}                                      \n";

    private final String _rectangleFragmentShaderCode =
            "precision mediump float;" +
                    "uniform vec4 vColor;" +
                    "void main() {" +
                    "  gl_FragColor = vColor;" +
                    "}";

    /**
     * Compiles and links the line program used by draw, and enables alpha blending as global GL
     * state.
     */
    public KorektaOdTempReduktora_wykres(Context context){

        this.context = context;
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        shaderProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(shaderProgram, vertexShader);
        GLES20.glAttachShader(shaderProgram, fragmentShader);
        GLES20.glLinkProgram(shaderProgram);
    }

    /**
     * Creates, sources and compiles one shader and returns its GL name. drawPola also calls it
     * once per point.
     */
    public static int loadShader(int type, String shaderCode){

        // tworzy shader
        int shader = GLES20.glCreateShader(type);

        // ustawia kod źródłowy shadera
        GLES20.glShaderSource(shader, shaderCode);

        GLES20.glCompileShader(shader);

        return shader;
    }

    int count = 0;

    /**
     * The first argument insets the y scale; the second both insets and shifts x. listaPunktow is
     * only read, while decyzjeRysowania and the selected index go through unchanged to drawPola.
     */
    public void draw(float punktWycinamyPowiekszeniePodzialka, float punktWycinamyPrzesuniecie, ArrayList<int[]> listaPunktow,
                     int[] decyzjeRysowania, int indexPoluKtoregoPkantPrzesuwamy) {

        // obliczaniu odległości między polami XY
        float szerokoscWykresuWspX = (2 - punktWycinamyPrzesuniecie * 2 + 0.05f)/((130));
        // The x step spreads 130 units over 2 - 2P + 0.05, and the y step works out to (2 -
        // 2Q)/128 per unit. With both insets 0.1, x = -30 lands at -0.9, x = 100 at 0.95, y = 64
        // at 0.9 and y = 0 on the centre line.
        float wysokoscWykresuWspY = ((2 - punktWycinamyPowiekszeniePodzialka*2)/((100)))*0.78125f;

        ArrayList<int[]> listaPunktowRysowanych = new ArrayList<>();

                // A point is skipped only when both coordinates are -128; a point with just one
                // coordinate at -128 is still drawn. Indices used later count positions in this
                // filtered list.
                for (int i = 0; i < listaPunktow.size(); i++) {
                    int[] tmp = listaPunktow.get(i);
                    if (tmp[1] == -128 && tmp[0] == -128){
                        continue;
                    }else{
                        listaPunktowRysowanych.add(listaPunktow.get(i));
                    }

                }


        int lineY = listaPunktowRysowanych.size();

        int ilosc_linii = lineY;

        // With n kept points the array has room for n segments, but only n - 1 are filled. The
        // last six floats stay zero, so the final vertex pair both sit at the origin. An empty
        // list gives a zero-length array and a zero-count draw.
        float _wierzcholki[] = new float[ilosc_linii * 6];

        // rysuj linie między punktami
        for (int i = 1; i <= ilosc_linii - 1; ++i) {
            // poczatek
            int[] tmp = listaPunktowRysowanych.get(i-1);
            // koniec
            int[] tmp2 = listaPunktowRysowanych.get(i);

            // _wierzcholek poczatku
            float wierzcholekX = (tmp[0] + 30) * szerokoscWykresuWspX;
            // Point (x, y) maps to (-1 + P + (x+30)*xStep, y*yStep); y has no offset, so y = 0
            // falls on the clip-space centre.
            float wierzcholekY = tmp[1] * wysokoscWykresuWspY;
            // _wierzcholek końca
            float wierzcholekX2 = (tmp2[0] + 30) * szerokoscWykresuWspX;
            float wierzcholekY2 = tmp2[1] * wysokoscWykresuWspY;

                // wierzchołki początku
            _wierzcholki[6 * i - 6] = -1 + punktWycinamyPrzesuniecie + wierzcholekX; // x
            _wierzcholki[6 * i - 5] = wierzcholekY + 0; // y
            _wierzcholki[6 * i - 4] = 0.0f; // z
                // wierzchołki końca
            _wierzcholki[6 * i - 3] = -1 + punktWycinamyPrzesuniecie + wierzcholekX2; // x
            _wierzcholki[6 * i - 2] = wierzcholekY2 + 0; // y
            _wierzcholki[6 * i - 1] = 0.0f; // z

        }

        // Opaque red for the curve.
        color = new float[]{1.0f, 0.0f, 0.0f, 1.0f};

        // initialize vertex byte buffer for shape coordinates
        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (# of coordinate values * 4 bytes per float)
                _wierzcholki.length * 4);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // create a floating point buffer from the ByteBuffer
        vertexBuffer = bb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(_wierzcholki);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);

        GLES20.glUseProgram(shaderProgram);

        int positionHandle = GLES20.glGetAttribLocation(shaderProgram, "vPosition");
        GLES20.glEnableVertexAttribArray(positionHandle);

        // Prepare the line coordinate data
        int COORDS_PER_VERTEX = 3;
        // A stride of 0 means the xyz triples are tightly packed.
        int vertexStride = 0;
        GLES20.glVertexAttribPointer(
                positionHandle, COORDS_PER_VERTEX,
                GLES20.GL_FLOAT, false,
                vertexStride, vertexBuffer);

        // get handle to fragment shader's vColor member
        int mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");

        // Set color for drawing the lines
        GLES20.glUniform4fv(mColorHandle, 1, color, 0);

        GLES20.glEnable(GLES20.GL_BLEND);

        // The device may clamp 3.5 to its supported line-width range.
        GLES20.glLineWidth(3.5f);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // n*6/3 = 2n vertices, which GL_LINES reads in pairs as n segments.
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, ilosc_linii * 6 / COORDS_PER_VERTEX);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(positionHandle);

        // Passing the filtered list means the selected index drawPola compares against counts kept
        // points only. The two insets become drawPola's first two parameters and the two steps its
        // third and fourth.
        drawPola(punktWycinamyPowiekszeniePodzialka, punktWycinamyPrzesuniecie,
                listaPunktowRysowanych, szerokoscWykresuWspX, wysokoscWykresuWspY,
                decyzjeRysowania, indexPoluKtoregoPkantPrzesuwamy);
    }

    /**
     * As called from draw, the first parameter receives the y-scale inset, the second the x inset,
     * and the third and fourth the x and y steps per unit. decyzjeRysowania is the caller's own
     * array, and this method may write its slot 8.
     */
    public void drawPola(float wysokoscWykresuWspY, float szerokoscWykresuWspX, ArrayList<int[]> lista_Punktow,
                    float pixele_na_odstep_komorki_X, float pixele_na_odstep_komorki_Y, int[] decyzjeRysowania,
                         int indexPoluKtoregoPkantPrzesuwamy) {

        int ilosc_elementow = lista_Punktow.size();

        // Room for 18 floats per point is allocated, but each iteration writes only the first 18
        // and draws 6 vertices from them, so the rest of the array stays zero.
        float wierzcholki[] = new float[ilosc_elementow * 3 * 6];

        // With an empty list nothing is drawn and decyzjeRysowania is left untouched.
        if (ilosc_elementow > 0) {

            for (int i = 1; i <= ilosc_elementow; i++) {

                float z = 0.00f;

                //oblicz koordynaty x, y
                int[] kolejnyPunkt = lista_Punktow.get(i - 1);
                // This is the same mapping as the curve in draw, except that the -1 + inset shift
                // is added further down.
                float wierzcholekX = (kolejnyPunkt[0] + 30) * pixele_na_odstep_komorki_X;
                float wierzcholekY = kolejnyPunkt[1] * pixele_na_odstep_komorki_Y;

                //wybranie koloru punktu w zaleznosci czy zaznaczony czy nie
                if (decyzjeRysowania[9] == 0){
                    if (decyzjeRysowania[8] == 0){
                        if (decyzjeRysowania[2] == 0){
                            if (decyzjeRysowania[3] == 0){
                                if (indexPoluKtoregoPkantPrzesuwamy != -1){

                                    decyzjeRysowania[8] = indexPoluKtoregoPkantPrzesuwamy;
                                }
                            }
                        }
                    }
                }
                // Logs the selected index once for every point drawn.
                Log.i(String.valueOf("Zaznaczony punkt"), String.valueOf(indexPoluKtoregoPkantPrzesuwamy));
                // The point at filtered position slot 8 is highlighted only while the index is not
                // -1; with -1 every point uses kolorPunktu. If slot 8 stayed 0 because slot 9 was
                // set, a valid index highlights the first point.
                if (i-1 == decyzjeRysowania[8] ){
                    if (indexPoluKtoregoPkantPrzesuwamy != -1) {
                        kolor = kolorPunktuDotkniety;
                    }else{
                        kolor = kolorPunktu;

                    }
                }else {
                    kolor = kolorPunktu;
                }
                // The rectangle is (2 - first)/50 high and (2 - second)/40 wide; with 0.1 for
                // each, that is 0.038 by 0.0475.
                float u_pixel = (2 - wysokoscWykresuWspY)/50;
                float v_pixel = (2 - szerokoscWykresuWspX)/40;


                {
                    // The top-left corner is moved left by half the width and up by half the
                    // height, which centres the rectangle on the point's position -1 + inset +
                    // xStep*(x+30).
                    float wierzcholekX2 = wierzcholekX - 1 + szerokoscWykresuWspX - (v_pixel /2);
                    float wierzcholekY2 = wierzcholekY + u_pixel / 2;

                    // The named indices address the first two vertices, and the +3, +9 and +15
                    // offsets place the rest. This gives triangle one as top-left, bottom-left,
                    // top-right and triangle two as top-right, bottom-left, bottom-right, forming
                    // one axis-aligned rectangle.
                    int lewy_dolny_rog_x = 0;
                    int lewy_dolny_rog_y = 1;
                    int lewy_dolny_rog_z = 2;
                    int prawy_dolny_rog_x = 3;
                    int prawy_dolny_rog_y = 4;
                    int prawy_dolny_rog_z = 5;
                    z = 0.0f;

                    // dwa trójkąty tworzące prostokąt punktu
                    wierzcholki[lewy_dolny_rog_x] = wierzcholekX2;
                    wierzcholki[lewy_dolny_rog_y] = wierzcholekY2;
                    wierzcholki[lewy_dolny_rog_z] = z;
                    wierzcholki[prawy_dolny_rog_x] = wierzcholekX2;
                    wierzcholki[prawy_dolny_rog_y] = wierzcholekY2 - u_pixel;
                    wierzcholki[prawy_dolny_rog_z] = z;

                    wierzcholki[prawy_dolny_rog_x + 3] = wierzcholekX2 + v_pixel;
                    wierzcholki[prawy_dolny_rog_y + 3] = wierzcholekY2;
                    wierzcholki[prawy_dolny_rog_z + 3] = z;

                    wierzcholki[lewy_dolny_rog_x + 9] = wierzcholekX2 + v_pixel;
                    wierzcholki[lewy_dolny_rog_y + 9] = wierzcholekY2;
                    wierzcholki[lewy_dolny_rog_z + 9] = z;

                    wierzcholki[prawy_dolny_rog_x + 9] = wierzcholekX2;
                    wierzcholki[prawy_dolny_rog_y + 9] = wierzcholekY2 - u_pixel;
                    wierzcholki[prawy_dolny_rog_z + 9] = z;

                    wierzcholki[lewy_dolny_rog_x + 15] = wierzcholekX2 + v_pixel;
                    wierzcholki[lewy_dolny_rog_y + 15] = wierzcholekY2 - u_pixel;
                    wierzcholki[lewy_dolny_rog_z + 15] = z;
                }

                // A new direct buffer in native order is created for each point so GL can read the
                // vertices from native memory.
                ByteBuffer bb = ByteBuffer.allocateDirect(
                        // (# of coordinate values * 4 bytes per float)
                        wierzcholki.length * 4);
                // use the device hardware's native byte order
                bb.order(ByteOrder.nativeOrder());

                // create a floating point buffer from the ByteBuffer
                _rectangleVFB = bb.asFloatBuffer();
                // add the coordinates to the FloatBuffer
                _rectangleVFB.put(wierzcholki);
                // set the buffer to read the first coordinate
                _rectangleVFB.position(0);

                //linkowanie shaderów
                int vertexPoints = loadShader(GLES20.GL_VERTEX_SHADER, _rectangleVertexShaderCode);
                // The shaders and program are created, linked, used and deleted within each
                // iteration, so _rectangleProgram holds only the current point's program.
                int colorShader = loadShader(GLES20.GL_FRAGMENT_SHADER, _rectangleFragmentShaderCode);

                _rectangleProgram = GLES20.glCreateProgram();
                GLES20.glAttachShader(_rectangleProgram, vertexPoints);
                GLES20.glAttachShader(_rectangleProgram, colorShader);
                GLES20.glLinkProgram(_rectangleProgram);

                _rectangleAPositionLocation = GLES20.glGetAttribLocation(_rectangleProgram, "aPosition");

                GLES20.glUseProgram(_rectangleProgram);

                // A stride of 12 bytes is three floats, the same as tight packing.
                GLES20.glVertexAttribPointer(_rectangleAPositionLocation, 3, GLES20.GL_FLOAT, false,
                        3 * 4, _rectangleVFB);
                GLES20.glEnableVertexAttribArray(_rectangleAPositionLocation);

                // get handle to fragment shader's vColor member
                mColorHandle = GLES20.glGetUniformLocation(_rectangleProgram, "vColor");
                // Set color for drawing the triangle
                GLES20.glUniform4fv(mColorHandle, 1, kolor, 0);

                // Six vertices are the two triangles written above; only the first 18 floats are
                // read.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

                // Deleting right after the draw is allowed: GL defers freeing attached shaders and
                // the program in use until they are detached or replaced.
                GLES20.glDeleteShader(vertexPoints);
                GLES20.glDeleteShader(colorShader);
                GLES20.glDeleteProgram(_rectangleProgram);
            }
        }
    }
}
