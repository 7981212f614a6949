/*
 * Keeps the settings frame read from the module and turns three single-byte choice settings in it
 * (OBD_PROTOKOL_OBD, OBD_MAPY_KOREKT_OBD and OBD_USER_ECU) into NastawaWyboru objects that map
 * each byte to an enum value. wstawNastawy stores a frame, parses it through uzupelnianieNastaw
 * and then notifies the listener, so the three public fields stay null until the first frame
 * arrives. A choice is changed through NastawaWyboru.USTAW_NOWA_WARTOSC, which sends a write
 * command through Komendy and leaves the written offset and code in the outer fields
 * pozycjaNastawy and nowaWartosc. potwierdzenieUstawienieWartosciNastawy later copies that pending
 * code into the stored frame and notifies the listener again.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD;

import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.PROTOKOLY_OBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.ZBIERANIE_KOREKT_OBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ECU_UST;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_NASTAW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.PozycjeBajtowWRamce;

public class NastawyOBD {

    /**
     * Supplies the byte offsets of the three settings inside the frame. uzupelnianieNastaw reads
     * at these offsets, and USTAW_NOWA_WARTOSC sends the same offsets as the write position, so
     * reads and writes agree while both use this one source.
     */
    private PozycjeBajtowWRamce pozycjeBajtowWRamce = new PozycjeBajtowWRamce();

    private FunkcjeWspolne fw = new FunkcjeWspolne();

    /**
     * These stay null until uzupelnianieNastaw runs. Every later call replaces all three with new
     * objects, so a reference kept by a caller does not follow newer frames.
     */
    public NastawaWyboru OBD_PROTOKOL_OBD;
    public NastawaWyboru OBD_MAPY_KOREKT_OBD;
    public NastawaWyboru OBD_USER_ECU;


    /**
     * Frame given to wstawNastawy and indexed directly by the offsets above. kasujNastawy swaps it
     * for an empty array, and the write confirmation patches one byte of it in place.
     */
    private byte[] nastawyOBD;

    public byte[] nastawyBezNagl;

    //Pozycja danych w ramce
    private int poczatekDanych = 6;

    /**
     * True from wstawNastawy until kasujNastawy.
     */
    private boolean czyNastawyPobrane = false;

    private Komendy komendy;

    public NastawyOBD(Komendy komendy) {
        this.komendy = komendy;
    }

    /**
     * Code of the last value sent by USTAW_NOWA_WARTOSC, held until the confirmation arrives. Only
     * one pending write is kept, so if a second change comes before the first confirmation, that
     * confirmation stores the second value.
     */
    private int nowaWartosc = 0;
    private byte[] noweWartosci = new byte[20];
    /**
     * Frame offset of the pending write. It starts at 0, so a confirmation with no earlier change
     * writes 0 into byte 0 of a stored frame.
     */
    private int pozycjaNastawy;

    /**
     * Callback run after a frame has been parsed and after a write has been confirmed.
     */
    public interface NastawyObdInterface {
        void przyjscieNastawObd();
    }

    /**
     * This may stay unset; both call sites catch the exception a missing listener causes and log
     * it.
     */
    private NastawyObdInterface nastawyObdInterface;

    public void setNastawyObdInterface(NastawyObdInterface nastawyObdInterface) {
        this.nastawyObdInterface = nastawyObdInterface;
    }


    /**
     * Stores the array reference, not a copy. The flag is set before parsing, so it stays true
     * even if uzupelnianieNastaw throws because the frame is too short for the configured
     * positions. Then the listener hears of the settings; a missing listener, or one that throws,
     * leaves them stored.
     */
    public void wstawNastawy(byte[] nastawyOBD) {
        this.nastawyOBD = nastawyOBD;
        czyNastawyPobrane = true;
        // Parsing runs outside the try, so a null or too-short frame passes its exception to the
        // caller and the listener is not called.
        uzupelnianieNastaw();
        try {
            nastawyObdInterface.przyjscieNastawObd();
        } catch (Exception e) {
            Log.e("NASTAWY OBD", e.toString());
        }
    }

    /**
     * OBD_PROTOKOL_OBD and the other two parsed objects keep their last values. A confirmation
     * arriving after this indexes the empty array, and the resulting exception is caught and
     * logged there.
     */
    public void kasujNastawy() {
        czyNastawyPobrane = false;
        this.nastawyOBD = new byte[0];
    }

    public boolean CZY_NASTAWY_POBRANE() {
        return czyNastawyPobrane;
    }

    /**
     * Builds each setting from one byte at its offset plus fixed metadata: default 0x00, attribute
     * byte 0x81, minimum 0x00, and a maximum of 0x0A for the protocol or 0x01 for the other two.
     * These ranges match the eleven and two byte codes that ustawAktualnaWartosc maps. An offset
     * at or past the frame length throws ArrayIndexOutOfBoundsException, and the settings after it
     * are then not rebuilt.
     */
    public void uzupelnianieNastaw() {
        int pozycjaProt = pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD;
        InformacjaONastawie informacjaONastawie_OBD_PROTOKOL_OBD = new InformacjaONastawie((byte) 0x00, (byte) 0x81, (byte) 0x00, (byte) 0x0A ,  pozycjaProt);
        informacjaONastawie_OBD_PROTOKOL_OBD.pozycjaNastawy = pozycjaProt;
        // Example: byte 0x03 at this offset yields AKTUALNA_WARTOSC ISO_15765_CAN_29_500, while
        // 0x0B matches no case and leaves it null.
        OBD_PROTOKOL_OBD = new NastawaWyboru(nastawyOBD[pozycjaProt], informacjaONastawie_OBD_PROTOKOL_OBD, RODZAJE_NASTAW.OBD_PROTOKOL_OBD);


        int pozycjaMap = pozycjeBajtowWRamce.NASTAWA_MAPA_KOREKT_OBD;
        InformacjaONastawie informacjaONastawie_OBD_MAPY_KOREKT_OBD = new InformacjaONastawie((byte) 0x00, (byte) 0x81, (byte) 0x0 , (byte) 0x01,  pozycjaMap);
        informacjaONastawie_OBD_MAPY_KOREKT_OBD.pozycjaNastawy = pozycjaMap;
        OBD_MAPY_KOREKT_OBD = new NastawaWyboru(nastawyOBD[pozycjaMap], informacjaONastawie_OBD_MAPY_KOREKT_OBD, RODZAJE_NASTAW.OBD_MAPY_KOREKT_OBD);

        int pozycjaecu = pozycjeBajtowWRamce.NASTAWA_USER_ECU;
        InformacjaONastawie informacjaONastawie_OBD_USER_ECU = new InformacjaONastawie((byte) 0x00, (byte) 0x81, (byte) 0x0, (byte) 0x01,  pozycjaecu);
        informacjaONastawie_OBD_USER_ECU.pozycjaNastawy = pozycjaecu;
        OBD_USER_ECU = new NastawaWyboru(nastawyOBD[pozycjaecu], informacjaONastawie_OBD_USER_ECU, RODZAJE_NASTAW.OBD_USER_ECU);
    }


    /**
     * Writes the pending code at the pending offset, so the stored frame matches what
     * USTAW_NOWA_WARTOSC already shows locally, then notifies the listener; the frame is not
     * parsed again. Example: after ISO_9141 is chosen, byte 0x08 lands at the protocol offset. A
     * null or emptied frame or a missing listener ends in a logged exception, and if the write
     * itself fails the listener is skipped.
     */
    public void potwierdzenieUstawienieWartosciNastawy(byte ramka[]) {
        try {
            nastawyOBD[pozycjaNastawy] = (byte) nowaWartosc;
            nastawyObdInterface.przyjscieNastawObd();
        } catch (Exception ex) {
            Log.e("POTW ZAPIS NASTAWY", ex.toString());
        }
    }


    /**
     * Fixed metadata for one setting: default, attribute byte, range and frame offset. Only the
     * maximum can change afterwards, and because uzupelnianieNastaw builds fresh objects for each
     * frame, such a change lasts only until the next wstawNastawy.
     */
    public class InformacjaONastawie {
        private byte wartoscDomyslna;
        private byte typIAtrybut;
        private byte wartoscMinimalna;
        private byte wartoscMaksymalna;
        /**
         * NastawaWyboru reads this field directly and copies it into the outer pozycjaNastawy when
         * a new value is chosen.
         */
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

        public void ustawWartoscMaksymalna(byte wartoscMaksymalna) {
            this.wartoscMaksymalna = wartoscMaksymalna;
        }

        public int POZYCJA_NASTAWY(){return pozycjaNastawy;}

    }

    /**
     * One choice setting, holding its kind, metadata, raw byte and the enum value that byte maps
     * to. USTAW_NOWA_WARTOSC updates the enum and the byte at once, before any confirmation, so
     * they can run ahead of the stored frame.
     */
    public class NastawaWyboru {

        /**
         * Holds a PROTOKOLY_OBD, ECU_UST or ZBIERANIE_KOREKT_OBD value according to
         * rodzaje_nastaw, or null when the byte or the kind matches no case.
         */
        Enum aktualnaWartosc;
        RODZAJE_NASTAW rodzaje_nastaw;
        InformacjaONastawie informacjaONastawie;
        byte aktualnaWartoscBajtowo;

        /**
         * Kind and byte are stored before the mapping runs because ustawAktualnaWartosc switches
         * on both.
         */
        public NastawaWyboru(byte aktualnaWartosc, InformacjaONastawie informacjaONastawie, RODZAJE_NASTAW rodzaje_nastaw){

            this.rodzaje_nastaw = rodzaje_nastaw;
            this.informacjaONastawie = informacjaONastawie;
            this.aktualnaWartoscBajtowo = aktualnaWartosc;
            ustawAktualnaWartosc();
        }

        /**
         * Callers must cast the result to the enum of this setting's kind and allow for null.
         */
        public Enum AKTUALNA_WARTOSC() {


            return this.aktualnaWartosc;
        }

        public byte AKTUALNA_WARTOSC_BAJTOWO() {
            return 34;
        }




        /**
         * Decodes the raw byte by kind. For the protocol, 0x00 to 0x0A map in order to WYLACZONY
         * through SAE_J1850_VPW; the other two kinds map 0x00 and 0x01 to their two values. An
         * unmatched byte leaves the field untouched, which means null when this is called from the
         * constructor.
         */
        private void ustawAktualnaWartosc() {

            switch (rodzaje_nastaw){
                case OBD_PROTOKOL_OBD:

                    switch (aktualnaWartoscBajtowo) {

                        case (byte) 0x00:
                            aktualnaWartosc = PROTOKOLY_OBD.WYLACZONY;
                            break;
                        case (byte) 0x01:
                            aktualnaWartosc = PROTOKOLY_OBD.AUTOMATYCZNY;
                            break;
                        case (byte) 0x02:
                            aktualnaWartosc = PROTOKOLY_OBD.ISO_15765_CAN_11_500;
                            break;
                        case (byte) 0x03:
                            aktualnaWartosc = PROTOKOLY_OBD.ISO_15765_CAN_29_500;
                            break;
                        case (byte) 0x04:
                            aktualnaWartosc = PROTOKOLY_OBD.ISO_15765_CAN_11_250;
                            break;
                        case (byte) 0x05:
                            aktualnaWartosc = PROTOKOLY_OBD.ISO_15765_CAN_29_250;
                            break;
                        case (byte) 0x06:
                            aktualnaWartosc = PROTOKOLY_OBD.ISO_14230_FAST;
                            break;
                        case (byte) 0x07:
                            aktualnaWartosc = PROTOKOLY_OBD.ISO_14230_SLOW;
                            break;
                        case (byte) 0x08:
                            aktualnaWartosc = PROTOKOLY_OBD.ISO_9141;
                            break;
                        case (byte) 0x09:
                            aktualnaWartosc = PROTOKOLY_OBD.SAE_J1850_PWM;
                            break;
                        case (byte) 0x0A:
                            aktualnaWartosc = PROTOKOLY_OBD.SAE_J1850_VPW;
                            break;
                    }

                    break;

                // 0x00 maps to AUTO and 0x01 to WYBIERZ_RECZNIE; USTAW_NOWA_WARTOSC uses the same
                // codes in reverse.
                case OBD_USER_ECU:

                    switch (aktualnaWartoscBajtowo) {
                        case (byte) 0x00:
                            aktualnaWartosc = ECU_UST.AUTO;
                            break;
                        case (byte) 0x01:
                            aktualnaWartosc = ECU_UST.WYBIERZ_RECZNIE;
                            break;

                    }

                    break;

                // 0x00 maps to LTFT_STFT and 0x01 to LTFT.
                case OBD_MAPY_KOREKT_OBD:

                    switch (aktualnaWartoscBajtowo) {

                        case (byte) 0x00:
                            aktualnaWartosc = ZBIERANIE_KOREKT_OBD.LTFT_STFT;
                            break;
                        case (byte) 0x01:
                            aktualnaWartosc = ZBIERANIE_KOREKT_OBD.LTFT;
                            break;

                    }

                    break;

            }
        }


        /**
         * Sends the byte code for the chosen enum, then updates this object and the outer pending
         * fields without waiting for a reply; the stored frame changes only on confirmation. The
         * codes here must stay the inverse of ustawAktualnaWartosc, or a value read back would
         * decode differently from what was written. Komendy sends the payload {offset, 0, 1, 0,
         * code}, casting the offset to a byte. An argument of the wrong enum type throws
         * ClassCastException and a null argument throws NullPointerException, both before anything
         * is sent.
         */
        public void USTAW_NOWA_WARTOSC(Enum nowaWartosc) {

            switch (rodzaje_nastaw){

                case OBD_PROTOKOL_OBD:

                    PROTOKOLY_OBD protokoly = (PROTOKOLY_OBD) nowaWartosc;

                    switch (protokoly){

                        // Example: AUTOMATYCZNY stores 0x01 as pending, sends payload {protocol
                        // offset, 0, 1, 0, 0x01} and sets this object's byte to 0x01.
                        case AUTOMATYCZNY:

                            NastawyOBD.this.nowaWartosc = 0x01;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = protokoly;
                            // This is recorded after the send. It equals the protocol offset
                            // because uzupelnianieNastaw built the metadata from that same
                            // constant.
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                        // WYLACZONY uses code 0x00 even though it is handled second here.
                        case WYLACZONY:

                            NastawyOBD.this.nowaWartosc = 0x00;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = protokoly;
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                        case ISO_15765_CAN_11_500:

                            NastawyOBD.this.nowaWartosc = 0x02;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = protokoly;
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                        case ISO_15765_CAN_29_500:

                            NastawyOBD.this.nowaWartosc = 0x03;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = protokoly;
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                        case ISO_15765_CAN_11_250:

                            NastawyOBD.this.nowaWartosc = 0x04;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = protokoly;
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                        case ISO_15765_CAN_29_250:

                            NastawyOBD.this.nowaWartosc = 0x05;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = protokoly;
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                        case ISO_14230_FAST:

                            NastawyOBD.this.nowaWartosc = 0x06;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = protokoly;
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                        case ISO_14230_SLOW:

                            NastawyOBD.this.nowaWartosc = 0x07;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = protokoly;
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                        case ISO_9141:

                            NastawyOBD.this.nowaWartosc = 0x08;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = protokoly;
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                        case SAE_J1850_PWM:

                            NastawyOBD.this.nowaWartosc = 0x09;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = protokoly;
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                        // 0x0A is the highest protocol code and equals the maximum in this
                        // setting's metadata.
                        case SAE_J1850_VPW:

                            NastawyOBD.this.nowaWartosc = 0x0A;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = protokoly;
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                    }

                    break;

                // Same steps as the protocol branch, using the NASTAWA_USER_ECU offset and codes
                // 0x00 and 0x01.
                case OBD_USER_ECU:

                    ECU_UST obd_ECU = (ECU_UST) nowaWartosc;

                    switch (obd_ECU){

                        case AUTO:

                            NastawyOBD.this.nowaWartosc = 0x00;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_USER_ECU, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = obd_ECU;
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                        case WYBIERZ_RECZNIE:

                            NastawyOBD.this.nowaWartosc = 0x01;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_USER_ECU, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = obd_ECU;
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                    }

                    break;

                // Same steps again at the NASTAWA_MAPA_KOREKT_OBD offset: LTFT_STFT sends 0x00 and
                // LTFT sends 0x01.
                case OBD_MAPY_KOREKT_OBD:

                    ZBIERANIE_KOREKT_OBD zbieranie_korekt = (ZBIERANIE_KOREKT_OBD) nowaWartosc;

                    switch (zbieranie_korekt){

                        case LTFT_STFT:

                            NastawyOBD.this.nowaWartosc = 0x00;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_MAPA_KOREKT_OBD, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = zbieranie_korekt;
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                        case LTFT:

                            NastawyOBD.this.nowaWartosc = 0x01;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_MAPA_KOREKT_OBD, (byte)NastawyOBD.this.nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) NastawyOBD.this.nowaWartosc;
                            this.aktualnaWartosc = zbieranie_korekt;
                            NastawyOBD.this.pozycjaNastawy = this.informacjaONastawie.pozycjaNastawy;

                            break;
                    }

                    break;
            }

        }


        /**
         * These three read the metadata set in uzupelnianieNastaw. For the settings built there,
         * the default and minimum are 0x00, and the maximum is 0x0A for the protocol and 0x01
         * otherwise, unless ustawWartoscMaksymalna has changed it.
         */
        public byte WARTOSC_MIN(){
            return this.informacjaONastawie.WARTOSC_MINIMALNA();
        }

        public byte WARTOSC_MAX(){

            return this.informacjaONastawie.WARTOSC_MAKSYMALNA();
        }

        public byte WARTOSC_DOMYSLNA(){
            return this.informacjaONastawie.WARTOSC_DOMYSLNA();
        }

        public String[] LISTA_WYBORU(){

            String[] listaWyboru = new String[]{"ds", "ds"};

            return listaWyboru;
        }
    }

}
