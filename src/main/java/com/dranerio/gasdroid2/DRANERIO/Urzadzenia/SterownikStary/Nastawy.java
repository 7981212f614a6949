package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;

import java.util.ArrayList;

/**
 * Settings of the older controller range: the settings fields, the receiving and storing
 * of setting frames, and the checks on which setting blocks have arrived.
 */
public class Nastawy
{
    public NastawaWyboru ADAPTACJA;
    public NastawaLiczbowa ADRES_ECU_1;
    public NastawaLiczbowa ADRES_ECU_2;
    public NastawaLiczbowa ADRES_ECU_3;
    public NastawaLiczbowa ADRES_ECU_4;
    public NastawaWyboru ALGORYTM_STEROWANIA;
    public NastawaLiczbowa BLOKADA_DOTRYSKOW;
    public NastawaLiczbowa CISNIENIE_DOLADOWANIA;
    public NastawaLiczbowa CIS_GAZU_KALIBRACJI;
    public NastawaLiczbowa CIS_KOL_KALIBRACJI;
    public NastawaLiczbowa CYLINDROW_NA_CEWKE;
    public NastawaLiczbowa CYLINDRY_BANKU_2;
    public NastawaLiczbowa CZAS_DOTRYSKU;
    public NastawaLiczbowa CZAS_MIN_CIS_GAZU;
    public NastawaLiczbowa CZAS_OTW_WTR_BEN;
    public NastawaLiczbowa CZAS_WTR_NA_BIEGU_JAL_H;
    public NastawaLiczbowa CZAS_WTR_NA_BIEGU_JAL_L;
    public NastawaLiczbowa CZAS_ZANIKU_OBROTOW;
    public NastawaWyboru CZUJNIK_POZIOMU_GAZU;
    public NastawaWyboru CZUJNIK_TEMP_GAZU;
    public NastawaWyboru CZUJNIK_TEMP_REDUKTORA;
    public NastawaWyboru DOTRYSKI_BENZYNOWE;
    public NastawaLiczbowa DO_TEMP_REDUKTORA;
    public NastawaLiczbowa DTC_0_H;
    public NastawaLiczbowa DTC_0_L;
    public NastawaLiczbowa DTC_1_H;
    public NastawaLiczbowa DTC_1_L;
    public NastawaLiczbowa DTC_2_H;
    public NastawaLiczbowa DTC_2_L;
    public NastawaLiczbowa DTC_3_H;
    public NastawaLiczbowa DTC_3_L;
    public NastawaLiczbowa DTC_4_H;
    public NastawaLiczbowa DTC_4_L;
    public NastawaLiczbowa DTC_5_H;
    public NastawaLiczbowa DTC_5_L;
    public NastawaLiczbowa DTC_6_H;
    public NastawaLiczbowa DTC_6_L;
    public NastawaLiczbowa DTC_7_H;
    public NastawaLiczbowa DTC_7_L;
    public NastawaWyboru DZWIEK_PRZELACZANIA;
    public NastawaWyboru EMUTECH_PB_LEVEL_02;
    public NastawaWyboru FILTR_OBROTOW;
    public NastawaWyboru HALL_Z_ELEKTROZAWORU;
    public NastawaLiczbowa KOREKTA_BIEGU_JALOWEGO;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_0;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_1;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_2;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_3;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_4;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_5;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_6;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_7;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_0;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_1;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_2;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_3;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_4;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_5;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_6;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_7;
    public NastawaLiczbowa LICZBA_CYLINDROW;
    public NastawaLiczbowa LICZNIK_KASOWANIA_BLEDOW;
    public NastawaWyboru MAPA_KOREKT_OBD;
    public NastawaLiczbowa MAX_CIS_GAZU;
    public NastawaLiczbowa MAX_CZAS_WTR_GAZU;
    public NastawaLiczbowa MAX_OBCIAZENIE;
    public NastawaLiczbowa MAX_OBROTY_OPCJE_PRZYSP;
    public NastawaLiczbowa MAX_OBR_NA_GAZIE;
    public NastawaLiczbowa MIN_CIS_GAZU;
    public NastawaWyboru MIN_CZAS_WG;
    public NastawaLiczbowa MIN_OBR_NA_GAZIE;
    public NastawaLiczbowa MIN_TEMP_GAZU;
    public NastawaLiczbowa MNOZNIK_NA_BIEGU_JAL;
    public NastawaLiczbowa MNOZNIK_TECH_KALIBRACJI;
    public NastawaLiczbowa NAKLADANIE_PALIW;
    public NastawaLiczbowa OBR_PRZELACZANIA;
    public NastawaLiczbowa OKRES_DOTRYSKU;
    public NastawaWyboru OPCJE_PRZYSPIESZANIA_2;
    public NastawaLiczbowa OPOZ_NA_CYLINDER;
    public NastawaLiczbowa OPOZ_PRZELACZENIA;
    public NastawaLiczbowa P0_MNOZNIK;
    public NastawaWyboru PODGRZEW_WTR;
    public NastawaWyboru POMIN_KOREKTY_OBD;
    public NastawaLiczbowa POZIOM_1;
    public NastawaLiczbowa POZIOM_2;
    public NastawaLiczbowa POZIOM_3;
    public NastawaLiczbowa POZIOM_4;
    public NastawaLiczbowa POZIOM_IMP_OBROTOW;
    public NastawaLiczbowa PROCEDURY;
    public NastawaLiczbowa PROG_OBROTOW;
    public NastawaLiczbowa PROG_PODGRZEWANIA;
    public NastawaWyboru PROTOKOL_OBD;
    public NastawaLiczbowa PRZESUNIECIE_MAF;
    public NastawaLiczbowa PRZYROST_CZ_WTR_GAZU;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_0;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_1;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_2;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_3;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_4;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_5;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_6;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_7;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_0;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_1;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_2;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_3;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_4;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_5;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_6;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_7;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_0;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_1;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_2;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_3;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_4;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_5;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_6;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_7;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_0;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_1;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_2;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_3;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_4;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_5;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_6;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_7;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_0;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_1;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_2;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_3;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_4;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_5;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_6;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_7;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_0;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_1;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_2;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_3;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_4;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_5;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_6;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_7;
    public NastawaWyboru RODZAJ_PALIWA;
    public NastawaWyboru RODZAJ_STEROWANIA;
    public NastawaWyboru SPOSOB_PRZELACZANIA;
    public NastawaWyboru STACYJKA_Z_WTRYSKIWACZY;
    public NastawaLiczbowa STALE_WYL_WTR_GAZ;
    public NastawaWyboru STEROWANIE_RENIX_2;
    public NastawaWyboru SZYBKIE_WYLACZANIE;
    public NastawaWyboru SZYBKI_START;
    public NastawaLiczbowa TEMP_GAZU;
    public NastawaLiczbowa TEMP_GAZU_KALIBRACJI;
    public NastawaLiczbowa TEMP_REDUKTORA;
    public NastawaLiczbowa TEMP_RED_KALIBRACJI;
    public NastawaLiczbowa TEMP_SZYBKIEGO_STARTU;
    public NastawaWyboru TRYB_ADAPTACJI;
    public NastawaWyboru TYP_BUZERA;
    public NastawaWyboru TYP_CENTRALKI;
    public NastawaWyboru TYP_SILNIKA;
    public NastawaWyboru TYP_WTRYSKIWACZA;
    public NastawaWyboru TYP_WTRYSKU_BENZYNY;
    public NastawaWyboru UKRYWANIE_DOTRYSKOW;
    public NastawaWyboru USER_ECU;
    public NastawaLiczbowa USER_PID_0;
    public NastawaLiczbowa USER_PID_1;
    public NastawaLiczbowa USER_PID_2;
    public NastawaLiczbowa USER_PID_3;
    public NastawaLiczbowa WARTOSC_ADA_BIEG_JAL;
    public NastawaLiczbowa WARTOSC_ADA_MNOZNIKA;
    public NastawaLiczbowa WART_MIN_CZAS_WTR_GAZU;
    public NastawaLiczbowa WZMOCNIENIE_MAF;
    public NastawaWyboru ZEWNETRZNY_EMULATOR;
    public NastawaWyboru ZRODLO_MAF;
    public NastawaWyboru ZRODLO_OBROTOW;
    public NastawaLiczbowa ZUBOZENIE_WZBOGACENIE;

