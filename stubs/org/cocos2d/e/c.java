// Stand-in for the cocos2d engine: the director. It runs the frames on the main Looper, swaps
// scenes, and hands touches and accelerometer events to the running layers and menus.
package org.cocos2d.e;

import java.util.ArrayList;
import java.util.HashMap;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;

public class c implements SensorEventListener {
	private static c shared = new c();
	private static final long FRAME_MILLIS = 1000 / 60;

	private Activity activity;
	private org.cocos2d.j.g screenSize = new org.cocos2d.j.g(0, 0);
	private CCScene runningScene, nextScene;
	private boolean paused, sensing;
	private long lastFrame;
	private Handler handler;
	// the menu item that each pointer holds
	private HashMap heldItems = new HashMap();
	/**
	 * Each frame runs on the main Looper's Handler, so scene updates and touch handling share the
	 * UI thread. Under Robolectric, frames advance only as the test idles the main Looper. Real
	 * cocos2d draws from its GL surface's render thread instead.
	 */
	private Runnable frame = new Runnable() {
		@Override
		public void run() {
			drawFrame();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public static c e() {
		return shared;
	}

	// Attaching starts the director afresh on this view's Activity.
	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		runningScene = nextScene = null;
		paused = sensing = false;
		heldItems.clear();
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public void setScreenSize(float width, float height) {
		screenSize = new org.cocos2d.j.g(width, height);
	}

	public org.cocos2d.j.g f() {
		return new org.cocos2d.j.g(screenSize.a, screenSize.b);
	}

	public Activity b() {
		return activity;
	}

	public double d() {
		return FRAME_MILLIS / 1000.0;
	}

	// The scene changes at the start of the next frame; with none running it starts now.
	public void b(CCScene scene) {
		if (runningScene == null) {
			runningScene = scene;
			scene.onEnter();
		} else {
			nextScene = scene;
		}
	}

	public void m() {
		paused = true;
	}

	public void n() {
		paused = false;
	}

	// a touch point in engine coordinates: y grows upwards
	public org.cocos2d.j.e a(org.cocos2d.j.e point) {
		return new org.cocos2d.j.e(point.a, screenSize.b - point.b);
	}

	private void drawFrame() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		if (nextScene != null) {
			CCScene old = runningScene;
			runningScene = nextScene;
			nextScene = null;
			old.onExit();
			old.cleanup();
			heldItems.clear();
			runningScene.onEnter();
		}
		if (!paused && runningScene != null) {
			runningScene.visit(dt);
		}
	}

	// the running layers and menus, in the tree's order
	private ArrayList runningLayers() {
		ArrayList layers = new ArrayList();
		if (runningScene != null) {
			collectLayers(runningScene, layers);
		}
		return layers;
	}

	private void collectLayers(g node, ArrayList layers) {
		if (node instanceof CCLayer && node.running) {
			layers.add(node);
		}
		for (Object child : node.children) {
			collectLayers((g) child, layers);
		}
	}

	public void onTouchEvent(MotionEvent event) {
		int index = event.getActionIndex();
		Integer pointer = event.getPointerId(index);
		org.cocos2d.j.e point = a(new org.cocos2d.j.e(event.getX(index), event.getY(index)));
		ArrayList layers = runningLayers();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			for (Object layer : layers) {
				if (layer instanceof org.cocos2d.d.a) {
					org.cocos2d.d.c item = ((org.cocos2d.d.a) layer).itemAt(point);
					if (item != null) {
						item.selected(true);
						heldItems.put(pointer, item);
						return;
					}
				}
			}
			toLayers(layers, event, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			if (heldItems.containsKey(pointer)) {
				return;
			}
			toLayers(layers, event, 1);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			org.cocos2d.d.c item = (org.cocos2d.d.c) heldItems.remove(pointer);
			if (item != null) {
				item.selected(false);
				org.cocos2d.d.a menu = (org.cocos2d.d.a) item.parent;
				if (event.getActionMasked() != MotionEvent.ACTION_CANCEL
						&& menu != null && menu.itemAt(point) == item) {
					item.activate();
				}
				return;
			}
			toLayers(layers, event, 2);
			break;
		}
	}

	// phase 0 began, 1 moved, 2 ended
	private void toLayers(ArrayList layers, MotionEvent event, int phase) {
		for (Object item : layers) {
			CCLayer layer = (CCLayer) item;
			if (!layer.isTouchEnabled()) {
				continue;
			}
			if (phase == 0) {
				layer.ccTouchesBegan(event);
			} else if (phase == 1) {
				layer.ccTouchesMoved(event);
			} else {
				layer.ccTouchesEnded(event);
			}
		}
	}

	// A layer that wants the accelerometer or the orientation starts the listening.
	public void enableAccelerometer() {
		if (!sensing && activity != null) {
			SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
			sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_GAME);
			sensing = true;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		for (Object item : runningLayers()) {
			CCLayer layer = (CCLayer) item;
			if (layer.isAccelerometerEnabled()) {
				layer.ccAccelerometerChanged(x, y, z);
			}
			if (layer.isOrientationEnabled()) {
				layer.ccOrientionChanged((float) Math.toDegrees(Math.atan2(y, x)));
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
