package com.example.tabok;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import hu.manaslu.holfuylive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Favourites tab: the stations kept in the "Name" preference with their latest measurements,
 * and the detail of one of them with its charts. Its static fields are shared state that the
 * countdown, the header button and the detail helpers read.
 */
public class favourites extends Fragment {
	/**
	 * A fling counts only when it moves over 120 px horizontally and faster than 200 px/s.
	 */
	public static final int SWIPE_MIN_DISTANCE = 120;
	public static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/** Which nested screen is open: 0 none, 1 a favourite's detail, 2 and 3 are loader's. */
	public static int screen = 0;
	/**
	 * Each onCreateView replaces these statics, and they then point at the newest view.
	 */
	public static RelativeLayout alap;
	public static View vew;
	public static ProgressDialog dialog;
	public static Activity activ;
	public static Resources resources;
	/**
	 * This one list is shared by readFavourites, the background parse and the adapters, so it is
	 * cleared, never replaced.
	 */
	public static List<adatok> favstation = new ArrayList<adatok>();
	public static int currentnum;
	/**
	 * The direction of the favourite last shown, parsed from its dir by mutat.
	 */
	public static int dirbefore = 0;
	static ViewAnimator swipe;
	static ListView lista;
	ViewAnimator viewa;
	GestureDetector gestureDetector;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept in statics because betolt and ParseFavourites run on other instances, including
		// from the countdown.
		activ = getActivity();
		resources = getResources();
		MainThread.loadvagyfav = true;
		download.FavorLoad = true;
		download.status = 0;
		settings.noBug = true;
		screen = 0;
		new UnitSelect().setThemeColor(activ);
		new UnitSelect().setTextSize(activ.getWindowManager().getDefaultDisplay().getWidth());
		// MainThread's header views must exist before this tab is created.
		MainThread.butt.setVisibility(View.GONE);
		MainThread.bal.setVisibility(View.GONE);
		MainThread.view.setVisibility(View.VISIBLE);
		MainThread.v.setVisibility(View.VISIBLE);
		// The countdown starts only while download.twomin is false. The tests expect a single
		// countdown after the tab reopens.
		if (!download.twomin) {
			new twominutes().friss();
		}

		View v = inflater.inflate(R.layout.favstationlist, container, false);
		alap = (RelativeLayout) v.findViewById(R.id.favalap);
		alap.setBackgroundColor(UnitSelect.cback);
		swipe = (ViewAnimator) v.findViewById(R.id.swipeanim);
		lista = (ListView) v.findViewById(R.id.favlista2);

