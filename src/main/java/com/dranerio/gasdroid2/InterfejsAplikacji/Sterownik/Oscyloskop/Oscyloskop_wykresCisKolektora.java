package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws one line strip from the public vertices array in a flat colour; every draw call builds and
 * then deletes its own shader program, so no GL objects outlive the call.
 */
public class Oscyloskop_wykresCisKolektora {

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
     * Colour as RGBA; the alpha value is used by the blending set in draw, so values below 1 make
     * the line see-through.
     */
    private float kolor[] = {0.2f, 0.3f, 0.7f, 1.0f};

    /**
     * Keeps the caller's array itself, so later changes to it show on the next draw; it must hold
     * at least 4 floats for glUniform4fv.
     */
    public void ustawKolor(float [] col)
    {
        kolor = col;
    }

    /**
     * Flat x, y, z triples in clip space, read 3 floats per vertex.
     */
    public float[] vertices;

    /**
     * Goes up by one for each call that reaches glDrawArrays.
     */
    int count = 0;


    /**
     * Compile errors are not checked here, so a bad source gives a shader handle that fails only
     * at link or draw.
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
     * Must run on the thread holding a current GL context, since every GLES20 call here needs one.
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

            // Null or 4 or fewer floats skips drawing, but the program is still created and
            // deleted below.
            if (this.vertices != null)
            {
                // rysuj wykres tylko jezeli bufor wierzcholkow wykresu bedzie wiekszy od 4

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

                    // Stride 0 means the triples are tightly packed, matching the layout of
                    // vertices.
                    GLES20.glVertexAttribPointer(mPositionHandle1, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);


                    // get handle to fragment shader's vColor member
                    int mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");

                    GLES20.glUniform4fv(mColorHandle, 1, kolor, 0);

                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                    // Vertex count drops any leftover floats: 14 floats give 14/3 = 4 vertices,
                    // and 5 floats give 1, which draws no segment.
                    GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, 0, this.vertices.length/3);
                    GLES20.glLineWidth(3);

                    GLES20.glDisableVertexAttribArray(mPositionHandle1);

                    count++;
                }
            }
            // Deleting at the end of each call pairs with the creation at the start; moving
            // creation out would require moving this too.
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            GLES20.glDeleteProgram(shaderProgram);

        }
        catch(Exception e){
            // Only Java exceptions are caught; GL errors do not throw and pass silently.
            e.printStackTrace();
        }
    }

}
