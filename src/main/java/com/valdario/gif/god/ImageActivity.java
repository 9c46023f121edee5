/*
 * Full-screen pager over the image names from AppUtils.getImageNames, with previous and next
 * arrows, a banner and an interstitial. initViewPager fills the static name list before setting
 * the adapter, because the page count and each page fragment's arguments come from that list.
 * Every page change stores the selected name under "key_Gifimage", refreshes the arrows and may
 * show the interstitial. Without a connection the next arrow stops at a fixed page. The banner's
 * pause, resume and destroy follow the activity lifecycle.
 */
package com.valdario.gif.god;

import app.font.AdCounters;
import app.font.AppUtils;
import app.font.Logger;
import app.font.Prefs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valdario.lord.kishan.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageActivity extends AdActivity {
    /**
     * Static so the static fragment class can reach it in newInstance; shared by all instances of
     * this activity and cleared and refilled in initViewPager.
     */
    private static ArrayList<String> imageNames = new ArrayList<String>();
    /**
     * Starting page index; 0 opens the pager on the first image.
     */
    int startPosition = 0;
    private ViewPager viewPager;
    private ImageView prevButton, nextButton;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private ProgressDialog progressDialog;

    private void initViewPager() {
        imageNames.clear();
        // Clearing first keeps a second onCreate, for example after rotation, from appending
        // duplicates to the shared static list.
        imageNames.addAll(AppUtils.getImageNames(getActivity()));
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait while loading Ads...");
        nextButton = findViewById(R.id.img_next);
        prevButton = findViewById(R.id.img_pre);
        nextButton.setOnClickListener(navClickListener);
        prevButton.setOnClickListener(navClickListener);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // Set before the page listener is attached, so this initial selection stores no preference
        // and shows no ad.
        viewPager.setCurrentItem(startPosition);
        resetPageState();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger.log("onPageSelected position", "=" + position);
                // The pager's count equals imageNames.size(), so an in-range index passes this
                // guard; the else branch only logs.
                if (viewPager.getCurrentItem() <= imageNames.size() - 1) {
                    // ImageSelectionActivity writes the same preference key when a row is picked
                    // there.
                    Prefs.setValue(getActivity(), "key_Gifimage", imageNames.get(viewPager.getCurrentItem()));
                    resetPageState();
                } else {
                    Logger.log("position else", "=" + position);
                }
                updateNavButtons();
                // Runs on every page change, whether from a swipe or from the arrow buttons.
                showInterstitialAd();
            }
        });

        updateNavButtons();
    }

    private void resetPageState() {

    }

    /**
     * Hides the arrow that would leave the range; with 10 images, index 0 shows only next, index 9
     * shows only previous, and index 4 shows both.
     */
    private void updateNavButtons() {
        try {
            if (viewPager.getCurrentItem() <= 0) {
                // disable going back
                prevButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
            } else if (viewPager.getCurrentItem() >= imageNames.size() - 1) {
                // disable going next
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
            } else {
                // enable left and right nav
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a missing ad unit id string is caught; the interstitial's first load starts at the end
     * so one may be ready by the first page change.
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

            // Interstitial
            interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId(getResources().getString(R.string.int_ad_unit_id));
            // Each time the interstitial closes, another load is attempted for a later page
            // change.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadInterstitialAd();
                }
            });
            loadInterstitialAd();
        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * When no interstitial is ready it requests one instead, so a later page change may find it
     * loaded.
     */
    private void showInterstitialAd() {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                // Counted only while an interstitial is loaded. Starting at 1, the first ready change makes
                // 2 and shows; after that every second one does.
                AdCounters.clickCount++;
                if (AdCounters.clickCount % 2 == 0) {
                    progressDialog.show();
                    // The progress dialog covers 500 ms before the ad shows; the Handler is
                    // created on the main thread, so show() runs there.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            interstitialAd.show();
                        }
                    }, 500);

                }
            } else {
                loadInterstitialAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from showInterstitialAd and from the close listener; the state check below keeps at
     * most one request in flight.
     */
    private void loadInterstitialAd() {
        try {
            // Loads only when no interstitial is loading or loaded.
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                interstitialAd.loadAd(createAdRequest(getActivity()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img);
        initViewPager();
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

    /**
     * Routes the two arrows by view id; setCurrentItem then fires onPageSelected, which stores the
     * name, refreshes the arrows and may show an ad.
     */
    private View.OnClickListener navClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_next:
                    try {
                        if (AppUtils.isNetworkAvailable(getActivity())) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        } else {
                            // Offline, next advances only while the current index is at most
                            // offlineLimit: with the limit at 4, index 4 moves to 5, and at index
                            // 5 the toast appears instead. Swipes do not pass through this check.
                            if (viewPager.getCurrentItem() > AdCounters.offlineLimit) {
                                AppUtils.showToast(getActivity(), getString(R.string.connection_required_for_more));
                            } else {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.img_pre:
                    try {
                        // Only next checks the connection; previous always moves back one page.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * One page of the pager; its arguments carry the page index and the name list, and
     * onCreateView looks the name up by that index.
     */
    public static class ImagePageFragment extends Fragment {
        private String className = getClass().getSimpleName();

        /**
         * Called on a throwaway instance, as getItem does; the returned fragment is a separate new
         * one that receives the arguments.
         */
        public ImagePageFragment newInstance(int pos) {
            ImagePageFragment pageFragment = new ImagePageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", pos);
            // Puts the name list into the arguments so the page reads its name from its own
            // arguments rather than the static field.
            bundle.putStringArrayList("name", imageNames);
            pageFragment.setArguments(bundle);
            return pageFragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View layout = inflater.inflate(R.layout.img_view, null);
            ImageView image_clock = layout.findViewById(R.id.image_clock);
            int position = getArguments().getInt("position");
            ArrayList<String> str = getArguments().getStringArrayList("name");
            loadImage(getActivity(), image_clock, str.get(position));
            return layout;
        }

        /**
         * Opens the file under the asset folder "krishna/", decodes it into a Drawable and sets it
         * on the view; if opening fails, the view is left unchanged and the exception is printed.
         */
        public void loadImage(Activity activity, ImageView view, String fileName) {
            InputStream inputStream = null;
            Drawable drawable = null;
            try {
                // get input stream
                inputStream = activity.getAssets().open("krishna/" + fileName);
                // load image as Drawable
                drawable = Drawable.createFromStream(inputStream, null);
                view.setImageDrawable(drawable);
                inputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Creates a fresh page fragment for each position and reports the static list's size as the
     * page count, so the list must be filled before setAdapter.
     */
    public class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return new ImagePageFragment().newInstance(position);
        }

        @Override
        public int getCount() {
            return imageNames.size();
        }
    }
}
