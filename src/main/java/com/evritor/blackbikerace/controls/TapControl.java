package com.evritor.blackbikerace.controls;

import java.util.HashMap;

/**
 * Secondary control: a touch in the left half of its area brakes, in the right half it speeds
 * up, until that touch ends. The area is the whole screen when the accelerometer is primary, else
 * the left half, leaving the right edge to the analog or digital control.
 */
public class TapControl extends TouchLayer {
	private org.cocos2d.j.f hitArea;
	private HashMap pointerKeys = new HashMap();

	public TapControl(org.cocos2d.layers.CCLayer layer, boolean accelerometerPrimary) {
		super(layer);
		org.cocos2d.j.g screen = org.cocos2d.e.c.e().f();
		float width = accelerometerPrimary ? screen.a : screen.a / 2;
		hitArea = org.cocos2d.j.f.a(0, 0, width, screen.b);
	}

	@Override
	public boolean onTouchBegan(android.view.MotionEvent event) {
		int actionIndex = event.getActionIndex();
		org.cocos2d.j.e converted = org.cocos2d.e.c.e().a(
				org.cocos2d.j.e.c(event.getX(actionIndex), event.getY(actionIndex)));
		if (!hitArea.a(converted.a, converted.b)) {
			return false;
		}
		InputKey key = converted.a < hitArea.b.a / 2 ? InputKey.Brake : InputKey.SpeedUp;
		pressKey(key, 1);
		pointerKeys.put(event.getPointerId(actionIndex), key);
		return true;
	}

	@Override
	public boolean onTouchEnded(android.view.MotionEvent event) {
		Object key = pointerKeys.remove(event.getPointerId(event.getActionIndex()));
		if (key == null) {
			return false;
		}
		keys.remove(key);
		return true;
	}
}
