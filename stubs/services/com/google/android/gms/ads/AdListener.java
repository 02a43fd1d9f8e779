/*
 * Stand-in for Google Play services' ad listener (ad service not to be had here): the callbacks
 * that the game's interstitial listener overrides, doing nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
