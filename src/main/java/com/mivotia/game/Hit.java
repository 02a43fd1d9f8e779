/*
 * A floating score, impact or combo label that animates by wall-clock time and counts down its own
 * life; HitManager creates it and drops it once updateHit returns false.
 */
package com.mivotia.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

public class Hit extends Item {
	public float scaleHit = 1.0f;
	public float alphaHit = 1.0f;
	
	public float damage;
	
	public int itemLife = 250;
	public int itemLifeOrigin = 250;
	
	private long startTime = System.currentTimeMillis();

	public Hit(float damage,Vector2 position,Vector2 size,String textureName) {
		super(size,position,textureName);
		this.damage = damage;
	}
	
	public void dispose() {
		super.dispose();
	}
	
	/**
	 * Returns milliseconds since the previous call, or since construction on the first call, and
	 * restarts the clock, so each call measures one frame.
	 */
	public long getElapsedTime() {
		long currentTime = System.currentTimeMillis();
		long elapsedTime = currentTime - startTime;
		startTime = System.currentTimeMillis();

		return elapsedTime;
	}

	public boolean updateHit() {
		// Scaled so that 100 ms of real time moves a rising label one unit.
		float deltaTime = getElapsedTime()/100.0f;
		pos.x = pos.x+(deltaTime*0.0f);
		// damage 0 is an impact, 12345 marks the combo tag
		if ((damage!=0) && (damage!=12345.0f)) {
			pos.y = pos.y+deltaTime;
			alphaHit = alphaHit-0.01f;
		}
		else if (damage==12345.0f) {
			pos.y = pos.y+deltaTime;
			scaleHit = scaleHit+0.01f;
			alphaHit = alphaHit-0.05f;
		}
		else {
			scaleHit = scaleHit-0.1f;
		}
		// Life 250 gives 251 true calls for scores, 26 for the combo tag (step 10) and 6 for
		// impacts (step 50) before false.
		if (itemLife<0) {
			return false;
		}
		else {
			if (damage==0) {
				itemLife = itemLife-50;
			}
			else if (damage==12345.0f) {
				itemLife = itemLife-10;
			}
			else {
				itemLife = itemLife-1;
			}
			return true;
		}
	}
	
	public void draw(float scaleX,float scaleY) {
		if (texture!=null) {
			texture.draw(pos.x-(size.x/2.0f),pos.y-(size.y/2.0f),0,scaleHit*scaleX,scaleHit*scaleY,size,new Color(1.0f,1.0f,1.0f,alphaHit));
		}
	}
}
