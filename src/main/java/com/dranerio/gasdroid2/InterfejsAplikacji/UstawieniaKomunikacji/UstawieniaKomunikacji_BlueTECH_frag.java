/*
 * A tab page with no behaviour of its own: it only inflates the ustawieniakomunikacji_bluetech
 * layout and returns it unattached, so the parent pager can add it to its container.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.UstawieniaKomunikacji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.R;

public class UstawieniaKomunikacji_BlueTECH_frag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ustawieniakomunikacji_bluetech, container, false);
    }
}
