/*
 * Runs the options screen, which has a main panel with sound and music sliders, a tilt-control
 * picker, and a set-center panel that listens to the accelerometer. A tap on the main panel goes
 * through ccTouchesBegan to snapScrollbarToPoint. That moves a knob, and saveScrollbarValue then
 * turns the knob's x into a 0..1 volume that is stored in Preferences and pushed to SoundManager.
 * Button handlers swap panels by toggling visibility and menu touch. The accelerometer listener is
 * registered only while the set-center panel is shown and is removed on exit. The control type,
 * knob x values and volumes persist under Preferences keys that loaders and handlers share.
 */
package com.evritor.blackbikerace.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.evritor.blackbikerace.managers.Preferences;
import com.evritor.blackbikerace.managers.SoundManager;
import com.evritor.blackbikerace.managers.StageManager;
import com.evritor.blackbikerace.util.Logger;

import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.layers.CCLayer;

/**
 * @info 选项
 */
public class OptionLayer extends CacheLayer {
	/**
	 * Main, tilt-control and set-center panels with their menus; each setter toggles a panel's
	 * visibility together with its menu's touch input.
	 */
	private CCLayer optionLayer;
	private CCLayer optionTiltControlsLayer;
	private CCLayer optionSetCenterLayer;
	private org.cocos2d.d.a optionLayerFirstMenu;
	private org.cocos2d.d.a optionLayerSecondMenu;
	private org.cocos2d.d.a optionSetCenterMenu;
	/**
	 * Knob and track sprites; each knob's x is persisted, and its track's scaled size sets both
	 * the hit area and the value range.
	 */
	private org.cocos2d.e.i soundScrollbar;
	private org.cocos2d.e.i musicScrollbar;
	private org.cocos2d.e.i soundScrollbarBg;
	private org.cocos2d.e.i musicScrollbarBg;
	private org.cocos2d.e.i chooseTiltControl_1;
	private org.cocos2d.e.i chooseTiltControl_2;
	private org.cocos2d.e.i chooseTiltControl_3;
	private org.cocos2d.e.i slider;
	/**
	 * Slider position captured when calibration opens; moveSliderBy offsets from it.
	 */
	private org.cocos2d.j.e sliderPoint;
	/**
	 * Values 0, 1 and 2 select the first, second or third tilt-control marker.
	 */
	private int control_type;

	// accelerometer input
	private SensorManager sensorMgr;
	private SensorEventListener sensorListener;
	private Sensor sensor;

	public OptionLayer() {
		cache.a("stickoption.plist");

		Logger.log("OptionLayer","OptionLayer");

		loadControlType();
		// initSensor runs here because setSetCenterVisible and onExit use sensorMgr and
		// sensorListener without checking them.
		initSensor();
	}

	float y = 0;
	float tmpY = 0;
	private void updateScrollbars(org.cocos2d.j.e touch) {
		// Each call hit-tests its own track, so a tap moves at most the knob whose track contains
		// it; indexes 1 and 2 select the sound and music keys.
		snapScrollbarToPoint(touch, soundScrollbar, soundScrollbarBg, 1);
		snapScrollbarToPoint(touch, musicScrollbar, musicScrollbarBg, 2);
	}

	/**
	 * percent equals (touchX - left edge) / full width, clamped to 0..1. For example, bg x=200,
	 * width 100, scale 2 gives half-width 100. A touch at 250 gives 150/200 = 0.75, and a touch at
	 * 150 gives 50/200 = 0.25.
	 * The raw touchX is also stored so the knob can be restored.
	 */
	private void saveScrollbarValue(org.cocos2d.j.e touch, org.cocos2d.e.i scrollbarBg, int index) {
		org.cocos2d.j.g bgSize = scrollbarBg.getContentSize();
		org.cocos2d.j.e bgPosition = scrollbarBg.getPosition();
		float specificWidth = scrollbarBg.getScaleX() * bgSize.a / 2;

		float touchX = touch.a;
		float touchLength = 0;
		float percent = 0.0f;
		// Both branches compute touchX - (bgX - halfWidth), the distance from the track's left
		// edge; with bg 200, half-width 100 and touch 150, that is 100 - 50 = 50.
		if (touchX > bgPosition.a) {
			touchLength = touchX - bgPosition.a + specificWidth;
		} else {
			touchLength = specificWidth - (bgPosition.a - touchX);
		}
		percent = touchLength / (2 * specificWidth);
		if(percent < 0){
			percent = 0.0f;
		}else if(percent > 1f){
			percent = 1.0f;
		}

		// Indexes 1 and 2 also apply the volume at once; index 3 only stores the sensitivity keys,
		// and any other index stores nothing.
		if (index == 1) {
			Preferences.getInstance().putValue("soundVolume", percent);
			Preferences.getInstance().putValue("soundBarX", touchX);
			Logger.log("soundScrollbar", "   " + touchX);
			SoundManager.getInstance().setSoundVolume(percent);
		} else if (index == 2) {
			Preferences.getInstance().putValue("musicVolume", percent);
			Preferences.getInstance().putValue("musicBarX", touchX);
			SoundManager.getInstance().setMusicVolume(percent);
		} else if (index == 3) {
			Preferences.getInstance().putValue("sensitivity", percent);
			Preferences.getInstance().putValue("sensitivityBarX", touchX);
		}
	}

