/*
 * Drives a whole race under Robolectric: each test calls play to open scene 2, pulls the game
 * layer, HUD, rider, bike and Box2D world out of it, then advances the clock with Game.run and
 * taps, touches or sensor events. The assertions check falling physics, the camera following the
 * torso, the race timer, tilt and touch controls, pausing, restarting, crashes, falling out and
 * finishing. Static fields that outlive a test are reset in start before play runs.
 */
package com.evritor.blackbikerace;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.badlogic.gdx.physics.box2d.*;
import com.badlogic.gdx.utils.Array;

import com.evritor.blackbikerace.controls.InputKey;
import com.evritor.blackbikerace.layers.*;
import com.evritor.blackbikerace.managers.*;
import com.evritor.blackbikerace.physics.*;
import com.evritor.blackbikerace.scenes.GameScene;

import org.cocos2d.e.g;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

// Riding, leaning, pausing, restarting, crashing, falling off, finishing.
@RunWith(RobolectricTestRunner.class)
public class RideTest {
	/**
	 * Set by play. They stay null until play runs, so each test calls play before using them.
	 */
	GameActivity activity;
	GameScene scene;
	GameLayer layer;
	HudLayer hud;
	RiderBody rider;
	BikeBody bike;
	World world;

	/**
	 * Resets static stage, level and tilt values and the musicPaused and lastEffect fields of
	 * org.cocos2d.h.a.a(), so that values left by an earlier test don't carry over.
	 */
	@Before
	public void start() {
		activity = Game.start();
		StageManager.stage = StageManager.level = 1;
		GameLayer.tiltAngle = GameLayer.lastTilt = 0;
		org.cocos2d.h.a.a().musicPaused = false;
		org.cocos2d.h.a.a().lastEffect = 0;
	}

	void play(int control) {
		// The control setting is written before the scene switch. Every test here passes 0, under
		// which both tilt and touch halves steer.
		Preferences.getInstance().putValue("motor_conftrol", control);
		StageManager.getInstance().switchScene(2);
		// The director only swaps to a queued scene at the start of a frame of about 16 ms, so
		// 0.05 s lets the game scene take over before it is read.
		Game.run(0.05);
		scene = (GameScene) Game.scene();
		layer = (GameLayer) Game.get(scene, "playLayer");
		hud = (HudLayer) Game.get(scene, "hudLayer");
		rider = (RiderBody) Game.get(layer, "rider");
		bike = (BikeBody) Game.get(layer, "bike");
		world = (World) Game.get(layer, "world");
	}

	// a static box; category c != 0 makes it meet only fixtures of that category
	void box(float x, float y, float hw, float hh, int c) {
		BodyDef def = new BodyDef();
		def.position.set(x, y);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(hw, hh);
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape;
		// With c = 0 the fixture keeps Box2D's default filter (category 1, every mask bit), so the
		// box meets everything. With c = 2 it meets only fixtures whose category includes bit 2.
		if (c != 0)
			fixture.filter.categoryBits = fixture.filter.maskBits = (short) c;
		world.createBody(def).createFixture(fixture);
		// The fixture holds its own copy of the shape, so the shape can be freed once the fixture
		// exists.
		shape.dispose();
	}

	// ground under the bike that only its rear wheel and body touch
	void ground() {
		for (Body body : new Body[] { bike.getRearWheel(), bike.getBikeBody() })
			for (Fixture fixture : body.getFixtureList()) {
				Filter filter = fixture.getFilterData();
				// Only the category changes and the mask stays as before, so the front wheel and
				// the rider keep passing through the ground box.
				filter.categoryBits = 2;
				fixture.setFilterData(filter);
			}
		// Spans x from -50 to 50 m and y from -2.4 to -0.4 m.
		box(0, -1.4f, 50, 1, 2);
	}

