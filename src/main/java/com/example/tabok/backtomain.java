/*
 * Fragment that, when created, sets MainThread.vissza, stores the inverse of
 * MainThread.loadvagyfav in back, and starts MainActivity.
 */
package com.example.tabok;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class backtomain extends Fragment 
{
	 public static boolean back=false;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainThread.vissza=true;
		
		if (MainThread.loadvagyfav) back=false;
		else back=true;
		
		 Intent vissza = new Intent(getActivity().getBaseContext(),MainActivity.class);
		 startActivity(vissza);
	}
}
