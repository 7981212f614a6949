/*
 * Shows and edits the controller's gas-temperature correction curve: up to eight {temperature,
 * correction} points drawn on an OpenGL view, with live engine readings beside it. onAttach
 * registers the fragment for current-parameter and settings callbacks. Each settings arrival
 * rebuilds the point list from sixteen stored values in rysujPunkty and refreshes the buttons in
 * ustawieniaLayoutu. Touches on the drawing area go to the renderer, whose returned array gives
 * the touched temperature, correction and selected index; the handler then adds, selects or drags
 * a point, and on release writes it back as a byte pair. Adding and deleting send the whole list
 * to the controller.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempGazu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace.ParametryBiezace_glowny_frag;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezaceEvent;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Listens both to current-parameter updates (shown as text rows or passed to a tablet
 * sub-fragment) and to settings arrivals (which redraw the curve).
 */
public class KorektaOdTempGazu_frag extends Fragment implements ParametryBiezaceEvent, Nastawy.NastawyEvents{
    Context context;

    View view = null;

    SharedPreferences ustawieniaProgramu;
    GasDroid2Activity gasDroid2Activity;
    Dranerio dranerio;
    Sterownik sterownik;
    Rect rect;
    KorektaOdTempGazu_obszar_OpenGL korektaOdTempGazu_obszar_openGL;

    LinearLayout linearLayout_linear_obszar_gl;

    TextView textViewObrotyWartosc = null;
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

    LinearLayout linearLayoutBiezaceKorektaObrtoy;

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

    LinearLayout layout_dodajUsun;
    LinearLayout layoutSuwakSkladMieszanki;
    LinearLayout layoutSuwakWolneObroty;

    ImageButton imageButtonMinus_korektaObroty;
    ImageButton imageButtonPlus_korektaObroty;
    ImageButton imageButtonEdycjaToolbar;

    /**
     * One instance is reused for every touch event and updated in place; its SUWANIE phase (0
     * down, 1 move, 2 up) set by the touch listener picks the branch taken after the renderer
     * call.
     */
    KorektaOdTempGazu_GLRenderer.ParametryDotyku parametryDotyku = new KorektaOdTempGazu_GLRenderer.ParametryDotyku();
    ArrayList<int[]> zaznaczonePola = new ArrayList<>();
    /**
     * Pairs of {temperature, correction}. After an add they are sorted by temperature, and the
     * drag code relies on that order to find each point's neighbours at index plus and minus one.
     * rysujPunkty rebuilds the list in stored slot order.
     */
    ArrayList<int[]> punktyKorekt = new ArrayList<>();

    Button buttonDodajPunkt;
    Button buttonUsunPunkt;
    Button buttonKasujKorekte;
    Button buttonKasujMapeBenzyny;
    Button buttonKasujMapeGazu;
    LinearLayout layoutKasowanieMap;
    LinearLayout layoutKasowanieKorekty;
    LinearLayout layout_kasujKorekte;
    TextView textViewDodajPunktInfo;
    TextView textViewPunktTemp;
    TextView textViewPunktKorekta;

    boolean juzDodany = false;
    /**
     * True between pressing the add button and the next touch on the drawing area; that touch
     * places the new point.
     */
    boolean wTrybieDodawaniaPunktu = false;
    /**
     * Index into punktyKorekt of the highlighted point, or -1 for none; passed to every
     * requestRender call.
     */
    int zaznaczonyPunkt = -1;
    /**
     * Replaced by the array requestTouchRender returns. Indices used here: 2 and 3 are the touch
     * position as temperature and correction, 5 is a flag that must be 1 before a drag moves
     * anything, 8 is the selected index (-1 for none), 9 is the upper index bound, and 6 and 7 are
     * zeroed on delete.
     */
    int[] punktDotyku = new int[10];

    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag;
    boolean czyUstawieniaLayoutuTablety=false;

    AlertDialog alertTakNie;

