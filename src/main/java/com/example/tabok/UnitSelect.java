/*
 * Shared display helpers for the station screens. They turn preferences, raw reading strings and
 * screen width into units, labels, colours and drawable ids. Two preferences are read on each
 * call, "UnitText" for the speed unit and "Color" for the theme. Theme and text-size results go
 * into static fields, so getThemeColors (through setThemeColor) and setTextSize must run before
 * any code reads cgraph, Stext and the rest. The class extends Fragment, but detailsloader and
 * setThemeColor call its methods on fresh instances as plain helpers.
 */
package com.example.tabok;

import android.app.Activity;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;

import hu.manaslu.holfuylive.R;

import java.text.DecimalFormat;

public class UnitSelect extends Fragment {
	/**
	 * Text sizes set by setTextSize from the screen width; they stay 0 until it has run.
	 */
	public static int locationSize;
	public static int Stext;
	public static int SwipeText;

	/**
	 * Written by getThemeColors. cframe, cback, citem, ctext, cggrid and cgtext hold colours;
	 * cbutton, ctheme, cgraph, cloc and cBackLay hold drawable resource ids.
	 */
	public static int cframe;
	public static int cback;
	public static int citem;
	public static int cbutton;
	public static int ctext;
	public static int ctheme;
	public static int cgraph;
	public static int cloc;
	public static int cggrid;
	public static int cgtext;
	public static int cBackLay;


