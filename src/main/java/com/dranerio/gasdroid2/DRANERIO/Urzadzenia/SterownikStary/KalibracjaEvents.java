/*
 * Callbacks for a calibration run: progress counts of successes, failures and read retries, data
 * ready, abort, failure and advisory conditions on multiplier, engine speed and reducer
 * temperature, and log text.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary;

public interface KalibracjaEvents {
    void postepKalibracji(int normalnePowodzenie, int niepowodzenie, int powtorzeniaOdczytu);
    void daneKalibracji();
    void kalibracjaPrzerwana();
    void kalibracjaNiepowodzenieMnoznikMin();
    void kalibracjaNiepowodzenieMnoznikMax();
    void kalibracjaNiepowodzenieBrakObrotow();
    void obrotyJuzPoprawne();
    void kalibracjaKomunikatObrotyZaNiskie();
    void kalibracjaKomunikatObrotyZaWysokie();
    void tempRedutkoraJuzPoprawna();
    void kalibracjaKomunikatTempReduktoraZaNiska();
    void logKalibracji(String text);
}
