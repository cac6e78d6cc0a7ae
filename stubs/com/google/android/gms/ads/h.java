// Stand-in for the Google ads SDK's interstitial ad, under the name the app calls (no network, no ads).
package com.google.android.gms.ads;

import android.content.Context;

public class h {
	private String adUnitId;
	private a_2 listener;
	private boolean loaded;

	public h(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Sets the listener told when a request has loaded. */
	public void a(a_2 listener) {
		this.listener = listener;
	}

	/** Loads at once: there is no ad server, so every request reports loaded. */
	public void a(c request) {
		loaded = true;
		if (listener != null)
			listener.a();
	}

	/** Whether a loaded ad waits to be shown. */
	public boolean a() {
		return loaded;
	}

	/** Shows nothing; the loaded ad is used up. */
	public void b() {
		loaded = false;
	}
}
