/*
 * Keeps the entries of pidInfo.LISTA_PIDOW() in step with lists from the OBD device and with add
 * and remove requests. Supported-PID data sets each entry's supported bit and reads an ECU address
 * block. An incoming PID list marks reserved and selected entries and rebuilds the local
 * selection. dodajPid and usunPid change that selection at once, send the whole list through
 * Komendy and queue the change. potwierdzenieAktualizacjiPidu later applies the selected flag from
 * the head of that queue, and the scannerTechOBD flag picks which Komendy method carries every
 * list.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD;

import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;

import java.util.ArrayList;
import java.util.Arrays;

public class Pidy {

    /**
     * Listener callbacks: odswiezListePidow after the table's flags change, listaWybranychPelna
     * when dodajPid refuses a PID because the limit is reached.
     */
    public interface PidyEvents{

        void odswiezListePidow();
        void listaWybranychPelna();

    }

    public Pidy(PidInfo pidInfo,Komendy komendy,boolean scannerTechOBD){
        this.pidInfo=pidInfo;
        this.komendy=komendy;
        this.scannerTechOBD=scannerTechOBD;
    }

    public void setPidyEvents(PidyEvents pidyEvents) {
        this.pidyEvents = pidyEvents;
    }

    /**
     * Stays null until setPidyEvents is called; the refresh calls are wrapped in try/catch, so a
     * missing listener is ignored there, but dodajPid calls listaWybranychPelna without a guard.
     */
    private PidyEvents pidyEvents;
    private PidInfo pidInfo;
    private Komendy komendy;
    private FunkcjeWspolne funkcjeWspolne=new FunkcjeWspolne();


    /**
     * Four 4-byte ECU addresses and two nibble counts, filled by odczytajAdresyECU and only logged
     * within this class.
     */
    private byte[] AdresECU_1 = null;
    private byte[] AdresECU_2 = null;
    private byte[] AdresECU_3 = null;
    private byte[] AdresECU_4 = null;
    private byte numerECUAuto = 0;
    private byte iloscWykrytychECU = 0;

    //Lista PIDOW
    private byte[] listaPidow;
    private boolean czyWstawionaListaPidow=false;
    private boolean scannerTechOBD;
    /**
     * Clears the pending confirmations before parsing, so a full list from the device supersedes
     * any add or remove still waiting to be confirmed.
     */
    public void wstawListePidow(byte[] lista)
    {
        listaPidow=lista;
        Log.i("Lista Pidow",funkcjeWspolne.byteToHEX(lista));
        czyWstawionaListaPidow=true;
        pidyOczekujaceNaPotwierdzenie.clear();
        przypiszWybranePidy(lista);

    }

    public boolean CZY_WSTAWIONA_LISTA_PIDOW(){return czyWstawionaListaPidow;}


    //Lista PIDOW WSPIERANYC_ECU
    private byte[] listaPidowWspieranychECU;
    private byte[] adresyECU;
    private boolean czyWstawionaListaPidowWspieranychECU=false;
    /**
     * Expects a 32-byte supported bitmap followed by a 17-byte ECU block; copyOfRange zero-pads a
     * short tail, and input under 32 bytes throws.
     */
    public void wstawListePidowWspieranychECU(byte[] lista)
    {
        czyWstawionaListaPidowWspieranychECU=true;
        Log.i("Lista pidow wspieranych",funkcjeWspolne.byteToHEX(lista));
        listaPidowWspieranychECU=Arrays.copyOfRange(lista,0,32);
        adresyECU=Arrays.copyOfRange(lista,32,49);
        Log.i("Adresy ECU",funkcjeWspolne.byteToHEX(adresyECU));
        odczytajAdresyECU(adresyECU);
        przypiszWspieranePidy(listaPidowWspieranychECU);

    }
    public boolean CZY_WSTAWIONA_LISTA_PIDOW_WSPIERANYC_ECU(){return czyWstawionaListaPidowWspieranychECU;}

    /**
     * Reads only the first 20 bytes, most significant bit first: bit j of byte i sets entry
     * i*8+j+1, so entries 1 to 160 are written and the table needs at least 161 entries. Example:
     * lista[0]=0xA0 gives entry 1 the value 1, entry 2 the value 0 and entry 3 the value 1.
     */
    private void przypiszWspieranePidy(byte[] lista)
    {
        Log.i("Lista pidow wspieranych",funkcjeWspolne.byteToHEX(lista));
        for(int i=0;i<20;i++)
        {

            for(int j=0;j<8;j++) {

                // Shifting left by j moves bit 7-j into bit 7, and the mask and right shift leave
                // 0 or 1; sign extension of a negative byte only touches bits the mask drops.
                pidInfo.LISTA_PIDOW().get(i*8+j+1).setWspierany((byte) (((lista[i] << j)& 0b10000000) >> 7));

            }

        }
    }


    private void odczytajAdresyECU(byte[] daneWejsciowe)
    {
        // Example: a first byte of 0x21 gives numerECUAuto 2 and iloscWykrytychECU 1; the & 0b1111
        // removes sign-extended bits, so 0xF3 gives 15 and 3.
        numerECUAuto = (byte) ((daneWejsciowe[0]>>0x04)&0b1111);
        iloscWykrytychECU = (byte) (daneWejsciowe[0]&0b1111);
        // Bytes 1 to 16 hold four consecutive 4-byte addresses.
        AdresECU_1 = Arrays.copyOfRange(daneWejsciowe,1,5);
        AdresECU_2 = Arrays.copyOfRange(daneWejsciowe,5,9);
        AdresECU_3 = Arrays.copyOfRange(daneWejsciowe,9,13);
        AdresECU_4 = Arrays.copyOfRange(daneWejsciowe,13,17);
        Log.i("numer ecu auto",String.valueOf(numerECUAuto));
        Log.i("ilosc wykrytych ecu",String.valueOf(iloscWykrytychECU));
        Log.i("Adres ecu 1", funkcjeWspolne.byteToHEX(AdresECU_1));
        Log.i("Adres ecu 2",funkcjeWspolne.byteToHEX(AdresECU_2));
        Log.i("Adres ecu 3",funkcjeWspolne.byteToHEX(AdresECU_3));
        Log.i("Adres ecu 4",funkcjeWspolne.byteToHEX(AdresECU_4));
    }


    //wybrane pidy

    int iloscZarezerwowanych=0;

    /**
     * Local selection as raw PID bytes, without the reserved ones; dodajPid and usunPid send it
     * whole, and its size plus iloscZarezerwowanych caps additions.
     */
    private ArrayList<Byte> listaPidow_wybranych=new ArrayList<Byte>();

    /**
     * Layout: dane[0] is the reserved count, dane[1] the reserved plus selected count, then the
     * reserved bytes, then the selected ones. Example: {2,5,0x0C,0x0D,0x05,0x0F,0x11} gives
     * reserved 0x0C and 0x0D and selected 0x05, 0x0F and 0x11.
     */
    private void przypiszWybranePidy(byte[] dane)
    {

        int iloscWybranych;
        iloscZarezerwowanych=dane[0];
        iloscWybranych=dane[1]-iloscZarezerwowanych;

        byte[] listaZarezerwowanych= Arrays.copyOfRange(dane,2,dane.length);
        byte[] listaWybranych= Arrays.copyOfRange(dane,iloscZarezerwowanych+2,dane.length);

        //Wpisanie zarezerwowanych
        for(int i=0;i<iloscZarezerwowanych;i++)
        {
            // Matching starts at index 1, compares only the low byte of NUMER_PIDU and stops at
            // the first match; reserved flags are only set here, never cleared, so earlier marks
            // stay.
            for(int j=1;j<pidInfo.LISTA_PIDOW().size();j++)
            {
                if((byte)(pidInfo.LISTA_PIDOW().get(j).NUMER_PIDU()&0xFF)==(byte)(listaZarezerwowanych[i]&0xFF))
                {
                    pidInfo.LISTA_PIDOW().get(j).setZarezerwowany(true);
                    break;
                }

            }
        }

        // Wpisanie wybranych
        for(int i=0;i<pidInfo.LISTA_PIDOW().size();i++)
        {
            // Every selected flag, index 0 included, is cleared first, so entries missing from the
            // new list end up unselected.
            pidInfo.LISTA_PIDOW().get(i).setWybrany(false);
        }
        listaPidow_wybranych.clear();
        // A byte that matches no table entry is dropped and never reaches listaPidow_wybranych.
        if(iloscWybranych>0) {
            for (int i = 0; i < iloscWybranych; i++) {
                for (int j = 1; j < pidInfo.LISTA_PIDOW().size(); j++) {
                    if ((byte) (pidInfo.LISTA_PIDOW().get(j).NUMER_PIDU() & 0xFF) == (byte) (listaWybranych[i] & 0xFF)) {
                        pidInfo.LISTA_PIDOW().get(j).setWybrany(true);
                        listaPidow_wybranych.add(listaWybranych[i]);
                        Log.i("Pid", String.valueOf(i) + " " + String.valueOf(j));
                        break;
                    }

                }
            }
        }

        // The catch also absorbs the NullPointerException raised when no listener is set.
        try {
            pidyEvents.odswiezListePidow();
        }catch(Exception ignored){}


    }

    /**
     * Refuses when selected plus reserved already exceeds 9, so this method lets the combined
     * count reach 10; a PID that is already selected returns silently, with nothing sent.
     */
    public void dodajPid(Pid pid) {
        if((listaPidow_wybranych.size()+iloscZarezerwowanych)>9){
            pidyEvents.listaWybranychPelna();
            return;}
        for(byte b:listaPidow_wybranych)
        {
            if((b&0xFF)==(pid.NUMER_PIDU()&0xFF)){return;}
        }
        // The local selection changes now, while the table's selected flag waits for
        // potwierdzenieAktualizacjiPidu.
        listaPidow_wybranych.add((byte) (pid.NUMER_PIDU()&0xFF));

        byte[] lista = new byte[listaPidow_wybranych.size()];

        for(int i=0;i<listaPidow_wybranych.size();i++)
        {
            lista[i]=(byte)(listaPidow_wybranych.get(i)&0xFF);
        }
        lista[lista.length-1] = (byte) (pid.NUMER_PIDU()&0xFF);


        // Both branches send the complete selection rather than just the new PID, and queue one
        // insertion for a later confirmation.
        if(scannerTechOBD)
        {
            komendy.dodaniePidowDoListy_OBD_Modul(lista);
            pidyOczekujaceNaPotwierdzenie.add(new PidOczekujacyNaPotwierdzenie(pid,true));
        }else
        {
            komendy.dodaniePidowDoListy_OBD_Sterownik(lista);
            pidyOczekujaceNaPotwierdzenie.add(new PidOczekujacyNaPotwierdzenie(pid,true));
        }

    }

    public void usunPid(Pid pid)
    {
        boolean znaleziono=false;
        // Removes every copy of the PID, and i-- keeps the index on the element that slid into the
        // freed slot; if nothing matched, nothing is sent or queued.
        for( int i=0;i<listaPidow_wybranych.size();i++)
        {
            if((listaPidow_wybranych.get(i)&0xFF)==(pid.NUMER_PIDU()&0xFF))
            {
                listaPidow_wybranych.remove(i);
                i--;
                znaleziono=true;
            }
        }
        if(!znaleziono)return;
        // The remaining selection is sent whole, so removing the last PID sends an empty array.
        byte[] lista = new byte[listaPidow_wybranych.size()];
        for(int i=0;i<lista.length;i++)
        {
            lista[i]=(byte)(listaPidow_wybranych.get(i)&0xFF);
        }

        if(scannerTechOBD)
        {
            komendy.dodaniePidowDoListy_OBD_Modul(lista);
            pidyOczekujaceNaPotwierdzenie.add(new PidOczekujacyNaPotwierdzenie(pid,false));
        }else
        {
            komendy.dodaniePidowDoListy_OBD_Sterownik(lista);
            pidyOczekujaceNaPotwierdzenie.add(new PidOczekujacyNaPotwierdzenie(pid,false));
        }

    }

    //Oczekuje na zalicznie dodania
    private ArrayList<PidOczekujacyNaPotwierdzenie> pidyOczekujaceNaPotwierdzenie=new ArrayList<PidOczekujacyNaPotwierdzenie>();
    /**
     * Pairs a PID with the direction of a pending change: true for add, false for remove.
     */
    public class PidOczekujacyNaPotwierdzenie{
        private Pid pid;
        private boolean wstawiony;
        public PidOczekujacyNaPotwierdzenie(Pid pid,boolean wstawiony)
        {
            this.pid=pid;
            this.wstawiony=wstawiony;
        }
        public Pid pid(){return this.pid;}
        public boolean wstawiony(){return this.wstawiony;}

    }

    /**
     * Confirmations are matched to requests strictly in order: each call pops the oldest queued
     * change and applies it to every table entry from index 1 with the same low byte. With an
     * empty queue the call does nothing.
     */
    public void potwierdzenieAktualizacjiPidu()
    {

        if(pidyOczekujaceNaPotwierdzenie.size()>0)
        {
            PidOczekujacyNaPotwierdzenie aktualny = pidyOczekujaceNaPotwierdzenie.get(0);
            pidyOczekujaceNaPotwierdzenie.remove(0);

            if(aktualny.wstawiony)
            {
                for(int j=1;j<pidInfo.LISTA_PIDOW().size();j++)
                {
                    if((byte)(pidInfo.LISTA_PIDOW().get(j).NUMER_PIDU()&0xFF)==(byte)(aktualny.pid.NUMER_PIDU()&0xFF))
                    {
                        pidInfo.LISTA_PIDOW().get(j).setWybrany(true);
                    }
                }

                try {
                    // Refreshes only once the queue drains, so several changes confirmed in a row
                    // cause a single refresh.
                    if(pidyOczekujaceNaPotwierdzenie.size()==0){
                    pidyEvents.odswiezListePidow();
                    }
                }catch(Exception ignored){}
            }
            else
            {
                for(int i=1;i<pidInfo.LISTA_PIDOW().size();i++)
                {
                    if((byte)(pidInfo.LISTA_PIDOW().get(i).NUMER_PIDU()&0xFF)==(byte)(aktualny.pid.NUMER_PIDU()&0xFF))
                    {
                        pidInfo.LISTA_PIDOW().get(i).setWybrany(false);

                    }

                }
                try {
                    if(pidyOczekujaceNaPotwierdzenie.size()==0){
                        pidyEvents.odswiezListePidow();
                    }
                }catch(Exception ignored){}

            }
        }

    }
}
