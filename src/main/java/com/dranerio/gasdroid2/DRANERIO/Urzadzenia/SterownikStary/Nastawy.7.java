package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;

/**
 * To jest obsługa nastaw sterownika. Tutaj ustawiamy i odczytujemy nastawy
 */

public class Nastawy {

    private Komendy komendy; //to wysylanie komend do sterownika

    private FunkcjeWspolne fw = new FunkcjeWspolne();

    private int nowaWartosc = 0;
    private int pozycjaNastawy; //do ustawiania w jakiej pozycji będzie nastawa

    public byte nastawyBezNagl[];




    public class NastawaWyboru{
        InformacjaONastawie informacjaONastawie;

        //To zwraca treść listy wyboru
        public String[] LISTA_WYBORU(){
            return new String[]{"ds","ds"} ;
        }

        //To zwraca stałą wartość w postaci bajtu
        public byte AKTUALNA_WARTOSC_BAJTOWO(){
            return 0x22;
        }

        public byte WARTOSC_MIN(){
            return informacjaONastawie.WARTOSC_MINIMALNA();
        }

        public byte WARTOSC_MAX(){
            return informacjaONastawie.WARTOSC_MAKSYMALNA();
        }

        public byte WARTOSC_DOMYSLNA(){
            return informacjaONastawie.WARTOSC_DOMYSLNA();
        }

    }


    public class NastawaLiczbowa{//w momencie wywołania konstruktora rozpoczyna się translacja z bajtu z nastawą na coś bardziej
    // użytecznego.
        private InformacjaONastawie informacjaONastawie;

        private int aktualnaWartoscInt; //Trzymacz pośredni do aktualnej wartości w formacie int
        /**
         * Multiply by this to get the displayed value; setters divide by it, so it must not be
         * zero.
         */
        private float sposobLiczenia;   //mnożnik do liczenia. ma byc ustawione na 0.1(do liczenia) a nie 10(przeliczenia)
        private int roznica = 0; //do przesunięcia skali
        private int ktoreLiczenie = 1;


        //konstruktor z domyślnym rodzajem liczenia
        public NastawaLiczbowa(byte POZYCJA_NASTAWY,float sposobLiczenia,int przesuniecie,InformacjaONastawie informacjaONastawie){
            this.informacjaONastawie = informacjaONastawie;
            // The raw value is kept unscaled; scaling happens only when the converted value is
            // read.
            this.aktualnaWartoscInt = fw.toInt(POZYCJA_NASTAWY);
            this.sposobLiczenia = sposobLiczenia;
            this.roznica = przesuniecie;
        }
        //tu trzeba przekazać JAKI RODZAJ LICZENIA BEDZIE TO OBSLUGIWAŁ W FUNKCJI
        //AKTUALNA WARTOŚĆ PRZELICZONA
        public NastawaLiczbowa(byte POZYCJA_NASTAWY,float sposobLiczenia,int przesuniecie,InformacjaONastawie informacjaONastawie,final int KTORE_LICZENIE){
            this.informacjaONastawie = informacjaONastawie;
            this.aktualnaWartoscInt = fw.toInt(POZYCJA_NASTAWY);
            this.sposobLiczenia = sposobLiczenia;
            this.roznica = przesuniecie;
            this.ktoreLiczenie = KTORE_LICZENIE;
        }

        //ta funkcja wymyslawnie liczy wartosc na podstawie skali i parametru wlasnego, Również bierze pod uwagę rożnice
        public  float AKTUALNA_WARTOSC_PRZELICZONA(){
            // Mode 1 scales then shifts, mode 2 shifts then scales, mode 3 is mode 1 divided by
            // 10000. Example: raw 50, factor 0.1, shift 20 gives 25, 7 and 0.0025. Any other mode
            // falls back to mode 1.
            if(this.ktoreLiczenie==1)
                return (float)(1.0*aktualnaWartoscInt*sposobLiczenia) + roznica;
            else if(this.ktoreLiczenie==2)
                return (float)(1.0*(aktualnaWartoscInt+roznica)*sposobLiczenia);
            else if(this.ktoreLiczenie==3)
                return (float)((float)(1.0*aktualnaWartoscInt*sposobLiczenia) + roznica)/10000;
            else
                //na wszelki wypadek
                return (float)(1.0*aktualnaWartoscInt*sposobLiczenia) + roznica;

        }

