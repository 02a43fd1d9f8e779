package com.mivotia.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.audio.Music;
import com.mivotia.game.ImageButton;
import com.mivotia.game.NumberWriter;
import com.mivotia.game.Sound;
import com.mivotia.game.SoundManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

/** Jobs 11 and 13: the sound choice and the lifetime total of hits, kept in mivotia.prefs. */
public class PrefsTest extends GameHost {

	private Music music() {
		Map<String, Sound> sounds = ReflectionHelpers.getField(SoundManager.getInstance(), "sounds");
		return sounds.get("music1").music;
	}

	/** True when the sound button and the sound box both show sound off; fails if they differ. */
	private boolean muted() {
		boolean button = this.<ImageButton>control("btnSound").isToggle;
		assertEquals(button, this.<ImageButton>control("btnMenuOptionCheckSound").isToggle);
		assertEquals(button, SoundManager.getInstance().soundLevel == 0f);
		assertEquals(button ? 0 : 1, prefs().getInt("enablesound", 1));
		return button;
	}

	/** Job 11: the button and the box mute and unmute together, music1 stops and restarts, the choice is kept. */
	@Test
	public void soundButtonAndBoxMuteTogetherAndTheChoiceIsKept() throws InterruptedException {
		launch();
		waitFor("music1 playing", () -> music().isPlaying());
		tap(engine().width / 2f + engine().width / 12f, engine().height / 20f);
		assertTrue(muted());
		frames(3);
		assertFalse(music().isPlaying());
		tapOption();
		tapBox(4f);
		assertFalse(muted());
		waitFor("music1 playing again", () -> music().isPlaying());
		tapBox(4f);
		assertTrue(muted());
		finish();
		launch();
		assertTrue(muted());
		frames(3);
		assertFalse(music().isPlaying());
	}

	/** Job 13: the total read at start, shown, added to at the end of a match and read at the next start. */
	@Test
	public void lifetimeTotalGrowsAtTheEndOfAMatchAndIsReadAtTheNextStart() throws InterruptedException {
		prefs().edit().putInt("hittotal", 41).commit();
		launch();
		assertEquals(41, engine().totalHit);
		NumberWriter shown = engine().totalHitWrite;
		assertEquals(engine().width * 0.05f, shown.number4.pos.x, 0.01f);
		assertEquals(engine().height * 0.95f, shown.number4.pos.y, 0.01f);
		assertTrue(shown.number1.pos.x > shown.number4.pos.x);
		startRound();
		onGame(() -> engine().winChainedSaveP1 = 2);
		knockOut(engine().playerItem2);
		waitFor("the end of the match", () -> engine().isScoreMatchScreen);
		int total = prefs().getInt("hittotal", -1);
		assertEquals(41 + engine().scoreSaveP1 + engine().scoreSaveP2, total);
		assertEquals(total, engine().totalHit);
		finish();
		launch();
		assertEquals(total, engine().totalHit);
	}

	/** With no entries yet, sound is on and the lifetime total counts as 1 (and is written so). */
	@Test
	public void missingEntriesMeanSoundOnAndATotalOfOne() {
		prefs().edit().clear().commit();
		launch();
		assertEquals(1, engine().totalHit);
		assertEquals(1, prefs().getInt("hittotal", -1));
		assertFalse(muted());
		waitFor("music1 playing", () -> music().isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertTrue("music1 starts again at its end", music().isPlaying());
	}
}
