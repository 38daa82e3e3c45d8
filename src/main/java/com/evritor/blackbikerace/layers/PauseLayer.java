/*
 * Overlay shown on pause, with a background and a Continue / Exit-to-menu menu. Continue removes
 * the overlay and resumes AppState.stats, and Exit switches StageManager to scene 0. Both first
 * call org.cocos2d.e.c.e().n(), following the m() call HudLayer made when it opened the overlay.
 */
package com.evritor.blackbikerace.layers;

import com.evritor.blackbikerace.managers.StageManager;
import com.evritor.blackbikerace.util.AppState;
import com.evritor.blackbikerace.util.Logger;

import org.cocos2d.layers.CCLayer;

public class PauseLayer extends CCLayer {
    
	private PauseLayer( GameLayer game ){
		org.cocos2d.j.g size = org.cocos2d.e.c.e().f();
		org.cocos2d.e.i pauseBg = org.cocos2d.e.i.a("pausebg.png" , true);
		pauseBg.setPosition(size.a/2, size.b/2);
		addChild(pauseBg);
		
		org.cocos2d.e.i continue1 = org.cocos2d.e.i.a("continue_1.png",true);
		org.cocos2d.e.i continue2 = org.cocos2d.e.i.a("continue_2.png",true);
		org.cocos2d.e.i exit1 = org.cocos2d.e.i.a("exittomenu_1.png",true);
		org.cocos2d.e.i exit2 = org.cocos2d.e.i.a("exittomenu_2.png",true);
		org.cocos2d.d.c cont = org.cocos2d.d.d.a(continue1, continue2 , this , "ccstoContinue");
	    org.cocos2d.d.c exit = org.cocos2d.d.d.a(exit1, exit2 , this , "ccsexitToMenu");
	  

    	// Both items sit relative to half of size: continue 30 above, exit 67 below, inside a menu
    	// fixed at the origin.
    	cont.setPosition(size.a/2,size.b/2+30);
    	exit.setPosition(size.a/2,size.b/2-67);
    	org.cocos2d.d.a menu = org.cocos2d.d.a.a( cont, exit );
    	menu.setPosition(org.cocos2d.j.e.c(0, 0));
    	menu.setAnchorPoint(0,0);
	    addChild(menu);
	   
	    
	    Logger.log("Pause", "PauseLayer");
	}
	public static PauseLayer create( GameLayer game ) {
		return new PauseLayer(game);
	}
	
	public void ccsexitToMenu( Object obj ){
		org.cocos2d.e.c.e().n();
		StageManager.getInstance().switchScene(0);
    }
	 
	public void ccstoContinue( Object obj ){
		Logger.log("Pause", "toContinue");
		org.cocos2d.e.c.e().n();
		// Takes this overlay off its parent before stats resume.
		removeFromParentAndCleanup(true);
		AppState.stats.onResume();
	}	
		
}
