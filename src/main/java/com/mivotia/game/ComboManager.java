/*
 * Singleton that builds and owns the six combos, the shared button images they draw with, and a
 * two-page view showing three combos per page. init must run before any drawing or lookup; it
 * sizes the buttons from screen width and assigns each combo a position and unlock threshold.
 */
package com.mivotia.game;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class ComboManager {

	private static ComboManager INSTANCE = new ComboManager();

	/**
	 * Square button size, set only in init. Combo construction reads it, which is why it is
	 * assigned before the combos are created.
	 */
	public Vector2 			comboSize;	

	public String 			NAME_COMBO_1_BOXE 		= "boxe";
	public String 			NAME_COMBO_2_BULLE 		= "bulle";
	public String 			NAME_COMBO_3_SLEEP 		= "sleep";
	public String 			NAME_COMBO_4_IRON		= "iron";
	public String 			NAME_COMBO_5_MEGA 		= "mega";
	public String 			NAME_COMBO_6_METEOR		= "meteore";
	
	public ImageItem		btn1 = null;
	public ImageItem		btn2 = null;
	public ImageItem		btnLocked = null;

	/**
	 * Either 0 or 1, selecting which three combos drawListCombo shows.
	 */
	public int				currentPage = 0;

	public ArrayList<Combo>	combos = new ArrayList<Combo>();

	public static ComboManager getInstance() {
		return INSTANCE;
	}

	public void init(  ) {

		combos = new ArrayList<Combo>();
		
		this.comboSize = new Vector2(GameEngine.getInstance().width/30, GameEngine.getInstance().width/30);

		Vector2 basePos = new Vector2(GameEngine.getInstance().width/2+GameEngine.getInstance().width/6.5f, GameEngine.getInstance().height-(GameEngine.getInstance().height/3) );
		// Combos on a page are stacked three button heights apart. Combos 3–5 reuse the positions
		// of 0–2 because they appear on the other page.
		float deltaY1 = (comboSize.y*3);

		combos.add(new Combo(NAME_COMBO_1_BOXE, new Vector2(	basePos.x, 			basePos.y), 		100));
		combos.add(new Combo(NAME_COMBO_2_BULLE, new Vector2(	basePos.x, 			basePos.y-deltaY1), 500));
		combos.add(new Combo(NAME_COMBO_3_SLEEP, new Vector2(	basePos.x, 			basePos.y-(deltaY1*2)), 4000));
		combos.add(new Combo(NAME_COMBO_4_IRON, new Vector2(	basePos.x, 			basePos.y), 		10000));
		combos.add(new Combo(NAME_COMBO_5_MEGA, new Vector2(	basePos.x, 			basePos.y-deltaY1), 35000));
		combos.add(new Combo(NAME_COMBO_6_METEOR, new Vector2(	basePos.x, 			basePos.y-(deltaY1*2)), 80000));

		// One image per button kind is shared by every combo; each draw call passes its own
		// position.
		btn1 = new ImageItem(new Vector2(0,0), new Vector2(comboSize.x, comboSize.y), "btnhit0");
		btn2 = new ImageItem(new Vector2(0,0), new Vector2(comboSize.x, comboSize.y), "btnblock0");
		btnLocked = new ImageItem(new Vector2(0,0), new Vector2(comboSize.x, comboSize.y), "locked");

	}

	/**
	 * The combo list itself is kept; the next init replaces it.
	 */
	public void dispose() {
		if(btn1 != null)btn1.dispose();
		btn1 = null;
		if(btn2 != null)btn2.dispose();
		btn2 = null;
		if(btnLocked != null)btnLocked.dispose();
		btnLocked = null;
		for(Combo combo : combos) {
			combo.dipose();
		}
	}

	/**
	 * Cycles 0, 1, 0.
	 */
	public void nextPage() {
		currentPage++;
		if(currentPage == 2)currentPage = 0;
	}
	

	/**
	 * Relies on the insertion order in init: page 0 shows indices 0–2, and page 1 shows 3–5.
	 */
	public void drawListCombo() {
		float scale = 1.0f;
		if(currentPage == 0) {
			combos.get(0).draw(scale);
			combos.get(1).draw(scale);
			combos.get(2).draw(scale);

		} else if(currentPage == 1) {
			combos.get(3).draw(scale);
			combos.get(4).draw(scale);
			combos.get(5).draw(scale);
		}
	}

	/**
	 * Linear search by name that returns the first match, or null if there is none.
	 */
	public Combo get(String name) {
		for(Combo combo : combos) {
			if(combo.name.equals(name)) {
				return combo;
			}
		}
		return null;
	}

	/**
	 * The lookup result is used directly, so the name must be one that init registered.
	 */
	public boolean is(String name, ArrayList<Integer> lastActions) {
		return get(name).isPattern(lastActions);
	}


}
