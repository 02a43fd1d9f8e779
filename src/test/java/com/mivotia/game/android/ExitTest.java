/*
 * Checks that finishing the activity frees the game's art and engine. The texture and the load
 * image are read before finish empties TextureManager's map, and a GL handle of 0 afterwards shows
 * the texture was deleted. The map is a private field, so it is read by reflection.
 */
package com.mivotia.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.mivotia.game.MivoTia;
import com.mivotia.game.TextureManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public class ExitTest extends GameHost {

	/** Job 16: finishing the activity runs MivoTia.dispose on the render thread: art and engine freed. */
	@Test
	public void finishingFreesTexturesAndTheEngine() throws InterruptedException {
		launch();
		MivoTia game = engine().mivoTia;
		Map<String, com.mivotia.game.Texture> textures = ReflectionHelpers.getField(TextureManager.getInstance(), "textures");
		Texture logo = textures.get("logo").texture, load = game.load.texture;
		assertNotEquals(0, logo.getTextureObjectHandle());
		finish();
		assertTrue(textures.isEmpty());
		assertEquals(0, logo.getTextureObjectHandle());
		assertEquals(0, load.getTextureObjectHandle());
		assertNull(engine().world);
		assertNull(engine().playerItem1);
	}
}
