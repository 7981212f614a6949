package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezaceEvent;
import com.dranerio.gasdroid2.R;

/**
 * Current parameters of the controller, one row of name and value with its unit each. It is a
 * screen of its own and the panel that other screens put in layout_dla_parametrow on large
 * displays.
 */
public class ParametryBiezace_glowny_frag extends Fragment implements ParametryBiezaceEvent {

    /**
     * true: the fragment registers itself as the controller's single listener of current
     * parameters. false: its host is that listener and passes each frame on through
     * aktualizujParametryBiezace (maps, oscilloscope, calibration).
     */
    boolean czyNasluchujeSam;

    /**
     * Rows are added here by dodajParametr, so this is set before the first call to it.
     */
    LinearLayout layoutParametrow;

    TextView textViewStanPracy, textViewObroty, textViewObciazenie, textViewCisKolektora,
            textViewCisnienieGazu, textViewTempReduktora, textViewTempGazu, textViewLambda,
            textViewPoziomGazu, textViewNapiecieAkumulatora, textViewCzasWtrBenzyny, textViewCzasWtrGazu;

    /**
     * The system recreates a fragment through this constructor, so a recreated panel always
     * listens itself.
     */
    public ParametryBiezace_glowny_frag() {
        this(true);
    }

    /**
     * The flag is only kept in the field, not in the fragment's arguments, so a host must pass it
     * each time it creates the panel.
     */
    public ParametryBiezace_glowny_frag(boolean czyNasluchujeSam) {
        this.czyNasluchujeSam = czyNasluchujeSam;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.parametrybiezace_glowny_frag, container, false);
        layoutParametrow = view.findViewById(R.id.layoutParametryBiezace);

        // The order of these calls is the order of the rows on screen. Each call returns the value
        // view of its row.
        textViewStanPracy = dodajParametr(R.string.stan_pracy, R.color.bialy);
        textViewObroty = dodajParametr(R.string.obroty_silnika_skrot2, R.color.kolor_obroty);
        textViewObciazenie = dodajParametr(R.string.obciazenie_skrot2, R.color.kolor_obciazenie);
        textViewCisKolektora = dodajParametr(R.string.cis_kolektora_skrot2, R.color.kolor_cis_kolektora);
        textViewCisnienieGazu = dodajParametr(R.string.cis_gazu_skrot2, R.color.kolor_cis_gazu);
        textViewTempReduktora = dodajParametr(R.string.temp_reduktora_skrot2, R.color.kolor_temp_reduktora);
        textViewTempGazu = dodajParametr(R.string.temp_gazu_skrot2, R.color.kolor_temp_gazu);
        textViewLambda = dodajParametr(R.string.lambda1_skrot, R.color.kolor_lambda);
        textViewPoziomGazu = dodajParametr(R.string.poziom_gazu_skrot, R.color.kolor_poziom_gazu);
        textViewNapiecieAkumulatora = dodajParametr(R.string.nap_akumulatora_skrot, R.color.kolor_napiecie_akumulatora);
        textViewCzasWtrBenzyny = dodajParametr(R.string.czas_wtr_benzyny_skrot2, R.color.kolor_czas_wtrysku_benzyny);
        textViewCzasWtrGazu = dodajParametr(R.string.czas_wtr_gazu_skrot2, R.color.kolor_czas_wtrysku_gazu);
        return view;
    }

    /**
     * Adds a row with the name on the left and the value on the right, both in the parameter's
     * colour. The value shows "-" until the first frame arrives.
     */
    private TextView dodajParametr(int nazwa, int kolor) {
        // Only called from onCreateView, after layoutParametrow is set, while getActivity() is not
        // null.
        LinearLayout wiersz = new LinearLayout(getActivity());
        TextView textViewLabel = new TextView(getActivity());
        TextView textViewWartosc = new TextView(getActivity());
        textViewLabel.setText(nazwa);
        textViewWartosc.setText("-");
        for (TextView textView : new TextView[]{textViewLabel, textViewWartosc}) {
            textView.setTextColor(ContextCompat.getColor(getActivity(), kolor));
            // The plain setTextSize(float) takes scaled pixels, so the rows follow the system font
            // size.
            textView.setTextSize(14);
            // Width 0 with weight 1 for both views splits the row into two equal halves, whatever
            // the text lengths.
            wiersz.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        layoutParametrow.addView(wiersz);
        return textViewWartosc;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again on every resume, because the screen shown in between may have taken
        // the listener over.
        if (czyNasluchujeSam)
            GasDroid2Activity.dranerio.urzadzenia.sterownikMaster.parametryBiezace.setParametryBiezaceEvent(this);
    }

    @Override
    public void przyjscieParametrowBiezacych(ParametryBiezace pb) {
        aktualizujParametryBiezace(pb);
    }

    /**
     * May be called from the link's thread, so the views are updated on the UI thread. Once the
     * panel is detached getActivity() is null and the frame is dropped; a frame that comes before
     * the rows exist is dropped too.
     */
    public void aktualizujParametryBiezace(final ParametryBiezace b) {
        // A NullPointerException from a detached panel's getActivity() lands in this catch and the
        // frame is dropped.
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any failure here drops the rest of the frame, so a row that failed keeps its
                    // previous value until the next frame.
                    try {
                        // The text is picked by the ordinal of STAN_PRACY, so stany_pracy_array
                        // must list the states in the enum's order. An ordinal past the array's
                        // end throws and drops the whole frame.
                        textViewStanPracy.setText(getResources().getStringArray(R.array.stany_pracy_array)[b.STAN_PRACY().ordinal()]);
                        textViewObroty.setText(b.OBROTY() + " " + getString(R.string.jednostka_obroty));
                        textViewObciazenie.setText(b.OBCIAZENIE() + " " + getString(R.string.jednostka_procent));
                        // String.format uses the default locale, so the separator follows the
                        // phone's language: 1.5 shows as "1,50" under Polish and "1.50" under
                        // English.
                        textViewCisKolektora.setText(String.format("%.2f", b.CISNIENIE_KOLEKTORA()) + " " + getString(R.string.jednostka_cisnienie));
                        textViewCisnienieGazu.setText(String.format("%.2f", b.CISNIENIE_GAZU()) + " " + getString(R.string.jednostka_cisnienie));
                        textViewTempReduktora.setText(b.TEMPERATURA_REDUKTORA() + " " + getString(R.string.jednostka_celsjusz));
                        textViewTempGazu.setText(b.TEMPERATURA_GAZU() + " " + getString(R.string.jednostka_celsjusz));
                        textViewLambda.setText(String.format("%.2f", b.LAMBDA_1()) + " " + getString(R.string.jednostka_volt));
                        textViewPoziomGazu.setText(String.format("%.2f", b.POZIOM_GAZU()) + " " + getString(R.string.jednostka_volt));
                        textViewNapiecieAkumulatora.setText(String.format("%.2f", b.NAPIECIE_AKUMULATORA()) + " " + getString(R.string.jednostka_volt));
                        textViewCzasWtrBenzyny.setText(String.format("%.2f", b.CZAS_WTRYSKU_BENZYNY_1()) + " " + getString(R.string.jednostka_milisekunda));
                        textViewCzasWtrGazu.setText(String.format("%.2f", b.CZAS_WTRYSKU_GAZU_1()) + " " + getString(R.string.jednostka_milisekunda));
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
