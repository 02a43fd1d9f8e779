/*
 * Stand-in for Google Play services' interstitial ad (ad service not to be had here). loadAd makes
 * the ad count as loaded and the listener hears onAdLoaded afterwards from the main thread's queue,
 * as the real service answers later; show logs the ad, which then counts as used, and the listener
 * hears onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

	private static final String TAG = "InterstitialAd";

	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null)
					adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i(TAG, "interstitial " + adUnitId + " shown in " + context.getPackageName());
		loaded = false;
		if (adListener != null)
			adListener.onAdClosed();
	}
}
