/*
 * Runs a stage picker for the map taken from StageManager.stage. On entry it reads how many stages
 * of that map are passed, shows the sprites of the stages beyond that count, and puts the selector
 * on the last passed stage. Taps hit-test only the passed stages, and the stage that is hit
 * becomes the selected grade. Start copies map and grade into StageManager, shows the loading
 * sprite, disables touch, and after 0.1 s hands a new GameScene on.
 */
package com.evritor.blackbikerace.layers;

import android.view.MotionEvent;

import com.evritor.blackbikerace.managers.Preferences;
import com.evritor.blackbikerace.managers.StageManager;
import com.evritor.blackbikerace.scenes.GameScene;
import com.evritor.blackbikerace.util.Logger;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.e.k;
import org.cocos2d.e.m;

/**
 * @info 关卡选择面板层
 */
public class ResultShowLayer extends CacheLayer {
	/**
	 * These fields are static, so their values outlive the layer and are shared by every instance;
	 * grade is the chosen stage index, 1..9.
	 */
	private static int map = 1;
	private static int grade = 1;
	private static int passedStage = 1;

	private org.cocos2d.e.i map101;
	private org.cocos2d.e.i map102;
	private org.cocos2d.e.i map103;
	private org.cocos2d.e.i map104;
	private org.cocos2d.e.i map105;
	private org.cocos2d.e.i map106;
	private org.cocos2d.e.i map107;
	private org.cocos2d.e.i map108;
	private org.cocos2d.e.i map109;
	private org.cocos2d.e.i selectnumber;
	private org.cocos2d.e.i loading;

	public ResultShowLayer() {

		cache.a("stickshowland.plist");
		map = StageManager.stage;
	}

	private org.cocos2d.j.e findStageAt(org.cocos2d.j.e touch) {
		try {
			// Tests stages 1..passedStage in order and takes the first hit, setting grade as a
			// side effect; with passedStage 2, only map101 and map102 can be picked. A count above
			// 9 reaches a null sprite, and the resulting exception is caught, so the method
			// returns null.
			for (int i = 1; i <= passedStage; i++) {
				org.cocos2d.e.i mapSprite = getMapSprite(i);
				if (org.cocos2d.j.f.a(mapSprite.getBoundingBox(), touch)) {
					org.cocos2d.j.e position = mapSprite.getPosition();
					grade = i;
					return position;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private void moveSelectorTo(int stageIndex) {
		try {
			org.cocos2d.j.e position = getMapSprite(stageIndex).getPosition();
			selectnumber.setPosition(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps 1..9 to map101..map109; any other index gives null.
	 */
	private org.cocos2d.e.i getMapSprite(int index) {
		org.cocos2d.e.i mapSprite = null;
		switch (index) {
		case 1:
			mapSprite = map101;
			break;
		case 2:
			mapSprite = map102;
			break;
		case 3:
			mapSprite = map103;
			break;
		case 4:
			mapSprite = map104;
			break;
		case 5:
			mapSprite = map105;
			break;
		case 6:
			mapSprite = map106;
			break;
		case 7:
			mapSprite = map107;
			break;
		case 8:
			mapSprite = map108;
			break;
		case 9:
			mapSprite = map109;
			break;
		}
		return mapSprite;
	}

	private void showLockedStages(int passStage) {
		try {
			// Counts down from 9 to just above passStage: passStage 3 shows stages 9 to 4, and 9
			// or more shows none.
			for (int i = 9; i > passStage; i--) {
				getMapSprite(i).setVisible(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		org.cocos2d.j.e touch = org.cocos2d.e.c.e().a(
				org.cocos2d.j.e.a(event.getX(), event.getY()));
		org.cocos2d.j.e point = findStageAt(touch);
		if (point != null) {
			selectnumber.setPosition(point);// 确定序号位置
		}
		return true;
	}

	public void ccscloseBg(Object sender) {
		Logger.log("game", "closeBg");
		StageManager.getInstance().switchScene(0);
	}

	public void ccsdelaySometime(Object sender) {
		// Hands a newly created GameScene to org.cocos2d.e.c.e().b.
		org.cocos2d.e.c.e().b(GameScene.create());
	}

	public void ccsstartGame(Object sender) {
		StageManager.stage = map;
		StageManager.level = grade;
		loading.setVisible(true);
		setIsTouchEnabled(false);
		// CCCallFuncN finds ccsdelaySometime by name, so that method must stay public with its
		// Object parameter; the 0.1 s delay runs it on a later frame, after loading is shown.
		runAction(CCSequence.actions(CCDelayTime.action(0.1f), CCCallFuncN
				.action(this, "ccsdelaySometime")));
	}

	@Override
	public void onEnter() {
		super.onEnter();
		String stageKey = StageManager.getInstance().getStageKey(map);
		// The key is built per map by StageManager; a missing key gives 1, so with no saved
		// progress stage 1 is selectable.
		passedStage = (Integer) Preferences.getInstance().getValue(stageKey, 1);
		Logger.log("passstage", "   " + passedStage);
		// Preselects the newest passed stage, so start works without a tap.
		grade = passedStage;
		showLockedStages(passedStage);
		moveSelectorTo(passedStage);
		setIsTouchEnabled(true);
	}

	@Override
	public void onExit() {
		super.onExit();
		k.a().b("stickshowland.plist");
		m.a().b("stickshowland.png");
	}
}