    // OBSZAR GL
    float wspolczynnik_y=0.78125f;
    /**
     * Inflates the layout and picks the readings display by screen size: large and extra-large
     * screens get a child ParametryBiezace_glowny_frag, smaller ones get text rows built in code.
     * It then looks up the reading views, disables the point buttons and wires the listeners.
     * Needs gasDroid2Activity, which onAttach sets, to reach the toolbar button.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.mapa_korekta_temp_gazu_glowny_frag, container, false);
        korektaOdTempGazu_obszar_openGL = view.findViewById(R.id.KorektaOdTempGazuGLsurfaceViewObszarOpenGL);

        // Parametry bieżące fragment
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){

            parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag(false);
            // The child fragment goes into R.id.layout_dla_parametrow;
            // przyjscieParametrowBiezacych forwards readings to it only when this branch has run.
            getChildFragmentManager().beginTransaction().replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag, "Parametry bieżące"). commit();
        }

        linearLayoutBiezaceKorektaObrtoy = (LinearLayout)view.findViewById(R.id.linearLayout_biezace_korekta_obroty);

        linearLayout_linear_obszar_gl = (LinearLayout) view.findViewById(R.id.linear_gl_obszar);

        imageButtonMinus_korektaObroty = (ImageButton)view.findViewById(R.id.imageButtonMinus_korektaObroty);
        imageButtonPlus_korektaObroty = (ImageButton)view.findViewById(R.id.imageButtonPlus_korektaObroty);
        // The edit button lives in the activity's toolbar, not in this fragment's view, so onPause
        // and onResume must hide and show it.
        imageButtonEdycjaToolbar = gasDroid2Activity.toolbar_custom.findViewById(R.id.imageButtonEdycjaToolbar);

        textViewPunktTemp = (TextView)view.findViewById(R.id.textView_punkt_temp);
        textViewPunktKorekta = (TextView)view.findViewById(R.id.textView_punkt_korekta);
        buttonDodajPunkt = (Button)view.findViewById(R.id.button_dodajPunktKoreky_tempGaz);
        buttonUsunPunkt = (Button)view.findViewById(R.id.button_usunPunktKoreky_tempGaz);
        textViewDodajPunktInfo = (TextView)view.findViewById(R.id.textView_dodajPunktInfo);
        buttonKasujKorekte = (Button)view.findViewById(R.id.buttonKasujKorekte);
        buttonKasujMapeBenzyny = (Button)view.findViewById(R.id.buttonKasujMapeCzasowBenzyny);
        buttonKasujMapeGazu = (Button)view.findViewById(R.id.buttonKasujMapeCzasowGazu);

        layoutKasowanieMap = (LinearLayout)view.findViewById(R.id.layoutKasowanieMap);
        layoutKasowanieKorekty = (LinearLayout)view.findViewById(R.id.layoutKasowanieKorekty);

        try {

            // Phones only: eight rows, one per reading, are appended to
            // linearLayoutBiezaceKorektaObrtoy in this order, each with the ids the lookups below
            // search for.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE &&
                    (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE) {
                dodajLayoutZParametrem(getString(R.string.obroty_silnika_skrot2), R.id.layout_obroty_osc, R.id.textViewWartosc_obroty_osc, R.id.textViewLabel_obroty_osc, ContextCompat.getColor(context, R.color.kolor_obroty));
                dodajLayoutZParametrem(getString(R.string.obciazenie_skrot2), R.id.layout_obciazenie_osc, R.id.textViewWartosc_obciazenie_osc, R.id.textViewLabel_obciazenie_osc, ContextCompat.getColor(context, R.color.kolor_obciazenie));
                dodajLayoutZParametrem(getString(R.string.cis_kolektora_skrot2), R.id.layout_cis_kolektora_osc, R.id.textViewWartosc_cis_kolektora_osc, R.id.textViewLabel_cis_kolektora_osc, ContextCompat.getColor(context, R.color.kolor_cis_kolektora));
                dodajLayoutZParametrem(getString(R.string.cis_gazu_skrot2), R.id.layout_cis_gazu_osc, R.id.textViewWartosc_cis_gazu_osc, R.id.textViewLabel_cis_gazu_osc, ContextCompat.getColor(context, R.color.kolor_cis_gazu));
                dodajLayoutZParametrem(getString(R.string.temp_reduktora_skrot2), R.id.layout_temp_reduktora_osc, R.id.textViewWartosc_temp_reduktora_osc, R.id.textViewLabel_temp_reduktora_osc, ContextCompat.getColor(context, R.color.kolor_temp_reduktora));
                dodajLayoutZParametrem(getString(R.string.temp_gazu_skrot2), R.id.layout_temp_gazu_osc, R.id.textViewWartosc_temp_gazu_osc, R.id.textViewLabel_temp_gazu_osc, ContextCompat.getColor(context, R.color.kolor_temp_gazu));
                dodajLayoutZParametrem(getString(R.string.czas_wtr_benzyny_skrot2), R.id.layout_czas_wtr_benzyny_osc, R.id.textViewWartosc_czas_wtr_benzyny_osc, R.id.textViewLabel_czas_wtr_benzyny_osc, ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_benzyny));
                dodajLayoutZParametrem(getString(R.string.czas_wtr_gazu_skrot2), R.id.layout_czas_wtr_gazu_osc, R.id.textViewWartosc_czas_wtr_gazu_osc, R.id.textViewLabel_czas_wtr_gazu_osc, ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_gazu));

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Each group of lookups has its own try so one failure does not leave the later fields
        // unset. When no view carries an id, findViewById returns null, and the update code skips
        // that field.
        try {
            linearLayoutObroty = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_obroty_osc);
            textViewObrotyWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_obroty_osc);
            textViewObrotyLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_obroty_osc);

        }
        catch (Exception e){

        }
        try{
            linearLayoutObciazenie = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_obciazenie_osc);
            textViewObciazenieWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_obciazenie_osc);
            textViewObciazenieLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_obciazenie_osc);

        }
        catch (Exception e){}
        try{
            linearLayoutCisKolektora = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_cis_kolektora_osc);
            textViewCisKolektoraWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_cis_kolektora_osc);
            textViewCisKolektoraLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_cis_kolektora_osc);

        }
        catch (Exception e){}
        try{
            linearLayoutCisnienieGazu = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_cis_gazu_osc);
            textViewCisnienieGazuWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_cis_gazu_osc);
            textViewCisnienieGazuLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_cis_gazu_osc);

        }
        catch (Exception e){}
        try{
            linearLayoutTempReduktora = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_temp_reduktora_osc);
            textViewTempReduktoraWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_temp_reduktora_osc);
            textViewTempReduktoraLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_temp_reduktora_osc);

        }
        catch (Exception e){}
        try{
            linearLayoutTempGazu = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_temp_gazu_osc);
            textViewTempGazuWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_temp_gazu_osc);
            textViewTempGazuLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_temp_gazu_osc);

        }
        catch (Exception e){}
        try{
            linearLayoutCzasWtrBenzyny = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_czas_wtr_benzyny_osc);
            textViewCzasWtrBenzynyWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_czas_wtr_benzyny_osc);
            textViewCzasWtrBenzynyLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_czas_wtr_benzyny_osc);

        }
        catch (Exception e){}
        try{
            linearLayoutCzasWtrGazu = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_czas_wtr_gazu_osc);
            textViewCzasWtrGazuWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_czas_wtr_gazu_osc);
            textViewCzasWtrGazuLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_czas_wtr_gazu_osc);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Add and delete start disabled. ustawieniaLayoutu, run from onResume and on each settings
        // arrival, enables Add once the controller is connected and its settings are loaded.
        // Delete is enabled only by selecting an interior point.
        buttonDodajPunkt.setEnabled(false);
        buttonDodajPunkt.setAlpha(.5f);
        buttonUsunPunkt.setEnabled(false);

        actionListenery();


        return view;
    }

    /**
     * Wires the toolbar edit button, the touch handler on the drawing area, and the add, delete
     * and clear-correction buttons.
     */
    private void actionListenery() {

        imageButtonEdycjaToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otworzUstawienia();
            }
        });

        // Returns true on both branches, so every gesture is consumed and the later MOVE and UP
        // events keep arriving. Before the settings are loaded, touches are swallowed without
        // effect.
        linearLayout_linear_obszar_gl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (sterownik.nastawy.CZY_NASTAWY_POBRANE()) {

                    // Local rect and location; only rect.right and rect.bottom are used, as the
                    // visible width and height handed to the renderer on touch-down.
                    Rect rect = new Rect();
                    int[] lokalizacja = new int[2];
                    linearLayout_linear_obszar_gl.getLocationInWindow(lokalizacja);
                    linearLayout_linear_obszar_gl.getLocalVisibleRect(rect);

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            // Start and end are set to the same point on touch-down so the
                            // renderer sees a zero-length gesture until the first move.
                            parametryDotyku.STARTX(event.getX());
                            parametryDotyku.STARTY(event.getY());
                            // Miejsce dotyku w obszarze przestrzeni openGL
                            parametryDotyku.KONIECX(event.getX());
                            parametryDotyku.KONIECY(event.getY());

                            parametryDotyku.SZEROKOSC(rect.right);
                            parametryDotyku.WYSOKOSC(rect.bottom);
                            parametryDotyku.SUWANIE(0);

                            break;

                        case MotionEvent.ACTION_MOVE:
                            parametryDotyku.KONIECX(event.getX());
                            parametryDotyku.KONIECY(event.getY());
                            parametryDotyku.SUWANIE(1);
                            break;

                        case MotionEvent.ACTION_UP:

                            parametryDotyku.KONIECX(event.getX());
                            parametryDotyku.KONIECY(event.getY());
                            parametryDotyku.SUWANIE(2);

                            juzDodany = false;

                            break;

                    }

                    // The renderer is called on every event. Its result replaces punktDotyku, and
                    // everything below reads the touched position and selection from it.
                    punktDotyku = korektaOdTempGazu_obszar_openGL.requestTouchRender(parametryDotyku);

                    // Dodaj punkty
                    if (wTrybieDodawaniaPunktu) {

                        wTrybieDodawaniaPunktu = false;
                        buttonDodajPunkt.setText(getString(R.string.dodaj));
                        textViewDodajPunktInfo.setVisibility(View.INVISIBLE);

                        // With eight points already present, the touch only leaves add mode and
                        // nothing is added.
                        if (punktyKorekt.size() < 8) {

                            int[] nowyPunkt = {punktDotyku[2], punktDotyku[3]};

                            // Corrections are held to -64..64. Temperatures are held to -29..99,
                            // so a new point never takes the -30 and 100 positions that the first
                            // and last points are pinned to.
                            if (nowyPunkt[1] >= 64) {
                                nowyPunkt[1] = 64;
                            }
                            if (nowyPunkt[1] <= -64) {
                                nowyPunkt[1] = -64;
                            }

                            if (nowyPunkt[0] >= 100) {
                                nowyPunkt[0] = 99;
                            }
                            if (nowyPunkt[0] <= -30) {
                                nowyPunkt[0] = -29;
                            }

                            // A point whose temperature equals an existing one is dropped
                            // silently. For example, with points at -30, 20 and 100, a touch at 20
                            // °C adds nothing, but add mode still ends.
                            boolean juzZnajdowalSieTakiTemp = false;
                            for (int i = 0; i < punktyKorekt.size(); i++) {
                                if (punktyKorekt.get(i)[0] == nowyPunkt[0]) {

                                    juzZnajdowalSieTakiTemp = true;
                                }
                            }

                            if (!juzZnajdowalSieTakiTemp) {

                                punktyKorekt.add(nowyPunkt);

                                // Re-sorting by temperature keeps list order equal to curve order.
                                // The drag bounds and the delete checks, which treat index 0 as
                                // the first point, depend on this.
                                Collections.sort(punktyKorekt, new Comparator<int[]>() {
                                    @Override
                                    public int compare(int[] x, int[] y) {
                                        return ((Integer) x[0]).compareTo(y[0]);
                                    }
                                });

                                Log.i("COŚ SIE", "ZROBIŁO");
                                // The whole list is sent to the controller, then redrawn with the
                                // current selection.
                                sterownik.nastawy.ZAPISZ_PUNKTY_KOR_TEMP_GAZU(punktyKorekt);
                                korektaOdTempGazu_obszar_openGL.requestRender(punktyKorekt, zaznaczonyPunkt);

                            }


                        }

                    }

                    // Zmień punkt
                    else {
                        // Touch-down in edit mode. The redraw uses the previous selection, and the
                        // selection then takes the renderer's index 8.
                        if (parametryDotyku.SUWANIE() == 0){

                            korektaOdTempGazu_obszar_openGL.requestRender(punktyKorekt, zaznaczonyPunkt);

                            zaznaczonyPunkt = punktDotyku[8];
                            // Delete is offered only for interior points, with an index above 0
                            // and below index 9. For example, with five points and index 9 at 4,
                            // indices 1 to 3 enable it, while 0 and 4 disable it.
                            if (punktDotyku[8] > 0 && punktDotyku[8] < punktDotyku[9]){

                                buttonUsunPunkt.setAlpha(1f);
                                buttonUsunPunkt.setEnabled(true);

                            }
                            else{

                                buttonUsunPunkt.setAlpha(.5f);
                                buttonUsunPunkt.setEnabled(false);

                            }
                        }

                        //Przesuń zaznaczony punkt
                        if (parametryDotyku.SUWANIE() == 1){

                            // Dragging moves only a selected point, and only when the renderer's
                            // flag at index 5 is 1.
                            if (punktDotyku[5] == 1 && punktDotyku[8] > -1) {

                                // Zabrania przesuwania na pierwszy i ostatni punkt temp
                                int punkt = punktDotyku[8];

                                int minTemp;
                                int maxTemp;

                                // The first point is pinned to -30 °C and the point at index 9 to
                                // 100 °C, so only their correction follows the finger.
                                if (punkt == 0) punktDotyku[2] = -30;
                                else if(punkt == punktDotyku[9]) punktDotyku[2] = 100;
                                else if(punkt > 0 && punkt < punktDotyku[9]) {

                                    // An interior point stays strictly between its neighbours.
                                    // With neighbours at 20 and 40 °C it may take 21..39. The max
                                    // clamp runs before the min clamp, so with neighbours at 20
                                    // and 22 both bounds are 21 and the point stays there.
                                    minTemp = punktyKorekt.get(punkt - 1)[0] + 1;

                                    maxTemp = 0;
                                    // The right-hand neighbour bounds the point, whatever its
                                    // values.
                                    if (punkt + 1 < punktyKorekt.size())
                                        maxTemp = punktyKorekt.get(punkt + 1)[0]-1;

                                    if (punktDotyku[2] >= maxTemp)
                                        punktDotyku[2] = maxTemp;

                                    if (punktDotyku[2] <= minTemp)
                                        punktDotyku[2] = minTemp;
                                }

                                // The correction is held to -64..64, as for newly added points.
                                if (punktDotyku[3] >= 64) {
                                    punktDotyku[3] = 64;
                                }
                                if (punktDotyku[3] <= -64) {
                                    punktDotyku[3] = -64;
                                }

                                // Edits the pair inside the list in place. The controller is only
                                // written on release (phase 2).
                                punktyKorekt.get(punkt)[0] = punktDotyku[2];
                                punktyKorekt.get(punkt)[1] = punktDotyku[3];

                                textViewPunktTemp.setText(String.valueOf(punktDotyku[2]) + " " + getString(R.string.jednostka_celsjusz));
                                // wspolczynnik_y turns the stored correction into a percentage,
                                // truncated to int. For example, 32 gives 25 % and the limit 64
                                // gives exactly 50 %.
                                textViewPunktKorekta.setText(String.valueOf((int)(punktDotyku[3]*wspolczynnik_y)) + " " + getString(R.string.jednostka_procent));

                                korektaOdTempGazu_obszar_openGL.requestRender(punktyKorekt, zaznaczonyPunkt);

                            }

                        }

                        // Release: the selected point is sent to the controller alone, as a byte
                        // pair.
                        if (parametryDotyku.SUWANIE() == 2){


                            try{
                                int pk = punktDotyku[8];
                                byte[] p = new byte[2];

                                // Adding 128 shifts a value into the unsigned-byte range before
                                // the cast. For example, -30 °C becomes 98, and a correction of 10
                                // becomes 138, stored as byte -118.
                                p[0] = (byte)(punktyKorekt.get(pk)[0]+128);
                                p[1] = (byte)(punktyKorekt.get(pk)[1]+128);

                                if (pk != -1 && p[0]!= -1 && p[1] != -1){

                                    // 100 + 128 = 228, which casts to byte -28. So a point at 100
                                    // °C is always written to slot 7, and any other point to its
                                    // list index.
                                    if (p[0]==-28) sterownik.nastawy.ZAPISZ_PUNKT_KOREKTY_TEMP_GAZU(p, 7);
                                    else sterownik.nastawy.ZAPISZ_PUNKT_KOREKTY_TEMP_GAZU(p, pk);

                                }

                            }
                            catch (Exception e){

                            }


                        }
                    }

                    return true;
                }
                else{
                    return true;
                }
            }
        });

        // Listener dodania punktu korekty
        buttonDodajPunkt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles add mode; the button text switches between add and cancel, and the hint
                // is shown only while the mode is on.
                if (wTrybieDodawaniaPunktu) {
                    wTrybieDodawaniaPunktu = false;
                    buttonDodajPunkt.setText(getString(R.string.dodaj));
                    textViewDodajPunktInfo.setVisibility(View.INVISIBLE);
                }
                else {
                    wTrybieDodawaniaPunktu = true;
                    buttonDodajPunkt.setText(getString(R.string.anuluj));
                    textViewDodajPunktInfo.setVisibility(View.VISIBLE);


                    // An alias of the same array. Setting index 8 to -1 clears the selection that
                    // the delete button and rysujPunkty read.
                    int[] PunktDotyku = punktDotyku;
                    zaznaczonyPunkt=-1;
                    PunktDotyku[8] = -1;

                    korektaOdTempGazu_obszar_openGL.requestRender(punktyKorekt, zaznaczonyPunkt);

                }
            }
        });

        // Listener usunięcia punktu korekty
        buttonUsunPunkt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Index 0, the first point, can never be deleted, and -1 means nothing is
                // selected.
                if (punktDotyku[8] != -1 && punktDotyku[8] != 0) {
                    int pk = punktDotyku[8];

                    // remove(int) removes by position, not by value. The list after it is sent to
                    // the controller in full, then redrawn with no selection.
                    punktyKorekt.remove(pk);
                    zaznaczonyPunkt = -1;
                    // Entries 6 and 7 of the touch result are zeroed along with the selection.
                    punktDotyku[7] = 0;
                    punktDotyku[6] = 0;
                    punktDotyku[8] = zaznaczonyPunkt;

                    sterownik.nastawy.ZAPISZ_PUNKTY_KOR_TEMP_GAZU(punktyKorekt);

                    korektaOdTempGazu_obszar_openGL.requestRender(punktyKorekt, zaznaczonyPunkt);
                }

            }
        });

        try{
            // The listener is attached only when the inflated layout contains this button.
            if (buttonKasujKorekte != null){
                buttonKasujKorekte.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        kasujKorekte();
                    }
                });
            }
        }
        catch (Exception e){

        }
    }

    /**
     * Builds one reading row: a label and a value view in the given colour, placed side by side,
     * with the ids the lookups in onCreateView search for. The row is appended to
     * linearLayoutBiezaceKorektaObrtoy, so rows appear in call order.
     */
    private void dodajLayoutZParametrem(String labeltxt,
                                        int idLayout, int idTextViewWartosc, int idTextViewLabel, int kolor){

        LinearLayout layout;
        TextView textViewWrt;
        TextView textViewLabel;

        FragmentActivity activity = getActivity();
        layout = new LinearLayout(activity);
        layout.setId(idLayout);

        textViewLabel = new TextView(activity);
        textViewWrt = new TextView(activity);

        textViewLabel.setText(labeltxt);
        textViewLabel.setTextSize(12);
        textViewLabel.setTextColor(kolor);
        textViewLabel.setId(idTextViewLabel);
        // In portrait the same weighted params object serves both views, so label and value split
        // the row equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textViewLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        params.weight = 1.0f;
        textViewLabel.setLayoutParams(params);

        textViewWrt.setText("-");
        textViewWrt.setId(idTextViewWartosc);
        textViewWrt.setTextSize(12);
        textViewWrt.setTextColor(kolor);
        textViewWrt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textViewWrt.setLayoutParams(params);

        LinearLayout.LayoutParams paramsL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        paramsL.weight = 1.0f;

        // In landscape the label shrinks to its text and the right-aligned value takes the
        // remaining width.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            layout.setOrientation(LinearLayout.HORIZONTAL);
        }
        else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams paramsLL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textViewWrt.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            textViewWrt.setLayoutParams(paramsLL);

            LinearLayout.LayoutParams paramsLLL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textViewLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textViewLabel.setLayoutParams(paramsLLL);

        }

        // Each row gets weight 1 within its parent.
        layout.setLayoutParams(paramsL);

        layout.addView(textViewLabel);
        layout.addView(textViewWrt);

        linearLayoutBiezaceKorektaObrtoy.addView(layout);
    }

    private void otworzUstawienia() {
        // The settings dialog receives the GL view and is shown through the activity's framework
        // fragment manager under the given tag.
        new KorektaOdTempGazu_ustawienia_dialog(korektaOdTempGazu_obszar_openGL).show(gasDroid2Activity.getFragmentManager(), "KOREKTA_TEMP_GAZU_EDYCJA");
    }

    /**
     * Asks for confirmation before clearing all correction points on the master controller.
     */
    void kasujKorekte() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(getString(R.string.app_name_2));
        dialog.setMessage(getString(R.string.komunikat_kasuj_korekte_temp_gazu));
        dialog.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogi, int which) {

                // Acts only when settings are loaded. It clears the points, asks the controller
                // for the corrections again, and at once redraws from the locally held settings
                // via rysujPunkty.
                if (dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()) {
                    dranerio.urzadzenia.sterownikMaster.nastawy.KASUJ_PUNKTY_KOREKT_TEMP_GAZU();
                    dranerio.urzadzenia.sterownikMaster.komendy.pobierzKorektyOdTempGazu();
                    rysujPunkty();
                    dialogi.dismiss();
                }
            }
        });
        dialog.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertTakNie = dialog.create();
        alertTakNie.show();


    }

    /**
     * Sets the enabled state and dimming of the clear, add and delete buttons from connection and
     * settings state. The work is posted to the UI thread so it can be called from listener
     * callbacks.
     */
    private void ustawieniaLayoutu(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When disconnected, all three buttons are disabled. When connected with settings
                // loaded, only clear and add are enabled; delete is left as the touch handler set
                // it.
                if (dranerio.komunikacja.CZY_POLACZONY() == false) {

                    buttonKasujKorekte.setEnabled(false);
                    buttonKasujKorekte.setAlpha(0.5f);

                    buttonDodajPunkt.setEnabled(false);
                    buttonDodajPunkt.setAlpha(0.5f);

                    buttonUsunPunkt.setEnabled(false);
                    buttonUsunPunkt.setAlpha(0.5f);
                }
                else if (dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE() == true) {
                    buttonKasujKorekte.setEnabled(true);
                    buttonKasujKorekte.setAlpha(1.0f);

                    buttonDodajPunkt.setEnabled(true);
                    buttonDodajPunkt.setAlpha(1.0f);
                }
                else {
                    buttonKasujKorekte.setEnabled(false);
                    buttonKasujKorekte.setAlpha(0.5f);

                    buttonDodajPunkt.setEnabled(false);
                    buttonDodajPunkt.setAlpha(0.5f);
                }
            }
        });

    }

    /**
     * Caches the context, host activity, shared Dranerio object and master controller, then
     * registers this fragment for current-parameter and settings callbacks. The cast requires a
     * GasDroid2Activity host.
     */
    @Override
    public void onAttach(Context context) {

        this.context = context;
        gasDroid2Activity = (GasDroid2Activity) getActivity();
        dranerio = GasDroid2Activity.dranerio;
        sterownik = dranerio.urzadzenia.sterownikMaster;

        // Nasłuch parametrów bieżących
        sterownik.parametryBiezace.setParametryBiezaceEvent(this);
        // Nasłuch nastaw
        sterownik.nastawy.setNastawyEvents(this);

        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the toolbar edit button when leaving this tab, since the button belongs to the
        // activity's toolbar.
        imageButtonEdycjaToolbar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {

        super.onResume();
        // the toolbar's edit button opens this tab's settings; hidden on tablets, as on the other map tabs
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE &&
                (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE)
            imageButtonEdycjaToolbar.setVisibility(View.VISIBLE);
        else
            imageButtonEdycjaToolbar.setVisibility(View.INVISIBLE);

        // Button states are refreshed on every resume. The curve is redrawn only if settings are
        // already loaded; otherwise przyjscieNastaw draws it when they arrive.
        ustawieniaLayoutu();
        try{
            if (sterownik.nastawy.CZY_NASTAWY_POBRANE()){

                rysujPunkty();

            }
        }
        catch (Exception e){

        }

    }

    /**
     * Called with each set of current readings. It forwards them to the tablet sub-fragment if
     * present, then updates the phone rows on the UI thread.
     */
    @Override
    public void przyjscieParametrowBiezacych(@NonNull final ParametryBiezace parametryBiezace) {

        // Przekaż parametry do podfragmentu dla tabletów
        if (parametryBiezace_glowny_frag != null){

            parametryBiezace_glowny_frag.aktualizujParametryBiezace(parametryBiezace);

        }

        try{
            // getActivity() returns null once the fragment is detached; the outer catch absorbs
            // the resulting exception, so late updates are dropped.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ParametryBiezace pb = parametryBiezace;

                    try {
                        if (textViewObrotyWartosc != null)
                        textViewObrotyWartosc.setText(String.valueOf(pb.OBROTY()) + " " + getString(R.string.jednostka_obroty));
                        if (textViewObciazenieWartosc != null)
                        textViewObciazenieWartosc.setText(String.valueOf(pb.OBCIAZENIE()) + " " + getString(R.string.jednostka_procent));
                        if (textViewCisKolektoraWartosc != null)
                        textViewCisKolektoraWartosc.setText(String.format("%.2f", pb.CISNIENIE_KOLEKTORA()) + " " + getString(R.string.jednostka_cisnienie));
                        if (textViewCisnienieGazuWartosc != null)
                        textViewCisnienieGazuWartosc.setText(String.format("%.2f", pb.CISNIENIE_GAZU()) + " " + getString(R.string.jednostka_cisnienie));
                        if (textViewTempReduktoraWartosc != null)
                        textViewTempReduktoraWartosc.setText(String.valueOf(pb.TEMPERATURA_REDUKTORA()) + " " + getString(R.string.jednostka_celsjusz));
                        if (textViewTempGazuWartosc != null)
                        textViewTempGazuWartosc.setText(String.valueOf(pb.TEMPERATURA_GAZU()) + " " + getString(R.string.jednostka_celsjusz));
                        if (textViewCzasWtrBenzynyWartosc != null)
                        textViewCzasWtrBenzynyWartosc.setText(String.format("%.2f", pb.CZAS_WTRYSKU_BENZYNY_1()) + " " + getString(R.string.jednostka_milisekunda));
                        if (textViewCzasWtrGazuWartosc != null)
                        textViewCzasWtrGazuWartosc.setText(String.format("%.2f", pb.CZAS_WTRYSKU_GAZU_1()) + " " + getString(R.string.jednostka_milisekunda));
                    }
                    catch (Exception e){

                    }
                }
            });
        }
        catch (Exception ex){

        }

    }

    /**
     * Keeps the selected index and add-mode flag across recreation. onViewStateRestored falls back
     * to -1 and false when the keys are absent.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("zaznaczony_punkt", zaznaczonyPunkt);
        outState.putBoolean("tryb_dodawania_punktu", wTrybieDodawaniaPunktu);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {

        if (savedInstanceState != null){
            zaznaczonyPunkt = savedInstanceState.getInt("zaznaczony_punkt", -1);
            wTrybieDodawaniaPunktu =  savedInstanceState.getBoolean("tryb_dodawania_punktu", false);
        }

        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Rebuilds punktyKorekt from the controller's eight temperature and eight correction settings
     * and redraws the curve. It disables Add when all eight slots are used and Delete when nothing
     * is selected.
     */
    private void rysujPunkty(){

        // Each converted value is cast to int, which truncates toward zero.
        int t0 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_TEMP_0.AKTUALNA_WARTOSC_PRZELICZONA();
        int t1 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_TEMP_1.AKTUALNA_WARTOSC_PRZELICZONA();
        int t2 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_TEMP_2.AKTUALNA_WARTOSC_PRZELICZONA();
        int t3 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_TEMP_3.AKTUALNA_WARTOSC_PRZELICZONA();
        int t4 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_TEMP_4.AKTUALNA_WARTOSC_PRZELICZONA();
        int t5 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_TEMP_5.AKTUALNA_WARTOSC_PRZELICZONA();
        int t6 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_TEMP_6.AKTUALNA_WARTOSC_PRZELICZONA();
        int t7 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_TEMP_7.AKTUALNA_WARTOSC_PRZELICZONA();

        int c0 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_MNO_0.AKTUALNA_WARTOSC_PRZELICZONA();
        int c1 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_MNO_1.AKTUALNA_WARTOSC_PRZELICZONA();
        int c2 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_MNO_2.AKTUALNA_WARTOSC_PRZELICZONA();
        int c3 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_MNO_3.AKTUALNA_WARTOSC_PRZELICZONA();
        int c4 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_MNO_4.AKTUALNA_WARTOSC_PRZELICZONA();
        int c5 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_MNO_5.AKTUALNA_WARTOSC_PRZELICZONA();
        int c6 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_MNO_6.AKTUALNA_WARTOSC_PRZELICZONA();
        int c7 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_GAZU_MNO_7.AKTUALNA_WARTOSC_PRZELICZONA();

        int liczbaPunktow = 0;

        punktyKorekt.clear();

        // A slot whose temperature reads -128 is skipped, so the list holds only used slots, in
        // slot order.
        if (t0 != -128){
            punktyKorekt.add(new int[]{t0, c0}); liczbaPunktow++;
        }
        if (t1 != -128){
            punktyKorekt.add(new int[]{t1, c1}); liczbaPunktow++;
        }
        if (t2 != -128){
            punktyKorekt.add(new int[]{t2, c2}); liczbaPunktow++;
        }
        if (t3 != -128){
            punktyKorekt.add(new int[]{t3, c3}); liczbaPunktow++;
        }
        if (t4 != -128){
            punktyKorekt.add(new int[]{t4, c4}); liczbaPunktow++;
        }
        if (t5 != -128){
            punktyKorekt.add(new int[]{t5, c5}); liczbaPunktow++;
        }
        if (t6 != -128){
            punktyKorekt.add(new int[]{t6, c6}); liczbaPunktow++;
        }
        if (t7 != -128){
            punktyKorekt.add(new int[]{t7, c7}); liczbaPunktow++;
        }

        // Kreskowanie na obszarze w przypadku nie wczytania korekt
        if (liczbaPunktow == 0){
            punktyKorekt.add(new int[]{-30, 0}); liczbaPunktow++;
            punktyKorekt.add(new int[]{100, 0}); liczbaPunktow++;

        }

        korektaOdTempGazu_obszar_openGL.requestRender(punktyKorekt, zaznaczonyPunkt);

        boolean buttonDodajEnabled = true;

        // Eight points fill every slot, so Add is disabled.
        if (liczbaPunktow >= 8){

            buttonDodajEnabled = false;
        }

        // These Delete changes run on the calling thread, while the Add state below is posted to
        // the UI thread.
        if (punktDotyku[8] == -1){

            buttonUsunPunkt.setEnabled(false);
            buttonUsunPunkt.setAlpha(.5f);

        }

        final boolean buttonDodajEnabled_ = buttonDodajEnabled;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                buttonDodajPunkt.setEnabled(buttonDodajEnabled_);

            }
        });


    }

    // Nasłuch nastaw
    @Override
    public void przyjscieNastaw() {

        // Redraws first and then refreshes the button states. Both post to the UI thread in that
        // order, so ustawieniaLayoutu's Add state is applied last.
        rysujPunkty();

        ustawieniaLayoutu();
    }
}
