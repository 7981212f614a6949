/*
 * Draws flat-coloured rectangles on a grid of 20 columns by 25 rows in OpenGL ES 2.0 clip space,
 * where -1..1 spans the viewport on both axes. The _x and _y offsets trim the grid from the top
 * and from the left. drawKursor works out one cell's corner and hands it to draw. drawPole,
 * drawPola and drawZaznaczenie build their own vertices. Every draw method fills the shared
 * _rectangleVFB buffer, compiles both shaders, links a fresh program, draws, then deletes the
 * shaders and the program. So each one needs a current GL context and leaves no GL objects behind.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public class OpenGL_Prostokat {

    /**
     * Uniform location of vColor in the most recently linked program. Each draw method looks it up
     * again before use, because each call links a new program.
     */
    private int mColorHandle;

    /**
     * Passes each vertex through untransformed, so every coordinate built in this class is already
     * a clip-space position.
     */
    private final String _rectangleVertexShaderCode =
            "attribute vec4 aPosition;              \n" +
                    "void main() {                          \n" +
                    " gl_Position = aPosition;              \n" +
                    "}                                      \n";

    /**
     * Fills every fragment with the single RGBA colour in the vColor uniform.
     */
    private final String _rectangleFragmentShaderCode =
            "precision mediump float;" +
                    "uniform vec4 vColor;" +
                    "void main() {" +
                    "  gl_FragColor = vColor;" +
                    "}";

    /**
     * RGBA colour read only by draw. It starts as opaque light grey, but draw always calls
     * setColor first, so this default never reaches GL through draw.
     */
    float color[] = {0.8f, 0.8f, 0.8f, 1.0f};

    /**
     * Vertex data for the latest call: three floats per vertex, replaced by every draw method.
     */
    private FloatBuffer _rectangleVFB;
    int x1t = 0, y1t = 0, x2t = 0, y2t = 0;
    /**
     * This handle and _rectangleProgram below hold values from the latest call. That program is
     * deleted before the call returns, so between calls they name nothing live.
     */
    private int _rectangleAPositionLocation;
    private int _rectangleProgram;

    public OpenGL_Prostokat() {
        x1t = 0;
        y1t = 0;
        x2t = 0;
        y2t = 0;
    }

    /**
     * Fills _rectangleVFB with a fixed full-height strip from x=-1 to x=-0.9, as two triangles. It
     * compiles no shaders and issues no draw.
     */
    private void initShapes() {
        float rectangleCoords[] = {
                -1.0f, 1.0f, 0.0f,
                -1.0f, -1.0f, 0.0f,
                -0.9f, 1.0f, 0.0f,

                -0.9f, 1.0f, 0.0f,
                -0.9f, -1.0f, 0.0f,
                -1.0f, -1.0f, 0.0f
        }; // the order of vertexes

        ByteBuffer rectangleVBB = ByteBuffer.allocateDirect(rectangleCoords.length * 4);
        rectangleVBB.order(ByteOrder.nativeOrder());

        _rectangleVFB = rectangleVBB.asFloatBuffer();
        _rectangleVFB.put(rectangleCoords);
        _rectangleVFB.position(0);

    }
    /**
     * Creates a shader object of the given type, sets its source and compiles it. It returns the
     * handle for the caller to attach and later delete.
     */
    private int loadShader(int type, String shaderCode){

        // create a vertex shader type (GLES20.GL_VERTEX_SHADER)
        // or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
        int shader = GLES20.glCreateShader(type);

        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        return shader;
    }

    /**
     * Draws one filled rectangle whose top-left corner is (projX, projY). sizeX is its height,
     * taken downward; sizeY is its width, taken rightward. E.g. projX=-1, projY=1, sizeX=0.08,
     * sizeY=0.1 fills x from -1 to -0.9 and y from 0.92 to 1. _color needs at least four floats,
     * because glUniform4fv reads four from index 0.
     */
    public void draw(float sizeX, float sizeY, float projX, float projY, float _color[]) {
        // Stores _color in the color field, which the uniform upload below reads.
        setColor(_color);

        float bottomY = projY - sizeX;
        float right = projX + sizeY;

        // Two triangles share the top-right to bottom-left diagonal: (top-left, bottom-left,
        // top-right) and (top-right, bottom-left, bottom-right).
        float rectangleCoords[] = {
                projX, projY, 0.0f,
                projX, bottomY, 0.0f,
                right, projY, 0.0f,

                right, projY, 0.0f,
                projX, bottomY, 0.0f,
                right, bottomY, 0.0f
        }; // the order of vertexes

        // Four bytes per float. GL reads this client-side array straight from memory, so it must
        // be a direct buffer in native byte order.
        ByteBuffer rectangleVBB = ByteBuffer.allocateDirect(rectangleCoords.length * 4);
        rectangleVBB.order(ByteOrder.nativeOrder());

        _rectangleVFB = rectangleVBB.asFloatBuffer();
        _rectangleVFB.put(rectangleCoords);
        // put leaves the position at the end. Rewinding to 0 makes glVertexAttribPointer start at
        // the first vertex.
        _rectangleVFB.position(0);

        // Shaders and program are created anew on every call and deleted at its end, so nothing is
        // cached between draws.
        int vertexRectShader = loadShader(GLES20.GL_VERTEX_SHADER, _rectangleVertexShaderCode);
        int fragmentRectShader = loadShader(GLES20.GL_FRAGMENT_SHADER, _rectangleFragmentShaderCode);

        // create empty OpenGL ES Program
        _rectangleProgram = GLES20.glCreateProgram();

        // add the shaders to program
        GLES20.glAttachShader(_rectangleProgram, vertexRectShader);
        GLES20.glAttachShader(_rectangleProgram, fragmentRectShader);

        // create OpenGL program executable
        GLES20.glLinkProgram(_rectangleProgram);

        // Queried after linking, because attribute locations are assigned at link time.
        _rectangleAPositionLocation = GLES20.glGetAttribLocation(_rectangleProgram, "aPosition");

        // add the program to OpenGL environment
        GLES20.glUseProgram(_rectangleProgram);

        // Prepare the triangle coordinate data
        int VERTEX_POS_SIZE = 3;

        // Three floats per vertex with a 12-byte stride, i.e. tightly packed.
        GLES20.glVertexAttribPointer(_rectangleAPositionLocation, VERTEX_POS_SIZE,
                GLES20.GL_FLOAT, false,
                3 * 4, _rectangleVFB);
        // enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(_rectangleAPositionLocation);

        // get handle to fragment shader's vColor member
        mColorHandle = GLES20.glGetUniformLocation(_rectangleProgram, "vColor");

        // Set color for drawing the rectangle
        GLES20.glUniform4fv(mColorHandle, 1, color, 0);
        // Six vertices form the two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

        GLES20.glDeleteShader(vertexRectShader);
        GLES20.glDeleteShader(fragmentRectShader);
        GLES20.glDeleteProgram(_rectangleProgram);
    }
    /**
     * Maps the 1-based cell (czesc_x, czesc_y) onto the grid and draws it through draw. Columns
     * run rightward from x=_y-1 to 1; rows run downward from y=1-_x to -1. Its argument order
     * differs from drawPole's.
     */
    public void drawKursor(int czesc_x, int czesc_y, float _x, float _y, float _color[]){
        // Row height sizeX splits the 2-_x of vertical space into 25 rows. Column width sizeY
        // splits the 2-_y of horizontal space into 20 columns. With _x=_y=0 a cell is 0.08 tall
        // and 0.1 wide.
        float sizeX = (2.0f - _x) / 25.0f;
        float sizeY = (2.0f - _y) / 20.0f;

        float r_x = 1.0f - _x;
        float r_y = _y - 1.0f;

        // Top-left corner of the cell. With _x=_y=0, cell (1,1) gives X=-1, Y=1, and cell (20,25)
        // gives X=0.9, Y=-0.92, so its far corner lands on (1,-1).
        float X = ((float)((czesc_x - 1))*sizeY) + r_y;
        float Y = ((float)((1 - czesc_y))*sizeX) + r_x;

        draw(sizeX, sizeY, X, Y, _color);
    }
    /**
     * Draws the same cell as drawKursor would for equal arguments. It builds the vertices itself
     * and sends _color straight to the uniform, leaving the color field unchanged.
     */
    public void drawPole(float _x, float _y, int czesc_x, int czesc_y, float _color[]){
        float rectangleCoords[] = new float[18]; // the order of vertexes

        float sizeX = (2.0f - _x) / 25.0f;
        float sizeY = (2.0f - _y) / 20.0f;

        float r_x = 1.0f - _x;
        float r_y = _y - 1.0f;

        float X = ((float)((czesc_x - 1))*sizeY) + r_y;
        float Y = ((float)((1 - czesc_y))*sizeX) + r_x;
        // hY is the cell's bottom edge and wX its right edge.
        float hY = Y - sizeX;
        float wX = X + sizeY;

        // Same vertex order as draw: top-left, bottom-left, top-right, then top-right,
        // bottom-left, bottom-right.
        rectangleCoords[0] = X;
        rectangleCoords[1] = Y;
        rectangleCoords[2] = 0.0f;
        rectangleCoords[3] = X;
        rectangleCoords[4] = hY;
        rectangleCoords[5] = 0.0f;
        rectangleCoords[6] = wX;
        rectangleCoords[7] = Y;
        rectangleCoords[8] = 0.0f;

        rectangleCoords[9] = wX;
        rectangleCoords[10] = Y;
        rectangleCoords[11] = 0.0f;
        rectangleCoords[12] = X;
        rectangleCoords[13] = hY;
        rectangleCoords[14] = 0.0f;
        rectangleCoords[15] = wX;
        rectangleCoords[16] = hY;
        rectangleCoords[17] = 0.0f;

        ByteBuffer rectangleVBB = ByteBuffer.allocateDirect(rectangleCoords.length * 4);
        rectangleVBB.order(ByteOrder.nativeOrder());

        _rectangleVFB = rectangleVBB.asFloatBuffer();
        _rectangleVFB.put(rectangleCoords);
        _rectangleVFB.position(0);

        int vertexRectShader = loadShader(GLES20.GL_VERTEX_SHADER, _rectangleVertexShaderCode);
        int fragmentRectShader = loadShader(GLES20.GL_FRAGMENT_SHADER, _rectangleFragmentShaderCode);

        // create empty OpenGL ES Program
        _rectangleProgram = GLES20.glCreateProgram();

        // add the shaders to program
        GLES20.glAttachShader(_rectangleProgram, vertexRectShader);
        GLES20.glAttachShader(_rectangleProgram, fragmentRectShader);

        // create OpenGL program executable
        GLES20.glLinkProgram(_rectangleProgram);

        _rectangleAPositionLocation = GLES20.glGetAttribLocation(_rectangleProgram, "aPosition");

        // add the program to OpenGL environment
        GLES20.glUseProgram(_rectangleProgram);

        // Prepare the triangle coordinate data
        int VERTEX_POS_SIZE = 3;

        GLES20.glVertexAttribPointer(_rectangleAPositionLocation, VERTEX_POS_SIZE,
                GLES20.GL_FLOAT, false,
                3 * 4, _rectangleVFB);
        // enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(_rectangleAPositionLocation);

        // get handle to fragment shader's vColor member
        mColorHandle = GLES20.glGetUniformLocation(_rectangleProgram, "vColor");

        // Set color for drawing the rectangle
        GLES20.glUniform4fv(mColorHandle, 1, _color, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

        GLES20.glDeleteShader(vertexRectShader);
        GLES20.glDeleteShader(fragmentRectShader);
        GLES20.glDeleteProgram(_rectangleProgram);
    }
    /**
     * Draws every cell in tablica in _color with a single draw call. Entry [0] is a 0-based column
     * and [1] a 0-based row counted from the bottom, so [0,0] is the bottom-left cell. An empty
     * list makes no GL calls at all.
     */
    public void drawPola(float _x, float _y, ArrayList<int[]> tablica, float _color[]){
        int ilosc = tablica.size() * 18;
        float rectangleCoords[] = new float[ilosc]; // the order of vertexes

        if(tablica.size() > 0) {
            // i is 1-based, so entry i fills floats i*18-18 to i*18-1; i=1 fills 0..17. Each cell
            // takes 6 vertices of 3 floats.
            for(int i = 1; i <= tablica.size(); i++) {
                int x = tablica.get(i - 1)[0] + 1;
                // Turns bottom-up rows into the top-down rows used by the cell formula: [1]=0
                // gives row 25, and [1]=24 gives row 1.
                int y = 25 - tablica.get(i - 1)[1];

                float sizeX = (2.0f - _x) / 25.0f;
                float sizeY = (2.0f - _y) / 20.0f;

                float r_x = 1.0f - _x;
                float r_y = _y - 1.0f;

                float X = ((float) ((x - 1)) * sizeY) + r_y;
                float Y = ((float) ((1 - y)) * sizeX) + r_x;
                float hY = Y - sizeX;
                float wX = X + sizeY;

                rectangleCoords[i*18-18] = X;
                rectangleCoords[i*18-17] = Y;
                rectangleCoords[i*18-16] = 0.0f;
                rectangleCoords[i*18-15] = X;
                rectangleCoords[i*18-14] = hY;
                rectangleCoords[i*18-13] = 0.0f;
                rectangleCoords[i*18-12] = wX;
                rectangleCoords[i*18-11] = Y;
                rectangleCoords[i*18-10] = 0.0f;

                rectangleCoords[i*18-9] = wX;
                rectangleCoords[i*18-8] = Y;
                rectangleCoords[i*18-7] = 0.0f;
                rectangleCoords[i*18-6] = X;
                rectangleCoords[i*18-5] = hY;
                rectangleCoords[i*18-4] = 0.0f;
                rectangleCoords[i*18-3] = wX;
                rectangleCoords[i*18-2] = hY;
                rectangleCoords[i*18-1] = 0.0f;
            }

            ByteBuffer rectangleVBB = ByteBuffer.allocateDirect(rectangleCoords.length * 4);
            rectangleVBB.order(ByteOrder.nativeOrder());

            _rectangleVFB = rectangleVBB.asFloatBuffer();
            _rectangleVFB.put(rectangleCoords);
            _rectangleVFB.position(0);

            int vertexRectShader = loadShader(GLES20.GL_VERTEX_SHADER, _rectangleVertexShaderCode);
            int fragmentRectShader = loadShader(GLES20.GL_FRAGMENT_SHADER, _rectangleFragmentShaderCode);

            // create empty OpenGL ES Program
            _rectangleProgram = GLES20.glCreateProgram();

            // add the shaders to program
            GLES20.glAttachShader(_rectangleProgram, vertexRectShader);
            GLES20.glAttachShader(_rectangleProgram, fragmentRectShader);

            // create OpenGL program executable
            GLES20.glLinkProgram(_rectangleProgram);

            _rectangleAPositionLocation = GLES20.glGetAttribLocation(_rectangleProgram, "aPosition");

            // add the program to OpenGL environment
            GLES20.glUseProgram(_rectangleProgram);

            // Prepare the triangle coordinate data
            int VERTEX_POS_SIZE = 3;

            GLES20.glVertexAttribPointer(_rectangleAPositionLocation, VERTEX_POS_SIZE,
                    GLES20.GL_FLOAT, false,
                    3 * 4, _rectangleVFB);
            // enable a handle to the triangle vertices
            GLES20.glEnableVertexAttribArray(_rectangleAPositionLocation);

            // get handle to fragment shader's vColor member
            mColorHandle = GLES20.glGetUniformLocation(_rectangleProgram, "vColor");

            // Set color for drawing the rectangle
            GLES20.glUniform4fv(mColorHandle, 1, _color, 0);
            // Six vertices per entry, matching the 18 floats written for each.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, tablica.size() * 6);

            GLES20.glDeleteShader(vertexRectShader);
            GLES20.glDeleteShader(fragmentRectShader);
            GLES20.glDeleteProgram(_rectangleProgram);
        }
    }
    /**
     * Draws one rectangle spanning the first and last entries of tablica and every cell between
     * them; entries in the middle are not read. Entries use drawPola's column and bottom-up row
     * encoding.
     */
    public void drawZaznaczenie(float _x, float _y, ArrayList<int[]> tablica, float _color[]){
        float rectangleCoords[] = new float[18]; // the order of vertexes

        // An empty list makes get(0) throw. The catch prints the stack trace and nothing is drawn;
        // any other exception thrown in this block ends the same way.
        try {
            int x1 = tablica.get(0)[0] + 1;
            // Using 26 rather than drawPola's 25 makes the row one higher. The Y formula below
            // then yields the bottom edge of the lower selected cell instead of its top edge.
            int y1 = 26 - tablica.get(0)[1];

            int x2 = tablica.get(tablica.size() - 1)[0] + 1;
            int y2 = 26 - tablica.get(tablica.size() - 1)[1];

            // Cells covered per axis, counting both ends; the order of the two entries does not
            // matter.
            int czesciX = (Math.abs(x2 - x1)) + 1;
            int czesciY = (Math.abs(y2 - y1)) + 1;

            float sizeX = (2.0f - _x) / 25.0f;
            float sizeY = (2.0f - _y) / 20.0f;

            float r_x = 1.0f - _x;
            float r_y = _y - 1.0f;

            // Example with _x=_y=0 and entries [2,3] then [4,1]: x1=3, y1=23, x2=5, y2=25, giving
            // three columns and three rows. Then X=-0.8, Y=-0.92, hY=-0.68 and wX=-0.5, exactly
            // the span drawPola gives those two cells.
            float X = ((float) ((Math.min(x1, x2) - 1)) * sizeY) + r_y;
            float Y = ((float) ((1 - Math.max(y1, y2))) * sizeX) + r_x;
            // Subtracting a negated height moves hY up by czesciY rows. The rectangle therefore
            // grows upward from Y to the top edge of the upper cell.
            float hY = Y - (sizeX * -czesciY);
            float wX = X + (sizeY * czesciX);

            rectangleCoords[0] = X;
            rectangleCoords[1] = Y;
            rectangleCoords[2] = 0.0f;
            rectangleCoords[3] = X;
            rectangleCoords[4] = hY;
            rectangleCoords[5] = 0.0f;
            rectangleCoords[6] = wX;
            rectangleCoords[7] = Y;
            rectangleCoords[8] = 0.0f;

            rectangleCoords[9] = wX;
            rectangleCoords[10] = Y;
            rectangleCoords[11] = 0.0f;
            rectangleCoords[12] = X;
            rectangleCoords[13] = hY;
            rectangleCoords[14] = 0.0f;
            rectangleCoords[15] = wX;
            rectangleCoords[16] = hY;
            rectangleCoords[17] = 0.0f;

            ByteBuffer rectangleVBB = ByteBuffer.allocateDirect(rectangleCoords.length * 4);
            rectangleVBB.order(ByteOrder.nativeOrder());

            _rectangleVFB = rectangleVBB.asFloatBuffer();
            _rectangleVFB.put(rectangleCoords);
            _rectangleVFB.position(0);

            int vertexRectShader = loadShader(GLES20.GL_VERTEX_SHADER, _rectangleVertexShaderCode);
            int fragmentRectShader = loadShader(GLES20.GL_FRAGMENT_SHADER, _rectangleFragmentShaderCode);

            // create empty OpenGL ES Program
            _rectangleProgram = GLES20.glCreateProgram();

            // add the shaders to program
            GLES20.glAttachShader(_rectangleProgram, vertexRectShader);
            GLES20.glAttachShader(_rectangleProgram, fragmentRectShader);

            // create OpenGL program executable
            GLES20.glLinkProgram(_rectangleProgram);

            _rectangleAPositionLocation = GLES20.glGetAttribLocation(_rectangleProgram, "aPosition");

            // add the program to OpenGL environment
            GLES20.glUseProgram(_rectangleProgram);

            // Prepare the triangle coordinate data
            int VERTEX_POS_SIZE = 3;

            GLES20.glVertexAttribPointer(_rectangleAPositionLocation, VERTEX_POS_SIZE,
                    GLES20.GL_FLOAT, false,
                    3 * 4, _rectangleVFB);
            // enable a handle to the triangle vertices
            GLES20.glEnableVertexAttribArray(_rectangleAPositionLocation);

            // get handle to fragment shader's vColor member
            mColorHandle = GLES20.glGetUniformLocation(_rectangleProgram, "vColor");

            // Set color for drawing the rectangle
            GLES20.glUniform4fv(mColorHandle, 1, _color, 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

            GLES20.glDeleteShader(vertexRectShader);
            GLES20.glDeleteShader(fragmentRectShader);
            GLES20.glDeleteProgram(_rectangleProgram);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the color field with the given array object itself, not a copy.
     */
    public void setColor(float tab[]){
        this.color = tab;
    }

    /**
     * Does nothing; every draw call rebuilds its vertices and program, so no state here depends on
     * the surface.
     */
    public void onSurfaceChanged() {
    }
}
