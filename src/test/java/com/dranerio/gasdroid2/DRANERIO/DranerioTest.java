package com.dranerio.gasdroid2.DRANERIO;

import static org.junit.Assert.*;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.Komunikacja;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.RODZAJ_KOMUNIKACJI;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.stubs.SterownikZastepczy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DranerioTest {

    /**
     * Holds one instance for the checksum and for building query frames; the static joining helper
     * needs no instance.
     */
    private final FunkcjeWspolne fw = new FunkcjeWspolne();

    private Dranerio uruchom() {
        // Runs create and then startCommand with flags 0 and start id 1, the way the system would
        // start the service. It returns the service object itself, so each test reads its public
        // fields directly.
        return Robolectric.buildService(Dranerio.class).create().startCommand(0, 1).get();
    }

    /** An old-format frame as the controller sends it: [4] sender|group, [5] command, checksum in [2]. */
    private byte[] ramka(int rozkazH, int rozkazL, byte[] dane) {
        // The header has six bytes and the data follows it, so eight data bytes give a 14-byte
        // frame.
        byte[] r = FunkcjeWspolne.polaczTabliceBajtow(
                new byte[]{0x55, 0, 0, (byte) dane.length, (byte) rozkazH, (byte) rozkazL}, dane);
        // Byte [2] is still zero while the checksum is computed over the whole frame, and only
        // then is it overwritten. A receiver that checks it must therefore treat that byte the
        // same way.
        r[2] = fw.zwrocSumeKontrolna(r);
        return r;
    }

    @Test
    public void serviceBuildsItsParts() {
        Dranerio dranerio = uruchom();
        assertNotNull(dranerio.komunikacja);
        assertNotNull(dranerio.mapaWarsztatow);
        assertNotNull(dranerio.urzadzenia.sterownikMaster.nastawy);
        assertNotNull(dranerio.urzadzenia.centralka);
        assertNotNull(dranerio.urzadzenia.techTronic);
        assertFalse(dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE());
    }

    @Test
    public void frameArrivingInPiecesIsAssembledAndBadChecksumDropped() {
        Komunikacja komunikacja = uruchom().komunikacja;
        List<byte[]> odebrane = new ArrayList<>();
        // The connection callbacks are needed for the link to open but are ignored here; only
        // delivered frames are collected.
        komunikacja.setKomunikacjaInterface(new Komunikacja.KomunikacjaInterface() {
            public void zmianaStatusuPolaczenia(com.dranerio.gasdroid2.DRANERIO.Transmisja.STATUS_POLACZENIA s, com.dranerio.gasdroid2.DRANERIO.Transmisja.RODZAJ_INTERFEJSU r) { }
            public void listaSparowanychUrzadzenBluetooth(ArrayList<android.bluetooth.BluetoothDevice> l) { }
            public void zmianaOstatniegoIntefejsu(com.dranerio.gasdroid2.DRANERIO.Transmisja.RODZAJ_INTERFEJSU r) { }
            public void pytanieCzyUstawicDomyslnyBluetooth(String n, String m) { }
        });
        komunikacja.polaczOptoTech();
        komunikacja.setDranerioEventsListener(new DranerioEvents() {
            public void przychodzacaRamka(byte[] r, RODZAJ_KOMUNIKACJI k) { odebrane.add(r); }
            public void sterownikShutUP(boolean s) { }
            public void interfejsGotowyDoTransmisji() { }
            public void rozlaczenie() { }
        });

        byte[] dobra = ramka(0x26, 0x0A, new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        // The first 4 bytes stop short of the length byte's promised data, so nothing may be
        // delivered yet.
        komunikacja.odebranieDanychOptoTech(Arrays.copyOfRange(dobra, 0, 4));
        assertTrue(odebrane.isEmpty());
        // The remaining 10 bytes complete the frame. It is delivered once, byte for byte equal to
        // what was sent.
        komunikacja.odebranieDanychOptoTech(Arrays.copyOfRange(dobra, 4, dobra.length));
        assertEquals(1, odebrane.size());
        assertArrayEquals(dobra, odebrane.get(0));

        byte[] zla = ramka(0x26, 0x0A, new byte[]{9, 9, 9, 9});
        // Index 7 is the second data byte. Changing it after the checksum was set makes the frame
        // fail its check.
        zla[7]++;
        komunikacja.odebranieDanychOptoTech(zla);
        assertEquals(1, odebrane.size());
        // A good frame straight after the rejected one is still accepted. Rejecting it did not
        // leave the receiver waiting for bytes that never come.
        komunikacja.odebranieDanychOptoTech(dobra);
        assertEquals(2, odebrane.size());
    }

    @Test
    public void settingsImageDecodesIntoValues() {
        Dranerio dranerio = uruchom();
        SterownikZastepczy sterownik = new SterownikZastepczy();
        // info, the three blocks of setting descriptors, then the settings image, as the controller answers them
        byte[][] zapytania = {fw.przygotujRamke((byte) 0x00, (byte) 0x00, new byte[]{fw.SESJA()}),
                fw.przygotujRamke((byte) 0x02, (byte) 0x60, null), fw.przygotujRamke((byte) 0x02, (byte) 0x61, null),
                fw.przygotujRamke((byte) 0x02, (byte) 0x62, null), fw.przygotujRamke((byte) 0x02, (byte) 0x80, null)};
        // One query can draw several answers. Each is passed to the device layer in order, as if
        // it had come over the old protocol.
        for (byte[] z : zapytania)
            for (byte[] odpowiedz : sterownik.przyjmij(z, z.length))
                dranerio.urzadzenia.przychodzacaRamka(odpowiedz, RODZAJ_KOMUNIKACJI.STARA_KOMUNIKACJA);

        Nastawy nastawy = dranerio.urzadzenia.sterownikMaster.nastawy;
        assertTrue(nastawy.CZY_NASTAWY_POBRANE());
        // The cylinder count is compared raw, before any scaling.
        assertEquals(4, nastawy.LICZBA_CYLINDROW.AKTUALNA_WARTOSC_NIEPRZELICZONA());
        assertEquals(4.0f, nastawy.POZIOM_4.AKTUALNA_WARTOSC_PRZELICZONA(), 0.001f);   // 200 x 0.02 V
        assertEquals(30f, nastawy.TEMP_REDUKTORA.AKTUALNA_WARTOSC_PRZELICZONA(), 0.001f); // 158 - 128 C
        assertEquals(0.5f, nastawy.MIN_CIS_GAZU.AKTUALNA_WARTOSC_PRZELICZONA(), 0.001f); // 50 x 0.01 bar
    }
}
