/*
 * Draws the text layer of the bar map with GLText: the -4..+4 row labels, the millisecond scale
 * under the bars, and numeric values written into map cells. onSurfaceChanged must run first. It
 * loads the font at a size derived from the screen and the constructor's divisor, stores width and
 * height, and builds the projection and view matrices that every drawing method multiplies into
 * mVPMatrix. The drawing methods place text in pixels measured from the view centre, using
 * -width/2 as the left edge. They turn fractions of the normalized -1..1 span into pixels by
 * multiplying by width/2 or height/2.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Slupki;

import android.content.Context;
import android.opengl.Matrix;

import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.OpenGL.GLText;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;

import java.util.ArrayList;

//rysuje napisy osi i wartości na mapie słupkowej
public class Slupki_napisy_OpenGL {
    private GLText glText;                                                                              // A GLText Instance
    /**
     * Divisor applied to the screen size to get the font height in pixels; zero would make
     * onSurfaceChanged throw ArithmeticException.
     */
    private int wspolczynnikWielkosciNapisow;
    /**
     * Font pixel size passed to glText.load, recomputed on every surface change.
     */
    int wielkoscNapisow;
    /**
     * Surface size in pixels, stored by onSurfaceChanged; the drawing methods and both pixel
     * conversion helpers read these fields, so they hold 0 until that call.
     */
    int height;
    int width;

    int przesuniecie=0;
    int odstep=0;
    int szerokoscKolumny=0;
    int kat=0;
    int przesuniecieNapisowKolumn=0;
    int lewyMargines=0;
    private final float[] mMVPMatrix2 = new float[16];
    private final float[] mProjectionMatrix2 = new float[16];
    private final float[] mViewMatrix2 = new float[16];
    private final float[] mRotationMatrix2 = new float[16];

    public Slupki_napisy_OpenGL(Context context,int wspolczynnik) {
        // Initialize the text utility with our asset manager
        glText = new GLText(context.getAssets());
        this.wspolczynnikWielkosciNapisow=wspolczynnik;
    }

    /**
     * mProjMatrix is the orientation-dependent frustum, mVMatrix the pixel-sized ortho view, and
     * mVPMatrix their product, rebuilt before each glText.begin.
     */
    private float[] mProjMatrix=new float[16];
    private float[] mVMatrix = new float[16];
    private float[] mVPMatrix = new float[16];

    /**
     * Picks the frustum so the shorter side spans -1..1 and the longer side follows the aspect
     * ratio; at 1920x1080 the ratio is 1.78, so the x bounds are ±1.78.
     */
    public void onSurfaceChanged(int width, int height) {
        // simple projection
        float ratio=(float)width/ (float)height;
        if (width>height) {
            Matrix.frustumM(mProjMatrix, 0, -ratio, ratio, -1, 1, 1f, 10f);

            // In landscape the font follows the height: 1080 px with divisor 30 gives 36 px.
            wielkoscNapisow = height / wspolczynnikWielkosciNapisow;

            odstep = (int) (wielkoscNapisow - height/wspolczynnikWielkosciNapisow);
            przesuniecie=-6;
            szerokoscKolumny=width/(21);
            odstep=0;

            // Reloading here makes the glyph atlas match the new size before the next draw.
            glText.load("Roboto-Regular.ttf", wielkoscNapisow, 2, 2);  // Create Font (X+Y Padding 2 Pixels)

        }
        else {//tryb pionowy
            Matrix.frustumM(mProjMatrix, 0, -1, 1, -1/ratio, 1/ratio, 1f, 10f);

            // In portrait the font follows the width, less 5 px: 1080 px with divisor 30 gives 31
            // px.
            wielkoscNapisow = width / wspolczynnikWielkosciNapisow-5;
            odstep = (int) (wielkoscNapisow - height / wspolczynnikWielkosciNapisow);
            szerokoscKolumny = width / (21);


            przesuniecie=0;
            lewyMargines=25;
            kat=90;
            odstep=0;
            przesuniecieNapisowKolumn=-szerokoscKolumny;
            glText.load("Roboto-Regular.ttf", (int) wielkoscNapisow, 2, 2);  // Create Font (X+Y Padding 2 Pixels)

        }

        Matrix.frustumM(mProjectionMatrix2, 0, -1, 1, -1, 1, 3, 9);

        // Stored after the font load, so the drawing methods see the size that matches the loaded
        // font.
        this.width=width;
        this.height=height;
        // The shorter side sets both axes of the ortho view, so a unit has the same length on x
        // and y.
        int ort=Math.min(width,height);
        Matrix.orthoM(mVMatrix, 0, -ort/2, ort/2, -ort/2, ort/2, 0.1f, 100f);
    }



    /**
     * Draws the fixed axis labels in black inside one begin/end batch; czasy selects the 0..25 ms
     * scale labelled on every second tick instead of the 0..20 ms scale labelled on every tick.
     */
    public void draw(boolean czasy,ParametryBiezace dane,float wspolczynnikKompensacjiWysokosci,int przesuniecieMapyZlewaKontorli) {

        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
        glText.begin(0f, 0f, 0f, 1f, mVPMatrix);         // Begin Text Rendering (Set Color BLACK)

        // Glyph widths are measured on each call so that each label can be centred under its tick
        // by subtracting half its width; two-digit labels add the widths of both digits.
        float szerokoscZeramw=glText.getCharWidth('0');
        float szerokoscJedynki = glText.getCharWidth('1');
        float szerokoscDwojki = glText.getCharWidth('2');
        float szerokoscTrojki = glText.getCharWidth('3');
        float szerokoscCzworki = glText.getCharWidth('4');
        float szerokoscPiatki = glText.getCharWidth('5');
        float szerokoscSzostki = glText.getCharWidth('6');
        float szerokoscSiodemki = glText.getCharWidth('7');
        float szerokoscOsemki = glText.getCharWidth('8');
        float szerokoscniadki = glText.getCharWidth('9');
        float szerokoscMinusa = glText.getCharWidth('-');
        float szerokoscSpacji = glText.getCharWidth(' ');
        float szerokoscP = glText.getCharWidth('%');

        float szerokoscSzesnasty=szerokoscJedynki+szerokoscSzostki;
        float szerokoscCzternasty=szerokoscJedynki+szerokoscCzworki;
        float szerokoscDwunasty=szerokoscJedynki+szerokoscDwojki;
        float szerokoscStyrnasty=szerokoscJedynki+szerokoscPiatki;
        float szerokoscOsiemnasty=szerokoscJedynki+szerokoscOsemki;
        float szerokosc20tka=szerokoscDwojki+szerokoscZeramw;

        float przeliczonaSzerokoscAbsolutna;

        float szerokosC10ms=szerokoscJedynki+szerokoscZeramw;
        float odstep1;
        float przesunieciePionowy;


        // Both orientations compute the same spacing: a 0.065 margin in normalized height units at
        // top and bottom, with the remaining height split into 10 steps. At height 1080 the margin
        // is 35.1 px and a step 100.98 px.
        if (width>height) { // tryb poziomy
            float margines=0.065f;
            odstep1=(float)(height-przeliczNaPikseleWysokosc(margines)*2)/(float)10;
            // Subtracting half the glyph height centres each row label on its grid line instead of
            // resting it on the line.
            przesunieciePionowy=przeliczNaPikseleWysokosc(margines)-(glText.getCharHeight()/(float)2);

            przeliczonaSzerokoscAbsolutna=przeliczNaPikseleSzerokosc(0.12f);
        }
        else{
            float margines=0.065f;
            odstep1=(float)(height-przeliczNaPikseleWysokosc(margines)*2)/(float)10;
            przesunieciePionowy=przeliczNaPikseleWysokosc(margines)-(glText.getCharHeight()/(float)2);
            przeliczonaSzerokoscAbsolutna=przeliczNaPikseleSzerokosc(0.12f);
        }

        // Tick spacing is the width minus two 0.12 side margins plus 0.05, split into 10 steps; at
        // width 1920 that is (1920 - 230.4 + 48)/10 = 173.76 px.
        float odstep2=(float)(width - przeliczNaPikseleSzerokosc(0.12f) * 2 + przeliczNaPikseleSzerokosc(0.05f)) / (float)10;
        // Row labels start a third of the left margin in from the edge: 38.4 px at width 1920.
        float przesuniecieNapisowWierszy=przeliczonaSzerokoscAbsolutna/(float)3;

        // napisy osi pionowej od -4 do +4
        glText.draw("-4", -width/2+przesuniecieNapisowWierszy, -height/(float)2+odstep1*1+przesunieciePionowy, 0);
        glText.draw("-3", -width/2+przesuniecieNapisowWierszy, -height/(float)2+odstep1*2+przesunieciePionowy, 0);
        glText.draw("-2", -width/2+przesuniecieNapisowWierszy, -height/(float)2+odstep1*3+przesunieciePionowy, 0);
        glText.draw("-1", -width/2+przesuniecieNapisowWierszy, -height/(float)2+odstep1*4+przesunieciePionowy, 0);
        glText.draw(" 0", -width/2+przesuniecieNapisowWierszy, -height/(float)2+odstep1*5+przesunieciePionowy, 0);
        glText.draw("+1", -width/2+przesuniecieNapisowWierszy, -height/(float)2+odstep1*6+przesunieciePionowy, 0);
        glText.draw("+2", -width/2+przesuniecieNapisowWierszy, -height/(float)2+odstep1*7+przesunieciePionowy, 0);
        glText.draw("+3", -width/2+przesuniecieNapisowWierszy, -height/(float)2+odstep1*8+przesunieciePionowy, 0);
        // +4 sits on step 9, so at height 1080 its line is at -540 + 9*100.98 + 35.1 ≈ 404 px
        // before the half-glyph shift.
        glText.draw("+4", -width/2+przesuniecieNapisowWierszy, -height/(float)2+odstep1*9+przesunieciePionowy, 0);

        // napisy osi poziomej, wyśrodkowane pod znacznikami
        if(czasy){
            // '0 ms' is centred only on the width of '0', so the digit sits on the tick and ' ms'
            // runs to the right; all scale labels sit at y = -height/2.
            glText.draw("0 ms", -width/2 + odstep2 * 0+ przeliczonaSzerokoscAbsolutna- szerokoscZeramw/2, -height/2, 0);
            // Labels land on every second tick here, so one tick step stands for 2.5 ms.
            glText.draw("5", -width/2 + odstep2 * 2+ przeliczonaSzerokoscAbsolutna- szerokoscPiatki/2, -height/2, 0);
            glText.draw("10", -width/2 + odstep2 * 4+ przeliczonaSzerokoscAbsolutna- szerokosC10ms/2, -height/2, 0);
            glText.draw("15", -width/2 + odstep2 * 6+ przeliczonaSzerokoscAbsolutna- szerokoscStyrnasty/2, -height/2, 0);
            glText.draw("20", -width/2 + odstep2 * 8+ przeliczonaSzerokoscAbsolutna- szerokosc20tka/2, -height/2, 0);
            glText.draw("25", -width/2 + odstep2 * 10+ przeliczonaSzerokoscAbsolutna- szerokosc20tka/2, -height/2, 0);
        }else {
            // Each of the 11 ticks gets a label, 2 ms apart.
            glText.draw("0 ms", -width/2 + odstep2 * 0+ przeliczonaSzerokoscAbsolutna- szerokoscZeramw/2, -height/2, 0);
            glText.draw("2", -width/2 + odstep2 * 1+ przeliczonaSzerokoscAbsolutna- szerokoscDwojki/2, -height/2, 0);
            glText.draw("4", -width/2 + odstep2 * 2+ przeliczonaSzerokoscAbsolutna- szerokoscCzworki/2, -height/2, 0);
            glText.draw("6", -width/2 + odstep2 * 3+ przeliczonaSzerokoscAbsolutna- szerokoscSzostki/2, -height/2, 0);
            glText.draw("8", -width/2 + odstep2 * 4+ przeliczonaSzerokoscAbsolutna- szerokoscOsemki/2, -height/2, 0);
            glText.draw("10", -width/2 + odstep2 * 5+ przeliczonaSzerokoscAbsolutna- szerokosC10ms/2, -height/2, 0);
            glText.draw("12", -width/2 + odstep2 * 6+ przeliczonaSzerokoscAbsolutna- szerokoscDwunasty/2, -height/2, 0);
            glText.draw("14", -width/2 + odstep2 * 7+ przeliczonaSzerokoscAbsolutna- szerokoscCzternasty/2, -height/2, 0);
            glText.draw("16", -width/2 + odstep2 * 8+ przeliczonaSzerokoscAbsolutna- szerokoscSzesnasty/2, -height/2, 0);
            glText.draw("18", -width/2 + odstep2 * 9+ przeliczonaSzerokoscAbsolutna- szerokoscOsiemnasty/2, -height/2, 0);
            glText.draw("20", -width/2 + odstep2 * 10+ przeliczonaSzerokoscAbsolutna- szerokosc20tka/2, -height/2, 0);
        }



        glText.end();           // End Text Rendering

    }
 /**
  * Converts a length in normalized units, where the full height spans 2, into pixels as a * height
  * / 2; for example, 0.065 at height 1080 gives 35.1 px.
  */
 private float przeliczNaPikseleWysokosc(float a){
     float przeliczenieNaPixeleZWysokosc=(float)2/(float)height;

     float odleglosc=a/przeliczenieNaPixeleZWysokosc;
     return odleglosc;

 }

    /**
     * The same conversion across the width: 0.12 at width 1920 gives 115.2 px.
     */
    private float przeliczNaPikseleSzerokosc(float a){
        float przeliczenieNaPixeleSzerokosc=(float)2/(float)width;
        float odleglosc=a/przeliczenieNaPixeleSzerokosc;
        return odleglosc;
    }

    /**
     * Writes every positive cell of the map in kolorCzasowWtryskow by scanning a fixed 20x25
     * range, so mapa3D needs at least 20 rows of 25 values; pozycja only gates the call, and an
     * empty list returns at once.
     */
    public void piszCzasyWtryskow(int [][]mapa3D,ArrayList<int[]>pozycja,float przesuniecieY,float przesuniecieX,float[]kolorCzasowWtryskow){
        int n=pozycja.size();
        if(n <=0){
                return;
        }

        for(int j=0;j<20;j++) {

            for (int k = 0; k < 25; k++) {
                if (mapa3D[j][k] > 0) {
                    // Cell size in normalized units after the offsets; with both offsets 0, bok is
                    // 0.08 and bokY is 0.1.
                    float bok = (2 - przesuniecieY) / (float) 25;
                    float bokY=(2 - przesuniecieX)/(float) 20;
                    // Row j steps along x from przesuniecieX - 1, while column k steps along y,
                    // and k = 24 gives the largest y, 1 - przesuniecieY.
                    float bzX=((float)j-0)*bokY+przesuniecieX-1;
                    float bzY=((float)k-24)*bok+1-przesuniecieY;

                    // Stored values are tenths, so 123 prints as 12.3.
                    String czas_wtrysku = String.format("%.1f", mapa3D[j][k]*0.1f);
                    // A new batch is begun for each cell, with the matrix rebuilt, and closed by
                    // the end call below.
                    Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                    glText.begin(kolorCzasowWtryskow[0], kolorCzasowWtryskow[1], kolorCzasowWtryskow[2], kolorCzasowWtryskow[3], mVPMatrix);
                    if(width>height)glText.draw(czas_wtrysku, (float) width * bzX / (float)2, (float) height * (bzY-przesuniecieX) / (float)2, 0);
                    else
                    {
                        // In portrait the label is shifted by +height*bok/4, which is half a cell
                        // in pixels: 38.4 px at height 1920 with bok 0.08.
                        if(width<=height)glText.draw(czas_wtrysku, (float) width * bzX / (float)2, (float) height * (bzY-przesuniecieX) / (float)2+height*bok/(float)2/(float)2, 0);
                    }



                    glText.end();
                }
            }

    }

    }


    /**
     * Writes only the cells listed in pozycja, where each entry is {row, column} into mapa3D, and
     * colours each one by the sign and size of its value.
     */
    public void piszRozniceszczegolowe(int [][]mapa3D,ArrayList<int[]>pozycja,float przesuniecieY,float przesuniecieX,float[]kolorPos,float[]kolorNeg,float[]kolorNeutralny){

        int n=pozycja.size();
        if(n==0){
            return;
        }
        float bok = (2 - przesuniecieY) / (float) 25;
        float bokY=(2 - przesuniecieX)/(float) 20;
        int wierszMapyMAPa;
        int kolumnaMapyRPM;
            float[] kolorCzasowWtryskow=kolorPos;
            for (int k = 0; k < n; k++) {

                wierszMapyMAPa=pozycja.get(k)[0];

                kolumnaMapyRPM=pozycja.get(k)[1];

                        int dane=mapa3D[wierszMapyMAPa][kolumnaMapyRPM];
                        // Thresholds are in tenths: a value within ±10 (1.0) is neutral, below -10
                        // negative and above 10 positive. So -15 prints -1.5 in kolorNeg and 8
                        // prints 0.8 in kolorNeutralny.
                        if(Math.abs(dane)<=10){
                            kolorCzasowWtryskow=kolorNeutralny;
                        }else if(dane<-10){
                            kolorCzasowWtryskow=kolorNeg;
                        }else if(dane>10){
                            kolorCzasowWtryskow=kolorPos;
                        }


                        // Placement matches piszCzasyWtryskow, with the row and column taken from
                        // the list entry instead of a scan.
                        float bzX=((float)wierszMapyMAPa-0)*bokY+przesuniecieX-1;
                        float bzY=((float)kolumnaMapyRPM-24)*bok+1-przesuniecieY;

                        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                        glText.begin(kolorCzasowWtryskow[0], kolorCzasowWtryskow[1], kolorCzasowWtryskow[2], kolorCzasowWtryskow[3], mVPMatrix);
                        String czas_wtrysku = String.format("%.1f", mapa3D[wierszMapyMAPa][kolumnaMapyRPM]*0.1f);
                        if(width>height)glText.draw(czas_wtrysku,(float)width*bzX/(float)2, (float)height*(bzY-przesuniecieX)/(float)2, 0);
                        else
                        {
                            if(width<=height)glText.draw(czas_wtrysku, (float) width * bzX / (float)2, (float) height * (bzY-przesuniecieX) / (float)2+height*bok/(float)2/(float)2, 0);
                        }



                        glText.end();
            }


    }

    /**
     * Writes values into a coarse 5x5 grid; each entry is {cell number from 1, value in tenths}.
     * Here bok comes from przesuniecieX and bokY from przesuniecieY, unlike the fine-map methods.
     */
    public void piszRozniceCzasowDuzeKratki(ArrayList<int[]> pozycjaPoliczona,float przesuniecieX,float przesuniecieY,float[]kolorPos,float[]kolorNeg,float[]kolorNeutralny){

        int n=pozycjaPoliczona.size();
        if(n==0){
            return;
        }
        float bok = (2 - przesuniecieX) / (float) 5;
        float bokY=(2 - przesuniecieY)/(float) 5;
            float[] kolorCzas=kolorPos;
            for (int k = 0; k < n; k++) {

                // numer kratki (od 1) rozkładany na wiersz i kolumnę siatki 5x5
                int idx=pozycjaPoliczona.get(k)[0];
                int line=(idx-1)/5;
                idx=idx-line*5;
                        int dane=pozycjaPoliczona.get(k)[1];
                        // Same ±10 colour thresholds as piszRozniceszczegolowe.
                        if(Math.abs(dane)<=10){
                            kolorCzas=kolorNeutralny;
                        }else if(dane<-10){
                            kolorCzas=kolorNeg;
                        }else if(dane>10){
                            kolorCzas=kolorPos;
                        }

                       // idx counts from 1, hence the extra -bokY: column 1 starts at
                       // przesuniecieY - 1.
                       float bzX=idx*bokY-1-bokY+przesuniecieY;
                       float bzY=line*bok-1+przesuniecieX;
                        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
                        glText.begin(kolorCzas[0], kolorCzas[1], kolorCzas[2], kolorCzas[3], mVPMatrix);
                        String czas_wtrysku = String.format("%.1f", pozycjaPoliczona.get(k)[1]*0.1f);
                        float szerokoscNapisu=0;
                    // The label width is the sum of the glyph widths of its characters, needed for
                    // centring below.
                    for(byte znak:czas_wtrysku.getBytes()){
                        char znak1=(char)znak;
                        float szerokoscZnaku=glText.getCharWidth(znak1);
                        szerokoscNapisu+=szerokoscZnaku;
                    }
                        float wysokoscNapisu=glText.getCharHeight();

                        // Adding (cell width in pixels - text width)/2 centres the label: with
                        // bokY 0.4 at width 1920 the cell is 384 px, so a 60 px label starts 162
                        // px in.
                        if(width>height)glText.draw(czas_wtrysku,(float)width*bzX/(float)2+(width*bokY/2-szerokoscNapisu)/2, (float)height*(bzY-przesuniecieY)/(float)2, 0);
                        else
                        {
                            // Portrait also centres vertically, taking two thirds of the glyph
                            // height as the text height.
                            if(width<=height)glText.draw(czas_wtrysku, (float) width * bzX / (float)2+(width*bokY/2-szerokoscNapisu)/2, (float) height * (bzY-przesuniecieY) / (float)2+( bok*height/(float)2-wysokoscNapisu/1.5f)/2, 0);
                        }

                        glText.end();
            }


    }
    /**
     * Decodes cells, picks colours, centres and draws exactly as piszRozniceCzasowDuzeKratki does,
     * for the same {cell number, value} entries.
     */
    public void piszCzasWtrDuzeKratki(ArrayList<int[]> pozycjaPoliczona,float przesuniecieX,float przesuniecieY,float[]kolorPos,float[]kolorNeg,float[]kolorNeutralny){

        int n=pozycjaPoliczona.size();
        if(n==0){
            return;
        }
        float bok = (2 - przesuniecieX) / (float) 5;
        float bokY=(2 - przesuniecieY)/(float) 5;
        float[] kolorCzas=kolorPos;
        for (int k = 0; k < n; k++) {

            // numer kratki (od 1) rozkładany na wiersz i kolumnę siatki 5x5
            int idx=pozycjaPoliczona.get(k)[0];
            int line=(idx-1)/5;

            idx=idx-line*5;

            int dane=pozycjaPoliczona.get(k)[1];
            if(Math.abs(dane)<=10){
                kolorCzas=kolorNeutralny;
            }else if(dane<-10){
                kolorCzas=kolorNeg;
            }else if(dane>10){
                kolorCzas=kolorPos;
            }

            float bzX=idx*bokY-1-bokY+przesuniecieY;
            float bzY=line*bok-1+przesuniecieX;
            Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);
            glText.begin(kolorCzas[0], kolorCzas[1], kolorCzas[2], kolorCzas[3], mVPMatrix);
            String czas_wtrysku = String.format("%.1f", pozycjaPoliczona.get(k)[1]*0.1f);
            float szerokoscNapisu=0;
            for(byte znak:czas_wtrysku.getBytes()){
                char znak1=(char)znak;
                float szerokoscZnaku=glText.getCharWidth(znak1);
                szerokoscNapisu+=szerokoscZnaku;
            }
            float wysokoscNapisu=glText.getCharHeight();

            // Landscape centres only across the cell; the portrait branch also centres vertically.
            if(width>height)glText.draw(czas_wtrysku,(float)width*bzX/(float)2+(width*bokY/2-szerokoscNapisu)/2, (float)height*(bzY-przesuniecieY)/(float)2, 0);
            else
            {
                if(width<=height)glText.draw(czas_wtrysku, (float) width * bzX / (float)2+(width*bokY/2-szerokoscNapisu)/2, (float) height * (bzY-przesuniecieY) / (float)2+( bok*height/(float)2-wysokoscNapisu/1.5f)/2, 0);
            }

            glText.end();
        }
    }





}
