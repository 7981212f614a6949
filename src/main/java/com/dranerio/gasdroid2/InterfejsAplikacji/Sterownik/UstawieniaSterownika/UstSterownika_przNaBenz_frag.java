/*
 * A settings page that shows nine controller settings from the shared Nastawy object as list rows
 * and changes them on user input. wstawPozycjeListy rebuilds listaPozycjiUstawien on the UI
 * thread, and AdapterListy displays it. The plus and minus callbacks step a setting up or down,
 * while the edit button or a long press opens UstSterownika_przNaBenzDialog. When the page becomes
 * visible or new settings arrive through przyjscieNastaw, the list is rebuilt, the adapter is
 * notified and the popup listener is asked to refresh. Every change first requires an active
 * connection and downloaded settings.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika;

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
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_NASTAW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.SZYBKIE_WYLACZANIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

public class UstSterownika_przNaBenz_frag extends Fragment implements ZdarzeniaListyUstawien, Nastawy.NastawyEvents
{
    /**
     * Holds the most recently opened dialog so that onPause can dismiss it; each new edit or long
     * press replaces the reference.
     */
    UstSterownika_przNaBenzDialog ustSterownika_przNaBenzDialog = null;
    /**
     * Set to this in onCreateView before the adapter is built, then handed to the adapter and to
     * each dialog so they can call back into this fragment.
     */
    public UstSterownika_przNaBenz_frag przNaBenz_frag = null;
    /**
     * The one list instance given to the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps pointing at it.
     */
    public ArrayList<ElementListy> listaPozycjiUstawien = new ArrayList<ElementListy>();

    ListView listView;
    AdapterListy adapterListyUstawien;
    /**
     * Receives aktualizujDanePopup after every rebuild; it stays null until
     * setAktualizacjaPopupEvents is called, and the calls that use it sit inside try blocks.
     */
    AktualizacjaPopupEvents aktualizacjaPopupEvents;

    GasDroid2Activity gasDroid2Activity = (GasDroid2Activity)getActivity();
    /**
     * dranerio is read from a static field of GasDroid2Activity when the fragment is constructed.
     */
    Dranerio dranerio = GasDroid2Activity.dranerio;
    /**
     * Captured once at construction, so the edits below change this object even if
     * sterownikMaster.nastawy is later reassigned; the connection and download checks read through
     * the full path instead.
     */
    Nastawy nastawy = dranerio.urzadzenia.sterownikMaster.nastawy;

    /**
     * Callback that lets an open popup reload its displayed data whenever this fragment rebuilds
     * its rows.
     */
    public interface AktualizacjaPopupEvents
    {
        void aktualizujDanePopup();
    }
    public UstSterownika_przNaBenz_frag() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // The layout is inflated without attaching it, because the framework adds the returned
        // view to the container itself.
        View vv = inflater.inflate(R.layout.uststerownika_prznabenz_frag, container, false);

        przNaBenz_frag = this;

        /** tworzenie pozycji listy ustawien */
        wstawPozycjeListy();

        /** wyświetlanie listy ustawien */
        listView = (ListView) vv.findViewById(R.id.listViewUstawieniaSterownika_prznabenz);
        Resources res = getResources();
        adapterListyUstawien = new AdapterListy(przNaBenz_frag, listaPozycjiUstawien, res);
        listView.setAdapter(adapterListyUstawien);
        // Lets focusable views inside the rows take focus and receive their own clicks instead of
        // the whole row taking them.
        listView.setItemsCanFocus(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A short tap only marks the row selected; edits go through the row's own buttons
                // or a long press.
                view.setSelected(true);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> a, View v, int position, long id) {
                v.setSelected(true);
                ElementListy selectedItem = (ElementListy)a.getItemAtPosition(position);
                // Returning true consumes the long press, so no normal click is delivered after
                // it.
                obslugaOnItemLongClick(selectedItem);
                return true;
            }
        });


        return vv;
    }

    public void setAktualizacjaPopupEvents(AktualizacjaPopupEvents event)
    {
        aktualizacjaPopupEvents=event;
    }

    /**
     * Shares its gate with onClickButtonEdycja. When there is no connection it shows a toast. When
     * connected but settings are not yet downloaded it does nothing and shows no message.
     */
    private void obslugaOnItemLongClick(ElementListy ele)
    {
        if (dranerio.komunikacja.CZY_POLACZONY() )
        {
            if ( dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE())
            {
                ustSterownika_przNaBenzDialog = new UstSterownika_przNaBenzDialog(ele, nastawy, przNaBenz_frag);
                // The dialog is shown through the platform android.app FragmentManager of the host
                // activity, not the androidx one this fragment belongs to, under the tag "sa".
                FragmentManager fm = getActivity().getFragmentManager();
                ustSterownika_przNaBenzDialog.show(fm, "sa");
            }
        }
        else
        {
            String komunikat = getString( R.string.komunikat_brak_polaczenia_ze_sterownikiem );
            Toast.makeText(getContext(),komunikat, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The fixed order of additions at the end decides the row order. Eight rows are plus/minus
     * rows and the quick-switch-off row is an edit row. Values are formatted with their unit
     * strings, or shown as "-" until settings are downloaded.
     */
    private void wstawPozycjeListy()
    {
        // From a background thread this posts to the UI queue. Callers then post their adapter
        // notification afterwards, so the rebuild runs before the redraw.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // Clearing first keeps the list at exactly nine rows however many times it is
                // rebuilt.
                listaPozycjiUstawien.clear();

                ElementListy elm_minTempGazu = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS, RODZAJE_NASTAW.PRZELACZANIE_BENZ_MIN_TEMP_GAZ);
                ElementListy elm_minCisGaz = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS, RODZAJE_NASTAW.PRZELACZANIE_BENZ_MIN_CIS_GAZ);
                ElementListy elm_czasMinCisGaz = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS, RODZAJE_NASTAW.PRZELACZANIE_BENZ_CZAS_MIN_CIS_GAZ);
                ElementListy elm_maxCisGaz = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS, RODZAJE_NASTAW.PRZELACZANIE_BENZ_MAX_CIS_GAZ);
                ElementListy elm_minObrNaGazie = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS, RODZAJE_NASTAW.PRZELACZANIE_BENZ_MIN_OBR_GAZ);
                ElementListy elm_maxObrNaGazie = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS, RODZAJE_NASTAW.PRZELACZANIE_BENZ_MAX_OBR_GAZ);
                ElementListy elm_maxObcianienie = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS, RODZAJE_NASTAW.PRZELACZANIE_BENZ_MAX_OBCIAZENIE);
                ElementListy elm_szybkieWylaczanie = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_EDYCJA, RODZAJE_NASTAW.PRZELACZANIE_BENZ_SZYBKIE_WYLACZENIE);
                ElementListy elm_czasZanikuObrotow = new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_PLUS_MINUS, RODZAJE_NASTAW.PRZELACZANIE_BENZ_CZAS_ZAN_OBR);

                elm_minTempGazu.setNazwaPozycji(getString(R.string.min_temp_gaz));
                elm_minCisGaz.setNazwaPozycji(getString(R.string.min_cis_gaz));
                elm_czasMinCisGaz.setNazwaPozycji(getString(R.string.czas_min_cis_gaz));
                elm_maxCisGaz.setNazwaPozycji(getString(R.string.max_cis_gaz));
                elm_minObrNaGazie.setNazwaPozycji(getString(R.string.min_obr_na_gazie));
                elm_maxObrNaGazie.setNazwaPozycji(getString(R.string.max_obr_na_gazie));
                elm_maxObcianienie.setNazwaPozycji(getString(R.string.and_max_obciazenie));
                elm_szybkieWylaczanie.setNazwaPozycji(getString(R.string.szybkie_wylaczenie));
                elm_czasZanikuObrotow.setNazwaPozycji(getString(R.string.czas_zaniku_obrotow));

                // Without downloaded settings the converted values are not read at all, and every
                // row shows a dash instead.
                if ( nastawy.CZY_NASTAWY_POBRANE() )
                {
                    // String.format uses the device's default locale, so a converted value of 2.5
                    // formatted with "%.2f" shows as "2.50" or "2,50" depending on the locale;
                    // "%.0f" rounds, so 79.6 shows as "80".
                    elm_minTempGazu.setWartoscPozycji(String.format("%.0f " + getString(R.string.jednostka_celsjusz), nastawy.MIN_TEMP_GAZU.AKTUALNA_WARTOSC_PRZELICZONA()));
                    elm_minCisGaz.setWartoscPozycji(String.format("%.2f " + getString(R.string.jednostka_cisnienie), nastawy.MIN_CIS_GAZU.AKTUALNA_WARTOSC_PRZELICZONA()));
                    elm_czasMinCisGaz.setWartoscPozycji(String.format("%.0f " + getString(R.string.jednostka_milisekunda), nastawy.CZAS_MIN_CIS_GAZU.AKTUALNA_WARTOSC_PRZELICZONA()));
                    elm_maxCisGaz.setWartoscPozycji(String.format("%.2f " + getString(R.string.jednostka_cisnienie), nastawy.MAX_CIS_GAZU.AKTUALNA_WARTOSC_PRZELICZONA()));
                    elm_minObrNaGazie.setWartoscPozycji(String.format("%.0f " + getString(R.string.jednostka_obroty), nastawy.MIN_OBR_NA_GAZIE.AKTUALNA_WARTOSC_PRZELICZONA()));
                    elm_maxObrNaGazie.setWartoscPozycji(String.format("%.0f " + getString(R.string.jednostka_obroty), nastawy.MAX_OBR_NA_GAZIE.AKTUALNA_WARTOSC_PRZELICZONA()));
                    // Unlike the other rows, the unit is appended after formatting. For example,
                    // 85.0 gives "85" + " " + the percent unit string.
                    elm_maxObcianienie.setWartoscPozycji(String.format("%.0f", nastawy.MAX_OBCIAZENIE.AKTUALNA_WARTOSC_PRZELICZONA()) + " "  + getString(R.string.jednostka_procent));

                    // This setting is an enum rather than a number. Its raw current value is cast
                    // to SZYBKIE_WYLACZANIA and mapped to a localized label.
                    SZYBKIE_WYLACZANIA szybkie_wylaczanie = (SZYBKIE_WYLACZANIA) nastawy.SZYBKIE_WYLACZANIE.AKTUALNA_WARTOSC();
                    switch (szybkie_wylaczanie)
                    {
                        case NIE:
                            // Index 0 of nie_tak_array is used for NIE and index 1 for TAK, so
                            // that array's order must match these cases.
                            elm_szybkieWylaczanie.setWartoscPozycji( (String) getResources().getStringArray(R.array.nie_tak_array)[0]);
                            break;
                        case TAK:
                            elm_szybkieWylaczanie.setWartoscPozycji( (String) getResources().getStringArray(R.array.nie_tak_array)[1]);
                            break;
                    }

                    // One decimal place is kept here; a converted value of 2.0 shows as "2.0 "
                    // followed by the seconds unit string.
                    elm_czasZanikuObrotow.setWartoscPozycji(String.format("%.1f " + getString(R.string.jednostka_sekunda), nastawy.CZAS_ZANIKU_OBROTOW.AKTUALNA_WARTOSC_PRZELICZONA()));
                }
                else
                {
                    elm_minTempGazu.setWartoscPozycji("-");
                    elm_minCisGaz.setWartoscPozycji("-");
                    elm_czasMinCisGaz.setWartoscPozycji("-");
                    elm_maxCisGaz.setWartoscPozycji("-");
                    elm_minObrNaGazie.setWartoscPozycji("-");
                    elm_maxObrNaGazie.setWartoscPozycji("-");
                    elm_maxObcianienie.setWartoscPozycji("-");
                    elm_szybkieWylaczanie.setWartoscPozycji("-");
                    elm_czasZanikuObrotow.setWartoscPozycji("-");
                }


                listaPozycjiUstawien.add(elm_minTempGazu);
                listaPozycjiUstawien.add(elm_minCisGaz);
                listaPozycjiUstawien.add(elm_czasMinCisGaz);
                listaPozycjiUstawien.add(elm_maxCisGaz);
                listaPozycjiUstawien.add(elm_minObrNaGazie);
                listaPozycjiUstawien.add(elm_maxObrNaGazie);
                listaPozycjiUstawien.add(elm_maxObcianienie);
                listaPozycjiUstawien.add(elm_szybkieWylaczanie);
                listaPozycjiUstawien.add(elm_czasZanikuObrotow);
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
        // The dialog is closed when the fragment pauses. The field itself is not cleared
        // afterwards.
        if ( ustSterownika_przNaBenzDialog != null )
        {
            ustSterownika_przNaBenzDialog.dismiss();
        }
    }


    @Override
    public void onDestroyView() {
        // Rows are dropped together with the view; onCreateView fills them again when the view is
        // recreated.
        listaPozycjiUstawien.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Maps the row's setting kind to the matching Nastawy entry and raises it by one step; klucz
     * is not used. The quick-switch-off kind has no case here, so pressing plus on that row
     * changes nothing. This method does not rebuild the list itself.
     */
    @Override
    public void onClickButtonPlus(String klucz, ElementListy ele)
    {
        if (dranerio.komunikacja.CZY_POLACZONY() )
        {
            if (dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE())
            {
                switch ( ele.getPozycjaMenuUstawien() )
                {
                    case PRZELACZANIE_BENZ_MIN_TEMP_GAZ:
                        nastawy.MIN_TEMP_GAZU.ZWIEKSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_BENZ_MIN_CIS_GAZ:
                        nastawy.MIN_CIS_GAZU.ZWIEKSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_BENZ_CZAS_MIN_CIS_GAZ:
                        nastawy.CZAS_MIN_CIS_GAZU.ZWIEKSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_BENZ_MAX_CIS_GAZ:
                        nastawy.MAX_CIS_GAZU.ZWIEKSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_BENZ_MIN_OBR_GAZ:
                        nastawy.MIN_OBR_NA_GAZIE.ZWIEKSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_BENZ_MAX_OBR_GAZ:
                        nastawy.MAX_OBR_NA_GAZIE.ZWIEKSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_BENZ_MAX_OBCIAZENIE:
                        nastawy.MAX_OBCIAZENIE.ZWIEKSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_BENZ_CZAS_ZAN_OBR:
                        nastawy.CZAS_ZANIKU_OBROTOW.ZWIEKSZ_O_JEDEN_KROK();
                        break;
                }
            }
        }
        else
        {
            // The toast appears only when the connection is missing; a connected controller with
            // undownloaded settings gets no feedback.
            String komunikat = getString( R.string.komunikat_brak_polaczenia_ze_sterownikiem );
            Toast.makeText(getContext(),komunikat, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirror of onClickButtonPlus that lowers the matching setting by one step, with the same
     * connection and download gate. The quick-switch-off row again has no case.
     */
    @Override
    public void onClickButtonMinus(String klucz, ElementListy ele)
    {
        if (dranerio.komunikacja.CZY_POLACZONY() )
        {
            if (dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE() )
            {
                switch ( ele.getPozycjaMenuUstawien() )
                {
                    case PRZELACZANIE_BENZ_MIN_TEMP_GAZ:
                        nastawy.MIN_TEMP_GAZU.ZMNIEJSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_BENZ_MIN_CIS_GAZ:
                        nastawy.MIN_CIS_GAZU.ZMNIEJSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_BENZ_CZAS_MIN_CIS_GAZ:
                        nastawy.CZAS_MIN_CIS_GAZU.ZMNIEJSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_BENZ_MAX_CIS_GAZ:
                        nastawy.MAX_CIS_GAZU.ZMNIEJSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_BENZ_MIN_OBR_GAZ:
                        nastawy.MIN_OBR_NA_GAZIE.ZMNIEJSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_BENZ_MAX_OBR_GAZ:
                        nastawy.MAX_OBR_NA_GAZIE.ZMNIEJSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_BENZ_MAX_OBCIAZENIE:
                        nastawy.MAX_OBCIAZENIE.ZMNIEJSZ_O_JEDEN_KROK();
                        break;
                    case PRZELACZANIE_BENZ_CZAS_ZAN_OBR:
                        nastawy.CZAS_ZANIKU_OBROTOW.ZMNIEJSZ_O_JEDEN_KROK();
                        break;
                }
            }
        }
        else
        {
            String komunikat = getString( R.string.komunikat_brak_polaczenia_ze_sterownikiem );
            Toast.makeText(getContext(),komunikat, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the edit dialog for the given row under the same gate as a long press; key is not
     * used.
     */
    @Override
    public void onClickButtonEdycja(String key, ElementListy ele)
    {
        if (dranerio.komunikacja.CZY_POLACZONY() )
        {
            if (dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE())
            {
                ustSterownika_przNaBenzDialog = new UstSterownika_przNaBenzDialog(ele, nastawy, przNaBenz_frag);
                FragmentManager fm = getActivity().getFragmentManager();
                ustSterownika_przNaBenzDialog.show(fm, "sa");
            }
        }
        else
        {
            String komunikat = getString( R.string.komunikat_brak_polaczenia_ze_sterownikiem );
            Toast.makeText(getContext(),komunikat, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs when a hosting pager shows or hides this page. On becoming visible, the rows are
     * rebuilt and redrawn only if the fragment is already added to its activity.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            if ( this.isAdded()) {
                wstawPozycjeListy();
                // Posted after the rebuild so the adapter is notified only once the refilled list
                // is in place.
                getActivity().runOnUiThread( new Runnable()
                {
                    @Override
                    public void run() {
                        // notify
                        adapterListyUstawien.notifyDataSetChanged();
                        try
                        {
                            // Any exception here is swallowed, including the case where no popup
                            // listener has been set.
                            aktualizacjaPopupEvents.aktualizujDanePopup();
                        }
                        catch (Exception e)
                        {

                        }


                    }
                });
            }
            // The fragment registers itself for settings-arrival events every time it becomes
            // visible, even when it is not yet added; przyjscieNastaw then guards against a
            // missing activity or view.
            dranerio.urzadzenia.sterownikMaster.nastawy.setNastawyEvents(this);
        }
    }

    /**
     * Called when the controller's settings arrive. The list is rebuilt and redrawn, and an open
     * popup is asked to refresh its data. It uses getActivity() and the adapter, so it returns
     * when the fragment has no activity or view.
     */
    @Override
    public void przyjscieNastaw() {
        if (getActivity() == null || getView() == null)
        {
            return;
        }
        wstawPozycjeListy();
        // Like the visible-page path, the notification is posted after wstawPozycjeListy, so when
        // this callback comes from a background thread both steps run on the UI thread in order.
        getActivity().runOnUiThread( new Runnable()
        {
            @Override
            public void run() {
                // notify
                adapterListyUstawien.notifyDataSetChanged();
                try
                {
                    aktualizacjaPopupEvents.aktualizujDanePopup();
                }
                catch (Exception e)
                {

                }
            }
        });
    }

    public void onItemClick(int pos) {

    }
}
