/*
 * Produces a per-frame animation value. Type 1 swells toward targetMax, drifts up by targetMaxAdd,
 * then shrinks back to lowerVal; type 2 returns |sin| of an advancing phase. Callers call update
 * once per frame and read getCurrent.
 */
package com.mivotia.game;

public class BounceEffect {

	public boolean 			isAnim = true;
	public boolean 			direction = true;	
	public float 			current = 0;
	public float 			targetMax = 1;	
	public float 			targetMaxAdd = 0.2f;	
	public float			valTime = 0.002f;
	public int 				delay = 0;
	public float 			lowerVal = 0;
	public boolean 			loop = false;
	public int				type = 1; // 1 : Bounce, // 2 : effect pendule
	public boolean 			noReturn = false;

	/**
	 * delay counts update calls that pass before the animation starts.
	 */
	public BounceEffect(int delay) {
		this.delay = delay;
		init();
	}

	public void init() {
		isAnim = true;
		direction = true;
		current = lowerVal;
	}

	/**
	 * Any type other than 1 or 2 does nothing and reports true.
	 */
	public boolean update() {
		boolean result = true;
		if(type == 1) {
			result = updateT1();
		} else if(type == 2) {
			result = updateT2();
		}
		return result;
	}

	/**
	 * Returns false while delayed, otherwise whether the animation is still running. Growth adds
	 * 10% of the remaining gap, rounded up to 0.01: from 0 toward 1 the steps are 0.1 and then
	 * 0.09. Past targetMax it creeps by valTime until targetMax+targetMaxAdd. It then shrinks by
	 * 0.1 per call (ceil(10)/100) until it reaches lowerVal. noReturn stops at the peak instead,
	 * and loop restarts from lowerVal.
	 */
	public boolean updateT1() {
		boolean result = false;
		if(delay > 0) {
			delay --;
		} else {			
			if(isAnim) {
				if(direction) {
					// On grandie
					if(current < targetMax) {
						// val < max
						float val = (float) (current+Math.ceil(Math.abs(targetMax-current)*0.1f*100)/100);
						current = val;
					} else {
						// on se ballade
						if(current < targetMax+targetMaxAdd) {
							current += valTime;
						} else {
							direction = false;
						}
					}
				} else {				
					// On retrécis
					if(noReturn) {
						isAnim = false;
					} else {
						if(current > (lowerVal)) {
							// val > min
							float val = (float) (current-Math.ceil(10)/100);
							current = val;
						} else {
							isAnim = false;
						}
					}
				}
			}
			
			if(loop) {
				if(!isAnim) {
					init();
				}
			}
			result = isAnim;
		}
		return result;
	}
	
	/**
	 * The phase advances by valTime. While |sin| is below lowerVal, each recursive update adds
	 * another valTime, so values below that floor are skipped.
	 */
	public boolean updateT2() {
		boolean result = false;
		if(delay > 0) {
			delay --;
		} else {			
			if(isAnim) {
				current += valTime;
				while((float) Math.abs(Math.sin(current)) < lowerVal) {
					 update();
				}
			}
			
			if(loop) {
				if(!isAnim) {
					init();
				}
			}
			result = isAnim;
		}
		return result;
	}
	
	public float getCurrent() {
		if(type == 1) {
			return current;
		} else if(type == 2) {
			return (float) Math.abs(Math.sin(current));
		}
		return 1;
	}
}
