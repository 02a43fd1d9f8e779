/*
 * Shared holder of the full-screen option image, drawn with the combo list on top. The constructor
 * runs init, so the engine's width and height must be set before getInstance is first used; after
 * dispose, init must run again before draw.
 */
package com.mivotia.game;

import com.badlogic.gdx.math.Vector2;

public class MenuOption {
	private static MenuOption INSTANCE = new MenuOption();
	
	public ImageItem optionScreen;
	
	public static MenuOption getInstance() {
		return INSTANCE;
	}
	
	public MenuOption() {
		init();
	}
	
	public void dispose() {
		if (optionScreen!=null) {
			optionScreen.dispose();
		}
		optionScreen = null;
	}
	
	public void init() {
		optionScreen = new ImageItem(new Vector2(GameEngine.getInstance().width/2.0f,GameEngine.getInstance().height/2.0f),new Vector2(GameEngine.getInstance().width,GameEngine.getInstance().height),"screenOption");
	}
	
	public void draw() {
		optionScreen.draw(1.0f);
		ComboManager.getInstance().drawListCombo();
	}
	
	public void update() {	
	}
}
