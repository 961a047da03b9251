/*
 * Start screen. choose_photo opens the system image picker on external media. A successful pick
 * resolves the chosen image to a file path and starts GalleryActivity with that path as "imgpath".
 * my_pictures opens GridViewActivity directly.
 */
package com.valberex.hdcartoonphotoframes;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

/**
 * The launcher: choose a photo for the frames, or look at the saved pictures.
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.choose_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 0 is never checked: onActivityResult decides on the result code
				// alone.
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
			}
		});
		findViewById(R.id.my_pictures).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, GridViewActivity.class));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick falls through and starts nothing.
		if (resultCode == RESULT_OK) {
			// The picked content URI is resolved to the file path that the editor decodes.
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			// Only the first row is read; it holds the DATA column asked for above. For example,
			// the tests' MediaProvider answers .../media/42 with /pictures/42.jpg.
			cursor.moveToFirst();
			// getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no DATA
			// column.
			String path = cursor.getString(cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			cursor.close();
			startActivity(new Intent(this, GalleryActivity.class).putExtra("imgpath", path));
		}
	}
}
