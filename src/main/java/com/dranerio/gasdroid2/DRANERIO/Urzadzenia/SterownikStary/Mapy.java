/*
 * Holds the petrol and gas injection-time maps of a controller as 20 by 25 integer grids and
 * derives smoothed maps and per-region statistics from them. Raw maps arrive either as whole
 * decoded frames or one 25-value row at a time. Each arrival of petrol data, or of any single row,
 * runs usrednianieCzasow. That method filters outliers, smooths and fills the dynamic copies,
 * computes petrol-minus-gas differences, groups values into 25 large regions, averages them, then
 * raises the refresh flag and notifies the registered MapyEvents listener. Getters hand out the
 * live arrays and lists, so callers see each later rebuild.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;

import java.util.ArrayList;

/**
 * The raw maps, dynamic maps and derived lists are all shared state, and each call to
 * usrednianieCzasow rewrites them in place.
 */
public class Mapy {
    /**
     * When true, each large-region average is written to the Android log during averaging. The
     * constructor sets it to false.
     */
    boolean logSrednie;
    Komendy komendy;
    FunkcjeWspolne fw = new FunkcjeWspolne();

    /**
     * Called at the end of every usrednianieCzasow run. It may stay null, because that call is
     * wrapped in a catch-all.
     */
    private MapyEvents mapyEvents;

    public interface MapyEvents{
        void przyjscieMap();
    }

    public void setMapyEvents(MapyEvents mapyEvents) {
        this.mapyEvents = mapyEvents;
    }

    /**
     * Decodes the frame and copies wiersze by kolumny values row by row into a fresh 20x25 gas
     * map. The copy starts at decoded byte 6, so cell (i, j) comes from index i*kolumny + j + 6.
     * Unlike the petrol variant, it does not run usrednianieCzasow, so the gas data takes effect
     * on the next petrol load or row update.
     */
    public void wstawCalaMapeGazu(byte[] ramka, int wiersze, int kolumny){
        byte[] ramkaRozkodowana = fw.rozkodujRamkeDanych_staraKomunikacja(ramka);
        // Fixed at 20x25 whatever the arguments are, so wiersze above 20 or kolumny above 25
        // throws ArrayIndexOutOfBoundsException.
        mapaGazu = new int[20][25];
        for(int i=0; i<wiersze; i++){
            for(int j=0; j<kolumny; j++){
                mapaGazu[i][j] = fw.toInt(ramkaRozkodowana[i * kolumny + j + 6]);
            }
        }
        czyMapaGazuWstawiona= true;
    }

    /**
     * Same decoding and layout as the gas variant. It then rebuilds every derived structure from
     * both maps.
     */
    public void wstawCalaMapeBenzyny(byte[] ramka, int wiersze, int kolumny){
        byte[] ramkaRozkodowana = fw.rozkodujRamkeDanych_staraKomunikacja(ramka);
        mapaBenzyny = new int[20][25];
        for(int i=0; i<wiersze; i++){
            for(int j=0; j<kolumny; j++){
                mapaBenzyny[i][j] = fw.toInt(ramkaRozkodowana[i * kolumny + j + 6]);
            }
        }

        czyMapaBenzynyWstawiona=true;
        usrednianieCzasow();
    }

    public boolean CZY_WSTAWIONA_MAPA_BENZYNY(){
        return czyMapaBenzynyWstawiona;
    }

    public boolean CZY_WSTAWIONA_MAPA_GAZU(){
        return czyMapaGazuWstawiona;
    }

    /**
     * Raw maps as received. usrednianieCzasow also zeroes outliers in them. They start at 32x32,
     * but every loop only touches the 20x25 corner.
     */
    private int[][] mapaBenzyny = new int[32][32];
    private int[][] mapaGazu = new int[32][32];
    /**
     * Holds petrol-minus-gas per cell. It is written only where both dynamic maps are non-zero,
     * and other cells keep whatever value they had before.
     */
    private int[][] szczegolowaRoznicaCzasow = new int[32][32];
    private float[][] mapaMnoznika3D;
    private float[][] mapaMnoznika2D;
    /**
     * Smoothed and gap-filled copies of the raw maps, rebuilt by each usrednianieCzasow run.
     */
    private int[][] mapaBenzynyDynamiczna;
    private int[][] mapaGazuDynamiczna;

