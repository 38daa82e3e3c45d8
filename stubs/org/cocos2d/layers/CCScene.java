// Stand-in for the cocos2d engine: the scene, the root of the running tree.
package org.cocos2d.layers;

public class CCScene extends org.cocos2d.e.g {

	public CCScene() {
		relativeAnchor = false;
	}

	public static CCScene node() {
		return new CCScene();
	}
}
