/*
 * Pager adapter that builds a fresh ImageView for each page from the file at that position and
 * adds it to the pager. It returns the view itself as the page key, which isViewFromObject matches
 * by identity and destroyItem removes.
 */
package com.valberex.hdcartoonphotoframes.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One saved picture a page, in the order of the paths.
 */
public class FullScreenPagerAdapter extends PagerAdapter {
	private Activity activity;
	private ArrayList<String> imagePaths;

	public FullScreenPagerAdapter(Activity activity, ArrayList<String> imagePaths) {
		this.activity = activity;
		this.imagePaths = imagePaths;
	}

	@Override
	public int getCount() {
		// The count follows the list passed in; it is held by reference, not copied.
		return imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		// The file is decoded at full size every time the pager builds this page; nothing is
		// cached between pages.
		imageView.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
