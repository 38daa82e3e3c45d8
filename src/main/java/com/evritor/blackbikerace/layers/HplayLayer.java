/*
 * Drives a three-page help screen built from three panels, each paired with a menu, and shows one
 * page at a time. The next and previous handlers hide the current page and show its neighbour. The
 * close and done handlers call StageManager.switchScene(0). Every handler logs and plays sound 7.
 * On exit, the plist loaded in the constructor and its png are passed to k and m.
 */
package com.evritor.blackbikerace.layers;

import com.evritor.blackbikerace.managers.SoundManager;
import com.evritor.blackbikerace.managers.StageManager;
import com.evritor.blackbikerace.util.Logger;

import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.layers.CCLayer;

/**
 * @info 操作
 * 
 */
public class HplayLayer extends CacheLayer {
	/**
	 * Panels for pages one to three, each paired with a menu field below that holds its buttons;
	 * nothing in this class assigns them, so each setter checks for null first.
	 */
	private CCLayer howToPlayLayer;
	private CCLayer howToPlaySecondLayer;
	private CCLayer howToPlayThreeLayer;
	private org.cocos2d.d.a howToPlayLayerMenu;
	private org.cocos2d.d.a howToPlayLayerSecondMenu;
	private org.cocos2d.d.a howToPlayLayerThreeMenu;

	public HplayLayer() {
		cache.a("stickhowplay.plist");
	}

	/**
	 * Shows or hides page one and sets its menu's touch input to match, so buttons on a hidden
	 * page take no taps.
	 */
	private void setFirstHowToPlayVisible(boolean visible) {
		if (howToPlayLayer != null) {
			howToPlayLayer.setVisible(visible);
		}
		if (howToPlayLayerMenu != null) {
			howToPlayLayerMenu.setIsTouchEnabled(visible);
		}
	}

	private void setSecondHowToPlayVisible(boolean visible) {
		if (howToPlayLayerSecondMenu != null) {
			howToPlayLayerSecondMenu.setIsTouchEnabled(visible);
		}
		if (howToPlaySecondLayer != null) {
			howToPlaySecondLayer.setVisible(visible);
		}
	}

	private void setThirdHowToPlayVisible(boolean visible) {
		if (howToPlayThreeLayer != null) {
			howToPlayThreeLayer.setVisible(visible);
		}
		if (howToPlayLayerThreeMenu != null) {
			howToPlayLayerThreeMenu.setIsTouchEnabled(visible);
		}
	}

	public void ccsHplayCloseButton(Object sender) {
		Logger.log("game", "howToPlayLayerCloseButton");
		StageManager.getInstance().switchScene(0);
		SoundManager.getInstance().playSound(7);
	}

	/**
	 * Moves from page one to page two; the other next and previous handlers use the same hide-one,
	 * show-neighbour pattern.
	 */
	public void ccsHplayNextButtom(Object sender) {
		Logger.log("game", "howToPlayLayerNextButton");
		setSecondHowToPlayVisible(true);
		setFirstHowToPlayVisible(false);
		SoundManager.getInstance().playSound(7);
	}

	public void ccsHplaySecondMenuNextButton(Object sender) {
		Logger.log("game", "howToPlaySecondMenuNextButton");
		setSecondHowToPlayVisible(false);
		setThirdHowToPlayVisible(true);
		SoundManager.getInstance().playSound(7);
	}

	public void ccsHplaySecondMenuPreviowsButton(Object sender) {
		Logger.log("game", "howToPlaySecondMenuPreviowsButton");
		setSecondHowToPlayVisible(false);
		setFirstHowToPlayVisible(true);
		SoundManager.getInstance().playSound(7);
	}

	/**
	 * Hides page three, then leaves through switchScene(0) just as the close button does.
	 */
	public void ccsHplayThreeMenuDoneButton(Object sender) {
		Logger.log("game", "howToPlayThreeMenuDoneButton");
		setThirdHowToPlayVisible(false);
		StageManager.getInstance().switchScene(0);
		SoundManager.getInstance().playSound(7);
	}

	public void ccsHplayThreeMenuPreviowsButton(Object sender) {
		Logger.log("game", "howToPlayThreeMenuPreviowsButton");
		setThirdHowToPlayVisible(false);
		setSecondHowToPlayVisible(true);
		SoundManager.getInstance().playSound(7);
	}

	@Override
	public void onExit() {
		// Calls super first, then passes this screen's plist and png names to k and m; the plist
		// name matches the one given to cache.a in the constructor.
		super.onExit();
		k.a().b("stickhowplay.plist");
		m.a().b("stickhowplay.png");
	}
}
