package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.OBD;

import android.app.FragmentManager;
import android.content.res.Resources;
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
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.PROTOKOLY_OBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.ZBIERANIE_KOREKT_OBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.NastawyOBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.OBD_Switch;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_NASTAW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.InfoOSterowniku;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

/**
 * Zakładka zarządzająca ustawieniami dotyczącymi OBD
 */

public class OBD_ustawienia_frag extends Fragment  implements ZdarzeniaListyUstawien, Nastawy.NastawyEvents, NastawyOBD.NastawyObdInterface
        {

    //interface odświeżania danych popup window (mapy ustawień)
    public interface AktualizacjaPopupEvents{
        public void aktualizujDanePopup();
    }

    OBD_ustawienia_dialog obd_ustawienia_dialog; //okno edycji ustawienia OBD

    OBD_ustawienia_frag obd_ustawienia_frag = null; //zakładka ustawienia OBD

    ElementListy protokolOBD;
    ListView listView; // obiekt listy ustawień

    public ArrayList<ElementListy> listaPozycjiUstawien = new ArrayList<ElementListy>(); //lista pozycji ustawień

    AdapterListy adapterListyUstawien; // obiekt adaptera dla listy ustawień

    /**
     * getActivity() is evaluated when the fragment object is built, before it is attached, so this
     * field is set at construction and is not updated when the fragment is later attached.
     */
    GasDroid2Activity gasDroid2Activity = (GasDroid2Activity) getActivity(); // wskaźnik miejsca w którym znajdują się zadeklarowane obiekty

    /**
     * GasDroid2Activity.dranerio and its sterownikMaster and obd_switch must already exist when
     * this fragment is constructed, because these field initializers and the constructor
     * dereference them.
     */
    Dranerio dranerio = GasDroid2Activity.dranerio; //główny obiekt aplikacji

    InfoOSterowniku infoOSterowniku = dranerio.urzadzenia.sterownikMaster.infoOSterowniku;

    Nastawy nastawy; //ustawienia sterownika

    NastawyOBD nastawyOBD; //ustawienia OBD

    OBD_Switch obd_switch; //główny obiekt wszystkich informacji na temat OBD

    /**
     * The constructor registers this fragment for controller-settings events on the shared nastawy
     * object, so a newly constructed instance replaces whatever listener was set there before.
     */
    public OBD_ustawienia_frag() {
        dranerio.urzadzenia.sterownikMaster.nastawy.setNastawyEvents(this);
        nastawy = dranerio.urzadzenia.sterownikMaster.nastawy;
        nastawyOBD = dranerio.urzadzenia.obd_switch.nastawyOBD();
        obd_switch = dranerio.urzadzenia.obd_switch;
    }

    AktualizacjaPopupEvents aktualizacjaPopupEvents;
    public void setAktualizacjaPopupEvents(AktualizacjaPopupEvents aktualizacjaPopupEvents){this.aktualizacjaPopupEvents = aktualizacjaPopupEvents;}

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)

    {

        View returnView = inflater.inflate(R.layout.obd_ustawienia_frag, container, false);

        //zakładka ustawienia
        obd_ustawienia_frag = this;
        // onCreateView runs on the UI thread, where runOnUiThread executes at once, so the list is
        // already filled when the adapter below is created from it.
        wstawPozycjeListy(); //ładuje pozycje listy ustawień

        //inicjalizacja obiektów listy ustawień
        listView = (ListView) returnView.findViewById(R.id.listView_ustawieniaOBD);
        Resources res = getResources();
        //zadeklarowanie adaptera
        adapterListyUstawien = new AdapterListy( obd_ustawienia_frag, listaPozycjiUstawien, res);
        //zadeklarowanie źródła do listy pozycji adapterListyUstawien
        listView.setAdapter(adapterListyUstawien);


        // This lets controls inside a row take focus, such as the edit button that calls
        // onClickButtonEdycja.
        listView.setItemsCanFocus(true);

        //uruchamianie zdarzeń po kliknięciu na pozycję listy ustawień
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override

            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                view.setSelected(true);
            }
        });


        //uruchamianie zdarzeń po długim kliknięciu na pozycję listy ustawień
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View
                    view, int position, long id) {

                view.setSelected(true);
                // The long-pressed element is looked up, but the handler returns true, which
                // consumes the long click without any further action.
                ElementListy element = (ElementListy) parent.getItemAtPosition(position);

                return true;
            }
        });

        // The OBD settings callback is registered only once the view and adapter exist, so later
        // refreshes can update and notify the list.
        nastawyOBD.setNastawyObdInterface(this);

        return returnView;
    }

    /**
     * Ustawia pozycje listy ustawień
     */

    private void wstawPozycjeListy(){

        // Each call rebuilds the whole list after clearing it, so repeated calls do not duplicate
        // rows.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                listaPozycjiUstawien.clear(); //czyści pozycję listy ustawień

                //tworzy pozycję listy ustawień
                protokolOBD = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.OBD_PROTOKOL_OBD);
                // The protocol and correction rows show values read from the device. The other rows
                // show a fixed entry from their string arrays.
                ElementListy zbieranieKorektOBD = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.OBD_MAPY_KOREKT_OBD);
                ElementListy adaptacja = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.KONF_INST_GAZ_ADAPTACJA);
                ElementListy trybAdaptacji = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.KONF_INST_GAZ_TRYB_ADAPTACJI);
                ElementListy pominKorektyOBD = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.OBD_POMIN_KOREKTY_OBD);
                ElementListy celAdaptacji = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.OBD_POMIN_KOREKTY_OBD);
                ElementListy korektaOdwrocona = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.OBD_POMIN_KOREKTY_OBD);

                //wstawia nazwy dla pozycji listy
                protokolOBD.setNazwaPozycji(getString(R.string.protokol_obd));
                zbieranieKorektOBD.setNazwaPozycji(getString(R.string.zbieranie_korekt_obd));
                adaptacja.setNazwaPozycji(getString(R.string.adaptacja));
                trybAdaptacji.setNazwaPozycji(getString(R.string.tryb_adaptacji));
                pominKorektyOBD.setNazwaPozycji(getString(R.string.pomin_korekty_obd));
                celAdaptacji.setNazwaPozycji(getString(R.string.cel_adaptacji));
                korektaOdwrocona.setNazwaPozycji(getString(R.string.korekta_odwrocona));


                /*
                    RODZAJ PROTOKOŁU OBD
                 */
                try {
                    // The cast or the read can fail while the OBD settings are not yet available.
                    // Any exception leaves the protocol row showing "-".
                    PROTOKOLY_OBD aktualnyProtokolObd = (PROTOKOLY_OBD) nastawyOBD.OBD_PROTOKOL_OBD.AKTUALNA_WARTOSC();
                    aktualizujProtokolOBD_lista(aktualnyProtokolObd);
                }catch (Exception x){
                    protokolOBD.setWartoscPozycji("-");
                }


                /*
                    ZBIERANIE KOREKT OBD
                 */
                try {
                    zbieranieKorektOBD.setWartoscPozycji(getResources().getStringArray(R.array.zbieranie_korekt_obd_array)[((ZBIERANIE_KOREKT_OBD) nastawyOBD.OBD_MAPY_KOREKT_OBD.AKTUALNA_WARTOSC()).ordinal()]);
                }catch (Exception x){
                    zbieranieKorektOBD.setWartoscPozycji("-");
                }


                /*
                    RODZAJ ADAPTACJI
                 */

                adaptacja.setWartoscPozycji(getResources().getStringArray(R.array.adaptacja_array)[0]);

                /*
                    TRYB ADAPTACJI
                 */
                trybAdaptacji.setWartoscPozycji(getResources().getStringArray(R.array.tryby_adaptacji_array)[0]);


                /*
                    POMIŃ KOREKTY OBD
                 */
                pominKorektyOBD.setWartoscPozycji(getResources().getStringArray(R.array.pomin_korekty_obd_array)[2]);





                //wstawia obiekty do listy pozycji "listaPozycjiUstawien" list ustawień
                listaPozycjiUstawien.add(protokolOBD);
                // Rows appear in the order they are added. The protocol row is always first.
                listaPozycjiUstawien.add(zbieranieKorektOBD);
                listaPozycjiUstawien.add(adaptacja);
                listaPozycjiUstawien.add(trybAdaptacji);
                listaPozycjiUstawien.add(pominKorektyOBD);
                if (adapterListyUstawien != null)
                    adapterListyUstawien.notifyDataSetChanged();
            }
        });


    }

    /**
     * Metoda wywołuje się po kliknięciu na ICON edycji ustawienia
     * @param wartoscEdycji - wartość pozycji do edycji
     * @param pozycja - obiekt klikniętej pozycji
     */

    @Override
    public void onClickButtonEdycja(final String wartoscEdycji, final ElementListy pozycja)
    {

        //czy jest połączenie
        if(dranerio.komunikacja.CZY_POLACZONY()){
                //czy ustawienia sterownika pobrane
            if(dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()){
                // Only the protocol and correction-map rows have an editor; the others show the
                // program's "coming soon" notice.
                if(pozycja.getPozycjaMenuUstawien() != RODZAJE_NASTAW.OBD_PROTOKOL_OBD && pozycja.getPozycjaMenuUstawien() != RODZAJE_NASTAW.OBD_MAPY_KOREKT_OBD){
                    Toast.makeText(getContext(), getString(R.string.wkrotce), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The dialog is opened only when the controller is connected and its settings have
                // been downloaded. When connected without settings, nothing is shown and no
                // message appears.
                obd_ustawienia_dialog = new OBD_ustawienia_dialog(pozycja, obd_switch, nastawyOBD, nastawy, obd_ustawienia_frag, dranerio);
                FragmentManager manager = getActivity().getFragmentManager();

                // The string passed here is the fragment tag for the dialog in the activity's
                // FragmentManager.
                obd_ustawienia_dialog.show(manager,"sa");

            }
        }else{
            String message = getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem);
            Toast.makeText(getContext(),message, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * This maps each protocol to a fixed position in protokol_obd_array, from WYLACZONY at 0 to
     * SAE_J1850_VPW at 10, so the array must keep that order and hold at least 11 entries. A value
     * without a case leaves the previous text.
     */
    public void aktualizujProtokolOBD_lista(final PROTOKOLY_OBD protokolyObd){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // protokolOBD must already have been created by wstawPozycjeListy before this
                // switch runs.
                switch (protokolyObd){
                    case WYLACZONY:
                        protokolOBD.setWartoscPozycji(getResources().getStringArray(R.array.protokol_obd_array)[0]);
                        break;
                    case AUTOMATYCZNY:
                        protokolOBD.setWartoscPozycji(getResources().getStringArray(R.array.protokol_obd_array)[1]);
                        break;
                    case ISO_15765_CAN_11_500:
                        protokolOBD.setWartoscPozycji(getResources().getStringArray(R.array.protokol_obd_array)[2]);
                        break;
                    case ISO_15765_CAN_29_500:
                        protokolOBD.setWartoscPozycji(getResources().getStringArray(R.array.protokol_obd_array)[3]);
                        break;
                    case ISO_15765_CAN_11_250:
                        protokolOBD.setWartoscPozycji(getResources().getStringArray(R.array.protokol_obd_array)[4]);
                        break;
                    case ISO_15765_CAN_29_250:
                        protokolOBD.setWartoscPozycji(getResources().getStringArray(R.array.protokol_obd_array)[5]);
                        break;
                    case ISO_14230_FAST:
                        protokolOBD.setWartoscPozycji(getResources().getStringArray(R.array.protokol_obd_array)[6]);
                        break;
                    case ISO_14230_SLOW:
                        protokolOBD.setWartoscPozycji(getResources().getStringArray(R.array.protokol_obd_array)[7]);
                        break;
                    case ISO_9141:
                        protokolOBD.setWartoscPozycji(getResources().getStringArray(R.array.protokol_obd_array)[8]);
                        break;
                    case SAE_J1850_PWM:
                        protokolOBD.setWartoscPozycji(getResources().getStringArray(R.array.protokol_obd_array)[9]);
                        break;
                    case SAE_J1850_VPW:
                        protokolOBD.setWartoscPozycji(getResources().getStringArray(R.array.protokol_obd_array)[10]);
                        break;
                }
                //adapter nie istnieje jeszcze przy pierwszym wypełnianiu listy
                if (adapterListyUstawien != null)
                    adapterListyUstawien.notifyDataSetChanged();

            }
        });
    }

    /**
     * Metoda wywołuje się po kliknięciu na ICON minus ustawienia
     */

    @Override
    public void onClickButtonMinus(String wartosc, ElementListy pozycja) {

    }

    /**
     * Metoda wywołuje się po kliknięciu na ICON plus ustawienia
     */
    @Override
    public void onClickButtonPlus(String wartosc, ElementListy pozycja) {

    }


    /**
     * Metoda wywoływana gdy pobrał ustawienia ze sterownika
     */

    @Override
    public void przyjscieNastaw() {


    }

    /**
     * Metoda wywoływana gdy otrzymał ustawienia OBD
     */
    @Override
    public void przyjscieNastawObd() {
        wstawPozycjeListy(); // the rows show the settings as now set
        // The popup listener must be set through setAktualizacjaPopupEvents before OBD settings
        // arrive, because it is called without a null check.
        aktualizacjaPopupEvents.aktualizujDanePopup();

    }


            @Override
            public void onDestroy() {

                        // Detaching these listeners stops the shared obd_switch from calling back
                        // into a destroyed fragment.
                        obd_switch.setParametryBiezaceOBDInterface(null);

                        obd_switch.setPidyEvents(null);

                        nastawyOBD.setNastawyObdInterface(null);

                super.onDestroy();
            }
        }
