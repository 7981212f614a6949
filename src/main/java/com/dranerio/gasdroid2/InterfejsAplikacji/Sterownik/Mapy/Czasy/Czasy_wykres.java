/*
 * Draws an OpenGL ES 2.0 scatter plot that compares czasy_benzyna and czasy_gaz cell by cell from
 * two 20 by 25 tables. The plot has axis labels, lean and rich mixture captions and a green trend
 * line. The constructor compiles the line shader and builds the text renderer and the status
 * chart, so it needs a current GL context. onSurfaceChanged must then run to set the projections,
 * the font size and the pixel dimensions that draw and drawNapisy read. A full draw rebuilds the
 * point list, fills 10-unit buckets for the status chart, draws the points and then the fitted
 * line; a refresh-only draw just repaints the labels.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Czasy;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.OpenGL.GLText;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Mapy_wskaznik_zebrania_map;
import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps the surface size, matrices, font state and GL program handles between calls; every method
 * issues GL calls and so must run where the GL context is current.
 */
public class Czasy_wykres {

    FunkcjeWspolne fw=new FunkcjeWspolne();
    /**
     * Pairs {czasy_benzyna value, czasy_gaz value} for cells where both are positive; rebuilt on
     * each full draw and passed to obliczgauss2 for the trend line.
     */
    ArrayList<float[]> listaCzasow=new ArrayList<float[]>();

    int przesuniecie=0;
    int odstep=0;
    int wielkoscNapisow;
    int szerokoscKolumny=0;
    int kat=0;
    int przesuniecieNapisowKolumn=0;
    int lewyMargines=0;

    private final float[] mMVPMatrix2 = new float[16];
    private final float[] mProjectionMatrix2 = new float[16];
    private final float[] mViewMatrix2 = new float[16];
    private final float[] mRotationMatrix2 = new float[16];
    private float[] mProjMatrix = new float[16];
    private float[] mVMatrix = new float[16];
    private float[] mVPMatrix = new float[16];
    private float[] mProjMatrix2 = new float[16];
    private float[] mVMatrix2 = new float[16];
    private float[] mVPMatrix2 = new float[16];
    int height, width;

    private GLText glText;
    /**
     * Divisor for the font size: in landscape the text height is the surface height over 36, in
     * portrait the width over 36 minus 5.
     */
    private int wspolczynnikWielkosciNapisow=36;
    /**
     * Defaults for the captions; the constructor replaces all three with the resource strings.
     */
    String bogata_mieszanka="Rich mixture";
    String uboga_mieszanka="Lean mixture";
    String wskaznik_zebrania_map="Maps collecting status";

    //Obiekt zawierajacy wykres wskaznika zebrania wszystkich map obciazenie-czas
    private Mapy_wskaznik_zebrania_map mapy_wskaznik_zebrania_map=null;
    /**
     * Reassigned on each full draw, first to a fresh direct buffer with the square vertices and
     * then to another with the two line endpoints.
     */
    private FloatBuffer vertexBuffer;

    /**
     * Positions pass straight through as clip coordinates with no matrix, so vertex data must
     * already lie in -1..1; vColor gives one flat colour per draw call.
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
     * Linked once in the constructor and reused for the trend line on every full draw.
     */
    private int shaderProgram;

    /**
     * Shaders for the point squares; draw compiles, links and deletes a program from them on every
     * full draw that has points.
     */
    private final String _rectangleVertexShaderCode =
            "attribute vec4 aPosition;              \n" +
                    "void main() {                          \n" +
                    " gl_Position = aPosition;              \n" +
                    "}                                      \n";

    private final String _rectangleFragmentShaderCode =
                    "precision mediump float;" +
                    "uniform vec4 vColor;" +
                    "void main() {" +
                    "  gl_FragColor = vColor;" +
                    "}";

    private int mColorHandle;

    private int _rectangleProgram, _rectangleAPositionLocation;

    /**
     * Set at the start of each full draw; of the three, only kolorCzarny is read, as the colour of
     * the point squares.
     */
    private float kolorBenzyna[];
    private float kolorGaz[];
    private float kolorCzarny[];

    Context context;

