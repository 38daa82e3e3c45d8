// Stand-in for the cocos2d engine: a menu item made of a normal and a selected sprite; the
// selected one shows while the item is held.
package org.cocos2d.d;

public class e extends c {
	protected org.cocos2d.e.i normal, selectedImage;

	protected e(org.cocos2d.e.i normal, org.cocos2d.e.i selectedImage, Object callee, String method) {
		super(callee, method);
		this.normal = normal;
		this.selectedImage = selectedImage;
		contentSize = normal.getContentSize();
		for (org.cocos2d.e.i image : new org.cocos2d.e.i[] { normal, selectedImage }) {
			image.setAnchorPoint(0, 0);
			image.setPosition(0, 0);
			addChild(image);
		}
		selected(false);
	}

	public static e a(org.cocos2d.e.i normal, org.cocos2d.e.i selectedImage) {
		return new e(normal, selectedImage, null, null);
	}

	public static e a(org.cocos2d.e.i normal, org.cocos2d.e.i selectedImage, Object callee, String method) {
		return new e(normal, selectedImage, callee, method);
	}

	@Override
	public void selected(boolean held) {
		normal.setVisible(!held);
		selectedImage.setVisible(held);
	}
}
