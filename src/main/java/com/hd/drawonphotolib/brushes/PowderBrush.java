/*
 * Sprays twelve dots at random angles and at distances up to size/2 from the point, so they
 * cluster toward the centre; each dot's radius is size/10, at least 1 px.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

public class PowderBrush extends Brush
{
	public PowderBrush()
	{
		super(BrushStyle.POWDER);
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		for (int i = 0; i < 12; i++)
		{
			double a = random.nextFloat() * Math.PI * 2;
			float r = random.nextFloat() * size / 2;
			canvas.drawCircle(x + r * (float) Math.cos(a), y + r * (float) Math.sin(a), Math.max(1, size / 10), paint);
		}
	}
}
