package com.hd.vampirecamra.scaryframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.hd.vampirecamra.utils.ImageSticker;
import com.hd.vampirecamra.utils.TouchController;

import java.util.ArrayList;

/**
 * Shows a frame picture with a photo in each slot: the photos, each cut to its slot, then the frame
 * over them, then a placeholder on every empty slot.
 */
public class StickerViewPath extends View implements TouchController.ObjectCanvas {
	// bit 1 allows turning, bit 2 separate X/Y scaling; photos in slots do neither
	public static int flags = 0;
	/**
	 * While true the placeholders are left out, so a captured image shows only the photos and the
	 * frame.
	 */
	public boolean capturing;

	private ArrayList<StickerDrawable> stickers = new ArrayList<StickerDrawable>();
	private TouchController touchController = new TouchController(this);
	private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Bitmap frameBitmap, placeholder;
	private int sampleSize = 1;
	// the frame picture fitted at the view's top left; view pixels per full-size frame pixel
	private RectF frameRect = new RectF();
	private float factor = 1;
	private ArrayList<RectF> blocks = new ArrayList<RectF>();
	private ArrayList<Boolean> filled = new ArrayList<Boolean>();
	private OnTapListener tapListener;
	private OnButtonClickListener buttonListener;
	private boolean freeHandDrawMode;
	private int drawColor;

	public StickerViewPath(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTapListener(OnTapListener listener) {
		tapListener = listener;
	}

	public void setOnButtonClickListener(OnButtonClickListener listener) {
		buttonListener = listener;
	}

	// the frame picture, decoded at 1/sampleSize of the size its slot coordinates use
	public void setFrameImage(Bitmap bitmap, int sampleSize) {
		frameBitmap = bitmap;
		this.sampleSize = sampleSize;
	}

	// fits the frame in the view and puts a placeholder on each slot centre
	public void arrangeBlocks(Bitmap placeholder, Point viewSize, ArrayList<Point> centers) {
		this.placeholder = placeholder;
		// setFrameImage must come first; the smaller ratio keeps the whole frame inside the view.
		float scale = Math.min((float) viewSize.x / frameBitmap.getWidth(),
				(float) viewSize.y / frameBitmap.getHeight());
		frameRect.set(0, 0, frameBitmap.getWidth() * scale, frameBitmap.getHeight() * scale);
		// Example: a frame decoded 1000 wide at sampleSize 2 in a 500-wide view gives scale 0.5
		// and factor 0.25, so full-size slot x 2000 maps to view x 500.
		factor = scale / sampleSize;
		blocks.clear();
		for (int i = 0; i < centers.size(); i++) {
			PointF c = mapPoint(centers.get(i).x, centers.get(i).y);
			blocks.add(new RectF(c.x - placeholder.getWidth() / 2f, c.y - placeholder.getHeight() / 2f,
					c.x + placeholder.getWidth() / 2f, c.y + placeholder.getHeight() / 2f));
			// filled only grows here, so slots already marked keep their state when the blocks are
			// laid out again.
			if (filled.size() <= i) {
				filled.add(false);
			}
		}
	}

	public PointF mapPoint(float x, float y) {
		return new PointF(x * factor, y * factor);
	}

	public RectF mapRect(RectF rect) {
		return new RectF(rect.left * factor, rect.top * factor, rect.right * factor,
				rect.bottom * factor);
	}

	public void addSticker(StickerDrawable sticker) {
		stickers.add(sticker);
	}

	public void removeSticker(Object sticker) {
		stickers.remove(sticker);
	}

	// cuts the photo added last to the slot outline (view coordinates)
	public void setClipPath(Context context, RectF rect, Path path) {
		// The photo must have been added with addSticker just before; with no photos this throws.
		stickers.get(stickers.size() - 1).setClip(path);
	}

	/**
	 * index counts from 0 here, while OnTapListener reports positions from 1.
	 */
	public void markFilled(int index) {
		filled.set(index, true);
	}

	public boolean isFilled(int index) {
		return filled.get(index);
	}

	public int getNumberOfRectInFrame() {
		return blocks.size();
	}

	// the slot lost its photo: show its placeholder again
	public void selectFrame(int index) {
		filled.set(index, false);
	}

	public void updateBlock(int index) {
		markFilled(index);
	}

	public void resetFrames() {
		stickers.clear();
		filled.clear();
		blocks.clear();
	}

	public void setFreeHandDrawMode(boolean freeHandDrawMode) {
		this.freeHandDrawMode = freeHandDrawMode;
	}

	public void setDrawColor(int drawColor) {
		this.drawColor = drawColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < stickers.size(); i++) {
			stickers.get(i).draw(canvas);
		}
		if (frameBitmap != null) {
			canvas.drawBitmap(frameBitmap, null, frameRect, paint);
		}
		for (int i = 0; i < blocks.size(); i++) {
			// filled has at least as many entries as blocks, because arrangeBlocks grows it and
			// resetFrames clears both.
			if (!capturing && !filled.get(i)) {
				canvas.drawBitmap(placeholder, null, blocks.get(i), paint);
			}
		}
	}

	// a tap on an empty slot's placeholder asks for a photo; other touches move photos
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The controller sees every event first, so the same touch can also select or move a
		// photo.
		touchController.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_UP && tapListener != null) {
			for (int i = 0; i < blocks.size(); i++) {
				if (!filled.get(i) && blocks.get(i).contains(event.getX(), event.getY())) {
					// The position counts from 1; only the first empty slot under the finger is
					// reported.
					tapListener.onTap(i + 1);
					break;
				}
			}
		}
		// Always true, so the view keeps getting the rest of the gesture.
		return true;
	}

	@Override
	public Object getObjectAt(TouchController.TouchPoint point) {
		// Searched from the photo added last, which is drawn on top, so it wins where outlines
		// overlap.
		for (int i = stickers.size() - 1; i >= 0; i--) {
			if (stickers.get(i).contains(point.getX(), point.getY())) {
				return stickers.get(i);
			}
		}
		return null;
	}

	@Override
	public void getTransform(Object obj, ImageSticker.Transform transform) {
		StickerDrawable sticker = (StickerDrawable) obj;
		// The uniform scale is the mean of both axes (1.5 and 0.5 give 1.0); the angle is always
		// 0, and turning is allowed only with bit 1.
		transform.set(sticker.getCenterX(), sticker.getCenterY(), (flags & 2) == 0,
				(sticker.getScaleX() + sticker.getScaleY()) / 2f, (flags & 2) != 0,
				sticker.getScaleX(), sticker.getScaleY(), (flags & 1) != 0, 0);
	}

	@Override
	public boolean setTransform(Object obj, ImageSticker.Transform transform,
			TouchController.TouchPoint point) {
		// Redraws only when the photo accepted the move.
		boolean moved = ((StickerDrawable) obj).setTransform(transform);
		if (moved) {
			invalidate();
		}
		return moved;
	}

	@Override
	public void selectObject(Object obj, TouchController.TouchPoint point) {
		invalidate();
	}

	// 12348 marks an image sticker, as in DrawView
	@Override
	public void onLongPress(Object obj, TouchController.TouchPoint point) {
		if (buttonListener != null) {
			buttonListener.showOptionsDialog(obj, point, 12348);
		}
	}

	public interface OnTapListener {
		void onTap(int position);
	}

	public interface OnButtonClickListener {
		void showOptionsDialog(Object sticker, TouchController.TouchPoint point, int type);
	}
}
