/*
 * Enum of 48 constants with ordinals 0 to 47 in declaration order; the last 24 form three blocks
 * of eight, each numbered 1 to 8.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum BLEDY {
    ZA_NISKIE_NAP_AKUMULATORA,
    BRAK_NAP_ZAS_CENTR_CIS_POZ_GAZU,
    BRAK_NAP_ZAS_ELEKROZAWOROW,
    BRAK_NAP_ZAS_WTR_GAZ,
    PRZEKR_CZAS_PRZ_NA_GAZ ,
    PRZEKR_CZAS_OBN_CIS_GAZU,
    OBR_ZANIK_PRZY_WL_STAC,
    NASTAWA_POZA_ZAKRESEM,
    CZUJ_CIS_KOL_WART_NAP_ZA_MALA,
    CZUJ_CIS_KOL_WART_NAP_ZA_DUZA,
    CZUJ_CIS_GAZU_WART_NAP_ZA_MALA,
    CZUJ_CIS_GAZU_WART_NAP_ZA_DUZA,
    ZA_NISK_CIS_GAZU_PRZED_WL_EZ,
    ZA_WYSOK_CIS_GAZU_PRZED_WL_EL ,
    ZA_WYSOK_CIS_GAZU_POD_PRACY,
    PRACA_NA_DWOCH_PAL_PO_SP_CIS_PON ,
    CZUJ_TEMP_RED_WART_NAP_ZA_MALA,
    CZUJ_TEMP_RED_WART_NAP_ZA_DUZA,
    CZUJ_TEMP_GAZU_WART_NAP_ZA_MALA,
    CZUJ_TEMP_GAZU_WART_NAP_ZA_DUZA,
    PRZEL_NA_BENZ_PO_SP_OBR_PON_MIN_OBR ,
    PRZEL_NA_BENZ_PO_PRZEKR_OBR_MAX,
    PRZEL_NA_BENZ_PO_SP_TEMP_RED_PON_5,
    PRACA_NA_DWOCH_PAL_PO_SP_TEMP_PON_MIN ,
    /**
     * Number n in this block (1 to 8) has ordinal 23 plus n, so 1 is 24 and 8 is 31.
     */
    BRAK_WTR_GAZ_1,
    BRAK_WTR_GAZ_2,
    BRAK_WTR_GAZ_3,
    BRAK_WTR_GAZ_4,
    BRAK_WTR_GAZ_5,
    BRAK_WTR_GAZ_6,
    BRAK_WTR_GAZ_7,
    BRAK_WTR_GAZ_8,
    /**
     * The same numbering again, at ordinal 31 plus n, which covers 32 to 39.
     */
    ZWARCIE_WTR_GAZ_1,
    ZWARCIE_WTR_GAZ_2,
    ZWARCIE_WTR_GAZ_3,
    ZWARCIE_WTR_GAZ_4,
    ZWARCIE_WTR_GAZ_5,
    ZWARCIE_WTR_GAZ_6,
    ZWARCIE_WTR_GAZ_7,
    ZWARCIE_WTR_GAZ_8,
    /**
     * The final block sits at ordinal 39 plus n, ending at 47; the trailing comma adds no
     * constant.
     */
    PELNE_OTW_WTR_GAZ_1,
    PELNE_OTW_WTR_GAZ_2,
    PELNE_OTW_WTR_GAZ_3,
    PELNE_OTW_WTR_GAZ_4,
    PELNE_OTW_WTR_GAZ_5,
    PELNE_OTW_WTR_GAZ_6,
    PELNE_OTW_WTR_GAZ_7,
    PELNE_OTW_WTR_GAZ_8,
}
