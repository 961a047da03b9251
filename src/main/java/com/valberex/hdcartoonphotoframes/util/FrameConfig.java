/*
 * Static values shared across screens: the frame drawables, the camera's output URI, and a helper
 * for short toasts.
 */
package com.valberex.hdcartoonphotoframes.util;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.valberex.hdcartoonphotoframes.R;

public class FrameConfig {
	/** The frames in order; a grid position or "imgframe" is an index into this array. */
	public static Integer[] frames = { R.drawable.frame1, R.drawable.frame2,
			R.drawable.frame3, R.drawable.frame4 };

	/** Where the camera writes its photo. */
	public static Uri imageUri;

	public static void showMessage(Context context, String message) {
		// LENGTH_SHORT; this call does not check whether the same message is already showing.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
