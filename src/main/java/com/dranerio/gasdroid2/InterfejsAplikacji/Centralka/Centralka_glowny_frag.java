/*
 * Mirrors the LED panel of the `centralka` device on screen and picks one of three layouts for it:
 * RGB with settings tabs, square with preview controls, or analog. onAttach registers the fragment
 * as listener for settings, firmware and controller-data events. onCreateView scales the LED
 * overlays to the screen. onResume starts laczenieZCentralka, a background loop that polls until
 * controller data, bootloader info, software info and settings are in, then shows a layout. The
 * fields gaz, poziom and check are shared by the UI listeners, the refresh threads and
 * ustawDiodyNaPodgladzie, which turns them into LED colours.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Centralka;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace.ParametryBiezace_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.ViewPagerAdapter;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Centralka;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Enums.CENTRALKA_RODZAJ;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Firmware;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.NastawyEvents;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STANY_PRACY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STEROWNIKI_TECH;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

/**
 * The three interfaces let the device layer call back into this fragment when settings arrive,
 * when controller data is downloaded, and as firmware upload progresses or ends.
 */
public class Centralka_glowny_frag extends Fragment implements NastawyEvents, Sterownik.PobranieDanychSterownikaInterface, Firmware.FirmwareInterface
{
    /**
     * Bundle keys used by onSaveInstanceState and read back inside the connection thread, which
     * restores the preview controls of the square layout.
     */
    String STAN_PODGLADU = "stan_podgladu";
    String STAN_CHECK = "stan_check";
    String STAN_GAZ = "stan_gaz";
    View view;
    Dranerio dranerio;
    Centralka centralka;
    ParametryBiezace parametryBiezace;
    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag;
    /**
     * The Bundle passed to onCreateView is kept here because the state is restored only later, on
     * the UI thread, once the connection loop has identified a square device.
     */
    Bundle saved;
    /**
     * Shown while the connection loop waits and dismissed from several posted runnables; it stays
     * null when the first posted runnable skips showing it, which is why every dismiss checks for
     * null.
     */
    ProgressDialog progressDialog = null;
    /**
     * Pass counter of the connection loop, bumped once per 1500 ms pass and compared against 12
     * for the timeout.
     */
    int czas = 0;
    /**
     * Saved preview level in the same 1 to 5 scale as poziom, so radioButtonPoziom1 to
     * radioButtonPoziom4 are saved as 2 to 5.
     */
    int aktualnyPoziomPodgladu = 1;
    /**
     * check and stan_gaz mirror checkBox_check and checkBox_gaz; czyPobraneDaneZeSterownika is
     * read by the connection loop on each pass, so setting it from the callback lets a running
     * loop move on.
     */
    boolean check  = false, stan_gaz = true, czyPobraneDaneZeSterownika = false, odpowiedniLayout = false;
    /**
     * laczenieWTrakcie makes laczenieZCentralka return early while a connection thread runs;
     * staryFirmware cuts the RGB tabs down to the firmware tab.
     */
    boolean laczenieWTrakcie = false, staryFirmware = false;
    /**
     * ARGB colour ints resolved once in onCreateView and applied as view backgrounds by the
     * preview and blinking code.
     */
    int kolorZielonyLED, kolorCzerwonyLED, kolorNiebieskiLED, kolorSzaryLED;
    ImageView imageViewCentralka, imageViewCentralka_analog;
    /**
     * Coloured overlay frames drawn over the device image; each LED has a digital and an _analog
     * copy, one per layout, and both sets get identical sizes.
     */
    FrameLayout frame_dioda_1, frame_dioda_2, frame_dioda_3, frame_dioda_4, frame_dioda_5, frame_dioda_check, frame_dioda_stan, frame_dioda_przycisk, frame_przycisk, frame_centralka, frame_dioda_1_analog, frame_dioda_2_analog, frame_dioda_3_analog, frame_dioda_4_analog, frame_dioda_5_analog, frame_dioda_check_analog, frame_dioda_stan_analog, frame_dioda_przycisk_analog, frame_przycisk_analog, frame_centralka_analog;
    LinearLayout linearLayoutCentralkaRGB, linearLayoutCentralkaKwadrat, linearLayoutCentralkaAnalog, linearLayoutParametry, linearLayoutPasek;
    ViewPager viewPagerCentralkaRGB;
    TabLayout tabLayoutCentralkaRGB;
    RadioButton radioButtonPoziom1, radioButtonPoziom2, radioButtonPoziom3, radioButtonPoziom4, radioButtonRezerwa;
    CheckBox checkBox_check, checkBox_gaz, checkBoxAkrualnyStan;
    SeekBar seekBarGlosnosc, seekBarJasnosc;
    /**
     * Screen density, used to turn the dp image height into pixels when sizing the overlays.
     */
    float density;
    /**
     * Set by the connection loop from BOOTLOADER_PROGRAM_TYP; when true, only the firmware tab or
     * the square layout is offered, without a settings download.
     */
    boolean czyBootloader;


    /**
     * Pager adapter for the RGB tabs, built on the connection thread and attached to the ViewPager
     * through a runnable posted to the UI thread.
     */
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Public so firmware callbacks can forward progress and errors; it stays null until the
     * connection loop reaches an RGB device.
     */
    public Centralka_cyfrowa_firmware_frag centralka_cyfrowa_firmware_frag;
    /**
     * At most one of each worker thread runs: every start site checks for null first, and every
     * stop calls watekStop and clears the field.
     */
    WatekOdswiezaniaPoziomuCentralki watekOdswiezaniaPoziomuCentralki;
    WatekOdswiezaniaPoziomuCentralkiAnalog watekOdswiezaniaPoziomuCentralkiAnalog;
    WatekMiganiaDiodyStanu watekMiganiaDiodyStanu;
    WatekMiganiaDiodyStanuAnalog watekMiganiaDiodyStanuAnalog;

