// Stand-in for the cocos2d engine: a layer with a Box2D world (the real libgdx package). While
// running it steps the world every frame and moves each body's node after it.
package org.cocos2d.layers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import org.cocos2d.actions.UpdateCallback;

public class CCPhysicsLayer extends CCLayer {
	static {
		Box2D.init();
	}

	protected World world = new World(new Vector2(0, -10), true);
	private float ptmRatio;
	// filled anew by the world each frame
	private Array bodies = new Array();
	private CCCamera camera = new CCCamera();
	private UpdateCallback ticker = new UpdateCallback() {
		@Override
		public void update(float dt) {
			tick(dt);
		}
	};

	public CCPhysicsLayer(float ptmRatio) {
		this.ptmRatio = ptmRatio;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		schedule(ticker);
	}

	@Override
	public void onExit() {
		unschedule(ticker);
		super.onExit();
	}

	public void tick(float dt) {
		world.step(dt, 8, 3);
		world.getBodies(bodies);
		for (Object item : bodies) {
			Body body = (Body) item;
			if (body.getUserData() instanceof org.cocos2d.e.g) {
				org.cocos2d.e.g node = (org.cocos2d.e.g) body.getUserData();
				node.setPosition(body.getPosition().x * ptmRatio, body.getPosition().y * ptmRatio);
				node.setRotation((float) -Math.toDegrees(body.getAngle()));
			}
		}
	}

	public CCCamera getCamera() {
		return camera;
	}

	// keeps the eye it is given
	public static class CCCamera {
		public float eyeX, eyeY, eyeZ;

		public void setEye(float x, float y, float z) {
			eyeX = x;
			eyeY = y;
			eyeZ = z;
		}
	}
}
