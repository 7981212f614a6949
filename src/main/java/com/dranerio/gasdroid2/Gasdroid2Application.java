package com.dranerio.gasdroid2;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context so that enums can read their names from the resources.
 */
public class Gasdroid2Application extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Null until onCreate has run, so callers earlier than that get no context.
     */
    public static Context getAppContext() {
        return context;
    }
}
