/*
 * Manages an RFCOMM socket link to an external interface over classic Bluetooth: it switches the
 * adapter on, finds the remembered device among bonded devices, connects, then moves raw bytes
 * both ways. The usual path runs from uruchomIprzygotujBluetooth to pobierzDostepneUrzadzenia,
 * which starts a background task in ObslugaBluetooth. When the name and MAC saved in shared
 * preferences match a bonded device, that task calls laczenie; otherwise it hands the bonded list
 * to komunikacja's interface. A successful laczenie stores the socket streams in outer fields and
 * starts WatekOdbierania. That thread forwards incoming bytes to the BlueTechCommunicationEvents
 * listener, while wyslij writes to the output stream. The socket, streams and flags are plain
 * fields shared by the caller thread and these background tasks, and rozlacz tears them all down.
 */
package com.dranerio.gasdroid2.DRANERIO.Transmisja;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

/**
 * The listener must be set through setBlueTechCommunicationEvents before starting. It is called
 * without a null check from the start method, the connect task and the receive thread.
 */
public class Bluetooth {

    /**
     * Used only to format outgoing frames as hex for the debug log in wyslij.
     */
    FunkcjeWspolne fw = new FunkcjeWspolne();

    /**
     * Cleared and refilled both by LISTA_SPAROWANYCH_URZADZEN and by the background search. The
     * same list object is passed to komunikacja's interface, so its contents are whatever the last
     * filler left.
     */
    public ArrayList<BluetoothDevice> listaSparowanych = new ArrayList<>();
    /**
     * Only appended to, by broadcastReceiver on each ACTION_FOUND during discovery.
     */
    private ArrayList<BluetoothDevice> listaZnalezionych = new ArrayList<>();

    private Set<BluetoothDevice> sparowaneUrzadzenia;

    /**
     * Cached copy of the saved default device, with "pusty" when nothing was stored. laczenie
     * compares it with the device it connects to, so the constructor loads it first.
     */
    String mac_adres_domyslny_bluetooth = null;
    String nazwa_domyslny_bluetooth = null;
    boolean czyJuzRazUruchamialemBluetooth = false;
    /**
     * Set only when this class itself turned the adapter on, so callers can tell through
     * CZY_GASDROID_WLACZYL_BLUETOOTH whether the adapter was on beforehand.
     */
    boolean czyGasDroidWlaczylBluetooth = false;

    /**
     * Service UUID passed when the insecure RFCOMM socket is created in laczenie.
     */
    private static final UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Both streams are assigned only after a successful connect. Until then wyslij fails inside
     * its own try block and drops the frame.
     */
    OutputStream outputStream;
    InputStream inputStream;
    Context context;

    /**
     * Created lazily by pobierzDostepneUrzadzenia and set to null by rozlacz, so the next search
     * builds a fresh handler.
     */
    public ObslugaBluetooth obslugaBluetooth;
    /**
     * At most one receive thread is kept. laczenie stops the previous one before it starts a new
     * one.
     */
    WatekOdbierania watekOdbierania;

    SharedPreferences sharedPreferences;
    Komunikacja komunikacja;
    BluetoothDevice Bluetooth_device;
    BluetoothSocket Bluetooth_socket;
    /**
     * Assigned only by uruchomIprzygotujBluetooth, uruchomBluetooth and wylaczBluetooth.
     * LISTA_SPAROWANYCH_URZADZEN and the background tasks dereference it, so one of those methods
     * must run first.
     */
    BluetoothAdapter bluetoothAdapter;
    BlueTechCommunicationEvents blueTechCommunicationEvents;

    public void setBlueTechCommunicationEvents(BlueTechCommunicationEvents blueTechCommunicationEvents){
        this.blueTechCommunicationEvents = blueTechCommunicationEvents;
    }

    //Konstruktor klasy
    public Bluetooth(Context context, Komunikacja komunikacja) {
        // Loading the saved name and MAC here gives the cached fields real values, "pusty" at
        // worst, before laczenie calls equals on them.
        this.context = context;
        this.komunikacja = komunikacja;
        //Pobranie danych o ostatnio używanym urządzeniu
        DOMYSLNE_URZADZENIE_BLUETOOTH();
    }



