/*
 * Holds one row of the work-state register as three strings: a description, the time it occurred
 * and an ordinal number. RejestrStanuPracy_AdapterListy puts each string into its own text view in
 * the row.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Bledy;

import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.RODZAJ_POZYCJI_LISTY;

/**
 * Karta rejestr stanu pracy
 * Klasa elementu listy rejestru stanu pracy
 */
public class RejestrStanuPracy_ElementListy {

    //Rodzaj pozycji listy /ENUM
    private RODZAJ_POZYCJI_LISTY rodzaj_pozycji_listy;

    private String opisRejestrStanuPracy;
    private String czasWystapienia;
    /**
     * A String rather than a number, so TextView.setText in the adapter shows it as text instead
     * of reading it as a resource id.
     */
    private String liczbaPorzadkowa;
    private int kolor;

    /**
     * All texts start empty, so every getter returns a non-null string until a setter is called
     * with null.
     */
    public RejestrStanuPracy_ElementListy(){

        this.opisRejestrStanuPracy= "";
        this.czasWystapienia = "";
        this.liczbaPorzadkowa = "";
        this.kolor = 0;
    }

    /**
     * Stores the three values as given, without any checks.
     */
    public RejestrStanuPracy_ElementListy(String opisRejestrStanuPracy,
                                          String czasWystapienia,
                                          String liczbaPorzadkowa
    ){

        this.opisRejestrStanuPracy= opisRejestrStanuPracy;
        this.czasWystapienia = czasWystapienia;
        this.liczbaPorzadkowa = liczbaPorzadkowa;
        this.kolor = 0;
    }


    public RODZAJ_POZYCJI_LISTY getRodzajPozycji(){
        return rodzaj_pozycji_listy;
    }

    public String getOpisRejestrStanuPracy() { //Metoda zwraca opis pozycji rejestru stanu pracy
        return opisRejestrStanuPracy;
    }

    public void setOpisRejestrStanuPracy(String opisRejestrStanuPracy) {
        this.opisRejestrStanuPracy = opisRejestrStanuPracy;
    }

    public String getCzasWystapienia() {
        return czasWystapienia;
    }

    public void setCzasWystapienia(String czasWystapienia) {
        this.czasWystapienia = czasWystapienia;
    }

    public String getLiczbaPorzadkowa() {
        return liczbaPorzadkowa;
    }

    public void setLiczbaPorzadkowa(String liczbaPorzadkowa) {
        this.liczbaPorzadkowa = liczbaPorzadkowa;
    }
}
