/*
 * Describes one OBD PID: its number, the byte length of its value and a text label. It also
 * carries flags for supported, selected and reserved, all of which start false.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD;

public class Pid {
    private byte nrPidu;
    private int dlugosc;
    private String opisPidu;
    private boolean wspierany;
    private boolean wybrany;
    private boolean zarezerwowany;


    public Pid(byte nrPidu, int dlugosc, String opisPidu) {
        this.nrPidu = nrPidu;
        this.dlugosc = dlugosc;
        this.opisPidu = opisPidu;
        wspierany = false;
        wybrany = false;
    }

    /**
     * Formats the number as two uppercase hex digits, so 12 becomes 0x0C. A byte of 0x80 or more
     * prints as its unsigned value.
     */
    public String NUMER_PIDU_HEX(){
        return ""+String.format("0x%02X",nrPidu);
    }
    /**
     * Only the byte value 1 marks the PID as supported; 0 and any other value clear the flag.
     */
    public void setWspierany(byte wspierany) {
        if(wspierany==1)
        this.wspierany = true;
        else
            this.wspierany = false;
    }

    public void setWybrany(boolean wybrany) {
        this.wybrany = wybrany;
    }

    public void setZarezerwowany(boolean zarezerwowany) {
        this.zarezerwowany = zarezerwowany;
    }

    public String OPIS_PIDU() {
        return opisPidu;
    }

    public byte NUMER_PIDU() {
        return nrPidu;
    }
    public int DLUGOSC_DANYCH() {
        return dlugosc;
    }
    public boolean WSPIERANY() {
        return wspierany;
    }

    public boolean WYBRANY() {
        return wybrany;
    }

    public boolean ZAREZERWOWANY() {
        return zarezerwowany;
    }
}
