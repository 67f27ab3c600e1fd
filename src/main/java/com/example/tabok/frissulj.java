/*
 * Fills the favourites screen held in favourites.vew with the readings of the station at index i
 * of favourites.favstation. Compass values go into DrawCompasss static fields before the compass
 * view is invalidated, then name, temperature, wind, humidity, update time and flag are written.
 * Temperature, speed and humidity each hide their text and icon when the reading is "nil".
 * favourites.vew, favstation, resources and activ must be set before the call.
 */
package com.example.tabok;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hu.manaslu.holfuylive.R;

public class frissulj {
	public void friss(int i, Activity activity) {
		adatok atmenet;
		double speed2, gust2;
		
		// Unit multiplier applied to speed and gust only; for example, speed "12" with a
		// multiplier of 0.5 gives 6.0.
		Double multi = new UnitSelect().UnitNum(activity);
		
		atmenet = favourites.favstation.get(i);
		// Speed and gust are integer strings, or "nil", which counts as 0 here and whose row the
		// later "nil" check hides.
		speed2= atmenet.getSpeed().equals("nil") ? 0 : Integer.parseInt(atmenet.getSpeed())*multi;
    	gust2 = atmenet.getGust().equals("nil") ? 0 : Integer.parseInt(atmenet.getGust())*multi;
    	
    	// These fields are parsed without a "nil" check, so a non-numeric value throws
    	// NumberFormatException and ends the update here.
    	DrawCompasss.dir = Integer.parseInt(favourites.favstation.get(i).getDir());
    	DrawCompasss.startOK = Integer.parseInt(favourites.favstation.get(i).getStart());
    	DrawCompasss.stopOK = Integer.parseInt(favourites.favstation.get(i).getStop());
    	DrawCompasss.startGOOD = Integer.parseInt(favourites.favstation.get(i).getStartg());
    	DrawCompasss.stopGOOD = Integer.parseInt(favourites.favstation.get(i).getStopg());
		
    	View compas = favourites.vew.findViewById(R.id.asas);
   	 	// Invalidating only after the fields are set means the redraw uses this station's values.
   	 	compas.invalidate();
		
   	 	TextView loc = (TextView) favourites.vew.findViewById(R.id.loctext);
   	 	loc.setText(favourites.favstation.get(i).getName());
   	 	
   	 	TextView temp = (TextView) favourites.vew.findViewById(R.id.temptxt);
	 	temp.setText(favourites.favstation.get(i).getTemp()+" °C");
	 	ImageView tempimg = (ImageView) favourites.vew.findViewById(R.id.tempimg);
	 	// A "nil" reading removes both text and icon from the layout.
	 	if(favourites.favstation.get(i).getTemp().equals("nil")){
	 		temp.setVisibility(View.GONE);
	    	tempimg.setVisibility(View.GONE);
	    }
	    else{
	    	temp.setVisibility(View.VISIBLE);
	    	tempimg.setVisibility(View.VISIBLE);
	    }
	    
	    TextView spe = (TextView) favourites.vew.findViewById(R.id.gusttxt);
	    // The text reads " speed (gust) unit", and each number goes through UnitSelect.convert
	    // after multiplication.
	    spe.setText(" " + new UnitSelect().convert(speed2) + " (" + new UnitSelect().convert(gust2)+ ") " + new UnitSelect().UnitText(activity));
	    
	    ImageView speedimg = (ImageView) favourites.vew.findViewById(R.id.gustimg);
	    if(favourites.favstation.get(i).getSpeed().equals("nil")){
	    	spe.setVisibility(View.GONE);
	    	speedimg.setVisibility(View.GONE);
	    }
	    else{
	    	spe.setVisibility(View.VISIBLE);
	    	speedimg.setVisibility(View.VISIBLE);
	    }
	 	
		TextView hum = (TextView) favourites.vew.findViewById(R.id.humtxt);
	 	hum.setText(favourites.favstation.get(i).getHumidity()+ " %");
	 	ImageView humimg = (ImageView) favourites.vew.findViewById(R.id.humimg);
		 	
	 	if(favourites.favstation.get(i).getHumidity().equals("nil")){
	 		hum.setVisibility(View.GONE);
	    	humimg.setVisibility(View.GONE);
	    }
	    else{
	    	hum.setVisibility(View.VISIBLE);
	    	humimg.setVisibility(View.VISIBLE);
		 	
	    }
	 	
	 	TextView update = (TextView) favourites.vew.findViewById(R.id.update);
	 	update.setText(" " + favourites.favstation.get(i).getTime()+ " (" +favourites.favstation.get(i).getDate()+")");
	 	
	 	// The lower-cased country is used as a drawable name, and the value "voss" is looked up as
	 	// "no".
	 	String country = favourites.favstation.get(i).getCountry().toLowerCase();
    	if(country.equals("voss")){
    		country = "no";
    	}
    	
	 	ImageView flag = (ImageView) favourites.vew.findViewById(R.id.flagview);
	 	
	 	// getIdentifier returns 0 when no drawable has that name, and getDrawable(0) throws, so
	 	// the catch shows R.drawable.xx instead.
	 	try{
    		int id = favourites.resources.getIdentifier(country, "drawable", favourites.activ.getPackageName());
    		Drawable drawableflag = favourites.resources.getDrawable(id);
    		flag.setImageDrawable(drawableflag);
    	}
        catch(Exception e){
        	flag.setImageResource(R.drawable.xx);
        }
	}
}
