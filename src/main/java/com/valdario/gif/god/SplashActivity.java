/*
 * Launch screen that initializes the mobile ads SDK with the app id and, after 3000 ms, opens
 * DashboardActivity and finishes itself. The delayed runnable is kept in a field so onStop can
 * cancel it and onRestart can post the same one again.
 */
package com.valdario.gif.god;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.MobileAds;
import com.valdario.lord.kishan.R;

public class SplashActivity extends AdActivity {
    private final Handler handler = new Handler();
    private Runnable openDashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            // A failed initialize is printed, and the timer below still starts.
            MobileAds.initialize(getActivity(), getResources().getString(R.string.app_ID));

        } catch (Exception e) {
            e.printStackTrace();
        }
        openDashboard = new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                startActivity(intent);
                // Finishing means back from the dashboard does not return to the splash.
                finish();
            }
        };
        handler.postDelayed(openDashboard, 3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the splash cancels the dashboard; returning starts the 3000 ms again.
        handler.removeCallbacks(openDashboard);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(openDashboard, 3000);
    }
}
