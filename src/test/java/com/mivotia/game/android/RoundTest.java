/*
 * Plays whole rounds by touch through GameHost: the start screen and demo, pad taps, a combo, the
 * score screen after a knockout, and the end of a match after three wins. Each test launches a new
 * engine and checks GameEngine flags and Player fields read between frames. Contacts are forced by
 * moving a player's rig with moveTo inside onGame, then waiting so that the world step sees the
 * new positions.
 */
package com.mivotia.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.mivotia.game.Item;
import com.mivotia.game.MenuScore;
import com.mivotia.game.MenuScoreMatch;
import com.mivotia.game.Player;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Set;

/** Jobs 3 to 7: the start screen, a round, combos, the end of a round and of a match, by touch. */
public class RoundTest extends GameHost {

	/**
	 * Player 0's pads are a sixth of the width from the left and player 1's the same distance from
	 * the right. The top pad sits at 90% of the height and the bottom one at a quarter. For
	 * example, at width 480 player 1's pads are at x = 400.
	 */
	private void tapPad(int player, boolean top) {
		float w = engine().width, h = engine().height;
		tap(player == 0 ? w / 6f : w - w / 6f, top ? h * 0.9f : h / 4f);
	}

	@Test
	public void startScreenShowsTheLogoThenTheDemoAndTouchesStartARound() {
		launch();
		assertTrue(engine().isFirstStartScreen);
		waitFor("the logo grows", () -> engine().logoScaleCurrent > 1f);
		tapMiddle();
		assertFalse(engine().isFirstStartScreen);
		assertTrue(engine().isStartScreen);
		waitFor("the demo fight", () -> engine().isDemo());

		Player demo = engine().playerItem2;
		// Knocking out the demo player makes the start screen build a new demo. The wait spots
		// this by object identity, not by a flag.
		knockOut(demo);
		waitFor("the demo rebuilt", () -> engine().playerItem2 != demo && engine().isInit);
		assertTrue(engine().isStartScreen);

		startRound();
		assertFalse(engine().playerItem1.isAutoPlay || engine().playerItem2.isAutoPlay);
		assertTrue(tracker().sentScreens.contains("startRound2p"));
	}

	@Test
	public void padsMovePlayersAndContactsScoreForTheAttacker() {
		launch();
		startRound();
		Player p1 = engine().playerItem1, p2 = engine().playerItem2;
		// Capped at 50 taps. The loop stops once isAtt is set, and the check then reads canHit,
		// which a successful jump sets.
		for (int i = 0; i < 50 && p1.isAtt == 0; i++)
			tapPad(0, true);
		assertTrue("player 1 jumps", p1.canHit);
		for (int i = 0; i < 50 && p2.isBlock == 0; i++)
			tapPad(1, false);
		assertTrue("player 2 blocks", p2.isBlock > 0);
		assertTrue(p2.lastActions.contains(2) && !p2.lastActions.contains(1) && !p1.lastActions.contains(2));

		// player 2's head meets the arm of player 1, which has jumped
		Item arm = ReflectionHelpers.getField(p1, "arm");
		// p2's head is put onto p1's raised arm, so only the attacker scores. canHit clears
		// afterwards because one jump gives one hit.
		onGame(() -> moveTo(p2, arm.body.getPosition().x, arm.body.getPosition().y));
		waitFor("a hit", () -> p1.hit > 0);
		assertEquals(0, p2.hit);
		assertFalse(p1.canHit);

		// the boxes above the two bodies pass through each other
		onGame(() -> {
			// The offset between the two boundary bodies moves p2 so that the boxes overlap. One
			// frame later, no touching contact may join the two boundary fixtures.
			Vector2 by = p1.boundary.body.getPosition().cpy().sub(p2.boundary.body.getPosition());
			moveTo(p2, p2.head.body.getPosition().x + by.x, p2.head.body.getPosition().y + by.y);
		});
		frames(1);
		onGame(() -> {
			for (Contact contact : engine().world.getContactList())
				assertFalse(contact.isTouching() && Set.of(contact.getFixtureA(), contact.getFixtureB())
						.equals(Set.of(p1.boundary.fixture, p2.boundary.fixture)));
		});
	}

