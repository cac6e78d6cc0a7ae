/*
 * Holds a bitmap placed at a touch point, with a padded hit-test rectangle and a draw position
 * that centres the bitmap on that point.
 */
package com.hd.vampirecamra.scaryframes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class StickerSprite {
	public RectF bounds;
	public Matrix matrix;
	public Matrix inverseMatrix;
	public float scale = 1;
	public Bitmap bitmap;
	public float startX;
	public float startY;
	public float left;
	public float top;
	public float right;
	public float bottom;
	public Boolean selected = false;
	private Paint paint;
	public float drawX, drawY;
	public int touchOffsetX = 0;
	public int touchOffsetY = 0;
	public boolean dragging = false;
	
	int padding = 30;
	
	
	public StickerSprite(Bitmap bitmap, float X, float Y) {
		this.paint = new Paint();
		this.bounds = new RectF();
		this.matrix = new Matrix();
		this.inverseMatrix = new Matrix();
		this.bitmap = bitmap;
		this.startX = X;
		this.startY = Y;
		// The edges reach a full bitmap width and height on each side of the start point, so the
		// box is twice the bitmap size; a 100x60 bitmap at (200,150) gives left 100, top 90, right
		// 300, bottom 210.
		left = startX - bitmap.getWidth();
		top = startY - bitmap.getHeight();
		right = startX + bitmap.getWidth();
		bottom = startY + bitmap.getHeight();
		// Thirty pixels are added on every side, so the example's hit area is 70..330 by 60..240.
		bounds.set(left - padding, top - padding, right + padding, bottom + padding);
		// Stepping back half the bitmap size centres the drawn bitmap on the start point, at
		// (150,120) in the example.
		drawX = startX - bitmap.getWidth() / 2.0F;
		drawY = startY - bitmap.getHeight() / 2.0F;
		resetMatrix();
	}
	
	public Boolean contains(float x, float y){
		return bounds.contains(x, y);
	}
	
	/**
	 * The matrix holds only a translation to left and top, and draw does not use it.
	 */
	public void resetMatrix(){
		matrix.reset();
		matrix.postTranslate(left, top);
	}
	
	public void draw(Canvas canvas) {
		paint.setAntiAlias(true);
		canvas.save();
		canvas.drawBitmap(bitmap, drawX, drawY, paint);
		canvas.restore();
	}
}
