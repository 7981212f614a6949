/*
 * Shows a one-button dialog built from the dodatkoweelementy_info_alfa_dialog layout and clears
 * the activity's czyInfoWersjaAlfaDialog flag when it goes away. The activity reference is cached
 * in onAttach, which runs before onCreateDialog, so both the OK handler and onDismiss can reach
 * it.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.DodatkoweElementy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.R;

public class InfoAlfaDialog extends DialogFragment {

    AlertDialog.Builder dialogBuilder;
    GasDroid2Activity gasDroid2Activity;

    public InfoAlfaDialog() {
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {

        this.dialogBuilder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dodatkoweelementy_info_alfa_dialog, null);

        dialogBuilder.setView(dialogView);
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cleared here and again in onDismiss, so the flag ends false whether the user
                // taps OK or closes the dialog another way, such as back.
                gasDroid2Activity.czyInfoWersjaAlfaDialog = false;
                dialog.dismiss();
            }
        });

        return dialogBuilder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        gasDroid2Activity = (GasDroid2Activity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        gasDroid2Activity.czyInfoWersjaAlfaDialog = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
