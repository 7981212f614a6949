/*
 * Hosts the OBD screen: a status bar that shows the connection state and the protocol, above a
 * scrollable tab pager with five child fragments. When constructed, it fetches OBD_Switch from the
 * static GasDroid2Activity.dranerio, and in onCreateView it registers itself with that switch as
 * the ParametryBiezaceOBD listener. Each status report is compared with the last values shown, and
 * only changes are posted to the UI thread for display; a protocol change is also forwarded to the
 * settings tab. The context saved in onAttach supplies the colours for the state label.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.OBD;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.ViewPagerAdapter;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.PROTOKOLY_OBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.STAN_PRACY_OBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.OBD_Switch;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.ParametryBiezaceOBD;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

public class OBD_glowny_frag extends Fragment implements ParametryBiezaceOBD.ParametryBiezaceOBDInterface {

    Context context;
    TabLayout tabLayoutObd;
    ViewPager viewPagerObd;
    /**
     * Kept as a field, unlike the other tabs, because protocol changes are forwarded to it.
     */
    OBD_ustawienia_frag obd_ustawienia_frag;
    ViewPagerAdapter viewPagerAdapter;
    TextView textViewStanPracy;
    TextView textViewProtokolOBD;

    Dranerio dranerio;
    /**
     * Evaluated during construction, before the fragment is attached, when getActivity() returns
     * null.
     */
    GasDroid2Activity gasDroid2Activity = (GasDroid2Activity) getActivity();
    /**
     * This needs GasDroid2Activity.dranerio to be set before the fragment is constructed. It also
     * assigns the dranerio field as a side effect.
     */
    OBD_Switch obd_switch = (dranerio = GasDroid2Activity.dranerio).urzadzenia.obd_switch;

    /**
     * Last state and last protocol shown; a report equal to them is skipped, so the views change
     * only when a value changes.
     */
    STAN_PRACY_OBD stan_pracy_obd_temp = null;
    PROTOKOLY_OBD protokoly_obd_temp = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obd_glowny_frag, container, false);

        textViewStanPracy = (TextView) view.findViewById(R.id.textView_stanPracy);
        textViewProtokolOBD = (TextView) view.findViewById(R.id.textView_protOBD);
        tabLayoutObd = (TabLayout) view.findViewById(R.id.tabLayout_obd);
        viewPagerObd = (ViewPager) view.findViewById(R.id.viewPager_obd);

        // Uses the child fragment manager because the tab fragments are nested inside this
        // fragment.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

        obd_ustawienia_frag = new OBD_ustawienia_frag();

        // Tabs appear in the order they are added here, each titled with the string passed
        // alongside it.
        viewPagerAdapter.addFragments(obd_ustawienia_frag, getString(R.string.ustawienia_obd));
        viewPagerAdapter.addFragments(new OBD_ustawienia_pidow_frag(),getString(R.string.ustawienia_pidow));
        viewPagerAdapter.addFragments(new OBD_Scanner_TECH_OBD_frag(),getString(R.string.scanner_tech_obd));
        viewPagerAdapter.addFragments(new OBD_bledy_frag(),getString(R.string.bledy_obd));
        viewPagerAdapter.addFragments(new OBD_AutoKasBledow_frag(), getString(R.string.auto_kas_bledow_obd));
        viewPagerObd.setAdapter(viewPagerAdapter);

        // Called after setAdapter so the tabs are built from the five pages just added.
        tabLayoutObd.setupWithViewPager(viewPagerObd);
        tabLayoutObd.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Cleared before this fragment registers as listener, so the first report after the view
        // is recreated always differs from null and is drawn on the new views.
        stan_pracy_obd_temp = null;
        protokoly_obd_temp = null;
        obd_switch.setParametryBiezaceOBDInterface(this);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the ContextCompat.getColor calls in wyswietlStanPracyOBD.
        this.context = context;
    }

    @Override
    public void przyjscieParametrowBiezacychOBD(STAN_PRACY_OBD stan_pracy_obd, PROTOKOLY_OBD protokoly_obd) {
        // For the reports (LACZENIE, AUTOMATYCZNY) and then (POLACZONY, AUTOMATYCZNY), the first
        // call shows both values and updates the settings tab, and the second redraws only the
        // state label.
        if(stan_pracy_obd != stan_pracy_obd_temp) {
            this.stan_pracy_obd_temp = stan_pracy_obd;
            wyswietlStanPracyOBD(stan_pracy_obd);
        }

        if(protokoly_obd != protokoly_obd_temp){
            this.protokoly_obd_temp = protokoly_obd;
            wyswietlProtokolOBD(protokoly_obd);
            // Unlike the label update, this call runs on the thread that delivered the report.
            obd_ustawienia_frag.aktualizujProtokolOBD_lista(protokoly_obd);
        }

    }

    @Override
    public void przyjsciePidow(ArrayList<ParametryBiezaceOBD.PidWartosc> pidWartoscList) {

    }

    private void wyswietlProtokolOBD(final PROTOKOLY_OBD protokolObd) {
        // Reports may come from a non-UI thread, so the view update is posted to the UI thread.
        // Nothing is shown if the fragment is detached.
        final Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each constant maps to a fixed index from 0 to 10 of protokol_obd_array, so the
                // array order must match these cases; for example, AUTOMATYCZNY shows element 1,
                // and a constant with no case leaves the label unchanged.
                switch (protokolObd){
                    case WYLACZONY:
                        textViewProtokolOBD.setText(getResources().getStringArray(R.array.protokol_obd_array)[0]);
                        break;

                    case AUTOMATYCZNY:
                        textViewProtokolOBD.setText(getResources().getStringArray(R.array.protokol_obd_array)[1]);
                        break;

                    case ISO_15765_CAN_11_500:
                        textViewProtokolOBD.setText(getResources().getStringArray(R.array.protokol_obd_array)[2]);
                        break;

                    case ISO_15765_CAN_29_500:
                        textViewProtokolOBD.setText(getResources().getStringArray(R.array.protokol_obd_array)[3]);
                        break;

                    case ISO_15765_CAN_11_250:
                        textViewProtokolOBD.setText(getResources().getStringArray(R.array.protokol_obd_array)[4]);
                        break;
                    case ISO_15765_CAN_29_250:
                        textViewProtokolOBD.setText(getResources().getStringArray(R.array.protokol_obd_array)[5]);
                        break;
                    case ISO_14230_FAST:
                        textViewProtokolOBD.setText(getResources().getStringArray(R.array.protokol_obd_array)[6]);
                        break;
                    case ISO_14230_SLOW:
                        textViewProtokolOBD.setText(getResources().getStringArray(R.array.protokol_obd_array)[7]);
                        break;
                    case ISO_9141:
                        textViewProtokolOBD.setText(getResources().getStringArray(R.array.protokol_obd_array)[8]);
                        break;
                    case SAE_J1850_PWM:
                        textViewProtokolOBD.setText(getResources().getStringArray(R.array.protokol_obd_array)[9]);
                        break;
                    case SAE_J1850_VPW:
                        textViewProtokolOBD.setText(getResources().getStringArray(R.array.protokol_obd_array)[10]);
                        break;

                }
            }
        });
    }

    /**
     * Same UI-thread posting and detach check as wyswietlProtokolOBD; each of the three states
     * sets a fixed label text and background colour, and a state with no case leaves the label as
     * it was.
     */
    private void wyswietlStanPracyOBD(final STAN_PRACY_OBD stanPracyObd)
    {
        final Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (stanPracyObd)
                {
                    case WYLACZONY:
                        textViewStanPracy.setText("BRAK POŁĄCZENIA");
                        // Colours are resolved with the context saved in onAttach.
                        textViewStanPracy.setBackgroundColor(ContextCompat.getColor(context, R.color.czerwonyLedRezerwa));
                        break;

                    case LACZENIE:
                        textViewStanPracy.setText("ŁĄCZENIE");
                        textViewStanPracy.setBackgroundColor(ContextCompat.getColor(context,R.color.kolorSzary));
                        break;

                    case POLACZONY:
                        textViewStanPracy.setText("POŁĄCZONY");
                        textViewStanPracy.setBackgroundColor(ContextCompat.getColor(context, R.color.zielonyLedCentralki));
                        break;
                }
            }
        });
    }
}
