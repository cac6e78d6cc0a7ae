package com.hd.vampirecamra.utils;

import android.graphics.Bitmap;

/**
 * A canvas layer: its place in the stack and a small preview picture.
 */
public class Layer {

    /**
     * 0 until setIndex is called.
     */
    private int index;
    private Bitmap thumbnail;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
