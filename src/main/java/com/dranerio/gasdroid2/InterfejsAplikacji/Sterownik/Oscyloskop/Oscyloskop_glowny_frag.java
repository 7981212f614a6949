/*
 * Shows live gas-controller readings as a scrolling multi-trace plot on an OpenGL surface, with a
 * row of numeric readouts. The fragment registers itself as the ParametryBiezaceEvent listener of
 * the controller's current-parameter object. Each delivered sample updates the readouts on the UI
 * thread and then runs the inner plotting routine. That routine turns the shared sample history
 * into per-channel vertex arrays, stacks the enabled channels in horizontal bands and asks the
 * surface to redraw. Switches in a right-hand drawer pick the plotted channels and a seek bar sets
 * how many points fit across; both are stored in default SharedPreferences and read back in
 * onAttach.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace.ParametryBiezace_glowny_frag;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezaceEvent;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

/**
 * Lifecycle order matters here: onAttach reads the stored switch and density settings, and
 * onCreateView builds the views and wires the listeners. onResume then pushes the stored flags
 * into the switches and creates a fresh plotting object. onPause drops that object, so incoming
 * samples stop being plotted until the fragment resumes.
 */
public class Oscyloskop_glowny_frag extends Fragment implements ParametryBiezaceEvent {
    /**
     * The inflated layout is kept in a static field, so it is shared by every instance of this
     * fragment class and is replaced each time onCreateView runs.
     */
    static View view;


    /**
     * Trace colours as {red, green, blue, alpha} floats in 0..1. onCreateView fills them through
     * getFloatArrayFromARGB, and the plotting routine passes them with each vertex array to the
     * OpenGL surface.
     */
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


    LinearLayout layoutPrzyciskiNawigacjiOscyloskopu;

    Oscyloskop_obszar_OpenGL oscyloskop_obszar_openGL;

    SharedPreferences ustawieniaProgramu;

    SeekBar seekBarZageszczenieWykresu;


    /**
     * Horizontal distance between consecutive plot points in OpenGL x units. The screen spans x
     * from -1 to 1, so 2 / krok points fit across. The 0.005 set in the constructor is replaced in
     * onCreateView and by the seek bar with 1 / (progress + 50).
     */
    public float krok;
    /**
     * Height of one channel's band in OpenGL y units, recomputed from the number of enabled
     * channels before every redraw; a normalised sample of 1.0 spans one full band.
     */
    public float skala;
    /**
     * Seek-bar progress that sets plot density. It is loaded in onAttach from the preference
     * zageszczenie_wykresu, default 150, which gives krok = 1/200 and 400 points across the
     * screen.
     */
    int zageszczenieWykresu;
    /**
     * Vertical base offsets of each channel's band in OpenGL y units. The constructor values step
     * down by 0.22, from 0.78 to -0.98, for the first nine channels. obliczRozmieszczenieWykresow
     * overwrites the offset of every enabled channel before each redraw.
     */
    public float przesuniecieObroty;
    public float przesuniecieObciazenie;
    public float przesuniecieCisKolektora;
    public float przesuniecieCisGazu;
    public float przesuniecieTempReduktora;
    public float przesuniecieTempGazu;
    public float przesuniecieLambda;
    public float przesunieciePoziomGazu;
    public float przesuniecieNapAkumulatora;
    public float przesuniecieCzasWtrBenzyny;
    public float przesuniecieCzasWtrGazu;



    /**
     * One switch per channel in the settings drawer; their listeners keep the matching wykres flag
     * and preference key in step with the switch state.
     */
    Switch switchObroty;
    Switch switchObciazenie;
    Switch switchCisKolektora;
    Switch switchCisGazu;
    Switch switchTempReduktora;
    Switch switchTempGazu;
    Switch switchLambda;
    Switch switchPoziomGazu;
    Switch switchNapiecieAkumulatora;
    Switch switchCzasWtrBenzyny;
    Switch switchCzasWtrGazu;

    /**
     * Per-channel plot flags, read by the plotting routine on every sample and by
     * koloryParametrowBiezacych. They start from preferences and afterwards change only through
     * the switch listeners.
     */
    boolean wykresObroty;
    boolean wykresObciazenie;
    boolean wykresCisKolektora;
    boolean wykresCisGazu;
    boolean wykresTempReduktora;
    boolean wykresTempGazu;
    boolean wykresLambda;
    boolean wykresPoziomGazu;
    boolean wykresNapiecieAkumulatora;
    boolean wykresCzasWtrBenzyny;
    boolean wykresCzasWtrGazu;

    /**
     * Plotting object created in onResume and cleared in onPause. przyjscieParametrowBiezacych
     * plots only while this field is non-null, so it also gates drawing. Its sample lists start
     * empty each time it is recreated.
     */
    WatekOdswiezaniaWykresu watekOdswiezaniaWykresu;

    /**
     * Set true in onResume and false in onPause and onDestroy.
     */
    boolean czyOdswiezac = true;

    GasDroid2Activity gasDroid2Activity;
    Dranerio dranerio;
    /**
     * History of received samples owned by the controller object. The plotting routine reads its
     * tail to backfill a fresh plot and reads its last element as the newest point.
     */
    ArrayList<ParametryBiezace> magazynparametryBiezace;


    /**
     * Sets the starting plot geometry and hooks the fragment to the controller's sample stream as
     * soon as it is instantiated. GasDroid2Activity.dranerio and its controller must already
     * exist, since their fields are dereferenced here.
     */
    public Oscyloskop_glowny_frag() {
        krok =  0.005f;
        skala =  0.2f;

        zageszczenieWykresu = 0;

        przesuniecieObroty =  0.78f;
        przesuniecieObciazenie = 0.56f;
        przesuniecieCisKolektora = 0.34f;
        przesuniecieCisGazu = 0.12f;
        przesuniecieTempReduktora = -0.10f;
        przesuniecieTempGazu = -0.32f;
        przesuniecieLambda = -0.54f;
        przesunieciePoziomGazu = -0.76f;
        przesuniecieNapAkumulatora = -0.98f;
        przesuniecieCzasWtrBenzyny = 0.0f;
        przesuniecieCzasWtrGazu = 0.0f;

        // Reassigned in onAttach, where the host activity is available.
        gasDroid2Activity = (GasDroid2Activity) getActivity();
        // This reads the static dranerio field directly, so the constructor depends only on that
        // static object and not on the activity instance.
        dranerio = GasDroid2Activity.dranerio;
        magazynparametryBiezace = dranerio.urzadzenia.sterownikMaster.magazynParametryBiezace;
        // Registers this fragment as the receiver of new samples; the same call is repeated in
        // onAttach, in onCreateView on large screens and in onResume.
        dranerio.urzadzenia.sterownikMaster.parametryBiezace.setParametryBiezaceEvent(Oscyloskop_glowny_frag.this);
    }

    /**
     * Value and label views of each readout row. They stay null on large screens, where no rows
     * are built here; the update code checks the value views for null before writing.
     */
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


    /**
     * Child fragment that shows the readouts on large and extra-large screens, null otherwise.
     * przyjscieParametrowBiezacych and onDestroyView use that null test to tell the two layouts
     * apart.
     */
    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag;

    /**
     * Container that receives the readout rows built by dodajLayoutZParametrem and is searched for
     * them afterwards by id.
     */
    LinearLayout layoutParametrow;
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
     * The drawer holds the chart settings and opens from the right. The edit button is found in
     * the activity's toolbar rather than in this layout, so it is shown here and in onResume and
     * hidden again in onPause.
     */
    DrawerLayout drawerLayoutOscyloskop;
    FrameLayout frameLayoutDrawerUstawieniaWykresu;
    ImageButton imageButtonEdycjaOscyloskopu;


    /**
     * Context stored in onAttach; the switch listeners, the seek-bar listener and
     * koloryParametrowBiezacych use it for preferences and colours.
     */
    Context context;

