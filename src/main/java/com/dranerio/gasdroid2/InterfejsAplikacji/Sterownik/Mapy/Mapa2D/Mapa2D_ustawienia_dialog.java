package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Mapa2D;

import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Czasy.Czasy_ustawienia_dialog;

/**
 * Settings dialog of the 2D map: the time maps' settings dialog, holding the 2D chart that
 * Mapa2D_frag hands it.
 */
public class Mapa2D_ustawienia_dialog extends Czasy_ustawienia_dialog {
    /**
     * Null until Mapa2D_frag sets it.
     */
    Mapa2D_obszar_OpenGL wykres2D;
}
