/*
 * Turns raw MotionEvents into transforms for whatever object the ObjectCanvas reports under the
 * first finger. On each down, and on each change in finger count, anchor copies the object's
 * current transform into start and records the fingers' midpoint, spans and angle. Each move then
 * rebuilds the transform from start plus the change since that anchor, so rounding does not build
 * up across events. The canvas decides in setTransform what to accept, and a posted runnable
 * reports the long press unless movement, a second finger or the end of the gesture cancels it
 * first.
 */
package com.hd.vampirecamra.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Moves the object under one finger; two fingers also scale and turn it. Holding a finger still
 * on an object for the long-press timeout reports a long press.
 */
public class TouchController {

    /**
     * SLOP is how many pixels a finger may drift before the long press is dropped. MIN_SPAN keeps
     * the two-finger spans away from zero, which would otherwise be divided by in move.
     */
    private static final float SLOP = 20f, MIN_SPAN = 30f;

    private ObjectCanvas canvas;
    private TouchPoint point = new TouchPoint();
    private Object selected;
    private ImageSticker.Transform start = new ImageSticker.Transform();
    private ImageSticker.Transform transform = new ImageSticker.Transform();
    // touch state when the current gesture step began
    private float midX, midY, span, spanX, spanY, turn, pressX, pressY;
    /**
     * Posting to the main looper runs the long press on the UI thread, the same thread that
     * delivers the touch events.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable longPress = new Runnable() {
        @Override
        public void run() {
            // Checks again that an object is held and a finger is still down, because the gesture
            // may have ended between posting and running.
            if (selected != null && point.isDown()) {
                canvas.onLongPress(selected, point);
            }
        }
    };

    public TouchController(ObjectCanvas canvas) {
        this.canvas = canvas;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // On ACTION_POINTER_UP the lifting finger is left out, so the anchor taken below already
        // uses only the fingers that stay.
        point.set(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
        point.down = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                selected = canvas.getObjectAt(point);
                canvas.selectObject(selected, point);
                pressX = point.getX();
                pressY = point.getY();
                anchor();
                handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                handler.removeCallbacks(longPress);
                // Re-anchoring when a finger joins or leaves stops the object from jumping when
                // the midpoint and span change all at once.
                anchor();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(point.getX() - pressX, point.getY() - pressY) > SLOP) {
                    handler.removeCallbacks(longPress);
                }
                move();
                break;
            default:
                // UP, CANCEL and any other action end the gesture, release the object and tell the
                // canvas that nothing is selected.
                handler.removeCallbacks(longPress);
                selected = null;
                canvas.selectObject(null, point);
                break;
        }
        return true;
    }

    private void anchor() {
        if (selected == null) {
            return;
        }
        canvas.getTransform(selected, start);
        midX = point.midX();
        midY = point.midY();
        if (point.count > 1) {
            float dx = point.xs[1] - point.xs[0], dy = point.ys[1] - point.ys[0];
            // Example: fingers 10 px apart give a span of 30, not 10, so spreading them to 60 px
            // scales by 2 rather than by 6.
            span = Math.max((float) Math.hypot(dx, dy), MIN_SPAN);
            spanX = Math.max(Math.abs(dx), MIN_SPAN);
            spanY = Math.max(Math.abs(dy), MIN_SPAN);
            // atan2 gives the angle of the line from the first finger to the second, in radians
            // from -π to π.
            turn = (float) Math.atan2(dy, dx);
        }
    }

    private void move() {
        if (selected == null) {
            return;
        }
        float scale = start.scale, scaleX = start.scaleX, scaleY = start.scaleY, angle = start.angle;
        if (point.count > 1) {
            float dx = point.xs[1] - point.xs[0], dy = point.ys[1] - point.ys[0];
            // The scale is multiplied by the ratio of the current span to the anchored one, e.g.
            // start scale 1, span 100 and now 150 gives 1.5. The angle adds the change in
            // direction of the line between the fingers.
            scale *= Math.max((float) Math.hypot(dx, dy), MIN_SPAN) / span;
            scaleX *= Math.max(Math.abs(dx), MIN_SPAN) / spanX;
            scaleY *= Math.max(Math.abs(dy), MIN_SPAN) / spanY;
            angle += (float) Math.atan2(dy, dx) - turn;
        }
        // The flags are copied from start as the canvas set them in getTransform, so the canvas
        // keeps control of which values change.
        transform.set(start.x + point.midX() - midX, start.y + point.midY() - midY,
                start.updateScale, scale, start.updateScaleXY, scaleX, scaleY, start.updateAngle, angle);
        canvas.setTransform(selected, transform, point);
    }

    /**
     * The pointers of the latest event: positions, pressures, count and whether a finger is down.
     */
    public static class TouchPoint {
        private static final int MAX = 20;
        private float[] xs = new float[MAX], ys = new float[MAX], pressures = new float[MAX];
        private int count;
        private boolean down;

        public TouchPoint() {
        }

        public void set(TouchPoint other) {
            System.arraycopy(other.xs, 0, xs, 0, MAX);
            System.arraycopy(other.ys, 0, ys, 0, MAX);
            System.arraycopy(other.pressures, 0, pressures, 0, MAX);
            count = other.count;
            down = other.down;
        }

        // copies the event's pointers, leaving out the one at index skip
        private void set(MotionEvent event, int skip) {
            count = 0;
            // At most MAX pointers are kept and any extra ones are ignored.
            for (int i = 0; i < event.getPointerCount() && count < MAX; i++) {
                if (i != skip) {
                    xs[count] = event.getX(i);
                    ys[count] = event.getY(i);
                    pressures[count++] = event.getPressure(i);
                }
            }
        }

        private float midX() {
            // With one finger the midpoint is that finger, so a drag moves the object by exactly
            // the finger's travel.
            return count > 1 ? (xs[0] + xs[1]) / 2 : xs[0];
        }

        private float midY() {
            return count > 1 ? (ys[0] + ys[1]) / 2 : ys[0];
        }

        public boolean isDown() {
            return down;
        }

        public float getX() {
            return xs[0];
        }

        public float getY() {
            return ys[0];
        }

        public float[] getXs() {
            return xs;
        }

        public float[] getYs() {
            return ys;
        }

        public float[] getPressures() {
            return pressures;
        }

        public int getPointCount() {
            return count;
        }
    }

    /**
     * The view whose objects the controller moves.
     */
    public interface ObjectCanvas {
        /**
         * Returning null for empty space makes the controller ignore moves until the next down.
         */
        Object getObjectAt(TouchPoint point);

        void getTransform(Object obj, ImageSticker.Transform transform);

        boolean setTransform(Object obj, ImageSticker.Transform transform, TouchPoint point);

        void selectObject(Object obj, TouchPoint point);

        void onLongPress(Object obj, TouchPoint point);
    }
}
