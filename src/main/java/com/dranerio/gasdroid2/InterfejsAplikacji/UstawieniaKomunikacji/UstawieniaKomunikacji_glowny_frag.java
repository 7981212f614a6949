/*
 * Builds the communication-settings screen: a tab strip over a pager with three pages,
 * TECHConnect, BlueTECH and OptoTECH, plus a ParametryBiezace_glowny_frag panel on extra-large
 * screens only. Both the pages and the panel go through the child fragment manager, so they belong
 * to this fragment. The Dranerio instance given to the constructor is passed on only to the
 * TECHConnect page.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.UstawieniaKomunikacji;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace.ParametryBiezace_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.ViewPagerAdapter;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.R;

public class UstawieniaKomunikacji_glowny_frag extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter ustawieniaKomunikacjiViewPagerAdapter;
    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag;
    Dranerio dranerio;

    // Used when the system recreates the screen (rotation).
    public UstawieniaKomunikacji_glowny_frag() {
        // Takes the shared instance from the activity's static field, so the system can rebuild
        // the screen through a no-argument constructor.
        this(GasDroid2Activity.dranerio);
    }

    public UstawieniaKomunikacji_glowny_frag(Dranerio dranerio) {
        this.dranerio = dranerio;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View widok = inflater.inflate(R.layout.ustawieniakomunikacji_glowny_frag, container, false);
        parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag();
        tabLayout = widok.findViewById(R.id.tabLayoutUstawieniaKomunikacji);
        viewPager = widok.findViewById(R.id.viewPagerUstawieniaKomunikacji);
        // The child fragment manager ties the three pages to this fragment rather than to the
        // activity.
        ustawieniaKomunikacjiViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // Tab titles come from the second argument, in the order added; building the TECHConnect
        // page also registers its listener with the transport.
        ustawieniaKomunikacjiViewPagerAdapter.addFragments(new UstawieniaKomunikacji_TECHConnect_frag(dranerio), "TECHConnect");
        ustawieniaKomunikacjiViewPagerAdapter.addFragments(new UstawieniaKomunikacji_BlueTECH_frag(), "BlueTECH");
        ustawieniaKomunikacjiViewPagerAdapter.addFragments(new UstawieniaKomunikacji_OptoTECH_frag(), "OptoTECH");
        viewPager.setAdapter(ustawieniaKomunikacjiViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Scrollable mode keeps each tab at its natural width and lets the strip scroll when it is
        // too narrow for all three.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        //Wstawiamy parametry bieżące
        boolean xlargeScreen = (getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        // screenLayout packs several fields; the mask keeps only the size bits, so only the XLARGE
        // size class passes. On smaller screens the panel instance is created but never added.
        if (xlargeScreen) {
            // Uses the child fragment manager, so the panel is torn down with this view.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    .replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag, "Parametry bieżące")
                    .commit();
        }
        actionListenery();
        return widok;
    }

    private void actionListenery() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (parametryBiezace_glowny_frag != null) {
            // Drops the panel reference; the next onCreateView creates a new one.
            parametryBiezace_glowny_frag = null;
        }
        super.onDestroyView();
    }


}
