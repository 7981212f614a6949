/*
 * Holds one module information frame and a flag saying whether one has been stored; storing sets
 * the flag, while clearing resets it and leaves an empty array.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD;

public class InfromacjeOModule {

    private byte[] ramkaInfo;
    private boolean czyPobraneInformacjeOModule = false;


    public void wstawInformacjOModule(byte[] ramkaInfo) {
        this.ramkaInfo = ramkaInfo;
        czyPobraneInformacjeOModule = true;
    }

    public void kasujInformacjeOModule() {
        czyPobraneInformacjeOModule = false;
        this.ramkaInfo = new byte[0];
    }

    public boolean CZY_INFORMACJE_POBRANE() {
        return czyPobraneInformacjeOModule;
    }


}
