/*
 * Lists program states, each carrying a display string resource and a numeric value that
 * WARTOSC_NASTAWY returns.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Enums;

import com.dranerio.gasdroid2.Gasdroid2Application;
import com.dranerio.gasdroid2.R;

public enum PROGRAM_STATUS {
    PROGRAM_STATUS_POPRAWNY(R.string.stan_programu_OK_nk, 0),
    PROGRAM_STATUS_BRAK_PROGRAMU(R.string.stan_programu_brak_programu_nk,1),
    PROGRAM_STATUS_BLAD_SUMY(R.string.stan_programu_blad_sumy_nk,2),
    PROGRAM_STATUS_BLAD_INFORMACJI(R.string.stan_programu_blad_informacji_nk,3),
    /**
     * The numbers are distinct (0 to 3 for the known states, 100 here), so a number matches at
     * most one constant.
     */
    NIEROZPOZNANY(R.string.stan_programu_nierozpoznany_nk,100);

    private int resId;
    private int wartosc_nastawy;

    PROGRAM_STATUS(int id, int nastawa)
    {
        this.wartosc_nastawy = nastawa;
        this.resId = id;
    }

    public int WARTOSC_NASTAWY(){
        return this.wartosc_nastawy;
    }

    @Override
    public String toString() {
        // Resolves the text on every call through the application context, so the application must
        // be set up before a status is printed.
        return Gasdroid2Application.getAppContext().getString(resId);
    }
}
