/*
 * Draws a size-long line across the stroke at each step, 0.8 × size apart; (dy, −dx) is
 * perpendicular to the unit direction, so at the first point the line has zero length.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

public class RafterBrush extends Brush
{
	public RafterBrush()
	{
		super(BrushStyle.RAFTER);
		spacing = 0.8f;
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		canvas.drawLine(x - dy * size / 2, y + dx * size / 2, x + dy * size / 2, y - dx * size / 2, paint);
	}
}
