/*
 * Stamps density ovals per step, each size wide and size/2 tall, with stamps 1.2 × size apart.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

public class OvalBrush extends Brush
{
	public OvalBrush()
	{
		super(BrushStyle.OVAL);
		spacing = 1.2f;
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		shapes(canvas, OVAL, x, y);
	}
}
