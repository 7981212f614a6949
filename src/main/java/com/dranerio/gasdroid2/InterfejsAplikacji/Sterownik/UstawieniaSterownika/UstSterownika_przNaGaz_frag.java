/*
 * Shows the controller's switch-to-gas settings as an eight-row list and lets the user change them
 * while connected to the controller. wstawPozycjeListy rebuilds listaPozycjiUstawien from the
 * shared Nastawy object, and AdapterListy, built with this fragment, draws it. The plus and minus
 * handlers step the five numeric settings directly on Nastawy, while the edit handler and a long
 * press open UstSterownika_przNaGazDialog. Every change path first needs an open connection and
 * settings already fetched: without a connection a toast is shown, and with unfetched settings
 * nothing happens. When Nastawy reports new values through przyjscieNastaw, or the tab becomes
 * visible, the list is rebuilt, the adapter is refreshed and the registered popup listener is
 * asked to update.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.RODZAJ_POZYCJI_LISTY;
import com.dranerio.gasdroid2.InterfejsAplikacji.ListaUstawien.AdapterListy;
import com.dranerio.gasdroid2.InterfejsAplikacji.ListaUstawien.ElementListy;
import com.dranerio.gasdroid2.InterfejsAplikacji.ZdarzeniaListyUstawien;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.PODGRZEWANIE_WTRYSKIWACZY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_NASTAW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.SPOSOBY_PRZALACZANIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.SZYBKIE_STARTY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

public class UstSterownika_przNaGaz_frag extends Fragment implements ZdarzeniaListyUstawien, Nastawy.NastawyEvents {

    /**
     * Listener set through setAktualizacjaPopupEvents; aktualizujDanePopup is called after each
     * list rebuild in przyjscieNastaw and setUserVisibleHint.
     */
    public interface AktualizacjaPopupEvents {
        public void aktualizujDanePopup();
    }



    /**
     * These references are read once, when the fragment object is constructed, so the fragment
     * keeps using that same Nastawy instance for its whole life.
     */
    Dranerio dranerio = GasDroid2Activity.dranerio;
    GasDroid2Activity gasDroid2Activity=(GasDroid2Activity)getActivity();
    Nastawy nastawy = dranerio.urzadzenia.sterownikMaster.nastawy;
    /**
     * Stays null until onCreateView sets it to this; it is the fragment reference handed to
     * AdapterListy and to each dialog.
     */
    public UstSterownika_przNaGaz_frag przNaGaz_frag=null;
    ListView listView;
    AdapterListy adapterListyUstawien;
    /**
     * Rows shown by the adapter; it is cleared and refilled in place rather than reassigned, and
     * each rebuild is followed by notifyDataSetChanged.
     */
    public ArrayList<ElementListy> listaPozycjiUstawien=new ArrayList<ElementListy>();
    AktualizacjaPopupEvents aktualizacjaPopupEvents;
    /**
     * Holds the last dialog opened by a long press or the edit button, so that onPause can dismiss
     * it.
     */
    UstSterownika_przNaGazDialog ustSterownika_przNaGazDialog;

    public void setAktualizacjaPopupEvents(AktualizacjaPopupEvents aktualizacjaPopupEvents){
        this.aktualizacjaPopupEvents=aktualizacjaPopupEvents;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.uststerownika_prznagaz_frag,container,false);
        przNaGaz_frag=this;
        // Here the call is already on the UI thread, so runOnUiThread runs the rebuild at once and
        // the list is full before the adapter below is created.
        wstawPozycjeListy();
        listView=(ListView)rootView.findViewById(R.id.listViewUstawieniaSterownika_prznagaz);
        adapterListyUstawien=new AdapterListy(przNaGaz_frag,listaPozycjiUstawien,getResources());
        listView.setAdapter(adapterListyUstawien);
        // Lets focusable views inside the rows take focus.
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A short click only marks the row as selected; it triggers nothing else.
                view.setSelected(true);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                view.setSelected(true);
                ElementListy elementListy=(ElementListy)parent.getItemAtPosition(position);
                obslugaOnItemLongClick(elementListy);
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                return true;
            }
        });

        return rootView;
    }

    /**
     * Uses the same checks as onClickButtonEdycja. A dialog for the pressed row opens only when
     * connected and settings are fetched; connected but unfetched does nothing, and disconnected
     * shows a toast.
     */
    private void obslugaOnItemLongClick(ElementListy elementListy) {
        if(dranerio.komunikacja.CZY_POLACZONY()){
            if(dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()){
                ustSterownika_przNaGazDialog=new UstSterownika_przNaGazDialog(elementListy,nastawy,przNaGaz_frag);
                FragmentManager fm=getActivity().getFragmentManager();
                ustSterownika_przNaGazDialog.show(fm,"sa");
            }
        }else {
            String komunikat=getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem);
            Toast.makeText(getContext(),komunikat,Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rebuilds all eight rows: it clears the list, creates each row with its row kind and setting
     * id, sets the label, fills the value (or a dash when settings are not fetched), then appends
     * the rows in a fixed order. runOnUiThread runs the work at once on the UI thread and
     * otherwise queues it. In the queued case, a later runOnUiThread by the same caller runs after
     * it, so notifyDataSetChanged sees the finished list.
     */
    private void wstawPozycjeListy(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listaPozycjiUstawien.clear();
                // PLUS_MINUS rows are the five numeric settings stepped in onClickButtonPlus and
                // onClickButtonMinus; EDYCJA rows are the three choice settings, which are changed
                // only through the dialog.
                ElementListy tempReduktora=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS,RODZAJE_NASTAW.PRZELACZANIE_GAZ_TEMP_REDUKTORA);
                ElementListy tempGazu=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS,RODZAJE_NASTAW.PRZELACZANIE_GAZ_TEMP_GAZU);
                ElementListy podgrzewanieWtryskiwaczy=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA,RODZAJE_NASTAW.PRZELACZANIE_GAZ_PODGRZEWANIE_WTR);
                ElementListy nakladaniePaliw=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS,RODZAJE_NASTAW.PRZELACZANIE_GAZ_NAKLADANIE_PALIW);
                ElementListy obroty_przelaczania=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS,RODZAJE_NASTAW.PRZELACZANIE_GAZ_OBROTY_PRZELACZANIA);
                ElementListy sposob_przelaczania=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA,RODZAJE_NASTAW.PRZELACZANIE_GAZ_SPOSOB_PRZLACZANIA);
                ElementListy opoznienie=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS,RODZAJE_NASTAW.PRZELACZANIE_GAZ_OPOZNINIE_PRZELACZANIA);
                ElementListy szybki_start=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA,RODZAJE_NASTAW.PRZELACZANIE_GAZ_SZYBKI_START);

                tempReduktora.setNazwaPozycji(getString(R.string.temp_reduktora));
                tempGazu.setNazwaPozycji(getString(R.string.temp_gazu));
                podgrzewanieWtryskiwaczy.setNazwaPozycji(getString(R.string.podgrz_wtryskiwaczy));
                nakladaniePaliw.setNazwaPozycji(getString(R.string.nakladanie_paliw));
                obroty_przelaczania.setNazwaPozycji(getString(R.string.obroty_przelaczania));
                sposob_przelaczania.setNazwaPozycji(getString(R.string.sposob_przelaczania));
                opoznienie.setNazwaPozycji(getString(R.string.opoznienie_przelaczenia));
                szybki_start.setNazwaPozycji(getString(R.string.szybki_start));

                if(nastawy.CZY_NASTAWY_POBRANE()){
                    // %.0f rounds the converted value to a whole number. For example, 21.6 becomes
                    // "22" followed by a space and the Celsius unit string.
                    tempReduktora.setWartoscPozycji(String.format("%.0f "+getString(R.string.jednostka_celsjusz),nastawy.TEMP_REDUKTORA.AKTUALNA_WARTOSC_PRZELICZONA()));
                    tempGazu.setWartoscPozycji(String.format("%.0f "+getString(R.string.jednostka_celsjusz),nastawy.TEMP_GAZU.AKTUALNA_WARTOSC_PRZELICZONA()));
                    PODGRZEWANIE_WTRYSKIWACZY podgrzewanieWtryskiwaczy_podlacz=(PODGRZEWANIE_WTRYSKIWACZY)nastawy.PODGRZEW_WTR.AKTUALNA_WARTOSC();
                    // Each enum case picks the entry at the same index of a string array resource,
                    // so the array order must match the cases: here NIE is 0 and TAK is 1. A value
                    // with no case leaves the row value as ElementListy holds it.
                    switch (podgrzewanieWtryskiwaczy_podlacz){
                        case NIE:
                            podgrzewanieWtryskiwaczy.setWartoscPozycji(getResources().getStringArray(R.array.nie_tak_array)[0]);
                            break;
                        case TAK:
                            podgrzewanieWtryskiwaczy.setWartoscPozycji(getResources().getStringArray(R.array.nie_tak_array)[1]);
                            break;
                    }
                    // Shows two decimals, so 1.5 becomes "1.50" plus the millisecond unit.
                    // String.format uses the default locale, so the separator may be a comma.
                    nakladaniePaliw.setWartoscPozycji(String.format("%.2f "+getString(R.string.jednostka_milisekunda),nastawy.NAKLADANIE_PALIW.AKTUALNA_WARTOSC_PRZELICZONA()));
                    obroty_przelaczania.setWartoscPozycji(String.format("%.0f "+getString(R.string.jednostka_obroty),nastawy.OBR_PRZELACZANIA.AKTUALNA_WARTOSC_PRZELICZONA()));
                    SPOSOBY_PRZALACZANIA sposob_przelaczania_podlacz=(SPOSOBY_PRZALACZANIA)nastawy.SPOSOB_PRZELACZANIA.AKTUALNA_WARTOSC();
                    // Index mapping into sposob_przelaczania_array: KOLEJNO is 0, P_13_24 is 1,
                    // JEDNOCZESNIE is 2.
                    switch (sposob_przelaczania_podlacz){
                        case KOLEJNO:
                            sposob_przelaczania.setWartoscPozycji(getResources().getStringArray(R.array.sposob_przelaczania_array)[0]);
                            break;
                        case P_13_24:
                            sposob_przelaczania.setWartoscPozycji(getResources().getStringArray(R.array.sposob_przelaczania_array)[1]);
                            break;
                        case JEDNOCZESNIE:
                            sposob_przelaczania.setWartoscPozycji(getResources().getStringArray(R.array.sposob_przelaczania_array)[2]);
                            break;
                    }
                    opoznienie.setWartoscPozycji(String.format("%.0f "+getString(R.string.jednostka_sekunda),nastawy.OPOZ_PRZELACZENIA.AKTUALNA_WARTOSC_PRZELICZONA()));
                    SZYBKIE_STARTY szybki_start_podlacz=(SZYBKIE_STARTY)nastawy.SZYBKI_START.AKTUALNA_WARTOSC();
                    // Index mapping into szybki_start_array: WYLACZONY is 0, OD_STACYJKI is 1,
                    // OD_OBROTOW is 2.
                    switch (szybki_start_podlacz){
                        case WYLACZONY:
                            szybki_start.setWartoscPozycji(getResources().getStringArray(R.array.szybki_start_array)[0]);
                            break;
                        case OD_STACYJKI:
                            szybki_start.setWartoscPozycji(getResources().getStringArray(R.array.szybki_start_array)[1]);
                            break;
                        case OD_OBROTOW:
                            szybki_start.setWartoscPozycji(getResources().getStringArray(R.array.szybki_start_array)[2]);
                            break;
                    }

                }else{
                    // Before the settings are fetched, every row shows a dash in place of its
                    // value.
                    tempReduktora.setWartoscPozycji("-");
                    tempGazu.setWartoscPozycji("-");
                    podgrzewanieWtryskiwaczy.setWartoscPozycji("-");
                    nakladaniePaliw.setWartoscPozycji("-");
                    obroty_przelaczania.setWartoscPozycji("-");
                    sposob_przelaczania.setWartoscPozycji("-");
                    opoznienie.setWartoscPozycji("-");
                    szybki_start.setWartoscPozycji("-");
                }

                // The order of these adds is the display order; the handlers identify rows by
                // getPozycjaMenuUstawien, not by position, so reordering does not affect them.
                listaPozycjiUstawien.add(tempReduktora);
                listaPozycjiUstawien.add(tempGazu);
                listaPozycjiUstawien.add(podgrzewanieWtryskiwaczy);
                listaPozycjiUstawien.add(nakladaniePaliw);
                listaPozycjiUstawien.add(obroty_przelaczania);
                listaPozycjiUstawien.add(sposob_przelaczania);
                listaPozycjiUstawien.add(opoznienie);
                listaPozycjiUstawien.add(szybki_start);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes an open edit dialog when the fragment pauses, so it does not stay on screen over
        // a hidden or stopped fragment.
        if(ustSterownika_przNaGazDialog !=null){
            ustSterownika_przNaGazDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The rows are emptied together with the view; onCreateView rebuilds them when the view is
        // created again.
        listaPozycjiUstawien.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClickButtonPlus(String nazwaPozycji, ElementListy elementListy) {
        if(dranerio.komunikacja.CZY_POLACZONY()){
            if(nastawy.CZY_NASTAWY_POBRANE()){
                // Only the five PLUS_MINUS settings have cases, so any other row id passes through
                // without a change. The step is applied to Nastawy only; the row's text changes
                // only at a later rebuild such as przyjscieNastaw.
                switch (elementListy.getPozycjaMenuUstawien()) {
                    case PRZELACZANIE_GAZ_TEMP_REDUKTORA:
                        nastawy.TEMP_REDUKTORA.ZWIEKSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_GAZ_TEMP_GAZU:
                        nastawy.TEMP_GAZU.ZWIEKSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_GAZ_NAKLADANIE_PALIW:
                        nastawy.NAKLADANIE_PALIW.ZWIEKSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_GAZ_OBROTY_PRZELACZANIA:
                        nastawy.OBR_PRZELACZANIA.ZWIEKSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_GAZ_OPOZNINIE_PRZELACZANIA:
                        nastawy.OPOZ_PRZELACZENIA.ZWIEKSZ_O_JEDEN_KROK();
                        break;
                }
            }
        }else {
            String komunikat=getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem);
            Toast.makeText(getContext(),komunikat,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickButtonMinus(String nazwaPozycji, ElementListy elementListy) {
        if(dranerio.komunikacja.CZY_POLACZONY()){
            if(nastawy.CZY_NASTAWY_POBRANE()){
                // Mirrors onClickButtonPlus, stepping the same five settings down by one step
                // instead of up.
                switch (elementListy.getPozycjaMenuUstawien()) {
                    case PRZELACZANIE_GAZ_TEMP_REDUKTORA:
                        nastawy.TEMP_REDUKTORA.ZMNIEJSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_GAZ_TEMP_GAZU:
                        nastawy.TEMP_GAZU.ZMNIEJSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_GAZ_NAKLADANIE_PALIW:
                        nastawy.NAKLADANIE_PALIW.ZMNIEJSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_GAZ_OBROTY_PRZELACZANIA:
                        nastawy.OBR_PRZELACZANIA.ZMNIEJSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_GAZ_OPOZNINIE_PRZELACZANIA:
                        nastawy.OPOZ_PRZELACZENIA.ZMNIEJSZ_O_JEDEN_KROK();
                }
            }
        }else {
            String komunikat=getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem);
            Toast.makeText(getContext(),komunikat,Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClickButtonEdycja(String nazwaPozycji, ElementListy elementListy) {
        // Opens the dialog for the row whose edit button was pressed, and stores it in the field
        // so onPause can close it.
        if(dranerio.komunikacja.CZY_POLACZONY()){
            if(nastawy.CZY_NASTAWY_POBRANE()){
                ustSterownika_przNaGazDialog=new UstSterownika_przNaGazDialog(elementListy,nastawy,przNaGaz_frag);
                FragmentManager fm=getActivity().getFragmentManager();
                ustSterownika_przNaGazDialog.show(fm,"sa");
            }
        }else {
            String komunikat=getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem);
            Toast.makeText(getContext(),komunikat,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void przyjscieNastaw() {
        // This can arrive while the fragment is detached, when getActivity() would return null, so
        // it returns before touching the activity.
        if(!isAdded()){
            return;
        }
        wstawPozycjeListy();
        // This runnable is queued after the rebuild that wstawPozycjeListy posted, so the adapter
        // is notified only once the list is refilled. Any exception from aktualizujDanePopup is
        // ignored, including one caused by no listener having been set.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapterListyUstawien.notifyDataSetChanged();
                try{
                    aktualizacjaPopupEvents.aktualizujDanePopup();
                }catch (Exception e){

                }
            }
        });
    }


    public void onItemClick(int mPosition) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, the list is rebuilt and refreshed in the same order
        // as in przyjscieNastaw.
        if(isVisibleToUser){
            if(isAdded()){
                wstawPozycjeListy();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapterListyUstawien.notifyDataSetChanged();
                        try{
                            aktualizacjaPopupEvents.aktualizujDanePopup();
                        }catch (Exception e){

                        }
                    }
                });
            }
            // Registered even when not yet added; przyjscieNastaw then does nothing until it is
            // added.
            dranerio.urzadzenia.sterownikMaster.nastawy.setNastawyEvents(this);
        }
    }
}
