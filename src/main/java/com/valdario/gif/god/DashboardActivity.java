/*
 * Home screen that wires five tappable views to one shared click listener and fills an ad slot
 * with a 250 dp banner. Start hands the system live wallpaper chooser the BokehRainbowWallpaper
 * component, settings opens SettingsActivity, rate and share go through AppUtils after a short
 * progress dialog, and more-apps shows MoreAppsDialog. Back is intercepted to offer rating before
 * leaving. The banner's pause, resume and destroy follow the activity lifecycle.
 */
package com.valdario.gif.god;

import app.font.AppUtils;
import app.font.ConfirmDialog;
import app.font.MoreAppsDialog;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valdario.gif.god.data.BokehRainbowWallpaper;
import com.valdario.lord.kishan.R;

public class DashboardActivity extends AdActivity {
    private final String tag = "DashboardActivity";
    private LinearLayout settingsButton, startButton, shareButton;
    private ImageView rateButton, moreAppsButton;
    private ProgressDialog progressDialog;

    private AdView adView;
    /**
     * Shared by all five buttons; it picks the action by comparing the clicked view with each
     * button field, so a view held by no field does nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == startButton) {
                try {
                    // The extra names this app's wallpaper service so the system preview opens on
                    // it directly; if no activity handles the action, startActivity throws and the
                    // catch leaves the tap with no effect.
                    Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(getActivity(), BokehRainbowWallpaper.class));
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (v == settingsButton) {
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent);
            }
            if (v == rateButton) {
                // Shows the progress dialog, then after 200 ms dismisses it and starts rating; the
                // Handler is built on the main thread during the click, so the runnable runs there
                // too.
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        AppUtils.rateApp(getActivity(), getPackageName());
                    }
                }, 200);

            }
            if (v == shareButton) {
                // Same 200 ms progress delay as rate, then AppUtils.shareApp.
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        AppUtils.shareApp(getActivity(), getPackageName());
                    }
                }, 200);

            }
            if (v == moreAppsButton) {
                // No progress delay here; the dialog's own buttons decide whether anything opens.
                new MoreAppsDialog().showMoreAppsDialog(getActivity());
            }

        }
    };

    /**
     * Must run after setContentView so findViewById sees the inflated layout, and before any tap,
     * since rate and share call progressDialog.show().
     */
    private void initViews() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        settingsButton = findViewById(R.id.txt_setting);
        startButton = findViewById(R.id.txt_Start);
        shareButton = findViewById(R.id.txt_share);
        rateButton = findViewById(R.id.txt_rate);
        moreAppsButton = findViewById(R.id.txt_more_app);
        settingsButton.setOnClickListener(clickListener);
        startButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        rateButton.setOnClickListener(clickListener);
        moreAppsButton.setOnClickListener(clickListener);
    }

    /**
     * Only a missing ad unit id string, as Resources.NotFoundException, is caught here; any other
     * exception from building the banner propagates out of onCreate.
     */
    private void initAds() {
        try {
            final FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
            adView = new AdView(this);
            adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            // Full width, 250 dp high.
            adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 250));
            adView.loadAd(createAdRequest(getActivity()));
            // The ad view replaces the placeholder content once an ad has loaded.
            adView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    try {
                        // Clearing first also detaches adView if a later load fires onAdLoaded
                        // again, since addView on a view that already has a parent throws.
                        adContainer.removeAllViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        adContainer.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                public void onAdFailedToLoad(int errorCode) {
                }

                public void onAdOpened() {
                }

                public void onAdClosed() {
                }
            });
        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly: No finishes the activity because finishOnNo is true, while
        // Yes only starts rating and leaves the dashboard open.
        exitDialog.showConfirmDialog(getActivity(), "Rate", "Would you like to give rate this app before exit?", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_selection);
        // Both init methods look up views in this layout, so they must follow setContentView.
        initViews();
        initAds();
    }

    @Override
    public void onDestroy() {
        try {
            if (adView != null) {
                // destroy() is called before super.onDestroy, so it runs while the activity is still
                // alive.
                adView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            if (adView != null) {
                // Called before super.onPause. onResume mirrors this order and calls resume() only
                // after super.onResume.
                adView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the activity and reused on every back press; each showConfirmDialog call builds
     * a new dialog.
     */
    private ConfirmDialog exitDialog = new ConfirmDialog();

}
