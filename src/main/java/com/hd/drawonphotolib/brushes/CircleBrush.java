/*
 * Draws an outline circle of diameter size at each step; STROKE replaces the FILL that Brush.draw
 * sets before every stamp.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

public class CircleBrush extends Brush
{
	public CircleBrush()
	{
		super(BrushStyle.CIRCLE);
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(x, y, size / 2, paint);
	}
}
