// Stand-in for the Google ads SDK's advertising-id client, under the names the app calls: it never gives out the id.
package com.google.android.gms.ads.a;

import android.content.Context;

public class a_2 {
	/** Advertising-id info with limit-tracking on and no id. */
	public static a_3 b(Context context) {
		return new a_3();
	}

	public static class a_3 {
		/** The advertising id: withheld. */
		public String a() {
			return null;
		}

		/** Whether ad tracking is limited: always. */
		public boolean b() {
			return true;
		}
	}
}
