/*
 * A decoration Item, tagged with the engine's decoration code, that remembers its spawn point,
 * reports being moved away from it, and after startDead() fades out over a countdown before
 * disposing itself.
 */
package com.mivotia.game;

import com.badlogic.gdx.math.Vector2;

public class Decore extends Item {
 
	 public int deadCount = 30;
	 public int deadCountBase = 30;
	 public boolean deadInit = false;
	 public Vector2 startPos;
	 
		public Decore(Vector2 size, Vector2 position, String textureName, boolean isDynamic, boolean isBox,
				float restitution, float friction, float density, float angleRadian) {

			super(size, position, textureName, isDynamic, isBox, restitution, friction, GameEngine.getInstance().CODE_DECORE,
					density, false, angleRadian);
			
			startPos = new Vector2(position.x, position.y);
		}
		
		public Decore() {
		}
		
		public void dispose() {
			 super.dispose();
		 }
		
		/**
		 * Returns true only on the update where the item disposes itself.
		 */
		public boolean update(){
			
			return dead();
		}
		
	 /**
	  * With deadCount at 30, disposal happens on the 31st call after startDead, when the count
	  * reaches -1.
	  */
	 public boolean dead(){
		 boolean result = false;
		 if(this.deadInit){
			 deadCount--;
			 if(deadCount < 0){
				this.deadInit = false;
				this.dispose();
				result = true;

			 }
		 }
		 return result;
	 }
	 public void startDead(){
		 this.deadInit = true;
	 }
	 /**
	  * Moved means more than width/700 on either axis; width 1400 gives 2.
	  */
	 public boolean isDead(){
		 float deadVal = GameEngine.getInstance().width/700f; 
		 if(Math.abs(startPos.x - body.getPosition().x) > deadVal
			|| Math.abs(startPos.y - body.getPosition().y) > deadVal
		 ){
			 
			 return true;
		 }
		 return false;
	 }
	 
	 public void draw(float stateTime) {
		 if(deadInit){
			 // Fade factor (deadCount + 15)/30: 1.5 at 30, 1.0 at 15, 0.5 at 0.
			 draw(stateTime, stateTime, ((float)(deadCount + (deadCountBase / 2)) /deadCountBase)); 
		 }else{
			 super.draw(stateTime);
		 }
	 }
}
