/*
 * Declares an empty class with no fields or methods.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.EmulatorCisnieniaPaliwa;

public class EmulatorCisnieniaPaliwa_glowny_frag {}
