/*
 * Hosts a MapView whose onMapReady sets a custom info window, centres the camera and places
 * workshop markers. The workshops come either from dranerio.mapaWarsztatow or from a
 * PobierzWarsztaty task started in onAttach, which reports back through pobranoWarsztaty or
 * bladPobieraniaWarsztatow. The download and the map can finish in either order. So
 * pobraneWarsztaty holds a list that arrives before mMap exists, and a still-showing
 * progressDialogWait tells onMapReady that a download is pending. wstawWarsztaty builds the marker
 * icon and options on a worker thread and adds each marker on the UI thread. The fragment's
 * lifecycle callbacks are forwarded to the MapView.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.MapaWarsztatow;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows a map of workshops. Markers come from the cached list on dranerio.mapaWarsztatow, or from a
 * PobierzWarsztaty download started in onAttach when that list has not been fetched yet.
 */
public class MapaWarsztatow_glowny_frag extends Fragment implements OnMapReadyCallback, PobieranieWarsztatowAsyncTaskEvent {
    /**
     * Created and resumed in onCreateView; onResume, onPause, onLowMemory and onDestroy forward to
     * it.
     */
    MapView mapView;
    GasDroid2Activity gasDroid2Activity;
    /**
     * Null until onMapReady runs; pobranoWarsztaty checks it to decide whether to place markers
     * now or keep the list.
     */
    GoogleMap mMap;
    Context context;
    CameraPosition cameraPosition;
    Dranerio dranerio;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    /**
     * The most recent marker-placing task; each wstawWarsztaty call replaces it.
     */
    private AsyncTask<Void, Void, Void> async;
    /**
     * Set only in onAttach when a download starts, so it stays null when the cached list is used;
     * it is dismissed after markers are placed or when the download fails.
     */
    ProgressDialog progressDialogWait;
    /**
     * A list delivered by pobranoWarsztaty before the map was ready; onMapReady places it and then
     * clears it.
     */
    private ArrayList<HashMap<String, String>> pobraneWarsztaty;