    /**
     * Polls the stream every 5 ms, then reads whatever is buffered and hands it to the listener.
     * A stream error is logged and ends the loop; other exceptions are swallowed.
     */
    class WatekOdbierania extends Thread {

        /**
         * Cleared by rozlacz or by laczenie to stop the loop, and by the thread itself on a stream
         * IOException.
         */
        boolean watekOdbieraniaAktywny = true;

        @Override
        public void run() {
            while (watekOdbieraniaAktywny) {
                try {
                    byte[] dane;
                    if (inputStream.available() > 0) {

                        // The pause lets the rest of a frame arrive, and the buffer is then sized
                        // from a fresh available() count. For example, if 4 bytes are buffered at
                        // first and 10 after the pause, one 10-byte array is delivered instead of
                        // two pieces.
                        Thread.sleep(5);
                        dane = new byte[inputStream.available()];
                        inputStream.read(dane, 0, inputStream.available());

                        // An empty chunk is not passed on, so the listener only sees non-empty
                        // arrays.
                        if (dane.length > 0) {
                            blueTechCommunicationEvents.odebranieDanychBlueTech(dane);
                        }
                    } else {
                        Thread.sleep(5);
                    }
                } catch (IOException e) {
                    Log.e("BLUETOOTH", "Odbior danych przerwany", e);
                    watekOdbieraniaAktywny = false;
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Włącza bluetooth (jeśli jest wyłączony) i rozpoczyna pobieranie
     * sparowanych urządzeń w celu połączenia z interfejsem.
     */
    public void uruchomIprzygotujBluetooth() {
        try {
            // getDefaultAdapter returns null on a device without Bluetooth. The isEnabled call
            // then throws, and the catch block only logs it.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            //Jeśli jeszcze nie włączono bluetooth
            if (!bluetoothAdapter.isEnabled()) {
                // On Android 12 and later, enabling the adapter needs the BLUETOOTH_CONNECT
                // runtime permission. Without it the method returns quietly with no status event
                // and no search. The permission is checked only when the adapter is off.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // enable() returns before the adapter is actually on. The background search copes
                // with this because it rechecks isEnabled every 500 ms until the adapter reports
                // enabled.
                bluetoothAdapter.enable();
                czyGasDroidWlaczylBluetooth = true;
            }
            // If the listener is unset, this call throws, and the search is skipped because the
            // catch block only logs it.
            blueTechCommunicationEvents.statusPolaczeniaBluetech(STATUS_POLACZENIA.OCZEKIWANIE_NA_INTERFEJS);
            pobierzDostepneUrzadzenia();

        } catch (Exception e) {
            Log.e("ERROR","Bluetooth start and scan devices");
            e.printStackTrace();
        }
    }

    /**
     * Turns the adapter on without starting a search. It checks BLUETOOTH_CONNECT on Android 12
     * and later and the older BLUETOOTH permission below that, and returns without action if the
     * permission is missing.
     */
    public void uruchomBluetooth(){
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            } else {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            if(!bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.enable();
                czyGasDroidWlaczylBluetooth = true;
            }

        } catch (Exception e) {
            Log.e("ERROR", "Bluetooth adapter");
            e.printStackTrace();
        }
    }

    /**
     * Turns the adapter off whether or not this class enabled it. Callers can check
     * CZY_GASDROID_WLACZYL_BLUETOOTH first. Any exception is ignored.
     */
    public void wylaczBluetooth(){
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if(bluetoothAdapter.isEnabled()){
                bluetoothAdapter.disable();
            }
        }catch (Exception e){
        }
    }

    /**
     * The socket is closed first so the receive thread's stream fails. Clearing czekanieNaLaczenie
     * then ends a running laczenie loop. If no socket was ever opened, the first call throws, the
     * remaining resets are skipped, and the exception is only logged.
     */
    public void rozlacz(){
        try {
            Bluetooth_socket.close();
            Bluetooth_socket = null;
            obslugaBluetooth.czekanieNaLaczenie = false;
            obslugaBluetooth.odbior_danych_aktywny = false;
            obslugaBluetooth.czyPobranaListaSparowanych = false;
            obslugaBluetooth.czyLaczycZBluetech = false;
            obslugaBluetooth = null;
            if(watekOdbierania!=null){
                watekOdbierania.watekOdbieraniaAktywny = false;
                watekOdbierania = null;
            }
        } catch (Exception e) {
            Log.i("ROZLACZ BLUETOOTH", e.toString());
        }
    }

    public boolean CZY_GASDROID_WLACZYL_BLUETOOTH(){
        return czyGasDroidWlaczylBluetooth;
    }

    /**
     * Returns the saved name and MAC in that order, each "pusty" when absent, and refreshes the
     * cached fields as a side effect.
     */
    public String[] DOMYSLNE_URZADZENIE_BLUETOOTH(){
        String mac,nazwa;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mac = sharedPreferences.getString("ostatni_bluetooth_mac", "pusty");
        mac_adres_domyslny_bluetooth = mac;
        nazwa = sharedPreferences.getString("ostatni_bluetooth_nazwa", "pusty");
        nazwa_domyslny_bluetooth = nazwa;

        return new String[]{nazwa, mac};
    }

    /**
     * Nothing is written if the permission check fails. commit() writes synchronously, so the new
     * default is readable as soon as the method returns.
     */
    public void ustawUrzadzenieJakoDomyslne(BluetoothDevice urzadzenie){
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        editor.putString("ostatni_bluetooth_nazwa", urzadzenie.getName());
        editor.putString("ostatni_bluetooth_mac", urzadzenie.getAddress());
        editor.commit();
    }

    /**
     * Always returns true.
     */
    public boolean czyBluetechDostepny(){
        boolean status =true;
        return status;
    }

    /**
     * An existing handler is reused with its connect and receive flags cleared, so the new search
     * starts without a stale connect request. Its czekanieNaLaczenie and match flags are left as
     * they were.
     */
    private void pobierzDostepneUrzadzenia(){

        if(obslugaBluetooth!=null)
        {
            obslugaBluetooth.czyLaczycZBluetech = false;
            obslugaBluetooth.czyPobranaListaSparowanych = false;
            obslugaBluetooth.odbior_danych_aktywny = false;
        }else {
            obslugaBluetooth = new ObslugaBluetooth();
        }
        obslugaBluetooth.pobierzSparowaneUrzadzenia();
    }
    /**
     * The flag only controls hex logging of the frame. If no connection exists, the write throws,
     * the stack trace is printed and the frame is lost.
     */
    public void wyslij(byte[] ramka, boolean wyswietlac_ramke_debugowa) {
        try {
            if (wyswietlac_ramke_debugowa) {
                Log.i("TX: ", fw.byteToHEX(ramka));
            }
            outputStream.write(ramka);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Takes a fresh snapshot of bonded devices on each call. The result is empty when the adapter
     * is off or the permission is missing.
     */
    public ArrayList<BluetoothDevice> LISTA_SPAROWANYCH_URZADZEN(){
        listaSparowanych.clear();
        if(bluetoothAdapter.isEnabled()){
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return listaSparowanych;
                }
            } else {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                    return listaSparowanych;
                }
            }
            sparowaneUrzadzenia = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice b : sparowaneUrzadzenia) {
                listaSparowanych.add(b);
            }
        }