	private void snapScrollbarToPoint(org.cocos2d.j.e touch, org.cocos2d.e.i scrollbar,
			org.cocos2d.e.i scrollbarBg, int index) {
		Logger.log(" 重新设置option按钮", "   ");
		org.cocos2d.j.e scrollbarPosition = scrollbar.getPosition();
		org.cocos2d.j.g bgSize = scrollbarBg.getContentSize();
		org.cocos2d.j.e bgPosition = scrollbarBg.getPosition();
		float specificWidth = scrollbarBg.getScaleX() * bgSize.a / 2;
		float specificHeight = scrollbarBg.getScaleY() * bgSize.b / 2;

		float touchX = touch.a;
		float touchY = touch.b;

		// Treats the track's position as its center and uses strict bounds: with the track at
		// (200, 50) and a scaled half-size of 100 by 10, only x in (100, 300) and y in (40, 60)
		// count, so a tap exactly on an edge is ignored.
		if (bgPosition.a - specificWidth < touchX
				&& bgPosition.a + specificWidth > touchX
				&& bgPosition.b - specificHeight < touchY
				&& bgPosition.b + specificHeight > touchY) {
			// Only x follows the tap; the knob keeps its own y.
			scrollbar.setPosition(touch.a, scrollbarPosition.b);
			saveScrollbarValue(touch, scrollbarBg, index);
		}
	}

	private void setOptionLayerVisible(boolean visible) {
		if (visible) {
			org.cocos2d.j.e soundPoint = soundScrollbar.getPosition();
			org.cocos2d.j.e musicPoint = musicScrollbar.getPosition();
			// Restores each knob to its saved x, falling back to its current x; the stored value
			// is cast to Float, which matches the float touchX that saveScrollbarValue writes.
			soundScrollbar.setPosition((Float)Preferences.getInstance().getValue(
					"soundBarX", soundPoint.a), soundPoint.b);
			musicScrollbar.setPosition((Float)Preferences.getInstance().getValue(
					"musicBarX", musicPoint.a), musicPoint.b);
			Logger.log("soundScrollbar", Preferences.getInstance().getValue(
					"soundBarX", soundPoint.a)
					+ "   " + soundPoint.b);
		}
		if (optionLayer != null) {
			optionLayer.setVisible(visible);
			// Layer-wide touch is enabled only while the main panel is visible.
			setIsTouchEnabled(visible);
		}
		if (optionLayerFirstMenu != null) {
			optionLayerFirstMenu.setIsTouchEnabled(visible);
		}
	}

	private void initSensor() {

		Logger.log("OptionLayer", "OptionLayer000");

		sensorMgr = (SensorManager) org.cocos2d.e.c.e().b()
				.getSystemService(Context.SENSOR_SERVICE);
		Logger.log("OptionLayer", "OptionLayer11");

		// Requests the default accelerometer; the listener is created now but is not registered
		// until the set-center panel opens.
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Logger.log("OptionLayer", "OptionLayer22");

		sensorListener = new TiltSensorListener(this);
		Logger.log("OptionLayer", "OptionLayer33");
	}

	private void setTiltControlsVisible(boolean visible) {
		if (optionTiltControlsLayer != null) {
			optionTiltControlsLayer.setVisible(visible);
		}
		if (optionLayerSecondMenu != null) {
			optionLayerSecondMenu.setIsTouchEnabled(visible);
		}
		// Marks the stored control type whenever the panel is toggled, including when it is
		// hidden.
		showSelectedTiltControl();
	}

	private void loadControlType() {
		// The key spelled motor_conftrol must match the one the three choose handlers write; a
		// missing key gives 0.
		setControlType((Integer)Preferences.getInstance().getValue("motor_conftrol", 0));
	}

