/*
 * Stand-in for the Mobile Ads SDK, an ad service that is not rebuilt here: just the members
 * that the app calls, under the SDK's names. No network is used.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** The banner view, shown as a plain placeholder of its ad size. */
public class AdView extends TextView {
	private AdSize adSize = AdSize.BANNER;
	private AdListener adListener;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	/** The stand-in serves every ad unit alike. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** Loads an ad: it completes on the main looper and reports onAdLoaded(). */
	public void loadAd(AdRequest request) {
		// Every load here succeeds, with onAdLoaded one main-looper turn later and no network; the
		// real SDK fetches an ad and can report onAdFailedToLoad instead.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!destroyed && adListener != null)
					adListener.onAdLoaded();
			}
		});
	}

	public void resume() {
	}

	public void pause() {
	}

	/** No later event is reported. */
	public void destroy() {
		destroyed = true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = adSize.width == AdSize.FULL_WIDTH ? MeasureSpec.getSize(widthMeasureSpec) : (int) (adSize.width * density);
		setMeasuredDimension(width, (int) (adSize.height * density));
	}
}