	/**
	 * Searches only the parent's direct children and returns the first of the given class. If
	 * image is not null, that child's frame name must also match. Gives null when nothing matches.
	 */
	g child(g parent, Class type, String image) {
		for (Object node : (java.util.List) Game.get(parent, "children"))
			if (type.isInstance(node) && (image == null || image.equals(Game.get(Game.get(node, "frame"), "name"))))
				return (g) node;
		return null;
	}

	org.cocos2d.e.i torso() {
		return rider.getTorsoSprite();
	}

	void assertFollowed() {
		// The camera keeps the torso at screen point (256, 240). For example, a torso at y = -150
		// puts the layer at y = 390.
		assertEquals(256 - torso().getPosition().a, layer.getPosition().a, 0.01);
		assertEquals(240 - torso().getPosition().b, layer.getPosition().b, 0.01);
	}

	boolean directorPaused() {
		// The flag that the director's m() sets and n() clears. While it is set, drawFrame skips
		// the scene, so nothing moves.
		return (Boolean) Game.get(org.cocos2d.e.c.e(), "paused");
	}

	void assertRestarted() {
		assertNotSame(scene, Game.scene());
		assertTrue(Game.scene() instanceof GameScene);
	}

	// the loading screen within 0.4 s after the given time, then a new level
	void assertLoadsAfter(double seconds) {
		Game.run(seconds);
		// The HUD must still show at the given time and be gone 0.4 s later, which places the
		// start of loading inside that window.
		assertTrue(hud.getVisible());
		Game.run(0.4);
		assertFalse(hud.getVisible());
		assertSame(scene, Game.scene());
		Game.run(0.5);
		assertRestarted();
	}

	@Test
	public void rideStepsPhysicsFollowsRiderAndCountsTime() {
		play(0);
		// There is no ground, so the rider falls for the whole run.
		Game.run(1.5);
		float y = torso().getPosition().b;
		assertTrue(y < -100);
		assertFollowed();
		String time = (String) Game.get(Game.get(hud, "timerLabel"), "string");
		// The 1.5 s run plus the 0.05 s of play give a reading from 00:01.50 to 00:01.59.
		assertTrue(time, time.matches("00:01\\.5\\d"));
		Game.run(0.1);
		assertTrue(torso().getPosition().b < y);
		assertFollowed();
	}

