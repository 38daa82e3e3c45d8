// Stand-in for the LevelHelper level loader. The .plhs levels are engine scenes and are not
// shipped: it reads no file and gives an empty level, whose sprites and joints are made, with
// their Box2D bodies, when first asked for by name.
package org.cocos2d.c;

import java.util.ArrayList;
import java.util.HashMap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import org.cocos2d.c.a.LHJoint;
import org.cocos2d.c.a.k;
import org.cocos2d.c.a.l;
import org.cocos2d.layers.CCLayer;

public class c {
	protected String file;
	protected boolean debug;
	private World world;
	private CCLayer layer;
	private HashMap sprites = new HashMap();
	private HashMap joints = new HashMap();
	private ArrayList bodies = new ArrayList();

	public void a(String file) {
		this.file = file;
	}

	public void a(boolean debug) {
		this.debug = debug;
	}

	public void a(World world, CCLayer layer) {
		this.world = world;
		this.layer = layer;
	}

	public l b(String name) {
		l sprite = (l) sprites.get(name);
		if (sprite == null) {
			sprite = new l();
			layer.addChild(sprite);
			sprite.setPosition(0, 0);
			sprite.body = newBody(sprite);
			sprites.put(name, sprite);
		}
		return sprite;
	}

	// a dynamic box at the origin, in group -1 so that a level's parts don't collide
	private Body newBody(Object userData) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		Body body = world.createBody(bodyDef);
		PolygonShape shape = new PolygonShape();
		float half = l.SIZE / 2 / k.a().ratio;
		shape.setAsBox(half, half);
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape;
		fixture.density = 1;
		fixture.filter.groupIndex = -1;
		body.createFixture(fixture);
		shape.dispose();
		body.setUserData(userData);
		bodies.add(body);
		return body;
	}

	public LHJoint c(String name) {
		LHJoint joint = (LHJoint) joints.get(name);
		if (joint == null) {
			RevoluteJointDef def = new RevoluteJointDef();
			def.initialize(newBody(null), newBody(null), new com.badlogic.gdx.math.Vector2(0, 0));
			joint = new LHJoint();
			joint.joint = world.createJoint(def);
			joints.put(name, joint);
		}
		return joint;
	}

	// the level's area
	public org.cocos2d.j.f e() {
		return org.cocos2d.j.f.a(0, 0, 5000, 480);
	}

	public ArrayList a(int tag) {
		return new ArrayList(sprites.values());
	}

	// removes the level's sprites and destroys its joints and bodies
	public void a() {
		for (Object sprite : sprites.values()) {
			((l) sprite).removeFromParentAndCleanup(true);
		}
		for (Object joint : joints.values()) {
			world.destroyJoint(((LHJoint) joint).a());
		}
		for (Object body : bodies) {
			world.destroyBody((Body) body);
		}
		sprites.clear();
		joints.clear();
		bodies.clear();
	}
}
