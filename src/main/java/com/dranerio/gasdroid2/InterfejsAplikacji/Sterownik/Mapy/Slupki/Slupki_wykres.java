/*
 * Draws an OpenGL ES 2.0 bar chart that compares average gas and petrol readings per load band,
 * with axis labels, a legend and per-bar value captions. The constructor builds the line shader
 * and text renderers. onSurfaceChanged must run before drawing, because it stores width and
 * height, sets the text matrices and loads the font size. Each draw call then goes through these
 * steps: bin the two 20×25 grids into bands of ten, average each band, draw two guide lines and
 * one coloured quad per band, then write the numbers. Bars and lines are given straight in
 * normalized device coordinates. Text is placed in pixels around the screen centre and goes
 * through the projection and view matrices.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Slupki;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.OpenGL.GLText;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Mapy_wskaznik_zebrania_map;
import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class Slupki_wykres {

    FunkcjeWspolne fw = new FunkcjeWspolne();

    int przesuniecie = 0;
    int odstep = 0;
    int szerokoscKolumny = 0;
    int kat = 0;
    int przesuniecieNapisowKolumn = 0;
    int lewyMargines = 0;
    private final float[] mMVPMatrix2 = new float[16];
    private final float[] mProjectionMatrix2 = new float[16];
    private final float[] mViewMatrix2 = new float[16];
    private final float[] mRotationMatrix2 = new float[16];
    /**
     * Set in onSurfaceChanged and read by both pixel conversion helpers and every label position;
     * they stay 0 until the first surface change.
     */
    int width;
    int height;
    int wielkoscNapisow;

    /**
     * Projection, view and their product for the axis and legend text; drawNapisy recombines them
     * on each call.
     */
    private float[] mProjMatrix = new float[16];
    private float[] mVMatrix = new float[16];
    private float[] mVPMatrix = new float[16];

    /**
     * Second matrix set, filled the same way, used only for the bar value captions in
     * pisz_wartosci_slupkow.
     */
    private float[] mProjMatrix2 = new float[16];
    private float[] mVMatrix2 = new float[16];
    private float[] mVPMatrix2 = new float[16];

    /**
     * Divisor of the screen dimension that gives the font pixel size, e.g. 1080 / 36 = 30.
     */
    private int wspolczynnikWielkosciNapisow = 36;

    private GLText glText;
    private GLText napisy_wartosc_slupkow;

    /**
     * English fallbacks; the constructor replaces all three with localized resource strings.
     */
    String bogata_mieszanka = "Rich mixture";
    String uboga_mieszanka = "Lean mixture";
    String wskaznik_zebrania_map = "Maps collecting status";

    /**
     * Program for the grey guide lines; it is linked once in the constructor and reused on every
     * draw.
     */
    private int shaderProgram;
    private int mColorHandle;
    private FloatBuffer vertexBuffer;

    /**
     * Bar program state; draw creates, uses and deletes a fresh program for each bar, so these
     * fields only describe the most recent bar.
     */
    private int _rectangleProgram;
    private int _rectangleAPositionLocation;
    private FloatBuffer _rectangleVFB;

    /**
     * The vertex shader copies the position unchanged, so every vertex sent here must already be
     * in clip space, from -1 to 1 on each axis.
     */
    private final String vertexShaderCode =
            "attribute vec4 vPosition;" +
                    "void main() {" +
                    "  gl_Position = vPosition;" +
                    "}";
    private final String fragmentShaderCode =
            "precision mediump float;uniform vec4 vColor;void main() {  gl_FragColor = vColor;}";


    private final String _rectangleVertexShaderCode =
            "attribute vec4 aPosition;              \n"+
                    "void main() {                          \n"+
                    " gl_Position = aPosition;              \n"+
                    "}                                      \n";
    private final String _rectangleFragmentShaderCode =
            "precision mediump float;uniform vec4 vColor;void main() {  gl_FragColor = vColor;}";

    /**
     * Assigned at the start of each full draw pass; the alpha values below 1 depend on the
     * GL_BLEND state enabled before the bars.
     */
    private float[] kolorBenzyna;
    private float[] kolorGaz;
    private float[] kolorCzarny;
    private float[] kolorNiebieski;
    private float[] kolorCzerwony;

    Context context;

    int count = 0;
    private Mapy_wskaznik_zebrania_map mapy_wskaznik_zebrania_map;

    private ArrayList<float[]> punktyObciazenieCzasGaz = new ArrayList<float[]>();
    private ArrayList<float[]> punktyObciazenieCzasBenzyna = new ArrayList<float[]>();

    /**
     * Creates and compiles a shader of the given type and returns its handle without checking the
     * compile status, so a bad source only shows up when the program is linked or used.
     */
    public static int loadShader(int type, String shaderCode){

        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;

    }

    /**
     * Every GLES20 call needs a current GL context, so this must be constructed on the GL
     * rendering thread. The two GLText instances share the asset manager but are loaded separately
     * in onSurfaceChanged.
     */
    public Slupki_wykres(Context context) {
        this.context = context;
        glText = new GLText(this.context.getAssets());
        napisy_wartosc_slupkow = new GLText(this.context.getAssets());
        mapy_wskaznik_zebrania_map = new Mapy_wskaznik_zebrania_map(this.context);

        // Compiles both shader stages and links them into shaderProgram, which draw later uses for
        // the guide lines.
        int vertexShader = Slupki_wykres.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragmentShader = Slupki_wykres.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

        shaderProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(shaderProgram, vertexShader);
        GLES20.glAttachShader(shaderProgram, fragmentShader);
        GLES20.glLinkProgram(shaderProgram);

        // Overwrites the English defaults with localized strings, so labels follow the device
        // language.
        bogata_mieszanka = this.context.getString(R.string.mieszanka_bogata);
        uboga_mieszanka = this.context.getString(R.string.mieszanka_uboga);
        wskaznik_zebrania_map = this.context.getString(R.string.wskaznik_zebrania_map);


    }

    /**
     * Recomputes projection, view and font size for the new surface and passes the size on to the
     * map collection indicator. The ratio keeps the frustum aspect correct in both orientations.
     */
    public void onSurfaceChanged(int width, int height) {
        float ratio = (float) width / height;
        // Landscape: the frustum stretches horizontally to ±ratio and the font scales with height,
        // e.g. 1920×1080 gives 1080 / 36 = 30 px.
        if(width > height){

            Matrix.frustumM(mProjMatrix, 0, -ratio, ratio, -1, 1, 1, 10);
            Matrix.frustumM(mProjMatrix2, 0, -ratio, ratio, -1, 1, 1, 10);
            wielkoscNapisow = height / wspolczynnikWielkosciNapisow;
            odstep = wielkoscNapisow - height / wspolczynnikWielkosciNapisow;
            przesuniecie = -6;
            szerokoscKolumny = width / 21;
            odstep = 0;

            glText.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);
            napisy_wartosc_slupkow.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);
        }else{
            // Portrait: the frustum stretches vertically to ±1/ratio and the font scales with
            // width less 5, e.g. 1080×1920 gives 1080 / 36 − 5 = 25 px.
            Matrix.frustumM(mProjMatrix, 0, -1, 1, -1 / ratio, 1 / ratio, 1, 10);
            Matrix.frustumM(mProjMatrix2, 0, -1, 1, -1 / ratio, 1 / ratio, 1, 10);
            wielkoscNapisow = width / wspolczynnikWielkosciNapisow  - 5;
            odstep = wielkoscNapisow - height / wspolczynnikWielkosciNapisow;
            szerokoscKolumny = width / 21;
            przesuniecie = 0;
            lewyMargines = 25;
            kat = 90;
            odstep = 0;
            przesuniecieNapisowKolumn = -szerokoscKolumny;
            // The fonts are reloaded at the new size on each surface change, because GLText
            // rasterizes glyphs at load time.
            glText.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);
            napisy_wartosc_slupkow.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);
        }
        Matrix.frustumM(mProjectionMatrix2, 0, -1, 1, -1, 1, 3, 9);

        this.width = width;
        this.height = height;
        // The ortho box uses the smaller dimension in integer pixels, so text coordinates are
        // pixel offsets from the screen centre; -size / 2 is integer division.
        int size = Math.min(width, height);
        Matrix.orthoM(mVMatrix, 0, -size / 2, size / 2, -size / 2, size / 2, 0.1f, 100);
        Matrix.orthoM(mVMatrix2, 0, -size / 2, size / 2, -size / 2, size / 2, 0.1f, 100);

        mapy_wskaznik_zebrania_map.onSurfaceChanged(width, height);

    }

    /**
     * With liniaObciazenia set, only the labels are drawn. Otherwise the two grids are read as
     * [20][25] arrays, and any positive value must be below 260, since value / 10 indexes arrays
     * of 26 bands.
     */
    public void draw(int[][] obciazenieGaz, int[][] obciazenieBenzyna, float marginesXWaruniki, float marginesY, boolean liniaCzasu,  boolean liniaObciazenia) {

        if(liniaObciazenia){
            drawNapisy(liniaCzasu, false, false);
        }else{

            float[] poprzednieWartosciSredneBenzyna = new float[26];
            int[] sumaKPWGaz = new int[26];
            int[] sumaKPWBenzyna = new int[26];
            float[] wartosci = new float[26];
            int[] iloscPunktowCzaswGaz = new int[26];
            int[] iloscPunktowCzasuBenzyna = new int[26];

            // Colours with alpha below 1, so the bars stay translucent over the guide lines once
            // blending is on.
            kolorBenzyna = new float[] {1f, 0.0f, 0.0f, 0.7f};
            kolorGaz = new float[] {0.0f, 0.0f, 1f, 0.7f};
            kolorCzarny = new float[] {0f, 0.0f, 0.0f, 0.4f};
            kolorNiebieski = new float[] {0.0f, 0.0f, 1f, 0.5f};
            kolorCzerwony = new float[] {1f, 0.0f, 0f, 0.5f};

            int[][] pkt_obc_gaz_sort = new int[25][250];
            int[][] pkt_obc_benz_sort = new int[25][250];

            punktyObciazenieCzasBenzyna = new ArrayList<float[]>();
            punktyObciazenieCzasGaz = new ArrayList<float[]>();

            Arrays.fill(poprzednieWartosciSredneBenzyna,0);
            Arrays.fill(sumaKPWGaz,0);
            Arrays.fill(sumaKPWBenzyna,0);
            Arrays.fill(wartosci,0f);
            Arrays.fill(iloscPunktowCzaswGaz,0);
            Arrays.fill(iloscPunktowCzasuBenzyna,0);

            //POSORTUJ

            for(int i=0; i< 20; i++){
                for(int j=0; j< 25; j++){
                    // Each value is stored at the index equal to itself, so a cell with value v
                    // lands in slot v of its column; values outside 0 to 249 are not stored.
                    if(obciazenieGaz[i][j] >= 0 && obciazenieGaz[i][j] < pkt_obc_gaz_sort[j].length){
                        pkt_obc_gaz_sort[j][obciazenieGaz[i][j]] = obciazenieGaz[i][j];
                    }
                    if(obciazenieBenzyna[i][j] >= 0 && obciazenieBenzyna[i][j] < pkt_obc_benz_sort[j].length){
                        pkt_obc_benz_sort[j][obciazenieBenzyna[i][j]] = obciazenieBenzyna[i][j];
                    }

                }
            }

            //OBLICZ ILOSC

            int max_obciazenie = 0;
            int index_obciazenia = 0;
            int min_obciazenie = 20;
            for(int i=0; i< 20; i++){
                for(int j=0; j< 25; j++){
                    // Each cell is binned by its gas value when gas is positive, and the petrol
                    // value of that cell is added to the same band. When gas is zero or negative,
                    // the petrol value alone picks the band. E.g. gas 37 and petrol 41 both go to
                    // band 3.
                    int obc_gaz = obciazenieGaz[i][j];
                    int obc_benz = obciazenieBenzyna[i][j];

                    if(obc_gaz > 0){

                        // Integer division puts readings into bands of ten: 0–9 → 0, 10–19 → 1, …,
                        // 250–259 → 25.
                        index_obciazenia = obciazenieGaz[i][j] / 10;

                        if(index_obciazenia < min_obciazenie){
                            min_obciazenie = index_obciazenia;
                        }
                        if(index_obciazenia > max_obciazenie){
                            max_obciazenie = index_obciazenia;
                        }

                        sumaKPWGaz[index_obciazenia] = sumaKPWGaz[index_obciazenia] + obc_gaz;
                        iloscPunktowCzaswGaz[index_obciazenia] = iloscPunktowCzaswGaz[index_obciazenia] + 1;

                        if(obc_benz > 0){
                            sumaKPWBenzyna[index_obciazenia] = sumaKPWBenzyna[index_obciazenia] + obc_benz;
                            iloscPunktowCzasuBenzyna[index_obciazenia] = iloscPunktowCzasuBenzyna[index_obciazenia] + 1;
                        }

                    }else{
                        if(obc_benz > 0){
                            index_obciazenia = obciazenieBenzyna[i][j] / 10;

                            if(index_obciazenia < min_obciazenie){
                                min_obciazenie = index_obciazenia;
                            }
                            if(index_obciazenia > max_obciazenie){
                                max_obciazenie = index_obciazenia;
                            }

                            sumaKPWBenzyna[index_obciazenia] = sumaKPWBenzyna[index_obciazenia] + obc_benz;
                            iloscPunktowCzasuBenzyna[index_obciazenia] = iloscPunktowCzasuBenzyna[index_obciazenia] + 1;
                        }

                    }
                }
            }

            //OBLICZ WARTOSCI SREDNIE

            int max_wartosc = 0;
            int count = 0;
            // A band gets a value only when it has both gas and petrol points; bands with one fuel
            // keep 0 in wartosci and are skipped when drawing.
            for(int h=0; h< 26; h++){

                boolean benzyna = iloscPunktowCzasuBenzyna[h] > 0;
                boolean gaz = iloscPunktowCzaswGaz[h] > 0;
                boolean obiekty = benzyna & gaz;

                if(obiekty){
                    count = count + 1;
                    // The float casts give true averages before the difference. E.g. gas 85/2 =
                    // 42.5 and petrol 38/1 = 38.0 give 4.5, which the int cast truncates toward
                    // zero to 4.
                    float srednia_wartosc_benzyna = (float)sumaKPWBenzyna[h] / iloscPunktowCzasuBenzyna[h];
                    float srednia_wartosc_gaz = (float)sumaKPWGaz[h] / iloscPunktowCzaswGaz[h];

                    int wartosc = (int) (srednia_wartosc_gaz - srednia_wartosc_benzyna);

                    wartosci[h] = wartosc;
                    // Only positive differences can raise max_wartosc, which starts at 0, so large
                    // negative values never change the scale chosen below.
                    if(wartosc > max_wartosc){
                        max_wartosc = wartosc;
                    }
                }

            }

            //DRAW!

            ByteBuffer kolBuf;

            int mPositionHandle;
            float czarny[] = { 0.2f,  0.2f,  0.2f, 0.4f };

            float skala_punktow = 0f;

            // The vertical span left after margins is 2 − 2·marginesY in clip units. skok splits
            // the horizontal span plus 0.05 into 20 slots, e.g. margin 0.1 gives (2 − 0.2 + 0.05)
            // / 20 = 0.0925.
            float warunki_srodek = (float)marginesY*2;
            float skok = (2f-marginesXWaruniki - marginesXWaruniki + 0.05f) / 20f ;

            // Math.abs(18) is just 18. A largest difference up to 18 uses the finer scale with
            // ±2.0 axis labels; above 18 it halves the scale and uses ±4 labels. E.g. marginesY
            // 0.1 gives 1.8/50 = 0.036 per unit, so a value of 10 is 0.36 units tall.
            if(max_wartosc <= Math.abs(18)){
                skala_punktow = ((2 - warunki_srodek) / 50f);
                drawNapisy(liniaCzasu, true, true);
            }else{
                skala_punktow = ((2 - warunki_srodek) / 100f);
                drawNapisy(liniaCzasu, false, true);
            }

            // Left edge of the plot in clip space, from which all bar positions are measured.
            float ig = -1 + marginesXWaruniki;

            // Four vertices drawn as GL_LINES make two separate segments, not a box: one rising
            // from 3 to 5 scale units above zero, and its mirror below zero.
            float[] kolumna = {
                    ig, skala_punktow*3, 0.0f,   // top left
                    (float)1 - marginesXWaruniki + 0.05f, skala_punktow*5, 0.0f,   // top right
                    ig, -skala_punktow*3, 0.0f,   // bottom left
                    (float)1 - marginesXWaruniki + 0.05f, -skala_punktow*5, 0.0f,   // bottom right

            };

            kolBuf = ByteBuffer.allocateDirect(kolumna.length * 4);
            kolBuf.order(ByteOrder.nativeOrder());

            // Blending must be on before the translucent colours are used, or alpha is ignored and
            // the lines and bars draw opaque.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);

            vertexBuffer = kolBuf.asFloatBuffer();
            vertexBuffer.put(kolumna);
            vertexBuffer.position(0);

            GLES20.glUseProgram(shaderProgram);

            mPositionHandle = GLES20.glGetAttribLocation(shaderProgram, "vPosition");
            GLES20.glEnableVertexAttribArray(mPositionHandle);
            GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
            int liniaColorHandle = GLES20.glGetUniformLocation(shaderProgram, "vColor");
            GLES20.glUniform4fv(liniaColorHandle, 1, czarny, 0);

            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glLineWidth(1f);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // kolumna.length / 3 = 4 vertices, which GL_LINES pairs into the two segments.
            GLES20.glDrawArrays(GLES20.GL_LINES, 0, kolumna.length/3);
            GLES20.glDisableVertexAttribArray(mPositionHandle);

            float warunki = 0;
            float szerokosc_slupka = 0;
            float dolna_krawedz_slupka = 0;

            if(count > 0){
                for(int h=0; h< 26; h++){

                    boolean benzyna = iloscPunktowCzasuBenzyna[h] > 0;
                    boolean gaz = iloscPunktowCzaswGaz[h] > 0;
                    boolean obiekty = benzyna & gaz;

                    if(obiekty){
                        float wartosc = wartosci[h];

                        // Bar x starts at the band's slot plus 0.01, and the right edge below is
                        // skok − 0.02 further, leaving a small gap between adjacent bars.
                        warunki = h * skok + ig + 0.01f;

                        // Positive bars start just above zero and negative bars just below it,
                        // with height scale × value. A zero value gets a fixed 0.01-high sliver so
                        // the band stays visible.
                        if(wartosc > 0){

                            szerokosc_slupka = skala_punktow * wartosc;
                            dolna_krawedz_slupka = 0.005f;

                        }else if(wartosc < 0){

                            szerokosc_slupka = skala_punktow * wartosc;
                            dolna_krawedz_slupka = -0.005f;

                        }else if(wartosc == 0){

                            szerokosc_slupka = 0.01f;
                            dolna_krawedz_slupka = -0.005f;
                        }

                        // Six vertices make two triangles covering the rectangle from y = base to
                        // y = top. base + height − base reduces to the height itself, so the top
                        // edge sits at scale × value.
                        float LeveSuwakiPretaKP[] = new float[]{

                                warunki, dolna_krawedz_slupka, 0.0f,
                                warunki, dolna_krawedz_slupka+szerokosc_slupka-dolna_krawedz_slupka, 0.0f,


                                warunki+skok-0.02f, dolna_krawedz_slupka, 0.0f,
                                warunki+skok-0.02f, dolna_krawedz_slupka, 0.0f,

                                warunki, dolna_krawedz_slupka+szerokosc_slupka-dolna_krawedz_slupka, 0.0f,
                                warunki+skok-0.02f, dolna_krawedz_slupka+szerokosc_slupka-dolna_krawedz_slupka, 0.0f,


                        };

                        ByteBuffer boctop = ByteBuffer.allocateDirect(LeveSuwakiPretaKP.length * 4); // 4 bytes per float
                        boctop.order(ByteOrder.nativeOrder());

                        _rectangleVFB = boctop.asFloatBuffer();
                        _rectangleVFB.put(LeveSuwakiPretaKP);
                        _rectangleVFB.position(0);

                        // A new program is compiled, linked, used and deleted inside each bar
                        // iteration, so no bar program handle is valid after the loop.
                        int _rectangleVertexShader = Slupki_wykres.loadShader(GLES20.GL_VERTEX_SHADER, _rectangleVertexShaderCode);
                        int _rectangleFragmentShader = Slupki_wykres.loadShader(GLES20.GL_FRAGMENT_SHADER, _rectangleFragmentShaderCode);
                        _rectangleProgram = GLES20.glCreateProgram();
                        GLES20.glAttachShader(_rectangleProgram, _rectangleVertexShader);
                        GLES20.glAttachShader(_rectangleProgram, _rectangleFragmentShader);
                        GLES20.glLinkProgram(_rectangleProgram);

                        _rectangleAPositionLocation = GLES20.glGetAttribLocation(_rectangleProgram, "aPosition");

                        GLES20.glUseProgram(_rectangleProgram);
                        GLES20.glVertexAttribPointer(_rectangleAPositionLocation, 3,
                                GLES20.GL_FLOAT, false,
                                3 * 4, _rectangleVFB);
                        GLES20.glEnableVertexAttribArray(_rectangleAPositionLocation);
                        mColorHandle = GLES20.glGetUniformLocation(_rectangleProgram, "vColor");

                        // Colour depends on magnitude: 3 or more is red, −3 or less is blue, and
                        // anything strictly between is translucent black. The three conditions do
                        // not overlap, so exactly one uniform is set.
                        if(wartosc >= 3){
                            GLES20.glUniform4fv(mColorHandle, 1, kolorCzerwony, 0);
                        }
                        if(wartosc <= -3){
                            GLES20.glUniform4fv(mColorHandle, 1, kolorNiebieski, 0);
                        }
                        if(wartosc < 3 & wartosc > -3){
                            GLES20.glUniform4fv(mColorHandle, 1, kolorCzarny, 0);
                        }

                        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

                        GLES20.glDeleteShader(_rectangleVertexShader);
                        GLES20.glDeleteShader(_rectangleFragmentShader);
                        GLES20.glDeleteProgram(_rectangleProgram);


                    }
                }

                // Only runs when at least one band has both fuels, and it receives the per-band
                // point counts of each fuel.
                mapy_wskaznik_zebrania_map.draw(iloscPunktowCzaswGaz, iloscPunktowCzasuBenzyna, marginesY, marginesXWaruniki, 0.05f);
            }

            float osx = 0.02f;
            // Captions are written after the bars so the text draws on top of them.
            pisz_wartosci_slupkow(iloscPunktowCzaswGaz, iloscPunktowCzasuBenzyna, wartosci, osx, skala_punktow, count, warunki, skok, marginesXWaruniki, 0f);
        }

    }

    /**
     * Writes each band's value, divided by ten, just past the end of its bar. It uses the same
     * band test as the bars, so captions and bars line up.
     */
    private void pisz_wartosci_slupkow(int[] iloscPunktowGaz, int[] iloscPunktowBenzyna, float[] wartosci, float zakres, float skala_punktow, int count, float warunki, float skok, float marginesXWaruniki, float marginesBenzyna) {

        // Rebuilds the caption view-projection from the matrices set in onSurfaceChanged on each
        // call.
        Matrix.multiplyMM(mVPMatrix2, 0, mProjMatrix2, 0, mVMatrix2, 0);

        if(count > 0){
            for(int h=0; h< 26; h++){

                boolean benzyna = iloscPunktowBenzyna[h] > 0;
                boolean gaz = iloscPunktowGaz[h] > 0;
                boolean obiekty = benzyna & gaz;

                if(obiekty){
                    float wartosc =  wartosci[h];

                    if(wartosc > 0){
                        // Converts the band's clip-space offset into pixels and shifts it by half
                        // the width, because text coordinates are measured from the screen centre.
                        float yy_start = przeliczNaPikseleSzerokosc(marginesXWaruniki) + przeliczNaPikseleSzerokosc(h * skok);
                        float xx = -width/2 + yy_start;
                        float ii = skala_punktow * wartosc;
                        float yy = przeliczNaPikseleWysokosc(ii);

                        napisy_wartosc_slupkow.begin(1f, 0f, 0f, 1.0f, mVPMatrix2);
                        // The value is shown in tenths with one decimal, so 15 becomes "+1.5".
                        // String.format follows the default locale, so the decimal separator may
                        // be a comma.
                        napisy_wartosc_slupkow.draw( "+"+String.format("%.1f",wartosc/10), xx, yy, 0);
                        napisy_wartosc_slupkow.end();

                    }else if(wartosc < 0){
                        float yy_start = przeliczNaPikseleSzerokosc(marginesXWaruniki) + przeliczNaPikseleSzerokosc(h * skok);
                        float xx = -width/2 + yy_start;
                        float ii = skala_punktow * wartosc;
                        float gg = przeliczNaPikseleWysokosc(ii);
                        // For negative bars the caption is moved down by one text height, so it
                        // sits below the bar end instead of overlapping it.
                        float dd = napisy_wartosc_slupkow.getHeight();
                        float yy = gg - dd;

                        napisy_wartosc_slupkow.begin(0f, 0f, 1f, 1.0f, mVPMatrix2);
                        napisy_wartosc_slupkow.draw(String.format("%.1f",wartosc/10), xx, yy, 0);
                        napisy_wartosc_slupkow.end();
                    }else if(wartosc == 0){
                        float yy_start = przeliczNaPikseleSzerokosc(marginesXWaruniki) + przeliczNaPikseleSzerokosc(h * skok);
                        float xx = -width/2 + yy_start;
                        // Zero bars place the caption at the same 0.01 height as the drawn sliver.
                        float ii = 0.01f;
                        float yy = przeliczNaPikseleWysokosc(ii);

                        napisy_wartosc_slupkow.begin(0f, 0f, 0f, 1.0f, mVPMatrix2);
                        napisy_wartosc_slupkow.draw(String.format("%.1f",wartosc/10), xx, yy, 0);
                        napisy_wartosc_slupkow.end();
                    }

                }

            }
        }

    }

    /**
     * Draws the y-axis scale (l picks the time axis, linia the value axis), then the lean and rich
     * legend labels, and the map collection caption when obc is set. All positions come from pixel
     * conversions of fixed clip-space offsets.
     */
    public void drawNapisy(boolean l, boolean linia, boolean obc) {

        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
        glText.begin(0f, 0f, 0f, 1.0f, mVPMatrix);

        // Digit widths are measured to centre the time labels: each label is shifted left by half
        // its measured width. The widths of '3', '7', '9', '-', ' ' and '%' are read and not kept.
        float xy0 = glText.getCharWidth('0');
        float xy1 = glText.getCharWidth('1');
        float xy2 = glText.getCharWidth('2');
        glText.getCharWidth('3');
        float xy4 = glText.getCharWidth('4');
        float xy5 = glText.getCharWidth('5');
        float xy6 = glText.getCharWidth('6');
        glText.getCharWidth('7');
        float xy8 = glText.getCharWidth('8');
        glText.getCharWidth('9');
        glText.getCharWidth('-');
        glText.getCharWidth(' ');
        glText.getCharWidth('%');

        // Two-digit label widths built from single digits, e.g. x6 is the width of "20" and x8 the
        // width of "18".
        float x1 = xy1 + xy0;
        float x2 = xy1 + xy2;
        float x4 = xy1 + xy4;
        float x5 = xy1 + xy5;
        float x6 = xy2 + xy0;
        float x7 = xy1 + xy6;
        float x8 = xy1 + xy8;
        float xh = glText.getCharHeight() / 2f;

        float xx = 0;
        float xy = 0;
        float pozycja_y = 0;

        float wysokoscLinii = 0f;


        if(width > height){

            // Both orientations compute the same values. The line offset is 0.065 clip units, e.g.
            // height 800 gives 0.065 × 400 = 26 px, and the vertical step splits the rest of the
            // height into ten rows.
            wysokoscLinii = przeliczNaPikseleWysokosc(0.065f);

            xx = przeliczNaPikseleSzerokosc(0.12f);
            xy = (this.height - (wysokoscLinii + wysokoscLinii)) / (float)10;

            pozycja_y = przeliczNaPikseleWysokosc(0.065f);
            pozycja_y = pozycja_y - xh;

        }else{
            wysokoscLinii = przeliczNaPikseleWysokosc(0.065f);

            xx = przeliczNaPikseleSzerokosc(0.12f);
            xy = (this.height - (wysokoscLinii + wysokoscLinii)) / (float)10;

            pozycja_y = przeliczNaPikseleWysokosc(0.065f);
            pozycja_y = pozycja_y - xh;
        }

        // Horizontal step for the time labels: width less two margins of 0.06·width plus
        // 0.025·width, over ten, e.g. width 1000 gives 90.5 px.
        float krok = (this.width - przeliczNaPikseleSzerokosc(0.12f) * 2 + przeliczNaPikseleSzerokosc(0.05f)) / (float)10;

        int cth = height;

        // The nine value labels sit on rows 1 to 9, with the zero label on row 5 in the middle.
        // linia picks the ±2.0 set matching the finer bar scale.
        if(linia){

            glText.draw("-2.0", -width/2 + xx / 6, -cth / 2f + xy * 1 + pozycja_y, 0);
            glText.draw("-1.5", -width/2 + xx / 6, -cth / 2f + xy * 2 + pozycja_y, 0);
            glText.draw("-1.0", -width/2 + xx / 6, -cth / 2f + xy * 3 + pozycja_y, 0);
            glText.draw("-0.5", -width/2 + xx / 6, -cth / 2f + xy * 4 + pozycja_y, 0);
            glText.draw("  0.0", -width/2 + xx / 6, -cth / 2f + xy * 5 + pozycja_y, 0);
            glText.draw("+0.5", -width/2 + xx / 6, -cth / 2f + xy * 6 + pozycja_y, 0);
            glText.draw("+1.0", -width/2 + xx / 6, -cth / 2f + xy * 7 + pozycja_y, 0);
            glText.draw("+1.5", -width/2 + xx / 6, -cth / 2f + xy * 8 + pozycja_y, 0);
            glText.draw("+2.0", -width/2 + xx / 6, -cth / 2f + xy * 9 + pozycja_y, 0);

        }else{

            glText.draw("-4", -width/2 + xx / 6, -cth / 2f + xy * 1 + pozycja_y, 0);
            glText.draw("-3", -width/2 + xx / 6, -cth / 2f + xy * 2 + pozycja_y, 0);
            glText.draw("-2", -width/2 + xx / 6, -cth / 2f + xy * 3 + pozycja_y, 0);
            glText.draw("-1", -width/2 + xx / 6, -cth / 2f + xy * 4 + pozycja_y, 0);
            glText.draw(" 0", -width/2 + xx / 6, -cth / 2f + xy * 5 + pozycja_y, 0);
            glText.draw("+1", -width/2 + xx / 6, -cth / 2f + xy * 6 + pozycja_y, 0);
            glText.draw("+2", -width/2 + xx / 6, -cth / 2f + xy * 7 + pozycja_y, 0);
            glText.draw("+3", -width/2 + xx / 6, -cth / 2f + xy * 8 + pozycja_y, 0);
            glText.draw("+4", -width/2 + xx / 6, -cth / 2f + xy * 9 + pozycja_y, 0);

        }

        // With l set, labels 0–25 go on every second step; otherwise 0–20 go on every step. Both
        // end on step 10.
        if(l == true){

            glText.draw("0 ms", -width/2 + krok * 0 + xx - xy0/2, -height/2, 0);
            glText.draw("5", -width/2 + krok * 2 + xx - xy5/2, -height/2, 0);
            glText.draw("10", -width/2 + krok * 4 + xx - x1/2, -height/2, 0);
            glText.draw("15", -width/2 + krok * 6 + xx - x5/2, -height/2, 0);
            glText.draw("20", -width/2 + krok * 8 + xx - x6/2, -height/2, 0);
            glText.draw("25", -width/2 + krok * 10 + xx - x6/2, -height/2, 0);

        }else{

            glText.draw("0 ms", -width/2 + krok * 0 + xx - xy0/2, -height/2, 0);
            glText.draw("2", -width/2 + krok * 1 + xx - xy2/2, -height/2, 0);
            glText.draw("4", -width/2 + krok * 2 + xx - xy4/2, -height/2, 0);
            glText.draw("6", -width/2 + krok * 3 + xx - xy6/2, -height/2, 0);
            glText.draw("8", -width/2 + krok * 4 + xx - xy8/2, -height/2, 0);
            glText.draw("10", -width/2 + krok * 5 + xx - x1/2, -height/2, 0);
            glText.draw("12", -width/2 + krok * 6 + xx - x2/2, -height/2, 0);
            glText.draw("14", -width/2 + krok * 7 + xx - x4/2, -height/2, 0);
            glText.draw("16", -width/2 + krok * 8 + xx - x7/2, -height/2, 0);
            glText.draw("18", -width/2 + krok * 9 + xx - x8/2, -height/2, 0);
            glText.draw("20", -width/2 + krok * 10 + xx - x6/2, -height/2, 0);

        }
        glText.end();




        float ww = 0;
        float hh = 0;

        if(this.height >= this.width){
            // The lean legend is placed at −0.4 clip units, i.e. 0.2·height below centre. In
            // portrait the 0.75 offset is measured against height rather than width.
            hh = przeliczNaPikseleWysokosc(-0.4f);

            ww = -cth/2;
            ww = ww + przeliczNaPikseleSzerokosc(0.12f);
            ww = ww + przeliczNaPikseleWysokosc(0.75f);
        }else{
            hh = przeliczNaPikseleWysokosc(-0.4f);

            ww = -width/2;
            ww = ww + przeliczNaPikseleSzerokosc(0.12f);
            ww = ww + przeliczNaPikseleSzerokosc(0.75f);
        }


        glText.begin(0f, 0f, 1.0f, 1.0f, mVPMatrix);
        glText.draw(uboga_mieszanka, ww, hh, 0);
        glText.end();

        if(this.height >= this.width){

            hh = przeliczNaPikseleWysokosc(0.4f);

            ww = -cth/2;
            ww = ww + przeliczNaPikseleSzerokosc(0.12f);
            ww = ww + przeliczNaPikseleWysokosc(0.75f);
        }else{

            hh = przeliczNaPikseleWysokosc(0.4f);

            ww = -width/2;
            ww = ww + przeliczNaPikseleSzerokosc(0.12f);
            ww = ww + przeliczNaPikseleSzerokosc(0.75f);
        }

        // The rich legend is placed at +0.4 clip units, the same distance above centre, in red.
        glText.begin(1.0f, 0f, 0f, 1.0f, mVPMatrix);
        glText.draw(bogata_mieszanka, ww, hh, 0);
        glText.end();


        // The collection caption reuses the x position computed for the rich label and sits at
        // −0.72 clip units, near the bottom.
        if(obc){

            hh = przeliczNaPikseleWysokosc(-0.72f);

            wielkoscNapisow = height / 24;

            glText.begin(0f, 0f, 0f, 0.8f, mVPMatrix);
            glText.draw(wskaznik_zebrania_map, ww, hh, 0);
            glText.end();

        }

    }

    /**
     * Converts a clip-space length to pixels: one pixel spans 2/height units, so the result is
     * value × height / 2. Before onSurfaceChanged height is 0, 2f/0 is Infinity, and any finite
     * value maps to 0.
     */
    private float przeliczNaPikseleWysokosc(float wartosc){

        float px = 2f / height;
        float wynik = wartosc / px;
        return wynik;
    }

    /**
     * Same conversion for the horizontal axis, e.g. 0.12 on a 1000 px wide surface gives 60 px.
     */
    private float przeliczNaPikseleSzerokosc(float wartosc){

        float px = 2f / width;
        float wynik = wartosc / px;
        return wynik;
    }
}
