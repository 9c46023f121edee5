/*
 * Stand-in for the Mobile Ads SDK, an ad service that is not rebuilt here: just the members
 * that the app calls, under the names it calls them. No network is used.
 */
package com.google.android.gms.ads;

/** Ad events: a() loaded, b() opened, c() closed. */
public class AdListener {
	public void a() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}
}
