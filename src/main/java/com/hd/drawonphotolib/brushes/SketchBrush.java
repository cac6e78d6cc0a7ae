/*
 * Three rough lines per step, each from about one size back along the stroke to the point, with
 * every end jittered by up to size/5.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

public class SketchBrush extends Brush
{
	public SketchBrush()
	{
		super(BrushStyle.SKETCH);
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		for (int i = 0; i < 3; i++)
			canvas.drawLine(x - dx * size + jitter(size / 5), y - dy * size + jitter(size / 5), x + jitter(size / 5),
					y + jitter(size / 5), paint);
	}
}