    public MapaWarsztatow_glowny_frag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mapawarsztatow_glowny_frag, container, false);
        mapView = (MapView) v.findViewById(R.id.mapView);
        // The MapView must receive onCreate with the saved state before getMapAsync; onMapReady is
        // then called on this fragment once the map exists.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        // Resuming here lets the map start rendering as soon as the view is created, not only at
        // the next onResume.
        mapView.onResume();
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onCreateView assigned mapView.
        if (mapView != null)
            mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onAttach(Context context) {
        // The context is kept for the error Toast, and the activity and the shared Dranerio are
        // taken here because the download task and the map code need both.
        this.context = context;
        gasDroid2Activity = (GasDroid2Activity) getActivity();
        dranerio = GasDroid2Activity.dranerio;
        try {
            // Starts a download only when the workshop map has not been fetched. The dialog is
            // shown before execute, so onMapReady can tell from its visibility that markers will
            // come through pobranoWarsztaty instead.
            if (!dranerio.mapaWarsztatow.CZY_POBRANO_MAPE_WARSZTATOW()) {
                progressDialogWait = ProgressDialog.show(context, "", getString(R.string.pobieranie_warsztatow));
                PobierzWarsztaty pobierzWarsztaty = new PobierzWarsztaty(gasDroid2Activity);
                pobierzWarsztaty.setPobieranieWarsztatowAsyncTaskEvent(MapaWarsztatow_glowny_frag.this);
                pobierzWarsztaty.setDranerio(dranerio);
                pobierzWarsztaty.execute("dsdas");
            }
        } catch (Exception e) {

        }
        // Any exception from the steps above is ignored and the fragment still attaches.
        super.onAttach(context);
    }


    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Without either location permission, the map gets no location layer and the camera uses
        // the fallback position. The request is made only when no rationale is due.
        Location myLocation = null;
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Only ACCESS_FINE_LOCATION is requested; the answer arrives in
            // onRequestPermissionsResult with request code 1.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION))
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        } else {
            mMap.setMyLocationEnabled(true);
            LocationManager lm = (LocationManager) gasDroid2Activity.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            // Passing true returns only enabled providers, so with all providers disabled this
            // gives null; the camera then uses the fallback position.
            String provider = lm.getBestProvider(criteria, true);
            // getLastKnownLocation may also return null when the provider has no stored fix, which
            // also leads to the fallback position.
            if (provider != null) myLocation = lm.getLastKnownLocation(provider);
        }

        // Because getInfoWindow returns null, the map draws its default window frame and fills it
        // with getInfoContents. That view puts the marker title in one TextView and the multi-line
        // snippet built in wstawWarsztaty in the other.
        GoogleMap.InfoWindowAdapter infoWindow = new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(Marker arg0) {

                LayoutInflater inflater = getActivity().getLayoutInflater();
                View popup = inflater.inflate(R.layout.dodatkoweelementy_snippet, null, false);

                TextView textViewTitle = (TextView) popup.findViewById(R.id.textViewTitle);
                TextView textViewMore = (TextView) popup.findViewById(R.id.textViewSnippet);
                textViewTitle.setText(arg0.getTitle());
                textViewMore.setText(arg0.getSnippet());
                return popup;

            }

            @Override
            public View getInfoWindow(Marker arg0) {
                return null;
            }
        };

        mMap.setInfoWindowAdapter(infoWindow);

        if (myLocation != null) {
            double latitude = myLocation.getLatitude();
            double longitude = myLocation.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);

            LatLng myPos = new LatLng(latitude, longitude);
            LatLng cameraPos = new LatLng(latitude, longitude);

            // With a known location the camera centres on it at zoom 10.
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(cameraPos, 10);
            mMap.moveCamera(update);
        } else {
            LatLng cameraPos = new LatLng(52.0, 20.0);
            // Without a location the camera goes to a fixed centre at the wider zoom of 4.5.
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(cameraPos, 4.5f);
            mMap.moveCamera(update);
        }

        // The cached workshops, unless a download is still running (its dialog still shows): its
        // markers arrive through pobranoWarsztaty, or are kept until the map is ready.
        if (pobraneWarsztaty != null) {
            wstawWarsztaty(pobraneWarsztaty);
            // Cleared so the same list is not placed a second time.
            pobraneWarsztaty = null;
        } else if (progressDialogWait == null || !progressDialogWait.isShowing())
            wstawWarsztaty(dranerio.mapaWarsztatow.LISTA_WARSZTATOW());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled; a grant turns on the location layer but does not move
        // the camera, which stays where onMapReady put it.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Both permissions are checked again before the call that needs them; mMap is
                    // already set because the request is only made from onMapReady.
                    if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                    mMap.setMyLocationEnabled(true);
                }
            }

        }
    }


    /**
     * Places markers for every entry of listaWarsztatow. The icon is decoded and scaled once, each
     * entry is turned into MarkerOptions on a worker thread, and each addMarker call is posted to
     * the UI thread.
     */
    private void wstawWarsztaty(final ArrayList<HashMap<String, String>> listaWarsztatow) {
        async = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // The pin is looked up by the drawable name map_pin in the app's own package.
                    Bitmap imisagec = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("map_pin", "drawable", gasDroid2Activity.getPackageName()));

                    // Masking screenLayout leaves only the size bucket (small, normal, large or
                    // xlarge), which sets the icon scale below.
                    int screenSize = getResources().getConfiguration().screenLayout &
                            Configuration.SCREENLAYOUT_SIZE_MASK;

                    Bitmap smallMarker = null;

                    // Large and xlarge screens get 70% of the pin's size, all others 50%; a
                    // 100x140 pin becomes 70x98 or 50x70.
                    if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                        // on a large screen device ...
                        smallMarker = bitmapSizeByScall(imisagec, 0.70F);
                    } else {
                        // on a smaller screen device ...
                        smallMarker = bitmapSizeByScall(imisagec, 0.50F);
                    }

                    for (HashMap<String, String> keys : listaWarsztatow) {
                        // A missing or non-numeric lat/lng skips only that marker.
                        final double lat;
                        final double lng;
                        try {
                            lat = Double.parseDouble(keys.get("lat"));
                            lng = Double.parseDouble(keys.get("lng"));
                        } catch (RuntimeException e) {
                            continue;
                        }
                        // Other fields are read without checks; string concatenation below writes
                        // a missing one as the text null.
                        final String ulica = keys.get("ulica");
                        final String miasto = keys.get("miasto");
                        final String kod = keys.get("kod");
                        final String telefon1 = keys.get("telefon1");

                        String znakpodziela = System.getProperty("line.separator");
                        String znakpodziela2 = System.getProperty("line.separator");
                        String znakpodziela3 = System.getProperty("line.separator");

                        final MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(new LatLng(lat, lng));
                        markerOptions.title(keys.get("nazwa"));

                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
                        // The snippet starts with a line break, then holds street, postcode and
                        // city, and the first phone on separate lines; the info window shows it
                        // under the title.
                        markerOptions.snippet(znakpodziela + ulica + znakpodziela2 + kod + " " + miasto + znakpodziela3 + telefon1);
                        // GoogleMap may only be changed on the main thread, so each prepared
                        // marker is posted there; markerOptions is final so the Runnable can
                        // capture it.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mMap.addMarker(markerOptions);
                            }
                        });
                    }
                    // Closes the download dialog once every marker has been queued for the UI
                    // thread.
                    progressDialogWait.dismiss();
                } catch (Exception e) {
                }
                return null;
            }
        };

        // From API 11 the thread pool executor lets this task run alongside other AsyncTasks
        // instead of waiting in the serial queue that execute uses.
        if (Build.VERSION.SDK_INT >= 11)
            async.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            async.execute();
    }


    @Override
    public void pobranoWarsztaty(ArrayList<HashMap<String, String>> exampleList) {
        // The download can finish before onMapReady; the list is then kept in pobraneWarsztaty and
        // placed when the map arrives.
        if (mMap == null) {
            pobraneWarsztaty = exampleList;
            return;
        }
        wstawWarsztaty(exampleList);
    }

    @Override
    public void bladPobieraniaWarsztatow() {
        // PobierzWarsztaty calls this only when its list is empty, and it only runs when onAttach
        // started it with the dialog, so the dialog is closed before the Toast appears.
        progressDialogWait.dismiss();
        Resources res = getResources();
        String blad = res.getString(R.string.blad_pobierania_warsztatow);
        Toast tost = Toast.makeText(context, blad, Toast.LENGTH_LONG);
        tost.show();
    }


    /**
     * Scales both sides by the factor, each rounded with Math.round; 0.5 turns 75x101 into 38x51.
     * Passing false turns off filtering, so pixels are not smoothed.
     */
    public Bitmap bitmapSizeByScall(Bitmap bitmapIn, float scall_zero_to_one_f) {

        Bitmap bitmapImg = Bitmap.createScaledBitmap(bitmapIn,

                Math.round(bitmapIn.getWidth() * scall_zero_to_one_f),
                Math.round(bitmapIn.getHeight() * scall_zero_to_one_f), false);

        return bitmapImg;
    }


    /**
     * Looks up a drawable by name in the app package and scales it to exactly width by height
     * pixels, without keeping the aspect ratio.
     */
    public Bitmap resizeMapIcons(String iconName, int width, int height) {
        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(iconName, "drawable", gasDroid2Activity.getPackageName()));
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, false);
        return resizedBitmap;
    }
}
