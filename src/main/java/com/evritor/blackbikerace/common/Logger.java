package com.evritor.blackbikerace.common;

import android.util.Log;

// Writes the game scene's log to android.util.Log.
public class Logger {
	public static void info(String tag, String message) {
		Log.i(tag, message);
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}
}
