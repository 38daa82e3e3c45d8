/*
 * Starts a race with the accelerometer control (type 0) and no gravity. It then drives the game
 * layer's tilt callback, the HUD's update and the rider's animation directly, reading private
 * state by reflection.
 */
package com.evritor.blackbikerace;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.evritor.blackbikerace.layers.GameLayer;
import com.evritor.blackbikerace.layers.HudLayer;
import com.evritor.blackbikerace.managers.Preferences;
import com.evritor.blackbikerace.managers.StageManager;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The game layer's tilt steps, the HUD timer and the rider's frames.
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	GameLayer game;

	@Before
	public void play() {
		Game.start();
		Preferences.getInstance().putValue("motor_conftrol", 0);
		StageManager.getInstance().switchScene(2);
		Game.run(0.1);
		game = (GameLayer) Game.get(Game.scene(), "playLayer");
		// no gravity, so the level doesn't fall away and restart
		((World) Game.get(game, "world")).setGravity(new Vector2(0, 0));
	}

	@Test
	public void tiltMovesInStepsOfMoreThanOne() {
		GameLayer.tiltAngle = 0;
		// Expected angles take the reading's opposite sign and about a third of its size: -6 gives
		// 2 and -15 gives 5. Meanwhile -3 from 0 and -9 from 2, one step each, leave the angle as
		// it was.
		game.ccOrientionChanged(-3);
		assertEquals(0, GameLayer.tiltAngle);
		game.ccOrientionChanged(-6);
		assertEquals(2, GameLayer.tiltAngle);
		game.ccOrientionChanged(-9);
		assertEquals(2, GameLayer.tiltAngle);
		game.ccOrientionChanged(-15);
		assertEquals(5, GameLayer.tiltAngle);
		// 100 is held at -9.
		game.ccOrientionChanged(100);
		assertEquals(-9, GameLayer.tiltAngle);
		game.ccOrientionChanged(-4);
		assertEquals(0, GameLayer.tiltAngle);
	}

	@Test
	public void timerShowsMinutesSecondsAndStopsAfterAnHour() {
		HudLayer hud = (HudLayer) Game.get(Game.scene(), "hudLayer");
		Object label = Game.get(hud, "timerLabel");
		// Zeroing elapsed makes 75.25 s the whole time, which is one minute and 15.25 seconds.
		Game.set(hud, "elapsed", 0f);
		hud.update(75.25f);
		assertEquals("01:15.25", Game.get(label, "string"));
		// Past an hour the label drops the digits and the HUD removes its own schedule.
		hud.update(3600f);
		assertEquals("> 1h", Game.get(label, "string"));
		assertFalse(((ArrayList) Game.get(hud, "schedules")).contains(hud));
	}

	static String frame(Object rider) {
		return (String) Game.get(Game.get(Game.get(rider, "middleSprite"), "frame"), "name");
	}

	@Test
	public void riderFramesRunBetweenLeans() {
		Object rider = Game.get(game, "rider");
		GameLayer.tiltAngle = 3;
		// 0.3 s is enough to play forward to the third front frame.
		Game.run(0.3);
		assertEquals("rider_front_3.png", frame(rider));
		GameLayer.tiltAngle = -2;
		// 0.4 s carries the rider from the third front frame to the second back frame.
		Game.run(0.4);
		assertEquals("rider_back_2.png", frame(rider));
		assertEquals(-2, Game.get(rider, "frameIndex"));
		// upright again: the lean's frames play back to the first
		GameLayer.tiltAngle = 0;
		Game.run(0.1);
		assertEquals("rider_back_1.png", frame(rider));
		assertEquals(0, Game.get(rider, "frameIndex"));
	}
}