    private PozycjeBajtowWRamce pozycjeBajtowWRamce = new PozycjeBajtowWRamce();
    private FunkcjeWspolne fw = new FunkcjeWspolne();
    //ramka z nastawami
    private byte[] nastawy;
    /**
     * This field is public and is assigned from outside this file. It is the array that
     * RAMKA_NASTAW returns and that zapisz_wszystkie_nastawy sends.
     */
    public byte[] nastawyBezNagl;
    private int pozycjaNastawy;
    //tablica z informacjami o nastawach
    private ArrayList<InformacjaONastawie> informacjeONastawach_1 = new ArrayList<InformacjaONastawie>();
    private ArrayList<InformacjaONastawie> informacjeONastawach_2 = new ArrayList<InformacjaONastawie>();
    private ArrayList<InformacjaONastawie> informacjeONastawach_3 = new ArrayList<InformacjaONastawie>();
    //dane w ramce zaczynaja sie od 6 bajtu
    private int poczatekDanych = 6;
    //czy nastawy pobrane
    private boolean czyNastawyPobrane = false;
    /**
     * These flags record which description frames have arrived. They are cleared only by
     * kasujNastawy.
     */
    private boolean nastawyBlok_1 = false;
    private boolean nastawyBlok_2 = false;
    private boolean nastawyBlok_3 = false;
    //nowa wartosc ustawiana na sterowniku
    private int nowaWartosc = 0;
    //tablica nowych wartosci nastaw
    private byte[] noweWartosci = new byte[20];
    //obiekt komendy potrzebny do wysylania
    private Komendy komendy;
    private InfoOSterowniku infoOSterowniku;
    private Korekty korekty;
    private NastawyEvents nastawyEvents;

