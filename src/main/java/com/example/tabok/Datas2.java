/*
 * Holds one station's cached measurements: its id, a used flag telling DataLoader whether data has
 * been loaded, and parallel arrays of time, direction, gust, speed and temperature that share one
 * index per measurement.
 */
package com.example.tabok;

public class Datas2 {
	String id;
	boolean used;
	String [] timedata;
	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	int [] dirdata;
	float [] gustdata;
	float [] speeddata;
	float [] tempdata;
	
	
	/**
	 * The arrays are stored by reference, not copied, so later changes made by the caller show
	 * through.
	 */
	public Datas2(String id, String [] timedata, int [] dirdata, float[] gustdata , float[] speeddata, float[] tempdata, boolean used){
		this.id = id;
		this.timedata = timedata;
		this.dirdata = dirdata;
		this.gustdata = gustdata;
		this.speeddata = speeddata;
		this.tempdata = tempdata;
		this.used=used;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Each indexed getter reads one slot; it throws if the array is null or i is out of range.
	 */
	public String getTimedata(int i) {
		return timedata[i];
	}

	public void setTimedata(String [] timedata) {
		this.timedata = timedata;
	}

	public int getDirdata(int i) {
		return dirdata[i];
	}

	public void setDirdata(int [] dirdata) {
		this.dirdata = dirdata;
	}

	public float getGustdata(int i) {
		return gustdata[i];
	}

	public void setGustdata(float [] gustdata) {
		this.gustdata = gustdata;
	}

	public float getSpeeddata(int i) {
		return speeddata[i];
	}

	public void setSpeeddata(float [] speeddata) {
		this.speeddata = speeddata;
	}

	public float getTempdata(int i) {
		return tempdata[i];
	}

	public void setTempdata(float [] tempdata) {
		this.tempdata = tempdata;
	}

}
