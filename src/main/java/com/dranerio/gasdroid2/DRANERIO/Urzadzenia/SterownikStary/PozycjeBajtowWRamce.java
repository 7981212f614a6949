/*
 * Maps each controller setting to a fixed byte position, held as plain int constants grouped into
 * ranges. Two methods read the command header positions from the POZYCJA_BAJTU_W_RAMCE_STARA_KOM
 * enum. Nothing is computed at run time. A setting's index inside its block is its position minus
 * the block base, for example 0x93 - 0x80 = 0x13. The fields are final but not static, so each use
 * goes through an instance of this class.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import com.dranerio.gasdroid2.DRANERIO.StaraKomunikacja.POZYCJA_BAJTU_W_RAMCE_STARA_KOM;

/**
 * Header positions of an old-protocol frame and the position of every setting in the settings
 * image (the frame payload without its 6-byte header); a position is also the setting number sent
 * in a setting write. Block 1 (descriptors 02 60, looked up by position) 0x00-0x3F, block 2
 * (02 61, position - 0x40) 0x40-0x7F, block 3 (02 62, position - 0x80) 0x80-0xBF, OBD settings
 * (position - 0xC0) from 0xC0, then the settings with fixed descriptors.
 */
public class PozycjeBajtowWRamce
{
    /**
     * Reads the shared enum on every call, so the header layout has a single source. The H and L
     * variants return the two header positions the enum defines, in whatever order it assigns
     * them.
     */
    public int NAGLOWEK_ROZKAZ_H() { return POZYCJA_BAJTU_W_RAMCE_STARA_KOM.NAGLOWEK_ROZKAZ_H.getValue(); }
    public int NAGLOWEK_ROZKAZ_L() { return POZYCJA_BAJTU_W_RAMCE_STARA_KOM.NAGLOWEK_ROZKAZ_L.getValue(); }

