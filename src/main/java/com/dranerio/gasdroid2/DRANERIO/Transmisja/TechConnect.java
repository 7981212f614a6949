/*
 * Finds a Wi-Fi module on the local network and exchanges data with it over UDP, using short TCP
 * exchanges for control commands. After polacz, a UDP server listens on a fixed port; a two-byte
 * discovery datagram supplies the module's address and queues TRANSMISJA_START. The TCP thread
 * opens one connection per queued command and routes each reply by its six-character code: the
 * start confirmation creates the UDP client and requests the configuration, and the configuration
 * reply fills the settings fields. A separate status thread checks the joined SSID or scans, and
 * any status change clears the module address and notifies the listeners, which must be set before
 * events arrive.
 */
package com.dranerio.gasdroid2.DRANERIO.Transmisja;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.dranerio.gasdroid2.DRANERIO.ElementyWspolne.FunkcjeWspolne;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

public class TechConnect {

	/**
	 * Used both as the local port the server binds and as the destination port of every datagram
	 * the client sends.
	 */
	private static final int TECHCONNECT_UDP_PORT = 13873;
	private static final int TECHCONNECT_TCP_PORT = 90;
	/**
	 * Created in polacz and set to null in zamknijWatki, so the command methods below need polacz
	 * to have run first.
	 */
	private Watek_TCP watekTCP;
	/**
	 * Taken from the sender of the discovery datagram and set to null by rozlaczenieInterfejsu;
	 * while it is null the TCP thread holds its queued command and sends nothing.
	 */
	private InetAddress TECHCONNECT_IP;
	private UDP_Klient udp_klient;
	private boolean czyWatekWyszukiwania = true;
	/**
	 * Set by polacz and cleared by rozlacz; while false, received datagrams are only logged and
	 * not handled.
	 */
	private boolean czyPolaczyc = false;
	private boolean czyPotwierdzenieInicjalizacjiPolaczenia = false;
	private boolean czyPrzyszloIP = false;
	/**
	 * Counts discovery datagrams; the fourth one (count above 3) restarts the TCP and UDP threads
	 * and resets the count to 0.
	 */
	private int licznikZnalezieniaInterfejsu = 0;
	// AKTUALNE USTAWIENIANIA INTERFEJSU
		private String wersjaFirmware = "";
		private String adresIPInterfejsuSTA = "";
		private String SSIDpunnktuDostepowego = "";
		private String hasloPunktuDostepowego = "";
		private long czasPracyInterfejsu = 0;
		/**
		 * When true, the client logs each outgoing frame as a list of byte values.
		 */
		boolean logiUDP = false;
		/**
		 * Rebuilt on each scan result broadcast, holding one SSID per line.
		 */
		private StringBuilder znalezioneSieciBezprzewodowe;
	//------------------------------------------------
	//UDP SERVER
		private UDP_Server udp_server;
	public class UDP_Server {
		private AsyncTask<Void, Void, Void> async;
	    /**
	     * Checked only after receive returns, so a stop request takes effect once the next
	     * datagram arrives.
	     */
	    private boolean Server_aktiv = true;
	    public void runUdpServer()  {

	      async = new AsyncTask<Void, Void, Void>() {
	        @Override
	        protected Void doInBackground(Void... params)
	        {
	          // A single packet object is reused for every receive, so przyjscieDanych must copy
	          // the bytes before the next receive overwrites them; datagrams longer than 4096
	          // bytes are cut short.
	          byte[] Buff = new byte[4096];
	          DatagramPacket DP = new DatagramPacket(Buff, Buff.length);
	          DatagramSocket socket = null;
	          try
	              {
	        	    // The socket is created unbound so that address reuse can be set before bind,
	        	    // which lets a restarted server bind the same port while the old socket is
	        	    // still open.
	        	    socket = new DatagramSocket(null);
	        	    socket.setReuseAddress(true);
	        	    socket.bind(new InetSocketAddress(TECHCONNECT_UDP_PORT));
	                while ( Server_aktiv )
	                {
	                  socket.receive(DP);
	                  przyjscieDanych(DP);
	                }
	              }
	          catch (Exception e)
	              {
	                e.printStackTrace();
	              }
	          finally{
	                  if (socket != null)
	                    {
	                      socket.close();
	                    }
	              }
	          return null;
	        }
	      };

	      // From API 11 on, execute() runs tasks one at a time, so the endless receive loop goes
	      // to the thread pool to avoid blocking the client's send tasks.
	      if (Build.VERSION.SDK_INT >= 11) async.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	      else async.execute();

	    }
	    public void stop_UDP_Server()
	    {
	      Server_aktiv = false;
	    }
	  }
	//------------------------------------------------
	//UDP KLIENT
	public class UDP_Klient
	    {
	      private AsyncTask<Void, Void, Void> async_klient;
	      /**
	       * Each call runs a new task that opens a fresh socket, sends one datagram to the
	       * module's address and closes the socket. Send errors, including a null address after
	       * disconnection, end in the empty catch with no report.
	       */
	      public void wysylanieUDP(final byte[] ramka) {

	        async_klient = new AsyncTask<Void, Void, Void>()
	        {
	          @Override
	          protected Void doInBackground(Void... params)
	          {
	        	if (logiUDP) Log.i("UDP WYSYLANIE", Arrays.toString(ramka));
	            DatagramSocket socket = null;
	            try
	              {
	            	socket = new DatagramSocket();
	                int port = TECHCONNECT_UDP_PORT;
	                DatagramPacket DP = new DatagramPacket(ramka, ramka.length, TECHCONNECT_IP, port);
	                socket.send(DP);
	              }
	             catch (Exception e)
	              {
	              }
	             finally
	              {
	                if (socket != null)
	                  {
	                    socket.close();
	                  }
	              }
	            return null;
	          }

	          @Override
	          protected void onPostExecute(Void result)
	          {
	            super.onPostExecute(result);
	          }
	        };
	        if (Build.VERSION.SDK_INT >= 11) async_klient.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	        else async_klient.execute();
	      }
	    }
	//------------------------------------------------
	// KONSTRUKTOR
	
