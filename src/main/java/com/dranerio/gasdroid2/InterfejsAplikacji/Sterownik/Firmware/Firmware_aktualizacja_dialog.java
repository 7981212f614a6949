package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Firmware;

import android.content.Context;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.InterfejsAplikacji.Centralka.Firmware_centralka_aktualizacja_dialog;

/**
 * Progress dialog of the controller's firmware update: the same dialog as the dashboard switch's,
 * given the controller whose update the back key offers to abort.
 */
public class Firmware_aktualizacja_dialog extends Firmware_centralka_aktualizacja_dialog {

    /**
     * Takes no context or controller and passes none to the parent.
     */
    public Firmware_aktualizacja_dialog() {}

    public Firmware_aktualizacja_dialog(Context context, Sterownik sterownik) {
        super(context, sterownik);
    }
}
