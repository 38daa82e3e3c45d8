package com.evritor.blackbikerace.controls;

/**
 * Secondary swipe control. ControlLayer's secondaryMode is always 2, so it is never built.
 */
public class SwipeControl extends BaseControl {

	public SwipeControl(org.cocos2d.layers.CCLayer layer) {
		super(layer);
	}

}
