package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Slupki;

import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Czasy.Czasy_ustawienia_dialog;

/**
 * Settings dialog of the bar chart: the time maps' settings dialog, holding the bar chart's
 * OpenGL area that Slupki_frag hands it.
 */
public class Slupki_ustawienia_dialog extends Czasy_ustawienia_dialog {
    /**
     * Null until Slupki_frag sets it.
     */
    Slupki_obszar_OpenGL slupki_obszar_openGL;
}
