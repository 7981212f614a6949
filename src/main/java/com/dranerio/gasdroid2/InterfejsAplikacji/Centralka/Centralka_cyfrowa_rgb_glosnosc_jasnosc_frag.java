/*
 * Shows a scaled preview of a control unit, with four LED frames around a button, and edits the
 * unit's volume, brightness, light-sensor and demo-on-start settings held in the shared dranerio
 * object. onCreateView binds the views, sizes the preview from screen width, screen size and
 * orientation, and copies the stored settings into the controls. It then attaches the listeners,
 * loads the 22 stored colours and paints the preview. Listeners write changes back through
 * centralka.nastawy and call stanDiod with the current preview level. The kolor_* fields,
 * aktualnyPoziomPodgladu, czyJednaDioda and melodia are shared by every method and listener.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Centralka;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

/**
 * Keeps its own copy of the unit's 22 LED colours in the kolor_* fields; they are loaded by
 * przypiszKolory and sent back by wyslijKoloryDoCentralki.
 */
public class Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag extends Fragment {
    Button buttonTestGlosnosci;
    /**
     * Screen density from resources, set in onCreateView and used to turn pixels into dp and back
     * when sizing the preview.
     */
    float density;
    FrameLayout frame_centralka;
    FrameLayout frame_dioda_1;
    FrameLayout frame_dioda_2;
    FrameLayout frame_dioda_3;
    FrameLayout frame_dioda_4;
    FrameLayout frame_dioda_przycisk;
    FrameLayout frame_przycisk;
    ImageView imageViewCentralka;
    /**
     * Colour slots 20 (benzyna) and 21 (gaz); of these only kolor_gaz is painted, on the button
     * frame.
     */
    int kolor_benzyna;
    int kolor_gaz;
    /**
     * kolor_p1_* to kolor_p4_* are the four LED colours shown for preview levels 2 to 5, stored in
     * slots 4 to 19.
     */
    int kolor_p1_0;
    int kolor_p1_1;
    int kolor_p1_2;
    int kolor_p1_3;
    int kolor_p2_0;
    int kolor_p2_1;
    int kolor_p2_2;
    int kolor_p2_3;
    int kolor_p3_0;
    int kolor_p3_1;
    int kolor_p3_2;
    int kolor_p3_3;
    int kolor_p4_0;
    int kolor_p4_1;
    int kolor_p4_2;
    int kolor_p4_3;
    int kolor_probnik;
    /**
     * Level-1 colours in slots 0 to 3; zmianaKoloru changes only these four.
     */
    int kolor_r0;
    int kolor_r1;
    int kolor_r2;
    int kolor_r3;
    SeekBar seekBarCzujnikSwiatla;
    SeekBar seekBarGlosnosc;
    SeekBar seekBarMelodia;
    Switch switchCzujnikSwiatla;
    Switch switchDemoOnStart;
    TextView textViewCzujnikSwiatla;
    TextView textViewGlosnosc;
    /**
     * Receives the brightness byte in przypiszKolory.
     */
    byte czujnikSwiatla = 0;
    boolean fragmentWidoczny = false;
    /**
     * Decided by ustawKoloryNaZapisaneWCentralce from the level-1 colours and read by zmianaKoloru
     * to choose between colouring one LED or all four.
     */
    boolean czyJednaDioda = true;
    boolean czujnikSwiatlaWlaczony = false;
    /**
     * Preview level from 1 to 5, chosen by ustawDiodyNaPodgladzie and passed as the first argument
     * of every stanDiod call made from this view.
     */
    int aktualnyPoziomPodgladu = 1;
    /**
     * Starts at 3; it sets the melody seek bar on creation, and the melody and volume listeners
     * pass it to stanDiod.
     */
    int melodia = 3;
    GasDroid2Activity gasDroid2Activity = (GasDroid2Activity) getActivity();
    Dranerio dranerio = GasDroid2Activity.dranerio;
    /**
     * The device objects come from static state on the activity, so building this fragment
     * requires GasDroid2Activity.dranerio and its urzadzenia to exist already.
     */
    Sterownik sterownik = GasDroid2Activity.dranerio.urzadzenia.sterownikMaster;

