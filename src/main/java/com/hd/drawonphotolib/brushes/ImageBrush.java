/*
 * Stamps a filled diamond that is size wide and tall, a four-vertex polygon from Brush.shape, with
 * stamps 1.2 × size apart.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

public class ImageBrush extends Brush
{
	public ImageBrush()
	{
		super(BrushStyle.IMAGE);
		spacing = 1.2f;
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		shape(canvas, DIAMOND, x, y, size / 2);
	}
}
