/*
 * Android Service that, once started, builds and holds Komunikacja, Urzadzenia and MapaWarsztatow
 * instances and hands itself to bound clients. onCreate sends a start request to itself, so
 * onStartCommand runs even when the service was only bound. Clients in the same process bind, call
 * LocalBinder.getService and read the public fields, which stay null until onStartCommand has run.
 */
package com.dranerio.gasdroid2.DRANERIO;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.MapaWarsztatow.MapaWarsztatow;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.Komunikacja;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Urzadzenia;

public class Dranerio extends Service {

    @SuppressWarnings("unused")
	private boolean czyUruchomiony;

    public Komunikacja komunikacja;
    public Urzadzenia urzadzenia;
    public MapaWarsztatow mapaWarsztatow;
    Dranerio dranerio;

    private final IBinder mBinder = new LocalBinder();


    public Dranerio() {

    }


    public Dranerio(Context context)
    {
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        Log.i("GASDROID2", " ");
        Log.i("GASDROID2", "------URUCHOMIANIE MODUŁU KOMUNIKACJI------");
        // Created first because the Urzadzenia constructor below takes it; each further start
        // command replaces all three modules with new instances.
        komunikacja = new Komunikacja(this);
        Log.i("GASDROID2", "------MODUŁ KOMUNIKACJI URUCHOMIONY------");

        Log.i("GASDROID2", " ");
        Log.i("GASDROID2", "------URUCHAMIANIE MODUŁU URZĄDZEŃ------");
        urzadzenia = new Urzadzenia(komunikacja, this);
        Log.i("GASDROID2", "------MODUŁ URZĄDZEŃ URUCHOMIONY------");


        mapaWarsztatow = new MapaWarsztatow();

        Log.i("GASDROID2", " ");

        dranerio = this;

        czyUruchomiony = true;

        // Passes on the base Service's start mode unchanged.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Intent serviceIntent = new Intent(this,Dranerio.class);
        startService(serviceIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }



    public class LocalBinder extends Binder {
        public Dranerio getService(){

            return Dranerio.this;
        }
    }


}
