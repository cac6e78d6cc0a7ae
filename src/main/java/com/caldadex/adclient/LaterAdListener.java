/*
 * Listener for interstitials loaded after the first one: it logs each load and does nothing when
 * an ad closes.
 */
package com.caldadex.adclient;

import android.util.Log;
import com.google.android.gms.ads.AdListener;

final class LaterAdListener extends AdListener {
	@Override
	public void onAdLoaded() {
		Log.v("KM", "Loaded After First Admob");		
	}
	
	@Override
	public void onAdClosed() {
		
	}

}
