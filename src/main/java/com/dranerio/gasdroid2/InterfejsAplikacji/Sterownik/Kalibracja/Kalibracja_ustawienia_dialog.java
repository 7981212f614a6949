/*
 * Calibration settings dialog: it shows engine speed, refreshed about ten times a second by a
 * background thread, plus two checkboxes, and its positive button starts calibration on the master
 * controller. The refresh thread runs from onCreateDialog until onDestroyView. On confirm the
 * steps run in a fixed order: grey out the calibration slider, set the procedure setting to 0x00,
 * send the start-calibration command, pass the all-injectors flag, then call kalibracjaStart.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Kalibracja;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.PozycjeBajtowWRamce;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

public class Kalibracja_ustawienia_dialog extends DialogFragment {

    TextView textViewObrotySilnika;
    CheckBox checkBoxWszystkieWtryskiwaczeJednoczesnie, checkBoxBezKontroliCisKolektora;
    View view = null;
    Kalibracja_glowny_frag kalibracja_glowny_frag = null;
    PozycjeBajtowWRamce pozycjeBajtowWRamce = new PozycjeBajtowWRamce();
    GasDroid2Activity gasDroid2Activity = (GasDroid2Activity) getActivity();
    /**
     * Resolved when the object is built and again in onAttach, so the handlers use the master
     * controller that is current at attach time.
     */
    Sterownik sterownik = GasDroid2Activity.dranerio.urzadzenia.sterownikMaster;
    WatekOdswiezaniaParametrowBiezacych watekOdswiezaniaParametrowBiezacych;

    public Kalibracja_ustawienia_dialog(){
    }

    /**
     * The argument must be a Kalibracja_glowny_frag, or the cast throws ClassCastException; the
     * no-argument constructor leaves the field null, and the positive button then skips greying
     * the slider.
     */
    public Kalibracja_ustawienia_dialog(Fragment fragment){
        kalibracja_glowny_frag = (Kalibracja_glowny_frag) fragment;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(R.layout.kalibracja_ustawienia_dialog, null);
        builder.setView(view);
        textViewObrotySilnika = (TextView) view.findViewById(R.id.textView_obroty_silnika_kal);
        checkBoxWszystkieWtryskiwaczeJednoczesnie = (CheckBox) view.findViewById(R.id.checkBox_wsz_wtr_jednoczesnie);
        checkBoxBezKontroliCisKolektora = (CheckBox) view.findViewById(R.id.checkBox_bez_kontr_cis_kolektora);
        // Any earlier refresh thread is stopped before a new one starts, so only one thread keeps
        // writing the engine speed; watekStop only clears a flag, so the old thread ends after its
        // current pass.
        if(watekOdswiezaniaParametrowBiezacych != null){
            watekOdswiezaniaParametrowBiezacych.watekStop();
            watekOdswiezaniaParametrowBiezacych = new WatekOdswiezaniaParametrowBiezacych();
            watekOdswiezaniaParametrowBiezacych.start();
        }else{
            watekOdswiezaniaParametrowBiezacych = new WatekOdswiezaniaParametrowBiezacych();
            watekOdswiezaniaParametrowBiezacych.start();
        }

        builder.setPositiveButton(getString(R.string.rozpocznij_kalibracje), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if(kalibracja_glowny_frag != null) kalibracja_glowny_frag.wyszarzenieSuwakaKalibracji();
                // The procedure setting goes to 0x00 before the start command, so the controller
                // receives them in that order.
                sterownik.komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROCEDURY,(byte)0x00); //ustawiam nastawę procedury na 0x00
                sterownik.komendy.rozpocznijKalibracje();
                // The checkbox is read again here, so the final state is sent even if the user
                // never touched it and the listener never fired.
                sterownik.kalibracja.wszystkieWtryskiwacze(checkBoxWszystkieWtryskiwaczeJednoczesnie.isChecked());
                sterownik.kalibracja.kalibracjaStart();
            }
        });
        // Cancel only dismisses the dialog; the refresh thread is stopped in onDestroyView.
        builder.setNegativeButton(getString(R.string.anuluj), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        actionListenery();

        return builder.create();
    }

    private void actionListenery() {
        // Each toggle goes to the controller at once, and the positive button sends the same flag
        // again.
        checkBoxWszystkieWtryskiwaczeJednoczesnie.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sterownik.kalibracja.wszystkieWtryskiwacze(isChecked);
            }
        });



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopped once the view is gone, so the thread no longer posts text to a destroyed view.
        if(watekOdswiezaniaParametrowBiezacych != null){
            watekOdswiezaniaParametrowBiezacych.watekStop();
            watekOdswiezaniaParametrowBiezacych = null;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        gasDroid2Activity = (GasDroid2Activity) activity;
        sterownik = GasDroid2Activity.dranerio.urzadzenia.sterownikMaster;
    }


    /**
     * Polls the engine speed and posts each update to the UI thread, because the TextView may only
     * be changed there.
     */
    class WatekOdswiezaniaParametrowBiezacych extends Thread{

        /**
         * Loop condition, cleared by watekStop and never set back, so a stopped thread cannot
         * resume and a new instance is needed.
         */
        private boolean watekAktywny = true;

        @Override
        public void run() {
            while(watekAktywny) {
                try{
                    // Updates are posted only while the fragment is attached, because
                    // getActivity() and getString need an attached fragment.
                    if(isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    int obrotySilnika = sterownik.parametryBiezace.OBROTY();
                                    String temp = getString(R.string.jednostka_obroty);
                                    // For example, OBROTY() returning 850 gives "850 " followed by
                                    // the rpm unit string.
                                    textViewObrotySilnika.setText(obrotySilnika + " " + temp);

                                } catch (Exception e) {
                                }
                            }
                        });
                        // A 100 ms pause gives about ten updates a second; an interrupt is
                        // swallowed and the loop runs on until the flag is cleared.
                        Thread.sleep(100);
                    }
                }catch (Exception e){
                }
            }//while
        }//run

        public void watekStop(){
            watekAktywny = false;
        }
    }
}
