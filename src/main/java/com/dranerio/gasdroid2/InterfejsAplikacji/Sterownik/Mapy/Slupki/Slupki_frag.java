/*
 * Drives a screen that draws current readings on the Slupki_obszar_OpenGL view, lists readings as
 * text rows, and lets the user step the P0_MNOZNIK and KOREKTA_BIEGU_JALOWEGO settings of the
 * master Sterownik with plus and minus buttons. onAttach must run first: it fills
 * gasDroid2Activity, dranerio and sterownik and registers this fragment for reading, map and
 * settings events, and onResume repeats the registration. Each reading event feeds the OpenGL
 * view, the tablet child fragment when there is one, and the text rows. Each settings event
 * recomputes the two displayed values and the buttons' enabled state. A tap steps a setting once;
 * a long press starts a thread that steps it every 150 ms until the touch ends or leaves the
 * button, and the value reached is then sent on.
 */
package com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.Mapy.Slupki;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranerio.gasdroid2.GasDroid2Activity;
import com.dranerio.gasdroid2.InterfejsAplikacji.Sterownik.ParametryBiezace.ParametryBiezace_glowny_frag;
import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;
import com.dranerio.gasdroid2.DRANERIO.Dranerio;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Enums.ALGORYTMY_STERUJACE;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Mapy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Nastawy;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezace;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.ParametryBiezaceEvent;
import com.dranerio.gasdroid2.DRANERIO.Urzadzenia.SterownikStary.Sterownik;
import com.dranerio.gasdroid2.R;

import javax.security.auth.callback.Callback;

public class Slupki_frag extends Fragment implements ParametryBiezaceEvent, Mapy.MapyEvents, Nastawy.NastawyEvents, Callback
{
	/**
	 * OpenGL bar view; readings reach it through requestRender in przyjscieParametrowBiezacych,
	 * and onCreateView points an already open settings dialog at it.
	 */
	Slupki_obszar_OpenGL slupki;
	ImageButton buttonMinusSkladMieszanki, buttonPlusSkladMieszanki, buttonMinusWolneObroty, buttonPlusWolneObroty;
	TextView textViewSkladMieszankiWartosc, textViewWolneObrotyWartosc;
	ProgressBar progressBarSkladMieszanki, progressBarWolneObroty;
	LinearLayout layoutSuwakSkladMieszanki, layoutSuwakWolneObroty;
	ImageButton imageButtonEdycjaToolbar;
	
	Dranerio dranerio;
	Context context;
	Sterownik sterownik;
	/**
	 * Current hold-to-repeat thread for the P0_MNOZNIK buttons. It is non-null only between a long
	 * press and the touch ending or leaving the button, and the touch handlers use that to decide
	 * whether a final value still has to be sent.
	 */
	WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki;
	/**
	 * Same role as the field above, for the KOREKTA_BIEGU_JALOWEGO buttons.
	 */
	WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty;
	SharedPreferences ustawieniaProgramu;
	FunkcjeWspolne fw=new FunkcjeWspolne();
	/**
	 * Full and two-decimal-truncated P0_MNOZNIK display values, both 1 until settings arrive; the
	 * progress bar uses the full value and the text the truncated one.
	 */
	float skladMieszankiWartosc=1, skladMieszankiWartoscObcieta=1;
	/**
	 * Displayed KOREKTA_BIEGU_JALOWEGO value, 0 until settings arrive; obliczWartoscWolneObroty
	 * fills it from the raw setting.
	 */
	float wolneObrotyWartosc=0;
	int wartoscSkladMieszankiNieprzeliczona=100;
	ParametryBiezace_glowny_frag parametryBiezace_glowny_frag;
	/**
	 * Bounds of whichever button was pressed last, shared by all five touch listeners; written on
	 * ACTION_DOWN in parent coordinates and read on ACTION_MOVE.
	 */
	Rect rect;
	Slupki_ustawienia_dialog slupki_ustawienia_dialog;
	DialogFragment ustawienia_tabela_dialog;
	AlertDialog alertTakNie;
	LinearLayout linearLayoutBiezaceMapa;
	/**
	 * Filled from shared preferences by odczytUstawien in onAttach.
	 */
	boolean szczegolyCheck;
	GasDroid2Activity gasDroid2Activity;
	boolean mapaBenzynyCheck, mapaGazuCheck;
	
	/**
	 * Value views of the reading rows; each stays null unless a lookup in onCreateView finds it,
	 * and przyjscieParametrowBiezacych skips the null ones.
	 */
	TextView textViewObrotyWartosc=null, textViewObciazenieWartosc=null, textViewCisKolektoraWartosc=null, textViewCisnienieGazuWartosc=null, textViewTempReduktoraWartosc=null, textViewTempGazuWartosc=null, textViewLambdaWartosc=null, textViewPoziomGazuWartosc=null, textViewNapiecieAkumulatoraWartosc=null, textViewCzasWtrBenzynyWartosc=null, textViewCzasWtrGazuWartosc=null;
	TextView textViewObrotyLabel=null, textViewObciazenieLabel=null, textViewCisKolektoraLabel=null, textViewCisnienieGazuLabel=null, textViewTempReduktoraLabel=null, textViewTempGazuLabel=null, textViewLambdaLabel=null, textViewPoziomGazuLabel=null, textViewNapiecieAkumulatoraLabel=null, textViewCzasWtrBenzynyLabel=null, textViewCzasWtrGazuLabel=null;
	LinearLayout linearLayoutObroty=null, linearLayoutObciazenie=null, linearLayoutCisKolektora=null, linearLayoutCisnienieGazu=null, linearLayoutTempReduktora=null, linearLayoutTempGazu=null, linearLayoutLambda=null, linearLayoutPoziomGazu=null, linearLayoutNapiecieAkumulatora=null, linearLayoutCzasWtrBenzyny=null, linearLayoutCzasWtrGazu=null;
	private float[] kolor_obroty, kolor_obciazenie, kolor_cis_kolektora, kolor_cis_gazu, kolor_temp_reduktora, kolor_temp_gazu, kolor_lambda, kolor_poziom_gazu, kolor_napiecie_akumulatora, kolor_czas_wtr_benzyny, kolor_czas_wtr_gazu;
	View view=null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated first, because every lookup below and dodajLayoutZParametrem work on this view.
		view=inflater.inflate(R.layout.mapy_slupki_glowny_frag, container, false);
		
