/*
 * Decodes an error frame from a controller into two lists and passes them on. The first list holds
 * the errors active now, read as bit flags. The second holds logged errors, read as one counter
 * byte per error. wstawBledy is the entry point: it rebuilds both lists and hands them to the
 * optional BledyInterface listener and to the controller's GUI events. The two status methods,
 * bledyBiezace and bledyZarejestrowane, request a fresh frame through
 * sterownik.komendy.pobierzBledy() when their flag rises to true. A background thread can also
 * request a frame every three seconds while the link is connected.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.BLEDY;

import java.util.ArrayList;
import java.util.Arrays;

import static com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.BLEDY.*;

/**
 * Holds the decoded error state of one Sterownik. The decode methods and the getters share the
 * same two list instances, so a caller holding a list sees it change on the next decode.
 */
public class Bledy {

    /**
     * The current polling thread, or null when automatic refresh is stopped.
     */
    WatekOdswiezaniaBledow watekOdswiezaniaBledow;
    /**
     * The frame with its six leading bytes dropped; every index used in decoding is relative to
     * this copy, not to the received array.
     */
    byte bledy[];
    Sterownik sterownik;

    /**
     * Last flag value seen by each status method; both stay false until the first call, so the
     * CZY_ getters return false before any status arrives.
     */
    boolean ostatniStanBledyBiezace;
    boolean ostatniStanBledyZarejestrowane;

    /**
     * Marks whether the first status has been seen; the first call is handled apart from later
     * ones so a flag already true at start still triggers a fetch.
     */
    boolean pierwszyOdczytBledyBiezace=false;
    boolean pierwszyOdczytBledyZarejestrowane=false;



    /**
     * Active errors in decode order: byte 3 bit 0 first, up to byte 8 bit 7 last.
     */
    ArrayList<BLEDY> listaBledowBiezacych;
    /**
     * Logged errors with their occurrence counts, in counter-byte order, bytes 10 through 57.
     */
    ArrayList<BladZarejestrowanyZLicznikiem> listaBledowZarejestrowanych;

    /**
     * Optional listener; when it was never set, its callback throws inside a try block and is
     * silently skipped.
     */
    BledyInterface bledyInterface;

    /**
     * Replaces any earlier listener; only one listener is kept.
     */
    public void setBledyInterface(BledyInterface bledyInterface) {
        this.bledyInterface = bledyInterface;
    }

    /**
     * Creates the lists once; later decodes and kasujBledy clear and refill these same objects
     * instead of replacing them.
     */
    public Bledy(Sterownik sterownik){
        listaBledowBiezacych=new ArrayList<>();
        listaBledowZarejestrowanych=new ArrayList<>();

        this.sterownik=sterownik;
    }

    /**
     * Public entry for a raw error frame. Decoding runs synchronously on the caller's thread, and
     * both callbacks also run there before this returns.
     */
    public void wstawBledy(byte bledy[]){
        oddkodujBledy(bledy);
    }

