package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws one line strip from the public vertices array; the shader program is compiled, linked and
 * deleted inside every draw call.
 */
public class Oscyloskop_wykresLambda {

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
     * RGBA colour; alpha feeds the blend function set in draw.
     */
    private float kolor[] = {0.4f, 0.2f, 0.4f, 1.0f};

    /**
     * Stores the reference, not a copy; the array needs at least 4 floats for glUniform4fv.
     */
    public void ustawKolor(float [] col)
    {
        kolor = col;
    }

    /**
     * Packed x, y, z triples in clip space, 3 floats per vertex.
     */
    public float[] vertices;

    /**
     * Counts the calls that actually drew the strip.
     */
    int count = 0;


    /**
     * No compile status check is made here; a failed compile shows up later as a failed link.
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
     * Needs a current GL context on the calling thread.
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
                // Below 5 floats nothing is drawn, yet the program is still built and deleted.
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

                    // Stride 0 relies on the triples being tightly packed with no extra per-vertex
                    // data.
                    GLES20.glVertexAttribPointer(mPositionHandle1, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);


                    // get handle to fragment shader's vColor member
                    int mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");

                    GLES20.glUniform4fv(mColorHandle, 1, kolor, 0);

                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                    GLES20.glLineWidth(3);
                    // Integer division: 20 floats give 6 vertices, and the last 2 floats are
                    // ignored.
                    GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, 0, this.vertices.length/3);

                    GLES20.glDisableVertexAttribArray(mPositionHandle1);

                    count++;
                }
            }
            // Frees the objects made at the start of this call, so nothing is kept between frames.
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            GLES20.glDeleteProgram(shaderProgram);

        }
        catch(Exception e){
            // GL errors do not raise Java exceptions, so this catches only Java-side failures.
            e.printStackTrace();
        }
    }
}
