/*
 * Loads the whole main-menu scene from stickmenu.ccb on each call.
 */
package com.evritor.blackbikerace.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

// 主菜单界面
public class MenuScene {
	// 创建主菜单场景
	public static CCScene buildMenuScene() {
		return CCBReader.sceneWithNodeGraphFromFile("stickmenu.ccb");
	}
}
