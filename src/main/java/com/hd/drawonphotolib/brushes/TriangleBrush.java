/*
 * Stamps density upward-pointing triangles per step, each with circumradius size/2, with stamps
 * 1.2 × size apart.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

public class TriangleBrush extends Brush
{
	public TriangleBrush()
	{
		super(BrushStyle.TRIANGLE);
		spacing = 1.2f;
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		shapes(canvas, TRIANGLE, x, y);
	}
}