    /**
     * Builds the view in a fixed order: bind widgets, size the preview, load settings into the
     * controls, then attach listeners and paint the colours.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.centralka_cyfrowa_rgb_glosnosc_jansosc, container, false);
        this.imageViewCentralka = (ImageView) v.findViewById(R.id.imageViewCentralka);
        this.frame_dioda_1 = (FrameLayout) v.findViewById(R.id.frame_dioda_1);
        this.frame_dioda_2 = (FrameLayout) v.findViewById(R.id.frame_dioda_2);
        this.frame_dioda_3 = (FrameLayout) v.findViewById(R.id.frame_dioda_3);
        this.frame_dioda_4 = (FrameLayout) v.findViewById(R.id.frame_dioda_4);
        this.frame_dioda_przycisk = (FrameLayout) v.findViewById(R.id.frame_dioda_przycisk);
        this.frame_przycisk = (FrameLayout) v.findViewById(R.id.frame_przycisk);
        this.frame_centralka = (FrameLayout) v.findViewById(R.id.frame_centralka);
        this.seekBarCzujnikSwiatla = (SeekBar) v.findViewById(R.id.seekBar_czujnikSwiatla);
        this.seekBarGlosnosc = (SeekBar) v.findViewById(R.id.seekBar_glosnosc);
        this.seekBarMelodia = (SeekBar) v.findViewById(R.id.seekBar_melodia);
        this.textViewCzujnikSwiatla = (TextView) v.findViewById(R.id.textView_label_czujnik_swiatla);
        this.textViewGlosnosc = (TextView) v.findViewById(R.id.textView_label_glosnosc);
        this.buttonTestGlosnosci = (Button) v.findViewById(R.id.button_test_glosnosci);
        this.switchCzujnikSwiatla = (Switch) v.findViewById(R.id.switchCzujnikSwiatla);
        this.switchDemoOnStart = (Switch) v.findViewById(R.id.switchDemoOnStart);
        // All colours are zeroed here and then overwritten by przypiszKolory further down.
        this.kolor_r0 = 0;
        this.kolor_r1 = 0;
        this.kolor_r2 = 0;
        this.kolor_r3 = 0;
        this.kolor_p1_0 = 0;
        this.kolor_p1_1 = 0;
        this.kolor_p1_2 = 0;
        this.kolor_p1_3 = 0;
        this.kolor_p2_0 = 0;
        this.kolor_p2_1 = 0;
        this.kolor_p2_2 = 0;
        this.kolor_p2_3 = 0;
        this.kolor_p3_0 = 0;
        this.kolor_p3_1 = 0;
        this.kolor_p3_2 = 0;
        this.kolor_p3_3 = 0;
        this.kolor_p4_0 = 0;
        this.kolor_p4_1 = 0;
        this.kolor_p4_2 = 0;
        this.kolor_p4_3 = 0;
        this.kolor_benzyna = 0;
        this.kolor_gaz = 0;
        WindowManager wm = getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int orientation = getResources().getConfiguration().orientation;
        this.density = getResources().getDisplayMetrics().density;
        // Converts the window size to dp. For example, 1080 px wide at density 3.0 gives 360 dp.
        float dpHeight = metrics.heightPixels / this.density;
        float dpWidth = metrics.widthPixels / this.density;
        this.frame_centralka.getMeasuredHeight();
        Log.i("Display metrics", "Height: " + String.valueOf(dpHeight) + " Width: " + String.valueOf(dpWidth));
        // rozmiar podglądu centralki zależy od szerokości ekranu, jego wielkości i orientacji
        float mnoznik = 0.65f;
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so small and normal screens use
        // 0.55 in landscape and 0.65 in portrait.
        float mnoznik2 = orientation == 2 ? 0.55f : 0.65f;
        // Masking screenLayout with 15 (SCREENLAYOUT_SIZE_MASK) gives the size class: 4 is xlarge
        // and 3 is large. Those screens keep 0.65 in portrait but drop to 0.35 in landscape.
        if ((getResources().getConfiguration().screenLayout & 15) == 4 || (15 & getResources().getConfiguration().screenLayout) == 3) {
            if (orientation == 2) {
                mnoznik = 0.35f;
            }
        } else {
            mnoznik = mnoznik2;
        }
        // Density cancels out, so this is about widthPixels × mnoznik × 0.65. A 1080 px portrait
        // phone gives 1080 × 0.65 × 0.65 = 456.3, truncated to 456 px.
        int rozmiarCentralki = (int) (dpWidth * mnoznik * 0.65f * this.density);
        // Every part size and margin is a fixed fraction of rozmiarCentralki, so the LEDs stay
        // aligned with the image at any scale. With 456 px the button is 159 px, the outer LEDs
        // are 68 × 95 px and the inner ones 115 × 72 px.
        int rozmiarPrzycisku = (int) (0.35d * rozmiarCentralki);
        int rozmiarDiodyZewnA = (int) (0.15d * rozmiarCentralki);
        int rozmiarDiodyZewnB = (int) (0.21d * rozmiarCentralki);
        int rozmiarDiodyWewnA = (int) (0.253d * rozmiarCentralki);
        int rozmiarDiodyWewnB = (int) (0.16d * rozmiarCentralki);
        int marginesDolnyDiody1 = (int) (0.27d * rozmiarCentralki);
        int marginesDolnyDiody2i3 = (int) (0.09d * rozmiarCentralki);
        int marginesDolnyDiody4 = (int) (0.265d * rozmiarCentralki);
        // Left margins of 0.08, 0.227, 0.525 and 0.778 of the preview place LEDs 1 to 4 from left
        // to right. LEDs 1 and 4 also sit higher, with bottom margins of about 0.27, against 0.09
        // for the two inner ones.
        int marginesLewyDiody1 = (int) (0.08d * rozmiarCentralki);
        int marginess2 = (int) (0.227d * rozmiarCentralki);
        int marginess3 = (int) (0.525d * rozmiarCentralki);
        int marginess4 = (int) (0.778d * rozmiarCentralki);
        FrameLayout.LayoutParams layoutParamsCentralka = (FrameLayout.LayoutParams) this.frame_centralka.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsPrzycisk = (FrameLayout.LayoutParams) this.frame_dioda_przycisk.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsDioda1 = (FrameLayout.LayoutParams) this.frame_dioda_1.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsDioda2 = (FrameLayout.LayoutParams) this.frame_dioda_2.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsDioda3 = (FrameLayout.LayoutParams) this.frame_dioda_3.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsDioda4 = (FrameLayout.LayoutParams) this.frame_dioda_4.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsImageCentralka = (FrameLayout.LayoutParams) this.imageViewCentralka.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsFramePrzycisk = (FrameLayout.LayoutParams) this.frame_przycisk.getLayoutParams();
        layoutParamsImageCentralka.width = rozmiarCentralki;
        layoutParamsImageCentralka.height = rozmiarCentralki;
        layoutParamsCentralka.height = rozmiarCentralki;
        layoutParamsCentralka.width = rozmiarCentralki;
        layoutParamsPrzycisk.height = rozmiarPrzycisku;
        layoutParamsPrzycisk.width = rozmiarPrzycisku;
        // Gravity 17 is Gravity.CENTER, which is CENTER_VERTICAL (16) plus CENTER_HORIZONTAL (1),
        // so the button sits in the middle of the preview.
        layoutParamsPrzycisk.gravity = 17;
        layoutParamsFramePrzycisk.height = rozmiarPrzycisku;
        layoutParamsFramePrzycisk.width = rozmiarPrzycisku;
        layoutParamsFramePrzycisk.gravity = 17;
        layoutParamsDioda1.height = rozmiarDiodyZewnB;
        layoutParamsDioda1.width = rozmiarDiodyZewnA;
        layoutParamsDioda1.bottomMargin = marginesDolnyDiody1;
        layoutParamsDioda1.leftMargin = marginesLewyDiody1;
        layoutParamsDioda2.height = rozmiarDiodyWewnB;
        layoutParamsDioda2.width = rozmiarDiodyWewnA;
        layoutParamsDioda2.bottomMargin = marginesDolnyDiody2i3;
        layoutParamsDioda2.leftMargin = marginess2;
        layoutParamsDioda3.height = rozmiarDiodyWewnB;
        layoutParamsDioda3.width = rozmiarDiodyWewnA;
        layoutParamsDioda3.bottomMargin = marginesDolnyDiody2i3;
        layoutParamsDioda3.leftMargin = marginess3;
        layoutParamsDioda4.height = rozmiarDiodyZewnB;
        layoutParamsDioda4.width = rozmiarDiodyZewnA;
        layoutParamsDioda4.bottomMargin = marginesDolnyDiody4;
        layoutParamsDioda4.leftMargin = marginess4;
        this.frame_dioda_przycisk.setLayoutParams(layoutParamsPrzycisk);
        this.frame_dioda_1.setLayoutParams(layoutParamsDioda1);
        this.frame_dioda_2.setLayoutParams(layoutParamsDioda2);
        // Volume and brightness are read as bytes and given straight to setProgress.
        byte glosnosc = this.dranerio.urzadzenia.centralka.nastawy.GLOSNOSC();
        byte jasnosc = this.dranerio.urzadzenia.centralka.nastawy.JASNOSC_RGB();
        this.seekBarCzujnikSwiatla.setProgress(jasnosc);
        this.seekBarMelodia.setProgress(this.melodia);
        this.switchCzujnikSwiatla.setChecked(this.dranerio.urzadzenia.centralka.nastawy.CZUJNIK_SWIATLA());
        this.switchDemoOnStart.setChecked(this.dranerio.urzadzenia.centralka.nastawy.DEMO_NA_START());
        // The demo switch is shown (0, VISIBLE) or hidden (8, GONE) only once the firmware info
        // has been fetched. Until then it keeps its layout defaults while still showing the stored
        // value.
        if (this.dranerio.urzadzenia.centralka.infoOCentralce.CZY_POBRANE_INFO_SOFTWARE()) {
            if (this.dranerio.urzadzenia.centralka.czyFirmwareZDemoNaStart()) {
                this.switchDemoOnStart.setEnabled(true);
                this.switchDemoOnStart.setVisibility(0);
            } else {
                this.switchDemoOnStart.setEnabled(false);
                this.switchDemoOnStart.setVisibility(8);
            }
        }
        String glosnoscString = getString(R.string.glosnosc);
        this.seekBarGlosnosc.setProgress(glosnosc);
        this.textViewGlosnosc.setText(glosnoscString + " " + ((int) glosnosc));
        // Listeners are attached only after the initial setProgress and setChecked calls, so
        // loading the stored values does not write them back or send commands. przypiszKolory must
        // run before the two painting calls because they read the colour fields it fills.
        actionListenery();
        przypiszKolory();
        ustawKoloryNaZapisaneWCentralce();
        ustawDiodyNaPodgladzie(this.aktualnyPoziomPodgladu);
        Log.i("ONCREATE VIEW", "REZERWA");
        return v;
    }

    /**
     * Registers the listener fields declared below on the controls bound in onCreateView.
     */
    public void actionListenery() {
        this.seekBarCzujnikSwiatla.setOnSeekBarChangeListener(this.seekBarCzujnikSwiatlaListener);
        this.seekBarGlosnosc.setOnSeekBarChangeListener(this.seekBarGlosnoscListener);
        this.seekBarMelodia.setOnSeekBarChangeListener(this.seekBarMelodiaListener);
        this.buttonTestGlosnosci.setOnClickListener(this.buttonTestGlosnosciClickListener);
        this.switchCzujnikSwiatla.setOnCheckedChangeListener(this.switchCzujnikCheckChange);
        this.switchDemoOnStart.setOnCheckedChangeListener(this.switchDemoCheckChange);
    }

