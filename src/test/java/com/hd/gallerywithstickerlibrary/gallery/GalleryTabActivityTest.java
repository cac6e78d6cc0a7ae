package com.hd.gallerywithstickerlibrary.gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;

import com.hd.vampirecamra.MainScreen;
import com.hd.vampirecamra.R;
import com.hd.vampirecamra.VampireScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTabActivityTest
{
	MainScreen main;
	Intent pickIntent;

	@Before
	public void setUp()
	{
		main = Robolectric.buildActivity(MainScreen.class).setup().get();
		main.findViewById(R.id.layoutGallery).performClick();
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		pickIntent = started.intent;
	}

	File writePhoto(String dir, String name, long time) throws Exception
	{
		File photo = new File(Environment.getExternalStoragePublicDirectory(dir), name);
		photo.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		photo.setLastModified(time);
		return photo;
	}

	void returnToMain(Activity picker)
	{
		assertTrue(picker.isFinishing());
		shadowOf(main).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void pickedPhotoOpensEditor() throws Exception
	{
		assertEquals(GalleryTabActivity.class.getName(), pickIntent.getComponent().getClassName());
		assertEquals("select an image", pickIntent.getStringExtra(GalleryKeys.KEY_TITLE));
		writePhoto(Environment.DIRECTORY_DCIM, "old.png", 1000000000000L);
		File photo = writePhoto(Environment.DIRECTORY_PICTURES, "new.png", 1500000000000L);
		GalleryTabActivity picker = Robolectric.buildActivity(GalleryTabActivity.class, pickIntent).setup().get();
		assertEquals("select an image", picker.getTitle().toString());
		GridView grid = picker.findViewById(R.id.gallery_grid);
		assertEquals(2, grid.getCount());
		shadowOf(grid).performItemClick(0);
		returnToMain(picker);
		Intent editor = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(VampireScreen.class.getName(), editor.getComponent().getClassName());
		assertEquals(photo.getAbsolutePath(), editor.getStringExtra("imagefilepath"));
	}

	@Test
	public void cancelledOrPathlessPickShowsMessage()
	{
		GalleryTabActivity picker = Robolectric.buildActivity(GalleryTabActivity.class, pickIntent).setup().get();
		assertTrue(picker.findViewById(R.id.gallery_empty).isShown());
		picker.onBackPressed();
		returnToMain(picker);
		assertEquals(main.getString(R.string.picture_selection_cancelled), ShadowToast.getTextOfLatestToast());
		shadowOf(main).receiveResult(pickIntent, Activity.RESULT_OK, new Intent());
		assertEquals(main.getString(R.string.unable_to_open_picture), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivityForResult());
	}
}
