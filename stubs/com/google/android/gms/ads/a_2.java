// Stand-in for the Google ads SDK's ad listener, under the name the app calls.
package com.google.android.gms.ads;

public abstract class a_2 {
	/** The ad has loaded. */
	public void a() {
	}

	/** The ad has closed. */
	public void b() {
	}
}
