package com.mivotia.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.mivotia.game.ComboManager;
import com.mivotia.game.ImageButton;
import com.mivotia.game.ImageItem;
import com.mivotia.game.Player;

import org.junit.Test;

import java.util.Arrays;

/** Jobs 8, 9, 10 and 12: the option screen, solo and boundary modes, the menu button. */
public class OptionsTest extends GameHost {

	static volatile String helpDrawn;

	private void tapPage() {
		tap(engine().width * 0.81f, engine().height * 0.78f);
	}

	private boolean padsHidden() {
		for (String pad : new String[] {"btn1P1", "btn2P1", "btn1P2", "btn2P2"})
			if (!this.<ImageButton>control(pad).isHided)
				return false;
		return true;
	}

	/** Job 8: the option button opens and closes the screen, the boxes flip, the page turns. */
	@Test
	public void optionScreenOpensFlipsBoxesTurnsPagesAndShowsLocks() {
		prefs().edit().putInt("hittotal", 35000).commit();
		launch();
		tapOption();
		assertTrue(engine().isOptionScreen);
		assertTrue(padsHidden());
		tapBox(3.5f);
		tapBox(3f);
		assertTrue(engine().soloMode);
		assertTrue(engine().boundaryMode);
		tapBox(3.5f);
		assertFalse(engine().soloMode);
		assertTrue(this.<ImageButton>control("btnMenuOptionCheckBoundary").isToggle);
		ComboManager combos = ComboManager.getInstance();
		assertFalse(combos.combos.get(2).isLock);
		assertTrue(combos.combos.get(3).isLock);
		tapPage();
		assertEquals(1, combos.currentPage);
		frames(2);
		assertFalse(combos.combos.get(3).isLock);
		assertTrue(combos.combos.get(4).isLock);
		assertTrue(combos.combos.get(5).isLock);
		tapPage();
		assertEquals(0, combos.currentPage);
		tapOption();
		assertFalse(engine().isOptionScreen);
		assertFalse(padsHidden());
	}

	/** While the option screen is open, taps elsewhere reach neither the start screen nor the pads. */
	@Test
	public void optionScreenKeepsTouchesFromTheGameAndBoxesActOnlyInTheMenu() {
		launch();
		tapOption();
		tapMiddle();
		tap(engine().width / 6f, engine().height / 4f);
		assertTrue(engine().isFirstStartScreen && engine().isStartScreen);
		assertTrue(engine().playerItem1.lastActions.isEmpty());
		tapOption();
		startRound();
		tapBox(3.5f);
		tapBox(3f);
		assertFalse(engine().soloMode || engine().boundaryMode);
		assertFalse(engine().isStartScreen);
	}

	/** Job 9: with solo checked, player 2 plays by itself and the right pads move player 1. */
	@Test
	public void soloRoundLetsTheGamePlayPlayer2() {
		launch();
		tapOption();
		tapBox(3.5f);
		tapOption();
		helpDrawn = null;
		onGame(() -> {
			engine().screenHelp = new Seen("help");
			engine().screenHelp2 = new Seen("help2");
		});
		if (engine().isFirstStartScreen)
			tapMiddle();
		waitFor("a help image", () -> helpDrawn != null);
		assertEquals("help2", helpDrawn);
		startRound();
		assertTrue(this.<ImageButton>control("btnMenuOptionCheckSolo").isToggle);
		Player p1 = engine().playerItem1;
		tap(engine().width * 0.95f, engine().height * 0.95f);
		tap(engine().width * 0.95f, engine().height * 0.05f);
		tap(engine().width * 0.05f, engine().height * 0.95f);
		tap(engine().width * 0.05f, engine().height * 0.25f);
		assertEquals(Arrays.asList(1, 1, 2, 2), p1.lastActions);
		assertFalse(engine().playerItem2.isAutoPlay);
		waitFor("player 2 plays by itself", () -> !engine().playerItem2.lastActions.isEmpty());
	}

	/** Job 10: with boundary checked, a player taken past 90% of half the ground comes back in. */
	@Test
	public void boundaryRoundThrowsAPlayerBackIn() {
		launch();
		tapOption();
		tapBox(3f);
		tapOption();
		startRound();
		float edge = engine().sizeGround.x / 2f * 0.9f;
		onGame(() -> moveTo(engine().playerItem2, edge / 0.9f * 0.97f, engine().playerItem2.head.body.getPosition().y));
		assertTrue(engine().playerItem2.head.body.getPosition().x > edge);
		waitFor("player 2 back in, or the round over", () -> engine().isCameraGoToWinnder
				|| engine().playerItem2.head.body.getPosition().x < edge);
		assertFalse("player 2 fell off", engine().isCameraGoToWinnder);
	}

	/** protectBoundary: both edges at 90% in boundary mode, else one guarded edge each at 100%. */
	@Test
	public void protectBoundaryPushesInwardFromTheGuardedEdges() {
		launch();
		float[] at = {-1.05f, -0.95f, -0.85f, 0.85f, 0.95f, 1.05f};
		// velocity x per unit of corps mass, by mode and player; 0: left as it was
		int[][] want = {{30, 30, 0, 0, -30, -30}, {30, 30, 0, 0, -30, -30}, {0, 0, 0, 0, 0, -3}, {3, 0, 0, 0, 0, 0}};
		float[][][] got = new float[4][6][];
		onGame(() -> {
			float half = engine().sizeGround.x / 2f;
			for (int row = 0; row < 4; row++) {
				engine().boundaryMode = row < 2;
				Player p = row % 2 == 0 ? engine().playerItem1 : engine().playerItem2;
				for (int i = 0; i < at.length; i++) {
					p.head.body.setTransform(half * at[i], p.head.body.getPosition().y, 0);
					p.corps.body.setLinearVelocity(7, 7);
					p.protectBoundary();
					Vector2 v = p.corps.body.getLinearVelocity();
					got[row][i] = new float[] {v.x, v.y, p.corps.body.getMass()};
				}
			}
		});
		for (int row = 0; row < 4; row++)
			for (int i = 0; i < at.length; i++) {
				int k = want[row][i];
				float[] v = got[row][i];
				String where = "mode/player " + row + " at " + at[i];
				assertEquals(where, k == 0 ? 7 : k * v[2], v[0], 0.001f);
				assertEquals(where, k == 0 ? 7 : Math.abs(k) == 30 ? 20 : 0, v[1], 0.001f);
			}
	}

	/** Job 12: during a round the option button's place returns to the first start screen. */
	@Test
	public void menuButtonReturnsToTheFirstStartScreenAndClearsWinChains() {
		launch();
		startRound();
		onGame(() -> {
			engine().winChainedSaveP1 = 2;
			engine().winChainedSaveP2 = 1;
		});
		tapOption();
		waitFor("the start screen rebuilt", () -> engine().isFirstStartScreen && engine().isStartScreen
				&& !engine().needInit && !engine().mivoTia.needInit && engine().isInit);
		assertEquals(0, engine().winChainedSaveP1);
		assertEquals(0, engine().winChainedSaveP2);
		assertFalse(engine().isOptionScreen);
		frames(2);
		tapOption();
		assertTrue(engine().isOptionScreen);
	}

	/** Records which help image the start screen draws. */
	static class Seen extends ImageItem {
		final String name;

		Seen(String name) {
			super(new Vector2(), new Vector2(1, 1), name);
			this.name = name;
		}

		@Override
		public void draw(float scale) {
			helpDrawn = name;
		}
	}
}
