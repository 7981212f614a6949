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

/**
 * Holds the settings of the controller as it last reported them, together with objects that send
 * changed settings back through Komendy. The fields nowaWartosc, noweWartosci and pozycjaNastawy
 * are shared by every inner setting object, so two settings should never be changed at the same
 * time from different threads.
 */
public class Nastawy {

    private byte[] nastawy;
    /**
     * Set by every successful change in NastawaWyboru to the position of the setting that was just
     * changed. It always records only the most recent change.
     */
    private int pozycjaNastawy;
    private PozycjeBajtowWRamce pozycjeBajtowWRamce = new PozycjeBajtowWRamce();
    /**
     * Scratch value for the byte being sent. It is an int so that bit masks can be applied before
     * the value is cast back to a byte.
     */
    private int nowaWartosc = 0;
    /**
     * Starts as a 20-byte buffer, but the level sensor cases replace it with a new 5-byte array on
     * each group write.
     */
    private byte[] noweWartosci = new byte[20];
    private Komendy komendy;

    /**
     * The four gas level thresholds. A level sensor choice updates them locally together with the
     * sensor byte, so they always match the thresholds that were sent in the same group write.
     */
    public NastawaLiczbowa POZIOM_1;
    public NastawaLiczbowa POZIOM_2;
    public NastawaLiczbowa POZIOM_3;
    public NastawaLiczbowa POZIOM_4;

    /**
     * Gives access to the current byte of the switching option bits. The bit setting cases read it
     * so that the other bits in that byte are kept.
     */
    public Nastawy.NastawaWyboru SZYBKIE_WYLACZANIE;
    public Nastawy.NastawaWyboru ZEWNETRZNY_EMULATOR;


    /**
     * A setting whose value is chosen from an enum. The enum is stored for display. The byte
     * stores what the device holds. Both are updated only after the new value has been passed to
     * Komendy.
     */
    public class NastawaWyboru {
        InformacjaONastawie informacjaONastawie;
        /**
         * Stays unchanged if the chosen enum constant has no case below.
         */
        Enum aktualnaWartosc; //aktualna wartość nastawy w postaci enuma
        /**
         * For the bit-option settings, this byte holds the whole options byte and not a single
         * flag.
         */
        byte aktualnaWartoscBajtowo; //aktualna wartość jako byte wysłana z urządzenia

        /**
         * Selects which enum type USTAW_NOWA_WARTOSC expects, and which byte position in the frame
         * it writes.
         */
        RODZAJE_NASTAW rodzaje_nastaw;

