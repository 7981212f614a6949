/*
 * Runs a request-and-reply frame exchange with a device over one of three links (Bluetooth,
 * OptoTech or TechConnect), using a sending thread and a receiving thread that the connect methods
 * create. The sender takes frames from two queues, paces them by wysylanieInterval, waits for a
 * reply, and resets the link after too many timeouts. Incoming bytes gather in calaRamka and are
 * cut into old-format or new-format frames. Each frame is checked by checksum and matched in
 * odebranoRamke against the waiting request, which frees the sender and forwards the frame to
 * DranerioEvents. Both listeners must be set before connecting, and frames are queued only after a
 * ready callback enables sending.
 */
package com.dranerio.gasdroid2.DRANERIO.Transmisja;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dranerio.gasdroid2.InterfaceEvents;
import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.DranerioEvents;
import com.dranerio.gasdroid2.DRANERIO.StaraKomunikacja.DefinicjeBajtowWRamce.NADAWCA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.RODZAJ_KOMUNIKACJI;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJ_DANYCH;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.PozycjeBajtowWRamce;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Receives link events from all three handlers through the implemented interfaces; the constructor
 * registers this object as the listener of each handler.
 */
public class Komunikacja implements TechConnectCommunicationEvents, OptoTechCommunicationEvents, BlueTechCommunicationEvents {

    /**
     * Callbacks toward the screen layer: the connect methods report the chosen link through
     * zmianaOstatniegoIntefejsu, and disconnects report BRAK_POLACZENIA through
     * zmianaStatusuPolaczenia.
     */
    public interface KomunikacjaInterface {

        void zmianaStatusuPolaczenia(STATUS_POLACZENIA status, RODZAJ_INTERFEJSU DOMYSLNY_INTERFEJS);

        void listaSparowanychUrzadzenBluetooth(ArrayList<BluetoothDevice> listaBluetooth);

        void zmianaOstatniegoIntefejsu(RODZAJ_INTERFEJSU rodzaj_interfejsu);

        void pytanieCzyUstawicDomyslnyBluetooth(String nazzwaUrzadzenia, String adresMac);
    }

    private Context context;
    private FunkcjeWspolne funkcjeWspolne = new FunkcjeWspolne();
    private PozycjeBajtowWRamce POZYCJE_BAJTOW = new PozycjeBajtowWRamce();


    KomunikacjaInterface komunikacjaInterface;

    /**
     * Minimum gap in milliseconds between two sends; the sender sleeps for whatever part of it has
     * not yet passed since czasWyslania.
     */
    public int wysylanieInterval=100;


    /**
     * Set true by the matching connect method; whether sending may happen is decided by
     * czyMoznaWysylac, not by these flags.
     */
    public boolean czyPolaczonyTechConnect = false;
    public boolean czyPolaczonyOptoTech = false;
    public boolean czyPolaczonyBlueTech = false;
    /**
     * Cleared on each send and set when a valid old-format frame is assembled, so it tells whether
     * a reply came since the last send.
     */
    public boolean czyOdebranoRamke = false;

    /**
     * While true, the sender counts no missing replies and frees itself at once, so long silence
     * causes no link reset; it is set by the F0 00 and F1 00 frames and by biezaceStop and
     * biezaceStart.
     */
    private boolean sterownikShutUP = false;

    /**
     * gotowaRamka holds one frame just cut from the buffer; temp holds the bytes that followed it
     * and is reset at the start of every skladanieRamki call.
     */
    private byte[] gotowaRamka;
    private byte[] temp;


    /**
     * Gate for all sending: it is false until a handler reports it is ready, and while it is false
     * wyslijRamke drops frames and the sender idles in 1 s sleeps.
     */
    private boolean czyMoznaWysylac = false;
    /**
     * False from each send until a reply or a timeout frees the sender, so only one request is in
     * flight at a time.
     */
    private boolean czyMoznaWyslacKolejnaRamke = true;
    /**
     * Set when the frame just sent needs no reply, so the wait loop or odebranoRamke lets the next
     * frame go at once.
     */
    private boolean nieczekajNaPotwierdzenie = false;
    /**
     * When false, the repeating frame at index 0 is not sent, though one-off and centralka frames
     * still are.
     */
    private boolean czyBiezace = true;
    private boolean modulOBD = false;

    /**
     * czasWyslania is stamped just before each send; the sender uses czasOdebrania only as the
     * current time when working out the gap.
     */
    private long czasWyslania = 0;
    private long czasOdebrania = 0;

    private RODZAJ_INTERFEJSU domyslnyInterfejs;

    /**
     * Index 0 holds the repeating current-parameters frame, and it is never removed by sending.
     * Indexes 1 and up hold one-off frames, and each is sent and removed in order, so index 1 is
     * always the frame waiting for its reply. Frames are added on the UI thread and removed by the
     * sending and receiving threads, so each add and remove is synchronized (else one can be lost).
     */
    List<byte[]> kolejkaRamekDoWyslania = Collections.synchronizedList(new ArrayList<>());
    /**
     * Drained only when the main queue holds no more than its repeating frame, and then ahead of
     * that frame; its head is removed as it is sent.
     */
    List<byte[]> kolejkaRamekDoWyslania_centralka = Collections.synchronizedList(new ArrayList<>());

    /**
     * When true, each valid old-format frame is logged as hex, and Bluetooth sends are asked to
     * log too.
     */
    boolean logRXTX = false;

    private WatekOdbierania watekOdbierania;
    private WatekWysylania watekWysylania;
    /**
     * Receive buffer shared by both threads: bytes build up here until a full frame is present,
     * and the sender empties it on a reply timeout so a partial frame is not joined to the next
     * reply.
     */
    private byte[] calaRamka = new byte[]{};
    private boolean czyJestEcho = false;
    /**
     * Data length from the last old-format header read; a frame is complete once the buffer holds
     * this plus 6 bytes.
     */
    private int dlugoscDanych = 0;


