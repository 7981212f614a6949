/*
 * Holds the older controller's settings as objects and sends changes back to it. Descriptor frames
 * go first to wstawInformacjeONastawach, which fills three lists with a default, type, minimum and
 * maximum byte for each setting. A settings frame then goes to wstawDane, and uzupelnianieNastaw
 * fills the public fields with NastawaLiczbowa objects (a byte with a scale and shift) or
 * NastawaWyboru objects (a byte mapped to an enum), each bound to its descriptor. Setters on those
 * objects and the correction-point writers send bytes through Komendy and update the local copies.
 * potwierdzenieUstawienieWartosciNastawy patches the stored frame when the controller confirms a
 * write, using the value and position the last setter left in the outer fields.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.POM_KOREKTY_OBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.PROTOKOLY_OBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ADAPTACJE;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ALGORYTMY_STERUJACE;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.CZUJNIKI_POZIOMU_GAZU;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.CZUJNIKI_TEMP_GAZU;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.CZUJNIKI_TEMP_REDUKTORA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.DOTRYSKI_BENZYNY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.DZWIEK_PRZELACZANIA_BG;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ECU_UST;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.EMUTECH_PBLEVEL02_TN;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.FILTR_OBROTOW_ENUM;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.HALL_Z_ELEKTROZAWORU_TN;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.MINIMALNY_CZAS_WTR_GAZ;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.OPCJE_PRZYSPIESZANIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.PODGRZEWANIE_WTRYSKIWACZY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_NASTAW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_PALIWA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.RODZAJE_STEROWANIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.SPOSOBY_PRZALACZANIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STACYJKA_Z_WTR;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STEROWANIE_RENIX;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STEROWNIKI_TECH;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.SZYBKIE_STARTY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.SZYBKIE_WYLACZANIA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.TRYBY_ADAPTACJI;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.TYPY_BUZERA;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.TYPY_CENTRALEK;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.TYPY_SILNIKOW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.TYPY_WTRYSKOW_BENZYNY;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.UKRYWANIA_DOTRYSKOW;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.WTRYSKIWACZE_GAZOWE;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ZEWNETRZNY_EMULATOR_TN;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ZRODLA_MAF;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ZRODLA_OBROTOW;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Settings of the older controller range: the settings fields, the receiving and storing
 * of setting frames, and the checks on which setting blocks have arrived.
 *
 * Holds the settings of the controller as it last reported them, together with objects that send
 * changed settings back through Komendy. The fields nowaWartosc, noweWartosci and pozycjaNastawy
 * are shared by every inner setting object, so two settings should never be changed at the same
 * time from different threads.
 *
 * To jest obsługa nastaw sterownika. Tutaj ustawiamy i odczytujemy nastawy
 */
public class Nastawy
{
    /**
     * Every public field below is null until the first successful uzupelnianieNastaw, and each
     * frame replaces every one of them with a new object. Callers should therefore read them after
     * CZY_NASTAWY_POBRANE returns true, and fetch them again after each frame instead of keeping
     * old references. ADAPTACJA decodes codes 0 to 2 and has no default branch, so other bytes
     * leave its enum null.
     */
    public NastawaWyboru ADAPTACJA;
    /**
     * The four ADRES_ECU fields are built from the constants NASTAWA_ADRES_ECU_1_BAJT_1 to _4.
     * Each is a plain byte with scale 1 and no shift, so a caller that needs the whole address
     * combines the four raw values itself.
     */
    public NastawaLiczbowa ADRES_ECU_1;
    public NastawaLiczbowa ADRES_ECU_2;
    public NastawaLiczbowa ADRES_ECU_3;
    public NastawaLiczbowa ADRES_ECU_4;
    /**
     * Decoded from codes 0 and 1. Its decoder has a default branch, so any other byte sets the
     * enum to null.
     */
    public NastawaWyboru ALGORYTM_STEROWANIA;
    /**
     * Scale 0.1 with no shift, so raw 25 shows as 2.5.
     */
    public NastawaLiczbowa BLOKADA_DOTRYSKOW;
    public NastawaLiczbowa CISNIENIE_DOLADOWANIA;
    /**
     * The calibration group is built in pairs. The two pressures use scale 0.01 and the two
     * temperatures use raw − 128, so raw 150 shows as 1.5 and raw 148 shows as 20.
     */
    public NastawaLiczbowa CIS_GAZU_KALIBRACJI;
    public NastawaLiczbowa CIS_KOL_KALIBRACJI;
    public NastawaLiczbowa CYLINDROW_NA_CEWKE;
    /**
     * Holds a bit mask with one bit per cylinder, kept as a plain number so
     * USTAWIENIE_CYLINDROW_BANKU_2 and CZY_CYLINDER_BANK2 can work on its raw value bit by bit.
     */
    public NastawaLiczbowa CYLINDRY_BANKU_2;
    /**
     * Its descriptor is built from literals in uzupelnianieNastaw rather than taken from a
     * received list. It uses scale 0.1, so raw 6 shows as 0.6.
     */
    public NastawaLiczbowa CZAS_DOTRYSKU;
    /**
     * Scale 10, so raw 30 shows as 300.
     */
    public NastawaLiczbowa CZAS_MIN_CIS_GAZU;
    public NastawaLiczbowa CZAS_OTW_WTR_BEN;
    /**
     * The high and low bytes are two independent objects, each scaled by 0.01. Nothing here joins
     * them into one number, so a change to one does not touch the other.
     */
    public NastawaLiczbowa CZAS_WTR_NA_BIEGU_JAL_H;
    public NastawaLiczbowa CZAS_WTR_NA_BIEGU_JAL_L;
    /**
     * Scale 0.1, so raw 5 shows as 0.5.
     */
    public NastawaLiczbowa CZAS_ZANIKU_OBROTOW;
    /**
     * Choosing a new sensor through USTAW_NOWA_WARTOSC can also rewrite POZIOM_1 to POZIOM_4. For
     * codes 0 to 7 the sensor byte and four preset thresholds go out in one group write.
     */
    public NastawaWyboru CZUJNIK_POZIOMU_GAZU;
    public NastawaWyboru CZUJNIK_TEMP_GAZU;
    public NastawaWyboru CZUJNIK_TEMP_REDUKTORA;
    /**
     * Built from a literal descriptor with minimum 0 and maximum 1. Its setter writes the codes 0
     * and 1.
     */
    public NastawaWyboru DOTRYSKI_BENZYNOWE;
    /**
     * Read as raw − 128 like the other temperatures, so raw 178 shows as 50.
     */
    public NastawaLiczbowa DO_TEMP_REDUKTORA;
    /**
     * Sixteen DTC bytes, stored as a low and a high byte per code for eight codes. All are plain
     * numbers with scale 1, found in list 3 at position minus 0xC0.
     */
    public NastawaLiczbowa DTC_0_H;
    public NastawaLiczbowa DTC_0_L;
    public NastawaLiczbowa DTC_1_H;
    public NastawaLiczbowa DTC_1_L;
    public NastawaLiczbowa DTC_2_H;
    public NastawaLiczbowa DTC_2_L;
    public NastawaLiczbowa DTC_3_H;
    public NastawaLiczbowa DTC_3_L;
    public NastawaLiczbowa DTC_4_H;
    public NastawaLiczbowa DTC_4_L;
    public NastawaLiczbowa DTC_5_H;
    public NastawaLiczbowa DTC_5_L;
    public NastawaLiczbowa DTC_6_H;
    public NastawaLiczbowa DTC_6_L;
    public NastawaLiczbowa DTC_7_H;
    public NastawaLiczbowa DTC_7_L;
    public NastawaWyboru DZWIEK_PRZELACZANIA;
    public NastawaWyboru EMUTECH_PB_LEVEL_02;
    /**
     * The filter byte maps 0 to NIE and 1 to TAK. Other bytes leave the enum null, because its
     * decoder has no default branch.
     */
    public NastawaWyboru FILTR_OBROTOW;
    /**
     * Built from the same options byte and descriptor as SZYBKIE_WYLACZANIE and
     * ZEWNETRZNY_EMULATOR. A change here is a bit change on that shared byte.
     */
    public NastawaWyboru HALL_Z_ELEKTROZAWORU;
    public NastawaLiczbowa KOREKTA_BIEGU_JALOWEGO;
    /**
     * The eight multiplier corrections read as raw − 128, so raw 128 is 0 and raw 130 is 2. Number
     * 7 is built with formula mode 2, which gives the same values here because the scale is 1.
     */
    public NastawaLiczbowa KOR_MN_WTR_GAZ_0;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_1;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_2;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_3;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_4;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_5;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_6;
    public NastawaLiczbowa KOR_MN_WTR_GAZ_7;
    /**
     * The eight opening-time corrections use formula mode 2 with scale 0.025 and shift −128. Raw
     * 136 reads as 0.2, and raw 120 reads as −0.2.
     */
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_0;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_1;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_2;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_3;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_4;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_5;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_6;
    public NastawaLiczbowa KOR_OTW_WTR_GAZ_7;
    /**
     * When the controller confirms a single write to this position, the confirmation handler also
     * sends the active-injector command with all eight flags at 1.
     */
    public NastawaLiczbowa LICZBA_CYLINDROW;
    public NastawaLiczbowa LICZNIK_KASOWANIA_BLEDOW;
    public NastawaWyboru MAPA_KOREKT_OBD;
    /**
     * Scale 0.02, so raw 150 shows as 3.0.
     */
    public NastawaLiczbowa MAX_CIS_GAZU;
    public NastawaLiczbowa MAX_CZAS_WTR_GAZU;
    public NastawaLiczbowa MAX_OBCIAZENIE;
    /**
     * Uses a literal descriptor and scale 300 with shift 300, so raw 0 shows as 300 and raw 10
     * shows as 3300.
     */
    public NastawaLiczbowa MAX_OBROTY_OPCJE_PRZYSP;
    /**
     * Scale 50 lets one byte span 0 to 12750, so raw 130 shows as 6500.
     */
    public NastawaLiczbowa MAX_OBR_NA_GAZIE;
    public NastawaLiczbowa MIN_CIS_GAZU;
    /**
     * Decoded from codes 0 to 2, as NIE, AUTO and MANUAL. The setter writes the same three codes.
     */
    public NastawaWyboru MIN_CZAS_WG;
    /**
     * Scale 10, so raw 80 shows as 800.
     */
    public NastawaLiczbowa MIN_OBR_NA_GAZIE;
    public NastawaLiczbowa MIN_TEMP_GAZU;
    public NastawaLiczbowa MNOZNIK_NA_BIEGU_JAL;
    public NastawaLiczbowa MNOZNIK_TECH_KALIBRACJI;
    public NastawaLiczbowa NAKLADANIE_PALIW;
    public NastawaLiczbowa OBR_PRZELACZANIA;
    public NastawaLiczbowa OKRES_DOTRYSKU;
    /**
     * Decoded from codes 0 to 3. The decoder clamps positive raw bytes above 3 to 3 before
     * matching them.
     */
    public NastawaWyboru OPCJE_PRZYSPIESZANIA_2;
    public NastawaLiczbowa OPOZ_NA_CYLINDER;
    public NastawaLiczbowa OPOZ_PRZELACZENIA;
    /**
     * This is the first setting taken from list 2. It uses scale 0.01, so raw 100 shows as 1.0.
     */
    public NastawaLiczbowa P0_MNOZNIK;
    public NastawaWyboru PODGRZEW_WTR;
    /**
     * Decoded from codes 0 to 4, using a literal descriptor whose maximum byte is 0x04. That is
     * the range the step methods of a numeric setting would also respect.
     */
    public NastawaWyboru POMIN_KOREKTY_OBD;
    /**
     * The four level thresholds use scale 0.02, so raw 40 shows as 0.8. They are also rewritten,
     * locally and inside the sensor group write, when CZUJNIK_POZIOMU_GAZU is set to a sensor code
     * from 0 to 7.
     */
    public NastawaLiczbowa POZIOM_1;
    public NastawaLiczbowa POZIOM_2;
    public NastawaLiczbowa POZIOM_3;
    public NastawaLiczbowa POZIOM_4;
    /**
     * The scaling depends on the controller type read from infoOSterowniku when the frame is
     * decoded. The TECH_ONE and TECH_DUO controllers use formula mode 3 and the others use a plain
     * scale of 0.06.
     */
    public NastawaLiczbowa POZIOM_IMP_OBROTOW;
    /**
     * A plain number with scale 1 and no shift. It is read straight from list 1 at its frame
     * position.
     */
    public NastawaLiczbowa PROCEDURY;
    /**
     * Uses a literal descriptor with minimum 0x03 and maximum 0x13, and scale 300 with shift 300.
     * Raw 5 shows as 1800, and the step methods stop at raw 19.
     */
    public NastawaLiczbowa PROG_OBROTOW;
    public NastawaLiczbowa PROG_PODGRZEWANIA;
    /**
     * Decoded from codes 0 to 8. The OBD group sits in list 3 at position minus 0xC0, not minus
     * 0x80.
     */
    public NastawaWyboru PROTOKOL_OBD;
    public NastawaLiczbowa PRZESUNIECIE_MAF;
    /**
     * Uses a literal descriptor, with scale 0.1, so raw 50 shows as 5.0.
     */
    public NastawaLiczbowa PRZYROST_CZ_WTR_GAZU;
    /**
     * The pressure-dependent correction points come as eight pairs, one pressure and one
     * multiplier each. Both are read as raw − 128, and no writer in this class changes them.
     */
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_0;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_1;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_2;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_3;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_4;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_5;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_6;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_CIS_7;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_0;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_1;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_2;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_3;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_4;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_5;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_6;
    public NastawaLiczbowa PUNKT_KOR_OD_CIS_MNO_7;
    //punkty korekt od temp gazu
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_0;
    /**
     * The gas temperature points are written by ZAPISZ_PUNKT_KOREKTY_TEMP_GAZU and
     * ZAPISZ_PUNKTY_KOR_TEMP_GAZU, which store each value as value + 128. The decoding as raw −
     * 128 turns raw 98 back into −30.
     */
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_1;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_2;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_3;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_4;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_5;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_6;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_MNO_7;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_0;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_1;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_2;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_3;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_4;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_5;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_6;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_GAZU_TEMP_7;
    // KOREKTY PUNKTY ######################################################################################################
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_0;
    /**
     * The reducer temperature points use the same pairing and the same +128 encoding as the gas
     * points. Their writers are ZAPISZ_PUNKT_KOREKTY_TEMP_REDUKTORA and
     * ZAPISZ_PUNKTY_KOR_TEMP_REDUKTORA.
     */
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_1;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_2;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_3;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_4;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_5;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_6;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_MNO_7;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_0;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_1;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_2;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_3;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_4;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_5;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_6;
    public NastawaLiczbowa PUNKT_KOR_OD_TEMP_RED_TEMP_7;
    public NastawaWyboru RODZAJ_PALIWA;
    public NastawaWyboru RODZAJ_STEROWANIA;
    /**
     * Decoded from codes 0 to 2, and the setter writes the same codes to the cylinder
     * switching-order position.
     */
    public NastawaWyboru SPOSOB_PRZELACZANIA;
    public NastawaWyboru STACYJKA_Z_WTRYSKIWACZY;
    /**
     * Holds a bit mask of gas injectors, one bit each. STALE_WYLACZENIE_WTR_GAZOWYCH and
     * CZY_WYLACZONY_WTR set and test it by bit number.
     */
    public NastawaLiczbowa STALE_WYL_WTR_GAZ;
    public NastawaWyboru STEROWANIE_RENIX_2;
    /**
     * Keeps the whole options byte that the HALL and external-emulator settings also use. The bit
     * setters read this object's raw byte as the current value and store the result back here.
     */
    public NastawaWyboru SZYBKIE_WYLACZANIE;
    public NastawaWyboru SZYBKI_START;
    /**
     * Read as raw − 128, so raw 148 shows as 20 and raw 100 shows as −28.
     */
    public NastawaLiczbowa TEMP_GAZU;
    public NastawaLiczbowa TEMP_GAZU_KALIBRACJI;
    public NastawaLiczbowa TEMP_REDUKTORA;
    public NastawaLiczbowa TEMP_RED_KALIBRACJI;
    public NastawaLiczbowa TEMP_SZYBKIEGO_STARTU;
    /**
     * Decoded from codes 0 to 3. It is built from list 3 at position minus 0x80.
     */
    public NastawaWyboru TRYB_ADAPTACJI;
    public NastawaWyboru TYP_BUZERA;
    /**
     * Codes 0 to 3 map to CENTRALKA_1 to CENTRALKA_4, so the number in each constant's name is the
     * code plus one.
     */
    public NastawaWyboru TYP_CENTRALKI;
    public NastawaWyboru TYP_SILNIKA;
    /**
     * Codes run from 1 to 26 with no code 0. A byte of 0 therefore leaves this setting's enum
     * null.
     */
    public NastawaWyboru TYP_WTRYSKIWACZA;
    public NastawaWyboru TYP_WTRYSKU_BENZYNY;
    public NastawaWyboru UKRYWANIE_DOTRYSKOW;
    /**
     * Codes 0 and 1. The choice does not change ADRES_ECU_1 to ADRES_ECU_4, which are separate
     * bytes.
     */
    public NastawaWyboru USER_ECU;
    /**
     * The four user PID bytes are plain numbers with scale 1 and no shift. They are found in list
     * 3 at position minus 0xC0.
     */
    public NastawaLiczbowa USER_PID_0;
    public NastawaLiczbowa USER_PID_1;
    public NastawaLiczbowa USER_PID_2;
    public NastawaLiczbowa USER_PID_3;
    /**
     * Both adaptation values read as raw − 128, so raw 128 is 0.
     */
    public NastawaLiczbowa WARTOSC_ADA_BIEG_JAL;
    public NastawaLiczbowa WARTOSC_ADA_MNOZNIKA;
    /**
     * Uses a literal descriptor and scale 0.1, so raw 40 shows as 4.0.
     */
    public NastawaLiczbowa WART_MIN_CZAS_WTR_GAZU;
    /**
     * Scale 0.01, as with the MAF offset, so raw 100 shows as 1.0.
     */
    public NastawaLiczbowa WZMOCNIENIE_MAF;
    /**
     * Shares the options byte with SZYBKIE_WYLACZANIE and HALL_Z_ELEKTROZAWORU, and decodes its
     * bit 0x04.
     */
    public NastawaWyboru ZEWNETRZNY_EMULATOR;
    public NastawaWyboru ZRODLO_MAF;
    /**
     * Uses a literal descriptor with minimum 0 and maximum 1, which matches the two codes its
     * decoder and setter handle.
     */
    public NastawaWyboru ZRODLO_OBROTOW;
    /**
     * Uses formula mode 2: (raw − 128) × 0.01. Raw 138 reads as 0.1, raw 118 reads as −0.1, and
     * raw 128 is zero.
     */
    public NastawaLiczbowa ZUBOZENIE_WZBOGACENIE;

