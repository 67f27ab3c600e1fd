/*
 * Fills a station detail view from one list entry in a single pass through friss. Theme values
 * come from UnitSelect statics refreshed at the start, and direction ranges go into DrawCompasss
 * statics. Each reading row is formatted, colour-coded, or hidden when its value is missing. A
 * country flag is loaded and a button is wired to open the station's web page. The view and its
 * update label are kept in static fields, so each call replaces those from the previous one.
 */
package com.example.tabok;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;

import hu.manaslu.holfuylive.R;

import java.util.List;

/**
 * Fills the detail view for one station from the list entry at pos. The speed and gust fields must
 * be integer strings or "nil", the direction and range fields integer strings, or parseInt throws.
 */
public class detailsloader 
{
	String[] adat;
	RelativeLayout mBackLay;
	int story;
	public static TextView update;
	public static View dview;



	public void friss(int pos,final Activity act,List<adatok> list,View v,Resources res)
	{
		dview=v;

		adatok item=list.get(pos);
		double speed,gust;
		Log.d("lastlog","íme: "+item.getId()+" "+item.getName()+", "+item.getSpeed());

		// Must run before the UnitSelect.cgraph, cloc, cBackLay and cbutton reads below, since it
		// refreshes those statics.
		new UnitSelect().setThemeColor(act);


		// For example 20 km/h with "kts" becomes 20 × 0.534 = 10.68, which convert shows as
		// "10.7".
		Double multi = new UnitSelect().UnitNum(act);


		// Station speeds arrive in km/h and are scaled here to the chosen unit; a missing ("nil")
		// one counts as 0, and its row is hidden below.
		speed = item.getSpeed().equals("nil") ? 0 : multi*Integer.parseInt(item.getSpeed());
		gust =  item.getGust().equals("nil") ? 0 : multi*Integer.parseInt(item.getGust());

		LineChart mchar1 = (LineChart)v.findViewById(R.id.graph1);
		ScatterChart mchar2 = (ScatterChart)v.findViewById(R.id.graph2);
		LineChart mchar3 = (LineChart)v.findViewById(R.id.graph3);
		mchar1.setBackgroundResource(UnitSelect.cgraph);
		mchar2.setBackgroundResource(UnitSelect.cgraph);
		mchar3.setBackgroundResource(UnitSelect.cgraph);

		// These statics are set before asas is invalidated below.
		DrawCompasss.dir = Integer.parseInt(item.getDir());
		DrawCompasss.startOK = Integer.parseInt(item.getStart());
		DrawCompasss.stopOK = Integer.parseInt(item.getStop());
		DrawCompasss.startGOOD =Integer.parseInt(item.getStartg());
		DrawCompasss.stopGOOD = Integer.parseInt(item.getStopg());

		RelativeLayout location = (RelativeLayout)v.findViewById(R.id.relativeLayout1);
		location.setBackgroundResource(UnitSelect.cloc);



		final View asas =v.findViewById(R.id.asas);
		asas.invalidate();
		ImageView vect = (ImageView)v.findViewById(R.id.vector);


		RelativeLayout circle= (RelativeLayout)v.findViewById(R.id.circleback);
		GradientDrawable background = (GradientDrawable)circle.getBackground();


		// Rotates the arrow about its centre from favourites.dirbefore to the new direction;
		// nothing here updates dirbefore.
		final RotateAnimation rotateAnim = new RotateAnimation(favourites.dirbefore,
				Integer.parseInt(item.getDir()), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnim.setInterpolator(new LinearInterpolator());
		rotateAnim.setDuration(1000);
		rotateAnim.setFillAfter(true);// Needed to keep the result of the animation



		vect.startAnimation(rotateAnim);

		TextView loc = (TextView)v.findViewById(R.id.loctext);
		loc.setText(item.getName());



		// The unscaled km/h speed, so getWindChill gets km/h whatever unit is chosen. A missing
		// temperature becomes 0, but those rows are hidden below.
		final double mspeed =item.getSpeed().equals("nil") ? 0 : Double.parseDouble(item.getSpeed());
		double mtemp =item.getTemp().equals("nil") ? 0 : Double.parseDouble(item.getTemp());


		TextView chilltext = (TextView)v.findViewById(R.id.chilltxt);
		TextView chilllabel = (TextView)v.findViewById(R.id.timetext);
		chilltext.setTextSize(UnitSelect.Stext);
		// The label is 80% of Stext, truncated: 16 gives 12.
		chilllabel.setTextSize((int)(UnitSelect.Stext*0.8));


		chilltext.setText(new UnitSelect().getWindChill(mspeed,mtemp)+" °C");


		TextView temp = (TextView)v.findViewById(R.id.temptxt);
		temp.setTextSize(UnitSelect.Stext);
		temp.setText(item.getTemp()+" °C");
		ImageView tempimg = (ImageView)v.findViewById(R.id.tempimg);
		// With no temperature there is no wind chill either.
		if (item.getTemp().equals("nil")) 
		{
			temp.setVisibility(View.GONE);
			tempimg.setVisibility(View.GONE);
			chilltext.setVisibility(View.GONE);
			chilllabel.setVisibility(View.GONE);
		}
		else 
		{
			temp.setVisibility(View.VISIBLE);
			tempimg.setVisibility(View.VISIBLE);
			chilltext.setVisibility(View.VISIBLE);
			chilllabel.setVisibility(View.VISIBLE);
			temp.setTextColor(new UnitSelect().tempToColor(item.getTemp()));
			if (Double.parseDouble(item.getTemp())<=0) tempimg.setImageResource(R.drawable.cold);
			else tempimg.setImageResource(R.drawable.temp);

		}


		TextView dir = (TextView)v.findViewById(R.id.dirtxt);
		dir.setText(" "+new UnitSelect().direction(item.getDir())+" ("+item.getDir()+"°)");
		dir.setTextSize(UnitSelect.Stext);

		// Colours the circle with the same ranges just handed to DrawCompasss.
		background.setColor(new UnitSelect().ColorSelect(DrawCompasss.startGOOD,DrawCompasss.stopGOOD,DrawCompasss.startOK,DrawCompasss.stopOK,DrawCompasss.dir));

		TextView speed2 = (TextView)v.findViewById(R.id.gusttxt);
		speed2.setTextSize(UnitSelect.Stext);


		// Gust "nil" alone shows as 0 in brackets; only a missing speed hides this row.
		speed2.setText(" "+new UnitSelect().convert(speed).replaceAll(",",".")+" ("+new UnitSelect().convert(gust).replaceAll(",",".")+") "	+new UnitSelect().UnitText(act));
		ImageView speedimg = (ImageView)v.findViewById(R.id.gustimg);
		if (item.getSpeed().equals("nil")) 
		{
			speed2.setVisibility(View.GONE);
			speedimg.setVisibility(View.GONE);
		}
		else 
		{
			speed2.setVisibility(View.VISIBLE);
			speedimg.setVisibility(View.VISIBLE);			
			// Colour comes from the raw km/h string, so the scale does not change with the chosen
			// unit.
			speed2.setTextColor(new UnitSelect().speedToColor(item.getSpeed()));
			speedimg.clearAnimation();
			new SetWindSpeed().WSpeed(v,item.getSpeed(),speedimg);
		}
		
		TextView hum = (TextView)v.findViewById(R.id.humtxt);
		RelativeLayout left =(RelativeLayout)v.findViewById(R.id.lefthum);
		// Reset on each call, because the check below may have hidden it on an earlier call with
		// this view.
		left.setVisibility(View.VISIBLE);

		hum.setTextSize(UnitSelect.Stext);
		hum.setText(item.getHumidity()+" %");
		ImageView humimg = (ImageView)v.findViewById(R.id.humimg);
		if (item.getHumidity().equals("nil")) 
		{
			hum.setVisibility(View.GONE);
			humimg.setVisibility(View.GONE);
		}
		else 
		{
			hum.setVisibility(View.VISIBLE);
			humimg.setVisibility(View.VISIBLE);
		}


		RelativeLayout rightPressure = (RelativeLayout)v.findViewById(R.id.rightpressure);

		TextView presstv= (TextView)v.findViewById(R.id.presstxt);
		presstv.setTextSize(UnitSelect.Stext);
		presstv.setText(item.getPressure()+" hPa");

		// Pressure marks a missing value with "0", not the "nil" the other fields use.
		if (item.getPressure().equals("0"))rightPressure.setVisibility(View.GONE);
		else rightPressure.setVisibility(View.VISIBLE);


		if (item.getPressure().equals("0")&&item.getHumidity().equals("nil")) 
		{
			left.setVisibility(View.GONE);
			rightPressure.setVisibility(View.GONE);

		}

		update = (TextView)v.findViewById(R.id.update);


		// Three cases: time "nodata" means a load error, valid "NO" shows the last time and date,
		// and any other valid value is shown as seconds since the update.
		if (item.getTime().equals("nodata"))	update.setText("No data, error while loading");
		else if (item.getValid().equals("NO"))	update.setText("Last Update: "+item.getTime()+" ("+item.getDate()+")");
		else update.setText("Updated "+item.getValid()+ " sec. ago");


		// The lowercased country code is used as a drawable name, with "voss" mapped to "no".
		String link= item.getCountry().toLowerCase();

		if (link.equals("voss")) link ="no";

		ImageView makeflag =(ImageView)v.findViewById(R.id.flagview);

		try{
			// getIdentifier returns 0 for an unknown name, and getDrawable then throws, so the
			// catch shows the xx flag.
			int azon =  res.getIdentifier(link, "drawable", act.getPackageName());
			Drawable drawable = res.getDrawable(azon);
			makeflag.setImageDrawable(drawable);

		}
		catch(Exception e)
		{
			makeflag.setImageResource(R.drawable.xx);
		}


		ImageButton watcher =(ImageButton)v.findViewById(R.id.watcher);
		watcher.setVisibility(View.GONE);

		mBackLay = (RelativeLayout)v.findViewById(R.id.amas);
		mBackLay.setBackgroundResource(UnitSelect.cBackLay);

		// Keeps only digits and dots from the id, so "ab12.5" becomes "12.5".
		final String webpagelink = item.getId().replaceAll("[^\\d.]", "");

		ImageButton webpage=(ImageButton)v.findViewById(R.id.webpage);
		webpage.setBackgroundResource(UnitSelect.cbutton);
		webpage.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://stations.example/en/data/"+webpagelink));
				act.startActivity(i);		
			}
		});

	}
}
