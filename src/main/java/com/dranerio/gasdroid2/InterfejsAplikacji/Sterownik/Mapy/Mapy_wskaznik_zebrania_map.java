/*
 * Draws a bar chart in OpenGL ES 2.0 of per-slot measurement counts for two fuel series, gas and
 * petrol, across 26 slots. The constructor compiles a shader program and creates two text
 * renderers. onSurfaceChanged derives font size, column width and projection matrices from the
 * surface size. draw turns the two count arrays into side-by-side rectangles placed directly in
 * clip space, building, using and then deleting its own vertex buffer and shader program for each
 * series. Every method issues GLES20 calls, so all of them, construction included, must run on a
 * thread with a current GL context.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.OpenGL.GLText;
import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public class Mapy_wskaznik_zebrania_map {

    /**
     * Font size in pixels, set in onSurfaceChanged from the shorter side of the surface.
     */
    int wielkoscNapisow;

    FunkcjeWspolne fw = new FunkcjeWspolne();

    /**
     * RGBA colours with components in 0..1, handed to the vColor uniform through glUniform4fv;
     * draw paints gas bars with kolorCzerwony and petrol bars with kolorNiebieski.
     */
    private float[] kolorBenzyna = { 1f, 0f, 0f, 0.7f };
    private float[] kolorGaz = { 0f, 0f, 1f, 0.7f };
    private float[] kolorCzarny = { 0f, 0f, 0f, 0.5f };
    private float[] kolorNiebieski= { 0f, 0f, 1.0f, 0.5f };
    private float[] kolorCzerwony= { 1.0f, 0f, 0f, 0.5f };

    int przesuniecie=0;
    int odstep=0;

    int szerokoscKolumny =0;
    int kat =0;
    int przesuniecieNapisowKolumn =0;
    int lewyMargines=0;

    private final float[] mMVPMatrix2 = new float[16];
    private final float[] mProjectionMatrix2 = new float[16];
    private final float[] mViewMatrix2 = new float[16];
    private final float[] mRotationMatrix2 = new float[16];

    /**
     * Filled by onSurfaceChanged; the bar shaders take positions without any matrix, so these
     * matrices do not move the bars.
     */
    private float[] mProjMatrix = new float[16];
    private float[] mVMatrix = new float[16];
    private float[] mVPMatrix = new float[16];

    private float[] mProjMatrix2 = new float[16];
    private float[] mVMatrix2 = new float[16];
    private float[] mVPMatrix2 = new float[16];
    private FloatBuffer vertexBuffer;


    private GLText glText;

    private GLText napisy_wartosc_slupkow;

    private int shaderProgram;
    /**
     * Divisor for the font size: a shorter side of 1080 px gives 1080/36 = 30 px in landscape.
     */
    private int wspolczynnikWielkosciNapisow=36;


    /**
     * Passes the position through unchanged, so vertex coordinates are clip-space values where
     * -1..1 spans the viewport on both axes.
     */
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

    /**
     * Shader pair compiled afresh by each bar pass in draw; it also uses positions as clip
     * coordinates.
     */
    private final String _rectangleVertexShaderCode =
            "attribute vec4 aPosition;              \n"
                    + "void main() {                          \n"
                    + " gl_Position = aPosition;              \n"
                    + "}                                      \n";
    // A pass-through fragment shader:
    private final String _rectangleFragmentShaderCode =
            "precision mediump float;" +
                    "uniform vec4 vColor;" +
                    "void main() {" +
                    "  gl_FragColor = vColor;" +
                    "}";
    // A FloatBuffer which will contain the vertices of the rectangle.
    private FloatBuffer _rectangleVFB;
    // A program for a shader pair to render the vertices of the rectangle.
    private int _rectangleProgram;
    // Location of the position attribute in the rectangle program.
    private int _rectangleAPositionLocation;

    int count = 0;

    Context context;


    private int mColorHandle;


    private ArrayList<float[]> punktyObciazenieCzasGaz  =new ArrayList<float[]>();
    private ArrayList<float[]> punktyObciazenieCzasBenzyna=new ArrayList<float[]>();

    /**
     * Both GLText objects are only created here; their font is loaded in onSurfaceChanged, which
     * must run before any text is drawn.
     */
    public Mapy_wskaznik_zebrania_map(Context context) {
        this.context=context;

        glText = new GLText(context.getAssets());


        napisy_wartosc_slupkow = new GLText(context.getAssets());

        // prepare shaders and OpenGL program
        int vertexShader = loadShader(
                GLES20.GL_VERTEX_SHADER,   vertexShaderCode);
        int fragmentShader = loadShader(
                GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

        shaderProgram = GLES20.glCreateProgram();             // create empty OpenGL Program
        GLES20.glAttachShader(shaderProgram, vertexShader);   // add the vertex shader to program
        GLES20.glAttachShader(shaderProgram, fragmentShader); // add the fragment shader to program
        GLES20.glLinkProgram(shaderProgram);                  // create OpenGL program executables
    }

    /**
     * Creates, sources and compiles a shader of the given type and returns its GL handle for
     * attaching to a program.
     */
    public static int loadShader(int type, String shaderCode){
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }

    int width;
    int height;


    /**
     * Receives the surface size in pixels and recomputes all size-dependent layout, so it must run
     * after construction and again whenever the surface changes.
     */
    public void onSurfaceChanged(int width, int height) {
        float ratio = (float) width / height;

        this.width=width;
        this.height=height;

        // Landscape: the frustum widens x to ±ratio, e.g. 1920x1080 gives ratio 1.78, x in
        // -1.78..1.78, y in -1..1, font 1080/36 = 30 px, column 1920/21 = 91 px (integer
        // division).
        if(width>height) {
            Matrix.frustumM(mProjMatrix, 0, -ratio, ratio, -1, 1, 1, 10);
            Matrix.frustumM(mProjMatrix2, 0, -ratio, ratio, -1, 1, 1, 10);
            wielkoscNapisow=height/wspolczynnikWielkosciNapisow;
            odstep=wielkoscNapisow-height/wspolczynnikWielkosciNapisow;
            przesuniecie=-6;
            szerokoscKolumny= width/21;
            odstep=0;
            // Fonts are reloaded at the new size on every surface change, so text scales with the
            // shorter side.
            glText.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);
            napisy_wartosc_slupkow.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);
        }
        else
        {
            Matrix.frustumM(mProjMatrix, 0,  -1, 1, -1/ratio, 1/ratio, 1, 10);
            Matrix.frustumM(mProjMatrix2, 0, -1, 1, -1/ratio, 1/ratio, 1, 10);
            wielkoscNapisow=(width/wspolczynnikWielkosciNapisow)-5;
            odstep=wielkoscNapisow-height/wspolczynnikWielkosciNapisow;
            szerokoscKolumny= width/21;
            przesuniecie=0;
            lewyMargines=25;
            kat=90;
            odstep=0;
            przesuniecieNapisowKolumn = -szerokoscKolumny;
            glText.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);
            napisy_wartosc_slupkow.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);
        }

        Matrix.frustumM(mProjectionMatrix2, 0, -1, 1, -1, 1, 3, 9);

        this.width = width;
        this.height = height;


        // Integer halving: 1080 gives an orthographic box of -540..540 on both axes, while an odd
        // 1081 still gives 540.
        int minimalnyWymiar=Math.min(width,height);

        Matrix.orthoM(mVMatrix, 0, -minimalnyWymiar/2, minimalnyWymiar/2, -minimalnyWymiar/2, minimalnyWymiar/2, 0.1f, 100);
        Matrix.orthoM(mVMatrix2, 0, -minimalnyWymiar/2, minimalnyWymiar/2, -minimalnyWymiar/2, minimalnyWymiar/2, 0.1f, 100);

    }


    /**
     * Each array must hold at least 26 entries, or indexing throws ArrayIndexOutOfBoundsException.
     * The margins and bottom offset are clip-space units, and the lewyMargines parameter hides the
     * field of the same name.
     */
    public void draw(int[] iloscPomiarowCzasGaz, int[] iloscPomiarowCzasBenzyna, float dolnePrzesuniecie,float prawyMargines,float lewyMargines)
    {
       int ktoreWartosciGaz=0;
       int ktoreWartosciBenzyna=0;



        // Counts the slots with a positive value; zero or negative counts produce no bar and no
        // vertices.
        for(int i=0;i<26;i++)
        {
            if(iloscPomiarowCzasGaz[i]>0)
            ktoreWartosciGaz++;
            if(iloscPomiarowCzasBenzyna[i]>0)
                ktoreWartosciBenzyna++;
        }

        float szerokoscGwiazdyGLRgb=20;

        // Slot width in clip units, e.g. prawyMargines 0.1 and lewyMargines 0 give (2 - 0.2 +
        // 0)/20 = 0.09, and a half slot (one bar) of 0.045.
        float szerokoscGraficzneKolumny=((2-prawyMargines*2)+lewyMargines)/szerokoscGwiazdyGLRgb;
        float szerokoscKoluny=szerokoscGraficzneKolumny/2;



        // The gas pass is skipped entirely when no slot is positive, so no empty buffer is
        // allocated or drawn.
        if(ktoreWartosciGaz>0)
        {

            float wartoscWiodnacaGraficznaObciazaniaGaz=0;
            // 18 floats per bar: two triangles, three vertices each, x y z per vertex.
            float[] punktyPomiaruGaz= new float[ktoreWartosciGaz*18];
            int nrSlupkaGaz=0;

            for(int i=0;i<26;i++)
            {
                if(iloscPomiarowCzasGaz[i]>0)
                {
                    // Bar height grows 0.04 per measurement and is capped at 0.2 from five
                    // upwards, e.g. 3 gives 0.12 and 9 gives 0.2.
                    if(iloscPomiarowCzasGaz[i]<5)
                    {
                        wartoscWiodnacaGraficznaObciazaniaGaz=iloscPomiarowCzasGaz[i]*0.04f;
                    }
                    else
                    wartoscWiodnacaGraficznaObciazaniaGaz=(float)0.2;

                    // Position comes from the slot index i, not the bar counter, so slots without
                    // data leave gaps, e.g. i=2 with the values above gives -1 + 0.1 + 0.18 =
                    // -0.72.
                    float x=prawyMargines+(-1)+i*szerokoscGraficzneKolumny;

                    float y=-1;
                    // The gas bar spans the left half of the slot with 0.005 inset on each side:
                    // -0.715..-0.68 for the example slot.
                    float x2=x+0.01f-0.005f+szerokoscKoluny-0.01f;

                    // Incremented before writing, so n*18 - 18 is the first float of the current
                    // bar.
                    nrSlupkaGaz++;
                    // First triangle: bottom-left, top-left, bottom-right.
                    punktyPomiaruGaz[(nrSlupkaGaz*18)-18]=x+0.01f-0.005f;
                    punktyPomiaruGaz[(nrSlupkaGaz*18)-17]=y+dolnePrzesuniecie;
                    punktyPomiaruGaz[(nrSlupkaGaz*18)-16]=0;

                    punktyPomiaruGaz[(nrSlupkaGaz*18)-15]=x+0.01f-0.005f;
                    punktyPomiaruGaz[(nrSlupkaGaz*18)-14]=y+dolnePrzesuniecie+wartoscWiodnacaGraficznaObciazaniaGaz;
                    punktyPomiaruGaz[(nrSlupkaGaz*18)-13]=0;

                    punktyPomiaruGaz[(nrSlupkaGaz*18)-12]=x2;
                    punktyPomiaruGaz[(nrSlupkaGaz*18)-11]=y+dolnePrzesuniecie;
                    punktyPomiaruGaz[(nrSlupkaGaz*18)-10]=0;

                    // Second triangle: bottom-right, top-left, top-right, completing the
                    // rectangle.
                    punktyPomiaruGaz[(nrSlupkaGaz*18)-9]=x2;
                    punktyPomiaruGaz[(nrSlupkaGaz*18)-8]=y+dolnePrzesuniecie;
                    punktyPomiaruGaz[(nrSlupkaGaz*18)-7]=0;

                    punktyPomiaruGaz[(nrSlupkaGaz*18)-6]=x+0.01f-0.005f;
                    punktyPomiaruGaz[(nrSlupkaGaz*18)-5]=y+dolnePrzesuniecie+wartoscWiodnacaGraficznaObciazaniaGaz;
                    punktyPomiaruGaz[(nrSlupkaGaz*18)-4]=0;

                    punktyPomiaruGaz[(nrSlupkaGaz*18)-3]=x2;
                    punktyPomiaruGaz[(nrSlupkaGaz*18)-2]=y+dolnePrzesuniecie+wartoscWiodnacaGraficznaObciazaniaGaz;
                    punktyPomiaruGaz[(nrSlupkaGaz*18)-1]=0;

                }
            }

            ByteBuffer vertexByteBuffer2;
            // A direct buffer in native byte order is needed because GL reads the vertex data from
            // native memory.
            vertexByteBuffer2 = ByteBuffer.allocateDirect(punktyPomiaruGaz.length* 4); // (# of coordinate values * 4 bytes per float)
            vertexByteBuffer2.order(ByteOrder.nativeOrder()); // use the device hardware's native byte order
            _rectangleVFB = vertexByteBuffer2.asFloatBuffer(); // create a floating point buffer from the ByteBuffer
            _rectangleVFB.put(punktyPomiaruGaz); // add the coordinates to the FloatBuffer
            _rectangleVFB.position(0); // set the buffer to read th first coordinate

            // Compile the shaders for the program.
            int _vertexShader=loadShader(
                    GLES20.GL_VERTEX_SHADER, _rectangleVertexShaderCode);
            int _fragmentShader=loadShader(
                    GLES20.GL_FRAGMENT_SHADER, _rectangleFragmentShaderCode);

            _rectangleProgram = GLES20.glCreateProgram();             // create empty OpenGL Program
            GLES20.glAttachShader(_rectangleProgram, _vertexShader);   // add the vertex shader to program
            GLES20.glAttachShader(_rectangleProgram, _fragmentShader); // add the fragment shader to program
            GLES20.glLinkProgram(_rectangleProgram);                  // create OpenGL program executables

            // Set program handles for rectangle drawing.
            _rectangleAPositionLocation =
                    GLES20.glGetAttribLocation(_rectangleProgram, "aPosition");


            GLES20.glUseProgram(_rectangleProgram);


            // Set rectangle vertices for the attribute "aPosition".
            GLES20.glVertexAttribPointer(_rectangleAPositionLocation, 3,GLES20.GL_FLOAT, false, 3 * 4, _rectangleVFB);


            // Enable the vertex attribute array.
            GLES20.glEnableVertexAttribArray(_rectangleAPositionLocation);



            mColorHandle = GLES20.glGetUniformLocation(_rectangleProgram, "vColor");
            // Set color for drawing the triangle
            GLES20.glUniform4fv(mColorHandle, 1, kolorCzerwony, 0);

            // Vertex count is floats/3, i.e. six per bar.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES,0,punktyPomiaruGaz.length/3);


            // GL only flags the current program for deletion and frees it once it is no longer in
            // use, so deleting it after the draw call leaves the issued draw intact.
            GLES20.glDeleteShader(_vertexShader);
            GLES20.glDeleteShader(_fragmentShader);
            GLES20.glDeleteProgram(_rectangleProgram);
        }


        // The petrol pass repeats the gas steps with its own array and colour.
        if(ktoreWartosciBenzyna>0)
        {

            float wartoscWiodnacaGraficznaObciazaniaBenzyna=0;
            float[] punktyPomiaruBenzyna= new float[ktoreWartosciBenzyna*18];
            int nrSlupkaBenzyna=0;

            for(int i=0;i<26;i++)
            {
                if(iloscPomiarowCzasBenzyna[i]>0)
                {
                    // Shifted by half a slot plus 0.01, so the petrol bar sits in the right half
                    // of the same slot; for the example slot x = -0.72 + 0.045 + 0.01 = -0.665.
                    float x=prawyMargines+(-1)+i*szerokoscGraficzneKolumny+szerokoscKoluny+0.01f;
                    if(iloscPomiarowCzasBenzyna[i]<5)
                        wartoscWiodnacaGraficznaObciazaniaBenzyna=iloscPomiarowCzasBenzyna[i]*0.04f;
                    else
                        wartoscWiodnacaGraficznaObciazaniaBenzyna=(float)0.2;


                    float y=-1;
                    // Gives edges -0.67..-0.635 for the example, leaving a 0.01 gap after the gas
                    // bar's right edge at -0.68.
                    float x2=x-0.005f+szerokoscKoluny-0.01f;

                    nrSlupkaBenzyna++;
                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-18]=x-0.005f;
                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-17]=y+dolnePrzesuniecie;
                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-16]=0;

                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-15]=x-0.005f;
                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-14]=y+dolnePrzesuniecie+wartoscWiodnacaGraficznaObciazaniaBenzyna;
                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-13]=0;

                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-12]=x2;
                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-11]=y+dolnePrzesuniecie;
                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-10]=0;

                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-9]=x2;
                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-8]=y+dolnePrzesuniecie;
                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-7]=0;

                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-6]=x-0.005f;
                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-5]=y+dolnePrzesuniecie+wartoscWiodnacaGraficznaObciazaniaBenzyna;
                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-4]=0;

                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-3]=x2;
                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-2]=y+dolnePrzesuniecie+wartoscWiodnacaGraficznaObciazaniaBenzyna;
                    punktyPomiaruBenzyna[(nrSlupkaBenzyna*18)-1]=0;
                }
            }



            ByteBuffer vertexByteBuffer2;
            vertexByteBuffer2 = ByteBuffer.allocateDirect(punktyPomiaruBenzyna.length* 4); // (# of coordinate values * 4 bytes per float)
            vertexByteBuffer2.order(ByteOrder.nativeOrder()); // use the device hardware's native byte order
            _rectangleVFB = vertexByteBuffer2.asFloatBuffer(); // create a floating point buffer from the ByteBuffer
            _rectangleVFB.put(punktyPomiaruBenzyna); // add the coordinates to the FloatBuffer
            _rectangleVFB.position(0); // set the buffer to read th first coordinate

            // Compile the shaders for the program.
            int _vertexShader=loadShader(
                    GLES20.GL_VERTEX_SHADER, _rectangleVertexShaderCode);
            int _fragmentShader=loadShader(
                    GLES20.GL_FRAGMENT_SHADER, _rectangleFragmentShaderCode);

            _rectangleProgram = GLES20.glCreateProgram();             // create empty OpenGL Program
            GLES20.glAttachShader(_rectangleProgram, _vertexShader);   // add the vertex shader to program
            GLES20.glAttachShader(_rectangleProgram, _fragmentShader); // add the fragment shader to program
            GLES20.glLinkProgram(_rectangleProgram);                  // create OpenGL program executables

            // Set program handles for rectangle drawing.
            _rectangleAPositionLocation =
                    GLES20.glGetAttribLocation(_rectangleProgram, "aPosition");


            GLES20.glUseProgram(_rectangleProgram);


            // Set rectangle vertices for the attribute "aPosition".
            GLES20.glVertexAttribPointer(_rectangleAPositionLocation, 3,GLES20.GL_FLOAT, false, 3 * 4, _rectangleVFB);


            // Enable the vertex attribute array.
            GLES20.glEnableVertexAttribArray(_rectangleAPositionLocation);



            mColorHandle = GLES20.glGetUniformLocation(_rectangleProgram, "vColor");
            // Set color for drawing the triangle
            GLES20.glUniform4fv(mColorHandle, 1, kolorNiebieski, 0);

            GLES20.glDrawArrays(GLES20.GL_TRIANGLES,0,punktyPomiaruBenzyna.length/3);


            GLES20.glDeleteShader(_vertexShader);
            GLES20.glDeleteShader(_fragmentShader);
            // Freed like the gas program; the next draw call builds a new one.
            GLES20.glDeleteProgram(_rectangleProgram);
        }


    }

}
