// Stand-in for the cocos2d engine: moves its node to a point over its time.
package org.cocos2d.actions.interval;

public class CCMoveTo extends CCIntervalAction {
	private org.cocos2d.j.e from, to;

	protected CCMoveTo(float duration, org.cocos2d.j.e to) {
		super(duration);
		this.to = to;
	}

	public static CCMoveTo action(float duration, org.cocos2d.j.e to) {
		return new CCMoveTo(duration, to);
	}

	@Override
	public void start(org.cocos2d.e.g target) {
		super.start(target);
		from = target.getPosition();
	}

	@Override
	public void update(float t) {
		target.setPosition(from.a + (to.a - from.a) * t, from.b + (to.b - from.b) * t);
	}
}
