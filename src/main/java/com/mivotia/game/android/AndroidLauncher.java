/*
 * An Android activity hosts the libGDX game view and serves the game's ad and analytics requests.
 * onCreate wires an ActionResolverAndroid around the handler before building MivoTia, so the game
 * can post numbered messages. The handler turns each message into an interstitial load or show, or
 * a screen-view hit. Ad state reaches the game only through the two interstitial flags on the
 * MivoTia instance.
 */
package com.mivotia.game.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mivotia.game.MivoTia;

import java.util.HashMap;

public class AndroidLauncher extends AndroidApplication {


	public static String DEVICE_ID_NEXUS_B= "TEST_DEVICE_ID_1";
	public static String DEVICE_ID_HTC_B= "TEST_DEVICE_ID_2";
	public static String DEVICE_ID_SAMSUNG_TAB3_B= "TEST_DEVICE_ID_3";

	private AdView adView;
	private InterstitialAd interstitial = null;
    private MivoTia mivoTia = null;

	ActionResolverAndroid actionResolverAndroid;
	/**
	 * The handler matches on the decimal text of msg.what, so each code hits exactly one branch.
	 * For example, what 10 becomes "10", which equals only the "10" test and not "1". Each branch
	 * first checks for an active network and does nothing without one, and codes outside 0 to 16
	 * are ignored.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (("" + msg.what).equals("0")) {
				if(isNetworkConnected())
				loadInterstitial();
			}
			if (("" + msg.what).equals("1")) {
				if(isNetworkConnected())
				displayInterstitial();
			}

			if (("" + msg.what).equals("2")) {
				if(isNetworkConnected())
					addGoogleAScreen("startApp");
			}

			if (("" + msg.what).equals("3")) {
				if(isNetworkConnected())
				addGoogleAScreen("startRound1p");
			}
			if (("" + msg.what).equals("4")) {
				if(isNetworkConnected())
				addGoogleAScreen("endRound1p");
			}

			if (("" + msg.what).equals("5")) {
				if(isNetworkConnected())
				addGoogleAScreen("startRound2p");
			}

			if (("" + msg.what).equals("6")) {
				if(isNetworkConnected())
				addGoogleAScreen("endRound2p");
			}

			if (("" + msg.what).equals("7")) {
				if(isNetworkConnected())
				addGoogleAScreen("option");
			}

			if (("" + msg.what).equals("8")) {
				if(isNetworkConnected())
				addGoogleAScreen("combo");
			}

			if (("" + msg.what).equals("9")) {
				if(isNetworkConnected())
				addGoogleAScreen("endGame1p");
			}



			if (("" + msg.what).equals("10")) {
				if(isNetworkConnected())
				addGoogleAScreen("endGame2p");
			}
			if (("" + msg.what).equals("11")) {
				if(isNetworkConnected())
				addGoogleAScreen("combo1");
			}

			if (("" + msg.what).equals("12")) {
				if(isNetworkConnected())
				addGoogleAScreen("combo2");
			}

			if (("" + msg.what).equals("13")) {
				if(isNetworkConnected())
				addGoogleAScreen("combo3");
			}

			if (("" + msg.what).equals("14")) {
				if(isNetworkConnected())
				addGoogleAScreen("combo4");
			}

			if (("" + msg.what).equals("15")) {
				if(isNetworkConnected())
				addGoogleAScreen("combo5");
			}			if (("" + msg.what).equals("16")) {
				if(isNetworkConnected())
				addGoogleAScreen("combo6");
			}

		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated layout must contain mainLayout, since the game view is added into it below.
		setContentView(R.layout.main);

		RelativeLayout layout = findViewById(R.id.mainLayout);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// The resolver has to exist before MivoTia is built, because the game receives it through
		// its constructor.
		actionResolverAndroid = new ActionResolverAndroid(handler);
		mivoTia = new MivoTia(actionResolverAndroid);
		View gameView = initializeForView(mivoTia);
		layout.addView(gameView);

		mivoTia.setAndroidId(Settings.Secure.getString(this.getContext().getContentResolver(),
				Settings.Secure.ANDROID_ID));
		// The start screen is logged directly here, without the network check the handler applies.
		addGoogleAScreen("startApp");
	}

	public void addGoogleAScreen(String screenName) {
		// Get tracker.
		Tracker t = getTracker(TrackerName.APP_TRACKER);
		// Set screen name.
		t.setScreenName(screenName);
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	public void displayInterstitial() {
		// The ad is shown only once loading has finished; otherwise the call does nothing.
		if(interstitial.isLoaded())
	    	interstitial.show();
	 }
	
	public void loadInterstitial(){
		if(isNetworkConnected()) {
			// Both flags are cleared before each request so the game sees no stale loaded state,
			// and onAdLoaded sets the loaded flag again.
			mivoTia.isInterstitialScreen = false;
			mivoTia.isInterstitialScreenLoaded = false;
			// The listed device ids are registered as test devices for this request.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(DEVICE_ID_NEXUS_B)
					.addTestDevice(DEVICE_ID_HTC_B)
					.addTestDevice(DEVICE_ID_SAMSUNG_TAB3_B)
					.build();

			// Each call creates a new ad object that replaces the earlier one held in
			// interstitial.
			interstitial = new InterstitialAd(AndroidLauncher.this);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			interstitial.loadAd(adRequest);

			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if(interstitial.isLoaded())
						mivoTia.isInterstitialScreenLoaded=true;
				}

				@Override
				public void onAdClosed(){
					// Closing the ad clears the game's showing flag.
					mivoTia.isInterstitialScreen=false;
				}
			});
		}
	}

	private static final String PROPERTY_ID="UA-00000000-0";

	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Trackers are created lazily and cached one per name, and synchronized keeps concurrent
	 * callers from building two trackers for the same name.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			// APP_TRACKER is built from PROPERTY_ID, while GLOBAL_TRACKER and ECOMMERCE_TRACKER
			// are both built from the global_tracker XML resource.
			Tracker t = (trackerId == TrackerName.APP_TRACKER) ? analytics.newTracker(PROPERTY_ID)
					: (trackerId == TrackerName.GLOBAL_TRACKER) ? analytics
							.newTracker(R.xml.global_tracker) : analytics
							.newTracker(R.xml.global_tracker);
			mTrackers.put(trackerId, t);
		} 
		return mTrackers.get(trackerId);
	}
	
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Any non-null active network info counts as connected.
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}
	
}
