/*
 * Shows the connected controller's model, serial number, program state and firmware version, and
 * lists the matching firmware files so one can be chosen and written to the controller. The
 * fragment takes the controller and the communication link from the activity's shared object when
 * attached, and fills the screen from them on each resume. It registers itself as the firmware
 * listener there, so the firmware object calls back with new data, write progress, success or
 * abort, and the fragment shows dialogs and toasts in reply. Flags stored in the saved state let
 * the confirmation and progress dialogs come back after the fragment is recreated.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Firmware;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace.ParametryBiezace_glowny_frag;
import com.dranerio.gasdroid2.DRANERIO.Transmisja.Komunikacja;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.STEROWNIKI_TECH;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Firmware;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

import java.util.ArrayList;

public class Firmware_glowny_frag extends Fragment implements Firmware.FirmwareInterface{

    LinearLayout linearLayoutInfo, linearLayoutButton;
    ScrollView scrollViewFirmware;

    TextView textViewNazwaSterownika, textViewStanProgramu, textViewNumerSeryjny, textViewWersjaFirmware;
    Button buttonWgrajFirmware, button_program;
    ListView listViewDostepneAktualizacje;
    /**
     * Display strings for the list view, built in the same order as listaPasujacychFirmware, so a
     * list position indexes both lists alike.
     */
    ArrayList<String> listaFirmware = new ArrayList<String>();
    ArrayAdapter<String> adapter;
    /**
     * File that the write button will send: either the row the user tapped or, by default, the one
     * with the highest compilation number.
     */
    Firmware.SzczegolyPasujacegoPlikuFirmware wybranyFirmware;

    GasDroid2Activity gasDroid2Activity;
    Sterownik sterownik;
    Komunikacja komunikacja;
    ParametryBiezace_glowny_frag parametryBiezace_glowny_frag;

    /**
     * True while the start-update question is open; kept true across onPause so onResume can show
     * the question again.
     */
    boolean czyDialogRozpoczecieAktualizacji = false;
    AlertDialog alertOK, alertTakNie;

    Firmware_aktualizacja_dialog firmware_aktualizacja_dialog;
    boolean czyDialogPostepu=false;
    boolean czyFirmwareJestAktualnieWgrywany=false;
    /**
     * Restored from saved state and handed to a new progress dialog, so its question about
     * stopping the update can reopen.
     */
    boolean czyDialogPytaniePrzerwacAktualizacje=false;

    ArrayList<Firmware.SzczegolyPasujacegoPlikuFirmware> listaPasujacychFirmware;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.firmware_glowny_frag, container, false);

        scrollViewFirmware = view.findViewById(R.id.scrollViewFirmware);

        linearLayoutInfo = view.findViewById(R.id.linearLayoutInfo);
        linearLayoutButton = view.findViewById(R.id.linearLayoutButton);
        textViewNazwaSterownika = view.findViewById(R.id.textViewNazwaSterownika);
        textViewStanProgramu = view.findViewById(R.id.textViewStanProgramu);
        textViewNumerSeryjny = view.findViewById(R.id.textViewNumerSeryjny);
        textViewWersjaFirmware = view.findViewById(R.id.textViewWersjaFirmware);
        listViewDostepneAktualizacje = view.findViewById(R.id.listViewDostepneAktualizacje);
        buttonWgrajFirmware = view.findViewById(R.id.buttonWgrajFirmware);

        // Only large and extra-large screens get the current-parameters panel embedded beside the
        // firmware data, in the layout_dla_parametrow container.
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
                || (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
            parametryBiezace_glowny_frag = new ParametryBiezace_glowny_frag();

            // Uses the child fragment manager, so the embedded panel's lifetime follows this
            // fragment.
            getChildFragmentManager().beginTransaction().replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag, "Parametry bieżące")
                    .commit();
        }

        actionListenery();

        // The button starts disabled and half transparent; uzupelnienieDanych enables it and sets
        // full opacity once at least one matching file is listed.
        buttonWgrajFirmware.setEnabled(false);
        buttonWgrajFirmware.setAlpha((float) 0.5);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any failure while filling the data or sizing the list is printed and ignored, so the
        // dialogs below are still restored.
        try{
            uzupelnienieDanych();
            dopasujWysokoscListView();
        }catch (Exception e){
            e.printStackTrace();
        }

        // The flag is still true if the question was open when the fragment paused or was
        // recreated, so it is asked again.
        if(czyDialogRozpoczecieAktualizacji){
            dialogRozpoczecieAktualizacji();
        }

        // The progress dialog follows the controller's own update state, not the saved flag, so it
        // reappears whenever a write is still running.
        if(sterownik.firmware.CZY_TRWA_AKTUALIZACJA_FIRMWARE()){
            dialogPostepAktualizacji();
        }
        // Registering as the listener last means callbacks arrive only after the screen has been
        // filled.
        sterownik.firmware.setFirmwareInterface(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast requires the host to be GasDroid2Activity; the controller and the link come
        // from its static shared object.
        this.gasDroid2Activity = (GasDroid2Activity) activity;
        this.sterownik = GasDroid2Activity.dranerio.urzadzenia.sterownikMaster;
        this.komunikacja = GasDroid2Activity.dranerio.komunikacja;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void actionListenery(){

        buttonWgrajFirmware.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update can only start while the link reports a connection; otherwise a short
                // toast is shown instead.
                if(komunikacja.CZY_POLACZONY()){
                    dialogRozpoczecieAktualizacji();
                }else{
                    Toast.makeText(getContext(), getString(R.string.komunikat_brak_polaczenia_ze_sterownikiem),Toast.LENGTH_SHORT).show();
                }

            }
        });

        listViewDostepneAktualizacje.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped position indexes listaPasujacychFirmware directly, which holds
                // because both lists are built in one loop in the same order.
                wybranyFirmware = listaPasujacychFirmware.get(position);

                int schemat = wybranyFirmware.SCHEMAT();
                int cylindry = wybranyFirmware.CYLINDRY();
                int kompilacja = wybranyFirmware.KOMPILACJA();

                StringBuilder builder = new StringBuilder();
                builder.append(getString(R.string.wgraj_firmware));
                // The button shows the chosen version, for example SCHEMAT 3, CYLINDRY 4,
                // KOMPILACJA 12 give "(3.4.12)" after the button text.
                builder.append(" ("+schemat+"."+cylindry+"."+kompilacja+")");
                buttonWgrajFirmware.setText(builder.toString());
            }
        });
    }

    /**
     * Asks whether to begin the update; Yes opens the progress dialog, which starts the write, and
     * No only clears the flag.
     */
    private void dialogRozpoczecieAktualizacji(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.aktualizacja_firmware_sterownik));
        builder.setMessage(getString(R.string.czy_chcesz_rozpoczac_aktualizacje_sterownika));
        builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                czyDialogRozpoczecieAktualizacji=false;
                dialogPostepAktualizacji();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                czyDialogRozpoczecieAktualizacji=false;
                dialog.dismiss();
            }
        });
        alertTakNie = builder.create();
        alertTakNie.show();

        // The flag is set after show, and either button resets it. A dismiss from onPause does not
        // run these listeners, so the flag stays true for the next onResume.
        czyDialogRozpoczecieAktualizacji=true;
    }

    private void dialogPostepAktualizacji(){

        // A fresh dialog is built on each call, including reopening after recreation, and the
        // saved question state is passed in before it is shown.
        firmware_aktualizacja_dialog = new Firmware_aktualizacja_dialog(getContext(), sterownik);
        // The dialog is shown through the activity's platform fragment manager, not this
        // fragment's child manager.
        FragmentManager fm = getActivity().getFragmentManager();
        firmware_aktualizacja_dialog.setCzyDialogPytaniePrzerwacAktualizacje(czyDialogPytaniePrzerwacAktualizacje);
        firmware_aktualizacja_dialog.show(fm, "aktualizacja");
        // Primes the bar with the last saved page and the page count, so a reopened dialog shows
        // progress so far and not zero.
        firmware_aktualizacja_dialog.aktualizujPostep(sterownik.firmware.OSTATNIA_ZAPISANA_STRONA(), sterownik.firmware.ILOSC_STRON_PROGRAMU());
        czyDialogPostepu=true;

        try{
            // The write is started only when no update is running, so reopening the dialog after a
            // pause or rotation does not restart it.
            if(!sterownik.firmware.CZY_TRWA_AKTUALIZACJA_FIRMWARE()) {
                // Exceptions from starting the write, such as no file being chosen, are caught and
                // ignored.
                sterownik.firmware.wgrajFirmware(wybranyFirmware.CALA_NAZWA_PLIKU());
            }
        }catch (Exception e){

        }

    }

    // okreslenie wysokosci scrollView i listView
    private void dopasujWysokoscListView(){

        // Width of the info block is used as the width for measuring all three parts, so their
        // heights match the visible area.
        int szerokoscWidocznegoObszaru = linearLayoutInfo.getWidth();

        int specWidth = View.MeasureSpec.makeMeasureSpec(szerokoscWidocznegoObszaru, View.MeasureSpec.UNSPECIFIED);
        linearLayoutInfo.measure(specWidth, View.MeasureSpec.UNSPECIFIED);
        linearLayoutButton.measure(specWidth, View.MeasureSpec.UNSPECIFIED);

        // The cast requires the scroll view's parent to be a FrameLayout; the bottom margin equal
        // to the button bar's height keeps the list from running under the buttons.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollViewFirmware.getLayoutParams();
        params.bottomMargin = linearLayoutButton.getMeasuredHeight();

        // Measured with no height limit, the list view's measured height is taken as the height of
        // one row.
        listViewDostepneAktualizacje.measure(specWidth, View.MeasureSpec.UNSPECIFIED);
        int wysokoscListyPrzeliczanie = listViewDostepneAktualizacje.getMeasuredHeight();
        // Total height is one row times the number of entries plus a divider between each pair;
        // for example 48 px rows, 3 entries and 2 px dividers give 48*3 + 2*2 = 148 px.
        int wysokoscListy = wysokoscListyPrzeliczanie*(listaFirmware.size())+listViewDostepneAktualizacje.getDividerHeight()*(adapter.getCount()-1);

        ViewGroup.LayoutParams layoutParams = listViewDostepneAktualizacje.getLayoutParams();
        // A fixed height lets the list show every entry inside the outer scroll view instead of
        // scrolling on its own.
        layoutParams.height = wysokoscListy;
        listViewDostepneAktualizacje.setLayoutParams(layoutParams);
        listViewDostepneAktualizacje.requestLayout();

        scrollViewFirmware.requestLayout();
    }

    private void uzupelnienieDanych(){
        // The checked row is read before the list is cleared and rebuilt, so the same position can
        // be checked again afterwards.
        int pozycjaWybrana = listViewDostepneAktualizacje.getCheckedItemPosition();
        listaFirmware.clear();
        // Each field shows "-" until the controller reports its data, and stays "-" for any value
        // not matched below.
        String nazwaSterownika="-", numerSeryjny="-", stanProgramu="-", wersjaFirmware="-";

        boolean czyDaneWstawione = sterownik.infoOSterowniku.CZY_DANE_ZOSTALY_WSTAWIONE();

        if(czyDaneWstawione){

            // Each known controller model maps to its own string resource; an unlisted model falls
            // to the default and keeps "-".
            STEROWNIKI_TECH techSter = sterownik.infoOSterowniku.STEROWNIK();

            switch (techSter){
                case TECH_104:
                    nazwaSterownika = getString(R.string.tech_104);
                    break;
                case TECH_114:
                    nazwaSterownika = getString(R.string.tech_114);
                    break;
                case TECH_214:
                    nazwaSterownika = getString(R.string.tech_214);
                    break;
                case TECH_314:
                    nazwaSterownika = getString(R.string.tech_314);
                    break;
                case TECH_124:
                    nazwaSterownika = getString(R.string.tech_124);
                    break;
                case TECH_224:
                    nazwaSterownika = getString(R.string.tech_224);
                    break;
                case TECH_324:
                    nazwaSterownika = getString(R.string.tech_324);
                    break;
                case TECH_204:
                    nazwaSterownika = getString(R.string.tech_204);
                    break;
                case TECH_304:
                    nazwaSterownika = getString(R.string.tech_304);
                    break;
                case TECH_504:
                    nazwaSterownika = getString(R.string.tech_504);
                    break;
                case TECH_316:
                    nazwaSterownika = getString(R.string.tech_316);
                    break;
                case TECH_326:
                    nazwaSterownika = getString(R.string.tech_326);
                    break;
                case TECH_516:
                    nazwaSterownika = getString(R.string.tech_516);
                    break;
                case TECH_318:
                    nazwaSterownika = getString(R.string.tech_318);
                    break;
                case TECH_328:
                    nazwaSterownika = getString(R.string.tech_328);
                    break;
                case TECH_518:
                    nazwaSterownika = getString(R.string.tech_518);
                    break;
                case TECH_ONE:
                    nazwaSterownika = getString(R.string.tech_one);
                    break;
                case TECH_DUO:
                    nazwaSterownika = getString(R.string.tech_duo);
                    break;
                case TECH_324_OBD:
                    nazwaSterownika = getString(R.string.tech_324_obd);
                    break;
                case TECH_326_OBD:
                    nazwaSterownika = getString(R.string.tech_326_obd);
                    break;
                case TECH_328_OBD:
                    nazwaSterownika = getString(R.string.tech_328_obd);
                    break;
                default:
                    nazwaSterownika = "-";
                    break;
            }

            numerSeryjny = sterownik.infoOSterowniku.NUMER_SERYJNY_STRING();

            // When PROGRAM_CZY_BOOTLOADER is 0 the program state is OK; when it is 1 the state
            // comes from WERSJA_PROGRAMU_REZERWA.
            if(sterownik.infoOSterowniku.PROGRAM_CZY_BOOTLOADER()==0){
                stanProgramu = getString(R.string.stan_programu_OK);
            }else if(sterownik.infoOSterowniku.PROGRAM_CZY_BOOTLOADER()==1){
                int idStanuProgramu = sterownik.infoOSterowniku.WERSJA_PROGRAMU_REZERWA();

                // 255 and 0 both mean OK, 1 and 3 share the same string, 2 has its own, and any
                // other value leaves "-".
                if(idStanuProgramu==255||idStanuProgramu==0){
                    stanProgramu = getString(R.string.stan_programu_OK);
                }else if(idStanuProgramu==1){
                    stanProgramu = getString(R.string.stan_programu_blad_sum);
                }else if(idStanuProgramu==2){
                    stanProgramu = getString(R.string.stan_programu_nie_ukonczono);
                }else if(idStanuProgramu==3){
                    stanProgramu = getString(R.string.stan_programu_blad_sum);
                }
            }



            // Version and build date are shown only when PROGRAM_CZY_BOOTLOADER is 0; otherwise
            // the field stays "-".
            if(sterownik.infoOSterowniku.PROGRAM_CZY_BOOTLOADER()==0){
                StringBuilder builder = new StringBuilder();
                builder.append(sterownik.infoOSterowniku.WERSJA_FIRMWARE_STRING());
                builder.append(" (");
                builder.append(sterownik.infoOSterowniku.DATA_KOMPILACJI_STRING());
                builder.append(")");

                wersjaFirmware = builder.toString();
            }

            // najnowsza kompilacja sposrod pasujacych plikow
            Firmware.SzczegolyPasujacegoPlikuFirmware posiadanyFirmware = null;

            // Matching files come from the firmware object; the list is kept in a field so the
            // click listener and the selection logic can index it.
            listaPasujacychFirmware = sterownik.firmware.PASUJACE_NAZWY_PLIKOW();

            if(listaPasujacychFirmware.size()>0){
                for(Firmware.SzczegolyPasujacegoPlikuFirmware pasujacyFirmware : listaPasujacychFirmware){

                    // The first file seeds the search and a later one replaces it only with a
                    // strictly higher compilation number, so on a tie the earlier file wins;
                    // KOMPILACJA values 10, 14, 14 keep the first 14.
                    if(posiadanyFirmware==null){
                        posiadanyFirmware = pasujacyFirmware;

                    }else{
                        if(posiadanyFirmware.KOMPILACJA()<pasujacyFirmware.KOMPILACJA()){
                            posiadanyFirmware = pasujacyFirmware;
                        }
                    }

                    StringBuilder builder = new StringBuilder();
                    builder.append(pasujacyFirmware.SCHEMAT());
                    builder.append(".");
                    builder.append(pasujacyFirmware.CYLINDRY());
                    builder.append(".");
                    builder.append(pasujacyFirmware.KOMPILACJA());

                    // The FUNKCJE part is added only when it is nonzero: 3.4.12 stays as is, while
                    // FUNKCJE 2 makes it 3.4.12.2.
                    if(pasujacyFirmware.FUNKCJE()!=0){
                        builder.append(".");
                        builder.append(pasujacyFirmware.FUNKCJE());
                    }

                    builder.append(" ");
                    // ROK is written after a literal "20", and month and day are zero-padded to
                    // two digits.
                    builder.append("(20");
                    builder.append(pasujacyFirmware.ROK());
                    builder.append("-");
                    builder.append(String.format("%02d", pasujacyFirmware.MIESIAC()));
                    builder.append("-");
                    builder.append(String.format("%02d", pasujacyFirmware.DZIEN()));
                    builder.append(")");
                    builder.append(" ");

                    int typSterownika = pasujacyFirmware.REZERWA();
                    // REZERWA values 1, 2 and 4 add a tag to the row; any other value adds
                    // nothing.
                    switch (typSterownika){
                        case 1:
                            builder.append("[MASTER]");
                            break;
                        case 2:
                            builder.append("[SLAVE]");
                            break;
                        case 4:
                            builder.append("[8PB-4LPG]");
                            break;
                    }

                    listaFirmware.add(builder.toString());

                }

                // Holds the newest file's version in brackets, used on the button when no valid
                // earlier selection exists.
                StringBuilder builder = new StringBuilder();
                builder.append(" (");
                builder.append(posiadanyFirmware.SCHEMAT());
                builder.append(".");
                builder.append(posiadanyFirmware.CYLINDRY());
                builder.append(".");
                builder.append(posiadanyFirmware.KOMPILACJA());
                builder.append(")");

                // A saved position is used only if it still falls within the new list; otherwise
                // the newest file becomes the default.
                if(pozycjaWybrana!=-1 && pozycjaWybrana<listaPasujacychFirmware.size()){
                    wybranyFirmware = listaPasujacychFirmware.get(pozycjaWybrana);

                    int schemat = wybranyFirmware.SCHEMAT();
                    int cylindry = wybranyFirmware.CYLINDRY();
                    int kompilacja = wybranyFirmware.KOMPILACJA();

                    StringBuilder builderWybranyFirmware = new StringBuilder();
                    builderWybranyFirmware.append(getString(R.string.wgraj_firmware));
                    builderWybranyFirmware.append(" ("+schemat+"."+cylindry+"."+kompilacja+")");
                    buttonWgrajFirmware.setText(builderWybranyFirmware.toString());
                    buttonWgrajFirmware.setEnabled(true);

                }else{
                    wybranyFirmware = posiadanyFirmware;
                    buttonWgrajFirmware.setText(getString(R.string.wgraj_firmware)+builder.toString());
                    buttonWgrajFirmware.setEnabled(true);
                }
            }else{
                buttonWgrajFirmware.setEnabled(false);
                buttonWgrajFirmware.setText(getString(R.string.brak_plikow_firmware));
            }

        }else{
            // Without controller data the list stays empty and the button stays disabled.
            buttonWgrajFirmware.setEnabled(false);
        }

        textViewNazwaSterownika.setText(nazwaSterownika);
        textViewNumerSeryjny.setText(numerSeryjny);
        textViewStanProgramu.setText(stanProgramu);
        textViewWersjaFirmware.setText(wersjaFirmware);

        // A new single-choice adapter is made on each refresh over the rebuilt list, and the old
        // checked position is then applied again.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, listaFirmware);
        listViewDostepneAktualizacje.setAdapter(adapter);
        if(pozycjaWybrana!=-1 && pozycjaWybrana<listaFirmware.size()){
            listViewDostepneAktualizacje.setItemChecked(pozycjaWybrana, true);
        }

        // The height is recalculated because the number of rows may have changed.
        dopasujWysokoscListView();

        // Full opacity is only restored here, so an empty list keeps whatever look the button
        // already had.
        if(listaFirmware.size()>0){
            buttonWgrajFirmware.setAlpha((float) 1.0);
            buttonWgrajFirmware.setEnabled(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The question and progress flags are saved under fixed keys that onViewStateRestored
        // reads back.
        outState.putBoolean("dialog start", czyDialogRozpoczecieAktualizacji);
        outState.putBoolean("postep", czyDialogPostepu);

        // The stop-update question state is saved only when a progress dialog exists; on restore a
        // missing key reads as false.
        if(firmware_aktualizacja_dialog!=null){
            outState.putBoolean("dialog czy przerwac", firmware_aktualizacja_dialog.CZY_PYTANIE_PRZERWANIE_AKTUALIZACJI());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Restoring only happens after recreation; on a first start the flags keep their false
        // defaults.
        if(savedInstanceState!=null){
            czyDialogRozpoczecieAktualizacji=savedInstanceState.getBoolean("dialog start");
            czyDialogPostepu=savedInstanceState.getBoolean("postep");
            czyDialogPytaniePrzerwacAktualizacje=savedInstanceState.getBoolean("dialog czy przerwac");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onPause() {
        // Open dialogs are closed before pausing; the flags and the controller's update state let
        // onResume show them again.
        if(czyDialogRozpoczecieAktualizacji){
            alertTakNie.dismiss();
        }

        if(sterownik.firmware.CZY_TRWA_AKTUALIZACJA_FIRMWARE()){
            firmware_aktualizacja_dialog.dismiss();
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if(parametryBiezace_glowny_frag!=null){
            // The embedded panel goes with this view in the child manager, and the reference is
            // cleared so a new one is made on the next onCreateView.
            parametryBiezace_glowny_frag=null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removing the listener stops the firmware object from calling back into a destroyed
        // fragment.
        sterownik.firmware.setFirmwareInterface(null);
        super.onDestroy();
    }

    @Override
    public void wstawioneInfoOFirmware() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    uzupelnienieDanych();
                }catch (Exception e){
                }

            }
        });

    }

    @Override
    public void postepWgrywaniaFirmware(final int postepWgrywania, final int wartoscMaksymalna) {
        try{
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    firmware_aktualizacja_dialog.aktualizujPostep(postepWgrywania, wartoscMaksymalna);
                }
            });
        }catch (Exception e){

        }
    }

    @Override
    public void wgrywanieFirmwareZakonczoneSukcesem() {
        // Clears the progress flags so onSaveInstanceState no longer records an open progress
        // dialog.
        czyFirmwareJestAktualnieWgrywany=false;
        czyDialogPostepu=false;
        firmware_aktualizacja_dialog.dismiss();
        // The toast is posted to the UI thread so it can be shown from a callback on another
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getString(R.string.aktualizacja_firmware_pomyslna), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void wgrywanieFirmwarePrzerwane() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.aktualizacja_firmware2));
        builder.setMessage(getString(R.string.aktualizacja_firmware_przerwana));

        // The progress dialog is closed and dropped before the OK alert explaining that the update
        // was stopped is shown.
        firmware_aktualizacja_dialog.dismiss();
        firmware_aktualizacja_dialog=null;

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertOK = builder.create();
        alertOK.show();
    }
}
