package com.evritor.blackbikerace;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * Test helper: starts the game, runs its clock, touches its view, and reaches the fields that
 * the engine's reader would bind.
 */
public class Game {
	public static GameActivity start() {
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	public static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public static org.cocos2d.layers.CCScene scene() {
		return (org.cocos2d.layers.CCScene) get(org.cocos2d.e.c.e(), "runningScene");
	}

	// a touch of the engine's view at engine coordinates (y up)
	public static void touch(GameActivity activity, int action, float x, float y) {
		touch(activity, action, new int[] { 0 }, x, y);
	}

	// a touch of fingers with the given ids at x0, y0, x1, y1..; the action's index picks the finger
	public static void touch(GameActivity activity, int action, int[] ids, float... points) {
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int n = 0; n < ids.length; n++) {
			coords[n] = new MotionEvent.PointerCoords();
			coords[n].x = points[2 * n];
			coords[n].y = 480 - points[2 * n + 1];
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, ids.length, ids, coords, 0, 1, 1, 0, 0, 0, 0);
		ViewGroup frame = (ViewGroup) activity.findViewById(android.R.id.content);
		((ViewGroup) frame.getChildAt(0)).getChildAt(0).dispatchTouchEvent(event);
	}

	public static void tap(GameActivity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	// a sprite at a point, as the reader would place it
	public static org.cocos2d.e.i sprite(org.cocos2d.e.g parent, String image, float x, float y) {
		org.cocos2d.e.i sprite = org.cocos2d.e.i.b(image);
		sprite.setPosition(x, y);
		parent.addChild(sprite);
		return sprite;
	}

	public static Object get(Object owner, String name) {
		try {
			return field(owner.getClass(), name).get(owner);
		} catch (IllegalAccessException exception) {
			throw new RuntimeException(exception);
		}
	}

	public static void set(Object owner, String name, Object value) {
		try {
			field(owner.getClass(), name).set(owner, value);
		} catch (IllegalAccessException exception) {
			throw new RuntimeException(exception);
		}
	}

	private static Field field(Class type, String name) {
		for (; type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException exception) {
			}
		}
		throw new IllegalArgumentException(name);
	}
}
