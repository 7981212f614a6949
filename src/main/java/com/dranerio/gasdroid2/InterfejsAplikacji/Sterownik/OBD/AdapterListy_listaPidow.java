/*
 * Binds a list of ElementListy_listaPidow rows to a list widget, one row per PID showing its
 * number, its name, a background colour chosen from its flags, and a switch. Rows are inflated
 * once and then recycled through a ViewHolder kept in the view tag. Toggling a row's switch calls
 * dodajPid or usunPid on the shared OBD_Switch with that row's Pid, so this adapter connects the
 * list to OBD_Switch. An empty list still produces one placeholder row that reads No Data.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.OBD;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.OBD_Switch;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

public class AdapterListy_listaPidow extends BaseAdapter {

    /**
     * Raw list that is expected to hold only ElementListy_listaPidow, because getView casts each
     * item; any other type makes the cast fail, and that row falls back to convertView.
     */
    private ArrayList pozycjeMenu;
    /**
     * Static, so every adapter instance shares it and each constructor call overwrites it.
     */
    private static LayoutInflater inflater = null;
    public Resources res;
    private Fragment fragment;

    /**
     * Element of the row bound most recently; it is reset to null at the start of every getView
     * call.
     */
    ElementListy_listaPidow tempValues = null;
    private OBD_Switch obd_switch;

    /**
     * The fragment must be attached to an activity here, because the inflater is fetched through
     * fragment.getActivity().
     */
    public AdapterListy_listaPidow(Fragment fragment, ArrayList pozycjeMenu, Resources res, OBD_Switch obd_switch){

        this.fragment = fragment;
        this.pozycjeMenu = pozycjeMenu;
        this.res = res;
        this.obd_switch = obd_switch;
        //inicjalizowanie inflaterów
        inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty list reports one row, so the list shows the No Data placeholder instead of
        // nothing.
        if(pozycjeMenu.size()<=0){
            return 1;
        }
        return pozycjeMenu.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, so it does not cover the placeholder row: with an empty list
        // there is no item at position 0.
        return pozycjeMenu.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        // Any exception while binding, including a failed cast, is printed and convertView is
        // returned unchanged, which is null when no recycled row was passed in.
        try {
            tempValues=null;

            // pusta lista: getCount() zwraca 1, wiersz pokazuje "No Data"
            final ElementListy_listaPidow elementListy = pozycjeMenu.size() > 0
                    ? (ElementListy_listaPidow) pozycjeMenu.get(position) : null;
            tempValues = elementListy;

            // Only a fresh row is inflated and given a new ViewHolder; a recycled convertView
            // already carries its holder in its tag.
            if(convertView == null){

                //inflate layout
                vi = inflater.inflate(R.layout.obd_model_lista_pidow, null);

                final ViewHolder holder = new ViewHolder();

                holder.textViewPID = (TextView) vi.findViewById(R.id.textView_PID);
                holder.textViewNazwaPidu = (TextView) vi.findViewById(R.id.textView_NazwaPidu);
                holder.textViewJednostka = (TextView) vi.findViewById(R.id.textView_JednostkaPidu);
                holder.switchWybor = (Switch) vi.findViewById(R.id.switch_Wybor);

                vi.setTag(holder);
            }

            final ViewHolder holder = (ViewHolder) vi.getTag();

            // In the placeholder case only the name view is set, and the PID text, colour and
            // switch keep whatever the view already had.
            if(pozycjeMenu.size()<=0){
                holder.textViewNazwaPidu.setText("No Data");
            }else {


                boolean wybrany = ((ElementListy_listaPidow)pozycjeMenu.get(position)).getWybrany();
                boolean wspieranyPrzezEcu = ((ElementListy_listaPidow)pozycjeMenu.get(position)).getWspieranyPrzezEcu();
                boolean zarezerwowany = ((ElementListy_listaPidow)pozycjeMenu.get(position)).getZarezerwowany();



                holder.textViewPID.setText(tempValues.getNumerPidu());

                // Supported and reserved gives zolty with the switch hidden; supported and not
                // reserved gives zielonyLedCentralki with the switch shown, whether or not the row
                // is selected; unsupported gives kolorOpcjaNieaktywna with the switch hidden,
                // whatever the reserved flag is.
                if(wspieranyPrzezEcu && zarezerwowany){
                    holder.textViewPID.setBackgroundColor(res.getColor(R.color.zolty));
                    holder.switchWybor.setVisibility(View.INVISIBLE);
                }else if (wspieranyPrzezEcu && !zarezerwowany && wybrany){
                    holder.textViewPID.setBackgroundColor(res.getColor(R.color.zielonyLedCentralki));
                    holder.switchWybor.setVisibility(View.VISIBLE);
                }else if(wspieranyPrzezEcu && !zarezerwowany && !wybrany){
                    holder.textViewPID.setBackgroundColor(res.getColor(R.color.zielonyLedCentralki));
                    holder.switchWybor.setVisibility(View.VISIBLE);
                }else if(!wspieranyPrzezEcu){
                    holder.textViewPID.setBackgroundColor(res.getColor(R.color.kolorOpcjaNieaktywna));
                    holder.switchWybor.setVisibility(View.INVISIBLE);
                }

                holder.textViewNazwaPidu.setText(tempValues.getNazwaPidu());
                holder.textViewJednostka.setText(" ");
                // The old listener is removed before setChecked, so restoring this row's state on
                // a recycled view does not fire the previous row's listener and call dodajPid or
                // usunPid for the wrong Pid.
                holder.switchWybor.setOnCheckedChangeListener(null);
                holder.switchWybor.setChecked(tempValues.getWybrany());
                // The listener captures this row's element, so a toggle passes that element's pid
                // to OBD_Switch; the element's own wybrany flag is not updated here.
                holder.switchWybor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if(isChecked){
                            obd_switch.dodajPid(elementListy.pid);
                        }else {
                            obd_switch.usunPid(elementListy.pid);
                        }
                    }
                });

            }

        }catch (Exception e){
            e.printStackTrace();
            return convertView;
        }

        if(vi==null){

            Log.i("VI NULL","NULL");
        }
        return vi;
    }


    /**
     * Caches the four child views of a row, so binding a recycled row needs no findViewById calls.
     */
    public static class ViewHolder{

        public TextView textViewPID;
        public TextView textViewNazwaPidu;
        public TextView textViewJednostka;
        public Switch  switchWybor;
    }

    /**
     * Callback contract that receives a single list element.
     */
    public interface AdapterListyPidowEvents{
        void onCheckChange(ElementListy_listaPidow ElementListy_listaPidow);
    }

}
