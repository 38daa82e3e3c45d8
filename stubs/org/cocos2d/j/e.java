// Stand-in for the cocos2d engine: a point; a is x, b is y.
package org.cocos2d.j;

public class e {
	public float a, b;

	public e(float x, float y) {
		a = x;
		b = y;
	}

	public static e a(float x, float y) {
		return new e(x, y);
	}

	public static e c(float x, float y) {
		return new e(x, y);
	}

	// first less second
	public static e c(e first, e second) {
		return new e(first.a - second.a, first.b - second.b);
	}

	public static e a(e point, float factor) {
		return new e(point.a * factor, point.b * factor);
	}
}
