/*
 * Draws the text of a 20-by-25 correction map with OpenGL ES through GLText: axis labels, per-cell
 * values and, in a 5-by-5 view, the values of large fields. onSurfaceChanged must run first,
 * because it stores the surface size, loads the font at a size derived from that size and builds
 * the projection and orthographic matrices that every drawing method multiplies into mVPMatrix.
 * Each drawing method turns a cell position, given in normalized device coordinates with the
 * caller's margins xT and xT2, into a pixel offset from the surface centre. Each string gets its
 * own glText begin/end pair carrying the cell's colour. Colour follows the sign or size of the
 * value, and values are printed either raw or as tenths with one decimal.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektaOdObrotow;

import android.content.Context;
import android.opengl.Matrix;

import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.OpenGL.GLText;

import java.util.ArrayList;

public class KorektaOdObrotow_napisy_OpenGL
{

    int przesuniecie;
    int przesuniecieNapisowKolumn;
    int kat;
    int lewyMargines;
    int szerokoscKolumny;

    private final float[] mMVPMatrix2 = new float[16];
    private final float[] mProjectionMatrix2 = new float[16];
    private final float[] mViewMatrix2 = new float[16];
    private final float[] mRotationMatrix2 = new float[16];

    /**
     * Font renderer shared by all drawing methods; it holds no font until onSurfaceChanged calls
     * load.
     */
    private GLText glText;
    /**
     * Divisor applied to a surface side to get the font height in pixels; a value of zero makes
     * onSurfaceChanged throw ArithmeticException.
     */
    private int wspolczynnikWielkosciNapisow;


    /**
     * Surface size in pixels as stored by onSurfaceChanged; both stay zero until it runs, so every
     * pixel position computed from them collapses toward the centre.
     */
    int width, height, wielkoscNapisow, odstep;

    public KorektaOdObrotow_napisy_OpenGL(Context context, int wspolczynnikWysokosciNapisu)
    {
        przesuniecie = 0;
        odstep = 0;
        szerokoscKolumny = 0;
        kat = 0;
        przesuniecieNapisowKolumn = 0;
        lewyMargines = 0;

        // Only the asset manager is used here; the font is loaded later because its size depends
        // on the surface.
        glText = new GLText(context.getAssets());
        this.wspolczynnikWielkosciNapisow = wspolczynnikWysokosciNapisu;
    }

    /**
     * Perspective frustum whose shorter axis spans -1..1, rebuilt on each surface change.
     */
    private float[] mProjMatrix = new float[16];
    /**
     * Orthographic matrix over a square of the shorter surface side, centred on zero.
     */
    private float[] mVMatrix = new float[16];

    /**
     * Product of mProjMatrix and mVMatrix, recomputed before every glText.begin.
     */
    private float[] mVPMatrix = new float[16];

    /**
     * Must be called with the new surface size before any drawing method; it also reloads the
     * font, so a size change rescales all text.
     */
    public void onSurfaceChanged(int width, int height)
    {
        // The float cast keeps the fraction, so 1920x1080 gives 1.777 and not 1.
        float ratio = (float) width / height;

        // Landscape: x is widened to -ratio..ratio and the font height follows the surface height.
        if (width > height)
        {
            Matrix.frustumM(mProjMatrix, 0, -ratio, ratio, -1.0f, 1.0f, 1.0f, 10.0f);

            //Размеры букв
            wielkoscNapisow = height / this.wspolczynnikWielkosciNapisow;
            odstep = wielkoscNapisow - height / this.wspolczynnikWielkosciNapisow;
            przesuniecie = -6;

            // Integer division: a 1920-pixel width gives 91.
            szerokoscKolumny = width / 21;
            odstep = 0;

            // The font height is wielkoscNapisow, e.g. 1080 / 30 = 36 pixels for a divisor of 30.
            glText.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);
        } else
        {
            // Portrait keeps x at -1..1 and stretches y to -1/ratio..1/ratio, so both orientations
            // map the shorter side to -1..1.
            Matrix.frustumM(mProjMatrix, 0, -1.0f, 1.0f, -1.0f / ratio, 1.0f / ratio, 1.0f, 10.0f);

            //Высота текста в пикселях
            wielkoscNapisow = width / wspolczynnikWielkosciNapisow - 5;
            odstep = wielkoscNapisow - height / this.wspolczynnikWielkosciNapisow;
            szerokoscKolumny = width / 21;


            przesuniecie = 0;

            lewyMargines = 25;
            kat = 90;
            odstep = 0;


            przesuniecieNapisowKolumn = -szerokoscKolumny;

            // Here the size follows the width minus 5: 1080 / 30 - 5 = 31 pixels.
            glText.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);
        }

        //set the projection matrix
        Matrix.frustumM(mProjectionMatrix2, 0, -1.0f, 1.0f, -1.0f, 1.0f, 3.0f, 9.0f);


        // store the surface size
        this.width = width;
        this.height = height;


        // square view volume sized by the shorter side of the surface
        int sectorCubeSize = Math.min(width, height);

        // Half the shorter side on each axis, so 1080x1920 gives -540..540; the divisions are
        // integer, so an odd side such as 1081 also gives 540.
        Matrix.orthoM(mVMatrix, 0, -sectorCubeSize / 2, sectorCubeSize / 2, -sectorCubeSize / 2, sectorCubeSize / 2, 0.1f, 100.0f);


    }

    /**
     * Draws the axis labels: five row ranges along the left edge, drawn at angle 90, and five
     * column ranges across the top. Positions are pixel offsets from the surface centre, so
     * -width/2 is the left edge and height/2 the top.
     */
    public void draw()
    {
        // Rebuilt from the current matrices so that a surface change since the last frame takes
        // effect.
        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
        glText.begin(1.0f, 1.0f, 1.0f, 1.0f, mVPMatrix);

        // Per-glyph widths of the loaded font; the label widths below are summed from them so that
        // each label can be centred without measuring the whole string.
        float charWidth0 = glText.getCharWidth('0');
        float charWidth1 = glText.getCharWidth('1');
        float charWidth2 = glText.getCharWidth('2');
        float charWidth3 = glText.getCharWidth('3');
        float charWidth4 = glText.getCharWidth('4');
        float charWidth5 = glText.getCharWidth('5');
        float charWidth6 = glText.getCharWidth('6');
        float charWidth7 = glText.getCharWidth('7');
        float charWidth8 = glText.getCharWidth('8');
        float charWidth9 = glText.getCharWidth('9');

        float zniak0 = glText.getCharWidth('-');
        float space = glText.getCharWidth(' ');
        glText.getCharWidth('%');


        //текст в таблице
        String strUkl1 = "0-20";
        String strUkl2 = "21-40";
        String strUkl3 = "41-60";
        String strUkl4 = "61-80";
        String strUkl5 = "81-100";

        // Row label widths, used to centre each label within its row step; e.g. "0-20" is two
        // '0's, one '2' and the dash.
        float szerokoscT1 = charWidth0 * 2 + charWidth2 + zniak0;
        float szerokoscT2 = charWidth2 + charWidth1 + charWidth4 + charWidth0 + zniak0;
        float szerokoscT3 = charWidth4 + charWidth1 + charWidth6 + charWidth0 + zniak0;
        float szerokoscT4 = charWidth6 + charWidth1 + charWidth8 + charWidth0 + zniak0;
        float szerokoscT5 = charWidth8 + charWidth1 * 2 + charWidth0 * 2 + zniak0;

        String strUkl6 = "0-1500";
        String strUkl7 = "1501-2700";
        String strUkl8 = "2701-3900";
        String strUkl9 = "3901-5100";
        String strUkl10 = "5101-6300";

        // Column label widths; each draw call below centres its label in a column step using the
        // width named in that call.
        float szerokoscT6 = charWidth0 * 3 + charWidth1 + charWidth5 + space * 2 + zniak0;
        float szerokoscT7 = charWidth1 * 2 + charWidth5 + charWidth0 * 3;
        float szerokoscT8 = szerokoscT7 + charWidth2 + charWidth7 + zniak0;
        float szerokoscT9 = charWidth7 + charWidth2 + charWidth0 * 3 + charWidth1 + charWidth3 + charWidth9 + zniak0;
        float szerokoscT10 = charWidth9 + charWidth3 + charWidth0 * 3 + charWidth2 * 2 + charWidth5 + zniak0;

        float szerokoscT11 = szerokoscT7 + charWidth6 + charWidth3 + zniak0;

        float szerokoscKroku;
        float wysokoscKroku;
        float margines;
        float marginesGorny;

        //tekusia visota
        float tv = glText.getCharHeight();
        // Landscape and portrait differ only in their margin fractions; the label placement
        // formulas are the same.
        if (this.width > height)
        {
            // this.width / 2 is integer division before the float factor: a width of 1920 gives
            // 960 * 0.07 = 67.2 pixels of left margin, and a height of 1080 gives 540 * 0.13 =
            // 70.2 of top margin.
            margines = this.width / 2 * 0.07f;
            marginesGorny = this.height / 2 * 0.13f;
            // The space left after the margin is split into five equal steps: (1920 - 67.2) / 5 =
            // 370.56 wide and (1080 - 70.2) / 5 = 201.96 high.
            szerokoscKroku = (this.width - margines) / 5;
            wysokoscKroku = (this.height - marginesGorny) / 5;

            // Row label i sits at x = -width/2 + margin/2 - half the text height + 2, and at y =
            // the bottom edge plus i steps plus the offset that centres its width in the step; 90
            // is passed to GLText as the angle.
            glText.draw(strUkl1, -this.width / 2 + margines / 2 - tv / 2 + 1 * 2, -height / 2.0f - height / 2.0f * 0.017f + 0 * wysokoscKroku + (wysokoscKroku / 2 - szerokoscT1 / 2 - szerokoscT1 * 0.017f), 90);
            glText.draw(strUkl2, -this.width / 2 + margines / 2 - tv / 2 + 1 * 2, -height / 2.0f - height / 2.0f * 0.017f + 1 * wysokoscKroku + (wysokoscKroku / 2 - szerokoscT2 / 2 - szerokoscT2 * 0.017f), 90);
            glText.draw(strUkl3, -this.width / 2 + margines / 2 - tv / 2 + 1 * 2, -height / 2.0f - height / 2.0f * 0.017f + 2 * wysokoscKroku + (wysokoscKroku / 2 - szerokoscT3 / 2 - szerokoscT3 * 0.017f), 90);
            glText.draw(strUkl4, -this.width / 2 + margines / 2 - tv / 2 + 1 * 2, -height / 2.0f - height / 2.0f * 0.017f + 3 * wysokoscKroku + (wysokoscKroku / 2 - szerokoscT4 / 2 - szerokoscT4 * 0.017f), 90);
            glText.draw(strUkl5, -this.width / 2 + margines / 2 - tv / 2 + 1 * 2, -height / 2.0f - height / 2.0f * 0.017f + 4 * wysokoscKroku + (wysokoscKroku / 2 - szerokoscT5 / 2 - szerokoscT5 * 0.017f), 90);
            // Column label i starts at the left edge plus the margin plus i steps and is shifted
            // by half the free space in the step, e.g. (370.56 - labelWidth) / 2; its height is
            // fixed at marginesGorny below the top.
            glText.draw(strUkl6, -this.width / 2 + szerokoscKroku * 0 + margines + (szerokoscKroku / 2 - szerokoscT6 / 2), this.height / 2 - marginesGorny, 0);
            glText.draw(strUkl7, -this.width / 2 + szerokoscKroku * 1 + margines + (szerokoscKroku / 2 - szerokoscT8 / 2), this.height / 2 - marginesGorny, 0);
            glText.draw(strUkl8, -this.width / 2 + szerokoscKroku * 2 + margines + (szerokoscKroku / 2 - szerokoscT9 / 2), this.height / 2 - marginesGorny, 0);
            glText.draw(strUkl9, -this.width / 2 + szerokoscKroku * 3 + margines + (szerokoscKroku / 2 - szerokoscT10 / 2), this.height / 2 - marginesGorny, 0);
            glText.draw(strUkl10, -this.width / 2 + szerokoscKroku * 4 + margines + (szerokoscKroku / 2 - szerokoscT11 / 2), this.height / 2 - marginesGorny, 0);

        } else if (this.width <= height)
        {
            // Portrait halves are taken in float: a width of 1080 gives 54 pixels of margin and a
            // height of 1920 gives 76.8, so the steps are 205.2 wide and 368.64 high.
            margines = this.width / 2.0f * 0.1f;
            marginesGorny = this.height / 2.0f * 0.08f;
            szerokoscKroku = (this.width - margines) / 5;
            wysokoscKroku = (this.height - marginesGorny) / 5;

            glText.draw(strUkl1, -this.width / 2 + margines / 2 - tv / 2 + 1 * 2, -height / 2.0f - height / 2.0f * 0.017f + 0 * wysokoscKroku + (wysokoscKroku / 2 - szerokoscT1 / 2 - szerokoscT1 * 0.017f), 90);
            glText.draw(strUkl2, -this.width / 2 + margines / 2 - tv / 2 + 1 * 2, -height / 2.0f - height / 2.0f * 0.017f + 1 * wysokoscKroku + (wysokoscKroku / 2 - szerokoscT2 / 2 - szerokoscT2 * 0.017f), 90);
            glText.draw(strUkl3, -this.width / 2 + margines / 2 - tv / 2 + 1 * 2, -height / 2.0f - height / 2.0f * 0.017f + 2 * wysokoscKroku + (wysokoscKroku / 2 - szerokoscT3 / 2 - szerokoscT3 * 0.017f), 90);
            glText.draw(strUkl4, -this.width / 2 + margines / 2 - tv / 2 + 1 * 2, -height / 2.0f - height / 2.0f * 0.017f + 3 * wysokoscKroku + (wysokoscKroku / 2 - szerokoscT4 / 2 - szerokoscT4 * 0.017f), 90);
            glText.draw(strUkl5, -this.width / 2 + margines / 2 - tv / 2 + 1 * 2, -height / 2.0f - height / 2.0f * 0.017f + 4 * wysokoscKroku + (wysokoscKroku / 2 - szerokoscT5 / 2 - szerokoscT5 * 0.017f), 90);
            glText.draw(strUkl6, -this.width / 2 + szerokoscKroku * 0 + margines + (szerokoscKroku / 2 - szerokoscT6 / 2), this.height / 2 - marginesGorny, 0);
            glText.draw(strUkl7, -this.width / 2 + szerokoscKroku * 1 + margines + (szerokoscKroku / 2 - szerokoscT8 / 2), this.height / 2 - marginesGorny, 0);
            glText.draw(strUkl8, -this.width / 2 + szerokoscKroku * 2 + margines + (szerokoscKroku / 2 - szerokoscT9 / 2), this.height / 2 - marginesGorny, 0);
            glText.draw(strUkl9, -this.width / 2 + szerokoscKroku * 3 + margines + (szerokoscKroku / 2 - szerokoscT10 / 2), this.height / 2 - marginesGorny, 0);
            glText.draw(strUkl10, -this.width / 2 + szerokoscKroku * 4 + margines + (szerokoscKroku / 2 - szerokoscT11 / 2), this.height / 2 - marginesGorny, 0);

        }

        // Closes the batch opened by begin; every begin in this class is paired with an end before
        // the next begin.
        glText.end();
    }

    /**
     * Prints every positive value of the grid op, indexed op[column][row], as a tenth with one
     * decimal, all in the single colour Color; zaznoczonepola only gates the call, since nothing
     * is drawn when it is empty.
     */
    public void piszCzasyWtryskow(int[][] op, ArrayList<int[]> zaznoczonepola, float xT, float xT2, float[] Color)
    {
        if (zaznoczonepola.size() > 0)
        {
            int wartoscpola;
            float LewoPrawo;
            float GoraDol;
            float szerokoscKroku1;
            float szerokoscKroku2;

            for (int x = 0; x < 20; x++)
            {
                for (int y = 0; y < 25; y++)
                {
                    // op must be at least 20 by 25, or an ArrayIndexOutOfBoundsException is
                    // thrown; zero and negative cells are skipped.
                    wartoscpola = op[x][y];
                    if (wartoscpola > 0)
                    {
                        // xT and xT2 are margins taken from the 2-unit normalized span: with xT =
                        // xT2 = 0.1, a row is 1.9 / 25 = 0.076 high and a column is 1.9 / 20 =
                        // 0.095 wide.
                        szerokoscKroku1 = (2f - xT) / 25;
                        szerokoscKroku2 = (2f - xT2) / 20;

                        // Column x starts at -1 + xT2; row 24 lies at 1 - xT and lower rows step
                        // downward, so with the numbers above row 0 is at 0.9 - 24 * 0.076 =
                        // -0.924.
                        LewoPrawo = x * szerokoscKroku2 + (xT2 - 1f);
                        GoraDol = (y - 24) * szerokoscKroku1 + (1f - xT);

                        float[] kolor = Color;

                        // 123 is printed as "12.3"; the decimal separator follows the default
                        // locale.
                        String strUkl2 = String.format("%.1f", wartoscpola * 0.1f);
                        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                        // GLText takes the colour at begin, so each value gets its own begin/end
                        // pair.
                        glText.begin(kolor[0], kolor[1], kolor[2], kolor[3], mVPMatrix);
                        //в центр
                        if (this.width > height)
                        {
                            // Multiplying by half the surface size turns normalized coordinates
                            // into pixel offsets from the centre: x = -0.9 on a 1920-pixel width
                            // becomes -864.
                            glText.draw(strUkl2, (LewoPrawo) * this.width / 2, (GoraDol - xT2) * height / 2, 0);
                        } else if (this.width <= height)
                        {
                            // In portrait the text is raised by half a row height in pixels,
                            // szerokoscKroku1 * height / 4.
                            glText.draw(strUkl2, (LewoPrawo) * this.width / 2, (GoraDol - xT2) * height / 2 + szerokoscKroku1 * height / 2 / 2, 0);
                        }
                        glText.end();
                    }

                }
            }
        }
    }


    /**
     * Prints only the selected cells of op, each list entry being {column, row}, as tenths with
     * one decimal, coloured by size: values within ±10 use wS0, values below -10 use wSL and
     * values above 10 use wT.
     */
    public void piszRozniceszczegolowe(int[][] op, ArrayList<int[]> zaznoczonepola, float xT, float xT2, float[] wT, float[] wSL, float[] wS0)
    {
        int wartoscpola;
        float LewoPrawo;
        float GoraDol;
        float szerokoscKroku1;
        float szerokoscKroku2;

        int n = 0, k = 0;

        int size = zaznoczonepola.size();

        if (size == 0) return;

        float[] kolor = wT;

        for (int x1 = 0; x1 < size; x1++)
        {
            // The same two indices select both the cell value and its position on the grid.
            n = zaznoczonepola.get(x1)[0];
            k = zaznoczonepola.get(x1)[1];

            szerokoscKroku1 = (2f - xT) / 25;
            szerokoscKroku2 = (2f - xT2) / 20;


            LewoPrawo = n * szerokoscKroku2 + (xT2 - 1f);
            GoraDol = (k - 24) * szerokoscKroku1 + (1f - xT);

            wartoscpola = op[n][k];

            //цвет
            if (Math.abs(wartoscpola) <= 10)
            {
                // The three tests cover every int, so kolor is always replaced: 5 or -10 give wS0,
                // -15 gives wSL and prints "-1.5", and 42 gives wT.
                kolor = wS0;
            } else if (wartoscpola < -10)
            {
                kolor = wSL;
            } else if (wartoscpola > 10)
            {
                kolor = wT;
            }

            String strUkl2 = String.format("%.1f", op[n][k] * 0.1f);


            Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
            glText.begin(kolor[0], kolor[1], kolor[2], kolor[3], mVPMatrix);
            //в центр
            if (this.width > height)
            {
                glText.draw(strUkl2, (LewoPrawo) * this.width / 2, (GoraDol - xT2) * height / 2, 0);
            } else if (this.width <= height)
            {
                glText.draw(strUkl2, (LewoPrawo) * this.width / 2, (GoraDol - xT2) * height / 2 + szerokoscKroku1 * height / 2 / 2, 0);
            }
            glText.end();
        }

    }

    /**
     * Prints values on a 5-by-5 grid of large fields; each entry is {field number, value} with
     * fields numbered from 1, and each value is drawn as a tenth, coloured by the same ±10
     * thresholds and centred in its field.
     */
    public void piszRozniceCzasowDuzeKratki(ArrayList<int[]> zaznoczonepola, float xT, float xT2, float[] wT, float[] wSL, float[] wS0)
    {
        int wartoscpola;
        float LewoPrawo;
        float GoraDol;

        int size = zaznoczonepola.size();

        if (size == 0) return;

        float[] kolor = wT;

        for (int x1 = 0; x1 < size; x1++)
        {
            int historia = zaznoczonepola.get(x1)[0];
            // Each large field is a fifth of the span left after the margins: with xT = xT2 = 0.1
            // that is 1.9 / 5 = 0.38.
            float szerokoscKroku1 = (2f - xT) / 5;
            float szerokoscKroku2 = (2f - xT2) / 5;


            // fields are numbered from 1 in rows of five
            int numerlewyw = (historia - 1) / 5;
            // Field 7 gives row (7 - 1) / 5 = 1 and column 7 - 5 = 2, so the column runs 1..5 for
            // positive field numbers.
            int numersrodek = historia - numerlewyw * 5;

            // Column c starts at -1 + xT2 + (c - 1) steps and row r at -1 + xT + r steps, so row 0
            // is the bottom row and rows grow upward.
            LewoPrawo = (numersrodek) * szerokoscKroku2 - 1 - szerokoscKroku2 + xT2;
            GoraDol = numerlewyw * szerokoscKroku1 - 1 + xT;

            wartoscpola = zaznoczonepola.get(x1)[1];

            //цвет
            if (Math.abs(wartoscpola) <= 10)
            {
                kolor = wS0;
            } else if (wartoscpola < -10)
            {
                kolor = wSL;
            } else if (wartoscpola > 10)
            {
                kolor = wT;
            }

            String strUkl2 = String.format("%.1f", wartoscpola * 0.1f);
            Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
            glText.begin(kolor[0], kolor[1], kolor[2], kolor[3], mVPMatrix);

            // The text width is summed from the glyph width of each byte of the string's
            // default-charset encoding.
            byte[] bytes = strUkl2.getBytes();
            // These locals shadow the width and height fields, which is why the surface size is
            // read as this.width and this.height below.
            float width = 0;
            for (int i = 0; i < bytes.length; i++)
            {
                char ch = (char) bytes[i];
                width += glText.getCharWidth(ch);
            }
            float height = glText.getCharHeight();
            //в центр
            if (this.width > this.height)
            {
                // Centring adds half of what remains after subtracting the text width from the
                // field width: (0.38 * 960 - 60) / 2 = 152.4 pixels for 60-pixel text on a
                // 1920-pixel width.
                glText.draw(strUkl2, (LewoPrawo) * this.width / 2 + (szerokoscKroku2 * this.width / 2 - width) / 2, (GoraDol - xT2) * this.height / 2, 0);
            } else if (this.width <= this.height)
            {
                // Portrait also centres vertically, using two thirds of the glyph height as the
                // text height.
                glText.draw(strUkl2, (LewoPrawo) * this.width / 2 + (szerokoscKroku2 * this.width / 2 - width) / 2, (GoraDol - xT2) * this.height / 2 + (szerokoscKroku1 * this.height / 2 - height / 1.5f) / 2, 0);
            }
            glText.end();
        }

    }

    /**
     * Uses the same field layout, colouring and centring as piszRozniceCzasowDuzeKratki; the value
     * is the second element of each entry and is printed as a tenth.
     */
    public void piszCzasWtrDuzeKratki(ArrayList<int[]> zaznoczonepola, float xT, float xT2, float[] wT, float[] wSL, float[] wS0)
    {
        int wartoscpola;
        float LewoPrawo;
        float GoraDol;

        int size = zaznoczonepola.size();

        if (size == 0) return;

        float[] kolor = wT;

        for (int x1 = 0; x1 < size; x1++)
        {
            int historia = zaznoczonepola.get(x1)[0];
            float szerokoscKroku1 = (2f - xT) / 5;
            float szerokoscKroku2 = (2f - xT2) / 5;


            // fields are numbered from 1 in rows of five
            int numerlewyw = (historia - 1) / 5;
            // Field 5 ends row 0 at column 5, since (5 - 1) / 5 = 0, and field 6 starts row 1 at
            // column 1.
            int numersrodek = historia - numerlewyw * 5;

            LewoPrawo = (numersrodek) * szerokoscKroku2 - 1 - szerokoscKroku2 + xT2;
            GoraDol = numerlewyw * szerokoscKroku1 - 1 + xT;

            wartoscpola = zaznoczonepola.get(x1)[1];

            //цвет
            if (Math.abs(wartoscpola) <= 10)
            {
                kolor = wS0;
            } else if (wartoscpola < -10)
            {
                kolor = wSL;
            } else if (wartoscpola > 10)
            {
                kolor = wT;
            }

            String strUkl2 = String.format("%.1f", wartoscpola * 0.1f);
            Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
            glText.begin(kolor[0], kolor[1], kolor[2], kolor[3], mVPMatrix);

            byte[] bytes = strUkl2.getBytes();
            float width = 0;
            for (int i = 0; i < bytes.length; i++)
            {
                char ch = (char) bytes[i];
                width += glText.getCharWidth(ch);
            }
            float height = glText.getCharHeight();
            //в центр
            if (this.width > this.height)
            {
                glText.draw(strUkl2, (LewoPrawo) * this.width / 2 + (szerokoscKroku2 * this.width / 2 - width) / 2, (GoraDol - xT2) * this.height / 2, 0);
            } else if (this.width <= this.height)
            {
                glText.draw(strUkl2, (LewoPrawo) * this.width / 2 + (szerokoscKroku2 * this.width / 2 - width) / 2, (GoraDol - xT2) * this.height / 2 + (szerokoscKroku1 * this.height / 2 - height / 1.5f) / 2, 0);
            }
            glText.end();
        }

    }


    // Converts a length in normalized device coordinates to pixels of the surface height.
    private float przeliczNaPikseleWysokosc(float dp)
    {
        // Equal to dp * height / 2: on a 1080-pixel height, 0.1 gives 54 pixels.
        return dp / (2f / height);
    }

    // Converts a length in normalized device coordinates to pixels of the surface width.
    private float przeliczNaPikseleSzerokosc(float dp)
    {
        // On a 1920-pixel width, half a 0.095 column (0.0475) gives 45.6 pixels.
        return dp / (2f / width);
    }


    /**
     * Prints every cell of the 20-by-25 grid op as a raw integer, zeros included, coloured wS0 for
     * 0, wT above 0 and wSL below, and centres it horizontally in its column.
     */
    public void piszKorekty(int[][] op, float xT, float xT2, float[] wT, float[] wSL, float[] wS0)
    {
        int wartoscpola;
        float LewoPrawo;
        float GoraDol;
        float szerokoscKroku1;
        float szerokoscKroku2;

        float[] kolor = wT;
        for (int x = 0; x < 20; x++)
        {
            for (int y = 0; y < 25; y++)
            {
                wartoscpola = op[x][y];

                //цвет
                if (wartoscpola == 0)
                {
                    kolor = wS0;
                } else if (wartoscpola > 0)
                {
                    kolor = wT;
                } else if (wartoscpola < 0)
                {
                    kolor = wSL;
                }


                // Unscaled, unlike the other methods: a cell holding 12 prints "12".
                String strUkl2 = String.valueOf(op[x][y]);

                byte[] bytes = strUkl2.getBytes();
                float width = 0;
                for (int i = 0; i < bytes.length; i++)
                {
                    char ch = (char) bytes[i];
                    width += glText.getCharWidth(ch);
                }

                szerokoscKroku1 = (2f - xT) / 25;
                szerokoscKroku2 = (2f - xT2) / 20;


                LewoPrawo = x * szerokoscKroku2 + (xT2 - 1f);
                GoraDol = (y - 24) * szerokoscKroku1 + (1f - xT);


                Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                glText.begin(kolor[0], kolor[1], kolor[2], kolor[3], mVPMatrix);
                if (this.width > this.height)
                {
                    // Adds half a column in pixels and subtracts half the text width, which
                    // centres the number on the column's middle; portrait also raises it by half a
                    // row.
                    glText.draw(strUkl2, (LewoPrawo) * this.width / 2 + przeliczNaPikseleSzerokosc(szerokoscKroku2 / 2) - width / 2, (GoraDol - xT2) * this.height / 2, 0);
                } else if (this.width <= this.height)
                {
                    glText.draw(strUkl2, (LewoPrawo) * this.width / 2 + przeliczNaPikseleSzerokosc(szerokoscKroku2 / 2) - width / 2, (GoraDol - xT2) * this.height / 2 + (szerokoscKroku1 * this.height / 2) / 2, 0);
                }
                glText.end();
            }
        }

    }
}
