/*
 * Lets the user pick colours for four indicator frames (frame_dioda_1..4) and a button frame drawn
 * over a panel image, and previews them on screen. onCreateView sizes the panel and its frames
 * from the screen width, restores the selected level, attaches listeners and loads 22 colour
 * values from dranerio.urzadzenia.centralka.nastawy. Choosing a level (reserve or 1-4) repaints
 * the preview and passes that level to stanDiod. Choosing one of ten colours rebuilds the four
 * level patterns, repaints, writes the whole array back through ustawKolorDiod and calls stanDiod
 * again. The kolor_ fields are the state all these paths share, and setUserVisibleHint reloads
 * them from the settings whenever it is called with true.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Centralka;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

/**
 * Every view field stays null until onCreateView assigns it, which is what the empty catch blocks
 * in onSaveInstanceState and setUserVisibleHint absorb.
 */
public class Centralka_cyfrowa_rgb_pasek_frag extends Fragment {
	
	/**
	 * frame_dioda_1..4 are the preview indicators coloured per level, frame_dioda_przycisk shows
	 * kolor_gaz, and frame_centralka and imageViewCentralka are sized as squares in onCreateView.
	 */
	FrameLayout frame_dioda_przycisk, frame_dioda_1, frame_dioda_2, frame_dioda_3, frame_dioda_4, frame_przycisk, frame_centralka;
	ImageButton imageButtonBialy, imageButtonZolty, imageButtonPomaranczowy, imageButtonCzerwony, imageButtonRozowy, imageButtonFioletowy,
				imageButtonZielonyJasny, imageButtonZielonyCiemny, imageButtonNiebieskiJasny, imageButtonNiebieskiCiemny;
	ImageView imageViewCentralka;
	Switch switchMieszanieZkoloremRezerwy;
	
	RadioButton radioButtonPoziom1, radioButtonPoziom2, radioButtonPoziom3, radioButtonPoziom4, radioButtonRezerwa;
	/**
	 * Colour model in device order: kolor_r0..r3 for the reserve state, kolor_pN_0..3 for level N,
	 * with index k painted on frame_dioda_(k+1), then kolor_benzyna and kolor_gaz; 22 values in
	 * all, the same layout przypiszKolory reads and wyslijKoloryDoCentralki sends.
	 */
	int kolor_r0, kolor_r1, kolor_r2, kolor_r3, 
		kolor_p1_0, kolor_p1_1, kolor_p1_2, kolor_p1_3,
		kolor_p2_0, kolor_p2_1, kolor_p2_2, kolor_p2_3,
		kolor_p3_0, kolor_p3_1, kolor_p3_2, kolor_p3_3,
		kolor_p4_0, kolor_p4_1, kolor_p4_2, kolor_p4_3,
		kolor_benzyna, kolor_gaz;
	
	/**
	 * Filled from JASNOSC_RGB whenever the colours are reloaded.
	 */
	byte czujnikSwiatla = 0;
	/**
	 * When true, zmianaKoloru pads the unlit indicators of levels 1-3 with kolor_r0 instead of
	 * black.
	 */
	boolean mieszanieZKoloremRezerwy = false;
	/**
	 * Mirrors the last value passed to setUserVisibleHint.
	 */
	boolean fragmentWidoczny = false;
	/**
	 * Level shown in the preview, numbered as in ustawDiodyNaPodgladzie; saved under STAN_PODGLADU
	 * and used by zmianaKoloru to pick the level it repaints and reports.
	 */
	int aktualnyPoziomPodgladu = 1;
	/**
	 * Pixels per dp, used to turn dpWidth back into pixels when sizing the panel.
	 */
	float density;
	
