/*
 * Runs the refresh countdown shown in MainThread.view with one static CountDownTimer. friss starts
 * a 120 s timer that ticks every 10 s. When it ends, it reloads favourites and restarts if
 * settings.needrefresh is set and the network is up, shows "No network" and stays stopped when
 * offline, and restarts directly when no refresh is needed. allj and indulj reuse the timer, so
 * friss must run first.
 */
package com.example.tabok;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

public class twominutes extends Activity {
	public static boolean oke = true;
	public static CountDownTimer timer;
	
	public void friss(){
		download.twomin = true;
		download.time=120;
		
		MainThread.view.setVisibility(View.VISIBLE);
		MainThread.view2.setVisibility(View.VISIBLE);
		
		// A countdown still running is replaced, not doubled.
		if (timer != null) timer.cancel();
		timer = new CountDownTimer(120000, 10000) {
		      public void onTick(long millisUntilFinished) {
		    	 
		    	  // A tick fires right at the start, so the label runs 120, 110 and so on down to
		    	  // 10, and the counter then wraps back to 120.
		    	  MainThread.view.setText("In "+ Integer.toString(download.time)+"s");
		    	  Log.d("szar", "számol: "+Integer.toString(download.time));
		          download.time-=10;
		          if(download.time <= 0){
		          	download.time = 120;
		          }
		       }

		       public void onFinish() {
		    	   if (settings.needrefresh){
		    		   if ( new NetworkCheck().isOnline(favourites.activ))
		    		   {
		    			   download.time = 120;
		    			   new favourites().betolt();
		    			   timer.start();
		    		   }
		    		   else{
		    			   MainThread.view.setText("No network");
		    		   }
		    	   }
		            else{
		            	
		                timer.start();
		            }   
		       }
		     };
		timer.start();
		}
	
	public void allj(){
		download.time = 120;
		MainThread.view.setText("Stopped");
		timer.cancel();
	}
	
	public void indulj() {
		download.time = 120;
		timer.start();	
}
}
