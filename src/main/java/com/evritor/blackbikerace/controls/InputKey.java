package com.evritor.blackbikerace.controls;

// The keys that the controls press.
public enum InputKey {
	SpeedUp, Brake, TiltFore, TiltBack
}
