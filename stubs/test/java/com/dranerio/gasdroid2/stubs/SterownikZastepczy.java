/*
 * Stand-in for the LPG controller (and its centralka, CentralkaZastepcza), which can't be had here.
 * It takes the bytes the program sends, in any fragments, and returns the reply frames computed
 * from the request and its own state (the public fields, which tests may set and read).
 * Old frame format as Komunikacja/FunkcjeWspolne build and check it: [0]=0x55, [1]=random<<2 | length
 * bits 9..8 (also the key index), [2]=checksum (all bytes sum to 0), [3]=length low byte, [4] sender
 * and group, [5] command, [6..] data; a reply ORs 0x20 into [4] (OBD module: 0x0C -> 0x8C).
 * New format (centralka): see CentralkaZastepcza. Links: LaczaZastepcze.
 */
package com.dranerio.gasdroid2.stubs;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class SterownikZastepczy {

    /** XOR key table of the old format, indexed by [1]: like FunkcjeWspolne.kluczRs, placeholder zeros. */
    static final int[] KLUCZ = new int[256];
    /** Factory settings: pairs (position in the settings image, value); the rest are 0. */
    static final int[] NASTAWY_FABRYCZNE = {0xC0, 2, 0x01, 4, 0x02, 2, 0x09, 3, 0x0A, 4, 0x0B, 4, 0x0D, 200, 0x0E, 150, 0x0F, 100, 0x10, 50,
            0x18, 128 + 30, 0x19, 128 - 10, 0x1A, 10, 0x1B, 128 + 15, 0x1C, 120, 0x20, 128 - 20, 0x21, 50,
            0x23, 60, 0x24, 120, 0x25, 100, 0x2D, 100, 0x2E, 100,
            0x27, 128 + 30, 0x28, 115, 0x29, 128 + 65, 0x2A, 38, 0x2F, 128, 0x35, 1, 0x40, 100};
    /** Ranges in the descriptors: triples (position, minimum, maximum); the rest 0..255. Choices: 0..count-1. */
    static final int[] ZAKRESY = {0x00, 0, 3, 0x01, 1, 8, 0x02, 1, 4, 0x04, 0, 2, 0x05, 0, 1, 0x06, 0, 1, 0x08, 0, 1,
            0x09, 1, 26, 0x0A, 1, 5, 0x0B, 1, 5, 0x0C, 0, 9, 0x11, 0, 8, 0x17, 0, 2, 0x1D, 0, 1, 0x1F, 0, 1, 0x30, 0, 3,
            0x35, 0, 1, 0x2E, 50, 200, 0x51, 0, 3, 0x52, 0, 1, 0x53, 0, 2, 0xB0, 0, 2, 0xB3, 0, 1, 0xB4, 0, 1, 0xB6, 0, 2, 0xB9, 0, 3};
    static final int[] POCZATEK_BLOKU = {0x00, 0x40, 0x80}, DLUGOSC_BLOKU = {54, 20, 59};

    // stan sterownika; maps are sized by kolumny x wiersze in ustawieniaFabryczne()
    public int wyrob = 41, wersjaBootloadera = 1, kolumny = 20, wiersze = 25;
    public String danePojazdu = "SKODA OCTAVIA 1.6 MPI";
    public final byte[] nastawy = new byte[0xE8];
    public byte[] mapaBenzyny, mapaGazu;
    public final byte[] korektaObrotow = new byte[500];
    /** Corrections 0x90 (gas pressure), 0x91 (reducer temperature), 0x92 (gas temperature). */
    public final byte[][] korekty = new byte[3][256];
    public long bledyBiezace;
    public final byte[] licznikiBledow = new byte[48];
    /** Bits 0-1 of the work state as ParametryBiezace.STAN_PRACY reads them: 0 petrol, 3 gas. */
    public int stanPracy = 3, aktywneWtryski = 0xFF, mnoznik2D = 100, krokKalibracji, sesja;
    /** The event the controller reports in its live parameters (code, parameter; 0 none), as ParametryBiezace reads it. */
    public int zdarzenie, parametrZdarzenia;
    /**
     * The gas multiplier this engine and its injectors need: on gas the ECU answers the 2D multiplier
     * set (08 0F) by lengthening its petrol time when the mixture is lean, shortening it when rich.
     */
    public int prawdziwyMnoznik = 100;
    public int obroty = 850, obciazenie = 22, czasBenzyny = 3200 /* us */, cisnienieKolektora = 38,
            cisnienieGazu = 115 /* 0.01 bar */, lambda = 450, poziomGazu = 2400, napiecie = 14100 /* mV */,
            tempReduktora = 65, tempGazu = 32 /* C */;
    public boolean stacyjka = true, bootloader;
    /**
     * A Scanner TECH OBD module on the bus (sender 8, settings in the same image from 0xC0), when
     * present: it reports its state (protocol setting) with each live-parameter reply; the PIDs it
     * reserves and the user's, in its list; the car's ECU supports PIDs 1..pidyWspierane.
     */
    public boolean modulObd;
    public final List<Integer> pidyZarezerwowane = new ArrayList<>(Arrays.asList(0x0C, 0x0D)),
            pidyWybrane = new CopyOnWriteArrayList<>(Arrays.asList(0x05)); // tests read it while frames come
    public int pidyWspierane = 0x20;
    public int stronyFirmware, ostatniaStrona = -1;
    /**
     * The program in flash; it starts with its version as the info reports it (functions, schema,
     * cylinders, firm, compilation, YY MM DD). The bootloader takes the pages into wgrywany and runs
     * them as the program once the last one is written.
     */
    public byte[] program = {0, 2, 4, 1, 17, 23, 5, 10};
    private byte[] wgrywany;
    /** The centralka on the controller's bus; milczy: silent on live parameters (after 02 F0, until 02 F1). */
    public final CentralkaZastepcza centralka = new CentralkaZastepcza();
    public boolean milczy;

    /** Requests received, as "HH LL" ([4] [5]; centralka: "N cc"). */
    public final List<String> odebrane = new CopyOnWriteArrayList<>(); // tests read it while frames come
    /** Requests (same notation) whose next occurrence is left unanswered, one entry per occurrence. */
    public final List<String> pomijane = Collections.synchronizedList(new ArrayList<String>());

    private final Random losowa = new Random();
    private byte[] bufor = new byte[0];

    public SterownikZastepczy() {
        ustawieniaFabryczne();
        licznikiBledow[20] = 6;
    }

    static byte[] nastawyFabryczne() {
        byte[] n = new byte[0xE8];
        for (int i = 0; i < NASTAWY_FABRYCZNE.length; i += 2) n[NASTAWY_FABRYCZNE[i]] = (byte) NASTAWY_FABRYCZNE[i + 1];
        for (int i = 0x81; i < 0xB0; i += 2) n[i] = 100; // mnozniki punktow korekt
        return n;
    }

    public synchronized void ustawieniaFabryczne() {
        System.arraycopy(nastawyFabryczne(), 0, nastawy, 0, nastawy.length);
        mapaBenzyny = new byte[kolumny * wiersze];
        mapaGazu = new byte[kolumny * wiersze];
        for (int i = 0; i < mapaBenzyny.length; i++) {
            mapaBenzyny[i] = (byte) (20 + i % wiersze + i / wiersze);
            mapaGazu[i] = (byte) (mapaBenzyny[i] * 6 / 5);
        }
        Arrays.fill(korektaObrotow, (byte) 100);
        for (byte[] k : korekty) Arrays.fill(k, (byte) 100);
        mnoznik2D = 100;
    }

    /** Takes bytes as the program sent them; returns the whole reply frames to send back. */
    public synchronized List<byte[]> przyjmij(byte[] bajty, int ile) {
        bufor = Arrays.copyOf(bufor, bufor.length + ile);
        System.arraycopy(bajty, 0, bufor, bufor.length - ile, ile);
        List<byte[]> odpowiedzi = new ArrayList<>();
        while (true) {
            int s = 0;
            while (s < bufor.length && bufor[s] != 0x55) s++;
            bufor = Arrays.copyOfRange(bufor, s, bufor.length);
            if (bufor.length < 6) return odpowiedzi;
            // the program's centralka frames go from the PC (01) to the centralka (04); their length
            // field keeps them apart from old frames that happen to have 01 04 in [2] [3]
            int dlNowa = u(bufor[4]) | u(bufor[5]) << 8;
            boolean nowa = bufor[2] == 1 && bufor[3] == 4 && dlNowa >= 10 && dlNowa <= 1100;
            int dl = nowa ? dlNowa : ((bufor[1] & 3) << 8 | u(bufor[3])) + 6;
            if (bufor.length < dl) return odpowiedzi;
            byte[] r = Arrays.copyOf(bufor, dl);
            int suma = 0;
            for (byte b : r) suma += b;
            if ((suma & 0xFF) != 0) {
                bufor = Arrays.copyOfRange(bufor, 1, bufor.length);
                continue;
            }
            bufor = Arrays.copyOfRange(bufor, dl, bufor.length);
            String kod = nowa ? String.format("N %02X", r[1]) : String.format("%02X %02X", r[4], r[5]);
            odebrane.add(kod);
            byte[] odp = nowa ? centralka.przyjmij(r) : sterownik(r);
            if (odp != null && !pomijane.remove(kod)) odpowiedzi.add(odp);
            // the OBD module's state: connected (12) with its protocol in [0], status kind 0 in [2]
            if (modulObd && !nowa && r[4] == 0x06) odpowiedzi.add(ramka(0x8C, 0x81, new byte[]{(byte) ((nastawy[0xC0] == 0 ? 0 : 0xC0) | nastawy[0xC0]), 0, 0}));
        }
    }

    private byte[] sterownik(byte[] r) {
        int h = u(r[4]), l = u(r[5]);
        byte[] d = Arrays.copyOfRange(r, 6, r.length);
        if (h == 0x04 && l != 0xFF) { // dane zakodowane przez FunkcjeWspolne.zakodujRamkeDanych_staraKomunikacja
            int x = KLUCZ[u(r[1])];
            for (int i = 0; i < d.length; i++) x = d[i] ^= x;
        }
        byte[] p = null;
        if (h == 0x00 && l <= 1) {
            if (d.length > 0) sesja = u(d[0]);
            p = info();
        } else if (h == 0x00 && l == 0x02) {
            p = new byte[58];
            for (int i = 0; i < 48; i++) if ((bledyBiezace >> i & 1) != 0) p[3 + i / 8] |= 1 << i % 8;
            System.arraycopy(licznikiBledow, 0, p, 10, 48);
        } else if (h == 0x02) {
            if (l == 0xF0 || l == 0xF1) milczy = l == 0xF0;
            else if (l == 0x70) p = danePojazdu.getBytes(StandardCharsets.UTF_8);
            else if (l >= 0x60 && l <= 0x62) p = opisyNastaw(l - 0x60);
            else if (l == 0x80) p = nastawy.clone();
            else if (l == 0xC0) p = mapaBenzyny.clone();
            else if (l == 0xD0) p = mapaGazu.clone();
            else if (l == 0xA0) p = korektaObrotow.clone();
            else if (l >= 0x90 && l <= 0x92) p = korekty[l - 0x90].clone();
        } else if (h == 0x04 && l == 0x8F) {
            p = zapiszNastawy(d);
        } else if (h == 0x04 && l == 0xAF) {
            System.arraycopy(d, 4, korektaObrotow, u(d[0]) | u(d[1]) << 8, u(d[2]) | u(d[3]) << 8);
            p = new byte[0];
        } else if (h == 0x04 && l >= 0x90 && l <= 0x92) {
            System.arraycopy(d, 0, korekty[l - 0x90], 0, Math.min(d.length, 256));
            p = new byte[0];
        } else if (h == 0x04 && l == 0xFF) { // strona firmware: numer (1 lub 2 bajty) i 256 bajtow
            p = Arrays.copyOf(d, d.length - 256);
            ostatniaStrona = p.length == 1 ? u(p[0]) : u(p[0]) | u(p[1]) << 8;
            stronyFirmware++;
            System.arraycopy(d, p.length, wgrywany, ostatniaStrona * 256, 256);
            if (ostatniaStrona == wgrywany.length / 256 - 1) {
                bootloader = false;
                program = wgrywany;
            }
        } else if (h == 0x06) {
            p = milczy ? null : biezace();
        } else if (h == 0x08) {
            p = serwis(l, d.length > 0 ? u(d[0]) : 0) ? d : null;
        } else if (h == 0x0C || h == 0x0A) { // OBD: nastawy, listy PID-ow
            p = l == 0x8B ? nastawy.clone() : l == 0x8C ? zapiszNastawy(d) : l == 0x85 ? listaPidow() : l == 0x87 ? wspieranePidy() : new byte[0];
            if (l == 0x86) { // the user's PIDs: count, PIDs
                pidyWybrane.clear();
                for (int i = 1; i <= u(d[0]); i++) pidyWybrane.add(u(d[i]));
            }
        }
        return p == null ? null : ramka(h == 0x0C ? 0x8C : h | 0x20, l, p);
    }

    /** Service commands 08 xx; false for those the program expects no reply to (08 01, 05, 0C). */
    private boolean serwis(int l, int v) {
        switch (l) {
            case 0x01: stanPracy = stanPracy == 0 ? 3 : 0; return false;
            case 0x05: bootloader = true; wgrywany = new byte[(wersjaBootloadera == 3 ? 480 : 224) * 256]; return false;
            case 0x0C: bootloader = false; return false;
            case 0x02: aktywneWtryski = v; break;
            case 0x03: ustawieniaFabryczne(); break;
            case 0x06: Arrays.fill(mapaBenzyny, (byte) 0); break;
            case 0x07: Arrays.fill(mapaGazu, (byte) 0); break;
            case 0x09: bledyBiezace = 0; Arrays.fill(licznikiBledow, (byte) 0); break;
            case 0x0B: krokKalibracji = v; break;
            case 0x0D: nastawy[0x40] = (byte) v; break;
            case 0x0F: mnoznik2D = v; break;
            case 0x10: Arrays.fill(korektaObrotow, (byte) v); break;
            case 0x18: stanPracy = v == 0 ? 0 : 3; break;
        }
        return true;
    }

    /** The OBD module's PID list: reserved count, total count, the reserved PIDs, the user's. */
    private byte[] listaPidow() {
        List<Integer> pidy = new ArrayList<>(pidyZarezerwowane);
        pidy.addAll(pidyWybrane);
        byte[] p = new byte[2 + pidy.size()];
        wstaw(p, 0, pidyZarezerwowane.size(), pidy.size());
        for (int i = 0; i < pidy.size(); i++) p[2 + i] = (byte) (int) pidy.get(i);
        return p;
    }

    /** PIDs the ECU supports: bit 7 of [0] is PID 1, bit 0 PID 8, ...; then the ECU header (17 bytes). */
    private byte[] wspieranePidy() {
        byte[] p = new byte[49];
        for (int i = 0; i < pidyWspierane; i++) p[i / 8] |= 0x80 >> i % 8;
        return p;
    }

    /** Group write [first, 0, count, 0, values]; the reply keeps the first 4 bytes. */
    private byte[] zapiszNastawy(byte[] d) {
        System.arraycopy(d, 4, nastawy, u(d[0]), u(d[2]));
        return Arrays.copyOf(d, 4);
    }

    /** Descriptors of block 0..2, 4 bytes a setting: default, type, minimum, maximum. */
    private byte[] opisyNastaw(int blok) {
        byte[] p = new byte[4 * DLUGOSC_BLOKU[blok]], fabryczne = nastawyFabryczne();
        int[] max = new int[256], min = new int[256];
        Arrays.fill(max, 0xFF);
        for (int i = 0; i < ZAKRESY.length; i += 3) {
            min[ZAKRESY[i]] = ZAKRESY[i + 1];
            max[ZAKRESY[i]] = ZAKRESY[i + 2];
        }
        for (int i = 0, n = POCZATEK_BLOKU[blok]; i < DLUGOSC_BLOKU[blok]; i++, n++) wstaw(p, 4 * i, fabryczne[n], 0x81, min[n], max[n]);
        return p;
    }

    /** Controller info, positions as InfoOSterowniku reads them (frame offsets). */
    private byte[] info() {
        byte[] p = new byte[94];
        wstaw(p, 0, bootloader ? 1 : 0, wyrob, 0, 2, 4, 1, 23, 5, 17);
        byte[] numer = "ZS-0000001".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(numer, 0, p, 15 - 6, numer.length);
        wstaw(p, 47 - 6, wersjaBootloadera, 0);
        System.arraycopy(program, 0, p, 49 - 6, 8);
        wstaw(p, 57 - 6, 12, 0, 0, 1, 0, 0, 0);
        wstaw(p, 72 - 6, aktywneWtryski, 0, 1, 10, 1, 3, 3, 25, 0, kolumny * wiersze, kolumny * wiersze >> 8,
                kolumny, wiersze, 25, 0, 5, 4, 1);
        p[99 - 6] = 1;
        return p;
    }

    /** Live parameters in the layout ParametryBiezace.wstawDane reads (frame offsets in comments). */
    private byte[] biezace() {
        int n = Math.max(1, Math.min(8, nastawy[1])), o = 31 + 4 * n, x = Math.min(kolumny - 1, obroty / 250),
                y = Math.min(wiersze - 1, obciazenie * wiersze / 100);
        byte[] p = new byte[73 + 4 * n];
        // the ECU's petrol time: with g of the n gas injectors on, their mixture is as rich as mnoznik2D is to prawdziwyMnoznik
        int g = stanPracy == 3 ? Integer.bitCount(aktywneWtryski & (1 << n) - 1) : 0;
        int czas = czasBenzyny * n * prawdziwyMnoznik / ((n - g) * prawdziwyMnoznik + g * mnoznik2D);
        int flagi = stanPracy | (bledyBiezace != 0 ? 0x20 : 0), ledy = 0;
        for (byte b : licznikiBledow) if (b >= 4) flagi |= 0x40;
        for (int i = 0; i < 4; i++) if (poziomGazu / 20 >= u(nastawy[0x10 - i])) ledy |= 1 << i;
        // [6] sesja, [7] rozmiar informacji 11, [8] flagi A, [9] flagi B, [10..11] zdarzenie, [12..13] obroty/10,
        // [14] obciazenie, [15..16] pozycja w mapie, [17] czas wtrysku benzyny *0.1 ms, [19] rozmiar przetwornikow 16
        wstaw(p, 0, sesja, 11, flagi, stacyjka ? 1 : 0, zdarzenie, parametrZdarzenia, obroty / 10, obroty / 10 >> 8, obciazenie,
                x, y, czas / 100, 0, 16);
        // [20..35] cisnienia, lambdy, poziom gazu i jego diody, temperatury +128, napiecie akumulatora
        wstaw16(p, 14, cisnienieKolektora, cisnienieGazu, lambda / 5, lambda / 5);
        wstaw(p, 22, poziomGazu / 20, ledy);
        wstaw16(p, 24, tempReduktora + 128, tempGazu + 128, napiecie / 5);
        p[30] = (byte) (4 * n); // [36] rozmiar wtryskiwaczy: benzyna *0.004 ms, gaz *0.1 ms
        for (int i = 0; i < n; i++) {
            boolean gaz = stanPracy == 3 && (aktywneWtryski >> i & 1) != 0;
            wstaw16(p, 31 + 4 * i, czas / 4, gaz ? czas * mnoznik2D / 10000 : 0);
        }
        // OBD 0; tabela 27: the running engine's time goes into its cell of the map of its fuel, whose row is sent
        // (typ 02 benzyna, 03 gaz, numer wiersza, 25 pol)
        byte[] mapa = stanPracy == 3 ? mapaGazu : mapaBenzyny;
        if (obroty > 0) mapa[x * wiersze + y] = (byte) (czas / 100);
        wstaw(p, o, 0, 27, stanPracy == 3 ? 3 : 2, x);
        System.arraycopy(mapa, x * wiersze, p, o + 4, Math.min(25, wiersze));
        // kalibracja 12: krok, sredni czas *0.5 us, wtryski gazowe, sekwencja, mnozniki 2D i 3D
        wstaw(p, o + 29, 12, krokKalibracji, czas * 2, czas * 2 >> 8, aktywneWtryski, 0xFE, mnoznik2D, 100);
        return p;
    }

    /** An old-format frame; the kinds the program decodes (22 xx) are coded as rozkodujRamkeDanych_staraKomunikacja undoes. */
    private byte[] ramka(int h, int l, byte[] p) {
        byte[] f = new byte[p.length + 6];
        wstaw(f, 0, 0x55, 0, 0, p.length, h, l);
        do {
            f[1] = (byte) (losowa.nextInt(64) << 2 | p.length >> 8);
            int t = KLUCZ[u(f[1])];
            for (int i = 6; i < f.length; i++) {
                int ti = p[i - 6] ^ i;
                f[i] = (byte) (h == 0x22 ? ti ^ t : p[i - 6]);
                t = ti;
            }
            f[2] = 0;
            f[2] = suma(f);
            // a frame of 10+ bytes with [2] and [3] in {01, 04} and a kind the program doesn't know
            // would be taken for the new format (Komunikacja:359): choose another random [1]
        } while (f[2] == 1 || f[2] == 4);
        return f;
    }

    static byte suma(byte[] f) {
        int s = 0;
        for (byte b : f) s += b;
        return (byte) -s;
    }

    static void wstaw(byte[] p, int od, int... v) {
        for (int i = 0; i < v.length; i++) p[od + i] = (byte) v[i];
    }

    static void wstaw16(byte[] p, int od, int... v) {
        for (int i = 0; i < v.length; i++) wstaw(p, od + 2 * i, v[i], v[i] >> 8);
    }

    static int u(byte b) {
        return b & 0xFF;
    }
}
