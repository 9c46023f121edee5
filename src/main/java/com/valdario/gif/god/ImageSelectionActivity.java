/*
 * Lists the image names from AppUtils.getImageNames with a banner beneath. Tapping a row saves
 * that name under "key_Gifimage", the key ImageActivity also writes on each page change, and
 * closes the screen. The banner's pause, resume and destroy follow the activity lifecycle.
 */
package com.valdario.gif.god;

import app.font.AppUtils;
import app.font.Logger;
import app.font.Prefs;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valdario.lord.kishan.R;

import java.util.ArrayList;

public class ImageSelectionActivity extends AdActivity {
    private AdView adView;
    private ListView listView;
    private ImageSelectionAdapter adapter;
    /**
     * Per-instance list, unlike ImageActivity's static one; the item click handler indexes it by
     * row position, so rows and entries must stay in the same order.
     */
    private ArrayList<String> imageNames = new ArrayList<String>();
    private ProgressDialog progressDialog;

    /**
     * Appends without clearing, so it relies on being called once per activity, as onCreate does.
     */
    private void loadImages() {
        imageNames.addAll(AppUtils.getImageNames(getActivity()));
        adapter.setImageNames(imageNames);
    }

    /**
     * The adapter starts with no names; loadImages supplies them afterwards.
     */
    private void initList() {
        logScreen(getString(R.string.app_name) + ": Image Selection Activity");
        listView = findViewById(R.id.listView);
        adapter = new ImageSelectionAdapter(getActivity(), clickListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the tapped row's index and is used directly as an index into
                // imageNames.
                Logger.log("imageArray size=" + imageNames.size(), "name=" + imageNames.get(position));
                Prefs.setValue(getActivity(), "key_Gifimage", imageNames.get(position));
                // Finishing returns to the previous screen with the choice already saved.
                finish();
            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Same banner setup as the settings and image screens; only a missing ad unit id string, as
     * Resources.NotFoundException, is caught, so other failures propagate out of onCreate.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Loading Ad");
        progressDialog.setMessage("Please wait while loading advt.");
        // initList must run before loadImages, which passes the names to the adapter that initList
        // creates; the banner is set up last.
        initList();
        loadImages();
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
