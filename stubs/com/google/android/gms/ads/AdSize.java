// Stand-in for Google Mobile Ads, which no registry here serves: an ad's size in dp, -1 for the full width.
package com.google.android.gms.ads;

public final class AdSize {
	public static final int FULL_WIDTH = -1;
	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
