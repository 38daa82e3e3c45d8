/*
 * Island chooser with three islands, indexed 1 to 3, and left/right arrows. An arrow press
 * disables both arrows, slides the current island off one side and its neighbour in from the
 * other, and saves the new index under the "map" preference. The end of the entering island's move
 * turns the arrows back on. Play copies the index into StageManager.stage and switches to scene 5.
 * onEnter shows the current island.
 */
package com.evritor.blackbikerace.layers;

import com.evritor.blackbikerace.managers.Preferences;
import com.evritor.blackbikerace.managers.SoundManager;
import com.evritor.blackbikerace.managers.StageManager;
import com.evritor.blackbikerace.util.Logger;

import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.e.k;
import org.cocos2d.e.m;

public class SelectIslandLayer extends CacheLayer{

	public static final int MapIndex_1 = 1;
	public static final int MapIndex_2 = 2;
	public static final int MapIndex_3 = 3;	//MapCount

	private org.cocos2d.e.i mapisland1;
	private org.cocos2d.e.i mapisland2;
	private org.cocos2d.e.i mapisland3;
	
	private org.cocos2d.d.e playLeftMenuImage;
	private org.cocos2d.d.e playRightMenuImage;
	
	/**
	 * Current island index, from 1 to mapCount; initDefaults starts it at 1.
	 */
	private int map;
	private int mapCount; // index of the last island
	/**
	 * Used as the duration, in seconds, of every CCMoveTo.
	 */
	private float speed;
	/**
	 * Fixed at 800; every right-side off-screen position is computed from it.
	 */
	private float screenWidth;
	
	public SelectIslandLayer(){
		Logger.log("SelectIslandLayer", "SelectIslandLayer");
		cache.a("stickselectland.plist");
		initDefaults();
	}
	
	
    // shows only the arrows that lead to another island
	private void updateArrows( int map_arrow){
    	// With mapCount 3, index 1 hides the left arrow, 3 hides the right arrow, and 2 shows
    	// both.
    	if(map_arrow==MapIndex_1){
    		playLeftMenuImage.setVisible(false);
    		playRightMenuImage.setVisible(true);
    	}else if(map_arrow == mapCount){
    		playLeftMenuImage.setVisible(true);
    		playRightMenuImage.setVisible(false);
    	}else{
    		playLeftMenuImage.setVisible(true);
    		playRightMenuImage.setVisible(true);
    	}
    }
    
	/**
	 * Returns null for any index outside 1..3.
	 */
	private org.cocos2d.e.i getIsland(int map){
    	org.cocos2d.e.i island = null;
    	switch(map){
		case MapIndex_1:
			island = mapisland1;
			break;
		case MapIndex_2:
			island = mapisland2;
			break;
		case MapIndex_3:
			island = mapisland3;
			break;
		}
    	return island;
    }
	
