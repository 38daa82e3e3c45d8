// Stand-in for the cocos2d engine: an animation, its frames and the delay between them.
package org.cocos2d.e;

import java.util.ArrayList;

public class a {
	public ArrayList frames;
	public float delay;

	public static a a(String name, float delay, ArrayList frames) {
		a animation = new a();
		animation.frames = new ArrayList(frames);
		animation.delay = delay;
		return animation;
	}

	public static a a(String name, ArrayList frames) {
		return a(name, 0, frames);
	}
}
