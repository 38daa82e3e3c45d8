// Stand-in for the LevelHelper level loader: a level's joint.
package org.cocos2d.c.a;

import com.badlogic.gdx.physics.box2d.Joint;

public class LHJoint {
	public Joint joint;

	public Joint a() {
		return joint;
	}
}
