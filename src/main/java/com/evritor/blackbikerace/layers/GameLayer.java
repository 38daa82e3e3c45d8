/*
 * Sets up one race on a physics layer: the world gets gravity (0, -15), then terrain, bike and
 * rider bodies, then a FollowAction on the rider's torso sprite. As the contact listener, it flags
 * landing and triggers the rider's breakout, and it publishes rear-wheel contact in the static
 * onGround. Orientation changes feed the static tiltAngle. Each tick advances the layer first and
 * then the bike and the rider.
 */
package com.evritor.blackbikerace.layers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import com.evritor.blackbikerace.managers.Preferences;
import com.evritor.blackbikerace.physics.BikeBody;
import com.evritor.blackbikerace.physics.BikeNode;
import com.evritor.blackbikerace.physics.RiderBody;
import com.evritor.blackbikerace.util.Logger;

import org.cocos2d.c.a.k;
import org.cocos2d.layers.CCPhysicsLayer;

/*
 * 游戏的核心所在
 * 
 * 初始化地形，骑手，辅助轮等
 * 
 * 监听碰撞,判断哪些物体发生了碰撞
 * 
 * 跟随骑手移动视角
 * 
 * 监听手机方向变化，以便更新摇摆角度
 * 
 * onExit() 释放资源
 */

public class GameLayer extends CCPhysicsLayer implements ContactListener{
	
	/**
	 * Public and static, so it is shared with other classes; it is read from the "motor_conftrol"
	 * preference on every construction.
	 */
	public static int controlType;
	public static int tiltAngle = 0;
	public static int lastTilt = 0;
	/**
	 * 1 when the most recently begun contact involved the rear wheel, 0 otherwise; endContact
	 * never changes it.
	 */
	public static int onGround = 0;
	
	private FollowAction follower;
	private RiderBody rider;			  //骑手
	
	private BikeBody bike;		  //辅助轮
	
	
	private BikeNode terrain;			  //地形
	private org.cocos2d.j.f bounds;		  //指明了边界，同时也是骑手跟随行为的依据
		
	private boolean paused = false;		  //判断是否暂停了
	private boolean landed = false;		  //骑手是否着地
	
	
	/**
	 * Last accepted quantized tilt; a new reading is applied only if it differs from this by 2 or
	 * more.
	 */
	private int lastTiltStep = 0;
	
    /**
     * Divides by 3, truncating toward zero, then clamps to -9..9: 10.5 gives 3, 2.9 gives 0, and
     * -40 gives -13, which clamps to -9.
     */
    private int quantizeTilt( float tilt )
    {
        return Math.max( -9, Math.min( (int)(tilt / 3), 9 ) );
    }
	
    private GameLayer(){
    	super( 56 );
    	
    	world.setGravity( new Vector2(0, -15) );
    	
    	k.a().a(56.0F);
    	
    	controlType = (Integer)Preferences.getInstance().getValue("motor_conftrol", 0);
    	// a new race starts level, as lastTiltStep does
    	tiltAngle = 0;
        Logger.log("GameLayer", "control_type = " + controlType);
        
    	// Terrain comes first so bounds exists for startFollow. The bike comes before the
    	// rider, which takes it as an argument.
    	initTerrain();
    	
    	initBike();
    	
    	initRider();
		
    	world.setContactListener(this);
    	
    	startFollow();

    }
    public static GameLayer create(){
		return new GameLayer();
	}
    
    private void initRider(){
    	rider = new RiderBody( world, this , bike);
    }
    
    private void initBike(){
    	bike = new BikeBody( world, this, null);
    }
    
    private void initTerrain(){
    	terrain = new BikeNode( world, this);
    	bounds = terrain.getTarget();
    }
    
    
    public void startFollow() {
    	
    	paused = false;
        // getScaleX() is passed in as the smoothing factor. pause() stops this action, and calling
        // startFollow again creates a new one and clears paused.
        follower = FollowAction.create( bounds, rider.getTorsoSprite() , getScaleX());
        
        runAction( follower );
    }
    
    
    
    /**
     * 监听被碰到的物体
     */
    @Override
	public void beginContact(Contact contact) {
    	// landed is set only on the first contact involving the bike's rear wheel. In
    	// control type 0 that also calls setOrientation_(true).
    	if( !landed && (contact.getFixtureA().getBody() == bike.getRearWheel() 
    					|| contact.getFixtureB().getBody() == bike.getRearWheel() )){
    		landed = true;
    		if( controlType == 0 ){
    			setOrientation_( true );
    		}
    	}
    	// Checked only while rider.isBreakingOut() is false; a torso or head body on either
    	// fixture triggers the breakout.
    	if( !rider.isBreakingOut() ){
    		Body riderTorso = rider.getTorsoBody();
    		Body riderHead = rider.getHeadBody();
    		boolean bodyA = contact.getFixtureA().getBody() == riderTorso || 
    						contact.getFixtureA().getBody() == riderHead;
    		boolean bodyB = contact.getFixtureB().getBody() == riderTorso || 
    						contact.getFixtureB().getBody() == riderHead;
    		if( bodyA || bodyB ){
	            rider.triggerBreakout();
	            Logger.log("GameLayer", "beginContact");
        	}
    	}
    	
    	// Overwritten by every contact that begins, so a contact elsewhere sets it back to 0.
    	if(contact.getFixtureA().getBody() == bike.getRearWheel()||
    		contact.getFixtureB().getBody() == bike.getRearWheel()){
    		onGround = 1;
    	}else{
    		onGround = 0;
    	}
	}

	@Override
	public void endContact(Contact contact) {
	}
    
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}


    /**
     * 返回当前地形
     */
    public BikeNode getTerrain(){
    	return terrain;
    }
    
    /*
     * 把手机方向的变化转换为游戏世界的摇摆角度(-9..9)
     */
    @Override
	public void ccOrientionChanged(float angle) {
    	// Example: with lastTiltStep 0, an angle of -7 gives tilt 2 and a step of 2, so tiltAngle
    	// becomes 2. An angle of -5 gives tilt 1 and a step of 1, so it is ignored.
    	int tilt = quantizeTilt( -angle );
    	int step = tilt - lastTiltStep;
    	
    	if( step<-1 || step>1 ){
	    	lastTiltStep = tilt;
	    	if( tilt>1 || tilt<-1 ){
	    		tiltAngle = tilt;
	    	}else
	    		tiltAngle = 0;
    	}
    }
    
    public boolean isPaused(){
    	return paused;
    }
    
    public void pause(){
    	paused = true;
    	// This also stops the follower.
    	stopAllActions();
    }
    
    
    public boolean hasLanded(){
    	return landed;
    }
    
    
    @Override
	public void onEnter() {
		super.onEnter();
		getCamera().setEye(0f, 0f, 200f);
	}
	
	@Override
	public void onExit() {
		super.onExit();
		rider.onExit();
		bike.onExit();
		getTerrain().onExit();
	}

	@Override
	public synchronized void tick(float dt) {
		// The base tick runs first, then the bike and then the rider update with the same dt.
		super.tick(dt);
		
		bike.update( dt );
		rider.update( dt );
	}

}
