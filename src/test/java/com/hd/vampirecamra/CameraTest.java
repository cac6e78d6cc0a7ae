/*
 * Checks the camera path of the main menu under Robolectric. With no app answering the
 * image-capture intent, a tap starts nothing; once a fake camera activity is registered, the tap
 * asks it for a photo written into the public DCIM folder. The test then writes a small PNG to
 * that path and recreates the activity, as a rotation would while the camera is open. It then
 * feeds back request code 2, and the new screen must start the editor with the photo's path and
 * broadcast a media scan for the same Uri.
 */
package com.hd.vampirecamra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest
{
	@Test
	public void cameraShotOpensEditorAndIsScanned() throws Exception
	{
		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		// Made before the screen starts, so the folder exists when the FileOutputStream below
		// writes the photo into it.
		dcim.mkdirs();
		ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
		MainScreen main = controller.get();
		main.onCameraClick(null);
		// Nothing answers ACTION_IMAGE_CAPTURE yet, so the first tap must not start any activity
		// for a result.
		assertNull(shadowOf(main).getNextStartedActivityForResult());

		ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
		ShadowPackageManager pm = shadowOf(main.getPackageManager());
		// Implicit intents resolve only to filters that carry CATEGORY_DEFAULT, so without the
		// addCategory call the second tap would still start nothing.
		pm.addActivityIfNotPresent(camera);
		IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		pm.addIntentFilterForActivity(camera, filter);
		main.onCameraClick(null);
		ShadowActivity.IntentForResult shot = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(2, shot.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File photo = new File(output.getPath());
		assertEquals(dcim.getAbsolutePath(), photo.getParentFile().getAbsolutePath());

		// The test plays the camera here, writing a 40x30 PNG to the output path the screen handed
		// out.
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// turned while the camera was open: a new screen gets the result
		main = controller.recreate().get();
		// The result has no data intent, so the recreated screen must already know the photo path;
		// this only passes if the path survived the recreate.
		shadowOf(main).callOnActivityResult(2, Activity.RESULT_OK, null);
		Intent editor = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(VampireScreen.class.getName(), editor.getComponent().getClassName());
		assertEquals(photo.getAbsolutePath(), editor.getStringExtra("imagefilepath"));
		boolean scanned = false;
		for (Intent i : shadowOf(main.getApplication()).getBroadcastIntents())
			scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && output.equals(i.getData());
		assertTrue(scanned);
	}
}
