/*
 * Draws a black chart grid with OpenGL ES 2.0. The constructor compiles a pass-through shader pair
 * and links it into one program. Each draw call rebuilds a fixed array of 25 line segments from
 * two inset values given in clip-space units: 12 vertical lines, 9 horizontal lines and a
 * four-sided frame. It then copies the array into a fresh direct buffer and issues a single
 * GL_LINES call. Both the constructor and draw issue GL calls, so they must run on a thread with a
 * current GL context, and the constructor must run first because draw uses the program it links.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempReduktora;

import android.content.Context;
import android.opengl.GLES20;

import com.dranerio.gasdroid2.GasDroid2Activity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class KorektaOdTempReduktora_siatkaWykresu {

    private FloatBuffer vertexBuffer;
    
    /**
     * The vertex shader passes each position through unchanged, so draw must supply vertices
     * already in clip space, where both axes run from -1 to 1.
     */
    private final String vertexShaderCode =
            "attribute vec4 vPosition;" +
                    "void main() {" +
                    "  gl_Position = vPosition;" +
                    "}";
    /**
     * The fragment shader paints every fragment with the single vColor uniform that draw sets.
     */
    private final String fragmentShaderCode =
            "precision mediump float;"
                    + "uniform vec4 vColor;" +
                    "void main() {" +
                    "  gl_FragColor = vColor;" +
                    "}";
    
    Context context;
    
    GasDroid2Activity gasDroid2Activity;

    private int shaderProgram;

    private float color[];

    public KorektaOdTempReduktora_siatkaWykresu(Context context) {

        this.context = context;

        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

        // Blending is global GL state, so source-alpha over one-minus-source-alpha also applies to
        // whatever is drawn after this object.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        shaderProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(shaderProgram, vertexShader);
        GLES20.glAttachShader(shaderProgram, fragmentShader);
        GLES20.glLinkProgram(shaderProgram);
    }

    /**
     * Creates, sources and compiles one shader of the given type and returns its GL name for
     * attaching to a program.
     */
    public static int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }
    /**
     * The grid geometry depends on this value: with 24, draw builds 25 lines in 150 floats, but
     * the frame is written at the fixed indices 126 to 149, which match only this count.
     */
    int ilosc_komorek = 24;
    int count = 0;

    /**
     * The first argument insets the vertical extent, so lines run from y = first - 1 to 1 - first,
     * and it offsets the rows. The second argument insets the horizontal extent and offsets the
     * columns.
     */
    public void draw(float lewyDolnywspX, float lewyDolnyWspY) {
        int container_height = 2;
        int container_width = 2;
        // The copy is taken before the parameter is reused for the right frame edge, so every y
        // value keeps the original inset.
        float lewyDolnyWspX = lewyDolnywspX;

        // Steps are measured against the 2-unit clip range and then doubled. With both insets 0.1
        // the column step is (2-0.2+0.05)/26*2, about 0.142, and the row step is (2-0.2)/20*2 =
        // 0.18.
        float szerokoscWykresuWspX = (container_width - lewyDolnyWspX * 2) / (ilosc_komorek - 4);
        float wysokoscWykresuWspY = (container_height - lewyDolnyWspY * 2 + 0.05f) / (ilosc_komorek + 2);

        szerokoscWykresuWspX = szerokoscWykresuWspX * 2;
        wysokoscWykresuWspY = wysokoscWykresuWspY * 2;
        // Twelve vertical lines plus the remaining twelve slots plus one gives 25 lines of two xyz
        // vertices each, which is 150 floats.
        int lineY = 12;
        int lineX = ilosc_komorek - lineY;
        int ilosc_linii = lineX + lineY + 1;

        float _wierzcholki[] = new float[ilosc_linii * 6];

        // The loop stops at 21 lines, so floats 126 to 149 stay free for the four frame edges
        // written after it.
        for (int i = 1; i <= ilosc_linii - 4; ++i) {
            if (i <= ilosc_komorek - lineY){
                // rysuj linie pionowe
                float x = wysokoscWykresuWspY * i + lewyDolnyWspY - 1;
                _wierzcholki[6 * i - 6] = x; // x
                _wierzcholki[6 * i - 5] = lewyDolnyWspX - 1; // y
                _wierzcholki[6 * i - 4] = 0.0f; // z
                // wierzchołki u góry
                _wierzcholki[6 * i - 3] = x; // x
                _wierzcholki[6 * i - 2] = 1 - lewyDolnyWspX; // y
                _wierzcholki[6 * i - 1] = 0.0f; // z
            } else {
                // rysuj linie poziome
                _wierzcholki[6 * i - 6] = lewyDolnyWspY - 1;
                // Row k = i - 12 sits at y = 0.18k - 0.9 for inset 0.1, so the nine rows run from
                // -0.72 to 0.72.
                _wierzcholki[6 * i - 5] = szerokoscWykresuWspX * (i - lineY) - 1 + lewyDolnyWspX;
                _wierzcholki[6 * i - 4] = 0.0f;

                // Rows end 0.05 beyond the mirrored inset, at the same x as the right frame edge.
                _wierzcholki[6 * i - 3] = 1 - lewyDolnyWspY + 0.05f ;
                _wierzcholki[6 * i - 2] = szerokoscWykresuWspX * (i - lineY) - 1 + lewyDolnyWspX;
                _wierzcholki[6 * i - 1] = 0.0f;
            }
        }

        // rysuj ramkę wykresu
        // lewa krawędź ramki
        _wierzcholki[126] = -1 + lewyDolnyWspY; // x
        _wierzcholki[127] = -1 + lewyDolnyWspX; // y
        _wierzcholki[128] = 0.0f; // z
        _wierzcholki[129] = -1 + lewyDolnyWspY; // x
        _wierzcholki[130] = 1 - lewyDolnyWspX; // y
        _wierzcholki[131] = 0.0f; // z
        // górna krawędź ramki
        _wierzcholki[132] = -1 + lewyDolnyWspY; // x
        _wierzcholki[133] = 1 - lewyDolnyWspX; // y
        _wierzcholki[134] = 0.0f; // z

        // The parameter now holds the right frame edge, x = 1 - second + 0.05, which is 0.95 for
        // inset 0.1. Its inset value is no longer needed here because it was copied into
        // lewyDolnyWspX earlier.
        lewyDolnywspX = 1 - lewyDolnyWspY + 0.05f;
        _wierzcholki[135] = lewyDolnywspX; // x
        _wierzcholki[136] = 1 - lewyDolnyWspX; // y
        _wierzcholki[137] = 0.0f; // z

        // dolna krawędź ramki
        _wierzcholki[138] = -1 + lewyDolnyWspY; // x
        _wierzcholki[139] = -1 + lewyDolnyWspX; // y
        _wierzcholki[140] = 0.0f; // z
        _wierzcholki[141] = lewyDolnywspX; // x
        _wierzcholki[142] = -1 + lewyDolnyWspX; // y
        _wierzcholki[143] = 0.0f; // z
        // prawa krawędź ramki
        _wierzcholki[144] = lewyDolnywspX; // x
        _wierzcholki[145] = -1 + lewyDolnyWspX; // y
        _wierzcholki[146] = 0.0f; // z
        _wierzcholki[147] = lewyDolnywspX; // x
        _wierzcholki[148] = 1 - lewyDolnyWspX; // y
        _wierzcholki[149] = 0.0f; // z

        // Opaque black, later passed to the vColor uniform.
        color = new float[]{0.0f, 0.0f, 0.0f, 1.0f};

        // initialize vertex byte buffer for shape coordinates
        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (# of coordinate values * 4 bytes per float)
                _wierzcholki.length * 4);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());

        // A new direct buffer in native byte order is allocated on every call, because GL reads
        // client vertex data from native memory rather than from a Java heap array.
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
        // A stride of 0 tells GL the xyz triples are tightly packed.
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

        // The device may clamp this width to its supported line-width range.
        GLES20.glLineWidth(0.5f);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // 25*6/3 = 50 vertices, which GL_LINES reads in pairs as 25 separate segments.
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, ilosc_linii * 6 / COORDS_PER_VERTEX);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(positionHandle);
    }
}
