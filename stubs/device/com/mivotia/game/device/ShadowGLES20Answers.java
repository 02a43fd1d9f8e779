/*
 * Device stand-in (no GPU or GL driver here): Robolectric's GLES20 shadow answers only the int[]
 * forms; libGDX asks the IntBuffer forms and the driver's strings. Shaders compile and programs
 * link, other queries answer 0, and the driver names itself as an OpenGL ES 2.0 stand-in.
 */
package com.mivotia.game.device;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowGLES20Answers extends ShadowGLES20 {

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_VERSION ? GLThread.VERSION : GLThread.NAME;
	}
}