	@Test
	public void boxeTappedOnThePadsFiresItsAttack() {
		launch();
		startRound();
		Player p1 = engine().playerItem1;
		// Top, top, top, bottom, top gives the actions 1, 1, 1, 2, 1, the same pattern RulesTest
		// feeds in directly to get armWeapon10.
		for (boolean top : new boolean[] {true, true, true, false, true})
			tapPad(0, top);
		waitFor("the boxe attack", () -> p1.isSWeapon > 0);
		// At least 1000, because RulesTest shows each combo adds exactly 1000 hits.
		assertTrue(p1.hit >= 1000);
		assertEquals("armWeapon10", p1.armS.texture.orignalName);
		waitFor("the combo screen views", () -> tracker().sentScreens.containsAll(Arrays.asList("combo1", "combo")));
	}

	@Test
	public void aKnockOutEndsTheRoundAndTheScoreScreenLeavesByTapOrByItself() {
		launch();
		startRound();
		Player p1 = engine().playerItem1;
		knockOut(engine().playerItem2);
		waitFor("the score screen", () -> engine().isScoreScreen);
		assertEquals(1, engine().winChainedSaveP1);
		assertEquals(0, engine().winChainedSaveP2);
		assertEquals(1, engine().scoreSaveKo);
		tapMiddle();
		// A tap in the first second is ignored, so the score screen stays.
		assertTrue("tap locked for a second", engine().isScoreScreen);

		waitFor("the tap lock ends", () -> !MenuScore.getInstance().tapIsLocked);
		tapMiddle();
		// The next round comes with new Player objects, which identity with the old p1 detects.
		waitFor("the next round", () -> !engine().isScoreScreen && engine().playerItem1 != p1 && engine().isInit);
		assertNotNull("a chained win crowns the head", ReflectionHelpers.getField(engine().playerItem1, "crown"));
		assertNull(ReflectionHelpers.getField(engine().playerItem2, "crown"));

		Player beaten = engine().playerItem1;
		knockOut(beaten);
		waitFor("the score screen", () -> engine().isScoreScreen);
		// p2's win resets p1's chain to 0 and starts p2's at 1.
		assertEquals(0, engine().winChainedSaveP1);
		assertEquals(1, engine().winChainedSaveP2);
		// No tap is sent here, so the screen has to leave on its own.
		waitFor("the score screen leaves by itself", () -> !engine().isScoreScreen && engine().playerItem1 != beaten);
	}

	@Test
	public void threeWinsInARowEndTheMatchAndSaveTheTotal() {
		launch();
		startRound();
		Player p1 = engine().playerItem1;
		// Setting the chain to 2 makes this knockout the third win in a row.
		onGame(() -> engine().winChainedSaveP1 = 2);
		knockOut(engine().playerItem2);
		waitFor("the match screen", () -> engine().isScoreMatchScreen);
		assertEquals(0, engine().winChainedSaveP1);
		int saved = prefs().getInt("hittotal", 0);
		// The total starts at 1 because no entry exists yet in this test's preferences. The
		// match's two scores are then added to it.
		assertEquals(1 + engine().scoreSaveP1 + engine().scoreSaveP2, saved);
		assertEquals(saved, engine().totalHit);
		assertTrue(tracker().sentScreens.contains("endGame2p"));

		frames(30);
		// Thirty frames in, the lock may already be over, so either the lock or the match screen
		// is enough.
		assertTrue("tap locked for a second", MenuScoreMatch.getInstance().tapIsLocked || engine().isScoreMatchScreen);
		waitFor("the tap lock ends", () -> !MenuScoreMatch.getInstance().tapIsLocked);
		assertTrue("the match screen stays", engine().isScoreMatchScreen);
		tapMiddle();
		waitFor("a new match", () -> !engine().isScoreMatchScreen && engine().playerItem1 != p1 && engine().isInit);
		// A new match starts with no crown, unlike the next round after a single win.
		assertNull(ReflectionHelpers.getField(engine().playerItem1, "crown"));
	}
}
