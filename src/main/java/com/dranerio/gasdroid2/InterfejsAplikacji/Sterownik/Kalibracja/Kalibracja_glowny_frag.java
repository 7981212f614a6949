/*
 * Runs the calibration screen for the older gas controller: it registers itself for the
 * controller's calibration, current-parameter and settings callbacks, then turns them into
 * progress bars, prompts, a correction slider and live traces. Callbacks arrive off the UI thread,
 * so most view updates are posted with runOnUiThread. Each current-parameter packet updates the
 * value labels and the start/stop button, is forwarded to an embedded parameters fragment on large
 * screens, and drives WatekOdswiezaniaWykresu, which builds vertex arrays for the OpenGL
 * oscilloscope view. The three czyKomunikat* flags and ostatniKrokKalibracji are shared state: the
 * flags survive pause and state saving so pending prompts can be shown again, and the step gates
 * the correction slider. Lifecycle order matters: the constructor needs the static Dranerio
 * instance, onAttach must store the context before onCreateView uses it, and onResume re-registers
 * listeners and replaces the chart builder.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Kalibracja;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.DodatkoweElementy.KomunikatOK;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop.Oscyloskop_obszar_OpenGL;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace.ParametryBiezace_glowny_frag;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.KalibracjaEvents;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezaceEvent;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

/**
 * Implements the three controller listener interfaces so that one object receives calibration
 * progress and prompts, current-parameter packets and settings arrivals; registration happens in
 * the constructor and again in onResume.
 */
