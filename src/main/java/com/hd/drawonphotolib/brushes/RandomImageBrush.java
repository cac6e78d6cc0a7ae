package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

/**
 * Stamps a shape of a random kind at each step, kept inside the view's width and height.
 */
public class RandomImageBrush extends Brush
{
	/**
	 * DrawOnPhotoView passes the screen's size in pixels.
	 */
	private final int width, height;

	public RandomImageBrush(int width, int height)
	{
		this(BrushStyle.RANDOM_IMAGE, width, height);
	}

	protected RandomImageBrush(int style, int width, int height)
	{
		super(style);
		this.width = width;
		this.height = height;
		spacing = 1.2f;
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		// Only the centre is clamped to 0..width and 0..height, so a shape at the edge still
		// reaches r past it.
		shape(canvas, random.nextInt(6), Math.max(0, Math.min(width, x)), Math.max(0, Math.min(height, y)), size / 2);
	}
}
