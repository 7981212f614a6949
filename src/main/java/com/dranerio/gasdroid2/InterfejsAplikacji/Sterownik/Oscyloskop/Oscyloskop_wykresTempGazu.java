/*
 * Draws a single line graph through OpenGL ES 2.0 from the public float array `vertices`, which a
 * caller fills with x, y, z triples already in clip-space coordinates (-1 to 1), because the
 * vertex shader passes positions through unchanged. `ustawKolor` sets the RGBA colour of the line,
 * and `draw` does all the GL work in one call. On every call `draw` compiles both shaders, links a
 * program, uploads the points into a direct buffer, draws them as a line strip and then deletes
 * the shaders and the program. No GL object survives between frames, so `draw` must run on the
 * thread that holds the current GL context.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Klasa rysująca wykres temperatury gazu
 */
public class Oscyloskop_wykresTempGazu {
    private FloatBuffer vertexBuffer;
    public float vertices[];
    /**
     * RGBA colour of the line; blending is enabled, so the alpha component (1.0 here) controls the
     * line's transparency.
     */
    private float kolor[] = {0.4f, 0.2f, 0.4f, 1.0f};
    private final String vertexShaderCode =((
            "attribute vec4 vPosition;" +
            "void main() {" +
            "  gl_Position = vPosition;" +
            "}"));
    private final String fragmentShaderCode =((
            "precision mediump float;" +
            "uniform vec4 vColor;" +
            "void main() {" +
            "  gl_FragColor = vColor;" +
            "}"));
    private int shaderProgram;
    private int vertexShader;
    private int fragmentShader;


    /**
     * Creates a shader object of the given type, sets its source and compiles it, then returns the
     * handle. The compile status is not read here.
     */
    public static int loadShader(int type, String shaderCode) {
            int shader = GLES20.glCreateShader(type);

            GLES20.glShaderSource(shader, shaderCode);
            GLES20.glCompileShader(shader);

            return shader;
        }


    public Oscyloskop_wykresTempGazu(){
    }
    public void ustawKolor(float[]  kolor){
        // Keeps a reference to the caller's array, so later edits to that array change the colour
        // of the next draw.
        this.kolor = kolor;
    }

    int count = 0;
    public void draw() {

        try {
            vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
            fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);


            shaderProgram = GLES20.glCreateProgram();
            GLES20.glAttachShader(shaderProgram, vertexShader);
            GLES20.glAttachShader(shaderProgram, fragmentShader);
            GLES20.glLinkProgram(shaderProgram);
            //wykres rysowany tylko przy wystarczającej ilości danych
            if (vertices != null && vertices.length > 4) {

                // Each float takes 4 bytes. The buffer must be direct and in native byte order so
                // that GL can read the memory as it is.
                ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
                vertexByteBuffer.order(ByteOrder.nativeOrder());
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                vertexBuffer = vertexByteBuffer.asFloatBuffer(); //zrobienie tablicy wierzchołkowej z tablicy floatów
                vertexBuffer.put(vertices);
                // `put` moves the position to the end of the data, and GL reads from the current
                // position, so it is reset to 0.
                vertexBuffer.position(0); //ustawienie pointera w buforze wierz na zero
                GLES20.glUseProgram(shaderProgram);// instalacja obiektu shader programu w OpenGl

                int PositionHandle = GLES20.glGetAttribLocation(shaderProgram, "vPosition");
                GLES20.glEnableVertexAttribArray(PositionHandle);
                // Three floats per vertex. The shader's `vec4` gets w = 1 by the GL default.
                GLES20.glVertexAttribPointer(PositionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
                int mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor"); //zatwierdź kolor  Z Shaderproorama
                GLES20.glUniform4fv(mColorHandle, 1, kolor, 0);
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                GLES20.glLineWidth(3);
                GLES20.glDrawArrays(GLES20.GL_LINE_STRIP , 0, vertices.length/3);
                GLES20.glDisableVertexAttribArray(PositionHandle);

                count++;
            }

            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            // Deleting the program right after drawing means the next `draw` builds it again from
            // scratch.
            GLES20.glDeleteProgram(shaderProgram);
        }catch (Exception e)
        {e.printStackTrace();}
        }

}
