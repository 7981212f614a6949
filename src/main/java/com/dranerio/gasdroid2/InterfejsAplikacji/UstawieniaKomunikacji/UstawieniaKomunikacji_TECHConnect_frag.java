/*
 * Shows the TECHConnect module's settings as a six-row list and sends module commands from four
 * buttons. The constructor registers a listener with dranerio.komunikacja.techConnect whose three
 * callbacks are each posted to the UI thread to update the status label, the IP label and the
 * working-time row. onCreateView builds the rows and binds them through AdapterListy with this
 * fragment as the event target. It then wires the buttons and registers the same listener again,
 * so the tab on screen gets the events. Each command first checks that the link is up over
 * TECHConnect, and onDestroyView empties the row list so the next onCreateView starts from zero
 * rows.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.UstawieniaKomunikacji;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.RODZAJ_POZYCJI_LISTY;
import com.dranerio.gasdroid2.InterfejsAplikacji.ListaUstawien.AdapterListy;
import com.dranerio.gasdroid2.InterfejsAplikacji.ListaUstawien.ElementListy;
import com.dranerio.gasdroid2.InterfejsAplikacji.ZdarzeniaListyUstawien;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.RODZAJ_INTERFEJSU;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.STATUS_TECHCONNECT;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.TechConnectGUIEvents;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_NASTAW;
import com.dranerio.gasdroid2.R;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UstawieniaKomunikacji_TECHConnect_frag extends Fragment implements ZdarzeniaListyUstawien {

    /**
     * Set to this in onCreateView and handed to AdapterListy; it stays null until the first
     * onCreateView.
     */
    public UstawieniaKomunikacji_TECHConnect_frag ustawieniaKomunikacji_techConnect_frag = null;
    /**
     * Rows in display order; index 5 is czasPracy, the row that buttonConf redraws. Filled by
     * wstawPozycjeListy and cleared in onDestroyView, because the fragment instance can outlive
     * its view and would otherwise gain a second set of six rows.
     */
    public ArrayList<ElementListy> listaPozycjiUstawien = new ArrayList<>();
    TextView textViewStatusTechConnect;
    TextView textViewAdresIP;
    CheckBox checkBoxWlaczHotSpot;
    Button buttonAPOKKK;
    Button buttonConf;
    Button buttonAPList;
    ListView listView;
    /**
     * Direct handles on the rows, so callbacks and the refresh thread can change a value without
     * searching the list; each wstawPozycjeListy call replaces them with new objects.
     */
    ElementListy ssidTechConnect;
    ElementListy czasPracy;
    ElementListy APSSID;
    ElementListy APHaslo;
    ElementListy wersjaFirmware;
    ElementListy ipTechConnect;
    Button buttonNowySsid;
    Dranerio dranerio;
    WatekOdswiezaniaKonfiguracji watekOdswiezaniaKonfiguracji;
    /**
     * Kept so that onCreateView can register the same listener object again instead of building a
     * new one.
     */
    TechConnectGUIEvents TechConnectGUIEvents;
    AdapterListy adapterListyUstawien;

    // Used when the system recreates the tab (rotation).
    public UstawieniaKomunikacji_TECHConnect_frag() {
        // Reads the shared instance from the activity's static field; it must be non-null, because
        // the other constructor dereferences it at once.
        this(GasDroid2Activity.dranerio);
    }

    public UstawieniaKomunikacji_TECHConnect_frag(Dranerio dranerio) {
        this.dranerio = dranerio;
        // Registration happens at construction, before any view exists;
        // wstawWartosciKonfiguracjiTechConnect returns early in that case.
        dranerio.komunikacja.techConnect.setTechConnectGUIEventListener(TechConnectGUIEvents = new TechConnectGUIEvents() {
            @Override
            public void EventZmianaStatusuTechConnect(STATUS_TECHCONNECT status) {
                odswiezenieListySieci(status);
            }

            @Override
            public void odswiezenieKonfiguracjiTechConnect() {
                wstawWartosciKonfiguracjiTechConnect();
            }

            @Override
            public void EventOtrzymanieBroadcastuZTechConnecta(InetAddress ipTechConnecta) {
                odswiezenieIPTechConnect(ipTechConnecta);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View widok = inflater.inflate(R.layout.ustawieniakomunikacji_techconnect,
                container, false);
        checkBoxWlaczHotSpot = widok.findViewById(R.id.checkBox_uruchom_hotspot);
        textViewStatusTechConnect = widok.findViewById(R.id.textView_status_techconnect);
        textViewAdresIP = widok.findViewById(R.id.textViewIP);

        buttonAPOKKK = widok.findViewById(R.id.buttonAPOKKK);
        buttonConf = widok.findViewById(R.id.button5);
        buttonAPList = widok.findViewById(R.id.button6);
        buttonNowySsid = widok.findViewById(R.id.buttonNowySSID);
        // The tab shown takes the events back: after rotation the pager shows the restored tab,
        // while its host has built (and registered) a new one it never shows.
        dranerio.komunikacja.techConnect.setTechConnectGUIEventListener(TechConnectGUIEvents);
        ustawieniaKomunikacji_techConnect_frag = this;
        // Must run before the adapter is built so that the adapter binds all six rows; it calls
        // getString, which works here because the fragment is attached by the time onCreateView
        // runs.
        wstawPozycjeListy();
        listView = widok.findViewById(R.id.listViewUstawieniaKomunikacji_techconnect);
        Resources res = getResources();
        adapterListyUstawien = new AdapterListy(ustawieniaKomunikacji_techConnect_frag, listaPozycjiUstawien, res);
        listView.setAdapter(adapterListyUstawien);
        // Lets focusable widgets inside a row take focus instead of the whole row taking it.
        listView.setItemsCanFocus(true);

        actionListenery();
        // The refresh thread is created but not started
        watekOdswiezaniaKonfiguracji = new WatekOdswiezaniaKonfiguracji();
        // Starts an AsyncTask whose background step returns at once.
        odswiezamnie = new Odswiezamnie();
        odswiezamnie.start();
        return widok;
    }

    Odswiezamnie odswiezamnie;

    public class Odswiezamnie {
        private boolean Server_aktiv = true;
        private AsyncTask<Void, Void, Void> async;

        public void start() {
            async = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    return null;
                }
            };

            // executeOnExecutor is used from Honeycomb on to run on the shared thread pool; older
            // releases only offer execute.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {//Honeycomb
                async.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else
                async.execute();
        }

        public void stop_UDP_Server() {
            Server_aktiv = false;
        }
    }

    private void actionListenery() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                view.setSelected(true);
            }
        });
        // Returning true consumes the long press, so the ordinary item click does not fire as
        // well.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                view.setSelected(true);
                ElementListy listyElement = (ElementListy) parent.getItemAtPosition(position);
                obslugaOnItemLongClick(listyElement);
                return true;
            }
        });
        checkBoxWlaczHotSpot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        buttonAPOKKK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each command button returns through czyLaczeTechConnect, which has already shown
                // the toast, when the link is down.
                if (!czyLaczeTechConnect()) return;
                dranerio.komunikacja.techConnect.inicjalizujTransmisje();
            }
        });
        buttonConf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!czyLaczeTechConnect()) return;
                dranerio.komunikacja.techConnect.zwrocKonfiguracjeInterfejsu();
                // Redraws row 5 (czasPracy) from the value it holds now; the value itself is
                // written when the configuration callback runs
                // wstawWartosciKonfiguracjiTechConnect.
                updateItemAtPosition(5);
            }
        });
        buttonAPList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!czyLaczeTechConnect()) return;
                dranerio.komunikacja.techConnect.zwrocListeDostepnychAP();
            }
        });
        buttonNowySsid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!czyLaczeTechConnect()) return;
                // Always sends the fixed name TECHConnect; no row value is read.
                dranerio.komunikacja.techConnect.ustawNoweSSID("TECHConnect");
            }
        });
    }

    /**
     * The four module commands need the TECHConnect link; without it the user is told, as the
     * other screens do when there is no connection.
     */
    private boolean czyLaczeTechConnect() {
        // Both conditions are needed: a live connection over any other interface still returns
        // false and shows the toast.
        if (dranerio.komunikacja.CZY_POLACZONY() && dranerio.komunikacja.DOMYSLNY_INTERFEJS() == RODZAJ_INTERFEJSU.TECHCONNECT)
            return true;
        Toast.makeText(getContext(), getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem), Toast.LENGTH_SHORT).show();
        return false;
    }

    private void wstawWartosciKonfiguracjiTechConnect() {
        FragmentActivity aktywnosc = getActivity();
        // Also returns when the view is not built yet, as with the call from wstawPozycjeListy,
        // which runs before listView is assigned.
        if (listView == null || aktywnosc == null)
            return;
        // Called from transport callbacks off the UI thread. getActivity() is null once the
        // fragment is detached, and then there is nothing to refresh.
        aktywnosc.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // indexOf finds the czasPracy object itself, so this is that row; after
                    // onDestroyView clears the list, indexOf gives -1, get throws and the catch
                    // drops the update.
                    ElementListy elementListy = listaPozycjiUstawien.get(listaPozycjiUstawien.indexOf(czasPracy));
                    elementListy.setWartoscPozycji(String.valueOf(dranerio.komunikacja.techConnect.getCzasPracyInterfejsu()));
                    // invalidateViews redraws every visible row so the new text appears.
                    listView.invalidateViews();
                } catch (Exception e) {

                }
            }
        });

    }

    private void updateItemAtPosition(int position) {
        // Turns the adapter position into a child index: with position 5 and first visible row 2,
        // child 3 is rebound. When the row is off screen, getChildAt returns null and getView gets
        // no view to reuse.
        int visiblePosition = listView.getFirstVisiblePosition();
        View view = listView.getChildAt(position - visiblePosition);
        listView.getAdapter().getView(position, view, listView);
    }

    private void odswiezenieListySieci(final STATUS_TECHCONNECT status) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only these four statuses change the label; any other value leaves the previous
                // text.
                switch (status) {
                    case POLACZONY_BEZPOSREDNIO:
                        textViewStatusTechConnect.setText("Połączony bezpośrednio");
                        break;
                    case POLACZONY_PRZEZ_ROUTER:
                        textViewStatusTechConnect.setText("Połączony przez router");
                        break;
                    case ROZLACZONY_BRAK_ZASIEGU:
                        textViewStatusTechConnect.setText("Rozłączony brak zasięgu");
                        break;
                    case ROZLACZONY_W_ZASIEGU:
                        textViewStatusTechConnect.setText("Rozłączony w zasięgu");
                        break;
                }
            }
        });


    }

    private void odswiezenieIPTechConnect(final InetAddress adresIP) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // InetAddress.toString gives the host name and the address joined by a slash, so
                // an address with no resolved name shows as /10.0.0.5.
                textViewAdresIP.setText(adresIP.toString());
            }
        });


    }

    private void wlaczHotSpot() {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.SSID = String.format("\"%s\"", "HTC");
        wifiConfig.preSharedKey = String.format("\"%s\"", "haslo12345");

        WifiManager wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);


        wifiManager.addNetwork(wifiConfig);

        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration i : list) {
            if (i.SSID != null && i.SSID.equals("\"" + "HTC" + "\"")) {
                wifiManager.disconnect();
                wifiManager.enableNetwork(i.networkId, true);
                wifiManager.reconnect();

                break;
            }
        }
    }


    /**
     * A long press only shows the row's name as a toast.
     */
    private void obslugaOnItemLongClick(ElementListy listyElement) {
        Toast.makeText(getContext(),
                listyElement.getNazwaPozycji(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates the six rows: APSSID and APHaslo are editable and the other four are read-only. Only
     * ssidTechConnect gets a fixed value here; the rest stay empty until something fills them.
     */
    private void wstawPozycjeListy() {
        ssidTechConnect = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_BEZ_EDYCJI, RODZAJE_NASTAW.UST_KOMUNIKACJI_TC_SSID);
        APSSID = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.UST_KOMUNIKACJI_TC_AP_SSID);
        APHaslo = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.UST_KOMUNIKACJI_TC_AP_HASLO);
        ipTechConnect = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_BEZ_EDYCJI, RODZAJE_NASTAW.UST_KOMUNIKACJI_TC_IP);
        wersjaFirmware = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_BEZ_EDYCJI, RODZAJE_NASTAW.UST_KOMUNIKACJI_TC_VER);
        czasPracy = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_BEZ_EDYCJI, RODZAJE_NASTAW.UST_KOMUNIKACJI_TC_CZAS_PRACY);

        ssidTechConnect.setNazwaPozycji(getString(R.string.ssidtechconnect));
        ssidTechConnect.setWartoscPozycji("TechConnect");

        APSSID.setNazwaPozycji(getString(R.string.ap_techconnect));

        APHaslo.setNazwaPozycji(getString(R.string.ap_haslo_techconnect));

        ipTechConnect.setNazwaPozycji(getString(R.string.adres_ip_techconnect));

        wersjaFirmware.setNazwaPozycji(getString(R.string.wersja_oprogramowania_tc));

        czasPracy.setNazwaPozycji(getString(R.string.czas_pracy_interfejsu));

        // The add order sets both the display order and the indexes, so moving czasPracy changes
        // which row buttonConf redraws.
        listaPozycjiUstawien.add(ssidTechConnect);
        listaPozycjiUstawien.add(APSSID);
        listaPozycjiUstawien.add(APHaslo);
        listaPozycjiUstawien.add(ipTechConnect);
        listaPozycjiUstawien.add(wersjaFirmware);
        listaPozycjiUstawien.add(czasPracy);
        wstawWartosciKonfiguracjiTechConnect();
    }

    @Override
    public void onDestroyView() {
        // The thread object is created in every onCreateView, so the field is set by the time this
        // runs.
        watekOdswiezaniaKonfiguracji.interrupt();
        listaPozycjiUstawien.clear();
        super.onDestroyView();

    }

    @Override
    public void onClickButtonEdycja(String wartoscButtona, ElementListy typPozycjiListy) {

    }

    @Override
    public void onClickButtonPlus(String wartoscButtona, ElementListy typPozycjiListy) {

    }

    @Override
    public void onClickButtonMinus(String wartoscButtona, ElementListy typPozycjiListy) {

    }

    /**
     * Each pass writes the current time as HH:mm:ss.SSS (for example 14:03:07.250) into four rows
     * on the UI thread, then sleeps ten seconds. Before each pass it checks the interrupt flag,
     * and it returns once the fragment is detached.
     */
    private class WatekOdswiezaniaKonfiguracji extends Thread {

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        APSSID.setWartoscPozycji((new SimpleDateFormat("HH:mm:ss.SSS")).format(new Date()));
                        APHaslo.setWartoscPozycji((new SimpleDateFormat("HH:mm:ss.SSS")).format(new Date()));
                        ipTechConnect.setWartoscPozycji((new SimpleDateFormat("HH:mm:ss.SSS")).format(new Date()));
                        wersjaFirmware.setWartoscPozycji((new SimpleDateFormat("HH:mm:ss.SSS")).format(new Date()));
                        listView.invalidateViews();
                    }
                });
                try {
                    Thread.sleep(10000);
                } catch (Exception ex) {
                }
            }
        }
    }
}
