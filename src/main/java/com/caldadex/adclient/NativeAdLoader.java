package com.caldadex.adclient;

import android.app.Application;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.NativeExpressAdView;

public class NativeAdLoader {

	public static void loadNativeAd(Application context,
			LinearLayout adLayout, String adId, int width, int height) {
		try {

			String adIdString = AdManager.getStringResource(context, adId);
			Log.v("KM", "Loading nativead , w= " + width + " ,h= " + height);
			NativeExpressAdView adView = new NativeExpressAdView(context);

			com.google.android.gms.ads.e sz = new com.google.android.gms.ads.e(
					width - 1, height - 1);
			adView.setAdSize(sz);
			adView.setAdUnitId(adIdString);

			com.google.android.gms.ads.c.a_2 builder = new com.google.android.gms.ads.c.a_2();
			
			adLayout.addView(adView);
			com.google.android.gms.ads.c adRequest = builder.a();
			adView.a(adRequest);

		} catch (Exception e) {
			Log.v("KM", "Error loading native ad", e);
		}
	}
}
