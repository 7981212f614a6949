/*
 * Offers a single button that restores the controller's factory settings after a yes/no
 * confirmation. The button works only with an open connection and settings already fetched;
 * without a connection it shows a toast, and with unfetched settings it does nothing. On yes, the
 * reset command is sent and then all settings are requested again through the controller's komendy
 * object.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.UstawieniaSterownika;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.R;

public class UstSterownika_ustawieniaFabr_frag extends Fragment{

    GasDroid2Activity gasDroid2Activity;
    Dranerio dranerio;
    Button buttonPrzywrocUstFabr;
    AlertDialog alertTakNie;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast fails if the host is not GasDroid2Activity; dranerio is read from the static field
        // after that.
        gasDroid2Activity=(GasDroid2Activity)context;
        try {
            dranerio=GasDroid2Activity.dranerio;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.uststerownika_ustawienia_fabryczne_frag,container,false);
        buttonPrzywrocUstFabr=(Button)rootview.findViewById(R.id.button_przywroc_ust_fabr);

        // Listeners are attached here, once the button has been found in the freshly inflated
        // view.
        actionListenery();

        return rootview;
    }

    private void actionListenery(){
        buttonPrzywrocUstFabr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dranerio is assigned in onAttach, which runs before onCreateView, so it is set
                // before any click can arrive.
                if(dranerio.komunikacja.CZY_POLACZONY()){
                    if(dranerio.urzadzenia.sterownikMaster.nastawy.CZY_NASTAWY_POBRANE()){
                        AlertDialog.Builder builder= new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.ustawienia_fabryczne));
                        builder.setMessage(getString(R.string.ustawienia_fabryczne_komunikat));
                        builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The reset goes first and the full fetch second, so the settings
                                // are read again after the reset rather than before it.
                                dranerio.urzadzenia.sterownikMaster.komendy.ustawieniaFabryczne();
                                dranerio.urzadzenia.sterownikMaster.komendy.pobierzWszystkieNastawy();
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertTakNie=builder.create();
                        alertTakNie.show();

                    }
                }else {
                    String komunikat=getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem);
                    Toast.makeText(getContext(),komunikat,Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

}
