// Stand-in for the LevelHelper level loader: a level's sprite, which a Box2D body carries.
package org.cocos2d.c.a;

import com.badlogic.gdx.physics.box2d.Body;

public class l extends org.cocos2d.e.i {
	public static final float SIZE = 40;

	public Body body;

	public l() {
		contentSize = new org.cocos2d.j.g(SIZE, SIZE);
	}

	public Body c() {
		return body;
	}
}
