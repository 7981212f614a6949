/*
 * Lists the kinds of central unit, each tied to a string resource; toString looks that resource up
 * through the application context, so the text shown follows the app's resources and locale.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Enums;

import com.dranerio.gasdroid2.Gasdroid2Application;
import com.dranerio.gasdroid2.R;

public enum CENTRALKA_RODZAJ {
    /**
     * Centralka analogowa kwadratowa
     */
    ANALOGOWA_KWADRAT(R.string.centralka_nierozpoznana),

    /**
     * Centralka cyfrowa kwadratowa
     */
    CYFROWA_KWADRAT(R.string.centralka_cyfrowa_kwadrat),
    /**
     * Centralka cyfrowa RGB okrągła
     */
    CYFROWA_RGB(R.string.centralka_cyfrowa_rgb_okragla),
    /**
     * Centralka nierozpoznana
     */
    NIEROZPOZNANA(R.string.centralka_nierozpoznana);

    private int resId;

    CENTRALKA_RODZAJ(int id)
    {
        this.resId = id;
    }

    @Override
    public String toString() {
        return Gasdroid2Application.getAppContext().getString(resId);
    }
}
