/*
 * Closes the dialog and then finishes the hosting activity, so the exit button leaves the screen
 * rather than returning to it.
 */
package com.caldadex.adclient;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class DismissAndFinishListener implements View.OnClickListener {
    final Dialog dialog;
    final Activity activity;

    DismissAndFinishListener(final Dialog dialog, final Activity activity){
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
