/*
 * Six OBD error kinds as bare constants, with no fields or methods.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums;

public enum BLEDY_OBD {

    BUS_ERROR,
    CAN_ERROR,
    INIT_ERROR,
    NO_DATA,
    DATA_ERROR,
    MCP_ERROR
}
