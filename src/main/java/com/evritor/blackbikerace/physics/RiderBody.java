/*
 * Builds the rider on top of a bike and animates it each frame. Construction order matters:
 * createSprites makes middleSprite, createBody adds the exhaust sprite to it and creates the seat
 * and limb bodies, and createJoints welds them to the bike body. update shows the exhaust and
 * plays engine sounds, runs the one-time breakout, and picks lean frames. frameIndex and
 * frameHistory are shared by setForwardFrame, setBackFrame and resetPosition: the sign gives the
 * direction, and the history lists the frames to play back toward neutral.
 */
package com.evritor.blackbikerace.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.c.a.l;
import org.cocos2d.e.i;
import org.cocos2d.e.k;
import org.cocos2d.f.g;
import org.cocos2d.layers.CCLayer;

import com.evritor.blackbikerace.common.AppState;
import com.evritor.blackbikerace.common.Logger;
import com.evritor.blackbikerace.controls.InputKey;
import com.evritor.blackbikerace.layers.GameLayer;
import com.evritor.blackbikerace.managers.SoundManager;

public class RiderBody extends ActorBase {
	private org.cocos2d.c.c loader;
	private l torsoNode;
	private Body torsoBody, leftLegBody, rightLegBody, headBody, seatBody;
	private Joint torsoJoint, pelvisJoint, leftLegJoint, rightLegJoint;
	private i middleSprite;
	private g pracleSprite;
	private ArrayList frontFrames, backFrames;
	private World world;
	private GameLayer gameLayer;
	private boolean breakingOut, breakOutHandled, ready;
	private int frameIndex;
	private ArrayList frameHistory;
	private ArrayList riderNodes = new ArrayList();
	int frameTicks = 0;
	private k frameCache = k.a();

	public RiderBody(World world, GameLayer gameLayer, BikeBody bike) {
		this.world = world;
		this.gameLayer = gameLayer;
		frameHistory = new ArrayList();

		// Order is required: createBody attaches to middleSprite, and createJoints needs the
		// bodies.
		createSprites(gameLayer, bike);
		createBody(world, bike);
		createJoints(bike);

		breakingOut = false;
		breakOutHandled = false;
		ready = false;

		Logger.info("Rider", "GameLayer.control_type = " + GameLayer.controlType);
	}

	private void createBody(World world, BikeBody bike) {
		pracleSprite = g.b("pracle.plist");
		pracleSprite.setPosition(-40, 4);
		middleSprite.addChild(pracleSprite);
		pracleSprite.setVisible(false);

		BodyDef bd = new BodyDef();
		bd.type = BodyType.DynamicBody;

		org.cocos2d.j.e position = bike.getBikePosition();
		// Pixel position is offset by (8, 23) and divided by 56; a bike at (100, 200) puts the
		// seat at about (1.93, 3.98).
		bd.position.set((8 + position.a) / 56, (23 + position.b) / 56);
		seatBody = world.createBody(bd);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(0.1f, 0.1f);
		FixtureDef fd = new FixtureDef();
		fd.density = 1f;
		fd.friction = 0.1f;
		fd.restitution = 0.1f;
		fd.shape = shape;
		// Box2D never lets fixtures that share a negative group index collide with each other.
		fd.filter.groupIndex = -1;
		seatBody.createFixture(fd);
		seatBody.setUserData(middleSprite);
		loader = new org.cocos2d.c.c();
		loader.a("rider.plhs");
		loader.a(world, gameLayer);

		torsoNode = loader.b("rider_torso");
		torsoBody = loader.b("rider_torso").c();

		leftLegBody = loader.b("rider_leg_lower").c();
		rightLegBody = loader.b("rider_leg_lower_1").c();
		headBody = loader.b("rider_head").c();

		// These nodes stay hidden until a breakout makes them visible.
		riderNodes = loader.a(org.cocos2d.c.d.DEFAULT_TAG);
		for (int i = 0; i < riderNodes.size(); i++) {
			l node = (l) riderNodes.get(i);
			node.setVisible(false);
		}
	}

	private void createJoints(BikeBody bike) {
		// Each weld anchors at that body's own center, so seat, torso and both lower legs move
		// rigidly with the bike until breakout destroys the welds.
		WeldJointDef wjt0 = new WeldJointDef();
		wjt0.initialize(seatBody, bike.getBikeBody(), seatBody
				.getWorldCenter());
		torsoJoint = world.createJoint(wjt0);

		WeldJointDef wjt = new WeldJointDef();
		wjt.initialize(torsoBody, bike.getBikeBody(), torsoBody.getWorldCenter());
		pelvisJoint = world.createJoint(wjt);

		WeldJointDef wjt2 = new WeldJointDef();
		wjt2.initialize(leftLegBody, bike.getBikeBody(), leftLegBody
				.getWorldCenter());
		leftLegJoint = world.createJoint(wjt2);

		WeldJointDef wjt3 = new WeldJointDef();
		wjt3.initialize(rightLegBody, bike.getBikeBody(), rightLegBody
				.getWorldCenter());
		rightLegJoint = world.createJoint(wjt3);

	}

