/*
 * Fragment that shows errors in two tabs, current and registered errors and the work-state
 * register, and keeps the controller's automatic error refresh running while its view exists.
 * onCreateView starts the refresh and builds a ViewPager joined to a TabLayout, and onDestroyView
 * stops it, so each start is paired with one stop. On large and extra-large screens it also places
 * ParametryBiezace_glowny_frag in a side frame next to the tabs.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Bledy;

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
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

public class Bledy_glowny_frag extends Fragment {

    GasDroid2Activity gasDroid2Activity;
    Dranerio dranerio;
    Sterownik sterownik;

    TabLayout tabLayoutBledy;
    ViewPager viewPagerBledy;

    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag; //Wyswietla parametry bieżące na tablecie

    ViewPagerAdapter viewPagerAdapterBledy;

    /**
     * Takes the master controller from the static GasDroid2Activity.dranerio, so that object must
     * already exist when this fragment is created; onCreateView and onDestroyView both use the
     * cached sterownik.
     */
    public Bledy_glowny_frag(){
        gasDroid2Activity = (GasDroid2Activity)getActivity();
        dranerio = GasDroid2Activity.dranerio;
        sterownik = dranerio.urzadzenia.sterownikMaster;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.bledy_glowny_frag,container,false);

        //Turn ON automatic refresh errors and rejestr stanu pracy
        sterownik.bledy.automatycznieOdswiezanieBledowStart();

        tabLayoutBledy = view.findViewById(R.id.tabLayoutBledy);

        viewPagerBledy = view.findViewById(R.id.viewPagerBledy);

        //DODAJĘ DO ADAPTERA ViewPagerAdapter ZWRACAJĄCY FRAGMENT W ZALEŻNOŚCI OD KARTY
        viewPagerAdapterBledy = new ViewPagerAdapter(getChildFragmentManager());

        // The order of these calls sets the tab order: the error list comes first and the register
        // second. The child fragment manager ties both pages to this fragment's lifecycle.
        viewPagerAdapterBledy.addFragments(new Bledy_biezaceZarejestrowane_frag(),getString(R.string.bledy_i_komunikaty));
        viewPagerAdapterBledy.addFragments(new Bledy_rejestrStanuPracy_frag(),getString(R.string.rejestr_stanu_pracy));

        viewPagerBledy.setAdapter(viewPagerAdapterBledy);

        // Creates one tab for each adapter page and keeps the selected tab and the shown page in
        // step.
        tabLayoutBledy.setupWithViewPager(viewPagerBledy);

       tabLayoutBledy.setTabMode(TabLayout.MODE_SCROLLABLE); //nazwy kart nie sa skracane

        //TABLET
        if((getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                (getResources().getConfiguration().screenLayout &
                        Configuration.SCREENLAYOUT_SIZE_MASK) ==
                        Configuration.SCREENLAYOUT_SIZE_LARGE
        ) {

            //Create an instance ParametryBiezace_glowny_frag
            parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag();
            // Dodaj ParametryBiezace_glowny_frag do ramki layout_dla_parametrow
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    .replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag, "Parametry bieżące")
                    .commit();

        }

        return  view;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {

        if(parametryBiezace_glowny_frag!=null){
            parametryBiezace_glowny_frag=null;
        }
        // Ends the refresh started in onCreateView, so it runs only while this view exists; a
        // recreated view starts it again.
        sterownik.bledy.automatyczneOdswiezanieBledowStop();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
