/*
 * Callback that Nastawy calls after storing a full colour block.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka;

public interface NastawyEvents {
    public void przyjscieNastaw();
}
