/*
 * Shows the centralka's bootloader details and the firmware files that match it, lets the user
 * pick one and confirm flashing, and reports flashing progress or failure in dialogs. onAttach
 * takes dranerio, sterownik and centralka from the hosting GasDroid2Activity. onCreateView then
 * binds the views and registers the fragment as the InfoOCentralce listener until onDestroyView.
 * onResume and each przyjscieInfoOCentralce callback rebuild the labels and list through
 * uzupelnienieDanych. A list click sets wybranyFirmware, the button's confirm dialog calls the
 * bootloader and write steps, and postepAktualizacji opens, advances and closes a progress dialog
 * step by step.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Centralka;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Centralka;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.Firmware;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.Centralka.InfoOCentralce;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

/**
 * Implements InfoOCentralceInterface so the device layer can trigger a full refresh through
 * przyjscieInfoOCentralce.
 */
public class Centralka_cyfrowa_firmware_frag extends Fragment implements InfoOCentralce.InfoOCentralceInterface {

    TextView textViewCentralkaRodzaj, textViewCentralkaNumerSeryjny, textViewCentralkaWersjaFirmware, textViewCentralkaStanProgramu;
    Button buttonCentralkaWgrajFirmware;
    ListView listViewCentralkaDostepneAktualizacje;
    ArrayAdapter<String> adapter;
    ScrollView scrollViewCentralkaFirmware;
    LinearLayout linearLayoutInfo, linearLayoutButton;

    /**
     * Device objects cached in onAttach and fetched again in postepAktualizacji when centralka is
     * still null.
     */
    GasDroid2Activity gasDroid2Activity;
    Dranerio dranerio;
    Sterownik sterownik;
    Centralka centralka;
    FragmentManager fm=null;

    /**
     * File chosen for flashing; null until a list row is clicked or the required-update alert is
     * confirmed, and the write step is skipped while it is null.
     */
    Firmware.SzczegolyPasujacegoPlikuFirmware wybranyFirmware=null;

    /**
     * Row labels in the form "version (date)" that back the adapter, kept in the same order as
     * listaPasujacychFirmware so a row index picks the matching file.
     */
    ArrayList<String> listaFirmware=new ArrayList<>();

    /**
     * Set only through the two-argument constructor; when true, onCreateView raises the
     * required-update alert.
     */
    boolean staryFirmware=false;

    /**
     * No-argument constructor lets the framework re-create the fragment; it leaves staryFirmware
     * false, and onAttach supplies the activity.
     */
    public Centralka_cyfrowa_firmware_frag() {
    }

    public Centralka_cyfrowa_firmware_frag(GasDroid2Activity activity, boolean staryFirmware) {

        this.gasDroid2Activity=activity;
        this.staryFirmware=staryFirmware;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.centralka_cyfrowa_firmware_frag, container, false);

        textViewCentralkaRodzaj=(TextView) v.findViewById(R.id.textViewCentralkaRodzaj);
        textViewCentralkaNumerSeryjny=(TextView)v.findViewById(R.id.textViewCentralkaNumerSeryjny);
        textViewCentralkaWersjaFirmware=(TextView)v.findViewById(R.id.textViewCentralkaWersjaFirmware);
        textViewCentralkaStanProgramu=(TextView)v.findViewById(R.id.textViewCentralkaStanProgramu);

        listViewCentralkaDostepneAktualizacje=(ListView)v.findViewById(R.id.listViewCentralkaDostepneAktualizacje);

        buttonCentralkaWgrajFirmware=(Button)v.findViewById(R.id.buttonCentralkaWgrajFirmware);

        scrollViewCentralkaFirmware=(ScrollView)v.findViewById(R.id.scrollViewCentralkaFirmware);

        linearLayoutInfo=(LinearLayout)v.findViewById(R.id.linearLayoutInfo);
        linearLayoutButton=(LinearLayout)v.findViewById(R.id.linearLayoutButton);

        // Relies on onAttach having set dranerio first; without it this line throws.
        dranerio.urzadzenia.centralka.infoOCentralce.setInfoOCentralkceInterface(this);

