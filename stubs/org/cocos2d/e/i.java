// Stand-in for the cocos2d engine: the sprite. It shows one frame and takes its size.
package org.cocos2d.e;

public class i extends g {
	protected j frame;

	public i() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public static i a(j frame) {
		i sprite = new i();
		sprite.setDisplayFrame(frame);
		return sprite;
	}

	public static i a(String frameName, boolean fromFrame) {
		return a(k.a().c(frameName));
	}

	public static i b(String file) {
		return a(new j(file));
	}

	public void setDisplayFrame(j frame) {
		this.frame = frame;
		contentSize = frame.size;
	}
}
