/*
 * Holds a text sticker's content, paint and on-screen placement, and draws the text rotated about
 * its position. fitToRect sets the size from a rectangle, and applyPlacement takes a touch
 * transform. Both accept a new position only while the text box keeps at least 100 px of overlap
 * with the view; otherwise the previous placement stays. The stored left, top, right and bottom
 * serve as both the hit box and the drawing origin.
 */
package com.hd.vampirecamra.scaryframes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.hd.vampirecamra.utils.FontStore;
import com.hd.vampirecamra.utils.ImageSticker;

public class TextSticker {
    public String text;
    public int color;
    /**
     * The last transform given to applyPlacement, kept even when that placement is rejected.
     */
    ImageSticker.Transform placement;

    private float textSize;
    private Paint paint = new Paint();
    private String fontName;

    private float left, top, bottom, right;
    private float posX, posY;
    private float scaleX, scaleY;
    private float rotation;

    /**
     * Unscaled box size taken from the last fitToRect rectangle; placeIfInBounds scales half of
     * it.
     */
    private int width, height;

    private int viewWidth;
    private int viewHeight;

    private Context context;

    /**
     * Cleared by the first fitToRect, the only call that uses the rectangle centre without
     * clamping.
     */
    private boolean firstLayout = true;

    // The position is only taken if at least 100 px of the text stay inside the view.
    private boolean placeIfInBounds(float posX, float posY, float scaleX,
            float scaleY, float rotation) {
        int halfWidth, halfHeight;

        halfWidth = this.width / 2;
        halfHeight = this.height / 2;

        // Example: width 200, scaleX 1.5 and posX 300 give halfWidth 100, scaledHalfWidth 150,
        // left 150 and right 450.
        float scaledHalfWidth = halfWidth * scaleX;
        float scaledHalfHeight = halfHeight * scaleY;

        float left = posX - scaledHalfWidth;
        float right = posX + scaledHalfWidth;
        float top = posY - scaledHalfHeight;
        float bottom = posY + scaledHalfHeight;

        boolean inBounds;

        if (left > viewWidth - 100) {
            inBounds = false;
        } else if (right < 100) {
            inBounds = false;
        } else if (top > viewHeight - 100) {
            inBounds = false;
        } else if (bottom < 100) {
            inBounds = false;
        } else {
            inBounds = true;
        }

        if (inBounds) {
            this.posX = posX;
            this.posY = posY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.rotation = rotation;
            this.left = left;
            this.top = top;
            // Text size follows scaleX, falling back to scaleY and then to 1 when a scale is zero:
            // textSize 20 with scaleX 0 and scaleY 2 becomes 40.
            getPaint().setTextSize(
                    textSize * (scaleX != 0 ? scaleX : (scaleY != 0 ? scaleY : 1)));
            // The right edge is replaced by the measured text width, so the hit box fits the drawn
            // text rather than width times scale.
            this.right = left + getPaint().measureText(text);
            this.bottom = bottom;
        }

        return inBounds;
    }

    private boolean placeWithBounds(float posX, float posY, float scaleX,
            float scaleY, float rotation, float left, float right,
            float top, float bottom) {
        int halfWidth, halfHeight;

        halfWidth = this.width / 2;
        halfHeight = this.height / 2;

        float scaledHalfWidth = halfWidth * scaleX;
        float scaledHalfHeight = halfHeight * scaleY;

        // All-zero bounds mean none were given, so they are built from the centre as in
        // placeIfInBounds.
        if (left == 0 && right == 0 && top == 0 && bottom == 0) {
            left = posX - scaledHalfWidth;
            top = posY - scaledHalfHeight;
            right = posX + scaledHalfWidth;
            bottom = posY + scaledHalfHeight;
        }

        boolean inBounds;

        if (left > viewWidth - 100) {
            inBounds = false;
        } else if (right < 100) {
            inBounds = false;
        } else if (top > viewHeight - 100) {
            inBounds = false;
        } else if (bottom < 100) {
            inBounds = false;
        } else {
            inBounds = true;
        }

        if (inBounds) {
            this.posX = posX;
            this.posY = posY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.rotation = rotation;
            this.left = left;
            this.top = top;
            getPaint().setTextSize(
                    textSize * (scaleX != 0 ? scaleX : (scaleY != 0 ? scaleY : 1)));
            this.right = this.left + getPaint().measureText(text);
            this.bottom = bottom;

            // Only this path applies color and typeface, so a change of color or font shows after
            // the next fitToRect.
            getPaint().setColor(color);
            getPaint().setTypeface(
                    FontStore.getTypeface(context, getFontName()));
        }

        return inBounds;
    }

    public float getPosX() {
        return posX;
    }

    public void fitToRect(RectF rect) {

        float x = rect.centerX();
        float y = rect.centerY();

        width = (int) rect.width();
        height = (int) rect.height();

        if (firstLayout) {
            firstLayout = false;
        } else {
            // Later calls pull the pivot back to 100 px from an edge when the previous box lay
            // wholly past it; for example, right 80 sets x to 100. The bounds still come from
            // rect.
            if (right < 100) {
                x = 100;
            } else if (left > viewWidth - 100) {
                x = viewWidth - 100;
            }

            if (bottom < 100) {
                y = 100;
            } else if (top > viewHeight - 100) {
                y = viewHeight - 100;
            }
        }

        placeWithBounds(x, y, 1, 1, 0, rect.left, rect.right, rect.top,
                rect.bottom);
    }

    public boolean containsPoint(float x, float y) {
        // Tests the unrotated box, so rotation does not change the hit area.
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public boolean applyPlacement(ImageSticker.Transform p) {
        this.placement = p;

        float x = p.getX();
        float y = p.getY();
        // With bit 2 of StickerViewPath.flags set, the two axes scale separately; otherwise
        // getScale is used for both.
        float scaleX = (StickerViewPath.flags & 2) != 0 ? p.getScaleX() : p
                .getScale();
        float scaleY = (StickerViewPath.flags & 2) != 0 ? p.getScaleY()
                : p.getScale();
        float rotation = p.getAngle();

        return placeIfInBounds(x, y, scaleX, scaleY, rotation);
    }

    public float getPosY() {
        return posY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public Paint getPaint() {
        return paint;
    }

    public String getFontName() {
        return fontName;
    }

    public boolean isActive() {
        return text != null;
    }

    /** The paint's text size already carries the scale; the text turns about its position. */
    public void draw(Canvas canvas) {
        canvas.save();
        // rotation is stored in radians and converted to degrees here; save and restore keep the
        // rotation from affecting later drawing.
        canvas.rotate((float) Math.toDegrees(rotation), posX, posY);
        canvas.drawText(text, left, bottom, getPaint());
        canvas.restore();
    }

}
