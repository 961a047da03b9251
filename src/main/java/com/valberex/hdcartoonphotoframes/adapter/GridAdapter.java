/*
 * Grid adapter over saved-picture file paths: each cell is an imageWidth-square ImageView showing
 * the decoded file, and getItem returns that path.
 */
package com.valberex.hdcartoonphotoframes.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Square cells, one saved picture each, in the order of the paths.
 */
public class GridAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<String> filePaths;
	private int imageWidth;

	public GridAdapter(Activity activity, ArrayList<String> filePaths, int imageWidth) {
		this.activity = activity;
		this.filePaths = filePaths;
		this.imageWidth = imageWidth;
	}

	@Override
	public int getCount() {
		return filePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return filePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView == null ? new ImageView(activity)
				: (ImageView) convertView;
		imageView.setLayoutParams(new GridView.LayoutParams(imageWidth, imageWidth));
		// CENTER_CROP keeps the picture's aspect ratio and cuts off what overflows the square,
		// unlike the frame grid's FIT_XY.
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Every time a cell is bound, its file is decoded again at full size. decodeFile returns
		// null for a file it cannot decode, such as an empty one, and the cell then shows no
		// image.
		imageView.setImageBitmap(BitmapFactory.decodeFile(filePaths.get(position)));
		return imageView;
	}
}
