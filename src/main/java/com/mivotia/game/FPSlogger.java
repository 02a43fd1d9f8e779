/*
 * Refreshes fps from the libGDX frame counter at most once per second when log is called each
 * frame.
 */
package com.mivotia.game;

import com.badlogic.gdx.Gdx;

public class FPSlogger {
	public long startTime = System.currentTimeMillis();
	public float fps = 0.f;
	
	public void log() {
		if ((System.currentTimeMillis()-startTime)>1000) {
			fps = Gdx.graphics.getFramesPerSecond();
			startTime = System.currentTimeMillis();
		}
	}	
}
