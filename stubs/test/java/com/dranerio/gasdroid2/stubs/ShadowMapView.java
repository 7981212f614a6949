/*
 * Stand-in for Google Play services' map under Robolectric (where MapView only shows its notice):
 * getMapAsync hands over, posted as once a map has loaded, a GoogleMap whose delegate keeps what the
 * program puts on it (the markers' options, "my location" on) and takes camera moves and marker
 * icons without drawing them.
 */
package com.dranerio.gasdroid2.stubs;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {

    public final List<MarkerOptions> znaczniki = new CopyOnWriteArrayList<>();
    public volatile boolean mojaLokalizacja;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(atrapa(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(atrapa(zzi.class));
        GoogleMap mapa = new GoogleMap(atrapa(IGoogleMapDelegate.class));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(mapa));
    }

    /** Delegates answer with further delegates (wrappers, binders), or nothing. */
    @SuppressWarnings("unchecked")
    <T> T atrapa(Class<T> typ) {
        return (T) Proxy.newProxyInstance(typ.getClassLoader(), new Class<?>[]{typ}, (p, metoda, arg) -> {
            if (metoda.getName().equals("addMarker")) znaczniki.add((MarkerOptions) arg[0]);
            if (metoda.getName().equals("setMyLocationEnabled")) mojaLokalizacja = (Boolean) arg[0];
            return metoda.getReturnType().isInterface() ? atrapa(metoda.getReturnType()) : null;
        });
    }
}
