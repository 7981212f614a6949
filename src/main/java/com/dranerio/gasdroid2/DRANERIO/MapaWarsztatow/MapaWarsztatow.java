/*
 * Holds a list of string-keyed string maps, starting empty with the flag false;
 * wstawMapeWarsztatow swaps in a caller's list and sets the flag, and the two upper-case getters
 * read them back.
 */
package com.dranerio.gasdroid2.DRANERIO.MapaWarsztatow;

import java.util.ArrayList;
import java.util.HashMap;

public class MapaWarsztatow{

	private ArrayList<HashMap<String, String>> listaWarsztatow;
	private boolean czyPobranoMapeWarsztatow;
    public MapaWarsztatow() {


        listaWarsztatow = new ArrayList<HashMap<String, String>>();

        czyPobranoMapeWarsztatow = false;
    }


    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show through
     * LISTA_WARSZTATOW; a null argument is stored as is, and the flag never returns to false.
     */
    public void wstawMapeWarsztatow(ArrayList<HashMap<String, String>> mapaWarsztatow)
    {
        listaWarsztatow = mapaWarsztatow;
        czyPobranoMapeWarsztatow = true;
    }

    public ArrayList<HashMap<String, String>> LISTA_WARSZTATOW()
    {return listaWarsztatow;}

    public boolean CZY_POBRANO_MAPE_WARSZTATOW() {return czyPobranoMapeWarsztatow;}

}
