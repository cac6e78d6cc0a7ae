/*
 * Listener for the first interstitial: once that ad has loaded, it starts the ad config fetch with
 * the application context, which leads on to parsing and image caching.
 */
package com.caldadex.adclient;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import com.google.android.gms.ads.AdListener;

final class FirstAdListener extends AdListener {
	final Application application;
	FirstAdListener(Application context)
	{
		super();
		this.application = context;
	}
	
	@Override
	public void onAdLoaded() {
	
		Log.v("KM", "Loaded First Admob");
		Context appContext = application.getApplicationContext();
		new AdConfigFetchTask(appContext).execute(new Void[0]);
	}

	@Override
	public void onAdClosed() {
	}
}
