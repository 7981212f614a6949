/*
 * Lets the user pick one of the phone's paired Bluetooth devices, either to connect to it now or,
 * when opened from the settings screen, to store it as the default device. onAttach takes the
 * activity and the shared Dranerio instance; onCreateDialog then reads the paired list and builds
 * a single-choice list, or, if none are paired, a panel with a shortcut to the system Bluetooth
 * settings. The tapped row index is kept in numer_wybranego_interfejsu and read only when the
 * positive button is pressed.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.DodatkoweElementy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.UstawieniaProgramu.UstawieniaProgramu_glowny_frag;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.RODZAJ_INTERFEJSU;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

public class SparowaneBluetoothDialog extends DialogFragment {
    AlertDialog.Builder dialogBuilder;
    GasDroid2Activity gasDroid2Activity;
    RODZAJ_INTERFEJSU wybrany_interfejs;
    RODZAJ_INTERFEJSU ostatnio_uzyty_interfejs;
    ArrayAdapter<String> adapter;
    Dranerio dranerio;
    Context context;
    /**
     * True when the dialog stores a default device for the settings screen; false when it connects
     * right away.
     */
    boolean czyWyborDomyslnegoUrzadzenia;
    UstawieniaProgramu_glowny_frag ustawieniaProgramuFragment;
    ListView listViewSparowane;
    Button buttonUstawieniaBluetooth;
    LinearLayout layoutInfoBrakSparowanych;

    ArrayList<BluetoothDevice> listaSparowanych = new ArrayList<>();
    BluetoothDevice device;

    static final int MY_PERMISSIONS_REQUEST_BLUETOTTH_CONNECT = 2;

    /**
     * Row pre-checked when the list opens; -1 shows the list with no row checked.
     */
    int numer_interfejsu = -1;
    /**
     * Index into listaSparowanych tapped by the user; stays -1 until a row is tapped, and both
     * positive buttons act only once it is set.
     */
    int numer_wybranego_interfejsu = -1;

    public SparowaneBluetoothDialog() {
        this.czyWyborDomyslnegoUrzadzenia = false;

    }
    /**
     * Used from the settings screen; the fragment passed must be a UstawieniaProgramu_glowny_frag,
     * or the cast throws ClassCastException.
     */
    public SparowaneBluetoothDialog(boolean domyslne, Fragment ustawieniaProgramu) {
        this.czyWyborDomyslnegoUrzadzenia = domyslne;
        this.ustawieniaProgramuFragment = (UstawieniaProgramu_glowny_frag) ustawieniaProgramu;
    }

    public void setDranerio(Dranerio dranerio) {
        this.dranerio = dranerio;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After rotation the system brings the settings screen's dialog back through the no-arg
        // constructor: it still chooses the default device, for the settings screen shown now.
        if ("DOMYSLNY_BLUETOOTH".equals(getTag())) {
            czyWyborDomyslnegoUrzadzenia = true;
            // The no-arg constructor leaves this reference null, so it is looked up by tag; the
            // positive button needs it to refresh the settings screen.
            ustawieniaProgramuFragment = (UstawieniaProgramu_glowny_frag) gasDroid2Activity.getSupportFragmentManager().findFragmentByTag("USTAWIENIA_PROGRAMU");
        }

        this.dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getActivity().getString(R.string.wybor_urzadzenia_bt));

        final LayoutInflater inflater = getActivity().getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dodatkoweelementy_sparowane_bluetooth, null);
        buttonUstawieniaBluetooth = dialogView.findViewById(R.id.button_ust_bluetooth);
        layoutInfoBrakSparowanych = dialogView.findViewById(R.id.layoutInfoBrakSparowanych);


        //panel konfiguracji bluetooth
        try {
            // If this throws, the list keeps its empty initial value, so the dialog falls through
            // to the no-paired-devices panel.
            listaSparowanych = dranerio.komunikacja.bluetooth.LISTA_SPAROWANYCH_URZADZEN();
        } catch (Exception e) {
        }

        if (listaSparowanych.size() > 0) {
            layoutInfoBrakSparowanych.setVisibility(View.GONE);
            final String[] listaUrzadzen = new String[listaSparowanych.size()];
            for (int i = 0; i < listaSparowanych.size(); i++) {
                // Each row reads as the name followed by the address in parentheses; row i is
                // device i of listaSparowanych, which the positive buttons rely on.
                listaUrzadzen[i] = listaSparowanych.get(i).getName() + " (" + listaSparowanych.get(i).getAddress() + ")";
                // Each pass sets the same array and listener again; the builder keeps the last
                // setting.
                dialogBuilder.setSingleChoiceItems(listaUrzadzen, numer_interfejsu, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        numer_wybranego_interfejsu = which;

                    }
                });
            }
        } else {
            layoutInfoBrakSparowanych.setVisibility(View.VISIBLE);
            buttonUstawieniaBluetooth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                    // Opens the system Bluetooth settings screen, where devices can be paired.
                    startActivity(intent);
                }
            });
            // The custom layout is attached only when nothing is paired; with devices, the dialog
            // shows just the built-in single-choice list.
            dialogBuilder.setView(dialogView);
        }


        // Default-device mode: the positive button saves the choice and refreshes the settings
        // screen instead of connecting.
        if (czyWyborDomyslnegoUrzadzenia) {
            dialogBuilder.setNeutralButton(getString(R.string.anuluj), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    gasDroid2Activity.czySparowaneBluetoothDialog = false;
                    dialog.dismiss();
                }
            });
            dialogBuilder.setPositiveButton(getString(R.string.wybierz), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ostatnio_uzyty_interfejs = dranerio.komunikacja.DOMYSLNY_INTERFEJS();
                    if (numer_wybranego_interfejsu != -1) {
                        gasDroid2Activity.czySparowaneBluetoothDialog = false;
                        // The index is in range because it came from the same list the rows were
                        // built from.
                        dranerio.komunikacja.bluetooth.ustawUrzadzenieJakoDomyslne(listaSparowanych.get(numer_wybranego_interfejsu));
                        // Refreshes the settings screen so it shows the new default; needs
                        // ustawieniaProgramuFragment set by the constructor or by the tag lookup
                        // above.
                        ustawieniaProgramuFragment.wstawDane();
                    }
                }
            });
        } else {
            dialogBuilder.setNeutralButton(getString(R.string.anuluj), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    gasDroid2Activity.czySparowaneBluetoothDialog = false;
                    try {
                        // In connect mode, cancelling also drops any existing connection; an
                        // InterruptedException from rozlacz is only printed.
                        dranerio.komunikacja.rozlacz();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });

            // With nothing paired there is no connect button, leaving only cancel.
            if (listaSparowanych.size() > 0) {
                dialogBuilder.setPositiveButton(getString(R.string.polacz), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ostatnio_uzyty_interfejs = dranerio.komunikacja.DOMYSLNY_INTERFEJS();

                        if (numer_wybranego_interfejsu != -1) {
                            gasDroid2Activity.czySparowaneBluetoothDialog = false;
                            // Hands the chosen device to the Bluetooth handler to connect; the
                            // dialog then closes, as AlertDialog buttons do by default.
                            dranerio.komunikacja.bluetooth.obslugaBluetooth.laczenie(listaSparowanych.get(numer_wybranego_interfejsu));
                        }
                    }
                });
            }
        }

        return dialogBuilder.create();
    }

    public void onResume() {
        super.onResume();
        Log.i("Resume", "SPAROWANE");
    }

    @Override
    public void onAttach(Activity activity) {
        gasDroid2Activity = (GasDroid2Activity) activity;
        // Taken from the activity's static field, replacing any value passed through setDranerio.
        dranerio = GasDroid2Activity.dranerio;
        super.onAttach(activity);
    }

    public void listaInterfejsow(final int wybrane_interfejsy) {


    }


    @Override
    public void onStart() {
        super.onStart();

    }

}
