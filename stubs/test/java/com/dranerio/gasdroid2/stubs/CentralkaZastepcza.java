/*
 * Stand-in for the centralka (dashboard switch) behind the controller, which can't be had here: it
 * answers the program's new-format frames (SterownikZastepczy passes them on) from its own state,
 * the public fields, which tests may set and read. Frame: [0]=0x55, [1] command, [2] sender, [3]
 * receiver (01 PC, 04 centralka), [4..5] total length, [6] status, [7] session, [8] key, [9]
 * checksum, [10..] payload coded as FunkcjeWspolne.kodujDane codes it. A reply keeps [1] and [7],
 * sender 04, receiver 01. Kinds the program tells apart (InfoOCentralce.RODZAJ_CENTRALKI): digital
 * RGB (processor 5) and square (processor 1).
 */
package com.dranerio.gasdroid2.stubs;

import static com.dranerio.gasdroid2.stubs.SterownikZastepczy.suma;
import static com.dranerio.gasdroid2.stubs.SterownikZastepczy.u;
import static com.dranerio.gasdroid2.stubs.SterownikZastepczy.wstaw;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Random;

public class CentralkaZastepcza {

    public boolean kwadrat, bootloader;
    /** RGB: 22 RGB triples (reserve 0-3, bar levels 4-19, petrol 20, gas 21), brightness (bit 7 light sensor), volume (bit 7 demo). */
    public final byte[] nastawyRgb = new byte[68];
    /** Square: brightness, volume. */
    public final byte[] nastawyKwadrat = {5, 3};
    /** The last LED state the program set: 0x81 (RGB: level, channel and state, colour/tune) and 0x7F (square, 6 bytes). */
    public byte[] diody = new byte[0], diodyKwadrat = new byte[0];
    public String numerSeryjny = "CS-0000001";
    /** Program memory: iloscStron pages of wielkoscStrony bytes, written page by page in the bootloader. */
    public int wielkoscStrony = 512, iloscStron = 12, strona;
    public byte[] program = new byte[wielkoscStrony * iloscStron];

    private final Random losowa = new Random();

    public CentralkaZastepcza() {
        for (int i = 0; i < 22; i++) { // rezerwa czerwona (jedna dioda), poziomy zielone, benzyna zolta, gaz niebieski
            int kolor = i == 0 ? 0xFF0000 : i < 4 ? 0 : i < 20 ? 0x00FF00 : i == 20 ? 0xFFFF00 : 0x0000FF;
            wstaw(nastawyRgb, 3 * i, kolor >> 16, kolor >> 8, kolor);
        }
        wstaw(nastawyRgb, 66, 8, 5);
    }

    /** The reply to a whole frame of the program, or null for none. */
    synchronized byte[] przyjmij(byte[] r) {
        byte[] d = new byte[r.length - 10];
        for (int i = 0, x = u(r[8]); i < d.length; i++) { // jak FunkcjeWspolne.dekodujDane
            int v = u(r[10 + i]);
            d[i] = (byte) (((v << 1 | v >> 7) & 0xFF) ^ (107 + x * 179 + i & 0xFF));
            x = v;
        }
        byte[] p = new byte[0];
        switch (r[1]) {
            case 0x05: // HWINFO: typ 3, procesor, laminat 3 wersja 1, data produkcji, numer seryjny, bootloader, strony, typ i stan programu
                p = new byte[55];
                wstaw(p, 0, 3, kwadrat ? 1 : 5, 3, 1, 1, 0, 1, 1, 23, 5, 17);
                byte[] numer = numerSeryjny.getBytes(StandardCharsets.US_ASCII);
                System.arraycopy(numer, 0, p, 11, numer.length);
                wstaw(p, 43, 23, 1, 10, 1, 0, 2, wielkoscStrony, wielkoscStrony >> 8, iloscStron, iloscStron >> 8, bootloader ? 0 : 1, 0);
                break;
            case 0x06: // SWINFO: typ, procesor, laminat, typ programu 1, data kompilacji, wersja 0.1.8
                p = new byte[43];
                wstaw(p, 0, 3, kwadrat ? 1 : 5, 3, 1, 1, 23, 5, 17, 0, 1, 8);
                break;
            case 0x08: // 0-2 bytes: read from the group (offset) on; more: write at the group, acknowledged with it
                byte[] n = kwadrat ? nastawyKwadrat : nastawyRgb;
                int grupa = d.length < 2 ? 0 : u(d[0]) | u(d[1]) << 8;
                if (d.length > 2) System.arraycopy(d, 2, n, grupa, d.length - 2);
                p = Arrays.copyOf(d, 2);
                if (d.length <= 2) {
                    p = Arrays.copyOf(p, 2 + n.length - grupa);
                    System.arraycopy(n, grupa, p, 2, n.length - grupa);
                }
                break;
            case (byte) 0x81:
                p = diody = d;
                break;
            case 0x7F:
                p = diodyKwadrat = d;
                break;
            case 0x01:
                bootloader = true;
                break;
            case 0x00:
                bootloader = false;
                break;
            case 0x02: // bez danych: poczatek programowania; z danymi: kolejna strona
                if (!bootloader) return null;
                if (d.length == 0) strona = 0;
                else System.arraycopy(d, 0, program, wielkoscStrony * strona++, wielkoscStrony);
                break;
            default:
                return null;
        }
        int klucz = losowa.nextInt(0xFF), dl = p.length + 10, x = klucz;
        byte[] f = new byte[dl];
        wstaw(f, 0, 0x55, r[1], 0x04, 0x01, dl, dl >> 8, 0, r[7], klucz);
        for (int i = 0; i < p.length; i++) { // jak FunkcjeWspolne.kodujDane
            int v = u(p[i]) ^ (107 + x * 179 + i & 0xFF);
            f[10 + i] = (byte) (x = (v << 7 | v >> 1) & 0xFF);
        }
        f[9] = suma(f);
        return f;
    }
}
