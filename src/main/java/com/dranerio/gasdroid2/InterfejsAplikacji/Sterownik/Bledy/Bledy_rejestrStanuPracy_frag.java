/*
 * Shows the master controller's work-state event register as a numbered list and lets the user
 * clear it after a yes/no confirmation. onCreateView registers the fragment as the event listener
 * on the controller's current parameters, fills listaRejestruStanuPracy from its event list and
 * attaches an adapter that is handed that list. wstawioneZdarzenie is the callback that refills
 * the same list when a new event list arrives, then notifies the adapter and scrolls to the last
 * row. Every refill runs on the UI thread and turns each event marked for display into a localized
 * text, its time of occurrence and a running number. The listener is set again in onResume and set
 * to null in onDestroyView.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Bledy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

/**
 * Also serves as the listener for new events from ParametryBiezace, through wstawioneZdarzenie.
 */
public class Bledy_rejestrStanuPracy_frag extends Fragment implements ParametryBiezace.ZdarzenieInterface {
    /**
     * Holds this fragment; onCreateView sets it and passes it to the adapter as its owner.
     */
    Bledy_rejestrStanuPracy_frag bledy_rejestrStanuPracy_frag;
    /**
     * Set in onAttach; used as the context for the delete-confirmation dialog builder.
     */
    Context context;
    ListView listViewRejestrStanuPracy;
    Button buttonKasujRejestrStanuPracy;
    RejestrStanuPracy_AdapterListy adapterListy;

    GasDroid2Activity gasDroid2Activity = (GasDroid2Activity)getActivity();
    Dranerio dranerio = gasDroid2Activity.dranerio;
    /**
     * Source of parametryBiezace, which provides LISTA_ZDARZEN, kasujRejestrStanuPracy and the
     * listener registration used throughout the fragment.
     */
    Sterownik sterownik = dranerio.urzadzenia.sterownikMaster;

