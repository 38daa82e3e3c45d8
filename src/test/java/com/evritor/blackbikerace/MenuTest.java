/*
 * Builds the main menu and how-to-play layers by hand on the running scene, wiring menu items or
 * page layers into their fields. It then taps items or calls handlers and checks which scene runs
 * next, the click sound, and the intents started for rating and more games.
 */
package com.evritor.blackbikerace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.evritor.blackbikerace.layers.HplayLayer;
import com.evritor.blackbikerace.layers.MMenuLayer;
import com.evritor.blackbikerace.managers.StageManager;
import com.evritor.blackbikerace.util.AppState;

import org.cocos2d.e.i;
import org.cocos2d.layers.CCLayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// The main menu, rating, more games, how to play.
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	org.cocos2d.h.a sound = org.cocos2d.h.a.a();
	org.cocos2d.e.g left;

	/**
	 * Opens scene 0, clears the recorded sound so only this layer's own music counts, and adds a
	 * fresh MMenuLayer; left keeps the scene it sits in.
	 */
	MMenuLayer menu() {
		StageManager.getInstance().switchScene(0);
		Game.run(0.1);
		sound.music = sound.lastEffect = 0;
		MMenuLayer layer = new MMenuLayer();
		(left = Game.scene()).addChild(layer);
		return layer;
	}

	/**
	 * A switch is proven by the scene number, a new scene object and the click clip; left and the
	 * clip are then reset so the next call checks afresh.
	 */
	void assertOpens(int number) {
		Game.run(0.1);
		assertEquals(number, StageManager.currentScene);
		assertNotSame(left, Game.scene());
		assertEquals(R.raw.click1, sound.lastEffect);
		left = Game.scene();
		sound.lastEffect = 0;
	}

	@Test
	public void mainMenuItemsOpenScenes() {
		GameActivity activity = Game.start();
		String[] handlers = { "ccsplay", "ccspractice", "ccshowToPlay", "ccsoptions" };
		// Handler n opens scenes[n]: play opens 1, practice 5, how to play 3 and options 4.
		int[] scenes = { 1, 5, 3, 4 };
		for (int n = 0; n < 4; n++) {
			MMenuLayer layer = menu();
			assertEquals(R.raw.menu_music, sound.music);
			assertTrue(sound.musicLoops);
			// The item calls the layer's handler by name, and the tap at 420,310 falls on it at
			// 400,300.
			org.cocos2d.d.e item = org.cocos2d.d.e.a(i.b("pause_1.png"), i.b("pause_2.png"), layer, handlers[n]);
			item.setPosition(400, 300);
			Game.scene().addChild(org.cocos2d.d.a.a(item));
			Game.tap(activity, 420, 310);
			assertOpens(scenes[n]);
		}
	}

	@Test
	public void rateDialogOpensStore() {
		GameActivity activity = Game.start();
		// The rate handler shows a dialog whose positive button starts a view intent for storeUrl.
		menu().ccsrateing(null);
		Game.run(0.1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Game.run(0.1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(AppState.storeUrl, intent.getDataString());
	}

	@Test
	public void moreGamesOpensDeveloperPage() {
		GameActivity activity = Game.start();
		menu().ccsmoregame(null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", intent.getDataString());
	}

	CCLayer[] pages = { new CCLayer(), new CCLayer(), new CCLayer() };
	org.cocos2d.d.a[] menus = { new org.cocos2d.d.a(), new org.cocos2d.d.a(), new org.cocos2d.d.a() };

	/**
	 * Only the shown page is visible, and only its menu takes touches.
	 */
	void assertPage(int shown) {
		for (int n = 0; n < 3; n++) {
			assertEquals(n == shown, pages[n].getVisible());
			assertEquals(n == shown, menus[n].isTouchEnabled());
		}
	}

	@Test
	public void howToPlaySwapsPages() {
		Game.start();
		StageManager.getInstance().switchScene(3);
		Game.run(0.1);
		HplayLayer layer = new HplayLayer();
		String[] names = { "howToPlayLayer", "howToPlaySecondLayer", "howToPlayThreeLayer",
				"howToPlayLayerMenu", "howToPlayLayerSecondMenu", "howToPlayLayerThreeMenu" };
		for (int n = 0; n < 3; n++) {
			Game.set(layer, names[n], pages[n]);
			Game.set(layer, names[n + 3], menus[n]);
			pages[n].setVisible(n == 0);
			menus[n].setIsTouchEnabled(n == 0);
		}
		(left = Game.scene()).addChild(layer);
		layer.ccsHplayNextButtom(null);
		assertPage(1);
		layer.ccsHplaySecondMenuNextButton(null);
		assertPage(2);
		layer.ccsHplayThreeMenuPreviowsButton(null);
		assertPage(1);
		layer.ccsHplaySecondMenuPreviowsButton(null);
		assertPage(0);
		// Done on the last page and close both lead back to the menu, scene 0.
		layer.ccsHplayThreeMenuDoneButton(null);
		assertOpens(0);
		layer.ccsHplayCloseButton(null);
		assertOpens(0);
	}
}