	CompoundButton.OnCheckedChangeListener switchMieszanieListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			mieszanieZKoloremRezerwy = isChecked;
			// Toggling re-runs zmianaKoloru with level 1's first colour, so all four level
			// patterns are rebuilt with the new padding and sent to the device at once.
			zmianaKoloru(kolor_p1_0);
		}
	};
	
	/**
	 * Bundle key for aktualnyPoziomPodgladu.
	 */
	String STAN_PODGLADU = "stan_podgladu";
	GasDroid2Activity gasDroid2Activity = (GasDroid2Activity)getActivity();
	/**
	 * Read once when the fragment object is constructed, from the static field on
	 * GasDroid2Activity; every device call below goes through this reference.
	 */
	Dranerio dranerio = GasDroid2Activity.dranerio;
	Sterownik sterownik = dranerio.urzadzenia.sterownikMaster;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.centralka_cyfrowa_rgb_pasek, container, false);
		
		imageViewCentralka = (ImageView)rootView.findViewById(R.id.imageViewCentralka);
		frame_dioda_1 = (FrameLayout)rootView.findViewById(R.id.frame_dioda_1);
		frame_dioda_2 = (FrameLayout)rootView.findViewById(R.id.frame_dioda_2);
		frame_dioda_3 = (FrameLayout)rootView.findViewById(R.id.frame_dioda_3);
		frame_dioda_4 = (FrameLayout)rootView.findViewById(R.id.frame_dioda_4);
		frame_dioda_przycisk = (FrameLayout)rootView.findViewById(R.id.frame_dioda_przycisk);
		frame_przycisk = (FrameLayout)rootView.findViewById(R.id.frame_przycisk);
		frame_centralka = (FrameLayout)rootView.findViewById(R.id.frame_centralka);
		

		imageButtonBialy = (ImageButton)rootView.findViewById(R.id.imageButton_bialy);
		imageButtonZolty = (ImageButton)rootView.findViewById(R.id.imageButton_zolty);
		imageButtonPomaranczowy = (ImageButton)rootView.findViewById(R.id.imageButton_pomaranczowy);
		imageButtonCzerwony = (ImageButton)rootView.findViewById(R.id.imageButton_czerwony);
		imageButtonRozowy = (ImageButton)rootView.findViewById(R.id.imageButton_rozowy);
		imageButtonFioletowy = (ImageButton)rootView.findViewById(R.id.imageButton_fioletowy);
		imageButtonZielonyJasny = (ImageButton)rootView.findViewById(R.id.imageButton_zielony_jasny);
		imageButtonZielonyCiemny = (ImageButton)rootView.findViewById(R.id.imageButton_zielony_ciemny);
		imageButtonNiebieskiJasny = (ImageButton)rootView.findViewById(R.id.imageButton_niebieski_jasny);
		imageButtonNiebieskiCiemny = (ImageButton)rootView.findViewById(R.id.imageButton_niebieski_ciemny);
		
		radioButtonPoziom1 = (RadioButton)rootView.findViewById(R.id.radioButton_poziom1);
		radioButtonPoziom2 = (RadioButton)rootView.findViewById(R.id.radioButton_poziom2);
		radioButtonPoziom3 = (RadioButton)rootView.findViewById(R.id.radioButton_poziom3);
		radioButtonPoziom4 = (RadioButton)rootView.findViewById(R.id.radioButton_poziom4);
		radioButtonRezerwa = (RadioButton)rootView.findViewById(R.id.radioButton_rezerwa);
		switchMieszanieZkoloremRezerwy = (Switch)rootView.findViewById(R.id.switch_mieszanie_z_rezerwa);
		
		// Zeroed here, then overwritten with the stored values by przypiszKolory further down.
		kolor_r0 = 0; kolor_r1 = 0; kolor_r2 = 0; kolor_r3 = 0; kolor_p1_0 = 0; kolor_p1_1 = 0; kolor_p1_2 = 0; kolor_p1_3 = 0; kolor_p2_0 = 0; kolor_p2_1 = 0; kolor_p2_2 = 0; kolor_p2_3 = 0;
		kolor_p3_0 = 0; kolor_p3_1 = 0; kolor_p3_2 = 0; kolor_p3_3 = 0; kolor_p4_0 = 0; kolor_p4_1 = 0; kolor_p4_2 = 0; kolor_p4_3 = 0; kolor_benzyna = 0; kolor_gaz = 0;
		
		
        // Screen size in pixels from the default display; it is converted to dp for the log line
        // and for the width-based sizing.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        
        density  = getResources().getDisplayMetrics().density;
        // Configuration orientation, where 2 is ORIENTATION_LANDSCAPE.
        int or = (int)(this.getResources().getConfiguration().orientation);
	   
	    float dpHeight = outMetrics.heightPixels / density;
	    float dpWidth  = outMetrics.widthPixels / density;
	   
	   frame_centralka.getMeasuredHeight();
	   Log.i("Display metrics", "Height: "+ String.valueOf(dpHeight)+ " Width: "+String.valueOf(dpWidth));
	   // wsp is the share of screen width given to the panel: 0.65 in portrait, 0.55 in landscape,
	   // and 0.35 for large or xlarge screens in landscape.
	   float wsp = 0.65f;
	   if(or == 2){
		   wsp = 0.55f;
	   }
	   int szerokosc = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	   if(((szerokosc == Configuration.SCREENLAYOUT_SIZE_XLARGE) || (szerokosc == Configuration.SCREENLAYOUT_SIZE_LARGE)) && or == 2){
		   wsp = 0.35f;
	   }
	   float proporcjaSzerokosci = 0.65f;
	   // Panel side in pixels; dpWidth*density cancels back to widthPixels, so a 1080 px wide
	   // portrait screen gives 1080*0.65*0.65 = 456.3, truncated to 456.
	   int rozmiarCentralki = (int)(dpWidth*wsp*proporcjaSzerokosci*density);
	   
	   // Every part below is a fixed fraction of the panel side, so the layout scales as one; with
	   // a side of 456 the big indicator is 68 px wide (0.15) and 95 px high (0.21), and the
	   // button is 159 px square (0.35).
	   int szerokoscBD = (int)((double)rozmiarCentralki*0.15);
	   int szerokoscSD = (int)((double)rozmiarCentralki*0.253);
	   
	   int wysokoscMD = (int)((double)rozmiarCentralki*0.16);
	   int dolnyMarginesD1 = (int)((double)rozmiarCentralki*0.27);
	   
	   int lewyMarginesD1 = (int)((double)rozmiarCentralki*0.08);
	   int rozmiarPrzycisku = (int)((double)rozmiarCentralki*0.35);
	   
	   int dolnyMarginesMD = (int)((double)rozmiarCentralki*0.09);
	   int wysokoscBD = (int)((double)rozmiarCentralki*0.21);
	   int lewyMarginesMD1 = (int)((double)rozmiarCentralki*0.227);
	   
	   int lewyMarginesMD2 = (int)((double)rozmiarCentralki*0.525);
	   
	   // These params are the objects the views already hold and are edited in place; frames 1 and
	   // 4 get the big size, frames 2 and 3 the small one, each placed by its bottom and left
	   // margins.
	   FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)frame_centralka.getLayoutParams();
	   FrameLayout.LayoutParams dioda_przycisk_params = (FrameLayout.LayoutParams)frame_dioda_przycisk.getLayoutParams();
	   FrameLayout.LayoutParams dioda_1_params = (FrameLayout.LayoutParams)frame_dioda_1.getLayoutParams();
	   FrameLayout.LayoutParams dioda_2_params = (FrameLayout.LayoutParams)frame_dioda_2.getLayoutParams();
	   int prawyMarginesMD2 = (int)((double)rozmiarCentralki*0.778);
	   FrameLayout.LayoutParams dioda_3_params = (FrameLayout.LayoutParams)frame_dioda_3.getLayoutParams();
	   int dolnyMarginesD2 = (int)((double)rozmiarCentralki*0.265);
	   FrameLayout.LayoutParams dioda_4_params = (FrameLayout.LayoutParams)frame_dioda_4.getLayoutParams();
	   
	   FrameLayout.LayoutParams imageView_params = (FrameLayout.LayoutParams)imageViewCentralka.getLayoutParams();
	   FrameLayout.LayoutParams przycisk_params = (FrameLayout.LayoutParams)frame_przycisk.getLayoutParams();
	   
	   imageView_params.width = rozmiarCentralki;
	   imageView_params.height = rozmiarCentralki;
	   
	   params.height = rozmiarCentralki;
	   params.width = rozmiarCentralki;
	   
	   // The button frame and its backing frame share one size and are both centred over the
	   // panel.
	   dioda_przycisk_params.height = rozmiarPrzycisku;
	   dioda_przycisk_params.width = rozmiarPrzycisku;
	   dioda_przycisk_params.gravity = Gravity.CENTER;
	   
	   przycisk_params.height = rozmiarPrzycisku;
	   przycisk_params.width = rozmiarPrzycisku;
	   przycisk_params.gravity = Gravity.CENTER;
	   
	   dioda_1_params.height = wysokoscBD;
	   dioda_1_params.width = szerokoscBD;
	   dioda_1_params.bottomMargin = dolnyMarginesD1;
	   dioda_1_params.leftMargin = lewyMarginesD1;
	   
	   dioda_2_params.height = wysokoscMD;
	   dioda_2_params.width = szerokoscSD;
	   dioda_2_params.bottomMargin = dolnyMarginesMD;
	   dioda_2_params.leftMargin = lewyMarginesMD1;
	   
	   dioda_3_params.height = wysokoscMD;
	   dioda_3_params.width = szerokoscSD;
	   dioda_3_params.bottomMargin = dolnyMarginesMD;
	   dioda_3_params.leftMargin = lewyMarginesMD2;
	   
	   dioda_4_params.height = wysokoscBD;
	   dioda_4_params.width = szerokoscBD;
	   dioda_4_params.bottomMargin = dolnyMarginesD2;
	   dioda_4_params.leftMargin = prawyMarginesMD2;
	   
	   
	   frame_dioda_przycisk.setLayoutParams(dioda_przycisk_params);
	   frame_dioda_1.setLayoutParams(dioda_1_params);
	   frame_dioda_2.setLayoutParams(dioda_2_params);
	  
	   // A restored level of 2-5 is mapped onto the four level radio buttons, and a stored 1
	   // checks none of them. Listeners are not attached yet, so these setChecked calls neither
	   // repaint nor call stanDiod.
	   if(savedInstanceState != null){
		   aktualnyPoziomPodgladu = savedInstanceState.getInt(STAN_PODGLADU);
		   if(aktualnyPoziomPodgladu == 2){
			   radioButtonPoziom1.setChecked(true);
		   }
		   if(aktualnyPoziomPodgladu == 3){
			   radioButtonPoziom2.setChecked(true);
		   }
		   if(aktualnyPoziomPodgladu == 4){
			   radioButtonPoziom3.setChecked(true);
		   }
		   if(aktualnyPoziomPodgladu == 5){
			   radioButtonPoziom4.setChecked(true);
		   }
	   }else{
		   // A fresh start defaults to level 1, which is stored as 2.
		   radioButtonPoziom1.setChecked(true);
		   aktualnyPoziomPodgladu = 2;
	   }
	   // Listeners are attached only after the initial check state is set, and the colours load
	   // after that; the preview is first painted by setUserVisibleHint or by a user choice.
	   actionListenery();
	   przypiszKolory();
	   // In mixing mode zmianaKoloru sets kolor_p2_3 to kolor_r0, while plain mode sets it to
	   // black, so equal values are taken to mean the stored colours were built with mixing. The
	   // listener is detached around setChecked so that restoring the switch does not re-run
	   // zmianaKoloru and resend the colours.
	   if(kolor_r0 == kolor_p2_3){
		   switchMieszanieZkoloremRezerwy.setOnCheckedChangeListener(null);
		   switchMieszanieZkoloremRezerwy.setChecked(true);
		   switchMieszanieZkoloremRezerwy.setOnCheckedChangeListener(switchMieszanieListener);
	   }
		return rootView;
	}
	
	/**
	 * Attaches every listener, so it must run after onCreateView has looked up the views.
	 */
	public void actionListenery(){
		switchMieszanieZkoloremRezerwy.setOnCheckedChangeListener(switchMieszanieListener);
		
		// Each radio listener acts only when its button becomes checked: it reports the level
		// through stanDiod (1 = reserve, 2-5 = levels 1-4) and repaints the preview, which also
		// updates aktualnyPoziomPodgladu.
		radioButtonRezerwa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					dranerio.urzadzenia.centralka.stanDiod(1, 1, 0, 0, false);
					ustawDiodyNaPodgladzie(1);
				}
			}
		});
		
		radioButtonPoziom1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					dranerio.urzadzenia.centralka.stanDiod(2, 1, 0, 0, false);
					ustawDiodyNaPodgladzie(2);
				}
			}
		});
		radioButtonPoziom2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					dranerio.urzadzenia.centralka.stanDiod(3, 1, 0, 0, false);
					ustawDiodyNaPodgladzie(3);
				}
			}
		});
		radioButtonPoziom3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					dranerio.urzadzenia.centralka.stanDiod(4, 1, 0, 0, false);
					ustawDiodyNaPodgladzie(4);
				}
			}
		});
		radioButtonPoziom4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					dranerio.urzadzenia.centralka.stanDiod(5, 1, 0, 0, false);
					ustawDiodyNaPodgladzie(5);
				}
			}
		});
		
		// Each colour button passes its resource colour to zmianaKoloru, and the colour is looked
		// up on every click.
		this.imageButtonBialy.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	zmianaKoloru(getResources().getColor(R.color.centralka_rgb_bialy));
            }
        });
		this.imageButtonZolty.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	zmianaKoloru(getResources().getColor(R.color.centralka_rgb_zolty));
            }
        });
		this.imageButtonPomaranczowy.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	zmianaKoloru(getResources().getColor(R.color.centralka_rgb_pomarancz));
            }
        });
		this.imageButtonCzerwony.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	zmianaKoloru(getResources().getColor(R.color.centralka_rgb_czerwony));
            }
        });
		this.imageButtonRozowy.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	zmianaKoloru(getResources().getColor(R.color.centralka_rgb_rozowy));
            }
        });
		this.imageButtonFioletowy.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	zmianaKoloru(getResources().getColor(R.color.centralka_rgb_fiolet));
            }
        });
		this.imageButtonZielonyJasny.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	zmianaKoloru(getResources().getColor(R.color.centralka_rgb_zielony));
            }
        });
		this.imageButtonZielonyCiemny.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	zmianaKoloru(getResources().getColor(R.color.centralka_rgb_zielony_ciemny));
            }
        });
		this.imageButtonNiebieskiJasny.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	zmianaKoloru(getResources().getColor(R.color.centralka_rgb_niebieski));
            }
        });
		this.imageButtonNiebieskiCiemny.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	zmianaKoloru(getResources().getColor(R.color.centralka_rgb_niebieski_ciemny));
            }
        });
		
	}
	
	/**
	 * Unpacks KOLORY_DIOD in the order wyslijKoloryDoCentralki packs it: four reserve colours,
	 * four for each of levels 1-4, then kolor_benzyna and kolor_gaz. An array shorter than 22
	 * throws ArrayIndexOutOfBoundsException partway, leaving the earlier fields already updated.
	 */
	private void przypiszKolory(){
		int[] koloryDiod = dranerio.urzadzenia.centralka.nastawy.KOLORY_DIOD();
		this.czujnikSwiatla = dranerio.urzadzenia.centralka.nastawy.JASNOSC_RGB();
		int i = 0;
		this.kolor_r0 = koloryDiod[i++]; this.kolor_r1 = koloryDiod[i++]; this.kolor_r2 = koloryDiod[i++]; this.kolor_r3 = koloryDiod[i++];
		
		this.kolor_p1_0 = koloryDiod[i++]; this.kolor_p1_1 = koloryDiod[i++]; this.kolor_p1_2 = koloryDiod[i++]; this.kolor_p1_3 = koloryDiod[i++];
		
		this.kolor_p2_0 = koloryDiod[i++]; this.kolor_p2_1 = koloryDiod[i++]; this.kolor_p2_2 = koloryDiod[i++]; this.kolor_p2_3 = koloryDiod[i++];
		
		this.kolor_p3_0 = koloryDiod[i++]; this.kolor_p3_1 = koloryDiod[i++]; this.kolor_p3_2 = koloryDiod[i++]; this.kolor_p3_3 = koloryDiod[i++];
		
		this.kolor_p4_0 = koloryDiod[i++]; this.kolor_p4_1 = koloryDiod[i++]; this.kolor_p4_2 = koloryDiod[i++]; this.kolor_p4_3 = koloryDiod[i++];
		
		this.kolor_benzyna = koloryDiod[i++]; this.kolor_gaz = koloryDiod[i++];
		
	}
	
	/**
	 * Builds all four level patterns from one colour: level N lights its first N indicators with
	 * wybranyKolor and fills the rest with kolor_r0 when mixing, or with black otherwise. Reserve
	 * colours, kolor_benzyna and kolor_gaz are left untouched.
	 */
	public void zmianaKoloru(int wybranyKolor){
		// Rebuilding the colour from its channels drops the alpha and forces full opacity, so
		// 0x80FF0000 becomes 0xFFFF0000.
		wybranyKolor = Color.rgb(Color.red(wybranyKolor), Color.green(wybranyKolor), Color.blue(wybranyKolor));
		
		if(mieszanieZKoloremRezerwy){
			this.kolor_p1_0 = wybranyKolor;
			// With colour C and reserve colour R, level 2 becomes C, C, R, R and level 4 becomes
			// C, C, C, C.
			this.kolor_p1_1 = kolor_r0; this.kolor_p1_2 = kolor_r0; this.kolor_p1_3 = kolor_r0;
			
			this.kolor_p2_0 = wybranyKolor; this.kolor_p2_1 = wybranyKolor; this.kolor_p2_2 = kolor_r0; this.kolor_p2_3 = kolor_r0;
			
			this.kolor_p3_0 = wybranyKolor; this.kolor_p3_1 = wybranyKolor; this.kolor_p3_2 = wybranyKolor; this.kolor_p3_3 = kolor_r0;
			
			this.kolor_p4_0 = wybranyKolor; this.kolor_p4_1 = wybranyKolor; this.kolor_p4_2 = wybranyKolor; this.kolor_p4_3 = wybranyKolor;
		}else{
			int czarnyKolor = getResources().getColor(R.color.czarnyKolor);
			this.kolor_p1_0 = wybranyKolor;
			this.kolor_p1_1 = czarnyKolor; this.kolor_p1_2 = czarnyKolor; this.kolor_p1_3 = czarnyKolor;
			
			this.kolor_p2_0 = wybranyKolor; this.kolor_p2_1 = wybranyKolor; this.kolor_p2_2 = czarnyKolor; this.kolor_p2_3 = czarnyKolor;
			
			this.kolor_p3_0 = wybranyKolor; this.kolor_p3_1 = wybranyKolor; this.kolor_p3_2 = wybranyKolor; this.kolor_p3_3 = czarnyKolor;
			
			this.kolor_p4_0 = wybranyKolor; this.kolor_p4_1 = wybranyKolor; this.kolor_p4_2 = wybranyKolor; this.kolor_p4_3 = wybranyKolor;
		}
		
		// The preview is repainted first, then the full 22-value array goes to the settings, then
		// stanDiod reports the current level. If the reserve level is showing, the preview keeps
		// the reserve colours, since they did not change.
		ustawDiodyNaPodgladzie(this.aktualnyPoziomPodgladu);
		this.wyslijKoloryDoCentralki();
		dranerio.urzadzenia.centralka.stanDiod(this.aktualnyPoziomPodgladu, 1, 0, 0, false);
	}
	
	/**
	 * Same unpacking as przypiszKolory, followed by a repaint of the current level, so the preview
	 * follows whatever the settings object holds now.
	 */
	public void ustawKoloryNaZapisaneWCentralce(){
		int[] koloryDiod = dranerio.urzadzenia.centralka.nastawy.KOLORY_DIOD();
		this.czujnikSwiatla = dranerio.urzadzenia.centralka.nastawy.JASNOSC_RGB();
		int i = 0;
		this.kolor_r0 = koloryDiod[i++]; this.kolor_r1 = koloryDiod[i++]; this.kolor_r2 = koloryDiod[i++]; this.kolor_r3 = koloryDiod[i++];
		
		this.kolor_p1_0 = koloryDiod[i++]; this.kolor_p1_1 = koloryDiod[i++]; this.kolor_p1_2 = koloryDiod[i++]; this.kolor_p1_3 = koloryDiod[i++];
		
		this.kolor_p2_0 = koloryDiod[i++]; this.kolor_p2_1 = koloryDiod[i++]; this.kolor_p2_2 = koloryDiod[i++]; this.kolor_p2_3 = koloryDiod[i++];
		
		this.kolor_p3_0 = koloryDiod[i++]; this.kolor_p3_1 = koloryDiod[i++]; this.kolor_p3_2 = koloryDiod[i++]; this.kolor_p3_3 = koloryDiod[i++];
		
		this.kolor_p4_0 = koloryDiod[i++]; this.kolor_p4_1 = koloryDiod[i++]; this.kolor_p4_2 = koloryDiod[i++]; this.kolor_p4_3 = koloryDiod[i++];
		
		this.kolor_benzyna = koloryDiod[i++]; this.kolor_gaz = koloryDiod[i++];
		
		ustawDiodyNaPodgladzie(this.aktualnyPoziomPodgladu);
		Log.i("CENTRALKA", "Aktualny poziom: "+String.valueOf(this.aktualnyPoziomPodgladu));
	}
	
	/**
	 * Packs the fields into a new array in the exact order przypiszKolory reads, so every position
	 * keeps its meaning on the way out and back in.
	 */
	private void wyslijKoloryDoCentralki(){
		int[] kolory = {this.kolor_r0, this.kolor_r1, this.kolor_r2, this.kolor_r3, 
				this.kolor_p1_0, this.kolor_p1_1, this.kolor_p1_2, this.kolor_p1_3, 
				this.kolor_p2_0, this.kolor_p2_1, this.kolor_p2_2, this.kolor_p2_3, 
				this.kolor_p3_0, this.kolor_p3_1, this.kolor_p3_2, this.kolor_p3_3, 
				this.kolor_p4_0, this.kolor_p4_1, this.kolor_p4_2, this.kolor_p4_3,
				this.kolor_benzyna, this.kolor_gaz};
		
		this.dranerio.urzadzenia.centralka.nastawy.ustawKolorDiod(kolory);
		
	}
	
	// poziom: 1 = rezerwa, 2-5 = poziomy 1-4
	public void ustawDiodyNaPodgladzie(int poziom){
		// Paints the four indicators from the colour set of the given level; a value outside 1-5
		// leaves them as they are.
		switch (poziom) {
		case 1:
			this.frame_dioda_1.setBackgroundColor(this.kolor_r0);
			this.frame_dioda_2.setBackgroundColor(this.kolor_r1);
			this.frame_dioda_3.setBackgroundColor(this.kolor_r2);
			this.frame_dioda_4.setBackgroundColor(this.kolor_r3);
			break;
		case 2:
			this.frame_dioda_1.setBackgroundColor(this.kolor_p1_0);
			this.frame_dioda_2.setBackgroundColor(this.kolor_p1_1);
			this.frame_dioda_3.setBackgroundColor(this.kolor_p1_2);
			this.frame_dioda_4.setBackgroundColor(this.kolor_p1_3);
			break;
		case 3:
			this.frame_dioda_1.setBackgroundColor(this.kolor_p2_0);
			this.frame_dioda_2.setBackgroundColor(this.kolor_p2_1);
			this.frame_dioda_3.setBackgroundColor(this.kolor_p2_2);
			this.frame_dioda_4.setBackgroundColor(this.kolor_p2_3);
			break;
		case 4:
			this.frame_dioda_1.setBackgroundColor(this.kolor_p3_0);
			this.frame_dioda_2.setBackgroundColor(this.kolor_p3_1);
			this.frame_dioda_3.setBackgroundColor(this.kolor_p3_2);
			this.frame_dioda_4.setBackgroundColor(this.kolor_p3_3);
			break;
		case 5:
			this.frame_dioda_1.setBackgroundColor(this.kolor_p4_0);
			this.frame_dioda_2.setBackgroundColor(this.kolor_p4_1);
			this.frame_dioda_3.setBackgroundColor(this.kolor_p4_2);
			this.frame_dioda_4.setBackgroundColor(this.kolor_p4_3);
			break;
		default:
			break;
		}
		// The button frame shows kolor_gaz at every level, and poziom is stored even when it
		// matched no case.
		this.frame_dioda_przycisk.setBackgroundColor(this.kolor_gaz);
		aktualnyPoziomPodgladu = poziom;
	}
	
	/**
	 * Derives the level from the radio buttons. When none of the four level buttons is checked,
	 * for instance with reserve selected, the last previewed level is kept. The empty catch
	 * absorbs failures such as views that are not yet created.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try{
			if(radioButtonPoziom1.isChecked()){
				this.aktualnyPoziomPodgladu = 2;
			}
			if(radioButtonPoziom2.isChecked()){
				this.aktualnyPoziomPodgladu = 3;
			}
			if(radioButtonPoziom3.isChecked()){
				this.aktualnyPoziomPodgladu = 4;
			}
			if(radioButtonPoziom4.isChecked()){
				this.aktualnyPoziomPodgladu = 5;
			}
		}catch(Exception e){}
		
		outState.putInt(STAN_PODGLADU, this.aktualnyPoziomPodgladu);
	}
	
	/**
	 * On becoming visible, reloads the colours from the settings, repaints the level whose radio
	 * button is checked and reports that level with stanDiod.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		fragmentWidoczny = isVisibleToUser;
		if(isVisibleToUser == true){
			// Before onCreateView the view fields are null, so the repaint throws; the empty catch
			// swallows it after the colour fields have already been reloaded.
			try{
				ustawKoloryNaZapisaneWCentralce();
				// Buttons are tested in order, and each checked one repaints the preview and
				// reports its level.
				if(radioButtonRezerwa.isChecked()){
					ustawDiodyNaPodgladzie(1);
					dranerio.urzadzenia.centralka.stanDiod(1, 1, 0, 0, false);
				}
				if(radioButtonPoziom1.isChecked()){
					ustawDiodyNaPodgladzie(2);
					dranerio.urzadzenia.centralka.stanDiod(2, 1, 0, 0, false);
				}
				if(radioButtonPoziom2.isChecked()){
					ustawDiodyNaPodgladzie(3);
					dranerio.urzadzenia.centralka.stanDiod(3, 1, 0, 0, false);
				}
				if(radioButtonPoziom3.isChecked()){
					ustawDiodyNaPodgladzie(4);
					dranerio.urzadzenia.centralka.stanDiod(4, 1, 0, 0, false);
				}
				if(radioButtonPoziom4.isChecked()){
					ustawDiodyNaPodgladzie(5);
					dranerio.urzadzenia.centralka.stanDiod(5, 1, 0, 0, false);
				}
			}catch(Exception e){}
		}
	}
	
}
