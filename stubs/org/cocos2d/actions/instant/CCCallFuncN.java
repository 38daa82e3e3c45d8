// Stand-in for the cocos2d engine: calls a method by name with the node that runs the action.
package org.cocos2d.actions.instant;

public class CCCallFuncN extends CCCallFunc {

	protected CCCallFuncN(Object callee, String method) {
		super(callee, method);
	}

	public static CCCallFuncN action(Object callee, String method) {
		return new CCCallFuncN(callee, method);
	}

	@Override
	public void update(float t) {
		call(new Class[] { Object.class }, new Object[] { target });
	}
}
