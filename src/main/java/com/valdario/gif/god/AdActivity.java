/*
 * The shared screen behaviour is three plain calls: the activity hands back itself where an
 * Activity is wanted, each call builds a new empty AdRequest and ignores its context, and screen
 * names go to the debug log under the tag AdActivity.
 */
package com.valdario.gif.god;

import app.font.Logger;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;

/**
 * Base of every screen: the activity itself, the ad request and the record of the screen shown.
 */
public class AdActivity extends FragmentActivity {

    public Activity getActivity() {
        return this;
    }

    public AdRequest createAdRequest(Context context) {
        return new AdRequest();
    }

    public void logScreen(String screenName) {
        Logger.log("AdActivity", "screen: " + screenName);
    }
}
