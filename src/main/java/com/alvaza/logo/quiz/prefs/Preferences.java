/*
 * Wraps one private SharedPreferences file named "logoQuiz" with typed getters and setters for
 * hint counts, sound and vibration switches, flags and a last-access time. Each setter writes one
 * key and commits it synchronously, and each getter supplies a default when its key is absent.
 * isNewApp and peekNewApp compare a caller's string with the stored one; only the first saves it.
 */
package com.alvaza.logo.quiz.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class Preferences {
	
	public final static String KEY_PREFS = "logoQuiz";
	public static final String KEY_HINTS = "hints";
	public static final String KEY_SOUND = "sound";
	public static final String KEY_VIBRATE = "vibrate";
	public static final String KEY_RATED = "rated";
	public static final String KEY_TJOYPOINTS = "tapjoypoints";

	public static final String KEY_NOTIFICATIONPOINTS = "notifpoints";
	public static final String KEY_LOGOCOUNT = "logocount";
	public static final String KEY_ALARMSTARTED = "startedalarm";
	public static final String KEY_NEWAPP = "newapp";
	public static final String KEY_HASVIEWD = "has_viewd";
	private static final String KEY_LASTACCES = "lastaccess";
	
	/**
	 * Default only for getHints and only for this instance; it is never stored, so changing it
	 * through setDefHints affects reads only while the hints key is still unset.
	 */
	private int defHints = 20;
	SharedPreferences prefs;
	
	
	
	public Preferences(Context act){
		prefs = act.getSharedPreferences(KEY_PREFS,
				Context.MODE_PRIVATE);
	}
	
	public void setHints(int value){
		prefs.edit().putInt(KEY_HINTS, value).commit();
	}
	
	public int getHints(){
		return prefs.getInt(KEY_HINTS, defHints);
	}
	
	public void setSoundEnabled(boolean value){
		prefs.edit().putBoolean(KEY_SOUND, value).commit();
	}
	
	public void setVibrateEnabled(boolean value){
		prefs.edit().putBoolean(KEY_VIBRATE, value).commit();
	}
	
	public boolean hasRated(){
		return prefs.getBoolean(KEY_RATED, false);
	}
	
	/**
	 * Returns the result of commit, which is true when the write reached storage.
	 */
	public boolean setRated(boolean value){
		return prefs.edit().putBoolean(KEY_RATED, value).commit();
	}
	
	public boolean hasAlarmStarted(){
		return prefs.getBoolean(KEY_ALARMSTARTED, false);
	}
	
	public boolean setAlarmStarted(boolean value){
		return prefs.edit().putBoolean(KEY_ALARMSTARTED, value).commit();
	}
	
	public boolean isSoundEnabled(){
		return prefs.getBoolean(KEY_SOUND, true);
	}
	
	public boolean isVibrationEnabled(){
		return prefs.getBoolean(KEY_VIBRATE, true);
	}

	public int getDefHints() {
		return defHints;
	}

	public void setDefHints(int defHints) {
		this.defHints = defHints;
	}

	public int getTJHints() {
		return prefs.getInt(KEY_TJOYPOINTS, 0);
	}

	public void setTJHints(int tjHints) {
		prefs.edit().putInt(KEY_TJOYPOINTS, tjHints).commit();
	}


	public int getNotificationHints() {
		return prefs.getInt(KEY_NOTIFICATIONPOINTS, 0);
	}

	public void setNotificationHints(int notHints) {
		prefs.edit().putInt(KEY_NOTIFICATIONPOINTS, notHints).commit();
	}



	public int getLogoCount() {
		return prefs.getInt(KEY_LOGOCOUNT, 0);
	}

	public void setLogoCount(int count) {
		prefs.edit().putInt(KEY_LOGOCOUNT, count).commit();
	}
	
	/**
	 * Returns true when appString differs from the stored value and stores it, so a repeat call
	 * with the same string returns false; for example "v2" after "v1" gives true, then false.
	 */
	public boolean isNewApp(String appString){
		boolean result = false;
		String oldString = prefs.getString(KEY_NEWAPP, "");
		if(!oldString.equals(appString)){
			prefs.edit().putString(KEY_NEWAPP, appString).commit();
			result = true;
		}
		return result;
	}
	
	public boolean hasViewd(){
		return prefs.getBoolean(KEY_HASVIEWD, false);
	}
	
	
	public void setHasViewd(boolean hasViewd){
		prefs.edit().putBoolean(KEY_HASVIEWD, hasViewd).commit();
	}
	
	/**
	 * Same comparison as isNewApp without writing, so repeated calls keep giving the same result.
	 */
	public boolean peekNewApp(String appString){
		boolean result = false;
		String oldString = prefs.getString(KEY_NEWAPP, "");
		if(!oldString.equals(appString)){
			result = true;
		}
		return result;
	}
	
	/**
	 * Milliseconds since the epoch; until setLastAccess has run, the current time is returned, so
	 * the gap from now is about zero.
	 */
	public long getLastAccess(){
		Date dt = new Date();
	    long lDateTime = dt.getTime();
		return prefs.getLong(KEY_LASTACCES, lDateTime);
	}
	
	/**
	 * Overwrites the stored time with now, so a caller that wants the gap since the previous visit
	 * must read getLastAccess before calling this.
	 */
	public void setLastAccess(){
		Date dt = new Date();
	    long lDateTime = dt.getTime();
		prefs.edit().putLong(KEY_LASTACCES, lDateTime).commit();
	}
}
