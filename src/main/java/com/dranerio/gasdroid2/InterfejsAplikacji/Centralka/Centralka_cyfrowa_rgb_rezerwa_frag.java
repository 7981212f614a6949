/*
 * Lets the user pick an RGB colour for four preview LEDs drawn over a scaled controller image,
 * either for the first LED alone or for the whole bar, and writes the colours back to the
 * controller settings. onCreateView sizes the views, registers listeners, loads the 22 stored
 * colours into fields, sets the radio buttons to match them and paints the preview. A colour
 * button click goes through zmianaKoloru, which rewrites the four level-1 fields, repaints, sends
 * the full 22-entry array through wyslijKoloryDoCentralki and calls stanDiod. The colour fields,
 * czyJednaDioda and aktualnyPoziomPodgladu are shared by every handler and decide what is shown
 * and sent.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Centralka;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

public class Centralka_cyfrowa_rgb_rezerwa_frag extends Fragment {
Sterownik sterownik;
Dranerio dranerio;
/**
 * Entries 0 to 3 of the controller colour array. They are the only colours the buttons here edit,
 * and preview level 1 shows them on LEDs 1 to 4.
 */
int kolor_r1, kolor_r2, kolor_r3, kolor_r0;
/**
 * Entries 4 to 19 in four groups of four, shown at preview levels 2 to 5. They are loaded and sent
 * back unchanged.
 */
int kolor_p1_0, kolor_p1_1, kolor_p1_2, kolor_p1_3;
int kolor_p2_0, kolor_p2_1, kolor_p2_2, kolor_p2_3;
int kolor_p3_0, kolor_p3_1, kolor_p3_2, kolor_p3_3;
int kolor_p4_0, kolor_p4_1, kolor_p4_2, kolor_p4_3;
/**
 * Entries 20 and 21. kolor_gaz fills the centre button frame at every preview level.
 */
int kolor_benzyna, kolor_gaz;
byte  czujnikSwiatla = 0;
/**
 * Tracks the last value passed to setUserVisibleHint.
 */
boolean fragmentWidoczny = false;
/**
 * When true a picked colour goes only to kolor_r0 and kolor_r1..r3 are forced to black. When false
 * all four get the colour.
 */
boolean czyJednaDioda = true;
ImageButton imageButtonBialy, imageButtonZolty, imageButtonPomaranczowy, imageButtonCzerwony, imageButtonRozowy, imageButtonFioletowy, imageButtonZielonyJasny, imageButtonZielonyCiemny, imageButtonNiebieskiJasny, imageButtonNiebieskiCiemny;
RadioButton radioButtonDiodaLewa, radioButtonCalyPasek;
FrameLayout frame_dioda_1, frame_dioda_2, frame_dioda_3, frame_dioda_4, frame_dioda_przycisk;
FrameLayout frame_centralka, frame_przycisk;
ImageView imageViewCentralka;
/**
 * Preview level 1 to 5, the group last painted by ustawDiodyNaPodgladzie. zmianaKoloru repaints
 * and reports with this level.
 */
int aktualnyPoziomPodgladu = 1;
float density;

/**
 * Runs only when the button becomes checked. It keeps kolor_r0, blacks out the other three LEDs,
 * repaints level 1, sends the array and reports level 1 through stanDiod.
 */
CompoundButton.OnCheckedChangeListener radioButtonLewaListener = new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b){
            czyJednaDioda = true;
            kolor_r1 = getResources().getColor(R.color.czarnyKolor);
            kolor_r2 = kolor_r1;
            kolor_r3 = kolor_r1;
            ustawDiodyNaPodgladzie(1);
            wyslijKoloryDoCentralki();
            dranerio.urzadzenia.centralka.stanDiod(1,1,0,0,false);
        }
    }};


/**
 * Copies the first LED's colour to the other three. For example, kolor_r0 red gives four red LEDs.
 * The result is then repainted, sent and reported exactly as in single-LED mode.
 */
CompoundButton.OnCheckedChangeListener radioButtonCalyPasekListener = new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b){
            czyJednaDioda = false;

            kolor_r1 = kolor_r0;
            kolor_r2 = kolor_r0;
            kolor_r3 = kolor_r0;
            ustawDiodyNaPodgladzie(1);
            wyslijKoloryDoCentralki();
            dranerio.urzadzenia.centralka.stanDiod(1,1,0,0,false);
        }
    }};

