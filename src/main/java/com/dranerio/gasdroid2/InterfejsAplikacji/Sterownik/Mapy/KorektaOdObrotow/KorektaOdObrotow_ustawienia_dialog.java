/*
 * Builds the settings dialog for the RPM correction map view. onCreateDialog inflates the layout,
 * finds the buttons, looks up the parent fragment by the tag "KOREKTA_OBROTY", wires the buttons
 * and then sets whether the reset section is active. Each of the three reset buttons opens its own
 * yes/no confirmation, and only the Yes branch talks to the controller objects reached through
 * korektaOdObrotow_frag. The confirmations are built with the context saved in onAttach, which
 * Android calls before onCreateDialog.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektaOdObrotow;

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

public class KorektaOdObrotow_ustawienia_dialog extends DialogFragment {

    TextView textViewTitle;

    Button buttonKasujMapyCzasowBenzyny;
    Button buttonKasujMapyCzasowGazu;
    Button buttonKasujKorekte;

    CheckBox checkBoxMapaBenzyna;
    CheckBox checkBoxMapaGaz;
    CheckBox checkBoxMapaSzczegoly;

    LinearLayout layoutKasowanieMap;
    LinearLayout layoutUstawieniaWykresu;

    AlertDialog alertTakNie;

    View view;

    SharedPreferences ustawieniaProgramu;
    KorektaOdObrotow_obszar_OpenGL korektaOdObrotow_obszar_openGL;
    KorektaOdObrotow_frag korektaOdObrotow_frag;

    boolean mapaBenzynyCheck;
    boolean mapaGazuCheck;
    boolean szczegolyCheck;

    Context context;

    /**
     * Stores the GL area for later use. The no-argument constructor below is the one Android uses
     * when it recreates the fragment, and on that path this field stays null.
     */
    public KorektaOdObrotow_ustawienia_dialog(KorektaOdObrotow_obszar_OpenGL korektaOdObrotow_obszar_openGL){
        this.korektaOdObrotow_obszar_openGL=korektaOdObrotow_obszar_openGL;
    }

    public KorektaOdObrotow_ustawienia_dialog(){
    }

    /**
     * Works only after onCreateDialog has looked up textViewTitle; called earlier it throws a
     * NullPointerException.
     */
    public void setTitle(String tytul){
        textViewTitle.setText(tytul);
    }

    /**
     * Reads the three chart flags from the default shared preferences. A key that is absent falls
     * back to true, true and false, so on a fresh install both maps are shown and details are
     * hidden.
     */
    private void odczytUstawien(Context context){
        ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(context);
        mapaBenzynyCheck = ustawieniaProgramu.getBoolean("mapa_benzyny",true);
        mapaGazuCheck = ustawieniaProgramu.getBoolean("mapa_gazu",true);
        szczegolyCheck = ustawieniaProgramu.getBoolean("szczegoly",false);
    }


    /**
     * Sets the reset section to one of three states. If there is no connection, or there is a
     * connection but the controller settings are not yet downloaded, the section is dimmed to half
     * alpha and all three buttons are disabled. Only when both checks pass are the alpha set to
     * 1.0 and the buttons enabled. This needs korektaOdObrotow_frag to be non-null.
     */
    private void ustawieniaLayoutu(){

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!korektaOdObrotow_frag.dranerio.komunikacja.CZY_POLACZONY()) {
                    layoutKasowanieMap.setAlpha((float) 0.5);
                    buttonKasujMapyCzasowBenzyny.setEnabled(false);
                    buttonKasujMapyCzasowGazu.setEnabled(false);
                    buttonKasujKorekte.setEnabled(false);
                } else if(!korektaOdObrotow_frag.dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()){
                    layoutKasowanieMap.setAlpha((float) 0.5);
                    buttonKasujMapyCzasowBenzyny.setEnabled(false);
                    buttonKasujMapyCzasowGazu.setEnabled(false);
                    buttonKasujKorekte.setEnabled(false);
                }
                else{
                    layoutKasowanieMap.setAlpha((float) 1.0);
                    buttonKasujMapyCzasowBenzyny.setEnabled(true);
                    buttonKasujMapyCzasowGazu.setEnabled(true);
                    buttonKasujKorekte.setEnabled(true);
                }
            }
        });

    }



    /**
     * Each button only opens a confirmation. Nothing is cleared until the user answers Yes there.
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
     * Asks before clearing the petrol time map. Yes calls the controller's current parameters to
     * clear it; No just closes the dialog. alertTakNie keeps only the most recently shown
     * confirmation, because each reset method overwrites it.
     */
    private void kasujMapeCzasowBenzyny(){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.app_name_2));
        builder.setMessage(getString(R.string.komunikat_kasuj_mape_benzyny));
        builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                korektaOdObrotow_frag.dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.kasujMapeCzasowBenzyny();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // D.) Nie kasuj i powrót
                dialog.dismiss();
            }
        });

        alertTakNie = builder.create();
        alertTakNie.show();
    }

    /**
     * Same flow as the petrol map reset, but Yes clears the gas time map.
     */
    private void kasujMapeCzasowGazu(){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.app_name_2));
        builder.setMessage(getString(R.string.komunikat_kasuj_mape_gazu));
        builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                korektaOdObrotow_frag.dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.kasujMapeCzasowGazu();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // D.) Nie kasuj i powrót
                dialog.dismiss();
            }
        });

        alertTakNie = builder.create();
        alertTakNie.show();
    }

    /**
     * Unlike the two map resets, Yes acts only when the controller settings are downloaded. In
     * that case it clears the RPM correction and then asks the controller for the corrections
     * again, so the displayed data reflect the cleared state.
     */
    private void kasujKorekte(){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.app_name_2));
        builder.setMessage(getString(R.string.komunikat_kasuj_korekte_obroty));
        builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(korektaOdObrotow_frag.dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()){
                    korektaOdObrotow_frag.dranerio.urzadzenia.sterownikMaster.korekty.korektyOdObrotow.KASUJ_KOREKTE();
                    korektaOdObrotow_frag.dranerio.urzadzenia.sterownikMaster.komendy.pobierzKorektyOdObrotow();
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // D.) Nie kasuj i powrót
                dialog.dismiss();
            }
        });

        alertTakNie = builder.create();
        alertTakNie.show();
    }



    /**
     * A fragment passed in here is replaced in onCreateDialog by the result of the tag lookup. If
     * no fragment has that tag, the lookup returns null.
     */
    public void setParent(KorektaOdObrotow_frag korektaOdObrotow_frag){
        this.korektaOdObrotow_frag=korektaOdObrotow_frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The parent is null because the view is handed to the dialog builder and not attached to
        // a container here.
        view = inflater.inflate(R.layout.mapa_korekta_obroty_ustawienia_dialog, null);

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view);

        // OK only cancels the dialog. The reset actions all happen in their own confirmations.
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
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

        // If the activity is not a GasDroid2Activity, the cast throws, the exception is printed,
        // and the field keeps whatever value it had before, such as one given through setParent.
        try{
            korektaOdObrotow_frag = (KorektaOdObrotow_frag) ((GasDroid2Activity)getActivity()).
                    getSupportFragmentManager().findFragmentByTag("KOREKTA_OBROTY");
        }catch (ClassCastException e){
            e.printStackTrace();
        }

        // Runs after the views and the parent fragment are assigned, because both calls read them.
        // onCreateDialog runs on the UI thread, so runOnUiThread applies the button state right
        // away.
        actionListenery();
        ustawieniaLayoutu();

        return builder.create();
    }

    /**
     * Keeps the context for the confirmation builders. It is set before super.onAttach, and
     * onAttach runs before onCreateDialog, so it is ready when any button can be pressed.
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
