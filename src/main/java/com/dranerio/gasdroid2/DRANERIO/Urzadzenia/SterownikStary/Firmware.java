/*
 * Lists the firmware images packaged as raw resources, picks the ones matching the connected
 * controller's board, and flashes a chosen image page by page through the controller's command
 * layer. The constructor scans resource names once. When controller info arrives,
 * wstawioneInfoOFirmware reads the 32-byte header of each matching file into a list sorted by
 * newest compilation first. wgrajFirmware cuts the image after its header into 256-byte pages,
 * with the page count set by the bootloader version, jumps to the bootloader and sends a write
 * command for every page. powtwierdzenieZapisuStrony then follows the page confirmations, reports
 * progress and finishes the update on the last page; results reach the caller through
 * FirmwareInterface, set with setFirmwareInterface.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import android.content.Context;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.R;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class Firmware {
    /**
     * Filled once by getRawFiles from the raw resource names and never cleared, so it describes
     * every packaged image regardless of the connected board.
     */
    ArrayList<NazwaPlikuFirmware> listaPlikowFirmware;
    /**
     * Rebuilt from scratch by each dopasujPlikiFirmware call; PASUJACE_NAZWY_PLIKOW returns this
     * same list object, so callers see it change in place.
     */
    ArrayList<SzczegolyPasujacegoPlikuFirmware> dopasowaneWersjeFirmware = new ArrayList<>();
    private Sterownik sterownik;
    private Context context;
    private FunkcjeWspolne fw;
    FirmwareInterface firmwareInterface;
    private boolean czyTrwaAktualizacjaFirmware = false;

    /**
     * Set by wgrajFirmware from the bootloader version (224, 480 or 0) and used by
     * powtwierdzenieZapisuStrony to recognise the last page.
     */
    private int iloscStronProgramu;
    private int ostatniNumerZapisanejStrony;

    public Firmware(Context context, Sterownik sterownik){
        this.sterownik = sterownik;
        this.context = context;
        fw = sterownik.funkcjeWspolne;

        listaPlikowFirmware = new ArrayList<NazwaPlikuFirmware>();

        // Runs the resource scan at construction, so the name list is ready before any matching
        // happens.
        getRawFiles();
    }

    public void setContext(Context context){ this.context = context; }

    public void setFirmwareInterface(FirmwareInterface firmwareInterface){
        this.firmwareInterface = firmwareInterface;
    }

    public interface FirmwareInterface{
        void wstawioneInfoOFirmware();
        void postepWgrywaniaFirmware(int ktoraStrona, int ileStronWsumie);
        void wgrywanieFirmwareZakonczoneSukcesem();
        void wgrywanieFirmwarePrzerwane();
    }

    /**
     * Sets the update flag before anything is sent; it is cleared by the last page
     * confirmation, by przerwijWgrywanieFirmware, or when the firmware resource cannot be read.
     */
    public void wgrajFirmware(String _firmware){
        czyTrwaAktualizacjaFirmware = true;
        // getIdentifier returns 0 for an unknown name, and openRawResource then throws, which
        // lands in the catch below and aborts the update.
        int id = getResourceId(_firmware, "raw", context.getPackageName());

        byte[] dane = new byte[0];
        try {
            InputStream stream = context.getResources().openRawResource(id);
            // available() sizes the buffer and a single read() fills it; if the resource cannot be
            // opened, the flag is cleared, nothing is sent and the listener hears of the abort.
            dane = new byte[stream.available()];
            stream.read(dane);
        } catch (Exception ex) {
            ex.printStackTrace();
            czyTrwaAktualizacjaFirmware = false;
            firmwareInterface.wgrywanieFirmwarePrzerwane();
            return;
        }

        // naglowek pliku firmware
        byte[] naglowekFirmware = Arrays.copyOfRange(dane, 0, 32);

        // program do wgrania
        byte[] programDoWgrania = Arrays.copyOfRange(dane, 32, dane.length);

        byte[][]program = new byte[0][0];

        iloscStronProgramu = 0;
        int bajtowNaStrone = 0;

        // Every known bootloader uses 256-byte pages: versions 1, 2, 4 and 5 take 224 pages (57344
        // bytes) and version 3 takes 480 (122880 bytes). Any other version leaves the count at 0,
        // so no page is built or sent, although the jump to the bootloader below still happens.
        switch (sterownik.infoOSterowniku.WERSJA_BOOTLOADERA()){
            default:
                bajtowNaStrone = 0;
                break;
            case 1:
            case 2:
                iloscStronProgramu = 224;
                bajtowNaStrone = 256;
                break;
            case 4:
                iloscStronProgramu = 224;
                bajtowNaStrone = 256;
                break;
            case 3:
                iloscStronProgramu = 480;
                bajtowNaStrone = 256;
                break;
            case 5:
                iloscStronProgramu = 224;
                bajtowNaStrone = 256;
                break;
        }

        if( iloscStronProgramu > 0 ){
            program = new byte[iloscStronProgramu][bajtowNaStrone];

            for(int i=0; i<iloscStronProgramu; i++){
                // Page i covers bytes i*256 up to (i+1)*256 of the program, for example page 2 is
                // bytes 512 to 767; copyOfRange pads with zeros any part that runs past the end of
                // the data.
                byte[] pojedynczaStrona = Arrays.copyOfRange(programDoWgrania, (i*bajtowNaStrone), ((i+1)*bajtowNaStrone));
                program[i] = pojedynczaStrona;
            }
        }

        // The controller must be in its bootloader, under the current session, before it can
        // accept page writes.
        sterownik.komendy.skokDoBootloadera((byte)sterownik.parametryBiezace.SESJA());

        // The page count picks the command variant, and pages are numbered from 0, so the last
        // confirmation expected is count minus 1.
        if(iloscStronProgramu == 224) {
            // Od nowa numerowanie stron
            for (int numerStrony = 0; numerStrony < iloscStronProgramu; numerStrony++) {
                sterownik.komendy.zapiszStrone224(program[numerStrony], numerStrony);
            }
        }
        else if(iloscStronProgramu == 480) {
            for (int numerStrony = 0; numerStrony < iloscStronProgramu; numerStrony++) {
                sterownik.komendy.zapiszStrone480(program[numerStrony], numerStrony);
            }
        }
    }

    public void przerwijWgrywanieFirmware(){
        czyTrwaAktualizacjaFirmware = false;

        // czyszczenie listy wysyłkowej
        sterownik.kasujNiewyslanieRamki();

        // A new session is opened before querying the controller and sending it back to its
        // application program, and the connection setup is then run again as on a first
        // connection.
        sterownik.komendy.funkcjeWspolne.NOWA_SESJA();
        sterownik.komendy.infoOSterowniku();
        sterownik.komendy.powrotDoProgramu(sterownik.komendy.funkcjeWspolne.SESJA());
        sterownik.inicjalizacjaPrzyPierwszymPolaczeniu();
        firmwareInterface.wgrywanieFirmwarePrzerwane();
    }

    public void powtwierdzenieZapisuStrony(byte[] ramka){
        int numerStrony;

        // A 7-byte frame carries the page number in byte 6 alone; longer frames carry it in bytes
        // 6 and 7, needed once the count exceeds 255, as with 480 pages.
        if(ramka.length == 7)
            numerStrony = fw.toInt((ramka[6]));
        else
            numerStrony = fw.toInt((ramka[6]), (ramka[7]));

        ostatniNumerZapisanejStrony = numerStrony;

        try{
            int iloscStron = iloscStronProgramu;
            // With 224 pages, confirmations 0 to 222 report progress and 223 reports success; a
            // number above the last page is ignored.
            if(numerStrony < iloscStron-1)
                firmwareInterface.postepWgrywaniaFirmware(numerStrony, iloscStron);
            else if(numerStrony == iloscStron-1){
                firmwareInterface.wgrywanieFirmwareZakonczoneSukcesem();

                // The success callback runs before the one-second pause, and the flag is cleared
                // only afterwards, just before the connection is reset.
                Thread.sleep(1000);
                czyTrwaAktualizacjaFirmware = false;
                sterownik.komunikacja.resetPolaczenia();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    public int OSTATNIA_ZAPISANA_STRONA(){
        return ostatniNumerZapisanejStrony;
    }

    public int ILOSC_STRON_PROGRAMU(){
        return iloscStronProgramu;
    }

    //region klasa zawierająca detale firmware
    public class SzczegolyPasujacegoPlikuFirmware{
        private int wp_rezerwa;
        private int wp_funkcje;
        private int wp_schemat;
        private int wp_cylindry;
        private int wp_kompilacja;
        private int dk_rok;
        private int dk_miesiac;
        private int dk_dzien;
        private String calaNazwaPliku;

        public SzczegolyPasujacegoPlikuFirmware(int wp_rezerwa, int wp_funkcje, int wp_schemat, int wp_cylindry,
                                                int wp_kompilacja, int dk_rok, int dk_miesiac,  int dk_dzien, String calaNazwaPliku){
            this.wp_rezerwa = wp_rezerwa;
            this.wp_funkcje = wp_funkcje;
            this.wp_schemat = wp_schemat;
            this.wp_cylindry = wp_cylindry;
            this.wp_kompilacja = wp_kompilacja;
            this.dk_rok = dk_rok;
            this.dk_miesiac = dk_miesiac;
            this.dk_dzien = dk_dzien;
            this.calaNazwaPliku = calaNazwaPliku;
        }

        public int FUNKCJE(){
            return wp_funkcje;
        }

        public int REZERWA() {
            return wp_rezerwa;
        }

        public int SCHEMAT() {
            return wp_schemat;
        }

        public int CYLINDRY(){
            return wp_cylindry;
        }

        public int KOMPILACJA(){
            return wp_kompilacja;
        }

        public int ROK() { return dk_rok; }

        public int MIESIAC() {return dk_miesiac;}

        public int DZIEN() { return dk_dzien; }

        public String CALA_NAZWA_PLIKU() { return calaNazwaPliku; }
    }
    //endregion

    public void getRawFiles( ){
        // Reads the raw resource names by reflection; a name such as f_A_B_C gives index A,
        // version B and release date C.
        Field[] allRaws = R.raw.class.getFields();

        for (int indx = 0; indx <allRaws.length; indx++ ){
            try {
                allRaws[indx].getInt(allRaws[indx]);
                String[]odczytanaNazwa = allRaws[indx].getName().split("_");
                // A name with fewer than four underscore-separated parts throws
                // ArrayIndexOutOfBoundsException, which the empty catch turns into a skip.
                listaPlikowFirmware.add(new NazwaPlikuFirmware(odczytanaNazwa[1], odczytanaNazwa[2], odczytanaNazwa[3]));
            }
            catch(Exception ex)
            {

            }
        }
    }

    public class NazwaPlikuFirmware{
        public String index;
        public String wersja;
        public String dataWydania;

        public NazwaPlikuFirmware(String index, String wersja, String data){
            this.index = index;
            this.wersja = wersja;
            this.dataWydania = data;
        }
    }

    /**
     * Matching runs before the listener is notified, so the listener already sees the updated
     * list; an exception from the listener, including a null one, is swallowed.
     */
    public void wstawioneInfoOFirmware(){
        dopasujPlikiFirmware();

        try {
            firmwareInterface.wstawioneInfoOFirmware();
        }catch (Exception ex){
        }
    }

    public ArrayList WSZYSTKIE_NAZWY_PLIKOW() { return listaPlikowFirmware; }

    public ArrayList<SzczegolyPasujacegoPlikuFirmware> PASUJACE_NAZWY_PLIKOW() { return dopasowaneWersjeFirmware; }

    public boolean CZY_TRWA_AKTUALIZACJA_FIRMWARE() { return this.czyTrwaAktualizacjaFirmware; }

    private int getResourceId(String pVariableName, String pResourceName, String pPackageName) {
        try {
            // Any exception from the lookup yields -1 instead of propagating.
            return context.getResources().getIdentifier(pVariableName, pResourceName, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    private void dopasujPlikiFirmware(){
        dopasowaneWersjeFirmware.clear();

        String indexPlytki = "";

        if(sterownik.infoOSterowniku.CZY_DANE_ZOSTALY_WSTAWIONE()) {
            // The board index joins the manufacturer, the schema in hex, the cylinders and the
            // functions, and it must equal the index part of a resource name. It stays empty until
            // the controller info has been filled in.
            indexPlytki = sterownik.infoOSterowniku.WERSJA_PLYTKI_FIRMA()
                    + Integer.toHexString((int) sterownik.infoOSterowniku.WERSJA_PLYTKI_SCHEMAT())
                    + sterownik.infoOSterowniku.WERSJA_PLYTKI_CYLINDRY()
                    + sterownik.infoOSterowniku.WERSJA_PLYTKI_FUNKCJE();
        }


        for (int i = 0; i < WSZYSTKIE_NAZWY_PLIKOW().size(); i++) {
            NazwaPlikuFirmware singleFile = (NazwaPlikuFirmware)WSZYSTKIE_NAZWY_PLIKOW().get(i);
            if( singleFile.index.equals(indexPlytki) )
            {
                // Rebuilds the resource name from its parts with the f_ prefix, which is the form
                // wgrajFirmware later needs.
                String _calaNazwaPliku = "f_" + singleFile.index + "_" + singleFile.wersja + "_" + singleFile.dataWydania;
                int id = getResourceId(_calaNazwaPliku, "raw", context.getPackageName());

                byte[] dane = new byte[32];
                try {
                    InputStream stream = context.getResources().openRawResource(id);
                    dane = new byte[stream.available()];
                    // Only the first 32 bytes are read; if opening fails, dane stays a zeroed
                    // 32-byte array, so the entry is still added with all-zero fields.
                    stream.read(dane, 0, 32);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // naglowek pliku firmware
                byte[] naglowekFirmware = Arrays.copyOfRange(dane, 0, 32);

                byte rezerwa = naglowekFirmware[16];
                byte fnk = naglowekFirmware[17];
                byte sch = naglowekFirmware[18];
                byte cyl = naglowekFirmware[19];
                byte kmp = naglowekFirmware[21];
                byte r = naglowekFirmware[22];
                byte m = naglowekFirmware[23];
                byte d = naglowekFirmware[24];

                // The casts sign-extend, so a header byte of 0xC8 gives -56 rather than 200.
                SzczegolyPasujacegoPlikuFirmware wp = new SzczegolyPasujacegoPlikuFirmware((int) rezerwa, (int) fnk,
                        (int) sch, (int) cyl, (int) kmp, (int) r, (int) m, (int) d, _calaNazwaPliku);
                dopasowaneWersjeFirmware.add(wp);
            }
        }

        // posortuj wersje plików firmware wg najnowszej kompilacji
        Collections.sort(dopasowaneWersjeFirmware, new Comparator<SzczegolyPasujacegoPlikuFirmware>() {
            @Override
            public int compare(SzczegolyPasujacegoPlikuFirmware p1, SzczegolyPasujacegoPlikuFirmware p2) {
                // Comparing p2 to p1 gives descending order, so compilation 7 comes before
                // compilation 5 and the newest build is first.
                return Integer.valueOf(p2.KOMPILACJA())
                        .compareTo(Integer.valueOf(p1.KOMPILACJA()));
            }
        });
    }
}
