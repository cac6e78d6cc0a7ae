/*
 * Handles taps on the promo dialog's app icons. The view id app_icon_n selects the ad at list
 * position n-1, and that ad's store URL is opened through a browsable intent before the dialog is
 * dismissed. If the URL has no "referrer" in it, a tracking referrer is appended, built from the
 * ad name, the campaignTag passed in by CrossPromoDialog and the 1-based slot number. One instance
 * is shared by all icons, so the clicked view's id is the only thing that tells the slots apart.
 */
package com.caldadex.adclient;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldadex.adclient.model.AdItem;

import java.util.List;

final class AppIconClickListener implements View.OnClickListener {
    /**
     * For every icon wired to this listener, an ad must exist at the matching zero-based index, or
     * get() throws on click.
     */
    final List ads;
    final Dialog dialog;
    /**
     * A percent-encoded fragment ending in "pos_", so the slot digit appended after it completes
     * the campaign value.
     */
    final String campaignTag;

    AppIconClickListener(final List ads, final Dialog dialog, final String campaignTag) {
        this.ads = ads;
        this.dialog = dialog;
        this.campaignTag = campaignTag;
    }

    /**
     * Starts the intent from the dialog's context; CATEGORY_BROWSABLE limits the handlers to those
     * that accept links opened from a browser.
     */
    private void openLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        dialog.getContext().startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // An id outside app_icon_1..9 matches no branch, so nothing opens and the dialog stays up.
        String url = null;
        if (view.getId() == AdResourceIds.ViewIds.app_icon_1) {
            // Any occurrence of "referrer" anywhere in the URL counts, and such a URL is opened
            // unchanged.
            if (((AdItem) this.ads.get(0)).getStoreUrl().contains("referrer")) {
                openLink(((AdItem) this.ads.get(0)).getStoreUrl());
            } else {
                // Example: store URL "...?id=x", ad name "Foo" and a tag ending "pos_" give
                // "...?id=x&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3DFoo%26utm_content%3D<pkg>%26utm_campaign%3Dpos_1".
                // The "&" relies on the store URL already having a query string, and the ad name
                // is inserted without encoding.
                url = ((AdItem) this.ads.get(0)).getStoreUrl() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(0)).getAdName() + this.campaignTag + "1";
                openLink(url);
            }
            // Dismissal follows the launch in both branches, so the dialog closes whichever URL
            // form was opened.
            dialog.dismiss();
        } else if (view.getId() == AdResourceIds.ViewIds.app_icon_2) {
            if (((AdItem) this.ads.get(1)).getStoreUrl().contains("referrer")) {
                openLink(((AdItem) this.ads.get(1)).getStoreUrl());
            } else {
                url = ((AdItem) this.ads.get(1)).getStoreUrl() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(1)).getAdName() + this.campaignTag + "2";
                openLink(url);
            }
            dialog.dismiss();
        } else if (view.getId() == AdResourceIds.ViewIds.app_icon_3) {
            if (((AdItem) this.ads.get(2)).getStoreUrl().contains("referrer")) {
                openLink(((AdItem) this.ads.get(2)).getStoreUrl());
            } else {
                url = ((AdItem) this.ads.get(2)).getStoreUrl() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(2)).getAdName() + this.campaignTag + "3";
                openLink(url);
            }
            dialog.dismiss();
        } else if (view.getId() == AdResourceIds.ViewIds.app_icon_4) {
            if (((AdItem) this.ads.get(3)).getStoreUrl().contains("referrer")) {
                openLink(((AdItem) this.ads.get(3)).getStoreUrl());
            } else {
                url = ((AdItem) this.ads.get(3)).getStoreUrl() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(3)).getAdName() + this.campaignTag + "4";
                openLink(url);
            }
            dialog.dismiss();
        } else if (view.getId() == AdResourceIds.ViewIds.app_icon_5) {
            if (((AdItem) this.ads.get(4)).getStoreUrl().contains("referrer")) {
                openLink(((AdItem) this.ads.get(4)).getStoreUrl());
            } else {
                url = ((AdItem) this.ads.get(4)).getStoreUrl() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(4)).getAdName() + this.campaignTag + "5";
                openLink(url);
            }
            dialog.dismiss();
        } else if (view.getId() == AdResourceIds.ViewIds.app_icon_6) {
            if (((AdItem) this.ads.get(5)).getStoreUrl().contains("referrer")) {
                openLink(((AdItem) this.ads.get(5)).getStoreUrl());
            } else {
                url = ((AdItem) this.ads.get(5)).getStoreUrl() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(5)).getAdName() + this.campaignTag + "6";
                openLink(url);
            }
            dialog.dismiss();
        } else if (view.getId() == AdResourceIds.ViewIds.app_icon_7) {
            if (((AdItem) this.ads.get(6)).getStoreUrl().contains("referrer")) {
                openLink(((AdItem) this.ads.get(6)).getStoreUrl());
            } else {
                url = ((AdItem) this.ads.get(6)).getStoreUrl() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(6)).getAdName() + this.campaignTag + "7";
                openLink(url);
            }
            dialog.dismiss();
        } else if (view.getId() == AdResourceIds.ViewIds.app_icon_8) {
            if (((AdItem) this.ads.get(7)).getStoreUrl().contains("referrer")) {
                openLink(((AdItem) this.ads.get(7)).getStoreUrl());
            } else {
                url = ((AdItem) this.ads.get(7)).getStoreUrl() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(7)).getAdName() + this.campaignTag + "8";
                openLink(url);
            }
            dialog.dismiss();
        } else if (view.getId() == AdResourceIds.ViewIds.app_icon_9) {
            if (((AdItem) this.ads.get(8)).getStoreUrl().contains("referrer")) {
                openLink(((AdItem) this.ads.get(8)).getStoreUrl());
            } else {
                url = ((AdItem) this.ads.get(8)).getStoreUrl() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(8)).getAdName() + this.campaignTag + "9";
                openLink(url);
            }
            dialog.dismiss();
        }
    }
}