    /**
     * Compiles and links the line program, switches on alpha blending for later draws and loads
     * the three caption strings from resources.
     */
    public Czasy_wykres(Context context){

        this.context=context;

        this.glText = new GLText(context.getAssets());

        // loadShader only creates and compiles; the handles are attached and linked below.
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER,vertexShaderCode);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER,fragmentShaderCode);

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,
                GLES20.GL_ONE_MINUS_SRC_ALPHA);

        shaderProgram = GLES20.glCreateProgram();

        // The status chart is built here and later receives each new surface size and each full
        // draw's bucket counts.
        mapy_wskaznik_zebrania_map=new Mapy_wskaznik_zebrania_map(context);

        GLES20.glAttachShader(shaderProgram, vertexShader);
        GLES20.glAttachShader(shaderProgram, fragmentShader);
        GLES20.glLinkProgram(shaderProgram);



        bogata_mieszanka=context.getString(R.string.mieszanka_bogata);
        uboga_mieszanka=context.getString(R.string.mieszanka_uboga);
        wskaznik_zebrania_map=context.getString(R.string.wskaznik_zebrania_map);
    }

    /**
     * Creates a shader object of the given type, sets its source and compiles it, then returns the
     * handle; attaching, linking and deleting are left to the caller.
     */
    public static int loadShader(int type, String shaderCode){

        // Stworz wierzcholek i fragment shader
        int shader = GLES20.glCreateShader(type);

        // dodaj kod shadera i skompiluj

        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        return shader;
    }

    /**
     * Must run before any draw, since drawNapisy divides by width and height and uses the font
     * loaded here.
     */
    public void onSurfaceChanged(int width, int height){

        // Float division keeps the fraction of the aspect ratio; for 1920 by 1080 it is about
        // 1.78.
        float ratio = (float) width / height;
        // Landscape widens the frustum horizontally by the ratio and portrait stretches it
        // vertically by its inverse, so in both cases one unit covers the shorter side.
        if(width>height) {
            Matrix.frustumM(mProjMatrix, 0, -ratio, ratio, -1, 1, 1, 10);
            Matrix.frustumM(mProjMatrix2, 0, -ratio, ratio, -1, 1, 1, 10);

            // A 1080 pixel high landscape surface gives 30 pixel text, which is loaded into glText
            // a few lines below.
            wielkoscNapisow=height/wspolczynnikWielkosciNapisow;
            odstep=wielkoscNapisow-height/wspolczynnikWielkosciNapisow;
            przesuniecie=-6;
            szerokoscKolumny = width / 21;
            odstep=0;
            glText.load( "Roboto-Regular.ttf", wielkoscNapisow, 2, 2 );

        }else{
            Matrix.frustumM(mProjMatrix, 0, -1, 1, -1/ratio, 1/ratio, 1, 10);
            Matrix.frustumM(mProjMatrix2, 0, -1, 1, -1/ratio, 1/ratio, 1, 10);

            // Portrait sizes text from the width: 1080 wide gives 1080/36 - 5 = 25.
            wielkoscNapisow=width/wspolczynnikWielkosciNapisow-5;
            odstep=wielkoscNapisow-height/wspolczynnikWielkosciNapisow;
            szerokoscKolumny = width / 21;
            przesuniecie=0;
            lewyMargines=25;
            kat=90;
            odstep=0;
            przesuniecieNapisowKolumn=-szerokoscKolumny;
            glText.load( "Roboto-Regular.ttf", wielkoscNapisow, 2, 2 );
        }

        Matrix.frustumM(mProjectionMatrix2, 0, -1, 1, -1, 1, 3, 9);

        this.width = width;
        this.height = height;

        int size = Math.min(width,height);
        // An orthographic box of half the shorter side, using integer division; drawNapisy
        // multiplies mProjMatrix by it to get the matrix for text, whose positions are given in
        // pixels around the centre.
        Matrix.orthoM(mVMatrix, 0, -size/2, size/2, -size/2, size/2, 0.1f, 100f);
        Matrix.orthoM(mVMatrix2, 0, -size/2, size/2, -size/2, size/2, 0.1f, 100f);

        // Passes the size on so the status chart lays itself out for the same surface.
        mapy_wskaznik_zebrania_map.onSurfaceChanged(width, height);

    }

    int count=0;

    private ArrayList<float[]> punktyObciazenieCzasGaz = new ArrayList<float[]>();
    private ArrayList<float[]> punktyObciazenieCzasBenzyna = new ArrayList<float[]>();

    // Metoda wywolywana w celu rysowania sceny
    public void draw(int[][] czasy_benzyna,int[][] czasy_gaz, float x, float y, boolean wersja_25mCzy20s, boolean samo_odswiezenie) {

        // A refresh-only call repaints the labels and captions and skips all point, chart and
        // trend work. Otherwise both tables are read in full and must be at least 20 by 25. In
        // that case x and y act as the left and bottom margins, in clip units, for the point
        // mapping.
        if(samo_odswiezenie){
            drawNapisy(wersja_25mCzy20s,false,false);
        }else {

            punktyObciazenieCzasBenzyna = new ArrayList<float[]>();
            punktyObciazenieCzasGaz = new ArrayList<float[]>();

            // 26 buckets of 10 units each, indexed by time / 10, so every positive time that gets
            // bucketed must be below 260 or the index runs past the arrays.
            int czasySumy[] = new int[26];
            int iloscCzasow[] = new int[26];
            //
            int czasySumyGaz[] = new int[26];
            int iloscCzasowGaz[] = new int[26];
            //
            int przedzialy_min = 20;
            int przedzialy_max = 0;

            // ---- STALE KOLORY
            kolorBenzyna = new float[]{1.0f, 0.0f, 0.0f, 0.7f}; //RGB + ALPHA
            kolorGaz = new float[]{0.0f, 0.0f, 1.0f, 0.7f}; //RGB + ALPHA
            kolorCzarny = new float[]{0.0f, 0.0f, 0.3f, 0.2f}; //RGB + ALPHA

            Arrays.fill(czasySumy, 0);
            Arrays.fill(iloscCzasow, 0);

            Arrays.fill(czasySumyGaz, 0);
            Arrays.fill(iloscCzasowGaz, 0);

            // Both branches pass true as the third flag, so a full draw also draws the status
            // caption.
            if(Math.abs(18)>=0)
            {
                drawNapisy(wersja_25mCzy20s,true,true);
            } else {
                drawNapisy(wersja_25mCzy20s,false,true);
            }

            // Cleared here so that points from an earlier frame never mix into this frame's
            // squares or fit.
            listaCzasow.clear();
            // minx and maxx track only gas times of cells where both fuels are positive. maxx
            // stays 0 when no such cell exists, and that skips the trend line below.
            float maxx,minx;
            minx=10000;
            maxx=0;
            for(int i=0;i<20;i++)
            {
                for(int j=0; j<25; j++)
                {
                    if((czasy_benzyna[i][j]>0)&(czasy_gaz[i][j]>0))
                    {
                        float temp[]=new float[2];
                        temp[0]=czasy_benzyna[i][j];
                        temp[1]=czasy_gaz[i][j];
                        listaCzasow.add(temp);
                        if(minx>czasy_gaz[i][j])minx=czasy_gaz[i][j];
                        if(maxx<czasy_gaz[i][j])maxx=czasy_gaz[i][j];
                    }

                }
            }
            // A cell with a positive czasy_benzyna value is bucketed by that value, and its gas
            // time, if positive, is counted in the same bucket. A cell with only a gas time is
            // bucketed by the gas time. For benzyna 73 and gaz 91, bucket 7 gets both; for benzyna
            // 0 and gaz 91, bucket 9 gets the gas time only.
            for (int i = 0; i < 20; i++) {
                for (int j = 0; j < 25; j++) {

                    //czasySumy[] - suma czasow w przedziale 10ms
                    //iloscCzasow[] - liczymy ilość pomiarów w przedziale 10ms
                    int tmp_benzyna = czasy_benzyna[i][j], tmp_gaz = czasy_gaz[i][j];
                    if (tmp_benzyna > 0) {
                        int podzielony_czas_gaz = czasy_benzyna[i][j] / 10;
                        //wyliczymy najmniejszy przedział
                        //-------------------------
                        if (przedzialy_min > podzielony_czas_gaz)
                            przedzialy_min = podzielony_czas_gaz;
                        //wyliczymy największy przedział
                        if (przedzialy_max < podzielony_czas_gaz)
                            przedzialy_max = podzielony_czas_gaz;
                        //-------------------------
                        czasySumy[podzielony_czas_gaz] += tmp_benzyna;
                        iloscCzasow[podzielony_czas_gaz]++;
                        if (tmp_gaz > 0) {
                            czasySumyGaz[podzielony_czas_gaz] += tmp_gaz;
                            iloscCzasowGaz[podzielony_czas_gaz]++;
                        }

                    } else if (tmp_gaz > 0) {
                        int podzielony_czas_gaz = czasy_gaz[i][j] / 10;
                        //wyliczymy najmniejszy przedział
                        //-------------------------
                        if (przedzialy_min > podzielony_czas_gaz)
                            przedzialy_min = podzielony_czas_gaz;
                        //wyliczymy największy przedział
                        if (przedzialy_max < podzielony_czas_gaz)
                            przedzialy_max = podzielony_czas_gaz;
                        //-------------------------
                        czasySumyGaz[podzielony_czas_gaz] += tmp_gaz;
                        iloscCzasowGaz[podzielony_czas_gaz]++;
                    }
                }
            }

            // Only the per-bucket counts go to the status chart, with y passed before x and a
            // fixed 0.05.
            mapy_wskaznik_zebrania_map.draw(iloscCzasow,iloscCzasowGaz,y,x, 0.05f);



            int ActualLength = listaCzasow.size();

            // Each point takes six vertices of three floats, two triangles per point; the array is
            // empty when no cell has both times.
            float wierzcholki[] = new float[ActualLength * 18]; //bufor rysowania

            if (ActualLength > 0) {

                // i runs from 1, so point i-1 fills floats i*18-18 through i*18-1.
                for (int i = 1; i <= ActualLength; i++) {

                    // Gas time goes on the horizontal axis in units of 10: with x = 0.1 and gas
                    // 100, (2 - 0.2 + 0.05)/20 * 10 - 1 + 0.1 = 0.025, and a gas time of 0 lands
                    // on the left margin at -1 + x.
                    float x_tmp = ((2 - 2 * x + 0.05f) / 20) * (listaCzasow.get(i - 1)[1] / 10) + (-1) + x;
                    // Benzyna time goes on the vertical axis the same way; 20 units of 10 span
                    // from -1 + y up to 1 - y.
                    float y_tmp = ((2 - 2 * y) / 20) * (listaCzasow.get(i - 1)[0] / 10) + (-1) + y;

                    // szerokosc kwadratu rysowanego dla kazdego punktu

                    float szerokoscBloku = 0.008f;

                    //-------------

                    wierzcholki[i * 18 - 18] = x_tmp;
                    wierzcholki[i * 18 - 17] = y_tmp;
                    wierzcholki[i * 18 - 16] = 0.0f;
                    wierzcholki[i * 18 - 15] = x_tmp;
                    wierzcholki[i * 18 - 14] = y_tmp - szerokoscBloku;
                    wierzcholki[i * 18 - 13] = 0.0f;
                    wierzcholki[i * 18 - 12] = x_tmp + szerokoscBloku;
                    wierzcholki[i * 18 - 11] = y_tmp;
                    wierzcholki[i * 18 - 10] = 0.0f;

                    // Together with the three vertices above, this second triangle completes a
                    // 0.008 wide square that hangs right and down from the mapped point.
                    wierzcholki[i * 18 - 9] = x_tmp + szerokoscBloku;
                    wierzcholki[i * 18 - 8] = y_tmp;
                    wierzcholki[i * 18 - 7] = 0.0f;
                    wierzcholki[i * 18 - 6] = x_tmp;
                    wierzcholki[i * 18 - 5] = y_tmp - szerokoscBloku;
                    wierzcholki[i * 18 - 4] = 0.0f;
                    wierzcholki[i * 18 - 3] = x_tmp + szerokoscBloku;
                    wierzcholki[i * 18 - 2] = y_tmp - szerokoscBloku;
                    wierzcholki[i * 18 - 1] = 0.0f;

                }

                // glVertexAttribPointer reads a client buffer in this direct, native-ordered form;
                // position(0) makes GL start at the first float.
                ByteBuffer bb = ByteBuffer.allocateDirect(

                        wierzcholki.length * 4);
                // use the device hardware's native byte order

                bb.order(ByteOrder.nativeOrder());

                // create a floating point buffer from the ByteBuffer

                vertexBuffer = bb.asFloatBuffer();

                // add the coordinates to the FloatBuffer

                vertexBuffer.put(wierzcholki);

                // set the buffer to read the first coordinate

                vertexBuffer.position(0);

                // Create the shaders

                int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER,
                        _rectangleVertexShaderCode);

                int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER,
                        _rectangleFragmentShaderCode);

                // This program is created, used and deleted within this block on every full draw
                // that has points.
                _rectangleProgram = GLES20.glCreateProgram();             // create empty OpenGL Program

                GLES20.glAttachShader(_rectangleProgram, vertexShader);   // add the vertex shader to program

                GLES20.glAttachShader(_rectangleProgram, fragmentShader); // add the fragment shader to program

                GLES20.glLinkProgram(_rectangleProgram);                  // creates OpenGL program executables


                _rectangleAPositionLocation = GLES20.glGetAttribLocation(_rectangleProgram, "aPosition");


                GLES20.glUseProgram(_rectangleProgram);

                // A stride of 12 bytes matches three tightly packed floats per vertex.
                GLES20.glVertexAttribPointer(_rectangleAPositionLocation, 3, GLES20.GL_FLOAT, false, 3 * 4, vertexBuffer);

                GLES20.glEnableVertexAttribArray(_rectangleAPositionLocation);


                // kolorCzarny has low alpha, and blending with the function set in the constructor
                // makes overlapping squares build up darker where many cells share similar times.
                mColorHandle = GLES20.glGetUniformLocation(_rectangleProgram, "vColor");

                // Set color for drawing the squares
                GLES20.glUniform4fv(mColorHandle, 1, kolorCzarny, 0);

                // Draw the squares

                GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6 * ActualLength);

                // Deleting after glDrawArrays is allowed: GL keeps a program that is in use until
                // it is no longer current.
                GLES20.glDeleteShader(vertexShader);

                GLES20.glDeleteShader(fragmentShader);

                GLES20.glDeleteProgram(_rectangleProgram);
            }

            // obliczgauss2 gets the point list even when it is empty; its result is read as
            // temp[1] slope and temp[0] intercept of a benzyna-against-gas line in units of 10.
            double temp[] = fw.obliczgauss2(listaCzasow);
            Log.i("CZASY", String.valueOf(temp[0]));
            double a = temp[1];
            double b = temp[0];
            float max_y = maxx;
            float min_y = minx;
            // Skipped when no cell had both times, since maxx then stays 0.
            if (max_y > 0) {
                // Endpoints come from the smallest and largest gas time, in units of 10, and
                // are mapped with the same scales as the points.
                min_y = min_y / 10;
                // For gas times 50 to 150 the line runs from 5 to 15 units across, at heights
                // a*5+b and a*15+b, mapped like the squares.
                max_y = max_y / 10;
                float wierzch2[] = new float[]{
                        min_y * ((2 - 2 * x + 0.05f) / 20) - 1 + x, (float) (((2 - 2 * y) / 20) * (min_y * a + b)) - 1 + y, 0.0f,
                        max_y * ((2 - 2 * x + 0.05f) / 20) - 1 + x, (float) (((2 - 2 * y) / 20) * (max_y * a + b)) - 1 + y, 0.0f,};

                // Opaque green, drawn over the squares with the line program from the constructor.
                float color[] = {0.0f, 0.75f, 0.0f, 1.0f};

                ByteBuffer bb = ByteBuffer.allocateDirect(

                        // (# of coordinate values * 4 bytes per float)

                        wierzch2.length * 4);

                // use the device hardware's native byte order

                bb.order(ByteOrder.nativeOrder());

                // Blending is switched on again before the line, with the same settings as in the
                // constructor.
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                // create a floating point buffer from the ByteBuffer

                vertexBuffer = bb.asFloatBuffer();

                // add the coordinates to the FloatBuffer

                vertexBuffer.put(wierzch2);

                // Set the buffer to read the first coordinate

                vertexBuffer.position(0);

                // ---------------------------------------------------------------------

                // Add program to OpenGL environment

                GLES20.glUseProgram(shaderProgram);

                // Get handle to vertex shader's vPosition member

                int mPositionHandle = GLES20.glGetAttribLocation(shaderProgram, "vPosition");

                // Enable generic vertex attribute array

                GLES20.glEnableVertexAttribArray(mPositionHandle);

                // Prepare the line coordinate data

                GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);

                // Get handle to fragment shader's vColor member

                int mColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");

                // Set color for drawing the line

                GLES20.glUniform4fv(mColorHandle, 1, color, 0);

                GLES20.glEnable(GLES20.GL_BLEND);

                // The GL implementation clamps the line width to its supported range, so 3 pixels
                // is not guaranteed.
                GLES20.glLineWidth(3);

                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                // Draw the line

                GLES20.glDrawArrays(GLES20.GL_LINES, 0, 2);

                // Disable vertex array

                GLES20.glDisableVertexAttribArray(mPositionHandle);

                //--------------------------------------------------------------------
            }
        }
    }

    /**
     * Draws the tick labels of both axes in black, the lean caption in blue below and the rich
     * caption in red above, both at an angle taken from the plot's proportions. The status caption
     * is added only when rysuj_pekczynke is set. wersja_25mCzy20s chooses between a 0-25 scale
     * labelled every 5 and a 0-20 scale labelled every 2.
     */
    public  void drawNapisy(boolean  wersja_25mCzy20s, boolean rysuj, boolean rysuj_pekczynke)
    {
        // Recomputed on every call from mProjMatrix and mVMatrix, both of which onSurfaceChanged
        // sets.
        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);// zwraca rezultat w kolejnosci rhs przemnozonej przez lhs mresult = mlhsmatrix * mrhsmatrix.
            glText.begin(0.0f, 0.0f, 0.0f, 1.0f, mVPMatrix);   // Begin Text Rendering (Set Color BLACK)
            // Digit widths are summed below into the width of each two-digit label, for centring
            // it under its tick.
            float C0 = this.glText.getCharWidth('0');
            float C1 = this.glText.getCharWidth('1');
            float C2 = this.glText.getCharWidth('2');
            this.glText.getCharWidth('3');
            float C4 = this.glText.getCharWidth('4');
            float C5 = this.glText.getCharWidth('5');
            float C6 = this.glText.getCharWidth('6');
            this.glText.getCharWidth('7');
            float C8 = this.glText.getCharWidth('8');
            this.glText.getCharWidth('9');
            this.glText.getCharWidth('-');
            this.glText.getCharWidth(' ');
            this.glText.getCharWidth('%');
            float C10 = C1+C0;
            float C12 = C1+C2;
            float C14 = C1+C4;
            float C15 = C1+C5;
            float C16 = C1+C6;
            float C18 = C1+C8;
            float C20 = C2+C0;
            // Half the character height, subtracted so each vertical-axis label centres on its
            // tick instead of resting on it.
            float rightAlign = this.glText.getCharHeight() /2.0f;
            float krok_Y,przesuniecie,bottom,marginesPionowy;
            // bottom and marginesPionowy turn clip-space margins into pixels: on a 1080 wide
            // surface bottom is 0.12 * 540 = 64.8.
            bottom=przeliczNaPikseleSzerokosc(0.12f);
            marginesPionowy=przeliczNaPikseleWysokosc(0.065f);
            float krok_X ;

            if(this.width>this.height)
            {
                float linijka=przeliczNaPikseleWysokosc(0.065f);
                // Ten steps between the margins: a height of 1000 gives linijka 32.5 and krok_Y
                // (1000 - 65)/10 = 93.5.
                krok_Y=(this.height-linijka*2.0f)/10.0f;
                przesuniecie=przeliczNaPikseleWysokosc(0.065f)-rightAlign;
            }
            else
            {
                float linijka=przeliczNaPikseleWysokosc(0.065f);
                krok_Y=(this.height-linijka*2.0f)/10.0f;
                przesuniecie=przeliczNaPikseleWysokosc(0.065f)-rightAlign;
            }
            // Ten horizontal steps across the width, less both bottom margins plus 0.05 in clip
            // units: for width 1080, (1080 - 129.6 + 27)/10 = 97.74.
            krok_X=(this.width-bottom*2.0f+przeliczNaPikseleSzerokosc(0.05f))/10.0f;

            // On the 25 ms scale the labels sit on every second step, 2.5 ms per step; on the 20
            // ms scale every step is labelled, 2 ms each.
            if(wersja_25mCzy20s)
            {
                glText.draw("0 ms",-width/2, -height/2.0f + krok_Y*0+przesuniecie,0.0f );
                glText.draw("5",-width/2, -height/2.0f + krok_Y*2+przesuniecie,0.0f );
                glText.draw("10",-width/2, -height/2.0f + krok_Y*4+przesuniecie,0.0f );
                glText.draw("15",-width/2, -height/2.0f + krok_Y*6+przesuniecie,0.0f );
                glText.draw("20",-width/2, -height/2.0f + krok_Y*8+przesuniecie,0.0f );
                glText.draw("25",-width/2, -height/2.0f + krok_Y*10+przesuniecie,0.0f );


                // Each horizontal label shifts left by half its digit width so it centres on a
                // tick offset by bottom; "0 ms" centres on its 0.
                glText.draw("0 ms",-width/2 + krok_X*0+bottom-C0/2.0f,-height/2,0.0f );
                glText.draw("5",-width/2 + krok_X*2+bottom-C5/2.0f,-height/2,0.0f );
                glText.draw("10",-width/2 + krok_X*4+bottom-C10/2.0f,-height/2,0.0f );
                glText.draw("15",-width/2 + krok_X*6+bottom-C15/2.0f,-height/2,0.0f );
                glText.draw("20",-width/2 + krok_X*8+bottom-C20/2.0f,-height/2,0.0f );
                glText.draw("25",-width/2 + krok_X*10+bottom-C20/2.0f,-height/2,0.0f );
            }
            else
            {
                glText.draw("0 ms",-width/2, -height/2.0f + krok_Y*0+przesuniecie,0.0f );
                glText.draw("2",-width/2, -height/2.0f + krok_Y*1+przesuniecie,0.0f );
                glText.draw("4",-width/2, -height/2.0f + krok_Y*2+przesuniecie,0.0f );
                glText.draw("6",-width/2, -height/2.0f + krok_Y*3+przesuniecie,0.0f );
                glText.draw("8",-width/2, -height/2.0f + krok_Y*4+przesuniecie,0.0f );
                glText.draw("10",-width/2, -height/2.0f + krok_Y*5+przesuniecie,0.0f );
                glText.draw("12",-width/2, -height/2.0f + krok_Y*6+przesuniecie,0.0f );
                glText.draw("14",-width/2, -height/2.0f + krok_Y*7+przesuniecie,0.0f );
                glText.draw("16",-width/2, -height/2.0f + krok_Y*8+przesuniecie,0.0f );
                glText.draw("18",-width/2, -height/2.0f + krok_Y*9+przesuniecie,0.0f );
                glText.draw("20",-width/2, -height/2.0f + krok_Y*10+przesuniecie,0.0f );


                glText.draw("0 ms",-width/2+ krok_X*0-C0/2.0f + bottom,-height/2,0.0f );
                glText.draw("2",-width/2+krok_X*1-C2/2.0f + bottom,-height/2,0.0f );
                glText.draw("4",-width/2+krok_X*2-C4/2.0f + bottom,-height/2,0.0f );
                glText.draw("6",-width/2+krok_X*3- C6/2.0f + bottom,-height/2,0.0f );
                glText.draw("8",-width/2+krok_X*4-C8/2.0f + bottom,-height/2,0.0f );
                glText.draw("10",-width/2+krok_X*5-C10/2.0f + bottom,-height/2,0.0f );
                glText.draw("12",-width/2+krok_X*6-C12/2.0f + bottom,-height/2,0.0f );
                glText.draw("14",-width/2+krok_X*7-C14/2.0f + bottom,-height/2,0.0f );
                glText.draw("16",-width/2+krok_X*8-C16/2.0f + bottom,-height/2,0.0f );
                glText.draw("18",-width/2+krok_X*9-C18/2.0f + bottom,-height/2,0.0f );
                glText.draw("20",-width/2+krok_X*10-C20/2.0f + bottom,-height/2,0.0f );
            }

            glText.end();

            float lokalizacjaUboga,lokalizacjaBogata,kat,lokalizacjaUbogaY;
            // Portrait places the captions from the height and landscape from the width; the local
            // kat shadows the field of the same name.
            if(this.height>=this.width){
                lokalizacjaUboga=-height/2 + bottom+przeliczNaPikseleWysokosc(1.25f);
                lokalizacjaBogata=lokalizacjaUboga;
                lokalizacjaUbogaY=przeliczNaPikseleWysokosc(-0.25f);
                float dlugoscPrzyprostokatnej=(this.width-przeliczNaPikseleSzerokosc(0.05f)-bottom);
                float wysokoscPionowa=(marginesPionowy-(this.height-2*marginesPionowy));
                // The angle comes from the ratio of the plot's vertical to horizontal extent,
                // through Math.tanh and toDegrees. In portrait both parts are negative and in
                // landscape both are positive, so the ratio is positive either way.
                kat=(float)Math.toDegrees(Math.tanh(wysokoscPionowa/(bottom*2.0f-dlugoscPrzyprostokatnej)));
            }else{
                lokalizacjaUboga=-width/2 + bottom+przeliczNaPikseleSzerokosc(1.1f);
                lokalizacjaBogata=lokalizacjaUboga;
                lokalizacjaUbogaY=przeliczNaPikseleWysokosc(-0.4f);
                float dlugoscPrzyprostokatnej=(this.width-przeliczNaPikseleSzerokosc(0.05f)-bottom);
                float wysokoscPionowa=(this.height-2*marginesPionowy-marginesPionowy);
                kat=(float)Math.toDegrees(Math.tanh(wysokoscPionowa/(dlugoscPrzyprostokatnej-bottom*2.0f)));

            }

                // Blue lean caption, placed below the centre.
                glText.begin(0.0f, 0.0f, 1.0f, 1.0f, mVPMatrix );
                glText.draw( uboga_mieszanka,   lokalizacjaUboga,     lokalizacjaUbogaY, kat );

            glText.end();

            // The rich caption starts nearer the left edge than the lean one, at 0.7 instead of
            // 1.25 or 1.1 in clip units.
            if(this.height>=this.width){
                lokalizacjaUboga=-height/2 + bottom+przeliczNaPikseleWysokosc(0.7f);
                lokalizacjaBogata=lokalizacjaUboga;
            }else{
                lokalizacjaUboga=-width/2 + bottom+przeliczNaPikseleSzerokosc(0.7f);
                lokalizacjaBogata=lokalizacjaUboga;
            }


            // Red rich caption, above the centre and at the same angle.
            glText.begin(1.0f, 0.0f, 0.0f, 1.0f, mVPMatrix);


            glText.draw( bogata_mieszanka,  lokalizacjaBogata, przeliczNaPikseleWysokosc(0.30f) , kat );


            glText.end();


            // The status caption reuses the rich caption's x position, sits at -0.72 in clip units
            // and is drawn with 0.8 alpha.
            if(rysuj_pekczynke)
            {
                float malenka_wartosc_y=przeliczNaPikseleWysokosc(-0.72f);
                wielkoscNapisow=height/24;
                glText.begin(0.0f, 0.0f, 0.0f, 0.8f, mVPMatrix );
                glText.draw( wskaznik_zebrania_map,  lokalizacjaBogata, malenka_wartosc_y ,0.0f );


                glText.end();
            }

    }

    /**
     * Converts a clip-space span to pixels as value * height / 2: with height 1000, 0.065 gives
     * 32.5.
     */
    private float przeliczNaPikseleWysokosc(float wartosc)
    {

        return (wartosc)/(2f/this.height);
    }

    /**
     * The same conversion along the width: 0.12 on a 1080 wide surface gives 64.8.
     */
    private float przeliczNaPikseleSzerokosc(float wartosc)
    {
        return (wartosc)/(2f/this.width);
    }
}