	@Test
	public void tiltLeansAndTapsThrottleAndBrake() {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Added before play because the director looks up the default accelerometer when a layer
		// first enables it.
		shadowOf(sensors).addSensor(sensor);
		play(0);
		// Laid before any frame runs so the bike lands instead of falling.
		ground();
		Game.run(0.5);
		assertTrue(layer.hasLanded());
		// phone turned 15 degrees: lean 5 forward
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setValues(new float[] { 0.966f, -0.259f, 9.8f }).setTimestamp(1).build());
		Game.run(0.1);
		assertEquals(5, GameLayer.tiltAngle);
		assertEquals(5, Game.get(rider, "frameIndex"));
		assertEquals(-1.25, bike.getBikeBody().getAngularVelocity(), 0.01);
		// right half speeds up, left half brakes
		Game.touch(activity, ACTION_DOWN, 600, 240);
		Game.run(0.5);
		assertTrue(scene.isInputActive(InputKey.SpeedUp));
		// A negative angular velocity in Box2D is clockwise.
		assertTrue(bike.getRearWheel().getAngularVelocity() < -30);
		Game.touch(activity, ACTION_UP, 600, 240);
		Game.touch(activity, ACTION_DOWN, 200, 240);
		Game.run(0.1);
		assertFalse(scene.isInputActive(InputKey.SpeedUp));
		assertTrue(scene.isInputActive(InputKey.Brake));
		assertEquals(0, bike.getRearWheel().getAngularVelocity(), 0);
		// a new race starts level
		Game.tap(activity, 700, 30);
		Game.run(0.6);
		assertRestarted();
		assertEquals(0, GameLayer.tiltAngle);
	}

	@Test
	public void pauseHoldsGameAndMusicUntilContinueAndExitOpensMenu() {
		play(0);
		// The top-left button opens the pause layer.
		Game.tap(activity, 100, 30);
		float y = torso().getPosition().b;
		Game.run(0.5);
		assertNotNull(child(hud, PauseLayer.class, null));
		assertTrue(directorPaused());
		assertTrue(layer.isPaused());
		assertTrue(org.cocos2d.h.a.a().musicPaused);
		// Exactly equal, because the paused director visits no frame.
		assertEquals(y, torso().getPosition().b, 0);
		// The continue button of the pause layer.
		Game.tap(activity, 400, 270);
		Game.run(0.2);
		assertNull(child(hud, PauseLayer.class, null));
		assertFalse(directorPaused());
		assertFalse(layer.isPaused());
		assertFalse(org.cocos2d.h.a.a().musicPaused);
		assertTrue(torso().getPosition().b < y);
		assertFollowed();
		// the scene as the game's listener stops and resumes it
		scene.stopGame();
		assertTrue(layer.isPaused());
		scene.resumeGame();
		assertFalse(layer.isPaused());
		Game.tap(activity, 100, 30);
		// The exit button. Afterwards the menu scene 0 runs with the director unpaused.
		Game.tap(activity, 400, 173);
		Game.run(0.1);
		assertEquals(0, StageManager.currentScene);
		assertFalse(directorPaused());
		assertFalse(Game.scene() instanceof GameScene);
	}

	@Test
	public void restartReloadsThroughLoadingScreen() {
		play(0);
		Game.tap(activity, 700, 30);
		Game.run(0.3);
		assertSame(scene, Game.scene());
		assertFalse(hud.getVisible());
		// The loading image hangs on the scene itself, not on the hidden HUD.
		assertNotNull(child(scene, org.cocos2d.e.i.class, "menu_loading.png"));
		Game.run(0.3);
		assertRestarted();
	}

	@Test
	public void torsoHitBreaksRiderOutThenRestarts() {
		play(0);
		// A static box placed on the torso, colliding with everything, so the torso is hit in the
		// first step.
		box(rider.getTorsoBody().getPosition().x, rider.getTorsoBody().getPosition().y, 0.5f, 0.5f, 0);
		Game.run(0.1);
		for (String joint : new String[] { "torsoJoint", "pelvisJoint", "leftLegJoint", "rightLegJoint" })
			assertNull(Game.get(rider, joint));
		// The rider's four joints are gone, while two other joints remain in the world.
		assertEquals(2, world.getJointCount());
		assertFalse(((g) Game.get(rider, "middleSprite")).getVisible());
		assertTrue(torso().getVisible());
		assertEquals(R.raw.pain_3, org.cocos2d.h.a.a().lastEffect);
		// the loading screen 4 s after the crash
		assertLoadsAfter(3.7);
	}

	@Test
	public void fallingFarRestartsTheLevel() {
		play(0);
		// no ground: the camera passes 2000 up after about 2 s of falling
		assertLoadsAfter(1.8);
	}

	@Test
	public void passingTheEndWinsThenNextLevel() {
		play(0);
		// everything past the level's end (the torso beyond 76.7 m)
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		// Moves each body 80 m along x, keeping its height and angle, so the whole bike and rider
		// pass the end together.
		for (Body body : bodies)
			body.setTransform(body.getPosition().x + 80, body.getPosition().y, body.getAngle());
		Game.run(1.4);
		assertNotNull(child(hud, org.cocos2d.e.i.class, "menu_map_practive.png"));
		// Still 1 while the result image shows; it only rises to 2 within the next 0.5 s.
		assertEquals(1, StageManager.level);
		Game.run(0.5);
		assertEquals(2, StageManager.level);
		// "motor_stagepassed_1" is read with default 1, so 2 shows that the value was written.
		assertEquals(2, Preferences.getInstance().getValue("motor_stagepassed_1", 1));
		assertRestarted();
	}
}
