/*
 * Stamps density filled squares of side size per step, scattered when density is over 1, with
 * stamps 1.2 × size apart.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

public class SquareBrush extends Brush
{
	public SquareBrush()
	{
		super(BrushStyle.SQUARE);
		spacing = 1.2f;
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		shapes(canvas, BOX, x, y);
	}
}
