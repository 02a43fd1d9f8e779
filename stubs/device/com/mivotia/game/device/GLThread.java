/*
 * Device stand-in (no GPU, EGL or GL thread here): does what GLSurfaceView's GL thread does once
 * it has a surface. On its own thread it calls onSurfaceCreated, onSurfaceChanged with the game
 * view's own size, then onDrawFrame about sixty times a second until stopped. The GL10 it hands on
 * answers the driver's strings and takes the viewport; it draws nothing.
 */
package com.mivotia.game.device;

import android.opengl.GLSurfaceView;
import android.view.View;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GLThread extends Thread {

	public static final String VERSION = "OpenGL ES 2.0 stand-in";
	public static final String NAME = "GL stand-in";

	private final View view;
	private final GLSurfaceView.Renderer renderer;
	private volatile boolean running = true;
	public volatile int frames = 0;

	public GLThread(View view, GLSurfaceView.Renderer renderer) {
		super("GLThread stand-in");
		this.view = view;
		this.renderer = renderer;
		setDaemon(true);
	}

	@Override
	public void run() {
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("glGetString"))
							return (Integer) args[0] == GL10.GL_VERSION ? VERSION : NAME;
						return null;
					}
				});
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
		while (running) {
			renderer.onDrawFrame(gl);
			frames++;
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Stops after the frame in progress, as the surface goes away. */
	public void finish() throws InterruptedException {
		running = false;
		join();
	}
}