GasDroid2Activity gasDroid2Activity = (GasDroid2Activity) getActivity();
public Centralka_cyfrowa_rgb_rezerwa_frag() {
    // Needs the static GasDroid2Activity.dranerio to be set before this fragment is built, or this
    // line throws a NullPointerException.
    this.dranerio = GasDroid2Activity.dranerio;
    this.sterownik = dranerio.urzadzenia.sterownikMaster;
}


/**
 * Colours are loaded only after the views and listeners exist, and loading must come before
 * ustawKoloryNaZapisaneWCentralce, because that method infers the mode from the loaded values.
 */
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.centralka_cyfrowa_rgb_rezerwa, container, false);
    imageViewCentralka = (ImageView) rootView.findViewById(R.id.imageViewCentralka);
    frame_dioda_1 = (FrameLayout) rootView.findViewById(R.id.frame_dioda_1);
    frame_dioda_2 = (FrameLayout) rootView.findViewById(R.id.frame_dioda_2);
    frame_dioda_3 = (FrameLayout) rootView.findViewById(R.id.frame_dioda_3);
    frame_dioda_4 = (FrameLayout) rootView.findViewById(R.id.frame_dioda_4);
    frame_dioda_przycisk = (FrameLayout) rootView.findViewById(R.id.frame_dioda_przycisk);
    frame_przycisk = (FrameLayout) rootView.findViewById(R.id.frame_przycisk);
    frame_centralka = (FrameLayout) rootView.findViewById(R.id.frame_centralka);

    imageButtonBialy = (ImageButton) rootView.findViewById(R.id.imageButton_bialy);
    imageButtonZolty = (ImageButton) rootView.findViewById(R.id.imageButton_zolty);
    imageButtonPomaranczowy = (ImageButton) rootView.findViewById(R.id.imageButton_pomaranczowy);
    imageButtonCzerwony = (ImageButton) rootView.findViewById(R.id.imageButton_czerwony);
    imageButtonRozowy = (ImageButton) rootView.findViewById(R.id.imageButton_rozowy);
    imageButtonFioletowy = (ImageButton) rootView.findViewById(R.id.imageButton_fioletowy);
    imageButtonZielonyJasny = (ImageButton) rootView.findViewById(R.id.imageButton_zielony_jasny);
    imageButtonZielonyCiemny = (ImageButton) rootView.findViewById(R.id.imageButton_zielony_ciemny);
    imageButtonNiebieskiJasny = (ImageButton) rootView.findViewById(R.id.imageButton_niebieski_jasny);
    imageButtonNiebieskiCiemny = (ImageButton) rootView.findViewById(R.id.imageButton_niebieski_ciemny);

    radioButtonDiodaLewa = (RadioButton) rootView.findViewById(R.id.radioButton_dioda_lewa);
    radioButtonCalyPasek = (RadioButton) rootView.findViewById(R.id.radioButton_caly_pasek);

    // These zeros hold only until przypiszKolory at the end of this method replaces every field.
    kolor_r0 = 0x00;
    kolor_r1 = 0x00;
    kolor_r2 = 0x00;
    kolor_r3 = 0x00;

    kolor_p1_0 = 0x00;
    kolor_p1_1 = 0x00;
    kolor_p1_2 = 0x00;
    kolor_p1_3 = 0x00;

    kolor_p2_0 = 0x00;
    kolor_p2_1 = 0x00;
    kolor_p2_2 = 0x00;
    kolor_p2_3 = 0x00;

    kolor_p3_0 = 0x00;
    kolor_p3_1 = 0x00;
    kolor_p3_2 = 0x00;
    kolor_p3_3 = 0x00;

    kolor_p4_0 = 0x00;
    kolor_p4_1 = 0x00;
    kolor_p4_2 = 0x00;
    kolor_p4_3 = 0x00;

    kolor_benzyna = 0x00;
    kolor_gaz = 0x00;

    Display display = getActivity().getWindowManager().getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);

    int orientacja = getResources().getConfiguration().orientation;
    density = getResources().getDisplayMetrics().density;

    // Screen width in dp. Multiplying by density again below cancels it, so the side length is
    // widthPixels × fraction × 0.65.
    float widthDp = metrics.widthPixels / density;
    // Fraction of the screen width used for the image: 0.65 in portrait and 0.55 in landscape. On
    // large or xlarge screens in landscape it drops to 0.35.
    float wielkosc_szerokosci_centralki = 0.65f;
    if (orientacja == Configuration.ORIENTATION_LANDSCAPE) {
        wielkosc_szerokosci_centralki = 0.55f;
    }
    if(((getResources().getConfiguration().screenLayout &
            Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
            || ((getResources().getConfiguration().screenLayout &
            Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
        if(orientacja ==  Configuration.ORIENTATION_LANDSCAPE){
            wielkosc_szerokosci_centralki = 0.35f;
        }
    }
    // % miejsca wyświetlacza
    int widthDp_centralka = (int) ((widthDp * wielkosc_szerokosci_centralki) * 0.65f * density);

    // Every LED offset is a fixed fraction of the side, so the LEDs stay on the same spots of the
    // image at any size. With side 456, LED 1 sits 123 px from the bottom and 36 px from the left.
    int margines_dioda_dol_1 = (int) (widthDp_centralka * 0.27);
    int margines_dioda_lewo_1 = (int) (widthDp_centralka * 0.08);
    int margines_dioda_dol_2 = (int) (widthDp_centralka * 0.09);
    int margines_dioda_lewo_2 = (int) (widthDp_centralka * 0.227);
    int margines_dioda_lewo_3 = (int) (widthDp_centralka * 0.525);
    int margines_dioda_dol_4 = (int) (widthDp_centralka * 0.265);
    int margines_dioda_lewo_4 = (int) (widthDp_centralka * 0.778);

    // The button and its frame are both 35% of the side and are centred over the image.
    int wielkosc_ramki_przycisku = (int) (widthDp_centralka * 0.35);
    int wielkosc_przycisku = (int) (widthDp_centralka * 0.35);

    // LEDs 1 and 4 are upright rectangles (15% × 21% of the side). LEDs 2 and 3 are wide ones
    // (25.3% × 16%) and share the same bottom margin.
    int wielkosc_diody_pionowej_x = (int) (widthDp_centralka * 0.15);
    int wielkosc_diody_pionowej_y = (int) (widthDp_centralka * 0.21);

    int wielkosc_diody_poziomej_x = (int) (widthDp_centralka * 0.253);
    int wielkosc_diody_poziomej_y = (int) (widthDp_centralka * 0.16);

    // These casts need every one of these views to sit directly in a FrameLayout. Any other parent
    // throws ClassCastException here.
    FrameLayout.LayoutParams layout_ramka = (FrameLayout.LayoutParams) frame_centralka.getLayoutParams();
    FrameLayout.LayoutParams layout_przycisk_dioda = (FrameLayout.LayoutParams) frame_dioda_przycisk.getLayoutParams();

    FrameLayout.LayoutParams layout_dioda_1 = (FrameLayout.LayoutParams) frame_dioda_1.getLayoutParams();
    FrameLayout.LayoutParams layout_dioda_2 = (FrameLayout.LayoutParams) frame_dioda_2.getLayoutParams();
    FrameLayout.LayoutParams layout_dioda_3 = (FrameLayout.LayoutParams) frame_dioda_3.getLayoutParams();
    FrameLayout.LayoutParams layout_dioda_4 = (FrameLayout.LayoutParams) frame_dioda_4.getLayoutParams();

    FrameLayout.LayoutParams layout_centralka = (FrameLayout.LayoutParams) imageViewCentralka.getLayoutParams();

    FrameLayout.LayoutParams layout_przycisk = (FrameLayout.LayoutParams) frame_przycisk.getLayoutParams();

    // The image and its frame are both square with side widthDp_centralka.
    layout_centralka.width = widthDp_centralka;
    layout_centralka.height = widthDp_centralka;

    layout_ramka.height = widthDp_centralka;
    layout_ramka.width = widthDp_centralka;

    layout_przycisk_dioda.height = wielkosc_ramki_przycisku;
    layout_przycisk_dioda.width = wielkosc_ramki_przycisku;
    layout_przycisk_dioda.gravity = Gravity.CENTER;

    layout_przycisk.height = wielkosc_przycisku;
    layout_przycisk.width = wielkosc_przycisku;
    layout_przycisk.gravity = Gravity.CENTER;

    layout_dioda_1.height = wielkosc_diody_pionowej_y;
    layout_dioda_1.width = wielkosc_diody_pionowej_x;
    layout_dioda_1.bottomMargin = margines_dioda_dol_1;
    layout_dioda_1.leftMargin = margines_dioda_lewo_1;

    layout_dioda_2.height = wielkosc_diody_poziomej_y;
    layout_dioda_2.width = wielkosc_diody_poziomej_x;
    layout_dioda_2.bottomMargin = margines_dioda_dol_2;
    layout_dioda_2.leftMargin = margines_dioda_lewo_2;

    layout_dioda_3.height = wielkosc_diody_poziomej_y;
    layout_dioda_3.width = wielkosc_diody_poziomej_x;
    layout_dioda_3.bottomMargin = margines_dioda_dol_2;
    layout_dioda_3.leftMargin = margines_dioda_lewo_3;

    layout_dioda_4.height = wielkosc_diody_pionowej_y;
    layout_dioda_4.width = wielkosc_diody_pionowej_x;
    layout_dioda_4.bottomMargin = margines_dioda_dol_4;
    layout_dioda_4.leftMargin = margines_dioda_lewo_4;

    // The params edited above are the objects the views already hold. Only these three are handed
    // back through setLayoutParams.
    frame_dioda_przycisk.setLayoutParams(layout_przycisk_dioda);
    frame_dioda_1.setLayoutParams(layout_dioda_1);
    frame_dioda_2.setLayoutParams(layout_dioda_2);


    actionListenery();
    przypiszKolory();
    ustawKoloryNaZapisaneWCentralce();
    ustawDiodyNaPodgladzie(aktualnyPoziomPodgladu);

    return rootView;
}

/**
 * Wires the two mode radio buttons to the listener fields, which ustawKoloryNaZapisaneWCentralce
 * later detaches and reattaches. Each of the ten colour buttons passes its colour resource to
 * zmianaKoloru.
 */
public void actionListenery() {
    radioButtonDiodaLewa.setOnCheckedChangeListener(radioButtonLewaListener);
    radioButtonCalyPasek.setOnCheckedChangeListener(radioButtonCalyPasekListener);

    imageButtonBialy.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v) {
            zmianaKoloru(getResources().getColor(R.color.centralka_rgb_bialy));
        }
        });

    imageButtonZolty.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v) {
            zmianaKoloru(getResources().getColor(R.color.centralka_rgb_zolty));
        }
    });

    imageButtonPomaranczowy.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v) {
            zmianaKoloru(getResources().getColor(R.color.centralka_rgb_pomarancz));
        }
    });

    imageButtonCzerwony.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v) {
            zmianaKoloru(getResources().getColor(R.color.centralka_rgb_czerwony));
        }
    });

    imageButtonRozowy.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v) {
            zmianaKoloru(getResources().getColor(R.color.centralka_rgb_rozowy));
        }
    });

    imageButtonFioletowy.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v) {
            zmianaKoloru(getResources().getColor(R.color.centralka_rgb_fiolet));
        }
    });

    imageButtonZielonyJasny.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v) {
            zmianaKoloru(getResources().getColor(R.color.centralka_rgb_zielony));
        }
    });

    imageButtonZielonyCiemny.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v) {
            zmianaKoloru(getResources().getColor(R.color.centralka_rgb_zielony_ciemny));
        }
    });

    imageButtonNiebieskiJasny.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v) {
            zmianaKoloru(getResources().getColor(R.color.centralka_rgb_niebieski));
        }
    });

    imageButtonNiebieskiCiemny.setOnClickListener(new View.OnClickListener(){
        public void onClick(View v) {
            zmianaKoloru(getResources().getColor(R.color.centralka_rgb_niebieski_ciemny));
        }
    });
}

