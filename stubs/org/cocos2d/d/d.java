// Stand-in for the cocos2d engine: an image menu item, like e.
package org.cocos2d.d;

public class d extends e {

	protected d(org.cocos2d.e.i normal, org.cocos2d.e.i selectedImage, Object callee, String method) {
		super(normal, selectedImage, callee, method);
	}

	public static d a(org.cocos2d.e.i normal, org.cocos2d.e.i selectedImage, Object callee, String method) {
		return new d(normal, selectedImage, callee, method);
	}
}
