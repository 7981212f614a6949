package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

/**
 * Dialog showing the gas level voltage and level LEDs, refreshed by a background thread.
 */
public class UstSterownika_konfInstGazDialog extends DialogFragment
        implements UstSterownika_konfInstGaz_frag.AktualizacjaPopupEvents
{
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface di) {
        super.onDismiss(di);
        // Closing the dialog switches off fetching of current parameters, so the controller is no
        // longer polled for them while the dialog is hidden.
        sterownik.komendy.pobierajParametryBiezace(false);
        try {
            if (watekOdswiezajacyPoziomGazu != null) {
                // The loop tests this flag once per pass, so the thread ends on its next check,
                // after at most one more update and sleep.
                watekOdswiezajacyPoziomGazu.watekAktywny = false;
                // Dropping the reference lets a later opening of the dialog create and start a
                // fresh thread.
                watekOdswiezajacyPoziomGazu = null;
            }
        } catch (Exception exc) {
        }


    }

    @Override
    public void aktualizujDanePopup() {
        wstawWartosciNastaw();
    }

    TextView textViewWartoscPoziomGazu;

    ImageView imageViewPoziom1;
    ImageView imageViewPoziom2;
    ImageView imageViewPoziom3;
    ImageView imageViewPoziom4;
    ImageView imageViewRezerwa;

    Drawable poziom_czerwony;
    Drawable poziom_zielony;
    Drawable poziom_szary;

    // Refreshes the gas level voltage and level LEDs every 100 ms until stopped
    class WatekOdswiezajacyPoziomGazu extends Thread {
        @Override
        public void run() {
            while (watekAktywny) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A new builder is made on each pass. The inner runnable reads
                                // this field, not a local, when it sets the text.
                                sb = new StringBuilder();
                                float napiecie = sterownik.parametryBiezace.POZIOM_GAZU();
                                // Voltage is shown with two decimals and the volt unit, e.g. 3.456
                                // becomes "3.46 V".
                                sb.append(String.format("%.2f", napiecie));
                                sb.append(" ");
                                sb.append(getString(R.string.jednostka_volt));

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        textViewWartoscPoziomGazu.setText(sb);

                                        // LED index 0 is the reserve and lights red. Indexes 1 to
                                        // 4 are the level bars and light green. Any LED that is
                                        // off is shown grey.
                                        if (sterownik.parametryBiezace.LEDY_POZIOM_GAZU(0)) {
                                            imageViewRezerwa.setImageDrawable(poziom_czerwony);
                                        } else {
                                            imageViewRezerwa.setImageDrawable(poziom_szary);
                                        }
                                        if (sterownik.parametryBiezace.LEDY_POZIOM_GAZU(1)) {
                                            imageViewPoziom1.setImageDrawable(poziom_zielony);
                                        } else {
                                            imageViewPoziom1.setImageDrawable(poziom_szary);
                                        }
                                        if (sterownik.parametryBiezace.LEDY_POZIOM_GAZU(2)) {
                                            imageViewPoziom2.setImageDrawable(poziom_zielony);
                                        } else {
                                            imageViewPoziom2.setImageDrawable(poziom_szary);
                                        }
                                        if (sterownik.parametryBiezace.LEDY_POZIOM_GAZU(3)) {
                                            imageViewPoziom3.setImageDrawable(poziom_zielony);
                                        } else {
                                            imageViewPoziom3.setImageDrawable(poziom_szary);
                                        }
                                        if (sterownik.parametryBiezace.LEDY_POZIOM_GAZU(4)) {
                                            imageViewPoziom4.setImageDrawable(poziom_zielony);
                                        } else {
                                            imageViewPoziom4.setImageDrawable(poziom_szary);
                                        }
                                    }
                                });
                            }
                            catch (Exception exc) {
                            }
                        }
                    });
                    // One update is posted every 100 ms, about ten refreshes per second. The sleep
                    // is outside the posted work, so UI updates may still be queued when the next
                    // pass starts.
                    sleep(100);
                } catch (Exception exc) {
                }
            }
        }

        StringBuilder sb;

        boolean watekAktywny = true;
    }

    WatekOdswiezajacyPoziomGazu watekOdswiezajacyPoziomGazu;
    Sterownik sterownik;
}
