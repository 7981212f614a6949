/*
 * Wraps an Obd built with true as its scanner flag and passes each incoming data buffer to it. Any
 * received data marks the scanner connected, and nothing here sets that flag back to false.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD;

import android.content.Context;

import com.dranerio.gasdroid2.DRANERIO.Transmisja.Komunikacja;

public class ScannerTechOBD {

    public Obd obd;
    public Komunikacja komunikacja;
    Context context;
    private boolean scannerTechObdpodlaczony=false;


    public ScannerTechOBD(Komunikacja komunikacja,Context context){
        this.context=context;
        this.komunikacja=komunikacja;
        obd=new Obd(komunikacja,true,context);
    }


    //=============Odczyty=====================

    public void rozpoznajRodzajDanych(byte[] dane)
    {
        scannerTechObdpodlaczony=true;
        obd.rozpoznajRodzajDanych(dane);
    }

    public boolean CZY_SCANNER_TECH_OBD_PODLACZONY(){return scannerTechObdpodlaczony;}


}
