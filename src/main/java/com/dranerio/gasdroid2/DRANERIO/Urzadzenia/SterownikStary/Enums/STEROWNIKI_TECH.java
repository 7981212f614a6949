/*
 * Enum of 21 constants whose ordinals follow declaration order, not the numbers in their names;
 * for example, TECH_314 is ordinal 10, after TECH_518.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums;

public enum STEROWNIKI_TECH {
    TECH_104,
    TECH_114,
    TECH_204,
    TECH_214,
    TECH_304,
    TECH_316,
    TECH_318,
    TECH_504,
    TECH_516,
    TECH_518,
    TECH_314,
    TECH_324_OBD,
    TECH_326_OBD,
    TECH_328_OBD,
    TECH_124,
    TECH_224,
    TECH_326,
    TECH_328,
    TECH_324,
    TECH_ONE,
    TECH_DUO,
}