    Button buttonTestBuzzera;
    GasDroid2Activity gasDroid2Activity;
    /**
     * Inflates the layout, caches all views, sizes the LED overlays from the screen width, and
     * attaches listeners; device state is not read here except for the tablet layout check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle saved)
    {
        View view = inflater.inflate(R.layout.centralka_glowny_frag, container, false);
        this.view = view;
        // On large and extra large screens a ParametryBiezace_glowny_frag is placed into the child
        // container as well.
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
        {
            parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag();
            getChildFragmentManager().beginTransaction().replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag, "Parametry bieżące").commit();
        }
        this.saved = saved;

        imageViewCentralka = view.findViewById(R.id.imageViewCentralka);
        frame_dioda_1 = view.findViewById(R.id.frame_dioda_1);
        frame_dioda_2 = view.findViewById(R.id.frame_dioda_2);
        frame_dioda_3 = view.findViewById(R.id.frame_dioda_3);
        frame_dioda_4 = view.findViewById(R.id.frame_dioda_4);
        frame_dioda_5 = view.findViewById(R.id.frame_dioda_5);
        frame_dioda_check = view.findViewById(R.id.frame_dioda_check);
        frame_dioda_stan = view.findViewById(R.id.frame_dioda_stan);
        frame_dioda_przycisk = view.findViewById(R.id.frame_dioda_przycisk);
        frame_przycisk = view.findViewById(R.id.frame_przycisk);
        frame_centralka = view.findViewById(R.id.frame_centralka);

        imageViewCentralka_analog = view.findViewById(R.id.imageViewCentralka_analog);
        frame_dioda_1_analog = view.findViewById(R.id.frame_dioda_1_analog);
        frame_dioda_2_analog = view.findViewById(R.id.frame_dioda_2_analog);
        frame_dioda_3_analog = view.findViewById(R.id.frame_dioda_3_analog);
        frame_dioda_4_analog = view.findViewById(R.id.frame_dioda_4_analog);
        frame_dioda_5_analog = view.findViewById(R.id.frame_dioda_5_analog);
        frame_dioda_check_analog = view.findViewById(R.id.frame_dioda_check_analog);
        frame_dioda_stan_analog = view.findViewById(R.id.frame_dioda_stan_analog);
        frame_dioda_przycisk_analog = view.findViewById(R.id.frame_dioda_przycisk_analog);
        frame_przycisk_analog = view.findViewById(R.id.frame_przycisk_analog);
        frame_centralka_analog = view.findViewById(R.id.frame_centralka_analog);

        tabLayoutCentralkaRGB = view.findViewById(R.id.tabLayout_centralka_rgb);
        viewPagerCentralkaRGB = view.findViewById(R.id.viewPager_centralka_rgb);
        linearLayoutCentralkaRGB = view.findViewById(R.id.layout_centralka_rgb);
        linearLayoutCentralkaKwadrat = view.findViewById(R.id.layout_centralka_kwadrat);
        linearLayoutCentralkaAnalog = view.findViewById(R.id.layout_centralka_analog);
        seekBarGlosnosc = view.findViewById(R.id.seekBar_glosnosc);
        seekBarJasnosc = view.findViewById(R.id.seekBar_jasnosc);
        radioButtonPoziom1 = view.findViewById(R.id.radioButton_poziom1);
        radioButtonPoziom2 = view.findViewById(R.id.radioButton_poziom2);
        radioButtonPoziom3 = view.findViewById(R.id.radioButton_poziom3);
        radioButtonPoziom4 = view.findViewById(R.id.radioButton_poziom4);
        radioButtonRezerwa = view.findViewById(R.id.radioButton_rezerwa);
        checkBox_check = view.findViewById(R.id.checkBox_check);
        checkBox_gaz = view.findViewById(R.id.checkBox_gaz);
        checkBoxAkrualnyStan = view.findViewById(R.id.checkBox_aktualny_stan);
        buttonTestBuzzera = view.findViewById(R.id.button_testBuzzera);

        kolorZielonyLED = getResources().getColor(R.color.zielonyLedCentralki);
        kolorCzerwonyLED = getResources().getColor(R.color.czerwonyLedRezerwa);
        kolorNiebieskiLED = getResources().getColor(R.color.niebieskiMocny);
        kolorSzaryLED = getResources().getColor(R.color.szaryNieaktynyLedCentralki);


        // Raw pixel metrics of the default display; the width is divided by density below to get a
        // width in dp.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);

        int orientation = getResources().getConfiguration().orientation;
        density  = getResources().getDisplayMetrics().density;
        float dpHeight = outMetrics.heightPixels ;
        // Example: a 1080 px wide screen at density 2.625 gives dpWidth of about 411.4.
        float dpWidth  = outMetrics.widthPixels / density;
        float dpHeightOfImage = frame_centralka.getMeasuredHeight();
        // Phones use 55 percent of the dp width in landscape and 65 percent in portrait as the
        // base image height, so the device picture stays a fixed share of the screen.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            //LANDSCAPE
            dpHeightOfImage = dpWidth*0.55f;
        }
        else
        {
            // PORTRAIT
            dpHeightOfImage = dpWidth*0.65f;
        }

        // Large screens override the landscape share to 35 percent, leaving room for the
        // parameters pane placed beside the image.
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
        {
            if(orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                //LANDSCAPE
                dpHeightOfImage = dpWidth*0.35f;
            }
            else
            {
                // PORTRAIT
                dpHeightOfImage = dpWidth*0.65f;
            }
            // Device queries here can throw when the controller info is not ready yet; the
            // exception is swallowed so view creation goes on.
            try
            {
                if(dranerio.komunikacja.CZY_POLACZONY())
                {
                    // TECH_ONE, TECH_DUO and TECH_204 controllers hide the parameter column and
                    // bar; other controller types show them.
                    if(dranerio.urzadzenia.sterownikMaster.infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_ONE || dranerio.urzadzenia.sterownikMaster.infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_DUO || dranerio.urzadzenia.sterownikMaster.infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_204)
                    {
                        linearLayoutParametry.setVisibility(View.GONE);
                        linearLayoutPasek.setVisibility(View.GONE);
                    }
                    else
                    {
                        linearLayoutParametry.setVisibility(View.VISIBLE);
                        linearLayoutPasek.setVisibility(View.VISIBLE);
                    }
                }
            }
            catch(Exception e){}
        }

        // Overlay size in pixels: the base height times 0.65 times density. Example: dpWidth 411.4
        // in portrait gives 267.4, then 267.4 × 0.65 × 2.625 ≈ 456 px.
        int rozmiarCentralki = (int)(dpHeightOfImage*0.65f*density);
        // Every size and margin below is a fixed fraction of rozmiarCentralki, so the overlays
        // line up with the LEDs in the image at any scale; at 456 px the button is about 155 px.
        int rozmiarPrzycisku = (int)(rozmiarCentralki*0.341108);
        int marginLeftPrzycisk =  (int)(rozmiarCentralki*0.32926);
        int marginDownPrzycisk = (int)(rozmiarCentralki*0.34823);
        int marginDownStan = (int)(rozmiarCentralki*0.73306);
        int marginDownCheck = (int)(rozmiarCentralki*0.72628);
        int marginLeftCheck = (int)(rozmiarCentralki*0.69783);
        int widthDioda = (int)(rozmiarCentralki*0.11617);
        int heightDioda = (int)(rozmiarCentralki*0.08636);
        int heightDiodaCheck = (int)(rozmiarCentralki*0.11246);
        int widthDiodaCheck = (int)(rozmiarCentralki*0.14569);

        // All five level LEDs share one bottom margin; their left margins step by about 0.15 of
        // the image size, from marginLeftStan for the first LED to 0.742547 for the fifth.
        int marginDownDioda = (int)(rozmiarCentralki*0.18157);
        int marginLeftStan = (int)(rozmiarCentralki*0.14227);
        int marginLeftDioda2 = (int)(rozmiarCentralki*0.29403);
        int marginLeftDioda3 = (int)(rozmiarCentralki*0.44308);
        int marginLeftDioda4 = (int)(rozmiarCentralki*0.59349);
        int marginLeftDioda5 = (int)(rozmiarCentralki*0.742547);

        // These casts require each view's parent to be a FrameLayout; another parent type would
        // throw ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frame_centralka.getLayoutParams();
        FrameLayout.LayoutParams paramsP = (FrameLayout.LayoutParams) frame_dioda_przycisk.getLayoutParams();
        FrameLayout.LayoutParams paramsZ = (FrameLayout.LayoutParams) frame_dioda_1.getLayoutParams();
        FrameLayout.LayoutParams paramsD2 = (FrameLayout.LayoutParams) frame_dioda_2.getLayoutParams();
        FrameLayout.LayoutParams paramsD3 = (FrameLayout.LayoutParams) frame_dioda_3.getLayoutParams();
        FrameLayout.LayoutParams paramsD4 = (FrameLayout.LayoutParams) frame_dioda_4.getLayoutParams();
        FrameLayout.LayoutParams paramsD5 = (FrameLayout.LayoutParams) frame_dioda_5.getLayoutParams();
        FrameLayout.LayoutParams paramsCh = (FrameLayout.LayoutParams) frame_dioda_check.getLayoutParams();
        FrameLayout.LayoutParams paramsSt = (FrameLayout.LayoutParams) frame_dioda_stan.getLayoutParams();
        FrameLayout.LayoutParams paramsImage = (FrameLayout.LayoutParams) imageViewCentralka.getLayoutParams();
        FrameLayout.LayoutParams paramsPrz = (FrameLayout.LayoutParams) frame_przycisk.getLayoutParams();

        FrameLayout.LayoutParams paramsA = (FrameLayout.LayoutParams) frame_centralka_analog.getLayoutParams();
        FrameLayout.LayoutParams paramsPA = (FrameLayout.LayoutParams) frame_dioda_przycisk_analog.getLayoutParams();
        FrameLayout.LayoutParams paramsD1A = (FrameLayout.LayoutParams) frame_dioda_1_analog.getLayoutParams();
        FrameLayout.LayoutParams paramsD2A = (FrameLayout.LayoutParams) frame_dioda_2_analog.getLayoutParams();
        FrameLayout.LayoutParams paramsD3A = (FrameLayout.LayoutParams) frame_dioda_3_analog.getLayoutParams();
        FrameLayout.LayoutParams paramsD4A = (FrameLayout.LayoutParams) frame_dioda_4_analog.getLayoutParams();
        FrameLayout.LayoutParams paramsD5A = (FrameLayout.LayoutParams) frame_dioda_5_analog.getLayoutParams();
        FrameLayout.LayoutParams paramsChA = (FrameLayout.LayoutParams) frame_dioda_check_analog.getLayoutParams();
        FrameLayout.LayoutParams paramsStA = (FrameLayout.LayoutParams) frame_dioda_stan_analog.getLayoutParams();
        FrameLayout.LayoutParams paramsImageA = (FrameLayout.LayoutParams) imageViewCentralka_analog.getLayoutParams();
        FrameLayout.LayoutParams paramsPrzA = (FrameLayout.LayoutParams) frame_przycisk_analog.getLayoutParams();

        //RGB + KWADRAT
        paramsImage.width = rozmiarCentralki;
        // Image and its frame get the same square size, so bottom and left margins measured from
        // the frame's corner map straight onto the picture.
        paramsImage.height = rozmiarCentralki;
        params.height = rozmiarCentralki;
        params.width = rozmiarCentralki;
        paramsP.height = rozmiarPrzycisku;
        paramsP.width = rozmiarPrzycisku;
        paramsP.bottomMargin = marginDownPrzycisk;
        paramsP.leftMargin = marginLeftPrzycisk;

        // The clickable button frame copies the button LED frame's size and position, so taps on
        // frame_przycisk land over the drawn button.
        paramsPrz.height = rozmiarPrzycisku;
        paramsPrz.width = rozmiarPrzycisku;
        paramsPrz.bottomMargin = marginDownPrzycisk;
        paramsPrz.leftMargin = marginLeftPrzycisk;

        paramsCh.height = heightDiodaCheck;
        paramsCh.width = widthDiodaCheck;
        paramsCh.bottomMargin = marginDownCheck;
        paramsCh.leftMargin = marginLeftCheck;
        paramsSt.height = heightDioda;
        paramsSt.width = widthDioda;
        paramsSt.bottomMargin = marginDownStan;
        paramsSt.leftMargin = marginLeftStan;
        paramsZ.height = heightDioda;
        paramsZ.width = widthDioda;
        paramsZ.bottomMargin = marginDownDioda;
        // The first LED reuses marginLeftStan, so it sits in the same column as the status LED
        // above it.
        paramsZ.leftMargin = marginLeftStan;
        paramsD2.height = heightDioda;
        paramsD2.width = widthDioda;
        paramsD2.bottomMargin = marginDownDioda;
        paramsD2.leftMargin = marginLeftDioda2;
        paramsD3.height = heightDioda;
        paramsD3.width = widthDioda;
        paramsD3.bottomMargin = marginDownDioda;
        paramsD3.leftMargin = marginLeftDioda3;
        paramsD4.height = heightDioda;
        paramsD4.width = widthDioda;
        paramsD4.bottomMargin = marginDownDioda;
        paramsD4.leftMargin = marginLeftDioda4;
        paramsD5.height = heightDioda;
        paramsD5.width = widthDioda;
        paramsD5.bottomMargin = marginDownDioda;
        paramsD5.leftMargin = marginLeftDioda5;

        // The params objects are the views' own LayoutParams changed in place; setLayoutParams is
        // called for some frames to request a new layout pass.
        frame_dioda_przycisk.setLayoutParams(paramsP);
        frame_przycisk.setLayoutParams(paramsPrz);
        frame_dioda_1.setLayoutParams(paramsZ);
        frame_dioda_2.setLayoutParams(paramsD2);

        //ANALOG
        paramsImageA.width = rozmiarCentralki;
        // The analog overlay set gets exactly the same geometry as the digital one, since both
        // layouts use the same image size.
        paramsImageA.height = rozmiarCentralki;
        paramsA.height = rozmiarCentralki;
        paramsA.width = rozmiarCentralki;
        paramsPA.height = rozmiarPrzycisku;
        paramsPA.width = rozmiarPrzycisku;
        paramsPA.bottomMargin = marginDownPrzycisk;
        paramsPA.leftMargin = marginLeftPrzycisk;

        paramsPrzA.height = rozmiarPrzycisku;
        paramsPrzA.width = rozmiarPrzycisku;
        paramsPrzA.bottomMargin = marginDownPrzycisk;
        paramsPrzA.leftMargin = marginLeftPrzycisk;

        paramsChA.height = heightDiodaCheck;
        paramsChA.width = widthDiodaCheck;
        paramsChA.bottomMargin = marginDownCheck;
        paramsChA.leftMargin = marginLeftCheck;
        paramsStA.height = heightDioda;
        paramsStA.width = widthDioda;
        paramsStA.bottomMargin = marginDownStan;
        paramsStA.leftMargin = marginLeftStan;
        paramsD1A.height = heightDioda;
        paramsD1A.width = widthDioda;
        paramsD1A.bottomMargin = marginDownDioda;
        paramsD1A.leftMargin = marginLeftStan;
        paramsD2A.height = heightDioda;
        paramsD2A.width = widthDioda;
        paramsD2A.bottomMargin = marginDownDioda;
        paramsD2A.leftMargin = marginLeftDioda2;
        paramsD3A.height = heightDioda;
        paramsD3A.width = widthDioda;
        paramsD3A.bottomMargin = marginDownDioda;
        paramsD3A.leftMargin = marginLeftDioda3;
        paramsD4A.height = heightDioda;
        paramsD4A.width = widthDioda;
        paramsD4A.bottomMargin = marginDownDioda;
        paramsD4A.leftMargin = marginLeftDioda4;
        paramsD5A.height = heightDioda;
        paramsD5A.width = widthDioda;
        paramsD5A.bottomMargin = marginDownDioda;
        paramsD5A.leftMargin = marginLeftDioda5;

        frame_dioda_przycisk_analog.setLayoutParams(paramsPA);
        frame_przycisk_analog.setLayoutParams(paramsPrzA);
        frame_dioda_1_analog.setLayoutParams(paramsD1A);
        frame_dioda_2_analog.setLayoutParams(paramsD2A);

        // Listeners are attached after every view has been found, since each listener touches
        // several views and fields.
        actionListenery();
        return view;
    }

    /**
     * Wires the seek bars, buzzer test, gas switch button, preview radio buttons and check boxes.
     * Each preview change recomputes poziom, gaz and check, sends them through centralka.stanDiod,
     * and redraws the preview.
     */
    private void actionListenery()
    {
        seekBarGlosnosc.setOnSeekBarChangeListener(seekBarGlosnoscChangeListener);
        seekBarJasnosc.setOnSeekBarChangeListener(seekBarJasnoscChangeListener);
        buttonTestBuzzera.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Commands go to the controller only after its settings are downloaded; earlier
                // taps are ignored without feedback.
                if(dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE())
                {
                    dranerio.urzadzenia.sterownikMaster.komendy.testBuzera();
                }
            }
        });
        // The clickable frame over the pictured button sends the petrol/gas switch command to the
        // controller.
        frame_przycisk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE())
                {
                    dranerio.urzadzenia.sterownikMaster.komendy.przelaczenieBenzynaGaz();
                }
            }
        });
        // Analog layout counterpart of the button frame, with the same settings guard.
        frame_przycisk_analog.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE())
                {
                    dranerio.urzadzenia.sterownikMaster.komendy.przelaczenieBenzynaGaz();
                }
            }
        });

        // The reserve choice maps to poziom 1, so the reserve LED lights red; gaz is recomputed
        // from stan_gaz because this choice may come before checkBox_gaz was touched.
        radioButtonRezerwa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if(b)
                {
                    poziom = 1;
                    if(stan_gaz)
                        gaz = 1;
                    else
                        gaz = 0;
                    // The two zero arguments are passed as given by every preview listener; only
                    // poziom, gaz and check vary.
                    dranerio.urzadzenia.centralka.stanDiod(poziom,gaz,0,0,check);
                    ustawDiodyNaPodgladzie();
                }
            }
        });
        // The radio buttons map one step up: radioButtonPoziom1 gives poziom 2 and
        // radioButtonPoziom4 gives poziom 5, because poziom 1 is the reserve level.
        radioButtonPoziom1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if(b)
                {
                    poziom = 2;
                    dranerio.urzadzenia.centralka.stanDiod(poziom,gaz,0,0,check);
                    ustawDiodyNaPodgladzie();
                }
            }
        });
        radioButtonPoziom2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if(b)
                {
                    poziom = 3;
                    dranerio.urzadzenia.centralka.stanDiod(poziom,gaz,0,0,check);
                    ustawDiodyNaPodgladzie();
                }
            }
        });
        radioButtonPoziom3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if(b)
                {
                    poziom = 4;
                    dranerio.urzadzenia.centralka.stanDiod(poziom,gaz,0,0,check);
                    ustawDiodyNaPodgladzie();
                }
            }
        });
        radioButtonPoziom4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if(b)
                {
                    poziom = 5;
                    dranerio.urzadzenia.centralka.stanDiod(poziom,gaz,0,0,check);
                    ustawDiodyNaPodgladzie();
                }
            }
        });

        // Toggling the check preview sends the current level and gas state again with the new
        // check flag.
        checkBox_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                check = b;
                dranerio.urzadzenia.centralka.stanDiod(poziom,gaz,0,0,check);
                ustawDiodyNaPodgladzie();
            }
        });

        // Gas mode is toggled: gaz becomes 1 or 0, check is cleared for the state that is sent,
        // and poziom is rebuilt from the radio button that is selected.
        checkBox_gaz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                stan_gaz = b;
                if(stan_gaz)
                    gaz = 1;
                else
                    gaz = 0;
                check = false;
                // When no radio button is selected, poziom keeps its previous value.
                if(radioButtonRezerwa.isChecked())
                    poziom = 1;
                else if(radioButtonPoziom1.isChecked())
                    poziom = 2;
                else if(radioButtonPoziom2.isChecked())
                    poziom = 3;
                else if(radioButtonPoziom3.isChecked())
                    poziom = 4;
                else if(radioButtonPoziom4.isChecked())
                    poziom = 5;
                dranerio.urzadzenia.centralka.stanDiod(poziom,gaz,0,0,check);
                ustawDiodyNaPodgladzie();
            }
        });

        // The live-state check box hands the preview over to the refresh thread: while ticked the
        // manual controls are disabled, and when unticked the preview is rebuilt from them.
        checkBoxAkrualnyStan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                radioButtonRezerwa.setEnabled(!b);
                radioButtonPoziom1.setEnabled(!b);
                radioButtonPoziom2.setEnabled(!b);
                radioButtonPoziom3.setEnabled(!b);
                radioButtonPoziom4.setEnabled(!b);
                checkBox_check.setEnabled(!b);
                checkBox_gaz.setEnabled(!b);
                if(b)
                {
                    // The null test keeps a second tick from starting a second refresh thread.
                    if(watekOdswiezaniaPoziomuCentralki == null)
                    {
                        watekOdswiezaniaPoziomuCentralki = new WatekOdswiezaniaPoziomuCentralki();
                        watekOdswiezaniaPoziomuCentralki.start();
                    }
                }
                else
                {
                    if(watekOdswiezaniaPoziomuCentralki != null)
                    {
                        // watekStop only clears a flag, so the thread can still run one more
                        // update, up to about a second later, before it exits.
                        watekOdswiezaniaPoziomuCentralki.watekStop();
                        watekOdswiezaniaPoziomuCentralki = null;
                    }
                    // With gas on, poziom, gaz and check are all rebuilt from the controls before
                    // the state is sent, replacing the values the refresh thread left behind.
                    if(checkBox_gaz.isChecked())
                    {
                        gaz = 1;
                        if(radioButtonRezerwa.isChecked())
                            poziom = 1;
                        else if(radioButtonPoziom1.isChecked())
                            poziom = 2;
                        else if(radioButtonPoziom2.isChecked())
                            poziom = 3;
                        else if(radioButtonPoziom3.isChecked())
                            poziom = 4;
                        else if(radioButtonPoziom4.isChecked())
                            poziom = 5;
                        if(checkBox_check.isChecked())
                            check = true;
                        else
                            check = false;
                        dranerio.urzadzenia.centralka.stanDiod(poziom,gaz,0,0,check);
                        ustawDiodyNaPodgladzie();
                    }
                    else
                    {
                        // With gas off, only check and gaz are rebuilt; poziom keeps the last
                        // value, which does not matter because gaz 0 greys all level LEDs.
                        if(checkBox_check.isChecked())
                            check = true;
                        else
                            check = false;
                        gaz = 0;
                        dranerio.urzadzenia.centralka.stanDiod(poziom,gaz,0,0,check);
                        ustawDiodyNaPodgladzie();
                    }
                }
            }
        });
    }

    /**
     * Renders gaz, poziom and check onto the digital overlays; gaz 0 is off, 1 is steady blue
     * status, and 2 is a blinking status run by WatekMiganiaDiodyStanu.
     */
    public void ustawDiodyNaPodgladzie()
    {
        if(check)
        {
            // In live-state mode the check LED stays grey even when check is set, since the
            // refresh thread sends check as false.
            if(checkBoxAkrualnyStan.isChecked())
            {
                frame_dioda_check.setBackgroundColor(kolorSzaryLED);
            }
            else
            {
                frame_dioda_check.setBackgroundColor(kolorCzerwonyLED);
            }
        }
        else
        {
            frame_dioda_check.setBackgroundColor(kolorSzaryLED);
        }


        // Blinking is left to a thread; a second call with gaz 2 finds the thread running and does
        // not start another.
        if(gaz == 2)
        {
            if(watekMiganiaDiodyStanu == null)
            {
                watekMiganiaDiodyStanu = new WatekMiganiaDiodyStanu();
                watekMiganiaDiodyStanu.start();
            }


        }
        else if(gaz == 1)
        {
            // Stopping the blink before setting blue keeps the thread from overwriting the colour;
            // the flag is checked only between cycles, so one last toggle can follow.
            if(watekMiganiaDiodyStanu != null)
            {
                watekMiganiaDiodyStanu.watekStop();
                watekMiganiaDiodyStanu = null;
            }
            frame_dioda_stan.setBackgroundColor(kolorNiebieskiLED);
        }
        else if(gaz == 0)
        {
            if(watekMiganiaDiodyStanu != null)
            {
                watekMiganiaDiodyStanu.watekStop();
                watekMiganiaDiodyStanu = null;
            }
            frame_dioda_stan.setBackgroundColor(kolorSzaryLED);
            frame_dioda_1.setBackgroundColor(kolorSzaryLED);
            frame_dioda_2.setBackgroundColor(kolorSzaryLED);
            frame_dioda_3.setBackgroundColor(kolorSzaryLED);
            frame_dioda_4.setBackgroundColor(kolorSzaryLED);
            frame_dioda_5.setBackgroundColor(kolorSzaryLED);
        }

        // For gaz 1 or 2, poziom picks the level LEDs: 1 shows only the first LED red, and n from
        // 2 to 5 lights LEDs 2 to n green. Example: poziom 4 lights LEDs 2, 3 and 4 green and
        // leaves 5 grey.
        if(gaz >= 1)
        {
            // poziom 0, set by the refresh thread in petrol mode, matches no branch, so the LED
            // colours stay as they were.
            if(poziom == 1)
            {
                frame_dioda_przycisk.setBackgroundColor(kolorZielonyLED);
                frame_dioda_1.setBackgroundColor(kolorCzerwonyLED);
                frame_dioda_2.setBackgroundColor(kolorSzaryLED);
                frame_dioda_3.setBackgroundColor(kolorSzaryLED);
                frame_dioda_4.setBackgroundColor(kolorSzaryLED);
                frame_dioda_5.setBackgroundColor(kolorSzaryLED);
            }
            if(poziom == 2)
            {
                frame_dioda_przycisk.setBackgroundColor(kolorZielonyLED);
                frame_dioda_1.setBackgroundColor(kolorSzaryLED);
                frame_dioda_2.setBackgroundColor(kolorZielonyLED);
                frame_dioda_3.setBackgroundColor(kolorSzaryLED);
                frame_dioda_4.setBackgroundColor(kolorSzaryLED);
                frame_dioda_5.setBackgroundColor(kolorSzaryLED);
            }
            if(poziom == 3)
            {
                frame_dioda_przycisk.setBackgroundColor(kolorZielonyLED);
                frame_dioda_1.setBackgroundColor(kolorSzaryLED);
                frame_dioda_2.setBackgroundColor(kolorZielonyLED);
                frame_dioda_3.setBackgroundColor(kolorZielonyLED);
                frame_dioda_4.setBackgroundColor(kolorSzaryLED);
                frame_dioda_5.setBackgroundColor(kolorSzaryLED);
            }
            if(poziom == 4)
            {
                frame_dioda_przycisk.setBackgroundColor(kolorZielonyLED);
                frame_dioda_1.setBackgroundColor(kolorSzaryLED);
                frame_dioda_2.setBackgroundColor(kolorZielonyLED);
                frame_dioda_3.setBackgroundColor(kolorZielonyLED);
                frame_dioda_4.setBackgroundColor(kolorZielonyLED);
                frame_dioda_5.setBackgroundColor(kolorSzaryLED);
            }
            if(poziom == 5)
            {
                frame_dioda_przycisk.setBackgroundColor(kolorZielonyLED);
                frame_dioda_1.setBackgroundColor(kolorSzaryLED);
                frame_dioda_2.setBackgroundColor(kolorZielonyLED);
                frame_dioda_3.setBackgroundColor(kolorZielonyLED);
                frame_dioda_4.setBackgroundColor(kolorZielonyLED);
                frame_dioda_5.setBackgroundColor(kolorZielonyLED);
            }
        }

    }
    /**
     * Analog counterpart of ustawDiodyNaPodgladzie, fed by WatekOdswiezaniaPoziomuCentralkiAnalog;
     * the check LED is greyed on each call, and gaz 0 greys the button LED as well.
     */
    public void ustawDiodyNaPodgladzieAnalog()
    {

        frame_dioda_check_analog.setBackgroundColor(kolorSzaryLED);



        // Blinking for gaz 2 is handled by the analog blink thread, which is started once and
        // stopped by gaz 0 or 1.
        if(gaz == 2)
        {
            if(watekMiganiaDiodyStanuAnalog == null)
            {
                watekMiganiaDiodyStanuAnalog = new WatekMiganiaDiodyStanuAnalog();
                watekMiganiaDiodyStanuAnalog.start();
            }


        }
        else if(gaz == 1)
        {
            if(watekMiganiaDiodyStanuAnalog != null)
            {
                watekMiganiaDiodyStanuAnalog.watekStop();
                watekMiganiaDiodyStanuAnalog = null;
            }
            frame_dioda_stan_analog.setBackgroundColor(kolorNiebieskiLED);
        }
        else if(gaz == 0)
        {
            if(watekMiganiaDiodyStanuAnalog != null)
            {
                watekMiganiaDiodyStanuAnalog.watekStop();
                watekMiganiaDiodyStanuAnalog = null;
            }
            frame_dioda_przycisk_analog.setBackgroundColor(kolorSzaryLED);
            frame_dioda_stan_analog.setBackgroundColor(kolorSzaryLED);
            frame_dioda_1_analog.setBackgroundColor(kolorSzaryLED);
            frame_dioda_2_analog.setBackgroundColor(kolorSzaryLED);
            frame_dioda_3_analog.setBackgroundColor(kolorSzaryLED);
            frame_dioda_4_analog.setBackgroundColor(kolorSzaryLED);
            frame_dioda_5_analog.setBackgroundColor(kolorSzaryLED);
        }

        // Same level table as the digital preview: poziom 1 is the red reserve LED, and 2 to 5
        // fill LEDs 2 to n green.
        if(gaz >= 1)
        {
            if(poziom == 1)
            {
                frame_dioda_przycisk_analog.setBackgroundColor(kolorZielonyLED);
                frame_dioda_1_analog.setBackgroundColor(kolorCzerwonyLED);
                frame_dioda_2_analog.setBackgroundColor(kolorSzaryLED);
                frame_dioda_3_analog.setBackgroundColor(kolorSzaryLED);
                frame_dioda_4_analog.setBackgroundColor(kolorSzaryLED);
                frame_dioda_5_analog.setBackgroundColor(kolorSzaryLED);
            }
            if(poziom == 2)
            {
                frame_dioda_przycisk_analog.setBackgroundColor(kolorZielonyLED);
                frame_dioda_1_analog.setBackgroundColor(kolorSzaryLED);
                frame_dioda_2_analog.setBackgroundColor(kolorZielonyLED);
                frame_dioda_3_analog.setBackgroundColor(kolorSzaryLED);
                frame_dioda_4_analog.setBackgroundColor(kolorSzaryLED);
                frame_dioda_5_analog.setBackgroundColor(kolorSzaryLED);
            }
            if(poziom == 3)
            {
                frame_dioda_przycisk_analog.setBackgroundColor(kolorZielonyLED);
                frame_dioda_1_analog.setBackgroundColor(kolorSzaryLED);
                frame_dioda_2_analog.setBackgroundColor(kolorZielonyLED);
                frame_dioda_3_analog.setBackgroundColor(kolorZielonyLED);
                frame_dioda_4_analog.setBackgroundColor(kolorSzaryLED);
                frame_dioda_5_analog.setBackgroundColor(kolorSzaryLED);
            }
            if(poziom == 4)
            {
                frame_dioda_przycisk_analog.setBackgroundColor(kolorZielonyLED);
                frame_dioda_1_analog.setBackgroundColor(kolorSzaryLED);
                frame_dioda_2_analog.setBackgroundColor(kolorZielonyLED);
                frame_dioda_3_analog.setBackgroundColor(kolorZielonyLED);
                frame_dioda_4_analog.setBackgroundColor(kolorZielonyLED);
                frame_dioda_5_analog.setBackgroundColor(kolorSzaryLED);
            }
            if(poziom == 5)
            {
                frame_dioda_przycisk_analog.setBackgroundColor(kolorZielonyLED);
                frame_dioda_1_analog.setBackgroundColor(kolorSzaryLED);
                frame_dioda_2_analog.setBackgroundColor(kolorZielonyLED);
                frame_dioda_3_analog.setBackgroundColor(kolorZielonyLED);
                frame_dioda_4_analog.setBackgroundColor(kolorZielonyLED);
                frame_dioda_5_analog.setBackgroundColor(kolorZielonyLED);
            }
        }

    }
    /**
     * Connection is (re)started on each resume; the laczenieWTrakcie guard in laczenieZCentralka
     * ignores the call if a loop is already running.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        laczenieZCentralka();
    }

    /**
     * Starts the background connection loop when the link is up; when it is not, only the analog
     * layout is shown.
     */
    private void laczenieZCentralka()
    {
        // One connection thread at a time: onResume and the posted call of pobranieDanychSterownika
        // may both come while one runs.
        if(laczenieWTrakcie)
            return;
        // A snapshot taken before the thread starts; the loop also sees later updates, because
        // pobranieDanychSterownika sets this field.
        czyPobraneDaneZeSterownika = dranerio.urzadzenia.sterownikMaster.CZY_POBRANE_DANE_STEROWNIKA();
        if(dranerio.komunikacja.CZY_POLACZONY())
        {
            // The loop runs off the UI thread because it sleeps and waits on device replies, and
            // every view change inside it is posted back with runOnUiThread.
            Thread mThread = new Thread()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // First UI step: a progress dialog appears while data is missing or for
                        // TECH_ONE, TECH_DUO and TECH_204 controllers; other controllers get the
                        // analog refresh thread right away.
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if(dranerio.urzadzenia.sterownikMaster.CZY_POBRANE_DANE_STEROWNIKA())
                                {
                                    if(dranerio.urzadzenia.sterownikMaster.infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_ONE || dranerio.urzadzenia.sterownikMaster.infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_DUO || dranerio.urzadzenia.sterownikMaster.infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_204)
                                    {
                                        progressDialog = ProgressDialog.show(getActivity(), "", "Czekanie na połączenie ze sterownikiem...");
                                    }
                                    else
                                    {

                                        // An existing analog refresh thread is stopped and
                                        // replaced, so a resume never leaves two polling the
                                        // parameters.
                                        if(watekOdswiezaniaPoziomuCentralkiAnalog != null)
                                        {
                                            watekOdswiezaniaPoziomuCentralkiAnalog.watekStop();
                                            watekOdswiezaniaPoziomuCentralkiAnalog = null;
                                            watekOdswiezaniaPoziomuCentralkiAnalog = new WatekOdswiezaniaPoziomuCentralkiAnalog();
                                            watekOdswiezaniaPoziomuCentralkiAnalog.start();
                                        }
                                        else {
                                            watekOdswiezaniaPoziomuCentralkiAnalog = new WatekOdswiezaniaPoziomuCentralkiAnalog();
                                            watekOdswiezaniaPoziomuCentralkiAnalog.start();
                                        }
                                    }
                                }
                                else
                                {
                                    progressDialog = ProgressDialog.show(getActivity(), "", "Czekanie na połączenie ze sterownikiem...");
                                }
                            }
                        });
                        boolean petla = true;
                        // Each pass waits 1500 ms and checks again; requests sent in one pass are
                        // answered asynchronously and picked up by later passes through the CZY_
                        // flags.
                        while(petla)
                        {
                            czas++;
                            if(czyPobraneDaneZeSterownika)
                            {
                                // Digital path for TECH_ONE, TECH_DUO and TECH_204 controllers;
                                // any other controller type goes to the analog layout and the loop
                                // ends.
                                if(dranerio.urzadzenia.sterownikMaster.infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_ONE || dranerio.urzadzenia.sterownikMaster.infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_DUO || dranerio.urzadzenia.sterownikMaster.infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_204)
                                {
                                    // Bootloader info must arrive first; until then the else
                                    // branch further down requests it on every pass.
                                    if(centralka.infoOCentralce.CZY_POBRANE_INFO_BOOTLOADER())
                                    {
                                        // The controller is told to stop talking before the device
                                        // is queried, except during a firmware update.
                                        if(!centralka.firmware.CZY_UPDATE_FIRMWARE_W_TRAKCIE())
                                        {
                                            Log.i("STER - CEN","STEROWNIK NIE GADDAAAAAAAAAAAAAAAJJJJJJJJJJ");
                                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikNieGadajZeMna();
                                        }
                                        CENTRALKA_RODZAJ centralka_rodzaj = centralka.infoOCentralce.RODZAJ_CENTRALKI();
                                        // typ 0 oznacza, że centralka jest w bootloaderze
                                        if(centralka.infoOCentralce.BOOTLOADER_PROGRAM_TYP() == 0)
                                        {
                                            czyBootloader = true;
                                        }
                                        else
                                        {
                                            czyBootloader = false;
                                        }

                                        if(czyBootloader == false)
                                        {
                                            Log.i("CENTR","PROGRAM");
                                            // Software info is requested until it arrives; the
                                            // settings block below checks it again, so the version
                                            // test can run on a later pass.
                                            if(!centralka.infoOCentralce.CZY_POBRANE_INFO_SOFTWARE())
                                                centralka.pobierzInfoSoftware();
                                            if(!centralka.nastawy.CZY_POBRANO_NASTAWY())
                                            {
                                                if(centralka.infoOCentralce.CZY_POBRANE_INFO_SOFTWARE())
                                                {
                                                    if((dranerio.urzadzenia.sterownikMaster.infoOSterowniku.STEROWNIK() != STEROWNIKI_TECH.TECH_204 ||  dranerio.urzadzenia.sterownikMaster.infoOSterowniku.STEROWNIK() != STEROWNIKI_TECH.TECH_DUO))
                                                    {
                                                        // Version test: major 0, minor 1 and release below 3
                                                        // marks staryFirmware. Example: 0.1.2 is old and
                                                        // 0.1.3 is not.
                                                        if(centralka.infoOCentralce.PROGRAM_MAJOR()== 0 && centralka.infoOCentralce.PROGRAM_MINOR()== 1 && centralka.infoOCentralce.PROGRAM_RELEASE()<3)
                                                        {
                                                            staryFirmware = true;
                                                        }
                                                        else
                                                        {
                                                            staryFirmware = false;
                                                        }
                                                    }
                                                }
                                                // The 200 ms pauses space out the settings requests,
                                                // pobierzNastawy and pobierzNastawy_1, sent to the
                                                // device.
                                                Thread.sleep(200);
                                                centralka.pobierzNastawy();
                                                Thread.sleep(200);
                                                dranerio.urzadzenia.centralka.pobierzNastawy_1();
                                            }
                                        }
                                        else
                                        {
                                            Log.i("CENTR","BOOTLOADER");
                                        }


                                        if(czyBootloader == false)
                                        {
                                            // The layout is built once software info is in and
                                            // either the settings are downloaded or the firmware
                                            // is old, since the old-firmware path shows only the
                                            // firmware tab.
                                            if(centralka.infoOCentralce.CZY_POBRANE_INFO_SOFTWARE() && (centralka.nastawy.CZY_POBRANO_NASTAWY() || staryFirmware))
                                            {
                                                // RGB device: the controller is silenced, the RGB
                                                // layout is shown, the tab pager is built, the
                                                // device keep-alive starts, and the thread ends.
                                                if(centralka_rodzaj == CENTRALKA_RODZAJ.CYFROWA_RGB)
                                                {
                                                    if(!centralka.firmware.CZY_UPDATE_FIRMWARE_W_TRAKCIE())
                                                    {
                                                        Log.i("STER - CEN","STEROWNIK NIE GADDAAAAAAAAAAAAAAAJJJJJJJJJJ");
                                                        dranerio.urzadzenia.sterownikMaster.komendy.sterownikNieGadajZeMna();
                                                        dranerio.urzadzenia.sterownikMaster.komendy.sterownikNieGadajZeMna();
                                                    }
                                                    getActivity().runOnUiThread(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            linearLayoutCentralkaRGB.setVisibility(View.VISIBLE);
                                                            linearLayoutCentralkaKwadrat.setVisibility(View.GONE);
                                                            linearLayoutCentralkaAnalog.setVisibility(View.GONE);
                                                            if(progressDialog != null)
                                                                progressDialog.dismiss();
                                                        }
                                                    });

                                                    // The adapter and tab fragments are created on this
                                                    // thread; only setAdapter and the TabLayout calls
                                                    // are posted to the UI thread.
                                                    viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
                                                    centralka_cyfrowa_firmware_frag = new Centralka_cyfrowa_firmware_frag(gasDroid2Activity, staryFirmware);
                                                    // Current firmware gets six tabs, with the firmware
                                                    // tab last; old firmware gets only the firmware tab.
                                                    if(staryFirmware == false) {
                                                        viewPagerAdapter.addFragments(new Centralka_cyfrowa_rgb_rezerwa_frag(), getString(R.string.kolor_rezerwy_k));
                                                        viewPagerAdapter.addFragments(new Centralka_cyfrowa_rgb_pasek_frag(), getString(R.string.kolor_poziomu));
                                                        viewPagerAdapter.addFragments(new Centralka_cyfrowa_rgb_benzyna_gaz_frag(), getString(R.string.kolor_przycisku));
                                                        viewPagerAdapter.addFragments(new Centralka_cyfrowa_rgb_glosnosc_jasnosc_frag(), getString(R.string.jasnosc_glosnosc));
                                                        viewPagerAdapter.addFragments(new Centralka_cyfrowa_rgb_zaawansowane_frag(), getString(R.string.zaawansowane));
                                                        viewPagerAdapter.addFragments(centralka_cyfrowa_firmware_frag, getString(R.string.firmware_centralka));
                                                    }
                                                    else
                                                    {
                                                        viewPagerAdapter.addFragments(centralka_cyfrowa_firmware_frag, getString(R.string.firmware_centralka));
                                                    }

                                                    dranerio.urzadzenia.centralka.podtrzymywanieSwieceniaCentralkiStart();

                                                    getActivity().runOnUiThread(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            viewPagerCentralkaRGB.setAdapter(viewPagerAdapter);
                                                            tabLayoutCentralkaRGB.setupWithViewPager(viewPagerCentralkaRGB);
                                                            tabLayoutCentralkaRGB.setTabMode(TabLayout.MODE_SCROLLABLE);
                                                        }
                                                    });
                                                    getActivity().runOnUiThread(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            tabLayoutCentralkaRGB.setVisibility(View.VISIBLE);
                                                        }
                                                    });
                                                    // laczenieWTrakcie is cleared before return so a
                                                    // later resume or callback can connect again; return
                                                    // skips the closing dismiss block, so the dialog was
                                                    // dismissed in a runnable posted earlier.
                                                    laczenieWTrakcie = false;
                                                    return;
                                                }
                                                else if(centralka_rodzaj == CENTRALKA_RODZAJ.CYFROWA_KWADRAT)
                                                {
                                                    // Square device: the dialog closes, the keep-alive
                                                    // starts, and the seek bars and preview are filled
                                                    // on the UI thread.
                                                    getActivity().runOnUiThread(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            if(progressDialog != null)
                                                                progressDialog.dismiss();
                                                        }
                                                    });
                                                    dranerio.urzadzenia.centralka.podtrzymywanieSwieceniaCentralkiStart();
                                                    getActivity().runOnUiThread(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            // setProgress fires onProgressChanged, which is
                                                            // empty, so loading the stored brightness and volume
                                                            // sends nothing back to the device.
                                                            seekBarJasnosc.setProgress(centralka.nastawy.JASNOSC_KWADRAT());
                                                            seekBarGlosnosc.setProgress(centralka.nastawy.GLOSNOSC_KWADRAT());
                                                            // A saved state restores level, check and gas mode.
                                                            // setChecked triggers the listeners, which already
                                                            // send a state, and stanDiod is then called again
                                                            // with the restored values.
                                                            if(saved != null)
                                                            {
                                                                // Saved 2 to 5 select radioButtonPoziom1 to
                                                                // radioButtonPoziom4, and a saved 1 also selects
                                                                // radioButtonPoziom1.
                                                                aktualnyPoziomPodgladu = saved.getInt(STAN_PODGLADU);
                                                                if(aktualnyPoziomPodgladu == 1)
                                                                    radioButtonPoziom1.setChecked(true);
                                                                if(aktualnyPoziomPodgladu == 2)
                                                                    radioButtonPoziom1.setChecked(true);
                                                                if(aktualnyPoziomPodgladu == 3)
                                                                    radioButtonPoziom2.setChecked(true);
                                                                if(aktualnyPoziomPodgladu == 4)
                                                                    radioButtonPoziom3.setChecked(true);
                                                                if(aktualnyPoziomPodgladu == 5)
                                                                    radioButtonPoziom4.setChecked(true);
                                                                check = saved.getBoolean(STAN_CHECK, false);
                                                                checkBox_check.setChecked(check);
                                                                stan_gaz = saved.getBoolean(STAN_GAZ, true);
                                                                checkBox_gaz.setChecked(stan_gaz);
                                                                if(stan_gaz)
                                                                    gaz = 1;
                                                                else
                                                                    gaz = 0;
                                                                dranerio.urzadzenia.centralka.stanDiod(poziom,gaz,0,0,check);
                                                                ustawDiodyNaPodgladzie();
                                                            }
                                                            else
                                                            {
                                                                // Fresh start: the first level button is selected,
                                                                // which through its listener sets poziom 2 and sends
                                                                // it, and the gas state is then applied if
                                                                // checkBox_gaz is ticked.
                                                                radioButtonPoziom1.setChecked(true);
                                                                if(checkBox_gaz.isChecked())
                                                                {
                                                                    stan_gaz = true;
                                                                    gaz = 1;
                                                                    dranerio.urzadzenia.centralka.stanDiod(poziom,gaz,0,0,check);
                                                                    ustawDiodyNaPodgladzie();
                                                                }
                                                            }
                                                            linearLayoutCentralkaRGB.setVisibility(View.GONE);
                                                            linearLayoutCentralkaKwadrat.setVisibility(View.VISIBLE);
                                                            linearLayoutCentralkaAnalog.setVisibility(View.GONE);
                                                            // requestLayout applies the overlay sizes changed in
                                                            // onCreateView now that the square layout has become
                                                            // visible.
                                                            view.requestLayout();
                                                        }
                                                    });
                                                    laczenieWTrakcie = false;
                                                    return;
                                                }
                                            }
                                        }
                                        else
                                        {
                                            // Device in its bootloader: no settings are
                                            // downloaded. An RGB device gets only the firmware
                                            // tab, so new firmware can be uploaded.
                                            if(centralka_rodzaj == CENTRALKA_RODZAJ.CYFROWA_RGB)
                                            {
                                                if(!centralka.firmware.CZY_UPDATE_FIRMWARE_W_TRAKCIE())
                                                {
                                                    Log.i("STER - CEN","STEROWNIK NIE GADDAAAAAAAAAAAAAAAJJJJJJJJJJ");
                                                    dranerio.urzadzenia.sterownikMaster.komendy.sterownikNieGadajZeMna();
                                                }
                                                getActivity().runOnUiThread(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        linearLayoutCentralkaRGB.setVisibility(View.VISIBLE);
                                                        linearLayoutCentralkaKwadrat.setVisibility(View.GONE);
                                                        linearLayoutCentralkaAnalog.setVisibility(View.GONE);
                                                        if(progressDialog != null)
                                                            progressDialog.dismiss();
                                                    }
                                                });

                                                // The firmware fragment receives staryFirmware as
                                                // left by earlier passes, which stays false when the
                                                // settings step was never reached.
                                                viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
                                                centralka_cyfrowa_firmware_frag = new Centralka_cyfrowa_firmware_frag(gasDroid2Activity, staryFirmware);
                                                viewPagerAdapter.addFragments(centralka_cyfrowa_firmware_frag, getString(R.string.firmware_centralka));
                                                getActivity().runOnUiThread(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        viewPagerCentralkaRGB.setAdapter(viewPagerAdapter);
                                                        tabLayoutCentralkaRGB.setupWithViewPager(viewPagerCentralkaRGB);
                                                        tabLayoutCentralkaRGB.setTabMode(TabLayout.MODE_SCROLLABLE);
                                                    }
                                                });
                                                getActivity().runOnUiThread(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        tabLayoutCentralkaRGB.setVisibility(View.VISIBLE);
                                                    }
                                                });
                                                laczenieWTrakcie = false;
                                                return;
                                            }
                                            else if(centralka_rodzaj == CENTRALKA_RODZAJ.CYFROWA_KWADRAT)
                                            {
                                                // Square device in its bootloader: the preview
                                                // controls are restored the same way, but no
                                                // keep-alive is started and stanDiod is not called
                                                // directly.
                                                getActivity().runOnUiThread(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        if(progressDialog != null)
                                                            progressDialog.dismiss();
                                                    }
                                                });
                                                getActivity().runOnUiThread(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        if(saved != null)
                                                        {
                                                            aktualnyPoziomPodgladu = saved.getInt(STAN_PODGLADU);
                                                            if(aktualnyPoziomPodgladu == 1)
                                                                radioButtonPoziom1.setChecked(true);
                                                            if(aktualnyPoziomPodgladu == 2)
                                                                radioButtonPoziom1.setChecked(true);
                                                            if(aktualnyPoziomPodgladu == 3)
                                                                radioButtonPoziom2.setChecked(true);
                                                            if(aktualnyPoziomPodgladu == 4)
                                                                radioButtonPoziom3.setChecked(true);
                                                            if(aktualnyPoziomPodgladu == 5)
                                                                radioButtonPoziom4.setChecked(true);
                                                            check = saved.getBoolean(STAN_CHECK, false);
                                                            checkBox_check.setChecked(check);
                                                            stan_gaz = saved.getBoolean(STAN_GAZ, true);
                                                            checkBox_gaz.setChecked(stan_gaz);
                                                            if(stan_gaz)
                                                                gaz = 1;
                                                            else
                                                                gaz = 0;
                                                        }
                                                        else
                                                        {
                                                            radioButtonPoziom1.setChecked(true);
                                                            if(checkBox_gaz.isChecked())
                                                            {
                                                                stan_gaz = true;
                                                                gaz = 1;
                                                            }
                                                        }
                                                        linearLayoutCentralkaRGB.setVisibility(View.GONE);
                                                        linearLayoutCentralkaKwadrat.setVisibility(View.VISIBLE);
                                                        linearLayoutCentralkaAnalog.setVisibility(View.GONE);
                                                        view.requestLayout();
                                                    }
                                                });
                                                laczenieWTrakcie = false;
                                                return;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Bootloader info is still missing: the dialog text
                                        // changes and the controller is silenced twice before the
                                        // info request, which is repeated on every pass until it
                                        // arrives.
                                        laczenieWTrakcie = true;
                                        getActivity().runOnUiThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                progressDialog.setMessage("Pobieranie ustawień centralki...");
                                            }
                                        });
                                        if(!centralka.firmware.CZY_UPDATE_FIRMWARE_W_TRAKCIE())
                                        {
                                            Log.i("STER - CEN","STEROWNIK NIE GADDAAAAAAAAAAAAAAAJJJJJJJJJJ");
                                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikNieGadajZeMna();
                                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikNieGadajZeMna();
                                            centralka.pobierzInfoBootloader();
                                        }
                                    }


                                }
                                else
                                {
                                    // A controller outside the three TECH types has no digital
                                    // panel here, so the analog layout is shown and the loop
                                    // stops.
                                    laczenieWTrakcie = false;
                                    getActivity().runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            linearLayoutCentralkaRGB.setVisibility(View.GONE);
                                            linearLayoutCentralkaKwadrat.setVisibility(View.GONE);
                                            linearLayoutCentralkaAnalog.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    Log.i("LACZENIE", "ANALOG");
                                    petla = false;
                                }
                            }
                            // czas is a field reset before each connection thread starts, so the
                            // timeout counts only this run. With a 1500 ms sleep per pass, the
                            // loop gives up after 13 passes, about 19.5 s.
                            if(czas > 12)
                            {
                                try
                                {
                                    // The error dialog is posted to the main looper because this
                                    // code runs on the connection thread; its only button leaves
                                    // the screen through onBackPressed.
                                    new Handler(Looper.getMainLooper()).post(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                            builder.setMessage("Błąd połączenia")
                                                    .setCancelable(false)
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener()
                                                    {
                                                        public void onClick(DialogInterface dialog, int id)
                                                        {
                                                            getActivity().onBackPressed();
                                                        }
                                                    });
                                            builder.create().show();
                                        }
                                    });
                                    petla = false;
                                }
                                catch(Exception e) {}

                            }
                            // sleep runs on every pass, including the last, so the thread ends
                            // 1500 ms after petla becomes false.
                            sleep(1500);
                        }
                    }
                    catch(Exception e)
                    {
                        // Any exception, including an interrupt, ends the loop and is only logged.
                        Log.e("tag", e.getMessage());
                    }
                    // The final dismiss runs after a timeout, an analog result or an exception,
                    // and only while the fragment still has an activity.
                    if(getActivity() != null)
                    {
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if(progressDialog != null)
                                {
                                    progressDialog.dismiss();
                                }

                            }
                        });
                    }
                }
            };
            // czas is reset and laczenieWTrakcie is set before start, so a call arriving right
            // after this one sees the flag and returns.
            czas = 0;
            laczenieWTrakcie = true;
            mThread.start();
        }
        else
        {
            // With no link, the RGB and square layouts are hidden and the analog one is shown; no
            // thread is started.
            linearLayoutCentralkaRGB.setVisibility(View.GONE);
            linearLayoutCentralkaKwadrat.setVisibility(View.GONE);
            linearLayoutCentralkaAnalog.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Brightness is stored only when the finger lifts, and stanDiod resends the current preview so
     * the device shows the new brightness at once.
     */
    SeekBar.OnSeekBarChangeListener seekBarJasnoscChangeListener= new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }


        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            centralka.nastawy.JASNOSC_KWADRAT(seekBar.getProgress());
            dranerio.urzadzenia.centralka.stanDiod(poziom,gaz,0,0,check);
        }


        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {

        }
    };
    /**
     * Volume is stored on release and applied through ustawStanCentalki, called with 1, 1 where
     * the preview listeners pass 0, 0.
     */
    SeekBar.OnSeekBarChangeListener seekBarGlosnoscChangeListener= new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {

        }


        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            centralka.nastawy.GLOSNOSC_KWADRAT(seekBar.getProgress());
            dranerio.urzadzenia.centralka.komendy.ustawStanCentalki(poziom,gaz,1,1,check);
        }


        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {

        }
    };
    /**
     * gaz is 0 for off or petrol, 1 for gas and 2 for waiting or switching; poziom is 0 for none,
     * 1 for reserve and 2 to 5 for the level LEDs.
     */
    int gaz = 0, poziom = 0;

    /**
     * The host activity must be a GasDroid2Activity; the cast would throw for any other host.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // onAttach runs before onCreateView, so dranerio and centralka are ready before any view
        // code uses them.
        gasDroid2Activity = (GasDroid2Activity) getActivity();
        // All device objects come from the activity's static dranerio instance and are cached
        // here; the fragment then registers itself on them.
        dranerio = GasDroid2Activity.dranerio;
        parametryBiezace = dranerio.urzadzenia.sterownikMaster.parametryBiezace;
        centralka = dranerio.urzadzenia.centralka;
        centralka.setNastawyEvents(this);
        centralka.firmware.setFirmwareInterface(this);
        dranerio.urzadzenia.sterownikMaster.setpobranieDanychSterownikaInterface(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * The keep-alive is stopped on every destroy; sterownikGadajZeMna, which undoes the
     * sterownikNieGadajZeMna calls of the connection loop, is sent only when the fragment is being
     * removed, not when it is rebuilt.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        centralka.podtrzymywanieSwieceniaCentralkiStop();
        if(isRemoving())
        {
            GasDroid2Activity.dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
        }
    }
    /**
     * Dismissing the dialog here keeps it from outliving the view. Each worker thread is flagged
     * to stop, and each ends after its current sleep.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if(progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        if(isRemoving())
        {
            dranerio.urzadzenia.centralka.podtrzymywanieSwieceniaCentralkiStop();
            // On removal the orientation request goes back to SCREEN_ORIENTATION_SENSOR, so other
            // screens rotate freely again.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        if(watekOdswiezaniaPoziomuCentralki != null)
        {
            watekOdswiezaniaPoziomuCentralki.watekStop();
            watekOdswiezaniaPoziomuCentralki = null;
        }
        if(watekMiganiaDiodyStanu != null)
        {
            watekMiganiaDiodyStanu.watekStop();
            watekMiganiaDiodyStanu = null;
        }
        if(watekMiganiaDiodyStanuAnalog != null)
        {
            watekMiganiaDiodyStanuAnalog.watekStop();
            watekMiganiaDiodyStanuAnalog = null;
        }
        if(watekOdswiezaniaPoziomuCentralkiAnalog != null)
        {
            watekOdswiezaniaPoziomuCentralkiAnalog.watekStop();
            watekOdswiezaniaPoziomuCentralkiAnalog = null;
        }
    }

    /**
     * Saves the preview level in the 2 to 5 scale used on restore; the reserve button is not
     * mapped, so it leaves aktualnyPoziomPodgladu at its earlier value.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        try
        {
            if(radioButtonPoziom1.isChecked())
                aktualnyPoziomPodgladu = 2;
            if(radioButtonPoziom2.isChecked())
                aktualnyPoziomPodgladu = 3;
            if(radioButtonPoziom3.isChecked())
                aktualnyPoziomPodgladu = 4;
            if(radioButtonPoziom4.isChecked())
                aktualnyPoziomPodgladu = 5;
        }
        catch(Exception e){}

        outState.putInt(STAN_PODGLADU, aktualnyPoziomPodgladu);
        outState.putBoolean(STAN_CHECK, checkBox_check.isChecked());
        outState.putBoolean(STAN_GAZ, checkBox_gaz.isChecked());
    }

    /**
     * Arrival of settings needs no action here, because the connection loop polls
     * CZY_POBRANO_NASTAWY instead.
     */
    @Override
    public void przyjscieNastaw()
    {

    }

    /**
     * Controller data is downloaded: the flag lets a running loop move on, and if no loop runs, a
     * new connection is started on the UI thread.
     */
    @Override
    public void pobranieDanychSterownika()
    {
        czyPobraneDaneZeSterownika = true;
        if(laczenieWTrakcie == false)
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    laczenieZCentralka();
                }
            });
        }
    }

    /**
     * Progress is forwarded to the firmware tab; before that tab exists the field is null, and the
     * exception is caught and printed.
     */
    @Override
    public void postepAktualizacjiFirmware(int postep)
    {
        try
        {
            centralka_cyfrowa_firmware_frag.postepAktualizacji(postep);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Once an upload ends, the connection sequence runs again, so the screen is rebuilt for the
     * new firmware or the bootloader state.
     */
    @Override
    public void wgrywanieZakonczone()
    {
        laczenieZCentralka();
    }

    /**
     * The error is shown on the UI thread; the inner catch covers a firmware tab that was never
     * created.
     */
    @Override
    public void bladWgrywania()
    {
        try
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        centralka_cyfrowa_firmware_frag.bladAktualizacjiFirmware();
                    }
                    catch(Exception e)
                    {}
                }
            });
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the digital status LED between blue and grey every 160 ms, a 320 ms cycle, until
     * watekStop clears the flag.
     */
    public class WatekMiganiaDiodyStanu extends Thread
    {
        boolean watekAktywny = true;
        @Override
        public void run()
        {
            while(watekAktywny)
            {
                try
                {
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            frame_dioda_stan.setBackgroundColor(kolorNiebieskiLED);
                        }
                    });
                    Thread.sleep(160);
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            frame_dioda_stan.setBackgroundColor(kolorSzaryLED);
                        }
                    });
                    Thread.sleep(160);
                }
                catch(Exception e) {}
            }
        }
        public void watekStop()
        {
            watekAktywny = false;
        }
    }
    /**
     * Analog copy of the status blinker with the same 160 ms timing, driving
     * frame_dioda_stan_analog.
     */
    public class WatekMiganiaDiodyStanuAnalog extends Thread
    {
        boolean watekAktywny = true;
        @Override
        public void run()
        {
            while(watekAktywny)
            {
                try
                {
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            frame_dioda_stan_analog.setBackgroundColor(kolorNiebieskiLED);
                        }
                    });
                    Thread.sleep(160);
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            frame_dioda_stan_analog.setBackgroundColor(kolorSzaryLED);
                        }
                    });
                    Thread.sleep(160);
                }
                catch(Exception e) {}
            }

        }
        public void watekStop()
        {
            watekAktywny = false;
        }
    }
