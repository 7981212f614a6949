/*
 * Draws the injection-time map screen for the master controller. The screen has four parts: an
 * OpenGL map view fed by live-parameter events, two plus/minus steppers for the mixture multiplier
 * P0_MNOZNIK and the idle correction KOREKTA_BIEGU_JALOWEGO, a live readout, and a toolbar button
 * that opens the CZASY_EDYCJA settings dialog. The readout is an embedded child fragment on large
 * screens and a column of rows built in code on smaller ones. onAttach must run before
 * onCreateView, because it fetches the activity, the shared Dranerio instance and the controller,
 * and registers this fragment for live-parameter, map and settings events. Event callbacks post
 * all view work through runOnUiThread, and the przyjscieMap flag carries a map arrival into the
 * next render call. A stepper changes the raw setting by one per tap, or every 150 ms from a
 * background thread while held, and passes the value on to the controller when the press ends.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Czasy;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace.ParametryBiezace_glowny_frag;
import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ALGORYTMY_STERUJACE;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Mapy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezaceEvent;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

import javax.security.auth.callback.Callback;

public class Czasy_frag extends Fragment implements ParametryBiezaceEvent, Mapy.MapyEvents, Nastawy.NastawyEvents , Callback {
    //region STAŁE
    final private float obcinanieWyniku = 100f;
    //endregion
    //region ZMIENNE GLOBALNE
    Context context;
    /**
     * Holds the default SharedPreferences loaded in odczytUstawien. It is filled during onAttach,
     * so it already exists by the time the view is created.
     */
    SharedPreferences ustawieniaProgramu;
    /**
     * Helper used wherever a raw byte-sized setting or a limit has to be compared as an int. The
     * steppers and obliczWartoscWolneObroty pass their values through its toInt before comparing
     * or computing.
     */
    FunkcjeWspolne fw = new FunkcjeWspolne();
    GasDroid2Activity gasDroid2Activity;
    Dranerio dranerio;
    Sterownik sterownik;
    ImageButton imageButtonEdycjaToolbar;
    /**
     * The map surface found in the inflated layout. przyjscieParametrowBiezacych forwards every
     * live sample to it, and onCreateView also hands it to a surviving CZASY_EDYCJA dialog so that
     * dialog draws on the current surface.
     */
    Czasy_obszar_OpenGL czasy_obszar_openGL;
    View view = null;
    /**
     * Set only on large and extra-large screens, where it replaces the hand-built readout rows. It
     * stays null on smaller screens, so the live-parameter callback skips it there, and
     * onDestroyView sets it back to null.
     */
    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag;
    /**
     * Keeps a reference to whichever delete-confirmation dialog was built last. Each of the two
     * delete methods overwrites it.
     */
    AlertDialog alertTakNie;
    /**
     * The edit dialog created by otworzUstawienia. A new instance is made on each toolbar tap and
     * shown under the tag CZASY_EDYCJA, the same tag onCreateView looks up.
     */
    Czasy_ustawienia_dialog czasy_ustawienia_dialog;
    DialogFragment ustawienia_tabela_dialog;
    private float[] kolor_cis_gazu;
    private float[] kolor_cis_kolektora;
    private float[] kolor_czas_wtr_benzyny;
    private float[] kolor_czas_wtr_gazu;
    private float[] kolor_lambda;
    private float[] kolor_napiecie_akumulatora;
    private float[] kolor_obciazenie;
    private float[] kolor_obroty;
    private float[] kolor_poziom_gazu;
    private float[] kolor_temp_gazu;
    private float[] kolor_temp_reduktora;
    //endregion
    //region EFEKT PRZYCISKÓW
    float skladMieszankiWartosc = 1;
    /**
     * A display copy of the multiplier truncated to two decimals by obcinanieWyniku. It drives the
     * text, while skladMieszankiWartosc keeps full precision for the progress bar.
     */
    float skladMieszankiWartoscObcieta = 1;
    ImageButton buttonMinusSkladMieszanki;
    ImageButton buttonPlusSkladMieszanki;
    /**
     * Points at the running hold thread for the mixture buttons, or is null when none runs. The
     * touch listeners stop the thread through this reference and then clear it, so a later
     * ACTION_UP or move finds null and sends nothing twice.
     */
    WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki;
    ImageButton buttonMinusWolneObroty;
    ImageButton buttonPlusWolneObroty;
    WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty;
    TextView textViewSkladMieszankiWartosc;
    TextView textViewWolneObrotyWartosc;
    ProgressBar progressBarSkladMieszanki;
    ProgressBar progressBarWolneObroty;
    LinearLayout layoutSuwakSkladMieszanki;
    LinearLayout layoutSuwakWolneObroty;
    LinearLayout linearLayoutBiezaceMapa;
    /**
     * Set by the przyjscieMap event and read once by the next live-parameter sample. It is cleared
     * right after that sample is passed to the map view, so the map view is told about the arrival
     * exactly once.
     */
    boolean przyjscieMap;
    int wartoscSkladMieszankiNieprzeliczona = 100;
    /**
     * The idle correction in display units, from -0.3 to 0.3 in 0.01 steps.
     * obliczWartoscWolneObroty derives it from the raw byte.
     */
    float wolneObrotyWartosc = 0;
    //endregion

    @Override
    public View
    onCreateView(
            final LayoutInflater fragmentInflater,
            final ViewGroup fragmentContainer,
            final Bundle fragmentState) {
        //region ODCZYT WIDOKU /LAYOUTU
        view = fragmentInflater.inflate(R.layout.mapy_czasy_glowny_frag, fragmentContainer, false );
        // Every lookup below assumes the inflated layout contains these ids. A missing id leaves
        // the field null and the first use throws.
        czasy_obszar_openGL = (Czasy_obszar_OpenGL) view.findViewById(R.id.CzasyGLsurfaceViewObszarOpenGL);

        buttonMinusSkladMieszanki = (ImageButton)view.findViewById(R.id.imageButtonMinus_skladMieszanki);
        buttonPlusSkladMieszanki = (ImageButton)view.findViewById(R.id.imageButtonPlus_skladMieszanki);

        buttonMinusWolneObroty = (ImageButton)view.findViewById(R.id.imageButtonMinus_wolneObroty);
        buttonPlusWolneObroty = (ImageButton)view.findViewById(R.id.imageButtonPlus_wolneObroty);

        textViewSkladMieszankiWartosc = (TextView)view.findViewById(R.id.textViewSkladMieszankiWartosc);
        textViewWolneObrotyWartosc = (TextView)view.findViewById(R.id.textViewWolneObrotyWartosc);

        progressBarSkladMieszanki = (ProgressBar)view.findViewById(R.id.progressBarSkladMieszanki);
        progressBarWolneObroty = (ProgressBar)view.findViewById(R.id.progressBarWolneObroty);

        layoutSuwakSkladMieszanki = (LinearLayout)view.findViewById(R.id.layoutSuwakSkladMieszanki);
        layoutSuwakWolneObroty = (LinearLayout)view.findViewById(R.id.layoutSuwakWolneObroty);

        linearLayoutBiezaceMapa = (LinearLayout)view.findViewById(R.id.linearLayout_biezace_mapa);

        // The edit button lives in the activity's custom toolbar, not in this fragment's view.
        // That is why onPause hides it and onResume brings it back.
        imageButtonEdycjaToolbar = (ImageButton) gasDroid2Activity.toolbar_custom.findViewById(R.id.imageButtonEdycjaToolbar);

        // Large and extra-large screens get the full live-parameter fragment beside the map. The
        // size bits are masked out of screenLayout and compared with the two size constants.
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)  == Configuration.SCREENLAYOUT_SIZE_XLARGE
                || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)  == Configuration.SCREENLAYOUT_SIZE_LARGE
                ){
            // This is created fresh on each view creation and placed with replace. If a child
            // fragment is already in layout_dla_parametrow, for example after recreation, it is
            // swapped out rather than stacked.
            parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag(false);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.layout_dla_parametrow,parametryBiezace_glowny_frag,"Parametry bieżące")
                    .commit();
        }
        //endregion
        //region WYJĘCIE FRAGMENTU PRZEZ GASDROID2
        try {
            ((Czasy_ustawienia_dialog)gasDroid2Activity.getFragmentManager().findFragmentByTag("CZASY_EDYCJA")).czasy_obszar_openGL = czasy_obszar_openGL;
        }catch (Exception ignored){}
        //endregion
        //region USTAWIENIA EFEKTU PRZYCISKÓW I TEKSTÓW WARTOSCI
        obliczWartoscSkladMieszanki();
        // Both values come from the controller's settings and only change the fields when the
        // settings have been downloaded. Before that, the defaults 1 and 0 are shown as "1.00" and
        // "0.00".
        obliczWartoscWolneObroty();

        textViewSkladMieszankiWartosc.setText(String.format("%.2f",skladMieszankiWartoscObcieta));
        // The multiplier is scaled by 1000 for the bar. For example, 1.64516 gives progress 1645.
        // The idle bar's progress is first set when odswiezDane runs.
        progressBarSkladMieszanki.setProgress((int)(skladMieszankiWartosc * 1000));

        textViewWolneObrotyWartosc.setText(String.format("%.2f",wolneObrotyWartosc));
        //endregion

        //region PARAMETRY BIEŻĄCE SKRÓT W OSI Y
        try {
            // The empty branch means large screens rely on the embedded fragment. Only smaller
            // screens get the eight colored shortcut rows, added here in a fixed order: engine
            // speed, load, manifold pressure, gas pressure, reducer temperature, gas temperature,
            // petrol injection time, gas injection time.
            if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)  == Configuration.SCREENLAYOUT_SIZE_XLARGE
                    || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)  == Configuration.SCREENLAYOUT_SIZE_LARGE){

            }else {
                //wstaw w czasy musiałem zaszyłkować parametry bieżące
                dodajLayoutZParametrem(getString(R.string.obroty_silnika_skrot2), R.id.layout_obroty_osc,R.id.textViewWartosc_obroty_osc,R.id.textViewLabel_obroty_osc,ContextCompat.getColor(context,R.color.kolor_obroty));
                dodajLayoutZParametrem(getString(R.string.obciazenie_skrot2), R.id.layout_obciazenie_osc,R.id.textViewWartosc_obciazenie_osc,R.id.textViewLabel_obciazenie_osc,ContextCompat.getColor(context,R.color.kolor_obciazenie));
                dodajLayoutZParametrem(getString(R.string.cis_kolektora_skrot2), R.id.layout_cis_kolektora_osc,R.id.textViewWartosc_cis_kolektora_osc,R.id.textViewLabel_cis_kolektora_osc,ContextCompat.getColor(context,R.color.kolor_cis_kolektora));
                dodajLayoutZParametrem(getString(R.string.cis_gazu_skrot2), R.id.layout_cis_gazu_osc,R.id.textViewWartosc_cis_gazu_osc,R.id.textViewLabel_cis_gazu_osc,ContextCompat.getColor(context,R.color.kolor_cis_gazu));
                dodajLayoutZParametrem(getString(R.string.temp_reduktora_skrot2), R.id.layout_temp_reduktora_osc,R.id.textViewWartosc_temp_reduktora_osc,R.id.textViewLabel_temp_reduktora_osc,ContextCompat.getColor(context,R.color.kolor_temp_reduktora));
                dodajLayoutZParametrem(getString(R.string.temp_gazu_skrot2), R.id.layout_temp_gazu_osc,R.id.textViewWartosc_temp_gazu_osc,R.id.textViewLabel_temp_gazu_osc,ContextCompat.getColor(context,R.color.kolor_temp_gazu));
                dodajLayoutZParametrem(getString(R.string.czas_wtr_benzyny_skrot2), R.id.layout_czas_wtr_benzyny_osc,R.id.textViewWartosc_czas_wtr_benzyny_osc,R.id.textViewLabel_czas_wtr_benzyny_osc,ContextCompat.getColor(context,R.color.kolor_czas_wtrysku_benzyny));
                dodajLayoutZParametrem(getString(R.string.czas_wtr_gazu_skrot2), R.id.layout_czas_wtr_gazu_osc,R.id.textViewWartosc_czas_wtr_gazu_osc,R.id.textViewLabel_czas_wtr_gazu_osc,ContextCompat.getColor(context,R.color.kolor_czas_wtrysku_gazu));

            }
        }catch (Exception ignored){}
        //endregion
        //ROBIĘ FIND BY ID PO UTWORZONYM LAYOUCIE W PARAMETRACH BIEZĄCYCH
        //region OBROTY
        try {
            // The ids looked up here are the ones given to the rows by dodajLayoutZParametrem, so
            // this works only after those rows exist. On large screens no such rows are built,
            // findViewById returns null, and the readout callback skips every null field.
            linearLayoutObroty = (LinearLayout)linearLayoutBiezaceMapa.findViewById(R.id.layout_obroty_osc);
            textViewObrotyWartosc = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_obroty_osc);
            textViewObrotyLabel = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_obroty_osc);
        }catch (Exception ignored){}
        //endregion
        //region OBCIAZENIE
        try {

            linearLayoutObciazenie = (LinearLayout)linearLayoutBiezaceMapa.findViewById(R.id.layout_obciazenie_osc);
            textViewObciazenieWartosc = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_obciazenie_osc);
            textViewObciazenieLabel = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_obciazenie_osc);
        }catch (Exception ignored){}
        //endregion
        //region CISNIENIE KOLEKTORA
        try {

            linearLayoutCisKolektora = (LinearLayout)linearLayoutBiezaceMapa.findViewById(R.id.layout_cis_kolektora_osc);
            textViewCisKolektoraWartosc = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_cis_kolektora_osc);
            textViewCisKolektoraLabel = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_cis_kolektora_osc);
        }catch (Exception ignored){}
        //endregion
        //region CISNIENIE GAZU
        try {

            linearLayoutCisnienieGazu = (LinearLayout)linearLayoutBiezaceMapa.findViewById(R.id.layout_cis_gazu_osc);
            textViewCisnienieGazuWartosc = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_cis_gazu_osc);
            textViewCisnienieGazuLabel = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_cis_gazu_osc);
        }catch (Exception ignored){}
        //endregion
        //region TEMP_REDUKTORA
        try {

            linearLayoutTempReduktora = (LinearLayout)linearLayoutBiezaceMapa.findViewById(R.id.layout_temp_reduktora_osc);
            textViewTempReduktoraWartosc = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_temp_reduktora_osc);
            textViewTempReduktoraLabel = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_temp_reduktora_osc);
        }catch (Exception ignored){}
        //endregion
        //region TEMP_GAZU
        try {

            linearLayoutTempGazu = (LinearLayout)linearLayoutBiezaceMapa.findViewById(R.id.layout_temp_gazu_osc);
            textViewTempGazuWartosc = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_temp_gazu_osc);
            textViewTempGazuLabel = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_temp_gazu_osc);
        }catch (Exception ignored){}
        //endregion
        //region CZAS_WTR_BENZYNY
        try {

            linearLayoutCzasWtrBenzyny = (LinearLayout)linearLayoutBiezaceMapa.findViewById(R.id.layout_czas_wtr_benzyny_osc);
            textViewCzasWtrBenzynyWartosc = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_czas_wtr_benzyny_osc);
            textViewCzasWtrBenzynyLabel = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_czas_wtr_benzyny_osc);
        }catch (Exception ignored){}
        //endregion
        //region CZAS_WTR_GAZU
        try {

            linearLayoutCzasWtrGazu = (LinearLayout)linearLayoutBiezaceMapa.findViewById(R.id.layout_czas_wtr_gazu_osc);
            textViewCzasWtrGazuWartosc = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_czas_wtr_gazu_osc);
            textViewCzasWtrGazuLabel = (TextView)linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_czas_wtr_gazu_osc);
        }catch (Exception ignored){}
        //endregion

        actionListenery();

        // The listeners are attached just before returning, so every button field above is already
        // set when a listener can fire.
        return view;
    }
    //region DODANIE W LAYOUCIE PARAMETROW BIEZĄCYCH SKRÓT OSI Y

    private void dodajLayoutZParametrem(String nazwaOsi, int id_layout,int id_textViewWartosc,int id_textViewLabel,int color){
        // Needs an attached activity for the view context. It is called only from onCreateView,
        // which runs after onAttach.
        FragmentActivity activity = getActivity();
        LinearLayout layout = new LinearLayout(activity);
        // The row, label and value ids are set from the caller's arguments so that onCreateView
        // can find the created views again by id.
        layout.setId(id_layout);

        TextView textViewLabel = new TextView(activity);
        TextView textViewWartosc = new TextView(activity);

        textViewLabel.setText(nazwaOsi);
        textViewLabel.setTextSize(12);
        textViewLabel.setTextColor(color);
        // The label and the value share the same text size and color, so each parameter row reads
        // in that parameter's chart color.
        textViewLabel.setId(id_textViewLabel);

        LinearLayout.LayoutParams linearLayoutParamsLabel = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textViewLabel.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        // In portrait, label and value use this same params object with weight 1 each, so they
        // split the row width equally.
        linearLayoutParamsLabel.weight = 1;
        textViewLabel.setLayoutParams(linearLayoutParamsLabel);

        textViewWartosc.setText("-");
        // The value starts as "-" until the first live sample arrives through
        // przyjscieParametrowBiezacych.
        textViewWartosc.setId(id_textViewWartosc);
        textViewWartosc.setTextSize(12);
        textViewWartosc.setTextColor(color);
        textViewWartosc.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        textViewWartosc.setLayoutParams(linearLayoutParamsLabel);

        //region LAYOUT PARAMS

        LinearLayout.LayoutParams linearLayoutParamsLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Every row gets weight 1, so the eight rows share the container's space equally along its
        // orientation.
        linearLayoutParamsLayout.weight = 1;

        // Portrait keeps the equal split set above. Any other orientation value apart from
        // landscape also keeps that split, because it takes neither branch.
        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT){
            layout.setOrientation(LinearLayout.HORIZONTAL);

        }
        else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            // In landscape the label wraps its text and the value fills the rest of the row. The
            // value is right-aligned, so the numbers line up against the right edge.
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams linearLayoutParamsWartosc = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            textViewWartosc.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
            textViewWartosc.setLayoutParams(linearLayoutParamsWartosc);


            LinearLayout.LayoutParams linearLayoutParamsNapisNazwaOsi = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            textViewLabel.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            textViewLabel.setLayoutParams(linearLayoutParamsNapisNazwaOsi);
        }
        //endregion

        layout.setLayoutParams(linearLayoutParamsLayout);

        // The label is added before the value, so it always sits first in the horizontal row.
        layout.addView(textViewLabel);
        layout.addView(textViewWartosc);

        // Rows are added in call order below whatever the layout already holds. Calling this twice
        // with the same ids would give duplicate ids, and findViewById would return the first
        // match.
        linearLayoutBiezaceMapa.addView(layout);

    }
    //endregion
    //region USTAWIENIA LAYOUTU
    private void ustawieniaLayoutu(){

            // suwaki są aktywne tylko przy pobranych nastawach, algorytmie innym niż STANDARD i połączeniu
            getActivity().runOnUiThread(new Runnable() {
                // This runs on the UI thread because the method is also reached from the
                // settings-arrival event, whose thread the fragment does not control.
                public void run() {


                    // Without downloaded settings both steppers are dimmed to half opacity and
                    // disabled. With settings, the algorithm and the connection decide.
                    if(dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()){
                        // The STANDARD algorithm or a dropped connection locks both steppers. For
                        // example, connected with a different algorithm enables them, and
                        // disconnected with a different algorithm disables them.
                        if(   (ALGORYTMY_STERUJACE)sterownik.nastawy.ALGORYTM_STEROWANIA.AKTUALNA_WARTOSC()  ==  (ALGORYTMY_STERUJACE.STANDARD)
                                || !dranerio.komunikacja.CZY_POLACZONY() ){
// ---- ustawienia, które odpowiadają za wygaszenie przycisków .
                            layoutSuwakWolneObroty.setAlpha(0.5f);
                            layoutSuwakSkladMieszanki.setAlpha(0.5f);
                            buttonMinusSkladMieszanki.setEnabled(false);
                            buttonPlusSkladMieszanki.setEnabled(false);

                            buttonMinusWolneObroty.setEnabled(false);
                            buttonPlusWolneObroty.setEnabled(false);
//----
                        }else{
                            layoutSuwakWolneObroty.setAlpha(1f);
                            layoutSuwakSkladMieszanki.setAlpha(1f);
                            buttonMinusSkladMieszanki.setEnabled(true);
                            buttonPlusSkladMieszanki.setEnabled(true);

                            buttonMinusWolneObroty.setEnabled(true);
                            buttonPlusWolneObroty.setEnabled(true);
                        }
                    }
                    else{
                        layoutSuwakWolneObroty.setAlpha(0.5f);
                        layoutSuwakSkladMieszanki.setAlpha(0.5f);
                        buttonMinusSkladMieszanki.setEnabled(false);
                        buttonPlusSkladMieszanki.setEnabled(false);

                        buttonMinusWolneObroty.setEnabled(false);
                        buttonPlusWolneObroty.setEnabled(false);
                    }


                    // This last check runs after both branches above. Whatever those branches set,
                    // a lost connection ends with both steppers dimmed and disabled.
                    if(!dranerio.komunikacja.CZY_POLACZONY()) {
// ---- ustawienia, które odpowiadają za wygaszenie przycisków.
                        layoutSuwakWolneObroty.setAlpha(0.5f);
                        layoutSuwakSkladMieszanki.setAlpha(0.5f);
                        buttonMinusSkladMieszanki.setEnabled(false);
                        buttonPlusSkladMieszanki.setEnabled(false);

                        buttonMinusWolneObroty.setEnabled(false);
                        buttonPlusWolneObroty.setEnabled(false);
//----
                    }

                }
            });
        }
    //endregion
    //region LICZĄ WARTOŚĆ MNOŻNIKA I TEKST SKŁADU MIESZANKI
    private void obliczWartoscSkladMieszanki(){
        // With no downloaded settings the fields keep their previous values. The first time, that
        // is the default 1.
        if(sterownik.nastawy.CZY_NASTAWY_POBRANE()){
            final float skladMieszankiPrzeliczono = sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_PRZELICZONA();
            int skladMieszankiNieprzeliczono = sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA();

        // Raw values below 100 use the converted value from the settings object directly, for both
        // the full and the truncated field.
        if(skladMieszankiNieprzeliczono < 100){
                skladMieszankiWartosc = skladMieszankiPrzeliczono;
                skladMieszankiWartoscObcieta = skladMieszankiPrzeliczono;
            }
            else{
                // From raw 100 the multiplier rises linearly, with 155 raw steps spanning one unit
                // above 1. For example, raw 200 gives (100 × 100/155)/100 + 1 = 1.64516, raw 255
                // gives 2.0, and raw 100 gives exactly 1.
                skladMieszankiWartosc = (skladMieszankiNieprzeliczono - 100) * (100f / 155) / 100f + 1;
                // Truncates, not rounds, to two decimals. For example, 1.64516 × 100 = 164.516,
                // cast to 164, then divided by 100 gives 1.64.
                skladMieszankiWartoscObcieta = (int)(skladMieszankiWartosc * obcinanieWyniku) / obcinanieWyniku;
            }
        }
    }
    //endregion
    //region LICZY WARTOŚĆ KOREKTY BIEGU JAŁOWEGO (98 = -0.3, 128 = 0, 158 = 0.3)
    private void obliczWartoscWolneObroty(){
        if(sterownik.nastawy.CZY_NASTAWY_POBRANE()){
            // The raw setting is cast to byte and passed through fw.toInt before the arithmetic,
            // so the result stays on the same basis the steppers use for their comparisons.
            int korektaBieguJalowego = (int)fw.toInt((byte) sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
            // Maps raw 98..158 linearly onto -0.3..0.3 at 0.01 per step. Raw 98 gives -0.3, raw
            // 128 gives 0, and raw 158 gives 0.3.
            wolneObrotyWartosc = (float)(korektaBieguJalowego - 98) * (0.6f/60) - 0.3f;
        }
    }
    //endregion
    //region ODŚWIEŻANIE DANYCH
    private void odswiezDane(){
        try {
            // Posts to the UI thread because the hold threads call this method from the background
            // on every step.
            gasDroid2Activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Reads the fields at the moment the Runnable runs, not when it was posted.
                    // Quick successive posts therefore may all show the latest value.
                    textViewSkladMieszankiWartosc.setText(String.format("%.2f",skladMieszankiWartoscObcieta));
                    progressBarSkladMieszanki.setProgress((int)(skladMieszankiWartosc * 1000));

                    textViewWolneObrotyWartosc.setText(String.format("%.2f",wolneObrotyWartosc));
                    // Shifts the correction by 0.3 and divides by 0.01, so -0.3 gives progress 0,
                    // 0 gives 30, and 0.3 gives 60.
                    progressBarWolneObroty.setProgress((int)((wolneObrotyWartosc+0.3f)/0.01f));
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    //endregion

    //region KASOWANIE MAP CZASOW
    private void kasujMapeCzasowBenzyny() {
        // Builds a yes/no confirmation. The map is cleared only from the positive button, and the
        // negative button just closes the dialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(getString(R.string.app_name_2));
        dialogBuilder.setMessage(getString(R.string.komunikat_kasuj_mape_benzyny));
        dialogBuilder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, int i) {
                // The clearing is delegated to the MAPY object of the master controller's live
                // parameters. Afterwards the dialog is dismissed.
                dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.kasujMapeCzasowBenzyny();
                dialogInterface.dismiss();
            }
        });

        dialogBuilder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        // The dialog is stored in alertTakNie before being shown, replacing any earlier one.
        alertTakNie = dialogBuilder.create();
        alertTakNie.show();
    }
    /**
     * Same confirmation flow as the petrol version, but it clears the gas injection-time map and
     * shows the gas message.
     */
    private void kasujMapeCzasowGazu() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(getString(R.string.app_name_2));
        dialogBuilder.setMessage(getString(R.string.komunikat_kasuj_mape_gazu));
        dialogBuilder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, int i) {
                dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.kasujMapeCzasowGazu();
                dialogInterface.dismiss();
            }
        });

        dialogBuilder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        alertTakNie = dialogBuilder.create();alertTakNie.show();
    }
    //endregion
    //region SKLAD MIESZANKI MINUS PLUS BUTTON
    private void skladMieszankiMinus(){
        if(sterownik.nastawy.CZY_NASTAWY_POBRANE()){

            // Works on the raw setting, not the converted multiplier, so each press changes the
            // stored value by exactly one unit.
            int suwakWartoscNieprzeliczona = sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA();
            // Uses inequality, not less-than, against the limit. Stepping therefore stops exactly
            // at the minimum, and a held button keeps looping without changing anything there.
            if(suwakWartoscNieprzeliczona != fw.toInt(sterownik.nastawy.P0_MNOZNIK.WARTOSC_MINIMALNA())){
                suwakWartoscNieprzeliczona--;
                // Only the local settings object is updated here. Sending to the controller
                // happens in the button handlers, after a tap or when a hold ends.
                sterownik.nastawy.P0_MNOZNIK.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(suwakWartoscNieprzeliczona);

                // The display fields are recomputed from the new raw value before the UI refresh
                // is posted, so the text and bar show the stepped value.
                obliczWartoscSkladMieszanki();
                odswiezDane();
            }

        }
    }
    private void skladMieszankiPlus(){
        if(sterownik.nastawy.CZY_NASTAWY_POBRANE()){

            int suwakWartoscNieprzeliczona = sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA();
            // Mirrors skladMieszankiMinus against the maximum. For example, raw 254 with a maximum
            // of 255 steps to 255, and every later press does nothing.
            if(suwakWartoscNieprzeliczona != fw.toInt(sterownik.nastawy.P0_MNOZNIK.WARTOSC_MAKSYMALNA())){
                suwakWartoscNieprzeliczona++;
                sterownik.nastawy.P0_MNOZNIK.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(suwakWartoscNieprzeliczona);
                obliczWartoscSkladMieszanki();
                odswiezDane();
            }

        }
    }
    //endregion
    //region WOLNE OBROTY MINUS PLUS BUTTON
    private void
    wolneObrotyMinus(){
        if(sterownik.nastawy.CZY_NASTAWY_POBRANE()){

            // The raw value is cast to byte and passed through fw.toInt, the same way the limits
            // are converted, so the comparison below uses matching numbers.
            int suwakWartoscNieprzeliczona = fw.toInt((byte)sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
            if(suwakWartoscNieprzeliczona != fw.toInt(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.WARTOSC_MINIMALNA())){
                suwakWartoscNieprzeliczona--;
                // The raw value is updated only locally. The click and touch handlers then pass
                // the current raw value to USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA.
                sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(suwakWartoscNieprzeliczona);

                obliczWartoscWolneObroty();
                odswiezDane();
            }
        }
    }
    private void
    wolneObrotyPlus(){
        // Same as wolneObrotyMinus but against the maximum. With the 98..158 range, one press
        // moves the shown correction by 0.01.
        if(sterownik.nastawy.CZY_NASTAWY_POBRANE()){

            int suwakWartoscNieprzeliczona = fw.toInt((byte)sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
            if(suwakWartoscNieprzeliczona != fw.toInt(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.WARTOSC_MAKSYMALNA())){
                suwakWartoscNieprzeliczona++;
                sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(suwakWartoscNieprzeliczona);
                obliczWartoscWolneObroty();
                odswiezDane();
            }
        }
    }
    //endregion
    //region ACTION LISTENERY GUZIKÓW
    private void actionListenery(){
        //region ACTION LISTENERY SUWAKÓW I PRZYCISKÓW
        buttonMinusSkladMieszanki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step runs before the send, so the controller receives the already-changed
                // raw value. Errors from the send are swallowed, so a failed send leaves the local
                // value changed.
                skladMieszankiMinus();
                try {
                    sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                }catch (Exception ignored){}
            }
        });
        // A long press starts a repeating thread that steps down every 150 ms until the touch
        // listener stops it.
        buttonMinusSkladMieszanki.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki =  new WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki(false);
                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.start();

                // Returning false leaves the long press unconsumed, so Android still fires onClick
                // on release. That adds one more step and one more send after a hold.
                return false;
            }
        });
        // Handles only the pressed image and stopping the hold thread. Because it returns false,
        // the built-in click and long-click detection still sees every event.
        buttonMinusSkladMieszanki.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (event.getAction()==MotionEvent.ACTION_DOWN){
                        // Stores the button's bounds in its parent's coordinates. This rect field
                        // is shared by all buttons, and each ACTION_DOWN overwrites it.
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom() );
                        // ZMIANA OBRAZU PRZYCISKU PRZY PRZYTRZYMANIU.
                        buttonMinusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.minus_negatyw));
                    }
                    else if(event.getAction()==MotionEvent.ACTION_MOVE){
                        // Event coordinates are relative to the view, so adding the view's left
                        // and top puts them in the same parent coordinates as rect.
                        if( !rect.contains(v.getLeft() + (int)event.getX(), v.getTop()+(int)event.getY() ) ){
                            // ZMIANA OBRAZU PRZYCISKU PRZY WYJŚCIU POZA PRZYCISK.
                            buttonMinusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                            // Leaving the button while holding ends the repeat. The value is sent
                            // once at that point, and the field is cleared so the later ACTION_UP
                            // sends nothing again.
                            if(watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki != null) {
                                // PRZY PRZESUNIECIU POZA OBSZAR KONCZĘ GO
                                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.watekPracuje = false;
                                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki = null;
                                sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                            }
                        }

                    }
                    else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                        // ZMIANA OBRAZU PRZYCISKU PRZY PUSZCZENIU
                        buttonMinusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                        // On release or cancel, a running hold thread is stopped and the final raw
                        // value is sent. A plain tap has no thread here, and its value is sent by
                        // onClick instead.
                        if(watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki != null) {
                            // PRZY PUSZCZENIU KONCZĘ GO
                            watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.watekPracuje = false;
                            watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki = null;
                            sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                        }
                    }
                }catch (Exception ignored){}
                // Not consuming the event keeps the standard press, click and long-click handling
                // working underneath this listener.
                return false;
            }
        });

        buttonPlusSkladMieszanki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skladMieszankiPlus();
                try {
                    sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                }catch (Exception ignored){}
            }
        });
        // Same hold behavior as the minus button, but the thread is built with true, so it calls
        // skladMieszankiPlus on each 150 ms cycle.
        buttonPlusSkladMieszanki.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki =  new WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki(true);
                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.start();

                return false;
            }
        });
        // Same touch handling as the minus button, using the plus images. Leaving the bounds or
        // lifting the finger stops the hold thread and sends the reached value.
        buttonPlusSkladMieszanki.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (event.getAction()==MotionEvent.ACTION_DOWN){
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom() );
                        // ZMIANA OBRAZU PRZYCISKU PRZY PRZYTRZYMANIU.
                        buttonPlusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.plus_negatyw));
                    }
                    else if(event.getAction()==MotionEvent.ACTION_MOVE){
                        if( !rect.contains(v.getLeft() + (int)event.getX(), v.getTop()+(int)event.getY() ) ){
                            // ZMIANA OBRAZU PRZYCISKU PRZY WYJŚCIU POZA PRZYCISK.
                            buttonPlusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                            if(watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki != null) {
                                // PRZY PRZESUNIECIU POZA OBSZAR KONCZĘ GO
                                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.watekPracuje = false;
                                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki = null;
                                sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                            }
                        }

                    }
                    else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                        // ZMIANA OBRAZU PRZYCISKU PRZY PUSZCZENIU
                        buttonPlusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                        if(watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki != null) {
                            // PRZY PUSZCZENIU KONCZĘ GO
                            watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.watekPracuje = false;
                            watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki = null;
                            sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                        }
                    }
                }catch (Exception ignored){}
                return false;
            }
        });

    buttonMinusWolneObroty.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // USTAWIA SUWAK W LAYOUCIE ORAZ ZAPISUJE WARTOSC W STEROWNIKU
            wolneObrotyMinus();

            try {
                // Unlike the mixture buttons, the idle correction is passed back to the settings
                // object's USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA rather than to sterownik.komendy.
                // The current raw value goes in right after the local step.
                sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
            }catch (Exception ignored){}
        }
    });
        buttonMinusWolneObroty.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // Starts a thread that calls wolneObrotyMinus every 150 ms. Holding for about 1.5 s
            // lowers the raw value by about ten steps, or 0.1 on the display, unless the minimum
            // stops it first.
            watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty =  new WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty(false);
            watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.start();

            return false;
        }
    });
        buttonMinusWolneObroty.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom() );
                    // ZMIANA OBRAZU PRZYCISKU PRZY PRZYTRZYMANIU.
                    buttonMinusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.minus_negatyw));
                }
                else if(event.getAction()==MotionEvent.ACTION_MOVE){
                    if( !rect.contains(v.getLeft() + (int)event.getX(), v.getTop()+(int)event.getY() ) ){
                        // ZMIANA OBRAZU PRZYCISKU PRZY WYJŚCIU POZA PRZYCISK.
                        buttonMinusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                        if(watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty != null) {
                            // PRZY PRZESUNIECIU POZA OBSZAR KONCZĘ GO
                            watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.watekPracuje = false;
                            watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty = null;
                            // When the finger slides off, the repeat stops and the reached idle
                            // correction is passed on once. Clearing the field keeps ACTION_UP
                            // from passing it again.
                            sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                        }
                    }

                }
                else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    // ZMIANA OBRAZU PRZYCISKU PRZY PUSZCZENIU
                    buttonMinusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                    if(watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty != null) {
                        // PRZY PUSZCZENIU KONCZĘ GO
                        watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.watekPracuje = false;
                        watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty = null;
                        // The release path for the idle thread. A plain tap finds no thread here
                        // and relies on the click handler to pass the value.
                        sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                    }
                }
            }catch (Exception ignored){}
            return false;
        }
    });

    buttonPlusWolneObroty.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // USTAWIA SUWAK W LAYOUCIE ORAZ ZAPISUJE WARTOSC W STEROWNIKU
            wolneObrotyPlus();
            try {

                // Runs after wolneObrotyPlus. At the maximum the step is skipped, but the
                // unchanged value is still passed on.
                sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
            }catch(Exception ignored){}
        }
    });
    buttonPlusWolneObroty.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty =  new WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty(true);
            watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.start();

            return false;
        }
    });
    // Mirrors the idle minus touch handling with the plus images. It shares the same rect field as
    // every other button.
    buttonPlusWolneObroty.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom() );
                    // ZMIANA OBRAZU PRZYCISKU PRZY PRZYTRZYMANIU.
                    buttonPlusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.plus_negatyw));
                }
                else if(event.getAction()==MotionEvent.ACTION_MOVE){
                    if( !rect.contains(v.getLeft() + (int)event.getX(), v.getTop()+(int)event.getY() ) ){
                        // ZMIANA OBRAZU PRZYCISKU PRZY WYJŚCIU POZA PRZYCISK.
                        buttonPlusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                        if(watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty != null) {
                            // PRZY PRZESUNIECIU POZA OBSZAR KONCZĘ GO
                            watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.watekPracuje = false;
                            watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty = null;
                            sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                        }
                    }

                }
                else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    // ZMIANA OBRAZU PRZYCISKU PRZY PUSZCZENIU
                    buttonPlusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                    if(watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty != null) {
                        // PRZY PUSZCZENIU KONCZĘ GO
                        watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.watekPracuje = false;
                        watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty = null;
                        sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                    }
                }
            }catch (Exception ignored){}
            return false;
        }
    });
        //endregion
        //region ACTION LISTENER TOOLBARU
        imageButtonEdycjaToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates and shows a new edit dialog under the tag CZASY_EDYCJA in the
                // activity's platform fragment manager.
                otworzUstawienia();
            }
        });
        //endregion
        //region ZMIANA OBRAZU PRZYCISKU PRZYTRZYMANIU.
        imageButtonEdycjaToolbar.setOnTouchListener(new View.OnTouchListener() {
            // Only swaps the toolbar icon between pressed and normal. Returning false lets the
            // click listener above still receive the tap.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom() );
                    imageButtonEdycjaToolbar.setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbart_negatyw));
                }
                else if(event.getAction()==MotionEvent.ACTION_MOVE){
                    // Dragging outside the icon's bounds shows the normal image again. Releasing
                    // outside does not count as a click, so no dialog opens.
                    if( !rect.contains(v.getLeft() + (int)event.getX(), v.getTop()+(int)event.getY() ) ){
                        imageButtonEdycjaToolbar.setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbar));
                    }
                }
                else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ){
                    // ZMIANA OBRAZU PRZYCISKU PRZY PUSZCZENIU
                    imageButtonEdycjaToolbar.setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbar));
                }
                return false;
            }
        });
        //endregion
    }
    //endregion
    //region OTWARCIE USTAWIEN
    private void otworzUstawienia(){
        czasy_ustawienia_dialog = new Czasy_ustawienia_dialog();
        // The activity's platform fragment manager and this tag must match the lookup in
        // onCreateView, which passes a rebuilt OpenGL view to the dialog.
        czasy_ustawienia_dialog.show(gasDroid2Activity.getFragmentManager(),"CZASY_EDYCJA");
    }
    //endregion
    //region ODCZYT USTAWIEŃ
    boolean mapaBenzynyCheck;
    /**
     * Filled from preferences in odczytUstawien. The defaults are shown maps for petrol and gas
     * and hidden details.
     */
    boolean mapaGazuCheck;
    boolean szczegolyCheck;
    private void odczytUstawien(Context context){
        // Reads the app-wide default preferences, so the keys below are shared with any settings
        // screen that writes them.
        ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
        mapaBenzynyCheck = ustawieniaProgramu.getBoolean("mapa_benzyny",true);
        mapaGazuCheck = ustawieniaProgramu.getBoolean("mapa_gazu",true);
        szczegolyCheck =  ustawieniaProgramu.getBoolean("szczegoly",false);
    }

    //endregion

    //region CYKL ŻYCIA FRAGMENTU

    @Override
    public void onAttach(Context context) {

        // Stored first so that the dialog builders and the color lookups in onCreateView have a
        // context.
        this.context = context;
        // Settings and event registration happen before super.onAttach. This needs getActivity to
        // already return the activity, and the shared dranerio instance to be set up.
        odczytUstawien(context); // odczytuję przed super.
        // The cast assumes the host is always GasDroid2Activity. Any other host throws
        // ClassCastException here.
        gasDroid2Activity = (GasDroid2Activity) getActivity();
        // dranerio is read from a static field on the activity, so it must be set before any
        // fragment attaches.
        dranerio = GasDroid2Activity.dranerio;
        // sterownik is the master controller, and the rest of the class goes through it for
        // settings and commands.
        sterownik = dranerio.urzadzenia.sterownikMaster;

        // This fragment is registered for three event sources: live parameters, map arrival and
        // settings arrival. Their callbacks can run before the view exists, and they check for
        // null views or catch the failures.
        sterownik.parametryBiezace.setParametryBiezaceEvent(this);
        dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.setMapyEvents(this);
        sterownik.nastawy.setNastawyEvents(this);
        // The parent onAttach is called last, after all of the fragment's own setup.
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // The embedded fragment goes with this view in the child manager; only the reference is
        // dropped here.
        if(parametryBiezace_glowny_frag != null){
            parametryBiezace_glowny_frag = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void
    onViewStateRestored(
            final Bundle inState) {super.onViewStateRestored(inState);}


    @Override
    public void
    onSaveInstanceState(
            final
            Bundle outState) {super.onSaveInstanceState(outState);}

    @Override
    public void onPause() {

        super.onPause();

        // The toolbar edit button belongs to the activity, so it is hidden while this fragment is
        // not in front.
        imageButtonEdycjaToolbar.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {

        super.onResume();


        // On large screens the edit button is kept INVISIBLE, which hides it but keeps its space
        // in the toolbar. On smaller screens it is shown.
        if(     (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)  == Configuration.SCREENLAYOUT_SIZE_XLARGE
                || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)  == Configuration.SCREENLAYOUT_SIZE_LARGE
                )
        {
            imageButtonEdycjaToolbar.setVisibility(View.INVISIBLE);
        } else{
            imageButtonEdycjaToolbar.setVisibility(View.VISIBLE);
        }

        // Registering again on every resume makes this fragment the target of all three setters
        // again after it comes back to the front. The layout state is then refreshed for the
        // current connection.
        dranerio.urzadzenia.sterownikMaster.parametryBiezace.setParametryBiezaceEvent(this);
        dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.setMapyEvents(this);
        sterownik.nastawy.setNastawyEvents(this);
 // USTAWIENIA LAYOUTU
        ustawieniaLayoutu();
    }

    //endregion

    //region ODBIÓR EVENT PARAMETRY BIEZACE EVENT
    TextView textViewObrotyWartosc = null;
    /**
     * These value fields stay null on large screens, where no rows are built. The fields for
     * lambda, gas level and battery voltage are never assigned in onCreateView, so the callback
     * has nothing to update for them.
     */
    TextView textViewObciazenieWartosc = null;
    TextView textViewCisKolektoraWartosc = null;
    TextView textViewCisnienieGazuWartosc = null;
    TextView textViewTempReduktoraWartosc = null;
    TextView textViewTempGazuWartosc = null;
    TextView textViewLambdaWartosc = null;
    TextView textViewPoziomGazuWartosc = null;
    TextView textViewNapiecieAkumulatoraWartosc = null;
    TextView textViewCzasWtrBenzynyWartosc = null;
    TextView textViewCzasWtrGazuWartosc = null;

    /**
     * Label views for the built rows. They are assigned in onCreateView together with the value
     * views and are null in the same cases.
     */
    TextView textViewObrotyLabel = null;
    TextView textViewObciazenieLabel = null;
    TextView textViewCisKolektoraLabel = null;
    TextView textViewCisnienieGazuLabel = null;
    TextView textViewTempReduktoraLabel = null;
    TextView textViewTempGazuLabel = null;
    TextView textViewLambdaLabel = null;
    TextView textViewPoziomGazuLabel = null;
    TextView textViewNapiecieAkumulatoraLabel = null;
    TextView textViewCzasWtrBenzynyLabel = null;
    TextView textViewCzasWtrGazuLabel = null;

    /**
     * Row containers found by id after dodajLayoutZParametrem. They stay null when the
     * large-screen branch skips building rows.
     */
    LinearLayout linearLayoutObroty = null;
    LinearLayout linearLayoutObciazenie = null;
    LinearLayout linearLayoutCisKolektora = null;
    LinearLayout linearLayoutCisnienieGazu = null;
    LinearLayout linearLayoutTempReduktora = null;
    LinearLayout linearLayoutTempGazu = null;
    LinearLayout linearLayoutLambda = null;
    LinearLayout linearLayoutPoziomGazu = null;
    LinearLayout linearLayoutNapiecieAkumulatora = null;
    LinearLayout linearLayoutCzasWtrBenzyny = null;
    LinearLayout linearLayoutCzasWtrGazu = null;

    /**
     * Called for each live sample. Rendering and the child fragment update are started on the
     * caller's thread, and only the text updates are posted to the UI thread.
     */
    @Override
    public void
    przyjscieParametrowBiezacych(
            final ParametryBiezace parametryBiezace) {


        // The first petrol injection time and the engine load are passed separately from the full
        // sample, apparently as the map position.
        final float czas_wtrysku = parametryBiezace.CZAS_WTRYSKU_BENZYNY_1();
        final int obciazenie = parametryBiezace.OBCIAZENIE();

        // This block is skipped before onCreateView, so samples that arrive before the view exists
        // are not rendered. The map-arrival flag also stays set until a sample can be drawn.
        if (czasy_obszar_openGL != null) {
            czasy_obszar_openGL.requestRender(czas_wtrysku, obciazenie,parametryBiezace,przyjscieMap);
            // The flag is cleared only after requestRender has received it, so one map arrival
            // reaches the renderer exactly once.
            if(przyjscieMap){
                przyjscieMap = false;
            }
        }
        // Only on large screens. The embedded fragment receives the same sample object.
        if(parametryBiezace_glowny_frag != null){
            parametryBiezace_glowny_frag.aktualizujParametryBiezace(parametryBiezace);
        }




        try {
            // getActivity may be null after detaching. The outer catch then swallows the failure
            // and the sample is dropped without updating text.
            getActivity().runOnUiThread(new Runnable() {
                public void
                run() {
                    try {
                        // Each field is checked for null because the rows exist only on smaller
                        // screens. Pressures and injection times are formatted to two decimals,
                        // speed, load and temperatures as plain values, each followed by its unit
                        // string.
                        if (textViewObrotyWartosc != null) {
                            textViewObrotyWartosc.setText(String.valueOf(parametryBiezace.OBROTY()) + " " + getString(R.string.jednostka_obroty));
                        }
                        if (textViewObciazenieWartosc != null) {
                            textViewObciazenieWartosc.setText(String.valueOf(parametryBiezace.OBCIAZENIE()) + " " + getString(R.string.jednostka_procent));
                        }
                        if (textViewCisKolektoraWartosc != null) {
                            textViewCisKolektoraWartosc.setText(String.format("%.2f", parametryBiezace.CISNIENIE_KOLEKTORA()) + " " + getString(R.string.jednostka_cisnienie));
                        }
                        if (textViewCisnienieGazuWartosc != null) {
                            textViewCisnienieGazuWartosc.setText(String.format("%.2f", parametryBiezace.CISNIENIE_GAZU()) + " " + getString(R.string.jednostka_cisnienie));
                        }
                        if (textViewTempReduktoraWartosc != null) {
                            textViewTempReduktoraWartosc.setText(String.valueOf(parametryBiezace.TEMPERATURA_REDUKTORA()) + " " + getString(R.string.jednostka_celsjusz));
                        }
                        if (textViewTempGazuWartosc != null) {
                            textViewTempGazuWartosc.setText(String.valueOf(parametryBiezace.TEMPERATURA_GAZU()) + " " + getString(R.string.jednostka_celsjusz));
                        }
                        if (textViewCzasWtrBenzynyWartosc != null) {
                            textViewCzasWtrBenzynyWartosc.setText(String.format("%.2f", parametryBiezace.CZAS_WTRYSKU_BENZYNY_1()) + " " + getString(R.string.jednostka_milisekunda));
                        }
                        if (textViewCzasWtrGazuWartosc != null) {
                            textViewCzasWtrGazuWartosc.setText(String.format("%.2f", parametryBiezace.CZAS_WTRYSKU_GAZU_1()) + " " + getString(R.string.jednostka_milisekunda));
                        }
                    } catch (Exception ignored) {}
                }
            });
        }catch (Exception e){
        }
    }
    //endregion

    //region ODBUR ZDARZEŃ MAPY
    @Override
    public void
    przyjscieNastaw() {
        // When settings arrive, the steppers are enabled or disabled first. Then both display
        // values are derived from the new raw settings and posted to the views.
        ustawieniaLayoutu();
        obliczWartoscSkladMieszanki();
        obliczWartoscWolneObroty();
        odswiezDane();
    }

    @Override
    public void
    przyjscieMap() {
            // Only sets the flag. The next przyjscieParametrowBiezacych call passes it to the map
            // view and clears it.
            przyjscieMap = true;
    }

    //endregion

    //region WĄTEK DŁUGIEGO PRZYTRZYMANIA PRZYCISKU.
    Rect rect;

    /**
     * A repeating stepper for the mixture multiplier. The boolean picks the direction, with true
     * meaning plus, and the thread runs until a touch listener sets watekPracuje to false.
     */
    class WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki extends Thread{

        boolean plusMinus;

        /**
         * Written from the UI thread to stop the loop. The loop checks it once per 150 ms cycle,
         * so one more step can run after release.
         */
        public boolean watekPracuje = true;


        public WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki(boolean plusMinus) {
            this.plusMinus = plusMinus;
        }

        @Override
        public void run() {
            // Each cycle calls the same step method as a tap. At a limit the step does nothing, so
            // the thread keeps looping without changing the value.
            while(watekPracuje){
                if(plusMinus){
                    skladMieszankiPlus();
                }else{
                    skladMieszankiMinus();
                }

                // This 150 ms pause sets the repeat rate to about 6–7 steps per second. An
                // interrupt is swallowed and the loop simply continues.
                try {Thread.sleep(150);}catch(Exception ignored){}
            }


        }
    }


    //endregion

    //region WATEK DLUGIEGO PRZYTRZYMANIA PRZYCISKU.

    class WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty extends Thread{

        boolean plusMinus;

        /**
         * Cleared by the idle buttons' touch listeners. The thread exits at its next check, within
         * one 150 ms cycle.
         */
        public boolean watekPracuje = true;


        public WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty(boolean plusMinus) {
            this.plusMinus = plusMinus;
        }

        @Override
        public void run() {
            // Repeats wolneObrotyPlus or wolneObrotyMinus, which update the local raw value and
            // post a UI refresh. Passing the value on happens only in the touch listener once the
            // hold ends.
            while(watekPracuje){
                if(plusMinus){
                    wolneObrotyPlus();
                }else{
                    wolneObrotyMinus();
                }

                // Same 150 ms pacing as the mixture thread. A full sweep from raw 98 to 158 takes
                // about 60 cycles, roughly 9 seconds of holding.
                try {Thread.sleep(150);}catch(Exception ignored){}
            }


        }
    }


    //endregion

}
