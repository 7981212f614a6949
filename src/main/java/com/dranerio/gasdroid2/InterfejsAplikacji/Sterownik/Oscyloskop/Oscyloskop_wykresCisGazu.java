package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws one signal as a polyline in clip space. vertices is a public flat array of x,y,z triples,
 * filled from outside this class.
 */
public class Oscyloskop_wykresCisGazu{
    final private String vertexShaderCode =
    "attribute vec4 vPosition;" +
    "void main() {" +
    "  gl_Position = vPosition;" +
    "}";
    final private String fragmentShaderCode =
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
     * RGBA default colour. ustawKolor keeps a reference to the given array rather than copying it,
     * so later changes to that array also change the line colour.
     */
    private float kolor[]={0.4f,0.2f,0.4f,1.0f};
    public float vertices[];
    int count=0;

    public Oscyloskop_wykresCisGazu(){
    }
    public static int loadShader(int type, String shaderCode){
        int shader = GLES20.glCreateShader(type);// create shader based on type
        GLES20.glShaderSource(shader, shaderCode);// add the source code
        GLES20.glCompileShader(shader);// compile SHADER
        return shader;// return shader to caller
    }

    public void ustawKolor(float[] kolor){
        this.kolor=kolor;
    }

    /**
     * A new shader pair and program are compiled, linked and deleted on every frame, even when
     * there is nothing to draw.
     */
    public void draw(){
        try{
            this.vertexShader = Oscyloskop_wykresCisGazu.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);//bezposrednio laduje z kodu vertex shadera
            this.fragmentShader = Oscyloskop_wykresCisGazu.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);//to samo dla frag shadera
            // create empty OpenGL ES Program
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
            shaderProgram = GLES20.glCreateProgram();
            // add the vertex shader to program
            GLES20.glAttachShader(shaderProgram, vertexShader);
            // add the frag shader to program
            GLES20.glAttachShader(shaderProgram, fragmentShader);
            // creates OpenGL ES program executables
            GLES20.glLinkProgram(shaderProgram);
            // At least 5 floats are required, so fewer than two whole points never reach
            // glDrawArrays. A trailing partial triple is dropped by the /3.
            if (vertices!=null && vertices.length>4){
                ByteBuffer bb = ByteBuffer.allocateDirect(
                // (number of coordinate values * 4 bytes per float)
                vertices.length * 4);
                // use the device hardware's native byte order
                bb.order(ByteOrder.nativeOrder());
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
                // create a floating point buffer from the ByteBuffer
                vertexBuffer = bb.asFloatBuffer();
                // add the coordinates to the FloatBuffer
                vertexBuffer.put(vertices);
                // set the buffer to read the first coordinate
                vertexBuffer.position(0);
                GLES20.glUseProgram(shaderProgram);
                // get handle to vertex shader's vPosition member
                int mPositionHandle = GLES20.glGetAttribLocation(shaderProgram, "vPosition");
                // Enable a handle to the line vertices
                GLES20.glEnableVertexAttribArray(mPositionHandle);
                // Prepare the line coordinate data
                GLES20.glVertexAttribPointer(mPositionHandle, 3,
                GLES20.GL_FLOAT, false,
                0, vertexBuffer);
                // get handle to fragment shader's vColor member
                int mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");
                // Set color for drawing the line
                GLES20.glUniform4fv(mColorHandle, 1, kolor, 0);
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
                GLES20.glLineWidth(3f);
                // For example, 30 floats give 30/3 = 10 points joined by 9 segments.
                GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, 0, vertices.length/3);
                GLES20.glDisableVertexAttribArray(mPositionHandle);
                count++;
            }
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            GLES20.glDeleteProgram(shaderProgram);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
