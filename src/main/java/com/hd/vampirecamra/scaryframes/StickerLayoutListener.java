/*
 * Waits for the first layout of the sticker view, records its size in screenSize, then builds the
 * collage from the frame chosen by the launching intent.
 */
package com.hd.vampirecamra.scaryframes;

import android.view.ViewTreeObserver;

class StickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StickerActivityPath activity;

    StickerLayoutListener(StickerActivityPath activity) {
        this.activity = activity;
    }

    // stickerView布局完成后记录其宽高，再根据Intent构建拼图
    @Override
    public void onGlobalLayout() {
        // The listener is removed first so that later layouts do not rebuild the collage.
        activity.stickerView.getViewTreeObserver().removeGlobalOnLayoutListener(
                this);

        activity.screenSize.x = activity.stickerView.getWidth();
        activity.screenSize.y = activity.stickerView.getHeight();

        activity.resultIntent = activity.getIntent();
        activity.imagePicked = activity.resultIntent.getBooleanExtra("launched_from_chooser_activity", false);
        activity.frameNumber = activity.resultIntent.getIntExtra("frame_number", -1);

        // Both branches build the collage; they differ only in where the frame comes from, either
        // the shared AppState.frame or the serialized "frame" extra.
        if (activity.imagePicked) {
            activity.item = AppState.frame;
            activity.buildCollage();
        } else {
            activity.item = (Frame) activity.resultIntent.getSerializableExtra("frame");
            activity.buildCollage();
        }

        activity.stickerView.invalidate();
    }

}
