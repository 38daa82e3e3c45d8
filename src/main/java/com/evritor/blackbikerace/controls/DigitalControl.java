/*
 * Builds two rectangles that meet 4 units apart around half of screen.b, each with an indicator
 * image, and turns a press inside hitArea into a pressKey call with TiltFore or TiltBack.
 * onTouchBegan stores the pressing pointer in activePointer, and onTouchEnded calls releaseKeys
 * only when that same pointer lifts.
 */
package com.evritor.blackbikerace.controls;

public class DigitalControl extends BaseControl {
	private org.cocos2d.j.f hitArea;
	private int activePointer = -1;

	public DigitalControl(org.cocos2d.layers.CCLayer layer) {
		super(layer);
		
		org.cocos2d.j.g screen = org.cocos2d.e.c.e().f();
		
		org.cocos2d.e.i topRectangle = org.cocos2d.e.i.a("digital_rect.png", true);
		topRectangle.setAnchorPoint(1, 0);
		topRectangle.setPosition(screen.a, screen.b / 2 + 2);
		// Both rectangles share this scale, which fits each into half of screen.b less 2; the top
		// one starts 2 above the middle and the bottom one 2 below it.
		float scaleFactor = (screen.b / 2 - 2) / topRectangle.getBoundingBox().b.b;
		topRectangle.setScale(scaleFactor);
		layer.addChild(topRectangle);
		
		org.cocos2d.e.i bottomRectangle = org.cocos2d.e.i.a("digital_rect.png", true);
		bottomRectangle.setAnchorPoint(1, 1);
		bottomRectangle.setPosition(screen.a, screen.b / 2 - 2);
		bottomRectangle.setScale(scaleFactor);
		layer.addChild(bottomRectangle);
		
		float width =  topRectangle.getBoundingBox().b.a;
		hitArea = org.cocos2d.j.f.a(screen.a - width, 0, width, screen.b);
		
		org.cocos2d.e.i topIndicator = org.cocos2d.e.i.a("holdtoleanforeward.png", true);
		topIndicator.setAnchorPoint(topRectangle.getAnchorPoint());
		// Each indicator copies its rectangle's anchor and scale and sits 20 units toward smaller
		// x and 30 further from the middle.
		topIndicator.setPosition(topRectangle.getPosition().a - 20, topRectangle.getPosition().b + 30);
		topIndicator.setScale(topRectangle.getScale());
		layer.addChild(topIndicator);
		
		org.cocos2d.e.i bottomIndicator = org.cocos2d.e.i.a("holdtoleanback.png", true);
		bottomIndicator.setAnchorPoint(bottomRectangle.getAnchorPoint());
		bottomIndicator.setPosition(bottomRectangle.getPosition().a - 20, bottomRectangle.getPosition().b - 30);
		bottomIndicator.setScale(bottomRectangle.getScale());
		
		layer.addChild(bottomIndicator);
	}
	
	@Override
	public boolean onTouchBegan(android.view.MotionEvent event) {
		int actionIndex = event.getActionIndex();
		float x = event.getX(actionIndex);
		float y = event.getY(actionIndex);
		
		org.cocos2d.j.e converted = org.cocos2d.e.c.e().a(org.cocos2d.j.e.c(x, y));
		x = converted.a;
		y = converted.b;
		
		// A press exactly on half of screen.b counts as lower and gives TiltBack; presses inside
		// hitArea return true without calling super.onTouchBegan.
		if (hitArea.a(x, y)) {
			// Upper half leans forward, lower half leans back
			if (converted.b > org.cocos2d.e.c.e().f().b / 2)
				this.pressKey(InputKey.TiltFore, 10);
			else
				this.pressKey(InputKey.TiltBack, 10);
			
			activePointer = event.getPointerId(actionIndex);
			return true;
		}
		return super.onTouchBegan(event);
	}
	
	@Override
	public boolean onTouchEnded(android.view.MotionEvent event) {
		if (activePointer != -1) {
			int actionIndex = event.getActionIndex();
			// Only the pointer that started the press can release the keys; others fall through to
			// super.
			if (activePointer == event.getPointerId(actionIndex)) {
				this.releaseKeys();
				activePointer = -1;
				return true;
			}
		}
		return super.onTouchEnded(event);
	}
}
