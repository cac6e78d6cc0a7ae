/*
 * Builds and shows a non-cancellable cross-promotion dialog from a list of AdItem. showAdDialog
 * sizes the window to 90% of the screen and picks a random layout from a 4-slot or 9-slot family
 * by ad count. populateAds then fills each slot with the icon cached in AdConfig.endAdsDirectory
 * and the app name, sharing one AppIconClickListener and one randomly chosen animation. Exit
 * dismisses the dialog and finishes the activity, Cancel only dismisses, and an optional about
 * view opens the ad-network page. Icons appear only for images already on disk, which
 * AdImageDownloader.cacheAdImages puts there.
 */
package com.caldadex.adclient;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldadex.adclient.model.AdItem;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * CrossPromotionEndDialog
 */
public class CrossPromoDialog {
    /**
     * Static, so it is replaced on every populateAds call; within one dialog, the same Animation
     * instance is started on every icon.
     */
    private static Animation animation = null;

    /**
     * Shows Ad dialog
     */
    public static void showAdDialog(Activity activity, List ads) {
        Dialog dialog = new Dialog(activity);
        // Window features have to be requested before any content is added, and that happens later
        // in setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key does not close the dialog; only the buttons, an icon click or the no-icons
        // path in populateAds do.
        dialog.setCancelable(false);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Example: a 1080x1920 display gives a dialog of 972x1728 pixels.
        float screenWidth = displaymetrics.widthPixels;
        float screenHeight = displaymetrics.heightPixels;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int) (screenWidth * 0.90f);
        lp.height = (int) (screenHeight * 0.90f);

        // show() runs before the size and content are set; the final show() at the end is called
        // on a dialog that is already showing.
        dialog.show();
        dialog.getWindow().setAttributes(lp);

        // The layout depends only on the list size, not on how many images are actually cached.
        int layoutToUse = pickLayout(ads.size());
        dialog.setContentView(layoutToUse);

        // Both buttons are assumed to exist in every layout; unlike about_ads, they are not
        // null-checked before listeners are attached.
        Button btnExit = (Button) dialog.findViewById(AdResourceIds.ViewIds.btn_exit);
        Button btnCancel = (Button) dialog.findViewById(AdResourceIds.ViewIds.btn_cancel);

        // Needs the content view set first, because it looks up slot views by id.
        populateAds(dialog, ads);

        View aboutAdView = dialog.findViewById(AdResourceIds.ViewIds.about_ads);
        // Only some layouts have this view, so the listener is attached only when it is found.
        if(aboutAdView != null) {
            aboutAdView.setOnClickListener(new AdvertClickListener(activity));
        }

        btnExit.setOnClickListener(new DismissAndFinishListener(dialog, activity));
        btnCancel.setOnClickListener(new DismissListener(dialog));

