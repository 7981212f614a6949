/*
 * Enum of ten constants with ordinals 0 to 9; inserting or reordering one shifts every later
 * ordinal.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum CZUJNIKI_POZIOMU_GAZU {
    CZ_90_OHM_ROS,
    CZ_90_OHM_MAL,
    CZ_50K_OHM_ROS,
    CZ_50K_OHM_MAL,
    TECHLEVEL_HALL_ROS,
    HALL_MALL,
    AEB806_CNG,
    LOVATO_CNG,
    CNG_ROS,
    CNG_MAL,
}
