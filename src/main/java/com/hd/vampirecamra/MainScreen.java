/*
 * Home screen: the user picks a gallery photo or takes a camera photo, and the chosen file path is
 * sent to VampireScreen as "imagefilepath". It also launches the frame, collage and wallpaper
 * screens. For the camera, createImageFile makes an empty file and records photoPath, and
 * onSaveInstanceState/onCreate carry that path across recreation. onActivityResult then uses
 * request code 1 for the gallery and 2 for the camera. onCreate also records the display size in
 * static fields and sizes a native ad to half the screen height in density-independent units.
 */
package com.hd.vampirecamra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.hd.vampirecamra.scaryframes.StyleChooserActivity;
import com.hd.vampirecamra.utils.DialogHelper;
import com.hd.vampirecamra.utils.ScaleStore;
import com.hd.vampirecamra.vampirewallpaper.GhostWallpaperScreen;
import com.caldadex.adclient.AdManager;
import com.caldadex.adclient.NativeAdLoader;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Main Activity class that shows Main screen
 */

public class MainScreen extends Activity
{

	/**
	 * Absolute path of the file the camera writes into; it is only set by createImageFile or
	 * restored under the "photoPath" key.
	 */
	private String photoPath;
	/**
	 * Screen dimensions, detected during onCreate.
	 */
	public static int screenWidth = 0;
	/**
	 * Public and static, so any class can read these raw pixel sizes after this screen's onCreate
	 * has run.
	 */
	public static int screenHeight = 0;

	long startTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_screen);
		// a screen made again while the camera was open still knows where the photo goes
		if (savedInstanceState != null)
			photoPath = savedInstanceState.getString("photoPath");

		// Set the display width and height globally
		Display disp = getWindowManager().getDefaultDisplay();

		// getWidth/getHeight return pixels of the default display, not density-independent units.
		screenWidth = disp.getWidth();
		screenHeight = disp.getHeight();

		LinearLayout layoutGallery = (LinearLayout) findViewById(R.id.layoutGallery);
		layoutGallery.setOnClickListener(new GalleryClickListener(this));
		AdManager.loadAds(getApplication());
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int heightPix = metrics.heightPixels;
		int widthPix = metrics.widthPixels;
		// Example: 1920 px at density 3.0 gives 640 units, and half is 320 > 250, so the large ad
		// loads. 800 px at density 2.0 gives 400 units, and half is 200, so the medium ad loads.
		// If the height is 265 units or less, half is 132 or less and no ad is requested.
		int htUnits = (int) (heightPix / metrics.density);
		int wtUnits = (int) (widthPix / metrics.density);
		LinearLayout adView = (LinearLayout) findViewById(R.id.adViewBottom);

		Log.v("KM", "Loading   w= " + wtUnits + " ,h= " + htUnits);
		if ((htUnits / 2) > 250)
		{
			NativeAdLoader.loadNativeAd(getApplication(), adView, "startpage_largead", wtUnits,
					htUnits / 2);
		}
		else if ((htUnits / 2) > 132)
		{
			NativeAdLoader.loadNativeAd(getApplication(), adView, "startpage_mediumad", wtUnits,
					htUnits / 2);
		}
	}

	private void dispatchCameraIntent()
	{

		// The result comes back under request code 2.
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// Ensure that there's a camera activity to handle the intent
		if (takePictureIntent.resolveActivity(getPackageManager()) != null)
		{
			// Create the File where the photo should go
			File photoFile = null;
			// An IOException is swallowed, which leaves photoFile null, so the camera simply isn't
			// started.
			try
			{
				photoFile = createImageFile();
			}
			catch (IOException ex)
			{
			}
			// Continue only if the File was successfully created
			if (photoFile != null)
			{
				// The camera writes the full-size image into this file instead of returning a
				// thumbnail.
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				startActivityForResult(takePictureIntent, 2);
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Resets the five sticker scales to 10, the values VampireScreen.initScaleBars reads to
		// position its scale bars.
		ScaleStore.setEyesScale(this, 10);
		ScaleStore.setSingleTeethScale(this, 10);
		ScaleStore.setHornsScale(this, 10);
		ScaleStore.setLowerTeethScale(this, 10);
		ScaleStore.setUpperTeethScale(this, 10);

	}

	private void scanSavedPhoto()
	{
		// Asks the media scanner to index the new file so it shows up in gallery apps.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(photoPath);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);
	}

	private File createImageFile() throws IOException
	{
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
		String imageFileName = "Photo_" + timeStamp + "_";
		File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File image = File.createTempFile(imageFileName, /* prefix */
		".png", /* suffix */
		storageDir /* directory */
		);

		// onActivityResult case 2 depends on this path being recorded before the camera starts.
		photoPath = image.getAbsolutePath();
		return image;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Same key onCreate reads back, so a capture survives the activity being recreated while
		// the camera app is in front.
		outState.putString("photoPath", photoPath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
		// Gallery result: a missing "path" extra and a cancelled pick each show a different
		// message.
		case 1:
			if (resultCode == Activity.RESULT_OK && data != null)
			{
				String path = data.getStringExtra("path");
				if (path != null)
				{
					Intent intent = new Intent(this, VampireScreen.class);
					intent.putExtra("imagefilepath", path);
					startActivity(intent);
				}
				else
				{
					DialogHelper.showMessage(this, getString(R.string.unable_to_open_picture));
				}
			}
			else
			{
				DialogHelper.showMessage(this, getString(R.string.picture_selection_cancelled));
			}
			break;
		case 2:
			// Camera result: a cancelled capture or an unknown target path does nothing and shows
			// no message.
			if (resultCode == Activity.RESULT_OK
					&& !TextUtils.isEmpty(photoPath))
			{
				scanSavedPhoto();
				if (photoPath != null)
				{
					Intent intent = new Intent(this, VampireScreen.class);
					intent.putExtra("imagefilepath", photoPath);
					startActivity(intent);
				}
				else
				{
					DialogHelper.showMessage(this, getString(R.string.unable_to_open_picture));
				}
			}
			break;
		}
	}

	@Override
	public void onBackPressed()
	{
		// When AdManager reports all ad images cached, the end ads show instead of leaving.
		// Otherwise back finishes the activity as usual.
		if (AdManager.allImagesCached(getApplication()))
			AdManager.showEndAds(this);
		else
			super.onBackPressed();
	}

	/**
	 * Public with a single View parameter, the signature Android requires for an android:onClick
	 * layout handler; the same holds for the onClick methods below.
	 */
	public void onCameraClick(View v)
	{
		dispatchCameraIntent();
	}

	public void onClickScaryFrame(View v)
	{
		// No extra is set, unlike the two methods below that each pass a boolean flag to the same
		// chooser.
		Intent intent = new Intent(this, StyleChooserActivity.class);
		startActivity(intent);
	}

	public void onClickVampireCollage(View v)
	{
		Intent intent = new Intent(this, StyleChooserActivity.class);
		intent.putExtra("flag_vampire_collages", true);
		startActivity(intent);
	}

	public void onClickVampireFrames(View v)
	{
		Intent intent = new Intent(this, StyleChooserActivity.class);
		intent.putExtra("flag_vampire_frames", true);
		startActivity(intent);
	}

	public void onClickWallpaper(View v)
	{
		Intent intent = new Intent(this, GhostWallpaperScreen.class);
		startActivity(intent);
	}

}
