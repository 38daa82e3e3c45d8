/*
 * Passes the layer straight to TouchLayer and adds no members.
 */
package com.evritor.blackbikerace.controls;

public abstract class BaseControl extends TouchLayer {

	public BaseControl(org.cocos2d.layers.CCLayer layer) {
		super(layer);
	}

}
