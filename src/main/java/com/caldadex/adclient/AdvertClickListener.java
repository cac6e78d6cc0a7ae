/*
 * Opens a fixed ad-network information page in the browser when clicked, starting the ACTION_VIEW
 * intent from the activity given at construction.
 */
package com.caldadex.adclient;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AdvertClickListener implements View.OnClickListener {

    final Activity activity;

    AdvertClickListener(final Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("http://advert.adnetwork.example/adserver/adcross.html");
        Intent goBrowser = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(goBrowser);
    }
}
