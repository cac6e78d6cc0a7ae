package com.hd.textartlib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.hd.vampirecamra.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Text screen: the typed text is drawn in the field's text colour on a transparent bitmap sized to
 * the text, saved as a PNG in the cache folder and returned under "textimgurl".
 */
public class TextArtLibActivity extends Activity
{
	/** The photo shown behind the text; set by the caller before starting this screen. */
	public static Bitmap sourceBitmap;

	private EditText textInput;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_art);
		findViewById(R.id.textart_root).setBackgroundResource(
				getIntent().getIntExtra(TextArtKeys.KEY_BACKGROUND, 0));
		((ImageView) findViewById(R.id.textart_preview)).setImageBitmap(sourceBitmap);
		textInput = (EditText) findViewById(R.id.textart_input);
	}

	public void onClickDone(View v)
	{
		// Trimmed, so text of only spaces counts as empty.
		String text = textInput.getText().toString().trim();
		if (text.length() == 0)
		{
			Toast.makeText(this, R.string.textart_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(textInput.getCurrentTextColor());
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// 48 dp in pixels.
		paint.setTextSize(48 * getResources().getDisplayMetrics().density);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Four pixels of padding on each side of the measured text.
		int width = (int) Math.ceil(paint.measureText(text)) + 8;
		// Ascent is negative, so descent - ascent is the line height; ascent -44 with descent 12
		// gives 56, plus 8 makes 64 px.
		int height = (int) Math.ceil(fm.descent - fm.ascent) + 8;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A baseline at 4 - ascent keeps the tallest glyph 4 px below the top: 48 in that example.
		new Canvas(bitmap).drawText(text, 4, 4 - fm.ascent, paint);

		// The time in the name gives each save its own file.
		File file = new File(getCacheDir(), "textart_" + System.currentTimeMillis() + ".png");
		try
		{
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		catch (IOException e)
		{
			// On a write error no result is set and the screen stays open.
			return;
		}
		Intent data = new Intent();
		data.putExtra("textimgurl", file.getAbsolutePath());
		setResult(RESULT_OK, data);
		finish();
	}
}
