/*
 * Keeps the shared list of floating hit labels. add picks texture and size from the exact damage
 * value and places the label, update advances each label and drops those whose life has run out,
 * and draw renders them; init and dispose reset the list, and dispose also disposes each hit.
 */
package com.mivotia.game;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class HitManager {
	private static HitManager INSTANCE = new HitManager();
	
	public ArrayList<Hit> hits = new ArrayList<Hit>();
	
	public static HitManager getInstance() {
		return INSTANCE;
	}
	
	public void init() {
		hits = new ArrayList<Hit>();
	}
	
	public void dispose() {
		for (Hit hit : hits) {
			hit.dispose();
		}
		hits = new ArrayList<Hit>();
	}
	
	/**
	 * damage is matched against exact values. Any other value keeps the "10pts" texture at width/450.
	 */
	public void add(float damage,Vector2 pos,int numPlayerMul) {
		String textureName = "10pts";
		float sizeDivX = 450.0f;
		float sizeDivY = 450.0f;
		
		if (damage==1000.0f) {
			textureName = "1000pts";
			sizeDivX = 250.0f;
			sizeDivY = 250.0f;
		}
		if (damage==100.0f) {
			textureName = "headshot";
			sizeDivX = 250.0f;
			sizeDivY = 250.0f;
		}
		if (damage==25.0f) {
			textureName = "25pts";
			sizeDivX = 350.0f;
			sizeDivY = 350.0f;
		}
		if (damage==0.0f) {
			textureName = "impact0";
			sizeDivX = 250.0f;
			sizeDivY = 350.0f;
		}
		if (damage==12345.0f) {
			textureName = "comboTag";
			sizeDivX = 70.0f;
			sizeDivY = 70.0f;
		}
		float rand = (float)Math.random();
		Vector2 position = new Vector2(pos.x,pos.y);
		if ((damage!=0) && (damage!=12345.0f)) {
			// The random part simplifies to scaleRate*rand/2, in [0, scaleRate/2); each player
			// multiplier then adds scaleRate/10, e.g. scaleRate 10, rand 0.4 and numPlayerMul 2
			// give +2 +2 = +4.
			position = new Vector2(pos.x+(GameEngine.getInstance().scaleRate*rand)-(GameEngine.getInstance().scaleRate*rand/2.0f),pos.y);
			position.x = position.x+GameEngine.getInstance().scaleRate*numPlayerMul/10.0f;
		}
		if (damage==12345.0f) {
			// The combo tag always appears at the camera centre. Impacts stay exactly at pos.
			position = new Vector2(GameEngine.getInstance().cameraGame.position.x,GameEngine.getInstance().cameraGame.position.y);
		}
		// Size is screen width and height over the chosen divisors, e.g. width 900 over 450 gives
		// 2.
		hits.add(new Hit(damage,position,new Vector2(GameEngine.getInstance().width/sizeDivX,GameEngine.getInstance().height/sizeDivY),textureName));
	}
	
	public void update() {
		// Removal is deferred so the list is not changed while it is iterated.
		ArrayList<Hit> hitsToRemove = new ArrayList<Hit>();
		for (Hit hit : hits) {
			if (!hit.updateHit()) {
				hitsToRemove.add(hit);
			}
		}
		for (Hit h : hitsToRemove) {
			hits.remove(h);
		}
	}
	
	public void draw() {
		for (Hit hit : hits) {
			// Item.draw() forwards to draw(1, 1), which Hit overrides to apply its own scale and
			// alpha.
			hit.draw();
		}
	}
}
