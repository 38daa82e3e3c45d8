// Stand-in for the cocos2d engine: the node. A tree with position, anchor, scale, rotation,
// visibility, size and tag, its actions and scheduled callbacks; no drawing.
package org.cocos2d.e;

import java.util.ArrayList;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;

public class g {
	protected g parent;
	protected ArrayList children = new ArrayList();
	protected int zOrder;
	protected org.cocos2d.j.e position = new org.cocos2d.j.e(0, 0);
	protected org.cocos2d.j.e anchorPoint = new org.cocos2d.j.e(0, 0);
	// layers and scenes place their origin at their position, whatever their anchor
	protected boolean relativeAnchor = true;
	protected org.cocos2d.j.g contentSize = new org.cocos2d.j.g(0, 0);
	protected float scaleX = 1, scaleY = 1, rotation;
	protected boolean visible = true, running;
	protected int tag;
	protected ArrayList actions = new ArrayList();
	protected ArrayList schedules = new ArrayList();

	public void addChild(g child) {
		addChild(child, 0);
	}

	public void addChild(g child, int z) {
		// A child that already has a parent is quietly moved over to this node here, whereas
		// cocos2d asserts that a child being added has no parent yet.
		if (child.parent != null) {
			child.parent.children.remove(child);
		}
		child.parent = this;
		child.zOrder = z;
		int index = children.size();
		while (index > 0 && ((g) children.get(index - 1)).zOrder > z) {
			index--;
		}
		children.add(index, child);
		if (running) {
			child.onEnter();
		}
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
		if (running) {
			onExit();
		}
		if (cleanup) {
			cleanup();
		}
	}

	// drops the actions and schedules of this node and all below it
	protected void cleanup() {
		actions.clear();
		schedules.clear();
		for (Object child : children) {
			((g) child).cleanup();
		}
	}

	public void onEnter() {
		running = true;
		for (Object child : new ArrayList(children)) {
			((g) child).onEnter();
		}
	}

	public void onExit() {
		running = false;
		for (Object child : new ArrayList(children)) {
			((g) child).onExit();
		}
	}

	public boolean isRunning() {
		return running;
	}

	// one frame: the scheduled callbacks, then the actions, then the children
	public void visit(float dt) {
		if (!running) {
			return;
		}
		for (Object callback : new ArrayList(schedules)) {
			if (schedules.contains(callback)) {
				((UpdateCallback) callback).update(dt);
			}
		}
		for (Object item : new ArrayList(actions)) {
			CCAction action = (CCAction) item;
			if (actions.contains(action)) {
				action.step(dt);
			}
			if (actions.contains(action) && action.isDone()) {
				actions.remove(action);
				action.stop();
			}
		}
		for (Object child : new ArrayList(children)) {
			((g) child).visit(dt);
		}
	}

	public CCAction runAction(CCAction action) {
		actions.add(action);
		action.start(this);
		return action;
	}

	public void stopAllActions() {
		ArrayList stopped = new ArrayList(actions);
		actions.clear();
		for (Object action : stopped) {
			((CCAction) action).stop();
		}
	}

	public void schedule(UpdateCallback callback) {
		schedules.add(callback);
	}

	public void unschedule(UpdateCallback callback) {
		schedules.remove(callback);
	}

	public void setPosition(float x, float y) {
		position = new org.cocos2d.j.e(x, y);
	}

	public void setPosition(org.cocos2d.j.e point) {
		setPosition(point.a, point.b);
	}

	public org.cocos2d.j.e getPosition() {
		return new org.cocos2d.j.e(position.a, position.b);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = new org.cocos2d.j.e(x, y);
	}

	public void setAnchorPoint(org.cocos2d.j.e point) {
		setAnchorPoint(point.a, point.b);
	}

	public org.cocos2d.j.e getAnchorPoint() {
		return new org.cocos2d.j.e(anchorPoint.a, anchorPoint.b);
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	public float getScale() {
		return scaleX;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public org.cocos2d.j.g getContentSize() {
		return new org.cocos2d.j.g(contentSize.a, contentSize.b);
	}

	// in the parent's space
	public org.cocos2d.j.f getBoundingBox() {
		// Rotation is left out, so a rotated node gets the box of its unrotated self; cocos2d
		// builds the box through the node's full transform, rotation included, and returns the
		// axis-aligned box around the result.
		float width = contentSize.a * scaleX, height = contentSize.b * scaleY;
		return org.cocos2d.j.f.a(position.a - anchorPoint.a * width,
				position.b - anchorPoint.b * height, width, height);
	}

	// a point of the running scene in this node's parent's space
	public org.cocos2d.j.e toParentSpace(org.cocos2d.j.e point) {
		if (parent == null) {
			return point;
		}
		org.cocos2d.j.e inParent = parent.toParentSpace(point);
		// a layer's or scene's origin is its position; another node's is shifted by its anchor
		float anchored = parent.relativeAnchor ? 1 : 0;
		return new org.cocos2d.j.e(
				(inParent.a - parent.position.a) / parent.scaleX + anchored * parent.anchorPoint.a * parent.contentSize.a,
				(inParent.b - parent.position.b) / parent.scaleY + anchored * parent.anchorPoint.b * parent.contentSize.b);
	}
}
