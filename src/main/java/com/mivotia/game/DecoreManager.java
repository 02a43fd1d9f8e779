/*
 * Builds and runs the decorative physics scenery of a round from one shared instance. init clears
 * the list, picks one of two random layouts through generate, and with a 5% chance turns on banana
 * mode; the add helpers wrap each placement in a Decore. Each frame, update drops the decores that
 * report they are finished and, in banana mode, may spawn a banana near the camera, while draw
 * renders every decore at 1.3 scale. dispose frees each decore and leaves an empty list.
 */
package com.mivotia.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Joint;

import java.util.ArrayList;

public class DecoreManager {
	private static DecoreManager INSTANCE = new DecoreManager();
	
	public Joint weldJointDefJoint;
	
	public boolean isSpecialBananaTime = false;
	
	public ArrayList<Decore> decores = new ArrayList<Decore>();
	
	public static DecoreManager getInstance() {
		return INSTANCE;
	}
	
	public void init() {
		decores = new ArrayList<Decore>();
		generate();
		isSpecialBananaTime = false;
		if (Math.random()>0.95f) {
			isSpecialBananaTime = true;
		}
	}
	
	public void generate() {
		// About one round in ten gets the scattered block layout; the rest get the wooden row.
		if (Math.random()>0.9) {
			generate2();
		}
		else {
			generate1();
		}
	}
	
	public void generate2() {
		float deltaX = 5.0f;
		// Resting height is half the ground height plus half of one twentieth of width/scaleRate,
		// e.g. ground 10 and width/scaleRate 40 give 5 + 1 = 6.
		float posY = (float)(GameEngine.getInstance().sizeGround.y/2.0f+((GameEngine.getInstance().width/GameEngine.getInstance().scaleRate)/20.0f)/2.0f);
		
		for (int i=0;i<5;i++) {
			// Each offset is (-3 + r*6)*5 with r in [0,1), so blocks land within [-15, 15) of the
			// centre on x and of posY on y.
			add("block",new Vector2((float)(-3+(Math.random()*6.0f))*deltaX,posY+(float)(-3+(Math.random()*6.0f))*deltaX));
		}
		for (int i=0;i<5;i++) {
			add("roche",new Vector2((float)(-3+(Math.random()*6.0f))*deltaX,posY));
		}
	}
	
	public void generate1() {
		float deltaX = 5.0f;
		float posY = (float)(GameEngine.getInstance().sizeGround.y/2.0f+((GameEngine.getInstance().width/GameEngine.getInstance().scaleRate)/20.0f)/2.0f);
		
		// Five wood pieces spaced deltaX apart, at x = -10, -5, 0, 5, 10.
		add("wood",new Vector2(-2.0f*deltaX,posY));
		add("wood",new Vector2(-1.0f*deltaX,posY));
		add("wood",new Vector2(0.0f*deltaX,posY));
		add("wood",new Vector2(1.0f*deltaX,posY));
		add("wood",new Vector2(2.0f*deltaX,posY));
		
		for (int i=0;i<5;i++) {
			add("roche",new Vector2((float)(-3+(Math.random()*6.0f))*deltaX,posY));
		}
	}
	
	/**
	 * Unknown type names add nothing.
	 */
	public void add(String type,Vector2 position) {
		if ("wood".equals(type)) {
			addWood(position);
		}
		else if ("roche".equals(type)) {
			addRoche(position);
		}
		else if ("block".equals(type)) {
			addBlock(position);
		}
		
	}
	
	public void addWood(Vector2 position) {
		decores.add(new WoodDecore(new Vector2(position.x,position.y)));
	}
	
	public void addRoche(Vector2 position) {
		int randRoche = 1;
		if (Math.random()>0.5) {
			randRoche = 2;
		}
		// Width over a random divisor in [1000, 3000); width 1500 with divisor 1500 gives size 1
		// and a 2 by 1 rock.
		float size = (float)(GameEngine.getInstance().width/(1000+Math.random()*2000.0));
		Decore dTmp = new Decore(new Vector2(2.0f*size,size),new Vector2(position.x,position.y),"roche"+randRoche,true,true,0.1f,1.0f,0.1f,0.0f);
		decores.add(dTmp);
	}
	
	public void addBlock(Vector2 position) {
		// Square side is width over a random divisor in [400, 1200).
		float size = (float)(GameEngine.getInstance().width/(400+Math.random()*800.0));
		Decore dTmp = new Decore(new Vector2(size,size),new Vector2(position.x,position.y),"block",true,true,0.1f,1.0f,0.2f,0.0f);
		decores.add(dTmp);
	}
	
	public void draw() {
		for (Decore d : decores) {
			d.draw(1.3f);
		}
	}
	
	public void update() {
		// Finished decores are collected first and removed after the loop, since removing from the
		// list inside the for-each would throw ConcurrentModificationException.
		ArrayList<Decore> decoresToRemove = new ArrayList<Decore>();
		for (Decore d : decores) {
			if (d.update()) {
				decoresToRemove.add(d);
			}
		}
		for (Decore d : decoresToRemove) {
			d.dispose();
			decores.remove(d);
		}
		// In banana mode each update has a 15% chance to spawn one banana: x within width/40
		// either side of the camera, y from the camera plus up to height/20, angle a random 0 to
		// 90.
		if ((isSpecialBananaTime) && (Math.random()>0.85f)) {
			int randBanana = 1;
			if (Math.random()>0.5) {
				randBanana = 2;
			}
			float size = (float)(GameEngine.getInstance().width/(750+Math.random()*1500.0));
			Decore dTmp = new Decore(new Vector2(2.0f*size,size),new Vector2((float)(GameEngine.getInstance().cameraGame.position.x+(Math.random()*(GameEngine.getInstance().width/20.0)-(GameEngine.getInstance().width/40.0f))),(float)(GameEngine.getInstance().cameraGame.position.y+(Math.random()*(GameEngine.getInstance().height/20.0)))),"banana"+randBanana,true,true,0.6f,0.5f,0.2f,(float)(Math.random()*90.0));
			decores.add(dTmp);
			
			dTmp.deadCountBase = 120;
			dTmp.deadCount = 120;
			dTmp.startDead();
		}
	}
	
	public void dispose() {
		for (Decore d : decores) {
			d.dispose();
		}
		decores = new ArrayList<Decore>();
	}
}
