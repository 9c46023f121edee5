/*
 * Stand-in for the Mobile Ads SDK, an ad service that is not rebuilt here: just the members
 * that the app calls, under the SDK's names. No network is used.
 */
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
