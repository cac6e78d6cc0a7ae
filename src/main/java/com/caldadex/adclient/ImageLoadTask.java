/*
 * Background job that caches the images of an ad list through AdImageDownloader and, on success,
 * sets AdManager.imagesLoaded, which allImagesCached requires. Only the first list argument is
 * used.
 */
package com.caldadex.adclient;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

public class ImageLoadTask extends AsyncTask {


	private Context context;

	protected Boolean loadImages(List... ads) {
		return AdImageDownloader.cacheAdImages (ads[0], context);
	}

	protected void onImagesLoaded(Boolean result) {
		if (result) {
			Log.e("KM", "on image loaded");
			
			// A failed run leaves the flag unchanged and does not clear it.
			AdManager.imagesLoaded = result;
		} else {
			Log.e("KM", "on image loading failed");

		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPostExecute(final Object result) {
		this.onImagesLoaded((Boolean) result);
	}


	@Override
	protected Object doInBackground(final Object... ads) {
		return this.loadImages((List[]) ads);
	}
}
