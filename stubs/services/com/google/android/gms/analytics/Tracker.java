/*
 * Stand-in for Google Play services' analytics tracker (analytics service not to be had here):
 * send logs each screen view under the name given to setScreenName and keeps the names sent, so
 * a run and a test can see them.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Tracker {

	private static final String TAG = "Tracker";

	public final String trackingId;
	public final List<String> sentScreens = Collections.synchronizedList(new ArrayList<String>());
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i(TAG, trackingId + " " + hit.get("&t") + ": " + screenName);
		sentScreens.add(screenName);
	}
}
