package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika;

import android.annotation.SuppressLint;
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
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

public class UstSterownika_konfInstGazDialog extends DialogFragment implements UstSterownika_konfInstGaz_frag.AktualizacjaPopupEvents {
    Rect rect;
    ElementListy elementListy;
    View view = null;
    Nastawy nastawy;
    Sterownik sterownik;
    Komunikacja komunikacja;
    Dranerio dranerio;
    Context context;
    WatekOdswiezajacyPoziomGazu watekOdswiezajacyPoziomGazu;
    Drawable poziom_szary,poziom_czerwony,poziom_zielony;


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
    ImageButton imageButtonWtr1;
    ImageButton imageButtonWtr2;
    ImageButton imageButtonWtr3;
    ImageButton imageButtonWtr4;
    ImageButton imageButtonWtr5;
    ImageButton imageButtonWtr6;
    ImageButton imageButtonWtr7;
    ImageButton imageButtonWtr8;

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
     * Shared by every minus button: on press it swaps in the inverted icon and records the button
     * bounds in parent coordinates in the rect field, so later MOVE events can tell when the
     * finger leaves the button.
     */
    private View.OnTouchListener onTouchListenerMinus = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final ImageButton view = (ImageButton) v;

            // The press rectangle is created only here, so a MOVE handled before any DOWN on this
            // listener would find rect unset.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                rect = new Rect(v.getLeft(), v.getTop(),
                                v.getRight(), v.getBottom());
                view.setImageDrawable(getResources().getDrawable(R.drawable.minus_negatyw));
            }
            else if(event.getAction() == MotionEvent.ACTION_MOVE) {
                // event.getX()/getY() are relative to the button, so adding getLeft()/getTop()
                // moves the point into the same parent coordinates as rect. Example: a button at
                // left 100 with a touch at x 30 is tested at 130. Sliding off restores the normal
                // icon, but sliding back in does not invert it again.
                if (!rect.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY())) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                }
            }
            else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                view.setImageDrawable(getResources().getDrawable(R.drawable.minus));
            }
            // Returning false leaves the event unconsumed, so the button's own click handling
            // still runs; this listener only changes the icon.
            return false;
        }
    };

    /**
     * Same behaviour as onTouchListenerMinus, with the plus icons. Both listeners write the one
     * rect field, so it always holds the bounds of the most recently pressed button.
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
     * The framework needs this empty constructor to recreate the fragment. An instance built this
     * way has no elementListy, so onCreateDialog returns null for it.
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
        this.sterownik = dranerio.urzadzenia.sterownikMaster;
        this.komunikacja = this.dranerio.komunikacja;
        ustFragKonfInstGaz.setAktualizacjaPopupEvents(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Covers the no-argument constructor path, for example after the framework recreates the
        // fragment, where nothing was passed in to decide what to show.
        if(elementListy == null)
            return null;

        // The three gas level drawables are loaded again on every dialog creation, because this
        // dialog only reads them from resources here.
        poziom_szary = getResources().getDrawable(R.drawable.poziom_szary);
        poziom_czerwony = getResources().getDrawable(R.drawable.poziom_czerwony);
        poziom_zielony = getResources().getDrawable(R.drawable.poziom_zielony);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Each menu position inflates its own layout and stores it in view as well as setting it
        // on the builder, because the findViewById lookups below need the inflated tree. A
        // position not listed here leaves view as it was.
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
        // The listener is empty; AlertDialog dismisses itself when its negative button is pressed,
        // so no extra code is needed for "close".
        builder.setNegativeButton(getString(R.string.zamknij), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        textViewTitle = (TextView) view.findViewById(R.id.textView_title);

        // Every layout is searched for every spinner. findViewById returns null for ids missing
        // from the inflated layout, so usually only the spinner of the chosen setting is non-null,
        // and later code must tolerate the rest being null.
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

        // Any exception while filling in the current setting values is only printed; the dialog is
        // still built and shown, possibly with default widget values.
        try {
            wstawWartosciNastaw();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.create();
    }
}
