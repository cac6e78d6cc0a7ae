/*
 * Creates a native express ad view whose unit id comes from a named string resource, sizes it from
 * the given dimensions, adds it to the layout and starts loading. Any exception is logged instead
 * of thrown.
 */
package com.caldadex.adclient;

import android.app.Application;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

public class NativeAdLoader {

	public static void loadNativeAd(Application context,
			LinearLayout adLayout, String adIdResourceName, int width, int height) {
		try {

			String adUnitId = AdManager.getStringResource(context, adIdResourceName);
			Log.v("KM", "Loading nativead , w= " + width + " ,h= " + height);
			NativeExpressAdView adView = new NativeExpressAdView(context);

			// Each side is one less than requested; for example, 320 by 250 becomes 319 by 249.
			AdSize adSize = new AdSize(
					width - 1, height - 1);
			adView.setAdSize(adSize);
			adView.setAdUnitId(adUnitId);

			AdRequest.Builder builder = new AdRequest.Builder();
			
			adLayout.addView(adView);
			AdRequest adRequest = builder.build();
			adView.loadAd(adRequest);

		} catch (Exception e) {
			Log.v("KM", "Error loading native ad", e);
		}
	}
}
