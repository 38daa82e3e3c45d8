// Stand-in for the cocos2d engine: the layer, which can take touches, accelerometer and
// orientation events from the director.
package org.cocos2d.layers;

import android.view.MotionEvent;

public class CCLayer extends org.cocos2d.e.g {
	private boolean touchEnabled, accelerometerEnabled, orientationEnabled;

	public CCLayer() {
		relativeAnchor = false;
	}

	public void setIsTouchEnabled(boolean enabled) {
		// Only the flag is kept here; the engine's layer also adds itself to or removes itself
		// from the touch dispatcher while it is running.
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setIsAccelerometerEnabled(boolean enabled) {
		accelerometerEnabled = enabled;
		if (enabled) {
			org.cocos2d.e.c.e().enableAccelerometer();
		}
	}

	public boolean isAccelerometerEnabled() {
		return accelerometerEnabled;
	}

	public void setOrientation_(boolean enabled) {
		orientationEnabled = enabled;
		if (enabled) {
			org.cocos2d.e.c.e().enableAccelerometer();
		}
	}

	public boolean isOrientationEnabled() {
		return orientationEnabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public void ccAccelerometerChanged(float x, float y, float z) {
	}

	// angle in degrees
	public void ccOrientionChanged(float angle) {
	}
}