        return listaSparowanych;
    }


    /**
     * Holds the flags that the search, scan and connect background tasks read and write. async
     * keeps only the most recently started task.
     */
    public class ObslugaBluetooth {

        BluetoothDevice deviceDolaczenia;
        private boolean odbior_danych_aktywny = false;
        private boolean czyPobranaListaSparowanych = false;
        private boolean czyLaczycZBluetech = false;
        private boolean czyOstatniBluetoothJestWsparowanych = false;
        /**
         * Starts true. The laczenie loop keeps retrying while it stays true, and it is cleared on
         * a successful connect or by rozlacz.
         */
        public boolean czekanieNaLaczenie = true;
        private boolean czyUruchomicWatkiOdbierania = false;

        private AsyncTask<Void, Void, Void> async;

        public void pobierzSparowaneUrzadzenia() {

            async = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    //1 - trzeba pobrać listę sparowanych, 0 - już połączono lub obsłużono
                    int powtarzaj;
                    try {
                        // When a connected socket already exists, powtarzaj becomes 0, the search
                        // loop never runs, and neither laczenie nor the list callback fires.
                        if( Bluetooth_device == null ||  Bluetooth_socket == null || !Bluetooth_socket.isConnected()) {
                            powtarzaj = 1;
                        }else {
                            powtarzaj = 0;
                            czyLaczycZBluetech = true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    while (powtarzaj != 0) {
                        try {
                            //Jeśli bluetooth jest załączone
                            if (bluetoothAdapter.isEnabled()) {

                                listaSparowanych.clear();
                                sparowaneUrzadzenia = bluetoothAdapter.getBondedDevices();

                                // The saved default is reread on every pass, so a default stored
                                // while the loop was waiting is still found.
                                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                                mac_adres_domyslny_bluetooth = sharedPreferences.getString("ostatni_bluetooth_mac", "pusty");
                                nazwa_domyslny_bluetooth = sharedPreferences.getString("ostatni_bluetooth_nazwa", "pusty");

                                for (BluetoothDevice bt : sparowaneUrzadzenia) {
                                    // A match needs both name and MAC to be equal, and devices
                                    // with a null name are skipped. With nothing saved, the pair
                                    // is "pusty"/"pusty", which matches no real device, so the
                                    // whole bonded list goes to the callback.
                                    if (bt.getName() != null && bt.getName().equals(nazwa_domyslny_bluetooth) &&
                                            bt.getAddress().equals(mac_adres_domyslny_bluetooth)) {
                                        czyPobranaListaSparowanych = true;
                                        czyLaczycZBluetech = true;
                                        czekanieNaLaczenie = true;
                                        czyOstatniBluetoothJestWsparowanych = true;
                                        deviceDolaczenia = bt;
                                    }
                                }

                                // With a match, the task connects straight away; otherwise it lets
                                // the caller pick from the full bonded list.
                                if (czyOstatniBluetoothJestWsparowanych) {
                                    czekanieNaLaczenie = true;
                                    laczenie(deviceDolaczenia);
                                } else {
                                    for (BluetoothDevice b : sparowaneUrzadzenia) {
                                        listaSparowanych.add(b);
                                    }
                                    komunikacja.komunikacjaInterface.listaSparowanychUrzadzenBluetooth(listaSparowanych);
                                }
                                // The loop ends only after a pass in which the adapter was
                                // enabled.
                                powtarzaj = 0;
                            }
                            Thread.sleep(500);
                        } catch (Exception e) {
                            Log.e("BLUETOOTH", "Pobieranie sparowanych urzadzen", e);
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException ie) {
                            }
                        }
                    }
                    return null;
                }
            };
            // Since Honeycomb, execute() runs AsyncTasks one after another. The thread pool lets
            // this task run alongside the connect and scan tasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                async.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                async.execute();

        }

