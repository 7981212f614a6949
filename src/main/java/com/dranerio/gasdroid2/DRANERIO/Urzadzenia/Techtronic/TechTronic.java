package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Techtronic;

/**
 * The TechTronic device; nothing is read from or sent to it yet, so it holds no state.
 */
public class TechTronic {
}
