// Stand-in for the cocos2d engine: a toggle item, which steps through its items when tapped and
// then calls its method.
package org.cocos2d.d;

public class f extends c {
	private e[] items;
	private int index;

	protected f(Object callee, String method, e[] items) {
		super(callee, method);
		this.items = items;
		for (e item : items) {
			addChild(item);
		}
		show(0);
	}

	public static f a(Object callee, String method, e... items) {
		return new f(callee, method, items);
	}

	private void show(int shown) {
		index = shown;
		for (int i = 0; i < items.length; i++) {
			items[i].setVisible(i == shown);
		}
		contentSize = items[shown].getContentSize();
	}

	@Override
	public void activate() {
		show((index + 1) % items.length);
		super.activate();
	}
}