    /**
     * Supplies the frame position constants. The same position indexes nastawyBezNagl, selects the
     * descriptor in the lists and is the target of write commands sent through Komendy.
     */
    private PozycjeBajtowWRamce pozycjeBajtowWRamce = new PozycjeBajtowWRamce();
    private FunkcjeWspolne fw = new FunkcjeWspolne();
    //ramka z nastawami
    private byte[] nastawy;
    /**
     * A copy of nastawy without the header, so index n is the byte at frame position n.
     * Arrays.copyOfRange makes a separate array, so writes to either array do not show in the
     * other. Local edits from USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU land here, and this
     * is the array zapisz_wszystkie_nastawy sends.
     */
    public byte[] nastawyBezNagl;
    /**
     * Holds the frame position of the last setting changed through a setter, for
     * potwierdzenieUstawienieWartosciNastawy to use. For a group write it is the first of the
     * positions written.
     */
    private int pozycjaNastawy;
    //tablica z informacjami o nastawach
    private ArrayList<InformacjaONastawie> informacjeONastawach_1 = new ArrayList<InformacjaONastawie>();
    /**
     * Holds the block 2 descriptors. A setting at frame position p is found at index p − 0x40, so
     * position 0x45 uses entry 5.
     */
    private ArrayList<InformacjaONastawie> informacjeONastawach_2 = new ArrayList<InformacjaONastawie>();
    /**
     * Holds the block 3 descriptors. Most block 3 settings are found at position − 0x80, and the
     * OBD, address, PID and DTC settings at position − 0xC0, all in this same list.
     */
    private ArrayList<InformacjaONastawie> informacjeONastawach_3 = new ArrayList<InformacjaONastawie>();
    //dane w ramce zaczynaja sie od 6 bajtu
    private int poczatekDanych = 6;
    //czy nastawy pobrane
    private boolean czyNastawyPobrane = false;
    private boolean nastawyBlok_1 = false;
    /**
     * Set by the first frame of block 2 or block 3 and cleared only by kasujNastawy. They show
     * that a frame came, not how many entries it held.
     */
    private boolean nastawyBlok_2 = false;
    private boolean nastawyBlok_3 = false;
    //nowa wartosc ustawiana na sterowniku
    private int nowaWartosc = 0;
    //tablica nowych wartosci nastaw
    private byte[] noweWartosci = new byte[20];
    //obiekt komendy potrzebny do wysylania
    private Komendy komendy;
    /**
     * Read only to pick the scaling of POZIOM_IMP_OBROTOW, so a change of controller type takes
     * effect at the next settings frame.
     */
    private InfoOSterowniku infoOSterowniku;
    /**
     * Receives the sixteen raw correction-point bytes after each change made through the gas or
     * reducer temperature writers.
     */
    private Korekty korekty;
    /**
     * A single listener, null until setNastawyEvents is called. Both call sites run it inside a
     * catch, so a missing listener does not stop frame handling.
     */
    private NastawyEvents nastawyEvents;

    /**
     * Only stores the collaborators. Nothing is decoded until the descriptor frames and a settings
     * frame arrive, so the setting fields stay null until then.
     */
    public Nastawy(Komendy komendy, InfoOSterowniku infoOSterowniku, Korekty korekty)
    {
        this.komendy = komendy;
        this.infoOSterowniku=infoOSterowniku;
        this.korekty = korekty;
    }
    /**
     * Replaces any earlier listener, since there is room for only one.
     */
    public void setNastawyEvents(NastawyEvents nastawyEvents)
    {
        this.nastawyEvents = nastawyEvents;
    }
    /**
     * The listener is called from wstawDane, once per accepted settings frame.
     * Receives a callback after a single-setting write has been confirmed and stored.
     */
    public interface NastawyEvents
    {
        /**
         * Takes no arguments and is called after the stored bytes have changed, so the listener
         * reads the new values from this object.
         */
        void przyjscieNastaw();
    }

    //wstawienie nastaw
    public void wstawDane(byte[] ramka)
    {
        // Needs the descriptor lists from wstawInformacjeONastawach. This method checks list 1,
        // but uzupelnianieNastaw also reads lists 2 and 3. A frame that arrives before all three
        // blocks therefore ends in the catch below, with czyNastawyPobrane false and no event.
        // nastawy is replaced before the check, so it holds the newest frame even when that frame
        // cannot be turned into fields.
        nastawy = fw.rozkodujRamkeDanych_staraKomunikacja(ramka);
        try
        {
            // An empty list 1 means no descriptors have arrived yet. The method logs and returns
            // with czyNastawyPobrane unchanged, so settings built from an earlier frame still
            // count as fetched.
            if (informacjeONastawach_1.size() > 0)
            {
                uzupelnianieNastaw();
                // Set only after every field has been rebuilt without an exception.
                czyNastawyPobrane = true;
            }else
            {
                Log.i("NASTAWY", "NIE MOZNA WSTAWIC NASTAW - BRAK INFORMACJI O NASTAWACH");
                return;
            }
        }catch (Exception e){czyNastawyPobrane = false;return;}
        // The listener runs in its own try, so a null listener or an exception inside it cannot
        // clear czyNastawyPobrane. Such failures are dropped without a log entry.
        try
        {
            nastawyEvents.przyjscieNastaw();
            Log.i("NASTAWY", "EVENT PRZYJSCIE NASTAW");
        }catch (Exception e){}
    }
    /**
     * Forgets the frame and all descriptors, so the next connection has to send the descriptor
     * frames again before a settings frame can be decoded. The setting objects in the public
     * fields and nastawyBezNagl stay in place, but CZY_NASTAWY_POBRANE reports false until a new
     * frame is decoded.
     */
    public void kasujNastawy()
    {
        nastawy=null;
        nastawyBlok_1 =false;
        nastawyBlok_2 =false;
        nastawyBlok_3 =false;
        // The lists must be cleared here because wstawInformacjeONastawach only appends. Without
        // this, a repeated descriptor frame would put its entries after the old ones, and the new
        // entries would never be found by index.
        informacjeONastawach_1.clear();
        informacjeONastawach_2.clear();
        informacjeONastawach_3.clear();
        czyNastawyPobrane = false;
    }
    //wstawianie informacji o nastawach, kazda informacja zajmuje 4 bajty
    public void wstawInformacjeONastawach(byte[] ramka)
    {
        // Counts the entries within this frame and becomes each descriptor's position. It starts
        // at 0 for every block, so for blocks 2 and 3 the number is relative, and
        // uzupelnianieNastaw later overwrites it with the absolute frame position.
        int numer = 0;
        //rozkodowanie ramki
        byte [] dane = fw.rozkodujRamkeDanych_staraKomunikacja(ramka);
        // Byte 5 names the block. The values 96, 97 and 98 select lists 1 to 3, and any other
        // value makes the whole frame be ignored without a log entry.
        byte typ = dane[5];
        if(typ == 96)
        {
            // Each entry is four bytes, read from offset 6 to the end: default, type and
            // attribute, minimum and maximum, in the order of the InformacjaONastawie constructor.
            // The loop tests only i but reads up to i + 3. The data after the header must
            // therefore be a multiple of four bytes, or an ArrayIndexOutOfBoundsException reaches
            // the caller after the complete entries were already added.
            for(int i = 6;i<dane.length;)
            {
                InformacjaONastawie nastawie = new InformacjaONastawie(dane[i],dane[i+1],dane[i+2],dane[i+3], numer);
                // Appends rather than replaces. A block sent twice without kasujNastawy in between
                // leaves two copies, and only the first copy is found by position.
                informacjeONastawach_1.add(nastawie);
                i = i + 4;
                numer++;
            }
            nastawyBlok_1 = true;

        }else if(typ == 97)
        {
            // Uses the same layout as block 1. The indexes here are counted from 0 within block 2,
            // which is why 0x40 is subtracted when these entries are looked up.
            for(int i = 6;i<dane.length;)
            {
                InformacjaONastawie nastawie = new InformacjaONastawie(dane[i],dane[i+1],dane[i+2],dane[i+3], numer);
                informacjeONastawach_2.add(nastawie);
                i = i + 4;
                numer++;
            }
            nastawyBlok_2 = true;

        }else if(typ == 98)
        {
            // Uses the same layout again. This list serves both the 0x80-based and the 0xC0-based
            // lookups in uzupelnianieNastaw.
            for(int i = 6;i<dane.length;)
            {
                InformacjaONastawie nastawie = new InformacjaONastawie(dane[i],dane[i+1],dane[i+2],dane[i+3], numer);
                informacjeONastawach_3.add(nastawie);
                i = i + 4;
                numer++;
            }
            nastawyBlok_3 = true;
        }
    }
    //czy nastawy pobrane
    public boolean CZY_NASTAWY_POBRANE()
    {
        // True only after a settings frame has been fully decoded. The bit-mask setters further
        // down use it as their guard.
        return czyNastawyPobrane;
    }
    public boolean CZY_INFORMACJE_O_NASTAWACH_1_POBRANE()
    {
        // Block 1 counts as received once more than 30 descriptors are stored, that is, at least
        // 31 four-byte entries or 124 data bytes. This checks the list size, not the nastawyBlok_1
        // flag.
        return informacjeONastawach_1.size()>30;
    }
    public boolean CZY_INFORMACJE_O_NASTAWACH_2_POBRANE()
    {
        return nastawyBlok_2;
    }
    public boolean CZY_INFORMACJE_O_NASTAWACH_3_POBRANE()
    {
        return nastawyBlok_3;
    }
    //zwrot nastaw do zapisywania
    public byte[] RAMKA_NASTAW()
    {
        // Returns the live array, not a copy. A caller that changes it changes the bytes
        // zapisz_wszystkie_nastawy will send. It is null before the first decoded frame.
        return nastawyBezNagl;
    }
    public void zapisz_wszystkie_nastawy()
    {
        // Sends the whole headerless array as one group write starting at position 0. Local edits
        // stored by USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU reach the controller here
        // together with every unchanged byte.
        komendy.ustawNoweWartosciNastawGrupowo(0, RAMKA_NASTAW());
    }

