/*
 * Exercises the photo editor screen on a blue 100x80 PNG: the photo must show on the canvas, and
 * an unreadable file must raise a toast. Each sticker button opens a shared sticker row, a tap on
 * its first sticker adds it at the canvas centre, and a second tap on the button closes the row.
 * Scale bars resize only their own kind and keep their value when the screen is started again.
 * Save writes to the public Pictures folder only once something was added, and back closes open
 * panels in a fixed order before finishing. A text sticker's fitting and the canvas filter are
 * also checked on their own.
 */
package com.hd.vampirecamra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.hd.vampirecamra.scaryframes.TextSticker;
import com.hd.vampirecamra.utils.ImageSticker;
import com.hd.vampirecamra.utils.StickerType;
import com.hd.vampirecamra.views.DrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VampireScreenTest
{
	/**
	 * Holds the screen from the latest start call; view and tapSticker look views up in it, so a
	 * test must call start before them.
	 */
	private VampireScreen screen;

	// a blue 100x80 photo file
	private String photo() throws Exception
	{
		// Always the same file name in the cache folder, so a later call overwrites the earlier
		// photo.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		Bitmap b = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(f))
		{
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getPath();
	}

	private VampireScreen start(String path)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VampireScreen.class)
				.putExtra("imagefilepath", path);
		// setup drives the activity through create, start and resume; idling the main looper then
		// runs what the screen posted to the main thread before the test reads it.
		screen = Robolectric.buildActivity(VampireScreen.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private View view(int id)
	{
		return screen.findViewById(id);
	}

	// taps the first sticker of the open row and returns the sticker put on the canvas
	private ImageSticker tapSticker()
	{
		((ViewGroup) view(R.id.linearLayout_stickers)).getChildAt(0).performClick();
		ArrayList<Object> images = screen.drawView.getImages();
		// Relies on new stickers being appended, so the last entry of the canvas list is the one
		// just added.
		return (ImageSticker) images.get(images.size() - 1);
	}

	@Test
	public void photoShowsOnCanvasAndUnreadableFileIsReported() throws Exception
	{
		start(photo());
		Bitmap shot = screen.drawView.getBitmap();
		// The centre pixel of the canvas bitmap must be the photo's blue, and the picture must
		// have been sized to the view's width.
		assertEquals(Color.BLUE, shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
		assertEquals(screen.drawView.getWidth(), screen.drawView.picture.getWidth());

		File bad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.png");
		try (FileOutputStream out = new FileOutputStream(bad))
		{
			out.write("not an image".getBytes());
		}
		start(bad.getPath());
		// start replaces screen; the text bytes cannot be decoded as an image, so the latest toast
		// must be the unable-to-open message.
		assertEquals(screen.getString(R.string.unable_to_open), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stickerButtonsOpenTheirRowPutStickersCentredAndCloseOnSecondTap() throws Exception
	{
		start(photo());
		// Each pair is a button id and the sticker type its row must add.
		int[][] buttons = { { R.id.tv_wholeteeth, StickerType.UPPER_TEETH }, { R.id.tv_singleteeth, StickerType.SINGLE_TEETH },
				{ R.id.tv_eyes, StickerType.EYES }, { R.id.tv_horns, StickerType.HORNS } };
		View row = view(R.id.hori_scrl_stickers_photo);
		for (int[] button : buttons)
		{
			view(button[0]).performClick();
			assertTrue(row.isShown());
			ImageSticker sticker = tapSticker();
			assertEquals(button[1], sticker.getLayerId());
			assertEquals(screen.drawView.getWidth() / 2f, sticker.getCenterX(), 1);
			assertEquals(screen.drawView.getHeight() / 2f, sticker.getCenterY(), 1);
			// The upper-teeth row also offers lower teeth, which adds a second sticker, so the
			// four buttons yield five stickers in the final count.
			if (button[1] == StickerType.UPPER_TEETH)
			{
				view(R.id.imageView_lower_teeth).performClick();
				assertEquals(StickerType.LOWER_TEETH, tapSticker().getLayerId());
			}
			view(button[0]).performClick();
			assertFalse(row.isShown());
		}
		assertEquals(5, screen.drawView.getImages().size());
	}

	@Test
	public void scaleBarResizesOnlyItsKindAndIsKept() throws Exception
	{
		start(photo());
		view(R.id.tv_eyes).performClick();
		ImageSticker eyes = tapSticker();
		view(R.id.tv_horns).performClick();
		ImageSticker horns = tapSticker();

		((SeekBar) view(R.id.seekbar_scale_eyes)).setProgress(25);
		// Progress 25 gives scale 2.5, so the eyes bar's progress maps to scale as progress over
		// ten, while the horns sticker stays at 1.
		assertEquals(2.5f, eyes.getScaleX(), 0.001f);
		assertEquals(1f, horns.getScaleX(), 0.001f);

		// A fresh screen must restore the eyes bar at 25, while the untouched horns bar sits at
		// 10, the value that matches scale 1.
		start(photo());
		assertEquals(25, ((SeekBar) view(R.id.seekbar_scale_eyes)).getProgress());
		assertEquals(10, ((SeekBar) view(R.id.seekbar_scale_horns)).getProgress());
	}

	@Test
	public void saveWritesPhotoWithStickersOrAsksForSomething() throws Exception
	{
		// Runs AsyncTask work on the calling thread, so the save finishes within the click and the
		// idle that follows.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		start(photo());
		view(R.id.tv_save).performClick();
		assertEquals(screen.getString(R.string.draw_something_to_save_creation), ShadowToast.getTextOfLatestToast());
		// With nothing added, save must only toast and leave the Pictures folder absent or empty.
		assertFalse(dir.exists() && dir.list().length > 0);

		view(R.id.tv_eyes).performClick();
		tapSticker();
		view(R.id.tv_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		File[] saved = dir.listFiles();
		assertEquals(1, saved.length);
		String path = saved[0].getAbsolutePath();
		assertEquals(screen.getString(R.string.creation_saved_to, path), ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
		Bitmap image = BitmapFactory.decodeFile(path);
		int midY = image.getHeight() / 2;
		assertEquals(0xFFE00000, image.getPixel(image.getWidth() / 2, midY)); // the eyes sticker
		assertEquals(Color.BLUE, image.getPixel(5, midY)); // the photo
	}

	@Test
	public void backClosesDrawPanelThenBottomBarThenStickerRowThenLeaves() throws Exception
	{
		start(photo());
		ViewGroup colorContainer = (ViewGroup) view(R.id.colorRelative);
		// Opening the draw panel adds one child to the colour container; each back press below
		// then closes one layer.
		view(R.id.tv_drawonimage).performClick();
		assertEquals(1, colorContainer.getChildCount());

		screen.onBackPressed();
		assertEquals(0, colorContainer.getChildCount());
		assertTrue(view(R.id.bottombar1).isShown());

		screen.onBackPressed();
		assertFalse(view(R.id.bottombar1).isShown());
		assertFalse(screen.isFinishing());

		// The click handler is called directly to reopen the sticker row before the next back
		// press.
		screen.onClickAddEyes(view(R.id.tv_eyes));
		screen.onBackPressed();
		assertFalse(view(R.id.hori_scrl_stickers_photo).isShown());
		assertFalse(screen.isFinishing());

		// Once nothing is left open, back finishes the activity.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void textStickerCentresOnItsFirstRectAndFiltersPassTextBy()
	{
		TextSticker boo = new TextSticker();
		boo.text = "Boo";
		// no view size is given, so a box is in bounds only while it reaches 100 px past 0, 0
		boo.fitToRect(new RectF(-200, -100, 240, 160));
		assertEquals(20, boo.getPosX(), 0);
		assertEquals(30, boo.getPosY(), 0);

		// the filter's target is the sticker before the first active one, or that one at the start
		DrawView canvas = new DrawView(RuntimeEnvironment.getApplication());
		int[] at = { 5, 5 };
		canvas.addObject(boo);
		// The first two calls have only text stickers in the list and pass as long as they do not
		// throw.
		canvas.applyFilter(RuntimeEnvironment.getApplication(), false, at);
		canvas.getImages().add(0, new TextSticker());
		canvas.applyFilter(RuntimeEnvironment.getApplication(), false, at);
		ImageSticker sticker = new ImageSticker(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), null, null);
		// This replaces boo, so the list is a blank text sticker followed by the image sticker,
		// and the last call must move the image sticker's centre to x 5.
		canvas.getImages().set(1, sticker);
		canvas.applyFilter(RuntimeEnvironment.getApplication(), false, at);
		assertEquals(5, sticker.getCenterX(), 0);
	}
}
