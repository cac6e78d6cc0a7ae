/*
 * Holds one bitmap with a centre, two scales and an angle, and uses them the same way for drawing
 * and hit testing. draw translates to the centre, rotates, scales and draws the bitmap centred on
 * the origin, while containsPoint undoes the rotation and tests against the scaled half-sizes.
 * TouchController reads and writes these values through the nested Transform, whose flags pick
 * which of them setTransform takes.
 */
package com.hd.vampirecamra.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A bitmap on the canvas, placed by its centre, scale and angle (radians).
 */
public class ImageSticker {

    private Bitmap bitmap;
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float centerX, centerY, scaleX = 1, scaleY = 1, angle;
    private int layerId;

    public ImageSticker(Bitmap bitmap, Resources res, Context context) {
        this.bitmap = bitmap;
        // Until it is moved, the centre sits at half the bitmap size, which puts the unscaled
        // sticker's top-left at the canvas origin.
        centerX = bitmap.getWidth() / 2f;
        centerY = bitmap.getHeight() / 2f;
    }

    /**
     * Places the sticker with its top-left corner at values {x, y}.
     */
    public void applyFilter(Resources res, int[] values) {
        // Uses the current scale, so call setScale first; e.g. a 200-wide bitmap at scale 0.5 with
        // x 40 gets centreX 40 + 50 = 90.
        centerX = values[0] + bitmap.getWidth() * scaleX / 2;
        centerY = values[1] + bitmap.getHeight() * scaleY / 2;
    }

    public boolean containsPoint(float x, float y) {
        // Rotates the point by minus the angle about the centre, into the sticker's unrotated
        // frame; the absolute values of the scales keep a mirrored (negative) scale hit-testable.
        double cos = Math.cos(-angle), sin = Math.sin(-angle);
        float dx = x - centerX, dy = y - centerY;
        double localX = dx * cos - dy * sin, localY = dx * sin + dy * cos;
        return Math.abs(localX) <= bitmap.getWidth() * Math.abs(scaleX) / 2
                && Math.abs(localY) <= bitmap.getHeight() * Math.abs(scaleY) / 2;
    }

    public boolean setTransform(Transform t) {
        centerX = t.x;
        centerY = t.y;
        // When both flags are set, the separate X/Y values are applied second and win over the
        // uniform scale.
        if (t.updateScale) {
            scaleX = scaleY = t.scale;
        }
        if (t.updateScaleXY) {
            scaleX = t.scaleX;
            scaleY = t.scaleY;
        }
        if (t.updateAngle) {
            angle = t.angle;
        }
        // Every move is accepted here, unlike StickerDrawable, which refuses centres outside its
        // slot.
        return true;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(centerX, centerY);
        // Canvas.rotate takes degrees, while angle is kept in radians, the unit TouchController
        // produces with atan2.
        canvas.rotate((float) Math.toDegrees(angle));
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
        canvas.restore();
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    // the sticker kind (StickerType) is its layer
    public void setType(int type) {
        layerId = type;
    }

    public int getLayerId() {
        return layerId;
    }

    public boolean isActive() {
        return !bitmap.isRecycled();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getAngle() {
        return angle;
    }

    /**
     * A position, scale and angle, with flags telling which scale and whether the angle apply.
     */
    public static class Transform {
        /**
         * The scales start at 1, so a Transform that was never set means natural size.
         */
        float x, y, scale = 1, scaleX = 1, scaleY = 1, angle;
        boolean updateScale, updateScaleXY, updateAngle;

        public Transform() {
        }

        public void set(float x, float y, boolean updateScale, float scale, boolean updateScaleXY,
                        float scaleX, float scaleY, boolean updateAngle, float angle) {
            this.x = x;
            this.y = y;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }
    }
}