    /**
     * Builds the screen in a fixed order: inflate and resolve views, convert trace colours, and
     * build or delegate the readout rows by screen size. It then applies the stored density, looks
     * up the rows, wires the listeners and colours the rows. The listeners come after setProgress,
     * so the initial progress does not pass through onProgressChanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.oscyloskop_glowny_frag, container, false);
        // This local shadows the context field for the rest of the method; it comes from
        // getContext, while the field was set in onAttach.
        final Context context = getContext();

        layoutPrzyciskiNawigacjiOscyloskopu = (LinearLayout) view.findViewById(R.id.layoutPrzyciskiNawigacjiOscyloskopu);
        // The plot surface is a custom view declared in the layout; the plotting routine hands it
        // vertex arrays and colours and calls requestRender on it.
        oscyloskop_obszar_openGL = (Oscyloskop_obszar_OpenGL) view.findViewById(R.id.GLsurfaceViewObszarOpenGL);

        seekBarZageszczenieWykresu = (SeekBar) view.findViewById(R.id.seekBarZageszczenieWykresu);
        switchObroty = (Switch) view.findViewById(R.id.switch_obroty);
        switchObciazenie = (Switch) view.findViewById(R.id.switch_obciazenie);
        switchCisKolektora = (Switch) view.findViewById(R.id.switch_cis_kolektora);
        switchCisGazu = (Switch) view.findViewById(R.id.switch_cis_gazu);
        switchTempReduktora = (Switch) view.findViewById(R.id.switch_temp_reduktora);
        switchTempGazu = (Switch) view.findViewById(R.id.switch_temp_gazu);
        switchLambda = (Switch) view.findViewById(R.id.switch_lambda);
        switchPoziomGazu = (Switch) view.findViewById(R.id.switch_poziom_gazu);
        switchNapiecieAkumulatora = (Switch) view.findViewById(R.id.switch_nap_akumulatora);
        switchCzasWtrBenzyny = (Switch) view.findViewById(R.id.switch_czas_wtr_benzyny);
        switchCzasWtrGazu = (Switch) view.findViewById(R.id.switch_czas_wtr_gazu);
        layoutParametrow = (LinearLayout) view.findViewById(R.id.layout_biezace_osc);
        frameLayoutDrawerUstawieniaWykresu = (FrameLayout) view.findViewById(R.id.frameLayourDrawer_ustawienia_wykresu);
        drawerLayoutOscyloskop = view.findViewById(R.id.drawerLayout_oscyloskop);

        // The edit button lives in the host activity's toolbar, so gasDroid2Activity must already
        // be set, as onAttach does, before this line runs.
        imageButtonEdycjaOscyloskopu = (ImageButton) gasDroid2Activity.toolbar_custom.findViewById(R.id.imageButtonEdycjaToolbar);
        imageButtonEdycjaOscyloskopu.setVisibility(View.VISIBLE);


        // Each colour resource is read as text and parsed back into RGBA floats for the GL traces,
        // while the readout rows below take the same colours as packed ints from ContextCompat.
        kolor_obroty = getFloatArrayFromARGB(getResources().getString(R.color.kolor_obroty));
        kolor_obciazenie = getFloatArrayFromARGB(getResources().getString(R.color.kolor_obciazenie));
        kolor_cis_kolektora = getFloatArrayFromARGB(getResources().getString(R.color.kolor_cis_kolektora));
        kolor_cis_gazu = getFloatArrayFromARGB(getResources().getString(R.color.kolor_cis_gazu));
        kolor_temp_reduktora = getFloatArrayFromARGB(getResources().getString(R.color.kolor_temp_reduktora));
        kolor_temp_gazu = getFloatArrayFromARGB(getResources().getString(R.color.kolor_temp_gazu));
        kolor_lambda = getFloatArrayFromARGB(getResources().getString(R.color.kolor_lambda));
        kolor_poziom_gazu = getFloatArrayFromARGB(getResources().getString(R.color.kolor_poziom_gazu));
        kolor_napiecie_akumulatora = getFloatArrayFromARGB(getResources().getString(R.color.kolor_napiecie_akumulatora));
        kolor_czas_wtr_benzyny = getFloatArrayFromARGB(getResources().getString(R.color.kolor_czas_wtrysku_benzyny));
        kolor_czas_wtr_gazu = getFloatArrayFromARGB(getResources().getString(R.color.kolor_czas_wtrysku_gazu));

        // Screens below LARGE get eleven readout rows built in code, in the same top-to-bottom
        // channel order the plot bands use.
        if ( ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE) &&
                ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE))
        {
            // Each call appends one row to layoutParametrow and gives its container, value and
            // label the passed ids, which the lookups further down find again.
            dodajLayoutZParametrem(getString(R.string.obroty_silnika_skrot),R.id.layout_obroty_osc,R.id.textViewWartosc_obroty_osc,R.id.textViewLabel_obroty_osc, ContextCompat.getColor(context, R.color.kolor_obroty));
            dodajLayoutZParametrem(getString(R.string.obciazenie_skrot),R.id.layout_obciazenie_osc,R.id.textViewWartosc_obciazenie_osc,R.id.textViewLabel_obciazenie_osc,ContextCompat.getColor(context, R.color.kolor_obciazenie));
            dodajLayoutZParametrem(getString(R.string.cis_kolektora_skrot),R.id.layout_cis_kolektora_osc,R.id.textViewWartosc_cis_kolektora_osc,R.id.textViewLabel_cis_kolektora_osc,ContextCompat.getColor(context, R.color.kolor_cis_kolektora));
            dodajLayoutZParametrem(getString(R.string.cis_gazu_skrot),R.id.layout_cis_gazu_osc,R.id.textViewWartosc_cis_gazu_osc,R.id.textViewLabel_cis_gazu_osc,ContextCompat.getColor(context, R.color.kolor_cis_gazu));
            dodajLayoutZParametrem(getString(R.string.temp_reduktora_skrot),R.id.layout_temp_reduktora_osc,R.id.textViewWartosc_temp_reduktora_osc,R.id.textViewLabel_temp_reduktora_osc,ContextCompat.getColor(context, R.color.kolor_temp_reduktora));
            dodajLayoutZParametrem(getString(R.string.temp_gazu_skrot),R.id.layout_temp_gazu_osc,R.id.textViewWartosc_temp_gazu_osc,R.id.textViewLabel_temp_gazu_osc,ContextCompat.getColor(context, R.color.kolor_temp_gazu));
            dodajLayoutZParametrem(getString(R.string.lambda1_skrot),R.id.layout_lambda_osc,R.id.textViewWartosc_lambda_osc,R.id.textViewLabel_lambda_osc,ContextCompat.getColor(context, R.color.kolor_lambda));
            dodajLayoutZParametrem(getString(R.string.poziom_gazu_skrot),R.id.layout_poziom_gazu_osc,R.id.textViewWartosc_poziom_gazu_osc,R.id.textViewLabel_poziom_gazu_osc,ContextCompat.getColor(context, R.color.kolor_poziom_gazu));
            dodajLayoutZParametrem(getString(R.string.nap_akumulatora_skrot),R.id.layout_nap_akumulatora_osc,R.id.textViewWartosc_nap_akumulatora_osc,R.id.textViewLabel_nap_akumulatora_osc,ContextCompat.getColor(context, R.color.kolor_napiecie_akumulatora));
            dodajLayoutZParametrem(getString(R.string.czas_wtr_benzyny_skrot),R.id.layout_czas_wtr_benzyny_osc,R.id.textViewWartosc_czas_wtr_benzyny_osc,R.id.textViewLabel_czas_wtr_benzyny_osc,ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_benzyny));
            dodajLayoutZParametrem(getString(R.string.czas_wtr_gazu_skrot),R.id.layout_czas_wtr_gazu_osc,R.id.textViewWartosc_czas_wtr_gazu_osc,R.id.textViewLabel_czas_wtr_gazu_osc,ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_gazu));
        }

        // setProgress runs before actionListenery attaches the seek-bar listener, so krok is
        // derived here with the listener's own formula: the default 150 gives 1/200 = 0.005.
        seekBarZageszczenieWykresu.setProgress(zageszczenieWykresu);
        krok = 1.0f / (zageszczenieWykresu + 50);

        // Below API 21 the drawer width is forced in raw pixels: 450 in portrait or 750 in
        // landscape on smaller screens, and 270 or 300 on large ones. Any other orientation value
        // leaves the width unchanged.
        if (Build.VERSION.SDK_INT<21) {
            if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE) &&
                        ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    frameLayoutDrawerUstawieniaWykresu.getLayoutParams().width = 450;
                }
                else if  (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    frameLayoutDrawerUstawieniaWykresu.getLayoutParams().width = 750;
                }
            } else {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        frameLayoutDrawerUstawieniaWykresu.getLayoutParams().width = 270;
                    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        frameLayoutDrawerUstawieniaWykresu.getLayoutParams().width = 300;
                    }
            }

        }

        // On large screens no rows are built here. A ParametryBiezace_glowny_frag is placed into
        // layout_dla_parametrow instead and later fed each sample from
        // przyjscieParametrowBiezacych. The fragment re-registers itself as the sample listener
        // just before adding the child.
        if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) ||
                        ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE))
        {
            parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag(false);
            dranerio.urzadzenia.sterownikMaster.parametryBiezace.setParametryBiezaceEvent(Oscyloskop_glowny_frag.this);
            // The replace is tagged with a fixed name and committed asynchronously, so the child's
            // views appear once the transaction executes, after this method returns.
            getChildFragmentManager().beginTransaction().replace(R.id.layout_dla_parametrow,parametryBiezace_glowny_frag,"Parametry bizace").commit();
        }

        //Inicjalizacja wartości nagłówków parametrów
        try { linearLayoutObroty = (LinearLayout) layoutParametrow.findViewById(R.id.layout_obroty_osc);
            // Rows built by dodajLayoutZParametrem are found here by the ids they were given. On
            // large screens no such rows exist, so findViewById returns null and these fields stay
            // null, which later null checks depend on.
            textViewObrotyWartosc = (TextView) layoutParametrow.findViewById(R.id.textViewWartosc_obroty_osc);
            textViewObrotyLabel = (TextView) layoutParametrow.findViewById(R.id.textViewLabel_obroty_osc); } catch (Exception e) {}
        // Each channel is looked up in its own try, so a failure for one leaves the remaining
        // channels' fields intact.
        try { linearLayoutObciazenie = (LinearLayout) layoutParametrow.findViewById(R.id.layout_obciazenie_osc);
            textViewObciazenieWartosc = (TextView) layoutParametrow.findViewById(R.id.textViewWartosc_obciazenie_osc);
            textViewObciazenieLabel = (TextView) layoutParametrow.findViewById(R.id.textViewLabel_obciazenie_osc); } catch (Exception e) {}
        try { linearLayoutCisKolektora = (LinearLayout) layoutParametrow.findViewById(R.id.layout_cis_kolektora_osc);
            textViewCisKolektoraWartosc = (TextView) layoutParametrow.findViewById(R.id.textViewWartosc_cis_kolektora_osc);
            textViewCisKolektoraLabel = (TextView) layoutParametrow.findViewById(R.id.textViewLabel_cis_kolektora_osc); } catch (Exception e) {}
        try { linearLayoutCisnienieGazu = (LinearLayout) layoutParametrow.findViewById(R.id.layout_cis_gazu_osc);
            textViewCisnienieGazuWartosc = (TextView) layoutParametrow.findViewById(R.id.textViewWartosc_cis_gazu_osc);
            textViewCisnienieGazuLabel = (TextView) layoutParametrow.findViewById(R.id.textViewLabel_cis_gazu_osc); } catch (Exception e) {}
        try { linearLayoutTempReduktora = (LinearLayout) layoutParametrow.findViewById(R.id.layout_temp_reduktora_osc);
            textViewTempReduktoraWartosc = (TextView) layoutParametrow.findViewById(R.id.textViewWartosc_temp_reduktora_osc);
            textViewTempReduktoraLabel = (TextView) layoutParametrow.findViewById(R.id.textViewLabel_temp_reduktora_osc); } catch (Exception e) {}
        try { linearLayoutTempGazu = (LinearLayout) layoutParametrow.findViewById(R.id.layout_temp_gazu_osc);
            textViewTempGazuWartosc = (TextView) layoutParametrow.findViewById(R.id.textViewWartosc_temp_gazu_osc);
            textViewTempGazuLabel = (TextView) layoutParametrow.findViewById(R.id.textViewLabel_temp_gazu_osc); } catch (Exception e) {}
        try { linearLayoutLambda = (LinearLayout) layoutParametrow.findViewById(R.id.layout_lambda_osc);
            textViewLambdaWartosc = (TextView) layoutParametrow.findViewById(R.id.textViewWartosc_lambda_osc);
            textViewLambdaLabel = (TextView) layoutParametrow.findViewById(R.id.textViewLabel_lambda_osc); } catch (Exception e) {}
        try { linearLayoutPoziomGazu = (LinearLayout) layoutParametrow.findViewById(R.id.layout_poziom_gazu_osc);
            textViewPoziomGazuWartosc = (TextView) layoutParametrow.findViewById(R.id.textViewWartosc_poziom_gazu_osc);
            textViewPoziomGazuLabel = (TextView) layoutParametrow.findViewById(R.id.textViewLabel_poziom_gazu_osc); } catch (Exception e) {}
        try { linearLayoutNapiecieAkumulatora = (LinearLayout) layoutParametrow.findViewById(R.id.layout_nap_akumulatora_osc);
        textViewNapiecieAkumulatoraWartosc = (TextView) layoutParametrow.findViewById(R.id.textViewWartosc_nap_akumulatora_osc);
        textViewNapiecieAkumulatoraLabel = (TextView) layoutParametrow.findViewById(R.id.textViewLabel_nap_akumulatora_osc); } catch (Exception e) {}
        try { linearLayoutCzasWtrBenzyny = (LinearLayout) layoutParametrow.findViewById(R.id.layout_czas_wtr_benzyny_osc);
        textViewCzasWtrBenzynyWartosc = (TextView) layoutParametrow.findViewById(R.id.textViewWartosc_czas_wtr_benzyny_osc);
        textViewCzasWtrBenzynyLabel = (TextView) layoutParametrow.findViewById(R.id.textViewLabel_czas_wtr_benzyny_osc); } catch (Exception e) {}
        try { linearLayoutCzasWtrGazu = (LinearLayout) layoutParametrow.findViewById(R.id.layout_czas_wtr_gazu_osc);
        textViewCzasWtrGazuWartosc = (TextView) layoutParametrow.findViewById(R.id.textViewWartosc_czas_wtr_gazu_osc);
        textViewCzasWtrGazuLabel = (TextView) layoutParametrow.findViewById(R.id.textViewLabel_czas_wtr_gazu_osc);  } catch (Exception e) {}



        // Listeners are attached before onResume calls setChecked, so stored flags that differ
        // from the layout's switch states reach them. koloryParametrowBiezacych then shows or
        // hides the rows to match the flags.
        actionListenery();
        koloryParametrowBiezacych();


        return view;
    }

    /**
     * Opens the settings drawer from the right edge; the toolbar button's click listener toggles
     * between this and zamknijUstawienia.
     */
    public void otworzUstawienia()
    {
        drawerLayoutOscyloskop.openDrawer(Gravity.RIGHT);
    }
    public void zamknijUstawienia()
    {
        drawerLayoutOscyloskop.closeDrawer(Gravity.RIGHT);
    }


