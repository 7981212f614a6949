/*
 * Turns a list of setting rows into row views, each showing a name and a value with plus, minus
 * and edit image buttons. getView inflates a new row or reuses a recycled one, and stores the
 * row's child views in a ViewHolder kept as the view's tag. Touch listeners swap each button to
 * its "_negatyw" image while it is pressed. Click listeners forward the row's name and its
 * ElementListy to the owning fragment, which must implement ZdarzeniaListyUstawien or the cast in
 * the click handler throws. The row's kind decides whether the plus and minus buttons are shown,
 * and an empty list still produces a single "No Data" row.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.ListaUstawien;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.InterfejsAplikacji.ZdarzeniaListyUstawien;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

public class AdapterListy extends BaseAdapter {

    public Resources res;

    /**
     * Used twice: its activity supplies the LayoutInflater in the constructor, and each button
     * click casts it to ZdarzeniaListyUstawien to deliver the event.
     */
    private Fragment fragment;
    /**
     * Holds the caller's list object itself, so items the caller adds or removes change what
     * getCount and getView see; getView casts every element to ElementListy.
     */
    private ArrayList pozycjeMenu;
    /**
     * Element bound by the most recent getView call; it is reset to null at the start of each
     * call.
     */
    ElementListy tempValues = null;

    /**
     * Static, so all adapters share one inflater, and each constructor call replaces it with one
     * from the newest fragment's activity.
     */
    private static LayoutInflater inflater = null;


    /**
     * Caches one row's child views so a recycled row skips the findViewById lookups; getView
     * stores it as the row view's tag.
     */
    static public class ViewHolder
    {
        public TextView textViewNazwaPozycji;
        public TextView textViewWartoscPozycji;

        public ImageButton imageButtonPlus;
        public ImageButton imageButtonMinus;
        public ImageButton imageButtonEdycja;

        public SeekBar seekBar;
    }


    /**
     * The fragment must already be attached to an activity, because getActivity() returning null
     * would make the getSystemService call throw a NullPointerException.
     */
    public AdapterListy(Fragment fragment, ArrayList pozycjeMenu, Resources resLocal) 
    {
        this.fragment=fragment;
        this.pozycjeMenu=pozycjeMenu;

        res = resLocal;
        inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // pusta lista daje jeden wiersz
    @Override
    public int getCount() 
    {
        if(pozycjeMenu.size()<=0)
            return 1;
        return pozycjeMenu.size();
    }

    @Override
    public Object getItem(int position) 
    {
        // With an empty list, getCount still reports one row, but calling this for position 0
        // throws IndexOutOfBoundsException from ArrayList.get.
        return pozycjeMenu.get(position);
    }

    @Override
    public long getItemId(int position) 
    {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent)
    {

        // Starts as the recycled view; it is replaced only when a new row is inflated.
        View vi=convertView;
        final ViewHolder holder;
        tempValues=null;


        // Inflation and binding run inside this try, so any exception here, such as a failed cast,
        // ends the call through the catch below instead of propagating.
        try 
        {
            // Every element is cast to ElementListy. Any other type throws, and the catch below
            // handles it. An empty list has no element, so null is used for its single row.
            ElementListy pozycja_oryginalmenu = pozycjeMenu.size() > 0 ? (ElementListy) pozycjeMenu.get(position) : null;
            tempValues=pozycja_oryginalmenu;

            // Listeners and button visibility are set when a row is first built, and for a
            // non-empty list they are set again further down on every call, so a recycled row
            // reflects its current position.
            if (convertView == null)
            {
                // attachToRoot is false, so parent only supplies layout params and the list
                // attaches the returned row itself.
                vi = inflater.inflate(R.layout.listaustawien_model_listy_plus_minus, parent, false);

                // uworzenie wszystkich view jesli null
                holder = new ViewHolder();

                holder.textViewNazwaPozycji = (TextView)vi.findViewById(R.id.textViewNazwaPozycji);
                holder.textViewWartoscPozycji = (TextView)vi.findViewById(R.id.textViewWartoscPozycji);

                holder.imageButtonPlus = (ImageButton)vi.findViewById(R.id.imageButtonPlus);
                holder.imageButtonMinus = (ImageButton)vi.findViewById(R.id.imageButtonMinus);
                holder.imageButtonEdycja = (ImageButton)vi.findViewById(R.id.imageButtonEdycja);

                final ViewHolder fholder=holder;

                // These creation-time listeners capture the element of the position the row was
                // first built for; with data present they are replaced below before the row is
                // shown.
                holder.imageButtonPlus.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         fholder.imageButtonPlus.setImageDrawable( parent.getContext().getResources().getDrawable(R.drawable.plus) );
                         ((ZdarzeniaListyUstawien)fragment).onClickButtonPlus(fholder.textViewNazwaPozycji.getText().toString() + " plus",pozycja_oryginalmenu);
                     }
                 } );

                // Returning false leaves the event unconsumed, so the button's normal handling
                // still runs and the click listener fires after the press.
                holder.imageButtonPlus.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View v, MotionEvent event) {
                        // Example: finger down shows plus_negatyw; finger up or a cancelled
                        // gesture restores plus; ACTION_MOVE leaves whichever image is current.
                        if (event.getAction() == MotionEvent.ACTION_DOWN)
                            fholder.imageButtonPlus.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.plus_negatyw));
                        else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
                            fholder.imageButtonPlus.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.plus));
                        return false;
                    }
                });


                holder.imageButtonMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        fholder.imageButtonMinus.setImageDrawable( parent.getContext().getResources().getDrawable(R.drawable.minus) );
                        ((ZdarzeniaListyUstawien)fragment).onClickButtonMinus(fholder.textViewNazwaPozycji.getText().toString() + " minus",pozycja_oryginalmenu);

                    }
                } );

                holder.imageButtonMinus.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == MotionEvent.ACTION_DOWN)
                        {
                            fholder.imageButtonMinus.setImageDrawable( parent.getContext().getResources().getDrawable(R.drawable.minus_negatyw) );
                        }
                        else if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
                        {
                            fholder.imageButtonMinus.setImageDrawable( parent.getContext().getResources().getDrawable(R.drawable.minus) );
                        }

                        return false;
                    }
                });


                holder.imageButtonEdycja.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Unlike plus and minus, the edit click passes the bare name with no
                        // suffix.
                        fholder.imageButtonEdycja.setImageDrawable( parent.getContext().getResources().getDrawable(R.drawable.edycja) );
                        ((ZdarzeniaListyUstawien)fragment).onClickButtonEdycja(fholder.textViewNazwaPozycji.getText().toString(),pozycja_oryginalmenu);

                    }
                } );

                holder.imageButtonEdycja.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == MotionEvent.ACTION_DOWN)
                        {
                            fholder.imageButtonEdycja.setImageDrawable( parent.getContext().getResources().getDrawable(R.drawable.edycja_negatyw) );
                        }
                        else if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
                        {
                            fholder.imageButtonEdycja.setImageDrawable( parent.getContext().getResources().getDrawable(R.drawable.edycja) );
                        }
                        return false;
                    }
                });


                // Null only for the empty list, in which case button visibility keeps the layout's
                // defaults.
                if (pozycja_oryginalmenu != null)
                switch (pozycja_oryginalmenu.getRodzajPozycji())
                {
                    // Plus and minus rows show both buttons, edit rows hide them with GONE so they
                    // take no space, and any other kind leaves the visibility unchanged.
                    case POZYCJA_LISTY_PLUS_MINUS:
                        holder.imageButtonMinus.setVisibility(View.VISIBLE);
                        holder.imageButtonPlus.setVisibility(View.VISIBLE);
                        break;
                    case POZYCJA_LISTY_EDYCJA:
                        holder.imageButtonMinus.setVisibility(View.GONE);
                        holder.imageButtonPlus.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                // Stored so that when this view is recycled, the else branch can recover the
                // holder without new lookups.
                vi.setTag(holder);
            }
            else
            {
                // If the recycled view has no holder tag, the holder is null and the text binding
                // below throws; the catch then returns this convertView.
                holder = (ViewHolder) convertView.getTag();
            }



            // Only the name is set for the empty row, and its buttons keep the creation-time
            // listeners, which pass a null element to the fragment.
            if (pozycjeMenu.size() <= 0) {
                holder.textViewNazwaPozycji.setText("No Data");
            } else {
                holder.imageButtonPlus = (ImageButton) vi.findViewById(R.id.imageButtonPlus);
                holder.imageButtonMinus = (ImageButton) vi.findViewById(R.id.imageButtonMinus);
                holder.imageButtonEdycja = (ImageButton) vi.findViewById(R.id.imageButtonEdycja);

                // tempValues is non-null here, because the list is non-empty and the cast above
                // succeeded.
                holder.textViewNazwaPozycji.setText(tempValues.getNazwaPozycji());
                holder.textViewWartoscPozycji.setText(tempValues.getWartoscPozycji());



                final ViewHolder fholder = holder;

                // Setting a listener replaces the previous one, so a recycled row now reports this
                // position's element instead of the element it was built for.
                holder.imageButtonMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        fholder.imageButtonMinus.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.minus));
                        ((ZdarzeniaListyUstawien) fragment).onClickButtonMinus(fholder.textViewNazwaPozycji.getText().toString() + " minus", pozycja_oryginalmenu);

                    }
                });

                holder.imageButtonMinus.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            fholder.imageButtonMinus.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.minus_negatyw));
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                            fholder.imageButtonMinus.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.minus));
                        }

                        return false;
                    }
                });


                holder.imageButtonPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fholder.imageButtonPlus.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.plus));
                        ((ZdarzeniaListyUstawien) fragment).onClickButtonPlus(fholder.textViewNazwaPozycji.getText().toString() + " plus", pozycja_oryginalmenu);
                    }
                });

                holder.imageButtonPlus.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN)
                            fholder.imageButtonPlus.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.plus_negatyw));
                        else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)
                            fholder.imageButtonPlus.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.plus));
                        return false;
                    }
                });


                holder.imageButtonEdycja.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        fholder.imageButtonEdycja.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.edycja));
                        ((ZdarzeniaListyUstawien) fragment).onClickButtonEdycja(fholder.textViewNazwaPozycji.getText().toString(), pozycja_oryginalmenu);

                    }
                });

                holder.imageButtonEdycja.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            fholder.imageButtonEdycja.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.edycja_negatyw));
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                            fholder.imageButtonEdycja.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.edycja));
                        }
                        return false;
                    }
                });


                // Applied on every bind because a recycled row may still carry GONE buttons from
                // an edit row; a kind matching neither case keeps whatever visibility the reused
                // view last had.
                switch (pozycja_oryginalmenu.getRodzajPozycji())
                {
                    case POZYCJA_LISTY_PLUS_MINUS:
                        holder.imageButtonMinus.setVisibility(View.VISIBLE);
                        holder.imageButtonPlus.setVisibility(View.VISIBLE);
                        break;
                    case POZYCJA_LISTY_EDYCJA:
                        holder.imageButtonMinus.setVisibility(View.GONE);
                        holder.imageButtonPlus.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Returns the recycled view exactly as it was passed in, which is null when the
            // failure happened while building a new row.
            return convertView;
        }
        // Only logs; vi is returned even when it is null.
        if(vi==null)
            Log.i("VI NULL","NULL");
        return vi;
    }
}