		slupki=(Slupki_obszar_OpenGL) view.findViewById(R.id.SlupkiGLsurfaceViewObszarOpenGL);
		buttonMinusSkladMieszanki=(ImageButton) view.findViewById(R.id.imageButtonMinus_skladMieszanki);
		buttonPlusSkladMieszanki=(ImageButton) view.findViewById(R.id.imageButtonPlus_skladMieszanki);
		buttonMinusWolneObroty=(ImageButton) view.findViewById(R.id.imageButtonMinus_wolneObroty);
		buttonPlusWolneObroty=(ImageButton) view.findViewById(R.id.imageButtonPlus_wolneObroty);
		textViewSkladMieszankiWartosc=(TextView) view.findViewById(R.id.textViewSkladMieszankiWartosc);
		textViewWolneObrotyWartosc=(TextView) view.findViewById(R.id.textViewWolneObrotyWartosc);
		progressBarSkladMieszanki=(ProgressBar) view.findViewById(R.id.progressBarSkladMieszanki);
		progressBarWolneObroty=(ProgressBar) view.findViewById(R.id.progressBarWolneObroty);
		layoutSuwakSkladMieszanki=(LinearLayout) view.findViewById(R.id.layoutSuwakSkladMieszanki);
		layoutSuwakWolneObroty=(LinearLayout) view.findViewById(R.id.layoutSuwakWolneObroty);
		linearLayoutBiezaceMapa=(LinearLayout) view.findViewById(R.id.linearLayout_biezace_mapa);
		// The edit button lives in the activity's toolbar, not in this layout, so it is looked up
		// there; this needs gasDroid2Activity from onAttach.
		imageButtonEdycjaToolbar=(ImageButton) gasDroid2Activity.toolbar_custom.findViewById(R.id.imageButtonEdycjaToolbar);
		
