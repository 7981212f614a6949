/*
 * Declares the public class test with no fields or methods.
 */
package com.dranerio.gasdroid2.DRANERIO.NowaKomunikacja;


public class test{
}