    /**
     * All three collaborators are stored as given. Only komendy is used in this file, by
     * zapisz_wszystkie_nastawy.
     */
    public Nastawy(Komendy komendy, InfoOSterowniku infoOSterowniku, Korekty korekty)
    {
        this.komendy = komendy;
        this.infoOSterowniku=infoOSterowniku;
        this.korekty = korekty;
    }
    public void setNastawyEvents(NastawyEvents nastawyEvents)
    {
        this.nastawyEvents = nastawyEvents;
    }
    /**
     * The listener is called from wstawDane, once per accepted settings frame.
     */
    public interface NastawyEvents
    {
        void przyjscieNastaw();
    }

    //wstawienie nastaw
    public void wstawDane(byte[] ramka)
    {
        // The frame is decoded and kept before any check, so a frame that arrives before the
        // setting descriptions still replaces the previous setting data, even though nothing is
        // filled in from it.
        nastawy = fw.rozkodujRamkeDanych_staraKomunikacja(ramka);
        try
        {
            // Only block 1 of the descriptions is required here. Blocks 2 and 3 are not checked
            // before the fields are filled.
            if (informacjeONastawach_1.size() > 0)
            {
                uzupelnianieNastaw();
                czyNastawyPobrane = true;
            }else
            {
                Log.i("NASTAWY", "NIE MOZNA WSTAWIC NASTAW - BRAK INFORMACJI O NASTAWACH");
                return;
            }
        }catch (Exception e){czyNastawyPobrane = false;return;}
        // The event is raised only after the flag is set. The call is wrapped so that a missing
        // listener, or an exception thrown by the listener, does not undo the stored settings.
        try
        {
            nastawyEvents.przyjscieNastaw();
            Log.i("NASTAWY", "EVENT PRZYJSCIE NASTAW");
        }catch (Exception e){}
    }
    /**
     * This resets the descriptions and block flags so a fresh download can begin. nastawyBezNagl
     * is not touched, so RAMKA_NASTAW keeps returning the last stored frame after this call.
     */
    public void kasujNastawy()
    {
        nastawy=null;
        nastawyBlok_1 =false;
        nastawyBlok_2 =false;
        nastawyBlok_3 =false;
        informacjeONastawach_1.clear();
        informacjeONastawach_2.clear();
        informacjeONastawach_3.clear();
        czyNastawyPobrane = false;
    }
    //wstawianie informacji o nastawach, kazda informacja zajmuje 4 bajty
    public void wstawInformacjeONastawach(byte[] ramka)
    {
        // Numbering restarts at 0 for every frame, so each entry's number is its position within
        // its own frame.
        int numer = 0;
        //rozkodowanie ramki
        byte [] dane = fw.rozkodujRamkeDanych_staraKomunikacja(ramka);
        byte typ = dane[5];
        if(typ == 96)
        {
            // Entries start at offset 6 and take 4 bytes each. For example, a decoded frame of 46
            // bytes gives 10 entries, numbered 0 to 9. The reads at i+1 to i+3 expect the data
            // after offset 6 to come in whole 4-byte entries; a shorter tail reads past the end of
            // the array and throws.
            for(int i = 6;i<dane.length;)
            {
                InformacjaONastawie nastawie = new InformacjaONastawie(dane[i],dane[i+1],dane[i+2],dane[i+3], numer);
                // Entries are appended, not replaced. Receiving the same block twice without
                // calling kasujNastawy first leaves duplicate entries in the list.
                informacjeONastawach_1.add(nastawie);
                i = i + 4;
                numer++;
            }
            // The flag is set even when the frame holds no entries after offset 6, so it only
            // records that a frame of this type has arrived.
            nastawyBlok_1 = true;

        }else if(typ == 97)
        {
            for(int i = 6;i<dane.length;)
            {
                InformacjaONastawie nastawie = new InformacjaONastawie(dane[i],dane[i+1],dane[i+2],dane[i+3], numer);
                informacjeONastawach_2.add(nastawie);
                i = i + 4;
                numer++;
            }
            nastawyBlok_2 = true;

        }else if(typ == 98)
        {
            for(int i = 6;i<dane.length;)
            {
                InformacjaONastawie nastawie = new InformacjaONastawie(dane[i],dane[i+1],dane[i+2],dane[i+3], numer);
                informacjeONastawach_3.add(nastawie);
                i = i + 4;
                numer++;
            }
            nastawyBlok_3 = true;
        }
    }
    //czy nastawy pobrane
    public boolean CZY_NASTAWY_POBRANE()
    {
        return czyNastawyPobrane;
    }
    public boolean CZY_INFORMACJE_O_NASTAWACH_1_POBRANE()
    {
        // Unlike blocks 2 and 3, block 1 is judged by its entry count rather than by its flag. It
        // counts as downloaded only with at least 31 entries, so a short block 1 frame sets
        // nastawyBlok_1 but still reports false here.
        return informacjeONastawach_1.size()>30;
    }
    public boolean CZY_INFORMACJE_O_NASTAWACH_2_POBRANE()
    {
        // This is true as soon as any frame of type 97 has arrived, whatever number of entries it
        // carried.
        return nastawyBlok_2;
    }
    public boolean CZY_INFORMACJE_O_NASTAWACH_3_POBRANE()
    {
        return nastawyBlok_3;
    }
    //zwrot nastaw do zapisywania
    public byte[] RAMKA_NASTAW()
    {
        // This returns the array field itself, so changes made by the caller are seen here too. It
        // is null until something assigns nastawyBezNagl.
        return nastawyBezNagl;
    }
    public void zapisz_wszystkie_nastawy()
    {
        // The whole frame from RAMKA_NASTAW is sent in one group write with 0 as the first
        // argument. It is sent as it stands, including null when no frame has been stored.
        komendy.ustawNoweWartosciNastawGrupowo(0, RAMKA_NASTAW());
    }

}
