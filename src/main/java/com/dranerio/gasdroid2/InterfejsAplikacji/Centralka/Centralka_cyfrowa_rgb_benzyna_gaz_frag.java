/*
 * Shows a preview of a controller panel (centralka) with four LED areas and a central button LED.
 * The user picks a colour from ten swatches for either gas or petrol mode, and the class writes
 * the resulting 22-entry colour table back to the panel settings. onCreateView inflates the layout
 * and sizes the panel and LED frames as fractions of a base size taken from screen width. It then
 * restores the selected mode radio button, attaches listeners, loads colours from the settings and
 * paints the preview. The kolor_* fields mirror the settings array and are the only source for
 * both the preview and the array sent back through ustawKolorDiod.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Centralka;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

public class Centralka_cyfrowa_rgb_benzyna_gaz_frag extends Fragment {


    /**
     * Colours for the four LEDs at preview level 1, read from indices 0 to 3 of the KOLORY_DIOD
     * array and written back to the same positions.
     */
    int kolor_r0;
    int kolor_r1;
    int kolor_r2;
    int kolor_r3;
    /**
     * kolor_pN_0..3 hold the four LED colours for preview level N+1: p1 maps to indices 4–7, p2 to
     * 8–11, p3 to 12–15 and p4 to 16–19.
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
    /**
     * Button LED colours for petrol and gas, at indices 20 and 21; these are the only two fields
     * the colour swatches change.
     */
    int kolor_benzyna;
    int kolor_gaz;

    /**
     * Brightness read from JASNOSC_RGB together with the colours; within this class it is only
     * stored.
     */
    byte czujnikSwiatla = 0;

    /**
     * Holds the last value passed to setUserVisibleHint.
     */
    boolean fragmentWidoczny = false;
    /**
     * Set to true by ustawKoloryNaZapisaneWCentralce when only the first level-1 LED is non-black.
     */
    boolean czyJednaDioda = true;
    /**
     * Level last painted by ustawDiodyNaPodgladzie, starting at 1; onCreateView paints this level,
     * so on first creation the preview shows the level-1 colours.
     */
    int aktualnyPoziomPodgladu = 1;
    /**
     * Selected mode: 0 means gas and 1 means petrol. It is saved under ZAZNACZONA_ZMIANA_KOLORU
     * and chooses which button colour is previewed.
     */
    int zaznaczona_zmiana_koloru = 0;

    /**
     * Screen density, used to turn the dp-based panel size back into pixels.
     */
    float density;

    ImageButton imageButtonBialy;
    ImageButton imageButtonZolty;
    ImageButton imageButtonPomaranczowy;
    ImageButton imageButtonCzerwony;
    ImageButton imageButtonRozowy;
    ImageButton imageButtonFioletowy;
    ImageButton imageButtonZielonyJasny;
    ImageButton imageButtonZielonyCiemny;
    ImageButton imageButtonNiebieskiJasny;
    ImageButton imageButtonNiebieskiCiemny;

    RadioButton radioButtonKolorGazu;
    RadioButton radioButtonKolorBenzyny;

    TextView textViewLabelKolorBenzGaz;

    ImageView imageViewCentralka;

    FrameLayout frame_centralka;
    FrameLayout frame_przycisk;
    FrameLayout frame_dioda_1;
    FrameLayout frame_dioda_2;
    FrameLayout frame_dioda_3;
    FrameLayout frame_dioda_4;
    FrameLayout frame_dioda_przycisk;

    /**
     * Reacts only to the checked transition, so the unchecked event fired when the other button is
     * selected is ignored. It relabels the prompt, records mode 0, previews level 5 with the gas
     * button colour and calls stanDiod(5,1,0,0,false) on the panel.
     */
    CompoundButton.OnCheckedChangeListener radioButtonKolorGazListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked){
                textViewLabelKolorBenzGaz.setText(getString(R.string.wybor_kolor_gazu));
                zaznaczona_zmiana_koloru = 0;

                ustawDiodyNaPodgladzie(5,0);
                dranerio.urzadzenia.centralka.stanDiod(5,1,0,0,false);
            }
        }
    };

    /**
     * Mirror of the gas listener for petrol: records mode 1, previews level 5 with the petrol
     * button colour and calls stanDiod(5,0,1,0,false).
     */
    CompoundButton.OnCheckedChangeListener radioButtonKolorBenzListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked){
                textViewLabelKolorBenzGaz.setText(getString(R.string.wybor_kolor_benzyny));
                zaznaczona_zmiana_koloru = 1;

                ustawDiodyNaPodgladzie(5,1);
                dranerio.urzadzenia.centralka.stanDiod(5,0,1,0,false);
            }
        }
    };


    /**
     * Bundle key under which the selected mode survives recreation.
     */
    String ZAZNACZONA_ZMIANA_KOLORU = "zaznaczona_zmiana_koloru";

    /**
     * Shared Dranerio instance taken from the hosting GasDroid2Activity; every call to the panel
     * goes through dranerio.urzadzenia.centralka.
     */
    GasDroid2Activity gasDroid2Activity = (GasDroid2Activity)getActivity();
    Dranerio dranerio = gasDroid2Activity.dranerio;
    Sterownik sterownik = gasDroid2Activity.dranerio.urzadzenia.sterownikMaster;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defaults the mode to gas before a saved state can override it.
        zaznaczona_zmiana_koloru = 0;
        View v = inflater.inflate(R.layout.centralka_cyfrowa_rgb_benzyna_gaz, container, false);


        imageViewCentralka = (ImageView)v.findViewById(R.id.imageViewCentralka);
        frame_dioda_1 = (FrameLayout)v.findViewById(R.id.frame_dioda_1);
        frame_dioda_2 = (FrameLayout)v.findViewById(R.id.frame_dioda_2);
        frame_dioda_3 = (FrameLayout)v.findViewById(R.id.frame_dioda_3);
        frame_dioda_4 = (FrameLayout)v.findViewById(R.id.frame_dioda_4);
        frame_dioda_przycisk = (FrameLayout)v.findViewById(R.id.frame_dioda_przycisk);

        frame_przycisk = (FrameLayout)v.findViewById(R.id.frame_przycisk);

        frame_centralka = (FrameLayout)v.findViewById(R.id.frame_centralka);




        imageButtonBialy = (ImageButton)v.findViewById(R.id.imageButton_bialy);
        imageButtonZolty = (ImageButton)v.findViewById(R.id.imageButton_zolty);
        imageButtonPomaranczowy = (ImageButton)v.findViewById(R.id.imageButton_pomaranczowy);
        imageButtonCzerwony = (ImageButton)v.findViewById(R.id.imageButton_czerwony);
        imageButtonRozowy = (ImageButton)v.findViewById(R.id.imageButton_rozowy);
        imageButtonFioletowy = (ImageButton)v.findViewById(R.id.imageButton_fioletowy);
        imageButtonZielonyJasny = (ImageButton)v.findViewById(R.id.imageButton_zielony_jasny);
        imageButtonZielonyCiemny = (ImageButton)v.findViewById(R.id.imageButton_zielony_ciemny);
        imageButtonNiebieskiJasny = (ImageButton)v.findViewById(R.id.imageButton_niebieski_jasny);
        imageButtonNiebieskiCiemny = (ImageButton)v.findViewById(R.id.imageButton_niebieski_ciemny);

        radioButtonKolorGazu = (RadioButton)v.findViewById(R.id.radioButton_kolor_gaz);
        radioButtonKolorBenzyny = (RadioButton)v.findViewById(R.id.radioButton_kolor_benzyna);

        textViewLabelKolorBenzGaz = (TextView)v.findViewById(R.id.textView_label_kolor_benz_gaz);


        // All colours are zeroed here; przypiszKolory and ustawKoloryNaZapisaneWCentralce
        // overwrite them from the settings before the first preview paint.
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
        kolor_p3_3= 0;
        kolor_p4_0 = 0;
        kolor_p4_1 = 0;
        kolor_p4_2 = 0;
        kolor_p4_3 = 0;
        kolor_benzyna = 0;
        kolor_gaz = 0;

        // Screen width in dp (pixel width divided by density) is the base for the panel size.
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        int screenOrientation = getResources().getConfiguration().orientation;
        density = getResources().getDisplayMetrics().density;
        float dpHeight = outMetrics.heightPixels / density;
        float dpWidth = outMetrics.widthPixels / density;
        frame_centralka.getMeasuredHeight();
        Log.i("Display metrics","Height: "+String.valueOf(dpHeight)+" Width: "+String.valueOf(dpWidth));


        // proportions relative to the size of the panel image
        double rozmiar_przycisk = 0.35;
        // Fractions of the panel side used for LED sizes: large LEDs 1 and 4 are 0.15 wide by 0.21
        // tall, and small LEDs 2 and 3 are 0.253 wide by 0.16 tall.
        double rozmiar_wysokosc_dioda_duza = 0.21;
        double rozmiar_szerokosc_dioda = 0.15;

        double rozmiar_wysokosc_dioda_mala = 0.16;
        double rozmiar_szerokosc_dioda_mala = 0.253;

        // Margin fractions place each LED from the bottom-left of the panel frame; LEDs 2 and 3
        // share one bottom margin and differ only in their left offset.
        double rozmiar_marginesu_dolnego_diody_1 = 0.27;
        double rozmiar_marginesu_lewego_diody_1 = 0.08;
        double rozmiar_marginesu_dolnego_diod_pionowych = 0.09;
        double rozmiar_marginesu_lewego_diody_2 = 0.227;
        double rozmiar_marginesu_lewego_diody_3 = 0.525;
        double rozmiar_marginesu_dolnego_diody_4 = 0.265;
        double rozmiar_marginesu_lewego_diody_4 = 0.778;


        // In portrait the panel side is dpWidth × 0.65 × 0.65, about 0.4225 of the screen width.
        float MNOZNIK_ROZMIARU = 0.65F;
        float MNOZNIK_ROZMIARU_PRZYCISK = 0.65F;

        // Orientation value 2 is landscape. There the factor becomes 0.55, about 0.3575 of the
        // width, and on large or xlarge screens 0.35, about 0.2275 of the width.
        if(screenOrientation == 2){


            MNOZNIK_ROZMIARU = 0.55F;

            // large and xlarge screens in landscape get a smaller panel
            if(((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
                    ||((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)){

                MNOZNIK_ROZMIARU = 0.35F;
            }
        }

        // Example: a 360 dp-wide portrait screen at density 3 gives 360 × 0.65 × 0.65 × 3 = 456.3,
        // and the int cast truncates this to 456 px; the centre button is then (int)(456 × 0.35) =
        // 159 px.
        int rozmiar_centralka = (int)(dpWidth*MNOZNIK_ROZMIARU*(MNOZNIK_ROZMIARU_PRZYCISK)*density);
        int rozmiar_centralka_przycisk = (int)(rozmiar_centralka*rozmiar_przycisk);

        // With a 456 px panel, large LEDs come out at 68 × 95 px and small LEDs at 115 × 72 px,
        // each value truncated by the cast.
        int szerokosc_dioda = (int)(rozmiar_centralka*rozmiar_szerokosc_dioda);
        int wysokosc_dioda_duza = (int)(rozmiar_centralka*rozmiar_wysokosc_dioda_duza);

        int szerokosc_dioda_mala = (int)(rozmiar_centralka*rozmiar_szerokosc_dioda_mala);
        int wysokosc_dioda_mala = (int)(rozmiar_centralka*rozmiar_wysokosc_dioda_mala);

        // With a 456 px panel, LED 1 gets a bottom margin of (int)(456 × 0.27) = 123 px and a left
        // margin of (int)(456 × 0.08) = 36 px.
        int dolny_margines_dioda_1 = (int)(rozmiar_centralka*rozmiar_marginesu_dolnego_diody_1);
        int lewy_margines_dioda_1 = (int)(rozmiar_centralka*rozmiar_marginesu_lewego_diody_1);
        int dolny_margines_diod_pionowych = (int)(rozmiar_centralka*rozmiar_marginesu_dolnego_diod_pionowych);
        int lewy_margines_dioda_2 = (int)(rozmiar_centralka*rozmiar_marginesu_lewego_diody_2);
        int lewy_margines_dioda_3 = (int)(rozmiar_centralka*rozmiar_marginesu_lewego_diody_3);
        int dolny_margines_dioda_4 = (int)(rozmiar_centralka*rozmiar_marginesu_dolnego_diody_4);
        int lewy_margines_dioda_4 = (int)(rozmiar_centralka*rozmiar_marginesu_lewego_diody_4);

        // Each cast assumes the view's parent is a FrameLayout; any other parent in the layout
        // would throw ClassCastException here.
        FrameLayout.LayoutParams centralka_layout_params = (FrameLayout.LayoutParams)frame_centralka.getLayoutParams();
        FrameLayout.LayoutParams lp_przycisk = (FrameLayout.LayoutParams)frame_dioda_przycisk.getLayoutParams();
        FrameLayout.LayoutParams lp_dioda_1 = (FrameLayout.LayoutParams)frame_dioda_1.getLayoutParams();
        FrameLayout.LayoutParams lp_dioda_2 = (FrameLayout.LayoutParams)frame_dioda_2.getLayoutParams();
        FrameLayout.LayoutParams lp_dioda_3 = (FrameLayout.LayoutParams)frame_dioda_3.getLayoutParams();
        FrameLayout.LayoutParams lp_dioda_4 = (FrameLayout.LayoutParams)frame_dioda_4.getLayoutParams();
        FrameLayout.LayoutParams lp_centralka = (FrameLayout.LayoutParams)imageViewCentralka.getLayoutParams();
        FrameLayout.LayoutParams lp_frame_przycisk = (FrameLayout.LayoutParams)frame_przycisk.getLayoutParams();


        // The panel image and its frame are both square, with side rozmiar_centralka.
        lp_centralka.width = rozmiar_centralka;
        lp_centralka.height = rozmiar_centralka;
        centralka_layout_params.height = rozmiar_centralka;
        centralka_layout_params.width = rozmiar_centralka;
        // The button LED frame and the button frame have the same size and are both centred in
        // their parents.
        lp_przycisk.height = rozmiar_centralka_przycisk;
        lp_przycisk.width = rozmiar_centralka_przycisk;
        lp_przycisk.gravity = Gravity.CENTER;
        lp_frame_przycisk.height = rozmiar_centralka_przycisk;
        lp_frame_przycisk.width = rozmiar_centralka_przycisk;
        lp_frame_przycisk.gravity =  Gravity.CENTER;

        lp_dioda_1.height = wysokosc_dioda_duza;
        lp_dioda_1.width = szerokosc_dioda;
        lp_dioda_1.bottomMargin = dolny_margines_dioda_1;
        lp_dioda_1.leftMargin = lewy_margines_dioda_1;

        lp_dioda_2.height = wysokosc_dioda_mala;
        lp_dioda_2.width = szerokosc_dioda_mala;
        lp_dioda_2.bottomMargin = dolny_margines_diod_pionowych;
        lp_dioda_2.leftMargin = lewy_margines_dioda_2;

        lp_dioda_3.height = wysokosc_dioda_mala;
        lp_dioda_3.width = szerokosc_dioda_mala;
        lp_dioda_3.bottomMargin = dolny_margines_diod_pionowych;
        lp_dioda_3.leftMargin = lewy_margines_dioda_3;

        lp_dioda_4.height = wysokosc_dioda_duza;
        lp_dioda_4.width = szerokosc_dioda;
        lp_dioda_4.bottomMargin = dolny_margines_dioda_4;
        lp_dioda_4.leftMargin = lewy_margines_dioda_4;

        // Reassigning the params makes these frames request a new layout with the computed sizes.
        frame_dioda_przycisk.setLayoutParams(lp_przycisk);
        frame_dioda_1.setLayoutParams(lp_dioda_1);

        frame_dioda_2.setLayoutParams(lp_dioda_2);


        // While the matching radio button is checked, its listener is detached, so restoring state
        // neither calls stanDiod nor repaints before the colours are loaded; the listener is
        // reattached right after.
        if(savedInstanceState!=null){
            // Bundle.getInt returns 0 when the key is absent, so a state saved with neither button
            // checked restores as gas.
            zaznaczona_zmiana_koloru = savedInstanceState.getInt(ZAZNACZONA_ZMIANA_KOLORU);
            if(zaznaczona_zmiana_koloru == 0){
                radioButtonKolorGazu.setOnCheckedChangeListener(null);
                radioButtonKolorGazu.setChecked(true);
                textViewLabelKolorBenzGaz.setText(getString(R.string.wybor_kolor_gazu));
                radioButtonKolorGazu.setOnCheckedChangeListener(radioButtonKolorGazListener);
            }
            if(zaznaczona_zmiana_koloru == 1){
                radioButtonKolorBenzyny.setOnCheckedChangeListener(null);
                radioButtonKolorBenzyny.setChecked(true);
                textViewLabelKolorBenzGaz.setText(getString(R.string.wybor_kolor_benzyny));
                radioButtonKolorBenzyny.setOnCheckedChangeListener(radioButtonKolorBenzListener);
            }

        }else{
            radioButtonKolorGazu.setOnCheckedChangeListener(null);
            radioButtonKolorGazu.setChecked(true);
            textViewLabelKolorBenzGaz.setText(getString(R.string.wybor_kolor_gazu));
            radioButtonKolorGazu.setOnCheckedChangeListener(radioButtonKolorGazListener);
        }





        // Order matters: listeners are attached first, then colours are loaded, and only then is
        // the preview painted; painting earlier would draw the zeroed colours, which are fully
        // transparent.
        actionListenery();
        przypiszKolory();
        ustawKoloryNaZapisaneWCentralce();
        ustawDiodyNaPodgladzie(aktualnyPoziomPodgladu,zaznaczona_zmiana_koloru);

        Log.i("ONCREATE VIEW", "REZERWA");

        return v;
    }

    /**
     * Registers both mode listeners and the ten swatches. Each swatch reads its colour resource
     * and passes it to zmianaKoloru, which applies it to whichever mode is checked.
     */
    public void actionListenery(){


        radioButtonKolorGazu.setOnCheckedChangeListener(radioButtonKolorGazListener);

        radioButtonKolorBenzyny.setOnCheckedChangeListener(radioButtonKolorBenzListener);


        imageButtonBialy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int kolor = getResources().getColor(R.color.centralka_rgb_bialy);
                zmianaKoloru(kolor);
            }
        });

        imageButtonZolty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int kolor = getResources().getColor(R.color.centralka_rgb_zolty);
                zmianaKoloru(kolor);
            }
        });

        imageButtonPomaranczowy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int kolor = getResources().getColor(R.color.centralka_rgb_pomarancz);
                zmianaKoloru(kolor);
            }
        });

        imageButtonCzerwony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int kolor = getResources().getColor(R.color.centralka_rgb_czerwony);
                zmianaKoloru(kolor);
            }
        });

        imageButtonRozowy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int kolor = getResources().getColor(R.color.centralka_rgb_rozowy);
                zmianaKoloru(kolor);
            }
        });

        imageButtonFioletowy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int kolor = getResources().getColor(R.color.centralka_rgb_fiolet);
                zmianaKoloru(kolor);
            }
        });

        imageButtonZielonyJasny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int kolor = getResources().getColor(R.color.centralka_rgb_zielony);
                zmianaKoloru(kolor);
            }
        });

        imageButtonZielonyCiemny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int kolor = getResources().getColor(R.color.centralka_rgb_zielony_ciemny);
                zmianaKoloru(kolor);
            }
        });

        imageButtonNiebieskiJasny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int kolor = getResources().getColor(R.color.centralka_rgb_niebieski);
                zmianaKoloru(kolor);
            }
        });

        imageButtonNiebieskiCiemny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int kolor = getResources().getColor(R.color.centralka_rgb_niebieski_ciemny);
                zmianaKoloru(kolor);
            }
        });

    }

    /**
     * Stores 0 or 1 depending on which radio button is checked, and nothing if neither is. Any
     * exception thrown while reading the buttons is discarded, so saving the rest of the state
     * goes on.
     */
    @Override
    public void onSaveInstanceState(Bundle outstate){

        super.onSaveInstanceState(outstate);
        try{

            if(radioButtonKolorGazu.isChecked()){
                outstate.putInt(ZAZNACZONA_ZMIANA_KOLORU,0);
            }
            if(radioButtonKolorBenzyny.isChecked()){
                outstate.putInt(ZAZNACZONA_ZMIANA_KOLORU,1);
            }


        }catch(Exception e){
        }
    }

    /**
     * Rebuilds the colour from its red, green and blue parts, which forces alpha to 255; for
     * example, 0x80FF0000 becomes 0xFFFF0000. Only the checked mode's button colour changes and
     * its LED state is previewed at level 5. The full table is then sent even if neither mode is
     * checked.
     */
    public void zmianaKoloru(int kolor){

        int kolor_tmp = Color.rgb(Color.red(kolor), Color.green(kolor), Color.blue(kolor));


        if(radioButtonKolorBenzyny.isChecked()){
            kolor_benzyna = kolor_tmp;
            dranerio.urzadzenia.centralka.stanDiod(5, 0, 1, 0, false);
            ustawDiodyNaPodgladzie(5,1);
        }
        if(radioButtonKolorGazu.isChecked()){
            kolor_gaz = kolor_tmp;
            dranerio.urzadzenia.centralka.stanDiod(5, 1, 0, 0, false);
            ustawDiodyNaPodgladzie(5,0);
        }
        wyslijKoloryDoCentralki();


    }

    /**
     * Copies the settings array into the fields by fixed index and reads the brightness; the array
     * must hold at least 22 entries or indexing throws ArrayIndexOutOfBoundsException.
     */
    private void przypiszKolory(){
            int[] kolory = dranerio.urzadzenia.centralka.nastawy.KOLORY_DIOD();
            czujnikSwiatla = dranerio.urzadzenia.centralka.nastawy.JASNOSC_RGB();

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

    }

    /**
     * Performs the same index copy as przypiszKolory and then also sets czyJednaDioda. It is
     * called again whenever the fragment becomes visible, so the preview reflects the current
     * settings.
     */
    public void ustawKoloryNaZapisaneWCentralce() {
        int[] kolory = dranerio.urzadzenia.centralka.nastawy.KOLORY_DIOD();
        czujnikSwiatla = dranerio.urzadzenia.centralka.nastawy.JASNOSC_RGB();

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

        // Color.BLACK is opaque black (0xFF000000), so a zero, fully transparent entry does not
        // count as black in these tests.
        if (kolor_r0 != Color.BLACK) {
            if (kolor_r1 == Color.BLACK && kolor_r2 == Color.BLACK && kolor_r3 == Color.BLACK) {
                czyJednaDioda = true;
            }
        }
    }

    /**
     * Packs the fields in the same index order used when reading them, so a round trip keeps each
     * colour in its slot.
     */
    private void wyslijKoloryDoCentralki(){
        int[] kolory = {kolor_r0,kolor_r1, kolor_r2,kolor_r3,

                kolor_p1_0, kolor_p1_1, kolor_p1_2, kolor_p1_3,


                kolor_p2_0, kolor_p2_1, kolor_p2_2, kolor_p2_3,


                kolor_p3_0, kolor_p3_1, kolor_p3_2, kolor_p3_3,


                kolor_p4_0, kolor_p4_1, kolor_p4_2, kolor_p4_3,

                kolor_benzyna, kolor_gaz};

        dranerio.urzadzenia.centralka.nastawy.ustawKolorDiod(kolory);
    }



    /**
     * Levels 1 to 5 select a group of four colours for the LED frames; any other level leaves the
     * LEDs unchanged but is still recorded. gaz_benzyna 0 paints the button with the gas colour, 1
     * with the petrol colour, and any other value leaves it unchanged. For example, (5,0) paints
     * kolor_p4_0..3 and kolor_gaz.
     */
    public void ustawDiodyNaPodgladzie(int poziom, int gaz_benzyna){
        switch (poziom) {
            case 1:
                frame_dioda_1.setBackgroundColor(kolor_r0);
                frame_dioda_2.setBackgroundColor(kolor_r1);
                frame_dioda_3.setBackgroundColor(kolor_r2);
                frame_dioda_4.setBackgroundColor(kolor_r3);
                break;
            case 2:
                frame_dioda_1.setBackgroundColor(kolor_p1_0);
                frame_dioda_2.setBackgroundColor(kolor_p1_1);
                frame_dioda_3.setBackgroundColor(kolor_p1_2);
                frame_dioda_4.setBackgroundColor(kolor_p1_3);
                break;
            case 3:
                frame_dioda_1.setBackgroundColor(kolor_p2_0);
                frame_dioda_2.setBackgroundColor(kolor_p2_1);
                frame_dioda_3.setBackgroundColor(kolor_p2_2);
                frame_dioda_4.setBackgroundColor(kolor_p2_3);
                break;
            case 4:
                frame_dioda_1.setBackgroundColor(kolor_p3_0);
                frame_dioda_2.setBackgroundColor(kolor_p3_1);
                frame_dioda_3.setBackgroundColor(kolor_p3_2);
                frame_dioda_4.setBackgroundColor(kolor_p3_3);
                break;
            case 5:
                frame_dioda_1.setBackgroundColor(kolor_p4_0);
                frame_dioda_2.setBackgroundColor(kolor_p4_1);
                frame_dioda_3.setBackgroundColor(kolor_p4_2);
                frame_dioda_4.setBackgroundColor(kolor_p4_3);
                break;
        }

        if(gaz_benzyna == 0){
            frame_dioda_przycisk.setBackgroundColor(kolor_gaz);
        }
        if(gaz_benzyna == 1){
            frame_dioda_przycisk.setBackgroundColor(kolor_benzyna);
        }

        // Recorded so that a later onCreateView on this instance repaints the same level.
        aktualnyPoziomPodgladu = poziom;
    }

    /**
     * When the page becomes visible, colours are reloaded from the settings, and the preview and
     * the stanDiod call are repeated for the current mode. Any exception is printed and otherwise
     * ignored, leaving the preview as it was.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentWidoczny = isVisibleToUser;
        if (fragmentWidoczny) {
            try {
                ustawKoloryNaZapisaneWCentralce();
                if(zaznaczona_zmiana_koloru == 0){
                    ustawDiodyNaPodgladzie(5,0);
                    dranerio.urzadzenia.centralka.stanDiod(5,1,0,0,false);
                }
                if(zaznaczona_zmiana_koloru == 1){
                    ustawDiodyNaPodgladzie(5,1);
                    dranerio.urzadzenia.centralka.stanDiod(5,0,1,0,false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
