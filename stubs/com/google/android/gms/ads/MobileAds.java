/*
 * Stand-in for the Mobile Ads SDK, an ad service that is not rebuilt here: just the members
 * that the app calls, under the SDK's names. No network is used.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

	/** Initialises ads with the app id; the stand-in only records it in the log. */
	public static void initialize(Context context, String appId) {
		Log.i("Ads", "initialised with " + appId);
	}
}
