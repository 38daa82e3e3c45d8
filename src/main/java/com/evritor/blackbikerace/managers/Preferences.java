/*
 * Keeps one shared wrapper over the default SharedPreferences and picks each typed read or write
 * from the runtime class of the value or default passed in. init must run before putValue or
 * getValue, since prefs stays null until then.
 */
package com.evritor.blackbikerace.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {
	private static Preferences instance = null;	
	private SharedPreferences prefs = null;
	
	public static Preferences getInstance(){
		if(instance==null){
			instance = new Preferences();			
		}
		return instance;
	}
	
	public void init(Context context){
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/**
	 * Values of other types, including null, write nothing, though commit still runs.
	 */
	public void putValue(String key, Object obj){
		SharedPreferences.Editor editor = prefs.edit();
		if(obj instanceof Boolean){
			editor.putBoolean(key, (Boolean) obj);
		}else if(obj instanceof Integer){
			editor.putInt(key, (Integer) obj);		
		}else if(obj instanceof Float){
			editor.putFloat(key, (Float) obj);		
		}else if(obj instanceof Long){
			editor.putLong(key, (Long) obj);		
		}else if(obj instanceof String){
			editor.putString(key, (String) obj);		
		}
		editor.commit();
	}
	
	/**
	 * The default's class picks the getter, so it must match the stored type; a default of any
	 * other class comes back unchanged.
	 */
	public Object getValue(String key, Object obj){
		if(obj instanceof Boolean){
			obj = prefs.getBoolean(key, (Boolean) obj);			
		}else if(obj instanceof Integer){
			obj = prefs.getInt(key, (Integer) obj);		
		}else if(obj instanceof Float){
			obj = prefs.getFloat(key, (Float) obj);		
		}else if(obj instanceof Long){
			obj = prefs.getLong(key, (Long) obj);		
		}else if(obj instanceof String){
			obj = prefs.getString(key, (String) obj);		
		}
		return obj;
	}
	
}
