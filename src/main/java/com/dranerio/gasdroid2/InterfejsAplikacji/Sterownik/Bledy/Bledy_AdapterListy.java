package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Bledy;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne.RODZAJ_POZYCJI_LISTY;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

/*Elastyczny adapter listy pozwala na dynamiczne wyświetlanie ilości elementow listy */

public class Bledy_AdapterListy extends BaseAdapter {

    /*********** Deklaracje*************/
    private Fragment fragment;
    /**
     * Raw list; getView casts each entry to Bledy_ElementListy, so any other type lands in the
     * catch and the recycled view is returned instead.
     */
    private ArrayList pozycjeMenu;
    Bledy_ElementListy tempValues=null;
    public Class klasa;
    public Resources res;

    /**
     * Static, so every adapter instance shares the inflater of whichever fragment's activity was
     * set last.
     */
    private static LayoutInflater inflater=null;

    /****
     *
     * Konstruktor
     * @param fragment
     * @param pozycjeMenu //modele z menu
     * @param res
     */
    public Bledy_AdapterListy(Fragment fragment,
                              ArrayList pozycjeMenu,
                              Resources res) {
        this.fragment = fragment;
        this.pozycjeMenu = pozycjeMenu;
        this.res = res;
        // Requires the fragment to be attached: getActivity() is null before attach, and the
        // constructor would throw.
        inflater = ( LayoutInflater )fragment.getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty list still reports one row, so a "No Data" row can be shown instead of an empty
        // list.
        if(pozycjeMenu.size()<=0)
            return 1;
        return pozycjeMenu.size();
    }

    @Override
    public Object getItem(int i) {
        // Throws on an empty list even though getCount reports 1 there.
        return pozycjeMenu.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /***
     *
     * @param position
     * @param convertView //widok
     * @param parent //kontener
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;
        tempValues = null;
        try {
            // An empty list has no element: its single row is the "No Data" one below.
            if (pozycjeMenu.size() > 0) tempValues = (Bledy_ElementListy) pozycjeMenu.get(position);

            /**********  Sprawdzenie czy wiersz istnieje czy nie i pobranie wartosci*************/
            if (convertView == null) {
                vi = inflater.inflate(R.layout.listaustawien_model_listy_bledy, null);
                holder = new ViewHolder();


                /***** Deklaracje do wiersza****/
                holder.textViewNazwaBledu = (TextView) vi.findViewById(R.id.textView_nazwa_bledu);
                holder.textViewLicznikBledu = (TextView) vi.findViewById(R.id.textView_licznik_bledu);
                holder.linearLayoutElement = (LinearLayout) vi.findViewById(R.id.linearLayout_element);

                // Visibility set at inflation is repeated below for every bind, because a recycled
                // row may have come from the other item kind.
                // Any other enum value, or no element, leaves the counter's visibility as set in
                // the layout.
                if (tempValues != null) switch (tempValues.getRodzajPozycji()){
                    case POZYCJA_LISTY_BLEDY_BIEZACE:
                        holder.textViewLicznikBledu.setVisibility(View.GONE);
                        break;
                    case POZYCJA_LISTY_ZAREJESTROWANE:
                        holder.textViewLicznikBledu.setVisibility(View.VISIBLE);
                        break;
                }
                vi.setTag(holder);

            } else {
                // Ponowne użycie istniejącego wiersza
                holder = (ViewHolder) vi.getTag();
            }

            if(pozycjeMenu.size()<=0)
            {
                holder.textViewNazwaBledu.setText("No Data");
            }else {

                RODZAJ_POZYCJI_LISTY rodzajPozycjiListy =tempValues.getRodzajPozycji();

                switch (rodzajPozycjiListy ){
                    case POZYCJA_LISTY_BLEDY_BIEZACE:
                        holder.textViewLicznikBledu.setVisibility(View.GONE);
                        break;
                    case POZYCJA_LISTY_ZAREJESTROWANE:
                        holder.textViewLicznikBledu.setVisibility(View.VISIBLE);
                        break;
                }

                /************  Ustawienia treści z obiektów *****************/
                holder.textViewNazwaBledu.setText(tempValues.getNazwaPozycji());
                // The counter is a String, so it is set as text rather than as a resource id.
                holder.textViewLicznikBledu.setText(tempValues.getLicznikBledu());
                // Colour is a packed ARGB int; an item built with the one-argument constructor has
                // 0, which is fully transparent.
                holder.linearLayoutElement.setBackgroundColor(tempValues.getKolor());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the row shows whatever convertView held, possibly stale content or
            // null.
            return convertView;
        }
        if(vi==null)
            Log.i("VI NULL","NULL");

        return vi;
    }


    /*****każdy wiersz jest widokiem co zawiera treści ****/
    public static class ViewHolder {

        public TextView textViewNazwaBledu;
        public TextView  textViewLicznikBledu;
        public LinearLayout linearLayoutElement;
    }
}
