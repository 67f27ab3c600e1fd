package com.example.tabok;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Tells whether a network is connected, and tells the user when none is.
 */
public class NetworkCheck {

	/**
	 * False when no network is active, and also when one exists but is not connected.
	 */
	public boolean isOnline(Activity act) {
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Only shows a long toast. It neither retries nor changes any state.
	 */
	public void NetworkNotif(Activity act) {
		Toast.makeText(act, "No network connection", Toast.LENGTH_LONG).show();
	}
}
