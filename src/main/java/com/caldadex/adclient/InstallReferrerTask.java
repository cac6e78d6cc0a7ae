/*
 * Background job that splits an install referrer string into its utm fields, adds app and device
 * details, sends them to the install-tracking endpoint, and logs the JSON reply. Every failure is
 * caught and logged, so the task ends with a null result instead of crashing.
 */
package com.caldadex.adclient;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.net.URLEncoder;

import org.json.JSONObject;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class InstallReferrerTask extends AsyncTask {

	private String referrer = "";
	private Context context;

	public InstallReferrerTask(Context context, String referrer) {
		super();
		this.referrer = referrer;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected JSONObject trackInstall(Void... nothing) {

		JSONObject json = null;
		try {
			String utmContent = null, utmSource = null, utmMedium = null, utmTerm = null, utmCampaign = null;
			// Example: utm_source=a&utm_medium=b gives utmSource a and utmMedium b. Fields that
			// are absent stay null and appear as null in the URL, and a repeated key keeps its
			// last value.
			String[] components = referrer.split("&");
			try {
				for (String comp : components) {
					if (comp.startsWith("utm_content=")) {
						utmContent = URLEncoder.encode (comp.substring("utm_content=".length()));
					} else if (comp.startsWith("utm_source=")) {
						utmSource = URLEncoder.encode (comp.substring("utm_source=".length()));
					} else if (comp.startsWith("utm_medium=")) {
						utmMedium = URLEncoder.encode (comp.substring("utm_medium=".length()));
					} else if (comp.startsWith("utm_term=")) {
						utmTerm = URLEncoder.encode (comp.substring("utm_term=".length()));
					} else if (comp.startsWith("utm_campaign=")) {
						utmCampaign = URLEncoder.encode (comp.substring("utm_campaign=".length()));
					}
				}
			} catch (Exception e) {
				Log.d("KM", "Error while parsing UTM Content", e);
			}
			Log.i("KM", "Install referrer Params:  utm_content" + utmContent
					+ ", utm_source=" + utmSource + ", utm_medium="
					+ utmMedium + ", utm_term=" + utmTerm + ", utm_campaign="
					+ utmCampaign);


			String adId = null;
			String packageName = null;
			int version = 0;
			

			// The advertising id is sent only when the user has not limited ad tracking; otherwise
			// devid is null.
			try {
				
				PackageInfo packageInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0);

				packageName = packageInfo.packageName;
				version = packageInfo.versionCode;

				AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
				if (!adInfo.isLimitAdTrackingEnabled())
					adId = adInfo.getId();
			} catch (Exception e) {
				Log.d("KM", "Error while getting client id params", e);
			}

			// Each utm value was URL-encoded on its own above. clientver is 1 here, while the
			// config fetch sends 3.
			String url = "https://acmeads.example/adserver/picappsinstall/index.php?&utm_content="
					+ utmContent + "&utm_source=" + utmSource
					+ "&utm_medium=" + utmMedium + "&utm_term=" + utmTerm + "&utm_campaign=" + utmCampaign + "&package=" + packageName
					+ "&devid=" + adId
					+ "&clientver=" + 1
					+ "&model=" + URLEncoder.encode(Build.MODEL)
					+ "&product=" + URLEncoder.encode(Build.PRODUCT)
					+ "&manufacturer=" + URLEncoder.encode(Build.MANUFACTURER)
					+ "&appversion=" + version
					+ "&osversion=" + Build.VERSION.SDK_INT
					+ "&arch=" + System.getProperty("os.arch");
			Log.v("KM", "URL for the server: " + url);
			json = JsonFetcher.fetchJson(url);
		} catch (Exception e) {
			Log.d("KM", "Error while tracking install", e);
		}
		// Null when the fetch fails or any earlier step throws.
		return json;
	}

	/**
	 * The reply is only logged and nothing else reads it.
	 */
	protected void onInstallTracked(JSONObject resJson) {
		if (resJson != null) {
			Log.v("KM", "Install JSON Response:" + resJson);
		}
		super.onPostExecute(resJson);
	}

	@Override
	protected void onPostExecute(final Object resJson) {
		this.onInstallTracked((JSONObject) resJson);
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return this.trackInstall((Void[]) params);
	}
}
