/*
 * Robolectric tests that drive ImageEditingActivity through its features, with native graphics so
 * bitmaps hold real pixels. Each test writes a solid-colour PNG to external storage and opens the
 * editor on it with a frame index. The tests then check the frame and photo views, drag and pinch,
 * rotation, gallery and camera results, the frame dialog, save, share and wallpaper. Decoded
 * photos are told apart by width: 40 for the opening photo, 50 for a gallery pick and 60 for the
 * camera.
 */
package com.valberex.hdcartoonphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.valberex.hdcartoonphotoframes.util.FrameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditingActivityTest {

	/**
	 * Writes a PNG that is width pixels wide and 30 high, creating parent folders first. The width
	 * serves as a marker the tests read back from the displayed photo.
	 */
	private static File writePhoto(File file, int width, int color) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so getPixel reads back exactly the colour written.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/**
	 * Every test starts from the same 40-pixel red a.png at the storage root, passed as "imgpath",
	 * with the frame index passed as "imgframe".
	 */
	private static ImageEditingActivity open(int frame) throws Exception {
		File photo = writePhoto(new File(Environment.getExternalStorageDirectory(), "a.png"),
				40, Color.RED);
		return Robolectric.buildActivity(ImageEditingActivity.class, new Intent()
				.putExtra("imgpath", photo.getPath()).putExtra("imgframe", frame)).setup().get();
	}

	private static Bitmap bitmapOf(Drawable drawable) {
		return ((BitmapDrawable) drawable).getBitmap();
	}

	private static Bitmap photo(Activity activity) {
		return bitmapOf(((ImageView) activity.findViewById(R.id.img_movable)).getDrawable());
	}

	/**
	 * Compares pixels with sameAs, so the frame is recognised even though the background and the
	 * freshly loaded drawable are separate objects.
	 */
	private static void assertFrame(Activity activity, int frame) {
		Drawable expected = activity.getResources().getDrawable(FrameConfig.frames[frame]);
		assertTrue(bitmapOf(expected).sameAs(
				bitmapOf(activity.findViewById(R.id.image_frame).getBackground())));
	}

	/**
	 * Builds one pointer per x,y pair with ids 0, 1 and so on. For example, touch(MOVE, 120,140,
	 * 520,140) is a two-pointer move.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void opensWithChosenFrameOverDecodedPhoto() throws Exception {
		ImageEditingActivity activity = open(1);
		assertFrame(activity, 1);
		// Width 40 and red at (0,0) show that the photo view holds the decoded a.png.
		assertEquals(40, photo(activity).getWidth());
		assertEquals(Color.RED, photo(activity).getPixel(0, 0));
	}

	@Test
	public void dragMovesAndPinchZoomsPhoto() throws Exception {
		View image = open(0).findViewById(R.id.img_movable);
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 140));
		// Raw deltas from (100,100) to (120,140) give translations of 20 and 40.
		assertEquals(20, image.getTranslationX(), 0.01);
		assertEquals(40, image.getTranslationY(), 0.01);

		// The second pointer goes down at index 1, encoded into the action with
		// ACTION_POINTER_INDEX_SHIFT. The span between the fingers then grows from 200 to 400 to
		// 800 pixels, so the compounded scale passes 1.5.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 120, 140, 320, 140));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 140, 520, 140));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 140, 920, 140));
		assertTrue(image.getScaleX() > 1.5f);
		assertEquals(image.getScaleX(), image.getScaleY(), 0.01);
		// Still 20: moves made with two pointers never drag.
		assertEquals(20, image.getTranslationX(), 0.01);
	}

	@Test
	public void rotateButtonsTurnTwentyDegrees() throws Exception {
		ImageEditingActivity activity = open(0);
		View image = activity.findViewById(R.id.img_movable);
		// Left turns -20 degrees and right +20, so left then right twice ends at +20.
		activity.findViewById(R.id.img_LeftR).performClick();
		assertEquals(-20, image.getRotation(), 0.01);
		activity.findViewById(R.id.img_RightR).performClick();
		activity.findViewById(R.id.img_RightR).performClick();
		assertEquals(20, image.getRotation(), 0.01);
	}

	@Test
	public void galleryResultReplacesPhotoAndResetsRotation() throws Exception {
		ImageEditingActivity activity = open(0);
		activity.findViewById(R.id.img_LeftR).performClick();
		activity.findViewById(R.id.img_gallery).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// A cancelled result must leave the 40-pixel photo in place.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals(40, photo(activity).getWidth());
		File picked = writePhoto(new File(activity.getCacheDir(), "b.png"), 50, Color.BLUE);
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
		assertEquals(50, photo(activity).getWidth());
		// The rotation of -20 from before the pick must be reset to 0.
		assertEquals(0, activity.findViewById(R.id.img_movable).getRotation(), 0.01);
	}

	@Test
	public void cameraWritesIntoAppFolderAndItsPhotoShows() throws Exception {
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		ImageEditingActivity activity = open(0);
		activity.findViewById(R.id.img_camera).performClick();
		Intent capture = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera must write IMG.tmp into "Photo Frames" under external storage. That is the
		// folder ImageHelper lists, with the tests taking app_name to be "Photo Frames". The .tmp
		// extension keeps the file out of the saved pictures.
		File output = new File(Environment.getExternalStorageDirectory(), "Photo Frames/IMG.tmp");
		assertEquals(Uri.fromFile(output), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

		// The test writes the output file itself, then reports success with no data intent; a
		// width of 60 shows the photo was loaded from IMG.tmp.
		writePhoto(output, 60, Color.GREEN);
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(60, photo(activity).getWidth());
	}

	@Test
	public void cameraDoesNotStartWithoutStorage() throws Exception {
		// Empties the storage directory and replaces it with a plain file of the same name, so the
		// camera button finds no usable storage.
		ImageEditingActivity activity = open(0);
		File storage = Environment.getExternalStorageDirectory();
		for (File file : storage.listFiles()) {
			file.delete();
		}
		storage.delete();
		storage.createNewFile();

		activity.findViewById(R.id.img_camera).performClick();
		assertEquals("sd card not present", ShadowToast.getTextOfLatestToast());
		// After the toast, no capture intent may have been started.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void frameDialogAppliesTappedFrameAndCloses() throws Exception {
		ImageEditingActivity activity = open(0);
		activity.findViewById(R.id.loadframes).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		((Gallery) dialog.findViewById(R.id.gallerydlg)).performItemClick(null, 3, 3);
		// Tapping position 3 in the dialog's Gallery must set frame 3 as the background and
		// dismiss the dialog.
		assertFrame(activity, 3);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void saveWritesJpegAndProgressClosesItself() throws Exception {
		ImageEditingActivity activity = open(0);
		activity.findViewById(R.id.save).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// The toast text is compared exactly, including the double space.
		assertEquals("Image is Saved in  Photo Frames", ShadowToast.getTextOfLatestToast());
		String[] saved = new File(Environment.getExternalStorageDirectory(), "Photo Frames").list();
		assertEquals(1, saved.length);
		// Exactly one file, whose name is digits followed by .jpg, for example 123.jpg.
		assertTrue(saved[0].matches("\\d+\\.jpg"));

		// Advancing the main looper 3 seconds covers BaseActivity's default delay of 3000 ms, so
		// the posted closeProgress has dismissed the dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(progress.isShowing());
	}

	@Test
	public void shareWritesTempJpegAndOffersIt() throws Exception {
		ImageEditingActivity activity = open(0);
		activity.findViewById(R.id.sharebut).performClick();
		// Share must first write a non-empty temp.jpg at the storage root, then start a chooser
		// wrapping an intent with a stream.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "temp.jpg").length() > 0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void wallpaperIsSetOnYesOnly() throws Exception {
		ImageEditingActivity activity = open(0);
		WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
		activity.findViewById(R.id.setwall).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// No closes the dialog; once the looper has run, the system wallpaper must still be unset.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

		activity.findViewById(R.id.setwall).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		// Yes must set a system wallpaper bitmap and report it with a toast.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals("Wallpaper Successfully Changed", ShadowToast.getTextOfLatestToast());
	}
}
