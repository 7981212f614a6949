/*
 * Builds the controller-info screen: inflates its layout and, on large or extra-large screens,
 * embeds the current-parameters panel in the layout_dla_parametrow container through the child
 * fragment manager. On every view creation it then asks the master controller for all of its
 * settings. The reference to the embedded panel is held only while the view exists and is cleared
 * in onDestroyView.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.InfoOSterowniku;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace.ParametryBiezace_glowny_frag;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.R;

public class InfoOSterowniku_glowny_frag extends Fragment {

    GasDroid2Activity gasDroid2Activity = (GasDroid2Activity) getActivity();
    /**
     * Read from the static field on the activity class when this fragment object is built, so that
     * object must already exist by then, since onCreateView uses it.
     */
    Dranerio dranerio = GasDroid2Activity.dranerio;
    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag;

    public InfoOSterowniku_glowny_frag() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.infosterownik_glowny_frag,container,false);
        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK leaves just the size bucket; only
        // XLARGE and LARGE embed the panel, and the two branches do the same thing, so smaller
        // screens show this layout without it.
        if( (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
            parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag();
            // replace rather than add removes whatever fragment already sits in the container, so
            // a recreated view never stacks two panels; the panel fades in and out and is tagged
            // "Parametry bieżące".
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fade_in,R.anim.fade_out)
                    .replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag , "Parametry bieżące")
                    .commit();
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
            parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag();
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fade_in,R.anim.fade_out)
                    .replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag , "Parametry bieżące")
                    .commit();
        }
        // Sent whatever the screen size, so every opening of this screen requests all the settings
        // from the master controller.
        dranerio.urzadzenia.sterownikMaster.komendy.pobierzWszystkieNastawy();
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Drops the reference, so a recreated view starts without a stale panel; the child
        // manager tears the panel down with this view.
        if( parametryBiezace_glowny_frag != null){
            parametryBiezace_glowny_frag = null;
        }
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
