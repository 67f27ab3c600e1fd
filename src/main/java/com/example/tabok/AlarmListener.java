/*
 * Holds a static alarm flag, false by default, shared by all instances.
 */
package com.example.tabok;

public class AlarmListener {
	
	public static boolean alarm = false;
	
	public void Listener(){
	}
	
	
	public void AlarmStart(){
	}

}
