/*
 * Draws a single line graph through OpenGL ES 2.0 from the public `vertices` array, which holds x,
 * y, z triples in clip space (-1 to 1), because positions reach the screen unchanged. `ustawKolor`
 * chooses the RGBA line colour. Each `draw` call compiles the shaders and links a program, copies
 * the points into a direct native-order buffer, draws a 3-pixel line strip and deletes the program
 * again. It must therefore be called on the GL thread with a current context. Any exception is
 * printed, and that frame is skipped.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Oscyloskop_wykresTempReduktora {
    private FloatBuffer vertexBuffer;
    public float vertices[];
    /**
     * RGBA colour, with alpha used by the SRC_ALPHA / ONE_MINUS_SRC_ALPHA blending set in `draw`.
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
     * Returns a newly compiled shader handle for the given type and source, without checking the
     * compile result.
     */
    public static int loadShader(int type, String shaderCode) {
            int shader = GLES20.glCreateShader(type);

            GLES20.glShaderSource(shader, shaderCode);
            GLES20.glCompileShader(shader);

            return shader;
        }


    public Oscyloskop_wykresTempReduktora(){
    }
    public void ustawKolor(float[]  kolor){
        // Stores the array itself, not a copy, so the caller's later changes show up on the next
        // frame.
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

                // Four bytes per float. GL needs a direct buffer in native byte order.
                ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
                vertexByteBuffer.order(ByteOrder.nativeOrder());
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                vertexBuffer = vertexByteBuffer.asFloatBuffer(); //zrobienie tablicy wierzchołkowej z tablicy floatów
                vertexBuffer.put(vertices);
                // Rewinds after `put` so that GL reads from the first vertex.
                vertexBuffer.position(0); //ustawienie pointera w buforze wierz na zero
                GLES20.glUseProgram(shaderProgram);// instalacja obiektu shader programu w OpenGl

                int PositionHandle = GLES20.glGetAttribLocation(shaderProgram, "vPosition");
                GLES20.glEnableVertexAttribArray(PositionHandle);
                // The stride is 0 because the triples are packed one after another.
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
            // The shaders and program exist only for the length of this call.
            GLES20.glDeleteProgram(shaderProgram);
        }catch (Exception e)
        {e.printStackTrace();}
        }

}
