/*
 * Draws the race timer and a pause/restart menu over a GameLayer. Once startTimer schedules this
 * layer, update adds each frame's dt to elapsed and rewrites the label. The pause button opens a
 * PauseLayer on the given game, and the restart button resets AppState.stats.
 */
package com.evritor.blackbikerace.layers;

import com.evritor.blackbikerace.util.AppState;
import com.evritor.blackbikerace.util.Logger;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCBitmapFontAtlas;

public class HudLayer extends CCLayer implements UpdateCallback {
    private CCBitmapFontAtlas timerLabel;  
    private org.cocos2d.d.f pauseToggle;
    private GameLayer game;
    private float elapsed;
    
    
    private HudLayer( GameLayer layer ) {
    	timerLabel = CCBitmapFontAtlas.bitmapFontAtlas("00:00.00", "font1.fnt");
    	// Anchor (0, 1) makes the position below refer to the label's top-left corner.
    	timerLabel.setAnchorPoint(0, 1);
        timerLabel.setPosition(0, org.cocos2d.e.c.e().f().b);
        addChild(timerLabel);
        
        float x = 50;
        
        org.cocos2d.e.i item1 = org.cocos2d.e.i.a( "pause_1.png",true );
		org.cocos2d.e.i item2 = org.cocos2d.e.i.a( "pause_2.png",true );
		org.cocos2d.e.i item3 = org.cocos2d.e.i.a( "pause_1.png",true );
		org.cocos2d.e.i item4 = org.cocos2d.e.i.a( "pause_2.png",true );
		org.cocos2d.e.i restart1 = org.cocos2d.e.i.a( "restart_1.PNG",true );
		org.cocos2d.e.i restart2 = org.cocos2d.e.i.a( "restart_2.PNG",true );
		
		item1.setScale( 1.0f );
		item3.setScale( 1.0f );
		
		org.cocos2d.d.e pauseState = org.cocos2d.d.e.a(item1, item2);
		org.cocos2d.d.e pauseState2 = org.cocos2d.d.e.a(item3, item4);
        // The method-name strings passed here must match ccsonRestart and ccsonPauseOrReset below.
        org.cocos2d.d.e restart = org.cocos2d.d.e.a(restart1, restart2 , this , "ccsonRestart");
		pauseToggle = org.cocos2d.d.f.a(this, "ccsonPauseOrReset", pauseState, pauseState2 );
		pauseToggle.setPosition( 25, 25 ); 

        
        restart.setPosition(org.cocos2d.e.c.e().f().a - 150, 30);
        
        org.cocos2d.d.e pauseButton = org.cocos2d.d.e.a(item1, item2 , this , "ccsonPauseOrReset");
        pauseButton.setPosition(50, 30);
        org.cocos2d.d.a menu = org.cocos2d.d.a.a(pauseButton, restart);
		menu.setAnchorPoint(0, 0);
        menu.setPosition(x, 0);
        addChild( menu );
        
        
        
        game = layer;
    }
    public static HudLayer create( GameLayer layer ) {
        return new HudLayer(layer);
    }    
    public void startTimer(){
    	schedule( this );
    }
    public void stopTimer(){
    	unschedule(this);
    }

    public void ccsonPauseOrReset( Object obj ){
	    // Skipped while game.isPaused() is true. PauseLayer's buttons call n() on the same object
	    // when they leave.
	    if( !game.isPaused() ){
			AppState.stats.onPause();
			addChild( PauseLayer.create(game) );
			org.cocos2d.e.c.e().m();
    	}
	}
	
	public void ccsonRestart( Object obj ){
		Logger.log("**************","onRestart");
		AppState.stats.reset();
	}
    
    
    /**
     * Shows minutes, seconds and hundredths with the fraction truncated: an elapsed of 75.456
     * gives 01:15.45.
     */
    @Override
    public void update(float dt) {
        elapsed +=dt;
        // Once more than 3600 seconds have built up, the label switches to "> 1h" and the timer
        // unschedules itself.
        if( elapsed > 3600 )
        {
        	timerLabel.setString( "> 1h" );
        	stopTimer();
        }else
        	timerLabel.setString( String.format( "%02d:%02d.%02d",(int)elapsed/60,(int)(elapsed)%60,(int)((elapsed-(int)elapsed)*100)  ));
    }

}
