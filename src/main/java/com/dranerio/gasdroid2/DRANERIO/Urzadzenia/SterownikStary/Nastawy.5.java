package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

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

public class Nastawy {

    /*
     * Maps a stored byte setting onto the matching enum constant for each settings kind.
     */
    public class NastawaWyboru {
        /**
         * Selects which inner switch in ustawAktualnaWartosc decodes aktualnaWartoscBajtowo. It
         * must be set before that method runs, because switching on a null enum throws
         * NullPointerException.
         */
        RODZAJE_NASTAW rodzaje_nastaw;
        InformacjaONastawie informacjaONastawie;
        /**
         * Holds constants of different enum types depending on rodzaje_nastaw, so readers must
         * check its runtime type. It can be null, or hold an older value, when the byte had no
         * matching case.
         */
        Enum aktualnaWartosc;
        /**
         * Raw value as stored by the controller. For the acceleration option kind,
         * ustawAktualnaWartosc overwrites this field with the clamped value, so the field no
         * longer holds the byte that was originally read.
         */
        byte aktualnaWartoscBajtowo;

        /**
         * Translates the raw byte of the setting kind in rodzaje_nastaw into an enum constant and
         * stores it in aktualnaWartosc. Two outcomes depend on the kind. Some kinds have a default
         * branch, and for them a byte with no case sets aktualnaWartosc to null. The other kinds
         * have no default, and for them such a byte leaves aktualnaWartosc holding whatever it
         * held before. A setting kind that is not listed at all also leaves aktualnaWartosc
         * unchanged. The byte is signed, so stored values 0x80 to 0xFF arrive here as negative
         * numbers and never match any case.
         */
        private void ustawAktualnaWartosc() {
            switch (this.rodzaje_nastaw) {
                case UST_SAMOCHODU_TYP_SILNIKA:
                    // An unknown byte sets aktualnaWartosc to null. Callers can tell an invalid
                    // engine type apart only for kinds that have this default branch.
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
                    // This switch has no default, unlike the engine type switch above it. An
                    // unknown byte therefore keeps the earlier aktualnaWartosc instead of setting
                    // it to null.
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = RODZAJE_STEROWANIA.OD_MINUSA;
                            break;
                        case 0x01:
                            aktualnaWartosc = RODZAJE_STEROWANIA.OD_PLUSA;
                            break;
                    }
                    break;
                case UST_SAMOCHODU_ZRODLO_MAF:
                    // The codes run from 0x00 to 0x08. Lambda inputs come first, then the OBD
                    // sources, then the TECHTRONIC sources. The order must match the controller's
                    // numbering, so new sources should be appended at the end and existing codes
                    // should never be renumbered.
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
                    // This kind and the RENIX, fuel type and control algorithm kinds reset
                    // aktualnaWartosc to null on an unknown byte. The remaining boolean kinds keep
                    // the old value instead.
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
                    // The codes start at 0x01. A byte of 0 has no case here, so aktualnaWartosc
                    // keeps its previous value and is not cleared.
                    switch (this.aktualnaWartoscBajtowo) {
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
                    // The maximum is read here and written back unchanged after the clamp. The
                    // clamp therefore uses the fixed limit 3 and not this value.
                    byte iloscPrzyspieszen = informacjaONastawie.WARTOSC_MAKSYMALNA();
                    // wartosci powyzej 3 sa ograniczane do ostatniej opcji
                    if (this.aktualnaWartoscBajtowo > 3) {
                        // This rewrites the stored byte itself and not only the decoded enum, so
                        // any later write-back of aktualnaWartoscBajtowo sends 3.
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
                    // Uses the same 0x01 to 0x05 numbering as the gas temperature sensor, but maps
                    // to a separate enum type. A byte of 0 leaves aktualnaWartosc unchanged.
                    switch (this.aktualnaWartoscBajtowo) {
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
                case KONF_INST_GAZ_CZUJNIK_POZIOM_GAZ:
                    // The codes run from 0x00 to 0x09. Paired entries differ in their last suffix,
                    // ROS versus MAL. A byte of 0x0A or above leaves the previous value in place.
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
                    // The codes run from 0x01 to 0x1A, which is 26 injector types. Both 0 and any
                    // byte above 0x1A leave the previous value in place.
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
                    // Only the bytes 0 to 2 are decoded. Any other byte leaves the earlier
                    // adaptation setting in aktualnaWartosc.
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
                    // Written as if/else rather than a switch, but it follows the same rule as the
                    // switches. Only 0 and 1 are decoded, and any other byte keeps the previous
                    // value.
                    if (this.aktualnaWartoscBajtowo == 0) {
                        aktualnaWartosc = TYPY_BUZERA.BEZ_GENERATORA;
                    } else if (this.aktualnaWartoscBajtowo == 1) {
                        aktualnaWartosc = TYPY_BUZERA.Z_GENERATOREM;
                    }
                    break;
                case KONF_INST_GAZ_HALL_Z_ELEKTROZAWORU:
                    // Several raw values share one answer. The bytes 1, 2, 6 and 7 give TAK, and
                    // the bytes 0, 3, 4 and 5 give NIE. Any new code that is added must be placed
                    // in one of these two groups.
                    switch (this.aktualnaWartoscBajtowo) {
                        case 0x00:
                            aktualnaWartosc = HALL_Z_ELEKTROZAWORU_TN.NIE;
                            break;
                        case 0x01:
                            aktualnaWartosc = HALL_Z_ELEKTROZAWORU_TN.TAK;
                            break;
                        case 0x02:
                            aktualnaWartosc = HALL_Z_ELEKTROZAWORU_TN.TAK;
                            break;
                        case 0x03:
                            aktualnaWartosc = HALL_Z_ELEKTROZAWORU_TN.NIE;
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
                    // The bytes 2 and 3 are the AUTO_STOP variants of the bytes 0 and 1. Bytes
                    // above 3 keep the previous value.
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
                    // Only the 0x04 bit decides the answer here. The bytes 0 to 3 give NIE and the
                    // bytes 4 to 7 give TAK. Bytes above 7 match nothing, so aktualnaWartosc is
                    // left unchanged.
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
                    // Only the lowest bit decides the answer in 0 to 7. Odd bytes give TAK and
                    // even bytes give NIE. For example, 0x05 gives TAK and 0x06 gives NIE.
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
                    // The codes 0x02 to 0x05 cover the CAN variants from ISO 15765, which differ
                    // in identifier length (11 or 29) and speed (500 or 250). The codes 0x06 to
                    // 0x08 cover the K-line protocols.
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
                    // The bytes 1 to 4 map to RPM thresholds that rise in steps of 300. For
                    // example, 3 gives 3 × 300 = 900, which is OBROTY_900. A byte of 0 turns the
                    // option off.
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
    }


}
