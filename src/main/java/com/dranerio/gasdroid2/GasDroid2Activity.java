/*
 * Hosts the app's only screen: a custom toolbar with connection texts and a state switch button, a
 * navigation drawer that swaps fragments into R.id.layout, and the main menu fragment as the base
 * content. onStart binds the Dranerio service and onStop unbinds it. Once bound, the activity
 * registers itself for controller and communication callbacks and loads stored preferences, and
 * every drawer action then reads the static dranerio reference. Service callbacks update the
 * toolbar through runOnUiThread, and a dot-animation thread runs while a connection is awaited.
 * Toolbar texts, the animation state and open-dialog flags are kept in fields so they survive
 * recreation through the saved-instance bundle.
 */
package com.dranerio.gasdroid2;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.dranerio.gasdroid2.InterfejsAplikacji.Centralka.Centralka_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.DodatkoweElementy.InfoAlfaDialog;
import com.dranerio.gasdroid2.InterfejsAplikacji.DodatkoweElementy.SparowaneBluetoothDialog;
import com.dranerio.gasdroid2.InterfejsAplikacji.DodatkoweElementy.WyborInterfejsuDialog;
import com.dranerio.gasdroid2.InterfejsAplikacji.GlowneMenu_Fragment;
import com.dranerio.gasdroid2.InterfejsAplikacji.MapaWarsztatow.MapaWarsztatow_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Bledy.Bledy_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Firmware.Firmware_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Kalibracja.Kalibracja_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Mapa_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop.Oscyloskop_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace.ParametryBiezace_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Sterownik_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika.UstSterownika_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.UstawieniaProgramu.UstawieniaProgramu_glowny_frag;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.Komunikacja;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.RODZAJ_INTERFEJSU;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.STATUS_POLACZENIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Bledy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.BLEDY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STANY_PRACY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.SterownikGUIEvents;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements three listener interfaces so the service can push parameters, errors, connection
 * status and Bluetooth prompts back into this screen; registration happens in onServiceConnected
 * and is repeated in onResume.
 */
public class GasDroid2Activity extends AppCompatActivity implements InterfaceEvents, SterownikGUIEvents, Komunikacja.KomunikacjaInterface {

    Toolbar toolbar;
    /**
     * Inflated in onCreate without a parent and then added into toolbar, so its child views must
     * be looked up through it rather than through the activity's findViewById.
     */
    public View toolbar_custom; //Niestandardowy Toolbar
    /**
     * Its image reflects the controller's last STANY_PRACY; naPrzyjscieParametrowBiezacych sets it
     * on state changes and the touch listener in actionListenery swaps it for pressed feedback.
     */
    ImageButton imageButton_switch_pb_lpg;
    /**
     * Written only through the napis* helpers and czyscKropkiAnimacji, which post their work to
     * the UI thread.
     */
    TextView textViewStatusPolaczenia, textViewUrzadzenie, textViewInterfejs, textViewKropkiAnimacji;
    /**
     * Application context assigned in onStart; Toasts use it, so it is null until the first
     * onStart has run.
     */
    Context context;
    LinearLayout glownyLayout;
    /**
     * Hold the last yes/no dialogs built; each call to the builder methods replaces the previous
     * reference.
     */
    AlertDialog alertTakNie, alertDomyslneBluetooth;

    /**
     * Non-null only while a dot animation has been started and not yet stopped; every stop sets
     * watekAktywny false and then drops the reference.
     */
    WatekAnimacjiPolaczenia watekAnimacjiPolaczenia;
    WatekWyswietlaniaWolnejPamieci watekWyswietlaniaWolnejPamieci;

    /**
     * Assigned in odczytSharedPreferences, wygaszanieEkranu and the exit dialog; the Bluetooth
     * default dialog and zmianaOstatniegoIntefejsu write through it and rely on one of those
     * having run, which wygaszanieEkranu in onResume ensures.
     */
    SharedPreferences ustawieniaProgramu;
    /**
     * Bounds of the toolbar button captured on ACTION_DOWN, in the parent's coordinates, used to
     * test whether a later ACTION_MOVE has left the button.
     */
    Rect rect;
    /**
     * Null means no state received since start or since the last BRAK_POLACZENIA;
     * naPrzyjscieParametrowBiezacych compares incoming states with it to skip repeats.
     */
    STANY_PRACY stany_pracy; //Stan pracy sterownika ktory jest w danym momencie aktywny

    /**
     * True between onServiceConnected and either onServiceDisconnected or onStop; onStop unbinds
     * only while it is set, so the connection is never unbound twice.
     */
    boolean mBound = false;
    /**
     * Static, so it outlives recreation of the activity; it is null until the first
     * onServiceConnected, and the dialogs receive it through setDranerio.
     */
    public static Dranerio dranerio; //DRANERIO SERVICE
    Menu menu;
    /**
     * Last texts written to the three toolbar labels; onSaveInstanceState stores them and onResume
     * writes them back, so they must change only through the matching napis* methods.
     */
    String napisStatus, napisUrzadzenie, napisInterfejs;

    InfoAlfaDialog infoAlfaDialog;
    WyborInterfejsuDialog wyborInterfejsuDialog;
    SparowaneBluetoothDialog sparowaneBluetoothDialog;

    Mapa_glowny_frag mapa_glowny_frag;
    Sterownik_glowny_frag sterownik_glowny_frag;
    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag;
    GlowneMenu_Fragment glowneMenuFragment;

    /**
     * Each flag is set right after its dialog is shown and is read by onPause, onSaveInstanceState
     * and onResume to dismiss the dialog before the activity stops and show it again afterwards.
     */
    public boolean czyWyborInterfejsuDialog = false, czySparowaneBluetoothDialog = false,
            czyInfoWersjaAlfaDialog = false;
    /**
     * Restored from the bundle; when true, onResume starts a fresh WatekAnimacjiPolaczenia.
     */
    boolean animacjaAktywna;

    /**
     * Mirror of the keep_screen_on preference, refreshed on every pause and resume.
     */
    public boolean czyNieWygaszajEkranu = false;

    /**
     * Cached copy of dranerio.komunikacja.DOMYSLNY_INTERFEJS(); null sends the connect action to
     * the interface-choice dialog instead of a connection attempt.
     */
    RODZAJ_INTERFEJSU domyslnyInterfejs;

    /**
     * Id and item of the last drawer selection; the disconnect and exit actions use
     * kliknieteMenuItem to clear its checked mark.
     */
    int kliknietaOpcjaMenu = 0;
    public MenuItem kliknieteMenuItem;
    public DrawerLayout drawerLayout;
    MenuItem menuPolacz;
    /**
     * When non-null, onCreateOptionsMenu applies it as the title of the connect toolbar item after
     * the menu is inflated again.
     */
    String napisMenuPolacz;

    /**
     * Lifts every StrictMode thread restriction for the thread constructing the activity, the main
     * thread, so disk or network work on it is neither reported nor penalised by StrictMode.
     */
    public GasDroid2Activity() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Receives the result of bindService from onStart. Android delivers both callbacks on the main
     * thread after the current lifecycle step, so dranerio can still be null during onCreate and
     * the first onResume.
     */
    ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The service reference must be set before anything below, because the listeners and
            // odczytSharedPreferences both read dranerio. Until this callback runs, dranerio may
            // still be null or still point at an earlier binding.
            dranerio = ((Dranerio.LocalBinder) binder).getService();
            mBound = true;

