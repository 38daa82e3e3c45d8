/*
 * Hosts the game: the engine's GL view fills a FrameLayout with a text banner above it,
 * preferences and sound are set up, and scene 0 opens. A receiver for ADS_ACTION, live from
 * onCreate to onDestroy, shows, hides and moves the banner on each broadcast.
 */
package com.evritor.blackbikerace;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evritor.blackbikerace.managers.Preferences;
import com.evritor.blackbikerace.managers.SoundManager;
import com.evritor.blackbikerace.managers.StageManager;

import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * The launcher: shows the engine's view with an ad banner over it and opens the main menu.
 */
public class GameActivity extends Activity {
	// the action StageManager.sendAdsBroadcast sends on every scene switch
	private static final String ADS_ACTION = "com.ebrothers.motox.ads";

	private TextView banner;

	private BroadcastReceiver adsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// An isShow of "1" shows the banner; any other value, or none, since getStringExtra
			// then gives null, hides it.
			banner.setVisibility("1".equals(intent.getStringExtra("isShow")) ? View.VISIBLE : View.GONE);
			// A gravity of "1" puts it at the top and anything else at the bottom, centred across
			// either way.
			int gravity = "1".equals(intent.getStringExtra("gravity")) ? Gravity.TOP : Gravity.BOTTOM;
			banner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		// stands in for an ad service's banner, which is not part of this game
		banner = new TextView(this);
		banner.setText("Ad");
		banner.setVisibility(View.GONE);
		FrameLayout frame = new FrameLayout(this);
		frame.addView(view);
		// Added after the GL view so it is drawn above it.
		frame.addView(banner);
		setContentView(frame);

		org.cocos2d.e.c.e().attachInView(view);
		org.cocos2d.e.c.e().setScreenSize(800, 480);

		// Preferences come first because SoundManager.init reads the saved volumes from them.
		Preferences.getInstance().init(this);
		SoundManager.getInstance().init(this);

		// Registered before the scene switch, whose broadcast would otherwise be missed.
		registerReceiver(adsReceiver, new IntentFilter(ADS_ACTION));
		StageManager.getInstance().switchScene(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		org.cocos2d.e.c.e().m();
	}

	@Override
	protected void onResume() {
		super.onResume();
		org.cocos2d.e.c.e().n();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(adsReceiver);
		super.onDestroy();
	}
}
