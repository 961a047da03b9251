/*
 * Shows the saved images in a swipeable pager and shares whichever one is on screen. onCreate gets
 * the file path list from ImageHelper, gives it to the pager adapter and opens the page named by
 * the "position" extra. The page-change listener keeps currentPosition up to date. The share
 * button uses currentPosition to pick a path from imagePaths, which comes from a separate
 * getFilePaths call, so both lists must list the images in the same order.
 */
package com.valberex.hdcartoonphotoframes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.valberex.hdcartoonphotoframes.adapter.FullScreenPagerAdapter;
import com.valberex.hdcartoonphotoframes.helper.ImageHelper;
import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.util.ArrayList;

public class FullScreenViewActivity extends BaseActivity {

	private ImageHelper imageHelper;
	private FullScreenPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private ImageView shareButton;
	private ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Index of the page on screen. It starts from the intent extra, onPageSelected changes it, and
	 * the share button reads it.
	 */
	private int currentPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);
		// The banner takes the full available width, with a height of 150.
		loadBannerAd(R.id.rootViewGroup, new AdSize(AdSize.FULL_WIDTH, 150));

		viewPager = (ViewPager) findViewById(R.id.pager);
		shareButton = (ImageView) findViewById(R.id.sharesaveimg);
		imageHelper = new ImageHelper(getApplicationContext());
		Intent i = getIntent();
		// A missing extra gives 0, so the pager then opens on the first image.
		int position = i.getIntExtra("position", 0);
		currentPosition = position;
		imagePaths = imageHelper.getFilePaths();
		pagerAdapter = new FullScreenPagerAdapter(this,
				imageHelper.getFilePaths());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				Log.e("FullScreenViewActivity", "onPageSelected: " + position);
				// Without this the share button would keep sending the image the pager first
				// opened on.
				currentPosition = position;
			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				Log.e("Jordan", ""
						+ imagePaths.get(currentPosition));
				Log.e("On sharemyimg", "position\n" + currentPosition);
				share.putExtra(
						Intent.EXTRA_STREAM,
						Uri.fromFile(new File(imagePaths
								.get(currentPosition))));
				// If the task is later reset, the chooser and the app it started are cleared, and
				// the user comes back to this screen.
				share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(Intent.createChooser(share, "Share Image"));
			}
		});
	}

}
