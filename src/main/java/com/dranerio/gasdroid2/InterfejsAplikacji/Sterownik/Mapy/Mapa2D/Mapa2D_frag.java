/*
 * Fragment that shows the live 2D map and lets the user step two controller settings: the
 * skladMieszanki value derived from P0_MNOZNIK and the wolneObroty value derived from
 * KOREKTA_BIEGU_JALOWEGO. It can also clear the petrol and gas injection time maps after a yes/no
 * dialog. onAttach links it to the shared Dranerio controller and registers it for live parameter,
 * map and settings events. onCreateView builds the view: on large and xlarge screens it embeds a
 * ParametryBiezace_glowny_frag, and on smaller screens it adds its own rows of live values. Live
 * parameters feed the OpenGL view and those rows, and settings events recompute the shown values
 * and enable or dim the controls. Plus/minus buttons step the raw setting once per click, or
 * repeatedly from a background thread while held, and send the final value on release.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Mapa2D;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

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

/**
 * Callbacks from the live parameter, map and settings sources never touch views directly; they
 * post view changes through runOnUiThread, or hand data to the OpenGL view and the child fragment.
 */
public class Mapa2D_frag extends Fragment implements ParametryBiezaceEvent, Mapy.MapyEvents, Nastawy.NastawyEvents, Callback {
    /**
     * gasDroid2Activity and context are set in onAttach. onCreateView reads the toolbar from
     * gasDroid2Activity, so it depends on onAttach having run first.
     */
    GasDroid2Activity gasDroid2Activity;
    Context context;
    /**
     * Converts raw setting bytes and limits to int, so that the bounds checks in the plus/minus
     * methods compare values of the same form.
     */
    FunkcjeWspolne fw = new FunkcjeWspolne();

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

    /**
     * OpenGL map area found in onCreateView. It is null until then, which is why
     * przyjscieParametrowBiezacych checks it before requesting a render.
     */
    Mapa2D_obszar_OpenGL wykres2D;
    SharedPreferences ustawieniaProgramu;
    CheckBox checkBoxMapaBenzyna, checkBoxMapaGaz, checkBoxMapaSzczegoly;
    /**
     * A new dialog is created on every tap of the toolbar edit button. An existing one is found
     * again by its "MAPA2D_EDYCJA" tag when the view is recreated.
     */
    Mapa2D_ustawienia_dialog mapa2D_ustawienia_dialog;
    DialogFragment ustawienia_tabela_dialog;
    /**
     * Holds the most recently shown yes/no dialog for clearing a map; each new dialog replaces the
     * reference.
     */
    AlertDialog alertTakNie;
    /**
     * Filled by odczytUstawien from default shared preferences, with defaults true, true and false
     * when a key is absent.
     */
    boolean mapaBenzynyCheck, mapaGazuCheck, szczegolyCheck;
    ImageButton buttonMinusSkladMieszanki, buttonPlusSkladMieszanki, imageButtonEdycjaToolbar;
    LinearLayout layoutSuwakSkladMieszanki, layoutSuwakWolneObroty;
    TextView textViewSkladMieszankiWartosc,textViewWolneObrotyWartosc;
    ProgressBar progressBarSkladMieszanki,progressBarWolneObroty;


    Dranerio dranerio;
    /**
     * Assigned in onAttach to the same object as dranerio.urzadzenia.sterownikMaster, so code that
     * uses either path reaches one controller.
     */
    Sterownik sterownik;
    boolean przyjscieMap; //zmienna informujaca o podglądzie mapy. zeby map nie odswiezac przy kazdej zmianie, a tylko przy pierwszym podglądzie
    /**
     * Non-null only when onCreateView ran on a large or xlarge screen.
     * przyjscieParametrowBiezacych forwards live data to it only in that case.
     */
    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag;
    //komponenty na fragmencie mapy
    TextView  textViewObrotyWartosc = null, textViewObciazenieWartosc = null, textViewCisKolektoraWartosc = null,
            textViewCisnienieGazuWartosc = null, textViewTempReduktoraWartosc = null, textViewTempGazuWartosc = null,
            textViewLambdaWartosc = null, textViewPoziomGazuWartosc = null, textViewNapiecieAkumulatoraWartosc = null,
            textViewCzasWtrBenzynyWartosc = null, textViewCzasWtrGazuWartosc = null, textViewObrotyLabel = null,
            textViewObciazenieLabel = null, textViewCisKolektoraLabel = null, textViewCisnienieGazuLabel = null,
            textViewTempReduktoraLabel = null, textViewTempGazuLabel = null, textViewLambdaLabel = null,
            textViewPoziomGazuLabel = null, textViewNapiecieAkumulatoraLabel = null, textViewCzasWtrBenzynyLabel = null,
            textViewCzasWtrGazuLabel = null;
    LinearLayout linearLayoutObroty = null, linearLayoutObciazenie = null, linearLayoutCisKolektora = null,
            linearLayoutCisnienieGazu = null, linearLayoutTempReduktora = null, linearLayoutTempGazu = null, linearLayoutLambda = null,
            linearLayoutPoziomGazu = null, linearLayoutNapiecieAkumulatora = null, linearLayoutCzasWtrBenzyny = null,
            linearLayoutCzasWtrGazu = null;



