package com.dranerio.gasdroid2.InterfejsAplikacji.DodatkoweElementy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Simple title, message and OK dialog that forwards its dismissal to an optional listener.
 */
public class KomunikatOK extends DialogFragment{

    Context context;
    private DialogInterface.OnDismissListener onDismissListener;
    String tytul, wiadomosc;

    /**
     * Used when the system recreates the fragment: the title and message come back from the saved
     * state and the dialog is built on the activity it is attached to.
     */
    public KomunikatOK(){}

    public KomunikatOK (String tytul, String wiadomosc, Context context){
        this.context = context;
        this.tytul = tytul;
        this.wiadomosc = wiadomosc;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the context passed in, or after recreation the attached activity.
        if (savedInstanceState != null) {
            tytul = savedInstanceState.getString("tytul");
            wiadomosc = savedInstanceState.getString("wiadomosc");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context != null ? context : getActivity());
        builder.setTitle(tytul);
        builder.setMessage(wiadomosc);
        builder.setPositiveButton("OK",null);
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tytul", tytul);
        outState.putString("wiadomosc", wiadomosc);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
        this.onDismissListener = onDismissListener;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; without it dismissal only closes the dialog.
        if (onDismissListener != null){
            onDismissListener.onDismiss(dialog);
        }
    }
}
