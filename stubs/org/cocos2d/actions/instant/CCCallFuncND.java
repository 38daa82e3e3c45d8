// Stand-in for the cocos2d engine: calls a method by name with the node that runs the action
// and the data given.
package org.cocos2d.actions.instant;

public class CCCallFuncND extends CCCallFunc {
	private Object data;

	protected CCCallFuncND(Object callee, String method, Object data) {
		super(callee, method);
		this.data = data;
	}

	public static CCCallFuncND action(Object callee, String method, Object data) {
		return new CCCallFuncND(callee, method, data);
	}

	@Override
	public void update(float t) {
		call(new Class[] { Object.class, Object.class }, new Object[] { target, data });
	}
}
