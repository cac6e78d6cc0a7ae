/*
 * Static coordinator for interstitial ads. loadAds reads the ad unit ids from string resources and
 * loads a first ad; when that ad loads, its listener starts the config fetch, whose result arrives
 * in onAdsLoaded and starts image caching. showAd alternates between the loaded network
 * interstitial and a cached cross-promotion ad, and loads a new ad with the later unit id after
 * each network show. All state sits in static fields shared by these calls, and isReady allows a
 * show only when an ad is loaded and at least one minute has passed since the last show.
 */
package com.caldadex.adclient;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.Log;

import com.caldadex.adclient.model.AdItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

	public static boolean adEnabled = false;
	public static boolean adReady = false;

	private static InterstitialAd interstitialAd;
	private static List endAds, interstitialAds;
	private static long lastAdShownTime = 0;
	private static boolean firstAdShown = false;
	private static Application appContext;
	private static String firstAdId = null;
	private static String laterAdId = null;
	private static boolean crossPromoPending = false;
	public static boolean imagesLoaded = false;
	private static int adShowCount = 0;

	/**
	 * Looks up a string by resource name at run time; any failure, such as an unknown name, yields
	 * null instead of an exception.
	 */
	public static String getStringResource(Application context, String resourceName) {
		String pkgName = context.getPackageName();
		int resid;
		String result = null;
		try {
			resid = context.getResources().getIdentifier(resourceName, "string", pkgName);
			Log.v("KM", "Resid = " + resid);
			result = context.getString(resid);
		} catch (Exception e) {

		}
		return result;

	}

	public static void showAd() {
		Log.v("KM", "Show Request");
		if (interstitialAd != null) {
			// Once the first network ad has been shown, each later network show sets
			// crossPromoPending when interstitials are enabled, so the next call shows a
			// cross-promotion ad instead. Example: calls run network, network, cross promo,
			// network, cross promo.
			if (!crossPromoPending && interstitialAd.isLoaded()) {
				Log.v("KM", "Showing admob ad");
				interstitialAd.show();
				if (firstAdShown && AdConfig.interstitialEnabled) {
					crossPromoPending = true;
				}
				firstAdShown = true;
				adShowCount++;
			} else if (crossPromoPending) {
				Log.v("KM", "Showing cross pormotion ad");
				adShowCount++;
				showCrossPromoAd(appContext, adShowCount);
				crossPromoPending = false;
				lastAdShownTime = System.currentTimeMillis();
				// Returning here keeps the current interstitial, which this call did not use,
				// instead of replacing it.
				return;
			}
			// Also reached when nothing was shown because the ad was not loaded; in that case the
			// request is restarted and the show time is still reset.
			lastAdShownTime = System.currentTimeMillis();
			Log.v("KM", "Request to Load After First Admob");
			interstitialAd = new InterstitialAd(appContext);
			interstitialAd.setAdUnitId(laterAdId);
			AdRequest adRequest = new AdRequest.Builder()
					.build();

			interstitialAd.setAdListener(new LaterAdListener());
			interstitialAd.loadAd(adRequest);
		}
	}

	public static void showEndAds(Activity activity) {
		CrossPromoDialog.showAdDialog(activity, endAds);
	}

	/**
	 * Must run before showAd, because appContext and both unit ids are set here; without the
	 * firsttimeadmobad resource nothing loads and interstitialAd stays null.
	 */
	public static void loadAds(Application context) {
		firstAdId = getStringResource(context, "firsttimeadmobad");
		laterAdId = getStringResource(context, "lateradmobad");
		Log.v("KM", "First ad :" + firstAdId);
		Log.v("KM", "Later ad :" + laterAdId);

		appContext = context;
		firstAdShown = false;
		if (firstAdId != null) {
			interstitialAd = new InterstitialAd(appContext);
			interstitialAd.setAdUnitId(firstAdId);
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			Log.v("KM", "Request to Load First Admob");
			interstitialAd.setAdListener(new FirstAdListener(context));
			interstitialAd.loadAd(adRequest);
			adShowCount = 0;
		}
	}

	public static void showCrossPromoAd(Application context, int pos) {
		AdItem ad = AdConfig.selectNextAd(AdConfig.adsDirectory,
				interstitialAds);
		if (ad != null) {
			Intent intent = new Intent(context, CaldadexAdActivity.class);

			intent.putExtra("image", AdConfig.getCachedImagePath(
					AdConfig.adsDirectory, ad.getImageUrl()));
			intent.putExtra("url", ad.getStoreUrl());
			intent.putExtra("adName", ad.getAdName());
			// The running show count goes to the activity, which puts it into the campaign field
			// of the store link.
			intent.putExtra("displaynumber", pos);

			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			context.getApplicationContext().startActivity(intent);
		}

	}

	/**
	 * addAll needs both lists to be non-null. The combined list goes to a single ImageLoadTask
	 * that caches every image.
	 */
	public static void onAdsLoaded(List endAds, List interstitialAds) {
		Log.e("KM", "End ads loaded: " + endAds);
		Log.e("KM", "Interstitial ads loaded: " + interstitialAds);
		AdManager.endAds = endAds;
		AdManager.interstitialAds = interstitialAds;

		List allAds = new ArrayList();
		allAds.addAll(endAds);
		allAds.addAll(interstitialAds);
		ImageLoadTask task = new ImageLoadTask();
		task.execute(new List[]{allAds});
	}

	public static boolean isReady(Application context) {
		Log.v("KM", "IsReady - interstitial="
				+ (interstitialAd != null ? "Not null. loaded = "
						+ interstitialAd.isLoaded() : "null") + ", Time Diff="
				+ (System.currentTimeMillis() - lastAdShownTime));

		// A null interstitial means loadAds has not run or found no first-ad id, so loading is
		// retried and the method reports not ready.
		if (interstitialAd == null) {
			loadAds(context);
			return false;
		} else {
			// Example: after a show at time T, the method returns true only after T plus 60000 ms,
			// and only if the new ad has loaded.
			return interstitialAd.isLoaded()
					&& (System.currentTimeMillis() - lastAdShownTime) > DateUtils.MINUTE_IN_MILLIS;
		}
	}

	public static boolean allImagesCached(Application context) {

		// End ads count as ready only when the end wall is enabled, the image task has succeeded,
		// and every end ad's image file exists in endAdsDirectory.
		boolean result = AdConfig.endWallEnabled && imagesLoaded;
		if (!result) {
			return result;
		}
		for (int i = 0; i < endAds.size(); i++) {
			if (!AdConfig
					.isAdCached(AdConfig.endAdsDirectory,
							((AdItem) endAds.get(i)).getImageUrl())) {
				Log.v("KM", "Path = "+((AdItem) endAds.get(i)).getImageUrl()+", "+
						AdConfig.isAdCached(AdConfig.endAdsDirectory,
										((AdItem) endAds.get(i)).getImageUrl()));
				return false;
			}
		}
		return result;
	}
}
