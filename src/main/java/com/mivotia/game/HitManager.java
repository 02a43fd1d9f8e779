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
	 * dm is matched against exact values. Any other value keeps the "10pts" texture at width/450.
	 */
	public void add(float dm,Vector2 sG,int numPlayerMul) {
		String textureName = "10pts";
		float sizeDivX = 450.0f;
		float sizeDivY = 450.0f;
		
		if (dm==1000.0f) {
			textureName = "1000pts";
			sizeDivX = 250.0f;
			sizeDivY = 250.0f;
		}
		if (dm==100.0f) {
			textureName = "headshot";
			sizeDivX = 250.0f;
			sizeDivY = 250.0f;
		}
		if (dm==25.0f) {
			textureName = "25pts";
			sizeDivX = 350.0f;
			sizeDivY = 350.0f;
		}
		if (dm==0.0f) {
			textureName = "impact0";
			sizeDivX = 250.0f;
			sizeDivY = 350.0f;
		}
		if (dm==12345.0f) {
			textureName = "comboTag";
			sizeDivX = 70.0f;
			sizeDivY = 70.0f;
		}
		float rand = (float)Math.random();
		Vector2 position = new Vector2(sG.x,sG.y);
		if ((dm!=0) && (dm!=12345.0f)) {
			// scaleRate*rand minus half of it is a rightward jitter in [0, scaleRate/2). Each
			// player number then adds scaleRate/10, so player 2 with scaleRate 10 shifts 2 right.
			position = new Vector2(sG.x+(GameEngine.getInstance().scaleRate*rand)-(GameEngine.getInstance().scaleRate*rand/2.0f),sG.y);
			position.x = position.x+GameEngine.getInstance().scaleRate*numPlayerMul/10.0f;
		}
		if (dm==12345.0f) {
			// The combo tag always appears at the camera centre. Impacts stay exactly at sG.
			position = new Vector2(GameEngine.getInstance().cameraGame.position.x,GameEngine.getInstance().cameraGame.position.y);
		}
		hits.add(new Hit(dm,position,new Vector2(GameEngine.getInstance().width/sizeDivX,GameEngine.getInstance().height/sizeDivY),textureName));
	}
	
	public void update() {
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
			// Item.draw() calls draw(1,1), which dispatches to Hit's override, so hits draw at pos
			// rather than at a body.
			hit.draw();
		}
	}
}
