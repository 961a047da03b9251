/*
 * Tests the launcher against the test MediaProvider. The first button must start an image pick on
 * external media. A cancel must start nothing. An OK with a media URI must open GalleryActivity
 * with the path the provider returns. The second button must open GridViewActivity.
 */
package com.valberex.hdcartoonphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void pickedPhotoGoesToFrameGridAndSecondButtonOpensSavedPictures() {
		// Registered before the activity starts, so the query in onActivityResult reaches
		// MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow = shadowOf(activity);

		activity.findViewById(R.id.choose_photo).performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		// getNextStartedActivity removes each intent it returns, so null here means the cancel
		// started nothing.
		assertEquals(null, shadow.getNextStartedActivity());
		// MediaProvider maps the last segment 42 to /pictures/42.jpg, which must arrive as
		// "imgpath".
		shadow.receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/42")));
		Intent gallery = shadow.getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals("/pictures/42.jpg", gallery.getStringExtra("imgpath"));

		activity.findViewById(R.id.my_pictures).performClick();
		assertEquals(GridViewActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
