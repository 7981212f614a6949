/*
 * Builds the car-settings screen of the controller settings, a ListView of rows for engine type,
 * cylinder count, cylinders per coil, rev signal source and level, petrol injection type, control
 * mode, Renix control, injection hiding and ignition from injectors. The rows are rebuilt from the
 * shared Nastawy object into listaPozycjiUstawien whenever the view is created, the fragment
 * becomes visible or Nastawy reports new settings through przyjscieNastaw. Plus and minus buttons
 * step the numeric settings directly, while edit buttons and long presses open
 * UstSterownika_ustSamochoduDialog. Each action first checks that the controller is connected and
 * that the settings have been loaded. The dranerio and nastawy fields must be set, by the
 * constructor or by onAttach, before any of this runs.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_NASTAW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_STEROWANIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STACYJKA_Z_WTR;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STEROWANIE_RENIX;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STEROWNIKI_TECH;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.TYPY_SILNIKOW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.TYPY_WTRYSKOW_BENZYNY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.UKRYWANIA_DOTRYSKOW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ZRODLA_OBROTOW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

/**
 * Receives row button events as ZdarzeniaListyUstawien and settings-arrived events as
 * Nastawy.NastawyEvents. The visible rows depend on the loaded values and on the controller model.
 */
public class UstSterownika_ustSamochodu_frag extends Fragment  implements ZdarzeniaListyUstawien, Nastawy.NastawyEvents {

    /**
     * Set to this in onCreateView and passed to the adapter and the edit dialog as their owning
     * fragment. It stays null until the view has been created.
     */
    public UstSterownika_ustSamochodu_frag ustSamochodu_fragment = null;
    Dranerio dranerio;
    Sterownik sterownik;
    /**
     * Holds the last edit dialog opened, so that onPause can dismiss it.
     */
    UstSterownika_ustSamochoduDialog ustSterownika_ustSamochoduDialog;
    UstSterownika_glowny_frag ustSterownika_glowny_frag;
    Nastawy nastawy;
    GasDroid2Activity gasDroid2Activity;
    /**
     * Optional listener told to refresh an open popup after the rows are rebuilt. When it is not
     * set, the resulting exception is swallowed at each call site.
     */
    AktualizacjaPopupEvents aktualizacjaPopupEvents;
    AsyncTask asyncTask;
    AdapterListy adapterListyUstawien;
    ListView listView;

    /**
     * The no-argument constructor lets the framework re-create the fragment. In that case dranerio
     * and nastawy are filled in only by onAttach.
     */
    public UstSterownika_ustSamochodu_frag(){

    }

    /**
     * Registers this fragment for Nastawy events right away and caches the same Nastawy instance.
     * onAttach later repeats both steps using the activity's shared dranerio.
     */
    public UstSterownika_ustSamochodu_frag(Dranerio dranerio) {
        this.dranerio = dranerio;
        this.dranerio.urzadzenia.sterownikMaster.nastawy.setNastawyEvents(this);
        this.nastawy = this.dranerio.urzadzenia.sterownikMaster.nastawy;

    }



