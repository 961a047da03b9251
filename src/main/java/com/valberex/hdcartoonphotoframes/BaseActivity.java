/*
 * Base for the app's screens: a subclass can append a banner to a view group, opt into an
 * interstitial that starts loading at once, and show a progress dialog. showProgress posts
 * closeProgress on the handler for interstitialDelay milliseconds; when it runs, it dismisses the
 * dialog and then shows the interstitial if that was enabled and has loaded.
 * setInterstitialEnabled and setInterstitialDelay take effect only if called before showProgress.
 * onDestroy removes any pending close, so it does not run after the screen is gone.
 */
package com.valberex.hdcartoonphotoframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Ads and the progress message shared by every screen.
 */
public class BaseActivity extends Activity {
	private final Handler handler = new Handler();
	private InterstitialAd interstitialAd;
	private boolean interstitialEnabled;
	/**
	 * Milliseconds. showProgress reads this value when it posts the close, so a later change
	 * affects only later dialogs.
	 */
	private int interstitialDelay = 3000;
	private ProgressDialog progressDialog;

	/**
	 * Nothing hides the progress message, so it closes itself after the interstitial delay and
	 * then shows the interstitial where one is enabled and loaded.
	 */
	private final Runnable closeProgress = new Runnable() {
		@Override
		public void run() {
			progressDialog.dismiss();
			// interstitialEnabled is tested first, so interstitialAd is read only after
			// setInterstitialEnabled(true) has created it.
			if (interstitialEnabled && interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}
	};

	/**
	 * findViewById needs the id to name a ViewGroup in the current layout, so setContentView must
	 * run first; the ad is appended as that group's last child.
	 */
	protected void loadBannerAd(int viewGroupId, AdSize size) {
		AdView adView = new AdView(this);
		adView.setAdSize(size);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		((ViewGroup) findViewById(viewGroupId)).addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	protected void setInterstitialEnabled(boolean enabled) {
		interstitialEnabled = enabled;
		if (enabled) {
			// Every call with true builds and loads a fresh ad; false keeps any old object but
			// stops closeProgress from showing it.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	protected void setInterstitialDelay(int ms) {
		interstitialDelay = ms;
	}

	protected void showProgress(String message) {
		progressDialog = ProgressDialog.show(this, null, message);
		handler.postDelayed(closeProgress, interstitialDelay);
	}

	@Override
	protected void onDestroy() {
		// The pending close is removed before the base class tears the screen down.
		handler.removeCallbacks(closeProgress);
		super.onDestroy();
	}
}
