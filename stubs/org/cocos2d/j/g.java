// Stand-in for the cocos2d engine: a size; a is the width, b the height.
package org.cocos2d.j;

public class g {
	public float a, b;

	public g(float width, float height) {
		a = width;
		b = height;
	}
}
