/*
 * Fragment that only inflates the obd_scanner_tech_obd_frag layout, with no further logic; it
 * serves as one tab of the OBD pager.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.OBD;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.R;

public class OBD_Scanner_TECH_OBD_frag extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.obd_scanner_tech_obd_frag,container, false);
    }

}
