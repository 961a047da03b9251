/*
 * Robolectric tests of the frame-choosing screen, opened with a photo path. The grid must show one
 * cell per frame. A tap must start the editor with that path and the tapped index, then finish the
 * screen. The banner must be appended to the root layout.
 */
package com.valberex.hdcartoonphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;
import com.valberex.hdcartoonphotoframes.util.FrameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	private GalleryActivity open() {
		// setup() runs create, start and resume, so the grid and banner exist before the
		// assertions.
		return Robolectric.buildActivity(GalleryActivity.class,
				new Intent().putExtra("imgpath", "/photos/a.jpg")).setup().get();
	}

	@Test
	public void tappedFrameOpensEditorWithPhotoAndFrameAndClosesGrid() {
		GalleryActivity activity = open();
		GridView grid = (GridView) activity.findViewById(R.id.gallerygrid);
		assertEquals(FrameConfig.frames.length, grid.getAdapter().getCount());

		// Position 2 is the third frame; that same index must come back as "imgframe".
		grid.performItemClick(null, 2, 2);
		Intent editor = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageEditingActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals("/photos/a.jpg", editor.getStringExtra("imgpath"));
		assertEquals(2, editor.getIntExtra("imgframe", -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerStandsInRootViewGroup() {
		ViewGroup root = (ViewGroup) open().findViewById(R.id.rootViewGroup);
		// The banner is appended, so it must be the root's last child.
		assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdView);
	}
}
