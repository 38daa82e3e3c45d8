// Stand-in for the cocos2d engine: a callback the director calls every frame once scheduled.
package org.cocos2d.actions;

public interface UpdateCallback {
	void update(float dt);
}
