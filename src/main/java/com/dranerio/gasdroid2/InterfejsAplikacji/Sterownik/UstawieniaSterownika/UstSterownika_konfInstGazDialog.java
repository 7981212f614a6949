/*
 * Shows one settings page in an AlertDialog, choosing the layout from the list entry's
 * getPozycjaMenuUstawien value, and binds that page's widgets to entries of a Nastawy object.
 * onCreateDialog inflates the layout and looks up ten main spinners. Only the spinners present in
 * that layout come back non-null, and wstawWartosciNastaw fills each section whose spinner exists.
 * Spinner listeners and plus/minus buttons write into Nastawy through USTAW_NOWA_WARTOSC and the
 * one-step methods. Shown texts and images change only when wstawWartosciNastaw runs again, which
 * aktualizujDanePopup does. The spinnerCzujnikPoziomGazu page also starts a
 * WatekOdswiezajacyPoziomGazu thread that keeps redrawing a POZIOM_GAZU reading until onDismiss
 * stops it.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranerio.gasdroid2.InterfejsAplikacji.ListaUstawien.ElementListy;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.Komunikacja;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ADAPTACJE;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ALGORYTMY_STERUJACE;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.CZUJNIKI_POZIOMU_GAZU;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.CZUJNIKI_TEMP_GAZU;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.CZUJNIKI_TEMP_REDUKTORA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.DOTRYSKI_BENZYNY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.DZWIEK_PRZELACZANIA_BG;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.EMUTECH_PBLEVEL02_TN;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.HALL_Z_ELEKTROZAWORU_TN;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.MINIMALNY_CZAS_WTR_GAZ;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.OPCJE_PRZYSPIESZANIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_PALIWA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STEROWNIKI_TECH;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.TRYBY_ADAPTACJI;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.TYPY_BUZERA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.TYPY_CENTRALEK;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.WTRYSKIWACZE_GAZOWE;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

/**
 * Implements AktualizacjaPopupEvents so the fragment passed to the constructor can call
 * aktualizujDanePopup. Most widget fields below are assigned lazily, inside the section of
 * wstawWartosciNastaw that needs them. Any of them may therefore still be null when the shown
 * layout does not belong to that section, so code added outside a section must check for null
 * first.
 */
public class UstSterownika_konfInstGazDialog extends DialogFragment implements UstSterownika_konfInstGaz_frag.AktualizacjaPopupEvents {
    /**
     * Bounds of the button touched last, in its parent's coordinates. Both touch listeners share
     * this field and replace it on every ACTION_DOWN, so a later move event is tested against the
     * button that was pressed most recently.
     */
    Rect rect;
    ElementListy elementListy;
    /**
     * Root of the inflated layout. It stays null until a case in onCreateDialog's switch matches,
     * and every findViewById call in wstawWartosciNastaw goes through it, so this method depends
     * on onCreateDialog having run first.
     */
    View view = null;
    /**
     * The Nastawy instance that every spinner and button on the page reads from and writes to. It
     * is handed in by the constructor and never replaced.
     */
    Nastawy nastawy;
    /**
     * Taken from dranerio.urzadzenia.sterownikMaster in the constructor. It supplies the
     * controller type checks, the komendy calls and the parametryBiezace readings that the refresh
     * thread shows.
     */
    Sterownik sterownik;
    Komunikacja komunikacja;
    Dranerio dranerio;
    /**
     * Set from getActivity at the start of every wstawWartosciNastaw run and passed to most
     * ArrayAdapter constructors. The fuel and dotryski sections call getActivity directly instead.
     */
    Context context;
    /**
     * Non-null only while a refresh thread is meant to run. The spinnerCzujnikPoziomGazu section
     * starts a new thread only when this is null, and onDismiss clears it after telling the thread
     * to stop.
     */
    WatekOdswiezajacyPoziomGazu watekOdswiezajacyPoziomGazu;
    /**
     * Loaded once per onCreateDialog and handed to the level images by the refresh thread. Reusing
     * these objects means the thread creates no new drawables on each pass.
     */
    Drawable poziom_szary,poziom_czerwony,poziom_zielony;


    /**
     * Looked up in onCreateDialog. Each stays null unless the inflated layout contains its id, and
     * that null test decides which sections of wstawWartosciNastaw run.
     */
    Spinner spinnerRodzajPaliwa;
    Spinner spinnerAlgorytmSterujacy;
    Spinner spinnerTypWtryskiwacza;
    Spinner spinnerAdaptacja;
    Spinner spinnerOpcjePrzyspieszania;
    Spinner spinnerCzujnikTempReduktora;
    Spinner spinnerCzujnikTempGazu;
    Spinner spinnerCzujnikPoziomGazu;
    Spinner spinnerDzwiekPrzelaczania;
    Spinner spinnerDotryskiBenzynowe;
    /**
     * Unlike the ten spinners above, these are looked up inside a section of wstawWartosciNastaw,
     * and only after that section's main spinner has been found.
     */
    Spinner spinnerEmuTechPBLevel02;
    Spinner spinnerHallZElektrozaworu;
    Spinner spinnerMinCzasWtrGazu;
    Spinner spinnerRodzajCentralki;
    Spinner spinnerTrybAdaptacji;
    Spinner spinnerTypBuzera;

    Button buttonTestBuzera;

    EditText editTextWartoscCylindrowNaCewke;
    EditText editTextWartoscLiczbaCylindrow;
    EditText editTextWartoscPoziomObrotow;

    /**
     * The B1_n and B2_n frames hold the radio buttons of pair n, and the Wtr frames hold the
     * toggle images. The section for the spinnerTypWtryskiwacza page shows or hides them by the
     * LICZBA_CYLINDROW value.
     */
    FrameLayout frameLayoutB1_1;
    FrameLayout frameLayoutB1_2;
    FrameLayout frameLayoutB1_3;
    FrameLayout frameLayoutB1_4;
    FrameLayout frameLayoutB1_5;
    FrameLayout frameLayoutB1_6;
    FrameLayout frameLayoutB1_7;
    FrameLayout frameLayoutB1_8;
    FrameLayout frameLayoutB2_1;
    FrameLayout frameLayoutB2_2;
    FrameLayout frameLayoutB2_3;
    FrameLayout frameLayoutB2_4;
    FrameLayout frameLayoutB2_5;
    FrameLayout frameLayoutB2_6;
    FrameLayout frameLayoutB2_7;
    FrameLayout frameLayoutB2_8;
    FrameLayout frameLayoutWtr1;
    FrameLayout frameLayoutWtr2;
    FrameLayout frameLayoutWtr3;
    FrameLayout frameLayoutWtr4;
    FrameLayout frameLayoutWtr5;
    FrameLayout frameLayoutWtr6;
    FrameLayout frameLayoutWtr7;
    FrameLayout frameLayoutWtr8;

    /**
     * Each plus or minus button moves one Nastawy entry by a single step through
     * ZWIEKSZ_O_JEDEN_KROK or ZMNIEJSZ_O_JEDEN_KROK. The pressed look of these buttons comes from
     * onTouchListenerPlus or onTouchListenerMinus.
     */
    ImageButton imageButtonMinusBlokadaDotryskow;
    ImageButton imageButtonMinusCzasDotrysku;
    ImageButton imageButtonMinusDoTempRed;
    ImageButton imageButtonMinusKO1;
    ImageButton imageButtonMinusKO2;
    ImageButton imageButtonMinusKO3;
    ImageButton imageButtonMinusKO4;
    ImageButton imageButtonMinusKO5;
    ImageButton imageButtonMinusKO6;
    ImageButton imageButtonMinusKO7;
    ImageButton imageButtonMinusKO8;
    ImageButton imageButtonMinusKP1;
    ImageButton imageButtonMinusKP2;
    ImageButton imageButtonMinusKP3;
    ImageButton imageButtonMinusKP4;
    ImageButton imageButtonMinusKP5;
    ImageButton imageButtonMinusKP6;
    ImageButton imageButtonMinusKP7;
    ImageButton imageButtonMinusKP8;
    ImageButton imageButtonMinusMaxCzasWtrGaz;
    ImageButton imageButtonMinusMaxObrGaz;
    ImageButton imageButtonMinusMinCzasWtrGazu;
    ImageButton imageButtonMinusOkresDotrysku;
    ImageButton imageButtonMinusPoziom1;
    ImageButton imageButtonMinusPoziom2;
    ImageButton imageButtonMinusPoziom3;
    ImageButton imageButtonMinusPoziom4;
    ImageButton imageButtonMinusProgObrotow;
    ImageButton imageButtonMinusPrzyrCzasWtrGazu;
    ImageButton imageButtonMinusZubozenieWzbogacenie;
    ImageButton imageButtonPlusBlokadaDotrysku;
    ImageButton imageButtonPlusCzasDotrysku;
    ImageButton imageButtonPlusDoTempRed;
    ImageButton imageButtonPlusKO1;
    ImageButton imageButtonPlusKO2;
    ImageButton imageButtonPlusKO3;
    ImageButton imageButtonPlusKO4;
    ImageButton imageButtonPlusKO5;
    ImageButton imageButtonPlusKO6;
    ImageButton imageButtonPlusKO7;
    ImageButton imageButtonPlusKO8;
    ImageButton imageButtonPlusKP1;
    ImageButton imageButtonPlusKP2;
    ImageButton imageButtonPlusKP3;
    ImageButton imageButtonPlusKP4;
    ImageButton imageButtonPlusKP5;
    ImageButton imageButtonPlusKP6;
    ImageButton imageButtonPlusKP7;
    ImageButton imageButtonPlusKP8;
    ImageButton imageButtonPlusMaxCzasWtrGaz;
    ImageButton imageButtonPlusMaxObrGaz;
    ImageButton imageButtonPlusMinCzasWtrGazu;
    ImageButton imageButtonPlusOkresDotrysku;
    ImageButton imageButtonPlusPoziom1;
    ImageButton imageButtonPlusPoziom2;
    ImageButton imageButtonPlusPoziom3;
    ImageButton imageButtonPlusPoziom4;
    ImageButton imageButtonPlusProgObrotow;
    ImageButton imageButtonPlusPrzyrCzasWtrGazu;
    ImageButton imageButtonPlusZubozenieWzbogacenie;
    /**
     * Toggle buttons 1 to 8. Button n works on index n-1 of CZY_WYLACZONY_WTR and
     * STALE_WYLACZENIE_WTR_GAZOWYCH.
     */
    ImageButton imageButtonWtr1;
    ImageButton imageButtonWtr2;
    ImageButton imageButtonWtr3;
    ImageButton imageButtonWtr4;
    ImageButton imageButtonWtr5;
    ImageButton imageButtonWtr6;
    ImageButton imageButtonWtr7;
    ImageButton imageButtonWtr8;

    /**
     * Driven by the refresh thread. imageViewRezerwa follows LEDY_POZIOM_GAZU index 0, and
     * imageViewPoziom1 to imageViewPoziom4 follow indices 1 to 4.
     */
    ImageView imageViewPoziom1;
    ImageView imageViewPoziom2;
    ImageView imageViewPoziom3;
    ImageView imageViewPoziom4;
    ImageView imageViewRezerwa;

    LinearLayout linearLayoutBanki;
    LinearLayout linearLayoutCzasDotrysku;
    LinearLayout linearLayoutDoTempRed;
    LinearLayout linearLayoutEmuTechPBLevel02;
    LinearLayout linearLayoutHallZElektrozaworu;
    LinearLayout linearLayoutKO1;
    LinearLayout linearLayoutKO2;
    LinearLayout linearLayoutKO3;
    LinearLayout linearLayoutKO4;
    LinearLayout linearLayoutKO5;
    LinearLayout linearLayoutKO6;
    LinearLayout linearLayoutKO7;
    LinearLayout linearLayoutKO8;
    LinearLayout linearLayoutKP1;
    LinearLayout linearLayoutKP2;
    LinearLayout linearLayoutKP3;
    LinearLayout linearLayoutKP4;
    LinearLayout linearLayoutKP5;
    LinearLayout linearLayoutKP6;
    LinearLayout linearLayoutKP7;
    LinearLayout linearLayoutKP8;
    LinearLayout linearLayoutMaxCzasWtrGazu;
    LinearLayout linearLayoutMaxObrGaz;
    LinearLayout linearLayoutMinCzasWtrGazu;
    LinearLayout linearLayoutOkresDotrysku;
    LinearLayout linearLayoutProgObrotow;
    LinearLayout linearLayoutPrzyrCzWtrGaz;
    LinearLayout linearLayoutRodzajCentralki;
    LinearLayout linearLayoutTestBuzera;
    LinearLayout linearLayoutTrybAdaptacji;
    LinearLayout linearLayoutTypBuzera;
    LinearLayout linearLayoutZubozWzbogac;

    /**
     * In radio pair n, the B2 button is checked when CZY_CYLINDER_BANK2(n-1) is true and the B1
     * button is checked otherwise. Clicks on either button keep the two in step.
     */
    RadioButton radioButtonB1wtr1;
    RadioButton radioButtonB1wtr2;
    RadioButton radioButtonB1wtr3;
    RadioButton radioButtonB1wtr4;
    RadioButton radioButtonB1wtr5;
    RadioButton radioButtonB1wtr6;
    RadioButton radioButtonB1wtr7;
    RadioButton radioButtonB1wtr8;
    RadioButton radioButtonB2wtr1;
    RadioButton radioButtonB2wtr2;
    RadioButton radioButtonB2wtr3;
    RadioButton radioButtonB2wtr4;
    RadioButton radioButtonB2wtr5;
    RadioButton radioButtonB2wtr6;
    RadioButton radioButtonB2wtr7;
    RadioButton radioButtonB2wtr8;

    /**
     * Labels next to the B1 and B2 radio frames. They are hidden together with those frames beyond
     * the LICZBA_CYLINDROW value.
     */
    TextView textViewB1L1;
    TextView textViewB1L2;
    TextView textViewB1L3;
    TextView textViewB1L4;
    TextView textViewB1L5;
    TextView textViewB1L6;
    TextView textViewB1L7;
    TextView textViewB1L8;
    TextView textViewB2L1;
    TextView textViewB2L2;
    TextView textViewB2L3;
    TextView textViewB2L4;
    TextView textViewB2L5;
    TextView textViewB2L6;
    TextView textViewB2L7;
    TextView textViewB2L8;
    TextView textViewTitle;
    TextView textViewWartoscBlokadaDotryskow;
    TextView textViewWartoscCzasDotrysku;
    TextView textViewWartoscDoTempReduktora;
    /**
     * The Wartosc texts are written once per wstawWartosciNastaw run. Each holds a formatted
     * AKTUALNA_WARTOSC_PRZELICZONA value, followed by a unit string resource where there is one.
     */
    TextView textViewWartoscKO1;
    TextView textViewWartoscKO2;
    TextView textViewWartoscKO3;
    TextView textViewWartoscKO4;
    TextView textViewWartoscKO5;
    TextView textViewWartoscKO6;
    TextView textViewWartoscKO7;
    TextView textViewWartoscKO8;
    TextView textViewWartoscKP1;
    TextView textViewWartoscKP2;
    TextView textViewWartoscKP3;
    TextView textViewWartoscKP4;
    TextView textViewWartoscKP5;
    TextView textViewWartoscKP6;
    TextView textViewWartoscKP7;
    TextView textViewWartoscKP8;
    TextView textViewWartoscKorBiegJal;
    TextView textViewWartoscKorMnoznika;
    TextView textViewWartoscMaxCzasWtrGazu;
    TextView textViewWartoscMaxObrGaz;
    TextView textViewWartoscMinCzasWtrGazu;
    TextView textViewWartoscOkresDotrysku;
    TextView textViewWartoscPoziom1;
    TextView textViewWartoscPoziom2;
    TextView textViewWartoscPoziom3;
    TextView textViewWartoscPoziom4;
    TextView textViewWartoscPoziomGazu;
    TextView textViewWartoscProgObrotow;
    TextView textViewWartoscPrzyrostCzWtrGazu;
    TextView textViewWartoscZubozenieWzbogacenie;

