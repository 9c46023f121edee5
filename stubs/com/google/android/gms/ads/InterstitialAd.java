/*
 * Stand-in for the Mobile Ads SDK, an ad service that is not rebuilt here: just the members
 * that the app calls, under the SDK's names. No network is used.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** A full-screen ad: loaded on the main looper; showing it reports onAdClosed() and uses it up. */
public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener = new AdListener();
	private boolean loaded, loading;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isLoading() {
		return loading;
	}

	public void loadAd(AdRequest request) {
		loading = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loading = false;
				loaded = true;
				// Always succeeds; the real SDK can report onAdFailedToLoad instead.
				adListener.onAdLoaded();
			}
		});
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		Log.i("Ads", "interstitial shown: " + adUnitId);
		// Called at once; the SDK waits for the ad's dismissal.
		adListener.onAdClosed();
	}
}