	private void setSetCenterVisible(boolean visible) {
		if (visible) {
			// Registers at the SENSOR_DELAY_GAME rate only while this panel is shown; hiding the
			// panel unregisters the listener.
			sensorMgr.registerListener(sensorListener, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		} else {
			sensorMgr.unregisterListener(sensorListener);
		}
		if (optionSetCenterLayer != null) {
			optionSetCenterLayer.setVisible(visible);
		}
		if (optionSetCenterMenu != null) {
			optionSetCenterMenu.setIsTouchEnabled(visible);
		}
	}

	private void showSelectedTiltControl() {
		// Only turns one marker on and hides none; a value outside 0..2 shows no marker.
		switch (getControlType()) {
		case 0:
			chooseTiltControl_1.setVisible(true);
			break;
		case 1:
			chooseTiltControl_2.setVisible(true);
			break;
		case 2:
			chooseTiltControl_3.setVisible(true);
			break;
		}
	}

	public int getControlType() {
		return control_type;
	}

	public void moveSliderBy(float dx) {
		// Scales dx by 1/10 and caps the result at 1, so the slider moves at most 170 from the
		// calibration point. For example, dx -5 gives 0.5 and x minus 85, while dx 25 gives 2.5,
		// capped to 1, and x plus 170. Each call is measured from sliderPoint, not from the last
		// position.
		float move = Math.abs(dx / 10);
		if (move > 1) {
			move = 1;
		}
		float newPointX = 0f;
		if (dx < 0) {
			newPointX = sliderPoint.a - 170 * move;
		} else {
			newPointX = sliderPoint.a + 170 * move;
		}
		slider.setPosition(newPointX, sliderPoint.b);
	}

	public void setControlType(int controlType) {
		control_type = controlType;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		Logger.log("ccTouch", "touch");
		// Only taps made while the main panel is visible move a knob; the method returns true in
		// every case.
		if (optionLayer.getVisible()) {
			org.cocos2d.j.e touch = org.cocos2d.e.c.e().a(
					org.cocos2d.j.e.a(event.getX(), event.getY()));
			updateScrollbars(touch);
		}
		return true;
	}

	public void ccschooseTiltControlACCELEROMETER(Object sender) {
		chooseTiltControl_1.setVisible(true);// 重力感应
		chooseTiltControl_2.setVisible(false);
		chooseTiltControl_3.setVisible(false);
		// Stores the choice under the key that loadControlType reads; this instance's control_type
		// is left unchanged.
		Preferences.getInstance().putValue("motor_conftrol", 0);
		Logger.log("game", "chooseTiltControlACCELEROMETER");
	}

	public void ccschooseTiltControlANALOG(Object sender) {
		chooseTiltControl_1.setVisible(false);
		chooseTiltControl_2.setVisible(true);
		chooseTiltControl_3.setVisible(false);
		Preferences.getInstance().putValue("motor_conftrol", 1);
		Logger.log("game", "chooseTiltControlANALOG");
	}

	public void ccschooseTiltControlCloseButton(Object sender) {
		Logger.log("game", "chooseTiltControlCloseButton");
		SoundManager.getInstance().playSound(7);
		StageManager.getInstance().switchScene(0);
	}

	public void ccschooseTiltControlDIGITAL(Object sender) {
		chooseTiltControl_1.setVisible(false);
		chooseTiltControl_2.setVisible(false);
		chooseTiltControl_3.setVisible(true);
		Preferences.getInstance().putValue("motor_conftrol", 2);
		Logger.log("game", "chooseTiltControlDIGITAL");
	}

	public void ccsoptionCalibrateButton(Object sender) {
		Logger.log("game", "optionCalibrateButton");
		SoundManager.getInstance().playSound(7);
		// Captures the slider position before the panel swap, as the base point for moveSliderBy.
		sliderPoint = slider.getPosition();
		setOptionLayerVisible(false);
		setSetCenterVisible(true);
	}

	public void ccsoptionContinuesButton(Object sender) {
		Logger.log("game", "optionContinuesButton");
		setOptionLayerVisible(false);
		setTiltControlsVisible(true);
		SoundManager.getInstance().playSound(7);
	}

	public void ccsoptionLayerFirstCloseButton(Object sender) {
		Logger.log("game", "optionLayerFirstCloseButton");
		StageManager.getInstance().switchScene(0);
		SoundManager.getInstance().playSound(7);
	}

	public void ccsoptionSetCenterCloseButton(Object sender) {
		Logger.log("game", "optionSetCenterCloseButton");
		SoundManager.getInstance().playSound(7);
		setOptionLayerVisible(true);
		// Returns to the main panel, which restores both knobs from Preferences, and stops
		// accelerometer updates.
		setSetCenterVisible(false);
	}

	public void ccsoptionSetCenterDoneButton(Object sender) {
		Logger.log("game", "optionSetCenterDoneButton");
		SoundManager.getInstance().playSound(7);
		// Leaves without hiding the set-center panel; onExit removes the listener.
		StageManager.getInstance().switchScene(0);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
		// Shows the main panel on each entry, which also places the knobs at their stored x
		// values.
		setOptionLayerVisible(true);
	}

	@Override
	public void onExit() {
		super.onExit();
		// Unregisters the accelerometer listener whichever button led out of the screen.
		sensorMgr.unregisterListener(sensorListener);
		k.a().b("stickoption.plist");
		m.a().b("stickoption.png");
	}
}
