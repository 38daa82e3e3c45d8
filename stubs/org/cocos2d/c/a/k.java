// Stand-in for the LevelHelper level loader: its settings, the pixels-per-metre ratio.
package org.cocos2d.c.a;

public class k {
	private static k shared = new k();

	public float ratio = 32;

	public static k a() {
		return shared;
	}

	public void a(float ratio) {
		this.ratio = ratio;
	}
}
