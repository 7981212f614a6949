/*
 * Lets the user pick colours for 22 LED slots of a panel and sends them to
 * `dranerio.urzadzenia.centralka`. There are five rows of four slots (`r`, `p1`..`p4`) plus a
 * `benzyna` slot and a `gaz` slot. Three HSV sliders compose a colour, and `ustawianieKolorow`
 * writes it into every slot whose checkbox is ticked. `ustawDiodyNaCentralce` then previews the
 * row chosen by the level slider on four LED frames drawn over a picture of the panel. When a
 * slider is released, `wyslijKoloryDoCentralki` pushes all 22 colours to `nastawy` and `stanDiod`
 * pushes the live LED state (level, fuel flags, check-engine). The `kolor_*` fields are the shared
 * model between these steps. The same fields are reloaded from `nastawy` at the end of
 * `onCreateView` and whenever `przyjscieNastaw` fires, so no listener or callback may touch views
 * before `onCreateView` has run.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Centralka;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.NastawyEvents;
import com.dranerio.gasdroid2.R;

/**
 * Implements `NastawyEvents` so the settings holder can call `przyjscieNastaw` on this instance
 * when new settings arrive.
 */
public class Centralka_cyfrowa_rgb_zaawansowane_frag extends Fragment implements NastawyEvents {

    /**
     * `benzyna` and `gaz` are 0/1 flags that `frame_przycisk` keeps opposite to each other; the
     * fragment starts with `benzyna = 1`. They are passed as the third and second arguments of
     * `stanDiod` and pick which colour the button LED shows.
     */
    int benzyna = 1;
    int gaz = 0;
    Dranerio dranerio;
    int czas = 0;
    boolean checkFalse=false;
    /**
     * Mirrors `toggleButtonCheckEngine` and is always passed as the last argument of `stanDiod`;
     * while it is true the toggle's own call sends 0 for both fuel flags.
     */
    boolean checkEngine = false;
    boolean czyBladPolaczenia = false;
    /**
     * Updated only by `setUserVisibleHint`; while false, neither the level slider nor the start of
     * `onCreateView` sends LED state to the unit.
     */
    boolean fragmentWidoczny = false;
    /**
     * Kept as 0 or 1 to mirror the light sensor toggle; `ustawKoloryNaZapisaneWCentralce` reads it
     * back to set the toggle without firing its listener.
     */
    byte czujnikSwiatla = 0;
    /**
     * Set by the long press on `frame_r_0` so that the click Android delivers after that long
     * press does not also toggle `checkBox_r_0`; the click handler and the checkbox listener reset
     * it.
     */
    boolean onLongClick = false;

    /**
     * Screen density in pixels per dp, set in `onCreateView` and used to turn the 40 dp corner
     * radius of every slider background into pixels.
     */
    float density;

    /**
     * Last colour built by the hue slider, kept as a field while the other two sliders use locals.
     */
    int kolorWlasciwy;

    ImageView imageViewCentralka, belka_hsv;
    SeekBar seekBarJasnosc, seekBarKolor, seekBarValue, seekBarPoziomGazu;
    TextView textViewPoziomGazu;

    /**
     * Frames drawn over the panel image: four row LEDs, the button and its LED; their sizes are
     * computed in `onCreateView` and their colours set by `ustawDiodyNaCentralce`.
     */
    FrameLayout frame_dioda_1, frame_dioda_2, frame_dioda_3, frame_dioda_4, frame_przycisk, frame_dioda_przycisk;
    /**
     * Probe swatch: a long press on any slot copies that slot's colour here, and a click applies
     * it to all ticked slots.
     */
    FrameLayout frame_probnik;
    FrameLayout  frame_centralka;
    /**
     * One colour frame per slot: rows `r` and `p1`..`p4` with indices 0..3, plus the two fuel
     * slots.
     */
    FrameLayout frame_r_0, frame_r_1, frame_r_2, frame_r_3, frame_p1_0, frame_p1_1, frame_p1_2, frame_p1_3, frame_p2_0, frame_p2_1, frame_p2_2, frame_p2_3, frame_p3_0, frame_p3_1, frame_p3_2, frame_p3_3, frame_p4_0, frame_p4_1, frame_p4_2, frame_p4_3, frame_benzyna, frame_gaz;
    /**
     * Per-slot checkboxes choose which slots receive the next colour; `checkBox_r` and
     * `checkBox_p1`..`checkBox_p4` are row masters that tick or clear their four children.
     */
    CheckBox checkBox_r_0, checkBox_r_1, checkBox_r_2, checkBox_r_3, checkBox_p1_0, checkBox_p1_1, checkBox_p1_2, checkBox_p1_3, checkBox_p2_0, checkBox_p2_1, checkBox_p2_2, checkBox_p2_3, checkBox_p3_0, checkBox_p3_1, checkBox_p3_2, checkBox_p3_3, checkBox_p4_0, checkBox_p4_1, checkBox_p4_2, checkBox_p4_3, checkBox_benzyna, checkBox_gaz, checkBox_r, checkBox_p1, checkBox_p2, checkBox_p3, checkBox_p4;
    ToggleButton toggleButtonCheckEngine;
    ToggleButton toggleButtonCzujnikSwiatla;
    /**
     * Row containers; `poziomGazuNaObrazkuCentalki` highlights the one that matches the level
     * slider.
     */
    LinearLayout layout_r, layout_p1, layout_p2, layout_p3, layout_p4;

    /**
     * ARGB colour per slot plus the probe colour. The 22 slot values are sent and reloaded in this
     * order: `r0`..`r3`, `p1_0`..`p4_3`, `benzyna`, `gaz`.
     */
    int kolor_r0, kolor_r1, kolor_r2, kolor_r3, kolor_p1_0, kolor_p1_1, kolor_p1_2, kolor_p1_3, kolor_p2_0, kolor_p2_1, kolor_p2_2, kolor_p2_3, kolor_p3_0, kolor_p3_1, kolor_p3_2, kolor_p3_3, kolor_p4_0, kolor_p4_1, kolor_p4_2, kolor_p4_3, kolor_benzyna, kolor_gaz, kolor_probnik;


    /**
     * Any change of the light sensor toggle sets the unit's sensor bit (as the brightness tab's
     * switch does), then sends the full colour array, whose byte 66 carries the new state.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListenerCzujnikSwiatla = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            dranerio.urzadzenia.centralka.nastawy.CZUJNIK_SWIATLA(isChecked);
            // Both branches send the whole colour array, so the light sensor state travels with
            // the 22 colours rather than on its own.
            if(isChecked) {
                czujnikSwiatla = 1;
                wyslijKoloryDoCentralki();
            } else {
                czujnikSwiatla = 0;
                wyslijKoloryDoCentralki();
            }
        }
    };

    GasDroid2Activity gasDroid2Activity = (GasDroid2Activity) getActivity();

    /**
     * Registers itself for settings callbacks as soon as it is built, before any view exists.
     * przyjscieNastaw therefore skips the reload until a view exists and the fragment is attached.
     */
    public Centralka_cyfrowa_rgb_zaawansowane_frag() {
        // Reads the static `GasDroid2Activity.dranerio`, so that activity must have set it before
        // this fragment is constructed; otherwise the next line fails with a
        // `NullPointerException`.
        dranerio = GasDroid2Activity.dranerio;
        dranerio.urzadzenia.centralka.setNastawyEvents(this);
    }