    /**
     * Sends stanDiod with the current preview level and a fixed 1 as its fourth argument, where
     * the seek-bar listeners pass melodia.
     */
    View.OnClickListener buttonTestGlosnosciClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.dranerio.urzadzenia.centralka.stanDiod(Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.aktualnyPoziomPodgladu, 1, 0, 1, false);
        }
    };
    /**
     * Does nothing while dragging. On release it stores the position in melodia and sends it
     * through stanDiod, but does not write it to nastawy.
     */
    SeekBar.OnSeekBarChangeListener seekBarMelodiaListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.melodia = seekBar.getProgress();
            Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.dranerio.urzadzenia.centralka.stanDiod(Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.aktualnyPoziomPodgladu, 1, 0, Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.melodia, false);
        }
    };
    /**
     * Only the label is refreshed while dragging, with the plain string and no number. The
     * brightness is written to nastawy once, when the thumb is released.
     */
    SeekBar.OnSeekBarChangeListener seekBarCzujnikSwiatlaListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            String czujnikSwiatlaString = Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.getString(R.string.jasnosc);
            Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.textViewCzujnikSwiatla.setText("" + czujnikSwiatlaString);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.dranerio.urzadzenia.centralka.nastawy.JASNOSC_RGB(seekBar.getProgress());
        }
    };
    /**
     * The label shows the live position while dragging. On release the volume is stored in nastawy
     * and replayed through stanDiod with the current melodia, so the user hears the new level.
     */
    SeekBar.OnSeekBarChangeListener seekBarGlosnoscListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            String glosnoscString = Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.getString(R.string.glosnosc);
            Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.textViewGlosnosc.setText(glosnoscString + " " + progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int glosnosc = seekBar.getProgress();
            Log.i("GLOSNOSC", String.valueOf(glosnosc));
            Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.dranerio.urzadzenia.centralka.nastawy.GLOSNOSC(glosnosc);
            Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.dranerio.urzadzenia.centralka.stanDiod(Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.aktualnyPoziomPodgladu, 1, 0, Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.melodia, false);
        }
    };
    /**
     * Writes the light-sensor setting at once on every toggle.
     */
    CompoundButton.OnCheckedChangeListener switchCzujnikCheckChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.dranerio.urzadzenia.centralka.nastawy.CZUJNIK_SWIATLA(isChecked);
        }
    };
    /**
     * Stores the demo flag and then calls komendy.przejdzWProgram, once for each toggle.
     */
    CompoundButton.OnCheckedChangeListener switchDemoCheckChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.dranerio.urzadzenia.centralka.nastawy.DEMO_NA_START(isChecked);
            Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag.this.dranerio.urzadzenia.centralka.komendy.przejdzWProgram();
        }
    };

    /**
     * Applies a picked colour to the level-1 LEDs, repaints the preview, sends all 22 colours and
     * then calls stanDiod. Only kolor_r0 to kolor_r3 change, so at a preview level other than 1
     * the repaint shows the same colours as before.
     */
    public void zmianaKoloru(int koloruj) {
        int blue = Color.blue(koloruj);
        // Rebuilding from red, green and blue drops the alpha channel, so the stored colour is
        // always opaque. For example 0x80FF0000 becomes 0xFFFF0000.
        int kolor = Color.rgb(Color.red(koloruj), Color.green(koloruj), blue);
        if (this.czyJednaDioda) {
            this.kolor_r0 = kolor;
            // In one-LED mode the other three LEDs are set to the czarnyKolor resource, not to the
            // picked colour.
            int czarnyKolor = getResources().getColor(R.color.czarnyKolor);
            this.kolor_r1 = czarnyKolor;
            this.kolor_r2 = czarnyKolor;
            this.kolor_r3 = czarnyKolor;
        } else {
            this.kolor_r0 = kolor;
            this.kolor_r1 = kolor;
            this.kolor_r2 = kolor;
            this.kolor_r3 = kolor;
        }
        ustawDiodyNaPodgladzie(this.aktualnyPoziomPodgladu);
        wyslijKoloryDoCentralki();
        this.dranerio.urzadzenia.centralka.stanDiod(this.aktualnyPoziomPodgladu, 1, 0, 0, false);
    }

    /**
     * Unpacks the stored colour array by fixed slots: 0 to 3 for level 1, four slots per level for
     * levels 2 to 5 in 4 to 19, then 20 and 21. The array must hold at least 22 entries or this
     * throws.
     */
    private void przypiszKolory() {
        int[] stare = this.dranerio.urzadzenia.centralka.nastawy.KOLORY_DIOD();
        this.czujnikSwiatla = this.dranerio.urzadzenia.centralka.nastawy.JASNOSC_RGB();
        this.kolor_r0 = stare[0];
        this.kolor_r1 = stare[1];
        this.kolor_r2 = stare[2];
        this.kolor_r3 = stare[3];
        this.kolor_p1_0 = stare[4];
        this.kolor_p1_1 = stare[5];
        this.kolor_p1_2 = stare[6];
        this.kolor_p1_3 = stare[7];
        this.kolor_p2_0 = stare[8];
        this.kolor_p2_1 = stare[9];
        this.kolor_p2_2 = stare[10];
        this.kolor_p2_3 = stare[11];
        this.kolor_p3_0 = stare[12];
        this.kolor_p3_1 = stare[13];
        this.kolor_p3_2 = stare[14];
        this.kolor_p3_3 = stare[15];
        this.kolor_p4_0 = stare[16];
        this.kolor_p4_1 = stare[17];
        this.kolor_p4_2 = stare[18];
        this.kolor_p4_3 = stare[19];
        this.kolor_benzyna = stare[20];
        this.kolor_gaz = stare[21];
    }

    public void ustawKoloryNaZapisaneWCentralce() {
        // tryb jednej diody: świeci tylko pierwsza, pozostałe są czarne
        if (this.kolor_r0 != -16777216 && this.kolor_r1 == -16777216 && this.kolor_r2 == -16777216 && this.kolor_r3 == -16777216) {
            this.czyJednaDioda = true;
        } else {
            this.czyJednaDioda = false;
        }
        // The frames are null until onCreateView has bound them, and any exception from painting
        // is swallowed here.
        try {
            this.frame_dioda_1.setBackgroundColor(this.kolor_r0);
            this.frame_dioda_2.setBackgroundColor(this.kolor_r1);
            this.frame_dioda_3.setBackgroundColor(this.kolor_r2);
            this.frame_dioda_4.setBackgroundColor(this.kolor_r3);
        } catch (Exception e) {
        }
    }

    /**
     * The order must match the slot layout read by przypiszKolory, or colours would come back in
     * the wrong LEDs.
     */
    private void wyslijKoloryDoCentralki() {
        int[] temp = {this.kolor_r0, this.kolor_r1, this.kolor_r2, this.kolor_r3, this.kolor_p1_0, this.kolor_p1_1, this.kolor_p1_2, this.kolor_p1_3, this.kolor_p2_0, this.kolor_p2_1, this.kolor_p2_2, this.kolor_p2_3, this.kolor_p3_0, this.kolor_p3_1, this.kolor_p3_2, this.kolor_p3_3, this.kolor_p4_0, this.kolor_p4_1, this.kolor_p4_2, this.kolor_p4_3, this.kolor_benzyna, this.kolor_gaz};
        this.dranerio.urzadzenia.centralka.nastawy.ustawKolorDiod(temp);
    }

    /**
     * Levels 1 to 5 choose which four colours fill the LED frames. Any other value leaves the
     * frames as they were but still paints the button with kolor_gaz and stores the value as the
     * current level.
     */
    public void ustawDiodyNaPodgladzie(int poziom) {
        switch (poziom) {
            case 1:
                this.frame_dioda_1.setBackgroundColor(this.kolor_r0);
                this.frame_dioda_2.setBackgroundColor(this.kolor_r1);
                this.frame_dioda_3.setBackgroundColor(this.kolor_r2);
                this.frame_dioda_4.setBackgroundColor(this.kolor_r3);
                break;
            case 2:
                this.frame_dioda_1.setBackgroundColor(this.kolor_p1_0);
                this.frame_dioda_2.setBackgroundColor(this.kolor_p1_1);
                this.frame_dioda_3.setBackgroundColor(this.kolor_p1_2);
                this.frame_dioda_4.setBackgroundColor(this.kolor_p1_3);
                break;
            case 3:
                this.frame_dioda_1.setBackgroundColor(this.kolor_p2_0);
                this.frame_dioda_2.setBackgroundColor(this.kolor_p2_1);
                this.frame_dioda_3.setBackgroundColor(this.kolor_p2_2);
                this.frame_dioda_4.setBackgroundColor(this.kolor_p2_3);
                break;
            case 4:
                this.frame_dioda_1.setBackgroundColor(this.kolor_p3_0);
                this.frame_dioda_2.setBackgroundColor(this.kolor_p3_1);
                this.frame_dioda_3.setBackgroundColor(this.kolor_p3_2);
                this.frame_dioda_4.setBackgroundColor(this.kolor_p3_3);
                break;
            case 5:
                this.frame_dioda_1.setBackgroundColor(this.kolor_p4_0);
                this.frame_dioda_2.setBackgroundColor(this.kolor_p4_1);
                this.frame_dioda_3.setBackgroundColor(this.kolor_p4_2);
                this.frame_dioda_4.setBackgroundColor(this.kolor_p4_3);
                break;
        }
        this.frame_dioda_przycisk.setBackgroundColor(this.kolor_gaz);
        this.aktualnyPoziomPodgladu = poziom;
    }

    /**
     * On each show, repaints the level-1 colours from the fields, not from nastawy, and calls
     * stanDiod with level 1. It does not update aktualnyPoziomPodgladu, and exceptions are only
     * printed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.fragmentWidoczny = isVisibleToUser;
        if (this.fragmentWidoczny) {
            try {
                ustawKoloryNaZapisaneWCentralce();
                this.dranerio.urzadzenia.centralka.stanDiod(1, 1, 0, 0, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