	private Context context;
	private TechConnect techConnect;
	/**
	 * Starts in ROZLACZONY_BRAK_ZASIEGU and acquires the wake and Wi-Fi locks at once. The
	 * multicast lock is reference counted, so its acquire followed by release leaves it not held
	 * until polacz acquires it again.
	 */
	public TechConnect(Context mainContext){
		context = mainContext;
		techConnect = this;
		status_techconnect = STATUS_TECHCONNECT.ROZLACZONY_BRAK_ZASIEGU;
		// utrzymanie komunikacji WiFi
				powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				// High-performance mode keeps the Wi-Fi radio fully active while the lock is held.
				wifiLock = mWifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "Tag");
				multicastLock = mWifiManager.createMulticastLock("multicastlock");
				// A partial wake lock keeps the CPU running with the screen off, so the background
				// threads keep working.
				wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Tag");
		wakeLock.acquire();
		multicastLock.setReferenceCounted(true);
		multicastLock.acquire();
		wifiLock.acquire();
		multicastLock.release();
	}
	
	private TechConnectGUIEvents techConnectGUIEvents;
	private TechConnectCommunicationEvents techConnectCommunicationEvents;
	
	// UTRZYMANIE POLACZENIA WIFI
		private WifiManager.MulticastLock multicastLock;
		private PowerManager powerManager;
		private PowerManager.WakeLock wakeLock;
		private WifiManager mWifiManager;
	// ------------------------------------
	private WatekPodtrzymywaniaPolaczenia watekPodtrzymywaniaPolaczenia;
		// statusy techConnect
			private STATUS_TECHCONNECT status_techconnect;
		private Socket socket;
		private FunkcjeWspolne funkcjeWspolne;
		private WifiManager.WifiLock wifiLock;
	//------------------------------------------------

	//------------------------------------------------
	// SERWIS MAIN TECHCONNECT
	public void zamknijWatki(){
		if(watekPodtrzymywaniaPolaczenia != null){
			watekPodtrzymywaniaPolaczenia.podtrzymywaniePolaczeniaStop();
			watekPodtrzymywaniaPolaczenia = null;
		}
		if(watekTCP != null){
			watekTCP.stopClient();
		}
		watekTCP = null;
		if(udp_server != null){
			udp_server.stop_UDP_Server();
		}
		udp_server = null;
		if(wakeLock.isHeld()) wakeLock.release();
		if(wifiLock.isHeld()) wifiLock.release();
		if(multicastLock.isHeld()) multicastLock.release();
		Log.i("ZAMKNIJ WATKI", "TECHCONNECT");
	}
	/**
	 * New thread objects are made on every call because a Java thread can be started only once.
	 * The keep-alive thread is created here but started only by podtrzymujPolaczenie.
	 */
	public void polacz()
	{
	    udp_server = new UDP_Server();
		Log.i("TECHCONNECT", "URUCHOMIENIE PROTOKOŁU UDP");
		watekTCP = new Watek_TCP();
		Log.i("TECHCONNECT", "URUCHOMIENIE PROTOKOŁU TCP");
		watekPodtrzymywaniaPolaczenia = new WatekPodtrzymywaniaPolaczenia();
		udp_server.runUdpServer();
		watekTCP.start();
		if(!wakeLock.isHeld()) wakeLock.acquire();
		if(!wifiLock.isHeld()) wifiLock.acquire();
		// held while linked, so the module's broadcasts reach the UDP server
		if(!multicastLock.isHeld()) multicastLock.acquire();
		czyPolaczyc = true;
	}
	/**
	 * Only clears the handling flag; the threads and locks stay active until zamknijWatki.
	 */
	public void rozlacz()
	{
		czyPolaczyc = false;
	}
	
	public void setTechConnectGUIEventListener(TechConnectGUIEvents techConnectGUIEventListener) {
		this.techConnectGUIEvents = techConnectGUIEventListener;
	}
	public void setTechConnectCommunicationEvents(TechConnectCommunicationEvents techConnectEventListener){
		this.techConnectCommunicationEvents = techConnectEventListener;
	}
		
	// KOMENDY dla TECHConnect
		public String getWersjaFirmware(){
			return wersjaFirmware;
		}
		public String getAdresIPInterfejsu(){
			return adresIPInterfejsuSTA;
		}
		public String getSSIDpunnktuDostepowego(){
			return SSIDpunnktuDostepowego;
		}
		public String getHasloPunktuDostepowego(){
			return hasloPunktuDostepowego;
		}
		public long getCzasPracyInterfejsu(){
			return czasPracyInterfejsu;
		}

		/**
		 * Commands go into the TCP thread's single slot, so a command queued before the previous
		 * one is picked up replaces it.
		 */
		public void inicjalizujTransmisje(){
			watekTCP.wyslijKomende(KOMENDY_TECHCONNECT.TRANSMISJA_START);
		}
		public void zwrocListeDostepnychAP(){
			watekTCP.wyslijKomende(KOMENDY_TECHCONNECT.LISTA_WIDOCZNYCH_AP);
		}
		/**
		 * Needs a thread created by polacz that has not been started yet; after
		 * podtrzymujPolaczenieStop the field is null until polacz runs again.
		 */
		public void podtrzymujPolaczenie(){
			watekPodtrzymywaniaPolaczenia.start();
		}
		public void podtrzymujPolaczenieStop(){
			watekPodtrzymywaniaPolaczenia.podtrzymywaniePolaczeniaStop();
			watekPodtrzymywaniaPolaczenia = null;
		}
		public void zwrocKonfiguracjeInterfejsu(){
			watekTCP.wyslijKomende(KOMENDY_TECHCONNECT.KONFIGURACJA_TECHCONNECT);
		}
		public void ustawNowyAP(){
			watekTCP.wyslijKomende(KOMENDY_TECHCONNECT.USTAW_NOWY_AP);
		}
		/**
		 * The SSID is appended to the command text and the frame is ended with a carriage return.
		 */
		public void ustawNoweSSID(String nowySSID){
			watekTCP.wyslijKomende(KOMENDY_TECHCONNECT.NOWY_SSID, nowySSID);
		}
		/**
		 * The UDP client exists only after the first start confirmation, so frames can be sent
		 * only from then on.
		 */
		public void wyslij(byte[] ramka){
			udp_klient.wysylanieUDP(ramka);
		}
	// ZDARZENIA INTERFEJSU

		private void potwierdzenieInicjalizacjiPolaczenia(){
			Log.i("TECHCONNECT", "Odpowiedź - transmisja uruchomiona");
			if(udp_klient == null){
				udp_klient = new UDP_Klient();
				Log.i("UDP CLIENT", "Uruchomienie klienta UDP");
				czyPotwierdzenieInicjalizacjiPolaczenia = true;						
				techConnectCommunicationEvents.potwierdzenieInicjalizacjiPolaczeniaTechConnect();
			}
			zwrocKonfiguracjeInterfejsu();
		}
		private void listaDostepnychAP(String odpowiedz){
			Log.i("TECHCONNECT", "Odpowiedź - lista widocznych punktów dostępowych");
			// TODO: przekazanie listy do aplikacji
		}
		private void konfiguracjaInterfejsu(String odpowiedz){
			Log.i("TECHCONNECT", "Odpowiedź - konfiguracja interfejsu: "+odpowiedz );
			String[] czesciKonfiguraji = odpowiedz.substring(0, odpowiedz.length()-1).split(",");
			// ustawienia ogólne
				wersjaFirmware = czesciKonfiguraji[0];
				SSIDpunnktuDostepowego = czesciKonfiguraji[2].substring(0, czesciKonfiguraji[2].length()-1);
				hasloPunktuDostepowego = czesciKonfiguraji[3];
				adresIPInterfejsuSTA = czesciKonfiguraji[4];
				czasPracyInterfejsu = Long.valueOf(czesciKonfiguraji[7]);
			// Any listener exception, including a listener that was never set, is swallowed here.
			try{
				techConnectCommunicationEvents.TechConnectGotowyDoTransmisji();
				techConnectGUIEvents.odswiezenieKonfiguracjiTechConnect();
			}catch(Exception ex){}
			
		}
		private void potwierdzenieUstawieniaNowegoAP(){
			Log.i("TECHCONNECT", "Odpowiedź - Ustawiono nowy punkt dostępowy");
		}
		
		/**
		 * Runs on the UDP server's background thread for every received datagram.
		 */
		private void przyjscieDanych(DatagramPacket DP){
			InetAddress ipadres_urzadzenia = DP.getAddress();
			// dane wpiszemy do nowej tabeli
			int iloscBajtowRamki= DP.getLength();
			byte[] daneDoTransferu = DP.getData(); 
			byte[] dane = new byte[iloscBajtowRamki];
			System.arraycopy(daneDoTransferu, 0, dane, 0, iloscBajtowRamki);
			if(czyPolaczyc){
				// BROADCAST znaleziono interfejs
				if(iloscBajtowRamki == 2 && dane[0] == 0x49 && dane[1] == 0x50){
					Log.i("TECHCONNECT", "Interfejs znaleziony w sieci"); // "IP"
					licznikZnalezieniaInterfejsu++;
					// For example, on the fourth discovery frame the count reaches 4, so the
					// threads are closed and started again. The new server can rebind the port,
					// and this old loop ends after the handler returns because its flag is now
					// false.
					if(licznikZnalezieniaInterfejsu > 3){
						Log.i("TECHCONNECT", "Restart TCP i UDP");
						zamknijWatki();
						polacz();
						licznikZnalezieniaInterfejsu = 0;
					}
					czyPrzyszloIP = true;
					// The keep-alive thread is stopped so its commands cannot take the slot during
					// re-initialisation.
					if(watekPodtrzymywaniaPolaczenia != null && watekPodtrzymywaniaPolaczenia.isAlive()){
						podtrzymujPolaczenieStop();
					}
					// The address is stored before the start command is queued, because the TCP
					// thread sends only once the address is known.
					TECHCONNECT_IP = ipadres_urzadzenia;
					inicjalizujTransmisje();
				}else{
					techConnectCommunicationEvents.odebranieDanych(dane);
				}
			}else{
				Log.i("TECHCONNECT", "Szukanie interfejsu w tle - znaleziony interfejs");
			}
		}
		
		//------------------------------------------------ KOMENDY DLA TECHConnect - protokol TCP
		private class Watek_TCP extends Thread{

			public Watek_TCP(){
				
			};
			
			private KOMENDY_TECHCONNECT komenda_techconnect;
			private String komendaDoWyslania;
			private String parametrKomendy = "";
			/**
			 * Volatile, because the thread loop polls this flag while other threads set it.
			 */
			public volatile boolean czyWyslacKomende = false;
			
			/**
			 * A keep-alive request never replaces a command that is still pending, but any other
			 * command does.
			 */
			public synchronized void wyslijKomende(KOMENDY_TECHCONNECT komenda){
				if(czyWyslacKomende && komenda == KOMENDY_TECHCONNECT.PODTZRYMANIE_POLACZENIA) return;
				komenda_techconnect = komenda;
				komendaDoWyslania = komenda.getValue();
				czyWyslacKomende = true;
			}
			/**
			 * Compares references, so the slot is cleared only if it still holds the exact string
			 * that was sent; a command queued while a reply was awaited stays pending.
			 */
			private synchronized void zwolnijKomende(String wyslana){
				if(komendaDoWyslania == wyslana){
					komendaDoWyslania = null;
					czyWyslacKomende = false;
				}
			}
			/**
			 * Unlike the single-argument form, this form has no keep-alive guard and builds a new
			 * string on each call.
			 */
			public synchronized void wyslijKomende(KOMENDY_TECHCONNECT komenda, String parametr){
				komenda_techconnect = komenda;
				parametrKomendy = parametr;
				komendaDoWyslania =  komenda.getValue()+parametrKomendy+'\r'; // enkapsulacja ramki
				czyWyslacKomende = true;
			}
			private PrintWriter daneWychodzace;
			private BufferedReader danePrzychodzace;
			private char[] buffor;
			private boolean watekAktywny = true;
			/**
			 * Closing the writer and clearing the flag ends the run loop after its current pass.
			 */
			public void stopClient(){
				if(daneWychodzace!=null){
					daneWychodzace.flush();
					daneWychodzace.close();
				}
				danePrzychodzace = null;
				daneWychodzace = null;
				czyWyslacKomende = false;
				watekAktywny = false;
				Log.i("TCP", "STOP CLIENT");
			}

			@Override
			public void run(){

			try{
				// Polls the slot every 5 ms and does nothing until both a command and the module's
				// address are present.
				while(watekAktywny){
					Thread.sleep(5);
				if(czyWyslacKomende && TECHCONNECT_IP!=null){
				String wysylanaKomenda;
				KOMENDY_TECHCONNECT wysylanaKomendaTyp;
				// The text and type are read under the same lock as wyslijKomende, so they always
				// belong to the same command.
				synchronized(this){
					wysylanaKomenda = komendaDoWyslania;
					wysylanaKomendaTyp = komenda_techconnect;
				}
				// Each command uses its own TCP connection, and the previous socket is closed
				// first.
				if(socket != null) try{socket.close();}catch(Exception ex){}
				// The Socket constructor connects or throws; an exception outside the inner reply
				// try reaches the outer catch, which ends this thread.
				socket = new Socket(TECHCONNECT_IP, 90);
				daneWychodzace = new PrintWriter(
							new BufferedWriter(
							new OutputStreamWriter(socket.getOutputStream())),true);
				danePrzychodzace = new BufferedReader(new InputStreamReader(socket.getInputStream()));;
				while(socket == null ) Thread.sleep(5);
				while(!socket.isConnected()){
					try{Thread.sleep(10);}catch(Exception ex){Log.e("TECHCONNECT", "TCP Error (socket is not connected) : \n" + ex.toString());}
				};
				
				if(!socket.isConnected()) return;
				
				// This switch only logs the request; NOWY_SSID is the last case, so its missing
				// break has no effect.
				switch(wysylanaKomendaTyp){
					case TRANSMISJA_START: Log.i("TECHCONNECT", "Pytanie - Inicjalizacja transmisji"); break;
					case KONFIGURACJA_TECHCONNECT: Log.i("TECHCONNECT", "Pytanie - konfiguracje"); break;
					case TRYB_TYLKO_AP: Log.i("TECHCONNECT", "Pytanie - tylko tryb AP"); break;
					case TRYB_AP_STAT: Log.i("TECHCONNECT", "Pytanie - tryb AP + STA"); break;
					case USTAW_NOWY_AP: Log.i("TECHCONNECT", "Pytanie - ustawienie nowego AP"); break;
					case LISTA_WIDOCZNYCH_AP: Log.i("TECHCONNECT", "Pytanie - lista widocznych punktów dostępowych"); break;
					case PODTZRYMANIE_POLACZENIA: Log.i("TECHCONNECT", "Podtrzymywanie Połączenia"); break;
					case NOWY_SSID: Log.i("TECHCONNECT", "NOWY SSID: "+parametrKomendy);
				}

				daneWychodzace.print(wysylanaKomenda);
				daneWychodzace.flush();
				Thread.sleep(5);
				
					try{
						buffor = new char[1024];
						// A single read of up to 1024 characters is taken as the whole reply. At
						// end of stream read returns -1, and building the string then throws into
						// the catch below.
						int iloscZnakow = danePrzychodzace.read(buffor);
						String odpowiedzTECHConnect = new String(buffor, 0, iloscZnakow);
						// The slot is freed before the reply is handled, as the APOKKK reply asks for TCCONF.
						zwolnijKomende(wysylanaKomenda);
						if(!odpowiedzTECHConnect.equals("")){
							// The first six characters are the reply code and the data starts
							// after one separator character. For example, "ABCDEF,1,2" gives code
							// "ABCDEF" and data "1,2"; a reply shorter than six characters throws
							// and is caught.
							String kodGPLAnswerTech = odpowiedzTECHConnect.substring(0, 6);
							String daneGPLAnswerTech = "";
							if(odpowiedzTECHConnect.length() > 6){
								daneGPLAnswerTech = odpowiedzTECHConnect.substring(7, odpowiedzTECHConnect.length());
							}
							// The handlers run on this thread; a configuration request they queue
							// is sent on the next loop pass.
							if(kodGPLAnswerTech.equals(KOMENDY_TECHCONNECT.TRANSMISJA_START.getValue().substring(0,6))){
								potwierdzenieInicjalizacjiPolaczenia();
							}
							if(kodGPLAnswerTech.equals(KOMENDY_TECHCONNECT.KONFIGURACJA_TECHCONNECT.getValue().substring(0,6))){
								konfiguracjaInterfejsu(daneGPLAnswerTech);
							}
							if(kodGPLAnswerTech.equals(KOMENDY_TECHCONNECT.LISTA_WIDOCZNYCH_AP.getValue().substring(0,6))){
								listaDostepnychAP(daneGPLAnswerTech);
							}
							if(kodGPLAnswerTech.equals(KOMENDY_TECHCONNECT.USTAW_NOWY_AP.getValue().substring(0,6))){
								potwierdzenieUstawieniaNowegoAP();
							}
						}
					}catch(Exception ex){
						// The slot is freed on a failed reply as well, so the same command is not
						// sent again in a loop.
						zwolnijKomende(wysylanaKomenda);
						Log.e("TECHCONNECT", "TCP Error (odbior odpowiedzi z TECHCOnnnect) : \n" + ex.toString());
					}
									
				}
				Thread.sleep(5);
				}
			}catch(Exception ex){
				czyWyslacKomende = false;
				Log.e("TECHCONNECT", "TCP Error (glowna funkcja watku TCP) : \n" + ex.toString());
				}
			}
		}
		//------------------------------------------------
		// Watek Podtrzymywania Połączenia
		public class WatekPodtrzymywaniaPolaczenia extends Thread{
			/**
			 * Every 2 s a keep-alive is queued, but the guard in wyslijKomende ignores it while
			 * another command is pending.
			 */
			boolean podtrzymujPolaczenie = true;
			@Override
			public void run(){
				while(podtrzymujPolaczenie){
					try{
						watekTCP.wyslijKomende(KOMENDY_TECHCONNECT.PODTZRYMANIE_POLACZENIA);
						Thread.sleep(2000);
					}catch(Exception ex){
					}
				}
			}
			public void podtrzymywaniePolaczeniaStop(){
				podtrzymujPolaczenie = false;
			}
		}
		
	// PROTOKOŁ KOMUNIKACJA Z TECHCONNECT
		public void automatyczneWyszukiwanieTechConnect(boolean wlacz){
			if(wlacz){
				watekWyszukiwaniaTechConnect.wlaczAutomatyczneSzukanie();
			}else{
				watekWyszukiwaniaTechConnect.wylaczAutomatycznieSzukanie();
			}
		}

	//------------------------------------------------
	//WATEK TLA SPRAWDZAJACY STAN WiFi
	private class WatekStatusuTechConnect extends Thread{
			
			TechConnect techConnect;
			public WatekStatusuTechConnect(TechConnect tech){
				techConnect = tech;
				// The receiver is registered here, so scan results are handled from construction
				// until zakonczWatek.
				context.registerReceiver(mWifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
			}
			public void zakonczWatek(){
				Log.i("TECHCONNECT", "UNREGISTER RECEIVER");
				czyWatekWyszukiwania = false;
				context.unregisterReceiver(mWifiReceiver);
			}
			private final BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
				  @Override
				  public void onReceive(Context c, Intent intent) {
				      // wyniki skanowania sieci
				      if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				      List<ScanResult> mScanResults = mWifiManager.getScanResults();
				      znalezioneSieciBezprzewodowe = new StringBuilder();
				      for (int i = 0; i < mScanResults.size(); i++) {
				         znalezioneSieciBezprzewodowe.append(mScanResults.get(i).SSID);
				         znalezioneSieciBezprzewodowe.append("\n");
				      }
				      // A case-insensitive substring match against the joined list, so an SSID
				      // that contains the module's name also counts as in range.
				      if(znalezioneSieciBezprzewodowe.toString().toLowerCase().contains(SSIDTechConnect.toLowerCase())){
				    	  	zmiansStanuTECHConnect(STATUS_TECHCONNECT.ROZLACZONY_W_ZASIEGU);

				      }else{
				    	  zmiansStanuTECHConnect(STATUS_TECHCONNECT.ROZLACZONY_BRAK_ZASIEGU);
				    	  
				      }
				      // Nastepuje przekazanie wyników skanowania
				      
				      znalezioneSieciBezprzewodowe(znalezioneSieciBezprzewodowe);
				      }
				  }
				};
			@Override
			public void run()
			{
					while(czyWatekWyszukiwania){
						try
						{
							// While the phone is joined to the module's network, the status is
							// confirmed every 1 s; otherwise a scan is started and its results
							// arrive through the receiver about 4 s later.
							if(czyPolaczonyZTechConnect()){
								TechConnect.this.zmiansStanuTECHConnect(STATUS_TECHCONNECT.POLACZONY_BEZPOSREDNIO);
			    	    		Thread.sleep(1000);
			    	    	}else{
								TechConnect.this.mWifiManager.startScan();
								Thread.sleep(4000);
			    	    	}
						}
						catch (Exception e)
						{
							Log.e("SIEĆ BEZPRZEWODOWA", "Error sprawdzanie stanu TECHConnect: \n"+e.toString());
						}
					}
			}
			/**
			 * Wi-Fi reports UTF-8 SSIDs in quotes, so the first and last characters are stripped;
			 * for example "\"TECHConnectHD\"" becomes TECHConnectHD, which is then compared
			 * exactly, including case.
			 */
			private boolean czyPolaczonyZTechConnect(){
				WifiInfo wifiInfo = TechConnect.this.mWifiManager.getConnectionInfo();
				String ssid = wifiInfo.getSSID();
				if(ssid.equals("")){
					return false;
				}else{
					ssid = ssid.substring(1, ssid.length()-1);
				}
				boolean status = ssid.equals(SSIDTechConnect);
				if(status) return true;
				else return false;
			}
		    private void wylaczAutomatycznieSzukanie()
		    {
	    	  this.interrupt();
		    }
		    private void wlaczAutomatyczneSzukanie()
		    {
		      this.start();
		    }
		}

	    /**
	     * Moving from POLACZONY_BEZPOSREDNIO to either disconnected status disconnects and logs
	     * listener errors. Any other change, for example BRAK_ZASIEGU to W_ZASIEGU, also
	     * disconnects and notifies but swallows errors. Repeating the current status does nothing.
	     */
	    private void zmiansStanuTECHConnect(STATUS_TECHCONNECT statusTechconnect){
	    	if((status_techconnect == STATUS_TECHCONNECT.POLACZONY_BEZPOSREDNIO) && ((statusTechconnect == STATUS_TECHCONNECT.ROZLACZONY_BRAK_ZASIEGU) || (statusTechconnect == STATUS_TECHCONNECT.ROZLACZONY_W_ZASIEGU))){
	    		Log.i("TECHCONNECT", "Zmiana stanu interfejsu: "+statusTechconnect.toString());
	    		status_techconnect = statusTechconnect;
	    		rozlaczenieInterfejsu();
				try{
					techConnectGUIEvents.EventZmianaStatusuTechConnect(status_techconnect);
				}catch(Exception ex){
					Log.e("TECHCONNECT", "Zmiana stanu interfejsu: "+ex.toString());
				}
	    	}else
	    	if(status_techconnect != statusTechconnect){
	    		Log.i("TECHCONNECT", "Zmiana stanu interfejsu: "+statusTechconnect.toString());
	    		status_techconnect = statusTechconnect;
				try{
					rozlaczenieInterfejsu();
	    			techConnectGUIEvents.EventZmianaStatusuTechConnect(status_techconnect);
				}catch(Exception ex){}
	    	}
	    }

		/**
		 * Clearing the address stops TCP sends and leaves the UDP client with no destination until
		 * a new discovery datagram arrives.
		 */
		private void rozlaczenieInterfejsu(){
			Log.i("TECHCONNECT", "Przerwanie połączenia z interfejsem");
			TECHCONNECT_IP=null;
			techConnectCommunicationEvents.rozlaczenieInterfejsu();
		}
		
//-----------------
	private WatekStatusuTechConnect watekWyszukiwaniaTechConnect;
	/**
	 * Compared exactly against the joined network's SSID and case-insensitively against the scan
	 * results.
	 */
	private static final String SSIDTechConnect="TECHConnectHD";
	public String getSSIDTechConnect(){
		return SSIDTechConnect;
	}
	// TODO: Przekazać informacje o sieciach bezprzewodowych do aplikacji
		private void znalezioneSieciBezprzewodowe(StringBuilder sb){
			
		}
	
		
}
