/*
 * Each step draws a line rising left to right across a size-wide box, with its ends jittered up to
 * size/4 vertically.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

public class ImpressiveBrush extends Brush
{
	public ImpressiveBrush()
	{
		super(BrushStyle.IMPRESSIVE);
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		canvas.drawLine(x - size / 2, y + size / 2 + jitter(size / 4), x + size / 2, y - size / 2 + jitter(size / 4), paint);
	}
}
