/*
 * Draws numeric text over an OpenGL ES map: axis labels along the left and bottom edges, plus cell
 * values on a 20×25 fine grid or a 5×5 coarse grid. onSurfaceChanged must run first, because it
 * stores the surface size, loads the font at a size derived from it and fills the two matrices
 * that every draw method multiplies into mVPMatrix before opening a GLText batch. Grid positions
 * are worked out in normalized device units (-1..1), shifted by the margins p and q, then scaled
 * to pixels by half the surface width or height. Values arrive as integers in tenths and are
 * printed with one decimal. The list-driven methods colour each value gray, green or red against a
 * ±10 threshold.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Czasy;

import android.content.Context;
import android.opengl.Matrix;

import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.OpenGL.GLText;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;

import java.util.ArrayList;

public class Czasy_napisy_OpenGL {

    /**
     * Shared font renderer. Its font is only loaded in onSurfaceChanged, so every draw method
     * depends on that call having happened.
     */
    private GLText glText;

    /**
     * Font pixel size: height/factor in landscape, width/factor - 5 in portrait.
     */
    int wielkoscNapisow;
    int przesuniecie=0;
    int odstep=0;
    int szerokoscKolumny=0;
    int kat=0;
    int przesuniecieNapisowKolumn=0;
    int lewyMargines=0;
    /**
     * Divisor for the font size. A zero here makes the integer division in onSurfaceChanged throw
     * ArithmeticException.
     */
    private int wspolczynnikWielkosciNapisow;
    /**
     * Surface size in pixels, kept for converting normalized units to pixels in every draw method.
     */
    int width;
    int height;

    // mMVPMatrix is an abbreviation for "Model View Projection Matrix"
    private final float[] mMVPMatrix2 = new float[16];
    private final float[] mProjectionMatrix2 = new float[16];
    private final float[] mViewMatrix2 = new float[16];

    private final float[] mRotationMatrix2 = new float[16];
    /**
     * Perspective frustum whose horizontal or vertical extent is stretched by the aspect ratio.
     */
    private float[] mProjMatrix = new float[16];
    /**
     * Despite the name, holds an orthographic box of ±half the shorter surface side.
     */
    private float[] mVMatrix = new float[16];
    /**
     * Product of mProjMatrix and mVMatrix, recomputed before each GLText.begin.
     */
    private float[] mVPMatrix = new float[16];

    public Czasy_napisy_OpenGL(Context context, int wspolczynnikWielkosciNapisow) {
        glText = new GLText(context.getAssets());
        this.wspolczynnikWielkosciNapisow = wspolczynnikWielkosciNapisow;
    }
    /**
     * Must be called on every surface size change before drawing, since font size, matrices and
     * the pixel scale all depend on it.
     */
    public void onSurfaceChanged(int width, int height) {

        float ratio = (float) width / height;
        if(width>height){
            // Landscape keeps ±1 vertically and widens horizontally. For example, 1920×1080 gives
            // ratio ≈1.78, so x spans ±1.78.
            Matrix.frustumM(mProjMatrix, 0, -ratio, ratio, -1, 1, 1, 10);
            // For example, height 1080 with factor 30 gives a 36 px font.
            wielkoscNapisow = height / wspolczynnikWielkosciNapisow;
            odstep = wielkoscNapisow - (height / wspolczynnikWielkosciNapisow) ;
            przesuniecie = -6;
            szerokoscKolumny = width /21;
            odstep=0;
            glText.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);  // Create Font (X+Y Padding 2 Pixels)


        } else {
            // Portrait keeps ±1 horizontally and stretches vertically. For example, 1080×1920
            // gives ratio 0.5625, so y spans ±1.78.
            Matrix.frustumM(mProjMatrix, 0, -1, 1, -1 / ratio, 1 / ratio, 1, 10);
            // For example, width 1080 with factor 30 gives 36 - 5 = 31 px.
            wielkoscNapisow = width / wspolczynnikWielkosciNapisow - 5;
            odstep = wielkoscNapisow - (height / wspolczynnikWielkosciNapisow) ;
            szerokoscKolumny = width /21;
            przesuniecie = 0;
            kat=90;
            lewyMargines=25;
            odstep=0;
            przesuniecieNapisowKolumn = -szerokoscKolumny;
            glText.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);  // Create Font (X+Y Padding 2 Pixels)


        }
        Matrix.frustumM(mProjectionMatrix2, 0, -1, 1, -1, 1, 3, 9);
        this.width = width;
        this.height = height;
        int minwh = Math.min(width, height);
        // Integer halves of the shorter side. For example, 1080×1920 gives a box of ±540.
        Matrix.orthoM(mVMatrix, 0, -minwh / 2, minwh / 2, -minwh / 2, minwh / 2, 0.1f, 100.f);
    }

    /**
     * Draws axis labels in opaque black. When size is true the scale is 0–25 in steps of 5, placed
     * on every second gridline. When false it is 0–20 in steps of 2, one per gridline.
     */
    public void draw(boolean size, ParametryBiezace biezace, float wartosc, int indeks) {
        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
        glText.begin(0.0f, 0f, 0.0f, 1.0f, mVPMatrix);         // Begin Text Rendering (Set Color RGBA)
        // Digit widths let each bottom label be centred under its gridline.
        float w0 = glText.getCharWidth('0');
        float w1 = glText.getCharWidth('1');
        float w2 = glText.getCharWidth('2');
        float w3 = glText.getCharWidth('3');
        float w4 = glText.getCharWidth('4');
        float w5 = glText.getCharWidth('5');
        float w6 = glText.getCharWidth('6');
        float w7 = glText.getCharWidth('7');
        float w8 = glText.getCharWidth('8');
        float w9 = glText.getCharWidth('9');
        float wminus = glText.getCharWidth('-');
        float wspace = glText.getCharWidth(' ');
        float wprocent = glText.getCharWidth('%');

        // Two-digit widths are the sum of their digit widths.
        float w10 = w1 + w0;
        float w12 = w1 + w2;
        float w14 = w1 + w4;
        float w15 = w1 + w5;
        float w16 = w1 + w6;
        float w18 = w1 + w8;
        float w20 = w2 + w0;

        // Starts as half the glyph height, then becomes the top margin minus that, which
        // vertically centres the left labels on their gridlines.
        float off = glText.getCharHeight()/2;



        float marginsY;
        float stepY;
        float marginsX;
        float stepX;
        if(width>height){
             // A margin of 0.065 normalized units. For example, at height 1000 that is 32.5 px, so
             // stepY = (1000 - 65) / 10 = 93.5.
             marginsY = przeliczNaPikseleWysokosc(0.065f);
             stepY = (this.height - marginsY * 2) / 10;
             off = przeliczNaPikseleWysokosc(0.065f) - off;
             marginsX = przeliczNaPikseleSzerokosc(0.12f);
        }else{
             marginsY = przeliczNaPikseleWysokosc(0.065f);
             stepY = (this.height - marginsY * 2) / 10;
             off = przeliczNaPikseleWysokosc(0.065f) - off;
             marginsX = przeliczNaPikseleSzerokosc(0.12f);
        }
        // Ten column steps across the width minus both side margins plus an extra 0.05 units. For
        // example, at width 800: (800 - 96 + 20) / 10 = 72.4 px.
        stepX = (this.width-marginsX*2+przeliczNaPikseleSzerokosc(0.05f))/10;


        // Setting this to height makes the first left label use -height/2 + off, the same base as
        // the others.
        marginsY = height;
        if ( size == true ) {
            // Left-axis labels start at the left edge, x = -width/2, and climb by stepY.
            glText.draw("0 ms", -this.width / 2, -marginsY / 2 + stepY * 0 + off, 0.0f);
            glText.draw("5", -this.width / 2, -this.height / 2.0f + stepY * 2 + off, 0.0f);
            glText.draw("10", -this.width / 2, -this.height / 2.0f + stepY * 4 + off, 0.0f);
            glText.draw("15", -this.width / 2, -this.height / 2.0f + stepY * 6 + off, 0.0f);
            glText.draw("20", -this.width / 2, -this.height / 2.0f + stepY * 8 + off, 0.0f);
            glText.draw("25", -this.width / 2, -this.height / 2.0f + stepY * 10 + off, 0.0f);

            // Bottom labels sit at y = -height/2, each shifted left by half its numeral width. For
            // "0 ms" only the "0" is centred, and " ms" trails to the right.
            glText.draw("0 ms", -this.width / 2 + stepX * 0 + marginsX - w0 / 2, -this.height / 2, 0.0f);
            glText.draw("5", -this.width / 2 + stepX * 2 + marginsX - w5 / 2, -this.height / 2, 0.0f);
            glText.draw("10", -this.width / 2 + stepX * 4 + marginsX - w10 / 2, -this.height / 2, 0.0f);
            glText.draw("15", -this.width / 2 + stepX * 6 + marginsX - w15 / 2, -this.height / 2, 0.0f);
            glText.draw("20", -this.width / 2 + stepX * 8 + marginsX - w20 / 2, -this.height / 2, 0.0f);
            glText.draw("25", -this.width / 2 + stepX * 10 + marginsX - w20 / 2, -this.height / 2, 0.0f);
        }else{
            glText.draw("0 ms", -this.width / 2, -marginsY / 2 + stepY * 0 + off, 0.0f);
            glText.draw("2", -this.width / 2, -this.height / 2.0f + stepY * 1 + off, 0.0f);
            glText.draw("4", -this.width / 2, -this.height / 2.0f + stepY * 2 + off, 0.0f);
            glText.draw("6", -this.width / 2, -this.height / 2.0f + stepY * 3 + off, 0.0f);
            glText.draw("8", -this.width / 2, -this.height / 2.0f + stepY * 4 + off, 0.0f);
            glText.draw("10", -this.width / 2, -this.height / 2.0f + stepY * 5 + off, 0.0f);
            glText.draw("12", -this.width / 2, -this.height / 2.0f + stepY * 6 + off, 0.0f);
            glText.draw("14", -this.width / 2, -this.height / 2.0f + stepY * 7 + off, 0.0f);
            glText.draw("16", -this.width / 2, -this.height / 2.0f + stepY * 8 + off, 0.0f);
            glText.draw("18", -this.width / 2, -this.height / 2.0f + stepY * 9 + off, 0.0f);
            glText.draw("20", -this.width / 2, -this.height / 2.0f + stepY * 10 + off, 0.0f);

            glText.draw("0 ms", -this.width / 2 + stepX * 0 + marginsX - w0 / 2, -this.height / 2, 0.0f);
            glText.draw("2", -this.width / 2 + stepX * 1 + marginsX - w2 / 2, -this.height / 2, 0.0f);
            glText.draw("4", -this.width / 2 + stepX * 2 + marginsX - w4 / 2, -this.height / 2, 0.0f);
            glText.draw("6", -this.width / 2 + stepX * 3 + marginsX - w6 / 2, -this.height / 2, 0.0f);
            glText.draw("8", -this.width / 2 + stepX * 4 + marginsX - w8 / 2, -this.height / 2, 0.0f);
            glText.draw("10", -this.width / 2 + stepX * 5 + marginsX - w10 / 2, -this.height / 2, 0.0f);
            glText.draw("12", -this.width / 2 + stepX * 6 + marginsX - w12 / 2, -this.height / 2, 0.0f);
            glText.draw("14", -this.width / 2 + stepX * 7 + marginsX - w14 / 2, -this.height / 2, 0.0f);
            glText.draw("16", -this.width / 2 + stepX * 8 + marginsX - w16 / 2, -this.height / 2, 0.0f);
            glText.draw("18", -this.width / 2 + stepX * 9 + marginsX - w18 / 2, -this.height / 2, 0.0f);
            glText.draw("20", -this.width / 2 + stepX * 10 + marginsX - w20 / 2, -this.height / 2, 0.0f);
        }

        // Closes the batch opened by begin above.
        glText.end();
    }

    /**
     * Converts a normalized span to pixels: v × height / 2. For example, 0.065 at height 1000
     * gives 32.5.
     */
    private float przeliczNaPikseleWysokosc(float v){
        return v/(2f/height);
    }

    private float przeliczNaPikseleSzerokosc(float v){
        return v/(2f/width);
    }

    /**
     * Prints every positive cell of czasy in the given colour. The list only gates whether
     * anything is drawn.
     */
    public void piszCzasyWtryskow(int[][] czasy, ArrayList<int[]> lista, float q, float p, float[] color) {
        if ( lista.size() > 0 ) {
            // czasy must have at least 20 rows of 25 entries or an ArrayIndexOutOfBoundsException
            // follows. Zero and negative cells are skipped.
            for (int i = 0; i < 20; i++) {
                for (int j = 0; j < 25; j++) {
                    if (czasy[i][j] > 0) {
                        float stepY = (2-q) / 25;
                        // Column i's left edge, counted from -1 + p in steps of (2 - p) / 20. For
                        // example, p = 0.2 and i = 10 gives 10 × 0.09 - 0.8 = 0.1.
                        float w9 = i * ((2-p) / 20) + (p - 1);
                        // Row 24 lands at 1 - q and lower j moves down. For example, q = 0.2 gives
                        // stepY = 0.072, so j = 0 sits at 0.8 - 1.728 = -0.928.
                        float h9 = (j - 24) * stepY + (1 - q);
                        // Tenths to one decimal. String.format uses the default locale, so the
                        // separator may be a comma.
                        String text = String.format("%.1f",czasy[i][j]*0.1f);
                        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                        glText.begin(color[0], color[1], color[2], color[3], mVPMatrix);         // Begin Text Rendering (Set Color RGBA)
                        // In portrait the text is raised by a quarter of a cell height. In both
                        // cases the y value also has p subtracted.
                        if(width>height)
                            glText.draw(text, w9 * this.width / 2, (h9 - p) * this.height / 2, 0.0f);
                        else if(width<=height)
                            glText.draw(text, w9 * this.width / 2, (h9 - p) * this.height / 2 + stepY*this.height/2/2, 0.0f);
                        glText.end();

                    }
                }
            }
        }
    }

    /**
     * Draws dif at each [i, j] pair listed in a, using the same fine-grid placement as
     * piszCzasyWtryskow.
     */
    public void piszRozniceszczegolowe(int[][] dif, ArrayList<int[]> a, float q, float p, float[] red, float[] green, float[] gray) {
        float[] color = red;
        int ile = a.size();
        if ( ile == 0 )
            return;

        for(int l=0;l<ile;l++) {
            // Element [0] is the column and [1] the row. Both must be valid indexes into dif.
            int i=a.get(l)[0];
            int j=a.get(l)[1];
            float stepY = (2-q) / 25;
            float w9 = i * ((2-p) / 20) + (p - 1);
            float h9 = (j - 24) * stepY + (1 - q);
            int dif2 = dif[i][j];
            // For example, 8 is gray ("0.8"), -15 is green and 25 is red. Each branch covers the
            // remaining values, so the colour is chosen anew every pass.
            if(Math.abs(dif2) <= 10 )
                color = gray;
            else if ( dif2 < -10)
                color = green;
            else if ( dif2 > 10)
                color = red;
            // Each value gets its own begin/end batch because the colour is fixed at begin.
            Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
            glText.begin(color[0], color[1], color[2], color[3], mVPMatrix);         // Begin Text Rendering (Set Color RGBA)
            String text= String.format("%.1f",dif[i][j]*0.1f);
            if(width>height)
                glText.draw(text, w9 * this.width / 2, (h9 - p) * this.height / 2, 0.0f);
            else if(width<=height)
                glText.draw(text, w9 * this.width / 2, (h9 - p) * this.height / 2 + stepY*this.height/2/2, 0.0f);
            glText.end();
        }
    }

    /**
     * Draws values on a 5×5 grid. Each element of a is [cell number, value in tenths], with the
     * cell number counted from 1.
     */
    public void piszRozniceCzasowDuzeKratki(ArrayList<int[]> a, float q, float p, float[] red, float[] green, float[] gray) {
        float[] color = red;
        int ile = a.size();
        if ( ile == 0 )
            return;
        for(int l=0;l<ile;l++){
            int i=a.get(l)[0];
            float stepY = (2-q) / 5;
            float stepX = (2-p) / 5;
            // Cells fill rows of five. For example, i = 7 gives row 1 and column 7 - 5 = 2, so w9
            // = stepX + p - 1.
            int ile_kratki = (i-1)/5;
            float w9 = (i-ile_kratki*5) * stepX - 1 - stepX + p;
            // Row 0 starts at the bottom, at -1 + q, and rows go upward.
            float h9 = ile_kratki * stepY - 1 + q;
            int dif2 = a.get(l)[1];
            if(Math.abs(dif2) <= 10 )
                color = gray;
            else if ( dif2 < -10)
                color = green;
            else if ( dif2 > 10)
                color = red;
            Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
            glText.begin(color[0], color[1], color[2], color[3], mVPMatrix);         // Begin Text Rendering (Set Color RGBA)
            String text= String.format("%.1f",a.get(l)[1]*0.1f);
            float w = 0.0f;
            // Sums glyph widths to measure the string. getBytes uses the default charset, and
            // digits, sign and separator are each one byte there.
            for(int q_i=0;q_i<text.getBytes().length;q_i++)
                w+=glText.getCharWidth((char) text.getBytes()[q_i]);
            float h = glText.getCharHeight();
            if(width>height) {
                // Centres horizontally: the cell width in pixels minus the text width, halved. For
                // example, a 200 px cell with 60 px of text shifts right by 70.
                glText.draw(text, (w9 * this.width / 2) + (stepX * this.width / 2 - w) / 2, (h9 - p) * this.height / 2, 0.0f);
            }
            else if(width<=height)
            {
                // In portrait the text is also centred vertically, using two-thirds of the glyph
                // height as the text height.
                glText.draw(text, (w9 * this.width / 2)+(stepX*this.width/2-w)/2, (h9 - p) * this.height / 2 + (stepY*this.height/2 - h/1.5f)/2, 0.0f);
            }
            glText.end();
        }
    }
        /**
         * Same cell layout, thresholds, colours and centring as piszRozniceCzasowDuzeKratki,
         * reading [cell number, value] pairs from a.
         */
        public void piszCzasWtrDuzeKratki(ArrayList<int[]> a, float q, float p, float[] red, float[] green, float[] gray) {
            float[] color = red;
            int ile = a.size();
            if ( ile == 0 )
                return;
            for(int l=0;l<ile;l++){
                int i=a.get(l)[0];
                float stepY = (2-q) / 5;
                float stepX = (2-p) / 5;
                int ile_kratki = (i-1)/5;
                float w9 = (i-ile_kratki*5) * stepX - 1 - stepX + p;
                float h9 = ile_kratki * stepY - 1 + q;
                int dif2 = a.get(l)[1];
                if(Math.abs(dif2) <= 10 )
                    color = gray;
                else if ( dif2 < -10)
                    color = green;
                else if ( dif2 > 10)
                    color = red;
                Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                glText.begin(color[0], color[1], color[2], color[3], mVPMatrix);         // Begin Text Rendering (Set Color RGBA)
                String text= String.format("%.1f",a.get(l)[1]*0.1f);
                float w = 0.0f;
                for(int q_i=0;q_i<text.getBytes().length;q_i++)
                    w+=glText.getCharWidth((char) text.getBytes()[q_i]);
                float h = glText.getCharHeight();
                if(width>height) {
                    glText.draw(text, (w9 * this.width / 2) + (stepX * this.width / 2 - w) / 2, (h9 - p) * this.height / 2, 0.0f);
                }
                else if(width<=height)
                {
                    glText.draw(text, (w9 * this.width / 2)+(stepX*this.width/2-w)/2, (h9 - p) * this.height / 2 + (stepY*this.height/2 - h/1.5f)/2, 0.0f);
                }
                glText.end();
        }

   }









}