/**
 * Inner class that polls parametryBiezace once a second while live-state mode is on, turns the
 * controller's LED flags into poziom and gaz, and both redraws the preview and sends it to the
 * device.
 */
class WatekOdswiezaniaPoziomuCentralki extends Thread
{
    private boolean watekPracuje = true;
    @Override
    public void run()
    {
        // Thread was built without a Runnable, so super.run() returns at once.
        super.run();

        while(watekPracuje)
        {
            try
            {
                // The decoding runs inside runOnUiThread, so poziom and gaz are changed on the
                // same thread as the listeners that also change them.
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The ifs are not chained, so a later match wins. Example: LEDs 1, 2 and 3
                        // on with 4 off gives poziom 4; LED 0 and LED 1 on alone give 2; a pattern
                        // matching none keeps the previous poziom.
                        if(parametryBiezace.LEDY_POZIOM_GAZU(0))
                        {
                            poziom = 1;
                        }
                        if(parametryBiezace.LEDY_POZIOM_GAZU(1) && !parametryBiezace.LEDY_POZIOM_GAZU(2) && !parametryBiezace.LEDY_POZIOM_GAZU(3) && !parametryBiezace.LEDY_POZIOM_GAZU(4))
                        {
                            poziom = 2;
                        }
                        if(parametryBiezace.LEDY_POZIOM_GAZU(1) && parametryBiezace.LEDY_POZIOM_GAZU(2) && !parametryBiezace.LEDY_POZIOM_GAZU(3) && !parametryBiezace.LEDY_POZIOM_GAZU(4))
                        {
                            poziom = 3;
                        }
                        if(parametryBiezace.LEDY_POZIOM_GAZU(1) && parametryBiezace.LEDY_POZIOM_GAZU(2) && parametryBiezace.LEDY_POZIOM_GAZU(3) && !parametryBiezace.LEDY_POZIOM_GAZU(4))
                        {
                            poziom = 4;
                        }
                        if(parametryBiezace.LEDY_POZIOM_GAZU(1) && parametryBiezace.LEDY_POZIOM_GAZU(2) && parametryBiezace.LEDY_POZIOM_GAZU(3) && parametryBiezace.LEDY_POZIOM_GAZU(4))
                        {
                            poziom = 5;
                        }
                        // Petrol also forces poziom 0, so the preview keeps its level LEDs;
                        // waiting and switching both map to the blinking gaz 2.
                        if(parametryBiezace.STAN_PRACY() == STANY_PRACY.GAZ)
                            gaz = 1;
                        else if(parametryBiezace.STAN_PRACY() == STANY_PRACY.BENZYNA)
                        {
                            gaz = 0;
                            poziom = 0;
                        }
                        else if(parametryBiezace.STAN_PRACY() == STANY_PRACY.OCZEKIWANIE || parametryBiezace.STAN_PRACY() == STANY_PRACY.PRZELACZANIE)
                            gaz = 2;
                        ustawDiodyNaPodgladzie();
                        // check is sent as false in live mode, matching the grey check LED that
                        // ustawDiodyNaPodgladzie draws while the live box is ticked.
                        dranerio.urzadzenia.centralka.stanDiod(poziom,gaz,0,0,false);
                    }
                });
                Thread.sleep(1000);
            }
            catch(Exception e)
            {

            }
        }
    }
    public void watekStop()
    {
        watekPracuje = false;
    }
}
/**
 * Analog refresh poller: every 300 ms it decodes the same LED flags and redraws only the analog
 * preview; nothing is sent to the device.
 */
