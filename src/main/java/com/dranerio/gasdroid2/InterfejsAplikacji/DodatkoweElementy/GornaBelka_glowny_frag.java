/*
 * A plain View subclass built from a context; its stanPrzelacznika method takes an int and has an
 * empty body.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.DodatkoweElementy;

import android.content.Context;
import android.view.View;

public class GornaBelka_glowny_frag extends View {

    Context context;

    public GornaBelka_glowny_frag(Context context) {
        super(context);
    }

    public void stanPrzelacznika(int stanPrzelacznika) {

    }

}
