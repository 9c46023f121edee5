/*
 * Stand-in for the Mobile Ads SDK, an ad service that is not rebuilt here: just the members
 * that the app calls, under the SDK's names. No network is used.
 */
package com.google.android.gms.ads;

/** An ad's size in dp. */
public class AdSize {
	public static final int FULL_WIDTH = -1;

	/** The standard banner. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
