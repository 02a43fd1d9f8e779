/*
 * A bodiless Item drawn centred on its stored position through the engine's batchFix batch. The
 * overloads funnel into two texture calls: untinted ones pass a null colour, and the tinted one
 * can draw at another position.
 */
package com.mivotia.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

public class ImageItem extends Item {
	public ImageItem(Vector2 position,Vector2 size,String textureName) {
		super(size,position,textureName);
	}
	public void draw(float scaleX,float scaleY,Color c) {
		draw(scaleX,scaleY,pos,c);
	}
	public void draw(Color c) {
		draw(1.0f,1.0f,c);
	}
	public void draw() {
		draw(1.0f);
	}
	public void draw(float scale) {
		draw(scale,scale);
	}
	/**
	 * Replaces Item's body-based version, so inherited calls on an ImageItem draw from pos.
	 */
	public void draw(float scaleX,float scaleY) {
		if (texture!=null) {
			texture.draw(pos.x-(size.x/2.0f),pos.y-(size.y/2.0f),0.0f,scaleX,scaleY,GameEngine.getInstance().batchFix,size,null);
		}
	}
	public void draw(float scaleX,float scaleY,Vector2 position,Color c) {
		if (texture!=null) {
			texture.draw(position.x-(size.x/2.0f),position.y-(size.y/2.0f),0,scaleX,scaleY,GameEngine.getInstance().batchFix,size,c);
		}
	}
}
