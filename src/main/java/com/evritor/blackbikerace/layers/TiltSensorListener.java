/*
 * Feeds the second sensor axis into OptionLayer's slider. The slider moves only when the stored y
 * had drifted more than 0.5 from tmpY, the value at the last move.
 */
package com.evritor.blackbikerace.layers;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class TiltSensorListener implements SensorEventListener {
	final OptionLayer optionLayer;

	TiltSensorListener(OptionLayer optionLayer) {
		this.optionLayer = optionLayer;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Example: with tmpY 0 and y 0.8, a reading of 0.9 passes because 0.8 exceeds 0.5, so y
		// and tmpY both become 0.9 and the slider moves by 0.9.
		if (Math.abs(optionLayer.y - optionLayer.tmpY) > 0.5) {
			optionLayer.y = event.values[1];

			optionLayer.tmpY = optionLayer.y;
			optionLayer.moveSliderBy(optionLayer.y);
		}
		else {
			optionLayer.y = event.values[1];
		}
	}

}
