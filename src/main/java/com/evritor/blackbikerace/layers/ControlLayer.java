/*
 * Routes player input to two controls: a primary one chosen from the saved "motor_conftrol"
 * preference and a secondary one chosen by secondaryMode. Touch events go to the primary first and
 * reach the secondary only when the primary reports that it did not handle them. Accelerometer
 * readings reach the primary only in mode 0. Game code asks accepts() and valueFor() about each
 * InputKey, and the primary's answer wins.
 */
package com.evritor.blackbikerace.layers;

import android.view.MotionEvent;

import com.evritor.blackbikerace.controls.AccelerometerControl;
import com.evritor.blackbikerace.controls.AnalogControl;
import com.evritor.blackbikerace.controls.DigitalControl;
import com.evritor.blackbikerace.controls.InputKey;
import com.evritor.blackbikerace.controls.SwipeControl;
import com.evritor.blackbikerace.controls.TapControl;
import com.evritor.blackbikerace.controls.TouchLayer;
import com.evritor.blackbikerace.managers.Preferences;

import org.cocos2d.layers.CCLayer;

public class ControlLayer extends CCLayer {

	private int controlMode = 0;
	/**
	 * Fixed at 2 and never reassigned, so the constructor always builds a TapControl as the
	 * secondary control.
	 */
	private int secondaryMode = 2;
	private TouchLayer primaryControl;
	private TouchLayer secondaryControl;

    private ControlLayer() {
    	
    	controlMode = (Integer)Preferences.getInstance().getValue("motor_conftrol", 0);
    	
    	switch( controlMode ){
    	case 0:
    		setIsAccelerometerEnabled(true);
    		primaryControl = new AccelerometerControl(this);
    		break;
    	case 1:
    		setIsTouchEnabled(true);
    		primaryControl = new AnalogControl(this);
    		break;
    	case 2:
    		setIsTouchEnabled(true);
    		primaryControl = new DigitalControl(this);
    		break;
    	}
    	
    	switch( secondaryMode ){
    	case 2:
    		setIsTouchEnabled(true);
    		// The second argument is true only in accelerometer mode.
    		secondaryControl = new TapControl(this, (controlMode==0));
    		break;
    	case 1:
    		setIsTouchEnabled(true);
    		secondaryControl = new SwipeControl(this);
    		break;
    	}
    }
    public static ControlLayer create() {
        return new ControlLayer();
    }
    public boolean accepts( InputKey i ){
    	return primaryControl.isInputActive( i ) || 
    			secondaryControl.isInputActive( i );
    }
    
    /**
     * Returns the primary's value when the primary has the key active, otherwise the secondary's
     * value, otherwise 0.
     */
    public int valueFor(InputKey i) {
    	if( primaryControl.isInputActive( i )){
    		return primaryControl.getInputValue( i );
    	}
    	if( secondaryControl.isInputActive(i)){
    		return secondaryControl.getInputValue( i );
    	}
    	return 0;
    }
    
    @Override
	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
    	if( controlMode == 0 ){
    		primaryControl.onAccelerometer( accelX, accelY, accelZ );
    	}
 	}
    
    
    @Override
	public boolean ccTouchesBegan(MotionEvent e) {
    	// Only events whose action index is 0 or 1 are passed on, and the handler returns true in
    	// every case.
    	if( e.getActionIndex()<2 ){
	    	if( !primaryControl.onTouchBegan( e ) ){
	    		secondaryControl.onTouchBegan( e );
	    	}
        }
    	return true;
    }
    
   
    @Override
	public boolean ccTouchesEnded(MotionEvent e) {
    	if( e.getActionIndex()<2 ){
	    	if( !primaryControl.onTouchEnded( e ) ){
	    		secondaryControl.onTouchEnded( e );
	    	}
    	}
        return true;
    }
    @Override
	public boolean ccTouchesMoved(MotionEvent e) {
    	if( e.getActionIndex()<2 ){
	    	if( !primaryControl.onTouchMoved( e ) ){
	    		secondaryControl.onTouchMoved( e );
	    	}
    	}
        return true;
    }
    
    
}
