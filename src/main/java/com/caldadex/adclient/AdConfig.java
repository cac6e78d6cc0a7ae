/*
 * Holds the storage paths and on/off flags for the ad feed, and parses the server JSON into AdItem
 * lists that contain only apps not yet installed on the device. An ad counts as cached when a file
 * with the same name as the last segment of its image URL exists in a given folder. The parse
 * methods also set the static flags endWallEnabled and interstitialEnabled, which other classes
 * read, so those flags stay false until a response has been parsed.
 */
package com.caldadex.adclient;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.caldadex.adclient.model.AdItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
	public static final String adsDirectory = Environment
			.getExternalStorageDirectory().toString() + "/acmeads/ads/";
	public static final String endAdsDirectory = Environment
			.getExternalStorageDirectory().toString() + "/acmeads/ads/endads/";

	/**
	 * Set only by parseEndAds when the JSON has an endwall key.
	 */
	public static boolean endWallEnabled = false;
	public static boolean interstitialEnabled = false;

	// Rotates to the next cached ad after the one currently marked last shown.
	public static AdItem selectNextAd(String folder, List ads) {
		// Step one finds the first cached ad flagged as last shown and clears its flag; -1 means
		// no such ad was found.
		int currentIndex = -1;
		AdItem ad = null;
		
		for (int i = 0; i < ads.size(); i++) {
			if (AdConfig.isAdCached(folder, ((AdItem) ads.get(i)).getImageUrl())
					&& ((AdItem)ads.get(i)).isLastShown())
			{
					currentIndex = i;
					((AdItem)ads.get(i)).setLastShown(false);
					break;
			}
		}
		
		// Search forward from the current ad, then wrap around to the start, and reuse the same ad
		// if no other one is cached. Example: with four ads, current index 2 and only ads 0 and 2
		// cached, index 3 is skipped and ad 0 is picked.
		if (currentIndex != -1)
		{
			for (int i = currentIndex + 1; i < ads.size(); i++) {
				if (AdConfig.isAdCached(folder, ((AdItem) ads.get(i)).getImageUrl())) {
					ad = (AdItem) ads.get(i);
					((AdItem) ads.get(i)).setLastShown(true);
					break;
				}
			}
			if (ad == null)
			{
				for (int i = 0; i < currentIndex; i++) {
					
					if (AdConfig.isAdCached(folder, ((AdItem) ads.get(i)).getImageUrl())) {
						ad = (AdItem) ads.get(i);
						((AdItem) ads.get(i)).setLastShown(true);
						break;
					}
				}
			}
			if (ad == null)
			{
				ad = (AdItem)ads.get(currentIndex);
				((AdItem) ads.get(currentIndex)).setLastShown(true);
			}
		}
		else
		{
			// No ad was marked, so the first cached one is picked and marked.
			for (int i = 0; i < ads.size(); i++) {
				if (AdConfig.isAdCached(folder,
						((AdItem) ads.get(i)).getImageUrl())) {
					ad = (AdItem) ads.get(i);
					((AdItem) ads.get(i)).setLastShown(true);
					break;
				}
			}
		}
		// Null when the list is empty or none of its images is cached.
		return ad;
	}

	public static List parseInterstitialAds(Context context,
			JSONObject resJson) {
		List interstitialAds = new ArrayList();

		try {
			// The flag is updated before the list is checked, so a response with interstitial
			// false yields an empty list even when ads are present.
			if (resJson.has("interstitial"))
				interstitialEnabled = resJson.getBoolean("interstitial");

			if (resJson.has("ads") && interstitialEnabled) {

				JSONArray ads = resJson.getJSONArray("ads");

				for (int i = 0; i < ads.length(); i++) {
					JSONObject ad = ads.getJSONObject(i);
					String storeUrl = ad.getString("url");
					String imageUrl = ad.getString("image");
					String packageName = ad.getString("package");
					String adName = ad.getString("adName");
					// getPackageInfo throws NameNotFoundException for an app that is not on the
					// device; only such apps become ads, so installed apps are never promoted.
					boolean installed = true;

					try {
						context.getPackageManager().getPackageInfo(
								packageName, 0);
					} catch (PackageManager.NameNotFoundException e) {
						installed = false;
					}

					if (!installed) {
						AdItem adItem = new AdItem();
						adItem.setStoreUrl(storeUrl);
						adItem.setImageUrl(imageUrl);
						adItem.setAdType(1);
						adItem.setAdName(adName);
						interstitialAds.add(adItem);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return interstitialAds;
	}

	public static List parseEndAds(Context context, JSONObject resJson) {
		List endAds = null;

		try {
			// The list is created before any JSON call, so the method returns a non-null list even
			// when parsing fails.
			endAds = new ArrayList();
			if (resJson.has("endwall"))
				endWallEnabled = resJson.getBoolean("endwall");

			if (resJson.has("endads") && endWallEnabled) {

				JSONArray ads = resJson.getJSONArray("endads");

				for (int i = 0; i < ads.length(); i++) {
					JSONObject ad = ads.getJSONObject(i);
					String storeUrl = ad.getString("url");
					String imageUrl = ad.getString("image");
					String name = ad.getString("name");
					String packageName = ad.getString("package");
					String adName = ad.getString("adName");
					boolean installed = true;

					try {
						context.getPackageManager().getPackageInfo(
								packageName, 0);
					} catch (PackageManager.NameNotFoundException e) {
						installed = false;
					}

					if (!installed) {
						AdItem adItem = new AdItem();
						adItem.setStoreUrl(storeUrl);
						adItem.setImageUrl(imageUrl);
						// Type 0 marks end-wall items; interstitial items use type 1.
						adItem.setAdType(0);
						adItem.setAppName(name);
						adItem.setAdName(adName);
						endAds.add(adItem);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return endAds;
	}

	/**
	 * Only the file name part of the URL is used, so two URLs with the same file name map to the
	 * same cached file.
	 */
	public static boolean isAdCached(String folder, String url) {
		File file = new File(url);

		File filepath = new File(folder, file.getName());
		return filepath.exists();
	}

	/**
	 * Same lookup as isAdCached, but it returns the local path, or null when the file is absent.
	 */
	public static String getCachedImagePath(String folder, String url) {
		File file = new File(url);

		File filepath = new File(folder, file.getName());
		if (!filepath.exists())
			return null;
		else
			return filepath.getPath();
	}
}
