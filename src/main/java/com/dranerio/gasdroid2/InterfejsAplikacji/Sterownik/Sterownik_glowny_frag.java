package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik;

import androidx.fragment.app.Fragment;

/**
 * Screen of the controller as a whole. The activity only keeps a field of this type; nothing
 * creates or shows it, so it has no view of its own.
 */
public class Sterownik_glowny_frag extends Fragment {
}
