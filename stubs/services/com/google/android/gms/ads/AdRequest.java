/*
 * Stand-in for Google Play services' ad request (ad service not to be had here): the builder that
 * the launcher calls; the stand-in ad service serves every request alike.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
