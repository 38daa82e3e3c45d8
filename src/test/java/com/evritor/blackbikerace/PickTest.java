/*
 * Builds the island picker and the stage picker by hand on their scenes, with sprites and arrow
 * items set into their fields. It then taps them and calls their handlers, checking the saved map,
 * StageManager's stage and level, and the scene that follows.
 */
package com.evritor.blackbikerace;

import static org.junit.Assert.*;

import com.evritor.blackbikerace.layers.ResultShowLayer;
import com.evritor.blackbikerace.layers.SelectIslandLayer;
import com.evritor.blackbikerace.managers.Preferences;
import com.evritor.blackbikerace.managers.StageManager;
import com.evritor.blackbikerace.scenes.GameScene;

import org.cocos2d.d.e;
import org.cocos2d.e.i;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Picking an island and a stage.
@RunWith(RobolectricTestRunner.class)
public class PickTest {
	/**
	 * Shared by both tests and indexed from 1; slot 0 stays empty.
	 */
	i[] sprites = new i[10];

	/**
	 * Makes a menu item that calls the layer's handler by name, at y 240, and stores it in the
	 * field.
	 */
	e arrow(SelectIslandLayer layer, String field, String handler, float x) {
		e item = e.a(i.b("pause_1.png"), i.b("pause_2.png"), layer, handler);
		item.setPosition(x, 240);
		Game.set(layer, field, item);
		return item;
	}

	@Test
	public void arrowsSlideIslands() {
		GameActivity activity = Game.start();
		StageManager.getInstance().switchScene(1);
		Game.run(0.1);
		SelectIslandLayer layer = new SelectIslandLayer();
		for (int n = 1; n <= 3; n++) {
			Game.set(layer, "mapisland" + n, sprites[n] = Game.sprite(layer, "menu_map_practive.png", 400, 240));
			sprites[n].setVisible(false);
		}
		e left = arrow(layer, "playLeftMenuImage", "ccsplayLeftButton", 50);
		e right = arrow(layer, "playRightMenuImage", "ccsplayRightButton", 750);
		layer.addChild(org.cocos2d.d.a.a(left, right));
		Game.scene().addChild(layer);
		// On entry the first island shows, and with nothing to its left the left arrow hides.
		assertTrue(sprites[1].getVisible());
		assertFalse(left.getVisible());
		assertTrue(right.getVisible());
		Game.tap(activity, 750, 240);
		Game.tap(activity, 750, 240); // ignored while the islands slide
		Game.run(0.25);
		// Mid-slide, island 2 is still coming in from the right.
		assertTrue(sprites[2].getPosition().a > 400);
		Game.run(0.35);
		assertFalse(sprites[1].getVisible());
		assertEquals(400, sprites[2].getPosition().a, 0);
		assertEquals(2, Preferences.getInstance().getValue("map", 0));
		// The second of three islands has neighbours both ways, so both arrows show.
		assertTrue(left.getVisible() && right.getVisible());
		Game.tap(activity, 750, 240);
		Game.run(0.6);
		assertTrue(sprites[3].getVisible());
		assertEquals(3, Preferences.getInstance().getValue("map", 0));
		assertTrue(left.getVisible());
		assertFalse(right.getVisible());
		layer.ccsplayGame(null);
		Game.run(0.1);
		// Playing opens the stage pick scene for the island shown, 3.
		assertEquals(5, StageManager.currentScene);
		assertEquals(3, StageManager.stage);
		layer.ccsplayLayerCloseButton(null);
		Game.run(0.1);
		assertEquals(0, StageManager.currentScene);
	}

	@Test
	public void onlyUnlockedStagesSelect() {
		GameActivity activity = Game.start();
		Preferences.getInstance().putValue("motor_stagepassed_1", 3);
		StageManager.stage = 1;
		StageManager.getInstance().switchScene(5);
		Game.run(0.1);
		ResultShowLayer layer = new ResultShowLayer();
		for (int n = 1; n <= 9; n++) {
			Game.set(layer, "map10" + n, sprites[n] = Game.sprite(layer, "ui_analog_block.png", 80 * n, 240));
			sprites[n].setVisible(false);
		}
		i selector = Game.sprite(layer, "middle.png", 0, 0);
		i loading = Game.sprite(layer, "menu_loading.png", 400, 240);
		loading.setVisible(false);
		Game.set(layer, "selectnumber", selector);
		Game.set(layer, "loading", loading);
		Game.scene().addChild(layer);
		for (int n = 1; n <= 9; n++) {
			// With three stages passed, sprites 1 to 3 hide and 4 to 9 show, marking the stages
			// not yet open.
			assertEquals(n > 3, sprites[n].getVisible());
		}
		// The selector starts on stage 3, at x 240.
		assertEquals(240, selector.getPosition().a, 0);
		Game.tap(activity, 400, 240); // stage 5, locked
		assertEquals(240, selector.getPosition().a, 0);
		Game.tap(activity, 160, 240);
		assertEquals(160, selector.getPosition().a, 0);
		layer.ccsstartGame(null);
		// Starting shows the loading sprite and sets the level to the selected stage, 2; the game
		// scene replaces it only after more than 0.05 s.
		assertTrue(loading.getVisible());
		assertEquals(2, StageManager.level);
		Game.run(0.05);
		assertFalse(Game.scene() instanceof GameScene);
		Game.run(0.1);
		assertTrue(Game.scene() instanceof GameScene);
		layer.ccscloseBg(null);
		Game.run(0.1);
		assertEquals(0, StageManager.currentScene);
	}
}
