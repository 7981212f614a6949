package com.dranerio.gasdroid2.InterfejsAplikacji.Centralka;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.ViewPagerAdapter;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.R;

public class Centralka_cyfrowa_rgb_frag extends Fragment {

    TabLayout tabLayoutCentralkaRGB;
    ViewPager viewPagerCentralkaRGB;
    ViewPagerAdapter viewPagerAdapter;

    int curItem = 0;
    String POZYCJA_VIEW_PAGER_CENTRALKI = "pozycjaVPCetrealki";

    GasDroid2Activity gasDroid2Activity = ((GasDroid2Activity) getActivity());

    // obiekt komunikacji z urzadzeniami
    Dranerio dranerio;


    public Centralka_cyfrowa_rgb_frag() {

        // wlaczam podtrzymywanie swiecenia centralki
        dranerio = GasDroid2Activity.dranerio;
        // This runs on every construction, including when the framework recreates the fragment
        // through this no-argument constructor, so each instance starts keeping the control unit
        // lit.
        dranerio.urzadzenia.centralka.podtrzymywanieSwieceniaCentralkiStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.centralka_cyfrowa_rgb_frag, container, false);

        tabLayoutCentralkaRGB = view.findViewById(R.id.tabLayout_centralka_rgb);
        viewPagerCentralkaRGB = view.findViewById(R.id.viewPager_centralka_rgb);

        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

        viewPagerCentralkaRGB.setAdapter(viewPagerAdapter);

        // The restored page is set before the TabLayout is linked, so setupWithViewPager selects
        // the tab for that page and not for the first one.
        if (savedInstanceState != null) {
            // odczytuję wartość pozycji View Pagera, żeby wskoczyć na daną pozycję po przywróceniu aktywności
            curItem = savedInstanceState.getInt(POZYCJA_VIEW_PAGER_CENTRALKI);

            // przewijam sie do aktualnej pozycji
            viewPagerCentralkaRGB.setCurrentItem(curItem, false);

            Log.i("ON RESTORE CURITEM", String.valueOf(curItem));

        }

        // laczymy TabLayout z obrazem ViewPagera
        tabLayoutCentralkaRGB.setupWithViewPager(viewPagerCentralkaRGB);

        // taby przewijane
        tabLayoutCentralkaRGB.setTabMode(TabLayout.MODE_SCROLLABLE);

        return view;
    }

    // zapisujemy akutalna pozycje viewPagera, zeby poźniej wrocic do niej po przywróceniu aktywności
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The saved value is kept in the field, so onResume later returns to this page.
        curItem = viewPagerCentralkaRGB.getCurrentItem();
        outState.putInt(POZYCJA_VIEW_PAGER_CENTRALKI, curItem);

        Log.i("ON SAVE CURITM", String.valueOf(curItem));
    }

    @Override
    public void onResume() {
        super.onResume();

        // runOnUiThread, żeby przywrocic orginalną pozycje Viewpagera
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is set when saving or restoring state, so a fresh view returns
                // to the first page (0).
                viewPagerCentralkaRGB.setCurrentItem(curItem);
                tabLayoutCentralkaRGB.getTabAt(curItem).select();

                // The adapter is told to refresh after the page and tab are selected, so the pages
                // are rebuilt once the position is set.
                viewPagerAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
