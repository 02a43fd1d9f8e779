package com.mivotia.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.widget.RelativeLayout;

import org.junit.Test;

public class LauncherTest extends GameHost {

	/** Job 1: the game view sits in mainLayout, gets ANDROID_ID and startApp is sent at once. */
	@Test
	public void startShowsTheGameViewAndSendsStartApp() {
		launch();
		RelativeLayout layout = launcher.findViewById(R.id.mainLayout);
		assertSame(gameView, layout.getChildAt(0));
		assertEquals(Settings.Secure.getString(launcher.getContentResolver(), Settings.Secure.ANDROID_ID),
				engine().mivoTia.androidId);
		assertEquals("startApp", tracker().sentScreens.get(0));
	}

	/** Job 2: after the load screen the game is built from the loaded art and sounds, and runs. */
	@Test
	public void loadingBuildsTheGameAndTheWorldSteps() {
		launch();
		assertTrue(engine().mivoTia.isCreated);
		assertEquals(gameView.getWidth(), engine().width, 0f);
		assertEquals(gameView.getHeight(), engine().height, 0f);
		float y = engine().playerItem1.head.body.getPosition().y;
		long stepped = engine().worldStepLastTime;
		frames(10);
		assertTrue(engine().worldStepLastTime > stepped);
		assertNotEquals(y, engine().playerItem1.head.body.getPosition().y, 0f);
	}
}
