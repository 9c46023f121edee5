/*
 * Stand-in for the Mobile Ads SDK, an ad service that is not rebuilt here: just the members
 * that the app calls, under the names it calls them. No network is used.
 */
package com.google.android.gms.ads;

/** An ad's size in dp; a width of -1 is the full width. */
public class AdSize {
	/** The standard banner. */
	public static final AdSize g = new AdSize(320, 50);

	final int width, height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
