package com.hd.vampirecamra.utils;

import android.graphics.Canvas;

/**
 * A text object on the canvas, placed by its centre, scale and angle; it holds no text yet and
 * draws nothing.
 */
public class TextSticker {

    private float centerX, centerY, scaleX = 1, scaleY = 1, angle;

    public boolean containsPoint(float x, float y) {
        return false;
    }

    public boolean isActive() {
        return false;
    }

    public boolean setTransform(ImageSticker.Transform t) {
        centerX = t.getX();
        centerY = t.getY();
        if (t.updateScale) {
            scaleX = scaleY = t.getScale();
        }
        if (t.updateScaleXY) {
            scaleX = t.getScaleX();
            scaleY = t.getScaleY();
        }
        if (t.updateAngle) {
            angle = t.getAngle();
        }
        return true;
    }

    public void draw(Canvas canvas) {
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
}
