/*
 * Adds one picture to the sticker view on a background thread, behind a non-cancelable progress
 * dialog that is dismissed before the view is redrawn.
 */
package com.hd.vampirecamra.scaryframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.hd.vampirecamra.R;

class PictureLoadTask extends AsyncTask<String, Void, Bitmap> {
    final StickerActivityPath activity;
    ProgressDialog dialog;

    PictureLoadTask(StickerActivityPath activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only params[0] is read, so execute needs at least one path; the Bitmap result is always
        // null and unused.
        activity.addSticker(params[0]);
        return null;
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(activity);
        dialog.setMessage(activity
                .getString(R.string.loading_picture_in_frame));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        dialog.dismiss();
        // Redraws after addSticker has updated the view state in the background.
        activity.stickerView.invalidate();
    }
}
