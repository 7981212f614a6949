/*
 * Shows a settings dialog for the correction chart with three clear actions. Two of them call
 * MAPY.kasujMapeCzasowBenzyny or kasujMapeCzasowGazu after a yes/no confirmation, and the third
 * calls the fragment's kasujKorekte directly. onAttach stores the context the confirmations are
 * built with. onCreateDialog inflates the layout, finds the views, looks up the owning fragment by
 * its tag, wires the buttons and then enables or dims them according to that fragment's connection
 * state. All three actions go through that fragment, so it must be found before any button is
 * pressed.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempReduktora;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.R;

public class KorektaOdTempReduktora_ustawienia_dialog extends DialogFragment {

    View view;

    Button buttonKasujMapyCzasowBenzyny, buttonKasujMapyCzasowGazu, buttonKasujKorekte;
    LinearLayout layoutKasowanieMap;
    TextView textViewTitle;

    CheckBox checkBoxMapaBenzyna, checkBoxMapaGaz, checkBoxMapaSzczegoly;
    LinearLayout layoutUstawieniaWykresu;

    boolean mapaBenzynyCheck;
    boolean mapaGazuCheck;
    boolean szczegolyCheck;

    AlertDialog alertTakNie;

    Context context;

    KorektaOdTempReduktora_frag korektaOdTempReduktora_frag;

    KorektaOdTempReduktora_obszar_OpenGL korektaOdTempReduktora_obszar_openGL;

    SharedPreferences ustawieniaProgramu;

    public KorektaOdTempReduktora_ustawienia_dialog(KorektaOdTempReduktora_obszar_OpenGL mapa_korekta_obroty_rywdzalny) {
        super();

        korektaOdTempReduktora_obszar_openGL = mapa_korekta_obroty_rywdzalny;
    }

    /**
     * The framework calls this no-argument form when it re-creates a fragment; it leaves
     * korektaOdTempReduktora_obszar_openGL null.
     */
    public KorektaOdTempReduktora_ustawienia_dialog() {

    }

    /**
     * This only works after onCreateDialog has found textViewTitle; an earlier call throws
     * NullPointerException.
     */
    public void setTitle(String tytul){
        textViewTitle.setText(tytul);
    }

    /**
     * Reads three flags from the default shared preferences, falling back to true, true and false
     * when a key is absent.
     */
    private void odczytUstawien(Context context){

        ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);

        mapaBenzynyCheck = ustawieniaProgramu.getBoolean("mapa_benzyny", true);
        mapaGazuCheck = ustawieniaProgramu.getBoolean("mapa_gazu", true);
        szczegolyCheck = ustawieniaProgramu.getBoolean("szczegoly", false);
    }

    /**
     * Posts to the UI thread because views may only be changed there, and it needs
     * korektaOdTempReduktora_frag to be non-null. When connected, the panel is fully opaque and
     * all three buttons are enabled; otherwise they are disabled at half alpha. Being private, it
     * runs only from onCreateDialog, so the state reflects the connection at that moment.
     */
    private void ustawieniaLayoutu(){

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (korektaOdTempReduktora_frag.dranerio.komunikacja.CZY_POLACZONY()){
                    layoutKasowanieMap.setAlpha(1.0f);
                    buttonKasujMapyCzasowBenzyny.setEnabled(true);
                    buttonKasujMapyCzasowGazu.setEnabled(true);
                    buttonKasujKorekte.setEnabled(true);
                } else {
                    layoutKasowanieMap.setAlpha(0.5f);
                    buttonKasujMapyCzasowBenzyny.setEnabled(false);
                    buttonKasujMapyCzasowGazu.setEnabled(false);
                    buttonKasujKorekte.setEnabled(false);
                }
            }
        });
    }

    /**
     * Runs once in onCreateDialog after the buttons are found; each listener calls its private
     * handler.
     */
    private void actionListenery(){

        buttonKasujMapyCzasowBenzyny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kasujMapeCzasowBenzyny();
            }
        });

        buttonKasujMapyCzasowGazu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kasujMapeCzasowGazu();
            }
        });

        buttonKasujKorekte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kasujKorekte();
            }
        });

    }

    /**
     * Unlike the two map actions, this one asks for no confirmation and delegates straight to the
     * fragment.
     */
    private void kasujKorekte() {
        korektaOdTempReduktora_frag.kasujKorekte();
    }

    /**
     * Builds the confirmation with the context saved in onAttach. Only the positive button reaches
     * the map object through the fragment's chain, and both buttons close the alert. Each press
     * replaces the alert held in alertTakNie.
     */
    private void kasujMapeCzasowBenzyny() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.app_name_2));
        builder.setMessage(getString(R.string.komunikat_kasuj_mape_benzyny))
                .setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        korektaOdTempReduktora_frag.dranerio.urzadzenia.sterownikMaster.
                                parametryBiezace.MAPY.kasujMapeCzasowBenzyny();

                        dialog.dismiss();

                    }
                })
                .setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        alertTakNie = builder.create();
        alertTakNie.show();
    }

    /**
     * Follows the same flow as kasujMapeCzasowBenzyny, with its own message and the gas map call.
     */
    private void kasujMapeCzasowGazu() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.app_name_2));
        builder.setMessage(getString(R.string.komunikat_kasuj_mape_gazu))
                .setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        korektaOdTempReduktora_frag.dranerio.urzadzenia.sterownikMaster.
                                parametryBiezace.MAPY.kasujMapeCzasowGazu();

                        dialog.dismiss();

                    }
                })
                .setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        alertTakNie = builder.create();
        alertTakNie.show();
    }

    /**
     * onCreateDialog assigns this field again from the tag lookup. That replaces the value set
     * here, with null if no fragment carries the tag.
     */
    public void setParent(KorektaOdTempReduktora_frag korektaOdTempReduktora_frag){
        this.korektaOdTempReduktora_frag = korektaOdTempReduktora_frag;
    }

    /**
     * Order matters here: the views must be found before setTitle, the listeners and
     * ustawieniaLayoutu run, and the fragment lookup must come before ustawieniaLayoutu, which
     * reads its connection state.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(R.layout.mapa_korekta_obroty_ustawienia_dialog, null);

        builder.setView(view)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel triggers the dialog's cancel handling before dismissing it,
                        // unlike a plain dismiss.
                        dialog.cancel();
                    }
                });

        textViewTitle = (TextView) view.findViewById(R.id.textView_title);

        buttonKasujMapyCzasowBenzyny = (Button) view.findViewById(R.id.buttonKasujMapeCzasowBenzyny);
        buttonKasujMapyCzasowGazu = (Button) view.findViewById(R.id.buttonKasujMapeCzasowGazu);
        buttonKasujKorekte = (Button) view.findViewById(R.id.buttonKasujKorekte);
        layoutKasowanieMap = (LinearLayout) view.findViewById(R.id.layoutKasowanieMap);
        layoutUstawieniaWykresu = (LinearLayout) view.findViewById(R.id.layoutUstawianiaWykresu);

        setTitle(getString(R.string.tabela_ustawienia));

        // If the activity or the found fragment is not of the expected type, the
        // ClassCastException is only printed and the field keeps its previous value.
        try {

            korektaOdTempReduktora_frag = (KorektaOdTempReduktora_frag) ((GasDroid2Activity)getActivity())
                    .getSupportFragmentManager().findFragmentByTag("KOREKTA_TEMP_REDUKTORA");

        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        actionListenery();
        ustawieniaLayoutu();

        return builder.create();

    }

    /**
     * onAttach runs before onCreateDialog in the fragment lifecycle, so the context saved here is
     * ready for both confirmation builders.
     */
    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
