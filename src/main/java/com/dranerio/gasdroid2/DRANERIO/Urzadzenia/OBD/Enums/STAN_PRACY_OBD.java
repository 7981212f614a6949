/*
 * Three bare constants with no fields or methods; nothing here defines moves between them.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums;

public enum STAN_PRACY_OBD {

    WYLACZONY,
    LACZENIE,
    POLACZONY
}
