/*
 * Callback contract for the plus, minus and edit buttons on a list element, each given a string
 * code and the element.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji;

import com.dranerio.gasdroid2.InterfejsAplikacji.ListaUstawien.ElementListy;

public interface ZdarzeniaListyUstawien {

    public void onClickButtonPlus(String kod, ElementListy obj);

    public void onClickButtonMinus(String kod, ElementListy obj);

    public void onClickButtonEdycja(String kod, ElementListy obj);

}
