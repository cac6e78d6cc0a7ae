/*
 * Click handler bound to one sticker of StickerActivityPath; any item other than index 0 leaves
 * the view unchanged.
 */
package com.hd.vampirecamra.scaryframes;

import android.content.DialogInterface;

class StickerRemoveListener implements DialogInterface.OnClickListener {
    final StickerActivityPath activity;
    final Object sticker;

    StickerRemoveListener(StickerActivityPath activity, Object sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // the first item of the dialog removes the sticker
        if (which == 0) {
            activity.stickerView.removeSticker(sticker);
            // The redraw follows the removal so that the sticker disappears at once.
            activity.stickerView.invalidate();
        }
    }

}
