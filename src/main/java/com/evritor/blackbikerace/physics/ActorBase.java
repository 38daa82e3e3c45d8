/*
 * Base for physics actors: it supplies an empty per-frame update hook for subclasses and reads
 * input through AppState.gameScene, which must be set before any input query.
 */
package com.evritor.blackbikerace.physics;

import org.cocos2d.e.i;

import com.evritor.blackbikerace.common.AppState;
import com.evritor.blackbikerace.controls.InputKey;

public abstract class ActorBase extends i {

	public void update(float dt) {
		
	}
	
	protected boolean isInputActive(InputKey key) {
		return AppState.gameScene.isInputActive(key);
	}
	
	protected int getInputValue(InputKey key) {
		return AppState.gameScene.getInputValue(key);
	}
	
	// 进入和退出时不调用父类实现
	@Override
	public void onEnter() {
		
	}
	@Override
	public void onExit() {
		
	}
}
