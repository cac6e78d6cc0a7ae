/*
 * Three discs per step, at alpha 255, 195 and 135; each is jittered sideways, and later ones are
 * raised further up.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

public class FireStainsBrush extends Brush
{
	public FireStainsBrush()
	{
		super(BrushStyle.FIRE_STAINS);
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		for (int i = 0; i < 3; i++)
		{
			paint.setAlpha(255 - i * 60);
			// The radius is random up to size/3, size/4 or size/5, plus 1 px so it never reaches
			// zero.
			canvas.drawCircle(x + jitter(size / 2), y - random.nextFloat() * size * i / 2, size / (3 + i) * random.nextFloat() + 1, paint);
		}
	}
}
