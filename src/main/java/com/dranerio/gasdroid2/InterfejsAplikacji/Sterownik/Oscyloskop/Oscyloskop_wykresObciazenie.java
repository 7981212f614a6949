package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the vertices array as a single line strip, with a shader program made and freed on each
 * draw.
 */
public class Oscyloskop_wykresObciazenie {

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
     * RGBA colour; alpha below 1 blends the line with what is already drawn.
     */
    private float kolor[] = {0.4f, 0.2f, 0.4f, 1.0f};

    /**
     * Keeps the given array, not a copy; it needs 4 or more floats.
     */
    public void ustawKolor(float [] col)
    {
        kolor = col;

    }

    /**
     * Tightly packed x, y, z triples in clip space.
     */
    public float[] vertices;

    /**
     * Number of draw calls that reached glDrawArrays.
     */
    int count = 0;


    /**
     * Does not check the compile status; the handle is returned either way.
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
     * GLES20 calls need a current context on the calling thread.
     */
    public void draw() {
        try{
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
                // Fewer than 5 floats means nothing is drawn, but the program is still created and
                // deleted.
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

                    // Stride 0 requires no gaps between the triples.
                    GLES20.glVertexAttribPointer(mPositionHandle1, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);


                    // get handle to fragment shader's vColor member
                    int mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");


                    // Sends exactly 4 floats from kolor, starting at index 0.
                    GLES20.glUniform4fv(mColorHandle, 1, kolor, 0);


                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                    GLES20.glLineWidth(3);

                    // Vertex count is length / 3: 30 floats give 10 vertices and 9 segments.
                    GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, 0, this.vertices.length/3);

                    GLES20.glDisableVertexAttribArray(mPositionHandle1);

                    count++;
                }

            }
            // Frees this call's shaders and program; they are rebuilt on every draw.
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            GLES20.glDeleteProgram(shaderProgram);

        }
        catch(Exception e){
            // Only Java exceptions are caught here; GL errors are never reported.
            e.printStackTrace();
        }
    }
}
