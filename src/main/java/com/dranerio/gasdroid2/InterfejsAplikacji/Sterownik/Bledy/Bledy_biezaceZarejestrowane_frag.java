/*
 * Shows the controller's current errors and its registered errors with occurrence counts in two
 * lists, and lets the user ask the controller to erase them. onCreateView registers the fragment
 * as the error listener of sterownik.bledy, fills the two row lists once through wstawBledy and
 * binds each list to its own Bledy_AdapterListy. Later updates arrive through przyjscieBledow,
 * which refills the same two ArrayList objects on the main thread and then tells both adapters to
 * redraw. The erase button opens a confirmation dialog only while dranerio.komunikacja reports a
 * connection; confirming runs kasowanieBledow, which sends the erase command, clears the local
 * error model and empties both lists.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Bledy;

import static com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_BLEDY_BIEZACE;
import static com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_ZAREJESTROWANE;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Bledy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.BLEDY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

/**
 * Implements Bledy.BledyInterface so the controller's error model can push new error sets into
 * przyjscieBledow while this fragment is registered with it.
 */
public class Bledy_biezaceZarejestrowane_frag extends Fragment implements Bledy.BledyInterface {

    ListView listViewBledyBiezace, listViewBledyZarejestrowane;
    /**
     * Backing rows for the current-errors list. The adapter made in onCreateView holds this same
     * object, so the code only clears and refills it; assigning a new list to this field would
     * leave that adapter showing the old rows.
     */
    public ArrayList<Bledy_ElementListy> listaBledowBiezacych = new ArrayList<>();
    /**
     * Backing rows for the registered-errors list, under the same rule: it is cleared and
     * refilled, never replaced, because its adapter keeps a reference to this exact object.
     */
    public ArrayList<Bledy_ElementListy> listaBledowZarejestrowanych = new ArrayList<>();
    /**
     * Enabled at full opacity when either input list passed to wstawBledy has entries, and
     * disabled at half opacity when both are empty; each wstawBledy call sets it again.
     */
    Button buttonKasujBledy;
    /**
     * Resolved once in onCreateView. kolorBledu and kolorKomunikatu are chosen per BLEDY value in
     * the switches of wstawBledy; kolorBrakBledu is used only for the placeholder row shown when
     * an input list is empty.
     */
    int kolorBledu, kolorKomunikatu, kolorBrakBledu;
    GasDroid2Activity gasDroid2Activity = (GasDroid2Activity) getActivity();
    /**
     * Read from a static field when the fragment object is constructed, so
     * GasDroid2Activity.dranerio must already be set by then, because the next initializer
     * dereferences it straight away.
     */
    Dranerio dranerio = GasDroid2Activity.dranerio;

    /**
     * Taken once at construction. If sterownikMaster is later replaced, this fragment keeps using
     * the earlier object for the listener registration, the error lists and the erase commands.
     */
    Sterownik sterownik = dranerio.urzadzenia.sterownikMaster;
    /**
     * Set to this in onCreateView and handed to both adapters.
     */
    Bledy_biezaceZarejestrowane_frag bledy_biezaceZarejestrowane_frag;
    Bledy_AdapterListy adapterListyBiezace;
    Bledy_AdapterListy adapterListyZarejestrowane;
    /**
     * Holds the last confirmation dialog shown; each click that passes the connection check builds
     * a new dialog and overwrites this field.
     */
    AlertDialog alertTakNie;

