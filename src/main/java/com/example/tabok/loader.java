/*
 * Shows every weather station of a feed in two steps: a country list built from a stations XML,
 * then the tapped country's stations with their latest measurements, plus a swipeable detail page
 * per station with a favourite star. FirstDownload fills the static meresek and orszag lists and
 * wires the country taps. A country tap collects stationids and starts ParseStation, whose
 * parseStations fills in measurements; InflateStations then copies the chosen stations into
 * clicked, and regist wires the station taps. Favourites live in the preference "Name" as
 * '@'-joined eight-field records, and static lists and flags shared with download, settings,
 * MainThread and favourites carry state across fragment instances.
 */
package com.example.tabok;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;

import hu.manaslu.holfuylive.R;

import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class loader extends Fragment{
    public static ViewAnimator viewalap;
	/**
	 * Every station of the feed, filled by FirstDownload and updated in place by parseStations;
	 * ParseStation sorts it by name, so indexes into it change after each station load.
	 */
	public static List<adatok> meresek=new ArrayList<adatok>();
	String[] firstdata2=new String[]{};
	/**
	 * One entry per country code with its station count and country name, sorted by country name;
	 * MyCountryAdapter draws it and clickedcountry indexes it by the tapped row.
	 */
	public static List<countrynum> orszag=new ArrayList<countrynum>();
	/**
	 * The stations of the chosen country in name order; the station list, the swipes in Gesture2
	 * and the favourite star in mentes2 all index it by currnum.
	 */
	public static List<adatok> clicked=new ArrayList<adatok>();
	
	Boolean helyes;
	public static View v,v2,v3;
	public static ListView lista,lista3;
	int goodstation=0, jo=0;
	public ArrayAdapter<adatok> adapter2;
	
	/**
	 * The favourite records decoded from the "Name" preference, rebuilt by mentes2 before each
	 * check and in the removal case before the list is rewritten.
	 */
	public static List<adatok> savedstation=new ArrayList<adatok>();
	String saveddata="";
	public static Activity active2;
	public static Context context2;
	/**
	 * Row of the shown station in clicked; Gesture2 moves it by one and wraps it at both ends.
	 */
	public static int currnum;
	
	int oszlop1=11;
	LineChart chart1,chart3;
	ScatterChart chart2;
	String seconddata="";
	String concat="";
	TextView txt,graph;
	ImageButton weblink;
	ImageButton gomb;

	public static ViewAnimator viewanim2;
	public static RelativeLayout itemflag;
	public static ArrayAdapter<countrynum> adapter;

	
	/**
	 * story is 1 while the shown station is a favourite and 0 otherwise, which decides whether a
	 * star click adds or removes it.
	 */
	int story,sorok;
	public ViewAnimator viewa;
	
	public static RelativeLayout alap2;
	public ScrollView sc;
	String adat[];

	/**
	 * Index of the tapped station in meresek, which can differ from its row in clicked.
	 */
	public static int position;
	public GestureDetector gestureDetector;
	public View.OnTouchListener gestureListener;
	ProgressDialog dialog2;
	ProgressDialog dialog21;
	RelativeLayout lay1, lay3 , rel, rmain;
	Resources res;
	public static ViewGroup cont;
	Activity aktiv;
	int pos3;
	Boolean running;
	int ujra=-1;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	  }
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState)
    {
		// Container, activity and context go into static fields so that later callbacks, dialogs
		// and the static adapter can reach them.
		cont=container;
		active2=getActivity();
		context2=getActivity();
		download.FavorLoad=false;
		// Re-arms the one-shot tap guards, so the first tap on a country and on a station in this
		// view is handled.
		settings.oneload=true;
		settings.noBug=true;
		res=this.getResources();
		MainThread.loadvagyfav=false;
		// With download.cancel set the country list is shown, so the stations of an earlier
		// country are dropped first.
		if(download.cancel){clicked.clear();}
		v = inflater.inflate(R.layout.allstationlist, container, false);
		lista3=(ListView)v.findViewById(R.id.lista);
		lista=(ListView)v.findViewById(R.id.lista);
		viewalap=(ViewAnimator)v.findViewById(R.id.swipeanim2);
		download.status=1;
        Display display = getActivity().getWindowManager().getDefaultDisplay(); 
    	UnitSelect US = new UnitSelect();
    	// Text sizes in UnitSelect are set from the screen width before any row is drawn.
    	US.setTextSize(display.getWidth());
        rmain=(RelativeLayout) v.findViewById(R.id.alap23);
        rmain.setBackgroundColor(UnitSelect.cback);
        itemflag=(RelativeLayout) v.findViewById(R.id.flagitem);
        // The main activity's views and buttons are hidden here; only butt and bal are shown
        // again, once a station list is on screen.
        MainThread.v.setVisibility(View.GONE);
        MainThread.view.setVisibility(View.GONE);
        new UnitSelect().setThemeColor(getActivity());
        favourites.screen=0;
        MainThread.butt.setVisibility(View.GONE);
        MainThread.bal.setVisibility(View.GONE);
        helyes=true;
        
        // Three cases: on the first start the station feed is downloaded when online; when
        // download.cancel is set, the country list is rebuilt from the orszag already held;
        // otherwise the station list of clicked is shown again with its taps, and download.cancel
        // is set so the next recreation goes back to the countries.
        if(download.firststart2){
        	if(new NetworkCheck().isOnline(active2)){firstload();}
        	else{new NetworkCheck().NetworkNotif(active2);}
        }
        else{
        	if(download.cancel){
        	adapter=new MyCountryAdapter();
        	lista3.setAdapter(adapter);
        	clickedcountry();}        	
        	else{
            	adapter2=new MyStationAdapter(getActivity(), clicked);
            	lista.setAdapter(adapter2);
            	regist();
            	download.cancel=true;
        		MainThread.butt.setVisibility(View.VISIBLE);
        		MainThread.bal.setVisibility(View.VISIBLE);
        	}
        }
		return v;
    }
 
	/**
	 * Starts FirstDownload on the station feed; its onPostExecute builds the country list on the
	 * UI thread.
	 */
	private void firstload(){//első adatok letöltése és inflate
		String webcim="http://weatherfeed.example/en/takeit/xml/feed/stations.xml";
        FirstDownload firstdownload = new FirstDownload();
        firstdownload.execute(webcim);
	}
	
	  //-------------------listaelemek feltöltése-------------------------------------------------------
	 public void inflatecountries(){//adapter feltöltése
	    	// Called after the download, it binds orszag to the list found through getView(), so
	    	// the view from onCreateView must exist.
	    	adapter=new MyCountryAdapter();
	    	ListView lista=(ListView)getView().findViewById(R.id.lista);
	    	lista.setAdapter(adapter);
	 }

	   
		 /**
		  * A tap collects the ids of every station of the tapped country into stationids, then,
		  * when online, starts the measurement load with a wait dialog.
		  */
		 public void clickedcountry(){//lista ország választás 
	  			lista3=(ListView)v.findViewById(R.id.lista);
				lista3.setOnItemClickListener(new AdapterView.OnItemClickListener() {			
					public void onItemClick(AdapterView<?> parent,View convertview, int pos, long id) {
						if(settings.oneload){
							settings.oneload=false;
							// The settings.oneload flag lets only the first tap start a load;
							// onCreateView sets it back to true, so later taps are ignored until
							// the view is recreated.
							// The array is sized from the count stored for this country, so it
							// holds exactly that country's stations only while that count matches
							// the number of meresek entries with the same country code.
							stationids=new String[orszag.get(pos).getNum()];
							int stationIndex=0;
							favourites.screen=2;
								// Stations are matched by country code; with orszag row HU of
								// count 2 and meresek holding HU 12, AT 7 and HU 30, stationids
								// becomes [12, 30].
								for(int i=0; i<meresek.size(); i++){

									if(orszag.get(pos).getCountry().equals(meresek.get(i).getCountry())){
										stationids[stationIndex]=meresek.get(i).getId();//return lekérdezés csak a kijelölt listájára
										stationIndex++;
										}
				                	
								}	
								if(new NetworkCheck().isOnline(active2)){secondload();spinner2();}
					        	else{new NetworkCheck().NetworkNotif(active2);}
								
							}
						
						}
					});}
		 
	 
		 /**
		  * Joins the ids into a comma-terminated list, so [12, 30] gives "12,30,", and asks the
		  * measurement feed for them; concat is a field, so it is emptied after each request to
		  * keep ids from piling up, and an empty stationids sends no request.
		  */
		 private void secondload(){//station választás utáni töltés
			for(int i=0; i<stationids.length;i++){
				concat=concat+stationids[i]+",";
			}

			if(stationids.length!=0){
        ParseStation allstation = new ParseStation();
    
        // Host and path are passed apart because parseStations sends them as an HttpHost and an
        // HttpGet.
        allstation.execute("weatherfeed.example", "/en/takeit/xml/feed/test.php?station="+concat);
        Log.d("lastlog","con: "+concat);

			concat="";
			}
     	}

		 
		/**
		 * Lays the station list layout over the country list inside alap23, then fills clicked
		 * from meresek, which ParseStation has already sorted by name, so the rows come in name
		 * order.
		 */
		public void InflateStations(){//listaelemek feltöltése
			v2=getLayoutInflater(null).inflate(R.layout.favstationlist, cont, false);
        	rel=(RelativeLayout) v2.findViewById(R.id.favalap);
        	rel.setBackgroundColor(UnitSelect.cback);
			alap2=(RelativeLayout)getView().findViewById(R.id.alap23);
			alap2.addView(v2);
			viewanim2=(ViewAnimator)v2.findViewById(R.id.swipeanim);
			adapter2=new MyStationAdapter(getActivity(), clicked);
			lista=(ListView)getView().findViewById(R.id.favlista2);
			// Only stations whose id is in stationids are appended; clicked is not cleared here, and
			// onCreateView clears it only when download.cancel is set.
			for(int u=0; u<meresek.size(); u++){//lista max 1 ország 

      	// Arrays.asList views stationids as a list, so contains compares ids with equals, scanning
      	// the whole array for each station.
      	if(Arrays.asList(stationids).contains(meresek.get(u).getId())) {
				clicked.add(meresek.get(u));}
			}
lista.setAdapter(adapter2);		
		}
		
		/**
		 * Each station tap opens the detail layout over the list, only once per view because of
		 * settings.noBug. It sets the star through mentes2 and loads the station through
		 * detailsloader.friss with its meresek index; download.cancel is cleared so that
		 * recreating the fragment returns to this station list.
		 */
		private void regist(){
			lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {				
				public void onItemClick(AdapterView<?> parent,View convertview, int pos, long id) {
					if(settings.noBug){
			        	// clicked holds entries taken from meresek, so indexOf finds the tapped
			        	// station there.
			        	position= loader.meresek.indexOf(clicked.get(pos));
			        	currnum=pos;
			        	settings.noBug=false;
			        	favourites.screen=3;
						
			        	v3=getLayoutInflater(null).inflate(R.layout.allinfo2, parent, false);
			        	alap2=(RelativeLayout)getView().findViewById(R.id.alap23);
			        	alap2.addView(v3);
			        	ViewAnimator viewa=(ViewAnimator)v3.findViewById(R.id.viewAnimator1);
			        	viewa.setInAnimation(active2,R.anim.jobbrol_be);
			        	viewa.setOutAnimation(active2, R.anim.balra_ki);	
			        	// showNext with right-in and left-out animations slides the detail page
			        	// in.
			        	viewa.showNext();
			        	anime();
				
			        	lay3=(RelativeLayout)v3.findViewById(R.id.detailedview);
			        	lay3.setBackgroundColor(UnitSelect.citem);
				
			        	chart1=(LineChart)v3.findViewById(R.id.graph1);
			        	chart3=(LineChart)v3.findViewById(R.id.graph3);
			        	chart2=(ScatterChart) v3.findViewById(R.id.graph2);
			        	gomb=(ImageButton)v3.findViewById(R.id.refreshdata);
			        	txt=(TextView)v3.findViewById(R.id.notetxt);
			        	graph=(TextView) v3.findViewById(R.id.graphfresh);
			        	weblink=(ImageButton)v3.findViewById(R.id.webpage);
			        	ImageButton go=(ImageButton)v3.findViewById(R.id.watcher);
			        	// Charts, refresh, graph, link and watcher controls start hidden with only
			        	// the note text shown; Gesture2 repeats most of this on each swipe, so
			        	// every station starts from the same state.
			        	chart1.setVisibility(View.GONE);
			        	chart2.setVisibility(View.GONE);
			        	chart3.setVisibility(View.GONE);
			        	gomb.setVisibility(View.GONE);
			        	txt.setVisibility(View.VISIBLE);
			        	graph.setVisibility(View.GONE);
			        	weblink.setVisibility(View.GONE);
			        	go.setVisibility(View.GONE);
			        	// mentes2 looks the star button up through getView(), after v3 has been
			        	// added to it.
			        	mentes2();							            	
			        	detailsloader obj= new detailsloader();
	        			obj.friss(position, active2, meresek, v3, res);
	        			download.cancel=false;
					}}
					});}
		
		/**
		 * Sets the star for clicked[currnum] from the "Name" preference and installs the click
		 * handler that adds or removes that station. The stored string is a run of records
		 * id@name@code@start@stop@startg@stopg@countryname@; split drops the trailing empty
		 * string, so two records give sixteen tokens, read in steps of eight.
		 */
		private void mentes2(){
			int i;
			final ImageButton addfav=(ImageButton)getView().findViewById(R.id.favbutton);
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
    		saveddata=pref.getString("Name", "");
    					if(saveddata.length()!=0){
						savedstation.clear();
						adat=saveddata.split("@");
				    	
						// Each group of eight tokens becomes an adatok with its measurement fields
						// left empty.
						for(int u=0; u<adat.length; u+=8){//favouritek bejelölése
							savedstation.add(new adatok(adat[u],adat[u+1],adat[u+2],adat[u+3],adat[u+4],adat[u+5],adat[u+6],adat[u+7],
										"", "", "", "", "", "", "", "", ""));
						}
						// The star is on when the current station's id is among the stored tokens,
						// and off otherwise.
						for(i=0;i<adat.length;i++){
							if(Arrays.asList(adat).contains(clicked.get(currnum).getId())){
								story=1;
									addfav.setImageResource(android.R.drawable.btn_star_big_on);
									
								}
							else{
								story=0;
									addfav.setImageResource(android.R.drawable.btn_star_big_off);
							}
							}
					 adat=null;	
    		}
    		else{addfav.setImageResource(android.R.drawable.btn_star_big_off);
    		story=0;
    		}
    					addfav.setOnClickListener(new View.OnClickListener() 
    	            	{
    						// The preference is read again on each click, so the handler works on
    						// the latest stored string rather than the one seen when the star was
    						// set up.
    						public void onClick(View v) 
                	        { 
    	            		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
    	            		SharedPreferences.Editor editor=pref.edit();
    	            		String modositottadat="";
			        		saveddata=pref.getString("Name", "");
			        						switch(story){
			        						// Adding appends the station's eight fields in the
			        						// same order the decoding loops read them back, so the
			        						// record layout must stay in step with them.
			        						case 0://mentés
					        					saveddata=saveddata+clicked.get(currnum).getId()+"@"+clicked.get(currnum).getName()+"@"+clicked.get(currnum).getCountry()+"@"
			        							+clicked.get(currnum).getStart()+"@"+clicked.get(currnum).getStop()+"@"
			        							+clicked.get(currnum).getStartg()+"@"+clicked.get(currnum).getStopg()+"@"
				        						+clicked.get(currnum).getCountryname()+"@";
					    				    	editor.putString("Name", saveddata);
					    				    	addfav.setImageResource(android.R.drawable.btn_star_big_on);
					    				    	download.torles=true;
					    				    	download.twomin=false;
					    				    	new twominutes().allj();
					    				    	story=1;
					    				    	editor.apply();
					    				    	download.firststart=true;
					    				    	Toast t2= Toast.makeText(getActivity(), "Added to Favourites", Toast.LENGTH_SHORT);
					    				    	t2.show();
			        							break;
			        							
			        						// Removal decodes all records and writes back every
			        						// record whose id differs; for example with A, B and C
			        						// stored and B shown, the new value holds A and C.
			        						case 1://törlés
			        							download.torles=true;
			        					    	download.twomin=false;
			        							saveddata=pref.getString("Name", "");
			        							adat=null;
			        							download.firststart=true;
			        							new twominutes().allj();
			        							savedstation.clear();
			        							adat=saveddata.split("@");
			        							for(int u=0; u<adat.length; u+=8){//favouritek bejelölése
				        							savedstation.add(new adatok(adat[u],adat[u+1],adat[u+2],adat[u+3],adat[u+4],adat[u+5],adat[u+6],adat[u+7],
												"", "", "", "", "", "", "", "", ""));
				        						}
			        							if(savedstation.size()!=0){								
				        						for(int j=0;j<savedstation.size();j++){
				        							// Only the record with this station's id is dropped.
				        							if(!savedstation.get(j).getId().equals(clicked.get(currnum).getId())){
				        								modositottadat=modositottadat+savedstation.get(j).getId()+"@"+savedstation.get(j).getName()+"@"+savedstation.get(j).getCountry()+"@"
						        							+savedstation.get(j).getStart()+"@"+savedstation.get(j).getStop()+"@"
						        							+savedstation.get(j).getStartg()+"@"+savedstation.get(j).getStopg()+"@"
						        							+savedstation.get(j).getCountryname()+"@";
				        								}
			        								}
				        						}
				        						addfav.setImageResource(android.R.drawable.btn_star_big_off);
								    	    	story=0;
								    	    	// The key is removed with commit before the rebuilt
								    	    	// string is put through the other editor and
								    	    	// applied, so the final value is the rebuilt list,
								    	    	// or an empty string when the last favourite was
								    	    	// removed.
								    	    	pref.edit().remove("Name").commit();
								    	    	editor.putString("Name", modositottadat);
								    	    	editor.apply();
								    	    	Toast.makeText(getActivity(), "Removed from Favourites", Toast.LENGTH_SHORT).show();
			        							break;
			        						}
                		}});
		}

		/**
		 * Steps viewanim2 back with left-in and right-out animations; viewanim2 is set only by
		 * InflateStations, so a station list must have been shown first.
		 */
		public void loadback(){
	        	viewanim2.setInAnimation(active2, R.anim.balrol_be);
	        	viewanim2.setOutAnimation(active2, R.anim.jobbra_ki);
	        	viewanim2.showPrevious();
				}
		
	   //----------------------------------------animációk/kapcsolások---------------------------------------
	public void anime(){
    	viewa=(ViewAnimator)v3.findViewById(R.id.viewAnimator1);
    	
    	gestureDetector = new GestureDetector(active2, new Gesture2());
        gestureListener = new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
                }              }; 
            
            sc=(ScrollView)v3.findViewById(R.id.sv); 
            sc.setOnClickListener(null);
            sc.setBackgroundColor(UnitSelect.citem);
            sc.setOnTouchListener(gestureListener);       	

            Log.d("szar","wasas");

    	}

	public void onClick(View v){}

	/**
	 * Downloads the station list XML off the UI thread and turns each STATION element into an
	 * adatok with placeholder measurements, then groups the stations by country on the UI thread.
	 */
	class FirstDownload extends AsyncTask<String, Void, Void> {//első adatok letöltése xml
	    	
	        String firstdata="";
	        NodeList nodes1;
	        Element elem1;
	        String iddata="";
	        String namedata="";
	        String countrydata="";
	        String startdata1="",stopdata1="";
	        String startdata2="",stopdata2="";
	        String cnamedata="";

	        
	        /**
	         * The dialog is built from the fragment's activity when the task is constructed, so
	         * the task must be created while the fragment is attached.
	         */
	        private ProgressDialog dialog1 = new ProgressDialog(getActivity());

	        protected void onPreExecute() {
	            // before the network request begins, show a progress
	            // indicator
	            dialog1.setCanceledOnTouchOutside(false);
	            // The user can't dismiss the dialog; onPostExecute closes it on both success and
	            // failure.
	            dialog1.setCancelable(false);
	            dialog1.setMessage("Connecting to server...");
	            dialog1.show();
	            // A download after a failed one starts out as good again.
	            serverOK=true;
	        }

	        @Override
	        protected Void doInBackground(String... params) {
	        	try {
	        	
	        		URL link;
					link = new URL(params[0]);
				DocumentBuilder dbf = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		        Document doc = dbf.parse(link.openStream());
		        doc.getDocumentElement().normalize();
		        nodes1 = doc.getElementsByTagName("STATION");
		        		sorok=nodes1.getLength();
					// The static meresek list keeps its contents across fragment instances, so
					// what an earlier, failed download left in it is dropped first.
					meresek.clear();
					for(int i = 0; i < nodes1.getLength();i++) {
								      
						elem1 = (Element)nodes1.item(i);
						
						//ID
						NodeList id = elem1.getElementsByTagName("ID");
					    // Each child is taken as the first element with its tag; a station lacking
					    // one makes item(0) null, and the exception ends parsing through the
					    // catch, leaving serverOK false.
					    Element id2 = (Element)id.item(0); 
					     iddata=id2.getTextContent().toString();
					   //NAME
						NodeList name = elem1.getElementsByTagName("NAME");
					    Element name2 = (Element)name.item(0);
					     namedata=name2.getTextContent().toString(); 
					     //COUNTRY
						NodeList country = elem1.getElementsByTagName("COUNTRY");
					    Element country2 = (Element)country.item(0); 
					     countrydata=country2.getTextContent().toString();
					     //START
						NodeList startOK = elem1.getElementsByTagName("START");
					    Element startOK2 = (Element)startOK.item(0); 
					     startdata1=startOK2.getTextContent().toString();
					     //STOP
						NodeList stopOK = elem1.getElementsByTagName("STOP");
					    Element stopOK2 = (Element)stopOK.item(0); 
					     stopdata1=stopOK2.getTextContent().toString();
					     //STARTG
						NodeList startGOOD = elem1.getElementsByTagName("STARTG");
					    Element startGOOD2 = (Element)startGOOD.item(0); 
					     startdata2=startGOOD2.getTextContent().toString();
					     //STOPG
						NodeList stopGOOD = elem1.getElementsByTagName("STOPG");
					    Element stopGOOD2 = (Element)stopGOOD.item(0); 
					     stopdata2=stopGOOD2.getTextContent().toString();
					     //COUNTRYNAME
						NodeList cname = elem1.getElementsByTagName("COUNTRY_NAME");
					    Element cname2 = (Element)cname.item(0); 
					     cnamedata=cname2.getTextContent().toString();
							
					     // The eight feed values are followed by placeholder measurements, which
					     // parseStations overwrites for the stations it is given.
					     meresek.add(new adatok(iddata,namedata,
											countrydata,startdata1,stopdata1,
											startdata2 ,stopdata2,
											 cnamedata, "", 
												"nodata", "0" , "0" , "0" , "0",
												"nil" , "NO", "0"));
					     
					     }
	        		
	        	} catch (Exception e) {
	        		// Any network or parse failure is reported through serverOK, so onPostExecute
	        		// shows a toast instead of building lists.
	        		serverOK=false;
				}
				return null;
	        }

	        protected void onPostExecute(Void result) {
	        	if (dialog1.isShowing()) {
	                dialog1.dismiss();
				}
	        	if(serverOK){
	        	super.onPostExecute(result);
	        	// onlycountry collects each country code once in order of first appearance; it is
	        	// sized for one country per station, so its unused tail stays null. For example
	        	// codes HU, AT, HU give [HU, AT, null] and orszag HU, AT with counts 2 and 1.
	        	String[] onlycountry= new String[meresek.size()];
	        	int countrycount=0;
	        	
				for(int i = 0; i < meresek.size();i++) {	
							
					if(!Arrays.asList(onlycountry).contains(meresek.get(i).getCountry())){
						onlycountry[countrycount]=meresek.get(i).getCountry();
						countrycount++;}
				}
				orszag.clear();
				for(int k=0;k<meresek.size();k++){
					if(onlycountry[k]!=null){
					orszag.add(new countrynum(onlycountry[k],"",0));
					}
				}
				// hanyszor counts stations per country with a nested scan over countries times
				// stations; each match also sets the country name, so the name of the last
				// matching station wins.
				int hanyszor[]=new int[orszag.size()];
				for(int i = 0; i < orszag.size();i++) {	
					for(int k=0;k<meresek.size();k++){
						if(orszag.get(i).getCountry().equals(meresek.get(k).getCountry())){
							hanyszor[i]++;
							orszag.get(i).setNum(hanyszor[i]);
							orszag.get(i).setCname(meresek.get(k).getCountryname());
						}
					}
				}	
				
				// Countries are sorted by display name, so row positions in the list match orszag,
				// not onlycountry.
				Collections.sort(loader.orszag, new Comparator<countrynum>() {
					public int compare(countrynum object1, countrynum object2) {
						return object1.getCname().compareTo(object2.getCname());
					}
				});	
				// Clearing download.firststart2 makes a later onCreateView reuse orszag instead of
				// downloading again; it is cleared only on success.
				download.firststart2=false;
				inflatecountries();
				clickedcountry();
				
	        	}
	            else{Toast.makeText(getActivity(), "Sorry, our server is unavailable right now:(", Toast.LENGTH_LONG).show();}}
	 
	    }
	    
	    /**
	     * Ids of the tapped country's stations, shared by clickedcountry, secondload and
	     * InflateStations.
	     */
	    String[] stationids;
		/**
		 * Shows the blocking wait dialog that ParseStation.onPostExecute dismisses; it is built on
		 * context2, the activity stored in onCreateView.
		 */
		public void spinner2(){
	  	   dialog21 = new ProgressDialog(context2);
	   		dialog21.setCanceledOnTouchOutside(false);
	   		dialog21.setCancelable(false);
	   		dialog21.setMessage("Please wait...");
	   		dialog21.show();
	  	   
	     }
		
	/**
	 * Runs parseStations with the host and path from secondload in the background, then closes the
	 * dialog, shows the main buttons, sorts meresek by name and shows the station list on the UI
	 * thread. onPostExecute runs even when parsing failed, so the list then shows whatever values
	 * meresek already holds.
	 */
	class ParseStation extends AsyncTask<String, Void, Void> {
		        @Override	
			protected Void doInBackground(String... params) {
				try {
					parseStations(params, meresek);
		
	        	} catch (Exception e) {
	        		helyes=false;
					Log.d("fload","error");
	        	}
				return null;
	        }
	        @Override 
	        protected void onPostExecute(Void result) {
	        	if (dialog21.isShowing()) {
	                dialog21.dismiss();
	        	}
	        	MainThread.butt.setVisibility(View.VISIBLE);
	        	MainThread.bal.setVisibility(View.VISIBLE);
	 			// Sorting comes before InflateStations so clicked is filled in name order; it also
	 			// reorders meresek, so indexes taken before this call no longer match.
	 			Collections.sort(loader.meresek, new Comparator<adatok>() {//sort
				public int compare(adatok object1, adatok object2) {
					return object1.getName().compareTo(object2.getName());
				}
			});	
	        		InflateStations();
	        		regist();	 		            																		       		            
	            }
	            }

	/**
	 * Fills the latest measurements that the feed sends for params into the entries of meresek
	 * with the same ids; favourites loads its stations through it too.
	 */
	static void parseStations(String[] params, List<adatok> meresek) throws Exception {
	    															
		  NodeList nodes;
	    Element elem;
	    String iddata;
	    int index=0;
					// params[0] is a host name and params[1] a path with query; the body is read
					// whole into a string and parsed as XML.
					HttpHost targetHost = new HttpHost(params[0]);
					HttpGet targetGet = new HttpGet(params[1]);
					
					HttpClient httpclient = new DefaultHttpClient();
					HttpResponse response = httpclient.execute(targetHost, targetGet);
					String html = EntityUtils.toString(response.getEntity());
						StringReader sr = new StringReader(html);
				   	    InputSource is = new InputSource(sr);
				       
				        DocumentBuilder dbf = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				        Document doc = dbf.parse(is);
				        doc.getDocumentElement().normalize();
				        // Each WeatherMeasurement is matched to a meresek entry by its id child;
				        // when several entries match, the last one gets the values.
				        nodes = doc.getElementsByTagName("WeatherMeasurement");
				           
						
						for(int i = 0; i < nodes.getLength();i++) {
									      
									    	// A missing child tag makes item(0) null and the
									    	// exception leaves the method, so later measurements
									    	// are not applied while earlier ones keep their new
									    	// values.
									    	elem = (Element)nodes.item(i);

						 										//ID
												NodeList id = elem.getElementsByTagName("id");
												Element id2 = (Element)id.item(0); 
												iddata=id2.getTextContent().toString();
												for(int k=0; k<meresek.size();k++){
													if(meresek.get(k).getId().equals(iddata)){
														index=k;
													}
												}
												//DATE
												NodeList date = elem.getElementsByTagName("date");
												Element date2 = (Element)date.item(0); 
												meresek.get(index).setDate(date2.getTextContent().toString());											
												//TIME
												NodeList time = elem.getElementsByTagName("time");
												Element time2 = (Element)time.item(0); 
												meresek.get(index).setTime(time2.getTextContent().toString());
												//DIR
												NodeList dir = elem.getElementsByTagName("dir");
												Element dir2 = (Element)dir.item(0); 
												meresek.get(index).setDir(dir2.getTextContent().toString());
												//GUST
												NodeList gust = elem.getElementsByTagName("gust");
												Element gust2 = (Element)gust.item(0); 
												meresek.get(index).setGust(gust2.getTextContent().toString());
												//SPEED
												NodeList speed = elem.getElementsByTagName("speed");
												Element speed2 = (Element)speed.item(0); 
												meresek.get(index).setSpeed(speed2.getTextContent().toString());
												//TEMP
												NodeList temp = elem.getElementsByTagName("temp");
												Element temp2 = (Element)temp.item(0); 
												meresek.get(index).setTemp(temp2.getTextContent().toString());
												//HUMIDITY
												NodeList hum = elem.getElementsByTagName("humidity");
												Element hum2 = (Element)hum.item(0); 
												meresek.get(index).setHumidity(hum2.getTextContent().toString());	
												//VALID
												NodeList valid = elem.getElementsByTagName("valid");
												Element valid2 = (Element)valid.item(0); 
												meresek.get(index).setValid(valid2.getTextContent().toString());	
												//PRESSURE
												NodeList pressure = elem.getElementsByTagName("pressure");
												Element pressure2 = (Element)pressure.item(0); 
												meresek.get(index).setPressure(pressure2.getTextContent().toString());
						 								}
	}

		/**
		 * Turns horizontal flings on the detail page into next and previous station. A fling
		 * counts when its horizontal travel exceeds favourites.SWIPE_MIN_DISTANCE and its
		 * horizontal speed exceeds favourites.SWIPE_THRESHOLD_VELOCITY; any exception is
		 * swallowed, and false is returned in every case.
		 */
		class Gesture2 extends GestureDetector.SimpleOnGestureListener {
			@Override
	        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
					try{
						if(e1.getX() - e2.getX() > favourites.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > favourites.SWIPE_THRESHOLD_VELOCITY)
			            {
							viewa.setInAnimation(getActivity(),R.anim.jobbrol_be);
							viewa.setOutAnimation(getActivity(), R.anim.balra_ki);
							viewa.showNext();

				            	// A left fling advances and wraps to the first row: with five
				            	// stations, currnum 4 becomes 5 and then 0.
				            	currnum++;
				            	if(currnum==clicked.size()){currnum=0;}

		            	detailsloader obj= new detailsloader();
	        			// Unlike regist, a swipe passes clicked and its row to friss, and also
	        			// calls DataLoader.datalink with the station id and the detail view.
	        			obj.friss(currnum, active2, clicked, v3, res);
	        			DataLoader obj2 = new DataLoader();
	            		obj2.datalink(clicked.get(currnum).getId(),v3);
	            		chart1.setVisibility(View.GONE);
			        	chart2.setVisibility(View.GONE);
			        	chart3.setVisibility(View.GONE);
			        	gomb.setVisibility(View.GONE);
			        	txt.setVisibility(View.VISIBLE);
			        	graph.setVisibility(View.GONE);
	            		mentes2();
			            }
			            else if(e2.getX() - e1.getX() > favourites.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > favourites.SWIPE_THRESHOLD_VELOCITY)//bal menü
			            {
			            	viewa.setInAnimation(getActivity(), R.anim.balrol_be);
			            	viewa.setOutAnimation(getActivity(),R.anim.jobbra_ki);
			            	viewa.showPrevious();
			            	currnum--;
			            	
			            	// A right fling steps back and wraps to the last row: currnum 0
			            	// becomes -1 and then clicked.size()-1.
			            	if(currnum<0){currnum=clicked.size()-1;}

			            	detailsloader obj= new detailsloader();
	            		obj.friss(currnum, active2, clicked, v3, res);
			                		DataLoader obj2 = new DataLoader();
		            		obj2.datalink(clicked.get(currnum).getId(),v3);
		            		chart1.setVisibility(View.GONE);
					        	chart2.setVisibility(View.GONE);
					        	chart3.setVisibility(View.GONE);
					        	gomb.setVisibility(View.GONE);
					        	txt.setVisibility(View.VISIBLE);
					        	graph.setVisibility(View.GONE);
		            		mentes2();
			            }
		                
					}
		            catch (Exception e) {
		            }
	                return false;}}
		
		Boolean firstloadend=false;
		int count=0;
		Boolean spinner=true;
		/**
		 * serverOK decides in FirstDownload.onPostExecute between building the lists and a failure
		 * toast.
		 */
		Boolean serverOK=true;
		//----------------------list adapter settings----------------------------------------
	    public class MyCountryAdapter extends ArrayAdapter<countrynum> {//fõoldal 1
	        public MyCountryAdapter(){
	            super(getActivity(),R.layout.flag_view, orszag);
	       }
			public View getView(int position, View convertView, ViewGroup parent) {	    	
				
				countrynum currentcountry = orszag.get(position);
				View itemview=convertView;
				// A recycled row is reused, and a new one is inflated only when convertView is
				// null.
				if(itemview==null){
					itemview=getLayoutInflater(null).inflate(R.layout.flag_view, parent, false);
					}
				lay1=(RelativeLayout)itemview.findViewById(R.id.flagitem);
				lay1.setBackgroundColor(UnitSelect.citem);
				
				String link=currentcountry.getCountry().toLowerCase();
				// The flag drawable is found by the lowercase code used as a resource name, with
				// the code voss mapped to no.
				if(link.equals("voss")){link="no";}
				ImageView makeflag =(ImageView)itemview.findViewById(R.id.flag2);
	    		try{
					// getIdentifier returns 0 for an unknown name and getDrawable then throws, so
					// codes without a drawable fall back to the xx flag.
					int id=getResources().getIdentifier(link , "drawable",  getActivity().getPackageName());
					Drawable drawable = getResources().getDrawable(id);
					makeflag.setImageDrawable(drawable);
	    		}
	    		catch(Exception e){makeflag.setImageResource(R.drawable.xx);}
				
				
				TextView text =(TextView)itemview.findViewById(R.id.location2);
				text.setTextSize(UnitSelect.locationSize);
				// Code XX shows as Unknown with its count, for example "Unknown (3)".
				if(currentcountry.getCountry().equals("XX")){
					text.setText("Unknown"+" ("+Integer.toString(currentcountry.getNum())+")");
					}
				else{
					text.setText(currentcountry.getCname()+" ("+Integer.toString(currentcountry.getNum())+")");
					}
				return itemview;
			}		
	    }

	
	    /**
	     * The station rows of a list, for All stations (clicked) and for Favourites (favstation).
	     */
	    public static class MyStationAdapter extends ArrayAdapter<adatok> {//fõoldal 2
		/**
		 * dirbefore belongs to the adapter, not to a row, so each arrow's rotation starts from the
		 * direction of the row drawn before it.
		 */
		int dirbefore=0;
		Activity act;
		List<adatok> clicked;
	        public MyStationAdapter(Activity act, List<adatok> list){
	            super(act,R.layout.item_view, list);
	            this.act=act;
	            clicked=list;
	        }
			public View getView(int position, View convertView, ViewGroup parent) {
			
				adatok currentdata = clicked.get(position);
				View itemview=convertView;
				
				double unit=new UnitSelect().UnitNum(act);
				// Speed and gust are integer strings, or "nil" for a missing reading, whose text is
				// hidden below; the "0" placeholders from FirstDownload parse fine. The value is
				// scaled by the chosen unit's factor.
				// Each is read once, since Favourites' reload sets them on another thread while the
				// list may be laid out.
				String speed=currentdata.getSpeed(), gust=currentdata.getGust(), temp=currentdata.getTemp();
				boolean nospeed=speed.equals("nil");
				boolean notemp=temp.equals("nil");
				double speedss=nospeed ? 0 : Integer.parseInt(speed)*unit;
				double gustss=gust.equals("nil") ? 0 : Integer.parseInt(gust)*unit;
								
				if(itemview==null){
					itemview=act.getLayoutInflater().inflate(R.layout.item_view, parent, false);
				}
				 
					// The text color comes from the station's valid value and is reused for values
					// that are missing or invalid.
					int textcolor=new UnitSelect().ValidSelect(currentdata.getValid());
					TextView text =(TextView)itemview.findViewById(R.id.location);
					text.setText(currentdata.getName());
					text.setTextColor(textcolor);
					text.setTextSize(UnitSelect.locationSize);
					
					RelativeLayout lay2=(RelativeLayout)itemview.findViewById(R.id.listitem);
					lay2.setBackgroundColor(UnitSelect.citem);
	
					TextView speedandgust =(TextView)itemview.findViewById(R.id.speedandgust);
					// Speed and gust pass through UnitSelect.convert with any comma turned into a
					// dot; the row then reads the speed, the gust in brackets and the unit label.
					speedandgust.setText(" "+new UnitSelect().convert(speedss).replaceAll(",",".")+
							" ("+new UnitSelect().convert(gustss).replaceAll(",",".")+")"+" "+new UnitSelect().UnitText(act));//speed gust
					speedandgust.setTextSize(UnitSelect.Stext);
					speedandgust.setVisibility(nospeed ? View.GONE : View.VISIBLE);
					// An invalid record or a missing speed uses the station's text color;
					// otherwise the color comes from the raw speed string.
					if(currentdata.getValid().equals("NO")||nospeed){speedandgust.setTextColor(textcolor);}
						else{speedandgust.setTextColor(new UnitSelect().speedToColor(speed));}
	            	
					TextView dirtext =(TextView)itemview.findViewById(R.id.dirtxt);//fok+irány
					dirtext.setText(" "+new UnitSelect().direction(currentdata.getDir()));
					dirtext.setTextColor(textcolor);
					dirtext.setTextSize(UnitSelect.Stext);

					TextView temptext =(TextView)itemview.findViewById(R.id.tempt);
					ImageView tempimg =(ImageView)itemview.findViewById(R.id.gustostemp);
					temptext.setText(temp+" °C");
					temptext.setTextSize(UnitSelect.Stext);
					temptext.setVisibility(notemp ? View.GONE : View.VISIBLE);
					if(currentdata.getValid().equals("NO")||notemp){temptext.setTextColor(textcolor);}
					else{
					temptext.setTextColor(new UnitSelect().tempToColor(temp));
					// Temperatures at or below zero, such as -0.5 or 0, get the cold icon.
					if(Double.parseDouble((temp))<=0){tempimg.setImageResource(R.drawable.cold);}
					else{tempimg.setImageResource(R.drawable.temp);}}
                 

	            	String link=currentdata.getCountry().toLowerCase();
					if(link.equals("voss")){link="no";}
					ImageView imgvect=(ImageView)itemview.findViewById(R.id.vector);
					ImageView makeflag =(ImageView)itemview.findViewById(R.id.flag);
		    		try{
						int id=act.getResources().getIdentifier(link , "drawable",  act.getPackageName());
						Drawable drawable = act.getResources().getDrawable(id);
						makeflag.setImageDrawable(drawable);
		    		}
		    		catch(Exception e){makeflag.setImageResource(R.drawable.xx);}
		    		
		    		// The four range fields must be integer strings; together with dir they feed
		    		// ColorSelect to pick the lamp image.
		    		int	startok=Integer.parseInt(currentdata.getStart());
			          int stopok=Integer.parseInt(currentdata.getStop());
			          int startgood=Integer.parseInt(currentdata.getStartg());
			          int stopgood=Integer.parseInt(currentdata.getStopg());
		    		

		    		int dir=Integer.parseInt(currentdata.getDir());
            		// The arrow turns from dirbefore to this row's degrees around its centre over
            		// one second, and fillAfter keeps it at the final angle.
            		RotateAnimation animation = new RotateAnimation(dirbefore, dir, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    	            animation.setInterpolator(new LinearInterpolator());
    	            animation.setDuration(1000);
    	            animation.setFillAfter(true);
    	            imgvect.startAnimation(animation);

            		dirbefore=dir;
            		
            		ImageView lamp=(ImageView)itemview.findViewById(R.id.lamp);
	    			// Old animations are cleared because rows are recycled, and a reused view
	    			// would otherwise keep the lamp pulsing or the rotor spinning from its
	    			// previous station.
	    			lamp.clearAnimation();
	    			ImageView rotor=(ImageView)itemview.findViewById(R.id.wind);
	    			rotor.clearAnimation();
	    			
      	            // Invalid records get a grey lamp and no animation; valid ones get a lamp
      	            // picked from the ranges and dir that pulses between full and 45% opacity, and
      	            // the rotor spins only when a speed is present.
      	            if(currentdata.getValid().equals("NO")) {lamp.setImageResource(R.drawable.greyic);}
	            		else{
	            	lamp.setImageResource(new UnitSelect().ImgSelector(new UnitSelect().ColorSelect(startgood, stopgood,startok, stopok, dir)));
                    Animation startAnimation = new AlphaAnimation(1, 0.45f); // fade from fully visible to partly transparent
                    startAnimation.setDuration(1500); // duration - one and a half seconds
                    startAnimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                    startAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                    startAnimation.setRepeatMode(Animation.REVERSE);
                    lamp.startAnimation(startAnimation);
                    
	            	if(!nospeed){new SetWindSpeed().WSpeed(itemview,speed,rotor);}
	            	
	            }
                                            	
				return itemview;
			}}
	
}
