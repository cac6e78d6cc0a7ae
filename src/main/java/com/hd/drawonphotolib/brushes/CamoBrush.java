/*
 * Camouflage stroke: three ovals per step, scattered within size/2 of the point, each with a
 * radius between size/4 and size/2.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

public class CamoBrush extends Brush
{
	public CamoBrush()
	{
		super(BrushStyle.CAMO);
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		for (int i = 0; i < 3; i++)
		{
			// The first oval is opaque and the others get alpha 100 to 199.
			paint.setAlpha(i == 0 ? 255 : 100 + random.nextInt(100));
			shape(canvas, OVAL, x + jitter(size / 2), y + jitter(size / 2), size / 4 + random.nextFloat() * size / 4);
		}
	}
}