/**
 * Rebuilding through Color.rgb drops the source alpha and makes the colour opaque, so 0x80FF0000
 * becomes 0xFFFF0000. This matters because mode detection compares against opaque black
 * 0xFF000000. Only the level-1 fields change, but the repaint and stanDiod use the current preview
 * level.
 */
public void zmianaKoloru(int kolor){
    int red = Color.red(kolor);
    int green = Color.green(kolor);
    int blue = Color.blue(kolor);
    kolor = Color.rgb(red, green, blue);
    if(czyJednaDioda){
        kolor_r0 = kolor;
        kolor_r1 = getResources().getColor(R.color.czarnyKolor);
        kolor_r2 = kolor_r1;
        kolor_r3 = kolor_r1;
    } else{
        kolor_r0 = kolor;
        kolor_r1 = kolor;
        kolor_r2 = kolor;
        kolor_r3 = kolor;
    }
    ustawDiodyNaPodgladzie(aktualnyPoziomPodgladu);
    wyslijKoloryDoCentralki();
    dranerio.urzadzenia.centralka.stanDiod(aktualnyPoziomPodgladu,1,0,0,false);

}

/**
 * Needs an array of at least 22 entries or it throws ArrayIndexOutOfBoundsException. The index
 * order must match the order wyslijKoloryDoCentralki packs. The brightness byte is read from
 * JASNOSC_RGB into czujnikSwiatla.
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
 * Restores the mode from the stored colours. Single-LED mode is chosen only when LED 1 is not
 * opaque black and LEDs 2 to 4 are; for example, red, black, black, black. Every other
 * combination, including all black, counts as whole-bar mode.
 */