    LinearLayout linearLayoutBiezaceMapa; //layout, do którego dodajemy dynamicznie layouty z parametrami biezacymi
    ImageButton buttonPlusWolneObroty, buttonMinusWolneObroty;
    Button buttonKasujMapyCzasowGazu,buttonKasujMapyCzasowBenzyny;
    View view =null;
    /**
     * skladMieszankiWartosc keeps full precision for the progress bar, which is scaled by 1000.
     * skladMieszankiWartoscObcieta is cut to two decimals for the text. Both stay at 1 until
     * settings have been downloaded.
     */
    float skladMieszankiWartosc = 1, skladMieszankiWartoscObcieta = 1;
    /**
     * Derived from the raw idle correction in obliczWartoscWolneObroty. It stays 0 until settings
     * are downloaded, which the progress bar shows as about 30.
     */
    float wolneObrotyWartosc = 0;
    int wartoscSkladMieszankiNieprzeliczona=100;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The steps here run in order: find views, optionally embed the side fragment, compute and
        // show the two setting values, add live value rows on smaller screens, look those rows up,
        // and finally attach listeners to the views found.
        view = inflater.inflate(R.layout.mapy_mapa2d_glowny_frag,container,false);
        //mapa 2d
        wykres2D=view.findViewById(R.id.Mapa2DGLsurfaceViewObszarOpenGL);
        buttonMinusSkladMieszanki=view.findViewById(R.id.imageButtonMinus_skladMieszanki);
        buttonPlusSkladMieszanki=view.findViewById(R.id.imageButtonPlus_skladMieszanki);
        buttonMinusWolneObroty=view.findViewById(R.id.imageButtonMinus_wolneObroty);
        buttonPlusWolneObroty=view.findViewById(R.id.imageButtonPlus_wolneObroty);
        textViewSkladMieszankiWartosc=view.findViewById(R.id.textViewSkladMieszankiWartosc);
        textViewWolneObrotyWartosc=view.findViewById(R.id.textViewWolneObrotyWartosc);
        progressBarSkladMieszanki=view.findViewById(R.id.progressBarSkladMieszanki);
        progressBarWolneObroty=view.findViewById(R.id.progressBarWolneObroty);
        layoutSuwakSkladMieszanki=view.findViewById(R.id.layoutSuwakSkladMieszanki);
        layoutSuwakWolneObroty=view.findViewById(R.id.layoutSuwakWolneObroty);
        linearLayoutBiezaceMapa = view.findViewById(R.id.linearLayout_biezace_mapa);
        // The edit button lives in the activity's toolbar, not in this fragment's layout. That is
        // why its visibility is switched in onPause and onResume.
        imageButtonEdycjaToolbar = gasDroid2Activity.toolbar_custom.findViewById(R.id.imageButtonEdycjaToolbar);
        buttonKasujMapyCzasowBenzyny=view.findViewById(R.id.buttonKasujMapeCzasowBenzyny);
        buttonKasujMapyCzasowGazu=view.findViewById(R.id.buttonKasujMapeCzasowGazu);
        checkBoxMapaBenzyna = view.findViewById(R.id.checkBoxMapaBenzyna);
        checkBoxMapaGaz = view.findViewById(R.id.checkBoxMapaGaz);
        checkBoxMapaSzczegoly = view.findViewById(R.id.checkBoxMapaSzczegoly);

