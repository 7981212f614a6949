package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_NASTAW;

import java.util.ArrayList;

public class Nastawy {

    private byte[] nastawy;


    private PozycjeBajtowWRamce pozycjeBajtowWRamce = new PozycjeBajtowWRamce();

    private int pozycjaNastawy;

    private NastawyEvents nastawyEvents;

    private FunkcjeWspolne fw = new FunkcjeWspolne();

    private int nowaWartosc = 0;

    private byte[] noweWartosci = new byte[20];

    // KOREKTY PUNKTY ######################################################################################################

    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_0;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_0;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_1;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_1;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_2;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_2;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_3;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_3;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_4;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_4;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_5;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_5;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_6;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_6;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_7;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_7;

    private Komendy komendy;

    private Korekty korekty;

    /**
     * Writes a single correction point. temp_mno must hold at least two bytes: [0] the temperature
     * and [1] the multiplier, both already offset. nr_pkt outside 0..7 does nothing.
     */
    public void ZAPISZ_PUNKT_KOREKTY_TEMP_REDUKTORA(byte[] temp_mno, int nr_pkt) {

        switch (nr_pkt) {
            case 0:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_0, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                // Called after the local values change so the full 16-byte set, including this
                // point, reaches the corrections object.
                zapiszKorekte_tempReduktora();
                break;
            case 1:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_1, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
            case 2:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_2, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
            case 3:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_3, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
            case 4:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_4, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
            case 5:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_5, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
            case 6:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_6, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
            case 7:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_7, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
        }
    }

