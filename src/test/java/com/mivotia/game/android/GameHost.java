package com.mivotia.game.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.google.android.gms.analytics.Tracker;
import com.mivotia.game.ComboManager;
import com.mivotia.game.ControlManager;
import com.mivotia.game.GameEngine;
import com.mivotia.game.Player;
import com.mivotia.game.device.GLThread;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * Runs the game as the program joins it: AndroidLauncher under Robolectric, its game view drawn by
 * the GL thread stand-in, touches sent to the game view as MotionEvents. The game's singletons
 * outlive a test, so each launch starts from a new engine, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {

	protected ActivityController<AndroidLauncher> controller;
	protected AndroidLauncher launcher;
	protected GLThread glThread;
	protected View gameView;

	protected GameEngine engine() {
		return GameEngine.getInstance();
	}

	/** Starts the activity and its frames, and waits until the game is built and drawn. */
	protected void launch() {
		ReflectionHelpers.setStaticField(GameEngine.class, "INSTANCE", new GameEngine());
		ComboManager.getInstance().currentPage = 0;
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		AndroidGraphics graphics = (AndroidGraphics) launcher.getGraphics();
		gameView = graphics.getView();
		glThread = new GLThread(gameView, graphics);
		glThread.start();
		waitFor("the game is built", () -> engine().mivoTia != null && engine().playerItem2 != null && engine().isInit);
		// ControlManager.isMenuEnabled outlives a test: the first draws set it for the start screen
		frames(2);
	}

	/** Finishes the activity as a device does (pause, then destroy), then stops the frames. */
	protected void finish() throws InterruptedException {
		if (controller == null)
			return;
		launcher.finish();
		controller.pause().stop().destroy();
		glThread.finish();
		controller = null;
	}

	@After
	public void tearDown() throws InterruptedException {
		finish();
	}

	/** Waits, with the main looper idling, until the condition holds between two frames. */
	protected void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!betweenFrames(what, end, condition))
			assertTrue("timed out waiting for: " + what, System.currentTimeMillis() < end);
	}

	private boolean betweenFrames(String what, long end, BooleanSupplier condition) {
		boolean[] result = new boolean[1];
		Throwable[] failure = new Throwable[1];
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result[0] = condition.getAsBoolean();
			} catch (Throwable t) {
				failure[0] = t;
			}
			done.countDown();
		});
		while (done.getCount() > 0) {
			assertTrue("timed out waiting for: " + what, System.currentTimeMillis() < end);
			idle();
			// real time: SystemClock.sleep would move Robolectric's clock, and so end the music
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		if (failure[0] != null)
			throw new AssertionError(failure[0]);
		return result[0];
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for n more frames. */
	protected void frames(int n) {
		int target = glThread.frames + n;
		waitFor(n + " frames", () -> glThread.frames >= target);
	}

	/** Runs the code on the render thread between two frames, and waits for it. */
	protected void onGame(Runnable code) {
		waitFor("the render thread", () -> {
			code.run();
			return true;
		});
	}

	/** Taps the game view at a point of the game's own coordinates (origin bottom left). */
	protected void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		float viewY = gameView.getHeight() - y;
		gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, viewY, 0));
		gameView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, viewY, 0));
		frames(2);
	}

	/** Taps the middle of the screen, where only the full-screen catcher is. */
	protected void tapMiddle() {
		tap(engine().width / 2f, engine().height / 2f);
	}

	/** Taps the option button, which is the menu button during a round. */
	protected void tapOption() {
		tap(engine().width / 3f + engine().width / 12f, engine().height / 20f);
	}

	/** Taps a check box of the option screen; row 4 is sound, 3.5 solo, 3 boundary. */
	protected void tapBox(float row) {
		tap(engine().width / 2f - engine().width / 13f, engine().height / 6.1f * row + engine().width / 40f);
	}

	/** Ends the round in progress: the loser is KO once the other player's hits pass hitMax. */
	protected void knockOut(Player loser) {
		onGame(() -> loser.getOtherPlayer().hit = loser.hitMax + 1);
	}

	/** Leaves the start screens by touch and waits for the round to be built. */
	protected void startRound() {
		if (engine().isFirstStartScreen)
			tapMiddle();
		tapMiddle();
		waitFor("a round", () -> !engine().isStartScreen && !engine().isFirstStartScreen && engine().isInit
				&& !engine().needInit && !engine().mivoTia.needInit && engine().playerItem1 != null
				&& !engine().playerItem1.isAutoPlay);
	}

	/** The game's preferences, as the launcher's context holds them. */
	protected SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("mivotia.prefs", Context.MODE_PRIVATE);
	}

	/** One of ControlManager's buttons, by field name. */
	protected <T> T control(String name) {
		return ReflectionHelpers.getField(ControlManager.getInstance(), name);
	}

	/** Moves a player's whole rig, joints and all, so that its head is at (x, y). */
	protected static void moveTo(Player player, float x, float y) {
		Vector2 by = new Vector2(x, y).sub(player.head.body.getPosition());
		Set<Body> rig = new HashSet<>();
		ArrayDeque<Body> next = new ArrayDeque<>(List.of(player.head.body));
		while (!next.isEmpty()) {
			Body body = next.poll();
			if (rig.add(body))
				for (JointEdge edge : body.getJointList())
					next.add(edge.other);
		}
		for (Body body : rig)
			body.setTransform(body.getPosition().cpy().add(by), body.getAngle());
	}

	protected Tracker tracker() {
		return launcher.getTracker(AndroidLauncher.TrackerName.APP_TRACKER);
	}
}
