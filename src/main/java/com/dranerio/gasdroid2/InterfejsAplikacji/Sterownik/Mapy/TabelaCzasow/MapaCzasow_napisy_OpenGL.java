/*
 * Draws the text layer of a grid map with GLText: five row-range labels rotated 90 degrees, five
 * column-range labels, and one-decimal cell values for either a 20×25 table or a 5×5 grid of big
 * cells. onSurfaceChanged must run before any drawing method. It loads the font at a size derived
 * from the surface and the size coefficient, fills mProjMatrix and mVMatrix, and stores the width
 * and height that every drawing method reads. Each drawing method multiplies mProjMatrix by
 * mVMatrix into the shared mVPMatrix and wraps its glText.draw calls in begin/end. Cell positions
 * are worked out in a -1..1 space shrunk by the x and y margins, then scaled by half the surface
 * size.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.TabelaCzasow;

import android.content.Context;
import android.opengl.Matrix;

import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.OpenGL.GLText;

import java.util.ArrayList;

public class MapaCzasow_napisy_OpenGL {
    private final float[] mMVPMatrix2 = new float[16];
    private final float[] mProjectionMatrix2 = new float[16];
    private final float[] mViewMatrix2 = new float[16];
    private final float[] mRotationMatrix2 = new float[16];
    //---------
    private GLText glText;
    /**
     * Font size in pixels, set in onSurfaceChanged from the surface side and
     * wspolczynnikWielkosciNapisow.
     */
    int wielkoscNapisow;
    int width;
    int height;

    int przesuniecie=0;
    int odstep=0;
    int szerokoscKolumny=0;
    int kat=0;
    int lewyMargines=0;

    int przesuniecieNapisowKolumn=0;
    /**
     * Integer divisor of the surface side that gives the font size; a value of zero makes
     * onSurfaceChanged throw ArithmeticException.
     */
    private int wspolczynnikWielkosciNapisow;

    /**
     * mProjMatrix holds the frustum and mVMatrix the orthographic box; mVPMatrix is their product,
     * rebuilt before every glText.begin call.
     */
    private float[] mProjMatrix = new float[16];
    private float[] mVMatrix = new float[16];
    private float[] mVPMatrix = new float[16];

    /**
     * Only creates the GLText from the app assets; no font is loaded until onSurfaceChanged runs.
     */
    public MapaCzasow_napisy_OpenGL(Context context,int wspolczynnikWielkosciNapisow) {
        glText = new GLText(context.getAssets() );
        this.wspolczynnikWielkosciNapisow=wspolczynnikWielkosciNapisow;
    }
    public void onSurfaceChanged(int width, int height) {
        // Adjust the projection based on geometry changes,
        // such as screen rotation.
        float ratio = (float) width / height;
        int marker_h = 0;
        if( width>height ) {
            // Landscape uses a frustum of ±ratio horizontally and ±1 vertically, with font size
            // height/coefficient, e.g. 720/24 = 30.
            Matrix.frustumM(mProjMatrix, 0, -ratio , ratio, -1, 1, 1, 10);
            marker_h = height /wspolczynnikWielkosciNapisow;
            wielkoscNapisow=marker_h;
            odstep=wielkoscNapisow-(height / wspolczynnikWielkosciNapisow);
            przesuniecie=-6;
            szerokoscKolumny=width/21;
            odstep=0;
            // Reloading on every surface change makes the glyph size follow the new dimensions.
            glText.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);  // Create Font (X+Y Padding 2 Pixels)
        }
        else{
            // Portrait uses a frustum of ±1 horizontally and ±1/ratio vertically, with font size
            // width/coefficient - 5, e.g. 720/24 - 5 = 25.
            Matrix.frustumM(mProjMatrix, 0, -1, 1, -1/ratio, 1/ratio, 1, 10);
            wielkoscNapisow= width/wspolczynnikWielkosciNapisow-5;
            odstep=wielkoscNapisow-(height / wspolczynnikWielkosciNapisow);
            przesuniecie=0;
            lewyMargines=25;
            szerokoscKolumny=width/21;
            kat=90;
            odstep=0;
            // In portrait the column text shift is minus one column width, e.g. 720/21 = 34 pixels
            // gives -34.
            przesuniecieNapisowKolumn=-szerokoscKolumny;
            glText.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);  // Create Font (X+Y Padding 2 Pixels)
        }


        Matrix.frustumM(mProjectionMatrix2, 0, -1, 1, -1, 1, 3, 9);
        // The drawing methods pick their landscape or portrait formula by comparing these two
        // values.
        this.width=width;
        this.height=height;

        float left;
        float right;
        float bottom;
        float top;
        float near;
        float far;

        // The orthographic box is a square of the shorter side centred on the origin, e.g.
        // 1080×720 gives -360..360 on both axes with near 0.1 and far 100.
        int min = Math.min(width, height);
        left = -min / 2;
        right = min / 2;
        bottom = -min / 2;
        top = min / 2;
        near = 0.1f;
        far = 100.0f;

        Matrix.orthoM(
                mVMatrix
                ,0,
                left,
                right,
                bottom,
                top,
                near,
                far);
    }

    public void draw() {                 // draws text at 'run-time' Opengl 2.x
        // The product is recomputed on each call, so the latest onSurfaceChanged matrices are
        // always used.
        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);

        glText.begin( 1.0f, 1.0f, 1.0f, 1.0f, mVPMatrix );         // Begin Text Rendering (Set Color WHITE)
        //---------------------------------------------
        float szer0 = glText.getCharWidth('0');
        float szer1 = glText.getCharWidth('1');
        float szer2 = glText.getCharWidth('2');
        float szer3 = glText.getCharWidth('3');
        float szer4 = glText.getCharWidth('4');
        float szer5 = glText.getCharWidth('5');
        float szer6 = glText.getCharWidth('6');
        float szer7 = glText.getCharWidth('7');
        float szer8 = glText.getCharWidth('8');
        float szer9 = glText.getCharWidth('9');
        float szerKreska = glText.getCharWidth('-');
        float szerSpacja = glText.getCharWidth(' ');
        glText.getCharWidth('%');
        //zakresy wersja pionowa:
        float szer0_20=szer0+szer2+szerKreska+szer0;
        float szer21_40=szer2+szer1+szerKreska+szer4+szer0;
        float szer41_60=szer4+szer1+szerKreska+szer6+szer0;
        float szer61_80=szer6+szer1+szerKreska+szer8+szer0;
        float szer81_100=szer8+szer1+szerKreska+szer1+szer0+szer0;
        //zakresy wersja pozioma:
        float szer0_1500=szer0+szer1+szer5+szer0+szer0+szerSpacja+szerSpacja+szerKreska;
        float szer1501_2700 = szer1 + szer5 + szer0 + szer1 + szer2 + szer7 + szer0 + szer0 + szerKreska;
        float szer2701_3900= szer2 + szer7 + szer0 + szer1 + szer3 + szer9 + szer0 + szer0 + szerKreska;
        float szer3901_5100= szer3 + szer9 + szer0 + szer2 + szer5 + szer2 + szer0 + szer0 + szerKreska;
        float szer5101_6300= szer5 + szer1 + szer0 + szer1 + szer6 + szer3 + szer0 + szer0 + szerKreska;
        //----------------------------------------------
        float marker_h2;
        float marker_w2;
        // Margins reserved for the labels: in landscape 7% of half the width and 13% of half the
        // height, e.g. 1080×720 gives 37.8 and 46.8.
        if( width>height ) {
            marker_h2=(float)(width/2)*0.07f ;
            marker_w2=(float)(height/2)*0.13f ;
        }else{
            marker_h2=(float)((float)width/2.0f)*0.1f ;
            marker_w2=(float)((float)height/2.0f)*0.08f ;
        }
        // Size of one of five label bands left after the margin, e.g. (720-46.8)/5 = 134.64 down
        // the height and (1080-37.8)/5 = 208.44 across the width.
        float szer_ok_gora=(float)(height-marker_w2) /5.0f;
        float szer_ok_lewo=(float)( width-marker_h2) /5.0f;

        // Glyph height; half of it centres the rotated row labels within the left margin.
        float dystans = glText.getCharHeight();

        // Row labels sit rotated 90 degrees near the left edge. Label i starts at y = -height/2 -
        // 1.7% of half the height + i bands, then shifts by half the band minus half its text
        // width (less 1.7% of that width), which centres it in band i.
        glText.draw("0-20", -width / 2 + szer_ok_gora*0.0f  + marker_h2/2.0f -dystans/ 2.0f +2.0f,-(height / 2.0f)- height/2.0f *0.017f       +(szer_ok_gora/2.0f - szer0_20 / 2.0f  - szer0_20 *0.017f)/1.0f, 90 );
        glText.draw("21-40", -width / 2 + szer_ok_gora*0.0f  + marker_h2/2.0f -dystans/ 2.0f+2.0f,-(height / 2.0f)- height/2.0f *0.017f+szer_ok_gora*1.0f+(szer_ok_gora/2.0f - szer21_40/2.0f - szer21_40*0.017f)/1.0f, 90 );
        glText.draw("41-60", -width / 2 + szer_ok_gora*0.0f  + marker_h2/2.0f -dystans/ 2.0f+2.0f,-(height / 2.0f)- height/2.0f *0.017f+szer_ok_gora*2.0f+(szer_ok_gora/2.0f - szer41_60/2.0f - szer41_60*0.017f)/1.0f, 90 );
        glText.draw("61-80", -width / 2 + szer_ok_gora*0.0f  + marker_h2/2.0f -dystans/ 2.0f+2.0f,-(height / 2.0f)- height/2.0f *0.017f+szer_ok_gora*3.0f+(szer_ok_gora/2.0f - szer61_80/2.0f - szer61_80*0.017f)/1.0f, 90 );
        glText.draw("81-100", -width / 2 + szer_ok_gora*0.0f  + marker_h2/2.0f -dystans/ 2.0f+2.0f,-(height / 2.0f)- height/2.0f *0.017f+szer_ok_gora*4.0f+(szer_ok_gora/2.0f - szer81_100/2.0f - szer81_100*0.017f)/1.0f, 90 );

        // Column label i is centred in band i: x = -width/2 + marker_h2 + i*band + band/2 -
        // textWidth/2, e.g. label 0 at 1080×720 gets a centre of -397.98 before the text shift,
        // with the baseline at height/2 - marker_w2.
        glText.draw("0-1500", -width / 2 + szer_ok_lewo*0.0f   +marker_h2  + szer_ok_lewo/2.0f -(szer0_1500/2.0f)        ,  height/2-marker_w2, 0 );
        glText.draw("1501-2700", -width / 2 + szer_ok_lewo*1.0f   +marker_h2 + szer_ok_lewo/2.0f -(szer1501_2700/2.0f) ,  height/2-marker_w2, 0 );
        glText.draw("2701-3900", -width / 2 + szer_ok_lewo*2.0f   +marker_h2 + szer_ok_lewo/2.0f -(szer2701_3900/2.0f) ,  height/2-marker_w2, 0 );
        glText.draw("3901-5100", -width / 2 + szer_ok_lewo*3.0f   +marker_h2 + szer_ok_lewo/2.0f -(szer3901_5100/2.0f) ,  height/2-marker_w2, 0 );
        glText.draw("5101-6300", -width / 2 + szer_ok_lewo*4.0f   +marker_h2 + szer_ok_lewo/2.0f -(szer5101_6300/2.0f) ,  height/2-marker_w2, 0 );

        //--------------------------------------------
        glText.end();                                                 // End Text Rendering
    }

    /**
     * Draws every positive cell of tab as a value in tenths; Klikniete only decides whether
     * anything is drawn at all, as its entries are not read.
     */
    public void piszCzasyWtryskow(int tab[][],ArrayList<int[]> Klikniete,float x,float y,float calibcolor[])
        {
            if(Klikniete.size()>0)
            {
            // tab must have at least 20 rows of at least 25 columns, or the loop throws
            // ArrayIndexOutOfBoundsException.
            for (int r = 0; r < 20; r++)
                for (int c = 0; c < 25; c++)
                {
                    if(tab[r][c]>0) {
                        // One of 25 steps across the space left after margin x, e.g. x = 0.2 gives
                        // 0.072. Column c = 24 lands at 1 - x and c = 0 at 0.8 - 1.728 = -0.928.
                        float delta2 = (2f - x) / (float) 25;
                        // The row index r moves the text horizontally from y - 1 across the space
                        // left after margin y, in 20 equal steps.
                        float posX = (y -1f) + r * ((2f - y) / (float) 20);
                        float posY = (1f - x) + (float)(c-24)* delta2;

                        // A value of 123 prints as "12.3". String.format uses the default locale,
                        // so the decimal separator may be a comma.
                        String formatstring = String.format("%.1f", (float) (tab[r][c]) * 0.1f);
                        float r1 = calibcolor[0];
                        float g1 = calibcolor[1];
                        float b1 = calibcolor[2];
                        float a1 = calibcolor[3];
                        // Colour is set by begin, so each cell gets its own begin/end pair with
                        // RGBA read from the first four entries of calibcolor.
                        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                        glText.begin(r1, g1, b1, a1, mVPMatrix);                      // Begin Text Rendering

                        // In portrait the text is raised by half a cell, delta2*height/4.
                        if( width>height )
                            glText.draw(formatstring   ,  (posX ) *width/2f               ,                 (posY -y)*height/2f              ,  0);
                        else
                        if( width<=height )
                            glText.draw(formatstring   ,  (posX ) *width/2f               ,                 (posY -y)*height/2f+((delta2)*height/2f)/2.0f    ,  0);

                        glText.end();             // End Text Rendering
                    }
                }
            }
        }

    /**
     * Draws only the cells listed in Klikniete, using the same layout as piszCzasyWtryskow, and
     * colours each by the sign and size of its value.
     */
    public void piszRozniceszczegolowe(int tab[][],ArrayList<int[]> Klikniete,float x,float y,float calibcolor1[],float calibcolor2[],float calibcolor3[])
    {
        int ile_elem=Klikniete.size();
        if( ile_elem!=0 )
        {
            float calibcolor[]=calibcolor1 ;
            for (int no = 0; no < ile_elem; no++)
                {
                    // Each entry holds a row in [0] and a column in [1]; they must index inside
                    // tab.
                    int r=(int)((int[])Klikniete.get(no))[0];
                    int c=(int)((int[])Klikniete.get(no))[1];

                    float delta2 = (2f - x) / (float) 25;
                    float posX = (y -1f) + r * ((2f - y) / (float) 20);
                    float posY = (1f - x) + (float)(c-24)* delta2;

                    int roznica=(int)tab[r][c];
                    // Values within ±10 tenths (±1.0) use calibcolor3, below -10 use calibcolor2
                    // and above 10 use calibcolor1, e.g. -25 prints "-2.5" in calibcolor2.
                    if(Math.abs(roznica)<=10)
                        calibcolor=calibcolor3 ;
                    else
                    if(roznica<-10)
                        calibcolor=calibcolor2 ;
                    else
                    if(roznica>10)
                        calibcolor=calibcolor1 ;


                    String formatstring = String.format("%.1f", (float) (tab[r][c]) * 0.1f);
                    float r1 = calibcolor[0];
                    float g1 = calibcolor[1];
                    float b1 = calibcolor[2];
                    float a1 = calibcolor[3];
                    Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                    glText.begin(r1, g1, b1, a1, mVPMatrix);                      // Begin Text Rendering

                    if( width>height )
                        glText.draw(formatstring   ,  (posX ) *width/2f               ,                 (posY -y)*height/2f              ,  0);
                    else
                    if( width<=height )
                        glText.draw(formatstring   ,  (posX ) *width/2f               ,                 (posY -y)*height/2f+((delta2)*height/2f)/2.0f    ,  0);

                    glText.end();             // End Text Rendering

                }
        }
    }

    /**
     * Draws values on a 5×5 grid of big cells. Each entry holds a cell number from 1 to 25 in [0]
     * and a value in tenths in [1], which decides both the text and the colour.
     */
    public void piszRozniceCzasowDuzeKratki(ArrayList<int[]> Klikniete,float x,float y,float calibcolor1[],float calibcolor2[],float calibcolor3[])
    {
        int ile_elem=Klikniete.size();
        if( ile_elem!=0 )
        {
            float calibcolor[]=calibcolor1 ;
            for (int no = 0; no < ile_elem; no++)
            {
                int kratka=(int)((int[])Klikniete.get(no))[0];


                // Here the row step comes from margin x and the column step from margin y.
                float delta1 = (2f - x) / (float) 5;
                float delta2 = (2f - y) / (float) 5;

                // Cell numbers run row by row, e.g. 7 gives row (7-1)/5 = 1 and column 7 - 5 = 2,
                // so posX = delta2 - 1 + y and posY = delta1 - 1 + x.
                int d_wiersza=(int)((kratka-1)/5);
                float posX = (             ((kratka))-(d_wiersza*5)) *delta2 -1.0f -(delta2) +y;
                float posY = (d_wiersza*delta1)-1.0f +x;
                //--------------------------------------------------
                int roznica=(int)((int[])Klikniete.get(no))[1];
                if(Math.abs(roznica)<=10)
                    calibcolor=calibcolor3 ;
                else
                if(roznica<-10)
                    calibcolor=calibcolor2 ;
                else
                if(roznica>10)
                    calibcolor=calibcolor1 ;
                //--------------------------------------------------
                String formatstring = String.format("%.1f", (float) ((int)((int[])Klikniete.get(no))[1]) * 0.1f);
                float r1 = calibcolor[0];
                float g1 = calibcolor[1];
                float b1 = calibcolor[2];
                float a1 = calibcolor[3];
                Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                glText.begin(r1, g1, b1, a1, mVPMatrix);                      // Begin Text Rendering
                //--------------------------------------------------
                byte[] bytes;
                // The text width is the sum of the glyph widths of the string's bytes; it is used
                // to centre the text inside the cell.
                float szerpoodcinaniu = 0;
                bytes = formatstring.getBytes();
                for (int h = 0; h < bytes.length; h++)    //obliczanie szerokosci napisu
                    szerpoodcinaniu += glText.getCharWidth((char) bytes[h]
                    );
                float dystans = glText.getCharHeight();
                //--------------------------------------------------
                if( width>height )
                    glText.draw(formatstring   ,  (posX ) *width/2f +                   ((width*delta2/2f-szerpoodcinaniu)/2.0f)               ,                 (posY -y)*height/2f   ,  0);
                else
                if( width<=height )
                    glText.draw(formatstring   ,  (posX ) *width/2f +                   ((width*delta2/2f-szerpoodcinaniu)/2.0f)                     ,                 (posY -y)*height/2f+((height*delta1/2f-dystans/1.5f)/2.0f)   ,  0);

                glText.end();             // End Text Rendering

            }
        }
    }

    /**
     * Same cell layout, colour thresholds and centring as piszRozniceCzasowDuzeKratki, applied to
     * the values in Klikniete.
     */
    public void piszCzasWtrDuzeKratki(ArrayList<int[]> Klikniete,float x,float y,float calibcolor1[],float calibcolor2[],float calibcolor3[])
    {
        int ile_elem=Klikniete.size();
        if( ile_elem!=0 )
        {
            float calibcolor[]=calibcolor1 ;
            for (int no = 0; no < ile_elem; no++)
            {
                int kratka=(int)((int[])Klikniete.get(no))[0];


                float delta1 = (2f - x) / (float) 5;
                float delta2 = (2f - y) / (float) 5;

                int d_wiersza=(int)((kratka-1)/5);
                float posX = (             ((kratka))-(d_wiersza*5)) *delta2 -1.0f -(delta2) +y;
                float posY = (d_wiersza*delta1)-1.0f +x;
                //--------------------------------------------------
                int roznica=(int)((int[])Klikniete.get(no))[1];
                if(Math.abs(roznica)<=10)
                    calibcolor=calibcolor3 ;
                else
                if(roznica<-10)
                    calibcolor=calibcolor2 ;
                else
                if(roznica>10)
                    calibcolor=calibcolor1 ;
                //--------------------------------------------------
                String formatstring = String.format("%.1f", (float) ((int)((int[])Klikniete.get(no))[1]) * 0.1f);
                float r1 = calibcolor[0];
                float g1 = calibcolor[1];
                float b1 = calibcolor[2];
                float a1 = calibcolor[3];
                Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                glText.begin(r1, g1, b1, a1, mVPMatrix);                      // Begin Text Rendering
                //--------------------------------------------------
                byte[] bytes;
                float szerpoodcinaniu = 0;
                bytes = formatstring.getBytes();
                for (int h = 0; h < bytes.length; h++)    //obliczanie szerokosci napisu
                    szerpoodcinaniu += glText.getCharWidth((char) bytes[h]
                    );
                float dystans = glText.getCharHeight();
                //--------------------------------------------------
                if( width>height )
                    glText.draw(formatstring   ,  (posX ) *width/2f +                   ((width*delta2/2f-szerpoodcinaniu)/2.0f)               ,                 (posY -y)*height/2f   ,  0);
                else
                if( width<=height )
                    glText.draw(formatstring   ,  (posX ) *width/2f +                   ((width*delta2/2f-szerpoodcinaniu)/2.0f)                     ,                 (posY -y)*height/2f+((height*delta1/2f-dystans/1.5f)/2.0f)   ,  0);

                glText.end();             // End Text Rendering

            }
        }
    }




}
