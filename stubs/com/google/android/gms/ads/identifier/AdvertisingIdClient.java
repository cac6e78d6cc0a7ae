// Stand-in for the Google ads SDK's advertising-id client: it never gives out the id.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
	/** Advertising-id info with limit-tracking on and no id. */
	public static Info getAdvertisingIdInfo(Context context) {
		// Main-thread calls allowed, unlike SDK.
		return new Info();
	}

	public static class Info {
		/** The advertising id: withheld. */
		public String getId() {
			return null;
		}

		public boolean isLimitAdTrackingEnabled() {
			return true;
		}
	}
}
