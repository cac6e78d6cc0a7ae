/*
 * View that fills its whole canvas with one solid color, green until setColor is called. setColor
 * stores the new color and invalidates the view, so the next onDraw repaints with it.
 */
package com.hd.vampirecamra.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class RectColorView extends View {
    private int color = Color.GREEN;

    public RectColorView(Context context) {
        super(context);
    }

    public RectColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawColor fills the whole clip, so the view's own bounds give the rectangle its size.
        canvas.drawColor(color);
        super.onDraw(canvas);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }
}