	public String UnitText(Activity act) 
	{

		String Unit = PreferenceManager.getDefaultSharedPreferences(act).getString("UnitText", "");
		if (Unit == "") Unit = "km/h";

		return Unit;
	}
	/**
	 * Factor that turns a km/h value into the chosen unit: 20 km/h with "mph" gives 20 × 0.62 =
	 * 12.4. An unset or unknown unit returns 1.0, so speeds stay in km/h.
	 */
	public double UnitNum(Activity act) 
	{   
		String unit = PreferenceManager.getDefaultSharedPreferences(act).getString("UnitText", "");

		switch (unit) 
		{
		case "kts":
			return 0.534;
		case "mph":
			return 0.62;
		case "m/s":
			return 0.278;
		case "km/h":
			return 1.0;
		}
		return 1.0;
	}
	/**
	 * Whole numbers and values above 100 get no decimals, everything else one: 12.0 → "12", 150.7
	 * → "151", 3.46 → "3.5". DecimalFormat uses the locale's separator, and callers replace a
	 * comma with a dot.
	 */
	public String convert(double num)
	{

		DecimalFormat df=new DecimalFormat("###0.0");
		DecimalFormat hundred=new DecimalFormat("###");
		if (num%1==0) return hundred.format(num);
		if ((num!=0f)&&(num>100))return hundred.format(num);
		return df.format(num);

	}
	/**
	 * Exact multiples of 45 get N, NE, E and so on. Each open sector between them gets one
	 * three-letter name, so 30 gives "NNE" and 60 gives "ENE". 360 counts as N, and anything
	 * outside 0–360 gives "?". A non-integer string makes parseInt throw.
	 */
	public String direction(String num)
	{
		int szam = Integer.parseInt(num);
		String irsz;
		if (szam==0) irsz= "N";
		else if ((0<szam)&&(szam<45)) irsz="NNE";
		else if (szam==45) irsz="NE";
		else if ((45<szam)&&(szam<90)) irsz="ENE";
		else if (szam==90) irsz="E";
		else if ((90<szam)&&(szam<135)) irsz="ESE";
		else if (szam==135) irsz="SE";
		else if ((135<szam)&&(szam<180)) irsz="SSE";
		else if (szam==180) irsz="S";
		else if ((180<szam)&&(szam<225)) irsz="SSW";
		else if (szam==225) irsz="SW";
		else if ((225<szam)&&(szam<270)) irsz="WSW";
		else if (szam==270) irsz="W";
		else if ((270<szam)&&(szam<315)) irsz="WNW";
		else if (szam==315) irsz="NW";
		else if ((315<szam)&&(szam<360)) irsz="NNW";
		else if (szam==360) irsz="N";
		else irsz="?";
		return irsz;
	}
	/**
	 * Start is inclusive and stop is exclusive, also for a range that wraps past north, e.g. start
	 * 300 and stop 30. The green range is checked before the ok range, so a direction in both is
	 * GREEN.
	 */
	public int ColorSelect(int startgood,int stopgood,int startok,int stopok,int dir)
	{
		// Example: good range 300–30 with dir 10 has start > stop and 10 < 30, so the result is
		// GREEN, while dir 30 matches neither half. A range whose start equals its stop matches
		// nothing.
		int result;
		// a range whose start is above its stop wraps around north
		if (((startgood<stopgood)&&(dir>=startgood)&&(dir<stopgood)) || ((startgood>stopgood)&&(((dir>=startgood)&&(dir<=360)) || (dir<stopgood))))
		{
			result=Color.GREEN;
		}
		else if (((startok<stopok)&&(dir>=startok)&&(dir<stopok)) || ((startok>stopok)&&(((dir>=startok)&&(dir<=360)) || ((dir<stopok))) ))
		{
			result=Color.YELLOW;
		}
		else result=Color.RED;
		return result;
	}
	/**
	 * The case labels must stay in step with the colours that ColorSelect and other callers pass
	 * in. Any other value gives the grey icon.
	 */
	public int ImgSelector(int color)
	{
		int res=0;
		switch (color)
		{
		case Color.GREEN:res=R.drawable.greenic;
		break;
		case Color.RED:res=R.drawable.redic;
		break;
		case Color.YELLOW:res=R.drawable.yellowic;
		break;
		case Color.GRAY:res=R.drawable.greyic;
		break;
		default:
			res=R.drawable.greyic;
		}
		return res;
	}
	/**
	 * Wind chill index with v in km/h and t in °C. For v = 20 and t = 0 it gives 13.12 − 11.37 ×
	 * 20^0.16 ≈ 13.12 − 18.36 ≈ −5.2. At 4.8 km/h or below, or above 10 °C, the air temperature is
	 * returned unchanged.
	 */
	public String getWindChill(double v,double t)
	{
		double v16=Math.pow(v, 0.16);
		double windchill = 13.12+(0.6215*t)-(11.37*(v16))+(0.3965*t*(v16));
		DecimalFormat df2 = new DecimalFormat("##0.0");
		if (v<=4.8) windchill=t;
		if (t>10) windchill=t;
		return df2.format(windchill).replaceAll(",", ".");
	}
	public int ValidSelect(String s)
	{
		int color=0;
		// Only the exact string "NO" gives grey; a null s throws.
		if (s.equals("NO")) color=Color.rgb(110, 110, 110);
		else color=Color.WHITE;

		return color;
	}
	public int ViewSelect()
	{

		int n=1;

		if (download.FavorLoad) n=0;

		return n;

	}
	public void getThemeColors(Activity act)
	{
		// An unknown theme name falls to the default case, which mostly repeats the graphit
		// values. The results are static, so every caller sees the last theme loaded.
		String theme = PreferenceManager.getDefaultSharedPreferences(act).getString("Color", "graphit");
		Log.d("secondlo", "as:    "+theme);

		switch (theme)
		{

		case "orange": cframe=Color.rgb(230, 92, 0);
		cback=Color.rgb(255, 167, 79);
		citem=Color.rgb(204, 82, 0);
		cbutton= R.drawable.orangeselect;
		ctext=Color.rgb(215, 95, 0);
		ctheme= R.drawable.poporange;
		cgraph= R.drawable.poporange;
		cloc= R.drawable.orangeloc;
		cggrid=Color.rgb(77, 77, 77);
		cgtext=Color.rgb(0, 0, 0);
		cBackLay=R.drawable.amasorange;
		break;
		case "green": cframe=Color.rgb(0, 150, 0);
		cback=Color.rgb(94, 223, 0);
		citem=Color.rgb(0, 110, 0);
		cbutton=R.drawable.greenselect;
		ctext=Color.rgb(0, 125, 0);
		ctheme=R.drawable.popgreen;
		cgraph=R.drawable.popgreen;
		cloc=R.drawable.greenloc;
		cggrid=Color.rgb(220, 220, 220);
		cgtext=Color.rgb(255, 255, 255);
		cBackLay=R.drawable.amasgreen;
		break;
		case "red": cframe=Color.rgb(220, 36, 26);
		cback=Color.rgb(233, 75, 67);
		citem=Color.rgb(170, 0, 0);
		cbutton= R.drawable.redselect;
		ctext=Color.rgb(205, 0, 0);
		ctheme=R.drawable.popred;
		cgraph=R.drawable.popred;
		cloc=R.drawable.redloc;
		cggrid=Color.rgb(160, 160, 160);
		cgtext=Color.rgb(255, 255, 255);
		cBackLay=R.drawable.amasred;
		break;
		case "purple": cframe=Color.rgb(190, 0, 190);
		cback=Color.rgb(255, 100, 255);
		citem=Color.rgb(145, 0, 145);
		cbutton= R.drawable.purpleselect;
		ctext=Color.rgb(165, 0, 165);
		ctheme=R.drawable.poppurple;
		cgraph= R.drawable.poppurple;
		cloc= R.drawable.purpleloc;
		cggrid=Color.rgb(160, 160, 160);
		cgtext=Color.rgb(255, 255, 255);
		cBackLay=R.drawable.amaspurple;
		break;
		case "blue": cframe=Color.rgb(51, 92, 214);
		cback=Color.rgb(101, 131, 218);
		citem=Color.rgb(36, 64, 150);
		cbutton= R.drawable.blueselect;
		ctext=Color.rgb(43, 73, 195);
		ctheme=R.drawable.popblue;
		cgraph=R.drawable.popblue;
		cloc= R.drawable.blueloc;
		cggrid=Color.rgb(160, 160, 160);
		cgtext=Color.rgb(255, 255, 255);
		cBackLay=R.drawable.amasblue;
		break;
		case "brown": cframe=Color.rgb(128, 64, 0);
		cback=Color.rgb(213, 130, 68);
		citem=Color.rgb(146, 81, 33);
		cbutton=R.drawable.brownselect;
		ctext=Color.rgb(155, 90, 45);
		ctheme=R.drawable.popbrown;
		cgraph=R.drawable.popbrown;
		cloc= R.drawable.brownloc;
		cggrid=Color.rgb(50, 50, 50);
		cgtext=Color.rgb(0, 0, 0);
		cBackLay=R.drawable.amasbrown;
		break;
		case "graphit": cframe=Color.rgb(79, 79, 79);
		cback=Color.rgb(124, 124, 124);
		citem=Color.rgb(68, 68, 68);
		cbutton= R.drawable.selec;
		ctext=Color.rgb(77, 77, 77);
		ctheme=R.drawable.popgrey;
		cloc= R.drawable.locationstyle;
		cgraph=R.drawable.popupback;
		cggrid=Color.rgb(77, 77, 77);
		cgtext=Color.rgb(0, 0, 0);
		cBackLay=R.drawable.amasback;
		break;
		default: cframe=Color.rgb(79, 79, 79);
		cback=Color.rgb(124, 124, 124);
		citem=Color.rgb(68, 68, 68);
		cbutton= R.drawable.selec;
		ctext=Color.rgb(77, 77, 77);
		ctheme=R.drawable.popgrey;
		cgraph=R.drawable.popgrey;
		cloc= R.drawable.locationstyle;
		cBackLay=R.drawable.amasback;
		}

	}
	public void setThemeColor(Activity act)
	{
		 // getThemeColors writes static fields, so this throwaway instance still updates the
		 // values read on the next two lines.
		 new UnitSelect().getThemeColors(act);
		 MainThread.fejlec.setBackgroundColor(cframe);
		 MainThread.mTabHost.setBackgroundColor(cframe);
	}

