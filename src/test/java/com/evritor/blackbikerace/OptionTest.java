/*
 * Opens the options scene and builds an OptionLayer with its three pages and sprites set by hand.
 * It exercises the volume bars, the control choice and the tilt calibration, checking saved
 * preferences, the engine's volumes and which page shows.
 */
package com.evritor.blackbikerace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.evritor.blackbikerace.controls.DigitalControl;
import com.evritor.blackbikerace.layers.OptionLayer;
import com.evritor.blackbikerace.managers.Preferences;
import com.evritor.blackbikerace.managers.StageManager;

import org.cocos2d.e.i;
import org.cocos2d.layers.CCLayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

// Volumes, control type, tilt calibration.
@RunWith(RobolectricTestRunner.class)
public class OptionTest {
	CCLayer main = new CCLayer(), tilt = new CCLayer(), center = new CCLayer();
	OptionLayer layer;

	/**
	 * Adds a sprite to the layer at a point and stores it in the named field.
	 */
	i put(String field, String image, float x, float y) {
		i sprite = Game.sprite(layer, image, x, y);
		Game.set(layer, field, sprite);
		return sprite;
	}

	i get(String field) {
		return (i) Game.get(layer, field);
	}

	// bars 320 wide at x 400, y 300 and 150
	void open() {
		StageManager.getInstance().switchScene(4);
		Game.run(0.1);
		// A fresh layer is made each time, so the knobs are placed again from the saved volumes
		// when it is added.
		layer = new OptionLayer();
		Game.set(layer, "optionLayer", main);
		Game.set(layer, "optionTiltControlsLayer", tilt);
		Game.set(layer, "optionSetCenterLayer", center);
		tilt.setVisible(false);
		center.setVisible(false);
		// At scale 2 the bars span x 240 to 560, and a touch's offset from 240 divided by 320 is
		// the volume.
		put("soundScrollbarBg", "continue_1.png", 400, 300).setScale(2);
		put("musicScrollbarBg", "continue_1.png", 400, 150).setScale(2);
		put("soundScrollbar", "ui_analog_block.png", 400, 300);
		put("musicScrollbar", "ui_analog_block.png", 400, 150);
		for (int n = 1; n <= 3; n++) {
			put("chooseTiltControl_" + n, "middle.png", 100 * n, 200).setVisible(false);
		}
		put("slider", "ui_analog_block.png", 400, 200);
		Game.scene().addChild(layer);
	}

	@Test
	public void barTouchSetsVolume() {
		GameActivity activity = Game.start();
		org.cocos2d.h.a sound = org.cocos2d.h.a.a();
		open();
		// (480 - 240) / 320 = 0.75, so the sound knob moves to the touch and the music knob stays.
		Game.tap(activity, 480, 300);
		assertEquals(480, get("soundScrollbar").getPosition().a, 0);
		assertEquals(400, get("musicScrollbar").getPosition().a, 0);
		assertEquals(0.75f, Preferences.getInstance().getValue("soundVolume", 0f));
		assertEquals(0.75f, sound.effectsVolume, 0);
		// (320 - 240) / 320 = 0.25 for music.
		Game.tap(activity, 320, 150);
		assertEquals(0.25f, Preferences.getInstance().getValue("musicVolume", 0f));
		assertEquals(0.25f, sound.musicVolume, 0);
		open(); // knobs back at the saved x
		// The knob x is 240 + 320 × volume: 480 for 0.75 and 320 for 0.25.
		assertEquals(480, get("soundScrollbar").getPosition().a, 0);
		assertEquals(320, get("musicScrollbar").getPosition().a, 0);
	}

	/**
	 * The saved type is the index of the one visible check mark, chooseTiltControl_(type + 1).
	 */
	void assertChosen(int type) {
		assertEquals(type, Preferences.getInstance().getValue("motor_conftrol", -1));
		for (int n = 0; n < 3; n++) {
			assertEquals(n == type, get("chooseTiltControl_" + (n + 1)).getVisible());
		}
	}

	@Test
	public void chosenControlIsUsed() {
		Game.start();
		open();
		layer.ccsoptionContinuesButton(null);
		assertFalse(main.getVisible());
		assertTrue(tilt.getVisible());
		// The first mark, the accelerometer, shows before any choice is made.
		assertTrue(get("chooseTiltControl_1").getVisible());
		layer.ccschooseTiltControlANALOG(null);
		assertChosen(1);
		layer.ccschooseTiltControlACCELEROMETER(null);
		assertChosen(0);
		layer.ccschooseTiltControlDIGITAL(null);
		assertChosen(2);
		// The saved choice reaches the game scene, which builds a DigitalControl.
		StageManager.getInstance().switchScene(2);
		Game.run(0.1);
		assertTrue(Game.get(Game.get(Game.scene(), "controlLayer"), "primaryControl") instanceof DigitalControl);
	}

	@Test
	public void calibrationFollowsTilt() {
		GameActivity activity = Game.start();
		SensorManager sensors = activity.getSystemService(SensorManager.class);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The shadow sensor must exist before the calibration page asks for it.
		shadowOf(sensors).addSensor(sensor);
		open();
		layer.ccsoptionCalibrateButton(null);
		assertFalse(main.getVisible());
		assertTrue(center.getVisible());
		for (int n = 0; n < 4; n++) {
			// Two events at -4 come first, then close, then two at +4, so the later pair land on a
			// closed page.
			if (n == 2) {
				layer.ccsoptionSetCenterCloseButton(null);
			}
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(sensor).setValues(new float[] { 0, n < 2 ? -4 : 4, 9.8f }).build());
		}
		// 68 left on the second event, not moved after close
		assertEquals(332, get("slider").getPosition().a, 0);
		assertTrue(main.getVisible());
		assertFalse(center.getVisible());
		// Done from the main page returns to the menu, scene 0.
		layer.ccsoptionSetCenterDoneButton(null);
		assertEquals(0, StageManager.currentScene);
		// leaving by Done from the calibration page releases the sensor
		open();
		layer.ccsoptionCalibrateButton(null);
		layer.ccsoptionSetCenterDoneButton(null);
		Game.run(0.1);
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}
}