    private void initDefaults()
    {
    	map = MapIndex_1;
    	mapCount = MapIndex_3;
    	speed = 0.5f;
        screenWidth = 800;
    }    
    public void showMap()
    {
    	Logger.log("setShowMap","setShowMap");
    	// An index outside 1..mapCount is stored back as 1, both in the preference and in map, and
    	// no island is shown on this call.
    	if(map>=MapIndex_1 && map<=mapCount){
    		try {
    			org.cocos2d.e.i island = getIsland(map);
    			if(island==null){
    				Logger.log("setShowMap","####"+map);
    			}
    			island.setVisible(true);	
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		updateArrows( map);
    	}else{
    		Preferences.getInstance().putValue("map", MapIndex_1);
    		map = MapIndex_1;
    	}
    }
	
    public void exitRight(final org.cocos2d.e.i island){

        // pos is taken before the move so that the callback can put the island back at its
        // starting point once it is hidden.
        org.cocos2d.j.e pos = island.getPosition();
        org.cocos2d.j.g cs = island.getContentSize();
    	
        // The target x is screenWidth plus half the content width; an island 300 wide goes to 950.
        CCMoveTo moveOut = CCMoveTo.action(speed, org.cocos2d.j.e.c(screenWidth + cs.a/2, pos.b));
    	island.runAction(CCSequence.actions(moveOut, CCCallFuncND.action(this, "ccscallbackOut", pos)));
    }
    
    public void setArrowsEnabled( boolean enabled){
    	playLeftMenuImage.a(enabled);
        playRightMenuImage.a(enabled);
    }
    
    public void enterFromLeft(org.cocos2d.e.i island){
    	org.cocos2d.j.e pos = island.getPosition();
    	org.cocos2d.j.g cs = island.getContentSize();

        // The island jumps to minus half its width, -150 for one 300 wide, then slides back to the
        // pos saved above.
        island.setPosition(-(cs.a/2), pos.b);
        island.setVisible(true);
        CCMoveTo moveIn = CCMoveTo.action(speed, org.cocos2d.j.e.c(pos.a, pos.b));
        
        island.runAction(CCSequence.actions(moveIn, CCCallFuncND.action(this, "ccscallbackIn", pos)));
    }
    public void exitLeft(final org.cocos2d.e.i island){
        
        org.cocos2d.j.e pos = island.getPosition();
        org.cocos2d.j.g cs = island.getContentSize();
        
        CCMoveTo moveOut = CCMoveTo.action(speed, org.cocos2d.j.e.c(-(cs.a/2), pos.b));
        
    	island.runAction(CCSequence.actions(moveOut,CCCallFuncND.action(this, "ccscallbackOut", pos)));
    }
    
    
    public void enterFromRight(org.cocos2d.e.i island){
    	org.cocos2d.j.e pos = island.getPosition();
    	org.cocos2d.j.g cs = island.getContentSize();

        island.setPosition(screenWidth + cs.a/2, pos.b);
        island.setVisible(true);
        CCMoveTo moveIn = CCMoveTo.action(speed, org.cocos2d.j.e.c(pos.a, pos.b));
        
        island.runAction(CCSequence.actions(moveIn, CCCallFuncND.action(this, "ccscallbackIn", pos)));
    }
    
    
    /**
     * Runs when an entering move ends: it snaps the island to its saved position and re-enables
     * the arrows disabled at the press.
     */
    public void ccscallbackIn(Object i, Object p)
    {
    	org.cocos2d.e.i island = (org.cocos2d.e.i)i ;
        org.cocos2d.j.e pos = (org.cocos2d.j.e)p;
        island.setPosition(pos);
        setArrowsEnabled(true);
    }
    
    /**
     * Runs when a leaving move ends: it hides the island and restores its saved position, so it
     * can later enter from either side.
     */
    public void ccscallbackOut( Object i, Object p )
    {
    	org.cocos2d.e.i island = (org.cocos2d.e.i)i ;
        org.cocos2d.j.e pos = (org.cocos2d.j.e)p;
        island.setVisible(false);
        island.setPosition(pos);
    }
    
    public void ccsplayGame(Object obj){
    	StageManager.stage = map;
    	StageManager.getInstance().switchScene(5);
    }
    
    public void ccsplayLayerCloseButton(Object obj){
    	Logger.log("game","playLayerCloseButton");
    	SoundManager.getInstance().playSound(7);
    	StageManager.getInstance().switchScene(0);
    }
    
    public void ccsplayLeftButton(Object obj){
    	Logger.log("game","playLeftButton");
    	// The arrows are turned back on only by ccscallbackIn.
    	setArrowsEnabled(false);
    	exitRight(getIsland(map));
    	enterFromLeft(getIsland(map-1));
    	// map changes only after both moves have started, because they look up islands by the old
    	// index.
    	map--;
    	Preferences.getInstance().putValue("map", map);
    	updateArrows(map);
    	SoundManager.getInstance().playSound(7);
    }
    
    
    public void ccsplayRightButton(Object obj){    
    	Logger.log("game","playRightButton");
    	setArrowsEnabled(false);
    	exitLeft(getIsland(map));
    	enterFromRight(getIsland(map+1));
    	map++;
    	Preferences.getInstance().putValue("map", map);
    	updateArrows(map);
    	SoundManager.getInstance().playSound(7);
    }
	
	
   @Override
	public void onEnter() {
		super.onEnter();
		showMap();
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// Passes the plist name given to cache.a in the constructor, plus the png name, to k.a().b
		// and m.a().b.
		k.a().b("stickselectland.plist");
		m.a().b("stickselectland.png");
	}
	
}
