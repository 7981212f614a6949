/*
 * Picks firmware images, bundled as raw resources, that fit the connected unit and uploads one of
 * them page by page. dopasujPlikiFirmware lists candidate resources by name and reads a header
 * from each. It keeps those whose type, processor and LAMINAT_WERSJA match the bootloader info,
 * with the highest build first. wgrywanieFirmware checks an image against the MD5 digest in its
 * last 16 bytes, splits the payload into bootloader-sized pages and sends the flash command. Each
 * FLASH reply routed through Centralka calls ramkaFlash, and a monitor thread raises an error if
 * the page index stops advancing.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka;

import android.content.Context;
import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Enums.CENTRALKA_RODZAJ;
import com.dranerio.gasdroid2.R;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class Firmware {

    Centralka centralka;
    Context context;
    /**
     * The payload split into bootloader pages by wgrywanieFirmware. ramkaFlash sends these pages
     * in order, using postep as the index.
     */
    byte[][] firmwareWlasciwyPodzielony;
    FunkcjeWspolne fw = new FunkcjeWspolne();
    ArrayList<String> listaPlikowFirmware = new ArrayList<>();
    ArrayList <SzczegolyPasujacegoPlikuFirmware> dopasowaneWersjeFirmware  =  new ArrayList<>();
    public interface FirmwareInterface {
        void postepAktualizacjiFirmware(int i);

        void wgrywanieZakonczone();

        void bladWgrywania();
    }

    /**
     * Must be set before an upload, because ramkaFlash and the monitor call it directly.
     */
    FirmwareInterface firmwareInterface =null;
    /**
     * Index of the next page to send. The monitor compares this value over time to detect a
     * stalled upload.
     */
    int postep =0;

    MonitorWgrywaniaFirmware monitorWgrywaniaFirmware;
    boolean czyUpdateFirmwareWTrakcie=false;

    public void setFirmwareInterface(FirmwareInterface firmwareInterface) {
        this.firmwareInterface = firmwareInterface;
    }
    public Firmware(Centralka centralka, Context context) {
        this.centralka=centralka;
        this.context=context;
    }

    /**
     * Must run after the bootloader info has arrived, since matching reads its fields. Both the
     * name list and the match list are rebuilt from scratch on each call.
     */
    public void dopasujPlikiFirmware(){
        getRawFiles();
        dopasowaneWersjeFirmware.clear();

        Log.i("ILOSC STRON", String.valueOf(centralka.infoOCentralce.BOOTLOADER_ILOSC_STRON()));
        Log.i("DLUGOSC STRONY", String.valueOf(centralka.infoOCentralce.BOOTLOADER_WIELKOSC_STRONY()));
        Log.i("PROGRAM STATUS", String.valueOf(centralka.infoOCentralce.BOOTLOADER_PROGRAM_TYP()));

        for (int i=0;i<WSZYSTKIE_NAZWY_PLIKOW().size();i++){

            String nazwaPliku=(String) WSZYSTKIE_NAZWY_PLIKOW().get(i);
            int resourceId = getResourceId(nazwaPliku, "raw", context.getPackageName());
            // If the resource cannot be opened or read, this buffer stays all zeros and is still
            // parsed and compared.
            byte[] FirmwareInfo = new byte[60];
            try {
                InputStream inputStream = context.getResources().openRawResource(resourceId);

                FirmwareInfo = new byte[60];
                inputStream.read(FirmwareInfo, 0, 60);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

            // Bytes 16 to 19 identify the hardware, and bytes 20 to 26 hold the program type,
            // build date and version. Only the first 43 of the 60 bytes read are kept.
            byte[] FirmwareData = Arrays.copyOfRange(FirmwareInfo, 0, 43);


            byte urzadzenie_typ = FirmwareData[16];
            byte urzadzenie_procesor = FirmwareData[17];
            byte laminat_typ = FirmwareData[18];
            byte laminat_wersja = FirmwareData[19];


            byte programTyp = FirmwareData[20];
            byte programRok = FirmwareData[21];
            byte programMiesiac = FirmwareData[22];
            byte programDzien = FirmwareData[23];
            byte program_MAJOR = FirmwareData[24];
            byte program_MINOR = FirmwareData[25];
            byte program_RELEASE = FirmwareData[26];


            SzczegolyPasujacegoPlikuFirmware szczegolyPasujacegoPlikuFirmware
                    = new SzczegolyPasujacegoPlikuFirmware(urzadzenie_typ, urzadzenie_procesor, laminat_typ,
                    laminat_wersja, programTyp, programRok, programMiesiac, programDzien, program_MAJOR, program_MINOR,
                    program_RELEASE, nazwaPliku);


            centralka.infoOCentralce.BOOTLOADER_LAMINAT_TYP();
            centralka.infoOCentralce.BOOTLOADER_URZADZENIE_TYP();
            centralka.infoOCentralce.BOOTLOADER_URZADZENIE_PROCESOR();
            centralka.infoOCentralce.BOOTLOADER_LAMINAT_WERSJA();



            // Matches on three fields only. LAMINAT_TYP is parsed but not compared.
            if((szczegolyPasujacegoPlikuFirmware.URZADZENIE_TYP()== centralka.infoOCentralce.BOOTLOADER_URZADZENIE_TYP())){
                if((szczegolyPasujacegoPlikuFirmware.UZRADZENIE_PROCESOR()== centralka.infoOCentralce.BOOTLOADER_URZADZENIE_PROCESOR())){
                    if(szczegolyPasujacegoPlikuFirmware.LAMINAT_WERSJA()== centralka.infoOCentralce.BOOTLOADER_LAMINAT_WERSJA() ){
                        dopasowaneWersjeFirmware.add(szczegolyPasujacegoPlikuFirmware);
                        Log.i("DODANY FIRMWARE", szczegolyPasujacegoPlikuFirmware.CALA_NAZWA_PLIKU());
                    }
                }
            }

        }

        // Sorts by KOMPILACJA in descending order, since o2 is compared to o1, so index 0 holds
        // the highest build.
        Collections.sort(dopasowaneWersjeFirmware, new Comparator<SzczegolyPasujacegoPlikuFirmware>() {
            @Override
            public int compare(SzczegolyPasujacegoPlikuFirmware o1, SzczegolyPasujacegoPlikuFirmware o2) {

                Integer firstValue =o2.KOMPILACJA();
                Integer secondValue =o1.KOMPILACJA();
                return firstValue.compareTo(secondValue);
            }
        });

    }

    /**
     * Any earlier monitor is stopped first so that only one watches the page index. If the MD5
     * check fails, nothing is sent, postep stays put, and the monitor reports bladWgrywania after
     * about 3 seconds.
     */
    public void wgrywanieFirmware(String nazwaPliku){

        if(monitorWgrywaniaFirmware!=null){
            monitorWgrywaniaFirmware.zakonczMonitorowanie();
            monitorWgrywaniaFirmware=null;
        }
        monitorWgrywaniaFirmware = new MonitorWgrywaniaFirmware();
        monitorWgrywaniaFirmware.start();



        byte [] firmwareCalyBajty=null;
        byte[] MD5=null;
        byte[] hex=null;
        byte[] zakodowaneHex=null;
        byte[] data = null;

        try {
            InputStream inputStream = context.getResources().openRawResource(getResourceId(nazwaPliku, "raw", context.getPackageName()));

            firmwareCalyBajty = new byte[inputStream.available()];
            inputStream.read(firmwareCalyBajty);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }



        //suma kontrolna wgranego pliku w bajtach
        MD5= Arrays.copyOfRange(firmwareCalyBajty, firmwareCalyBajty.length-16, firmwareCalyBajty.length);
        //cały plik w Hex bez sumy kontrolnej
        hex=Arrays.copyOfRange(firmwareCalyBajty, 0,firmwareCalyBajty.length-16);

        Log.i("SUMA MD5", fw.byteToHEX(MD5));
        Log.i("FIRMWARE HEX", fw.byteToHEX(hex));
        //Wygenerowanie MD5 z cało pliku hex

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(hex);
            data = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        boolean czyPoprawiteMD5 = false;

        // The last 16 bytes must equal the MD5 of all bytes before them. If the digest could not
        // be computed, data stays null and the arrays compare unequal.
        if (Arrays.equals(MD5, data)) {
            czyPoprawiteMD5 = true;
        }

        if (czyPoprawiteMD5) {

            //ilosc stron
            int iloscStron = centralka.infoOCentralce.BOOTLOADER_ILOSC_STRON();

            //dlugosc strony
            int wielkoscStrony = centralka.infoOCentralce.BOOTLOADER_WIELKOSC_STRONY();

            // The page payload runs from offset 59 up to the digest, so the first 59 bytes of the
            // resource are never sent.
            zakodowaneHex = Arrays.copyOfRange(firmwareCalyBajty, 59, firmwareCalyBajty.length - 16);


            if(iloscStron>0) {
                // Each page is wielkoscStrony bytes long, and copyOfRange zero-pads past the
                // payload end. For example, with 3 pages of 128 bytes and a 300-byte payload, the
                // last page holds 44 data bytes and 84 zeros.
                firmwareWlasciwyPodzielony = new byte[iloscStron][wielkoscStrony];
                for (int i = 0; i < iloscStron; i++) {
                    firmwareWlasciwyPodzielony[i] = Arrays.copyOfRange(zakodowaneHex, i * wielkoscStrony, (i + 1) * wielkoscStrony);
                }

                // The page index is reset before the start command; the first FLASH reply sends
                // page 0. With no pages nothing is sent, and the monitor reports the failure.
                postep =0;
                centralka.flash();
            }

        }
    }

    /**
     * Each call sends one page and advances postep. Once postep reaches the page count, the next
     * call ends the upload instead. With 3 pages it runs four times: pages 0, 1 and 2, then
     * completion.
     */
    public void ramkaFlash(){

        // Marks the upload as running from the first FLASH reply. The flag is cleared on
        // completion or when the monitor sees a stall.
        czyUpdateFirmwareWTrakcie=true;
        if(firmwareWlasciwyPodzielony.length>postep) {

            centralka.flash(firmwareWlasciwyPodzielony[postep]);
            firmwareInterface.postepAktualizacjiFirmware(postep);

            postep++;
        }
        else{

            try {
                // The monitor is stopped before switching to the program, so the 100 ms pause
                // cannot be taken as a stall. The stored info is cleared after that pause, before
                // completion is reported.
                monitorWgrywaniaFirmware.zakonczMonitorowanie();
                monitorWgrywaniaFirmware=null;
                czyUpdateFirmwareWTrakcie=false;
                postep=0;

                centralka.przejdzWProgram();
                Thread.sleep(100);

                centralka.kasujPobraneDane();

                firmwareInterface.wgrywanieZakonczone();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }




        }


    }

    public void wstawioneInfoOFirmware(){
        dopasujPlikiFirmware();
    }

    /**
     * Watches postep from its own thread. Clearing watekAktywny makes the loop exit at its next
     * wake-up.
     */
    public class MonitorWgrywaniaFirmware extends Thread{

        boolean watekAktywny=true;
        int postepTemp=0;

        public void zakonczMonitorowanie(){
            watekAktywny=false;
        }

        @Override
        public void run() {

            super.run();
            // The baseline is the index at start, so a page must be acknowledged within the first
            // 3 seconds.
            postepTemp=postep;
            while (watekAktywny){
                try {
                    Thread.sleep(3000);
                    // The index is checked only every 3 seconds, so each page must be acknowledged
                    // within that time; a monitor stopped meanwhile (upload finished) reports nothing.
                    if(watekAktywny && postepTemp==postep){
                        centralka.kasujPobraneDane();
                        czyUpdateFirmwareWTrakcie=false;
                        zakonczMonitorowanie();
                        firmwareInterface.bladWgrywania();

                    }else if(postepTemp<postep){
                        // Progress was seen, so the new index becomes the baseline for the next
                        // 3-second check.
                        postepTemp=postep;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


        }
    }


    /**
     * getIdentifier returns 0 when no resource has the name, so -1 comes only from an exception.
     */
    private int getResourceId(String pVariableName, String pkamin, String pPackageName){
        try {
            return context.getResources().getIdentifier(pVariableName, pkamin, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Keeps raw resource names whose first underscore-separated part is fc and whose second is rgb
     * or kwadrat, matching RODZAJ_CENTRALKI. For example, fc_rgb_x is kept for an RGB unit. Other
     * unit types get an empty list. A name that is just fc throws on the second part and is
     * skipped by the catch.
     */
    public void getRawFiles() {
        Field[] fields =R.raw.class.getFields();
        listaPlikowFirmware.clear();

        for(int count=0; count < fields.length; count++){
            try {
                @SuppressWarnings("unused")
                int resourceId;
                resourceId = fields[count].getInt(fields[count]);
                String nazwaPlik =  fields[count].getName();
                String [] nazwaPlikPodzielona = nazwaPlik.split("_");
                if(nazwaPlikPodzielona[0].equals("fc")){

                    if(centralka.infoOCentralce.RODZAJ_CENTRALKI()== CENTRALKA_RODZAJ.CYFROWA_RGB){
                        if(nazwaPlikPodzielona[1].equals("rgb")){
                            listaPlikowFirmware.add(nazwaPlik);
                        }
                    }else if(centralka.infoOCentralce.RODZAJ_CENTRALKI()== CENTRALKA_RODZAJ.CYFROWA_KWADRAT){
                        if(nazwaPlikPodzielona[1].equals("kwadrat")){
                            listaPlikowFirmware.add(nazwaPlik);
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the live list, not a copy, so callers see later rebuilds.
     */
    public ArrayList WSZYSTKIE_NAZWY_PLIKOW(){
        return listaPlikowFirmware;
    }

    public ArrayList PASUJACE_PLIKI_FIRMWARE(){
        return dopasowaneWersjeFirmware;
    }

    public boolean CZY_UPDATE_FIRMWARE_W_TRAKCIE(){
        return czyUpdateFirmwareWTrakcie;
    }

    /**
     * Header fields parsed from one firmware resource, together with the resource name that
     * wgrywanieFirmware loads for upload.
     */
    public class SzczegolyPasujacegoPlikuFirmware{

        private int urzadzenie_typ;
        private int urzadzenie_procesor;
        private int laminat_typ;
        private int laminat_wersja;
        private int program_typ;
        private int program_rok;
        private int program_miesiac;
        private int program_dzien;
        private int program_major;
        private int program_minor;
        private int program_release;
        private String calaNazwaPliku;

        public SzczegolyPasujacegoPlikuFirmware(int urzadzenie_typ, int urzadzenie_procesor, int laminat_typ, int laminat_wersja, int program_typ, int program_rok, int program_miesiac,
                                                int program_dzien, int program_major, int program_minor, int program_release, String calaNazwaPliku){

            this.urzadzenie_typ=urzadzenie_typ;
            this.urzadzenie_procesor = urzadzenie_procesor;
            this.laminat_typ=laminat_typ;
            this.laminat_wersja=laminat_wersja;
            this.program_typ=program_typ;
            this.program_rok=program_rok;
            this.program_miesiac=program_miesiac;
            this.program_dzien=program_dzien;
            this.program_major=program_major;
            this.program_minor=program_minor;
            this.program_release=program_release;
            this.calaNazwaPliku=calaNazwaPliku;
        }

        public int URZADZENIE_TYP(){
            return urzadzenie_typ;
        }
        public int UZRADZENIE_PROCESOR(){
            return urzadzenie_procesor;
        }
        public int LAMINAT_TYP(){
            return laminat_typ;
        }
        public int LAMINAT_WERSJA(){
            return laminat_wersja;
        }
        public int PROGRAM_MAJOR(){
            return program_major;
        }
        public int PROGRAM_MINOR(){
            return program_minor;
        }
        public int PROGRAM_RELEASE(){
            return program_release;
        }

        public int PROGRAM_TYP(){
            return program_typ;
        }

        public int PROGRAM_ROK(){
            return program_rok;
        }

        public int PROGRAM_MIESIAC(){
            return program_miesiac;
        }

        public int PROGRAM_DZIEN(){
            return program_dzien;
        }
        public String CALA_NAZWA_PLIKU(){
            return calaNazwaPliku;
        }

        /**
         * Joins the three version numbers as decimal text and parses the result. For example,
         * 0.1.12 gives "0112", which is 112, and 1.2.3 gives 123.
         */
        public int KOMPILACJA(){
            return  Integer.parseInt(String.valueOf(PROGRAM_MAJOR())+String.valueOf(PROGRAM_MINOR())+String.valueOf(PROGRAM_RELEASE()));
        }

        public String WERSJA_FIRMWARE(){
            String wersjaFirmware    = PROGRAM_MAJOR() +"."+ PROGRAM_MINOR() +"."+ PROGRAM_RELEASE();
            return wersjaFirmware;
        }

        /**
         * Prefixes the year with 20 and zero-pads the month and day to two digits.
         */
        public String DATA_KOMPILACJI(){
            String data_kompilacji= "20"+PROGRAM_ROK()+"-"+String.format("%02d", PROGRAM_MIESIAC())+"-"+String.format("%02d", PROGRAM_DZIEN());
            return data_kompilacji;
        }


    }


}
