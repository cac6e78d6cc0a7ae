/*
 * Background job that builds a query URL from the app's package name, its version code, the
 * advertising id and device properties, then fetches the ad JSON. On the main thread it parses
 * that JSON into end-wall and interstitial lists and hands both to AdManager. The AsyncTask is
 * raw-typed, so doInBackground and onPostExecute cast their arguments to the typed helper methods.
 */
package com.caldadex.adclient;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdConfigFetchTask extends AsyncTask {

    private Context context;

    public AdConfigFetchTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected JSONObject fetchAdConfig(Void... nothing) {
        String packageName = null;
        int version = 0;
        // Stays null when the user limits ad tracking or the lookup fails, and is then sent as the
        // text null.
        String adId = null;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo
            		(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
            version = packageInfo.versionCode;
                      
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        	if (!adInfo.isLimitAdTrackingEnabled())
        	    adId = adInfo.getId();

        } catch (Exception ex) {
            Log.v("KM", "Error with basic info. something wrong with phone", ex);
        }

        // Model, product and manufacturer are URL-encoded; the package name and arch are appended
        // without encoding.
        String url = "https://acmeads.example/adserver/picapps/index.php?&package=" +packageName+
                "&devid=" + adId +
                "&type=mid" +
                "&clientver=3" +
                "&model=" + URLEncoder.encode(Build.MODEL) +
                "&product=" + URLEncoder.encode(Build.PRODUCT) +
                "&manufacturer=" + URLEncoder.encode(Build.MANUFACTURER) +
                "&appversion=" + version +
                "&osversion=" + Build.VERSION.SDK_INT +
                "&arch=" + System.getProperty("os.arch");

        return JsonFetcher.fetchJson(url);
    }


    protected void onAdConfigReceived(JSONObject resJson) {
        // A null response from a failed fetch skips parsing, so AdManager keeps its previous
        // lists.
        if (resJson != null) {
        	List endAds = AdConfig.parseEndAds (context, resJson);
        	List interstitialAds = AdConfig.parseInterstitialAds (context, resJson);
        	AdManager.onAdsLoaded (endAds, interstitialAds);
        }
        super.onPostExecute(resJson);
    }

    @Override
    protected void onPostExecute(final Object resJson) {
        this.onAdConfigReceived((JSONObject) resJson);
    }

    @Override
    protected Object doInBackground(final Object... params) {
        return this.fetchAdConfig((Void[]) params);
    }
}
