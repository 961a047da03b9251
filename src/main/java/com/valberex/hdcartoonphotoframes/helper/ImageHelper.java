/*
 * Lists the saved pictures for the grid and full-screen screens, and gives the screen width that
 * sizes their cells.
 */
package com.valberex.hdcartoonphotoframes.helper;

import android.content.Context;
import android.os.Environment;

import com.valberex.hdcartoonphotoframes.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class ImageHelper {
	private Context context;

	public ImageHelper(Context context) {
		this.context = context;
	}

	/**
	 * The image files in the app-named folder that the editor saves into; other files, such as
	 * the camera's IMG.tmp, are left out. An absent folder gives an empty list.
	 */
	public ArrayList<String> getFilePaths() {
		ArrayList<String> filePaths = new ArrayList<String>();
		// The folder is named by the app_name string; listFiles returns null when the folder is
		// missing or is not a directory.
		File[] files = new File(Environment.getExternalStorageDirectory(), context
				.getResources().getString(R.string.app_name)).listFiles();
		if (files != null) {
			for (File file : files) {
				// Locale.US keeps the lower-casing the same in every device locale, so "2.JPG"
				// matches ".jpg".
				String name = file.getName().toLowerCase(Locale.US);
				if (name.endsWith(".jpg") || name.endsWith(".jpeg")
						|| name.endsWith(".png")) {
					filePaths.add(file.getAbsolutePath());
				}
			}
		}
		// The order is whatever listFiles returns; nothing sorts it, so callers match positions
		// through this same list.
		return filePaths;
	}

	public int getScreenWidth() {
		// Width of the current display, in pixels.
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
