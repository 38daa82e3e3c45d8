package com.evritor.blackbikerace.common;

/**
 * State shared by the game scene and its actors.
 */
public class AppState {
	// set by GameScene while it is built
	public static GameListener gameScene;
	// turns on the level loader's debug drawing
	public static boolean debug = false;
}
