/*
 * Asks the user which communication interface to use, Bluetooth, OptoTech or TechConnect, and
 * starts a connection over it. onCreateDialog pre-checks the row for the current default interface
 * and records each tap in wybrany_interfejs. onStart then replaces the positive button's click
 * handler, so pressing it with nothing chosen shows a toast and keeps the dialog open. The
 * dranerio reference must be supplied through setDranerio before the dialog is created, since
 * nothing else here sets it. The activity's czyWyborInterfejsuDialog flag is cleared on cancel, on
 * connect and on dismissal.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.DodatkoweElementy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.RODZAJ_INTERFEJSU;
import com.dranerio.gasdroid2.R;

public class WyborInterfejsuDialog extends DialogFragment {
    AlertDialog.Builder dialogBuilder;
    GasDroid2Activity gasDroid2Activity;
    RODZAJ_INTERFEJSU domyslnyInterfejs, wybrany_interfejs;
    ListView listViewInterfejsy;
    Dranerio dranerio;

    /**
     * Row checked when the dialog opens; stays -1, no row checked, when there is no default
     * interface.
     */
    int numer_interfejsu = -1;

    public WyborInterfejsuDialog() {
    }

    public void setDranerio(Dranerio dranerio) {
        this.dranerio = dranerio;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {

        this.dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getActivity().getString(R.string.wybor_interfejsu));

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dodatkoweelementy_wybor_interfejsu, null);

        listViewInterfejsy = dialogView.findViewById(R.id.listViewInterfejsy);
        domyslnyInterfejs = dranerio.komunikacja.DOMYSLNY_INTERFEJS();
        // Pre-selecting also sets wybrany_interfejs, so pressing connect without tapping a row
        // connects over the default interface.
        if (domyslnyInterfejs != null) {
            // Positions 0, 1 and 2 here and in the click handler below must match the order of the
            // entries in R.array.interfejsy_array.
            switch (domyslnyInterfejs) {
                case BLUETOOTH:
                    wybrany_interfejs = RODZAJ_INTERFEJSU.BLUETOOTH;
                    numer_interfejsu = 0;
                    break;
                case OPTOTECH:
                    wybrany_interfejs = RODZAJ_INTERFEJSU.OPTOTECH;
                    numer_interfejsu = 1;
                    break;
                case TECHCONNECT:
                    wybrany_interfejs = RODZAJ_INTERFEJSU.TECHCONNECT;
                    numer_interfejsu = 2;
                    break;
            }
        }

        dialogBuilder.setSingleChoiceItems(R.array.interfejsy_array, numer_interfejsu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("Wybor interfejsu:", String.valueOf(which));

                switch (which) {
                    case 0:
                        wybrany_interfejs = RODZAJ_INTERFEJSU.BLUETOOTH;
                        break;
                    case 1:
                        wybrany_interfejs = RODZAJ_INTERFEJSU.OPTOTECH;
                        break;
                    case 2:
                        wybrany_interfejs = RODZAJ_INTERFEJSU.TECHCONNECT;
                        break;
                }
            }
        });
        // The empty handler only makes the builder create the button; onStart swaps in its own
        // listener, which stops AlertDialog from closing itself on every press.
        dialogBuilder.setPositiveButton("Połącz", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogBuilder.setNeutralButton("Anuluj", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gasDroid2Activity.czyWyborInterfejsuDialog = false;
                dialog.dismiss();
            }
        });

        return dialogBuilder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every way the dialog closes, including back and taps outside it, so the flag is
        // false after any close.
        gasDroid2Activity.czyWyborInterfejsuDialog = false;
    }

    @Override
    public void onAttach(Activity activity) {
        gasDroid2Activity = (GasDroid2Activity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog is shown by super.onStart, so from here its buttons exist and can be fetched.
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            Button Przycisk = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Przycisk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    domyslnyInterfejs = dranerio.komunikacja.DOMYSLNY_INTERFEJS();
                    gasDroid2Activity.czyWyborInterfejsuDialog = false;

                    if (wybrany_interfejs != null) {

                        switch (wybrany_interfejs) {
                            case BLUETOOTH:
                                dranerio.komunikacja.polaczBlueTech();
                                break;
                            case OPTOTECH:
                                dranerio.komunikacja.polaczOptoTech();
                                // isOpen is checked right after the OptoTech connect call, and a
                                // toast reports when it is not open.
                                if (!dranerio.komunikacja.optoTech.isOpen())
                                    Toast.makeText(gasDroid2Activity, getResources().getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem), Toast.LENGTH_SHORT).show();
                                break;
                            case TECHCONNECT:
                                dranerio.komunikacja.polaczTechConnect();
                                break;
                        }
                        // Closes the dialog by hand, since the replaced listener no longer
                        // dismisses it; onDismiss then clears the flag too.
                        dismiss();
                    } else {
                        // With no interface chosen, only a toast is shown and the dialog stays
                        // open for another try.
                        String komunikat = getResources().getString(R.string.wybierz_interfejs);
                        Toast.makeText(gasDroid2Activity, komunikat, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

}
