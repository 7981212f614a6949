/*
 * onCreateDialog inflates the shared layout and fills the three check boxes from the default
 * shared preferences. Only then does it attach the listeners and enable or dim the erase section
 * from the connection state of the shared Dranerio instance. Each erase button goes through
 * kasujMape, which builds a fresh confirmation whose "yes" handler calls the erase method on the
 * master controller's current maps. Every check box change rewrites all three preferences at once.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Czasy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Mapy;
import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.R;

/**
 * Settings dialog of the time maps, also used by the bar and 2D map screens through their
 * subclasses. It erases the petrol or gas time map behind a yes/no question, and its check boxes
 * keep the preferences mapa_benzyny, mapa_gazu and szczegoly that the map screens read.
 */
public class Czasy_ustawienia_dialog extends DialogFragment {

    TextView textViewTitle;

    Button buttonKasujMapyCzasowBenzyny;
    Button buttonKasujMapyCzasowGazu;

    CheckBox checkBoxMapaBenzyna;
    CheckBox checkBoxMapaGaz;
    CheckBox checkBoxMapaSzczegoly;

    LinearLayout layoutKasowanieMap;

    /**
     * Holds the confirmation last shown; each erase click builds a new one.
     */
    AlertDialog alertTakNie;

    View view;

    SharedPreferences ustawieniaProgramu;
    Czasy_obszar_OpenGL czasy_obszar_openGL;
    /**
     * Taken from the activity in onCreateDialog; both ustawieniaLayoutu and the "yes" handler read
     * it.
     */
    Dranerio dranerio;

    /**
     * The erase buttons work only while the controller is connected and its settings are
     * downloaded; otherwise they are disabled and their section is dimmed.
     */
    private void ustawieniaLayoutu(){
        // This is evaluated once while the dialog is built, so the buttons keep this state until
        // the dialog is opened again.
        boolean aktywne = dranerio.komunikacja.CZY_POLACZONY() && dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE();
        layoutKasowanieMap.setAlpha(aktywne ? 1f : 0.5f);
        buttonKasujMapyCzasowBenzyny.setEnabled(aktywne);
        buttonKasujMapyCzasowGazu.setEnabled(aktywne);
    }

    /**
     * Asks first; the map (petrol if benzyna, else gas) is erased only on "yes".
     */
    private void kasujMape(int komunikat, final boolean benzyna){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.app_name_2));
        builder.setMessage(getString(komunikat));
        builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The maps object is read when "yes" is pressed, taken from whatever current
                // parameters the master controller holds at that moment.
                Mapy mapy = dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY;
                if(benzyna) mapy.kasujMapeCzasowBenzyny();
                else mapy.kasujMapeCzasowGazu();
                dialog.dismiss();
            }
        });
        // No listener is needed, because the dialog closes itself on this button.
        builder.setNegativeButton(getString(R.string.nie), null);
        alertTakNie = builder.create();
        alertTakNie.show();
    }

    private void actionListenery(){
        buttonKasujMapyCzasowBenzyny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kasujMape(R.string.komunikat_kasuj_mape_benzyny, true);
            }
        });
        buttonKasujMapyCzasowGazu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kasujMape(R.string.komunikat_kasuj_mape_gazu, false);
            }
        });
        // One listener serves all three boxes and writes all three values each time, so the stored
        // preferences match every box, not only the one that changed.
        CompoundButton.OnCheckedChangeListener zapisUstawien = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = ustawieniaProgramu.edit();
                editor.putBoolean("mapa_benzyny", checkBoxMapaBenzyna.isChecked());
                editor.putBoolean("mapa_gazu", checkBoxMapaGaz.isChecked());
                editor.putBoolean("szczegoly", checkBoxMapaSzczegoly.isChecked());
                // commit stores the values synchronously before returning, so anything reading the
                // preferences afterwards sees the new value.
                editor.commit();
            }
        };
        checkBoxMapaBenzyna.setOnCheckedChangeListener(zapisUstawien);
        checkBoxMapaGaz.setOnCheckedChangeListener(zapisUstawien);
        checkBoxMapaSzczegoly.setOnCheckedChangeListener(zapisUstawien);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because the AlertDialog takes the view through setView.
        view = getActivity().getLayoutInflater().inflate(R.layout.mapy_ustawienia_dialog, null);
        builder.setView(view);
        // OK only closes the dialog; check box changes have already been saved as they happened.
        builder.setPositiveButton(getString(R.string.ok), null);

        textViewTitle = (TextView) view.findViewById(R.id.textView_title);
        buttonKasujMapyCzasowBenzyny = (Button) view.findViewById(R.id.buttonKasujMapeCzasowBenzyny);
        buttonKasujMapyCzasowGazu = (Button) view.findViewById(R.id.buttonKasujMapeCzasowGazu);
        checkBoxMapaBenzyna = (CheckBox) view.findViewById(R.id.checkBoxMapaBenzyna);
        checkBoxMapaGaz = (CheckBox) view.findViewById(R.id.checkBoxMapaGaz);
        checkBoxMapaSzczegoly = (CheckBox) view.findViewById(R.id.checkBoxMapaSzczegoly);
        layoutKasowanieMap = (LinearLayout) view.findViewById(R.id.layoutKasowanieMap);

        textViewTitle.setText(getString(R.string.tabela_ustawienia));

        // Same defaults as the map screens use: both maps shown, details hidden.
        ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(getActivity());
        checkBoxMapaBenzyna.setChecked(ustawieniaProgramu.getBoolean("mapa_benzyny", true));
        checkBoxMapaGaz.setChecked(ustawieniaProgramu.getBoolean("mapa_gazu", true));
        checkBoxMapaSzczegoly.setChecked(ustawieniaProgramu.getBoolean("szczegoly", false));

        // This must be assigned before ustawieniaLayoutu runs, because that method dereferences
        // it.
        dranerio = GasDroid2Activity.dranerio;
        // The listeners come after setChecked, so filling the boxes writes nothing.
        actionListenery();
        ustawieniaLayoutu();
        return builder.create();
    }
}
