/*
 * Shows a small dialog for one gas-switching controller setting, picked by the list item it was
 * built with, and wires its controls to the shared Nastawy object. onCreateDialog inflates the one
 * layout that matches elementListy.getPozycjaMenuUstawien() and stores only that layout's widgets
 * in fields, leaving the other widget fields null. wstawWartosciNastaw then checks those fields
 * for null to find which section to fill: it writes current values into text views, sets spinners
 * to the stored choice and attaches listeners that call the matching Nastawy entry. Plus and minus
 * clicks do not rewrite the text themselves; values are redrawn when the fragment registered in
 * the constructor calls aktualizujDanePopup, which runs wstawWartosciNastaw again.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranerio.gasdroid2.InterfejsAplikacji.ListaUstawien.ElementListy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.PODGRZEWANIE_WTRYSKIWACZY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.SPOSOBY_PRZALACZANIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.SZYBKIE_STARTY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ZEWNETRZNY_EMULATOR_TN;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

/**
 * Implements the fragment's AktualizacjaPopupEvents callback so the settings fragment can push
 * refreshed values into this dialog through aktualizujDanePopup.
 */
public class UstSterownika_przNaGazDialog extends DialogFragment implements UstSterownika_przNaGaz_frag.AktualizacjaPopupEvents {

    /**
     * Selected settings-list entry: getPozycjaMenuUstawien() picks the layout in onCreateDialog
     * and getNazwaPozycji() supplies the title. It stays null when the empty constructor is used.
     */
    ElementListy elementListy;
    /**
     * Settings store whose entries (TEMP_REDUKTORA, PODGRZEW_WTR and the rest) are read for
     * display and changed by every button and spinner handler in this dialog.
     */
    Nastawy nastawy;
    /**
     * Root of the inflated layout. textViewTitle is looked up in it after the switch, so one of
     * the switch cases must have set it.
     */
    View view = null;
    TextView textViewTitle;




    //Temperatura reduktora
    TextView textViewWartoscTempReduktora;
    /**
     * This and every other widget field is assigned only by the onCreateDialog case that inflates
     * its layout and stays null otherwise. wstawWartosciNastaw relies on that null state to decide
     * which section to configure.
     */
    ImageButton imageButtonMinusTempReduktora;
    ImageButton imageButtonPlusTempReduktora;

    //Temp gazu
    TextView textViewWartoscTempGazu;
    ImageButton imageButtonMinusTempGazu;
    ImageButton imageButtonPlusTempGazu;

    //Podgrzewanie wtryskiwaczy
    Spinner spinnerPodgrzewanieWtryskiwaczy;
    /**
     * Row holding the heating-threshold controls; it is visible only while the heating choice is
     * TAK.
     */
    LinearLayout linearLayoutProgPodgrzewania;
    TextView textViewWartoscProgPodgrzewania;
    ImageButton imageButtonMinusProgPodgrzewania;
    ImageButton imageButtonPlusProgPodgrzewania;

    //nakładanie paliw
    TextView textViewWartoscNakladaniePaliw;
    ImageButton imageButtonMinusNakladaniePaliw;
    ImageButton imageButtonPlusNakladaniePaliw;

    //Obroty przełączania
    TextView textViewWartoscObrotyPrzelaczania;
    ImageButton imageButtonMinusObrotyPrzelaczania;
    ImageButton imageButtonPlusObrotyPrzelaczania;

    //Sposób przełączania
    Spinner spinnerSposobPrzelaczania;

    //opóźnienie przełączania
    TextView textViewWartoscOpoznieniePrzelaczania;
    /**
     * Per-cylinder delay value, shown in the same layout as the switching delay and the
     * external-emulator spinner.
     */
    TextView textViewWartoscOpoznienieNaCylinder;
    ImageButton imageButtonMinusOpoznieniePrzelaczania;
    ImageButton imageButtonPlusOpoznieniePrzelaczania;
    ImageButton imageButtonMinusOpoznienieNaCylinder;
    ImageButton imageButtonPlusOpoznienieNaCylinder;
    /**
     * The external-emulator spinner lives in the delay layout, so it is filled inside the delay
     * section of wstawWartosciNastaw rather than in a section of its own.
     */
    Spinner spinnerZewnetrznyEmulator;

