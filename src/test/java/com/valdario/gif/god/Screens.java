/*
 * Test helpers that drive the app's screens under Robolectric, each activity built from the intent
 * the previous one actually started and taken through its lifecycle. Time moves only when idle
 * advances the paused main looper. offline clears the active network, which
 * AppUtils.isNetworkAvailable then reports as no connection.
 */
package com.valdario.gif.god;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app's screens the way the app joins them: the launcher activity from the manifest,
 * then each activity that a screen starts.
 */
final class Screens {

    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** The splash's 3 seconds, then the dashboard it starts. */
    static DashboardActivity dashboard() throws Exception {
        Activity splash = launch();
        idle(3000);
        return (DashboardActivity) next(splash);
    }

    /** Builds the activity that the given one started, as the system would. */
    static Activity next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must name an explicit
        // component or this line fails.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // in front and laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle(long millis) {
        // Runs the tasks that come due within the span while advancing the looper clock; idle(0)
        // runs only what is already due.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
