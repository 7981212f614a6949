package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Czasy.Czasy_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektaOdObrotow.KorektaOdObrotow_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempGazu.KorektaOdTempGazu_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektyOdTempReduktora.KorektaOdTempReduktora_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Mapa2D.Mapa2D_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Slupki.Slupki_frag;
import com.dranerio.gasdroid2.R;

import java.util.Arrays;

/**
 * Maps screen: a tab for each of the six map and correction screens, the chosen one shown below
 * the tabs. The screens are placed in the activity's fragment manager, not in a child one,
 * because the correction dialogs look their screens up there by tag.
 */
public class Mapa_glowny_frag extends Fragment {

    /**
     * In the order of the tabs (mapy_array).
     */
    static final String[] TAGI_MAP = {"MAPA2D", "SLUPKI", "CZASY", "KOREKTA_OBROTY", "KOREKTA_TEMP_GAZU", "KOREKTA_TEMP_REDUKTORA"};

    TabLayout tabLayoutMapy;
    int wybranaMapa = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mapy_glowny_frag, container, false);
        tabLayoutMapy = view.findViewById(R.id.tabLayoutMapy);

        // A screen still placed (after the activity was recreated) is kept and its tab chosen;
        // otherwise the last chosen screen is placed again.
        Fragment mapa = getFragmentManager().findFragmentById(R.id.layout_mapy);
        if (mapa != null)
            wybranaMapa = Arrays.asList(TAGI_MAP).indexOf(mapa.getTag());
        else
            pokazMape();

        for (String nazwa : getResources().getStringArray(R.array.mapy_array)) {
            // Added unselected, so no listener fires and no tab is chosen until the line below.
            tabLayoutMapy.addTab(tabLayoutMapy.newTab().setText(nazwa), false);
        }
        // wybranaMapa must lie within 0..5, the six tabs.
        tabLayoutMapy.getTabAt(wybranaMapa).select();
        // Added after the selection above, so only the user's choices replace the screen.
        tabLayoutMapy.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                wybranaMapa = tab.getPosition();
                pokazMape();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Scrollable, so all six tabs stay reachable on narrow screens.
        tabLayoutMapy.setTabMode(TabLayout.MODE_SCROLLABLE);
        return view;
    }

    /**
     * Puts the chosen screen into layout_mapy under its tag. The transaction runs after this
     * view has been attached, when the activity can find the container.
     */
    private void pokazMape() {
        Fragment mapa;
        // The cases follow the order of TAGI_MAP. Any index above 4 gives the reductor screen.
        switch (wybranaMapa) {
            case 0:
                mapa = new Mapa2D_frag();
                break;
            case 1:
                mapa = new Slupki_frag();
                break;
            case 2:
                mapa = new Czasy_frag();
                break;
            case 3:
                mapa = new KorektaOdObrotow_frag();
                break;
            case 4:
                mapa = new KorektaOdTempGazu_frag();
                break;
            default:
                mapa = new KorektaOdTempReduktora_frag();
                break;
        }
        // replace keeps at most one screen in layout_mapy. commit runs the change later, not at
        // once.
        getFragmentManager().beginTransaction().replace(R.id.layout_mapy, mapa, TAGI_MAP[wybranaMapa]).commit();
    }

    @Override
    public void onDestroyView() {
        // When this screen is taken out (replaced or popped) its map screen goes with it, since
        // the activity's manager would otherwise keep it running without a container. When the
        // activity is only recreated, both are restored together.
        if (isRemoving())
            getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentById(R.id.layout_mapy)).commit();
        super.onDestroyView();
    }
}
