// Stand-in for the Google ads SDK's interstitial ad (no network, no ads).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads at once: there is no ad server, so every request reports loaded. */
	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows nothing; the loaded ad is used up. */
	public void show() {
		// Never calls onAdClosed, unlike the SDK.
		loaded = false;
	}
}
