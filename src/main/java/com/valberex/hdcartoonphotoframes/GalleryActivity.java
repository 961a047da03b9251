/*
 * Shows the frame resources from FrameConfig in a two-column grid. A tap opens
 * ImageEditingActivity with the photo path from the "imgpath" extra and the tapped index as
 * "imgframe", then closes this screen. The photo path and the chosen index are also stored in
 * public static fields, so the last choice can be read after this activity has finished.
 */
package com.valberex.hdcartoonphotoframes;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valberex.hdcartoonphotoframes.adapter.GalleryAdapter;
import com.valberex.hdcartoonphotoframes.helper.ImageHelper;
import com.valberex.hdcartoonphotoframes.util.FrameConfig;
import com.google.android.gms.ads.AdSize;

public class GalleryActivity extends BaseActivity {
	GridView gridView;
	private ImageHelper imageHelper;
	private int columnWidth;
	/**
	 * Holds FrameConfig.frames. The adapter shows this array in order, so a tapped grid position
	 * is also an index into it.
	 */
	private static Integer[] frameIds = null;
	public static String selectedImagePath;
	public static int selectedFrame;

	/**
	 * Sizes two columns so that three gaps of 8dp fill the rest of the width. With a density of 2,
	 * spacing is 16px, and a 1080px screen gives (1080 - 48) / 2 = 516px per column. It reads
	 * imageHelper and gridView, so both must be set first.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gallery);
		Intent intent = getIntent();
		selectedImagePath = intent.getStringExtra("imgpath");
		loadBannerAd(R.id.rootViewGroup, new AdSize(AdSize.FULL_WIDTH, 150));
		imageHelper = new ImageHelper(this);
		frameIds = FrameConfig.frames;
		gridView = (GridView) findViewById(R.id.gallerygrid);
		// Must run before the adapter is built, because it sets the columnWidth the adapter is
		// given.
		applyGridLayout();
		gridView.setAdapter(new GalleryAdapter(this, frameIds, columnWidth));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				startActivity(new Intent(GalleryActivity.this,
						ImageEditingActivity.class).putExtra("imgpath",
						selectedImagePath).putExtra("imgframe", position));

				// finish only schedules the close, so the next line still runs and stores the
				// tapped index.
				finish();
				selectedFrame = position;
			}
		});

	}
}
