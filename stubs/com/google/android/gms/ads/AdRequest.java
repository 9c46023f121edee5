/*
 * Stand-in for the Mobile Ads SDK, an ad service that is not rebuilt here: just the members
 * that the app calls, under the SDK's names. No network is used.
 */
package com.google.android.gms.ads;

/** A request for one ad; the stand-in's requests carry nothing. */
public class AdRequest {
}
