package com.hd.drawonphotolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hd.vampirecamra.R;
import com.hd.vampirecamra.VampireScreen;
import com.hd.vampirecamra.views.DrawView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Draws on the photo through the editor screen, the way a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawOnPhotoViewTest
{
	private VampireScreen screen;
	private DrawView canvas;
	private ViewGroup styles;
	private int cx, cy;

	@Before
	public void openPanel() throws Exception
	{
		Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GRAY);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		screen = Robolectric.buildActivity(VampireScreen.class, new Intent().putExtra("imagefilepath", file.getPath()))
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		canvas = screen.findViewById(R.id.drawView);
		cx = canvas.getWidth() / 2;
		cy = canvas.getHeight() / 2;
		screen.findViewById(R.id.tv_drawonimage).performClick();
		styles = screen.findViewById(R.id.dop_styles);
		((ViewGroup) screen.findViewById(R.id.dop_colors)).getChildAt(2).performClick(); // red
	}

	private void drag()
	{
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx - 60, cy, 0));
		for (int x = -50; x < 60; x += 10)
			canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, cx + x, cy, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cx + 60, cy, 0));
	}

	/** Counts red pixels in the columns from..to, within half pixels of the drag line. */
	private int red(int from, int to, int half)
	{
		int w = to - from + 1, n = 0;
		int[] pixels = new int[w * (2 * half + 1)];
		canvas.getBitmap().getPixels(pixels, 0, w, from, cy - half, w, 2 * half + 1);
		for (int p : pixels)
			n += Color.red(p) > 160 && Color.green(p) < 90 && Color.blue(p) < 90 ? 1 : 0;
		return n;
	}

	private void tap(int text)
	{
		ViewGroup bar = screen.findViewById(R.id.LayoutUndoRedo);
		for (int i = 0; i < bar.getChildCount(); i++)
			if (((TextView) bar.getChildAt(i)).getText().toString().equals(screen.getString(text)))
				bar.getChildAt(i).performClick();
	}

	@Test
	public void eachStyleDrawsAStrokeInThePickedColourAlongTheDrag()
	{
		assertEquals(18, styles.getChildCount());
		for (int i = 0; i < 18; i++)
		{
			styles.getChildAt(i).performClick();
			drag();
			assertTrue("style " + (i + 1), red(cx - 60, cx - 1, 12) > 0 && red(cx, cx + 60, 12) > 0);
			tap(R.string.editor_undo);
		}
	}

	@Test
	public void sizeBarAndDoneSetTheNextStrokesSize()
	{
		styles.getChildAt(13).performClick(); // Square: squares as tall as the size
		tap(R.string.editor_done); // the bar untouched: its starting 10
		drag();
		int height = red(cx - 60, cx - 60, 30);
		assertTrue("height " + height, height >= 8 && height <= 12);
		((SeekBar) screen.findViewById(R.id.seekbar_brushsize)).setProgress(40);
		tap(R.string.editor_done);
		drag();
		height = red(cx - 60, cx - 60, 30);
		assertTrue("height " + height, height >= 38 && height <= 42);
	}

	@Test
	public void undoRemovesTheLastStrokeAndRedoBringsItBack()
	{
		styles.getChildAt(1).performClick();
		drag();
		assertTrue(red(cx - 60, cx + 60, 12) > 0);
		tap(R.string.editor_undo);
		assertEquals(0, red(cx - 60, cx + 60, 12));
		tap(R.string.editor_redo);
		assertTrue(red(cx - 60, cx + 60, 12) > 0);
	}

	@Test
	public void closeAndBackTakeThePanelAwayAndDrawOnImageOpensItAgain()
	{
		ViewGroup holder = screen.findViewById(R.id.colorRelative);
		assertEquals(1, holder.getChildCount());
		screen.findViewById(R.id.dop_close).performClick();
		assertEquals(0, holder.getChildCount());
		screen.findViewById(R.id.tv_drawonimage).performClick();
		assertEquals(1, holder.getChildCount());
		screen.onBackPressed();
		assertEquals(0, holder.getChildCount());
		screen.findViewById(R.id.tv_drawonimage).performClick();
		assertEquals(1, holder.getChildCount());
	}
}
