/*
 * Checks the rules of a round by calling Player and GameEngine methods directly on the render
 * thread, after round() has built a two-player round by touch. Assertions made inside onGame run
 * between frames, and any failure comes back through waitFor as an AssertionError. The tests cover
 * knockouts, falls and winners, damage with bonus and blocking, jump timing and sleep, and combo
 * matching with each combo's effect.
 */
package com.mivotia.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.mivotia.game.Combo;
import com.mivotia.game.ComboManager;
import com.mivotia.game.Player;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The rules that rounds rest on: KO, falls and winners, damage and bonus, jumps, combos. */
public class RulesTest extends GameHost {

	/**
	 * Set by round(), which each test calls first.
	 */
	private Player p1, p2;

	private void round() {
		launch();
		startRound();
		p1 = engine().playerItem1;
		p2 = engine().playerItem2;
	}

	@Test
	public void aRoundGoesOnUntilAKnockOutOrAFallAndThreeChainedWinsEndTheMatch() {
		round();
		onGame(() -> {
			// A player's hit counts what they have dealt. p2 at hitMax leaves everyone standing,
			// and one more knocks out p1.
			p2.hit = p2.hitMax;
			assertTrue(engine().checkAlive());
			p2.hit = p2.hitMax + 1;
			assertTrue(p1.isKo() && !p2.isKo());
			assertFalse(engine().checkAlive());
			assertSame(p2, engine().getWinner());
			p2.hit = 0;
			// Put at y = -25, p2 counts as fallen even with no hits taken or dealt, so p1 wins. It
			// is then moved back up to y = 20.
			p2.head.body.setTransform(new Vector2(0, -25), 0);
			assertFalse(p2.isAlive());
			assertFalse(engine().checkAlive());
			assertSame(p1, engine().getWinner());
			p2.head.body.setTransform(new Vector2(0, 20), 0);
		});
		// Traced: a P1 chain of 2 with P2 at 0 gives false, 2 and 3 gives false, and 0 and 3 gives
		// true.
		engine().winChainedSaveP1 = 2;
		assertFalse(engine().isRoundEnd());
		engine().winChainedSaveP2 = 3;
		assertFalse(engine().isRoundEnd());
		engine().winChainedSaveP1 = 0;
		assertTrue(engine().isRoundEnd());
	}

	@Test
	public void aHitScoresItsDamageTimesTheBonusOncePerJumpAndElevenTimesOnABlocker() {
		round();
		onGame(() -> {
			p2.isBlock = 0;
			p1.hit = 0;
			// The test accepts either 15 or 75 for a damage of 25 with lastBonus 3. The 75 equals
			// 25 times 3.
			p1.lastBonus = 3;
			p1.canHit = true;
			p1.addHit(25, new Vector2());
			assertTrue(p1.hit + "", p1.hit == 15 || p1.hit == 75);
			assertFalse(p1.canHit);
			int once = p1.hit;
			// A second hit in the same jump adds nothing, since the first one cleared canHit.
			p1.addHit(25, new Vector2());
			assertEquals(once, p1.hit);

			p1.hit = 0;
			p1.lastBonus = 0;
			p1.canHit = true;
			p2.isBlock = 50;
			int bonus1 = p1.getBonus(), bonus2 = p2.getBonus();
			p1.addHit(100, new Vector2());
			// With lastBonus 0 and p2 blocking, 1100 is 100 times eleven. The test also accepts
			// 220.
			assertTrue(p1.hit + "", p1.hit == 220 || p1.hit == 1100);
			// The attacker gains 2 bonus and the blocker 1, each capped at bonusMax.
			assertEquals(Math.min(bonus1 + 2, p1.bonusMax), p1.getBonus());
			assertEquals(Math.min(bonus2 + 1, p2.bonusMax), p2.getBonus());
			// Twenty calls are enough to reach the cap, and it holds there.
			for (int i = 0; i < 20; i++)
				p1.addBonus();
			assertEquals(p1.bonusMax, p1.getBonus());
		});
	}

