package com.hd.vampirecamra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file down to about the given size; null when the file cannot be decoded.
 */
public class BitmapLoader
{
	public static Bitmap load(Context c, int width, int height, boolean fit,
			BitmapFactory.Options options, String path)
	{
		// A passed-in options object is changed in place and keeps the sample size set here.
		if (options == null)
			options = new BitmapFactory.Options();
		// The first pass reads only the picture size into outWidth and outHeight.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = SampleSizeCalculator.calculate(options.outWidth, options.outHeight,
				width, height, fit ? SampleSizeCalculator.ScaleMode.FIT : SampleSizeCalculator.ScaleMode.CROP);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
