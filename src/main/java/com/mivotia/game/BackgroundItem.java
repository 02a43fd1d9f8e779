/*
 * Full-scene image, built from a centre position, size and texture name, that draws itself shifted
 * by a scroll offset on the engine's fixed batch.
 */
package com.mivotia.game;

import com.badlogic.gdx.math.Vector2;

public class BackgroundItem extends Item{
	
	public BackgroundItem(Vector2 pos, Vector2 size, String textureName) {
		super(size, pos, textureName);
	}
	
	public void drawBackground(float deltaX, float deltaY) {
		if(texture != null) {
			// The item's position is its centre, so subtracting half the size gives the lower-left
			// corner used for drawing.
			texture.draw(this.pos.x+deltaX-this.size.x/2 , this.pos.y+deltaY-this.size.y/2, 0, 1, 1, GameEngine.getInstance().batchFix, this.size, null);
		}
	}

}
