/*
 * Fragment that shows a correction table drawn in an OpenGL view, lets the user drag across that
 * view to select cells, raises or lowers the selected cells, and resets the correction or either
 * injection-time map after a yes/no dialog. onAttach caches the activity, the shared Dranerio
 * object and the controller, and registers this fragment as the ParametryBiezaceEvent listener.
 * onAttach must therefore run before onCreateView, which uses gasDroid2Activity and context.
 * onCreateView either embeds ParametryBiezace_glowny_frag (large and xlarge screens) or builds
 * label/value rows in code (smaller screens), then wires the listeners. Each incoming parameter
 * frame redraws the table, updates the text rows on the UI thread and, on tablets, sets the button
 * states once.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektaOdObrotow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace.ParametryBiezace_glowny_frag;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezaceEvent;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

/**
 * Receives live parameter frames through przyjscieParametrowBiezacych. The touch listeners and
 * buttons act on the same selection and GL view that those frames redraw.
 */
public class KorektaOdObrotow_frag extends Fragment implements ParametryBiezaceEvent {


    /**
     * These four references are assigned in onAttach, and every later callback depends on them
     * being non-null.
     */
    GasDroid2Activity gasDroid2Activity;
    Dranerio dranerio;
    Sterownik sterownik;
    Context context;
    SharedPreferences ustawieniaProgramu;

    /**
     * Found in the inflated layout. It is also handed to an already-open settings dialog in
     * onCreateView, so that the dialog works on the current view.
     */
    KorektaOdObrotow_obszar_OpenGL korektaOdObrotow_obszar_openGL;

    /**
     * Set only on large and xlarge screens. Its null check in przyjscieParametrowBiezacych decides
     * whether the embedded parameters fragment gets updated.
     */
    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag;

    /**
     * On smaller screens, dodajLayoutZParametrem appends the generated rows to this container. The
     * value and label lookups in onCreateView search only inside it.
     */
    LinearLayout linearLayoutBiezaceKorektaObrtoy;
    LinearLayout linearLayout_linear_obszar_gl;

    ImageButton imageButtonPlus_korektaObroty;
    ImageButton imageButtonMinus_korektaObroty;
    ImageButton imageButtonEdycjaToolbar;

    LinearLayout layoutSuwakSkladMieszanki;
    LinearLayout layoutSuwakWolneObroty;

    /**
     * Selection state shared by the touch listener and the GL view. The listener writes the start
     * and end points plus the visible size, then passes the object to zaznaczPola on every touch
     * event.
     */
    KorektaOdObrotow_GLRenderer.ParametryZaznaczeniaPunktow parametryZaznaczeniaPunktow = new KorektaOdObrotow_GLRenderer.ParametryZaznaczeniaPunktow();

    //deklaraja layoutu

    View view = null;

    /**
     * Holds the last dialog created by otworzUstawienia. The same tag is used by onCreateView to
     * find the dialog again.
     */
    KorektaOdObrotow_ustawienia_dialog korektaOdObrotow_ustawienia_dialog;
    /**
     * Bounds of the toolbar button in parent coordinates, captured on ACTION_DOWN. ACTION_MOVE
     * uses it to restore the normal icon once the finger leaves the button.
     */
    Rect rect;

    Button buttonKasujKorekte;
    Button buttonKasujMapeBenzyny;
    Button buttonKasujMapeGazu;
    LinearLayout layoutKasowanieKorekty;
    LinearLayout layoutKasowanieMap;

    /**
     * Stays null when findViewById finds no view with the matching id under the container. The
     * updater then skips that parameter instead of failing.
     */
    TextView textViewObrotyWartosc = null;
    TextView textViewObciazenieWartosc = null;
    TextView textViewCisKolektoraWartosc = null;
    TextView textViewCisnienieGazuWartosc = null;
    TextView textViewTempReduktoraWartosc = null;
    TextView textViewTempGazuWartosc = null;

    TextView textViewLambdaWartosc = null;
    TextView textViewPoziomGazuWartosc = null;
    TextView textViewNapiecieAkumulatoraWartosc = null;

    TextView textViewCzasWtrBenzynyWartosc = null;
    TextView textViewCzasWtrGazuWartosc = null;


