/*
 * Each stamp is a filled disc of radius size/3 inside a ring of radius size/2, with stamps 1.2 ×
 * size apart.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hd.drawonphotolib.brushstyles.BrushStyle;

public class EclipseBrush extends Brush
{
	public EclipseBrush()
	{
		super(BrushStyle.ECLIPSE);
		spacing = 1.2f;
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		canvas.drawCircle(x, y, size / 3, paint);
		// The ring's line is a tenth of the size wide, but at least 1 px.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Math.max(1, size / 10));
		canvas.drawCircle(x, y, size / 2, paint);
	}
}
