package com.hd.textartlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.hd.vampirecamra.R;
import com.hd.vampirecamra.VampireScreen;
import com.hd.vampirecamra.utils.ImageSticker;
import com.hd.vampirecamra.views.DrawView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextArtLibActivityTest
{
	VampireScreen editor;
	DrawView drawView;
	Intent textIntent;
	TextArtLibActivity textArt;

	@Before
	public void setUp() throws Exception
	{
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VampireScreen.class);
		intent.putExtra("imagefilepath", photo.getAbsolutePath());
		editor = Robolectric.buildActivity(VampireScreen.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		drawView = editor.findViewById(R.id.drawView);
		editor.findViewById(R.id.tv_addtext).performClick();
		ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(1001, started.requestCode);
		textIntent = started.intent;
		textArt = Robolectric.buildActivity(TextArtLibActivity.class, textIntent).setup().get();
	}

	void returnToEditor()
	{
		assertTrue(textArt.isFinishing());
		shadowOf(editor).receiveResult(textIntent, shadowOf(textArt).getResultCode(), shadowOf(textArt).getResultIntent());
	}

	@Test
	public void typedTextBecomesCentredSticker()
	{
		ImageView preview = textArt.findViewById(R.id.textart_preview);
		assertSame(drawView.picture, ((BitmapDrawable) preview.getDrawable()).getBitmap());
		EditText field = textArt.findViewById(R.id.textart_input);
		field.setText("BITE ME");
		textArt.findViewById(R.id.textart_done).performClick();
		int before = drawView.getImages().size();
		returnToEditor();
		assertEquals(before + 1, drawView.getImages().size());
		ImageSticker sticker = (ImageSticker) drawView.getImages().get(before);
		Bitmap text = sticker.getBitmap();
		boolean ink = false, clear = false;
		int[] px = new int[text.getWidth() * text.getHeight()];
		text.getPixels(px, 0, text.getWidth(), 0, 0, text.getWidth(), text.getHeight());
		for (int p : px)
		{
			ink |= p == field.getCurrentTextColor();
			clear |= Color.alpha(p) == 0;
		}
		assertTrue(ink && clear);
		assertEquals(drawView.getWidth() / 2f, sticker.getCenterX(), 1);
		assertEquals(drawView.getHeight() / 2f, sticker.getCenterY(), 1);
	}

	@Test
	public void emptyDoneWarnsAndBackAddsNothing()
	{
		textArt.findViewById(R.id.textart_done).performClick();
		assertEquals(textArt.getString(R.string.textart_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(textArt.isFinishing());
		textArt.onBackPressed();
		int before = drawView.getImages().size();
		returnToEditor();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(textArt).getResultCode());
		assertEquals(before, drawView.getImages().size());
	}
}
