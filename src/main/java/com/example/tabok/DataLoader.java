/*
 * Fetches and caches each station's recent measurements and draws them as charts. datalink shows
 * the charts in the given view, then finds the station in the static weatherdata list. If that
 * entry is already marked used, it is drawn at once; otherwise, when the device is online, a
 * ParseAllData task downloads up to 200 measurements from holfuy.hu. The task parses the XML off
 * the UI thread, and in onPostExecute it stores the arrays in the list entry, marks it used and
 * draws the graph.
 */
package com.example.tabok;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;

import hu.manaslu.holfuylive.R;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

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

public class DataLoader {
	String ide;
	int num;
	/**
	 * Shared cache of per-station data; entries must already exist here, because datalink and the
	 * task only update matching entries and never add new ones.
	 */
	public static List<Datas2> weatherdata = new ArrayList<Datas2>();
	View ve;
	boolean exist = false;
	ImageButton gomb;
	TextView txt;
	LineChart chart1, chart2;
	ScatterChart chart3;

	public void datalink(String id, View v) {
		ide = id;
		ve = v;
		
		chart1 = (LineChart) v.findViewById(R.id.graph1);
		chart2 = (LineChart) v.findViewById(R.id.graph3);
		chart3 = (ScatterChart) v.findViewById(R.id.graph2);
		gomb = (ImageButton) v.findViewById(R.id.refreshdata);
		txt = (TextView) v.findViewById(R.id.notetxt);

		
			// The charts and the refresh button are shown and the note is hidden on every call,
			// before any data is known.
			chart1.setVisibility(View.VISIBLE);
			chart2.setVisibility(View.VISIBLE);
			chart3.setVisibility(View.VISIBLE);
			gomb.setVisibility(View.VISIBLE);
			txt.setVisibility(View.GONE);

		
		// Because the charts are cleared first, a station that is neither cached nor fetchable,
		// for example while offline, shows empty charts.
		chart1.clear();
		chart2.clear();
		chart3.clear();
		for (int i = 0; i < weatherdata.size(); i++) {
			if (weatherdata.get(i).getId().equals(id)) {
				num = i;
				Log.d("lastlog", "íme " +weatherdata.get(i).isUsed());
				if (!weatherdata.get(i).isUsed()) {

					// When offline with no cached data, nothing is downloaded and the entry stays
					// unused, so the next call tries again.
					if (new NetworkCheck().isOnline(favourites.activ)) {
						ParseAllData alldatas = new ParseAllData();
						alldatas.execute("holfuy.hu",
								"/en/takeit/xml/dezso/data.php?station=" + id
										+ "&cnt=200");

					}
				} else {
					
					new graph().drawgraph(num, favourites.vew);
				}

			}
		}

	}

	/**
	 * Its num field shadows the outer one and is looked up again in onPreExecute, which runs on
	 * the UI thread.
	 */
	class ParseAllData extends AsyncTask<String, Void, Void> {
		Element elem;
		NodeList nodes;
		int num;

		/**
		 * The 200 fixed slots match cnt=200 in the request; fewer measurements leave trailing
		 * zeros and nulls, and more overflow the arrays and end in the catch.
		 */
		String[] timedata = new String[200];
		int[] dirdata = new int[200];
		float[] gustdata = new float[200];
		float[] speeddata = new float[200];
		float[] tempdata = new float[200];

		@Override
		protected void onPreExecute() {

			for (int i = 0; i < weatherdata.size(); i++) {
				if (weatherdata.get(i).getId().equals(ide)) {
					num = i;
					break;
				}
			}
		}

		@Override
		protected Void doInBackground(String... params) {

			try {
				HttpHost targetHost = new HttpHost(
						params[0]);

				HttpGet targetGet = new HttpGet(params[1]);
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient.execute(targetHost,
						targetGet);

				String htmlResponse = EntityUtils.toString(response
						.getEntity());
				StringReader sr = new StringReader(htmlResponse);
				InputSource is = new InputSource(sr);

				Document doc;

				doc = DocumentBuilderFactory.newInstance()
						.newDocumentBuilder().parse(is);
				doc.getDocumentElement().normalize();
				nodes = doc.getElementsByTagName("WeatherMeasurement");
				Log.d("ujra", "im: "
						+ Integer.toString(nodes.getLength()));
				// measurements are stored in reverse document order
				for (int i = nodes.getLength() - 1; i >= 0; i--) {
					// Document item k goes to slot n-1-k: with 200 nodes, the first item lands in
					// slot 199 and the last in slot 0.
					elem = (Element) nodes.item(nodes.getLength() - 1 - i);

					NodeList dir = elem.getElementsByTagName("dir");
					Element dir2 = (Element) dir.item(0);
					dirdata[i] = Integer.parseInt(dir2.getTextContent()
							.toString());

					NodeList gust = elem.getElementsByTagName("gust");
					Element gust2 = (Element) gust.item(0);
					gustdata[i] = Float.parseFloat(gust2.getTextContent()
							.toString());

					NodeList speed = elem.getElementsByTagName("speed");
					Element speed2 = (Element) speed.item(0);
					speeddata[i] = Float.parseFloat(speed2.getTextContent()
							.toString());

					NodeList temp = elem.getElementsByTagName("temp");
					Element temp2 = (Element) temp.item(0);
					tempdata[i] = Float.parseFloat(temp2.getTextContent()
							.toString());

					NodeList time = elem.getElementsByTagName("time");
					// Only the hour and minute are kept, so "14:35:00" becomes "14:35"; a value
					// without a colon throws and ends in the catch.
					String[] darab = ((Element) time.item(0)).getTextContent()
							.toString().split(":");
					timedata[i] = darab[0] + ":" + darab[1];

				}

			} catch (Exception e) {
				Log.d("ujra", "errorrrrrrrr");
				// onPostExecute is skipped, so the station stays unused and is downloaded again.
				cancel(false);
			}

			return null;

		}

		/**
		 * Runs on the UI thread only after a successful download; the task drops its array
		 * references once the cache entry holds them.
		 */
		@Override
		protected void onPostExecute(Void result) {
			weatherdata.get(num).setUsed(true);
			weatherdata.get(num).setDirdata(dirdata);
			weatherdata.get(num).setTempdata(tempdata);
			weatherdata.get(num).setGustdata(gustdata);
			weatherdata.get(num).setSpeeddata(speeddata);
			weatherdata.get(num).setTimedata(timedata);
			dirdata = null;
			tempdata = null;
			gustdata = null;
			speeddata = null;
			timedata = null;
			new graph().drawgraph(num, ve);

		}

	}

}