    TextView textViewObrotyLabel = null;
    TextView textViewObciazenieLabel = null;
    TextView textViewCisKolektoraLabel = null;
    TextView textViewCisnienieGazuLabel = null;
    TextView textViewTempReduktoraLabel = null;
    TextView textViewTempGazuLabel = null;

    TextView textViewLambdaLabel = null;
    TextView textViewPoziomGazuLabel = null;
    TextView textViewNapiecieAkumulatoraLabel = null;


    TextView textViewCzasWtrBenzynyLabel = null;
    TextView textViewCzasWtrGazuLabel = null;


    LinearLayout linearLayoutObroty = null;
    LinearLayout linearLayoutObciazenie = null;
    LinearLayout linearLayoutCisKolektora = null;
    LinearLayout linearLayoutCisnienieGazu = null;
    LinearLayout linearLayoutTempReduktora = null;
    LinearLayout linearLayoutTempGazu = null;

    LinearLayout linearLayoutLambda = null;
    LinearLayout linearLayoutPoziomGazu = null;
    LinearLayout linearLayoutNapiecieAkumulatora = null;

    LinearLayout linearLayoutCzasWtrBenzyny = null;
    LinearLayout linearLayoutCzasWtrGazu = null;


    /**
     * Cells currently selected, as returned by the GL view after a selection change. While the
     * list is empty, the plus and minus buttons do nothing.
     */
    ArrayList<int[]> zaznaczonePola = new ArrayList<>();

