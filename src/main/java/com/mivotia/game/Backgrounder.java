/*
 * Holds three screen-wide background layers as a singleton and draws them with a parallax scroll
 * tied to the game camera. init must run before draw, because draw dereferences all three layers
 * without null checks; dispose nulls them again, so init is needed before the next draw.
 */
package com.mivotia.game;

import com.badlogic.gdx.math.Vector2;

public class Backgrounder {

	private static Backgrounder INSTANCE = new Backgrounder();
	
	// BACKGROUND
	public BackgroundItem background1 = null;
	public BackgroundItem background2 = null;
	public BackgroundItem background3 = null;
	
	public static Backgrounder getInstance() {
		return INSTANCE;
	}
	
	public void dispose() {
		if(background1 != null)background1.dispose();
		background1 = null;
		if(background2 != null)background2.dispose();
		background2 = null;
		if(background3 != null)background3.dispose();
		background3 = null;
	}
	
	/**
	 * Each layer is centred on the screen and fills its height but is wider than the screen (2.2,
	 * 1.7 and 1.5 widths), leaving room to slide horizontally.
	 */
	public void init() {
		background1 = new BackgroundItem(new Vector2(GameEngine.getInstance().width/2, GameEngine.getInstance().height/2), new Vector2(GameEngine.getInstance().width*2.2f, GameEngine.getInstance().height*1), "background1");
		background2 = new BackgroundItem(new Vector2(GameEngine.getInstance().width/2, GameEngine.getInstance().height/2), new Vector2(GameEngine.getInstance().width*1.7f, GameEngine.getInstance().height*1), "background2");
		background3 = new BackgroundItem(new Vector2(GameEngine.getInstance().width/2, GameEngine.getInstance().height/2), new Vector2(GameEngine.getInstance().width*1.5f, GameEngine.getInstance().height*1), "background3");
	}

	/**
	 * Farther layers move more slowly: with camera x 100 and scaleRate 1, background3 shifts by
	 * -25, background2 by -50 and background1 by -100. Drawing in this order leaves background1 in
	 * front.
	 */
	public void draw() {
		background3.drawBackground(-1*GameEngine.getInstance().cameraGame.position.x*GameEngine.getInstance().scaleRate/4, 0);
		background2.drawBackground(-1*GameEngine.getInstance().cameraGame.position.x*GameEngine.getInstance().scaleRate/2, 0);
		background1.drawBackground(-1*GameEngine.getInstance().cameraGame.position.x*GameEngine.getInstance().scaleRate, 0);
	}
	
}
