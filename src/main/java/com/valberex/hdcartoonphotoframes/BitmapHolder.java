/*
 * A single static slot shared by every screen: setting replaces the previous bitmap, and getBitmap
 * returns null until one is set.
 */
package com.valberex.hdcartoonphotoframes;

import android.graphics.Bitmap;

/**
 * Holds the photo last taken with the camera or picked from the gallery.
 */
public class BitmapHolder {
	private static Bitmap bitmap;

	public static Bitmap getBitmap() {
		return bitmap;
	}

	public static void setBitmap(Bitmap bitmap) {
		BitmapHolder.bitmap = bitmap;
	}
}
