/*
 * Callback interface whose single method receives a ParametryBiezace object.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

public interface ParametryBiezaceEvent {
    public void przyjscieParametrowBiezacych(ParametryBiezace pb);
}