    /**
     * Holds the most recent confirmation dialog. Each of the three reset methods overwrites it
     * with its own dialog.
     */
    AlertDialog alertTakNie;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mapa_korekta_obroty_glowny_frag, container, false);
        korektaOdObrotow_obszar_openGL = view.findViewById(R.id.KorektaOdObrotowGLsurfaceViewObszarOpenGL);
        // Masking screenLayout gives the screen size class. LARGE or XLARGE is the tablet path,
        // which places the full parameters fragment into R.id.layout_dla_parametrow through the
        // child fragment manager instead of building compact rows.
        if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)) == Configuration.SCREENLAYOUT_SIZE_XLARGE || ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)) == Configuration.SCREENLAYOUT_SIZE_LARGE) {   //tylko dla tabletow, parametry biezace w poziomie
            parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag(false);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag, "Parametry bieżące")
                    .commit();
        }
        linearLayoutBiezaceKorektaObrtoy = view.findViewById(R.id.linearLayout_biezace_korekta_obroty);
        linearLayout_linear_obszar_gl = view.findViewById(R.id.linear_gl_obszar);
        imageButtonMinus_korektaObroty = view.findViewById(R.id.imageButtonMinus_korektaObroty);
        imageButtonPlus_korektaObroty = view.findViewById(R.id.imageButtonPlus_korektaObroty);
        // The edit button lives in the activity's toolbar, not in this fragment's view. Its
        // visibility is switched in onPause and onResume, so it only shows while this screen is
        // active.
        imageButtonEdycjaToolbar = gasDroid2Activity.toolbar_custom.findViewById(R.id.imageButtonEdycjaToolbar);

        // Some layouts may not contain these buttons, so actionListenery and ustawieniaLayoutu
        // guard against null.
        buttonKasujKorekte = view.findViewById(R.id.buttonKasujKorekte);
        buttonKasujMapeBenzyny = view.findViewById(R.id.buttonKasujMapeCzasowBenzyny);
        buttonKasujMapeGazu = view.findViewById(R.id.buttonKasujMapeCzasowGazu);
        layoutKasowanieMap = view.findViewById(R.id.layoutKasowanieMap);
        layoutKasowanieKorekty = view.findViewById(R.id.layoutKasowanieKorekty);


        // If a settings dialog with this tag is already showing, it is pointed at the freshly
        // inflated GL view. When no such dialog exists, writing the field through a null reference
        // throws NullPointerException, and the empty catch discards it.
        try {
            ((KorektaOdObrotow_ustawienia_dialog) gasDroid2Activity.getFragmentManager().findFragmentByTag("KOREKTA_OBROTY_EDYCJA")).korektaOdObrotow_obszar_openGL = korektaOdObrotow_obszar_openGL;
        } catch (Exception ignored) {
        }

        try {
            // This is the exact inverse of the tablet check above. Only smaller screens get the
            // eight compact rows, appended in this order and coloured per parameter.
            if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE)) {
                dodajLayoutZParametrem(getString(R.string.obroty_silnika_skrot2), R.id.layout_obroty_osc, R.id.textViewWartosc_obroty_osc, R.id.textViewLabel_obroty_osc, ContextCompat.getColor(context, R.color.kolor_obroty));
                dodajLayoutZParametrem(getString(R.string.obciazenie_skrot2), R.id.layout_obciazenie_osc, R.id.textViewWartosc_obciazenie_osc, R.id.textViewLabel_obciazenie_osc, ContextCompat.getColor(context, R.color.kolor_obciazenie));
                dodajLayoutZParametrem(getString(R.string.cis_kolektora_skrot2), R.id.layout_cis_kolektora_osc, R.id.textViewWartosc_cis_kolektora_osc, R.id.textViewLabel_cis_kolektora_osc, ContextCompat.getColor(context, R.color.kolor_cis_kolektora));
                dodajLayoutZParametrem(getString(R.string.cis_gazu_skrot2), R.id.layout_cis_gazu_osc, R.id.textViewWartosc_cis_gazu_osc, R.id.textViewLabel_cis_gazu_osc, ContextCompat.getColor(context, R.color.kolor_cis_gazu));
                dodajLayoutZParametrem(getString(R.string.temp_reduktora_skrot2), R.id.layout_temp_reduktora_osc, R.id.textViewWartosc_temp_reduktora_osc, R.id.textViewLabel_temp_reduktora_osc, ContextCompat.getColor(context, R.color.kolor_temp_reduktora));
                dodajLayoutZParametrem(getString(R.string.temp_gazu_skrot2), R.id.layout_temp_gazu_osc, R.id.textViewWartosc_temp_gazu_osc, R.id.textViewLabel_temp_gazu_osc, ContextCompat.getColor(context, R.color.kolor_temp_gazu));
                dodajLayoutZParametrem(getString(R.string.czas_wtr_benzyny_skrot2), R.id.layout_czas_wtr_benzyny_osc, R.id.textViewWartosc_czas_wtr_benzyny_osc, R.id.textViewLabel_czas_wtr_benzyny_osc, ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_benzyny));
                dodajLayoutZParametrem(getString(R.string.czas_wtr_gazu_skrot2), R.id.layout_czas_wtr_gazu_osc, R.id.textViewWartosc_czas_wtr_gazu_osc, R.id.textViewLabel_czas_wtr_gazu_osc, ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_gazu));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Each lookup is done by the ids that dodajLayoutZParametrem gave the generated views.
            // On tablets no rows were generated under this container, so these fields can end up
            // null.
            linearLayoutObroty = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_obroty_osc);
            textViewObrotyWartosc = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_obroty_osc);
            textViewObrotyLabel = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_obroty_osc);

        } catch (Exception ignored) {

        }

        try {
            linearLayoutObciazenie = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_obciazenie_osc);
            textViewObciazenieWartosc = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_obciazenie_osc);
            textViewObciazenieLabel = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_obciazenie_osc);

        } catch (Exception ignored) {

        }

        try {
            linearLayoutCisKolektora = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_cis_kolektora_osc);
            textViewCisKolektoraWartosc = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_cis_kolektora_osc);
            textViewCisKolektoraLabel = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_cis_kolektora_osc);

        } catch (Exception ignored) {

        }

        try {
            linearLayoutCisnienieGazu = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_cis_gazu_osc);
            textViewCisnienieGazuWartosc = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_cis_gazu_osc);
            textViewCisnienieGazuLabel = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_cis_gazu_osc);

        } catch (Exception ignored) {

        }

        try {
            linearLayoutTempReduktora = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_temp_reduktora_osc);
            textViewTempReduktoraWartosc = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_temp_reduktora_osc);
            textViewTempReduktoraLabel = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_temp_reduktora_osc);

        } catch (Exception ignored) {

        }

        try {
            linearLayoutTempGazu = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_temp_gazu_osc);
            textViewTempGazuWartosc = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_temp_gazu_osc);
            textViewTempGazuLabel = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_temp_gazu_osc);

        } catch (Exception ignored) {

        }


        try {
            linearLayoutCzasWtrBenzyny = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_czas_wtr_benzyny_osc);
            textViewCzasWtrBenzynyWartosc = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_czas_wtr_benzyny_osc);
            textViewCzasWtrBenzynyLabel = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_czas_wtr_benzyny_osc);

        } catch (Exception ignored) {

        }

        try {
            linearLayoutCzasWtrGazu = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.layout_czas_wtr_gazu_osc);
            textViewCzasWtrGazuWartosc = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewWartosc_czas_wtr_gazu_osc);
            textViewCzasWtrGazuLabel = linearLayoutBiezaceKorektaObrtoy.findViewById(R.id.textViewLabel_czas_wtr_gazu_osc);

        } catch (Exception ignored) {

        }


        // Runs after every view has been looked up, because the listeners capture those fields.
        actionListenery();

        return view;
    }


    private void actionListenery() {
        // Coordinates come from the event relative to this container. The visible rect's right and
        // bottom edges are passed as the drawing width and height, so the selection can be mapped
        // onto cells.
        linearLayout_linear_obszar_gl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                int[] coordinate = new int[2];

                linearLayout_linear_obszar_gl.getLocationInWindow(coordinate); //container, should be in the rect as well
                linearLayout_linear_obszar_gl.getLocalVisibleRect(rect);

                switch (event.getAction()) {
                    // ACTION_DOWN sets the start and end to the same point. A plain tap therefore
                    // produces a zero-size selection at the touched spot, and the current visible
                    // size is recorded with it.
                    case MotionEvent.ACTION_DOWN:

                        parametryZaznaczeniaPunktow.KONIECX(event.getX());
                        parametryZaznaczeniaPunktow.KONIECY(event.getY());

                        parametryZaznaczeniaPunktow.STARTX(event.getX());
                        parametryZaznaczeniaPunktow.STARTY(event.getY());
                        parametryZaznaczeniaPunktow.SZEROKOSC(rect.right);
                        parametryZaznaczeniaPunktow.WYSOKOSC(rect.bottom);

                        break;

                    // MOVE and UP only move the end point. The start stays where ACTION_DOWN put
                    // it, so the selection is the rectangle spanned from the first touch.
                    case MotionEvent.ACTION_MOVE:
                        parametryZaznaczeniaPunktow.KONIECX(event.getX());
                        parametryZaznaczeniaPunktow.KONIECY(event.getY());
                        break;

                    case MotionEvent.ACTION_UP:
                        parametryZaznaczeniaPunktow.KONIECX(event.getX());
                        parametryZaznaczeniaPunktow.KONIECY(event.getY());
                        break;

                    default:
                        break;
                }


                // The view is redrawn and the selected-cell list refreshed only when zaznaczPola
                // returns true. Otherwise zaznaczonePola keeps its previous contents.
                if (korektaOdObrotow_obszar_openGL.zaznaczPola(parametryZaznaczeniaPunktow)) {
                    korektaOdObrotow_obszar_openGL.requestRender();
                    zaznaczonePola = korektaOdObrotow_obszar_openGL.ZAZNACZONE_POLA();
                }

                // Returning true consumes the gesture. Android only delivers the following MOVE
                // and UP events to a listener that accepted ACTION_DOWN.
                return true;
            }
        });

        // The change is applied to the controller's correction data first, then the GL view is
        // asked to redraw so that it shows the new values.
        imageButtonPlus_korektaObroty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zaznaczonePlus();

                korektaOdObrotow_obszar_openGL.requestRender();
            }
        });

        imageButtonMinus_korektaObroty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zaznaczoneMinus();
                korektaOdObrotow_obszar_openGL.requestRender();
            }
        });

        imageButtonEdycjaToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otworzUstawienia();
            }
        });

        // Only swaps the pressed and normal icons. Returning false leaves the event unconsumed, so
        // the click listener above still fires.
        imageButtonEdycjaToolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                    imageButtonEdycjaToolbar.setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbart_negatyw));

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // v.getLeft and v.getTop are added because the event coordinates are relative
                    // to the button, while rect is in parent coordinates. For example, with the
                    // button at left 100, an event x of 30 is checked as 130.
                    if (!rect.contains(v.getLeft() + (int) event.getX(),
                            v.getTop() + (int) event.getY())) {
                        imageButtonEdycjaToolbar.setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbar));
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    imageButtonEdycjaToolbar.setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbar));
                }


                return false;
            }
        });

        // Null checks skip wiring for buttons absent from the current layout.
        try {
            if (buttonKasujKorekte != null) {
                buttonKasujKorekte.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        kasujKorekte();
                    }
                });
            }
            if (buttonKasujMapeBenzyny != null) {
                buttonKasujMapeBenzyny.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        kasujMapeCzasowBenzyny();
                    }
                });
            }
            if (buttonKasujMapeGazu != null) {
                buttonKasujMapeGazu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        kasujMapeCzasowGazu();
                    }
                });
            }

        } catch (Exception ignored) {
        }
    }


    /**
     * Uses the activity's platform FragmentManager and the tag "KOREKTA_OBROTY_EDYCJA".
     * onCreateView relies on that same tag to find the dialog after the view is recreated.
     */
    private void otworzUstawienia() {
        korektaOdObrotow_ustawienia_dialog = new KorektaOdObrotow_ustawienia_dialog();
        korektaOdObrotow_ustawienia_dialog.show(gasDroid2Activity.getFragmentManager(), "KOREKTA_OBROTY_EDYCJA");
    }


    /**
     * An empty selection is not passed on, so pressing the button with nothing selected changes no
     * values.
     */
    private void zaznaczonePlus() {
        if (zaznaczonePola.size() > 0) {
            dranerio.urzadzenia.sterownikMaster.korekty.korektyOdObrotow.ZWIEKSZ_ZAZNACZONE(zaznaczonePola);
        }
    }

    private void zaznaczoneMinus() {
        if (zaznaczonePola.size() > 0) {
            dranerio.urzadzenia.sterownikMaster.korekty.korektyOdObrotow.ZMNIEJSZ_ZAZNACZONE(zaznaczonePola);
        }
    }


    /**
     * Builds one row, with the label on the left and the value on the right starting as "-". The
     * row, label and value get the ids that onCreateView later looks up, and that
     * przyjscieParametrowBiezacych then fills.
     */
    private void dodajLayoutZParametrem(String nazwa, int idLayout, int idWartosc, int idLabel, int kolor) {
        FragmentActivity activity = getActivity();
        LinearLayout layoutGlowny = new LinearLayout(activity);
        layoutGlowny.setId(idLayout);

        TextView textViewLabel = new TextView(activity);
        TextView textViewWartosc = new TextView(activity);

        textViewLabel.setText(nazwa);
        textViewLabel.setTextSize(12);
        textViewLabel.setTextColor(kolor);
        textViewLabel.setId(idLabel);
        // In portrait, label and value share this one params object with weight 1 each, so they
        // split the row width equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
                1.0f);

        textViewLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        params.weight = 1.0f;
        textViewLabel.setLayoutParams(params);

        textViewWartosc.setText("-");
        textViewWartosc.setId(idWartosc);
        textViewWartosc.setTextSize(12);
        textViewWartosc.setTextColor(kolor);
        textViewWartosc.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textViewWartosc.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT,
                1.0f);
        params2.weight = 1.0f;


        // Both branches set a horizontal row. Only landscape changes sizing: the label wraps its
        // text and the value fills the rest, right-aligned.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutGlowny.setOrientation(0);//0 = LinearLayout.HORIZONTAL

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutGlowny.setOrientation(0); //0 = LinearLayout.HORIZONTAL

            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT
            );
            textViewWartosc.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            textViewWartosc.setLayoutParams(params3);

            LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
            textViewLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textViewLabel.setLayoutParams(params4);
        }
        // With weight 1, each generated row gets an equal share of the container along its
        // orientation.
        layoutGlowny.setLayoutParams(params2);

        layoutGlowny.addView(textViewLabel);
        layoutGlowny.addView(textViewWartosc);

        linearLayoutBiezaceKorektaObrtoy.addView(layoutGlowny);
    }


    /**
     * The map is cleared only when the user confirms. Declining just closes the dialog and leaves
     * the data untouched.
     */
    private void kasujMapeCzasowBenzyny() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.app_name_2));
        builder.setMessage(getString(R.string.komunikat_kasuj_mape_benzyny));
        builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.kasujMapeCzasowBenzyny();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertTakNie = builder.create();
        alertTakNie.show();
    }


    private void kasujMapeCzasowGazu() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.app_name_2));
        builder.setMessage(getString(R.string.komunikat_kasuj_mape_gazu));
        builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.kasujMapeCzasowGazu();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertTakNie = builder.create();
        alertTakNie.show();
    }


    /**
     * Confirming resets the correction and then calls pobierzKorektyOdObrotow. The read request is
     * therefore issued after the reset, so the shown table can be refreshed from the controller.
     */
    private void kasujKorekte() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.app_name_2));
        builder.setMessage(getString(R.string.komunikat_kasuj_korekte_obroty));
        builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dranerio.urzadzenia.sterownikMaster.korekty.korektyOdObrotow.KASUJ_KOREKTE();
                dranerio.urzadzenia.sterownikMaster.komendy.pobierzKorektyOdObrotow();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertTakNie = builder.create();
        alertTakNie.show();
    }


    /**
     * Posts to the UI thread because it is also called from przyjscieParametrowBiezacych, which
     * may run off the main thread. There are three states: disconnected, connected with nastawy
     * downloaded, and connected without them.
     */
    private void ustawieniaLayoutu() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Not connected: all editing and reset controls are disabled and shown at half
                // opacity. The reset buttons sit in a try because they may be null.
                if (!dranerio.komunikacja.CZY_POLACZONY()) {
                    try {
                        layoutKasowanieMap.setAlpha(0.5f);

                        buttonKasujMapeBenzyny.setEnabled(false);
                        buttonKasujMapeGazu.setEnabled(false);
                        buttonKasujKorekte.setEnabled(false);
                    } catch (Exception ignored) {
                    }


                    imageButtonMinus_korektaObroty.setEnabled(false);
                    imageButtonMinus_korektaObroty.setAlpha(0.5f);

                    imageButtonPlus_korektaObroty.setEnabled(false);
                    imageButtonPlus_korektaObroty.setAlpha(0.5f);


                }

                else if (dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()) {
                    try {
                        layoutKasowanieMap.setAlpha(1f);

                        buttonKasujMapeBenzyny.setEnabled(true);
                        buttonKasujMapeGazu.setEnabled(true);
                        buttonKasujKorekte.setEnabled(true);

                    } catch (Exception ignored) {
                    }

                    imageButtonMinus_korektaObroty.setEnabled(true);
                    imageButtonMinus_korektaObroty.setAlpha(1f);

                    imageButtonPlus_korektaObroty.setEnabled(true);
                    imageButtonPlus_korektaObroty.setAlpha(1f);


                }

                else {

                    try {
                        layoutKasowanieMap.setAlpha(0.5f);
                        buttonKasujMapeBenzyny.setEnabled(false);
                        buttonKasujMapeGazu.setEnabled(false);
                        buttonKasujKorekte.setEnabled(false);

                    } catch (Exception ignored) {
                    }


                    imageButtonMinus_korektaObroty.setEnabled(false);
                    imageButtonMinus_korektaObroty.setAlpha(0.5f);

                    imageButtonPlus_korektaObroty.setEnabled(false);
                    imageButtonPlus_korektaObroty.setAlpha(0.5f);


                }
            }
        });
    }



    /**
     * getActivity is already set when onAttach runs. The controller's current-parameters object
     * gets this fragment as its event listener, and frames start arriving through
     * przyjscieParametrowBiezacych.
     */
    @Override
    public void onAttach(Context context_) {
        context = context_;
        gasDroid2Activity = (GasDroid2Activity) getActivity();
        dranerio = GasDroid2Activity.dranerio;
        sterownik = dranerio.urzadzenia.sterownikMaster;
        sterownik.parametryBiezace.setParametryBiezaceEvent(this);
        super.onAttach(context_);
    }


    /**
     * Hides the shared toolbar button so that other screens do not show this screen's edit button.
     */
    @Override
    public void onPause() {
        super.onPause();
        imageButtonEdycjaToolbar.setVisibility(View.GONE);


    }

    /**
     * Small screens show the edit button and refresh the control states immediately. Tablets make
     * it invisible but still refresh, with any exception printed instead of propagated.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            imageButtonEdycjaToolbar.setVisibility(View.VISIBLE);
            ustawieniaLayoutu();
        } else {
            imageButtonEdycjaToolbar.setVisibility(View.INVISIBLE);
            try {
                ustawieniaLayoutu();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Makes the tablet branch of przyjscieParametrowBiezacych call ustawieniaLayoutu only once per
     * fragment instance, on the first frame that gets through without an exception.
     */
    boolean czyUstawieniaLayoutuTablety = false;


    /**
     * Runs for every parameter frame. The GL redraw and the embedded fragment update happen on the
     * calling thread, while the compact text rows are updated on the UI thread.
     */
    @Override
    public void przyjscieParametrowBiezacych(final ParametryBiezace parametryBiezace) {


        // Current position in the table, used by the GL view to mark the cell that the controller
        // is working in now.
        int x = parametryBiezace.X_MAPY_OBROTY();
        int y = parametryBiezace.Y_MAPY_OBCIAZENIE();

        // Fetched anew on each frame, so changes from plus, minus or reset show on the next
        // redraw.
        int[][] KOREKTA_TABELA = dranerio.urzadzenia.sterownikMaster.korekty.korektyOdObrotow.KOREKTY_TABELA_INT();

        if (korektaOdObrotow_obszar_openGL != null)
            korektaOdObrotow_obszar_openGL.requestRender(x, y, parametryBiezace, KOREKTA_TABELA);

        if (parametryBiezace_glowny_frag != null)
            parametryBiezace_glowny_frag.aktualizujParametryBiezace(parametryBiezace);

        // On tablets the one-time button-state update happens here. Because of the flag, a failure
        // leaves it false, so the update is retried on the next frame.
        if (!czyUstawieniaLayoutuTablety && (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE))) {  //tylko dla tabletow, parametry biezace w poziomie

            try {
                ustawieniaLayoutu();
                czyUstawieniaLayoutuTablety = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        try {
            // If the fragment is detached, getActivity returns null and the call throws
            // NullPointerException. The outer catch swallows it, and that frame's text update is
            // lost.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each row is written only if its view was found. Pressures and injection
                    // times use String.format("%.2f") in the default locale, so 1.2345 shows as
                    // "1.23" or "1,23". The other values are printed whole.
                    ParametryBiezace b = parametryBiezace;
                    try {
                        if (textViewObrotyWartosc != null)
                            textViewObrotyWartosc.setText(String.valueOf(b.OBROTY()) + " " + getString(R.string.jednostka_obroty));

                        if (textViewObciazenieWartosc != null)
                            textViewObciazenieWartosc.setText(String.valueOf(b.OBCIAZENIE()) + " " + getString(R.string.jednostka_procent));

                        if (textViewCisKolektoraWartosc != null)
                            textViewCisKolektoraWartosc.setText(String.format("%.2f", b.CISNIENIE_KOLEKTORA()) + " " + getString(R.string.jednostka_cisnienie));

                        if (textViewCisnienieGazuWartosc != null)
                            textViewCisnienieGazuWartosc.setText(String.format("%.2f", b.CISNIENIE_GAZU()) + " " + getString(R.string.jednostka_cisnienie));

                        if (textViewTempReduktoraWartosc != null)
                            textViewTempReduktoraWartosc.setText(String.valueOf(b.TEMPERATURA_REDUKTORA()) + " " + getString(R.string.jednostka_celsjusz));

                        if (textViewTempGazuWartosc != null)
                            textViewTempGazuWartosc.setText(String.valueOf(b.TEMPERATURA_GAZU()) + " " + getString(R.string.jednostka_celsjusz));


                        if (textViewCzasWtrBenzynyWartosc != null)
                            textViewCzasWtrBenzynyWartosc.setText(String.format("%.2f", b.CZAS_WTRYSKU_BENZYNY_1()) + " " + getString(R.string.jednostka_milisekunda));

                        if (textViewCzasWtrGazuWartosc != null)
                            textViewCzasWtrGazuWartosc.setText(String.format("%.2f", b.CZAS_WTRYSKU_GAZU_1()) + " " + getString(R.string.jednostka_milisekunda));


                    } catch (Exception e) {

                    }

                }
            });
        } catch (Exception ignored) {


        }


    }

}
