/*
 * The start: runs the game as Android would, under Robolectric. It builds AndroidLauncher, gives
 * its game view the GL thread stand-in (GameHost.launch), lets the game run for game.seconds
 * seconds (the demo fight of the start screen) with the Android and game log on the console, then
 * finishes the activity. Not a test: run it with the README's start command.
 */
package com.mivotia.game.android;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartGame extends GameHost {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		launch();
		long end = System.currentTimeMillis() + Long.parseLong(System.getProperty("game.seconds", "20")) * 1000;
		while (System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(100);
		}
		finish();
		System.out.println("frames drawn: " + glThread.frames);
	}
}
