/*
 * Android fragment that edits a curve of up to eight correction points against reducer
 * temperature, drawn in an OpenGL view, and shows live engine readings beside it. onAttach
 * registers the fragment for the master controller's live-reading and settings callbacks, and
 * onCreateView relies on the fields set there when it inflates the layout, builds or embeds the
 * readings panel and wires the listeners. Touches on the chart go to the renderer through
 * requestTouchRender, and the array it returns drives selecting, dragging, adding and clamping
 * points in punktyKorekt. Edited points are written back to the controller settings, while
 * rysujPunkty rebuilds punktyKorekt from those settings when settings arrive, when the fragment
 * resumes or after a reset.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempReduktora;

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
 * Implements both the live-readings callback and the settings-arrival callback, which onAttach
 * registers on the master controller.
 */
public class KorektaOdTempReduktora_frag extends Fragment implements ParametryBiezaceEvent, Nastawy.NastawyEvents {

    /**
     * Chart view: requestRender draws punktyKorekt with the selected index highlighted, and
     * requestTouchRender turns a touch into the chart values and hit data read from punktDotyku.
     */
    KorektaOdTempReduktora_obszar_OpenGL korektaOdTempReduktora_obszar_openGL;
    View view = null;

    /**
     * Value and label views of the compact readings rows. On phones they are found after
     * dodajLayoutZParametrem builds the rows; on tablets no rows exist, so they stay null, and
     * przyjscieParametrowBiezacych skips every null view.
     */
    TextView textViewObrotyWartosc = null,
            textViewObciazenieWartosc = null,
            textViewCisKolektoraWartosc = null,
            textViewCisnienieGazuWartosc = null,
            textViewTempReduktoraWartosc = null,
            textViewTempGazuWartosc = null,
            textViewLambdaWartosc = null,
            textViewPoziomGazuWartosc = null,
            textViewNapiecieAkumulatoraWartosc = null,
            textViewCzasWtrBenzynyWartosc = null,
            textViewCzasWtrGazuWartosc = null,
            textViewObrotyLabel = null,
            textViewObciazenieLabel = null,
            textViewCisKolektoraLabel = null,
            textViewCisnienieGazuLabel = null,
            textViewTempReduktoraLabel = null,
            textViewTempGazuLabel = null,
            textViewLambdaLabel = null,
            textViewPoziomGazuLabel = null,
            textViewNapiecieAkumulatoraLabel = null,
            textViewCzasWtrBenzynyLabel = null,
            textViewCzasWtrGazuLabel = null;

    LinearLayout  layoutSuwakSkladMieszanki,
            layoutSuwakWolneObroty;

    LinearLayout linearLayoutObroty = null,
            linearLayoutObciazenie = null,
            linearLayoutCisKolektora = null,
            linearLayoutCisnienieGazu = null,
            linearLayoutTempReduktora = null,
            linearLayoutTempGazu = null,
            linearLayoutLambda = null,
            linearLayoutPoziomGazu = null,
            linearLayoutNapiecieAkumulatora = null,
            linearLayoutCzasWtrBenzyny = null,
            linearLayoutCzasWtrGazu = null;

    /**
     * The first layout receives the chart touches, and the second holds the compact readings rows
     * built on phones.
     */
    LinearLayout linearLayout_linear_obszar_gl,
                linearLayoutBiezaceKorektaObrtoy;

    ImageButton imageButtonMinus_korektaObroty,
                imageButtonPlus_korektaObroty,
                imageButtonEdycjaToolbar;

    /**
     * The first two show the dragged point's temperature and correction percent;
     * textViewDodajPunktInfo is the hint shown while add mode is on.
     */
    TextView textViewPunktTemp,
             textViewPunktKorekta,
             textViewDodajPunktInfo;

    Button buttonKasujKorekte,
           buttonDodajPunkt,
           buttonUsunPunkt;

    /**
     * Set in onAttach before super, and used for row colours and the confirmation dialog.
     */
    Context context;

    AlertDialog alertTakNie;

    Dranerio dranerio;

    SharedPreferences ustawieniaProgramu;

    GasDroid2Activity gasDroid2Activity;
    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag;
    /**
     * Reused for every touch event: it holds the start and end coordinates, the view size and the
     * gesture phase handed to the renderer.
     */
    KorektaOdTempReduktora_GLRenderer.ParametryDotyku parametryDotyku = new KorektaOdTempReduktora_GLRenderer.ParametryDotyku();
    Sterownik sterownik;

    Rect rect;
    ArrayList<int[]> zaznaczonePola = new ArrayList<int[]>();
    /**
     * Correction points as {temperature, correction} pairs kept sorted by temperature, at most
     * eight to match the eight settings slots read in rysujPunkty. Corrections are in chart units
     * of -64..64.
     */
    ArrayList<int[]> punktyKorekt = new ArrayList<int[]>();

