package com.evritor.blackbikerace;

import android.view.View;

import com.evritor.blackbikerace.managers.StageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric, lets its clock run, and prints its log and what is on
 * screen: mvn -B -ntp test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		GameActivity activity = Game.start();
		Game.run(3);
		System.out.println("running scene: " + StageManager.currentScene + " " + Game.scene());
		System.out.println("banner: " + (StartTest.banner(activity).getVisibility() == View.VISIBLE ? "shown" : "hidden")
				+ " at the " + (StartTest.bannerGravity(activity) == android.view.Gravity.TOP ? "top" : "bottom"));
	}
}
