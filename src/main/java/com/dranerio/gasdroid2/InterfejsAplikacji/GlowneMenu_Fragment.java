package com.dranerio.gasdroid2.InterfejsAplikacji;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Centralka.Centralka_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.DaneAuta.DaneAuta_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.MapaWarsztatow.MapaWarsztatow_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Bledy.Bledy_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Firmware.Firmware_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Kalibracja.Kalibracja_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Mapa_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.OBD.OBD_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Oscyloskop.Oscyloskop_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace.ParametryBiezace_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika.UstSterownika_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.UstawieniaKomunikacji.UstawieniaKomunikacji_glowny_frag;
import com.dranerio.gasdroid2.InterfejsAplikacji.UstawieniaProgramu.UstawieniaProgramu_glowny_frag;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.R;

/**
 * Home screen: one button per screen of the program. Each button's tag in the layout is the
 * fragment tag and back-stack name of its screen, the same ones the activity's drawer uses.
 */
public class GlowneMenu_Fragment extends Fragment implements View.OnClickListener {

    /**
     * The activity turns this button red while the controller reports any error.
     */
    public ImageButton imageButtonBledy;

    public GlowneMenu_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.glowne_menu_frag, container, false);
        // The activity colours the button only when errors are read: a new view keeps the last colour.
        Drawable tlo = imageButtonBledy == null ? null : imageButtonBledy.getBackground();
        imageButtonBledy = view.findViewById(R.id.imageButtonBledy);
        if (tlo != null) imageButtonBledy.setBackground(tlo);
        // Every button listed here shares onClick. Its tag must match a case in nowyEkran, or it
        // opens the program settings.
        for (int id : new int[]{R.id.imageButtonParametryBiezace, R.id.imageButtonOscyloskop, R.id.imageButtonUstawieniaSterownika,
                R.id.imageButtonKalibracja, R.id.imageButtonMapy, R.id.imageButtonBledy, R.id.imageButtonCentralka,
                R.id.imageButtonFirmware, R.id.imageButtonDaneAuta, R.id.imageButtonOBD, R.id.imageButtonUstawieniaKomunikacji,
                R.id.imageButtonMapaWarsztatow, R.id.imageButtonUstawieniaProgramu}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    /**
     * Opens the screen as the drawer does: with a live link the centralka keep-alive is stopped
     * and sterownikGadajZeMna sent first (centralka: neither, firmware: only the command); a
     * screen still on the back stack is popped back to, a new one replaces this menu under its
     * tag. The maps go on the back stack without a name, as in the drawer.
     */
    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        Dranerio dranerio = GasDroid2Activity.dranerio;
        FragmentManager fragmentManager = getFragmentManager();

        if (dranerio.komunikacja.CZY_POLACZONY() && !tag.equals("CENTRALKA")) {
            if (!tag.equals("FIRMWARE")) {
                // A failure to stop the keep-alive is only logged, so the command is still sent
                // and the screen still opens.
                try {
                    dranerio.urzadzenia.centralka.podtrzymywanieSwieceniaCentralkiStop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dranerio.urzadzenia.sterownikMaster.komendy.sterownikGadajZeMna();
        }

        // An existing screen is reused rather than built again, so its constructor's listeners are
        // not registered twice.
        Fragment ekran = fragmentManager.findFragmentByTag(tag);
        if (ekran == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.layout, nowyEkran(tag), tag)
                    .addToBackStack(tag.equals("MAPA") ? null : tag)
                    .commit();
        } else if (!ekran.isVisible()) {
            // Flag 0 pops only the entries above the named one, so that screen comes back with its
            // state.
            fragmentManager.popBackStackImmediate(tag, 0);
        }
    }

    /**
     * Screens are created only when opened, because some constructors register listeners at
     * the controller.
     */
    private Fragment nowyEkran(String tag) {
        switch (tag) {
            case "PARAMETRY_BIEZACE":
                return new ParametryBiezace_glowny_frag();
            case "OSCYLOSKOP":
                return new Oscyloskop_glowny_frag();
            case "USTAWIENIA_STEROWNIKA":
                return new UstSterownika_glowny_frag();
            case "KALIBRACJA":
                return new Kalibracja_glowny_frag();
            case "MAPA":
                return new Mapa_glowny_frag();
            case "BLEDY":
                return new Bledy_glowny_frag();
            case "CENTRALKA":
                return new Centralka_glowny_frag();
            case "FIRMWARE":
                return new Firmware_glowny_frag();
            case "DANE_AUTA":
                return new DaneAuta_glowny_frag();
            case "OBD":
                return new OBD_glowny_frag();
            case "USTAWIENIA_KOMUNIKACJI":
                // This is the only screen that is given the Dranerio instance.
                return new UstawieniaKomunikacji_glowny_frag(GasDroid2Activity.dranerio);
            case "MAPA_WARSZTATOW":
                return new MapaWarsztatow_glowny_frag();
            // Any tag not listed above ends up here.
            default:
                return new UstawieniaProgramu_glowny_frag();
        }
    }
}