        /**
         * Collects devices found during discovery. When discovery finishes, it unregisters itself
         * and sets czyLaczycZBluetech.
         */
        final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    listaZnalezionych.add(device);

                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    bluetoothAdapter.cancelDiscovery();
                    context.unregisterReceiver(this);
                    czyLaczycZBluetech = true;
                }
            }
        };

        /**
         * Polls every 100 ms until czyPobranaListaSparowanych is set. It then starts discovery and
         * registers broadcastReceiver once; clearing both flags keeps discovery from starting
         * again.
         */
        public void skanuj() {
            async = new AsyncTask<Void, Void, Void>() {
                boolean czekanieNaUrzadzeniaSparowane;

                {
                    czekanieNaUrzadzeniaSparowane = true;
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    while (czekanieNaUrzadzeniaSparowane) {
                        try {
                            if (czyPobranaListaSparowanych) {

                                bluetoothAdapter.startDiscovery();
                                IntentFilter filtr = new IntentFilter();
                                filtr.addAction(BluetoothDevice.ACTION_FOUND);
                                filtr.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                                context.registerReceiver(broadcastReceiver, filtr);
                                czyPobranaListaSparowanych = false;
                                czekanieNaUrzadzeniaSparowane = false;
                                czyLaczycZBluetech = true;
                                Log.i("BLOETOOTH" , "CZY LISTA SPAROWANYCH");
                            }
                    Thread.sleep(100);
                    }catch(Exception e){

                    }
                }
                return null;
            }
        };
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            async.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
            async.execute();
        }

        /**
         * The loop retries every second while czekanieNaLaczenie is true. Setting
         * czyLaczycZBluetech at the start makes the first pass try at once.
         */
        public void laczenie(BluetoothDevice device) {

            async = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {

                    czyLaczycZBluetech = true;

                    while (czekanieNaLaczenie) {
                        try {
                            if (czyLaczycZBluetech) {
                                // Discovery is cancelled before connecting, because an ongoing
                                // discovery slows RFCOMM connections.
                                bluetoothAdapter.cancelDiscovery();
                                Bluetooth_device = device;

                                // Any socket left from a previous attempt is closed first, so each
                                // pass starts with a fresh socket.
                                if (Bluetooth_socket != null) {
                                    Bluetooth_socket.close();
                                    Bluetooth_socket = null;
                                }

                                // The caller is asked about saving a default only when both MAC
                                // and name differ from the saved pair. For example, with
                                // "pusty"/"pusty" saved, any device triggers the question, while a
                                // device with the saved MAC but a new name does not.
                                if (!mac_adres_domyslny_bluetooth.equals(device.getAddress()) && !nazwa_domyslny_bluetooth.equals(device.getName())) {
                                    komunikacja.komunikacjaInterface.pytanieCzyUstawicDomyslnyBluetooth(device.getName(), device.getAddress());
                                }

                                Bluetooth_socket = null;
                                try {
                                    // If creation fails, the socket stays null and the first
                                    // connect attempt is skipped.
                                    Bluetooth_socket = device.createInsecureRfcommSocketToServiceRecord(uuid);
                                } catch (Exception e) {
                                }
                                try {
                                    if (Bluetooth_socket != null) {
                                        // connect() blocks until the link is up or throws an
                                        // IOException, which leads to the fallback below.
                                        Bluetooth_socket.connect();
                                        czyUruchomicWatkiOdbierania = true;
                                    }

                                } catch (IOException E) {
                                    czyUruchomicWatkiOdbierania = false;
                                    try {
                                        // If connect fails, the code falls back to the hidden
                                        // createRfcommSocket(1) method through reflection and
                                        // connects the socket it returns.
                                        Bluetooth_socket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", new Class[]{int.class}).invoke(device, 1);
                                        Bluetooth_socket.connect();
                                        czyUruchomicWatkiOdbierania = true;
                                    } catch (Exception e) {
                                        czyUruchomicWatkiOdbierania = false;
                                    }
                                }
                                // After a failed attempt nothing is reset; the loop sleeps a
                                // second and tries again.
                                if (device == null || Bluetooth_socket == null || !Bluetooth_socket.isConnected()) {//Jakby sie przerwalo lub nie udalo sie polaczyc
                                }
                                //To sie wykona jesli bylo w porzadku
                                else {
                                    Log.i("BLUETOOTH", "CONNECTED");
                                    czyUruchomicWatkiOdbierania = false;

                                    // The streams go into the outer fields that wyslij and
                                    // WatekOdbierania read.
                                    inputStream = Bluetooth_socket.getInputStream();
                                    outputStream = Bluetooth_socket.getOutputStream();

                                    odbior_danych_aktywny = true;
                                    // Ends the retry loop after this pass.
                                    czekanieNaLaczenie = false;

                                    // The old receive thread is stopped so only one thread reads
                                    // the new input stream.
                                    if(watekOdbierania!=null)
                                    {
                                        watekOdbierania.watekOdbieraniaAktywny = false;
                                        watekOdbierania = null;
                                    }

                                    watekOdbierania = new WatekOdbierania();
                                    watekOdbierania.start();

                                    // Readiness is reported before status, and only after the
                                    // receive thread is running.
                                    blueTechCommunicationEvents.BlueTechGotowyDoTransmisji();
                                    blueTechCommunicationEvents.statusPolaczeniaBluetech(STATUS_POLACZENIA.LACZENIE_Z_URZADZENIEM);
                                }
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (Exception e) {

                            }
                        } catch (IOException E) {

                            try {
                                Thread.sleep(1000);
                            } catch (Exception e) {

                            }

                            if(watekOdbierania!=null)
                            {
                                watekOdbierania.watekOdbieraniaAktywny = false;
                                watekOdbierania = null;
                            }
                        }

                    }
                    return null;
                }
            };
            // Uses the thread pool so this long-running loop does not block other AsyncTasks.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                async.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                else
                async.execute();
            }
        }
    }
