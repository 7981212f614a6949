/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.EmulatorCisnieniaPaliwa;

public class EmulatorCisnieniaPaliwa {
}
