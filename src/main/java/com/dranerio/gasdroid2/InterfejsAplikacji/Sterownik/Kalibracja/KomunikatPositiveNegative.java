/*
 * Two-button confirm dialog for calibration steps: the title, message and button labels come from
 * the constructor. The positive button passes rodzajKomunikatu to kontynuowanieKalibracji on the
 * calibration fragment, and the negative button calls przerwanieKalibracji on it. An optional
 * dismiss listener is called after the framework's own dismissal handling. The builder uses the
 * context saved in onAttach.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Kalibracja;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public class KomunikatPositiveNegative extends DialogFragment {

    /**
     * Optional and may be set at any time before dismissal; while it is null, dismissal calls
     * nothing extra.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    String tytul, wiadomosc, positive, negative;
    Context context;
    /**
     * Code passed back unchanged, so the calibration fragment knows which step the user confirmed.
     */
    int rodzajKomunikatu;
    Kalibracja_glowny_frag kalibracja_glowny_frag = null;

    public KomunikatPositiveNegative(){
    }

    public KomunikatPositiveNegative(String tytul, String wiadomosc, String positive, String negative, Context context, Fragment fragment, int rodzajKomunikatu){
        this.tytul = tytul;
        this.wiadomosc = wiadomosc;
        this.positive = positive;
        this.negative = negative;
        this.rodzajKomunikatu = rodzajKomunikatu;
        // The fragment must be a Kalibracja_glowny_frag, or the cast throws; both buttons call
        // into it.
        this.kalibracja_glowny_frag = (Kalibracja_glowny_frag) fragment;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the context stored by onAttach, which runs before onCreateDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(tytul);
        builder.setMessage(wiadomosc);
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // A dialog built with rodzajKomunikatu 2, for example, calls
                // kontynuowanieKalibracji(2).
                kalibracja_glowny_frag.kontynuowanieKalibracji(rodzajKomunikatu);
            }
        });
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                kalibracja_glowny_frag.przerwanieKalibracji();
            }
        });
        return builder.create();
    }

    public void setOnDismissListener( DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after super.onDismiss, so the framework's dismissal is done before the listener is
        // called.
        if (onDismissListener != null)
            onDismissListener.onDismiss(dialog);
    }
}
