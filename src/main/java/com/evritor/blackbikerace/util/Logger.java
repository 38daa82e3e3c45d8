package com.evritor.blackbikerace.util;

import android.util.Log;

// Writes the menus' and layers' log to android.util.Log.
public class Logger {
	public static void log(String tag, String message) {
		Log.i(tag, message);
	}

	public static void error(String tag, Exception exception) {
		Log.e(tag, exception.toString(), exception);
	}
}
