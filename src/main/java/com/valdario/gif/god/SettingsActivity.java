/*
 * Menu screen with five tappable rows, each given its own listener in onCreate, plus a banner. The
 * wallpaper row asks the system live wallpaper chooser to preview BokehRainbowWallpaper, the image
 * row opens ImageActivity, and rate, more and share delegate to AppUtils without the progress
 * delay or confirmation the dashboard uses. Each delegate call is wrapped so an exception is
 * printed instead of escaping the tap. The banner is set up last, and its pause, resume and
 * destroy follow the activity lifecycle.
 */
package com.valdario.gif.god;

import app.font.AppUtils;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valdario.gif.god.data.BokehRainbowWallpaper;
import com.valdario.lord.kishan.R;

public class SettingsActivity extends AdActivity {
    private LinearLayout imageButton, wallpaperButton, rateButton, moreButton, shareButton;

    private ProgressDialog progressDialog;
    private AdView adView;

    /**
     * Only Resources.NotFoundException is caught, for a missing ad unit id string; the banner is
     * added to the container before the network check, so it is already in place when onAdLoaded
     * reveals the container.
     */
    private void initAds() {
        try {
            final LinearLayout adCOntainer = findViewById(R.id.layout);
            adView = new AdView(this);
            adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
            adView.setAdSize(AdSize.BANNER);
            adView.loadAd(createAdRequest(getActivity()));
            adCOntainer.addView(adView);
            // Without a connection the banner stays hidden until an ad has loaded.
            if (!AppUtils.isNetworkAvailable(getActivity())) {
                adCOntainer.setVisibility(View.GONE);
            }
            adView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    adCOntainer.setVisibility(View.VISIBLE);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Loading Ad");
        progressDialog.setMessage("Please wait while loading advt.");
        // Each row gets its own anonymous listener, so no view comparison is needed, unlike the
        // dashboard's shared listener.
        wallpaperButton = findViewById(R.id.lin_wallpaper);
        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(getActivity(), BokehRainbowWallpaper.class));
                    // Started for a result with request code 0, whereas the dashboard starts the
                    // same intent with a plain startActivity.
                    startActivityForResult(intent, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        imageButton = findViewById(R.id.lin_img);
        imageButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Opens the pager; ImageActivity loads the image list itself.
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                startActivity(intent);
            }
        });

        rateButton = findViewById(R.id.lin_rate);
        rateButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                try {
                    AppUtils.rateApp(getActivity(), getActivity().getPackageName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        moreButton = findViewById(R.id.lin_more);
        moreButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                try {
                    AppUtils.openMoreApps(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        shareButton = findViewById(R.id.lin_share);
        shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                try {
                    AppUtils.shareApp(getActivity(), getPackageName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Logged after every listener is attached and before the ads, so an exception escaping
        // initAds cannot skip it.
        logScreen(getString(R.string.app_name) + ": SettingActivity");
        initAds();
    }

    @Override
    public void onDestroy() {
        try {
            if (adView != null) {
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
}
