// Stand-in for the cocos2d engine: a menu item, which calls its method by name on its target,
// with itself as the argument, when it is tapped.
package org.cocos2d.d;

public class c extends org.cocos2d.e.g {
	protected Object callee;
	protected String method;
	protected boolean enabled = true;

	protected c(Object callee, String method) {
		this.callee = callee;
		this.method = method;
		setAnchorPoint(0.5f, 0.5f);
	}

	public void a(boolean enabled) {
		this.enabled = enabled;
	}

	public void selected(boolean held) {
	}

	public void activate() {
		if (callee == null) {
			return;
		}
		try {
			callee.getClass().getMethod(method, Object.class).invoke(callee, this);
		} catch (ReflectiveOperationException exception) {
			throw new RuntimeException(method, exception);
		}
	}

	// whether a point of the running scene lies on this item
	public boolean contains(org.cocos2d.j.e point) {
		return enabled && visible && org.cocos2d.j.f.a(getBoundingBox(), toParentSpace(point));
	}
}
