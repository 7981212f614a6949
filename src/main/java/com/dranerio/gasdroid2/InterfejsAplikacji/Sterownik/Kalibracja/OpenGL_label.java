/*
 * Draws the text of a table with OpenGL ES through GLText: axis labels for five rows and five
 * columns, and number values inside either a 20 by 25 grid of small cells or a 5 by 5 grid of
 * large cells. onSurfaceChanged must run first, because it builds the projection and view
 * matrices, loads the font at a size that fits the surface, and stores width and height. Each
 * drawing method multiplies those matrices into mVPMatrix and wraps its text in glText.begin and
 * end. Each one places text in pixels measured from the screen center, with separate offsets for
 * landscape and portrait. The cell methods take margins as fractions of the -1..1 span, treat
 * values as integers in tenths and print them with one decimal.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Kalibracja;

import android.content.Context;
import android.opengl.Matrix;

import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.OpenGL.GLText;

import java.util.ArrayList;

public class OpenGL_label {

    /**
     * Layout values written only by onSurfaceChanged: landscape sets przesuniecie to -6, while
     * portrait sets lewyMargines to 25, kat to 90 and przesuniecieNapisowKolumn to minus the
     * column width; a landscape call does not reset those portrait values.
     */
    int przesuniecie=0;
    int odstep=0;
    /**
     * Font pixel size chosen in onSurfaceChanged and passed to glText.load.
     */
    int wielkoscNapisow;
    int szerokoscKolumny=0;
    int kat=0;
    int przesuniecieNapisowKolumn=0;
    int lewyMargines=0;

    /**
     * Divisor of a screen side that gives the font size; zero would make the integer division in
     * onSurfaceChanged throw ArithmeticException.
     */
    private int wspolczynnikWielkosciNapisow;

    /**
     * Surface size in pixels from the latest onSurfaceChanged; drawing scales positions by it and
     * picks the landscape or portrait branch, and on a square surface the cell methods match
     * neither branch and draw nothing.
     */
    int width;
    int height;

    /*komponenty bibliotek openGL*/
    private final float[] mMVPMatrix2 = new float[16];
    private final float[] mProjectionMatrix2 = new float[16];
    private final float[] mViewMatrix2 = new float[16];
    private final float[] mRotationMatrix2 = new float[16];

    /**
     * mProjMatrix and mVMatrix are filled only in onSurfaceChanged and multiplied into mVPMatrix
     * at the start of each text pass, so that method must run before any drawing call.
     */
    private float[] mProjMatrix = new float[16];
    private float[] mVMatrix = new float[16];
    private float[] mVPMatrix = new float[16];
    private GLText glText;



    /**
     * The font itself is loaded only in onSurfaceChanged, since its size depends on the surface.
     */
    public OpenGL_label(Context context, int wspolczynnikWielkosciNapisow){
        /*inicjalizacja OpenGL*/
        this.glText = new GLText( context.getAssets() );
        this.wspolczynnikWielkosciNapisow = wspolczynnikWielkosciNapisow;
    }
    public void onSurfaceChanged(int width, int height)
    {
        // Recompute the projection and font size for the new surface size,
        // such as after screen rotation
        float ratio = (float) width / height;

        // The frustum keeps the shorter side at -1..1 and stretches the longer one by the aspect
        // ratio; 1280x720 gives x from -1.78 to 1.78 and y from -1 to 1.
        if (width > height){
            // projection matrix used by draw() and the text methods
            Matrix.frustumM(mProjMatrix, 0, -ratio, ratio, -1, 1, 1, 10);

            // Landscape font size follows the height: 720 px high with a coefficient of 24 gives
            // 30.
            wielkoscNapisow = height / wspolczynnikWielkosciNapisow;
            odstep = wielkoscNapisow - height / wspolczynnikWielkosciNapisow;
            przesuniecie = -6;
            szerokoscKolumny = width / 21;
            odstep = 0;
            this.glText.load( "Roboto-Regular.ttf", wielkoscNapisow, 2, 2 );
            // font size wielkoscNapisow, spaces (X,Y) are 2 pixels

        }else {
            // projection matrix used by draw() and the text methods
            Matrix.frustumM(mProjMatrix, 0, -1, 1, -1 / ratio, 1 / ratio, 1, 10);

            // Portrait font size follows the width minus 5: 720 px wide with a coefficient of 24
            // gives 25.
            wielkoscNapisow = width / wspolczynnikWielkosciNapisow -5;
            odstep = wielkoscNapisow - height / wspolczynnikWielkosciNapisow;
            szerokoscKolumny = width / 21;
            przesuniecie = 0;
            lewyMargines = 25;
            kat = 90;
            odstep = 0;
            przesuniecieNapisowKolumn = -szerokoscKolumny;
            this.glText.load( "Roboto-Regular.ttf", wielkoscNapisow, 2, 2 );
            // font size wielkoscNapisow, spaces (X,Y) are 2 pixels
        }
        Matrix.frustumM(mProjectionMatrix2, 0, -1, 1, -1, 1, 3, 9);

        // Take into account device orientation
        this.width = width;
        this.height = height;
        // Orthographic view matrix sized to the shorter screen side.
        int minWidthHeight = Math.min(width, height);
        // Half extents use integer division; 1280x720 gives -360..360 on both axes.
        Matrix.orthoM(mVMatrix, 0, -minWidthHeight /2 , minWidthHeight/2 , -minWidthHeight/2 , minWidthHeight/2 , .1f, 100f);
    }

    public void draw(){


        // combine the projection and view matrices
        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);


        // Start using the font texture and specify the text color
        glText.begin( 1.0f, 1.0f, 1.0f, 1.0f, mVPMatrix );

        // Glyph widths are measured on each draw, so the label widths below follow the font loaded
        // for the current size.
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
        float wMinus = glText.getCharWidth('-');
        float wSpace = glText.getCharWidth(' ');
        glText.getCharWidth('%');

        // Each sum approximates the drawn length of one label, so the label can be centered in its
        // row or column.
        float textWidth0_20 = 2*w0 + w2 + wMinus;
        float textWidth21_40 = w2 + w1 + w4 + w0 + wMinus;
        float textWidth41_60 = w4 + w1 + w6 + w0 + wMinus;
        float textWidth61_80 = w6 + w1 + w8 + w0 + wMinus;
        float textWidth81_100 = w8 + w1 + w1 + 2*w0 + wMinus;

        float textWidth_0_1500 = 3*w0 + w1 + w5 + 2*wSpace + wMinus;
        float textWidth1501_2700 = 3*w0 + w5 + 2*w1 + w2 + w7 + wMinus;
        float textWidth2701_3900 = 3*w0 + w7 + w2 + w1 + w3 + w9 + wMinus;
        float textWidth3901_5100 = 3*w0 + w9 + w3 + 2*w2 + w5 + wMinus;
        float textWidth5101_6300 = 3*w0 + w3 + w6 + 2*w1 + w5 + wMinus;


        float rowMarginPercent; //% wysokości, margines nad wierszami
        float colMarginPercent; //% szerokości, margines przed kolumnami

        // Margins are in pixels; the landscape branch halves width and height with integer
        // division before scaling. For 1280x720, colMarginPercent is 44.8 and rowMarginPercent is
        // 46.8.
        if (width > height) {
            colMarginPercent = width / 2 * 0.07f;
            rowMarginPercent = height / 2 * 0.13f;
        } else {
            colMarginPercent = width / 2.0f * 0.1f;
            rowMarginPercent = height / 2.0f * 0.08f;
        }

        // The space left after the margins is split into five rows and five columns; for 1280x720,
        // rowHeight is 134.64 and colWidth is 247.04.
        float rowHeight = ((float) height - (float) rowMarginPercent) / 5.0f; //wysokości wiersza
        float colWidth = ((float) width - (float) colMarginPercent) / 5.0f; //szerokości kolumny

        // Row labels are rotated 90 degrees, so their x is centered in the left margin by half the
        // glyph height rather than by the text width.
        float promT_posX = -width/2 + colMarginPercent/2 - glText.getCharHeight()/2 + 2;

        // The baseline lies just below the bottom edge, -366.12 for a height of 720.
        float caudal_posY = -height/2.0f - (height/2.0f * 0.017f);



        // Row label i moves up by i*rowHeight plus half a row, then back by half its own width to
        // center along the row, with a small extra shift of 1.7 percent of its width.
        glText.draw("0-20", promT_posX, caudal_posY - textWidth0_20*0.017f + (rowHeight/2 - textWidth0_20/2), 90);
        glText.draw("21-40", promT_posX, caudal_posY - textWidth21_40*0.017f + (rowHeight/2 - textWidth21_40/2) + rowHeight, 90);
        glText.draw("41-60", promT_posX, caudal_posY - textWidth41_60*0.017f + (rowHeight/2 - textWidth41_60/2) + 2*rowHeight, 90);
        glText.draw("61-80", promT_posX, caudal_posY - textWidth61_80*0.017f + (rowHeight/2 - textWidth61_80/2) + 3*rowHeight, 90);
        glText.draw("81-100", promT_posX, caudal_posY - textWidth81_100*0.017f + (rowHeight/2 - textWidth81_100/2) + 4*rowHeight, 90);

        // Column label i starts at the left edge plus the margin and i*colWidth, then moves right
        // by half the spare column width to center; all labels sit at the top edge minus
        // rowMarginPercent.
        glText.draw("0-1500", -width/2 + colWidth*0 + colMarginPercent + (colWidth/2 - textWidth_0_1500/2), height/2 - rowMarginPercent, 0);
        glText.draw("1501-2700", -width/2 + colWidth*1 + colMarginPercent + (colWidth/2 - textWidth1501_2700/2), height/2 - rowMarginPercent, 0);
        glText.draw("2701-3900", -width/2 + colWidth*2 + colMarginPercent + (colWidth/2 - textWidth2701_3900/2), height/2 - rowMarginPercent, 0);
        glText.draw("3901-5100", -width/2 + colWidth*3 + colMarginPercent + (colWidth/2 - textWidth3901_5100/2), height/2 - rowMarginPercent, 0);
        glText.draw("5101-6300", -width/2 + colWidth*4 + colMarginPercent + (colWidth/2 - textWidth5101_6300/2), height/2 - rowMarginPercent, 0);

        glText.end();
    }

    /**
     * Draws every positive value of valueScope in a single color, and only when colorArray is
     * non-empty; the entries of colorArray are not read. valueScope needs at least 20 rows of 25,
     * and zero or negative values are skipped.
     */
    public void piszCzasyWtryskow(int[][] valueScope, ArrayList<int[]> colorArray, float rowMarginPercent, float colMarginPercent, float[] color){
        int k = colorArray.size();

        if (k > 0){
            for (int row= 0; row < 20; row++){
                for (int col = 0; col < 25; col++){
                    if (valueScope[row][col] > 0){
                        // Named colWidth, but used as the vertical step: the height left after
                        // rowMarginPercent split into 25. Index row moves right in 20 steps and
                        // col moves up, with col 24 at the top; margins of 0.1 give a step of
                        // 0.076, and row 0, col 24 lands at x_ -0.9, y_ 0.9.
                        float colWidth = ((2.0f - rowMarginPercent) / 25.0f); //szerokości kolumny
                        float x_ = (float) ((colMarginPercent - 1.0f) + row * ((2.0f - colMarginPercent) / 20.0f));
                        float y_ = (float) (1.0f - rowMarginPercent + (col-24) * colWidth);

                        //w wartościach
                        String paint = String.format("%.1f",valueScope[row][col]*0.1f);
                        float[] currentColor = color;

                        // combine the projection and view matrices
                        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);

                        // Start using the font texture and specify the text color
                        glText.begin( currentColor[0], currentColor[1], currentColor[2], currentColor[3], mVPMatrix );

                        if (width > height) {
                            // Normalized positions become pixels around the center; with 1280x720
                            // and the example above, x is -576 and y is (0.9-0.1)*360 = 288.
                            glText.draw(paint, x_ * width/2, (y_ - rowMarginPercent)*height/2, 0);
                        }else if (width < height){
                            // Portrait adds half a vertical step in pixels.
                            glText.draw(paint, x_ * width/2,(y_ - rowMarginPercent)*height/2 + colWidth*height/2/2, 0);
                        }

                        glText.end();
                    }
                }
            }
        }
    }

    /**
     * Draws only the cells listed in colorArray, each entry giving [first index, second index]
     * into valueScope, with the same layout as piszCzasyWtryskow and a color picked from the cell
     * value.
     */
    public void piszRozniceszczegolowe(int[][] valueScope, ArrayList<int[]> colorArray, float rowMarginPercent, float colMarginPercent, float[] color, float[] color2, float[] color3){
        int k;
        k = colorArray.size();

        if (k != 0 ){

            float[] currentColor = color;
            for (int j = 0; j < k; j++) {

                int colCount = colorArray.get(j)[0];
                int rowCount = colorArray.get(j)[1];

                float colWidth = ((2.0f - rowMarginPercent) / 25.0f); //szerokości kolumny
                float x_ = (float) ((colMarginPercent - 1.0f) + colCount * ((2.0f - colMarginPercent) / 20.0f));
                float y_ = (float) (1.0f - rowMarginPercent + (rowCount - 24) * colWidth);
                //w wartościach
                int rowVal = valueScope[colCount][rowCount];
                // The three tests cover every int: -10..10 uses color3, below -10 uses color2 and
                // above 10 uses color; -25 gives color2, 5 gives color3 and 11 gives color.
                if ((Math.abs(rowVal) <= 10)) {
                    currentColor = color3;
                } else if (rowVal < -10) currentColor = color2;
                else if (rowVal > 10) currentColor = color;


                // combine the projection and view matrices
                Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);

                // Start using the font texture and specify the text color
                glText.begin(currentColor[0], currentColor[1], currentColor[2], currentColor[3], mVPMatrix);

                String paint = String.format("%.1f", valueScope[colCount][rowCount] * 0.1f);
                if (width > height) {
                    glText.draw(paint, x_ * width / 2, (y_ - rowMarginPercent) * height / 2, 0);
                } else if (width < height) {
                    glText.draw(paint, x_ * width / 2, (y_ - rowMarginPercent) * height / 2 + colWidth * height / 2 / 2, 0);
                }

                glText.end();

            }
        }
    }


    /**
     * Writes values into a 5 by 5 grid of large cells; each colorArray entry is [1-based cell
     * number, value in tenths], and cells fill five per row from the bottom left.
     */
    public void piszRozniceCzasowDuzeKratki(ArrayList<int[]> colorArray, float rowMarginPercent, float colMarginPercent, float[] color, float[] color2, float[] color3){
        int k = colorArray.size();
        if (k != 0) {

            float[] currentColor = color;
            for (int j = 0; j < k; j++) {

                int colCount = colorArray.get(j)[0]; //[1,cyfra] musi być przekształcona na [x,y]
                float rowHeight = ((2.0f - rowMarginPercent) / 5.0f); //wysokość wiersza
                float colWidth = ((2.0f - colMarginPercent)/5.0f); //szerokość kolumny

                // x -----,    y=1
                // x -----,    y=2
                // x -----,           3
                // x -----,           4
                // x -----,           5
                int whichColum = (colCount - 1) / 5;
                // Cell number n maps to row (n-1)/5 and to position n - row*5 from 1 to 5: n = 7
                // gives row 1, position 2, so x_ is colWidth - 1 + colMarginPercent and y_ is
                // rowHeight - 1 + rowMarginPercent.
                float x_ = (colCount - whichColum*5) * colWidth - 1.0f - colWidth + colMarginPercent;
                float y_ = whichColum * rowHeight - 1.0f + rowMarginPercent;

                // colCount is reused here to hold the value from the second element of the entry.
                colCount = colorArray.get(j)[1];
                //w wartościach
                int rowVal = colCount;
                if ((Math.abs(rowVal) <= 10)) {
                    currentColor = color3;
                } else if (rowVal < -10) currentColor = color2;
                else if (rowVal > 10) currentColor = color;


                // combine the projection and view matrices
                Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);

                // Start using the font texture and specify the text color
                glText.begin(currentColor[0], currentColor[1], currentColor[2], currentColor[3], mVPMatrix);

                String paint = String.format("%.1f", colCount * 0.1f);

                float mTextWidth = 0;
                // The text width is the sum of per-byte glyph widths of the formatted value, and
                // it is used to center the value in its cell; getBytes uses the platform default
                // charset.
                byte[] paintBytes = paint.getBytes();
                int i = 0;
                while (paintBytes.length > i){
                    mTextWidth += glText.getCharWidth((char) paintBytes[i]);
                    i++;
                }

                float mTextHeight = glText.getCharHeight();

                if (width > height) {
                    // The left edge moves right by half of the cell width in pixels minus the text
                    // width.
                    glText.draw(paint, x_ * width / 2 + (colWidth*width/2 - mTextWidth)/2 , (y_ - rowMarginPercent) * height / 2, 0);
                } else if (width < height) {
                    // Portrait also raises the text by half of the row height less two thirds of
                    // the glyph height.
                    glText.draw(paint, x_ * width / 2 + (colWidth*width/2 - mTextWidth)/2 , (y_ - rowMarginPercent) * height / 2 +(rowHeight *height/2 - mTextHeight/1.5f)/2, 0);
                }

                glText.end();
            }
        }
    }

    /**
     * Same layout, coloring and centering as piszRozniceCzasowDuzeKratki, applied to the entries
     * passed here.
     */
    public void piszCzasWtrDuzeKratki(ArrayList<int[]> colorArray, float rowMarginPercent, float colMarginPercent, float[] color, float[] color2, float[] color3){
        int k = colorArray.size();
        if (k != 0) {

            float[] currentColor = color;
            for (int j = 0; j < k; j++) {

                int colCount = colorArray.get(j)[0]; //[1,cyfra] musi być przekształcona na [x,y]
                float rowHeight = ((2.0f - rowMarginPercent) / 5.0f); //wysokość wiersza
                float colWidth = ((2.0f - colMarginPercent)/5.0f); //szerokość kolumny

                // x -----,    y=1
                // x -----,    y=2
                // x -----,           3
                // x -----,           4
                // x -----,           5
                int whichColum = (colCount - 1) / 5;
                float x_ = (colCount - whichColum*5) * colWidth - 1.0f - colWidth + colMarginPercent;
                float y_ = whichColum * rowHeight - 1.0f + rowMarginPercent;

                colCount = colorArray.get(j)[1];
                //w wartościach
                int rowVal = colCount;
                if ((Math.abs(rowVal) <= 10)) {
                    currentColor = color3;
                } else if (rowVal < -10) currentColor = color2;
                else if (rowVal > 10) currentColor = color;


                // combine the projection and view matrices
                Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);

                // Start using the font texture and specify the text color
                glText.begin(currentColor[0], currentColor[1], currentColor[2], currentColor[3], mVPMatrix);

                String paint = String.format("%.1f", colCount * 0.1f);

                float mTextWidth = 0;
                byte[] paintBytes = paint.getBytes();
                int i = 0;
                while (paintBytes.length > i){
                    mTextWidth += glText.getCharWidth((char) paintBytes[i]);
                    i++;
                }

                float mTextHeight = glText.getCharHeight();

                if (width > height) {
                    glText.draw(paint, x_ * width / 2 + (colWidth*width/2 - mTextWidth)/2 , (y_ - rowMarginPercent) * height / 2, 0);
                } else if (width < height) {
                    glText.draw(paint, x_ * width / 2 + (colWidth*width/2 - mTextWidth)/2 , (y_ - rowMarginPercent) * height / 2 +(rowHeight *height/2 - mTextHeight/1.5f)/2, 0);
                }

                glText.end();
            }
        }
    }
}
