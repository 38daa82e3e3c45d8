/*
 * Builds a bike from a stage-specific file and drives it every frame. The constructor loads the
 * file into the world and layer, then looks up the main body, both wheel bodies and both shock
 * joints by name. On each update, the bike is leaned by the mode in the static
 * GameLayer.controlType, but only after landing. The rear wheel's spin is then set from the
 * speed-up and brake keys.
 */
package com.evritor.blackbikerace.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;

import org.cocos2d.c.a.l;

import com.evritor.blackbikerace.controls.InputKey;
import com.evritor.blackbikerace.layers.GameLayer;
import com.evritor.blackbikerace.managers.StageManager;
import com.evritor.blackbikerace.common.Logger;

// 游戏场景刚体 bike 的创建以及bike速度相关的控制
public class BikeBody extends ActorBase {
	private org.cocos2d.c.c loader;
	private l bikeSprite;
	private Body frontWheel, rearWheel;
	private RevoluteJoint frontShock, backShock;
	private float startSpeed, targetSpeed, holdTime;
	private boolean accelerating;
	private GameLayer gameLayer;

	public BikeBody(World world, GameLayer gameLayer, org.cocos2d.j.e position) {
		this.gameLayer = gameLayer;
		loader = new org.cocos2d.c.c();
		holdTime = 0f;
		// Only the stage picks the file; for example, stage 2 gives "moto_2.plhs".
		String file = String.format("moto_%d.plhs", StageManager.stage);
		loader.a(file);
		// Must run after the file is read and before the named lookups below, which read from what
		// was loaded.
		loader.a(world, gameLayer);

		bikeSprite = loader.b("bike_body");
		backShock = (RevoluteJoint) loader.c("backwheel_shock").a();
		frontShock = (RevoluteJoint) loader.c("frontwheel_shock").a();
		rearWheel = loader.b("bike_tire_rear").c();
		frontWheel = loader.b("bike_tire_front").c();
	}

	/**
	 * With no wrapping, the impulse is inertia × (-0.25·dir − ω), which sets the angular velocity
	 * to -0.25·dir. For example, dir 8 gives -2 rad/s whatever dt is.
	 */
	private void leanBike(float dt, int dir) {
		float desiredAngle = -0.25f * dir * dt
				- getBikeBody().getAngularVelocity() * dt;

		// 将角度限制在 ±2π 之内
		while (desiredAngle > 6.28) {
			desiredAngle -= 6.28;
		}
		while (desiredAngle < -6.28) {
			desiredAngle += 6.28;
		}

		// Dividing by dt cancels the dt in desiredAngle, so the impulse does not depend on frame
		// time.
		float torque = desiredAngle / dt * getBikeBody().getInertia();

		getBikeBody().applyAngularImpulse(torque, true);
	}

	// Bike主刚体
	public Body getBikeBody() {
		return this.bikeSprite.c();
	}

	@Override
	public void update(float dt) {
		// Mode 0 leans by tiltAngle, mode 1 by lastTilt, and mode 2 by a fixed ±8 from the tilt
		// keys; in the air no branch runs.
		if (GameLayer.controlType == 0 && gameLayer.hasLanded()) {
			if (GameLayer.tiltAngle == 0) {
				// A zero torque adds no turning force; it only wakes the body.
				getBikeBody().applyTorque(0, true);
			} else {
				this.leanBike(dt, GameLayer.tiltAngle);
			}
		} else if (GameLayer.controlType == 1 && gameLayer.hasLanded()) {
			if (GameLayer.lastTilt == 0) {
				getBikeBody().applyTorque(0, true);
			} else {
				this.leanBike(dt, GameLayer.lastTilt);
			}
		} else if (GameLayer.controlType == 2 && gameLayer.hasLanded()) {
			if (isInputActive(InputKey.TiltBack)) {
				this.leanBike(dt, -8);
			} else if (isInputActive(InputKey.TiltFore)) {
				this.leanBike(dt, 8);
			} else {
				getBikeBody().applyTorque(0, true);
			}
		}

		// Spin is negative, so min picks the faster one; a wheel at -10 starts from -25.
		float speedMax = -25f, accelFactor = -15f;
		if (isInputActive(InputKey.SpeedUp)) {
			// startSpeed is latched only on the frame the press starts; later frames ramp from it.
			if (!accelerating) {
				accelerating = true;
				holdTime = 0f;
				startSpeed = Math.min(rearWheel.getAngularVelocity(), speedMax);
				targetSpeed = startSpeed;
			}
			// 未达到最大速度时继续加速
			if (targetSpeed > -120) {
				if (holdTime < 5f) {
					holdTime += dt;
				}
				// 如果一直在加速，则不断获得--不断刷新轮胎的角速度
				Logger.info("执行加速", "***************");
				targetSpeed = startSpeed + (holdTime * accelFactor);
				rearWheel.setAngularVelocity(targetSpeed);
			}
		} else if (isInputActive(InputKey.Brake)) {
			// Braking stops both wheels every frame the key is held and restarts the ramp time.
			holdTime = 0;
			rearWheel.setAngularVelocity(0);
			frontWheel.setAngularVelocity(0);
		} else {
			holdTime = 0;
		}
	}

	public Body getRearWheel() {
		return rearWheel;
	}

	public org.cocos2d.j.e getBikePosition() {
		return bikeSprite.getPosition();
	}

	@Override
	public void onExit() {

		loader.a();
	}

}