    /**
     * Creates all three link handlers up front and registers this object with each, so a later
     * connect only opens the chosen link; context is kept for the preference store.
     */
    public Komunikacja(Context context) {

        Log.i("GASDROID2", "URUCHAMIANIE OBSŁUGI BLUETOOTH");
        bluetooth = new Bluetooth(context, this);
        bluetooth.setBlueTechCommunicationEvents(this);

        Log.i("GASDROID2", "URUCHAMIANIE OBSŁUGI OPTOTECH");
        optoTech = new OptoTech(context);
        optoTech.setOptoTechCommunicationEvents(this);

        Log.i("GASDROID2", "URUCHAMIANIE OBSŁUGI TECHCONNECT");
        techConnect = new TechConnect(context);
        techConnect.setTechConnectCommunicationEvents(this);

        this.context = context;

    }

    /**
     * Any earlier thread pair is stopped first, so reconnecting over Bluetooth does not leave two
     * senders draining the same queue. The TechConnect path does the same.
     */
    public void polaczBlueTech() {
        try {
            // Bluetooth is opened first; if this throws, no thread is started and neither the
            // connected flag nor the default link changes.
            bluetooth.uruchomIprzygotujBluetooth();
            bluetooth.setBlueTechCommunicationEvents(this);

            if (watekWysylania != null) {
                watekWysylania.watekPracuje = false;
                watekWysylania = null;
            }
            if (watekOdbierania != null) {
                watekOdbierania.watekPracuje2 = false;
                watekOdbierania = null;
            }
            watekWysylania = new WatekWysylania(RODZAJ_INTERFEJSU.BLUETOOTH);
            watekWysylania.start();

            watekOdbierania = new WatekOdbierania(RODZAJ_INTERFEJSU.BLUETOOTH);
            watekOdbierania.start();

            // Set even though sending still waits for BlueTechGotowyDoTransmisji to set
            // czyMoznaWysylac.
            czyPolaczonyBlueTech = true;
            // Remembered so resetPolaczenia reconnects the same link; unlike setDomyslnyInterfejs,
            // this does not write it to preferences.
            domyslnyInterfejs = RODZAJ_INTERFEJSU.BLUETOOTH;
            komunikacjaInterface.zmianaOstatniegoIntefejsu(domyslnyInterfejs);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This does nothing if the port is already open, so a repeated call does not start a second
     * thread pair; nor if no cable opens. An earlier pair is stopped first, as for Bluetooth.
     */
    public void polaczOptoTech() {
        if (!optoTech.isOpen()) {
            optoTech.polacz();
            if (!optoTech.isOpen()) return;
            // Stops the old loops through their flags; the thread fields are overwritten right
            // after.
            zakonczPolaczenie();
            watekWysylania = new WatekWysylania(RODZAJ_INTERFEJSU.OPTOTECH);
            watekWysylania.start();

            watekOdbierania = new WatekOdbierania(RODZAJ_INTERFEJSU.OPTOTECH);
            watekOdbierania.start();

            czyPolaczonyOptoTech = true;
            domyslnyInterfejs = RODZAJ_INTERFEJSU.OPTOTECH;
            komunikacjaInterface.zmianaOstatniegoIntefejsu(domyslnyInterfejs);
        }
    }

    /**
     * Stops any old thread pair and the handler's own threads before starting a fresh pair; it
     * does not check whether TechConnect is already connected.
     */
    public void polaczTechConnect() {
        zakonczPolaczenie();
        techConnect.zamknijWatki();
        // Both threads exist before polacz is called, so data that arrives once connecting begins
        // has a receive thread to hand off to.
        watekWysylania = new WatekWysylania(RODZAJ_INTERFEJSU.TECHCONNECT);
        watekWysylania.start();

        watekOdbierania = new WatekOdbierania(RODZAJ_INTERFEJSU.TECHCONNECT);
        watekOdbierania.start();
        techConnect.polacz();

        // Set right after polacz returns, whatever its outcome; sending starts only with
        // TechConnectGotowyDoTransmisji.
        czyPolaczonyTechConnect = true;
        domyslnyInterfejs = RODZAJ_INTERFEJSU.TECHCONNECT;
        komunikacjaInterface.zmianaOstatniegoIntefejsu(domyslnyInterfejs);
    }

    /**
     * Puts the repeating frame at index 0 even before sending is enabled; any frame already there
     * moves to index 1 and is then handled as a one-off frame. After each connect, call this
     * before wyslijRamke; otherwise the first one-off frame lands at index 0 and is sent over and
     * over.
     */
    public void ustawRamkeParametrowBiezacych(byte[] danestanowsiskaKalibracji) {
        kolejkaRamekDoWyslania.add(0, danestanowsiskaKalibracji);
    }

    /**
     * Blocks the caller for 200 ms, then closes every handler, stops both loops, and empties both
     * queues, the repeating frame included. It reports BRAK_POLACZENIA, so a later connect needs
     * ustawRamkeParametrowBiezacych again.
     */
    public void rozlacz() throws InterruptedException {
        Thread.sleep(200);
        if (techConnect != null) {
            techConnect.rozlacz();
            // zamknijWatki only interrupts the threads; the zakonczPolaczenie calls below are what
            // clear their loop flags.
            zamknijWatki();
        }
        if (optoTech != null) {
            optoTech.rozlacz();
        }
        if (bluetooth != null) {
            bluetooth.rozlacz();
        }
        if (watekWysylania != null)
            watekWysylania.zakonczPolaczenie();

        if (watekOdbierania != null)
            watekOdbierania.zakonczPolaczenie();

        czyMoznaWysylac = false;

        kolejkaRamekDoWyslania.clear();
        kolejkaRamekDoWyslania_centralka.clear();
        dranerioEvents.rozlaczenie();

        watekOdbierania = null;
        watekWysylania = null;

        komunikacjaInterface.zmianaStatusuPolaczenia(STATUS_POLACZENIA.BRAK_POLACZENIA, domyslnyInterfejs);

    }

    /**
     * Same teardown as rozlacz without the 200 ms wait, then it reconnects the remembered default
     * link. The sender calls this itself after too many missed replies, so it runs on that thread;
     * the interrupt from zakonczPolaczenie then ends that thread at its next sleep while the new
     * pair takes over.
     */
    public void resetPolaczenia() {
        if (techConnect != null) {
            techConnect.rozlacz();
            zamknijWatki();
        }
        if (optoTech != null)
            optoTech.rozlacz();
        if (bluetooth != null)
            bluetooth.rozlacz();
        if (watekWysylania != null)
            watekWysylania.zakonczPolaczenie();
        if (watekOdbierania != null)
            watekOdbierania.zakonczPolaczenie();

        dranerioEvents.rozlaczenie();
        kolejkaRamekDoWyslania.clear();
        kolejkaRamekDoWyslania_centralka.clear();
        czyMoznaWysylac = false;
        watekOdbierania = null;
        watekWysylania = null;
        komunikacjaInterface.zmianaStatusuPolaczenia(STATUS_POLACZENIA.BRAK_POLACZENIA, domyslnyInterfejs);
        switch (domyslnyInterfejs) {
            case BLUETOOTH:
                polaczBlueTech();
                break;
            case OPTOTECH:
                polaczOptoTech();
                break;
            case TECHCONNECT:
                polaczTechConnect();
                break;
        }
    }

    public void setKomunikacjaInterface(KomunikacjaInterface komunikacjaInterface) {
        this.komunikacjaInterface = komunikacjaInterface;
    }


    /**
     * TechConnect and Bluetooth fragments are handed over through dane and a flag, and this thread
     * picks them up by polling every 1 ms. OptoTech data skips this and calls skladanieRamki
     * directly on the caller's thread. There is only one slot, so a second fragment that arrives
     * before the poll is appended to the first.
     */
    private class WatekOdbierania extends Thread {
        RODZAJ_INTERFEJSU rodzaj_interfejsu;
        private byte[] dane;
        /**
         * Volatile, so the loop sees a new fragment without taking the lock; dane itself is read
         * and replaced only while this thread object is locked.
         */
        private volatile boolean czyPrzyszedlFragmentDanych = false;
        /**
         * Other threads clear this flag to stop the loop; an interrupt alone does not stop it,
         * because the exception from the sleep is caught and the loop goes on.
         */
        private boolean watekPracuje2 = true;

        public WatekOdbierania(RODZAJ_INTERFEJSU rodzaj_interfejsu) {
            this.rodzaj_interfejsu = rodzaj_interfejsu;
        }

        @Override
        public void run() {
            while (watekPracuje2) {
                if (czyPrzyszedlFragmentDanych) {
                    byte[] porcja;
                    // Taking the data and clearing the flag in one locked step means a fragment
                    // appended by przekazFragment at the same time either lands in porcja or
                    // starts a new slot; it is never lost.
                    synchronized (this) {
                        porcja = dane;
                        czyPrzyszedlFragmentDanych = false;
                    }
                    // Assembly runs outside the lock, so a slow frame callback does not block the
                    // handler thread that is delivering the next fragment.
                    skladanieRamki(porcja);
                } else {
                    if (watekPracuje2) {
                        try {
                            Thread.sleep(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }

        /**
         * Appends bajty to calaRamka and cuts out complete frames. A buffer is read as an
         * old-format frame when its command bytes name a known data type or its header fails the
         * new-format test; otherwise it is read as a new-format frame whose total size sits in
         * bytes 4 and 5.
         */
        private void skladanieRamki(byte[] bajty) {
            // Cleared first, so the recursion below only replays bytes left over by this call.
            temp = new byte[]{};
            // An empty chunk leaves the buffer untouched.
            if (bajty.length == 0) {
                return;
            }
            calaRamka = funkcjeWspolne.polaczTabliceBajtow(calaRamka, bajty);

            // A chunk that starts with 0x55 replaces a buffer that does not, which drops stray
            // bytes. Example: a buffer of 12 34 plus a chunk of 55 ... becomes just the chunk.
            if ((calaRamka[0] != (byte) 0x55) && (bajty[0] == (byte) 0x55)) //pierwsza ramka i gubi sie poczatek przy nastepnej paczce danych
            {
                calaRamka = bajty;
            }


            // At least 6 bytes are needed before the command bytes can be read.
            if (calaRamka.length < 6) {
                return;
            } else {
                byte rozkazH = calaRamka[POZYCJE_BAJTOW.NAGLOWEK_ROZKAZ_H()];
                byte rozkazL = calaRamka[POZYCJE_BAJTOW.NAGLOWEK_ROZKAZ_L()];

                boolean czyNieznanyRozkaz = false;

                czyNieznanyRozkaz = funkcjeWspolne.getRodzajDanych(rozkazH, rozkazL) == RODZAJ_DANYCH.NIEZNANY_RODZAJ;

                // The new-format path needs all of these: at least 10 bytes, start byte 0x55,
                // bytes 2 and 3 each 0x01 or 0x04, and a command pair that getRodzajDanych does
                // not know. Failing any one of them sends the buffer down the old-format path.
                if ((calaRamka.length < 10) ||
                        (calaRamka[0] != (byte) 0x55) ||
                        ((calaRamka[2] != (byte) 0x01) && (calaRamka[2] != (byte) 0x04)) ||
                        ((calaRamka[3] != (byte) 0x01) && (calaRamka[3] != (byte) 0x04)) ||
                        (!czyNieznanyRozkaz)
                        ) {

                    if (
                            (calaRamka.length > 6) &&
                                    (calaRamka[0] == (byte) 0x55) &&
                                    (calaRamka[6] == (byte) 0x55) &&
                                    (czyJestEcho)) {
                        try {
                            calaRamka = Arrays.copyOfRange(calaRamka, 6, calaRamka.length);
                            czyJestEcho = false;
                        } catch (Exception e) {
                            Log.e("Skladanie ramki 1", e.toString());
                        }
                    }

                    if (calaRamka.length < 6) {
                        return;
                    } else {
                        // Drops one leading byte when 0x55 is in second place, so a frame shifted
                        // by one stray byte is still found.
                        if ((calaRamka[0] != (byte) 0x55) && (calaRamka[1] == (byte) 0x55)) //pierwsza ramka i gubi sie poczatek przy nastepnej paczce danych
                        {
                            calaRamka = Arrays.copyOfRange(calaRamka, 1, calaRamka.length);
                            Log.i("RAMKA", "[0] != 85");
                        }

                        if ((calaRamka[0] == (byte) 0x0) && (calaRamka[1] == 0x55))
                        {
                            calaRamka = Arrays.copyOfRange(calaRamka, 1, calaRamka.length);

                            Log.i("RAMKA", "[0] == 0");
                        }


                        RODZAJ_INTERFEJSU interfejs = RODZAJ_INTERFEJSU.TECHCONNECT;

                        // The length is read only when the buffer starts with 0x55; the data
                        // length is built from the low two bits of byte 1 and all of byte 3.
                        if (calaRamka[0] == (byte) 0x55)// dlugosc danych z dwoch najmlodszych bitow bajtu 1 i bajtu 3
                        {

                            byte dlugoscBajtuWysokiego = (byte) (calaRamka[1] & 0x03);
                            byte dlugoscBajtuNiskiego = calaRamka[3];
                            dlugoscDanych = funkcjeWspolne.toInt(dlugoscBajtuNiskiego, dlugoscBajtuWysokiego);

                        }


                        // An old-format frame is the data plus 6 bytes: with 4 data bytes it is
                        // complete at 10 buffered bytes, and a shorter buffer waits for more.
                        if (calaRamka.length >= (dlugoscDanych + 6)) {
                            try {
                                gotowaRamka = Arrays.copyOfRange(calaRamka, 0, (dlugoscDanych + 6));
                            } catch (Exception e) {
                            }
                            // The buffer is emptied in every case; bytes past the frame are kept
                            // only in temp.
                            try {
                                if (calaRamka.length == (dlugoscDanych + 6))
                                    calaRamka = new byte[]{};
                                else {
                                    temp = Arrays.copyOfRange(calaRamka, (dlugoscDanych + 6), calaRamka.length);

                                    if (temp[0] == (byte) 0x55)
                                        calaRamka = new byte[]{};
                                    else
                                        calaRamka = new byte[]{};
                                }
                            } catch (Exception e) {
                            }

                            if (gotowaRamka[0] == (byte) 0x55) {

                                // Only a frame that passes the checksum is handed on, and only
                                // then are the leftover temp bytes assembled as the next frame; a
                                // failing frame discards everything buffered.
                                if (funkcjeWspolne.sprawdzSumeKontrolna(gotowaRamka)) {

                                    if (logRXTX)
                                        Log.i("RX:", funkcjeWspolne.byteToHEX(gotowaRamka));
                                    // Matches the frame against the waiting requests and forwards
                                    // it; this runs on the receive thread or on the OptoTech
                                    // caller's thread.
                                    odebranoRamke(gotowaRamka, RODZAJ_KOMUNIKACJI.STARA_KOMUNIKACJA);
                                    czyOdebranoRamke = true;
                                    gotowaRamka = new byte[]{};

                                    // The recursion handles several frames arriving in one chunk;
                                    // temp is reset on entry, so each level sees only its own
                                    // remainder.
                                    if (temp.length > 0)
                                        skladanieRamki(temp);

                                } else {
                                    calaRamka = new byte[]{};
                                    gotowaRamka = new byte[]{};
                                }

                            } else {
                                // A cut frame that does not start with 0x55 is thrown away along
                                // with the buffer.
                                calaRamka = new byte[]{};
                                gotowaRamka = new byte[]{};
                            }
                        }

                    }

                } else {
                    // ramka nowej komunikacji: rozmiar calej ramki w bajtach 4 i 5
                    int rozmiar = funkcjeWspolne.toInt(calaRamka[4], calaRamka[5]);
                    // A frame whose byte 2 is 0x01 is skipped whole without being dispatched, once
                    // all rozmiar bytes are in; until then the call waits for more data.
                    if (calaRamka[2] == (byte) 0x01) {
                        if (rozmiar <= calaRamka.length) {
                            calaRamka = Arrays.copyOfRange(calaRamka, rozmiar, calaRamka.length);

                        } else {
                            return;
                        }
                    }
                    // After a skip, fewer than 10 bytes cannot hold a new-format frame, so the
                    // rest waits.
                    if (calaRamka.length < 10) {
                        return;
                    } else {
                        if ((calaRamka[0] == (byte) 0x55) && (calaRamka[2] != (byte) 0x01)) {
                            rozmiar = funkcjeWspolne.toInt(calaRamka[4], calaRamka[5]);
                            // If the frame is not all in yet, nothing is cut and the buffer is
                            // kept for the next chunk.
                            if (rozmiar <= calaRamka.length) {
                                gotowaRamka = Arrays.copyOfRange(calaRamka, 0, rozmiar);

                                // A bad checksum is only logged; the frame's bytes are still
                                // removed from the buffer below.
                                if (funkcjeWspolne.sprawdzSumeKontrolna(gotowaRamka)) {
                                    odebranoRamke(gotowaRamka, RODZAJ_KOMUNIKACJI.NOWA_KOMUNIKACJA);
                                } else {
                                    Log.i("SUMA KONTROLNA:", "RAMKA ZEPSUTA");
                                }
                            }

                            if (rozmiar == calaRamka.length)
                                calaRamka = new byte[]{};


                            // Leftover bytes are kept only if they begin with 0x55; unlike on the
                            // old-format path, they wait in the buffer for the next chunk instead
                            // of being assembled at once.
                            if (rozmiar < calaRamka.length) {
                                temp = Arrays.copyOfRange(calaRamka, rozmiar, calaRamka.length);

                                if (temp[0] == (byte) 0x55)
                                    calaRamka = temp;
                                else
                                    calaRamka = new byte[]{};

                            }


                        }

                    }

                }
            }
        }

        /**
         * Returns the number of bytes waiting in the OptoTech handler's buffer, whichever link
         * this thread serves.
         */
        private int iloscDanych() {
            return optoTech.iloscDanychWBufforze();
        }

        /**
         * Only clears the flag; the loop stops within about 1 ms.
         */
        private void zakonczPolaczenie() {
            watekPracuje2 = false;
        }
    }

    /**
     * Paces sends and keeps one request in flight: after each send it loops every 5 ms until
     * odebranoRamke, the no-wait flag, a timeout or sterownikShutUP lets the next frame go.
     */
    private class WatekWysylania extends Thread {

        /**
         * Cleared to stop the loop; zakonczPolaczenie also interrupts, so a 1 s idle sleep ends at
         * once.
         */
        public boolean watekPracuje = true;
        /**
         * Counts the 5 ms wait passes since the last send; above 150, which is at least about 750
         * ms, the reply is treated as missing.
         */
        public int licznikNiewyslania = 0;
        public int skracanieCzasuDoWyslania = 0;
        /**
         * Counts timeouts; several old-format reply paths and PC frames clear it, but new-format
         * replies do not. Above 15, the waiting frame is dropped and the link is reset.
         */
        public int licznikBrakuOdpowiedzi = 0;
        /**
         * Set through setEventListener; only the OptoTech send path calls it.
         */
        public InterfaceEvents interfaceEvents;
        private RODZAJ_INTERFEJSU rodzaj_interfejsu;

        public WatekWysylania(RODZAJ_INTERFEJSU rodzaj_interfejsu) {
            this.rodzaj_interfejsu = rodzaj_interfejsu;
        }

        @Override
        public void run() {
            try {


                while (watekPracuje) {
                    // Until a ready callback enables sending, the loop only sleeps 1 s at a time.
                    if (czyMoznaWysylac) {
                        if (czyMoznaWyslacKolejnaRamke) {
                            czasOdebrania = System.currentTimeMillis();
                            // Gap since the last send, plus 1 ms. Example: with an interval of 100
                            // and the last send 40 ms ago, the gap is 41, so the branches below
                            // sleep 59 ms.
                            long iloscMilisekundOdOstatniegoWyslania = czasOdebrania - czasWyslania + 1;

                            // With at most the repeating frame queued and the interval already
                            // passed, the send goes out at once.
                            if ((iloscMilisekundOdOstatniegoWyslania >= wysylanieInterval) && (kolejkaRamekDoWyslania.size() <= 1)) {
                                Thread.sleep(0);
                            } else if (kolejkaRamekDoWyslania.size() > 1) {
                                Log.i("Wysylanie", "Kolejka ramek większa od 1");
                                byte[] ramka = kolejkaRamekDoWyslania.get(1);
                                // A frame of 6 bytes or fewer at index 1 is sent with no wait.
                                if (ramka.length > 6) {
                                    // Bytes 5 and 6 equal to F0 00 turn sterownikShutUP on, and F1
                                    // 00 turns it off; each change is announced to dranerioEvents,
                                    // and the frame is sent after 20 ms instead of after the
                                    // interval.
                                    if ((ramka[5] == (byte) 0xF0) && (ramka[6] == (byte) 0x00)) {
                                        sterownikShutUP = true;
                                        Log.i("Wysylanie", "STEROWNIK SHUT: " + funkcjeWspolne.byteToHEX(ramka));
                                        dranerioEvents.sterownikShutUP(true);
                                        Thread.sleep(20);
                                    } else if ((ramka[5] == (byte) 0xF1) && (ramka[6] == (byte) 0x00)) {
                                        sterownikShutUP = false;
                                        dranerioEvents.sterownikShutUP(false);
                                        Thread.sleep(20);
                                    } else {
                                        Log.i("Wysylanie", "thread sleep 1 :" + String.valueOf(wysylanieInterval - (skracanieCzasuDoWyslania  * 1)) + " Skracanie wysylania: " + String.valueOf(skracanieCzasuDoWyslania));
                                        Thread.sleep(Math.max(0, wysylanieInterval - iloscMilisekundOdOstatniegoWyslania));
                                        skracanieCzasuDoWyslania = 0;
                                    }
                                }

                            } else {
                                Thread.sleep(Math.max(0, wysylanieInterval - iloscMilisekundOdOstatniegoWyslania));
                            }
                            licznikNiewyslania = 0;
                            wysylanieDanych();
                            // Cleared even when wysylanieDanych sent nothing, so the wait below
                            // runs either way.
                            czyMoznaWyslacKolejnaRamke = false;
                        } else {
                            // In silence mode nothing is counted and this pass frees the sender,
                            // so no timeout or reset can happen.
                            if (!sterownikShutUP) {
                                licznikNiewyslania++;
                            } else {
                                czyMoznaWyslacKolejnaRamke = true;
                            }

                            // A frame sent without waiting for a reply frees the sender within one
                            // 5 ms pass.
                            if (nieczekajNaPotwierdzenie == true) {
                                czyMoznaWyslacKolejnaRamke = true;
                                nieczekajNaPotwierdzenie = false;
                                licznikNiewyslania = 0;
                            } else {
                                // Timeout: the sender is freed, and because index 1 was not
                                // removed, the same frame is sent again; the partial buffer is
                                // dropped.
                                if (licznikNiewyslania > 150) {
                                    czyMoznaWyslacKolejnaRamke = true;
                                    calaRamka = new byte[0];
                                    licznikBrakuOdpowiedzi++;

                                    Log.d("Wysylania", "Licznik braku odpowiedzi > 500 ms");
                                }
                            }

                            // After more than 15 timeouts, the frame at index 1 is given up; the
                            // link is then reset unless silence mode is on.
                            if (licznikBrakuOdpowiedzi > 15) {
                                /* Po zbyt wielu brakach odpowiedzi porzuc ramke i zresetuj polaczenie */
                                if (kolejkaRamekDoWyslania.size() > 1)
                                    kolejkaRamekDoWyslania.remove(1);

                                czyMoznaWyslacKolejnaRamke = true;
                                calaRamka = new byte[0];
                                licznikBrakuOdpowiedzi = 0;

                                if (!sterownikShutUP) {
                                    // Runs on this thread, so its interrupt makes the sleep below
                                    // throw, which ends this loop.
                                    resetPolaczenia();
                                }
                            }


                            Thread.sleep(5);
                        }
                    } else {
                        Thread.sleep(1000);
                    }

                }
            } catch (InterruptedException e) {
            }
        }

        /**
         * Picks what to send: the one-off frame at index 1 if there is one, else the head of the
         * centralka queue (removed now), else the repeating frame at index 0 when czyBiezace is
         * set. A one-off frame stays queued until its reply removes it.
         */
        private void wysylanieDanych() {

            byte[] pierwszaRamka;

            if (kolejkaRamekDoWyslania.size() > 1) {
                pierwszaRamka = kolejkaRamekDoWyslania.get(1);

                // These five command pairs in bytes 4 and 5 expect no reply, so the frame is
                // removed before it is sent and the sender is freed without waiting. Bytes 4 and 5
                // are read without a length check, so one-off frames need at least 6 bytes.
                if (((pierwszaRamka[4] == (byte) 0x08) && (pierwszaRamka[5] == (byte) 0x01)) ||
                        ((pierwszaRamka[4] == (byte) 0x02) && (pierwszaRamka[5] == (byte) 0xF0)) ||
                        ((pierwszaRamka[4] == (byte) 0x02) && (pierwszaRamka[5] == (byte) 0xF1)) ||
                        ((pierwszaRamka[4] == (byte) 0x08) && (pierwszaRamka[5] == (byte) 0x05)) ||
                        ((pierwszaRamka[4] == (byte) 0x08) && (pierwszaRamka[5] == (byte) 0x0C))
                        ) {


                    kolejkaRamekDoWyslania.remove(1);
                    nieczekajNaPotwierdzenie = true;
                    licznikNiewyslania = 0;
                }


            } else {

                // With czyBiezace off and no centralka frame, nothing is sent.
                if (kolejkaRamekDoWyslania_centralka.size() == 0) {
                    if (!czyBiezace)
                        return;
                    if (kolejkaRamekDoWyslania.size() != 0) {
                        pierwszaRamka = kolejkaRamekDoWyslania.get(0);
                    } else
                        return;
                } else {
                    pierwszaRamka = kolejkaRamekDoWyslania_centralka.get(0);
                    kolejkaRamekDoWyslania_centralka.remove(0);
                }
            }

            // Stamped before sending, so the next gap is measured from the start of this send.
            czasWyslania = System.currentTimeMillis();
            switch (rodzaj_interfejsu) {
                case BLUETOOTH:
                    wyslijPrzezBlueTECH(pierwszaRamka);
                    czyOdebranoRamke = false;
                    break;
                case OPTOTECH:
                    wyslijPrzezOptoTECH(pierwszaRamka);
                    czyOdebranoRamke = false;
                    break;
                case TECHCONNECT:
                    wyslijPrzezTECHCOnnect(pierwszaRamka);
                    czyOdebranoRamke = false;
                    break;
            }

        }

        /**
         * Sends only while the port is open, and the listener is told after each OptoTech send.
         */
        private void wyslijPrzezOptoTECH(byte[] ramka) {
            if (optoTech != null)
                if (optoTech.isOpen()) {
                    optoTech.wyslij(ramka);
                    if (interfaceEvents != null) {
                        interfaceEvents.naPrzyjscieDanych();
                    }
                }
        }

        private void wyslijPrzezBlueTECH(byte[] ramka) {
            bluetooth.wyslij(ramka, logRXTX);
        }

        private void wyslijPrzezTECHCOnnect(byte[] ramka) {
            techConnect.wyslij(ramka);
        }

        /**
         * The interrupt cuts any current sleep short; InterruptedException is caught outside the
         * loop, so run returns.
         */
        public void zakonczPolaczenie() {
            watekPracuje = false;
            this.interrupt();
        }

    }

    /**
     * The interrupts end the sender, but the receive loop catches its interrupt and keeps running
     * until its own flag is cleared.
     */
    public void zamknijWatki() {
        if (watekOdbierania != null) {
            watekOdbierania.interrupt();
        }
        if (watekWysylania != null) {
            watekWysylania.interrupt();
        }
        techConnect.zamknijWatki();
    }

    /**
     * Pauses the repeating frame; silence mode also keeps the sender from timing out while nothing
     * goes out.
     */
    public void biezaceStop() {
        czyBiezace = false;
        sterownikShutUP = true;

    }

    /**
     * Resumes polling of index 0 and normal timeout counting.
     */
    public void biezaceStart() {
        czyBiezace = true;
        sterownikShutUP = false;
    }

    /**
     * This matches a received frame to the request waiting at index 1 and releases the sender.
     * Frames that match nothing are still passed to dranerioEvents, except frames from the PC.
     */
    private void odebranoRamke(byte[] ramka, RODZAJ_KOMUNIKACJI komunikacji) {
        NADAWCA nadawca;
        switch (komunikacji) {
            case STARA_KOMUNIKACJA:
                // Byte 4 identifies the sender of an old-format frame.
                nadawca = funkcjeWspolne.getNadawca(ramka[4]);

                if (nadawca == NADAWCA.STEROWNIK_MASTER) {
                    if (kolejkaRamekDoWyslania.size() > 1) {
                        // While the no-wait flag is set, any frame from this sender removes index
                        // 1 without comparing data types, and clears the flag.
                        if (nieczekajNaPotwierdzenie) {
                            kolejkaRamekDoWyslania.remove(1);
                            czyMoznaWyslacKolejnaRamke = true;
                            watekWysylania.licznikNiewyslania = 0;
                            dranerioEvents.przychodzacaRamka(ramka, RODZAJ_KOMUNIKACJI.STARA_KOMUNIKACJA);
                            nieczekajNaPotwierdzenie = false;
                        } else {
                            // The data types taken from bytes 4 and 5 of the reply and of the
                            // request must match. A reply that matches the repeating frame at
                            // index 0 frees the sender but leaves index 1 queued; a reply that
                            // matches neither is not passed on.
                            if (
                                    (funkcjeWspolne.getRodzajDanych(ramka[4], ramka[5])) ==
                                            (funkcjeWspolne.getRodzajDanych(kolejkaRamekDoWyslania.get(1)[4], kolejkaRamekDoWyslania.get(1)[5]))
                                    ) {
                                kolejkaRamekDoWyslania.remove(1);
                                czyMoznaWyslacKolejnaRamke = true;
                                watekWysylania.licznikBrakuOdpowiedzi = 0;
                                watekWysylania.licznikNiewyslania = 0;
                                dranerioEvents.przychodzacaRamka(ramka, RODZAJ_KOMUNIKACJI.STARA_KOMUNIKACJA);

                            } else if (
                                    (funkcjeWspolne.getRodzajDanych(ramka[4], ramka[5])) ==
                                            (funkcjeWspolne.getRodzajDanych(kolejkaRamekDoWyslania.get(0)[4], kolejkaRamekDoWyslania.get(0)[5]))
                                    ) {
                                czyMoznaWyslacKolejnaRamke = true;
                                watekWysylania.licznikBrakuOdpowiedzi = 0;
                                watekWysylania.licznikNiewyslania = 0;
                                dranerioEvents.przychodzacaRamka(ramka, RODZAJ_KOMUNIKACJI.STARA_KOMUNIKACJA);
                            }
                        }
                    } else {
                        // With no one-off frame waiting, any frame from this sender counts as the
                        // reply to the repeating frame.
                        try {
                            {
                                czyMoznaWyslacKolejnaRamke = true;
                                watekWysylania.licznikBrakuOdpowiedzi = 0;
                                watekWysylania.licznikNiewyslania = 0;
                                dranerioEvents.przychodzacaRamka(ramka, RODZAJ_KOMUNIKACJI.STARA_KOMUNIKACJA);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else if (nadawca == NADAWCA.OBD) {
                    if (nadawca == NADAWCA.OBD)
                        modulOBD = true;

                    // OBD replies are matched with getRodzajDanychOBD; unmatched ones are still
                    // forwarded but do not free the sender.
                    if (kolejkaRamekDoWyslania.size() > 1) {
                        if ((funkcjeWspolne.getRodzajDanychOBD(ramka[4], ramka[5]) ==
                                funkcjeWspolne.getRodzajDanychOBD(kolejkaRamekDoWyslania.get(1)[4], kolejkaRamekDoWyslania.get(1)[5]))

                                ) {

                            kolejkaRamekDoWyslania.remove(1);
                            czyMoznaWyslacKolejnaRamke = true;
                            watekWysylania.licznikBrakuOdpowiedzi = 0;
                            watekWysylania.licznikNiewyslania = 0;
                            dranerioEvents.przychodzacaRamka(ramka, RODZAJ_KOMUNIKACJI.STARA_KOMUNIKACJA);
                        } else {
                            dranerioEvents.przychodzacaRamka(ramka, RODZAJ_KOMUNIKACJI.STARA_KOMUNIKACJA);
                        }

                    } else {
                        dranerioEvents.przychodzacaRamka(ramka, RODZAJ_KOMUNIKACJI.STARA_KOMUNIKACJA);

                    }

                } else if (nadawca == NADAWCA.PC) {
                    // Frames from PC only reset the counters; they are not forwarded and do not
                    // free the sender.
                    watekWysylania.licznikBrakuOdpowiedzi = 0;
                    watekWysylania.licznikNiewyslania = 0;

                } else {

                    // Frames from any other sender are forwarded without touching the queue or the
                    // sender.
                    dranerioEvents.przychodzacaRamka(ramka, RODZAJ_KOMUNIKACJI.STARA_KOMUNIKACJA);
                }

                break;
            case NOWA_KOMUNIKACJA:

                if (kolejkaRamekDoWyslania.size() > 1) {
                    byte[] ramkaZKolejki = kolejkaRamekDoWyslania.get(1);
                    // A reply matches when byte 1 is equal and bytes 2 and 3 are swapped. Example:
                    // request bytes 1 to 3 of 10 01 04 match reply bytes 10 04 01.
                    if (((ramka[1] == ramkaZKolejki[1]) && (ramka[2] == ramkaZKolejki[3]) && (ramka[3] == ramkaZKolejki[2]))
                            ) {

                        kolejkaRamekDoWyslania.remove(1);
                        czyMoznaWyslacKolejnaRamke = true;
                        watekWysylania.licznikNiewyslania = 0;
                        dranerioEvents.przychodzacaRamka(ramka, RODZAJ_KOMUNIKACJI.NOWA_KOMUNIKACJA);
                    }


                    // The centralka head is checked as well, so one reply can free the sender
                    // through either queue.
                    if (kolejkaRamekDoWyslania_centralka.size() > 0) {
                        byte[] ramkaZCentralki = kolejkaRamekDoWyslania_centralka.get(0);
                        if (((ramka[1] == ramkaZCentralki[1]) && (ramka[2] == ramkaZCentralki[3]) && (ramka[3] == ramkaZCentralki[2]))
                                ) {
                            Log.i("NOWA KOM", "czy mozna wysylac ramke");
                            kolejkaRamekDoWyslania_centralka.remove(0);
                            czyMoznaWyslacKolejnaRamke = true;
                            watekWysylania.licznikNiewyslania = 0;
                            dranerioEvents.przychodzacaRamka(ramka, RODZAJ_KOMUNIKACJI.NOWA_KOMUNIKACJA);
                        }
                    }
                } else {
                    // With no one-off frame waiting, any new-format frame frees the sender and is
                    // forwarded.
                    czyMoznaWyslacKolejnaRamke = true;
                    dranerioEvents.przychodzacaRamka(ramka, RODZAJ_KOMUNIKACJI.NOWA_KOMUNIKACJA);
                }

                break;
        }
    }

    /**
     * Appends a one-off frame at index 1 or later; frames offered before a ready callback are
     * dropped without notice.
     */
    public void wyslijRamke(byte[] ramka) {
        if (czyMoznaWysylac) {
            kolejkaRamekDoWyslania.add(ramka);
        }
    }

    /**
     * Follows the same gate as wyslijRamke.
     */
    public void wyslijRamkeCentralka(byte[] ramka) {
        if (czyMoznaWysylac) {
            kolejkaRamekDoWyslania_centralka.add(ramka);
        }
    }

    /**
     * Clears the waiting one-off frames but keeps the repeating frame at index 0.
     */
    public void kasujKolejkeRamek() {
        while (kolejkaRamekDoWyslania.size() > 1)
            kolejkaRamekDoWyslania.remove(1);

    }

    /**
     * Stores the link as 0, 1 or 2 under domyslny_interfejs; commit writes synchronously. It does
     * not connect or reconnect.
     */
    public void setDomyslnyInterfejs(RODZAJ_INTERFEJSU domyslnyInterfejs) {

        this.domyslnyInterfejs = domyslnyInterfejs;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = sharedPref.edit();
        switch (domyslnyInterfejs) {
            case BLUETOOTH:
                editor.putInt("domyslny_interfejs", 0);
                break;
            case OPTOTECH:
                editor.putInt("domyslny_interfejs", 1);
                break;
            case TECHCONNECT:
                editor.putInt("domyslny_interfejs", 2);
                break;
        }
        editor.commit();
    }

    /**
     * Returns the last link chosen by a connect method or setDomyslnyInterfejs; it is null before
     * either runs.
     */
    public RODZAJ_INTERFEJSU DOMYSLNY_INTERFEJS() {
        return domyslnyInterfejs;
    }

    /**
     * Writes into the current sender, so it must follow a connect; a sender created by a later
     * connect or reset starts without a listener.
     */
    public void setEventListener(InterfaceEvents interfaceEvents) {
        watekWysylania.interfaceEvents = interfaceEvents;
    }

    /**
     * Needs a receive thread, so call it only after a connect.
     */
    public int iloscDanych() {
        return watekOdbierania.iloscDanych();
    }

    private DranerioEvents dranerioEvents;

    public void setDranerioEventsListener(DranerioEvents dranerioEvents) {
        this.dranerioEvents = dranerioEvents;
    }

    /**
     * Stops both loops but keeps the thread fields; checking only the receive thread relies on
     * both threads being created together.
     */
    public void zakonczPolaczenie() {
        if (watekOdbierania != null) {
            watekOdbierania.zakonczPolaczenie();
            watekWysylania.zakonczPolaczenie();
        }
    }


    public OptoTech optoTech;
    public TechConnect techConnect;
    public Bluetooth bluetooth;

    @Override
    public void potwierdzenieInicjalizacjiPolaczeniaOptoTech() {

    }

    /**
     * Enabling sending here is what lets the sender leave its idle sleep and start polling.
     */
    @Override
    public void OptoTechGotowyDoTransmisji() {
        czyMoznaWysylac = true;

        dranerioEvents.interfejsGotowyDoTransmisji();
    }

    /**
     * Only stops sending; the threads keep running and the queues are kept.
     */
    @Override
    public void OptotechRozlaczenieInterfejsu() {
        czyMoznaWysylac = false;

    }

    @Override
    public void odebranieDanychOptoTech(byte[] bajty) {
        watekOdbierania.skladanieRamki(bajty);

    }

    /**
     * Reports the loss with a null link type; exceptions are swallowed, so a listener that is not
     * yet set raises nothing.
     */
    @Override
    public void rozlaczenieInterfejsu() {
        czyMoznaWysylac = false;
        try {
            komunikacjaInterface.zmianaStatusuPolaczenia(STATUS_POLACZENIA.BRAK_POLACZENIA, null);
            dranerioEvents.rozlaczenie();
        } catch (Exception e) {

        }

    }

    /**
     * Also assembles on the calling thread rather than through the slot, and it fails if no
     * receive thread exists.
     */
    @Override
    public void odebranieDanych(byte[] bajty) {
        watekOdbierania.skladanieRamki(bajty);
    }

    /**
     * Sending pauses while the link starts up and resumes in TechConnectGotowyDoTransmisji.
     */
    @Override
    public void potwierdzenieInicjalizacjiPolaczeniaTechConnect() {
        czyMoznaWysylac = false;

    }

    @Override
    public void TechConnectGotowyDoTransmisji() {
        czyMoznaWysylac = true;
        dranerioEvents.interfejsGotowyDoTransmisji();
    }

    /**
     * Any exception from the listener, including one not yet set, is swallowed.
     */
    public void statusPolaczenia(STATUS_POLACZENIA polaczenia, RODZAJ_INTERFEJSU interfejs) {
        try {
            komunikacjaInterface.zmianaStatusuPolaczenia(polaczenia, interfejs);
        } catch (Exception e) {

        }
    }

    /**
     * True between a ready callback and a disconnect; the czyPolaczony flags can stay set while
     * this is false.
     */
    public boolean CZY_POLACZONY() {
        return czyMoznaWysylac;
    }

    @Override
    public void PrzyjscieFragmentuDanychTechConnect(byte[] fragment) {
        przekazFragment(fragment);
    }

    @Override
    public void odebranieDanychBlueTech(byte[] fragment) {
        przekazFragment(fragment);
    }

    /**
     * The field is read once, so the same object is locked and filled even if a reconnect replaces
     * it. A fragment that arrives before the loop has taken the previous one is appended: 4 bytes,
     * then 7, give an 11-byte slot. This throws if no receive thread exists.
     */
    private void przekazFragment(byte[] fragment) {
        WatekOdbierania w = watekOdbierania;
        synchronized (w) {
            w.dane = w.czyPrzyszedlFragmentDanych ? funkcjeWspolne.polaczTabliceBajtow(w.dane, fragment) : fragment;
            w.czyPrzyszedlFragmentDanych = true;
        }
    }

    @Override
    public void BlueTechGotowyDoTransmisji() {
        czyMoznaWysylac = true;
        dranerioEvents.interfejsGotowyDoTransmisji();
    }

    /**
     * Always reports Bluetooth as the link type; exceptions from the listener are swallowed.
     */
    @Override
    public void statusPolaczeniaBluetech(STATUS_POLACZENIA polaczenia) {
        try {
            komunikacjaInterface.zmianaStatusuPolaczenia(polaczenia, RODZAJ_INTERFEJSU.BLUETOOTH);
        } catch (Exception e) {

        }
    }
}
