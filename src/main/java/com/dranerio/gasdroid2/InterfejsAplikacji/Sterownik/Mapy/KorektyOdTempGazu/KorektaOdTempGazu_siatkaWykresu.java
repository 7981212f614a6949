/*
 * Draws the black background grid and frame behind the curve drawn by KorektaOdTempGazu_wykres,
 * using OpenGL ES 2.0. The constructor compiles a pass-through vertex shader and a flat-colour
 * fragment shader into one program, so it must run while a GL context is current on that thread.
 * Each call to draw rebuilds every vertex from the two margins and issues a single GL_LINES draw.
 * The horizontal clip axis is laid out from margines_wysokosc_ekranu and the vertical one from
 * margines_szerokosc_ekranu, the same pairing the curve uses, so the two line up.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempGazu;

import android.content.Context;
import android.opengl.GLES20;

import com.dranerio.gasdroid2.GasDroid2Activity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class KorektaOdTempGazu_siatkaWykresu{
    GasDroid2Activity gasDroid2Activity;
    Context context ;
    public KorektaOdTempGazu_siatkaWykresu(Context context){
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

    /**
     * Creates a shader object of the given type, attaches the source and compiles it, returning
     * the GL handle that the constructor attaches to the program.
     */
    public static int loadShader(int type, String shaderCode) {

        // create a vertex shader type (GLES20.GL_VERTEX_SHADER)
        // or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
        int shader = GLES20.glCreateShader(type);

        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        return shader;
    }
    int count =0;
    /**
     * Rebuilds 25 segments (50 vertices) on each call: 12 evenly spaced lines at constant x
     * spanning the full y range, 9 lines at constant y spanning x, and 4 frame edges. Each margin
     * is taken off both sides of the [-1, 1] clip range, and the far x edge gets an extra 0.05.
     */
    public void draw(float margines_szerokosc_ekranu, float margines_wysokosc_ekranu) {
        // With both margins at 0.1, wysokoscWykresu = 2 - 0.2 + 0.05 = 1.85 and szerokoscWykresu =
        // 1.8.
        float wysokoscWykresu =(2f-(2f*margines_wysokosc_ekranu)+0.05f);
        float szerokoscWykresu =(2f-(2f*margines_szerokosc_ekranu));

        int ilosc = 21;
        // odstep = wysokoscWykresu/13, so the 12 constant-x lines split the x span into 13 cells;
        // odstep1 = szerokoscWykresu/10 gives 9 inner constant-y lines. With margins 0.1, odstep
        // is about 0.1423 and odstep1 is 0.18.
        float odstep = (wysokoscWykresu/26f)*2f;
        float odstep1 =(szerokoscWykresu/20f)*2f;
        // 21 grid lines plus 4 frame lines, 2 vertices of 3 coordinates each
        int size = 25*6;
        float coords[] = new float[size];


        // i is a float, but (int)i is used as the index; slot i fills floats (i-1)*6 to i*6-1,
        // which hold two xyz vertices.
        for(float i = 1; i <=ilosc; i ++) {

            if(i<=12){
                // x = -1 + margin + i*odstep; with margins 0.1, i = 1 gives about -0.758 and i =
                // 12 about 0.808, inside the right frame edge at 0.95.
                coords[(int)i*6-6] = ( (1f*margines_wysokosc_ekranu ) +     (i      *odstep)-1f);
                coords[(int)i*6-5] = ((-1f+ 1f*margines_szerokosc_ekranu));
                coords[(int)i*6-4] = (0f);

                coords[(int)i*6-3] = ((1f*margines_wysokosc_ekranu ) +     (i      *odstep)-1f);
                coords[(int)i*6-2] = ((1f- 1f*margines_szerokosc_ekranu));
                coords[(int)i*6-1] = (0f);
            }

            else{
                // j runs 1..9 for i = 13..21, so y = -0.9 + j*0.18 with margins 0.1, ending at
                // 0.72 below the top edge at 0.9.
                float j = i-12;

                coords[(int)i*6-6] = (margines_wysokosc_ekranu+-1f);
                coords[(int)i*6-5] = (margines_szerokosc_ekranu-1f+ j *odstep1);
                coords[(int)i*6-4] = (0f);

                coords[(int)i*6-3] = (1f - margines_wysokosc_ekranu + 0.05f);
                coords[(int)i*6-2] = (margines_szerokosc_ekranu-1f +     j      *odstep1);
                coords[(int)i*6-1] = (0f);
            }
        }



        // frame around the chart
        int ostatni = ilosc*6;

        coords[ostatni +0] = (margines_wysokosc_ekranu-1f);
        coords[ostatni +1] = (-1f+ margines_szerokosc_ekranu);
        coords[ostatni +2]= (0f);

        coords[ostatni +3] = (margines_wysokosc_ekranu-1f);
        coords[ostatni +4] = (1f - margines_szerokosc_ekranu);
        coords[ostatni +5] = (0f);

        coords[ostatni +6] = (margines_wysokosc_ekranu-1f);
        coords[ostatni +7] = (1f - margines_szerokosc_ekranu);
        coords[ostatni +8] = (0f);

        coords[ostatni +9]  = (1f - margines_wysokosc_ekranu + 0.05f);
        coords[ostatni +10] = (1f - margines_szerokosc_ekranu);
        coords[ostatni +11] = (0f);

        coords[ostatni +12] = (margines_wysokosc_ekranu-1f);
        coords[ostatni +13] = (-1f+ margines_szerokosc_ekranu);
        coords[ostatni +14] = (0f);

        coords[ostatni +15] = (1f - margines_wysokosc_ekranu + 0.05f);
        coords[ostatni +16] = (-1f+ margines_szerokosc_ekranu);
        coords[ostatni +17] = (0f);

        coords[ostatni +18] = (1f - margines_wysokosc_ekranu + 0.05f);
        coords[ostatni +19] = (-1f+ margines_szerokosc_ekranu);
        coords[ostatni +20] = (0f);

        coords[ostatni +21] = (1f - margines_wysokosc_ekranu + 0.05f);
        coords[ostatni +22] = (1f - margines_szerokosc_ekranu);
        coords[ostatni +23] = (0f);

        color = new float[] {
                0f, 0f, 0f, 1.0f,
        };

        // A new direct buffer is allocated per call; native byte order is needed because GL reads
        // the floats straight from this memory.
        ByteBuffer       bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
        vertexBuffer = bb.asFloatBuffer();

        vertexBuffer.put(coords);

        // Rewinding after put matters, because glVertexAttribPointer reads from the buffer's
        // current position.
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
        GLES20.glLineWidth(0.5f);
        GLES20.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
        // size/3 = 50 vertices, which GL_LINES pairs into 25 segments.
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, size/3);


        GLES20.glDisableVertexAttribArray(vPositionHandle);



    }
}