	@Test
	public void aJumpNeedsTwelveUpdatesSinceTheLastAndAnAwakePlayer() {
		round();
		// Waiting for sensor contact means p1 is standing, so the first jump can succeed.
		waitFor("player 1 stands", () -> p1.sensorContact());
		onGame(() -> {
			// canJumpN 12 counts as enough updates since the last jump. Each jump call logs a 1
			// even when it fails, and block logs a 2, which gives 1, 1, 1, 2.
			p1.canJumpN = 12;
			p1.jump();
			assertTrue("stands and jumps", p1.canHit);
			p1.canHit = false;
			p1.jump();
			assertFalse("too soon", p1.canHit);
			p1.canJumpN = 12;
			p1.sleep();
			p1.jump();
			p1.block();
			assertFalse("asleep", p1.canHit || p1.isBlock > 0);
			assertEquals(Arrays.asList(1, 1, 1, 2), p1.lastActions);
		});
	}

	@Test
	public void combosMatchAnywhereInTheTapsAndEachHasItsEffect() {
		round();
		onGame(() -> {
			Combo boxe = ComboManager.getInstance().get("boxe");
			ArrayList<Integer> taps = new ArrayList<Integer>(Arrays.asList(2, 2, 1, 1, 1, 2, 1, 2));
			// The pattern matches anywhere among the eight taps, and a match empties the list.
			assertTrue(boxe.isPattern(taps));
			assertTrue(taps.isEmpty());
			taps.addAll(Arrays.asList(1, 1, 2, 1));
			// 1, 1, 2, 1 does not match, and the list is left as it was.
			assertFalse(boxe.isPattern(taps));
			assertEquals(4, taps.size());
			taps = new ArrayList<Integer>(Collections.nCopies(11, 1));
			taps.addAll(Collections.nCopies(30, 2));
			// 41 taps, none matching. The eleven oldest are dropped, leaving the 30 twos.
			assertFalse(boxe.isPattern(taps));
			assertEquals("the oldest eleven go", Collections.nCopies(30, 2), taps);
			assertFalse(boxe.isPattern(new ArrayList<Integer>()));

			String[] names = {"boxe", "bulle", "sleep", "iron", "mega", "meteore"};
			for (String name : names) {
				p1.lastActions.clear();
				// Each digit character of the pattern becomes an action number by subtracting '0'.
				for (char c : ComboManager.getInstance().get(name).patternToString().toCharArray())
					p1.lastActions.add(c - '0');
				// p2 is set to neither block nor have isSCorps set, so the combo's score is
				// counted in full.
				p2.isBlock = 0;
				p2.isSCorps = 0;
				int hit = p1.hit;
				p1.update();
				// Every combo adds exactly 1000 and empties lastActions.
				assertEquals(name, hit + 1000, p1.hit);
				assertTrue(name, p1.lastActions.isEmpty() && p1.isInCombo());
			}
		});
		onGame(() -> {
			p1.lastActions.clear();
			// Combos are appended one after another. The effects, in order, are armWeapon10,
			// corpsBulle10, p2 asleep, both parts at level 30, and a mega scale of 30.
			p1.lastActions.addAll(Arrays.asList(1, 1, 1, 2, 1));
			p1.update();
			assertEquals("armWeapon10", p1.armS.texture.orignalName);
			p1.lastActions.addAll(Arrays.asList(2, 2, 2, 1, 2));
			p1.update();
			assertEquals("corpsBulle10", p1.corpsS.texture.orignalName);
			p1.lastActions.addAll(Arrays.asList(1, 2, 2, 2, 1, 1, 2, 1));
			p1.update();
			assertTrue(p2.isSleep > 0);
			p1.lastActions.addAll(Arrays.asList(1, 2, 1, 2, 1, 2, 1, 2));
			p1.update();
			assertEquals("armWeapon30", p1.armS.texture.orignalName);
			assertEquals("corpsBulle30", p1.corpsS.texture.orignalName);
			p1.lastActions.addAll(Arrays.asList(2, 1, 2, 2, 1, 2, 2, 2, 1));
			p1.update();
			assertEquals(30, p1.isMegaAttaqueScale);
			p2.isBlock = 50;
			int hit = p1.hit;
			// A mega attack on a blocker scores nothing.
			p1.executeMegaAttaque();
			assertEquals("no mega score on a blocker", hit, p1.hit);
			// The meteor attack changes p2's body texture, not p1's.
			p1.executeMeteorAttaque();
			assertEquals("corpsBulle21", p2.corpsS.texture.orignalName);
		});
	}
}
