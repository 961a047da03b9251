/*
 * Grid adapter over an array of drawable resource ids. Each cell is a columnWidth-by-columnWidth
 * pixel ImageView showing one frame, and getItem returns the Integer id at that position.
 */
package com.valberex.hdcartoonphotoframes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Square cells, one frame each; the position is the index into the frame ids.
 */
public class GalleryAdapter extends BaseAdapter {
	private Context context;
	private Integer[] frameIds;
	private int columnWidth;

	public GalleryAdapter(Context context, Integer[] frameIds, int columnWidth) {
		this.context = context;
		this.frameIds = frameIds;
		this.columnWidth = columnWidth;
	}

	@Override
	public int getCount() {
		return frameIds.length;
	}

	@Override
	public Object getItem(int position) {
		return frameIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused, but its size, scale type and image are all set again, so
		// nothing from its earlier cell remains.
		ImageView imageView = convertView == null ? new ImageView(context)
				: (ImageView) convertView;
		imageView.setLayoutParams(new GridView.LayoutParams(columnWidth, columnWidth));
		// FIT_XY stretches the frame to the square cell and ignores its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(frameIds[position]);
		return imageView;
	}
}
