/*
 * Handles the main menu's buttons. Each logs and plays sound 7, then either switches to a numbered
 * scene through StageManager or reaches the platform through the object that
 * org.cocos2d.e.c.e().b() returns. Building the menu starts sound 10 looping, and leaving it hands
 * its plist and png names to k and m.
 */
package com.evritor.blackbikerace.layers;

import android.content.Intent;
import android.net.Uri;

import com.evritor.blackbikerace.managers.SoundManager;
import com.evritor.blackbikerace.managers.StageManager;
import com.evritor.blackbikerace.util.Logger;

import org.cocos2d.e.k;
import org.cocos2d.e.m;

/**
 * @info 菜单界面
 */
public class MMenuLayer extends CacheLayer {

	public MMenuLayer() {
		cache.a("stickmenu.plist");
		// Starts looping sound 10 as soon as the menu is built, not when it enters.
		SoundManager.getInstance().playSoundWithLoop(10, true);

	}

	public void ccspractice(Object sender) {
		Logger.log("game", "practice");
		SoundManager.getInstance().playSound(7);
		StageManager.getInstance().switchScene(5);
	}

	/**
	 * Play leads to scene 1, the island picker; practice to scene 5.
	 */
	public void ccsplay(Object sender) {
		Logger.log("game", "play");
		SoundManager.getInstance().playSound(7);
		StageManager.getInstance().switchScene(1);
	}

	/**
	 * Unlike the other buttons, this one plays the sound after switching scenes.
	 */
	public void ccshowToPlay(Object sender) {
		Logger.log("game", "howToPlay");
		StageManager.getInstance().switchScene(3);
		SoundManager.getInstance().playSound(7);
	}

	public void ccsoptions(Object sender) {
		Logger.log("game", "options");
		SoundManager.getInstance().playSound(7);
		StageManager.getInstance().switchScene(4);
	}

	public void ccsrateing(Object sender) {
		Logger.log("game", "rate");
		SoundManager.getInstance().playSound(7);
		// run on UI thread
		if (org.cocos2d.e.c.e().b() != null) {
			org.cocos2d.e.c.e().b().runOnUiThread(new RateDialogTask(this));
		}

	}

	public void ccsmoregame(Object sender) {
		Logger.log("game", "more");
		SoundManager.getInstance().playSound(7);
		String urlString ="https://play.google.com/store/apps/developer?id=Sample+Studio";
		// Builds an ACTION_VIEW intent for the store page address; it is started only when b() is
		// non-null.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(urlString);
		intent.setData(uri);
		if(org.cocos2d.e.c.e().b() != null){
			org.cocos2d.e.c.e().b().startActivity(intent);
		}
	}

	@Override
	public void onExit() {
		super.onExit();
		k.a().b("stickmenu.plist");
		m.a().b("stickmenu.png");
	}
}
