/*
 * Builds a list tab of seven gas installation rows, each with a label from string resources and a
 * fixed text value, and shows them in a ListView through AdapterListy. onCreateView fills the list
 * field first, then hands it to the adapter together with the fragment itself as the
 * ZdarzeniaListyUstawien listener. A tap only selects a row, and a long press shows the row label
 * in a toast. onDestroyView empties the list so the next onCreateView starts from zero rows.
 * onSaveInstanceState records this tab's tag under a key that the other DaneAuta tab fragments
 * also use.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.DaneAuta;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.RODZAJ_POZYCJI_LISTY;
import com.dranerio.gasdroid2.InterfejsAplikacji.ListaUstawien.AdapterListy;
import com.dranerio.gasdroid2.InterfejsAplikacji.ListaUstawien.ElementListy;
import com.dranerio.gasdroid2.InterfejsAplikacji.ZdarzeniaListyUstawien;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_NASTAW;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

public class DaneAuta_InfoInstGaz_frag extends Fragment implements ZdarzeniaListyUstawien {

    /**
     * Set to this fragment in onCreateView and passed to the adapter as the receiver of its row
     * button callbacks.
     */
    public DaneAuta_InfoInstGaz_frag daneAuta_infoInstGaz_frag=null;
    ListView listView ;
    /**
     * Shared with the adapter; the field outlives the view, so it is filled in onCreateView and
     * emptied in onDestroyView.
     */
    public ArrayList<ElementListy> listaPozycjiMenuInfoOInstalacji = new ArrayList<ElementListy>();
    AdapterListy daneAuta_infoInstGaz_adapterListy;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.daneauta_info_inst_gaz_frag, container, false);
        daneAuta_infoInstGaz_frag = DaneAuta_InfoInstGaz_frag.this;

        // The rows must be in the list before the adapter is built. Each call appends seven rows,
        // so without the clear in onDestroyView a recreated view would show 14 rows, then 21.
        wstawPozycjeMenu();

        listView = (ListView) view.findViewById(R.id.listViewMenuInfoOInstalacji);
        Resources res = getResources();
        daneAuta_infoInstGaz_adapterListy = new AdapterListy( daneAuta_infoInstGaz_frag, listaPozycjiMenuInfoOInstalacji, res );
        listView.setAdapter( daneAuta_infoInstGaz_adapterListy );
        listView.setItemsCanFocus(true); //listView focus on buttons in the list

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()  //Click na poszczegolna pozycje Listy
        {
            public void onItemClick(AdapterView<?> parent, View v, int position, long arg3)
            {
                // A plain tap only highlights the row; nothing else happens.
                v.setSelected(true);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()   //ClickLong na poszczegolna pozycje Listy
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long arg3)
            {
                v.setSelected(true);
                // The cast relies on the adapter returning the ElementListy stored at that
                // position.
                ElementListy wybranyElemListy = (ElementListy) parent.getItemAtPosition(position);  //Pobierz obiekt elementu jaki zostal wcisniety
                obslugaOnItemLongClick(wybranyElemListy);
                // Returning true consumes the long press, so no ordinary click is reported for it.
                return true;
            }
        });
        return view;
    }

    private void obslugaOnItemLongClick(ElementListy wybranyElemListy)
    {
        Toast.makeText(getContext(), wybranyElemListy.getNazwaPozycji(), Toast.LENGTH_SHORT).show();
    }

    private void wstawPozycjeMenu()
    {
        // Each row pairs the edit-icon row type with the RODZAJE_NASTAW key of the setting it
        // stands for.
        ElementListy wiersz1Reduktor_Model=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_REDUKTOR_PRODUCENT);
        ElementListy wiersz2TypWtryskiwacza=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_TYP_WTRYSKIWACZA);
        ElementListy wiersz3SredicaDyszy=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_SREDNICA_DYSZY);
        ElementListy wiersz4CzasPracybenzyna=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_CZAS_NA_BENZYNIE);
        ElementListy wiersz4CzasPracyGaz=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_CZAS_NA_GAZIE);
        ElementListy wiersz5KmWgodzine=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_KILOMETRY_WGODZINE);
        ElementListy wiersz6DystansDoPrzegladu =new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_DYSTANS_PRZEGLAD);

        // The labels come from string resources, while the values below are fixed strings written
        // here.
        wiersz1Reduktor_Model.setNazwaPozycji(getString(R.string.reduktor_producent_model));
        wiersz1Reduktor_Model.setWartoscPozycji("KME, Silver");

        wiersz2TypWtryskiwacza.setNazwaPozycji(getString(R.string.typ_wtryskiwacza));
        wiersz2TypWtryskiwacza.setWartoscPozycji("Dragon Gold (Niebieski)");

        wiersz3SredicaDyszy.setNazwaPozycji(getString(R.string.srednica_dyszy));
        wiersz3SredicaDyszy.setWartoscPozycji("0,2 [mm]");

        wiersz4CzasPracybenzyna.setNazwaPozycji(getString(R.string.czas_pracy_na_benzynie));
        wiersz4CzasPracybenzyna.setWartoscPozycji("10 dni 6 godzin 43 minut");

        wiersz4CzasPracyGaz.setNazwaPozycji(getString(R.string.czas_pracy_na_gazie));
        wiersz4CzasPracyGaz.setWartoscPozycji("23 dni 18 godzin 9 minut");

        wiersz5KmWgodzine.setNazwaPozycji(getString(R.string.km_w_godzine));
        wiersz5KmWgodzine.setWartoscPozycji("50");

        wiersz6DystansDoPrzegladu.setNazwaPozycji(getString(R.string.dystans_do_przegladu));
        wiersz6DystansDoPrzegladu.setWartoscPozycji("10000 km");

        // The order of these adds is the order of the rows on screen.
        listaPozycjiMenuInfoOInstalacji.add(wiersz1Reduktor_Model);
        listaPozycjiMenuInfoOInstalacji.add(wiersz2TypWtryskiwacza);
        listaPozycjiMenuInfoOInstalacji.add(wiersz3SredicaDyszy);
        listaPozycjiMenuInfoOInstalacji.add(wiersz4CzasPracybenzyna);
        listaPozycjiMenuInfoOInstalacji.add(wiersz4CzasPracyGaz);
        listaPozycjiMenuInfoOInstalacji.add(wiersz5KmWgodzine);
        listaPozycjiMenuInfoOInstalacji.add(wiersz6DystansDoPrzegladu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        String aktualnyFragmentTag="DaneAutaInfoOInstalacji";
        // Each DaneAuta tab fragment writes its own tag under this same key.
        outState.putString("DaneAutaAktualnaZakladka", aktualnyFragmentTag);
    }

    @Override
    public void onDestroyView()
    {
        // Without this, the next onCreateView would add seven more rows to the ones kept in the
        // field.
        listaPozycjiMenuInfoOInstalacji.clear();
        super.onDestroyView();
    }

    /**
     * All three row button callbacks are empty on this tab, so the edit, minus and plus buttons in
     * its rows do nothing.
     */
    @Override
    public void onClickButtonEdycja(String wartoscPrzekazywana, ElementListy elementListy)
    {

    }

    @Override
    public void onClickButtonMinus(String wartoscPrzekazywana, ElementListy elementListy)
    {

    }

    @Override
    public void onClickButtonPlus(String wartoscPrzekazywana, ElementListy elementListy)
    {

    }
}
