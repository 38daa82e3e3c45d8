// Stand-in for the cocos2d engine: runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCSequence extends CCAction {
	private CCAction[] actions;
	private int current;

	protected CCSequence(CCAction[] actions) {
		this.actions = actions;
	}

	public static CCSequence actions(CCAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(org.cocos2d.e.g target) {
		super.start(target);
		current = 0;
		actions[0].start(target);
	}

	// An action that ends hands on at once, so instant ones follow in the same frame.
	@Override
	public void step(float dt) {
		while (current < actions.length) {
			actions[current].step(dt);
			if (!actions[current].isDone() || target == null) {
				return;
			}
			actions[current].stop();
			current++;
			dt = 0;
			if (current < actions.length) {
				actions[current].start(target);
			}
		}
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}
}