        public int AKTUALNA_WARTOSC_NIEPRZELICZONA(){return this.aktualnaWartoscInt;}


        public byte WARTOSC_MINIMALNA(){
            return informacjaONastawie.WARTOSC_MINIMALNA();
        }

        public byte WARTOSC_MAKSYMALNA(){
            return informacjaONastawie.WARTOSC_MAKSYMALNA();
        }

        public byte WARTOSC_DOMYSLNA(){
            return informacjaONastawie.WARTOSC_DOMYSLNA();
        }




        public void ZMNIEJSZ_O_JEDEN_KROK(){


                // The byte limit is masked to 0..255 so limits above 127 compare as unsigned
                // against the unsigned raw value.
                if((0x0FF & WARTOSC_MINIMALNA())<aktualnaWartoscInt){

                    aktualnaWartoscInt--;
                    nowaWartosc = aktualnaWartoscInt;
                    pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                    // komendy is never assigned in this class, so it must be set before any step,
                    // default or new-value call.
                    komendy.ustawNowaWartoscNastawy(informacjaONastawie.pozycjaNastawy,(byte)aktualnaWartoscInt);
                }
        }

        public void ZWIEKSZ_O_JEDEN_KROK(){
            // Raises by one raw step only while below the unsigned maximum, so the value never
            // passes the limit.
            if((0x0FF & WARTOSC_MAKSYMALNA())>aktualnaWartoscInt){
                aktualnaWartoscInt++;
                nowaWartosc = aktualnaWartoscInt;
                pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                komendy.ustawNowaWartoscNastawy(informacjaONastawie.pozycjaNastawy,(byte)aktualnaWartoscInt);
            }
        }

        public void USTAW_DOMYSLNA(){
            // The default byte is not masked here, so defaults above 127 become negative ints,
            // unlike the value read in the constructor.
            aktualnaWartoscInt = WARTOSC_DOMYSLNA();
            nowaWartosc = aktualnaWartoscInt;
            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
            komendy.ustawNowaWartoscNastawy(informacjaONastawie.pozycjaNastawy,(byte)aktualnaWartoscInt);
        }

        /// Funkcja do ustawiania nowej wartości nastawy
        public void USTAW_NOWA_WARTOSC(float wartosc){
            // The float is cast to byte, so results above 127 wrap to negative ints held in
            // aktualnaWartoscInt; only the low eight bits reach the device. Example: 20.0 with
            // sposobLiczenia 0.1 gives 200, stored as -56, sent as 0xC8.
            aktualnaWartoscInt = (byte)(wartosc/sposobLiczenia);
            komendy.ustawNowaWartoscNastawy(informacjaONastawie.pozycjaNastawy,(byte)aktualnaWartoscInt);
        }

        public void USTAW_NOWA_WARTOSC(int wartosc){
            aktualnaWartoscInt = (byte)(wartosc/sposobLiczenia);
            komendy.ustawNowaWartoscNastawy(informacjaONastawie.pozycjaNastawy,(byte)aktualnaWartoscInt);
        }


        public void USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(int wartosc){
            // The cast binds before the mask, so this keeps the low eight bits as 0..255; 300
            // becomes 44.
            aktualnaWartoscInt = (byte)wartosc & 0x0ff;
            komendy.ustawNowaWartoscNastawy(informacjaONastawie.pozycjaNastawy,(byte)aktualnaWartoscInt);
        }

        //Nie wysyla informacji o nowej wartości do sterownika, ani nie zapamietuje w sterowniku
        public void USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(int wartosc){
            // Stores the int unmasked while the array gets only its low byte; nothing is sent to
            // the controller.
            aktualnaWartoscInt = wartosc;
            nastawyBezNagl[informacjaONastawie.pozycjaNastawy]=(byte)(wartosc & 0x0ff);
        }
    }





}
