/*
 * Pairs each constant with a string resource id for its display label and a separate integer
 * setting value. The setting values run from 1 to 26, each used once, but they do not follow
 * declaration order, so ordinal() cannot stand in for WARTOSC_NASTAWY(). toString() looks the
 * label up through the application context on each call.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

import com.dranerio.gasdroid2.Gasdroid2Application;
import com.dranerio.gasdroid2.R;

public enum WTRYSKIWACZE_GAZOWE {

    /**
     * Example: DRAGON_SILVER_CZAR_ZIEL has ordinal 0 but setting value 3, and
     * YETI_HANA2000_BARRACUDA has ordinal 3 but value 15.
     */
    DRAGON_SILVER_CZAR_ZIEL(R.string.wtr_drag_silv,3),
    DRAGON_GOLD_NIEB(R.string.wtr_drag_gold,2),
    DRAGON_BF_ZOL_CZERW(R.string.wtr_dragon_bf,1),
    YETI_HANA2000_BARRACUDA(R.string.wtr_yeti,15),
    HANA_2000_3_OHM(R.string.wtr_hana2000_3,16),
    HANA_2100(R.string.wtr_hana2100, 17),
    VALTEK_3_OHM(R.string.wtr_valtek3,4),
    VALTEK_2_OHM(R.string.wtr_valtek2,5),
    VALTEK_1_OHM(R.string.wtr_valtek1,6),
    VALTEK_T34(R.string.wtr_valtekt34,7),
    PLANIJET(R.string.wtr_planijet,8),
    MAGICJET(R.string.wtr_magijet,9),
    KOLTEC(R.string.wtr_koltec,10),
    MATRIX(R.string.wtr_matrix,11),
    MED_RGI(R.string.wtr_medrgi,12),
    DYMCO(R.string.wtr_dymco,13),
    OMVL_REG(R.string.wtr_omvl,14),
    KEIHIN(R.string.wtr_keihin,18),
    EUROTEC(R.string.wtr_erotec,19),
    STEFANELLI(R.string.wtr_stefanelli,20),
    LOVATO_29_OHM(R.string.wtr_lovato, 21),
    BRC_18_OHM(R.string.wtr_brc18,22),
    RAIL_2_OHM(R.string.wtr_rail2, 23),
    POLIAUTO_JET(R.string.wtr_poliauto,24),
    TOMASETTO_AHHILLE(R.string.wtr_tomasetto,25),
    AEB_INJ_R4S(R.string.wtr_aeb,26),
    ;

    private int resId;
    private int wartosc_nastawy;

    WTRYSKIWACZE_GAZOWE(int resId,int wartosc_nastawy)
    {
        this.resId = resId;
        this.wartosc_nastawy=wartosc_nastawy;
    }

    public int WARTOSC_NASTAWY()
    {
        return wartosc_nastawy;
    }

    @Override
    public String toString() {
        return Gasdroid2Application.getAppContext().getString(resId);
    }
}
