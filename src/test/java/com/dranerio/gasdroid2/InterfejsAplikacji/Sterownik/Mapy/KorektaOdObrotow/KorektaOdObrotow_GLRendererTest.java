/*
 * Checks that dragging across the speed-correction chart marks a block of fields, and that raising
 * the marked fields adds one to each of them and sends one contiguous run of the table. The drag
 * goes through the OpenGL area's selection. Its marked set is then handed to a correction object
 * whose controller command is captured by an overridden method.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.KorektaOdObrotow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Komendy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Korekty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KorektaOdObrotow_GLRendererTest {

    @Test
    public void przeciagniecieZaznaczaPolaKtorePlusPodnosi() {
        KorektaOdObrotow_obszar_OpenGL obszar = new KorektaOdObrotow_obszar_OpenGL(RuntimeEnvironment.getApplication(), null);
        KorektaOdObrotow_GLRenderer.ParametryZaznaczeniaPunktow pz = new KorektaOdObrotow_GLRenderer.ParametryZaznaczeniaPunktow();
        // poziomo: kolumna k od x = 70 + 96.5 k, wiersz w (od dołu) do y = 1000 - 37.4 w
        pz.SZEROKOSC(2000);
        pz.WYSOKOSC(1000);
        pz.STARTX(300f);
        pz.STARTY(870f);
        pz.KONIECX(500f);
        pz.KONIECY(800f);
        // The start x of 300 and the end x of 500 fall in columns 2 and 4, and y of 870 and 800 in
        // rows 3 and 5, giving a 3-by-3 block.
        assertTrue(obszar.zaznaczPola(pz));
        pz.KONIECX(510f);
        // An end x of 510 is still in column 4, so the block is unchanged; the false result,
        // against true for the first drag, marks that no-change case.
        assertFalse(obszar.zaznaczPola(pz));

        final int[] wyslane = new int[2];
        // The override records the offset and length instead of sending, so the test can read what
        // would go to the controller.
        Korekty korekty = new Korekty(new Komendy(null, new FunkcjeWspolne()) {
            @Override
            public void ustawKorekteOdObrotow(byte[] korekta, int odstep) {
                wyslane[0] = odstep;
                wyslane[1] = korekta.length;
            }
        });
        korekty.korektyOdObrotow.ZWIEKSZ_ZAZNACZONE(obszar.ZAZNACZONE_POLA());
        int[][] tabela = korekty.korektyOdObrotow.KOREKTY_TABELA_INT();
        assertEquals(9, obszar.ZAZNACZONE_POLA().size());
        assertEquals(1, tabela[2][3]);
        assertEquals(1, tabela[4][5]);
        assertEquals(0, tabela[2][6]);
        assertEquals(0, tabela[5][3]);
        // The run starts at the first marked cell, 2 * 25 + 3 = 53, with 25 cells per first index.
        assertEquals(2 * 25 + 3, wyslane[0]);
        // The run ends at cell 4 * 25 + 5 = 105, so 105 + 1 - 53 = 53 bytes are sent, including
        // the unmarked cells between the block's columns.
        assertEquals(4 * 25 + 5 + 1 - (2 * 25 + 3), wyslane[1]);
    }
}
