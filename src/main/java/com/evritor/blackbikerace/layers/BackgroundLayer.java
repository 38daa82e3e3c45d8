/*
 * Builds a layer with one child created from background.png, placed at (400, 240); instances come
 * only from create(), since the constructor is private.
 */
package com.evritor.blackbikerace.layers;

import org.cocos2d.layers.CCLayer;

public class BackgroundLayer extends CCLayer {
    private BackgroundLayer() {
        org.cocos2d.e.i bg = org.cocos2d.e.i.b("background.png");
        bg.setPosition(400, 240);
        addChild(bg);
        
    }
    public static BackgroundLayer create() {
        return new BackgroundLayer();
    }
    
    @Override
	public void onExit() {
    	super.onExit();
    }
}