        // The builder is kept in dlgAlert so setUserVisibleHint can show the alert again whenever
        // the fragment becomes visible.
        if (staryFirmware) {

            dlgAlert = new AlertDialog.Builder(gasDroid2Activity);
            dlgAlert.setMessage(this.getString(R.string.wymagana_aktualizacja));
            dlgAlert.setTitle(this.getString(R.string.aktualizacja_firmware));
            dlgAlert.setPositiveButton("OK", wymaganaAktualizacjaListener);
            dlgAlert.setCancelable(true);
            dlgAlert.create().show();
        }

        actionListenery();

        return v;
    }

    /**
     * Holds the most recently created confirmation or error dialog.
     */
    AlertDialog alertTakNie;

    private void actionListenery() {

        buttonCentralkaWgrajFirmware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogRozpoczecieAktualizacji();
            }
        });

        listViewCentralkaDostepneAktualizacje.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Row i maps to file i because uzupelnienieDanych adds labels in list order; the
                // button text then names the chosen version with its build date in parentheses.
                wybranyFirmware = listaPasujacychFirmware.get(i);

                String wersja=wybranyFirmware.WERSJA_FIRMWARE();
                String data=wybranyFirmware.DATA_KOMPILACJI();

                StringBuilder sb=new StringBuilder();
                sb.append(getString(R.string.wgraj_firmware));
                sb.append(" " + wersja + " (" + data + ")");

                buttonCentralkaWgrajFirmware.setText(sb.toString());
            }
        });
    }

    private void uzupelnijDane() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run(){

                textViewCentralkaNumerSeryjny.setText(centralka.infoOCentralce.NUMER_SERYJNY_STRING());
            }
        });
    }

    private void rozpocznijAktualizacjeFirmware() {

        // przejdzWBootloader is always called before the write, while wgrywanieFirmware runs only
        // when a file has been selected.
        centralka.przejdzWBootloader();

        if (wybranyFirmware!=null) {

            centralka.firmware.wgrywanieFirmware(wybranyFirmware.CALA_NAZWA_PLIKU());
        }
    }

    private void dialogRozpoczecieAktualizacji() {

        AlertDialog.Builder alertDialog=new AlertDialog.Builder(this.getActivity());

        alertDialog.setTitle(this.getString(R.string.aktualizacja_firmware_centralka));
        alertDialog.setMessage(this.getString(R.string.czy_chcesz_rozpoczac_aktualizacje_centralka));

        // Only the Tak button starts flashing; Nie just closes the dialog.
        alertDialog.setPositiveButton(this.getString(R.string.tak), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                rozpocznijAktualizacjeFirmware();
                dialogInterface.dismiss();
            }
        });

        alertDialog.setNegativeButton(this.getString(R.string.nie), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();
            }
        });

        alertTakNie=alertDialog.create();
        alertTakNie.show();
    }

    Firmware_centralka_aktualizacja_dialog firmware_centralka_aktualizacja_dialog;

    /**
     * Takes successive page steps: step 0 opens a new progress dialog under the tag
     * aktualizacja_firmware_centralka, steps above 0 and below the page count update it, and the
     * last page index closes it.
     */
    public void postepAktualizacji(int krok) {

        // Falls back to the context saved in onAttach when the activity field is empty.
        if (gasDroid2Activity==null) {
            gasDroid2Activity = (GasDroid2Activity) context;
        }

        // Reuses a progress dialog already shown under the tag and reloads the device objects when
        // centralka is unset; any exception here is ignored.
        try {
            if (firmware_centralka_aktualizacja_dialog==null) {
                 firmware_centralka_aktualizacja_dialog = (Firmware_centralka_aktualizacja_dialog) gasDroid2Activity.getFragmentManager().findFragmentByTag("aktualizacja_firmware_centralka");
             }

            if (centralka==null) {
                dranerio=gasDroid2Activity.dranerio;
                sterownik=dranerio.urzadzenia.sterownikMaster;
                centralka=dranerio.urzadzenia.centralka;
            }
        } catch (Exception e) {

        }

        // Page count reported by the bootloader, used as the progress total.
        int iloscStron=centralka.infoOCentralce.BOOTLOADER_ILOSC_STRON();

        if (krok==0) {
            if (firmware_centralka_aktualizacja_dialog!=null) {
                firmware_centralka_aktualizacja_dialog=null;
            }

            firmware_centralka_aktualizacja_dialog = new Firmware_centralka_aktualizacja_dialog(this.getContext());

            fm = gasDroid2Activity.getFragmentManager();
            firmware_centralka_aktualizacja_dialog.show(fm, "aktualizacja_firmware_centralka");

        } else if (krok>0 && krok<iloscStron) {
            firmware_centralka_aktualizacja_dialog.aktualizujPostep(krok, iloscStron);
        }

        // The pre-decrement makes this the last page index: with 10 pages, steps 1 to 9 update
        // progress and step 9 also dismisses and resets the dialog; with 1 page, step 0 opens it
        // and closes it at once.
        if (krok==(--iloscStron)) {
            firmware_centralka_aktualizacja_dialog.dismiss();
            firmware_centralka_aktualizacja_dialog.aktualizujPostep(0,0);
        }
    }

    /**
     * Shows a fixed-text error alert; its OK button also closes the progress dialog on the UI
     * thread and prints any exception, such as when no progress dialog exists.
     */
    public void bladAktualizacjiFirmware() {

        String title="Bład aktualizacji";
        String message="Wystąpił problem podczas aktualizacji firmware. Aktualizacja oprogramowania została przerwana.";

        AlertDialog.Builder alertDialog=new AlertDialog.Builder(this.getActivity());

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton(this.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        try {
                            firmware_centralka_aktualizacja_dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        alertTakNie=alertDialog.create();
        alertTakNie.show();
    }

    ArrayList<Firmware.SzczegolyPasujacegoPlikuFirmware> listaPasujacychFirmware;

    private void uzupelnienieDanych() {

        // Labels are rebuilt from scratch on each refresh, so repeated callbacks don't duplicate
        // rows.
        listaFirmware.clear();

        boolean czyPobranoInfo=centralka.infoOCentralce.CZY_POBRANE_INFO_BOOTLOADER();

        // Each field shows "-" until the bootloader info has been fetched.
        String rodzaj="-";
        String nrSeryjny="-";
        String wersjaFirmware="-";
        String stanProgramu="-";

        if (czyPobranoInfo) {

            nrSeryjny = centralka.infoOCentralce.NUMER_SERYJNY_STRING();

            stanProgramu = centralka.infoOCentralce.BOOTLOADER_PROGRAM_STATUS().toString();

            rodzaj = centralka.infoOCentralce.RODZAJ_CENTRALKI().toString();

            // The installed firmware version and build date are shown only when the program type
            // is 1.
            if (centralka.infoOCentralce.BOOTLOADER_PROGRAM_TYP() == 1) {
                wersjaFirmware = centralka.infoOCentralce.WERSJA_FIRMWARE() + " " + centralka.infoOCentralce.DATA_KOMPILACJI();
            }

            listaPasujacychFirmware = centralka.firmware.PASUJACE_PLIKI_FIRMWARE();

            Firmware.SzczegolyPasujacegoPlikuFirmware najnowszy=null;

            if (listaPasujacychFirmware.size()>0) {

                for (Firmware.SzczegolyPasujacegoPlikuFirmware firm : listaPasujacychFirmware) {

                    if (najnowszy==null) {
                        najnowszy=firm;
                    } else {
                        if (najnowszy.KOMPILACJA()<firm.KOMPILACJA()) {
                            najnowszy=firm;
                        }
                    }

                    String wersjaFirmware2 = firm.WERSJA_FIRMWARE();
                    String date = firm.DATA_KOMPILACJI();

                    // One label per matching file, added in list order.
                    listaFirmware.add(wersjaFirmware2 + " (" + date + ")");
                }

            } else {

                // With no matching files the button is disabled and its text reports that none
                // were found.
                buttonCentralkaWgrajFirmware.setEnabled(false);
                buttonCentralkaWgrajFirmware.setText(getString(R.string.brak_plikow_firmware));
            }
        } else {

            // When the bootloader info is missing, the button is left enabled.
            buttonCentralkaWgrajFirmware.setEnabled(true);
        }

        textViewCentralkaRodzaj.setText(rodzaj);
        textViewCentralkaNumerSeryjny.setText(nrSeryjny);
        textViewCentralkaStanProgramu.setText(stanProgramu);
        textViewCentralkaWersjaFirmware.setText(wersjaFirmware);

        // A single-choice row layout wraps listaFirmware directly; the adapter swap and list
        // resize are posted to the UI thread.
        adapter=new ArrayAdapter<String>(this.getContext(),android.R.layout.simple_list_item_single_choice,listaFirmware);

        getActivity().runOnUiThread(new Runnable() {

            public void run() {

                listViewCentralkaDostepneAktualizacje.setAdapter(adapter);
                dopasujWysokoscListView();
            }
        });
    }

    /**
     * Sizes the list to show every row, so the surrounding ScrollView does the scrolling instead
     * of the ListView.
     */
    private void dopasujWysokoscListView() {

        int width=View.MeasureSpec.makeMeasureSpec(linearLayoutInfo.getWidth(), View.MeasureSpec.UNSPECIFIED);
        linearLayoutInfo.measure(width,View.MeasureSpec.UNSPECIFIED);
        linearLayoutButton.measure(width,View.MeasureSpec.UNSPECIFIED);

        // Reserves space equal to the button row's measured height at the bottom of the scroll
        // view.
        FrameLayout.LayoutParams nalozenie=(FrameLayout.LayoutParams)scrollViewCentralkaFirmware.getLayoutParams();
        nalozenie.bottomMargin=linearLayoutButton.getMeasuredHeight();

        // Measured with an unspecified height, a ListView reports about one row's height, which is
        // used here as the row height.
        listViewCentralkaDostepneAktualizacje.measure(width,View.MeasureSpec.UNSPECIFIED);

        int wysokoscItemu=0;
        wysokoscItemu=listViewCentralkaDostepneAktualizacje.getMeasuredHeight();
        ViewGroup.LayoutParams params=listViewCentralkaDostepneAktualizacje.getLayoutParams();

        // Example: with 48 px rows, 3 files and 2 px dividers, the height is 48*3 + 2*2 = 148 px.
        int wysokoscListy=wysokoscItemu*(listaFirmware.size())+(listViewCentralkaDostepneAktualizacje.getDividerHeight()*(adapter.getCount()-1));

        params.height=wysokoscListy;
        listViewCentralkaDostepneAktualizacje.setLayoutParams(params);

        listViewCentralkaDostepneAktualizacje.requestLayout();
        scrollViewCentralkaFirmware.requestLayout();
    }


    Context context;

    /**
     * Refreshes the data each time the fragment resumes; exceptions are printed rather than
     * thrown.
     */
    @Override
    public void onResume() {

        super.onResume();
        try {

            uzupelnienieDanych();
            dopasujWysokoscListView();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the host activity again once the view exists.
        gasDroid2Activity=(GasDroid2Activity)getActivity();
        Log.i("ON VIEW CREATED","VIEW CREATED");
    }

    /**
     * Caches the context and device objects before super.onAttach, because onCreateView and later
     * refreshes use them.
     */
    @Override
    public void onAttach(Context ctx) {

        this.context=ctx;
        gasDroid2Activity=(GasDroid2Activity)ctx;

        dranerio=gasDroid2Activity.dranerio;
        sterownik=dranerio.urzadzenia.sterownikMaster;
        centralka=dranerio.urzadzenia.centralka;

        fm = gasDroid2Activity.getFragmentManager();
        Log.i("ON ATTACH","ON ATTACH");
        super.onAttach(ctx);
    }

    /**
     * Unregisters the listener so device callbacks stop reaching a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        dranerio.urzadzenia.centralka.infoOCentralce.setInfoOCentralkceInterface(null);
        super.onDestroyView();
    }

    /**
     * Called when new unit info arrives; rebuilds the whole view.
     */
    @Override
    public void przyjscieInfoOCentralce() {

        uzupelnienieDanych();
    }

    /**
     * Non-null only when staryFirmware was set at creation.
     */
    AlertDialog.Builder dlgAlert=null;

    /**
     * Confirming the required-update alert preselects the first matching file and offers the
     * update; nothing more happens if no files matched or the list was never loaded.
     */
    DialogInterface.OnClickListener wymaganaAktualizacjaListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            if (listaPasujacychFirmware!=null && !listaPasujacychFirmware.isEmpty()) {
                wybranyFirmware=listaPasujacychFirmware.get(0);
                dialogRozpoczecieAktualizacji();
            }

        }
    };

    /**
     * Builder.show creates and shows a new alert, so the required-update prompt reappears each
     * time the fragment becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser & dlgAlert!=null) {
            dlgAlert.show();
        }
    }
}
