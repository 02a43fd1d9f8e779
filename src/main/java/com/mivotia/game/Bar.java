/*
 * Draws one horizontal gauge for one player: a "bonus", "life" or "combo" value read each frame
 * from the engine's two player items. The constructor fixes placement and images from the player
 * index and type, and draw scales a fill image to the current value, optionally pulsing its alpha.
 * The fill width is measured in units of 1/400 of the bar, and a full gauge uses 380 of them.
 */
package com.mivotia.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

public class Bar {
	
	public String type = "";
	public int numPlayer = 0;
	
	public Vector2 size;
	public Vector2 position;

	public boolean isBlink = false;
	public float countBlink = 0;
	public float countBlinkSpeed = 0.1f;
	
	
	public ImageItem backgroundBar;
	public ImageItem bar0;
	public ImageItem bar1;
	
	public Vector2 sizeP;
	
	/**
	 * numPlayer 1 puts the bar 0.17 screen widths right of centre, and any other value puts it
	 * left. "life" sits 0.07 heights lower, and "combo" sits 0.15 heights lower at half height.
	 */
	public Bar(int numPlayer, String type, boolean isBlink) {
		this.isBlink = isBlink;
		this.type = type;
		this.numPlayer = numPlayer;
		
		int numPlayerMul = -1;
		if(numPlayer == 1)numPlayerMul = 1;
		float deltaY = 0;
		if(type.equals("life")) {
			deltaY = GameEngine.getInstance().height*0.07f;
		} else if(type.equals("combo")) {
			deltaY = GameEngine.getInstance().height*0.075f*2;
		}
		float div = 1;
		if(type.equals("combo")) {
			div = 2;
		}
		size = new Vector2(GameEngine.getInstance().width*0.27f, GameEngine.getInstance().height*0.06f/div);
		position = new Vector2(
				GameEngine.getInstance().width/2 +(numPlayerMul*GameEngine.getInstance().width*0.17f),
				GameEngine.getInstance().height-deltaY-size.y+(size.y*0.1f)
				);
		
		// One fill unit is 1/400 of the bar width, so the fill image's drawn width is sizeP.x
		// times the scale passed to draw.
		sizeP = new Vector2(size.x/400, size.y/1.3f);
		backgroundBar = new ImageItem(new Vector2(position.x, position.y), new Vector2(size.x, size.y), "backgroundBar");
		bar0 = new ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "bar0");
		// Any type other than the three listed leaves bar1 null, so only bar0 and the frame are
		// drawn.
		if(type.equals("bonus")) {
			bar1 = new ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "bar1");
		} else if(type.equals("life")) {
			bar1 = new ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "bar2");
		} else if(type.equals("combo")) {
			bar1 = new ImageItem(new Vector2(0, 0), new Vector2(sizeP.x, sizeP.y), "bar3");
		}
	}

	public void draw() {
		if(bar0 != null) {
			float scale0 = 380f; // scale max 400 donc 380
			bar0.draw(scale0, 1, new Vector2(position.x, position.y), null);
		}
		
		float scaleFull = 380f; // scale max 400 donc 380
		if(bar1 != null) {
			float bonusMax = GameEngine.getInstance().playerItem1.bonusMax;
			// Fill is proportional to the bonus: with bonusMax 100 and bonus 50, scale1 = 3.8 × 50
			// = 190 units.
			float scale1 = (scaleFull/bonusMax)*GameEngine.getInstance().playerItem1.getBonus();
			
			if(numPlayer == 1) {
				bonusMax = GameEngine.getInstance().playerItem2.bonusMax;
				scale1 = (scaleFull/bonusMax)*GameEngine.getInstance().playerItem2.getBonus();
			}

			// For life, the fill is full minus the share of hits recorded on the other player's
			// item: numPlayer 0 reads playerItem2.hit, and numPlayer 1 reads playerItem1.hit.
			if(type.equals("life")) {
				float hitMax = GameEngine.getInstance().playerItem1.hitMax;
				scale1 = scaleFull-(scaleFull/hitMax)*GameEngine.getInstance().playerItem2.hit;
				if(numPlayer == 1) {
					hitMax = GameEngine.getInstance().playerItem2.hitMax;
					scale1 = scaleFull-(scaleFull/hitMax)*GameEngine.getInstance().playerItem1.hit;
				}
			}
			
			if(type.equals("combo")) {
				float comboMax = GameEngine.getInstance().playerItem1.timeIsComboMax;
				scale1 = (scaleFull/comboMax)*GameEngine.getInstance().playerItem1.timeIsCombo;
				if(numPlayer == 1) {
					comboMax = GameEngine.getInstance().playerItem2.timeIsComboMax;
					scale1 = (scaleFull/comboMax)*GameEngine.getInstance().playerItem2.timeIsCombo;
				}
			}
			
			Color color = new Color(1, 1,1,1);
			
			// Pulsing applies to bonus above 70% of its maximum, to combo at any value, and to
			// life when the relevant hit count exceeds 70% of hitMax.
			if(isBlink) {
				boolean canBlink = false;
				if(type.equals("bonus")) {
					if(numPlayer == 0 && GameEngine.getInstance().playerItem1.getBonus() > GameEngine.getInstance().playerItem1.bonusMax*0.70f) {
						canBlink = true;
					} else if(numPlayer == 1 && GameEngine.getInstance().playerItem2.getBonus() > GameEngine.getInstance().playerItem2.bonusMax*0.70f) {
						canBlink = true;
					}
				}
				if(type.equals("combo")) {
					canBlink = true;
				}
				if(type.equals("life")) {
					if(numPlayer == 0 && GameEngine.getInstance().playerItem2.hit > GameEngine.getInstance().playerItem2.hitMax*0.70f) {
						canBlink = true;
					}else if(numPlayer == 1 && GameEngine.getInstance().playerItem1.hit > GameEngine.getInstance().playerItem1.hitMax*0.70f) {
						canBlink = true;
					}
				}
				
				if(canBlink) {
					// Alpha is cos(sin(t)). sin stays within [-1, 1], so alpha ranges from about
					// 0.54 to 1, and the bar dims but never vanishes. countBlink only advances
					// while blinking.
					float countBlinkVal = (float) Math.sin(countBlink*countBlinkSpeed);
					countBlinkVal = (float) Math.cos(countBlinkVal);
					color = new Color(1, 1,1, countBlinkVal);
					countBlink++;
				}
			}
			
			// The fill is anchored at the left edge. Its centre is the left edge, plus half its
			// drawn width, plus a 2% margin; at scale1 190 that is left + 0.2375·size.x +
			// 0.02·size.x.
			bar1.draw(scale1, 1, new Vector2(position.x-size.x/2+sizeP.x*scale1/2+size.x*0.02f, position.y), color);
		}
		
		// The frame is drawn last, so it lies over both fills.
		if(backgroundBar != null) {
			backgroundBar.draw();
		}
	}

	public void dispose() {
		if(backgroundBar != null)backgroundBar.dispose();
		if(bar0 != null)bar0.dispose();
		if(bar1 != null)bar1.dispose();
	}
	
}
