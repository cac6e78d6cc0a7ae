/*
 * Base of every stamping brush: handleTouch appends touch samples, and draw walks them segment by
 * segment, calling the subclass's stamp at evenly spaced points with the local direction. Before
 * each stamp, draw resets the paint's colour, fill style and stroke width, and it reseeds the
 * random generator at the start of every draw. The shape and shapes helpers draw the six shape
 * kinds for subclasses.
 */
package com.hd.drawonphotolib.brushes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.hd.drawonphotolib.drawing.BrushObject;

import java.util.ArrayList;
import java.util.Random;

/**
 * A stroke: keeps the touch path and stamps the brush's mark every size × spacing pixels along it.
 * The random generator restarts from the same seed at each draw, so a stroke looks the same on
 * every redraw.
 */
public abstract class Brush implements BrushObject
{
	/**
	 * Shape kinds for shape(); TRIANGLE and DIAMOND double as the polygon vertex counts 3 and 4.
	 */
	static final int DISC = 0, BOX = 1, OVAL = 2, TRIANGLE = 3, DIAMOND = 4, STAR = 5;

	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Random random = new Random();
	/**
	 * Drawn once per brush, so each brush keeps its own random pattern across redraws.
	 */
	private final long seed = random.nextLong();
	/**
	 * Each entry is one touch sample as {x, y}, in arrival order.
	 */
	private final ArrayList<float[]> points = new ArrayList<>();
	private final int style;
	private int color = Color.BLACK;
	protected int density = 1, imageId;
	protected float size = 10, spacing = 0.5f;

	protected Brush(int style)
	{
		this.style = style;
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public int getColor()
	{
		return color;
	}

	public int getSize()
	{
		return (int) size;
	}

	public float getSpacing()
	{
		return spacing;
	}

	public int getDensity()
	{
		return density;
	}

	public int getStyle()
	{
		return style;
	}

	public int getType()
	{
		return style;
	}

	public int getImageId()
	{
		return imageId;
	}

	public int getAlpha()
	{
		return Color.alpha(color);
	}

	public void setColor(int color)
	{
		this.color = color;
	}

	public void setSize(float size)
	{
		this.size = size;
	}

	public void setSpacing(float spacing)
	{
		this.spacing = spacing;
	}

	public void setDensity(int density)
	{
		this.density = density;
	}

	public void setCap(Paint.Cap cap)
	{
		paint.setStrokeCap(cap);
	}

	public void handleTouch(MotionEvent event)
	{
		// Batched intermediate samples come before the current one, keeping the points in time
		// order.
		for (int i = 0; i < event.getHistorySize(); i++)
			points.add(new float[] { event.getHistoricalX(i), event.getHistoricalY(i) });
		points.add(new float[] { event.getX(), event.getY() });
	}

	public void draw(Canvas canvas)
	{
		random.setSeed(seed);
		// Stamp spacing, at least 1 px; size 10 with spacing 0.5 gives 5 px.
		float step = Math.max(1, size * spacing), t = 0, px = 0, py = 0;
		for (int i = 0; i < points.size(); i++)
		{
			float x = points.get(i)[0], y = points.get(i)[1];
			// There is no segment before the first point, so it gets one stamp at t = 0 with zero
			// direction.
			float len = i == 0 ? 0 : (float) Math.hypot(x - px, y - py);
			float dx = len == 0 ? 0 : (x - px) / len, dy = len == 0 ? 0 : (y - py) / len;
			// t carries over between segments: with step 5 and a 12 px segment, stamps fall at 0,
			// 5 and 10, then t = 15 − 12 = 3 into the next segment.
			for (; t <= len; t += step)
			{
				// Reset before every stamp because subclasses change style, alpha and width;
				// setColor also restores the colour's own alpha.
				paint.setColor(color);
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(Math.max(2, size / 4));
				// The stamp sits len − t back from the segment's end point, along its direction.
				stamp(canvas, x - dx * (len - t), y - dy * (len - t), dx, dy);
			}
			t -= len;
			px = x;
			py = y;
		}
	}

	/** Draws the brush's mark at (x, y); (dx, dy) is the unit direction of the stroke there. */
	protected abstract void stamp(Canvas canvas, float x, float y, float dx, float dy);

	/** A random value between -d and d. */
	protected float jitter(float d)
	{
		return (random.nextFloat() * 2 - 1) * d;
	}

	/** Draws density shapes of radius size / 2, scattered when density is over 1. */
	protected void shapes(Canvas canvas, int kind, float x, float y)
	{
		// Scatter range; density 1 gives 0, so one shape sits on the point, while density 3 at
		// size 10 spreads three shapes within ±10 px.
		float d = size * (density - 1) / 2;
		for (int i = 0; i < density; i++)
			shape(canvas, kind, x + jitter(d), y + jitter(d), size / 2);
	}

	protected void shape(Canvas canvas, int kind, float x, float y, float r)
	{
		if (kind == DISC)
			canvas.drawCircle(x, y, r, paint);
		else if (kind == BOX)
			canvas.drawRect(x - r, y - r, x + r, y + r, paint);
		else if (kind == OVAL)
			canvas.drawOval(x - r, y - r / 2, x + r, y + r / 2, paint);
		else
		{
			// Polygon path: a triangle has 3 vertices, a diamond 4, and a star 10 that alternate
			// between the outer r and the inner r / 2.5.
			int n = kind == STAR ? 10 : kind;
			Path path = new Path();
			for (int i = 0; i < n; i++)
			{
				// Starts at −90°, so the first vertex is straight above the centre.
				double a = Math.PI * 2 * i / n - Math.PI / 2;
				float q = kind == STAR && i % 2 == 1 ? r / 2.5f : r;
				if (i == 0)
					path.moveTo(x + q * (float) Math.cos(a), y + q * (float) Math.sin(a));
				else
					path.lineTo(x + q * (float) Math.cos(a), y + q * (float) Math.sin(a));
			}
			path.close();
			canvas.drawPath(path, paint);
		}
	}
}
