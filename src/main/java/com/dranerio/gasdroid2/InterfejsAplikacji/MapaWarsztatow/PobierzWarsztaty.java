/*
 * Loads the workshop XML on a background thread, from a raw resource or a configured address
 * depending on the system country, and parses each warsztat element into a map of eleven string
 * fields. onPostExecute then runs on the UI thread. A non-empty list is stored in
 * dranerio.mapaWarsztatow and passed to the listener; an empty one triggers the listener's error
 * callback. setPobieranieWarsztatowAsyncTaskEvent and setDranerio must be called before execute,
 * because onPostExecute uses both.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.MapaWarsztatow;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PobierzWarsztaty extends AsyncTask<String, Integer, Integer> {
    private PobieranieWarsztatowAsyncTaskEvent pobieranieWarsztatowAsyncTaskEvent;
    /**
     * Filled in doInBackground and read in onPostExecute; AsyncTask runs the latter only after the
     * former returns.
     */
    ArrayList<HashMap<String, String>> exampleList = new ArrayList<HashMap<String, String>>();
    GasDroid2Activity gasDroid2Activity;
    Dranerio dranerio;

    public PobierzWarsztaty(GasDroid2Activity gasDroid2Activity) {
        this.gasDroid2Activity = gasDroid2Activity;
    }

    public void setPobieranieWarsztatowAsyncTaskEvent(PobieranieWarsztatowAsyncTaskEvent pobieranieWarsztatowAsyncTaskEvent) {
        this.pobieranieWarsztatowAsyncTaskEvent = pobieranieWarsztatowAsyncTaskEvent;
    }

    public void setDranerio(Dranerio dranerio) {
        this.dranerio = dranerio;
    }

    @Override
    protected Integer doInBackground(String... strings) {
        // A failure anywhere in loading or parsing is logged under the tag WARSZTATY, and only the
        // entries added before it stay in the list.
        try {
            //pobranie listy warsztatow
            XMLParser parser = new XMLParser(gasDroid2Activity);
            String xml = null;
            // The country code decides the source. Only the country "CZ" reads R.raw.warsztaty_cz.
            // It is the system's: the activity's locale keeps only the language (GasDroid2Activity.onCreate).
            if (Resources.getSystem().getConfiguration().locale.getCountry().equals("CZ"))
            {
                try {
                    InputStream is =  gasDroid2Activity.getResources().openRawResource(R.raw.warsztaty_cz);
                    // The whole resource is read into a buffer sized by available(), and the bytes
                    // are decoded with the platform's default charset.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    xml = new String(buffer);
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            else
            {
                // The address is the setting "adres_warsztatow", the vendor's list by default.
                xml = parser.getXmlFromUrl(PreferenceManager.getDefaultSharedPreferences(gasDroid2Activity)
                        .getString("adres_warsztatow", "https://autogas-vendor.example/warsztaty.xml"));
            }


            Document doc = parser.getDomElement(xml);
            // Every warsztat element in the document becomes one map, keyed by the child names
            // passed to getValue.
            NodeList nl = doc.getElementsByTagName("warsztat");
            HashMap<String, String> map;
            for (int i = 0; i < nl.getLength(); i++) {
                map = new HashMap<String, String>();
                Element e = (Element) nl.item(i);
                map.put("nazwa", parser.getValue(e, "nazwa"));
                map.put("kod", parser.getValue(e, "kod"));
                map.put("miasto", parser.getValue(e, "miasto"));
                map.put("ulica", parser.getValue(e, "ulica"));
                map.put("telefon1", parser.getValue(e, "telefon1"));
                map.put("telefon2", parser.getValue(e, "telefon2"));
                map.put("lat", parser.getValue(e, "lat"));
                map.put("lng", parser.getValue(e, "lng"));
                map.put("dodatkowe", parser.getValue(e, "dodatkowe"));
                map.put("typwarsztatu", parser.getValue(e, "typwarsztatu"));
                map.put("www", parser.getValue(e, "www"));
                exampleList.add(map);
            }
        } catch (Exception e) {
            Log.i("WARSZTATY", e.toString());
        }
        // The result is always 1; onPostExecute decides between success and failure only by the
        // list size.
        return 1;
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        try {
            // The list is stored in the shared map object before the listener is told, and any
            // exception from either call is ignored.
            if (exampleList.size() > 0) {
                dranerio.mapaWarsztatow.wstawMapeWarsztatow(exampleList);
                pobieranieWarsztatowAsyncTaskEvent.pobranoWarsztaty(exampleList);
            } else {
                pobieranieWarsztatowAsyncTaskEvent.bladPobieraniaWarsztatow();
            }
        } catch (Exception e) {
        }
    }
}
