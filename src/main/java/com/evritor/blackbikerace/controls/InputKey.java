package com.evritor.blackbikerace.controls;

public enum InputKey {
	SpeedUp, Brake, TiltFore, TiltBack
}
