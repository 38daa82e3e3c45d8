// Stand-in for the cocos2d engine: the sprite-frame cache. The .plist sheets are not shipped:
// each frame name is an image file of its own, so sheets keep nothing.
package org.cocos2d.e;

public class k {
	private static k shared = new k();

	public static k a() {
		return shared;
	}

	public void a(String plist) {
	}

	public void b(String plist) {
	}

	public j c(String name) {
		return new j(name);
	}
}
