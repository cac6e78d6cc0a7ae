package com.hd.vampirecamra.scaryframes;

import android.content.DialogInterface;
import android.graphics.Path;

import com.hd.vampirecamra.utils.TouchController;

/**
 * Handles the sticker options dialog for a sticker that also changed the stickered bitmap along
 * path.
 */
class StickerRemoveConfirmListener implements
        DialogInterface.OnClickListener {
    final StickerActivityPath activity;
    final Object sticker;
    final Path path;
    final TouchController.TouchPoint point;

    StickerRemoveConfirmListener(StickerActivityPath activity, Object sticker,
            TouchController.TouchPoint point, Path path) {
        this.activity = activity;
        this.sticker = sticker;
        this.point = point;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // the first item of the dialog removes the sticker
        if (which == 0) {
            activity.stickerView.removeSticker(sticker);

            // Drawable stickers are also drawn on the bitmap canvas, so that canvas is reset from
            // point and path.
            if (sticker instanceof StickerDrawable) {
                activity.selectStickerInRegion(point, path);
            }

            activity.stickerView.invalidate();
        }
    }
}