	private void createSprites(CCLayer gameLayer, BikeBody bike) {
		middleSprite = i.a(frameCache.c("middle.png"));
		org.cocos2d.j.e position = bike.getBikePosition();
		middleSprite.setPosition(position.a, position.b);
		middleSprite.setAnchorPoint(0.54f, 0.54f);
		gameLayer.addChild(middleSprite);

		frontFrames = new ArrayList();

		// Frames 1 to 10 are stored at indexes 0 to 9, so an index of n maps to frame n+1.
		for (int i = 0; i < 10; i++) {
			String suffix = String.format("%d", i + 1) + ".png";
			frontFrames.add(frameCache.c("rider_front_" + suffix));
		}

		backFrames = new ArrayList();

		for (int i = 0; i < 10; i++) {
			String suffix = String.format("%d", i + 1) + ".png";
			backFrames.add(frameCache.c("rider_back_" + suffix));
		}
	}

	public void triggerBreakout() {
		Logger.info("Rider", "breakout");
		breakOut();
	}

	@Override
	public void update(float dt) {
		super.update(dt);

		// Sound 8 plays on the first frame and then every 30 frames while speeding on the ground;
		// brake sound 0 plays every 35 frames. Any other state resets the counter, so the next
		// press sounds at once.
		if (isInputActive(InputKey.SpeedUp) && GameLayer.onGround == 1
				&& !breakingOut) {
			setPracleVisible(true);
			if (frameTicks % 30 == 0) {
				SoundManager.getInstance().playSound(8);
			}
			frameTicks++;
		} else if (isInputActive(InputKey.Brake) && GameLayer.onGround == 1
				&& !breakingOut) {
			setPracleVisible(false);

			if (frameTicks % 35 == 0) {
				SoundManager.getInstance().playSound(0);
			}
			frameTicks++;
		} else {
			setPracleVisible(false);
			frameTicks = 0;
		}

		// breakOutHandled makes this run once; breakOut only sets the flag, and the welds are
		// destroyed here on the next update.
		if (breakingOut && !breakOutHandled) {
			breakOutHandled = true;
			world.destroyJoint(torsoJoint);
			torsoJoint = null;

			world.destroyJoint(pelvisJoint);
			pelvisJoint = null;

			world.destroyJoint(leftLegJoint);
			leftLegJoint = null;

			world.destroyJoint(rightLegJoint);
			rightLegJoint = null;

			middleSprite.setVisible(false);
			for (int i = 0; i < riderNodes.size(); i++) {
				l node = (l) riderNodes.get(i);
				node.setVisible(true);
			}
			
			// The torso is thrown up and forward with velocity (10, 50).
			torsoBody.setLinearVelocity(10f, 50f);
			// After 4 s, ccsrestart is called by its name with the node, so the method must keep
			// that name and an Object parameter.
			this.gameLayer.runAction(CCSequence.actions(
					CCDelayTime.action(4F),
					CCCallFuncN.action(this, "ccsrestart")));
		}

		// The same mode choice as the bike; the value passed in becomes the frame count, negative
		// for leaning back.
		if (GameLayer.controlType == 2) {
			if (isInputActive(InputKey.TiltBack)) {
				setBackFrame(getInputValue(InputKey.TiltBack));
			} else if (isInputActive(InputKey.TiltFore)) {
				setForwardFrame(getInputValue(InputKey.TiltFore));
			} else {
				resetPosition();
			}
		} else if (GameLayer.controlType == 1) {
			if (GameLayer.lastTilt > 0) {
				setForwardFrame(GameLayer.lastTilt);
			} else if (GameLayer.lastTilt < 0) {
				setBackFrame(GameLayer.lastTilt);
			} else if (GameLayer.lastTilt == 0) {
				resetPosition();
			}
		} else if (GameLayer.controlType == 0) {
			if (GameLayer.tiltAngle > 0) {
				setForwardFrame(GameLayer.tiltAngle);
			} else if (GameLayer.tiltAngle < 0) {
				setBackFrame(GameLayer.tiltAngle);
			} else if (GameLayer.tiltAngle == 0) {
				resetPosition();
			}
		}
	}

