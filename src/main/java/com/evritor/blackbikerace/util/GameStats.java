package com.evritor.blackbikerace.util;

import com.evritor.blackbikerace.managers.SoundManager;

/**
 * Hands the HUD's, pause screen's and camera's events on to the running game scene.
 */
public class GameStats {
	public void onPause() {
		SoundManager.getInstance().pauseMusic();
		com.evritor.blackbikerace.common.AppState.gameScene.stopGame();
	}

	public void onResume() {
		com.evritor.blackbikerace.common.AppState.gameScene.resumeGame();
	}

	public void onWin() {
		com.evritor.blackbikerace.common.AppState.gameScene.showWinScreen();
	}

	// the level restarts through the loading screen
	public void reset() {
		com.evritor.blackbikerace.common.AppState.gameScene.showLoading();
	}
}
