/*
 * Defines one unlockable combo: a fixed sequence of actions 1 and 2 chosen by name, an icon with a
 * lock overlay and an unlock threshold. draw lays the sequence out as animated buttons and
 * refreshes the lock from the engine's total hits. isPattern matches the sequence against a
 * player's recent action history and trims that history. Shared button images and sizing come from
 * ComboManager, so its comboSize must be set before any Combo is built.
 */
package com.mivotia.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Combo {

	public ImageItem 		icone = null;
	public ImageItem 		iconeLock = null;
	/**
	 * Recomputed at the end of every draw from GameEngine totalHit.
	 */
	public boolean			isLock = true;
	/**
	 * Total hits that must be exceeded to unlock. The same number is also shown under the icon.
	 */
	public int 				unlockInt = 0;
	public Vector2 			pos;
	public String 			name = "";
	public NumberWriter		unlockCount;
	/**
	 * Set to 100 for boxe and 1000 for mega, and left at 0 for every other name.
	 */
	public int 				hit = 0;

	/**
	 * The action sequence, one PatternItem per input holding 1 or 2; each PatternItem also carries
	 * its own animation effect.
	 */
	public ArrayList<PatternItem>		pattern;

	public Combo(String name, Vector2 pos, int unlockInt) {
		this.unlockInt = unlockInt;
		this.pos = new Vector2(pos.x, pos.y);
		this.name = name;
		this.pattern = new ArrayList<PatternItem>();
		// The icon is twice a combo button in size and sits one icon width left of pos. A name
		// matching none of the branches leaves the pattern empty and icone null.
		Vector2 sizeIcone = new Vector2(ComboManager.getInstance().comboSize.x*2, ComboManager.getInstance().comboSize.y*2);
		if(this.name.equals(ComboManager.getInstance().NAME_COMBO_1_BOXE)) {
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(1, this));

			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(1, this));
			
			icone = new ImageItem(new Vector2(pos.x-(sizeIcone.x), pos.y), new Vector2(sizeIcone.x, sizeIcone.y), "iconeCombo1");
			hit = 100;
		} else if(this.name.equals(ComboManager.getInstance().NAME_COMBO_2_BULLE)) {
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(2, this));
			
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(2, this));
			icone = new ImageItem(new Vector2(pos.x-(sizeIcone.x), pos.y), new Vector2(sizeIcone.x, sizeIcone.y), "iconeCombo2");
		} else if(this.name.equals(ComboManager.getInstance().NAME_COMBO_3_SLEEP)) {
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(1, this));
			
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(1, this));
			icone = new ImageItem(new Vector2(pos.x-(sizeIcone.x), pos.y), new Vector2(sizeIcone.x, sizeIcone.y), "iconeCombo3");
		} else if(this.name.equals(ComboManager.getInstance().NAME_COMBO_4_IRON)) {
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(1, this));
			
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(2, this));
			icone = new ImageItem(new Vector2(pos.x-(sizeIcone.x), pos.y), new Vector2(sizeIcone.x, sizeIcone.y), "iconeCombo4");
		} else if(this.name.equals(ComboManager.getInstance().NAME_COMBO_5_MEGA)) {
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(1, this));
			
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(1, this));
			icone = new ImageItem(new Vector2(pos.x-(sizeIcone.x), pos.y), new Vector2(sizeIcone.x, sizeIcone.y), "iconeCombo5");
			hit = 1000;
		} else if(this.name.equals(ComboManager.getInstance().NAME_COMBO_6_METEOR)) {
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(1, this));
			
			pattern.add(new PatternItem(1, this));			
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(1, this));			
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(1, this));
			
			
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(2, this));
			
			pattern.add(new PatternItem(2, this));
			
			pattern.add(new PatternItem(1, this));			
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(1, this));
			pattern.add(new PatternItem(2, this));
			pattern.add(new PatternItem(2, this));
			
			icone = new ImageItem(new Vector2(pos.x-(sizeIcone.x), pos.y), new Vector2(sizeIcone.x, sizeIcone.y), "iconeCombo6");
		}
		iconeLock = new ImageItem(new Vector2(pos.x-(sizeIcone.x), pos.y), new Vector2(sizeIcone.x, sizeIcone.y), "iconeComboLock");
		// Wider numbers shift left by 18 units per digit beyond three (0.15 × 10 × 12): 4000 moves
		// 18 units, and 100 does not move.
		unlockCount = new NumberWriter(new Vector2(pos.x-(sizeIcone.x)-(((""+unlockInt).length()-3)*0.15f*10*12), pos.y-sizeIcone.y/2), 0.15f, 0);
	}

	public void dipose() {
		if(icone != null)icone.dispose();
		icone = null;
		if(iconeLock != null)iconeLock.dispose();
		iconeLock = null;
		if(unlockCount != null)unlockCount.dispose();
		unlockCount = null;
	}

	/**
	 * Each call advances every item's animation once and uses its current value as the button's x
	 * and y scale.
	 */
	public void draw(float scale) {
		icone.draw(1);

		float paddingX = ComboManager.getInstance().comboSize.x*0.7f;
		float paddingY = ComboManager.getInstance().comboSize.y*0.4f;
		float deltaLineY = ComboManager.getInstance().comboSize.y*1.1f;
		float deltaX = ComboManager.getInstance().comboSize.x*1.1f;

		
		float deltaY = 0;
		int index = 0;
		for(PatternItem item : pattern) {
			item.effect.update();
			float current = item.effect.getCurrent();
			int direction = 0;
			// Even indices get -1 and odd ones +1, but deltaY stays 0, so every button in a row
			// shares one y.
			if(Math.ceil(index/2.0f) == index/2.0f) {
				direction = -1;
			} else {
				direction = 1;
			}
			// Buttons wrap in rows of six: index 13 goes to column 1 of row 2, at pos.y −
			// 2·deltaLineY. index/6 is integer division, so the ceil leaves it unchanged.
			float currentCur = deltaX*index;
			if(index >= 12) {
				currentCur = deltaX*(index-12);
			} else if(index >= 6) {
				currentCur = deltaX*(index-6);
			}
			
			// Locked combos show the lock image for every step and hide the real sequence.
			if(isLock) {
				ComboManager.getInstance().btnLocked.draw(current, current, new Vector2(pos.x+currentCur, (float)(pos.y+(direction*deltaY)-deltaLineY*Math.ceil(index/6))), new Color(1,1,1,1));
			} else if(item.integer.equals(1)) {
				ComboManager.getInstance().btn1.draw(current, current, new Vector2(pos.x+currentCur, (float)(pos.y+(direction*deltaY)-deltaLineY*Math.ceil(index/6))), new Color(1,1,1,1));
			} else {
				ComboManager.getInstance().btn2.draw(current, current, new Vector2(pos.x+currentCur, (float)(pos.y+(direction*deltaY)-deltaLineY*Math.ceil(index/6))), new Color(1,1,1,1));
			}
			index++;
		}
		// Still locked when totalHit equals unlockInt exactly (100 hits for a threshold of 100).
		// Because this runs after the buttons are drawn, the buttons reflect the previous frame's
		// state.
		this.isLock = (GameEngine.getInstance().totalHit <= unlockInt);
		
		if(isLock) {
			iconeLock.draw(1);
		}
		unlockCount.draw(unlockInt);
	}

	/**
	 * Concatenates the steps, giving "11121" for boxe.
	 */
	public String patternToString() {
		String s = "";
		for(PatternItem p : pattern) {
			s += p.integer;
		}
		return s;
	}
	public String actionsToString(ArrayList<Integer> lastActions) {
		String s = "";
		for(Integer action : lastActions) {
			s += action;
		}
		return s;
	}

	/**
	 * Matches when the pattern occurs anywhere as a substring of the joined history, so earlier
	 * inputs before the sequence are allowed. An empty history returns false.
	 */
	public boolean isPattern(ArrayList<Integer> lastActions) {
		boolean isOk = false;
		if(lastActions.size() == 0) {
			return false;
		}
		isOk = actionsToString(lastActions).contains(patternToString());
		if(isOk) {
			// on reinit les actions
			lastActions.clear();
		}
		// Above 40 entries the oldest 11 are dropped, so a history of 41 shrinks to 30.
		if(lastActions.size() > 40) {
			lastActions.remove(0);
			lastActions.remove(0);
			lastActions.remove(0);
			lastActions.remove(0);
			lastActions.remove(0);
			lastActions.remove(0);
			lastActions.remove(0);
			lastActions.remove(0);
			lastActions.remove(0);
			lastActions.remove(0);
			lastActions.remove(0);
		}
		return isOk;
	}

}
