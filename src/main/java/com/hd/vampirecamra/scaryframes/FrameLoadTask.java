/*
 * Places cached pictures into the current frame's blocks off the UI thread, behind a
 * non-cancelable progress dialog. onPreExecute shows the dialog and resets loadedCount.
 * doInBackground then calls addStickerAt for each block it fills, and onPostExecute dismisses the
 * dialog and refreshes those same blocks, so loadedCount carries the count between the phases.
 */
package com.hd.vampirecamra.scaryframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.hd.vampirecamra.R;

class FrameLoadTask extends AsyncTask<String, Void, Bitmap> {
    final StickerActivityPath activity;
    ProgressDialog dialog;
    int loadedCount = 0;

    FrameLoadTask(StickerActivityPath activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only as many pictures are placed as there are blocks: 5 cached names and 3 blocks give
        // loadedCount 3, while 2 names and 3 blocks give 2.
        if (AppState.cachedFileNames.size() > activity.item.blocks.size()) {
            loadedCount = activity.item.blocks.size();
        } else {
            loadedCount = AppState.cachedFileNames.size();
        }

        for (int i = 0; i < loadedCount; i++) {
            activity.addStickerAt(AppState.cachedFileNames.get(i), i);
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity
                .getString(R.string.loading_picture_in_frame));
        dialog.setCancelable(false);
        loadedCount = 0;
        dialog.show();
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        dialog.dismiss();
        // Blocks are refreshed here on the UI thread because addStickerAt runs in the background.
        for (int i = 0; i < loadedCount; i++) {
            activity.stickerView.updateBlock(i);
        }
        activity.stickerView.invalidate();
    }
}
