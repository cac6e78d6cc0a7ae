// Stand-in for the Google ads SDK's ad request and its builder, under the names the app calls.
package com.google.android.gms.ads;

public class c {
	public static class a_2 {
		/** Builds the request. */
		public c a() {
			return new c();
		}
	}
}