		if((getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_XLARGE || (getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_LARGE) // na tabletach wyswietla parametry biezace bez potrzeby kliknienia przycisku na pasku toolbar
		{
			// replace below removes whatever fragment already sits in layout_dla_parametrow, so a
			// rebuilt view ends up holding one copy.
			parametryBiezace_glowny_frag=new ParametryBiezace_glowny_frag(false);
			getChildFragmentManager().beginTransaction().replace(R.id.layout_dla_parametrow, parametryBiezace_glowny_frag, "Parametry bieżące").commit();
		}
		
		try
		{
			// A settings dialog still shown under the tag SLUPKI_EDYCJA is pointed at the new
			// OpenGL view; when none exists, f is null and the exception is swallowed.
			Slupki_ustawienia_dialog f=(Slupki_ustawienia_dialog) gasDroid2Activity.getFragmentManager().findFragmentByTag("SLUPKI_EDYCJA");
			f.slupki_obszar_openGL=slupki;	
		}
		catch(Exception e){}
		
		// Computed before the text is set below; if settings are not downloaded yet, the fields
		// keep their current values, 1 and 0 on first creation.
		obliczWartoscSkladMieszanki();
		obliczWartoscWolneObroty();
		
		try
		{
			// Posts the enable/disable logic to the UI thread; any exception here is ignored so
			// that view creation continues.
			ustawieniaLayoutu();
		}
		catch (Exception e){}
		
		textViewSkladMieszankiWartosc.setText(String.format("%.2f", skladMieszankiWartoscObcieta));
		// Progress is the untruncated value times 1000, so 1.0 fills to 1000 and 2.0 to 2000;
		// progressBarWolneObroty is first set only by odswiezDane.
		progressBarSkladMieszanki.setProgress((int) (skladMieszankiWartosc*1000));
		
		textViewWolneObrotyWartosc.setText(String.format("%.2f", wolneObrotyWartosc));
		
		try
		{
			// dodawanie kolejnym paneli na parametry biezace
			if(((getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_XLARGE) || ((getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_LARGE))
			{}
			else
			{
				// On screens smaller than large, eight rows are built in code, each with the
				// layout and TextView IDs that the lookups below search for; the order of these
				// calls is the top-to-bottom order of the rows.
				dodajLayoutZParametrem(getString(R.string.obroty_silnika_skrot2), R.id.layout_obroty_osc, R.id.textViewWartosc_obroty_osc, R.id.textViewLabel_obroty_osc, ContextCompat.getColor(context, R.color.kolor_obroty));
				dodajLayoutZParametrem(getString(R.string.obciazenie_skrot2), R.id.layout_obciazenie_osc, R.id.textViewWartosc_obciazenie_osc, R.id.textViewLabel_obciazenie_osc, ContextCompat.getColor(context, R.color.kolor_obciazenie));
				dodajLayoutZParametrem(getString(R.string.cis_kolektora_skrot2), R.id.layout_cis_kolektora_osc, R.id.textViewWartosc_cis_kolektora_osc, R.id.textViewLabel_cis_kolektora_osc, ContextCompat.getColor(context, R.color.kolor_cis_kolektora));
				dodajLayoutZParametrem(getString(R.string.cis_gazu_skrot2), R.id.layout_cis_gazu_osc, R.id.textViewWartosc_cis_gazu_osc, R.id.textViewLabel_cis_gazu_osc, ContextCompat.getColor(context, R.color.kolor_cis_gazu));
				dodajLayoutZParametrem(getString(R.string.temp_reduktora_skrot2), R.id.layout_temp_reduktora_osc, R.id.textViewWartosc_temp_reduktora_osc, R.id.textViewLabel_temp_reduktora_osc, ContextCompat.getColor(context, R.color.kolor_temp_reduktora));
				dodajLayoutZParametrem(getString(R.string.temp_gazu_skrot2), R.id.layout_temp_gazu_osc, R.id.textViewWartosc_temp_gazu_osc, R.id.textViewLabel_temp_gazu_osc, ContextCompat.getColor(context, R.color.kolor_temp_gazu));
				dodajLayoutZParametrem(getString(R.string.czas_wtr_benzyny_skrot2), R.id.layout_czas_wtr_benzyny_osc, R.id.textViewWartosc_czas_wtr_benzyny_osc, R.id.textViewLabel_czas_wtr_benzyny_osc, ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_benzyny));
				dodajLayoutZParametrem(getString(R.string.czas_wtr_gazu_skrot2), R.id.layout_czas_wtr_gazu_osc, R.id.textViewWartosc_czas_wtr_gazu_osc, R.id.textViewLabel_czas_wtr_gazu_osc, ContextCompat.getColor(context, R.color.kolor_czas_wtrysku_gazu));
			}
		}
		catch(Exception e){}
		
		try
		{
			// przypisywanie zmiennych szczegolow
			linearLayoutObroty=(LinearLayout) linearLayoutBiezaceMapa.findViewById(R.id.layout_obroty_osc);
			textViewObrotyWartosc=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_obroty_osc);
			textViewObrotyLabel=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_obroty_osc);
		}
		catch(Exception e){}
		
		try
		{
			linearLayoutObciazenie=(LinearLayout) linearLayoutBiezaceMapa.findViewById(R.id.layout_obciazenie_osc);
			textViewObciazenieWartosc=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_obciazenie_osc);
			textViewObciazenieLabel=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_obciazenie_osc);
		}
		catch(Exception e){}
		
		try
		{
			linearLayoutCisKolektora=(LinearLayout) linearLayoutBiezaceMapa.findViewById(R.id.layout_cis_kolektora_osc);
			textViewCisKolektoraWartosc=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_cis_kolektora_osc);
			textViewCisKolektoraLabel=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_cis_kolektora_osc);
		}
		catch(Exception e){}
		
		try
		{
			linearLayoutCisnienieGazu=(LinearLayout) linearLayoutBiezaceMapa.findViewById(R.id.layout_cis_gazu_osc);
			textViewCisnienieGazuWartosc=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_cis_gazu_osc);
			textViewCisnienieGazuLabel=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_cis_gazu_osc);
		}
		catch(Exception e){}
		
		try
		{
			linearLayoutTempReduktora=(LinearLayout) linearLayoutBiezaceMapa.findViewById(R.id.layout_temp_reduktora_osc);
			textViewTempReduktoraWartosc=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_temp_reduktora_osc);
			textViewTempReduktoraLabel=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_temp_reduktora_osc);
		}
		catch(Exception e){}
		
		try
		{
			linearLayoutTempGazu=(LinearLayout) linearLayoutBiezaceMapa.findViewById(R.id.layout_temp_gazu_osc);
			textViewTempGazuWartosc=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_temp_gazu_osc);
			textViewTempGazuLabel=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_temp_gazu_osc);
		}
		catch(Exception e){}
		
		try
		{
			linearLayoutCzasWtrBenzyny=(LinearLayout) linearLayoutBiezaceMapa.findViewById(R.id.layout_czas_wtr_benzyny_osc);
			textViewCzasWtrBenzynyWartosc=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_czas_wtr_benzyny_osc);
			textViewCzasWtrBenzynyLabel=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_czas_wtr_benzyny_osc);
		}
		catch(Exception e){}
		
		try
		{
			linearLayoutCzasWtrGazu=(LinearLayout) linearLayoutBiezaceMapa.findViewById(R.id.layout_czas_wtr_gazu_osc);
			textViewCzasWtrGazuWartosc=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewWartosc_czas_wtr_gazu_osc);
			textViewCzasWtrGazuLabel=(TextView) linearLayoutBiezaceMapa.findViewById(R.id.textViewLabel_czas_wtr_gazu_osc);
		}
		catch(Exception e){}
		
		// Listeners are attached last, after every button field has been looked up.
		actionListenery();

		return view;
	}
	
	/**
	 * Builds one reading row, a LinearLayout holding a coloured label with nazwa and a value
	 * TextView that shows "-" until the first reading arrives, and appends it to
	 * linearLayoutBiezaceMapa. The IDs passed in go to the row and both TextViews so that
	 * onCreateView can find them again.
	 */
	private void dodajLayoutZParametrem(String nazwa, int layoutID, int textViewID, int textViewLabelID, int kolor)
	{
		FragmentActivity f=getActivity();
		
	    LinearLayout layout1 = new LinearLayout(f);
	    layout1.setId(layoutID);
	    
	    TextView textViewLabel=new TextView(f);
	    TextView textView=new TextView(f);
	    
	    textViewLabel.setText(nazwa);
	    textViewLabel.setTextSize(12);
		textViewLabel.setTextColor(kolor);
		textViewLabel.setId(textViewLabelID);
		// Label and value share this one params object with weight 1, so in portrait they split
		// the row width equally.
		LayoutParams p=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		textViewLabel.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		p.weight=1;
		textViewLabel.setLayoutParams(p);
		
		textView.setText("-");
		textView.setId(textViewID);
		textView.setTextSize(12);
		textView.setTextColor(kolor);
		textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		textView.setLayoutParams(p);
		
		// ustalanie parametrow dla layoutu dodanego
		LayoutParams p1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    // Every row gets weight 1 inside linearLayoutBiezaceMapa, so the rows share its space
	    // evenly.
	    p1.weight=1;
	    
	    LayoutParams p2;
	    
	    // org portrait
	    if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
		{
			layout1.setOrientation(LinearLayout.HORIZONTAL);
		}
	    // org landscape
		else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
		{
			// In landscape the shared weighted params are replaced: the label only wraps its text,
			// and the value, with no weight, fills the rest and is aligned right.
			layout1.setOrientation(LinearLayout.HORIZONTAL);
			//  textview values
			p2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		    textView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		    textView.setLayoutParams(p2);

		    // textview labels
		    p2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		    textViewLabel.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		    textViewLabel.setLayoutParams(p2);
		}
	    
	    layout1.setLayoutParams(p1);
	    layout1.addView(textViewLabel);
	    layout1.addView(textView);

	    // Appended at the end, so rows appear in call order.
	    linearLayoutBiezaceMapa.addView(layout1);
	}
	
	/**
	 * Enables the four stepper buttons at full opacity only when settings are downloaded,
	 * ALGORYTM_STEROWANIA is not STANDARD and the link is connected. Every other case dims both
	 * slider layouts to 0.5 and disables all four buttons. Because the work is posted with
	 * runOnUiThread, callers such as przyjscieNastaw can use it from any thread.
	 */
	private void ustawieniaLayoutu()
	{
		getActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				if(sterownik.nastawy.CZY_NASTAWY_POBRANE())
				{
					if(((ALGORYTMY_STERUJACE)sterownik.nastawy.ALGORYTM_STEROWANIA.AKTUALNA_WARTOSC())==ALGORYTMY_STERUJACE.STANDARD || dranerio.komunikacja.CZY_POLACZONY()==false)
					{
						layoutSuwakWolneObroty.setAlpha(0.5f);
						layoutSuwakSkladMieszanki.setAlpha(0.5f);
						
						buttonMinusSkladMieszanki.setEnabled(false);
						buttonPlusSkladMieszanki.setEnabled(false);
						buttonMinusWolneObroty.setEnabled(false);
						buttonPlusWolneObroty.setEnabled(false);
					}
					else
					{
						layoutSuwakWolneObroty.setAlpha(1);
						layoutSuwakSkladMieszanki.setAlpha(1);
						
						buttonMinusSkladMieszanki.setEnabled(true);
						buttonPlusSkladMieszanki.setEnabled(true);
						buttonMinusWolneObroty.setEnabled(true);
						buttonPlusWolneObroty.setEnabled(true);
					}
				}
				else
				{
					layoutSuwakWolneObroty.setAlpha(0.5f);
					layoutSuwakSkladMieszanki.setAlpha(0.5f);
					
					buttonMinusSkladMieszanki.setEnabled(false);
					buttonPlusSkladMieszanki.setEnabled(false);
					buttonMinusWolneObroty.setEnabled(false);
					buttonPlusWolneObroty.setEnabled(false);
				}
				
				// This last check disables the controls while disconnected, whatever the branch
				// above chose; nothing runs after it that could turn them back on.
				if(dranerio.komunikacja.CZY_POLACZONY()==false) // jezeli nie jest polaczony
				{
					layoutSuwakWolneObroty.setAlpha(0.5f);
					layoutSuwakSkladMieszanki.setAlpha(0.5f);
					
					buttonMinusSkladMieszanki.setEnabled(false);
					buttonPlusSkladMieszanki.setEnabled(false);
					buttonMinusWolneObroty.setEnabled(false);
					buttonPlusWolneObroty.setEnabled(false);
				}
			}
		});
	}

	/**
	 * Converts the raw P0_MNOZNIK value into the displayed number, and only once settings are
	 * downloaded. Below 100 the converted value from P0_MNOZNIK is used as is. From 100 up, each
	 * raw step adds 1/155, so raw 100 gives 1.0, raw 255 gives 2.0, and raw 177 gives 77/155+1,
	 * about 1.4968.
	 */
	private void obliczWartoscSkladMieszanki()
	{
		if(sterownik.nastawy.CZY_NASTAWY_POBRANE())
		{
			float wartoscMnoznik=sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_PRZELICZONA();
			int wartoscMnoznikNieprzeliczona=sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA();
			
			if(wartoscMnoznikNieprzeliczona<100)
			{
				skladMieszankiWartosc=wartoscMnoznik;
				skladMieszankiWartoscObcieta=wartoscMnoznik;
			}
			else
			{
				skladMieszankiWartosc=(wartoscMnoznikNieprzeliczona-100)*(100.0f/155)/100+1;			
				// Multiplying by 100, casting to int and dividing by 100 truncates instead of
				// rounding, so 1.4968 shows as 1.49, not 1.50.
				skladMieszankiWartoscObcieta=(int)(skladMieszankiWartosc*100)/100.0f;
			}
		}
	}
	
	/**
	 * Maps the raw KOREKTA_BIEGU_JALOWEGO value linearly at 0.01 per raw step: raw 98 gives -0.3,
	 * raw 128 about 0, raw 158 about 0.3. Does nothing until settings are downloaded.
	 */
	private void obliczWartoscWolneObroty()
	{
		if(sterownik.nastawy.CZY_NASTAWY_POBRANE())
		{
			// The raw value is narrowed to a byte before fw.toInt, so only its low eight bits
			// count; the stepper methods read and compare it the same way.
			int wartoscKorektaObrotow=fw.toInt((byte) sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
			Log.i("KOREKTA BIEGU JAL", String.valueOf(wartoscKorektaObrotow));
			wolneObrotyWartosc=(wartoscKorektaObrotow-98)*(0.6f/60)-0.3f;
		}
	}
	
	/**
	 * Pushes the four display fields to the text views and progress bars on the UI thread, so the
	 * hold threads and the event callbacks can call it. The second bar adds 0.3 and divides by
	 * 0.01, so -0.3 maps to 0 and 0.3 to about 60; the int cast truncates any fraction.
	 */
	private void odswiezDane()
	{
		try
		{
			gasDroid2Activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					textViewSkladMieszankiWartosc.setText(String.format("%.2f",skladMieszankiWartoscObcieta));
					progressBarSkladMieszanki.setProgress((int) (skladMieszankiWartosc*1000));
					
					textViewWolneObrotyWartosc.setText(String.format("%.2f",wolneObrotyWartosc));
					progressBarWolneObroty.setProgress((int) ((wolneObrotyWartosc+0.3f)/0.01f));
				}
			});
		}
		catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Asks for confirmation first. Only the yes button calls MAPY.kasujMapeCzasowBenzyny on the
	 * master controller, both buttons dismiss the dialog, and alertTakNie keeps the last dialog
	 * created by either clearing method.
	 */
	private void kasujMapeCzasowBenzyny()
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle(getString(R.string.app_name_2));
		builder.setMessage(getString(R.string.komunikat_kasuj_mape_benzyny));
		builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.kasujMapeCzasowBenzyny();
				dialog.dismiss();
			}
		});
        builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
            	dialog.dismiss();
            }
        });
        alertTakNie=builder.create();
        alertTakNie.show();
	}
	
	/**
	 * Same confirmation flow as kasujMapeCzasowBenzyny, clearing through MAPY.kasujMapeCzasowGazu
	 * instead.
	 */
	private void kasujMapeCzasowGazu()
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle(getString(R.string.app_name_2));
		builder.setMessage(getString(R.string.komunikat_kasuj_mape_gazu));
		builder.setPositiveButton(getString(R.string.tak), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.kasujMapeCzasowGazu();
				dialog.dismiss();
			}
		});
        builder.setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
            	dialog.dismiss();
            }
        });
        
        alertTakNie=builder.create();
        alertTakNie.show();
	}
	
	/**
	 * Lowers raw P0_MNOZNIK by one through USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU, then
	 * recomputes and redraws; sending the value to the controller is left to the caller. Called on
	 * the UI thread by a tap and from the hold thread every 150 ms.
	 */
	private void skladMieszankiMinus()
	{
		if(sterownik.nastawy.CZY_NASTAWY_POBRANE())
		{
			int wartoscMnoznikNieprzeliczona=sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA();
			// The bound check is equality with WARTOSC_MINIMALNA passed through fw.toInt; at that
			// value the method returns with nothing changed.
			if(wartoscMnoznikNieprzeliczona==fw.toInt(sterownik.nastawy.P0_MNOZNIK.WARTOSC_MINIMALNA()))
			{
				return;
			}
			else
			{
				wartoscMnoznikNieprzeliczona--;
				sterownik.nastawy.P0_MNOZNIK.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(wartoscMnoznikNieprzeliczona);
				
				obliczWartoscSkladMieszanki();
				odswiezDane();
			}
		}
	}
	
	/**
	 * Mirror of skladMieszankiMinus that raises the raw value by one and stops on equality with
	 * WARTOSC_MAKSYMALNA.
	 */
	private void skladMieszankiPlus()
	{
		if(sterownik.nastawy.CZY_NASTAWY_POBRANE())
		{
			int wartoscMnoznikNieprzeliczona=sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA();
			if(wartoscMnoznikNieprzeliczona==fw.toInt(sterownik.nastawy.P0_MNOZNIK.WARTOSC_MAKSYMALNA()))
			{
				return;
			}
			else
			{
				wartoscMnoznikNieprzeliczona++;
				sterownik.nastawy.P0_MNOZNIK.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(wartoscMnoznikNieprzeliczona);

				obliczWartoscSkladMieszanki();
				odswiezDane();
			}
		}
	}
	
	/**
	 * Lowers raw KOREKTA_BIEGU_JALOWEGO by one and redraws, stopping on equality with
	 * WARTOSC_MINIMALNA; the caller writes the value on.
	 */
	private void wolneObrotyMinus()
	{
		if(sterownik.nastawy.CZY_NASTAWY_POBRANE())
		{
			// Read through the same byte narrowing as in obliczWartoscWolneObroty, so the compared
			// and stored values match what is displayed.
			int wartoscKorektaObrotow=fw.toInt((byte) sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
			if(wartoscKorektaObrotow==fw.toInt(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.WARTOSC_MINIMALNA()))
			{
				return;
			}
			else
			{
				wartoscKorektaObrotow=wartoscKorektaObrotow-1;
				sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(wartoscKorektaObrotow);

				obliczWartoscWolneObroty();
				odswiezDane();
			}
		}
	}
	
	/**
	 * Mirror of wolneObrotyMinus that raises the raw value by one and stops on equality with
	 * WARTOSC_MAKSYMALNA.
	 */
	private void wolneObrotyPlus()
	{
		if(sterownik.nastawy.CZY_NASTAWY_POBRANE())
		{
			int wartoscKorektaObrotow=fw.toInt((byte) sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
			if(wartoscKorektaObrotow==fw.toInt(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.WARTOSC_MAKSYMALNA()))
			{
				return;
			}
			else
			{
				wartoscKorektaObrotow=wartoscKorektaObrotow+1;
				sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA_BEZ_ZAPISU(wartoscKorektaObrotow);

				obliczWartoscWolneObroty();
				odswiezDane();
			}
		}
	}
	
	/**
	 * Wires the four steppers and the toolbar edit button. Each stepper has three listeners:
	 * onClick steps once and sends the value, onLongClick starts a repeating thread, and onTouch
	 * swaps the pressed image and stops that thread.
	 */
	private void actionListenery()
	{
		buttonMinusSkladMieszanki.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				skladMieszankiMinus();
				// After the step, the current raw value goes out through
				// komendy.suwakSkladMieszanki; this also runs when the step returned early at a
				// bound, so the unchanged value is sent again. Exceptions are ignored.
				try{sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());}catch(Exception e){}
			}
		});
		
		buttonMinusSkladMieszanki.setOnLongClickListener(new OnLongClickListener()
		{
			public boolean onLongClick(View v)
			{
				// Starts a thread that calls skladMieszankiMinus every 150 ms; the reference is
				// kept so that the touch listener can stop it. Returning false leaves the long
				// press unconsumed.
				watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki=new WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki(false);
				watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.start();
				return false;
			}
		});
		
		buttonMinusSkladMieszanki.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				try
				{
					// ACTION_DOWN records the button bounds in parent coordinates and shows the
					// pressed image.
					if(event.getAction()==MotionEvent.ACTION_DOWN)
					{
						rect=new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
						buttonMinusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.minus_negatyw));
					}
					else if(event.getAction()==MotionEvent.ACTION_MOVE)
					{
						// Event coordinates are relative to the button, so its left and top are
						// added before the test against the parent-coordinate rect; moving outside
						// ends the hold just as a release does.
						if(!rect.contains(v.getLeft()+(int) event.getX(),v.getTop()+(int)event.getY()))
						{
							buttonMinusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.minus));
 							
 							if(watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki!=null)
 							{
 								// Clearing watekPracuje ends the loop at its next check, and
 								// nulling the field keeps a later ACTION_UP from sending a second
 								// time; the value reached is sent once.
 								watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.watekPracuje=false;
 								watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki=null;
 								sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
 							}
 						}
 					}
 					else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL)
					{
 						buttonMinusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.minus));
 						
 						if(watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki!=null)
 						{
 							watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.watekPracuje=false;
 							watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki=null;
 							sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
 						}
 					}
				}
				catch(Exception e){}

				// Returning false lets the button's own click and long-click handling still
				// receive the events.
				return false;
			}
		});
		
		buttonPlusSkladMieszanki.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				skladMieszankiPlus();
				// Same pattern as the minus button, stepping upward.
				try{sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());}catch(Exception e){}
			}
		});

		buttonPlusSkladMieszanki.setOnLongClickListener(new OnLongClickListener()
		{
			public boolean onLongClick(View v)
			{
				// true makes the thread loop call skladMieszankiPlus.
				watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki=new WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki(true);
				watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.start();
				return false;
			}
		});
		
		buttonPlusSkladMieszanki.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				try
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN)
					{
						rect=new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
						buttonPlusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.plus_negatyw));
					}
					else if(event.getAction()==MotionEvent.ACTION_MOVE)
					{
						if(!rect.contains(v.getLeft()+(int) event.getX(),v.getTop()+(int)event.getY()))
						{
							buttonPlusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.plus));
 							
 							if(watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki!=null)
 							{
 								watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.watekPracuje=false;
 								watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki=null;
 								sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
 							}
 						}
 					}
 					else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL)
					{
 						buttonPlusSkladMieszanki.setImageDrawable(getResources().getDrawable(R.drawable.plus));
 						
 						if(watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki!=null)
 						{
 							watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki.watekPracuje=false;
 							watekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki=null;
 							sterownik.komendy.suwakSkladMieszanki(sterownik.nastawy.P0_MNOZNIK.AKTUALNA_WARTOSC_NIEPRZELICZONA());
 						}
 					}
				}
				catch(Exception e){}

				return false;
			}
		});
		
		buttonMinusWolneObroty.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				wolneObrotyMinus();
				// Unlike P0_MNOZNIK, the stepped value is written back through
				// USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA on the settings object rather than through
				// komendy; exceptions are ignored.
				try{sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());}catch(Exception e){} // zmiana wartosci dla korekty obrotow
			}
		});
		
		buttonMinusWolneObroty.setOnLongClickListener(new OnLongClickListener()
		{
			public boolean onLongClick(View v)
			{
				// Starts a thread that calls wolneObrotyMinus every 150 ms until a touch handler
				// clears it.
				watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty=new WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty(false);
				watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.start();
				return false;
			}
		});
		
		buttonMinusWolneObroty.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				try
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN)
					{
						rect=new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
						buttonMinusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.minus_negatyw));
					}
					else if(event.getAction()==MotionEvent.ACTION_MOVE)
					{
						if(!rect.contains(v.getLeft()+(int) event.getX(),v.getTop()+(int)event.getY()))
						{
							buttonMinusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.minus));
 							
 							if(watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty!=null)
 							{
 								watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.watekPracuje=false;
 								watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty=null;
 								// Ending the hold writes the KOREKTA_BIEGU_JALOWEGO value reached
 								// once, through USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA.
 								sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
 							}
 						}
 					}
 					else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL)
					{
 						buttonMinusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.minus));
 						
 						if(watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty!=null)
 						{
 							watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.watekPracuje=false;
 							watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty=null;
 							sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
 						}
 					}
				}
				catch(Exception e){}

				return false;
			}
		});
		
		buttonPlusWolneObroty.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				wolneObrotyPlus();
				try{sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());}catch(Exception e){} // zmiana wartosci dla korekty obrotow
			}
		});
		
		buttonPlusWolneObroty.setOnLongClickListener(new OnLongClickListener()
		{
			public boolean onLongClick(View v)
			{
				// true makes the thread loop call wolneObrotyPlus.
				watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty=new WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty(true);
				watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.start();
				return false;
			}
		});
		
		buttonPlusWolneObroty.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				try
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN)
					{
						rect=new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
						buttonPlusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.plus_negatyw));
					}
					else if(event.getAction()==MotionEvent.ACTION_MOVE)
					{
						if(!rect.contains(v.getLeft()+(int) event.getX(),v.getTop()+(int)event.getY()))
						{
							buttonPlusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.plus));
 							
 							if(watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty!=null)
 							{
 								watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.watekPracuje=false;
 								watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty=null;
 								sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
 							}
 						}
 					}
 					else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL)
					{
 						buttonPlusWolneObroty.setImageDrawable(getResources().getDrawable(R.drawable.plus));
 						
 						if(watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty!=null)
 						{
 							watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty.watekPracuje=false;
 							watekDlugiegoPrzytrzymaniaPrzycikuWolneObroty=null;
 							sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.USTAW_NOWA_WARTOSC_BEZ_PRZELICZANIA(sterownik.nastawy.KOREKTA_BIEGU_JALOWEGO.AKTUALNA_WARTOSC_NIEPRZELICZONA());
 						}
 					}
				}
				catch(Exception e){}

				return false;
			}
		});
		
		// Opens the map settings dialog; onResume makes this button visible only on screens
		// smaller than large.
		imageButtonEdycjaToolbar.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				otworzUstawienia();
			}
		});
		
		imageButtonEdycjaToolbar.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
						// Only the image changes in this listener; it returns false, so the click
						// listener above still fires.
						rect=new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
						imageButtonEdycjaToolbar.setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbart_negatyw));
				}
				else if(event.getAction()==MotionEvent.ACTION_MOVE)
				{
						if(!rect.contains(v.getLeft()+(int) event.getX(),v.getTop()+(int)event.getY()))
						{
 							imageButtonEdycjaToolbar.setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbar));
 						}
 				}
 				else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL)
 				{
 					imageButtonEdycjaToolbar.setImageDrawable(getResources().getDrawable(R.drawable.ustawienia_toolbar));
 				}

				return false;
			}
		});
	}
	
	private void otworzUstawienia()
	{
		// A new dialog is shown under the tag SLUPKI_EDYCJA, the tag onCreateView looks up to
		// reconnect an open dialog to the OpenGL view.
		slupki_ustawienia_dialog=new Slupki_ustawienia_dialog();
		slupki_ustawienia_dialog.show(gasDroid2Activity.getFragmentManager(), "SLUPKI_EDYCJA");
	}
	
	/**
	 * Reads three display switches from the default shared preferences; missing keys give
	 * mapa_benzyny true, mapa_gazu true and szczegoly false.
	 */
	private void odczytUstawien(Context context)
	{
		ustawieniaProgramu=PreferenceManager.getDefaultSharedPreferences(context);
		mapaBenzynyCheck=ustawieniaProgramu.getBoolean("mapa_benzyny", true);
		mapaGazuCheck=ustawieniaProgramu.getBoolean("mapa_gazu", true);
		szczegolyCheck=ustawieniaProgramu.getBoolean("szczegoly", false);
	}
	
	@Override
	public void onViewStateRestored(Bundle arg0)
	{
		super.onViewStateRestored(arg0);
	}
	
	@Override
	public void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
	}
	
	@Override
	public void onDestroyView()
	{
		// The tablet parameters fragment goes with this view in the child manager. The next
		// onCreateView creates a fresh one.
		if(parametryBiezace_glowny_frag!=null)
		{
			parametryBiezace_glowny_frag=null;
		}
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onSaveInstanceState(Bundle arg0)
	{
		super.onSaveInstanceState(arg0);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		// The button sits in the shared activity toolbar, so it is hidden whenever this fragment
		// is paused.
		imageButtonEdycjaToolbar.setVisibility(View.GONE); // ukrywanie przycisku
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// On large and xlarge screens the button is INVISIBLE, keeping its space in the toolbar;
		// smaller screens show it.
		if(((getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_XLARGE) || ((getResources().getConfiguration().screenLayout&Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_LARGE))
		{
			imageButtonEdycjaToolbar.setVisibility(View.INVISIBLE); // ukrywanie przycisku
		}
		else
		{
			imageButtonEdycjaToolbar.setVisibility(View.VISIBLE); // pokazywanie przycisku
		}
	
		// Registration is repeated on each resume, so this fragment is set as listener again
		// whenever it returns to the front.
		dranerio.urzadzenia.sterownikMaster.parametryBiezace.setParametryBiezaceEvent(this);
		dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.setMapyEvents(this);
		sterownik.nastawy.setNastawyEvents(this);
	}

	@Override
	public void onAttach(Context context)
	{
		// Every field used by the callbacks is set before super.onAttach. onCreateView needs
		// gasDroid2Activity, dranerio and sterownik to be set.
		this.context=context;
		odczytUstawien(context);
		gasDroid2Activity=(GasDroid2Activity) this.getActivity();
		dranerio=GasDroid2Activity.dranerio;
		// All settings reads, commands and the enable logic go through this master controller.
		sterownik=dranerio.urzadzenia.sterownikMaster;
		// Registered already here, so events can arrive before the view exists; that is why the
		// callbacks check slupki and the text views for null.
		sterownik.parametryBiezace.setParametryBiezaceEvent(this);
		dranerio.urzadzenia.sterownikMaster.parametryBiezace.MAPY.setMapyEvents(this);
		sterownik.nastawy.setNastawyEvents(this);
		
		super.onAttach(context);
	}
	
	/**
	 * Set by przyjscieMap and read by the next reading event, which passes it to requestRender
	 * once.
	 */
	boolean przyjscieMap;
	@Override
	public void przyjscieParametrowBiezacych(final ParametryBiezace parametryBiezace)
	{
		// Runs on whatever thread delivers readings; the OpenGL view and the tablet child fragment
		// get the object directly, and only the text rows are updated through runOnUiThread.
		float czasWtryskuBenzynyWartosc=parametryBiezace.CZAS_WTRYSKU_BENZYNY_1();
		int obciazenieWartosc=parametryBiezace.OBCIAZENIE();
		
		// przypisywanie parametrów bieżących do części OpenGL
		if(slupki!=null)
		{
			slupki.requestRender(czasWtryskuBenzynyWartosc, obciazenieWartosc, parametryBiezace, przyjscieMap);
			// Cleared right after the render request, so new map data lead to exactly one render
			// call with the flag set.
			przyjscieMap=false;
		}
		
		// aktualizowanie parametrów bieżących jeżeli ekran tabletu
		if(parametryBiezace_glowny_frag!=null)
		{
			parametryBiezace_glowny_frag.aktualizujParametryBiezace(parametryBiezace);
		}
		
		try
		{
			// aktualizowanie danych
			getActivity().runOnUiThread(new Runnable()
			{
				public void run()
				{
					// Rows whose views were not found are skipped by the null checks; pressure and
					// injection time get two decimals, the other values print as they are.
					ParametryBiezace parametryBiezace_runnable=parametryBiezace;
					try
					{
						if(textViewObrotyWartosc!=null)
							textViewObrotyWartosc.setText(String.valueOf(parametryBiezace_runnable.OBROTY())+" "+getString(R.string.jednostka_obroty));
						if(textViewObciazenieWartosc!=null)
							textViewObciazenieWartosc.setText(String.valueOf(parametryBiezace_runnable.OBCIAZENIE())+" "+getString(R.string.jednostka_procent));
						if(textViewCisKolektoraWartosc!=null)
							textViewCisKolektoraWartosc.setText(String.format("%.2f", parametryBiezace_runnable.CISNIENIE_KOLEKTORA())+" "+getString(R.string.jednostka_cisnienie));
						if(textViewCisnienieGazuWartosc!=null)
							textViewCisnienieGazuWartosc.setText(String.format("%.2f", parametryBiezace_runnable.CISNIENIE_GAZU())+" "+getString(R.string.jednostka_cisnienie));
						if(textViewTempReduktoraWartosc!=null)
							textViewTempReduktoraWartosc.setText(String.valueOf(parametryBiezace_runnable.TEMPERATURA_REDUKTORA())+" "+getString(R.string.jednostka_celsjusz));
						if(textViewTempGazuWartosc!=null)
							textViewTempGazuWartosc.setText(String.valueOf(parametryBiezace_runnable.TEMPERATURA_GAZU())+" "+getString(R.string.jednostka_celsjusz));
						if(textViewCzasWtrBenzynyWartosc!=null)
							textViewCzasWtrBenzynyWartosc.setText(String.format("%.2f", parametryBiezace_runnable.CZAS_WTRYSKU_BENZYNY_1())+" "+getString(R.string.jednostka_milisekunda));
						if(textViewCzasWtrGazuWartosc!=null)
							textViewCzasWtrGazuWartosc.setText(String.format("%.2f", parametryBiezace_runnable.CZAS_WTRYSKU_GAZU_1())+" "+getString(R.string.jednostka_milisekunda));
					}
					catch(Exception e){}
				}
			});
		}
		catch(Exception e){}
	}
	
	@Override
	public void przyjscieNastaw()
	{
		// On new settings, the enabled state is refreshed first, then both displayed values are
		// recomputed and pushed to the views.
		ustawieniaLayoutu();
		obliczWartoscSkladMieszanki();
		obliczWartoscWolneObroty();
		odswiezDane();
	}

	@Override
	public void przyjscieMap()
	{
		// Only raises the flag; the map data reach the OpenGL view with the next reading event.
		przyjscieMap=true;
	}
	
	/**
	 * Repeats one P0_MNOZNIK step every 150 ms while watekPracuje stays true. Each step calls back
	 * into the fragment, which posts the display refresh to the UI thread.
	 */
	class WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki extends Thread
	{
		boolean plusMinus; // true - plus, false - minus
		/**
		 * Checked once per loop pass and cleared by the touch listeners on the UI thread.
		 */
		public boolean watekPracuje=true;
		
		public WatekDlugiegoPrzytrzymaniaPrzycikuSkladMieszanki(boolean plusMinus)
		{
			this.plusMinus=plusMinus;
		}
		
		@Override
		public void run()
		{
			while(watekPracuje)
			{
				if(plusMinus==true)
					skladMieszankiPlus();
				else
					skladMieszankiMinus();
				
				// The sleep sets the repeat rate; an interrupt only cuts one pause short, and the
				// loop then checks the flag again.
				try{Thread.sleep(150);}catch(Exception e){}
			}
		}
	}
	
	/**
	 * Same loop for KOREKTA_BIEGU_JALOWEGO, calling wolneObrotyPlus or wolneObrotyMinus as
	 * plusMinus selects.
	 */
	class WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty extends Thread
	{
		boolean plusMinus; // true - plus, false - minus
		public boolean watekPracuje=true;
		
		public WatekDlugiegoPrzytrzymaniaPrzycikuWolneObroty(boolean plusMinus)
		{
			this.plusMinus=plusMinus;
		}
		
		@Override
		public void run()
		{
			while(watekPracuje)
			{
				if(plusMinus==true)
					wolneObrotyPlus();
				else
					wolneObrotyMinus();
				
				// The pause sets the repeat rate; clearing watekPracuje ends the loop at the check
				// after this sleep.
				try{Thread.sleep(150);}catch(Exception e){}
			}
		}
	}
}
