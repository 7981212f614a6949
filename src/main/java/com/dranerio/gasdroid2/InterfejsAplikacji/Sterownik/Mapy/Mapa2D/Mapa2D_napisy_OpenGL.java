/*
 * Draws the text layer of a 2D map through one GLText font: percentage and millisecond axis
 * labels, a caption with the current load, injection time and rpm, and numbers printed inside map
 * cells. onSurfaceChanged must run before any drawing, since it stores the surface size, loads the
 * font at a size derived from it and builds the projection and view matrices. Each drawing method
 * multiplies those into mVPMatrix, opens a coloured glText.begin batch, draws at pixel offsets
 * from the surface centre and closes with glText.end. Cell positions are worked out in normalized
 * units from -1 to 1, then scaled by half the width or height.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Mapa2D;

import android.content.Context;
import android.opengl.Matrix;

import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.OpenGL.GLText;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;

import java.util.ArrayList;

public class Mapa2D_napisy_OpenGL {

    int width;
    int height;
    int wielkoscNapisow;
    private final float mMVPMatrix2[] = new float[16];
    private final float mProjectionMatrix2[] = new float[16];
    private final float mViewMatrix2[] = new float[16];
    private final float mRotationMatrix2[] = new float[16];
    int przesuniecie = 0;
    int odstep = 0;
    int szerokoscKolumny = 0;
    int kat = 0;
    int przesuniecieNapisowKolumn = 0;
    int lewyMargines = 0;
    private GLText glText;
    /**
     * Projection set by onSurfaceChanged and combined with mVMatrix at the start of every drawing
     * method, so those methods rely on onSurfaceChanged having run first.
     */
    private float[] mProjMatrix = new float[16];
    private float[] mVMatrix = new float[16];
    private float[] mVPMatrix = new float[16];
    /**
     * Divisor that turns the surface size into the font size; onSurfaceChanged uses it in integer
     * division, so zero throws ArithmeticException.
     */
    private int wspolczynnikWielkosciNapisow;

    public Mapa2D_napisy_OpenGL(Context context, int wspolczynnikwielkosciNapisow) {
        this.glText = new GLText(context.getAssets());
        this.wspolczynnikWielkosciNapisow = wspolczynnikwielkosciNapisow;
    }

    /**
     * Takes the new surface size in pixels, picks the projection and font size by orientation,
     * reloads the font and stores width and height, which every later layout calculation reads.
     */
    public void onSurfaceChanged(int width, int height) {
        int wsp;
        float ratio = (float) width / (float) height;
        // Landscape: the frustum spans the aspect ratio horizontally and the font size is height /
        // divisor in whole pixels, for example 720 / 20 = 36.
        if (width > height) {
            Matrix.frustumM(mProjMatrix, 0, -ratio, ratio, -1, 1, 1, 10);
            wsp = height / wspolczynnikWielkosciNapisow;
            this.wielkoscNapisow = wsp;
            odstep = wsp - height / wspolczynnikWielkosciNapisow;
            przesuniecie = -6;
            szerokoscKolumny = width / 21;
            odstep = 0;
            glText.load("Roboto-Regular.ttf", wsp, 2, 2);

        } else {
            // Portrait: the frustum spans 1/ratio vertically and the font size is width / divisor
            // minus 5, for example 1080 / 20 - 5 = 49.
            Matrix.frustumM(mProjMatrix, 0, -1, 1, -1 / ratio, 1 / ratio, 1, 10);
            wsp = width / wspolczynnikWielkosciNapisow - (0 + 5);
            this.wielkoscNapisow = wsp;
            odstep = wsp - height / wspolczynnikWielkosciNapisow;
            szerokoscKolumny = width / 21;
            przesuniecie = 0;
            lewyMargines = 25;
            kat = 90;
            odstep = 0;
            przesuniecieNapisowKolumn = -szerokoscKolumny;
            glText.load("Roboto-Regular.ttf", wsp, 2, 2);

        }
        Matrix.frustumM(mProjectionMatrix2, 0, -1, 1, -1, 1, 3, 9);
        this.width = width;
        this.height = height;

        int vSize = Math.min(width, height);
        // Square orthographic view of the shorter side centred on zero, with integer halves; for
        // 1080 x 1920 it runs from -540 to 540 on both axes.
        Matrix.orthoM(mVMatrix, 0, -vSize / 2, vSize / 2, -vSize / 2, vSize / 2, .1f, 100f);
    }

    /**
     * trybWtryskow selects the 25 ms time axis, otherwise the 20 ms one; czasWtrysku is the
     * current time in ms and procentowePOtacow the percentage that sets the caption's height; the
     * caption is skipped when parametryBiezace is null.
     */
    public void draw(boolean trybWtryskow, ParametryBiezace parametryBiezace, float czasWtrysku, int procentowePOtacow) {
        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);

        glText.begin(0.0f, 0.0f, 0.0f, 1.0f, mVPMatrix);         // Begin Text Rendering (black)

        float wskaznik0 = 0f;
        float wskaznik1 = 0f;
        float wskaznik2 = 0f;
        float wskaznik3 = 0f;
        float wskaznik4 = 0f;
        float wskaznik5 = 0f;
        float wskaznik7 = 0f;


        float x = 0;
        float y = 0;
        // Digit widths let each axis label be centred on its tick; the names are shifted, so
        // wskaznik3 holds the width of '4', wskaznik4 of '5', wskaznik5 of '6' and wskaznik7 of
        // '8'.
        wskaznik0 = glText.getCharWidth('0');
        wskaznik1 = glText.getCharWidth('1');
        wskaznik2 = glText.getCharWidth('2');
        glText.getCharWidth('3');
        wskaznik3 = glText.getCharWidth('4');
        wskaznik4 = glText.getCharWidth('5');
        wskaznik5 = glText.getCharWidth('6');
        glText.getCharWidth('7');
        wskaznik7 = glText.getCharWidth('8');
        glText.getCharWidth('9');
        glText.getCharWidth('-');
        glText.getCharWidth(' ');
        glText.getCharWidth('%');
        float dodatekdo010 = wskaznik1 + wskaznik0;
        float dodatekdo012 = wskaznik1 + wskaznik2;
        float dodatekdo015 = wskaznik1 + wskaznik4;
        float dodatekdo020 = wskaznik2 + wskaznik0;
        // Half the glyph height, subtracted from y so each percentage label is centred on its grid
        // line.
        float srodek = glText.getCharHeight() / 2;
        float dodatekDo018 = wskaznik1 + wskaznik7;
        int szorkosc = this.width;
        int wysotkosc = this.height;
        float dodatekDo016 = wskaznik1 + wskaznik5;
        float dodatekdo014 = wskaznik1 + wskaznik3;
        float poczoatekOsiX;
        if (szorkosc > wysotkosc) {
            // Vertical step between percentage labels: the height minus a 0.065 half-height margin
            // at top and bottom, split in ten; at height 800 the margin is 26 px and the step (800
            // - 52) / 10 = 74.8.
            float marginesGora = przeliczNaPikseleWysokosc(0.65f / 10);
            x = (float) ((float) (this.height - marginesGora * 2) / 10.0f);

            y = (float) przeliczNaPikseleWysokosc(0.65f / 10) - srodek;
            poczoatekOsiX = przeliczNaPikseleSzerokosc(1.2f / 10);
        } else {
            x = (float) ((float) (this.height - przeliczNaPikseleWysokosc(0.65f / 10) * 2) / 10.0f);
            y = (float) przeliczNaPikseleWysokosc(0.65f / 10) - srodek;
            poczoatekOsiX = przeliczNaPikseleSzerokosc(1.2f / 10);
        }

        int procenty = this.height;
        // One of ten time-axis divisions: width minus the 0.12 half-width start margin on both
        // sides plus koniecOsiX, split in ten; at width 1280 that is (1280 - 153.6 + 32) / 10 =
        // 115.84 px.
        float koniecOsiX = przeliczNaPikseleSzerokosc(.5f / 10);
        // odstęp między kolejnymi podziałkami osi czasu
        float dlug = (float) (this.width - przeliczNaPikseleSzerokosc(1.2f / 10) * 2 + koniecOsiX) / 10;
        float itm;
        float zakresCzasu;
        // The current time is clamped to the axis range, 25 ms or 20 ms, before it places the
        // caption.
        if (trybWtryskow) {
            zakresCzasu = 25.0f;
            if (czasWtrysku > 25.0f) {
                itm = 25.0f;
            } else {
                itm = czasWtrysku;
            }
        } else {
            zakresCzasu = 20.0f;
            if (czasWtrysku > 20.0f) {
                itm = 20.0f;
            } else {
                itm = czasWtrysku;
            }

        }
        // Point position as a share of 1.81 normalized units, so 10 ms on the 20 ms axis gives
        // 0.905; the percentage maps at 0.0187 per percent, so 100 gives 1.87.
        float dlugosc = 1.81f / zakresCzasu * itm;
        float przesuniecieObrotow = (float) procentowePOtacow * 0.0187f;

        if (parametryBiezace != null) {
            float przesuniecieNapisu;
            if (trybWtryskow) {
                // Past a switch-over time the caption sits 6.7 text heights left of the point
                // instead of 2.5 to its right; the switch is 18.5 or 17.5 ms on the 25 ms axis and
                // 15.0 or 13.95 ms on the 20 ms axis, by orientation.
                if (this.width >= procenty) {

                    if (itm > 18.5f) {

                        przesuniecieNapisu = ((przeliczNaPikseleSzerokosc(dlugosc) - (glText.getHeight() * 6.7f)));
                    } else {
                        przesuniecieNapisu = (przeliczNaPikseleSzerokosc(dlugosc) + (glText.getHeight() * 2.5f));
                    }
                } else {
                    if (itm > 17.5f) {

                        przesuniecieNapisu = ((przeliczNaPikseleSzerokosc(dlugosc) - (glText.getHeight() * 6.7f)));
                    } else {
                        przesuniecieNapisu = (przeliczNaPikseleSzerokosc(dlugosc) + (glText.getHeight() * 2.5f));
                    }
                }
            } else {
                if (this.width > procenty) {

                    if (itm > 15.0f) {

                        przesuniecieNapisu = ((przeliczNaPikseleSzerokosc(dlugosc) - (glText.getHeight() * 6.7f)));
                    } else {
                        przesuniecieNapisu = (przeliczNaPikseleSzerokosc(dlugosc) + (glText.getHeight() * 2.5f));
                    }
                } else {
                    if (itm > 13.95f) {

                        przesuniecieNapisu = ((przeliczNaPikseleSzerokosc(dlugosc) - (glText.getHeight() * 6.7f)));
                    } else {
                        przesuniecieNapisu = (przeliczNaPikseleSzerokosc(dlugosc) + (glText.getHeight() * 2.5f));
                    }
                }
            }
            float wysokoscochzonegoboxa;
            // Above 95 percent the caption goes one text height below the point, otherwise one
            // above.
            if (procentowePOtacow > 95) {
                // box down
                wysokoscochzonegoboxa = przeliczNaPikseleWysokosc(przesuniecieObrotow) - glText.getHeight();
            } else {
                // box up
                wysokoscochzonegoboxa = przeliczNaPikseleWysokosc(przesuniecieObrotow) + glText.getHeight();
            }

            // obciążenie, czas wtrysku i obroty przy bieżącym punkcie
            glText.draw(parametryBiezace.OBCIAZENIE() + "%  " + String.format("%.2f", czasWtrysku) + " ms  " + parametryBiezace.OBROTY() + "rpm ", -this.width / 2 + przesuniecieNapisu, -(this.height / 2f) + (x * 0) + y + wysokoscochzonegoboxa, 0f);
        }

        // Percentage labels sit at the left edge, label n at n steps of x above the bottom margin.
        glText.draw("0%", -this.width / 2, -(this.height / 2f) + (x * 0) + y, 0f);
        glText.draw("10%", -this.width / 2, -(this.height / 2f) + (x * 1) + y, 0f);
        glText.draw("20%", -this.width / 2, -(this.height / 2f) + (x * 2) + y, 0f);
        glText.draw("30%", -this.width / 2, -(this.height / 2f) + (x * 3) + y, 0f);
        glText.draw("40%", -this.width / 2, -(this.height / 2f) + (x * 4) + y, 0f);
        glText.draw("50%", -this.width / 2, -(this.height / 2f) + (x * 5) + y, 0f);
        glText.draw("60%", -this.width / 2, -(this.height / 2f) + (x * 6) + y, 0f);
        glText.draw("70%", -this.width / 2, -(this.height / 2f) + (x * 7) + y, 0f);
        glText.draw("80%", -this.width / 2, -(this.height / 2f) + (x * 8) + y, 0f);
        glText.draw("90%", -this.width / 2, -(this.height / 2f) + (x * 9) + y, 0f);
        glText.draw("100%", -this.width / 2, -(this.height / 2f) + (x * 10) + y, 0f);

        // On the 25 ms axis each division is 2.5 ms, so labels go on every second one; each shifts
        // left by half its digits' width, and 0 ms by half of '0' only, so the digit sits on the
        // tick.
        if (trybWtryskow) {

            glText.draw("0 ms", -this.width / 2 + (dlug * 0) + poczoatekOsiX - (wskaznik0 / 2), -this.height / 2, 0f);
            glText.draw("5", -this.width / 2 + (dlug * 2) + poczoatekOsiX - (wskaznik4 / 2), -this.height / 2, 0f);
            glText.draw("10", -this.width / 2 + (dlug * 4) + poczoatekOsiX - (dodatekdo010 / 2), -this.height / 2, 0f);
            glText.draw("15", -this.width / 2 + (dlug * 6) + poczoatekOsiX - (dodatekdo015 / 2), -this.height / 2, 0f);
            glText.draw("20", -this.width / 2 + (dlug * 8) + poczoatekOsiX - (dodatekdo020 / 2), -this.height / 2, 0f);
            glText.draw("25", -this.width / 2 + (dlug * 10) + poczoatekOsiX - (dodatekdo020 / 2), -this.height / 2, 0f);

        } else {

            // On the 20 ms axis each division is 2 ms, so label n lands on division n / 2.
            glText.draw("0 ms", -this.width / 2 + (dlug * 0) + poczoatekOsiX - (wskaznik0 / 2), -this.height / 2, 0f);
            glText.draw("2", -this.width / 2 + (dlug * 1) + poczoatekOsiX - (wskaznik2 / 2), -this.height / 2, 0f);
            glText.draw("4", -this.width / 2 + (dlug * 2) + poczoatekOsiX - (wskaznik3 / 2), -this.height / 2, 0f);
            glText.draw("6", -this.width / 2 + (dlug * 3) + poczoatekOsiX - (wskaznik5 / 2), -this.height / 2, 0f);
            glText.draw("8", -this.width / 2 + (dlug * 4) + poczoatekOsiX - (wskaznik7 / 2), -this.height / 2, 0f);
            glText.draw("10", -this.width / 2 + (dlug * 5) + poczoatekOsiX - (dodatekdo010 / 2), -this.height / 2, 0f);
            glText.draw("12", -this.width / 2 + (dlug * 6) + poczoatekOsiX - (dodatekdo012 / 2), -this.height / 2, 0f);
            glText.draw("14", -this.width / 2 + (dlug * 7) + poczoatekOsiX - (dodatekdo014 / 2), -this.height / 2, 0f);
            glText.draw("16", -this.width / 2 + (dlug * 8) + poczoatekOsiX - (dodatekDo016 / 2), -this.height / 2, 0f);
            glText.draw("18", -this.width / 2 + (dlug * 9) + poczoatekOsiX - (dodatekDo018 / 2), -this.height / 2, 0f);
            glText.draw("20", -this.width / 2 + (dlug * 10) + poczoatekOsiX - (dodatekdo020 / 2), -this.height / 2, 0f);

        }

        glText.end();
    }

    /**
     * Converts a normalized span to pixels by multiplying by half the height; 0.065 at height 800
     * gives 26 px.
     */
    private float przeliczNaPikseleWysokosc(float calkowitaWysokosc) {
        return calkowitaWysokosc / (2f / (float) height);
    }

    private float przeliczNaPikseleSzerokosc(float calkowitaSzerokosc) {
        return calkowitaSzerokosc / (2f / (float) width);
    }

    /**
     * Prints each positive cell of a table indexed [0..19][0..24] as tenths; draws nothing when
     * listCzasow is empty, and a smaller table throws ArrayIndexOutOfBoundsException.
     */
    public void piszCzasyWtryskow(int[][] tablicaCzasowWtrysku, ArrayList<int[]> listCzasow, float forPaddingY, float forPaddingX,
                                   float [] rgbColor){
        if(listCzasow.size() > 0){
            for(int iz =0;iz<20;iz++){
                for(int jz =0;jz<25;jz++){
                    if(tablicaCzasowWtrysku[iz][jz] > 0){
                        // Padding is taken off the 2-unit span and the rest split into 25 rows and
                        // 20 columns; row 24 lands at 1 - forPaddingY and each lower row one
                        // boxHeight down.
                        float boxHeight = (float)(2f - forPaddingY)/25;
                        float tx = (iz*((2f-forPaddingX)/20) + (forPaddingX-1f));
                        float ty = (((float )(jz)-24)*boxHeight + (1f - forPaddingY));
                        // Stored values are tenths, so 123 prints as 12.3 with the default
                        // locale's decimal separator.
                        String text = String.format("%.1f",tablicaCzasowWtrysku[iz][jz] * 0.1f);
                        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                        glText.begin(rgbColor[0],rgbColor[1],rgbColor[2],rgbColor[3],mVPMatrix);

                        int szorkosc = this.width;
                        int wysotkosc = this.height;
                        if ( szorkosc > wysotkosc) {
                            glText.draw(text, tx * szorkosc /2, (ty - forPaddingX) * wysotkosc / 2, 0);
                        }else if ( szorkosc <= wysotkosc) {
                            glText.draw(text, tx * szorkosc /2, (ty - forPaddingX) * wysotkosc / 2 + (boxHeight * wysotkosc / 2) / 2, 0);
                        }

                        glText.end();
                    }
                }

            }



        }
    }

    /**
     * Each listaCylklow entry is a {column, row} pair into tablicaRozniceszczegolowe, placed with
     * the same cell geometry as piszCzasyWtryskow; indices outside the table throw.
     */
    public void piszRozniceszczegolowe(int[][] tablicaRozniceszczegolowe, ArrayList<int[]> listaCylklow, float forPaddingY, float forPaddingX,
                                        float[] rgbColorDodatni, float[] rgbColorUjemny, float[] rgbColorZerowa) {

        int sizeDropPot = listaCylklow.size();
        if (sizeDropPot != 0) {
            float[] aktualnyWybranyKolor = rgbColorDodatni;
            for (int iz = 0; iz < sizeDropPot; iz++) {
                int ave = listaCylklow.get(iz)[0];
                int avv = listaCylklow.get(iz)[1];

                float boxHeight = (float)(2f - forPaddingY)/25;
                float tx = (ave*((2f-forPaddingX)/20) + (forPaddingX-1f));
                float ty = (((float )(avv)-24)*boxHeight + (1f - forPaddingY));

                int potencjalnaWartosc = tablicaRozniceszczegolowe[ave][avv];
                // Colour bands on the stored tenths: within plus or minus 10 uses the zero colour,
                // below -10 the negative one, above 10 the positive one; every integer hits a
                // band, so -15 prints -1.5 in the negative colour.
                if (Math.abs(potencjalnaWartosc) <= 10) {
                    aktualnyWybranyKolor = rgbColorZerowa;
                } else {
                    if (potencjalnaWartosc < -10) {
                        aktualnyWybranyKolor = rgbColorUjemny;
                    } else {
                        if (potencjalnaWartosc > 10) {
                            aktualnyWybranyKolor = rgbColorDodatni;
                        }
                    }
                }
                Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                glText.begin(aktualnyWybranyKolor[0], aktualnyWybranyKolor[1], aktualnyWybranyKolor[2], aktualnyWybranyKolor[3], mVPMatrix);
                String text = String.format("%.1f", tablicaRozniceszczegolowe[ave][avv] * 0.1f);

                int szorkosc = this.width;
                int wysotkosc = this.height;
                if ( szorkosc > wysotkosc) {
                    glText.draw(text, tx* szorkosc/2 , (ty - forPaddingX)* wysotkosc/2, 0);
                }else if ( szorkosc <= wysotkosc) {
                    glText.draw(text, tx * szorkosc /2,(ty - forPaddingX)  * wysotkosc /2 + (boxHeight * wysotkosc/2) /2 ,0);
                }
                glText.end();
            }
        }
    }

    /**
     * Each entry is {cell number, value in tenths} for a 5 by 5 grid numbered from 1 in rows of
     * five, coloured by the same three bands and centred horizontally in its cell.
     */
    public void piszRozniceCzasowDuzeKratki(ArrayList<int[]> listCzasowWtryskUsr,float forPaddingY,float forPaddingX,
                                             float[] rgbColorDodatni, float[] rgbColorUjemny, float[] rgbColorZerowa) {
        int sizeRoznice = listCzasowWtryskUsr.size();
        if (sizeRoznice != 0) {
            float[] aktualnyWybranyKolor = rgbColorDodatni;

            for (int iz = 0; iz < sizeRoznice; iz++) {
                int potencjalnaWartosc = listCzasowWtryskUsr.get(iz)[0];
                float boxHeight = (float)(2f - forPaddingY)/5f;
                float boxWidth = (float)(2f - forPaddingX)/5f;
                // Decodes the cell number: 7 gives row (7 - 1) / 5 = 1 and column 7 - 5 = 2, so tx
                // starts one box width in from the padding; 5 stays in row 0 as column 5.
                int ydiv = (potencjalnaWartosc-1)/5;
                int xdiv = potencjalnaWartosc-(ydiv*5);
                float tx = xdiv * boxWidth -1f - boxWidth + forPaddingX;
                float ty = (float)ydiv * boxHeight - 1f + forPaddingY;
                potencjalnaWartosc = listCzasowWtryskUsr.get(iz)[1];
                if(Math.abs(potencjalnaWartosc) <= 10){
                    aktualnyWybranyKolor = rgbColorZerowa;
                }else {
                    if(potencjalnaWartosc < -10){
                        aktualnyWybranyKolor = rgbColorUjemny;
                    }else{
                        if(potencjalnaWartosc > 10){
                            aktualnyWybranyKolor = rgbColorDodatni;
                        }
                    }
                }
                Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                glText.begin(aktualnyWybranyKolor[0], aktualnyWybranyKolor[1], aktualnyWybranyKolor[2], aktualnyWybranyKolor[3], mVPMatrix);
                String text = String.format("%.1f",potencjalnaWartosc*0.1f);

                // Text width is summed from per-character widths over the string's bytes and
                // centres it as (box width in pixels - text width) / 2.
                byte[] textb = text.getBytes();
                float texlens = 0.0f;
                float textleight = 0;
                for (byte aTextb : textb) {
                    texlens += glText.getCharWidth((char) aTextb);
                }
                textleight = glText.getCharHeight();
                int szorkosc = this.width;
                int wysotkosc = this.height;
                // Portrait also centres vertically using the box height minus the glyph height /
                // 1.5; landscape keeps the row's base y.
                if ( szorkosc > wysotkosc) {
                    glText.draw(text,  tx * szorkosc /2 + (boxWidth*szorkosc/2 - texlens) /2 , (ty - forPaddingX)  * wysotkosc /2 ,0 );
                }else if ( szorkosc <= wysotkosc) {
                    glText.draw(text,  tx * szorkosc /2 + (boxWidth*szorkosc/2 - texlens) /2,(ty - forPaddingX)  * wysotkosc /2 + (boxHeight*wysotkosc/2 - textleight /1.5f) /2 ,0);
                }
                glText.end();
            }
        }
    }

    /**
     * Same cell numbering, colour bands and centring as piszRozniceCzasowDuzeKratki, with entries
     * of {cell number, value in tenths}.
     */
    public void piszCzasWtrDuzeKratki(ArrayList<int[]> listCzasowWtrysk,float forPaddingY,float forPaddingX,
                                           float[] rgbColorDodatni,float[] rgbColorUjemny,float[] rgbColorZerowa) {
        int sizeCzasWtrysku =  listCzasowWtrysk.size();
        if(sizeCzasWtrysku != 0) {
            float[] aktualnyWybranyKolor = rgbColorDodatni;
            for(int iz = 0; iz < sizeCzasWtrysku; iz++) {
                int potencjalnaWartosc = listCzasowWtrysk.get(iz)[0];

                float boxHeight = (float)(2f - forPaddingY)/5f;
                float boxWidth = (float)(2f - forPaddingX)/5f;
                int ydiv = (potencjalnaWartosc-1)/5;
                int xdiv = potencjalnaWartosc-(ydiv*5);
                float tx = xdiv * boxWidth -1f - boxWidth + forPaddingX;
                float ty = (float)ydiv * boxHeight - 1f + forPaddingY;
                potencjalnaWartosc = listCzasowWtrysk.get(iz)[1];
                if(Math.abs(potencjalnaWartosc) <= 10){
                    aktualnyWybranyKolor = rgbColorZerowa;
                }else {
                    if(potencjalnaWartosc < -10){
                        aktualnyWybranyKolor = rgbColorUjemny;
                    }else{
                        if(potencjalnaWartosc >10){
                            aktualnyWybranyKolor = rgbColorDodatni;
                        }
                    }
                }
                Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                glText.begin(aktualnyWybranyKolor[0],aktualnyWybranyKolor[1],aktualnyWybranyKolor[2],aktualnyWybranyKolor[3],mVPMatrix);

                String text = String.format("%.1f",potencjalnaWartosc * 0.1f);

                byte[] textb = text.getBytes();
                float texlens = 0.0f;
                float textleight = 0;
                for (byte aTextb : textb) {
                    texlens += glText.getCharWidth((char) aTextb);
                }
                textleight = glText.getCharHeight();
                int szorkosc = this.width;
                int wysotkosc = this.height;
                if (szorkosc > wysotkosc ) {

                    glText.draw(text,  tx * szorkosc /2 + (boxWidth*szorkosc/2 - texlens) /2 ,(ty - forPaddingX)  * wysotkosc /2,0 );
                } else if (szorkosc  <= wysotkosc ) {
                    glText.draw(text,  tx * szorkosc /2 + (boxWidth*szorkosc/2 - texlens) /2 ,(ty - forPaddingX)  * wysotkosc /2 + (boxHeight*wysotkosc/2 - textleight /1.5f) /2,0 );
                }
                glText.end();
            }
        }
    }
}
