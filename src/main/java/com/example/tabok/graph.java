/*
 * Plots one station's history from DataLoader.weatherdata on three charts found in the given view:
 * speed and gust lines on graph1, direction points on graph2 and temperature on graph3. drawgraph
 * stores the charts in static fields, refills the instance lists with 200 samples, then calls
 * temperature, direction and speed, and each of these styles one chart and sets its data. All
 * three datasets share the xtime labels, and theme colours come from static UnitSelect fields.
 * Speed and gust are scaled to the selected unit; temperature and direction are plotted as stored.
 */
package com.example.tabok;

import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import hu.manaslu.holfuylive.R;

import java.util.ArrayList;

public class graph {
	View vie;
	
	/**
	 * Sample time labels; the position of each label is the x index given to every Entry built
	 * from the same sample.
	 */
	ArrayList<String> xtime = new ArrayList<String>();
	ArrayList<Entry> ytemp = new ArrayList<Entry>();
	ArrayList<Entry> ydir = new ArrayList<Entry>();
	ArrayList<Entry> yspeed = new ArrayList<Entry>();
	ArrayList<Entry> ygust = new ArrayList<Entry>();
	
	public static LineChart mchar1;
	public static ScatterChart mchar2;
	public static LineChart mchar3;
	
	public void drawgraph(int pos, View v){
		vie = v;
		
		mchar1 = (LineChart) v.findViewById(R.id.graph1);
		mchar2 = (ScatterChart) v.findViewById(R.id.graph2);
		mchar3 = (LineChart) v.findViewById(R.id.graph3);
		
		mchar1.setNoDataTextDescription("Loading datas...");
		mchar2.setNoDataTextDescription("Loading datas...");
		mchar3.setNoDataTextDescription("Loading datas...");
		
		// The lists live as long as this object, so without clearing, a second call would leave
		// 400 labels and 400 points per series.
		xtime.clear();
		ytemp.clear();
		ydir.clear();
		yspeed.clear();
		ygust.clear();
		
		Float scale = (float) new UnitSelect().UnitNum(favourites.activ);
	
		// Exactly 200 samples are read, so the station's data must provide indices 0 through 199.
		for(int i=0;i<200;i++){
			xtime.add(DataLoader.weatherdata.get(pos).getTimedata(i));
			
			ytemp.add(new Entry(DataLoader.weatherdata.get(pos).getTempdata(i), i));
			ydir.add(new Entry(DataLoader.weatherdata.get(pos).getDirdata(i), i));
			// A speed of 10 with a scale of 0.5 is plotted as 5.0; gust is scaled the same way.
			yspeed.add(new Entry((DataLoader.weatherdata.get(pos).getSpeeddata(i))*scale, i));
			ygust.add(new Entry((DataLoader.weatherdata.get(pos).getGustdata(i))*scale, i));
		}
		
		
        // The helpers read mchar1 to mchar3 and the filled lists, so they must run after the
        // lookups and the loop.
        temperature();
        direction();
		speed();

	    
	}

	private void speed() {
		
		 LineDataSet setsp = new LineDataSet(yspeed, "Speed");
		 LineDataSet setgu = new LineDataSet(ygust, "Gust");

        setsp.setDrawFilled(true);
     

        // Speed is drawn smoothed while gust stays straight; both sets are filled, and gust keeps
        // the chart's default colour because none is set.
        setsp.setDrawCubic(true);
        setsp.setCubicIntensity(0.2f);
        setsp.setDrawCircles(false);
        setsp.setLineWidth(1.0f);
        setsp.setHighLightColor(Color.RED);
        if(UnitSelect.ctheme == R.drawable.popgreen){
        	setsp.setColor(Color.YELLOW);
        }
        else{
        	  setsp.setColor(Color.rgb(0, 136, 0));
        }
        
    
        
        setgu.setDrawCubic(false);
        setgu.setCubicIntensity(0.2f);
        setgu.setDrawFilled(true);
      

        setgu.setDrawCircles(false);
        setgu.setLineWidth(1.0f);
        setgu.setHighLightColor(Color.RED);
        
        ArrayList<LineDataSet> datadouble = new ArrayList<LineDataSet>();
        datadouble.add(setsp);
        datadouble.add(setgu);

        LineData data1 = new LineData(xtime, datadouble);
        
        YLabels y = mchar1.getYLabels();
        y.setTextColor(UnitSelect.cgtext);
        XLabels x = mchar1.getXLabels();
        x.setTextColor(UnitSelect.cgtext);
       
        mchar1.setDescription("");

        mchar1.setDrawGridBackground(false);  
        mchar1.setStartAtZero(false);
        // The unit suffix matches the scaling in drawgraph because both read UnitSelect for
        // favourites.activ.
        mchar1.setUnit(" "+new UnitSelect().UnitText(favourites.activ));
        mchar1.setGridColor(UnitSelect.cggrid);
        // This overrides the earlier setStartAtZero(false), so the speed axis begins at zero.
        mchar1.setStartAtZero(true);
      
        mchar1.setDrawYValues(false);
        mchar1.setHighlightEnabled(true);
        mchar1.animateXY(1200, 1200);
        
   	
        
        mchar1.setData(data1);
        mchar1.getLegend().setTextColor(UnitSelect.cgtext);
	}

