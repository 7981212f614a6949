/*
 * Holds one settings row: a row kind and a settings entry fixed at construction, plus display name
 * and value text that can be changed through setters. AdapterListy reads the kind to choose which
 * buttons to show and the two texts to fill the row.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.ListaUstawien;

import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.RODZAJ_POZYCJI_LISTY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_NASTAW;

// MODEL DO LIST: nastawy

public class ElementListy
{
    /**
     * Starts as an empty string, so an unset name or value shows as blank text rather than null.
     */
    private String nazwaPozycji="";
    private String wartoscPozycji="";

    /**
     * Set only by the constructor, because no setter exists for either field.
     */
    private RODZAJ_POZYCJI_LISTY rodzaj_pozycji_LISTY;
    private RODZAJE_NASTAW pozycja_menu_ustawien;

    public ElementListy( RODZAJ_POZYCJI_LISTY rodzaj_pozycji_LISTY,
                         RODZAJE_NASTAW pozycja_menu_ustawien)
    {
        this.rodzaj_pozycji_LISTY=rodzaj_pozycji_LISTY;
        this.pozycja_menu_ustawien=pozycja_menu_ustawien;
    }

    public RODZAJ_POZYCJI_LISTY getRodzajPozycji()
    {
        return this.rodzaj_pozycji_LISTY;
    }

    public RODZAJE_NASTAW getPozycjaMenuUstawien()
    {
        return this.pozycja_menu_ustawien;
    }

    public void setNazwaPozycji(String nazwa)
    {
        this.nazwaPozycji=nazwa;
    }

    public void setWartoscPozycji(String wartosc)
    {
        this.wartoscPozycji=wartosc;
    }

    public String getNazwaPozycji()
    {
        return this.nazwaPozycji;
    }

    public String getWartoscPozycji()
    {
        return this.wartoscPozycji;
    }

}