    // blok 1
    public final int NASTAWA_TYP_SILNIKA               = 0x00;
    /**
     * Block 1 positions run one after another from 0x00 to 0x35 with no gaps. Positions 0x36 to
     * 0x3F have no named setting, so block 2 starts fresh at 0x40.
     */
    public final int NASTAWA_LICZBA_CYLINDROW          = 0x01;
    public final int NASTAWA_CYLINDROW_NA_CEWKE        = 0x02;
    public final int NASTAWA_POZIOM_IMP_OBROTOW        = 0x03;
    public final int NASTAWA_TYP_WTRYSKU_BENZYNY       = 0x04;
    public final int NASTAWA_RODZAJ_STEROWANIA         = 0x05;
    public final int NASTAWA_STEROWANIE_RENIX          = 0x06;
    public final int NASTAWA_CISNIENIE_DOLADOWANIA     = 0x07;
    public final int NASTAWA_RODZAJ_PALIWA             = 0x08;
    public final int NASTAWA_WTRYSKIWACZ_GAZOWY        = 0x09;
    public final int NASTAWA_CZUJNIK_TEMP_REDUKTORA    = 0x0A;
    public final int NASTAWA_CZUJNIK_TEMP_GAZU         = 0x0B;
    // czujnik i progi 4..1 zapisywane razem (5 bajtow)
    public final int NASTAWA_CZUJNIK_POZIOMU_GAZU      = 0x0C;
    /**
     * Positions 0x0C to 0x10 are the five bytes written together: the sensor comes first, then
     * level 4 at 0x0D down to level 1 at 0x10. The level number falls as the position rises.
     */
    public final int NASTAWA_POZIOM_4                  = 0x0D;
    public final int NASTAWA_POZIOM_3                  = 0x0E;
    public final int NASTAWA_POZIOM_2                  = 0x0F;
    public final int NASTAWA_POZIOM_1                  = 0x10;
    public final int NASTAWA_ZRODLO_MAF                = 0x11;
    public final int NASTAWA_WZMOCNIENIE_MAF           = 0x12;
    public final int NASTAWA_PRZESUNIECIE_MAF          = 0x13;
    public final int NASTAWA_NAKLADANIE_PALIW          = 0x14;
    public final int NASTAWA_CZAS_OTW_ZAM_WB           = 0x15;
    public final int NASTAWA_BLOKADA_DOTRYSKOW         = 0x16;
    public final int NASTAWA_MIN_CZAS_WG               = 0x17;
    public final int NASTAWA_TEMPERATURA_REDUKTORA     = 0x18;
    public final int NASTAWA_TEMPERATURA_GAZU          = 0x19;
    public final int NASTAWA_OPOZNIENIE_PRZELACZENIA   = 0x1A;
    public final int NASTAWA_PROG_PODGRZEWANIA         = 0x1B;
    public final int NASTAWA_OBROTY_PRZELACZANIA       = 0x1C;
    public final int NASTAWA_PODGRZEWANI_WTRYSKIWACZY  = 0x1D;
    public final int NASTAWA_OPOZNIENIE_NA_CYLINDER    = 0x1E;
    public final int NASTAWA_SYGNAL_DZWIEKOWY_PRZEL    = 0x1F;
    public final int NASTAWA_MIN_TEMP_GAZU             = 0x20;
    public final int NASTAWA_MIN_CIS_GAZU              = 0x21;
    public final int NASTAWA_CZAS_MIN_CIS_GAZU         = 0x22;
    public final int NASTAWA_MIN_OBROTY_NA_GAZIE       = 0x23;
    public final int NASTAWA_MAX_OBROTY_NA_GAZIE       = 0x24;
    public final int NASTAWA_MAX_OBCIAZENIE            = 0x25;
    public final int NASTAWA_CZAS_ZANIKU_OBROTOW       = 0x26;
    public final int NASTAWA_TEMP_GAZU_KALIBRACJI      = 0x27;
    public final int NASTAWA_CIS_GAZU_KALIBRACJI       = 0x28;
    public final int NASTAWA_TEMP_RED_KALIBRACJI       = 0x29;
    public final int NASTAWA_CIS_KOL_KALIBRACJI        = 0x2A;
    /**
     * These two names differ only in the _L/_H suffix and sit side by side, with _L at 0x2B below
     * _H at 0x2C. The same suffix order recurs for the DTC positions.
     */
    public final int NASTAWA_CZAS_WTR_BENZ_BIEG_J_L    = 0x2B;
    public final int NASTAWA_CZAS_WTR_BENZ_BIEG_J_H    = 0x2C;
    public final int NASTAWA_MNOZNIK_NA_BIEG_JAL       = 0x2D;
    public final int NASTAWA_MNOZNIK_TECH_KALIBRACJI   = 0x2E;
    public final int NASTAWA_KOREKTA_BIEGU_JALOWEGO    = 0x2F;
    public final int NASTAWA_OPCJE_PRZYSPIESZANIA      = 0x30;
    public final int NASTAWA_MAX_CZAS_GAZU             = 0x31;
    public final int NASTAWA_DO_TEMP_RED               = 0x32;
    public final int NASTAWA_SILA_KOREKTY              = 0x33;
    public final int NASTAWA_PROCEDURY                 = 0x34;
    public final int NASTAWA_ALGORYTM_STEROWANIA       = 0x35;

    // blok 2
    public final int NASTAWA_P0_MNOZNIK                      = 0x40;
    /**
     * Eight per-injector positions, with injector n at 0x41 + n, so injector 7 is 0x48. As an
     * index inside block 2 that is 0x48 - 0x40 = 8.
     */
    public final int NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_0     = 0x41;
    public final int NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_1     = 0x42;
    public final int NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_2     = 0x43;
    public final int NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_3     = 0x44;
    public final int NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_4     = 0x45;
    public final int NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_5     = 0x46;
    public final int NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_6     = 0x47;
    public final int NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_7     = 0x48;
    /**
     * A second eight-entry run directly follows the first, with injector n at 0x49 + n. The two
     * runs therefore differ by 8 for the same injector: 0x41 and 0x49 both belong to injector 0.
     */
    public final int NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_0    = 0x49;
    public final int NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_1    = 0x4A;
    public final int NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_2    = 0x4B;
    public final int NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_3    = 0x4C;
    public final int NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_4    = 0x4D;
    public final int NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_5    = 0x4E;
    public final int NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_6    = 0x4F;
    public final int NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_7    = 0x50;
    public final int NASTAWA_TYP_CENTRALKI                   = 0x51;
    // bity: 0x01 szybkie wylaczanie, 0x02 HALL z elektrozaworu, 0x04 zewnetrzny emulator
    public final int NASTAWA_OPCJE_BITOWE_PRZELACZANIA       = 0x52;
    /**
     * Block 2 ends here at 0x53; positions 0x54 to 0x7F carry no named setting.
     */
    public final int NASTAWA_KOLEJNOSC_PRZEL_CYLINDROW       = 0x53;