	/**
	 * Picks sizes by width band. Width 600 falls in the ≤720 band and gives Stext 16 and
	 * locationSize 19. Widths above 1080 get the smaller Stext of 14.
	 */
	public void setTextSize(int width)
	{
		Log.d("lastlog","szélesség: "+width);
		if (width<=240) {Stext=11; locationSize=13;}
		else if (width<=320) {Stext=13; locationSize=14;}
		else if (width<=480) {Stext=14; locationSize=15;}
		else if (width<=720) {Stext=16; locationSize=19;}
		else if (width<=800)  {Stext=16; locationSize=19;}
		else if (width<=1080)  {Stext=16; locationSize=19;}
		else {Stext=14; locationSize=19;}

	}

	public int tempToColor(String temp)
	{
		// Works in tenths of a degree. At −20 °C or below the colour is blue. Up to 0 °C red and
		// green rise together: −5 gives k = 150/1.1 ≈ 136, so rgb(136,136,255). Up to 10 °C blue
		// falls from 255 to 51, and up to 35 °C green falls to 0: 22.5 gives rgb(255,127,51).
		// Above that the colour is magenta.
		double s=Double.parseDouble(temp)*10;
		int hom=(int)s;
		int color=Color.BLACK;
		if (s<=-200) color=Color.BLUE;
		else if (s<=0) 
		{ 
			double k=1*(200+s)/1.1;
			color=Color.rgb((int)k,(int)k,255);
		}	
		else if (s<=100) 
		{
			color=Color.rgb(255,255,51+(100-hom)*204/100);
		}	
		else if (s<=350) color=Color.rgb(255,(int)(255-255*(s-100)/250),51);
		else if (s<=350) color=Color.rgb(255,51,(int)(255*(s-300)/200));
		else  color=Color.MAGENTA;

		// Exactly 0 °C overrides the pale blue chosen above with white.
		if (s==0) color=Color.WHITE;

		return color;
	}
	public int speedToColor(String s)
	{ 
		// Zero is white. The colour then passes through cyan at 5, green at 15, yellow at 25, red
		// at 50 and magenta at 100. For example 2 gives c = 255 − 102 = 153, so rgb(153,255,255).
		// "nil" makes parseDouble throw.
		double seb=Double.parseDouble(s);
		int color=Color.BLACK;
		if (seb==0) color=Color.WHITE;
		else	if (seb<=5) 
		{ 
			double c=255-255*seb/5;
			color=Color.rgb((int)c,255,255);
		}	
		else	if (seb<=15) 
		{
			color=Color.rgb(0,255,(int)(255-255*(seb-5)/10)) ;
		}	
		else	if (seb<=25) 
		{
			double c= 255*(seb-15)/10;
			color=Color.rgb((int)c,255,0) ;
		}	
		else	if (seb<=50) 
		{
			color=Color.rgb(255,(int)(255-255*(seb-25)/25),0) ;
		}	
		else	if (seb<=100) 
		{
			color=Color.rgb(255,0,(int)(255*(seb-50)/50)) ;
		}	
		else color=Color.MAGENTA;


return color;
	}
}