    //Szybki start
    Spinner spinnerSzybkiStart;
    TextView textViewWartoscTempSzybkiegoStartu;
    ImageButton imageButtonMinusTempSzybkiegoStartu;
    ImageButton imageButtonPlusTempSzybkiegoStartu;
    /**
     * Row with the fast-start temperature controls; hidden for WYLACZONY and shown for both other
     * fast-start choices.
     */
    LinearLayout linearLayoutTempSzybkiegoStartu;

    /**
     * Activity captured at the start of each wstawWartosciNastaw call and passed to the spinner
     * adapters.
     */
    Context context;


    /**
     * Bounds of the last pressed button in its parent's coordinates. Either touch listener writes
     * it on ACTION_DOWN and reads it on ACTION_MOVE, so both listeners share this single field.
     */
    Rect rect;
    /**
     * Shows the inverted minus icon while a minus button is pressed and restores the normal icon
     * when the finger slides off, lifts or the gesture is cancelled. It returns false so the event
     * is not consumed, which lets the button's own click handling still run the attached
     * OnClickListener.
     */
    private View.OnTouchListener onTouchListenerMinus = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageButton imageButton = (ImageButton) v;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                imageButton.setImageDrawable(getResources().getDrawable(R.drawable.minus_negatyw));
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // event.getX and getY are relative to the button, while rect is in parent
                // coordinates, so getLeft and getTop are added first. Example: for a button at
                // left 100 that is 60 wide, a touch at x 70 maps to 170, which lies outside
                // 100..160, so the normal icon returns.
                if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    imageButton.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                imageButton.setImageDrawable(getResources().getDrawable(R.drawable.minus));
            }
            return false;
        }
    };

    /**
     * Same press feedback as onTouchListenerMinus, using the plus icons.
     */
    private View.OnTouchListener onTouchListenerPlus = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageButton imageButton = (ImageButton) v;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                imageButton.setImageDrawable(getResources().getDrawable(R.drawable.plus_negatyw));
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Same coordinate shift as in the minus listener: the view-relative touch point is
                // moved into parent space before it is tested against rect.
                if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    imageButton.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                imageButton.setImageDrawable(getResources().getDrawable(R.drawable.plus));
            }
            return false;
        }
    };

    /**
     * Empty constructor used when the framework rebuilds the fragment. It leaves elementListy and
     * nastawy null, so onCreateDialog takes its null branch.
     */
    public UstSterownika_przNaGazDialog() {

    }

    /**
     * Stores the list item and the settings, then registers this dialog with the fragment so the
     * fragment can later call aktualizujDanePopup on it.
     */
    public UstSterownika_przNaGazDialog(ElementListy elementListy, Nastawy nastawy, UstSterownika_przNaGaz_frag ustSterownika_przNaGaz_frag) {
        this.elementListy = elementListy;
        this.nastawy = nastawy;
        ustSterownika_przNaGaz_frag.setAktualizacjaPopupEvents(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        if (elementListy == null) {
            // Reached when no list item was supplied, as with the empty constructor.
            return null;
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Only the case matching the chosen menu position inflates a layout and looks up its
            // widgets; every other widget field keeps its null value, which is what
            // wstawWartosciNastaw tests later.
            switch (elementListy.getPozycjaMenuUstawien()) {
                case PRZELACZANIE_GAZ_TEMP_REDUKTORA:
                    view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznagaz_tempreduktora, null);
                    textViewWartoscTempReduktora = (TextView) view.findViewById(R.id.textView_wartosc_temp_reduktora);
                    imageButtonMinusTempReduktora = (ImageButton) view.findViewById(R.id.imageButton_minus_temp_reduktora);
                    imageButtonPlusTempReduktora = (ImageButton) view.findViewById(R.id.imageButton_plus_temp_reduktora);
                    builder.setView(view);
                    break;
                case PRZELACZANIE_GAZ_TEMP_GAZU:
                    view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznagaz_tempgazu, null);
                    textViewWartoscTempGazu = (TextView) view.findViewById(R.id.textView_wartosc_temp_gazu);
                    imageButtonMinusTempGazu = (ImageButton) view.findViewById(R.id.imageButton_minus_temp_gazu);
                    imageButtonPlusTempGazu = (ImageButton) view.findViewById(R.id.imageButton_plus_temp_gazu);
                    builder.setView(view);
                    break;
                case PRZELACZANIE_GAZ_PODGRZEWANIE_WTR:
                    view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznagaz_podgrzwtryskiwaczy, null);
                    linearLayoutProgPodgrzewania = (LinearLayout) view.findViewById(R.id.linearLayout_prog_podgrzewania);
                    spinnerPodgrzewanieWtryskiwaczy = (Spinner) view.findViewById(R.id.spinner_podgrz_wtryskiwaczy);
                    textViewWartoscProgPodgrzewania = (TextView) view.findViewById(R.id.textView_wartosc_prog_podgrzewania);
                    imageButtonMinusProgPodgrzewania = (ImageButton) view.findViewById(R.id.imageButton_minus_prog_podgrzewania);
                    imageButtonPlusProgPodgrzewania = (ImageButton) view.findViewById(R.id.imageButton_plus_prog_podgrzewania);
                    builder.setView(view);
                    break;
                case PRZELACZANIE_GAZ_NAKLADANIE_PALIW:
                    view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznagaz_nakladaniepaliw, null);
                    textViewWartoscNakladaniePaliw = (TextView) view.findViewById(R.id.textView_wartosc_nakladanie_paliw);
                    imageButtonMinusNakladaniePaliw = (ImageButton) view.findViewById(R.id.imageButton_minus_nakladanie_paliw);
                    imageButtonPlusNakladaniePaliw = (ImageButton) view.findViewById(R.id.imageButton_plus_nakladanie_paliw);
                    builder.setView(view);
                    break;
                case PRZELACZANIE_GAZ_OBROTY_PRZELACZANIA:
                    view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznagaz_obrprzelaczania, null);
                    builder.setView(view);
                    textViewWartoscObrotyPrzelaczania = (TextView) view.findViewById(R.id.textView_wartosc_obr_przelaczania);
                    imageButtonMinusObrotyPrzelaczania = (ImageButton) view.findViewById(R.id.imageButton_minus_obr_przelaczania);
                    imageButtonPlusObrotyPrzelaczania = (ImageButton) view.findViewById(R.id.imageButton_plus_obr_przelaczania);
                    break;
                case PRZELACZANIE_GAZ_SPOSOB_PRZLACZANIA:
                    view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznagaz_sposobprzlaczania, null);
                    spinnerSposobPrzelaczania = (Spinner) view.findViewById(R.id.spinner_sposob_przelaczania);
                    builder.setView(view);
                    break;
                case PRZELACZANIE_GAZ_OPOZNINIE_PRZELACZANIA:
                    view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznagaz_opozninieprzelaczania, null);
                    textViewWartoscOpoznieniePrzelaczania = (TextView) view.findViewById(R.id.textView_wartosc_opoz_przelaczania);
                    textViewWartoscOpoznienieNaCylinder = (TextView) view.findViewById(R.id.textView_wartosc_opoz_na_cylinder);
                    imageButtonMinusOpoznieniePrzelaczania = (ImageButton) view.findViewById(R.id.imageButton_minus_opoz_przelaczania);
                    imageButtonPlusOpoznieniePrzelaczania = (ImageButton) view.findViewById(R.id.imageButton_plus_opoz_przelaczania);
                    imageButtonMinusOpoznienieNaCylinder = (ImageButton) view.findViewById(R.id.imageButton_minus_opoz_na_cylinder);
                    imageButtonPlusOpoznienieNaCylinder = (ImageButton) view.findViewById(R.id.imageButton_plus_opoz_na_cylinder);
                    spinnerZewnetrznyEmulator = (Spinner) view.findViewById(R.id.spinner_zewnetrzny_emulator);
                    builder.setView(view);
                    break;
                case PRZELACZANIE_GAZ_SZYBKI_START:
                    view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznagaz_szybkistart, null);
                    spinnerSzybkiStart = (Spinner) view.findViewById(R.id.spinner_szybki_start);
                    textViewWartoscTempSzybkiegoStartu = (TextView) view.findViewById(R.id.textView_wartosc_temp_szybki_start);
                    imageButtonMinusTempSzybkiegoStartu = (ImageButton) view.findViewById(R.id.imageButton_minus_temp_szybki_start);
                    imageButtonPlusTempSzybkiegoStartu = (ImageButton) view.findViewById(R.id.imageButton_plus_temp_szybki_start);
                    linearLayoutTempSzybkiegoStartu = (LinearLayout) view.findViewById(R.id.linearLayout_temp_szybkiego_startu);
                    builder.setView(view);
                    break;
            }
            //dodanie przycisku zamknij
            builder.setNegativeButton(getString(R.string.zamknij), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User cancelled the dialog
                }
            });

            //pierwsze wstawienie nastawy
            textViewTitle = (TextView) view.findViewById(R.id.textView_title);
            // An exception while filling values is only printed. The dialog is still created,
            // possibly with some values or listeners not yet set.
            try {
                wstawWartosciNastaw();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Create the AlertDialog object and return it
            return builder.create();
        }
    }

    /**
     * Fills the section whose widgets onCreateDialog looked up, with each block guarded by a field
     * that only its own layout case sets. A repeat call from aktualizujDanePopup rewrites the
     * texts from the current settings and replaces the click listeners, spinner adapters and
     * selection listeners with new ones.
     */
    private void wstawWartosciNastaw() {
        context = getActivity();
        if (textViewWartoscTempReduktora != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            // "%.0f" rounds to a whole number, so 45.6 is shown as "46" followed by the
            // jednostka_celsjusz string. String.format uses the default locale.
            textViewWartoscTempReduktora.setText(String.format("%.0f", nastawy.TEMP_REDUKTORA.AKTUALNA_WARTOSC_PRZELICZONA()) + " " + getString(R.string.jednostka_celsjusz));
            imageButtonMinusTempReduktora.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only changes the setting; the shown text changes once
                    // aktualizujDanePopup redraws the dialog.
                    nastawy.TEMP_REDUKTORA.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            // Press feedback comes from the shared touch listener, which does not consume the
            // event, so the click listener set above still fires.
            imageButtonMinusTempReduktora.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusTempReduktora.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.TEMP_REDUKTORA.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusTempReduktora.setOnTouchListener(onTouchListenerPlus);
        }

        if (textViewWartoscTempGazu != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            // Same display rule as the reducer temperature: rounded to whole degrees with the
            // jednostka_celsjusz string.
            textViewWartoscTempGazu.setText(String.format("%.0f", nastawy.TEMP_GAZU.AKTUALNA_WARTOSC_PRZELICZONA()) + " " + getString(R.string.jednostka_celsjusz));
            imageButtonMinusTempGazu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.TEMP_GAZU.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusTempGazu.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusTempGazu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.TEMP_GAZU.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusTempGazu.setOnTouchListener(onTouchListenerPlus);
        }

        if (spinnerPodgrzewanieWtryskiwaczy != null) {

            // In this section, as in the delay section, the title has the ustawienia string
            // appended to the item name.
            textViewTitle.setText(elementListy.getNazwaPozycji() + " " + getString(R.string.ustawienia));

            //widok wstawiania spinnera
            final PODGRZEWANIE_WTRYSKIWACZY podgrzewanie_wtryskiwaczy;
            int poczatek;
            final Nastawy.NastawaWyboru nastawa_podgrzewanie_wtryskiwaczy = nastawy.PODGRZEW_WTR;
            ArrayList<String> lista = new ArrayList<>();
            String[] wybory = getResources().getStringArray(R.array.nie_tak_array);

            // The entry count equals the size of the setting's allowed range. With MIN 0 and MAX 1
            // it is 2, so the first two strings of nie_tak_array are listed, and the array must
            // hold at least that many.
            poczatek = nastawa_podgrzewanie_wtryskiwaczy.WARTOSC_MAX() - nastawa_podgrzewanie_wtryskiwaczy.WARTOSC_MIN() + 1;
            for (int i = 0; i < poczatek; i++) {
                lista.add(wybory[i]);
            }

            ArrayAdapter<String> ad = new ArrayAdapter<>(context, R.layout.spinner_item, lista);
            // Drop-down rows use the platform single-choice layout, while the closed spinner uses
            // spinner_item.
            ad.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerPodgrzewanieWtryskiwaczy.setAdapter(ad);

            // Read once per wstawWartosciNastaw call and captured as final. It stays the value the
            // selection listener compares against until the next refresh.
            podgrzewanie_wtryskiwaczy = (PODGRZEWANIE_WTRYSKIWACZY) nastawa_podgrzewanie_wtryskiwaczy.AKTUALNA_WARTOSC();
            // Spinner positions are fixed: 0 stands for NIE and 1 for TAK, and the threshold row
            // is shown only for TAK.
            switch (podgrzewanie_wtryskiwaczy) {

                case NIE:
                    spinnerPodgrzewanieWtryskiwaczy.setSelection(0);
                    linearLayoutProgPodgrzewania.setVisibility(View.GONE);
                    break;
                case TAK:
                    spinnerPodgrzewanieWtryskiwaczy.setSelection(1);
                    linearLayoutProgPodgrzewania.setVisibility(View.VISIBLE);
                    break;
            }

            //noinspection Convert2Lambda
            spinnerPodgrzewanieWtryskiwaczy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int wybory, long id) {
                    // Setting the adapter and selection can make the spinner report the chosen
                    // item here; when the reported position matches the value read at setup,
                    // nothing is written. Example: a stored TAK gives selection 1, so a report of
                    // 1 is skipped, while picking 0 writes NIE and hides the threshold row.
                    if ((podgrzewanie_wtryskiwaczy == PODGRZEWANIE_WTRYSKIWACZY.NIE) && (wybory == 0) || ((podgrzewanie_wtryskiwaczy == PODGRZEWANIE_WTRYSKIWACZY.TAK) && (wybory == 1))) {
                    } else {
                        switch (wybory) {
                            case 0:
                                nastawa_podgrzewanie_wtryskiwaczy.USTAW_NOWA_WARTOSC(PODGRZEWANIE_WTRYSKIWACZY.NIE);
                                linearLayoutProgPodgrzewania.setVisibility(View.GONE);
                                break;
                            case 1:
                                nastawa_podgrzewanie_wtryskiwaczy.USTAW_NOWA_WARTOSC(PODGRZEWANIE_WTRYSKIWACZY.TAK);
                                linearLayoutProgPodgrzewania.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // The threshold value is filled in whatever the current choice is; only the row's
            // visibility follows the spinner.
            textViewWartoscProgPodgrzewania.setText(String.format("%.0f", nastawy.PROG_PODGRZEWANIA.AKTUALNA_WARTOSC_PRZELICZONA()) + " " + getString(R.string.jednostka_celsjusz));
            imageButtonMinusProgPodgrzewania.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.PROG_PODGRZEWANIA.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusProgPodgrzewania.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusProgPodgrzewania.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.PROG_PODGRZEWANIA.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusProgPodgrzewania.setOnTouchListener(onTouchListenerPlus);
        }

        if (textViewWartoscNakladaniePaliw != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            // This value keeps two decimals, so 0.5 is shown as "0.50" followed by the
            // jednostka_sekunda string.
            textViewWartoscNakladaniePaliw.setText(String.format("%.2f", nastawy.NAKLADANIE_PALIW.AKTUALNA_WARTOSC_PRZELICZONA()) + " " + getString(R.string.jednostka_sekunda));
            imageButtonMinusNakladaniePaliw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.NAKLADANIE_PALIW.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusNakladaniePaliw.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusNakladaniePaliw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.NAKLADANIE_PALIW.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusNakladaniePaliw.setOnTouchListener(onTouchListenerPlus);
        }

        if (textViewWartoscObrotyPrzelaczania != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            // Rounded to a whole number and followed by the jednostka_obroty string.
            textViewWartoscObrotyPrzelaczania.setText(String.format("%.0f", nastawy.OBR_PRZELACZANIA.AKTUALNA_WARTOSC_PRZELICZONA()) + " " + getString(R.string.jednostka_obroty));
            imageButtonMinusObrotyPrzelaczania.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.OBR_PRZELACZANIA.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusObrotyPrzelaczania.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusObrotyPrzelaczania.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.OBR_PRZELACZANIA.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusObrotyPrzelaczania.setOnTouchListener(onTouchListenerPlus);
        }

        if (spinnerSposobPrzelaczania != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());

            //widok wstawiania spinnera
            final SPOSOBY_PRZALACZANIA sposob_przalaczania;
            final Nastawy.NastawaWyboru nastawa_sposob_przelaczania = nastawy.SPOSOB_PRZELACZANIA;

            ArrayList<String> lista = new ArrayList<>();
            String[] wybory = getResources().getStringArray(R.array.sposob_przelaczania_array);
            // Same range-to-count rule as the heating spinner: with MAX - MIN equal to 2, the
            // first three entries of sposob_przelaczania_array are listed.
            int poczatek = nastawa_sposob_przelaczania.WARTOSC_MAX() - nastawa_sposob_przelaczania.WARTOSC_MIN() + 1;
            for (int i = 0; i < poczatek; i++) {
                lista.add(wybory[i]);
            }

            ArrayAdapter<String> ad = new ArrayAdapter<>(context, R.layout.spinner_item, lista);
            ad.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerSposobPrzelaczania.setAdapter(ad);
            sposob_przalaczania = (SPOSOBY_PRZALACZANIA) nastawa_sposob_przelaczania.AKTUALNA_WARTOSC();
            // Positions 0, 1 and 2 map to KOLEJNO, P_13_24 and JEDNOCZESNIE, both here and in the
            // listener below. The two switches and the array order must change together.
            switch (sposob_przalaczania) {
                case KOLEJNO:
                    spinnerSposobPrzelaczania.setSelection(0);
                    break;
                case P_13_24:
                    spinnerSposobPrzelaczania.setSelection(1);
                    break;
                case JEDNOCZESNIE:
                    spinnerSposobPrzelaczania.setSelection(2);
                    break;
            }

            spinnerSposobPrzelaczania.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int wybory, long id) {
                    // The write is skipped when the reported position equals the value read at
                    // setup, for example a stored P_13_24 with position 1; any other position
                    // stores the enum that belongs to it.
                    if ((sposob_przalaczania == SPOSOBY_PRZALACZANIA.KOLEJNO) && (wybory == 0) || ((sposob_przalaczania == SPOSOBY_PRZALACZANIA.P_13_24) && (wybory == 1) || ((sposob_przalaczania == SPOSOBY_PRZALACZANIA.JEDNOCZESNIE) && (wybory == 2)))) {
                    } else {
                        switch (wybory) {
                            case 0:
                                nastawa_sposob_przelaczania.USTAW_NOWA_WARTOSC(SPOSOBY_PRZALACZANIA.KOLEJNO);
                                break;
                            case 1:
                                nastawa_sposob_przelaczania.USTAW_NOWA_WARTOSC(SPOSOBY_PRZALACZANIA.P_13_24);
                                break;
                            case 2:
                                nastawa_sposob_przelaczania.USTAW_NOWA_WARTOSC(SPOSOBY_PRZALACZANIA.JEDNOCZESNIE);
                                break;
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        if (textViewWartoscOpoznieniePrzelaczania != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji() + " " + getString(R.string.ustawienia));
            // The switching delay is shown as a whole number with the jednostka_sekunda string.
            textViewWartoscOpoznieniePrzelaczania.setText(String.format("%.0f", nastawy.OPOZ_PRZELACZENIA.AKTUALNA_WARTOSC_PRZELICZONA()) + " " + getString(R.string.jednostka_sekunda));
            imageButtonMinusOpoznieniePrzelaczania.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.OPOZ_PRZELACZENIA.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusOpoznieniePrzelaczania.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusOpoznieniePrzelaczania.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.OPOZ_PRZELACZENIA.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusOpoznieniePrzelaczania.setOnTouchListener(onTouchListenerPlus);

            // The per-cylinder delay is shown rounded, with the jednostka_obroty string.
            textViewWartoscOpoznienieNaCylinder.setText(String.format("%.0f", nastawy.OPOZ_NA_CYLINDER.AKTUALNA_WARTOSC_PRZELICZONA()) + " " + getString(R.string.jednostka_obroty));
            imageButtonMinusOpoznienieNaCylinder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.OPOZ_NA_CYLINDER.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusOpoznienieNaCylinder.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusOpoznienieNaCylinder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.OPOZ_NA_CYLINDER.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusOpoznienieNaCylinder.setOnTouchListener(onTouchListenerPlus);

            final ZEWNETRZNY_EMULATOR_TN zewnetrzny_emulator;
            final Nastawy.NastawaWyboru nastawa_zewnetrzy_emulator = nastawy.ZEWNETRZNY_EMULATOR;

            ArrayList<String> lista = new ArrayList<>();
            String[] wybory = getResources().getStringArray(R.array.nie_tak_array);

            // The emulator spinner's entry count comes from its own range and is taken from
            // nie_tak_array, just like the heating spinner.
            int poczatek = nastawa_zewnetrzy_emulator.WARTOSC_MAX() - nastawa_zewnetrzy_emulator.WARTOSC_MIN() + 1;
            for (int i = 0; i < poczatek; i++) {
                lista.add(wybory[i]);
            }

            ArrayAdapter<String> ad = new ArrayAdapter<>(context, R.layout.spinner_item, lista);
            ad.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerZewnetrznyEmulator.setAdapter(ad);
            zewnetrzny_emulator = (ZEWNETRZNY_EMULATOR_TN) nastawa_zewnetrzy_emulator.AKTUALNA_WARTOSC();
            // Positions are 0 for NIE and 1 for TAK, matching the listener below.
            switch (zewnetrzny_emulator) {
                case NIE:
                    spinnerZewnetrznyEmulator.setSelection(0);
                    break;
                case TAK:
                    spinnerZewnetrznyEmulator.setSelection(1);
                    break;
            }
            spinnerZewnetrznyEmulator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int wybory, long id) {
                    // Same guard as the other spinners: a report equal to the stored choice writes
                    // nothing, and any other position stores its enum.
                    if ((zewnetrzny_emulator == ZEWNETRZNY_EMULATOR_TN.NIE) && (wybory == 0) || ((zewnetrzny_emulator == ZEWNETRZNY_EMULATOR_TN.TAK) && (wybory == 1))) {
                    } else {
                        switch (wybory) {
                            case 0:
                                nastawa_zewnetrzy_emulator.USTAW_NOWA_WARTOSC(ZEWNETRZNY_EMULATOR_TN.NIE);
                                break;
                            case 1:
                                nastawa_zewnetrzy_emulator.USTAW_NOWA_WARTOSC(ZEWNETRZNY_EMULATOR_TN.TAK);
                                break;
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        if (spinnerSzybkiStart != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());

            final SZYBKIE_STARTY szybki_start;
            final Nastawy.NastawaWyboru nastawa_szybki_start = nastawy.SZYBKI_START;
            ArrayList<String> lista = new ArrayList<>();
            String[] wybory = getResources().getStringArray(R.array.szybki_start_array);

            // The fast-start entries come from szybki_start_array, with the count set by the range
            // of SZYBKI_START.
            int poczatek = nastawa_szybki_start.WARTOSC_MAX() - nastawa_szybki_start.WARTOSC_MIN() + 1;
            for (int i = 0; i < poczatek; i++) {
                lista.add(wybory[i]);
            }

            // getActivity() is used here directly; it is the same activity stored in context at
            // the start of this method.
            ArrayAdapter<String> ad = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, lista);
            ad.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerSzybkiStart.setAdapter(ad);

            szybki_start = (SZYBKIE_STARTY) nastawa_szybki_start.AKTUALNA_WARTOSC();
            // Positions are 0 for WYLACZONY, 1 for OD_STACYJKI and 2 for OD_OBROTOW, and the
            // temperature row is hidden only for WYLACZONY.
            switch (szybki_start) {
                case WYLACZONY:
                    spinnerSzybkiStart.setSelection(0);
                    linearLayoutTempSzybkiegoStartu.setVisibility(View.GONE);
                    break;
                case OD_STACYJKI:
                    spinnerSzybkiStart.setSelection(1);
                    linearLayoutTempSzybkiegoStartu.setVisibility(View.VISIBLE);
                    break;
                case OD_OBROTOW:
                    spinnerSzybkiStart.setSelection(2);
                    linearLayoutTempSzybkiegoStartu.setVisibility(View.VISIBLE);
                    break;
            }

            spinnerSzybkiStart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int wybory, long id) {
                    // Example: a stored OD_OBROTOW with a report of position 2 is skipped, while
                    // picking 0 writes WYLACZONY and hides the temperature row.
                    if ((szybki_start == SZYBKIE_STARTY.WYLACZONY) && (wybory == 0) || ((szybki_start == SZYBKIE_STARTY.OD_STACYJKI) && (wybory == 1) || ((szybki_start == SZYBKIE_STARTY.OD_OBROTOW) && (wybory == 2)))) {
                    } else {
                        switch (wybory) {
                            case 0:
                                nastawa_szybki_start.USTAW_NOWA_WARTOSC(SZYBKIE_STARTY.WYLACZONY);
                                linearLayoutTempSzybkiegoStartu.setVisibility(View.GONE);
                                break;
                            case 1:
                                nastawa_szybki_start.USTAW_NOWA_WARTOSC(SZYBKIE_STARTY.OD_STACYJKI);
                                linearLayoutTempSzybkiegoStartu.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                nastawa_szybki_start.USTAW_NOWA_WARTOSC(SZYBKIE_STARTY.OD_OBROTOW);
                                linearLayoutTempSzybkiegoStartu.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // The fast-start temperature is filled even while the row is hidden, so its text is
            // already correct when the row is shown.
            textViewWartoscTempSzybkiegoStartu.setText(String.format("%.0f", nastawy.TEMP_SZYBKIEGO_STARTU.AKTUALNA_WARTOSC_PRZELICZONA()) + " " + getString(R.string.jednostka_celsjusz));
            imageButtonMinusTempSzybkiegoStartu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.TEMP_SZYBKIEGO_STARTU.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusTempSzybkiegoStartu.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusTempSzybkiegoStartu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.TEMP_SZYBKIEGO_STARTU.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusTempSzybkiegoStartu.setOnTouchListener(onTouchListenerPlus);
        }
    }

    /**
     * Only delegates to the superclass; the dialog's content is prepared in onCreateDialog.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Callback from the fragment that reruns wstawWartosciNastaw to redraw the values. Unlike the
     * call in onCreateDialog, it is not wrapped in try/catch, so an exception here reaches the
     * caller.
     */
    @Override
    public void aktualizujDanePopup() {
        wstawWartosciNastaw();
    }
}
