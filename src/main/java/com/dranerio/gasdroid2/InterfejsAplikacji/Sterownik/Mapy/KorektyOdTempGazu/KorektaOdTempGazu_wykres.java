/*
 * Draws the correction curve and its point markers over the grid from
 * KorektaOdTempGazu_siatkaWykresu. draw drops points whose values are both -128, maps each
 * remaining (x, y) pair into clip space with the same margin pairing as the grid, and draws
 * consecutive points as red line segments. It then hands the visible points to drawPola, which
 * draws one filled square per point. draw uses the program built in the constructor, while
 * drawPola compiles, uses and deletes a program for each point, so both need the GL context
 * current.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempGazu;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.dranerio.gasdroid2.GasDroid2Activity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class KorektaOdTempGazu_wykres {
    GasDroid2Activity gasDroid2Activity;
    Context context ;
    public KorektaOdTempGazu_wykres(Context context){
        this.context = context;
        int vertexShader =       loadShader(GLES20.GL_VERTEX_SHADER,vertexShaderCode);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER,fragmentShaderCode);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GL10.GL_SRC_ALPHA,
                GL10.GL_ONE_MINUS_SRC_ALPHA);
        shaderProgram = GLES20.glCreateProgram(); // create empty OpenGL ES Program
        GLES20.glAttachShader(shaderProgram, vertexShader); // add the vertex shader to program
        GLES20.glAttachShader(shaderProgram, fragmentShader); // add the fragment shader to
        // program
        GLES20.glLinkProgram(shaderProgram);
    }
    private FloatBuffer vertexBuffer;
    private final String vertexShaderCode =
            "attribute vec4 vPosition;"
                    +
                    "void main() {" +
                    "  gl_Position = vPosition;" +
                    "}";

    private final String fragmentShaderCode = "precision mediump float;" +
            "uniform vec4 vColor;" +
            "void main() {" +
            "  gl_FragColor = vColor;" +
            "}";

    private int shaderProgram;

    private float color[] ;

    private int mColorHandle;

    /**
     * Static, so drawPola compiles its per-point shaders through the same helper the constructor
     * uses.
     */
    public static int loadShader(int type, String shaderCode) {
        // create a vertex shader type (GLES20.GL_VERTEX_SHADER)
        // or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
        int shader = GLES20.glCreateShader(type);
    // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;}

    int count =0;
    /**
     * Each entry of x_y_wartosci is read as a pair: index 0 goes on the horizontal axis (range
     * -30..100), and index 1 on the vertical axis, measured from the centre. px_zaznaczony_pkt and
     * zaznaczono are only passed on to drawPola.
     */
    public void draw(float margines_szerokosc_ekranu, float margines_wysokosc_ekranu, ArrayList<int[]> x_y_wartosci, int[] px_zaznaczony_pkt, int zaznaczono) {
        float wysokoscWykresu =(2f-(2f*margines_wysokosc_ekranu)+0.05f);
        float szerokoscWykresu =(2f-(2f*margines_szerokosc_ekranu));
        // With margins 0.1, szerokoscWykresu = 1.8 and wspolczynnik_y = 0.78125*1.8/100 =
        // 0.0140625, so a value of 64 reaches 0.9, the grid's top edge.
        float przemnoznik = 0.78125f;
        float wspolczynnik_y = ( ((przemnoznik*szerokoscWykresu)/  (float) 100) );
        // With margins 0.1, wysokoscWykresu = 1.85, so x = -30 maps to -0.9 and x = 100 maps to
        // -0.9 + 1.85 = 0.95, the grid's left and right frame edges.
        float wspolczynnik_x = wysokoscWykresu/  ( 100 + 30)  ; // min x is -30, max x is 100
int[] wartoscy_t;

        // points at (-128, -128) are not shown
        ArrayList<int[]> x_y_wartosci_widoczne = new ArrayList();
        for(int i = 0; i<x_y_wartosci.size(); i++){

            wartoscy_t = x_y_wartosci.get(i);
            // A point is dropped only when both values are -128; a pair with just one -128 stays.
            if(!((wartoscy_t[1] == -128)&&(wartoscy_t[0] == -128)))
            {

                x_y_wartosci_widoczne.add(wartoscy_t);
            }

        }

        int ile_wartosci = x_y_wartosci_widoczne.size();
        // Six floats are reserved per visible point, but the loop writes only ile_wartosci - 1
        // segments, so the last six floats stay 0. With no visible points the array is empty and
        // the draw covers zero vertices.
        int size = ((int)ile_wartosci*6);
        float coords[] = new float[size];

        // Segment w joins visible point w-1 to point w, so a dropped point is bridged by one
        // straight line between its neighbours.
        for(float w = 1; w <= ile_wartosci-1f; w ++) {

            int[] wartoscy1 = x_y_wartosci_widoczne.get((int)w-1);
            int[] wartoscy = x_y_wartosci_widoczne.get((int)w);

            // Adding 30 shifts the -30..100 range to start at 0 before scaling; the result is then
            // offset from the left edge at -1 + margines_wysokosc_ekranu.
            float x1 = (float)(wartoscy1[0]+30)*wspolczynnik_x;
            float y1 = (float)(wartoscy1[1])*wspolczynnik_y;
            float x2 = (float)(wartoscy[0]+30)*wspolczynnik_x;
            float y2 = (float)(wartoscy[1])*wspolczynnik_y;


            coords[(int)w*6-6] = ((-1f+ margines_wysokosc_ekranu ) + x1);
            coords[(int)w*6-5] = y1;
            coords[(int)w*6-4] = (0f);

            coords[(int) (w) * 6 - 3] = ((-1f + margines_wysokosc_ekranu) + x2);
            coords[(int) (w) * 6 - 2] = y2;
            coords[(int) (w) * 6 - 1] = (0f);

        }

        color = new float[] {
                1f, 0f, 0f, 1.0f,
        };


        ByteBuffer       bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
        vertexBuffer = bb.asFloatBuffer();

        vertexBuffer.put(coords);

        vertexBuffer.position(0);

        GLES20.glUseProgram(shaderProgram);

        int vPositionHandle = GLES20.glGetAttribLocation(shaderProgram, "vPosition");

        GLES20.glEnableVertexAttribArray(vPositionHandle);

        GLES20.glVertexAttribPointer(vPositionHandle, 3,
                GLES20.GL_FLOAT, false,
                0, vertexBuffer);

        int mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");

        GLES20.glUniform4fv(mColorHandle, 1, color, 0);

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glLineWidth(3.5f);
        GLES20.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, size/3);


        GLES20.glDisableVertexAttribArray(vPositionHandle);

        // Receives the filtered list, so the marker indices that drawPola compares count only
        // visible points.
        drawPola( margines_szerokosc_ekranu,  margines_wysokosc_ekranu, x_y_wartosci_widoczne, wspolczynnik_x, wspolczynnik_y, px_zaznaczony_pkt, zaznaczono);
    }
    float[] kolor;
    private final String _rectangleVertexShaderCode =
            "attribute vec4 aPosition;              \n"
                    +
                    "void main() {                          \n" +
                    " gl_Position = aPosition;              \n" +
                    "}                                      \n";

    private final String _rectangleFragmentShaderCode ="precision mediump float;" +
            "uniform vec4 vColor;" +
            "void main() {" +
            "  gl_FragColor = vColor;" +
            "}";

    private int _rectangleProgram;

    private FloatBuffer _rectangleVFB;

    private int _rectangleAPositionLocation;

    /**
     * Marker colours for an ordinary point and for the touched one, both at alpha 0.8, which the
     * SRC_ALPHA blend mixes with what is beneath.
     */
    private float[] kolorPunktu = {0.5f, 0.5f, 0.7f, 0.8f};
    private float[] kolorPunktuDotkniety = {1f, 0.63f, 0f, 0.8f};


    /**
     * Issues one draw per point. Only the first 18 floats of coords are written, and they are
     * reused on every iteration, although the array holds wielkosc*18. px_zaznaczony_pkt must have
     * at least ten elements, since indices 2, 3, 8 and 9 are read.
     */
    public void drawPola(float margines_szerokosc_ekranu, float margines_wysokosc_ekranu, ArrayList<int[]> x_y_wartosci, float wspolczynnik_x, float wspolczynnik_y, int[] px_zaznaczony_pkt, int zaznaczono) {
        int wielkosc = (x_y_wartosci.size());
        float coords[] = new float[wielkosc*18];
        if(wielkosc>0){
            for(float w = 1; w<=  wielkosc; w++) {

                int[] wartoscy = x_y_wartosci.get((int)w-1);

                float x1 = (float)(wartoscy[0]+30)*wspolczynnik_x;
                float y1 = (float)(wartoscy[1])*wspolczynnik_y;

                // When entries 9, 8, 2 and 3 are all 0 and zaznaczono is not -1, entry 8 takes
                // zaznaczono. This writes into the caller's array, so the value stays for later
                // calls; for example, zaznaczono = 3 marks the fourth visible point.
                if(px_zaznaczony_pkt[9]==0&&px_zaznaczony_pkt[8]==0&&px_zaznaczony_pkt[2]==0&&px_zaznaczony_pkt[3]==0&&(zaznaczono!= -1)){
                    px_zaznaczony_pkt[8] = zaznaczono;
                }
                Log.i("Zaznaczony punkt",String.valueOf(zaznaczono));
                // w-1 is the 0-based point index. The touched colour applies only when it equals
                // entry 8 and zaznaczono is not -1, so zaznaczono = -1 paints every point in the
                // default colour.
                if((w-1)==px_zaznaczony_pkt[8]) {
                    if(zaznaczono!= -1) {
                        kolor = kolorPunktuDotkniety;
                    }else{
                        kolor = kolorPunktu;
                    }
                }else{   kolor = kolorPunktu;
                }


                // The horizontal size uses wysokosc_kwadratu and the vertical size uses
                // szerokosc_kwadratu, following the axes' margin pairing. With margins 0.1, the
                // square is 1.9/40 = 0.0475 wide and 1.9/50 = 0.038 tall, centred on (x1 - 0.9,
                // y1).
                float szerokosc_kwadratu =  (2f-margines_szerokosc_ekranu) /50f;
                float wysokosc_kwadratu =  (2f-margines_wysokosc_ekranu) /40f;

                float leftx = ( x1-1f + margines_wysokosc_ekranu - (wysokosc_kwadratu/2f) );
                float topy = ( y1  + (szerokosc_kwadratu/2f) );
                float bottomy = topy  + (-szerokosc_kwadratu);
                float rightx = (wysokosc_kwadratu + leftx);

                // two triangles forming the point's square
                coords[0] = (leftx);
                coords[1] =  (topy);
                coords[2] = 0f;

                coords[3] = (leftx);
                coords[4] = (bottomy);
                coords[5] = 0f;

                coords[6] = (rightx);
                coords[7] =   (topy);
                coords[8] = 0f;

                coords[9] = (rightx);
                coords[10] =(topy);
                coords[11] = 0f;

                coords[12] = (leftx);
                coords[13] = (bottomy);
                coords[14] = 0f;

                coords[15] =(rightx);
                coords[16] = (bottomy);
                coords[17] = 0f;


                // Copies the whole coords array, but only its first six vertices are drawn.
                ByteBuffer buffer = ByteBuffer.allocateDirect(4 * coords.length);
                buffer.order(ByteOrder.nativeOrder());
                _rectangleVFB = buffer.asFloatBuffer();
                _rectangleVFB.put(coords);
                _rectangleVFB.position(0);


                int vertexShaderId, fragmentShaderId;

                // A fresh program is linked for each point and deleted after its draw, so nothing
                // GL-side carries over between iterations.
                vertexShaderId = KorektaOdTempGazu_wykres.loadShader(GLES20.GL_VERTEX_SHADER, _rectangleVertexShaderCode);
                fragmentShaderId = KorektaOdTempGazu_wykres.loadShader(GLES20.GL_FRAGMENT_SHADER, _rectangleFragmentShaderCode);
                _rectangleProgram = GLES20.glCreateProgram();
                GLES20.glAttachShader(_rectangleProgram, vertexShaderId);
                GLES20.glAttachShader(_rectangleProgram, fragmentShaderId);
                GLES20.glLinkProgram(_rectangleProgram);
                _rectangleAPositionLocation = GLES20.glGetAttribLocation(_rectangleProgram, "aPosition");

                GLES20.glUseProgram(_rectangleProgram);
                // Stride 12 equals three packed floats, the same layout that stride 0 gives.
                GLES20.glVertexAttribPointer(_rectangleAPositionLocation, 3, GLES20.GL_FLOAT, false, 12, _rectangleVFB);
                GLES20.glEnableVertexAttribArray(_rectangleAPositionLocation);

                mColorHandle = GLES20.glGetUniformLocation(_rectangleProgram, "vColor");

                GLES20.glUniform4fv(mColorHandle, 1, kolor, 0);

                GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
                GLES20.glDeleteShader(vertexShaderId);
                GLES20.glDeleteShader(fragmentShaderId);
                GLES20.glDeleteProgram(_rectangleProgram);


            }}


    }
}
