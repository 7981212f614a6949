/*
 * Shows three vehicle-data pages in a scrollable tab strip and, on large or extra-large screens,
 * also places the current-parameters screen in a child container of this fragment. A button starts
 * and stops a background thread that every 50 ms posts zmianaKoloru to the UI thread, which flips
 * a panel between dark and white. The thread reference doubles as the on/off state: null means
 * stopped. onDestroyView clears the thread's run flag, so its loop ends at the next check.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.DaneAuta;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace.ParametryBiezace_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.ViewPagerAdapter;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.R;

public class DaneAuta_glowny_frag extends Fragment {
    ViewPagerAdapter daneAutadanePojazduviewPagerAdapter;
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    Button buttonMrugaj;
    LinearLayout linearLayoutSwiatlo;
    /**
     * Whether the panel currently shows the light colour; starting true makes the first tick turn
     * it dark.
     */
    boolean swieci = true;
    int ciemny, jasny;
    /**
     * Non-null only while blinking; the click handler and onDestroyView both set the stop flag and
     * then clear this reference.
     */
    MrugajThread mrugajThread;
    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag;
    GasDroid2Activity gasDroid2Activity = (GasDroid2Activity) getActivity();
    Dranerio dranerio = GasDroid2Activity.dranerio;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.daneauta_glowny_frag, container, false);

        toolbar = v.findViewById(R.id.toolBar);
        tabLayout = v.findViewById(R.id.tabLayoutDaneAuta);
        viewPager = v.findViewById(R.id.viewPagerDaneAuta);
        buttonMrugaj = v.findViewById(R.id.buttonMrugaj);
        linearLayoutSwiatlo = v.findViewById(R.id.linearLayout_swiatlo);
        // Child fragment manager, so the pages live in this fragment's own manager rather than the
        // activity's.
        daneAutadanePojazduviewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        daneAutadanePojazduviewPagerAdapter.addFragments(new DaneAuta_danePojazdu_frag(), "Dane pojazdu");
        daneAutadanePojazduviewPagerAdapter.addFragments(new DaneAuta_InfoInstGaz_frag(), "Info. o instalacji gazowej");
        daneAutadanePojazduviewPagerAdapter.addFragments(new DaneAuta_daneKontaktowe_frag(), "Dane kontaktowe");
        viewPager.setAdapter(daneAutadanePojazduviewPagerAdapter);
        // Links tabs and pager both ways: tapping a tab switches the page, and swiping moves the
        // selected tab.
        tabLayout.setupWithViewPager(viewPager);
        // Scrollable mode lets the long titles keep their full width instead of being squeezed to
        // fit the screen.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);


        //Kolory dla migania
        jasny = getResources().getColor(R.color.bialy);
        ciemny = getResources().getColor(R.color.czarnyKolor);

        //Z uwagi, że parametry bieżace pojawią się tylko w dużym oknie
        // w następnej linii zapytam się czy okno jest duże
        // a jak jest to w tym fragmencie umieszczę ekran Parametry bieżące
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                        == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // A new instance each time the view is created; replace swaps out any one already in
            // the container, so repeated view creation does not stack copies.
            this.parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag();
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag, "Parametry bieżące").commit();
        }

        buttonMrugaj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A running thread is stopped by clearing its flag, not by interrupting it; it
                // exits after its current sleep.
                if (mrugajThread != null) {
                    mrugajThread.watekPracuje = false;
                    mrugajThread = null;
                } else {
                    mrugajThread = new MrugajThread();
                    mrugajThread.start();
                }
            }
        });

        return v;
    }

    public class MrugajThread extends Thread {

        /**
         * Written from the UI thread and read from this thread, so volatile: a stop is seen at the
         * next turn.
         */
        volatile boolean watekPracuje = true;

        public MrugajThread() {

        }

        public void run() {
            // The flag is checked once per turn, so after it is cleared at most one more colour
            // change may still be posted.
            while (watekPracuje) {
                // getActivity() returns null once the fragment is detached; onDestroyView stops
                // the thread before that.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        zmianaKoloru();
                    }
                });

                // Interruption is swallowed, so only the flag ends the loop.
                try {
                    // One colour change per 50 ms tick gives a full dark and light cycle every 100
                    // ms, about ten blinks a second.
                    MrugajThread.sleep(50);
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the loop while the views still exist; a post already queued may still run once.
        if (mrugajThread != null) mrugajThread.watekPracuje = false;
        mrugajThread = null;

    }

    /**
     * Runs on the UI thread via runOnUiThread, so swieci is changed only there and needs no
     * locking.
     */
    public void zmianaKoloru() {
        if (swieci) {
            linearLayoutSwiatlo.setBackgroundColor(ciemny);
            Log.i("MRUGANIE", "CIEMNO");
            swieci = false;
        } else {
            linearLayoutSwiatlo.setBackgroundColor(jasny);
            Log.i("MRUGANIE", "JASNO");
            swieci = true;
        }
    }

}
