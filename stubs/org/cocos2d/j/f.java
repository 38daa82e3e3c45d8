// Stand-in for the cocos2d engine: a rectangle; a is its origin, b its size.
package org.cocos2d.j;

public class f {
	public e a;
	public g b;

	public static f a(float x, float y, float width, float height) {
		f rect = new f();
		rect.a = new e(x, y);
		rect.b = new g(width, height);
		return rect;
	}

	public boolean a(float x, float y) {
		return x >= a.a && y >= a.b && x < a.a + b.a && y < a.b + b.b;
	}

	public static boolean a(f rect, e point) {
		return rect.a(point.a, point.b);
	}
}
