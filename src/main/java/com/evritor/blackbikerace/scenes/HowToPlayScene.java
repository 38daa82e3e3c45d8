/*
 * Each call builds a fresh help scene from the stickhowplay.ccb node graph.
 */
package com.evritor.blackbikerace.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

// 游戏中帮助页面(游戏说明页面)
public class HowToPlayScene {

	public static CCScene buildHowToPlayScene() {
		return CCBReader.sceneWithNodeGraphFromFile("stickhowplay.ccb");
	}

}
