/*
 * Device stand-in (no GPU, EGL or GL driver here): a Robolectric shadow that keeps libGDX's
 * AndroidGraphics off EGL. It answers that OpenGL ES 2.0 is there and creates the surface as
 * AndroidGraphics does, without asking EGL for its context and config; the rest of
 * AndroidGraphics runs as shipped.
 */
package com.mivotia.game.device;

import android.view.Display;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.backends.android.AndroidApplicationBase;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Cubemap;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureArray;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@RealObject
	private AndroidGraphics graphics;

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		ReflectionHelpers.callInstanceMethod(AndroidGraphics.class, graphics, "setupGL", ClassParameter.from(GL10.class, gl));
		ReflectionHelpers.callInstanceMethod(AndroidGraphics.class, graphics, "updatePpi");
		ReflectionHelpers.callInstanceMethod(AndroidGraphics.class, graphics, "updateSafeAreaInsets");

		Application app = ReflectionHelpers.getField(graphics, "app");
		Mesh.invalidateAllMeshes(app);
		Texture.invalidateAllTextures(app);
		Cubemap.invalidateAllCubemaps(app);
		TextureArray.invalidateAllTextureArrays(app);
		ShaderProgram.invalidateAllShaderPrograms(app);
		FrameBuffer.invalidateAllFrameBuffers(app);

		Display display = ((AndroidApplicationBase) app).getWindowManager().getDefaultDisplay();
		ReflectionHelpers.setField(AndroidGraphics.class, graphics, "width", display.getWidth());
		ReflectionHelpers.setField(AndroidGraphics.class, graphics, "height", display.getHeight());
		ReflectionHelpers.setField(AndroidGraphics.class, graphics, "lastFrameTime", System.nanoTime());
		gl.glViewport(0, 0, display.getWidth(), display.getHeight());
	}
}
