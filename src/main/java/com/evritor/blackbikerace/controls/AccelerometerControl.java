package com.evritor.blackbikerace.controls;

/**
 * Tilt control: the lean reaches GameLayer through the engine's orientation callback, so this
 * control has no touch area of its own.
 */
public class AccelerometerControl extends BaseControl {

	public AccelerometerControl(org.cocos2d.layers.CCLayer layer) {
		super(layer);
	}

}