public void ustawKoloryNaZapisaneWCentralce(){
    boolean jedna_dioda = false;
    if((kolor_r0 != 0xFF000000)&&
            (kolor_r1 == 0xFF000000)&&
            (kolor_r2 == 0xFF000000)&&
            (kolor_r3 == 0xFF000000)) {
        czyJednaDioda = true;
        jedna_dioda = true;
        if (radioButtonDiodaLewa != null) {
            // The listener is removed around setChecked so that checking the button from code does
            // not run the listener, which would rewrite colours and send them to the controller.
            radioButtonDiodaLewa.setOnCheckedChangeListener(null);
            radioButtonDiodaLewa.setChecked(jedna_dioda);
            radioButtonDiodaLewa.setOnCheckedChangeListener(radioButtonLewaListener);
        }
    }else{
        czyJednaDioda = false;
        if (radioButtonCalyPasek != null) {
            radioButtonCalyPasek.setOnCheckedChangeListener(null);
            radioButtonCalyPasek.setChecked(!jedna_dioda);
            radioButtonCalyPasek.setOnCheckedChangeListener(radioButtonCalyPasekListener);
        }
    }

    // Paints the level-1 colours. If this runs before onCreateView, for example from
    // setUserVisibleHint, the frames are still null and the exception is swallowed.
    try{
        frame_dioda_1.setBackgroundColor(kolor_r0);
        frame_dioda_2.setBackgroundColor(kolor_r1);
        frame_dioda_3.setBackgroundColor(kolor_r2);
        frame_dioda_4.setBackgroundColor(kolor_r3);
    } catch (Exception e) {

    }

}

