package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;

import java.util.ArrayList;

public class Nastawy {

    //punkty korekt od temp gazu
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_0, PUNKT_KOR_OD_TEMP_GAZU_TEMP_0;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_1, PUNKT_KOR_OD_TEMP_GAZU_TEMP_1;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_2, PUNKT_KOR_OD_TEMP_GAZU_TEMP_2;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_3, PUNKT_KOR_OD_TEMP_GAZU_TEMP_3;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_4, PUNKT_KOR_OD_TEMP_GAZU_TEMP_4;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_5, PUNKT_KOR_OD_TEMP_GAZU_TEMP_5;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_6, PUNKT_KOR_OD_TEMP_GAZU_TEMP_6;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_7, PUNKT_KOR_OD_TEMP_GAZU_TEMP_7;


    /**
     * Byte positions of settings inside the controller frame. The TEMP_n positions are used as the
     * start address for the grouped writes.
     */
    private PozycjeBajtowWRamce pozycjeBajtowWRamce = new PozycjeBajtowWRamce();

    private FunkcjeWspolne fw = new FunkcjeWspolne();

    private Komendy komendy;

    private Korekty korekty;

    /**
     * Updates a single point. nowePUNKTY[0] is the temperature byte and [1] the multiplier byte,
     * already in device encoding, with no +128 applied here. The bytes are sent from that point's
     * TEMP frame position. An index outside 0..7 matches no case, so nothing is sent or stored.
     */
    public void ZAPISZ_PUNKT_KOREKTY_TEMP_GAZU(byte [] nowePUNKTY, int index)
    {

        switch (index)
        {
            case 0:
                // The device is sent the bytes before the local copies change.
                // zapiszKorekte_tempGazu rebuilds the whole 16-byte table from the local values,
                // so they have to be updated before that call.
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_0, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;

            case 1:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_1, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;
            case 2:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_2, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;
            case 3:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_3, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;
            case 4:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_4, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;
            case 5:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_5, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;
            case 6:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_6, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;
            case 7:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_7, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;

        }
    }

    /**
     * Takes 2 to 8 points as {temp, mno}, stored with a +128 offset. All points but the last go to
     * slots 0..n-2, unused middle slots are zeroed, and the last point is always placed in slot 7,
     * bytes 14-15. Example with two points {-30,0},{100,0}: slot 0 gets 98,128, slots 1-6 get 0,0,
     * slot 7 gets 228,128.
     */
    public void ZAPISZ_PUNKTY_KOR_TEMP_GAZU(ArrayList<int[]> punkty)
    {
        byte[] nowe = new byte[16];

        // With more than 8 points this loop writes past index 15 and throws
        // ArrayIndexOutOfBoundsException. An empty list throws at the punkty.get call below.
        for(int i=0; i< punkty.size()-1; i++)
        {
            // The +128 offset maps -128..127 onto an unsigned byte 0..255, so -30 is sent as 98
            // and 0 as 128. Values outside that range wrap when cast to byte.
            nowe[2*i] = (byte) (punkty.get(i)[0]+128);
            nowe[2*i+1] = (byte) (punkty.get(i)[1]+128);
        }

        // With exactly 8 points this loop does not run and no slot is zeroed. A single point gives
        // a start of 0, so every slot is zeroed before slot 7 is filled.
        for(int i=punkty.size()-1; i< 7; i++)
        {
            nowe[2*i] = 0;
            nowe[2*i+1] = 0;
        }

        // The last point is written after the zeroing loop, so slot 7 keeps it even when that loop
        // reaches index 6.
        nowe[14] = (byte) (punkty.get(punkty.size()-1)[0]+128);
        nowe[15] = (byte) (punkty.get(punkty.size()-1)[1]+128);

        //logcat
        Log.i("Punkty korekt", fw.byteToHEX(nowe));

        //wysłanie do sterownika
        komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_0, nowe);
        // The local values are set from the same bytes that were sent, masked to 0..255, so they
        // stay equal to what the controller received. zapiszKorekte_tempGazu then reads back these
        // values.
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[0])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[1])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[2])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[3])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[4])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[5])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[6])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[7])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[8])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[9])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[10])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[11])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[12])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[13])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[14])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[15])&0xFF);

        zapiszKorekte_tempGazu();
    }

    /**
     * Builds the table from the current local values in the same order the device uses: TEMP then
     * MNO for each point 0..7, 16 bytes in all. It then passes the table to the gas temperature
     * correction object.
     */
    private void zapiszKorekte_tempGazu()
    {
        korekty.korektyOdTempGazu.ZAPISZ_KOREKTE(new byte[]
                        {
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_0.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_0.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_1.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_1.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_2.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_2.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_3.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_3.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_4.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_4.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_5.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_5.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_6.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_6.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_7.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_7.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF)
                        }
        );
    }

    /**
     * Resetting means writing a flat two-point table: -30 and 100, both with multiplier 0, which
     * is sent as 128. Slots 1-6 end up zeroed.
     */
    public void KASUJ_PUNKTY_KOREKT_TEMP_GAZU()
    {
        //kasowanie korekty
        ArrayList<int[]> DANE = new ArrayList<>();
        DANE.add(new int[]{-30, 0});
        DANE.add(new int[]{100, 0});

        ZAPISZ_PUNKTY_KOR_TEMP_GAZU(DANE);
    }


}
