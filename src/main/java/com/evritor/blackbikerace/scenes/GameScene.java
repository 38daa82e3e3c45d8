/*
 * Game scene. Its constructor loads three sprite-sheet plists and registers itself as
 * AppState.gameScene. It then stacks the background, game, HUD and control layers and starts the
 * HUD timer. Its GameListener methods pass input queries to the control layer, pause and resume
 * play, and show the win image. They also show a loading image that triggers a restart of the
 * stage 0.5 s later. onExit unloads the three sheets unless StageManager.currentScene is 2.
 */
package com.evritor.blackbikerace.scenes;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.e.i;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.j.g;
import org.cocos2d.layers.CCScene;

import com.evritor.blackbikerace.common.AppState;
import com.evritor.blackbikerace.common.GameListener;
import com.evritor.blackbikerace.common.Logger;
import com.evritor.blackbikerace.controls.InputKey;
import com.evritor.blackbikerace.layers.BackgroundLayer;
import com.evritor.blackbikerace.layers.ControlLayer;
import com.evritor.blackbikerace.layers.GameLayer;
import com.evritor.blackbikerace.layers.HudLayer;
import com.evritor.blackbikerace.managers.SoundManager;
import com.evritor.blackbikerace.managers.StageManager;

/*  大场景，也即游戏场景,包含以下几个子层 
 * 1> 游戏层 GameLayer 
 * 2> 屏幕状态显示栏层 HUDLayer 
 * 3> 触摸控制控制 ControlLayer */
public class GameScene extends CCScene implements GameListener {
	private GameLayer playLayer; // 游戏层
	private HudLayer hudLayer; // 屏幕状态显示栏层
	private ControlLayer controlLayer; // 触摸控制控制

	// 内部方法，提供只能序列的场景对象
	private GameScene() {
		k spriteCache = k.a();
		spriteCache.a("stickpause.plist");
		spriteCache.a("player_frames.plist");
		spriteCache.a("stickhelp.plist");
		// Only logs the background plist name, for example "gamebg01.plist" for stage 1; nothing
		// is loaded here.
		Logger.info("gamebg",
				String.format("gamebg0%d.plist",
						Integer.valueOf(StageManager.stage)));
		// Set before the layers are built, so code they run that reads AppState.gameScene sees
		// this scene.
		AppState.gameScene = this;

		addChild(BackgroundLayer.create()); // 添加背景层，第0层
		playLayer = GameLayer.create();
		addChild(playLayer); // 添加游戏层，第1层
		// The HUD gets the game layer it reports on, so the game layer must exist first.
		hudLayer = HudLayer.create(playLayer);
		addChild(hudLayer); // 添加状态显示栏层，第2层
		controlLayer = ControlLayer.create();
		addChild(controlLayer);
		// Runs last because it needs hudLayer.
		initLevel();
	}

	public static GameScene create() {
		return new GameScene();
	}

	@Override
	public void stopGame() {
		this.playLayer.pause();
	}

	@Override
	public boolean isInputActive(InputKey key) {
		return controlLayer.accepts(key);
	}

	@Override
	public int getInputValue(InputKey key) {
		return controlLayer.valueFor(key);
	}

	@Override
	public void resumeGame() {
		SoundManager.getInstance().resumeMusic();
		playLayer.startFollow();
	}

	// 显示载入屏
	@Override
	public void showLoading() {
		// The HUD is hidden so the loading image shows without it.
		hudLayer.setVisible(false);
		i loading = i.a("menu_loading.png", true);
		addChild(loading);
		loading.setAnchorPoint(0.5f, 0.5f);
		loading.setPosition(org.cocos2d.e.c.e().f().a / 2, org.cocos2d.e.c.e().f().b / 2);

		// After 0.5 s, ccsreGame is called by its name, so it must stay public with that name.
		runAction(CCSequence.actions(CCDelayTime.action(0.5F),
				CCCallFunc.action(this, "ccsreGame")));
	}

	public void ccsreGame() {
		Logger.info("restart", "**********************");
		StageManager.getInstance().restartScene();
	}

	// 游戏成功显示页面
	@Override
	public void showWinScreen() {
		Logger.info("GameScene", "###########gameWin!!!!");
		g size = org.cocos2d.e.c.e().f();
		i over = i.a("menu_map_practive.png",
				true);
		// Added to the HUD layer rather than the scene, so it draws with the HUD.
		hudLayer.addChild(over);
		over.setPosition(size.a / 2, size.b / 2);

	}

	public void initLevel() {
		hudLayer.startTimer();
	}

	// 清空当前场景的一切资源，避免遗留瑕疵
	@Override
	public void onExit() {
		super.onExit();
		// Each plist is paired with its png; when currentScene is 2 the sheets are kept.
		if (StageManager.currentScene != 2) {

			k.a().b("stickpause.plist");
			m.a().b("stickpause.png");

			k.a().b("player_frames.plist");
			m.a().b("player_frames.png");

			k.a().b("stickhelp.plist");
			m.a().b("stickhelp.png");
		}
	}

}
