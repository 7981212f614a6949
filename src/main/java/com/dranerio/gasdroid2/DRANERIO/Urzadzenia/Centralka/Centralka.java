/*
 * Dispatches frames received from the unit and sends it commands, holding the objects that handle
 * its info, settings and firmware. rozpoznajRodzajDanych reads the command code from each incoming
 * frame and hands the frame to InfoOCentralce, Nastawy or Firmware. A FLASH reply makes Firmware
 * send the next page. stanDiod stores the last requested LED state in fields that a background
 * thread re-sends every second while keep-alive is on. The bootloader and program switches stop
 * that thread.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka;

import android.content.Context;
import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.Komunikacja;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Enums.CENTRALKA_RODZAJ;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Enums.ROZKAZ;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;

public class Centralka {

    Sterownik sterownik;
    Context context;
    public Komendy komendy;
    private FunkcjeWspolne funkcjeWspolne;
    /**
     * The last LED state set by stanDiod. The keep-alive thread reads these four fields on its own
     * thread and re-sends them.
     */
    private int benzyna = 0;
    private int gaz = 0;
    private boolean check = false;
    private  int poziomGazu;
    public Nastawy nastawy;

    public InfoOCentralce infoOCentralce;
    public Firmware firmware;
    /**
     * Created unstarted in the constructor. Stopping sets it to null, so a later start builds a
     * fresh thread, because a Java Thread can run only once.
     */
    private PodtrzymywanieSwieceniaCentralki podtrzymywanieSwieceniaCentralki;
    private Komunikacja komunikacja;

    public  Centralka(Komunikacja komunikacja, Sterownik sterownik, Context context ){
        this.komunikacja=komunikacja;
        this.sterownik=sterownik;
        this.context=context;
        komendy=new Komendy(komunikacja, sterownik);
        funkcjeWspolne =new FunkcjeWspolne();
        nastawy =new Nastawy(komendy);
        infoOCentralce = new InfoOCentralce(this);
        firmware = new Firmware(this, context);
        podtrzymywanieSwieceniaCentralki =new PodtrzymywanieSwieceniaCentralki();
    }

    public void setNastawyEvents(NastawyEvents nastawyEvents){
        nastawy.setNastawyEvents(nastawyEvents);
    }

    /**
     * Expects at least two bytes, since the command code sits at index 1. An unrecognised code
     * matches no case, and the frame is dropped without being logged.
     */
    public void rozpoznajRodzajDanych(byte[] dane) {
        ROZKAZ rozkaz = rozpoznajRozkaz(dane);

        switch (rozkaz) {
            case RESET:
                Log.i("CENTRALKA RESET", funkcjeWspolne.byteToHEX(dane));
                break;
            case BOOTLOADER:
                Log.i("CENTRALKA W BOOTLADERZE", funkcjeWspolne.byteToHEX(dane));
                break;
            case FLASH:
                Log.i("FLASH", funkcjeWspolne.byteToHEX(dane));
                // Each FLASH reply acknowledges a page, and ramkaFlash then sends the next one or
                // finishes the upload. The upload therefore advances only as fast as these replies
                // arrive.
                firmware.ramkaFlash();
                break;
            case HWIFNO:
                Log.i("CENTRALKA HWINFO", funkcjeWspolne.byteToHEX(dane));
                infoOCentralce.wstawDane_infoBootloader(dane);
                break;
            case SWINFO:
                Log.i("CENTRALKA SWINFO", funkcjeWspolne.byteToHEX(dane));
                infoOCentralce.wstawDane_infoSoftware(dane);
                break;
            case KONFIGURACJA:
                Log.i("CENTRALKA KONF", funkcjeWspolne.byteToHEX(dane));
                nastawy.wstawNastawy(dane);
                break;
            // Only logged; the reported LED and button state is not stored anywhere.
            case STAN_DIOD_I_PRZYCISKU:

                Log.i("CENTRALKA", "ROZKAZ STAN DIOD I PRZYCISKU: "+ funkcjeWspolne.byteToHEX(dane));

                break;
        }
    }

    /**
     * Clearing the flag ends the run loop at its next check, up to a second later. The thread is
     * not interrupted.
     */
    public void podtrzymywanieSwieceniaCentralkiStop() {
        if (podtrzymywanieSwieceniaCentralki != null) {
            podtrzymywanieSwieceniaCentralki.podtrzymywanieSwicenia = false;
            podtrzymywanieSwieceniaCentralki = null;
        }
    }

    /**
     * Only starts a thread when none is running. An existing instance with the flag off is
     * started, and a null reference is replaced by a new started thread.
     */
    public void podtrzymywanieSwieceniaCentralkiStart() {

        if (podtrzymywanieSwieceniaCentralki != null) {
            if (!podtrzymywanieSwieceniaCentralki.podtrzymywanieSwicenia) {
                podtrzymywanieSwieceniaCentralki.podtrzymywanieSwicenia = true;
                podtrzymywanieSwieceniaCentralki.start();
            }

        } else {
            podtrzymywanieSwieceniaCentralki=new PodtrzymywanieSwieceniaCentralki();
            podtrzymywanieSwieceniaCentralki.podtrzymywanieSwicenia=true;
            podtrzymywanieSwieceniaCentralki.start();
        }

    }

    /**
     * Only byte 1 is compared. 0x81 needs the byte cast because Java bytes are signed: the stored
     * value is -127, so a plain int 0x81 (129) would never match.
     */
    private ROZKAZ rozpoznajRozkaz(byte[] danebyte) {
        if (danebyte[1] == 0x00) {
            return ROZKAZ.RESET;
        } else if (danebyte[1] == 0x01) {
            return ROZKAZ.BOOTLOADER;
        } else if (danebyte[1] == 0x02) {
            return ROZKAZ.FLASH;
        } else if (danebyte[1] == 0x05) {
            return ROZKAZ.HWIFNO;
        } else if (danebyte[1] == 0x06) {
            return ROZKAZ.SWINFO;
        } else if (danebyte[1] == 0x08) {
            return ROZKAZ.KONFIGURACJA;
        } else if (danebyte[1] == (byte)0x81) {
            return ROZKAZ.STAN_DIOD_I_PRZYCISKU;
        }
        return ROZKAZ.NIEROZPOZNANY_ROZKAZ;
    }

    public class PodtrzymywanieSwieceniaCentralki extends Thread{
        public boolean podtrzymywanieSwicenia=false;

        @Override
        public void run() {
            while (podtrzymywanieSwicenia) {
                try {


                    // A level of 0, which is the initial value before any stanDiod call, is sent
                    // as 1.
                    if(poziomGazu==0){
                        poziomGazu=1;
                    }

                    // The RGB unit gets the petrol value and colour 0. The square unit gets a
                    // fixed 1 in that place, as it does in stanDiod.
                    if(infoOCentralce.RODZAJ_CENTRALKI()== CENTRALKA_RODZAJ.CYFROWA_RGB){
                        komendy.ustawStanCentalki(poziomGazu, gaz, benzyna,0, check);
                    }

                    if(infoOCentralce.RODZAJ_CENTRALKI() == CENTRALKA_RODZAJ.CYFROWA_KWADRAT) {
                        komendy.ustawStanCentralki_kwadrat(poziomGazu, gaz, 1, check);
                    }


                    // Sets the one-second resend period. Any exception in this block, including an
                    // interrupted sleep, is ignored, and the loop goes on while the flag holds.
                    Thread.sleep(1000);


                }catch (Exception ignored){}
            }
        }
    }//podtrzymywanie swiecena

    /**
     * Stores the values for the keep-alive thread and also sends them once now. For unit types
     * other than RGB and square, the values are stored but not sent.
     */
    public void stanDiod(int poziomGazu, int gaz, int benzyna, int kolor, boolean check) {
        this.benzyna=benzyna;
        this.gaz=gaz;
        this.poziomGazu=poziomGazu;
        this.check=check;

        if(infoOCentralce.RODZAJ_CENTRALKI()== CENTRALKA_RODZAJ.CYFROWA_RGB){
            komendy.ustawStanCentalki(poziomGazu, gaz, benzyna,kolor, check);
        }else if (infoOCentralce.RODZAJ_CENTRALKI() == CENTRALKA_RODZAJ.CYFROWA_KWADRAT){
            komendy.ustawStanCentralki_kwadrat(poziomGazu, gaz, 1, check);
        }

    }

    /**
     * Keep-alive is stopped before the switch, so no LED frames reach the unit while it is in the
     * bootloader.
     */
    public void przejdzWBootloader(){
        podtrzymywanieSwieceniaCentralkiStop();
        komendy.przejdzWBootloader();
    }
    /**
     * Here the command is sent first and keep-alive is stopped after it. Firmware calls this once
     * every page has been sent.
     */
    public void przejdzWProgram(){
        komendy.przejdzWProgram();
        podtrzymywanieSwieceniaCentralkiStop();
    }
    public void flash(){
        komendy.flash();
    }

    public void flash(byte[] data){
        komendy.flash(data);
    }
    public void pobierzNastawy(){
        komendy.pobierzNastawy();
    }
    public void pobierzNastawy_1(){
        komendy.pobierzNastawy_1();
    }
    public void pobierzNastawy_2(){
        komendy.pobierzNastawy_2();
    }
    public void pobierzNastawy_3(){
        komendy.pobierzNastawy_3();
    }
    public void pobierzNastawy_4(){
        komendy.pobierzNastawy_4();
    }
    /**
     * Clears the settings and unit info so they must be fetched again. Firmware calls this after
     * an upload ends or stalls.
     */
    public void kasujPobraneDane(){
        nastawy.kasujNastawy();
        infoOCentralce.kasujInfoOCentralce();
    }
    public void pobierzInfoSoftware(){
        komendy.informacjeSoftware();
    }
    public void pobierzInfoBootloader(){
        komendy.informacjeBootloader();
    }

    /**
     * True only for 0.1.x with a release above 7. For example, 0.1.8 gives true, while 0.1.7 and
     * 0.2.0 give false.
     */
    public boolean czyFirmwareZDemoNaStart(){
        if(infoOCentralce.PROGRAM_MAJOR()==0 && infoOCentralce.PROGRAM_MINOR()==1 && infoOCentralce.PROGRAM_RELEASE()>7   ){
            return true;
        }else{
            return false;
        }
    }
    public void beepCentralki(){
    }
}
