package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the oscilloscope trace as one line strip; shaders and program exist only for the duration
 * of a draw call.
 */
public class Oscyloskop_wykresOscyloskopu {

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
     * RGBA; alpha works through the SRC_ALPHA blend set in draw.
     */
    private float kolor[] = {0.4f, 0.2f, 0.4f, 1.0f};

    /**
     * Reference is kept, so the caller's later edits show on the next draw; 4 floats are needed.
     */
    public void ustawKolor(float [] col)
    {
        kolor = col;
    }

    /**
     * Clip-space x, y, z triples, tightly packed.
     */
    public float[] vertices;

    /**
     * Incremented each time the strip is drawn.
     */
    int count = 0;


    /**
     * No compile status check; a failure shows up only at link or draw.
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
     * Must be called with a current GL context on this thread.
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

            // rysuj wykres tylko jezeli bufor wierzcholkow wykresu bedzie wiekszy od 4
            if (this.vertices != null)
            {
                // Needs at least 5 floats; 5 still gives only 1 vertex, so nothing visible is
                // drawn until there are 6.
                if (this.vertices.length > 4) {

                    // initialize vertex byte buffer for shape coordinates
                    ByteBuffer bb = ByteBuffer.allocateDirect(
                            // (# of coordinate values * 4 bytes per float)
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


                    // Add program to OpenGL ES environment
                    GLES20.glUseProgram(shaderProgram);

                    // get handle to vertex shader's vPosition member
                    int mPositionHandle1 = GLES20.glGetAttribLocation(shaderProgram, "vPosition");

                    // Enable a handle to the vertices
                    GLES20.glEnableVertexAttribArray(mPositionHandle1);

                    // Stride 0 matches the packed triples in vertices.
                    GLES20.glVertexAttribPointer(mPositionHandle1, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);

                    // get handle to fragment shader's vColor member
                    int mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");

                    // Uploads 4 floats from kolor, starting at index 0.
                    GLES20.glUniform4fv(mColorHandle, 1, kolor, 0);

                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                    GLES20.glLineWidth(3);

                    // 300 floats give 100 vertices and 99 segments; a partial triple at the end is
                    // dropped.
                    GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, 0, this.vertices.length/3);

                    GLES20.glDisableVertexAttribArray(mPositionHandle1);

                    count++;
                }
            }

            // Frees everything made at the top of this call.
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            GLES20.glDeleteProgram(shaderProgram);

        }
        catch(Exception e){
            // GL errors do not throw, so only Java-side exceptions reach here.
            e.printStackTrace();
        }
    }

}
