/*
 * Plain holder for one alarm setting: an id, three colour flags, three validity switches, timer
 * and counter ints, and four int arrays of bounds. Values are set through the constructor or the
 * matching setters. Nothing is checked or copied.
 */
package com.example.tabok;

public class alarmData 
{
	String id;
	boolean green,yellow,red;
	boolean speedvalid, dirvalid, tempvalid;
	int   timer, counter;
	/**
	 * Arrays are kept by reference. Later changes a caller makes to its array show up here, and
	 * each getter hands back that same array.
	 */
	int[] minspeed,maxspeed,mintemp,maxtemp;

	/**
	 * Arguments map in order onto the fields. Null arrays are stored as null.
	 */
	public alarmData(String name,boolean g, boolean y, boolean r, boolean s, boolean d,boolean tem ,int tim,int co, int[] minsp,int[] maxsp,int[] mintem,int[] maxtem  ) 
	{
		id=name;
		green=g;
		yellow=y;
		red=r;
		speedvalid=s;
		dirvalid=d;
		tempvalid=tem;
		timer=tim;
		counter=co;
		minspeed=minsp;  
		maxspeed=maxsp;  
		mintemp=mintem;
		maxtemp=maxtem;
		
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isGreen() {
		return green;
	}

	public void setGreen(boolean green) {
		this.green = green;
	}

	public boolean isYellow() {
		return yellow;
	}

	public void setYellow(boolean yellow) {
		this.yellow = yellow;
	}

	public boolean isRed() {
		return red;
	}

	public void setRed(boolean red) {
		this.red = red;
	}

	public boolean isSpeedvalid() {
		return speedvalid;
	}

	public void setSpeedvalid(boolean speedvalid) {
		this.speedvalid = speedvalid;
	}

	public boolean isDirvalid() {
		return dirvalid;
	}

	public void setDirvalid(boolean dirvalid) {
		this.dirvalid = dirvalid;
	}

	public boolean isTempvalid() {
		return tempvalid;
	}

	public void setTempvalid(boolean tempvalid) {
		this.tempvalid = tempvalid;
	}

	public int getTimer() {
		return timer;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}

	public int getCounter() {
		return counter;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public int[] getMinspeed() {
		return minspeed;
	}

	public void setMinspeed(int[] minspeed) {
		this.minspeed = minspeed;
	}

	public int[] getMaxspeed() {
		return maxspeed;
	}

	public void setMaxspeed(int[] maxspeed) {
		this.maxspeed = maxspeed;
	}

	public int[] getMintemp() {
		return mintemp;
	}

	public void setMintemp(int[] mintemp) {
		this.mintemp = mintemp;
	}

	public int[] getMaxtemp() {
		return maxtemp;
	}

	public void setMaxtemp(int[] maxtemp) {
		this.maxtemp = maxtemp;
	}



}
