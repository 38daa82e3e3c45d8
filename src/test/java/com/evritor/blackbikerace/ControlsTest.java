/*
 * Drives the analog (type 1) and digital (type 2) controls with touches sent to the engine's view,
 * and checks the lean in GameLayer.lastTilt, the lit blocks of the analog stacks, the rider's
 * frame and what ControlLayer accepts. Each test saves its control type, then opens the game
 * scene, which builds the controls from that choice.
 */
package com.evritor.blackbikerace;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.evritor.blackbikerace.controls.InputKey;
import com.evritor.blackbikerace.layers.ControlLayer;
import com.evritor.blackbikerace.layers.GameLayer;
import com.evritor.blackbikerace.managers.Preferences;
import com.evritor.blackbikerace.managers.StageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The analog and digital controls' rules, and the taps beside them.
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	GameActivity activity;

	/**
	 * The type must be saved before switching to scene 2, since the scene builds its controls from
	 * it; the control layer is read back by reflection.
	 */
	ControlLayer play(int controlType) {
		activity = Game.start();
		Preferences.getInstance().putValue("motor_conftrol", controlType);
		StageManager.getInstance().switchScene(2);
		Game.run(0.1);
		return (ControlLayer) Game.get(Game.scene(), "controlLayer");
	}

	/**
	 * Counts the visible sprites in the array field named by stack.
	 */
	static int shown(Object control, String stack) {
		int count = 0;
		for (org.cocos2d.e.i block : (org.cocos2d.e.i[]) Game.get(control, stack)) {
			count += block.getVisible() ? 1 : 0;
		}
		return count;
	}

	@Test
	public void analogLeanLightsBlocksFromTheMiddle() {
		Object analog = Game.get(play(1), "primaryControl");
		// blocks are 28 high; the middle is y 240
		Game.touch(activity, MotionEvent.ACTION_MOVE, 780, 240 - 28 * 3 - 1);
		// The touch is 85 below the middle, just past three block heights, so three down blocks
		// light and the lean is 3.
		assertEquals(3, GameLayer.lastTilt);
		assertEquals(3, shown(analog, "downBlocks"));
		// the rider leans with it
		Game.run(0.1);
		Object rider = Game.get(Game.get(Game.scene(), "playLayer"), "rider");
		assertEquals(3, Game.get(rider, "frameIndex"));
		// 141 above the middle is five blocks; the next move to 57 above leaves two, a lean of -2,
		// and clears the down stack.
		Game.touch(activity, MotionEvent.ACTION_MOVE, 780, 240 + 28 * 5 + 1);
		Game.run(0.5);
		Game.touch(activity, MotionEvent.ACTION_MOVE, 780, 240 + 28 * 2 + 1);
		assertEquals(-2, GameLayer.lastTilt);
		assertEquals(2, shown(analog, "upBlocks"));
		assertEquals(0, shown(analog, "downBlocks"));
		// leaning less ends on the smaller lean's frame
		Game.run(0.5);
		assertEquals("rider_back_2.png", frame(rider));
		// a lean of one lights a block but stays neutral
		Game.touch(activity, MotionEvent.ACTION_MOVE, 780, 240 + 28 + 1);
		assertEquals(0, GameLayer.lastTilt);
		assertEquals(1, shown(analog, "upBlocks"));
		// The bottom edge is 240 below the middle, which holds eight whole blocks, so the lean is
		// 8.
		Game.touch(activity, MotionEvent.ACTION_MOVE, 780, 0);
		assertEquals(8, GameLayer.lastTilt);
		assertEquals(8, shown(analog, "downBlocks"));
		Game.run(0.5);
		Game.touch(activity, MotionEvent.ACTION_MOVE, 780, 240 - 28 * 3 - 1);
		Game.run(0.5);
		assertEquals("rider_front_3.png", frame(rider));
		Game.touch(activity, MotionEvent.ACTION_MOVE, 780, 240);
		assertEquals(0, shown(analog, "downBlocks"));
		Game.touch(activity, MotionEvent.ACTION_MOVE, 780, 0);
		// Lifting the finger drops the lean to 0 and clears the blocks, wherever the finger was.
		Game.touch(activity, MotionEvent.ACTION_UP, 780, 0);
		assertEquals(0, GameLayer.lastTilt);
		assertEquals(0, shown(analog, "downBlocks"));
		// touching again at the same height leans again
		Game.touch(activity, MotionEvent.ACTION_MOVE, 780, 0);
		assertEquals(8, GameLayer.lastTilt);
		Game.touch(activity, MotionEvent.ACTION_UP, 780, 0);
		// only the leaning finger's lift ends the lean: a tap (id 0) beside a lean (id 1)
		int[] both = { 0, 1 };
		Game.touch(activity, MotionEvent.ACTION_DOWN, 100, 240);
		// A second finger, id 1, goes down at pointer index 1, 140 below the middle, which is five
		// blocks.
		Game.touch(activity, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, both, 100, 240, 780, 100);
		Game.touch(activity, MotionEvent.ACTION_MOVE, both, 100, 240, 780, 100);
		// ACTION_POINTER_UP with no index lifts pointer 0, the tap, and the lean of 5 survives it.
		Game.touch(activity, MotionEvent.ACTION_POINTER_UP, both, 100, 240, 780, 100);
		assertEquals(5, GameLayer.lastTilt);
		Game.touch(activity, MotionEvent.ACTION_UP, new int[] { 1 }, 780, 100);
		assertEquals(0, GameLayer.lastTilt);
	}

	static String frame(Object rider) {
		return (String) Game.get(Game.get(Game.get(rider, "middleSprite"), "frame"), "name");
	}

	@Test
	public void digitalHalvesTiltAndTheLeftHalfTaps() {
		ControlLayer controls = play(2);
		// 790,400 lies in the upper half of the right-edge rectangles, which gives TiltFore with
		// value 10.
		Game.touch(activity, MotionEvent.ACTION_DOWN, 790, 400);
		assertTrue(controls.accepts(InputKey.TiltFore));
		assertEquals(10, controls.valueFor(InputKey.TiltFore));
		Game.touch(activity, MotionEvent.ACTION_UP, 790, 400);
		assertFalse(controls.accepts(InputKey.TiltFore));
		// The lower half tilts back, and that touch does not also reach the tap control.
		Game.touch(activity, MotionEvent.ACTION_DOWN, 790, 100);
		assertTrue(controls.accepts(InputKey.TiltBack));
		assertFalse(controls.accepts(InputKey.SpeedUp));
		Game.touch(activity, MotionEvent.ACTION_UP, 790, 100);
		// the tilting finger's lift releases it after the other finger's lift
		int[] both = { 0, 1 };
		Game.touch(activity, MotionEvent.ACTION_DOWN, 100, 240);
		Game.touch(activity, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, both, 100, 240, 790, 400);
		Game.touch(activity, MotionEvent.ACTION_POINTER_UP, both, 100, 240, 790, 400);
		assertTrue(controls.accepts(InputKey.TiltFore));
		Game.touch(activity, MotionEvent.ACTION_UP, new int[] { 1 }, 790, 400);
		assertFalse(controls.accepts(InputKey.TiltFore));
		// the area is as wide as the rectangles
		Game.touch(activity, MotionEvent.ACTION_DOWN, 500, 400);
		assertFalse(controls.accepts(InputKey.TiltFore));
		Game.touch(activity, MotionEvent.ACTION_UP, 500, 400);
		// without the accelerometer the taps have the left half of the screen
		Game.touch(activity, MotionEvent.ACTION_DOWN, 100, 240);
		// The tap area is 400 wide and split at 200: x 100 brakes, and x 300 speeds up with value
		// 1.
		assertTrue(controls.accepts(InputKey.Brake));
		Game.touch(activity, MotionEvent.ACTION_UP, 100, 240);
		assertFalse(controls.accepts(InputKey.Brake));
		Game.touch(activity, MotionEvent.ACTION_DOWN, 300, 240);
		assertTrue(controls.accepts(InputKey.SpeedUp));
		assertEquals(1, controls.valueFor(InputKey.SpeedUp));
	}
}
