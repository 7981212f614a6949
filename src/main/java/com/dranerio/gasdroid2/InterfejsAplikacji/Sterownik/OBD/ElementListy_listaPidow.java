/*
 * Holds the display data for one PID row: the Pid itself, plus its hex number, its description and
 * three flags read from it in the constructor. The adapter fills and colours the row through the
 * getters, and passes the public pid to OBD_Switch when the row's switch changes.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.OBD;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Pid;

public class ElementListy_listaPidow {

    private String numerPidu = "";
    private String nazwaPidu = "";
    public Pid pid;
    private boolean wspieranyPrzezEcu;
    private boolean wybrany;
    private boolean zarezerwowany;


    /**
     * The flags are primitive snapshots taken at construction, and the setters change only this
     * element and never write back to pid; a null pid throws NullPointerException on the first
     * call.
     */
    public ElementListy_listaPidow(Pid pid)
    {
        this.pid = pid;
        numerPidu = pid.NUMER_PIDU_HEX();
        nazwaPidu = pid.OPIS_PIDU();
        wspieranyPrzezEcu = pid.WSPIERANY();
        wybrany = pid.WYBRANY();
        zarezerwowany = pid.ZAREZERWOWANY();

    }

    /* ustawianie zmiennych */
    public void setNumerPidu(String numerPidu) { this.numerPidu = numerPidu; }
    public void setNazwaPidu(String nazwaPidu) { this.nazwaPidu = nazwaPidu; }
    public void setWspieranyPrzezEcu(boolean wspieranyPrzezEcu) {this.wspieranyPrzezEcu = wspieranyPrzezEcu;}
    public void setWybrany(boolean wybrany) { this.wybrany = wybrany;}
    public void setZarezerwowany(boolean zarezerwowany){ this.zarezerwowany = zarezerwowany; }

    /* pobieranie zmiennych */
    public String getNumerPidu() {return numerPidu;}
    public String getNazwaPidu() {return nazwaPidu;}
    public boolean getWspieranyPrzezEcu() {return wspieranyPrzezEcu;}
    public boolean getWybrany() {return wybrany;}
    public boolean getZarezerwowany() { return zarezerwowany;}

}