    /**
     * Builds every setting object from the raw settings bytes (without the 6-byte header).
     */
	public void uzupelnianieNastaw() {
		// These locals hide the field of the same name, so building the fields here leaves the
		// outer pozycjaNastawy untouched for the confirmation handler. pozycja2 holds the index
		// inside list 2 or list 3.
		int pozycjaNastawy, pozycja2;

        // Drops the six header bytes, so each constant from pozycjeBajtowWRamce indexes the data
        // directly. The frame must reach the highest position used. Otherwise the exception ends
        // this run in the catch of wstawDane, with the fields before it already replaced and the
        // rest still from the previous frame.
        nastawyBezNagl = Arrays.copyOfRange(nastawy, 6, nastawy.length);
        // Block 1 settings take the descriptor at the index equal to their position, because block
        // 1 entries are numbered from 0 in frame order and keep that number as their position.
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_TYP_SILNIKA;
        InformacjaONastawie nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        // NastawaWyboru turns the byte into an enum in its constructor, using the kind given as
        // the third argument. The same kind later decides which enum type USTAW_NOWA_WARTOSC casts
        // its argument to and which position it writes.
        TYP_SILNIKA = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.UST_SAMOCHODU_TYP_SILNIKA);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_LICZBA_CYLINDROW;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        // Scale 1 and shift 0 in the default formula mode 1 make the shown value equal the raw
        // value, so raw 6 reads as 6.
        LICZBA_CYLINDROW = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_CYLINDROW_NA_CEWKE;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        CYLINDROW_NA_CEWKE = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);

        // On the two TECH controller types the pulse level uses mode 3: (raw × 2325 + 2325) /
        // 10000, so raw 2 reads as 0.6975. Other controllers use mode 1 with scale 0.06, so the
        // same raw 2 reads as 0.12.
        if ((infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_ONE) || (infoOSterowniku.STEROWNIK() == STEROWNIKI_TECH.TECH_DUO)) {
            pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_POZIOM_IMP_OBROTOW;
            nastawa = informacjeONastawach_1.get(pozycjaNastawy);
            POZIOM_IMP_OBROTOW = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 2325, 2325, nastawa, 3);
        } else {
            pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_POZIOM_IMP_OBROTOW;
            nastawa = informacjeONastawach_1.get(pozycjaNastawy);
            POZIOM_IMP_OBROTOW = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.06f, 0, nastawa);
        }

        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_TYP_WTRYSKU_BENZYNY;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        TYP_WTRYSKU_BENZYNY = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.UST_SAMOCHODU_TYP_WTRYSKU_BENZ);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_RODZAJ_STEROWANIA;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        RODZAJ_STEROWANIA = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.UST_SAMOCHODU_RODZAJ_STEROWANIA);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_STEROWANIE_RENIX;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        STEROWANIE_RENIX_2 = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.UST_SAMOCHODU_STEROWANIE_RENIX);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_CISNIENIE_DOLADOWANIA;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        // Scale 0.01 with no shift, so raw 150 reads as 1.5. The other 0.01-scaled settings in
        // this method use the same pattern.
        CISNIENIE_DOLADOWANIA = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.01f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_RODZAJ_PALIWA;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        RODZAJ_PALIWA = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_RODZAJ_PALIWA);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        TYP_WTRYSKIWACZA = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_TYP_WTRYSKIWACZA);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_CZUJNIK_TEMP_REDUKTORA;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        CZUJNIK_TEMP_REDUKTORA = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_CZUJNIK_TEMP_RED);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_CZUJNIK_TEMP_GAZU;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        CZUJNIK_TEMP_GAZU = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_CZUJNIK_TEMP_GAZ);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_CZUJNIK_POZIOMU_GAZU;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        CZUJNIK_POZIOMU_GAZU = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_CZUJNIK_POZIOM_GAZ);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_POZIOM_4;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        // The four thresholds are built in the order 4, 3, 2, 1, each from its own position with
        // scale 0.02. Raw 25 reads as 0.5.
        POZIOM_4 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.02f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_POZIOM_3;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        POZIOM_3 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.02f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_POZIOM_2;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        POZIOM_2 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.02f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_POZIOM_1;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        POZIOM_1 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.02f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_ZRODLO_MAF;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        ZRODLO_MAF = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.UST_SAMOCHODU_ZRODLO_MAF);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_WZMOCNIENIE_MAF;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        WZMOCNIENIE_MAF = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.01f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PRZESUNIECIE_MAF;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        PRZESUNIECIE_MAF = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.01f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_NAKLADANIE_PALIW;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        // Scale 0.1, so raw 25 reads as 2.5.
        NAKLADANIE_PALIW = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.1f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_CZAS_OTW_ZAM_WB;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        // Scale 0.004, so raw 250 reads as 1.0 and the top raw value 255 reads as 1.02.
        CZAS_OTW_WTR_BEN = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.004f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_BLOKADA_DOTRYSKOW;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        BLOKADA_DOTRYSKOW = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.1f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_MIN_CZAS_WG;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        MIN_CZAS_WG = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_MIN_CZAS_WG);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_TEMPERATURA_REDUKTORA;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        // Temperatures are stored with an offset of 128. Mode 1 gives raw × 1 − 128, so raw 148
        // reads as 20 and raw 100 reads as −28.
        TEMP_REDUKTORA = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_TEMPERATURA_GAZU;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        TEMP_GAZU = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_OPOZNIENIE_PRZELACZENIA;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        OPOZ_PRZELACZENIA = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PROG_PODGRZEWANIA;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        PROG_PODGRZEWANIA = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_OBROTY_PRZELACZANIA;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        // Scale 10 makes one byte span 0 to 2550, so raw 150 reads as 1500.
        OBR_PRZELACZANIA = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 10, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PODGRZEWANI_WTRYSKIWACZY;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        PODGRZEW_WTR = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.PRZELACZANIE_GAZ_PODGRZEWANIE_WTR);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_OPOZNIENIE_NA_CYLINDER;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        OPOZ_NA_CYLINDER = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_SYGNAL_DZWIEKOWY_PRZEL;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        DZWIEK_PRZELACZANIA = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_DZWIEK_PRZELACZANIA);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_MIN_TEMP_GAZU;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        MIN_TEMP_GAZU = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_MIN_CIS_GAZU;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        MIN_CIS_GAZU = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.01f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_CZAS_MIN_CIS_GAZU;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        CZAS_MIN_CIS_GAZU = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 10, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_MIN_OBROTY_NA_GAZIE;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        MIN_OBR_NA_GAZIE = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 10, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_MAX_OBROTY_NA_GAZIE;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        // Scale 50, so raw 130 reads as 6500 and raw 255 reads as 12750.
        MAX_OBR_NA_GAZIE = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 50, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_MAX_OBCIAZENIE;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        MAX_OBCIAZENIE = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_CZAS_ZANIKU_OBROTOW;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        CZAS_ZANIKU_OBROTOW = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.1f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_TEMP_GAZU_KALIBRACJI;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        TEMP_GAZU_KALIBRACJI = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_CIS_GAZU_KALIBRACJI;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        CIS_GAZU_KALIBRACJI = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.01f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_TEMP_RED_KALIBRACJI;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        TEMP_RED_KALIBRACJI = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_CIS_KOL_KALIBRACJI;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        CIS_KOL_KALIBRACJI = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.01f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_CZAS_WTR_BENZ_BIEG_J_L;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        CZAS_WTR_NA_BIEGU_JAL_L = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.01f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_CZAS_WTR_BENZ_BIEG_J_H;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        CZAS_WTR_NA_BIEGU_JAL_H = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.01f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_MNOZNIK_NA_BIEG_JAL;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        MNOZNIK_NA_BIEGU_JAL = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.01f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_MNOZNIK_TECH_KALIBRACJI;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        MNOZNIK_TECH_KALIBRACJI = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.01f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_BIEGU_JALOWEGO;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        // Scale 0.001, so raw 200 reads as 0.2.
        KOREKTA_BIEGU_JALOWEGO = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.001f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_OPCJE_PRZYSPIESZANIA;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        OPCJE_PRZYSPIESZANIA_2 = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_OPCJE_PRZYSPIESZANIA);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_MAX_CZAS_GAZU;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        MAX_CZAS_WTR_GAZU = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.1f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DO_TEMP_RED;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        DO_TEMP_REDUKTORA = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_SILA_KOREKTY;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        // Mode 2 applies the shift before the scale: (raw − 128) × 0.01.
        ZUBOZENIE_WZBOGACENIE = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.01f, -128, nastawa, 2);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PROCEDURY;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        PROCEDURY = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_ALGORYTM_STEROWANIA;
        nastawa = informacjeONastawach_1.get(pozycjaNastawy);
        ALGORYTM_STEROWANIA = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_ALGORYTM_STERUJACY);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_P0_MNOZNIK;
        // From here on the descriptor comes from list 2 at position − 0x40. The absolute position
        // is then written into the descriptor, because list 2 entries were numbered from 0 within
        // their block. Without this step, writes through this descriptor would target the
        // block-relative number. For example, position 0x45 uses entry 5, whose position becomes
        // 0x45.
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        // Scale 0.01, so raw 100 reads as 1.0.
        P0_MNOZNIK = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.01f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_0;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        // The eight multiplier corrections read as raw − 128, centred on raw 128.
        KOR_MN_WTR_GAZ_0 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_1;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        KOR_MN_WTR_GAZ_1 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_2;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        KOR_MN_WTR_GAZ_2 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_3;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        KOR_MN_WTR_GAZ_3 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_4;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        KOR_MN_WTR_GAZ_4 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_5;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        KOR_MN_WTR_GAZ_5 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_6;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        KOR_MN_WTR_GAZ_6 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_MNOZNIKA_WTR_GAZU_7;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        // Mode 2 is passed here alone, but with scale 1 the formulas (raw − 128) × 1 and raw × 1 −
        // 128 agree, so raw 130 reads as 2 in either mode.
        KOR_MN_WTR_GAZ_7 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa, 2);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_0;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        // Mode 2 with scale 0.025: (raw − 128) × 0.025. Raw 136 reads as 0.2 and raw 120 reads as
        // −0.2.
        KOR_OTW_WTR_GAZ_0 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.025f, -128, nastawa, 2);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_1;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        KOR_OTW_WTR_GAZ_1 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.025f, -128, nastawa, 2);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_2;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        KOR_OTW_WTR_GAZ_2 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.025f, -128, nastawa, 2);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_3;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        KOR_OTW_WTR_GAZ_3 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.025f, -128, nastawa, 2);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_4;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        KOR_OTW_WTR_GAZ_4 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.025f, -128, nastawa, 2);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_5;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        KOR_OTW_WTR_GAZ_5 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.025f, -128, nastawa, 2);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_6;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        KOR_OTW_WTR_GAZ_6 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.025f, -128, nastawa, 2);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOREKTA_CZASU_OTW_WTR_GAZU_7;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        KOR_OTW_WTR_GAZ_7 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.025f, -128, nastawa, 2);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_TYP_CENTRALKI;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        // Codes 0 to 3 decode as CENTRALKA_1 to CENTRALKA_4, so a byte of 2 shows as CENTRALKA_3.
        TYP_CENTRALKI = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_TYP_CENTRALKI);
        // Three NastawaWyboru objects are built from the same options byte and the same descriptor
        // object. SZYBKIE_WYLACZANIE, HALL_Z_ELEKTROZAWORU and ZEWNETRZNY_EMULATOR each decode one
        // bit of it: 0x01, 0x02 and 0x04. Writing the position three times gives the same value
        // each time.
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        SZYBKIE_WYLACZANIE = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.PRZELACZANIE_BENZ_SZYBKIE_WYLACZENIE);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        HALL_Z_ELEKTROZAWORU = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_HALL_Z_ELEKTROZAWORU);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        ZEWNETRZNY_EMULATOR = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.PRZELACZANIE_GAZ_ZEWNETRZNY_EMULATOR);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_KOLEJNOSC_PRZEL_CYLINDROW;
        pozycja2 = pozycjaNastawy - 0x40;
        nastawa = informacjeONastawach_2.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        SPOSOB_PRZELACZANIA = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.PRZELACZANIE_GAZ_SPOSOB_PRZLACZANIA);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_CIS_0;
        // Block 3 settings are found at position − 0x80 in list 3, and as with block 2 the
        // absolute position is written back into the descriptor. The pressure correction points
        // are built as pairs of a pressure and a multiplier, both read as raw − 128.
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_CIS_0 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_MNO_0;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_MNO_0 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_CIS_1;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_CIS_1 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_MNO_1;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_MNO_1 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_CIS_2;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_CIS_2 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_MNO_2;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_MNO_2 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_CIS_3;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_CIS_3 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_MNO_3;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_MNO_3 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_CIS_4;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_CIS_4 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_MNO_4;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_MNO_4 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_CIS_5;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_CIS_5 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_MNO_5;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_MNO_5 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_CIS_6;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_CIS_6 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_MNO_6;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_MNO_6 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_CIS_7;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_CIS_7 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_CIS_MNO_7;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_CIS_MNO_7 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        // The reducer temperature points use the same pairing, a temperature then a multiplier for
        // each point. Both are raw − 128, so raw 98 reads as −30.
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_0;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_TEMP_0 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_0;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_MNO_0 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_1;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_TEMP_1 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_1;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_MNO_1 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_2;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_TEMP_2 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_2;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_MNO_2 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_3;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_TEMP_3 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_3;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_MNO_3 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_4;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_TEMP_4 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_4;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_MNO_4 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_5;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_TEMP_5 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_5;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_MNO_5 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_6;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_TEMP_6 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_6;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_MNO_6 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_7;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_TEMP_7 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_MNO_7;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_RED_MNO_7 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        // The gas temperature points decode raw 98 as −30 and raw 228 as 100. Those are the two
        // points that KASUJ_PUNKTY_KOREKT_TEMP_GAZU writes.
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_0;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_0 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_0;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_MNO_0 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_1;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_1 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_1;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_MNO_1 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_2;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_2 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_2;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_MNO_2 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_3;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_3 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_3;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_MNO_3 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_4;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_4 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_4;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_MNO_4 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_5;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_5 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_5;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_MNO_5 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_6;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_6 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_6;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_MNO_6 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_7;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_7 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_MNO_7;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PUNKT_KOR_OD_TEMP_GAZU_MNO_7 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_SZYBKI_START;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        SZYBKI_START = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.PRZELACZANIE_GAZ_SZYBKI_START);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_TEMP_SZYBKIEGO_STARTU;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        // Read as raw − 128, so raw 143 reads as 15.
        TEMP_SZYBKIEGO_STARTU = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_STALE_WYLACZENI_WTR_GAZ;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        // A plain number with scale 1, so its raw value is the bit mask itself. Mask 0x05 reads as
        // 5.
        STALE_WYL_WTR_GAZ = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_TYP_BUZERA;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        TYP_BUZERA = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_TYP_BUZERA);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_FILTR_OBROTOW;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        FILTR_OBROTOW = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.UST_SAMOCHODU_FILTR_OBROTOW);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_MAX_CISNIENIE_GAZU;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        // Scale 0.02, so raw 150 reads as 3.0.
        MAX_CIS_GAZU = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.02f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_ADAPTACJA;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        ADAPTACJA = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_ADAPTACJA);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_WARTOSC_ADA_BIEGU_JAL;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        WARTOSC_ADA_BIEG_JAL= new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_WARTOSC_ADA_MNOZNIKA;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        WARTOSC_ADA_MNOZNIKA = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, -128, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_TRYB_ADAPTACJI;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        TRYB_ADAPTACJI = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_TRYB_ADAPTACJI);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_CYLINDRY_BANKU_2;
        pozycja2 = pozycjaNastawy - 0x80;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        // A plain number with scale 1, so its raw value is the bank 2 bit mask.
        CYLINDRY_BANKU_2 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD;
        // The OBD, address, PID and DTC settings sit at position − 0xC0 in list 3, so a setting at
        // 0xC2 uses entry 2. Its absolute position is again written into the descriptor so that
        // writes reach the right byte.
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        PROTOKOL_OBD = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.OBD_PROTOKOL_OBD);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_LICZNIK_KASOWANIA_BLEDOW;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        LICZNIK_KASOWANIA_BLEDOW = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_MAPA_KOREKT_OBD;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        MAPA_KOREKT_OBD = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.OBD_MAPY_KOREKT_OBD);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_USER_ECU;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        USER_ECU = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.OBD_USER_ECU);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_ADRES_ECU_1_BAJT_1;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        // Address and PID bytes are plain numbers with scale 1 and no shift, so each shows its raw
        // value.
        ADRES_ECU_1 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_ADRES_ECU_1_BAJT_2;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        ADRES_ECU_2 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_ADRES_ECU_1_BAJT_3;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        ADRES_ECU_3 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_ADRES_ECU_1_BAJT_4;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        ADRES_ECU_4 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_USER_PID_0;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        USER_PID_0 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_USER_PID_1;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        USER_PID_1 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_USER_PID_2;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        USER_PID_2 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_USER_PID_3;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        USER_PID_3 = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_0_L;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        // Each diagnostic code takes a low and a high byte, stored as two independent plain
        // numbers. Combining them is left to the caller.
        DTC_0_L = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_0_H;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_0_H = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_1_L;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_1_L = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_1_H;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_1_H = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_2_L;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_2_L = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_2_H;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_2_H = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_3_L;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_3_L = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_3_H;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_3_H = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_4_L;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_4_L = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_4_H;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_4_H = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_5_L;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_5_L = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_5_H;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_5_H = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_6_L;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_6_L = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_6_H;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_6_H = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_7_L;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_7_L = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DTC_7_H;
        pozycja2 = pozycjaNastawy - 0xc0;
        nastawa = informacjeONastawach_3.get(pozycja2);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        DTC_7_H = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 1, 0, nastawa);
        // The remaining settings have no entry in the info lists; their descriptors are built here.
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_MAX_OBROTY_OPCJE_PRZYSP;
        // These descriptors are built from literals in the constructor order: default, type and
        // attribute, minimum, maximum. The step methods and getters of these settings use exactly
        // these bounds, whatever the controller sends. The position is already passed to the
        // constructor, so the assignment that follows changes nothing.
        nastawa = new InformacjaONastawie((byte) 0x02, (byte) 0x81, (byte) 0x02, (byte) 0x1e, pozycjaNastawy);
        nastawa.pozycjaNastawy = pozycjaNastawy;
        // Scale 300 with shift 300 in mode 1, so raw 0 reads as 300 and raw 10 reads as 3300.
        MAX_OBROTY_OPCJE_PRZYSP = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 300, 300, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_WART_MIN_CZAS_WTR_GAZU;
        nastawa = new InformacjaONastawie((byte) 0x28, (byte) 0x81, (byte) 0x05, (byte) 0x28, pozycjaNastawy);
        // Scale 0.1, so raw 40 reads as 4.0.
        WART_MIN_CZAS_WTR_GAZU = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.1f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_POMIN_KOREKTY_OBD;
        nastawa = new InformacjaONastawie((byte) 0x00, (byte) 0x81, (byte) 0x00, (byte) 0x04, pozycjaNastawy);
        POMIN_KOREKTY_OBD = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.OBD_POMIN_KOREKTY_OBD);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_ZRODLO_OBROTOW;
        nastawa = new InformacjaONastawie((byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x01, pozycjaNastawy);
        // The literal descriptor has minimum 0 and maximum 1, matching the two revolution sources
        // the decoder knows.
        ZRODLO_OBROTOW = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.UST_SAMOCHODU_ZRODLO_OBROTOW);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_UKRYWANIE_DOTRYSKOW;
        nastawa = new InformacjaONastawie((byte) 0x00, (byte) 0x81, (byte) 0x00, (byte) 0x01, pozycjaNastawy);
        UKRYWANIE_DOTRYSKOW = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.UST_SAMOCHODU_UKRYWANIE_DOTRYSKOW);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PRZYROST_CZ_WTR_GAZU;
        nastawa = new InformacjaONastawie((byte) 0x00, (byte) 0x81, (byte) 0x05, (byte) 0x64, pozycjaNastawy);
        // Scale 0.1, so raw 50 reads as 5.0. The literal maximum is 0x64, so the step methods stop
        // at raw 100.
        PRZYROST_CZ_WTR_GAZU = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.1f, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_EMUTECH_PBLEVEL_02;
        nastawa = new InformacjaONastawie((byte) 0x00, (byte) 0x81, (byte) 0x00, (byte) 0x01, pozycjaNastawy);
        EMUTECH_PB_LEVEL_02 = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_EMUTECH_PB_LEVEL_02);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_STACYJKA_Z_WTRYSKIWCZY;
        nastawa = new InformacjaONastawie((byte) 0x00, (byte) 0x81, (byte) 0x00, (byte) 0x01, pozycjaNastawy);
        STACYJKA_Z_WTRYSKIWACZY = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.UST_SAMOCHODU_STACYJKA_Z_WTRYSKIWACZY);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_DOTRYSKI_BENZYNOWE;
        nastawa = new InformacjaONastawie((byte) 0x00, (byte) 0x81, (byte) 0x00, (byte) 0x01, pozycjaNastawy);
        DOTRYSKI_BENZYNOWE = new NastawaWyboru(nastawyBezNagl[pozycjaNastawy], nastawa, RODZAJE_NASTAW.KONF_INST_GAZ_DOTRYSKI_BENZ);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_PROG_OBROTOW;
        nastawa = new InformacjaONastawie((byte) 0x0a, (byte) 0x81, (byte) 0x03, (byte) 0x13, pozycjaNastawy);
        // Same 300 / 300 scaling as MAX_OBROTY_OPCJE_PRZYSP, so raw 5 reads as 1800.
        PROG_OBROTOW = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 300, 300, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_OKRES_DOTRYSKU;
        nastawa = new InformacjaONastawie((byte) 0x0c, (byte) 0x81, (byte) 0x01, (byte) 0x14, pozycjaNastawy);
        // Scale 10, so raw 20 reads as 200.
        OKRES_DOTRYSKU = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 10, 0, nastawa);
        pozycjaNastawy = pozycjeBajtowWRamce.NASTAWA_CZAS_DOTRYSKU;
        nastawa = new InformacjaONastawie((byte) 0x06, (byte) 0x81, (byte) 0x06, (byte) 0x32, pozycjaNastawy);
        // Scale 0.1, so raw 6 reads as 0.6.
        CZAS_DOTRYSKU = new NastawaLiczbowa(nastawyBezNagl[pozycjaNastawy], 0.1f, 0, nastawa);
    }

    /**
     * Changes one gas temperature correction point. nowePUNKTY is expected as a temperature byte
     * and a multiplier byte, already offset by 128. It is sent as one group write starting at that
     * point's temperature position, which relies on the multiplier byte following it in the frame.
     * Both values are then stored locally without another send, and the whole sixteen-byte table
     * goes to korekty. An index outside 0 to 7 matches no case, so nothing is sent or stored.
     */
    public void ZAPISZ_PUNKT_KOREKTY_TEMP_GAZU(byte [] nowePUNKTY, int index)
    {

        switch (index)
        {
            case 0:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_0, nowePUNKTY);
                // Masking with 0xFF keeps the stored raw value in 0 to 255, the range the −128
                // shift expects. The byte 0xE4 becomes 228, which reads as 100.
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;

            case 1:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_1, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;
            case 2:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_2, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;
            case 3:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_3, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;
            case 4:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_4, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;
            case 5:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_5, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;
            case 6:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_6, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;
            case 7:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_7, nowePUNKTY);
                PUNKT_KOR_OD_TEMP_GAZU_TEMP_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[0])&0xFF);
                PUNKT_KOR_OD_TEMP_GAZU_MNO_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowePUNKTY[1])&0xFF);
                zapiszKorekte_tempGazu();
                break;

        }
    }

    /**
     * Replaces the whole gas temperature curve. Each int[] is a temperature and a multiplier in
     * shown units. Adding 128 turns them into raw bytes that the −128 shift decodes again, so −30
     * becomes 98 and 0 becomes 128. The first n − 1 points fill slots 0 to n − 2, the unused slots
     * up to 6 are zeroed, and the last point goes to slot 7. The list must hold at least one
     * point.
     */
    public void ZAPISZ_PUNKTY_KOR_TEMP_GAZU(ArrayList<int[]> punkty)
    {
        // Eight pairs of a temperature and a multiplier in frame order, starting at the first
        // temperature point.
        byte[] nowe = new byte[16];

        for(int i=0; i< punkty.size()-1; i++)
        {
            nowe[2*i] = (byte) (punkty.get(i)[0]+128);
            nowe[2*i+1] = (byte) (punkty.get(i)[1]+128);
        }

        // Zeroes the slots between the leading points and the last one. With two points that is
        // slots 1 to 6, and with eight points the loop does not run.
        for(int i=punkty.size()-1; i< 7; i++)
        {
            nowe[2*i] = 0;
            nowe[2*i+1] = 0;
        }

        // For the reset points (−30, 0) and (100, 0), slot 0 becomes 98 and 128, slots 1 to 6
        // become 0, and slot 7 becomes 228 and 128.
        nowe[14] = (byte) (punkty.get(punkty.size()-1)[0]+128);
        nowe[15] = (byte) (punkty.get(punkty.size()-1)[1]+128);

        //logcat
        Log.i("Punkty korekt", fw.byteToHEX(nowe));

        //wysłanie do sterownika
        komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_GAZU_TEMP_0, nowe);
        // After the group write, the sixteen local values are updated without sending them again.
        // Each is masked to 0 to 255, in the same order as the bytes, a temperature then a
        // multiplier per point.
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[0])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[1])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[2])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[3])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[4])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[5])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[6])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[7])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[8])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[9])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[10])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[11])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[12])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[13])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_TEMP_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[14])&0xFF);
        PUNKT_KOR_OD_TEMP_GAZU_MNO_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(((int) nowe[15])&0xFF);

        zapiszKorekte_tempGazu();
    }

    /**
     * Builds the sixteen-byte table from the raw values now held by the setting objects, not from
     * the bytes just sent, so points not touched by the caller keep their earlier values. The cast
     * to byte keeps the low eight bits, so raw 228 is passed as 0xE4.
     */
    private void zapiszKorekte_tempGazu()
    {
        korekty.korektyOdTempGazu.ZAPISZ_KOREKTE(new byte[]
                        {
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_0.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_0.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_1.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_1.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_2.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_2.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_3.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_3.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_4.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_4.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_5.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_5.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_6.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_6.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_TEMP_7.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF),
                                (byte) (PUNKT_KOR_OD_TEMP_GAZU_MNO_7.AKTUALNA_WARTOSC_NIEPRZELICZONA()&0xFF)
                        }
        );
    }

    /**
     * Resets the gas temperature correction to two points, −30 and 100, each with multiplier 0. It
     * goes through the same path as a user edit, so both the controller and korekty are updated.
     */
    public void KASUJ_PUNKTY_KOREKT_TEMP_GAZU()
    {
        //kasowanie korekty
        ArrayList<int[]> DANE = new ArrayList<>();
        DANE.add(new int[]{-30, 0});
        DANE.add(new int[]{100, 0});

        ZAPISZ_PUNKTY_KOR_TEMP_GAZU(DANE);
    }

    /**
     * Reducer version of ZAPISZ_PUNKT_KOREKTY_TEMP_GAZU. temp_mno holds a temperature byte and a
     * multiplier byte, sent as one group write from the point's temperature position, stored
     * locally and then pushed to korekty. A nr_pkt outside 0 to 7 matches no case and nothing is
     * sent.
     */
    public void ZAPISZ_PUNKT_KOREKTY_TEMP_REDUKTORA(byte[] temp_mno, int nr_pkt) {

        switch (nr_pkt) {
            case 0:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_0, temp_mno);
                // 0xFF & widens the byte without its sign, so byte 0x62 stays 98 and byte 0xE4
                // becomes 228.
                PUNKT_KOR_OD_TEMP_RED_TEMP_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
            case 1:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_1, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
            case 2:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_2, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
            case 3:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_3, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
            case 4:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_4, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
            case 5:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_5, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
            case 6:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_6, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
            case 7:
                komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_7, temp_mno);
                PUNKT_KOR_OD_TEMP_RED_TEMP_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[0]);
                PUNKT_KOR_OD_TEMP_RED_MNO_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(0xFF & temp_mno[1]);
                zapiszKorekte_tempReduktora();
                break;
        }
    }

    /**
     * Same encoding as ZAPISZ_PUNKTY_KOR_TEMP_GAZU. The indexes (i + 1) × 2 − 2 and (i + 1) × 2 −
     * 1 are 2i and 2i + 1, each value is shifted by +128, and the last point ends up in slot 7.
     * The list must hold at least one point.
     */
    public void ZAPISZ_PUNKTY_KOR_TEMP_REDUKTORA(ArrayList<int[]> pkt) {
        byte[] temp = new byte[16];

        for (int i = 0; i < pkt.size() - 1; i++) {
            temp[(i + 1) * 2 - 2] = (byte) (pkt.get(i)[0] + 128);
            temp[(i + 1) * 2 - 1] = (byte) (pkt.get(i)[1] + 128);
        }
        for (int i = pkt.size() - 1; i < 7; i++) {
            temp[(i + 1) * 2 - 2] = 0;
            temp[(i + 1) * 2 - 1] = 0;
        }
        // With a single point, the loops leave slots 0 to 6 at zero and only slot 7 is filled.
        temp[14] = (byte) (pkt.get(pkt.size() - 1)[0] + 128);
        temp[15] = (byte) (pkt.get(pkt.size() - 1)[1] + 128);

        // For the reset example, the array at this point holds 0x62 and 0x80, then twelve zero
        // bytes, then 0xE4 and 0x80.
        Log.i("Punkty korekt", fw.byteToHEX(temp));

        // One group write carries all sixteen bytes from the first reducer temperature position.
        // The local objects are updated afterwards without a second send.
        komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_PUNKT_KOR_OD_TEMP_RED_TEMP_0, temp);
        PUNKT_KOR_OD_TEMP_RED_TEMP_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[0] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_0.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[1] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_TEMP_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[2] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[3] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_TEMP_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[4] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[5] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_TEMP_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[6] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[7] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_TEMP_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[8] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[9] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_TEMP_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[10] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_5.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[11] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_TEMP_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[12] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_6.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[13] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_TEMP_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[14] & 0xFF);
        PUNKT_KOR_OD_TEMP_RED_MNO_7.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(temp[15] & 0xFF);
        zapiszKorekte_tempReduktora();
    }

    /**
     * Collects the sixteen current raw values in frame order for korekty.korektyOdTempRedutkora.
     * The cast keeps only the low eight bits of each.
     */
    private void zapiszKorekte_tempReduktora() {
        byte[] res = new byte[]{
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_0.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_0.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_1.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_1.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_2.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_2.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_3.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_3.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_4.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_4.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_5.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_5.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_6.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_6.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_TEMP_7.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF),
                (byte) (PUNKT_KOR_OD_TEMP_RED_MNO_7.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF)
        };

        korekty.korektyOdTempRedutkora.ZAPISZ_KOREKTE(res);
    }

    /**
     * Resets the reducer curve to the same two points as the gas curve, (−30, 0) and (100, 0),
     * which are encoded as 98, 128 and 228, 128.
     */
    public void KASUJ_PUNKTY_KOREKT_TEMP_REDUKTORA() {
        ArrayList<int[]> temp = new ArrayList<>();
        temp.add(new int[]{-30, 0});
        temp.add(new int[]{100, 0});
        ZAPISZ_PUNKTY_KOR_TEMP_REDUKTORA(temp);
    }

    // stałe wyłączenie wtryskwiaczy gazowych #########################################################################################

    public void STALE_WYLACZENIE_WTR_GAZOWYCH(int nr_wtr, boolean wlaczony) {
        // Does nothing until a settings frame has been decoded, because STALE_WYL_WTR_GAZ is null
        // before that. nr_wtr selects the bit: wlaczony true sets it and false clears it.
        if (CZY_NASTAWY_POBRANE()) {
            byte stare = (byte) (STALE_WYL_WTR_GAZ.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF);
            byte nowe;
            if (wlaczony) {
                // For example, mask 0x05 with nr_wtr 1 gives 0x07, and clearing nr_wtr 0 from 0x05
                // gives 0x04. Only nr_wtr 0 to 7 can change the byte, because the cast drops
                // higher bits.
                nowe = (byte) ((1 << nr_wtr) | stare);
            } else {
                nowe = (byte) (~(1 << nr_wtr) & stare);
            }
            // The new mask is sent and stored first. Then zmianaAktywnychWtrGaz is sent with all
            // eight arguments set to 1.
            STALE_WYL_WTR_GAZ.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(nowe);
            komendy.zmianaAktywnychWtrGaz(1, 1, 1, 1, 1, 1, 1, 1);
        }
    }

    /**
     * Reads bit nr_wtr of the stored mask. It has no fetched check, so uzupelnianieNastaw must
     * have run at least once before it is called. Mask 0x04 reports injector 2 as set.
     */
    public boolean CZY_WYLACZONY_WTR(int nr_wtr) {
        byte stare = (byte) (STALE_WYL_WTR_GAZ.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF);
        if ((stare & (1 << nr_wtr)) != 0) return true;
        return false;
    }

    // USTAWIENIE CYLINDRÓW BANKU 2 #########################################################################################

    public void USTAWIENIE_CYLINDROW_BANKU_2(int nr_wtr, boolean wlaczony) {
        // Same bit handling as STALE_WYLACZENIE_WTR_GAZOWYCH on the bank 2 mask, with the same
        // fetched guard, but without the follow-up active-injector command.
        if (CZY_NASTAWY_POBRANE()) {
            byte stare = (byte) (CYLINDRY_BANKU_2.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF);
            byte nowe;
            if (wlaczony) {
                nowe = (byte) ((1 << nr_wtr) | stare);
            } else {
                nowe = (byte) (~(1 << nr_wtr) & stare);
            }
            CYLINDRY_BANKU_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(nowe);
        }
    }

    /**
     * True when bit nr_wtr is set in the bank 2 mask, so mask 0x0C reports cylinders 2 and 3. Like
     * CZY_WYLACZONY_WTR, it needs a decoded frame first.
     */
    public boolean CZY_CYLINDER_BANK2(int nr_wtr) {
        byte stare = (byte) (CYLINDRY_BANKU_2.AKTUALNA_WARTOSC_NIEPRZELICZONA() & 0xFF);
        if ((stare & (1 << nr_wtr)) != 0) return true;
        return false;
    }

    /**
     * Handles the controller's reply to a write. Byte 8 of the reply is the number of settings
     * written, and for a single setting byte 6 is compared with the cylinder count position. The
     * new values come from the outer fields set by the last setter, not from the reply. Any
     * exception, such as a null frame, a null listener or a count larger than noweWartosci, is
     * logged, and the remaining steps are skipped.
     */
    public void potwierdzenieUstawienieWartosciNastawy(byte[] odebrane) {
        try {

            // Read as a signed byte, so a count above 127 is negative and takes neither branch.
            byte liczba_nastaw = odebrane[8];

            if(liczba_nastaw==1) {
                // Writes into nastawy, the frame with its header, so nastawyBezNagl is not updated
                // here. For example, pozycjaNastawy 3 and nowaWartosc 1 set byte 9 of nastawy.
                nastawy[poczatekDanych + pozycjaNastawy] = (byte) nowaWartosc;
                nastawyEvents.przyjscieNastaw();
                // When the confirmed position is the cylinder count, the active-injector command
                // is sent with all eight flags at 1, after the listener has run.
                if(odebrane[6]==pozycjeBajtowWRamce.NASTAWA_LICZBA_CYLINDROW)
                    komendy.zmianaAktywnychWtrGaz(1, 1, 1, 1, 1, 1, 1, 1);
            }else{
                if(liczba_nastaw>1){
                    //poranda grupowa wysłania nastaw
                    for(int i=0; i<liczba_nastaw;i++){
                        // For a level-sensor choice, noweWartosci holds five bytes and
                        // pozycjaNastawy is the sensor position p, so nastawy[6 + p] to nastawy[10
                        // + p] receive the sensor code and the four thresholds.
                        nastawy[poczatekDanych + pozycjaNastawy + i] = noweWartosci[i];
                    }

                }
            }
        } catch (Exception e) {
            // Failures end here with a log entry under this tag, and nothing is passed to the
            // caller.
            Log.e("POTW ZAPIS NASTAWY", e.toString());
        }
    }

    /**
     * A selection-type setting that keeps the raw byte alongside the enum value derived from it in
     * the constructor.
     *
     * Maps a stored byte setting onto the matching enum constant for each settings kind.
     *
     * A setting whose value is chosen from an enum. The enum is stored for display. The byte
     * stores what the device holds. Both are updated only after the new value has been passed to
     * Komendy.
     */
    public class NastawaWyboru {
        /**
         * Holds constants of different enum types depending on rodzaje_nastaw, so readers must
         * check its runtime type. It can be null, or hold an older value, when the byte had no
         * matching case.
         *
         * Stays unchanged if the chosen enum constant has no case below.
         */
        Enum aktualnaWartosc; //aktualna wartość nastawy w postaci enuma
        /**
         * Selects which inner switch in ustawAktualnaWartosc decodes aktualnaWartoscBajtowo. It
         * must be set before that method runs, because switching on a null enum throws
         * NullPointerException.
         *
         * Selects which enum type USTAW_NOWA_WARTOSC expects, and which byte position in the frame
         * it writes.
         */
        RODZAJE_NASTAW rodzaje_nastaw;
        /**
         * Can be shared with other settings at the same frame position, as the three bit options
         * do. Its position field is what the setters hand to the confirmation handler.
         */
        InformacjaONastawie informacjaONastawie;
        /**
         * Raw value as stored by the controller. For the acceleration option kind,
         * ustawAktualnaWartosc overwrites this field with the clamped value, so the field no
         * longer holds the byte that was originally read.
         *
         * For the bit-option settings, this byte holds the whole options byte and not a single
         * flag.
         */
        byte aktualnaWartoscBajtowo; //aktualna wartość jako byte wysłana z urządzenia

        /**
         * Stores the three arguments and decodes at once. The enum is never decoded from the byte
         * again, so code that changes aktualnaWartoscBajtowo directly, as the bit-option setters
         * do on SZYBKIE_WYLACZANIE, leaves aktualnaWartosc as it was.
         */
        public NastawaWyboru(byte aktualnaWartoscBajtowo, InformacjaONastawie informacjaONastawie, RODZAJE_NASTAW rodzaje_nastaw) {
            this.rodzaje_nastaw = rodzaje_nastaw;
            this.informacjaONastawie = informacjaONastawie;
            this.aktualnaWartoscBajtowo = aktualnaWartoscBajtowo;
            ustawAktualnaWartosc();
        }


        /**
         * Returns the enum as a plain Enum. Callers cast it to the type that matches this
         * setting's kind, and must allow for null.
         */
        public Enum AKTUALNA_WARTOSC() {
            return aktualnaWartosc;
        }

        /**
         * Maps the raw byte to a constant of the enum chosen by rodzaje_nastaw. The cases compare
         * the signed byte with positive literals, so a raw value from 0x80 upward matches none of
         * them.
         */
        private void ustawAktualnaWartosc() {
            switch (this.rodzaje_nastaw) {
                // Codes 0 to 3 give the four engine types, and the setter writes the same four
                // codes. Other bytes reach the default branch and give null.
                case UST_SAMOCHODU_TYP_SILNIKA:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = TYPY_SILNIKOW.WOLNOSSACY;
                            break;
                        case 0x01:
                            aktualnaWartosc = TYPY_SILNIKOW.DOLADOWANY;
                            break;
                        case 0x02:
                            aktualnaWartosc = TYPY_SILNIKOW.VALVETRONIC;
                            break;
                        case 0x03:
                            aktualnaWartosc = TYPY_SILNIKOW.SILNIK_WANKLA;
                            break;
                        default:
                            aktualnaWartosc = null;
                            break;
                    }
                    break;
                // Only codes 0 and 1 are known, and this kind is built from a literal descriptor
                // whose maximum is 1.
                case UST_SAMOCHODU_ZRODLO_OBROTOW:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = ZRODLA_OBROTOW.CEWKA_WALEK;
                            break;
                        case 0x01:
                            aktualnaWartosc = ZRODLA_OBROTOW.WTRYSKIWACZE;
                            break;
                        default:
                            aktualnaWartosc = null;
                            break;
                    }
                    break;
                // Codes 0 to 2, matching the three cases in the setter for the petrol injection
                // type.
                case UST_SAMOCHODU_TYP_WTRYSKU_BENZ:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = TYPY_WTRYSKOW_BENZYNY.SEKWENCJA;
                            break;
                        case 0x01:
                            aktualnaWartosc = TYPY_WTRYSKOW_BENZYNY.POLSEKWENCJA;
                            break;
                        case 0x02:
                            aktualnaWartosc = TYPY_WTRYSKOW_BENZYNY.FULLGRUPA;
                            break;
                        default:
                            aktualnaWartosc = null;
                            break;
                    }
                    break;
                case UST_SAMOCHODU_RODZAJ_STEROWANIA:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = RODZAJE_STEROWANIA.OD_MINUSA;
                            break;
                        case 0x01:
                            aktualnaWartosc = RODZAJE_STEROWANIA.OD_PLUSA;
                            break;
                    }
                    break;
                // Codes 0 to 8 match the numbers the setter writes for each MAF source. Adding a
                // source means adding the same code in both switches.
                case UST_SAMOCHODU_ZRODLO_MAF:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = ZRODLA_MAF.WEJ_LAMBDA_1;
                            break;
                        case 0x01:
                            aktualnaWartosc = ZRODLA_MAF.WEJ_LAMBDA_2;
                            break;
                        case 0x02:
                            aktualnaWartosc = ZRODLA_MAF.WEJ_LAMBDA_1_MAF_MAL;
                            break;
                        case 0x03:
                            aktualnaWartosc = ZRODLA_MAF.WEJ_LAMBDA_2_MAF_MAL;
                            break;
                        case 0x04:
                            aktualnaWartosc = ZRODLA_MAF.OBD_STEROWNIK;
                            break;
                        case 0x05:
                            aktualnaWartosc = ZRODLA_MAF.SCANNER_TECH_OBD;
                            break;
                        case 0x06:
                            aktualnaWartosc = ZRODLA_MAF.TECHTRONIC_LAMBDA_1;
                            break;
                        case 0x07:
                            aktualnaWartosc = ZRODLA_MAF.TECHTRONIC_LAMBDA_2;
                            break;
                        case 0x08:
                            aktualnaWartosc = ZRODLA_MAF.TECHTRONIC_PTS;
                            break;
                    }
                    break;
                // Only 0 and 1 are known. Without a default branch, other bytes leave the enum
                // null.
                case UST_SAMOCHODU_FILTR_OBROTOW:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = FILTR_OBROTOW_ENUM.NIE;
                            break;
                        case 0x01:
                            aktualnaWartosc = FILTR_OBROTOW_ENUM.TAK;
                            break;
                    }
                    break;
                case UST_SAMOCHODU_STACYJKA_Z_WTRYSKIWACZY:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = STACYJKA_Z_WTR.NIE;
                            break;
                        case 0x01:
                            aktualnaWartosc = STACYJKA_Z_WTR.TAK;
                            break;
                    }
                    break;
                case UST_SAMOCHODU_UKRYWANIE_DOTRYSKOW:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = UKRYWANIA_DOTRYSKOW.NIE;
                            break;
                        case 0x01:
                            aktualnaWartosc = UKRYWANIA_DOTRYSKOW.TAK;
                            break;
                        default:
                            aktualnaWartosc = null;
                            break;
                    }
                    break;
                case UST_SAMOCHODU_STEROWANIE_RENIX:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = STEROWANIE_RENIX.NIE;
                            break;
                        case 0x01:
                            aktualnaWartosc = STEROWANIE_RENIX.TAK;
                            break;
                        default:
                            aktualnaWartosc = null;
                            break;
                    }
                    break;
                // Codes 0 and 1. Other bytes give null through the default branch.
                case KONF_INST_GAZ_RODZAJ_PALIWA:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = RODZAJE_PALIWA.LPG;
                            break;
                        case 0x01:
                            aktualnaWartosc = RODZAJE_PALIWA.CNG;
                            break;
                        default:
                            aktualnaWartosc = null;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_CZUJNIK_TEMP_GAZ:
                    switch (this.aktualnaWartoscBajtowo) {
                        // Sensor codes start at 1, so a byte of 0 matches no case and leaves the
                        // enum null.
                        case 0x01:
                            aktualnaWartosc = CZUJNIKI_TEMP_GAZU.CZ_1K5;
                            break;
                        case 0x02:
                            aktualnaWartosc = CZUJNIKI_TEMP_GAZU.CZ_2K;
                            break;
                        case 0x03:
                            aktualnaWartosc = CZUJNIKI_TEMP_GAZU.CZ_2K2;
                            break;
                        case 0x04:
                            aktualnaWartosc = CZUJNIKI_TEMP_GAZU.CZ_4K7;
                            break;
                        case 0x05:
                            aktualnaWartosc = CZUJNIKI_TEMP_GAZU.CZ_10K;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_OPCJE_PRZYSPIESZANIA:
                    // The clamp below catches only positive values. A byte from 0x80 upward is
                    // negative here, so it is not clamped and matches no case.
                    byte iloscPrzyspieszen = informacjaONastawie.WARTOSC_MAKSYMALNA();
                    // wartosci powyzej 3 sa ograniczane do ostatniej opcji
                    if (this.aktualnaWartoscBajtowo > 3) {
                        this.aktualnaWartoscBajtowo = (byte) 3;
                    }
                    informacjaONastawie.ustawWartoscMaksymalna(iloscPrzyspieszen);
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = OPCJE_PRZYSPIESZANIA.WYLACZONE;
                            break;
                        case 0x01:
                            aktualnaWartosc = OPCJE_PRZYSPIESZANIA.ZIMNY_VAG;
                            break;
                        case 0x02:
                            aktualnaWartosc = OPCJE_PRZYSPIESZANIA.OD_CIS_KOLEKTORA;
                            break;
                        case 0x03:
                            aktualnaWartosc = OPCJE_PRZYSPIESZANIA.PRZYROST_GAZU;
                            break;
                    }
                    break;
                // The code plus one gives the number in the constant's name, so 0x02 decodes as
                // CENTRALKA_3.
                case KONF_INST_GAZ_TYP_CENTRALKI:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = TYPY_CENTRALEK.CENTRALKA_1;
                            break;
                        case 0x01:
                            aktualnaWartosc = TYPY_CENTRALEK.CENTRALKA_2;
                            break;
                        case 0x02:
                            aktualnaWartosc = TYPY_CENTRALEK.CENTRALKA_3;
                            break;
                        case 0x03:
                            aktualnaWartosc = TYPY_CENTRALEK.CENTRALKA_4;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_CZUJNIK_TEMP_RED:
                    switch (this.aktualnaWartoscBajtowo) {
                        // Same codes 1 to 5 as the gas temperature sensor, so a byte of 0 matches
                        // nothing here either.
                        case 0x01:
                            aktualnaWartosc = CZUJNIKI_TEMP_REDUKTORA.CZ_1K5;
                            break;
                        case 0x02:
                            aktualnaWartosc = CZUJNIKI_TEMP_REDUKTORA.CZ_2K;
                            break;
                        case 0x03:
                            aktualnaWartosc = CZUJNIKI_TEMP_REDUKTORA.CZ_2K2;
                            break;
                        case 0x04:
                            aktualnaWartosc = CZUJNIKI_TEMP_REDUKTORA.CZ_4K7;
                            break;
                        case 0x05:
                            aktualnaWartosc = CZUJNIKI_TEMP_REDUKTORA.CZ_10K;
                            break;
                    }
                    break;
                // Codes 0 to 9. In the setter, codes 0 to 7 come with preset level thresholds,
                // while 8 and 9 are written alone.
                case KONF_INST_GAZ_CZUJNIK_POZIOM_GAZ:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = CZUJNIKI_POZIOMU_GAZU.CZ_90_OHM_ROS;
                            break;
                        case 0x01:
                            aktualnaWartosc = CZUJNIKI_POZIOMU_GAZU.CZ_90_OHM_MAL;
                            break;
                        case 0x02:
                            aktualnaWartosc = CZUJNIKI_POZIOMU_GAZU.CZ_50K_OHM_ROS;
                            break;
                        case 0x03:
                            aktualnaWartosc = CZUJNIKI_POZIOMU_GAZU.CZ_50K_OHM_MAL;
                            break;
                        case 0x04:
                            aktualnaWartosc = CZUJNIKI_POZIOMU_GAZU.TECHLEVEL_HALL_ROS;
                            break;
                        case 0x05:
                            aktualnaWartosc = CZUJNIKI_POZIOMU_GAZU.HALL_MALL;
                            break;
                        case 0x06:
                            aktualnaWartosc = CZUJNIKI_POZIOMU_GAZU.AEB806_CNG;
                            break;
                        case 0x07:
                            aktualnaWartosc = CZUJNIKI_POZIOMU_GAZU.LOVATO_CNG;
                            break;
                        case 0x08:
                            aktualnaWartosc = CZUJNIKI_POZIOMU_GAZU.CNG_ROS;
                            break;
                        case 0x09:
                            aktualnaWartosc = CZUJNIKI_POZIOMU_GAZU.CNG_MAL;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_TYP_WTRYSKIWACZA:
                    // Injector codes run from 0x01 to 0x1A with no code 0. The setter lists the
                    // same injectors in a different order but writes the same numbers, for example
                    // MED_RGI as 12 and AEB_INJ_R4S as 26, so a new injector needs one matching
                    // code in both switches.
                    switch (this.aktualnaWartoscBajtowo) {
                        case  0x01:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.DRAGON_BF_ZOL_CZERW;
                            break;
                        case 0x02:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.DRAGON_GOLD_NIEB;
                            break;
                        case 0x03:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.DRAGON_SILVER_CZAR_ZIEL;
                            break;
                        case 0x04:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.VALTEK_3_OHM;
                            break;
                        case 0x05:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.VALTEK_2_OHM;
                            break;
                        case 0x06:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.VALTEK_1_OHM;
                            break;
                        case 0x07:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.VALTEK_T34;
                            break;
                        case 0x08:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.PLANIJET;
                            break;
                        case 0x09:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.MAGICJET;
                            break;
                        case 0x0A:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.KOLTEC;
                            break;
                        case 0x0B:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.MATRIX;
                            break;
                        case 0x0C:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.MED_RGI;
                            break;
                        case 0x0D:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.DYMCO;
                            break;
                        case 0x0E:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.OMVL_REG;
                            break;
                        case 0x0F:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.YETI_HANA2000_BARRACUDA;
                            break;
                        case 0x10:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.HANA_2000_3_OHM;
                            break;
                        case 0x11:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.HANA_2100;
                            break;
                        case 0x12:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.KEIHIN;
                            break;
                        case 0x13:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.EUROTEC;
                            break;
                        case 0x14:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.STEFANELLI;
                            break;
                        case 0x15:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.LOVATO_29_OHM;
                            break;
                        case 0x16:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.BRC_18_OHM;
                            break;
                        case 0x17:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.RAIL_2_OHM;
                            break;
                        case 0x18:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.POLIAUTO_JET;
                            break;
                        case 0x19:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.TOMASETTO_AHHILLE;
                            break;
                        case 0x1A:
                            aktualnaWartosc = WTRYSKIWACZE_GAZOWE.AEB_INJ_R4S;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_ADAPTACJA:
                    // Codes 0 to 2, the same three codes the setter writes to the adaptation
                    // position.
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = ADAPTACJE.WYLACZONA;
                            break;
                        case 0x01:
                            aktualnaWartosc = ADAPTACJE.MAPY;
                            break;
                        case 0x02:
                            aktualnaWartosc = ADAPTACJE.OBD;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_MIN_CZAS_WG:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = MINIMALNY_CZAS_WTR_GAZ.NIE;
                            break;
                        case 0x01:
                            aktualnaWartosc = MINIMALNY_CZAS_WTR_GAZ.AUTO;
                            break;
                        case 0x02:
                            aktualnaWartosc = MINIMALNY_CZAS_WTR_GAZ.MANUAL;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_TYP_BUZERA:
                    // Written as an if/else instead of a switch. Bytes other than 0 and 1 leave
                    // the enum unset.
                    if (this.aktualnaWartoscBajtowo == 0) {
                        aktualnaWartosc = TYPY_BUZERA.BEZ_GENERATORA;
                    } else if (this.aktualnaWartoscBajtowo == 1) {
                        aktualnaWartosc = TYPY_BUZERA.Z_GENERATOREM;
                    }
                    break;
                case KONF_INST_GAZ_HALL_Z_ELEKTROZAWORU:
                    // Several raw values share one answer. The bytes 2, 3, 6 and 7 give TAK, and
                    // the bytes 0, 1, 4 and 5 give NIE. Any new code that is added must be placed
                    // in one of these two groups.
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = HALL_Z_ELEKTROZAWORU_TN.NIE;
                            break;
                        case 0x01:
                            aktualnaWartosc = HALL_Z_ELEKTROZAWORU_TN.NIE;
                            break;
                        case 0x02:
                            aktualnaWartosc = HALL_Z_ELEKTROZAWORU_TN.TAK;
                            break;
                        case 0x03:
                            aktualnaWartosc = HALL_Z_ELEKTROZAWORU_TN.TAK;
                            break;
                        case 0x04:
                            aktualnaWartosc = HALL_Z_ELEKTROZAWORU_TN.NIE;
                            break;
                        case 0x05:
                            aktualnaWartosc = HALL_Z_ELEKTROZAWORU_TN.NIE;
                            break;
                        case 0x06:
                            aktualnaWartosc = HALL_Z_ELEKTROZAWORU_TN.TAK;
                            break;
                        case 0x07:
                            aktualnaWartosc = HALL_Z_ELEKTROZAWORU_TN.TAK;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_EMUTECH_PB_LEVEL_02:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = EMUTECH_PBLEVEL02_TN.NIE;
                            break;
                        case 0x01:
                            aktualnaWartosc = EMUTECH_PBLEVEL02_TN.TAK;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_TRYB_ADAPTACJI:
                    // Codes 0 to 3, where 2 and 3 are the auto-stop variants of 0 and 1.
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = TRYBY_ADAPTACJI.WOLNA;
                            break;
                        case 0x01:
                            aktualnaWartosc = TRYBY_ADAPTACJI.SZYBKA;
                            break;
                        case 0x02:
                            aktualnaWartosc = TRYBY_ADAPTACJI.WOLNA_AUTO_STOP;
                            break;
                        case 0x03:
                            aktualnaWartosc = TRYBY_ADAPTACJI.SZYBKA_AUTO_STOP;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_ALGORYTM_STERUJACY:
                    // Codes 0 and 1. Other bytes give null through the default branch.
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = ALGORYTMY_STERUJACE.STANDARD;
                            break;
                        case 0x01:
                            aktualnaWartosc = ALGORYTMY_STERUJACE.TECH;
                            break;
                        default:
                            aktualnaWartosc = null;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_DOTRYSKI_BENZ:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = DOTRYSKI_BENZYNY.NIE;
                            break;
                        case 0x01:
                            aktualnaWartosc = DOTRYSKI_BENZYNY.TAK;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_DZWIEK_PRZELACZANIA:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = DZWIEK_PRZELACZANIA_BG.NIE;
                            break;
                        case 0x01:
                            aktualnaWartosc = DZWIEK_PRZELACZANIA_BG.TAK;
                            break;
                    }
                    break;
                case PRZELACZANIE_GAZ_ZEWNETRZNY_EMULATOR:
                    // Decodes bit 0x04 of the shared options byte. Bytes 4 to 7 give TAK and bytes
                    // 0 to 3 give NIE, while bytes above 7 match no case.
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = ZEWNETRZNY_EMULATOR_TN.NIE;
                            break;
                        case 0x01:
                            aktualnaWartosc = ZEWNETRZNY_EMULATOR_TN.NIE;
                            break;
                        case 0x02:
                            aktualnaWartosc = ZEWNETRZNY_EMULATOR_TN.NIE;
                            break;
                        case 0x03:
                            aktualnaWartosc = ZEWNETRZNY_EMULATOR_TN.NIE;
                            break;
                        case 0x04:
                            aktualnaWartosc = ZEWNETRZNY_EMULATOR_TN.TAK;
                            break;
                        case 0x05:
                            aktualnaWartosc = ZEWNETRZNY_EMULATOR_TN.TAK;
                            break;
                        case 0x06:
                            aktualnaWartosc = ZEWNETRZNY_EMULATOR_TN.TAK;
                            break;
                        case 0x07:
                            aktualnaWartosc = ZEWNETRZNY_EMULATOR_TN.TAK;
                            break;
                    }
                    break;
                case PRZELACZANIE_GAZ_SZYBKI_START:
                    // Codes 0 to 2, the same codes the setter writes to the quick-start position.
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = SZYBKIE_STARTY.WYLACZONY;
                            break;
                        case 0x01:
                            aktualnaWartosc = SZYBKIE_STARTY.OD_STACYJKI;
                            break;
                        case 0x02:
                            aktualnaWartosc = SZYBKIE_STARTY.OD_OBROTOW;
                            break;
                    }
                    break;
                case PRZELACZANIE_BENZ_SZYBKIE_WYLACZENIE:
                    // Decodes bit 0x01 of the shared options byte. The odd bytes 1, 3, 5 and 7
                    // give TAK, and the even bytes 0 to 6 give NIE.
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = SZYBKIE_WYLACZANIA.NIE;
                            break;
                        case 0x01:
                            aktualnaWartosc = SZYBKIE_WYLACZANIA.TAK;
                            break;
                        case 0x02:
                            aktualnaWartosc = SZYBKIE_WYLACZANIA.NIE;
                            break;
                        case 0x03:
                            aktualnaWartosc = SZYBKIE_WYLACZANIA.TAK;
                            break;
                        case 0x04:
                            aktualnaWartosc = SZYBKIE_WYLACZANIA.NIE;
                            break;
                        case 0x05:
                            aktualnaWartosc = SZYBKIE_WYLACZANIA.TAK;
                            break;
                        case 0x06:
                            aktualnaWartosc = SZYBKIE_WYLACZANIA.NIE;
                            break;
                        case 0x07:
                            aktualnaWartosc = SZYBKIE_WYLACZANIA.TAK;
                            break;
                    }
                    break;
                case PRZELACZANIE_GAZ_PODGRZEWANIE_WTR:
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = PODGRZEWANIE_WTRYSKIWACZY.NIE;
                            break;
                        case 0x01:
                            aktualnaWartosc = PODGRZEWANIE_WTRYSKIWACZY.TAK;
                            break;
                    }
                    break;
                case PRZELACZANIE_GAZ_SPOSOB_PRZLACZANIA:
                    // Codes 0 to 2, the same codes the setter writes to the cylinder
                    // switching-order position.
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = SPOSOBY_PRZALACZANIA.KOLEJNO;
                            break;
                        case 0x01:
                            aktualnaWartosc = SPOSOBY_PRZALACZANIA.P_13_24;
                            break;
                        case 0x02:
                            aktualnaWartosc = SPOSOBY_PRZALACZANIA.JEDNOCZESNIE;
                            break;
                    }
                    break;
                case OBD_PROTOKOL_OBD:
                    // Codes 0 to 8. This setting was taken from list 3 at position − 0xC0.
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = PROTOKOLY_OBD.WYLACZONY;
                            break;
                        case 0x01:
                            aktualnaWartosc = PROTOKOLY_OBD.AUTOMATYCZNY;
                            break;
                        case 0x02:
                            aktualnaWartosc = PROTOKOLY_OBD.ISO_15765_CAN_11_500;
                            break;
                        case 0x03:
                            aktualnaWartosc = PROTOKOLY_OBD.ISO_15765_CAN_29_500;
                            break;
                        case 0x04:
                            aktualnaWartosc = PROTOKOLY_OBD.ISO_15765_CAN_11_250;
                            break;
                        case 0x05:
                            aktualnaWartosc = PROTOKOLY_OBD.ISO_15765_CAN_29_250;
                            break;
                        case 0x06:
                            aktualnaWartosc = PROTOKOLY_OBD.ISO_14230_FAST;
                            break;
                        case 0x07:
                            aktualnaWartosc = PROTOKOLY_OBD.ISO_14230_SLOW;
                            break;
                        case 0x08:
                            aktualnaWartosc = PROTOKOLY_OBD.ISO_9141;
                            break;
                    }
                    break;
                case OBD_USER_ECU:
                    // Codes 0 and 1. The address bytes and PIDs are separate settings and are not
                    // affected.
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = ECU_UST.AUTO;
                            break;
                        case 0x01:
                            aktualnaWartosc = ECU_UST.WYBIERZ_RECZNIE;
                            break;
                    }
                    break;
                case OBD_POMIN_KOREKTY_OBD:
                    // Codes 0 to 4, matching the maximum byte 0x04 of the literal descriptor built
                    // in uzupelnianieNastaw.
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = POM_KOREKTY_OBD.WYLACZONE;
                            break;
                        case 0x01:
                            aktualnaWartosc = POM_KOREKTY_OBD.OBROTY_300;
                            break;
                        case 0x02:
                            aktualnaWartosc = POM_KOREKTY_OBD.OBROTY_600;
                            break;
                        case 0x03:
                            aktualnaWartosc = POM_KOREKTY_OBD.OBROTY_900;
                            break;
                        case 0x04:
                            aktualnaWartosc = POM_KOREKTY_OBD.OBROTY_1200;
                            break;
                    }
                    break;
            }

        }

        /**
         * Turns the chosen enum into its byte and sends it. The argument is cast to the enum type
         * of rodzaje_nastaw, so another enum type throws ClassCastException and null throws
         * NullPointerException. Each branch sets the shared nowaWartosc, sends through Komendy to
         * that setting's position constant, updates this object's byte and enum, and copies the
         * descriptor position into the shared pozycjaNastawy. A kind with no case here returns
         * without sending anything.
         */
        public void USTAW_NOWA_WARTOSC(Enum wybor) {
            switch (rodzaje_nastaw) {
                case UST_SAMOCHODU_TYP_SILNIKA:
                    TYPY_SILNIKOW typ_silnika = (TYPY_SILNIKOW) wybor;
                    switch (typ_silnika) {
                        case WOLNOSSACY:
                            nowaWartosc = 0;
                            // The command is sent before the local fields change, so if
                            // ustawNowaWartoscNastawy throws, this object keeps its old value and
                            // the shared fields keep the previous setting's position.
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TYP_SILNIKA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = typ_silnika;
                            // Needed on every branch. Without it, the confirmation would patch the
                            // frame position of whichever setting was changed before.
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case DOLADOWANY:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TYP_SILNIKA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = typ_silnika;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case VALVETRONIC:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TYP_SILNIKA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = typ_silnika;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case SILNIK_WANKLA:
                            nowaWartosc = 3;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TYP_SILNIKA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = typ_silnika;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case UST_SAMOCHODU_ZRODLO_OBROTOW:
                    ZRODLA_OBROTOW zrodlo_obrotow = (ZRODLA_OBROTOW) wybor;
                    switch (zrodlo_obrotow) {
                        case CEWKA_WALEK:
                            // This branch sends a literal 0 and sets nowaWartosc afterwards. The
                            // byte sent equals nowaWartosc either way, so the order makes no
                            // difference to the confirmation.
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ZRODLO_OBROTOW, (byte) 0);
                            nowaWartosc = 0;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = ZRODLA_OBROTOW.CEWKA_WALEK;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case WTRYSKIWACZE:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ZRODLO_OBROTOW, (byte) 1);
                            nowaWartosc = 1;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = ZRODLA_OBROTOW.WTRYSKIWACZE;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case UST_SAMOCHODU_TYP_WTRYSKU_BENZ:
                    // Writes codes 0 to 2, the same codes the decoder reads for the three
                    // injection types.
                    TYPY_WTRYSKOW_BENZYNY typ_wtrysku_benzyny = (TYPY_WTRYSKOW_BENZYNY) wybor;
                    switch (typ_wtrysku_benzyny) {
                        case SEKWENCJA:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TYP_WTRYSKU_BENZYNY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = typ_wtrysku_benzyny;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case POLSEKWENCJA:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TYP_WTRYSKU_BENZYNY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = typ_wtrysku_benzyny;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case FULLGRUPA:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TYP_WTRYSKU_BENZYNY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = typ_wtrysku_benzyny;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case UST_SAMOCHODU_RODZAJ_STEROWANIA:
                    // Codes 0 and 1, written to the control-mode position.
                    RODZAJE_STEROWANIA rodzaje_sterowan = (RODZAJE_STEROWANIA) wybor;
                    switch (rodzaje_sterowan) {
                        case OD_MINUSA:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_RODZAJ_STEROWANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = rodzaje_sterowan;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case OD_PLUSA:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_RODZAJ_STEROWANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = rodzaje_sterowan;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case UST_SAMOCHODU_STEROWANIE_RENIX:
                    // Codes 0 and 1, sent before nowaWartosc is set, as in the other two-value
                    // branches.
                    STEROWANIE_RENIX sterowanie_renix = (STEROWANIE_RENIX) wybor;
                    switch (sterowanie_renix) {
                        case NIE:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_STEROWANIE_RENIX, (byte) 0);
                            nowaWartosc = 0;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = sterowanie_renix;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TAK:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_STEROWANIE_RENIX, (byte) 1);
                            nowaWartosc = 1;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = sterowanie_renix;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case UST_SAMOCHODU_UKRYWANIE_DOTRYSKOW:
                    // This kind uses a literal descriptor, but its position still comes from
                    // pozycjeBajtowWRamce, so the shared position and the command target agree.
                    UKRYWANIA_DOTRYSKOW ukrywanie_dotryskow = (UKRYWANIA_DOTRYSKOW) wybor;
                    switch (ukrywanie_dotryskow) {
                        case NIE:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_UKRYWANIE_DOTRYSKOW, (byte) 0);
                            nowaWartosc = 0;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = ukrywanie_dotryskow;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TAK:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_UKRYWANIE_DOTRYSKOW, (byte) 1);
                            nowaWartosc = 1;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = ukrywanie_dotryskow;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;

                case UST_SAMOCHODU_ZRODLO_MAF:
                    // Writes codes 0 to 8 in the same order as the decoder, so a value read back
                    // after the next frame decodes to the same constant.
                    ZRODLA_MAF zrodla_maf = (ZRODLA_MAF) wybor;
                    switch (zrodla_maf) {
                        case WEJ_LAMBDA_1:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ZRODLO_MAF, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = zrodla_maf;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case WEJ_LAMBDA_2:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ZRODLO_MAF, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = zrodla_maf;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case WEJ_LAMBDA_1_MAF_MAL:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ZRODLO_MAF, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = zrodla_maf;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case WEJ_LAMBDA_2_MAF_MAL:
                            nowaWartosc = 3;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ZRODLO_MAF, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = zrodla_maf;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case OBD_STEROWNIK:
                            nowaWartosc = 4;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ZRODLO_MAF, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = zrodla_maf;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case SCANNER_TECH_OBD:
                            nowaWartosc = 5;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ZRODLO_MAF, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = zrodla_maf;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TECHTRONIC_LAMBDA_1:
                            nowaWartosc = 6;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ZRODLO_MAF, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = zrodla_maf;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TECHTRONIC_LAMBDA_2:
                            nowaWartosc = 7;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ZRODLO_MAF, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = zrodla_maf;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;

                        case TECHTRONIC_PTS:
                            nowaWartosc = 8;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ZRODLO_MAF, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = zrodla_maf;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case UST_SAMOCHODU_FILTR_OBROTOW:
                    // Codes 0 and 1, written to the filter position.
                    FILTR_OBROTOW_ENUM filtr_obrotow_enum = (FILTR_OBROTOW_ENUM) wybor;
                    switch (filtr_obrotow_enum) {
                        case NIE:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_FILTR_OBROTOW, (byte) 0);
                            nowaWartosc = 0;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = filtr_obrotow_enum;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TAK:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_FILTR_OBROTOW, (byte) 1);
                            nowaWartosc = 1;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = filtr_obrotow_enum;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case UST_SAMOCHODU_STACYJKA_Z_WTRYSKIWACZY:
                    STACYJKA_Z_WTR stacyjka_z_wtr = (STACYJKA_Z_WTR) wybor;
                    switch (stacyjka_z_wtr) {
                        case NIE:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_STACYJKA_Z_WTRYSKIWCZY, (byte) 0);
                            nowaWartosc = 0;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = stacyjka_z_wtr;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TAK:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_STACYJKA_Z_WTRYSKIWCZY, (byte) 1);
                            nowaWartosc = 1;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = stacyjka_z_wtr;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
//-----------------KONFIGURACJA_INSTALACJI_GAZOWEJ-------------------------------------------------------------------------------------------
                case KONF_INST_GAZ_RODZAJ_PALIWA:
                    // The codes are 0 and 1.
                    RODZAJE_PALIWA rodzaje_paliwa = (RODZAJE_PALIWA) wybor;
                    switch (rodzaje_paliwa) {
                        case LPG:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_RODZAJ_PALIWA, (byte) 0);
                            nowaWartosc = 0;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = rodzaje_paliwa;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CNG:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_RODZAJ_PALIWA, (byte) 1);
                            nowaWartosc = 1;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = rodzaje_paliwa;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_ALGORYTM_STERUJACY:
                    // Codes 0 and 1. The decoder maps any other byte to null.
                    ALGORYTMY_STERUJACE algorytmy_sterujace = (ALGORYTMY_STERUJACE) wybor;
                    switch (algorytmy_sterujace) {
                        case STANDARD:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ALGORYTM_STEROWANIA, (byte) 0);
                            nowaWartosc = 0;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = algorytmy_sterujace;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TECH:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ALGORYTM_STEROWANIA, (byte) 1);
                            nowaWartosc = 1;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = algorytmy_sterujace;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_TYP_WTRYSKIWACZA:
                    WTRYSKIWACZE_GAZOWE wtryskiwacze_gazowe = (WTRYSKIWACZE_GAZOWE) wybor;
                    // The cases are in a different order from the decoder, but each writes the
                    // code the decoder maps back to the same constant, for example MATRIX as 11
                    // and KEIHIN as 18.
                    switch (wtryskiwacze_gazowe) {
                        case DRAGON_BF_ZOL_CZERW:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case DRAGON_GOLD_NIEB:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case DRAGON_SILVER_CZAR_ZIEL:
                            nowaWartosc = 3;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case MED_RGI:
                            nowaWartosc = 12;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case MATRIX:
                            nowaWartosc = 11;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case KOLTEC:
                            nowaWartosc = 10;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case MAGICJET:
                            nowaWartosc = 9;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case PLANIJET:
                            nowaWartosc = 8;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case VALTEK_T34:
                            nowaWartosc = 7;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case VALTEK_1_OHM:
                            nowaWartosc = 6;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case VALTEK_2_OHM:
                            nowaWartosc = 5;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case VALTEK_3_OHM:
                            nowaWartosc = 4;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case HANA_2100:
                            nowaWartosc = 17;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case HANA_2000_3_OHM:
                            nowaWartosc = 16;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case YETI_HANA2000_BARRACUDA:
                            nowaWartosc = 15;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case OMVL_REG:
                            nowaWartosc = 14;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;

                        case DYMCO:
                            nowaWartosc = 13;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;

                        case KEIHIN:
                            nowaWartosc = 18;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;

                        case EUROTEC:
                            nowaWartosc = 19;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;

                        case STEFANELLI:
                            nowaWartosc = 20;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;

                        case LOVATO_29_OHM:
                            nowaWartosc = 21;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;

                        case BRC_18_OHM:
                            nowaWartosc = 22;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;

                        case RAIL_2_OHM:
                            nowaWartosc = 23;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;

                        case POLIAUTO_JET:
                            nowaWartosc = 24;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;

                        case TOMASETTO_AHHILLE:
                            nowaWartosc = 25;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;

                        case AEB_INJ_R4S:
                            nowaWartosc = 26;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_WTRYSKIWACZ_GAZOWY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = wtryskiwacze_gazowe;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_ADAPTACJA:
                    // Codes 0 to 2, written to the adaptation position in list 3.
                    ADAPTACJE status_adaptacji = (ADAPTACJE) wybor;
                    switch (status_adaptacji) {
                        case WYLACZONA:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ADAPTACJA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = status_adaptacji;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case MAPY:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ADAPTACJA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = status_adaptacji;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case OBD:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_ADAPTACJA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = status_adaptacji;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_OPCJE_PRZYSPIESZANIA:
                    OPCJE_PRZYSPIESZANIA opcje_przyspieszania = (OPCJE_PRZYSPIESZANIA) wybor;
                    // Only codes 0 to 3 exist, matching the clamp in the decoder.
                    switch (opcje_przyspieszania) {
                        case WYLACZONE:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_PRZYSPIESZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = opcje_przyspieszania;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case ZIMNY_VAG:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_PRZYSPIESZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = opcje_przyspieszania;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case OD_CIS_KOLEKTORA:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_PRZYSPIESZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = opcje_przyspieszania;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case PRZYROST_GAZU:
                            nowaWartosc = 3;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_PRZYSPIESZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = opcje_przyspieszania;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_CZUJNIK_TEMP_RED:
                    CZUJNIKI_TEMP_REDUKTORA czujniki_temp_reduktora = (CZUJNIKI_TEMP_REDUKTORA) wybor;
                    // Codes 1 to 5. No enum constant writes 0.
                    switch (czujniki_temp_reduktora) {
                        case CZ_1K5:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_TEMP_REDUKTORA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_temp_reduktora;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CZ_2K:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_TEMP_REDUKTORA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_temp_reduktora;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CZ_2K2:
                            nowaWartosc = 3;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_TEMP_REDUKTORA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_temp_reduktora;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CZ_4K7:
                            nowaWartosc = 4;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_TEMP_REDUKTORA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_temp_reduktora;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CZ_10K:
                            nowaWartosc = 5;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_TEMP_REDUKTORA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_temp_reduktora;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_CZUJNIK_TEMP_GAZ:
                    CZUJNIKI_TEMP_GAZU czujniki_temp_gazu = (CZUJNIKI_TEMP_GAZU) wybor;
                    // Codes 1 to 5, written to the gas temperature sensor position.
                    switch (czujniki_temp_gazu) {
                        case CZ_1K5:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_TEMP_GAZU, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_temp_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CZ_2K:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_TEMP_GAZU, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_temp_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CZ_2K2:
                            nowaWartosc = 3;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_TEMP_GAZU, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_temp_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CZ_4K7:
                            nowaWartosc = 4;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_TEMP_GAZU, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_temp_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CZ_10K:
                            nowaWartosc = 5;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_TEMP_GAZU, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_temp_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_CZUJNIK_POZIOM_GAZ:
                    CZUJNIKI_POZIOMU_GAZU czujniki_poziomu_gazu = (CZUJNIKI_POZIOMU_GAZU) wybor;
                    // For sensors 0 to 7, the sensor code and four preset thresholds go out in one
                    // group write of five bytes starting at the sensor position. noweWartosci is
                    // replaced by that array, so the group confirmation copies the same five bytes
                    // into nastawy. The four POZIOM objects are updated locally without a separate
                    // send.
                    switch (czujniki_poziomu_gazu) {
                        case CZ_90_OHM_ROS:
                            nowaWartosc = 0;
                            // With scale 0.02, the thresholds 40, 25, 15 and 5 for POZIOM_4 to
                            // POZIOM_1 read as 0.8, 0.5, 0.3 and 0.1.
                            noweWartosci = new byte[]{(byte) nowaWartosc, 40, 25, 15, 5};
                            POZIOM_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(40);
                            POZIOM_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(25);
                            POZIOM_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(15);
                            POZIOM_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(5);

                            komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_POZIOMU_GAZU, noweWartosci);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_poziomu_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CZ_90_OHM_MAL:
                            nowaWartosc = 1;
                            noweWartosci = new byte[]{(byte) nowaWartosc, 5, 15, 25, 40};
                            POZIOM_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(5);
                            POZIOM_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(15);
                            POZIOM_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(25);
                            POZIOM_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(40);
                            komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_POZIOMU_GAZU, noweWartosci);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_poziomu_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CZ_50K_OHM_ROS:
                            nowaWartosc = 2;
                            noweWartosci = new byte[]{(byte) nowaWartosc, 125, 95, 65, 35};
                            POZIOM_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(125);
                            POZIOM_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(95);
                            POZIOM_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(65);
                            POZIOM_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(35);
                            komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_POZIOMU_GAZU, noweWartosci);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_poziomu_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CZ_50K_OHM_MAL:
                            nowaWartosc = 3;
                            noweWartosci = new byte[]{(byte) nowaWartosc, 35, 65, 95, 125};
                            POZIOM_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(35);
                            POZIOM_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(65);
                            POZIOM_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(95);
                            POZIOM_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(125);
                            komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_POZIOMU_GAZU, noweWartosci);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_poziomu_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TECHLEVEL_HALL_ROS:
                            nowaWartosc = 4;
                            // Java byte literals are signed, so −116 goes out as 0x8C, the same
                            // 140 given to POZIOM_4 below.
                            noweWartosci = new byte[]{(byte) nowaWartosc, -116, 120, 100, 70};
                            POZIOM_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(140);
                            POZIOM_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(120);
                            POZIOM_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(100);
                            POZIOM_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(70);
                            komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_POZIOMU_GAZU, noweWartosci);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_poziomu_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case HALL_MALL:
                            nowaWartosc = 5;
                            // −106 and −56 are the signed forms of 150 and 200, the values given
                            // to POZIOM_2 and POZIOM_1.
                            noweWartosci = new byte[]{(byte) nowaWartosc, 50, 100, -106, -56};
                            POZIOM_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(50);
                            POZIOM_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(100);
                            POZIOM_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(150);
                            POZIOM_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(200);
                            komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_POZIOMU_GAZU, noweWartosci);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_poziomu_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case AEB806_CNG:
                            nowaWartosc = 6;
                            noweWartosci = new byte[]{(byte) nowaWartosc, 25, 40, 80, 120};
                            POZIOM_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(25);
                            POZIOM_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(40);
                            POZIOM_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(80);
                            POZIOM_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(120);
                            komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_POZIOMU_GAZU, noweWartosci);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_poziomu_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case LOVATO_CNG:
                            nowaWartosc = 7;
                            noweWartosci = new byte[]{(byte) nowaWartosc, 120, 80, 40, 25};
                            POZIOM_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(120);
                            POZIOM_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(80);
                            POZIOM_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(40);
                            POZIOM_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(25);
                            komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_POZIOMU_GAZU, noweWartosci);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_poziomu_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CNG_ROS:
                            nowaWartosc = 8;
                            // These two codes have no preset thresholds. Only the sensor byte is
                            // written, and the levels keep their values.
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_POZIOMU_GAZU, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_poziomu_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CNG_MAL:
                            nowaWartosc = 9;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_POZIOMU_GAZU, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_poziomu_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_DZWIEK_PRZELACZANIA:
                    DZWIEK_PRZELACZANIA_BG dzwiek_przelaczania_bg = (DZWIEK_PRZELACZANIA_BG) wybor;
                    // Codes 0 and 1, written to the switch-sound position.
                    switch (dzwiek_przelaczania_bg) {
                        case NIE:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_SYGNAL_DZWIEKOWY_PRZEL, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = dzwiek_przelaczania_bg;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TAK:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_SYGNAL_DZWIEKOWY_PRZEL, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = dzwiek_przelaczania_bg;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_DOTRYSKI_BENZ:
                    DOTRYSKI_BENZYNY dotryski_benzyny = (DOTRYSKI_BENZYNY) wybor;
                    // Codes 0 and 1. The position constant is the one behind the literal
                    // descriptor.
                    switch (dotryski_benzyny) {
                        case NIE:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_DOTRYSKI_BENZYNOWE, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = dotryski_benzyny;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TAK:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_DOTRYSKI_BENZYNOWE, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = dotryski_benzyny;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_MIN_CZAS_WG:
                    MINIMALNY_CZAS_WTR_GAZ minimalny_czas_wtr_gaz = (MINIMALNY_CZAS_WTR_GAZ) wybor;
                    // Codes 0 to 2 for NIE, AUTO and MANUAL.
                    switch (minimalny_czas_wtr_gaz) {
                        case NIE:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_MIN_CZAS_WG, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = minimalny_czas_wtr_gaz;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case AUTO:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_MIN_CZAS_WG, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = minimalny_czas_wtr_gaz;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case MANUAL:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_MIN_CZAS_WG, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = minimalny_czas_wtr_gaz;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_TRYB_ADAPTACJI:
                    TRYBY_ADAPTACJI tryb_adaptacji = (TRYBY_ADAPTACJI) wybor;
                    // Codes 0 to 3, with the auto-stop variants at 2 and 3.
                    switch (tryb_adaptacji) {
                        case WOLNA:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TRYB_ADAPTACJI, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = tryb_adaptacji;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case SZYBKA:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TRYB_ADAPTACJI, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = tryb_adaptacji;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case WOLNA_AUTO_STOP:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TRYB_ADAPTACJI, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = tryb_adaptacji;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case SZYBKA_AUTO_STOP:
                            nowaWartosc = 3;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TRYB_ADAPTACJI, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = tryb_adaptacji;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_TYP_CENTRALKI:
                    TYPY_CENTRALEK typy_centralek = (TYPY_CENTRALEK) wybor;
                    // Writes the code one below the number in each constant's name, the reverse of
                    // the decoder.
                    switch (typy_centralek) {
                        case CENTRALKA_1:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TYP_CENTRALKI, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = typy_centralek;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CENTRALKA_2:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TYP_CENTRALKI, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = typy_centralek;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CENTRALKA_3:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TYP_CENTRALKI, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = typy_centralek;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CENTRALKA_4:
                            nowaWartosc = 3;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TYP_CENTRALKI, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = typy_centralek;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_HALL_Z_ELEKTROZAWORU:
                    HALL_Z_ELEKTROZAWORU_TN hall_z_elektrozaworu_tn = (HALL_Z_ELEKTROZAWORU_TN) wybor;
                    // bit 0x02 w bajcie opcji bitowych przełączania
                    switch (hall_z_elektrozaworu_tn) {
                        case NIE:
                            // The current options byte is taken from SZYBKIE_WYLACZANIE, which all
                            // three bit setters read and update. Clearing bit 0x02 from 0x07 sends
                            // 0x05.
                            nowaWartosc = SZYBKIE_WYLACZANIE.aktualnaWartoscBajtowo;
                            nowaWartosc = nowaWartosc & (~2);
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            // Keeps SZYBKIE_WYLACZANIE's byte in step, so the next bit change
                            // starts from the byte just sent. The enums of the other two objects
                            // are not decoded again.
                            SZYBKIE_WYLACZANIE.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = hall_z_elektrozaworu_tn;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TAK:
                            nowaWartosc = SZYBKIE_WYLACZANIE.aktualnaWartoscBajtowo;
                            // For example, starting from 0x01 and setting the bit sends 0x03.
                            nowaWartosc = nowaWartosc | 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            SZYBKIE_WYLACZANIE.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = hall_z_elektrozaworu_tn;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_EMUTECH_PB_LEVEL_02:
                    EMUTECH_PBLEVEL02_TN emutech_pblevel02_tn = (EMUTECH_PBLEVEL02_TN) wybor;
                    // Codes 0 and 1, using the literal descriptor built for this setting.
                    switch (emutech_pblevel02_tn) {
                        case NIE:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_EMUTECH_PBLEVEL_02, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = emutech_pblevel02_tn;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TAK:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_EMUTECH_PBLEVEL_02, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = emutech_pblevel02_tn;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_TYP_BUZERA:
                    TYPY_BUZERA typy_buzera = (TYPY_BUZERA) wybor;
                    // Codes 0 and 1, the two values the decoder checks with its if/else.
                    switch (typy_buzera) {
                        case BEZ_GENERATORA:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TYP_BUZERA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = typy_buzera;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case Z_GENERATOREM:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TYP_BUZERA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = typy_buzera;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case PRZELACZANIE_GAZ_PODGRZEWANIE_WTR:
                    PODGRZEWANIE_WTRYSKIWACZY podgrzewanie_wtryskiwaczy = (PODGRZEWANIE_WTRYSKIWACZY) wybor;
                    // Codes 0 and 1, written to the injector-heating position.
                    switch (podgrzewanie_wtryskiwaczy) {
                        case NIE:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PODGRZEWANI_WTRYSKIWACZY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = podgrzewanie_wtryskiwaczy;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TAK:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PODGRZEWANI_WTRYSKIWACZY, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = podgrzewanie_wtryskiwaczy;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case PRZELACZANIE_GAZ_SPOSOB_PRZLACZANIA:
                    SPOSOBY_PRZALACZANIA sposoby_przalaczania = (SPOSOBY_PRZALACZANIA) wybor;
                    // Codes 0 to 2, written to the cylinder switching-order position.
                    switch (sposoby_przalaczania) {
                        case KOLEJNO:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_KOLEJNOSC_PRZEL_CYLINDROW, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = sposoby_przalaczania;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case P_13_24:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_KOLEJNOSC_PRZEL_CYLINDROW, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = sposoby_przalaczania;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case JEDNOCZESNIE:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_KOLEJNOSC_PRZEL_CYLINDROW, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = sposoby_przalaczania;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case PRZELACZANIE_GAZ_ZEWNETRZNY_EMULATOR:
                    ZEWNETRZNY_EMULATOR_TN zewnetrzny_emulator_tn = (ZEWNETRZNY_EMULATOR_TN) wybor;
                    // bit 0x04 w bajcie opcji bitowych przełączania
                    switch (zewnetrzny_emulator_tn) {
                        case NIE:
                            // Clearing bit 0x04 from 0x07 sends 0x03. The result is also stored in
                            // SZYBKIE_WYLACZANIE, so later bit changes build on it.
                            nowaWartosc = SZYBKIE_WYLACZANIE.aktualnaWartoscBajtowo;
                            nowaWartosc = nowaWartosc & (~4);
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            SZYBKIE_WYLACZANIE.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = zewnetrzny_emulator_tn;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TAK:
                            nowaWartosc = SZYBKIE_WYLACZANIE.aktualnaWartoscBajtowo;
                            nowaWartosc = nowaWartosc | 4;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            SZYBKIE_WYLACZANIE.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = zewnetrzny_emulator_tn;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case PRZELACZANIE_GAZ_SZYBKI_START:
                    SZYBKIE_STARTY szybkie_startyy = (SZYBKIE_STARTY) wybor;
                    switch (szybkie_startyy) {
                        case WYLACZONY:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_SZYBKI_START, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = szybkie_startyy;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case OD_STACYJKI:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_SZYBKI_START, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = szybkie_startyy;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case OD_OBROTOW:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_SZYBKI_START, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = szybkie_startyy;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case PRZELACZANIE_BENZ_SZYBKIE_WYLACZENIE:
                    SZYBKIE_WYLACZANIA szybkie_wylaczania = (SZYBKIE_WYLACZANIA) wybor;
                    // bit 0x01 w bajcie opcji bitowych przełączania
                    switch (szybkie_wylaczania) {
                        case NIE:
                            // Only this object's byte is stored. In uzupelnianieNastaw only
                            // SZYBKIE_WYLACZANIE is built with this kind, so that byte is the
                            // shared holder itself. For example, 0x06 with TAK sends 0x07.
                            nowaWartosc = SZYBKIE_WYLACZANIE.aktualnaWartoscBajtowo;
                            nowaWartosc = nowaWartosc & (~1);
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = szybkie_wylaczania;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TAK:
                            nowaWartosc = SZYBKIE_WYLACZANIE.aktualnaWartoscBajtowo;
                            nowaWartosc = nowaWartosc | 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = szybkie_wylaczania;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;

                case OBD_PROTOKOL_OBD:
                    PROTOKOLY_OBD protokoly_obd = (PROTOKOLY_OBD) wybor;
                    // Codes 0 to 8, written in the same order the decoder reads them.
                    switch (protokoly_obd) {
                        case WYLACZONY:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = protokoly_obd;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case AUTOMATYCZNY:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = protokoly_obd;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case ISO_15765_CAN_11_500:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = protokoly_obd;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case ISO_15765_CAN_29_500:
                            nowaWartosc = 3;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = protokoly_obd;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case ISO_15765_CAN_11_250:
                            nowaWartosc = 4;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = protokoly_obd;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case ISO_15765_CAN_29_250:
                            nowaWartosc = 5;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = protokoly_obd;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case ISO_14230_FAST:
                            nowaWartosc = 6;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = protokoly_obd;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case ISO_14230_SLOW:
                            nowaWartosc = 7;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = protokoly_obd;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case ISO_9141:
                            nowaWartosc = 8;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_PROTOKOL_OBD, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = protokoly_obd;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;


                case OBD_USER_ECU:
                    ECU_UST ecu_ust = (ECU_UST) wybor;
                    // Codes 0 and 1, written to the user ECU position.
                    switch (ecu_ust) {
                        case AUTO:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_USER_ECU, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = ecu_ust;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case WYBIERZ_RECZNIE:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_USER_ECU, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = ecu_ust;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;

                case OBD_POMIN_KOREKTY_OBD:
                    POM_KOREKTY_OBD pom_korekty_obd = (POM_KOREKTY_OBD) wybor;
                    // Codes 0 to 4, within the literal maximum 0x04 of this setting's descriptor.
                    switch (pom_korekty_obd) {
                        case WYLACZONE:
                            nowaWartosc = 0;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_POMIN_KOREKTY_OBD, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = pom_korekty_obd;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case OBROTY_300:
                            nowaWartosc = 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_POMIN_KOREKTY_OBD, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = pom_korekty_obd;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case OBROTY_600:
                            nowaWartosc = 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_POMIN_KOREKTY_OBD, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = pom_korekty_obd;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case OBROTY_900:
                            nowaWartosc = 3;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_POMIN_KOREKTY_OBD, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = pom_korekty_obd;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case OBROTY_1200:
                            nowaWartosc = 4;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_POMIN_KOREKTY_OBD, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = pom_korekty_obd;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
            }
        }

        //To zwraca treść listy wyboru
        public String[] LISTA_WYBORU(){
            return new String[]{"ds","ds"} ;
        }

        //To zwraca stałą wartość w postaci bajtu
        public byte AKTUALNA_WARTOSC_BAJTOWO(){
            return 0x22;
        }

        /**
         * The bounds and the default come back as signed bytes. Mask them with 0xFF before
         * comparing them with codes above 127.
         */
        public byte WARTOSC_MIN(){
            return informacjaONastawie.WARTOSC_MINIMALNA();
        }

        public byte WARTOSC_MAX(){
            return informacjaONastawie.WARTOSC_MAKSYMALNA();
        }

        public byte WARTOSC_DOMYSLNA(){
            return informacjaONastawie.WARTOSC_DOMYSLNA();
        }
    }

    /**
     * Holds one four-byte descriptor entry and the frame position it belongs to. Block 1 objects
     * keep their list index as their position, while uzupelnianieNastaw rewrites the position of
     * block 2 and block 3 objects. The outer class and the other inner classes read the private
     * pozycjaNastawy field directly.
     */
    public class InformacjaONastawie {
        private byte wartoscDomyslna;
        /**
         * Kept as received. This class only returns it and does not interpret it.
         */
        private byte typIAtrybut;
        private byte wartoscMinimalna;
        private byte wartoscMaksymalna;
        /**
         * The frame position that setters use as their write target. It starts as the entry number
         * within its block.
         */
        private int pozycjaNastawy;

        /**
         * Takes the four entry bytes in the order they appear in the frame, followed by the
         * position.
         */
        InformacjaONastawie(byte wartoscDomyslna, byte typIAtrybut, byte wartoscMinimalna, byte wartoscMaksymalna, int pozycjaNastawy) {
            this.wartoscDomyslna = wartoscDomyslna;
            this.typIAtrybut = typIAtrybut;
            this.wartoscMinimalna = wartoscMinimalna;
            this.wartoscMaksymalna = wartoscMaksymalna;
            this.pozycjaNastawy = pozycjaNastawy;
        }

        /**
         * The getters return signed bytes. The step methods mask them with 0xFF, so a maximum of
         * 0xC8 counts as 200, not −56.
         */
        public byte WARTOSC_MAKSYMALNA() {
            return wartoscMaksymalna;
        }

        public byte WARTOSC_DOMYSLNA() {
            return wartoscDomyslna;
        }

        public byte TYP_I_ATRYBUT() {
            return typIAtrybut;
        }

        public byte WARTOSC_MINIMALNA() {
            return wartoscMinimalna;
        }

        /**
         * The only method that changes a bound after construction. The acceleration-option decoder
         * is its caller here.
         */
        public void ustawWartoscMaksymalna(byte nowa_wartosc) {
            this.wartoscMaksymalna = nowa_wartosc;
        }

        /**
         * Returns the position as it is now set. For block 2 and block 3 entries that is the
         * absolute position only after uzupelnianieNastaw has run.
         */
        public int POZYCJA_NASTAWY() {
            return pozycjaNastawy;
        }
    }

    /**
     * A numeric setting holds the raw value, a scale, a shift and a formula mode, and converts
     * between the raw value and the shown number. Setters send one byte through Komendy to the
     * descriptor's position, and the step and default setters also record that value and position
     * in the outer fields for the confirmation handler.
     */
    public class NastawaLiczbowa{//w momencie wywołania konstruktora rozpoczyna się translacja z bajtu z nastawą na coś bardziej
    // użytecznego.
        private InformacjaONastawie informacjaONastawie;

        private int aktualnaWartoscInt; //Trzymacz pośredni do aktualnej wartości w formacie int
        private float sposobLiczenia;   //mnożnik do liczenia. ma byc ustawione na 0.1(do liczenia) a nie 10(przeliczenia)
        private int roznica = 0; //do przesunięcia skali
        /**
         * Selects the formula in AKTUALNA_WARTOSC_PRZELICZONA and USTAW_NOWA_WARTOSC. Mode 1
         * scales then shifts, mode 2 shifts then scales, mode 3 scales, shifts and divides by
         * 10000, and any other value behaves like mode 1.
         */
        private int ktoreLiczenie = 1;


        //konstruktor z domyślnym rodzajem liczenia
        public NastawaLiczbowa(byte POZYCJA_NASTAWY,float sposobLiczenia,int przesuniecie,InformacjaONastawie informacjaONastawie){
            // The parameter named POZYCJA_NASTAWY carries the raw setting byte from the frame, not
            // a position. The position comes from the descriptor.
            this.informacjaONastawie = informacjaONastawie;
            this.aktualnaWartoscInt = fw.toInt(POZYCJA_NASTAWY);
            this.sposobLiczenia = sposobLiczenia;
            this.roznica = przesuniecie;
        }
        //tu trzeba przekazać JAKI RODZAJ LICZENIA BEDZIE TO OBSLUGIWAŁ W FUNKCJI
        //AKTUALNA WARTOŚĆ PRZELICZONA
        public NastawaLiczbowa(byte POZYCJA_NASTAWY,float sposobLiczenia,int przesuniecie,InformacjaONastawie informacjaONastawie,final int KTORE_LICZENIE){
            // Same as the short constructor plus the formula mode. uzupelnianieNastaw passes 2 or
            // 3 here.
            this.informacjaONastawie = informacjaONastawie;
            this.aktualnaWartoscInt = fw.toInt(POZYCJA_NASTAWY);
            this.sposobLiczenia = sposobLiczenia;
            this.roznica = przesuniecie;
            this.ktoreLiczenie = KTORE_LICZENIE;
        }

        //ta funkcja wymyslawnie liczy wartosc na podstawie skali i parametru wlasnego, Również bierze pod uwagę rożnice
        public  float AKTUALNA_WARTOSC_PRZELICZONA(){
            // In mode 1, scale 1 and shift −128 turn raw 148 into 20. In mode 2, scale 0.025 and
            // shift −128 turn raw 136 into 0.2. In mode 3, scale 2325 and shift 2325 turn raw 2
            // into 0.6975. The multiplication by 1.0 makes the arithmetic run in double before the
            // result is narrowed to float.
            if(this.ktoreLiczenie==1)
                return (float)(1.0*aktualnaWartoscInt*sposobLiczenia) + roznica;
            else if(this.ktoreLiczenie==2)
                return (float)(1.0*(aktualnaWartoscInt+roznica)*sposobLiczenia);
            else if(this.ktoreLiczenie==3)
                return (float)((float)(1.0*aktualnaWartoscInt*sposobLiczenia) + roznica)/10000;
            else
                //na wszelki wypadek
                return (float)(1.0*aktualnaWartoscInt*sposobLiczenia) + roznica;

        }

        /**
         * Returns the raw value without scale or shift, as last set by the constructor or a
         * setter. The correction writers and bit helpers work on this value.
         */
        public int AKTUALNA_WARTOSC_NIEPRZELICZONA(){return this.aktualnaWartoscInt;}


        public byte WARTOSC_MINIMALNA(){
            return informacjaONastawie.WARTOSC_MINIMALNA();
        }

        public byte WARTOSC_MAKSYMALNA(){
            return informacjaONastawie.WARTOSC_MAKSYMALNA();
        }

        public byte WARTOSC_DOMYSLNA(){
            return informacjaONastawie.WARTOSC_DOMYSLNA();
        }




        /**
         * Lowers the raw value by one and sends it, unless it is already at or below the
         * descriptor minimum read as unsigned. With minimum 0x05 and raw 6, the value becomes 5
         * and 5 is sent, and a further call sends nothing. The new value and position are left in
         * the outer fields for the confirmation handler.
         */
        public void ZMNIEJSZ_O_JEDEN_KROK(){


                if((0x0FF & WARTOSC_MINIMALNA())<aktualnaWartoscInt){

                    aktualnaWartoscInt--;
                    nowaWartosc = aktualnaWartoscInt;
                    pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                    komendy.ustawNowaWartoscNastawy(informacjaONastawie.pozycjaNastawy,(byte)aktualnaWartoscInt);
                }
        }

        /**
         * Raises the value by one up to the descriptor maximum read as unsigned, so a maximum of
         * 0xFF allows 255 and a maximum of 0x13 stops at raw 19.
         */
        public void ZWIEKSZ_O_JEDEN_KROK(){
            if((0x0FF & WARTOSC_MAKSYMALNA())>aktualnaWartoscInt){
                aktualnaWartoscInt++;
                nowaWartosc = aktualnaWartoscInt;
                pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                komendy.ustawNowaWartoscNastawy(informacjaONastawie.pozycjaNastawy,(byte)aktualnaWartoscInt);
            }
        }

        /**
         * Sets the raw value to the descriptor default without a bound check, records the value
         * and position for the confirmation handler, and sends it.
         */
        public void USTAW_DOMYSLNA(){
            aktualnaWartoscInt = WARTOSC_DOMYSLNA();
            nowaWartosc = aktualnaWartoscInt;
            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
            komendy.ustawNowaWartoscNastawy(informacjaONastawie.pozycjaNastawy,(byte)aktualnaWartoscInt);
        }

        /// Funkcja do ustawiania nowej wartości nastawy
        public void USTAW_NOWA_WARTOSC(float wartosc){
            // The inverse of AKTUALNA_WARTOSC_PRZELICZONA in the same mode, so the shift is taken
            // back too, and the raw value is kept as 0..255 as the constructor reads it. Example:
            // 20 °C with sposobLiczenia 1 and shift -128 gives 148, sent as 0x94.
            if(this.ktoreLiczenie==2)
                aktualnaWartoscInt = (int)(wartosc/sposobLiczenia - roznica) & 0x0ff;
            else if(this.ktoreLiczenie==3)
                aktualnaWartoscInt = (int)((wartosc*10000 - roznica)/sposobLiczenia) & 0x0ff;
            else
                aktualnaWartoscInt = (int)((wartosc - roznica)/sposobLiczenia) & 0x0ff;
            // In mode 2 with scale 0.025 and shift −128, the value 0.2 gives 0.2 / 0.025 + 128 =
            // 136. In mode 3 with scale and shift 2325, the value 0.6975 gives (6975 − 2325) /
            // 2325 = 2. The (int) cast truncates toward zero, and the mask folds results outside 0
            // to 255 back into that range, so −1 becomes 255.
            komendy.ustawNowaWartoscNastawy(informacjaONastawie.pozycjaNastawy,(byte)aktualnaWartoscInt);
        }

        /**
         * An integer version that converts the value with the same formula as the float version.
         */
        public void USTAW_NOWA_WARTOSC(int wartosc){
            USTAW_NOWA_WARTOSC((float) wartosc);
        }


        /**
         * Takes a raw value and sends it without scaling. The cast applies before the mask, so
         * only the low eight bits survive: 300 becomes 44 and −1 becomes 255.
         */
        public void USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(int wartosc){
            aktualnaWartoscInt = (byte)wartosc & 0x0ff;
            komendy.ustawNowaWartoscNastawy(informacjaONastawie.pozycjaNastawy,(byte)aktualnaWartoscInt);
        }

        //Nie wysyla informacji o nowej wartości do sterownika, ani nie zapamietuje w sterowniku
        public void USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(int wartosc){
            // Changes only local state. The raw value is stored as given, while the copy in
            // nastawyBezNagl is masked to eight bits, so a later zapisz_wszystkie_nastawy sends
            // it. The callers in this class pass values already in 0 to 255, and nastawyBezNagl
            // must exist, which requires a decoded frame.
            aktualnaWartoscInt = wartosc;
            nastawyBezNagl[informacjaONastawie.pozycjaNastawy]=(byte)(wartosc & 0x0ff);
        }
    }
}
