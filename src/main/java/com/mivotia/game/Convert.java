/*
 * Converts angles between degrees and radians; 180 degrees gives π, about 3.1416.
 */
package com.mivotia.game;

public class Convert {
public static float degreeToRadian(float degree){
	  return (float)((Math.PI * degree )/ 180);
  }
  public static float radianToDegree(float radian){
	  return (float)((radian * 180 )/ Math.PI);
  }
}
