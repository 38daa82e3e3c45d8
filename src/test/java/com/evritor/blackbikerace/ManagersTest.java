/*
 * Checks SoundManager through the engine sound object's recorded clip, music, looping and volumes.
 * Also checks StageManager.nextLevel's saved progress and next scene, and which value types
 * Preferences keeps.
 */
package com.evritor.blackbikerace;

import static org.junit.Assert.*;

import com.evritor.blackbikerace.managers.Preferences;
import com.evritor.blackbikerace.managers.SoundManager;
import com.evritor.blackbikerace.managers.StageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The sounds, and the stage and preference rules.
@RunWith(RobolectricTestRunner.class)
public class ManagersTest {
	@Test
	public void soundsPlayTheirRawResourcesAtSavedVolumes() {
		Game.start();
		// Sound number n plays the n-th clip of this list.
		int[] raw = { R.raw.bike_brake_1, R.raw.bike_crash_1, R.raw.bike_crash_2, R.raw.body_fall_1,
				R.raw.body_fall_2, R.raw.body_fall_3, R.raw.bones_break_2, R.raw.click1, R.raw.constant_speed1_2,
				R.raw.menu_keyboard, R.raw.menu_music, R.raw.pain_1, R.raw.pain_2, R.raw.pain_3 };
		org.cocos2d.h.a engine = org.cocos2d.h.a.a();
		for (int number = 0; number < raw.length; number++) {
			SoundManager.getInstance().playSound(number);
			assertEquals(raw[number], engine.lastEffect);
		}
		// 14 is past the list's end, yet it plays the last clip.
		SoundManager.getInstance().playSound(14);
		assertEquals(R.raw.pain_3, engine.lastEffect);
		SoundManager.getInstance().playSoundWithLoop(10, true);
		assertEquals(R.raw.menu_music, engine.music);
		assertTrue(engine.musicLoops);
		Preferences.getInstance().putValue("soundVolume", 0.25f);
		Preferences.getInstance().putValue("musicVolume", 0.75f);
		// init reads the saved volumes again, here with no context, and hands them to the engine.
		SoundManager.getInstance().init(null);
		assertEquals(0.25f, engine.effectsVolume, 0);
		assertEquals(0.75f, engine.musicVolume, 0);
	}

	@Test
	public void nextLevelKeepsTheHighestLevelAndEndsAtNine() {
		Game.start();
		StageManager stages = StageManager.getInstance();
		StageManager.stage = 2;
		StageManager.level = 3;
		// From stage 2, level 3, the level becomes 4, stage 2's saved best becomes 4, and the game
		// scene, 2, opens.
		stages.nextLevel();
		assertEquals(4, StageManager.level);
		assertEquals(4, Preferences.getInstance().getValue("motor_stagepassed_2", 1));
		assertEquals(2, StageManager.currentScene);
		Preferences.getInstance().putValue("motor_stagepassed_2", 7);
		// The saved 7 is above the new level 5, so it is kept.
		stages.nextLevel();
		assertEquals(7, Preferences.getInstance().getValue("motor_stagepassed_2", 1));
		StageManager.level = 9;
		// Level 9 is the last: it stays 9, is saved, and scene 5, the stage pick scene, opens.
		stages.nextLevel();
		assertEquals(9, StageManager.level);
		assertEquals(9, Preferences.getInstance().getValue("motor_stagepassed_2", 1));
		assertEquals(5, StageManager.currentScene);
		assertEquals("motor_stagepassed_1", stages.getStageKey(7));
	}

	@Test
	public void preferencesKeepEachType() {
		Game.start();
		Preferences prefs = Preferences.getInstance();
		prefs.putValue("b", true);
		prefs.putValue("i", 5);
		prefs.putValue("f", 1.5f);
		prefs.putValue("l", 7L);
		prefs.putValue("s", "text");
		prefs.putValue("d", 2.0);
		assertEquals(true, prefs.getValue("b", false));
		assertEquals(5, prefs.getValue("i", 0));
		assertEquals(1.5f, prefs.getValue("f", 0f));
		assertEquals(7L, prefs.getValue("l", 0L));
		assertEquals("text", prefs.getValue("s", ""));
		// A double is not kept, so the read returns its default.
		assertEquals(0.0, prefs.getValue("d", 0.0));
		// With a null default the read gives null, although "s" holds a string.
		assertNull(prefs.getValue("s", null));
	}
}
