/*
 * Maps fixed sound numbers 0 to 13 to raw resources and passes them, along with volumes, to calls
 * on org.cocos2d.h.a.a(). The map is filled when getInstance first builds the instance. init reads
 * the saved volumes through Preferences, which must already have run its own init.
 */
package com.evritor.blackbikerace.managers;

import android.content.Context;

import com.evritor.blackbikerace.R;
import com.evritor.blackbikerace.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class SoundManager {
	private static SoundManager instance;
	/**
	 * Raw map with Integer keys; callers' int ids are boxed to match, so 7 finds R.raw.click1.
	 */
	private static Map soundIds;

	private SoundManager() {
		soundIds = new HashMap();
		soundIds.put(0, R.raw.bike_brake_1);
		soundIds.put(1, R.raw.bike_crash_1);
		soundIds.put(2, R.raw.bike_crash_2);
		soundIds.put(3, R.raw.body_fall_1);
		soundIds.put(4, R.raw.body_fall_2);
		soundIds.put(5, R.raw.body_fall_3);
		soundIds.put(6, R.raw.bones_break_2);
		soundIds.put(7, R.raw.click1);
		soundIds.put(8, R.raw.constant_speed1_2);
		soundIds.put(9, R.raw.menu_keyboard);
		soundIds.put(10, R.raw.menu_music);
		soundIds.put(11, R.raw.pain_1);
		soundIds.put(12, R.raw.pain_2);
		soundIds.put(13, R.raw.pain_3);
	}

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	private void loadVolumes() {
		org.cocos2d.h.a audio = org.cocos2d.h.a.a();

		// The Float default 0.5f makes getValue use getFloat, so the cast holds when nothing is
		// saved.
		float musicVolume = (Float) Preferences.getInstance().getValue(
				"musicVolume", 0.5f);
		Logger.log("&&&&&&&&&&&music", musicVolume + "     ");
		audio.b(musicVolume);

		float soundVolume = (Float) Preferences.getInstance().getValue(
				"soundVolume", 0.5f);
		Logger.log("**********sound", soundVolume + "      ");
		audio.a(soundVolume);
	}

	public void playSound(int soundId) {
		try {

			// Unknown numbers are logged instead of played, and any exception while playing is
			// logged and swallowed.
			if (soundIds.containsKey(soundId)) {
				int resId = (Integer) soundIds.get(soundId);
				org.cocos2d.h.a.a().a(org.cocos2d.e.c.e().b(), resId);
			} else {
				Logger.log("game", "sound source null");

			}
		} catch (Exception exception) {
			Logger.error("SoundManager", exception);
		}
	}

	public void playSoundWithLoop(int soundId, boolean repeat) {
		// Unlike playSound, exceptions here reach the caller.
		if (soundIds.containsKey(soundId)) {
			org.cocos2d.h.a.a().a(org.cocos2d.e.c.e().b(), (Integer) soundIds.get(soundId), repeat);
		} else {
			Logger.log("game", "sound source null");
		}
	}

	/**
	 * context is not used; volumes come from Preferences.
	 */
	public void init(Context context) {
		loadVolumes();
	}

	public void setSoundVolume(Float soundVolume) {
		org.cocos2d.h.a.a().a(soundVolume);
	}

	public void pauseMusic() {
		org.cocos2d.h.a.a().b();
	}

	public void setMusicVolume(Float musicVolume) {
		org.cocos2d.h.a.a().b(musicVolume);
	}

	public void resumeMusic() {
		org.cocos2d.h.a.a().c();
	}

}