    boolean juzDodany = false;
    /**
     * Turned on by the Add button; the next chart touch places a point and turns it off again.
     */
    boolean wTrybieDodawaniaPunktu = false;
    /**
     * Index into punktyKorekt of the selected point, or -1 for none; it is passed to requestRender
     * so the renderer can highlight that point.
     */
    int zaznaczonyPunkt = -1;
    /**
     * Replaced by each requestTouchRender result. The code reads [2] and [3] as temperature and
     * correction at the touch, [5] as a drag flag and [8] as the touched point index (-1 for
     * none), and it compares [9] with the index of the end point pinned at 100.
     */
    int [] punktDotyku = new int[10];
    boolean czyUstawieniaLayoutuTablety = false;
    /**
     * Scales chart units to percent by 0.78125, so 64 shows as 50 % and -64 as -50 %.
     */
    float wspolczynnik_y = 78.125f / 100f;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            view = inflater.inflate(R.layout.mapa_korekta_temp_reduktora_glowny_frag, container, false);

        korektaOdTempReduktora_obszar_openGL = (KorektaOdTempReduktora_obszar_OpenGL)view.findViewById(R.id.KorektaOdTempReduktoraGLsurfaceViewObszarOpenGL);


        // Large and xlarge screens get the full readings fragment in layout_dla_parametrow instead
        // of the compact rows built below.
        if ((getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                (getResources().getConfiguration().screenLayout &
                        Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
            parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag(false);
            getChildFragmentManager().beginTransaction().replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag, "Parametry bieżące").commit();
        }



       linearLayoutBiezaceKorektaObrtoy = (LinearLayout) view.findViewById(R.id.linearLayout_biezace_korekta_obroty);
       linearLayout_linear_obszar_gl = (LinearLayout) view.findViewById(R.id.linear_gl_obszar);
       imageButtonMinus_korektaObroty = (ImageButton) view.findViewById(R.id.imageButtonMinus_korektaObroty);
       imageButtonPlus_korektaObroty = (ImageButton) view.findViewById(R.id.imageButtonPlus_korektaObroty);
       // The edit button lives in the activity's toolbar, so gasDroid2Activity must already be set
       // by onAttach before this runs.
       imageButtonEdycjaToolbar = gasDroid2Activity.toolbar_custom.findViewById(R.id.imageButtonEdycjaToolbar);

       textViewPunktTemp = (TextView) view.findViewById(R.id.textView_punkt_temp);
       textViewPunktKorekta = (TextView) view.findViewById(R.id.textView_punkt_korekta);

       buttonDodajPunkt = (Button) view.findViewById(R.id.button_dodajPunktKoreky_tempGaz);
       buttonUsunPunkt = (Button) view.findViewById(R.id.button_usunPunktKoreky_tempGaz);

       textViewDodajPunktInfo = (TextView) view.findViewById(R.id.textView_dodajPunktInfo);

       buttonKasujKorekte = (Button) view.findViewById(R.id.buttonKasujKorekte);


        try {
            // Phones only: builds eight compact rows (speed, load, manifold and gas pressure,
            // reducer and gas temperature, petrol and gas injection time). ContextCompat.getColor
            // needs the context that onAttach stored.
            if ((getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE &&
                    (getResources().getConfiguration().screenLayout &
                            Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE) {


                dodajLayoutZParametrem(getString(R.string.obroty_silnika_skrot2), R.id.layout_obroty_osc, R.id.textViewWartosc_obroty_osc,
                        R.id.textViewLabel_obroty_osc, ContextCompat.getColor(context, R.color.kolor_obroty));

                dodajLayoutZParametrem(getString(R.string.obciazenie_skrot2), R.id.layout_obciazenie_osc, R.id.textViewWartosc_obciazenie_osc,
                        R.id.textViewLabel_obciazenie_osc, ContextCompat.getColor(context, R.color.kolor_obciazenie));

                dodajLayoutZParametrem(getString(R.string.cis_kolektora_skrot2), R.id.layout_cis_kolektora_osc, R.id.textViewWartosc_cis_kolektora_osc,
                        R.id.textViewLabel_cis_kolektora_osc, ContextCompat.getColor(context, R.color.kolor_cis_kolektora));

                dodajLayoutZParametrem(getString(R.string.cis_gazu_skrot2), R.id.layout_cis_gazu_osc, R.id.textViewWartosc_cis_gazu_osc,
                        R.id.textViewLabel_cis_gazu_osc, ContextCompat.getColor(context, R.color.kolor_cis_gazu));

                dodajLayoutZParametrem(getString(R.string.temp_reduktora_skrot2), R.id.layout_temp_reduktora_osc, R.id.textViewWartosc_temp_reduktora_osc,
                        R.id.textViewLabel_temp_reduktora_osc, ContextCompat.getColor(context, R.color.kolor_temp_reduktora));

                dodajLayoutZParametrem(getString(R.string.temp_gazu_skrot2), R.id.layout_temp_gazu_osc, R.id.textViewWartosc_temp_gazu_osc,
                        R.id.textViewLabel_temp_gazu_osc, ContextCompat.getColor(context, R.color.kolor_temp_gazu));

                dodajLayoutZParametrem(getString(R.string.czas_wtr_benzyny_skrot2), R.id.layout_czas_wtr_benzyny_osc, R.id.textViewWartosc_czas_wtr_benzyny_osc,
                        R.id.textViewLabel_czas_wtr_benzyny_osc, ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_benzyny));

                    dodajLayoutZParametrem(getString(R.string.czas_wtr_gazu_skrot2), R.id.layout_czas_wtr_gazu_osc, R.id.textViewWartosc_czas_wtr_gazu_osc,
                            R.id.textViewLabel_czas_wtr_gazu_osc, ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_gazu));

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Looks the rows up by the ids given to dodajLayoutZParametrem. On tablets none exist, so
        // findViewById returns null and each field stays null; each block is separate so one
        // failure leaves the others set.
        try {
            linearLayoutObroty = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_obroty_osc);
            textViewObrotyWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_obroty_osc);
            textViewObrotyLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_obroty_osc);
        }catch (Exception e){

        }

