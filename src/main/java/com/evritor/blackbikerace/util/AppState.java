package com.evritor.blackbikerace.util;

/**
 * State shared by the menus and layers.
 */
public class AppState {
	// this game's store page, opened by the rate dialog
	public static String storeUrl = "market://details?id=com.evritor.blackbikerace";
	public static GameStats stats = new GameStats();
}
