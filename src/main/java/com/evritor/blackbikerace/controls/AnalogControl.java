/*
 * Turns where a touch in hitArea sits against half of screen.b into a signed lean step, shows it
 * as a column of blocks and writes a clamped tilt to GameLayer.lastTilt. onTouchMoved computes the
 * step, setLean redraws the blocks and updates leanIndex, and onTouchEnded calls clearBlocks only
 * when the pointer stored in touchPointerId lifts.
 */
package com.evritor.blackbikerace.controls;

import com.evritor.blackbikerace.layers.GameLayer;

public class AnalogControl extends BaseControl {
	private org.cocos2d.e.i upperBar;
	private org.cocos2d.e.i lowerBar;
	/**
	 * Step last applied by setLean, negative while upBlocks are in use and positive while
	 * downBlocks are; 0 after clearBlocks.
	 */
	private int leanIndex;
	private org.cocos2d.j.f hitArea;
	private int touchPointerId = -1;
	private float blockHeight;
	private org.cocos2d.e.i[] upBlocks;
	private org.cocos2d.e.i[] downBlocks;

	public AnalogControl(org.cocos2d.layers.CCLayer layer) {
		super(layer);

		org.cocos2d.j.g screen = org.cocos2d.e.c.e().f();
		org.cocos2d.e.i blockOutline = org.cocos2d.e.i.b("ui_analog_block.png");
		org.cocos2d.j.g outlineSize = blockOutline.getBoundingBox().b;
		blockOutline.setPosition(screen.a - (outlineSize.a / 2), screen.b / 2);
		blockOutline.setAnchorPoint(1, 0.5f);
		layer.addChild(blockOutline);
		float blockWidth = outlineSize.a;
		blockHeight = outlineSize.b;

		upperBar = org.cocos2d.e.i.b("ui_howto_bars.png");
		upperBar.setAnchorPoint(1, 0);
		upperBar.setPosition(blockOutline.getPosition().a, blockOutline.getPosition().b + blockHeight / 2);
		layer.addChild(upperBar);

		lowerBar = org.cocos2d.e.i.b("ui_howto_bars.png");
		lowerBar.setAnchorPoint(1, 1);
		lowerBar.setPosition(blockOutline.getPosition().a, blockOutline.getPosition().b - blockHeight / 2);
		layer.addChild(lowerBar);

		hitArea = org.cocos2d.j.f.a(
				(screen.a - outlineSize.a) - blockWidth,
				0,
				outlineSize.a + blockWidth,
				screen.b);

		upBlocks = new org.cocos2d.e.i[8];
		for (int iBlock = 0; iBlock < upBlocks.length; iBlock++) {
			upBlocks[iBlock] = org.cocos2d.e.i.b("ui_analog_block.png");
			upBlocks[iBlock].setAnchorPoint(1, 0);
			// Block iBlock starts blockHeight * (iBlock + 0.5) above the outline's y, stacking the
			// eight upward from its top edge; downBlocks mirror this below.
			upBlocks[iBlock].setPosition(
					blockOutline.getPosition().a,
					blockOutline.getPosition().b + blockHeight * iBlock + blockHeight / 2);
			upBlocks[iBlock].setVisible(false);
			layer.addChild(upBlocks[iBlock]);
		}

		downBlocks = new org.cocos2d.e.i[8];
		for (int iBlock = 0; iBlock < downBlocks.length; iBlock++) {
			downBlocks[iBlock] = org.cocos2d.e.i.b("ui_analog_block.png");
			downBlocks[iBlock].setAnchorPoint(1, 1);
			downBlocks[iBlock].setPosition(
					blockOutline.getPosition().a,
					blockOutline.getPosition().b - blockHeight * iBlock - blockHeight / 2);
			downBlocks[iBlock].setVisible(false);
			layer.addChild(downBlocks[iBlock]);
		}
	}

	/**
	 * Steps of 0 and below use upBlocks, and crossing the sign clears the other side first. Blocks
	 * up to index |newLean| - 1 are shown, capped at 7. For example, newLean 3 shows downBlocks 0
	 * to 2 and sets lastTilt 3, while newLean -12 shows all eight upBlocks and sets lastTilt -9.
	 * newLean 1 shows downBlocks[0] but keeps lastTilt 0, and newLean 0 leaves no upBlock visible.
	 */
	private void setLean(int newLean) {
		if (newLean == leanIndex) {
			return;
		}

		org.cocos2d.e.i[] leanBlocks;
		if (newLean <= 0) {
			leanBlocks = upBlocks;
			if (leanIndex > 0) {
				clearBlocks();
			}
		} else {
			leanBlocks = downBlocks;
			if (leanIndex < 0) {
				clearBlocks();
			}
		}

		// A lean of -1..1 counts as neutral
		if (1 >= newLean && -1 <= newLean) {
			GameLayer.lastTilt = 0;
		} else {
			GameLayer.lastTilt = Math.max(-9, Math.min(newLean, 9));
		}
		
		int lastBlock = Math.abs(newLean) - 1 < leanBlocks.length - 1
				? Math.abs(newLean) - 1
				: leanBlocks.length - 1;
		
		for (int iBlock = 0; iBlock < leanBlocks.length; iBlock++) {
			leanBlocks[iBlock].setVisible(iBlock <= lastBlock);
		}
		leanIndex = newLean;
	}

	/**
	 * Loops on upBlocks.length for both arrays, so the two must stay the same length.
	 */
	private void clearBlocks() {
		for (int iBlock = 0; iBlock < upBlocks.length; iBlock++) {
			upBlocks[iBlock].setVisible(false);
			downBlocks[iBlock].setVisible(false);
		}
		GameLayer.lastTilt = 0;
		leanIndex = 0;
	}

	@Override
	public boolean onTouchBegan(android.view.MotionEvent event) {
		return super.onTouchBegan(event);
	}

	@Override
	public boolean onTouchMoved(android.view.MotionEvent event) {
		int pointerCount = event.getPointerCount();
		// Stops at the first pointer inside hitArea, so fingers outside it never change the lean.
		for (int iPointer = 0; iPointer < pointerCount; ++iPointer) {
			float x = event.getX(iPointer);
			float y = event.getY(iPointer);

			org.cocos2d.j.e converted = org.cocos2d.e.c.e().a(org.cocos2d.j.e.c(x, y));
			x = converted.a;
			y = converted.b;

			if (hitArea.a(x, y)) {
				touchPointerId = event.getPointerId(iPointer);
				// Distance from the screen's vertical middle, in block heights
				int newLean = (int)((org.cocos2d.e.c.e().f().b / 2 - y) / blockHeight);
				// The cast above truncates toward zero: with half of screen.b at 240 and
				// blockHeight 40, y 150 gives 2.25, so 2, and y 270 gives -0.75, so 0.
				setLean(newLean);
				break;
			}
		}
		return super.onTouchMoved(event);
	}

	@Override
	public boolean onTouchEnded(android.view.MotionEvent event) {
		if (touchPointerId != -1) {
			int pointerCount = event.getPointerCount();
			for (int iPointer = 0; iPointer < pointerCount; ++iPointer) {
				// Only the pointer at the action index, the one lifting, can match, so another
				// finger lifting leaves the lean in place.
				if (iPointer == event.getActionIndex() && touchPointerId == event.getPointerId(iPointer)) {
					clearBlocks();
					touchPointerId = -1;
					break;
				}
			}
		}
		return super.onTouchEnded(event);
	}
}
