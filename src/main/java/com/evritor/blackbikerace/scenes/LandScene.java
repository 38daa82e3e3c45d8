/*
 * Wraps the node graph from stickshowland.ccb in a new scene at z-order 1; the three MODE fields
 * are public mutable ints.
 */
package com.evritor.blackbikerace.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

// 岛屿展示场景
public class LandScene {
	public static int MODE_FIRST=1;
	public static int MODE_SECOND=2;
	public static int MODE_THIRD=3;

	public static CCScene buildLandScene() {
		CCScene scene =CCScene.node();
		scene.addChild(CCBReader.nodeGraphFromFile("stickshowland.ccb"), 1);
		return scene;
	}
}
