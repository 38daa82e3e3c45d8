// Stand-in for the cocos2d engine: calls a public method with no arguments, by name, on an object.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.interval.CCIntervalAction;

public class CCCallFunc extends CCIntervalAction {
	protected Object callee;
	protected String method;

	protected CCCallFunc(Object callee, String method) {
		super(0);
		this.callee = callee;
		this.method = method;
	}

	public static CCCallFunc action(Object callee, String method) {
		return new CCCallFunc(callee, method);
	}

	@Override
	public void update(float t) {
		call(new Class[0], new Object[0]);
	}

	protected void call(Class[] types, Object[] arguments) {
		try {
			callee.getClass().getMethod(method, types).invoke(callee, arguments);
		} catch (ReflectiveOperationException exception) {
			throw new RuntimeException(method, exception);
		}
	}
}
