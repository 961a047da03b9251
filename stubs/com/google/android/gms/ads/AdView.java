// Stand-in for Google Mobile Ads, which no registry here serves: a plain empty view of the ad's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Only requests a new layout; the real AdView fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = adSize.getWidth() == AdSize.FULL_WIDTH ? MeasureSpec
				.getSize(widthMeasureSpec) : (int) (adSize.getWidth() * density);
		setMeasuredDimension(width, (int) (adSize.getHeight() * density));
	}
}
