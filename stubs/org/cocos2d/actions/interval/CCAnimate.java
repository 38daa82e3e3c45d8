// Stand-in for the cocos2d engine: shows each frame of an animation in turn on its sprite.
package org.cocos2d.actions.interval;

public class CCAnimate extends CCIntervalAction {
	private org.cocos2d.e.a animation;

	protected CCAnimate(org.cocos2d.e.a animation) {
		super(animation.delay * animation.frames.size());
		this.animation = animation;
	}

	public static CCAnimate action(org.cocos2d.e.a animation, boolean restoreOriginalFrame) {
		return new CCAnimate(animation);
	}

	@Override
	public void update(float t) {
		int count = animation.frames.size();
		if (count > 0) {
			int index = Math.min(count - 1, (int) (t * count));
			((org.cocos2d.e.i) target).setDisplayFrame((org.cocos2d.e.j) animation.frames.get(index));
		}
	}
}