class WatekOdswiezaniaPoziomuCentralkiAnalog extends Thread
{
    private boolean watekPracuje = true;
    @Override
    public void run()
    {
        super.run();

        while(watekPracuje)
        {
            try
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // Decoding is skipped until the controller data is downloaded, and
                            // errors inside the runnable are swallowed so one bad read does not
                            // stop the loop.
                            if (dranerio.urzadzenia.sterownikMaster.CZY_POBRANE_DANE_STEROWNIKA()) {
                                if (parametryBiezace.LEDY_POZIOM_GAZU(0)) {
                                    poziom = 1;
                                }
                                if (parametryBiezace.LEDY_POZIOM_GAZU(1) && !parametryBiezace.LEDY_POZIOM_GAZU(2) && !parametryBiezace.LEDY_POZIOM_GAZU(3) && !parametryBiezace.LEDY_POZIOM_GAZU(4)) {
                                    poziom = 2;
                                }
                                if (parametryBiezace.LEDY_POZIOM_GAZU(1) && parametryBiezace.LEDY_POZIOM_GAZU(2) && !parametryBiezace.LEDY_POZIOM_GAZU(3) && !parametryBiezace.LEDY_POZIOM_GAZU(4)) {
                                    poziom = 3;
                                }
                                if (parametryBiezace.LEDY_POZIOM_GAZU(1) && parametryBiezace.LEDY_POZIOM_GAZU(2) && parametryBiezace.LEDY_POZIOM_GAZU(3) && !parametryBiezace.LEDY_POZIOM_GAZU(4)) {
                                    poziom = 4;
                                }
                                if (parametryBiezace.LEDY_POZIOM_GAZU(1) && parametryBiezace.LEDY_POZIOM_GAZU(2) && parametryBiezace.LEDY_POZIOM_GAZU(3) && parametryBiezace.LEDY_POZIOM_GAZU(4)) {
                                    poziom = 5;
                                }
                                if (parametryBiezace.STAN_PRACY() == STANY_PRACY.GAZ)
                                    gaz = 1;
                                else if (parametryBiezace.STAN_PRACY() == STANY_PRACY.BENZYNA) {
                                    gaz = 0;
                                    poziom = 0;
                                } else if (parametryBiezace.STAN_PRACY() == STANY_PRACY.OCZEKIWANIE || parametryBiezace.STAN_PRACY() == STANY_PRACY.PRZELACZANIE)
                                    gaz = 2;
                                ustawDiodyNaPodgladzieAnalog();
                            }
                        }
                        catch(Exception e){}
                    }
                });
                // The 300 ms period is shorter than the digital poller's 1000 ms, so the analog
                // preview follows changes in the controller's state more closely.
                Thread.sleep(300);
            }
            catch(Exception e)
            {

            }
        }
    }
    public void watekStop()
    {
        watekPracuje = false;
    }
}
}
