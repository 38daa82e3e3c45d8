/*
 * Holds progress and scene state in static fields and moves between scenes by number. switchScene
 * records the previous scene, replaces the scene through org.cocos2d.e.c.e().b and broadcasts ad
 * flags. nextLevel raises level, keeps the best level per stage through Preferences, then calls
 * switchScene.
 */
package com.evritor.blackbikerace.managers;

import android.content.Intent;

import com.evritor.blackbikerace.scenes.GameScene;
import com.evritor.blackbikerace.scenes.HowToPlayScene;
import com.evritor.blackbikerace.scenes.LandScene;
import com.evritor.blackbikerace.scenes.MenuScene;
import com.evritor.blackbikerace.scenes.OptionScene;
import com.evritor.blackbikerace.scenes.SelectIslandScene;

public class StageManager {
	private static StageManager instance;
	public static int stage = 1;
	public static int level = 1;

	public static int currentScene;

	public static int previousScene;

	/**
	 * The scene fields are reset to 0 only when the instance is first built.
	 */
	public static StageManager getInstance() {
		if (instance == null) {
			instance = new StageManager();			
			currentScene = 0;
			previousScene = 0;
		}
		return instance;
	}

	/**
	 * Keeps the highest level reached for the current stage; a stage never saved counts as 1.
	 */
	private void saveProgress(int newLevel)  {
		String key = getStageKey(stage);
		int val = (Integer) Preferences.getInstance().getValue(key, 1);		
		if (val < newLevel) {
			Preferences.getInstance().putValue(key, newLevel);
		}
	}

	/**
	 * Stages outside 1 to 3 share the stage 1 key.
	 */
	public String getStageKey(int key){
		switch (key) {
		case 1:
			return "motor_stagepassed_1";

		case 2:
			return "motor_stagepassed_2";

		case 3:
			return "motor_stagepassed_3";
		default:
			return "motor_stagepassed_1";
		}
	}

	/**
	 * The intent carries isShow as the string 1 or 0 and gravity as given.
	 */
	public void sendAdsBroadcast(boolean isShow, String gravity) {
		Intent ads = new Intent(
				"com.ebrothers.motox.ads");
		if (isShow) {
			ads.putExtra("isShow", "1");
		} else {
			ads.putExtra("isShow", "0");
		}
		ads.putExtra("gravity", gravity);
		org.cocos2d.e.c.e().b().sendBroadcast(ads);
	}

	/**
	 * Below 9 the level rises by one, e.g. 3 to 4, and gameplay restarts. At 9 it stays and the
	 * land scene follows.
	 */
	public void nextLevel() {
		if (level < 9) {
			level++;
			saveProgress(level);
			switchScene(2);			
		} else {
			// At level 9 nothing rises, and saving again writes only if the stored value is lower.
			saveProgress(level);
			switchScene(5);
		}		
	}

	public void switchScene(int sceneID) {
		// previousScene changes even for an id the switch does not handle, which replaces no
		// scene.
		previousScene = currentScene;
		currentScene = sceneID;
		// Scenes 0, 1, 2 and 5 send isShow true and 3 and 4 send false; gravity is 1 for scenes 0
		// and 3 and 0 for the rest.
		switch (currentScene) {
		case 0: // main menu

			org.cocos2d.e.c.e().b(MenuScene.buildMenuScene());
			sendAdsBroadcast(true, "1");
			break;
			
		case 1: // level select

			org.cocos2d.e.c.e().b(SelectIslandScene.buildSelectIslandScene());
			sendAdsBroadcast(true, "0");
			break;
			
		case 2: // gameplay

			org.cocos2d.e.c.e().b(GameScene.create());
			sendAdsBroadcast(true, "0");
			break;
		
		case 3: // how to play

			org.cocos2d.e.c.e().b(HowToPlayScene.buildHowToPlayScene());
			sendAdsBroadcast(false, "1");

			break;	
			
		case 4: // options
			org.cocos2d.e.c.e().b(OptionScene.buildOptionScene());
			sendAdsBroadcast(false, "0");
			break;
					
				
		case 5: // land scene
			org.cocos2d.e.c.e().b(LandScene.buildLandScene());
			sendAdsBroadcast(true, "0");
			break;
					
		default:
			break;
		}
	}
	
	/**
	 * Replays gameplay at the current level; if gameplay is already current, previousScene becomes
	 * 2.
	 */
	public void restartScene() {
		switchScene(2);
	}
}
