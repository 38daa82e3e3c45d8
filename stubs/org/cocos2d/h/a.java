// Stand-in for the cocos2d engine's sound engine. There is no audio device here: it opens the
// raw resource it is asked to play, and keeps the volumes, the last effect and the music's state.
package org.cocos2d.h;

import java.io.IOException;

import android.content.Context;

public class a {
	private static a shared = new a();

	public float effectsVolume = 1, musicVolume = 1;
	public int lastEffect, music;
	public boolean musicLoops, musicPaused;

	public static a a() {
		return shared;
	}

	public void a(Float volume) {
		effectsVolume = volume;
	}

	public void b(Float volume) {
		musicVolume = volume;
	}

	public void a(Context context, int resId) {
		open(context, resId);
		lastEffect = resId;
	}

	public void a(Context context, int resId, boolean loop) {
		open(context, resId);
		music = resId;
		musicLoops = loop;
		musicPaused = false;
	}

	public void b() {
		musicPaused = true;
	}

	public void c() {
		musicPaused = false;
	}

	private void open(Context context, int resId) {
		try {
			context.getResources().openRawResource(resId).close();
		} catch (IOException exception) {
			throw new RuntimeException(exception);
		}
	}
}
