/*
 * Combines a user photo with a chosen frame and exports the result. The photo sits in
 * movableImage, which ImageTouchListener moves and the rotate buttons turn in 20-degree steps. The
 * frame is the background of frameImage, picked from FrameConfig.frames. Save, share and wallpaper
 * each take a snapshot of mainFrame with captureView, then write a JPEG, send it through
 * ACTION_SEND, or scale it to screen size for WallpaperManager. The camera and gallery buttons
 * start activities with request codes 1 and 0. onActivityResult decodes the returned image, stores
 * it in BitmapHolder and shows it with showCapturedBitmap. All buttons use ButtonClickListener,
 * which branches on the clicked view.
 */
package com.valberex.hdcartoonphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.valberex.hdcartoonphotoframes.listener.ImageTouchListener;
import com.valberex.hdcartoonphotoframes.util.FrameConfig;
import com.valberex.hdcartoonphotoframes.util.ImageDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageEditingActivity extends BaseActivity {
	AlertDialog.Builder galleryDialogBuilder;
	/**
	 * Created in showWallpaperDialog. The Yes and No handlers dismiss the dialog through this
	 * field.
	 */
	AlertDialog confirmDialog;
	AlertDialog galleryDialog;
	ImageView saveButton;
	ImageView shareButton;
	ImageView loadFramesButton;
	ImageView wallpaperButton;
	FrameLayout mainFrame;
	String savedFileName;
	ImageView cameraButton;
	ImageView galleryButton;
	ImageView rotateLeftButton;
	ImageView rotateRightButton;
	/**
	 * Holds the most recent snapshot taken by the save button.
	 */
	Bitmap composedBitmap = null;
	ImageView frameImage;

	/**
	 * Static. The frame picker sets it when the selection changes or an item is clicked, and the
	 * Select button reads it.
	 */
	public static int selectedFrameIndex;

	private ImageView movableImage;
	/**
	 * Both dimensions come from the default display in onCreate and set the target size for the
	 * wallpaper bitmap.
	 */
	int screenWidth;
	int screenHeight;

	/**
	 * Stores the output URI in the static FrameConfig.imageUri, because onActivityResult reads the
	 * camera's file back from there for request code 1. When no folder can be made, the URI is
	 * null and the camera is not started.
	 */
	private void startCamera() {
		FrameConfig.imageUri = getTempImageUri();
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		if (FrameConfig.imageUri != null) {
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					FrameConfig.imageUri);
			startActivityForResult(takePictureIntent,
					1);
		}
	}

	/**
	 * Returns IMG.tmp inside a folder named after the app on external storage. The name is always
	 * the same, so each capture replaces the last. Returns null after showing a message when the
	 * folder is missing and cannot be created.
	 */
	private File createTempImageFile() {
		String title = getResources().getString(R.string.app_name);
		File file = null;
		File appFolder = new File(
				Environment.getExternalStorageDirectory() + File.separator
						+ title);

		// Because of the short-circuit, mkdirs is only tried when the folder does not already
		// exist.
		if (!appFolder.exists()
				&& !appFolder.mkdirs()) {
			Log.d(title, "Oops! Failed create " + title + " directory");
			FrameConfig.showMessage(this, "sd card not present");

		} else {
			file = new File(appFolder.getPath() + File.separator
					+ "IMG.tmp");
		}

		return file;
	}

	private void pickImageFromGallery() {
		Intent pick = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		pick.setType("image/*");
		// Request code 0 sends the result to the gallery branch of onActivityResult.
		startActivityForResult(pick, 0);
	}

	/**
	 * Resets rotation to 0 so the angle set for the previous photo does not carry over. Any
	 * failure is only printed, and the old image stays.
	 */
	private void showCapturedBitmap() {
		Bitmap bitmap;
		try {
			bitmap = BitmapHolder.getBitmap();
			movableImage.setImageBitmap(bitmap);
			movableImage.setRotation(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns the drawing cache off after copying it into a new bitmap. The callers keep that copy,
	 * not the cache.
	 */
	protected Bitmap captureView(View view) {
		view.buildDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		return bmp;
	}

	public Uri getTempImageUri() {
		File imageFile = null;

		try {
			imageFile = createTempImageFile();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		return imageFile != null ? Uri.fromFile(imageFile) : null;
	}

	public void setAsWallpaper() {

		try {
			mainFrame = (FrameLayout) findViewById(R.id.mainframe);
			Bitmap b = captureView(mainFrame);
			// Stretches the snapshot to exactly screen size, for example 1080x1920, using
			// filtering (true) to smooth the scaling.
			Bitmap bmScaled = Bitmap.createScaledBitmap(b, screenWidth,
					screenHeight, true);
			// WallpaperManager is used to set walpaper
			WallpaperManager wm = WallpaperManager.getInstance(this);
			wm.setWallpaperOffsetSteps(1, 1);
			wm.suggestDesiredDimensions(screenWidth, screenHeight);
			WallpaperManager myWallpaperManager = WallpaperManager
					.getInstance(getApplicationContext());

			// Any failure in this method shows the error toast.
			try {
				myWallpaperManager.setBitmap(bmScaled);
				myWallpaperManager.suggestDesiredDimensions(screenWidth,
						screenHeight);
				Toast.makeText(getApplicationContext(),
						"Wallpaper Successfully Changed", Toast.LENGTH_SHORT)
						.show();

			} catch (IOException e) {
				e.printStackTrace();
				FrameConfig.showMessage(this, "Unable to set Wallpaer");
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Unable to set Wallpaer",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Writes the snapshot as a quality-100 JPEG to temp.jpg at the root of external storage, then
	 * offers it to a share chooser. When the write fails, a message is shown and no share starts.
	 */
	public void shareFrame() {
		mainFrame = (FrameLayout) findViewById(R.id.mainframe);
		Bitmap bitmap = captureView(mainFrame);
		Intent share = new Intent(Intent.ACTION_SEND);

		share.setType("image/jpeg");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		File f = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "temp.jpg");
		try {
			// createNewFile returns false when the file already exists, but the stream below
			// truncates it anyway, so each share replaces the previous temp.jpg.
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			fo.write(bytes.toByteArray());
			fo.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			FrameConfig.showMessage(this, "Unable to share Image");
			return;
		}

		share.putExtra(Intent.EXTRA_STREAM,
				Uri.parse("file:///sdcard/temp.jpg"));
		startActivity(Intent.createChooser(share, "Share Image"));

	}

	/**
	 * The dialog cannot be cancelled, so the user must answer Yes or No. The dialog is stored in
	 * confirmDialog before it is shown, so both handlers can dismiss it.
	 */
	public void showWallpaperDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage("Do you want to Set this photo frame as Wallpaper?");
		builder.setTitle("Choose an operation");

		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				setAsWallpaper();
				confirmDialog.dismiss();

			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				confirmDialog.dismiss();

			}
		});

		confirmDialog = builder.create();
		confirmDialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			Bitmap bit = null;

			switch (requestCode) {
			case 1:
				// photo taken with the camera
				try {
					// The camera writes to the EXTRA_OUTPUT URI set in startCamera, so the image
					// is read from there and not from data.
					bit = ImageDecoder.decodeBitmap(this,
							FrameConfig.imageUri);
					BitmapHolder.setBitmap(bit);
					showCapturedBitmap();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;

			case 0:
				// image picked from the gallery
				try {
					// For a gallery pick, the chosen image's URI comes from the result intent.
					BitmapHolder.setBitmap(ImageDecoder.decodeBitmap(this, data.getData()));
					showCapturedBitmap();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;

			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_editing);

		// Interstitial ads are on for this screen.
		setInterstitialEnabled(true);

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		shareButton = (ImageView) findViewById(R.id.sharebut);
		loadFramesButton = (ImageView) findViewById(R.id.loadframes);
		wallpaperButton = (ImageView) findViewById(R.id.setwall);

		movableImage = (ImageView) findViewById(R.id.img_movable);
		mainFrame = (FrameLayout) findViewById(R.id.mainframe);
		frameImage = (ImageView) findViewById(R.id.image_frame);
		saveButton = (ImageView) findViewById(R.id.save);
		cameraButton = (ImageView) findViewById(R.id.img_camera);
		galleryButton = (ImageView) findViewById(R.id.img_gallery);
		rotateLeftButton = (ImageView) findViewById(R.id.img_LeftR);
		rotateRightButton = (ImageView) findViewById(R.id.img_RightR);

		movableImage.setOnTouchListener(new ImageTouchListener(this));

		// A missing "imgframe" extra gives 0, the first frame. The value must be within the length
		// of FrameConfig.frames.
		frameImage
				.setBackgroundResource(FrameConfig.frames[getIntent()
						.getIntExtra("imgframe", 0)]);
		// The photo comes from the "imgpath" file. If it cannot be decoded, decodeFile returns
		// null and the view stays empty.
		movableImage.setImageBitmap(BitmapFactory.decodeFile(getIntent()
				.getStringExtra("imgpath")));

		// Each button gets its own listener instance, and every instance branches on which view
		// was clicked.
		loadFramesButton.setOnClickListener(new ButtonClickListener());
		shareButton.setOnClickListener(new ButtonClickListener());
		wallpaperButton.setOnClickListener(new ButtonClickListener());

		saveButton.setOnClickListener(new ButtonClickListener());
		cameraButton.setOnClickListener(new ButtonClickListener());
		galleryButton.setOnClickListener(new ButtonClickListener());
		rotateLeftButton.setOnClickListener(new ButtonClickListener());
		rotateRightButton.setOnClickListener(new ButtonClickListener());

	}

	/**
	 * Backs the picker dialog. Each item and id is simply its position in FrameConfig.frames.
	 * getView makes a new ImageView every call instead of reusing convertView, and FIT_XY
	 * stretches the frame to fill it.
	 */
	public class FrameAdapter extends BaseAdapter {
		private Context context;

		public FrameAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return FrameConfig.frames.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(FrameConfig.frames[position]);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageView;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Compares the clicked view by identity against the fields set in onCreate, so only those
	 * buttons reach a branch.
	 */
	public class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == loadFramesButton) {
				View view = LayoutInflater.from(ImageEditingActivity.this)
						.inflate(R.layout.dialoggallery, null);
				galleryDialogBuilder = new AlertDialog.Builder(
						ImageEditingActivity.this).setView(view).setTitle(
						"Choose Frame here...");

				// Scrolling the Gallery updates selectedFrameIndex without applying it. A click
				// applies the frame and closes the dialog right away, and the Select button
				// applies whichever item was last selected.
				Gallery g = (Gallery) view.findViewById(R.id.gallerydlg);
				Button btnSelect = (Button) view.findViewById(R.id.seldlgframe);
				g.setAdapter(new FrameAdapter(ImageEditingActivity.this));

				g.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						selectedFrameIndex = position;

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});

				g.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						selectedFrameIndex = position;
						frameImage
								.setBackgroundResource(FrameConfig.frames[selectedFrameIndex]);
						// galleryDialog is assigned before show, and click listeners only fire
						// after that, so the field is never null here.
						galleryDialog.dismiss();
					}
				});
				btnSelect.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						frameImage
								.setBackgroundResource(FrameConfig.frames[selectedFrameIndex]);
						galleryDialog.dismiss();

					}
				});
				galleryDialog = galleryDialogBuilder.create();
				galleryDialog.show();
			} else if (v == cameraButton) {
				startCamera();
			} else if (v == saveButton) {
				ImageEditingActivity.this.showProgress("Please wait,Saving Image in to Device...");
				// Create a Bitmap of the frame, and save it to disk.
				
				mainFrame = (FrameLayout) findViewById(R.id.mainframe);
				// The views are looked up again before the snapshot, so the capture uses the
				// current layout views.
				frameImage = ((ImageView) findViewById(R.id.image_frame));
				Log.v("savebut clicked", "");
				mainFrame.setDrawingCacheEnabled(true);
				composedBitmap = captureView(mainFrame);

				try {
					File folder = new File(
							Environment.getExternalStorageDirectory()
									+ "/"
									+ getResources().getString(
											R.string.app_name) + "/");
					// The result of mkdirs is ignored. A missing folder shows up as an exception
					// from the stream below, which is caught, printed and shown as an error toast.
					folder.mkdirs();
					savedFileName = "no";
					// The file is named from the millisecond clock, so saved images sort by save
					// time.
					savedFileName = Long.toString(System.currentTimeMillis())
							+ ".jpg";
					Log.d("image", "" + savedFileName);
					File file = new File(folder, savedFileName);

					FileOutputStream fos = new FileOutputStream(file);
					// The finally block closes the stream even when compress or flush throws. The
					// exception then reaches the outer catch, which shows the save error.
					try {
						composedBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								fos);
						fos.flush();
					} finally {
						fos.close();
					}

					// Tell the media scanner about the new file so that it is
					// immediately available to the user.
					MediaScannerConnection.scanFile(ImageEditingActivity.this,
							new String[] { file.toString() }, null,
							new MediaScannerConnection.OnScanCompletedListener() {
								@Override
								public void onScanCompleted(String path,
										Uri uri) {
									
								}
							});
					 // The parent folder's name is the app-name folder created above.
					 Toast.makeText(getApplicationContext(),"Image is Saved in  " +file.getParentFile().getName(), Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
					FrameConfig.showMessage(ImageEditingActivity.this, "Unable to save Image");
				}
			} else if (v == shareButton) {
				Log.v("Textbut clicked", "");
				shareFrame();
			} else if (v == wallpaperButton) {
				showWallpaperDialog();
			}
			else if (v == galleryButton) {
				pickImageFromGallery();
			} else if (v == rotateLeftButton) {
				// Each tap subtracts 20 degrees without wrapping: 0, then -20, then -40, and so
				// on. The right button adds 20 in the same way.
				movableImage.setRotation(movableImage.getRotation() - 20);
			} else if (v == rotateRightButton) {
				movableImage.setRotation(movableImage.getRotation() + 20);

			}

		}

	}
}
