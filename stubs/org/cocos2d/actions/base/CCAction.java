// Stand-in for the cocos2d engine: an action that a node runs, stepped every frame until done.
package org.cocos2d.actions.base;

public class CCAction implements Cloneable {
	public org.cocos2d.e.g target;
	private int tag;

	public void start(org.cocos2d.e.g target) {
		this.target = target;
	}

	public void stop() {
		target = null;
	}

	public boolean isDone() {
		return true;
	}

	public void step(float dt) {
	}

	// t runs from 0 to 1 over the action's time
	public void update(float t) {
	}

	public CCAction copy() {
		try {
			return (CCAction) clone();
		} catch (CloneNotSupportedException exception) {
			throw new RuntimeException(exception);
		}
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