/**
 * Packs all 22 fields in the same order przypiszKolory reads them, so entries this fragment did
 * not edit are written back as they were loaded.
 */
private void wyslijKoloryDoCentralki(){
    int[] kolory = {kolor_r0, kolor_r1, kolor_r2, kolor_r3,
            kolor_p1_0, kolor_p1_1, kolor_p1_2, kolor_p1_3,
            kolor_p2_0, kolor_p2_1, kolor_p2_2, kolor_p2_3,
            kolor_p3_0, kolor_p3_1, kolor_p3_2, kolor_p3_3,
            kolor_p4_0, kolor_p4_1, kolor_p4_2, kolor_p4_3,
            kolor_benzyna, kolor_gaz

    };
    dranerio.urzadzenia.centralka.nastawy.ustawKolorDiod(kolory);
}

/**
 * Levels 1 to 5 pick which group of four colours fills the LED frames. Any other value leaves the
 * LEDs as they were but still paints the button and stores the value as the current level.
 */
public void ustawDiodyNaPodgladzie(int poziom){
    switch(poziom) {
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

    // The centre frame always shows kolor_gaz, whatever the level.
    frame_dioda_przycisk.setBackgroundColor(kolor_gaz);
    aktualnyPoziomPodgladu = poziom;
}

/**
 * Each time the fragment becomes visible it re-syncs the radio buttons and level-1 preview from
 * the fields, not from the controller, and reports level 1 through stanDiod. Failures are only
 * printed.
 */
@Override
public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    fragmentWidoczny = isVisibleToUser;
    if(isVisibleToUser){
        try{
            ustawKoloryNaZapisaneWCentralce();
            dranerio.urzadzenia.centralka.stanDiod(1,1,0,0,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
}
