/*
 * Shows one car-setting editor for a controller as an Android dialog. It picks the layout from the
 * settings-list entry it was built with and wires whichever controls that layout contains to the
 * shared Nastawy settings object. onCreateDialog inflates the layout, looks up every known control
 * id and hands off to wstawWartosciNastaw, which treats each non-null view as the sign that its
 * section applies. Step buttons and spinners write straight into Nastawy, and the parent fragment
 * calls aktualizujDanePopup to re-run the same fill-in pass. For the injection-type editor a
 * background thread polls the detected type until onDismiss stops it.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranerio.gasdroid2.InterfejsAplikacji.ListaUstawien.ElementListy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.FILTR_OBROTOW_ENUM;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_STEROWANIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STACYJKA_Z_WTR;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STEROWANIE_RENIX;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.TYPY_SILNIKOW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.TYPY_WTRYSKOW_BENZYNY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.UKRYWANIA_DOTRYSKOW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ZRODLA_MAF;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ZRODLA_OBROTOW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the refresh listener for the settings fragment passed to the second constructor, which
 * is why it implements AktualizacjaPopupEvents. Everything lives in instance fields: the
 * constructor fills the collaborators, onCreateDialog fills the controls, and every later pass
 * reads and replaces what those two steps left behind.
 */
public class UstSterownika_ustSamochoduDialog extends DialogFragment implements UstSterownika_ustSamochodu_frag.AktualizacjaPopupEvents{

    //komponenty
    LinearLayout layoutTypSilnikaTurbodoladowany, layoutTypSilnikaValvetronicMultiair, layoutMAFwzmocnienie,
            layoutMAFprzesuniecie, layoutPoziomObrotow, layoutFiltrObrotow;
    /**
     * Value labels. Every section writes textViewTitle without a null check, so each layout the
     * switch can inflate is expected to contain the textView_title id. The other labels stay null
     * unless their own layout has them.
     */
    TextView textViewWartoscLiczbaCylindrow,textViewWartoscCylindrowNaCewke,textViewWartoscCisDoladowania,
            textViewWartoscPoziomObrotow, textViewTitle, textViewWartoscWzmocnienieMAF, textViewWartoscPrzesuniecieMAF,
            textViewWartoscWyktrytyTypWtryskuBenzyny;
    /**
     * Step buttons, one minus/plus pair per numeric setting. onCreateDialog resolves the
     * cylinder-count and cylinders-per-coil pairs. The boost, MAF and RPM-level pairs are resolved
     * only inside the section whose layout holds them.
     */
    ImageButton imageButtonMinusLiczbaCylindrow, imageButtonPlusLiczbaCylindrow, imageButtonMinusCisDoladowania,
            imageButtonPlusCisDoladowania, imageButtonMinusCylindrowNaCewke,imageButtonPlusCylindrowNaCewke,
            imageButtonMinusPoziomObrotow, imageButtonPlusPoziomObrotow, imageButtonMinusMAFwzmocnienie,
            imageButtonPlusMAFwzmocnienie, imageButtonMinusMAFprzesuniecie, imageButtonPlusMAFprzesuniecie;
    /**
     * A spinner found in the inflated layout is what turns its section on in wstawWartosciNastaw.
     * spinnerZrodloMAF and spinnerFiltrObrotow are looked up later, inside the engine-type and
     * RPM-level sections.
     */
    Spinner spinnerTypSilnika, spinnerZrodloMAF, spinnerZrodloObrotow, spinnerFiltrObrotow, spinnerTypWtryskuBenzyny,
            spinnerRodzajSterowania, spinnerSterowanieRenix, spinnerUkrywanieDotryskow, spinnerStacyjkaZWtryskiwaczy;
    /**
     * Root of the inflated layout, kept as a field because wstawWartosciNastaw resolves
     * section-specific controls from it after onCreateDialog has finished its own lookups.
     */
    View view = null;
    /**
     * Taken from getActivity() just before the first fill-in pass. The engine-type, MAF-source,
     * level-layout RPM-source and RPM-filter adapters are built with it, so it must be set before
     * wstawWartosciNastaw runs.
     */
    Context context;
    /**
     * Bounds of the most recently pressed step button, in its parent's coordinates. One field
     * serves every touch listener, and each ACTION_DOWN overwrites it, so MOVE events are always
     * tested against the latest press.
     */
    Rect rect;
    /**
     * Non-null while a refresh thread owned by this dialog is live. The injection-type section
     * starts a thread only when this is null, so repeated fill-in passes never start a second one;
     * onDismiss clears it.
     */
    WatekOdswiezaniaTypuWtrysku watekOdswiezaniaTypuWtrysku = null;

    /**
     * Chooses the layout through its menu position and supplies the dialog title; left null by the
     * no-argument constructor.
     */
    ElementListy elementListy;
    /**
     * Shared settings object: each section reads its starting values here, and each button and
     * spinner listener writes back into it directly.
     */
    Nastawy nastawy;
    /**
     * Controller handle. Its komendy receive the pobierajParametryBiezace calls, and its
     * parametryBiezace supply the detected injection type that the refresh thread displays.
     */
    Sterownik sterownik;

    int width = 350;
    int height = 400;


    //konstruktor defaultowy wymaga istnienia
    public UstSterownika_ustSamochoduDialog(){
        // A dialog created this way has no list element, settings or controller, so onCreateDialog
        // returns null for it.
        Log.i("Dialog", "Ustawienia smaochodu");
    }

    /**
     * Stores the collaborators and, as its last step, registers this dialog with the given
     * fragment so the fragment can call aktualizujDanePopup whenever the shown values should be
     * reloaded. The registration happens at construction, before any view exists.
     */
    public UstSterownika_ustSamochoduDialog(ElementListy elementListy, Nastawy nastawy,
                              UstSterownika_ustSamochodu_frag ustSterownika_samochodu_frag,
                              Sterownik sterownik){
        this.elementListy = elementListy;
        this.nastawy = nastawy;
        this.sterownik = sterownik;
        ustSterownika_samochodu_frag.setAktualizacjaPopupEvents(this);
    }

