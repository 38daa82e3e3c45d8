/*
 * Logs a marker line, then builds the island-selection scene from the stickselectland.ccb node
 * graph on each call.
 */
package com.evritor.blackbikerace.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

import com.evritor.blackbikerace.common.Logger;

// 选择岛屿
public class SelectIslandScene {
	public static CCScene buildSelectIslandScene(){
		Logger.info("SelectIslandScene", "SelectIslandScene");
		return CCBReader.sceneWithNodeGraphFromFile("stickselectland.ccb");
		
	}
}
