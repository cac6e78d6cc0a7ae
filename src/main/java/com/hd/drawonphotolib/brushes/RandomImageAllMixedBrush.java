/*
 * Wraps the parent's clamped random shape in a turn of 0–359 degrees about the stamp point and an
 * alpha of 120 to 255.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

/**
 * Random shapes, each also turned and faded by a random amount.
 */
public class RandomImageAllMixedBrush extends RandomImageBrush
{
	public RandomImageAllMixedBrush(int width, int height)
	{
		super(BrushStyle.RANDOM_IMAGE_ALL_MIXED, width, height);
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		canvas.save();
		canvas.rotate(random.nextInt(360), x, y);
		// The random calls come in a fixed order, turn then alpha then kind, so the same seed
		// redraws the same stroke; Brush.draw resets the alpha before the next stamp.
		paint.setAlpha(120 + random.nextInt(136));
		super.stamp(canvas, x, y, dx, dy);
		canvas.restore();
	}
}
