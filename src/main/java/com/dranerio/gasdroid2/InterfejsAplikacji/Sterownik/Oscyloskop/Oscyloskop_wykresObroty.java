package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws one line strip from vertices; a new program is linked and deleted on every draw call.
 */
public class Oscyloskop_wykresObroty {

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
     * RGBA colour; its alpha drives the blending set in draw.
     */
    private float kolor[] = {0.6f, 0.8f, 0.3f, 1.0f};

    /**
     * Stores the caller's array by reference; it must hold at least 4 floats.
     */
    public void ustawKolor(float [] col)
    {
        kolor = col;
    }

    /**
     * x, y, z triples in clip space, 3 floats per vertex.
     */
    public float[] vertices;

    /**
     * Counts the draws that actually reached glDrawArrays.
     */
    int count = 0;


    /**
     * The compile status is never read here.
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
     * Requires a current GL context on the calling thread.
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
            if (this.vertices != null) {
                // 4 or fewer floats skip drawing but still pay for the program build.
                if (this.vertices.length > 4) {

                    // Direct and in native byte order so GL can read the floats as they are; 4
                    // bytes each.
                    ByteBuffer bb = ByteBuffer.allocateDirect(
                            this.vertices.length * 4);
                    bb.order(ByteOrder.nativeOrder());

                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                    // create a floating point buffer from the ByteBuffer
                    vertexBuffer = bb.asFloatBuffer();
                    // add the coordinates to the FloatBuffer
                    vertexBuffer.put(this.vertices);
                    // set the buffer to read the first coordinate
                    vertexBuffer.position(0);

                    GLES20.glUseProgram(shaderProgram);

                    int mPositionHandle1 = GLES20.glGetAttribLocation(shaderProgram, "vPosition");

                    GLES20.glEnableVertexAttribArray(mPositionHandle1);

                    // 3 floats per vertex with stride 0, packed with no gaps.
                    GLES20.glVertexAttribPointer(mPositionHandle1, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);


                    int mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");

                    GLES20.glUniform4fv(mColorHandle, 1, kolor, 0);

                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                    GLES20.glLineWidth(3);

                    // 12 floats give 4 vertices; a remainder of 1 or 2 floats is dropped.
                    GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, 0, this.vertices.length / 3);

                    GLES20.glDisableVertexAttribArray(mPositionHandle1);

                    count++;
                }
            }
            // Deletes this call's GL objects, so nothing carries over to the next frame.
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            GLES20.glDeleteProgram(shaderProgram);

        }
        catch(Exception e){
            // Catches Java exceptions only; GL errors go unreported.
            e.printStackTrace();
        }
    }
}
