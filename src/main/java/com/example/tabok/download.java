/*
 * Switches the tab host away from this fragment as soon as its view is created, and holds static
 * flags and counters that the rest of the package reads and writes. When MainThread.loadvagyfav is
 * set, it closes the favourites dialog, shows tab 0, sets torles and clears twomin; otherwise it
 * sets cancel and shows tab 1.
 */
package com.example.tabok;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hu.manaslu.holfuylive.R;

public class download extends Fragment {
	public static boolean intro = true;
	public static boolean firststart = true;
	public static boolean firststart2 = true;
	public static boolean cancel = true;
	public static boolean twomin = false;
	/**
	 * Seconds left in the refresh countdown; twominutes lowers it by 10 on each tick and puts it
	 * back to 120.
	 */
	public static int time = 120;
	public static boolean torles = false;
	public static boolean indulelso = true;
	public static boolean FavorLoad = true;
	public static int status = 0;
	public static double munit;
	public static String unit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.probafav, container, false);

		UnitSelect unitselect = new UnitSelect();
		String ss = unitselect.UnitText(getActivity());
		Log.d("secondlo", "as: " + ss);
		if (MainThread.loadvagyfav) {
			download.firststart = true;
			// Cancelling only when the dialog is showing; it exists once Favourites has loaded.
			if (favourites.dialog != null && favourites.dialog.isShowing()) {
				favourites.dialog.cancel();
			}

			MainThread.mTabHost.setCurrentTab(0);

			download.torles = true;
			download.twomin = false;
		} else {
			download.cancel = true;
			MainThread.mTabHost.setCurrentTab(1);
		}

		return view;
	}

}
