/*
 * Each step draws one of the six shape kinds within size/2 of the point, with a radius from 1 to
 * size/2 + 1.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

public class RandomBrush extends Brush
{
	public RandomBrush()
	{
		super(BrushStyle.RANDOM);
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		shape(canvas, random.nextInt(6), x + jitter(size / 2), y + jitter(size / 2), random.nextFloat() * size / 2 + 1);
	}
}
