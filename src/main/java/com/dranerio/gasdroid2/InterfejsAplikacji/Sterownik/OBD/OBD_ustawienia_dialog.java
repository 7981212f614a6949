/*
 * Shows a popup for one group of OBD settings, chosen by the menu position of the list element it
 * was built with: either the OBD protocol together with ECU selection, or the correction-map
 * collection mode. onCreateDialog inflates the matching layout and looks up every view it might
 * need. Views absent from that layout stay null, and wstawWartosciNastaw uses that to decide which
 * spinners to fill. Each spinner starts at the value currently held in NastawyOBD and, when the
 * choice changes, hands the new enum value to OBD_Switch.ustawNowaWartoscNastawy at once, with no
 * confirm step. The dialog registers itself with OBD_ustawienia_frag, which can call
 * aktualizujDanePopup to re-read the settings and refill the spinners on the UI thread.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.OBD;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranerio.gasdroid2.InterfejsAplikacji.ListaUstawien.ElementListy;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.PROTOKOLY_OBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.Enums.ZBIERANIE_KOREKT_OBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.NastawyOBD;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.OBD.OBD_Switch;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ECU_UST;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.R;

/**
 * Implements the fragment's update callback so OBD_ustawienia_frag can ask the open popup to
 * reload its values.
 */
public class OBD_ustawienia_dialog extends DialogFragment implements OBD_ustawienia_frag.AktualizacjaPopupEvents {


    /**
     * Row holding the manual ECU address field; visible only while the ECU spinner is on manual
     * selection (position 1).
     */
    LinearLayout linearLayoutAdresECU;
    Spinner spinnerECU;
    Spinner spinnerProtokolOBD;
    Spinner spinnerZbieranieKorektOBD;
    EditText editTextAdresECU;

    Context context;
    /**
     * Root of the inflated layout; it stays null until onCreateDialog picks a layout, and the
     * refresh path reads views through it.
     */
    View view  = null;
    OBD_ustawienia_frag obd_ustawienia_frag;
    /**
     * Source of the current setting values shown when the spinners are filled.
     */
    NastawyOBD nastawyOBD;
    Nastawy nastawy;
    /**
     * Receives every new value the user picks; changes go through it rather than being written
     * into nastawyOBD here.
     */
    OBD_Switch obd_switch;
    ElementListy elementListy;
    TextView textViewTitle;
    Dranerio dranerio;

    // Used when the system recreates the dialog; with no list element it closes (onCreateDialog).
    public OBD_ustawienia_dialog(){}

    /**
     * Keeps references only; none of them is put into the fragment's saved state, which is why a
     * recreated instance has no list element.
     */
    public OBD_ustawienia_dialog(ElementListy elementListy, OBD_Switch obd_switch, NastawyOBD nastawyOBD, Nastawy nastawy, OBD_ustawienia_frag obd_ustawienia_frag, Dranerio dranerio){
        this.elementListy = elementListy;
        this.nastawyOBD = nastawyOBD;
        this.nastawy = nastawy;
        this.obd_ustawienia_frag = obd_ustawienia_frag;
        this.dranerio = dranerio;
        this.obd_switch = obd_switch;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Without a list element (the dialog recreated by the system) there is nothing to
        // configure, so no dialog is built and the fragment is removed.
        if(elementListy == null) { setShowsDialog(false); dismiss(); return null; }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Only the two menu positions below get a layout; the list opens this dialog for no other.
        switch (elementListy.getPozycjaMenuUstawien()){
            case OBD_PROTOKOL_OBD:
                // Protocol and ECU options share this layout; the correction-map option uses the
                // other one.
                view = inflater.inflate(R.layout.obd_zaawansowane_opcje_obd_dialog, null);
                break;
            case OBD_MAPY_KOREKT_OBD:
                view = inflater.inflate(R.layout.obd_ustawienia_mapa_korekt, null);
                break;
        }
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view);

        // Both layouts are searched for the same IDs; views a layout lacks come back null, and
        // that null selects the branch in wstawWartosciNastaw.
        textViewTitle = view.findViewById(R.id.textView_title);
        spinnerProtokolOBD = view.findViewById(R.id.spinner_protokol_obd);
        spinnerZbieranieKorektOBD = view.findViewById(R.id.spinner_zbieranie_korekt_obd);
        spinnerECU = view.findViewById(R.id.spinner_ecu);
        editTextAdresECU = view.findViewById(R.id.editText_adres_ecu);