        dialog.show();
    }

    /**
     * Based on the ads count, choose a layout
     */
    private static int pickLayout(int numberOfAds) {
        // The initial value is always overwritten by one of the two branches.
        int layoutToUse = AdResourceIds.LayoutIds.layout_ads_4_1;

        int[] layouts4 = new int[]{
                AdResourceIds.LayoutIds.layout_ads_4_1,
                AdResourceIds.LayoutIds.layout_ads_4_2,
                AdResourceIds.LayoutIds.layout_ads_4_3};

        int[] layouts9 = new int[]{
                AdResourceIds.LayoutIds.layout_ads_9_1,
                AdResourceIds.LayoutIds.layout_ads_9_2,
                AdResourceIds.LayoutIds.layout_ads_9_3};

        Random random = new Random();
        // Counts 0 through 8 choose one of the three 4-slot layouts, and 9 or more choose one of
        // the 9-slot layouts. nextInt(3) gives an index from 0 to 2.
        if (numberOfAds >= 9) {
            layoutToUse = layouts9[random.nextInt(layouts9.length)];
        } else {
            layoutToUse = layouts4[random.nextInt(layouts4.length)];
        }
        return layoutToUse;
    }

    /**
     * Loads icons, and creates listeners for icon clicks
     */
    private static void populateAds(Dialog dialog, List ads) {
        int[] animationRes = new int[]{AdResourceIds.AnimIds.wobble, AdResourceIds.AnimIds.wobble_zoom, AdResourceIds.AnimIds.zoom_in_out};
        Random random = new Random();

        // One of the three animations is chosen at random for each dialog.
        int animIndex = random.nextInt(animationRes.length);
        animation = AnimationUtils.loadAnimation(dialog.getContext(), animationRes[animIndex]);

        int adsSuccessfullyShown = 0;

        String packageName = null;

        // If the lookup throws, packageName stays null and the text "null" ends up in the
        // referrer.
        try {
            packageName = dialog.getContext().getPackageManager().getPackageInfo(dialog.getContext().getPackageName(), 0).packageName;
        } catch(Exception e) {
        }
        // Example: package "com.x" gives "%26utm_content%3Dcom.x%26utm_campaign%3Dpos_", and
        // AppIconClickListener appends the slot digit, such as "pos_3".
        String referrer = "%26utm_content%3D" + packageName + "%26utm_campaign%3Dpos_";

        // A single listener serves all slots; it tells them apart by view id.
        AppIconClickListener appIconClickListener = new AppIconClickListener(ads, dialog, referrer);

        // List index i fills slot i+1. Indices from 9 upward match no case, yet they still
        // increase adsSuccessfullyShown when their image is cached.
        for (int index = 0; index < ads.size(); index++) {
            // A null path means the ad has no cache location, and a path that does not exist on
            // disk is skipped too, so the slot is left as the layout defines it.
            if (AdConfig.getCachedImagePath(AdConfig.endAdsDirectory, ((AdItem) ads.get(index)).getImageUrl()) != null) {
                if (new File(AdConfig.getCachedImagePath(AdConfig.endAdsDirectory, ((AdItem) ads.get(index)).getImageUrl())).exists()) {
                    // The cached file path is parsed as a Uri and handed to setImageURI.
                    Uri imageUri = Uri.parse(AdConfig.getCachedImagePath(AdConfig.endAdsDirectory, ((AdItem) ads.get(index)).getImageUrl()));
                    if (imageUri != null) {
                        adsSuccessfullyShown++;
                        ImageView imageView;
                        TextView textView;
                        switch (index + 1) {
                            case 1:
                                imageView = (ImageView) dialog.findViewById(AdResourceIds.ViewIds.app_icon_1);
                                imageView.setVisibility(ImageView.VISIBLE);
                                imageView.setImageURI(imageUri);
                                imageView.startAnimation(animation);
                                imageView.setOnClickListener(appIconClickListener);

                                textView = (TextView) dialog.findViewById(AdResourceIds.ViewIds.app_name_1);
                                textView.setVisibility(TextView.VISIBLE);
                                textView.setText(((AdItem) ads.get(index)).getAppName());
                                break;

                            case 2:
                                imageView = (ImageView) dialog.findViewById(AdResourceIds.ViewIds.app_icon_2);
                                imageView.setVisibility(ImageView.VISIBLE);
                                imageView.setImageURI(imageUri);
                                imageView.startAnimation(animation);
                                imageView.setOnClickListener(appIconClickListener);

                                textView = (TextView) dialog.findViewById(AdResourceIds.ViewIds.app_name_2);
                                textView.setVisibility(TextView.VISIBLE);
                                textView.setText(((AdItem) ads.get(index)).getAppName());
                                break;

                            case 3:
                                imageView = (ImageView) dialog.findViewById(AdResourceIds.ViewIds.app_icon_3);
                                imageView.setVisibility(ImageView.VISIBLE);
                                imageView.setImageURI(imageUri);
                                imageView.startAnimation(animation);
                                imageView.setOnClickListener(appIconClickListener);

                                textView = (TextView) dialog.findViewById(AdResourceIds.ViewIds.app_name_3);
                                textView.setVisibility(TextView.VISIBLE);
                                textView.setText(((AdItem) ads.get(index)).getAppName());
                                break;

                            case 4:
                                imageView = (ImageView) dialog.findViewById(AdResourceIds.ViewIds.app_icon_4);
                                imageView.setVisibility(ImageView.VISIBLE);
                                imageView.setImageURI(imageUri);
                                imageView.startAnimation(animation);
                                imageView.setOnClickListener(appIconClickListener);

                                textView = (TextView) dialog.findViewById(AdResourceIds.ViewIds.app_name_4);
                                textView.setVisibility(TextView.VISIBLE);
                                textView.setText(((AdItem) ads.get(index)).getAppName());
                                break;

                            case 5:
                                imageView = (ImageView) dialog.findViewById(AdResourceIds.ViewIds.app_icon_5);
                                imageView.setVisibility(ImageView.VISIBLE);
                                imageView.setImageURI(imageUri);
                                imageView.startAnimation(animation);
                                imageView.setOnClickListener(appIconClickListener);

                                textView = (TextView) dialog.findViewById(AdResourceIds.ViewIds.app_name_5);
                                textView.setVisibility(TextView.VISIBLE);
                                textView.setText(((AdItem) ads.get(index)).getAppName());
                                break;


                            case 6:
                                imageView = (ImageView) dialog.findViewById(AdResourceIds.ViewIds.app_icon_6);
                                imageView.setVisibility(ImageView.VISIBLE);
                                imageView.setImageURI(imageUri);
                                imageView.startAnimation(animation);
                                imageView.setOnClickListener(appIconClickListener);

                                textView = (TextView) dialog.findViewById(AdResourceIds.ViewIds.app_name_6);
                                textView.setVisibility(TextView.VISIBLE);
                                textView.setText(((AdItem) ads.get(index)).getAppName());
                                break;

                            case 7:
                                imageView = (ImageView) dialog.findViewById(AdResourceIds.ViewIds.app_icon_7);
                                imageView.setVisibility(ImageView.VISIBLE);
                                imageView.setImageURI(imageUri);
                                imageView.startAnimation(animation);
                                imageView.setOnClickListener(appIconClickListener);

                                textView = (TextView) dialog.findViewById(AdResourceIds.ViewIds.app_name_7);
                                textView.setVisibility(TextView.VISIBLE);
                                textView.setText(((AdItem) ads.get(index)).getAppName());
                                break;

                            case 8:
                                imageView = (ImageView) dialog.findViewById(AdResourceIds.ViewIds.app_icon_8);
                                imageView.setVisibility(ImageView.VISIBLE);
                                imageView.setImageURI(imageUri);
                                imageView.startAnimation(animation);
                                imageView.setOnClickListener(appIconClickListener);

                                textView = (TextView) dialog.findViewById(AdResourceIds.ViewIds.app_name_8);
                                textView.setVisibility(TextView.VISIBLE);
                                textView.setText(((AdItem) ads.get(index)).getAppName());
                                break;

                            case 9:
                                imageView = (ImageView) dialog.findViewById(AdResourceIds.ViewIds.app_icon_9);
                                imageView.setVisibility(ImageView.VISIBLE);
                                imageView.setImageURI(imageUri);
                                imageView.startAnimation(animation);
                                imageView.setOnClickListener(appIconClickListener);
                                textView = (TextView) dialog.findViewById(AdResourceIds.ViewIds.app_name_9);
                                textView.setVisibility(TextView.VISIBLE);
                                textView.setText(((AdItem) ads.get(index)).getAppName());
                                break;

                        }
                    }
                }

            }
        }

        // If no ad had a cached image, the dialog is closed so that an empty promo is not left on
        // screen.
        if (adsSuccessfullyShown == 0) {
            dialog.dismiss();
        }
    }
}
