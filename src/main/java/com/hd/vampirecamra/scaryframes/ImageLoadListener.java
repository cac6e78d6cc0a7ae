/*
 * Tracks the image loader's progress on the frame picture of StickerActivityPath and keeps its
 * loading dialog in step. On success the image goes into the sticker view before the blocks are
 * laid out over it. On failure the activity closes.
 */
package com.hd.vampirecamra.scaryframes;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Feeds the loaded frame picture, with its sample size, into the sticker view and shows a progress dialog while it
 * loads.
 */
class ImageLoadListener implements ImageLoadingListener {
    final StickerActivityPath activity;
    final int sampleSize;

    ImageLoadListener(StickerActivityPath activity, int sampleSize) {
        this.activity = activity;
        this.sampleSize = sampleSize;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.loadingDialog.show();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.loadingDialog.dismiss();

        activity.stickerView.setFrameImage(loadedImage, sampleSize);
        // Blocks are arranged only after setFrameImage, using the activity's placeholder bitmap,
        // screen size and centers.
        activity.stickerView.arrangeBlocks(activity.placeholderBitmap, activity.screenSize,
                activity.centers);
        activity.stickerView.invalidate();

        // When the activity was started from the picture chooser, the template is loaded once the
        // frame is ready.
        if (activity.imagePicked) {
            activity.loadTemplate();
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.loadingDialog.dismiss();
        activity.networkToast.show();
        activity.finish();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Cancelling closes the dialog but leaves the activity open.
        activity.loadingDialog.dismiss();
    }

}
