package com.hd.vampirecamra.scaryframes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.hd.vampirecamra.utils.ImageSticker;

/**
 * A photo in a frame slot, placed by its centre and scale and cut to the slot outline.
 */
public class StickerDrawable {
	private Bitmap bitmap;
	private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private float centerX, centerY, scaleX = 1, scaleY = 1;
	private Path path;
	private RectF clipBounds = new RectF();
	private String imagePath;
	private boolean selected;

	/**
	 * res is not kept; the scale starts at 1 and the centre at 0,0 until setRect or setClip.
	 */
	public StickerDrawable(Bitmap bitmap, Resources res) {
		this.bitmap = bitmap;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	/**
	 * Only the centre is taken; the rect's size does not change the scale.
	 */
	public void setRect(RectF rect) {
		centerX = rect.centerX();
		centerY = rect.centerY();
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	// photos in slots are always movable
	public boolean isFixed() {
		return false;
	}

	public Path getPath() {
		return path;
	}

	// cuts the photo to the slot outline and centres it there
	void setClip(Path path) {
		this.path = path;
		// clipBounds limits where setTransform may move the centre and bounds the hit-test region.
		path.computeBounds(clipBounds, true);
		centerX = clipBounds.centerX();
		centerY = clipBounds.centerY();
	}

	boolean contains(float x, float y) {
		if (path == null) {
			return false;
		}
		Region region = new Region();
		// The region is one pixel wider and taller than the truncated bounds, so pixels on the
		// outline's right and bottom edges still count as inside.
		region.setPath(path, new Region((int) clipBounds.left, (int) clipBounds.top,
				(int) clipBounds.right + 1, (int) clipBounds.bottom + 1));
		return region.contains((int) x, (int) y);
	}

	float getCenterX() {
		return centerX;
	}

	float getCenterY() {
		return centerY;
	}

	float getScaleX() {
		return scaleX;
	}

	float getScaleY() {
		return scaleY;
	}

	// the photo's centre may move only within its slot
	boolean setTransform(ImageSticker.Transform t) {
		// A refused move changes nothing, scale included, and returns false so the view skips the
		// redraw.
		if (!clipBounds.contains(t.getX(), t.getY())) {
			return false;
		}
		centerX = t.getX();
		centerY = t.getY();
		// With bit 2 clear both axes take the uniform scale, keeping the photo's aspect.
		scaleX = (StickerViewPath.flags & 2) != 0 ? t.getScaleX() : t.getScale();
		scaleY = (StickerViewPath.flags & 2) != 0 ? t.getScaleY() : t.getScale();
		return true;
	}

	// drawn only once it is cut to its slot
	void draw(Canvas canvas) {
		if (path == null) {
			return;
		}
		canvas.save();
		canvas.clipPath(path);
		canvas.translate(centerX, centerY);
		canvas.scale(scaleX, scaleY);
		// Drawing at minus half the size puts the bitmap's centre on the translated origin, so
		// scaling grows it around centerX, centerY.
		canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
		canvas.restore();
	}
}
