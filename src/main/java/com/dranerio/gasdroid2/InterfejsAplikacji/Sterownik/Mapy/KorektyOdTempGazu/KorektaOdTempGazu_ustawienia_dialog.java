/*
 * Settings dialog for the correction chart. Its layout holds buttons that trigger
 * kasujMapeCzasowBenzyny, kasujMapeCzasowGazu and kasujKorekte, plus an OK button that only
 * cancels the dialog. onCreateDialog finds the views, looks up the owning fragment by the tag
 * "KOREKTA_TEMP_GAZU", wires the buttons, and then greys out the clearing section when the
 * fragment's CZY_POLACZONY check returns false. The two map buttons go through a yes/no
 * confirmation that calls the MAPY object reached through the fragment. kasujKorekte is passed
 * straight to the fragment without confirmation.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempGazu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.R;

public class KorektaOdTempGazu_ustawienia_dialog extends DialogFragment {
    TextView textViewTitle;
    Button buttonKasujMapyCzasowBenzyny;
    Button buttonKasujMapyCzasowGazu;
    Button buttonKasujKorekte;

    CheckBox checkBoxMapaBenzyna;
    CheckBox checkBoxMapaGaz;
    CheckBox checkBoxMapaSzczegoly;

    boolean mapaBenzynyCheck;
    boolean mapaGazuCheck;
    boolean szczegolyCheck;

    LinearLayout layoutKasowanieMap;
    LinearLayout layoutUstawieniaWykresu;

    KorektaOdTempGazu_obszar_OpenGL korektaOdTempGazu_obszar_openGL;

    KorektaOdTempGazu_frag korektaOdTempGazu_frag;

    SharedPreferences ustawieniaProgramu;
    AlertDialog alertTakNie;
    View view;
    /**
     * Android recreates fragments through the public no-argument constructor; an instance built
     * this way has no korektaOdTempGazu_obszar_openGL.
     */
    public KorektaOdTempGazu_ustawienia_dialog(){

    }

    public KorektaOdTempGazu_ustawienia_dialog(KorektaOdTempGazu_obszar_OpenGL korektaOdTempGazu_obszar_openGL){
        this.korektaOdTempGazu_obszar_openGL = korektaOdTempGazu_obszar_openGL;

    }
    /**
     * Works only after onCreateDialog has assigned textViewTitle; an earlier call would
     * dereference a null view.
     */
    public void setTitle(String tytul){
        textViewTitle.setText(tytul);
    }


    /**
     * Reads the three chart flags from the default shared preferences; missing keys default to
     * true, true and false.
     */
    private void odczytUstawien(Context context){
        ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
        mapaBenzynyCheck = ustawieniaProgramu.getBoolean("mapa_benzyny", true);
        mapaGazuCheck = ustawieniaProgramu.getBoolean("mapa_gazu", true);
        szczegolyCheck = ustawieniaProgramu.getBoolean("szczegoly", false);
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. With no connection, the
     * clearing section is drawn at half opacity and all three buttons are disabled; otherwise it
     * is fully opaque and they are enabled. The Runnable dereferences korektaOdTempGazu_frag, so
     * the fragment lookup must have set it first.
     */
    private void ustawieniaLayoutu(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!korektaOdTempGazu_frag.dranerio.komunikacja.CZY_POLACZONY()){
                    layoutKasowanieMap.setAlpha(0.5f);
                    buttonKasujMapyCzasowBenzyny.setEnabled(false);
                    buttonKasujMapyCzasowGazu.setEnabled(false);
                    buttonKasujKorekte.setEnabled(false);
                }
                else{
                    layoutKasowanieMap.setAlpha(1f);
                    buttonKasujMapyCzasowBenzyny.setEnabled(true);
                    buttonKasujMapyCzasowGazu.setEnabled(true);
                    buttonKasujKorekte.setEnabled(true);
                }
            }
        });
    }

    /**
     * Needs the buttons already found, so onCreateDialog calls it after its findViewById calls.
     */
    private void actionListenery(){

        buttonKasujMapyCzasowBenzyny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kasujMapeCzasowBenzyny();
            }
        });
        buttonKasujMapyCzasowGazu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kasujMapeCzasowGazu();
            }
        });
        buttonKasujKorekte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kasujKorekte();
            }
        });
    }
    /**
     * No confirmation step here, unlike the two map-clearing actions.
     */
    private void kasujKorekte(){
        korektaOdTempGazu_frag.kasujKorekte();
    }
    /**
     * Builds the dialog with the context saved in onAttach, so the fragment must be attached. The
     * map is cleared only on the positive choice, while the negative button just dismisses. Each
     * request replaces the dialog kept in alertTakNie.
     */
    private void kasujMapeCzasowBenzyny(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(getString(R.string.app_name_2));
        builder.setMessage(getString(R.string.komunikat_kasuj_mape_benzyny));
        builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                korektaOdTempGazu_frag.dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.kasujMapeCzasowBenzyny();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alertTakNie= builder.create();

        alertTakNie.show();

    }
    /**
     * Same confirmation flow as kasujMapeCzasowBenzyny, but the positive choice calls
     * kasujMapeCzasowGazu on the same MAPY object.
     */
    private void kasujMapeCzasowGazu(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(getString(R.string.app_name_2));
        builder.setMessage(getString(R.string.komunikat_kasuj_mape_gazu));
        builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                korektaOdTempGazu_frag.dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.kasujMapeCzasowGazu();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alertTakNie= builder.create();

        alertTakNie.show();

    }

    /**
     * onCreateDialog later overwrites this reference with the tag lookup, unless that cast throws.
     */
    public void setParent(KorektaOdTempGazu_frag korektaOdTempGazu_frag){
        this.korektaOdTempGazu_frag = korektaOdTempGazu_frag;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.mapa_korekta_obroty_ustawienia_dialog, null);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK only cancels the dialog; nothing is saved from it.
                dialog.cancel();
            }
        });

        textViewTitle = view.findViewById(R.id.textView_title);
        buttonKasujMapyCzasowBenzyny = view.findViewById(R.id.buttonKasujMapeCzasowBenzyny);
        buttonKasujMapyCzasowGazu = view.findViewById(R.id.buttonKasujMapeCzasowGazu);
        buttonKasujKorekte = view.findViewById(R.id.buttonKasujKorekte);
        layoutKasowanieMap = view.findViewById(R.id.layoutKasowanieMap);
        layoutUstawieniaWykresu = view.findViewById(R.id.layoutUstawianiaWykresu);
        // Must come after textViewTitle is found, since setTitle writes straight to it.
        setTitle(getString(R.string.tabela_ustawienia));
        try {
            // Stores null when no fragment carries this tag, and ustawieniaLayoutu then
            // dereferences it. A ClassCastException skips the assignment, which keeps any value
            // from setParent.
            korektaOdTempGazu_frag =(KorektaOdTempGazu_frag) ((GasDroid2Activity)getActivity()).getSupportFragmentManager().findFragmentByTag("KOREKTA_TEMP_GAZU");
        }catch (ClassCastException e){
            e.printStackTrace();

        }

        // Listeners and enabled states are applied to the inflated view before create(), so the
        // shown dialog starts in the right state.
        actionListenery();
        ustawieniaLayoutu();
        return builder.create();
    }
    Context context;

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
