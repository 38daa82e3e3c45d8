// Stand-in for the cocos2d engine: a particle system, a plain node; its .plist is not read.
package org.cocos2d.f;

public class g extends org.cocos2d.e.g {

	public static g b(String plist) {
		return new g();
	}
}
