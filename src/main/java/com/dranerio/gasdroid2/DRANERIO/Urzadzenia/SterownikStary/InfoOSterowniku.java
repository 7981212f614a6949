/*
 * Holds the raw controller information block and decodes its fields by fixed byte offsets.
 * wstawDane stores the block. Unless byte 11 equals 3, it then marks the block as present, clears
 * any info-only request, notifies the controller's firmware object and then the registered
 * listener. The getters read single signed bytes or two-byte big-endian counters. Derived methods
 * turn them into a controller type, a display name, a serial text, a version string and a compile
 * date. No getter checks that a block was inserted, so calling one before wstawDane throws a
 * NullPointerException.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import android.content.Context;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STEROWNIKI_TECH;

public class InfoOSterowniku {

    Context context;
    Sterownik sterownik;
    FunkcjeWspolne fw=new FunkcjeWspolne();

    GasDroid2Activity gasDroid2Activity;

    /**
     * Raw block, kept by reference and null until the first wstawDane; the getters index it
     * directly, and the highest offset used is 99, so a block needs at least 100 bytes.
     */
    private byte[] informacjeOSterowniku;

    /**
     * True only after a block whose byte 11 is not 3 has been inserted; kasujInformacjeOSterowniku
     * resets it without dropping the bytes.
     */
    private boolean czyDaneZostalyWstawione=false;

    public InfoOSterowniku(Context context,Sterownik sterownik) {

        this.context=context;
        this.sterownik=sterownik;

    }

    public void wstawDane(byte[] dane)
    {
        // The block is stored even when it is rejected below, so the getters read it whatever the
        // flag says.
        informacjeOSterowniku=dane;
        // Byte 11 equal to 3 skips every step below: the flag is not set, firmware is not notified
        // and the listener is not called.
        if (WERSJA_PLYTKI_FIRMA()!=3)
        {
        czyDaneZostalyWstawione=true;
        // An accepted block ends a pending info-only request made through
        // POBIERZ_TYLKO_INFO_O_STEROWNIKU.
        if (tylko_info_o_sterowniku) tylko_info_o_sterowniku=false;

        // Firmware is notified before the listener, so its handler runs first.
        sterownik.firmware.wstawioneInfoOFirmware();

            // Any exception from the listener is caught and dropped here, including the one raised
            // when no listener was ever set.
            try{
        informacjeOSterownikuInterface.noweDane();
            }
            catch (Exception e)
            {

            }
        }

    }


    /**************************************************************************
     * Interfejs komunikacji          *
     *******************************/


      public interface InformacjeOSterownikuInterface { void noweDane();

    }

    /**
     * Set by POBIERZ_TYLKO_INFO_O_STEROWNIKU, read through TYLKO_INFO_O_STEROWNIKU, and cleared
     * only when wstawDane accepts a block.
     */
    private boolean tylko_info_o_sterowniku=false;
    /**
     * Single listener: setting a new one replaces the old one, and it may stay null.
     */
    InformacjeOSterownikuInterface informacjeOSterownikuInterface;
    public void setInformacjeOSterownikuInterface (InformacjeOSterownikuInterface _informacjeOSterownikuInterface)
    {
        informacjeOSterownikuInterface=_informacjeOSterownikuInterface;
    }

    public boolean TYLKO_INFO_O_STEROWNIKU()
    {
        return tylko_info_o_sterowniku;
    }

    public void POBIERZ_TYLKO_INFO_O_STEROWNIKU()
    {
        tylko_info_o_sterowniku=true;
    }

    /*****************************************************************************
     *
     * P U B L I C   M E T H O D S
     *
     ****************************/


    public void kasujInformacjeOSterowniku() {
   // Only the flag is cleared; the stored bytes stay, so the getters keep returning the previous
   // block.
   czyDaneZostalyWstawione=false;
    }

    public boolean CZY_DANE_ZOSTALY_WSTAWIONE() {
        return czyDaneZostalyWstawione;
    }

    public STEROWNIKI_TECH STEROWNIK()
    {
        // The product code in byte 7 picks the controller type. For example, 12 gives TECH_324_OBD
        // and 41 gives TECH_ONE, while any code not listed, such as 20 to 40 or a negative byte,
        // falls through to null.
        int wyrob=WERSJA_PLYTKI_WYROB();
        switch (wyrob)
        {
            case 1:
                return STEROWNIKI_TECH.TECH_104;
            case 2:
                return STEROWNIKI_TECH.TECH_114;
            case 3:
                return STEROWNIKI_TECH.TECH_204;
            case 4:
                return STEROWNIKI_TECH.TECH_214;
            case 5:
                return STEROWNIKI_TECH.TECH_304;
            case 6:
                return STEROWNIKI_TECH.TECH_316;
            case 7:
                return STEROWNIKI_TECH.TECH_318;
            case 8:
                return STEROWNIKI_TECH.TECH_504;
            case 9:
                return STEROWNIKI_TECH.TECH_516;
            case 10:
                return STEROWNIKI_TECH.TECH_518;
            case 11:
                return STEROWNIKI_TECH.TECH_314;
            case 12:
                return STEROWNIKI_TECH.TECH_324_OBD;
            case 13:
                return STEROWNIKI_TECH.TECH_326_OBD;
            case 14:
                return STEROWNIKI_TECH.TECH_328_OBD;
            case 15:
                return STEROWNIKI_TECH.TECH_124;
            case 16:
                return STEROWNIKI_TECH.TECH_224;
            case 17:
                return STEROWNIKI_TECH.TECH_326;
            case 18:
                return STEROWNIKI_TECH.TECH_328;
            case 19:
                return STEROWNIKI_TECH.TECH_324;
            case 41:
                return STEROWNIKI_TECH.TECH_ONE;
            case 42:
                return STEROWNIKI_TECH.TECH_DUO;
        }
        return null;
    }

    public String NAZWA_STEROWNIKA()
    {
        String nazwa="";
        STEROWNIKI_TECH sterownikTech=STEROWNIK();
        // nieznany wyrob - pusta nazwa
        if (sterownikTech==null) return nazwa;
        // Each type maps to its label with underscores shown as spaces, so TECH_324_OBD becomes
        // "TECH 324 OBD".
        switch (sterownikTech)
        {
            case TECH_104: nazwa="TECH 104"; break;
            case TECH_114: nazwa="TECH 114"; break;
            case TECH_204: nazwa="TECH 204"; break;
            case TECH_214: nazwa="TECH 214"; break;
            case TECH_304: nazwa="TECH 304"; break;
            case TECH_316: nazwa="TECH 316"; break;
            case TECH_318: nazwa="TECH 318"; break;
            case TECH_504: nazwa="TECH 504"; break;
            case TECH_516: nazwa="TECH 516"; break;
            case TECH_518: nazwa="TECH 518"; break;
            case TECH_314: nazwa="TECH 314"; break;
            case TECH_324_OBD: nazwa="TECH 324 OBD"; break;
            case TECH_326_OBD: nazwa="TECH 326 OBD"; break;
            case TECH_328_OBD: nazwa="TECH 328 OBD"; break;
            case TECH_124: nazwa="TECH 124"; break;
            case TECH_224: nazwa="TECH 224"; break;
            case TECH_326: nazwa="TECH 326"; break;
            case TECH_328: nazwa="TECH 328"; break;
            case TECH_324: nazwa="TECH 324"; break;
            case TECH_ONE: nazwa="TECH ONE"; break;
            case TECH_DUO: nazwa="TECH DUO"; break;
        }
        return nazwa;
    }

    public String NUMER_SERYJNY_STRING()
    {
        // Each int becomes one char, so the text is always 32 chars long, including the last slot,
        // which NUMER_SERYJNY leaves at 0.
        int[] numer=NUMER_SERYJNY();
        StringBuilder sb=new StringBuilder();
        for (int i=0;i<numer.length;i++)
            sb.append((char)numer[i]);
        return sb.toString();
    }

    public String WERSJA_FIRMWARE_STRING()
    {
        StringBuilder sb=new StringBuilder();
        sb.append(WERSJA_PROGRAMU_SCHEMAT());
        sb.append(".");
        sb.append(WERSJA_PROGRAMU_CYLINDRY());
        sb.append(".");
        sb.append(WERSJA_PROGRAMU_KOMPILACJA());
        if (WERSJA_PLYTKI_FUNKCJE()!=0) {
            sb.append(".");
            sb.append(WERSJA_PLYTKI_FUNKCJE());
        }
        return sb.toString();
    }

    public String DATA_KOMPILACJI_STRING()
    {
        StringBuilder sb=new StringBuilder();

        // The year byte follows a fixed "20" without padding, while month and day are zero-padded
        // to two digits.
        sb.append("20");
        sb.append(DATA_KOMPILACJI_ROK());
        sb.append("-");
        sb.append(String.format("%02d",DATA_KOMPILACJI_MIESIAC()));
        sb.append("-");
        sb.append(String.format("%02d",DATA_KOMPILACJI_DZIEN()));
        return sb.toString();
    }




    /************************************************************************************
     * P U B L I C   M E T H O D S
     *******************************/

    public int PROGRAM_CZY_BOOTLOADER()
    {
        // Single-byte fields come back as signed Java bytes, so a raw value above 127 reads as
        // negative: 0xC8 gives -56.
        return informacjeOSterowniku[6];
    }

    public int WERSJA_PLYTKI_WYROB()
    {
        return informacjeOSterowniku[7];
    }

    public int WERSJA_PLYTKI_FUNKCJE()
    {
        return informacjeOSterowniku[8];
    }
    public int WERSJA_PLYTKI_SCHEMAT()
    {
        return informacjeOSterowniku[9];
    }
    public int WERSJA_PLYTKI_CYLINDRY()
    {
        return informacjeOSterowniku[10];
    }
    public int WERSJA_PLYTKI_FIRMA()
    {
        return informacjeOSterowniku[11];
    }
    public int DATA_PRODUKCJI_ROK()
    {
        return informacjeOSterowniku[12];
    }
    public int DATA_PRODUKCJI_MIESIAC()
    {
        return informacjeOSterowniku[13];
    }
    public int DATA_PRODUKCJI_DZIEN()
    {
        return informacjeOSterowniku[14];
    }
    public int[] NUMER_SERYJNY()
    {
        // Slots 0 to 30 take bytes 15 to 45; slot 31 is never written and keeps 0.
        int[] numer = new int[32];
        for (int i=0;i<31;i++)
            numer[i]=fw.toInt(informacjeOSterowniku[15+i]);

        return numer;
    }
    public int WERSJA_BOOTLOADERA()
    {
        return informacjeOSterowniku[47];
    }
    public int WERSJA_PROGRAMU_REZERWA()
    {
        return informacjeOSterowniku[48];
    }
    public int WERSJA_PROGRAMU_FUNKCJE()
    {
        return informacjeOSterowniku[49];
    }
    public int WERSJA_PROGRAMU_SCHEMAT()
    {
        return informacjeOSterowniku[50];
    }
    public int WERSJA_PROGRAMU_CYLINDRY()
    {
        return informacjeOSterowniku[51];
    }
    public int WERSJA_PROGRAMU_FIRMA()
    {
        return informacjeOSterowniku[52];
    }
    public int WERSJA_PROGRAMU_KOMPILACJA()
    {
        return informacjeOSterowniku[53];
    }
    public int WERSJA_PROGRAMU_RODZINA()
    {
        // The family byte sits at offset 99, apart from the other program version bytes at 48 to
        // 53.
        return informacjeOSterowniku[99];
    }
    public int DATA_KOMPILACJI_ROK()
    {
        return informacjeOSterowniku[54];
    }
    public int DATA_KOMPILACJI_MIESIAC()
    {
        return informacjeOSterowniku[55];
    }
    public int DATA_KOMPILACJI_DZIEN()
    {
        return informacjeOSterowniku[56];
    }
    public int CZAS_KOMPILACJI_GODZINA()
    {
        return informacjeOSterowniku[57];
    }
    public int CZAS_KOMPILACJI_MINUTA()
    {
        return informacjeOSterowniku[58];
    }
    public int CZAS_KOMPILACJI_SEKUNDA()
    {
        return informacjeOSterowniku[59];
    }
    public int APP_VERSION_MAJOR()
    {
        return informacjeOSterowniku[60];
    }
    public int APP_VERSION_MINOR()
    {
        return informacjeOSterowniku[61];
    }
    public int APP_VERSION_RELEASE()
    {
        return informacjeOSterowniku[62];
    }
    public int APP_VERSION_BUILD()
    {
        return informacjeOSterowniku[63];
    }
    /**
     * Hours are big-endian over bytes 64 and 65, each masked to 0-255, so 0x01 and 0x2C give 256 +
     * 44 = 300 hours, within a range of 0 to 65535.
     */
    public int CZAS_PRACY_NA_BENZYNIE_GODZINY()
    {
        // liczba 16-bitowa bez znaku
        return ((informacjeOSterowniku[64]&0xFF)<<8)+(informacjeOSterowniku[65]&0xFF);
    }
    /**
     * Minutes and seconds are single signed bytes, unlike the two-byte hours.
     */
    public int CZAS_PRACY_NA_BENZYNIE_MINUTY()
    {
        return informacjeOSterowniku[66];
    }
    public int CZAS_PRACY_NA_BENZYNIE_SEKUNDY()
    {
        return informacjeOSterowniku[67];
    }
    /**
     * Same big-endian layout as the petrol hours, over bytes 68 and 69.
     */
    public int CZAS_PRACY_NA_GAZIE_GODZINY()
    {
        // liczba 16-bitowa bez znaku
        return ((informacjeOSterowniku[68]&0xFF)<<8)+(informacjeOSterowniku[69]&0xFF);
    }
    public int CZAS_PRACY_NA_GAZIE_MINUTY()
    {
        return informacjeOSterowniku[70];
    }
    public int CZAS_PRACY_NA_GAZIE_SEKUNDY()
    {
        return informacjeOSterowniku[71];
    }

    /**
     * Bitmask with one bit per gas injector, returned as a signed byte for ZALACZONY_WTR_GAZOWY to
     * test.
     */
    public byte AKTYWNE_WTRYSKIWACZE_GAZOWE()
    {
        return informacjeOSterowniku[72];
    }

    public boolean ZALACZONY_WTR_GAZOWY(int nr)
    {
        // Tests bit nr of the mask. Mask 0x05 with nr 2 gives 4 & 5 = 4, so true; nr 1 gives 0, so
        // false. The byte cast drops bits above 7, so nr from 8 to 31 always gives false.
        if ((byte)(1<<nr&AKTYWNE_WTRYSKIWACZE_GAZOWE())!=0)
            return true;
        return false;
    }

    public int ZRODLO_OSTATNIEGO_RESETU()
    {
        return informacjeOSterowniku[73];
    }

    public int NUMER_LISTY_PARAMETROW_BIEZACYCH()
    {
        return informacjeOSterowniku[74];
    }

    public int ROZMIAR_PRZETWORNIKA_ADC()
    {
        return informacjeOSterowniku[75];
    }

    public int NUMER_LISTY_NASTAW()
    {
        return informacjeOSterowniku[76];
    }

    public int ILOSC_BLOKOW_NASTAW()
    {
        return informacjeOSterowniku[77];
    }

    public int ILOSC_BLOKOW_INFORMACJI_O_NASTAWACH()
    {
        return informacjeOSterowniku[78];
    }

    public int ROZMIAR_MAPY_MNOZNIKA_2DL()
    {
        return informacjeOSterowniku[79];
    }

    public int ROZMIAR_MAPY_MNOZNIKA_2DH()
    {
        return informacjeOSterowniku[80];
    }

    public int ROZMIAR_MAPY_MNOZNIKA_3DL()
    {
        return informacjeOSterowniku[81];
    }

    public int ROZMIAR_MAPY_MNOZNIKA_3DH()
    {
        return informacjeOSterowniku[82];
    }

    public int ROZMIAR_KOLUMN_OBROTY_MAPY_3D()
    {
        return informacjeOSterowniku[83];
    }

    public int ROZMIAR_RZEDOW_OBCIAZENIE_MAPY_3D()
    {
        return informacjeOSterowniku[84];
    }

    public int KROK_OBROTOW_MAPY_3D()
    {
        return informacjeOSterowniku[85];
    }

    public int START_OBROTOW_MAPY_3D()
    {
        return informacjeOSterowniku[86];
    }

    public int KROK_MAPY_2D()
    {
        return informacjeOSterowniku[87];
    }

    public int KROK_WTRYSKU_BENZYNY()
    {
        return informacjeOSterowniku[88];
    }

    public int KROK_WTRYSKU_GAZU()
    {
        return informacjeOSterowniku[89];
    }
}