    /**
     * Builds the dialog in a fixed order: choose and inflate a layout, add the close button,
     * resolve the controls several layouts may share, set context, then run the fill-in pass.
     * findViewById returns null for ids missing from the chosen layout, and those nulls decide
     * which sections run.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // Without a list element there is no menu position to choose a layout from, so no dialog
        // is built.
        if (elementListy == null) return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Ten menu positions, each mapped to one layout resource. The layout is inflated without a
        // parent and becomes the whole dialog body, above the builder's own button bar.
        switch (elementListy.getPozycjaMenuUstawien()){
            case UST_SAMOCHODU_TYP_SILNIKA:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_ustsamochodu_typsilnika, null);
                builder.setView(view);
                break;
            case UST_SAMOCHODU_LICZBA_CYLINDROW:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_ustsamochodu_liczbacylindrow, null);
                builder.setView(view);
                break;
            case UST_SAMOCHODU_CYLINDROW_NA_CEWKE:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_ustsamochodu_cylindrownacewke, null);
                builder.setView(view);
                break;
            case UST_SAMOCHODU_ZRODLO_OBROTOW:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_ustsamochodu_zrodloobrotow, null);
                builder.setView(view);
                break;
            case UST_SAMOCHODU_POZIOM_OBROTOW:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_ustsamochodu_poziomobrotow, null);
                builder.setView(view);
                break;
            case UST_SAMOCHODU_TYP_WTRYSKU_BENZ:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_ustsamochodu_typwtrysku, null);
                builder.setView(view);
                break;
            case UST_SAMOCHODU_RODZAJ_STEROWANIA:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_ustsamochodu_rodzajsterowania, null);
                builder.setView(view);
                break;
            case UST_SAMOCHODU_STEROWANIE_RENIX:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_ustsamochodu_sterowanierenix, null);
                builder.setView(view);
                break;
            case UST_SAMOCHODU_UKRYWANIE_DOTRYSKOW:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_ustsamochodu_ukrywaniedotryskow, null);
                builder.setView(view);
                break;
            case UST_SAMOCHODU_STACYJKA_Z_WTRYSKIWACZY:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_ustsamochodu_stacyjka_z_wtryskiwaczy, null);
                builder.setView(view);
                break;
        }

        // The listener body is empty because an AlertDialog closes itself after any of its buttons
        // is clicked. Closing leads to onDismiss, where live fetching and the refresh thread are
        // stopped.
        builder.setNegativeButton(getResources().getString(R.string.zamknij), new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        //przypisanie komponentow uzywanych do wszystkich okien dialogowych
        textViewTitle                   = (TextView) view.findViewById(R.id.textView_title);
        // Resolved against whichever layout was inflated. Ids that layout lacks give null, and the
        // fill-in pass uses each null to skip that control's section.
        textViewWartoscLiczbaCylindrow  = (TextView) view.findViewById(R.id.textView_wartosc_liczba_cylindrow);
        textViewWartoscCylindrowNaCewke = (TextView) view.findViewById(R.id.textView_wartosc_cylindrow_na_cewke);
        textViewWartoscPoziomObrotow    = (TextView) view.findViewById(R.id.textView_wartosc_poziom_obrotow);
        imageButtonMinusLiczbaCylindrow = (ImageButton) view.findViewById(R.id.imageButtonMinusLiczbaCylindrow);
        imageButtonPlusLiczbaCylindrow  = (ImageButton) view.findViewById(R.id.imageButtonPlusLiczbaCylindrow);
        imageButtonMinusCylindrowNaCewke= (ImageButton) view.findViewById(R.id.imageButtonMinusCylindrowNaCewke);
        imageButtonPlusCylindrowNaCewke = (ImageButton) view.findViewById(R.id.imageButtonPlusCylindrowNaCewke);
        spinnerTypSilnika               = (Spinner) view.findViewById(R.id.spinner_typSilnika);
        spinnerZrodloObrotow            = (Spinner) view.findViewById(R.id.spinner_zrodlo_obrotow);
        spinnerTypWtryskuBenzyny        = (Spinner) view.findViewById(R.id.spinner_typWtrysku);
        spinnerRodzajSterowania         = (Spinner) view.findViewById(R.id.spinner_rodzajsterowania);
        spinnerSterowanieRenix          = (Spinner) view.findViewById(R.id.spinner_sterowanierenix);
        spinnerUkrywanieDotryskow       = (Spinner) view.findViewById(R.id.spinner_ukrywaniedotryskow);
        spinnerStacyjkaZWtryskiwaczy    = (Spinner) view.findViewById(R.id.spinner_stacyjka_z_wtryskiwaczy);
        // Must come before wstawWartosciNastaw, whose adapters for engine type, MAF source, RPM
        // source in the level layout and RPM filter use this context.
        context = getActivity();
        wstawWartosciNastaw();

        return builder.create();
    }

    /**
     * Fill-in pass, run once from onCreateDialog and again on every aktualizujDanePopup. Each pass
     * re-reads values from nastawy, rebuilds spinner adapters and replaces all listeners, so the
     * values captured inside listeners are refreshed as well. Sections are independent blocks
     * keyed on which views exist. If a layout holds ids from more than one section, each of those
     * sections runs, in file order.
     */
    private void wstawWartosciNastaw(){
        //nastawa ilosci cylindrow
        if(textViewWartoscLiczbaCylindrow!=null){
            textViewTitle.setText(elementListy.getNazwaPozycji());
            int siliczb = (int)nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_PRZELICZONA();
            textViewWartoscLiczbaCylindrow.setText(String.valueOf(siliczb));
        }
        if(imageButtonMinusLiczbaCylindrow!=null){
            // The click only steps the setting. The label is not changed here and shows the new
            // value only when a later fill-in pass reads nastawy again.
            imageButtonMinusLiczbaCylindrow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                nastawy.LICZBA_CYLINDROW.ZMNIEJSZ_O_JEDEN_KROK();
            }
            });
            // Press highlight: ACTION_DOWN records the button's bounds and swaps in the negative
            // icon, ACTION_MOVE restores the normal icon once the finger leaves those bounds, and
            // ACTION_UP and ACTION_CANCEL always restore it. Moving back inside during the same
            // press does not bring the negative icon back.
            imageButtonMinusLiczbaCylindrow.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Bounds come from getLeft/Top/Right/Bottom, which are in the parent's
                    // coordinate space, not the button's own.
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        imageButtonMinusLiczbaCylindrow.setImageDrawable(getResources().getDrawable(
                                R.drawable.minus_negatyw));
                    }else if(event.getAction()== MotionEvent.ACTION_MOVE){
                        // Event x and y are relative to the button, so adding getLeft and getTop
                        // moves them into rect's frame. Take a button at left 100, top 50, right
                        // 160, bottom 110: a finger at x 70 maps to 170. Rect.contains excludes
                        // the right edge, so 170 is outside and the normal icon returns while the
                        // finger is still down.
                        if(!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())){
                            imageButtonMinusLiczbaCylindrow.setImageDrawable(getResources().getDrawable(
                                    R.drawable.minus));
                        }
                    }else if(event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL){
                        imageButtonMinusLiczbaCylindrow.setImageDrawable(getResources().getDrawable(
                                R.drawable.minus));
                    }
                    // Returning false leaves the event unconsumed, so the button's own touch
                    // handling still runs and the click listener above fires on release.
                    return false;
                }
            });
        }
        // Same pattern as the minus pair, with the plus icons; the click steps the cylinder count
        // up.
        if(imageButtonPlusLiczbaCylindrow!=null){
            imageButtonPlusLiczbaCylindrow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                nastawy.LICZBA_CYLINDROW.ZWIEKSZ_O_JEDEN_KROK();
            }
            });
            // Shares rect with every other button, so a press here overwrites the bounds saved by
            // any earlier press.
            imageButtonPlusLiczbaCylindrow.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        imageButtonPlusLiczbaCylindrow.setImageDrawable(getResources().getDrawable(
                                R.drawable.plus_negatyw));
                    }else if(event.getAction()== MotionEvent.ACTION_MOVE){
                        if(!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())){
                            imageButtonPlusLiczbaCylindrow.setImageDrawable(getResources().getDrawable(
                                    R.drawable.plus));
                        }
                    }else if(event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL){
                        imageButtonPlusLiczbaCylindrow.setImageDrawable(getResources().getDrawable(
                                R.drawable.plus));
                    }
                    return false;
                }
            });
        }

        //nastawa ilosci cylindrow na cewke
        if(textViewWartoscCylindrowNaCewke!=null){
            // Same truncating display as the cylinder count, applied to the cylinders-per-coil
            // setting.
            textViewTitle.setText(elementListy.getNazwaPozycji());
            int siliczb = (int)nastawy.CYLINDROW_NA_CEWKE.AKTUALNA_WARTOSC_PRZELICZONA();
            textViewWartoscCylindrowNaCewke.setText(String.valueOf(siliczb));
        }
        // Step-down for cylinders per coil, with the same highlight handling as the cylinder
        // buttons.
        if(imageButtonMinusCylindrowNaCewke!=null){
            imageButtonMinusCylindrowNaCewke.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    nastawy.CYLINDROW_NA_CEWKE.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusCylindrowNaCewke.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        imageButtonMinusCylindrowNaCewke.setImageDrawable(getResources().getDrawable(
                                R.drawable.minus_negatyw));
                    }else if(event.getAction()== MotionEvent.ACTION_MOVE){
                        if(!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())){
                            imageButtonMinusCylindrowNaCewke.setImageDrawable(getResources().getDrawable(
                                    R.drawable.minus));
                        }
                    }else if(event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL){
                        imageButtonMinusCylindrowNaCewke.setImageDrawable(getResources().getDrawable(
                                R.drawable.minus));
                    }
                    return false;
                }
            });
        }
        // Step-up counterpart. As with every step button, the label is refreshed only by a later
        // fill-in pass.
        if(imageButtonPlusCylindrowNaCewke!=null){
            imageButtonPlusCylindrowNaCewke.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    nastawy.CYLINDROW_NA_CEWKE.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusCylindrowNaCewke.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        imageButtonPlusCylindrowNaCewke.setImageDrawable(getResources().getDrawable(
                                R.drawable.plus_negatyw));
                    }else if(event.getAction()== MotionEvent.ACTION_MOVE){
                        if(!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())){
                            imageButtonPlusCylindrowNaCewke.setImageDrawable(getResources().getDrawable(
                                    R.drawable.plus));
                        }
                    }else if(event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL){
                        imageButtonPlusCylindrowNaCewke.setImageDrawable(getResources().getDrawable(
                                R.drawable.plus));
                    }
                    return false;
                }
            });
        }

        //nastawy typu silnika
        if(spinnerTypSilnika!=null){
        // Engine-type editor; its title appends a space and the ustawienia string to the entry
        // name. The boost, MAF and optional-row controls are resolved only here and then used
        // without null checks, so the engine-type layout must contain all of them.
        textViewTitle.setText(elementListy.getNazwaPozycji() + " " + getResources().getString(R.string.ustawienia));
        layoutTypSilnikaTurbodoladowany         = (LinearLayout) view.findViewById(R.id.layout_typSilnika_turbodoladowany);
        layoutTypSilnikaValvetronicMultiair     = (LinearLayout) view.findViewById(R.id.layout_typSilnika_valvetronikMultiair);
        layoutMAFwzmocnienie                    = (LinearLayout) view.findViewById(R.id.layout_maf_wzmocnienie);
        layoutMAFprzesuniecie                   = (LinearLayout) view.findViewById(R.id.layout_maf_przesuniecie);
        imageButtonMinusCisDoladowania          = (ImageButton) view.findViewById(R.id.imageButton_minus_cis_doladowania);
        imageButtonPlusCisDoladowania           = (ImageButton) view.findViewById(R.id.imageButton_plus_cis_doladowania);
        imageButtonMinusMAFprzesuniecie         = (ImageButton) view.findViewById(R.id.imageButton_minus_maf_rzesuniecie);
        imageButtonPlusMAFprzesuniecie          = (ImageButton) view.findViewById(R.id.imageButton_plus_maf_przesuniecie);
        imageButtonMinusMAFwzmocnienie          = (ImageButton) view.findViewById(R.id.imageButton_minus_maf_wzmocnienie);
        imageButtonPlusMAFwzmocnienie           = (ImageButton) view.findViewById(R.id.imageButton_plus_maf_wzmocnienie);
        textViewWartoscCisDoladowania           = (TextView)    view.findViewById(R.id.textView_wartosc_cis_doladowania);
        textViewWartoscWzmocnienieMAF           = (TextView)    view.findViewById(R.id.textView_wartosc_maf_wzmocnienie);
        textViewWartoscPrzesuniecieMAF          = (TextView)    view.findViewById(R.id.textView_wartosc_maf_przesuniecie);
        spinnerZrodloMAF                        = (Spinner)     view.findViewById(R.id.spinner_zrodlo_maf);

        //chowamy domyslnie rzeczy
        layoutTypSilnikaTurbodoladowany.setVisibility(View.GONE);
        // Both engine-specific rows start hidden; the switch on the stored type below reveals at
        // most one of them.
        layoutTypSilnikaValvetronicMultiair.setVisibility(View.GONE);

        //wartosci wyswietlamy domyslnie
        textViewWartoscCisDoladowania.setText(String.format("%.2f "+getResources().getString(R.string.jednostka_cisnienie),
                nastawy.CISNIENIE_DOLADOWANIA.AKTUALNA_WARTOSC_PRZELICZONA()));
        // Two decimals in the default locale, so the separator may be a comma. The boost line
        // above also appends the pressure unit after a space.
        textViewWartoscWzmocnienieMAF.setText(String.format("%.2f",nastawy.WZMOCNIENIE_MAF.AKTUALNA_WARTOSC_PRZELICZONA()));
        // The minus sign is a literal prefix, not the value's sign: a stored offset of 0.35 is
        // shown as -0.35.
        textViewWartoscPrzesuniecieMAF.setText(String.format("-%.2f",nastawy.PRZESUNIECIE_MAF.AKTUALNA_WARTOSC_PRZELICZONA()));

        //lista rozwijana
        Nastawy.NastawaWyboru ns = nastawy.TYP_SILNIKA;
        List<String> stringList = new ArrayList<>();
        String[] typySilnikow = getResources().getStringArray(R.array.typy_silnikow_array);
        // Item count is WARTOSC_MAX - WARTOSC_MIN + 1, so a range of 0..3 gives four items, taken
        // from the start of the label array. The array must hold at least that many entries or the
        // loop throws ArrayIndexOutOfBoundsException.
        int ilosc = ns.WARTOSC_MAX() - ns.WARTOSC_MIN()+1;
        for(int i=0; i<ilosc; i++) stringList.add(typySilnikow[i]);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,R.layout.spinner_item,stringList);
        // The open list uses the platform single-choice row, which marks the current item with a
        // radio indicator; the closed spinner uses spinner_item.
        dataAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        spinnerTypSilnika.setAdapter(dataAdapter);

        // The switch below and the listener assume spinner positions 0..3 mean WOLNOSSACY,
        // DOLADOWANY, VALVETRONIC and SILNIK_WANKLA, so the label array has to list them in that
        // order.
        TYPY_SILNIKOW typ_silnika = (TYPY_SILNIKOW)nastawy.TYP_SILNIKA.AKTUALNA_WARTOSC();

        // DOLADOWANY also reveals the boost row and VALVETRONIC the other optional row. WOLNOSSACY
        // and SILNIK_WANKLA leave both rows hidden.
        switch (typ_silnika){
            case WOLNOSSACY:
                spinnerTypSilnika.setSelection(0);
                break;
            case DOLADOWANY:
                spinnerTypSilnika.setSelection(1);
                layoutTypSilnikaTurbodoladowany.setVisibility(View.VISIBLE);
                break;
            case VALVETRONIC:
                spinnerTypSilnika.setSelection(2);
                layoutTypSilnikaValvetronicMultiair.setVisibility(View.VISIBLE);
                break;
            case SILNIK_WANKLA:
                spinnerTypSilnika.setSelection(3);
                break;
        }
            // Spinner reports an onItemSelected for its initial selection once it is laid out. The
            // guard compares the position with typ_silnika, captured when this pass ran, so that
            // callback returns without writing the same type back. Any other position stores the
            // new type and leaves visible only the row that type needs; position 1, for example,
            // stores DOLADOWANY and shows the boost row.
            spinnerTypSilnika.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if((typ_silnika==TYPY_SILNIKOW.WOLNOSSACY && position == 0) ||
                        (typ_silnika == TYPY_SILNIKOW.DOLADOWANY && position == 1) ||
                        (typ_silnika == TYPY_SILNIKOW.VALVETRONIC && position == 2) ||
                        (typ_silnika == TYPY_SILNIKOW.SILNIK_WANKLA && position == 3))
                    return;
                switch (position){
                    case 0:
                        nastawy.TYP_SILNIKA.USTAW_NOWA_WARTOSC(TYPY_SILNIKOW.WOLNOSSACY);
                        layoutTypSilnikaTurbodoladowany.setVisibility(View.GONE);
                        layoutTypSilnikaValvetronicMultiair.setVisibility(View.GONE);
                        break;
                    case 1:
                        // Each case sets both optional rows explicitly, so the visible row depends
                        // only on the chosen position and not on what was shown before.
                        nastawy.TYP_SILNIKA.USTAW_NOWA_WARTOSC(TYPY_SILNIKOW.DOLADOWANY);
                        layoutTypSilnikaValvetronicMultiair.setVisibility(View.GONE);
                        layoutTypSilnikaTurbodoladowany.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        nastawy.TYP_SILNIKA.USTAW_NOWA_WARTOSC(TYPY_SILNIKOW.VALVETRONIC);
                        layoutTypSilnikaTurbodoladowany.setVisibility(View.GONE);
                        layoutTypSilnikaValvetronicMultiair.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        nastawy.TYP_SILNIKA.USTAW_NOWA_WARTOSC(TYPY_SILNIKOW.SILNIK_WANKLA);
                        layoutTypSilnikaTurbodoladowany.setVisibility(View.GONE);
                        layoutTypSilnikaValvetronicMultiair.setVisibility(View.GONE);
                        break;
                }
            }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        //lista rozwijana ZRODLO MAF
        ns = nastawy.ZRODLO_MAF;
        // MAF-source list, built the same way and reusing ns, ilosc and dataAdapter from the
        // engine-type list. Its nine switch positions map in order to WEJ_LAMBDA_1 through
        // TECHTRONIC_PTS.
        List<String> stringList1 = new ArrayList<>();
        String[] zrodlaMAF = getResources().getStringArray(R.array.zrodlo_maf_array);
        ilosc = ns.WARTOSC_MAX() - ns.WARTOSC_MIN()+1;
        for(int i=0; i<ilosc; i++) stringList1.add(zrodlaMAF[i]);
        dataAdapter = new ArrayAdapter<String>(context,R.layout.spinner_item,stringList1);
        dataAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
        spinnerZrodloMAF.setAdapter(dataAdapter);

        ZRODLA_MAF zrodlo_maf = (ZRODLA_MAF)nastawy.ZRODLO_MAF.AKTUALNA_WARTOSC();

        // Positions 0 to 3, the WEJ_LAMBDA sources, show the gain and offset rows; positions 4 to
        // 8 hide both. The listener repeats the same split, so the two switches have to stay in
        // step.
        switch (zrodlo_maf){
            case WEJ_LAMBDA_1:
                spinnerZrodloMAF.setSelection(0);
                layoutMAFwzmocnienie.setVisibility(View.VISIBLE);
                layoutMAFprzesuniecie.setVisibility(View.VISIBLE);
                break;
            case WEJ_LAMBDA_2:
                spinnerZrodloMAF.setSelection(1);
                layoutMAFwzmocnienie.setVisibility(View.VISIBLE);
                layoutMAFprzesuniecie.setVisibility(View.VISIBLE);
                break;
            case WEJ_LAMBDA_1_MAF_MAL:
                spinnerZrodloMAF.setSelection(2);
                layoutMAFwzmocnienie.setVisibility(View.VISIBLE);
                layoutMAFprzesuniecie.setVisibility(View.VISIBLE);
                break;
            case WEJ_LAMBDA_2_MAF_MAL:
                spinnerZrodloMAF.setSelection(3);
                layoutMAFwzmocnienie.setVisibility(View.VISIBLE);
                layoutMAFprzesuniecie.setVisibility(View.VISIBLE);
                break;
            case OBD_STEROWNIK:
                spinnerZrodloMAF.setSelection(4);
                layoutMAFwzmocnienie.setVisibility(View.GONE);
                layoutMAFprzesuniecie.setVisibility(View.GONE);
                break;
            case SCANNER_TECH_OBD:
                spinnerZrodloMAF.setSelection(5);
                layoutMAFwzmocnienie.setVisibility(View.GONE);
                layoutMAFprzesuniecie.setVisibility(View.GONE);
                break;
            case TECHTRONIC_LAMBDA_1:
                spinnerZrodloMAF.setSelection(6);
                layoutMAFwzmocnienie.setVisibility(View.GONE);
                layoutMAFprzesuniecie.setVisibility(View.GONE);
                break;
            case TECHTRONIC_LAMBDA_2:
                spinnerZrodloMAF.setSelection(7);
                layoutMAFwzmocnienie.setVisibility(View.GONE);
                layoutMAFprzesuniecie.setVisibility(View.GONE);
                break;
            case TECHTRONIC_PTS:
                spinnerZrodloMAF.setSelection(8);
                layoutMAFwzmocnienie.setVisibility(View.GONE);
                layoutMAFprzesuniecie.setVisibility(View.GONE);
                break;
        }
        spinnerZrodloMAF.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same initial-callback guard as the engine type, checked against zrodlo_maf as
                // read during this pass.
                if((zrodlo_maf==ZRODLA_MAF.WEJ_LAMBDA_1 && position==0) ||
                    (zrodlo_maf==ZRODLA_MAF.WEJ_LAMBDA_2 && position==1) ||
                    (zrodlo_maf==ZRODLA_MAF.WEJ_LAMBDA_1_MAF_MAL && position==2) ||
                    (zrodlo_maf==ZRODLA_MAF.WEJ_LAMBDA_2_MAF_MAL && position==3) ||
                    (zrodlo_maf==ZRODLA_MAF.OBD_STEROWNIK && position==4) ||
                    (zrodlo_maf==ZRODLA_MAF.SCANNER_TECH_OBD && position==5) ||
                    (zrodlo_maf==ZRODLA_MAF.TECHTRONIC_LAMBDA_1 && position==6) ||
                    (zrodlo_maf==ZRODLA_MAF.TECHTRONIC_LAMBDA_2 && position==7) ||
                    (zrodlo_maf==ZRODLA_MAF.TECHTRONIC_PTS && position==8))
                    return;

                // Each case sets both MAF rows and then stores the source, so row visibility
                // always follows the chosen position regardless of the previous state.
                switch (position){
                    case 0:
                        layoutMAFwzmocnienie.setVisibility(View.VISIBLE);
                        layoutMAFprzesuniecie.setVisibility(View.VISIBLE);
                        nastawy.ZRODLO_MAF.USTAW_NOWA_WARTOSC(ZRODLA_MAF.WEJ_LAMBDA_1);
                        break;
                    case 1:
                        layoutMAFwzmocnienie.setVisibility(View.VISIBLE);
                        layoutMAFprzesuniecie.setVisibility(View.VISIBLE);
                        nastawy.ZRODLO_MAF.USTAW_NOWA_WARTOSC(ZRODLA_MAF.WEJ_LAMBDA_2);
                        break;
                    case 2:
                        layoutMAFwzmocnienie.setVisibility(View.VISIBLE);
                        layoutMAFprzesuniecie.setVisibility(View.VISIBLE);
                        nastawy.ZRODLO_MAF.USTAW_NOWA_WARTOSC(ZRODLA_MAF.WEJ_LAMBDA_1_MAF_MAL);
                        break;
                    case 3:
                        layoutMAFwzmocnienie.setVisibility(View.VISIBLE);
                        layoutMAFprzesuniecie.setVisibility(View.VISIBLE);
                        nastawy.ZRODLO_MAF.USTAW_NOWA_WARTOSC(ZRODLA_MAF.WEJ_LAMBDA_2_MAF_MAL);
                        break;
                    case 4:
                        layoutMAFwzmocnienie.setVisibility(View.GONE);
                        layoutMAFprzesuniecie.setVisibility(View.GONE);
                        nastawy.ZRODLO_MAF.USTAW_NOWA_WARTOSC(ZRODLA_MAF.OBD_STEROWNIK);
                        break;
                    case 5:
                        layoutMAFwzmocnienie.setVisibility(View.GONE);
                        layoutMAFprzesuniecie.setVisibility(View.GONE);
                        nastawy.ZRODLO_MAF.USTAW_NOWA_WARTOSC(ZRODLA_MAF.SCANNER_TECH_OBD);
                        break;
                    case 6:
                        layoutMAFwzmocnienie.setVisibility(View.GONE);
                        layoutMAFprzesuniecie.setVisibility(View.GONE);
                        nastawy.ZRODLO_MAF.USTAW_NOWA_WARTOSC(ZRODLA_MAF.TECHTRONIC_LAMBDA_1);
                        break;
                    case 7:
                        layoutMAFwzmocnienie.setVisibility(View.GONE);
                        layoutMAFprzesuniecie.setVisibility(View.GONE);
                        nastawy.ZRODLO_MAF.USTAW_NOWA_WARTOSC(ZRODLA_MAF.TECHTRONIC_LAMBDA_2);
                        break;
                    case 8:
                        layoutMAFwzmocnienie.setVisibility(View.GONE);
                        layoutMAFprzesuniecie.setVisibility(View.GONE);
                        nastawy.ZRODLO_MAF.USTAW_NOWA_WARTOSC(ZRODLA_MAF.TECHTRONIC_PTS);
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Boost-pressure buttons, resolved only in this section and wired without null checks.
        imageButtonMinusCisDoladowania.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    nastawy.CISNIENIE_DOLADOWANIA.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
        // The highlight handling here follows the scheme of the cylinder buttons and shares the
        // same rect field.
        imageButtonMinusCisDoladowania.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        imageButtonMinusCisDoladowania.setImageDrawable(getResources().getDrawable(
                                R.drawable.minus_negatyw));
                    }else if(event.getAction()== MotionEvent.ACTION_MOVE){
                        if(!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())){
                            imageButtonMinusCisDoladowania.setImageDrawable(getResources().getDrawable(
                                    R.drawable.minus));
                        }
                    }else if(event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL){
                        imageButtonMinusCisDoladowania.setImageDrawable(getResources().getDrawable(
                                R.drawable.minus));
                    }
                    return false;
                }
            });
        imageButtonPlusCisDoladowania.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    nastawy.CISNIENIE_DOLADOWANIA.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
        imageButtonPlusCisDoladowania.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        imageButtonPlusCisDoladowania.setImageDrawable(getResources().getDrawable(
                                R.drawable.plus_negatyw));
                    }else if(event.getAction()== MotionEvent.ACTION_MOVE){
                        if(!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())){
                            imageButtonPlusCisDoladowania.setImageDrawable(getResources().getDrawable(
                                    R.drawable.plus));
                        }
                    }else if(event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL){
                        imageButtonPlusCisDoladowania.setImageDrawable(getResources().getDrawable(
                                R.drawable.plus));
                    }
                    return false;
                }
            });

        //maf wzmocnienie
        imageButtonMinusMAFwzmocnienie.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Steps the MAF gain; its label keeps the old text until the next fill-in pass
                    // formats the value again.
                    nastawy.WZMOCNIENIE_MAF.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
        imageButtonMinusMAFwzmocnienie.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        imageButtonMinusMAFwzmocnienie.setImageDrawable(getResources().getDrawable(
                                R.drawable.minus_negatyw));
                    }else if(event.getAction()== MotionEvent.ACTION_MOVE){
                        if(!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())){
                            imageButtonMinusMAFwzmocnienie.setImageDrawable(getResources().getDrawable(
                                    R.drawable.minus));
                        }
                    }else if(event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL){
                        imageButtonMinusMAFwzmocnienie.setImageDrawable(getResources().getDrawable(
                                R.drawable.minus));
                    }
                    return false;
                }
            });
        imageButtonPlusMAFwzmocnienie.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    nastawy.WZMOCNIENIE_MAF.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
        imageButtonPlusMAFwzmocnienie.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        imageButtonPlusMAFwzmocnienie.setImageDrawable(getResources().getDrawable(
                                R.drawable.plus_negatyw));
                    }else if(event.getAction()== MotionEvent.ACTION_MOVE){
                        if(!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())){
                            imageButtonPlusMAFwzmocnienie.setImageDrawable(getResources().getDrawable(
                                    R.drawable.plus));
                        }
                    }else if(event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL){
                        imageButtonPlusMAFwzmocnienie.setImageDrawable(getResources().getDrawable(
                                R.drawable.plus));
                    }
                    return false;
                }
            });

            //maf przesuniecie
            imageButtonMinusMAFprzesuniecie.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Lowers the stored offset, which makes the displayed number less negative because
                // of the literal minus prefix.
                nastawy.PRZESUNIECIE_MAF.ZMNIEJSZ_O_JEDEN_KROK();
            }
        });
            imageButtonMinusMAFprzesuniecie.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        imageButtonMinusMAFprzesuniecie.setImageDrawable(getResources().getDrawable(
                                R.drawable.minus_negatyw));
                    }else if(event.getAction()== MotionEvent.ACTION_MOVE){
                        if(!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())){
                            imageButtonMinusMAFprzesuniecie.setImageDrawable(getResources().getDrawable(
                                    R.drawable.minus));
                        }
                    }else if(event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL){
                        imageButtonMinusMAFprzesuniecie.setImageDrawable(getResources().getDrawable(
                                R.drawable.minus));
                    }
                    return false;
                }
            });
            imageButtonPlusMAFprzesuniecie.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Raises the stored offset, which makes the displayed number more negative. If a
                // step took it from 0.30 to 0.35, the label would change from -0.30 to -0.35 after
                // a refresh.
                nastawy.PRZESUNIECIE_MAF.ZWIEKSZ_O_JEDEN_KROK();
            }
        });
            imageButtonPlusMAFprzesuniecie.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        imageButtonPlusMAFprzesuniecie.setImageDrawable(getResources().getDrawable(
                                R.drawable.plus_negatyw));
                    }else if(event.getAction()== MotionEvent.ACTION_MOVE){
                        if(!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())){
                            imageButtonPlusMAFprzesuniecie.setImageDrawable(getResources().getDrawable(
                                    R.drawable.plus));
                        }
                    }else if(event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL){
                        imageButtonPlusMAFprzesuniecie.setImageDrawable(getResources().getDrawable(
                                R.drawable.plus));
                    }
                    return false;
                }
            });
        }

        //lista rozwijana ZRODLO OBROTOW
        if(spinnerZrodloObrotow!=null){
            // RPM-source editor: position 0 is CEWKA_WALEK and 1 is WTRYSKIWACZE, with the same
            // initial-callback guard as the engine type.
            textViewTitle.setText(elementListy.getNazwaPozycji());
            Nastawy.NastawaWyboru n = nastawy.ZRODLO_OBROTOW;
            List<String> stringList4 = new ArrayList<>();
            String[] zrodlaObrotow = getResources().getStringArray(R.array.zrodlo_obrotow_array);
            // Same item-count rule as the other lists: WARTOSC_MAX - WARTOSC_MIN + 1 labels from
            // the RPM-source array.
            int ile = n.WARTOSC_MAX() - n.WARTOSC_MIN()+1;
            for(int i=0; i<ile; i++) stringList4.add(zrodlaObrotow[i]);
            Activity act = getActivity();
            ArrayAdapter<String> addapter = new ArrayAdapter<String>(act,R.layout.spinner_item,stringList4);
            addapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerZrodloObrotow.setAdapter(addapter);

            ZRODLA_OBROTOW zrodlo_obrotow = (ZRODLA_OBROTOW)n.AKTUALNA_WARTOSC();

            switch (zrodlo_obrotow){
                case CEWKA_WALEK:
                    spinnerZrodloObrotow.setSelection(0);
                    break;
                case WTRYSKIWACZE:
                    spinnerZrodloObrotow.setSelection(1);
                    break;
            }
            // This listener only stores the choice; the level section further down wires a variant
            // that also shows and hides rows.
            spinnerZrodloObrotow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if((zrodlo_obrotow==ZRODLA_OBROTOW.CEWKA_WALEK && position==0) ||
                            (zrodlo_obrotow==ZRODLA_OBROTOW.WTRYSKIWACZE && position==1))
                        return;
                    switch (position){
                        case 0:
                            nastawy.ZRODLO_OBROTOW.USTAW_NOWA_WARTOSC(ZRODLA_OBROTOW.CEWKA_WALEK);
                            break;
                        case 1:
                            nastawy.ZRODLO_OBROTOW.USTAW_NOWA_WARTOSC(ZRODLA_OBROTOW.WTRYSKIWACZE);
                            break;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        //poziom obrotow
        if(textViewWartoscPoziomObrotow!=null){
            // RPM-level editor. spinnerZrodloObrotow is resolved again here. If this layout also
            // carries the RPM-source id, the section above has already run on the same spinner,
            // and the adapter and listener set below replace its ones.
            textViewTitle.setText(elementListy.getNazwaPozycji() + " " +getResources().getString(R.string.ustawienia));
            imageButtonMinusPoziomObrotow   = (ImageButton) view.findViewById(R.id.imageButtonMinusPoziomObrotow);
            imageButtonPlusPoziomObrotow    = (ImageButton) view.findViewById(R.id.imageButtonPlusPoziomObrotow);
            spinnerZrodloObrotow            = (Spinner) view.findViewById(R.id.spinner_zrodlo_obrotow);
            spinnerFiltrObrotow             = (Spinner) view.findViewById(R.id.spinner_filtr_obrotow);
            layoutPoziomObrotow             = (LinearLayout) view.findViewById(R.id.layout_poziom_obrotow);
            layoutFiltrObrotow              = (LinearLayout) view.findViewById(R.id.layout_filtr_obrotow);
            // Two decimals plus the volt unit, so a converted 2.5 reads 2.50 followed by the unit
            // text.
            float poziomObrotow = nastawy.POZIOM_IMP_OBROTOW.AKTUALNA_WARTOSC_PRZELICZONA();
            textViewWartoscPoziomObrotow.setText(String.format("%.2f " + getResources().getString(R.string.jednostka_volt), poziomObrotow));

            if(imageButtonMinusPoziomObrotow!=null){
                imageButtonMinusPoziomObrotow.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Steps the level setting; like the other buttons it leaves the label for
                        // the next fill-in pass.
                        nastawy.POZIOM_IMP_OBROTOW.ZMNIEJSZ_O_JEDEN_KROK();
                    }
                });
            }
            // Highlight handling for the level buttons, identical in behaviour to the cylinder
            // buttons.
            imageButtonMinusPoziomObrotow.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        imageButtonMinusPoziomObrotow.setImageDrawable(getResources().getDrawable(
                                R.drawable.minus_negatyw));
                    }else if(event.getAction()== MotionEvent.ACTION_MOVE){
                        if(!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())){
                            imageButtonMinusPoziomObrotow.setImageDrawable(getResources().getDrawable(
                                    R.drawable.minus));
                        }
                    }else if(event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL){
                        imageButtonMinusPoziomObrotow.setImageDrawable(getResources().getDrawable(
                                R.drawable.minus));
                    }
                    return false;
                }
            });
            if(imageButtonPlusPoziomObrotow!=null){
                imageButtonPlusPoziomObrotow.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        nastawy.POZIOM_IMP_OBROTOW.ZWIEKSZ_O_JEDEN_KROK();
                    }
                });
            }
            imageButtonPlusPoziomObrotow.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(),
                                v.getBottom());
                        imageButtonPlusPoziomObrotow.setImageDrawable(getResources().getDrawable(
                                R.drawable.plus_negatyw));
                    }else if(event.getAction()== MotionEvent.ACTION_MOVE){
                        if(!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())){
                            imageButtonPlusPoziomObrotow.setImageDrawable(getResources().getDrawable(
                                    R.drawable.plus));
                        }
                    }else if(event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_CANCEL){
                        imageButtonPlusPoziomObrotow.setImageDrawable(getResources().getDrawable(
                                R.drawable.plus));
                    }
                    return false;
                }
            });

            //lista rozwijana zrodla obrotow
            Nastawy.NastawaWyboru ns = nastawy.ZRODLO_OBROTOW;
            List<String> stringList2 = new ArrayList<>();
            String[] zrodlaObrotow = getResources().getStringArray(R.array.zrodlo_obrotow_array);
            int ilosci = ns.WARTOSC_MAX() - ns.WARTOSC_MIN()+1;
            // Labels come from the same RPM-source array as the plain RPM-source section, so both
            // editors show the same names.
            for(int i=0; i<ilosci; i++) stringList2.add(zrodlaObrotow[i]);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,R.layout.spinner_item,stringList2);
            adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerZrodloObrotow.setAdapter(adapter);

            ZRODLA_OBROTOW zrodlo_obrotow = (ZRODLA_OBROTOW)nastawy.ZRODLO_OBROTOW.AKTUALNA_WARTOSC();

            // CEWKA_WALEK shows the filter and level rows, WTRYSKIWACZE hides both; the listener
            // applies the same rule when the user switches source.
            switch (zrodlo_obrotow){
                case CEWKA_WALEK:
                    spinnerZrodloObrotow.setSelection(0);
                    layoutFiltrObrotow.setVisibility(View.VISIBLE);
                    layoutPoziomObrotow.setVisibility(View.VISIBLE);
                    break;
                case WTRYSKIWACZE:
                    spinnerZrodloObrotow.setSelection(1);
                    layoutFiltrObrotow.setVisibility(View.GONE);
                    layoutPoziomObrotow.setVisibility(View.GONE);
                    break;
            }
            spinnerZrodloObrotow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The guard uses zrodlo_obrotow as captured in this section, so the spinner's
                    // initial callback neither stores a value nor changes row visibility.
                    if((zrodlo_obrotow==ZRODLA_OBROTOW.CEWKA_WALEK && position==0) ||
                            (zrodlo_obrotow==ZRODLA_OBROTOW.WTRYSKIWACZE && position==1))
                        return;
                    switch (position){
                        case 0:
                            nastawy.ZRODLO_OBROTOW.USTAW_NOWA_WARTOSC(ZRODLA_OBROTOW.CEWKA_WALEK);
                            layoutFiltrObrotow.setVisibility(View.VISIBLE);
                            layoutPoziomObrotow.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            nastawy.ZRODLO_OBROTOW.USTAW_NOWA_WARTOSC(ZRODLA_OBROTOW.WTRYSKIWACZE);
                            layoutFiltrObrotow.setVisibility(View.GONE);
                            layoutPoziomObrotow.setVisibility(View.GONE);
                            break;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            //filtr obrotow
            Nastawy.NastawaWyboru ust = nastawy.FILTR_OBROTOW;
            // The filter choice uses the generic nie/tak label array: position 0 is NIE and 1 is
            // TAK.
            List<String> stringList3 = new ArrayList<>();
            String[] filtrObrotow = getResources().getStringArray(R.array.nie_tak_array);
            int ilescow = ust.WARTOSC_MAX() - ust.WARTOSC_MIN()+1;
            for(int i=0; i<ilescow; i++) stringList3.add(filtrObrotow[i]);
            ArrayAdapter<String> adapterA = new ArrayAdapter<String>(context,R.layout.spinner_item,stringList3);
            adapterA.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerFiltrObrotow.setAdapter(adapterA);

            FILTR_OBROTOW_ENUM filtr_obrotow = (FILTR_OBROTOW_ENUM)nastawy.FILTR_OBROTOW.AKTUALNA_WARTOSC();

            switch (filtr_obrotow){
                case NIE:
                    spinnerFiltrObrotow.setSelection(0);
                    break;
                case TAK:
                    spinnerFiltrObrotow.setSelection(1);
                    break;
            }
            spinnerFiltrObrotow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Same guard against the spinner's initial callback, compared with
                    // filtr_obrotow as read during this pass.
                    if((filtr_obrotow==FILTR_OBROTOW_ENUM.NIE && position==0) ||
                            (filtr_obrotow==FILTR_OBROTOW_ENUM.TAK && position==1))
                        return;
                    switch (position){
                        case 0:
                            nastawy.FILTR_OBROTOW.USTAW_NOWA_WARTOSC(FILTR_OBROTOW_ENUM.NIE);
                            break;
                        case 1:
                            nastawy.FILTR_OBROTOW.USTAW_NOWA_WARTOSC(FILTR_OBROTOW_ENUM.TAK);
                            break;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        //typ wtrysku benzyny
        if(spinnerTypWtryskuBenzyny!=null){
            // Injection-type editor. It calls pobierajParametryBiezace(true) on the controller's
            // komendy; onDismiss makes the matching call with false.
            textViewTitle.setText(elementListy.getNazwaPozycji() + " " + getResources().getString(R.string.ustawienia));
            sterownik.komendy.pobierajParametryBiezace(true);
            // Resolved before the thread starts, because the thread's UI runnable writes to this
            // label on every tick.
            textViewWartoscWyktrytyTypWtryskuBenzyny=(TextView)view.findViewById(R.id.textView_wartosc_wykryty_typ_wtrysku_benzyny);
            // A fill-in pass triggered by aktualizujDanePopup reaches this line again; the null
            // check keeps it from starting a second poller.
            if(watekOdswiezaniaTypuWtrysku==null){
                watekOdswiezaniaTypuWtrysku = new WatekOdswiezaniaTypuWtrysku();
                watekOdswiezaniaTypuWtrysku.start();
            }

            //lista rozwijana typ wtrysku benzyny
            Nastawy.NastawaWyboru ns = nastawy.TYP_WTRYSKU_BENZYNY;
            List<String> stringList2 = new ArrayList<>();
            String[] typyWtryskow = getResources().getStringArray(R.array.typy_wtrysku_array);
            int ilosci = ns.WARTOSC_MAX() - ns.WARTOSC_MIN()+1;
            for(int i=0; i<ilosci; i++) stringList2.add(typyWtryskow[i]);
            Activity act = getActivity();
            ArrayAdapter<String> addapter = new ArrayAdapter<String>(act,R.layout.spinner_item,stringList2);
            addapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerTypWtryskuBenzyny.setAdapter(addapter);

            TYPY_WTRYSKOW_BENZYNY typy_wtryskow_benzyny = (TYPY_WTRYSKOW_BENZYNY)nastawy.TYP_WTRYSKU_BENZYNY.AKTUALNA_WARTOSC();

            // Positions 0..2 are SEKWENCJA, POLSEKWENCJA and FULLGRUPA. These are the same indices
            // the refresh thread uses into this label array, so the spinner and the detected-type
            // label show matching names.
            switch (typy_wtryskow_benzyny){
                case SEKWENCJA:
                    spinnerTypWtryskuBenzyny.setSelection(0);
                    break;
                case POLSEKWENCJA:
                    spinnerTypWtryskuBenzyny.setSelection(1);
                    break;
                case FULLGRUPA:
                    spinnerTypWtryskuBenzyny.setSelection(2);
                    break;
            }
            spinnerTypWtryskuBenzyny.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Guard against the initial callback, compared with the type read during this
                    // pass.
                    if((typy_wtryskow_benzyny==TYPY_WTRYSKOW_BENZYNY.SEKWENCJA && position==0) ||
                            (typy_wtryskow_benzyny==TYPY_WTRYSKOW_BENZYNY.POLSEKWENCJA && position==1) ||
                            (typy_wtryskow_benzyny==TYPY_WTRYSKOW_BENZYNY.FULLGRUPA && position==2))
                        return;
                    switch (position){
                        case 0:
                            nastawy.TYP_WTRYSKU_BENZYNY.USTAW_NOWA_WARTOSC(TYPY_WTRYSKOW_BENZYNY.SEKWENCJA);
                            break;
                        case 1:
                            nastawy.TYP_WTRYSKU_BENZYNY.USTAW_NOWA_WARTOSC(TYPY_WTRYSKOW_BENZYNY.POLSEKWENCJA);
                            break;
                        case 2:
                            nastawy.TYP_WTRYSKU_BENZYNY.USTAW_NOWA_WARTOSC(TYPY_WTRYSKOW_BENZYNY.FULLGRUPA);
                            break;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        //rodzaj sterowania
        if(spinnerRodzajSterowania!=null){
            // Control-type editor: position 0 stores OD_MINUSA and position 1 OD_PLUSA. The local
            // array reuses the zrodlaObrotow name but holds the control-type labels.
            textViewTitle.setText(elementListy.getNazwaPozycji());

            //lista rozwijana rodzaje sterowania
            Nastawy.NastawaWyboru ns = nastawy.RODZAJ_STEROWANIA;
            List<String> stringList2 = new ArrayList<>();
            String[] zrodlaObrotow = getResources().getStringArray(R.array.rodzaje_sterowania_array);
            int ilosci = ns.WARTOSC_MAX() - ns.WARTOSC_MIN()+1;
            for(int i=0; i<ilosci; i++) stringList2.add(zrodlaObrotow[i]);
            Activity act = getActivity();
            ArrayAdapter<String> addapter = new ArrayAdapter<String>(act,R.layout.spinner_item,stringList2);
            addapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerRodzajSterowania.setAdapter(addapter);

            RODZAJE_STEROWANIA rodzaje_sterowania = (RODZAJE_STEROWANIA)nastawy.RODZAJ_STEROWANIA.AKTUALNA_WARTOSC();

            switch (rodzaje_sterowania){
                case OD_MINUSA:
                    spinnerRodzajSterowania.setSelection(0);
                    break;
                case OD_PLUSA:
                    spinnerRodzajSterowania.setSelection(1);
                    break;
            }
            spinnerRodzajSterowania.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if((rodzaje_sterowania==RODZAJE_STEROWANIA.OD_MINUSA && position==0) ||
                            (rodzaje_sterowania==RODZAJE_STEROWANIA.OD_PLUSA && position==1))
                        return;
                    switch (position){
                        case 0:
                            nastawy.RODZAJ_STEROWANIA.USTAW_NOWA_WARTOSC(RODZAJE_STEROWANIA.OD_MINUSA);
                            break;
                        case 1:
                            nastawy.RODZAJ_STEROWANIA.USTAW_NOWA_WARTOSC(RODZAJE_STEROWANIA.OD_PLUSA);
                            break;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        //sterowanie renix
        if(spinnerSterowanieRenix!=null){
            // Two-value editor for STEROWANIE_RENIX_2: position 0 is NIE, 1 is TAK.
            textViewTitle.setText(elementListy.getNazwaPozycji());

            //lista rozwijana sterowanie renix
            Nastawy.NastawaWyboru ns = nastawy.STEROWANIE_RENIX_2;
            List<String> stringList2 = new ArrayList<>();
            String[] sterowanieRenixARR = getResources().getStringArray(R.array.sterowania_renix_array);
            int ilosci = ns.WARTOSC_MAX() - ns.WARTOSC_MIN()+1;
            for(int i=0; i<ilosci; i++) stringList2.add(sterowanieRenixARR[i]);
            Activity act = getActivity();
            ArrayAdapter<String> addapter = new ArrayAdapter<String>(act,R.layout.spinner_item,stringList2);
            addapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerSterowanieRenix.setAdapter(addapter);

            STEROWANIE_RENIX sterowania_renix = (STEROWANIE_RENIX)nastawy.STEROWANIE_RENIX_2.AKTUALNA_WARTOSC();

            switch (sterowania_renix){
                case NIE:
                    spinnerSterowanieRenix.setSelection(0);
                    break;
                case TAK:
                    spinnerSterowanieRenix.setSelection(1);
                    break;
            }
            spinnerSterowanieRenix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if((sterowania_renix==STEROWANIE_RENIX.NIE && position==0) ||
                            (sterowania_renix==STEROWANIE_RENIX.TAK && position==1))
                        return;
                    switch (position){
                        case 0:
                            nastawy.STEROWANIE_RENIX_2.USTAW_NOWA_WARTOSC(STEROWANIE_RENIX.NIE);
                            break;
                        case 1:
                            nastawy.STEROWANIE_RENIX_2.USTAW_NOWA_WARTOSC(STEROWANIE_RENIX.TAK);
                            break;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        //ukrywanie dotryskow
        if(spinnerUkrywanieDotryskow!=null){
            textViewTitle.setText(elementListy.getNazwaPozycji());

            //lista rozwijana ukrywanie dotryskow
            Nastawy.NastawaWyboru ns = nastawy.UKRYWANIE_DOTRYSKOW;
            List<String> stringList2 = new ArrayList<>();
            // Labels come from the Renix array. This setting also maps position 0 to NIE and 1 to
            // TAK, so the same first two labels fit.
            String[] ukrywanieDotryskowARR = getResources().getStringArray(R.array.sterowania_renix_array);
            int ilosci = ns.WARTOSC_MAX() - ns.WARTOSC_MIN()+1;
            for(int i=0; i<ilosci; i++) stringList2.add(ukrywanieDotryskowARR[i]);
            Activity act = getActivity();
            ArrayAdapter<String> addapter = new ArrayAdapter<String>(act,R.layout.spinner_item,stringList2);
            addapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerUkrywanieDotryskow.setAdapter(addapter);

            UKRYWANIA_DOTRYSKOW ukrywania_dotryskow = (UKRYWANIA_DOTRYSKOW)nastawy.UKRYWANIE_DOTRYSKOW.AKTUALNA_WARTOSC();

            switch (ukrywania_dotryskow){
                case NIE:
                    spinnerUkrywanieDotryskow.setSelection(0);
                    break;
                case TAK:
                    spinnerUkrywanieDotryskow.setSelection(1);
                    break;
            }
            spinnerUkrywanieDotryskow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if((ukrywania_dotryskow==UKRYWANIA_DOTRYSKOW.NIE && position==0) ||
                            (ukrywania_dotryskow==UKRYWANIA_DOTRYSKOW.TAK && position==1))
                        return;
                    switch (position){
                        case 0:
                            nastawy.UKRYWANIE_DOTRYSKOW.USTAW_NOWA_WARTOSC(UKRYWANIA_DOTRYSKOW.NIE);
                            break;
                        case 1:
                            nastawy.UKRYWANIE_DOTRYSKOW.USTAW_NOWA_WARTOSC(UKRYWANIA_DOTRYSKOW.TAK);
                            break;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        //stacyjka z wtryskiwaczy
        if(spinnerStacyjkaZWtryskiwaczy!=null){
            // Two-value editor for STACYJKA_Z_WTRYSKIWACZY with its own label array: position 0 is
            // NIE and 1 is TAK.
            textViewTitle.setText(elementListy.getNazwaPozycji());

            //lista rozwijana
            Nastawy.NastawaWyboru ns = nastawy.STACYJKA_Z_WTRYSKIWACZY;
            List<String> stringList2 = new ArrayList<>();
            String[] stacyjkaZWTR = getResources().getStringArray(R.array.stacyjka_z_wtryskiwczy_array);
            int ilosci = ns.WARTOSC_MAX() - ns.WARTOSC_MIN()+1;
            for(int i=0; i<ilosci; i++) stringList2.add(stacyjkaZWTR[i]);
            Activity act = getActivity();
            ArrayAdapter<String> addapter = new ArrayAdapter<String>(act,R.layout.spinner_item,stringList2);
            addapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerStacyjkaZWtryskiwaczy.setAdapter(addapter);

            STACYJKA_Z_WTR stacyjka_z_wtr = (STACYJKA_Z_WTR)nastawy.STACYJKA_Z_WTRYSKIWACZY.AKTUALNA_WARTOSC();

            switch (stacyjka_z_wtr){
                case NIE:
                    spinnerStacyjkaZWtryskiwaczy.setSelection(0);
                    break;
                case TAK:
                    spinnerStacyjkaZWtryskiwaczy.setSelection(1);
                    break;
            }
            spinnerStacyjkaZWtryskiwaczy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Same initial-callback guard, compared with stacyjka_z_wtr as read during
                    // this pass.
                    if((stacyjka_z_wtr==STACYJKA_Z_WTR.NIE && position==0) ||
                            (stacyjka_z_wtr==STACYJKA_Z_WTR.TAK && position==1))
                        return;
                    switch (position){
                        case 0:
                            nastawy.STACYJKA_Z_WTRYSKIWACZY.USTAW_NOWA_WARTOSC(STACYJKA_Z_WTR.NIE);
                            break;
                        case 1:
                            nastawy.STACYJKA_Z_WTRYSKIWACZY.USTAW_NOWA_WARTOSC(STACYJKA_Z_WTR.TAK);
                            break;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    /**
     * Runs whichever layout was shown, so pobierajParametryBiezace(false) is called even when only
     * a non-injection editor was open. The thread stops cooperatively: clearing watekAktywny ends
     * its loop at the next check, after at most one more 200 ms sleep and possibly one more UI
     * update.
     */
    @Override
    public void onDismiss(DialogInterface dialog){
        super.onDismiss(dialog);
        sterownik.komendy.pobierajParametryBiezace(false);
        try{
            if(watekOdswiezaniaTypuWtrysku!=null) {
                // The thread keeps running on its own after the field is dropped; only the cleared
                // flag ends its loop.
                watekOdswiezaniaTypuWtrysku.watekAktywny = false;
                watekOdswiezaniaTypuWtrysku = null;
            }
        }catch(Exception e){

        }
    }

    /**
     * Called by the fragment registered in the constructor. It re-runs the fill-in pass so the
     * labels show values changed by the step buttons or elsewhere. Before onCreateDialog every
     * control field is null, so each section is skipped and the call changes nothing.
     */
    @Override
    public void aktualizujDanePopup() {
        wstawWartosciNastaw();
    }

    /**
     * Poller for the detected injection type. Each tick posts a runnable to the UI thread, which
     * reads the controller's detected value and writes the label, so the view itself is touched
     * only on the UI thread.
     */
    class WatekOdswiezaniaTypuWtrysku extends Thread {
        /**
         * Labels are read once, when the thread object is created inside the fill-in pass, and
         * reused on every tick.
         */
        String[] typyWtryskowBenzyny = getResources().getStringArray(R.array.typy_wtrysku_array);
        /**
         * Cleared by onDismiss; the loop tests it only at the top of each iteration.
         */
        boolean watekAktywny = true;
        public void run(){
            while(watekAktywny){
                try {
                    getActivity().runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            // null shows a dash, and the three known types pick indices 0, 1 and 2
                            // of the label array, matching the spinner order. Any other value
                            // leaves the previous text in place.
                            if(sterownik.parametryBiezace.WYKRYTY_TYP_WTRYSKU_BENZYNY()==null)
                                textViewWartoscWyktrytyTypWtryskuBenzyny.setText("-");
                            else if(sterownik.parametryBiezace.WYKRYTY_TYP_WTRYSKU_BENZYNY()==TYPY_WTRYSKOW_BENZYNY.SEKWENCJA)
                                textViewWartoscWyktrytyTypWtryskuBenzyny.setText(typyWtryskowBenzyny[0]);
                            else if(sterownik.parametryBiezace.WYKRYTY_TYP_WTRYSKU_BENZYNY()==TYPY_WTRYSKOW_BENZYNY.POLSEKWENCJA)
                                textViewWartoscWyktrytyTypWtryskuBenzyny.setText(typyWtryskowBenzyny[1]);
                            else if(sterownik.parametryBiezace.WYKRYTY_TYP_WTRYSKU_BENZYNY()==TYPY_WTRYSKOW_BENZYNY.FULLGRUPA)
                                textViewWartoscWyktrytyTypWtryskuBenzyny.setText(typyWtryskowBenzyny[2]);
                        }
                    });
                    // About five ticks a second. Any exception in an iteration is caught,
                    // including one from getActivity() returning null once the fragment is
                    // detached, and the loop carries on until watekAktywny is cleared.
                    Thread.sleep(200);
                } catch (Exception e) {}
            }
        }
    }
}
