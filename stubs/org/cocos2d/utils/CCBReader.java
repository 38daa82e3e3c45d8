// Stand-in for the CocosBuilder reader. The .ccb node graphs are engine scenes and are not
// shipped: it reads no file and gives empty ones.
package org.cocos2d.utils;

import org.cocos2d.layers.CCScene;

public class CCBReader {

	public static CCScene sceneWithNodeGraphFromFile(String file) {
		return new CCScene();
	}

	public static org.cocos2d.e.g nodeGraphFromFile(String file) {
		return new org.cocos2d.e.g();
	}
}
