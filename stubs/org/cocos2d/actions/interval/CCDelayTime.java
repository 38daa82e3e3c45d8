// Stand-in for the cocos2d engine: waits its time.
package org.cocos2d.actions.interval;

public class CCDelayTime extends CCIntervalAction {

	protected CCDelayTime(float duration) {
		super(duration);
	}

	public static CCDelayTime action(float duration) {
		return new CCDelayTime(duration);
	}
}