    // blok 3, punkty korekt: pary (punkt, mnoznik) w 16 kolejnych bajtach
    public final int NASTAWA_PUNKT_KOR_OD_CIS_CIS_0          = 0x80;
    /**
     * Each block 3 table holds 8 pairs in 16 bytes: pair k has its point at base + 2k and its
     * multiplier at base + 2k + 1. With base 0x80 for this table, pair 3 is at 0x86 and 0x87.
     */
    public final int NASTAWA_PUNKT_KOR_OD_CIS_MNO_0          = 0x81;
    public final int NASTAWA_PUNKT_KOR_OD_CIS_CIS_1          = 0x82;
    public final int NASTAWA_PUNKT_KOR_OD_CIS_MNO_1          = 0x83;
    public final int NASTAWA_PUNKT_KOR_OD_CIS_CIS_2          = 0x84;
    public final int NASTAWA_PUNKT_KOR_OD_CIS_MNO_2          = 0x85;
    public final int NASTAWA_PUNKT_KOR_OD_CIS_CIS_3          = 0x86;
    public final int NASTAWA_PUNKT_KOR_OD_CIS_MNO_3          = 0x87;
    public final int NASTAWA_PUNKT_KOR_OD_CIS_CIS_4          = 0x88;
    public final int NASTAWA_PUNKT_KOR_OD_CIS_MNO_4          = 0x89;
    public final int NASTAWA_PUNKT_KOR_OD_CIS_CIS_5          = 0x8A;
    public final int NASTAWA_PUNKT_KOR_OD_CIS_MNO_5          = 0x8B;
    public final int NASTAWA_PUNKT_KOR_OD_CIS_CIS_6          = 0x8C;
    public final int NASTAWA_PUNKT_KOR_OD_CIS_MNO_6          = 0x8D;
    public final int NASTAWA_PUNKT_KOR_OD_CIS_CIS_7          = 0x8E;
    public final int NASTAWA_PUNKT_KOR_OD_CIS_MNO_7          = 0x8F;
    /**
     * The reducer temperature table begins 0x10 after the pressure table, at 0x90. Pair 3's
     * multiplier is 0x90 + 7 = 0x97, which is index 0x17 inside block 3.
     */
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_0    = 0x90;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_0     = 0x91;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_1    = 0x92;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_1     = 0x93;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_2    = 0x94;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_2     = 0x95;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_3    = 0x96;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_3     = 0x97;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_4    = 0x98;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_4     = 0x99;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_5    = 0x9A;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_5     = 0x9B;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_6    = 0x9C;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_6     = 0x9D;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_7    = 0x9E;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_7     = 0x9F;
    /**
     * The gas temperature table has base 0xA0 and ends at 0xAF, the last byte of the three tables.
     */
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_0   = 0xA0;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_0    = 0xA1;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_1   = 0xA2;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_1    = 0xA3;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_2   = 0xA4;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_2    = 0xA5;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_3   = 0xA6;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_3    = 0xA7;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_4   = 0xA8;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_4    = 0xA9;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_5   = 0xAA;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_5    = 0xAB;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_6   = 0xAC;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_6    = 0xAD;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_7   = 0xAE;
    public final int NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_7    = 0xAF;
    /**
     * The settings after the correction tables take one byte each from 0xB0 to 0xBA. Positions
     * 0xBB to 0xBF stay unnamed before the OBD range.
     */
    public final int NASTAWA_SZYBKI_START                    = 0xB0;
    public final int NASTAWA_TEMP_SZYBKIEGO_STARTU           = 0xB1;
    public final int NASTAWA_STALE_WYLACZENI_WTR_GAZ         = 0xB2;
    public final int NASTAWA_TYP_BUZERA                      = 0xB3;
    public final int NASTAWA_FILTR_OBROTOW                   = 0xB4;
    public final int NASTAWA_MAX_CISNIENIE_GAZU              = 0xB5;
    public final int NASTAWA_ADAPTACJA                       = 0xB6;
    public final int NASTAWA_WARTOSC_ADA_BIEGU_JAL           = 0xB7;
    public final int NASTAWA_WARTOSC_ADA_MNOZNIKA            = 0xB8;
    public final int NASTAWA_TRYB_ADAPTACJI                  = 0xB9;
    public final int NASTAWA_CYLINDRY_BANKU_2                = 0xBA;

