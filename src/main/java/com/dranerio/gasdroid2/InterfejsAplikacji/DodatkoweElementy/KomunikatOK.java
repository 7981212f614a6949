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
     * With this constructor the context stays null, so onCreateDialog fails; this happens after
     * the system recreates the fragment.
     */
    public KomunikatOK(){}

    public KomunikatOK (String tytul, String wiadomosc, Context context){
        this.context = context;
        this.tytul = tytul;
        this.wiadomosc = wiadomosc;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the context passed in rather than the attached activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(tytul);
        builder.setMessage(wiadomosc);
        builder.setPositiveButton("OK",null);
        return builder.create();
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