        try {
            linearLayoutObciazenie = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_obciazenie_osc);
            textViewObciazenieWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_obciazenie_osc);
            textViewObciazenieLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_obciazenie_osc);
        }catch (Exception e){

        }

        try {
            linearLayoutCisKolektora = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_cis_kolektora_osc);
            textViewCisKolektoraWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_cis_kolektora_osc);
            textViewCisKolektoraLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_cis_kolektora_osc);
        }catch (Exception e){

        }

        try {
            linearLayoutCisnienieGazu = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_cis_gazu_osc);
            textViewCisnienieGazuWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_cis_gazu_osc);
            textViewCisnienieGazuLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_cis_gazu_osc);
        }catch (Exception e){

        }

        try {
            linearLayoutTempReduktora = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_temp_reduktora_osc);
            textViewTempReduktoraWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_temp_reduktora_osc);
            textViewTempReduktoraLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_temp_reduktora_osc);
        }catch (Exception e){

        }

        try {
            linearLayoutTempGazu = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_temp_gazu_osc);
            textViewTempGazuWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_temp_gazu_osc);
            textViewTempGazuLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_temp_gazu_osc);
        }catch (Exception e){

        }

        try {
            linearLayoutCzasWtrBenzyny = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_czas_wtr_benzyny_osc);
            textViewCzasWtrBenzynyWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_czas_wtr_benzyny_osc);
            textViewCzasWtrBenzynyLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_czas_wtr_benzyny_osc);
        }catch (Exception e){

        }

        try {
            linearLayoutCzasWtrGazu = (LinearLayout) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_czas_wtr_gazu_osc);
            textViewCzasWtrGazuWartosc = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_czas_wtr_gazu_osc);
            textViewCzasWtrGazuLabel = (TextView) linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_czas_wtr_gazu_osc);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Listeners are attached last, because they use the buttons and text views found above.
        actionListenery();
        return view;

    }

    /**
     * Wires the toolbar edit button, the chart touch handling, Add, Delete and Delete-all.
     */
    private void actionListenery(){
        imageButtonEdycjaToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otworzUstawienia();
            }
        });

        // Touches are ignored until the controller settings are downloaded, but the handler always
        // returns true, so the layout keeps receiving the rest of each gesture after ACTION_DOWN.
        linearLayout_linear_obszar_gl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (sterownik.nastawy.CZY_NASTAWY_POBRANE()) {

                    Rect rect = new Rect();
                    int[] location = new int[2];
                    linearLayout_linear_obszar_gl.getLocationInWindow(location);
                    // Only the visible rect's right and bottom are used, as the view size handed
                    // to the renderer on touch-down.
                    linearLayout_linear_obszar_gl.getLocalVisibleRect(rect);

                    // SUWANIE: 0 - dotkniecie, 1 - przesuwanie, 2 - puszczenie
                    switch (event.getAction()) {
                        // Start and end both take the down position, and the view size is recorded
                        // only here.
                        case MotionEvent.ACTION_DOWN: {
                            parametryDotyku.STARTX(event.getX());
                            parametryDotyku.STARTY(event.getY());

                            parametryDotyku.KONIECX(event.getX());
                            parametryDotyku.KONIECY(event.getY());

                            parametryDotyku.SZEROKOSC(rect.right);
                            parametryDotyku.WYSOKOSC(rect.bottom);

                            parametryDotyku.SUWANIE(0);
                        }
                        break;

                        // Only the end coordinates change during a drag; the start stays at the
                        // down position.
                        case MotionEvent.ACTION_MOVE: {
                            parametryDotyku.KONIECX(event.getX());
                            parametryDotyku.KONIECY(event.getY());
                            parametryDotyku.SUWANIE(1);
                        }
                        break;

                        case MotionEvent.ACTION_UP: {
                            parametryDotyku.KONIECX(event.getX());
                            parametryDotyku.KONIECY(event.getY());
                            parametryDotyku.SUWANIE(2);
                            juzDodany = false;
                        }
                        break;
                    }

                    // The renderer maps the touch to chart values and point hits, and every branch
                    // below reads this result.
                    punktDotyku = korektaOdTempReduktora_obszar_openGL.requestTouchRender(parametryDotyku);

                    // In add mode, the first event of a touch, normally ACTION_DOWN, places the
                    // point and leaves add mode. The MOVE and UP events of the same touch then
                    // fall into the edit branch.
                    if(wTrybieDodawaniaPunktu){
                        wTrybieDodawaniaPunktu = false;
                        buttonDodajPunkt.setText(getString(R.string.dodaj));
                        textViewDodajPunktInfo.setVisibility(View.INVISIBLE);

                        // A new point is taken only while fewer than eight exist.
                        if (punktyKorekt.size() < 8){
                            int [] punktNowy = {punktDotyku[2], punktDotyku[3]};

                            // Clamps the correction to -64..64 and keeps the temperature strictly
                            // inside the -30..100 end points. A touch at 120 degrees, for example,
                            // gives 99.
                            if (punktNowy[1] >= 64) punktNowy[1] = 64;
                            if (punktNowy[1] <= -64) punktNowy[1] = -64;
                            if (punktNowy[0] >= 100) punktNowy[0] = 99;
                            if (punktNowy[0] <= -30) punktNowy[0] = -29;


                            // mozna becomes true when a point already has this temperature, and
                            // such a duplicate is dropped, so temperatures stay unique in the
                            // list.
                            boolean mozna = false;
                            for (int a=0; a<punktyKorekt.size(); a++)
                                if (punktyKorekt.get(a)[0] == punktNowy[0]) mozna = true;

                            if (!mozna) {
                                punktyKorekt.add(punktNowy);
                                // Sorting by temperature keeps list order equal to curve order,
                                // which the neighbour limits during a drag and the per-index saves
                                // on release depend on.
                                Collections.sort(punktyKorekt, new Comparator<int[]>() {
                                    @Override
                                    public int compare(int[] o1, int[] o2) {
                                        return Integer.valueOf(o1[0]).compareTo(o2[0]);
                                    }
                                });
                                Log.i("COŚ SIE", "ZROBIŁO");

                           // The whole list is saved, because inserting moves every later point to
                           // a higher index, and the index is the slot number used when a single
                           // point is saved on release.
                           sterownik.nastawy.ZAPISZ_PUNKTY_KOR_TEMP_REDUKTORA(punktyKorekt);
                                korektaOdTempReduktora_obszar_openGL.requestRender(punktyKorekt, zaznaczonyPunkt);
                            }


                        }

                    }else {


                        // On touch-down the chart is redrawn with the previous selection, and then
                        // the touched point becomes selected. Delete is enabled only for points
                        // strictly between index 0 and punktDotyku[9], so the end points never
                        // enable it.
                        if (parametryDotyku.SUWANIE() == 0) {

                            korektaOdTempReduktora_obszar_openGL.requestRender(punktyKorekt, zaznaczonyPunkt);
                            zaznaczonyPunkt = punktDotyku[8];
                            if (punktDotyku[8] > 0 && punktDotyku[8] < punktDotyku[9])
                            {
                                buttonUsunPunkt.setEnabled(true);
                                buttonUsunPunkt.setAlpha(1f);
                            }
                                else
                            {
                                buttonUsunPunkt.setEnabled(false);
                                buttonUsunPunkt.setAlpha(0.5f);
                            }
                        }

                        if (parametryDotyku.SUWANIE() == 1) {
                            // A drag moves a point only when the renderer sets flag [5] to 1 and a
                            // point is hit.
                            if (punktDotyku[5] == 1) {
                                if (punktDotyku[8] > -1) {

                                    int punkt = punktDotyku[8];
                                    // End points keep fixed temperatures, -30 for index 0 and 100
                                    // for the punktDotyku[9] point; only their correction follows
                                    // the finger.
                                    if (punkt == 0) punktDotyku[2] = -30; else if (punkt == punktDotyku[9]) punktDotyku[2] = 100;

                                    else if (punkt > 0 && punkt < punktDotyku[9]) {
                                        // Interior points stay at least one degree from each
                                        // neighbour. With neighbours at 20 and 50, a drag to 60
                                        // gives 49 and a drag to 10 gives 21; the lower bound is
                                        // applied last, so it wins if the two bounds cross.
                                        int pop = punktyKorekt.get(punkt - 1)[0] + 1;

                                        int nastepny = 0;
                                        // The upper bound is one below the next point, whatever
                                        // its values.
                                        if (punkt + 1 < punktyKorekt.size())
                                            nastepny = punktyKorekt.get(punkt + 1)[0] -1;

                                        if (punktDotyku[2] >= nastepny) punktDotyku[2] = nastepny;
                                        if (punktDotyku[2] <= pop) punktDotyku[2] = pop;
                                    }

                                    if (punktDotyku[3] >= 64) punktDotyku[3] = 64;
                                    if (punktDotyku[3] <= -64) punktDotyku[3] = -64;

                                    // The point is changed in place; nothing is sent to the
                                    // controller until the finger lifts.
                                    punktyKorekt.get(punkt)[0] = punktDotyku[2];
                                    punktyKorekt.get(punkt)[1] = punktDotyku[3];

                                    textViewPunktTemp.setText(String.valueOf(punktDotyku[2]) + " " + getString(R.string.jednostka_celsjusz));
                                    // For example, a correction of 32 shows as (int)(32 * 0.78125)
                                    // = 25 %.
                                    textViewPunktKorekta.setText(String.valueOf((int) (punktDotyku[3] * wspolczynnik_y)) + " " + getString(R.string.jednostka_procent));

                                    korektaOdTempReduktora_obszar_openGL.requestRender(punktyKorekt, zaznaczonyPunkt);
                                }
                            }
                        }

                        // On release only the selected point is sent, as two bytes each holding
                        // value plus 128. A temperature of -30 becomes 98, and a correction of -64
                        // becomes 64.
                        if (parametryDotyku.SUWANIE() == 2) {

                            try {
                                int numer = punktDotyku[8];
                                // The byte cast wraps values above 127: 100 degrees gives 228,
                                // stored as -28. When punktDotyku[8] is -1, get throws here before
                                // the check below, and the empty catch leaves nothing saved.
                                byte tempToZapisania = (byte) (punktyKorekt.get(punktDotyku[8])[0] + 128);
                                byte procentToZapisania = (byte) (punktyKorekt.get(punktDotyku[8])[1] + 128);

                                // A byte of -1 comes from a value of 127 plus the 128 offset.
                                if (numer != -1 && tempToZapisania != -1 && procentToZapisania != -1) {
                                    byte[] dane = {tempToZapisania, procentToZapisania};

                                    // A point at 100 degrees, the end point, is written to slot 7;
                                    // every other point goes to the slot equal to its list index.
                                    if (dane[0] == -28) sterownik.nastawy.ZAPISZ_PUNKT_KOREKTY_TEMP_REDUKTORA(dane, 7); else
                                    sterownik.nastawy.ZAPISZ_PUNKT_KOREKTY_TEMP_REDUKTORA(dane, numer);

                                }

                            } catch (Exception e){

                            }
                        }

                    }


                }


                return true;
            }
        });


        // Toggles add mode. Entering it clears the selection and redraws so no point is
        // highlighted, and it shows the hint until the next chart touch.
        buttonDodajPunkt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wTrybieDodawaniaPunktu) {
                    wTrybieDodawaniaPunktu = false;
                    buttonDodajPunkt.setText(getString(R.string.dodaj));
                    textViewDodajPunktInfo.setVisibility(View.INVISIBLE);

                } else {
                    wTrybieDodawaniaPunktu = true;
                    buttonDodajPunkt.setText(getString(R.string.anuluj));
                    textViewDodajPunktInfo.setVisibility(View.VISIBLE);
                    zaznaczonyPunkt = -1;
                    punktDotyku[8] = -1;
                    korektaOdTempReduktora_obszar_openGL.requestRender(punktyKorekt, zaznaczonyPunkt);
                }
            }
        });

        buttonUsunPunkt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when no point is selected, and never removes the first point at
                // index 0.
                if (punktDotyku[8] == -1 || punktDotyku[8] == 0) return;

                int punkt = punktDotyku[8];
                // Removes by index; afterwards the selection and punktDotyku[6], [7] and [8] are
                // reset, and the whole list is saved because later points have moved down one
                // index.
                punktyKorekt.remove(punkt);
                zaznaczonyPunkt = -1;
                punktDotyku[7] = 0;
                punktDotyku[6] = 0;
                punktDotyku[8] = zaznaczonyPunkt;

                sterownik.nastawy.ZAPISZ_PUNKTY_KOR_TEMP_REDUKTORA(punktyKorekt);
                korektaOdTempReduktora_obszar_openGL.requestRender(punktyKorekt, zaznaczonyPunkt);



            }
        });


        try {
            // The listener is attached only when the layout provides the button.
            if (buttonKasujKorekte != null)
                buttonKasujKorekte.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        kasujKorekte();
                    }
                });
        }catch (Exception e){

        }

    }

    /**
     * Opens the settings dialog bound to the chart view through the activity's fragment manager,
     * under a fixed tag.
     */
    private void otworzUstawienia() {
        new KorektaOdTempReduktora_ustawienia_dialog(korektaOdTempReduktora_obszar_openGL).show(gasDroid2Activity.getFragmentManager(), "KOREKTA_TEMP_REDUKTORA_EDYCJA");
    }

    /**
     * Asks for confirmation first. The Yes action does anything only when the controller settings
     * are downloaded.
     */
    void kasujKorekte() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(getString(R.string.app_name_2));
        alertDialogBuilder.setMessage(getString(R.string.komunikat_kasuj_korekte_temp_red));
        alertDialogBuilder.setPositiveButton(getString(R.string.tak),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        if (dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()) {
                            // Clears the points on the controller, asks it to send the corrections
                            // again and redraws from the settings held now; przyjscieNastaw
                            // redraws again whenever settings arrive.
                            dranerio.urzadzenia.sterownikMaster.nastawy.KASUJ_PUNKTY_KOREKT_TEMP_REDUKTORA();
                            dranerio.urzadzenia.sterownikMaster.komendy.pobierzKorektyOdTempReduktora();
                            rysujPunkty();
                            arg0.dismiss();

                        }
                    }
                });

        alertDialogBuilder.setNegativeButton(getString(R.string.nie),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                });
        alertTakNie = alertDialogBuilder.create();
        alertTakNie.show();
    }

    /**
     * Builds one readings row and appends it to linearLayoutBiezaceKorektaObrtoy: a horizontal
     * LinearLayout with a label and a value initialised to "-", both size 12 in the given colour.
     * onCreateView later looks the row up by the ids passed here, so they must match.
     */
    private void dodajLayoutZParametrem(String labelText, int texLayoutId, int textView2Id, int textView1Id,
                                        int kolor){


        FragmentActivity ctx = getActivity();

        LinearLayout linearLayout = new LinearLayout(ctx);
        linearLayout.setId(texLayoutId);

        TextView textViewLabel = new TextView(ctx);
        TextView textViewWartosc = new TextView(ctx);

        textViewLabel.setText(labelText);
        textViewLabel.setTextSize(12f);
        textViewLabel.setTextColor(kolor);
        textViewLabel.setId(textView1Id);



        // In portrait, label and value share this one weight-1 params object, which splits the row
        // in half.
        LinearLayout.LayoutParams textViewLabelGravity = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textViewLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textViewLabelGravity.weight = 1;
        textViewLabel.setLayoutParams(textViewLabelGravity);

        textViewWartosc.setText("-");
        textViewWartosc.setId(textView2Id);
        textViewWartosc.setTextSize(12f);  textViewWartosc.setTextColor(kolor);

        textViewWartosc.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textViewWartosc.setLayoutParams(textViewLabelGravity);


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;



        // Both orientations are horizontal. Landscape swaps in new params, so the label wraps its
        // text and the value fills the rest, right-aligned.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        }
        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);


            LinearLayout.LayoutParams textViewWartoscGravity = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textViewWartosc.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            textViewWartosc.setLayoutParams(textViewWartoscGravity);

            LinearLayout.LayoutParams textViewLabelGravityLand = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textViewLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textViewLabel.setLayoutParams(textViewLabelGravityLand);


        }


        // The row itself takes weight 1, so the rows share the container's space evenly.
        linearLayout.setLayoutParams(params);
        linearLayout.addView(textViewLabel);
        linearLayout.addView(textViewWartosc);
        linearLayoutBiezaceKorektaObrtoy.addView(linearLayout);


    }

    /**
     * Enables Delete-all and Add only when the connection is up and the settings are downloaded,
     * and otherwise disables both at half alpha. The change is posted to the UI thread, so callers
     * on other threads can use it.
     */
    private void ustawieniaLayoutu() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!dranerio.komunikacja.CZY_POLACZONY()){
                    buttonKasujKorekte.setEnabled(false);
                    buttonKasujKorekte.setAlpha(0.5f);

                    buttonDodajPunkt.setEnabled(false);
                    buttonDodajPunkt.setAlpha(0.5f);
                }
                else if (dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()){
                    buttonKasujKorekte.setEnabled(true);
                    buttonKasujKorekte.setAlpha(1f);

                    buttonDodajPunkt.setEnabled(true);
                    buttonDodajPunkt.setAlpha(1f);
                }
                else
                {
                    buttonKasujKorekte.setEnabled(false);
                    buttonKasujKorekte.setAlpha(0.5f);

                    buttonDodajPunkt.setEnabled(false);
                    buttonDodajPunkt.setAlpha(0.5f);
                }
            }
        });
    }

    /**
     * Stores the context, the activity, the shared Dranerio instance and the master controller,
     * and registers this fragment as the controller's live-reading and settings listener.
     * onCreateView depends on all of these fields.
     */
    @Override public void onAttach(Context context) {
        this.context = context;
        gasDroid2Activity = (GasDroid2Activity)getActivity();
        dranerio = GasDroid2Activity.dranerio;
        sterownik = dranerio.urzadzenia.sterownikMaster;
        sterownik.parametryBiezace.setParametryBiezaceEvent(this);
        sterownik.nastawy.setNastawyEvents(this);

        super.onAttach(context);
    }

    /**
     * The edit button belongs to the activity's toolbar, so it is hidden when this screen pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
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
        // Refreshes the button states, and redraws the points only when settings are already
        // downloaded; any exception from that is swallowed.
        ustawieniaLayoutu();
        try {
            if(sterownik.nastawy.CZY_NASTAWY_POBRANE())
                 rysujPunkty();
        }catch (Exception e){

        }
    }

    /**
     * Forwards the readings to the tablet fragment when one exists, then fills the compact rows on
     * the UI thread and skips null views. Speed, load and temperatures are shown as whole values,
     * and pressures and injection times with two decimals.
     */
    @Override
    public void przyjscieParametrowBiezacych(final ParametryBiezace parametryBiezace) {
        if(parametryBiezace_glowny_frag != null)
            parametryBiezace_glowny_frag.aktualizujParametryBiezace(parametryBiezace);

        // Any exception, such as getActivity returning null after detach, is swallowed, so a late
        // reading is simply dropped.
        try {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (textViewObrotyWartosc != null)
                            textViewObrotyWartosc.setText(String.valueOf(parametryBiezace.OBROTY()) + " " + getString(R.string.jednostka_obroty));

                        if (textViewObciazenieWartosc != null)
                            textViewObciazenieWartosc.setText(String.valueOf(parametryBiezace.OBCIAZENIE()) + " " + getString(R.string.jednostka_procent));

                        if (textViewCisKolektoraWartosc != null)
                            textViewCisKolektoraWartosc.setText(String.format("%.2f", parametryBiezace.CISNIENIE_KOLEKTORA()) + " " + getString(R.string.jednostka_cisnienie));

                        if (textViewCisnienieGazuWartosc != null)
                            textViewCisnienieGazuWartosc.setText(String.format("%.2f", parametryBiezace.CISNIENIE_GAZU()) + " " + getString(R.string.jednostka_cisnienie));

                        if (textViewTempReduktoraWartosc != null)
                            textViewTempReduktoraWartosc.setText(String.valueOf(parametryBiezace.TEMPERATURA_REDUKTORA()) + " " + getString(R.string.jednostka_celsjusz));

                        if (textViewTempGazuWartosc != null)
                            textViewTempGazuWartosc.setText(String.valueOf(parametryBiezace.TEMPERATURA_GAZU()) + " " + getString(R.string.jednostka_celsjusz));

                        if (textViewCzasWtrBenzynyWartosc != null)
                            textViewCzasWtrBenzynyWartosc.setText(String.format("%.2f", parametryBiezace.CZAS_WTRYSKU_BENZYNY_1()) + " " + getString(R.string.jednostka_milisekunda));

                        if (textViewCzasWtrGazuWartosc != null)
                            textViewCzasWtrGazuWartosc.setText(String.format("%.2f", parametryBiezace.CZAS_WTRYSKU_GAZU_1()) + " " + getString(R.string.jednostka_milisekunda));

                    }catch (Exception e){

                    }
                }
            });
        }catch (Exception e){

        }

    }

    /**
     * Keeps the selected point and add mode across recreation; onViewStateRestored reads them back
     * with -1 and false as defaults.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {


        outState.putInt("zaznaczony_punkt", zaznaczonyPunkt);
        outState.putBoolean("tryb_dodawania_punktu", wTrybieDodawaniaPunktu);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {

        if (savedInstanceState != null) {

            zaznaczonyPunkt = savedInstanceState.getInt("zaznaczony_punkt", -1);
            wTrybieDodawaniaPunktu = savedInstanceState.getBoolean("tryb_dodawania_punktu", false);


        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Rebuilds punktyKorekt from the controller's eight temperature and correction slots, redraws
     * the chart and updates the Add and Delete buttons.
     */
    private void rysujPunkty(){

        int temperatura0 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_TEMP_0.AKTUALNA_WARTOSC_PRZELICZONA();
        int temperatura1 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_TEMP_1.AKTUALNA_WARTOSC_PRZELICZONA();
        int temperatura2 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_TEMP_2.AKTUALNA_WARTOSC_PRZELICZONA();
        int temperatura3 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_TEMP_3.AKTUALNA_WARTOSC_PRZELICZONA();
        int temperatura4 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_TEMP_4.AKTUALNA_WARTOSC_PRZELICZONA();
        int temperatura5 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_TEMP_5.AKTUALNA_WARTOSC_PRZELICZONA();
        int temperatura6 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_TEMP_6.AKTUALNA_WARTOSC_PRZELICZONA();
        int temperatura7 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_TEMP_7.AKTUALNA_WARTOSC_PRZELICZONA();

        int korekta0 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_MNO_0.AKTUALNA_WARTOSC_PRZELICZONA();
        int korekta1 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_MNO_1.AKTUALNA_WARTOSC_PRZELICZONA();
        int korekta2 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_MNO_2.AKTUALNA_WARTOSC_PRZELICZONA();
        int korekta3 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_MNO_3.AKTUALNA_WARTOSC_PRZELICZONA();
        int korekta4 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_MNO_4.AKTUALNA_WARTOSC_PRZELICZONA();
        int korekta5 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_MNO_5.AKTUALNA_WARTOSC_PRZELICZONA();
        int korekta6 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_MNO_6.AKTUALNA_WARTOSC_PRZELICZONA();
        int korekta7 = (int)sterownik.nastawy.PUNKT_KOR_OD_TEMP_RED_MNO_7.AKTUALNA_WARTOSC_PRZELICZONA();

        punktyKorekt.clear();

        int liczbaPunktow = 0;

        // A temperature of -128 marks an unused slot, which is skipped; used slots are appended in
        // slot order.
        if (temperatura0 != -128){
            punktyKorekt.add(new int[]{temperatura0, korekta0});
            liczbaPunktow++;
        }
        if (temperatura1 != -128) {
            punktyKorekt.add(new int[]{temperatura1, korekta1});
            liczbaPunktow++;
        }
        if (temperatura2 != -128) {
            punktyKorekt.add(new int[]{temperatura2, korekta2});
            liczbaPunktow++;
        }
        if (temperatura3 != -128){
            punktyKorekt.add(new int[]{temperatura3, korekta3});
            liczbaPunktow++;
        }
        if (temperatura4 != -128) {
            punktyKorekt.add(new int[]{temperatura4, korekta4});
            liczbaPunktow++;
        }
        if (temperatura5 != -128) {
            punktyKorekt.add(new int[]{temperatura5, korekta5});
            liczbaPunktow++;
        }
        if (temperatura6 != -128){
            punktyKorekt.add(new int[]{temperatura6, korekta6});
            liczbaPunktow++;
        }
        if (temperatura7 != -128) {
            punktyKorekt.add(new int[]{temperatura7, korekta7});
            liczbaPunktow++;
        }

        // With no stored points, the curve falls back to two flat end points, (-30, 0) and (100,
        // 0), the same fixed temperatures the drag code pins the ends to.
        if (liczbaPunktow == 0)
        {

            punktyKorekt.add(new int[]{-30, 0});
            liczbaPunktow++;

            punktyKorekt.add(new int[]{100, 0});
            liczbaPunktow++;
        }

        korektaOdTempReduktora_obszar_openGL.requestRender(punktyKorekt, zaznaczonyPunkt);

        // Add stays enabled only below eight points, the same cap the touch handler applies.
        final boolean buttonDodajEnabled = (liczbaPunktow < 8);
        // Delete is disabled while no point is selected; this runs on the calling thread, unlike
        // the Add update posted below.
        if (punktDotyku[8] == -1)
        {
            buttonUsunPunkt.setEnabled(false);
            buttonUsunPunkt.setAlpha(0.5f);
        }


          // buttonDodajEnabled is final so the Runnable can capture it.
          getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                  buttonDodajPunkt.setEnabled(buttonDodajEnabled);

              }
          });

    }

    /**
     * Called when settings arrive: redraws the points from them and refreshes the button states.
     */
    @Override
    public void przyjscieNastaw() {

             rysujPunkty();

            ustawieniaLayoutu();

    }
}
