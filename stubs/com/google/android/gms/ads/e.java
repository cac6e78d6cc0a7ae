// Stand-in for the Google ads SDK's ad size (width and height in dp), under the name the app calls.
package com.google.android.gms.ads;

public class e {
	final int width;
	final int height;

	public e(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