    /**
     * Gives minus buttons a pressed image. ACTION_DOWN stores the button's bounds and shows
     * minus_negatyw. A move that leaves those bounds, or an UP or CANCEL event, puts minus back.
     * The listener only swaps images and never changes any setting.
     */
    private View.OnTouchListener onTouchListenerMinus = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final ImageButton view = (ImageButton) v;

            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                // getLeft, getTop, getRight and getBottom are measured relative to the parent
                // view. Touch points on later events must therefore be shifted into the same frame
                // before they are tested against rect.
                rect = new Rect(v.getLeft(), v.getTop(),
                                v.getRight(), v.getBottom());
                view.setImageDrawable(getResources().getDrawable(R.drawable.minus_negatyw));
            }
            else if(event.getAction() == MotionEvent.ACTION_MOVE) {
                // Event coordinates are local to the button, so adding getLeft and getTop moves
                // them into the parent's frame. Example: bounds 10, 20, 60, 70 and a move at local
                // x 55, y 5 give the point 65, 25. Since 65 is not below the right edge 60,
                // contains is false and the plain image returns.
                if (!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                }
            }
            else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Both UP and CANCEL restore the plain image, so a gesture taken over by a
                // scrolling parent does not leave the button looking pressed.
                view.setImageDrawable(getResources().getDrawable(R.drawable.minus));
            }
            // Returning false leaves the event to the ImageButton's own handling, which runs the
            // click listener on release. Returning true here would stop every plus and minus
            // click.
            return false;
        }
    };

    /**
     * Same pressed-image logic as the minus listener, using plus_negatyw and plus. It writes the
     * same shared rect field.
     */
    private View.OnTouchListener onTouchListenerPlus = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final ImageButton view = (ImageButton) v;

            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                rect = new Rect(v.getLeft(), v.getTop(),
                        v.getRight(), v.getBottom());
                view.setImageDrawable(getResources().getDrawable(R.drawable.plus_negatyw));
            }
            else if(event.getAction() == MotionEvent.ACTION_MOVE) {
                // Example: bounds 0, 0, 48, 48 and a move at local x 20, y 30 give the point 20,
                // 30. That point lies inside the bounds, so the pressed image stays until UP or
                // CANCEL.
                if (!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                }
            }
            else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                view.setImageDrawable(getResources().getDrawable(R.drawable.plus));
            }
            return false;
        }
    };

    /**
     * Android recreates fragments through a public no-argument constructor. An instance made this
     * way has no elementListy, nastawy or sterownik, so onCreateDialog returns null for it.
     */
    public UstSterownika_konfInstGazDialog() {

    }

    /**
     * Takes the list entry that chooses the layout, the settings object and the Dranerio instance
     * that supplies the master controller and the communication object. It also registers this
     * dialog with the given fragment as its AktualizacjaPopupEvents receiver, so the fragment can
     * notify this dialog afterwards.
     */
    @SuppressLint("ValidFragment")
    public UstSterownika_konfInstGazDialog(ElementListy el, Nastawy nastawy, UstSterownika_konfInstGaz_frag ustFragKonfInstGaz, Dranerio dranerio) {
        this.elementListy = el;
        this.nastawy = nastawy;
        this.dranerio = dranerio;
        // Holds the sterownikMaster reference current at construction time. If dranerio later
        // points sterownikMaster or komunikacja at other objects, this dialog keeps using the old
        // ones.
        this.sterownik = dranerio.urzadzenia.sterownikMaster;
        this.komunikacja = this.dranerio.komunikacja;
        // If the fragment calls aktualizujDanePopup before onCreateDialog has run, every spinner
        // field is still null. In that case wstawWartosciNastaw only sets context and fills
        // nothing.
        ustFragKonfInstGaz.setAktualizacjaPopupEvents(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a list entry there is nothing to choose a layout from, so no dialog is returned.
        if(elementListy == null)
            return null;

        // The three level drawables are loaded before any layout work. The refresh thread, started
        // later in wstawWartosciNastaw, expects them to be ready.
        poziom_szary = getResources().getDrawable(R.drawable.poziom_szary);
        poziom_czerwony = getResources().getDrawable(R.drawable.poziom_czerwony);
        poziom_zielony = getResources().getDrawable(R.drawable.poziom_zielony);

        // Each case below inflates its own layout and assigns its root to view inside the setView
        // call. One assignment therefore both shows the layout and keeps it for the lookups that
        // follow.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Ten positions are handled. A position outside these cases inflates nothing, and view
        // keeps its earlier value.
        switch(elementListy.getPozycjaMenuUstawien()) {
            /** Rodzaj paliwa */
            case KONF_INST_GAZ_RODZAJ_PALIWA:
            	builder.setView(view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_konfinstgaz_rodzajpaliwa, null));
				break;
            /** Algorytm sterujacy */
            case KONF_INST_GAZ_ALGORYTM_STERUJACY:
                builder.setView(view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_konfinstgaz_algorytmsterujacy, null));
                break;
            /** Typ wtrysków */
            case KONF_INST_GAZ_TYP_WTRYSKIWACZA:
                builder.setView(view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_konfinstgaz_typwtryskiwacza, null));
                break;
            /** Adaptacja */
            case KONF_INST_GAZ_ADAPTACJA:
                builder.setView(view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_konfinstgaz_adaptacja, null));
                break;
            /** Opcje przyspieszania */
            case KONF_INST_GAZ_OPCJE_PRZYSPIESZANIA:
                builder.setView(view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_konfinstgaz_opcjeprzyspieszania, null));
                break;
            /** Czujnik temperatury reduktora */
            case KONF_INST_GAZ_CZUJNIK_TEMP_RED:
                builder.setView(view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_konfinstgaz_czujniktempreduktora, null));
                break;
            /** Czujnik temperatury gazu */
            case KONF_INST_GAZ_CZUJNIK_TEMP_GAZ:
                builder.setView(view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_konfinstgaz_czujniktempgazu, null));
                break;
            /** Czujnik poziomu gazu */
            case KONF_INST_GAZ_CZUJNIK_POZIOM_GAZ:
                builder.setView(view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_konfinstgaz_czujnikpozgazu, null));
                break;
            /** Dzwięk przełączania na gaz */
            case KONF_INST_GAZ_DZWIEK_PRZELACZANIA:
                builder.setView(view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_konfinstgaz_dzwiekprzelaczania, null));
                break;
            /** Dotryski benzynowe */
            case KONF_INST_GAZ_DOTRYSKI_BENZ:
                builder.setView(view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_konfinstgaz_dotryskibenzynowe, null));
                break;
        }
        // The listener is empty because the AlertDialog closes itself when one of its buttons is
        // pressed. onDismiss then does the clean-up for this fragment.
        builder.setNegativeButton(getString(R.string.zamknij), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Every section of wstawWartosciNastaw writes its heading into this view. Some sections
        // use the entry name alone, some add the ustawienia string, and the spinnerTypWtryskiwacza
        // section uses a fixed string.
        textViewTitle = (TextView) view.findViewById(R.id.textView_title);

        // findViewById returns null for ids missing from the inflated layout. After these ten
        // lookups, only the spinners of the shown page are non-null, and those decide which
        // sections are filled.
        spinnerRodzajPaliwa = (Spinner) view.findViewById(R.id.spinner_rodzajpaliwa);
        spinnerAlgorytmSterujacy = (Spinner) view.findViewById(R.id.spinner_algorytmsterujacy);
        spinnerTypWtryskiwacza = (Spinner) view.findViewById(R.id.spinner_typwtryskiwacza);
        spinnerAdaptacja = (Spinner) view.findViewById(R.id.spinner_adaptacja);
        spinnerOpcjePrzyspieszania = (Spinner) view.findViewById(R.id.spinner_opcjeprzyspieszania);
        spinnerCzujnikTempReduktora = (Spinner) view.findViewById(R.id.spinner_czujniktempreduktora);
        spinnerCzujnikTempGazu = (Spinner) view.findViewById(R.id.spinner_czujniktempgazu);
        spinnerCzujnikPoziomGazu = (Spinner) view.findViewById(R.id.spinner_czujnik_poz_gazu);
        spinnerDzwiekPrzelaczania = (Spinner) view.findViewById(R.id.spinner_dzwiekprzelaczania);
        spinnerDotryskiBenzynowe = (Spinner) view.findViewById(R.id.spinner_dotryskibenzynowe);

        // An exception while filling is printed and swallowed. The dialog is still created,
        // showing the widgets that were set up before the failure.
        try {
            wstawWartosciNastaw();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.create();
    }

    /**
     * Fills every section whose main spinner was found: it reads values from nastawy, sets
     * adapters and selections, and attaches listeners that write back. It runs at creation and
     * again on each aktualizujDanePopup. On every run it looks up views again, replaces adapters
     * and listeners, and rewrites texts, so its repeated calls are what refresh the shown values.
     */
    private void wstawWartosciNastaw() {
        context = getActivity();
        // Fuel section. The spinner lists the first WARTOSC_MAX - WARTOSC_MIN + 1 strings of
        // rodzaj_paliwa_array and preselects item 0 for LPG or item 1 for CNG.
        if (spinnerRodzajPaliwa != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            String[] stringArray = getResources().getStringArray(R.array.rodzaj_paliwa_array);
            Activity activity = getActivity();
            Nastawy.NastawaWyboru nastawa_rodzajPaliwa = nastawy.RODZAJ_PALIWA;
            ArrayList<String> list = new ArrayList<>();
            // Example: with WARTOSC_MIN 0 and WARTOSC_MAX 1, count is 2, so the first two strings
            // become items 0 and 1. If the array is shorter than count, the loop throws
            // ArrayIndexOutOfBoundsException.
            int count = nastawa_rodzajPaliwa.WARTOSC_MAX() - nastawa_rodzajPaliwa.WARTOSC_MIN() + 1;
            for (int index = 0; index < count; index++) {
                list.add(stringArray[index]);
            }
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(activity, R.layout.spinner_item, list);
            // Items in the dropdown use the platform's single-choice row, which shows a check
            // mark. The closed spinner uses spinner_item.
            adapter1.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerRodzajPaliwa.setAdapter(adapter1);
            // The value is captured once in a final local. The listener compares each choice with
            // this captured value, not with what Nastawy holds when the user picks an item.
            final RODZAJE_PALIWA rodzaj_paliwa = (RODZAJE_PALIWA) nastawa_rodzajPaliwa.AKTUALNA_WARTOSC();
            // For any RODZAJE_PALIWA value other than LPG or CNG, the spinner's selection is left
            // as it is.
            switch (rodzaj_paliwa) {
                case LPG:
                    spinnerRodzajPaliwa.setSelection(0);
                    break;
                case CNG:
                    spinnerRodzajPaliwa.setSelection(1);
                    break;
                default:
                    break;
            }
            spinnerRodzajPaliwa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // Writes only while komunikacja reports a connection and the chosen item
                    // differs from the captured value. Example: captured LPG, connection up, user
                    // picks item 1, so CNG is written. If the user then picks item 0, the guard
                    // compares it with LPG again and nothing is written until a refresh captures
                    // CNG.
                    if (komunikacja.CZY_POLACZONY()
                            && (rodzaj_paliwa != RODZAJE_PALIWA.LPG || position != 0)
                            && (rodzaj_paliwa != RODZAJE_PALIWA.CNG || position != 1)) {
                        // Item 0 maps to LPG and item 1 to CNG. Any other position writes nothing.
                        if (position != 0) {
                            if (position == 1) {
                                nastawy.RODZAJ_PALIWA.USTAW_NOWA_WARTOSC(RODZAJE_PALIWA.CNG);
                            }
                        } else {
                            nastawy.RODZAJ_PALIWA.USTAW_NOWA_WARTOSC(RODZAJE_PALIWA.LPG);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        // Algorithm section. The list is built the same way from algorytm_sterujacy_array, with
        // item 0 for STANDARD and item 1 for TECH.
        if (spinnerAlgorytmSterujacy != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            Nastawy.NastawaWyboru nastawa_algorytmSterowania = nastawy.ALGORYTM_STEROWANIA;
            ArrayList<String> list = new ArrayList<>();
            String[] stringArray = getResources().getStringArray(R.array.algorytm_sterujacy_array);
            int count = nastawa_algorytmSterowania.WARTOSC_MAX() - nastawa_algorytmSterowania.WARTOSC_MIN() + 1;
            for (int index = 0; index < count; index++) {
                list.add(stringArray[index]);
            }
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(context, R.layout.spinner_item, list);
            adapter1.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerAlgorytmSterujacy.setAdapter(adapter1);
            // Captured for the listener's guard, just like the fuel value. A later refresh
            // captures the value stored at that time.
            final ALGORYTMY_STERUJACE algorytm_sterujacy = (ALGORYTMY_STERUJACE) nastawa_algorytmSterowania.AKTUALNA_WARTOSC();
            switch (algorytm_sterujacy) {
                case STANDARD:
                    spinnerAlgorytmSterujacy.setSelection(0);
                    break;
                case TECH:
                    spinnerAlgorytmSterujacy.setSelection(1);
                    break;
                default:
                    break;
            }
            spinnerAlgorytmSterujacy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // Trace with TECH captured: the user picks item 0, the guard passes, and the
                    // else branch moves the spinner back to item 1. Any callback that follows for
                    // item 1 matches TECH and writes nothing, so ALGORYTM_STEROWANIA keeps TECH.
                    if ((algorytm_sterujacy != ALGORYTMY_STERUJACE.STANDARD || position != 0)
                            && (algorytm_sterujacy != ALGORYTMY_STERUJACE.TECH || position != 1)) {
                        if (position != 0) {
                            if (position == 1) {
                                nastawy.ALGORYTM_STEROWANIA.USTAW_NOWA_WARTOSC(ALGORYTMY_STERUJACE.TECH);
                            }
                        } else {
                            // STANDARD cannot be chosen here, the spinner goes back to TECH
                            spinnerAlgorytmSterujacy.setSelection(1);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        // Section for the spinnerTypWtryskiwacza page. It looks up every widget it uses from view,
        // then fills the type spinner, two stepped values, the toggles, the radio pairs and the KP
        // and KO rows.
        if (spinnerTypWtryskiwacza != null) {
            linearLayoutMinCzasWtrGazu = (LinearLayout) view.findViewById(R.id.linearLayout_min_czas_wtr_gazu);
            linearLayoutKP1 = (LinearLayout) view.findViewById(R.id.layout_kp_1);
            linearLayoutKP2 = (LinearLayout) view.findViewById(R.id.layout_kp_2);
            linearLayoutKP3 = (LinearLayout) view.findViewById(R.id.layout_kp_3);
            linearLayoutKP4 = (LinearLayout) view.findViewById(R.id.layout_kp_4);
            linearLayoutKP5 = (LinearLayout) view.findViewById(R.id.layout_kp_5);
            linearLayoutKP6 = (LinearLayout) view.findViewById(R.id.layout_kp_6);
            linearLayoutKP7 = (LinearLayout) view.findViewById(R.id.layout_kp_7);
            linearLayoutKP8 = (LinearLayout) view.findViewById(R.id.layout_kp_8);
            linearLayoutKO1 = (LinearLayout) view.findViewById(R.id.layout_ko_1);
            linearLayoutKO2 = (LinearLayout) view.findViewById(R.id.layout_ko_2);
            linearLayoutKO3 = (LinearLayout) view.findViewById(R.id.layout_ko_3);
            linearLayoutKO4 = (LinearLayout) view.findViewById(R.id.layout_ko_4);
            linearLayoutKO5 = (LinearLayout) view.findViewById(R.id.layout_ko_5);
            linearLayoutKO6 = (LinearLayout) view.findViewById(R.id.layout_ko_6);
            linearLayoutKO7 = (LinearLayout) view.findViewById(R.id.layout_ko_7);
            linearLayoutKO8 = (LinearLayout) view.findViewById(R.id.layout_ko_8);
            linearLayoutBanki = (LinearLayout) view.findViewById(R.id.layout_banki);
            textViewWartoscBlokadaDotryskow = (TextView) view.findViewById(R.id.textView_wartosc_blokada_dotryskow);
            textViewWartoscMinCzasWtrGazu = (TextView) view.findViewById(R.id.textView_wartosc_min_czas_wtr_gazu);
            textViewB1L1 = (TextView) view.findViewById(R.id.textView_b1l1);
            textViewB1L2 = (TextView) view.findViewById(R.id.textView_b1l2);
            textViewB1L3 = (TextView) view.findViewById(R.id.textView_b1l3);
            textViewB1L4 = (TextView) view.findViewById(R.id.textView_b1l4);
            textViewB1L5 = (TextView) view.findViewById(R.id.textView_b1l5);
            textViewB1L6 = (TextView) view.findViewById(R.id.textView_b1l6);
            textViewB1L7 = (TextView) view.findViewById(R.id.textView_b1l7);
            textViewB1L8 = (TextView) view.findViewById(R.id.textView_b1l8);
            textViewB2L1 = (TextView) view.findViewById(R.id.textView_b2l1);
            textViewB2L2 = (TextView) view.findViewById(R.id.textView_b2l2);
            textViewB2L3 = (TextView) view.findViewById(R.id.textView_b2l3);
            textViewB2L4 = (TextView) view.findViewById(R.id.textView_b2l4);
            textViewB2L5 = (TextView) view.findViewById(R.id.textView_b2l5);
            textViewB2L6 = (TextView) view.findViewById(R.id.textView_b2l6);
            textViewB2L7 = (TextView) view.findViewById(R.id.textView_b2l7);
            textViewB2L8 = (TextView) view.findViewById(R.id.textView_b2l8);
            textViewWartoscKP1 = (TextView) view.findViewById(R.id.textView_wartosc_kp_1);
            textViewWartoscKP2 = (TextView) view.findViewById(R.id.textView_wartosc_kp_2);
            textViewWartoscKP3 = (TextView) view.findViewById(R.id.textView_wartosc_kp_3);
            textViewWartoscKP4 = (TextView) view.findViewById(R.id.textView_wartosc_kp_4);
            textViewWartoscKP5 = (TextView) view.findViewById(R.id.textView_wartosc_kp_5);
            textViewWartoscKP6 = (TextView) view.findViewById(R.id.textView_wartosc_kp_6);
            textViewWartoscKP7 = (TextView) view.findViewById(R.id.textView_wartosc_kp_7);
            textViewWartoscKP8 = (TextView) view.findViewById(R.id.textView_wartosc_kp_8);
            textViewWartoscKO1 = (TextView) view.findViewById(R.id.textView_wartosc_ko_1);
            textViewWartoscKO2 = (TextView) view.findViewById(R.id.textView_wartosc_ko_2);
            textViewWartoscKO3 = (TextView) view.findViewById(R.id.textView_wartosc_ko_3);
            textViewWartoscKO4 = (TextView) view.findViewById(R.id.textView_wartosc_ko_4);
            textViewWartoscKO5 = (TextView) view.findViewById(R.id.textView_wartosc_ko_5);
            textViewWartoscKO6 = (TextView) view.findViewById(R.id.textView_wartosc_ko_6);
            textViewWartoscKO7 = (TextView) view.findViewById(R.id.textView_wartosc_ko_7);
            textViewWartoscKO8 = (TextView) view.findViewById(R.id.textView_wartosc_ko_8);
            frameLayoutWtr1 = (FrameLayout) view.findViewById(R.id.frameLayout_wtr1);
            frameLayoutWtr2 = (FrameLayout) view.findViewById(R.id.frameLayout_wtr2);
            frameLayoutWtr3 = (FrameLayout) view.findViewById(R.id.frameLayout_wtr3);
            frameLayoutWtr4 = (FrameLayout) view.findViewById(R.id.frameLayout_wtr4);
            frameLayoutWtr5 = (FrameLayout) view.findViewById(R.id.frameLayout_wtr5);
            frameLayoutWtr6 = (FrameLayout) view.findViewById(R.id.frameLayout_wtr6);
            frameLayoutWtr7 = (FrameLayout) view.findViewById(R.id.frameLayout_wtr7);
            frameLayoutWtr8 = (FrameLayout) view.findViewById(R.id.frameLayout_wtr8);
            frameLayoutB1_1 = (FrameLayout) view.findViewById(R.id.FrameLayout_b1_1);
            frameLayoutB1_2 = (FrameLayout) view.findViewById(R.id.FrameLayout_b1_2);
            frameLayoutB1_3 = (FrameLayout) view.findViewById(R.id.FrameLayout_b1_3);
            frameLayoutB1_4 = (FrameLayout) view.findViewById(R.id.FrameLayout_b1_4);
            frameLayoutB1_5 = (FrameLayout) view.findViewById(R.id.FrameLayout_b1_5);
            frameLayoutB1_6 = (FrameLayout) view.findViewById(R.id.FrameLayout_b1_6);
            frameLayoutB1_7 = (FrameLayout) view.findViewById(R.id.FrameLayout_b1_7);
            frameLayoutB1_8 = (FrameLayout) view.findViewById(R.id.FrameLayout_b1_8);
            frameLayoutB2_1 = (FrameLayout) view.findViewById(R.id.FrameLayout_b2_1);
            frameLayoutB2_2 = (FrameLayout) view.findViewById(R.id.FrameLayout_b2_2);
            frameLayoutB2_3 = (FrameLayout) view.findViewById(R.id.FrameLayout_b2_3);
            frameLayoutB2_4 = (FrameLayout) view.findViewById(R.id.FrameLayout_b2_4);
            frameLayoutB2_5 = (FrameLayout) view.findViewById(R.id.FrameLayout_b2_5);
            frameLayoutB2_6 = (FrameLayout) view.findViewById(R.id.FrameLayout_b2_6);
            frameLayoutB2_7 = (FrameLayout) view.findViewById(R.id.FrameLayout_b2_7);
            frameLayoutB2_8 = (FrameLayout) view.findViewById(R.id.FrameLayout_b2_8);
            radioButtonB1wtr1 = (RadioButton) view.findViewById(R.id.radioButton_b1_wtr1);
            radioButtonB1wtr2 = (RadioButton) view.findViewById(R.id.radioButton_b1_wtr2);
            radioButtonB1wtr3 = (RadioButton) view.findViewById(R.id.radioButton_b1_wtr3);
            radioButtonB1wtr4 = (RadioButton) view.findViewById(R.id.radioButton_b1_wtr4);
            radioButtonB1wtr5 = (RadioButton) view.findViewById(R.id.radioButton_b1_wtr5);
            radioButtonB1wtr6 = (RadioButton) view.findViewById(R.id.radioButton_b1_wtr6);
            radioButtonB1wtr7 = (RadioButton) view.findViewById(R.id.radioButton_b1_wtr7);
            radioButtonB1wtr8 = (RadioButton) view.findViewById(R.id.radioButton_b1_wtr8);
            radioButtonB2wtr1 = (RadioButton) view.findViewById(R.id.radioButton_b2_wtr1);
            radioButtonB2wtr2 = (RadioButton) view.findViewById(R.id.radioButton_b2_wtr2);
            radioButtonB2wtr3 = (RadioButton) view.findViewById(R.id.radioButton_b2_wtr3);
            radioButtonB2wtr4 = (RadioButton) view.findViewById(R.id.radioButton_b2_wtr4);
            radioButtonB2wtr5 = (RadioButton) view.findViewById(R.id.radioButton_b2_wtr5);
            radioButtonB2wtr6 = (RadioButton) view.findViewById(R.id.radioButton_b2_wtr6);
            radioButtonB2wtr7 = (RadioButton) view.findViewById(R.id.radioButton_b2_wtr7);
            radioButtonB2wtr8 = (RadioButton) view.findViewById(R.id.radioButton_b2_wtr8);
            imageButtonMinusBlokadaDotryskow = (ImageButton) view.findViewById(R.id.imageButton_minus_blokada_dotryskow);
            imageButtonPlusBlokadaDotrysku = (ImageButton) view.findViewById(R.id.imageButton_plus_blokada_dotryskow);
            imageButtonMinusMinCzasWtrGazu = (ImageButton) view.findViewById(R.id.imageButton_minus_min_czas_wtr_gazu);
            imageButtonPlusMinCzasWtrGazu = (ImageButton) view.findViewById(R.id.imageButton_plus_min_czas_wtr_gazu);
            imageButtonWtr1 = (ImageButton) view.findViewById(R.id.imageButton_wtr1);
            imageButtonWtr2 = (ImageButton) view.findViewById(R.id.imageButton_wtr2);
            imageButtonWtr3 = (ImageButton) view.findViewById(R.id.imageButton_wtr3);
            imageButtonWtr4 = (ImageButton) view.findViewById(R.id.imageButton_wtr4);
            imageButtonWtr5 = (ImageButton) view.findViewById(R.id.imageButton_wtr5);
            imageButtonWtr6 = (ImageButton) view.findViewById(R.id.imageButton_wtr6);
            imageButtonWtr7 = (ImageButton) view.findViewById(R.id.imageButton_wtr7);
            imageButtonWtr8 = (ImageButton) view.findViewById(R.id.imageButton_wtr8);
            imageButtonMinusKP1 = (ImageButton) view.findViewById(R.id.imageButton_minus_kp_1);
            imageButtonPlusKP1 = (ImageButton) view.findViewById(R.id.imageButton_plus_kp_1);
            imageButtonMinusKP2 = (ImageButton) view.findViewById(R.id.imageButton_minus_kp_2);
            imageButtonPlusKP2 = (ImageButton) view.findViewById(R.id.imageButton_plus_kp_2);
            imageButtonMinusKP3 = (ImageButton) view.findViewById(R.id.imageButton_minus_kp_3);
            imageButtonPlusKP3 = (ImageButton) view.findViewById(R.id.imageButton_plus_kp_3);
            imageButtonMinusKP4 = (ImageButton) view.findViewById(R.id.imageButton_minus_kp_4);
            imageButtonPlusKP4 = (ImageButton) view.findViewById(R.id.imageButton_plus_kp_4);
            imageButtonMinusKP5 = (ImageButton) view.findViewById(R.id.imageButton_minus_kp_5);
            imageButtonPlusKP5 = (ImageButton) view.findViewById(R.id.imageButton_plus_kp_5);
            imageButtonMinusKP6 = (ImageButton) view.findViewById(R.id.imageButton_minus_kp_6);
            imageButtonPlusKP6 = (ImageButton) view.findViewById(R.id.imageButton_plus_kp_6);
            imageButtonMinusKP7 = (ImageButton) view.findViewById(R.id.imageButton_minus_kp_7);
            imageButtonPlusKP7 = (ImageButton) view.findViewById(R.id.imageButton_plus_kp_7);
            imageButtonMinusKP8 = (ImageButton) view.findViewById(R.id.imageButton_minus_kp_8);
            imageButtonPlusKP8 = (ImageButton) view.findViewById(R.id.imageButton_plus_kp_8);
            imageButtonMinusKO1 = (ImageButton) view.findViewById(R.id.imageButton_minus_ko_1);
            imageButtonPlusKO1 = (ImageButton) view.findViewById(R.id.imageButton_plus_ko_1);
            imageButtonMinusKO2 = (ImageButton) view.findViewById(R.id.imageButton_minus_ko_2);
            imageButtonPlusKO2 = (ImageButton) view.findViewById(R.id.imageButton_plus_ko_2);
            imageButtonMinusKO3 = (ImageButton) view.findViewById(R.id.imageButton_minus_ko_3);
            imageButtonPlusKO3 = (ImageButton) view.findViewById(R.id.imageButton_plus_ko_3);
            imageButtonMinusKO4 = (ImageButton) view.findViewById(R.id.imageButton_minus_ko_4);
            imageButtonPlusKO4 = (ImageButton) view.findViewById(R.id.imageButton_plus_ko_4);
            imageButtonMinusKO5 = (ImageButton) view.findViewById(R.id.imageButton_minus_ko_5);
            imageButtonPlusKO5 = (ImageButton) view.findViewById(R.id.imageButton_plus_ko_5);
            imageButtonMinusKO6 = (ImageButton) view.findViewById(R.id.imageButton_minus_ko_6);
            imageButtonPlusKO6 = (ImageButton) view.findViewById(R.id.imageButton_plus_ko_6);
            imageButtonMinusKO7 = (ImageButton) view.findViewById(R.id.imageButton_minus_ko_7);
            imageButtonPlusKO7 = (ImageButton) view.findViewById(R.id.imageButton_plus_ko_7);
            imageButtonMinusKO8 = (ImageButton) view.findViewById(R.id.imageButton_minus_ko_8);
            imageButtonPlusKO8 = (ImageButton) view.findViewById(R.id.imageButton_plus_ko_8);
            spinnerMinCzasWtrGazu = (Spinner) view.findViewById(R.id.spinner_min_czas_wtrysku_gazu);
            // This heading comes from the ustawieania_wtr_gaz string rather than from the list
            // entry's name.
            textViewTitle.setText(getResources().getString(R.string.ustawieania_wtr_gaz));
            // The banki block is shown for every controller type except TECH_ONE and TECH_DUO, as
            // reported by infoOSterowniku.STEROWNIK.
            if (sterownik.infoOSterowniku.STEROWNIK() != STEROWNIKI_TECH.TECH_ONE
                    && sterownik.infoOSterowniku.STEROWNIK() != STEROWNIKI_TECH.TECH_DUO) {
                linearLayoutBanki.setVisibility(View.VISIBLE);
            } else {
                linearLayoutBanki.setVisibility(View.GONE);
            }
            Nastawy.NastawaWyboru nastawa_typWtryskiwacza = nastawy.TYP_WTRYSKIWACZA;
            // Unlike the string-based sections, this spinner holds WTRYSKIWACZE_GAZOWE constants.
            // Only constants whose WARTOSC_NASTAWY lies within WARTOSC_MIN..WARTOSC_MAX inclusive
            // are added, in declaration order, and ArrayAdapter shows each one by its toString.
            ArrayList<WTRYSKIWACZE_GAZOWE> list = new ArrayList<>();
            for (WTRYSKIWACZE_GAZOWE gazowe : WTRYSKIWACZE_GAZOWE.values()) {
                if (gazowe.WARTOSC_NASTAWY() >= nastawa_typWtryskiwacza.WARTOSC_MIN() && gazowe.WARTOSC_NASTAWY() <= nastawa_typWtryskiwacza.WARTOSC_MAX()) {
                    list.add(gazowe);
                }
            }
            // Declared final so the listener can call getItem on it. Spinner positions index this
            // filtered list, not the enum's ordinals.
            final ArrayAdapter<WTRYSKIWACZE_GAZOWE> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerTypWtryskiwacza.setAdapter(adapter);
            final WTRYSKIWACZE_GAZOWE typ_wtryskiwacza = (WTRYSKIWACZE_GAZOWE) nastawa_typWtryskiwacza.AKTUALNA_WARTOSC();
            AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // The chosen constant is read back from the adapter, so position and type stay
                    // matched even when the filter drops some constants.
                    WTRYSKIWACZE_GAZOWE item = adapter.getItem(position);
                    // re-selecting the current type at positions 0..25 is ignored
                    if (typ_wtryskiwacza != item || position < 0 || position > 25) {
                        nastawy.TYP_WTRYSKIWACZA.USTAW_NOWA_WARTOSC(item);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            };
            try {
                // The listener is removed before setSelection and attached after it. Any later
                // callback for the stored type is still filtered by the comparison inside the
                // listener.
                spinnerTypWtryskiwacza.setOnItemSelectedListener(null);
                // getPosition returns -1 when the stored type is not in the filtered list. An
                // exception anywhere in this block is swallowed, and the listener is attached only
                // if every step before it has completed.
                int position = adapter.getPosition(typ_wtryskiwacza);
                spinnerTypWtryskiwacza.setSelection(position);
                spinnerTypWtryskiwacza.setOnItemSelectedListener(listener);
            } catch (Exception e) {
            }
            // Shown with one decimal, followed by the jednostka_milisekunda string. Formatter
            // rounds half up, so 0.75 shows as 0.8. String.format uses the default locale, so the
            // decimal mark may be a comma.
            textViewWartoscBlokadaDotryskow.setText(String.format("%.1f " + getString(R.string.jednostka_milisekunda),
                    Float.valueOf(nastawy.BLOKADA_DOTRYSKOW.AKTUALNA_WARTOSC_PRZELICZONA())));
            imageButtonMinusBlokadaDotryskow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the Nastawy entry changes here. The text stays at its old value until
                    // wstawWartosciNastaw runs again.
                    nastawy.BLOKADA_DOTRYSKOW.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusBlokadaDotryskow.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusBlokadaDotrysku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.BLOKADA_DOTRYSKOW.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusBlokadaDotrysku.setOnTouchListener(onTouchListenerPlus);
            Nastawy.NastawaWyboru nastawa_minCzasWG = nastawy.MIN_CZAS_WG;
            // Second spinner in this section: item 0 is NIE, item 1 is AUTO and item 2 is MANUAL.
            // The row for the stepped value is visible only with MANUAL.
            ArrayList<String> list1 = new ArrayList<>();
            String[] stringArray = getResources().getStringArray(R.array.min_czas_wtrysku_gazu_array);
            int count = nastawa_minCzasWG.WARTOSC_MAX() - nastawa_minCzasWG.WARTOSC_MIN() + 1;
            for (int index = 0; index < count; index++) {
                list1.add(stringArray[index]);
            }
            ArrayAdapter<String> adapter2 = new ArrayAdapter<>(context, R.layout.spinner_item, list1);
            adapter2.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerMinCzasWtrGazu.setAdapter(adapter2);
            final MINIMALNY_CZAS_WTR_GAZ minimalny_czas_wtr_gaz = (MINIMALNY_CZAS_WTR_GAZ) nastawa_minCzasWG.AKTUALNA_WARTOSC();
            // Selection and row visibility are set together. A value outside these three leaves
            // both as the layout defined them.
            switch (minimalny_czas_wtr_gaz) {
                case NIE:
                    spinnerMinCzasWtrGazu.setSelection(0);
                    linearLayoutMinCzasWtrGazu.setVisibility(View.GONE);
                    break;
                case AUTO:
                    spinnerMinCzasWtrGazu.setSelection(1);
                    linearLayoutMinCzasWtrGazu.setVisibility(View.GONE);
                    break;
                case MANUAL:
                    spinnerMinCzasWtrGazu.setSelection(2);
                    linearLayoutMinCzasWtrGazu.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            spinnerMinCzasWtrGazu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // Same captured-value guard as the fuel spinner. Each write also updates the
                    // row's visibility at once, without waiting for a refresh. Example: NIE
                    // captured, user picks item 2, MANUAL is written and the row appears.
                    if ((minimalny_czas_wtr_gaz != MINIMALNY_CZAS_WTR_GAZ.NIE || position != 0)
                            && (minimalny_czas_wtr_gaz != MINIMALNY_CZAS_WTR_GAZ.AUTO || position != 1)
                            && (minimalny_czas_wtr_gaz != MINIMALNY_CZAS_WTR_GAZ.MANUAL || position != 2)) {
                        if (position != 0) {
                            if (position != 1) {
                                if (position == 2) {
                                    nastawy.MIN_CZAS_WG.USTAW_NOWA_WARTOSC(MINIMALNY_CZAS_WTR_GAZ.MANUAL);
                                    linearLayoutMinCzasWtrGazu.setVisibility(View.VISIBLE);
                                }
                            } else {
                                nastawy.MIN_CZAS_WG.USTAW_NOWA_WARTOSC(MINIMALNY_CZAS_WTR_GAZ.AUTO);
                                linearLayoutMinCzasWtrGazu.setVisibility(View.GONE);
                            }
                        } else {
                            nastawy.MIN_CZAS_WG.USTAW_NOWA_WARTOSC(MINIMALNY_CZAS_WTR_GAZ.NIE);
                            linearLayoutMinCzasWtrGazu.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Two decimals here, against one decimal for BLOKADA_DOTRYSKOW. For example, 1.5 shows
            // as 1.50 followed by the jednostka_milisekunda string.
            textViewWartoscMinCzasWtrGazu.setText(String.format("%.2f " + getString(R.string.jednostka_milisekunda),
                    Float.valueOf(nastawy.WART_MIN_CZAS_WTR_GAZU.AKTUALNA_WARTOSC_PRZELICZONA())));
            imageButtonMinusMinCzasWtrGazu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The minus and plus buttons step WART_MIN_CZAS_WTR_GAZU even while its row is
                    // hidden, though the buttons sit inside that hidden row.
                    nastawy.WART_MIN_CZAS_WTR_GAZU.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusMinCzasWtrGazu.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusMinCzasWtrGazu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.WART_MIN_CZAS_WTR_GAZU.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusMinCzasWtrGazu.setOnTouchListener(onTouchListenerPlus);
            // Each toggle shows its d image when CZY_WYLACZONY_WTR is true for its index and its a
            // image otherwise. Toggle n uses index n-1, so toggle 1 reads index 0.
            if (nastawy.CZY_WYLACZONY_WTR(0)) {
                imageButtonWtr1.setImageDrawable(getResources().getDrawable(R.drawable.w1d));
            } else {
                imageButtonWtr1.setImageDrawable(getResources().getDrawable(R.drawable.w1a));
            }
            if (nastawy.CZY_WYLACZONY_WTR(1)) {
                imageButtonWtr2.setImageDrawable(getResources().getDrawable(R.drawable.w2d));
            } else {
                imageButtonWtr2.setImageDrawable(getResources().getDrawable(R.drawable.w2a));
            }
            if (nastawy.CZY_WYLACZONY_WTR(2)) {
                imageButtonWtr3.setImageDrawable(getResources().getDrawable(R.drawable.w3d));
            } else {
                imageButtonWtr3.setImageDrawable(getResources().getDrawable(R.drawable.w3a));
            }
            if (nastawy.CZY_WYLACZONY_WTR(3)) {
                imageButtonWtr4.setImageDrawable(getResources().getDrawable(R.drawable.w4d));
            } else {
                imageButtonWtr4.setImageDrawable(getResources().getDrawable(R.drawable.w4a));
            }
            if (nastawy.CZY_WYLACZONY_WTR(4)) {
                imageButtonWtr5.setImageDrawable(getResources().getDrawable(R.drawable.w5d));
            } else {
                imageButtonWtr5.setImageDrawable(getResources().getDrawable(R.drawable.w5a));
            }
            if (nastawy.CZY_WYLACZONY_WTR(5)) {
                imageButtonWtr6.setImageDrawable(getResources().getDrawable(R.drawable.w6d));
            } else {
                imageButtonWtr6.setImageDrawable(getResources().getDrawable(R.drawable.w6a));
            }
            if (nastawy.CZY_WYLACZONY_WTR(6)) {
                imageButtonWtr7.setImageDrawable(getResources().getDrawable(R.drawable.w7d));
            } else {
                imageButtonWtr7.setImageDrawable(getResources().getDrawable(R.drawable.w7a));
            }
            if (nastawy.CZY_WYLACZONY_WTR(7)) {
                imageButtonWtr8.setImageDrawable(getResources().getDrawable(R.drawable.w8d));
            } else {
                imageButtonWtr8.setImageDrawable(getResources().getDrawable(R.drawable.w8a));
            }
            // Exact float comparisons choose one of eight visibility sets. A LICZBA_CYLINDROW
            // value other than 1.0 through 8.0 matches none of them, and every row keeps the
            // visibility its layout gave it.
            if (nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_PRZELICZONA() == 1.0f) {
                // For 1, only the first entry of each of the seven groups is visible: Wtr frame,
                // B1 frame, B1 label, B2 frame, B2 label, KP row and KO row. Entries 2 to 8 are
                // gone.
                frameLayoutWtr1.setVisibility(View.VISIBLE);
                frameLayoutWtr2.setVisibility(View.GONE);
                frameLayoutWtr3.setVisibility(View.GONE);
                frameLayoutWtr4.setVisibility(View.GONE);
                frameLayoutWtr5.setVisibility(View.GONE);
                frameLayoutWtr6.setVisibility(View.GONE);
                frameLayoutWtr7.setVisibility(View.GONE);
                frameLayoutWtr8.setVisibility(View.GONE);

                frameLayoutB1_1.setVisibility(View.VISIBLE);
                frameLayoutB1_2.setVisibility(View.GONE);
                frameLayoutB1_3.setVisibility(View.GONE);
                frameLayoutB1_4.setVisibility(View.GONE);
                frameLayoutB1_5.setVisibility(View.GONE);
                frameLayoutB1_6.setVisibility(View.GONE);
                frameLayoutB1_7.setVisibility(View.GONE);
                frameLayoutB1_8.setVisibility(View.GONE);

                textViewB1L1.setVisibility(View.VISIBLE);
                textViewB1L2.setVisibility(View.GONE);
                textViewB1L3.setVisibility(View.GONE);
                textViewB1L4.setVisibility(View.GONE);
                textViewB1L5.setVisibility(View.GONE);
                textViewB1L6.setVisibility(View.GONE);
                textViewB1L7.setVisibility(View.GONE);
                textViewB1L8.setVisibility(View.GONE);

                frameLayoutB2_1.setVisibility(View.VISIBLE);
                frameLayoutB2_2.setVisibility(View.GONE);
                frameLayoutB2_3.setVisibility(View.GONE);
                frameLayoutB2_4.setVisibility(View.GONE);
                frameLayoutB2_5.setVisibility(View.GONE);
                frameLayoutB2_6.setVisibility(View.GONE);
                frameLayoutB2_7.setVisibility(View.GONE);
                frameLayoutB2_8.setVisibility(View.GONE);

                textViewB2L1.setVisibility(View.VISIBLE);
                textViewB2L2.setVisibility(View.GONE);
                textViewB2L3.setVisibility(View.GONE);
                textViewB2L4.setVisibility(View.GONE);
                textViewB2L5.setVisibility(View.GONE);
                textViewB2L6.setVisibility(View.GONE);
                textViewB2L7.setVisibility(View.GONE);
                textViewB2L8.setVisibility(View.GONE);

                linearLayoutKP1.setVisibility(View.VISIBLE);
                linearLayoutKP2.setVisibility(View.GONE);
                linearLayoutKP3.setVisibility(View.GONE);
                linearLayoutKP4.setVisibility(View.GONE);
                linearLayoutKP5.setVisibility(View.GONE);
                linearLayoutKP6.setVisibility(View.GONE);
                linearLayoutKP7.setVisibility(View.GONE);
                linearLayoutKP8.setVisibility(View.GONE);

                linearLayoutKO1.setVisibility(View.VISIBLE);
                linearLayoutKO2.setVisibility(View.GONE);
                linearLayoutKO3.setVisibility(View.GONE);
                linearLayoutKO4.setVisibility(View.GONE);
                linearLayoutKO5.setVisibility(View.GONE);
                linearLayoutKO6.setVisibility(View.GONE);
                linearLayoutKO7.setVisibility(View.GONE);
                linearLayoutKO8.setVisibility(View.GONE);
            }
            // For 2, entries 1 and 2 of all seven groups are visible and entries 3 to 8 are gone.
            // With View.GONE, hidden rows take no space.
            if (nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_PRZELICZONA() == 2.0f) {
                frameLayoutWtr1.setVisibility(View.VISIBLE);
                frameLayoutWtr2.setVisibility(View.VISIBLE);
                frameLayoutWtr3.setVisibility(View.GONE);
                frameLayoutWtr4.setVisibility(View.GONE);
                frameLayoutWtr5.setVisibility(View.GONE);
                frameLayoutWtr6.setVisibility(View.GONE);
                frameLayoutWtr7.setVisibility(View.GONE);
                frameLayoutWtr8.setVisibility(View.GONE);

                frameLayoutB1_1.setVisibility(View.VISIBLE);
                frameLayoutB1_2.setVisibility(View.VISIBLE);
                frameLayoutB1_3.setVisibility(View.GONE);
                frameLayoutB1_4.setVisibility(View.GONE);
                frameLayoutB1_5.setVisibility(View.GONE);
                frameLayoutB1_6.setVisibility(View.GONE);
                frameLayoutB1_7.setVisibility(View.GONE);
                frameLayoutB1_8.setVisibility(View.GONE);

                textViewB1L1.setVisibility(View.VISIBLE);
                textViewB1L2.setVisibility(View.VISIBLE);
                textViewB1L3.setVisibility(View.GONE);
                textViewB1L4.setVisibility(View.GONE);
                textViewB1L5.setVisibility(View.GONE);
                textViewB1L6.setVisibility(View.GONE);
                textViewB1L7.setVisibility(View.GONE);
                textViewB1L8.setVisibility(View.GONE);

                frameLayoutB2_1.setVisibility(View.VISIBLE);
                frameLayoutB2_2.setVisibility(View.VISIBLE);
                frameLayoutB2_3.setVisibility(View.GONE);
                frameLayoutB2_4.setVisibility(View.GONE);
                frameLayoutB2_5.setVisibility(View.GONE);
                frameLayoutB2_6.setVisibility(View.GONE);
                frameLayoutB2_7.setVisibility(View.GONE);
                frameLayoutB2_8.setVisibility(View.GONE);

                textViewB2L1.setVisibility(View.VISIBLE);
                textViewB2L2.setVisibility(View.VISIBLE);
                textViewB2L3.setVisibility(View.GONE);
                textViewB2L4.setVisibility(View.GONE);
                textViewB2L5.setVisibility(View.GONE);
                textViewB2L6.setVisibility(View.GONE);
                textViewB2L7.setVisibility(View.GONE);
                textViewB2L8.setVisibility(View.GONE);

                linearLayoutKP1.setVisibility(View.VISIBLE);
                linearLayoutKP2.setVisibility(View.VISIBLE);
                linearLayoutKP3.setVisibility(View.GONE);
                linearLayoutKP4.setVisibility(View.GONE);
                linearLayoutKP5.setVisibility(View.GONE);
                linearLayoutKP6.setVisibility(View.GONE);
                linearLayoutKP7.setVisibility(View.GONE);
                linearLayoutKP8.setVisibility(View.GONE);

                linearLayoutKO1.setVisibility(View.VISIBLE);
                linearLayoutKO2.setVisibility(View.VISIBLE);
                linearLayoutKO3.setVisibility(View.GONE);
                linearLayoutKO4.setVisibility(View.GONE);
                linearLayoutKO5.setVisibility(View.GONE);
                linearLayoutKO6.setVisibility(View.GONE);
                linearLayoutKO7.setVisibility(View.GONE);
                linearLayoutKO8.setVisibility(View.GONE);
            }
            // For 3, entries 1 to 3 of every group are visible, so 21 views are shown and 35 are
            // gone.
            if (nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_PRZELICZONA() == 3.0f) {
                frameLayoutWtr1.setVisibility(View.VISIBLE);
                frameLayoutWtr2.setVisibility(View.VISIBLE);
                frameLayoutWtr3.setVisibility(View.VISIBLE);
                frameLayoutWtr4.setVisibility(View.GONE);
                frameLayoutWtr5.setVisibility(View.GONE);
                frameLayoutWtr6.setVisibility(View.GONE);
                frameLayoutWtr7.setVisibility(View.GONE);
                frameLayoutWtr8.setVisibility(View.GONE);

                frameLayoutB1_1.setVisibility(View.VISIBLE);
                frameLayoutB1_2.setVisibility(View.VISIBLE);
                frameLayoutB1_3.setVisibility(View.VISIBLE);
                frameLayoutB1_4.setVisibility(View.GONE);
                frameLayoutB1_5.setVisibility(View.GONE);
                frameLayoutB1_6.setVisibility(View.GONE);
                frameLayoutB1_7.setVisibility(View.GONE);
                frameLayoutB1_8.setVisibility(View.GONE);

                textViewB1L1.setVisibility(View.VISIBLE);
                textViewB1L2.setVisibility(View.VISIBLE);
                textViewB1L3.setVisibility(View.VISIBLE);
                textViewB1L4.setVisibility(View.GONE);
                textViewB1L5.setVisibility(View.GONE);
                textViewB1L6.setVisibility(View.GONE);
                textViewB1L7.setVisibility(View.GONE);
                textViewB1L8.setVisibility(View.GONE);

                frameLayoutB2_1.setVisibility(View.VISIBLE);
                frameLayoutB2_2.setVisibility(View.VISIBLE);
                frameLayoutB2_3.setVisibility(View.VISIBLE);
                frameLayoutB2_4.setVisibility(View.GONE);
                frameLayoutB2_5.setVisibility(View.GONE);
                frameLayoutB2_6.setVisibility(View.GONE);
                frameLayoutB2_7.setVisibility(View.GONE);
                frameLayoutB2_8.setVisibility(View.GONE);

                textViewB2L1.setVisibility(View.VISIBLE);
                textViewB2L2.setVisibility(View.VISIBLE);
                textViewB2L3.setVisibility(View.VISIBLE);
                textViewB2L4.setVisibility(View.GONE);
                textViewB2L5.setVisibility(View.GONE);
                textViewB2L6.setVisibility(View.GONE);
                textViewB2L7.setVisibility(View.GONE);
                textViewB2L8.setVisibility(View.GONE);

                linearLayoutKP1.setVisibility(View.VISIBLE);
                linearLayoutKP2.setVisibility(View.VISIBLE);
                linearLayoutKP3.setVisibility(View.VISIBLE);
                linearLayoutKP4.setVisibility(View.GONE);
                linearLayoutKP5.setVisibility(View.GONE);
                linearLayoutKP6.setVisibility(View.GONE);
                linearLayoutKP7.setVisibility(View.GONE);
                linearLayoutKP8.setVisibility(View.GONE);

                linearLayoutKO1.setVisibility(View.VISIBLE);
                linearLayoutKO2.setVisibility(View.VISIBLE);
                linearLayoutKO3.setVisibility(View.VISIBLE);
                linearLayoutKO4.setVisibility(View.GONE);
                linearLayoutKO5.setVisibility(View.GONE);
                linearLayoutKO6.setVisibility(View.GONE);
                linearLayoutKO7.setVisibility(View.GONE);
                linearLayoutKO8.setVisibility(View.GONE);
            }
            // For 4, entries 1 to 4 of every group are visible and 5 to 8 are gone, which is half
            // of each group.
            if (nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_PRZELICZONA() == 4.0f) {
                frameLayoutWtr1.setVisibility(View.VISIBLE);
                frameLayoutWtr2.setVisibility(View.VISIBLE);
                frameLayoutWtr3.setVisibility(View.VISIBLE);
                frameLayoutWtr4.setVisibility(View.VISIBLE);
                frameLayoutWtr5.setVisibility(View.GONE);
                frameLayoutWtr6.setVisibility(View.GONE);
                frameLayoutWtr7.setVisibility(View.GONE);
                frameLayoutWtr8.setVisibility(View.GONE);

                frameLayoutB1_1.setVisibility(View.VISIBLE);
                frameLayoutB1_2.setVisibility(View.VISIBLE);
                frameLayoutB1_3.setVisibility(View.VISIBLE);
                frameLayoutB1_4.setVisibility(View.VISIBLE);
                frameLayoutB1_5.setVisibility(View.GONE);
                frameLayoutB1_6.setVisibility(View.GONE);
                frameLayoutB1_7.setVisibility(View.GONE);
                frameLayoutB1_8.setVisibility(View.GONE);

                textViewB1L1.setVisibility(View.VISIBLE);
                textViewB1L2.setVisibility(View.VISIBLE);
                textViewB1L3.setVisibility(View.VISIBLE);
                textViewB1L4.setVisibility(View.VISIBLE);
                textViewB1L5.setVisibility(View.GONE);
                textViewB1L6.setVisibility(View.GONE);
                textViewB1L7.setVisibility(View.GONE);
                textViewB1L8.setVisibility(View.GONE);

                frameLayoutB2_1.setVisibility(View.VISIBLE);
                frameLayoutB2_2.setVisibility(View.VISIBLE);
                frameLayoutB2_3.setVisibility(View.VISIBLE);
                frameLayoutB2_4.setVisibility(View.VISIBLE);
                frameLayoutB2_5.setVisibility(View.GONE);
                frameLayoutB2_6.setVisibility(View.GONE);
                frameLayoutB2_7.setVisibility(View.GONE);
                frameLayoutB2_8.setVisibility(View.GONE);

                textViewB2L1.setVisibility(View.VISIBLE);
                textViewB2L2.setVisibility(View.VISIBLE);
                textViewB2L3.setVisibility(View.VISIBLE);
                textViewB2L4.setVisibility(View.VISIBLE);
                textViewB2L5.setVisibility(View.GONE);
                textViewB2L6.setVisibility(View.GONE);
                textViewB2L7.setVisibility(View.GONE);
                textViewB2L8.setVisibility(View.GONE);

                linearLayoutKP1.setVisibility(View.VISIBLE);
                linearLayoutKP2.setVisibility(View.VISIBLE);
                linearLayoutKP3.setVisibility(View.VISIBLE);
                linearLayoutKP4.setVisibility(View.VISIBLE);
                linearLayoutKP5.setVisibility(View.GONE);
                linearLayoutKP6.setVisibility(View.GONE);
                linearLayoutKP7.setVisibility(View.GONE);
                linearLayoutKP8.setVisibility(View.GONE);

                linearLayoutKO1.setVisibility(View.VISIBLE);
                linearLayoutKO2.setVisibility(View.VISIBLE);
                linearLayoutKO3.setVisibility(View.VISIBLE);
                linearLayoutKO4.setVisibility(View.VISIBLE);
                linearLayoutKO5.setVisibility(View.GONE);
                linearLayoutKO6.setVisibility(View.GONE);
                linearLayoutKO7.setVisibility(View.GONE);
                linearLayoutKO8.setVisibility(View.GONE);
            }
            // For 5, entries 1 to 5 of every group are visible and 6 to 8 are gone.
            if (nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_PRZELICZONA() == 5.0f) {
                frameLayoutWtr1.setVisibility(View.VISIBLE);
                frameLayoutWtr2.setVisibility(View.VISIBLE);
                frameLayoutWtr3.setVisibility(View.VISIBLE);
                frameLayoutWtr4.setVisibility(View.VISIBLE);
                frameLayoutWtr5.setVisibility(View.VISIBLE);
                frameLayoutWtr6.setVisibility(View.GONE);
                frameLayoutWtr7.setVisibility(View.GONE);
                frameLayoutWtr8.setVisibility(View.GONE);

                frameLayoutB1_1.setVisibility(View.VISIBLE);
                frameLayoutB1_2.setVisibility(View.VISIBLE);
                frameLayoutB1_3.setVisibility(View.VISIBLE);
                frameLayoutB1_4.setVisibility(View.VISIBLE);
                frameLayoutB1_5.setVisibility(View.VISIBLE);
                frameLayoutB1_6.setVisibility(View.GONE);
                frameLayoutB1_7.setVisibility(View.GONE);
                frameLayoutB1_8.setVisibility(View.GONE);

                textViewB1L1.setVisibility(View.VISIBLE);
                textViewB1L2.setVisibility(View.VISIBLE);
                textViewB1L3.setVisibility(View.VISIBLE);
                textViewB1L4.setVisibility(View.VISIBLE);
                textViewB1L5.setVisibility(View.VISIBLE);
                textViewB1L6.setVisibility(View.GONE);
                textViewB1L7.setVisibility(View.GONE);
                textViewB1L8.setVisibility(View.GONE);

                frameLayoutB2_1.setVisibility(View.VISIBLE);
                frameLayoutB2_2.setVisibility(View.VISIBLE);
                frameLayoutB2_3.setVisibility(View.VISIBLE);
                frameLayoutB2_4.setVisibility(View.VISIBLE);
                frameLayoutB2_5.setVisibility(View.VISIBLE);
                frameLayoutB2_6.setVisibility(View.GONE);
                frameLayoutB2_7.setVisibility(View.GONE);
                frameLayoutB2_8.setVisibility(View.GONE);

                textViewB2L1.setVisibility(View.VISIBLE);
                textViewB2L2.setVisibility(View.VISIBLE);
                textViewB2L3.setVisibility(View.VISIBLE);
                textViewB2L4.setVisibility(View.VISIBLE);
                textViewB2L5.setVisibility(View.VISIBLE);
                textViewB2L6.setVisibility(View.GONE);
                textViewB2L7.setVisibility(View.GONE);
                textViewB2L8.setVisibility(View.GONE);

                linearLayoutKP1.setVisibility(View.VISIBLE);
                linearLayoutKP2.setVisibility(View.VISIBLE);
                linearLayoutKP3.setVisibility(View.VISIBLE);
                linearLayoutKP4.setVisibility(View.VISIBLE);
                linearLayoutKP5.setVisibility(View.VISIBLE);
                linearLayoutKP6.setVisibility(View.GONE);
                linearLayoutKP7.setVisibility(View.GONE);
                linearLayoutKP8.setVisibility(View.GONE);

                linearLayoutKO1.setVisibility(View.VISIBLE);
                linearLayoutKO2.setVisibility(View.VISIBLE);
                linearLayoutKO3.setVisibility(View.VISIBLE);
                linearLayoutKO4.setVisibility(View.VISIBLE);
                linearLayoutKO5.setVisibility(View.VISIBLE);
                linearLayoutKO6.setVisibility(View.GONE);
                linearLayoutKO7.setVisibility(View.GONE);
                linearLayoutKO8.setVisibility(View.GONE);
            }
            // For 6, entries 1 to 6 of every group are visible and 7 and 8 are gone.
            if (nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_PRZELICZONA() == 6.0f) {
                frameLayoutWtr1.setVisibility(View.VISIBLE);
                frameLayoutWtr2.setVisibility(View.VISIBLE);
                frameLayoutWtr3.setVisibility(View.VISIBLE);
                frameLayoutWtr4.setVisibility(View.VISIBLE);
                frameLayoutWtr5.setVisibility(View.VISIBLE);
                frameLayoutWtr6.setVisibility(View.VISIBLE);
                frameLayoutWtr7.setVisibility(View.GONE);
                frameLayoutWtr8.setVisibility(View.GONE);

                frameLayoutB1_1.setVisibility(View.VISIBLE);
                frameLayoutB1_2.setVisibility(View.VISIBLE);
                frameLayoutB1_3.setVisibility(View.VISIBLE);
                frameLayoutB1_4.setVisibility(View.VISIBLE);
                frameLayoutB1_5.setVisibility(View.VISIBLE);
                frameLayoutB1_6.setVisibility(View.VISIBLE);
                frameLayoutB1_7.setVisibility(View.GONE);
                frameLayoutB1_8.setVisibility(View.GONE);

                textViewB1L1.setVisibility(View.VISIBLE);
                textViewB1L2.setVisibility(View.VISIBLE);
                textViewB1L3.setVisibility(View.VISIBLE);
                textViewB1L4.setVisibility(View.VISIBLE);
                textViewB1L5.setVisibility(View.VISIBLE);
                textViewB1L6.setVisibility(View.VISIBLE);
                textViewB1L7.setVisibility(View.GONE);
                textViewB1L8.setVisibility(View.GONE);

                frameLayoutB2_1.setVisibility(View.VISIBLE);
                frameLayoutB2_2.setVisibility(View.VISIBLE);
                frameLayoutB2_3.setVisibility(View.VISIBLE);
                frameLayoutB2_4.setVisibility(View.VISIBLE);
                frameLayoutB2_5.setVisibility(View.VISIBLE);
                frameLayoutB2_6.setVisibility(View.VISIBLE);
                frameLayoutB2_7.setVisibility(View.GONE);
                frameLayoutB2_8.setVisibility(View.GONE);

                textViewB2L1.setVisibility(View.VISIBLE);
                textViewB2L2.setVisibility(View.VISIBLE);
                textViewB2L3.setVisibility(View.VISIBLE);
                textViewB2L4.setVisibility(View.VISIBLE);
                textViewB2L5.setVisibility(View.VISIBLE);
                textViewB2L6.setVisibility(View.VISIBLE);
                textViewB2L7.setVisibility(View.GONE);
                textViewB2L8.setVisibility(View.GONE);

                linearLayoutKP1.setVisibility(View.VISIBLE);
                linearLayoutKP2.setVisibility(View.VISIBLE);
                linearLayoutKP3.setVisibility(View.VISIBLE);
                linearLayoutKP4.setVisibility(View.VISIBLE);
                linearLayoutKP5.setVisibility(View.VISIBLE);
                linearLayoutKP6.setVisibility(View.VISIBLE);
                linearLayoutKP7.setVisibility(View.GONE);
                linearLayoutKP8.setVisibility(View.GONE);

                linearLayoutKO1.setVisibility(View.VISIBLE);
                linearLayoutKO2.setVisibility(View.VISIBLE);
                linearLayoutKO3.setVisibility(View.VISIBLE);
                linearLayoutKO4.setVisibility(View.VISIBLE);
                linearLayoutKO5.setVisibility(View.VISIBLE);
                linearLayoutKO6.setVisibility(View.VISIBLE);
                linearLayoutKO7.setVisibility(View.GONE);
                linearLayoutKO8.setVisibility(View.GONE);
            }
            // For 7, only entry 8 of each group is gone.
            if (nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_PRZELICZONA() == 7.0f) {
                frameLayoutWtr1.setVisibility(View.VISIBLE);
                frameLayoutWtr2.setVisibility(View.VISIBLE);
                frameLayoutWtr3.setVisibility(View.VISIBLE);
                frameLayoutWtr4.setVisibility(View.VISIBLE);
                frameLayoutWtr5.setVisibility(View.VISIBLE);
                frameLayoutWtr6.setVisibility(View.VISIBLE);
                frameLayoutWtr7.setVisibility(View.VISIBLE);
                frameLayoutWtr8.setVisibility(View.GONE);

                frameLayoutB1_1.setVisibility(View.VISIBLE);
                frameLayoutB1_2.setVisibility(View.VISIBLE);
                frameLayoutB1_3.setVisibility(View.VISIBLE);
                frameLayoutB1_4.setVisibility(View.VISIBLE);
                frameLayoutB1_5.setVisibility(View.VISIBLE);
                frameLayoutB1_6.setVisibility(View.VISIBLE);
                frameLayoutB1_7.setVisibility(View.VISIBLE);
                frameLayoutB1_8.setVisibility(View.GONE);

                textViewB1L1.setVisibility(View.VISIBLE);
                textViewB1L2.setVisibility(View.VISIBLE);
                textViewB1L3.setVisibility(View.VISIBLE);
                textViewB1L4.setVisibility(View.VISIBLE);
                textViewB1L5.setVisibility(View.VISIBLE);
                textViewB1L6.setVisibility(View.VISIBLE);
                textViewB1L7.setVisibility(View.VISIBLE);
                textViewB1L8.setVisibility(View.GONE);

                frameLayoutB2_1.setVisibility(View.VISIBLE);
                frameLayoutB2_2.setVisibility(View.VISIBLE);
                frameLayoutB2_3.setVisibility(View.VISIBLE);
                frameLayoutB2_4.setVisibility(View.VISIBLE);
                frameLayoutB2_5.setVisibility(View.VISIBLE);
                frameLayoutB2_6.setVisibility(View.VISIBLE);
                frameLayoutB2_7.setVisibility(View.VISIBLE);
                frameLayoutB2_8.setVisibility(View.GONE);

                textViewB2L1.setVisibility(View.VISIBLE);
                textViewB2L2.setVisibility(View.VISIBLE);
                textViewB2L3.setVisibility(View.VISIBLE);
                textViewB2L4.setVisibility(View.VISIBLE);
                textViewB2L5.setVisibility(View.VISIBLE);
                textViewB2L6.setVisibility(View.VISIBLE);
                textViewB2L7.setVisibility(View.VISIBLE);
                textViewB2L8.setVisibility(View.GONE);

                linearLayoutKP1.setVisibility(View.VISIBLE);
                linearLayoutKP2.setVisibility(View.VISIBLE);
                linearLayoutKP3.setVisibility(View.VISIBLE);
                linearLayoutKP4.setVisibility(View.VISIBLE);
                linearLayoutKP5.setVisibility(View.VISIBLE);
                linearLayoutKP6.setVisibility(View.VISIBLE);
                linearLayoutKP7.setVisibility(View.VISIBLE);
                linearLayoutKP8.setVisibility(View.GONE);

                linearLayoutKO1.setVisibility(View.VISIBLE);
                linearLayoutKO2.setVisibility(View.VISIBLE);
                linearLayoutKO3.setVisibility(View.VISIBLE);
                linearLayoutKO4.setVisibility(View.VISIBLE);
                linearLayoutKO5.setVisibility(View.VISIBLE);
                linearLayoutKO6.setVisibility(View.VISIBLE);
                linearLayoutKO7.setVisibility(View.VISIBLE);
                linearLayoutKO8.setVisibility(View.GONE);
            }
            // For 8, all 56 views of the seven groups are made visible.
            if (nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_PRZELICZONA() == 8.0f) {
                frameLayoutWtr1.setVisibility(View.VISIBLE);
                frameLayoutWtr2.setVisibility(View.VISIBLE);
                frameLayoutWtr3.setVisibility(View.VISIBLE);
                frameLayoutWtr4.setVisibility(View.VISIBLE);
                frameLayoutWtr5.setVisibility(View.VISIBLE);
                frameLayoutWtr6.setVisibility(View.VISIBLE);
                frameLayoutWtr7.setVisibility(View.VISIBLE);
                frameLayoutWtr8.setVisibility(View.VISIBLE);

                frameLayoutB1_1.setVisibility(View.VISIBLE);
                frameLayoutB1_2.setVisibility(View.VISIBLE);
                frameLayoutB1_3.setVisibility(View.VISIBLE);
                frameLayoutB1_4.setVisibility(View.VISIBLE);
                frameLayoutB1_5.setVisibility(View.VISIBLE);
                frameLayoutB1_6.setVisibility(View.VISIBLE);
                frameLayoutB1_7.setVisibility(View.VISIBLE);
                frameLayoutB1_8.setVisibility(View.VISIBLE);

                textViewB1L1.setVisibility(View.VISIBLE);
                textViewB1L2.setVisibility(View.VISIBLE);
                textViewB1L3.setVisibility(View.VISIBLE);
                textViewB1L4.setVisibility(View.VISIBLE);
                textViewB1L5.setVisibility(View.VISIBLE);
                textViewB1L6.setVisibility(View.VISIBLE);
                textViewB1L7.setVisibility(View.VISIBLE);
                textViewB1L8.setVisibility(View.VISIBLE);

                frameLayoutB2_1.setVisibility(View.VISIBLE);
                frameLayoutB2_2.setVisibility(View.VISIBLE);
                frameLayoutB2_3.setVisibility(View.VISIBLE);
                frameLayoutB2_4.setVisibility(View.VISIBLE);
                frameLayoutB2_5.setVisibility(View.VISIBLE);
                frameLayoutB2_6.setVisibility(View.VISIBLE);
                frameLayoutB2_7.setVisibility(View.VISIBLE);
                frameLayoutB2_8.setVisibility(View.VISIBLE);

                textViewB2L1.setVisibility(View.VISIBLE);
                textViewB2L2.setVisibility(View.VISIBLE);
                textViewB2L3.setVisibility(View.VISIBLE);
                textViewB2L4.setVisibility(View.VISIBLE);
                textViewB2L5.setVisibility(View.VISIBLE);
                textViewB2L6.setVisibility(View.VISIBLE);
                textViewB2L7.setVisibility(View.VISIBLE);
                textViewB2L8.setVisibility(View.VISIBLE);

                linearLayoutKP1.setVisibility(View.VISIBLE);
                linearLayoutKP2.setVisibility(View.VISIBLE);
                linearLayoutKP3.setVisibility(View.VISIBLE);
                linearLayoutKP4.setVisibility(View.VISIBLE);
                linearLayoutKP5.setVisibility(View.VISIBLE);
                linearLayoutKP6.setVisibility(View.VISIBLE);
                linearLayoutKP7.setVisibility(View.VISIBLE);
                linearLayoutKP8.setVisibility(View.VISIBLE);

                linearLayoutKO1.setVisibility(View.VISIBLE);
                linearLayoutKO2.setVisibility(View.VISIBLE);
                linearLayoutKO3.setVisibility(View.VISIBLE);
                linearLayoutKO4.setVisibility(View.VISIBLE);
                linearLayoutKO5.setVisibility(View.VISIBLE);
                linearLayoutKO6.setVisibility(View.VISIBLE);
                linearLayoutKO7.setVisibility(View.VISIBLE);
                linearLayoutKO8.setVisibility(View.VISIBLE);
            }
            // Each click flips the state. It reads CZY_WYLACZONY_WTR(0) at click time and passes
            // the opposite value to STALE_WYLACZENIE_WTR_GAZOWYCH. The image is not changed here;
            // it shows the new state after the next wstawWartosciNastaw.
            imageButtonWtr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_WYLACZONY_WTR(0)) {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(0, false);
                    } else {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(0, true);
                    }
                }
            });
            // Same toggle for button 2, using index 1. Because the state is read at click time,
            // several clicks before a refresh still flip the stored value each time.
            imageButtonWtr2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_WYLACZONY_WTR(1)) {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(1, false);
                    } else {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(1, true);
                    }
                }
            });
            // Button 3 uses index 2. Its listener is set even when the LICZBA_CYLINDROW value
            // hides its frame.
            imageButtonWtr3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_WYLACZONY_WTR(2)) {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(2, false);
                    } else {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(2, true);
                    }
                }
            });
            // Button 4 uses index 3.
            imageButtonWtr4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_WYLACZONY_WTR(3)) {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(3, false);
                    } else {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(3, true);
                    }
                }
            });
            // Button 5 uses index 4.
            imageButtonWtr5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_WYLACZONY_WTR(4)) {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(4, false);
                    } else {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(4, true);
                    }
                }
            });
            // Button 6 uses index 5.
            imageButtonWtr6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_WYLACZONY_WTR(5)) {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(5, false);
                    } else {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(5, true);
                    }
                }
            });
            // Button 7 uses index 6.
            imageButtonWtr7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_WYLACZONY_WTR(6)) {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(6, false);
                    } else {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(6, true);
                    }
                }
            });
            // Button 8 uses index 7, the highest index any toggle here passes to
            // STALE_WYLACZENIE_WTR_GAZOWYCH.
            imageButtonWtr8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_WYLACZONY_WTR(7)) {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(7, false);
                    } else {
                        nastawy.STALE_WYLACZENIE_WTR_GAZOWYCH(7, true);
                    }
                }
            });
            // Starting state of the radio pairs: one button per pair is checked, B2 when
            // CZY_CYLINDER_BANK2 returns true for that index and B1 otherwise.
            if (nastawy.CZY_CYLINDER_BANK2(0)) {
                radioButtonB1wtr1.setChecked(false);
                radioButtonB2wtr1.setChecked(true);
            } else {
                radioButtonB1wtr1.setChecked(true);
                radioButtonB2wtr1.setChecked(false);
            }
            if (nastawy.CZY_CYLINDER_BANK2(1)) {
                radioButtonB1wtr2.setChecked(false);
                radioButtonB2wtr2.setChecked(true);
            } else {
                radioButtonB1wtr2.setChecked(true);
                radioButtonB2wtr2.setChecked(false);
            }
            if (nastawy.CZY_CYLINDER_BANK2(2)) {
                radioButtonB1wtr3.setChecked(false);
                radioButtonB2wtr3.setChecked(true);
            } else {
                radioButtonB1wtr3.setChecked(true);
                radioButtonB2wtr3.setChecked(false);
            }
            if (nastawy.CZY_CYLINDER_BANK2(3)) {
                radioButtonB1wtr4.setChecked(false);
                radioButtonB2wtr4.setChecked(true);
            } else {
                radioButtonB1wtr4.setChecked(true);
                radioButtonB2wtr4.setChecked(false);
            }
            if (nastawy.CZY_CYLINDER_BANK2(4)) {
                radioButtonB1wtr5.setChecked(false);
                radioButtonB2wtr5.setChecked(true);
            } else {
                radioButtonB1wtr5.setChecked(true);
                radioButtonB2wtr5.setChecked(false);
            }
            if (nastawy.CZY_CYLINDER_BANK2(5)) {
                radioButtonB1wtr6.setChecked(false);
                radioButtonB2wtr6.setChecked(true);
            } else {
                radioButtonB1wtr6.setChecked(true);
                radioButtonB2wtr6.setChecked(false);
            }
            if (nastawy.CZY_CYLINDER_BANK2(6)) {
                radioButtonB1wtr7.setChecked(false);
                radioButtonB2wtr7.setChecked(true);
            } else {
                radioButtonB1wtr7.setChecked(true);
                radioButtonB2wtr7.setChecked(false);
            }
            if (nastawy.CZY_CYLINDER_BANK2(7)) {
                radioButtonB1wtr8.setChecked(false);
                radioButtonB2wtr8.setChecked(true);
            } else {
                radioButtonB1wtr8.setChecked(true);
                radioButtonB2wtr8.setChecked(false);
            }
            // A B1 click writes only when CZY_CYLINDER_BANK2(0) is true: it stores false and
            // unchecks the B2 partner by hand. When the value is already false, nothing is written
            // and B1 simply stays checked.
            radioButtonB1wtr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_CYLINDER_BANK2(0)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(0, false);
                        radioButtonB2wtr1.setChecked(false);
                    }
                }
            });
            // Pair 2 works on index 1, with the same rule: write false only when currently true,
            // then uncheck B2.
            radioButtonB1wtr2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_CYLINDER_BANK2(1)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(1, false);
                        radioButtonB2wtr2.setChecked(false);
                    }
                }
            });
            // Pair 3 works on index 2.
            radioButtonB1wtr3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_CYLINDER_BANK2(2)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(2, false);
                        radioButtonB2wtr3.setChecked(false);
                    }
                }
            });
            // Pair 4 works on index 3.
            radioButtonB1wtr4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_CYLINDER_BANK2(3)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(3, false);
                        radioButtonB2wtr4.setChecked(false);
                    }
                }
            });
            // Pair 5 works on index 4.
            radioButtonB1wtr5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_CYLINDER_BANK2(4)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(4, false);
                        radioButtonB2wtr5.setChecked(false);
                    }
                }
            });
            // Pair 6 works on index 5.
            radioButtonB1wtr6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_CYLINDER_BANK2(5)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(5, false);
                        radioButtonB2wtr6.setChecked(false);
                    }
                }
            });
            // Pair 7 works on index 6.
            radioButtonB1wtr7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_CYLINDER_BANK2(6)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(6, false);
                        radioButtonB2wtr7.setChecked(false);
                    }
                }
            });
            // Pair 8 works on index 7.
            radioButtonB1wtr8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nastawy.CZY_CYLINDER_BANK2(7)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(7, false);
                        radioButtonB2wtr8.setChecked(false);
                    }
                }
            });
            // Mirror of the B1 listeners. A B2 click writes true only when CZY_CYLINDER_BANK2(0)
            // is false, then unchecks the B1 partner.
            radioButtonB2wtr1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!nastawy.CZY_CYLINDER_BANK2(0)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(0, true);
                        radioButtonB1wtr1.setChecked(false);
                    }
                }
            });
            // B2 of pair 2 works on index 1. A click when the value is already true writes
            // nothing.
            radioButtonB2wtr2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!nastawy.CZY_CYLINDER_BANK2(1)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(1, true);
                        radioButtonB1wtr2.setChecked(false);
                    }
                }
            });
            // B2 of pair 3 works on index 2.
            radioButtonB2wtr3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!nastawy.CZY_CYLINDER_BANK2(2)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(2, true);
                        radioButtonB1wtr3.setChecked(false);
                    }
                }
            });
            // B2 of pair 4 works on index 3.
            radioButtonB2wtr4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!nastawy.CZY_CYLINDER_BANK2(3)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(3, true);
                        radioButtonB1wtr4.setChecked(false);
                    }
                }
            });
            // B2 of pair 5 works on index 4.
            radioButtonB2wtr5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!nastawy.CZY_CYLINDER_BANK2(4)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(4, true);
                        radioButtonB1wtr5.setChecked(false);
                    }
                }
            });
            // B2 of pair 6 works on index 5.
            radioButtonB2wtr6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!nastawy.CZY_CYLINDER_BANK2(5)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(5, true);
                        radioButtonB1wtr6.setChecked(false);
                    }
                }
            });
            // B2 of pair 7 works on index 6.
            radioButtonB2wtr7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!nastawy.CZY_CYLINDER_BANK2(6)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(6, true);
                        radioButtonB1wtr7.setChecked(false);
                    }
                }
            });
            // B2 of pair 8 works on index 7.
            radioButtonB2wtr8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!nastawy.CZY_CYLINDER_BANK2(7)) {
                        nastawy.USTAWIENIE_CYLINDROW_BANKU_2(7, true);
                        radioButtonB1wtr8.setChecked(false);
                    }
                }
            });
            // KP row n is bound to KOR_MN_WTR_GAZ_(n-1), so row 1 uses KOR_MN_WTR_GAZ_0. Here the
            // minus listener is set before the text, while later rows set the text first; the
            // order has no effect.
            imageButtonMinusKP1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_0.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            // Shown as a whole number followed by the jednostka_procent string. %.0f rounds half
            // up, so 4.5 shows as 5 and -4.5 as -5.
            StringBuilder builder = new StringBuilder()
                    .append(String.format("%.0f",
                    Float.valueOf(nastawy.KOR_MN_WTR_GAZ_0.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_procent));
            textViewWartoscKP1.setText(builder);
            imageButtonMinusKP1.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKP1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_0.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKP1.setOnTouchListener(onTouchListenerPlus);
            // Row 2 shows KOR_MN_WTR_GAZ_1 in the same format.
            StringBuilder builder1 = new StringBuilder()
                    .append(String.format("%.0f",
                    Float.valueOf(nastawy.KOR_MN_WTR_GAZ_1.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_procent));
            textViewWartoscKP2.setText(builder1);
            imageButtonMinusKP2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_1.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKP2.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKP2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_1.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKP2.setOnTouchListener(onTouchListenerPlus);
            // Row 3 uses KOR_MN_WTR_GAZ_2.
            StringBuilder builder2 = new StringBuilder()
                    .append(String.format("%.0f",
                    Float.valueOf(nastawy.KOR_MN_WTR_GAZ_2.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_procent));
            textViewWartoscKP3.setText(builder2);
            imageButtonMinusKP3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_2.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKP3.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKP3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_2.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKP3.setOnTouchListener(onTouchListenerPlus);
            // Row 4 uses KOR_MN_WTR_GAZ_3.
            StringBuilder builder3 = new StringBuilder()
                    .append(String.format("%.0f",
                    Float.valueOf(nastawy.KOR_MN_WTR_GAZ_3.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_procent));
            textViewWartoscKP4.setText(builder3);
            imageButtonMinusKP4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_3.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKP4.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKP4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_3.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKP4.setOnTouchListener(onTouchListenerPlus);
            // Row 5 uses KOR_MN_WTR_GAZ_4.
            StringBuilder builder4 = new StringBuilder()
                    .append(String.format("%.0f",
                    Float.valueOf(nastawy.KOR_MN_WTR_GAZ_4.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_procent));
            textViewWartoscKP5.setText(builder4);
            imageButtonMinusKP5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_4.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKP5.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKP5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_4.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKP5.setOnTouchListener(onTouchListenerPlus);
            // Row 6 uses KOR_MN_WTR_GAZ_5.
            StringBuilder builder5 = new StringBuilder()
                    .append(String.format("%.0f",
                    Float.valueOf(nastawy.KOR_MN_WTR_GAZ_5.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_procent));
            textViewWartoscKP6.setText(builder5);
            imageButtonMinusKP6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_5.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKP6.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKP6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_5.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKP6.setOnTouchListener(onTouchListenerPlus);
            // Row 7 uses KOR_MN_WTR_GAZ_6.
            StringBuilder builder6 = new StringBuilder()
                    .append(String.format("%.0f",
                    Float.valueOf(nastawy.KOR_MN_WTR_GAZ_6.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_procent));
            textViewWartoscKP7.setText(builder6);
            imageButtonMinusKP7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_6.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKP7.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKP7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_6.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKP7.setOnTouchListener(onTouchListenerPlus);
            // Row 8 uses KOR_MN_WTR_GAZ_7, the last of the KP entries.
            StringBuilder builder7 = new StringBuilder()
                    .append(String.format("%.0f",
                    Float.valueOf(nastawy.KOR_MN_WTR_GAZ_7.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_procent));
            textViewWartoscKP8.setText(builder7);
            imageButtonMinusKP8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_7.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKP8.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKP8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_MN_WTR_GAZ_7.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKP8.setOnTouchListener(onTouchListenerPlus);
            // KO row n is bound to KOR_OTW_WTR_GAZ_(n-1) and shown with three decimals, followed
            // by the jednostka_milisekunda string. For example, 0.0625 rounds half up to 0.063.
            StringBuilder builder8 = new StringBuilder()
                    .append(String.format("%.3f",
                    Float.valueOf(nastawy.KOR_OTW_WTR_GAZ_0.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_milisekunda));
            textViewWartoscKO1.setText(builder8);
            imageButtonMinusKO1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_0.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKO1.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKO1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_0.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKO1.setOnTouchListener(onTouchListenerPlus);
            // Row 2 uses KOR_OTW_WTR_GAZ_1.
            StringBuilder builder9 = new StringBuilder()
                    .append(String.format("%.3f",
                    Float.valueOf(nastawy.KOR_OTW_WTR_GAZ_1.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_milisekunda));
            textViewWartoscKO2.setText(builder9);
            imageButtonMinusKO2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_1.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKO2.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKO2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_1.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKO2.setOnTouchListener(onTouchListenerPlus);
            // Row 3 uses KOR_OTW_WTR_GAZ_2.
            StringBuilder builder10 = new StringBuilder()
                    .append(String.format("%.3f",
                    Float.valueOf(nastawy.KOR_OTW_WTR_GAZ_2.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_milisekunda));
            textViewWartoscKO3.setText(builder10);
            imageButtonMinusKO3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_2.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKO3.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKO3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_2.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKO3.setOnTouchListener(onTouchListenerPlus);
            // Row 4 uses KOR_OTW_WTR_GAZ_3.
            StringBuilder builder11 = new StringBuilder()
                    .append(String.format("%.3f",
                    Float.valueOf(nastawy.KOR_OTW_WTR_GAZ_3.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_milisekunda));
            textViewWartoscKO4.setText(builder11);
            imageButtonMinusKO4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_3.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKO4.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKO4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_3.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKO4.setOnTouchListener(onTouchListenerPlus);
            // Row 5 uses KOR_OTW_WTR_GAZ_4.
            StringBuilder builder12 = new StringBuilder()
                    .append(String.format("%.3f",
                    Float.valueOf(nastawy.KOR_OTW_WTR_GAZ_4.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_milisekunda));
            textViewWartoscKO5.setText(builder12);
            imageButtonMinusKO5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_4.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKO5.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKO5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_4.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKO5.setOnTouchListener(onTouchListenerPlus);
            // Row 6 uses KOR_OTW_WTR_GAZ_5.
            StringBuilder builder13 = new StringBuilder()
                    .append(String.format("%.3f",
                    Float.valueOf(nastawy.KOR_OTW_WTR_GAZ_5.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_milisekunda));
            textViewWartoscKO6.setText(builder13);
            imageButtonMinusKO6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_5.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKO6.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKO6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_5.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKO6.setOnTouchListener(onTouchListenerPlus);
            // Row 7 uses KOR_OTW_WTR_GAZ_6.
            StringBuilder builder14 = new StringBuilder()
                    .append(String.format("%.3f",
                    Float.valueOf(nastawy.KOR_OTW_WTR_GAZ_6.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_milisekunda));
            textViewWartoscKO7.setText(builder14);
            imageButtonMinusKO7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_6.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKO7.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKO7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_6.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKO7.setOnTouchListener(onTouchListenerPlus);
            // Row 8 uses KOR_OTW_WTR_GAZ_7.
            StringBuilder builder15 = new StringBuilder()
                    .append(String.format("%.3f",
                    Float.valueOf(nastawy.KOR_OTW_WTR_GAZ_7.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_milisekunda));
            textViewWartoscKO8.setText(builder15);
            imageButtonMinusKO8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_7.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusKO8.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusKO8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.KOR_OTW_WTR_GAZ_7.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusKO8.setOnTouchListener(onTouchListenerPlus);
        }
        // Adaptation section. The heading appends the ustawienia string to the entry name. The
        // first spinner chooses ADAPTACJA, and the second, shown only for MAPY, chooses
        // TRYB_ADAPTACJI.
        if (spinnerAdaptacja != null) {
            spinnerTrybAdaptacji = (Spinner) view.findViewById(R.id.spinner_tryb_adaptacji);
            textViewWartoscKorBiegJal = (TextView) view.findViewById(R.id.textView_wartosc_kor_bieg_jal);
            textViewWartoscKorMnoznika = (TextView) view.findViewById(R.id.textView_wartosc_kor_mnoz);
            linearLayoutTrybAdaptacji = (LinearLayout) view.findViewById(R.id.linearLayout_tryb_adaptacji);
            textViewTitle.setText(elementListy.getNazwaPozycji() + " " + getString(R.string.ustawienia));
            Nastawy.NastawaWyboru nastawa_adaptacja = nastawy.ADAPTACJA;
            ArrayList<String> list = new ArrayList<>();
            String[] stringArray = getResources().getStringArray(R.array.adaptacja_array);
            // Trimmed like the other lists. With WARTOSC_MIN 0 and WARTOSC_MAX 2, three items are
            // built, matching the three positions the switch below uses.
            int count = nastawa_adaptacja.WARTOSC_MAX() - nastawa_adaptacja.WARTOSC_MIN() + 1;
            for (int index = 0; index < count; index++) {
                list.add(stringArray[index]);
            }
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(context, R.layout.spinner_item, list);
            adapter1.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerAdaptacja.setAdapter(adapter1);
            final ADAPTACJE adaptacja = (ADAPTACJE) nastawa_adaptacja.AKTUALNA_WARTOSC();
            // Item 0 is WYLACZONA, item 1 is MAPY and item 2 is OBD. The tryb row is visible only
            // with MAPY.
            switch (adaptacja) {
                case WYLACZONA:
                    spinnerAdaptacja.setSelection(0);
                    linearLayoutTrybAdaptacji.setVisibility(View.GONE);
                    break;
                case MAPY:
                    spinnerAdaptacja.setSelection(1);
                    linearLayoutTrybAdaptacji.setVisibility(View.VISIBLE);
                    break;
                case OBD:
                    spinnerAdaptacja.setSelection(2);
                    linearLayoutTrybAdaptacji.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            spinnerAdaptacja.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // Guard against the captured value, as in the other spinners. Each branch sets
                    // the tryb row's visibility together with its write. Example: WYLACZONA
                    // captured, user picks item 1, the row appears and MAPY is written.
                    if ((adaptacja != ADAPTACJE.WYLACZONA || position != 0) && (adaptacja != ADAPTACJE.MAPY || position != 1)
                            && (adaptacja != ADAPTACJE.OBD || position != 2)) {
                        if (position != 0) {
                            if (position != 1) {
                                if (position == 2) {
                                    linearLayoutTrybAdaptacji.setVisibility(View.GONE);
                                    nastawy.ADAPTACJA.USTAW_NOWA_WARTOSC(ADAPTACJE.OBD);
                                }
                            } else {
                                linearLayoutTrybAdaptacji.setVisibility(View.VISIBLE);
                                nastawy.ADAPTACJA.USTAW_NOWA_WARTOSC(ADAPTACJE.MAPY);
                            }
                        } else {
                            nastawy.ADAPTACJA.USTAW_NOWA_WARTOSC(ADAPTACJE.WYLACZONA);
                            linearLayoutTrybAdaptacji.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // tryby_adaptacji_array is passed to the adapter whole, not trimmed to WARTOSC_MAX -
            // WARTOSC_MIN + 1, so every string in it becomes an item.
            Nastawy.NastawaWyboru nastawa_trybAdaptacji = nastawy.TRYB_ADAPTACJI;
            String[] stringArray1 = getResources().getStringArray(R.array.tryby_adaptacji_array);
            ArrayAdapter<String> adapter2 = new ArrayAdapter<>(context, R.layout.spinner_item, stringArray1);
            adapter2.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerTrybAdaptacji.setAdapter(adapter2);
            final TRYBY_ADAPTACJI tryb_adaptacji = (TRYBY_ADAPTACJI) nastawa_trybAdaptacji.AKTUALNA_WARTOSC();
            // Four values map to items 0 to 3 in the order WOLNA, SZYBKA, WOLNA_AUTO_STOP,
            // SZYBKA_AUTO_STOP.
            switch (tryb_adaptacji) {
                case WOLNA:
                    spinnerTrybAdaptacji.setSelection(0);
                    break;
                case SZYBKA:
                    spinnerTrybAdaptacji.setSelection(1);
                    break;
                case WOLNA_AUTO_STOP:
                    spinnerTrybAdaptacji.setSelection(2);
                    break;
                case SZYBKA_AUTO_STOP:
                    spinnerTrybAdaptacji.setSelection(3);
                    break;
                default:
                    break;
            }
            spinnerTrybAdaptacji.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // Writes one of the four TRYBY_ADAPTACJI values when the chosen item differs
                    // from the captured one. A position of 4 or more passes the guard but matches
                    // no branch, so nothing is written.
                    if ((tryb_adaptacji != TRYBY_ADAPTACJI.WOLNA || position != 0)
                            && (tryb_adaptacji != TRYBY_ADAPTACJI.SZYBKA || position != 1)
                            && (tryb_adaptacji != TRYBY_ADAPTACJI.WOLNA_AUTO_STOP || position != 2)
                            && (tryb_adaptacji != TRYBY_ADAPTACJI.SZYBKA_AUTO_STOP || position != 3)) {
                        if (position != 0) {
                            if (position != 1) {
                                if (position != 2) {
                                    if (position == 3) {
                                        nastawy.TRYB_ADAPTACJI.USTAW_NOWA_WARTOSC(TRYBY_ADAPTACJI.SZYBKA_AUTO_STOP);
                                    }
                                } else {
                                    nastawy.TRYB_ADAPTACJI.USTAW_NOWA_WARTOSC(TRYBY_ADAPTACJI.WOLNA_AUTO_STOP);
                                }
                            } else {
                                nastawy.TRYB_ADAPTACJI.USTAW_NOWA_WARTOSC(TRYBY_ADAPTACJI.SZYBKA);
                            }
                        } else {
                            nastawy.TRYB_ADAPTACJI.USTAW_NOWA_WARTOSC(TRYBY_ADAPTACJI.WOLNA);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // These two values are shown for reading only. No button in this dialog changes
            // WARTOSC_ADA_BIEG_JAL or WARTOSC_ADA_MNOZNIKA.
            StringBuilder builder = new StringBuilder()
                    .append(String.format("%.0f",
                    Float.valueOf(nastawy.WARTOSC_ADA_BIEG_JAL.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_procent));
            textViewWartoscKorBiegJal.setText(builder);
            StringBuilder builder1 = new StringBuilder()
                    .append(String.format("%.0f",
                    Float.valueOf(nastawy.WARTOSC_ADA_MNOZNIKA.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_procent));
            textViewWartoscKorMnoznika.setText(builder1);
        }
        // Section for OPCJE_PRZYSPIESZANIA_2, note the _2 entry. Each option decides which of five
        // rows are visible.
        if (spinnerOpcjePrzyspieszania != null) {
            imageButtonMinusDoTempRed = (ImageButton) view.findViewById(R.id.imageButton_minus_do_temp_red);
            imageButtonPlusDoTempRed = (ImageButton) view.findViewById(R.id.imageButton_plus_do_temp_red);
            imageButtonMinusMaxCzasWtrGaz = (ImageButton) view.findViewById(R.id.imageButton_minus_max_cz_wtr_gaz);
            imageButtonPlusMaxCzasWtrGaz = (ImageButton) view.findViewById(R.id.imageButton_plus_max_cz_wtr_gaz);
            imageButtonMinusMaxObrGaz = (ImageButton) view.findViewById(R.id.imageButton_minus_max_obr_gaz);
            imageButtonPlusMaxObrGaz = (ImageButton) view.findViewById(R.id.imageButton_plus_max_obr_gaz);
            imageButtonMinusZubozenieWzbogacenie = (ImageButton) view.findViewById(R.id.imageButton_minus_zuboz_wbogac);
            imageButtonPlusZubozenieWzbogacenie = (ImageButton) view.findViewById(R.id.imageButton_plus_zuboz_wbogac);
            imageButtonMinusPrzyrCzasWtrGazu = (ImageButton) view.findViewById(R.id.imageButton_minus_przyr_cz_wtr_gaz);
            imageButtonPlusPrzyrCzasWtrGazu = (ImageButton) view.findViewById(R.id.imageButton_plus_przyr_cz_wtr_gaz);
            textViewWartoscDoTempReduktora = (TextView) view.findViewById(R.id.textView_wartosc_do_temp_red);
            textViewWartoscMaxCzasWtrGazu = (TextView) view.findViewById(R.id.textView_wartosc_max_cz_wtr_gaz);
            textViewWartoscMaxObrGaz = (TextView) view.findViewById(R.id.textView_wartosc_max_obr_gaz);
            textViewWartoscZubozenieWzbogacenie = (TextView) view.findViewById(R.id.textView_wartosc_zuboz_wzbogac);
            textViewWartoscPrzyrostCzWtrGazu = (TextView) view.findViewById(R.id.textView_wartosc_przyr_cz_wtr_gaz);
            linearLayoutDoTempRed = (LinearLayout) view.findViewById(R.id.linearLayout_do_temp_reduktora);
            linearLayoutMaxCzasWtrGazu = (LinearLayout) view.findViewById(R.id.linearLayout_max_czas_wtr_gazu);
            linearLayoutMaxObrGaz = (LinearLayout) view.findViewById(R.id.linearLayout_max_obroty);
            linearLayoutZubozWzbogac = (LinearLayout) view.findViewById(R.id.linearLayout_zuboz_wzbogac);
            linearLayoutPrzyrCzWtrGaz = (LinearLayout) view.findViewById(R.id.linearLayout_przyr_cz_wtr_gazu);
            textViewTitle.setText(elementListy.getNazwaPozycji() + " " + getString(R.string.ustawienia));
            final Nastawy.NastawaWyboru nastawa_opcjePrzyspieszania = nastawy.OPCJE_PRZYSPIESZANIA_2;
            ArrayList<String> list = new ArrayList<>();
            String[] stringArray = getResources().getStringArray(R.array.opcje_przyspieszania_array);
            // Trims opcje_przyspieszania_array the same way the other sections do. The four
            // positions handled below need a count of at least 4.
            int count = nastawa_opcjePrzyspieszania.WARTOSC_MAX() - nastawa_opcjePrzyspieszania.WARTOSC_MIN() + 1;
            for (int index = 0; index < count; index++) {
                list.add(stringArray[index]);
            }
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(context, R.layout.spinner_item, list);
            adapter1.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerOpcjePrzyspieszania.setAdapter(adapter1);
            final OPCJE_PRZYSPIESZANIA opcje_przyspieszania = (OPCJE_PRZYSPIESZANIA) nastawa_opcjePrzyspieszania.AKTUALNA_WARTOSC();
            // Rows shown per option. WYLACZONE shows none. ZIMNY_VAG shows DoTempRed,
            // MaxCzasWtrGazu and MaxObrGaz. OD_CIS_KOLEKTORA shows DoTempRed and ZubozWzbogac.
            // PRZYROST_GAZU shows DoTempRed, MaxObrGaz and PrzyrCzWtrGaz.
            switch (opcje_przyspieszania) {
                case WYLACZONE:
                    spinnerOpcjePrzyspieszania.setSelection(0);
                    linearLayoutDoTempRed.setVisibility(View.GONE);
                    linearLayoutMaxCzasWtrGazu.setVisibility(View.GONE);
                    linearLayoutMaxObrGaz.setVisibility(View.GONE);
                    linearLayoutZubozWzbogac.setVisibility(View.GONE);
                    linearLayoutPrzyrCzWtrGaz.setVisibility(View.GONE);
                    break;
                case ZIMNY_VAG:
                    spinnerOpcjePrzyspieszania.setSelection(1);
                    linearLayoutDoTempRed.setVisibility(View.VISIBLE);
                    linearLayoutMaxCzasWtrGazu.setVisibility(View.VISIBLE);
                    linearLayoutMaxObrGaz.setVisibility(View.VISIBLE);
                    linearLayoutZubozWzbogac.setVisibility(View.GONE);
                    linearLayoutPrzyrCzWtrGaz.setVisibility(View.GONE);
                    break;
                case OD_CIS_KOLEKTORA:
                    spinnerOpcjePrzyspieszania.setSelection(2);
                    linearLayoutDoTempRed.setVisibility(View.VISIBLE);
                    linearLayoutMaxCzasWtrGazu.setVisibility(View.GONE);
                    linearLayoutMaxObrGaz.setVisibility(View.GONE);
                    linearLayoutZubozWzbogac.setVisibility(View.VISIBLE);
                    linearLayoutPrzyrCzWtrGaz.setVisibility(View.GONE);
                    break;
                case PRZYROST_GAZU:
                    spinnerOpcjePrzyspieszania.setSelection(3);
                    linearLayoutDoTempRed.setVisibility(View.VISIBLE);
                    linearLayoutMaxCzasWtrGazu.setVisibility(View.GONE);
                    linearLayoutMaxObrGaz.setVisibility(View.VISIBLE);
                    linearLayoutZubozWzbogac.setVisibility(View.GONE);
                    linearLayoutPrzyrCzWtrGaz.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            spinnerOpcjePrzyspieszania.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // The listener writes through the captured nastawa_opcjePrzyspieszania
                    // reference and applies the same row table as the initial switch. The two
                    // places must be changed together, or the rows will differ between opening the
                    // page and changing the option.
                    if ((opcje_przyspieszania != OPCJE_PRZYSPIESZANIA.WYLACZONE || position != 0)
                            && (opcje_przyspieszania != OPCJE_PRZYSPIESZANIA.ZIMNY_VAG || position != 1)
                            && (opcje_przyspieszania != OPCJE_PRZYSPIESZANIA.OD_CIS_KOLEKTORA || position != 2)
                            && (opcje_przyspieszania != OPCJE_PRZYSPIESZANIA.PRZYROST_GAZU || position != 3)) {
                        if (position != 0) {
                            if (position != 1) {
                                if (position != 2) {
                                    if (position == 3) {
                                        nastawa_opcjePrzyspieszania.USTAW_NOWA_WARTOSC(OPCJE_PRZYSPIESZANIA.PRZYROST_GAZU);
                                        linearLayoutDoTempRed.setVisibility(View.VISIBLE);
                                        linearLayoutMaxCzasWtrGazu.setVisibility(View.GONE);
                                        linearLayoutMaxObrGaz.setVisibility(View.VISIBLE);
                                        linearLayoutZubozWzbogac.setVisibility(View.GONE);
                                        linearLayoutPrzyrCzWtrGaz.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    nastawa_opcjePrzyspieszania.USTAW_NOWA_WARTOSC(OPCJE_PRZYSPIESZANIA.OD_CIS_KOLEKTORA);
                                    linearLayoutDoTempRed.setVisibility(View.VISIBLE);
                                    linearLayoutMaxCzasWtrGazu.setVisibility(View.GONE);
                                    linearLayoutMaxObrGaz.setVisibility(View.GONE);
                                    linearLayoutZubozWzbogac.setVisibility(View.VISIBLE);
                                    linearLayoutPrzyrCzWtrGaz.setVisibility(View.GONE);
                                }
                            } else {
                                nastawa_opcjePrzyspieszania.USTAW_NOWA_WARTOSC(OPCJE_PRZYSPIESZANIA.ZIMNY_VAG);
                                linearLayoutDoTempRed.setVisibility(View.VISIBLE);
                                linearLayoutMaxCzasWtrGazu.setVisibility(View.VISIBLE);
                                linearLayoutMaxObrGaz.setVisibility(View.VISIBLE);
                                linearLayoutZubozWzbogac.setVisibility(View.GONE);
                                linearLayoutPrzyrCzWtrGaz.setVisibility(View.GONE);
                            }
                        } else {
                            nastawa_opcjePrzyspieszania.USTAW_NOWA_WARTOSC(OPCJE_PRZYSPIESZANIA.WYLACZONE);
                            linearLayoutDoTempRed.setVisibility(View.GONE);
                            linearLayoutMaxCzasWtrGazu.setVisibility(View.GONE);
                            linearLayoutMaxObrGaz.setVisibility(View.GONE);
                            linearLayoutZubozWzbogac.setVisibility(View.GONE);
                            linearLayoutPrzyrCzWtrGaz.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Shown as a whole number followed by the jednostka_celsjusz string. Stepping it does
            // not change the text until a refresh.
            StringBuilder builder = new StringBuilder()
                    .append(String.format("%.0f",
                    Float.valueOf(nastawy.DO_TEMP_REDUKTORA.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_celsjusz));
            textViewWartoscDoTempReduktora.setText(builder);
            imageButtonMinusDoTempRed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.DO_TEMP_REDUKTORA.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusDoTempRed.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusDoTempRed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.DO_TEMP_REDUKTORA.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusDoTempRed.setOnTouchListener(onTouchListenerPlus);
            // MAX_CZAS_WTR_GAZU is shown with one decimal, followed by the jednostka_milisekunda
            // string.
            StringBuilder builder1 = new StringBuilder()
                    .append(String.format("%.1f",
                    Float.valueOf(nastawy.MAX_CZAS_WTR_GAZU.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_milisekunda));
            textViewWartoscMaxCzasWtrGazu.setText(builder1);
            imageButtonMinusMaxCzasWtrGaz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MAX_CZAS_WTR_GAZU.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusMaxCzasWtrGaz.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusMaxCzasWtrGaz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MAX_CZAS_WTR_GAZU.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusMaxCzasWtrGaz.setOnTouchListener(onTouchListenerPlus);
            // Whole number followed by the jednostka_obroty string. For example, 2500.4 shows as
            // 2500.
            StringBuilder builder2 = new StringBuilder()
                    .append(String.format("%.0f",
                    Float.valueOf(nastawy.MAX_OBROTY_OPCJE_PRZYSP.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ")
                    .append(getString(R.string.jednostka_obroty));
            textViewWartoscMaxObrGaz.setText(builder2);
            imageButtonMinusMaxObrGaz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MAX_OBROTY_OPCJE_PRZYSP.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusMaxObrGaz.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusMaxObrGaz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MAX_OBROTY_OPCJE_PRZYSP.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusMaxObrGaz.setOnTouchListener(onTouchListenerPlus);
            // Two decimals with a trailing space and no unit string, unlike the other values in
            // this section.
            StringBuilder builder3 = new StringBuilder()
                    .append(String.format("%.2f",
                    Float.valueOf(nastawy.ZUBOZENIE_WZBOGACENIE.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ");
            textViewWartoscZubozenieWzbogacenie.setText(builder3);
            imageButtonMinusZubozenieWzbogacenie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.ZUBOZENIE_WZBOGACENIE.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusZubozenieWzbogacenie.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusZubozenieWzbogacenie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.ZUBOZENIE_WZBOGACENIE.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusZubozenieWzbogacenie.setOnTouchListener(onTouchListenerPlus);
            // PRZYROST_CZ_WTR_GAZU is formatted like ZUBOZENIE_WZBOGACENIE: two decimals, a space
            // and no unit.
            StringBuilder builder4 = new StringBuilder()
                    .append(String.format("%.2f",
                    Float.valueOf(nastawy.PRZYROST_CZ_WTR_GAZU.AKTUALNA_WARTOSC_PRZELICZONA()))).append(" ");
            textViewWartoscPrzyrostCzWtrGazu.setText(builder4);
            imageButtonMinusPrzyrCzasWtrGazu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.PRZYROST_CZ_WTR_GAZU.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusPrzyrCzasWtrGazu.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusPrzyrCzasWtrGazu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.PRZYROST_CZ_WTR_GAZU.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusPrzyrCzasWtrGazu.setOnTouchListener(onTouchListenerPlus);
        }
        // Section for CZUJNIK_TEMP_REDUKTORA. It shows five choices and has no rows that depend on
        // the choice.
        if (spinnerCzujnikTempReduktora != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            final Nastawy.NastawaWyboru nastawa_czujnikTempReduktora = nastawy.CZUJNIK_TEMP_REDUKTORA;
            ArrayList<String> list = new ArrayList<>();
            String[] stringArray = getResources().getStringArray(R.array.czujnik_temp_reduktora_array);
            int count = nastawa_czujnikTempReduktora.WARTOSC_MAX() - nastawa_czujnikTempReduktora.WARTOSC_MIN() + 1;
            for (int index = 0; index < count; index++) {
                list.add(stringArray[index]);
            }
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(context, R.layout.spinner_item, list);
            adapter1.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerCzujnikTempReduktora.setAdapter(adapter1);
            final CZUJNIKI_TEMP_REDUKTORA czujnik_temp_reduktora = (CZUJNIKI_TEMP_REDUKTORA) nastawa_czujnikTempReduktora.AKTUALNA_WARTOSC();
            // Items 0 to 4 map in order to CZ_1K5, CZ_2K, CZ_2K2, CZ_4K7 and CZ_10K. The gas
            // temperature section below uses the same order.
            switch (czujnik_temp_reduktora) {
                case CZ_1K5:
                    spinnerCzujnikTempReduktora.setSelection(0);
                    break;
                case CZ_2K:
                    spinnerCzujnikTempReduktora.setSelection(1);
                    break;
                case CZ_2K2:
                    spinnerCzujnikTempReduktora.setSelection(2);
                    break;
                case CZ_4K7:
                    spinnerCzujnikTempReduktora.setSelection(3);
                    break;
                case CZ_10K:
                    spinnerCzujnikTempReduktora.setSelection(4);
                    break;
                default:
                    break;
            }
            spinnerCzujnikTempReduktora.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // Nested ifs map positions 0 to 4 to the same five constants. Re-picking the
                    // captured constant, or any position above 4, writes nothing.
                    if ((czujnik_temp_reduktora != CZUJNIKI_TEMP_REDUKTORA.CZ_1K5 || position != 0)
                            && (czujnik_temp_reduktora != CZUJNIKI_TEMP_REDUKTORA.CZ_2K || position != 1)
                            && (czujnik_temp_reduktora != CZUJNIKI_TEMP_REDUKTORA.CZ_2K2 || position != 2)
                            && (czujnik_temp_reduktora != CZUJNIKI_TEMP_REDUKTORA.CZ_4K7 || position != 3)
                            && (czujnik_temp_reduktora != CZUJNIKI_TEMP_REDUKTORA.CZ_10K || position != 4)) {
                        if (position != 0) {
                            if (position != 1) {
                                if (position != 2) {
                                    if (position != 3) {
                                        if (position == 4) {
                                            nastawa_czujnikTempReduktora.USTAW_NOWA_WARTOSC(CZUJNIKI_TEMP_REDUKTORA.CZ_10K);
                                        }
                                    } else {
                                        nastawa_czujnikTempReduktora.USTAW_NOWA_WARTOSC(CZUJNIKI_TEMP_REDUKTORA.CZ_4K7);
                                    }
                                } else {
                                    nastawa_czujnikTempReduktora.USTAW_NOWA_WARTOSC(CZUJNIKI_TEMP_REDUKTORA.CZ_2K2);
                                }
                            } else {
                                nastawa_czujnikTempReduktora.USTAW_NOWA_WARTOSC(CZUJNIKI_TEMP_REDUKTORA.CZ_2K);
                            }
                        } else {
                            nastawa_czujnikTempReduktora.USTAW_NOWA_WARTOSC(CZUJNIKI_TEMP_REDUKTORA.CZ_1K5);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        // Section for CZUJNIK_TEMP_GAZU. It uses its own enum and string array but the same
        // five-position mapping as the section above.
        if (spinnerCzujnikTempGazu != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            final Nastawy.NastawaWyboru nastawa_czujnikTempGazu = nastawy.CZUJNIK_TEMP_GAZU;
            ArrayList<String> list = new ArrayList<>();
            String[] stringArray = getResources().getStringArray(R.array.czujnik_temp_gazu_array);
            int count = nastawa_czujnikTempGazu.WARTOSC_MAX() - nastawa_czujnikTempGazu.WARTOSC_MIN() + 1;
            for (int index = 0; index < count; index++) {
                list.add(stringArray[index]);
            }
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(context, R.layout.spinner_item, list);
            adapter1.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerCzujnikTempGazu.setAdapter(adapter1);
            final CZUJNIKI_TEMP_GAZU czujnik_temp_gazu = (CZUJNIKI_TEMP_GAZU) nastawa_czujnikTempGazu.AKTUALNA_WARTOSC();
            switch (czujnik_temp_gazu) {
                case CZ_1K5:
                    spinnerCzujnikTempGazu.setSelection(0);
                    break;
                case CZ_2K:
                    spinnerCzujnikTempGazu.setSelection(1);
                    break;
                case CZ_2K2:
                    spinnerCzujnikTempGazu.setSelection(2);
                    break;
                case CZ_4K7:
                    spinnerCzujnikTempGazu.setSelection(3);
                    break;
                case CZ_10K:
                    spinnerCzujnikTempGazu.setSelection(4);
                    break;
                default:
                    break;
            }
            spinnerCzujnikTempGazu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // Same guard and mapping as the other five-item spinner, here writing into
                    // CZUJNIK_TEMP_GAZU.
                    if ((czujnik_temp_gazu != CZUJNIKI_TEMP_GAZU.CZ_1K5 || position != 0)
                            && (czujnik_temp_gazu != CZUJNIKI_TEMP_GAZU.CZ_2K || position != 1)
                            && (czujnik_temp_gazu != CZUJNIKI_TEMP_GAZU.CZ_2K2 || position != 2)
                            && (czujnik_temp_gazu != CZUJNIKI_TEMP_GAZU.CZ_4K7 || position != 3)
                            && (czujnik_temp_gazu != CZUJNIKI_TEMP_GAZU.CZ_10K || position != 4)) {
                        if (position != 0) {
                            if (position != 1) {
                                if (position != 2) {
                                    if (position != 3) {
                                        if (position == 4) {
                                            nastawa_czujnikTempGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_TEMP_GAZU.CZ_10K);
                                        }
                                    } else {
                                        nastawa_czujnikTempGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_TEMP_GAZU.CZ_4K7);
                                    }
                                } else {
                                    nastawa_czujnikTempGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_TEMP_GAZU.CZ_2K2);
                                }
                            } else {
                                nastawa_czujnikTempGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_TEMP_GAZU.CZ_2K);
                            }
                        } else {
                            nastawa_czujnikTempGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_TEMP_GAZU.CZ_1K5);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        // Section for CZUJNIK_POZIOMU_GAZU, with three more spinners, four stepped values and the
        // live reading kept up to date by the refresh thread.
        if (spinnerCzujnikPoziomGazu != null) {
            // Called each time this section runs, including every aktualizujDanePopup refresh,
            // before any widget is set up.
            sterownik.komendy.pobierajParametryBiezace_ustPoziomuGazu();
            spinnerRodzajCentralki = (Spinner) view.findViewById(R.id.spinner_rodzaj_centralki);
            spinnerHallZElektrozaworu = (Spinner) view.findViewById(R.id.spinner_hall_z_elektrozaworu);
            spinnerEmuTechPBLevel02 = (Spinner) view.findViewById(R.id.spinner_emutech_pb_level_02);
            imageButtonMinusPoziom1 = (ImageButton) view.findViewById(R.id.imageButton_minus_poziom_1);
            imageButtonPlusPoziom1 = (ImageButton) view.findViewById(R.id.imageButton_plus_poziom_1);
            imageButtonMinusPoziom2 = (ImageButton) view.findViewById(R.id.imageButton_minus_poziom_2);
            imageButtonPlusPoziom2 = (ImageButton) view.findViewById(R.id.imageButton_plus_poziom_2);
            imageButtonMinusPoziom3 = (ImageButton) view.findViewById(R.id.imageButton_minus_poziom_3);
            imageButtonPlusPoziom3 = (ImageButton) view.findViewById(R.id.imageButton_plus_poziom_3);
            imageButtonMinusPoziom4 = (ImageButton) view.findViewById(R.id.imageButton_minus_poziom_4);
            imageButtonPlusPoziom4 = (ImageButton) view.findViewById(R.id.imageButton_plus_poziom_4);
            textViewWartoscPoziom1 = (TextView) view.findViewById(R.id.textView_wartosc_poziom_1);
            textViewWartoscPoziom2 = (TextView) view.findViewById(R.id.textView_wartosc_poziom_2);
            textViewWartoscPoziom3 = (TextView) view.findViewById(R.id.textView_wartosc_poziom_3);
            textViewWartoscPoziom4 = (TextView) view.findViewById(R.id.textView_wartosc_poziom_4);
            textViewWartoscPoziomGazu = (TextView) view.findViewById(R.id.textView_wartosc_poziom_gazu);
            imageViewPoziom1 = (ImageView) view.findViewById(R.id.imageView_poziom_1);
            imageViewPoziom2 = (ImageView) view.findViewById(R.id.imageView_poziom_2);
            imageViewPoziom3 = (ImageView) view.findViewById(R.id.imageView_poziom_3);
            imageViewPoziom4 = (ImageView) view.findViewById(R.id.imageView_poziom_4);
            imageViewRezerwa = (ImageView) view.findViewById(R.id.imageView_poziom_rezerwa);
            linearLayoutHallZElektrozaworu = (LinearLayout) view.findViewById(R.id.linearLayout_hall_z_elektrozaworu);
            linearLayoutEmuTechPBLevel02 = (LinearLayout) view.findViewById(R.id.linearLayout_emutech_pb_level_02);
            linearLayoutRodzajCentralki = (LinearLayout) view.findViewById(R.id.linearLayout_rodzaj_centralki);
            // For TECH_ONE, the hall, emutech and centralka rows are hidden. Their spinners are
            // still filled below.
            if (sterownik.infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_ONE) {
                linearLayoutHallZElektrozaworu.setVisibility(View.GONE);
                linearLayoutEmuTechPBLevel02.setVisibility(View.GONE);
                linearLayoutRodzajCentralki.setVisibility(View.GONE);
            }
            textViewTitle.setText(elementListy.getNazwaPozycji() + " " + getString(R.string.ustawienia));
            // Started only when no thread is recorded, so refreshes of this section do not stack
            // threads. onDismiss clears the field, and a later run of this section can then start
            // a new thread.
            if (watekOdswiezajacyPoziomGazu == null) {
                (watekOdswiezajacyPoziomGazu = new WatekOdswiezajacyPoziomGazu()).start();
            }
            final Nastawy.NastawaWyboru nastawa_czujnikPoziomuGazu = nastawy.CZUJNIK_POZIOMU_GAZU;
            ArrayList<String> list = new ArrayList<>();
            String[] stringArray = getResources().getStringArray(R.array.czujnik_poziomu_gazu);
            int count = nastawa_czujnikPoziomuGazu.WARTOSC_MAX() - nastawa_czujnikPoziomuGazu.WARTOSC_MIN() + 1;
            for (int index = 0; index < count; index++) {
                list.add(stringArray[index]);
            }
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(context, R.layout.spinner_item, list);
            adapter1.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerCzujnikPoziomGazu.setAdapter(adapter1);
            final CZUJNIKI_POZIOMU_GAZU czujniki_poziomu_gazu = (CZUJNIKI_POZIOMU_GAZU) nastawa_czujnikPoziomuGazu.AKTUALNA_WARTOSC();
            // Ten values map to items 0 to 9 in the order shown. A value outside these leaves the
            // selection unchanged.
            switch (czujniki_poziomu_gazu) {
                case CZ_90_OHM_ROS:
                    spinnerCzujnikPoziomGazu.setSelection(0);
                    break;
                case CZ_90_OHM_MAL:
                    spinnerCzujnikPoziomGazu.setSelection(1);
                    break;
                case CZ_50K_OHM_ROS:
                    spinnerCzujnikPoziomGazu.setSelection(2);
                    break;
                case CZ_50K_OHM_MAL:
                    spinnerCzujnikPoziomGazu.setSelection(3);
                    break;
                case TECHLEVEL_HALL_ROS:
                    spinnerCzujnikPoziomGazu.setSelection(4);
                    break;
                case HALL_MALL:
                    spinnerCzujnikPoziomGazu.setSelection(5);
                    break;
                case AEB806_CNG:
                    spinnerCzujnikPoziomGazu.setSelection(6);
                    break;
                case LOVATO_CNG:
                    spinnerCzujnikPoziomGazu.setSelection(7);
                    break;
                case CNG_ROS:
                    spinnerCzujnikPoziomGazu.setSelection(8);
                    break;
                case CNG_MAL:
                    spinnerCzujnikPoziomGazu.setSelection(9);
                    break;
                default:
                    break;
            }
            spinnerCzujnikPoziomGazu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // Ten clauses, one per item, skip a write when the choice equals the captured
                    // value. For example, with CZ_90_OHM_MAL captured, picking item 1 writes
                    // nothing and picking item 6 writes AEB806_CNG.
                    if ((czujniki_poziomu_gazu != CZUJNIKI_POZIOMU_GAZU.CZ_90_OHM_ROS || position != 0)
                            && (czujniki_poziomu_gazu != CZUJNIKI_POZIOMU_GAZU.CZ_90_OHM_MAL || position != 1)
                            && (czujniki_poziomu_gazu != CZUJNIKI_POZIOMU_GAZU.CZ_50K_OHM_ROS || position != 2)
                            && (czujniki_poziomu_gazu != CZUJNIKI_POZIOMU_GAZU.CZ_50K_OHM_MAL || position != 3)
                            && (czujniki_poziomu_gazu != CZUJNIKI_POZIOMU_GAZU.TECHLEVEL_HALL_ROS || position != 4)
                            && (czujniki_poziomu_gazu != CZUJNIKI_POZIOMU_GAZU.HALL_MALL || position != 5)
                            && (czujniki_poziomu_gazu != CZUJNIKI_POZIOMU_GAZU.AEB806_CNG || position != 6)
                            && (czujniki_poziomu_gazu != CZUJNIKI_POZIOMU_GAZU.LOVATO_CNG || position != 7)
                            && (czujniki_poziomu_gazu != CZUJNIKI_POZIOMU_GAZU.CNG_ROS || position != 8)
                            && (czujniki_poziomu_gazu != CZUJNIKI_POZIOMU_GAZU.CNG_MAL || position != 9)) {
                        // Positions map in the same order as the initial switch. Positions above 9
                        // are ignored.
                        switch (position) {
                            case 0:
                                nastawa_czujnikPoziomuGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_POZIOMU_GAZU.CZ_90_OHM_ROS);
                                break;
                            case 1:
                                nastawa_czujnikPoziomuGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_POZIOMU_GAZU.CZ_90_OHM_MAL);
                                break;
                            case 2:
                                nastawa_czujnikPoziomuGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_POZIOMU_GAZU.CZ_50K_OHM_ROS);
                                break;
                            case 3:
                                nastawa_czujnikPoziomuGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_POZIOMU_GAZU.CZ_50K_OHM_MAL);
                                break;
                            case 4:
                                nastawa_czujnikPoziomuGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_POZIOMU_GAZU.TECHLEVEL_HALL_ROS);
                                break;
                            case 5:
                                nastawa_czujnikPoziomuGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_POZIOMU_GAZU.HALL_MALL);
                                break;
                            case 6:
                                nastawa_czujnikPoziomuGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_POZIOMU_GAZU.AEB806_CNG);
                                break;
                            case 7:
                                nastawa_czujnikPoziomuGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_POZIOMU_GAZU.LOVATO_CNG);
                                break;
                            case 8:
                                nastawa_czujnikPoziomuGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_POZIOMU_GAZU.CNG_ROS);
                                break;
                            case 9:
                                nastawa_czujnikPoziomuGazu.USTAW_NOWA_WARTOSC(CZUJNIKI_POZIOMU_GAZU.CNG_MAL);
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Reads TYP_CENTRALKI. Items 0 to 3 map to CENTRALKA_1 to CENTRALKA_4.
            final Nastawy.NastawaWyboru nastawa_rodzaj_centralki = nastawy.TYP_CENTRALKI;
            ArrayList<String> list1 = new ArrayList<>();
            String[] stringArray1 = getResources().getStringArray(R.array.rodzaje_centralek);
            int count1 = nastawa_rodzaj_centralki.WARTOSC_MAX() - nastawa_rodzaj_centralki.WARTOSC_MIN() + 1;
            for (int index = 0; index < count1; index++) {
                list1.add(stringArray1[index]);
            }
            ArrayAdapter<String> adapter2 = new ArrayAdapter<>(context, R.layout.spinner_item, list1);
            adapter2.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerRodzajCentralki.setAdapter(adapter2);
            final TYPY_CENTRALEK typ_centralki = (TYPY_CENTRALEK) nastawa_rodzaj_centralki.AKTUALNA_WARTOSC();
            // When the stored value is null, neither a selection nor a listener is set, so choices
            // made on this spinner write nothing until a refresh finds a value.
            if (typ_centralki != null) {
                switch (typ_centralki) {
                    case CENTRALKA_1:
                        spinnerRodzajCentralki.setSelection(0);
                        break;
                    case CENTRALKA_2:
                        spinnerRodzajCentralki.setSelection(1);
                        break;
                    case CENTRALKA_3:
                        spinnerRodzajCentralki.setSelection(2);
                        break;
                    case CENTRALKA_4:
                        spinnerRodzajCentralki.setSelection(3);
                        break;
                    default:
                        break;
                }
                spinnerRodzajCentralki.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                        if ((typ_centralki != TYPY_CENTRALEK.CENTRALKA_1 || position != 0)
                                && (typ_centralki != TYPY_CENTRALEK.CENTRALKA_2 || position != 1)
                                && (typ_centralki != TYPY_CENTRALEK.CENTRALKA_3 || position != 2)
                                && (typ_centralki != TYPY_CENTRALEK.CENTRALKA_4 || position != 3)) {
                            if (position != 0) {
                                if (position != 1) {
                                    if (position != 2) {
                                        if (position == 3) {
                                            nastawa_rodzaj_centralki.USTAW_NOWA_WARTOSC(TYPY_CENTRALEK.CENTRALKA_4);
                                        }
                                    } else {
                                        nastawa_rodzaj_centralki.USTAW_NOWA_WARTOSC(TYPY_CENTRALEK.CENTRALKA_3);
                                    }
                                } else {
                                    nastawa_rodzaj_centralki.USTAW_NOWA_WARTOSC(TYPY_CENTRALEK.CENTRALKA_2);
                                }
                            } else {
                                nastawa_rodzaj_centralki.USTAW_NOWA_WARTOSC(TYPY_CENTRALEK.CENTRALKA_1);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
            // The HALL_Z_ELEKTROZAWORU spinner uses nie_tak_array, with item 0 for NIE and item 1
            // for TAK.
            final Nastawy.NastawaWyboru nastawa_hall_z_elektrozaworu = nastawy.HALL_Z_ELEKTROZAWORU;
            ArrayList<String> list2 = new ArrayList<>();
            String[] stringArray2 = getResources().getStringArray(R.array.nie_tak_array);
            int count2 = nastawa_hall_z_elektrozaworu.WARTOSC_MAX() - nastawa_hall_z_elektrozaworu.WARTOSC_MIN() + 1;
            for (int index = 0; index < count2; index++) {
                list2.add(stringArray2[index]);
            }
            ArrayAdapter<String> adapter3 = new ArrayAdapter<>(context, R.layout.spinner_item, list2);
            adapter3.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerHallZElektrozaworu.setAdapter(adapter3);
            final HALL_Z_ELEKTROZAWORU_TN hall_z_elektrozaworu_tn = (HALL_Z_ELEKTROZAWORU_TN) nastawa_hall_z_elektrozaworu.AKTUALNA_WARTOSC();
            // Like TYP_CENTRALKI, a null value leaves this spinner without a listener.
            if (hall_z_elektrozaworu_tn != null) {
                switch (hall_z_elektrozaworu_tn) {
                    case NIE:
                        spinnerHallZElektrozaworu.setSelection(0);
                        break;
                    case TAK:
                        spinnerHallZElektrozaworu.setSelection(1);
                        break;
                    default:
                        break;
                }
                spinnerHallZElektrozaworu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                        if ((hall_z_elektrozaworu_tn != HALL_Z_ELEKTROZAWORU_TN.NIE || position != 0)
                                && (hall_z_elektrozaworu_tn != HALL_Z_ELEKTROZAWORU_TN.TAK || position != 1)) {
                            if (position != 0) {
                                if (position == 1) {
                                    nastawa_hall_z_elektrozaworu.USTAW_NOWA_WARTOSC(HALL_Z_ELEKTROZAWORU_TN.TAK);
                                }
                            } else {
                                nastawa_hall_z_elektrozaworu.USTAW_NOWA_WARTOSC(HALL_Z_ELEKTROZAWORU_TN.NIE);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
            // The EMUTECH_PB_LEVEL_02 spinner also uses nie_tak_array, trimmed to its own
            // WARTOSC_MAX - WARTOSC_MIN + 1 count.
            final Nastawy.NastawaWyboru nastawa_emutech_pb = nastawy.EMUTECH_PB_LEVEL_02;
            ArrayList<String> list3 = new ArrayList<>();
            String[] stringArray3 = getResources().getStringArray(R.array.nie_tak_array);
            int count3 = nastawa_emutech_pb.WARTOSC_MAX() - nastawa_emutech_pb.WARTOSC_MIN() + 1;
            for (int index = 0; index < count3; index++) {
                list3.add(stringArray3[index]);
            }
            ArrayAdapter<String> adapter4 = new ArrayAdapter<>(context, R.layout.spinner_item, list3);
            adapter4.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerEmuTechPBLevel02.setAdapter(adapter4);
            final EMUTECH_PBLEVEL02_TN emutech_pblevel02_tn = (EMUTECH_PBLEVEL02_TN) nastawa_emutech_pb.AKTUALNA_WARTOSC();
            // The listener is attached only when the stored value is not null.
            if (emutech_pblevel02_tn != null) {
                switch (emutech_pblevel02_tn) {
                    case NIE:
                        spinnerEmuTechPBLevel02.setSelection(0);
                        break;
                    case TAK:
                        spinnerEmuTechPBLevel02.setSelection(1);
                        break;
                    default:
                        break;
                }
                spinnerEmuTechPBLevel02.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                        if ((emutech_pblevel02_tn != EMUTECH_PBLEVEL02_TN.NIE || position != 0)
                                && (emutech_pblevel02_tn != EMUTECH_PBLEVEL02_TN.TAK || position != 1)) {
                            if (position != 0) {
                                if (position == 1) {
                                    nastawa_emutech_pb.USTAW_NOWA_WARTOSC(EMUTECH_PBLEVEL02_TN.TAK);
                                }
                            } else {
                                nastawa_emutech_pb.USTAW_NOWA_WARTOSC(EMUTECH_PBLEVEL02_TN.NIE);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
            // POZIOM_1 to POZIOM_4 are shown with two decimals, followed by the jednostka_volt
            // string. For example, 1.255 shows as 1.25 or 1.26 depending on the float value
            // actually stored.
            StringBuilder builder = new StringBuilder()
                    .append(String.format("%.2f", Float.valueOf(nastawy.POZIOM_1.AKTUALNA_WARTOSC_PRZELICZONA())))
                    .append(" ").append(getString(R.string.jednostka_volt));
            textViewWartoscPoziom1.setText(builder);
            // The four pairs below step POZIOM_1 to POZIOM_4 one step at a time. Their texts
            // change only on the next wstawWartosciNastaw.
            imageButtonMinusPoziom1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.POZIOM_1.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusPoziom1.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusPoziom1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.POZIOM_1.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusPoziom1.setOnTouchListener(onTouchListenerPlus);
            StringBuilder builder1 = new StringBuilder()
                    .append(String.format("%.2f", Float.valueOf(nastawy.POZIOM_2.AKTUALNA_WARTOSC_PRZELICZONA())))
                    .append(" ").append(getString(R.string.jednostka_volt));
            textViewWartoscPoziom2.setText(builder1);
            imageButtonMinusPoziom2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.POZIOM_2.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusPoziom2.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusPoziom2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.POZIOM_2.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusPoziom2.setOnTouchListener(onTouchListenerPlus);
            StringBuilder builder2 = new StringBuilder()
                    .append(String.format("%.2f", Float.valueOf(nastawy.POZIOM_3.AKTUALNA_WARTOSC_PRZELICZONA())))
                    .append(" ").append(getString(R.string.jednostka_volt));
            textViewWartoscPoziom3.setText(builder2);
            imageButtonMinusPoziom3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.POZIOM_3.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusPoziom3.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusPoziom3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.POZIOM_3.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusPoziom3.setOnTouchListener(onTouchListenerPlus);
            StringBuilder builder3 = new StringBuilder()
                    .append(String.format("%.2f", Float.valueOf(nastawy.POZIOM_4.AKTUALNA_WARTOSC_PRZELICZONA())))
                    .append(" ").append(getString(R.string.jednostka_volt));
            textViewWartoscPoziom4.setText(builder3);
            imageButtonMinusPoziom4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.POZIOM_4.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusPoziom4.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusPoziom4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.POZIOM_4.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusPoziom4.setOnTouchListener(onTouchListenerPlus);
        }
        // Section for DZWIEK_PRZELACZANIA. It also holds the TYP_BUZERA spinner and a test button.
        if (spinnerDzwiekPrzelaczania != null) {
            spinnerTypBuzera = (Spinner) view.findViewById(R.id.spinner_typ_buzera);
            buttonTestBuzera = (Button) view.findViewById(R.id.button_test_buzera);
            linearLayoutTestBuzera = (LinearLayout) view.findViewById(R.id.linearLayout_test_buzera);
            linearLayoutTypBuzera = (LinearLayout) view.findViewById(R.id.linearLayout_typ_buzera);
            // For TECH_ONE and TECH_DUO, the test and type rows are hidden. Their listeners are
            // still attached below.
            if (sterownik.infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_ONE
                    || sterownik.infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_DUO) {
                linearLayoutTestBuzera.setVisibility(View.GONE);
                linearLayoutTypBuzera.setVisibility(View.GONE);
            }
            textViewTitle.setText(elementListy.getNazwaPozycji() + " " + getString(R.string.ustawienia));
            final Nastawy.NastawaWyboru nastawa_dzwiekPrzelaczania = nastawy.DZWIEK_PRZELACZANIA;
            ArrayList<String> list = new ArrayList<>();
            String[] stringArray = getResources().getStringArray(R.array.nie_tak_array);
            int count = nastawa_dzwiekPrzelaczania.WARTOSC_MAX() - nastawa_dzwiekPrzelaczania.WARTOSC_MIN() + 1;
            for (int index = 0; index < count; index++) {
                list.add(stringArray[index]);
            }
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(context, R.layout.spinner_item, list);
            adapter1.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerDzwiekPrzelaczania.setAdapter(adapter1);
            // Item 0 is NIE and item 1 is TAK, which matches the nie_tak_array used for the list.
            final DZWIEK_PRZELACZANIA_BG dzwiek_przelaczania_bg = (DZWIEK_PRZELACZANIA_BG) nastawa_dzwiekPrzelaczania.AKTUALNA_WARTOSC();
            switch (dzwiek_przelaczania_bg) {
                case NIE:
                    spinnerDzwiekPrzelaczania.setSelection(0);
                    break;
                case TAK:
                    spinnerDzwiekPrzelaczania.setSelection(1);
                    break;
                default:
                    break;
            }
            spinnerDzwiekPrzelaczania.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // Writes NIE or TAK when the choice differs from the captured value. No row
                    // depends on this choice.
                    if ((dzwiek_przelaczania_bg != DZWIEK_PRZELACZANIA_BG.NIE || position != 0)
                            && (dzwiek_przelaczania_bg != DZWIEK_PRZELACZANIA_BG.TAK || position != 1)) {
                        if (position != 0) {
                            if (position == 1) {
                                nastawa_dzwiekPrzelaczania.USTAW_NOWA_WARTOSC(DZWIEK_PRZELACZANIA_BG.TAK);
                            }
                        } else {
                            nastawa_dzwiekPrzelaczania.USTAW_NOWA_WARTOSC(DZWIEK_PRZELACZANIA_BG.NIE);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            final Nastawy.NastawaWyboru nastawa_typBuzera = nastawy.TYP_BUZERA;
            ArrayList<String> list1 = new ArrayList<>();
            String[] stringArray1 = getResources().getStringArray(R.array.typ_buzera_array);
            int count1 = nastawa_typBuzera.WARTOSC_MAX() - nastawa_typBuzera.WARTOSC_MIN() + 1;
            for (int index = 0; index < count1; index++) {
                list1.add(stringArray1[index]);
            }
            ArrayAdapter<String> adapter2 = new ArrayAdapter<>(context, R.layout.spinner_item, list1);
            adapter2.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerTypBuzera.setAdapter(adapter2);
            final TYPY_BUZERA typy_buzera = (TYPY_BUZERA) nastawa_typBuzera.AKTUALNA_WARTOSC();
            // Item 0 is BEZ_GENERATORA and item 1 is Z_GENERATOREM.
            switch (typy_buzera) {
                case BEZ_GENERATORA:
                    spinnerTypBuzera.setSelection(0);
                    break;
                case Z_GENERATOREM:
                    spinnerTypBuzera.setSelection(1);
                    break;
                default:
                    break;
            }
            spinnerTypBuzera.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    if ((typy_buzera != TYPY_BUZERA.BEZ_GENERATORA || position != 0)
                            && (typy_buzera != TYPY_BUZERA.Z_GENERATOREM || position != 1)) {
                        if (position != 0) {
                            if (position == 1) {
                                nastawa_typBuzera.USTAW_NOWA_WARTOSC(TYPY_BUZERA.Z_GENERATOREM);
                            }
                        } else {
                            nastawa_typBuzera.USTAW_NOWA_WARTOSC(TYPY_BUZERA.BEZ_GENERATORA);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Each press calls sterownik.komendy.testBuzera. Nothing in this dialog limits
            // repeated presses.
            buttonTestBuzera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sterownik.komendy.testBuzera();
                }
            });
        }
        // Section for DOTRYSKI_BENZYNOWE. TAK shows the three stepped rows and NIE hides them.
        if (spinnerDotryskiBenzynowe != null) {
            imageButtonMinusProgObrotow = (ImageButton) view.findViewById(R.id.imageButton_minus_prog_obrotow);
            imageButtonPlusProgObrotow = (ImageButton) view.findViewById(R.id.imageButton_plus_prog_obrotow);
            imageButtonMinusOkresDotrysku = (ImageButton) view.findViewById(R.id.imageButton_minus_okres_dotrysku);
            imageButtonPlusOkresDotrysku = (ImageButton) view.findViewById(R.id.imageButton_plus_okres_dotrysku);
            imageButtonMinusCzasDotrysku = (ImageButton) view.findViewById(R.id.imageButton_minus_czas_dotrysku);
            imageButtonPlusCzasDotrysku = (ImageButton) view.findViewById(R.id.imageButton_plus_czas_dotrysku);
            textViewWartoscProgObrotow = (TextView) view.findViewById(R.id.textView_wartosc_prog_obrotow);
            textViewWartoscOkresDotrysku = (TextView) view.findViewById(R.id.textView_wartosc_okres_dotrysku);
            textViewWartoscCzasDotrysku = (TextView) view.findViewById(R.id.textView_wartosc_czas_dotrysku);
            linearLayoutProgObrotow = (LinearLayout) view.findViewById(R.id.linearLayout_prog_obrotow);
            linearLayoutOkresDotrysku = (LinearLayout) view.findViewById(R.id.linearLayout_okres_dotrysku);
            linearLayoutCzasDotrysku = (LinearLayout) view.findViewById(R.id.linearLayout_czas_dotrysku);
            textViewTitle.setText(elementListy.getNazwaPozycji());
            final Nastawy.NastawaWyboru nastawa_dotryski_benzynowe = nastawy.DOTRYSKI_BENZYNOWE;
            ArrayList<String> list = new ArrayList<>();
            String[] stringArray = getResources().getStringArray(R.array.nie_tak_array);
            int count = nastawa_dotryski_benzynowe.WARTOSC_MAX() - nastawa_dotryski_benzynowe.WARTOSC_MIN() + 1;
            for (int index = 0; index < count; index++) {
                list.add(stringArray[index]);
            }
            Activity activity = getActivity();
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(activity, R.layout.spinner_item, list);
            adapter1.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerDotryskiBenzynowe.setAdapter(adapter1);
            final DOTRYSKI_BENZYNY dotryski_benzyny = (DOTRYSKI_BENZYNY) nastawa_dotryski_benzynowe.AKTUALNA_WARTOSC();
            // Visibility follows the stored value. Any other value leaves the rows as the layout
            // defined them.
            switch (dotryski_benzyny) {
                case NIE:
                    spinnerDotryskiBenzynowe.setSelection(0);
                    linearLayoutProgObrotow.setVisibility(View.GONE);
                    linearLayoutOkresDotrysku.setVisibility(View.GONE);
                    linearLayoutCzasDotrysku.setVisibility(View.GONE);
                    break;
                case TAK:
                    spinnerDotryskiBenzynowe.setSelection(1);
                    linearLayoutProgObrotow.setVisibility(View.VISIBLE);
                    linearLayoutOkresDotrysku.setVisibility(View.VISIBLE);
                    linearLayoutCzasDotrysku.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            spinnerDotryskiBenzynowe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                    // Each write also sets the three rows' visibility, so picking TAK shows
                    // PROG_OBROTOW, OKRES_DOTRYSKU and CZAS_DOTRYSKU at once.
                    if ((dotryski_benzyny != DOTRYSKI_BENZYNY.NIE || position != 0)
                            && (dotryski_benzyny != DOTRYSKI_BENZYNY.TAK || position != 1)) {
                        if (position != 0) {
                            if (position == 1) {
                                nastawa_dotryski_benzynowe.USTAW_NOWA_WARTOSC(DOTRYSKI_BENZYNY.TAK);
                                linearLayoutProgObrotow.setVisibility(View.VISIBLE);
                                linearLayoutOkresDotrysku.setVisibility(View.VISIBLE);
                                linearLayoutCzasDotrysku.setVisibility(View.VISIBLE);
                            }
                        } else {
                            nastawa_dotryski_benzynowe.USTAW_NOWA_WARTOSC(DOTRYSKI_BENZYNY.NIE);
                            linearLayoutProgObrotow.setVisibility(View.GONE);
                            linearLayoutOkresDotrysku.setVisibility(View.GONE);
                            linearLayoutCzasDotrysku.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Whole number followed by the jednostka_obroty string.
            StringBuilder builder = new StringBuilder()
                    .append(String.format("%.0f", Float.valueOf(nastawy.PROG_OBROTOW.AKTUALNA_WARTOSC_PRZELICZONA())))
                    .append(" ").append(getString(R.string.jednostka_obroty));
            textViewWartoscProgObrotow.setText(builder);
            imageButtonMinusProgObrotow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.PROG_OBROTOW.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusProgObrotow.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusProgObrotow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.PROG_OBROTOW.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusProgObrotow.setOnTouchListener(onTouchListenerPlus);
            // OKRES_DOTRYSKU is shown as a whole number followed by the jednostka_sekunda string.
            StringBuilder builder1 = new StringBuilder()
                    .append(String.format("%.0f", Float.valueOf(nastawy.OKRES_DOTRYSKU.AKTUALNA_WARTOSC_PRZELICZONA())))
                    .append(" ").append(getString(R.string.jednostka_sekunda));
            textViewWartoscOkresDotrysku.setText(builder1);
            imageButtonMinusOkresDotrysku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.OKRES_DOTRYSKU.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusOkresDotrysku.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusOkresDotrysku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.OKRES_DOTRYSKU.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusOkresDotrysku.setOnTouchListener(onTouchListenerPlus);
            // CZAS_DOTRYSKU uses the same unit string as OKRES_DOTRYSKU but keeps one decimal, so
            // 2.5 shows as 2.5, not 3.
            StringBuilder builder2 = new StringBuilder()
                    .append(String.format("%.1f", Float.valueOf(nastawy.CZAS_DOTRYSKU.AKTUALNA_WARTOSC_PRZELICZONA())))
                    .append(" ").append(getString(R.string.jednostka_sekunda));
            textViewWartoscCzasDotrysku.setText(builder2);
            imageButtonMinusCzasDotrysku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.CZAS_DOTRYSKU.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusCzasDotrysku.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusCzasDotrysku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.CZAS_DOTRYSKU.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusCzasDotrysku.setOnTouchListener(onTouchListenerPlus);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Runs when the dialog closes for any reason, including the Zamknij button. It calls
     * pobierajParametryBiezace(false) and stops the refresh thread if one was started.
     */
    @Override
    public void onDismiss(DialogInterface di) {
        super.onDismiss(di);
        // Called even when this page never called pobierajParametryBiezace_ustPoziomuGazu.
        sterownik.komendy.pobierajParametryBiezace(false);
        try {
            if (watekOdswiezajacyPoziomGazu != null) {
                // Clearing the flag lets the thread finish its current pass and leave its loop.
                // Setting the field to null allows a later fill to start a fresh thread.
                watekOdswiezajacyPoziomGazu.watekAktywny = false;
                watekOdswiezajacyPoziomGazu = null;
            }
        } catch (Exception exc) {
        }


    }

    /**
     * The fragment reaches this through AktualizacjaPopupEvents. It re-runs the whole fill without
     * the try/catch that onCreateDialog uses, so an exception here reaches the caller.
     */
    @Override
    public void aktualizujDanePopup() {
        wstawWartosciNastaw();
    }

    // Refreshes the gas level voltage and level LEDs every 100 ms until stopped
    class WatekOdswiezajacyPoziomGazu extends Thread {
        @Override
        public void run() {
            // Each pass posts one redraw to the UI thread and then sleeps. The flag is read once
            // per pass.
            while (watekAktywny) {
                try {
                    // The outer Runnable runs on the UI thread, so the inner runOnUiThread call
                    // runs its action at once, because Activity.runOnUiThread does so when called
                    // from the UI thread. sb is therefore filled before it is shown.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // sb is a field that each pass replaces. The inner Runnable reads
                                // the field rather than a local variable.
                                sb = new StringBuilder();
                                // Reads the current POZIOM_GAZU value and formats it with two
                                // decimals plus the jednostka_volt string. For example, 3.456
                                // shows as 3.46.
                                float napiecie = sterownik.parametryBiezace.POZIOM_GAZU();
                                sb.append(String.format("%.2f", napiecie));
                                sb.append(" ");
                                sb.append(getString(R.string.jednostka_volt));

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        textViewWartoscPoziomGazu.setText(sb);

                                        // Index 0 switches imageViewRezerwa between
                                        // poziom_czerwony and poziom_szary. Indices 1 to 4 switch
                                        // imageViewPoziom1 to imageViewPoziom4 between
                                        // poziom_zielony and poziom_szary.
                                        if (sterownik.parametryBiezace.LEDY_POZIOM_GAZU(0)) {
                                            imageViewRezerwa.setImageDrawable(poziom_czerwony);
                                        } else {
                                            imageViewRezerwa.setImageDrawable(poziom_szary);
                                        }
                                        if (sterownik.parametryBiezace.LEDY_POZIOM_GAZU(1)) {
                                            imageViewPoziom1.setImageDrawable(poziom_zielony);
                                        } else {
                                            imageViewPoziom1.setImageDrawable(poziom_szary);
                                        }
                                        if (sterownik.parametryBiezace.LEDY_POZIOM_GAZU(2)) {
                                            imageViewPoziom2.setImageDrawable(poziom_zielony);
                                        } else {
                                            imageViewPoziom2.setImageDrawable(poziom_szary);
                                        }
                                        if (sterownik.parametryBiezace.LEDY_POZIOM_GAZU(3)) {
                                            imageViewPoziom3.setImageDrawable(poziom_zielony);
                                        } else {
                                            imageViewPoziom3.setImageDrawable(poziom_szary);
                                        }
                                        if (sterownik.parametryBiezace.LEDY_POZIOM_GAZU(4)) {
                                            imageViewPoziom4.setImageDrawable(poziom_zielony);
                                        } else {
                                            imageViewPoziom4.setImageDrawable(poziom_szary);
                                        }
                                    }
                                });
                            }
                            catch (Exception exc) {
                            }
                        }
                    });
                    // If getActivity or the post throws, the catch skips this sleep and the loop
                    // checks watekAktywny again at once.
                    sleep(100);
                } catch (Exception exc) {
                }
            }
        }

        /**
         * Shared between the two nested Runnables of one pass. It is replaced at the start of each
         * redraw.
         */
        StringBuilder sb;

        /**
         * Starts true so the loop runs as soon as start is called. onDismiss sets it to false, and
         * the loop exits at its next check.
         */
        boolean watekAktywny = true;
    }
}
