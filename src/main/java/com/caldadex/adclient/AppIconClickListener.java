package com.caldadex.adclient;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldadex.adclient.model.AdItem;

import java.util.List;

final class AppIconClickListener implements View.OnClickListener {
    final List ads;
    final Dialog dialog;
    final String campaignTag;

    AppIconClickListener(final List ads, final Dialog dialog, final String campaignTag) {
        this.ads = ads;
        this.dialog = dialog;
        this.campaignTag = campaignTag;
    }

    private void openLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        dialog.getContext().startActivity(intent);
    }

    @Override
    public void onClick(View arg0) {
        String url = null;
        if (arg0.getId() == AdResourceIds.ViewIds.app_icon_1) {
            if (((AdItem) this.ads.get(0)).getLabel().contains("referrer")) {
                openLink(((AdItem) this.ads.get(0)).getLabel());
            } else {
                url = ((AdItem) this.ads.get(0)).getLabel() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(0)).getPath() + this.campaignTag + "1";
                openLink(url);
            }
            dialog.dismiss();
        } else if (arg0.getId() == AdResourceIds.ViewIds.app_icon_2) {
            if (((AdItem) this.ads.get(1)).getLabel().contains("referrer")) {
                openLink(((AdItem) this.ads.get(1)).getLabel());
            } else {
                url = ((AdItem) this.ads.get(1)).getLabel() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(1)).getPath() + this.campaignTag + "2";
                openLink(url);
            }
            dialog.dismiss();
        } else if (arg0.getId() == AdResourceIds.ViewIds.app_icon_3) {
            if (((AdItem) this.ads.get(2)).getLabel().contains("referrer")) {
                openLink(((AdItem) this.ads.get(2)).getLabel());
            } else {
                url = ((AdItem) this.ads.get(2)).getLabel() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(2)).getPath() + this.campaignTag + "3";
                openLink(url);
            }
            dialog.dismiss();
        } else if (arg0.getId() == AdResourceIds.ViewIds.app_icon_4) {
            if (((AdItem) this.ads.get(3)).getLabel().contains("referrer")) {
                openLink(((AdItem) this.ads.get(3)).getLabel());
            } else {
                url = ((AdItem) this.ads.get(3)).getLabel() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(3)).getPath() + this.campaignTag + "4";
                openLink(url);
            }
            dialog.dismiss();
        } else if (arg0.getId() == AdResourceIds.ViewIds.app_icon_5) {
            if (((AdItem) this.ads.get(4)).getLabel().contains("referrer")) {
                openLink(((AdItem) this.ads.get(4)).getLabel());
            } else {
                url = ((AdItem) this.ads.get(4)).getLabel() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(4)).getPath() + this.campaignTag + "5";
                openLink(url);
            }
            dialog.dismiss();
        } else if (arg0.getId() == AdResourceIds.ViewIds.app_icon_6) {
            if (((AdItem) this.ads.get(5)).getLabel().contains("referrer")) {
                openLink(((AdItem) this.ads.get(5)).getLabel());
            } else {
                url = ((AdItem) this.ads.get(5)).getLabel() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(5)).getPath() + this.campaignTag + "6";
                openLink(url);
            }
            dialog.dismiss();
        } else if (arg0.getId() == AdResourceIds.ViewIds.app_icon_7) {
            if (((AdItem) this.ads.get(6)).getLabel().contains("referrer")) {
                openLink(((AdItem) this.ads.get(6)).getLabel());
            } else {
                url = ((AdItem) this.ads.get(6)).getLabel() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(6)).getPath() + this.campaignTag + "7";
                openLink(url);
            }
            dialog.dismiss();
        } else if (arg0.getId() == AdResourceIds.ViewIds.app_icon_8) {
            if (((AdItem) this.ads.get(7)).getLabel().contains("referrer")) {
                openLink(((AdItem) this.ads.get(7)).getLabel());
            } else {
                url = ((AdItem) this.ads.get(7)).getLabel() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(7)).getPath() + this.campaignTag + "8";
                openLink(url);
            }
            dialog.dismiss();
        } else if (arg0.getId() == AdResourceIds.ViewIds.app_icon_9) {
            if (((AdItem) this.ads.get(8)).getLabel().contains("referrer")) {
                openLink(((AdItem) this.ads.get(8)).getLabel());
            } else {
                url = ((AdItem) this.ads.get(8)).getLabel() + "&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3D" + ((AdItem) this.ads.get(8)).getPath() + this.campaignTag + "9";
                openLink(url);
            }
            dialog.dismiss();
        }
    }
}