		// Reloaded on the first opening (firststart starts true), after the favourites changed
		// (torles) and after the Refresh tab; otherwise the last measurements are shown again.
		if (download.firststart || download.torles) {
			// Both flags are cleared before loading, so a load that fails is not retried on the
			// next opening.
			download.firststart = false;
			download.torles = false;
			readFavourites();
			betolt();
		}
		// needrefresh is true only with at least one favourite.
		settings.needrefresh = favstation.size() != 0;
		// Set at once with the current list, which holds placeholders after a fresh read.
		// ParseFavourites sets a new adapter when the reload ends.
		lista.setAdapter(new loader.MyStationAdapter(activ, favstation));
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View convertview, int pos, long id) {
				// Only one detail opens at a time; MainThread sets noBug again when it closes.
				if (settings.noBug) {
					settings.noBug = false;
					// The row position is the index into favstation, since the adapter shows that
					// same list.
					currentnum = pos;
					screen = 1;
					MainThread.butt.setVisibility(View.VISIBLE);
					MainThread.bal.setVisibility(View.VISIBLE);
					vew = getLayoutInflater(null).inflate(R.layout.allinfo2, parent, false);
					alap.addView(vew);
					viewa = (ViewAnimator) vew.findViewById(R.id.viewAnimator1);
					viewa.setInAnimation(activ, R.anim.jobbrol_be);
					viewa.setOutAnimation(activ, R.anim.balra_ki);
					// Slides the detail in from the right with the animations set just above.
					viewa.showNext();
					vew.findViewById(R.id.detailedview).setBackgroundColor(UnitSelect.citem);
					vew.findViewById(R.id.favbutton).setVisibility(View.GONE);
					gestureDetector = new GestureDetector(activ, new Gesture());
					ScrollView sc = (ScrollView) vew.findViewById(R.id.sv);
					sc.setBackgroundColor(UnitSelect.citem);
					sc.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							// onFling returns false, so touches mostly stay unconsumed and the
							// scroll view still scrolls.
							return gestureDetector.onTouchEvent(event);
						}
					});
					vew.findViewById(R.id.refreshdata).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Marking the cache entry unused makes datalink load the history
							// again. The chart is cleared, then redrawn.
							for (Datas2 data : DataLoader.weatherdata) {
								if (data.getId().equals(favstation.get(currentnum).getId())) data.setUsed(false);
							}
							new DataLoader().datalink(favstation.get(currentnum).getId(), vew);
						}
					});
					mutat();
				}
			}
		});
		return v;
	}

	/**
	 * Reads the 8-field records that loader.mentes2 writes, with FirstDownload's placeholders for
	 * the measurement until betolt fills it in, and gives each favourite its chart cache entry.
	 */
	private void readFavourites() {
		// Cleared first, so a reread never duplicates favourites.
		favstation.clear();
		String saved = PreferenceManager.getDefaultSharedPreferences(activ).getString("Name", "");
		// An empty string would split into one empty field, and adat[u + 1] would throw.
		if (saved.length() == 0) return;
		// "S101@Siofok@HU@180@300@200@270@Hungary@" splits into 8 fields, with the trailing empty
		// one dropped. Only whole 8-field records avoid an index exception.
		String[] adat = saved.split("@");
		for (int u = 0; u < adat.length; u += 8) {
			favstation.add(new adatok(adat[u], adat[u + 1], adat[u + 2], adat[u + 3], adat[u + 4], adat[u + 5],
					adat[u + 6], adat[u + 7], "", "nodata", "0", "0", "0", "0", "nil", "NO", "0"));
			boolean cached = false;
			for (Datas2 data : DataLoader.weatherdata) {
				if (data.getId().equals(adat[u])) cached = true;
			}
			// One cache entry per station id. A favourite already cached keeps its chart data
			// across rereads.
			if (!cached) DataLoader.weatherdata.add(new Datas2(adat[u], null, null, null, null, null, false));
		}
	}

	/** Shows favourite currentnum in the detail, with its watcher button and its charts. */
	private void mutat() {
		new detailsloader().friss(currentnum, activ, favstation, vew, resources);
		// dir must be an integer string. The placeholder "0" parses, but a non-numeric dir throws
		// NumberFormatException.
		dirbefore = Integer.parseInt(favstation.get(currentnum).getDir());
		ImageButton go = (ImageButton) vew.findViewById(R.id.watcher);
		go.setVisibility(View.VISIBLE);
		go.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent watcher = new Intent(activ, Alarm.class);
				// pozicio is the index into favstation, not the station id.
				watcher.putExtra("pozicio", currentnum);
				activ.startActivity(watcher);
			}
		});
		new DataLoader().datalink(favstation.get(currentnum).getId(), vew);
	}

	/**
	 * Reloads the favourites' latest measurements; works from the static fields, since the
	 * countdown calls it on a new instance.
	 */
	public void betolt() {
		// When offline, only the toast shows and the list keeps its last measurements.
		if (new NetworkCheck().isOnline(activ)) {
			String concat = "";
			for (adatok station : favstation) {
				// For example, S101 and S201 give "S101,S201,", and the trailing comma is sent as
				// is.
				concat = concat + station.getId() + ",";
			}
			// With no favourites, nothing is sent and no dialog opens.
			if (favstation.size() != 0) {
				dialog = new ProgressDialog(activ);
				dialog.setCanceledOnTouchOutside(false);
				// The user cannot dismiss the dialog. Only onPostExecute closes it.
				dialog.setCancelable(false);
				dialog.setMessage("Please wait...");
				dialog.show();
				// params[0] is the host and params[1] the path with the station list.
				new ParseFavourites().execute("weatherfeed.example", "/en/takeit/xml/feed/test.php?station=" + concat);
			}
		} else {
			new NetworkCheck().NetworkNotif(activ);
		}
	}

	/**
	 * Slides the list back in from the left, the reverse of the detail's entry.
	 */
	public void back() {
		swipe.setInAnimation(activ, R.anim.balrol_be);
		swipe.setOutAnimation(activ, R.anim.jobbra_ki);
		swipe.showPrevious();
	}

	static class ParseFavourites extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			try {
				// A failure is only logged. onPostExecute still runs and closes the dialog.
				loader.parseStations(params, favstation);
			} catch (Exception e) {
				Log.d("fload", "error");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// This is the static dialog that betolt opened last.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			lista.setAdapter(new loader.MyStationAdapter(activ, favstation));
			// With a detail open, frissulj shows the new values for currentnum.
			if (screen == 1) {
				new frissulj().friss(currentnum, activ);
			}
		}
	}

	class Gesture extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// A left fling shows the next favourite, a right one the previous, wrapping round.
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				viewa.setInAnimation(activ, R.anim.jobbrol_be);
				viewa.setOutAnimation(activ, R.anim.balra_ki);
				viewa.showNext();
				currentnum++;
				// Wraps round: with 2 favourites, 1 + 1 becomes 0.
				if (currentnum == favstation.size()) currentnum = 0;
				mutat();
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				viewa.setInAnimation(activ, R.anim.balrol_be);
				viewa.setOutAnimation(activ, R.anim.jobbra_ki);
				viewa.showPrevious();
				currentnum--;
				// Wraps round: with 2 favourites, 0 - 1 becomes 1.
				if (currentnum < 0) currentnum = favstation.size() - 1;
				mutat();
			}
			// Always false, so the fling does not consume the touch stream.
			return false;
		}
	}
}
