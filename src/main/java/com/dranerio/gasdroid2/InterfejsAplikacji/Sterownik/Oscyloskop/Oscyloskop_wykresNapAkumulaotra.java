package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws one flat-coloured line strip; all GL objects it uses are created and freed within a single
 * draw call.
 */
public class Oscyloskop_wykresNapAkumulaotra {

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

    private FloatBuffer vertexBuffer;

    private int shaderProgram;
    private int vertexShader;
    private int fragmentShader;

    /**
     * RGBA; the alpha channel controls transparency through the blend setup.
     */
    private float kolor[] = {0.4f, 0.2f, 0.4f, 1.0f};

    /**
     * The array is kept by reference and must have 4 or more elements.
     */
    public void ustawKolor(float [] col)
    {
        kolor = col;
    }

    /**
     * x, y, z per vertex in clip space, packed 3 floats apart.
     */
    public float[] vertices;

    /**
     * Incremented once per call that draws.
     */
    int count = 0;


    /**
     * The result of the compile is not checked here.
     */
    public static int loadShader(int type, String shaderCode){

        // create a vertex shader type (GL_VERTEX_SHADER)
        // or a fragment shader type (GL_FRAGMENT_SHADER)
        int shader = GLES20.glCreateShader(type);

        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        return shader;
    }

    /**
     * Call only with a current GL context on this thread.
     */
    public void draw() {
        try {
            vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
            fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            shaderProgram = GLES20.glCreateProgram();             // create empty OpenGL ES Program
            GLES20.glAttachShader(shaderProgram, vertexShader);   // add the vertex shader to program
            GLES20.glAttachShader(shaderProgram, fragmentShader); // add the fragment shader to program
            GLES20.glLinkProgram(shaderProgram);                  // creates OpenGL ES program executables

            if (this.vertices != null)
            {
                // rysuj wykres tylko jezeli bufor wierzcholkow wykresu bedzie wiekszy od 4

                if (this.vertices.length > 4) {

                    // A direct buffer is required because GL reads the data outside the Java heap;
                    // 4 bytes per float.
                    ByteBuffer bb = ByteBuffer.allocateDirect(
                            this.vertices.length * 4);
                    // use the device hardware's native byte order
                    bb.order(ByteOrder.nativeOrder());

                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                    // create a floating point buffer from the ByteBuffer
                    vertexBuffer = bb.asFloatBuffer();
                    // add the coordinates to the FloatBuffer
                    vertexBuffer.put(this.vertices);
                    // set the buffer to read the first coordinate
                    vertexBuffer.position(0);

                    // The program must be in use before its uniform is set below.
                    GLES20.glUseProgram(shaderProgram);

                    // get handle to vertex shader's vPosition member
                    int mPositionHandle1 = GLES20.glGetAttribLocation(shaderProgram, "vPosition");

                    // Enable a handle to the vertices
                    GLES20.glEnableVertexAttribArray(mPositionHandle1);

                    // 3 components per vertex with stride 0 matches the layout of vertices.
                    GLES20.glVertexAttribPointer(mPositionHandle1, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);

                    // get handle to fragment shader's vColor member
                    int mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");
                    GLES20.glUniform4fv(mColorHandle, 1, kolor, 0);

                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                    GLES20.glLineWidth(3);

                    // 9 floats give 3 vertices and 2 segments; any trailing floats beyond a whole
                    // triple are not drawn.
                    GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, 0, this.vertices.length/3);

                    GLES20.glDisableVertexAttribArray(mPositionHandle1);

                    count++;
                }
            }
            // Releases what this call created; the program is rebuilt on the next call.
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            GLES20.glDeleteProgram(shaderProgram);

        }
        catch(Exception e){
            // GL failures do not throw, so only Java exceptions end up here.
            e.printStackTrace();
        }
    }
}