	private void direction() {
		 ScatterDataSet dirset = new ScatterDataSet(ydir, " Wind Direction");

		 if(UnitSelect.ctheme == R.drawable.popred){
			 dirset.setColor(Color.YELLOW);
		 }
		 else{
		 dirset.setColor(Color.RED);
		 }
		 
		 dirset.setScatterShapeSize(3.0f);
		 // Small circles mark each direction sample, since a scatter set draws no connecting line.
		 dirset.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
		 dirset.setHighLightColor(Color.rgb(0, 42, 255));


	    	ArrayList<ScatterDataSet> datadir = new ArrayList<ScatterDataSet>();
	    	datadir.add(dirset);
	    	ScatterData data2 = new ScatterData(xtime, datadir);
	        YLabels y = mchar2.getYLabels();
	        y.setTextColor(UnitSelect.cgtext);
	        XLabels x = mchar2.getXLabels();
	        x.setTextColor(UnitSelect.cgtext);
	      
	        
	        mchar2.setStartAtZero(true);
	        mchar2.setUnit(" °");
	        mchar2.setGridColor(UnitSelect.cggrid);
	        mchar2.setTouchEnabled(true);
	        
	        mchar2.setDrawYValues(false);
	        mchar2.setScaleEnabled(true);
	        mchar2.setDescription("");
	        mchar2.setMinimumHeight(360);
	        mchar2.setDragEnabled(true);
	        mchar2.setDrawGridBackground(false);
	        mchar2.setHighlightEnabled(true);
	        mchar2.animateXY(1200, 1200);
	   // Fixing the axis to 0–360 keeps each direction at the same height whatever range the data
	   // covers.
	   mchar2.setYRange(0, 360, false);
	       
	        
	        mchar2.setData(data2);
	        mchar2.getLegend().setTextColor(UnitSelect.cgtext);
	}
	
	private void temperature() {
		 YLabels y = mchar3.getYLabels();
	        y.setTextColor(UnitSelect.cgtext);
	        XLabels x = mchar3.getXLabels();
	        x.setTextColor(UnitSelect.cgtext);
	       
	        mchar3.setDescription("");
	        mchar3.setDrawGridBackground(false);  
	        mchar3.setGridColor(UnitSelect.cggrid);
	        mchar3.setScaleEnabled(true);
	        
	        mchar3.setTouchEnabled(true);
	        mchar3.setHighlightEnabled(true);
	        
	        // Not starting at zero lets the axis fit the readings, including values below zero.
	        mchar3.setStartAtZero(false);
	        mchar3.setUnit(" °C");
	        mchar3.setPinchZoom(false);
	        mchar3.setDrawYValues(false);
	        mchar3.animateXY(1200, 1200);
	        
	        LineDataSet set1 = new LineDataSet(ytemp, "Temperature");

	        set1.setCubicIntensity(0.2f);
	        set1.setDrawFilled(true);
	       
	        set1.setDrawCircles(false);
	        set1.setLineWidth(1.0f);
	        set1.setCircleSize(5f);
	   
	        set1.setHighLightColor(Color.rgb(255, 0, 0));
	        if(UnitSelect.ctheme == R.drawable.popblue){
	        	 set1.setColor(Color.MAGENTA);
	        }
	        else{
	        set1.setColor(Color.rgb(47, 47, 255));
	        }

	        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
	        dataSets.add(set1); 

	        LineData data = new LineData(xtime, dataSets);

	        mchar3.setData(data);
	        mchar3.getLegend().setTextColor(UnitSelect.cgtext);
	           
	}

}
