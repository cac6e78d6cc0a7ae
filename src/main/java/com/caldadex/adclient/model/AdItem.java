package com.caldadex.adclient.model;

/**
 * One ad of the server's config: its store URL, image URL, app name, ad name, and ad type 0 for an
 * end ad or 1 for an interstitial. lastShown marks the interstitial shown last.
 */
public class AdItem {
	private String storeUrl;
	private String imageUrl;
	private String appName;
	private String adName;
	/**
	 * Only 0 (end ad) and 1 (interstitial) have a meaning; the setter stores any other value
	 * unchecked.
	 */
	private int adType;
	/**
	 * Kept per item; setting it true on one item leaves every other item's flag as it was.
	 */
	private boolean lastShown;

	public String getStoreUrl() {
		return storeUrl;
	}

	public void setStoreUrl(String storeUrl) {
		this.storeUrl = storeUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public int getAdType() {
		return adType;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public boolean isLastShown() {
		return lastShown;
	}

	public void setLastShown(boolean lastShown) {
		this.lastShown = lastShown;
	}
}
