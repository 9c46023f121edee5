/*
 * Application subclass whose onCreate does nothing beyond the superclass call.
 */
package com.valdario.gif.god;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

    }

}
