/*
 * Declares only void, no-argument operations: one per named screen or combo event, plus loadPub
 * and showPub, so callers depend on this interface alone and any implementation can be supplied.
 */
package com.mivotia.game;

public interface ActionResolver {
	
	public void addGoogleAScreenStartApp();
	public void addGoogleAScreenOption();
	public void addGoogleAScreenStartRound1P();
	public void addGoogleAScreenStartRound2P();
	public void addGoogleAScreenEndRound1P();
	public void addGoogleAScreenEndRound2P();
	public void addGoogleAScreenEndGame1P();
	public void addGoogleAScreenEndGame2P();
	public void addGoogleAScreenCombo();
	public void addGoogleAScreenCombo1();
	public void addGoogleAScreenCombo2();
	public void addGoogleAScreenCombo3();
	public void addGoogleAScreenCombo4();
	public void addGoogleAScreenCombo5();
	public void addGoogleAScreenCombo6();
	
	public void loadPub();
	public void showPub();
	
}