    /**
     * Inflates the layout, binds every view, and styles the saturation and value sliders with
     * gradients from the current hue. It wires all listeners, then sizes the panel picture and its
     * LED overlays from the screen width. Last, it loads the stored colours, so the zeroed
     * `kolor_*` fields are replaced before the user can interact.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // `attachToRoot` is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.centralka_cyfrowa_rgb_zaawansowane_frag, container, false);

        imageViewCentralka= (ImageView) view.findViewById(R.id.imageViewCentralka);
        seekBarJasnosc = (SeekBar) view.findViewById(R.id.seekBar_jasnosc);
        seekBarKolor = (SeekBar) view.findViewById(R.id.seekBar_kolor);
        seekBarValue = (SeekBar) view.findViewById(R.id.seekBar_value);
        seekBarPoziomGazu = (SeekBar) view.findViewById(R.id.seekBar_poziomGazu);
        textViewPoziomGazu=(TextView)view.findViewById(R.id.textView_poziom_gazu);
        frame_r_0 = (FrameLayout) view.findViewById(R.id.frame_r_0);
        frame_r_1 = (FrameLayout) view.findViewById(R.id.frame_r_1);
        frame_r_2 = (FrameLayout) view.findViewById(R.id.frame_r_2);
        frame_r_3 = (FrameLayout) view.findViewById(R.id.frame_r_3);
        frame_p1_0 = (FrameLayout) view.findViewById(R.id.frame_p1_0);
        frame_p1_1 = (FrameLayout) view.findViewById(R.id.frame_p1_1);
        frame_p1_2 = (FrameLayout) view.findViewById(R.id.frame_p1_2);
        frame_p1_3 = (FrameLayout) view.findViewById(R.id.frame_p1_3);
        frame_p2_0 = (FrameLayout) view.findViewById(R.id.frame_p2_0);
        frame_p2_1 = (FrameLayout) view.findViewById(R.id.frame_p2_1);
        frame_p2_2 = (FrameLayout) view.findViewById(R.id.frame_p2_2);
        frame_p2_3 = (FrameLayout) view.findViewById(R.id.frame_p2_3);
        frame_p3_0 = (FrameLayout) view.findViewById(R.id.frame_p3_0);
        frame_p3_1 = (FrameLayout) view.findViewById(R.id.frame_p3_1);
        frame_p3_2 = (FrameLayout) view.findViewById(R.id.frame_p3_2);
        frame_p3_3 = (FrameLayout) view.findViewById(R.id.frame_p3_3);
        frame_p4_0 = (FrameLayout) view.findViewById(R.id.frame_p4_0);
        frame_p4_1 = (FrameLayout) view.findViewById(R.id.frame_p4_1);
        frame_p4_2 = (FrameLayout) view.findViewById(R.id.frame_p4_2);
        frame_p4_3 = (FrameLayout) view.findViewById(R.id.frame_p4_3);
        frame_benzyna = (FrameLayout) view.findViewById(R.id.frame_benzyna);
        frame_gaz = (FrameLayout) view.findViewById(R.id.frame_gaz);
        frame_probnik = (FrameLayout) view.findViewById(R.id.frame_probnik);
        checkBox_r_0 = (CheckBox) view.findViewById(R.id.checkBox_r_0);
        checkBox_r_1 = (CheckBox) view.findViewById(R.id.checkBox_r_1);
        checkBox_r_2 = (CheckBox) view.findViewById(R.id.checkBox_r_2);
        checkBox_r_3 = (CheckBox) view.findViewById(R.id.checkBox_r_3);
        checkBox_p1_0 = (CheckBox) view.findViewById(R.id.checkBox_p1_0);
        checkBox_p1_1 = (CheckBox) view.findViewById(R.id.checkBox_p1_1);
        checkBox_p1_2 = (CheckBox) view.findViewById(R.id.checkBox_p1_2);
        checkBox_p1_3 = (CheckBox) view.findViewById(R.id.checkBox_p1_3);
        checkBox_p2_0 = (CheckBox) view.findViewById(R.id.checkBox_p2_0);
        checkBox_p2_1 = (CheckBox) view.findViewById(R.id.checkBox_p2_1);
        checkBox_p2_2 = (CheckBox) view.findViewById(R.id.checkBox_p2_2);
        checkBox_p2_3 = (CheckBox) view.findViewById(R.id.checkBox_p2_3);
        checkBox_p3_0 = (CheckBox) view.findViewById(R.id.checkBox_p3_0);
        checkBox_p3_1 = (CheckBox) view.findViewById(R.id.checkBox_p3_1);
        checkBox_p3_2 = (CheckBox) view.findViewById(R.id.checkBox_p3_2);
        checkBox_p3_3 = (CheckBox) view.findViewById(R.id.checkBox_p3_3);
        checkBox_p4_0 = (CheckBox) view.findViewById(R.id.checkBox_p4_0);
        checkBox_p4_1 = (CheckBox) view.findViewById(R.id.checkBox_p4_1);
        checkBox_p4_2 = (CheckBox) view.findViewById(R.id.checkBox_p4_2);
        checkBox_p4_3 = (CheckBox) view.findViewById(R.id.checkBox_p4_3);
        checkBox_benzyna = (CheckBox) view.findViewById(R.id.checkBox_benzyna);
        checkBox_gaz = (CheckBox) view.findViewById(R.id.checkBox_gaz);
        checkBox_r = (CheckBox) view.findViewById(R.id.checkBox_r);
        checkBox_p1 = (CheckBox) view.findViewById(R.id.checkBox_p1);
        checkBox_p2 = (CheckBox) view.findViewById(R.id.checkBox_p2);
        checkBox_p3 = (CheckBox) view.findViewById(R.id.checkBox_p3);
        checkBox_p4 = (CheckBox) view.findViewById(R.id.checkBox_p4);
        layout_r = (LinearLayout) view.findViewById(R.id.layout_r);
        layout_p1 = (LinearLayout) view.findViewById(R.id.layout_p1);
        layout_p2 = (LinearLayout) view.findViewById(R.id.layout_p2);
        layout_p3 = (LinearLayout) view.findViewById(R.id.layout_p3);
        layout_p4 = (LinearLayout) view.findViewById(R.id.layout_p4);



        // Zero is fully transparent in ARGB; these values only last until
        // `ustawKoloryNaZapisaneWCentralce` overwrites them at the end of this method.
        kolor_r0 = 0;
        kolor_r1 = 0;
        kolor_r2 = 0;
        kolor_r3 = 0;
        kolor_p1_0 = 0;
        kolor_p1_1 = 0;
        kolor_p1_2 = 0;
        kolor_p1_3 = 0;
        kolor_p2_0 = 0;
        kolor_p2_1 = 0;
        kolor_p2_2 = 0;
        kolor_p2_3 = 0;
        kolor_p3_0 = 0;
        kolor_p3_1 = 0;
        kolor_p3_2 = 0;
        kolor_p3_3 = 0;
        kolor_p4_0 = 0;
        kolor_p4_1 = 0;
        kolor_p4_2 = 0;
        kolor_p4_3 = 0;
        kolor_benzyna = 0;
        kolor_gaz = 0;

        frame_dioda_1 = (FrameLayout) view.findViewById(R.id.frame_dioda_1);
        frame_dioda_2 = (FrameLayout) view.findViewById(R.id.frame_dioda_2);
        frame_dioda_3 = (FrameLayout) view.findViewById(R.id.frame_dioda_3);
        frame_dioda_4 = (FrameLayout) view.findViewById(R.id.frame_dioda_4);
        frame_dioda_przycisk = (FrameLayout) view.findViewById(R.id.frame_dioda_przycisk);
        frame_przycisk = (FrameLayout) view.findViewById(R.id.frame_przycisk);

        frame_centralka = (FrameLayout) view.findViewById(R.id.frame_centralka);
        belka_hsv = (ImageView) view.findViewById(R.id.imageView_belka_hsv);


        toggleButtonCheckEngine=(ToggleButton)view.findViewById(R.id.toggleButton_checkEngine);
        toggleButtonCzujnikSwiatla = (ToggleButton) view.findViewById(R.id.toggleButton_czujnikSwiatla);



        //pelny kolor odpowiadajacy pozycji suwaka barwy
        final int kolor_hsv = Color.HSVToColor(new float[]{

            seekBarKolor.getProgress(), 1, 1});


        // These metrics are only used for `widthPixels` and `heightPixels`; `density` below comes
        // from the resources instead.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        density = getResources().getDisplayMetrics().density;


        //ustawianie gradientów suwaków
        GradientDrawable jasnosc = new GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{Color.WHITE, kolor_hsv});
        // 40 dp in pixels; at density 2 the radius is 80 px, matching the rounded hue bar below.
        jasnosc.setCornerRadius(density*40f);

        GradientDrawable wartosc = new GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{Color.BLACK, kolor_hsv});
        wartosc.setCornerRadius(density*40f);

        seekBarJasnosc.setProgressDrawable(jasnosc);
        seekBarValue.setProgressDrawable(wartosc);

        // The hue bar is a bitmap, so it is rounded through `RoundedBitmapDrawable` with the same
        // 40 dp radius rather than a `GradientDrawable`.
        Bitmap walecBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hsv);

        float roundPx = 40f * density;
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), walecBitmap);

        roundedBitmapDrawable.setCornerRadius(roundPx);
        roundedBitmapDrawable.setAntiAlias(true);

        belka_hsv.setImageDrawable(roundedBitmapDrawable);

        // Maps slider progress 0..4 to level 1..5, the same +1 shift every `stanDiod` call in this
        // class uses; the 0 fourth argument is passed unchanged everywhere.
        if(fragmentWidoczny) {
            dranerio.urzadzenia.centralka.stanDiod(seekBarPoziomGazu.getProgress() + 1, gaz, benzyna, 0, checkEngine);
        }

        //definiuje listenery
        actionListenery();





        // `dpWidht` is multiplied back by `density` below, so the panel size ends up in pixels,
        // equal to `widthPixels × fraction × 0.65`.
        float dpHeight = metrics.heightPixels / density;
        float dpWidht = metrics.widthPixels / density;

        int orientacja = getResources().getConfiguration().orientation;
        // Fraction of the screen width given to the panel: 0.55 in landscape, 0.65 otherwise,
        // overridden below for large screens.
        float czescSzerokosci = orientacja == Configuration.ORIENTATION_LANDSCAPE ? 0.55f : 0.65f;

        //tablet w poziomie
        if(((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) && orientacja == Configuration.ORIENTATION_LANDSCAPE) {
            czescSzerokosci = 0.35f;
        }

        frame_centralka.getMeasuredHeight();

        Log.i("Display metrics","Height: "+String.valueOf(dpHeight)+" Width: "+String.valueOf(dpWidht));

        // Worked example: a 400 dp wide phone in portrait at density 2 gives `(int)(400 × 0.65 ×
        // 0.65 × 2)` = 338 px.
        int przeznaczoneNaCentralkeSzerokosc=(int)(dpWidht*czescSzerokosci*0.65f*density);
        // The panel picture is square, so the height equals the width.
        int przeznaczoneNaCentralkeWysokosc=przeznaczoneNaCentralkeSzerokosc;

        // The button is 35% of the panel height; with 338 px that is 118.3, truncated to 118 px by
        // the casts below.
        double dPrzycisk = (double)przeznaczoneNaCentralkeWysokosc*0.35;

        // Every LED size and margin is a fixed fraction of the panel size, so the overlays follow
        // the picture on any screen; with 338 px, LED 1 is 50 × 70 px at a left margin of 27 px
        // and a bottom margin of 91 px.
        double dSzerokoscDiody1 = (double)przeznaczoneNaCentralkeSzerokosc*0.15;
        double dWysokoscDiody1 = (double)przeznaczoneNaCentralkeWysokosc*0.21;
        double dLewyMargines1 = (double)przeznaczoneNaCentralkeSzerokosc*0.08;
        double dDolnyMargines1 = (double)przeznaczoneNaCentralkeWysokosc*0.27;

        double dSzerokoscDiody2 = (double)przeznaczoneNaCentralkeSzerokosc*0.253;
        double dWysokoscDiody2 = (double)przeznaczoneNaCentralkeWysokosc*0.16;
        double dDolnyMargines2 = (double)przeznaczoneNaCentralkeWysokosc*0.09;
        double dLewyMargines2 = (double)przeznaczoneNaCentralkeSzerokosc*0.227;

        double dSzerokoscDiody3 = (double)przeznaczoneNaCentralkeSzerokosc*0.253;
        double dWysokoscDiody3 = (double)przeznaczoneNaCentralkeWysokosc*0.16;
        double dDolnyMargines3 = (double)przeznaczoneNaCentralkeWysokosc*0.09;
        double dLewyMargines3 = (double)przeznaczoneNaCentralkeSzerokosc*0.525;

        double dSzerokoscDiody4 = (double)przeznaczoneNaCentralkeSzerokosc*0.15;
        double dWysokoscDiody4 = (double)przeznaczoneNaCentralkeWysokosc*0.21;
        double dLewyMargines4 = (double)przeznaczoneNaCentralkeSzerokosc*0.778;
        double dDolnyMargines4 = (double)przeznaczoneNaCentralkeWysokosc*0.265;



        // The params objects are the views' own instances, so edits to them take effect at the
        // first layout even where `setLayoutParams` is not called afterwards.
        FrameLayout.LayoutParams paramsFrameCentralka = (FrameLayout.LayoutParams)frame_centralka.getLayoutParams();
        FrameLayout.LayoutParams paramsDiodaPrzycisk = (FrameLayout.LayoutParams)frame_dioda_przycisk.getLayoutParams();

        FrameLayout.LayoutParams paramsDioda1 = (FrameLayout.LayoutParams)frame_dioda_1.getLayoutParams();
        FrameLayout.LayoutParams paramsDioda2 = (FrameLayout.LayoutParams)frame_dioda_2.getLayoutParams();
        FrameLayout.LayoutParams paramsDioda3 = (FrameLayout.LayoutParams)frame_dioda_3.getLayoutParams();
        FrameLayout.LayoutParams paramsDioda4 = (FrameLayout.LayoutParams)frame_dioda_4.getLayoutParams();

        FrameLayout.LayoutParams paramsImageViewCentralka = (FrameLayout.LayoutParams) imageViewCentralka.getLayoutParams();
        FrameLayout.LayoutParams paramsFramePrzycisk = (FrameLayout.LayoutParams)frame_przycisk.getLayoutParams();

        paramsImageViewCentralka.width =przeznaczoneNaCentralkeSzerokosc;
        paramsImageViewCentralka.height=przeznaczoneNaCentralkeWysokosc;

        paramsFrameCentralka.height =przeznaczoneNaCentralkeWysokosc;
        paramsFrameCentralka.width=przeznaczoneNaCentralkeSzerokosc;

        // Centring both the button and its LED in the same square frame keeps the LED exactly
        // under the button.
        paramsDiodaPrzycisk.height = (int)dPrzycisk;
        paramsDiodaPrzycisk.width = (int)dPrzycisk;
        paramsDiodaPrzycisk.gravity= Gravity.CENTER;

        paramsFramePrzycisk.height=(int)dPrzycisk;
        paramsFramePrzycisk.width=(int)dPrzycisk;
        paramsFramePrzycisk.gravity=Gravity.CENTER;

        //RGB
        paramsDioda1.height=(int)dWysokoscDiody1;
        paramsDioda1.width=(int)dSzerokoscDiody1;
        paramsDioda1.bottomMargin=(int)dDolnyMargines1;
        paramsDioda1.leftMargin=(int)dLewyMargines1;

        //p1
        paramsDioda2.height=(int)dWysokoscDiody2;
        paramsDioda2.width=(int)dSzerokoscDiody2;
        paramsDioda2.bottomMargin=(int)dDolnyMargines2;
        paramsDioda2.leftMargin=(int)dLewyMargines2;

        //p4
        paramsDioda3.height=(int)dWysokoscDiody3;
        paramsDioda3.width=(int)dSzerokoscDiody3;
        paramsDioda3.bottomMargin=(int)dDolnyMargines3;
        paramsDioda3.leftMargin=(int)dLewyMargines3;

        //R4
        paramsDioda4.height=(int)dWysokoscDiody4;
        paramsDioda4.width=(int)dSzerokoscDiody4;
        paramsDioda4.bottomMargin=(int)dDolnyMargines4;
        paramsDioda4.leftMargin=(int)dLewyMargines4;

        // Only these three views get `setLayoutParams`; LEDs 3 and 4, the button and the picture
        // rely on the in-place edits made above.
        frame_dioda_przycisk.setLayoutParams(paramsDiodaPrzycisk);
        frame_dioda_1.setLayoutParams(paramsDioda1);
        frame_dioda_2.setLayoutParams(paramsDioda2);

        // Overwrites the zero colours and sets the light sensor toggle from the stored settings;
        // this must come after every view is bound, because the runnable touches them.
        ustawKoloryNaZapisaneWCentralce();

        return view;
    }

    /**
     * Wires every control: the three HSV sliders, the row master and slot checkboxes, slot clicks
     * and long presses, the level slider, the fuel button, both toggles and the probe. Slider
     * moves only change the local preview. The unit is told at slider release, at a fuel button
     * press, at a toggle change, at a level change and at a probe click.
     */
    private void actionListenery() {

        // listener zmiany kolorów seekBarÓW
        seekBarKolor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Both sliders are scaled by 1/360, so their range maps to 0..1. Despite the local
                // names, `seekBarValue` ends up as HSV value and `seekBarJasnosc` as saturation,
                // in all three listeners.
                float jasnoscF = seekBarValue.getProgress() * (1f / 360f);
                float wartoscF = seekBarJasnosc.getProgress() * (1f / 360f);
                float kolorJednostkowy = progress;

                // The two side gradients run from white or black to the pure hue, so both are
                // rebuilt whenever the hue changes.
                int kolorDoGradientu = Color.HSVToColor(new float[]{

                    progress, 1, 1});

                GradientDrawable jasnosc = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.WHITE, kolorDoGradientu});
                jasnosc.setCornerRadius(density*40f);

                GradientDrawable wartosc = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.BLACK, kolorDoGradientu});
                wartosc.setCornerRadius(density*40f);

                seekBarValue.setProgressDrawable(wartosc);
                seekBarJasnosc.setProgressDrawable(jasnosc);


                // Worked example: hue 120, `seekBarJasnosc` at 180 and `seekBarValue` at 360 give
                // `HSVToColor(120, 0.5, 1.0)`, a half-saturated bright green.
                kolorWlasciwy = Color.HSVToColor(new float[]{

                    kolorJednostkowy, wartoscF, jasnoscF});
                // Slot fields are updated first so that `ustawDiodyNaCentralce` repaints the LED
                // preview from the new colours.
                ustawianieKolorow(kolorWlasciwy);
                ustawDiodyNaCentralce(seekBarPoziomGazu.getProgress());



            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Colours are sent only when the finger lifts, not on each progress step; the LED
                // state is then re-sent so the unit shows the current level with the new colours.
                wyslijKoloryDoCentralki();
                dranerio.urzadzenia.centralka.stanDiod(seekBarPoziomGazu.getProgress()+1,gaz,benzyna,0,checkEngine);
            }
        });
        //listener zmiany kolorów seekBarÓW
        seekBarJasnosc.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                float wartoscF = seekBarValue.getProgress() * (1f / 360f);
                float jasnoscF = seekBarJasnosc.getProgress() * (1f / 360f);
                float kolorJednostkowy = seekBarKolor.getProgress();





                int kolorDoGradientu = Color.HSVToColor(new float[]{

                    kolorJednostkowy, 1, 1});

                GradientDrawable value = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.BLACK, kolorDoGradientu});
                value.setCornerRadius(density*40f);

                seekBarValue.setProgressDrawable(value);
                // The HSV order is hue, saturation from `seekBarJasnosc`, then value from
                // `seekBarValue`.
                int kolor = Color.HSVToColor(new float[]{

                    kolorJednostkowy, jasnoscF, wartoscF});
                ustawianieKolorow(kolor);
                ustawDiodyNaCentralce(seekBarPoziomGazu.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                wyslijKoloryDoCentralki();
                dranerio.urzadzenia.centralka.stanDiod(seekBarPoziomGazu.getProgress()+1,gaz,benzyna,0,checkEngine);
            }
        });
        //listener zmiany kolorów seekBarÓW
        seekBarValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                float wartoscF = seekBarValue.getProgress() * (1f / 360f);
                float jasnoscF = seekBarJasnosc.getProgress() * (1f / 360f);
                float kolorJednostkowy = seekBarKolor.getProgress();

                int kolorDoGradientu = Color.HSVToColor(new float[]{

                    seekBarKolor.getProgress(), 1, 1});

                GradientDrawable value = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.BLACK, kolorDoGradientu});
                value.setCornerRadius(density*40f);

                seekBarValue.setProgressDrawable(value);

                int kolor = Color.HSVToColor(new float[]{

                    kolorJednostkowy, jasnoscF, wartoscF});
                ustawianieKolorow(kolor);
                ustawDiodyNaCentralce(seekBarPoziomGazu.getProgress());

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                wyslijKoloryDoCentralki();
                dranerio.urzadzenia.centralka.stanDiod(seekBarPoziomGazu.getProgress()+1,gaz,benzyna,0,checkEngine);

            }
        });


        // The master uses a click listener, which `setChecked` calls do not fire. When a child's
        // listener unticks the master, the other children stay as they are; only a real tap on the
        // master copies its state to all four.
        checkBox_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isTrue = checkBox_r.isChecked();
                checkBox_r_0.setChecked(isTrue);
                checkBox_r_1.setChecked(isTrue);
                checkBox_r_2.setChecked(isTrue);
                checkBox_r_3.setChecked(isTrue);



            }
        });
        checkBox_p1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isTrue = checkBox_p1.isChecked();
                checkBox_p1_0.setChecked(isTrue);
                checkBox_p1_1.setChecked(isTrue);
                checkBox_p1_2.setChecked(isTrue);
                checkBox_p1_3.setChecked(isTrue);


            }
        });
        checkBox_p2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isTrue = checkBox_p2.isChecked();
                checkBox_p2_0.setChecked(isTrue);
                checkBox_p2_1.setChecked(isTrue);
                checkBox_p2_2.setChecked(isTrue);
                checkBox_p2_3.setChecked(isTrue);

            }
        });
        checkBox_p3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isTrue = checkBox_p3.isChecked();
                checkBox_p3_0.setChecked(isTrue);
                checkBox_p3_1.setChecked(isTrue);
                checkBox_p3_2.setChecked(isTrue);
                checkBox_p3_3.setChecked(isTrue);


            }
        });
        checkBox_p4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isTrue = checkBox_p4.isChecked();
                checkBox_p4_0.setChecked(isTrue);
                checkBox_p4_1.setChecked(isTrue);
                checkBox_p4_2.setChecked(isTrue);
                checkBox_p4_3.setChecked(isTrue);


            }
        });

        // Checks the whole row after any change and ticks the master only when all four are
        // ticked. The `onLongClick` guard skips that check for the event that follows the long
        // press on `frame_r_0`, and the flag is cleared here as well.
        checkBox_r_0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!onLongClick){
                    if (checkBox_r_0.isChecked() && checkBox_r_1.isChecked() && checkBox_r_2.isChecked() && checkBox_r_3.isChecked()) {
                        checkBox_r.setChecked(true);
                    } else {
                        checkFalse = true;
                        checkBox_r.setChecked(false);
                    }
                }
                onLongClick=false;

            }
        });
        checkBox_r_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // Same all-four rule as `checkBox_r_0`, without the long-press guard.
                if (checkBox_r_0.isChecked() && checkBox_r_1.isChecked() && checkBox_r_2.isChecked() && checkBox_r_3.isChecked()) {
                    checkBox_r.setChecked(true);
                } else {
                    checkFalse = true;
                    checkBox_r.setChecked(false);
                }
            }
        });
        checkBox_r_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if (checkBox_r_0.isChecked() && checkBox_r_1.isChecked() && checkBox_r_2.isChecked() && checkBox_r_3.isChecked()) {
                    checkBox_r.setChecked(true);
                } else {
                    checkFalse = true;
                    checkBox_r.setChecked(false);
                }
            }
        });
        checkBox_r_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if (checkBox_r_0.isChecked() && checkBox_r_1.isChecked() && checkBox_r_2.isChecked() && checkBox_r_3.isChecked()) {
                    checkBox_r.setChecked(true);
                } else {
                    checkFalse = true;
                    checkBox_r.setChecked(false);
                }
            }
        });
        checkBox_p1_0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Each row's children repeat the all-four rule for their own master.
                if (checkBox_p1_0.isChecked() && checkBox_p1_1.isChecked() && checkBox_p1_2.isChecked() && checkBox_p1_3.isChecked()) {
                    checkBox_p1.setChecked(true);
                } else {
                    checkFalse = true;
                    checkBox_p1.setChecked(false);
                }
            }
        });
        checkBox_p1_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBox_p1_0.isChecked() && checkBox_p1_1.isChecked() && checkBox_p1_2.isChecked() && checkBox_p1_3.isChecked()) {
                    checkBox_p1.setChecked(true);
                } else {
                    checkFalse = true;
                    checkBox_p1.setChecked(false);
                }
            }
        });
        checkBox_p1_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (checkBox_p1_0.isChecked() && checkBox_p1_1.isChecked() && checkBox_p1_2.isChecked() && checkBox_p1_3.isChecked()) {
                    checkBox_p1.setChecked(true);
                } else {
                    checkFalse = true;
                    checkBox_p1.setChecked(false);
                }

            }
        });
        checkBox_p1_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (checkBox_p1_0.isChecked() && checkBox_p1_1.isChecked() && checkBox_p1_2.isChecked() && checkBox_p1_3.isChecked()) {
                    checkBox_p1.setChecked(true);
                } else {

                    checkBox_p1.setChecked(false);
                }

            }
        });
        checkBox_p2_0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (checkBox_p2_0.isChecked() && checkBox_p2_1.isChecked() && checkBox_p2_2.isChecked() && checkBox_p2_3.isChecked()) {
                    checkBox_p2.setChecked(true);
                } else {

                    checkBox_p2.setChecked(false);
                }

            }
        });
        checkBox_p2_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if (checkBox_p2_0.isChecked() && checkBox_p2_1.isChecked() && checkBox_p2_2.isChecked() && checkBox_p2_3.isChecked()) {
                    checkBox_p2.setChecked(true);
                } else {

                    checkBox_p2.setChecked(false);
                }
            }
        });
        checkBox_p2_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBox_p2_0.isChecked() && checkBox_p2_1.isChecked() && checkBox_p2_2.isChecked() && checkBox_p2_3.isChecked()) {
                    checkBox_p2.setChecked(true);
                } else {


                    checkBox_p2.setChecked(false);
                }
            }
        });
        checkBox_p2_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if (checkBox_p2_0.isChecked() && checkBox_p2_1.isChecked() && checkBox_p2_2.isChecked() && checkBox_p2_3.isChecked()) {
                    checkBox_p2.setChecked(true);
                } else {

                    checkBox_p2.setChecked(false);
                }
            }
        });
        checkBox_p3_0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if (checkBox_p3_0.isChecked() && checkBox_p3_1.isChecked() && checkBox_p3_2.isChecked() && checkBox_p3_3.isChecked()) {
                    checkBox_p3.setChecked(true);
                } else {

                    checkBox_p3.setChecked(false);
                }
            }
        });
        checkBox_p3_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (checkBox_p3_0.isChecked() && checkBox_p3_1.isChecked() && checkBox_p3_2.isChecked() && checkBox_p3_3.isChecked()) {
                    checkBox_p3.setChecked(true);
                } else {

                    checkBox_p3.setChecked(false);
                }
            }
        });
        checkBox_p3_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (checkBox_p3_0.isChecked() && checkBox_p3_1.isChecked() && checkBox_p3_2.isChecked() && checkBox_p3_3.isChecked()) {
                    checkBox_p3.setChecked(true);
                } else {

                    checkBox_p3.setChecked(false);
                }
            }
        });
        checkBox_p3_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (checkBox_p3_0.isChecked() && checkBox_p3_1.isChecked() && checkBox_p3_2.isChecked() && checkBox_p3_3.isChecked()) {
                    checkBox_p3.setChecked(true);
                } else {

                    checkBox_p3.setChecked(false);
                }
            }
        });
        checkBox_p4_0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (checkBox_p4_0.isChecked() && checkBox_p4_1.isChecked() && checkBox_p4_2.isChecked() && checkBox_p4_3.isChecked()) {
                    checkBox_p4.setChecked(true);
                } else {

                    checkBox_p4.setChecked(false);
                }
            }
        });
        checkBox_p4_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (checkBox_p4_0.isChecked() && checkBox_p4_1.isChecked() && checkBox_p4_2.isChecked() && checkBox_p4_3.isChecked()) {
                    checkBox_p4.setChecked(true);
                } else {

                    checkBox_p4.setChecked(false);
                }
            }
        });
        checkBox_p4_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (checkBox_p4_0.isChecked() && checkBox_p4_1.isChecked() && checkBox_p4_2.isChecked() && checkBox_p4_3.isChecked()) {
                    checkBox_p4.setChecked(true);
                } else {

                    checkBox_p4.setChecked(false);
                }
            }
        });
        checkBox_p4_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (checkBox_p4_0.isChecked() && checkBox_p4_1.isChecked() && checkBox_p4_2.isChecked() && checkBox_p4_3.isChecked()) {
                    checkBox_p4.setChecked(true);
                } else {

                    checkBox_p4.setChecked(false);
                }
            }
        });


        // Acts only while the fragment is visible. It moves the highlight and LED preview to the
        // chosen row and tells the unit the new level; a progress outside 0..4 matches no case and
        // does nothing.
        seekBarPoziomGazu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                if (fragmentWidoczny) {
                    switch (progress) {

                        // Case n shows row n and sends level n + 1, so progress 0 (reserve row
                        // `r`) is sent as level 1.
                        case 0:
                            poziomGazuNaObrazkuCentalki(0);
                            dranerio.urzadzenia.centralka.stanDiod(1,gaz,benzyna,0,checkEngine);
                            break;
                        case 1:
                            poziomGazuNaObrazkuCentalki(1);
                            dranerio.urzadzenia.centralka.stanDiod(2,gaz,benzyna,0,checkEngine);
                            break;
                        case 2:
                            poziomGazuNaObrazkuCentalki(2);
                            dranerio.urzadzenia.centralka.stanDiod(3,gaz,benzyna,0,checkEngine);
                            break;
                        case 3:
                            poziomGazuNaObrazkuCentalki(3);
                            dranerio.urzadzenia.centralka.stanDiod(4,gaz,benzyna,0,checkEngine);
                            break;
                        case 4:
                            poziomGazuNaObrazkuCentalki(4);
                            dranerio.urzadzenia.centralka.stanDiod(5,gaz,benzyna,0,checkEngine);
                            break;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // A tap flips the slot's checkbox, which in turn makes the checkbox listener update the
        // row master. The flip is skipped when this click is the one Android delivers after the
        // long press below.
        frame_r_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!onLongClick) {
                    if (checkBox_r_0.isChecked()) {
                        checkBox_r_0.setChecked(false);
                    } else {
                        checkBox_r_0.setChecked(true);
                    }
                }
                onLongClick=false;
            }
        });
        // Flips `checkBox_r_1`; the other slot frames behave the same for their own checkbox.
        frame_r_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_r_1.isChecked()) {
                    checkBox_r_1.setChecked(false);
                } else {
                    checkBox_r_1.setChecked(true);
                }
            }
        });
        frame_r_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_r_2.isChecked()) {
                    checkBox_r_2.setChecked(false);
                } else {
                    checkBox_r_2.setChecked(true);
                }
            }
        });
        frame_r_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_r_3.isChecked()) {
                    checkBox_r_3.setChecked(false);
                } else {
                    checkBox_r_3.setChecked(true);
                }
            }
        });

        // Returning false leaves the event unconsumed, so Android still delivers a click when the
        // finger lifts; the flag set here makes that click leave `checkBox_r_0` as it was.
        frame_r_0.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_r0;
                frame_probnik.setBackgroundColor(kolor_probnik);
                //po dlugim kliknieciu onClick nie przelacza checkboxa
                onLongClick=true;

                return false;
            }
        });
        // Copies the slot colour to the probe without setting `onLongClick`, so the click that
        // follows the long press also flips `checkBox_r_1`.
        frame_r_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_r1;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_r_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_r2;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_r_3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_r3;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p1_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p1_0.isChecked()) {
                    checkBox_p1_0.setChecked(false);
                } else {
                    checkBox_p1_0.setChecked(true);
                }
            }
        });
        frame_p1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p1_1.isChecked()) {
                    checkBox_p1_1.setChecked(false);
                } else {
                    checkBox_p1_1.setChecked(true);
                }
            }
        });
        frame_p1_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p1_2.isChecked()) {
                    checkBox_p1_2.setChecked(false);
                } else {
                    checkBox_p1_2.setChecked(true);
                }
            }
        });
        frame_p1_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p1_3.isChecked()) {
                    checkBox_p1_3.setChecked(false);
                } else {
                    checkBox_p1_3.setChecked(true);
                }
            }
        });
        // `p1` row long presses copy the slot colour to the probe and, as with `r_1`, leave the
        // following click to flip the checkbox.
        frame_p1_0.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p1_0;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p1_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p1_1;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p1_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p1_2;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p1_3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p1_3;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });

        frame_p2_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p2_0.isChecked()) {
                    checkBox_p2_0.setChecked(false);
                } else {
                    checkBox_p2_0.setChecked(true);
                }
            }
        });
        frame_p2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p2_1.isChecked()) {
                    checkBox_p2_1.setChecked(false);
                } else {
                    checkBox_p2_1.setChecked(true);
                }
            }
        });
        frame_p2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p2_2.isChecked()) {
                    checkBox_p2_2.setChecked(false);
                } else {
                    checkBox_p2_2.setChecked(true);
                }
            }
        });
        frame_p2_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p2_3.isChecked()) {
                    checkBox_p2_3.setChecked(false);
                } else {
                    checkBox_p2_3.setChecked(true);
                }
            }
        });
        frame_p2_0.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p2_0;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p2_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p2_1;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p2_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p2_2;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p2_3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p2_3;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p3_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p3_0.isChecked()) {
                    checkBox_p3_0.setChecked(false);
                } else {
                    checkBox_p3_0.setChecked(true);
                }
            }
        });
        frame_p3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p3_1.isChecked()) {
                    checkBox_p3_1.setChecked(false);
                } else {
                    checkBox_p3_1.setChecked(true);
                }
            }
        });
        frame_p3_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p3_2.isChecked()) {
                    checkBox_p3_2.setChecked(false);
                } else {
                    checkBox_p3_2.setChecked(true);
                }
            }
        });
        frame_p3_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p3_3.isChecked()) {
                    checkBox_p3_3.setChecked(false);
                } else {
                    checkBox_p3_3.setChecked(true);
                }
            }
        });
        frame_p3_0.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p3_0;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p3_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p3_1;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p3_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p3_2;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p3_3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p3_3;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p4_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p4_0.isChecked()) {
                    checkBox_p4_0.setChecked(false);
                } else {
                    checkBox_p4_0.setChecked(true);
                }
            }
        });
        frame_p4_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p4_1.isChecked()) {
                    checkBox_p4_1.setChecked(false);
                } else {
                    checkBox_p4_1.setChecked(true);
                }
            }
        });
        frame_p4_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p4_2.isChecked()) {
                    checkBox_p4_2.setChecked(false);
                } else {
                    checkBox_p4_2.setChecked(true);
                }
            }
        });
        frame_p4_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_p4_3.isChecked()) {
                    checkBox_p4_3.setChecked(false);
                } else {
                    checkBox_p4_3.setChecked(true);
                }
            }
        });
        frame_p4_0.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p4_0;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p4_1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p4_1;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p4_2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p4_2;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_p4_3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_p4_3;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        // The fuel slot frames flip their checkboxes like the row slots; these two have no master.
        frame_benzyna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_benzyna.isChecked()) {
                    checkBox_benzyna.setChecked(false);
                } else {
                    checkBox_benzyna.setChecked(true);
                }
            }
        });
        frame_gaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox_gaz.isChecked()) {
                    checkBox_gaz.setChecked(false);
                } else {
                    checkBox_gaz.setChecked(true);
                }
            }
        });
        frame_benzyna.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_benzyna;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });
        frame_gaz.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                kolor_probnik = kolor_gaz;
                frame_probnik.setBackgroundColor(kolor_probnik);
                return false;
            }
        });

        // Flips between petrol (`benzyna = 1`) and gas (`gaz = 1`), shows the matching colour on
        // the button LED and sends the new fuel state. A `benzyna` value other than 0 or 1 would
        // match neither branch.
        frame_przycisk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (benzyna == 0) {
                    Log.i("STAN PRZYCISKU:","BENZYNA");
                    benzyna=1;
                    gaz=0;
                    frame_dioda_przycisk.setBackgroundColor(kolor_benzyna);
                    dranerio.urzadzenia.centralka.stanDiod(seekBarPoziomGazu.getProgress()+1,gaz,benzyna,0,checkEngine);
                } else if (benzyna == 1) {
                    Log.i("STAN PRZYCISKU:","GAZ");
                    benzyna=0;
                    gaz=1;
                    frame_dioda_przycisk.setBackgroundColor(kolor_gaz);
                    dranerio.urzadzenia.centralka.stanDiod(seekBarPoziomGazu.getProgress()+1,gaz,benzyna,0,checkEngine);

                }
            }
        });

        // While check-engine is on, both fuel flags are sent as 0; when it goes off, the stored
        // `gaz` and `benzyna` are sent again, so the fuel state survives the toggle.
        toggleButtonCheckEngine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){

                    checkEngine=isChecked;
                    dranerio.urzadzenia.centralka.stanDiod(seekBarPoziomGazu.getProgress()+1,0,0,0,checkEngine);
                }else {
                    checkEngine=isChecked;
                    dranerio.urzadzenia.centralka.stanDiod(seekBarPoziomGazu.getProgress()+1,gaz,benzyna,0,checkEngine);
                }

            }
        });

        // The listener is a field so `ustawKoloryNaZapisaneWCentralce` can detach it and reattach
        // the same instance while setting the toggle in code.
        toggleButtonCzujnikSwiatla.setOnCheckedChangeListener(onCheckedChangeListenerCzujnikSwiatla);

        // Applies the probe colour as if it came from the sliders: it fills the ticked slots,
        // repaints the preview, then sends both the colours and the LED state at once.
        frame_probnik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ustawianieKolorow(kolor_probnik);
                ustawDiodyNaCentralce(seekBarPoziomGazu.getProgress());
                wyslijKoloryDoCentralki();
                dranerio.urzadzenia.centralka.stanDiod(seekBarPoziomGazu.getProgress()+1,gaz,benzyna,0,checkEngine);
            }
        });



    }

    /**
     * Copies the four colours of the row picked by `progress` onto the four LED overlays: 0 picks
     * `r`, 1..4 pick `p1`..`p4`. The button LED shows `kolor_benzyna` when `benzyna` is 1 and
     * `kolor_gaz` otherwise. Any other progress leaves every overlay unchanged.
     */
    private void ustawDiodyNaCentralce(int progress) {

        switch (progress){

            case 0:
                frame_dioda_1.setBackgroundColor(kolor_r0);
                frame_dioda_2.setBackgroundColor(kolor_r1);
                frame_dioda_3.setBackgroundColor(kolor_r2);
                frame_dioda_4.setBackgroundColor(kolor_r3);
                if (benzyna ==1){
                    frame_dioda_przycisk.setBackgroundColor(kolor_benzyna);
                }else {frame_dioda_przycisk.setBackgroundColor(kolor_gaz);}

                break;
            case 1:
                frame_dioda_1.setBackgroundColor(kolor_p1_0);
                frame_dioda_2.setBackgroundColor(kolor_p1_1);
                frame_dioda_3.setBackgroundColor(kolor_p1_2);
                frame_dioda_4.setBackgroundColor(kolor_p1_3);
                if (benzyna ==1){
                    frame_dioda_przycisk.setBackgroundColor(kolor_benzyna);
                }else {frame_dioda_przycisk.setBackgroundColor(kolor_gaz);}

                break;
            case 2:

                frame_dioda_1.setBackgroundColor(kolor_p2_0);
                frame_dioda_2.setBackgroundColor(kolor_p2_1);
                frame_dioda_3.setBackgroundColor(kolor_p2_2);
                frame_dioda_4.setBackgroundColor(kolor_p2_3);
                if (benzyna ==1){
                    frame_dioda_przycisk.setBackgroundColor(kolor_benzyna);
                }else {frame_dioda_przycisk.setBackgroundColor(kolor_gaz);}
                break;
            case 3:
                frame_dioda_1.setBackgroundColor(kolor_p3_0);
                frame_dioda_2.setBackgroundColor(kolor_p3_1);
                frame_dioda_3.setBackgroundColor(kolor_p3_2);
                frame_dioda_4.setBackgroundColor(kolor_p3_3);
                if (benzyna ==1){
                    frame_dioda_przycisk.setBackgroundColor(kolor_benzyna);
                }else {frame_dioda_przycisk.setBackgroundColor(kolor_gaz);}
                break;
            case 4:
                frame_dioda_1.setBackgroundColor(kolor_p4_0);
                frame_dioda_2.setBackgroundColor(kolor_p4_1);
                frame_dioda_3.setBackgroundColor(kolor_p4_2);
                frame_dioda_4.setBackgroundColor(kolor_p4_3);
                if (benzyna ==1){
                    frame_dioda_przycisk.setBackgroundColor(kolor_benzyna);
                }else {frame_dioda_przycisk.setBackgroundColor(kolor_gaz);}
                break;
        }


    }

    /**
     * Highlights the row container that matches `progress`, sets the level caption and repaints
     * the LED overlays for that row. It needs `getContext()` to be non-null, which holds while the
     * fragment is attached. A progress outside 0..4 only resolves the two colours.
     */
    private void poziomGazuNaObrazkuCentalki(int progress) {


        // Exactly one row gets the tinted colour and the other four get the plain transparent
        // colour, so a highlight never stays on a previous row.
        int kolorPrzezroczystyGas = ContextCompat.getColor(getContext(), R.color.colorGasdroidPrzezroczysty);
        int kolorPrzezroczysty = ContextCompat.getColor(getContext(), R.color.kolor_przezroczysty);

        switch (progress) {

            case 0:
                layout_r.setBackgroundColor(kolorPrzezroczystyGas);
                layout_p1.setBackgroundColor(kolorPrzezroczysty);
                layout_p2.setBackgroundColor(kolorPrzezroczysty);
                layout_p3.setBackgroundColor(kolorPrzezroczysty);
                layout_p4.setBackgroundColor(kolorPrzezroczysty);
                textViewPoziomGazu.setText(getString(R.string.rezerwa));

                ustawDiodyNaCentralce(0);

                break;
            case 1:
                layout_r.setBackgroundColor(kolorPrzezroczysty);
                layout_p1.setBackgroundColor(kolorPrzezroczystyGas);
                layout_p2.setBackgroundColor(kolorPrzezroczysty);
                layout_p3.setBackgroundColor(kolorPrzezroczysty);
                layout_p4.setBackgroundColor(kolorPrzezroczysty);
                textViewPoziomGazu.setText(getString(R.string.poziom_1));

                ustawDiodyNaCentralce(1);

                break;
            case 2:

                layout_r.setBackgroundColor(kolorPrzezroczysty);
                layout_p1.setBackgroundColor(kolorPrzezroczysty);
                layout_p2.setBackgroundColor(kolorPrzezroczystyGas);
                layout_p3.setBackgroundColor(kolorPrzezroczysty);
                layout_p4.setBackgroundColor(kolorPrzezroczysty);
                textViewPoziomGazu.setText(getString(R.string.poziom_2));

                ustawDiodyNaCentralce(2);

                break;
            case 3:
                layout_r.setBackgroundColor(kolorPrzezroczysty);
                layout_p1.setBackgroundColor(kolorPrzezroczysty);
                layout_p2.setBackgroundColor(kolorPrzezroczysty);
                layout_p3.setBackgroundColor(kolorPrzezroczystyGas);
                layout_p4.setBackgroundColor(kolorPrzezroczysty);
                textViewPoziomGazu.setText(getString(R.string.poziom_3));

                ustawDiodyNaCentralce(3);

                break;
            case 4:
                layout_r.setBackgroundColor(kolorPrzezroczysty);
                layout_p1.setBackgroundColor(kolorPrzezroczysty);
                layout_p2.setBackgroundColor(kolorPrzezroczysty);
                layout_p3.setBackgroundColor(kolorPrzezroczysty);
                layout_p4.setBackgroundColor(kolorPrzezroczystyGas);
                textViewPoziomGazu.setText(getString(R.string.poziom_4));

                ustawDiodyNaCentralce(4);

                break;

        }


    }

    /**
     * Writes `kolor` into the field and frame of each slot whose checkbox is ticked; unticked
     * slots keep their colour. With nothing ticked, only the probe changes. The result is local
     * until `wyslijKoloryDoCentralki` runs.
     */
    private void ustawianieKolorow(int kolor) {


            if (checkBox_r_0.isChecked()) {
                frame_r_0.setBackgroundColor(kolor);
                kolor_r0 = kolor;
            }
            if (checkBox_r_1.isChecked()) {
                frame_r_1.setBackgroundColor(kolor);
                kolor_r1 = kolor;
            }
            if (checkBox_r_2.isChecked()) {
                frame_r_2.setBackgroundColor(kolor);
                kolor_r2 = kolor;
            }
            if (checkBox_r_3.isChecked()) {
                frame_r_3.setBackgroundColor(kolor);
                kolor_r3 = kolor;
            }
            if (checkBox_p1_0.isChecked()) {
                frame_p1_0.setBackgroundColor(kolor);
                kolor_p1_0 = kolor;
            }
            if (checkBox_p1_1.isChecked()) {
                frame_p1_1.setBackgroundColor(kolor);
                kolor_p1_1 = kolor;
            }
            if (checkBox_p1_2.isChecked()) {
                frame_p1_2.setBackgroundColor(kolor);
                kolor_p1_2 = kolor;
            }
            if (checkBox_p1_3.isChecked()) {
                frame_p1_3.setBackgroundColor(kolor);
                kolor_p1_3 = kolor;
            }
            if (checkBox_p2_0.isChecked()) {
                frame_p2_0.setBackgroundColor(kolor);
                kolor_p2_0 = kolor;
            }
            if (checkBox_p2_1.isChecked()) {
                frame_p2_1.setBackgroundColor(kolor);
                kolor_p2_1 = kolor;
            }
            if (checkBox_p2_2.isChecked()) {
                frame_p2_2.setBackgroundColor(kolor);
                kolor_p2_2 = kolor;
            }
            if (checkBox_p2_3.isChecked()) {
                frame_p2_3.setBackgroundColor(kolor);
                kolor_p2_3 = kolor;
            }
            if (checkBox_p3_0.isChecked()) {
                frame_p3_0.setBackgroundColor(kolor);
                kolor_p3_0 = kolor;
            }
            if (checkBox_p3_1.isChecked()) {
                frame_p3_1.setBackgroundColor(kolor);
                kolor_p3_1 = kolor;
            }
            if (checkBox_p3_2.isChecked()) {
                frame_p3_2.setBackgroundColor(kolor);
                kolor_p3_2 = kolor;
            }
            if (checkBox_p3_3.isChecked()) {
                frame_p3_3.setBackgroundColor(kolor);
                kolor_p3_3 = kolor;
            }
            if (checkBox_p4_0.isChecked()) {
                frame_p4_0.setBackgroundColor(kolor);
                kolor_p4_0 = kolor;
            }
            if (checkBox_p4_1.isChecked()) {
                frame_p4_1.setBackgroundColor(kolor);
                kolor_p4_1 = kolor;
            }
            if (checkBox_p4_2.isChecked()) {
                frame_p4_2.setBackgroundColor(kolor);
                kolor_p4_2 = kolor;
            }
            if (checkBox_p4_3.isChecked()) {
                frame_p4_3.setBackgroundColor(kolor);
                kolor_p4_3 = kolor;
            }
            if (checkBox_benzyna.isChecked()) {
                frame_benzyna.setBackgroundColor(kolor);
                kolor_benzyna = kolor;
            }
            if (checkBox_gaz.isChecked()) {
                frame_gaz.setBackgroundColor(kolor);
                kolor_gaz = kolor;
            }

            // The probe always follows the latest colour, ticked slots or not, so a later probe
            // click reapplies it.
            frame_probnik.setBackgroundColor(kolor);
            kolor_probnik=kolor;



    }

    /**
     * Builds the 22-element array in the fixed slot order (`r0`..`r3`, `p1_0`..`p4_3`, `benzyna`,
     * `gaz`) that `ustawKoloryNaZapisaneWCentralce` reads back index by index, and hands it to
     * `nastawy`.
     */
    private void wyslijKoloryDoCentralki() {
        int[] kolory = new int[]{kolor_r0,kolor_r1,kolor_r2,kolor_r3,
            kolor_p1_0,kolor_p1_1,kolor_p1_2,kolor_p1_3,
            kolor_p2_0,kolor_p2_1,kolor_p2_2,kolor_p2_3,
            kolor_p3_0,kolor_p3_1,kolor_p3_2,kolor_p3_3,
            kolor_p4_0,kolor_p4_1,kolor_p4_2,kolor_p4_3,
            kolor_benzyna,kolor_gaz,};

        dranerio.urzadzenia.centralka.nastawy.ustawKolorDiod(kolory);

    }

    /**
     * Loads the stored colours and light sensor state into the fields, then repaints every slot
     * frame and the toggle on the UI thread. It needs an array of at least 22 entries and an
     * attached activity; `przyjscieNastaw` checks the activity and view before calling it.
     */
    public void ustawKoloryNaZapisaneWCentralce(){
        int[] kolory=dranerio.urzadzenia.centralka.nastawy.KOLORY_DIOD();
        czujnikSwiatla = (byte) (dranerio.urzadzenia.centralka.nastawy.CZUJNIK_SWIATLA() ? 1 : 0);


        // Indices 0..21 must match the order in `wyslijKoloryDoCentralki`; for example, index 20
        // is the petrol slot and index 21 the gas slot.
        kolor_r0 = kolory[0];
        kolor_r1 = kolory[1];
        kolor_r2 = kolory[2];
        kolor_r3 = kolory[3];
        kolor_p1_0 = kolory[4];
        kolor_p1_1 = kolory[5];
        kolor_p1_2 = kolory[6];
        kolor_p1_3 = kolory[7];
        kolor_p2_0 = kolory[8];
        kolor_p2_1 = kolory[9];
        kolor_p2_2 = kolory[10];
        kolor_p2_3 = kolory[11];
        kolor_p3_0 = kolory[12];
        kolor_p3_1 = kolory[13];
        kolor_p3_2 = kolory[14];
        kolor_p3_3 = kolory[15];
        kolor_p4_0 = kolory[16];
        kolor_p4_1 = kolory[17];
        kolor_p4_2 = kolory[18];
        kolor_p4_3 = kolory[19];
        kolor_benzyna = kolory[20];
        kolor_gaz = kolory[21];

        // The view updates are posted to the UI thread so this method can run from whichever
        // thread delivers `przyjscieNastaw`.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                frame_r_0.setBackgroundColor(kolor_r0);
                frame_r_1.setBackgroundColor(kolor_r1);
                frame_r_2.setBackgroundColor(kolor_r2);
                frame_r_3.setBackgroundColor(kolor_r3);
                frame_p1_0.setBackgroundColor(kolor_p1_0);
                frame_p1_1.setBackgroundColor(kolor_p1_1);
                frame_p1_2.setBackgroundColor(kolor_p1_2);
                frame_p1_3.setBackgroundColor(kolor_p1_3);
                frame_p2_0.setBackgroundColor(kolor_p2_0);
                frame_p2_1.setBackgroundColor(kolor_p2_1);
                frame_p2_2.setBackgroundColor(kolor_p2_2);
                frame_p2_3.setBackgroundColor(kolor_p2_3);
                frame_p3_0.setBackgroundColor(kolor_p3_0);
                frame_p3_1.setBackgroundColor(kolor_p3_1);
                frame_p3_2.setBackgroundColor(kolor_p3_2);
                frame_p3_3.setBackgroundColor(kolor_p3_3);
                frame_p4_0.setBackgroundColor(kolor_p4_0);
                frame_p4_1.setBackgroundColor(kolor_p4_1);
                frame_p4_2.setBackgroundColor(kolor_p4_2);
                frame_p4_3.setBackgroundColor(kolor_p4_3);
                frame_benzyna.setBackgroundColor(kolor_benzyna);
                frame_gaz.setBackgroundColor(kolor_gaz);

                // The button LED is set to the petrol colour here whatever the current `benzyna`
                // and `gaz` values are; the next `ustawDiodyNaCentralce` call restores the
                // matching colour.
                frame_dioda_przycisk.setBackgroundColor(kolor_benzyna);

                if(czujnikSwiatla == 1){
                    // The listener is removed first because it would otherwise write the sensor
                    // bit back and resend every colour for a change made in code.
                    toggleButtonCzujnikSwiatla.setOnCheckedChangeListener(null);
                    toggleButtonCzujnikSwiatla.setChecked(true);
                    toggleButtonCzujnikSwiatla.setOnCheckedChangeListener(onCheckedChangeListenerCzujnikSwiatla);
                }
                if(czujnikSwiatla == 0){
                    toggleButtonCzujnikSwiatla.setOnCheckedChangeListener(null);
                    toggleButtonCzujnikSwiatla.setChecked(false);
                    toggleButtonCzujnikSwiatla.setOnCheckedChangeListener(onCheckedChangeListenerCzujnikSwiatla);
                }

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }
    /**
     * Callback from the settings holder when new settings arrive. It can run before `onCreateView`
     * (the constructor registers it) or after the fragment is detached, so it returns early unless
     * both the activity and the view exist.
     */
    @Override
    public void przyjscieNastaw() {
            if (getActivity() == null || getView() == null) {
                return;
            }
            ustawKoloryNaZapisaneWCentralce();
    }

    /**
     * Called by a paging adapter as the page becomes shown or hidden; it can arrive before the
     * view exists, which is why `onCreateView` checks the flag before sending LED state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        fragmentWidoczny=isVisibleToUser;
    }


}
