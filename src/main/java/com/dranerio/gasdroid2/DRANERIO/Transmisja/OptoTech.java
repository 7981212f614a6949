/*
 * Drives an FTDI USB serial device through the D2XX library. It lists the attached devices, opens
 * the first one, sets up the serial line and starts a background task. That task polls the receive
 * queue every 5 ms and hands each batch to the registered OptoTechCommunicationEvents listener.
 * The constructor scans for devices once, polacz rescans, (re)opens the port and starts the
 * receiver, and rozlacz stops the receiver and closes the port. Set the listener before polacz,
 * because connecting, receiving and disconnecting all call it. wyslij, iloscDanychWBufforze and
 * odebraneDane need a device that polacz has opened.
 */
package com.dranerio.gasdroid2.DRANERIO.Transmisja;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.ftdi.j2xx.D2xxManager;
import com.ftdi.j2xx.FT_Device;

public class OptoTech {

    private Context context;
    public String FTDISerialNumber;
    /**
     * Static, so every OptoTech instance shares the manager obtained in wyszukajFTDI.
     */
    private static D2xxManager ftdiManager;
    private FT_Device ftdi;
    public int liczbaUrzadzen = 0;
    private OptoTechCommunicationEvents optoTechCommunicationEvents;
    public D2xxManager.FtDeviceInfoListNode[] listaUrzadzenFtdi;
    /**
     * Receiver for the current connection; rozlacz sets it to null so that polacz builds a fresh
     * one.
     */
    OdbiorDanych_ftdi odbiorDanych_ftdi;

    public OptoTech(Context context) {
        this.context = context;
        odbiorDanych_ftdi = new OdbiorDanych_ftdi();
        wyszukajFTDI();
    }

    /**
     * Rebuilds the device list: the count from createDeviceInfoList sizes the array that
     * getDeviceInfoList then fills, so with no device attached the list is empty and polacz opens
     * nothing.
     */
    public void wyszukajFTDI() {

        try {
            ftdiManager = D2xxManager.getInstance(context);
        } catch (D2xxManager.D2xxException ex) {
            Log.i("D2Xmanager", ex.toString());
        }
        liczbaUrzadzen = ftdiManager.createDeviceInfoList(context);
        listaUrzadzenFtdi = new D2xxManager.FtDeviceInfoListNode[liczbaUrzadzen];
        ftdiManager.getDeviceInfoList(liczbaUrzadzen, listaUrzadzenFtdi);
        Log.i("FTDI TEST PODLaczenia", String.valueOf(liczbaUrzadzen));
    }

    public void polacz() {
        wyszukajFTDI();
        if (listaUrzadzenFtdi.length > 0) {
            // Closes the previous handle before replacing it, so it is not left open.
            if (ftdi != null) {
                ftdi.close();
            }
            // Always takes the first listed device; with several attached, the others are ignored.
            FTDISerialNumber = listaUrzadzenFtdi[0].serialNumber;
            ftdi = ftdiManager.openBySerialNumber(context, FTDISerialNumber);
        }
        if (ftdi != null) {
            if (ftdi.isOpen()) {
                // Serial line: 19200 baud, 8 data bits, no parity.
                ftdi.setBaudRate(19200);
                ftdi.setDataCharacteristics((byte) 8, (byte) 0, D2xxManager.FT_PARITY_NONE);
                ftdi.setFlowControl((short) 0, (byte) (0x0B), (byte) (0x0D));
                Log.i("OPTOTECH", "Interfejs skonfigurowany i otwarty");

                try {
                    // A receiver that was stopped keeps its flag cleared and cannot loop again,
                    // which is why rozlacz drops it and a new one is built in the else branch.
                    if (odbiorDanych_ftdi != null) {
                        odbiorDanych_ftdi.runOdbiorDanych();
                    } else {
                        odbiorDanych_ftdi = new OdbiorDanych_ftdi();
                        odbiorDanych_ftdi.runOdbiorDanych();
                    }
                    // Exceptions here, including a missing listener, are caught and dropped; the
                    // ready event is then not delivered, but the receiver already started keeps
                    // running.
                    optoTechCommunicationEvents.OptoTechGotowyDoTransmisji();
                } catch (Exception e) {
                }
            }
        }
    }

    public boolean isOpen() {
        if (ftdi != null) {
            return ftdi.isOpen();
        } else {
            return false;
        }
    }

    public boolean isNotNull() {
        return ftdi != null;
    }

    /**
     * The disconnect event fires only while a receiver exists, so a second call reports nothing;
     * the port is closed either way.
     */
    public void rozlacz() {
        if (odbiorDanych_ftdi != null) {
            odbiorDanych_ftdi.stop_OdbiorDanych();
            odbiorDanych_ftdi = null;
            optoTechCommunicationEvents.OptotechRozlaczenieInterfejsu();
        }
        if (ftdi != null) {
            ftdi.close();
        }
    }

    public void wyslij(byte[] dane) {
        ftdi.write(dane);
    }

    public int iloscDanychWBufforze() {
        return ftdi.getQueueStatus();
    }

    /**
     * The buffer is sized by the queue count at the moment of the call, so it is empty when
     * nothing is waiting.
     */
    public byte[] odebraneDane() {
        byte[] bajtyOdebrane = new byte[iloscDanychWBufforze()];
        ftdi.read(bajtyOdebrane);
        return bajtyOdebrane;
    }

    public void setOptoTechCommunicationEvents(OptoTechCommunicationEvents optoTechCommunicationEvents) {
        this.optoTechCommunicationEvents = optoTechCommunicationEvents;
    }

    public class OdbiorDanych_ftdi {

        private boolean odbior_danych_aktywny = true;

        private AsyncTask<Void, Void, Void> async;

        public void runOdbiorDanych() {
            async = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        // Runs until stop_OdbiorDanych clears the flag; each pass checks the port,
                        // forwards what is queued and sleeps 5 ms.
                        while (true && odbior_danych_aktywny == true) {
                            try {
                                // When the port is found closed, the task tears the connection
                                // down itself and ends, so the listener still gets the disconnect
                                // event.
                                if (ftdi.isOpen() == false) {

                                    rozlacz();
                                    stop_OdbiorDanych();
                                    return null;
                                }
                                // Called on every pass, with an empty array when nothing arrived;
                                // any exception in a pass is swallowed and the loop goes on.
                                optoTechCommunicationEvents.odebranieDanychOptoTech(odebraneDane());
                                Thread.sleep(5);

                            } catch (Exception ex) {
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return null;

                }
            };

            // From API 11 AsyncTask.execute runs tasks one at a time, so this endless loop uses
            // the thread pool to avoid holding up other tasks.
            if (Build.VERSION.SDK_INT >= 11)
                async.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else async.execute();


        }

        public void stop_OdbiorDanych() {
            odbior_danych_aktywny = false;
        }
    }
}