    private float[][] mapaCzasowWtryskowWzorcowa;

    /**
     * Each int[] here is a {row, column} pair within the 20x25 grid.
     */
    private ArrayList<int[]> pozycjePolWTabeliCzasowBenzyny;
    private ArrayList<int[]> pozycjePolWTabeliCzasowGazu;
    private ArrayList<int[]> pozycjePolWTabeliCzasowBenzynyBezWspGazu;
    private ArrayList<int[]> pozycjePolWTabeliCzasowGazuBezWspBenz;
    private ArrayList<int[]> pozycjeRoznicSzczegolowych;
    /**
     * Indexed by large-region number from 1 to 25, with index 0 left empty. Each entry holds all
     * values that fall in that region.
     */
    private ArrayList<int[]> rozniceCzasowWtryskowPodzieloneNaDuzeKratki;
    /**
     * Each entry is {region number, integer mean}, added only for regions holding at least two
     * values.
     */
    private ArrayList<int[]> rozniceCzasowUsrednioneDuzeKratki;
    private ArrayList<int[]> pozycjePolWspolneZBenzynaGaz;

    private ArrayList<int[]> czasyBenzynyDuzeKratki;
    private ArrayList<int[]> czasyGazuDuzeKratki;
    private ArrayList<int[]> czasyBenzynyPodzieloneNaDuzeKratki;
    private ArrayList<int[]> czasyGazuPodzieloneNaDuzeKratki;


    private int kolumna = 0;
    /**
     * Set true at the end of usrednianieCzasow. The row setters set it false before they write.
     */
    private boolean czyOdswiezycMapy = false;
    private boolean czyMapaGazuWstawiona = false;
    private boolean czyMapaBenzynyWstawiona = false;


    /**
     * mapaGazu keeps its 32x32 field initializer here, so usrednianieCzasow can read it before any
     * gas data has arrived.
     */
    public Mapy(Komendy komendy) {
        logSrednie=false;
        this.komendy = komendy;
        mapaMnoznika3D = new float[20][25];
        mapaMnoznika2D = new float[20][25];
        mapaBenzyny = new int[32][32];
        mapaBenzynyDynamiczna = new int[20][25];
        mapaGazuDynamiczna = new int[20][25];

        mapaCzasowWtryskowWzorcowa = new float[20][25];

        pozycjePolWTabeliCzasowBenzyny = new ArrayList<>();
        pozycjePolWTabeliCzasowGazu = new ArrayList<>();
        pozycjePolWTabeliCzasowBenzynyBezWspGazu = new ArrayList<>();
        pozycjePolWTabeliCzasowGazuBezWspBenz = new ArrayList<>();
        pozycjeRoznicSzczegolowych = new ArrayList<>();
        rozniceCzasowWtryskowPodzieloneNaDuzeKratki = new ArrayList<>();
        rozniceCzasowUsrednioneDuzeKratki = new ArrayList<>();
        pozycjePolWspolneZBenzynaGaz = new ArrayList<>();

        czasyBenzynyDuzeKratki = new ArrayList<>();
        czasyGazuDuzeKratki = new ArrayList<>();
        czasyBenzynyPodzieloneNaDuzeKratki = new ArrayList<>();
        czasyGazuPodzieloneNaDuzeKratki = new ArrayList<>();

    }

    /**
     * Reallocates every grid and empties most lists. It leaves the inserted flags, the refresh
     * flag, szczegolowaRoznicaCzasow and the two exclusive-position lists as they are.
     */
    public void kasujMapy() {
        mapaMnoznika3D = new float[20][25];
        mapaMnoznika2D = new float[20][25];
        mapaBenzyny = new int[32][32];
        mapaGazu = new int[32][32];
        mapaBenzynyDynamiczna = new int[20][25];
        mapaGazuDynamiczna= new int[20][25];
        mapaCzasowWtryskowWzorcowa = new float[20][25];
        pozycjePolWTabeliCzasowGazu.clear();
        pozycjePolWTabeliCzasowBenzyny.clear();
        pozycjeRoznicSzczegolowych.clear();
        rozniceCzasowUsrednioneDuzeKratki.clear();

        pozycjePolWspolneZBenzynaGaz.clear();
        czasyBenzynyDuzeKratki.clear();
        czasyGazuDuzeKratki.clear();
        czasyBenzynyPodzieloneNaDuzeKratki.clear();
        czasyGazuPodzieloneNaDuzeKratki.clear();
    }



