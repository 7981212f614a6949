/*
 * Shows a firmware update progress dialog that neither the back key nor an outside touch closes.
 * When built with a Sterownik, the back key instead asks whether to abort that update.
 * onCreateDialog inflates the layout and keeps the progress bar and title view, which
 * aktualizujPostep and setTitle then write to. czyDialogPytaniePrzerwacAktualizacje is true while
 * the abort question is open. onPause closes the question but leaves the flag set, so onResume
 * opens it again. The question appears only while the Sterownik firmware reports an update in
 * progress, and Yes calls its abort.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Centralka;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

public class Firmware_centralka_aktualizacja_dialog extends DialogFragment
{
    /**
     * Null unless the two-argument constructor was used; while it is null, the back key is
     * swallowed and no question is asked.
     */
    Sterownik sterownik;

    ProgressBar progressBarPostep;
    TextView textViewTitle;
    /**
     * The last question dialog built, kept so that onPause can dismiss it; each new question
     * replaces it.
     */
    AlertDialog alertTakNie;
    View view=null;
    /**
     * True from the moment the question is shown until Yes or No is pressed; onResume reads it to
     * decide whether to ask again.
     */
    boolean czyDialogPytaniePrzerwacAktualizacje=false;
    /**
     * Used to build the question dialog; only the two constructors with arguments set it.
     */
    Context context;

    /**
     * Leaves context and sterownik null, so this instance never asks the abort question.
     */
    public Firmware_centralka_aktualizacja_dialog() {}

    public Firmware_centralka_aktualizacja_dialog(Context context)
    {
        this.context=context;
    }

    /**
     * With the controller given, the back key asks whether to abort its firmware update.
     */
    public Firmware_centralka_aktualizacja_dialog(Context context, Sterownik sterownik)
    {
        this.context=context;
        this.sterownik=sterownik;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        view=inflater.inflate(R.layout.firmware_aktualizacja_dialog, null);

        builder.setView(view);                 // inflate and set the layout for the dialog.             Pass null as the parent view because its going in the dialog layout
        progressBarPostep = (ProgressBar) view.findViewById(R.id.progressBarPostep);
        textViewTitle = (TextView) view.findViewById(R.id.textView_title);
        setTitle(getString(R.string.aktualizacja_firmware));        // Title
        return builder.create();
    }

    /**
     * Sets the maximum before the progress so the new value is not clamped to an older, smaller
     * maximum; for example, 512 written of 2048 total fills a quarter of the bar. Calls made
     * before onCreateDialog are ignored by the null check.
     */
    public void aktualizujPostep(int postep_liczba_bajtow_zapisanych,int postep_liczba_bajtow_total)
    {
        if(progressBarPostep!=null)
        {
            progressBarPostep.setMax(postep_liczba_bajtow_total);
            progressBarPostep.setProgress(postep_liczba_bajtow_zapisanych);
        }
    }

    /**
     * Works only after onCreateDialog has found textViewTitle; before that the field is null.
     */
    public void setTitle(String tytul) {textViewTitle.setText(tytul);}

    private void dialogPytanieCzyPrzerwacAktualizacje()
    {
        // When no update is running nothing is shown, so a back press then has no visible effect.
        if(sterownik.firmware.CZY_TRWA_AKTUALIZACJA_FIRMWARE())
        {
            AlertDialog.Builder alertError;
            alertError = new AlertDialog.Builder(context);
            alertError.setTitle(getString(R.string.aktualizacja_firmware2));
            alertError.setMessage(getString(R.string.aktualizacja_firmware_komunikat));

            alertError.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    sterownik.firmware.przerwijWgrywanieFirmware(); //przerwij aktualizacje firmware
                    // Both answers clear the flag so that onResume does not open the question
                    // again.
                    czyDialogPytaniePrzerwacAktualizacje=false;
                    dialog.dismiss();
                }
            });

            alertError.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    czyDialogPytaniePrzerwacAktualizacje=false;
                    dialog.dismiss();
                }
            });

            alertTakNie = alertError.create();
            alertTakNie.show();
            // Set only after show, so the flag is never true when the question did not appear.
            czyDialogPytaniePrzerwacAktualizacje=true;
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    event.getAction();
                    // One press sends a down and an up event; asking only on the up event opens
                    // one question per press, while both events are still consumed below.
                    if(sterownik!=null && event.getAction()==KeyEvent.ACTION_UP)
                        dialogPytanieCzyPrzerwacAktualizacje();

                    // <---  true will prevent the back key from doing anything.
                    return true;   // <--- false will allow the back button to work normally.
                }
                else
                    return false;
            }
        });

        getDialog().setCanceledOnTouchOutside(false);
        // A question that was open when the dialog was last shown is asked again.
        if(czyDialogPytaniePrzerwacAktualizacje)
            dialogPytanieCzyPrzerwacAktualizacje();
    }

    /**
     * The question is closed with the dialog; its flag stays so that it comes back on resume.
     */
    @Override
    public void onPause()
    {
        if(alertTakNie!=null)
            alertTakNie.dismiss();
        super.onPause();
    }

    public boolean CZY_PYTANIE_PRZERWANIE_AKTUALIZACJI()
    {
        return czyDialogPytaniePrzerwacAktualizacje;
    }

    /**
     * Lets the caller clear the flag, or set it so that the question opens at the next onResume.
     */
    public void setCzyDialogPytaniePrzerwacAktualizacje(boolean czyDialogPytaniePrzerwacAktualizacje) {
        this.czyDialogPytaniePrzerwacAktualizacje = czyDialogPytaniePrzerwacAktualizacje;
    }

}