    // OBD
    public final int NASTAWA_PROTOKOL_OBD                    = 0xC0;
    /**
     * OBD positions are counted from 0xC0 when looked up, so this one is index 1 and
     * NASTAWA_DTC_7_H at 0xDB is index 0x1B.
     */
    public final int NASTAWA_LICZNIK_KASOWANIA_BLEDOW        = 0xC1;
    public final int NASTAWA_MAPA_KOREKT_OBD                 = 0xC2;
    public final int NASTAWA_USER_ECU                        = 0xC3;
    /**
     * Four adjacent bytes, 0xC4 to 0xC7, with the BAJT_1 to BAJT_4 suffixes in rising order.
     */
    public final int NASTAWA_ADRES_ECU_1_BAJT_1              = 0xC4;
    public final int NASTAWA_ADRES_ECU_1_BAJT_2              = 0xC5;
    public final int NASTAWA_ADRES_ECU_1_BAJT_3              = 0xC6;
    public final int NASTAWA_ADRES_ECU_1_BAJT_4              = 0xC7;
    /**
     * Four positions, 0xC8 + n for n = 0..3, ending just before the DTC list.
     */
    public final int NASTAWA_USER_PID_0                      = 0xC8;
    public final int NASTAWA_USER_PID_1                      = 0xC9;
    public final int NASTAWA_USER_PID_2                      = 0xCA;
    public final int NASTAWA_USER_PID_3                      = 0xCB;
    /**
     * Eight DTC slots, each a pair of adjacent positions: slot n puts _L at 0xCC + 2n and _H one
     * above it. Slot 5 is therefore 0xD6 and 0xD7, and _L always lands on the even position.
     */
    public final int NASTAWA_DTC_0_L                         = 0xCC;
    public final int NASTAWA_DTC_0_H                         = 0xCD;
    public final int NASTAWA_DTC_1_L                         = 0xCE;
    public final int NASTAWA_DTC_1_H                         = 0xCF;
    public final int NASTAWA_DTC_2_L                         = 0xD0;
    public final int NASTAWA_DTC_2_H                         = 0xD1;
    public final int NASTAWA_DTC_3_L                         = 0xD2;
    public final int NASTAWA_DTC_3_H                         = 0xD3;
    public final int NASTAWA_DTC_4_L                         = 0xD4;
    public final int NASTAWA_DTC_4_H                         = 0xD5;
    public final int NASTAWA_DTC_5_L                         = 0xD6;
    public final int NASTAWA_DTC_5_H                         = 0xD7;
    public final int NASTAWA_DTC_6_L                         = 0xD8;
    public final int NASTAWA_DTC_6_H                         = 0xD9;
    public final int NASTAWA_DTC_7_L                         = 0xDA;
    public final int NASTAWA_DTC_7_H                         = 0xDB;

    // bez informacji o nastawie ze sterownika
    public final int NASTAWA_MAX_OBROTY_OPCJE_PRZYSP         = 0xDC;
    /**
     * These positions continue one past the last DTC byte, from 0xDC, and keep one setting per
     * position through 0xE7. The next free number after this list is 0xE8.
     */
    public final int NASTAWA_WART_MIN_CZAS_WTR_GAZU          = 0xDD;
    public final int NASTAWA_POMIN_KOREKTY_OBD               = 0xDE;
    public final int NASTAWA_ZRODLO_OBROTOW                  = 0xDF;
    public final int NASTAWA_UKRYWANIE_DOTRYSKOW             = 0xE0;
    public final int NASTAWA_PRZYROST_CZ_WTR_GAZU            = 0xE1;
    public final int NASTAWA_EMUTECH_PBLEVEL_02              = 0xE2;
    public final int NASTAWA_STACYJKA_Z_WTRYSKIWCZY          = 0xE3;
    public final int NASTAWA_DOTRYSKI_BENZYNOWE              = 0xE4;
    public final int NASTAWA_PROG_OBROTOW                    = 0xE5;
    public final int NASTAWA_OKRES_DOTRYSKU                  = 0xE6;
    /**
     * 0xE7 is the highest position named in this class, and it still fits in one byte.
     */
    public final int NASTAWA_CZAS_DOTRYSKU                   = 0xE7;
}
