package com.dranerio.gasdroid2.InterfejsAplikacji.UstawieniaProgramu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.DodatkoweElementy.SparowaneBluetoothDialog;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.R;

/**
 * The program's own settings, kept in the default shared preferences under the keys the rest of
 * the program reads: keep_screen_on, jezyk_aplikacji, auto_wylaczanie_bluetooth,
 * wylacz_bt_jesli_gasdroid_wlaczyl, and the default Bluetooth device chosen in
 * SparowaneBluetoothDialog.
 */
public class UstawieniaProgramu_glowny_frag extends Fragment {

    /**
     * Read when the fragment is created, so GasDroid2Activity.dranerio must already be set by
     * then.
     */
    Dranerio dranerio = GasDroid2Activity.dranerio;
    SharedPreferences ustawieniaProgramu;

    CheckBox checkBoxNieWygaszajEkranu, checkBoxAutoWylaczanieBluetooth, checkBoxWylaczBtJesliGasdroidWlaczyl;
    RadioGroup radioGroupJezyk;
    TextView textViewDomyslnyBluetooth;
    Button buttonDomyslnyBluetooth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ustawieniaprogramu_glowny_frag, container, false);
        // This is the same default preferences file the activity reads the keys from.
        ustawieniaProgramu = PreferenceManager.getDefaultSharedPreferences(getActivity());

        checkBoxNieWygaszajEkranu = view.findViewById(R.id.checkBoxNieWygaszajEkranu);
        checkBoxAutoWylaczanieBluetooth = view.findViewById(R.id.checkBoxAutoWylaczanieBluetooth);
        checkBoxWylaczBtJesliGasdroidWlaczyl = view.findViewById(R.id.checkBoxWylaczBtJesliGasdroidWlaczyl);
        radioGroupJezyk = view.findViewById(R.id.radioGroupJezyk);
        textViewDomyslnyBluetooth = view.findViewById(R.id.textViewDomyslnyBluetooth);
        buttonDomyslnyBluetooth = view.findViewById(R.id.buttonDomyslnyBluetooth);

        // The views are filled before the listeners are set, so filling them writes nothing.
        wstawDane();
        actionListenery();
        return view;
    }

    /**
     * Shows the stored values. The defaults are those of the readers: the activity treats the
     * three switches as on and the language as "auto" while nothing is stored. Also called by
     * SparowaneBluetoothDialog once a default device has been chosen.
     */
    public void wstawDane() {
        checkBoxNieWygaszajEkranu.setChecked(ustawieniaProgramu.getBoolean("keep_screen_on", true));
        checkBoxAutoWylaczanieBluetooth.setChecked(ustawieniaProgramu.getBoolean("auto_wylaczanie_bluetooth", true));
        checkBoxWylaczBtJesliGasdroidWlaczyl.setChecked(ustawieniaProgramu.getBoolean("wylacz_bt_jesli_gasdroid_wlaczyl", true));
        // The second Bluetooth option only matters when Bluetooth is turned off on exit at all.
        checkBoxWylaczBtJesliGasdroidWlaczyl.setEnabled(checkBoxAutoWylaczanieBluetooth.isChecked());
        // Each language button carries its code ("auto", "pl", "en", "cs", "ru") as its tag.
        ((RadioButton) radioGroupJezyk.findViewWithTag(ustawieniaProgramu.getString("jezyk_aplikacji", "auto"))).setChecked(true);

        // Name first, then MAC; "pusty" means no default device has been stored.
        String[] urzadzenie = dranerio.komunikacja.bluetooth.DOMYSLNE_URZADZENIE_BLUETOOTH();
        if (urzadzenie[1].equals("pusty"))
            textViewDomyslnyBluetooth.setText(getString(R.string.brak_domyslnego_urzadzenia));
        else
            textViewDomyslnyBluetooth.setText(urzadzenie[0] + " (" + urzadzenie[1] + ")");
    }

    /**
     * Each change is written at once with commit(), a synchronous write on the UI thread. Nothing
     * waits for a save button.
     */
    private void actionListenery() {
        checkBoxNieWygaszajEkranu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ustawieniaProgramu.edit().putBoolean("keep_screen_on", isChecked).commit();
                // Applies the new value to the window at once.
                ((GasDroid2Activity) getActivity()).wygaszanieEkranu();
            }
        });

        checkBoxAutoWylaczanieBluetooth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ustawieniaProgramu.edit().putBoolean("auto_wylaczanie_bluetooth", isChecked).commit();
                // This mirrors the enabling done in wstawDane, so the second switch stays usable
                // only while the first is on.
                checkBoxWylaczBtJesliGasdroidWlaczyl.setEnabled(isChecked);
            }
        });

        checkBoxWylaczBtJesliGasdroidWlaczyl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ustawieniaProgramu.edit().putBoolean("wylacz_bt_jesli_gasdroid_wlaczyl", isChecked).commit();
            }
        });

        // The activity reads the language in onCreate, so a new choice shows from the next start.
        radioGroupJezyk.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The stored value is the tag of the checked button, so a new language needs only
                // a button with its code as tag.
                ustawieniaProgramu.edit().putString("jezyk_aplikacji", (String) group.findViewById(checkedId).getTag()).commit();
            }
        });

        buttonDomyslnyBluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paired list needs the adapter (and Bluetooth on) even before any Bluetooth link.
                dranerio.komunikacja.bluetooth.uruchomBluetooth();
                // The fragment is passed so the dialog can call wstawDane on it after a device is
                // chosen.
                SparowaneBluetoothDialog sparowaneBluetoothDialog = new SparowaneBluetoothDialog(true, UstawieniaProgramu_glowny_frag.this);
                sparowaneBluetoothDialog.setDranerio(dranerio);
                // This is the platform FragmentManager of the activity, not the support one,
                // because show is given android.app.FragmentManager.
                sparowaneBluetoothDialog.show(getActivity().getFragmentManager(), "DOMYSLNY_BLUETOOTH");
            }
        });
    }
}