    /**
     * Runs four passes over both maps: outlier removal, smoothing of non-zero cells, filling of
     * empty cells, then grouping and averaging by region. Each neighbour estimate reads the raw
     * maps, not the dynamic results of the same pass, so one corrected cell does not spread into
     * the next.
     */
    public void usrednianieCzasow() {
        for (int j = 0; j < 25; j++) {
            int licznikDoUsrednianiaBenzyny = 0;
            int licznikDoUsrednianiaGazu=0;
            int sumaDoUsrednianiaBenzyny =0;
            int sumaDoUsrednianiaGazu =0;
            // The reference for column j is the integer mean of the non-zero values in rows 2 to
            // 9. Zeros count as no data.
            for (int i = 2; i < 10; i++) {

                if (mapaBenzyny[i][j] != 0) {
                    sumaDoUsrednianiaBenzyny +=mapaBenzyny[i][j];
                    licznikDoUsrednianiaBenzyny++;
                }
                if (mapaGazu[i][j] != 0) {
                    sumaDoUsrednianiaGazu +=mapaGazu[i][j];
                    licznikDoUsrednianiaGazu++;
                }
            }
            if(licznikDoUsrednianiaBenzyny!=0) sumaDoUsrednianiaBenzyny /=licznikDoUsrednianiaBenzyny;
            if(licznikDoUsrednianiaGazu!=0) sumaDoUsrednianiaGazu /=licznikDoUsrednianiaGazu;

            // odrzucenie wartosci z wierszy 0-1 odbiegajacych o ponad 30% od sredniej z wierszy 2-9
            for (int i = 0; i < 2; i++) {
                // Rows 0 and 1 are filtered only when more than two reference samples exist.
                // Example: a mean of 40 gives a band from 28 to 52, so a row-0 value of 60 becomes
                // 0.
                if (licznikDoUsrednianiaBenzyny > 2) {
                    if (this.mapaBenzyny[i][j] < 0.7 * sumaDoUsrednianiaBenzyny|| this.mapaBenzyny[i][j] > 1.3 * sumaDoUsrednianiaBenzyny) {
                        this.mapaBenzyny[i][j] = 0;
                    }
                }
                if (licznikDoUsrednianiaGazu > 2) {
                    if (this.mapaGazu[i][j] < 0.7 * sumaDoUsrednianiaGazu || this.mapaGazu[i][j] > 1.3 * sumaDoUsrednianiaGazu) {
                        this.mapaGazu[i][j] = 0;
                    }
                }
            }


            for (int i = 0; i < 20; i++) {
                // In column 0 every value above 50 is zeroed in the raw map before the copy. This
                // change, like the outlier removal above, stays in the raw map that MAPA_BENZYNY
                // and MAPA_GAZU return.
                if(j==0) {
                    if (mapaBenzyny[i][j] > 50) mapaBenzyny[i][j] = 0;
                    if (mapaGazu[i][j] > 50) mapaGazu[i][j] = 0;
                }
                this.mapaBenzynyDynamiczna[i][j] = this.mapaBenzyny[i][j];
                this.mapaGazuDynamiczna[i][j] = this.mapaGazu[i][j];
            }
        }

        // Smoothing pass. A non-zero cell is compared with the mean of its vertical neighbours and
        // the mean of its horizontal neighbours. Each pair counts only when both of its cells are
        // non-zero and not on the border.
        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < 25; j++) {
                if (this.mapaBenzynyDynamiczna[i][j] != 0) {
                    int gora=0, dol=0, lewo=0, prawo=0;
                    if(i > 0 && i < 19){
                        if(this.mapaBenzyny[i-1][j]!=0 && this.mapaBenzyny[i+1][j]!=0) {
                            gora = this.mapaBenzyny[i - 1][j];
                            dol = this.mapaBenzyny[i + 1][j];
                            gora = (gora + dol)/2;
                        }
                    }
                    if(j > 0 && j < 24){
                        if(this.mapaBenzyny[i][j-1]!=0 && this.mapaBenzyny[i][j+1]!=0) {
                            lewo = this.mapaBenzyny[i][j - 1];
                            prawo = this.mapaBenzyny[i][j + 1];
                            lewo = (lewo + prawo)/2;
                        }
                    }
                    int suma =0;
                    // With both estimates present they are averaged. With one present, the sum
                    // equals that estimate, because the missing one is 0.
                    if(gora!=0 && lewo!=0) suma = (gora+lewo)/2;
                    else suma = gora+lewo;
                    // Example: raw 30, neighbours above and below 40 and 44 give 42, left and
                    // right 38 and 42 give 40, so suma is 41. Since 41 differs from 30 by 11,
                    // which is more than 5, the dynamic cell becomes 41.
                    if(suma != 0 && Math.abs(suma - mapaBenzyny[i][j]) > 5) this.mapaBenzynyDynamiczna[i][j]=suma;
                }
                if(this.mapaGazuDynamiczna[i][j] != 0){
                    int gora=0, dol=0, lewo=0, prawo=0;
                    if(i > 0 && i < 19){
                        if(this.mapaGazu[i-1][j]!=0 && this.mapaGazu[i+1][j]!=0) {
                            gora = this.mapaGazu[i - 1][j];
                            dol = this.mapaGazu[i + 1][j];
                            gora = (gora + dol)/2;
                        }
                    }
                    if(j > 0 && j < 24){
                        if(this.mapaGazu[i][j-1]!=0 && this.mapaGazu[i][j+1]!=0) {
                            lewo = this.mapaGazu[i][j - 1];
                            prawo = this.mapaGazu[i][j + 1];
                            lewo = (lewo + prawo)/2;
                        }
                    }
                    int suma =0;
                    if(gora!=0 && lewo!=0) suma = (gora+lewo)/2;
                    else suma = gora+lewo;
                    if(suma != 0 && Math.abs(suma - mapaGazu[i][j]) > 5) this.mapaGazuDynamiczna[i][j]=suma;
                }
            }
        }
        // Fill pass. A cell still 0 in the dynamic map gets the same neighbour estimate from the
        // raw map, without the 5-unit threshold. It stays 0 when no neighbour pair qualifies.
        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < 25; j++) {
                if(this.mapaBenzynyDynamiczna[i][j] == 0){
                    int gora=0, dol=0, lewo=0, prawo=0;
                    if(i > 0 && i < 19){
                        if(this.mapaBenzyny[i-1][j]!=0 && this.mapaBenzynyDynamiczna[i+1][j]!=0) {
                            gora = this.mapaBenzyny[i - 1][j];
                            dol = this.mapaBenzyny[i + 1][j];
                            gora = (gora + dol)/2;
                        }
                    }
                    if(j > 0 && j < 24){
                        if(this.mapaBenzyny[i][j-1]!=0 && this.mapaBenzyny[i][j+1]!=0) {
                            lewo = this.mapaBenzyny[i][j - 1];
                            prawo = this.mapaBenzyny[i][j + 1];
                            lewo = (lewo + prawo)/2;
                        }
                    }

                    int suma =0;
                    if(gora!=0 && lewo!=0) suma = (gora+lewo)/2;
                    else suma = gora+lewo;
                    this.mapaBenzynyDynamiczna[i][j]=suma;
                }
                 if(this.mapaGazuDynamiczna[i][j] == 0){
                     int gora=0, dol=0, lewo=0, prawo=0;
                     if(i > 0 && i < 19){
                         if(this.mapaGazu[i-1][j]!=0 && this.mapaGazu[i+1][j]!=0) {
                             gora = this.mapaGazu[i - 1][j];
                             dol = this.mapaGazu[i + 1][j];
                             gora = (gora + dol)/2;
                         }
                     }
                     if(j > 0 && j < 24){
                         if(this.mapaGazu[i][j-1]!=0 && this.mapaGazu[i][j+1]!=0) {
                             lewo = this.mapaGazu[i][j - 1];
                             prawo = this.mapaGazu[i][j + 1];
                             lewo = (lewo + prawo)/2;
                         }
                     }

                     int suma =0;
                     if(gora!=0 && lewo!=0) suma = (gora+lewo)/2;
                     else suma = gora+lewo;
                     this.mapaGazuDynamiczna[i][j]=suma;
                 }
            }
        }


        // Creates 26 empty buckets so that get(kratka) works for every region number from 1 to 25.
        rozniceCzasowWtryskowPodzieloneNaDuzeKratki.clear();
        czasyBenzynyPodzieloneNaDuzeKratki.clear();
        czasyGazuPodzieloneNaDuzeKratki.clear();
        for(int i=0; i<=25; i++){
            rozniceCzasowWtryskowPodzieloneNaDuzeKratki.add(new int[0]);
            czasyBenzynyPodzieloneNaDuzeKratki.add(new int[0]);
            czasyGazuPodzieloneNaDuzeKratki.add(new int[0]);

        }

        pozycjeRoznicSzczegolowych.clear();
        pozycjePolWTabeliCzasowBenzynyBezWspGazu.clear();
        pozycjePolWTabeliCzasowGazuBezWspBenz.clear();
        for(int i=0; i<20; i++){
            for(int j=0; j<25; j++) {
                int benzyna = this.mapaBenzynyDynamiczna[i][j];
                int gaz = this.mapaGazuDynamiczna[i][j];
                if(benzyna!=0 && gaz != 0) {
                    szczegolowaRoznicaCzasow[i][j] = benzyna - gaz;
                    int[] poz = {i,j};
                    pozycjeRoznicSzczegolowych.add(poz);

                    // numer duzej kratki (1..25): 4 wiersze x 5 kolumn na kratke
                    int kratka = (i / 4) + 1;
                    // Rows are split into blocks of 4 and columns into blocks of 5. The region
                    // number is 5*(j/5) + i/4 + 1. Example: i=9, j=12 gives kratka 3 first, then
                    // 3*5 - (5-3) = 13.
                    kratka = ((j / 5) + 1)*5 -(5-kratka);
                    int[] zmienna = rozniceCzasowWtryskowPodzieloneNaDuzeKratki.get(kratka);
                    // Each append copies the bucket into an array one element longer, because the
                    // buckets are plain int arrays.
                    int[] zmienna2 = new int[zmienna.length + 1];
                    for (int p = 0; p < zmienna.length; p++) {
                        zmienna2[p] = zmienna[p];
                    }
                    zmienna2[zmienna2.length - 1] = szczegolowaRoznicaCzasow[i][j];
                    rozniceCzasowWtryskowPodzieloneNaDuzeKratki.set(kratka, zmienna2);
                }
                // These two lists hold the cells where only one of the two dynamic maps has a
                // value.
                if(benzyna!=0 && gaz == 0) {
                    int[] poz = {i,j};
                    pozycjePolWTabeliCzasowBenzynyBezWspGazu.add(poz);
                }
                if(benzyna==0 && gaz != 0) {
                    int[] poz = {i,j};
                    pozycjePolWTabeliCzasowGazuBezWspBenz.add(poz);
                }

                //Pochodza z mapy
                if(benzyna!=0) {
                    int kratka = (i / 4) + 1;
                    kratka = ((j / 5) + 1)*5 -(5-kratka);
                    int[] zmienna = czasyBenzynyPodzieloneNaDuzeKratki.get(kratka);
                    int[] zmienna2 = new int[zmienna.length + 1];
                    for (int p = 0; p < zmienna.length; p++) {
                        zmienna2[p] = zmienna[p];
                    }
                    zmienna2[zmienna2.length - 1] = benzyna;
                    czasyBenzynyPodzieloneNaDuzeKratki.set(kratka, zmienna2);

                }
                if(gaz!=0) {
                    int kratka = (i / 4) + 1;
                    kratka = ((j / 5) + 1)*5 -(5-kratka);

                    int[] zmienna = czasyGazuPodzieloneNaDuzeKratki.get(kratka);
                    int[] zmienna2 = new int[zmienna.length + 1];
                    for (int p = 0; p < zmienna.length; p++) {
                        zmienna2[p] = zmienna[p];
                    }
                    zmienna2[zmienna2.length - 1] = gaz;
                    czasyGazuPodzieloneNaDuzeKratki.set(kratka, zmienna2);
                }

            }
        }



        rozniceCzasowUsrednioneDuzeKratki.clear();
        for (int i = 0; i < rozniceCzasowWtryskowPodzieloneNaDuzeKratki.size(); i++) {
            int[] zmDlaUsredniania = rozniceCzasowWtryskowPodzieloneNaDuzeKratki.get(i);
            // Regions with zero or one value are left out, so the result lists can have gaps in
            // region numbers.
            if (zmDlaUsredniania.length > 1) {
                int sumaWartosci = 0;
                for (int j = 0; j < zmDlaUsredniania.length; j++) {
                    sumaWartosci += zmDlaUsredniania[j];
                }
                // Integer division truncates toward zero. Example: differences 3, 4 and 6 sum to
                // 13, so the mean is 4 and region 13 records {13, 4}.
                sumaWartosci /= zmDlaUsredniania.length;
                int[] zmienna2 = new int[2];
                zmienna2[0] = i;
                zmienna2[1] = sumaWartosci;
                rozniceCzasowUsrednioneDuzeKratki.add(zmienna2);
                if(logSrednie)Log.i("Kratka duza", "Numer kratki: " + String.valueOf(i) + " Srednia: " + String.valueOf(sumaWartosci));
            }
        }

        czasyBenzynyDuzeKratki.clear();
        for (int i = 0; i < czasyBenzynyPodzieloneNaDuzeKratki.size(); i++) {
            int[] zmDlaUsredniania = czasyBenzynyPodzieloneNaDuzeKratki.get(i);
            if (zmDlaUsredniania.length > 1) {
                int sumaWartosci = 0;
                for (int j = 0; j < zmDlaUsredniania.length; j++) {
                    sumaWartosci += zmDlaUsredniania[j];
                }
                sumaWartosci /= zmDlaUsredniania.length;
                int[] zmienna2 = new int[2];
                zmienna2[0] = i;
                zmienna2[1] = sumaWartosci;
                czasyBenzynyDuzeKratki.add(zmienna2);
                if(logSrednie)Log.i("Kratka duza", "Numer kratki: " + String.valueOf(i) + " Srednia: " + String.valueOf(sumaWartosci));
            }
        }

        czasyGazuDuzeKratki.clear();
        for (int i = 0; i < czasyGazuPodzieloneNaDuzeKratki.size(); i++) {
            int[] zmDlaUsredniania = czasyGazuPodzieloneNaDuzeKratki.get(i);
            if (zmDlaUsredniania.length > 1) {
                int sumaWartosci = 0;
                for (int j = 0; j < zmDlaUsredniania.length; j++) {
                    sumaWartosci += zmDlaUsredniania[j];
                }
                sumaWartosci /= zmDlaUsredniania.length;
                int[] zmienna2 = new int[2];
                zmienna2[0] = i;
                zmienna2[1] = sumaWartosci;
                czasyGazuDuzeKratki.add(zmienna2);
                if(logSrednie)Log.i("Kratka duza", "Numer kratki: " + String.valueOf(i) + " Srednia: " + String.valueOf(sumaWartosci));
            }
        }



        // Only values greater than zero count here, so a negative dynamic value would show up in
        // the region buckets but not in these lists.
        pozycjePolWTabeliCzasowBenzyny.clear();
        pozycjePolWTabeliCzasowGazu.clear();
        for (int i=0; i<20; i++){
            for(int j=0; j<25; j++) {
                if(this.mapaBenzynyDynamiczna[i][j] > 0) {
                    int [] zmienna= {i,j};
                    pozycjePolWTabeliCzasowBenzyny.add(zmienna);
                }
                if(this.mapaGazuDynamiczna[i][j] > 0){
                    int [] zmienna= {i,j};
                    pozycjePolWTabeliCzasowGazu.add(zmienna);
                }
            }
        }
        for(int i=0; i<pozycjePolWTabeliCzasowBenzyny.size(); i++){
            for(int j=0; j<pozycjePolWTabeliCzasowGazu.size(); j++){
             }
        }
        czyOdswiezycMapy = true;

        // A missing listener causes a NullPointerException, which this catch-all swallows together
        // with any exception the listener throws. The map state is already complete before this
        // call.
        try {
            mapyEvents.przyjscieMap();
        }catch (Exception e){}
    }



    /**
     * Sends the erase command through komendy, then zeroes the 20x25 area of both petrol grids.
     * Differences, region lists and exclusive lists keep their contents until the next
     * usrednianieCzasow.
     */
    public void kasujMapeCzasowBenzyny(){
        komendy.kasujMapeCzasowWtryskowBenzyny();
        for(int i=0; i<20; i++){
            for(int j=0; j<25; j++){
                mapaBenzynyDynamiczna[i][j] = 0;
                mapaBenzyny[i][j] =0;
            }
        }
        pozycjePolWTabeliCzasowBenzyny.clear();
    }
    /**
     * Gas counterpart of kasujMapeCzasowBenzyny, with the same scope of reset.
     */
    public void kasujMapeCzasowGazu(){
        komendy.kasujMapeCzasowWtryskowGazu();
        for(int i=0; i<20; i++){
            for(int j=0; j<25; j++){
                mapaGazuDynamiczna[i][j] = 0;
                mapaGazu[i][j] =0;
            }
        }
        pozycjePolWTabeliCzasowGazu.clear();
    }


    /**
     * kolumna is used as the first, row index, so it must be between 0 and 19. fragment needs at
     * least 25 entries. The row goes into both the raw and the dynamic map before the full
     * rebuild.
     */
    public void wstawFragmentMapyBenzynowej(int[] fragment, int kolumna) {
        czyOdswiezycMapy=false;
        this.kolumna =kolumna;
        for (int i = 0; i < 25; i++) {
            mapaBenzynyDynamiczna[kolumna][i] = fragment[i];
            mapaBenzyny[kolumna][i] = fragment[i];
        }
        usrednianieCzasow();
    }

    /**
     * Same contract as the petrol row setter, applied to the gas grids.
     */
    public void wstawFragmentMapyGazowej(int[] fragment, int kolumna) {
        czyOdswiezycMapy = false;
        this.kolumna = kolumna;
        for(int i=0; i<25; i++){
            mapaGazuDynamiczna[kolumna][i] = fragment[i];
            mapaGazu[kolumna][i] = fragment[i];
        }

        usrednianieCzasow();

    }

    /**
     * Returns the live list, which the next rebuild clears and refills in place.
     */
    public ArrayList<int[]> POZYCJE_POL_W_TABELI_BENZYNY() {
        return pozycjePolWTabeliCzasowBenzyny;
    }

    public boolean CZY_ODSWIEZAC_MAPY(){
        return czyOdswiezycMapy;
    }

    public ArrayList<int[]> POZYCJE_POL_W_TABELI_GAZU(){
        return pozycjePolWTabeliCzasowGazu;
    }

    public ArrayList<int[]> POZYCJE_ROZNIC_SZCZEGOLOWYCH(){return pozycjeRoznicSzczegolowych;}


    public ArrayList<int[]> POZ_I_SREDNIE_ROZNIC_WTR_DUZE_KRATKI(){return rozniceCzasowUsrednioneDuzeKratki;}

    /**
     * Returns the raw array itself, including the cells zeroed by outlier filtering. Writes by the
     * caller change the source of the next rebuild.
     */
    public int[][] MAPA_BENZYNY(){
        return mapaBenzyny;
    }
    public int[][] MAPA_GAZU(){
        return mapaGazu;
    }

    public int[][] SZCZEGOLOWA_ROZNICA_CZASOW(){return szczegolowaRoznicaCzasow;}

    /**
     * Returns the smoothed and filled map that usrednianieCzasow rebuilds in place.
     */
    public int[][] MAPA_CZASOW_WTR_NA_BENZYNIE(){
        return mapaBenzynyDynamiczna;
    }

    public int[][] MAPA_CZASOW_WTR_NA_GAZIE(){
        return mapaGazuDynamiczna;
    }


    public ArrayList<int[]> POZYCJE_POL_BENZYNY_BEZ_WSP_GAZU() {return pozycjePolWTabeliCzasowBenzynyBezWspGazu;}

    public ArrayList<int[]> POZYCJE_POL_GAZU_BEZ_WSP_BENZ() {return pozycjePolWTabeliCzasowGazuBezWspBenz;}

    /**
     * Entries are {region number, mean petrol time} for regions holding at least two non-zero
     * values.
     */
    public ArrayList<int[]> SREDNIE_CZASY_BENZYNY_DUZE_KRATKI(){return czasyBenzynyDuzeKratki;}

    public ArrayList<int[]> SREDNIE_CZASY_GAZU_DUZE_KRATKI(){return czasyGazuDuzeKratki;}


}
