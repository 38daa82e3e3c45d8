/*
 * Follows a node by repositioning its target from offset, the followed node's position and
 * smoothing, but only once at least frameInterval of dt has built up. When the target's x drops
 * below a threshold derived from bounds, it records a win in AppState.stats once. After more than
 * 100 further steps it asks StageManager for the next level. The action is done as soon as the
 * followed node stops running.
 */
package com.evritor.blackbikerace.layers;

import com.evritor.blackbikerace.managers.StageManager;
import com.evritor.blackbikerace.util.AppState;
import com.evritor.blackbikerace.util.Logger;

import org.cocos2d.actions.base.CCAction;

public class FollowAction extends CCAction {
	    
	private org.cocos2d.j.f bounds;
    float smoothing = 1.0f;
    org.cocos2d.j.e offset;
    org.cocos2d.e.g followed;
	private boolean won;
	private int winFrames;
	private float elapsed;
    
    
    /**
     * Read once when the class loads, from org.cocos2d.e.c.e().d().
     */
    protected static final float frameInterval = (float)org.cocos2d.e.c.e().d();
    
    protected FollowAction(org.cocos2d.j.f rect, org.cocos2d.e.g followed, float smooth) {
        super();
        
        bounds = rect;
        this.followed = followed;
        
        org.cocos2d.j.g size = org.cocos2d.e.c.e().f();
        
        offset = org.cocos2d.j.e.c( size.a*0.32f, size.b*0.5f ); // screen point where the followed node is kept
        smoothing = smooth;
        won = false;
        winFrames = 0;
    }
    public static FollowAction create(org.cocos2d.j.f rect, org.cocos2d.e.g followed, float smooth) {
        return new FollowAction(rect, followed, smooth);
    }
    
    private void onHighAltitude(){
    	AppState.stats.reset();
    }
    
    private void endGame(){
		StageManager.getInstance().nextLevel();
    }

    @Override
	public FollowAction copy() {
        // The copy starts with won false and winFrames 0, as the constructor sets them, and keeps
        // only the tag of the current action.
        FollowAction action = new FollowAction(bounds,followed,smoothing);
        action.setTag( getTag() );
        return action;
    }
    
    @Override
	public boolean isDone() {
    	return !followed.isRunning();
    }

    @Override
	public void update(float t) {
    }
    
    
    @Override
	public void stop() {
    	Logger.log("Follow stop", "***********"+"target.position.x"+" = "+target.getPosition().a);
        target = null;
        super.stop();
    }
    
    @Override
	public void step(float dt) {
    	elapsed += dt;
        if (elapsed < frameInterval) {
            return;
        }

        // the followed node has passed the right end of the terrain
        if( target.getPosition().a < -1.0f* ( bounds.b.a - 960 ) ){
        	// Reached when the target x is below -(bounds.b.a - 960); for example, bounds.b.a of
        	// 5000 gives a threshold of -4040, so an x of -4100 lands here.
        	Logger.log("#####","target"+target.getPosition().a+"rect:"+bounds.b.a);
        	if( !won ){
        		won = true;
        		AppState.stats.onWin();
        		Logger.log("#####","win");
        	}
        	// elapsed is not reset in this branch, so every later step passes the interval check
        	// and increments winFrames; endGame is first called on the 101st counted step.
        	winFrames++;
        	if( winFrames > 100 ){
        		endGame();
        	}
        	
        }else
        {
        	if(target.getPosition().b>2000){
        		onHighAltitude();
        		Logger.log("#####","+win"+target.getPosition().b);
        	}
        	org.cocos2d.j.e position = org.cocos2d.j.e.c(offset, followed.getPosition());
		    target.setPosition(org.cocos2d.j.e.a(position, smoothing));
		        
		    // Resetting elapsed restarts the wait before the next reposition.
		    elapsed = 0;
        }
    }
}
