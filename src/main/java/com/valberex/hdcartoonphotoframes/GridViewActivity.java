/*
 * Shows every image path that ImageHelper returns as thumbnails in a two-column grid. A tap opens
 * FullScreenViewActivity with the tapped index. That activity gets its own path list from
 * ImageHelper and uses the index on it, so both screens depend on getFilePaths returning the same
 * order.
 */
package com.valberex.hdcartoonphotoframes;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valberex.hdcartoonphotoframes.adapter.GridAdapter;
import com.valberex.hdcartoonphotoframes.helper.ImageHelper;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

public class GridViewActivity extends BaseActivity {

	private ArrayList<String> imagePaths = new ArrayList<String>();
	private GridAdapter gridAdapter;
	private GridView gridView;
	private int columnWidth;
	private ImageHelper imageHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_view);
		loadBannerAd(R.id.rootViewGroup, new AdSize(AdSize.FULL_WIDTH, 150));
		// Interstitial ads are off on this screen, although a delay value is still passed to the
		// base class.
		setInterstitialEnabled(false);
		setInterstitialDelay(6000);

		gridView = (GridView) findViewById(R.id.grid_view);
		imageHelper = new ImageHelper(this);
		// Runs before the adapter is made, because it computes the columnWidth the adapter needs.
		applyGridLayout();

		// loading all image paths
		imagePaths = imageHelper.getFilePaths();
		gridAdapter = new GridAdapter(this, imagePaths,
				columnWidth);

		// setting grid view adapter
		gridView.setAdapter(gridAdapter);

		// on selecting single image from grid view
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// on selecting grid view image
				// launch full screen activity
				Intent i = new Intent(GridViewActivity.this,
						FullScreenViewActivity.class);
				// Only the index is sent, not the path. The full-screen view looks the path up in
				// its own list.
				i.putExtra("position", position);
				startActivity(i);
			}
		});

	}
	/**
	 * The column width is (screen width - 3 x spacing) / 2, cut to an int. On a 720px screen at
	 * density 1.5, spacing is 12px, so each column is (720 - 36) / 2 = 342px. No stretching is
	 * applied, so any leftover pixels stay empty.
	 */
	private void applyGridLayout() {
		Resources r = getResources();
		float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				8.0f, r.getDisplayMetrics());
		// two columns with spacing on both sides and between them
		columnWidth = (int) ((imageHelper.getScreenWidth() - (3.0f * spacing)) / 2.0f);

		gridView.setNumColumns(2);
		gridView.setColumnWidth(columnWidth);
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setPadding((int) spacing, (int) spacing, (int) spacing,
				(int) spacing);
		gridView.setHorizontalSpacing((int) spacing);
		gridView.setVerticalSpacing((int) spacing);
	}

}
