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

import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

/*Elastyczny adapter listy pozwala na dynamiczne wyświetlanie ilości elementow listy */

public class RejestrStanuPracy_AdapterListy extends BaseAdapter {

    /*********** Deklaracje*************/
    private Fragment fragment;
    /**
     * Raw list; every entry must be a RejestrStanuPracy_ElementListy, or getView falls into the
     * catch.
     */
    private ArrayList pozycjeMenu; //źródło danych
    RejestrStanuPracy_ElementListy tempValues=null;
    public Class klasa;
    public Resources res;

    /**
     * Shared across instances and replaced by each new adapter's constructor.
     */
    private static LayoutInflater inflater=null;

    /****
     *
     * Konstruktor
     * @param fragment
     * @param pozycjeMenu //modele z menu (źródło danych)
     * @param res
     */
    public RejestrStanuPracy_AdapterListy(Fragment fragment,
                              ArrayList pozycjeMenu,
                              Resources res) {
        //Set the variable you want to work with to local variable in the constructor.
        this.fragment = fragment;
        this.pozycjeMenu = pozycjeMenu;
        this.res = res;
        // The fragment must be attached, or getActivity() is null and this throws.
        inflater = ( LayoutInflater )fragment.getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Reports one row when empty so a "No Data" row can be shown.
        if(pozycjeMenu.size()<=0)
            return 1;
        return pozycjeMenu.size();
    }

    @Override
    public Object getItem(int i) {
        // An empty list throws here despite getCount returning 1.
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
            // On an empty list no element is read, so the "No Data" branch below is reached.
            tempValues = pozycjeMenu.size() > 0 ? (RejestrStanuPracy_ElementListy) pozycjeMenu.get(position) : null;

            /**********  Sprawdzenie czy wiersz istnieje czy nie i pobranie wartosci*************/
            if (convertView == null) {
                // Unlike the error adapter, no visibility switch is needed: every field of this
                // row is always shown.
                vi = inflater.inflate(R.layout.listaustawien_model_listy_rejestr_stanu_pracy, null);

                holder = new ViewHolder();
                /***** Deklaracje do wiersza (Kontrolki w layoucie)****/
                holder.textViewOpisRejestrStanu = (TextView) vi.findViewById(R.id.textView_opis_rejestr_stanu_pracy);
                holder.textViewCzasWystapienia = (TextView) vi.findViewById(R.id.textView_czas_wystapienia);
                holder.textViewLiczbaPorzadkowa = (TextView) vi.findViewById(R.id.textView_liczba_porzadkowa);
                holder.linearLayoutElement = (LinearLayout) vi.findViewById(R.id.linearLayout_element);

                vi.setTag(holder);

            } else {
                // Ponowne użycie istniejącego wiersza
                holder = (ViewHolder) vi.getTag();
            }

            // True when the list is empty and the single "No Data" row is shown.
            if(pozycjeMenu.size()<=0)
            {
                holder.textViewOpisRejestrStanu.setText("No Data");
            }else {

                /************  Ustawienia treści z obiektów *****************/
                holder.textViewOpisRejestrStanu.setText(tempValues.getOpisRejestrStanuPracy());
                holder.textViewCzasWystapienia.setText(tempValues.getCzasWystapienia());
                // Strings only; passing an int to setText would be treated as a resource id.
                holder.textViewLiczbaPorzadkowa.setText(tempValues.getLiczbaPorzadkowa());
            }
        } catch (Exception e) {
            // Exceptions are swallowed without logging, and convertView may be null here.
            return convertView;
        }
        if(vi==null)
            Log.i("VI NULL","NULL");

        return vi;
    }


    /*****każdy wiersz jest widokiem co zawiera treści *
     * ViewHolder przechowuje odwołania do kontrolek wiersza,
     * dzięki czemu nie trzeba ich ponownie wyszukiwać przy ponownym użyciu wiersza**/
    public static class ViewHolder {

        public TextView textViewOpisRejestrStanu;
        public TextView  textViewCzasWystapienia;
        public TextView  textViewLiczbaPorzadkowa;
        public LinearLayout linearLayoutElement;
    }
}
