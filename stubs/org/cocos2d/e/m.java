// Stand-in for the cocos2d engine: the texture cache, which keeps nothing.
package org.cocos2d.e;

public class m {
	private static m shared = new m();

	public static m a() {
		return shared;
	}

	public void b(String texture) {
	}
}
