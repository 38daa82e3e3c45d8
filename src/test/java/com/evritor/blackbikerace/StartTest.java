/*
 * Starts the game and checks the director, the 800 by 480 screen, the main menu as scene 0,
 * preference defaults, music volume and the banner's visibility and vertical placement after scene
 * switches. Start reuses the banner helpers.
 */
package com.evritor.blackbikerace;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evritor.blackbikerace.managers.Preferences;
import com.evritor.blackbikerace.managers.StageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start and the ads banner.
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Reads the activity's private banner field by name.
	 */
	static TextView banner(GameActivity activity) {
		return (TextView) Game.get(activity, "banner");
	}

	static int bannerGravity(GameActivity activity) {
		// Masking drops the horizontal bits, so TOP combined with any horizontal gravity compares
		// equal to Gravity.TOP.
		return ((FrameLayout.LayoutParams) banner(activity).getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK;
	}

	@Test
	public void startOpensMainMenuWithBannerAtTop() {
		GameActivity activity = Game.start();
		Game.run(0.1);
		// The director keeps the Activity of the view it was attached to.
		assertSame(activity, org.cocos2d.e.c.e().b());
		assertEquals(800, org.cocos2d.e.c.e().f().a, 0);
		assertEquals(480, org.cocos2d.e.c.e().f().b, 0);
		assertEquals(0, StageManager.currentScene);
		assertNotNull(Game.scene());
		// A key never stored gives back the default passed in.
		assertEquals("x", Preferences.getInstance().getValue("none", "x"));
		assertEquals(0.5f, org.cocos2d.h.a.a().musicVolume, 0);
		assertEquals(View.VISIBLE, banner(activity).getVisibility());
		assertEquals(Gravity.TOP, bannerGravity(activity));
	}

	@Test
	public void sceneSwitchesMoveAndHideTheBanner() {
		GameActivity activity = Game.start();
		StageManager.getInstance().switchScene(5);
		Game.run(0.1);
		assertEquals(View.VISIBLE, banner(activity).getVisibility());
		// Scene 5 keeps the banner but moves it to the bottom, and scene 3 hides it.
		assertEquals(Gravity.BOTTOM, bannerGravity(activity));
		StageManager.getInstance().switchScene(3);
		Game.run(0.1);
		assertEquals(View.GONE, banner(activity).getVisibility());
	}
}
