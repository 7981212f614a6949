/*
 * Declares one no-argument callback, naPrzyjscieDanych, for implementers.
 */
package com.dranerio.gasdroid2;

public interface InterfaceEvents {

    public void naPrzyjscieDanych();
}
