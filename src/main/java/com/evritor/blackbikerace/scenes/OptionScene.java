/*
 * Each call builds a fresh options scene from the stickoption.ccb node graph.
 */
package com.evritor.blackbikerace.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

// 选项菜单
public class OptionScene {
	public static CCScene buildOptionScene() {
		return CCBReader.sceneWithNodeGraphFromFile("stickoption.ccb");
	}
}
