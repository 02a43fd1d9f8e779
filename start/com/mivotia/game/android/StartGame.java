/*
 * The start: runs the game as Android would, under Robolectric. It builds AndroidLauncher, gives
 * its game view the GL thread stand-in, lets the game run for game.seconds seconds (the demo
 * fight of the start screen) with the Android and game log on the console, then finishes the
 * activity. Not a test: run it with the README's start command.
 */
package com.mivotia.game.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.mivotia.game.device.GLThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		AndroidGraphics graphics = (AndroidGraphics) controller.get().getGraphics();
		GLThread glThread = new GLThread(graphics.getView(), graphics);
		glThread.start();

		long end = System.currentTimeMillis() + Long.parseLong(System.getProperty("game.seconds", "20")) * 1000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		controller.get().finish();
		controller.pause().stop().destroy();
		glThread.finish();
		System.out.println("frames drawn: " + glThread.frames);
	}
}