    /**
     * Keeps the most recently created confirmation dialog; a new one is built on every click of
     * the delete button.
     */
    AlertDialog alertTakNie;
    /**
     * Rows shown by the list view. The refill method clears and repopulates this same object
     * rather than replacing it, so the adapter keeps working with the list it was given.
     */
    public ArrayList<RejestrStanuPracy_ElementListy> listaRejestruStanuPracy = new ArrayList<RejestrStanuPracy_ElementListy>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.bledy_rejestr_stanu_pracy_frag, container, false);

        bledy_rejestrStanuPracy_frag = this;
        // Registered before the first fill, so an event list delivered from now on reaches
        // wstawioneZdarzenie.
        sterownik.parametryBiezace.setZdarzenieIntervace(this); //ustawienie nasluchu na nowe zdarzenie (Przekazywanie z DRANERIO -> ParametryBiezace -> ZDARZEINIA)

        buttonKasujRejestrStanuPracy = (Button)rootView.findViewById(R.id.button_kasuj_rejestr_stanu_pracy);
        listViewRejestrStanuPracy = (ListView)rootView.findViewById(R.id.listView_rejestr_stanu_pracy);
        try{
            // onCreateView runs on the UI thread, so the runOnUiThread call inside executes at
            // once and the list is already filled when the adapter is created below.
            wstawListeRejestruStanuPracy(sterownik.parametryBiezace.LISTA_ZDARZEN());
        } catch (Exception e){
            // Any failure while reading or mapping the events is only printed; the view is still
            // built with whatever the list holds, and the delete button keeps its layout state.
            e.printStackTrace();
        }
        Resources res =getResources();
        // Built after the fill, over the list that later refills clear and repopulate.
        adapterListy = new RejestrStanuPracy_AdapterListy(bledy_rejestrStanuPracy_frag,listaRejestruStanuPracy ,res);
        listViewRejestrStanuPracy.setAdapter( adapterListy );
        listViewRejestrStanuPracy.setItemsCanFocus(true);

        // Listeners are attached last, once the button has been looked up.
        actionListenery();

        return rootView;
    }

    /**
     * Wires the delete button to a yes/no dialog; only the positive choice clears anything.
     */
    private void actionListenery() {
        buttonKasujRejestrStanuPracy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context stored in onAttach, so the fragment must already be attached
                // when the button is clicked.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getString(R.string.app_name_2));
                builder.setMessage(getString(R.string.komunikat_kasuj_rej_stan_pracy));
                builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface_, int i) {
                        // Asks the controller parameters to clear the register. The list on screen
                        // is not changed here; it changes only when a new event list reaches
                        // wstawioneZdarzenie.
                        sterownik.parametryBiezace.kasujRejestrStanuPracy();
                        dialoginterface_.dismiss();
                    }
                });
                builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialoginterface_, int i) {
                        // The negative choice only closes the dialog and leaves the register as it
                        // is.
                        dialoginterface_.dismiss();
                    }
                });
                alertTakNie = builder.create();
                alertTakNie.show();
            }
        });
    }

    /**
     * Rebuilds listaRejestruStanuPracy from the given events on the UI thread and sets the delete
     * button's state. A non-empty source enables the button at full opacity even if no event in it
     * is marked for display; an empty source gives one placeholder row and a dimmed, disabled
     * button.
     */
    private void wstawListeRejestruStanuPracy(ArrayList<ParametryBiezace.Zdarzenie> rejestrStanuPracy) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted before the screen was left: nothing to show it on.
                if (!isAdded()) return;
                // Starts as null for each event, so an event without a matching case adds no row.
                RejestrStanuPracy_ElementListy elementListy;
                // Cleared first so each call shows exactly the current source list and never
                // appends to an older one.
                listaRejestruStanuPracy.clear();
                if(rejestrStanuPracy.size()>0) {
                    // Iterates over a new ArrayList built from the source, so changes to the
                    // source during the loop do not affect it.
                    for (ParametryBiezace.Zdarzenie zdarzenie : new ArrayList<ParametryBiezace.Zdarzenie>(rejestrStanuPracy))
                       {
                           elementListy = null;
                           // Events not marked for display are skipped and take no number.
                           if(zdarzenie.CZY_WYSWIETLAC()){
                               // The number is the count of rows already added plus one, so
                               // numbering stays consecutive over shown rows only. Example: shown,
                               // hidden, shown gives "1" and "2"; an event whose type hits the
                               // default case also uses up no number.
                               String lp = String.valueOf(listaRejestruStanuPracy.size() + 1);
                               // Each event type maps to one string resource shown with the
                               // event's time; the row is built with the text, the time and the
                               // number, in that order.
                               switch (zdarzenie.ZDARZENIE()) {
                                   case KOD1_OCZEKIWANIE_NA_STACYJKE:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_ocz_na_stac)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD1_OCZEKIWANIE_NA_SKAOSWANIE_BLEDU_CISNIENIA:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_ocz_na_przycisk_cent)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD1_OCZEKIWANIE_NA_OBROTY:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_ocz_na_obr)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD10_OPOZNIENIE_PRZELACZANIA_NA_GAZ:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_opoz_przel_na_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD10_BLEDY_CZUJNIKOW_CISNIENIA:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_bledy_czuj_cis)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD10_NAPIECIE_ZASILANIA_MIN_10V:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_spadek_pon_min_zas)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   // Uses the same text as KOD20_ZA_NISKA_TEMP_REDUKTORA below, so
                                   // both codes look the same in the list.
                                   case KOD10_ZA_NISKA_TEMP_REDUKTORA:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_za_nisk_temp_red)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD10_PODGRZEWANIE_WTRYSKIWACZY:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_podg_wtr)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD10_OBNIZANIE_CIS_GAZU:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_obn_cis_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD20_ZA_NISKA_TEMP_GAZU:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_za_nisk_temp_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD20_ZA_NISKIE_CIS_GAZU:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_za_nisk_cis_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD20_OCZEKIWANIE_NA_WZROST_TEMP_REDUKTORA:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_ocz_na_wzr_temp_red)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD20_ZA_NISKA_TEMP_REDUKTORA:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_za_nisk_temp_red)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD20_OBROTY_PRZELACZANIA:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_obr_przel)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD20_MAKSYMALNE_OBROTY_NA_GAZIE:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_maks_obr_na_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD20_MAKSYMALNE_OBCIAZENIE_NA_GAZIE:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_maks_obc_na_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD21_ZALACZANIE_EMULATOROW:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_zal_emu_ocz_imp_wtr)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD30_WYLACZANIE_EMULATOROW:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_wyl_emu_ocz_imp_wtr)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   // Every KOD253 case below maps to its own text for the reason
                                   // of a switch to petrol.
                                   case KOD253_OST_PRZEL_NA_BANZYNE_PRZYCISKIEM:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_przycisk)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_MIN_OBROTY_NA_GAZIE:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_sp_pon_min_obr_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_MAX_OBROTY_NA_GAZIE:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_wzr_pow_maks_obr_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_MIN_CIS_GAZU:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_sp_pon_min_cis_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_MIN_TEMP_GAZU:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_sp_pon_min_temp_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_BRAK_NAP_ZAS_ELEKTROZAWORY:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_brak_nap_zas_elz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_BRAK_NAP_ZAS_WTRYSKIWACZE:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_brak_nap_zas_wtr)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_BRAK_WTRYSKIWACZA_GAZOWEGO:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_brak_wtr_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_ZWARCIE_WTRYSKIWACZA_GAZOWEGO:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_zw_wtr_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_MAX_OBCIAZENIE_NA_GAZIE:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_wzr_pow_maks_obc_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_ZAPIS_DANYCH:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_zapis_danych)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_NASTAWY_FABRYCZNE:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_nast_fabr)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_ZMIANA_ALGORYTMU_STEROWANIA:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_zm_alg_ster)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_ZANIK_OBROTOW:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_zanik_obr)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_BRAK_NAP_CENTRALKI_CZUJ_CIS_POZ_GAZU:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_brak_nap_zas_centr)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_ZANIK_NAP_STACYJKI:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_zan_nap_stac)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_MIN_TEMP_REDUKTORA:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_sp_pon_min_temp_red)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_BLAD_CZUJNIKA_CIS_KOLEKTORA:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_blad_czuj_cis_kol)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_BLAD_CZUJNIKA_CIS_GAZU:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_blad_czuj_cis_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_BLAD_CZUJNIKA_TEMP_REDUKTORA:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_blad_czuj_temp_red)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_BLAD_CZUJNIKA_TEMP_GAZU:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_blad_czuj_temp_gaz)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_ZANIK_IMP_WTR_BENZ_PRZED_WYL_STAC:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_zanik_imp_wtr)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_MAX_CIS_GAZU_CUT_OFF:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_max_cis_gaz_cut_off)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_MIN_CIS_STER_MASTER:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_blad_cis_ster_master)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case KOD253_OST_PRZEL_NA_BANZYNE_BLAD_STEROWNIKA_SLAVE:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_przel_benz_blad_ster_slave)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   // The cases from here on are register entries without a KOD
                                   // prefix: engine speed appearing or disappearing, the
                                   // connection to the controller and the ignition signal.
                                   case POJAWIENIE_SIE_OBROTOW:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_pojaw_sie_obrotow)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case LACZENIE_ZE_STEROWNIKIEM:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_laczenie_ze_sterownikiem)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case ROZLACZONO_ZE_STERWONIKIEM:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_rozlaczenie_ze_sterownikiem)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case POLACZONO_ZE_STEROWNIKIEM:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_polaczono_ze_sterownikiem)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case POJAWIENIE_SIE_SYGNALU_STACYJKI:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_pojawienie_sie_sygn_stacyjki)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case ZANIK_SYGNALU_STACYJKI:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_zanik_sygn_stacyjki)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   case ZANIK_OBROTOW:
                                       elementListy = new RejestrStanuPracy_ElementListy((getString(R.string.zdarz_zanik_obrotow)), zdarzenie.CZAS_WYSTAPIENIA(), lp);
                                       break;
                                   // Any other event type leaves elementListy null and is dropped.
                                   default:
                                       break;
                               }
                               // Only events that are marked for display and have a mapped type
                               // become rows.
                               if (elementListy!=null)
                                   listaRejestruStanuPracy.add(elementListy);
                           }
                       }
                   // Already on the UI thread here, so this runs at once; it enables the button
                   // whenever the source had at least one event.
                   getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            buttonKasujRejestrStanuPracy.setEnabled(true);
                            buttonKasujRejestrStanuPracy.setAlpha(1f);
                        }
                    });
                }
                else {
                    // Placeholder row with "-" in all three fields, so an empty register still
                    // shows one line instead of a blank list.
                    elementListy = new RejestrStanuPracy_ElementListy("-","-","-");
                    listaRejestruStanuPracy.add(elementListy);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Disabled and drawn at half opacity, because there is nothing to
                            // clear.
                            buttonKasujRejestrStanuPracy.setEnabled(false);
                            buttonKasujRejestrStanuPracy.setAlpha(0.5f);
                        }
                    });
                }
            }
        });
    }

    /**
     * Called with the current event list when a new event is stored. The refill and the adapter
     * update are both posted with runOnUiThread in this order, so the list is rebuilt before
     * notifyDataSetChanged runs, whether or not the call comes from the UI thread.
     */
    @Override
    public void wstawioneZdarzenie(ArrayList<ParametryBiezace.Zdarzenie> rejestruStanuPracy) {
        wstawListeRejestruStanuPracy(rejestruStanuPracy);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapterListy.notifyDataSetChanged();
                // Scrolls to the last row. Example: 5 rows give position 4; the placeholder alone
                // gives count 1 and position 0.
                listViewRejestrStanuPracy.smoothScrollToPosition(adapterListy.getCount() -1);
            }
        });
    }

    @Override
    public void onAttach(Context context_) {
        super.onAttach(context_);
        // Stored for the dialog builder in actionListenery.
        context = context_;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the listener again each time the fragment resumes, the same registration that
        // onCreateView makes.
        sterownik.parametryBiezace.setZdarzenieIntervace(this); //ustawienie nasluchu na nowe zdarzenie (Przekazywanie z DRANERIO -> ParametryBiezace -> ZDARZEINIA)
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the listener to null when the view goes away, undoing the registration made in
        // onCreateView and onResume.
        sterownik.parametryBiezace.setZdarzenieIntervace(null); //Wyzerowanie nasluchu (Przekazywanie z DRANERIO -> ParametryBiezace -> ZDARZEINIA)
    }
}