	/**
	 * Plays the frames between the current lean and a forward lean of index. From 0 to 3 it plays
	 * front frames 0, 1, 2; from -2 to 3 it plays back 2, 1, then front 0, 1, 2.
	 */
	public void setForwardFrame(int index) {
		if (this.frameIndex != index) {
			middleSprite.stopAllActions();
			ArrayList animFrames = new ArrayList();

			if (this.frameIndex < 0) {
				int num = Math.abs(frameIndex);
				while (num > 0) {
					animFrames.add(backFrames.get(num));
					num--;
				}

				for (int i = 0; i < index; i++) {
					animFrames.add(frontFrames.get(i));
				}

			} else if (frameIndex < index) {
				for (int i = this.frameIndex; i < index; i++) {
					animFrames.add(frontFrames.get(i));
				}
			} else {
				// When leaning less, this steps down from frameIndex - 2 to the target's frame, index - 1.
				for (int i = this.frameIndex - 2; i >= index - 1; i--) {
					animFrames.add(frontFrames.get(i));
				}
			}

			// History holds front frames 0 to index-1 for resetPosition to play in reverse.
			frameHistory.clear();

			for (int i = 0; i < index; i++) {
				frameHistory.add(frontFrames.get(i));
			}

			// Each frame shows for 0.05 s.
			org.cocos2d.e.a forwardRake = org.cocos2d.e.a.a(
					"forerake", 0.05f, animFrames);
			middleSprite.runAction(CCAnimate.action(forwardRake, false));
			this.frameIndex = index;
		}

	}

	/**
	 * Mirror of setForwardFrame using the absolute value of index. From 2 to -3 it plays front 2,
	 * 1, then back 0, 1, 2; from -1 to -3 it plays back 1, 2; from -3 to -1 it plays back 1, 0.
	 */
	public void setBackFrame(int index) {
		if (this.frameIndex != index) {
			middleSprite.stopAllActions();
			ArrayList animFrames = new ArrayList();

			if (frameIndex > 0) {
				for (int i = frameIndex; i > 0; i--) {
					animFrames.add(frontFrames.get(i));
				}

				int num = Math.abs(index);
				for (int i = 0; i < num; i++) {
					animFrames.add(backFrames.get(i));
				}

			} else {
				int num = Math.abs(frameIndex);
				int nindex = Math.abs(index);
				if (num < nindex) {
					for (int i = num; i < nindex; i++) {
						animFrames.add(backFrames.get(i));
					}
				} else {
					for (int i = num - 2; i >= nindex - 1; i--) {
						animFrames.add(backFrames.get(i));
					}
				}
			}

			frameHistory.clear();

			int num = Math.abs(index);
			for (int i = 0; i < num; i++) {
				frameHistory.add(backFrames.get(i));
			}

			org.cocos2d.e.a backRake = org.cocos2d.e.a.a(
					"backrake", 0.05f, animFrames);
			middleSprite.runAction(CCAnimate.action(backRake, false));
			this.frameIndex = index;
		}

	}

	/**
	 * An empty history does nothing, so repeated calls while neutral cost nothing. Otherwise the
	 * history is reversed in place, played, then cleared, and frameIndex returns to 0.
	 */
	public void resetPosition() {
		if (!frameHistory.isEmpty()) {
			Logger.debug("Rider", "resetPostion1111111111111");

			middleSprite.stopAllActions();

			Collections.reverse(frameHistory);

			org.cocos2d.e.a reset = org.cocos2d.e.a
					.a("reset", frameHistory);
			this.middleSprite.runAction(CCAnimate.action(reset, false));
			frameHistory.clear();
			frameIndex = 0;
		}
	}

	/**
	 * Only the first call sets the flag and plays sound 13; later calls do nothing.
	 */
	public void breakOut() {

		if (!this.breakingOut) {
			Logger.info("Rider", "breakout*****************");

			this.breakingOut = true;

			SoundManager.getInstance().playSound(13);

		}
	}

	public boolean isBreakingOut() {
		return breakingOut;
	}

	public void setPracleVisible(boolean v) {
		if (v) {
			pracleSprite.setVisible(true);
		} else {
			pracleSprite.setVisible(false);
		}
	}

	/**
	 * Public so the delayed action can call it by name.
	 */
	public void ccsrestart(Object sender) {
		AppState.gameScene.showLoading();
	}

	public Body getTorsoBody() {
		return this.torsoBody;
	}

	public Body getHeadBody() {
		return headBody;
	}

	public i getTorsoSprite() {
		return this.torsoNode;
	}

	@Override
	public void onExit() {
		super.onExit();
		loader.a();
	}
}
