package com.evritor.blackbikerace.controls;

import java.util.HashMap;

/**
 * Base of the controls, built on the CCLayer that holds their sprites. Keeps the keys this
 * control pressed, with their values.
 */
public abstract class TouchLayer {
	protected HashMap keys = new HashMap();

	public TouchLayer(org.cocos2d.layers.CCLayer layer) {
	}

	protected void pressKey(InputKey key, int value) {
		keys.put(key, value);
	}

	protected void releaseKeys() {
		keys.clear();
	}

	public boolean isInputActive(InputKey key) {
		return keys.containsKey(key);
	}

	// 0 when the key is not pressed
	public int getInputValue(InputKey key) {
		return keys.containsKey(key) ? (Integer) keys.get(key) : 0;
	}

	// Returning false leaves the touch to the other control.
	public boolean onTouchBegan(android.view.MotionEvent event) {
		return false;
	}

	public boolean onTouchMoved(android.view.MotionEvent event) {
		return false;
	}

	public boolean onTouchEnded(android.view.MotionEvent event) {
		return false;
	}

	public void onAccelerometer(float x, float y, float z) {
	}
}
