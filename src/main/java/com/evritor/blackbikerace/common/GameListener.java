package com.evritor.blackbikerace.common;

import com.evritor.blackbikerace.controls.InputKey;

/**
 * What the running game scene offers the actors and the game's events.
 */
public interface GameListener {
	void resumeGame();

	boolean isInputActive(InputKey key);

	int getInputValue(InputKey key);

	void stopGame();

	void showLoading();

	void showWinScreen();
}
