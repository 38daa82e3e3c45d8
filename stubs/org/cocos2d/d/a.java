// Stand-in for the cocos2d engine: the menu, a touch-enabled layer holding its items. The
// director asks it first for the item under a touch.
package org.cocos2d.d;

public class a extends org.cocos2d.layers.CCLayer {

	public a() {
		setIsTouchEnabled(true);
	}

	public static a a(c... items) {
		a menu = new a();
		for (c item : items) {
			menu.addChild(item);
		}
		return menu;
	}

	public c itemAt(org.cocos2d.j.e point) {
		if (!isTouchEnabled() || !running) {
			return null;
		}
		for (Object child : children) {
			if (((c) child).contains(point)) {
				return (c) child;
			}
		}
		return null;
	}
}
