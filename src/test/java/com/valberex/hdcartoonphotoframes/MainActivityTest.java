package com.valberex.hdcartoonphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Answers a query for the picked image's DATA column as MediaStore does. */
	public static class PickedImages extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection,
				String[] selectionArgs, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "/pictures/" + uri.getLastPathSegment() + ".jpg" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection,
				String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void pickedPhotoGoesToFrameGridAndSecondButtonOpensSavedPictures() {
		Robolectric.setupContentProvider(PickedImages.class, "picked");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadow = shadowOf(activity);

		activity.findViewById(R.id.choose_photo).performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(null, shadow.getNextStartedActivity());
		shadow.receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://picked/images/42")));
		Intent gallery = shadow.getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals("/pictures/42.jpg", gallery.getStringExtra("imgpath"));

		activity.findViewById(R.id.my_pictures).performClick();
		assertEquals(GridViewActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