        /**
         * Turns an enum choice into the byte code used by the device. The code is sent through
         * Komendy, and the local copies of the value are then updated. The wybor argument must
         * belong to the enum type that matches rodzaje_nastaw, otherwise the cast throws
         * ClassCastException. A null wybor throws NullPointerException at the inner switch. A
         * constant with no case, or a rodzaje_nastaw with no case, sends nothing and changes no
         * state.
         */
        public void USTAW_NOWA_WARTOSC(Enum wybor) {
            switch (rodzaje_nastaw) {
                case UST_SAMOCHODU_TYP_SILNIKA:
                    // The byte codes below are written out one by one rather than taken from the
                    // enum's ordinal. Reordering the enum therefore does not change what is sent.
                    TYPY_SILNIKOW typ_silnika = (TYPY_SILNIKOW) wybor;
                    switch (typ_silnika) {
                        case WOLNOSSACY:
                            nowaWartosc = 0;
                            // The value is sent before the local copies are updated, so if the
                            // call throws, the object still shows the old value.
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_TYP_SILNIKA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = typ_silnika;
                            // Records this setting as the one changed last.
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
                            // In this block the literal byte is sent first and nowaWartosc is
                            // assigned afterwards. The order makes no difference, because the
                            // literal and nowaWartosc always hold the same number.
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

                // The codes run from 0 to 8 in the order the cases are listed. A new source needs
                // its own device code, not the next free ordinal.
                case UST_SAMOCHODU_ZRODLO_MAF:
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
                    // The codes are 0 and 1. The byte position is taken from pozycjeBajtowWRamce
                    // exactly as written in this block.
                    RODZAJE_PALIWA rodzaje_paliwa = (RODZAJE_PALIWA) wybor;
                    switch (rodzaje_paliwa) {
                        case LPG:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_UKRYWANIE_DOTRYSKOW, (byte) 0);
                            nowaWartosc = 0;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = rodzaje_paliwa;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CNG:
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_UKRYWANIE_DOTRYSKOW, (byte) 1);
                            nowaWartosc = 1;
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = rodzaje_paliwa;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_ALGORYTM_STERUJACY:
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
                    // The injector codes do not follow the order of the cases. For example, the
                    // first three cases send 1, 2 and 3, the next cases count down from 12 to 4,
                    // and the last cases go up from 13 to 26. Code 0 is never sent from this
                    // switch. Each value must be kept paired with its constant.
                    WTRYSKIWACZE_GAZOWE wtryskiwacze_gazowe = (WTRYSKIWACZE_GAZOWE) wybor;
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
                    // Codes: 0 is off, 1 is maps, 2 is OBD.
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
                    // The temperature sensor codes start at 1, not 0. The five cases send 1 to 5
                    // in ascending order of the resistance named by the constant.
                    CZUJNIKI_TEMP_REDUKTORA czujniki_temp_reduktora = (CZUJNIKI_TEMP_REDUKTORA) wybor;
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
                    // Same codes 1 to 5 as the reducer sensor, but written to the gas temperature
                    // position.
                    CZUJNIKI_TEMP_GAZU czujniki_temp_gazu = (CZUJNIKI_TEMP_GAZU) wybor;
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
                    // Most cases write five consecutive bytes in one group command, starting at
                    // the level sensor position. The first byte is the sensor code, and the next
                    // four are the thresholds for levels 4, 3, 2 and 1, in that order. The CNG_ROS
                    // and CNG_MAL cases send only the sensor code and leave the thresholds
                    // unchanged.
                    CZUJNIKI_POZIOMU_GAZU czujniki_poziomu_gazu = (CZUJNIKI_POZIOMU_GAZU) wybor;
                    switch (czujniki_poziomu_gazu) {
                        case CZ_90_OHM_ROS:
                            nowaWartosc = 0;
                            // For this sensor the thresholds fall from level 4 to level 1 (40, 25,
                            // 15, 5). The opposite-direction variant sends the same numbers in
                            // reverse.
                            noweWartosci = new byte[]{(byte) nowaWartosc, 40, 25, 15, 5};
                            // The thresholds are stored locally without recalculation and without
                            // a separate send, because the group write below already carries them.
                            // These local updates happen before the send, so if the send fails,
                            // the thresholds and the sensor byte can disagree.
                            POZIOM_4.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(40);
                            POZIOM_3.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(25);
                            POZIOM_2.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(15);
                            POZIOM_1.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(5);

                            // Sending all five bytes in one command keeps the sensor code and its
                            // thresholds together.
                            komendy.ustawNoweWartosciNastawGrupowo(pozycjeBajtowWRamce.NASTAWA_CZUJNIK_POZIOMU_GAZU, noweWartosci);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = czujniki_poziomu_gazu;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case CZ_90_OHM_MAL:
                            nowaWartosc = 1;
                            // The mirror image of code 0: the thresholds rise from level 4 to
                            // level 1 (5, 15, 25, 40).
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
                            // Thresholds 125, 95, 65 and 35. All of them fit in a signed byte, so
                            // no sign wrap happens here.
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
                            // The first threshold is 140, which does not fit in a signed byte. As
                            // a byte it is stored as 140 - 256 = -116. The local POZIOM_4 gets the
                            // unsigned 140, so the array and the local values describe the same
                            // bytes.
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
                            // The last two thresholds wrap in the same way: 150 - 256 = -106 and
                            // 200 - 256 = -56. Locally they are set as 150 and 200.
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
                            // The thresholds rise from 25 to 120 towards level 1. The case with
                            // code 7 sends the same four numbers in descending order.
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
                            // Only the sensor code is sent. POZIOM_1 to POZIOM_4 keep whatever
                            // values they had before.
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
                    // Codes: 0 is off, 1 is automatic, 2 is manual.
                    MINIMALNY_CZAS_WTR_GAZ minimalny_czas_wtr_gaz = (MINIMALNY_CZAS_WTR_GAZ) wybor;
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
                    // Codes 2 and 3 are the auto-stop variants of codes 0 and 1.
                    TRYBY_ADAPTACJI tryb_adaptacji = (TRYBY_ADAPTACJI) wybor;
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
                    // Changes only bit 0x02 of the shared options byte. The current byte is read
                    // first so that the other bits keep their values.
                    HALL_Z_ELEKTROZAWORU_TN hall_z_elektrozaworu_tn = (HALL_Z_ELEKTROZAWORU_TN) wybor;
                    // bit 0x02 w bajcie opcji bitowych przełączania
                    switch (hall_z_elektrozaworu_tn) {
                        case NIE:
                            // The byte is widened to an int with sign extension. The high bits
                            // this adds are dropped again by the cast back to a byte.
                            nowaWartosc = SZYBKIE_WYLACZANIE.aktualnaWartoscBajtowo;
                            // Clears bit 0x02. For example, 0x07 becomes 0x05.
                            nowaWartosc = nowaWartosc & (~2);
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = hall_z_elektrozaworu_tn;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TAK:
                            nowaWartosc = SZYBKIE_WYLACZANIE.aktualnaWartoscBajtowo;
                            // Sets bit 0x02. For example, 0x05 becomes 0x07. Setting a bit that is
                            // already set sends the same byte again.
                            nowaWartosc = nowaWartosc | 2;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA, (byte) nowaWartosc);
                            // Stores the whole options byte, not just the flag, so a later change
                            // to another bit can start from it.
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = hall_z_elektrozaworu_tn;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;
                case KONF_INST_GAZ_EMUTECH_PB_LEVEL_02:
                    EMUTECH_PBLEVEL02_TN emutech_pblevel02_tn = (EMUTECH_PBLEVEL02_TN) wybor;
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
                    // Changes only bit 0x04 of the switching options byte. The other bits are
                    // taken from the stored byte and kept.
                    ZEWNETRZNY_EMULATOR_TN zewnetrzny_emulator_tn = (ZEWNETRZNY_EMULATOR_TN) wybor;
                    // bit 0x04 w bajcie opcji bitowych przełączania
                    switch (zewnetrzny_emulator_tn) {
                        case NIE:
                            nowaWartosc = ZEWNETRZNY_EMULATOR.aktualnaWartoscBajtowo;
                            // Clears bit 0x04. For example, 0x07 becomes 0x03.
                            nowaWartosc = nowaWartosc & (~4);
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = zewnetrzny_emulator_tn;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TAK:
                            nowaWartosc = ZEWNETRZNY_EMULATOR.aktualnaWartoscBajtowo;
                            // Sets bit 0x04. For example, 0x03 becomes 0x07.
                            nowaWartosc = nowaWartosc | 4;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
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
                    // Changes only bit 0x01 of the switching options byte and keeps the other
                    // bits.
                    SZYBKIE_WYLACZANIA szybkie_wylaczania = (SZYBKIE_WYLACZANIA) wybor;
                    // bit 0x01 w bajcie opcji bitowych przełączania
                    switch (szybkie_wylaczania) {
                        case NIE:
                            nowaWartosc = SZYBKIE_WYLACZANIE.aktualnaWartoscBajtowo;
                            // Clears bit 0x01. For example, 0x07 becomes 0x06.
                            nowaWartosc = nowaWartosc & (~1);
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = szybkie_wylaczania;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                        case TAK:
                            nowaWartosc = SZYBKIE_WYLACZANIE.aktualnaWartoscBajtowo;
                            // Sets bit 0x01. For example, 0x06 becomes 0x07.
                            nowaWartosc = nowaWartosc | 1;
                            komendy.ustawNowaWartoscNastawy(pozycjeBajtowWRamce.NASTAWA_OPCJE_BITOWE_PRZELACZANIA, (byte) nowaWartosc);
                            this.aktualnaWartoscBajtowo = (byte) nowaWartosc;
                            this.aktualnaWartosc = szybkie_wylaczania;
                            pozycjaNastawy = informacjaONastawie.pozycjaNastawy;
                            break;
                    }
                    break;

                case OBD_PROTOKOL_OBD:
                    // Code 0 turns OBD off and code 1 selects the protocol automatically. Codes 2
                    // to 8 each select one fixed protocol, following the order of the cases.
                    PROTOKOLY_OBD protokoly_obd = (PROTOKOLY_OBD) wybor;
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
                    // Code 0 selects the ECU automatically, and code 1 means the ECU is chosen by
                    // hand.
                    ECU_UST ecu_ust = (ECU_UST) wybor;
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
                    // Code 0 turns the option off. Codes 1 to 4 match the constants in ascending
                    // order of the speed in their names, from 300 to 1200.
                    POM_KOREKTY_OBD pom_korekty_obd = (POM_KOREKTY_OBD) wybor;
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
    }
}
