/*
 * Runs the launched game to check the interstitial ad and the analytics screen views, using
 * GameHost's launch, onGame and waitFor helpers. An ad counts as shown when an InterstitialAd log
 * line says "shown", and a screen view counts once it appears in the tracker's sentScreens list.
 * pickAnAdRound repeats loadPub on the render thread until isPubTime is set, so it only works
 * after launch. The network test clears the active network before launch and restores it later, so
 * the same calls run both with and without a network.
 */
package com.mivotia.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.analytics.Tracker;
import com.mivotia.game.MivoTia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdsAndAnalyticsTest extends GameHost {

	/**
	 * Holds the names in the order sendAllScreens calls them, because the final assertion compares
	 * the two lists element by element.
	 */
	private static final List<String> SCREENS = Arrays.asList("startApp", "startRound1p", "endRound1p",
			"startRound2p", "endRound2p", "option", "combo", "endGame1p", "endGame2p",
			"combo1", "combo2", "combo3", "combo4", "combo5", "combo6");

	private boolean adShown() {
		// Only the log is checked, so a shown ad is any InterstitialAd message containing "shown".
		return ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(l -> l.msg.contains("shown"));
	}

	/** Calls loadPub until it picks the round for an interstitial. */
	private void pickAnAdRound() {
		onGame(() -> {
			// All tries run inside one onGame block, between two frames. The loop has no cap and
			// stops only once loadPub sets isPubTime.
			do
				engine().loadPub();
			while (!engine().isPubTime);
		});
	}

	/** Job 14: a round that loadPub picks loads an interstitial (message 0), shown at its end (message 1). */
	@Test
	public void aPickedRoundLoadsAnInterstitialAndShowsItAtItsEnd() {
		launch();
		startRound();
		MivoTia game = engine().mivoTia;
		onGame(() -> {
			// These values are the opposite of what the wait below expects, so that wait only
			// passes after loading has flipped both flags.
			game.isInterstitialScreen = true;
			game.isInterstitialScreenLoaded = false;
		});
		pickAnAdRound();
		waitFor("the interstitial loaded", () -> game.isInterstitialScreenLoaded && !game.isInterstitialScreen);
		// The ad is loaded but not yet shown while the round is still in play.
		assertFalse(adShown());
		knockOut(engine().playerItem2);
		waitFor("the interstitial shown", this::adShown);
		assertTrue(engine().isScoreScreen);
	}

	/** Job 15: the option screen and a round send their screen views, all on the one cached tracker. */
	@Test
	public void optionsAndARoundSendTheirScreenViews() {
		launch();
		Tracker tracker = tracker();
		tapMiddle();
		tapOption();
		assertTrue(engine().isOptionScreen);
		tapOption();
		startRound();
		knockOut(engine().playerItem2);
		// endRound2p is the last view expected, so waiting for it means the earlier views have
		// arrived.
		waitFor("endRound2p", () -> tracker.sentScreens.contains("endRound2p"));
		List<String> sent = new ArrayList<>(tracker.sentScreens);
		int option = sent.indexOf("option"), start = sent.indexOf("startRound2p");
		// indexOf gives -1 for a missing name, which fails the first check. Requiring option > 0
		// leaves index 0 for startApp.
		assertTrue(sent.toString(), 0 < option && option < start && start < sent.indexOf("endRound2p"));
		// A second call returns the same object, so the launcher caches its tracker.
		assertSame(tracker, tracker());
	}

	/**
	 * Without a network only onCreate's startApp is sent, and no ad is asked for; with one, each
	 * analytics call (messages 2 to 16) sends its own screen name.
	 */
	@Test
	public void messagesNeedANetworkAndEachSendsItsOwnScreen() {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication()
				.getSystemService(ConnectivityManager.class);
		// Saved so the same network can be restored halfway through the test.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		launch();
		pickAnAdRound();
		sendAllScreens();
		launcher.actionResolverAndroid.showPub();
		idle();
		// startApp comes from onCreate even with no network. Every later call, and the ad request,
		// sends nothing.
		assertEquals(Arrays.asList("startApp"), new ArrayList<>(tracker().sentScreens));
		assertFalse(engine().mivoTia.isInterstitialScreenLoaded);
		assertFalse(adShown());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		// Cleared so the list holds only what the second round of calls sends.
		tracker().sentScreens.clear();
		sendAllScreens();
		idle();
		// Exact equality means each call sent exactly one view with its own name, in call order,
		// and nothing else arrived while idling.
		assertEquals(SCREENS, new ArrayList<>(tracker().sentScreens));
	}

	private void sendAllScreens() {
		ActionResolverAndroid r = launcher.actionResolverAndroid;
		r.addGoogleAScreenStartApp();
		r.addGoogleAScreenStartRound1P();
		r.addGoogleAScreenEndRound1P();
		r.addGoogleAScreenStartRound2P();
		r.addGoogleAScreenEndRound2P();
		r.addGoogleAScreenOption();
		r.addGoogleAScreenCombo();
		r.addGoogleAScreenEndGame1P();
		r.addGoogleAScreenEndGame2P();
		r.addGoogleAScreenCombo1();
		r.addGoogleAScreenCombo2();
		r.addGoogleAScreenCombo3();
		r.addGoogleAScreenCombo4();
		r.addGoogleAScreenCombo5();
		r.addGoogleAScreenCombo6();
	}
}
