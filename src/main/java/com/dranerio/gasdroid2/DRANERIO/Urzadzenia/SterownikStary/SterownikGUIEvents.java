package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.BLEDY;

import java.util.ArrayList;

/**
 * Notifies the main screen of new current parameters and of the controller's errors.
 */
public interface SterownikGUIEvents {
    void naPrzyjscieParametrowBiezacych(ParametryBiezace parametryBiezace);
    /**
     * Passes the errors present now and the registered ones with their counters together, in one
     * call.
     */
    void naPrzyjscieBledow(ArrayList<BLEDY> bledyBiezace, ArrayList<Bledy.BladZarejestrowanyZLicznikiem> bledyZarejestrowane);
}
