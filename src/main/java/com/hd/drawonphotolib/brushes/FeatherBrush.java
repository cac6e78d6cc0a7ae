/*
 * Decodes the feather drawable once per brush and draws it at each step into a box 2/3 × size wide
 * and 2 × size tall, centred on the point.
 */
package com.hd.drawonphotolib.brushes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import com.hd.drawonphotolib.brushstyles.BrushStyle;
import com.hd.vampirecamra.R;

/**
 * Stamps the feather picture in the brush colour, turned along the stroke.
 */
public class FeatherBrush extends Brush
{
	private final Bitmap feather;

	public FeatherBrush(Context context)
	{
		super(BrushStyle.FEATHER);
		imageId = R.drawable.feather;
		feather = BitmapFactory.decodeResource(context.getResources(), imageId);
		spacing = 0.6f;
	}

	@Override
	protected void stamp(Canvas canvas, float x, float y, float dx, float dy)
	{
		// SRC_IN keeps the picture's alpha but replaces its colours with the brush colour, so only
		// the feather's shape is tinted.
		paint.setColorFilter(new PorterDuffColorFilter(getColor(), PorterDuff.Mode.SRC_IN));
		canvas.save();
		// Turns the canvas by the stroke angle about the point, and save/restore keeps the turn
		// from reaching later stamps. The tall side of the box stays at right angles to the
		// stroke. At the first point atan2(0, 0) is 0, so that feather is not turned.
		canvas.rotate((float) Math.toDegrees(Math.atan2(dy, dx)), x, y);
		canvas.drawBitmap(feather, null, new RectF(x - size / 3, y - size, x + size / 3, y + size), paint);
		canvas.restore();
	}
}
