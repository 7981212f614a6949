/*
 * Holds the data for one row of the error list: the error name, its counter text, a background
 * colour and the row kind. Bledy_AdapterListy reads the kind to show or hide the counter, then
 * puts the name and counter into text views and the colour onto the row background.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Bledy;

import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.RODZAJ_POZYCJI_LISTY;

/**
 *Element listy błędów: nazwa błędu, licznik błędu i kolor tła
 */
public class Bledy_ElementListy {


    private String nazwaBledu;
    /**
     * Kept as a String so that the adapter's setText call shows it as text; an int would be read
     * by TextView.setText as a string resource id.
     */
    private String licznikBledu;
    private int kolor;

    //Rodzaj pozycji listy /ENUM
    private RODZAJ_POZYCJI_LISTY rodzaj_pozycji_LISTY;

    /**
     * Name and counter start blank, and the colour is 0, which as an ARGB value is fully
     * transparent, so the row shows no background tint.
     */
    public Bledy_ElementListy(RODZAJ_POZYCJI_LISTY rodzaj_pozycji) {
        this.nazwaBledu= "";
        this.licznikBledu = "";
        this.kolor = 0;
        this.rodzaj_pozycji_LISTY =rodzaj_pozycji;
    }

    public Bledy_ElementListy(RODZAJ_POZYCJI_LISTY rodzaj_pozycji,
                              String nazwa,
                              int kolor) {
        this.licznikBledu = "";
        this.rodzaj_pozycji_LISTY =rodzaj_pozycji;
        this.nazwaBledu=nazwa;
        this.kolor=kolor;
    }

    public Bledy_ElementListy(RODZAJ_POZYCJI_LISTY rodzaj_pozycji,
                              String nazwa,
                              int kolor,
                              String licznikBledu) {
        this.rodzaj_pozycji_LISTY =rodzaj_pozycji;
        this.nazwaBledu=nazwa;
        this.licznikBledu =licznikBledu;
        this.kolor=kolor;
    }

    /**
     * The kind is fixed when the object is built, because no setter exists for it.
     */
    public RODZAJ_POZYCJI_LISTY getRodzajPozycji(){
        return rodzaj_pozycji_LISTY;
    }

    public void setNazwaPozycji(String nazwa){
        this.nazwaBledu=nazwa;
    }
    public void setLicznikBledu(String tytul){
        this.licznikBledu = tytul;
    }
    public void setKolor(int kolor){
        this.kolor=kolor;
    }


    public String getNazwaPozycji(){
        return nazwaBledu;
    }
    public String getLicznikBledu(){
        return licznikBledu;
    }

    public int getKolor() {return kolor;}



}
