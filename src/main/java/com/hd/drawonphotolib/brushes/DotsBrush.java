/*
 * Filled dots of radius size/3, one every size pixels since spacing is 1; size 12 gives 8 px dots
 * 12 px apart.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

public class DotsBrush extends Brush
{
	public DotsBrush()
	{
		super(BrushStyle.DOTS);
		spacing = 1f;
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		canvas.drawCircle(x, y, size / 3, paint);
	}
}
