/*
 * Decodes current-parameter payloads from the OBD module and reports them to one registered
 * listener. A selector in byte 2 of the payload picks between a status frame and a PID frame. In a
 * status frame, byte 0 packs the work state and the protocol as two 4-bit codes. A PID frame is
 * split into per-PID values using lengths from the Obd's PID catalogue. The decoded values go into
 * one list that is reused for every frame, so the listener receives the same list object each
 * time, and the next PID frame replaces its contents.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD;

import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.PROTOKOLY_OBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.STAN_PRACY_OBD;

import java.util.ArrayList;
import java.util.Arrays;

public class ParametryBiezaceOBD {
    private Komendy komendy;
    private Obd obd;
    private FunkcjeWspolne funkcjeWspolne = new FunkcjeWspolne();


    public interface ParametryBiezaceOBDInterface {
        void przyjscieParametrowBiezacychOBD(STAN_PRACY_OBD stan_pracy_obd, PROTOKOLY_OBD protokol_obd);

        void przyjsciePidow(ArrayList<PidWartosc> listaPidow);
    }

    private ParametryBiezaceOBDInterface parametryBiezaceOBDInterface;

    public ParametryBiezaceOBD(Komendy komendy, Obd obd) {
        this.komendy = komendy;
        this.obd = obd;
    }

    public void setParametryBiezaceOBDInterface(ParametryBiezaceOBDInterface parametryBiezaceOBDInterface) {
        this.parametryBiezaceOBDInterface = parametryBiezaceOBDInterface;
    }

    private ArrayList<PidWartosc> listaPidow = new ArrayList<>();

    /**
     * Shifting and then masking keeps the value in 0 to 3 even though the byte shift sign-extends.
     * For example, dane[2] = 0x04 gives 1 and a PID frame; values 2 and 3 are ignored.
     */
    public void wstawDane(byte[] dane) {
        // bits 2-3 of byte 2 select the response type
        byte rodzajOdpowiedzi = (byte) ((byte) dane[2] >> 2);
        rodzajOdpowiedzi = (byte) (rodzajOdpowiedzi & 0b00000011);

        switch (rodzajOdpowiedzi) {
            case 0:
                odczytajParametryBiezace(dane);
                break;
            case 1:
                odczytajPidy(dane);
                break;
            case 2:
                break;
            case 3:
                break;
        }


    }

    /**
     * Pairs a catalogue PID with the raw value bytes cut from one frame. The constructor stores
     * the array reference as given.
     */
    public class PidWartosc {
        private Pid pid;
        private byte[] wartosc;

        public PidWartosc(Pid pid, byte[] wartosc) {
            this.pid = pid;
            this.wartosc = wartosc;
        }

        Pid PID() {
            return pid;
        }

        byte[] WARTOSC() {
            return wartosc;
        }
    }

    /**
     * Skips the first five payload bytes, then reads the rest as records: one PID number byte
     * followed by as many value bytes as that PID's length. For example, with lengths 2 and 1 for
     * PIDs 0x0C and 0x0D, the bytes 0C 1A F8 0D 32 yield two entries, and the index steps 0, 3, 5.
     */
    private void odczytajPidy(byte[] dane) {
        dane = Arrays.copyOfRange(dane, 5, dane.length);
        Log.i("RAMKA PIDOW", funkcjeWspolne.byteToHEX(dane));
        listaPidow.clear();

        for (int i = 0; i < dane.length; ) {

            byte NrPidu = dane[i];
            // The PID number byte is used as the list index, so the list order must match PID
            // numbers; it is read as unsigned so bytes of 0x80 or more index correctly.
            Pid pid = obd.pidInfo.LISTA_PIDOW().get(NrPidu & 0xFF);

            int dlugoscPidu = pid.DLUGOSC_DANYCH();
            byte[] bajtyPidu = new byte[0];
            // copyOfRange pads with zero bytes when a record runs past the end of the frame, so a
            // cut-off last value is kept zero-filled rather than dropped.
            try {
                bajtyPidu = Arrays.copyOfRange(dane, i + 1, i + 1 + dlugoscPidu);
            } catch (Exception e) {
                e.printStackTrace();

            }

            listaPidow.add(new PidWartosc(pid, bajtyPidu));
            i += dlugoscPidu + 1;

        }

        for (PidWartosc pid : listaPidow) {
            Log.i("PIDS", String.valueOf(pid.PID().NUMER_PIDU()) + " " + pid.PID().DLUGOSC_DANYCH() + " " + funkcjeWspolne.byteToHEX(pid.WARTOSC()));
        }


        // A missing listener, or one that throws, is ignored here, so PID frames still decode with
        // nobody registered.
        try {
            parametryBiezaceOBDInterface.przyjsciePidow(listaPidow);

        } catch (Exception e) {

        }
    }

    /**
     * Both copies start from byte 0: the high nibble is the work state and the low nibble is the
     * protocol. For example, 0xC2 gives 12, POLACZONY, and 2, ISO_15765_CAN_11_500.
     */
    private void odczytajParametryBiezace(byte[] dane) {
        byte stanPrazyOBD1 = dane[0];
        byte stanPrazyOBD2 = dane[0];



        stanPrazyOBD1 = (byte) (stanPrazyOBD1 >> 4 & 0b00001111);
        stanPrazyOBD2 = (byte) (stanPrazyOBD2 & 0b00001111);


        Log.i("OBD", "Stan pracy " + String.valueOf(stanPrazyOBD1));
        Log.i("OBD", "Protokol  " + String.valueOf(stanPrazyOBD2));

        // State codes without a case, such as 1 or 13, leave this default of WYLACZONY. Protocol
        // codes from 11 to 15 fall to WYLACZONY through the default branch.
        STAN_PRACY_OBD stan_pracy_obd = STAN_PRACY_OBD.WYLACZONY;
        PROTOKOLY_OBD protokol_obd;

        switch (stanPrazyOBD1) {
            case 0:
                stan_pracy_obd = STAN_PRACY_OBD.WYLACZONY;
                break;
            case 2:
                stan_pracy_obd = STAN_PRACY_OBD.LACZENIE;
                break;
            case 4:
                stan_pracy_obd = STAN_PRACY_OBD.LACZENIE;
                break;
            case 6:
                stan_pracy_obd = STAN_PRACY_OBD.LACZENIE;
                break;
            case 8:
                stan_pracy_obd = STAN_PRACY_OBD.LACZENIE;
                break;
            case 11:
                stan_pracy_obd = STAN_PRACY_OBD.LACZENIE;
                break;
            case 12:
                stan_pracy_obd = STAN_PRACY_OBD.POLACZONY;
                break;

        }

        switch (stanPrazyOBD2) {
            case 0:
                protokol_obd = PROTOKOLY_OBD.WYLACZONY;
                break;
            case 1:
                protokol_obd = PROTOKOLY_OBD.AUTOMATYCZNY;
                break;
            case 2:
                protokol_obd = PROTOKOLY_OBD.ISO_15765_CAN_11_500;
                break;
            case 3:
                protokol_obd = PROTOKOLY_OBD.ISO_15765_CAN_29_500;
                break;
            case 4:
                protokol_obd = PROTOKOLY_OBD.ISO_15765_CAN_11_250;
                break;
            case 5:
                protokol_obd = PROTOKOLY_OBD.ISO_15765_CAN_29_250;
                break;
            case 6:
                protokol_obd = PROTOKOLY_OBD.ISO_14230_FAST;
                break;
            case 7:
                protokol_obd = PROTOKOLY_OBD.ISO_14230_SLOW;
                break;
            case 8:
                protokol_obd = PROTOKOLY_OBD.ISO_9141;
                break;
            case 9:
                protokol_obd = PROTOKOLY_OBD.SAE_J1850_PWM;
                break;
            case 10:
                protokol_obd = PROTOKOLY_OBD.SAE_J1850_VPW;
                break;
            default:
                protokol_obd = PROTOKOLY_OBD.WYLACZONY;
                break;

        }

        // Unlike the PID path, this call has no guard. With no listener set, the exception escapes
        // to the caller and reaches the catch in Obd.rozpoznajRodzajDanych.
        parametryBiezaceOBDInterface.przyjscieParametrowBiezacychOBD(stan_pracy_obd, protokol_obd);

    }


}
