/*
 * Decodes a full-size bitmap from a stream opened by the content resolver. It suits both a gallery
 * pick and the camera's output file.
 */
package com.valberex.hdcartoonphotoframes.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageDecoder {
	/**
	 * Reads the image at a content:// or file:// URI and decodes it.
	 */
	public static Bitmap decodeBitmap(Context context, Uri uri)
			throws FileNotFoundException, IOException {
		InputStream input = context.getContentResolver().openInputStream(uri);
		try {
			// decodeStream returns null when the data is not an image, and that null is passed
			// back as it is.
			return BitmapFactory.decodeStream(input);
		} finally {
			// finally closes the stream both after a decode and when decodeStream throws.
			input.close();
		}
	}
}
