/*
 * Shows three contact rows (name, e-mail and phone), each with a label from string resources and a
 * fixed text value. They appear in a ListView through AdapterListy, with this fragment as the
 * listener for the row buttons. The list field is filled in onCreateView before the adapter is
 * created and emptied in onDestroyView, so each new view starts with exactly three rows. A tap
 * only selects a row, and a long press shows its label in a toast. onSaveInstanceState stores this
 * tab's tag under the key the other DaneAuta tabs also use.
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

/**
 * Tab with the contact rows.
 */
public class DaneAuta_daneKontaktowe_frag extends Fragment implements ZdarzeniaListyUstawien {

    /**
     * Set to this fragment in onCreateView and given to the adapter as its callback receiver.
     */
    public DaneAuta_daneKontaktowe_frag daneAuta_daneKontaktowe_frag=null;
    ListView listView ;
    /**
     * Outlives the view and is shared with the adapter, so it is filled and emptied in step with
     * the view.
     */
    public ArrayList<ElementListy> listaPozycjiMenuDaneKontaktowe = new ArrayList<ElementListy>();
    AdapterListy daneAuta_daneKontaktowe_adapterListy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.daneauta_danekontaktowe_frag, container, false);
        daneAuta_daneKontaktowe_frag = DaneAuta_daneKontaktowe_frag.this;

        // Rows go in before the adapter is built; each call appends three, which is why
        // onDestroyView clears the list.
        wstawPozycjeMenu();

        listView = (ListView) view.findViewById(R.id.listViewMenuDaneKontaktowe);
        Resources res = getResources();
        daneAuta_daneKontaktowe_adapterListy = new AdapterListy( daneAuta_daneKontaktowe_frag, listaPozycjiMenuDaneKontaktowe, res );
        listView.setAdapter( daneAuta_daneKontaktowe_adapterListy );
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
                // True consumes the long press, so no ordinary click follows it.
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
        // All three rows use the edit-icon row type, each tied to its own RODZAJE_NASTAW key.
        ElementListy wiersz1ImieNazwisko=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_IMIE_NAZWISKO);
        ElementListy wiersz2Email=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_ADRES_EMAIL);
        ElementListy wiersz3Telefon=new ElementListy(RODZAJ_POZYCJI_LISTY.POZYCJA_LISTY_LEWA_IKONA_EDYCJA, RODZAJE_NASTAW.DANE_POJAZDU_NUMER_TELEFONU);

        wiersz1ImieNazwisko.setNazwaPozycji(getString(R.string.imie_nazwisko));
        wiersz1ImieNazwisko.setWartoscPozycji("Jan Kowalski");

        wiersz2Email.setNazwaPozycji(getString(R.string.email));
        wiersz2Email.setWartoscPozycji("jan.kowalski@poczta.example");

        wiersz3Telefon.setNazwaPozycji(getString(R.string.telefon));
        wiersz3Telefon.setWartoscPozycji("+48 500 000 000");

        // Display order follows the order of these adds.
        listaPozycjiMenuDaneKontaktowe.add(wiersz1ImieNazwisko);
        listaPozycjiMenuDaneKontaktowe.add(wiersz2Email);
        listaPozycjiMenuDaneKontaktowe.add(wiersz3Telefon);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        String aktualnyFragmentTag="DaneAutaDaneKontaktowe";
        // The same key is written by the other DaneAuta tabs, each with its own tag.
        outState.putString("DaneAutaAktualnaZakladka", aktualnyFragmentTag);
    }


    @Override
    public void onDestroyView()
    {
        // Keeps a recreated view from showing six rows, then nine.
        listaPozycjiMenuDaneKontaktowe.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        // Only passes the call on; no state of this fragment is released here.
        super.onDestroy();
    }

    // the row buttons of AdapterListy call these; as on the other tabs, nothing is done
    @Override
    public void onClickButtonEdycja(String wartoscPrzekazywana, ElementListy elementListy) {}
    @Override
    public void onClickButtonMinus(String wartoscPrzekazywana, ElementListy elementListy) {}
    @Override
    public void onClickButtonPlus(String wartoscPrzekazywana, ElementListy elementListy) {}

}
