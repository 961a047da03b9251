/*
 * Tests the saved-pictures screens using empty files in the "Photo Frames" folder under external
 * storage. The grid must count only .jpg, .jpeg and .png names in any case, and must be empty when
 * the folder is missing. A tap must pass its position to the full-screen view, which must share
 * the file of the page currently shown.
 */
package com.valberex.hdcartoonphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.valberex.hdcartoonphotoframes.helper.ImageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SavedPicturesTest {

	/**
	 * Creates empty files, which is enough because ImageHelper filters by name alone; decoding
	 * them gives no image.
	 */
	private void savePictures(String... names) throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "Photo Frames");
		folder.mkdirs();
		for (String name : names) {
			new File(folder, name).createNewFile();
		}
	}

	@Test
	public void gridShowsSavedPicturesAndTapOpensFullScreen() throws Exception {
		// IMG.tmp is left out and 2.JPG is kept, so the count is 2.
		savePictures("1.jpg", "2.JPG", "IMG.tmp");
		GridViewActivity activity = Robolectric.setupActivity(GridViewActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		assertEquals(2, grid.getAdapter().getCount());

		// Position 1 must be passed on as the "position" extra.
		grid.performItemClick(null, 1, 1);
		Intent full = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullScreenViewActivity.class.getName(), full.getComponent().getClassName());
		assertEquals(1, full.getIntExtra("position", -1));
	}

	@Test
	public void gridOpensEmptyWithoutFolder() {
		GridViewActivity activity = Robolectric.setupActivity(GridViewActivity.class);
		assertEquals(0, ((GridView) activity.findViewById(R.id.grid_view)).getAdapter().getCount());
	}

	@Test
	public void shareSendsFileOfPageShownAfterSwipe() throws Exception {
		savePictures("1.jpg", "2.jpg", "3.jpg");
		FullScreenViewActivity activity = Robolectric.buildActivity(FullScreenViewActivity.class,
				new Intent().putExtra("position", 0)).setup().get();
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
		// The pager was moved to the third page, so the share must follow the current item, not
		// the starting position 0. The expected path comes from ImageHelper, so the test holds
		// whatever order listFiles returns.
		String shown = new ImageHelper(activity).getFilePaths().get(2);

		activity.findViewById(R.id.sharesaveimg).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(new File(shown)), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