    /**
     * Stored in onAttach, which the fragment lifecycle runs before onCreateView, and used as the
     * AlertDialog.Builder context when the erase button is pressed.
     */
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.bledy_biezace_i_zarrejestrowane_frag, container, false);

        bledy_biezaceZarejestrowane_frag = this;

        // From here on sterownik.bledy may call przyjscieBledow. If such a callback comes from
        // another thread while this method is still running, its runnables queue behind this
        // method on the main thread, so both adapters exist by the time they run.
        sterownik.bledy.setBledyInterface(this);

        // Colours are resolved once per view creation; every row that wstawBledy builds later
        // reuses these stored values.
        kolorBledu = getResources().getColor(R.color.blad_sterownika);
        kolorKomunikatu = getResources().getColor(R.color.komunikat_steronika);
        kolorBrakBledu = getResources().getColor(R.color.brak_bledu);

        // The button and both list views must exist in the inflated layout; findViewById returns
        // null for a missing id, and the calls made on these fields later would then throw.
        buttonKasujBledy = v.findViewById(R.id.buttonKasujBledy);

        listViewBledyBiezace = v.findViewById(R.id.listView_bledy_biezace);
        listViewBledyZarejestrowane = v.findViewById(R.id.listView_bledy_zarejestrowane);

        // Called on the main thread, so the runOnUiThread inside wstawBledy runs its body at once
        // and both row lists are filled before the adapters below are created; no
        // notifyDataSetChanged is needed for this first fill.
        try {
            wstawBledy(sterownik.bledy.BLEDY_BIEZACE(), sterownik.bledy.BLEDY_ZAREJESTROWANE());
        } catch (Exception e) {
            // Any exception while reading the controller's lists or building rows is only printed;
            // the view is still returned, with whatever rows were added before the failure, and
            // the button keeps the state it has in the layout.
            e.printStackTrace();
        }

        Resources res = getResources();
        // Both adapters receive this fragment, the row list they display and the Resources; they
        // are given the list objects themselves, which is why wstawBledy only mutates those lists.
        adapterListyBiezace = new Bledy_AdapterListy((bledy_biezaceZarejestrowane_frag), listaBledowBiezacych, res);
        listViewBledyBiezace.setAdapter(adapterListyBiezace);
        // Lets focusable views inside the adapter's rows take focus.
        listViewBledyBiezace.setItemsCanFocus(true);

        // The registered list gets a separate adapter over its own row list, so each list view
        // redraws from its own data when notified.
        adapterListyZarejestrowane = new Bledy_AdapterListy((bledy_biezaceZarejestrowane_frag), listaBledowZarejestrowanych, res);
        listViewBledyZarejestrowane.setAdapter(adapterListyZarejestrowane);
        listViewBledyZarejestrowane.setItemsCanFocus(true);

        // Only the current-errors list reacts to taps; the registered list has no click listener.
        listViewBledyBiezace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row view as selected; nothing here clears the selected state of
                // other rows.
                view.setSelected(true);
            }
        });

        buttonKasujBledy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends a command to the controller, so the dialog is offered only
                // while a connection is reported; without one a short toast is shown and nothing
                // is erased.
                if (dranerio.komunikacja.CZY_POLACZONY()) {
                    // Uses the Context saved in onAttach.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle(R.string.app_name_2);
                    dialog.setMessage(getString(R.string.komunikat_kasuj_bledy));
                    dialog.setPositiveButton(R.string.tak, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs on the main thread from the dialog callback, so the
                            // runOnUiThread inside kasowanieBledow executes immediately. The
                            // connection is not checked again here; it was checked only when the
                            // dialog opened.
                            kasowanieBledow();
                            dialog.dismiss();
                        }
                    });

                    // Declining only closes the dialog; the errors and both lists stay unchanged.
                    dialog.setNegativeButton(R.string.nie, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertTakNie = dialog.create();
                    alertTakNie.show();
                } else {
                    Toast.makeText(getContext(), getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The same Context stays in the field until a later onAttach replaces it.
        this.context = context;
    }

    /**
     * Stops the controller's error model from calling przyjscieBledow once the view is gone.
     * onCreateView registers this fragment again when the view is recreated.
     */
    @Override
    public void onDestroyView() {
        sterownik.bledy.setBledyInterface(null);
        super.onDestroyView();
    }

    /**
     * Rebuilds both row lists from a set of current errors and a set of registered errors with
     * counters. The work is posted with runOnUiThread, so it runs at once on the main thread and
     * later from any other thread. The method does not notify the adapters itself; a caller that
     * runs after the adapters exist must call notifyDataSetChanged afterwards on the main thread,
     * as przyjscieBledow does.
     */
    public void wstawBledy(final ArrayList<BLEDY> bledyBiezace, final ArrayList<Bledy.BladZarejestrowanyZLicznikiem> bledyZarejestrowane) {
        // getActivity() is evaluated on the caller's thread before the guard inside the runnable,
        // so the fragment must still be attached to an activity when this is called, or the call
        // throws NullPointerException.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted before the screen was left: nothing to show it on.
                if (!isAdded()) return;
                // Both lists are emptied before either is refilled, so each call replaces the
                // previous rows rather than adding to them.
                listaBledowBiezacych.clear();
                listaBledowZarejestrowanych.clear();

                // An empty input list gets one placeholder row instead, so after this runs the
                // current-errors list view always shows at least one row.
                if (bledyBiezace.size() > 0) {
                    // a copy: the receiving thread empties and refills the controller's lists
                    for (BLEDY b : new ArrayList<BLEDY>(bledyBiezace)) {
                        // Default row for a BLEDY value that has no case in the switch: such a
                        // value is still added, built with the one-argument constructor and no
                        // text or colour passed here. A null entry would instead make the switch
                        // throw NullPointerException.
                        Bledy_ElementListy elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE);
                        // Each case picks one string resource and one colour. For example,
                        // ZA_NISKIE_NAP_AKUMULATORA gives the blad_za_nisk_nap_aku text in
                        // kolorKomunikatu, while BRAK_NAP_ZAS_CENTR_CIS_POZ_GAZU gives the
                        // blad_brak_nap_zas_centr text in kolorBledu.
                        switch (b) {
                            case ZA_NISKIE_NAP_AKUMULATORA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_za_nisk_nap_aku), kolorKomunikatu);
                                break;
                            case BRAK_NAP_ZAS_CENTR_CIS_POZ_GAZU:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_brak_nap_zas_centr), kolorBledu);
                                break;
                            case BRAK_NAP_ZAS_ELEKROZAWOROW:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_brak_nap_zas_el), kolorBledu);
                                break;
                            case BRAK_NAP_ZAS_WTR_GAZ:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_brak_nap_zas_wtr_gaz), kolorBledu);
                                break;
                            case PRZEKR_CZAS_PRZ_NA_GAZ:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_przekr_cz_prz_gaz), kolorKomunikatu);
                                break;
                            case PRZEKR_CZAS_OBN_CIS_GAZU:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_przekr_cz_obn_cis_gaz), kolorKomunikatu);
                                break;
                            case OBR_ZANIK_PRZY_WL_STAC:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_obr_zan_stac), kolorKomunikatu);
                                break;
                            case NASTAWA_POZA_ZAKRESEM:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_nast_za_zakr), kolorKomunikatu);
                                break;
                            case CZUJ_CIS_KOL_WART_NAP_ZA_MALA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_czuj_cis_kol_mal), kolorBledu);
                                break;
                            case CZUJ_CIS_KOL_WART_NAP_ZA_DUZA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_czuj_cis_kol_duz), kolorBledu);
                                break;
                            case CZUJ_CIS_GAZU_WART_NAP_ZA_MALA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_czuj_cis_gaz_mal), kolorBledu);
                                break;
                            case CZUJ_CIS_GAZU_WART_NAP_ZA_DUZA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_czuj_cis_gaz_duz), kolorBledu);
                                break;
                            case ZA_NISK_CIS_GAZU_PRZED_WL_EZ:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_za_nisk_cis_gaz_prz_wl_el), kolorKomunikatu);
                                break;
                            case ZA_WYSOK_CIS_GAZU_PRZED_WL_EL:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_za_wys_cis_gaz_prz_wl_el), kolorKomunikatu);
                                break;
                            case ZA_WYSOK_CIS_GAZU_POD_PRACY:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_za_wys_cis_gaz_praca), kolorKomunikatu);
                                break;
                            case PRACA_NA_DWOCH_PAL_PO_SP_CIS_PON:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_praca_dwa_pal_po_sp_cis), kolorKomunikatu);
                                break;
                            case CZUJ_TEMP_RED_WART_NAP_ZA_MALA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_czuj_temp_red_mal), kolorBledu);
                                break;
                            case CZUJ_TEMP_RED_WART_NAP_ZA_DUZA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_czuj_temp_red_duz), kolorBledu);
                                break;
                            case CZUJ_TEMP_GAZU_WART_NAP_ZA_MALA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_czuj_temp_gaz_mal), kolorBledu);
                                break;
                            case CZUJ_TEMP_GAZU_WART_NAP_ZA_DUZA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_czuj_temp_gaz_duz), kolorBledu);
                                break;
                            case PRZEL_NA_BENZ_PO_SP_OBR_PON_MIN_OBR:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_przel_na_benz_po_sp_obr), kolorBledu);
                                break;
                            case PRZEL_NA_BENZ_PO_PRZEKR_OBR_MAX:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_przel_na_benz_po_prz_max_obr_obc), kolorBledu);
                                break;
                            case PRZEL_NA_BENZ_PO_SP_TEMP_RED_PON_5:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_przel_na_benz_po_sp_temp_red_pon_5), kolorBledu);
                                break;
                            case PRACA_NA_DWOCH_PAL_PO_SP_TEMP_PON_MIN:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_praca_dwa_pal_po_sp_temp_pon_min), kolorBledu);
                                break;
                            // The eight numbered values of each family share one string and differ
                            // only in the appended suffix: BRAK_WTR_GAZ_3 becomes the
                            // blad_brak_wtr_gaz text followed by a space and the digit 3, in
                            // kolorBledu.
                            case BRAK_WTR_GAZ_1:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_brak_wtr_gaz) + " 1", kolorBledu);
                                break;
                            case BRAK_WTR_GAZ_2:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_brak_wtr_gaz) + " 2", kolorBledu);
                                break;
                            case BRAK_WTR_GAZ_3:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_brak_wtr_gaz) + " 3", kolorBledu);
                                break;
                            case BRAK_WTR_GAZ_4:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_brak_wtr_gaz) + " 4", kolorBledu);
                                break;
                            case BRAK_WTR_GAZ_5:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_brak_wtr_gaz) + " 5", kolorBledu);
                                break;
                            case BRAK_WTR_GAZ_6:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_brak_wtr_gaz) + " 6", kolorBledu);
                                break;
                            case BRAK_WTR_GAZ_7:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_brak_wtr_gaz) + " 7", kolorBledu);
                                break;
                            case BRAK_WTR_GAZ_8:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_brak_wtr_gaz) + " 8", kolorBledu);
                                break;
                            // Same pattern for the ZWARCIE_WTR_GAZ family, built on the
                            // blad_zw_wtr_gaz text with the number appended, all in kolorBledu.
                            case ZWARCIE_WTR_GAZ_1:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_zw_wtr_gaz) + " 1", kolorBledu);
                                break;
                            case ZWARCIE_WTR_GAZ_2:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_zw_wtr_gaz) + " 2", kolorBledu);
                                break;
                            case ZWARCIE_WTR_GAZ_3:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_zw_wtr_gaz) + " 3", kolorBledu);
                                break;
                            case ZWARCIE_WTR_GAZ_4:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_zw_wtr_gaz) + " 4", kolorBledu);
                                break;
                            case ZWARCIE_WTR_GAZ_5:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_zw_wtr_gaz) + " 5", kolorBledu);
                                break;
                            case ZWARCIE_WTR_GAZ_6:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_zw_wtr_gaz) + " 6", kolorBledu);
                                break;
                            case ZWARCIE_WTR_GAZ_7:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_zw_wtr_gaz) + " 7", kolorBledu);
                                break;
                            case ZWARCIE_WTR_GAZ_8:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_zw_wtr_gaz) + " 8", kolorBledu);
                                break;
                            // Same pattern again for PELNE_OTW_WTR_GAZ with
                            // blad_pelne_otw_wtr_gaz; the space and digit are literals joined to
                            // the resource text, not part of the resource.
                            case PELNE_OTW_WTR_GAZ_1:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 1", kolorBledu);
                                break;
                            case PELNE_OTW_WTR_GAZ_2:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 2", kolorBledu);
                                break;
                            case PELNE_OTW_WTR_GAZ_3:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 3", kolorBledu);
                                break;
                            case PELNE_OTW_WTR_GAZ_4:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 4", kolorBledu);
                                break;
                            case PELNE_OTW_WTR_GAZ_5:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 5", kolorBledu);
                                break;
                            case PELNE_OTW_WTR_GAZ_6:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 6", kolorBledu);
                                break;
                            case PELNE_OTW_WTR_GAZ_7:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 7", kolorBledu);
                                break;
                            case PELNE_OTW_WTR_GAZ_8:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 8", kolorBledu);
                                break;
                        }
                        // Rows are appended in the order of the copied list, so the screen keeps
                        // the controller's ordering; no sorting or duplicate removal happens, so a
                        // value listed twice produces two rows.
                        listaBledowBiezacych.add(elementListy);
                    }
                } else {
                    // The placeholder uses the three-argument constructor with the brak_bledow
                    // text and kolorBrakBledu, and carries no count.
                    Bledy_ElementListy blad = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE, getString(R.string.brak_bledow), kolorBrakBledu);
                    listaBledowBiezacych.add(blad);
                }

                // Each registered entry supplies its kind through rodzajBledu() and its counter
                // through iloscWystapien().
                if (bledyZarejestrowane.size() > 0) {
                    for (Bledy.BladZarejestrowanyZLicznikiem b : new ArrayList<Bledy.BladZarejestrowanyZLicznikiem>(bledyZarejestrowane)) {
                        // Fallback for a kind without a case; it is built exactly as the fallback
                        // in the current-errors loop, with no count, and is still added to the
                        // registered rows.
                        Bledy_ElementListy elementListy = new Bledy_ElementListy(POZYCJA_LISTY_BLEDY_BIEZACE);
                        // Same mapping of kinds to strings and colours as the current-errors
                        // switch, plus a fourth argument holding the counter as decimal text. An
                        // entry of kind NASTAWA_POZA_ZAKRESEM with a counter of 4 becomes a row
                        // with the blad_nast_za_zakr text, kolorKomunikatu and the count text 4.
                        switch (b.rodzajBledu()) {
                            case ZA_NISKIE_NAP_AKUMULATORA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_za_nisk_nap_aku), kolorKomunikatu, String.valueOf(b.iloscWystapien()));
                                break;
                            case BRAK_NAP_ZAS_CENTR_CIS_POZ_GAZU:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_brak_nap_zas_centr), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case BRAK_NAP_ZAS_ELEKROZAWOROW:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_brak_nap_zas_el), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case BRAK_NAP_ZAS_WTR_GAZ:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_brak_nap_zas_wtr_gaz), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case PRZEKR_CZAS_PRZ_NA_GAZ:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_przekr_cz_prz_gaz), kolorKomunikatu, String.valueOf(b.iloscWystapien()));
                                break;
                            case PRZEKR_CZAS_OBN_CIS_GAZU:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_przekr_cz_obn_cis_gaz), kolorKomunikatu, String.valueOf(b.iloscWystapien()));
                                break;
                            case OBR_ZANIK_PRZY_WL_STAC:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_obr_zan_stac), kolorKomunikatu, String.valueOf(b.iloscWystapien()));
                                break;
                            case NASTAWA_POZA_ZAKRESEM:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_nast_za_zakr), kolorKomunikatu, String.valueOf(b.iloscWystapien()));
                                break;
                            case CZUJ_CIS_KOL_WART_NAP_ZA_MALA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_czuj_cis_kol_mal), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case CZUJ_CIS_KOL_WART_NAP_ZA_DUZA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_czuj_cis_kol_duz), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case CZUJ_CIS_GAZU_WART_NAP_ZA_MALA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_czuj_cis_gaz_mal), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case CZUJ_CIS_GAZU_WART_NAP_ZA_DUZA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_czuj_cis_gaz_duz), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case ZA_NISK_CIS_GAZU_PRZED_WL_EZ:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_za_nisk_cis_gaz_prz_wl_el), kolorKomunikatu, String.valueOf(b.iloscWystapien()));
                                break;
                            case ZA_WYSOK_CIS_GAZU_PRZED_WL_EL:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_za_wys_cis_gaz_prz_wl_el), kolorKomunikatu, String.valueOf(b.iloscWystapien()));
                                break;
                            case ZA_WYSOK_CIS_GAZU_POD_PRACY:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_za_wys_cis_gaz_praca), kolorKomunikatu, String.valueOf(b.iloscWystapien()));
                                break;
                            case PRACA_NA_DWOCH_PAL_PO_SP_CIS_PON:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_praca_dwa_pal_po_sp_cis), kolorKomunikatu, String.valueOf(b.iloscWystapien()));
                                break;
                            case CZUJ_TEMP_RED_WART_NAP_ZA_MALA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_czuj_temp_red_mal), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case CZUJ_TEMP_RED_WART_NAP_ZA_DUZA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_czuj_temp_red_duz), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case CZUJ_TEMP_GAZU_WART_NAP_ZA_MALA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_czuj_temp_gaz_mal), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case CZUJ_TEMP_GAZU_WART_NAP_ZA_DUZA:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_czuj_temp_gaz_duz), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case PRZEL_NA_BENZ_PO_SP_OBR_PON_MIN_OBR:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_przel_na_benz_po_sp_obr), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case PRZEL_NA_BENZ_PO_PRZEKR_OBR_MAX:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_przel_na_benz_po_prz_max_obr_obc), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case PRZEL_NA_BENZ_PO_SP_TEMP_RED_PON_5:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_przel_na_benz_po_sp_temp_red_pon_5), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case PRACA_NA_DWOCH_PAL_PO_SP_TEMP_PON_MIN:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_praca_dwa_pal_po_sp_temp_pon_min), kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            // Numbered kinds append the same space and digit as in the
                            // current-errors switch and keep their count: BRAK_WTR_GAZ_8 with a
                            // counter of 2 shows the blad_brak_wtr_gaz text plus a space and 8,
                            // with the count text 2.
                            case BRAK_WTR_GAZ_1:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_brak_wtr_gaz) + " 1", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case BRAK_WTR_GAZ_2:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_brak_wtr_gaz) + " 2", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case BRAK_WTR_GAZ_3:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_brak_wtr_gaz) + " 3", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case BRAK_WTR_GAZ_4:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_brak_wtr_gaz) + " 4", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case BRAK_WTR_GAZ_5:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_brak_wtr_gaz) + " 5", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case BRAK_WTR_GAZ_6:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_brak_wtr_gaz) + " 6", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case BRAK_WTR_GAZ_7:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_brak_wtr_gaz) + " 7", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case BRAK_WTR_GAZ_8:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_brak_wtr_gaz) + " 8", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            // Short-circuit family for the registered list, each row in kolorBledu
                            // with its own counter.
                            case ZWARCIE_WTR_GAZ_1:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_zw_wtr_gaz) + " 1", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case ZWARCIE_WTR_GAZ_2:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_zw_wtr_gaz) + " 2", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case ZWARCIE_WTR_GAZ_3:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_zw_wtr_gaz) + " 3", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case ZWARCIE_WTR_GAZ_4:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_zw_wtr_gaz) + " 4", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case ZWARCIE_WTR_GAZ_5:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_zw_wtr_gaz) + " 5", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case ZWARCIE_WTR_GAZ_6:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_zw_wtr_gaz) + " 6", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case ZWARCIE_WTR_GAZ_7:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_zw_wtr_gaz) + " 7", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case ZWARCIE_WTR_GAZ_8:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_zw_wtr_gaz) + " 8", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            // Last numbered family; after it, any kind not listed keeps the
                            // fallback row made before the switch.
                            case PELNE_OTW_WTR_GAZ_1:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 1", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case PELNE_OTW_WTR_GAZ_2:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 2", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case PELNE_OTW_WTR_GAZ_3:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 3", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case PELNE_OTW_WTR_GAZ_4:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 4", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case PELNE_OTW_WTR_GAZ_5:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 5", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case PELNE_OTW_WTR_GAZ_6:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 6", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case PELNE_OTW_WTR_GAZ_7:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 7", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                            case PELNE_OTW_WTR_GAZ_8:
                                elementListy = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.blad_pelne_otw_wtr_gaz) + " 8", kolorBledu, String.valueOf(b.iloscWystapien()));
                                break;
                        }
                        // Appended in the copied list's order, so the registered rows follow the
                        // controller's ordering, one row per entry.
                        listaBledowZarejestrowanych.add(elementListy);
                    }
                } else {
                    // Placeholder for no registered errors, built as a registered-list row without
                    // a count.
                    Bledy_ElementListy blad = new Bledy_ElementListy(POZYCJA_LISTY_ZAREJESTROWANE, getString(R.string.brak_bledow), kolorBrakBledu);
                    listaBledowZarejestrowanych.add(blad);
                }

                // The button follows the input lists, not the row lists: each row list holds one
                // placeholder when its input is empty, so its size cannot tell whether anything is
                // there to erase. Example: one current error and no registered ones enables the
                // button at full opacity.
                if (bledyBiezace.size() == 0 && bledyZarejestrowane.size() == 0) {
                    // This code already runs on the main thread, so this nested runOnUiThread
                    // executes at once rather than being queued.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Half opacity is the only visual sign of the disabled state set here.
                            buttonKasujBledy.setEnabled(false);
                            buttonKasujBledy.setAlpha(0.5f);
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Restores full opacity along with the enabled state, undoing an
                            // earlier disabled call.
                            buttonKasujBledy.setEnabled(true);
                            buttonKasujBledy.setAlpha(1f);
                        }
                    });
                }
            }
        });
    }

    /**
     * Erases errors on the controller and in the local model, then empties both displayed lists.
     * It is reached from the confirmation dialog, so it runs on the main thread after a connection
     * was reported when the dialog opened.
     */
    public void kasowanieBledow() {
        // The erase command is issued to the controller before the local error model in
        // sterownik.bledy is cleared.
        sterownik.komendy.kasujBledy();
        sterownik.bledy.kasujBledy();
        // Unlike wstawBledy, this leaves both lists with no rows at all, without placeholders, and
        // does not change the button; they stay so until the next wstawBledy call refills them.
        listaBledowBiezacych.clear();
        listaBledowZarejestrowanych.clear();

        // Already on the main thread here, so the adapters are notified at once and redraw from
        // the now empty lists.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapterListyBiezace.notifyDataSetChanged();
                adapterListyZarejestrowane.notifyDataSetChanged();
            }
        });
    }

    /**
     * Listener callback from sterownik.bledy with a new error set; it may arrive on a thread other
     * than the main one, and it stops once onDestroyView removes the listener.
     */
    @Override
    public void przyjscieBledow(ArrayList<BLEDY> bledyBiezace, ArrayList<Bledy.BladZarejestrowanyZLicznikiem> bledyZarejestrowane) {
        // wstawBledy posts its refill first and the notify runnable is posted next from the same
        // thread, so the main queue refills the lists before the adapters are told; when called on
        // the main thread both run inline in that same order.
        wstawBledy(bledyBiezace, bledyZarejestrowane);
        // getActivity() must be non-null when this runs, which holds only while the fragment is
        // attached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both adapters are notified together because wstawBledy always rebuilds both
                // lists, even when only one of the inputs changed.
                adapterListyBiezace.notifyDataSetChanged();
                adapterListyZarejestrowane.notifyDataSetChanged();
            }
        });
    }
}
