package com.hd.vampirecamra.utils;

import android.graphics.Bitmap;

/**
 * Sizes a picture to a target box: FIT keeps it all inside the box, CROP fills the box.
 */
public class SampleSizeCalculator
{
	public enum ScaleMode
	{
		FIT, CROP
	}

	/**
	 * The largest power of two that still decodes the picture at least as big as the target.
	 * Example: 4000x3000 into 1000x1000 with FIT gives 2.
	 */
	public static int calculate(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleMode mode)
	{
		float ratio = ratio(srcWidth, srcHeight, dstWidth, dstHeight, mode == ScaleMode.CROP);
		int sampleSize = 1;
		// Ratio 4 gives 4, ratio 3 gives 2, and any ratio below 2 gives 1; the result is never
		// below 1.
		while (sampleSize * 2 <= ratio)
			sampleSize *= 2;
		return sampleSize;
	}

	/**
	 * Scales the bitmap up or down so it fits (or fills) the target box, keeping its aspect.
	 */
	public static Bitmap scale(Bitmap b, int dstWidth, int dstHeight, ScaleMode mode)
	{
		float ratio = ratio(b.getWidth(), b.getHeight(), dstWidth, dstHeight, mode == ScaleMode.CROP);
		// max(1, ...) keeps a tiny result from rounding to a zero size, which createScaledBitmap
		// rejects.
		int width = Math.max(1, Math.round(b.getWidth() / ratio));
		int height = Math.max(1, Math.round(b.getHeight() / ratio));
		return Bitmap.createScaledBitmap(b, width, height, true);
	}

	private static float ratio(int srcWidth, int srcHeight, int dstWidth, int dstHeight, boolean crop)
	{
		// Ratios above 1 mean the source is larger than the box. CROP takes the smaller ratio so
		// the box stays covered; FIT takes the larger so the whole picture fits.
		float rx = (float) srcWidth / dstWidth;
		float ry = (float) srcHeight / dstHeight;
		return crop ? Math.min(rx, ry) : Math.max(rx, ry);
	}
}
