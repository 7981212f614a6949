/*
 * Shows the controller settings screen as a scrollable tab pager with five child pages, added in
 * tab order. When the view is created, it asks the master controller for settings information at
 * indices 0, 1 and 2, but only while the flag from `CZY_INFORMACJE_O_NASTAWACH_1_POBRANE` is still
 * false. On large and extra-large screens it also embeds a current-parameters fragment in a side
 * container. `onDestroyView` drops the reference to that panel, and the next `onCreateView`
 * creates a new one.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace.ParametryBiezace_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.ViewPagerAdapter;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.R;

public class UstSterownika_glowny_frag extends Fragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter ustawieniaSterownikaViewPagerAdapter;

    /**
     * Read from the activity's static field once, when the fragment object is constructed.
     */
    Dranerio dranerio = GasDroid2Activity.dranerio;
    GasDroid2Activity gasDroid2Activity = (GasDroid2Activity) getActivity();

    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.uststerownika_glowny_frag, container, false);
        tabLayout = v.findViewById(R.id.tabLayoutDaneAuta);
        viewPager = v.findViewById(R.id.viewPagerUstawieniaSterownika);

        // The child fragment manager makes the pages belong to this fragment's lifecycle, not to
        // the activity.
        ustawieniaSterownikaViewPagerAdapter = new ViewPagerAdapter(this.getChildFragmentManager());

        // The order of these calls sets the tab order and the page indices.
        ustawieniaSterownikaViewPagerAdapter.addFragments(new UstSterownika_ustSamochodu_frag(), getString(R.string.ust_samochodu));
        ustawieniaSterownikaViewPagerAdapter.addFragments(new UstSterownika_konfInstGaz_frag(), getString(R.string.konf_inst_gazowej));
        ustawieniaSterownikaViewPagerAdapter.addFragments(new UstSterownika_przNaGaz_frag(), getString(R.string.przelaczanie_na_gaz));
        ustawieniaSterownikaViewPagerAdapter.addFragments(new UstSterownika_przNaBenz_frag(), getString(R.string.przelaczanie_na_benzyne));
        ustawieniaSterownikaViewPagerAdapter.addFragments(new UstSterownika_ustawieniaFabr_frag(), getString(R.string.przywroc_ustawienia_fabryczne));



        viewPager.setAdapter(ustawieniaSterownikaViewPagerAdapter);
        // The tabs are built from the adapter's pages and their titles, so the adapter must be set
        // on the pager first.
        tabLayout.setupWithViewPager(viewPager); //połączenie tabLayout z view pager




        // Scrollable mode lets all five tab titles stay readable on narrow screens.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The requests are sent only while the first block of settings information is marked as
        // not fetched, so reopening the view after the download doesn't send them again.
        if(!dranerio.urzadzenia.sterownikMaster.nastawy.CZY_INFORMACJE_O_NASTAWACH_1_POBRANE())
        {
            dranerio.urzadzenia.sterownikMaster.komendy.pobierzInformacjeONastawach(0);
            dranerio.urzadzenia.sterownikMaster.komendy.pobierzInformacjeONastawach(1);
            dranerio.urzadzenia.sterownikMaster.komendy.pobierzInformacjeONastawach(2);
        }

    //na dużych ekranach w tym oknie jest dostępne również okno parametrów bieżących
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
                ||(getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
     {
        // The layout in use on these screens must contain `layout_dla_parametrow`, or the
        // transaction has no container to place the panel in.
        parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag();
        // Uses the child fragment manager, so the panel is torn down with this view.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag, "Parametry bieżące").commit();
    }

    return v;
    }


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Only the field is cleared. The child fragment itself goes with the child fragment
        // manager, and a new instance is made on the next `onCreateView`.
        if(parametryBiezace_glowny_frag !=null)
        {
            parametryBiezace_glowny_frag = null;
        }
        super.onDestroyView();
    }

    public void wstawUstawieniaPrzNagaz()
    {

    }


}
