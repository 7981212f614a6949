/*
 * Shows the current controller settings held in a shared Nastawy object as rows of a ListView, and
 * opens an edit dialog for a row. Both constructors take the shared Dranerio, keep its
 * sterownikMaster.nastawy and infoOSterowniku, and register this fragment through setNastawyEvents
 * so it receives przyjscieNastaw. The rows live in listaPozycjiUstawien, which wstawPozycjeListy
 * clears and refills on the UI thread; callers then call notifyDataSetChanged on the adapter and,
 * if one is set, tell the AktualizacjaPopupEvents listener. The list is rebuilt when the view is
 * created, when settings arrive and when the page becomes visible. A long click or the row's edit
 * button opens UstSterownika_konfInstGazDialog only while connected and with settings downloaded,
 * and shows a toast when there is no connection.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ADAPTACJE;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ALGORYTMY_STERUJACE;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.CZUJNIKI_POZIOMU_GAZU;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.CZUJNIKI_TEMP_GAZU;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.CZUJNIKI_TEMP_REDUKTORA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.DOTRYSKI_BENZYNY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.DZWIEK_PRZELACZANIA_BG;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.OPCJE_PRZYSPIESZANIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_NASTAW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_PALIWA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STEROWNIKI_TECH;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.WTRYSKIWACZE_GAZOWE;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.InfoOSterowniku;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

public class UstSterownika_konfInstGaz_frag extends Fragment implements ZdarzeniaListyUstawien, Nastawy.NastawyEvents {

    /**
     * Points to this instance once onCreateView has run and is null before that. It is handed to
     * AdapterListy and to every dialog as the owning fragment.
     */
    public UstSterownika_konfInstGaz_frag konfInstGaz_frag = null;
    /**
     * This list backs the adapter. wstawPozycjeListy refills the same object in place, so the
     * adapter keeps the same reference. Each refill must be followed by notifyDataSetChanged
     * before the ListView shows the new rows.
     */
    public ArrayList<ElementListy> listaPozycjiUstawien = new ArrayList<>();
    GasDroid2Activity gasDroid2Activity = null;
    /**
     * Holds the last dialog shown, so that onPause can dismiss it. It is replaced each time a row
     * is opened for editing.
     */
    UstSterownika_konfInstGazDialog ustSterownika_konfInstGazDialog = null;
    /**
     * Same object as dranerio.urzadzenia.sterownikMaster.nastawy. Its CZY_NASTAWY_POBRANE decides
     * whether rows show real values or "-" and whether a dialog may open.
     */
    Nastawy nastawy = null;
    /**
     * Stays null until onCreateView, so code that may run earlier, such as przyjscieNastaw, checks
     * it before use.
     */
    AdapterListy adapterListyUstawien;
    /**
     * STEROWNIK() and CZY_DANE_ZOSTALY_WSTAWIONE() decide whether the DOTRYSKI_BENZYNOWE row is
     * filled and whether it is added to the list at all.
     */
    InfoOSterowniku infoOSterowniku;
    Dranerio dranerio;

    /**
     * No-argument constructor, which the framework needs to recreate the fragment. It reads the
     * static GasDroid2Activity.dranerio instead of an argument, so that field must already be set
     * when this runs. It also registers the fragment as the Nastawy listener at construction time.
     */
    public UstSterownika_konfInstGaz_frag() {
        gasDroid2Activity = (GasDroid2Activity) getActivity();
        dranerio = GasDroid2Activity.dranerio;
        infoOSterowniku = dranerio.urzadzenia.sterownikMaster.infoOSterowniku;
        dranerio.urzadzenia.sterownikMaster.nastawy.setNastawyEvents(this);
        nastawy = dranerio.urzadzenia.sterownikMaster.nastawy;
    }

    /**
     * Same setup as the no-argument constructor, but with an explicit Dranerio. gasDroid2Activity
     * is left null.
     */
    public UstSterownika_konfInstGaz_frag(Dranerio dranerio) {
        this.dranerio = dranerio;
        infoOSterowniku = dranerio.urzadzenia.sterownikMaster.infoOSterowniku;
        dranerio.urzadzenia.sterownikMaster.nastawy.setNastawyEvents(this);
        nastawy = dranerio.urzadzenia.sterownikMaster.nastawy;
    }

    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.uststerownika_konfinstgaz_frag, container, false);

        // Must be set before the adapter is built on the next lines, because AdapterListy receives
        // konfInstGaz_frag.
        konfInstGaz_frag = this;
        // onCreateView runs on the UI thread, so runOnUiThread inside wstawPozycjeListy runs the
        // rows' Runnable at once, and the list is full before the adapter is created. Rows are
        // added only at the end of that Runnable. If an exception is thrown, for example from a
        // resource lookup, the list stays empty after its clear, and the exception is caught here
        // so the view is still returned.
        try {
            wstawPozycjeListy();
        } catch (Exception e) {
        }

        listView = (ListView) view.findViewById(R.id.listViewUstawieniaSterownika_konfinstgaz);
        // The adapter receives this fragment, the class's ZdarzeniaListyUstawien implementation,
        // together with the shared row list and the resources.
        adapterListyUstawien = new AdapterListy(konfInstGaz_frag, listaPozycjiUstawien, getResources());
        listView.setAdapter(adapterListyUstawien);
        // Lets focusable child views inside a row take focus instead of the whole row swallowing
        // it.
        listView.setItemsCanFocus(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A plain click only marks the row as selected. Editing starts from a long click
                // or from onClickButtonEdycja.
                view.setSelected(true);
            }
        });


        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                view.setSelected(true);
                // The cast relies on every item the adapter returns being an ElementListy, which
                // holds because listaPozycjiUstawien is its only data.
                ElementListy elementListy = (ElementListy) parent.getItemAtPosition(position);
                obslugaOnItemLongClick(elementListy);

                // Returning true consumes the long click, so the ordinary click listener does not
                // fire after it.
                return true;
            }
        });


        listView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Returning false leaves the touch to the ListView's normal handling, so scrolling
                // and clicks still work.
                return false;
            }
        });

        listView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean b) {

            }
        });
        return view;
    }

    /**
     * Optional listener told after each rebuild in przyjscieNastaw and setUserVisibleHint. It
     * stays null until setAktualizacjaPopupEvents is called. Those calls sit in try blocks, so a
     * missing listener only causes a caught exception.
     */
    AktualizacjaPopupEvents aktualizacjaPopupEvents;

    /**
     * Single-method callback that lets another object refresh its own data once this fragment has
     * reloaded the settings.
     */
    public interface AktualizacjaPopupEvents {
        public void aktualizujDanePopup();
    }

    public void setAktualizacjaPopupEvents(AktualizacjaPopupEvents aktualizacjaPopupEvents) {
        this.aktualizacjaPopupEvents = aktualizacjaPopupEvents;
    }


    /**
     * Rebuilds the ten setting rows from nastawy inside a Runnable on the UI thread, because the
     * list is the adapter's data. The order is fixed: clear, create the rows, set labels, set
     * values, then append the rows. It does not notify the adapter itself; every caller does that
     * afterwards.
     */
    private void wstawPozycjeListy() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing first keeps repeated calls from appending a second copy of every row.
                listaPozycjiUstawien.clear();
                // Every row is a POZYCJA_LISTY_EDYCJA entry tagged with the RODZAJE_NASTAW
                // constant for the setting it shows. The tagged row is what gets passed to the
                // dialog.
                ElementListy
                        elementListyRodzajPaliwa = new ElementListy
                        (RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.KONF_INST_GAZ_RODZAJ_PALIWA),
                        elementListyAlgorytm = new ElementListy
                                (RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.KONF_INST_GAZ_ALGORYTM_STERUJACY),
                        elementListyRodzajWtryskiwacza = new ElementListy
                                (RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.KONF_INST_GAZ_TYP_WTRYSKIWACZA),
                        elementListyAdaptacja = new ElementListy
                                (RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.KONF_INST_GAZ_ADAPTACJA),
                        elementListyOpcjePrzyspieszania = new ElementListy
                                (RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.KONF_INST_GAZ_OPCJE_PRZYSPIESZANIA),
                        elementListyCzujnikTermReduktora = new ElementListy
                                (RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.KONF_INST_GAZ_CZUJNIK_TEMP_RED),
                        elementListyCzujnikTermGazu = new ElementListy
                                (RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.KONF_INST_GAZ_CZUJNIK_TEMP_GAZ),
                        elementListyCzujnikPoziomuGazu = new ElementListy
                                (RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.KONF_INST_GAZ_CZUJNIK_POZIOM_GAZ),
                        elementListyDzwiekPrzelaczaniaBG = new ElementListy
                                (RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.KONF_INST_GAZ_DZWIEK_PRZELACZANIA),
                        elementListyDotryskiBenzynowe = new ElementListy
                                (RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.KONF_INST_GAZ_DOTRYSKI_BENZ);

                // getString needs the fragment to be attached, which is why callers check isAdded
                // or run this from onCreateView.
                elementListyRodzajPaliwa.setNazwaPozycji(getString(R.string.rodzaj_paliwa));
                elementListyAlgorytm.setNazwaPozycji(getString(R.string.algorytm_sterujacy));
                elementListyRodzajWtryskiwacza.setNazwaPozycji(getString(R.string.typ_wtryskiwacza));
                elementListyAdaptacja.setNazwaPozycji(getString(R.string.adaptacja));
                elementListyOpcjePrzyspieszania.setNazwaPozycji(getString(R.string.opcje_przyspieszania));
                elementListyCzujnikTermReduktora.setNazwaPozycji(getString(R.string.czujnik_temp_red));
                elementListyCzujnikTermGazu.setNazwaPozycji(getString(R.string.czujnik_temp_gazu));
                elementListyCzujnikPoziomuGazu.setNazwaPozycji(getString(R.string.czujnik_poziomu_gazu));
                elementListyDzwiekPrzelaczaniaBG.setNazwaPozycji(getString(R.string.dzwiek_przelaczania));
                elementListyDotryskiBenzynowe.setNazwaPozycji(getString(R.string.dotryski_benz));

                // Real values are filled only after the settings have been downloaded; otherwise
                // the else branch puts "-" in every row.
                if (nastawy.CZY_NASTAWY_POBRANE()) {
                    // Each switch turns the enum from AKTUALNA_WARTOSC() into a fixed index in a
                    // string-array resource, so the array order must match the case order. For
                    // example, CNG selects rodzaj_paliwa_array[1]. A constant with no case leaves
                    // the row's value as it was created.
                    switch ((RODZAJE_PALIWA) nastawy.RODZAJ_PALIWA.AKTUALNA_WARTOSC()) {
                        case LPG:
                            elementListyRodzajPaliwa.setWartoscPozycji(getResources().getStringArray(R.array.rodzaj_paliwa_array)[0]);
                            break;
                        case CNG:
                            elementListyRodzajPaliwa.setWartoscPozycji(getResources().getStringArray(R.array.rodzaj_paliwa_array)[1]);
                            break;
                    }
                    // STANDARD maps to index 0 and TECH to index 1 of algorytm_sterujacy_array.
                    switch ((ALGORYTMY_STERUJACE) nastawy.ALGORYTM_STEROWANIA.AKTUALNA_WARTOSC()) {
                        case STANDARD:
                            elementListyAlgorytm.setWartoscPozycji(getResources().getStringArray(R.array.algorytm_sterujacy_array)[0]);
                            break;
                        case TECH:
                            elementListyAlgorytm.setWartoscPozycji(getResources().getStringArray(R.array.algorytm_sterujacy_array)[1]);
                            break;
                    }
                    // Twenty-six cases map to indices 0 through 25 of typ_wtryskiwacza_array in
                    // declaration order, so that array needs at least 26 entries. Adding an
                    // injector type means adding both a case and an array entry at the matching
                    // position.
                    switch ((WTRYSKIWACZE_GAZOWE) nastawy.TYP_WTRYSKIWACZA.AKTUALNA_WARTOSC()) {
                        case DRAGON_SILVER_CZAR_ZIEL:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[0]);
                            break;
                        case DRAGON_GOLD_NIEB:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[1]);
                            break;
                        case DRAGON_BF_ZOL_CZERW:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[2]);
                            break;
                        case YETI_HANA2000_BARRACUDA:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[3]);
                            break;
                        case HANA_2000_3_OHM:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[4]);
                            break;
                        case HANA_2100:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[5]);
                            break;
                        case VALTEK_3_OHM:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[6]);
                            break;
                        case VALTEK_2_OHM:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[7]);
                            break;
                        case VALTEK_1_OHM:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[8]);
                            break;
                        case VALTEK_T34:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[9]);
                            break;
                        case PLANIJET:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[10]);
                            break;
                        case MAGICJET:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[11]);
                            break;
                        case KOLTEC:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[12]);
                            break;
                        case MATRIX:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[13]);
                            break;
                        case MED_RGI:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[14]);
                            break;
                        case DYMCO:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[15]);
                            break;
                        case OMVL_REG:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[16]);
                            break;
                        case KEIHIN:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[17]);
                            break;
                        case EUROTEC:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[18]);
                            break;
                        case STEFANELLI:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[19]);
                            break;
                        case LOVATO_29_OHM:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[20]);
                            break;
                        case BRC_18_OHM:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[21]);
                            break;
                        case RAIL_2_OHM:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[22]);
                            break;
                        case POLIAUTO_JET:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[23]);
                            break;
                        case TOMASETTO_AHHILLE:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[24]);
                            break;
                        case AEB_INJ_R4S:
                            elementListyRodzajWtryskiwacza.setWartoscPozycji(getResources().getStringArray(R.array.typ_wtryskiwacza_array)[25]);
                            break;
                    }
                    // WYLACZONA, MAPY and OBD map to indices 0, 1 and 2 of adaptacja_array.
                    switch ((ADAPTACJE) nastawy.ADAPTACJA.AKTUALNA_WARTOSC()) {
                        case WYLACZONA:
                            elementListyAdaptacja.setWartoscPozycji(getResources().getStringArray(R.array.adaptacja_array)[0]);
                            break;
                        case MAPY:
                            elementListyAdaptacja.setWartoscPozycji(getResources().getStringArray(R.array.adaptacja_array)[1]);
                            break;
                        case OBD:
                            elementListyAdaptacja.setWartoscPozycji(getResources().getStringArray(R.array.adaptacja_array)[2]);
                            break;
                    }
                    // The value is read from OPCJE_PRZYSPIESZANIA_2. PRZYROST_GAZU, for example,
                    // selects index 3 of opcje_przyspieszania_array.
                    switch ((OPCJE_PRZYSPIESZANIA) nastawy.OPCJE_PRZYSPIESZANIA_2.AKTUALNA_WARTOSC()) {
                        case WYLACZONE:
                            elementListyOpcjePrzyspieszania.setWartoscPozycji(getResources().getStringArray(R.array.opcje_przyspieszania_array)[0]);
                            break;
                        case ZIMNY_VAG:
                            elementListyOpcjePrzyspieszania.setWartoscPozycji(getResources().getStringArray(R.array.opcje_przyspieszania_array)[1]);
                            break;
                        case OD_CIS_KOLEKTORA:
                            elementListyOpcjePrzyspieszania.setWartoscPozycji(getResources().getStringArray(R.array.opcje_przyspieszania_array)[2]);
                            break;
                        case PRZYROST_GAZU:
                            elementListyOpcjePrzyspieszania.setWartoscPozycji(getResources().getStringArray(R.array.opcje_przyspieszania_array)[3]);
                            break;
                    }
                    // Five sensor constants map to indices 0 through 4. For example, CZ_4K7
                    // selects czujnik_temp_reduktora_array[3].
                    switch ((CZUJNIKI_TEMP_REDUKTORA) nastawy.CZUJNIK_TEMP_REDUKTORA.AKTUALNA_WARTOSC()) {
                        case CZ_1K5:
                            elementListyCzujnikTermReduktora.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_temp_reduktora_array)[0]);
                            break;
                        case CZ_2K:
                            elementListyCzujnikTermReduktora.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_temp_reduktora_array)[1]);
                            break;
                        case CZ_2K2:
                            elementListyCzujnikTermReduktora.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_temp_reduktora_array)[2]);
                            break;
                        case CZ_4K7:
                            elementListyCzujnikTermReduktora.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_temp_reduktora_array)[3]);
                            break;
                        case CZ_10K:
                            elementListyCzujnikTermReduktora.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_temp_reduktora_array)[4]);
                            break;
                    }
                    // Same five-way mapping as the reducer sensor, but with its own enum and
                    // array, so the two arrays can be edited separately.
                    switch ((CZUJNIKI_TEMP_GAZU) nastawy.CZUJNIK_TEMP_GAZU.AKTUALNA_WARTOSC()) {
                        case CZ_1K5:
                            elementListyCzujnikTermGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_temp_gazu_array)[0]);
                            break;
                        case CZ_2K:
                            elementListyCzujnikTermGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_temp_gazu_array)[1]);
                            break;
                        case CZ_2K2:
                            elementListyCzujnikTermGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_temp_gazu_array)[2]);
                            break;
                        case CZ_4K7:
                            elementListyCzujnikTermGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_temp_gazu_array)[3]);
                            break;
                        case CZ_10K:
                            elementListyCzujnikTermGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_temp_gazu_array)[4]);
                            break;
                    }
                    // Ten cases map to indices 0 through 9 of czujnik_poziomu_gazu. For example,
                    // CNG_MAL selects index 9, the last one.
                    switch ((CZUJNIKI_POZIOMU_GAZU) nastawy.CZUJNIK_POZIOMU_GAZU.AKTUALNA_WARTOSC()) {
                        case CZ_90_OHM_ROS:
                            elementListyCzujnikPoziomuGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_poziomu_gazu)[0]);
                            break;
                        case CZ_90_OHM_MAL:
                            elementListyCzujnikPoziomuGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_poziomu_gazu)[1]);
                            break;
                        case CZ_50K_OHM_ROS:
                            elementListyCzujnikPoziomuGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_poziomu_gazu)[2]);
                            break;
                        case CZ_50K_OHM_MAL:
                            elementListyCzujnikPoziomuGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_poziomu_gazu)[3]);
                            break;
                        case TECHLEVEL_HALL_ROS:
                            elementListyCzujnikPoziomuGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_poziomu_gazu)[4]);
                            break;
                        case HALL_MALL:
                            elementListyCzujnikPoziomuGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_poziomu_gazu)[5]);
                            break;
                        case AEB806_CNG:
                            elementListyCzujnikPoziomuGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_poziomu_gazu)[6]);
                            break;
                        case LOVATO_CNG:
                            elementListyCzujnikPoziomuGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_poziomu_gazu)[7]);
                            break;
                        case CNG_ROS:
                            elementListyCzujnikPoziomuGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_poziomu_gazu)[8]);
                            break;
                        case CNG_MAL:
                            elementListyCzujnikPoziomuGazu.setWartoscPozycji(getResources().getStringArray(R.array.czujnik_poziomu_gazu)[9]);
                            break;
                    }
                    // nie_tak_array is shared with the DOTRYSKI_BENZYNOWE row: NIE is index 0 and
                    // TAK is index 1.
                    switch ((DZWIEK_PRZELACZANIA_BG) nastawy.DZWIEK_PRZELACZANIA.AKTUALNA_WARTOSC()) {
                        case NIE:
                            elementListyDzwiekPrzelaczaniaBG.setWartoscPozycji(getResources().getStringArray(R.array.nie_tak_array)[0]);
                            break;
                        case TAK:
                            elementListyDzwiekPrzelaczaniaBG.setWartoscPozycji(getResources().getStringArray(R.array.nie_tak_array)[1]);
                            break;
                    }

                    // This value is filled only for TECH_ONE and TECH_DUO. For any other
                    // controller, the row keeps its unset value and is also left out of the list
                    // below once controller info is present.
                    if (infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_ONE || infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_DUO) {
                        switch ((DOTRYSKI_BENZYNY) nastawy.DOTRYSKI_BENZYNOWE.AKTUALNA_WARTOSC()) {
                            case NIE:
                                elementListyDotryskiBenzynowe.setWartoscPozycji(getResources().getStringArray(R.array.nie_tak_array)[0]);
                                break;
                            case TAK:
                                elementListyDotryskiBenzynowe.setWartoscPozycji(getResources().getStringArray(R.array.nie_tak_array)[1]);
                                break;
                        }
                    }


                } else {
                    // Placeholder used for all ten rows while the settings are not yet downloaded.
                    elementListyRodzajPaliwa.setWartoscPozycji("-");
                    elementListyAlgorytm.setWartoscPozycji("-");
                    elementListyRodzajWtryskiwacza.setWartoscPozycji("-");
                    elementListyAdaptacja.setWartoscPozycji("-");
                    elementListyOpcjePrzyspieszania.setWartoscPozycji("-");
                    elementListyCzujnikTermReduktora.setWartoscPozycji("-");
                    elementListyCzujnikTermGazu.setWartoscPozycji("-");
                    elementListyCzujnikPoziomuGazu.setWartoscPozycji("-");
                    elementListyDzwiekPrzelaczaniaBG.setWartoscPozycji("-");
                    elementListyDotryskiBenzynowe.setWartoscPozycji("-");
                }

                // The trailing numbers are the rows' adapter positions. The dialog receives the
                // row object itself, not the position.
                listaPozycjiUstawien.add(elementListyRodzajPaliwa); // 0
                listaPozycjiUstawien.add(elementListyAlgorytm); // 1
                listaPozycjiUstawien.add(elementListyRodzajWtryskiwacza); // 2
                listaPozycjiUstawien.add(elementListyAdaptacja); // 3
                listaPozycjiUstawien.add(elementListyOpcjePrzyspieszania); // 4
                listaPozycjiUstawien.add(elementListyCzujnikTermReduktora); // 5
                listaPozycjiUstawien.add(elementListyCzujnikTermGazu); // 6
                listaPozycjiUstawien.add(elementListyCzujnikPoziomuGazu); // 7
                listaPozycjiUstawien.add(elementListyDzwiekPrzelaczaniaBG); // 8
                // Row 9 is added in two cases: controller info has not been filled in yet, or the
                // controller is TECH_ONE or TECH_DUO. For example, with info present and any other
                // controller the list ends with 9 rows; with no info it has 10.
                if (infoOSterowniku.CZY_DANE_ZOSTALY_WSTAWIONE()) {
                    if (infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_ONE || infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_DUO)
                        listaPozycjiUstawien.add(elementListyDotryskiBenzynowe); // 9
                } else listaPozycjiUstawien.add(elementListyDotryskiBenzynowe); // 9
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes an open edit dialog when the page pauses, so it does not stay on screen over
        // another page. The field still refers to the dismissed dialog afterwards.
        if (ustSterownika_konfInstGazDialog != null) ustSterownika_konfInstGazDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Empties the rows with the view. The next onCreateView refills them through
        // wstawPozycjeListy.
        listaPozycjiUstawien.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Metoda wywoywana w razie długiego kliknięcia na listę. Wywołuje właściwą metodę w zależności, co kliknięto.
     *
     * @param elementListy właściwy element listy
     */
    private void obslugaOnItemLongClick(ElementListy elementListy) {
        // With no connection a toast is shown. When connected but the settings are not yet
        // downloaded, nothing happens and no message appears.
        if (dranerio.komunikacja.CZY_POLACZONY()) {
            /*
             * sprawdzenie czy na pewno mamy pobrane nastawy
             */
            if (nastawy.CZY_NASTAWY_POBRANE()) {
                // The new dialog is stored in the field so onPause can dismiss it. It gets the
                // tapped row, the shared nastawy, this fragment and dranerio.
                ustSterownika_konfInstGazDialog = new UstSterownika_konfInstGazDialog(elementListy, nastawy, konfInstGaz_frag, dranerio);
                // Uses the activity's platform android.app.FragmentManager, not a manager of this
                // androidx Fragment.
                FragmentManager fragmentManager = getActivity().getFragmentManager();
                ustSterownika_konfInstGazDialog.show(fragmentManager, "sa");
            }
        } else {
            // Message shown when the controller is not connected.
            String blad = getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem);
            Toast.makeText(getContext(), blad, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Metoda nadpisana z interfejsu {@link ZdarzeniaListyUstawien}. Zdarzenie zostaje wywołane w razie kliknięcia
     * elementu listy na aktualnym widoku.
     *
     * @param elementListyWej przesyłamy do popup z danymi o danym elemencie listy.
     */
    @Override
    public void onClickButtonEdycja(String ustawionaOpcja, ElementListy elementListyWej) {
        /*
         * sprawdzamy czy jesteśmy połączeni z urządzeniem
         */
        if (dranerio.komunikacja.CZY_POLACZONY()) {
            /*
             * sprawdzenie czy na pewno mamy pobrane nastawy
             */
            if (dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()) {
                // Same path as a long click. The downloaded check reads nastawy through dranerio,
                // which refers to the same object as the nastawy field.
                ustSterownika_konfInstGazDialog = new UstSterownika_konfInstGazDialog(elementListyWej, nastawy, konfInstGaz_frag, dranerio);
                FragmentManager fragmentManager = getActivity().getFragmentManager();
                ustSterownika_konfInstGazDialog.show(fragmentManager, "sa");
            }
        } else {
            // Same no-connection toast as for a long click.
            String blad = getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem);
            Toast.makeText(getContext(), blad, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This screen has no minus action; the event is ignored.
     */
    @Override
    public void onClickButtonMinus(String ustawionaOpcja, ElementListy elementListyWej) {
    }

    /**
     * This screen has no plus action; the event is ignored.
     */
    @Override
    public void onClickButtonPlus(String naciskanyPrzycisk, ElementListy positionNumber) {
    }

    /**
     * Called through the Nastawy listener when settings arrive. Returning early when the fragment
     * is not added avoids getActivity and getString on a detached fragment. If this runs off the
     * UI thread, the rebuild Runnable is queued before this one, so the notify sees the refilled
     * list; on the UI thread both run immediately in the same order.
     */
    @Override
    public void przyjscieNastaw() {
        if (!isAdded()) return;
        wstawPozycjeListy();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The settings may arrive before onCreateView has built the adapter, hence the
                // null check.
                if (adapterListyUstawien != null) adapterListyUstawien.notifyDataSetChanged();
                try {
                    // Any exception from the listener, including a null listener, is caught and
                    // ignored so the list refresh still completes.
                    aktualizacjaPopupEvents.aktualizujDanePopup();
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Called when a paging container shows or hides this page. Only showing it triggers work.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            // Without the attached check, getActivity and the resource lookups in
            // wstawPozycjeListy could not be used.
            if (isAdded()) {
                wstawPozycjeListy();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same rebuild-then-notify order as in przyjscieNastaw, followed by an
                        // optional listener update whose errors are ignored.
                        adapterListyUstawien.notifyDataSetChanged();
                        try {
                            aktualizacjaPopupEvents.aktualizujDanePopup();
                        } catch (Exception e) {
                        }
                    }
                });
            }
            // Registers again each time the page is shown, even when not attached. If
            // setNastawyEvents has meanwhile been given another listener, later przyjscieNastaw
            // calls reach this fragment again.
            dranerio.urzadzenia.sterownikMaster.nastawy.setNastawyEvents(this);
        }
    }
}