    /**
     * Backing list of the adapter. It is cleared and refilled in place by wstawPozycjeListy, so
     * the adapter keeps pointing at the same list object.
     */
    public ArrayList <ElementListy> listaPozycjiUstawien = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.uststerownika_ustsamochodu_frag, container, false);
        dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE();
        ustSamochodu_fragment = this;
        // Called on the UI thread, so runOnUiThread runs the rebuild at once and the list is
        // already filled when the adapter is created below.
        wstawPozycjeListy();

        Log.i("UST SAMOCHODU","CREATE VIEW");

        listView = (ListView) view.findViewById(R.id.listViewUstawieniaSterownika_ustSamochodu);
        Resources res = getResources();
        adapterListyUstawien = new AdapterListy(ustSamochodu_fragment,listaPozycjiUstawien,res);
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapterListyUstawien);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A short click only marks the row as selected. Values change only through the row
                // buttons or a long press.
                view.setSelected(true);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                view.setSelected(true);
                ElementListy obj = (ElementListy)parent.getItemAtPosition(position);
                // A long press opens the same edit dialog that the row's edit button opens,
                // subject to the same connection and loaded-settings checks.
                obslugaOnItemLongClick(obj);
                // Returning true consumes the long press, so no ordinary click is fired after it.
                return true;
            }
        });
        return view;
    }

    public void setAktualizacjaPopupEvents(AktualizacjaPopupEvents aktualizacjaPopupEvents) {
        this.aktualizacjaPopupEvents = aktualizacjaPopupEvents;
    }

    //wstawienie pozycji nastaw do listy
    public void wstawPozycjeListy() {
        // The rebuild is posted to the UI thread because it mutates the adapter's list, and
        // przyjscieNastaw may call it from elsewhere. The whole rebuild is wrapped in a catch-all,
        // so an exception leaves the list partly filled instead of crashing.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing first keeps repeated rebuilds from piling up duplicate rows.
                    listaPozycjiUstawien.clear();

                    // Rows of type EDYCJA carry an edit button that leads to the dialog, and rows
                    // of type PLUS_MINUS carry step buttons. The RODZAJE_NASTAW tag is what the
                    // button handlers switch on.
                    ElementListy fabrykaUstawienTypSilnika = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.UST_SAMOCHODU_TYP_SILNIKA);
                    ElementListy fabrykaUstawienLiczbaCylindrow = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS, RODZAJE_NASTAW.UST_SAMOCHODU_LICZBA_CYLINDROW);
                    ElementListy fabrykaUstawienCylindrowNaCewke = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS, RODZAJE_NASTAW.UST_SAMOCHODU_CYLINDROW_NA_CEWKE);
                    ElementListy fabrykaUstawienZrodloObrotow = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.UST_SAMOCHODU_ZRODLO_OBROTOW);
                    ElementListy fabrykaUstawienPoziomObrotow = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS, RODZAJE_NASTAW.UST_SAMOCHODU_POZIOM_OBROTOW);
                    ElementListy fabrykaUstawienTypWtryskuBenz = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.UST_SAMOCHODU_TYP_WTRYSKU_BENZ);
                    ElementListy fabrykaUstawienRodzajSterowania = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.UST_SAMOCHODU_RODZAJ_STEROWANIA);
                    ElementListy fabrykaUstawienSterowanieRenix = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.UST_SAMOCHODU_STEROWANIE_RENIX);
                    ElementListy fabrykaUstawienUkrywanieDotryskow = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.UST_SAMOCHODU_UKRYWANIE_DOTRYSKOW);
                    ElementListy fabrykaUstawienStacyjkaZWtryskiwaczy = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.UST_SAMOCHODU_STACYJKA_Z_WTRYSKIWACZY);


                    fabrykaUstawienLiczbaCylindrow.setNazwaPozycji(getString(R.string.liczba_cylindrow));
                    fabrykaUstawienTypSilnika.setNazwaPozycji(getString(R.string.typ_silnika));
                    fabrykaUstawienCylindrowNaCewke.setNazwaPozycji(getString(R.string.cylindrow_na_cewke));
                    fabrykaUstawienZrodloObrotow.setNazwaPozycji(getString(R.string.zrodlo_obrotow));
                    fabrykaUstawienPoziomObrotow.setNazwaPozycji(getString(R.string.poziom_obrotow));
                    fabrykaUstawienTypWtryskuBenz.setNazwaPozycji(getString(R.string.typ_wtrysku_benz));
                    fabrykaUstawienRodzajSterowania.setNazwaPozycji(getString(R.string.rodzaj_sterowania));
                    fabrykaUstawienSterowanieRenix.setNazwaPozycji(getString(R.string.sterowanie_renix));
                    fabrykaUstawienUkrywanieDotryskow.setNazwaPozycji(getString(R.string.ukrywanie_dotryskow));
                    fabrykaUstawienStacyjkaZWtryskiwaczy.setNazwaPozycji(getString(R.string.stacyjka_z_wtryskiwaczy));

                    // With settings loaded, each enum value is mapped to the string array entry at
                    // its position. For example, DOLADOWANY takes typy_silnikow_array[1]. A value
                    // that matches no listed case leaves that row's value unset.
                    if(nastawy.CZY_NASTAWY_POBRANE()){
                        switch ((TYPY_SILNIKOW)nastawy.TYP_SILNIKA.AKTUALNA_WARTOSC()){
                            case WOLNOSSACY:
                                fabrykaUstawienTypSilnika.setWartoscPozycji(getResources().getStringArray(R.array.typy_silnikow_array)[0]);
                                break;
                            case DOLADOWANY:
                                fabrykaUstawienTypSilnika.setWartoscPozycji(getResources().getStringArray(R.array.typy_silnikow_array)[1]);
                                break;
                            case VALVETRONIC:
                                fabrykaUstawienTypSilnika.setWartoscPozycji(getResources().getStringArray(R.array.typy_silnikow_array)[2]);
                                break;
                            case SILNIK_WANKLA:
                                fabrykaUstawienTypSilnika.setWartoscPozycji(getResources().getStringArray(R.array.typy_silnikow_array)[3]);
                                break;
                        }

                        // The converted value is truncated to an int, so 4.0 is shown as "4".
                        fabrykaUstawienLiczbaCylindrow.setWartoscPozycji(String.valueOf((int)nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_PRZELICZONA()));
                        fabrykaUstawienCylindrowNaCewke.setWartoscPozycji(String.valueOf((int)nastawy.CYLINDROW_NA_CEWKE.AKTUALNA_WARTOSC_PRZELICZONA()));

                        switch ((ZRODLA_OBROTOW)nastawy.ZRODLO_OBROTOW.AKTUALNA_WARTOSC()){
                            case CEWKA_WALEK:
                                fabrykaUstawienZrodloObrotow.setWartoscPozycji(getResources().getStringArray(R.array.zrodlo_obrotow_array)[0]);
                                break;
                            case WTRYSKIWACZE:
                                fabrykaUstawienZrodloObrotow.setWartoscPozycji(getResources().getStringArray(R.array.zrodlo_obrotow_array)[1]);
                                break;
                        }

                        // Two decimals followed by the volt unit string, so 2.5 is shown as "2.50
                        // " plus the unit. The decimal separator follows the device's default
                        // locale.
                        fabrykaUstawienPoziomObrotow.setWartoscPozycji(String.format("%.2f " + getString(R.string.jednostka_volt), nastawy.POZIOM_IMP_OBROTOW.AKTUALNA_WARTOSC_PRZELICZONA()));

                        switch ((TYPY_WTRYSKOW_BENZYNY)nastawy.TYP_WTRYSKU_BENZYNY.AKTUALNA_WARTOSC()){
                            case SEKWENCJA:
                                fabrykaUstawienTypWtryskuBenz.setWartoscPozycji(getResources().getStringArray(R.array.typy_wtrysku_array)[0]);
                                break;
                            case POLSEKWENCJA:
                                fabrykaUstawienTypWtryskuBenz.setWartoscPozycji(getResources().getStringArray(R.array.typy_wtrysku_array)[1]);
                                break;
                            case FULLGRUPA:
                                fabrykaUstawienTypWtryskuBenz.setWartoscPozycji(getResources().getStringArray(R.array.typy_wtrysku_array)[2]);
                                break;
                        }

                        switch ((RODZAJE_STEROWANIA)nastawy.RODZAJ_STEROWANIA.AKTUALNA_WARTOSC()){
                            case OD_MINUSA:
                                fabrykaUstawienRodzajSterowania.setWartoscPozycji(getResources().getStringArray(R.array.rodzaje_sterowania_array)[0]);
                                break;
                            case OD_PLUSA:
                                fabrykaUstawienRodzajSterowania.setWartoscPozycji(getResources().getStringArray(R.array.rodzaje_sterowania_array)[1]);
                                break;
                        }

                        switch ((STEROWANIE_RENIX)nastawy.STEROWANIE_RENIX_2.AKTUALNA_WARTOSC()){
                            case NIE:
                                fabrykaUstawienSterowanieRenix.setWartoscPozycji(getResources().getStringArray(R.array.sterowania_renix_array)[0]);
                                break;
                            case TAK:
                                fabrykaUstawienSterowanieRenix.setWartoscPozycji(getResources().getStringArray(R.array.sterowania_renix_array)[1]);
                                break;
                        }

                        switch ((UKRYWANIA_DOTRYSKOW)nastawy.UKRYWANIE_DOTRYSKOW.AKTUALNA_WARTOSC()){
                            case NIE:
                                fabrykaUstawienUkrywanieDotryskow.setWartoscPozycji(getResources().getStringArray(R.array.ukrywania_dotryskow_array)[0]);
                                break;
                            case TAK:
                                fabrykaUstawienUkrywanieDotryskow.setWartoscPozycji(getResources().getStringArray(R.array.ukrywania_dotryskow_array)[1]);
                                break;
                        }

                        // This value is null-checked before the switch, unlike the others. A null
                        // value leaves the row without a value instead of throwing inside the
                        // switch.
                        STACYJKA_Z_WTR stacyjkaZWtr = (STACYJKA_Z_WTR)nastawy.STACYJKA_Z_WTRYSKIWACZY.AKTUALNA_WARTOSC();
                        if(stacyjkaZWtr != null) {
                            switch (stacyjkaZWtr){
                                case NIE:
                                    fabrykaUstawienStacyjkaZWtryskiwaczy.setWartoscPozycji(getResources().getStringArray(R.array.stacyjka_z_wtryskiwczy_array)[0]);
                                    break;
                                case TAK:
                                    fabrykaUstawienStacyjkaZWtryskiwaczy.setWartoscPozycji(getResources().getStringArray(R.array.stacyjka_z_wtryskiwczy_array)[1]);
                                    break;
                            }
                        }
                    }else {
                        // Before the settings arrive, every row shows "-" so the list still has
                        // its full shape.
                        fabrykaUstawienTypSilnika.setWartoscPozycji("-");
                        fabrykaUstawienLiczbaCylindrow.setWartoscPozycji("-");
                        fabrykaUstawienCylindrowNaCewke.setWartoscPozycji("-");
                        fabrykaUstawienZrodloObrotow.setWartoscPozycji("-");
                        fabrykaUstawienPoziomObrotow.setWartoscPozycji("-");
                        fabrykaUstawienTypWtryskuBenz.setWartoscPozycji("-");
                        fabrykaUstawienRodzajSterowania.setWartoscPozycji("-");
                        fabrykaUstawienSterowanieRenix.setWartoscPozycji("-");
                        fabrykaUstawienUkrywanieDotryskow.setWartoscPozycji("-");
                        fabrykaUstawienStacyjkaZWtryskiwaczy.setWartoscPozycji("-");
                    }


                    listaPozycjiUstawien.add(fabrykaUstawienTypSilnika);
                    listaPozycjiUstawien.add(fabrykaUstawienLiczbaCylindrow);
                    listaPozycjiUstawien.add(fabrykaUstawienCylindrowNaCewke);
                    listaPozycjiUstawien.add(fabrykaUstawienZrodloObrotow);
                    //poziom obrotow widoczny tylko przy zrodle obrotow z cewki/walka
                    if(nastawy.CZY_NASTAWY_POBRANE()) {
                        if (nastawy.ZRODLO_OBROTOW.AKTUALNA_WARTOSC() == ZRODLA_OBROTOW.CEWKA_WALEK) {
                            listaPozycjiUstawien.add(fabrykaUstawienPoziomObrotow);
                        }
                    }else listaPozycjiUstawien.add(fabrykaUstawienPoziomObrotow);
                    listaPozycjiUstawien.add(fabrykaUstawienTypWtryskuBenz);
                    listaPozycjiUstawien.add(fabrykaUstawienRodzajSterowania);
                    listaPozycjiUstawien.add(fabrykaUstawienSterowanieRenix);
                    listaPozycjiUstawien.add(fabrykaUstawienUkrywanieDotryskow);
                    //pozycja "Stacyjka z wtryskiwaczy" widoczna tylko dla sterownika TECH_DUO
                    if(nastawy.CZY_NASTAWY_POBRANE()) {
                        // Once loaded, the ignition-from-injectors row appears only when the
                        // controller reports TECH_DUO. Before loading it is always shown, like the
                        // rev level row.
                        if (dranerio.urzadzenia.sterownikMaster.infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_DUO) {
                            listaPozycjiUstawien.add(fabrykaUstawienStacyjkaZWtryskiwaczy);
                        }
                    }else listaPozycjiUstawien.add(fabrykaUstawienStacyjkaZWtryskiwaczy);
                }catch (Exception e){e.printStackTrace();}
            }
        });
    }

    /**
     * Posts the redraw to the UI thread. It needs an attached activity and an adapter created by
     * onCreateView.
     */
    private void notifyDataSetChangedListView(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapterListyUstawien.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open edit dialog so it does not stay up over a screen that is no longer in
        // front.
        if(ustSterownika_ustSamochoduDialog!=null) ustSterownika_ustSamochoduDialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is assumed to be GasDroid2Activity; any other activity fails this cast. The
        // shared dranerio is taken from it, which replaces whatever the constructor was given.
        gasDroid2Activity = (GasDroid2Activity) activity;
        // The activity's static dranerio is used from here on, so the fragment also works when the
        // framework rebuilt it through the no-argument constructor.
        dranerio = GasDroid2Activity.dranerio;
        this.sterownik = dranerio.urzadzenia.sterownikMaster;
        this.nastawy = dranerio.urzadzenia.sterownikMaster.nastawy;
        // Points Nastawy events at this fragment, so przyjscieNastaw is called when settings
        // arrive.
        this.nastawy.setNastawyEvents(this);
    }

    @Override
    public void onDestroyView() {
        // Drops the rows together with the view. The next onCreateView rebuilds them from the
        // current settings.
        listaPozycjiUstawien.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    //Start obslugi zdarzen listy ustawien
    @Override
    public void onClickButtonPlus(String tekst, ElementListy fabrykaListyUstawien) {
        // Acts only when connected and the settings are loaded. If the settings are not loaded,
        // the click is ignored silently. Only the three numeric settings react, and any other row
        // tag falls through the switch unchanged.
        if(dranerio.komunikacja.CZY_POLACZONY()){
            if(dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()){
                switch (fabrykaListyUstawien.getPozycjaMenuUstawien()){

                    case UST_SAMOCHODU_LICZBA_CYLINDROW:
                        // Changes the value in the shared Nastawy by one step, then asks the list
                        // to redraw.
                        this.nastawy.LICZBA_CYLINDROW.ZWIEKSZ_O_JEDEN_KROK();
                        notifyDataSetChangedListView();
                        break;
                    case UST_SAMOCHODU_CYLINDROW_NA_CEWKE:
                        this.nastawy.CYLINDROW_NA_CEWKE.ZWIEKSZ_O_JEDEN_KROK();
                        notifyDataSetChangedListView();
                        break;
                    case UST_SAMOCHODU_POZIOM_OBROTOW:
                        this.nastawy.POZIOM_IMP_OBROTOW.ZWIEKSZ_O_JEDEN_KROK();
                        notifyDataSetChangedListView();
                        break;
                }
            }

        }else{
            // Without a connection, a short toast explains why nothing changed.
            String tekstKomunikatW = getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem);
            Toast.makeText(getContext(), tekstKomunikatW, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClickButtonMinus(String tekst, ElementListy fabrykaListyUstawien) {
        // Mirror of onClickButtonPlus with single-step decreases. It applies the same checks and
        // reacts to the same three settings.
        if(dranerio.komunikacja.CZY_POLACZONY()){
            if(dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()){
                switch (fabrykaListyUstawien.getPozycjaMenuUstawien()){

                    case UST_SAMOCHODU_LICZBA_CYLINDROW:
                        this.nastawy.LICZBA_CYLINDROW.ZMNIEJSZ_O_JEDEN_KROK();
                        notifyDataSetChangedListView();
                        break;
                    case UST_SAMOCHODU_CYLINDROW_NA_CEWKE:
                        this.nastawy.CYLINDROW_NA_CEWKE.ZMNIEJSZ_O_JEDEN_KROK();
                        notifyDataSetChangedListView();
                        break;
                    case UST_SAMOCHODU_POZIOM_OBROTOW:
                        this.nastawy.POZIOM_IMP_OBROTOW.ZMNIEJSZ_O_JEDEN_KROK();
                        notifyDataSetChangedListView();
                        break;

                }
            }
        }else{
            String tekstKomunikatW = getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem);
            Toast.makeText(getContext(), tekstKomunikatW, Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onClickButtonEdycja(String tekst, ElementListy fabrykaListyUstawien) {
        // Opens the edit dialog for the tapped row, handing it the row, the shared Nastawy, this
        // fragment and the controller. The dialog is shown through the activity's framework
        // FragmentManager, not the androidx one.
        if(dranerio.komunikacja.CZY_POLACZONY()){
            if(dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()){
                // The dialog is kept in a field so onPause can dismiss it.
                ustSterownika_ustSamochoduDialog = new UstSterownika_ustSamochoduDialog(fabrykaListyUstawien,nastawy,ustSamochodu_fragment,sterownik);
                FragmentManager fragmentManager = getActivity().getFragmentManager();
                ustSterownika_ustSamochoduDialog.show(fragmentManager,"sa");

            }

        }else{
            String tekstKomunikatW = getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem);
            Toast.makeText(getContext(), tekstKomunikatW, Toast.LENGTH_SHORT).show();
        }
    }
    //Koniec obslugi zdarzen listy ustawien

    private void obslugaOnItemLongClick(ElementListy eListy){
        // Same checks and dialog as onClickButtonEdycja, reached from a long press on a row.
        if(dranerio.komunikacja.CZY_POLACZONY()){
            if(dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()){
                ustSterownika_ustSamochoduDialog = new UstSterownika_ustSamochoduDialog(eListy,nastawy,ustSamochodu_fragment,sterownik);
                FragmentManager fragmentManager = getActivity().getFragmentManager();
                ustSterownika_ustSamochoduDialog.show(fragmentManager,"sa");
            }

        }else{
            String tekstKomunikatW = getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem);
            Toast.makeText(getContext(), tekstKomunikatW, Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void przyjscieNastaw() {
        // Settings can arrive after the fragment has been detached. Without an activity there is
        // nothing to draw on, so the event is dropped.
        if(getActivity() == null) return;
        // The rebuild and the redraw below are both posted to the UI thread in this order, so the
        // adapter is notified only after the list has been refilled.
        wstawPozycjeListy();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapterListyUstawien.notifyDataSetChanged();
                try{
                    // Refreshes an open popup with the new values. If no listener has been set,
                    // the exception is ignored.
                    aktualizacjaPopupEvents.aktualizujDanePopup();
                }catch (Exception e){}

            }
        });

    }




    /**
     * Runs when the fragment's visibility changes, for example when a pager swaps pages.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // isAdded guards getActivity and the resource lookups, which need an attached
            // fragment.
            if(this.isAdded()){
                wstawPozycjeListy();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapterListyUstawien.notifyDataSetChanged();
                        try{
                            aktualizacjaPopupEvents.aktualizujDanePopup();
                        }catch (Exception e){}
                    }
                });
            } try {
                // Re-registers this fragment for Nastawy events each time it becomes visible. This
                // also runs when the fragment is not yet added, and any exception, such as
                // dranerio still being null, is only printed.
                dranerio.urzadzenia.sterownikMaster.nastawy.setNastawyEvents(this);//podpiecie nastaw pod fragment
            }catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Callback that lets a popup reload its displayed data after this fragment has rebuilt its
     * rows from new settings.
     */
    public interface AktualizacjaPopupEvents{
        public void aktualizujDanePopup();
    }


}
