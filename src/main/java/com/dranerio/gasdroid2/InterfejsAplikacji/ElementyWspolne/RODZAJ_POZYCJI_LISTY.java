package com.dranerio.gasdroid2.InterfejsAplikacji.ElementyWspolne;

/**
 * Kinds of row in the settings and error lists; the adapters pick the row's look by it.
 */
public enum RODZAJ_POZYCJI_LISTY {
    POZYCJA_LISTY_PLUS_MINUS,
    POZYCJA_LISTY_EDYCJA,
    POZYCJA_LISTY_LEWA_IKONA_EDYCJA,
    POZYCJA_LISTY_BEZ_EDYCJI,
    POZYCJA_LISTY_BLEDY_BIEZACE,
    POZYCJA_LISTY_ZAREJESTROWANE
}