    /**
     * Packs up to eight (temperature, multiplier) points into a 16-byte group: two bytes per slot,
     * each value shifted by +128 so a signed value fits one unsigned byte. The first size-1 points
     * fill slots from 0 upward and the last point always goes into slot 7, so the end of the curve
     * stays fixed however many points are given. An empty list throws on pkt.get(-1), and more
     * than eight points runs past temp[15].
     */
    public void ZAPISZ_PUNKTY_KOR_TEMP_REDUKTORA(ArrayList<int[]> pkt) {
        byte[] temp = new byte[16];

        for (int i = 0; i < pkt.size() - 1; i++) {
            // Slot i takes bytes 2i and 2i+1. For example, -30 + 128 = 98 (0x62), and 100 + 128 =
            // 228, which is stored as byte -28 and read back as 228 through & 0xFF.
            temp[(i + 1) * 2 - 2] = (byte) (pkt.get(i)[0] + 128);
            temp[(i + 1) * 2 - 1] = (byte) (pkt.get(i)[1] + 128);
        }
        // Clears the unused middle slots up to slot 6, so points left over from an earlier, longer
        // curve are not kept.
        for (int i = pkt.size() - 1; i < 7; i++) {
            temp[(i + 1) * 2 - 2] = 0;
            temp[(i + 1) * 2 - 1] = 0;
        }
        // The last point is written after the zeroing loop. When there is only one point the loop
        // starts at slot 0, so slot 7 must be filled separately.
        temp[14] = (byte) (pkt.get(pkt.size() - 1)[0] + 128);
        temp[15] = (byte) (pkt.get(pkt.size() - 1)[1] + 128);

        Log.i("Punkty korekt", fw.byteToHEX(temp));

        // All 16 bytes are sent as one group starting at the slot 0 temperature position. This
        // relies on the 16 settings sitting next to each other in the frame, in the same TEMP/MNO
        // order.
        komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_0, temp);
        // The local copies are updated without conversion and without a separate write, so the two
        // stay in step with the group just sent.
        PUNKT_KOR_OD_TEMP_RED_TEMP_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[0] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[1] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_TEMP_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[2] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[3] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_TEMP_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[4] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[5] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_TEMP_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[6] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[7] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_TEMP_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[8] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[9] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_TEMP_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[10] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[11] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_TEMP_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[12] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[13] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_TEMP_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[14] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[15] & 0xFF);
        // Runs last because it reads back the 16 local values set above.
        zapiszKorekte_tempReduktora();
    }

    /**
     * Rebuilds the 16-byte table from the current raw values in the same TEMP/MNO order that
     * ZAPISZ_PUNKTY_KOR_TEMP_REDUKTORA uses.
     */
    private void zapiszKorekte_tempReduktora() {
        byte[] res = new byte[]{
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_0.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_0.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_1.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_1.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_2.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_2.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_3.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_3.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_4.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_4.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_5.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_5.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_6.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_6.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_7.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_7.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF)
        };

        korekty.korektyOdTempRedutkora.ZAPISZ_KOREKTE(res);
    }

    /**
     * Resets the curve to two flat points. Slot 0 becomes (98, 128), slots 1 to 6 become zero, and
     * slot 7 becomes (228, 128).
     */
    public void KASUJ_PUNKTY_KOREKT_TEMP_REDUKTORA() {
        ArrayList<int[]> temp = new ArrayList<>();
        temp.add(new int[]{-30, 0});
        temp.add(new int[]{100, 0});
        ZAPISZ_PUNKTY_KOR_TEMP_REDUKTORA(temp);
    }

    // stałe wyłączenie wtryskwiaczy gazowych #########################################################################################

    public NastawaLiczbowa STALE_WYL_WTR_GAZ;

    /**
     * Sets (wlaczony true) or clears bit nr_wtr of the raw value. A set bit is what
     * CZY_WYLACZONY_WTR reports as true. nr_wtr must be 0..7 to land in the byte; for example,
     * nr_wtr 3 gives mask 0x08. Nothing happens until the settings have been downloaded.
     */
    public void STALE_WYLACZENIE_WTR_GAZOWYCH(int nr_wtr, boolean wlaczony) {
        if (CZY_NASTAWY_POBRANE()) {
            byte stare = (byte) (STALE_WYL_WTR_GAZ.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF);
            byte nowe;
            if (wlaczony) {
                nowe = (byte) ((1 << nr_wtr) | stare);
            } else {
                nowe = (byte) (~(1 << nr_wtr) & stare);
            }
            STALE_WYL_WTR_GAZ.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(nowe);
            // Sends the active-injector change with all eight flags at 1 after the setting has
            // been updated.
            komendy.zmianaAktywnychWtrGaz(1, 1, 1, 1, 1, 1, 1, 1);
        }
    }

    /**
     * Reads the raw value without checking CZY_NASTAWY_POBRANE, so before the download it reflects
     * whatever STALE_WYL_WTR_GAZ holds at that point.
     */
    public boolean CZY_WYLACZONY_WTR(int nr_wtr) {
        byte stare = (byte) (STALE_WYL_WTR_GAZ.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF);
        if ((stare & (1 << nr_wtr)) != 0) return true;
        return false;
    }

    // USTAWIENIE CYLINDRÓW BANKU 2 #########################################################################################

    public NastawaLiczbowa CYLINDRY_BANKU_2;

    /**
     * Same bit rule as STALE_WYLACZENIE_WTR_GAZOWYCH, but no active-injector command is sent
     * afterwards.
     */
    public void USTAWIENIE_CYLINDROW_BANKU_2(int nr_wtr, boolean wlaczony) {
        if (CZY_NASTAWY_POBRANE()) {
            byte stare = (byte) (CYLINDRY_BANKU_2.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF);
            byte nowe;
            if (wlaczony) {
                nowe = (byte) ((1 << nr_wtr) | stare);
            } else {
                nowe = (byte) (~(1 << nr_wtr) & stare);
            }
            CYLINDRY_BANKU_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(nowe);
        }
    }

    public boolean CZY_CYLINDER_BANK2(int nr_wtr) {
        byte stare = (byte) (CYLINDRY_BANKU_2.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF);
        if ((stare & (1 << nr_wtr)) != 0) return true;
        return false;
    }

    /**
     * Handles the reply to a settings write. odebrane[8] is the number of settings confirmed.
     * Because it is a signed byte, counts above 127 are negative and reach neither branch.
     */
    public void potwierdzenieUstawienieWartosciNastawy(byte[] odebrane) {
        try {

            byte liczba_nastaw = odebrane[8];

            // A single confirmation stores nowaWartosc in the local table and notifies the
            // listener.
            if(liczba_nastaw==1) {
                nastawy[(pozycjaNastawy) & 0x105] = (byte) nowaWartosc;
                nastawyEvents.przyjscieNastaw();
                // When the confirmed position (odebrane[6]) is the cylinder-count setting, the
                // active injectors are sent again.
                if(odebrane[6]==pozycjeBajtowWRamce.NASTAWA_LICZBA_CYLINDROW)
                    komendy.zmianaAktywnychWtrGaz(1, 1, 1, 1, 1, 1, 1, 1);
            }else{
                // A group confirmation copies from noweWartosci, which holds 20 entries. A count
                // above 20 throws, and the exception is caught below.
                if(liczba_nastaw>1){
                    //poranda grupowa wysłania nastaw
                    for(int i=0; i<liczba_nastaw;i++){
                        nastawy[(pozycjaNastawy) & i+261] = noweWartosci[i];
                    }

                }
            }
        } catch (Exception e) {
            // Any failure, such as a short frame, a null table or an index out of range, is only
            // logged. The listener is then not notified.
            Log.e("POTW ZAPIS NASTAWY", e.toString());
        }
    }

     /**
      * Receives a callback after a single-setting write has been confirmed and stored.
      */
     public interface NastawyEvents {
        public void przyjscieNastaw();
    }

    /**
     * A selection-type setting that keeps the raw byte alongside the enum value derived from it in
     * the constructor.
     */
    public class NastawaWyboru {
        Enum aktualnaWartosc;
        RODZAJE_NASTAW rodzaje_nastaw;
        InformacjaONastawie informacjaONastawie;
        byte aktualnaWartoscBajtowo;

        public NastawaWyboru(byte aktualnaWartoscBajtowo, InformacjaONastawie informacjaONastawie, RODZAJE_NASTAW rodzaje_nastaw) {
            this.rodzaje_nastaw = rodzaje_nastaw;
            this.informacjaONastawie = informacjaONastawie;
            this.aktualnaWartoscBajtowo = aktualnaWartoscBajtowo;
            ustawAktualnaWartosc();
        }


        public Enum AKTUALNA_WARTOSC() {
            return aktualnaWartosc;
        }
    }

    /**
     * Per-setting metadata: default, type/attribute, min and max as raw bytes, plus the setting's
     * position. Only the maximum can be changed after construction.
     */
    public class InformacjaONastawie {
        private byte wartoscDomyslna;
        private byte typIAtrybut;
        private byte wartoscMinimalna;
        private byte wartoscMaksymalna;
        private int pozycjaNastawy;

        InformacjaONastawie(byte wartoscDomyslna, byte typIAtrybut, byte wartoscMinimalna, byte wartoscMaksymalna, int pozycjaNastawy) {
            this.wartoscDomyslna = wartoscDomyslna;
            this.typIAtrybut = typIAtrybut;
            this.wartoscMinimalna = wartoscMinimalna;
            this.wartoscMaksymalna = wartoscMaksymalna;
            this.pozycjaNastawy = pozycjaNastawy;
        }

        public byte WARTOSC_MAKSYMALNA() {
            return wartoscMaksymalna;
        }

        public byte WARTOSC_DOMYSLNA() {
            return wartoscDomyslna;
        }

        public byte TYP_I_ATRYBUT() {
            return typIAtrybut;
        }

        public byte WARTOSC_MINIMALNA() {
            return wartoscMinimalna;
        }

        public void ustawWartoscMaksymalna(byte nowa_wartosc) {
            this.wartoscMaksymalna = nowa_wartosc;
        }

        public int POZYCJA_NASTAWY() {
            return pozycjaNastawy;
        }
    }
}