    /**
     * Shows each readout row in its channel colour when the channel is plotted, or hides it and
     * greys its text when not. Everything sits in one try: on large screens the row fields are
     * null, so the first call throws and the catch leaves the method with nothing changed.
     */
    private void koloryParametrowBiezacych() {
        try {
            //Kolorowanie i włączanie/wyłączanie nagłówków parametrów
            if (wykresObroty) {
                linearLayoutObroty.setVisibility(View.VISIBLE);
                textViewObrotyWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_obroty));
                textViewObrotyLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_obroty));
            } else {
                linearLayoutObroty.setVisibility(View.GONE);
                textViewObrotyWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                textViewObrotyLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));

            }
            if (wykresObciazenie) {
                linearLayoutObciazenie.setVisibility(View.VISIBLE);
                textViewObciazenieWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_obciazenie));
                textViewObciazenieLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_obciazenie));
            } else {
                linearLayoutObciazenie.setVisibility(View.GONE);
                textViewObciazenieWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                textViewObciazenieLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
            }
            if (wykresCisKolektora) {
                linearLayoutCisKolektora.setVisibility(View.VISIBLE);
                textViewCisKolektoraWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_cis_kolektora));
                textViewCisKolektoraLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_cis_kolektora));
            } else {
                linearLayoutCisKolektora.setVisibility(View.GONE);
                textViewCisKolektoraWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                textViewCisKolektoraLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
            }
            if (wykresCisGazu) {
                linearLayoutCisnienieGazu.setVisibility(View.VISIBLE);
                textViewCisnienieGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_cis_gazu));
                textViewCisnienieGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_cis_gazu));
            } else {
                linearLayoutCisnienieGazu.setVisibility(View.GONE);
                textViewCisnienieGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                textViewCisnienieGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
            }
            if (wykresTempReduktora) {
                linearLayoutTempReduktora.setVisibility(View.VISIBLE);
                textViewTempReduktoraWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_temp_reduktora));
                textViewTempReduktoraLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_temp_reduktora));
            } else {
                linearLayoutTempReduktora.setVisibility(View.GONE);
                textViewTempReduktoraWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                textViewTempReduktoraLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
            }
            if (wykresTempGazu) {
                linearLayoutTempGazu.setVisibility(View.VISIBLE);
                textViewTempGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_temp_gazu));
                textViewTempGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_temp_gazu));
            } else {
                linearLayoutTempGazu.setVisibility(View.GONE);
                textViewTempGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                textViewTempGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
            }
            if (wykresLambda) {
                linearLayoutLambda.setVisibility(View.VISIBLE);
                textViewLambdaWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_lambda));
                textViewLambdaLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_lambda));
            } else {
                linearLayoutLambda.setVisibility(View.GONE);
                textViewLambdaWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                textViewLambdaLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
            }
            if (wykresPoziomGazu) {
                linearLayoutPoziomGazu.setVisibility(View.VISIBLE);
                textViewPoziomGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_poziom_gazu));
                textViewPoziomGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_poziom_gazu));
            } else {
                linearLayoutPoziomGazu.setVisibility(View.GONE);
                textViewPoziomGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                textViewPoziomGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
            }
            if (wykresNapiecieAkumulatora) {
                linearLayoutNapiecieAkumulatora.setVisibility(View.VISIBLE);
                textViewNapiecieAkumulatoraWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_napiecie_akumulatora));
                textViewNapiecieAkumulatoraLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_napiecie_akumulatora));
            } else {
                linearLayoutNapiecieAkumulatora.setVisibility(View.GONE);
                textViewNapiecieAkumulatoraWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                textViewNapiecieAkumulatoraLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
            }
            if (wykresCzasWtrBenzyny) {
                linearLayoutCzasWtrBenzyny.setVisibility(View.VISIBLE);
                textViewCzasWtrBenzynyWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_benzyny));
                textViewCzasWtrBenzynyLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_benzyny));
            } else {
                linearLayoutCzasWtrBenzyny.setVisibility(View.GONE);
                textViewCzasWtrBenzynyWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                textViewCzasWtrBenzynyLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
            }
            if (wykresCzasWtrGazu) {
                linearLayoutCzasWtrGazu.setVisibility(View.VISIBLE);
                textViewCzasWtrGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_gazu));
                textViewCzasWtrGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_gazu));
            } else {
                linearLayoutCzasWtrGazu.setVisibility(View.GONE);
                textViewCzasWtrGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                textViewCzasWtrGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
            }
        } catch (Exception e) {}
    }

    /**
     * Wires the eleven channel switches, the density seek bar and the toolbar edit button. Every
     * switch listener follows one pattern: store the flag the plotting routine reads, commit the
     * matching preference key, and on smaller screens update the row the way
     * koloryParametrowBiezacych does.
     */
    private void actionListenery() {
        //Akrtualizacja nagłówków parametrów biezących w zależności, które są przełączone switchami
        switchObroty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // The new flag takes effect on the next received sample, when
               // obliczRozmieszczenieWykresow recomputes the bands and the plotting routine either
               // sends this trace or removes it.
               wykresObroty = isChecked;
               ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
               SharedPreferences.Editor editor = ustawieniaProgramu.edit();
                editor.putBoolean("wykres_obroty", isChecked);
                // commit writes synchronously, so the value is stored before the listener returns.
                // The key must match the one read in odczytUstawienProgramu, or the choice is lost
                // on the next attach.
                editor.commit();

                // Rows exist only on screens below LARGE; on larger screens the child fragment
                // owns the readouts, so there only the flag and the preference change.
                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE &&
                        (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    if (isChecked) {
                        linearLayoutObroty.setVisibility(View.VISIBLE);
                        textViewObrotyWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_obroty));
                        textViewObrotyLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_obroty));
                    } else {
                        linearLayoutObroty.setVisibility(View.GONE);
                        textViewObrotyWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                        textViewObrotyLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                    }
                }
            }
        });
        switchObciazenie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wykresObciazenie = isChecked;

                ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = ustawieniaProgramu.edit();
                editor.putBoolean("wykres_obciazenie", isChecked);
                editor.commit();

                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE &&
                        (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {

                    if (isChecked) {
                        linearLayoutObciazenie.setVisibility(View.VISIBLE);
                        textViewObciazenieWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_obciazenie));
                        textViewObciazenieLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_obciazenie));
                    } else {
                        linearLayoutObciazenie.setVisibility(View.GONE);
                        textViewObciazenieWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                        textViewObciazenieLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                    }
                }
            }
        });
        switchCisKolektora.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wykresCisKolektora = isChecked;

                ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = ustawieniaProgramu.edit();
                editor.putBoolean("wykres_cis_kolektora", isChecked);
                editor.commit();

                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE &&
                        (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {

                    if (isChecked) {
                        linearLayoutCisKolektora.setVisibility(View.VISIBLE);
                        textViewCisKolektoraWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_cis_kolektora));
                        textViewCisKolektoraLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_cis_kolektora));
                    } else {
                        linearLayoutCisKolektora.setVisibility(View.GONE);
                        textViewCisKolektoraWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                        textViewCisKolektoraLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                    }
                }
            }
        });
        switchCisGazu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wykresCisGazu = isChecked;

                ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = ustawieniaProgramu.edit();
                editor.putBoolean("wykres_cis_gazu", isChecked);
                editor.commit();

                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE &&
                        (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {

                    if (isChecked) {
                        linearLayoutCisnienieGazu.setVisibility(View.VISIBLE);
                        textViewCisnienieGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_cis_gazu));
                        textViewCisnienieGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_cis_gazu));
                    } else {
                        linearLayoutCisnienieGazu.setVisibility(View.GONE);
                        textViewCisnienieGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                        textViewCisnienieGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                    }
                }
            }
        });
        switchTempReduktora.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wykresTempReduktora = isChecked;

                ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = ustawieniaProgramu.edit();
                editor.putBoolean("wykres_temp_reduktora", isChecked);
                editor.commit();

                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE &&
                        (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {

                if (isChecked) {
                    linearLayoutTempReduktora.setVisibility(View.VISIBLE);
                    textViewTempReduktoraWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_temp_reduktora));
                    textViewTempReduktoraLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_temp_reduktora));
                } else {
                    linearLayoutTempReduktora.setVisibility(View.GONE);
                    textViewTempReduktoraWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                    textViewTempReduktoraLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                }
                }
            }
        });
        switchTempGazu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wykresTempGazu = isChecked;

                ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = ustawieniaProgramu.edit();
                editor.putBoolean("wykres_temp_gazu", isChecked);
                editor.commit();

                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE &&
                        (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {

                if (isChecked) {
                    linearLayoutTempGazu.setVisibility(View.VISIBLE);
                    textViewTempGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_temp_gazu));
                    textViewTempGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_temp_gazu));
                } else {
                    linearLayoutTempGazu.setVisibility(View.GONE);
                    textViewTempGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                    textViewTempGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                }
                }
            }
        });
        switchLambda.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wykresLambda = isChecked;

                ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = ustawieniaProgramu.edit();
                editor.putBoolean("wykres_lambda", isChecked);
                editor.commit();

                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE &&
                        (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {

                if (isChecked) {
                    linearLayoutLambda.setVisibility(View.VISIBLE);
                    textViewLambdaWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_lambda));
                    textViewLambdaLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_lambda));
                } else {
                    linearLayoutLambda.setVisibility(View.GONE);
                    textViewLambdaWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                    textViewLambdaLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                }
                }
            }
        });
        switchPoziomGazu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wykresPoziomGazu = isChecked;

                ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = ustawieniaProgramu.edit();
                editor.putBoolean("wykres_poziom_gazu", isChecked);
                editor.commit();

                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE &&
                        (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {

                if (isChecked) {
                    linearLayoutPoziomGazu.setVisibility(View.VISIBLE);
                    textViewPoziomGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_poziom_gazu));
                    textViewPoziomGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_poziom_gazu));
                } else {
                    linearLayoutPoziomGazu.setVisibility(View.GONE);
                    textViewPoziomGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                    textViewPoziomGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                }
                }
            }
        });
        switchNapiecieAkumulatora.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wykresNapiecieAkumulatora = isChecked;

                ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = ustawieniaProgramu.edit();
                editor.putBoolean("wykres_napiecie_akumulatora", isChecked);
                editor.commit();

                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE &&
                        (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {

                if (isChecked) {
                    linearLayoutNapiecieAkumulatora.setVisibility(View.VISIBLE);
                    textViewNapiecieAkumulatoraWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_napiecie_akumulatora));
                    textViewNapiecieAkumulatoraLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_napiecie_akumulatora));
                } else {
                    linearLayoutNapiecieAkumulatora.setVisibility(View.GONE);
                    textViewNapiecieAkumulatoraWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                    textViewNapiecieAkumulatoraLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                }
                }
            }
        });
        switchCzasWtrBenzyny.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wykresCzasWtrBenzyny = isChecked;

                ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = ustawieniaProgramu.edit();
                // Stored under wykres_czas_benzyny; odczytUstawienProgramu reads this same key
                // with default false.
                editor.putBoolean("wykres_czas_benzyny", isChecked);
                editor.commit();


                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE &&
                        (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {

                if (isChecked) {
                    linearLayoutCzasWtrBenzyny.setVisibility(View.VISIBLE);
                    textViewCzasWtrBenzynyWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_benzyny));
                    textViewCzasWtrBenzynyLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_benzyny));
                } else {
                    linearLayoutCzasWtrBenzyny.setVisibility(View.GONE);
                    textViewCzasWtrBenzynyWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                    textViewCzasWtrBenzynyLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                }
                }
            }
        });
        switchCzasWtrGazu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wykresCzasWtrGazu = isChecked;

                // This listener does not fetch the preferences again. It uses the object last
                // stored in ustawieniaProgramu, which odczytUstawienProgramu sets in onAttach and
                // the other listeners refresh.
                SharedPreferences.Editor editor = ustawieniaProgramu.edit();
                editor.putBoolean("wykres_czas_gazu", isChecked);
                editor.commit();

                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE &&
                        (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {

                if (isChecked) {
                    linearLayoutCzasWtrGazu.setVisibility(View.VISIBLE);
                    textViewCzasWtrGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_gazu));
                    textViewCzasWtrGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_gazu));
                } else {
                    linearLayoutCzasWtrGazu.setVisibility(View.GONE);
                    textViewCzasWtrGazuWartosc.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                    textViewCzasWtrGazuLabel.setTextColor(ContextCompat.getColor(context, R.color.kolorSzary));
                }
                }
            }
        });
        // The seek bar changes the plot density: how far apart consecutive points lie and so how
        // many history points fit across.
        seekBarZageszczenieWykresu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to the x step: progress 0 gives 1/50 = 0.02 and 100 points across,
                // and progress 150 gives 0.005 and 400 points. A running plot picks up the new
                // step on its next run.
                krok = 1.0f / (progress+50);
                // Logs the resulting points across the screen, 2 / krok, e.g. 400.0 for krok
                // 0.005.
                Log.i("ilosc na ekranie", String.valueOf(2.0f / krok));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = ustawieniaProgramu.edit();
                // Saved only when the drag ends, so intermediate positions change krok but are not
                // stored.
                editor.putInt("zageszczenie_wykresu", seekBar.getProgress());
                editor.commit();

                Log.i("ZAPIS ZAGESZCZWNIE", String.valueOf(seekBar.getProgress()));
            }
        });
        imageButtonEdycjaOscyloskopu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer: a click closes it when it is open on the right and otherwise
                // opens it.
                if (drawerLayoutOscyloskop.isDrawerOpen(Gravity.RIGHT))
                    zamknijUstawienia();
                else
                    otworzUstawienia();
            }
        });

        // Swaps the toolbar icon to its pressed image while a finger is down, and back when the
        // finger leaves the button or lifts. Returning false leaves the event unconsumed, so the
        // click listener above still fires.
        imageButtonEdycjaOscyloskopu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN )


                {
                    // Remembers the button's bounds in its parent's coordinates at touch-down; the
                    // move branch adds the touch offset to the button's left and top so both
                    // points are in the same space.
                    rect=new Rect(v.getLeft(),v.getTop(),v.getRight(),v.getBottom());
                    ((ImageButton) v).setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbart_negatyw));

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Example: a button 48 px wide at left 100 covers x 100..147. A move to local
                    // x 60 gives 160, outside the rect, so the normal icon returns.
                    if(!rect.contains(v.getLeft()+ (int) event.getX(), v.getTop() + (int) event.getY())){
                        ((ImageButton) v).setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbar));
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL|| event.getAction() == MotionEvent.ACTION_UP )
                {
                    ((ImageButton) v).setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbar));
                }
                return false;
            }
        });

    }

    /**
     * Loads plot flags and density from the default SharedPreferences. Missing keys give the
     * defaults: the first nine channels on, both injection-time channels off, density 150. It only
     * sets fields; the switches receive the values in onResume.
     */
    private void odczytUstawienProgramu() {
       ustawieniaProgramu =  PreferenceManager.getDefaultSharedPreferences(context);

       wykresObroty = ustawieniaProgramu.getBoolean("wykres_obroty", true);
        wykresObciazenie = ustawieniaProgramu.getBoolean("wykres_obciazenie", true);
        wykresCisKolektora = ustawieniaProgramu.getBoolean("wykres_cis_kolektora", true);
        wykresCisGazu = ustawieniaProgramu.getBoolean("wykres_cis_gazu", true);
        wykresTempReduktora = ustawieniaProgramu.getBoolean("wykres_temp_reduktora", true);
        wykresTempGazu = ustawieniaProgramu.getBoolean("wykres_temp_gazu", true);
        wykresLambda = ustawieniaProgramu.getBoolean("wykres_lambda", true);
        wykresPoziomGazu = ustawieniaProgramu.getBoolean("wykres_poziom_gazu", true);
        wykresNapiecieAkumulatora = ustawieniaProgramu.getBoolean("wykres_napiecie_akumulatora", true);
        wykresCzasWtrBenzyny = ustawieniaProgramu.getBoolean("wykres_czas_benzyny", false);
        wykresCzasWtrGazu = ustawieniaProgramu.getBoolean("wykres_czas_gazu", false);
        zageszczenieWykresu = ustawieniaProgramu.getInt("zageszczenie_wykresu", 150);
    }


    /**
     * Parses a colour string with Color.parseColor and splits it into {r, g, b, a} floats in 0..1,
     * the order the GL traces take. Example: #FF8000 gives {1.0, 0.502, 0.0, 1.0}, since alpha is
     * 255 when the string has no alpha part. An unparsable string makes parseColor throw
     * IllegalArgumentException, which is not caught here.
     */
    private float[] getFloatArrayFromARGB(String colorAsArgb)
    {
        int hex_kolor_obroty = Color.parseColor(colorAsArgb);
        return new float[]{Color.red(hex_kolor_obroty) / 255f,
                Color.green(hex_kolor_obroty) / 255f,
                Color.blue(hex_kolor_obroty) / 255f,
                Color.alpha(hex_kolor_obroty) / 255f};
    }

    /**
     * Builds one readout row: a label and a value text view in a LinearLayout, tagged with the
     * given ids. The row is appended to layoutParametrow with weight 1, so all rows share the
     * container equally. Portrait stacks the label over the value; landscape places them side by
     * side.
     */
    private void  dodajLayoutZParametrem(String nazwaParametru, int idLayout, int idWartosc, int idLabel,  int kolor)
    {
        FragmentActivity actMain = this.getActivity();
        LinearLayout layoutNazwyParametru = new LinearLayout(actMain);
        // Ids are set so that onCreateView can find these views again with findViewById once all
        // rows are added.
        layoutNazwyParametru.setId(idLayout);
        TextView textViewLabel = new TextView(actMain);
        TextView textViewWartosc = new TextView(actMain);

        textViewLabel.setText(nazwaParametru);
        textViewLabel.setTextSize(12);
        textViewLabel.setTextColor(kolor);
        textViewLabel.setId(idLabel);
        // In portrait the label and the value share this one LayoutParams object, both
        // MATCH_PARENT with weight 1, so in a vertical row they split the height evenly.
        LinearLayout.LayoutParams layoutParamsLabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        textViewLabel.setGravity(Gravity.BOTTOM|Gravity.LEFT);
        layoutParamsLabel.weight = 1;
        textViewLabel.setLayoutParams(layoutParamsLabel);

        // Shows a dash until the first sample arrives through przyjscieParametrowBiezacych.
        textViewWartosc.setText("-");
        textViewWartosc.setId(idWartosc);
        textViewWartosc.setTextSize(12);
        textViewWartosc.setTextColor(kolor);
        textViewWartosc.setGravity(Gravity.LEFT|Gravity.TOP);
        textViewWartosc.setLayoutParams(layoutParamsLabel);


        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight=1;

        // Only the two explicit orientations are handled; for any other value the row keeps
        // LinearLayout's default orientation and the portrait gravities set above.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
        {
            layoutNazwyParametru.setOrientation(LinearLayout.VERTICAL);
        }
        else if  (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            layoutNazwyParametru.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams layoutParamsWartosc  =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            textViewWartosc.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            textViewWartosc.setLayoutParams(layoutParamsWartosc);

            // In landscape the label takes only the width its text needs and the value fills the
            // rest, right-aligned and vertically centred.
            LinearLayout.LayoutParams layoutParamsLabel1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            textViewLabel.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            textViewLabel.setLayoutParams(layoutParamsLabel1);

        }

        layoutNazwyParametru.setLayoutParams(layoutParams);

        layoutNazwyParametru.addView(textViewLabel);
        layoutNazwyParametru.addView(textViewWartosc);

        layoutParametrow.addView(layoutNazwyParametru);
    }

    /**
     * Queries the device's OpenGL ES configuration through ActivityManager when the fragment is
     * created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion packs the major version in the upper 16 bits and the minor in the lower
        // 16, so 0x20000 means OpenGL ES 2.0 or newer; the result stays in a local.
        final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
    }

    /**
     * Button bounds captured at touch-down and read on each move by the touch listener.
     */
    Rect rect;

    /**
     * Creates a new plotting object, which starts with empty lists and so backfills from the
     * history on the next sample. It also re-registers as the sample listener, shows the edit
     * button and restores the switches from the stored flags.
     */
    @Override
    public void onResume() {
        super.onResume();
        watekOdswiezaniaWykresu = new WatekOdswiezaniaWykresu();
        dranerio.urzadzenia.sterownikMaster.parametryBiezace.setParametryBiezaceEvent(Oscyloskop_glowny_frag.this);
        czyOdswiezac = true;

        imageButtonEdycjaOscyloskopu.setVisibility(View.VISIBLE);

        // setChecked fires onCheckedChanged only when the state actually changes, so switches that
        // already match their flag leave preferences and rows untouched.
        switchObroty.setChecked(wykresObroty);
        switchObciazenie.setChecked(wykresObciazenie);
        switchCisKolektora.setChecked(wykresCisKolektora);
        switchCisGazu.setChecked(wykresCisGazu);
        switchTempReduktora.setChecked(wykresTempReduktora);
        switchTempGazu.setChecked(wykresTempGazu);
        switchLambda.setChecked(wykresLambda);
        switchPoziomGazu.setChecked(wykresPoziomGazu);
        switchNapiecieAkumulatora.setChecked(wykresNapiecieAkumulatora);
        switchCzasWtrBenzyny.setChecked(wykresCzasWtrBenzyny);
        switchCzasWtrGazu.setChecked(wykresCzasWtrGazu);

    }

    /**
     * Resolves the host activity and controller, registers for samples and stores the context, all
     * before any view exists.
     */
    @Override
    public void onAttach(Context context) {
        gasDroid2Activity = (GasDroid2Activity) getActivity();
        dranerio = GasDroid2Activity.dranerio;
        magazynparametryBiezace = dranerio.urzadzenia.sterownikMaster.magazynParametryBiezace;
        dranerio.urzadzenia.sterownikMaster.parametryBiezace.setParametryBiezaceEvent(Oscyloskop_glowny_frag.this);
        this.context = context;

        // Preferences are read here, well before onCreateView and onResume, so the flags and
        // density are set when the views are built and the switches restored.
        odczytUstawienProgramu();
        super.onAttach(context);
    }

    /**
     * Hides the toolbar button shared with other screens and stops plotting. Samples that arrive
     * while paused still update the readouts but are not drawn.
     */
    @Override
    public void onPause() {
       super.onPause();
       imageButtonEdycjaOscyloskopu.setVisibility(View.GONE);
       czyOdswiezac = false;
       watekOdswiezaniaWykresu.interrupt();
       // With the field cleared, przyjscieParametrowBiezacych skips plotting; onResume builds a
       // new object whose lists start empty.
       watekOdswiezaniaWykresu = null;
    }

    /**
     * Clears the plotting and child-fragment references only when a child fragment was created,
     * that is on large screens.
     */
    @Override
    public void onDestroyView() {
        if (parametryBiezace_glowny_frag != null) {
            watekOdswiezaniaWykresu = null;
            parametryBiezace_glowny_frag = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        czyOdswiezac = false;
}

    /**
     * Called for each new sample from the controller object. The readout text is posted to the UI
     * thread because Android views may only be changed there. The plot and the child fragment are
     * then updated directly on the calling thread.
     */
    @Override
    public void przyjscieParametrowBiezacych(final ParametryBiezace parametryBiezace) {
       FragmentActivity aktywnosc = getActivity();
       // getActivity returns null once the fragment is detached; the check then skips the readout
       // update, while the plotting step below still runs if its object exists.
       if (aktywnosc != null) aktywnosc.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Some readings are printed with String.valueOf exactly as returned;
                    // pressures, voltages and injection times use %.2f, so 1.5 becomes 1.50 with
                    // the default locale's decimal separator.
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
                    if (textViewLambdaWartosc != null)
                        textViewLambdaWartosc.setText(String.format("%.2f", parametryBiezace.LAMBDA_1()) + " " + getString(R.string.jednostka_volt));
                    if (textViewPoziomGazuWartosc != null)
                        textViewPoziomGazuWartosc.setText(String.format("%.2f", parametryBiezace.POZIOM_GAZU()) + " " + getString(R.string.jednostka_volt));
                    if (textViewNapiecieAkumulatoraWartosc != null)
                        textViewNapiecieAkumulatoraWartosc.setText(String.format("%.2f", parametryBiezace.NAPIECIE_AKUMULATORA()) + " " + getString(R.string.jednostka_volt));
                    if (textViewCzasWtrBenzynyWartosc != null)
                        textViewCzasWtrBenzynyWartosc.setText(String.format("%.2f", parametryBiezace.CZAS_WTRYSKU_BENZYNY_1()) + " " + getString(R.string.jednostka_milisekunda));
                    if (textViewCzasWtrGazuWartosc != null)
                        textViewCzasWtrGazuWartosc.setText(String.format("%.2f", parametryBiezace.CZAS_WTRYSKU_GAZU_1()) + " " + getString(R.string.jednostka_milisekunda));
                } catch (Exception e) {

                }
            }
        });

        // run() is called directly, so the plotting body executes synchronously on the thread that
        // delivered this sample, adding one point per sample.
        if (watekOdswiezaniaWykresu != null)
            watekOdswiezaniaWykresu.run();

        // Panel parametrów istnieje tylko na dużych ekranach
        if (parametryBiezace_glowny_frag != null)
            parametryBiezace_glowny_frag.aktualizujParametryBiezace(parametryBiezace);
    }

    /**
     * Holds the plot's per-channel history and builds vertex arrays from it. Each run appends the
     * newest sample, trims the lists to about 1100 points, and sends the last iloscNaEkranie + 1
     * points of every enabled channel to the OpenGL surface.
     */
    class WatekOdswiezaniaWykresu extends Thread
    {

        /**
         * x coordinate of the next vertex; each build walks it from -1 by krokWykresu and resets
         * it to -1 at the end.
         */
        float x1 =  -1.0f;
        float krokWykresu = krok;
        int ilosc = 0;
        /**
         * Initial point count taken from krok at construction; run() recomputes both krokWykresu
         * and this before use.
         */
        int iloscNaEkranie = (int) (2.0f / krokWykresu);
        /**
         * Gap between bands, set by obliczRozmieszczenieWykresow and also added to the newest
         * gas-pressure value in run().
         */
        float margines = 0f;

        /**
         * Normalised history per channel. All eleven lists are grown and trimmed together, so one
         * index refers to the same sample in each.
         */
        ArrayList<Float> wartosciObroty = new ArrayList<>();
        ArrayList<Float> wartosciObciazenie = new ArrayList<>();
        ArrayList<Float> wartosciCisKolektora = new ArrayList<>();
        ArrayList<Float> wartosciCisGazu = new ArrayList<>();
        ArrayList<Float> wartosciTempReduktora = new ArrayList<>();
        ArrayList<Float> wartosciTempGazu = new ArrayList<>();
        ArrayList<Float> wartosciLambda = new ArrayList<>();
        ArrayList<Float> wartosciPoziomGazu = new ArrayList<>();
        ArrayList<Float> wartosciNapAkumulatora = new ArrayList<>();
        ArrayList<Float> wartosciCzasWtrBenzyny = new ArrayList<>();
        ArrayList<Float> wartosciCzasWtrGazu = new ArrayList<>();

        /**
         * Vertex arrays of (x, y, z) triples, one per channel, reallocated on every run and handed
         * to the surface.
         */
        float[] wektory;
        float[] wektory2;
        float[] wektory3;
        float[] wektory4;
        float[] wektory5;
        float[] wektory6;
        float[] wektory7;
        float[] wektory8;
        float[] wektory9;
        float[] wektory10;
        float[] wektory11;

        /**
         * Number of enabled channels, recounted on each run.
         */
        int iloscWykresow = 0;
        /**
         * Counts the enabled channels and splits the y range -1..1 into that many bands, leaving
         * 2% of each band's share as a gap. Enabled channels are assigned top to bottom in a fixed
         * order; offsets of disabled channels keep their old values.
         */
        private void obliczRozmieszczenieWykresow() {
            int i = 0;

            iloscWykresow = 0;

            if (wykresObroty) { iloscWykresow++; }
            if (wykresObciazenie) { iloscWykresow++; }
            if (wykresCisKolektora) { iloscWykresow++; }
            if (wykresCisGazu) { iloscWykresow++; }
            if (wykresTempReduktora) { iloscWykresow++; }
            if (wykresTempGazu) { iloscWykresow++; }
            if (wykresLambda) { iloscWykresow++; }
            if (wykresPoziomGazu) { iloscWykresow++; }
            if (wykresNapiecieAkumulatora) { iloscWykresow++; }
            if (wykresCzasWtrBenzyny) { iloscWykresow++; }
            if (wykresCzasWtrGazu) { iloscWykresow++; }

            // Example with nine channels: margines = (2/9)·0.02 ≈ 0.00444 and skala ≈ 0.2222 −
            // 0.00444 ≈ 0.2178. With none enabled the float division gives infinity, so margines
            // is infinite and skala is NaN; no exception is thrown.
            margines = (2.0f / iloscWykresow)*0.02f;
            skala = 2.0f/iloscWykresow - margines;

            if (wykresObroty) {
                i = 1;
                // Band i has its base at 1 − i·(skala + margines). For nine channels band 1 starts
                // at ≈ 0.778 and band 2 at ≈ 0.556, so a normalised value of 1 reaches the top of
                // its band.
                przesuniecieObroty = 1.0f - skala * i - margines * i;
            }
            if (wykresObciazenie) {
                // i counts only enabled channels, so a disabled channel leaves no empty band
                // between its neighbours.
                i++;
                przesuniecieObciazenie = 1.0f - skala * i - margines * i;
            }
            if (wykresCisKolektora) {
                i++;
                przesuniecieCisKolektora =  1.0f - skala * i - margines * i;

            }
            if (wykresCisGazu) {
                i++;
                przesuniecieCisGazu =  1.0f - skala * i - margines * i;
            }
            if (wykresTempReduktora) {
                i++;
                przesuniecieTempReduktora =  1.0f - skala * i - margines * i;
            }
            if (wykresTempGazu) {
                i++;
                przesuniecieTempGazu =  1.0f - skala * i - margines * i;
            }
            if (wykresLambda) {
                i++;
                przesuniecieLambda =  1.0f - skala * i - margines * i;
            }
            if (wykresPoziomGazu) {
                i++;
                przesunieciePoziomGazu =  1.0f - skala * i - margines * i;
            }
            if (wykresNapiecieAkumulatora) {
                i++;
                przesuniecieNapAkumulatora =  1.0f - skala * i - margines * i;
            }
            if (wykresCzasWtrBenzyny) {
                i++;
                przesuniecieCzasWtrBenzyny =  1.0f - skala * i - margines * i;
            }
            if (wykresCzasWtrGazu) {
                i++;
                przesuniecieCzasWtrGazu =  1.0f - skala * i - margines * i;
            }
        }
        /**
         * Recomputes the step and point count from the current krok, recalculates the bands, fills
         * the history if empty, appends the newest sample, builds the vertex arrays and passes
         * them to the surface. Any exception, such as an index outside a list, is logged and ends
         * the run.
         */
        @Override
        public void run() {
            krokWykresu = krok;
            // The (int) cast truncates; krok 0.005 gives 400 and krok 0.02 gives 100.
            iloscNaEkranie = (int) (2.0f / krokWykresu);


            try {
                obliczRozmieszczenieWykresow();



                // Runs only on the first sample after this object is created. It seeds every list
                // from the stored history so the plot starts full rather than empty.
                if (wartosciObroty.size() == 0 && magazynparametryBiezace.size()>0) {
                    int petlaOd = 0;
                    // Takes only the last iloscNaEkranie samples: for example, 1000 stored and 400
                    // on screen gives petlaOd = 600. With fewer stored, all are used.
                    if (magazynparametryBiezace.size() > iloscNaEkranie / 1) {
                        petlaOd = magazynparametryBiezace.size() - iloscNaEkranie / 1;
                        Log.i("Start", String.valueOf(petlaOd));
                    }

                    for (int i = petlaOd; i < magazynparametryBiezace.size(); i++) {
                        // Each reading is scaled so that a normalised 1.0 fills one band. For
                        // example, a load of 50 gives 0.5, a reducer temperature of 55 gives 0.5
                        // and a pressure of 2.5 gives 0.5.
                        float wartosc = magazynparametryBiezace.get(i).OBROTY()*9.920635e-05f ;
                        float wartosc2 = magazynparametryBiezace.get(i).OBCIAZENIE()*(1.0f / 100f);
                        float wartosc3 = magazynparametryBiezace.get(i).CISNIENIE_KOLEKTORA()*(2.0f / 10.0f);
                        float wartosc4 = magazynparametryBiezace.get(i).CISNIENIE_GAZU()*(2.0f / 10.0f);
                        float wartosc5 = magazynparametryBiezace.get(i).TEMPERATURA_REDUKTORA()*(1.0f / 110.0f);
                        float wartosc6 = magazynparametryBiezace.get(i).TEMPERATURA_GAZU()*(1.0f / 120.0f);
                        float wartosc7 = magazynparametryBiezace.get(i).LAMBDA_1()*(2.0f / 10.0f);
                        float wartosc8 = magazynparametryBiezace.get(i).POZIOM_GAZU()*(2.0f / 10.0f);
                        // Battery voltage is offset before scaling: 13 V gives (13 − 10)·2/12 =
                        // 0.5, and values below 10 V fall below the band's base.
                        float wartosc9 = (magazynparametryBiezace.get(i).NAPIECIE_AKUMULATORA() - 10.0f )*(2.0f / 12.0f);
                        float wartosc10 = magazynparametryBiezace.get(i).CZAS_WTRYSKU_BENZYNY_1()*(2.0f / 100f);
                        float wartosc11 = magazynparametryBiezace.get(i).CZAS_WTRYSKU_GAZU_1()*(2.0f / 100f);

                        wartosciObroty.add((Float) wartosc);
                        wartosciObciazenie.add((Float) wartosc2);
                        wartosciCisKolektora.add((Float) wartosc3);
                        wartosciCisGazu.add((Float) wartosc4);
                        wartosciTempReduktora.add((Float) wartosc5);
                        wartosciTempGazu.add((Float) wartosc6);
                        wartosciLambda.add((Float) wartosc7);
                        wartosciPoziomGazu.add((Float) wartosc8);
                        wartosciNapAkumulatora.add((Float) wartosc9);
                        wartosciCzasWtrBenzyny.add((Float) wartosc10);
                        wartosciCzasWtrGazu.add((Float) wartosc11);
                    }
                }




                // Appends the newest stored sample to every list on each run; with an empty
                // history nothing is appended or drawn.
                if (magazynparametryBiezace.size()>0) {

                    float wartosc = magazynparametryBiezace.get(magazynparametryBiezace.size() - 1).OBROTY()*9.920635e-05f ;
                    float wartosc2 = magazynparametryBiezace.get(magazynparametryBiezace.size() - 1).OBCIAZENIE()*(1.0f / 100f) ;
                    float wartosc3 = magazynparametryBiezace.get(magazynparametryBiezace.size() - 1).CISNIENIE_KOLEKTORA()*(2.0f / 10.0f) ;
                    float wartosc4 = magazynparametryBiezace.get(magazynparametryBiezace.size() - 1).CISNIENIE_GAZU()*(2.0f / 10.0f) + margines;
                    float wartosc5 = magazynparametryBiezace.get(magazynparametryBiezace.size() - 1).TEMPERATURA_REDUKTORA()*(1.0f / 110.0f) ;
                    float wartosc6 = magazynparametryBiezace.get(magazynparametryBiezace.size() - 1).TEMPERATURA_GAZU()*(1.0f / 120.0f) ;
                    float wartosc7 = magazynparametryBiezace.get(magazynparametryBiezace.size() - 1).LAMBDA_1()*(2.0f / 10.0f) ;
                    float wartosc8 = magazynparametryBiezace.get(magazynparametryBiezace.size() - 1).POZIOM_GAZU()*(2.0f / 10.0f) ;
                    float wartosc9 = (magazynparametryBiezace.get(magazynparametryBiezace.size() - 1).NAPIECIE_AKUMULATORA() - 10.0f) *(2.0f / 12.0f) ;
                    float wartosc10 = magazynparametryBiezace.get(magazynparametryBiezace.size() - 1).CZAS_WTRYSKU_BENZYNY_1()*(2.0f / 100f) ;
                    float wartosc11 = magazynparametryBiezace.get(magazynparametryBiezace.size() - 1).CZAS_WTRYSKU_GAZU_1()*(2.0f / 100f);

                    wartosciObroty.add((Float) wartosc);
                    wartosciObciazenie.add((Float) wartosc2);
                    wartosciCisKolektora.add((Float) wartosc3);
                    wartosciCisGazu.add((Float) wartosc4);
                    wartosciTempReduktora.add((Float) wartosc5);
                    wartosciTempGazu.add((Float) wartosc6);
                    wartosciLambda.add((Float) wartosc7);
                    wartosciPoziomGazu.add((Float) wartosc8);
                    wartosciNapAkumulatora.add((Float) wartosc9);
                    wartosciCzasWtrBenzyny.add((Float) wartosc10);
                    wartosciCzasWtrGazu.add((Float) wartosc11);

                    // Chooses which history points become vertices. When the lists hold at least
                    // iloscNaEkranie points, od = size − iloscNaEkranie and i runs from od to
                    // size, reading indices od−1..size−1. Example: size 401 with 400 on screen
                    // reads indices 0..400, so x runs from −1 to +1. Otherwise od stays 1 and
                    // every point is used.
                    int od = 1;
                    if (wartosciObroty.size() >= iloscNaEkranie) {
                        od = wartosciObroty.size() - iloscNaEkranie;
                        wektory = new float[3 * (iloscNaEkranie + 1)];
                        wektory2 = new float[3 * (iloscNaEkranie + 1)];
                        wektory3 = new float[3 * (iloscNaEkranie + 1)];
                        wektory4 = new float[3 * (iloscNaEkranie + 1)];
                        wektory5 = new float[3 * (iloscNaEkranie + 1)];
                        wektory6 = new float[3 * (iloscNaEkranie + 1)];
                        wektory7 = new float[3 * (iloscNaEkranie + 1)];
                        wektory8 = new float[3 * (iloscNaEkranie + 1)];
                        wektory9 = new float[3 * (iloscNaEkranie + 1)];
                        wektory10 = new float[3 * (iloscNaEkranie + 1)];
                        wektory11 = new float[3 * (iloscNaEkranie + 1)];
                    } else {
                        // With fewer points than the screen holds, each array fits exactly with
                        // three floats per stored point, and the trace covers only the left part
                        // of the screen.
                        wektory = new float[3 * wartosciObroty.size()];
                        wektory2 = new float[3 * wartosciObciazenie.size()];
                        wektory3 = new float[3 * wartosciCisKolektora.size()];
                        wektory4 = new float[3 * wartosciCisGazu.size()];
                        wektory5 = new float[3 * wartosciTempReduktora.size()];
                        wektory6 = new float[3 * wartosciTempGazu.size()];
                        wektory7 = new float[3 * wartosciLambda.size()];
                        wektory8 = new float[3 * wartosciPoziomGazu.size()];
                        wektory9 = new float[3 * wartosciNapAkumulatora.size()];
                        wektory10 = new float[3 * wartosciCzasWtrBenzyny.size()];
                        wektory11 = new float[3 * wartosciCzasWtrGazu.size()];

                    }


                    // j counts vertices from 1, so vertex j occupies array slots 3j−3, 3j−2 and
                    // 3j−1 for x, y and z.
                    int j = 1;
                    for (int i = od; i <= wartosciObroty.size(); i++) {
                        // A single stored point is written as one vertex at x = −1; x1 is not
                        // advanced in this branch.
                        if (wartosciObroty.size() == 1) {
                            wektory[0] = x1;
                            wektory[1] = wartosciObroty.get(0) * skala + przesuniecieObroty;
                            wektory[2] = 0.0f;
                            wektory2[0] = x1;
                            wektory2[1] = wartosciObciazenie.get(0) * skala + przesuniecieObciazenie;
                            wektory2[2] = 0.0f;
                            wektory3[0] = x1;
                            wektory3[1] = wartosciCisKolektora.get(0) * skala + przesuniecieCisKolektora;
                            wektory3[2] = 0.0f;
                            wektory4[0] = x1;
                            wektory4[1] = wartosciCisGazu.get(0) * skala + przesuniecieCisGazu;
                            wektory4[2] = 0.0f;
                            wektory5[0] = x1;
                            wektory5[1] = wartosciTempReduktora.get(0) * skala + przesuniecieTempReduktora;
                            wektory5[2] = 0.0f;
                            wektory6[0] = x1;
                            wektory6[1] = wartosciTempGazu.get(0) * skala + przesuniecieTempGazu;
                            wektory6[2] = 0.0f;
                            wektory7[0] = x1;
                            wektory7[1] = wartosciLambda.get(0) * skala + przesuniecieLambda;
                            wektory7[2] = 0.0f;
                            wektory8[0] = x1;
                            wektory8[1] = wartosciPoziomGazu.get(0) * skala + przesunieciePoziomGazu;
                            wektory8[2] = 0.0f;
                            wektory9[0] = x1;
                            wektory9[1] = wartosciNapAkumulatora.get(0) * skala + przesuniecieNapAkumulatora;
                            wektory9[2] = 0.0f;
                            wektory10[0] = x1;
                            wektory10[1] = wartosciCzasWtrBenzyny.get(0) * skala + przesuniecieCzasWtrBenzyny;
                            wektory10[2] = 0.0f;
                            wektory11[0] = x1;
                            wektory11[1] = wartosciCzasWtrGazu.get(0) * skala + przesuniecieCzasWtrGazu;
                            wektory11[2] = 0.0f;

                        } else {
                            wektory[3 * j - 3] = x1;
                            // y = normalised value · skala + band offset; for example 0.5 · 0.2178
                            // + 0.778 ≈ 0.887 in the top band with nine channels.
                            wektory[3 * j - 2] = wartosciObroty.get(i - 1) * skala + przesuniecieObroty;
                            // z is always 0, so the traces lie flat in the x-y plane.
                            wektory[3 * j - 1] = 0.0f;

                            wektory2[3 * j - 3] = x1;
                            wektory2[3 * j - 2] = wartosciObciazenie.get(i - 1) * skala + przesuniecieObciazenie;
                            wektory2[3 * j - 1] = 0.0f;

                            wektory3[3 * j - 3] = x1;
                            wektory3[3 * j - 2] = wartosciCisKolektora.get(i - 1) * skala + przesuniecieCisKolektora;
                            wektory3[3 * j - 1] = 0.0f;

                            wektory4[3 * j - 3] = x1;
                            wektory4[3 * j - 2] = wartosciCisGazu.get(i - 1) * skala + przesuniecieCisGazu;
                            wektory4[3 * j - 1] = 0.0f;

                            wektory5[3 * j - 3] = x1;
                            wektory5[3 * j - 2] = wartosciTempReduktora.get(i - 1) * skala + przesuniecieTempReduktora;
                            wektory5[3 * j - 1] = 0.0f;

                            wektory6[3 * j - 3] = x1;
                            wektory6[3 * j - 2] = wartosciTempGazu.get(i - 1) * skala + przesuniecieTempGazu;
                            wektory6[3 * j - 1] = 0.0f;

                            wektory7[3 * j - 3] = x1;
                            wektory7[3 * j - 2] = wartosciLambda.get(i - 1) * skala + przesuniecieLambda;
                            wektory7[3 * j - 1] = 0.0f;

                            wektory8[3 * j - 3] = x1;
                            wektory8[3 * j - 2] = wartosciPoziomGazu.get(i - 1) * skala + przesunieciePoziomGazu;
                            wektory8[3 * j - 1] = 0.0f;

                            wektory9[3 * j - 3] = x1;
                            wektory9[3 * j - 2] = wartosciNapAkumulatora.get(i - 1) * skala + przesuniecieNapAkumulatora;
                            wektory9[3 * j - 1] = 0.0f;

                            wektory10[3 * j - 3] = x1;
                            wektory10[3 * j - 2] = wartosciCzasWtrBenzyny.get(i - 1) * skala + przesuniecieCzasWtrBenzyny;
                            wektory10[3 * j - 1] = 0.0f;

                            wektory11[3 * j - 3] = x1;
                            wektory11[3 * j - 2] = wartosciCzasWtrGazu.get(i - 1) * skala + przesuniecieCzasWtrGazu;
                            wektory11[3 * j - 1] = 0.0f;

                            // x advances only in this branch, so after n vertices x1 = −1 +
                            // n·krokWykresu.
                            x1 = x1 + krokWykresu;
                        }

                        j++;
                    }

                    // Reset so the next run's first vertex starts at the left edge again.
                    x1 = -1.0f;

                    // Drops the oldest point of every list once they exceed 1100, one point per
                    // run. Since each run also adds one, the lists stay at about 1101 entries from
                    // then on; the log above 1300 flags lists that grew past that.
                    if (wartosciObroty.size() > 1100) {
                        wartosciObroty.remove(0);
                        wartosciObciazenie.remove(0);
                        wartosciCisKolektora.remove(0);
                        wartosciCisGazu.remove(0);
                        wartosciTempReduktora.remove(0);
                        wartosciTempGazu.remove(0);
                        wartosciLambda.remove(0);
                        wartosciPoziomGazu.remove(0);
                        wartosciNapAkumulatora.remove(0);
                        wartosciCzasWtrBenzyny.remove(0);
                        wartosciCzasWtrGazu.remove(0);
                        if (wartosciObroty.size() > 1300)
                            Log.i("PRZEPEŁNIANIE!!!", String.valueOf(wartosciObroty.size()));
                    }

                    // Each enabled channel's vertex array goes to the surface with its colour and
                    // each disabled one is removed, so toggling a switch takes effect on the next
                    // sample.
                    if (oscyloskop_obszar_openGL != null) {

                        if (wykresObroty)
                            oscyloskop_obszar_openGL.wstawWspolrzedneObroty(wektory,kolor_obroty);
                        else
                            oscyloskop_obszar_openGL.usunWspolrzedneObroty();

                        if (wykresObciazenie)
                            oscyloskop_obszar_openGL.wstawWspolrzedneObciazenie(wektory2,kolor_obciazenie);
                        else
                            oscyloskop_obszar_openGL.usunWspolrzedneObciazenie();

                        if (wykresCisKolektora)
                            oscyloskop_obszar_openGL.wstawWspolrzedneCisKolektora(wektory3,kolor_cis_kolektora);
                    else
                           oscyloskop_obszar_openGL.usunWspolrzedneCisKolektora();

                        if (wykresCisGazu)
                            oscyloskop_obszar_openGL.wstawWspolrzedneCisGazu(wektory4,kolor_cis_gazu);
                    else
                            oscyloskop_obszar_openGL.usunWspolrzedneCisGazu();

                        if (wykresTempReduktora)
                            oscyloskop_obszar_openGL.wstawWspolrzedneTempReduktora(wektory5, kolor_temp_reduktora);
                    else
                            oscyloskop_obszar_openGL.usunWspolrzedneTempReduktora();

                        if (wykresTempGazu)
                            oscyloskop_obszar_openGL.wstawWspolrzedneTempGazu(wektory6,kolor_temp_gazu);
                    else
                            oscyloskop_obszar_openGL.usunWspolrzedneTempGazu();

                        if (wykresLambda)
                            oscyloskop_obszar_openGL.wstawWspolrzedneLambda(wektory7,kolor_lambda);
                    else
                            oscyloskop_obszar_openGL.usunWspolrzedneLambda();

                        if (wykresPoziomGazu)
                            oscyloskop_obszar_openGL.wstawWspolrzednePoziomGazu(wektory8,kolor_poziom_gazu);
                    else
                            oscyloskop_obszar_openGL.usunWspolrzednePoziomGazu();

                        if (wykresNapiecieAkumulatora)
                            oscyloskop_obszar_openGL.wstawWsporzedneNapiecieAkumulatora(wektory9,kolor_napiecie_akumulatora);
                    else
                            oscyloskop_obszar_openGL.usunWspolrzedneNapiecieAkumulatora();

                        if (wykresCzasWtrBenzyny)
                            oscyloskop_obszar_openGL.wstawWspolrzedneCzasWtrBenzyny(wektory10, kolor_czas_wtr_benzyny);
                    else
                            oscyloskop_obszar_openGL.usunWspolrzedneCzasWtrBenzyny();

                        if (wykresCzasWtrGazu)
                            oscyloskop_obszar_openGL.wstawWspolrzedneCzasWtrGazu(wektory11,kolor_czas_wtr_gazu);
                    else
                            oscyloskop_obszar_openGL.usunWspolrzedneCzasWtrGazu();

                        ilosc++;
                        // Asks the surface for one redraw using the arrays just set.
                        oscyloskop_obszar_openGL.requestRender();
                    }
                }



            }
            catch (Exception e)
            {
                // A failure ends only this run; the next sample starts again from the beginning
                // with the same lists.
                Log.e("Error wektory", e.toString());
            }
        }
    }
}