        // The only button just closes the dialog: settings are sent the moment a spinner changes,
        // so there is nothing to apply on close.
        builder.setNegativeButton(getString(R.string.zamknij), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) { }
        });


        // A failure while filling the spinners is only printed; the dialog is still created,
        // possibly with spinners left unfilled.
        try {
            wstawWartosciNastaw();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Each created dialog installs itself as the fragment's callback, so later update requests
        // reach this instance.
        obd_ustawienia_frag.setAktualizacjaPopupEvents(this);
        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Fills whichever spinners the current layout has and attaches listeners that forward changes.
     * It runs again on each refresh, rebuilding the adapters and re-reading the settings, so the
     * values the listeners compare against are those read in the latest run.
     */
    private void wstawWartosciNastaw (){
        context = getActivity();

        // A protocol spinner means the protocol and ECU layout is shown; otherwise the
        // correction-map layout is assumed.
        if(spinnerProtokolOBD != null){
            textViewTitle.setText(getResources().getString(R.string.zaawansowane_ustawienia_obd));

            String[] obd_protokol_opcje = getResources().getStringArray(R.array.protokol_obd_array);
            ArrayAdapter<String> adapter = new ArrayAdapter(context, R.layout.spinner_item, obd_protokol_opcje);
            adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerProtokolOBD.setAdapter(adapter);
            NastawyOBD.NastawaWyboru nastawa_protokol_obd = nastawyOBD.OBD_PROTOKOL_OBD;
            PROTOKOLY_OBD protokol_obd = (PROTOKOLY_OBD) nastawa_protokol_obd.AKTUALNA_WARTOSC();

            // Positions 0 to 10 must follow the order of protokol_obd_array; this switch, the
            // check in the listener and the switch that writes values all rely on that same order.
            switch (protokol_obd){
                case WYLACZONY:
                    spinnerProtokolOBD.setSelection(0);
                    break;
                case AUTOMATYCZNY:
                    spinnerProtokolOBD.setSelection(1);
                    break;
                case ISO_15765_CAN_11_500:
                    spinnerProtokolOBD.setSelection(2);
                    break;
                case ISO_15765_CAN_29_500:
                    spinnerProtokolOBD.setSelection(3);
                    break;
                case ISO_15765_CAN_11_250:
                    spinnerProtokolOBD.setSelection(4);
                    break;
                case ISO_15765_CAN_29_250:
                    spinnerProtokolOBD.setSelection(5);
                    break;
                case ISO_14230_FAST:
                    spinnerProtokolOBD.setSelection(6);
                    break;
                case ISO_14230_SLOW:
                    spinnerProtokolOBD.setSelection(7);
                    break;
                case ISO_9141:
                    spinnerProtokolOBD.setSelection(8);
                    break;
                case SAE_J1850_PWM:
                    spinnerProtokolOBD.setSelection(9);
                    break;
                case SAE_J1850_VPW:
                    spinnerProtokolOBD.setSelection(10);
                    break;
            }
            // The setSelection above also makes the spinner report that position once it is laid
            // out; the check in onItemSelected turns that report into a no-op so the current value
            // is not sent back.
            spinnerProtokolOBD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    //sprawdzenie czy wybrana jest ta sama opcja
                    if((protokol_obd == PROTOKOLY_OBD.WYLACZONY && pos == 0)||
                            (protokol_obd == PROTOKOLY_OBD.AUTOMATYCZNY && pos == 1)||
                            (protokol_obd == PROTOKOLY_OBD.ISO_15765_CAN_11_500 && pos == 2)||
                            (protokol_obd == PROTOKOLY_OBD.ISO_15765_CAN_29_500 && pos == 3)||
                            (protokol_obd == PROTOKOLY_OBD.ISO_15765_CAN_11_250 && pos == 4)||
                            (protokol_obd == PROTOKOLY_OBD.ISO_15765_CAN_29_250 && pos == 5)||
                            (protokol_obd == PROTOKOLY_OBD.ISO_14230_FAST && pos == 6)||
                            (protokol_obd == PROTOKOLY_OBD.ISO_14230_SLOW && pos == 7)||
                            (protokol_obd == PROTOKOLY_OBD.ISO_9141 && pos == 8)||
                            (protokol_obd == PROTOKOLY_OBD.SAE_J1850_PWM && pos == 9)||
                            (protokol_obd == PROTOKOLY_OBD.SAE_J1850_VPW && pos == 10))
                        return;
                    // Example: with the setting at AUTOMATYCZNY the spinner starts at 1, the
                    // initial report of 1 returns early, and a later pick of position 4 sends
                    // ISO_15765_CAN_11_250.
                    switch (pos) {
                        case 0:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_protokol_obd, PROTOKOLY_OBD.WYLACZONY);
                            break;
                        case 1:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_protokol_obd, PROTOKOLY_OBD.AUTOMATYCZNY);
                            break;
                        case 2:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_protokol_obd, PROTOKOLY_OBD.ISO_15765_CAN_11_500);
                            break;
                        case 3:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_protokol_obd, PROTOKOLY_OBD.ISO_15765_CAN_29_500);
                            break;
                        case 4:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_protokol_obd, PROTOKOLY_OBD.ISO_15765_CAN_11_250);
                            break;
                        case 5:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_protokol_obd, PROTOKOLY_OBD.ISO_15765_CAN_29_250);
                            break;
                        case 6:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_protokol_obd, PROTOKOLY_OBD.ISO_14230_FAST);
                            break;
                        case 7:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_protokol_obd, PROTOKOLY_OBD.ISO_14230_SLOW);
                            break;
                        case 8:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_protokol_obd, PROTOKOLY_OBD.ISO_9141);
                            break;
                        case 9:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_protokol_obd, PROTOKOLY_OBD.SAE_J1850_PWM);
                            break;
                        case 10:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_protokol_obd, PROTOKOLY_OBD.SAE_J1850_VPW);
                            break;
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });


            spinnerECU = view.findViewById(R.id.spinner_ecu);
            linearLayoutAdresECU = view.findViewById(R.id.linearLayout_adresECU);

            // The ECU spinner belongs to the protocol layout and is filled in the same pass.
            String[] obd_ecu_opcje = getResources().getStringArray(R.array.ecu_opcje_array);
            ArrayAdapter<String> adapter2 = new ArrayAdapter(context, R.layout.spinner_item, obd_ecu_opcje);
            adapter2.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerECU.setAdapter(adapter2);
            NastawyOBD.NastawaWyboru nastawa_ecu = nastawyOBD.OBD_USER_ECU;
            ECU_UST ecu_ust = (ECU_UST) nastawa_ecu.AKTUALNA_WARTOSC();

            // Selection and address-row visibility are set together so the row matches the
            // starting mode.
            switch (ecu_ust){
                case AUTO:
                    spinnerECU.setSelection(0);
                    linearLayoutAdresECU.setVisibility(View.GONE);
                    break;
                case WYBIERZ_RECZNIE:
                    spinnerECU.setSelection(1);
                    linearLayoutAdresECU.setVisibility(View.VISIBLE);
                    break;
            }
            spinnerECU.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    //sprawdzenie czy wybrana jest ta sama opcja
                    if((ecu_ust == ECU_UST.AUTO && pos == 0)||
                            (ecu_ust == ECU_UST.WYBIERZ_RECZNIE && pos == 1))
                        return;
                    // The address row is shown or hidden together with the choice, without waiting
                    // for a refresh from the fragment.
                    switch (pos) {
                        case 0:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_ecu, ECU_UST.AUTO);
                            linearLayoutAdresECU.setVisibility(View.GONE);
                            break;
                        case 1:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_ecu, ECU_UST.WYBIERZ_RECZNIE);
                            linearLayoutAdresECU.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        }
        else if(spinnerZbieranieKorektOBD != null){
            // Correction-map layout: only one spinner to fill, and the title is set to match.
            textViewTitle.setText(getResources().getString(R.string.zbieranie_korekt_obd));
            String[] obd_zbieranieKorekt_opcje = getResources().getStringArray(R.array.zbieranie_korekt_obd_array);
            ArrayAdapter<String> adapter = new ArrayAdapter(context, R.layout.spinner_item, obd_zbieranieKorekt_opcje);
            adapter.setDropDownViewResource(android.R.layout.select_dialog_singlechoice);
            spinnerZbieranieKorektOBD.setAdapter(adapter);
            NastawyOBD.NastawaWyboru nastawa_zbieranie_korekt_obd = nastawyOBD.OBD_MAPY_KOREKT_OBD;
            ZBIERANIE_KOREKT_OBD zbieranie_korekt_obd = (ZBIERANIE_KOREKT_OBD) nastawa_zbieranie_korekt_obd.AKTUALNA_WARTOSC();

            // The code assumes position 0 is LTFT_STFT and 1 is LTFT in
            // zbieranie_korekt_obd_array.
            switch (zbieranie_korekt_obd){
                case LTFT_STFT:
                    spinnerZbieranieKorektOBD.setSelection(0);
                    break;
                case LTFT:
                    spinnerZbieranieKorektOBD.setSelection(1);
                    break;
            }
            spinnerZbieranieKorektOBD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    //sprawdzenie czy wybrana jest ta sama opcja
                    if((zbieranie_korekt_obd == ZBIERANIE_KOREKT_OBD.LTFT_STFT && pos == 0)||
                            (zbieranie_korekt_obd == ZBIERANIE_KOREKT_OBD.LTFT && pos == 1))
                        return;
                    // Same rule as the protocol spinner: only a position different from the value
                    // read at fill time is sent.
                    switch (pos) {
                        case 0:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_zbieranie_korekt_obd, ZBIERANIE_KOREKT_OBD.LTFT_STFT);
                            break;
                        case 1:
                            obd_switch.ustawNowaWartoscNastawy(nastawa_zbieranie_korekt_obd, ZBIERANIE_KOREKT_OBD.LTFT);
                            break;
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

    }

    /**
     * Called by OBD_ustawienia_frag; the refill touches views, so it is posted to the UI thread,
     * where runOnUiThread runs it at once if already there. Unlike in onCreateDialog, an exception
     * from the refill is not caught here.
     */
    @Override
    public void aktualizujDanePopup() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                wstawWartosciNastaw();
            }
        });
    }
}