        //parametry biezace jesli tryb z dwoma kolumnami
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ){
        // Large and xlarge screens use two columns, so live values come from a child fragment
        // placed in R.id.layout_dla_parametrow instead of rows added to the map layout.
        parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag(false);
        // replace puts this child in place of any fragment already held in that container, so a
        // recreated view does not stack a second copy.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag, "Parametry bieżące").commit();}

        //jesli mapa2D_ustawienia_dialog istnieje juz, aby przeslac mu wykres 2D
        try {
            ((Mapa2D_ustawienia_dialog) gasDroid2Activity.getFragmentManager().findFragmentByTag("MAPA2D_EDYCJA")).wykres2D = wykres2D;
        } catch (Exception e) {
        }

      // Values are computed before the text views are filled, so the first display shows
      // downloaded settings, or the defaults 1 and 0 if settings are not fetched yet.
      obliczWartoscSkladMieszanki();
      obliczWartoscWolneObroty();
        try {
            // ustawieniaLayoutu only posts a Runnable to the UI thread. Exceptions raised while
            // posting, such as a null activity, are swallowed here.
            ustawieniaLayoutu();
        }catch (Exception e){
        }
        // "%.2f" formats with the default locale, so the decimal separator follows the device
        // language.
        textViewSkladMieszankiWartosc.setText(String.format("%.2f",skladMieszankiWartoscObcieta));
        // The bar is scaled by 1000; for example, a value of 1.2580645 sets progress to 1258.
        progressBarSkladMieszanki.setProgress((int)(skladMieszankiWartosc*1000));
        // progressBarWolneObroty is not set here. It first gets a position when odswiezDane runs,
        // which happens after a settings event or a button step.
        textViewWolneObrotyWartosc.setText(String.format("%.2f",wolneObrotyWartosc));


        //dodawanie layoutów biezacych
        try {
            //jesli ekran nie jest large ani xlarge, parametry biezace dodajemy do layoutu mapy
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE &&
                    (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE ) {
                // Eight rows are appended in this order, each with fixed ids for its layout, value
                // and label. The lookups below find them by those ids, and the same ids are reused
                // on every view creation.
                dodajLayoutZParametrem(getString(R.string.obroty_silnika_skrot2), R.id.layout_obroty_osc, R.id.textViewWartosc_obroty_osc, R.id.textViewLabel_obroty_osc, ContextCompat.getColor(context, R.color.kolor_obroty));
                dodajLayoutZParametrem(getString(R.string.obciazenie_skrot2), R.id.layout_obciazenie_osc, R.id.textViewWartosc_obciazenie_osc, R.id.textViewLabel_obciazenie_osc, ContextCompat.getColor(context, R.color.kolor_obciazenie));
                dodajLayoutZParametrem(getString(R.string.cis_kolektora_skrot2), R.id.layout_cis_kolektora_osc, R.id.textViewWartosc_cis_kolektora_osc, R.id.textViewLabel_cis_kolektora_osc, ContextCompat.getColor(context, R.color.kolor_cis_kolektora));
                dodajLayoutZParametrem(getString(R.string.cis_gazu_skrot2), R.id.layout_cis_gazu_osc, R.id.textViewWartosc_cis_gazu_osc, R.id.textViewLabel_cis_gazu_osc, ContextCompat.getColor(context, R.color.kolor_cis_gazu));
                dodajLayoutZParametrem(getString(R.string.temp_reduktora_skrot2), R.id.layout_temp_reduktora_osc, R.id.textViewWartosc_temp_reduktora_osc, R.id.textViewLabel_temp_reduktora_osc, ContextCompat.getColor(context, R.color.kolor_temp_reduktora));
                dodajLayoutZParametrem(getString(R.string.temp_gazu_skrot2), R.id.layout_temp_gazu_osc, R.id.textViewWartosc_temp_gazu_osc, R.id.textViewLabel_temp_gazu_osc, ContextCompat.getColor(context, R.color.kolor_temp_gazu));
                dodajLayoutZParametrem(getString(R.string.czas_wtr_benzyny_skrot2), R.id.layout_czas_wtr_benzyny_osc, R.id.textViewWartosc_czas_wtr_benzyny_osc, R.id.textViewLabel_czas_wtr_benzyny_osc, ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_benzyny));
                dodajLayoutZParametrem(getString(R.string.czas_wtr_gazu_skrot2), R.id.layout_czas_wtr_gazu_osc, R.id.textViewWartosc_czas_wtr_gazu_osc, R.id.textViewLabel_czas_wtr_gazu_osc, ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_gazu));
            }
        }catch (Exception e){
        }

        //znalezienie komponentów po ich id
        //znajdowanie obrotów
        try {
            // Each lookup returns null when no view with that id sits under
            // linearLayoutBiezaceMapa, as on large screens where no rows were added. The null
            // checks in przyjscieParametrowBiezacych allow for that.
            linearLayoutObroty=linearLayoutBiezaceMapa.findViewById(R.id.layout_obroty_osc);
            textViewObrotyWartosc = linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_obroty_osc);textViewObrotyLabel=linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_obroty_osc);
        }catch (Exception e){
        }
        //znajdowanie obciążenia
        try {
            linearLayoutObciazenie = linearLayoutBiezaceMapa.findViewById(R.id.layout_obciazenie_osc);textViewObciazenieWartosc = linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_obciazenie_osc);textViewObciazenieLabel=linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_obciazenie_osc);
        }catch (Exception e){
        }
        //znajdowanie cis kolektora
        try {
            linearLayoutCisKolektora = linearLayoutBiezaceMapa.findViewById(R.id.layout_cis_kolektora_osc);textViewCisKolektoraWartosc = linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_cis_kolektora_osc);textViewCisKolektoraLabel=linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_cis_kolektora_osc);
        }catch (Exception e){
        }
        //znajdowanie cis gazu
        try {
            linearLayoutCisnienieGazu = linearLayoutBiezaceMapa.findViewById(R.id.layout_cis_gazu_osc);textViewCisnienieGazuWartosc = linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_cis_gazu_osc);textViewCisnienieGazuLabel=linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_cis_gazu_osc);
        }catch (Exception e){
        }
        //znajdowanie temp reduktora
        try {
            linearLayoutTempReduktora = linearLayoutBiezaceMapa.findViewById(R.id.layout_temp_reduktora_osc);textViewTempReduktoraWartosc = linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_temp_reduktora_osc);textViewTempReduktoraLabel=linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_temp_reduktora_osc);
        }catch (Exception e){
        }
        //znajdowanie temp gazu
        try {
            linearLayoutTempGazu = linearLayoutBiezaceMapa.findViewById(R.id.layout_temp_gazu_osc);textViewTempGazuWartosc = linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_temp_gazu_osc);textViewTempGazuLabel=linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_temp_gazu_osc);
        }catch (Exception e){
        }
        //znajdowanie czas wtryskiwaczy benzyny
        try {
            // The petrol and gas injection time rows are filled from CZAS_WTRYSKU_BENZYNY_1 and
            // CZAS_WTRYSKU_GAZU_1 in przyjscieParametrowBiezacych.
            linearLayoutCzasWtrBenzyny = linearLayoutBiezaceMapa.findViewById(R.id.layout_czas_wtr_benzyny_osc);textViewCzasWtrBenzynyWartosc = linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_czas_wtr_benzyny_osc);textViewCzasWtrBenzynyLabel=linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_czas_wtr_benzyny_osc);
        }catch (Exception e){
        }
        //znajdowanie czas wtryskiwaczy gazu
        try {
            linearLayoutCzasWtrGazu = linearLayoutBiezaceMapa.findViewById(R.id.layout_czas_wtr_gazu_osc);textViewCzasWtrGazuWartosc = linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_czas_wtr_gazu_osc);textViewCzasWtrGazuLabel=linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_czas_wtr_gazu_osc);
        }catch (Exception e){
        }

        //action listenery sekcji suwaków oraz przycisku edycji
        actionListenery();


        return  view;
    }
    /**
     * Builds one live value row with a label and a value text view, both in the given colour at
     * text size 12. The row is appended to linearLayoutBiezaceMapa. The ids passed in are what
     * onCreateView later uses to find the row's views.
     */
    private  void dodajLayoutZParametrem(String tekst, int idLayoutu, int idWartosci, int idLabel, int kolor){
        // The views are built with the host activity as context, so this must only run while the
        // fragment is attached.
        Context contextpom=getActivity();
        //layout w ktorym bedzie zawartosc wartosci
        LinearLayout linearLayout = new LinearLayout(contextpom);
        linearLayout.setId(idLayoutu);
        TextView textViewTekst = new TextView(contextpom);    //komponent tekstowy
        TextView textViewWartosc = new TextView(contextpom);    //komponent tekstowy
        textViewTekst.setText(tekst);
        textViewTekst.setTextSize(12);
        textViewTekst.setTextColor(kolor);
        textViewTekst.setId(idLabel);
        // One params object with weight 1 is shared by label and value. In portrait both keep it,
        // so the row's width is split in equal halves.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textViewTekst.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        layoutParams2.weight=1;
        textViewTekst.setLayoutParams(layoutParams2);
        // The placeholder stays until the first live parameters arrive and
        // przyjscieParametrowBiezacych overwrites it.
        textViewWartosc.setText("-");
        textViewWartosc.setId(idWartosci);
        textViewWartosc.setTextSize(12);
        textViewWartosc.setTextColor(kolor);
        textViewWartosc.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textViewWartosc.setLayoutParams(layoutParams2);

        //parametr layoutu
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 lets each of the eight rows take an equal share of linearLayoutBiezaceMapa
        // along its orientation.
        params.weight=1;

        //ulozenie etykiety i wartosci zalezne od orientacji ekranu
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // In landscape the value drops the shared weighted params, fills the remaining width
            // and is right-aligned. The label gets its own wrap-content params so it keeps only
            // its text width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textViewWartosc.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            textViewWartosc.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textViewTekst.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textViewTekst.setLayoutParams(layoutParams3);
        }




        linearLayout.setLayoutParams(params);
        linearLayout.addView(textViewTekst);
        linearLayout.addView(textViewWartosc);
        // Rows appear in the order the calls are made, because each call appends at the end.
        linearLayoutBiezaceMapa.addView(linearLayout);


    }

    /**
     * Enables or dims every control in the setting and map sections. Views may only be changed on
     * the UI thread, so the whole update runs in a posted Runnable and takes effect after the
     * current UI work.
     */
    private void ustawieniaLayoutu(){
        //zmiany kontrolek musza byc wykonane w watku UI
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Controls are enabled only when three things hold: settings are downloaded,
                // ALGORYTM_STEROWANIA is not STANDARD, and the link reports connected. Every other
                // case sets alpha 0.5 and disables the buttons and checkboxes.
                if(sterownik.nastawy.CZY_NASTAWY_POBRANE()) {
                    //wylaczenie kontrolek wolnych obrotow i skladu mieszanki, jesli algorytm sterujacy nastawy na standard
                    if ((ALGORYTMY_STERUJACE) sterownik.nastawy.ALGORYTM_STEROWANIA.AKTUALNA_WARTOSC() != ALGORYTMY_STERUJACE.STANDARD &&
                    dranerio.komunikacja.CZY_POLACZONY()) {
                        layoutSuwakWolneObroty.setAlpha(1f);
                        layoutSuwakSkladMieszanki.setAlpha(1f);
                        buttonMinusSkladMieszanki.setEnabled(true);
                        buttonPlusSkladMieszanki.setEnabled(true);
                        buttonMinusWolneObroty.setEnabled(true);
                        buttonPlusWolneObroty.setEnabled(true);
                        buttonKasujMapyCzasowGazu.setEnabled(true);
                        buttonKasujMapyCzasowBenzyny.setEnabled(true);
                        checkBoxMapaBenzyna.setEnabled(true);
                        checkBoxMapaGaz.setEnabled(true);
                        checkBoxMapaSzczegoly.setEnabled(true);

                    } else {
                        layoutSuwakWolneObroty.setAlpha(0.5f);
                        layoutSuwakSkladMieszanki.setAlpha(0.5f);
                        buttonMinusSkladMieszanki.setEnabled(false);
                        buttonPlusSkladMieszanki.setEnabled(false);
                        buttonMinusWolneObroty.setEnabled(false);
                        buttonPlusWolneObroty.setEnabled(false);
                        buttonKasujMapyCzasowGazu.setEnabled(false);
                        buttonKasujMapyCzasowBenzyny.setEnabled(false);
                        checkBoxMapaBenzyna.setEnabled(false);
                        checkBoxMapaGaz.setEnabled(false);
                        checkBoxMapaSzczegoly.setEnabled(false);
                    }
                }else{
                    layoutSuwakWolneObroty.setAlpha(0.5f);
                    layoutSuwakSkladMieszanki.setAlpha(0.5f);
                    buttonMinusSkladMieszanki.setEnabled(false);
                    buttonPlusSkladMieszanki.setEnabled(false);
                    buttonMinusWolneObroty.setEnabled(false);
                    buttonPlusWolneObroty.setEnabled(false);
                    buttonKasujMapyCzasowGazu.setEnabled(false);
                    buttonKasujMapyCzasowBenzyny.setEnabled(false);
                    checkBoxMapaBenzyna.setEnabled(false);
                    checkBoxMapaGaz.setEnabled(false);
                    checkBoxMapaSzczegoly.setEnabled(false);
                }
                // Applied after the branches above, so a lost connection always ends with all
                // controls disabled, whatever the setting state.
                if(!dranerio.komunikacja.CZY_POLACZONY()) {
                    layoutSuwakWolneObroty.setAlpha(0.5f);
                    layoutSuwakSkladMieszanki.setAlpha(0.5f);
                    buttonMinusSkladMieszanki.setEnabled(false);
                    buttonPlusSkladMieszanki.setEnabled(false);
                    buttonMinusWolneObroty.setEnabled(false);
                    buttonPlusWolneObroty.setEnabled(false);
                    buttonKasujMapyCzasowGazu.setEnabled(false);
                    buttonKasujMapyCzasowBenzyny.setEnabled(false);
                    checkBoxMapaBenzyna.setEnabled(false);
                    checkBoxMapaGaz.setEnabled(false);
                    checkBoxMapaSzczegoly.setEnabled(false);
                }

            }
        });

    }
    /**
     * Derives the displayed skladMieszanki value from the P0_MNOZNIK setting. It changes nothing
     * when settings are not downloaded, so the previous values stay.
     */
    private void obliczWartoscSkladMieszanki(){

        if(sterownik.nastawy.CZY_NASTAWY_POBRANE()) {
            float wartosc=sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_PRZELICZONA();
            int wartoscNieprzeliczona=sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA();
            // Raw values below 100 use the setting's own converted value unchanged, for both the
            // full and the cut field.
            if(wartoscNieprzeliczona<100)
            {
                skladMieszankiWartosc=wartosc;
                skladMieszankiWartoscObcieta=wartosc;
            }
            else
            {
                //obliczam wartosc, jesli wartosc nieprzeliczona >= 100
                skladMieszankiWartosc=((wartoscNieprzeliczona-100)*(100f/155)/100f)+1;
                // This keeps two decimals by truncation, not rounding: 1.2580645 * 100 = 125.8,
                // cast to 125, giving 1.25.
                skladMieszankiWartoscObcieta=(float)(((int)(skladMieszankiWartosc*100))) / 100;//obcieta dlatego, aby nie wyświetlac zbyt wielu miejsc po przecinku
            }
        }
    }
    /**
     * Derives the displayed wolneObroty value from the raw KOREKTA_BIEGU_JALOWEGO setting when
     * settings are downloaded.
     */
    private void obliczWartoscWolneObroty(){
        if(sterownik.nastawy.CZY_NASTAWY_POBRANE()) {
            //jeszcze trzeba przeliczyc, bo nastawa jest typu Int1 a jest liczba ujemna
            int korekta=fw.toInt((byte) (sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA()));
            Log.i("KOREKTA BIEGU JAL",String.valueOf(korekta));
            // This maps raw 98 to -0.3, 128 to about 0.0 and 158 to about 0.3; each step adds
            // 0.6/60, about 0.01.
            wolneObrotyWartosc=(korekta-98)*(0.6f/60)-0.3f;

        }
    }
    /**
     * Pushes the current field values into both text views and progress bars. It may be called
     * from the long-press threads, so the view changes are posted to the UI thread.
     */
    private void odswiezDane(){
        try {
            gasDroid2Activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textViewSkladMieszankiWartosc.setText(String.format("%.2f",skladMieszankiWartoscObcieta));
                    progressBarSkladMieszanki.setProgress((int)(skladMieszankiWartosc*1000));
                    textViewWolneObrotyWartosc.setText(String.format("%.2f",wolneObrotyWartosc));
                    // The bar starts at 0 for -0.3 and moves one unit per 0.01. For example, 0.0
                    // gives about 30 and 0.3 gives about 60. Float rounding in the division can
                    // land one unit lower.
                    progressBarWolneObroty.setProgress((int)((wolneObrotyWartosc+0.3f)/0.01f));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation first. Only the positive button clears the petrol injection time map,
     * through the controller's MAPY object; the negative button just closes the dialog.
     */
    private void kasujMapeCzasowBenzyny(){
        // Built on the context saved in onAttach, so the fragment must be attached when this is
        // called.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.app_name_2));
        builder.setMessage(getString(R.string.komunikat_kasuj_mape_benzyny));
        builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.kasujMapeCzasowBenzyny();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertTakNie=builder.create();
        alertTakNie.show();
    }
    /**
     * Same flow as kasujMapeCzasowBenzyny, but the positive button clears the gas injection time
     * map.
     */
    private void kasujMapeCzasowGazu(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.app_name_2));
        builder.setMessage(getString(R.string.komunikat_kasuj_mape_gazu));
        builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.kasujMapeCzasowGazu();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertTakNie=builder.create();
        alertTakNie.show();
    }
    /**
     * Lowers the raw P0_MNOZNIK value by one, then recomputes and redisplays it. It does nothing
     * before settings are downloaded or once the value equals the minimum. It runs on the UI
     * thread for a click and on a background thread when held.
     */
    private void skladMieszankiMinus(){
        if(sterownik.nastawy.CZY_NASTAWY_POBRANE()) {
            int wartNastawy=sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA();
            // The check is exact equality with the converted minimum, so stepping stops on
            // reaching it. Nothing here sends the new value to the controller; the button
            // listeners do that afterwards.
            if(wartNastawy!=fw.toInt(sterownik.nastawy.P0_MNOZNIK.WARTOSC_MINIMALNA()))
            {
                // The new raw value goes through the setter named BEZ_ZAPISU, then
                // obliczWartoscSkladMieszanki reads it back, so the display follows the setting
                // rather than a local copy.
                sterownik.nastawy.P0_MNOZNIK.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(wartNastawy-1);
                obliczWartoscSkladMieszanki();
                odswiezDane();
            }
        }
    }
    /**
     * Mirror of skladMieszankiMinus: it steps up by one and stops once the raw value equals the
     * converted maximum.
     */
    private void skladMieszankiPlus(){
        if(sterownik.nastawy.CZY_NASTAWY_POBRANE()) {
            int wartNastawy=sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA();
            if(wartNastawy!=fw.toInt(sterownik.nastawy.P0_MNOZNIK.WARTOSC_MAKSYMALNA()))
            {
                sterownik.nastawy.P0_MNOZNIK.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(wartNastawy+1);
                obliczWartoscSkladMieszanki();
                odswiezDane();
            }
        }
    }
    /**
     * Lowers the KOREKTA_BIEGU_JALOWEGO raw value by one, stopping at the converted minimum. It
     * then recomputes wolneObrotyWartosc and refreshes the display.
     */
    private void wolneObrotyMinus(){
        if(sterownik.nastawy.CZY_NASTAWY_POBRANE()) {
            // The raw value is read through the same byte cast and fw.toInt as in
            // obliczWartoscWolneObroty. The comparison and the step of one therefore work on the
            // converted number, not the stored one.
            int wartNastawy=fw.toInt(((byte)sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA()));
            if(wartNastawy!=fw.toInt(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.WARTOSC_MINIMALNA()))
            {
                sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(wartNastawy-1);
                obliczWartoscWolneObroty();
                odswiezDane();
            }
        }
    }
    /**
     * Mirror of wolneObrotyMinus: it steps up by one and stops once the value equals the converted
     * maximum.
     */
    private void wolneObrotyPlus(){
        if(sterownik.nastawy.CZY_NASTAWY_POBRANE()) {
            int wartNastawy=fw.toInt(((byte)sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA()));
            if(wartNastawy!=fw.toInt(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.WARTOSC_MAKSYMALNA()))
            {
                sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(wartNastawy+1);
                obliczWartoscWolneObroty();
                odswiezDane();
            }
        }
    }
    /**
     * Wires the two map-clearing buttons, the four plus/minus buttons and the toolbar edit button.
     * Each plus/minus button has three listeners: a click for one step, a long click that starts
     * repeating, and a touch listener that swaps the image and stops repeating.
     */
    private void actionListenery(){



        buttonKasujMapyCzasowBenzyny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kasujMapeCzasowBenzyny();
            }
        });
        buttonKasujMapyCzasowGazu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kasujMapeCzasowGazu();
            }
        });
        buttonMinusSkladMieszanki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skladMieszankiMinus();
                try {
                    // After a single step, the resulting raw P0_MNOZNIK value is sent through
                    // komendy.suwakSkladMieszanki. Failures while sending are ignored, and the
                    // local value stays changed.
                    sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                }catch (Exception e){
                }

            }
        });
        buttonMinusSkladMieszanki.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press starts a thread that steps every 150 ms. It replaces the field
                // reference, which the touch listener uses to stop the thread.
                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki = new WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki(false);
                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.start();
                return false;
            }
        });
        // On press the icon switches to its negative image. Leaving the button while held, lifting
        // the finger or a cancel restores the icon and stops repetition. It then sends the value
        // reached, but only if a repeat thread was running.
        buttonMinusSkladMieszanki.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // The button's bounds are stored in parent coordinates. The same shared
                        // rect field is used by all five buttons, since one touch is tracked at a
                        // time.
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        buttonMinusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.minus_negatyw));
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Touch coordinates are relative to the view, so adding the view's left
                        // and top gives parent coordinates comparable with rect.
                        if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                            buttonMinusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                            if (watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki != null) {
                                // Clearing the flag ends the thread's loop after its current
                                // sleep. Dropping the reference means a later MOVE or UP does not
                                // send the value a second time.
                                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.watekPracuje = false;
                                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki = null;
                                sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        buttonMinusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                        if (watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki != null) {
                            watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.watekPracuje = false;
                            watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki = null;
                            sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                        }

                    }
                }catch (Exception e){
                }

                // Returning false leaves the event to the button's own handling, which is what
                // still fires its click and long click listeners.
                return false;
            }
        });

        // Same pattern as the minus button, stepping upward through skladMieszankiPlus.
        buttonPlusSkladMieszanki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skladMieszankiPlus();
                try {
                    sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                }catch (Exception e){
                }

            }
        });
        buttonPlusSkladMieszanki.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The thread is created with true, so its loop calls skladMieszankiPlus.
                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki = new WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki(true);
                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.start();
                return false;
            }
        });
        buttonPlusSkladMieszanki.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        buttonPlusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.plus_negatyw));
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                            buttonPlusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                            if (watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki != null) {
                                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.watekPracuje = false;
                                watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki = null;
                                sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        buttonPlusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                        if (watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki != null) {
                            watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.watekPracuje = false;
                            watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki = null;
                            sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                        }

                    }
                }catch (Exception e){
                }

                return false;
            }
        });

            // The wolneObroty buttons follow the same click, long click and touch pattern. The
            // resulting KOREKTA_BIEGU_JALOWEGO value is passed to
            // USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA on the setting itself, not through komendy.
            buttonMinusWolneObroty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wolneObrotyMinus();
                    try{
                    // After wolneObrotyMinus, the current raw value is passed back to the setter
                    // without BEZ_ZAPISU. If the step was blocked at the minimum, the unchanged
                    // value is still passed.
                    sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());}catch (Exception e){
                        }
                }
            });
            buttonMinusWolneObroty.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty = new WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty(false);
                    watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.start();
                    return false;
                }
            });
            buttonMinusWolneObroty.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                            buttonMinusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.minus_negatyw));
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                                buttonMinusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                                if (watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty != null) {
                                    watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.watekPracuje = false;
                                    watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty = null;
                                    // The value reached while held is passed once when the finger
                                    // slides off the button, the same as on release below.
                                    sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                                }
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            buttonMinusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                            if (watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty != null) {
                                watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.watekPracuje = false;
                                watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty = null;
                                sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                            }

                        }
                    }catch (Exception e){
                    }

                    return false;
                }
            });

            buttonPlusWolneObroty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wolneObrotyPlus();
                    try {
                        sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                    }catch (Exception e){
                    }
                }
            });
            buttonPlusWolneObroty.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Created with true, so the repeat loop calls wolneObrotyPlus until the touch
                    // listener clears its flag.
                    watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty = new WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty(true);
                    watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.start();
                    return false;
                }
            });
            buttonPlusWolneObroty.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                            buttonPlusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.plus_negatyw));
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                                buttonPlusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                                if (watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty != null) {
                                    watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.watekPracuje = false;
                                    watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty = null;
                                    sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                                }
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            buttonPlusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                            if (watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty != null) {
                                watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.watekPracuje = false;
                                watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty = null;
                                sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
                            }

                        }
                    }catch (Exception e){
                    }

                    return false;
                }
            });



        // The toolbar edit button opens the map settings dialog; its touch listener below only
        // swaps the icon.
        imageButtonEdycjaToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otworzUstawienia();
            }
        });
        imageButtonEdycjaToolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                    imageButtonEdycjaToolbar.setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbart_negatyw));

                }
                else if(event.getAction()==MotionEvent.ACTION_MOVE){
                    // Sliding off restores the normal icon, but the rect is not reset. Sliding
                    // back in therefore leaves the normal icon until the next press.
                    if(!rect.contains(v.getLeft()+(int)event.getX(),v.getTop()+(int)event.getY()) ){
                        imageButtonEdycjaToolbar.setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbar));
                    }

                }
                else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL ){
                    imageButtonEdycjaToolbar.setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbar));
                }

                return false;
            }
        });


    }


    /**
     * Shows a new settings dialog on the activity's framework FragmentManager under
     * "MAPA2D_EDYCJA". onCreateView uses that tag to hand a recreated dialog the current OpenGL
     * view.
     */
    private void otworzUstawienia() {

        mapa2D_ustawienia_dialog = new Mapa2D_ustawienia_dialog();
        mapa2D_ustawienia_dialog.show(gasDroid2Activity.getFragmentManager(), "MAPA2D_EDYCJA");
    }

    /**
     * Reads three map display flags from the default shared preferences. It is called from
     * onAttach, so the flags reflect the stored values each time the fragment is attached.
     */
    private void odczytUstawien(Context context) {
        ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
        mapaBenzynyCheck = ustawieniaProgramu.getBoolean("mapa_benzyny", true);
        mapaGazuCheck = ustawieniaProgramu.getBoolean("mapa_gazu", true);
        szczegolyCheck = ustawieniaProgramu.getBoolean("szczegoly", false);

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The side fragment created for large screens goes with this view in the child manager.
        if(parametryBiezace_glowny_frag!=null) {
            // Dropping the reference stops przyjscieParametrowBiezacych from forwarding data to a
            // child whose view is being destroyed.
            parametryBiezace_glowny_frag=null;
        }

        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    public void onPause() {
        super.onPause();
        // The edit button belongs to the activity toolbar. It is removed from layout while this
        // fragment is paused, and onResume decides its visibility again.
        imageButtonEdycjaToolbar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // On large and xlarge screens the button is made invisible but keeps its space; on other
        // screens it is shown.
        super.onResume();
        //wylaczenie przycisku z ustawieniami, gdy wyswietlanie parametrów bieżacych
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ){
            imageButtonEdycjaToolbar.setVisibility(View.INVISIBLE);
        } else {
            imageButtonEdycjaToolbar.setVisibility(View.VISIBLE);
        }
        // The three listener registrations from onAttach are repeated on every resume, so this
        // fragment is registered again each time it returns to the foreground.
        dranerio.urzadzenia.sterownikMaster.parametryBiezace.setParametryBiezaceEvent(this);
        dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.setMapyEvents(this);
        sterownik.nastawy.setNastawyEvents(this);
    }

    @Override
    public void onAttach(Context context) {
        // Everything this fragment reads later depends on this block: context for dialogs and
        // colours, preference flags, the activity for the toolbar, and the controller reached
        // through the activity's static dranerio.
        this.context = context;
        odczytUstawien(context);

        gasDroid2Activity = (GasDroid2Activity) getActivity();
        // dranerio is read from a static field of GasDroid2Activity, so it must already be set
        // when the fragment attaches or the next line throws.
        dranerio = GasDroid2Activity.dranerio;
        sterownik=dranerio.urzadzenia.sterownikMaster;
        // Listeners are registered before onCreateView, so events can arrive before any view
        // exists. The handlers check views for null or swallow the exceptions.
        sterownik.parametryBiezace.setParametryBiezaceEvent(this);
        dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.setMapyEvents(this);
        sterownik.nastawy.setNastawyEvents(this);
        super.onAttach(context);
    }

    /**
     * Handles each live parameter set. It passes the petrol injection time, load and the whole set
     * to the OpenGL view, forwards the set to the side fragment when one exists, and posts text
     * updates for any rows this fragment added.
     */
    @Override
    public void przyjscieParametrowBiezacych(final ParametryBiezace parametryBiezace) {
        //renderowanie mapy 2D
        float czasWtryskuBenzyny = parametryBiezace.CZAS_WTRYSKU_BENZYNY_1();
        int obciazenie = parametryBiezace.OBCIAZENIE();

            if(wykres2D!=null) {
                // przyjscieMap is true only for the first render after a map event, so the OpenGL
                // view is told once that new maps arrived.
                wykres2D.requestRender(czasWtryskuBenzyny, obciazenie, parametryBiezace,przyjscieMap);
                // Reset right after the request, so later renders pass false until przyjscieMap()
                // sets it again.
                przyjscieMap = false;
            }

        if (parametryBiezace_glowny_frag != null) {
            parametryBiezace_glowny_frag.aktualizujParametryBiezace(parametryBiezace);
        }
        try {
            // getActivity returns null once the fragment is detached. The outer catch then drops
            // this update instead of failing.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ParametryBiezace pb = parametryBiezace;
                    try {
                        // Each text view is null on large and xlarge screens, where no rows were
                        // added, so every update is guarded separately.
                        if (textViewObrotyWartosc != null) {
                            textViewObrotyWartosc.setText(String.valueOf(pb.OBROTY())+" "+getString(R.string.jednostka_obroty));
                        }
                        if (textViewObciazenieWartosc != null) {
                            textViewObciazenieWartosc.setText(String.valueOf(pb.OBCIAZENIE())+" "+getString(R.string.jednostka_procent));
                        }
                        if (textViewCisKolektoraWartosc != null) {
                            // Pressures and injection times are shown with two decimals. Speed,
                            // load and temperatures use String.valueOf and appear exactly as the
                            // getter returns them.
                            textViewCisKolektoraWartosc.setText(String.format("%.2f", pb.CISNIENIE_KOLEKTORA()) + " " + getString(R.string.jednostka_cisnienie));
                        }
                        if (textViewCisnienieGazuWartosc != null) {
                            textViewCisnienieGazuWartosc.setText(String.format("%.2f", pb.CISNIENIE_GAZU()) + " " + getString(R.string.jednostka_cisnienie));
                        }
                        if (textViewTempReduktoraWartosc != null) {
                            textViewTempReduktoraWartosc.setText(String.valueOf(pb.TEMPERATURA_REDUKTORA())+" "+getString(R.string.jednostka_celsjusz));
                        }
                        if (textViewTempGazuWartosc != null) {
                            textViewTempGazuWartosc.setText(String.valueOf(pb.TEMPERATURA_GAZU())+" "+getString(R.string.jednostka_celsjusz));
                        }
                        if (textViewCzasWtrBenzynyWartosc != null) {
                            textViewCzasWtrBenzynyWartosc.setText(String.format("%.2f", pb.CZAS_WTRYSKU_BENZYNY_1()) + " " + getString(R.string.jednostka_milisekunda));
                        }
                        if (textViewCzasWtrGazuWartosc != null) {
                            textViewCzasWtrGazuWartosc.setText(String.format("%.2f", pb.CZAS_WTRYSKU_GAZU_1()) + " " + getString(R.string.jednostka_milisekunda));
                        }
                    } catch (Exception e1) {
                    }
                }
            });
        }catch (Exception e){
        }
    }

    /**
     * Runs when settings arrive: it recomputes control enabling, then both derived values, then
     * pushes them to the views. odswiezDane must come after the two computations or it shows stale
     * numbers.
     */
    @Override
    public void przyjscieNastaw() {
        ustawieniaLayoutu();
        obliczWartoscSkladMieszanki();
        obliczWartoscWolneObroty();
        odswiezDane();
    }

    @Override
    public void przyjscieMap() {
        // Only sets the flag; the OpenGL view receives it with the next live parameter set in
        // przyjscieParametrowBiezacych.
        przyjscieMap = true;
    }





    //watek odpowiedzialny za szybkie przewijanie nastaw przy dlugim przytrzymaniu
    WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki;
    /**
     * Repeat thread for a held skladMieszanki button. It keeps calling the step method until the
     * touch listener clears watekPracuje. The step methods change the setting off the UI thread
     * and post only the display refresh.
     */
    class WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki extends Thread{
        /**
         * Polled once per loop, so the thread stops at most one 150 ms sleep after the flag is
         * cleared.
         */
        public boolean watekPracuje=true;
        boolean plusMinus; //jesli plus ma byc true, jesli minus, ma byc false

        public WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki(boolean plusMinus){
            this.plusMinus=plusMinus;
        }
        @Override
        public void run() {
                // Steps at the bound are refused by the step methods, so holding past the limit
                // keeps looping without changing the value until release.
                while(watekPracuje){
                    if(plusMinus)
                        skladMieszankiPlus();
                    else
                        skladMieszankiMinus();

                    // The 150 ms pause gives at most about six or seven steps per second, fewer
                    // when the step takes time. An interrupt only shortens one pause.
                    try{Thread.sleep(150);}catch (Exception e){}
                }
        }
    }
    //watek odpowiedzialny za szybkie przewijanie nastaw przy dlugim przytrzymaniu
    WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty;
    /**
     * Same repeat loop as the skladMieszanki thread, but it calls the wolneObroty step methods.
     * The final value is passed to KOREKTA_BIEGU_JALOWEGO by the touch listener on release.
     */
    class WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty extends Thread{
        public boolean watekPracuje=true;
        boolean plusMinus; //jesli plus ma byc true, jesli minus, ma byc false
        /**
         * plusMinus is fixed at creation. The plus button's long click passes true and the minus
         * button's passes false.
         */
        public WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty(boolean plusMinus){
            this.plusMinus=plusMinus;
        }
        @Override
        public void run() {
            while(watekPracuje){
                if(plusMinus)
                    wolneObrotyPlus();
                else
                    wolneObrotyMinus();

                // Same 150 ms pace as the skladMieszanki thread, so both held buttons step at the
                // same rate.
                try{Thread.sleep(150);}catch (Exception e){}
            }
        }
    }
    //obszar przycisku zapamietany przy dotyku
    Rect rect;

}
