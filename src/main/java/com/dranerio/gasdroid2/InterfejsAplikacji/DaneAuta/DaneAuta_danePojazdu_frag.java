/*
 * Shows six vehicle data rows, each with a label from string resources and a fixed text value, in
 * a ListView through AdapterListy, with this fragment as the listener for the row buttons.
 * onCreateView calls wstawPozycjeListy before building the adapter, and onDestroyView empties the
 * list so the next view starts from zero rows. A tap only selects a row, and a long press shows
 * its label in a toast. The row button callbacks are empty, and onSaveInstanceState stores this
 * tab's tag under a key shared with the other DaneAuta tabs.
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

public class DaneAuta_danePojazdu_frag extends Fragment implements ZdarzeniaListyUstawien
{

    /**
     * Set to this fragment in onCreateView and passed to the adapter as the receiver of row button
     * callbacks.
     */
    public DaneAuta_danePojazdu_frag daneAuta_danePojazdu_frag=null;
    ListView listView ;
    /**
     * Shared with the adapter and kept across view recreation, so it must be emptied whenever the
     * view is destroyed.
     */
    public ArrayList<ElementListy> listaPozycjiMenuDanePojazdu = new ArrayList<ElementListy>();

    AdapterListy adapterListy;  // adapter listy


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.daneauta_danepojazdu_frag, container, false);
        daneAuta_danePojazdu_frag = DaneAuta_danePojazdu_frag.this;
        // Must run before the adapter is created so the adapter sees the rows from the start.
        wstawPozycjeListy();

        listView = (ListView) view.findViewById(R.id.listView);
        Resources res = getResources();
        adapterListy = new AdapterListy( daneAuta_danePojazdu_frag, listaPozycjiMenuDanePojazdu, res );
        listView.setAdapter( adapterListy );
        listView.setItemsCanFocus(true); //listView focus on buttons in the list

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()  //Click na poszczegolna pozycje Listy
        {
            public void onItemClick(AdapterView<?> parent, View v, int position, long arg3)
            {
                // A plain tap only highlights the row.
                v.setSelected(true);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()   //ClickLong na poszczegolna pozycje Listy
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long arg3)
            {
                v.setSelected(true);
                // The cast relies on the adapter returning the ElementListy at that position.
                ElementListy wybranyElemListy = (ElementListy) parent.getItemAtPosition(position);  //Pobierz obiekt elementu jaki zostal wcisniety
                obslugaOnItemLongClick(wybranyElemListy);
                // True consumes the long press, so no ordinary click is reported as well.
                return true;
            }
        });
        return view;
    }

    private void obslugaOnItemLongClick(ElementListy wybranyElemListy)
    {
        Toast.makeText(getContext(), wybranyElemListy.getNazwaPozycji(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Public, and it does not clear the list first: each call appends six more rows, and the only
     * clearing is in onDestroyView.
     */
    public void wstawPozycjeListy()
    {
        // Each row pairs the edit-icon row type with the RODZAJE_NASTAW key of the vehicle field
        // it shows.
        ElementListy wiersz1pozycja=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_MARKA_MODEL);
        ElementListy wiersz2pozycja=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_POJEMNOSC_MOC_SILNIKA);
        ElementListy wiersz3pozycja=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_VIN);
        ElementListy wiersz4pozycja=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_KOD_SILNIKA);
        ElementListy wiersz5pozycja=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_ROK_PRODUKCJI);
        ElementListy wiersz6pozycja=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_PRZEBIEG);

        // Labels come from string resources; the values set next to them are fixed strings written
        // here.
        wiersz1pozycja.setNazwaPozycji(getString(R.string.marka_i_model_pojazdu));
        wiersz1pozycja.setWartoscPozycji("Volvo V40");

        wiersz2pozycja.setNazwaPozycji(getString(R.string.pojemnosc_i_moc_silnika));
        wiersz2pozycja.setWartoscPozycji("1900 cm3, 102 KM");

        wiersz3pozycja.setNazwaPozycji(getString(R.string.vin_pojazdu));
        wiersz3pozycja.setWartoscPozycji("32432904730293840329");

        wiersz4pozycja.setNazwaPozycji(getString(R.string.kod_silnika));
        wiersz4pozycja.setWartoscPozycji("F9Q");

        wiersz5pozycja.setNazwaPozycji(getString(R.string.rok_produkcji));
        wiersz5pozycja.setWartoscPozycji("2001");

        wiersz6pozycja.setNazwaPozycji(getString(R.string.przebieg_pojazdu));
        wiersz6pozycja.setWartoscPozycji("234345 km");

        // The adds follow screen order, not creation order: rows 1, 2, 5, 6, 3, 4, so production
        // year and mileage appear before the VIN and engine code rows.
        listaPozycjiMenuDanePojazdu.add(wiersz1pozycja);
        listaPozycjiMenuDanePojazdu.add(wiersz2pozycja);
        listaPozycjiMenuDanePojazdu.add(wiersz5pozycja);
        listaPozycjiMenuDanePojazdu.add(wiersz6pozycja);
        listaPozycjiMenuDanePojazdu.add(wiersz3pozycja);
        listaPozycjiMenuDanePojazdu.add(wiersz4pozycja);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        String aktualnyFragmentTag="DaneAutaDanePojazdu";
        // Each DaneAuta tab fragment writes its own tag under this same key.
        outState.putString("DaneAutaAktualnaZakladka", aktualnyFragmentTag);
    }


    @Override
    public void onDestroyView()
    {
        // Without this, a recreated view would show twelve rows, then eighteen, since
        // wstawPozycjeListy appends to the kept list.
        listaPozycjiMenuDanePojazdu.clear();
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