public class Kalibracja_glowny_frag extends Fragment implements KalibracjaEvents, ParametryBiezaceEvent,
Nastawy.NastawyEvents {
    /**
     * Set in onAttach and read in onCreateView for ContextCompat.getColor, so it is non-null only
     * once the fragment has been attached.
     */
    Context context;

    Oscyloskop_obszar_OpenGL oscyloskop_obszar_openGL;
    Sterownik sterownik;
    /**
     * The controller's own list of received parameter packets; the chart builder reads its tail to
     * seed and extend the plotted history.
     */
    ArrayList<ParametryBiezace> magazynparametryBiezace;

    Button buttonKalibracjaStartStop;
    Button button_kalibracja_stop;

    ImageButton imageButtonMinusKorektaKalibracji;
    ImageButton imageButtonPlusKorektaKalibracji;

    LinearLayout linearLayoutSuwakKorektaKalibracji;

    TextView textViewTempGazuKalibracji;
    TextView textViewCisGazuKalibracji;
    TextView textViewKorektaKalibracji;


    TextView textViewPostepEtapu;
    TextView textViewPostepCalkowity;

    ProgressBar progressBarPostepEtapu;
    ProgressBar progressBarPostepCalkowity;

    ProgressBar progressBarKorektaKalibracji;

    Kalibracja_ustawienia_dialog kalibracja_ustawienia_dialog;



    Dranerio dranerio;

    /**
     * Trace colours as {red, green, blue, alpha} floats in the 0..1 range, the form passed to the
     * OpenGL view together with the vertices.
     */
    private float[] kolor_obroty, kolor_lambda, kolor_czas_wtr_benzyny;
    LinearLayout layoutParametrow;

    /**
     * Prompt dialogs; the three KomunikatPositiveNegative ones are kept so obrotyJuzPoprawne,
     * tempRedutkoraJuzPoprawna and onPause can close them later.
     */
    KomunikatOK komunikatKalibracjaPrzerwana;
    KomunikatPositiveNegative komuninkatObrotyZaNiskie;
    KomunikatPositiveNegative komunikatObrotyZaWysokie;
    KomunikatPositiveNegative komunikatTempReduktoraZaNiska;
    /**
     * Self reference set in onCreateView so anonymous listeners and dialogs can be handed this
     * fragment.
     */
    Kalibracja_glowny_frag kalibracja_glowny_frag = null;

    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag;

    /**
     * True while the matching prompt is pending; onPause dismisses the dialog but keeps the flag,
     * so onResume recreates the prompt, and onSaveInstanceState persists it across recreation.
     */
    boolean czyKomunikatObrotyZaNiskie = false;
    boolean czyKomunikatObrotyZaWysokie = false;
    boolean czyKomunikatTempReduktoraZaNiska = false;

    /**
     * Last step reported through postepKalibracji; przyjscieNastaw and the abort dialog only
     * unlock the correction slider once it is 3 or more.
     */
    int ostatniKrokKalibracji = 0;
    int poprzedniKrokKalibracji = -1;

    AlertDialog alertTakNie;

    /**
     * Bounds of the pressed button in its parent's coordinates, captured on ACTION_DOWN and shared
     * by both touch listeners.
     */
    Rect rect;
    /**
     * Swaps the minus button to its inverted image while the finger is down and inside the button,
     * and back to the normal image once it leaves, lifts or is cancelled.
     */
    private View.OnTouchListener onTouchListenerMinus = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            ImageButton mImageButton = (ImageButton) view;
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                mImageButton.setImageDrawable(getResources().getDrawable(R.drawable.minus_negatyw));
            }else if(motionEvent.getAction() == MotionEvent.ACTION_MOVE){
                // Touch coordinates are relative to the button, so adding its left and top
                // converts them to the parent's coordinates used by rect.
                if(!rect.contains(view.getLeft() + (int)motionEvent.getX(), view.getTop() + (int)motionEvent.getY())){
                    mImageButton.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                }
            }else if(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
                mImageButton.setImageDrawable(getResources().getDrawable(R.drawable.minus));
            }


            // Returning false leaves the event unconsumed, so the button still handles it and the
            // click listener that changes the multiplier fires.
            return false;
        }
    };

    /**
     * Same image swapping as the minus listener, using the plus drawables.
     */
    private View.OnTouchListener onTouchListenerPlus = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            ImageButton mImageButton = (ImageButton) view;
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                mImageButton.setImageDrawable(getResources().getDrawable(R.drawable.plus_negatyw));
            }else if(motionEvent.getAction() == MotionEvent.ACTION_MOVE){
                if(!rect.contains(view.getLeft() + (int)motionEvent.getX(), view.getTop() + (int)motionEvent.getY())){
                    mImageButton.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                }
            }else if(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
                mImageButton.setImageDrawable(getResources().getDrawable(R.drawable.plus));
            }
            return false;
        }
    };

    /**
     * Last multiplier reported by the calibration object, the multiplier in the settings, and the
     * correction shown on the slider, all refreshed in przyjscieNastaw.
     */
    int ostatnitech = 0;
    int techznastaw = 0;
    int roznica2;


    /**
     * Horizontal distance between consecutive samples in OpenGL coordinates, whose x range -1..1
     * is 2 wide; 0.005 gives 2 / 0.005 = 400 samples per screen.
     */
    public float krok = 0.005f;
    /**
     * Height of one trace band; obliczRozmieszczenieWykresow recomputes it at the start of every
     * chart refresh.
     */
    public float skala = 0.2f;

    TextView textViewObrotyWartosc = null;
    TextView textViewLambdaWartosc = null;
    TextView textViewCzasWtrBenzynyWartosc = null;

    TextView textViewObrotyLabel = null;
    TextView textViewLambdaLabel = null;
    TextView textViewCzasWtrBenzynyLabel = null;



    /**
     * Which traces are drawn; they set how many bands the screen is split into and whether each
     * trace is inserted or removed from the OpenGL view.
     */
    boolean wykresObroty = true;
    boolean wykresLambda = true;
    boolean wykresCzasWtrBenzyny = true;

    /**
     * Vertical offsets of each trace band, also recomputed on every chart refresh, so these
     * starting values are replaced before vertices are built.
     */
    public float przesuniecieObroty = 0.78f;
    public float przesuniecieLambda = -0.54f;
    public float przesuniecieCzasWtrBenzyny = 0f;


    StringBuilder sb;

    GasDroid2Activity gasDroid2Activity;
    /**
     * Reads the shared Dranerio object from a static field of GasDroid2Activity, so that field
     * must already be set when the fragment is constructed, or the chained field access throws.
     */
    public Kalibracja_glowny_frag() {



        gasDroid2Activity = (GasDroid2Activity) getActivity();
        dranerio = GasDroid2Activity.dranerio;
        sterownik = dranerio.urzadzenia.sterownikMaster;
        magazynparametryBiezace = sterownik.magazynParametryBiezace;


        // Registers this fragment as the listener of all three controller objects; only the
        // calibration and current-parameter listeners are registered again in onResume.
        sterownik.kalibracja.setKalibracjaEvents(this);
        sterownik.parametryBiezace.setParametryBiezaceEvent(this);
        sterownik.nastawy.setNastawyEvents(this);


    }

    /**
     * Created anew in each onResume, so its accumulated history starts over after every resume.
     */
    WatekOdswiezaniaWykresu watekOdswiezaniaWykresu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kalibracja_glowny_frag, container, false);
        kalibracja_glowny_frag = this;
        oscyloskop_obszar_openGL = view.findViewById(R.id.GLsurfaceViewObszarOpenGL);


        buttonKalibracjaStartStop = view.findViewById(R.id.button_kalibracja_start_stop);

        imageButtonMinusKorektaKalibracji = view.findViewById(R.id.imageButton_minus_korekta_kalibracji);
        imageButtonPlusKorektaKalibracji = view.findViewById(R.id.imageButton_plus_korekta_kalibracji);

        textViewCisGazuKalibracji = view.findViewById(R.id.textView_cis_gazu_kalibracji);
        textViewTempGazuKalibracji = view.findViewById(R.id.textView_temp_gazu_kalibracji);
        textViewKorektaKalibracji = view.findViewById(R.id.textView_korekta_kalibracji);


        textViewPostepEtapu = view.findViewById(R.id.textView_postep_etapu);
        textViewPostepCalkowity = view.findViewById(R.id.textView_postep_calkowity);

        progressBarPostepEtapu = view.findViewById(R.id.progressBar_postep_etapu);
        progressBarPostepCalkowity = view.findViewById(R.id.progressBar_postep_calkowity);

        progressBarKorektaKalibracji = view.findViewById(R.id.progressBar_korekta_kalibracji);

        layoutParametrow = view.findViewById(R.id.layout_biezace_osc);
        linearLayoutSuwakKorektaKalibracji = view.findViewById(R.id.linearLayout_suwak_korekta_kalibracji);



        // Converts each colour resource string into the float array the OpenGL traces need.
        kolor_obroty = getFloatArrayFromARGB(getResources().getString(R.color.kolor_obroty));
        kolor_lambda = getFloatArrayFromARGB(getResources().getString(R.color.kolor_lambda));
        kolor_czas_wtr_benzyny = getFloatArrayFromARGB(getResources().getString(R.color.kolor_czas_wtrysku_benzyny));




        // Only on large and extra-large screens is the current-parameters fragment embedded next
        // to the chart; on smaller screens parametryBiezace_glowny_frag stays null and nothing is
        // forwarded to it.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE
                ||
                (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                        Configuration.SCREENLAYOUT_SIZE_LARGE
        ) {
            parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag(false);
            getChildFragmentManager().beginTransaction().replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag, "Parametry bieżące"
            ).commit();
        }


        // Adds one label/value column per trace to layoutParametrow, tagged with the ids looked up
        // just below.
        dodajLayoutZParametrem(getString(R.string.obroty_silnika_skrot), R.id.layout_obroty_osc,
                R.id.textViewWartosc_obroty_osc, R.id.textViewLabel_obroty_osc, ContextCompat.getColor(context, R.color.kolor_obroty));
        dodajLayoutZParametrem(getString(R.string.lambda1_skrot), R.id.layout_lambda_osc,
                R.id.textViewWartosc_lambda_osc, R.id.textViewLabel_lambda_osc, ContextCompat.getColor(context, R.color.kolor_lambda));
        dodajLayoutZParametrem(getString(R.string.czas_wtr_benzyny_skrot), R.id.layout_czas_wtr_benzyny_osc,
                R.id.textViewWartosc_czas_wtr_benzyny_osc, R.id.textViewLabel_czas_wtr_benzyny_osc, ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_benzyny));



        // findViewById returns null when an id is missing rather than throwing, so a missing view
        // leaves the field null, which the update code checks before each setText.
        try {
           textViewObrotyWartosc = layoutParametrow.findViewById(R.id.textViewWartosc_obroty_osc);
           textViewObrotyLabel = layoutParametrow.findViewById(R.id.textViewLabel_obroty_osc);
        } catch (Exception e) {

        }


        try {

            textViewLambdaWartosc = layoutParametrow.findViewById(R.id.textViewWartosc_lambda_osc);
            textViewLambdaLabel = layoutParametrow.findViewById(R.id.textViewLabel_lambda_osc);
        } catch (Exception e) {

        }

        try {

            textViewCzasWtrBenzynyWartosc = layoutParametrow.findViewById(R.id.textViewWartosc_czas_wtr_benzyny_osc);

            textViewCzasWtrBenzynyLabel = layoutParametrow.findViewById(R.id.textViewLabel_czas_wtr_benzyny_osc);
        } catch (Exception e) {

        }

        // Replaces the container again with the same instance created above, under the same tag.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE
                ||
                (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                        Configuration.SCREENLAYOUT_SIZE_LARGE
        ) {
            getChildFragmentManager().beginTransaction().replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag, "Parametry bieżące"
            ).commit();
        }




        // Listeners are attached before the controls are disabled below; the disabled start button
        // ignores clicks until the first parameter packet enables it.
        actionListenery();

        // Fills the gas temperature and pressure targets from the current settings.
        wstawDane();

        // The correction slider starts greyed out and inactive; postepKalibracji step 9, the abort
        // dialog after step 3 or later, or wyszarzenieSuwakaKalibracji change that state.
        linearLayoutSuwakKorektaKalibracji.setAlpha(0.5f);
        imageButtonMinusKorektaKalibracji.setEnabled(false);
        imageButtonPlusKorektaKalibracji.setEnabled(false);

        // The start/stop button stays disabled and half transparent until
        // przyjscieParametrowBiezacych sees the first packet, which proves data is flowing from
        // the controller.
        buttonKalibracjaStartStop.setEnabled(false);
        buttonKalibracjaStartStop.setAlpha(0.5f);
        return view;
    }

    /**
     * Shows the gas temperature with no decimals and the pressure with two, each followed by its
     * unit, e.g. 35.6 becomes "36"; String.format uses the default locale, so the decimal
     * separator follows the device. Any exception leaves the texts as they were.
     */
    private void wstawDane() {

        try {
            String tempString;
            tempString = String.format("%.0f",sterownik.nastawy.TEMP_GAZU_KALIBRACJI.AKTUALNA_WARTOSC_PRZELICZONA());
            String unitString = getString(R.string.jednostka_celsjusz);
            textViewTempGazuKalibracji.setText(tempString + " " + unitString);
            tempString = String.format("%.2f", sterownik.nastawy.CIS_GAZU_KALIBRACJI.AKTUALNA_WARTOSC_PRZELICZONA());
            unitString = getString(R.string.jednostka_cisnienie);
            textViewCisGazuKalibracji.setText(tempString + " " + unitString);
        } catch (Exception e) {

        }
    }

    /**
     * Puts the correction slider back into the greyed, inactive state it has after onCreateView.
     */
    public void wyszarzenieSuwakaKalibracji() {
        linearLayoutSuwakKorektaKalibracji.setAlpha(0.5f);
        imageButtonMinusKorektaKalibracji.setEnabled(false);
        imageButtonPlusKorektaKalibracji.setEnabled(false);
    }

    /**
     * Parses a colour string and scales each channel by 1/255; for example "#FF8000" gives {1.0,
     * about 0.502, 0.0, 1.0}, since a six-digit colour gets full alpha. Color.parseColor throws
     * IllegalArgumentException for strings it cannot parse.
     */
    private float[] getFloatArrayFromARGB(String argbString) {
        int param = Color.parseColor(argbString);
        float[] floatArray = new float[]{
                Color.red(param) / 255f,
                Color.green(param) / 255f,
                Color.blue(param) / 255f,
                Color.alpha(param) / 255f
        };
        return floatArray;
    }


    /**
     * Builds one vertical column holding the parameter name and a value text initialised to "-",
     * gives both the passed ids so they can be found later in layoutParametrow, and appends the
     * column there.
     */
    private void dodajLayoutZParametrem(String nazwaParametru, int layoutId, int textViewWartosc, int textViewNazwaParametru, int kolor) {

        FragmentActivity activity = getActivity();

        LinearLayout pojedynczyLayoutZParametrem = new LinearLayout(activity);
        pojedynczyLayoutZParametrem.setOrientation(layoutId);
        TextView textViewNazwa = new TextView(activity);
        TextView textViewWarosc = new TextView(activity);
        textViewNazwa.setText(nazwaParametru);
        textViewNazwa.setTextSize(12);
        textViewNazwa.setTextColor(kolor);

        // These ids are what onCreateView and przyjscieParametrowBiezacych rely on to find the
        // texts again.
        textViewNazwa.setId(textViewNazwaParametru);
        textViewWarosc.setText("-");
        textViewWarosc.setId(textViewWartosc);
        textViewWarosc.setTextSize(12);
        textViewWarosc.setTextColor(kolor);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Weight 1 on every column makes the three columns share layoutParametrow's width equally.
        params.weight = 1;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both orientations end up vertical; only landscape also gives the value text full-size
        // parameters, an 8-pixel right margin and left gravity.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            pojedynczyLayoutZParametrem.setOrientation(LinearLayout.VERTICAL);
        } else if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            pojedynczyLayoutZParametrem.setOrientation(LinearLayout.VERTICAL);
            params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params2.setMargins(0, 0, 8, 0);
            textViewWarosc.setLayoutParams(params2);
            textViewWarosc.setGravity(Gravity.LEFT);
        }

        pojedynczyLayoutZParametrem.setLayoutParams(params);
        pojedynczyLayoutZParametrem.addView(textViewNazwa);
        pojedynczyLayoutZParametrem.addView(textViewWarosc);

        layoutParametrow.addView(pojedynczyLayoutZParametrem);
    }

    /**
     * Wires the start/stop button and the two correction buttons; each correction click asks the
     * calibration object to step the multiplier down or up by one notch.
     */
    public void actionListenery() {
        buttonKalibracjaStartStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks do nothing while disconnected; when connected, step 0 opens the settings
                // dialog to start a run, step 160 aborts the running one, and any other step is
                // ignored.
                if (dranerio.komunikacja.CZY_POLACZONY()) {
                    if (sterownik.parametryBiezace.KROK_KALIBRACJI() == 0) {
                        kalibracja_ustawienia_dialog = new Kalibracja_ustawienia_dialog(kalibracja_glowny_frag);
                        // Uses the activity's platform FragmentManager from android.app, not this
                        // fragment's androidx manager.
                        FragmentManager fragmentManager = getActivity().getFragmentManager();
                        kalibracja_ustawienia_dialog.show(fragmentManager, "kalibracja_ustawienia");
                    } else if (sterownik.parametryBiezace.KROK_KALIBRACJI() == 160) {
                        przerwanieKalibracji();
                    }
                }


            }
        });

        imageButtonMinusKorektaKalibracji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sterownik.kalibracja.dostrajanieMnoznikTECH_minus();
            }
        });
        // The touch listener only swaps images and returns false, so the click listener set just
        // above still fires.
        imageButtonMinusKorektaKalibracji.setOnTouchListener(onTouchListenerMinus);

        imageButtonPlusKorektaKalibracji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sterownik.kalibracja.dostrajanieMnoznikTECH_plus();
            }
        });
        imageButtonPlusKorektaKalibracji.setOnTouchListener(onTouchListenerPlus);
    }

    /**
     * Called when settings arrive; recomputes the correction shown on the slider from the
     * multiplier stored in the settings and the last multiplier reported by calibration, and posts
     * the update to the UI thread. A detached fragment returns early.
     */
    @Override
    public void przyjscieNastaw() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Both values are read inside the posted task, so they reflect the controller
                    // state when the UI thread runs it, not when the callback fired.
                    ostatnitech = sterownik.kalibracja.OSTATNI_MNOZNIK_TECH_KALIBRACJI();
                    techznastaw = sterownik.nastawy.MNOZNIK_TECH_KALIBRACJI.AKTUALNA_WARTOSC_NIEPRZELICZONA();
                    int roznica = techznastaw - ostatnitech;

                    // suwak: 0 - maks. ujemna korekta, 50 - zero, 100 - maks. dodatnia
                if (dranerio.komunikacja.CZY_POLACZONY() && sterownik.parametryBiezace.KROK_KALIBRACJI() == 0 && ostatniKrokKalibracji >= 3) {
                    // Inside the gate above (connected, controller at step 0, and
                    // ostatniKrokKalibracji of at least 3). Below 200 the shown correction is the
                    // settings multiplier minus the last calibrated one, e.g. 130 - 125 = 5 gives
                    // "0.5" and progress 55; otherwise the slider position comes from the
                    // calibration object, e.g. -12 gives "-1.2" and progress 38.
                    if (techznastaw < 200) {
                        roznica2 = roznica;
                        textViewKorektaKalibracji.setText(String.format("%.1f", ((float) roznica) * 0.1f));
                        progressBarKorektaKalibracji.setProgress(((techznastaw - ostatnitech) + 50));

                    } else {
                        roznica2 = sterownik.kalibracja.POZYCJA_SUWAKA();
                        textViewKorektaKalibracji.setText(String.format("%.1f", ((float) roznica2) * 0.1f));
                        progressBarKorektaKalibracji.setProgress(roznica2 + 50);
                    }
                }

                Log.i("MNOZNIK TECH OST", String.valueOf(ostatnitech));
                Log.i("MNOZNIK TECH AKT", String.valueOf(techznastaw));
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Refreshes the store reference and keeps the context; onAttach runs before onCreateView,
     * which needs the context for colours.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        magazynparametryBiezace = sterownik.magazynParametryBiezace;
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        if(parametryBiezace_glowny_frag != null) {
            parametryBiezace_glowny_frag = null;
        }
        super.onDestroyView();
    }

    /**
     * Stops calibration callbacks while paused; the current-parameter listener stays registered,
     * and its callback returns early once getActivity() is null.
     */
    @Override
    public void onPause() {
        dranerio.urzadzenia.sterownikMaster.kalibracja.setKalibracjaEvents(null);
        // Once the settings have been downloaded, asks the controller to keep sending current
        // parameters while this screen is away.
        if(dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE())
            dranerio.urzadzenia.sterownikMaster.komendy.pobierajParametryBiezace();
        // Pending prompts are closed and dropped but their flags stay true, so onResume can build
        // them again.
        if (czyKomunikatTempReduktoraZaNiska) {
            komunikatTempReduktoraZaNiska.dismiss();
            komunikatTempReduktoraZaNiska = null;
        }

        if (czyKomunikatObrotyZaNiskie) {
            komuninkatObrotyZaNiskie.dismiss();
            komuninkatObrotyZaNiskie = null;
        }

        if (czyKomunikatObrotyZaWysokie) {
            komunikatObrotyZaWysokie.dismiss();
            komunikatObrotyZaWysokie = null;
        }


        super.onPause();
    }

    /**
     * Restores both listeners, starts a fresh chart history, and reopens any prompt whose flag is
     * still set from before the pause or restored from saved state.
     */
    @Override
    public void onResume() {
        super.onResume();
        sterownik.kalibracja.setKalibracjaEvents(this);
        sterownik.parametryBiezace.setParametryBiezaceEvent(this);
        // The new object starts with empty history, so its first run seeds it from the tail of
        // magazynparametryBiezace.
        watekOdswiezaniaWykresu = new WatekOdswiezaniaWykresu();

        if (czyKomunikatObrotyZaWysokie) {
            komunikatObrotyZaWysokieDialog();
        }
        if (czyKomunikatObrotyZaNiskie) {
            komunikatObrotyZaNiskieDialog();
        }

        if (czyKomunikatTempReduktoraZaNiska) {
            komunikatTempReduktoraZaNiskaDialog();
        }
    }

    /**
     * Persists the three pending-prompt flags; onActivityCreated reads them back before onResume
     * uses them to reopen the prompts.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean("obroty_niskie", czyKomunikatObrotyZaNiskie);
            outState.putBoolean("obroty_wysokie", czyKomunikatObrotyZaWysokie);
            outState.putBoolean("temp_red_niska", czyKomunikatTempReduktoraZaNiska);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores the flags saved in onSaveInstanceState; getBoolean returns false for a missing key,
     * so absent keys mean no pending prompt.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            czyKomunikatObrotyZaNiskie = savedInstanceState.getBoolean("obroty_niskie");
            czyKomunikatObrotyZaWysokie = savedInstanceState.getBoolean("obroty_wysokie");
            czyKomunikatTempReduktoraZaNiska = savedInstanceState.getBoolean("temp_red_niska");

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void daneKalibracji() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Invoked with the case code each prompt was built with (1, 2 or 3); it clears that prompt's
     * flag, so onResume will not show it again, then tells the controller to carry on despite the
     * condition.
     */
    public void kontynuowanieKalibracji(int przypadek) {
        //1 - zbyt niskie obroty
        //2 - zbyt wysokie obroty
        //3 - zbyt niska temperatura reduktora

        if (przypadek == 1) {
            czyKomunikatObrotyZaNiskie = false;
            sterownik.kalibracja.kontynuujKalibracjeZaNiskieObroty();
        }
        if (przypadek == 2) {
            czyKomunikatObrotyZaWysokie = false;
            sterownik.kalibracja.kontynuujKalibracjeZaWysokieObroty();
        }

        if (przypadek == 3) {
            czyKomunikatTempReduktoraZaNiska = false;
            sterownik.kalibracja.kontynuujKalibracjeZaNiskaTempReduktora();
        }
    }

    /**
     * Clears all pending-prompt flags before asking the controller to abort, so no stale prompt
     * reappears on the next resume.
     */
    public void przerwanieKalibracji() {
        czyKomunikatObrotyZaNiskie = false;
        czyKomunikatObrotyZaWysokie = false;
        czyKomunikatTempReduktoraZaNiska = false;
        sterownik.kalibracja.przerwanieKalibracji();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Shows calibration progress: the stage bar runs from 0 to wartoscGraniczna, the overall bar
     * has maximum 9 and shows krok, and the overall text reads (krok + 1)/10, so step 0 shows
     * "1/10" and step 8 shows "9/10".
     */
    @Override
    public void postepKalibracji(int krok, int front, int wartoscGraniczna) {

        progressBarPostepEtapu.setMax(wartoscGraniczna);
        progressBarPostepEtapu.setProgress(front);

        progressBarPostepCalkowity.setMax(9);
        progressBarPostepCalkowity.setProgress(krok);

        FragmentActivity thisActivity = getActivity();
        // Stored even when the fragment is detached, so the slider gating in przyjscieNastaw and
        // the abort dialog sees the newest step.
        ostatniKrokKalibracji = krok;

        // Text updates are skipped when the fragment is not attached, since getActivity() and
        // getString need a host.
        if (thisActivity != null && isAdded()) {
            try {
                switch (krok) {
                    case 0:
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    sb = new StringBuilder();
                                    sb.append(getString(R.string.postep_calkowity))
                                            .append(": ")
                                            .append(1)
                                            .append("/")
                                            .append(10);
                                    textViewPostepCalkowity.setText(sb.toString());


                                }
                            });
                        } catch (Exception e) {

                        }
                        break;
                    case 1:
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    sb = new StringBuilder();
                                    sb.append(getString(R.string.postep_calkowity))
                                            .append(": ")
                                            .append(2)
                                            .append("/")
                                            .append(10);
                                    textViewPostepCalkowity.setText(sb.toString());


                                }
                            });
                        } catch (Exception e) {

                        }
                        break;
                    case 2:
                        try {

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    sb = new StringBuilder();
                                    sb.append(getString(R.string.postep_calkowity))
                                            .append(": ")
                                            .append(3)
                                            .append("/")
                                            .append(10);
                                    textViewPostepCalkowity.setText(sb.toString());


                                }
                            });
                        } catch (Exception e) {

                        }
                        break;
                    case 3:
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // From step 3 onward the correction slider is made visible,
                                    // though it stays greyed and disabled until step 9 or an
                                    // abort.
                                    linearLayoutSuwakKorektaKalibracji.setVisibility(View.VISIBLE);

                                    sb = new StringBuilder();
                                    sb.append(getString(R.string.postep_calkowity))
                                            .append(": ")
                                            .append(4)
                                            .append("/")
                                            .append(10);
                                    textViewPostepCalkowity.setText(sb.toString());


                                }
                            });
                        } catch (Exception e) {

                        }
                        break;
                    case 4:
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    sb = new StringBuilder();
                                    sb.append(getString(R.string.postep_calkowity))
                                            .append(": ")
                                            .append(5)
                                            .append("/")
                                            .append(10);
                                    textViewPostepCalkowity.setText(sb.toString());


                                }
                            });
                        } catch (Exception e) {

                        }
                        break;
                    case 5:
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    sb = new StringBuilder();
                                    sb.append(getString(R.string.postep_calkowity))
                                            .append(": ")
                                            .append(6)
                                            .append("/")
                                            .append(10);
                                    textViewPostepCalkowity.setText(sb.toString());


                                }
                            });
                        } catch (Exception e) {

                        }
                        break;
                    case 6:
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    sb = new StringBuilder();
                                    sb.append(getString(R.string.postep_calkowity))
                                            .append(": ")
                                            .append(7)
                                            .append("/")
                                            .append(10);
                                    textViewPostepCalkowity.setText(sb.toString());



                                }
                            });
                        } catch (Exception e) {

                        }
                        break;
                    case 7:
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    sb = new StringBuilder();
                                    sb.append(getString(R.string.postep_calkowity))
                                            .append(": ")
                                            .append(8)
                                            .append("/")
                                            .append(10);
                                    textViewPostepCalkowity.setText(sb.toString());


                                }
                            });
                        } catch (Exception e) {

                        }
                        break;
                    case 8:
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    sb = new StringBuilder();
                                    sb.append(getString(R.string.postep_calkowity))
                                            .append(": ")
                                            .append(9)
                                            .append("/")
                                            .append(10);
                                    textViewPostepCalkowity.setText(sb.toString());

                                }
                            });
                        } catch (Exception e) {

                        }
                        break;

                    // Step 9 ends a run: a success dialog is shown, the slider becomes active, and
                    // the text reads "10/10".
                    case 9:
                        try {
                            KomunikatOK komunikatKalibracjaSukces = new KomunikatOK(getString(R.string.kalibracja),
                                    getString(R.string.kalibracja_sukces), getActivity());
                            // After the success dialog closes, the stage bar resets to maximum 200
                            // with no progress and the overall bar returns to 0 of 9.
                            komunikatKalibracjaSukces.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override public void onDismiss(final DialogInterface dialog) {
                                    progressBarPostepEtapu.setMax(200);
                                    progressBarPostepEtapu.setProgress(0);

                                    progressBarPostepCalkowity.setMax(9);
                                    progressBarPostepCalkowity.setProgress(0);

                                }
                            });
                            komunikatKalibracjaSukces.show(getFragmentManager(), "TAG");
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    linearLayoutSuwakKorektaKalibracji.setAlpha(1f);
                                    imageButtonMinusKorektaKalibracji.setEnabled(true);
                                    imageButtonPlusKorektaKalibracji.setEnabled(true);

                                    sb = new StringBuilder();
                                    sb.append(getString(R.string.postep_calkowity))
                                            .append(": ")
                                            .append(10)
                                            .append("/")
                                            .append(10);
                                    textViewPostepCalkowity.setText(sb.toString());


                                }
                            });
                        } catch (Exception e) {

                        }
                        break;

                    // Steps outside 0..9 leave the texts unchanged; the bars above were already
                    // set from the raw values.
                    default:
                        break;

                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Shows the abort notice; closing it sets both bars to maximum 0 and progress 0, which empties
     * them.
     */
    private void komunikatKalibracjaPrzerwanaDialog() {
        komunikatKalibracjaPrzerwana = new KomunikatOK(getString(R.string.kalibracja),
                getString(R.string.kalibracja_przerwana), getActivity());
        komunikatKalibracjaPrzerwana.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(final DialogInterface dialog) {
                progressBarPostepEtapu.setMax(0);
                progressBarPostepEtapu.setProgress(0);

                progressBarPostepCalkowity.setMax(0);
                progressBarPostepCalkowity.setProgress(0);

            }
        });
        komunikatKalibracjaPrzerwana.show(getFragmentManager(), "TAG");
        // The correction slider becomes usable only when calibration got past step 3 before the
        // abort. An abort caused by the controller's data comes on the receiving thread.
        if (ostatniKrokKalibracji >= 3) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    linearLayoutSuwakKorektaKalibracji.setAlpha(1f);
                    imageButtonMinusKorektaKalibracji.setEnabled(true);
                    imageButtonPlusKorektaKalibracji.setEnabled(true);
                }
            });
        }
    }

    /**
     * Failure notice used when calibration ends at the minimum multiplier; closing it empties both
     * bars like the abort notice.
     */
    private void komunikatNiepowodzenieMnoznikMinDialog() {
        KomunikatOK komunikatKalibracjaPrzerwana = new KomunikatOK(getString(R.string.kalibracja_nieudana),
                getString(R.string.kalibracja_blad_min_mnoznik), getActivity());
        komunikatKalibracjaPrzerwana.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(final DialogInterface dialog) {
                progressBarPostepEtapu.setMax(0);
                progressBarPostepEtapu.setProgress(0);

                progressBarPostepCalkowity.setMax(0);
                progressBarPostepCalkowity.setProgress(0);

            }
        });
        komunikatKalibracjaPrzerwana.show(getFragmentManager(), "TAG");
    }

    /**
     * Failure notice for calibration ending at the maximum multiplier, with the same bar reset
     * when closed.
     */
    private void komunikatNiepowodzenieMnoznikMaxDialog() {
        KomunikatOK komunikatKalibracjaPrzerwana = new KomunikatOK(getString(R.string.kalibracja_nieudana),
                getString(R.string.kalibracja_blad_maks_mnoznik), getActivity());
        komunikatKalibracjaPrzerwana.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(final DialogInterface dialog) {
                progressBarPostepEtapu.setMax(0);
                progressBarPostepEtapu.setProgress(0);

                progressBarPostepCalkowity.setMax(0);
                progressBarPostepCalkowity.setProgress(0);

            }
        });
        komunikatKalibracjaPrzerwana.show(getFragmentManager(), "TAG");
    }

    /**
     * Notice for calibration failing because no engine speed is seen, with the same bar reset when
     * closed.
     */
    private void komunikatNiepowodzeniBrakObrotowDialog() {
        KomunikatOK komunikatKalibracjaPrzerwana = new KomunikatOK(getString(R.string.kalibracja_komunikat),
                getString(R.string.kalibracja_brak_obrotow), getActivity());
        komunikatKalibracjaPrzerwana.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(final DialogInterface dialog) {
                progressBarPostepEtapu.setMax(0);
                progressBarPostepEtapu.setProgress(0);

                progressBarPostepCalkowity.setMax(0);
                progressBarPostepCalkowity.setProgress(0);

            }
        });
        komunikatKalibracjaPrzerwana.show(getFragmentManager(), "TAG");
    }

    /**
     * Asks whether to continue despite low engine speed; case code 1 tells kontynuowanieKalibracji
     * which condition to continue past, and the flag is set only after show so onPause and
     * onResume know the prompt is pending.
     */
    private void komunikatObrotyZaNiskieDialog() {
        komuninkatObrotyZaNiskie = new KomunikatPositiveNegative(getString(R.string.kalibracja_komunikat),
                getString(R.string.kalibracja_komunikat_obroty_za_niskie), getString(R.string.kontynuuj),
                getString(R.string.przerwij_kalibracje),
                getActivity(), kalibracja_glowny_frag, 1);
        komuninkatObrotyZaNiskie.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(final DialogInterface dialog) {
                progressBarPostepEtapu.setMax(0);
                progressBarPostepEtapu.setProgress(0);

                progressBarPostepCalkowity.setMax(0);
                progressBarPostepCalkowity.setProgress(0);

            }
        });
        komuninkatObrotyZaNiskie.show(getFragmentManager(), "TAG");
        czyKomunikatObrotyZaNiskie = true;
    }

    /**
     * Same prompt for high engine speed with case code 2.
     */
    private void komunikatObrotyZaWysokieDialog() {
        komunikatObrotyZaWysokie = new KomunikatPositiveNegative(getString(R.string.kalibracja_komunikat),
                getString(R.string.kalibracja_komunikat_obroty_za_wysokie), getString(R.string.kontynuuj),
                getString(R.string.przerwij_kalibracje),
                getActivity(), kalibracja_glowny_frag, 2);
        komunikatObrotyZaWysokie.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(final DialogInterface dialog) {
                progressBarPostepEtapu.setMax(0);
                progressBarPostepEtapu.setProgress(0);

                progressBarPostepCalkowity.setMax(0);
                progressBarPostepCalkowity.setProgress(0);

            }
        });
        komunikatObrotyZaWysokie.show(getFragmentManager(), "TAG");
        czyKomunikatObrotyZaWysokie = true;
    }

    /**
     * Same prompt for low reducer temperature with case code 3.
     */
    private void komunikatTempReduktoraZaNiskaDialog() {
        komunikatTempReduktoraZaNiska = new KomunikatPositiveNegative(getString(R.string.kalibracja_komunikat),
                getString(R.string.kalibracja_komunikat_temp_reduktora_niska), getString(R.string.kontynuuj),
                getString(R.string.przerwij_kalibracje),
                getActivity(), kalibracja_glowny_frag, 3);
        komunikatTempReduktoraZaNiska.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(final DialogInterface dialog) {
                progressBarPostepEtapu.setMax(0);
                progressBarPostepEtapu.setProgress(0);

                progressBarPostepCalkowity.setMax(0);
                progressBarPostepCalkowity.setProgress(0);

            }
        });
        komunikatTempReduktoraZaNiska.show(getFragmentManager(), "TAG");
        czyKomunikatTempReduktoraZaNiska = true;
    }

    /**
     * Each calibration callback only opens the matching dialog; these callbacks contain no
     * runOnUiThread of their own.
     */
    @Override
    public void kalibracjaPrzerwana() {
        komunikatKalibracjaPrzerwanaDialog();
    }

    @Override
    public void kalibracjaNiepowodzenieMnoznikMin() {
        komunikatNiepowodzenieMnoznikMinDialog();
    }

    @Override
    public void kalibracjaNiepowodzenieMnoznikMax() {
        komunikatNiepowodzenieMnoznikMaxDialog();
    }

    @Override
    public void kalibracjaNiepowodzenieBrakObrotow() {
        komunikatNiepowodzeniBrakObrotowDialog();
    }

    @Override
    public void kalibracjaKomunikatObrotyZaNiskie() {
        komunikatObrotyZaNiskieDialog();
    }

    @Override
    public void kalibracjaKomunikatObrotyZaWysokie() {
        komunikatObrotyZaWysokieDialog();
    }

    @Override
    public void kalibracjaKomunikatTempReduktoraZaNiska() {
        komunikatTempReduktoraZaNiskaDialog();
    }

    /**
     * Called when engine speed returns to range: any showing low or high speed prompt is closed,
     * its flag cleared, and the controller told it was closed automatically rather than answered.
     * Each prompt has its own try, so a failure on the first still lets the second be checked.
     */
    @Override
    public void obrotyJuzPoprawne() {
        try {
            // getDialog() may be null before the dialog is created; any exception, including a
            // null dialog, is swallowed and leaves the flag set.
            if (komuninkatObrotyZaNiskie != null && komuninkatObrotyZaNiskie.getDialog().isShowing()) {
                komuninkatObrotyZaNiskie.getDialog().dismiss();
                czyKomunikatObrotyZaNiskie = false;
                sterownik.kalibracja.komunikatZaNiskieObrotyZamknietyAutomatycznie();
            }
        } catch (Exception e) {
        }
        try {
            if (komunikatObrotyZaWysokie != null && komunikatObrotyZaWysokie.getDialog().isShowing()) {
                komunikatObrotyZaWysokie.getDialog().dismiss();
                czyKomunikatObrotyZaWysokie = false;
                sterownik.kalibracja.komunikatZaWysokieObrotyZamknietyAutomatycznie();

            }
        } catch (Exception e) {
        }

    }

    /**
     * Same automatic closing for the low reducer temperature prompt, followed by notifying the
     * controller.
     */
    @Override
    public void tempRedutkoraJuzPoprawna() {
        try {
            if (komunikatTempReduktoraZaNiska != null && komunikatTempReduktoraZaNiska.getDialog().isShowing()) {
                komunikatTempReduktoraZaNiska.getDialog().dismiss();
                czyKomunikatTempReduktoraZaNiska = false;
                sterownik.kalibracja.komunikatZaNiskaTempReduktoraZamknietyAutomatycznie();
            }
        } catch (Exception e) {
        }

    }


    /**
     * Handles each current-parameter packet: labels and button state are updated on the UI thread,
     * while forwarding to the embedded fragment and rebuilding the chart run on the thread that
     * delivered the packet.
     */
    @Override
    public void przyjscieParametrowBiezacych(ParametryBiezace parametryBiezace) {
        final ParametryBiezace finalParametryBiezace = parametryBiezace;
        // The step is read before posting, so the UI task uses the step from this packet even if
        // later packets arrive first.
        int krok = parametryBiezace.KROK_KALIBRACJI();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ParametryBiezace myFinalParametryBiezace = finalParametryBiezace;

                try {
                    //Obroty
                    if (textViewObrotyWartosc != null) {
                        textViewObrotyWartosc.setText(
                                String.valueOf(myFinalParametryBiezace.OBROTY())
                                        + " " + getString(R.string.jednostka_obroty));
                    }

                    //Czas wtrysku benzyny 1
                    if (textViewCzasWtrBenzynyWartosc != null) {
                        textViewCzasWtrBenzynyWartosc.setText(
                                String.format("%.2f", myFinalParametryBiezace.CZAS_WTRYSKU_BENZYNY_1())
                                        + " " + getString(R.string.jednostka_milisekunda));
                    }

                    //Lambda 1
                    if (textViewLambdaWartosc != null) {
                        textViewLambdaWartosc.setText(String.format("%.2f", myFinalParametryBiezace.LAMBDA_1())
                                + " " + getString(R.string.jednostka_volt));
                    }



                    // Step 160 means a run is in progress and step 0 means idle, matching the
                    // start/stop click handling; other steps leave the button text unchanged.
                    if (poprzedniKrokKalibracji != krok) {
                        if (krok == 160) {
                            buttonKalibracjaStartStop.setText(getString(R.string.przerwij_kalibracje));
                        } else if (krok == 0) {
                            buttonKalibracjaStartStop.setText(getString(R.string.rozpocznij_kalibracje));
                        }
                    }

                } catch (Exception e) {

                }
                    // Outside the try, so the first packet enables the start button and tells the
                    // controller to keep sending parameters even if a label update failed.
                    if (!buttonKalibracjaStartStop.isEnabled()) {
                        dranerio.urzadzenia.sterownikMaster.komendy.pobierajParametryBiezace(true);
                        buttonKalibracjaStartStop.setEnabled(true);
                        buttonKalibracjaStartStop.setAlpha(1f);
                    }

            }
        });
        // Null on small screens, where the embedded fragment is never created, and after
        // onDestroyView.
        if (parametryBiezace_glowny_frag != null) {
            parametryBiezace_glowny_frag.aktualizujParametryBiezace(parametryBiezace);
        }


        // run() is called directly, not through start(), so the chart is built synchronously on
        // the thread that delivered this packet.
        if (watekOdswiezaniaWykresu != null) {
            watekOdswiezaniaWykresu.run();
        }

    }

    @Override
    public void logKalibracji(String tekst) {

    }

    /**
     * Keeps a rolling history of normalised engine speed, lambda and petrol injection time, builds
     * one x,y,z vertex array per trace for the latest screen-width window, and passes them to the
     * OpenGL view.
     */
    class WatekOdswiezaniaWykresu extends Thread {

        /**
         * Gap between stacked trace bands, as a fraction of the 2-unit OpenGL height.
         */
        float margines;
        int iloscWykresow = 0;
        int ilosc = 0;

        /**
         * Copied from the fragment's krok at construction and re-read at the start of every run.
         */
        float krokWykresu = krok;

        /**
         * Number of samples across the screen: 2 / 0.005 = 400.
         */
        int iloscNaEkranie = (int) (2f / krokWykresu);
        /**
         * Parallel lists, one normalised value per packet; entries with the same index come from
         * the same packet.
         */
        ArrayList<Float> wartosciObroty = new ArrayList<>();
        ArrayList<Float> wartosciLambda = new ArrayList<>();
        ArrayList<Float> wartosciCzasWtrBenzyny = new ArrayList<>();
        float[] wektory, wektory7, wektory10;
        /**
         * x of the next vertex; it starts at the left edge and is reset to -1 after each frame.
         */
        float x1 = -1f;


        @Override
        public void run() {
            // Picks up any change to the fragment's krok before the window width is computed.
            krokWykresu = krok;
            iloscNaEkranie = (int) (2f / krokWykresu);
            try {
                obliczRozmieszczenieWykresow();
                // On the first run with data, seeds the history with up to one screen of the
                // newest stored packets; with 1000 stored and 400 per screen it copies packets 600
                // to 999.
                if (wartosciObroty.size() == 0 && magazynparametryBiezace.size() > 0) {
                    int pozycjaStartowa = 0;
                    if (magazynparametryBiezace.size() > (iloscNaEkranie / 1)) {
                        pozycjaStartowa = (magazynparametryBiezace.size() - (iloscNaEkranie / 1));
                        Log.i("Start", String.valueOf(pozycjaStartowa));
                    }
                    for (int i = pozycjaStartowa; i < magazynparametryBiezace.size(); i++) {

                        // Normalises each value to roughly 0..1 before scaling into its band:
                        // engine speed 5040 gives 5040 * 0.2 / 2016 = 0.5, lambda 1.0 gives 0.2,
                        // injection time 12.5 gives 0.5.
                        float obroty = (magazynparametryBiezace.get(i).OBROTY()) * (0.2f / 2016f);

                        float lambda = (float) (magazynparametryBiezace.get(i).LAMBDA_1()) * 0.2f;

                        float czasWtrBenzyny = magazynparametryBiezace.get(i).CZAS_WTRYSKU_BENZYNY_1() * 0.04f;

                        wartosciObroty.add(obroty);
                        wartosciLambda.add(lambda);
                        wartosciCzasWtrBenzyny.add(czasWtrBenzyny);


                    }
                }

                // Each run appends the newest stored packet, so the history grows by one entry per
                // received packet.
                if (magazynparametryBiezace.size() > 0) {
                    float obroty = (magazynparametryBiezace.get(magazynparametryBiezace.size() - 1).OBROTY()) * (0.2f / 2016f);
                    float lambda = (float) (magazynparametryBiezace.get(magazynparametryBiezace.size() - 1).LAMBDA_1()) * 0.2f;
                    float czasWtrBenzyny = (magazynparametryBiezace.get(magazynparametryBiezace.size() - 1).CZAS_WTRYSKU_BENZYNY_1() * 0.04f);
                    wartosciObroty.add(obroty);
                    wartosciLambda.add(lambda);
                    wartosciCzasWtrBenzyny.add(czasWtrBenzyny);

                    // With more samples than a screen holds, the window starts so that the last
                    // iloscNaEkranie + 1 entries are drawn; otherwise every entry is drawn from
                    // the first one.
                    int start;
                    if (wartosciObroty.size() >= iloscNaEkranie)
                        start = (wartosciObroty.size() - (iloscNaEkranie));
                    else
                        start = 1;

                    int i2 = 1;
                    if (wartosciObroty.size() >= iloscNaEkranie) {
                        // Three floats per vertex: a full window of 400 samples gives 401
                        // vertices, i.e. 1203 floats, while a shorter history gets exactly size *
                        // 3 floats.
                        wektory = new float[(iloscNaEkranie + 1) * 3];
                        wektory7 = new float[(iloscNaEkranie + 1) * 3];
                        wektory10 = new float[(iloscNaEkranie + 1) * 3];
                    } else {
                        wektory = new float[wartosciObroty.size() * 3];
                        wektory7 = new float[wartosciLambda.size() * 3];
                        wektory10 = new float[wartosciCzasWtrBenzyny.size() * 3];
                    }
                    // i3 counts from 1 and reads index i3 - 1, while i2 fills the vertex slots in
                    // order from the first.
                    for (int i3 = start; i3 <= wartosciObroty.size(); i3++) {
                        // A single sample becomes one vertex at the left edge, without advancing
                        // x.
                        if (wartosciObroty.size() == 1) {
                            wektory[0] = x1;
                            wektory[1] = wartosciObroty.get(0) * skala + przesuniecieObroty;
                            wektory[2] = 0f;
                            wektory7[0] = x1;
                            wektory7[1] = wartosciLambda.get(0) * skala + przesuniecieLambda;
                            wektory7[2] = 0f;
                            wektory10[0] = x1;
                            wektory10[1] = wartosciCzasWtrBenzyny.get(0) * skala + przesuniecieCzasWtrBenzyny;
                            wektory10[2] = 0f;
                        } else {
                            wektory[i2 * 3 - 3] = x1;
                            wektory[i2 * 3 - 2] = wartosciObroty.get(i3 - 1) * skala + przesuniecieObroty;
                            wektory[i2 * 3 - 1] = 0f;
                            wektory7[i2 * 3 - 3] = x1;
                            wektory7[i2 * 3 - 2] = wartosciLambda.get(i3 - 1) * skala + przesuniecieLambda;
                            wektory7[i2 * 3 - 1] = 0f;
                            wektory10[i2 * 3 - 3] = x1;
                            wektory10[i2 * 3 - 2] = wartosciCzasWtrBenzyny.get(i3 - 1) * skala + przesuniecieCzasWtrBenzyny;
                            wektory10[i2 * 3 - 1] = 0f;
                            x1 += krokWykresu;

                        }
                        i2++;

                    }
                    // Resetting x keeps the newest window anchored at the left edge on every
                    // frame.
                    x1 = -1f;

                    // Drops one oldest entry per run once the history exceeds 1100, which holds
                    // the lists at that size while one entry is added each run.
                    if (wartosciObroty.size() > 1100) {
                        wartosciObroty.remove(0);
                        wartosciLambda.remove(0);
                        wartosciCzasWtrBenzyny.remove(0);
                        if (wartosciObroty.size() > 1300) {
                            Log.i("PRZEPEŁNIANIE!!!", String.valueOf(wartosciObroty.size()));
                        }

                    }
                    // The view is null until onCreateView finds it; when it exists, each trace is
                    // either replaced by the new vertices or removed, and then a redraw is
                    // requested.
                    if (oscyloskop_obszar_openGL != null) {
                        if (wykresObroty)
                            oscyloskop_obszar_openGL.wstawWspolrzedneObroty(wektory, kolor_obroty);
                        else
                            oscyloskop_obszar_openGL.usunWspolrzedneObroty();
                        if (wykresLambda)
                            oscyloskop_obszar_openGL.wstawWspolrzedneLambda(wektory7, kolor_lambda);
                        else
                            oscyloskop_obszar_openGL.usunWspolrzedneLambda();
                        if (wykresCzasWtrBenzyny)
                            oscyloskop_obszar_openGL.wstawWspolrzedneCzasWtrBenzyny(wektory10, kolor_czas_wtr_benzyny);
                        else
                            oscyloskop_obszar_openGL.usunWspolrzedneCzasWtrBenzyny();
                        ilosc++;
                        oscyloskop_obszar_openGL.requestRender();
                    }
                }
            } catch (Exception e) {
                Log.e("Error wektory", e.toString());
            }
        }

        /**
         * Splits the -1..1 height into one band per enabled trace. With all three enabled,
         * margines = (2 / 3) * 0.02 ≈ 0.0133 and skala ≈ 0.6533, giving offsets of about 0.333 for
         * engine speed, -0.333 for lambda and -1.0 for injection time, so each band spans offset
         * to offset + skala for values in 0..1.
         */
        private void obliczRozmieszczenieWykresow() {
            int wykresIndex = 0;
            iloscWykresow = 0;
            if (wykresObroty)
                iloscWykresow++;
            if (wykresLambda)
                iloscWykresow++;
            if (wykresCzasWtrBenzyny)
                iloscWykresow++;

            margines = (2f / iloscWykresow) * 0.02f;
            skala = (2f / iloscWykresow) - margines;
            // wykresIndex counts only enabled traces, so disabling one moves the traces below it
            // up into its band.
            if (wykresObroty) {
                wykresIndex = 1;
                przesuniecieObroty = 1f - (skala * wykresIndex) - margines * wykresIndex;
            }
            if (wykresLambda) {
                wykresIndex++;
                przesuniecieLambda = 1f - (skala * wykresIndex) - margines * wykresIndex;
            }

            if (wykresCzasWtrBenzyny) {
                wykresIndex++;
                przesuniecieCzasWtrBenzyny = 1f  - (skala * wykresIndex) - margines * wykresIndex;
            }


        }

    }
}