            // A failure in either registration is swallowed, leaving this activity unregistered
            // for that source, but odczytSharedPreferences below still runs.
            try {
                dranerio.urzadzenia.sterownikMaster.setSterownikGUIEvents(GasDroid2Activity.this);
                dranerio.komunikacja.setKomunikacjaInterface(GasDroid2Activity.this);
            } catch (Exception e) {
            }
            // Runs only once the service is bound, because it writes the stored default interface
            // into dranerio.komunikacja.
            odczytSharedPreferences();
            Log.i("GASDROID2", "SERWIS GASDROID2 CONNECTED");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called only when the service dies unexpectedly. The static dranerio is left pointing
            // at the old instance.
            mBound = false;
            Log.i("GASDROID2", "SERWIS GASDROID2 DISCONNECTED");
        }
    };

    /**
     * Wires the toolbar switch: the click listener sends the controller command, while the touch
     * listener only swaps images to give pressed feedback.
     */
    private void actionListenery() {
        imageButton_switch_pb_lpg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The command is sent only once CZY_NASTAWY_POBRANE() reports true, so taps before
                // that do nothing.
                if (dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()) {
                    dranerio.urzadzenia.sterownikMaster.komendy.przelaczenieBenzynaGaz();
                }
            }
        });

        // Gives pressed feedback from the last known state and returns false at the end, so the
        // event is not consumed and the click listener above still fires.
        imageButton_switch_pb_lpg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // With no known state, before the first parameters or after a disconnect, the
                // image is left as it is.
                if (stany_pracy != null) {
                    switch (stany_pracy) {
                        case GAZ:
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                // getLeft, getTop, getRight and getBottom are relative to the
                                // parent, so rect is in parent coordinates.
                                rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                                imageButton_switch_pb_lpg.setImageDrawable(ContextCompat.getDrawable(GasDroid2Activity.this, R.drawable.switch_lpg_gray));
                            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                                // Event x and y are relative to the view, so adding getLeft and
                                // getTop converts them into rect's parent coordinates. Example:
                                // bounds 100,20 to 180,80 and a move at x=90, y=10 give (190,30);
                                // the right edge is exclusive, so the point is outside and
                                // switch_lpg returns.
                                if (!rect.contains(view.getLeft() + (int) motionEvent.getX(), view.getTop() + (int) motionEvent.getY())) {
                                    imageButton_switch_pb_lpg.setImageDrawable(ContextCompat.getDrawable(GasDroid2Activity.this, R.drawable.switch_lpg));
                                }
                            }
                            break;
                        case OCZEKIWANIE:
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                                imageButton_switch_pb_lpg.setImageDrawable(ContextCompat.getDrawable(GasDroid2Activity.this, R.drawable.switch_center_gray));
                            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                                // For OCZEKIWANIE and PRZELACZANIE the pressed and released images
                                // are both switch_center_gray, so leaving the button shows no
                                // visible change.
                                if (!rect.contains(view.getLeft() + (int) motionEvent.getX(), view.getTop() + (int) motionEvent.getY())) {
                                    imageButton_switch_pb_lpg.setImageDrawable(ContextCompat.getDrawable(GasDroid2Activity.this, R.drawable.switch_center_gray));
                                }
                            }
                            break;
                        case PRZELACZANIE:
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                                imageButton_switch_pb_lpg.setImageDrawable(ContextCompat.getDrawable(GasDroid2Activity.this, R.drawable.switch_center_gray));
                            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                                if (!rect.contains(view.getLeft() + (int) motionEvent.getX(), view.getTop() + (int) motionEvent.getY())) {
                                    imageButton_switch_pb_lpg.setImageDrawable(ContextCompat.getDrawable(GasDroid2Activity.this, R.drawable.switch_center_gray));
                                }
                            }
                            break;
                        case BENZYNA:
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                                imageButton_switch_pb_lpg.setImageDrawable(ContextCompat.getDrawable(GasDroid2Activity.this, R.drawable.switch_pb_gray));
                            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                                if (!rect.contains(view.getLeft() + (int) motionEvent.getX(), view.getTop() + (int) motionEvent.getY())) {
                                    // Same exit test as the GAZ case, restoring switch_pb instead.
                                    imageButton_switch_pb_lpg.setImageDrawable(ContextCompat.getDrawable(GasDroid2Activity.this, R.drawable.switch_pb));
                                }
                            }
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Calls podtrzymywanieSwieceniaCentralkiStop before most screen changes made while connected;
     * any exception, including one from a null chain before the service is bound, is printed and
     * ignored.
     */
    private void zamknijWatki() {
        try {
            dranerio.urzadzenia.centralka.podtrzymywanieSwieceniaCentralkiStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inicjalizacja Navigation Drawera
     */
    public void initNavigationDrawer() {
        // Colours every drawer title with a span, then installs the selection handler and the
        // toolbar toggle; it must run after toolbar is found in onCreate because the toggle is
        // built on it.
        Log.i("TIME TEST", "Init navigation drawer - START");
        final NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);

        //FUNKCJA NIEDOSTEPNA - ACTIVITY - TECHTRONIC
        final int start = 0, flag = 0;
        // The three items coloured kolorOpcjaNieaktywna are exactly those whose selection only
        // shows wkrotceToast in the handler below.
        final MenuItem techtronic = navigationView.getMenu().findItem(R.id.techtronic_drmenu);
        final SpannableString spanTechtronic = new SpannableString(techtronic.getTitle());
        spanTechtronic.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.kolorOpcjaNieaktywna)), start, spanTechtronic.length(), flag);
        techtronic.setTitle(spanTechtronic);

        //FUNKCJA NIEDOSTEPNA - ACTIVITY - EMUL CIS PALIWA
        final MenuItem emulCP = navigationView.getMenu().findItem(R.id.emul_cis_paliwa_drmenu);
        final SpannableString spanEmulCP = new SpannableString(emulCP.getTitle());
        spanEmulCP.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.kolorOpcjaNieaktywna)), start, spanEmulCP.length(), flag);
        emulCP.setTitle(spanEmulCP);

        //FUNKCJA NIEDOSTEPNA - ACTIVITY - INFO O STEROWNIKU
        final MenuItem wersje = navigationView.getMenu().findItem(R.id.info_o_sterowniku_drmenu);
        final SpannableString spanWersje = new SpannableString(wersje.getTitle());
        spanWersje.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.kolorOpcjaNieaktywna)), start, spanWersje.length(), flag);
        wersje.setTitle(spanWersje);

        //FRAGMENT - GLOWNE MENU -> CENTRALKA
        final MenuItem centralka = navigationView.getMenu().findItem(R.id.centralka_drmenu);
        final SpannableString spanCentralka = new SpannableString(centralka.getTitle());
        spanCentralka.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanCentralka.length(), flag);
        centralka.setTitle(spanCentralka);

        //FRAGMENT -> KALIBRACJA
        final MenuItem kalibracjaMenu = navigationView.getMenu().findItem(R.id.kalibracja_drmenu);
        final SpannableString spanKalibracjaMenu = new SpannableString(kalibracjaMenu.getTitle());
        spanKalibracjaMenu.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanKalibracjaMenu.length(), flag);
        kalibracjaMenu.setTitle(spanKalibracjaMenu);

        //FRAGMENT - GLOWNE MENU -> BLEDY
        final MenuItem bledy = navigationView.getMenu().findItem(R.id.bledy_drmenu);
        final SpannableString spanBledy = new SpannableString(bledy.getTitle());
        spanBledy.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanBledy.length(), flag);
        bledy.setTitle(spanBledy);

        //FRAGMENT - GLOWNE MENU
        final MenuItem glowneMenu = navigationView.getMenu().findItem(R.id.menu_glowne_drmenu);
        final SpannableString spanGlowneMenu = new SpannableString(glowneMenu.getTitle());
        spanGlowneMenu.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanGlowneMenu.length(), flag);
        glowneMenu.setTitle(spanGlowneMenu);

        //ACTIVITY - FUNKCJA POLACZ
        final MenuItem polacz = navigationView.getMenu().findItem(R.id.polacz_drmenu);
        final SpannableString spanPolacz = new SpannableString(polacz.getTitle());
        spanPolacz.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanPolacz.length(), flag);
        polacz.setTitle(spanPolacz);

        //ACTIVITY - FUNKCJA ROZLACZ
        final MenuItem rozlacz = navigationView.getMenu().findItem(R.id.rozlacz_drmenu);
        final SpannableString spanRozlacz = new SpannableString(rozlacz.getTitle());
        spanRozlacz.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanRozlacz.length(), flag);
        rozlacz.setTitle(spanRozlacz);

        //FRAGMENT -> MAPA WARSZTATOW
        final MenuItem mapa_warsztatow = navigationView.getMenu().findItem(R.id.mapa_warsztatow_drmenu);
        final SpannableString spanMapaWarsztatow = new SpannableString(mapa_warsztatow.getTitle());
        spanMapaWarsztatow.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanMapaWarsztatow.length(), flag);
        mapa_warsztatow.setTitle(spanMapaWarsztatow);

        //FRAGMENT -> USTAWIENIA PROGRAMU
        final MenuItem ust_programu = navigationView.getMenu().findItem(R.id.ust_programu_drmenu);
        final SpannableString spanUstProgramu = new SpannableString(ust_programu.getTitle());
        spanUstProgramu.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanUstProgramu.length(), flag);
        ust_programu.setTitle(spanUstProgramu);

        //ACTIVITY -> INFO O PROGRAMIE
        final MenuItem info_o_programie = navigationView.getMenu().findItem(R.id.informacje_o_programie_drmenu);
        final SpannableString spanInfoProgram = new SpannableString(info_o_programie.getTitle());
        spanInfoProgram.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanInfoProgram.length(), flag);
        info_o_programie.setTitle(spanInfoProgram);


        // SCREENLAYOUT_SIZE_MASK keeps only the size bits of screenLayout; the literal 4 equals
        // Configuration.SCREENLAYOUT_SIZE_XLARGE.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            Log.i("SIZE", "LARGE");
        }
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4) {
            Log.i("SIZE", "X-LARGE");
        }

        // True for small, normal and undefined sizes; large and x-large screens skip colouring the
        // current-parameters item.
        if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != 4) && (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE))) {
            //KOLOR OPCJI PARAMETROW BIEZACYCH USTAWIANY TYLKO DLA EKRANOW MNIEJSZYCH NIZ LARGE
            final MenuItem param_biezace = navigationView.getMenu().findItem(R.id.param_biezace_drmenu);
            final SpannableString spanParamBiezace = new SpannableString(param_biezace.getTitle());
            spanParamBiezace.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanParamBiezace.length(), flag);
            param_biezace.setTitle(spanParamBiezace);
        }

        //FUNKCJA OSCYLOSKOPU W APLIKACJI
        final MenuItem oscyloskop = navigationView.getMenu().findItem(R.id.oscyloskop_drmenu);
        final SpannableString spanOscyloskop = new SpannableString(oscyloskop.getTitle());
        spanOscyloskop.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanOscyloskop.length(), flag);
        oscyloskop.setTitle(spanOscyloskop);

        //FUNKCJA USTAWIEN STEROWNIKA
        final MenuItem ust_sterownika = navigationView.getMenu().findItem(R.id.ust_sterownika_drmenu);
        final SpannableString spanUstSterownika = new SpannableString(ust_sterownika.getTitle());
        spanUstSterownika.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanUstSterownika.length(), flag);
        ust_sterownika.setTitle(spanUstSterownika);

        //FUNKCJA KALIBRACJI
        final MenuItem kalibracja = navigationView.getMenu().findItem(R.id.kalibracja_drmenu);
        final SpannableString spanKalibracja = new SpannableString(kalibracja.getTitle());
        spanKalibracja.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanKalibracja.length(), flag);
        kalibracja.setTitle(spanKalibracja);

        //FUNKCJA POKAZYWANIA MAPY
        final MenuItem mapa = navigationView.getMenu().findItem(R.id.mapa_drmenu);
        final SpannableString spanMapa = new SpannableString(mapa.getTitle());
        spanMapa.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanMapa.length(), flag);
        mapa.setTitle(spanMapa);

        //FUNKCJA FIRMWARE
        final MenuItem firmware = navigationView.getMenu().findItem(R.id.firmaware_drmenu);
        final SpannableString spanFirmware = new SpannableString(firmware.getTitle());
        spanFirmware.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanFirmware.length(), flag);
        firmware.setTitle(spanFirmware);

        final MenuItem centra = navigationView.getMenu().findItem(R.id.centralka_drmenu);
        final SpannableString spancentra = new SpannableString(centra.getTitle());
        spancentra.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spancentra.length(), flag);
        centra.setTitle(spancentra);

        //OPCJA WYJSCIA Z PROGRAMU
        final MenuItem wyjscie2 = navigationView.getMenu().findItem(R.id.wyjscie_drmenu);
        final SpannableString spanwyjscie2 = new SpannableString(wyjscie2.getTitle());
        spanwyjscie2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.czarnny_material)), start, spanwyjscie2.length(), flag);
        wyjscie2.setTitle(spanwyjscie2);

        // Every case except CENTRALKA reads dranerio, so it relies on onServiceConnected having
        // run before the user opens the drawer. Most screen cases share one pattern: look up the
        // fragment by tag, stop threads and send sterownikGadajZeMna when connected, then pop back
        // to an existing entry or push a new one, and close the drawer.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(final MenuItem menuItem) {

                // Stored in fields so later code, such as the disconnect and exit cases, can reach
                // the chosen item.
                kliknietaOpcjaMenu = menuItem.getItemId();

                kliknieteMenuItem = menuItem;

                switch (kliknietaOpcjaMenu) {
                    case R.id.techtronic_drmenu:
                        wkrotceToast();
                        break;
                    case R.id.emul_cis_paliwa_drmenu:
                        wkrotceToast();
                        break;
                    case R.id.param_biezace_drmenu:
                        // The tag string also names the back-stack entry pushed below, which is
                        // what popBackStackImmediate searches for.
                        parametryBiezace_glowny_frag = (ParametryBiezace_glowny_frag) getSupportFragmentManager().findFragmentByTag("PARAMETRY_BIEZACE");

                        // While connected, zamknijWatki runs and sterownikGadajZeMna is sent
                        // before the screen changes; when not connected neither happens.
                        if (dranerio.komunikacja.CZY_POLACZONY()) {
                            zamknijWatki();
                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
                        }

                        // An existing fragment that is not visible is brought back by popping
                        // every entry above its named back-stack entry; flag 0 keeps that entry
                        // itself. A visible one is left alone.
                        if (parametryBiezace_glowny_frag != null) {
                            if (!parametryBiezace_glowny_frag.isVisible()) {
                                getSupportFragmentManager()
                                        .popBackStackImmediate("PARAMETRY_BIEZACE", 0);
                            }
                        } else {
                            // First visit: the fragment replaces the container content and its
                            // transaction is pushed under the same name so the pop above can find
                            // it later; only this screen and the main menu use the fade
                            // animations.
                            parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag();

                            getSupportFragmentManager()
                                    .beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                                    .replace(R.id.layout, parametryBiezace_glowny_frag, "PARAMETRY_BIEZACE")
                                    .addToBackStack("PARAMETRY_BIEZACE")
                                    .commit();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.oscyloskop_drmenu:
                        // Same pattern as the current-parameters case, without custom animations.
                        Oscyloskop_glowny_frag oscyloskop_glowny_frag = (Oscyloskop_glowny_frag) getSupportFragmentManager().findFragmentByTag("OSCYLOSKOP");

                        if (dranerio.komunikacja.CZY_POLACZONY()) {
                            zamknijWatki();
                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
                        }

                        if (oscyloskop_glowny_frag != null) {
                            if (!oscyloskop_glowny_frag.isVisible()) {
                                getSupportFragmentManager()
                                        .popBackStackImmediate("OSCYLOSKOP", 0);
                            }
                        } else {
                            oscyloskop_glowny_frag = new Oscyloskop_glowny_frag();

                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.layout, oscyloskop_glowny_frag, "OSCYLOSKOP")
                                    .addToBackStack("OSCYLOSKOP")
                                    .commit();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.kalibracja_drmenu:
                        Kalibracja_glowny_frag kalibracja_glowny_frag = (Kalibracja_glowny_frag) getSupportFragmentManager().findFragmentByTag("KALIBRACJA");

                        if (dranerio.komunikacja.CZY_POLACZONY()) {
                            zamknijWatki();
                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
                        }

                        if (kalibracja_glowny_frag != null) {
                            if (!kalibracja_glowny_frag.isVisible()) {
                                getSupportFragmentManager()
                                        .popBackStackImmediate("KALIBRACJA", 0);
                            }
                        } else {
                            kalibracja_glowny_frag = new Kalibracja_glowny_frag();

                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.layout, kalibracja_glowny_frag, "KALIBRACJA")
                                    .addToBackStack("KALIBRACJA")
                                    .commit();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.mapa_drmenu:
                        // Unlike the other screens, MAPA is pushed with a null back-stack name, so
                        // it cannot be popped to by name; an existing hidden instance is replaced
                        // into the container again as a new entry.
                        Mapa_glowny_frag mapa_glowny_frag = (Mapa_glowny_frag) getSupportFragmentManager().findFragmentByTag("MAPA");

                        if (dranerio.komunikacja.CZY_POLACZONY()) {
                            zamknijWatki();
                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
                        }

                        if (mapa_glowny_frag != null) {
                            if (!mapa_glowny_frag.isVisible()) {
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.layout, mapa_glowny_frag, "MAPA")
                                        .addToBackStack(null)
                                        .commit();
                            }

                        } else {
                            mapa_glowny_frag = new Mapa_glowny_frag();
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.layout, mapa_glowny_frag, "MAPA")
                                    .addToBackStack(null)
                                    .commit();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.firmaware_drmenu:
                        // Only sterownikGadajZeMna is sent here when connected; zamknijWatki is
                        // not called for this screen.
                        Firmware_glowny_frag firmware_glowny_frag = (Firmware_glowny_frag) getSupportFragmentManager().findFragmentByTag("FIRMWARE");

                        if (dranerio.komunikacja.CZY_POLACZONY()) {
                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
                        }

                        if (firmware_glowny_frag != null) {
                            if (!firmware_glowny_frag.isVisible()) {
                                getSupportFragmentManager()
                                        .popBackStackImmediate("FIRMWARE", 0);
                            }
                        } else {
                            firmware_glowny_frag = new Firmware_glowny_frag();
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.layout, firmware_glowny_frag, "FIRMWARE")
                                    .addToBackStack("FIRMWARE")
                                    .commit();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    //POLACZENIE SIE ZE STEROWNIKIEM
                    case R.id.polacz_drmenu:

                        // Already connected: only a Toast is shown and no new attempt is made.
                        if (dranerio.komunikacja.CZY_POLACZONY()) {
                            String polaczenieAktywne = getResources().getString(R.string.polaczenie_aktywne);
                            Toast.makeText(context, polaczenieAktywne, Toast.LENGTH_LONG).show();

                        } else {
                            // Refreshes the cached default before branching; null means no
                            // interface has been chosen yet.
                            domyslnyInterfejs = dranerio.komunikacja.DOMYSLNY_INTERFEJS();
                            if (domyslnyInterfejs != null) {
                                switch (dranerio.komunikacja.DOMYSLNY_INTERFEJS()) {
                                    case BLUETOOTH:
                                        dranerio.komunikacja.polaczBlueTech();
                                        break;
                                    case OPTOTECH:
                                        // For OPTOTECH the result is checked at once through
                                        // optoTech.isOpen(); a closed port shows the no-connection
                                        // Toast, yet zdarzenieLaczenieZeSterownikiem is still sent
                                        // below.
                                        dranerio.komunikacja.polaczOptoTech();
                                        if (!dranerio.komunikacja.optoTech.isOpen())
                                            Toast.makeText(context, getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem), Toast.LENGTH_SHORT).show();
                                        break;
                                    case TECHCONNECT:
                                        dranerio.komunikacja.polaczTechConnect();
                                        break;
                                }
                                // Sent after any of the three connect calls, whatever their
                                // outcome.
                                dranerio.urzadzenia.sterownikMaster.parametryBiezace.zdarzenieLaczenieZeSterownikiem();
                                drawerLayout.closeDrawers();
                            } else {
                                // Without a default the user picks an interface in
                                // WyborInterfejsuDialog, which receives dranerio.
                                dialog_wyborInterfejsu();
                                drawerLayout.closeDrawers();
                            }
                        }
                        break;
                    case R.id.rozlacz_drmenu:
                        // Order: sterownikGadajZeMna, then rozlacz with errors ignored, then the
                        // toolbar is reset by calling zmianaStatusuPolaczenia with BRAK_POLACZENIA
                        // directly, so the reset happens even if the service reports nothing.
                        dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
                        try {
                            dranerio.komunikacja.rozlacz(); //zakonczenie polaczenia
                        } catch (Exception e) {
                        }
                        zmianaStatusuPolaczenia(STATUS_POLACZENIA.BRAK_POLACZENIA, domyslnyInterfejs);
                        dranerio.urzadzenia.sterownikMaster.parametryBiezace.zdarzenieRozlaczanie();
                        kliknieteMenuItem.setChecked(false);
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.info_o_sterowniku_drmenu:
                        // Stops threads and sends sterownikGadajZeMna like a screen change, then
                        // only shows wkrotceToast; the drawer stays open.
                        if (dranerio.komunikacja.CZY_POLACZONY()) {
                            zamknijWatki();
                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
                        }
                        wkrotceToast();
                        break;
                    case R.id.informacje_o_programie_drmenu:
                        // Sends sterownikGadajZeMna without zamknijWatki before showing the info
                        // dialog.
                        if (dranerio.komunikacja.CZY_POLACZONY()) {
                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
                        }
                        dialog_info_wersja_alfa();
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.bledy_drmenu:
                        Bledy_glowny_frag bledy_glowny_frag = (Bledy_glowny_frag) getSupportFragmentManager().findFragmentByTag("BLEDY");

                        if (dranerio.komunikacja.CZY_POLACZONY()) {
                            zamknijWatki();
                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
                        }

                        if (bledy_glowny_frag != null) {
                            if (!bledy_glowny_frag.isVisible()) {
                                getSupportFragmentManager()
                                        .popBackStackImmediate("BLEDY", 0);
                            }
                        } else {
                            bledy_glowny_frag = new Bledy_glowny_frag();
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.layout, bledy_glowny_frag, "BLEDY")
                                    .addToBackStack("BLEDY")
                                    .commit();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.centralka_drmenu:
                        Centralka_glowny_frag centralka_glowny_frag = (Centralka_glowny_frag) getSupportFragmentManager().findFragmentByTag("CENTRALKA");

                        // CENTRALKA makes no controller calls before switching screens.
                        if (centralka_glowny_frag != null) {
                            if (!centralka_glowny_frag.isVisible()) {
                                getSupportFragmentManager()
                                        .popBackStackImmediate("CENTRALKA", 0);
                            }
                        } else {
                            centralka_glowny_frag = new Centralka_glowny_frag();
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.layout, centralka_glowny_frag, "CENTRALKA")
                                    .addToBackStack("CENTRALKA")
                                    .commit();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.menu_glowne_drmenu:
                        GlowneMenu_Fragment frag = (GlowneMenu_Fragment) getSupportFragmentManager().findFragmentByTag("GLOWNE_MENU");

                        if (dranerio.komunikacja.CZY_POLACZONY()) {
                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
                        }

                        // An existing main-menu fragment only gets setUserVisibleHint(true); no
                        // transaction is run for it here.
                        if (frag != null) {
                            if (!frag.isVisible()) {
                                frag.setUserVisibleHint(true);
                            }
                        } else {
                            GlowneMenu_Fragment frag2 = new GlowneMenu_Fragment();
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                                    .replace(R.id.layout, frag2, "GLOWNE_MENU")
                                    .addToBackStack("GLOWNE_MENU")
                                    .commit();
                        }
                        drawerLayout.closeDrawers();
                        // Pops every back-stack entry (null name with the inclusive flag), queued
                        // like the commit above, which returns the container to what onCreate set
                        // up, where GLOWNE_MENU was added without a back-stack entry.
                        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        break;
                    case R.id.ust_sterownika_drmenu:
                        // Here threads are stopped and the command sent before the fragment
                        // lookup; the lookup result does not depend on it.
                        if (dranerio.komunikacja.CZY_POLACZONY()) {
                            zamknijWatki();
                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
                        }

                        UstSterownika_glowny_frag fraggg = (UstSterownika_glowny_frag) getSupportFragmentManager().findFragmentByTag("USTAWIENIA_STEROWNIKA");

                        if (fraggg != null) {
                            if (!fraggg.isVisible()) {
                                getSupportFragmentManager()
                                        .popBackStackImmediate("USTAWIENIA_STEROWNIKA", 0);
                            }
                        } else {
                            UstSterownika_glowny_frag frag3 = new UstSterownika_glowny_frag();
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.layout, frag3, "USTAWIENIA_STEROWNIKA")
                                    .addToBackStack("USTAWIENIA_STEROWNIKA")
                                    .commit();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.mapa_warsztatow_drmenu:
                        MapaWarsztatow_glowny_frag fragg2 = (MapaWarsztatow_glowny_frag) getSupportFragmentManager().findFragmentByTag("MAPA_WARSZTATOW");

                        if (dranerio.komunikacja.CZY_POLACZONY()) {
                            zamknijWatki();
                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
                        }

                        if (fragg2 != null) {
                            if (!fragg2.isVisible()) {
                                getSupportFragmentManager()
                                        .popBackStackImmediate("MAPA_WARSZTATOW", 0);
                            }
                        } else {
                            MapaWarsztatow_glowny_frag frag4 = new MapaWarsztatow_glowny_frag();
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.layout, frag4, "MAPA_WARSZTATOW")
                                    .addToBackStack("MAPA_WARSZTATOW")
                                    .commit();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.ust_programu_drmenu:
                        UstawieniaProgramu_glowny_frag fragg3 = (UstawieniaProgramu_glowny_frag) getSupportFragmentManager().findFragmentByTag("USTAWIENIA_PROGRAMU");

                        if (dranerio.komunikacja.CZY_POLACZONY()) {
                            zamknijWatki();
                            dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
                        }

                        if (fragg3 != null) {
                            if (!fragg3.isVisible()) {
                                getSupportFragmentManager()
                                        .popBackStackImmediate("USTAWIENIA_PROGRAMU", 0);
                            }
                        } else {
                            UstawieniaProgramu_glowny_frag frag5 = new UstawieniaProgramu_glowny_frag();
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.layout, frag5, "USTAWIENIA_PROGRAMU")
                                    .addToBackStack("USTAWIENIA_PROGRAMU")
                                    .commit();
                        }
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.wyjscie_drmenu:
                        // Only shows the yes/no dialog; the program closes only if the user
                        // confirms.
                        zamkniecieProgramu();
                        drawerLayout.closeDrawers();
                        kliknieteMenuItem.setChecked(false);
                        break;
                }
                return true;
            }
        });
        //USTAWIENIE KOLOROW DLA ICONEK DLA POSZCZEGOLNYCH OPCJI W MENU
        navigationView.setItemIconTintList(null);

        TextView www = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tv_email);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // Links the toolbar's navigation icon to the drawer; the overridden callbacks only call
        // super.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Aligns the toolbar indicator with the drawer's current open or closed state after the
        // listener is attached.
        actionBarDrawerToggle.syncState();
        Log.i("TIME TEST", "Init navigation drawer - STOP");
    }

    /**
     * Builds and shows the exit confirmation; on yes it applies the Bluetooth preferences,
     * disconnects and calls finish(), which makes onDestroy see isFinishing() and stop the
     * service.
     */
    public void zamkniecieProgramu() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.app_name_2));

        alertDialogBuilder.setMessage(getString(R.string.zamknij_gasdroid_komunikat));

        alertDialogBuilder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
                // Both preferences default to true when never set.
                boolean wylaczanieBluetooth = ustawieniaProgramu.getBoolean("auto_wylaczanie_bluetooth", true);
                boolean wylaczBtJesliGasdroidWlaczyl = ustawieniaProgramu.getBoolean("wylacz_bt_jesli_gasdroid_wlaczyl", true);

                // Cases: both on turns Bluetooth off only if CZY_GASDROID_WLACZYL_BLUETOOTH() is
                // true; auto on with the second off always turns it off; auto off leaves it as it
                // is whatever the second says.
                if (wylaczanieBluetooth && wylaczBtJesliGasdroidWlaczyl) {
                    if (dranerio.komunikacja.bluetooth.CZY_GASDROID_WLACZYL_BLUETOOTH()) {
                        dranerio.komunikacja.bluetooth.wylaczBluetooth();
                    }
                } else if (wylaczanieBluetooth && !wylaczBtJesliGasdroidWlaczyl) {
                    dranerio.komunikacja.bluetooth.wylaczBluetooth();
                }

                try {
                    // Disconnect errors are ignored so finish() still runs.
                    dranerio.komunikacja.rozlacz(); //zakonczenie polaczenia
                } catch (Exception e) {
                }

                finish();
                dialog.dismiss();
            }
        });

        alertDialogBuilder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Each call creates a new dialog and keeps it in alertTakNie.
        alertTakNie = alertDialogBuilder.create();
        alertTakNie.show();
    }

    //KOMUNIKAT WKROTCE FUNKCJA NIEZAIMPLEMENTOWANA NA OBECNYM ETAPIE
    void wkrotceToast() {
        // Uses the application context from onStart, so it needs onStart to have run first.
        String wkrotce = this.getResources().getString(R.string.wkrotce);
        Toast.makeText(context, wkrotce, Toast.LENGTH_SHORT).show();
    }

    /**
     * Walks the view tree depth-first: each background drawable loses its callback, so it no
     * longer references its view, and each ViewGroup is emptied after its children have been
     * processed.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * ODCZYTYWANIE SHARED PREFERENCES -ZAPAMIETYWANIE
     */
    private void odczytSharedPreferences() {
        // Runs from onServiceConnected; any exception, for example from the dranerio chain,
        // silently skips all remaining steps, including the screen flag.
        try {
            ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(this);
            // Stored ints map as 0 BLUETOOTH, 1 OPTOTECH, 2 TECHCONNECT and must match
            // zmianaOstatniegoIntefejsu; -1, returned when nothing was stored, or any other value
            // leaves the service's default unchanged.
            int ostatniInterfejs = ustawieniaProgramu.getInt("domyslny_interfejs", -1);

            switch (ostatniInterfejs) {
                case 0:
                    dranerio.komunikacja.setDomyslnyInterfejs(RODZAJ_INTERFEJSU.BLUETOOTH);
                    break;
                case 1:
                    dranerio.komunikacja.setDomyslnyInterfejs(RODZAJ_INTERFEJSU.OPTOTECH);
                    break;
                case 2:
                    dranerio.komunikacja.setDomyslnyInterfejs(RODZAJ_INTERFEJSU.TECHCONNECT);
                    break;
            }

            // Copies back whatever the service now holds, which may be null.
            domyslnyInterfejs = dranerio.komunikacja.DOMYSLNY_INTERFEJS();
            // Defaults to keeping the screen on when the preference was never set.
            czyNieWygaszajEkranu = ustawieniaProgramu.getBoolean("keep_screen_on", true);
            if (czyNieWygaszajEkranu) { //FUNKCJA ZAPOBIEGAJACA GASZENIU SIE EKRANU
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                Log.i("Keepscreen", "ON");
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Re-reads keep_screen_on on each call from onPause and onResume, so a change in the settings
     * takes effect at the next pause or resume, and adds or clears FLAG_KEEP_SCREEN_ON to match.
     */
    public void wygaszanieEkranu() {
        ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(this);
        //USTAWIENIA PROGRAMU
        czyNieWygaszajEkranu = czyNieWygaszajEkranu;

        //DEFAULT TRUE
        czyNieWygaszajEkranu = ustawieniaProgramu.getBoolean("keep_screen_on", true);

        if (czyNieWygaszajEkranu) { //FUNKCJA ZAPOBIEGAJACA GASZENIU SIE EKRANU
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void fullScreen(boolean enable) {
        // Immersive-sticky full screen: status and navigation bars are hidden, come back only
        // briefly after an edge swipe, and the layout extends under the status bar area.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * The text goes into napisStatus first and the runnable reads the field when it runs, so if
     * two calls arrive before the UI thread runs them, both runnables show the later text.
     * runOnUiThread runs at once on the UI thread and posts otherwise, so this may be called from
     * any thread.
     */
    public void napisStatusPolaczenia(String str) {
        final int kolorTekstu = ContextCompat.getColor(this, (R.color.bialy));
        napisStatus = str;
        Runnable myRunnable = new Runnable() {
            public void run() {
                textViewStatusPolaczenia.setText(napisStatus);
                textViewStatusPolaczenia.setTextColor(kolorTekstu);
                textViewStatusPolaczenia.requestLayout();
            }
        };
        runOnUiThread(myRunnable);
    }

    /**
     * Same deferred pattern as napisStatusPolaczenia; the field keeps the text for saving and
     * restoring.
     */
    public void napisUrzadzenie(String str) {
        napisUrzadzenie = str;
        Runnable myRunnable = new Runnable() {
            public void run() {
                textViewUrzadzenie.setText(napisUrzadzenie);
            }
        };
        runOnUiThread(myRunnable);
    }

    /**
     * Same deferred pattern; requestLayout lets the toolbar remeasure for text of a different
     * length.
     */
    public void napisInterfejs(String str) {
        napisInterfejs = str;
        Runnable myRunnable = new Runnable() {
            public void run() {
                textViewInterfejs.setText(napisInterfejs);
                textViewInterfejs.requestLayout();
            }
        };
        runOnUiThread(myRunnable);
    }

    /**
     * Clears the animation dots on the UI thread; used whenever the animation thread is stopped.
     */
    public void czyscKropkiAnimacji() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textViewKropkiAnimacji.setText("");
            }
        });
    }

    /**
     * Uses the platform android.app.FragmentManager, not the support manager used for screens; the
     * flag set after show() lets onPause dismiss and onResume re-create the dialog.
     */
    private void dialog_wyborInterfejsu() {
        wyborInterfejsuDialog = new WyborInterfejsuDialog();
        wyborInterfejsuDialog.setDranerio(dranerio);
        FragmentManager fm = getFragmentManager();
        wyborInterfejsuDialog.show(fm, "fr");
        czyWyborInterfejsuDialog = true;
    }

    /**
     * Handled the same way as the interface dialog; all three dialogs share the tag fr.
     */
    private void dialog_sparowaneBluetooth() {
        sparowaneBluetoothDialog = new SparowaneBluetoothDialog();
        sparowaneBluetoothDialog.setDranerio(dranerio);
        FragmentManager fm = getFragmentManager();
        sparowaneBluetoothDialog.show(fm, "fr");
        czySparowaneBluetoothDialog = true;
    }

    /**
     * Shows the info dialog and sets its flag so it is re-created after recreation like the other
     * two.
     */
    private void dialog_info_wersja_alfa() {
        Log.i("DIALOG", "DIALOG INFO");
        infoAlfaDialog = new InfoAlfaDialog();
        FragmentManager fm = getFragmentManager();
        infoAlfaDialog.show(fm, "fr");
        czyInfoWersjaAlfaDialog = true;
    }

    /**
     * Asks whether to store the given device as the default; the message joins three resource
     * strings with the name and MAC, the last after a line separator.
     */
    private void dialog_czyUstawicDomyslneUrzadzenieBluetooth(final String nazwa_urzadzenia, final String mac_adres) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        String ustawicDomyslne = getString(R.string.ustawic_domyslne);
        String info1 = getString(R.string.info_domyslne_1);
        String info2 = getString(R.string.info_domyslne_2);
        String info3 = getString(R.string.info_domyslne_3);
        String lineSeparator = System.getProperty("line.separator");

        alertDialogBuilder.setTitle(ustawicDomyslne);
        alertDialogBuilder.setMessage(info1 +
                nazwa_urzadzenia + ", " + mac_adres + info2 + lineSeparator + info3);

        alertDialogBuilder.setPositiveButton("Tak", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // On yes both values are written with commit(), which writes synchronously on the
                // UI thread; ustawieniaProgramu must already be set, which wygaszanieEkranu in
                // onResume ensures.
                SharedPreferences.Editor editor = ustawieniaProgramu.edit();
                editor.putString("ostatni_bluetooth_nazwa", nazwa_urzadzenia);
                editor.putString("ostatni_bluetooth_mac", mac_adres);
                editor.commit();
                dialog.dismiss();
            }
        });

        alertDialogBuilder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDomyslneBluetooth = alertDialogBuilder.create();
        alertDomyslneBluetooth.show();
    }

    //ONCREATE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applies the language before setContentView so the inflated layout and every later
        // getString use it.
        super.onCreate(savedInstanceState);

        // Handled values are auto, pl, en, cs and ru; any other value changes nothing, and any
        // exception is ignored.
        String jezyk = PreferenceManager.getDefaultSharedPreferences(this).getString("jezyk_aplikacji", "auto");

        try {
            switch (jezyk) {
                case "auto":
                    if (Build.VERSION.SDK_INT >= 17) {
                        final Configuration config = new Configuration();
                        getBaseContext().createConfigurationContext(config);
                    }
                    // auto takes only the language of the system locale, so any region part is
                    // dropped.
                    Locale locale = new Locale(Resources.getSystem().getConfiguration().locale.getLanguage());
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    config.locale = locale;
                    // updateConfiguration changes the base context's resources in place for this
                    // and later lookups.
                    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
                    break;
                case "pl":
                    Locale localePL = new Locale(jezyk);
                    Locale.setDefault(localePL);
                    Configuration configPL = new Configuration();
                    configPL.locale = localePL;
                    getBaseContext().getResources().updateConfiguration(configPL, getBaseContext().getResources().getDisplayMetrics());
                    break;
                case "en":
                    Locale localeEN = new Locale(jezyk);
                    Locale.setDefault(localeEN);
                    Configuration configEN = new Configuration();
                    configEN.locale = localeEN;
                    getBaseContext().getResources().updateConfiguration(configEN, getBaseContext().getResources().getDisplayMetrics());
                    break;
                case "cs":
                    Locale localeCS = new Locale(jezyk);
                    Locale.setDefault(localeCS);
                    Configuration configCS = new Configuration();
                    configCS.locale = localeCS;
                    getBaseContext().getResources().updateConfiguration(configCS, getBaseContext().getResources().getDisplayMetrics());
                    break;
                case "ru":
                    Locale localeRU = new Locale(jezyk);
                    Locale.setDefault(localeRU);
                    Configuration configRU = new Configuration();
                    configRU.locale = localeRU;
                    getBaseContext().getResources().updateConfiguration(configRU, getBaseContext().getResources().getDisplayMetrics());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }

        setContentView(R.layout.gasdroid2_glowny_frag);

        //TABLET GLOWNY LAYOUT
        glownyLayout = (LinearLayout) findViewById(R.id.layoutGlowny);
        glownyLayout.setBackgroundResource(R.drawable.back);

        final int sdk = Build.VERSION.SDK_INT; //Pozyskanie informacji o Android API

        //TOOLBAR - START

        //USTAWIENIE CUSTOM TOOLBARA
        toolbar_custom = getLayoutInflater().inflate(R.layout.toolbar_custom, null);

        toolbar = (Toolbar) findViewById(R.id.toolBar);
        imageButton_switch_pb_lpg = (ImageButton) toolbar_custom.findViewById(R.id.imageButton_switch_pb_lpg);
        textViewStatusPolaczenia = (TextView) toolbar_custom.findViewById(R.id.textViewStatusPolaczenia);
        textViewUrzadzenie = (TextView) toolbar_custom.findViewById(R.id.textViewUrzadzenie);
        textViewInterfejs = (TextView) toolbar_custom.findViewById(R.id.textViewInterfejs);
        textViewKropkiAnimacji = (TextView) toolbar_custom.findViewById(R.id.textViewKropkiAnimacji);

        //USTAWIENIE CUSTOM TOOLBARA
        toolbar.addView(toolbar_custom);
        // Listeners are attached only after the toolbar views are found, since they use
        // imageButton_switch_pb_lpg.
        actionListenery();

        //TOOLBAR - STOP

        //METODA INICJUJECA MENU Z LEWEJ STRONY
        initNavigationDrawer();

        //WYWOLANIE FRAGMENTOW
        if (getSupportFragmentManager().findFragmentByTag("GLOWNE_MENU") != null) {
            //if we are coming from restored instance state
            glowneMenuFragment = (GlowneMenu_Fragment) getSupportFragmentManager().findFragmentByTag("GLOWNE_MENU");
            // After recreation the fragment manager has restored GLOWNE_MENU, so onCreate ends
            // here and skips the initial status text; onResume then writes the restored
            // napisStatus.
            return;
        } else {
            // Without a restored fragment the main menu is added with no back-stack entry, making
            // it the base that the main-menu drawer case returns to.
            glowneMenuFragment = new GlowneMenu_Fragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            fragmentTransaction.add(R.id.layout, glowneMenuFragment, "GLOWNE_MENU");
            fragmentTransaction.commit();
        }

        // Runs only when GLOWNE_MENU had to be created; it also fills napisStatus so later saving
        // and resuming have a value.
        napisStatusPolaczenia(getString(R.string.brak_polaczenia));

    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    //ONSTART
    @Override
    protected void onStart() {
        // Binding here and unbinding in onStop keeps the binding between start and stop;
        // BIND_AUTO_CREATE creates the service if it is not running.
        super.onStart();
        // Bind to Dranerio
        Intent intent = new Intent(this, Dranerio.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        Log.i("GASDROID2", "URUCHOMIANIE SERWISU GASDROID2");
        // Set after bindService; the connection callback arrives later on the main thread, so it
        // already sees context set.
        context = getApplicationContext();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // To jest miejsce, w ktorym musimy podczas zmiany orientacji zapamietac tymczasowy stan aplikacji czyli:
        // 1.Komunikat znajdujacy sie na pasku ze stanem polaczenia
        // 2.Napis znajdujacy pod paskiem dot. polaczenia
        outState.putString("napis_status", napisStatus);
        outState.putString("napis_urzadzenie", napisUrzadzenie);
        outState.putString("napis_interfejs", napisInterfejs);

        // 3.Watek animacji "...."
        if (watekAnimacjiPolaczenia != null) {
            if (watekAnimacjiPolaczenia.watekAktywny) {
                outState.putBoolean("animacja_polaczenia", true);
            } else {
                outState.putBoolean("animacja_polaczenia", false);
            }
        } else {
            outState.putBoolean("animacja_polaczenia", false);
        }

        // Each key pairs with a read in onRestoreInstanceState; the flags are still true here
        // because onPause dismissed the dialogs without clearing them.
        if (czyWyborInterfejsuDialog) {
            outState.putBoolean("wybor_interfejsu", true);
        } else {
            outState.putBoolean("wybor_interfejsu", false);
        }

        if (czySparowaneBluetoothDialog) {
            outState.putBoolean("sparowane", true);
        } else {
            outState.putBoolean("sparowane", false);
        }

        if (czyInfoWersjaAlfaDialog) {
            outState.putBoolean("info_alfa", true);
        } else {
            outState.putBoolean("info_alfa", false);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after onStart and before onResume, which is where the restored texts, animation and
     * dialogs are applied.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Po powrocie ze zmiany orientacji - wpisujemy poprzednie stany aplikacji
        if (savedInstanceState != null) {
            napisStatus = savedInstanceState.getString("napis_status");
            napisUrzadzenie = savedInstanceState.getString("napis_urzadzenie");
            napisInterfejs = savedInstanceState.getString("napis_interfejs");
            animacjaAktywna = savedInstanceState.getBoolean("animacja_polaczenia");
            czySparowaneBluetoothDialog = savedInstanceState.getBoolean("sparowane");
            czyWyborInterfejsuDialog = savedInstanceState.getBoolean("wybor_interfejsu");
            czyInfoWersjaAlfaDialog = savedInstanceState.getBoolean("info_alfa");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onPause() {

        // Dialogs are dismissed before the activity pauses but their flags stay set, so
        // onSaveInstanceState records them and onResume shows them again.
        if (czyWyborInterfejsuDialog) {
            wyborInterfejsuDialog.dismiss();
            wyborInterfejsuDialog = null;
        }

        if (czySparowaneBluetoothDialog) {
            sparowaneBluetoothDialog.dismiss();
            sparowaneBluetoothDialog = null;
        }

        if (czyInfoWersjaAlfaDialog) {
            infoAlfaDialog.dismiss();
            infoAlfaDialog = null;
        }

        wygaszanieEkranu();

        super.onPause();
        Log.i("GASDROID2", "PRACA W TLE");
    }

    @Override
    protected void onResume() {
        // Re-applies the cached texts; any still null, such as the device text before a
        // connection, shows as an empty label because setText treats null as empty.
        napisStatusPolaczenia(napisStatus);
        napisUrzadzenie(napisUrzadzenie);
        napisInterfejs(napisInterfejs);

        wygaszanieEkranu();

        // DLA ORIENTACJI -> KROPKI (MODUL KOMUNIKACJI)
        if (animacjaAktywna) {
            if (watekAnimacjiPolaczenia != null) {
                watekAnimacjiPolaczenia.watekAktywny = false;
                watekAnimacjiPolaczenia = null;
            }
            watekAnimacjiPolaczenia = new WatekAnimacjiPolaczenia();
            watekAnimacjiPolaczenia.start();
        }

        // Each flag is cleared and then set again by the dialog method, which builds a new dialog
        // instance.
        if (czyWyborInterfejsuDialog) {
            czyWyborInterfejsuDialog = false;
            dialog_wyborInterfejsu();
        }

        if (czySparowaneBluetoothDialog) {
            czySparowaneBluetoothDialog = false;
            dialog_sparowaneBluetooth();
        }

        if (czyInfoWersjaAlfaDialog) {
            czyInfoWersjaAlfaDialog = false;
            dialog_info_wersja_alfa();
        }

        // Repeats the registration from onServiceConnected so a resumed activity receives
        // callbacks again; on the first resume dranerio may still be null and the exception is
        // ignored.
        try {
            dranerio.urzadzenia.sterownikMaster.setSterownikGUIEvents(this);
        } catch (Exception e) {
        }
        super.onResume();
    }

    //ONCREATEOPTIONSMENU

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_toolbar, menu);
        menuPolacz = menu.findItem(R.id.toolbar_menu_polacz);
        //Jesli polaczono sie ze sterownikiem a w miedzyczasie nastapila zmiana orientacji ekranu
        if (napisMenuPolacz != null) {
            menuPolacz.setTitle(napisMenuPolacz);
        }
        // Kept for later access to the inflated toolbar menu.
        this.menu = menu;
        return true;
    }

    @Override
    protected void onStop() {
        Log.i("GASDROID2", "STOP");
        super.onStop();

        // mBound guards the unbind, so a connection not yet completed or already reported lost is
        // not unbound.
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Setting watekAktywny false ends the animation loop after its current sleep, at most 300
        // ms later.
        if (watekAnimacjiPolaczenia != null) {
            watekAnimacjiPolaczenia.watekAktywny = false;
            watekAnimacjiPolaczenia = null;
        }

        // Both lines only request a garbage collection; the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
        unbindDrawables(findViewById(R.id.drawer));

        // Only dialogs still visible are dismissed.
        if (wyborInterfejsuDialog != null && wyborInterfejsuDialog.isVisible()) {
            wyborInterfejsuDialog.dismiss();
            wyborInterfejsuDialog = null;
        }

        if (sparowaneBluetoothDialog != null && sparowaneBluetoothDialog.isVisible()) {
            sparowaneBluetoothDialog.dismiss();
            sparowaneBluetoothDialog = null;
        }

        if (this.isFinishing()) { // TYLKO PRZY FINISH !!!!
            // Only when the activity is finishing, not when it is recreated for a configuration
            // change, is the connection ended, its threads closed and the service stopped, so a
            // rotation keeps the connection.
            dranerio.komunikacja.zakonczPolaczenie();
            dranerio.komunikacja.zamknijWatki();

            stopService(new Intent(this, Dranerio.class));
            Log.i("GASDROID2", "ZAMKNIECIE PROGRAMU");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        final int sdk = Build.VERSION.SDK_INT; //Pozyskanie informacji o Android API
    }


    @Override
    public void naPrzyjscieParametrowBiezacych(final ParametryBiezace parametry) {
        // Skips null states and a state equal to the last one drawn, so the image changes only on
        // transitions; the first state after start or after BRAK_POLACZENIA always draws because
        // stany_pracy is null then.
        final STANY_PRACY stan = parametry.STAN_PRACY();
        if (stan == null) return;
        /**
         * TYLKO PRZY ZMIANIE STANU PRACY STEROWNIKA
         */
        if (stany_pracy != null) {
            if (stan == stany_pracy) {
                return;
            }
        }
        runOnUiThread(new Runnable() {
            public void run() {
                // stany_pracy is updated on the UI thread together with the image, so the touch
                // listener, also on the UI thread, sees the state that matches the picture.
                stany_pracy = stan;
                switch (stany_pracy) {
                    case BENZYNA:
                        imageButton_switch_pb_lpg.setImageDrawable(ContextCompat.getDrawable(GasDroid2Activity.this, R.drawable.switch_pb));
                        break;
                    case OCZEKIWANIE:
                        imageButton_switch_pb_lpg.setImageDrawable(ContextCompat.getDrawable(GasDroid2Activity.this, R.drawable.switch_center_gray));
                        break;
                    case PRZELACZANIE:
                        imageButton_switch_pb_lpg.setImageDrawable(ContextCompat.getDrawable(GasDroid2Activity.this, R.drawable.switch_center_gray));
                        break;
                    case GAZ:
                        imageButton_switch_pb_lpg.setImageDrawable(ContextCompat.getDrawable(GasDroid2Activity.this, R.drawable.switch_lpg));
                        break;
                }
            }
        });
    }

    @Override
    public void naPrzyjscieBledow(final ArrayList<BLEDY> bledyBiezace, final ArrayList<Bledy.BladZarejestrowanyZLicznikiem> bledyZarejestrowane) {
        // Sets the main-menu errors button red when either list has entries and back to normal
        // only when both are empty, so 0 current and 2 registered errors still give red; any
        // exception is swallowed.
        runOnUiThread(new Runnable() {
            public void run() {
                if (glowneMenuFragment != null) {
                    try {
                        if ((bledyBiezace.size() == 0) && (bledyZarejestrowane.size() == 0)) {
                            glowneMenuFragment.imageButtonBledy.setBackground(getResources().getDrawable(R.drawable.przycisk_menu));
                        } else {
                            glowneMenuFragment.imageButtonBledy.setBackground(getResources().getDrawable(R.drawable.przycisk_menu_czerwony));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void zmianaStatusuPolaczenia(STATUS_POLACZENIA polaczenia, RODZAJ_INTERFEJSU interfejsu) {
        // Drives the toolbar from the connection state; called by the service and directly by the
        // disconnect action in the drawer.
        switch (polaczenia) {
            case BRAK_POLACZENIA:

                // Clears the interface and device labels and the dots, writes the no-connection
                // text and shows the centre switch image.
                napisInterfejs("");
                napisUrzadzenie("");
                czyscKropkiAnimacji();
                napisStatusPolaczenia(getString(R.string.brak_polaczenia));
                runOnUiThread(new Runnable() {
                    public void run() {
                        imageButton_switch_pb_lpg.setImageDrawable(ContextCompat.getDrawable(GasDroid2Activity.this, R.drawable.switch_center_gray));
                    }
                });

                // Reset so the next parameters packet redraws the switch whatever its state is.
                stany_pracy = null;

                // When no animation thread exists the NullPointerException is caught and the
                // second clear is skipped; the dots were already cleared above.
                try {
                    watekAnimacjiPolaczenia.watekAktywny = false;
                    watekAnimacjiPolaczenia = null;
                    czyscKropkiAnimacji();
                } catch (Exception e) {
                }

                break;
            case OCZEKIWANIE_NA_INTERFEJS:
                // Any running animation is stopped before a new one starts; with none running, the
                // exception skips only the clear.
                try {
                    watekAnimacjiPolaczenia.watekAktywny = false;
                    watekAnimacjiPolaczenia = null;
                    czyscKropkiAnimacji();
                } catch (Exception e) {

                }

                watekAnimacjiPolaczenia = new WatekAnimacjiPolaczenia();
                watekAnimacjiPolaczenia.start();

                napisStatusPolaczenia(getString(R.string.oczekiwanie_na_urz_bluetooth));

                // The label names the interface being waited for; interfejsu must be non-null
                // here, since a switch on null throws a NullPointerException.
                switch (interfejsu) {
                    case BLUETOOTH:
                        napisInterfejs("Bluetooth");
                        break;
                    case OPTOTECH:
                        napisInterfejs("OptoTECH");
                        break;
                    case TECHCONNECT:
                        napisInterfejs("TECHConnect");
                        break;
                }
                break;
            case LACZENIE_Z_URZADZENIEM:
                // The interface label is cleared while the device connects; the dots keep running.
                napisStatusPolaczenia(getString(R.string.laczenie_z_urzadzniem));
                napisInterfejs("");
                break;
            case POLACZONY:

                // Connected: the status text and dots are cleared and the animation thread
                // stopped.
                napisStatusPolaczenia("");
                try {
                    watekAnimacjiPolaczenia.watekAktywny = false;
                    watekAnimacjiPolaczenia = null;
                    czyscKropkiAnimacji();
                } catch (Exception e) {
                }

                try {
                    // PROGRAM_CZY_BOOTLOADER() equal to 0 shows the name, firmware version and a
                    // trailing space; any other value shows the name followed by the blad_firmware
                    // string. Errors reading the info leave the label unchanged.
                    if (dranerio.urzadzenia.sterownikMaster.infoOSterowniku.PROGRAM_CZY_BOOTLOADER() == 0) {
                        napisUrzadzenie(dranerio.urzadzenia.sterownikMaster.infoOSterowniku.NAZWA_STEROWNIKA() + ", " + dranerio.urzadzenia.sterownikMaster.infoOSterowniku.WERSJA_FIRMWARE_STRING() + " ");
                    } else {
                        napisUrzadzenie(dranerio.urzadzenia.sterownikMaster.infoOSterowniku.NAZWA_STEROWNIKA() + getString(R.string.blad_firmware));
                    }
                } catch (Exception e) {
                }

                //PRZEKAZYWANIE DANYCH DO TOOLBARA!
                switch (interfejsu) {
                    // Every interface clears the label, so once connected only the device text
                    // remains.
                    case BLUETOOTH:
                        napisInterfejs("");
                        break;
                    case OPTOTECH:
                        napisInterfejs("");
                        break;
                    case TECHCONNECT:
                        napisInterfejs("");
                        break;
                }
                break;
        }
    }

    @Override
    public void zmianaOstatniegoIntefejsu(RODZAJ_INTERFEJSU interfejsu) {
        // Stores the interface as 0, 1 or 2, the inverse of the mapping in
        // odczytSharedPreferences; commit() writes synchronously.
        SharedPreferences.Editor editor = ustawieniaProgramu.edit();
        //ZAPAMIETYWANIE OSTATNIEGO ZA POMOCA ENUM
        switch (interfejsu) {
            case BLUETOOTH:
                editor.putInt("domyslny_interfejs", 0);
                editor.commit();
                break;
            case OPTOTECH:
                editor.putInt("domyslny_interfejs", 1);
                editor.commit();
                break;
            case TECHCONNECT:
                editor.putInt("domyslny_interfejs", 2);
                editor.commit();
                break;
        }
    }

    @Override
    public void listaSparowanychUrzadzenBluetooth(ArrayList<BluetoothDevice> sparowane) {
        // Shows the paired-device dialog through dialog_sparowaneBluetooth, which also sets its
        // flag for recreation.
        dialog_sparowaneBluetooth();
    }

    @Override
    public void pytanieCzyUstawicDomyslnyBluetooth(final String nazwa_urzadzenia, final String mac_adres) {
        // Building and showing an AlertDialog needs the UI thread, so the request is posted there.
        runOnUiThread(new Runnable() {
            public void run() {
                dialog_czyUstawicDomyslneUrzadzenieBluetooth(nazwa_urzadzenia, mac_adres);
            }
        });
    }

    @Override
    public void naPrzyjscieDanych() {
        runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    //WATEK WYSWIETLAJCY ANIMACJE - KLASA POMOCNICZA NP. PODCZAS LACZENIA "...."

    public class WatekAnimacjiPolaczenia extends Thread {
        /**
         * Checked by the loop before each tick and cleared by other code to stop the thread.
         */
        public boolean watekAktywny = true;
        StringBuilder sb = new StringBuilder();
        /**
         * sb and iloscKropek are touched only inside the posted runnable, so only on the UI
         * thread.
         */
        int iloscKropek = 0;

        @Override
        public void run() {
            while (watekAktywny) {
                try {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Cycle: counts 0 to 4 each append one dot, showing one to five dots;
                            // at count 5 the builder is reset before appending, so the text
                            // restarts at one dot, giving a full cycle of 5 ticks, 1.5 s.
                            if (iloscKropek > 4) {
                                sb = new StringBuilder();
                                iloscKropek = 0;
                            }
                            sb.append(".");
                            textViewKropkiAnimacji.setText(sb.toString());
                            iloscKropek += 1;
                        }
                    });
                    // Each tick posts and then sleeps 300 ms; exceptions, including interruption,
                    // are ignored and the loop continues while watekAktywny is true.
                    Thread.sleep(300);
                } catch (Exception e) {
                }
            }
        }
    }

    //WYSWIETLANIE WOLNEGO RAM - START

    public class WatekWyswietlaniaWolnejPamieci extends Thread {
        /**
         * Cleared from outside to end the loop.
         */
        public boolean watekAktywny = true;

        @Override
        public void run() {
            // Every 5 s reads and logs the system's available memory; exceptions are ignored and
            // the loop continues.
            while (watekAktywny) {
                try {
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    activityManager.getMemoryInfo(mi);

                    // availMem is in bytes; two integer divisions by 1024 give whole MiB, so
                    // 1610612736 bytes logs 1536.
                    Log.i("PAMIEC RAM", "WOLNA PAMI\u0118C: " + ((mi.availMem / 1024) / 1024));

                    Thread.sleep(5000);
                } catch (Exception e) {

                }
            }
        }
    }

}
//WYSWIETLANIE WOLNEGO RAM - STOP
