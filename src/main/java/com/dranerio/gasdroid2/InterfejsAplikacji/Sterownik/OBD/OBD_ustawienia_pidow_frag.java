/*
 * Lists the OBD PIDs held by obd_switch as rows of a ListView. Each fill reads
 * obd_switch.LISTA_PIDOW(), wraps entries 1 through 0x87 in ElementListy_listaPidow rows, and
 * shows them through AdapterListy_listaPidow. Once its view exists, the fragment registers for PID
 * events, so each odswiezListePidow callback rebuilds the rows and redraws the list on the UI
 * thread.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.OBD;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.OBD_Switch;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Pid;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Pidy;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

public class OBD_ustawienia_pidow_frag extends Fragment implements Pidy.PidyEvents, AdapterListy_listaPidow.AdapterListyPidowEvents {

    OBD_ustawienia_pidow_frag obd_ustawienia_pidow_frag; //zakładka ustawień pidów

    ListView listView; // obiekt listy pidów

    public ArrayList<ElementListy_listaPidow> listaPidow = new ArrayList<ElementListy_listaPidow>(); //lista pozycji Pidów
    /**
     * Snapshot of the PID list from obd_switch, taken in the constructor and taken again on each
     * refill.
     */
    private ArrayList<Pid> LISTA_PIDOW = null;
    AdapterListy_listaPidow adapterListyPidow; // obiekt adaptera dla listy Pidów

    GasDroid2Activity gasDroid2Activity = (GasDroid2Activity) getActivity(); // wskaźnik miejsca w którym znajdują się zadeklarowane obiekty

    Dranerio dranerio = GasDroid2Activity.dranerio; //główny obiekt aplikacji

    /**
     * This initializer needs GasDroid2Activity.dranerio to be set before the fragment is
     * constructed.
     */
    OBD_Switch obd_switch = dranerio.urzadzenia.obd_switch; //główny obiekt wszystkich informacji na temat OBD

    public OBD_ustawienia_pidow_frag() {
        LISTA_PIDOW = obd_switch.LISTA_PIDOW();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)

    {

        View returnView = inflater.inflate(R.layout.obd_ustawienia_pidow_frag, container, false);

        //zakładka ustawienia
        obd_ustawienia_pidow_frag = this;

        //inicjalizacja obiektów listy pidów
        listView = (ListView) returnView.findViewById(R.id.listView_listaPidow);

        // Called on the UI thread here, so runOnUiThread runs the fill at once and the rows exist
        // before the adapter below is built from listaPidow.
        wstawPozycjeListy(); //ładuje pozycje listy pidów


        Resources res = getResources();
        //zadeklarowanie adaptera
        adapterListyPidow = new AdapterListy_listaPidow(obd_ustawienia_pidow_frag, listaPidow, res, obd_switch);
        //zadeklarowanie źródła do listy pozycji adapterListyPidow
        listView.setAdapter(adapterListyPidow);

        listView.setItemsCanFocus(true);


        // Registered only after the adapter exists, because odswiezListePidow calls
        // notifyDataSetChanged on it.
        obd_switch.setPidyEvents(this);

        return returnView;
    }

    private void wstawPozycjeListy(){
        Activity activity = getActivity();
        // Without an attached activity nothing is filled.
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                listaPidow.clear(); //czyści pozycję listy pidów

                LISTA_PIDOW = obd_switch.LISTA_PIDOW();

                // Index 0 is skipped. The loop takes 0x87 = 135 PIDs (indices 1 to 135), so
                // LISTA_PIDOW must hold at least 136 entries, or get throws
                // IndexOutOfBoundsException.
                for (int i=1;i<0x88;i++)
                {
                    Pid pid = LISTA_PIDOW.get(i);
                    ElementListy_listaPidow element = new ElementListy_listaPidow(pid);
                    listaPidow.add(element);

                }
            }
        });
    }

    @Override
    public void odswiezListePidow() {
        Activity activity = getActivity();
        if (activity == null) return;
        wstawPozycjeListy();
        // Queued after the refill's own runnable, so the UI queue rebuilds the rows before the
        // adapter is notified.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapterListyPidow.notifyDataSetChanged();
            }
        });



    }

    @Override
    public void listaWybranychPelna() {

    }

    @Override
    public void onCheckChange(ElementListy_listaPidow pozycja) {

    }
}
