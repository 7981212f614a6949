/*
 * Routes OBD calls to one of two backends, the Obd held inside a ScannerTechOBD or a directly held
 * Obd, according to a mode that starts unselected. Until SET_SCANNER_TECH_OBD or SET_OBD_STEROWNIK
 * is called, every setter does nothing and each getter returns null, so callers must pick the mode
 * first. Each call acts only on the backend selected at that moment. A listener registered before
 * a mode switch stays on the old backend and has to be set again afterwards.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD;

import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.MODUL_OBD;

import java.util.ArrayList;

public class OBD_Switch {
    private MODUL_OBD modul_obd = MODUL_OBD.NIEWYBRANY;

    private ScannerTechOBD scannerTechOBD;
    private Obd obdSterownik;

    /**
     * Both backends are kept for the life of the switch. A null argument only fails, by
     * dereference, once its mode is selected and a method reaches it.
     */
    public OBD_Switch(ScannerTechOBD scannerTechOBD, Obd obd) {
        this.scannerTechOBD = scannerTechOBD;
        this.obdSterownik = obd;
    }

    /**
     * Returns the PID catalogue of the selected backend, or null while no mode is chosen.
     */
    public ArrayList<Pid> LISTA_PIDOW() {
        switch (modul_obd) {
            case NIEWYBRANY:
                break;
            case SCANNER_TECH_OBD:
                return scannerTechOBD.obd.pidInfo.LISTA_PIDOW();
            case OBD_STEROWNIK:
                return obdSterownik.pidInfo.LISTA_PIDOW();
        }
        return null;
    }

    public void setPidyEvents(Pidy.PidyEvents pidyEvents) {
        switch (modul_obd) {
            case NIEWYBRANY:
                break;
            case SCANNER_TECH_OBD:
                scannerTechOBD.obd.pidy.setPidyEvents(pidyEvents);
                break;
            case OBD_STEROWNIK:
                obdSterownik.pidy.setPidyEvents(pidyEvents);
                break;
        }
    }

    public void dodajPid(Pid pid) {
        switch (modul_obd) {
            case NIEWYBRANY:
                break;
            case SCANNER_TECH_OBD:
                scannerTechOBD.obd.pidy.dodajPid(pid);
                break;
            case OBD_STEROWNIK:
                obdSterownik.pidy.dodajPid(pid);
                break;
        }
    }

    public void usunPid(Pid pid) {
        switch (modul_obd) {
            case NIEWYBRANY:
                break;
            case SCANNER_TECH_OBD:
                scannerTechOBD.obd.pidy.usunPid(pid);
                break;
            case OBD_STEROWNIK:
                obdSterownik.pidy.usunPid(pid);
                break;
        }
    }

    public void setParametryBiezaceOBDInterface(ParametryBiezaceOBD.ParametryBiezaceOBDInterface parametryBiezaceOBDInterface) {
        switch (modul_obd) {
            case NIEWYBRANY:
                break;
            case SCANNER_TECH_OBD:
                scannerTechOBD.obd.parametryBiezaceOBD.setParametryBiezaceOBDInterface(parametryBiezaceOBDInterface);
                break;
            case OBD_STEROWNIK:
                obdSterownik.parametryBiezaceOBD.setParametryBiezaceOBDInterface(parametryBiezaceOBDInterface);
                break;
        }
    }

    public void setNastawyOBDInterface(NastawyOBD.NastawyObdInterface nastawyObdInterface) {
        switch (modul_obd) {
            case NIEWYBRANY:
                break;
            case SCANNER_TECH_OBD:
                scannerTechOBD.obd.nastawy.setNastawyObdInterface(nastawyObdInterface);
                break;
            case OBD_STEROWNIK:
                obdSterownik.nastawy.setNastawyObdInterface(nastawyObdInterface);
                break;
        }
    }

    public NastawyOBD nastawyOBD() {
        switch (modul_obd) {
            case NIEWYBRANY:
                break;
            case SCANNER_TECH_OBD:
                return scannerTechOBD.obd.nastawy;
            case OBD_STEROWNIK:
                return obdSterownik.nastawy;
        }

        return null;
    }

    /**
     * Only scanner mode applies the value, by calling the setting itself. In the other mode, and
     * while unselected, the call changes nothing.
     */
    public void ustawNowaWartoscNastawy(NastawyOBD.NastawaWyboru nastawaWyboru, Enum wartosc) {
        switch (modul_obd) {
            case NIEWYBRANY:
                break;
            case SCANNER_TECH_OBD:
                nastawaWyboru.USTAW_NOWA_WARTOSC(wartosc);
                break;
            case OBD_STEROWNIK:
                break;
        }
    }

    /**
     * The mode setters only change the routing flag. They send nothing to either device, and they
     * leave listeners and PIDs where they were registered.
     */
    public void SET_OBD_STEROWNIK() {
        modul_obd = MODUL_OBD.OBD_STEROWNIK;
    }

    public void SET_SCANNER_TECH_OBD() {
        modul_obd = MODUL_OBD.SCANNER_TECH_OBD;
    }

    public MODUL_OBD getModulOBD() {
        return modul_obd;
    }
}