    /**
     * Needs at least 64 received bytes, since the highest index read is 57 after a 6-byte shift. A
     * shorter array throws out of this method. The lists are already cleared by then, and neither
     * callback runs.
     */
    private void oddkodujBledy(byte poBledy[]){ //pomijamy 6 pierwszych bajtow
    	// Shifts indexes by six, so bledy[3] is poBledy[9] and bledy[57] is poBledy[63].
    	bledy=Arrays.copyOfRange(poBledy,6,poBledy.length);
        // Both lists are emptied before refilling, so an error missing from the new frame
        // disappears instead of lingering from the previous one.
        listaBledowBiezacych.clear();
        listaBledowZarejestrowanych.clear();

        //bledy biezace - kazdy bit to jeden blad

        if((byte)((int)bledy[(0x0000|3)]&0xff & (1<<0)) != 0)
           listaBledowBiezacych.add(ZA_NISKIE_NAP_AKUMULATORA);

        // Each test masks the unsigned byte value with one bit and checks for a nonzero result.
        // For example, byte 3 = 0x05 sets bits 0 and 2 and adds the first and third errors of this
        // group. Bit 7 gives 0x80, which becomes -128 after the byte cast, still nonzero, so it
        // counts too.
        if((byte)((int)bledy[(0x0000|3)]&0xff & (1<<1)) != 0)
            listaBledowBiezacych.add(BRAK_NAP_ZAS_CENTR_CIS_POZ_GAZU);

        if((byte)((int)bledy[(0x0000|3)]&0xff & (1<<2)) != 0)
            listaBledowBiezacych.add(BRAK_NAP_ZAS_ELEKROZAWOROW);
            
        if((byte)((int)bledy[(0x0000|3)]&0xff & (1<<3)) != 0)
            listaBledowBiezacych.add(BRAK_NAP_ZAS_WTR_GAZ);
            
        if((byte)((int)bledy[(0x0000|3)]&0xff & (1<<4)) != 0)
            listaBledowBiezacych.add(PRZEKR_CZAS_PRZ_NA_GAZ);
            
        if((byte)((int)bledy[(0x0000|3)]&0xff & (1<<5)) != 0)
            listaBledowBiezacych.add(PRZEKR_CZAS_OBN_CIS_GAZU);
        
        if((byte)((int)bledy[(0x0000|3)]&0xff & (1<<6)) != 0)
            listaBledowBiezacych.add(OBR_ZANIK_PRZY_WL_STAC);
        
        if((byte)((int)bledy[(0x0000|3)]&0xff & (1<<7)) != 0)
            listaBledowBiezacych.add(NASTAWA_POZA_ZAKRESEM);

        // Byte 4 uses the same eight-bit scheme; its errors are added after all of byte 3, so list
        // order follows byte then bit.
        if((byte)((int)bledy[(0x0000|4)]&0xff & (1<<0)) != 0)
            listaBledowBiezacych.add(CZUJ_CIS_KOL_WART_NAP_ZA_MALA);
        
        if((byte)((int)bledy[(0x0000|4)]&0xff & (1<<1)) != 0)
            listaBledowBiezacych.add(CZUJ_CIS_KOL_WART_NAP_ZA_DUZA);
        
        if((byte)((int)bledy[(0x0000|4)]&0xff & (1<<2)) != 0)
            listaBledowBiezacych.add(CZUJ_CIS_GAZU_WART_NAP_ZA_MALA);
        
        if((byte)((int)bledy[(0x0000|4)]&0xff & (1<<3)) != 0)
            listaBledowBiezacych.add(CZUJ_CIS_GAZU_WART_NAP_ZA_DUZA);
        
        if((byte)((int)bledy[(0x0000|4)]&0xff & (1<<4)) != 0)
            listaBledowBiezacych.add(ZA_NISK_CIS_GAZU_PRZED_WL_EZ);
        
        if((byte)((int)bledy[(0x0000|4)]&0xff & (1<<5)) != 0)
            listaBledowBiezacych.add(ZA_WYSOK_CIS_GAZU_PRZED_WL_EL);
        
        if((byte)((int)bledy[(0x0000|4)]&0xff & (1<<6)) != 0)
            listaBledowBiezacych.add(ZA_WYSOK_CIS_GAZU_POD_PRACY);
        
        if((byte)((int)bledy[(0x0000|4)]&0xff & (1<<7)) != 0)
            listaBledowBiezacych.add(PRACA_NA_DWOCH_PAL_PO_SP_CIS_PON);

        // Byte 5 follows the same bit scheme.
        if((byte)((int)bledy[(0x0000|5)]&0xff & (1<<0)) != 0)
            listaBledowBiezacych.add(CZUJ_TEMP_RED_WART_NAP_ZA_MALA);

        if((byte)((int)bledy[(0x0000|5)]&0xff & (1<<1)) != 0)
            listaBledowBiezacych.add(CZUJ_TEMP_RED_WART_NAP_ZA_DUZA);
        
        if((byte)((int)bledy[(0x0000|5)]&0xff & (1<<2)) != 0)
            listaBledowBiezacych.add(CZUJ_TEMP_GAZU_WART_NAP_ZA_MALA);
        
        if((byte)((int)bledy[(0x0000|5)]&0xff & (1<<3)) != 0)
            listaBledowBiezacych.add(CZUJ_TEMP_GAZU_WART_NAP_ZA_DUZA);
        
        if((byte)((int)bledy[(0x0000|5)]&0xff & (1<<4)) != 0)
            listaBledowBiezacych.add(PRZEL_NA_BENZ_PO_SP_OBR_PON_MIN_OBR);
        
        if((byte)((int)bledy[(0x0000|5)]&0xff & (1<<5)) != 0)
            listaBledowBiezacych.add(PRZEL_NA_BENZ_PO_PRZEKR_OBR_MAX);
        
        if((byte)((int)bledy[(0x0000|5)]&0xff & (1<<6)) != 0)
            listaBledowBiezacych.add(PRZEL_NA_BENZ_PO_SP_TEMP_RED_PON_5);
        
        if((byte)((int)bledy[(0x0000|5)]&0xff & (1<<7)) != 0)
            listaBledowBiezacych.add(PRACA_NA_DWOCH_PAL_PO_SP_TEMP_PON_MIN);

        // Bytes 6, 7 and 8 each carry one flag per numbered constant: bit 0 maps to suffix _1 and
        // bit 7 to suffix _8. For example, byte 6 = 0x81 adds BRAK_WTR_GAZ_1 and BRAK_WTR_GAZ_8.
        if((byte)((int)bledy[(0x0000|6)]&0xff & (1<<0)) != 0)
            listaBledowBiezacych.add(BRAK_WTR_GAZ_1);

        if((byte)((int)bledy[(0x0000|6)]&0xff & (1<<1)) != 0)
            listaBledowBiezacych.add(BRAK_WTR_GAZ_2);

        if((byte)((int)bledy[(0x0000|6)]&0xff & (1<<2)) != 0)
            listaBledowBiezacych.add(BRAK_WTR_GAZ_3);
        
        if((byte)((int)bledy[(0x0000|6)]&0xff & (1<<3)) != 0)
            listaBledowBiezacych.add(BRAK_WTR_GAZ_4);
        
        if((byte)((int)bledy[(0x0000|6)]&0xff & (1<<4)) != 0)
            listaBledowBiezacych.add(BRAK_WTR_GAZ_5);
        
        if((byte)((int)bledy[(0x0000|6)]&0xff & (1<<5)) != 0)
            listaBledowBiezacych.add(BRAK_WTR_GAZ_6);
        
        if((byte)((int)bledy[(0x0000|6)]&0xff & (1<<6)) != 0)
            listaBledowBiezacych.add(BRAK_WTR_GAZ_7);
        
        if((byte)((int)bledy[(0x0000|6)]&0xff & (1<<7)) != 0)
            listaBledowBiezacych.add(BRAK_WTR_GAZ_8);

        if((byte)((int)bledy[(0x0000|7)]&0xff & (1<<0)) != 0)
            listaBledowBiezacych.add(ZWARCIE_WTR_GAZ_1);

        if((byte)((int)bledy[(0x0000|7)]&0xff & (1<<1)) != 0)
            listaBledowBiezacych.add(ZWARCIE_WTR_GAZ_2);
        
        if((byte)((int)bledy[(0x0000|7)]&0xff & (1<<2)) != 0)
            listaBledowBiezacych.add(ZWARCIE_WTR_GAZ_3);
        
        if((byte)((int)bledy[(0x0000|7)]&0xff & (1<<3)) != 0)
            listaBledowBiezacych.add(ZWARCIE_WTR_GAZ_4);
        
        if((byte)((int)bledy[(0x0000|7)]&0xff & (1<<4)) != 0)
            listaBledowBiezacych.add(ZWARCIE_WTR_GAZ_5);
        
        if((byte)((int)bledy[(0x0000|7)]&0xff & (1<<5)) != 0)
            listaBledowBiezacych.add(ZWARCIE_WTR_GAZ_6);
        
        if((byte)((int)bledy[(0x0000|7)]&0xff & (1<<6)) != 0)
            listaBledowBiezacych.add(ZWARCIE_WTR_GAZ_7);
        
        if((byte)((int)bledy[(0x0000|7)]&0xff & (1<<7)) != 0)
            listaBledowBiezacych.add(ZWARCIE_WTR_GAZ_8);

        if((byte)((int)bledy[(0x0000|8)]&0xff & (1<<0)) != 0)
            listaBledowBiezacych.add(PELNE_OTW_WTR_GAZ_1);

        if((byte)((int)bledy[(0x0000|8)]&0xff & (1<<1)) != 0)
            listaBledowBiezacych.add(PELNE_OTW_WTR_GAZ_2);
        
        if((byte)((int)bledy[(0x0000|8)]&0xff & (1<<2)) != 0)
            listaBledowBiezacych.add(PELNE_OTW_WTR_GAZ_3);
        
        if((byte)((int)bledy[(0x0000|8)]&0xff & (1<<3)) != 0)
            listaBledowBiezacych.add(PELNE_OTW_WTR_GAZ_4);
        
        if((byte)((int)bledy[(0x0000|8)]&0xff & (1<<4)) != 0)
            listaBledowBiezacych.add(PELNE_OTW_WTR_GAZ_5);
        
        if((byte)((int)bledy[(0x0000|8)]&0xff & (1<<5)) != 0)
            listaBledowBiezacych.add(PELNE_OTW_WTR_GAZ_6);
        
        if((byte)((int)bledy[(0x0000|8)]&0xff & (1<<6)) != 0)
            listaBledowBiezacych.add(PELNE_OTW_WTR_GAZ_7);
        
        if((byte)((int)bledy[(0x0000|8)]&0xff & (1<<7)) != 0)
            listaBledowBiezacych.add(PELNE_OTW_WTR_GAZ_8);

        //bledy zarejestrowane - kazdy bajt to licznik wystapien jednego bledu

        if (bledy[(0x0000|10)]>=4 && bledy[(0x0000|10)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(ZA_NISKIE_NAP_AKUMULATORA,bledy[(0x0000|10)]));

        // Counter bytes run in the same enum order as the flag bits, from byte 10 for the first
        // error to byte 57 for the last. An error is listed only when its counter is 4 or more.
        // For example, a counter of 3 adds nothing, while 7 adds an entry whose iloscWystapien()
        // is 4.
        if (bledy[(0x0000|11)]>=4 && bledy[(0x0000|11)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(BRAK_NAP_ZAS_CENTR_CIS_POZ_GAZU,bledy[(0x0000|11)]));

        if (bledy[(0x0000|12)]>=4 && bledy[(0x0000|12)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(BRAK_NAP_ZAS_ELEKROZAWOROW,bledy[(0x0000|12)]));

        if (bledy[(0x0000|13)]>=4 && bledy[(0x0000|13)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(BRAK_NAP_ZAS_WTR_GAZ,bledy[(0x0000|13)]));

        if (bledy[(0x0000|14)]>=4 && bledy[(0x0000|14)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PRZEKR_CZAS_PRZ_NA_GAZ,bledy[(0x0000|14)]));

        if (bledy[(0x0000|15)]>=4 && bledy[(0x0000|15)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PRZEKR_CZAS_OBN_CIS_GAZU,bledy[(0x0000|15)]));

        if (bledy[(0x0000|16)]>=4 && bledy[(0x0000|16)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(OBR_ZANIK_PRZY_WL_STAC,bledy[(0x0000|16)]));

        if (bledy[(0x0000|17)]>=4 && bledy[(0x0000|17)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(NASTAWA_POZA_ZAKRESEM,bledy[(0x0000|17)]));

        if (bledy[(0x0000|18)]>=4 && bledy[(0x0000|18)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(CZUJ_CIS_KOL_WART_NAP_ZA_MALA,bledy[(0x0000|18)]));

        if (bledy[(0x0000|19)]>=4 && bledy[(0x0000|19)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(CZUJ_CIS_KOL_WART_NAP_ZA_DUZA,bledy[(0x0000|19)]));

        if (bledy[(0x0000|20)]>=4 && bledy[(0x0000|20)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(CZUJ_CIS_GAZU_WART_NAP_ZA_MALA,bledy[(0x0000|20)]));

        if (bledy[(0x0000|21)]>=4 && bledy[(0x0000|21)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(CZUJ_CIS_GAZU_WART_NAP_ZA_DUZA,bledy[(0x0000|21)]));

        if (bledy[(0x0000|22)]>=4 && bledy[(0x0000|22)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(ZA_NISK_CIS_GAZU_PRZED_WL_EZ,bledy[(0x0000|22)]));

        if (bledy[(0x0000|23)]>=4 && bledy[(0x0000|23)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(ZA_WYSOK_CIS_GAZU_PRZED_WL_EL,bledy[(0x0000|23)]));

        if (bledy[(0x0000|24)]>=4 && bledy[(0x0000|24)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(ZA_WYSOK_CIS_GAZU_POD_PRACY,bledy[(0x0000|24)]));

        if (bledy[(0x0000|25)]>=4 && bledy[(0x0000|25)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PRACA_NA_DWOCH_PAL_PO_SP_CIS_PON,bledy[(0x0000|25)]));

        if (bledy[(0x0000|26)]>=4 && bledy[(0x0000|26)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(CZUJ_TEMP_RED_WART_NAP_ZA_MALA,bledy[(0x0000|26)]));

        if (bledy[(0x0000|27)]>=4 && bledy[(0x0000|27)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(CZUJ_TEMP_RED_WART_NAP_ZA_DUZA,bledy[(0x0000|27)]));

        if (bledy[(0x0000|28)]>=4 && bledy[(0x0000|28)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(CZUJ_TEMP_GAZU_WART_NAP_ZA_MALA,bledy[(0x0000|28)]));

        if (bledy[(0x0000|29)]>=4 && bledy[(0x0000|29)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(CZUJ_TEMP_GAZU_WART_NAP_ZA_DUZA,bledy[(0x0000|29)]));

        if (bledy[(0x0000|30)]>=4 && bledy[(0x0000|30)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PRZEL_NA_BENZ_PO_SP_OBR_PON_MIN_OBR,bledy[(0x0000|30)]));

        if (bledy[(0x0000|31)]>=4 && bledy[(0x0000|31)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PRZEL_NA_BENZ_PO_PRZEKR_OBR_MAX,bledy[(0x0000|31)]));

        if (bledy[(0x0000|32)]>=4 && bledy[(0x0000|32)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PRZEL_NA_BENZ_PO_SP_TEMP_RED_PON_5,bledy[(0x0000|32)]));

        if (bledy[(0x0000|33)]>=4 && bledy[(0x0000|33)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PRACA_NA_DWOCH_PAL_PO_SP_TEMP_PON_MIN,bledy[(0x0000|33)]));

        if (bledy[(0x0000|34)]>=4 && bledy[(0x0000|34)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(BRAK_WTR_GAZ_1,bledy[(0x0000|34)]));

        if (bledy[(0x0000|35)]>=4 && bledy[(0x0000|35)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(BRAK_WTR_GAZ_2,bledy[(0x0000|35)]));

        if (bledy[(0x0000|36)]>=4 && bledy[(0x0000|36)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(BRAK_WTR_GAZ_3,bledy[(0x0000|36)]));

        if (bledy[(0x0000|37)]>=4 && bledy[(0x0000|37)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(BRAK_WTR_GAZ_4,bledy[(0x0000|37)]));

        if (bledy[(0x0000|38)]>=4 && bledy[(0x0000|38)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(BRAK_WTR_GAZ_5,bledy[(0x0000|38)]));

        if (bledy[(0x0000|39)]>=4 && bledy[(0x0000|39)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(BRAK_WTR_GAZ_6,bledy[(0x0000|39)]));

        if (bledy[(0x0000|40)]>=4 && bledy[(0x0000|40)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(BRAK_WTR_GAZ_7,bledy[(0x0000|40)]));

        if (bledy[(0x0000|41)]>=4 && bledy[(0x0000|41)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(BRAK_WTR_GAZ_8,bledy[(0x0000|41)]));

        if (bledy[(0x0000|42)]>=4 && bledy[(0x0000|42)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(ZWARCIE_WTR_GAZ_1,bledy[(0x0000|42)]));

        if (bledy[(0x0000|43)]>=4 && bledy[(0x0000|43)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(ZWARCIE_WTR_GAZ_2,bledy[(0x0000|43)]));

        if (bledy[(0x0000|44)]>=4 && bledy[(0x0000|44)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(ZWARCIE_WTR_GAZ_3,bledy[(0x0000|44)]));

        if (bledy[(0x0000|45)]>=4 && bledy[(0x0000|45)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(ZWARCIE_WTR_GAZ_4,bledy[(0x0000|45)]));

        if (bledy[(0x0000|46)]>=4 && bledy[(0x0000|46)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(ZWARCIE_WTR_GAZ_5,bledy[(0x0000|46)]));

        if (bledy[(0x0000|47)]>=4 && bledy[(0x0000|47)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(ZWARCIE_WTR_GAZ_6,bledy[(0x0000|47)]));

        if (bledy[(0x0000|48)]>=4 && bledy[(0x0000|48)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(ZWARCIE_WTR_GAZ_7,bledy[(0x0000|48)]));

        if (bledy[(0x0000|49)]>=4 && bledy[(0x0000|49)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(ZWARCIE_WTR_GAZ_8,bledy[(0x0000|49)]));

        if (bledy[(0x0000|50)]>=4 && bledy[(0x0000|50)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PELNE_OTW_WTR_GAZ_1,bledy[(0x0000|50)]));

        if (bledy[(0x0000|51)]>=4 && bledy[(0x0000|51)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PELNE_OTW_WTR_GAZ_2,bledy[(0x0000|51)]));

        if (bledy[(0x0000|52)]>=4 && bledy[(0x0000|52)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PELNE_OTW_WTR_GAZ_3,bledy[(0x0000|52)]));

        if (bledy[(0x0000|53)]>=4 && bledy[(0x0000|53)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PELNE_OTW_WTR_GAZ_4,bledy[(0x0000|53)]));

        if (bledy[(0x0000|54)]>=4 && bledy[(0x0000|54)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PELNE_OTW_WTR_GAZ_5,bledy[(0x0000|54)]));

        if (bledy[(0x0000|55)]>=4 && bledy[(0x0000|55)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PELNE_OTW_WTR_GAZ_6,bledy[(0x0000|55)]));

        if (bledy[(0x0000|56)]>=4 && bledy[(0x0000|56)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PELNE_OTW_WTR_GAZ_7,bledy[(0x0000|56)]));

        if (bledy[(0x0000|57)]>=4 && bledy[(0x0000|57)]!=0xff)
            listaBledowZarejestrowanych.add(new BladZarejestrowanyZLicznikiem(PELNE_OTW_WTR_GAZ_8,bledy[(0x0000|57)]));

        for(BLEDY b:listaBledowBiezacych){
        }

        for(BladZarejestrowanyZLicznikiem b:listaBledowZarejestrowanych){
        }

        //KALBACKI
        try {bledyInterface.przyjscieBledow(listaBledowBiezacych,listaBledowZarejestrowanych);} catch (Exception err) {}
            // Each callback has its own try block, so a missing or failing listener does not stop
            // the GUI notification. Any exception is dropped without a log. Both receivers get the
            // live list objects rather than copies.
            try {
            sterownik.sterownikGUIEvents.naPrzyjscieBledow(listaBledowBiezacych,listaBledowZarejestrowanych);
        } catch (Exception err2){}
        //KALBACKI
    }

    /**
     * Reacts to the active-errors flag from status data. The first call stores the value and
     * fetches errors if it is already true. Later calls fetch only on a false-to-true change, so a
     * run of true values sends one request, not one per call. A change to false only logs; the
     * lists stay as they are.
     */
    public void bledyBiezace(boolean status){
    if (!pierwszyOdczytBledyBiezace){
        ostatniStanBledyBiezace = status;
        pierwszyOdczytBledyBiezace = true;

        // Unlike bledyZarejestrowane, the first call here logs nothing.
        if (status) {sterownik.komendy.pobierzBledy();}

    } else {
        if (ostatniStanBledyBiezace != status){
            ostatniStanBledyBiezace = status;
            if (status){
                Log.i("BLEDY BIEZACE","TRUE");
                sterownik.komendy.pobierzBledy();
            } else {Log.i("BLEDY BIEZACE","FALSE");}
            }
    }
    }

    /**
     * Same edge-triggered logic as bledyBiezace, applied to the logged-errors flag. Both methods
     * call the same pobierzBledy, so a rise on either flag requests the full frame.
     */
    public void bledyZarejestrowane(boolean status){
    if (!pierwszyOdczytBledyZarejestrowane){
        ostatniStanBledyZarejestrowane = status;
        pierwszyOdczytBledyZarejestrowane = true;
        // The first call logs the initial state as well, whichever value it has.
        if (status){
            Log.i("BLEDY ZAREJESTROWANE","TRUE");
            sterownik.komendy.pobierzBledy();
        } else {Log.i("BLEDY ZAREJESTROWANE","FALSE");}
    } else {
            if (ostatniStanBledyZarejestrowane != status){
            ostatniStanBledyZarejestrowane = status;
            if (status){
                Log.i("BLEDY ZAREJESTROWANE","TRUE");
                sterownik.komendy.pobierzBledy();
            } else {Log.i("BLEDY ZAREJESTROWANE","FALSE");}
        }
    }
    }

    /**
     * Returns the stored flag, not the list contents. It stays true after a fetch until a false
     * status arrives, even if the decoded list is empty.
     */
    public boolean CZY_BLEDY_BIEZACE(){
    return ostatniStanBledyBiezace;
    }

    public boolean CZY_BLEDY_ZAREJESTROWANE(){
    return ostatniStanBledyZarejestrowane;
    }

    /**
     * Returns the shared list itself, which is cleared and refilled on each decode.
     */
    public ArrayList<BLEDY> BLEDY_BIEZACE(){
        return listaBledowBiezacych;
    }

    /**
     * Empties both shared lists in place, so anyone holding them sees them empty. The stored flags
     * are not reset, so the next true status after a false one will still fetch.
     */
    public void kasujBledy(){
        listaBledowBiezacych.clear();
        listaBledowZarejestrowanych.clear();
    }

    /**
     * Returns the shared logged-errors list, subject to the same in-place refresh as
     * BLEDY_BIEZACE.
     */
    public ArrayList<BladZarejestrowanyZLicznikiem> BLEDY_ZAREJESTROWANE(){
        return listaBledowZarejestrowanych;
    }


    /**
     * Polling thread that requests a frame every three seconds while the controller reports a
     * connection; results still arrive through wstawBledy.
     */
    class WatekOdswiezaniaBledow extends Thread {
        boolean watekAktywny;
        WatekOdswiezaniaBledow(){
            this.watekAktywny = true;
        }
        @Override
        public void run() {

            // The flag is checked once per cycle. After watekStop, the thread can send one more
            // request and sleep up to three seconds before it ends.
            while (watekAktywny){

                // When disconnected, the loop keeps sleeping and checking, so polling resumes by
                // itself once the link returns.
                if(sterownik.komunikacja.CZY_POLACZONY()) {
                    sterownik.komendy.pobierzBledy();
                }
                // An interrupt during sleep is swallowed and the loop continues, so interrupting
                // the thread does not stop it; only watekStop ends the loop.
                try{Thread.sleep(3000);} catch(Exception e){}
            }
        }
        public void watekStop(){this.watekAktywny = false;}
    }

    /**
     * Stops any running thread by flag before starting a new one. The old thread is not joined, so
     * for up to one sleep period both may send requests.
     */
    public void automatycznieOdswiezanieBledowStart(){
        if (watekOdswiezaniaBledow != null){watekOdswiezaniaBledow.watekStop();watekOdswiezaniaBledow = null;}
        watekOdswiezaniaBledow = new WatekOdswiezaniaBledow();
        watekOdswiezaniaBledow.start();
    }

    public void automatyczneOdswiezanieBledowStop(){
        // Clears the reference right away; the stopped thread ends on its own after its current
        // cycle.
        if (watekOdswiezaniaBledow != null){watekOdswiezaniaBledow.watekStop();watekOdswiezaniaBledow = null;}
    }

    /**
     * One logged error with a count derived from its counter byte; built only by the decoder,
     * since the constructor is package-private.
     */
    public class BladZarejestrowanyZLicznikiem{
        BLEDY blad;
        int ileRazy;
        BladZarejestrowanyZLicznikiem(BLEDY blad,int licznik){
            this.blad=blad;
            // The stored count is the raw counter minus 3, so the minimum accepted counter of 4
            // gives 1, and 10 gives 7.
            this.ileRazy=(licznik-3);
        }

        public BLEDY rodzajBledu(){
            return blad;
        }

        public int iloscWystapien(){
            return ileRazy;
        }

    }

    /**
     * Receives both lists after each successful decode, on the thread that called wstawBledy;
     * exceptions thrown here are swallowed by the caller.
     */
    public interface BledyInterface{
        void przyjscieBledow(ArrayList<BLEDY> listaBledowBiezacych, ArrayList<BladZarejestrowanyZLicznikiem> listaBledowZarejestrowanych);
    }

}
