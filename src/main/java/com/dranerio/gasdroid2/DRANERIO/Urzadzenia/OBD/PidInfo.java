/*
 * Builds, once per instance, a table of the standard service 01 PIDs from 0x00 up to 0xA0. Each
 * entry keeps the PID byte, how many data bytes its response carries and a Polish label. The
 * constructor appends entries through dodaj in strictly ascending PID order, with three runs
 * coming from loops, so an entry's position in the list equals its PID. Callers get the whole list
 * from LISTA_PIDOW and can index it directly by PID.
 */
package com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD;

import android.content.Context;

import java.util.ArrayList;

/**
 * The standard mode 01 PIDs (SAE J1979) 0x00 to 0xA0 with their data lengths. The list index is
 * the PID number.
 */
public class PidInfo {

    /**
     * Holds 161 entries, 0x00 through 0xA0 inclusive, and only the constructor fills it. Index and
     * PID agree only while every PID is appended once and in order: inserting, removing or
     * reordering a dodaj call shifts every later index.
     */
    private ArrayList<Pid> listaPidow = new ArrayList<>();

    /**
     * The order of the dodaj calls is the contract here. Each call carries the PID one above the
     * previous one, and the reserved run is filled in by a loop rather than skipped, which keeps
     * the sequence gap-free.
     */
    public PidInfo(Context context) {
        // PIDs 0x00, 0x20, 0x40, 0x60, 0x80 and 0xA0 all take 4 bytes. Under J1979 they are 32-bit
        // masks with one bit for each of the next 32 PIDs, so 0x00 answers for 0x01 to 0x20.
        dodaj(0x00, 4, "Obsługiwane PID 01-20");
        dodaj(0x01, 4, "Status monitorów od skasowania błędów");
        dodaj(0x02, 2, "Błąd zamrożonej ramki");
        dodaj(0x03, 2, "Stan układu paliwowego");
        dodaj(0x04, 1, "Obciążenie silnika");
        dodaj(0x05, 1, "Temperatura cieczy chłodzącej");
        dodaj(0x06, 1, "Krótkoterminowa korekta paliwa - bank 1");
        dodaj(0x07, 1, "Długoterminowa korekta paliwa - bank 1");
        dodaj(0x08, 1, "Krótkoterminowa korekta paliwa - bank 2");
        dodaj(0x09, 1, "Długoterminowa korekta paliwa - bank 2");
        dodaj(0x0A, 1, "Ciśnienie paliwa");
        dodaj(0x0B, 1, "Ciśnienie bezwzględne w kolektorze");
        dodaj(0x0C, 2, "Obroty silnika");
        dodaj(0x0D, 1, "Prędkość pojazdu");
        dodaj(0x0E, 1, "Kąt wyprzedzenia zapłonu");
        dodaj(0x0F, 1, "Temperatura powietrza zasysanego");
        dodaj(0x10, 2, "Przepływ powietrza MAF");
        dodaj(0x11, 1, "Położenie przepustnicy");
        dodaj(0x12, 1, "Stan powietrza wtórnego");
        dodaj(0x13, 1, "Obecne sondy lambda (2 banki)");
        // Eight consecutive PIDs, 0x14 + i for i = 0..7, that is 0x14 to 0x1B, each two bytes
        // long. The label number is i + 1, so 0x1B becomes sensor 8, and the next explicit entry,
        // 0x1C, lands right after the loop.
        for (int i = 0; i < 8; i++)
            dodaj(0x14 + i, 2, "Sonda lambda " + (i + 1) + ": napięcie, korekta krótkoterminowa");
        dodaj(0x1C, 1, "Norma OBD pojazdu");
        dodaj(0x1D, 1, "Obecne sondy lambda (4 banki)");
        dodaj(0x1E, 1, "Stan wejścia pomocniczego");
        dodaj(0x1F, 2, "Czas od uruchomienia silnika");
        dodaj(0x20, 4, "Obsługiwane PID 21-40");
        dodaj(0x21, 2, "Przebieg z włączoną kontrolką MIL");
        dodaj(0x22, 2, "Ciśnienie listwy paliwowej względem podciśnienia");
        dodaj(0x23, 2, "Ciśnienie listwy paliwowej");
        // Same pattern, 0x24 to 0x2B, four bytes each; 0x23 comes before and 0x2C after, so the
        // list stays unbroken.
        for (int i = 0; i < 8; i++)
            dodaj(0x24 + i, 4, "Sonda lambda " + (i + 1) + ": współczynnik lambda, napięcie");
        dodaj(0x2C, 1, "Zadany EGR");
        dodaj(0x2D, 1, "Błąd EGR");
        dodaj(0x2E, 1, "Zadane przedmuchiwanie EVAP");
        dodaj(0x2F, 1, "Poziom paliwa w zbiorniku");
        dodaj(0x30, 1, "Rozgrzania od skasowania błędów");
        dodaj(0x31, 2, "Przebieg od skasowania błędów");
        dodaj(0x32, 2, "Ciśnienie par w układzie EVAP");
        dodaj(0x33, 1, "Ciśnienie atmosferyczne");
        // Third sensor run, 0x34 to 0x3B at four bytes each, followed directly by 0x3C.
        for (int i = 0; i < 8; i++)
            dodaj(0x34 + i, 4, "Sonda lambda " + (i + 1) + ": współczynnik lambda, prąd");
        dodaj(0x3C, 2, "Temperatura katalizatora - bank 1, czujnik 1");
        dodaj(0x3D, 2, "Temperatura katalizatora - bank 2, czujnik 1");
        dodaj(0x3E, 2, "Temperatura katalizatora - bank 1, czujnik 2");
        dodaj(0x3F, 2, "Temperatura katalizatora - bank 2, czujnik 2");
        dodaj(0x40, 4, "Obsługiwane PID 41-60");
        dodaj(0x41, 4, "Status monitorów w tym cyklu jazdy");
        dodaj(0x42, 2, "Napięcie modułu sterującego");
        dodaj(0x43, 2, "Bezwzględne obciążenie silnika");
        dodaj(0x44, 2, "Zadany współczynnik lambda");
        dodaj(0x45, 1, "Względne położenie przepustnicy");
        dodaj(0x46, 1, "Temperatura otoczenia");
        dodaj(0x47, 1, "Bezwzględne położenie przepustnicy B");
        dodaj(0x48, 1, "Bezwzględne położenie przepustnicy C");
        dodaj(0x49, 1, "Położenie pedału przyspieszenia D");
        dodaj(0x4A, 1, "Położenie pedału przyspieszenia E");
        dodaj(0x4B, 1, "Położenie pedału przyspieszenia F");
        dodaj(0x4C, 1, "Zadane położenie przepustnicy");
        dodaj(0x4D, 2, "Czas pracy z włączoną kontrolką MIL");
        dodaj(0x4E, 2, "Czas od skasowania błędów");
        dodaj(0x4F, 4, "Maksima: lambda, napięcie i prąd sondy, ciśnienie w kolektorze");
        dodaj(0x50, 4, "Maksimum przepływu powietrza MAF");
        dodaj(0x51, 1, "Rodzaj paliwa");
        dodaj(0x52, 1, "Udział etanolu w paliwie");
        dodaj(0x53, 2, "Bezwzględne ciśnienie par EVAP");
        dodaj(0x54, 2, "Ciśnienie par EVAP");
        dodaj(0x55, 2, "Korekta krótkoterminowa sondy za katalizatorem - bank 1 i 3");
        dodaj(0x56, 2, "Korekta długoterminowa sondy za katalizatorem - bank 1 i 3");
        dodaj(0x57, 2, "Korekta krótkoterminowa sondy za katalizatorem - bank 2 i 4");
        dodaj(0x58, 2, "Korekta długoterminowa sondy za katalizatorem - bank 2 i 4");
        dodaj(0x59, 2, "Bezwzględne ciśnienie listwy paliwowej");
        dodaj(0x5A, 1, "Względne położenie pedału przyspieszenia");
        dodaj(0x5B, 1, "Pozostała żywotność baterii hybrydowej");
        dodaj(0x5C, 1, "Temperatura oleju silnika");
        dodaj(0x5D, 2, "Kąt wtrysku paliwa");
        dodaj(0x5E, 2, "Zużycie paliwa");
        dodaj(0x5F, 1, "Wymagania emisyjne pojazdu");
        dodaj(0x60, 4, "Obsługiwane PID 61-80");
        dodaj(0x61, 1, "Żądany moment silnika [%]");
        dodaj(0x62, 1, "Rzeczywisty moment silnika [%]");
        dodaj(0x63, 2, "Moment odniesienia silnika");
        // Up to 0x63 every length is 1, 2 or 4. From 0x64 on the lengths vary, here 5, and they
        // reach 41 at 0x81.
        dodaj(0x64, 5, "Dane momentu silnika [%]");
        dodaj(0x65, 2, "Obsługiwane wejścia/wyjścia pomocnicze");
        dodaj(0x66, 5, "Czujnik przepływu powietrza MAF");
        dodaj(0x67, 3, "Temperatura cieczy chłodzącej");
        dodaj(0x68, 7, "Czujnik temperatury powietrza zasysanego");
        dodaj(0x69, 7, "Zadany EGR i błąd EGR");
        dodaj(0x6A, 5, "Zadany i względny przepływ powietrza (diesel)");
        dodaj(0x6B, 5, "Temperatura EGR");
        dodaj(0x6C, 5, "Zadane i względne położenie przepustnicy");
        dodaj(0x6D, 11, "Układ sterowania ciśnieniem paliwa");
        dodaj(0x6E, 9, "Układ sterowania ciśnieniem wtrysku");
        dodaj(0x6F, 3, "Ciśnienie na wlocie sprężarki turbo");
        dodaj(0x70, 10, "Sterowanie ciśnieniem doładowania");
        dodaj(0x71, 6, "Sterowanie turbiną o zmiennej geometrii");
        dodaj(0x72, 5, "Sterowanie zaworem upustowym");
        dodaj(0x73, 5, "Ciśnienie spalin");
        dodaj(0x74, 5, "Obroty turbosprężarki");
        dodaj(0x75, 7, "Temperatura turbosprężarki A");
        dodaj(0x76, 7, "Temperatura turbosprężarki B");
        dodaj(0x77, 5, "Temperatura chłodnicy powietrza doładowania");
        dodaj(0x78, 9, "Temperatura spalin - bank 1");
        dodaj(0x79, 9, "Temperatura spalin - bank 2");
        dodaj(0x7A, 7, "Różnica ciśnień filtra DPF - bank 1");
        dodaj(0x7B, 7, "Różnica ciśnień filtra DPF - bank 2");
        dodaj(0x7C, 9, "Temperatura filtra DPF");
        dodaj(0x7D, 1, "Stan obszaru kontroli NOx NTE");
        dodaj(0x7E, 1, "Stan obszaru kontroli PM NTE");
        dodaj(0x7F, 13, "Czas pracy silnika");
        dodaj(0x80, 4, "Obsługiwane PID 81-A0");
        // 41 bytes is the longest length in the table, shared by 0x81, 0x82, 0x89 and 0x8A.
        dodaj(0x81, 41, "Czas pracy dla AECD 1-5");
        dodaj(0x82, 41, "Czas pracy dla AECD 6-10");
        dodaj(0x83, 9, "Czujnik NOx");
        dodaj(0x84, 1, "Temperatura powierzchni kolektora");
        dodaj(0x85, 10, "Układ reagenta NOx");
        dodaj(0x86, 5, "Czujnik cząstek stałych PM");
        dodaj(0x87, 5, "Ciśnienie bezwzględne w kolektorze");
        dodaj(0x88, 13, "Układ wymuszenia SCR");
        dodaj(0x89, 41, "Czas pracy dla AECD 11-15");
        dodaj(0x8A, 41, "Czas pracy dla AECD 16-20");
        dodaj(0x8B, 7, "Układ oczyszczania spalin (diesel)");
        dodaj(0x8C, 17, "Szerokopasmowa sonda lambda");
        dodaj(0x8D, 1, "Położenie przepustnicy G");
        dodaj(0x8E, 1, "Moment tarcia silnika [%]");
        dodaj(0x8F, 7, "Czujnik PM - bank 1 i 2");
        dodaj(0x90, 3, "Informacje o systemie WWH-OBD");
        dodaj(0x91, 5, "Informacje o systemie WWH-OBD");
        dodaj(0x92, 2, "Sterowanie układem paliwowym");
        dodaj(0x93, 3, "Liczniki WWH-OBD");
        dodaj(0x94, 12, "Ostrzeganie i wymuszenie NOx");
        // Covers 0x95, 0x96 and 0x97, since the bound 0x98 is exclusive. These take length 0, so
        // that 0x98 still sits at index 0x98.
        for (int i = 0x95; i < 0x98; i++)
            dodaj(i, 0, "Zarezerwowany");
        dodaj(0x98, 9, "Czujnik temperatury spalin");
        dodaj(0x99, 9, "Czujnik temperatury spalin");
        dodaj(0x9A, 6, "Układ hybrydowy/EV: akumulator, napięcie");
        dodaj(0x9B, 4, "Czujnik płynu DEF");
        dodaj(0x9C, 17, "Dane sondy lambda");
        dodaj(0x9D, 4, "Zużycie paliwa silnika");
        dodaj(0x9E, 2, "Przepływ spalin silnika");
        dodaj(0x9F, 9, "Procentowe użycie układu paliwowego");
        // This is the last entry, at index 0xA0 = 160, so the list size is 161. PIDs from 0xA1
        // upward, which this mask announces, have no entry, and get(i) on this list with i above
        // 160 throws.
        dodaj(0xA0, 4, "Obsługiwane PID A1-C0");
    }

    /**
     * The (byte) cast keeps the low 8 bits of the int PID: 0x7F stays 127, but 0x80 becomes -128
     * and 0xA0 becomes -96. Stored PIDs above 0x7F therefore compare correctly only after masking
     * with 0xFF. The entry's position is the list size just before the add.
     */
    private void dodaj(int nrPidu, int dlugosc, String opis) {
        listaPidow.add(new Pid((byte) nrPidu, dlugosc, opis));
    }

    /**
     * Returns the field itself, not a copy. Any change a caller makes to the list is seen by every
     * other user of this instance and can break the rule that index equals PID.
     */
    public ArrayList<Pid> LISTA_PIDOW() {
        return listaPidow;
    }
}
