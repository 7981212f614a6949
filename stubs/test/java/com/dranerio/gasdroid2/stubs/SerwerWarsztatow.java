/*
 * Stand-in for the vendor's web server with the workshop list: on 127.0.0.1 (a free port) it serves
 * GET /warsztaty.xml as the <warsztaty><warsztat>... XML that PobierzWarsztaty reads, built from the
 * list in warsztaty. Start points the program's setting "adres_warsztatow" at it; close() stops it.
 */
package com.dranerio.gasdroid2.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SerwerWarsztatow implements AutoCloseable {

    /** The tags of a workshop, in the order of the values in warsztaty. */
    public static final String[] POLA = {"nazwa", "kod", "miasto", "ulica", "telefon1", "lat", "lng"};
    public final List<String[]> warsztaty = new ArrayList<>(Arrays.asList(
            new String[]{"Auto-Gaz Kowalski", "02-366", "Warszawa", "ul. Grójecka 112", "+48 22 658 14 20", "52.2101", "20.9632"},
            new String[]{"LPG Serwis Nowak", "30-418", "Kraków", "ul. Zakopiańska 9", "+48 12 266 31 07", "50.0243", "19.9318"},
            new String[]{"Gaz-Tech Wiśniewski", "80-299", "Gdańsk", "ul. Słowackiego 41", "+48 58 341 77 92", "54.3829", "18.5906"}));
    final HttpServer serwer;

    public SerwerWarsztatow() throws IOException {
        serwer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serwer.createContext("/warsztaty.xml", wymiana -> {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<warsztaty>");
            for (String[] warsztat : warsztaty) {
                xml.append("<warsztat>");
                for (int i = 0; i < POLA.length; i++) xml.append('<').append(POLA[i]).append('>').append(warsztat[i]).append("</").append(POLA[i]).append('>');
                xml.append("</warsztat>");
            }
            byte[] b = xml.append("</warsztaty>").toString().getBytes(StandardCharsets.UTF_8);
            wymiana.sendResponseHeaders(200, b.length);
            try (OutputStream out = wymiana.getResponseBody()) {
                out.write(b);
            }
        });
        serwer.start();
    }

    public String adres() {
        return "http://127.0.0.1:" + serwer.getAddress().getPort() + "/warsztaty.xml";
    }

    @Override
    public void close() {
        serwer.stop(0);
    }
}
