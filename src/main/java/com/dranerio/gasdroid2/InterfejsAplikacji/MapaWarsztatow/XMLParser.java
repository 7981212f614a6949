package com.dranerio.gasdroid2.InterfejsAplikacji.MapaWarsztatow;

import android.content.Context;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Downloads the workshop list's XML and reads it: the text into a DOM, and a child element's
 * text from it.
 */
public class XMLParser {

    public XMLParser(Context context) {}

    /**
     * The page's text read as UTF-8, or null when the download fails.
     */
    public String getXmlFromUrl(String url) {
        try {
            HttpURLConnection polaczenie = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream is = polaczenie.getInputStream()) {
                ByteArrayOutputStream bufor = new ByteArrayOutputStream();
                byte[] porcja = new byte[4096];
                // read returns -1 at the end of the stream and never 0 for a non-empty array, so
                // the loop ends only there.
                for (int n; (n = is.read(porcja)) > 0; ) bufor.write(porcja, 0, n);
                // The text is decoded as UTF-8 whatever charset the server declares.
                return bufor.toString("UTF-8");
            } finally {
                // The stream is already closed by try-with-resources when this finally runs.
                polaczenie.disconnect();
            }
        } catch (Exception e) {
            // An HTTP error status also throws from getInputStream, and it ends here as null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Throws when xml is null or not well-formed.
     */
    public Document getDomElement(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    /**
     * The text of the first child element named tag, or "" when item has none.
     */
    public String getValue(Element item, String tag) {
        NodeList n = item.getElementsByTagName(tag);
        // Searches all descendants in document order, so a deeper element with the same name can
        // match.
        return n.getLength() > 0 ? n.item(0).getTextContent() : "";
    }
}
