/*
 * Shows a dialog for viewing and changing one setting held in a shared Nastawy object, picked by
 * the menu position of the given ElementListy. onCreateDialog inflates the layout for that
 * position and assigns only that setting's widgets, so the other widget fields stay null.
 * wstawWartosciNastaw then uses whichever value view or spinner is non-null to fill in the title
 * and current value and to attach the controls. The plus and minus buttons step the value inside
 * Nastawy directly, and the spinner writes a new choice. The owning fragment reaches this dialog
 * through the AktualizacjaPopupEvents callback registered in the constructor, and
 * aktualizujDanePopup reruns the fill so the shown text follows the stored values.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranerio.gasdroid2.InterfejsAplikacji.ListaUstawien.ElementListy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.SZYBKIE_WYLACZANIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

public class UstSterownika_przNaBenzDialog extends DialogFragment implements UstSterownika_przNaBenz_frag.AktualizacjaPopupEvents {
    /**
     * Holds the layout inflated for the chosen setting; the title view is looked up in it after
     * the switch, so every layout used here must contain R.id.textView_title.
     */
    View view = null;

    ElementListy elementListy;
    Nastawy nastawy;
    /**
     * Plus and minus buttons, one pair per setting; only the pair for the setting chosen in
     * onCreateDialog is assigned, the rest stay null.
     */
    ImageButton imageButtonMinusMinTempGazu, imageButtonPlusMinTempGazu,
            imageButtonMinusMinCisGazu, imageButtonPlusMinCisGazu,
            imageButtonMinusCzasMinCisGazu, imageButtonPlusCzasMinCisGazu,
            imageButtonMinusMaxCisGazu, imageButtonPlusMaxCisGazu,
            imageButtonMinusMinObrotyNaGazie, imageButtonPlusMinObrotyNaGazie,
            imageButtonMinusMaxObrNaGazie, imageButtonPlusMaxObrNaGazie,
            imageButtonMinusMaxObciazenie, imageButtonPlusMaxObciazenie,
            imageButtonMinusCzasZanikuObr, imageButtonPlusCzasZanikuObr;
    /**
     * Value labels for each setting; a non-null label is what tells wstawWartosciNastaw which
     * setting this dialog instance shows, since only one is ever assigned.
     */
    TextView textViewTitle, textViewWartoscMinTempGazu, textViewWartoscMinCisGazu,
            textViewWartoscCzasMinCisGazu, textViewWartoscMaxCisGazu,
            textViewWartoscMinObrNaGazie, textViewWartoscMaxObrNaGazie,
            textViewWartoscMaxObcNaGazie,textViewWartoscCzasZanikuObrotow;
    EditText editTextMinTempGazu, editTextMinCisGazu, editTextCzasMinCisGazu,
            editTextMaxCisGazu, editTextMinObrotyNaGazie,
            editTextMaxObrotyNagazie, editTextMaxObciazenie,
            editTextCzasZanikuObrotow;
    /**
     * Assigned only for the fast-switch-off choice, which uses a spinner instead of plus and minus
     * buttons.
     */
    Spinner  spinnerSzybkieWylaczanie;



    /**
     * With this constructor elementListy and nastawy stay null, so onCreateDialog returns null and
     * nothing is shown.
     */
    public UstSterownika_przNaBenzDialog() {
    }

    /**
     * Registers this dialog as the fragment's popup-update listener, so the fragment can ask it to
     * redraw values after the shared Nastawy changes.
     */
    public UstSterownika_przNaBenzDialog(ElementListy elementListy, Nastawy nastawy, UstSterownika_przNaBenz_frag ustSterownika_przNaBenz_frag) {
        this.elementListy = elementListy;
        this.nastawy = nastawy;
        ustSterownika_przNaBenz_frag.setAktualizacjaPopupEvents(this);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a list element there is no menu position to pick a layout from.
        if (elementListy == null)
            return null;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Each case inflates its own layout and assigns only that setting's label and buttons, or
        // only the spinner; wstawWartosciNastaw depends on every other field staying null.
        switch (elementListy.getPozycjaMenuUstawien()) {
            case PRZELACZANIE_BENZ_MIN_TEMP_GAZ:
                // Inflated with no parent because the AlertDialog supplies the container through
                // setView.
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznabenz_mintempgazu, null);
                textViewWartoscMinTempGazu = (TextView) view.findViewById(R.id.textView_wartosc_min_temp_gazu);
                imageButtonMinusMinTempGazu = (ImageButton) view.findViewById(R.id.imageButton_minus_min_temp_gazu);
                imageButtonPlusMinTempGazu = (ImageButton) view.findViewById(R.id.imageButton_plus_min_temp_gazu);
                builder.setView(view);
                break;
            case PRZELACZANIE_BENZ_MIN_CIS_GAZ:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznabenz_mincisgazu, null);
                textViewWartoscMinCisGazu = (TextView) view.findViewById(R.id.textView_wartosc_min_cis_gazu);
                imageButtonMinusMinCisGazu = (ImageButton) view.findViewById(R.id.imageButton_minus_min_cis_gazu);
                imageButtonPlusMinCisGazu = (ImageButton) view.findViewById(R.id.imageButton_plus_min_cis_gazu);
                builder.setView(view);
                break;
            case PRZELACZANIE_BENZ_CZAS_MIN_CIS_GAZ:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznabenz_czasmincisgazu, null);
                textViewWartoscCzasMinCisGazu = (TextView) view.findViewById(R.id.textView_wartosc_czas_min_cis_gazu);
                imageButtonMinusCzasMinCisGazu = (ImageButton) view.findViewById(R.id.imageButton_minus_czas_min_cis_gazu);
                imageButtonPlusCzasMinCisGazu = (ImageButton) view.findViewById(R.id.imageButton_plus_czas_min_cis_gazu);
                builder.setView(view);
                break;
            case PRZELACZANIE_BENZ_MAX_CIS_GAZ:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznabenz_maxcisgazu, null);
                textViewWartoscMaxCisGazu = (TextView) view.findViewById(R.id.textView_wartosc_max_cis_gazu);
                imageButtonMinusMaxCisGazu = (ImageButton) view.findViewById(R.id.imageButton_minus_max_cis_gazu);
                imageButtonPlusMaxCisGazu = (ImageButton) view.findViewById(R.id.imageButton_plus_max_cis_gazu);
                builder.setView(view);
                break;
            case PRZELACZANIE_BENZ_MIN_OBR_GAZ:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznabenz_minobrnagazie, null);
                textViewWartoscMinObrNaGazie = (TextView) view.findViewById(R.id.textView_wartosc_min_obr_na_gazie);
                imageButtonMinusMinObrotyNaGazie = (ImageButton) view.findViewById(R.id.imageButton_minus_min_obr_na_gazie);
                imageButtonPlusMinObrotyNaGazie = (ImageButton) view.findViewById(R.id.imageButton_plus_min_obr_na_gazie);
                builder.setView(view);
                break;
            case PRZELACZANIE_BENZ_MAX_OBR_GAZ:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznabenz_maxobrnagazie, null);
                textViewWartoscMaxObrNaGazie = (TextView) view.findViewById(R.id.textView_wartosc_max_obr_na_gazie);
                imageButtonMinusMaxObrNaGazie = (ImageButton) view.findViewById(R.id.imageButton_minus_max_obr_na_gazie);
                imageButtonPlusMaxObrNaGazie = (ImageButton) view.findViewById(R.id.imageButton_plus_max_obr_na_gazie);
                builder.setView(view);
                break;
            case PRZELACZANIE_BENZ_MAX_OBCIAZENIE:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznabenz_maxobciazenienagazie, null);
                textViewWartoscMaxObcNaGazie = (TextView) view.findViewById(R.id.textView_wartosc_max_obcizaenie_na_gazie);
                imageButtonMinusMaxObciazenie = (ImageButton) view.findViewById(R.id.imageButton_minus_max_obcizaenie_na_gazie);
                imageButtonPlusMaxObciazenie = (ImageButton) view.findViewById(R.id.imageButton_plus_max_obcizaenie_na_gazie);
                builder.setView(view);
                break;
            case PRZELACZANIE_BENZ_SZYBKIE_WYLACZENIE:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznabenz_szybkiewylaczanie, null);
                spinnerSzybkieWylaczanie = (Spinner) view.findViewById(R.id.spinner_szybkie_wylaczenie);
                builder.setView(view);
                break;
            case PRZELACZANIE_BENZ_CZAS_ZAN_OBR:
                view = getActivity().getLayoutInflater().inflate(R.layout.uststerownika_prznabenz_czaszanikuobrotow, null);
                textViewWartoscCzasZanikuObrotow = (TextView) view.findViewById(R.id.textView_wartosc_czas_zaniku_obr);
                imageButtonMinusCzasZanikuObr = (ImageButton) view.findViewById(R.id.imageButton_minus_czas_zaniku_obr);
                imageButtonPlusCzasZanikuObr = (ImageButton) view.findViewById(R.id.imageButton_plus_czas_zaniku_obr);
                builder.setView(view);
                break;
        }

        // The close button needs no action of its own, since an AlertDialog dismisses itself when
        // any of its buttons is pressed.
        builder.setNegativeButton(getString(R.string.zamknij), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        // Must run before wstawWartosciNastaw, which sets this title's text in every branch.
        textViewTitle = (TextView) view.findViewById(R.id.textView_title);
        // Fills values and attaches listeners before the dialog is built, so the first frame
        // already shows the current setting.
        wstawWartosciNastaw();
        return builder.create();
    }

    /**
     * Runs at creation and again on every aktualizujDanePopup call; only the block whose widget
     * was assigned in onCreateDialog runs. Repeated calls do not stack listeners, because
     * setOnClickListener, setOnTouchListener and setOnItemSelectedListener each replace the
     * previous listener.
     */
    private void wstawWartosciNastaw() {
        if (textViewWartoscMinTempGazu != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());

            StringBuilder stringBuilder = new StringBuilder();
            // Formats with no decimals, for example 45.6 becomes "46" followed by a space and the
            // Celsius unit string; String.format uses the default locale.
            stringBuilder.append(String.format("%.0f", nastawy.MIN_TEMP_GAZU.AKTUALNA_WARTOSC_PRZELICZONA())).append(" ").append(getString(R.string.jednostka_celsjusz));
            textViewWartoscMinTempGazu.setText(stringBuilder);

            imageButtonMinusMinTempGazu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps the stored value down; the label is not touched here and changes only
                    // when the fragment triggers aktualizujDanePopup.
                    nastawy.MIN_TEMP_GAZU.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            // Touch listener only swaps the button image and returns false, so the click above
            // still fires.
            imageButtonMinusMinTempGazu.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusMinTempGazu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MIN_TEMP_GAZU.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusMinTempGazu.setOnTouchListener(onTouchListenerPlus);
        }
        if (textViewWartoscMinCisGazu != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            StringBuilder stringBuilder = new StringBuilder();
            // Pressure is shown with two decimals, for example 1.234 becomes "1.23", or "1,23"
            // under a locale that uses a decimal comma.
            stringBuilder.append(String.format("%.2f", nastawy.MIN_CIS_GAZU.AKTUALNA_WARTOSC_PRZELICZONA())).append(" ").append(getString(R.string.jednostka_cisnienie));
            textViewWartoscMinCisGazu.setText(stringBuilder);

            imageButtonMinusMinCisGazu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MIN_CIS_GAZU.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusMinCisGazu.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusMinCisGazu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MIN_CIS_GAZU.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusMinCisGazu.setOnTouchListener(onTouchListenerPlus);
        }
        if (textViewWartoscCzasMinCisGazu != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            StringBuilder stringBuilder = new StringBuilder();
            // Time is shown as a whole number of milliseconds, for example 250.4 becomes "250"
            // plus the millisecond unit.
            stringBuilder.append(String.format("%.0f", nastawy.CZAS_MIN_CIS_GAZU.AKTUALNA_WARTOSC_PRZELICZONA())).append(" ").append(getString(R.string.jednostka_milisekunda));
            textViewWartoscCzasMinCisGazu.setText(stringBuilder);

            imageButtonMinusCzasMinCisGazu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.CZAS_MIN_CIS_GAZU.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusCzasMinCisGazu.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusCzasMinCisGazu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.CZAS_MIN_CIS_GAZU.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusCzasMinCisGazu.setOnTouchListener(onTouchListenerPlus);
        }
        // Same pattern as the minimum-pressure block, with the same two-decimal pressure format.
        if (textViewWartoscMaxCisGazu != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(String.format("%.2f", nastawy.MAX_CIS_GAZU.AKTUALNA_WARTOSC_PRZELICZONA())).append(" ").append(getString(R.string.jednostka_cisnienie));
            textViewWartoscMaxCisGazu.setText(stringBuilder);

            imageButtonMinusMaxCisGazu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MAX_CIS_GAZU.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusMaxCisGazu.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusMaxCisGazu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MAX_CIS_GAZU.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusMaxCisGazu.setOnTouchListener(onTouchListenerPlus);
        }
        if (textViewWartoscMinObrNaGazie != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());

            StringBuilder stringBuilder = new StringBuilder();
            // Revolutions are rounded to whole numbers, for example 1499.6 becomes "1500" plus the
            // revolutions unit.
            stringBuilder.append(String.format("%.0f", nastawy.MIN_OBR_NA_GAZIE.AKTUALNA_WARTOSC_PRZELICZONA())).append(" ").append(getString(R.string.jednostka_obroty));
            textViewWartoscMinObrNaGazie.setText(stringBuilder);

            imageButtonMinusMinObrotyNaGazie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MIN_OBR_NA_GAZIE.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusMinObrotyNaGazie.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusMinObrotyNaGazie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MIN_OBR_NA_GAZIE.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusMinObrotyNaGazie.setOnTouchListener(onTouchListenerPlus);
        }
        // Same pattern as the minimum-revolutions block, for the upper revolutions limit.
        if (textViewWartoscMaxObrNaGazie != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(String.format("%.0f", nastawy.MAX_OBR_NA_GAZIE.AKTUALNA_WARTOSC_PRZELICZONA())).append(" ").append(getString(R.string.jednostka_obroty));
            textViewWartoscMaxObrNaGazie.setText(stringBuilder);

            imageButtonMinusMaxObrNaGazie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MAX_OBR_NA_GAZIE.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusMaxObrNaGazie.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusMaxObrNaGazie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MAX_OBR_NA_GAZIE.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusMaxObrNaGazie.setOnTouchListener(onTouchListenerPlus);
        }
        if (textViewWartoscMaxObcNaGazie != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            StringBuilder stringBuilder = new StringBuilder();
            // Load is shown as a whole percentage, for example 79.5 rounds to "80" under the
            // HALF_UP rounding that String.format uses.
            stringBuilder.append(String.format("%.0f", nastawy.MAX_OBCIAZENIE.AKTUALNA_WARTOSC_PRZELICZONA())).append(" ").append(getString(R.string.jednostka_procent));
            textViewWartoscMaxObcNaGazie.setText(stringBuilder);

            imageButtonMinusMaxObciazenie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MAX_OBCIAZENIE.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusMaxObciazenie.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusMaxObciazenie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.MAX_OBCIAZENIE.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusMaxObciazenie.setOnTouchListener(onTouchListenerPlus);
        }
        if (spinnerSzybkieWylaczanie != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            // A choice setting; unlike the stepped ones it holds an enum value and is written with
            // USTAW_NOWA_WARTOSC.
            final Nastawy.NastawaWyboru nastawa_szybkie_wylaczenie = nastawy.SZYBKIE_WYLACZANIE;

            ArrayList<String> stringsList = new ArrayList<String>();
            String[] array = this.getResources().getStringArray(R.array.nie_tak_array);
            // Despite its name, min is the number of choices: with WARTOSC_MIN 0 and WARTOSC_MAX 1
            // it is 2, and the first two entries of nie_tak_array are taken, so that array must
            // have at least this many entries.
            int min = nastawa_szybkie_wylaczenie.WARTOSC_MAX() - nastawa_szybkie_wylaczenie.WARTOSC_MIN() + 1;
            for (int i = 0; i < min; i++) {
                stringsList.add(array[i]);
            }

            Activity activity = getActivity();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, stringsList);
            // Drop-down rows use the platform single-choice layout, showing a radio mark beside
            // the selected entry.
            dataAdapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerSzybkieWylaczanie.setAdapter(dataAdapter);
            // Captured once per call; the switch below maps NIE to position 0 and TAK to position
            // 1, matching the order the list was filled in.
            final SZYBKIE_WYLACZANIA szybkieWylaczania = (SZYBKIE_WYLACZANIA) nastawa_szybkie_wylaczenie.AKTUALNA_WARTOSC();
            switch (szybkieWylaczania) {
                case NIE:
                    spinnerSzybkieWylaczanie.setSelection(0);
                    break;
                case TAK:
                    spinnerSzybkieWylaczanie.setSelection(1);
                    break;
            }
            // A Spinner also reports its existing selection through onItemSelected, so the
            // listener must tell that report apart from a real change by the user.
            spinnerSzybkieWylaczanie.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Writes only when the chosen position differs from the value captured when
                    // the spinner was filled: with TAK stored, picking position 0 writes NIE,
                    // while position 1 writes nothing.
                    if (!(szybkieWylaczania == SZYBKIE_WYLACZANIA.NIE && position == 0) && !(szybkieWylaczania == SZYBKIE_WYLACZANIA.TAK && position == 1)) {
                        /** Zapisywanie wartosci przy zmianie */
                        switch (position) {
                            case 0:
                                nastawa_szybkie_wylaczenie.USTAW_NOWA_WARTOSC(SZYBKIE_WYLACZANIA.NIE);
                                break;
                            case 1:
                                nastawa_szybkie_wylaczenie.USTAW_NOWA_WARTOSC(SZYBKIE_WYLACZANIA.TAK);
                                break;
                            // Any further position is ignored, since only the two enum values are
                            // mapped.
                            default:
                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    /** Do nothing */
                }
            });
        }
        if (textViewWartoscCzasZanikuObrotow != null) {
            textViewTitle.setText(elementListy.getNazwaPozycji());
            StringBuilder stringBuilder = new StringBuilder();
            // Shown with one decimal, for example 2.45 becomes "2.5" (or "2,5" under a
            // decimal-comma locale) plus the seconds unit.
            stringBuilder.append(String.format("%.1f", nastawy.CZAS_ZANIKU_OBROTOW.AKTUALNA_WARTOSC_PRZELICZONA())).append(" ").append(getString(R.string.jednostka_sekunda));
            textViewWartoscCzasZanikuObrotow.setText(stringBuilder);

            imageButtonMinusCzasZanikuObr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.CZAS_ZANIKU_OBROTOW.ZMNIEJSZ_O_JEDEN_KROK();
                }
            });
            imageButtonMinusCzasZanikuObr.setOnTouchListener(onTouchListenerMinus);
            imageButtonPlusCzasZanikuObr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nastawy.CZAS_ZANIKU_OBROTOW.ZWIEKSZ_O_JEDEN_KROK();
                }
            });
            imageButtonPlusCzasZanikuObr.setOnTouchListener(onTouchListenerPlus);
        }
    }


    /**
     * Gives the minus buttons pressed feedback: on press it shows the inverted image, and it
     * restores the normal image when the finger leaves the button or the gesture ends. It returns
     * false so the button's own click handling still runs.
     */
    private View.OnTouchListener onTouchListenerMinus = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageButton imageButton = (ImageButton) v;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The button's bounds are taken in parent coordinates; this shared rect is reset
                // on every press, so later moves in the same gesture test against the button being
                // pressed.
                rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                imageButton.setImageDrawable(getResources().getDrawable(R.drawable.minus_negatyw));

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Event coordinates are relative to the view, so adding left and top puts them in
                // the rect's coordinates: with left 100 and width 40, x 10 gives 110, which is
                // inside, while x 45 gives 145, which is outside because Rect.contains excludes
                // the right edge.
                if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    imageButton.setImageDrawable(getResources().getDrawable(R.drawable.minus));
                }
            }
            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Cancel is handled too, so the image is restored even when a parent takes over
                // the gesture.
                imageButton.setImageDrawable(getResources().getDrawable(R.drawable.minus));
            }
            return false;
        }
    };
    /**
     * Mirrors the minus listener using the plus images; both listeners share the single rect
     * field.
     */
    private View.OnTouchListener onTouchListenerPlus = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageButton imageButton = (ImageButton) v;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                imageButton.setImageDrawable(getResources().getDrawable(R.drawable.plus_negatyw));
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    imageButton.setImageDrawable(getResources().getDrawable(R.drawable.plus));
                }
            }
            else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                imageButton.setImageDrawable(getResources().getDrawable(R.drawable.plus));
            }
            return false;
        }
    };

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Button bounds from the latest press, written on each press and read while the finger moves.
     */
    Rect rect;

    /**
     * Callback from the owning fragment: refills the labels from the current Nastawy values and,
     * for the choice setting, rebuilds the spinner and re-captures the stored value used by the
     * change guard.
     */
    @Override
    public void aktualizujDanePopup() {
        wstawWartosciNastaw();
    }

}
